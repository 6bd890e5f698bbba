/*
 * Wires a PlayerGunBallUserInterface to its inflated layout. The constructor finds each view by
 * resource id under the given root, stores it in the target's fields, and attaches listeners that
 * forward clicks and touches to the target's handler methods. Click listeners are ButterKnife's
 * debouncing ones, while the four landscape PTZ arrow views get plain touch listeners that pass
 * every MotionEvent through. Each view that gets a listener is also held in a private ref field so
 * that unbind can detach it later. unbind may run once, after construction: it nulls the target's
 * view fields, then removes every listener and drops the refs.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Ties the views of the two-lens player layouts to the fields and click handlers of a
 * PlayerGunBallUserInterface (ButterKnife binding, written by hand like the others).
 */
public class PlayerGunBallUserInterface_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled and whose handlers are called. It is set once in the
   * constructor and nulled by unbind, which uses that null state to reject a second call.
   */
  private PlayerGunBallUserInterface target;

  /**
   * Each ViewRef field holds a view that received a listener, whether or not the target also keeps
   * a field for it, so unbind can detach exactly those listeners. Views bound only by method, such
   * as return_back, warning_iv or iv_zoom, are reachable from here through these refs alone.
   */
  private View returnBackViewRef;
  private View titleTvViewRef;
  private View settingIvViewRef;
  private View shareIvViewRef;
  private View landscapeReturnBackViewRef;
  private View ivLandscapeCancelViewRef;
  private View playBtnViewRef;
  private View flPlayLandStreamViewRef;
  private View btPlayPortraitDefinitionViewRef;
  private View rlPlaybackFastLandViewRef;
  private View rlPlaybackFastViewRef;
  private View rlPlaybackLandViewRef;
  private View rlPlaybackViewRef;
  private View ivLandscapeAudioViewRef;
  private View ivPortStreamViewRef;
  private View ivLandscapeShotscreenViewRef;
  private View ivScreenshotViewRef;
  private View warningIvViewRef;
  private View fullscreenIvViewRef;
  private View recordVerticalIvNewViewRef;
  private View ivCameraPlayerCalendarLeftViewRef;
  private View selectedDateTvViewRef;
  private View ivCameraPlayerCalendarRightViewRef;
  private View ivPtzControlViewRef;
  private View flPtzLandControlViewRef;
  private View txPresetPointViewRef;
  private View txCruiseSetViewRef;
  private View ivLightSwitchViewRef;
  private View txVolumeControlViewRef;
  private View tvSdStatusViewRef;
  private View ivZoomViewRef;
  private View rlSdCardRecordViewRef;
  private View rlPtzIconViewRef;
  private View rlPlaybackTypeViewRef;
  private View ivLandPtzControlLeftViewRef;
  private View ivLandPtzControlRightViewRef;
  private View ivLandPtzControlTopViewRef;
  private View ivLandPtzControlBottomViewRef;

  /**
   * Binds everything in one pass over source, which must be a root containing every id used below.
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException when an id is
   * absent or the view has another type, and the quoted description only names the field or method
   * in that message. A throw stops the constructor midway. Fields already assigned on target stay
   * set, and no binding object exists to unbind them.
   */
  public PlayerGunBallUserInterface_ViewBinding(final PlayerGunBallUserInterface target, View source) {
    this.target = target;

    // Reused scratch variable. Each handler block finds the view once, may cast it into a target
    // field, records it in its ref and attaches the listener to that same instance.
    View view;
    // Plain field bindings come first. They only assign and attach nothing, so unbind just nulls
    // them. The texture views come in two pairs, ali_live and card_player, each with a ball
    // variant, all cast to AliZoomableTextureView.
    target.aliLiveBallTextureview = Utils.findRequiredViewAsType(source, R.id.ali_live_ball_textureview, "field 'aliLiveBallTextureview'", AliZoomableTextureView.class);
    target.aliLiveTextureview = Utils.findRequiredViewAsType(source, R.id.ali_live_textureview, "field 'aliLiveTextureview'", AliZoomableTextureView.class);
    target.btnConnectionStatus = Utils.findRequiredViewAsType(source, R.id.btn_ConnectionStatus, "field 'btnConnectionStatus'", TextView.class);
    target.btPlayLandStream = Utils.findRequiredViewAsType(source, R.id.bt_play_land_stream, "field 'btPlayLandStream'", TextView.class);
    target.cameraPlayerCircleProgress = Utils.findRequiredViewAsType(source, R.id.camera_player_circle_progress, "field 'cameraPlayerCircleProgress'", CircleProgress.class);
    target.cardBallPlayerTextureView = Utils.findRequiredViewAsType(source, R.id.card_ball_player_texture_view, "field 'cardBallPlayerTextureView'", AliZoomableTextureView.class);
    target.cardPlayerTextureView = Utils.findRequiredViewAsType(source, R.id.card_player_texture_view, "field 'cardPlayerTextureView'", AliZoomableTextureView.class);
    // BallWindowLayout is used without an import, so it resolves to the class of that name in this
    // package. Both config_ containers must be that type or a subclass.
    target.config_cardplayer_ball = Utils.findRequiredViewAsType(source, R.id.config_cardplayer_ball, "field 'config_cardplayer_ball'", BallWindowLayout.class);
    target.config_live_ball = Utils.findRequiredViewAsType(source, R.id.config_live_ball, "field 'config_live_ball'", BallWindowLayout.class);
    target.fl_privacy_mode = Utils.findRequiredViewAsType(source, R.id.fl_privacy_mode, "field 'fl_privacy_mode'", FrameLayout.class);
    target.fl_zoom = Utils.findRequiredViewAsType(source, R.id.fl_zoom, "field 'fl_zoom'", FrameLayout.class);
    target.flIvPortTalks = Utils.findRequiredViewAsType(source, R.id.fl_iv_port_talks, "field 'flIvPortTalks'", FrameLayout.class);
    target.flPlayLandControl = Utils.findRequiredViewAsType(source, R.id.fl_play_land_control, "field 'flPlayLandControl'", RelativeLayout.class);
    target.flPlayPortraitDefinition = Utils.findRequiredViewAsType(source, R.id.fl_play_portrait_definition, "field 'flPlayPortraitDefinition'", FrameLayout.class);
    target.img_ball_bg = Utils.findRequiredViewAsType(source, R.id.img_ball_bg, "field 'img_ball_bg'", ImageView.class);
    target.img_card_fenestrule_hide1 = Utils.findRequiredViewAsType(source, R.id.img_card_fenestrule_hide1, "field 'img_card_fenestrule_hide1'", ImageView.class);
    target.img_close_volume = Utils.findRequiredViewAsType(source, R.id.img_close_volume, "field 'img_close_volume'", AppCompatImageView.class);
    target.img_fenestrule = Utils.findRequiredViewAsType(source, R.id.img_fenestrule, "field 'img_fenestrule'", ImageView.class);
    target.img_fenestrule_hide1 = Utils.findRequiredViewAsType(source, R.id.img_fenestrule_hide1, "field 'img_fenestrule_hide1'", ImageView.class);
    target.img_gun_bg = Utils.findRequiredViewAsType(source, R.id.img_gun_bg, "field 'img_gun_bg'", ImageView.class);
    target.intercomLandIv = Utils.findRequiredViewAsType(source, R.id.intercom_land_iv, "field 'intercomLandIv'", ImageView.class);
    target.intercomPortIvNew = Utils.findRequiredViewAsType(source, R.id.intercom_port_iv_new, "field 'intercomPortIvNew'", ImageView.class);
    target.iv_privacy_mode = Utils.findRequiredViewAsType(source, R.id.iv_privacy_mode, "field 'iv_privacy_mode'", ImageView.class);
    target.ivPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'ivPlayback'", ImageView.class);
    target.ivPlaybackFast = Utils.findRequiredViewAsType(source, R.id.iv_playback_fast, "field 'ivPlaybackFast'", ImageView.class);
    target.ivPlaybackFastLand = Utils.findRequiredViewAsType(source, R.id.iv_playback_fast_land, "field 'ivPlaybackFastLand'", ImageView.class);
    target.ivPlaybackLand = Utils.findRequiredViewAsType(source, R.id.iv_playback_land, "field 'ivPlaybackLand'", ImageView.class);
    target.ivPtzLandControl = Utils.findRequiredViewAsType(source, R.id.iv_ptz_land_control, "field 'ivPtzLandControl'", ImageView.class);
    target.landscapeTitleTv = Utils.findRequiredViewAsType(source, R.id.landscape_title_tv, "field 'landscapeTitleTv'", TextView.class);
    target.li_sd_card_is_not_detected_or_abnormal = Utils.findRequiredViewAsType(source, R.id.li_sd_card_is_not_detected_or_abnormal, "field 'li_sd_card_is_not_detected_or_abnormal'", LinearLayout.class);
    target.liveMonitorLayout = Utils.findRequiredViewAsType(source, R.id.live_monitor_layout, "field 'liveMonitorLayout'", RelativeLayout.class);
    target.llPortSpeakNew = Utils.findRequiredViewAsType(source, R.id.ll_port_speak_new, "field 'llPortSpeakNew'", RelativeLayout.class);
    target.llSmallSetShow = Utils.findRequiredViewAsType(source, R.id.ll_small_set_show, "field 'llSmallSetShow'", LinearLayout.class);
    target.rl_AliLiveBall = Utils.findRequiredViewAsType(source, R.id.rl_AliLiveBall, "field 'rl_AliLiveBall'", RelativeLayout.class);
    target.rl_ball_ptz_control = Utils.findRequiredViewAsType(source, R.id.rl_ball_ptz_control, "field 'rl_ball_ptz_control'", RelativeLayout.class);
    target.rl_camera_play = Utils.findRequiredViewAsType(source, R.id.rl_camera_play, "field 'rl_camera_play'", RelativeLayout.class);
    target.rl_CardBall = Utils.findRequiredViewAsType(source, R.id.rl_CardBall, "field 'rl_CardBall'", RelativeLayout.class);
    target.rl_preset_position = Utils.findRequiredViewAsType(source, R.id.rl_preset_position, "field 'rl_preset_position'", RelativeLayout.class);
    target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    // The declared class must be the inflated view's class or a supertype. rl_land_ptz_contorl
    // must be a ConstraintLayout while title_landscape_rl must be a RelativeLayout, so a layout
    // edit that swaps container types makes the cast here fail.
    target.rlLandPtzContorl = Utils.findRequiredViewAsType(source, R.id.rl_land_ptz_contorl, "field 'rlLandPtzContorl'", ConstraintLayout.class);
    // Both seek bars are the third-party IndicatorSeekBar, so the layout must inflate that widget
    // or a subclass at these ids. No listener is attached to them or to their value texts in this
    // class.
    target.sb_radio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'sb_radio'", IndicatorSeekBar.class);
    target.sb_speaker = Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'sb_speaker'", IndicatorSeekBar.class);
    target.timeRuleViewLand = Utils.findRequiredViewAsType(source, R.id.timeRuleViewLand, "field 'timeRuleViewLand'", TimeRuleView.class);
    target.timeRuleViewPort = Utils.findRequiredViewAsType(source, R.id.timeRuleViewPort, "field 'timeRuleViewPort'", TimeRuleView.class);
    target.titleLandscapeRl = Utils.findRequiredViewAsType(source, R.id.title_landscape_rl, "field 'titleLandscapeRl'", RelativeLayout.class);
    target.titlePortraitRl = Utils.findRequiredViewAsType(source, R.id.title_portrait_rl, "field 'titlePortraitRl'", ConstraintLayout.class);
    target.tv_no_video_time = Utils.findRequiredViewAsType(source, R.id.tv_no_video_time, "field 'tv_no_video_time'", TextView.class);
    target.tv_playback_type = Utils.findRequiredViewAsType(source, R.id.tv_playback_type, "field 'tv_playback_type'", TextView.class);
    target.tv_radio_value = Utils.findRequiredViewAsType(source, R.id.tv_radio_value, "field 'tv_radio_value'", AppCompatTextView.class);
    target.tv_speaker_value = Utils.findRequiredViewAsType(source, R.id.tv_speaker_value, "field 'tv_speaker_value'", AppCompatTextView.class);
    target.tvPortTalkNew = Utils.findRequiredViewAsType(source, R.id.tv_port_talk_new, "field 'tvPortTalkNew'", TextView.class);
    target.tvScanTime = Utils.findRequiredViewAsType(source, R.id.tv_scan_time, "field 'tvScanTime'", TextView.class);
    target.tx_packageName = Utils.findRequiredViewAsType(source, R.id.tx_packageName, "field 'tx_packageName'", TextView.class);
    target.tx_playback_multiple = Utils.findRequiredViewAsType(source, R.id.tx_playback_multiple, "field 'tx_playback_multiple'", TextView.class);
    target.txBitRate = Utils.findRequiredViewAsType(source, R.id.tx_bit_rate, "field 'txBitRate'", TextView.class);
    target.txOffline = Utils.findRequiredViewAsType(source, R.id.tx_offline, "field 'txOffline'", TextView.class);
    // Declared as plain View, so these two ids accept any widget type and cannot fail the cast.
    target.view_line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'view_line'", View.class);
    target.view_line_hor = Utils.findRequiredViewAsType(source, R.id.view_line_hor, "field 'view_line_hor'", View.class);
    // Handler bindings start here. A description with only a method part, as here, means the view
    // is not stored on the target; its ref field is its only holder.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    returnBackViewRef = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It clears
    // the flag and posts a re-enable to the main thread, so a second tap arriving before that post
    // runs is dropped, even when it lands on a different bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler directly on target, so the method must stay visible from this package,
        // and renaming it on the target requires the same change here.
        target.returnBack();
      }
    });
    // Combined field and method binding. findRequiredView fetches the view untyped, then castView
    // checks it against TextView before it is stored, so a wrong type fails during binding rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'toTitleClick'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTitleClick();
      }
    });
    // Settings and share icons follow the same pattern: the ImageView is kept as a field and its
    // tap calls an argument-free handler.
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'toSettingClick'");
    target.settingIv = Utils.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'toShareClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShareClick();
      }
    });
    // landscape_return_back and iv_landscape_cancel both call exitFullScreen with no argument, so
    // the target cannot tell which of the two was pressed. Behaviour specific to one of them needs
    // a separate listener.
    view = Utils.findRequiredView(source, R.id.landscape_return_back, "method 'exitFullScreen'");
    landscapeReturnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFullScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape_cancel, "method 'exitFullScreen'");
    ivLandscapeCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFullScreen();
      }
    });
    // The field playBtn and the handler playBtn share a name; the assignment fills the field and
    // the listener below calls the method.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'playBtn'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBtn();
      }
    });
    // switchCharityClick receives p0, the clicked view: the FrameLayout here or the Button bound
    // next. This lets one handler tell the two apart by the view or its id.
    view = Utils.findRequiredView(source, R.id.fl_play_land_stream, "field 'flPlayLandStream' and method 'switchCharityClick'");
    target.flPlayLandStream = Utils.castView(view, R.id.fl_play_land_stream, "field 'flPlayLandStream'", FrameLayout.class);
    flPlayLandStreamViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCharityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_play_portrait_definition, "field 'btPlayPortraitDefinition' and method 'switchCharityClick'");
    target.btPlayPortraitDefinition = Utils.castView(view, R.id.bt_play_portrait_definition, "field 'btPlayPortraitDefinition'", Button.class);
    btPlayPortraitDefinitionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCharityClick(p0);
      }
    });
    // rl_playback_fast_land and rl_playback_fast share playBackFast and pass the view through.
    // Both are cast to FrameLayout, so the layout must place a FrameLayout or subclass at those
    // ids.
    view = Utils.findRequiredView(source, R.id.rl_playback_fast_land, "field 'rlPlaybackFastLand' and method 'playBackFast'");
    target.rlPlaybackFastLand = Utils.castView(view, R.id.rl_playback_fast_land, "field 'rlPlaybackFastLand'", FrameLayout.class);
    rlPlaybackFastLandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBackFast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_playback_fast, "field 'rlPlaybackFast' and method 'playBackFast'");
    target.rlPlaybackFast = Utils.castView(view, R.id.rl_playback_fast, "field 'rlPlaybackFast'", FrameLayout.class);
    rlPlaybackFastViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBackFast(p0);
      }
    });
    // The landscape and portrait playback containers both route to the argument-free
    // playbackPause. The ImageViews ivPlaybackLand and ivPlayback bound earlier carry no listener
    // of their own.
    view = Utils.findRequiredView(source, R.id.rl_playback_land, "field 'rlPlaybackLand' and method 'playbackPause'");
    target.rlPlaybackLand = Utils.castView(view, R.id.rl_playback_land, "field 'rlPlaybackLand'", FrameLayout.class);
    rlPlaybackLandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_playback, "field 'rlPlayback' and method 'playbackPause'");
    target.rlPlayback = Utils.castView(view, R.id.rl_playback, "field 'rlPlayback'", FrameLayout.class);
    rlPlaybackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackPause();
      }
    });
    // iv_landscape_audio and iv_port_stream both trigger soundVolumeClick with no argument, so the
    // handler acts the same for either view.
    view = Utils.findRequiredView(source, R.id.iv_landscape_audio, "field 'ivLandscapeAudio' and method 'soundVolumeClick'");
    target.ivLandscapeAudio = Utils.castView(view, R.id.iv_landscape_audio, "field 'ivLandscapeAudio'", ImageView.class);
    ivLandscapeAudioViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_port_stream, "field 'ivPortStream' and method 'soundVolumeClick'");
    target.ivPortStream = Utils.castView(view, R.id.iv_port_stream, "field 'ivPortStream'", ImageView.class);
    ivPortStreamViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundVolumeClick();
      }
    });
    // The landscape and portrait screenshot buttons share liveScreenShot. The second is stored
    // under the target field iv_screenshot, while its ref is ivScreenshotViewRef.
    view = Utils.findRequiredView(source, R.id.iv_landscape_shotscreen, "field 'ivLandscapeShotscreen' and method 'liveScreenShot'");
    target.ivLandscapeShotscreen = Utils.castView(view, R.id.iv_landscape_shotscreen, "field 'ivLandscapeShotscreen'", ImageView.class);
    ivLandscapeShotscreenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScreenShot();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screenshot, "field 'iv_screenshot' and method 'liveScreenShot'");
    target.iv_screenshot = Utils.castView(view, R.id.iv_screenshot, "field 'iv_screenshot'", ImageView.class);
    ivScreenshotViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScreenShot();
      }
    });
    // warning_iv has no target field, only warningIvViewRef, so the target has no field through
    // which to reach this view.
    view = Utils.findRequiredView(source, R.id.warning_iv, "method 'toAlarmMsgList'");
    warningIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlarmMsgList();
      }
    });
    // fullscreen_iv opens full screen through fullScreen. Leaving it goes through exitFullScreen
    // on the two landscape views bound above.
    view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'fullscreenIv' and method 'fullScreen'");
    target.fullscreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'fullscreenIv'", ImageView.class);
    fullscreenIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen();
      }
    });
    // record_vertical_iv_new is cast to TextView, not ImageView, so the layout must hold a
    // TextView or subclass at this id.
    view = Utils.findRequiredView(source, R.id.record_vertical_iv_new, "field 'recordVerticalIvNew' and method 'aliVideo'");
    target.recordVerticalIvNew = Utils.castView(view, R.id.record_vertical_iv_new, "field 'recordVerticalIvNew'", TextView.class);
    recordVerticalIvNewViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliVideo();
      }
    });
    // The two calendar arrows are RelativeLayout containers calling reduceOneDay and addOneDay,
    // and the date text between them calls selectDataClick. All three share the debounce flag. For
    // example, three taps on an arrow that arrive before the re-enable post runs move the date by
    // one day, not three.
    view = Utils.findRequiredView(source, R.id.iv_camera_player_calendar_left, "field 'ivCameraPlayerCalendarLeft' and method 'reduceOneDay'");
    target.ivCameraPlayerCalendarLeft = Utils.castView(view, R.id.iv_camera_player_calendar_left, "field 'ivCameraPlayerCalendarLeft'", RelativeLayout.class);
    ivCameraPlayerCalendarLeftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceOneDay();
      }
    });
    // A tap on the date text straight after an arrow tap, before the main thread re-enables
    // clicks, is dropped, so selectDataClick does not run.
    view = Utils.findRequiredView(source, R.id.selected_date_tv, "field 'selectedDateTv' and method 'selectDataClick'");
    target.selectedDateTv = Utils.castView(view, R.id.selected_date_tv, "field 'selectedDateTv'", TextView.class);
    selectedDateTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_player_calendar_right, "field 'ivCameraPlayerCalendarRight' and method 'addOneDay'");
    target.ivCameraPlayerCalendarRight = Utils.castView(view, R.id.iv_camera_player_calendar_right, "field 'ivCameraPlayerCalendarRight'", RelativeLayout.class);
    ivCameraPlayerCalendarRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOneDay();
      }
    });
    // iv_ptz_control is method-only and fires ptzControlClick. fl_ptz_land_control, bound next, is
    // kept as a field and calls a different handler, ptzLandControl.
    view = Utils.findRequiredView(source, R.id.iv_ptz_control, "method 'ptzControlClick'");
    ivPtzControlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ptzControlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ptz_land_control, "field 'flPtzLandControl' and method 'ptzLandControl'");
    target.flPtzLandControl = Utils.castView(view, R.id.fl_ptz_land_control, "field 'flPtzLandControl'", FrameLayout.class);
    flPtzLandControlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ptzLandControl();
      }
    });
    // The preset and cruise text views call presetSet and cruiseSet. Their fields use underscore
    // names, and unbind clears them like the rest.
    view = Utils.findRequiredView(source, R.id.tx_preset_point, "field 'tx_preset_point' and method 'presetSet'");
    target.tx_preset_point = Utils.castView(view, R.id.tx_preset_point, "field 'tx_preset_point'", TextView.class);
    txPresetPointViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presetSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_cruise_set, "field 'tx_cruise_set' and method 'cruiseSet'");
    target.tx_cruise_set = Utils.castView(view, R.id.tx_cruise_set, "field 'tx_cruise_set'", TextView.class);
    txCruiseSetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseSet();
      }
    });
    // iv_light_switch is method-only, so the target must declare a method named exactly lightSwith
    // for this call to compile.
    view = Utils.findRequiredView(source, R.id.iv_light_switch, "method 'lightSwith'");
    ivLightSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightSwith();
      }
    });
    // tx_volume_control calls setVolumeControl. This class attaches no listeners to the rl_volume
    // container or the seek bars bound earlier.
    view = Utils.findRequiredView(source, R.id.tx_volume_control, "field 'tx_volume_control' and method 'setVolumeControl'");
    target.tx_volume_control = Utils.castView(view, R.id.tx_volume_control, "field 'tx_volume_control'", TextView.class);
    txVolumeControlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolumeControl();
      }
    });
    // tv_sd_status and iv_zoom, bound next, are method-only bindings calling toSdStatus and zoom.
    // Their views are reachable only through their refs.
    view = Utils.findRequiredView(source, R.id.tv_sd_status, "method 'toSdStatus'");
    tvSdStatusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSdStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom, "method 'zoom'");
    ivZoomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoom();
      }
    });
    // rl_sd_card_record, rl_ptz_icon and rl_playback_type are RelativeLayout views kept as fields
    // and wired to toSdPlayback, ballPtzClick and playbackTypeClick.
    view = Utils.findRequiredView(source, R.id.rl_sd_card_record, "field 'rl_sd_card_record' and method 'toSdPlayback'");
    target.rl_sd_card_record = Utils.castView(view, R.id.rl_sd_card_record, "field 'rl_sd_card_record'", RelativeLayout.class);
    rlSdCardRecordViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSdPlayback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ptz_icon, "field 'rl_ptz_icon' and method 'ballPtzClick'");
    target.rl_ptz_icon = Utils.castView(view, R.id.rl_ptz_icon, "field 'rl_ptz_icon'", RelativeLayout.class);
    rlPtzIconViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ballPtzClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_playback_type, "field 'rl_playback_type' and method 'playbackTypeClick'");
    target.rl_playback_type = Utils.castView(view, R.id.rl_playback_type, "field 'rl_playback_type'", RelativeLayout.class);
    rlPlaybackTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackTypeClick();
      }
    });
    // The four landscape PTZ arrows use an OnTouchListener instead of a click listener, so the
    // handler sees the down, move, up and cancel events of a press. It can keep acting while the
    // finger stays down. These are not debounced, and they share one handler that tells the arrows
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_left = Utils.castView(view, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left'", ImageView.class);
    ivLandPtzControlLeftViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The handler's boolean decides consumption. If it returns true, the view's own
        // onTouchEvent is skipped for this event. If it returns false on ACTION_DOWN and the
        // view's onTouchEvent also declines, the rest of the gesture, including ACTION_UP, is not
        // delivered to this view.
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // Same touch forwarding as the left arrow; p0 is this right-hand ImageView, so the handler can
    // branch on it.
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_right = Utils.castView(view, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right'", ImageView.class);
    ivLandPtzControlRightViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // Top arrow, forwarded the same way; its field iv_land_ptz_control_top is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_top = Utils.castView(view, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top'", ImageView.class);
    ivLandPtzControlTopViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // Bottom arrow, the last binding. Its touch listener is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_bottom = Utils.castView(view, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom'", ImageView.class);
    ivLandPtzControlBottomViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
  }

  /**
   * Undoes the constructor in two phases. First every view field on target is set to null; then
   * each listener is removed from its ref view and the ref dropped. Detaching matters because
   * every anonymous listener captures target. If left attached, a view that outlives this binding
   * would keep target reachable and could call a handler after the fields are gone.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the rest of the method can work on it after this.target is
    // cleared.
    PlayerGunBallUserInterface target = this.target;
    // A second call finds target null and fails here, before touching the refs. Those refs are
    // null by then and would otherwise throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears both field-only and combined bindings, in an order unrelated to the constructor's. A
    // field added to the constructor needs its own line here, or the target keeps that view after
    // unbinding.
    target.aliLiveBallTextureview = null;
    target.aliLiveTextureview = null;
    target.btnConnectionStatus = null;
    target.btPlayLandStream = null;
    target.btPlayPortraitDefinition = null;
    target.cameraPlayerCircleProgress = null;
    target.cardBallPlayerTextureView = null;
    target.cardPlayerTextureView = null;
    target.config_cardplayer_ball = null;
    target.config_live_ball = null;
    target.fl_privacy_mode = null;
    target.fl_zoom = null;
    target.flIvPortTalks = null;
    target.flPlayLandControl = null;
    target.flPlayLandStream = null;
    target.flPlayPortraitDefinition = null;
    target.flPtzLandControl = null;
    target.fullscreenIv = null;
    target.img_ball_bg = null;
    target.img_card_fenestrule_hide1 = null;
    target.img_close_volume = null;
    target.img_fenestrule = null;
    target.img_fenestrule_hide1 = null;
    target.img_gun_bg = null;
    target.intercomLandIv = null;
    target.intercomPortIvNew = null;
    target.iv_land_ptz_control_bottom = null;
    target.iv_land_ptz_control_left = null;
    target.iv_land_ptz_control_right = null;
    target.iv_land_ptz_control_top = null;
    target.iv_privacy_mode = null;
    target.iv_screenshot = null;
    target.ivCameraPlayerCalendarLeft = null;
    target.ivCameraPlayerCalendarRight = null;
    target.ivLandscapeAudio = null;
    target.ivLandscapeShotscreen = null;
    target.ivPlayback = null;
    target.ivPlaybackFast = null;
    target.ivPlaybackFastLand = null;
    target.ivPlaybackLand = null;
    target.ivPortStream = null;
    target.ivPtzLandControl = null;
    target.landscapeTitleTv = null;
    target.li_sd_card_is_not_detected_or_abnormal = null;
    target.liveMonitorLayout = null;
    target.llPortSpeakNew = null;
    target.llSmallSetShow = null;
    target.playBtn = null;
    target.recordVerticalIvNew = null;
    target.rl_AliLiveBall = null;
    target.rl_ball_ptz_control = null;
    target.rl_camera_play = null;
    target.rl_CardBall = null;
    target.rl_playback_type = null;
    target.rl_preset_position = null;
    target.rl_ptz_icon = null;
    target.rl_sd_card_record = null;
    target.rl_volume = null;
    target.rlLandPtzContorl = null;
    target.rlPlayback = null;
    target.rlPlaybackFast = null;
    target.rlPlaybackFastLand = null;
    target.rlPlaybackLand = null;
    target.sb_radio = null;
    target.sb_speaker = null;
    target.selectedDateTv = null;
    target.settingIv = null;
    target.shareIv = null;
    target.timeRuleViewLand = null;
    target.timeRuleViewPort = null;
    target.titleLandscapeRl = null;
    target.titlePortraitRl = null;
    target.titleTv = null;
    target.tv_no_video_time = null;
    target.tv_playback_type = null;
    target.tv_radio_value = null;
    target.tv_speaker_value = null;
    target.tvPortTalkNew = null;
    target.tvScanTime = null;
    target.tx_cruise_set = null;
    target.tx_packageName = null;
    target.tx_playback_multiple = null;
    target.tx_preset_point = null;
    target.tx_volume_control = null;
    target.txBitRate = null;
    target.txOffline = null;
    target.view_line = null;
    target.view_line_hor = null;

    // Listener removal follows the constructor's order. Each ref is non-null here, because the
    // constructor either assigned all of them or threw, and in that case there is no binding to
    // unbind.
    returnBackViewRef.setOnClickListener(null);
    returnBackViewRef = null;
    titleTvViewRef.setOnClickListener(null);
    titleTvViewRef = null;
    settingIvViewRef.setOnClickListener(null);
    settingIvViewRef = null;
    shareIvViewRef.setOnClickListener(null);
    shareIvViewRef = null;
    landscapeReturnBackViewRef.setOnClickListener(null);
    landscapeReturnBackViewRef = null;
    ivLandscapeCancelViewRef.setOnClickListener(null);
    ivLandscapeCancelViewRef = null;
    playBtnViewRef.setOnClickListener(null);
    playBtnViewRef = null;
    flPlayLandStreamViewRef.setOnClickListener(null);
    flPlayLandStreamViewRef = null;
    btPlayPortraitDefinitionViewRef.setOnClickListener(null);
    btPlayPortraitDefinitionViewRef = null;
    rlPlaybackFastLandViewRef.setOnClickListener(null);
    rlPlaybackFastLandViewRef = null;
    rlPlaybackFastViewRef.setOnClickListener(null);
    rlPlaybackFastViewRef = null;
    rlPlaybackLandViewRef.setOnClickListener(null);
    rlPlaybackLandViewRef = null;
    rlPlaybackViewRef.setOnClickListener(null);
    rlPlaybackViewRef = null;
    ivLandscapeAudioViewRef.setOnClickListener(null);
    ivLandscapeAudioViewRef = null;
    ivPortStreamViewRef.setOnClickListener(null);
    ivPortStreamViewRef = null;
    ivLandscapeShotscreenViewRef.setOnClickListener(null);
    ivLandscapeShotscreenViewRef = null;
    ivScreenshotViewRef.setOnClickListener(null);
    ivScreenshotViewRef = null;
    warningIvViewRef.setOnClickListener(null);
    warningIvViewRef = null;
    fullscreenIvViewRef.setOnClickListener(null);
    fullscreenIvViewRef = null;
    recordVerticalIvNewViewRef.setOnClickListener(null);
    recordVerticalIvNewViewRef = null;
    ivCameraPlayerCalendarLeftViewRef.setOnClickListener(null);
    ivCameraPlayerCalendarLeftViewRef = null;
    selectedDateTvViewRef.setOnClickListener(null);
    selectedDateTvViewRef = null;
    ivCameraPlayerCalendarRightViewRef.setOnClickListener(null);
    ivCameraPlayerCalendarRightViewRef = null;
    ivPtzControlViewRef.setOnClickListener(null);
    ivPtzControlViewRef = null;
    flPtzLandControlViewRef.setOnClickListener(null);
    flPtzLandControlViewRef = null;
    txPresetPointViewRef.setOnClickListener(null);
    txPresetPointViewRef = null;
    txCruiseSetViewRef.setOnClickListener(null);
    txCruiseSetViewRef = null;
    ivLightSwitchViewRef.setOnClickListener(null);
    ivLightSwitchViewRef = null;
    txVolumeControlViewRef.setOnClickListener(null);
    txVolumeControlViewRef = null;
    tvSdStatusViewRef.setOnClickListener(null);
    tvSdStatusViewRef = null;
    ivZoomViewRef.setOnClickListener(null);
    ivZoomViewRef = null;
    rlSdCardRecordViewRef.setOnClickListener(null);
    rlSdCardRecordViewRef = null;
    rlPtzIconViewRef.setOnClickListener(null);
    rlPtzIconViewRef = null;
    rlPlaybackTypeViewRef.setOnClickListener(null);
    rlPlaybackTypeViewRef = null;
    // The PTZ arrows had touch listeners, so they are cleared with setOnTouchListener.
    // setOnClickListener(null) would leave the touch listener, and the target it captures, in
    // place.
    ivLandPtzControlLeftViewRef.setOnTouchListener(null);
    ivLandPtzControlLeftViewRef = null;
    ivLandPtzControlRightViewRef.setOnTouchListener(null);
    ivLandPtzControlRightViewRef = null;
    ivLandPtzControlTopViewRef.setOnTouchListener(null);
    ivLandPtzControlTopViewRef = null;
    ivLandPtzControlBottomViewRef.setOnTouchListener(null);
    ivLandPtzControlBottomViewRef = null;
  }
}
