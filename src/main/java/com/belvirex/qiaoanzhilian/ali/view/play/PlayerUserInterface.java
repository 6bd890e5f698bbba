/*
 * Holds the views of the single-lens player screen in package-visible fields, which the view
 * binding fills and the PlayerInteractor reads and changes. The binding must fill the fields
 * before initView and initOutOfTrafficView run, since both add covers into liveMonitorLayout.
 * setInteractor must run before any click, since every handler calls the interactor. Each click
 * handler passes straight to one interactor method with no checks of its own. The exceptions are
 * zoomSet and zoomSetClose, which show and hide the zoom panel here.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.os.Bundle;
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

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.lib_common_ui.view.BatteryView;
import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.lib_common_ui.view.VerticalSeekBar;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.ScalePanel;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The views of the single-lens platform player (bound by PlayerUserInterface_ViewBinding) and their
 * clicks, which go to the PlayerInteractor. Fields are package-visible: the binding and the
 * interactor use them directly.
 */
public class PlayerUserInterface extends BaseUserInterface {
    /**
     * The AliZoomableTextureView fields are surfaces of the type the PlayerAdapterInterface init
     * methods take; aliLocalLiveView below is the IjkVideoViewAp that initLocalLivePlayer takes.
     */
    AliZoomableTextureView aliLiveTextureview;
    IjkVideoViewAp aliLocalLiveView;
    BatteryView batteryview;
    RelativeLayout bottomPortraitLl;
    TextView btnConnectionStatus;
    TextView btPlayLandStream;
    Button btPlayPortraitDefinition;
    CircleProgress cameraPlayerCircleProgress;
    AliZoomableTextureView cardPlayerTextureView;
    ConstraintLayout cl_cloud_video;
    ConstraintLayout cl_zoom;
    ConstraintLayout clLowBattery;
    AliZoomableTextureView cloudPlayerTextureView;
    TextView cloudVerticalIv;
    ConstraintLayout constraintLayout_zoom;
    FrameLayout fl_privacy_mode;
    FrameLayout fl_screenshot;
    FrameLayout fl_zoom;
    FrameLayout flIvPortTalks;
    RelativeLayout flPlayLandControl;
    FrameLayout flPlayLandStream;
    FrameLayout flPlayPortraitDefinition;
    FrameLayout flPtzControl;
    FrameLayout flPtzLandControl;
    ImageView fullscreenIv;
    TableLayout hudView;
    ImageView img_bg_sd_card_error;
    AppCompatImageView img_close_volume;
    ImageView intercomLandIv;
    ImageView intercomPortIv;
    ImageView intercomPortIvNew;
    ImageView iv_land_ptz_control_bottom;
    ImageView iv_land_ptz_control_left;
    ImageView iv_land_ptz_control_right;
    ImageView iv_land_ptz_control_top;
    ImageView iv_light_switch;
    ImageView iv_privacy_mode;
    ImageView iv_ptz_control_bottom;
    ImageView iv_ptz_control_left;
    ImageView iv_ptz_control_reset;
    ImageView iv_ptz_control_right;
    ImageView iv_ptz_control_top;
    ImageView iv_screenshot;
    ImageView ivCameraPlayerCalendar;
    RelativeLayout ivCameraPlayerCalendarLeft;
    RelativeLayout ivCameraPlayerCalendarRight;
    ImageView ivChangePlayModel;
    ImageView ivCloudError;
    ImageView ivCloudPlayVoice;
    ImageView ivFavorite;
    ImageView ivLandscapeAudio;
    ImageView ivLandscapeCancel;
    ImageView ivLandscapeShotscreen;
    ImageView ivLowBattery;
    ImageView ivPlayback;
    ImageView ivPlaybackFast;
    ImageView ivPlaybackFastLand;
    ImageView ivPlaybackLand;
    ImageView ivPortCloudShotscreen;
    ImageView ivPortDownload;
    ImageView ivPortShotscreen;
    ImageView ivPortStream;
    ImageView ivPrivavyMask;
    ImageView ivPtzControl;
    ImageView ivPtzLandControl;
    TextView ivVideoLive;
    ImageView ivVideoPicture;
    ImageView landscapeReturnBack;
    TextView landscapeTitleTv;
    /**
     * Parent of the covers that initView and initOutOfTrafficView add; it must be bound before
     * either runs.
     */
    RelativeLayout liveMonitorLayout;
    LinearLayout llDefaultCloudButton;
    LinearLayout llDefaultLiveButton;
    RelativeLayout llPortDownload;
    RelativeLayout llPortSpeak;
    RelativeLayout llPortSpeakNew;
    LinearLayout llSdcardVideoPictureShow;
    LinearLayout llShowStorageCloudFile;
    LinearLayout llSmallSetShow;
    ImageView playBtn;
    ImageView playCloudRestart;
    ImageView playerBg;
    RadioButton rbSdCardVideo;
    RadioButton rbSdCloudVideo;
    RelativeLayout recordLayout;
    TextView recordVerticalIv;
    TextView recordVerticalIvNew;
    ImageView returnBack;
    RadioGroup rgSdCloud;
    RelativeLayout rl_preset_position;
    RelativeLayout rl_sdorcloud_offline;
    RelativeLayout rl_volume;
    RelativeLayout rlCameraPlayerCheckHistory;
    RelativeLayout rlCloudControl;
    RelativeLayout rlCloudError;
    RelativeLayout rlCloudLiveShow;
    RelativeLayout rlFavorite;
    ConstraintLayout rlLandPtzContorl;
    FrameLayout rlPlayback;
    FrameLayout rlPlaybackFast;
    FrameLayout rlPlaybackFastLand;
    FrameLayout rlPlaybackLand;
    RelativeLayout rlPrivavyMask;
    RelativeLayout rlPtzControl;
    RelativeLayout rlSdCardError;
    IndicatorSeekBar sb_radio;
    IndicatorSeekBar sb_speaker;
    SeekBar sbCloudProgress;
    /**
     * Portrait and landscape copies of several controls exist side by side: scalePanel and
     * scalepanelLand, the two time rulers, and the two sets of PTZ arrows.
     */
    ScalePanel scalePanel;
    ScalePanel scalepanelLand;
    VerticalSeekBar seebar_zoom;
    RelativeLayout selectDateTimeRl;
    ImageView selectedDateIv;
    TextView selectedDateTv;
    ImageView settingIv;
    ImageView shareIv;
    /**
     * The two rulers plus tvScanTime match the parameters of
     * PlayerAdapterInterface.initTimeRuleView.
     */
    TimeRuleView timeRuleViewLand;
    TimeRuleView timeRuleViewPort;
    RelativeLayout titleLandscapeRl;
    ConstraintLayout titlePortraitRl;
    TextView titleTv;
    TextView tv_cloud_error;
    TextView tv_cloud_title1;
    TextView tv_cloud_title2;
    TextView tv_no_video_time;
    TextView tv_open_cloud_services;
    TextView tv_open_recharge_now;
    AppCompatTextView tv_radio_value;
    TextView tv_sdorcloud_content;
    AppCompatTextView tv_speaker_value;
    TextView tvCameraPlayerCheckHistory;
    TextView tvCloudPicture;
    TextView tvCloudVideo;
    TextView tvGetMoreVideo;
    TextView tvMobile;
    TextView tvPortDownload;
    TextView tvPortTalk;
    TextView tvPortTalkNew;
    TextView tvPrivavyMask;
    TextView tvScanTime;
    TextView tvSdcardError;
    TextView tx_cloud_packageName;
    TextView tx_cruise_set;
    TextView tx_net_type;
    TextView tx_packageName;
    TextView tx_playback_multiple;
    TextView tx_preset_point;
    TextView tx_volume_control;
    TextView tx_zoom;
    TextView tx_zoom_set;
    TextView txBitRate;
    TextView txCloudCurrentTime;
    TextView txCloudTotalTime;
    TextView txDebug;
    TextView txOffline;
    View vZoomCover1;
    View vZoomCover2;
    FrameLayout warningFl;
    ImageView warningIv;
    ZoomRuleView zoomRuleView;

    // views added in code (initView, initOutOfTrafficView) or set by the interactor
    CircleProgress mCircleProgress;
    /**
     * mCircleProgress, just above, becomes the same object as cameraPlayerCircleProgress in
     * initView, not a new view. The other fields here stay null until initView or
     * initOutOfTrafficView runs.
     */
    PlayLoadingView mPlayerLoadingView;
    RadioGroup mRadioGroup;
    OutOfTrafficView outOfTrafficView;
    PrivacyHideView privacyHideView;
    View voice_view;

    /**
     * Null until setInteractor runs; any click handler called before that throws
     * NullPointerException.
     */
    private PlayerInteractor mInteractor;

    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // The cast throws ClassCastException if any other BaseInteractor subtype is passed; the
        // activity parameter is not used.
        mInteractor = (PlayerInteractor) interactor;
    }

    /** Adds the loading and privacy covers over the picture. */
    public void initView(Activity activity, P2PCamera camera) {
        mCircleProgress = cameraPlayerCircleProgress;
        // addView appends, so both covers draw above the children already in the layout, and the
        // privacy cover, added last, draws above the loading one.
        mPlayerLoadingView = new PlayLoadingView(activity, camera);
        liveMonitorLayout.addView(mPlayerLoadingView);
        // Both covers start GONE and take no space until the interactor shows them.
        mPlayerLoadingView.setVisibility(View.GONE);
        privacyHideView = new PrivacyHideView(activity);
        liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
    }

    /** Adds the "out of data" cover; a click on it opens the data package page. */
    public void initOutOfTrafficView(Activity activity, PlayerEntity entity) {
        // Needs entity.mDeviceInfo to be non-null, here and again in the click listener. A
        // PlayerEntity built from an Intent without DEVICE_INFO fails here with
        // NullPointerException.
        outOfTrafficView = new OutOfTrafficView(activity, entity.mDeviceInfo.selfDevice());
        liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // The listener keeps the entity and reads mDeviceInfo at click time, so a later
        // setDeviceInfo is picked up without rebuilding the cover.
        outOfTrafficView.setOnClickListener(view -> {
            // The same string resource fills the second and fourth arguments.
            Bundle value = VasProvisionModelImpl.getBundle(entity.mDeviceInfo, activity.getString(R.string.language_code_550), "0",
                    activity.getString(R.string.language_code_550), entity.mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(value, activity, null);
        });
    }

    /**
     * From here on each handler is one call into the interactor, named for the view it serves, so
     * a change to what a button does belongs in the interactor.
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
     * Passes the clicked view on, so one interactor method can serve every button bound to this
     * handler and tell them apart.
     */
    void switchCharityClick(View view) {
        mInteractor.switchClarity(view);
    }

    /**
     * Also passes the view, for the same reason.
     */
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

    void playCloudRestart() {
        mInteractor.playCloudRestart();
    }

    void toAlarmMsgList() {
        mInteractor.toAlarmMsgList();
    }

    void fullScreen() {
        mInteractor.fullScreen();
    }

    void hisAndLiveClick() {
        mInteractor.historyAndLiveClick();
    }

    void aliVideo() {
        mInteractor.aliVideo();
    }

    void selectDataClick() {
        mInteractor.selectDateClick();
    }

    /**
     * reduceOneDay and addOneDay leave the date arithmetic to the interactor; nothing here touches
     * PlayerEntity.mCalendar.
     */
    void reduceOneDay() {
        mInteractor.reduceOneDay();
    }

    void addOneDay() {
        mInteractor.addOneDay();
    }

    void cloudVideoSeeMore() {
        mInteractor.onCloudVideoSeeMoreClick();
    }

    void cloudPlayVoiceSet() {
        mInteractor.cloudPlayVoiceSet();
    }

    void cloudPlayFullScreen() {
        mInteractor.cloudPlayFullScreen();
    }

    void buyCloudStorage() {
        mInteractor.buyCloudStorage();
    }

    void toSdStatus() {
        mInteractor.toSdStatus();
    }

    void ptzControlClick() {
        mInteractor.ptzControlClick();
    }

    void ptzLandControl() {
        mInteractor.ptzLandControlClick();
    }

    void zoom() {
        mInteractor.zoomClick();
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

    /**
     * These two handlers act without the interactor. GONE removes the zoom panel from the layout,
     * not only from sight.
     */
    void zoomSet() {
        constraintLayout_zoom.setVisibility(View.VISIBLE);
    }

    void zoomSetClose() {
        constraintLayout_zoom.setVisibility(View.GONE);
    }

    /** The PTZ arrows take every touch (press moves, release stops). */
    boolean ptzControlOperateClick(View view, MotionEvent event) {
        // Returning true consumes the event. Returning false on ACTION_DOWN would stop Android
        // from sending the later MOVE and UP events, so the stop on release would never reach the
        // interactor.
        mInteractor.ptzControlOperateClick(view, event);
        return true;
    }
}
