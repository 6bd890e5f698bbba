/*
 * Drives a camera screen that shows one main video view and two secondary "gun" views, both for
 * live streaming and for card playback. All playback goes through one PlayerAdapterNew, which
 * reports state changes back through the callback interfaces this activity implements. onCreate
 * builds a PlayerEntity from the intent, and initPlayers then starts live play, registers the
 * channel message listener and starts the flow-package, SD-card and preset queries. Two values
 * pick which views snapshots, recordings, taps and orientation layouts act on: isShowFullScreen (0
 * split, 1 main view alone, 2 first gun view, 3 second gun view) and the static
 * PlayerAdapterNew.mCurrentPlayType (1 live, 2 playback). onPause and onDestroy stop recording,
 * live play and talk and remove the listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import android.widget.RelativeLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import java.util.TimerTask;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.belvirex.basic.util.StatusBarUtil;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import android.view.animation.TranslateAnimation;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qw.curtain.lib.Curtain;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.io.Serializable;
import android.app.Dialog;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

/**
 * Player screen of the gun/ball camera, covering playback, presets, volume,
 * talk and snapshot handling.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    /**
     * Data-binding object for the layout. Its bound variables (liveEnable, isOpenSound, intercom,
     * fullScreen, ptzShow and others) also serve as UI state that methods read back:
     * soundVolumeClick decides whether to mute from getIsOpenSound, and isCanScreenChanged returns
     * getLiveEnable.
     */
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    /**
     * Set to this in onCreate; runOnUiThread, dialogs and startActivity calls all go through it.
     */
    private Activity mActivity;

    /**
     * 15 * 60 * 1000 = 900,000 ms, the same span onPlayBackFirstFrame writes out as a literal when
     * it arms stopRemoveRunnable.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;

    /**
     * Static, so every instance of this screen shares it. initData and onResume reset it to false.
     * While it is true, initLivePlayer passes true as the last argument, toTitleActivity refuses
     * to open the device dropdown, and the SD status-3 prompt is skipped.
     */
    public static boolean isShowSdPlayback = false;
    /**
     * Overlays that initData creates and adds to liveMonitorLayout. Because they are added after
     * the texture views, they draw above the video.
     */
    public PlayLoadingView mPlayerLoadingView;
    public PrivacyHideView privacyHideView;
    public OutOfTrafficView outOfTrafficView ;
    public AudioManager audioManager;
    protected StatusManager mStatusManager;
    /**
     * Per-screen state built from the launching intent. It holds the current device info and the
     * recording, intercom and countdown flags. Device switches, onActivityResult and
     * getAliDeviceProperties replace its mDeviceInfo.
     */
    private PlayerEntity mEntity;


    /**
     * Counts DeviceTimeZoneChange events. Only the event that finds it at 0 triggers a property
     * refresh, and nothing in this class sets it back, so later events in the same activity are
     * ignored.
     */
    private int DeviceTimeZoneChangeCount = 0;
    private String currentUid;
    /**
     * Music-stream volume saved in local mode before initData mutes the stream. restoreVolume and
     * the local branch of soundVolumeClick write it back.
     */
    private int currentVolume;
    /**
     * Device microphone (ai) and speaker (ao) levels as percentages. setCameraPickVolume always
     * sends both, so when one seek bar moves, the other value must already hold the device's
     * current level; getDeviceVolume and CameraSpeakerPickupVolume property messages keep them
     * current.
     */
    private int aiVolume;
    private int aoVolume;

    /**
     * Recording-time thread created by createTimer for each recording and stopped and joined in
     * stopVideoUI. It is given mLocalHandler, whose case 518 reads a recordTime/showStr bundle to
     * update the label.
     */
    private ThreadTimer mThreadShowRecordTime;

    WhistlingNoiseDialog whistlingNoiseDialog;
    SpeakDialog speakDialog;
    ToastLikeWindow toastLikeWindow;

    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    /**
     * Set by the first playback frame so that the 15-minute stopRemoveRunnable is armed once per
     * play session. stopRemoveRunnable clears it, so the next first frame arms the timer again.
     */
    private boolean isPLaying = false;

    /**
     * SD-card state from getSdCardCallBack and getSdCardCallBack1: ready, not detected, or
     * neither.
     */
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private PtzCalibrateHelper mPtzCalibrateHelper;


    /**
     * Request codes for the permission checks. onRequestPermissionsResult switches on the literals
     * 100, 101 and 102, which match these three fields.
     */
    private final int capturePermissionInt = 100;


    private final int videoPermissionInt = 101;

    private final int presetPermissionInt = 102;

    /**
     * Index of the current device inside switchNewDeviceInfo. It is passed to MyAdapter as the
     * selected row and updated when another device is picked.
     */
    private int itemCount;
    /**
     * Height of the main video view at 16:9 of the screen width. A 1080 px wide screen gives 607
     * px; each gun row is 0.83 of that (503 px), so the split layout is 607 + 503 = 1110 px tall.
     */
    private int playerHeight;

    /**
     * Single adapter over the live, playback, intercom, PTZ, preset and recording calls; every
     * player action on this screen goes through it.
     */
    private PlayerAdapterNew mAdapter;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private Intent newIntent;

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private ScheduledExecutorService scheduledExecutor;
    /**
     * True for devices whose talk is simplex. Such devices talk only while the button is held,
     * through voiceIntercomTouchListener; other devices toggle talk by tapping, through
     * handleInterComClick.
     */
    private Boolean isTalkSimplex = false;

    /**
     * Height given to the preset popup. The default of 1000 stays until the titleInclude.post in
     * initData measures the free space below the player.
     */
    private int presetHeight = 1000;

    MyAdapter myAdapter;
    SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private PresetPositionViewPop positionViewPop;


    /**
     * Set once a preset list arrives, so presetClick does not fetch it again.
     */
    boolean isGetPresetPosition = false;
    /**
     * Presets shown in the popup and passed to CruiseSetActivity. The add paths cap it at 6
     * entries, and the preset callbacks update it in place so the popup, which holds this same
     * list, only needs notifyDataSetChanged.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();


     /**
      * True while the device dropdown is open. Each call to toTitleActivity flips it.
      */
     private boolean isPullDown = false;
     /**
      * Devices the dropdown can switch to, filled in initData from the main device list.
      */
     List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
     /**
      * Passed into initLivePlayer. It turns true once the user switches to another device from the
      * dropdown.
      */
     boolean isSwitchingChannel = false;
     /**
      * Which view fills the player area: 0 split, 1 main only, 2 first gun, 3 second gun. Double
      * taps set it; returnBackUi and portrait initZoomableTextHeight reset it to 0.
      */
     public int isShowFullScreen = 0;
     /**
      * Set by exitFullScreen and cleared by onConfigurationChanged. If it is still true 400 ms
      * after exitFullScreen, the orientation is locked to portrait.
      */
     public boolean clickCancelFullScreen =  false;
     /**
      * True when, in landscape, changeWindows has made the main view the small draggable box and a
      * gun view fills the screen. Returning to portrait resets it.
      */
     private boolean showCameraIsGun = false;

    /**
     * Runs on the main thread, because the field is initialised during activity construction. Case
     * 0x01 rebuilds players after a device switch; case 0x02 refreshes device properties.
     */
    private Handler handler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the dropdown 1000 ms after the old device is released. It restores the
                // portrait layout, takes the new device's stream quality and re-runs the player
                // setup.
                case 0x01:
                    showLandPortUI(true);
                    mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    initPlayers();
                    // If the new device's 4G data has run out, the out-of-traffic overlay is shown
                    // and live play is not started.
                    if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                        outOfTrafficView.setVisibility(View.GONE);
                        initLivePlayer();
                        mAdapter.startLivePlay();
                    } else {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }

                    LogUtil.e(TAG,"mAdapter.mCurrentPlayType："+PlayerAdapterNew.mCurrentPlayType);

                    break;
                // Sent after the first DeviceTimeZoneChange event so that the new time-zone state
                // is loaded by re-reading the device properties.
                case 0x02:
                    LogUtil.e(TAG,"阿里--0x02");
                    getAliDeviceProperties(mEntity.mDeviceInfo);

                    break;

            }
        }
    };



    /**
     * Takes the gun-view snapshots 300 ms after aliLiveScreenshot handles the main view. Mode 2
     * saves only the first gun view; mode 3 posts gun2SnaoshortRunnable; mode 0 saves the first
     * gun view and then posts gun2SnaoshortRunnable, so in split mode the three images are taken
     * about 0, 300 and 600 ms after the tap.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            // Which resolution path handles the file depends on the device: the 5-megapixel
            // variant is checked first, then the 3-megapixel one, and otherwise the original
            // capture path is used. The index 1 marks the first gun view.
            if(isShowFullScreen == 2){
                String gunTempPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunTempPath);
                // The target file is created first so that snapshot2 writes into an existing path.
                OtherUtil.createNewFile(file.getAbsolutePath());
                if(mAdapter.snapshot2(gunTempPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if(DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            }else if(isShowFullScreen == 3){
                mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
            }else if(isShowFullScreen == 0){
                String gunTempPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunTempPath);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if(mAdapter.snapshot2(gunTempPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if(DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
                // Chains the second gun snapshot 300 ms after the first, so that both gun images
                // are taken in mode 0.
                mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
            }


        }
    };

    /**
     * Saves the second gun view to the gun2 snapshot path and passes index 2 to the resolution
     * helper, using the same 5M/3M/original selection as the first gun view.
     */
    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String gun2TempPath = SnapshotHelper.getGun2SnapshotPath();
            File file2 = new File(gun2TempPath);
            OtherUtil.createNewFile(file2.getAbsolutePath());
            if(mAdapter.snapshot2(gun2TempPath) == LVPlayerCode.LV_PLAYER_SUCCESS){
                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, file2.getAbsolutePath(), 2, true);
                } else if(DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){
                    SnapshotHelper.modifyPictureResolution60(mActivity, file2.getAbsolutePath(), 2, true);
                }else {
                    SnapshotHelper.originalImageCapture60(mActivity, file2.getAbsolutePath(), 2, true);
                }
            }
        }
    };


    /**
     * 录屏相关
     */
    public String videoPath = "";
    /**
     * Output files for the current recording: videoPath for the main stream and gunBallVideoPath
     * for the ball stream. The ball name adds 2 to the millisecond timestamp so that the two names
     * differ, for example 1000.mp4 and 1002.mp4.
     */
    public String gunBallVideoPath = "";
    /**
     * Kept so fullScreen can dismiss the add dialog and so that a second add or rename dialog is
     * not opened while one is showing.
     */
    PresetDialog addPresetDialog;
    PresetDialog modifyPresetNameDialog;

    /**
     * 对话框关闭时清除录屏 timer runnable
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Cancelling the waiting dialog that aliVodVideoRecord shows also stops the
            // recordRunnable polling, so the timer is not started for a recording the user left.
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    /**
     * 录屏计时器
     * 已录制内容时长大于 0 后启动录屏计时，否则每秒重新检查
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs at once and then every second. Each pass closes the waiting dialog; once the
            // adapter reports a recorded duration above 0, message 512 starts the on-screen record
            // timer, otherwise the check is posted again after 1000 ms.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mAdapter.getCurrentRecordingContentDuration() > 0) {
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Time of the last intercom error. interComClick ignores taps for 8000 ms after it.
     */
    long lastInterComStartErrorTime;
    /**
     * Time of the last push-to-talk release. A new press within 1000 ms is rejected with a toast.
     */
    long lastUpTime;

    /**
     * Intercom events from the adapter, registered by initInterComV2. Start and end update
     * mIsInterComing and the talk button and re-enable the button that handleInterComClick
     * disabled while the request was pending.
     */
    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            LogUtil.e(TAG, "onRecorderStart");
            mEntity.mIsInterComing = true;
            updateInterComUI();
            enableInterComBtn(true);
        }

        @Override
        public void onRecorderVolume(int i) { }

        @Override
        public void onRecorderEnd() {
            LogUtil.e(TAG, "onRecorderEnd");
            mEntity.mIsInterComing = false;
            updateInterComUI();
            enableInterComBtn(true);

        }

        @Override
        public void onTalkReady() { }

        @Override
        public void onError(LVLiveIntercomError lvLiveInterComError) {
            // Records the failure time for the 8-second lockout in interComClick, shows an error
            // toast and redraws the button.
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.language_code_61);
            updateInterComUI();
        }
    };

    boolean isStartSpeak = false;

    /**
     * Push-to-talk for simplex devices. For other devices it returns false, so the view's click
     * listener (interComClick) handles the tap instead.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if(!isTalkSimplex){
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(System.currentTimeMillis() - lastUpTime <= 1000){
                    ToastUtil.showShort(R.string.language_code_2682);
                    return true;
                }
                // While talking, the current music volume is saved in mEntity.currentVolume and
                // the stream is set to 0; ACTION_UP writes the saved value back.
                if(hasRecordAudioPermission(getString(R.string.language_code_2412),getString(R.string.language_code_2419),getString(R.string.language_code_2412))) {

                if (audioManager != null) {
                    mEntity.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                isStartSpeak = true;
                // Starts the adapter's intercom only if it is not already running, so repeated
                // presses do not issue a second start.
                if (!mEntity.mIsInterComing) {
                    mAdapter.interCommStart();
                }
                showSpeakDialog();
                binding.setIntercom(true);
                updateInterComUI();
              }
                // Returns true even when the audio permission is missing, so the press is consumed
                // and no click is delivered.
                return true;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // On release the talk dialog is closed and the saved music volume is restored,
                // whether or not the talk had started.
                if(speakDialog != null){
                    if(speakDialog.isShowing()){
                        speakDialog.dismiss();
                    }
                }
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                // isStartSpeak is set only when the press actually started talking, so
                // interCommStop and the lastUpTime stamp apply only to such a press.
                if (isStartSpeak) {
                    isStartSpeak = false;
                    lastUpTime = System.currentTimeMillis();
                    mAdapter.interCommStop();
                }
                binding.setIntercom(false);
                updateInterComUI();
            }
            return true;
        }
    };

    /**
     * Latest live timestamp from onLiveTimeStamp, treated as seconds. The setGun2Time timer shows
     * it every second and clears the label when it is not positive.
     */
    public long gun2time =0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {

            // The string round-trip leaves gun2time * 1000 as the milliseconds value; for example,
            // 60 becomes 60,000 ms before sdf formats it.
            String time = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            // In live mode the time goes to the live gun label, otherwise to the card-playback gun
            // label.
            if(PlayerAdapterNew.mCurrentPlayType==1){
                binding.tvGun2Time.setText(time);
            }else{
                binding.tvCardPlayerGun2Time.setText(time);
            }
        }
    };

    /**
     * The one-second java.util.Timer started by setGun2Time. It is cancelled before it is
     * re-created and in onDestroy.
     */
    private Timer timer;

    /**
     * Set by onPlayBackEnd and cleared when playback becomes ready. While it is set, a STATE_ENDED
     * report does not toggle playback recording again.
     */
    boolean isPlayBackEnd = false;
    boolean isGetMainHead = false;
    /**
     * Posted 2 s after local live or playback readiness. It hides the five placeholder images,
     * shows the quality switch only for live play, and prepares the main snapshot file when the SD
     * card is valid and storage permission is granted.
     */
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();
                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);
                    binding.imgCardGun1Bg.setVisibility(View.GONE);
                    binding.imgCardGun2Bg.setVisibility(View.GONE);
                    // Quality can be changed only during live play, so playback hides the switch.
                    if(mAdapter.isLive()){
                        setDefinitionSwitchVisible(true);
                    }else {
                        setDefinitionSwitchVisible(false);
                    }

                    if(!isGetMainHead && SDCardUtil.isSDCardValid() && hasWriteExternalStoragePermission(getString(R.string.language_code_2411),getString(R.string.language_code_2416),getString(R.string.language_code_2411), capturePermissionInt)){

                            OtherUtil.createNewFile(PathConfig.getMainSnapshotPath(mEntity.mDeviceInfo.getUId()));


                    }

                }
            });
        }
    };


    /**
     * Pattern ".0" keeps one decimal and no required integer digit: 1.04 gives "1.0", 2.5 gives
     * "2.5" and 0.5 gives ".5".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * Zoom label for the main live view; cardPlayerTextureView shares this listener. Each change
     * shows "X" plus the scale and cancels any pending hide. A hide is queued 4 s later only when
     * the scale formats back to "1.0", so a zoomed view keeps its label.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvRate1.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(123,4000);
                }
            }
        }
    };

    /**
     * Same logic for the first live gun view, with label tvRate2 and hide message 124.
     */
    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvRate2.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(124,4000);
                }
            }
        }
    };

    /**
     * Same logic for the second live gun view, with label tvRate3 and hide message 125.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvRate3.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(125,4000);
                }
            }
        }
    };

    /**
     * Same logic for the first card-playback gun view, with label tvCardRate2 and hide message
     * 126.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvCardRate2.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvCardRate2.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(126,4000);
                }
            }
        }
    };

    /**
     * Same logic for the second card-playback gun view, with label tvCardRate3 and hide message
     * 127.
     */
    MoniterScaleChangeListener moniterScaleChangeListener4 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvCardRate3.setVisibility(View.VISIBLE);
            String result = decimalFormat.format(scale);
            binding.tvCardRate3.setText("X"+result);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(127);
                if(result.equals("1.0")){
                    mLocalHandler.sendEmptyMessageDelayed(127,4000);
                }
            }
        }
    };


    /**
     * Armed by startLivingCountDown 25 s after live play is requested.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "abc, 直播超时，停止播放，断开连接");
            // Clears the live countdown flag and shows the idle UI once the live timeout elapses.
            mEntity.mLivingCountingDown = false;
            setupIdleUI();
        }
    };


    private boolean FIRST_PTZ_CONTROL_TOP = false;

    /**
     * Main-thread handler holding the activity through a weak reference. Codes: 512 start the
     * record timer, 518 update the record time, 513 hide the control bar, 516 guide, 123–127 hide
     * zoom labels, 501–504 PTZ left, right, up and down.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:
                    createTimer();
                    break;
                case 518:
                    Bundle recordData = msg.getData();
                    long recordTime = recordData.getLong("recordTime");
                    String showStr = recordData.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // recordTime must reach 1500 before the record button is enabled again, so a
                    // new recording cannot be stopped immediately.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
                case 513: //自动隐藏控制条
                    hideVideoControlBar();
                    break;
                case 516:
                    guardCtrlDialog();
                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 126:
                    binding.tvCardRate2.setText("");
                    binding.tvCardRate2.setVisibility(View.GONE);
                    break;
                case 127:
                    binding.tvCardRate3.setText("");
                    binding.tvCardRate3.setVisibility(View.GONE);
                    break;
                //控制上下左右
                case 501:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                    }
                    break;
                // Right: the mirror of case 501, sending LEFT when the device is flipped.
                case 502:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                            }
                        } else {

                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {

                        LogUtil.e(TAG, "mEntity.mDeviceInfo.getFlipMirror():" + mEntity.mDeviceInfo.getFlipMirror());

                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                    }
                    break;
                // Up: sends DOWN instead when the device supports flip and getFlipMirror is
                // non-zero.
                case 503:

                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                    } else {
                        LogUtil.e(TAG, "mEntity.mDeviceInfo.getFlipMirror()" + mEntity.mDeviceInfo.getFlipMirror());
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        }
                    }
                    break;
                // Down: sends UP instead when the device supports flip and getFlipMirror is
                // non-zero.
                case 504:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            }else{
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo)) {
                            if(mEntity.mDeviceInfo.getFlipMirror() != 0){
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            }else{
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            }
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        }
                    }
                    break;
            }
        }
    };


    boolean isQueryRecordList = false;

    /**
     * Device push messages, registered in initPlayers and removed in onDestroy. The work is moved
     * to the UI thread because it touches views and the waiting dialog.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {

        @Override
        public void onCommand(String topic, String message) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if("/thing/properties".equals(topic)){
                        //设备属性主题
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");
                        if(jsonObject != null){


                            // A pushed StreamVideoQuality updates the entity, the device info, the
                            // stored preference and the quality label. For cloud devices this is
                            // the only path that updates the label after setCameraQuality.
                            JSONObject streamVideoQualityJsonObject = (JSONObject) jsonObject.get("StreamVideoQuality");

                            if(streamVideoQualityJsonObject != null){
                                mEntity.mPreviewDefinition = (int) streamVideoQualityJsonObject.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((int) streamVideoQualityJsonObject.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                getVideoQualitySwitch(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest","StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }

                            // A LightAttr push closes the waiting dialog that lightSwithClick
                            // opened and stores the reported WhiteLightOn value.
                            if(jsonObject.containsKey("LightAttr")){
                                JSONObject lightjsonObject = (JSONObject) jsonObject.get("LightAttr");
                                if(lightjsonObject != null){
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject value = (JSONObject) lightjsonObject.get("value");
                                    int whiteLightOn = (int) value.get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                }
                            }
                            // CameraSpeakerPickupVolume carries a JSON string that is parsed a
                            // second time to get ao_volume and ai_volume. This push also closes
                            // the waiting dialog opened by setCameraPickVolume.
                            if (jsonObject.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData data = JSON.parseObject(message,IPCMessageData.class);
                                Map<String, Object> mapJson = JSON.parseObject(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                int ao_volume = (int) mapJson.get("ao_volume");
                                int ai_volume = (int) mapJson.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);
                                aiVolume = ai_volume;
                                aoVolume = ao_volume;
                                if (mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume() != null) {
                                    mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }
                        }

                    }else if("/thing/events".equals(topic)){
                        //事件
                        try {
                            JSONObject jsonObject = JSON.parseObject(message);
                            String identifier = jsonObject.getString("identifier");
                            // Only the first time-zone change event is acted on, through handler
                            // message 0x02. A parse failure is logged and ignored.
                            if("DeviceTimeZoneChange".equals(identifier)){
                                //修改夏令时区
                                LogUtil.e(TAG,"修改夏令时区--DeviceTimeZoneChange");
                                if(DeviceTimeZoneChangeCount == 0){
                                    DeviceTimeZoneChangeCount = DeviceTimeZoneChangeCount + 1;

                                    Message message2 = new Message();
                                    message2.what = 0x02;
                                    handler.sendMessageDelayed(message2,0);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    };


    /**
     * Counts flow-package queries. It is passed to queryFlowPkg with each periodic request.
     */
    private int times = 0;
    /**
     * Periodic data-plan check started by queryFlowPkg, repeated every 600,000 ms (10 minutes)
     * while a carrier branch matches. "CT" devices are queried when the left usage is not "0.0";
     * the other branch queries when it is not "0". Both branches also need network type "2". A
     * device matching neither branch stops rescheduling.
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType()) && !"0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        times++;
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID(),times);
                    }
                    mLocalHandler.postDelayed(this,600000);
                }else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType()) && !"0.0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                    mLocalHandler.postDelayed(this,600000);
                }
            }
        }
    };

    /**
     * Set by fullScreen and cleared by exitFullScreen. hideVideoControlBar uses it to re-enable
     * dragging of the small window, and the record toast uses it to decide whether back finishes
     * the activity.
     */
    public boolean isFullScreen = false;


    /**
     * Actions from the preset popup.
     */
    PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {

        @Override
        public void close() {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            positionViewPop.dismiss();
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> presetPositionList) {

            // At most 6 presets. The add path snapshots the live image into a temporary file and
            // shows it in the name dialog; addPresetSuccess later renames that file to the
            // preset's own path.
            if (AliGunBallCameraPlayerNewThreeActivity.this.presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.language_code_1062);
                return;
            }
            String snapPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
            File file = new File(snapPath);
            if (file.exists()) {
                file.delete();
            }
            OtherUtil.createNewFile(snapPath);
            presetSnapshot(snapPath);
            showAddPresetDialog(snapPath);
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> presetPositions) {
            // When cruise is on in cruise_model 2, at least two presets must remain. For example,
            // with 3 presets, deleting 2 leaves 1 and is refused.
            if (mEntity.mDeviceInfo.getCruise_switch() == 1) {
                if (mEntity.mDeviceInfo.getCruise_model() == 2) {//单点巡航下，该值为2，预置位不能少于2个
                    if ((presetPositionList.size() - presetPositions.size()) < 2) {
                        ToastUtil.showShort(R.string.language_code_1059);
                        return;
                    }
                }
            }
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
            mAdapter.deletePresetPosition(mEntity.mDeviceInfo.getUId(), getPresetPositionIds(presetPositions));
        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            mAdapter.seePresetPosition(mEntity.mDeviceInfo.getUId(), presetPositionBean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };

    /**
     * Fires 15 minutes after the first playback frame. Devices that support it stop live play and
     * show a dialog whose OK button restarts play through startPlayClick. isPLaying is cleared so
     * that the restarted session re-arms the timer.
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if(DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)){
                mAdapter.stopLivePlay();
                isPLaying = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog unattendedDialog = new UnattendedDialog(mActivity);
                        unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        unattendedDialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };

    /**
     * True while the small secondary window is visible. toFenestrule flips it and portrait
     * orientation resets it to true.
     */
    private boolean isFenestruleStatus = true;



    public AliGunBallCameraPlayerNewThreeActivity() {
    }



    /**
     * Order matters: initData needs the binding created here, and showPlayerDefaultBg and
     * initPlayers need the entity and adapter that initData creates. The calibrate helper is added
     * as a lifecycle observer so it follows this activity's lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.keepScreenOn(this);
        binding = (ActivityGunBallCameraPlayerAliNewThreeBinding) DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_ali_new_three);
        LogUtil.e(TAG, "onCreate");
        mActivity = this;
        initData();
        showPlayerDefaultBg();
        initPlayers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.newIntent = intent;
    }

    /**
     * Builds the entity from the intent and the adapter. It adds the loading, privacy and
     * out-of-traffic overlays above the player in that order, then applies the device's
     * capabilities to the binding.
     */
    public void initData() {
        mEntity = new PlayerEntity(getIntent());
        mAdapter = new PlayerAdapterNew(1, mEntity.mLocalMode, true, true);

        mPlayerLoadingView = new PlayLoadingView(this, mEntity.mCamera);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);

        //播放器上方隐私保护控件
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        /**
         * 4g设备流量耗尽显示
         */
        outOfTrafficView = new OutOfTrafficView(this, mEntity.mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        //购买流量卡
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallCameraPlayerNewThreeActivity.this, null);
            }
        });

        mStatusManager = new StatusManager();
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v ->  returnBackClick() );

        // 16:9 player height; initView recomputes the same value.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Posted so titleInclude has a measured height. The preset popup gets the screen height
        // minus the player, title, status bar and, when visible, the navigation bar: 2340 − 607 −
        // 150 − 80 = 1503 px with the bar hidden.
        binding.titleInclude.post(() -> {
            if (BarUtils.isNavBarVisible(this)) {
                presetHeight = ScreenUtils.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = ScreenUtils.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight();
            }
        });


        setTitleDrawable(true);

        mStatusManager = new StatusManager();

        // The play button starts live play only when the network is available; otherwise it shows
        // a toast.
        binding.playBtnLayout.setOnClickListener((v) -> {
            if (NetworkUtil.isAvailable()){
                mAdapter.startLivePlay();
            }else{
                ToastUtil.showToast(getString(R.string.language_code_2680));
            }
        });

        binding.setIsSelfDevice(mEntity.mDeviceInfo.selfDevice());
        binding.setIsLocal(mEntity.mDeviceInfo.isLocalMode());
        isTalkSimplex = DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo);

        updateInterComUI();

        binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName());

        binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName());
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        getVideoQualitySwitch(mEntity.mPreviewDefinition);


        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo));

        isShowSdPlayback = false;

        // Local-mode devices mute the phone's music stream when the screen opens, after saving its
        // level; restoreVolume puts it back when leaving.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }

        if (switchNewDeviceInfo == null) {
            switchNewDeviceInfo = new ArrayList<>();
        }
        // Collects devices that pass DeviceConfig.ThreeCamera and whose solution is "ALILV"
        // (case-insensitive) into the dropdown list.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (MainPageHelper.getDeviceListData().get(i).getSolution() != null && DeviceConfig.ThreeCamera(MainPageHelper.getDeviceListData().get(i)) && MainPageHelper.getDeviceListData().get(i).getSolution().equalsIgnoreCase("ALILV")) {
                switchNewDeviceInfo.add(MainPageHelper.getDeviceListData().get(i));
            }
        }
        if (switchNewDeviceInfo != null) {
            // itemCount becomes the index of the last entry whose UID the current UID ends with.
            // It stays 0 when none matches.
            for(int i = 0; i < switchNewDeviceInfo.size(); i++){
                if(mEntity.mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())){
                    itemCount = i;
                }
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));

        setShareAccountUI();

        //弹窗
        new PlayDialogHelper(mEntity.mDeviceInfo,this).PopUpFrame(mEntity.isBindDevice);
    }

    /**
     * true shows the down arrow (dropdown closed), false the up arrow. setBounds is required
     * because setCompoundDrawables uses the drawable's bounds as given.
     */
    private void setTitleDrawable(boolean collapse) {
        Drawable drawable;
        if (!collapse) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Shared devices (neither local monitor nor owned) lose the message and cloud entries
     * according to their permissions, and they always lose presets and cruise. Owned or local
     * devices show presets and cruise by capability; local monitoring also hides message and cloud
     * and disables the title dropdown.
     */
    private void setShareAccountUI() {
        if (!mEntity.isLocalMonitor && !mEntity.mDeviceInfo.selfDevice()) {
            //分享显示消息   自己设备可看云存储
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
                if (!mEntity.mDeviceInfo.hasAlarmPushMsgPermission()) {
                    binding.linMessage.setVisibility(View.GONE);
                }

                if (!mEntity.mDeviceInfo.hasCloudStoragePermission()) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                }
                binding.linPreset.setVisibility(View.GONE);
                binding.linCruiseSet.setVisibility(View.GONE);

            } else {
                //自己设备可以开启预置位
                binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
                binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
                if (!DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo)) {
                    binding.linPreset.setVisibility(View.GONE);
                } else {
                    binding.linPreset.setVisibility(View.VISIBLE);
                }

                if(!DeviceConfig.supportCruiseSet(mEntity.mDeviceInfo)){
                    binding.linCruiseSet.setVisibility(View.GONE);
                }else{
                    binding.linCruiseSet.setVisibility(View.VISIBLE);
                }

                if (mEntity.isLocalMonitor) {
                    binding.linMessage.setVisibility(View.GONE);
                    binding.linCloudPlayback.setVisibility(View.GONE);

                    binding.tvTitle.setCompoundDrawables(null, null, null, null);
                    binding.tvTitle.setEnabled(false);
                }
                if(mEntity.mDeviceInfo.getHasNew()){
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
                }else{
                    binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
                }

            }

            if (!mEntity.mDeviceInfo.isDeviceOnline()) {
                binding.txOffline.setVisibility(View.VISIBLE);
            } else {
                binding.txOffline.setVisibility(View.GONE);
            }
            if(PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())){
                binding.txPackageName.setVisibility(View.VISIBLE);
            }else{
                binding.txPackageName.setVisibility(View.GONE);
            }

            // If all five menu entries are hidden, the menu row becomes INVISIBLE, which hides it
            // but keeps its space in the layout.
            if (binding.linMessage.getVisibility() == View.GONE
                    && binding.linCloudPlayback.getVisibility() == View.GONE
                    && binding.linCardPlayback.getVisibility() == View.GONE
                    && binding.linPreset.getVisibility() == View.GONE
                    && binding.linCruiseSet.getVisibility() == View.GONE) {
                binding.linLiveMenu.setVisibility(View.INVISIBLE);
            } else {
                binding.linLiveMenu.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Shared setup used by onCreate, device switching (handler 0x01) and on4gDataRunsOut. It
     * starts live play, prepares card playback, wires the views, registers the channel listener
     * and starts the guide, flow, time-sync, SD-card, preset and gun-time tasks.
     */
    public void initPlayers() {
        /* 播放器初始化 */
        initLivePlayer();
        /* 播放卡片 */
        initVodPlayer();
        //UI初始化
        initView();

        //注册通道消息监听
        ChannelManager.getInstance().registerListener(iMobileMsgListener);

        guardCtrlDialog();


        //查询流量卡套餐
        queryFlowPkg();

        syncPhoneTime();

        querySdCard(true);

        getPresetposition();

        setGun2Time();

    }

    /**
     * The last argument is true only while isShowSdPlayback is set. Intercom is initialised right
     * after the player, and live play starts at once unless the 4G data has run out.
     */
    private void initLivePlayer() {
        LogUtil.e(TAG,  "mAdapter:" + mAdapter);
        if (!isShowSdPlayback) {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview,false);
        } else {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview,true);
        }
        initInterComV2();

        if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            mAdapter.startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Card playback is set up only for non-local devices.
     */
    private void initVodPlayer() {
        if (!mEntity.mLocalMode) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(), binding.cardPlayerTextureView,binding.cardGun1PlayerTextureView,binding.cardGun2PlayerTextureView);
        }
    }

    /**
     * onPause stopped live play through exitLivePlay, so coming back restarts it unless the 4G
     * data has run out.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mEntity.mDeviceInfo != null) {

            if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                mAdapter.startLivePlay();

            } else {
                // 4G设备流量耗尽
                outOfTrafficView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * An offline device gets the idle UI and the placeholder instead of a stalled loading view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");

        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        isShowSdPlayback = false;
    }

    /**
     * Reads the orientation from the resources, not from newConfig. Landscape stretches the
     * monitor layout to the display height; portrait restores the split layout and resets the
     * small-window state. Clearing clickCancelFullScreen here cancels the delayed portrait lock in
     * exitFullScreen.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        clickCancelFullScreen = false;
        Configuration cfg = getResources().getConfiguration();
        LogUtil.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            binding.liveMonitorLayout.getLayoutParams().height = point.y;

        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }

    }

    /**
     * Called by the base class with the current full-screen state and an orientation value: when
     * already full, it exits; otherwise it enters full screen with shiqu (90 reverse landscape,
     * 270 landscape).
     */
    @Override
    protected void screenChange(boolean full, int shiqu) {
        LogUtil.i(TAG, "横竖屏变化：" + full);
        if (full){
            exitFullScreen();
        } else {
            fullScreen(shiqu);
        }
    }

    /**
     * Rotation is allowed only while liveEnable is true, which setupPlayingUI sets and setupIdleUI
     * clears.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * Back first leaves landscape, then leaves a zoomed layout (mode 1–3). Only from the portrait
     * split view does it turn off the light, restore the volume, stop live play and finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 返回键处理
        LogUtil.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            }
            if (isShowFullScreen > 0) { // 全屏播放中
               returnBackUi();
                return true;
            }
            closeLightSwith();
            restoreVolume();
            exitLivePlay();
            if (mEntity != null && mEntity.mDeviceInfo != null) {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }

            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each granted request restarts live play. Code 100 also retakes the screenshot and 102
     * reopens the preset popup; 65538 and 101 only restart live play.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            case 65538:
                mAdapter.startLivePlay();
                break;
            case 100:
                mAdapter.startLivePlay();
                aliLiveScreenshot();
                break;

            case 101:
                mAdapter.startLivePlay();
                break;

            case 102:
                mAdapter.startLivePlay();
                presetClick(null);
                break;
            default:
                break;
        }
    }
    /**
     *三合一切换摄像头
     */
    public void toTitleActivity() {
        // Device dropdown toggle; it is blocked during SD playback. Picking a different UID stops
        // playback recording, live play, the light and pending polling, restores the volume and
        // sets the new device. Handler message 1 (0x01) then re-initialises the players after 1000
        // ms. Picking the current device only closes the list.
        if (isShowSdPlayback){
            return;
        }
        if (!isPullDown) {
            isPullDown = true;
            setTitleDrawable(false);
            spinnerPopWindow = new SpinnerPopWindow(mActivity, switchNewDeviceInfo);
            myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo, itemCount);
            spinnerPopWindow.setAdapter(myAdapter);
            myAdapter.refreshData(switchNewDeviceInfo);
            currentUid = mEntity.mDeviceInfo.getUId();
            spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(int pos) {
                    isPullDown = false;
                    mEntity.mDeviceInfo = switchNewDeviceInfo.get(pos);
                    binding.setShowSwitchDeviceWin(false);
                    if (!currentUid.equals(mEntity.mDeviceInfo.getUId())) {
                        binding.tvTitle.setText(switchNewDeviceInfo.get(pos).getNickName());
                        binding.tvTitle1.setText(switchNewDeviceInfo.get(pos).getNickName());
                        itemCount = pos;
                        myAdapter.setPosition(pos);
                        spinnerPopWindow.setAdapter(myAdapter);
                        isSwitchingChannel = true;
                        if (mEntity.mIsPlaybackRecording) {
                            mAdapter.stopVodRecordingContent();
                        }
                        exitLivePlay();
                        closeLightSwith();
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacks(recordRunnable);
                            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                        }
                        restoreVolume();
                        if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                            MainPageHelper.getDeviceListData().clear();
                        }
                        LogUtil.e(TAG, "释放资源mAdapter.mCurrentPlayType：" + mAdapter.mCurrentPlayType);
                        mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 1000);
                    }
                    setTitleDrawable(true);
                }
            });
            spinnerPopWindow.setHeight(this, binding.titleInclude);
            spinnerPopWindow.showAsDropDown(binding.titleInclude);
            binding.setShowSwitchDeviceWin(true);
        } else {
            isPullDown = false;
            spinnerPopWindow.setup();
            binding.setShowSwitchDeviceWin(false);
            setTitleDrawable(true);
        }
    }
    /**
     * 声音
     */
    public void soundVolumeClick() {
        // 4G-exhausted devices ignore the sound toggle.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        // In local mode the system music stream is set instead of muting the player. The stream
        // goes back to currentVolume when the flag is false and to 0 when it is true, and then the
        // flag is flipped.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
            return;
        }
        // For cloud devices, the live branch needs live play READY and the playback branch needs
        // playback READY. Each change is followed by updateVolumeUI, which flips isOpenSound: with
        // isOpenSound true, setLiveMute(true) is called and the flag becomes false.
        if (CommonUiHelper.interruptOverClick()) {
            // play type 1: live, 2: playback
            if ((mAdapter.mCurrentPlayType == 1) && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                // During a full-duplex talk, only the live mute is toggled and the talk continues.
                if (mEntity.mIsInterComing && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                    if (binding.getIsOpenSound()){
                        mAdapter.setLiveMute(true);
                    }else{
                        mAdapter.setLiveMute(false);
                    }
                    updateVolumeUI();
                    return;
                }

                if (binding.getIsOpenSound()) {
                    mAdapter.setLiveMute(true);
                } else {
                    // For a simplex device, turning sound on while talking first stops the talk.
                    if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                        mAdapter.interCommStop();
                    }
                    mAdapter.setLiveMute(false);
                }
                updateVolumeUI();
            } else if ((mAdapter.mCurrentPlayType == 2) && (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
                if (binding.getIsOpenSound()) {
                    mAdapter.setVodMute(true);
                } else {
                    mAdapter.setVodMute(false);
                }
                updateVolumeUI();
            }
        }
    }
    /**
     * update volume UI
     */
    public void updateVolumeUI() {
        // Flips the bound sound flag without reading the player; callers keep it in step by
        // calling it once after each mute change.
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }
    /**
     * 截图
     */
    public void aliLiveScreenshot() {
        // Ignored when the 4G data has run out.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(mActivity);
    }
    /**
     * Needs a valid SD card, a cloud device and live or playback READY. Request code 0x64 equals
     * 100, so a permission grant retries through onRequestPermissionsResult. Mode 0 saves the main
     * view and posts the gun runnable; mode 1 saves only the main view; modes 2 and 3 post only
     * the gun runnable. The "saved to album" popup is shown whichever captures succeed.
     */
    public void aliLiveScreenshot(Activity activity) {
        if (SDCardUtil.isSDCardValid()) {
            if (CommonUiHelper.interruptOverClick()) {
                if (!mEntity.mLocalMode && ((mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) || (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()))) {
                    if (hasWriteExternalStoragePermission(this.getString(R.string.language_code_2411),
                            this.getString(R.string.language_code_2416),
                            this.getString(R.string.language_code_2411), 0x64)) {
                        if (isShowFullScreen == 0) {
                            String path = SnapshotHelper.getSnapshotPath();
                            File picFile = new File(path);
                            if (mAdapter.snapshot(path) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else  if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                    SnapshotHelper.modifyPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else {
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, picFile);
                                }
                            }
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                        } else if (isShowFullScreen == 1) {
                            //截抢机
                            String path = SnapshotHelper.getSnapshotPath();
                            File picFile = new File(path);
                            if (mAdapter.snapshot(path) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else  if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                    SnapshotHelper.modifyPictureResolution(mActivity,picFile.getAbsolutePath());
                                } else {
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, picFile);
                                }
                            }
                        } else {
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                        }
                        PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                    }
                }
            }
        }
    }
    /**
     * 三合一一个视频
     */
    public void aliVideo(){
        // Ignored when the 4G data has run out.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        aliLiveVideo();
    }
    /**
     *三合一实时录像
     */
    public void aliLiveVideo() {
        // One button starts or stops live recording. Starting needs live READY and
        // PlayerUtil.getAvailableSize above 300, and turns sound on first if it is off. Mode 0
        // records the main and ball streams into two files, mode 1 only the main stream, and modes
        // 2 and 3 only the ball stream.
        if (hasWriteExternalStoragePermission(this.getString(R.string.language_code_2411),
                this.getString(R.string.language_code_2416),
                this.getString(R.string.language_code_2411), 0x64)) {
            if (!mEntity.mIsLiveRecording) {
                LogUtil.e(TAG, "mAdapter.getLivePlayState().getValue():" + mAdapter.getLivePlayState().getValue());
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    if (PlayerUtil.getAvailableSize() > 300){
                        if (!binding.getIsOpenSound()){
                            soundVolumeClick();
                        }
                        if (isShowFullScreen == 0) {
                            //同时录
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            LogUtil.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            long gunBallTime = System.currentTimeMillis();
                            gunBallTime = gunBallTime + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunBallTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                // mIsLiveRecording turns true if either stream starts. In mode 0
                                // the on-screen timer (message 512) starts only when the ball
                                // recording succeeds.
                                if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                }
                                if (mAdapter.startLiveBallRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (isShowFullScreen == 1) {
                            //抢机
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            LogUtil.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            long gunBallTime = System.currentTimeMillis();
                            gunBallTime = gunBallTime + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunBallTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                if (mAdapter.startLiveBallRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // Stopping turns sound off if it is on. The stop calls are chosen by the current
                // isShowFullScreen, each saved file is handed to handleMsgSnapshotMp4, and the
                // flag and timer are cleared even if a stop call fails.
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                if (isShowFullScreen == 0) {
                    if (mAdapter.stopLiveRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(videoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                    }
                    if (mAdapter.stopLiveBallRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(gunBallVideoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                        stopRecordShowToast();
                    }
                } else if (isShowFullScreen == 1) {
                    if (mAdapter.stopLiveRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(videoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                        stopRecordShowToast();
                    }
                } else {
                    if (mAdapter.stopLiveBallRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File f = new File(gunBallVideoPath);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, f);
                        }
                        stopRecordShowToast();
                    }
                }
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }
    /**
     *创建计时器
     */
    public void createTimer() {
        // A new ThreadTimer is made for each recording, because stopVideoUI stops and joins the
        // previous one.
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }
    /**
     *录像功能
     */
    public void recordBtnClickable(boolean isClickable) {
        // tvRecordTime doubles as the stop control; case 518 re-enables it once recordTime reaches
        // 1500.
        if (binding.tvRecordTime != null) {
            binding.tvRecordTime.setEnabled(isClickable);
        }
    }

    /**
     * The label reset runs on the UI thread. join then blocks the calling thread until the timer
     * thread has ended, so no late 518 message can show the label again.
     */
    public void stopVideoUI() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Playback recording, with the same per-mode file split as aliLiveVideo. Starting shows a
     * waiting dialog and polls recordRunnable every second until the adapter reports recorded
     * content, and only then starts the timer. Request code 100 lets a permission grant retry the
     * screenshot flow through onRequestPermissionsResult.
     */
    public void aliVodVideoRecord() {
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416),
                getString(R.string.language_code_2411), 100)) {
            if (!mEntity.mIsPlaybackRecording){
                if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()){
                    if (PlayerUtil.getAvailableSize()<=300L){
                        ToastUtil.showShort(R.string.language_code_2679);
                        return;
                    }
                    if (!binding.getIsOpenSound()){
                        soundVolumeClick();
                    }
                    NormalDialog.getInstance().setDismissListener(dismissListener);
                    NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_2431),true);
                    mLocalHandler.postDelayed(recordRunnable,0);
                    if (isShowFullScreen == 0){
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis()+".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            LVPlayerCode ret = mAdapter.startVodRecordingContent(videoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording=true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        long ball_time = System.currentTimeMillis()+2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + ball_time+".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            LVPlayerCode ret = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording=true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (isShowFullScreen == 1) {
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis()+".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            LVPlayerCode ret = mAdapter.startVodRecordingContent(videoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording=true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        long ball_time = System.currentTimeMillis()+2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + ball_time+".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            LVPlayerCode ret = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                            if (ret == LVPlayerCode.LV_PLAYER_SUCCESS){
                                mEntity.mIsPlaybackRecording = true;
                            }else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else {
                // Stopping cancels the polling first, so a timer cannot be started after the
                // recording has ended.
                mLocalHandler.removeCallbacks(recordRunnable);
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                if (isShowFullScreen == 0){
                    LVPlayerCode val = mAdapter.stopVodRecordingContent();
                    if (val == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(videoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                    }

                    LVPlayerCode val1 = mAdapter.stopVodBallRecordingContent();
                    if (val1 == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(gunBallVideoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                        stopRecordShowToast();
                    }
                } else if (isShowFullScreen == 1) {
                    LVPlayerCode val = mAdapter.stopVodRecordingContent();
                    if (val == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(videoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                        stopRecordShowToast();
                    }
                } else {
                    LVPlayerCode val = mAdapter.stopVodBallRecordingContent();
                    if (val == LVPlayerCode.LV_PLAYER_SUCCESS){
                        File newFile = new File(gunBallVideoPath);
                        if (newFile.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity,newFile);
                        }
                        stopRecordShowToast();
                    }
                }
                mEntity.mIsPlaybackRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Both talk views get the touch listener (push-to-talk for simplex) and a click listener
     * (toggle for full duplex); the touch listener passes non-simplex taps on to the click
     * listener.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> {
            interComClick();
        });
        binding.ivVoiceIntercom1.setOnClickListener(view -> {
            interComClick();
        });
    }

    private void closeLiveVolume() {
        mAdapter.setLiveMute(true);
        updateVolumeUI();
    }

    private void openLiveVolume() {
        mAdapter.setLiveMute(false);
        updateVolumeUI();
    }


    /**
     * Disabled while a start or stop request is pending; the intercom listener enables it again on
     * recorder start or end.
     */
    public void enableInterComBtn(boolean needEnable) {
        binding.ivVoiceIntercom.setEnabled(needEnable);
    }

    /**
     * Binds ilvLiveIntercomListener to the adapter's intercom; it is called again after settings
     * return, because the device may have changed.
     */
    public void initInterComV2() {
        mAdapter.initInterComV2(ilvLiveIntercomListener);
    }

    /**
     * Chooses one of four icon and text pairs from the bound intercom flag and isTalkSimplex.
     */
    public void updateInterComUI() {
        if (binding.getIntercom()) {//正在对讲
            LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.language_code_429);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.language_code_430);
            }
        } else {//闲置状态
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.language_code_428);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.language_code_431);
            }
        }
    }

    // 对讲
    public void interComClick() {
        // Talk works only in live mode (type 1); playback shows a toast. For 8 s after an intercom
        // error taps are ignored. The first full-duplex tap shows the noise warning and returns;
        // since that dialog stores the flag as false, the next tap reaches the permission check
        // and handleInterComClick.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000L) {
                return;
            }
            boolean showVoiceIntercomProtect = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
            if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && showVoiceIntercomProtect) {//当前是全双工对讲，并且需要弹对讲保护弹框
                showWhistlingNoiseDialog();
                return;
            }
            if (hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419),
                    getString(R.string.language_code_2412))) {//权限通过，开始对讲
                handleInterComClick();
            }
        } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    /**
     * Only for non-simplex devices, behind the repeat-click guard. Starting sets the intercom and
     * sound flags on. Stopping also mutes live audio, so the sound flag is set off to match.
     */
    public void handleInterComClick() {
        if (CommonUiHelper.interruptOverClick() && !isTalkSimplex) {
            if (!mEntity.mIsInterComing) {
                enableInterComBtn(false);
                mAdapter.interCommStart();

                binding.setIntercom(true);
                binding.setIsOpenSound(true);

            } else {
                enableInterComBtn(false);
                mAdapter.interCommStop();

                binding.setIntercom(false);
                mAdapter.setLiveMute(true);

                binding.setIsOpenSound(false);
            }
        }
    }

    /**
     * Stores false before showing the dialog, so it appears once for as long as the preference
     * stays false.
     */
    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) return;
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    /**
     * Reuses an open dialog instead of stacking a second one.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Marks the live status as playing, which gates PTZ, presets and the volume panel, and enables
     * rotation through liveEnable.
     */
    public void setupPlayingUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.bringToFront();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Clears liveEnable, which also blocks rotation, and raises the play button above the
     * overlays.
     */
    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }

        binding.setLiveEnable(false);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
        binding.playBtnLayout.bringToFront();

    }

    /**
     * Switches the static play type to live, shows the three live views and hides the card views.
     * The sound flag is reset to off.
     */
    public void liveReadyUI() {
        PlayerAdapterNew.mCurrentPlayType = 1;
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
        binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        binding.configCardplayerGun.setVisibility(View.INVISIBLE);
        binding.setIsOpenSound(false);
    }

    /**
     * Lays out card playback for the current mode. Modes 2 and 3 show only one gun view, at
     * playerHeight * 0.83 * 2 (607 → 1007 px). Sound is then turned on if it is off, and the PTZ
     * calibrate dialog is offered using the newest intent.
     */
    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        if (isShowFullScreen == 0){
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        } else if (isShowFullScreen == 1) {
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        } else if (isShowFullScreen == 2) {
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen = 2;
            binding.rlCardPlayer1.setVisibility(View.VISIBLE);
            binding.rlCardPlayer2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            layoutParams1.width = -1;
            layoutParams1.height = (int) (playerHeight * 0.83 * 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)  binding.rlCardplayerGun.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = (int) (playerHeight * 0.83 * 2);
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> {
                binding.cardGun1PlayerTextureView.transformVideo(true);
            });
        } else if (isShowFullScreen == 3) {
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen = 3;
            binding.rlCardPlayer1.setVisibility(View.GONE);
            binding.rlCardPlayer2.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            layoutParams1.width = -1;
            layoutParams1.height = (int) (playerHeight * 0.83 * 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)  binding.rlCardplayerGun.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = (int) (playerHeight * 0.83 * 2);
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> {
                binding.cardGun2PlayerTextureView.transformVideo(false);
            });
        }

        binding.aliLiveTextureview.setVisibility(View.GONE);
        binding.configLiveGun2.setVisibility(View.GONE);

        if (!binding.getIsOpenSound()){
            soundVolumeClick();
        }

        if (mPtzCalibrateHelper != null) {
            mPtzCalibrateHelper.shouPtzCalibrateDialog(newIntent == null?getIntent():newIntent);
        }
    }

    /**
     * 0 and any unknown value share the same label; 1 and 2 have their own.
     */
    public void getVideoQualitySwitch(int clarity) {
        switch (clarity) {
            case 0:
                binding.tvQuality.setText(R.string.language_code_425);
                break;
            case 1:
                binding.tvQuality.setText(R.string.language_code_423);
                break;
            case 2:
                binding.tvQuality.setText(R.string.language_code_422);
                break;
            default:
                binding.tvQuality.setText(R.string.language_code_425);
                break;
        }
    }

    private void setDefinitionSwitchVisible(boolean visible) {
        binding.tvQuality.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An end of live play while recording calls aliLiveVideo, which takes its stop branch and
     * saves the files. STATE_ENDED falls through to default.
     */
    @Override
    public void onLivePlayStateChange(LVPlayerState playerState) {
        LogUtil.e(TAG,"直播--playerState:"+playerState.name());
        switch (playerState) {
            case STATE_READY:
                liveReadyUI();
                break;
            case STATE_ENDED:
                LogUtil.e(TAG,"mAdapter.mCurrentPlayType:"+PlayerAdapterNew.mCurrentPlayType);
                if (mEntity.mIsLiveRecording){
                    aliLiveVideo();
                }
            default:
                break;
        }
    }

    /**
     * The gun views become ready separately from the main view and hide only their own
     * placeholders.
     */
    @Override
    public void onBallLivePlayStateChange(LVPlayerState playerState) {
        switch (playerState) {
            case STATE_READY:
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * When playback ends while recording, the recording is stopped unless onPlayBackEnd has
     * already marked the end.
     */
    @Override
    public void onPlaybackStateChange(LVPlayerState playerState) {
        LogUtil.e(TAG,"playback lvPlayerState="+playerState.name());
        switch (playerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                playbackReadyUI();
                break;
            case STATE_ENDED:
                LogUtil.e(TAG,"isPlayBackEnd:"+isPlayBackEnd);
                if (!isPlayBackEnd){
                    if (mEntity.mIsPlaybackRecording){
                        aliVodVideoRecord();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBallPlaybackStateChange(LVPlayerState playerState) {
        switch (playerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                binding.imgCardGun1Bg.setVisibility(View.GONE);
                binding.imgCardGun2Bg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * Saved for the gun time label that setGun2Time refreshes every second.
     */
    @Override
    public void onLiveTimeStamp(long ryt) {
        //记录直播时间戳
        gun2time = ryt;
    }
    /**
     * Broadcasts "changeMainBitmap" so that other screens can reload the saved main snapshot.
     */
    @Override
    public void updateMainBg() {
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Ticks every second after a one-second delay on the Timer's own thread. A positive gun2time
     * is formatted on mLocalHandler; otherwise both labels are cleared on the UI thread. Ticks
     * stop doing work once the activity is destroyed.
     */
    public void setGun2Time(){
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mActivity.isDestroyed()) return;
                if (gun2time>0){
                    mLocalHandler.postDelayed(gun2TimeRunnable,0);
                }else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null){
                                binding.tvGun2Time.setText("");
                            }
                            if (binding.tvCardPlayerGun2Time != null){
                                binding.tvCardPlayerGun2Time.setText("");
                            }
                        }
                    });
                    // A value at or below zero is reset to 0.
                    gun2time = 0;
                }
            }
        },1000,1000);
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState playerState) {
        switch (playerState) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            default:
                break;
        }
    }
    /**
     * Adapter callback when live start begins: shows the loading view and the quality switch.
     */
    @Override
    public void startLivePlay() {
        //显示loading控件
        setupLoadingWidget();
        //设置清晰度切换按钮可见
        setDefinitionSwitchVisible(true);
    }

    /**
     * A live start failure shows the idle UI only while the play type is live.
     */
    @Override
    public void startLiveError() {
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            setupIdleUI();
        }
    }

    /**
     * Integer division: 819,200 / 1024 / 8 = 100, shown as "100KB/S".
     */
    @Override
    public void onBitRate(int rate) {
        binding.txBitRate.setText(rate/1024/8+"KB/S");
    }

    /**
     * Shows the out-of-traffic overlay and re-runs initPlayers, which checks is4GDataRunsOut again
     * before starting live play.
     */
    @Override
    public void on4gDataRunsOut() {
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);

            initPlayers();
        }
    }

    /**
     * Playback has finished: the play type goes back to live, the layout is rebuilt for the
     * current orientation, and the saved snapshots are shown as placeholders.
     */
    @Override
    public void onPlayBackEnd() {
        LogUtil.e(TAG,"onPlayBackEnd");
        isPlayBackEnd = true;
        PlayerAdapterNew.mCurrentPlayType = 1;
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            showLandPortUI(false);
        }else {//竖屏
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }

    /**
     * On the first frame of a session, stopRemoveRunnable is armed for 15 minutes, replacing any
     * pending one. If the screen was opened for a call (isOnTouchCall), sound is turned on and
     * talk starts once.
     */
    @Override
    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            //表示开始播放，开始15分钟倒计时
            mLocalHandler.postDelayed(stopRemoveRunnable,15*60*1000);
        }
        if (mEntity.isOnTouchCall){
            mAdapter.setLiveMute(false);
            updateVolumeUI();
            binding.setIntercom(true);
            mAdapter.interCommStart();
            mEntity.isOnTouchCall = false;
        }
    }

    /**
     * Local live start: loading view, all five placeholders and the quality switch. Runs through
     * runOnUiThread.
     */
    @Override
    public void aliStartLocalLivePlay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                //显示背景图
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);

                setDefinitionSwitchVisible(true);
            }
        });

    }

    /**
     * Playback-speed mode is cleared; the UI switches to playing 2 s later through
     * localReadyRunnable.
     */
    @Override
    public void aliLocalLiveReady() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEntity.isPlayBackFast = false;
                mLocalHandler.postDelayed(localReadyRunnable, 2 * 1000);
            }
        });
    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                //显示背景图
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Removes the pending localReadyRunnable so that a ready state queued earlier cannot replace
     * the idle UI.
     */
    @Override
    public void aliLocalPlayError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
                if (mLocalHandler != null) {
                    mLocalHandler.removeCallbacks(localReadyRunnable);
                }
            }
        });
    }

    /**
     * In landscape a single tap shows or hides the control bar.
     */
    @Override
    public void onAliLocalSingleTapClick() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        }
    }

    /**
     * Playback readiness uses the same 2-second deferred switch as local live readiness.
     */
    @Override
    public void aliPlayBackReady() {
        mLocalHandler.postDelayed(localReadyRunnable, 2 * 1000);
    }

    /**
     * Uses the first card entry. "0.0" rest of flow on network type "2" stops live play, shows the
     * overlay and stops polling. Any other value while the overlay is showing hides it, restarts
     * play and restarts polling.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response == null || mEntity.mDeviceInfo == null)
            return;
        if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
            String leftUsages = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            if ("0.0".equals(leftUsages) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                mEntity.mDeviceInfo.setLeftUsage(leftUsages);
                mAdapter.stopLivePlay();
                setupPlayingUI();
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            } else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                        && !"0.0".equals(leftUsages)) {
                    try {
                        mEntity.mDeviceInfo.setLeftUsage(leftUsages);
                        outOfTrafficView.setVisibility(View.GONE);
                        startPlayClick();
                        queryFlowPkg();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * "E_000_003" sends the user to login through tokenErrorToLogin; other codes are ignored.
     */
    @Override
    public void queryAliCardFail(String errCode) {
        if (!TextUtils.isEmpty(errCode)) {
            if ("E_000_003".equals(errCode)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Loads saved snapshots through MyBitmapUtil callbacks: the main-snapshot folder for the ball
     * view and the gun-snapshot folder for all four gun placeholders. A null bitmap falls back to
     * the default drawable. All five placeholders are made visible right away.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        MyBitmapUtil.getItemBg(PathConfig.
                        getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mPlayerBgBitmap = bitmap;
                        if (binding.imgBallBg == null) return;
                        if (mEntity.mPlayerBgBitmap != null) {
                            binding.imgBallBg.setBackground(new BitmapDrawable(mEntity.mPlayerBgBitmap));
                        } else {
                            binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });

        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mGunPlayerBgBitmap = bitmap;
                        if (binding.imgGunBg == null) return;
                        if (mEntity.mGunPlayerBgBitmap != null) {
                            binding.imgGunBg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                        } else {
                            binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });

        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mGun2PlayerBgBitmap = bitmap;
                        if (binding.imgGun2Bg == null) return;
                        if (mEntity.mGun2PlayerBgBitmap != null) {
                            binding.imgGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                        } else {
                            binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });

        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mGunPlayerBgBitmap = bitmap;
                        if (binding.imgCardGun1Bg == null) return;
                        if (mEntity.mGunPlayerBgBitmap != null) {
                            binding.imgCardGun1Bg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                        } else {
                            binding.imgCardGun1Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });
        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mGun2PlayerBgBitmap = bitmap;
                        if (binding.imgCardGun2Bg == null) return;
                        if (mEntity.mGun2PlayerBgBitmap != null) {
                            binding.imgCardGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                        } else {
                            binding.imgCardGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });
        //显示背景图
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
         binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * Wires taps, double taps, zoom labels and the volume and PTZ controls, then resets to the
     * portrait split layout (isShowFullScreen 0) and applies the gun-view transforms for the
     * current play type.
     */
    public void initView() {
        binding.tvTitle.setOnClickListener(view -> toTitleActivity());
        binding.ivCapture.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivCaptureLand.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivSound.setOnClickListener(view -> soundVolumeClick());
        binding.ivSoundLand.setOnClickListener(view -> soundVolumeClick());
        setVoiceIntercom();
        binding.tvQuality.setOnClickListener(view -> selectQuality());
        binding.ivDeviceSetting.setOnClickListener(view -> toSetting());
        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent share = new Intent(AliGunBallCameraPlayerNewThreeActivity.this, NewShareDeviceActivity.class);
            share.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            startActivity(share);
        });
        binding.ivFullScreen.setOnClickListener(view -> {
            //实现全屏
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.linFullScreen.setOnClickListener(view -> {
            //实现全屏
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(view -> exitFullScreen());
        initVolume();
        getDeviceVolume();
        initFakePTZ();
        // Child index 1 of a small window toggles its visibility (toFenestrule); any other index
        // swaps which view is large (changeWindows).
        binding.configLive.setOnChildClickListener(i -> {
            LogUtil.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {
                //跳转到辅窗口设置界面
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            LogUtil.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {
                //跳转到辅窗口设置界面
                toFenestrule();
            } else {
                changeWindows();
            }
        });

        binding.configCardplayerGun.setOnChildClickListener(i -> {
                LogUtil.e(TAG, "回放点击小窗口");
                //跳转到辅窗口设置界面
                if (i == 1) {
                    toFenestrule();
                } else {
                    changeWindows();
                }
        });
        // In portrait, a double tap on the main live view switches between split (0, height
        // playerHeight + 0.83 × playerHeight) and main alone (1, height playerHeight).
        binding.aliLiveTextureview.OnDoubleClickListener(() -> {
            if (mActivity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configLiveGun2.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight + (int) (playerHeight * 0.83);
                } else {
                    isShowFullScreen = 1;
                    binding.configLiveGun2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight;
                }
                updateSelfView();
            }
        });


        binding.aliLiveGun1Textureview.OnDoubleClickListener(() ->
                upOnDoubleClickListener(1));
        binding.aliLiveGun2Textureview.OnDoubleClickListener(
                () -> upOnDoubleClickListener(2));

        // The same switch for the card-playback main view, without updateSelfView.
        binding.cardPlayerTextureView.OnDoubleClickListener(() -> {
            if (mActivity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configCardplayerGun.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight + (int) (playerHeight * 0.83);
                } else {
                    isShowFullScreen = 1;
                    binding.configCardplayerGun.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight;
                }
            }
        });

        binding.cardGun1PlayerTextureView.OnDoubleClickListener(
                () -> upOnDoubleClickListener(1));
        binding.cardGun2PlayerTextureView.OnDoubleClickListener(
                () -> upOnDoubleClickListener(2));

        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏00");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏11");
            upOnSingleOnclick();
        });
        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏22");
            upOnSingleOnclick();
        });
        binding.cardPlayerTextureView.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏33");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.cardGun1PlayerTextureView.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏44");
            upOnSingleOnclick();
        });
        binding.cardGun2PlayerTextureView.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏55");
            upOnSingleOnclick();
        });

        // The main live and main card views share moniterScaleChangeListener and so the tvRate1
        // label.
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);

        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);
        binding.cardGun2PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener4);
        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }

        // Recomputed here because initView also runs on device switches.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);

        //竖屏三分屏
        showCameraIsGun = false;
        isShowFullScreen = 0;
        initZoomableTextHeight(true);
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            //实况模式
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            //卡回放模式
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }

        initPtz();
    }

    /**
     * Seek bars act on release only. Each release stores its own value and sends both levels; the
     * waiting dialog it opens closes when the device pushes CameraSpeakerPickupVolume back.
     */
    private void initVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aoVolume:" + aoVolume);
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });
    }

    /**
     * The stored property value is itself a JSON string parsed into the bean. Without stored
     * properties the seek bars keep their defaults.
     */
    private void getDeviceVolume() {
        if (mEntity.mDeviceInfo.getAliInfo().getAliProperties() == null || mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() == null)
            return;
        CameraSpeakerPickupVolumeBean cameraSpeakerPickupVolumeBean = JSON.parseObject(mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue(), CameraSpeakerPickupVolumeBean.class);
        aiVolume = cameraSpeakerPickupVolumeBean.getAi_volume();
        aoVolume = cameraSpeakerPickupVolumeBean.getAo_volume();
        LogUtil.e("", "获取音量大小回调: " + "  麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);
        binding.sbRadio.setProgress(aiVolume);
        binding.tvRadioValue.setText(aiVolume + "%");
        binding.sbSpeaker.setProgress(aoVolume);
        binding.tvSpeakerValue.setText(aoVolume + "%");
    }

    /**
     * Builds {"ai_volume", "ao_volume"}, serialises it to a string and sends it as the
     * CameraSpeakerPickupVolume property through SettingsCtrl.
     */
    public void setCameraPickVolume(String deviceID, int ai_volume, int ao_volume) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_764), true);
        Map<String, Object> items = new HashMap<>();
        Map<String, Object> cameraSpeakerPickupVolumeBean = new HashMap<>();
        cameraSpeakerPickupVolumeBean.put("ai_volume", ai_volume);
        cameraSpeakerPickupVolumeBean.put("ao_volume", ao_volume);
        items.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(cameraSpeakerPickupVolumeBean)));
        SettingsCtrl.getInstance().updateSettings(deviceID, items);
    }

    /**
     * The wheel popup forwards its direction code to updateAddOrSubtract. Release stops the repeat
     * and sends a stop, but only while live play is running.
     */
    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int orientation) {
                updateAddOrSubtract(orientation);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) return;
                LogUtil.e(TAG, "upTurn");
                // 松手停止转动
                stopAddOrSubtract();
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });

        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        View viewPtz = binding.clBottom;
        ViewTreeObserver vto = viewPtz.getViewTreeObserver();
        // Runs once after clBottom is laid out, then removes itself. If fewer than 150 dp would
        // remain under the 168 dp wheel, the small wheel is used and the bottom margin centres it;
        // at 1 px per dp, a 300 px area gives 132 < 150 and a margin of (300 − 168 − 70) / 2 = 31.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPtz.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int linVoiceIntercomMeasuredWidth = viewPtz.getMeasuredWidth();
                int linVoiceIntercomMeasuredHeight = viewPtz.getMeasuredHeight();
                int steerWheelPopHeight = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 168);
                int margin = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 30);
                int btmMargin = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 20);
                int threshold = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 150);
                LogUtil.i(TAG, linVoiceIntercomMeasuredWidth + " " + (linVoiceIntercomMeasuredHeight - steerWheelPopHeight) + " " + threshold);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    // 剩余高度不足时使用小尺寸云台
                    if (threshold > (linVoiceIntercomMeasuredHeight - steerWheelPopHeight)) {
                        binding.setSmallPtzShow(true);
                        btmMargin = (linVoiceIntercomMeasuredHeight - steerWheelPopHeight - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    param.setMargins(margin, 0, 0, btmMargin);

                    ConstraintLayout.LayoutParams param2 = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    param2.setMargins(0, 0, margin, btmMargin);
                } else
                    binding.setSmallPtzShow(false);
            }
        });
    }

    /**
     * The four arrow images go through onTouch. Both steering wheels map up, down, left and right
     * to 503, 504, 501 and 502. The landscape wheel's release sends stop without checking live
     * status. ivPtz shows or hides that wheel.
     */
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) return;
                LogUtil.e(TAG, "upTurn");
                // 松手停止转动
                stopAddOrSubtract();
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                // 松手停止转动
                stopAddOrSubtract();
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });

        binding.ivPtz.setOnClickListener(v -> {
            if (!binding.getPtzSelected()) {
                binding.setPtzSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.setPtzSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Consumes every touch on the arrows so that the press-and-hold pattern in action is not
     * interrupted.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 上下左右控制方法
     */
    public void action(int orientation, MotionEvent event) {
        // Down starts repeating and move is ignored; any other action, such as up or cancel,
        // stops.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(orientation);
        } else if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            stopAddOrSubtract();
        }
    }

    /**
     * 点下方向，每0.3秒发送一次请求
     *
     * @param orientation 方向
     */
    private void updateAddOrSubtract(final int orientation) {
        // Cancels any earlier direction, then sends the message immediately and every 300 ms on a
        // new single-thread executor. mLocalHandler turns each message into a PTZ command on the
        // main thread; holding for one second sends four commands (0, 300, 600, 900 ms).
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = orientation;
                mLocalHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow stops new ticks, and removeMessages drops direction messages already queued, so
     * the camera does not move after release.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }

    /**
     * Hides the zoom labels immediately; pending hide messages may still run.
     */
    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
        binding.tvCardRate2.setVisibility(View.GONE);
        binding.tvCardRate3.setVisibility(View.GONE);
    }

    //单击事件可执行的操作
    private void upOnSingleOnclick() {
        // Single tap on a gun view toggles the control bar, as on the main view.
        if (binding.linVideoController != null) {
            if (binding.linVideoController.getVisibility() == View.GONE) {
                showVideoControlBar();
            } else {
                hideVideoControlBar();
            }
        }
    }

    //双击事件可执行的操作
    private void upOnDoubleClickListener(int type) {
        // Portrait only. If the main view is hidden, a double tap restores the split layout (0).
        // Otherwise it zooms the tapped gun view: type 1 to mode 2, type 2 to mode 3, with its
        // container at playerHeight * 0.83 * 2. The zoomed layout hides the PTZ, steering and
        // preset controls, and the tapped view's transform is re-applied afterwards.
        initRateUI();
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            LogUtil.e(TAG, "直播双击");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configLive.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                    binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.GONE);
                    if (type == 1) {
                        isShowFullScreen = 2;
                        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                        binding.rlLiveGun2Right.setVisibility(View.GONE);
                    } else if (type == 2) {
                        isShowFullScreen = 3;
                        binding.rlLiveGun1Left.setVisibility(View.GONE);
                        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlLiveConfigGunParams = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                    rlLiveConfigGunParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlLiveConfigGunParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlLiveGunParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    rlLiveGunParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlLiveGunParams.height = (int) (playerHeight * 0.83 * 2);
                    binding.setPtzShow(false);
                    binding.linSteer.setVisibility(View.GONE);
                    binding.linPreset.setVisibility(View.GONE);
                }
                if (type == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else if (type == 2) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                }
            }
        } else {
            LogUtil.e(TAG, "回放双击");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configLive.getVisibility() == View.GONE) {
                    LogUtil.e(TAG, "回放双击1111");
                    isShowFullScreen = 0;
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                    binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                    binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    binding.viewCardPlayerGun.setVisibility(View.GONE);
                    if (type == 1) {
                        isShowFullScreen = 2;
                        binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                        binding.rlCardPlayer2.setVisibility(View.GONE);
                    } else if (type == 2) {
                        isShowFullScreen = 3;
                        binding.rlCardPlayer1.setVisibility(View.GONE);
                        binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams liveMonitorLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    liveMonitorLayoutParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlConfigLiveConfigParams = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
                    rlConfigLiveConfigParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlConfigLiveConfigParams.height = (int) (playerHeight * 0.83 * 2);

                    RelativeLayout.LayoutParams rlLiveConfigParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    rlLiveConfigParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rlLiveConfigParams.height = (int) (playerHeight * 0.83 * 2);
                }
                if (type == 1) {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                } else if (type == 2) {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
    }
    /**
     * Swaps which view fills the landscape screen. When the main view becomes small, its box is
     * ComponentManager.mHeight / 3 by mWidth / 3 with a left margin of mHeight / 3 * 2 and a
     * bottom margin of mWidth / 4. With 2340 and 1080 that is 780 × 360, left 1560, bottom 270.
     * The other container is reset to fill the parent, and the gun transforms are re-applied at
     * the end.
     */
    private void changeWindows() {
        LogUtil.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun) {
            //原来是枪机切换到球机
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);

            // Gun view becoming large: the gun container for the current play type is the small
            // draggable box again, and the main container fills the screen.
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setEnableDrag(true);
                binding.configLiveGun2.bringToFront();
                binding.rlLiveGun2.bringToFront();
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            } else {
                binding.configCardplayerGun.setEnableDrag(true);
                binding.configCardplayerGun.bringToFront();
                binding.rlCardplayerGun.bringToFront();
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }


            RelativeLayout.LayoutParams livelayoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            livelayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            livelayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            livelayoutParams.setMargins(0, 0, 0, 0);


            RelativeLayout.LayoutParams layoutParams;
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            } else {
                layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            }
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;

            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // One device model gets an extra 10 px top margin on the small box.
            if(EventReportUtils.getModel().equals("PFTM20")){
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }
            else {
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

            }

        } else {
            showCameraIsGun = true;
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.setPtzSelected(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();

            // Main view becoming small: its electronic zoom is reset to 1.0, and the gun container
            // fills the parent.
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.aliLiveTextureview.setElectronicZoom(1.0f);
                binding.configLiveGun2.setEnableDrag(false);
                binding.imgFenestruleHide1.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);

            }else {
                binding.cardPlayerTextureView.setElectronicZoom(1.0f);
                binding.configCardplayerGun.setEnableDrag(false);
                binding.imgCardFenestruleHide1.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);

            }




            RelativeLayout.LayoutParams livelayoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            livelayoutParams.width = ComponentManager.mHeight / 3;
            livelayoutParams.height = ComponentManager.mWidth / 3;


            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(EventReportUtils.getModel().equals("PFTM20")){
                livelayoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }
            else {
                livelayoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

            }
        }

        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }

    }


    /**
     * The preset entry returns unless a gun view is zoomed (mode 2 or 3).
     */
    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
        //枪机全屏 位置叠加 预置位不显示
        if (!isGunShowFullScreen()) {
            binding.linPreset.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the portrait split layout from any zoomed mode at height playerHeight + 0.83 ×
     * playerHeight, re-applies the transform of the gun view that was zoomed, and sets the mode to
     * 0.
     */
    public void returnBackUi() {
        //恢复原来的UI界面
        if (isShowFullScreen == 1) {
            // 球机恢复原来样式
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
        } else if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            //枪机恢复原来样式
            binding.configLive.setVisibility(View.VISIBLE);

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
            } else {
                binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                binding.configCardplayerGun.setVisibility(View.VISIBLE);
                binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;


            updateSelfView();

            binding.linPreset.setVisibility(View.VISIBLE);

            if (isShowFullScreen == 2) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                }
            } else if (isShowFullScreen == 3) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                } else {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
        isShowFullScreen = 0;
    }

    /**
     * 枪机全屏处理 位置会叠加
     */
    private boolean isGunShowFullScreen() {
        // Modes 2 and 3 are the gun-zoom modes.
        return (isShowFullScreen == 2 || isShowFullScreen == 3);
    }

    /*
     * 切换UI时更改标题栏参数
     */
    public void showLandPortUI(boolean isPortrait) {
        // Switches the title bar and control bar between portrait and landscape, shows the
        // secondary container for the current play type, and closes both quality popups because
        // each orientation uses a different one.
        LogUtil.e(TAG, "切换横竖屏UI:" + isPortrait);
        binding.titleInclude.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        LogUtil.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);
        if(PlayerAdapterNew.mCurrentPlayType == 1){
            binding.configCardplayerGun.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            if(isShowFullScreen == 0){
                binding.configLiveGun2.bringToFront();
            }
        }else if(PlayerAdapterNew.mCurrentPlayType == 2){
            binding.configLiveGun2.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            if(isShowFullScreen == 0){
                binding.configCardplayerGun.bringToFront();
            }
            if(mEntity.isPlayBackFast){
                binding.txPlaybackMultiple.bringToFront();
            }
        }
        if (selectQualityPopup != null){
            selectQualityPopup.dismiss();
        }
        if (selectQualityPopup1 != null){
            selectQualityPopup1.dismiss();
        }
        // Landscape: the full-screen flag and PTZ selection are set. Mode 0 keeps the ball view
        // large with the secondary box at the right (same numbers as changeWindows); mode 1 hides
        // the secondary box; modes 2 and 3 hide the main view and expand the chosen gun view with
        // its matrix reset.
        if (!isPortrait) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            if(PlayerAdapterNew.mCurrentPlayType == 1){
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            }else {
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
            LogUtil.e(TAG,"手机品牌:"+EventReportUtils.getBrand()+"  手机型号："+EventReportUtils.getModel());
            LogUtil.e(TAG,"isShowFullScreen:"+isShowFullScreen);
            // Screens that isQuScreen reports get a 70 px bottom margin on the control bar.
            if (StatusBarUtil.isQuScreen(this)){
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0,0,0,70);
            }
            if (isShowFullScreen == 0) {
                //展示的全屏的是球机
                binding.setBallFullScreen(true);
                //因为球机的ptz能控制云台转向，所以selected状态，表示可以展示云台
                binding.setPtzSelected(true);
                binding.setSmallWindowsbtn(true);

                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if(EventReportUtils.getModel().equals("PFTM20")){
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                    else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

                    }
                }else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if(EventReportUtils.getModel().equals("PFTM20")){
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                    else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

                    }
                }
            }
            // Called between the two mode blocks: it applies the landscape sizes without resetting
            // isShowFullScreen, so the block below still sees mode 1–3.
            initZoomableTextHeight(false);
            if (isShowFullScreen != 0) {
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {
                    //展示的全屏的是球机
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        binding.configLiveGun2.setVisibility(View.GONE);
                    } else {
                        binding.configCardplayerGun.setVisibility(View.GONE);
                    }
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        if (isShowFullScreen == 2) {
                            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                            binding.aliLiveGun2Textureview.setVisibility(View.GONE);
                            binding.viewLiveGun.setVisibility(View.GONE);
                            binding.imgFenestruleHide1.setVisibility(View.GONE);
                            binding.aliLiveGun1Textureview.setSoftMonitorWidth(false);
                            binding.aliLiveGun1Textureview.resetMatrix();
                        } else {
                            binding.aliLiveGun1Textureview.setVisibility(View.GONE);
                            binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
                            binding.viewLiveGun.setVisibility(View.GONE);
                            binding.imgFenestruleHide1.setVisibility(View.GONE);
                            binding.aliLiveGun2Textureview.setSoftMonitorWidth(false);
                            binding.aliLiveGun2Textureview.resetMatrix();
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        if (isShowFullScreen == 2) {
                            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun2PlayerTextureView.setVisibility(View.GONE);
                            binding.viewCardPlayerGun.setVisibility(View.GONE);
                            binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(false);
                            binding.cardGun1PlayerTextureView.resetMatrix();
                        } else {
                            binding.cardGun1PlayerTextureView.setVisibility(View.GONE);
                            binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);
                            binding.viewCardPlayerGun.setVisibility(View.GONE);
                            binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(false);
                            binding.cardGun2PlayerTextureView.resetMatrix();
                        }
                    }
                }
            }

        } else {
            // Portrait: resets to split (this call sets the mode to 0), clears the control-bar
            // margin on some phone models and brands, and puts the gun row back at 0.83 ×
            // playerHeight.
            initZoomableTextHeight(true);

            if(EventReportUtils.getModel().equals("LIO-AN00") || EventReportUtils.getBrand().equals("Redmi") || EventReportUtils.getBrand().equals("Xiaomi")){
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0,0,0,0);
            }

            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            }

        }
        // The soft-width flag and transform are applied again for the current play type after
        // every layout change.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }
    }

    /**
     * Always sets the monitor height to the split height and makes the main container fill it.
     * Portrait stacks the gun containers BELOW config_live at 0.83 × playerHeight and resets the
     * mode to 0. Landscape removes the BELOW rule and lets the gun containers match the parent so
     * that they overlay the main view.
     */
    private void initZoomableTextHeight(boolean showPortrait) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        layoutParamsGun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsGun1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsGun1.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParamsGun2Playback = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        layoutParamsGun2Playback.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams layoutParamsGun2Card = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
        layoutParamsGun2Card.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        if (showPortrait) {
            //正常的竖屏视图
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setPtzSelected(false);

            binding.setSmallWindowsStatus(true);

            updateSelfView();
            binding.linPreset.setVisibility(View.VISIBLE);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            isShowFullScreen = 0;

            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);


            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);

                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
                binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
            } else {
                binding.configCardplayerGun.setVisibility(View.VISIBLE);

                binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
                binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);
            }


            layoutParamsGun2Playback.height = (int) (playerHeight * 0.83);
            layoutParamsGun2Playback.addRule(RelativeLayout.BELOW, R.id.config_live);

            layoutParamsGun2Card.height = (int) (playerHeight * 0.83);
            layoutParamsGun2Card.addRule(RelativeLayout.BELOW, R.id.config_live);

            layoutParams1.height = playerHeight;
        } else {
            //正常的横屏视图
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            binding.steeringWheelViewLand.bringToFront();
            layoutParamsGun2Playback.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsGun2Playback.removeRule(RelativeLayout.BELOW);

            layoutParamsGun2Card.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsGun2Card.removeRule(RelativeLayout.BELOW);

            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        initRateUI();
    }

    /**
     * Arms the 25-second live timeout once; a second call does nothing until timeoutRunnable has
     * cleared the flag.
     */
    public void startLivingCountDown() {
        if(!mEntity.mLivingCountingDown){
            mLocalHandler.postDelayed(timeoutRunnable, 25000L);
            mEntity.mLivingCountingDown = true;
        }
    }


    /**
     * While the bar is visible, the small window cannot be dragged. The bar slides up 90 dp over
     * 200 ms; in landscape (orientation value 2) the title bar slides down 45 dp. Message 513
     * schedules the hide.
     */
    public void showVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(false);
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configCardplayerGun.setEnableDrag(false);
            }
        }

        if (binding.linVideoController != null) {
            if (binding.linVideoController.getVisibility() != View.VISIBLE) {
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, MainUtil.dip2px(mActivity, 90), 0);
                mHiddenAction.setDuration(200);
                binding.linVideoController.startAnimation(mHiddenAction);
                binding.linVideoController.setVisibility(View.VISIBLE);
                binding.linVideoController.bringToFront();
            }
        }

        if (mActivity.getResources().getConfiguration().orientation == 2) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            mHiddenAction.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(mHiddenAction);
                binding.constraintTitleLan.setVisibility(View.VISIBLE);
                binding.constraintTitleLan.bringToFront();
            }
        }


        // Message 513 hides the controller bar again after 10 seconds
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }
    }

    /**
     * Dragging of the small window is re-enabled only in full screen and stays off while a gun
     * view is zoomed. The bar and, in landscape, the title slide out; any pending 513 message is
     * removed.
     */
    public void hideVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.configLiveGun2.setEnableDrag(false);
                } else {
                    binding.configCardplayerGun.setEnableDrag(false);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.configLiveGun2.setEnableDrag(isFullScreen);
                } else {
                    binding.configCardplayerGun.setEnableDrag(isFullScreen);
                }
            }
        }

        if (binding.linVideoController != null) {
            if (binding.linVideoController.getVisibility() != View.GONE) {
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(mActivity, 90));
                mHiddenAction.setDuration(200);
                binding.linVideoController.startAnimation(mHiddenAction);
                binding.linVideoController.setVisibility(View.GONE);
            }
        }

        if (mActivity.getResources().getConfiguration().orientation == 2) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            mHiddenAction.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(mHiddenAction);
                binding.constraintTitleLan.setVisibility(View.GONE);
            }
        }

        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }


    /**
     * Start of a live request: 4G data out shows the overlay, and an active live status returns
     * early. For devices that support a privacy mask, its state is requested, the 25-second
     * countdown is armed and loading is shown over the placeholders.
     */
    public void livePlayClick() {

        boolean flowOut = DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo);
        if (flowOut) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        if (mStatusManager.getLivingStatus()) {

            return;
        }

        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        }

        boolean isSupport = DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo);
        if (isSupport) {
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        startLivingCountDown();

        setupLoadingWidget();

        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * Idle UI plus the entity's placeholder view, if it has one.
     */
    public void resetPlayerBg() {
        setupIdleUI();
        if (mEntity != null && mEntity.mPlayerBg != null) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the first-launch guide once.
     */
    private void guardCtrlDialog() {
        // The first-run flag is read under the same name for both file and key. Posting waits for
        // layout so that Curtain can highlight measured views, and the flag is written false after
        // the guide is shown.
        boolean isFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (isFirst) {
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    showShareGuide();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }

    /**
     * Step one of the guide: highlights the share button, and "know" moves on to the settings
     * guide.
     */
    private void showShareGuide() {
        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (v, c) -> {
                    c.dismissGuide();
                    showSettingGuide();
                })
                .show();

    }

    /**
     * Final guide step: highlights the settings button.
     */
    private void showSettingGuide() {
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (v, c) -> {
                    c.dismissGuide();

                })
                .show();
    }


    /**
     * Code 2 (settings from toSetting): cancel finishes this screen; OK takes the returned device
     * and maps the time-zone text to its name through OtherUtil.getDateEn. A change resets the GMT
     * offset and clears the cached playback and alarm lists. Intercom is then refreshed, and the
     * data plan is queried again if the out-of-traffic overlay is showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_CANCELED) {
                    mActivity.finish();
                } else if (resultCode == RESULT_OK) {
                    if (data != null) {
                        NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        if (device != null) {
                            mEntity.mDeviceInfo = device;
                            mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                        }
                        mEntity.mDevUID = data.getStringExtra("dev_uid");

                        String deviceTimeZone = data.getStringExtra("deviceTimeZone");
                        List<TimeZoneClass> list = OtherUtil.getDateEn();
                        if (!TextUtils.isEmpty(deviceTimeZone) && list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                TimeZoneClass info = list.get(i);
                                if (deviceTimeZone.equalsIgnoreCase(info.getTime())) {
                                    deviceTimeZone = info.getName();
                                    break;
                                }
                            }
                            if (!deviceTimeZone.equalsIgnoreCase(mEntity.deviceTimeZone)) {
                                mEntity.deviceTimeZone = deviceTimeZone;
                                mEntity.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(mEntity.deviceTimeZone);
                                mEntity.isDayLightTime = 0;
                                mEntity.mPlaybackBeanList.clear();
                                mEntity.mAlarmRecordBeanList.clear();
                            }

                            if (mEntity.mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                                if (!deviceTimeZone.equalsIgnoreCase(mEntity.deviceTimeZone)) {
                                    mEntity.mVideoType = PlayerStatus.VideoType.LIVING;
                                    mEntity.mPlaybackPanelOpened = true;
                                }
                            }
                        }

                        isTalkSimplex = DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo);

                        updateInterComUI();
                        initInterComV2();

                        binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName());
                        binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName());
                    }

                    // Re-query the data plan while the out-of-traffic view is shown
                    if (outOfTrafficView != null &&
                            outOfTrafficView.getVisibility() == View.VISIBLE &&
                            mEntity.mDeviceInfo != null) {

                        if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                            if (mPresenter != null &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                                mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                            }
                        } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                            if (queryAliCardInfoPresenter != null &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                            }
                        }
                    }
                }
                break;
            // Code 1210 with result 1211 applies a non-zero time that differs from the entity's
            // calendar.
            case 1210:
                if (resultCode == 1211) {
                    if (data != null) {
                        Long time = data.getLongExtra("TIMEINMILLIS", 0);
                        if (time != 0 && time != mEntity.mCalendar.getTimeInMillis()) {
                            mEntity.mCalendar.setTimeInMillis(time);
                        }
                    }
                }
                break;
            // Code 3 reloads the device from the main list by mDevUID.
            case 3:
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo d = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                    if (mEntity.mDevUID.equalsIgnoreCase(d.getUId())) {
                        mEntity.mDeviceInfo = d;
                        break;
                    }
                }
                break;
            case 4:
                // Re-query the data plan while the out-of-traffic view is shown
                if (outOfTrafficView != null &&
                        outOfTrafficView.getVisibility() == View.VISIBLE &&
                        mEntity.mDeviceInfo != null) {

                    if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                        if (mPresenter != null &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                        if (queryAliCardInfoPresenter != null &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                }
                break;
            // Code 5 (cruise settings) replaces the device and writes it back to the main list.
            case 5:
                if (data != null) {
                    NewDeviceInfo itemInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (itemInfo != null) {
                        mEntity.mDeviceInfo = itemInfo;
                        MainPageHelper.updateNewDeviceInfo(itemInfo);
                    }
                }
                break;

            // Code 6 (card playback screen) takes the returned device and resets the static play
            // type to live.
            case 6:
                if (data != null) {
                    NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (device != null) {
                        mEntity.mDeviceInfo = device;
                    }

                }
                PlayerAdapterNew.mCurrentPlayType = 1;
                break;
        }

    }


    /**
     * Ongoing live or playback recordings are stopped through their toggle methods so that the
     * files are saved, then live play and talk stop and the talk button is reset.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause--interactor");
        if (mEntity.mIsLiveRecording) {
            aliLiveVideo();
        }
        if (mEntity.mIsPlaybackRecording) {
            aliVodVideoRecord();
        }
        exitLivePlay();

        binding.setIntercom(false);
        updateInterComUI();
    }


    /**
     * Cancels pending polling, the record wait and the 15-minute stop, cancels the gun-time Timer,
     * releases the adapter, unregisters from EventBus and the channel, and resets the static play
     * type to live for the next screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        if (timer != null) {
            timer.cancel();
        }
        mAdapter.release();

        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        PlayerAdapterNew.mCurrentPlayType = 1;

    }

    /**
     * Shows the video quality picker.
     */
    void selectQuality() {
        // Full screen uses SelectQualityPopup1 anchored on the window; portrait uses
        // SelectQualityPopup. Each popup is created once and opens with the current definition
        // selected.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setSolution(2);
                selectQualityPopup1.setOnItemClickListener((view, position, item) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(item);
                });
            }
            selectQualityPopup1.showAndSelect(mEntity.mPreviewDefinition, getWindow().getDecorView());
            return;
        }
        if (selectQualityPopup == null) {
            selectQualityPopup = new SelectQualityPopup(this);
            selectQualityPopup.setSolution(2);
            selectQualityPopup.setOnItemClickListener((view, position, item) -> {
                selectQualityPopup.dismiss();
                setCameraQuality(item);
            });
        }
        selectQualityPopup.showAndSelect(mEntity.mPreviewDefinition);
    }

    /**
     * Choosing the current value does nothing. Local-mode devices update the label at once; for
     * cloud devices the label follows the StreamVideoQuality push handled in iMobileMsgListener.
     */
    private void setCameraQuality(int item) {
        if (item == mEntity.mPreviewDefinition) {
            return;
        }
        if (item == 2) {
            LogUtil.e(TAG, "\u4fee\u6539\u4e3a\u8d85\u6e05");
            mAdapter.changeDefinition(2);
            if (mEntity.mDeviceInfo.isLocalMode()) {
                mEntity.mPreviewDefinition = 2;
                getVideoQualitySwitch(mEntity.mPreviewDefinition);
            }
        }
        if (item == 1) {
            LogUtil.e(TAG, "\u4fee\u6539\u4e3a\u9ad8\u6e05");
            mAdapter.changeDefinition(1);
            if (mEntity.mDeviceInfo.isLocalMode()) {
                mEntity.mPreviewDefinition = 1;
                getVideoQualitySwitch(mEntity.mPreviewDefinition);
            }
        }
        if (item == 0) {
            LogUtil.e(TAG, "\u4fee\u6539\u4e3a\u6d41\u7545");
            mAdapter.changeDefinition(0);
            if (mEntity.mDeviceInfo.isLocalMode()) {
                mEntity.mPreviewDefinition = 0;
                getVideoQualitySwitch(mEntity.mPreviewDefinition);
            }
        }
    }

    /**
     * Local mode gets its answer as an SdCapacityResponseEvent. Cloud devices answer through the
     * panel callback: with sdcard_status the status path is used, otherwise the total-capacity
     * path. A failed query shows the idle UI, and a parse error is logged.
     */
    private void querySdCard(boolean isQueryRecordList) {
        this.isQueryRecordList = isQueryRecordList;

        if (mEntity.mLocalMode) {
            // The result arrives as an SdCapacityResponseEvent
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    LogUtil.d(TAG, "querySDCard:" + success + "  obj:" + (result != null ? result.toString() : "null"));
                    if (success && result != null) {
                        try {
                            JSONObject payload = JSON.parseObject(result.toString());
                            JSONObject data = payload.getJSONObject("data");
                            final int total = data.getInteger("StorageTotalCapacity");
                            data.getInteger("StorageRemainCapacity").intValue();
                            if (data.containsKey("sdcard_status") && data.containsKey("sdcard_excepreason")) {
                                final int status = data.getInteger("sdcard_status");
                                data.getInteger("sdcard_excepreason").intValue();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(status, isQueryRecordList);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(total, isQueryRecordList);
                                    }
                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupIdleUI();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread through EventBus. A status that cannot be parsed is logged and
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Devices without sdcard_status report only the total capacity
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                getSdCardCallBack1(Integer.parseInt(event.getSdcard_status()), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A negative total leaves both flags false: 32 gives ready, 0 gives not detected, −1 gives
     * neither.
     */
    private void getSdCardCallBack(int sd_total, boolean isQueryRecordList) {
        // A total of 0 means no card was detected
        if (sd_total > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sd_total == 0) {
                mIsSDCardNotDetected = true;
            }
        }
    }

    /**
     * Status 0 is ready. Status 3 is also ready, but owners outside SD playback get a prompt
     * leading to toSdStatus. Status 4 is not detected, and every other status is neither ready nor
     * not detected.
     */
    public void getSdCardCallBack1(int status, boolean outOfChargeArrears) {
        if (status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else if (status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (!isShowSdPlayback) {
                if (mEntity.mDeviceInfo.selfDevice()) {
                    NormalDialog tipDialog = NormalDialog.getInstance();
                    tipDialog.showFunctionDialog(mActivity,
                            mActivity.getString(R.string.language_code_1745),
                            mActivity.getString(R.string.language_code_2714),
                            mActivity.getString(R.string.language_code_483),
                            mActivity.getString(R.string.language_code_139), true);
                    tipDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            toSdStatus();
                        }
                    });
                }
            }
        } else if (status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }

    /**
     * Stops live play, rebuilds the layout for the current orientation and starts again 500 ms
     * later with the loading view. It is used after traffic returns and by the unattended dialog.
     */
    public void startPlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
            mAdapter.stopLivePlay();

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        int delayTime = 500;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();

                mAdapter.startLivePlay();
            }
        }, delayTime);
    }

    /**
     * From a zoomed layout this only restores the split view. Otherwise it cleans up as back does
     * and returns the current device in DEVICE_INFO with RESULT_OK.
     */
    public void returnBackClick() {
        if (0 < isShowFullScreen) {
            returnBackUi();
        } else {
            closeLightSwith();
            if (null != mLocalHandler) {
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            restoreVolume();
            exitLivePlay();
            if (null != mEntity && null != mEntity.mDeviceInfo) {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void videoClick(View view) {
        aliVideo();
    }

    /**
     * Guarded against fast repeat clicks; an active talk is stopped before settings open with
     * request code 2.
     */
    public void toSetting() {
        if (!CommonUtil.isFastClick2()) {
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            intent.putExtras(bundle);
            mActivity.startActivityForResult(intent, 2);
        }
    }

    /**
     * The volume panel toggles only while live play is running.
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Opens the SD-card screen with both a DeviceSettingEntity and the raw device info.
     */
    public void toSdStatus() {
        if (mEntity.mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void messageClick(View view) {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(intent);
    }

    /**
     * Request code 6; the result resets the play type in onActivityResult.
     */
    public void cardClick(View view) {
        Intent intent = new Intent();
        intent.setClass(mActivity, AliGunBallSdCameraPlayerNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivityForResult(intent, 6);
    }

    /**
     * Passes the current preset list; cruise settings return with code 5.
     */
    public void cruiseSetClick(View view) {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    private void getPresetposition() {
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo)) {
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
    }

    /**
     * Local-mode devices receive the phone time in whole seconds since the epoch.
     */
    private void syncPhoneTime() {
        if (mEntity.mDeviceInfo.isLocalMode()) {
            int time = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    protected void sendLiveViewBroadcast() {
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * HTTPS request to "/thing/properties/get" with iotAuth for this device. A 200 response with
     * data is parsed by Gson into AliProperties, attached to the device's aliInfo and pushed into
     * the entity and adapter. Failures and other codes are only logged.
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(requestParams).build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                String code = ioTResponse.getCode() + "";
                if ("200".equals(code)) {
                    if (ioTResponse.getData() != null) {
                        try {
                            org.json.JSONObject data = (org.json.JSONObject) ioTResponse.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + data.toString());
                            Gson gson = new Gson();
                            AliProperties aliProperties = gson.fromJson(data.toString(), AliProperties.class);
                            if (null != deviceInfo.getAliInfo()) {
                                deviceInfo.getAliInfo().setAliProperties(aliProperties);
                                mEntity.mDeviceInfo = deviceInfo;
                                mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                                mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the phone time zone, with DST start and end when CommonUtil returns exactly two
     * entries and empty strings otherwise, as the TimeZoneInfo property.
     */
    private void setALiTimezone(String params) {
        Map<String, Object> settingsMap = new HashMap<>();
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo = list.size() == 2 ? new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), list.get(0),
                list.get(1), CommonUtil.getTimeZoneId()) :
                new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "",
                        "", CommonUtil.getTimeZoneId());
        settingsMap.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(params, settingsMap);
    }

    /**
     * Starts the 10-minute flow polling after 1 s, for CU-flow devices or "CT" carriers that have
     * both a UID and an ICCID.
     */
    public void queryFlowPkg() {
        if (null != mEntity.mDeviceInfo) {
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else {
                if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                    }
                }
            }
        }
    }

    /**
     * A surplus of 1–72 hours shows the low-data dialog; "48" shows it, "0" and "100" do not. Its
     * button opens the purchase page, passing "0" as the third getBundle argument for VAS types
     * "3" and "5" and "1" otherwise. Left usage "0" on network type "2" stops play and polling;
     * any other value while the overlay is showing resumes them.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese != null && mEntity.mDeviceInfo != null) {
            if (responese.getSurplusTime() != null) {
                int useTime = Integer.parseInt(responese.getSurplusTime());
                if (useTime <= 72 && useTime > 0) {
                    FlowSurplusHoursDialog flowSurplusHoursDialog = new FlowSurplusHoursDialog(mActivity);
                    flowSurplusHoursDialog.showUnattendedDialog(mActivity, responese.getSurplusTime());
                    flowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            if (mEntity.mDeviceInfo != null) {
                                if ("3".equals(mEntity.mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo,
                                            mActivity.getString(R.string.language_code_550), "0",
                                            mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                } else if ("5".equals(mEntity.mDeviceInfo.getFlowCardVasType())) {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo,
                                            mActivity.getString(R.string.language_code_550), "0",
                                            mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                } else {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo,
                                            mActivity.getString(R.string.language_code_550), "1",
                                            mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                }
                            }
                        }
                    });
                }
            }
            if ("0".equals(responese.getLeft_usage())) {
                if ("2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                    mEntity.mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                    //暂停视频
                    mAdapter.stopLivePlay();
                    setupPlayingUI();
                    if (null != outOfTrafficView) {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if (null != outOfTrafficView) {
                    if (View.VISIBLE == outOfTrafficView.getVisibility()) {
                        if (!"0".equals(responese.getLeft_usage())) {
                            mEntity.mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                            //恢复视频
                            outOfTrafficView.setVisibility(View.GONE);
                            startPlayClick();
                            queryFlowPkg();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            if ("E_000_003".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Defaults to 270, plain landscape.
     */
    public void fullScreen() {
        fullScreen(270);
    }

    /**
     * Ignored while push-to-talk is held. It closes the dropdown, the preset popup and the add
     * dialog, then, unless the 4G data has run out, resets zoom and requests landscape, reversed
     * for 90. onConfigurationChanged then applies the landscape layout.
     */
    public void fullScreen(int orientation) {
        if (isStartSpeak) {
            return;
        }
        if (null != spinnerPopWindow) {
            spinnerPopWindow.dismiss();
            binding.setShowSwitchDeviceWin(false);
        }
        if (null != positionViewPop) {
            positionViewPop.dismiss();
        }
        if (null != addPresetDialog) {
            addPresetDialog.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = true;
        if (90 == orientation) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (270 == orientation) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Requests sensor portrait first. If no configuration change clears clickCancelFullScreen
     * within 400 ms, the orientation is locked to plain portrait.
     */
    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLive.setEnableDrag(false);
        binding.configLiveGun2.setEnableDrag(false);
        binding.configCardplayerGun.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                LogUtil.i(TAG, "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);
    }

    /**
     * Mutes, stops live play and stops talk; used by back, pause and device switching.
     */
    public void exitLivePlay() {
        mAdapter.setLiveMute(true);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
    }

    /**
     * Only local-mode devices muted the music stream, so only they get the saved volume back.
     */
    public void restoreVolume() {
        if (mEntity.mDeviceInfo != null) {
            if (mEntity.mDeviceInfo.isLocalMode()) {
                if (null != audioManager) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
            }
        }
    }

    /**
     * Request code 102 reopens this method through onRequestPermissionsResult. It needs live play
     * running, fetches the presets if none have arrived, and creates the popup once around
     * presetPositionList at the presetHeight of that moment. It then shows the popup and PTZ panel
     * and hides the media controller.
     */
    public void presetClick(View view) {
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),
                getString(R.string.language_code_2416),
                getString(R.string.language_code_2411), 102)) {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (!isGetPresetPosition) {
                mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
            }
            if (null == positionViewPop) {
                positionViewPop = new PresetPositionViewPop(this, presetPositionList, presetHeight);
            }
            positionViewPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            positionViewPop.setListener(presetClickListener);
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowMediaController(false);
        }

    }

    /**
     * The argument is used as the output file path: presetClickListener passes the temporary
     * preset snapshot path. Capture needs a valid SD card, a cloud device and live or playback
     * READY.
     */
    public void presetSnapshot(String deviceUid) {
        if (SDCardUtil.isSDCardValid()) {
            if (!mEntity.mLocalMode) {
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()
                        || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    mAdapter.snapshot(deviceUid);
                }
            }
        }
    }

    /**
     * An empty name is rejected and the 6-preset cap is checked again before the add request. The
     * waiting dialog is closed by addPresetSuccess or addPresetFail.
     */
    private void showAddPresetDialog(String localPicPath) {
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1053), localPicPath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                    return;
                }

                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }

                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                mAdapter.addPresetPosition(mEntity.mDeviceInfo.getUId(), content);
            }
        });
        addPresetDialog.show();
    }

    /**
     * Shows the preset's saved snapshot. An empty name or the unchanged name is rejected before
     * the rename request.
     */
    private void modifyPresetNameDialog(PresetPositionBean bean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String localPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(bean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1055), localPicPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                    return;
                }
                if (content.equals(bean.getName())) {
                    ToastUtil.showShort(R.string.language_code_2670);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);

                mAdapter.modifyPresetPositon(mEntity.mDeviceInfo.getUId(), bean.getCoordinateID(), content);
            }
        });
        modifyPresetNameDialog.show();
    }

    /**
     * Wraps each selected preset's coordinate ID for the delete request.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> selectedList) {
        List<DeletePresetPositionParam.CoordinateIdBean> ids = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            ids.add(new DeletePresetPositionParam.CoordinateIdBean(selectedList.get(i).getCoordinateID()));
        }
        return ids;
    }

    /**
     * Rebuilds the list on the UI thread, giving each preset its local snapshot path by coordinate
     * ID, and refreshes the popup if it exists.
     */
    @Override
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> list) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition = true;
                presetPositionList.clear();
                for (int i = 0; i < list.size(); i++) {
                    String localPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(list.get(i).getCoordinateID()));
                    PresetPositionBean bean = new PresetPositionBean(list.get(i).getCoordinateID(), list.get(i).getName(), localPicPath);
                    presetPositionList.add(bean);
                }
                if (positionViewPop != null) {
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * contains relies on PresetPositionBean's equals to skip a preset already listed. The
     * temporary snapshot is renamed to the new preset's path, replacing an older file there.
     */
    @Override
    public void addPresetSuccess(int id, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String localPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(id));
                    PresetPositionBean bean = new PresetPositionBean(id, name, localPicPath);
                    if (!presetPositionList.contains(bean)) {

                        // Move the temporary snapshot to the preset's own snapshot path
                        String filePath_old = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                        String filePath_new = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(id));

                        File fileNew = new File(filePath_new);
                        File fileOld = new File(filePath_old);
                        if (fileOld.exists()) {
                            if (fileNew.exists()) {
                                fileNew.delete();
                            }
                            OtherUtil.renameFile(filePath_old, filePath_new);
                        }
                        presetPositionList.add(bean);
                        positionViewPop.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Status −2 and −3 have their own messages; any other failure shows a general one.
     */
    @Override
    public void addPresetFail(final int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (status == -2) {
                    ToastUtil.showShort(R.string.language_code_1057);
                } else if (status == -3) {
                    ToastUtil.showShort(R.string.language_code_2616);
                } else {
                    ToastUtil.showShort(R.string.language_code_898);
                }
            }
        });
    }

    /**
     * Collects every listed preset whose ID appears in the reply, then removes them all at once,
     * so the list is not changed while it is being scanned.
     */
    @Override
    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                List<PresetPositionBean> deletePosition = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int id = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < deletIds.size(); j++) {
                        if (deletIds.get(j).getCoordinateID() == id) {
                            deletePosition.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(deletePosition);
                positionViewPop.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void deletePresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * Renames the listed preset in place, if its ID is found.
     */
    @Override
    public void modifyPresetSuccess(int id, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                PresetPositionBean bean = setGetPresetPositionById(id);
                if (bean != null) {
                    bean.setName(name);
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void modifyPresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * Linear search by coordinate ID; null when absent.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    /**
     * 1 becomes 0 and any other value becomes 1. The waiting dialog closes when the LightAttr push
     * arrives.
     */
    public void lightSwithClick() {
        int whiteLightSwitch;
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            whiteLightSwitch = 0;
        } else {
            whiteLightSwitch = 1;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), whiteLightSwitch);
    }

    /**
     * Turns the light off on exit only for low-power night-mode devices whose light is on.
     */
    public void closeLightSwith() {
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
        }
    }

    /**
     * Hides or shows whichever window is currently small: configLive when the main view is small,
     * otherwise the secondary container for the play type. INVISIBLE keeps its layout space.
     */
    public void toFenestrule() {
        if (isFenestruleStatus) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.INVISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.INVISIBLE);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 2) {
                    if (showCameraIsGun) {
                        binding.configLive.setVisibility(View.INVISIBLE);
                    } else {
                        binding.configCardplayerGun.setVisibility(View.INVISIBLE);
                    }
                }
            }
            binding.setSmallWindowsStatus(false);
            isFenestruleStatus = false;
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.VISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 2) {
                    if (showCameraIsGun) {
                        binding.configLive.setVisibility(View.VISIBLE);
                    } else {
                        binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    }
                }
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }
    }

    /**
     * The toast window is created once. Its action opens the local video list; back closes it and
     * also finishes this screen when it is not full screen. Each showing is dismissed after 3 s
     * unless the activity is already destroyed.
     */
    protected void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack(Dialog window) {
                    if (window.isShowing()) {
                        window.dismiss();
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        if (toastLikeWindow.isShowing()) {
            return;
        }
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);
    }

    /**
     * The callbacks from here to onLivePlayFirstFrame come from the implemented interfaces and do
     * nothing on this screen.
     */
    @Override
    public void onLiveOrPlayBackSingleTapClick() {

    }

    @Override
    public void onCloudSingleTapClick() {

    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void onLivePlayFirstFrame() {
    }


    /**
     * Returns true; onResponse(SdCapacityResponseEvent) subscribes through EventBus, and onDestroy
     * unregisters this activity.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Returns 0 because onCreate sets the layout itself through DataBindingUtil.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
