/*
 * Ties a PlayerUserInterface object to the views of an inflated hierarchy and sends clicks and
 * touches on those views to its handler methods. The constructor finds each view by resource id
 * under `source`, casts it to the type the target's field declares, and stores it in that field.
 * For each view that has a handler, it also installs a listener that calls the target's method.
 * Each view that carries a listener is also kept in one of the private ...ViewRef fields, because
 * unbind must clear listeners even on views that were never stored on the target. unbind undoes
 * all of this once: it nulls every target field and removes every listener, and any later call
 * throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.BatteryView;
import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.lib_common_ui.view.VerticalSeekBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ui.activity.play.ScalePanel;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object can keep it and call unbind
 * when the views are torn down. One instance serves exactly one target and one view tree. It is
 * not reused after unbind.
 */
public class PlayerUserInterface_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; its null state is the only record
   * that the binding has been released. The listeners never read this field, because they captured
   * the constructor parameter of the same name.
   */
  private PlayerUserInterface target;

  /**
   * Each ...ViewRef field holds a view on which the constructor installed a listener, so unbind
   * can remove that listener later. A view without a handler gets no ref field; only its target
   * field is set.
   */
  private View returnBackViewRef;
  private View titleTvViewRef;
  private View settingIvViewRef;
  private View shareIvViewRef;
  private View landscapeReturnBackViewRef;
  private View playBtnViewRef;
  private View flPlayLandStreamViewRef;
  private View rlPlaybackFastLandViewRef;
  private View rlPlaybackLandViewRef;
  private View ivLandscapeAudioViewRef;
  private View ivLandscapeShotscreenViewRef;
  private View ivLandscapeCancelViewRef;
  private View playCloudRestartViewRef;
  private View btPlayPortraitDefinitionViewRef;
  private View rlPlaybackFastViewRef;
  private View rlPlaybackViewRef;
  private View ivPortStreamViewRef;
  private View warningIvViewRef;
  private View fullscreenIvViewRef;
  private View rlCameraPlayerCheckHistoryViewRef;
  private View recordVerticalIvViewRef;
  private View recordVerticalIvNewViewRef;
  private View ivPortShotscreenViewRef;
  private View ivCameraPlayerCalendarLeftViewRef;
  private View selectedDateTvViewRef;
  private View ivCameraPlayerCalendarRightViewRef;
  private View tvGetMoreVideoViewRef;
  private View ivVideoLiveViewRef;
  private View ivVideoPictureViewRef;
  private View ivCloudPlayVoiceViewRef;
  /**
   * From here to ivPtzControlBottomViewRef, and again for the four ivLandPtzControl refs, the
   * stored views carry touch listeners rather than click listeners. unbind clears them with
   * setOnTouchListener to match.
   */
  private View ivPtzControlViewRef;
  private View ivPtzControlLeftViewRef;
  private View ivPtzControlRightViewRef;
  private View ivPtzControlTopViewRef;
  private View ivPtzControlBottomViewRef;
  private View txPresetPointViewRef;
  private View txCruiseSetViewRef;
  private View flPtzLandControlViewRef;
  private View ivLandPtzControlLeftViewRef;
  private View ivLandPtzControlRightViewRef;
  private View ivLandPtzControlTopViewRef;
  private View ivLandPtzControlBottomViewRef;
  private View ivLightSwitchViewRef;
  private View ivScreenshotViewRef;
  private View tvOpenRechargeNowViewRef;
  private View tvCloudErrorViewRef;
  private View txZoomSetViewRef;
  private View txVolumeControlViewRef;
  /**
   * This ref and the three after it point to views that are bound for their handler only and have
   * no field on the target. This binding holds the only reference to them, so unbind can remove
   * their listeners.
   */
  private View tvSdStatusViewRef;
  private View cloudPlayFullScreenViewRef;
  private View ivZoomViewRef;
  private View ivCloseViewRef;

  /**
   * Precondition: `source` must contain every id used below, each holding a view of the stated
   * class or a subclass. At the first missing id or wrong class, Utils throws
   * IllegalStateException with the quoted description in its message. Fields and listeners bound
   * before that point stay on the target, and the caller gets no binding object to unbind them.
   */
  public PlayerUserInterface_ViewBinding(PlayerUserInterface target, View source) {
    this.target = target;

    // `view` is a scratch variable reused by every lookup that needs a listener. Each step copies
    // it into its ref field before the next findRequiredView overwrites it.
    View view;
    // findRequiredView returns the view or throws. The string is used only to build the error
    // text, and it names both the field and the method that wanted this id.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBack'");
    // Finding first and casting second, instead of calling findRequiredViewAsType, keeps the
    // untyped View in `view` for the listener and the ref field. castView throws
    // IllegalStateException if return_back is not an ImageView.
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    returnBackViewRef = view;
    // ButterKnife's DebouncingOnClickListener uses one static flag shared by all its instances.
    // After one click goes through, debounced clicks on any view are dropped until a reset
    // Runnable posted to the clicked view's queue runs. So a double tap, or taps on two bound
    // buttons before the reset, reaches the target once. setOnClickListener also marks the view
    // clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the constructor parameter `target`, not the field. It keeps
        // calling returnBack on that object until unbind removes the listener, even after
        // this.target has been set to null.
        target.returnBack();
      }
    });
    // toTitleClick takes no view argument. Because only title_tv routes to it, the handler never
    // has to tell which view fired it.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'toTitleClick'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTitleClick();
      }
    });
    // settingIv and shareIv follow the same pattern as title_tv. Each ImageView has its own
    // no-argument handler, so each tap maps to exactly one method.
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
    // Lookups from here that need no listener use findRequiredViewAsType, which finds and casts in
    // one call. They get no ref field, so unbind only nulls the matching target field.
    target.titlePortraitRl = Utils.findRequiredViewAsType(source, R.id.title_portrait_rl, "field 'titlePortraitRl'", ConstraintLayout.class);
    // Three AliZoomableTextureView fields are bound: this one, cardPlayerTextureView and
    // cloudPlayerTextureView further down. Each one needs its own id present in `source`.
    target.aliLiveTextureview = Utils.findRequiredViewAsType(source, R.id.ali_live_textureview, "field 'aliLiveTextureview'", AliZoomableTextureView.class);
    target.cardPlayerTextureView = Utils.findRequiredViewAsType(source, R.id.card_player_texture_view, "field 'cardPlayerTextureView'", AliZoomableTextureView.class);
    target.txDebug = Utils.findRequiredViewAsType(source, R.id.tx_debug, "field 'txDebug'", TextView.class);
    target.playerBg = Utils.findRequiredViewAsType(source, R.id.player_bg, "field 'playerBg'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Both landscape_return_back and iv_landscape_cancel call exitFullScreen, so any change to
    // that method affects both controls.
    view = Utils.findRequiredView(source, R.id.landscape_return_back, "field 'landscapeReturnBack' and method 'exitFullScreen'");
    target.landscapeReturnBack = Utils.castView(view, R.id.landscape_return_back, "field 'landscapeReturnBack'", ImageView.class);
    landscapeReturnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFullScreen();
      }
    });
    target.landscapeTitleTv = Utils.findRequiredViewAsType(source, R.id.landscape_title_tv, "field 'landscapeTitleTv'", TextView.class);
    target.titleLandscapeRl = Utils.findRequiredViewAsType(source, R.id.title_landscape_rl, "field 'titleLandscapeRl'", RelativeLayout.class);
    // btnConnectionStatus is cast to TextView despite its name. A plain Button also passes the
    // check, because Button extends TextView.
    target.btnConnectionStatus = Utils.findRequiredViewAsType(source, R.id.btn_ConnectionStatus, "field 'btnConnectionStatus'", TextView.class);
    // The field and the handler are both named playBtn. Java keeps field and method names
    // separate, so `target.playBtn = ...` assigns the ImageView and `target.playBtn()` calls the
    // method.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'playBtn'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBtn();
      }
    });
    // scalepanelLand, timeRuleViewLand and btPlayLandStream get no listener here. Any gesture or
    // click handling for them has to be set up by the target itself.
    target.scalepanelLand = Utils.findRequiredViewAsType(source, R.id.scalepanel_land, "field 'scalepanelLand'", ScalePanel.class);
    target.timeRuleViewLand = Utils.findRequiredViewAsType(source, R.id.timeRuleViewLand, "field 'timeRuleViewLand'", TimeRuleView.class);
    target.btPlayLandStream = Utils.findRequiredViewAsType(source, R.id.bt_play_land_stream, "field 'btPlayLandStream'", TextView.class);
    // switchCharityClick receives the clicked view p0. It also handles
    // bt_play_portrait_definition, so that argument is the only way the target can tell the
    // landscape frame from the portrait button.
    view = Utils.findRequiredView(source, R.id.fl_play_land_stream, "field 'flPlayLandStream' and method 'switchCharityClick'");
    target.flPlayLandStream = Utils.castView(view, R.id.fl_play_land_stream, "field 'flPlayLandStream'", FrameLayout.class);
    flPlayLandStreamViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCharityClick(p0);
      }
    });
    // The icon ivPlaybackFastLand is bound with no listener; only taps on the enclosing frame
    // rl_playback_fast_land reach playBackFast.
    target.ivPlaybackFastLand = Utils.findRequiredViewAsType(source, R.id.iv_playback_fast_land, "field 'ivPlaybackFastLand'", ImageView.class);
    // playBackFast also receives the view and is shared with rl_playback_fast. As with
    // switchCharityClick, the argument tells landscape from portrait.
    view = Utils.findRequiredView(source, R.id.rl_playback_fast_land, "field 'rlPlaybackFastLand' and method 'playBackFast'");
    target.rlPlaybackFastLand = Utils.castView(view, R.id.rl_playback_fast_land, "field 'rlPlaybackFastLand'", FrameLayout.class);
    rlPlaybackFastLandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBackFast(p0);
      }
    });
    target.ivPlaybackLand = Utils.findRequiredViewAsType(source, R.id.iv_playback_land, "field 'ivPlaybackLand'", ImageView.class);
    // playbackPause handles both rl_playback_land and rl_playback. It takes no argument, so a tap
    // on either frame runs the same code.
    view = Utils.findRequiredView(source, R.id.rl_playback_land, "field 'rlPlaybackLand' and method 'playbackPause'");
    target.rlPlaybackLand = Utils.castView(view, R.id.rl_playback_land, "field 'rlPlaybackLand'", FrameLayout.class);
    rlPlaybackLandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackPause();
      }
    });
    // soundVolumeClick is also wired to iv_port_stream further down, so the landscape and portrait
    // taps share one handler and one debounce flag.
    view = Utils.findRequiredView(source, R.id.iv_landscape_audio, "field 'ivLandscapeAudio' and method 'soundVolumeClick'");
    target.ivLandscapeAudio = Utils.castView(view, R.id.iv_landscape_audio, "field 'ivLandscapeAudio'", ImageView.class);
    ivLandscapeAudioViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundVolumeClick();
      }
    });
    // intercomLandIv and flIvPortTalks are bound with no listener. Any press-and-hold handling for
    // them is outside this binding.
    target.intercomLandIv = Utils.findRequiredViewAsType(source, R.id.intercom_land_iv, "field 'intercomLandIv'", ImageView.class);
    target.flIvPortTalks = Utils.findRequiredViewAsType(source, R.id.fl_iv_port_talks, "field 'flIvPortTalks'", FrameLayout.class);
    // liveScreenShot handles four views: iv_landscape_shotscreen, iv_port_shotscreen,
    // iv_video_picture and iv_screenshot. Because of the shared debounce flag, a second tap on any
    // of them before the posted reset runs is dropped. Two quick taps give one call, not two.
    view = Utils.findRequiredView(source, R.id.iv_landscape_shotscreen, "field 'ivLandscapeShotscreen' and method 'liveScreenShot'");
    target.ivLandscapeShotscreen = Utils.castView(view, R.id.iv_landscape_shotscreen, "field 'ivLandscapeShotscreen'", ImageView.class);
    ivLandscapeShotscreenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScreenShot();
      }
    });
    // A second view routed to exitFullScreen. It has its own ref field so unbind can remove this
    // listener separately from landscape_return_back's.
    view = Utils.findRequiredView(source, R.id.iv_landscape_cancel, "field 'ivLandscapeCancel' and method 'exitFullScreen'");
    target.ivLandscapeCancel = Utils.castView(view, R.id.iv_landscape_cancel, "field 'ivLandscapeCancel'", ImageView.class);
    ivLandscapeCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFullScreen();
      }
    });
    // The next block binds container and status views: layouts, the battery warning, hudView cast
    // as a TableLayout and a CircleProgress. None of them gets a listener.
    target.flPlayLandControl = Utils.findRequiredViewAsType(source, R.id.fl_play_land_control, "field 'flPlayLandControl'", RelativeLayout.class);
    target.ivLowBattery = Utils.findRequiredViewAsType(source, R.id.iv_low_battery, "field 'ivLowBattery'", ImageView.class);
    target.clLowBattery = Utils.findRequiredViewAsType(source, R.id.cl_low_battery, "field 'clLowBattery'", ConstraintLayout.class);
    target.liveMonitorLayout = Utils.findRequiredViewAsType(source, R.id.live_monitor_layout, "field 'liveMonitorLayout'", RelativeLayout.class);
    target.hudView = Utils.findRequiredViewAsType(source, R.id.hud_view, "field 'hudView'", TableLayout.class);
    target.cameraPlayerCircleProgress = Utils.findRequiredViewAsType(source, R.id.camera_player_circle_progress, "field 'cameraPlayerCircleProgress'", CircleProgress.class);
    // Field and method share the name playCloudRestart, as with playBtn. The ImageView is stored
    // and its debounced click calls the method.
    view = Utils.findRequiredView(source, R.id.play_cloud_restart, "field 'playCloudRestart' and method 'playCloudRestart'");
    target.playCloudRestart = Utils.castView(view, R.id.play_cloud_restart, "field 'playCloudRestart'", ImageView.class);
    playCloudRestartViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playCloudRestart();
      }
    });
    target.rlCloudLiveShow = Utils.findRequiredViewAsType(source, R.id.rl_cloud_live_show, "field 'rlCloudLiveShow'", RelativeLayout.class);
    // This view is cast to Button, unlike most click targets here, which are ImageViews or
    // layouts. If the layout holds a plain TextView or ImageView at this id, castView throws.
    view = Utils.findRequiredView(source, R.id.bt_play_portrait_definition, "field 'btPlayPortraitDefinition' and method 'switchCharityClick'");
    target.btPlayPortraitDefinition = Utils.castView(view, R.id.bt_play_portrait_definition, "field 'btPlayPortraitDefinition'", Button.class);
    btPlayPortraitDefinitionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCharityClick(p0);
      }
    });
    target.flPlayPortraitDefinition = Utils.findRequiredViewAsType(source, R.id.fl_play_portrait_definition, "field 'flPlayPortraitDefinition'", FrameLayout.class);
    // ivPlaybackFast and ivPlayback are bound for display only. Their enclosing frames
    // rl_playback_fast and rl_playback carry the handlers.
    target.ivPlaybackFast = Utils.findRequiredViewAsType(source, R.id.iv_playback_fast, "field 'ivPlaybackFast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_playback_fast, "field 'rlPlaybackFast' and method 'playBackFast'");
    target.rlPlaybackFast = Utils.castView(view, R.id.rl_playback_fast, "field 'rlPlaybackFast'", FrameLayout.class);
    rlPlaybackFastViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBackFast(p0);
      }
    });
    target.ivPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'ivPlayback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_playback, "field 'rlPlayback' and method 'playbackPause'");
    target.rlPlayback = Utils.castView(view, R.id.rl_playback, "field 'rlPlayback'", FrameLayout.class);
    rlPlaybackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackPause();
      }
    });
    // iv_port_stream calls soundVolumeClick, the same method as iv_landscape_audio. The handler
    // gets no view, so it cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.iv_port_stream, "field 'ivPortStream' and method 'soundVolumeClick'");
    target.ivPortStream = Utils.castView(view, R.id.iv_port_stream, "field 'ivPortStream'", ImageView.class);
    ivPortStreamViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundVolumeClick();
      }
    });
    // warningIv opens toAlarmMsgList; warningFl is bound right after it with no listener.
    view = Utils.findRequiredView(source, R.id.warning_iv, "field 'warningIv' and method 'toAlarmMsgList'");
    target.warningIv = Utils.castView(view, R.id.warning_iv, "field 'warningIv'", ImageView.class);
    warningIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlarmMsgList();
      }
    });
    target.warningFl = Utils.findRequiredViewAsType(source, R.id.warning_fl, "field 'warningFl'", FrameLayout.class);
    // fullScreen is a separate method from exitFullScreen and from cloudPlayFullScreen, which
    // cloud_play_fullScreen calls near the end.
    view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'fullscreenIv' and method 'fullScreen'");
    target.fullscreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'fullscreenIv'", ImageView.class);
    fullscreenIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreen();
      }
    });
    target.llSmallSetShow = Utils.findRequiredViewAsType(source, R.id.ll_small_set_show, "field 'llSmallSetShow'", LinearLayout.class);
    target.tvCameraPlayerCheckHistory = Utils.findRequiredViewAsType(source, R.id.tv_camera_player_check_history, "field 'tvCameraPlayerCheckHistory'", TextView.class);
    target.ivChangePlayModel = Utils.findRequiredViewAsType(source, R.id.iv_change_play_model, "field 'ivChangePlayModel'", ImageView.class);
    // Only the RelativeLayout rl_camera_player_check_history has a handler.
    // tvCameraPlayerCheckHistory and ivChangePlayModel, bound just before it, get no listener.
    view = Utils.findRequiredView(source, R.id.rl_camera_player_check_history, "field 'rlCameraPlayerCheckHistory' and method 'hisAndLiveClick'");
    target.rlCameraPlayerCheckHistory = Utils.castView(view, R.id.rl_camera_player_check_history, "field 'rlCameraPlayerCheckHistory'", RelativeLayout.class);
    rlCameraPlayerCheckHistoryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hisAndLiveClick();
      }
    });
    // zoomRuleView is bound as a ZoomRuleView with no listener; any interaction handling for it
    // has to come from the target.
    target.zoomRuleView = Utils.findRequiredViewAsType(source, R.id.zoom_rule_view, "field 'zoomRuleView'", ZoomRuleView.class);
    // vZoomCover1 and vZoomCover2 use findRequiredView with no cast, so any View at these ids
    // works. The id still has to exist, or the lookup throws.
    target.vZoomCover1 = Utils.findRequiredView(source, R.id.v_zoom_cover1, "field 'vZoomCover1'");
    target.vZoomCover2 = Utils.findRequiredView(source, R.id.v_zoom_cover2, "field 'vZoomCover2'");
    // aliVideo handles record_vertical_iv, record_vertical_iv_new and iv_video_live, and all three
    // are cast to TextView. None of them passes the view, so all three run the same code.
    view = Utils.findRequiredView(source, R.id.record_vertical_iv, "field 'recordVerticalIv' and method 'aliVideo'");
    target.recordVerticalIv = Utils.castView(view, R.id.record_vertical_iv, "field 'recordVerticalIv'", TextView.class);
    recordVerticalIvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliVideo();
      }
    });
    // The "New" variant is looked up as required too. Both record views must exist in `source` at
    // the same time, or binding fails here.
    view = Utils.findRequiredView(source, R.id.record_vertical_iv_new, "field 'recordVerticalIvNew' and method 'aliVideo'");
    target.recordVerticalIvNew = Utils.castView(view, R.id.record_vertical_iv_new, "field 'recordVerticalIvNew'", TextView.class);
    recordVerticalIvNewViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliVideo();
      }
    });
    // The privacy-mask image, text and container are bound with no listener. Their ids are spelled
    // iv_privavy_mask and so on, and field names follow that spelling.
    target.ivPrivavyMask = Utils.findRequiredViewAsType(source, R.id.iv_privavy_mask, "field 'ivPrivavyMask'", ImageView.class);
    target.tvPrivavyMask = Utils.findRequiredViewAsType(source, R.id.tv_privavy_mask, "field 'tvPrivavyMask'", TextView.class);
    target.rlPrivavyMask = Utils.findRequiredViewAsType(source, R.id.rl_privavy_mask, "field 'rlPrivavyMask'", RelativeLayout.class);
    // Both the plain and the "New" intercom and talk views are required lookups, so the layout
    // must contain both sets. None of these six gets a listener here.
    target.intercomPortIv = Utils.findRequiredViewAsType(source, R.id.intercom_port_iv, "field 'intercomPortIv'", ImageView.class);
    target.intercomPortIvNew = Utils.findRequiredViewAsType(source, R.id.intercom_port_iv_new, "field 'intercomPortIvNew'", ImageView.class);
    target.tvPortTalk = Utils.findRequiredViewAsType(source, R.id.tv_port_talk, "field 'tvPortTalk'", TextView.class);
    target.tvPortTalkNew = Utils.findRequiredViewAsType(source, R.id.tv_port_talk_new, "field 'tvPortTalkNew'", TextView.class);
    target.llPortSpeak = Utils.findRequiredViewAsType(source, R.id.ll_port_speak, "field 'llPortSpeak'", RelativeLayout.class);
    target.llPortSpeakNew = Utils.findRequiredViewAsType(source, R.id.ll_port_speak_new, "field 'llPortSpeakNew'", RelativeLayout.class);
    // The portrait screenshot icon is the second of the four views routed to liveScreenShot.
    view = Utils.findRequiredView(source, R.id.iv_port_shotscreen, "field 'ivPortShotscreen' and method 'liveScreenShot'");
    target.ivPortShotscreen = Utils.castView(view, R.id.iv_port_shotscreen, "field 'ivPortShotscreen'", ImageView.class);
    ivPortShotscreenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScreenShot();
      }
    });
    target.llDefaultLiveButton = Utils.findRequiredViewAsType(source, R.id.ll_default_live_button, "field 'llDefaultLiveButton'", LinearLayout.class);
    // The two RadioButtons and their RadioGroup get no checked-change listener here. Any switching
    // between the two is driven by the target.
    target.rbSdCardVideo = Utils.findRequiredViewAsType(source, R.id.rb_sd_card_video, "field 'rbSdCardVideo'", RadioButton.class);
    target.rbSdCloudVideo = Utils.findRequiredViewAsType(source, R.id.rb_sd_cloud_video, "field 'rbSdCloudVideo'", RadioButton.class);
    target.rgSdCloud = Utils.findRequiredViewAsType(source, R.id.rg_sd_cloud, "field 'rgSdCloud'", RadioGroup.class);
    target.tvSdcardError = Utils.findRequiredViewAsType(source, R.id.tv_sdcard_error, "field 'tvSdcardError'", TextView.class);
    target.rlSdCardError = Utils.findRequiredViewAsType(source, R.id.rl_sd_card_error, "field 'rlSdCardError'", RelativeLayout.class);
    target.ivCloudError = Utils.findRequiredViewAsType(source, R.id.iv_cloud_error, "field 'ivCloudError'", ImageView.class);
    target.rlCloudError = Utils.findRequiredViewAsType(source, R.id.rl_cloud_error, "field 'rlCloudError'", RelativeLayout.class);
    // Despite its iv prefix, this view is cast to RelativeLayout, and so is
    // iv_camera_player_calendar_right. An ImageView at either id would make castView throw.
    view = Utils.findRequiredView(source, R.id.iv_camera_player_calendar_left, "field 'ivCameraPlayerCalendarLeft' and method 'reduceOneDay'");
    target.ivCameraPlayerCalendarLeft = Utils.castView(view, R.id.iv_camera_player_calendar_left, "field 'ivCameraPlayerCalendarLeft'", RelativeLayout.class);
    ivCameraPlayerCalendarLeftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceOneDay();
      }
    });
    target.ivCameraPlayerCalendar = Utils.findRequiredViewAsType(source, R.id.iv_camera_player_calendar, "field 'ivCameraPlayerCalendar'", ImageView.class);
    // reduceOneDay, selectDataClick and addOneDay are each on their own view. With the shared
    // debounce flag, two taps on an arrow before the reset runs give one call, so the date moves
    // one day, not two.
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
    target.selectedDateIv = Utils.findRequiredViewAsType(source, R.id.selected_date_iv, "field 'selectedDateIv'", ImageView.class);
    // cloudVideoSeeMore has no argument and only this TextView calls it.
    view = Utils.findRequiredView(source, R.id.tv_get_more_video, "field 'tvGetMoreVideo' and method 'cloudVideoSeeMore'");
    target.tvGetMoreVideo = Utils.castView(view, R.id.tv_get_more_video, "field 'tvGetMoreVideo'", TextView.class);
    tvGetMoreVideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cloudVideoSeeMore();
      }
    });
    // The scan-time label, the date-time row, scalePanel and timeRuleViewPort are bound with no
    // listener, like scalepanelLand and timeRuleViewLand earlier.
    target.tvScanTime = Utils.findRequiredViewAsType(source, R.id.tv_scan_time, "field 'tvScanTime'", TextView.class);
    target.selectDateTimeRl = Utils.findRequiredViewAsType(source, R.id.select_date_time_rl, "field 'selectDateTimeRl'", RelativeLayout.class);
    target.scalePanel = Utils.findRequiredViewAsType(source, R.id.scalePanel, "field 'scalePanel'", ScalePanel.class);
    target.timeRuleViewPort = Utils.findRequiredViewAsType(source, R.id.timeRuleViewPort, "field 'timeRuleViewPort'", TimeRuleView.class);
    // Third view routed to aliVideo, also cast to TextView.
    view = Utils.findRequiredView(source, R.id.iv_video_live, "field 'ivVideoLive' and method 'aliVideo'");
    target.ivVideoLive = Utils.castView(view, R.id.iv_video_live, "field 'ivVideoLive'", TextView.class);
    ivVideoLiveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliVideo();
      }
    });
    target.tvCloudVideo = Utils.findRequiredViewAsType(source, R.id.tv_cloud_video, "field 'tvCloudVideo'", TextView.class);
    // Third view routed to liveScreenShot. Unlike the next label tvCloudPicture, it is a clickable
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_video_picture, "field 'ivVideoPicture' and method 'liveScreenShot'");
    target.ivVideoPicture = Utils.castView(view, R.id.iv_video_picture, "field 'ivVideoPicture'", ImageView.class);
    ivVideoPictureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScreenShot();
      }
    });
    target.tvCloudPicture = Utils.findRequiredViewAsType(source, R.id.tv_cloud_picture, "field 'tvCloudPicture'", TextView.class);
    target.llSdcardVideoPictureShow = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_video_picture_show, "field 'llSdcardVideoPictureShow'", LinearLayout.class);
    // cloudVerticalIv is a TextView with no listener, unlike the record TextViews above that call
    // aliVideo.
    target.cloudVerticalIv = Utils.findRequiredViewAsType(source, R.id.cloud_vertical_iv, "field 'cloudVerticalIv'", TextView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", RelativeLayout.class);
    // The download, cloud-screenshot and favorite views that follow are bound with no listeners.
    // Taps on them are not routed by this binding.
    target.ivPortDownload = Utils.findRequiredViewAsType(source, R.id.iv_port_download, "field 'ivPortDownload'", ImageView.class);
    target.tvPortDownload = Utils.findRequiredViewAsType(source, R.id.tv_port_download, "field 'tvPortDownload'", TextView.class);
    target.llPortDownload = Utils.findRequiredViewAsType(source, R.id.ll_port_download, "field 'llPortDownload'", RelativeLayout.class);
    target.ivPortCloudShotscreen = Utils.findRequiredViewAsType(source, R.id.iv_port_cloud_shotscreen, "field 'ivPortCloudShotscreen'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.rlFavorite = Utils.findRequiredViewAsType(source, R.id.rl_favorite, "field 'rlFavorite'", RelativeLayout.class);
    target.llDefaultCloudButton = Utils.findRequiredViewAsType(source, R.id.ll_default_cloud_button, "field 'llDefaultCloudButton'", LinearLayout.class);
    target.llShowStorageCloudFile = Utils.findRequiredViewAsType(source, R.id.ll_show_storage_cloud_file, "field 'llShowStorageCloudFile'", LinearLayout.class);
    target.bottomPortraitLl = Utils.findRequiredViewAsType(source, R.id.bottom_portrait_ll, "field 'bottomPortraitLl'", RelativeLayout.class);
    // Several field names differ from their ids here: cloudPlayerTextureView uses
    // cloud_player_textureview, txCloudCurrentTime uses cloud_current_time, sbCloudProgress uses
    // cloud_progress and txCloudTotalTime uses cloud_time_all. Search by id when tracing one of
    // these views to the layout.
    target.cloudPlayerTextureView = Utils.findRequiredViewAsType(source, R.id.cloud_player_textureview, "field 'cloudPlayerTextureView'", AliZoomableTextureView.class);
    target.rlCloudControl = Utils.findRequiredViewAsType(source, R.id.rl_cloud_control, "field 'rlCloudControl'", RelativeLayout.class);
    target.txCloudCurrentTime = Utils.findRequiredViewAsType(source, R.id.cloud_current_time, "field 'txCloudCurrentTime'", TextView.class);
    // sbCloudProgress is bound as a plain SeekBar with no change listener here. Seek handling is
    // not wired by this binding.
    target.sbCloudProgress = Utils.findRequiredViewAsType(source, R.id.cloud_progress, "field 'sbCloudProgress'", SeekBar.class);
    target.txCloudTotalTime = Utils.findRequiredViewAsType(source, R.id.cloud_time_all, "field 'txCloudTotalTime'", TextView.class);
    // The id cloud_play_voice maps to the field ivCloudPlayVoice and the handler
    // cloudPlayVoiceSet.
    view = Utils.findRequiredView(source, R.id.cloud_play_voice, "field 'ivCloudPlayVoice' and method 'cloudPlayVoiceSet'");
    target.ivCloudPlayVoice = Utils.castView(view, R.id.cloud_play_voice, "field 'ivCloudPlayVoice'", ImageView.class);
    ivCloudPlayVoiceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cloudPlayVoiceSet();
      }
    });
    target.flPtzControl = Utils.findRequiredViewAsType(source, R.id.fl_ptz_control, "field 'flPtzControl'", FrameLayout.class);
    target.rlPtzControl = Utils.findRequiredViewAsType(source, R.id.rl_ptz_control, "field 'rlPtzControl'", RelativeLayout.class);
    // ptzControlClick is a debounced click on iv_ptz_control. It is separate from the touch
    // handler that the four direction views use below.
    view = Utils.findRequiredView(source, R.id.iv_ptz_control, "field 'ivPtzControl' and method 'ptzControlClick'");
    target.ivPtzControl = Utils.castView(view, R.id.iv_ptz_control, "field 'ivPtzControl'", ImageView.class);
    ivPtzControlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ptzControlClick();
      }
    });
    target.txBitRate = Utils.findRequiredViewAsType(source, R.id.tx_bit_rate, "field 'txBitRate'", TextView.class);
    // aliLocalLiveView is bound as IjkVideoViewAp, and tx_playback_multiple as a TextView. Neither
    // gets a listener.
    target.aliLocalLiveView = Utils.findRequiredViewAsType(source, R.id.ali_local_live_view, "field 'aliLocalLiveView'", IjkVideoViewAp.class);
    target.tx_playback_multiple = Utils.findRequiredViewAsType(source, R.id.tx_playback_multiple, "field 'tx_playback_multiple'", TextView.class);
    // This is the first of eight views that get an OnTouchListener instead of a click listener:
    // the four iv_ptz_control_* views and the four iv_land_ptz_control_* views. All of them call
    // ptzControlOperateClick with the view and the MotionEvent, so the target tells direction by
    // p0 and press or release by the event action.
    view = Utils.findRequiredView(source, R.id.iv_ptz_control_left, "field 'iv_ptz_control_left' and method 'ptzControlOperateClick'");
    target.iv_ptz_control_left = Utils.castView(view, R.id.iv_ptz_control_left, "field 'iv_ptz_control_left'", ImageView.class);
    ivPtzControlLeftViewRef = view;
    // Touch listeners are not debounced. Every MotionEvent of a gesture (down, move, up, cancel)
    // reaches the handler.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The handler's boolean is returned to the framework as is. If it returns true, the event
        // is consumed and the rest of the gesture keeps coming to this view. If it returns false,
        // the view's own onTouchEvent runs, and if that also declines ACTION_DOWN, the rest of the
        // gesture is not delivered here.
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // Same touch wiring for the right arrow. Because all eight views share one handler, a change
    // to ptzControlOperateClick changes every direction in both orientations.
    view = Utils.findRequiredView(source, R.id.iv_ptz_control_right, "field 'iv_ptz_control_right' and method 'ptzControlOperateClick'");
    target.iv_ptz_control_right = Utils.castView(view, R.id.iv_ptz_control_right, "field 'iv_ptz_control_right'", ImageView.class);
    ivPtzControlRightViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // Top arrow, same shared touch handler.
    view = Utils.findRequiredView(source, R.id.iv_ptz_control_top, "field 'iv_ptz_control_top' and method 'ptzControlOperateClick'");
    target.iv_ptz_control_top = Utils.castView(view, R.id.iv_ptz_control_top, "field 'iv_ptz_control_top'", ImageView.class);
    ivPtzControlTopViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // Bottom arrow, the last of the four portrait direction views.
    view = Utils.findRequiredView(source, R.id.iv_ptz_control_bottom, "field 'iv_ptz_control_bottom' and method 'ptzControlOperateClick'");
    target.iv_ptz_control_bottom = Utils.castView(view, R.id.iv_ptz_control_bottom, "field 'iv_ptz_control_bottom'", ImageView.class);
    ivPtzControlBottomViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // iv_ptz_control_reset is bound with no listener, unlike the four direction views around it.
    target.iv_ptz_control_reset = Utils.findRequiredViewAsType(source, R.id.iv_ptz_control_reset, "field 'iv_ptz_control_reset'", ImageView.class);
    target.cl_zoom = Utils.findRequiredViewAsType(source, R.id.cl_zoom, "field 'cl_zoom'", ConstraintLayout.class);
    target.tx_zoom = Utils.findRequiredViewAsType(source, R.id.tx_zoom, "field 'tx_zoom'", TextView.class);
    target.fl_zoom = Utils.findRequiredViewAsType(source, R.id.fl_zoom, "field 'fl_zoom'", FrameLayout.class);
    // seebar_zoom is a VerticalSeekBar with no listener here. Zoom changes from it are not routed
    // by this binding.
    target.seebar_zoom = Utils.findRequiredViewAsType(source, R.id.seebar_zoom, "field 'seebar_zoom'", VerticalSeekBar.class);
    target.rl_preset_position = Utils.findRequiredViewAsType(source, R.id.rl_preset_position, "field 'rl_preset_position'", RelativeLayout.class);
    // presetSet and cruiseSet each have their own TextView and take no argument.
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
    // Only the frame fl_ptz_land_control calls ptzLandControl. The icon ivPtzLandControl and the
    // layout rlLandPtzContorl are bound without listeners.
    view = Utils.findRequiredView(source, R.id.fl_ptz_land_control, "field 'flPtzLandControl' and method 'ptzLandControl'");
    target.flPtzLandControl = Utils.castView(view, R.id.fl_ptz_land_control, "field 'flPtzLandControl'", FrameLayout.class);
    flPtzLandControlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ptzLandControl();
      }
    });
    target.rlLandPtzContorl = Utils.findRequiredViewAsType(source, R.id.rl_land_ptz_contorl, "field 'rlLandPtzContorl'", ConstraintLayout.class);
    target.ivPtzLandControl = Utils.findRequiredViewAsType(source, R.id.iv_ptz_land_control, "field 'ivPtzLandControl'", ImageView.class);
    // The landscape direction views use the same ptzControlOperateClick as the portrait ones. The
    // passed view p0 is what tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_left = Utils.castView(view, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left'", ImageView.class);
    ivLandPtzControlLeftViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_right = Utils.castView(view, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right'", ImageView.class);
    ivLandPtzControlRightViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_top = Utils.castView(view, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top'", ImageView.class);
    ivLandPtzControlTopViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom' and method 'ptzControlOperateClick'");
    target.iv_land_ptz_control_bottom = Utils.castView(view, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom'", ImageView.class);
    ivLandPtzControlBottomViewRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateClick(p0, p1);
      }
    });
    // cl_cloud_video is bound with no listener. Next, iv_light_switch calls the method as spelled,
    // lightSwith.
    target.cl_cloud_video = Utils.findRequiredViewAsType(source, R.id.cl_cloud_video, "field 'cl_cloud_video'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_light_switch, "field 'iv_light_switch' and method 'lightSwith'");
    target.iv_light_switch = Utils.castView(view, R.id.iv_light_switch, "field 'iv_light_switch'", ImageView.class);
    ivLightSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightSwith();
      }
    });
    target.batteryview = Utils.findRequiredViewAsType(source, R.id.batteryview, "field 'batteryview'", BatteryView.class);
    target.fl_screenshot = Utils.findRequiredViewAsType(source, R.id.fl_screenshot, "field 'fl_screenshot'", FrameLayout.class);
    // iv_screenshot is the fourth view routed to liveScreenShot. fl_screenshot, bound just before
    // it, has no listener.
    view = Utils.findRequiredView(source, R.id.iv_screenshot, "field 'iv_screenshot' and method 'liveScreenShot'");
    target.iv_screenshot = Utils.castView(view, R.id.iv_screenshot, "field 'iv_screenshot'", ImageView.class);
    ivScreenshotViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScreenShot();
      }
    });
    target.fl_privacy_mode = Utils.findRequiredViewAsType(source, R.id.fl_privacy_mode, "field 'fl_privacy_mode'", FrameLayout.class);
    target.iv_privacy_mode = Utils.findRequiredViewAsType(source, R.id.iv_privacy_mode, "field 'iv_privacy_mode'", ImageView.class);
    target.tv_open_cloud_services = Utils.findRequiredViewAsType(source, R.id.tv_open_cloud_services, "field 'tv_open_cloud_services'", TextView.class);
    // tv_open_recharge_now and tv_cloud_error, bound next, both call buyCloudStorage. With the
    // shared debounce, tapping one right after the other before the reset gives a single call.
    view = Utils.findRequiredView(source, R.id.tv_open_recharge_now, "field 'tv_open_recharge_now' and method 'buyCloudStorage'");
    target.tv_open_recharge_now = Utils.castView(view, R.id.tv_open_recharge_now, "field 'tv_open_recharge_now'", TextView.class);
    tvOpenRechargeNowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCloudStorage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_error, "field 'tv_cloud_error' and method 'buyCloudStorage'");
    target.tv_cloud_error = Utils.castView(view, R.id.tv_cloud_error, "field 'tv_cloud_error'", TextView.class);
    tvCloudErrorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCloudStorage();
      }
    });
    target.tv_no_video_time = Utils.findRequiredViewAsType(source, R.id.tv_no_video_time, "field 'tv_no_video_time'", TextView.class);
    // zoomSet opens zoom settings from tx_zoom_set. The related iv_zoom and iv_close near the end
    // call zoom and zoomSetClose, which are separate methods.
    view = Utils.findRequiredView(source, R.id.tx_zoom_set, "field 'tx_zoom_set' and method 'zoomSet'");
    target.tx_zoom_set = Utils.castView(view, R.id.tx_zoom_set, "field 'tx_zoom_set'", TextView.class);
    txZoomSetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomSet();
      }
    });
    target.constraintLayout_zoom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_zoom, "field 'constraintLayout_zoom'", ConstraintLayout.class);
    // The offline and error views bound next, along with the package-name and network-type labels,
    // are display fields with no listeners.
    target.txOffline = Utils.findRequiredViewAsType(source, R.id.tx_offline, "field 'txOffline'", TextView.class);
    target.rl_sdorcloud_offline = Utils.findRequiredViewAsType(source, R.id.rl_sdorcloud_offline, "field 'rl_sdorcloud_offline'", RelativeLayout.class);
    target.img_bg_sd_card_error = Utils.findRequiredViewAsType(source, R.id.img_bg_sd_card_error, "field 'img_bg_sd_card_error'", ImageView.class);
    target.tv_sdorcloud_content = Utils.findRequiredViewAsType(source, R.id.tv_sdorcloud_content, "field 'tv_sdorcloud_content'", TextView.class);
    target.tv_cloud_title1 = Utils.findRequiredViewAsType(source, R.id.tv_cloud_title1, "field 'tv_cloud_title1'", TextView.class);
    target.tv_cloud_title2 = Utils.findRequiredViewAsType(source, R.id.tv_cloud_title2, "field 'tv_cloud_title2'", TextView.class);
    target.tx_packageName = Utils.findRequiredViewAsType(source, R.id.tx_packageName, "field 'tx_packageName'", TextView.class);
    target.tx_cloud_packageName = Utils.findRequiredViewAsType(source, R.id.tx_cloud_packageName, "field 'tx_cloud_packageName'", TextView.class);
    target.tx_net_type = Utils.findRequiredViewAsType(source, R.id.tx_net_type, "field 'tx_net_type'", TextView.class);
    // setVolumeControl takes no argument. rl_volume and the two IndicatorSeekBars bound after it
    // get no listener here.
    view = Utils.findRequiredView(source, R.id.tx_volume_control, "field 'tx_volume_control' and method 'setVolumeControl'");
    target.tx_volume_control = Utils.castView(view, R.id.tx_volume_control, "field 'tx_volume_control'", TextView.class);
    txVolumeControlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolumeControl();
      }
    });
    target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    target.sb_radio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'sb_radio'", IndicatorSeekBar.class);
    target.tv_radio_value = Utils.findRequiredViewAsType(source, R.id.tv_radio_value, "field 'tv_radio_value'", AppCompatTextView.class);
    target.sb_speaker = Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'sb_speaker'", IndicatorSeekBar.class);
    target.tv_speaker_value = Utils.findRequiredViewAsType(source, R.id.tv_speaker_value, "field 'tv_speaker_value'", AppCompatTextView.class);
    target.img_close_volume = Utils.findRequiredViewAsType(source, R.id.img_close_volume, "field 'img_close_volume'", AppCompatImageView.class);
    // From here on, four views are bound only for their handlers. The description names just the
    // method, no target field is assigned, and the ref field is the only reference kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_sd_status, "method 'toSdStatus'");
    tvSdStatusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSdStatus();
      }
    });
    // cloudPlayFullScreen is a different method from fullScreen, which fullscreen_iv calls.
    view = Utils.findRequiredView(source, R.id.cloud_play_fullScreen, "method 'cloudPlayFullScreen'");
    cloudPlayFullScreenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cloudPlayFullScreen();
      }
    });
    // iv_zoom calls zoom. Like the other handler-only views, it is kept only in ivZoomViewRef.
    view = Utils.findRequiredView(source, R.id.iv_zoom, "method 'zoom'");
    ivZoomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoom();
      }
    });
    // iv_close calls zoomSetClose, the last listener installed. No target field is tied to this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'zoomSetClose'");
    ivCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomSetClose();
      }
    });
  }

  /**
   * May be called only once after a successful constructor. It copies the target into a local,
   * then clears the field before anything else, so a repeat or re-entrant call fails at the null
   * check instead of clearing things twice.
   */
  @Override
  public void unbind() {
    PlayerUserInterface target = this.target;
    // A second call throws IllegalStateException with this message; it does not return quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the target's references to the views, so the view tree can be
    // garbage-collected while the target object lives on. Any target code that reads one of these
    // fields after unbind gets null.
    target.returnBack = null;
    target.titleTv = null;
    target.settingIv = null;
    target.shareIv = null;
    target.titlePortraitRl = null;
    target.aliLiveTextureview = null;
    target.cardPlayerTextureView = null;
    target.txDebug = null;
    target.playerBg = null;
    target.tvMobile = null;
    target.landscapeReturnBack = null;
    target.landscapeTitleTv = null;
    target.titleLandscapeRl = null;
    target.btnConnectionStatus = null;
    target.playBtn = null;
    target.scalepanelLand = null;
    target.timeRuleViewLand = null;
    target.btPlayLandStream = null;
    target.flPlayLandStream = null;
    target.ivPlaybackFastLand = null;
    target.rlPlaybackFastLand = null;
    target.ivPlaybackLand = null;
    target.rlPlaybackLand = null;
    target.ivLandscapeAudio = null;
    target.intercomLandIv = null;
    target.flIvPortTalks = null;
    target.ivLandscapeShotscreen = null;
    target.ivLandscapeCancel = null;
    target.flPlayLandControl = null;
    target.ivLowBattery = null;
    target.clLowBattery = null;
    target.liveMonitorLayout = null;
    target.hudView = null;
    target.cameraPlayerCircleProgress = null;
    target.playCloudRestart = null;
    target.rlCloudLiveShow = null;
    target.btPlayPortraitDefinition = null;
    target.flPlayPortraitDefinition = null;
    target.ivPlaybackFast = null;
    target.rlPlaybackFast = null;
    target.ivPlayback = null;
    target.rlPlayback = null;
    target.ivPortStream = null;
    target.warningIv = null;
    target.warningFl = null;
    target.fullscreenIv = null;
    target.llSmallSetShow = null;
    target.tvCameraPlayerCheckHistory = null;
    target.ivChangePlayModel = null;
    target.rlCameraPlayerCheckHistory = null;
    target.zoomRuleView = null;
    // vZoomCover1 and vZoomCover2 are nulled like the typed fields, even though they were bound
    // without a cast.
    target.vZoomCover1 = null;
    target.vZoomCover2 = null;
    target.recordVerticalIv = null;
    target.recordVerticalIvNew = null;
    target.ivPrivavyMask = null;
    target.tvPrivavyMask = null;
    target.rlPrivavyMask = null;
    target.intercomPortIv = null;
    target.intercomPortIvNew = null;
    target.tvPortTalk = null;
    target.tvPortTalkNew = null;
    target.llPortSpeak = null;
    target.llPortSpeakNew = null;
    target.ivPortShotscreen = null;
    target.llDefaultLiveButton = null;
    target.rbSdCardVideo = null;
    target.rbSdCloudVideo = null;
    target.rgSdCloud = null;
    target.tvSdcardError = null;
    target.rlSdCardError = null;
    target.ivCloudError = null;
    target.rlCloudError = null;
    target.ivCameraPlayerCalendarLeft = null;
    target.ivCameraPlayerCalendar = null;
    target.selectedDateTv = null;
    target.ivCameraPlayerCalendarRight = null;
    target.selectedDateIv = null;
    target.tvGetMoreVideo = null;
    target.tvScanTime = null;
    target.selectDateTimeRl = null;
    target.scalePanel = null;
    target.timeRuleViewPort = null;
    target.ivVideoLive = null;
    target.tvCloudVideo = null;
    target.ivVideoPicture = null;
    target.tvCloudPicture = null;
    target.llSdcardVideoPictureShow = null;
    target.cloudVerticalIv = null;
    target.recordLayout = null;
    target.ivPortDownload = null;
    target.tvPortDownload = null;
    target.llPortDownload = null;
    target.ivPortCloudShotscreen = null;
    target.ivFavorite = null;
    target.rlFavorite = null;
    target.llDefaultCloudButton = null;
    target.llShowStorageCloudFile = null;
    target.bottomPortraitLl = null;
    target.cloudPlayerTextureView = null;
    target.rlCloudControl = null;
    target.txCloudCurrentTime = null;
    target.sbCloudProgress = null;
    target.txCloudTotalTime = null;
    target.ivCloudPlayVoice = null;
    target.flPtzControl = null;
    target.rlPtzControl = null;
    target.ivPtzControl = null;
    target.txBitRate = null;
    // aliLocalLiveView is only dereferenced, not stopped or released. Nulling the field does
    // nothing to the view itself.
    target.aliLocalLiveView = null;
    target.tx_playback_multiple = null;
    target.iv_ptz_control_left = null;
    target.iv_ptz_control_right = null;
    target.iv_ptz_control_top = null;
    target.iv_ptz_control_bottom = null;
    target.iv_ptz_control_reset = null;
    target.cl_zoom = null;
    target.tx_zoom = null;
    target.fl_zoom = null;
    target.seebar_zoom = null;
    target.rl_preset_position = null;
    target.tx_preset_point = null;
    target.tx_cruise_set = null;
    target.flPtzLandControl = null;
    target.rlLandPtzContorl = null;
    target.ivPtzLandControl = null;
    target.iv_land_ptz_control_left = null;
    target.iv_land_ptz_control_right = null;
    target.iv_land_ptz_control_top = null;
    target.iv_land_ptz_control_bottom = null;
    target.cl_cloud_video = null;
    target.iv_light_switch = null;
    target.batteryview = null;
    target.fl_screenshot = null;
    target.iv_screenshot = null;
    target.fl_privacy_mode = null;
    target.iv_privacy_mode = null;
    target.tv_open_cloud_services = null;
    target.tv_open_recharge_now = null;
    target.tv_cloud_error = null;
    target.tv_no_video_time = null;
    target.tx_zoom_set = null;
    target.constraintLayout_zoom = null;
    target.txOffline = null;
    target.rl_sdorcloud_offline = null;
    target.img_bg_sd_card_error = null;
    target.tv_sdorcloud_content = null;
    target.tv_cloud_title1 = null;
    target.tv_cloud_title2 = null;
    target.tx_packageName = null;
    target.tx_cloud_packageName = null;
    target.tx_net_type = null;
    target.tx_volume_control = null;
    target.rl_volume = null;
    target.sb_radio = null;
    target.tv_radio_value = null;
    target.sb_speaker = null;
    target.tv_speaker_value = null;
    // This is the last target field. The four handler-only views have no field, so they are
    // handled only in the listener section below.
    target.img_close_volume = null;

    // Setting each listener to null removes the view's link to the anonymous listener, which holds
    // the target. Without this, a view kept alive elsewhere would keep the target reachable and
    // could still call its handlers after unbind. The views stay clickable, because a null click
    // listener does not reset that flag.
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
    playBtnViewRef.setOnClickListener(null);
    playBtnViewRef = null;
    flPlayLandStreamViewRef.setOnClickListener(null);
    flPlayLandStreamViewRef = null;
    rlPlaybackFastLandViewRef.setOnClickListener(null);
    rlPlaybackFastLandViewRef = null;
    rlPlaybackLandViewRef.setOnClickListener(null);
    rlPlaybackLandViewRef = null;
    ivLandscapeAudioViewRef.setOnClickListener(null);
    ivLandscapeAudioViewRef = null;
    ivLandscapeShotscreenViewRef.setOnClickListener(null);
    ivLandscapeShotscreenViewRef = null;
    ivLandscapeCancelViewRef.setOnClickListener(null);
    ivLandscapeCancelViewRef = null;
    playCloudRestartViewRef.setOnClickListener(null);
    playCloudRestartViewRef = null;
    btPlayPortraitDefinitionViewRef.setOnClickListener(null);
    btPlayPortraitDefinitionViewRef = null;
    rlPlaybackFastViewRef.setOnClickListener(null);
    rlPlaybackFastViewRef = null;
    rlPlaybackViewRef.setOnClickListener(null);
    rlPlaybackViewRef = null;
    ivPortStreamViewRef.setOnClickListener(null);
    ivPortStreamViewRef = null;
    warningIvViewRef.setOnClickListener(null);
    warningIvViewRef = null;
    fullscreenIvViewRef.setOnClickListener(null);
    fullscreenIvViewRef = null;
    rlCameraPlayerCheckHistoryViewRef.setOnClickListener(null);
    rlCameraPlayerCheckHistoryViewRef = null;
    recordVerticalIvViewRef.setOnClickListener(null);
    recordVerticalIvViewRef = null;
    recordVerticalIvNewViewRef.setOnClickListener(null);
    recordVerticalIvNewViewRef = null;
    ivPortShotscreenViewRef.setOnClickListener(null);
    ivPortShotscreenViewRef = null;
    ivCameraPlayerCalendarLeftViewRef.setOnClickListener(null);
    ivCameraPlayerCalendarLeftViewRef = null;
    selectedDateTvViewRef.setOnClickListener(null);
    selectedDateTvViewRef = null;
    ivCameraPlayerCalendarRightViewRef.setOnClickListener(null);
    ivCameraPlayerCalendarRightViewRef = null;
    tvGetMoreVideoViewRef.setOnClickListener(null);
    tvGetMoreVideoViewRef = null;
    ivVideoLiveViewRef.setOnClickListener(null);
    ivVideoLiveViewRef = null;
    ivVideoPictureViewRef.setOnClickListener(null);
    ivVideoPictureViewRef = null;
    ivCloudPlayVoiceViewRef.setOnClickListener(null);
    ivCloudPlayVoiceViewRef = null;
    ivPtzControlViewRef.setOnClickListener(null);
    ivPtzControlViewRef = null;
    // Views with touch listeners must be cleared with setOnTouchListener(null).
    // setOnClickListener(null) would leave ptzControlOperateClick attached.
    ivPtzControlLeftViewRef.setOnTouchListener(null);
    ivPtzControlLeftViewRef = null;
    ivPtzControlRightViewRef.setOnTouchListener(null);
    ivPtzControlRightViewRef = null;
    ivPtzControlTopViewRef.setOnTouchListener(null);
    ivPtzControlTopViewRef = null;
    ivPtzControlBottomViewRef.setOnTouchListener(null);
    ivPtzControlBottomViewRef = null;
    txPresetPointViewRef.setOnClickListener(null);
    txPresetPointViewRef = null;
    txCruiseSetViewRef.setOnClickListener(null);
    txCruiseSetViewRef = null;
    // fl_ptz_land_control had a click listener, so it is cleared with setOnClickListener even
    // though it sits between the two groups of touch-bearing refs.
    flPtzLandControlViewRef.setOnClickListener(null);
    flPtzLandControlViewRef = null;
    ivLandPtzControlLeftViewRef.setOnTouchListener(null);
    ivLandPtzControlLeftViewRef = null;
    ivLandPtzControlRightViewRef.setOnTouchListener(null);
    ivLandPtzControlRightViewRef = null;
    ivLandPtzControlTopViewRef.setOnTouchListener(null);
    ivLandPtzControlTopViewRef = null;
    ivLandPtzControlBottomViewRef.setOnTouchListener(null);
    ivLandPtzControlBottomViewRef = null;
    ivLightSwitchViewRef.setOnClickListener(null);
    ivLightSwitchViewRef = null;
    ivScreenshotViewRef.setOnClickListener(null);
    ivScreenshotViewRef = null;
    tvOpenRechargeNowViewRef.setOnClickListener(null);
    tvOpenRechargeNowViewRef = null;
    tvCloudErrorViewRef.setOnClickListener(null);
    tvCloudErrorViewRef = null;
    txZoomSetViewRef.setOnClickListener(null);
    txZoomSetViewRef = null;
    txVolumeControlViewRef.setOnClickListener(null);
    txVolumeControlViewRef = null;
    // These four views have no target field, so clearing their listeners and refs here is their
    // only cleanup.
    tvSdStatusViewRef.setOnClickListener(null);
    tvSdStatusViewRef = null;
    cloudPlayFullScreenViewRef.setOnClickListener(null);
    cloudPlayFullScreenViewRef = null;
    ivZoomViewRef.setOnClickListener(null);
    ivZoomViewRef = null;
    // After this, every ref field and this.target are null, and the binding holds no views and no
    // target.
    ivCloseViewRef.setOnClickListener(null);
    ivCloseViewRef = null;
  }
}
