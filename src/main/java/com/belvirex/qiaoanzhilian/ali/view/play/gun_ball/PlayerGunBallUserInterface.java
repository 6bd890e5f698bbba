/*
 * Holds the two-lens player's views in package-visible fields that the view binding fills and the
 * PlayerGunBallInteractor reads and changes. Each picture comes as a pair, a main surface and a
 * ball surface, for live and for SD-card playback. Two BallWindowLayout fields serve as the
 * movable small windows. The binding must run before initView and initOutOfTrafficView, which add
 * hidden loading, privacy and out-of-data covers into liveMonitorLayout. setInteractor must run
 * before any click, because every handler here is a single unchecked call into the interactor.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.os.Bundle;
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

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The views of the two-lens (gun and ball) platform players, live and SD-card playback (bound by
 * PlayerGunBallUserInterface_ViewBinding), and their clicks, which go to the PlayerGunBallInteractor.
 * Fields are package-visible: the binding and the interactor use them directly.
 */
public class PlayerGunBallUserInterface extends BaseUserInterface {
    /**
     * Live pair: the ball surface and the main surface, both of the type
     * PlayerAdapterInterface.initLivePlayer takes.
     */
    AliZoomableTextureView aliLiveBallTextureview;
    AliZoomableTextureView aliLiveTextureview;
    TextView btnConnectionStatus;
    TextView btPlayLandStream;
    Button btPlayPortraitDefinition;
    CircleProgress cameraPlayerCircleProgress;
    /**
     * SD-card playback pair, of the type initVodPlayer takes.
     */
    AliZoomableTextureView cardBallPlayerTextureView;
    AliZoomableTextureView cardPlayerTextureView;
    /**
     * BallWindowLayout intercepts every touch, so views inside these holders get none; a tap
     * reaches code only through the listener set with setOnChildClickListener.
     */
    BallWindowLayout config_cardplayer_ball;
    BallWindowLayout config_live_ball;
    FrameLayout fl_privacy_mode;
    FrameLayout fl_zoom;
    FrameLayout flIvPortTalks;
    RelativeLayout flPlayLandControl;
    FrameLayout flPlayLandStream;
    FrameLayout flPlayPortraitDefinition;
    FrameLayout flPtzLandControl;
    ImageView fullscreenIv;
    ImageView img_ball_bg;
    ImageView img_card_fenestrule_hide1;
    AppCompatImageView img_close_volume;
    ImageView img_fenestrule;
    ImageView img_fenestrule_hide1;
    ImageView img_gun_bg;
    ImageView intercomLandIv;
    ImageView intercomPortIvNew;
    ImageView iv_land_ptz_control_bottom;
    ImageView iv_land_ptz_control_left;
    ImageView iv_land_ptz_control_right;
    ImageView iv_land_ptz_control_top;
    ImageView iv_privacy_mode;
    ImageView iv_screenshot;
    RelativeLayout ivCameraPlayerCalendarLeft;
    RelativeLayout ivCameraPlayerCalendarRight;
    ImageView ivLandscapeAudio;
    ImageView ivLandscapeShotscreen;
    ImageView ivPlayback;
    ImageView ivPlaybackFast;
    ImageView ivPlaybackFastLand;
    ImageView ivPlaybackLand;
    ImageView ivPortStream;
    ImageView ivPtzLandControl;
    TextView landscapeTitleTv;
    LinearLayout li_sd_card_is_not_detected_or_abnormal;
    /**
     * Parent of the covers added in initView and initOutOfTrafficView.
     */
    RelativeLayout liveMonitorLayout;
    RelativeLayout llPortSpeakNew;
    LinearLayout llSmallSetShow;
    ImageView playBtn;
    TextView recordVerticalIvNew;
    RelativeLayout rl_AliLiveBall;
    RelativeLayout rl_ball_ptz_control;
    RelativeLayout rl_camera_play;
    RelativeLayout rl_CardBall;
    RelativeLayout rl_playback_type;
    RelativeLayout rl_preset_position;
    RelativeLayout rl_ptz_icon;
    RelativeLayout rl_sd_card_record;
    RelativeLayout rl_volume;
    ConstraintLayout rlLandPtzContorl;
    FrameLayout rlPlayback;
    FrameLayout rlPlaybackFast;
    FrameLayout rlPlaybackFastLand;
    FrameLayout rlPlaybackLand;
    IndicatorSeekBar sb_radio;
    IndicatorSeekBar sb_speaker;
    TextView selectedDateTv;
    ImageView settingIv;
    ImageView shareIv;
    TimeRuleView timeRuleViewLand;
    TimeRuleView timeRuleViewPort;
    RelativeLayout titleLandscapeRl;
    ConstraintLayout titlePortraitRl;
    TextView titleTv;
    TextView tv_no_video_time;
    TextView tv_playback_type;
    AppCompatTextView tv_radio_value;
    AppCompatTextView tv_speaker_value;
    TextView tvPortTalkNew;
    TextView tvScanTime;
    TextView tx_cruise_set;
    TextView tx_packageName;
    TextView tx_playback_multiple;
    TextView tx_preset_point;
    TextView tx_volume_control;
    TextView txBitRate;
    TextView txOffline;
    View view_line;
    View view_line_hor;

    // views added in code (initView, initOutOfTrafficView)
    CircleProgress mCircleProgress;
    /**
     * mCircleProgress, just above, is the same object as cameraPlayerCircleProgress once initView
     * has run; the fields here stay null until initView or initOutOfTrafficView runs.
     */
    PlayLoadingView mPlayerLoadingView;
    OutOfTrafficView outOfTrafficView;
    PrivacyHideView privacyHideView;
    View voice_view;

    /**
     * Null until setInteractor runs; handlers called earlier throw NullPointerException.
     */
    private PlayerGunBallInteractor mInteractor;

    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // Throws ClassCastException for any other interactor type; the activity parameter is
        // unused.
        mInteractor = (PlayerGunBallInteractor) interactor;
    }

    /** Adds the loading and privacy covers over the picture. */
    public void initView(Activity activity, P2PCamera camera) {
        mCircleProgress = cameraPlayerCircleProgress;
        mPlayerLoadingView = new PlayLoadingView(activity, camera);
        // Added after the bound children, so the covers draw on top; privacyHideView, added last,
        // lies above the loading view.
        liveMonitorLayout.addView(mPlayerLoadingView);
        // Both covers stay hidden until the interactor shows them.
        mPlayerLoadingView.setVisibility(View.GONE);
        privacyHideView = new PrivacyHideView(activity);
        liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
    }

    /** Adds the "out of data" cover; a click on it opens the data package page. */
    public void initOutOfTrafficView(Activity activity, PlayerEntity entity) {
        // Requires entity.mDeviceInfo to be non-null, both here and when the cover is clicked.
        outOfTrafficView = new OutOfTrafficView(activity, entity.mDeviceInfo.selfDevice());
        liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // Reads entity.mDeviceInfo at click time, so a later setDeviceInfo on the entity is used.
        outOfTrafficView.setOnClickListener(view -> {
            Bundle value = VasProvisionModelImpl.getBundle(entity.mDeviceInfo, activity.getString(R.string.language_code_550), "0",
                    activity.getString(R.string.language_code_550), entity.mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(value, activity, null);
        });
    }

    /**
     * Each handler from here forwards to one PlayerGunBallInteractor method, so what a button does
     * is decided there.
     */
    void returnBack() {
        mInteractor.returnBackClick();
    }

    void toTitleClick() {
        mInteractor.toTitleActivity();
    }

    void toSettingClick() {
        mInteractor.toSetting();
    }

    void toShareClick() {
        mInteractor.toShareActivity();
    }

    void exitFullScreen() {
        mInteractor.exitFullScreen();
    }

    void playBtn() {
        mInteractor.startPlayClick();
    }

    /**
     * The clicked view is passed on so the interactor can tell apart the buttons sharing this
     * handler.
     */
    void switchCharityClick(View view) {
        mInteractor.switchClarity(view);
    }

    void playBackFast(View view) {
        mInteractor.playBackFast(view);
    }

    void playbackPause() {
        mInteractor.playBackPauseContinue();
    }

    void soundVolumeClick() {
        mInteractor.soundVolumeClick();
    }

    void liveScreenShot() {
        mInteractor.aliLiveScreenshot();
    }

    void toAlarmMsgList() {
        mInteractor.toAlarmMsgList();
    }

    void fullScreen() {
        mInteractor.fullScreen();
    }

    void aliVideo() {
        mInteractor.aliVideo();
    }

    void reduceOneDay() {
        mInteractor.reduceOneDay();
    }

    void selectDataClick() {
        mInteractor.selectDateClick();
    }

    void addOneDay() {
        mInteractor.addOneDay();
    }

    void ptzControlClick() {
        mInteractor.ptzControlClick();
    }

    void ptzLandControl() {
        mInteractor.ptzLandControlClick();
    }

    void presetSet() {
        mInteractor.presetSet();
    }

    void cruiseSet() {
        mInteractor.cruiseSet();
    }

    void lightSwith() {
        mInteractor.lightSwithClick();
    }

    void setVolumeControl() {
        mInteractor.setVolumeState();
    }

    void toSdStatus() {
        mInteractor.toSdStatus();
    }

    void zoom() {
        mInteractor.zoomClick();
    }

    /**
     * This handler and the next two have no counterpart in PlayerUserInterface. They cover SD-card
     * playback, the ball lens's PTZ panel and the playback type choice.
     */
    void toSdPlayback() {
        mInteractor.toSdPlayback();
    }

    void ballPtzClick() {
        mInteractor.showBallPtzControl();
    }

    void playbackTypeClick() {
        mInteractor.BottomDialog();
    }

    /** The PTZ arrows take every touch (press moves, release stops). */
    boolean ptzControlOperateClick(View view, MotionEvent event) {
        // Returning true keeps ACTION_MOVE and ACTION_UP coming to this listener after
        // ACTION_DOWN; returning false would lose the release that stops the motion.
        mInteractor.ptzControlOperateClick(view, event);
        return true;
    }
}
