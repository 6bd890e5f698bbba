package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import java.io.File;
import java.util.Date;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import java.util.TimerTask;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import android.widget.LinearLayout;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import android.text.TextUtils;
import android.view.animation.TranslateAnimation;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import android.view.Gravity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

/**
 * Player screen for SD card playback of a gun-ball camera.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback,
        AliLocalPlayCallBack, PresetPositionCallBack {

    private String TAG = "AliGunBallSdCameraPlayerNewThreeActivity";
    private Activity mActivity;
    /**
     * Besides holding the views, the binding's boolean properties (liveEnable, isOpenSound,
     * noVideoTime, fullScreen, isPlaybackState) are read back as screen state: soundVolumeClick
     * chooses mute or unmute from getIsOpenSound, fullScreenClick branches on getFullScreen, and
     * isCanScreenChanged allows rotation only while getLiveEnable is true.
     */
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    /**
     * Per-screen state built from the launching Intent: device info, recording and pause flags,
     * time-zone fields and cached background bitmaps. onActivityResult and getAliDeviceProperties
     * replace mEntity.mDeviceInfo, so a reference to the old device info held elsewhere can go
     * stale.
     */
    private PlayerEntity mEntity;
    /**
     * Owns the live and VOD players for all three views; its static mCurrentPlayType, 1 while live
     * and 2 after queryAndPlayVideo, is the value most UI branches in this class test.
     */
    private PlayerAdapterNew mAdapter;
    /**
     * Selected day as a '-'-separated date string, starting as today; the day arrows and the date
     * picker replace it, and CommonUtil.getZeroTimestamp turns it into that day's start before
     * each list query. The day label shows mDate.substring(5), dropping its first five characters.
     */
    private String mDate;
    /**
     * Index of the selected row in the event-filter popup; -1 until getEventTypeList points it at
     * the last row, the all-events entry, and then updated by each pick.
     */
    private int screenType = -1;

    /**
     * setupPlayingUI marks living status here, and livePlayClick returns early while
     * getLivingStatus() is true, so a second start request is ignored.
     */
    protected StatusManager mStatusManager;

    private SelectMultiplyPopup selectMultiplyPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Card flags set by getSdCardCallBack and getSdCardCallBack1. sdCardNot needs ready and
     * detected together before it starts playing, while the ruler's onTimeChangeEnd only refuses a
     * seek when the card is flagged absent and not ready.
     */
    boolean mIsSDCardReady = false;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Fifteen minutes in milliseconds, 15 * 60 * 1000 = 900,000; onPlayBackFirstFrame writes the
     * same span out when it schedules stopRemoveRunnable.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    /**
     * Storage-permission request code; the screenshot and recording paths pass the literal 100 and
     * onRequestPermissionsResult matches the literals 100 and 101, so a change here must be
     * repeated there.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    /**
     * Set true only for a total capacity of 0 or status 4; statuses 1 and 2 leave the card neither
     * ready nor flagged absent.
     */
    private boolean mIsSDCardNotDetected = false;
    /**
     * Set on the first playback frame and cleared by stopRemoveRunnable; while true, later first
     * frames do not reschedule the fifteen-minute stop.
     */
    private boolean isPLaying = false;
    /**
     * Daylight-saving flag passed to getZeroTimestamp for the picker, arrows and list queries;
     * nothing in this class assigns it, so those day starts are computed with 0.
     */
    private int isDayLightTime = 0;
    /**
     * Time zone used for day-start timestamps: the device's zone when it has one, else the
     * phone's, chosen once in initTime.
     */
    private String gmtTimeZone;
    /**
     * Music stream volume saved in local mode before initData mutes the stream; soundVolumeClick,
     * openSound and restoreVolume put this value back.
     */
    private int currentVolume;
    private LoadingDialog loadingDialog;
    /**
     * Portrait height of one 16:9 view, screen width * 0.5625; a 1080-pixel-wide screen gives
     * (int)607.5 = 607. Portrait layouts derive from it: the main plus gun group is playerHeight +
     * (int)(playerHeight * 0.83) = 607 + 503 = 1110.
     */
    private int playerHeight;
    private int mPlaybackState = 0;
    /**
     * Record-time thread created by createTimer when message 512 arrives; stopVideoUI stops and
     * joins it. Only the newest instance is held here.
     */
    private ThreadTimer mThreadShowRecordTime;
    private Calendar mCalendar;
    /**
     * Last full recording list delivered by queryRecordListEndNew.
     */
    private List<NewTimeRuleView.TimePart> timePartlist;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    /**
     * Filter rows built by getEventTypeList: one per supported event bit, then an all-events row
     * at the end.
     */
    private ArrayList<RingTypeBean> ringTypeList =new ArrayList<>();//铃声的集合
    /**
     * Current playback speed multiple, one of 1, 4 or 16 when set from the popup; onPlayBackEnd
     * resets it to 1 and both popups open with it preselected.
     */
    private int curMultiply = 1;//屏幕的配置
    /**
     * The all-events code; wherever the adapter's current event type equals it, the unfiltered
     * recording list and both gun mark lists are shown.
     */
    private int mEnentType = GetEventType.allEventsCode;//当前筛选的事件

    /**
     * Event codes compared with the adapter's current event type: queryAlarmGunRedListEndNew also
     * accepts MOVE_DETECTION and queryAlarmGunGreenListEndNew also accepts VOICE_DETECTION,
     * besides all events.
     */
    int MOVE_DETECTION = 6;   //移动侦测
    int VOICE_DETECTION = 8;   //声音侦测
    int HUMAN_DETECTION = 1;
    ToastLikeWindow toastLikeWindow;
    /**
     * Last time picked on the ruler, in seconds from the day's start; permission results replay it
     * and setCurEventNoVideo looks for the next recording after it.
     */
    private long mSelectTimeValue;//判断是否点了开始播放按钮
    boolean isSwitchingChannel = false;

    /**
     * Static, so any other code reading it sees the same value; onCreate sets it true before
     * initPlayers, which makes initLivePlayer pass true and lets the SD card callbacks start
     * playback and load the record list.
     */
    public static boolean isShowSdPlayback = false;
    /**
     * Layout mode: 0 all three views, 1 main view only, 2 left gun view enlarged, 3 right gun view
     * enlarged. Double taps and returnBackUi change it, initZoomableTextHeight(true) resets it to
     * 0, and screenshots, recordings and playbackReadyUI branch on it.
     */
    public int isShowFullScreen = 0;

    public OutOfTrafficView outOfTrafficView;

    public PrivacyHideView privacyHideView;

    public AudioManager audioManager;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;//是否是全屏0未全屏1枪全屏2球全屏3枪2全屏
    /**
     * True when the main group is the floating small window and the gun group fills the area;
     * changeWindows flips it and a portrait configuration clears it. toFenestrule and the
     * control-bar drag rules read it.
     */
    private boolean showCameraIsGun = false;
    private String searchDate;

    /**
     * Repeating timer from setGun2Time; each call replaces it and onDestroy cancels the last one.
     */
    private Timer timer;

    public PlayLoadingView mPlayerLoadingView;//当前展示的摄像头是不是枪机
    /**
     * Set by exitFullScreen and cleared by onConfigurationChanged; if still true 400 ms after
     * exitFullScreen, the orientation is locked to portrait.
     */
    public boolean clickCancelFullScreen = false;   //人体检测

    /**
     * Handler bound to the Looper of the thread that constructs the activity. Message 0x02, sent
     * once by the time-zone event in iMobileMsgListener, refreshes device properties;
     * onPlaybackStateChange also posts the cursor restart to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x02) {
                Log.e(TAG, "阿里--0x02");
                getAliDeviceProperties(mEntity.mDeviceInfo);
            }
        }
    };

    /**
     * True after choosing 4x or 16x; setMultiply and showLandPortUI then keep txPlaybackMultiple
     * above the players.
     */
    private boolean needShowMultiply;
    /**
     * Drives the ruler cursor; created in initTimeRuleUtil, paused while the ruler is dragged or
     * there is no video, resumed after playback readiness, and destroyed in onDestroy.
     */
    private TimeRuleUtil timeRuleUtil;

    /**
     * Saves gun-view snapshots for the current layout mode: mode 2 captures the left gun view
     * only, mode 3 defers straight to the right view, and mode 0 captures the left view and then
     * posts the right one 300 ms later. Mode 1 saves nothing here. Each file goes through the
     * 5-megapixel, 3-megapixel or plain SnapshotHelper path according to device config, with view
     * index 1.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowFullScreen == 2){
                String path = SnapshotHelper.getGunSnapshotPath();
                File file = new File(path);
                // The target file is created before snapshot2 is asked to write into it.
                OtherUtil.createNewFile(file.getAbsolutePath());
                // Post-processing runs only when the player reports success; on failure the
                // created file is left as it is.
                if (mAdapter.snapshot2(path) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){//500w像素
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){//300w像素
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            }else if (isShowFullScreen == 3){
                // In mode 3 only the right gun view is visible, so only its snapshot is taken, 300
                // ms later.
                mLocalHandler.postDelayed(gun2SnaoshortRunnable,300);
            }else if (isShowFullScreen == 0){
                String path = SnapshotHelper.getGunSnapshotPath();
                File file = new File(path);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mAdapter.snapshot2(path) == LVPlayerCode.LV_PLAYER_SUCCESS){
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){//500w像素
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){//300w像素
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    }else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
                // The right view follows 300 ms later; with the main view taken by
                // aliLiveScreenshot at time 0, mode 0 saves three images at about 0, 300 and 600
                // ms.
                mLocalHandler.postDelayed(gun2SnaoshortRunnable,300);
            }
        }
    };
    /**
     * Captures the right gun view to its own path and post-processes it like the left view, but
     * with view index 2.
     */
    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String path = SnapshotHelper.getGun2SnapshotPath();
            File file = new File(path);
            OtherUtil.createNewFile(file.getAbsolutePath());
            if (mAdapter.snapshot2(path) == LVPlayerCode.LV_PLAYER_SUCCESS){
                if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)){//500w像素
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 2, true);
                }else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)){//300w像素
                    SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 2, true);
                }else {
                    SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 2, true);
                }
            }
        }
    };

    /**
     * Path of the current main-view recording, set when recording starts and read again when it
     * stops to register the finished file.
     */
    public String videoPath = "";
    /**
     * Path of the current gun-view recording. Its name uses the clock plus 2 ms, so when both
     * recordings start together in mode 0 the two names differ, e.g. …1000.mp4 and …1002.mp4.
     */
    public String gunBallVideoPath = "";

    /**
     * 录像界面关闭
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        // Attached to the recording wait dialog in aliVodVideoRecord, so dismissing the dialog, by
        // hand or by recordRunnable, stops the polling.
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    /**
     * Polls once per second until the VOD recording reports content; then it closes the wait
     * dialog and sends message 512 to start the record-time thread. aliVodVideoRecord's stop path,
     * dismissListener and onDestroy remove it.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {

            // A positive duration means frames are being written; zero keeps the poll going.
            if (mAdapter.getCurrentRecordingContentDuration() > 0){
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            }else {
                mLocalHandler.postDelayed(this,1000);
            }
        }
    };

    /**
     * Latest frame timestamp from onLiveTimeStamp, in seconds, multiplied by 1000 before
     * formatting; 0 means none yet, in which case setGun2Time clears the time labels.
     */
    public long gun2time = 0;
    /**
     * Formats in the phone's default time zone, not the device's.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shows gun2time as a date-time string on the live label when mCurrentPlayType is 1, otherwise
     * on the playback label; the String round trip through Long.parseLong leaves the millisecond
     * value unchanged.
     */
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            String showText = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000L))));
            if (PlayerAdapterNew.mCurrentPlayType == 1){
                binding.tvGun2Time.setText(showText);
            }else {
                binding.tvCardPlayerGun2Time.setText(showText);
            }
        }
    };

    /**
     * Set by onPlayBackEnd and cleared when either playback player reaches STATE_READY; while set,
     * a STATE_ENDED callback leaves the playback recording alone.
     */
    boolean isPlayBackEnd = false;
    boolean isGetMainHead = false;
    /**
     * Posted 2 s after local live or playback readiness; aliLocalPlayError removes it, so an error
     * inside that window keeps the idle UI. When it runs on the UI thread it shows the playing UI,
     * hides all five placeholder images and, when the phone's card and storage permission allow,
     * creates the main snapshot file.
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
                    if (!isGetMainHead && SDCardUtil.isSDCardValid() && hasWriteExternalStoragePermission(getString(R.string.language_code_2411),getString(R.string.language_code_2416),getString(R.string.language_code_2411),capturePermissionInt)){
                        OtherUtil.createNewFile(PathConfig.getMainSnapshotPath(mEntity.mDeviceInfo.getUId()));
                    }
                }
            });

        }
    };
    /**
     * Pattern .0 keeps one decimal and no required integer digit: 1.5f gives 1.5, 1.04f gives 1.0
     * and 0.5f gives .5. The listeners compare against the string 1.0, so any scale that rounds to
     * 1.0 counts as unzoomed.
     */
    DecimalFormat decimalFormat= new DecimalFormat(".0");
    /**
     * Zoom label for the main live view and, because cardPlayerTextureView gets the same listener,
     * the main playback view too. Each change cancels a pending hide; a scale shown as 1.0
     * schedules message 123, which clears the label 4 s later, while any other scale keeps it on
     * screen.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvRate1.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same pattern for the left live gun view, with label tvRate2 and hide message 124.
     */
    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvRate2.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Right live gun view: label tvRate3, hide message 125.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvRate3.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    /**
     * Left playback gun view: label tvCardRate2, hide message 126.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvCardRate2.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvCardRate2.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(126, 4000);
                }
            }
        }
    };
    /**
     * Right playback gun view: label tvCardRate3, hide message 127.
     */
    MoniterScaleChangeListener moniterScaleChangeListener4 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float f) {
            binding.tvCardRate3.setVisibility(View.VISIBLE);
            String scale = decimalFormat.format(f);
            binding.tvCardRate3.setText("X" + scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(127);
                if (scale.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(127, 4000);
                }
            }
        }
    };
    /**
     *
     * 直播超时后Timer
     */
    private Runnable timeoutRunnable = new Runnable() {

        // Runs 25 s after startLivingCountDown unless removed, leaving the screen idle with the
        // play button showing.
        @Override
        public void run() {
            LogUtil.i(TAG, "xyz, 直播超时，停止播放，断开连接");
            // The countdown flag is cleared before the idle UI is shown.
            mEntity.mLivingCountingDown = false;
            setupIdleUI();
        }
    };
    private boolean FIRST_PTZ_CONTROL_TOP = false;
    /**
     * Handler holding this activity through WeakReferenceHandler. Codes 123-127 clear zoom labels,
     * 501-504 send pan-tilt moves, 512 starts the record-time thread, 513 hides the control bar,
     * 516 reruns the first-use guide check and 518 updates the record-time label.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123://消失缩放比例
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124://消失缩放比例
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125://消失缩放比例
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 126://消失缩放比例
                    binding.tvCardRate2.setText("");
                    binding.tvCardRate2.setVisibility(View.GONE);
                    break;
                case 127://消失缩放比例
                    binding.tvCardRate3.setText("");
                    binding.tvCardRate3.setVisibility(View.GONE);
                    break;
                // Pan-tilt moves go to AliLocalModeSettingsCtrl in local mode and to the adapter
                // otherwise. When the device supports image flip and reports a non-zero
                // flipMirror, the direction is swapped: 501 sends left normally and right when
                // flipped, 502 the reverse, 503 up or down, 504 down or up.
                case 501:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            // The adapter call takes the action code and the same second argument,
                            // 5, for every direction.
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(),5);
                        }
                    }
                    break;
                case 502:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        Log.e(TAG, "mEntity.mDeviceInfo.getFlipMirror():"+mEntity.mDeviceInfo.getFlipMirror());
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(),5);
                        }
                    }
                    break;
                case 503:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                    } else {
                        Log.e(TAG, "mEntity.mDeviceInfo.getFlipMirror()"+mEntity.mDeviceInfo.getFlipMirror());
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(),5);
                        }
                    }
                    break;
                case 504:
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                    } else {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(),5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(),5);
                        }
                    }
                    break;
                case 516:
                    guardCtrlDialog();
                    break;
                case 512:
                    createTimer();
                    break;
                case 513:
                    hideVideoControlBar();
                    break;
                // Carries recordTime and the display text in its Bundle; once recordTime reaches
                // 1500 the record-time view is enabled, and every such message sets the recording
                // flag and raises the time label above the players.
                case 518:
                    Bundle mBundle = msg.getData();
                    long recordTime = mBundle.getLong("recordTime");
                    String showStr = mBundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    if(recordTime>=1500){
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
            }
        }
    };
    /**
     * Keeps querySdCard's isShow for the local-mode reply, which arrives later in onResponse and
     * decides from it whether to load the record list.
     */
    boolean isQueryRecordList = false;

    /**
     * 夏令时区变更只处理一次
     * */
    private int DeviceTimeZoneChangeCount = 0;

    /**
     * Handles device push messages on the UI thread through runOnUiThread. A /thing/properties
     * message can update the preview quality, into the entity, device info and shared preferences,
     * and the white-light switch; a /thing/events DeviceTimeZoneChange event schedules a property
     * refresh, only for the first such event. initPlayers registers it and onDestroy unregisters
     * it.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, final String msg) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (null != jsonObject) {
                            JSONObject streamVideoQuality = (JSONObject) jsonObject.get("StreamVideoQuality");
                            if (null != streamVideoQuality) {

                                mEntity.mPreviewDefinition = (Integer) streamVideoQuality.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((Integer) streamVideoQuality.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }
                            if (jsonObject.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) jsonObject.get("LightAttr");
                                if (null != lightAttr) {
                                    // A LightAttr report closes the wait dialog opened by
                                    // lightSwithClick and stores the reported WhiteLightOn value,
                                    // which the next toggle reads.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject value = (JSONObject) lightAttr.get("value");
                                    int whiteLightSwitch = (Integer) value.get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whiteLightSwitch);
                                }
                            }
                        }

                    } else if ("/thing/events".equals(topic)) {
                        // Errors while parsing an event are printed and dropped, so a malformed
                        // event does not throw out of this Runnable.
                        try {
                            JSONObject jsonObject = JSON.parseObject(msg);
                            String identifier = jsonObject.getString("identifier");
                            if("DeviceTimeZoneChange".equals(identifier)){
                                LogUtil.e(TAG, "修改夏令时区--DeviceTimeZoneChange");
                                if (DeviceTimeZoneChangeCount == 0){
                                    DeviceTimeZoneChangeCount ++;
                                    android.os.Message timeZone = new android.os.Message();
                                    timeZone.what = 0x02;
                                    // A zero delay still queues the message, so
                                    // getAliDeviceProperties runs after this Runnable returns.
                                    handler.sendMessageDelayed(timeZone, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * True between fullScreen and exitFullScreen. hideVideoControlBar enables dragging of the
     * small window only while it is true, stopRecordShowToast's back action finishes the activity
     * only while it is false, and queryAndPlayVideo uses it to pick which hide button to show.
     */
    public boolean isFullScreen = false;

    /**
     * Scheduled 15 minutes after the first playback frame. On devices configured for auto-stop it
     * stops live play, clears isPLaying so the next first frame can schedule it again, and shows a
     * dialog whose OK button restarts play through startPlayClick; other devices keep playing.
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)){//需要自动停止的设备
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
     * Whether the floating small window is shown; toFenestrule toggles it and a portrait
     * configuration sets it back to true.
     */
    private boolean isFenestruleStatus = true;

    /**
     * Shared by the portrait and landscape rulers. While dragging, the cursor is paused and the
     * time labels follow the finger; on release the chosen second is played if the adapter finds a
     * recording there.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long newTimeValue) {
            // pauseOrStart(true) pauses the cursor so its ticks do not overwrite the dragged time.
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(newTimeValue));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(newTimeValue));
        }

        @Override
        public void onTimeChangeEnd(long selectTimeValue) {
            Log.e(TAG, "onTimeChangeEnd:" + selectTimeValue);
            // Stored before any early return, so permission results and the no-video handling can
            // reuse it.
            mSelectTimeValue = selectTimeValue;
            // With the 4G data plan used up nothing is played; the labels keep the dragged time.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            // A seek is refused only when the card is flagged absent and not ready, e.g. total
            // capacity 0 or status 4; status 1 or 2 leaves both flags false, which still passes.
            if (!mIsSDCardNotDetected || mIsSDCardReady) {
                // playBackTime maps the released second to a playable time: a positive value is
                // where playback starts, -1 means no recording there. A result of 0 matches
                // neither branch and changes nothing.
                long upTime = mAdapter.playBackTime(selectTimeValue);
                Log.e(TAG, "upTime:" + upTime);
                if (upTime > 0) {
                    setNoVideoTime(false);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(upTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(upTime));
                    // The time goes through int before both rulers are moved to it, so the
                    // portrait and landscape cursors agree.
                    long currentTime = (int) upTime;
                    binding.timeRuleViewPort.setCurrentTime(currentTime);
                    binding.timeRuleViewLand.setCurrentTime(currentTime);
                    // Live play stops before queryAndPlayVideo switches the screen to playback.
                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(upTime);
                } else if (upTime == -1) {//该时间点没有录像
                    setNoVideoTime(true);
                    binding.configLive.setVisibility(View.GONE);
                    binding.setLiveEnable(false);
                    binding.tvNoVideoTime.bringToFront();
                    binding.configLiveGun2.setVisibility(View.INVISIBLE);
                    binding.configCardplayerGun.setVisibility(View.INVISIBLE);
                    // A running playback recording is finished first; aliVodVideoRecord toggles,
                    // so with the flag set this call stops and saves it.
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord();
                    }
                    mAdapter.stopLivePlay();
                    // The VOD player is paused here only when the user has not already paused it.
                    if (!mEntity.isPlaybackPause) {
                        mAdapter.vodPause();
                    }
                    binding.setLiveEnable(false);
                    binding.setIsOpenSound(false);
                }
            }
        }

        @Override
        public void afterDayClick() {

        }

        @Override
        public void beforeDayClick() {

        }
    };

    /**
     * Order matters: the layout must be bound before initData adds overlay views to it,
     * isShowSdPlayback must be true before initPlayers reads it, and initTimeRuleUtil needs the
     * mEntity built by initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.keepScreenOn(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
        Log.e(TAG, "onCreate");
        // Must come before initPlayers: initLivePlayer and the SD card callbacks read this static
        // flag.
        isShowSdPlayback = true;
        mActivity = this;
        initData();
        showPlayerDefaultBg();
        initPlayers();
        initTimeRuleUtil();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Sets up both players and the views, then starts the SD card check whose reply starts live
     * play. on4gDataRunsOut calls this again, which repeats every step, including the
     * ChannelManager registration and the guide and event-list setup.
     */
    public void initPlayers() {
        initLivePlayer();
        initVodPlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        // Shows the first-use guide once, after the monitor has been laid out.
        guardCtrlDialog();
        syncPhoneTime();
        // Passing true lets a good card reply also load today's recording list.
        querySdCard(true);
        setGun2Time();
        initTime();
        getEventTypeList();
    }

    /**
     * Builds the entity from the Intent and the adapter, and stacks three hidden overlays on the
     * monitor layout: the loading view, the privacy cover and the out-of-traffic view, whose tap
     * opens the value-added purchase page.
     */
    public void initData() {
        mEntity = new PlayerEntity(getIntent());
        mAdapter = new PlayerAdapterNew(1, mEntity.mLocalMode, true, true);
        mPlayerLoadingView = new PlayLoadingView(this, mEntity.mCamera);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);

        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);

        outOfTrafficView = new OutOfTrafficView(this, mEntity.mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle value = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(value, AliGunBallSdCameraPlayerNewThreeActivity.this, null);
            }
        });
        mStatusManager = new StatusManager();
        // Starts on today, matching the next-day arrow being disabled in initView.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(AliGunBallSdCameraPlayerNewThreeActivity.this);
        // 普通监控界面
        binding.returnBack.setOnClickListener(view -> returnBackClick());

        // 初始状态机
        mStatusManager = new StatusManager();

        // The play button checks connectivity first and shows a toast instead of starting when the
        // network is unavailable.
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            mAdapter.startLivePlay();
        });

        binding.setIsSelfDevice(mEntity.mDeviceInfo.selfDevice());
        binding.setIsLocal(mEntity.mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName()); //设置标题
        binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName()); //设置标题
        // Initial preview quality; later /thing/properties messages overwrite it.
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        // In local mode the phone's music stream level is saved and then set to 0, so playback
        // audio starts silent; restoreVolume and the sound button bring back the saved level.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));
        setShareAccountUI();
    }

    /**
     * 设置分享账户界面UI逻辑
     */
    private void setShareAccountUI() {
        // Both branches set the talk and pan-tilt flags the same way; owners and local monitors
        // also get the settings icon, in its badged form when the device reports something new.
        // The offline label, package label, pause button and fast-playback button then follow
        // device state and config.
        if (mEntity.isLocalMonitor || mEntity.mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
            if (mEntity.mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
        }

        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            binding.txOffline.setVisibility(View.VISIBLE);
        } else {
            binding.txOffline.setVisibility(View.GONE);
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo));
    }

    /**
     * 直播播放器初始化
     */
    private void initLivePlayer() {
        // The two calls differ only in the last argument, which mirrors isShowSdPlayback; onCreate
        // has set that flag to true before this runs.
        Log.e(TAG, "mAdapter:" + mAdapter);
        if (!isShowSdPlayback) {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview, false);
        } else {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, binding.aliLiveTextureview, this, this, isSwitchingChannel, binding.aliLiveGun1Textureview, binding.aliLiveGun2Textureview, true);
        }
    }

    /**
     * 云录播放初始化
     */
    private void initVodPlayer() {
        // Local mode skips the VOD player; only cloud devices bind the three playback surfaces.
        if (!mEntity.mLocalMode) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(), binding.cardPlayerTextureView, binding.cardGun1PlayerTextureView, binding.cardGun2PlayerTextureView);
        }
    }

    /**
     * Copies the current time between the two rulers so the cursor keeps its place across
     * rotation. Landscape builds the full-screen layout; portrait restores the three-view layout
     * and also resets the small-window toggle and the swapped-window flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        // A configuration change arriving here cancels exitFullScreen's delayed portrait lock.
        clickCancelFullScreen = false;
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.timeRuleViewLand.setLandscape(true);
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
            showLandPortUI(false);

        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.timeRuleViewLand.setLandscape(false);
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());

            showLandPortUI(true);
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }
    }

    /**
     * Called by the base class on rotation: true leads to exitFullScreen, false to fullScreen with
     * the rotation, where 90 picks reverse landscape and 270 landscape.
     */
    @Override
    protected void screenChange(boolean isLandscape, int rotation) {
        LogUtil.i(TAG, "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            exitFullScreen();
        } else {
            fullScreen(rotation);
        }
    }

    /**
     * Rotation is allowed only while liveEnable is true, which setupPlayingUI sets and setupIdleUI
     * or a no-video state clears.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * Back is handled in steps: landscape (orientation value 2) returns to portrait, an enlarged
     * view returns to the three-view layout, and only then is the screen torn down: white light
     * off, volume restored, live stopped, the local device list cleared in local mode, and the
     * activity finished with RESULT_OK.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == 2) {
                //横屏，切换为竖屏
                exitFullScreen();
                return true;
            }
            if (isShowFullScreen > 0) {
                returnBackUi();
                return true;
            }
            closeLightSwith();   //关闭手电筒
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
     * Replays the action that waited for storage permission. Code 100 restarts whichever player
     * was active and retries the screenshot, which checks permission again; code 101 only restarts
     * the player. Local-mode playback restarts through the adapter directly, cloud playback
     * through queryAndPlayVideo at the last selected time.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode); //writeStoragePermissionCode=100
        if (requestCode == 100) {
            int currentPlayType = PlayerAdapterNew.mCurrentPlayType;
            PlayerAdapterNew mAdapter = this.mAdapter;
            if (currentPlayType == 1) {
                mAdapter.startLivePlay();
            } else if (mEntity.mDeviceInfo.isLocalMode()) {
                mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
            } else {
                mAdapter.stopLivePlay();
                queryAndPlayVideo(mSelectTimeValue);
            }
            aliLiveScreenshot();
        } else if (requestCode == 101) {
            int currentPlayType = PlayerAdapterNew.mCurrentPlayType;
            PlayerAdapterNew mAdapter = this.mAdapter;
            if (currentPlayType == 1) {
                mAdapter.startLivePlay();
            } else {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                } else {
                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(mSelectTimeValue);
                }
            }
        }
    }

    /**
     * Toggles sound and then flips the icon flag. Local mode sets the phone's music volume to 0 or
     * back to the saved level. Otherwise it acts only when CommonUiHelper.interruptOverClick()
     * passes and the player for the current type is READY; in any other state neither the mute nor
     * the icon changes.
     */
    public void soundVolumeClick() {
        //如果4G卡欠费则不让用户操作
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
        } else {
            if (CommonUiHelper.interruptOverClick()) {
                int currentPlayType = PlayerAdapterNew.mCurrentPlayType;
                PlayerAdapterNew mAdapter = this.mAdapter;
                if (currentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    //实时播放
                    if (mEntity.mIsInterComing && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                        // With intercom running on a device that is not simplex, sound toggles
                        // freely without touching intercom.
                        if (binding.getIsOpenSound()) {
                            mAdapter.setLiveMute(true);
                        } else {
                            mAdapter.setLiveMute(false);
                        }
                        updateVolumeUI();
                    } else {
                        if (binding.getIsOpenSound()) {
                            mAdapter.setLiveMute(true);
                        } else {
                            // On a simplex-talk device with intercom running, intercom is stopped
                            // before sound is unmuted; muting leaves intercom alone.
                            if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                                mAdapter.interCommStop();
                            }
                            mAdapter.setLiveMute(false);
                        }
                        updateVolumeUI();
                    }
                } else if (currentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    //sd录像回放
                    if (binding.getIsOpenSound()) {
                        mAdapter.setVodMute(true);
                    } else {
                        mAdapter.setVodMute(false);
                    }
                    updateVolumeUI();
                }
            }
        }
    }


    /**
     * 打开关闭声音
     */
    private void openSound(boolean isOpen) {
        // Sets sound to an explicit state instead of toggling. Local mode writes the saved or zero
        // music volume; otherwise the mute goes only to the READY player of the current type, and
        // the icon flag is left untouched when neither is READY.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, isOpen ? currentVolume : 0, AudioManager.FLAG_PLAY_SOUND);
                binding.setIsOpenSound(isOpen);
            }
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                mAdapter.setLiveMute(!isOpen);
                if (!isOpen && DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && mEntity.mIsInterComing) {
                    mAdapter.interCommStop();
                }
                binding.setIsOpenSound(isOpen);
            } else if (PlayerAdapterNew.mCurrentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                mAdapter.setVodMute(!isOpen);
                binding.setIsOpenSound(isOpen);
            }
        }
    }

    /**
     * Flips the icon flag rather than reading the player, so each caller pairs it with exactly one
     * mute change to keep icon and audio in step.
     */
    public void updateVolumeUI() {
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }

    /**
     * Screenshots are refused with a toast while playback is paused, and ignored when the 4G data
     * plan is used up.
     */
    public void aliLiveScreenshot() {
        //如果4G卡欠费则不让用户操作
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (!mEntity.isPlaybackPause) {
            aliLiveScreenshot(mActivity);
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }

    /**
     * Needs a valid phone card, a passed click guard, cloud mode, a READY live or playback player
     * and storage permission, whose request code 100 replays this through
     * onRequestPermissionsResult. Mode 0 saves the main view now and the gun views at 300 and 600
     * ms; mode 1 saves only the main view; modes 2 and 3 leave it to gunSnaoshortRunnable. The
     * saved-to-album popup shows whenever permission is held, whatever the capture results.
     */
    public void aliLiveScreenshot(final Activity activity) {
        if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick()) {
            if (!mEntity.mLocalMode && (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() ||
                    mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())) {
                String readExternalPermissionTip1 = getString(R.string.language_code_2411);
                String readExternalPermissionTip2 = getString(R.string.language_code_2416);
                String readExternalPermissionTip3 = getString(R.string.language_code_2411);
                if (hasWriteExternalStoragePermission(readExternalPermissionTip1, readExternalPermissionTip2, readExternalPermissionTip3, 100)) {
                    if (isShowFullScreen == 0) {
                        String snapshotPath = SnapshotHelper.getSnapshotPath();
                        File file = new File(snapshotPath);
                        if (mAdapter.snapshot(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                            } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                            } else {
                                SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                            }
                        }
                        mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                    } else if (isShowFullScreen == 1) {
                        String snapshotPath = SnapshotHelper.getSnapshotPath();
                        File file = new File(snapshotPath);
                        if (mAdapter.snapshot(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                            } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                                SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                            } else {
                                SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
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

    /**
     * Dispatches recording by the current play type; refused with a toast while playback is
     * paused, and ignored when the 4G data plan is used up.
     */
    public void aliVideo() {

        //如果4G卡欠费则不让用户操作
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (!mEntity.isPlaybackPause) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                aliLiveVideo();
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                aliVodVideoRecord();
            }
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }

    /**
     * Starts or stops live recording, decided by mEntity.mIsLiveRecording. Starting needs storage
     * permission, a READY live player and PlayerUtil.getAvailableSize() above 300; sound is
     * switched on first if it is off. The layout mode picks what is recorded: mode 0 the main and
     * gun views into two files, mode 1 the main view only, modes 2 and 3 the gun views only.
     */
    public void aliLiveVideo(){
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),getString(R.string.language_code_2416),getString(R.string.language_code_2411),100)) {
            if (!mEntity.mIsLiveRecording){
                Log.e(TAG, "mAdapter.getLivePlayState().getValue():" + mAdapter.getLivePlayState().getValue());
                if (mAdapter.getLivePlayState().getValue()== LVPlayerState.STATE_READY.getValue()){
                    if (PlayerUtil.getAvailableSize() > 300L) {
                        if (!binding.getIsOpenSound()){
                            soundVolumeClick();
                        }
                        if (isShowFullScreen==0){
                            // The main-view file is named by the current time in milliseconds
                            // under PathConfig.PATH_RECORD and created before the recorder starts.
                            videoPath = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            Log.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);

                            // In mode 0 a main-view success only sets the flag; the record-time
                            // thread starts on the gun-view success, and a gun-view failure shows
                            // the failure toast even when the main view is recording.
                            try {
                                LVPlayerCode result = mAdapter.startLiveRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                }


                                LVPlayerCode ballResult = mAdapter.startLiveBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (isShowFullScreen==1){ //普通相机全屏
                            videoPath = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            Log.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                LVPlayerCode result = mAdapter.startLiveRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else { //枪机画面全屏
                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);

                            try {
                                LVPlayerCode ballResult = mAdapter.startLiveBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // Stopping mutes sound if it is on, stops the recordings that match
                // isShowFullScreen at the moment of this call and registers each finished file
                // that exists through SnapshotHelper.handleMsgSnapshotMp4, with the toast after
                // the last stop. The flag and record UI are reset even when a stop fails.
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                if (isShowFullScreen==0){ //两个都需要录制
                    LVPlayerCode result1 = mAdapter.stopLiveRecordingContent(); //停止录制
                    if (result1==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                    }
                    LVPlayerCode result2 = mAdapter.stopLiveBallRecordingContent(); //停止录制
                    if (result2==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }else if (isShowFullScreen==1){ //普通相机全屏
                    LVPlayerCode result = mAdapter.stopLiveRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }else { //枪机画面全屏
                    LVPlayerCode result = mAdapter.stopLiveBallRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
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
     * Clears the record label on the UI thread, then stops the record-time thread and waits for it
     * with join, so the caller blocks until that thread ends; an interruption is printed and
     * ignored.
     */
    public void stopVideoUI() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });

        if (null != mThreadShowRecordTime) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回放视频录制
     */
    public void aliVodVideoRecord() {

        // Starts or stops recording of SD playback, decided by mEntity.mIsPlaybackRecording, with
        // the same permission, READY, storage and sound checks as live recording. A wait dialog
        // shows while recordRunnable polls for recorded content; in modes 0 and 1 that polling
        // closes the dialog and sends 512, while the gun-only mode closes it and sends 512
        // directly on success.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (!mEntity.mIsPlaybackRecording) {
                if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    if (PlayerUtil.getAvailableSize() > 300L) {
                        if (!binding.getIsOpenSound()){
                            soundVolumeClick();
                        }
                        // The dismiss listener is attached before the dialog shows, so closing it
                        // by hand also stops the polling.
                        NormalDialog.getInstance().setDismissListener(dismissListener);
                        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_2431),true);
                        mLocalHandler.postDelayed(recordRunnable, 0);
                        if (isShowFullScreen==0){
                            videoPath  = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            OtherUtil.createNewFile(videoPath);
                            try {
                                LVPlayerCode result = mAdapter.startVodRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                LVPlayerCode ballResult = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else if (isShowFullScreen==1){ //普通全屏
                            videoPath  = PathConfig.PATH_RECORD+System.currentTimeMillis()+".mp4";
                            OtherUtil.createNewFile(videoPath);
                            try {
                                LVPlayerCode result = mAdapter.startVodRecordingContent(videoPath);
                                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {  //枪机画面全屏
                            Long ballRecordTime = System.currentTimeMillis()+2;
                            gunBallVideoPath = PathConfig.PATH_RECORD+ballRecordTime+".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);

                            try {
                                LVPlayerCode ballResult = mAdapter.startVodBallRecordingContent(gunBallVideoPath);
                                if (ballResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    mLocalHandler.sendEmptyMessage(512);
                                    mEntity.mIsPlaybackRecording = true;
                                } else {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                // Stopping removes the polling first, then mutes if sound is on and stops and
                // registers the recordings matching the current mode, as aliLiveVideo does.
                mLocalHandler.removeCallbacks(recordRunnable);
                if (binding.getIsOpenSound()){
                    soundVolumeClick();
                }
                if (isShowFullScreen==0){
                    LVPlayerCode result1 = mAdapter.stopVodRecordingContent(); //停止录制
                    if (result1==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }

                    }

                    LVPlayerCode result2 = mAdapter.stopVodBallRecordingContent(); //停止录制
                    if (result2==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();

                    }
                }else if (isShowFullScreen==1){
                    LVPlayerCode result = mAdapter.stopVodRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(videoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                        stopRecordShowToast();
                    }
                }else {
                    LVPlayerCode result = mAdapter.stopVodBallRecordingContent(); //停止录制
                    if (result==LVPlayerCode.LV_PLAYER_SUCCESS){
                        File file = new File(gunBallVideoPath);
                        if (file.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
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
     * Each call starts a fresh ThreadTimer that reports to mLocalHandler; the field keeps only the
     * newest one for stopVideoUI.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean enable) {
        if (null != binding.tvRecordTime) {
            binding.tvRecordTime.setEnabled(enable);
        }

    }

    /**
     * Idle state: loading hidden, ruler scaling off, liveEnable false, which also blocks rotation,
     * and the play button shown. Reached on live timeout, live error, a failed card query and
     * local play errors.
     */
    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }

        binding.setLiveEnable(false);
        binding.playBtnLayout.setVisibility(View.VISIBLE);
    }

    private void closeLiveVolume(){
        mAdapter.setLiveMute(true);

        updateVolumeUI();
    }

    private void openLiveVolume(){
        mAdapter.setLiveMute(false);

        updateVolumeUI();
    }

    /**
     * Shows the loading view on top and hides the play button; the portrait ruler is set to
     * scaling while loading, and setupIdleUI or setupPlayingUI turn that off again.
     */
    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.timeRuleViewPort.setScaling(true);
            mPlayerLoadingView.bringToFront();
        }
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /* 主要在播放视频tab下设置播放层可见 */
    public void setupPlayingUI() {


        // Loading窗口消失
        if (mPlayerLoadingView != null) {
            // Playing state: loading hidden, living status set so livePlayClick ignores repeats,
            // liveEnable true and the play button hidden.
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }

        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);

    }

    /**
     * Sends a broadcast with action changeMainBitmap and no extras.
     */
    @Override
    public void updateMainBg(){
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Live is ready: the play type becomes 1, the three live surfaces show, the main playback
     * surface and playback gun group are hidden, and the sound flag is reset to off.
     */
    public void liveReadyUI() {
        PlayerAdapterNew.mCurrentPlayType =1;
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
     * Playback is ready: which surfaces show depends on the layout mode. Modes 2 and 3 hide the
     * main group, stretch the playback gun group over the full area and rerun the enlarged view's
     * video transform after layout. Finally sound is switched on through soundVolumeClick if the
     * flag says off.
     */
    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);


        if (isShowFullScreen==0){ //默认

            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);

        }else if (isShowFullScreen==1){ //普通相机全屏

            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        }
        else if (isShowFullScreen==2){ //左摄像头全屏
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen=2;
            binding.rlCardPlayer1.setVisibility(View.VISIBLE);
            binding.rlCardPlayer2.setVisibility(View.GONE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams configCardPlayParams = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            configCardPlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            configCardPlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams rlCardPlayerGunParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            rlCardPlayerGunParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlCardPlayerGunParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(()->binding.cardGun1PlayerTextureView.transformVideo(true));
        }
        else if (isShowFullScreen==3){ //右摄像头全屏
            binding.configLive.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            binding.viewCardPlayerGun.setVisibility(View.GONE);
            isShowFullScreen=3;
            binding.rlCardPlayer1.setVisibility(View.GONE);
            binding.rlCardPlayer2.setVisibility(View.VISIBLE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams configCardPlayParams = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
            configCardPlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            configCardPlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams rlCardPlayerGunParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            rlCardPlayerGunParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlCardPlayerGunParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(()->binding.cardGun2PlayerTextureView.transformVideo(false));
        }


        binding.aliLiveTextureview.setVisibility(View.GONE);
        binding.configLiveGun2.setVisibility(View.GONE);
        if (!binding.getIsOpenSound()){
            soundVolumeClick();
        }
    }
    /**
     * Every second, starting after one second, it either posts gun2TimeRunnable with a 500 ms
     * delay when a timestamp exists or clears both time labels. The TimerTask runs on the Timer's
     * own thread, hence the destroyed check and runOnUiThread.
     */
    public void setGun2Time(){
        // Each call cancels the previous Timer and makes a new one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mActivity.isDestroyed())
                    return;
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable,500);
                }else {

                            mActivity.runOnUiThread((() ->{
                                if (binding.tvGun2Time!=null)
                                binding.tvGun2Time.setText("");
                                if (binding.tvCardPlayerGun2Time!=null)
                                    binding.tvCardPlayerGun2Time.setText("");

                            }));
                        gun2time = 0;

                }
            }
        },1000,1000);
    }

    /**
     * STATE_READY switches the UI to live; STATE_ENDED finishes a running live recording, since
     * aliLiveVideo toggles and the flag is set.
     */
    @Override
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        Log.e(TAG, "直播--playerState:" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
               liveReadyUI();

                break;
            case STATE_ENDED:
                Log.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);

                if (mEntity.mIsLiveRecording) {
                    aliLiveVideo();
                }

                break;
        }
    }


    /**
     * The gun live stream is ready, so the live gun placeholder images are hidden.
     */
    @Override
    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {

        switch (lvPlayerState) {
            case STATE_READY:

                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);

                break;
        }
    }


    /**
     * On STATE_READY the cursor restarts and the playback layout is applied. On STATE_ENDED a
     * running playback recording is finished, unless onPlayBackEnd has already marked the end.
     */
    @Override
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e(TAG, "playback lvPlayerState=" + lvPlayerState.name());

        switch (lvPlayerState) {
            case STATE_READY: {
                isPlayBackEnd = false;
                // The cursor restarts one second after readiness, through handler rather than
                // mLocalHandler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeRuleUtil.pauseOrStart(false);
                    }
                }, 1000);
                playbackReadyUI();

                break;
            }
            case STATE_ENDED: {
                Log.e(TAG, "isPlayBackEnd:"+isPlayBackEnd );
                if (!isPlayBackEnd) {
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord();
                    }
                }
                break;
            }
        }
    }

    /**
     * Gun playback ready: clears the end mark and hides the playback gun placeholders.
     */
    @Override
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY: {
                isPlayBackEnd = false;

                binding.imgCardGun1Bg.setVisibility(View.GONE);
                binding.imgCardGun2Bg.setVisibility(View.GONE);

                break;
            }

        }
    }

    /**
     * Stores the latest frame time in seconds; setGun2Time's timer and the ruler cursor read it.
     */
    @Override
    public void onLiveTimeStamp(long time) {
        gun2time = time;

    }
    /**
     * Closes the wait dialog once the cloud player is ready.
     */
    @Override
    public void onCloudPLayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
        }
    }
    @Override
    public void startLivePlay() {
        setupLoadingWidget();

    }

    /**
     * Player callbacks may arrive off the UI thread, so UI work is posted with runOnUiThread.
     * Connecting shows the loading view and all five placeholder images.
     */
    @Override
    public void aliStartLocalLivePlay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //开始连接,显示loading动画
                setupLoadingWidget();
                //显示loading背景图
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears fast playback and shows the playing UI 2 s later through localReadyRunnable.
     */
    @Override
    public void aliLocalLiveReady() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEntity.isPlayBackFast= false;
                mLocalHandler.postDelayed(localReadyRunnable,2000);
            }
        });
    }

    /**
     * Same 2 s delay as local live readiness, posted without switching threads.
     */
    @Override
    public void aliPlayBackReady() {
        mLocalHandler.postDelayed(localReadyRunnable,2000);
    }

    /**
     * Live errors reset the UI only while the screen is in live mode; during playback they are
     * ignored.
     */
    @Override
    public void startLiveError() {
        if (PlayerAdapterNew.mCurrentPlayType== 1) {
            setupIdleUI();
        }
    }

    /**
     * Same loading state as aliStartLocalLivePlay, for playback.
     */
    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //开始连接,显示loading动画
                setupLoadingWidget();
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows idle UI and removes a pending localReadyRunnable, so the playing UI does not appear
     * after the error.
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
     * Shows the out-of-traffic cover over a playing-state layout and reruns initPlayers.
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
     * Playback finished: the play type returns to 1, speed labels and curMultiply reset to 1, the
     * playback flag clears, the layout is rebuilt for the current orientation and the placeholder
     * images come back. isPlayBackEnd makes the following STATE_ENDED callback skip its recording
     * handling.
     */
    @Override
    public void onPlayBackEnd(){
        Log.e(TAG,"onPlayBackEnd");
        isPlayBackEnd = true;
        PlayerAdapterNew.mCurrentPlayType = 1;
        binding.tvMultiple.setText("x1");
        binding.tvMultipleLand.setText("x1");
        curMultiply = 1;
        binding.setIsPlaybackState(false);
        if (mActivity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }

    /**
     * Divides by 1024 and then by 8 in integer arithmetic: 819200 gives 800 then 100, shown as
     * 100KB/S; 10000 gives 9 then 1.
     */
    @Override
    public void onBitRate(int bitRate) {
        binding.txBitRate.setText(bitRate/1024/8 + "KB/S");
    }

    /**
     * The first frame schedules the fifteen-minute stopRemoveRunnable once per play; isPLaying
     * stops later first frames from moving it. A pending touch-to-call request unmutes live audio,
     * flips the icon, starts intercom and clears the request.
     */
    @Override
    public void onPlayBackFirstFrame(){
        //回放播放第一帧
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15*60*1000);
        }

        if (mEntity.isOnTouchCall) {
            mAdapter.setLiveMute(false);
            //更新声音图标
            updateVolumeUI();
            mAdapter.interCommStart();
            mEntity.isOnTouchCall = false;
        }
    }

    /**
     * In landscape a single tap on a local stream toggles the control bar; in portrait nothing
     * happens.
     */
    @Override
    public void onAliLocalSingleTapClick() {
        if (mActivity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            //横屏工具条显隐控制
            if(binding.linVideoController != null)
            if(binding.linVideoController.getVisibility() == View.GONE){
                showVideoControlBar();
            }else{
                hideVideoControlBar();
            }
        }
    }

    /**
     * Loads placeholder images for the five surfaces through MyBitmapUtil, the main one from the
     * main snapshot folder and the four gun ones from the gun snapshot folder, at
     * ComponentManager's width and height. A null bitmap falls back to menu_item_large_bg. All
     * five images are made visible at the end, whatever the loads return.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        //三目播放器的loading图--球型摄像机
        String bgPath = PathConfig.getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        int bgWidth = ComponentManager.mWidth;
        int bgHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(bgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mPlayerBgBitmap = bitmap;
                mEntity.mPlayerBgBitmap = mPlayerBgBitmap;
                if (binding.imgBallBg != null) {
                    if (mEntity.mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mEntity.mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });

        //三目播放器的loading图--枪型摄像机1
        String gunBgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        // The playback gun loads below write the same two entity fields as these live gun loads,
        // from the same folder.
        MyBitmapUtil.getItemBg(gunBgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGunPlayerBgBitmap = bitmap;
                mEntity.mGunPlayerBgBitmap = mGunPlayerBgBitmap;
                if (binding.imgGunBg != null) {
                    if (mEntity.mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });
        //三目播放器的loading图--枪型摄像机2
        String gun2BgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(gun2BgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGun2PlayerBgBitmap = bitmap;
                mEntity.mGun2PlayerBgBitmap = mGun2PlayerBgBitmap;
                if (binding.imgGun2Bg != null) {
                    if (mEntity.mGun2PlayerBgBitmap != null) {
                        binding.imgGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                    } else {
                        binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });


        //枪型播放器的loading图一
        String cardGunBgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(cardGunBgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGunPlayerBgBitmap = bitmap;
                mEntity.mGunPlayerBgBitmap = mGunPlayerBgBitmap;
                if (binding.imgCardGun1Bg != null) {
                    if (mEntity.mGunPlayerBgBitmap != null) {
                        binding.imgCardGun1Bg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                    } else {
                        binding.imgCardGun1Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }


            }
        });
        //枪型播放器的loading图二
        String cardGun2BgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(cardGun2BgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGun2PlayerBgBitmap = bitmap;
                mEntity.mGun2PlayerBgBitmap = mGun2PlayerBgBitmap;
                if (binding.imgCardGun2Bg != null) {
                    if (mEntity.mGun2PlayerBgBitmap != null) {
                        binding.imgCardGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                    } else {
                        binding.imgCardGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }

        });

        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }


    /**
     * Wires every tap and gesture: settings, sharing, card status, closing full screen, the three
     * small-window groups, single and double taps on the six surfaces, zoom labels, the day picker
     * and arrows, pause, the event filter and both rulers. It also sizes the views for portrait
     * and resets the layout mode to 0.
     */
    public void initView() {

        binding.ivDeviceSetting.setOnClickListener(v -> {
            toSetting();
        });

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            startActivity(intent);
        });
        binding.tvSdStatus.setOnClickListener(v -> {
            toSdStatus();
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            exitFullScreen();
        });


        // A child click with value 1 toggles the small window's visibility through toFenestrule;
        // any other value swaps which group is the small window through changeWindows.
        binding.configLive.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configCardplayerGun.setOnChildClickListener(i -> {
            Log.e(TAG, "回放点击小窗口");
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });

        // 双击切换全屏
        binding.aliLiveTextureview.OnDoubleClickListener(() -> {
            // Portrait only (orientation 1): toggles between mode 0 with the gun group shown and
            // mode 1 with the main view alone. The monitor height follows; with playerHeight 607
            // that is 1110 versus 607.
            if (mActivity.getResources().getConfiguration().orientation == 1) {
                if (binding.configLiveGun2.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;

                    binding.configLiveGun2.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                } else {
                    isShowFullScreen = 1;

                    binding.configLiveGun2.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = playerHeight;
                }

                updateSelfView();
            }
        });
        // 双击全屏
        binding.aliLiveGun1Textureview.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(1);

        });
        binding.aliLiveGun2Textureview.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(2);

        });
        // Same toggle for the main playback surface, without the updateSelfView call.
        binding.cardPlayerTextureView.OnDoubleClickListener(() -> {
            if (mActivity.getResources().getConfiguration().orientation == 1) {
                if (binding.configCardplayerGun.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;

                    binding.configCardplayerGun.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                } else {
                    isShowFullScreen = 1;

                    binding.configCardplayerGun.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = playerHeight;
                }
            }
        });
        binding.cardGun1PlayerTextureView.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(1);

        });
        binding.cardGun2PlayerTextureView.OnDoubleClickListener(() -> {
            upOnDoubleClickListener(2);

        });

        // Single taps on any of the six surfaces toggle the control bar.
        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏00");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏11");
            upOnSingleOnclick();
        });
        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏22");
            upOnSingleOnclick();
        });

        binding.cardPlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏33");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.cardGun1PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏44");
            upOnSingleOnclick();
        });
        binding.cardGun2PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏55");
            upOnSingleOnclick();
        });


        // The main playback surface shares the main live listener, so both report on tvRate1.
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

        // Computed before initZoomableTextHeight, which sizes every group from it.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);

        showCameraIsGun = false;
        isShowFullScreen = 0;

        initZoomableTextHeight(true);

        // The transform runs in post so it sees the laid-out size; everywhere in this class the
        // left gun surface gets true and the right gets false.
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

        // 下面是处理回放的逻辑
        binding.nextDayIv.setEnabled(false);

        // The day picker is built on first tap and then toggled on later taps; the next-day arrow
        // starts disabled because mDate starts as today. Picking a day updates mDate and the
        // label, which reads Today or the date after its first five characters, enables the arrows
        // as fits, shows loading and reloads that day's recordings and event marks.
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerBottomPopup == null) {

                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, calendarEntity) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = calendarEntity.getDate();
                    searchDate = mDate;
                    if (calendarEntity.isToday()) {
                        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();

                    // Day start in milliseconds in the device's zone; initTimeRuleUtil divides the
                    // same value by 1000 to compare it with gun2time.
                    long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);

                    // Devices with the binocular-lens config then clear the old gun red and green
                    // marks and query detection lists of types 64 and 256; other devices get the
                    // red alarm list only when video marks are enabled.
                    mAdapter.queryPlayBackList(timestamp);
                    // 获取事件列表，有红色部分
                    if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
                        binding.timeRuleViewPort.clearTimeGunRedPartLists();
                        binding.timeRuleViewLand.clearTimeGunRedPartLists();
                        binding.timeRuleViewPort.clearTimeGreenPartLists();
                        binding.timeRuleViewLand.clearTimeGreenPartLists();

                        if (mAdapter.getCurrentEventType() == mEnentType) {
                            binding.timeRuleViewPort.setIsAllVideo(true);
                            binding.timeRuleViewLand.setIsAllVideo(true);
                        } else {
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                        }

                        mAdapter.queryDetRecordAlarmList(timestamp, 64);
                        mAdapter.queryDetRecordAlarmList(timestamp, 256);
                    } else {
                        binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                        binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                        // 获取事件列表，有红色部分
                        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                            mAdapter.queryAlarmTimeList(timestamp);
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });
        // The arrows move mDate one day and reload through setDayData, which also disables the
        // next arrow when the new day is today.
        binding.preDayIv.setOnClickListener(v -> {
            String proDay = DateUtil.getProDay(mDate);
            mDate = proDay;
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            String nextDay = DateUtil.getNextDay(mDate);
            mDate = nextDay;
            searchDate = mDate;
            setDayData();
        });
        // Pause and resume act only in local mode or with a READY VOD player; isPlaybackPause and
        // the button flag follow each change.
        binding.ivPauseOrPlay.setOnClickListener(v -> {
            Log.i(TAG, "mPlaybackState:" + mPlaybackState);
            if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (!mEntity.isPlaybackPause) {
                    mAdapter.vodPause();
                    mEntity.isPlaybackPause = true;
                    binding.setIsPlackPause(true);
                } else {
                    mAdapter.vodResume();
                    mEntity.isPlaybackPause = false;
                    binding.setIsPlackPause(false);
                }
            }
        });
        // The filter popup is rebuilt on each tap from ringTypeList and opens on screenType.
        // Choosing the current event type does nothing; all events reloads the full list; ids 6
        // and 8 load the type-64 and type-256 detection lists; other ids only change the filter
        // icon. The loading dialog is closed again when the handler returns.
        binding.layoutScreen.setOnClickListener(view -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, position, ringTypeBean) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(screenType);
                    selectEventTypeListPopup.dismiss();
                    if (mAdapter.getCurrentEventType() == ringTypeBean.getId()) {
                        return;
                    }
                    mAdapter.setCurrentEventType(ringTypeBean.getId());
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + ringTypeBean.getId());
                    if (ringTypeBean.getId() == GetEventType.allEventsCode) {
                        querPlayBackList();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                        // 64 and 256 are 2^6 and 2^8, the bit values of ids 6 and 8 in the
                        // algorithm mask read by getEventTypeList.
                        if (ringTypeBean.getId() == 6) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();

                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            mAdapter.queryDetRecordAlarmList(timestamp, 64);
                        } else if (ringTypeBean.getId() == 8) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();

                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            mAdapter.queryDetRecordAlarmList(timestamp, 256);
                        }
                        setFilterData(ringTypeBean.getId());
                    }
                    loadingDialog.dismiss();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        // 时间轴改变的监听
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);

    }

    /**
     * Hides all five zoom labels; called before each layout change.
     */
    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);

        binding.tvCardRate2.setVisibility(View.GONE);
        binding.tvCardRate3.setVisibility(View.GONE);
    }


    private void upOnSingleOnclick() {
        if (binding.linVideoController != null) {
            if (binding.linVideoController.getVisibility() == View.GONE) {
                showVideoControlBar();
            } else {
                hideVideoControlBar();
            }
        }
    }


    /**
     * Double tap on a gun surface, i = 1 for left and 2 for right. In portrait, if the main group
     * is hidden the three-view layout (mode 0) returns; otherwise the tapped gun view is enlarged
     * (mode 2 or 3) and its group gets (int)(playerHeight * 0.83 * 2.0), e.g. 1007 for
     * playerHeight 607. The tapped surface's transform is rerun after layout.
     */
    private void upOnDoubleClickListener(int i) {
        initRateUI();
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            Log.e(TAG, "直播双击");
            if (mActivity.getResources().getConfiguration().orientation == 1) {
                if (binding.configLive.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;

                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                    binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;

                    updateSelfView();
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    binding.viewLiveGun.setVisibility(View.GONE);
                    if (i == 1) {
                        isShowFullScreen = 2;
                        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                        binding.rlLiveGun2Right.setVisibility(View.GONE);
                    } else if (i == 2) {
                        isShowFullScreen = 3;
                        binding.rlLiveGun1Left.setVisibility(View.GONE);
                        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                    layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams3.height = (int) (playerHeight * 0.83 * 2.0);

                    // Pan-tilt controls hide while a live gun view is enlarged; updateSelfView
                    // brings them back.
                    binding.setPtzShow(false);
                }


                if (i == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else if (i == 2) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                }

            }
        } else {
            // Playback follows the same rules with the playback surfaces; returning to mode 0 also
            // reruns both playback gun transforms.
            Log.e(TAG, "回放双击");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                if (binding.configLive.getVisibility() == View.GONE) {
                    Log.e(TAG, "回放双击1111");
                    isShowFullScreen = 0;

                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.cardPlayerTextureView.setVisibility(View.VISIBLE);

                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                    binding.rlCardPlayer2.setVisibility(View.VISIBLE);

                    binding.viewCardPlayerGun.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;

                    binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                    binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                } else {

                    binding.configLive.setVisibility(View.GONE);
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);

                    binding.viewCardPlayerGun.setVisibility(View.GONE);
                    if (i == 1) {
                        isShowFullScreen = 2;
                        binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                        binding.rlCardPlayer2.setVisibility(View.GONE);
                    } else if (i == 2) {
                        isShowFullScreen = 3;
                        binding.rlCardPlayer1.setVisibility(View.GONE);
                        binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                    }

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    layoutParams.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
                    layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = (int) (playerHeight * 0.83 * 2.0);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams3.height = (int) (playerHeight * 0.83 * 2.0);

                }
                if (i == 1) {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                } else if (i == 2) {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
    }

    /**
     * 枪球切换
     */
    private void changeWindows() {
        // Swaps the floating small window between the gun group and the main group. The window is
        // ComponentManager.mHeight / 3 wide and mWidth / 3 tall, with left margin mHeight / 3 * 2
        // and bottom margin mWidth / 4; with 2340 and 1080 that is 780 by 360 at left 1560, bottom
        // 270. Parent-edge rules are removed first so the margins place it, and the floating group
        // becomes draggable and comes to the front.
        Log.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);
            //显示枪机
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
            //周视
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams2 = null;
            //球机-小视窗
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                layoutParams2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            } else {
                layoutParams2 = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            }

            layoutParams2.width = ComponentManager.mHeight / 3;
            layoutParams2.height = ComponentManager.mWidth / 3;
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // One device model string adds a 10-pixel top margin.
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            showCameraIsGun = true;
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();
            //显示球机
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                // Zoom on the main surface is reset to 1 when it becomes the floating window.
                binding.aliLiveTextureview.setElectronicZoom(1f);
                binding.configLiveGun2.setEnableDrag(false);
                binding.imgFenestruleHide1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                binding.cardPlayerTextureView.setElectronicZoom(1f);
                binding.configCardplayerGun.setEnableDrag(false);
                binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
            }

            //周视
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams1.width = ComponentManager.mHeight / 3;
            layoutParams1.height = ComponentManager.mWidth / 3;


            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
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
     * Restores the talk and pan-tilt flags from device config.
     */
    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
    }

    /**
     * 当一个画面最大化后，回到之前状态时的操作
     */
    public void returnBackUi() {
        // Goes back from an enlarged layout to mode 0. Mode 1 shows the live gun group again;
        // modes 2 and 3 show the main group and both gun halves of the current play type and rerun
        // the transform of the view that was enlarged. The monitor height returns to playerHeight
        // plus 0.83 * playerHeight.
        if (isShowFullScreen == 1) {//最大化
            //最大化AliLiveGun1Textureview，恢复如下：
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams2.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
        } else if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            binding.configLive.setVisibility(View.VISIBLE);//周视组

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);//枪球2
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

            //最大化AliPlayView，恢复如下：
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams2.height = (int) (playerHeight * 0.83) + playerHeight;

            updateSelfView();
            if (isShowFullScreen == 2) {//回复成周视+枪球1+枪球2
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                }

            } else if (isShowFullScreen == 3) {//回复成周视+枪球1+枪球2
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
     * 是否是枪机或球机放大展示
     */
    private boolean isGunShowFullScreen() {
        if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            return true;
        }
        return false;
    }

    /**
     * 显示 竖屏 横屏切换显示效果
     * isFullState false 横屏全屏状态，true 竖屏状态
     */
    public void showLandPortUI(boolean isFullState) {
        // Rebuilds the layout for the orientation. In landscape the gun group becomes the floating
        // window in mode 0, all groups are stretched, modes 1-3 keep their enlarged view and open
        // popups close. In portrait initZoomableTextHeight(true) resets the mode to 0, the gun
        // group sits below the main group at 0.83 * playerHeight, and a no-video state stays on
        // top. Both gun transforms of the current play type are rerun at the end.
        Log.e(TAG, "切换横竖屏UI:" + isFullState);
        binding.titleInclude.setVisibility(isFullState ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isFullState ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isFullState ? View.GONE : View.VISIBLE);
        Log.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.configCardplayerGun.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            if (isShowFullScreen == 0) {
                binding.configLiveGun2.bringToFront();
            }
        } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
            binding.configLiveGun2.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            if (isShowFullScreen == 0) {
                binding.configCardplayerGun.bringToFront();
            }
            if (needShowMultiply) {
                binding.txPlaybackMultiple.bringToFront();
            }
        }

        // 横屏 全屏
        if (!isFullState) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            } else {
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());
            Log.e(TAG, "isShowFullScreen:" + isShowFullScreen);
            // On curved screens the control bar is raised by a 70-pixel bottom margin.
            if (StatusBarUtil.isQuScreen(this)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                params.setMargins(0, 0, 0, 70);
            }
            //默认显示周视
            if (isShowFullScreen == 0) {
                binding.setBallFullScreen(true);
                binding.setSmallWindowsbtn(true);
                RelativeLayout.LayoutParams layoutParams = null;

                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (EventReportUtils.getModel().equals("PFTM20")) {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    } else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                } else {
                    layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (EventReportUtils.getModel().equals("PFTM20")) {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    } else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                }
            }

            // Called after the mode-0 window placement and with false, so it does not reset
            // isShowFullScreen and modes 1-3 carry into landscape.
            initZoomableTextHeight(false);

            if (isShowFullScreen != 0) {//1-3
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {//1.回看全屏
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        binding.configLiveGun2.setVisibility(View.GONE);//枪球2
                    } else {
                        binding.configCardplayerGun.setVisibility(View.GONE);//枪球2
                    }
                } else {//枪球最大化
                    binding.configLive.setVisibility(View.GONE);
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        if (isShowFullScreen == 2) {//枪球1最大化
                            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                            binding.aliLiveGun2Textureview.setVisibility(View.GONE);
                            binding.viewLiveGun.setVisibility(View.GONE);
                            binding.imgFenestruleHide1.setVisibility(View.GONE);
                            binding.aliLiveGun1Textureview.setSoftMonitorWidth(false);
                            binding.aliLiveGun1Textureview.resetMatrix();
                        } else {//枪球2最大化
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
                        if (isShowFullScreen == 2) {//枪球1最大化
                            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun2PlayerTextureView.setVisibility(View.GONE);
                            binding.viewCardPlayerGun.setVisibility(View.GONE);
                            binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(false);
                            binding.cardGun1PlayerTextureView.resetMatrix();
                        } else {//枪球2最大化
                            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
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
            //隐藏倍速菜单
            if (selectMultiplyPopup != null) {
                // Portrait popups close in landscape; the landscape speed popup closes in the
                // portrait branch.
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null) {
                datePickerBottomPopup.dismiss();
            }
        } else {//竖屏状态
            initZoomableTextHeight(true);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            }

            // A no-video state survives rotation: its label stays and the groups stay hidden.
            if (binding.getNoVideoTime()) {
                setNoVideoTime(true);
                binding.configLive.setVisibility(View.GONE);
                binding.configLiveGun2.setVisibility(View.INVISIBLE);
                binding.configCardplayerGun.setVisibility(View.INVISIBLE);
            }

            if (selectMultiplyLandPopup != null) {
                selectMultiplyLandPopup.dismiss();
            }
            binding.tvNoVideoTime.bringToFront();
        }

        Log.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);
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
     * Sizes the monitor and the three groups. With isSmallScreen the main group is playerHeight
     * tall, each gun group sits below it at 0.83 * playerHeight, all surfaces show and the mode
     * resets to 0. Otherwise every group fills the monitor and the BELOW rule is removed, so they
     * overlap. Zoom labels are hidden either way.
     */
    private void initZoomableTextHeight(boolean isSmallScreen) {
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
        // Always the portrait total; in landscape the groups fill their parent regardless.
        layoutParams2.height = (int) (playerHeight * 0.83) + playerHeight;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // 周视
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
        layoutParams4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        //小屏
        if (isSmallScreen) {
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setSmallWindowsStatus(true);

            updateSelfView();
            binding.steeringWheelViewLand.setVisibility(View.GONE);

            isShowFullScreen = 0;//状态重新初始化
            //全屏设置
            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);//枪球2
                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
                binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
            } else {
                binding.configCardplayerGun.setVisibility(View.VISIBLE);//枪球2
                binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
                binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);
            }
            layoutParams3.height = (int) (playerHeight * 0.83);
            layoutParams3.addRule(RelativeLayout.BELOW, R.id.config_live);
            layoutParams4.height = (int) (playerHeight * 0.83);
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.config_live);
            layoutParams1.height = playerHeight;
        } else {
            layoutParams3.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams3.removeRule(RelativeLayout.BELOW);
            layoutParams4.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams4.removeRule(RelativeLayout.BELOW);
            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        initRateUI();
    }

    /**
     * 开始25秒超时倒计时
     */
    public void startLivingCountDown() {
        // Only one timeout is pending at a time: the entity flag blocks a second post until
        // timeoutRunnable clears it.
        if (!mEntity.mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 25 * 1000);
            mEntity.mLivingCountingDown = true;
        }
    }

    /**
     * Shows the control bar and disables dragging of the floating window while it is visible. In
     * landscape the title, bar, ruler and time label are raised above the players. Message 513
     * hides the bar after 10 s, and each call restarts that delay.
     */
    public void showVideoControlBar() {
        if (showCameraIsGun) {//普枪不能滑动
            binding.configLive.setEnableDrag(false);
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {//直播
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configCardplayerGun.setEnableDrag(false);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // LANDSCAPE
            TranslateAnimation ta = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            ta.setDuration(200);
            binding.constraintTitleLan.bringToFront();
            binding.linVideoController.bringToFront();
            binding.timeRuleViewLand.bringToFront();
            binding.tvScanTimeLand.bringToFront();
            binding.setShowMediaController(true);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
            int delayTime = 10 * 1000;
            mLocalHandler.sendEmptyMessageDelayed(513, delayTime);
        }
    }

    //隐藏按钮条
    public void hideVideoControlBar() {
        // Hides the control bar and gives dragging back to the floating window only in full
        // screen; an enlarged gun view (mode 2 or 3) keeps the gun group undraggable. A pending
        // auto-hide is removed.
        if (showCameraIsGun) {//普枪不能滑动
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {//直播
                    binding.configLiveGun2.setEnableDrag(false);
                } else {
                    binding.configCardplayerGun.setEnableDrag(false);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {//直播
                    binding.configLiveGun2.setEnableDrag(isFullScreen);
                } else {
                    binding.configCardplayerGun.setEnableDrag(isFullScreen);
                }
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // LANDSCAPE
            TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            ta.setDuration(200);
            binding.setShowMediaController(false);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }

    /**
     * 点击了直播
     */
    public void livePlayClick() {
        // Starts the live loading state: refused with the traffic cover when 4G data is used up,
        // ignored while already living, asks for the privacy-mask state when supported, and starts
        // the 25 s timeout.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        if (mStatusManager.getLivingStatus()) return;

        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        }
        if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        startLivingCountDown();
        //设置loading加载框
        setupLoadingWidget();

        //直播页面的截图和画面怎么显示
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复播放器的原始界面ui
     */
    public void resetPlayerBg() {
        //展示界面
        setupIdleUI();
        // Idle UI plus the entity's player background, when one is set; onResume uses it for an
        // offline device.
        if (mEntity != null && mEntity.mPlayerBg != null) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the guide only while the stored preference is still true; it is written false after
     * showing, so later calls do nothing. The post waits for layout so the monitor's measured size
     * can be passed to the dialog.
     */
    private void guardCtrlDialog() {
        boolean isFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (isFirst) {
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = binding.liveMonitorLayout.getMeasuredWidth();
                    int height = binding.liveMonitorLayout.getMeasuredHeight();
                    boolean selfDevice = mEntity.mDeviceInfo.selfDevice();

                    GuideDialog guideDialog = new GuideDialog(mActivity, width, height, selfDevice, true);
                    guideDialog.show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);

                }
            });
        }
    }

    /**
     * Request 2 is the settings page opened by toSetting, 1210 returns a picked time, 3 reloads
     * the device from the main list by UID, and 5 and 6 bring updated device info, with 6 also
     * clearing the pause flag and returning to live type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // RESULT_CANCELED is treated as a factory reset, so the player closes.
            if (resultCode == RESULT_CANCELED) { //0:默认 说明是恢复出厂设置
                mActivity.finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    //动态获取刷新之后的设备信息，
                    NewDeviceInfo deviceInfo;
                    deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mEntity.mDeviceInfo = deviceInfo;
                        mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                    }

                    mEntity.mDevUID = data.getStringExtra("dev_uid");

                    // The returned zone arrives as a time string; if an entry of
                    // OtherUtil.getDateEn() has that time, its name replaces the string, otherwise
                    // it is kept. A changed zone resets the entity's GMT zone and daylight flag
                    // and empties its cached playback and alarm lists.
                    String deviceTimeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> timeList = OtherUtil.getDateEn();

                    if (!TextUtils.isEmpty(deviceTimeZone) && timeList != null) {
                        for (int i = 0; i < timeList.size(); i++) {
                            TimeZoneClass timeZone = timeList.get(i);
                            if (deviceTimeZone.equalsIgnoreCase(timeZone.getTime())) {
                                deviceTimeZone = timeZone.getName();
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
                    binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName());
                }

            }
        } else if (requestCode == 1210) {
            if (resultCode == 1211) {
                if (data != null) {
                    Long time = data.getLongExtra("TIMEINMILLIS", 0);
                    // 0 means no time was passed, and an unchanged time is not written again.
                    if (time != 0 && time != mEntity.mCalendar.getTimeInMillis()) {
                        mEntity.mCalendar.setTimeInMillis(time);
                    }
                }
            }
        } else if (requestCode == 3) {
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfoBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                // UIDs are compared ignoring case; with no match the device info is left as it
                // was.
                if (mEntity.mDevUID.equalsIgnoreCase(deviceInfoBean.getUId())) {
                    mEntity.mDeviceInfo = deviceInfoBean;
                    break;
                }
            }
        } else if (requestCode == 5) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDeviceInfo = newDeviceInfo;
                    MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo deviceInfo;
                deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDeviceInfo = deviceInfo;
                }
            }
            mEntity.isPlaybackPause = false;
            PlayerAdapterNew.mCurrentPlayType = 1;
        }
    }

    /**
     * 播放的界面从后台到前台
     */
    @Override
    protected void onRestart() {
        // Back in front after onPause: the record display is reset, nothing restarts when the card
        // is flagged absent and not ready, playback resumes unpaused, and live restarts unless 4G
        // data is used up.
        super.onRestart();
        stopVideoUI();
        if (mIsSDCardNotDetected && !mIsSDCardReady) {
            return;
        }
        if (PlayerAdapterNew.mCurrentPlayType == 2) {
            binding.setIsPlackPause(false);
            mAdapter.vodResume();
            //从回放到直播的切换
            mEntity.isPlaybackPause = false;
        } else {
            //检查流量
            if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                mAdapter.startLivePlay();
            } else {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An offline device gets the idle layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        //设备不在线
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
    }

    /**
     * 播放退出
     */
    @Override
    public void onPause() {
        // Running recordings are finished first, while their players are still up, then live play
        // and intercom stop and playback is paused.
        super.onPause();
        Log.e(TAG, "onPause" + "--mIsLiveRecording = " + mEntity.mIsLiveRecording + "mIsPlaybackRecording = " + mEntity.mIsPlaybackRecording);
        if (mEntity.mIsLiveRecording) {
            aliLiveVideo();
        }
        if (mEntity.mIsPlaybackRecording) {
            aliVodVideoRecord();
        }
        //退出直播
        exitLivePlay();

        int playBackPauseType = PlayerAdapterNew.mCurrentPlayType;
        if (playBackPauseType == 2) {//回放
            mAdapter.vodPause();
        }
    }

    /**
     * 首先去掉handler的信息，在进入release
     */
    @Override
    public void onDestroy() {
        // Stops the ruler cursor, removes the record polling and auto-stop Runnables, cancels the
        // time-label timer, releases the players and unregisters from EventBus and ChannelManager.
        super.onDestroy();
        timeRuleUtil.destroy();
        Log.e(TAG, "onDestroy");
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        if (timer != null) {
            timer.cancel();
        }
        mAdapter.release();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    /**
     * Asks for card state and saves isShow for later. Local mode asks AliLocalModeSettingsCtrl,
     * and onResponse reads the saved flag. Cloud mode reads the panel reply: with both
     * sdcard_status and sdcard_excepreason present the status decides through getSdCardCallBack1,
     * otherwise total capacity decides through getSdCardCallBack. A failed reply shows idle UI; a
     * reply that fails to parse is printed and changes nothing.
     */
    private void querySdCard(boolean isShow) {
        isQueryRecordList = isShow;
        if (mEntity.mLocalMode) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            //获取SD卡容量信息
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object message) {
                    LogUtil.d(TAG, "querySDCard:" + isSuccess + "  obj:" + (message != null ? String.valueOf(message) : "null"));
                    if (isSuccess && message != null) {
                        try {
                            JSONObject alldata = JSON.parseObject(message.toString());
                            JSONObject jsonObject = alldata.getJSONObject("data");
                            // Both capacity fields must be present: a missing one throws on
                            // unboxing and the catch drops the whole reply.
                            int sdcard_total = jsonObject.getInteger("StorageTotalCapacity");
                            int sdcard_remain = jsonObject.getInteger("StorageRemainCapacity");
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                int sdcardStatus = jsonObject.getInteger("sdcard_status");
                                int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdcardStatus, isShow);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(sdcard_total, isShow);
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
     * Runs on the main thread. An empty status means only capacity is known; otherwise the status
     * string is parsed, and a non-numeric one is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                int sdcardStatus = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack1(sdcardStatus, isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Capacity above 0 marks the card ready and, on this playback screen with isShow, loads the
     * list; 0 marks it absent; a negative value leaves it neither ready nor absent, which
     * sdCardNot shows as a card error. sdCardNot runs in every case.
     */
    private void getSdCardCallBack(int sdcard_total, boolean isShow) {
        if (sdcard_total > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {//录像回放
                if (isShow) {
                    querPlayBackList();
                }
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_total == 0) {
                mIsSDCardNotDetected = true;
            }
        }
        sdCardNot();
    }

    //全局变量 方便标记SD卡的状态，但底层通知SD卡有异常的时候就用
    public void getSdCardCallBack1(int sdcardStatus, boolean isShow) {
        //status,0:可以录像、1:sd卡不存在、2:校验失败、3:需要格式化、4:拔出sd卡

        if (sdcardStatus == 0) {
            // Status 0 and 3 count as ready, 4 as removed, and 1, 2 or any other value as not
            // ready but not absent. Status 3 also opens a dialog leading to the card page for
            // device owners, but only when isShowSdPlayback is false.
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {//录像回放
                if (isShow) {
                    querPlayBackList();
                }
            }
        } else if (sdcardStatus == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            //画面上展示弹窗提示
            if (!isShowSdPlayback) {
                //如果是绑定设备的，需要格式化
                if (mEntity.mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(mActivity,
                            mActivity.getString(R.string.language_code_1745),
                            mActivity.getString(R.string.language_code_2714),
                            mActivity.getString(R.string.language_code_483),
                            mActivity.getString(R.string.language_code_139), true);
                    normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            toSdStatus();
                        }
                    });
                }
            }
        } else if (sdcardStatus == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcardStatus == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcardStatus == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        sdCardNot();
    }

    /**
     * Acts only on the SD playback screen. A ready, detected card shows the placeholders, tells
     * the adapter the card is fine and starts live play unless 4G data is used up; otherwise the
     * placeholders hide, the no-card panel shows an absent or error message, and the adapter is
     * told the card is unusable.
     */
    private void sdCardNot() {
        if (isShowSdPlayback) {//录像回放
            if (!mIsSDCardNotDetected && mIsSDCardReady) {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
                mAdapter.setSdCardStatus(false);
                if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                    outOfTrafficView.setVisibility(View.GONE);
                    mAdapter.startLivePlay();
                } else {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                binding.imgCardGun1Bg.setVisibility(View.GONE);
                binding.imgCardGun2Bg.setVisibility(View.GONE);
                binding.viewLiveGun.setVisibility(View.GONE);
                binding.linNoCard.setVisibility(View.VISIBLE);
                Log.e(TAG, "没有检测到SDK或SD卡异常");
                if (mIsSDCardNotDetected) {//SD卡不存在
                    binding.tvSdStatusName.setText(R.string.language_code_1688);
                } else if (!mIsSDCardReady) {//SD卡信息异常
                    binding.tvSdStatusName.setText(R.string.language_code_607);
                }
                mAdapter.setSdCardStatus(true);
            }
        }
    }

    /**
     * 播放的时候点击开启播放
     */
    public void startPlayClick() {
        // Restarts live play: refused with the traffic cover when 4G data is used up; otherwise
        // live stops, the layout is rebuilt for the orientation, and 500 ms later loading shows
        // and live starts. new Handler() takes the calling thread's Looper, so this runs from a
        // thread that has one, such as the dialog click here.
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
        //延迟后重新加载播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //开始加载播放器，播放器的播放是耗时
                setupLoadingWidget();
                mAdapter.startLivePlay();
            }
        }, 500);
    }

    //监控点击返回的信息
    public void returnBackClick() {
        // Same steps as the back key in portrait, except the result Intent carries the current
        // device info under DEVICE_INFO.
        if (isShowFullScreen > 0) {
            returnBackUi();
        } else {
            closeLightSwith();
            restoreVolume();
            exitLivePlay();

            if (mEntity != null && mEntity.mDeviceInfo != null) {
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            mActivity.setResult(RESULT_OK, intent);
            mActivity.finish();
        }
    }

    /**
     * 切窗口
     */
    public void switchWindowsClick(View view) {
        //打开切换数量的页面
        toFenestrule();
    }

    /**
     * 全屏点击
     */
    public void fullScreenClick(View view) {
        //不是全屏的时候是false 点击的时候切换 fasle会切换成为ture
        if (!binding.getFullScreen()) {
            // Chooses by the binding's fullScreen flag rather than isFullScreen.
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * 声音
     */
    public void soundClick(View view) {
        soundVolumeClick();
    }

    /**
     * 截图截屏
     */
    public void captureClick(View view) {
        aliLiveScreenshot();
    }

    /**
     * 录播
     */
    public void videoClick(View view) {
        aliVideo();
    }

    /**
     * Guarded by CommonUtil.isFastClick2(); stops intercom and opens settings with request code 2,
     * which onActivityResult handles.
     */
    public void toSetting() {
        if (!CommonUtil.isFastClick2()) {
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            //跳转到全部设置页面
            Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            intent.putExtras(bundle);
            mActivity.startActivityForResult(intent, 2);
        }
    }

    public void toSdStatus() {
        if (mEntity.mDeviceInfo == null) return;
        //查看卡状态
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    /**
     * The speed list comes from device config; each popup is created once, so the list is read on
     * its first open only. Portrait uses the bottom popup, full screen the landscape popup
     * anchored to the decor view.
     */
    void selectMultiply() {
        List<Integer> list = PlayerUtil.toMultiples(DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo));
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, list);
                selectMultiplyPopup.setOnItemClickListener((view, position, aInteger) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(aInteger);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, list);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, aInteger) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(aInteger);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * Choosing the current speed does nothing. Otherwise a wait dialog shows for 2 s, and 1, 4 and
     * 16 set the player speed and labels; any other value sets no speed but still becomes
     * curMultiply.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        mLocalHandler.postDelayed(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
                }, 2000);
        Log.e(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            mAdapter.setPlaybackSpeed(1.0f);
            binding.tvMultiple.setText("x1");
            binding.tvMultipleLand.setText("x1");
            needShowMultiply = false;
        }
        if (multiply == 4) {
            mAdapter.setPlaybackSpeed(4.0f);
            binding.tvMultiple.setText("x4");
            binding.tvMultipleLand.setText("x4");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }
        if (multiply == 16) {
            mAdapter.setPlaybackSpeed(16.0f);
            binding.tvMultiple.setText("x16");
            binding.tvMultipleLand.setText("x16");
            needShowMultiply = true;
        }
        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }
        curMultiply = multiply;
    }

    /**
     * Sets the filter icon and border for ids 6, 1 and 8; other ids leave them as they are.
     */
    private void setFilterData(int id) {
        switch (id) {
            case 6:
                //移动侦测
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;
            case 1:
                //人体滞留侦测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 8:
                //人体声音侦测
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
        }
    }

    /**
     * 手机时间同步到设备
     */
    private void syncPhoneTime() {
        // Local mode only: sends the phone's time in whole seconds.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            int timeStamp = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(timeStamp);
        }
    }

    /**
     * Sends a broadcast with action IpcLiveViewReceiver and no extras.
     */
    protected void sendLiveViewBroadcast() {
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Fetches the device's properties through the IoT API client (path /thing/properties/get,
     * HTTPS, iotAuth) with the device UID as iotId. A code-200 reply with data is parsed with Gson
     * into AliProperties and stored on the device info when it has Ali info; the entity and
     * adapter then get that device info. Failures and other codes are only logged.
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        /*创建参数 HashMap*/
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());

        /*接口使用AUTH认证*/
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS )
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        /*收到请求应答回调*/
        IoTCallback callback = new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                /*应答json格式，*/
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode() );
                if("200".equals("" + ioTResponse.getCode())){
                    if (ioTResponse.getData() != null) {
                        try {
                            org.json.JSONObject jsonObject = (org.json.JSONObject) ioTResponse.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + jsonObject.toString());
                            AliProperties aliProperties = new Gson().fromJson(jsonObject.toString(), AliProperties.class);
                            if(deviceInfo.getAliInfo() != null){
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
        };
        new IoTAPIClientFactory().getClient().send(request, callback);
    }

    private void setALiTimezone(String timeZoneKey) {
        //创建参数 HashMap
        Map<String, Object> params = new HashMap<>();
        //支持夏令时设置
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        if (list.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(),
                    list.get(0), list.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(timeZoneKey, params);
    }

    /**
     * Without a rotation value, landscape (270) is used.
     */
    private void fullScreen() {
        fullScreen(270);
    }

    /**
     * Enters full screen: closes the spinner, refuses when 4G data is used up, resets electronic
     * zoom on both main surfaces to 1, picks reverse landscape for 90 and landscape for 270 (other
     * values keep the orientation), and sets FLAG_FULLSCREEN. onConfigurationChanged then rebuilds
     * the layout.
     */
    public void fullScreen(final int style) {
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = true;
        if (style == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (style == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns to portrait: dragging off, zoom reset, sensor portrait requested and FLAG_FULLSCREEN
     * cleared. 400 ms later, if no configuration change has cleared clickCancelFullScreen, the
     * orientation is locked to plain portrait.
     */
    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLiveGun2.setEnableDrag(false);
        binding.configCardplayerGun.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.cardPlayerTextureView.setElectronicZoom(1.0f);
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocalHandler.postDelayed(() -> {
                    if (clickCancelFullScreen) {
                        Log.i(TAG, "重新设置竖屏");
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        clickCancelFullScreen = false;
                    }
                }
                , 400);
    }

    /**
     * Mutes both players, shows sound off, stops live play and intercom; used when leaving or
     * pausing.
     */
    public void exitLivePlay() {
        mAdapter.setLiveMute(true);
        mAdapter.setVodMute(true);
        binding.setIsOpenSound(false);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
    }

    /**
     * Local mode only: puts back the music volume saved in initData.
     */
    public void restoreVolume() {
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    /**
     * Requests the opposite of the stored white-light state; the wait dialog closes when a
     * LightAttr property report arrives through iMobileMsgListener.
     */
    public void lightSwithClick() {
        //0:关闭
        //1:开启
        int status = 0;//0:关闭
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {//当前已经开启了全彩灯切换为关闭
            status = 0;
        } else {
            status = 1;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), status);
    }

    /**
     * On leaving, a white light left on is switched off, but only for devices with the low-power
     * night mode config.
     */
    public void closeLightSwith() {
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {//支持低功耗夜视模式，全彩灯开了切换为关
            mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
        }
    }

    /**
     * Hides or shows the floating window: configLive when the main group floats (showCameraIsGun),
     * else the gun group of the current play type. The small-window button flag follows.
     */
    public void toFenestrule() {
        if (isFenestruleStatus) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.INVISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.INVISIBLE);
                }
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.INVISIBLE);
                } else {
                    binding.configCardplayerGun.setVisibility(View.INVISIBLE);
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
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.VISIBLE);
                } else {
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                }
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }
    }

    /**
     * Only for all events: the rulers get the parts and the cursor jumps to the end of the last
     * part; an empty list puts the cursor and labels at 0.
     */
    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        if (mAdapter.getCurrentEventType() == mEnentType) {
            if (timePartlist.size() > 0) {
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0L);
                binding.timeRuleViewLand.setCurrentTime(0L);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0L));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0L));
            }
        }
    }

    /**
     * Red marks show only when the device uses video marks; otherwise they are cleared.
     * toTimeLineEnd then checks for playable video.
     */
    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
            binding.timeRuleViewPort.setTimePartRedList(timePartList);
            binding.timeRuleViewLand.setTimePartRedList(timePartList);
            toTimeLineEnd();
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        }
    }

    /**
     * Keeps the list, closes loading and, for all events, moves the cursor to the end of the last
     * recording; an empty day shows the no-video label on top.
     */
    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        this.timePartlist = timePartlist;
        loadingDialog.dismiss();
        if (mAdapter.getCurrentEventType() == mEnentType) {
            if (timePartlist.size() > 0) {
                setNoVideoTime(false);
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0L);
                binding.timeRuleViewLand.setCurrentTime(0L);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0L));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0L));
                setNoVideoTime(true);
                binding.tvNoVideoTime.bringToFront();
            }
        }
    }

    /**
     * Marks red parts on both rulers from the UI thread, then checks for playable video.
     */
    @Override
    public void queryAlarmRedListEndNew(final List<NewTimeRuleView.TimePart> list) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //标记红色线
                binding.timeRuleViewPort.setTimePartRedList(list);
                binding.timeRuleViewLand.setTimePartRedList(list);
                toTimeLineEnd();
            }
        });
    }

    /**
     * Gun red marks show for all events or move detection, gun green marks for all events or voice
     * detection; each closes loading and checks for playable video.
     */
    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> timePartRedList) {
        loadingDialog.dismiss();
        if (mAdapter.getCurrentEventType() == mEnentType || mAdapter.getCurrentEventType() == MOVE_DETECTION) {
            //标记红色线
            binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
            binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
            toTimeLineEnd();
        }
    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> timePartGreenList) {
        loadingDialog.dismiss();
        if (mAdapter.getCurrentEventType() == mEnentType || mAdapter.getCurrentEventType() == VOICE_DETECTION) {
            //标记绿色线
            binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
            binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
            toTimeLineEnd();
        }
    }

    /**
     * 根据选中事件列表的结束时间判断当前事件是否无录像
     */
    private void toTimeLineEnd() {
        // getSelectedEventListEnd() == 0 counts as no video for the selected event.
        setCurEventNoVideo(mAdapter.getSelectedEventListEnd() == 0);
    }

    /**
     * With no video, play and sound are turned off and the cursor paused. With video and playback
     * active, the next recording after mSelectTimeValue is played; if none is found the method
     * calls itself with true, which ends there because that branch does not recurse. Outside
     * playback it only re-enables play.
     */
    private void setCurEventNoVideo(boolean curEventNoVideo) {
        binding.setLiveEnable(!curEventNoVideo);
        binding.setNoVideoTime(curEventNoVideo);
        timeRuleUtil.pauseOrStart(curEventNoVideo);
        if (curEventNoVideo) {
            openSound(false);
        } else {
            if (!mAdapter.isPlayBack()) {
                return;
            }
            long nextPlayTime = mAdapter.getNextPlayTime(mSelectTimeValue);
            if (nextPlayTime > 0) {
                setNoVideoTime(false);
                timeRuleUtil.pauseOrStart(true);
                binding.configLive.setVisibility(View.VISIBLE);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                binding.timeRuleViewPort.setCurrentTime((int) nextPlayTime);
                binding.timeRuleViewLand.setCurrentTime((int) nextPlayTime);
                mAdapter.stopLivePlay();
                queryAndPlayVideo(nextPlayTime);
            } else {
                openSound(false);
                setCurEventNoVideo(true);
            }
        }
    }

    /**
     * The label text is set only when the state turns on; turning it off keeps the old text.
     */
    private void setNoVideoTime(boolean noVideoTime) {
        if (noVideoTime) {
            binding.tvNoVideoTime.setText(R.string.language_code_1152);
        }
        binding.setNoVideoTime(noVideoTime);
    }

    /**
     * Chooses the device's zone, falling back to the phone's when empty; exceptions are printed
     * and the fields stay as they were.
     */
    private void initTime() {
        try {
            if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mEntity.mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis());
            mCalendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only devices with the time-cursor config get a running cursor. Each tick during playback
     * converts gun2time into seconds since the selected day's start and moves both rulers there.
     * Example: a day start of D ms and gun2time of D / 1000 + 3725 give 3725, shown as 01:02:05.
     * Values outside 1..86,399 are ignored.
     */
    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        if (DeviceConfig.supportTimeCursor(mEntity.mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0 && binding.getIsPlaybackState()) {
                        // 在形如 2017-01-01 0:0:0 的 date 的时间戳
                        long timestamp = CommonUtil.getZeroTimestamp(mDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                        // 得到从该天 0:0:0 开始的秒数
                        long sDif = gun2time - (timestamp / 1000);
                        // 得到 HH:mm:ss 形式的时间
                        String gunString = TimeUtil.formatTimeHHmmss(sDif);
                        if (sDif < 24 * 3600 && sDif > 0) {
                            binding.tvScanTime.setText(gunString);
                            binding.tvScanTimeLand.setText(gunString);
                            binding.timeRuleViewPort.setCurrentTime(sDif);
                            binding.timeRuleViewLand.setCurrentTime(sDif);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the filter rows from the algorithm bitmask: one row for each set bit from 0 to 31,
     * then the all-events row, which screenType selects. For a mask of 322 (256 + 64 + 2) the rows
     * are ids 1, 6 and 8 plus all events, and screenType becomes 3. A mask of 0 or less hides the
     * filter button.
     */
    private void getEventTypeList() {
        int supportAl = DeviceConfig.SupportAlgorithm(mEntity.mDeviceInfo);
        Log.i(TAG, "algorithm:" + supportAl);
        if (supportAl > 0) {
            int alCount = supportAl;
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {
                boolean isSupport = decimalConversion(alCount, i);
                if (isSupport) {
                    ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a mask of 322, number 6 gives m = 64 and 322 & 64 = 64, so true; number 2 gives m = 4
     * and 322 & 4 = 0, so false.
     */
    public boolean decimalConversion(int algorithm, int number) {
        //  2^number(注意number是从0开始的)
        //  事件的顺序由GetEventType.java定义
        //  如果返回true 说明支持此算法
        int m = (int) Math.pow(2, number);
        return (algorithm & m) == m;
    }

    /**
     * Reloads the selected day's recordings and marks for all events; unlike the date picker, it
     * always marks the ruler as showing all video.
     */
    private void querPlayBackList() {
        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        mAdapter.queryPlayBackList(timestamp);
        if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            binding.timeRuleViewPort.setIsAllVideo(true);
            binding.timeRuleViewLand.setIsAllVideo(true);
            mAdapter.queryDetRecordAlarmList(timestamp, 64);
            mAdapter.queryDetRecordAlarmList(timestamp, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                mAdapter.queryAlarmTimeList(timestamp);
            }
        }
    }

    /**
     * Syncs the picker to mDate, updates the label and arrows, shows loading and reloads the day's
     * recordings and marks the same way the picker does.
     */
    private void setDayData() {
        if(datePickerBottomPopup != null) {
            if(datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        mAdapter.queryPlayBackList(timestamp);
        if (DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            if (mAdapter.getCurrentEventType() == mEnentType) {
                binding.timeRuleViewPort.setIsAllVideo(true);
                binding.timeRuleViewLand.setIsAllVideo(true);
            } else {
                binding.timeRuleViewPort.setIsAllVideo(false);
                binding.timeRuleViewLand.setIsAllVideo(false);
            }
            mAdapter.queryDetRecordAlarmList(timestamp, 64);
            mAdapter.queryDetRecordAlarmList(timestamp, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                mAdapter.queryAlarmTimeList(timestamp);
            }
        }
    }
    /**
     * timeSeconds is the playback position in seconds from the day's start.
     */
    private void queryAndPlayVideo(long timeSeconds) {
        // The screen switches to playback type 2 and shows loading before the player is touched.
        PlayerAdapterNew.mCurrentPlayType = 2;
        binding.setIsPlaybackState(true);

        setupLoadingWidget();
        // A READY or buffering VOD player only resumes and seeks, in milliseconds: 3725 s becomes
        // 3,725,000 ms. Any other state stops the player and starts a new query at the time in
        // seconds, then rebuilds the layout when in mode 0.
        if ((mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue())
                || (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_BUFFERING.getValue())) {
            mAdapter.vodResume();

            mEntity.isPlaybackPause = false;
            binding.setIsPlackPause(mEntity.isPlaybackPause);

            long l = timeSeconds * 1000;
            mAdapter.seekTo(l);
            LogUtil.d(TAG, "Seek To..." + l + "," + TimeUtil.formatTimeHHmmss(l / 1000));
        } else {
            // 设置倍速播放 false
            mEntity.isPlayBackFast = false;
            mAdapter.stopVodPlay();
            LogUtil.d(TAG, "mVodPlayer.stop");

            // 执行Seek播放逻辑
            mAdapter.queryAndPlayVideoByTime(timeSeconds);
            LogUtil.d(TAG, "queryAndPlayVideoByTime begin");

            //根据Activity当前的旋转方向刷新界面
            Log.e(TAG, "isShowFullScreen:" + isShowFullScreen);
            if (isShowFullScreen == 0) {
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    showLandPortUI(false);
                } else {
                    showLandPortUI(true);
                }
                mPlayerLoadingView.bringToFront();
            }
        }
        // In full screen the hide button of the current play type shows and the other hides.
        if (isFullScreen) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding .imgFenestruleHide1.setVisibility(View.VISIBLE);
                binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the saved-recording toast, built once: its action opens the local video list, and its
     * back action closes it and finishes the activity unless in full screen. A toast already
     * showing is not shown again; otherwise it appears at the bottom, 300 pixels up, and closes
     * after 3 s unless the activity is destroyed.
     */
    protected void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }

        if (toastLikeWindow.isShowing()) return;
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);


        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);

    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * The layout is set with DataBindingUtil in onCreate, so no id is given here.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onLivePlayFirstFrame() {

    }


    /**
     * This screen uses the NewTimeRuleView callbacks; the TimeRuleView-based results and the
     * preset-position callbacks below have empty bodies.
     */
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
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {

    }

    @Override
    public void onCloudSingleTapClick() {

    }

    @Override
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> list) {

    }

    @Override
    public void addPresetSuccess(int index, String name) {

    }

    @Override
    public void addPresetFail(int presetIndex) {

    }

    @Override
    public void modifyPresetSuccess(int presetIndex, String name) {

    }

    @Override
    public void modifyPresetFail() {

    }

    @Override
    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> list) {

    }

    @Override
    public void deletePresetFail() {

    }

    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {

    }
}
