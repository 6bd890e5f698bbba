/*
 * Runs one camera's player screen. Through a PlayerAdapter it drives live view, SD-card playback,
 * cloud clips and local-mode play, and it keeps a PlayerUserInterface view holder in step with the
 * adapter's state callbacks. The call order matters: initViews stores the views and callbacks,
 * initVars binds the PlayerEntity and activity and creates the presenters, and handler message 1
 * builds the cloud view, record panel and players and then starts live play. toTitleActivity sends
 * message 1 again after a device switch. mLocalHandler carries PTZ repeats, record-timer ticks,
 * progress loops and traffic polling, and onDestroy removes those posts. Device replies come in
 * through IPanelCallback, ChannelManager pushes, EventBus events and presenter callbacks, and each
 * writes into the shared PlayerEntity before views are refreshed.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.TextureView;
import android.view.View;
import android.widget.PopupWindow;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmKnowDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.lib_common_ui.view.VerticalSeekBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.play.PopupWindowAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import java.util.Map;
import android.text.TextUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.io.File;
import java.text.ParseException;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.app.ActivityCompat;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.permission.PermissionsSet;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.view.PopupWindowListView;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import java.util.Calendar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.Display;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import android.provider.Settings;
import android.view.animation.TranslateAnimation;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import android.graphics.Color;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.view.WindowManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.view.ViewGroup;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.io.Serializable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Implements the adapter, presenter, touch and preset callback interfaces, so every player,
 * network and device report lands on this one object. initLivePlayer passes this same instance to
 * the adapter twice, once for each callback role, and most callbacks read and write the
 * PlayerEntity held in mEntity.
 */
public class PlayerInteractor
        extends BaseInteractor
        implements CameraPlayerView,
        View.OnTouchListener,
        PlayStateChangeCallback,
        QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView,
        AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    // 隐藏缩放控件
    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };

    /**
     * Raised when a presenter reports an expired login (flow-card and card queries pass code
     * E_000_003 here). The owner decides how to re-authenticate; this class only forwards the
     * call.
     */
    public interface TokenErrorCallback {
        void onTokenError();
    }


    /**
     * Called each time a cloud-clip query starts or its result arrives, so the owner can refresh
     * the list it shows next to the player.
     */
    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    /**
     * Lets clickLive hand control back right after it has pressed the play button, so the caller
     * can arm the 25 s living countdown at that moment.
     */
    public interface ClickLiveCallback {

        void startCountDown();

    }

    /**
     * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000. onPlayBackFirstFrame uses the same
     * span inline when it schedules stopRemoveRunnable.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    private static final String TAG = "PlayerInteractor";

    PopupWindowAdapter adapter;
    PresetDialog addPresetDialog;
    /**
     * Device microphone level in percent. setCameraPickVolume always sends it together with
     * aoVolume, so releasing the speaker bar resends the last value held here.
     */
    private int aiVolume;
    private AliCloudVideoPresenter aliCloudVideoPresenter;
    /**
     * Device speaker level in percent. It is filled from the fetched properties or from a
     * /thing/properties push, and it is sent back together with aiVolume.
     */
    private int aoVolume;
    PermissionDescriptionDialog audioAndwrithDialog;
    public AudioManager audioManager;
    /**
     * URL of the cloud clip that is playing. playCloudRestart starts it again, so a restart only
     * works after aligetCloudVideoUrlCallBack has stored a URL.
     */
    private String cloudPlayUrl;
    ConfirmOrCancelDialog cloudStorageDialog;
    private String currentUid;
    /**
     * Phone music-stream level, saved in onCreate for local-mode devices just before the stream is
     * muted. restoreVolume and the local sound toggle write it back.
     */
    private int currentVolume;
    ConfirmKnowDialog electricDialog;
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    /**
     * Position of the current device in switchNewDeviceInfo. The drop-down adapter uses it to mark
     * the current device, and a pick updates it.
     */
    private int itemCount;
    /**
     * Time of the last intercom error. interComClick ignores clicks for 8 s after it.
     */
    long lastInterComStartErrorTime;
    /**
     * Time the push-to-talk button was last released after talk had started. onTouch refuses a new
     * press that comes within 1 s of it.
     */
    long lastUpTime;
    private LoadingDialog loadingDialog;
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private LivePlayCloudVideoView mCloudVideoView;
    private PlayerEntity mEntity;
    private PlayerUserInterface mInterface;
    private QueryFlowPkgPresenter mPresenter;
    private PlayerDataRepo mRepo;
    /**
     * Supplies getLivingStatus, which the network handlers, livePlayClick and
     * handleMobileConnected use to avoid starting live play twice.
     */
    protected StatusManager mStatusManager;
    public TextureView mTextureView;
    /**
     * Thread that reports elapsed record time through mLocalHandler. Message 512 starts it, and
     * stopVideoUI or stopTimer stops and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;
    private TokenErrorCallback mTokenErrorCallback;
    PresetDialog modifyPresetNameDialog;
    MyAdapter myAdapter;
    EasyPopup popWindow;
    PopupWindow popupWindow;
    PresetPositionView presetPositionView;
    /**
     * Speed popup height: 35 dp for each speed option, so four options give 140 dp.
     * showPlaybackMultiplePopupWindow subtracts it from the anchor's y so the popup sits directly
     * above the button.
     */
    int pwHeigh;
    int pwWith;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    PermissionDescriptionDialog readAndwrithDialog;
    RefreshListCallback refreshListCallback;
    /**
     * Single-thread scheduler that repeats a PTZ direction message while a direction button is
     * held. It is replaced on each press and shut down on release.
     */
    private ScheduledExecutorService scheduledExecutor;
    NormalDialog sdErrorDialog;
    ConfirmOrCancelDialog sdFormatDialog;
    /**
     * Permission flags for a shared device. handlePrivacy and updatePlatformControl read the
     * cloud-control flag, updateSharedDeviceState the intercom flag, and updateVideoPlaybackUI and
     * defaultShowCloud the playback flag.
     */
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo; // 判断共享设备回放的权限
    protected boolean sharedDeviceCanVoiceIntercom; // 判断共享设备用户对讲的权限
    SpeakDialog speakDialog;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Recorded spans from the last SD playback query. When a drag ends outside a recording,
     * onTimeChangeEnd searches them for a start time to jump to.
     */
    private List<TimeRuleView.TimePart> timePartlist;
    private TimeRuleUtil timeRuleUtil;
    private UserHabitsPresenter userHabitsPresenter;
    WhistlingNoiseDialog whistlingNoiseDialog;

    /**
     * True when the SD-card tab is the record source and false for the cloud tab. It decides which
     * panel updateBtnUI opens and whether the SD callbacks may show SD status.
     */
    private boolean mShowItemSDCard = true;

    //本地sd卡是否存在的状态参数
    boolean mIsSDCardReady = false;
    //本地sd卡没有找到
    private boolean mIsSDCardNotDetected = false;

    /**
     * Set by the first playback frame so that stopRemoveRunnable is armed only once per play. It
     * is cleared when that runnable stops playback.
     */
    private boolean isPLaying = false;
    /**
     * True while the device drop-down is open. toTitleActivity opens the drop-down when false and
     * closes it when true.
     */
    private boolean isPullDown = false;
    /**
     * Devices the title drop-down may switch to. onCreate fills it with the ALILV devices that
     * have a solution and are not of binocular-lens type.
     */
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    /**
     * Set once a device has been picked from the drop-down. While it is true, initVodPlayer skips
     * playback setup and initLivePlayer passes the flag on to the adapter.
     */
    private boolean isSwitchingChannel = false;
    /**
     * True while the device volume panel is showing. setVolumeState toggles it, and the panel's
     * close button clears it.
     */
    private boolean isVolumeState = false;

    /**
     * Handles taps in the embedded cloud-clip view. An item plays that clip, More opens the full
     * clip list unless the plan has expired, and Buy opens the purchase page.
     */
    LivePlayCloudVideoView.onClickListener cloudStorageListener = new LivePlayCloudVideoView.onClickListener() {

        @Override
        public void onCloudListItemCLick(int position, Object data) {
            onCloudItemCLick(position, data);
        }

        @Override
        public void onMore() {
            // An expired plan blocks the full list. The owner gets the renewal dialog, while a
            // shared user only gets a toast, because only the owner can pay.
            if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                if (mEntity.mDeviceInfo.selfDevice()) {
                    showExpiredCloudStorageDialog(mEntity.mDeviceInfo);
                } else {
                    ToastUtil.showShort(R.string.language_code_1692);
                }
            } else {
                onCloudVideoSeeMoreClick();
            }
        }

        @Override
        public void onBuy() {
            VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, false, null, false);
        }
    };

    // 1：初始化播放界面并开始直播；2：获取设备属性
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 1 rebuilds the whole screen for the device now in mEntity.mDeviceInfo;
            // toTitleActivity sends it 1 s after a device switch. Message 2 reloads the device
            // properties after a time-zone change event.
            switch (message.what) {
                case 1:
                    showLandPortUI(true);
                    // initVars runs before the rest because it creates the repo, presenters and
                    // intercom listeners that the cloud view, record panel, players and traffic
                    // polling use next.
                    initVars(mEntity, mActivity);
                    initCloudView();
                    initRecordPanel();
                    // The saved stream quality becomes the preview definition at once, so the
                    // quality button shows the right label before the device pushes its own value.
                    mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    // Both rulers share one listener, so a drag in portrait and one in landscape
                    // go through the same code in timeChangedListener.
                    mInterface.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
                    mInterface.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
                    getBatteryStatus();
                    // Wheel-PTZ devices show the PTZ pad and screenshot button instead of the
                    // default bottom bar, live buttons and alarm entry. Other devices get the
                    // reverse.
                    if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                        mInterface.bottomPortraitLl.setVisibility(View.GONE);
                        mInterface.rlPtzControl.setVisibility(View.VISIBLE);
                        mInterface.llDefaultLiveButton.setVisibility(View.GONE);
                        mInterface.warningFl.setVisibility(View.GONE);
                        mInterface.fl_screenshot.setVisibility(View.VISIBLE);
                    } else {
                        mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
                        mInterface.rlPtzControl.setVisibility(View.GONE);
                        mInterface.llDefaultLiveButton.setVisibility(View.VISIBLE);
                        mInterface.warningFl.setVisibility(View.VISIBLE);
                        mInterface.fl_screenshot.setVisibility(View.GONE);
                    }
                    // Starts the once-a-second cursor loop in mStreamConnectTypeRunnable, 2 s from
                    // now.
                    getStreamConnectionType();
                    initPlayers();
                    initFeaturesAndStatus();
                    // When the 4G data allowance is used up, the out-of-traffic view replaces the
                    // picture and live play is not started. Otherwise the live player is
                    // initialised again and started.
                    if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                        mInterface.outOfTrafficView.setVisibility(View.GONE);
                        initLivePlayer();
                        mAdapter.startLivePlay();
                    } else {
                        mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    LogUtil.e(TAG, "mAdapter.mCurrentPlayType：" + PlayerAdapter.mCurrentPlayType);
                    break;
                case 2:
                    // The first DeviceTimeZoneChange push sends this message; the properties are
                    // fetched again so the device info picks up the new zone.
                    LogUtil.e(TAG, "阿里--0x02");
                    getAliDeviceProperties(mEntity.mDeviceInfo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Battery queries sent so far. The battery timer stops asking after 8 unanswered queries.
     */
    private int getPowerCount = 0;
    /**
     * Battery polling timer. getBatteryStatus cancels the old timer before it starts a new one,
     * and onDestroy cancels it for good.
     */
    private Timer batteryTimer;
    /**
     * 是否获取了电量
     **/
    private boolean isPower = false;
    /**
     * Highest V value in the last battery reply. showLowPowerElectricDialog warns when it lies
     * between 1 and 29.
     */
    int mPower = 0;

    /**
     * Parses a battery reply of the form {data:{BatterysInfo:[{C,V,Type},...]}} and shows the
     * largest V as the level. For example, entries with V 45 and V 80 show 80. The first reply
     * also sets isPower, which stops the polling.
     */
    IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, Object result) {
            if (success) {
                if (result != null) {
                    JSONObject mJsonObject = JSON.parseObject(result.toString());
                    JSONArray batterysInfo = mJsonObject.getJSONObject("data").getJSONArray("BatterysInfo");
                    // The activity may have finished while the request was out. In that case it
                    // returns before touching any view or dialog.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                    if (batterysInfo != null) {
                        int power = 0;
                        for (int i = 0; i < batterysInfo.size(); i++) {
                            JSONObject batterysInfoJSONObject = (JSONObject) batterysInfo.get(i);

                            // Each entry needs C, V and Type, because each is unboxed into an int.
                            // Only V feeds the level.
                            int Current = batterysInfoJSONObject.getInteger("C");
                            int Voltage = batterysInfoJSONObject.getInteger("V");
                            int Type = batterysInfoJSONObject.getInteger("Type");

                            if (Voltage > power) {
                                power = Voltage;
                            }
                        }

                        isPower = true;
                        mPower = power;
                        mInterface.batteryview.setPower(power);
                        mInterface.batteryview.setVisibility(View.VISIBLE);

                        // 判断是否需要提示低电
                        if (DeviceConfig.supportLowVoltageReminder(mEntity.mDeviceInfo)) {
                            batteryWorkRemind();
                        }
                    }

                }
            }

        }
    };

    /**
     * Target file of the cloud live or playback recording in progress. The stop branches open this
     * same path to hand the file to the gallery helper.
     */
    String videoPath = "";

    /**
     * Attached to the recording wait dialog, so closing the dialog by hand also stops the
     * recordRunnable poll.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    // 等待录制内容产生，产生后通知界面
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks once a second until the recorder reports some content. It then drops the wait
            // dialog and sends 512, which starts the on-screen record timer.
            if (mAdapter.getCurrentRecordingContentDuration() > 0L) {
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Live mute state saved by closeLiveVolume just before it mutes the audio.
     */
    boolean lastLiveVolum = true;

    /**
     * Intercom events from the adapter. handleInterComClick disables the talk buttons until one of
     * these arrives, and each handler re-enables them and sets mEntity.mIsInterComing and the talk
     * icons.
     */
    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            mEntity.mIsInterComing = true;
            updateInterComUI(true);
            enableInterComBtn(true);
        }

        @Override
        public void onRecorderEnd() {
            mEntity.mIsInterComing = false;
            updateInterComUI(false);
            enableInterComBtn(true);
        }

        @Override
        public void onError(LVLiveIntercomError error) {
            // The error time is stored, the intercom UI is reset and the button is enabled again.
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.language_code_61);
            updateInterComUI(false);
            enableInterComBtn(true);
        }

        @Override
        public void onRecorderVolume(int volume) {
        }

        @Override
        public void onTalkReady() {
        }
    };

    /**
     * Playback speed label in use, such as 2X. playBackPauseUIHide resets it to 1X, and
     * showPlaybackMultiplePopupWindow marks it as the selected option.
     */
    String selectMultiple = "1X";
    /**
     * Last live timestamp in seconds, from onLiveTimeStamp. The time-rule ticker subtracts the
     * day's zero time from it to place the cursor.
     */
    public long gun2time = 0L;
    /**
     * Cloud clips started minus cloud clips ended. The restart button appears only when this drops
     * to zero or below, so the end of a clip that has already been replaced does not show it.
     */
    private int mItemClickedTimes = 0;
    /**
     * Set by onPlayBackEnd so that a following STATE_ENDED does not reset the UI a second time.
     * STATE_READY clears it.
     */
    boolean isPlayBackEnd = false;
    /**
     * Whether the local-mode cover snapshot has been taken. It stays false when a screenshot
     * fails, so the next ready event tries again.
     */
    boolean isGetMainHead = false;

    // 本地播放就绪后刷新界面，并在本地模式下截取一次封面
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 2 s after local live or local playback is ready. It switches to the UI thread
            // because everything it does touches views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();
                    mInterface.playerBg.setVisibility(View.GONE);
                    if (mAdapter.isLive()) {
                        setDefinitionSwitchVisible(true);
                    } else {
                        setDefinitionSwitchVisible(false);
                    }
                    if (!mEntity.mLocalMode) {
                        return;
                    }
                    // The cover snapshot is written only with a valid SD card and storage
                    // permission, and only once per screen. The file is created empty first, then
                    // the local view writes the frame into it.
                    if (!isGetMainHead && SDCardUtil.isSDCardValid()
                            && hasWriteExternalStoragePermission(mActivity)) {
                        String mainSnapshotPath = PathConfig.getMainSnapshotPath(mEntity.mDeviceInfo.getUId());
                        OtherUtil.createNewFile(mainSnapshotPath);
                        if (mInterface.aliLocalLiveView.screenShot(mainSnapshotPath)) {
                            isGetMainHead = true;
                        }
                    }
                }
            });
        }
    };

    /**
     * Keeps the zoom bar on screen while it is being dragged and schedules the hide 4 s after the
     * finger lifts.
     */
    VerticalSeekBar.OnVerticalSeekBarChangeListener seekBarChangeListener = new VerticalSeekBar.OnVerticalSeekBarChangeListener() {
        @Override
        public void actionDown() {
            mLocalHandler.removeCallbacks(zoomHideRunnable);
        }

        @Override
        public void actionUp() {
            mLocalHandler.removeCallbacks(zoomHideRunnable);
            mLocalHandler.postDelayed(zoomHideRunnable, 4000L);
        }

        @Override
        public void changeProgress(float progress) {
        }
    };

    /**
     * True from a push-to-talk press that started talk until its release. fullScreen refuses to
     * rotate while it is set.
     */
    boolean isStartSpeak = false;

    // 云录播放时每秒刷新一次进度条
    Runnable cloudProRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while the cloud player is READY, so a pause or the end of
            // the clip stops the loop until startGetProgress posts it again. Progress is position
            // ÷ duration × 100: 30000 of 120000 ms gives 25.
            if (mAdapter.getCloudPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                float currentTime = mAdapter.getCloudCurrentPosition();
                int progress = (int) (currentTime / mAdapter.getCloudPlayDuration() * 100.0F);
                mInterface.sbCloudProgress.setProgress(progress);
                LogUtil.e(TAG, "startGetProgress currentTime=" + currentTime + "-->getDuration="
                        + mAdapter.getCloudPlayDuration() + "-->progress=" + progress + "-->"
                        + currentTime / mAdapter.getCloudPlayDuration());
                mLocalHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Click handler for all three intercom buttons. It does nothing when the 4G data allowance is
     * used up.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            interComClick();
        }
    };

    /**
     * Posted 25 s ahead by startLivingCountDown. When it fires it shows the idle play button, and
     * it clears the countdown flag so a later startLivingCountDown can arm it again.
     */
    private Runnable timeoutRunnable = new Runnable() {


        @Override
        public void run() {
            LogUtil.i(TAG, "abc, 直播超时，停止播放，断开连接");
            // The countdown flag is cleared before the idle UI is shown on timeout.
            mEntity.mLivingCountingDown = false;
            setupIdleUI();
        }
    };

    // 33：显示加载进度；44：隐藏加载进度；10、12：开始直播；11：移动网络已连接
    public Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // setAudio sends 33 to show the volume ring, and 44 hides it. Messages 10 and 12 start
            // live play only when the status manager says nothing is playing yet. Message 11 asks
            // the user first, because the phone is on mobile data.
            switch (message.what) {
                case 33:
                    mInterface.mCircleProgress.setVisibility(View.VISIBLE);
                    break;
                case 44:
                    mInterface.mCircleProgress.setVisibility(View.GONE);
                    break;
                case 10:
                case 12:
                    if (!mStatusManager.getLivingStatus()) {
                        clickLive(new ClickLiveCallback() {
                            @Override
                            public void startCountDown() {
                                startLivingCountDown();
                            }
                        });
                    }
                    break;
                case 11:
                    handleMobileConnected();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True while the chosen time has no recording. setupIdleUI then keeps the play button hidden,
     * and updateBtnUI and ailiSwitchLandAndPort clear it and restart live play.
     */
    private boolean isNoTimeVideo = false;
    /**
     * True after a drag has landed on a playable time. Only then does mStreamConnectTypeRunnable
     * move the cursor from the player's position.
     */
    private boolean isTimeChangedListener = false;
    /**
     * Last dragged time in seconds of the day. It must be above 10 for the end-of-day switch back
     * to live to happen.
     */
    private long mNewTimeValue = 0L;
    /**
     * Time-rule handler. Dragging shows the time under the cursor, releasing plays from there or
     * jumps to the next recording, and the day arrows move the search date by one day.
     */
    public TimeRuleView.OnTimeChangedListener timeChangedListener = new TimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long newTimeValue) {
            mNewTimeValue = newTimeValue;
            LogUtil.e("PlayerInteractor", "newTimeValue:" + newTimeValue);
            mInterface.tvScanTime.setVisibility(View.VISIBLE);
            mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(newTimeValue));
        }

        @Override
        public void onTimeChangeEnd(long newTimeValue) {
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            // A time the adapter accepts plays at once. Local mode asks the adapter directly;
            // cloud mode first stops cloud and live play and goes through queryAndPlayVideo, so a
            // running playback only seeks.
            if (mAdapter.isSelectTimeValid(newTimeValue)) {
                // Clearing the no-video hint also re-enables the playback buttons that
                // noVideoTime(false) had disabled.
                if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    noVideoTime(true);
                    isNoTimeVideo = false;
                }
                isTimeChangedListener = true;
                //播放本地录像
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    mAdapter.queryAndPlayVideoByTime(newTimeValue);
                    setDefinitionSwitchVisible(false);
                    if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {
                        //播放本地录像显示暂停
                        playBackPauseUIShow();
                    }
                    if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {
                        //播放本地录像显示快进
                        playBackFastUIShow();
                    }

                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);

                } else {
                    if (mEntity.misShowCloudPlayMonitor) {
                        //隐藏掉播放云的UI，显示出回放的快进暂停UI
                        hidePlayCloudVideoShowPlayBackUI();
                    }
                    mAdapter.stopCloudPlay();
                    mAdapter.stopLivePlay();
                    setDefinitionSwitchVisible(false);
                    hidePtzBtn();
                    hideZoomUI();
                    mInterface.fl_zoom.setVisibility(View.GONE);
                    queryAndPlayVideo(newTimeValue);
                }

            } else {
                long upTime = 0;
                //和timePartlist 比较，若在范围内就播放
                if (timePartlist != null && timePartlist.size() > 0) {
                    if (timePartlist.get(0).startTime < newTimeValue) {
                        for (int i = 0; i < timePartlist.size(); i++) {
                            TimeRuleView.TimePart partTmp = timePartlist.get(i);
                            if (partTmp.startTime > newTimeValue && newTimeValue < partTmp.endTime) {
                                upTime = newTimeValue;
                                break;
                            }
                            if (i + 1 == timePartlist.size()) {
                                break;
                            }
                            TimeRuleView.TimePart part = timePartlist.get(i);
                            TimeRuleView.TimePart part1 = timePartlist.get(i + 1);
                            if (newTimeValue > part.endTime && newTimeValue < part1.startTime) {
                                upTime = part1.startTime;
                                break;
                            }
                        }
                    } else {
                        upTime = timePartlist.get(0).startTime;
                    }
                }
                LogUtil.e("PlayerInteractor", "upTime:" + upTime);
                // A start was found: both rulers and the time label jump there, live play stops,
                // and playback starts from upTime.
                if (upTime > 0) {
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(upTime));
                    mInterface.timeRuleViewPort.setCurrentTime((int) upTime);
                    mInterface.timeRuleViewLand.setCurrentTime((int) upTime);

                    mAdapter.stopLivePlay();
                    queryAndPlayVideo(upTime);

                } else {
                    // Nothing to play: the no-video hint shows, a playback recording is stopped
                    // and saved, the playback buttons are disabled, and the playback is paused
                    // unless it already is.
                    mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
                    if (mEntity.mIsPlaybackRecording) {
                        // 正在录像
                        aliVodVideoRecord(mActivity);
                    }

                    noVideoTime(false);
                    isNoTimeVideo = true;
                    isTimeChangedListener = false;
                    updateVolumeUI();

                    mAdapter.stopLivePlay();
                    if (!mEntity.isPlaybackPause) {
                        mAdapter.vodPause();
                    }
                }
            }
            // Two-way talk is stopped after every drag, whether playback started or not.
            stopVoiceIntercom();
        }

        @Override
        public void beforeDayClick() {
            reduceOneDay();
        }

        @Override
        public void afterDayClick() {
            addOneDay();
        }
    };
    /**
     * True until the first playback query after a day change or date pick. While it is true,
     * queryAndPlayVideo restarts playback with a new query instead of seeking.
     */
    boolean isSetRcordPlayTime = true;
    /**
     * Set when a new playback query starts. playbackReadyUI turns sound on once and then clears
     * it.
     */
    boolean isPlayBackAudio = false;

    /**
     * For fake-PTZ devices, the first up command only applies the -110 view margins, and later up
     * commands move the picture.
     */
    private boolean FIRST_PTZ_CONTROL_TOP = false;
    /**
     * Main timing handler. PTZ codes 501–504 come from the held-button scheduler, 512 starts the
     * record timer, 513 hides the landscape controls, and 518 carries the record time text. The
     * runnables in this class are posted here too, so onDestroy and a device switch can remove
     * them together.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {

                // 501, left. When the picture is flipped (flip supported and flip-mirror not 0),
                // left and right swap so the view moves the way the user pressed. Local mode sends
                // the command to the camera directly; cloud mode sends it through the adapter with
                // the second argument 5.
                case 0x1f5:
                    //云台左：方向
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                    } else {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                    }
                    break;
                // 502, right. It mirrors the left case, including the swap for a flipped picture.
                case 0x1f6:
                    //云台右：方向
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                    } else {
                        LogUtil.e("PlayerInteractor", "mEntity.mDeviceInfo.getFlipMirror():" + mEntity.mDeviceInfo.getFlipMirror());
                        if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                            mAdapter.ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        } else {
                            mAdapter.ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                    }
                    break;
                // 503, up. On fake-PTZ devices it moves the picture, not the camera.
                case 0x1f7:
                    //上下左右都在操作UI的控制方式
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        // 第一次向上操作时先调整画面位置
                        if (!FIRST_PTZ_CONTROL_TOP) {
                            setMarginAliLiveTextureview(-110, -110);
                            FIRST_PTZ_CONTROL_TOP = true;
                        } else {
                            setFakePTZControl(message.what);
                        }
                    } else {
                        //云台上：方向
                        if (mEntity.mDeviceInfo.isLocalMode()) {
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            } else {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            }
                        } else {
                            LogUtil.e("PlayerInteractor", "mEntity.mDeviceInfo.getFlipMirror()" + mEntity.mDeviceInfo.getFlipMirror());
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            } else {
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            }
                        }
                    }
                    break;
                // 504, down. Fake-PTZ devices move the picture; others send down, or up when the
                // picture is flipped.
                case 0x1f8:
                    //上下左右都在操作UI的控制方式
                    if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
                        setFakePTZControl(message.what);
                    } else {
                        //云台下：方向
                        if (mEntity.mDeviceInfo.isLocalMode()) {
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                            } else {
                                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                            }
                        } else {
                            if (DeviceConfig.notSupportImageFlip(mEntity.mDeviceInfo) || mEntity.mDeviceInfo.getFlipMirror() == 0) {
                                mAdapter.ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                            } else {
                                mAdapter.ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                            }
                        }
                    }
                    break;
                case 0x200:
                    // 512 comes from recordRunnable and from a successful live record start. It
                    // starts the thread that reports elapsed record time back here as message 518.
                    createTimer();
                    break;
                case 0x201:
                    // 513 is sent 10 s after showVideoControlBar. It hides the landscape controls
                    // and any open quality popup.
                    hideVideoControlBar();
                    hideDefinitionPopWindow();
                    break;
                case 0x202:
                    // 514 first drops any queued copies of itself, then computes the zero
                    // timestamp of the search date.
                    mLocalHandler.removeMessages(0x202);
                    CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                    break;
                case 0x204:
                    guardCtrlDialog();
                    break;
                case 0x205:
                    // 517 moves the search date and calendar to the device's current day.
                    handleGetPlaybackListMsg();
                    break;
                case 0x206:
                    //更新录像状态
                    Bundle bundle = message.getData();
                    // 518 carries the elapsed record text for the three record buttons. The
                    // buttons are enabled again once recordTime reaches 1500, so a recording
                    // cannot be stopped before then.
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    LogUtil.e("PlayerInteractor", "0x206:" + showStr);
                    mInterface.recordVerticalIv.setText(showStr);
                    mInterface.recordVerticalIvNew.setText(showStr);
                    mInterface.ivVideoLive.setText(showStr);

                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                default:
                    break;

            }
        }
    };
    private Runnable mStreamConnectTypeRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs every second for the life of the screen, because it always reposts itself.
            // While playback is READY on a cursor-capable device after a drag, it moves the
            // portrait ruler to the player's position. Once that position reaches 86400 s (24:00),
            // it switches back to live, if the dragged time was above 10.
            if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()
                    && DeviceConfig.supportPlayblackCursor(mEntity.mDeviceInfo)) {
                if (isTimeChangedListener) {
                    LogUtil.e("PlayerInteractor", "selectData:" + mInterface.selectedDateTv.getText().toString());
                    long currtime = mAdapter.getCurrentPosition() / 1000;
                    LogUtil.e("PlayerInteractor", "currtime:" + currtime);
                    if (currtime >= 24 * 60 * 60) {//判断时间超过24：00才会执行后面自动点击
                        if (mNewTimeValue > 10) {
                            historyAndLiveClick();
                        }
                    } else if (currtime <= 24 * 60 * 60) {
                        mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss((int) currtime));
                        mInterface.timeRuleViewPort.setCurrentTime((int) currtime);
                    }
                }
            }
            mLocalHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Saved by querySdCard so the later SD reply, including the EventBus one, knows whether to
     * load the day's recordings.
     */
    boolean isQueryRecordList = false;
    /**
     * Name of the local-mode recording. The stop branch rebuilds its path from PATH_RECORD plus
     * this name.
     */
    String fileName = "";
    /**
     * Number of DeviceTimeZoneChange events handled. Only the first one triggers a property
     * refresh.
     */
    private int DeviceTimeZoneChangeCount = 0;
    /**
     * Device pushes from ChannelManager. initPlayers registers this listener and onDestroy removes
     * it. The work runs on the UI thread because it updates views.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.e("PlayerInteractor", "阿里--topic=" + topic + "msg=" + msg);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A /thing/properties push carries items keyed by property name, and each
                    // known key updates both the device info and the matching control.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject items = (JSONObject) JSON.parseObject(msg).get("items");
                        if (items != null) {
                            JSONObject videoQuality = (JSONObject) items.get("StreamVideoQuality");
                            if (videoQuality != null) {
                                // A new quality is stored in the entity, the device info and the
                                // preferences, and the quality buttons are relabelled.
                                mEntity.mPreviewDefinition = (Integer) videoQuality.get("value");
                                mEntity.mDeviceInfo.setStreamVideoQuality((Integer) videoQuality.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
                                getVideoQualitySwitch(mEntity.mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mEntity.mPreviewDefinition);
                            }
                            // A light reply ends the wait dialog opened by lightSwithClick.
                            // value.WhiteLightOn of 1 shows the lit icon.
                            if (items.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) items.get("LightAttr");
                                if (lightAttr != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    int whiteLightOn = (Integer) ((JSONObject) lightAttr.get("value")).get("WhiteLightOn");
                                    mEntity.mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                    updateWhiteLightSwitchUI();
                                }
                            }
                            if (items.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData data = JSON.parseObject(msg, IPCMessageData.class);
                                // The value is itself a JSON string such as
                                // {"ao_volume":60,"ai_volume":40}. It ends the wait dialog from
                                // setCameraPickVolume, moves both bars, and is copied into the
                                // stored properties.
                                Map map = JSON.parseObject(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                int aoValue = (Integer) map.get("ao_volume");
                                int aiValue = (Integer) map.get("ai_volume");
                                LogUtil.i(aoValue + "   " + aiValue);
                                aiVolume = aiValue;
                                aoVolume = aoValue;
                                mInterface.sb_radio.setProgress(aiVolume);
                                mInterface.tv_radio_value.setText(aiVolume + "%");
                                mInterface.sb_speaker.setProgress(aoVolume);
                                mInterface.tv_speaker_value.setText(aoVolume + "%");
                                if (data != null) {
                                    LogUtil.e("PlayerInteractor", "设置扬声器和麦克风音量大小:"
                                            + data.getItems().getCameraSpeakerPickupVolume().getValue());
                                    mEntity.mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume()
                                            .setValue(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        try {
                            // Events are parsed inside try, so a malformed message is only logged.
                            JSONObject event = JSON.parseObject(msg);
                            String identifier = event.getString("identifier");
                            if ("DeviceTimeZoneChange".equals(identifier)) {
                                LogUtil.e("PlayerInteractor", "修改夏令时区--DeviceTimeZoneChange");
                                // 只处理第一次时区变更事件
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessageDelayed(message, 0L);
                                }
                            } else if ("5GNetworkTypeChange".equals(identifier)) {
                                // NetworkType arrives as a JSON string inside value.
                                // updateNetWorkType shows 5G only for "3".
                                JSONObject value = JSON.parseObject(event.getString("value"));
                                if (value != null) {
                                    String networkType = value.getString("NetworkType");
                                    mEntity.mDeviceInfo.setNetworkType(networkType);
                                    updateNetWorkType();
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
     * Number of CU flow-package queries sent so far. It goes with each query.
     */
    private int times = 0;

    /**
     * Reads mEntity.mLocalMode, so the entity must be set before the base class asks for the
     * adapter.
     */
    @Override
    protected BasePlatformAdapter initAdapter() {

        mAdapter = new PlayerAdapter(1, mEntity.mLocalMode,false,false);
        return mAdapter;
    }

    /**
     * Must be called before onCreate or any handler message, because nearly every method here
     * works through mInterface and the two callbacks.
     */
    public void initViews(PlayerUserInterface userInterface,TokenErrorCallback tokenErrorCallback,RefreshListCallback refreshListCallback){
        this.mInterface = userInterface;
        this.mTokenErrorCallback = tokenErrorCallback;
        this.refreshListCallback = refreshListCallback;

    }

    /**
     *流量卡套餐轮询
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // Two carriers are polled. CU devices query the flow package by UID and ICCID, and CT
            // devices query the card's remaining data. Each only runs on network type "2"
            // (labelled 4G) and only while the remaining amount is not already "0" (CU) or "0.0"
            // (CT). Both repeat every 10 minutes; a device of neither kind is queried no more.
            if(mEntity.mDeviceInfo !=null) {
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                    if(!"0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        times++;
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID(), times);
                    }
                }
                //10分钟轮询一次
                mLocalHandler.postDelayed(this, 10 * 60 * 1000);
            } else {
                //阿里流量卡
                if("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if(!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                        if(!"0.0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                            //调用接口获取阿里流量卡剩余容量
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                    //10分钟轮询一次
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
        }
    };
    //阿里云视频播放地址回调
    ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack aligetCloudVideoUrlCallBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
        @Override
        public void getCloudVideoUrlSuccess(String url,String time,int deviceChannel) {
            // The URL is kept in cloudPlayUrl so playCloudRestart can start the same clip again.
            NormalDialog.getInstance().dismissWaitingDialog();
            if(mAdapter!=null) {
                cloudPlayUrl = url;
                mAdapter.startCloudPlay(cloudPlayUrl);
            }
        }

        @Override
        public void getCloudVideoUrlFail() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_2102));
        }
    };

    public void initCloudView(){
        // The clip view is created and added only once, while layout and listener are set on every
        // call, so running the setup message again does not add a second view.
        if (mCloudVideoView == null) {
            mCloudVideoView = new LivePlayCloudVideoView(mActivity,mEntity.mDeviceInfo);
            mInterface.cl_cloud_video.addView(mCloudVideoView);
        }
        ConstraintLayout.LayoutParams layoutParams =  new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
        mCloudVideoView.setLayoutParams(layoutParams);
        mCloudVideoView.setListener(cloudStorageListener);
    }
    /**
     * 云存储过期提示弹窗
     *
     * @param deviceInfo
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo){
        // Only one expiry dialog at a time. The right button opens the purchase page for the
        // device it was opened for.
        if(cloudStorageDialog!=null && cloudStorageDialog.isShowing()){
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(mActivity, mActivity.getString(R.string.language_code_1745),
                mActivity.getString(R.string.language_code_259), mActivity.getString(R.string.language_code_139), mActivity.getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, deviceInfo, false, null,false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();

    }

    public void refreshCloudVideoList(){
        // Needs initCloudView to have run, because mCloudVideoView is null until then.
        mCloudVideoView.refreshCloudVideoList();
    }

    /**
     * Creates a new repo and new presenters on every call, so the device-switch path gets
     * presenters bound to the new state. It also rebinds the intercom buttons and the cloud seek
     * bar.
     */
    public void initVars(PlayerEntity entity, Activity activity) {
        this.mEntity = entity;
        this.mActivity = activity;
        this.mRepo = new PlayerDataRepo(mEntity);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        setIntercomListener();
        initCloudSeekBarListener();
    }

    /**
     * Turns a pinch scale into a zoom-bar step: progress = (scale − 1) × 3 + 1, truncated. Scale 1
     * gives 1 and scale 2 gives 4, which undoes the bar mapping set in initView.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float v) {
            int progress = (int) ((v - 1.0f) * 3 + 1);
            if (mInterface.seebar_zoom != null) {
                mInterface.seebar_zoom.setProgress(progress);
            }
            if (mInterface.tx_zoom != null) {
                mInterface.tx_zoom.setText("X" + progress);
            }
        }
    };

    /**
     * Set once the preset list arrives. presetSet asks the device again until then.
     */
    boolean isGetPresetPosition = false;
    boolean isShowPtzControl = false;
    boolean isShowPtzLandControl = false;
    /**
     * Presets shown by PresetPositionView. The view is built on this same list, so clear/add
     * followed by notify is enough; adding is capped at six.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * 预置点点击事件
     */
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            mInterface.rl_preset_position.setVisibility(View.GONE);
            mInterface.rlPtzControl.setVisibility(View.VISIBLE);
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {
            // Adding needs storage permission for the snapshot. The temp snapshot file is deleted
            // and created again so the new capture does not mix with an old one, and then the name
            // dialog opens with the temp path.
            if (hasWriteExternalStoragePermission(mActivity)) {
                // A seventh preset is refused at once, before any snapshot is taken.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }

                String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                File snapshoTempFile = new File(presetSnapshoTempPath);
                if (snapshoTempFile.exists()) {
                    snapshoTempFile.delete();
                }
                OtherUtil.createNewFile(presetSnapshoTempPath);
                presetSnapshot(presetSnapshoTempPath);
                showAddPresetDialog(presetSnapshoTempPath);
            }
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // With cruise on and cruise_model 2, at least two presets must remain. For example,
            // deleting two of three leaves one, so it is refused.
            if(mEntity.mDeviceInfo.getCruise_switch()==1 && mEntity.mDeviceInfo.getCruise_model()==2 && presetPositionList.size()-list.size()<2){
                ToastUtil.showShort(R.string.language_code_1059);
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
            mAdapter.deletePresetPosition(mEntity.mDeviceInfo.getUId(), getPresetPositionIds(list));

        }

        @Override
        public void seePresetPosition(PresetPositionBean bean) {
            mAdapter.seePresetPosition(mEntity.mDeviceInfo.getUId(), bean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean bean) {
            modifyPresetNameDialog(bean);
        }
    };
    /**
     * Handles the idle-package lookup and its activation. The lookup shows a bind dialog with the
     * package name, expiry date and days left, taken from a flow-card package or a VAS package.
     * The right button picks the activation call by package type, and each success reopens the
     * device list.
     */
    GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo mVasPackageInfo, String deviceName) {
                String pkgName = "";
                String expiresTime = "";
                String expiresDate = "";
                String leftDays = "";
                if(fcUserPkgInfo!=null ){
                    pkgName = fcUserPkgInfo.getProduct_name();
                    leftDays = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                    try {
                        // The flow-card expiry is converted from its GMT create time; a parse
                        // failure leaves it empty, so no date is shown.
                        expiresTime = !TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time())) ? TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time())) : "";
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if(mVasPackageInfo!=null){
                    pkgName = mVasPackageInfo.getVas_pkg_name();
                    expiresTime = mVasPackageInfo.getExpire_time();
                    leftDays = mVasPackageInfo.getLeft_days();
                }
                // Expiry strings hold a date and a time separated by a space, and only the part
                // before the first space is shown.
                if (!TextUtils.isEmpty(expiresTime)) {
                    String[] split = expiresTime.split(" ");
                    if (split.length > 0) {
                        expiresDate = split[0];
                    }
                }
                IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(mActivity);
                idlePackBindDialog.showDialog(deviceName, pkgName, expiresDate, leftDays);
                idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick() {
                        if (mVasPackageInfo != null) {
                            // VAS types 4, 0 and 6 go the cloud-storage way, and other types use
                            // the flow-card call. A non-transferable type-4 package already tied
                            // to a device is enabled on that device; otherwise vasOpenV2 runs,
                            // with transfer allowed only on the Ali platform.
                            if("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())){
                                // No device model means the request cannot be built, so nothing is
                                // sent and no wait dialog appears.
                                if(mEntity.mDeviceInfo.getDeviceModel()==null){
                                    return ;
                                }
                                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                                if("4".equals(mVasPackageInfo.getVas_type()) && (!mVasPackageInfo.isCanTransfer()) && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())){
                                    getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(),mVasPackageInfo.getSubscribe_id(), callback);
                                }else {
                                    boolean canTransfer = mEntity.mDeviceInfo.isPlatformAli() ? mVasPackageInfo.isCanTransfer() : false;
                                    getOneUnusedPkgPresenter.vasOpenV2(mEntity.mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), canTransfer, callback);
                                }
                            } else {
                                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                                getOneUnusedPkgPresenter.useFlowCardPkg(mEntity.mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                            }
                        }else{
                            if(fcUserPkgInfo!=null){
                                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                                getOneUnusedPkgPresenter.useFlowPkg(mEntity.mDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                            }
                        }
                    }
                });
            }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String retCode,String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void onBindSuccess(String deviceId) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void onBindResultOther(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2102);
        }

        @Override
        public void onTokenError() {
            mTokenErrorCallback.onTokenError();
        }
    };

    //无人值守
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires 15 minutes after the first playback frame. On devices that support it, both
            // players stop and a dialog lets the user start live play again.
            if (DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)){
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                isPLaying = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog dialog = new UnattendedDialog(mActivity);
                        dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        dialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };


    @Override
    public void onCreate() {
        // Registers for EventBus, which onDestroy undoes. In local mode the phone music stream is
        // muted, and its level is kept in currentVolume so restoreVolume can put it back.
        super.onCreate();
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_2405));
        if (mEntity.mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);// 静音
            }
        }

        // Battery polling and a property fetch start first. The property reply later refreshes the
        // volume controls.
        getBatteryStatus();
        if (mEntity.mDeviceInfo != null) {
            getAliDeviceProperties(mEntity.mDeviceInfo);
        }
        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            mInterface.bottomPortraitLl.setVisibility(View.GONE);
            mInterface.rlPtzControl.setVisibility(View.VISIBLE);
            mInterface.llDefaultLiveButton.setVisibility(View.GONE);
            mInterface.warningFl.setVisibility(View.GONE);
            mInterface.fl_screenshot.setVisibility(View.VISIBLE);

        } else {
            mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
            mInterface.rlPtzControl.setVisibility(View.GONE);
            mInterface.llDefaultLiveButton.setVisibility(View.VISIBLE);
            mInterface.warningFl.setVisibility(View.VISIBLE);
            mInterface.fl_screenshot.setVisibility(View.GONE);
        }

        // 收集可切换的设备
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getSolution() != null && !DeviceConfig.BinocularLensType((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i))) {
                if (((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getSolution().equalsIgnoreCase("ALILV")) {
                    switchNewDeviceInfo.add((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i));
                }
            }
        }
        //获取当前设备在集合中的位置
        if (switchNewDeviceInfo != null) {
            // The current device is found by endsWith on the UID, and the last match wins.
            for (int i = 0; i < switchNewDeviceInfo.size(); i++) {
                if (mEntity.mDeviceInfo.getUId().endsWith(switchNewDeviceInfo.get(i).getUId())) {
                    itemCount = i;
                }
            }
        }

        // Only devices that display their network type show the 4G or 5G label.
        if (DeviceConfig.supportDisplayNetType(mEntity.mDeviceInfo)) {
            mInterface.tx_net_type.setVisibility(View.VISIBLE);
            updateNetWorkType();
        } else {
            mInterface.tx_net_type.setVisibility(View.GONE);
        }

        mInterface.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo));
    }

    /**
     * Toggles the device drop-down. Picking a device with another UID ends the current session,
     * puts a new cloud view in place and sends message 1 one second later to rebuild for the new
     * device.
     */
    public void toTitleActivity() {
        if (!isPullDown) {
            isPullDown = true;
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
            spinnerPopWindow = new SpinnerPopWindow(mActivity, switchNewDeviceInfo);
            myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo, itemCount);
            spinnerPopWindow.setAdapter(myAdapter);
            myAdapter.refreshData(switchNewDeviceInfo);
            currentUid = mEntity.mDeviceInfo.getUId();
            spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(int pos) {
                    isPullDown = false;

                    // The entity takes the picked device before the UID check, so picking the
                    // current device only reassigns it.
                    mEntity.mDeviceInfo = switchNewDeviceInfo.get(pos);
                    //判断  uid必须保持一致
                    if (!currentUid.equals(mEntity.mDeviceInfo.getUId())) {
                        //切换设备 判断当前是否在播放回放页面
                        if (mEntity.mPlaybackPanelOpened) {
                            //关闭回放面板
                            historyAndLiveClick();
                        }
                        if (mInterface.rl_preset_position != null && mInterface.rl_preset_position.getVisibility() == View.VISIBLE) {
                            mInterface.rl_preset_position.setVisibility(View.GONE);
                            mInterface.rlPtzControl.setVisibility(View.VISIBLE);
                        }
                        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
                        mInterface.titleTv.setText(switchNewDeviceInfo.get(pos).getNickName());
                        mInterface.landscapeTitleTv.setText(switchNewDeviceInfo.get(pos).getNickName());
                        itemCount = pos;
                        myAdapter.setPosition(pos);
                        spinnerPopWindow.setAdapter(myAdapter);

                        isSwitchingChannel = true;
                        // A playback recording is stopped before live play is torn down.
                        if (mEntity.mIsPlaybackRecording) {
                            mAdapter.stopVodRecordingContent();
                        }

                        exitLivePlay();

                        closeLightSwith();


                        // Queued polls for the old device are removed so they do not run against
                        // the new one after the switch.
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                            mLocalHandler.removeCallbacks(cloudProRunnable);
                        }
                        restoreVolume();

                        if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                            MainPageHelper.getDeviceListData().clear();
                        }
                        //切换设备先  释放资源
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacks(mStreamConnectTypeRunnable);
                            mLocalHandler.removeCallbacks(recordRunnable);
                            mLocalHandler.removeCallbacks(cloudProRunnable);
                            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                            mLocalHandler.removeCallbacks(zoomHideRunnable);
                        }
                        LogUtil.e("PlayerInteractor", "释放资源mAdapter.mCurrentPlayType：" + PlayerAdapter.mCurrentPlayType);

                        mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                        mCloudVideoView = new LivePlayCloudVideoView(
                                mActivity, mEntity.mDeviceInfo);

                        mInterface.cl_cloud_video.removeAllViews();
                        mInterface.cl_cloud_video.addView(mCloudVideoView);
                        // Message 1 reruns initVars and initPlayers; the 1 s delay gives the stop
                        // calls above time before the players are set up again.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 1000);
                    }
                }
            });

            spinnerPopWindow.setHeight(mActivity, mInterface.titlePortraitRl);
            spinnerPopWindow.showAsDropDown(mInterface.titlePortraitRl);

        } else {
            isPullDown = false;
            spinnerPopWindow.setup();
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.camera_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mInterface.titleTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Battery devices are polled every second, starting after 500 ms, until a reply sets isPower.
     * After 8 queries with no reply, each tick shows level 0. The timer keeps running until
     * onDestroy or the next call cancels it. Other devices hide the battery view.
     */
    private void getBatteryStatus() {
        if (DeviceConfig.supportBatteryPower(mEntity.mDeviceInfo)) {
            if (batteryTimer != null) {
                batteryTimer.cancel();
            }
            Timer timer = new Timer();
            batteryTimer = timer;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (getPowerCount < 8) {
                        if (!isPower) {
                            LogUtil.e("PlayerInteractor", "循环获取电量：" + mPower + "  i:" + getPowerCount);
                            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getBatteryStatus(iPanelCallback);
                            getPowerCount++;
                        }
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mInterface.batteryview.setPower(0);
                                mInterface.batteryview.setVisibility(View.VISIBLE);
                            }
                        });

                    }

                }
            };
            timer.schedule(task, 500, 1000);
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterface.batteryview.setPower(0);
                    mInterface.batteryview.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Toggles sound for the active player. It is blocked during fast playback. Local mode changes
     * the phone stream level. Cloud mode mutes or unmutes the live or playback player, but only
     * when that player is READY and the tap is not a fast repeat.
     */
    public void soundVolumeClick() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo))
            return;
        if (mEntity.isPlayBackFast) {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_3165));
        } else {
            if (mEntity.mDeviceInfo.isLocalMode()) {
                if (audioManager != null) {
                    if (mEntity.mVolumeOn) {
                        mEntity.mVolumeOn = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);// 静音
                    } else {
                        mEntity.mVolumeOn = true;
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                    }
                    updateVolumeUI();
                }
            } else {
                if (CommonUiHelper.interruptOverClick()) {
                    if (PlayerAdapter.mCurrentPlayType == 1 && mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        // During duplex talk the toggle follows mVolumeOn. Otherwise it follows
                        // the player's own mute flag, and on a simplex device unmuting first ends
                        // any talk.
                        if (mEntity.mIsInterComing && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                            if (mEntity.mVolumeOn) {
                                mEntity.mVolumeOn = false;
                                mAdapter.setLiveMute(true);
                            } else {
                                mEntity.mVolumeOn = true;
                                mAdapter.setLiveMute(false);
                            }
                            updateVolumeUI();
                        } else {
                            if (!mAdapter.getLiveIsMute()) {
                                mAdapter.setLiveMute(true);
                                mEntity.mVolumeOn = false;
                            } else {
                                if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                                    if (mEntity.mIsInterComing) {
                                        mAdapter.interCommStop();
                                    }
                                }
                                mAdapter.setLiveMute(false);
                                mEntity.mVolumeOn = true;
                            }
                            updateVolumeUI();
                        }

                    } else if (PlayerAdapter.mCurrentPlayType == 2 && mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (!mAdapter.getVodIsMute()) {
                            mAdapter.setVodMute(true);
                            mEntity.mVolumeOn = false;
                        } else {
                            mAdapter.setVodMute(false);
                            mEntity.mVolumeOn = true;
                        }
                        updateVolumeUI();
                    }
                }
            }
        }
    }

    public void updateVolumeUI() {
        // mVolumeOn is the single source for both sound icons, so every path that changes sound
        // sets it before calling this.
        if (mEntity.mVolumeOn) {
            mInterface.ivPortStream.setBackgroundResource(R.drawable.landscape_audio_on);
            mInterface.ivLandscapeAudio.setBackgroundResource(R.drawable.landscape_audio_on);
        } else {
            mInterface.ivPortStream.setBackgroundResource(R.drawable.audio_off);
            mInterface.ivLandscapeAudio.setBackgroundResource(R.drawable.landscape_audio_off);
        }
    }

    public void updateWhiteLightSwitchUI() {
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            mInterface.iv_light_switch.setImageResource(R.drawable.icon_light_open);
        } else {
            mInterface.iv_light_switch.setImageResource(R.drawable.icon_light_off);
        }
    }

    /**
     * 显示当前网络类型
     */
    public void updateNetWorkType() {
        // "3" shows 5G; "2" and any other value show 4G.
        String netType = mEntity.mDeviceInfo.getNetworkType();
        if ("2".equals(netType)) {
            mInterface.tx_net_type.setText(mActivity.getResources().getString(R.string.lab_4g));
        } else if ("3".equals(netType)) {
            mInterface.tx_net_type.setText(mActivity.getResources().getString(R.string.lab_5g));
        } else {
            mInterface.tx_net_type.setText(mActivity.getResources().getString(R.string.lab_4g));
        }

    }

    /**
     * Takes the preset snapshot from whichever source is live: the local view, or in cloud mode a
     * READY live or playback player. Without a valid SD card or storage permission nothing is
     * written.
     */
    public void presetSnapshot(String filename) {
        if (!SDCardUtil.isSDCardValid()) return;

        if (!mEntity.mLocalMode) {
            if ((mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) && hasWriteExternalStoragePermission(mActivity))
                mAdapter.snapshot(filename);
        } else {
            if (hasWriteExternalStoragePermission(mActivity))
                mInterface.aliLocalLiveView.screenShot(filename);
        }
    }

    /**
     * Saves a screenshot to the snapshot path and then adjusts it for 5 MP, 3 MP or standard
     * devices. A fast repeat tap, an invalid SD card and missing permission all return quietly;
     * cloud mode also needs live or playback to be READY.
     */
    public void aliLiveScreenshot(Activity activity) {
        if (!SDCardUtil.isSDCardValid()) return;
        if (!CommonUiHelper.interruptOverClick()) return;

        if (!mEntity.mLocalMode) {
            if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (hasWriteExternalStoragePermission(activity)) {
                    String file = SnapshotHelper.getSnapshotPath();
                    OtherUtil.createNewFile(file);
                    File f = new File(file);
                    if (mAdapter.snapshot(file) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        ToastUtil.showShort(R.string.language_code_268);
                        if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, f.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, f.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, f);
                        }
                    }
                }
            }
        } else {
            if (hasWriteExternalStoragePermission(activity)) {
                String file = SnapshotHelper.getSnapshotPath();
                OtherUtil.createNewFile(file);
                if (mInterface.aliLocalLiveView.screenShot(file)) {
                    ToastUtil.showShort(R.string.language_code_268);
                    File f = new File(file);
                    if (DeviceConfig.supportScreenshot5MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution(mActivity, f.getAbsolutePath());
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mEntity.mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution(mActivity, f.getAbsolutePath());
                    } else {
                        SnapshotHelper.handleMsgSnapshotPic(mActivity, f);
                    }
                }
            }
        }

    }

    /**
     * Returns true only when the permission is already granted. Otherwise, while READ_AND_WRITH is
     * still "0", it requests the permission (code 257) and shows an explanation after 300 ms;
     * after that it sends the user to settings. The caller always gets false here and must try
     * again after the grant.
     */
    private boolean hasWriteExternalStoragePermission(Activity activity) {
        boolean isSuccess = PermissionUtil.checkPermissions(activity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
        if (isSuccess) {
            return true;
        }

        readAndwrithDialog = new PermissionDescriptionDialog(mActivity, mActivity.getString(R.string.language_code_2411));
        if (SharedPrefsManager.getString("READ_AND_WRITH", "0").equals("0")) {
            new Handler().postDelayed(() -> readAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, 257);
        } else {
            PermissionsSet.setPermissions(mActivity, mActivity.getString(R.string.language_code_2416), mActivity.getString(R.string.language_code_2411));
        }


        return false;
    }

    /**
     * Same pattern for recording audio: request code 2 and preference AUDIO_PERMISSIONS. The
     * result is false until the permission is granted.
     */
    private boolean hasAudioPermission(Activity activity) {
        boolean isSuccess = PermissionUtil.checkPermissions(activity, PermissionConstant.RECORD_AUDIO_PERMISSIONS);
        if (isSuccess) {
            return true;
        }

        audioAndwrithDialog = new PermissionDescriptionDialog(mActivity, mActivity.getString(R.string.language_code_2412));

        if (SharedPrefsManager.getString("AUDIO_PERMISSIONS", "0").equals("0")) {
            new Handler().postDelayed(() -> audioAndwrithDialog.show(), 300);
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.RECORD_AUDIO_PERMISSIONS, 2);
        } else  {
            PermissionsSet.setPermissions(mActivity,mActivity.getString(R.string.language_code_2419),mActivity.getString(R.string.language_code_2412) );
        }
        return false;
    }

    /**
     * Start/stop toggle for cloud live recording. Starting needs READY live play and more than 300
     * in PlayerUtil.getAvailableSize units; it turns sound on, and on success disables the record
     * buttons and sends 512. Stopping turns sound back off, passes the file on, and always clears
     * the recording flag and timer.
     */
    public void aliLiveVideo(Activity activity) {
        if (hasWriteExternalStoragePermission(activity)) {
            if (!mEntity.mIsLiveRecording) {
                if (mAdapter.getLivePlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    long avalidStorageSize = PlayerUtil.getAvailableSize();
                    if (avalidStorageSize > 300) {
                        if (!mEntity.mVolumeOn) {
                            soundVolumeClick();
                        }
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            if (mAdapter.startLiveRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mEntity.mIsLiveRecording = true;
                                recordBtnClickable(false);
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                if (mAdapter.stopLiveRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {//正常
                    LogUtil.e("ddd", "录屏已停止");
                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    ToastUtil.showShort(R.string.language_code_269);
                }
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Each of the three record buttons is checked for null, because not every layout has all of
     * them.
     */
    public void recordBtnClickable(boolean enable) {
        if (mInterface.recordVerticalIv != null) {
            mInterface.recordVerticalIv.setEnabled(enable);
        }
        if (mInterface.recordVerticalIvNew != null) {
            mInterface.recordVerticalIvNew.setEnabled(enable);
        }
        if (mInterface.ivVideoLive != null) {
            mInterface.ivVideoLive.setEnabled(enable);
        }
    }
    /**
     * Each call starts a new timer thread on mLocalHandler, and stopVideoUI or stopTimer ends the
     * most recent one.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void stopVideoUI() {
        LogUtil.e("PlayerInteractor", "stopVideoUI111");
        // Labels are cleared on the UI thread, and then the timer thread is stopped and joined, so
        // the caller waits until it has exited.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("PlayerInteractor", "stopVideoUI222");
                mInterface.recordVerticalIv.setText("");
                mInterface.recordVerticalIvNew.setText("");
                mInterface.ivVideoLive.setText("");
            }
        });

        if (mThreadShowRecordTime != null) {
            try {
                LogUtil.e("PlayerInteractor", "stopVideoUI3333");
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopTimer() {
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
     * Start/stop toggle for playback recording. Like live recording, except a successful start
     * shows a wait dialog and polls recordRunnable until content appears. Stopping removes that
     * poll first.
     */
    public void aliVodVideoRecord(Activity activity) {
        if (hasWriteExternalStoragePermission(activity)) {
            if (!mEntity.mIsPlaybackRecording) {
                if (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    long avalidStorageSize = PlayerUtil.getAvailableSize();
                    if (avalidStorageSize > 300) {
                        if (!mEntity.mVolumeOn) {
                            soundVolumeClick();
                        }
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            if (mAdapter.startVodRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                NormalDialog.getInstance().setDismissListener(dismissListener);
                                NormalDialog.getInstance().showWaitingDialog(mActivity,
                                        mActivity.getString(R.string.language_code_2431), true);
                                mEntity.mIsPlaybackRecording = true;
                                mLocalHandler.postDelayed(recordRunnable, 0);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(R.string.language_code_2679);
                    }
                }
            } else {
                mLocalHandler.removeCallbacks(recordRunnable);
                if (mAdapter.stopVodRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    ToastUtil.showShort(R.string.language_code_269);
                }
                mEntity.mIsPlaybackRecording = false;
                stopVideoUI();
            }
        }
    }


    public void aliVideo(Activity activity) {
        // Play type 1 records live and 2 records playback; any other type does nothing.
        if (PlayerAdapter.mCurrentPlayType == 1) {   // 直播录像
            aliLiveVideo(activity);
        } else if (PlayerAdapter.mCurrentPlayType == 2) { // 回放录像
            aliVodVideoRecord(activity);
        }
    }


    /**
     * Duplex talk toggle. The buttons stay disabled until ilvLiveIntercomListener reports start,
     * end or error. Starting also unmutes so both sides are heard, and stopping mutes again.
     */
    public void handleInterComClick() {
        if (CommonUiHelper.interruptOverClick()) {//非快速点击
            if (!mEntity.mIsInterComing) {    //未对讲，开始对讲
                enableInterComBtn(false);
                /*接受信令的方式*/
                mAdapter.interCommStart();
                /*接受声音的方式*/
                mAdapter.setLiveMute(false);

                mEntity.mVolumeOn = true;
                updateVolumeUI();
            } else {//已经对讲，关闭对讲
                enableInterComBtn(false);
                /*接受信令的方式*/
                mAdapter.interCommStop();
                /*接受声音的方式*/
                mAdapter.setLiveMute(true);


                mEntity.mVolumeOn = false;
                updateVolumeUI();
            }
        }
    }

    private void closeLiveVolume() {
        lastLiveVolum = mAdapter.getLiveIsMute();
        mAdapter.setLiveMute(true);
        mEntity.mVolumeOn = false;
        updateVolumeUI();
    }

    private void openLiveVolume() {
        mAdapter.setLiveMute(false);
        mEntity.mVolumeOn = true;
        updateVolumeUI();
    }

    public void enableInterComBtn(boolean enable) {
        mInterface.intercomPortIv.setEnabled(enable);
        mInterface.intercomPortIvNew.setEnabled(enable);
        mInterface.intercomLandIv.setEnabled(enable);
    }

    public void initInterComV2() {
        mAdapter.initInterComV2(ilvLiveIntercomListener);
    }

    /**
     * Talk icons follow isRecording. The idle label text depends on whether the device is simplex.
     */
    public void updateInterComUI(boolean isRecording) {
        mInterface.intercomPortIv.setBackgroundResource(isRecording ? R.drawable.intercoming_port_img : R.drawable.unintercoming_port_img);
        mInterface.intercomPortIvNew.setBackgroundResource(isRecording ? R.drawable.intercoming_port_img : R.drawable.unintercoming_port_img);
        mInterface.intercomLandIv.setBackgroundResource(isRecording ? R.drawable.intercoming_land_img : R.drawable.unintercoming_land_img);
        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalk.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_1969));
            mInterface.tvPortTalkNew.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalk.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_428));
            mInterface.tvPortTalkNew.setText(isRecording ? mActivity.getText(R.string.language_code_453) : mActivity.getText(R.string.language_code_428));
        }
    }

    /**
     * Playback has just begun, so the paused flag is reset along with the icons.
     */
    public void playBackPauseUIShow() {
        mEntity.isPlaybackPause = false;
        mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        mInterface.rlPlayback.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackLand.setVisibility(View.VISIBLE);
    }

    public void playBackPauseContinue() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) return;
        // Local mode can always pause or resume. Cloud mode only when the playback player is
        // READY.
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            if (!mEntity.isPlaybackPause) {
                mAdapter.vodPause();
                mEntity.isPlaybackPause = true;
            } else {
                mAdapter.vodResume();
                mEntity.isPlaybackPause = false;
            }
            updatePlayBackPauseUI();
        }
    }

    public void updatePlayBackPauseUI() {
        if (mEntity.isPlaybackPause) {
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_play);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_play);
        } else {
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_pause);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_pause);
        }
    }

    /**
     * 点击快进按钮，支持多倍速时展示popupwindow
     */
    public void playBackFast(View view) {
        // Ignored while the loading view shows. More than two speed options open the speed popup;
        // otherwise the button toggles between 4× and 1×.
        if (mInterface.mPlayerLoadingView.getVisibility() == View.VISIBLE)//加载中状态
            return;
        if (mEntity.mDeviceInfo.isLocalMode() || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            List<String> playbackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
            if (playbackMultipleList.size() > 2) {//多倍速快进播放
                showPlaybackMultiplePopupWindow(view);
            } else {
                if (!mEntity.isPlayBackFast) {
                    mAdapter.setPlaybackSpeed(4f);
                    mEntity.isPlayBackFast = true;
                } else {
                    mAdapter.setPlaybackSpeed(1f);
                    mEntity.isPlayBackFast = false;
                }
                setPlayBackFastUIStatus();
            }
        }
    }

    /**
     * 创建popupwindow
     */
    private void initPopWindow() {
        // Built once and reused. The width is 60 dp and the height 35 dp per option. A choice sets
        // the player speed and the label, which shows for anything above 1X. A label outside 1X,
        // 2X, 4X and 16X only changes the text.
        List<String> playbackMultipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mEntity.mDeviceInfo);
        View contentView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.popupwindow_playback_multiple, null);
        contentView.setBackgroundColor(mActivity.getResources().getColor(R.color.C_3E_3E_3E));
        // 设置PopupWindow的View
        pwWith = CommonUtil.dp2px(mActivity, 60f);
        pwHeigh = CommonUtil.dp2px(mActivity, 35f) * playbackMultipleList.size();
        popupWindow = new PopupWindow(mActivity.findViewById(R.id.ll_player), pwWith, pwHeigh);
        popupWindow.setContentView(contentView);

        PopupWindowListView listView = (PopupWindowListView) contentView.findViewById(R.id.list);
        adapter = new PopupWindowAdapter(mActivity, playbackMultipleList, selectMultiple);
        listView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (position < playbackMultipleList.size()) {
                    selectMultiple = playbackMultipleList.get(position);
                    adapter.setSelectText(selectMultiple);
                    adapter.notifyDataSetChanged();
                    mInterface.tx_playback_multiple.setText(selectMultiple);
                    switch (selectMultiple) {
                        case "2X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(2f);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "4X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(4f);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "16X":
                            mEntity.isPlayBackFast = true;
                            mAdapter.setPlaybackSpeed(16f);
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            break;
                        case "1X":
                            mEntity.isPlayBackFast = false;
                            mAdapter.setPlaybackSpeed(1f);
                            mInterface.tx_playback_multiple.setVisibility(View.GONE);
                            break;
                    }
                    setPlayBackFastUIStatus();
                }
            }
        });
    }

    /**
     * 展示多倍速popupwindow
     */
    private void showPlaybackMultiplePopupWindow(View view) {
        // The popup is created on first use; later calls only resync its selected mark with
        // selectMultiple.
        if (popupWindow == null) {
            initPopWindow();
        }
        if (adapter != null && !adapter.getSelectText().equals(selectMultiple)) {
            adapter.setSelectText(selectMultiple);
            adapter.notifyDataSetChanged();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centres the popup over the anchor and places it directly above it: x = anchor x + half
        // the anchor width − half the popup width. An anchor at 300 px and 100 px wide with a 180
        // px popup gives x 260.
        int start_x = (location[0] + view.getWidth() / 2) - pwWith / 2;
        popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, start_x, location[1] - pwHeigh);
    }

    /**
     * 隐藏多倍速popupwindow
     */
    private void hidePlaybackMultiplePopupWindow() {
        // Safe to call before the popup exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setPlayBackFastUIStatus() {
        if (mEntity.isPlayBackFast) {
            // isPlayBackFast picks the fast-forward icon for both orientations.
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_fast_forward);
        } else {
            mInterface.ivPlaybackFast.setBackgroundResource(R.drawable.icon_un_fast_forward);
            mInterface.ivPlaybackFastLand.setBackgroundResource(R.drawable.icon_un_fast_forward);
        }
    }

    public void playBackFastUIShow() {
        setPlayBackFastUIStatus();
        mInterface.rlPlaybackFast.setVisibility(View.VISIBLE);
        mInterface.rlPlaybackFastLand.setVisibility(View.VISIBLE);
    }

    public void playBackPauseUIHide() {
        // Hides every playback button and resets the speed label to 1X; the player's speed is not
        // changed here.
        mInterface.rlPlayback.setVisibility(View.GONE);
        mInterface.rlPlaybackLand.setVisibility(View.GONE);
        mInterface.rlPlaybackFast.setVisibility(View.GONE);
        mInterface.rlPlaybackFastLand.setVisibility(View.GONE);
        selectMultiple = "1X";
        mInterface.tx_playback_multiple.setText(selectMultiple);
        mInterface.tx_playback_multiple.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hidePlaybackMultiplePopupWindow();
    }

    /**
     * Sets the calendar's day and lets Calendar roll across months, so day 0 becomes the last day
     * of the previous month. The formatted date is searched from its zero timestamp in the saved
     * time zone. Red alarm marks are cleared and asked for again only on devices that mark alarms.
     */
    public void changeDay(Calendar calendar, int day) {
        String timeZone = SharePreferenceManager.getInstance().getTimeZone();
        int dls = SharePreferenceManager.getInstance().getIsDls();
        calendar.set(Calendar.DATE, day);
        // 获取格式化日期(用作显示)
        String nowDate = DateUtil.getDateStr(calendar, "-", "-", "");
        // 切换天数的零点时间戳
        long s = CommonUtil.getZeroTimestamp(nowDate, timeZone, dls);
        //回放部分
        mInterface.selectedDateTv.setText(nowDate);
        mEntity.searchDate = nowDate;
        loadingDialog.show();
        mAdapter.queryPlayBackList(s);
        mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
        mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {//支持报警列表
            mAdapter.queryAlarmTimeList(s);
        }
    }

    public void setupPlayingUI() {
        if (mInterface.mPlayerLoadingView != null)
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
    }

    /**
     * Live texture shown and playback texture hidden, with the sound icon synced to the live
     * player's mute flag.
     */
    public void liveReadyUI() {
        setupPlayingUI();
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.aliLiveTextureview.setVisibility(View.VISIBLE);
        mInterface.cardPlayerTextureView.setVisibility(View.INVISIBLE);

        if (!mAdapter.getLiveIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
    }

    /**
     * The mirror for playback: textures are swapped, pause and fast controls appear by capability,
     * and once per new query (isPlayBackAudio) sound is turned on.
     */
    public void playbackReadyUI() {
        if (!mAdapter.getVodIsMute()) {
            mEntity.mVolumeOn = true;
        } else {
            mEntity.mVolumeOn = false;
        }
        updateVolumeUI();
        setupPlayingUI();

        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
        if (DeviceConfig.supportPlaybackPause(mEntity.mDeviceInfo)) {//回放支持暂停、继续
            playBackPauseUIShow();
        }
        if (DeviceConfig.supportFastPlayback(mEntity.mDeviceInfo)) {//回放支持加速
            playBackFastUIShow();
        }
        //回放默认开启音频
        if (isPlayBackAudio && !mEntity.mVolumeOn) {
            LogUtil.e("PlayerInteractor", "回放默认打开音频");
            soundVolumeClick();
            isPlayBackAudio = false;
        }
        // Only the camera player activity offers PTZ calibration, so the type is checked before
        // the cast.
        if (mActivity instanceof AliCameraPlayerActivity) {
            ((AliCameraPlayerActivity) mActivity).showPtzCalibrateDialog();
        }
    }

    /**
     * 根据清晰度状态更新清晰度按钮文字
     */
    public void getVideoQualitySwitch(int state) {
        // 0 and unknown values show the label for 0; 1 and 2 have their own labels, matching the
        // choices in popupDefinition.
        switch (state) {
            case 0:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_425);
                mInterface.btPlayLandStream.setText(R.string.language_code_425);
                break;
            case 1:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_423);
                mInterface.btPlayLandStream.setText(R.string.language_code_423);
                break;
            case 2:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_422);
                mInterface.btPlayLandStream.setText(R.string.language_code_422);
                break;
            default:
                mInterface.btPlayPortraitDefinition.setText(R.string.language_code_425);
                mInterface.btPlayLandStream.setText(R.string.language_code_425);
                break;
        }
    }

    public void updateSearchDateUI(String value) {
        mInterface.selectedDateTv.setText(value);
    }

    public void handlePrivacy(boolean entryIn) {
        // Without a device this screen cannot work, so it finishes. Owners never see the privacy
        // cover; shared users follow the device's PTZ cover state.
        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
            return;
        }
        if (mEntity.mDeviceInfo.selfDevice()) {
            mInterface.privacyHideView.setVisibility(View.GONE);
        } else {
            privavyHide(mEntity.mDeviceInfo.getPtzCoverState(), entryIn);
        }
    }

    public void privavyHide(String ptz_cover_state, boolean entryIn) {
        // "1" shows the cover, and any other non-empty value clears the flag. An empty value
        // changes nothing.
        if (!TextUtils.isEmpty(ptz_cover_state)) {
            if ("1".equals(ptz_cover_state)) {
                mEntity.isPrivavyHide = true;
                showPrivacyHidUI();
                openPlatformControl(false);
            } else {
                mEntity.isPrivavyHide = false;
                updateMonitorPlatformControl(entryIn);
            }
        }

    }

    public void updateMonitorPlatformControl(boolean entryIn) {
        if (mEntity.mDeviceInfo.selfDevice()) {
            if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
                openPlatformControl(false);
            } else {
                openPlatformControl(true);
            }
        } else {
            updatePlatformControl(entryIn);
        }
    }

    public void updatePlatformControl(boolean entryIn) {
        if (mEntity.mDeviceInfo.getDeviceModel() != null && DeviceConfig.notSupportCloudPlatform(mEntity.mDeviceInfo)) {
            openPlatformControl(false);
        } else {
            openPlatformControl(true);
        }
    }

    public void showPrivacyHidUI() {
        mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.privacyHideView.setVisibility(View.VISIBLE);
    }

    /**
     * ENDED resets to the idle UI only when not in playback (type 2), so stopping live to start
     * playback keeps the loading view. A live recording in progress is stopped and saved.
     */
    @Override
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerInteractor", "lvPlayerState:" + lvPlayerState.name());

        switch (lvPlayerState) {
            case STATE_READY:
                liveReadyUI();
                break;
            case STATE_ENDED:
                if (mAdapter.mCurrentPlayType != 2) {
                    setupIdleUI();
                }
                if (mEntity.mIsLiveRecording) {
                    aliLiveVideo(mActivity);
                }
                break;
            default:
        }
    }


    /**
     * READY resumes the time-rule ticker and shows the playback UI. ENDED is ignored when
     * onPlayBackEnd already handled the end.
     */
    @Override
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e("PlayerInteractor", "playback LVPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                timeRuleUtil.pauseOrStart(false);
                playbackReadyUI();
                break;
            case STATE_ENDED:
                if (!isPlayBackEnd) {
                    if (mAdapter.mCurrentPlayType == 2) {
                        mInterface.playerBg.setVisibility(View.VISIBLE);
                        setupIdleUI();
                    }
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);
                    }
                    playBackPauseUIHide();
                }
                break;
            default:
        }
    }


    /**
     * Must run before playback becomes READY and before onDestroy, which both use timeRuleUtil.
     * Time-cursor devices get a ticker that computes second-of-day = gun2time − zero time ÷ 1000:
     * zero time 1000000 s and gun2time 1003600 give 3600, shown as 01:00:00. Values outside
     * 0–86400 are dropped.
     */
    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        if (DeviceConfig.supportTimeCursor(mEntity.mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0) {
                        if (mAdapter.mCurrentPlayType == 2) {
                            long datetime = CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime) / 1000;
                            long currentTime = gun2time - datetime;
                            if (currentTime >= 24 * 60 * 60 || currentTime <= 0)
                                return;

                            String format = TimeUtil.formatTimeHHmmss(currentTime);
                            mInterface.tvScanTime.setText(format);
                            mInterface.timeRuleViewPort.setCurrentTime(currentTime);
                            mInterface.timeRuleViewLand.setCurrentTime(currentTime);
                        }
                    }
                }
            });
        }
    }

    /**
     * READY ends the wait, shows the clip length and starts the progress loop. ENDED counts the
     * clip down, so only the last started clip's end shows restart.
     */
    @Override
    public void onCloudPLayStateChange(LVPlayerState lvPlayerState) {
        switch (lvPlayerState) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                mInterface.txCloudTotalTime.setText(com.belvirex.biz.msg_list.TimeUtil.longTimeToStringMs(mAdapter.getCloudPlayDuration()));
                startGetProgress();
                cloudPlayReadyUI();
                break;
            case STATE_ENDED:
                mItemClickedTimes--;
                if (mItemClickedTimes <= 0) {
                    mInterface.playCloudRestart.setVisibility(View.VISIBLE);
                    mInterface.rlCloudControl.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    public void cloudPlayReadyUI() {
        setupPlayingUI();
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.playCloudRestart.setVisibility(View.GONE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.INVISIBLE);
    }

    /**
     * Landscape taps toggle the control bar and close the zoom bar. Portrait taps toggle the zoom
     * bar, in live mode only.
     */
    @Override
    public void onLiveOrPlayBackSingleTapClick() {
        // 横屏
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
            if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                hideZoomUI();
            }
        } else { // 竖屏
            if (mAdapter.isLive()) { // 实时视频
                if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                    hideZoomUI();
                } else {
                    showZoomUI();
                }
            }
        }
    }


    /**
     * Keeps the spans for onTimeChangeEnd and puts both cursors at the end of the last span. An
     * empty list parks the cursors at 0, shows the no-video hint and disables the playback
     * buttons.
     */
    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartlist) {
        loadingDialog.show();
        this.timePartlist = timePartlist;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timePartlist.size() > 0) {
                    mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                    mInterface.tv_no_video_time.setVisibility(View.GONE);
                    noVideoTime(true);
                } else {
                    mInterface.timeRuleViewPort.setCurrentTime(0);
                    mInterface.timeRuleViewLand.setCurrentTime(0);
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
                    mInterface.tv_no_video_time.setVisibility(View.VISIBLE);
                    noVideoTime(false);
                }
            }
        });
    }


    /**
     * Red alarm spans go to both rulers on the UI thread, and the loading dialog is dismissed.
     */
    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterface.timeRuleViewPort.setTimePartRedList(list);
                mInterface.timeRuleViewLand.setTimePartRedList(list);
            }
        });
    }


    /**
     * A tap toggles the cloud play controls.
     */
    @Override
    public void onCloudSingleTapClick() {
        if (mInterface.rlCloudControl.getVisibility() == View.VISIBLE) {
            mInterface.rlCloudControl.setVisibility(View.GONE);
        } else {
            mInterface.rlCloudControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Live is starting: loading view, quality button, PTZ buttons by capability, and zoom support.
     */
    @Override
    public void startLivePlay() {
        setupLoadingWidget();
        setDefinitionSwitchVisible(true);
        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            showPtzBtn();
        } else {
            hidePtzBtn();
        }
        supportZoomUI();
    }

    @Override
    public void startLiveError() {
        // Only a live-type start error resets to the idle UI, so a failure reported during
        // playback does not hide it.
        if (mAdapter.mCurrentPlayType == 1) {
            setupIdleUI();
        }
    }

    @Override
    public void onBitRate(int bitRateKbps) {
        // Integer division: 16384 gives 16384 / 1024 = 16, then 16 / 8 = 2, shown as 2KB/S.
        mInterface.txBitRate.setText(bitRateKbps / 1024 / 8 + "KB/S");
    }


    /**
     * The picture area goes to the playing state so the out-of-traffic view is not covered by the
     * loading view.
     */
    @Override
    public void on4gDataRunsOut() {
        //4G剩余流量为0
        if (mInterface.outOfTrafficView != null) {
            setupPlayingUI();
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the play type back to live (1) and runs updateBtnUI, which flips the panel state.
     */
    @Override
    public void onPlayBackEnd() {
        isPlayBackEnd = true;
        mAdapter.mCurrentPlayType = 1;
        playBackPauseUIHide();
        updateBtnUI();
    }

    /**
     * Arms stopRemoveRunnable 15 minutes ahead, once per play.
     */
    @Override
    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
    }

    @Override
    public void updateMainBg() {// 广播
        LogUtil.i("PlayerInteractor", "发送广播，更新背景图片");
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    /**
     * A null list means there is nothing to play, so the state is set to paused and the icons show
     * play.
     */
    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        if (timePartlist == null) {
            mEntity.isPlaybackPause = true;
            mInterface.ivPlayback.setBackgroundResource(R.drawable.icon_playback_play);
            mInterface.ivPlaybackLand.setBackgroundResource(R.drawable.icon_playback_play);
        }
    }

    /**
     * Stored for the time-rule ticker in initTimeRuleUtil.
     */
    @Override
    public void onLiveTimeStamp(long timeStamp) {
        this.gun2time = timeStamp;
    }


    /**
     * Local-play callbacks may come off the UI thread, so each of them switches to it before
     * touching views.
     */
    @Override
    public void aliStartLocalLivePlay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                    showPtzBtn();
                } else {
                    hidePtzBtn();
                }
                playBackPauseUIHide();
                setupLoadingWidget();
                mInterface.playerBg.setVisibility(View.VISIBLE);
                setDefinitionSwitchVisible(true);
                supportZoomUI();
            }
        });
    }

    /**
     * Resets the fast flag and zoom to X1, and shows the ready UI 2 s later through
     * localReadyRunnable.
     */
    @Override
    public void aliLocalLiveReady() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEntity.isPlayBackFast = false;
                mLocalHandler.postDelayed(localReadyRunnable, 2000);
                mInterface.seebar_zoom.setProgress(0);
                mInterface.tx_zoom.setText("X1");
            }
        });
    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                mInterface.playerBg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Removes the pending ready runnable so it cannot hide the play button after the error.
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

    @Override
    public void onAliLocalSingleTapClick() {
        // 横屏
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mInterface.flPlayLandControl != null) {
                if (mInterface.flPlayLandControl.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
            if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                hideZoomUI();
            }
        } else { // 竖屏
            if (mAdapter.isLive()) { // 实时视频
                if (mInterface.cl_zoom.getVisibility() == View.VISIBLE) {
                    hideZoomUI();
                } else {
                    showZoomUI();
                }
            }
        }
    }


    /**
     * Same as queryRecordListEnd for local mode, except the spans are not stored and the buttons
     * are not changed.
     */
    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartlist) {
        loadingDialog.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timePartlist.size() > 0) {
                    mInterface.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size()
                            - 1).getEndTime());
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                } else {
                    mInterface.timeRuleViewPort.setCurrentTime(0);
                    mInterface.timeRuleViewLand.setCurrentTime(0);
                    mInterface.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
                }
            }
        });
    }


    /**
     * Red marks show only on devices that support them; others get an empty list.
     */
    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
        loadingDialog.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                    mInterface.timeRuleViewPort.setTimePartRedList(timePartList);
                    mInterface.timeRuleViewLand.setTimePartRedList(timePartList);
                } else {
                    mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                    mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                }
            }
        });
    }


    @Override
    public void aliPlayBackReady() {
        // Playback uses the same 2 s delayed ready UI as local live.
        mLocalHandler.postDelayed(localReadyRunnable, 2000);
    }

    /**
     * CT card reply; only the first card entry is read. Remaining "0.0" on network type "2" stops
     * playback, shows the out-of-traffic view and ends polling. If traffic comes back while that
     * view is up, the view is hidden, live play restarts and polling starts again.
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        if (queryAliCardInfoResponse != null && mEntity.mDeviceInfo != null) {
            if (queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
                String rest_of_flow = queryAliCardInfoResponse.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();

                if ("0.0".equals(rest_of_flow) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                    mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                    mAdapter.stopLivePlay();
                    mAdapter.stopVodPlay();
                    setupPlayingUI();
                    if (mInterface.outOfTrafficView != null) {
                        mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                } else {
                    if (mInterface.outOfTrafficView != null && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(rest_of_flow)) {
                        try {
                            mEntity.mDeviceInfo.setLeftUsage(rest_of_flow);
                            mInterface.outOfTrafficView.setVisibility(View.GONE);
                            startPlayClick();
                            queryFlowPkg();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the token error code is handled; other failures are ignored.
     */
    @Override
    public void queryAliCardFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            mTokenErrorCallback.onTokenError();
        }
    }

    /**
     * Stores the thumbnail list in the entity and passes the response to the clip view; a null
     * response still reaches the view.
     */
    @Override
    public void onGetDataSuccess(CloudThumbnailListRsp cloudImageListData) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cloudImageListData != null) {
                    mEntity.mListData = cloudImageListData.getImage_info();
                }
                mCloudVideoView.updateCloudData(cloudImageListData);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onGetDataFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
        ToastUtil.showMsgOnUi(mActivity, mActivity.getResources().getString(R.string.language_code_2102));
    }

    @Override
    public void onGetDataFailedResult(String result) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(result);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onCameraPlayerViewTokenError() {
        mTokenErrorCallback.onTokenError();
    }

    /**
     * Loads the stored main snapshot as the player background, using the default drawable when no
     * bitmap is found.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i("PlayerInteractor", "hwq showPlayerDefaultBg");
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mEntity.mPlayerBgBitmap = bitmap;
                if (mInterface.playerBg != null) {
                    if (mEntity.mPlayerBgBitmap != null) {
                        mInterface.playerBg.setBackground(new BitmapDrawable(mEntity.mPlayerBgBitmap));
                    } else {
                        mInterface.playerBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });
    }

    /**
     * Picks the SD or cloud tab. The cloud tab is hidden for shared users without cloud
     * permission, for unsupported devices and when cloud storage is off globally. The initial
     * check happens before the listener is attached, so the first selection loads no data.
     */
    public void initRecordPanel() {

        mInterface.mRadioGroup = (RadioGroup) mActivity.findViewById(R.id.rg_sd_cloud);
        if (!mEntity.mDeviceInfo.selfDevice()&& !mEntity.mDeviceInfo.hasCloudStoragePermission()) {
            mInterface.rbSdCloudVideo.setVisibility(View.GONE);
        } else {
            mInterface.rbSdCloudVideo.setVisibility(View.VISIBLE);
        }

        if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo) ||
                !CommonManager.isOpenCloudStorage()) {
            mInterface.rbSdCloudVideo.setVisibility(View.GONE);
        }
        if (defaultShowCloud()) {
            mShowItemSDCard = false;
            mInterface.mRadioGroup.check(R.id.rb_sd_cloud_video);
        } else {
            mShowItemSDCard = true;
            mInterface.mRadioGroup.check(R.id.rb_sd_card_video);
        }

        mInterface.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                switch (i) {
                    // Switching to SD restores the calendar from the search date, because the
                    // cloud tab may have moved it.
                    case R.id.rb_sd_card_video:// SD卡
                        mInterface.selectedDateTv.setText(mEntity.searchDate);
                        mEntity.mCalendar.setTimeInMillis(CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime));
                        mShowItemSDCard = true;
                        showItemSDCard();
                        break;

                    case R.id.rb_sd_cloud_video://云存储

                        mShowItemSDCard = false;
                        mCloudVideoView.setNewDeviceInfo(mEntity.mDeviceInfo);

                        aliCloudClick();
                        break;

                }

            }
        });
    }

    /**
     * 显示SD卡录像界面，SD卡未就绪时显示无卡或异常界面
     */
    private void showItemSDCard() {
        // Until the SD status reply marks the card ready, the no-card or error panel shows instead
        // of the ruler.
        if (!mIsSDCardReady) {
            showNoOrErrorSdCardUI();
        } else {
            mInterface.tvScanTime.setVisibility(View.VISIBLE);
            mInterface.tvGetMoreVideo.setVisibility(View.GONE);
            mInterface.llSdcardVideoPictureShow.setVisibility(View.VISIBLE);
            mInterface.llDefaultCloudButton.setVisibility(View.GONE);
            mInterface.cl_cloud_video.setVisibility(View.GONE);
            mInterface.rlCloudError.setVisibility(View.GONE);
            mInterface.timeRuleViewPort.setVisibility(View.VISIBLE);
            recordBtnClickable(true);
        }

    }

    /**
     * Shown after entry. A newly bound 4G device gets a QR-code dialog once, and the stored code
     * is then cleared. Otherwise, when cloud is the default, an unopened plan shows the cloud
     * dialog the first time and the idle-package lookup after that, and an expired plan goes
     * straight to the lookup. Used-up 4G data also looks for idle packages.
     */
    public void PopUpFrame() {

        if (mEntity.isBindDevice && DeviceConfig.is4GDevice(mEntity.mDeviceInfo)) {
            String qrCodeResult = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(qrCodeResult)) {
                int size = (int) MainUtil.dip2px(mActivity, 200);
                Bitmap bitmap = EncodingUtils.createQRCode(qrCodeResult, size, size, null);
                FourGQrCodeDialog fourGQrCodeDialog = new FourGQrCodeDialog(mActivity, qrCodeResult, bitmap, mEntity.mDeviceInfo);
                fourGQrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {

                    @Override
                    public void onClick(LinearLayout linearLayout) {
                        ViewToBitmap.saveErweima(linearLayout, mEntity.mDeviceInfo.getDeviceid(), mActivity);
                    }
                });
                fourGQrCodeDialog.showUnattendedDialog(mActivity);
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            if (defaultShowCloud()) {
                boolean isRedPkg = false;
                if (showRedPkg(mEntity.mDeviceInfo)) {
                    mInterface.tv_cloud_error.setText(R.string.language_code_1340);
                    mInterface.tv_open_recharge_now.setText(R.string.language_code_1340);
                    isRedPkg = true;
                } else {
                    mInterface.tv_cloud_error.setText(R.string.language_code_1146);
                    mInterface.tv_open_recharge_now.setText(R.string.language_code_1146);
                }
                if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.language_code_182);
                } else  if ("UN_OPEN".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    //未开通
                    boolean isCloudFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_cloud_first",
                            "QiaoAnZhiLian_cloud_first", true);
                    LogUtil.e("PlayerInteractor", "isCloudFirst1111:" +isCloudFirst);
                    if (isCloudFirst) {
                        CloudStorageDialog cloudStorageDialog = new CloudStorageDialog(mActivity, isRedPkg);
                        cloudStorageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                if (mEntity.mDeviceInfo.selfDevice() && showRedPkg(mEntity.mDeviceInfo)) {
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity,
                                            mEntity.mDeviceInfo, true, null, false);
                                } else {
                                    if (mEntity.mDeviceInfo.isPlatformAli()) {
                                        VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity,
                                                mEntity.mDeviceInfo, false, null, false);
                                    }
                                }
                            }
                        });
                        cloudStorageDialog.showUnattendedDialog(mActivity);
                        SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin();
                    }

                } else if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    idlePackBin();
                }
            }
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                idlePackBin();
            }
        }
    }

    /**
     * A red package offer needs the claim flag "true" and a plan that has not been opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * Cloud is the default tab only for cloud-mode devices with cloud support that are not
     * panoramic. Owners follow the app setting. Shared users with cloud permission follow it too,
     * or get cloud anyway when they may not play back SD video.
     */
    private boolean defaultShowCloud() {
        if (!mEntity.mDeviceInfo.isLocalMode() && CommonManager.isOpenCloudStorage()
                && !DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)
                && !DeviceConfig.panoDevice(mEntity.mDeviceInfo)) {
            if (mEntity.mDeviceInfo.selfDevice()) {
                return CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName());
            }
            if (mEntity.mDeviceInfo.hasCloudStoragePermission()) {
                if (CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName())) {
                    return true;
                }
                //分享设备不能回放时默认显示云存储
                return !sharedDeviceCanPlaybackVideo;
            }
        }
        return false;
    }


    public void initView() {
        // Local mode shows the local view and hides share, alarms and the cloud tab. Cloud mode
        // hides share and settings from shared users and shows alarms only with push permission.
        if (mEntity.mLocalMode) {
            mInterface.aliLocalLiveView.setVisibility(View.VISIBLE);
            mInterface.aliLiveTextureview.setVisibility(View.GONE);
            mInterface.shareIv.setVisibility(View.GONE);
            mInterface.warningFl.setVisibility(View.GONE);
            mInterface.rbSdCloudVideo.setVisibility(View.GONE);
            if (mEntity.mDeviceInfo.getHasNew()) {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
            }
            mInterface.settingIv.setVisibility(View.VISIBLE);
        } else {
            if (!mEntity.mDeviceInfo.selfDevice()) {
                //分享来的设备：不显示分享和设置
                mInterface.shareIv.setVisibility(View.GONE);
                mInterface.settingIv.setVisibility(View.GONE);
                if (mEntity.mDeviceInfo.hasAlarmPushMsgPermission()) {
                    mInterface.warningFl.setVisibility(View.VISIBLE);
                } else {
                    mInterface.warningFl.setVisibility(View.GONE);
                }

            } else {
                if (mEntity.mDeviceInfo.getHasNew()) {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
                }
                mInterface.shareIv.setVisibility(View.VISIBLE);
                mInterface.settingIv.setVisibility(View.VISIBLE);
            }
        }
        supportZoomUI();

        mInterface.seebar_zoom.setSeeckListen(seekBarChangeListener);
        mInterface.seebar_zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mInterface.tx_zoom.setText("X" + progress);
                // Zoom = 1 + (progress − 1) ÷ 3, clamped to 1–4: step 1 gives 1×, 4 gives 2× and
                // 10 gives 4×. It is applied to both the local and the cloud live view.
                float zoomValue = 1 + ((1f / 3f) * (progress - 1));
                if (zoomValue < 1) {
                    zoomValue = 1.0f;
                }
              if (zoomValue > 4){
                  zoomValue = 4.0f;
              }

                if (mInterface.aliLocalLiveView != null) {
                    mInterface.aliLocalLiveView.setElectronicZoom(zoomValue);
                }
                if (mInterface.aliLiveTextureview != null) {
                    mInterface.aliLiveTextureview.setElectronicZoom(zoomValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mInterface.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        mInterface.aliLocalLiveView.setScaleChangeListener(moniterScaleChangeListener);
        mInterface.rl_preset_position.setVisibility(View.GONE);
        // Preset and cruise entries are offered only to owners or in local mode.
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())) {
            mInterface.tx_preset_point.setVisibility(View.VISIBLE);
        } else {
            mInterface.tx_preset_point.setVisibility(View.INVISIBLE);
        }
        if (DeviceConfig.supportCruiseSet(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())) {
            mInterface.tx_cruise_set.setVisibility(View.VISIBLE);
        } else {
            mInterface.tx_cruise_set.setVisibility(View.GONE);
        }
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInterface.txOffline.setVisibility(View.VISIBLE);
        } else {
            mInterface.txOffline.setVisibility(View.GONE);
        }


        initVolume();
        LogUtil.e("PlayerInteractor", "音量调节:" + DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo));
        if (DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo)) {
            mInterface.tx_volume_control.setVisibility(View.VISIBLE);
            getDeviceVolume();
        } else {
            mInterface.tx_volume_control.setVisibility(View.GONE);
        }

    }

    /**
     * Releasing either bar sends both levels: the one just moved and the other's last known value.
     */
    private void initVolume() {
        mInterface.sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerInteractor", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStartTrackingTouch:" + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("PlayerInteractor", "aoVolume:" + aoVolume );
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                mInterface.tv_radio_value.setText(seekBar.getProgress() + "%");
            }
        });

        mInterface.sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerInteractor", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStartTrackingTouch:" + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerInteractor", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("PlayerInteractor", "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume, aoVolume);
                mInterface.tv_speaker_value.setText(seekBar.getProgress() + "%");
            }
        });

        mInterface.img_close_volume.setOnClickListener((View v) -> {
                isVolumeState = false;
                mInterface.rl_volume.setVisibility(View.GONE);
        });

    }

    public   void  setVolumeState(){
        // Each call flips the volume panel.
        if (!isVolumeState){
            isVolumeState = true;
            mInterface.rl_volume.setVisibility(View.VISIBLE);
        } else {
            isVolumeState = false;
            mInterface.rl_volume.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the CameraSpeakerPickupVolume JSON string, such as {"ai_volume":40,"ao_volume":60},
     * and moves both bars. Without the property nothing changes.
     */
    private void getDeviceVolume() {
        if (mEntity.mDeviceInfo.getAliInfo().getAliProperties() != null && mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null) {
            CameraSpeakerPickupVolumeBean temp = JSON.parseObject(mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue(), CameraSpeakerPickupVolumeBean.class);
            aiVolume = temp.getAi_volume();
            aoVolume = temp.getAo_volume();
            LogUtil.e("", "获取音量大小回调:" + "   麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);
            mInterface.sb_radio.setProgress(aiVolume);
            mInterface.tv_radio_value.setText(aiVolume+ "%");
            mInterface.sb_speaker.setProgress(aoVolume);
            mInterface.tv_speaker_value.setText(aoVolume + "%");
        }
    }

    /**
     * 设置设备音量
     *
     * @param ownUid   设备uid
     * @param aiVolume 麦克风音量
     * @param aoVolume 喇叭音量
     */
    public void setCameraPickVolume(String ownUid, int aiVolume, int aoVolume) {
        // The volumes go as a JSON string inside the property map. The wait dialog closes when the
        // device pushes CameraSpeakerPickupVolume back.
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.getting), true);
        Map<String, Object> map = new HashMap<>();
        Map<String, Integer> map1 = new HashMap<>();
        map1.put("ai_volume", aiVolume);
        map1.put("ao_volume", aoVolume);
        map.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(map1)));

        SettingsCtrl.getInstance().updateSettings(ownUid, map);
    }


    public void clickLive(PlayerInteractor.ClickLiveCallback callback) {
        // Simulates a click on the play button and then calls back. Without a play button nothing
        // happens, not even the callback.
        if (mInterface.playBtn != null) {
            mInterface.playBtn.performClick();
            callback.startCountDown();
        }
    }

    /**
     * Only simplex devices use press-and-hold talk; returning false for duplex lets the click
     * listener handle it. A press is refused within 1 s of the last release or during playback;
     * otherwise, with audio permission, the talk dialog opens, the phone stream is muted and talk
     * starts. Release ends it. Returning true consumes the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //对讲按钮
        switch (v.getId()) {
            case R.id.intercom_port_iv_new:
            case R.id.intercom_port_iv:
            case R.id.intercom_land_iv:
                if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - lastUpTime <= 1000) {
                        //防止短时间内触发多次对讲
                        ToastUtil.showShort(R.string.language_code_2682);
                        return true;
                    }
                    if (PlayerAdapter.mCurrentPlayType == 2) {
                        ToastUtil.showShort(R.string.language_code_446);
                        return true;
                    }
                    mEntity.mCheckingPermission = true;
                    if (hasAudioPermission(mActivity)) {
                        //已经有权限
                        showSpeakDialog();
                        mEntity.mCheckingPermission = false;
                        if (audioManager != null) {
                            mEntity.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                        }
                        isStartSpeak = true;
                        if (!mEntity.mIsInterComing) {
                            mInterface.intercomPortIv.setBackgroundResource(R.drawable.intercoming_port_img);
                            mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.intercoming_port_img);
                            mInterface.intercomLandIv.setBackgroundResource(R.drawable.intercoming_land_img);
                            mAdapter.interCommStart();
                        }
                    }

                    break;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideSpeakDialog();
                    break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void setIntercomListener() {
        // Talk buttons are hidden in local mode and on devices without talk.
        if (mEntity.mDeviceInfo.isLocalMode() || DeviceConfig.notSupportTalk(mEntity.mDeviceInfo)) {
            mInterface.llPortSpeak.setVisibility(View.GONE);
            mInterface.llPortSpeakNew.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        } else {
            mInterface.llPortSpeak.setVisibility(View.VISIBLE);
            mInterface.llPortSpeakNew.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        }

        if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mInterface.tvPortTalk.setText(mActivity.getText(R.string.language_code_1969));
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_1969));
        } else {
            mInterface.tvPortTalk.setText(mActivity.getText(R.string.language_code_428));
            mInterface.tvPortTalkNew.setText(mActivity.getText(R.string.language_code_428));
        }

        // Buttons get both a touch and a click listener. onTouch decides which one acts, depending
        // on simplex or duplex.
        mInterface.intercomPortIv.setOnTouchListener(this);
        mInterface.intercomPortIvNew.setOnTouchListener(this);
        mInterface.intercomLandIv.setOnTouchListener(this);

        mInterface.intercomPortIv.setOnClickListener(onClickListener);
        mInterface.intercomPortIvNew.setOnClickListener(onClickListener);
        mInterface.intercomLandIv.setOnClickListener(onClickListener);
    }

    private void showSpeakDialog() {
        // At most one talk dialog at a time.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(mActivity);
        speakDialog.show();
    }

    public void hideSpeakDialog() {
        // Puts back the phone level saved at the press. Talk ends and lastUpTime is stamped only
        // when that press actually started talk.
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
        if (audioManager != null)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.currentVolume, AudioManager.FLAG_PLAY_SOUND);
        if (isStartSpeak) {
            isStartSpeak = false;
            lastUpTime = System.currentTimeMillis();
            mInterface.intercomPortIv.setBackgroundResource(R.drawable.unintercoming_port_img);
            mInterface.intercomPortIvNew.setBackgroundResource(R.drawable.unintercoming_port_img);
            mInterface.intercomLandIv.setBackgroundResource(R.drawable.unintercoming_land_img);
            mAdapter.interCommStop();
        }
    }

    private void startGetProgress(){
        // Any pending loop is removed before posting, so only one progress loop runs.
        mLocalHandler.removeCallbacks(cloudProRunnable);
        mLocalHandler.postDelayed(cloudProRunnable, 0);
    }

    private void initCloudSeekBarListener(){
        // While dragging, shows the time at progress percent: 50 of a 120000 ms clip shows 60000
        // ms. On release, seeks there if the cloud player is READY.
        mInterface.sbCloudProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                if (mAdapter.getCloudPlayDuration() > 0) {
                    long currentTime = (long) (((float) progress / 100f) * (float) mAdapter.getCloudPlayDuration());
                    mInterface.txCloudCurrentTime.setText(com.belvirex.biz.msg_list.TimeUtil.longTimeToStringMs(currentTime));
                    LogUtil.e("PlayerInteractor", "onProgressChanged progress=" + progress + "-->currentTime=" + currentTime + "-->" + com.belvirex.biz.msg_list.TimeUtil.longTimeToStringMs(currentTime));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {
                long positionInMs = seekBar.getProgress() * mAdapter.getCloudPlayDuration() / 100;
                if (mAdapter.getCloudPlayState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    mAdapter.cloudSeekTo(positionInMs);
                    LogUtil.e("PlayerInteractor", "onStopTrackingTouch positionInMs=" + positionInMs);
                }
            }
        });
    }


    /**
     * 设置标题、监听等
     */
    public void setupIntercom() {
        // Sets both titles from the device nickname, then refreshes the mask icon and talk
        // buttons.
        if (mEntity.mDeviceInfo != null) {
            mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
            mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
            setPrivacyMaskStatusUI();
            setIntercomListener();
        }
    }

    /**
     * 设置隐私口罩状态UI
     */
    public void setPrivacyMaskStatusUI() {
        // PtzHideMode 1, 2 and 3 pick the open, closed and timed icons; other values leave the
        // icons as they are. Mask buttons are shown or hidden only for owners.
        switch (mEntity.mDeviceInfo.getPtzHideMode()) {
            case 1:
                mInterface.ivPrivavyMask.setBackgroundResource(R.drawable.icon_privavy_mask_open);
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_open_new);
                break;
            case 2:
                mInterface.ivPrivavyMask.setBackgroundResource(R.drawable.icon_privavy_mask_close);
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_close_new);
                break;
            case 3:
                mInterface.ivPrivavyMask.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time);
                mInterface.iv_privacy_mode.setBackgroundResource(R.drawable.icon_privavy_mask_timing_time_new);
                break;
        }

        if (mEntity.mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
                mInterface.rlPrivavyMask.setVisibility(View.VISIBLE);
                mInterface.fl_privacy_mode.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlPrivavyMask.setVisibility(View.GONE);
                mInterface.fl_privacy_mode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 资源权限检查
     *
     * @param permission  资源名
     * @param mRequestCode code
     */
    public boolean checkPermission(String permission, int mRequestCode) {
        // Returns true when granted. Otherwise the request code is kept in the entity for the
        // result handler, the permission is requested, and false is returned.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, permission)) {
            mEntity.mRequestCode = mRequestCode;
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, mRequestCode);
            return false;
        }else{
            return true;
        }
    }

    /**
     * 控制界面的显示和隐藏
     * @param isPortrait
     */
    public void showLandPortUI(boolean isPortrait) {
        // Sets visibility for the orientation. In portrait during playback, the panel is marked
        // closed and updateBtnUI runs, which flips it back open with the playback layout.
        if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
            if (!mAdapter.isPlayBack()){
                mInterface.rlPtzControl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                mInterface.bottomPortraitLl.setVisibility(View.GONE);
            }
        } else {
            mInterface.llDefaultLiveButton.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        }
        mInterface.titlePortraitRl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mInterface.rlCameraPlayerCheckHistory.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mInterface.titleLandscapeRl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mInterface.flPlayLandControl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mInterface.btnConnectionStatus.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mInterface.timeRuleViewLand.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        if (isPortrait) {
            hidePtzLandControl();

            if (PlayerAdapter.mCurrentPlayType == 3) {
                mInterface.llSmallSetShow.setVisibility(View.GONE);
            } else {
                mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
                if (mAdapter.isPlayBack()){
                    mEntity.mPlaybackPanelOpened = false;
                    updateBtnUI();
                }
            }

            if (mEntity.misShowCloudPlayMonitor) {
                mInterface.rlPtzControl.setVisibility(View.GONE);
            }
        } else {
            mInterface.llSmallSetShow.setVisibility(View.GONE);
            hideZoomUI();
            if (mAdapter.isLive()){
                if(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)){
                    showPtzBtn();
                }else{
                    hidePtzBtn();
                }
            }else{
                hidePtzBtn();
            }
        }
    }

    /**
     * 分享设备状态更新UI
     */
    public void updateSharedDeviceState(){
        // A shared user's intercom permission hides or shows the talk entry; playback and PTZ
        // follow their own flags.
        RelativeLayout relVoice = (RelativeLayout) mActivity.findViewById(R.id.ll_port_speak);
        if(sharedDeviceCanVoiceIntercom){//可以对讲
            relVoice.setVisibility(View.VISIBLE);
            mInterface.flIvPortTalks.setVisibility(View.VISIBLE);
        }else{//禁止对讲
            relVoice.setVisibility(View.GONE);
            mInterface.flIvPortTalks.setVisibility(View.GONE);
        }
        updateVideoPlaybackUI();
        updatePlatformControl(sharedDeviceCanCloudControl);
    }

    /**
     * 处理分享设备回放界面ui显示
     */
    public void updateVideoPlaybackUI() {
        // Without playback permission the history entry and landscape ruler stay hidden.
        if(sharedDeviceCanPlaybackVideo){//可以回放
            mInterface.rlCameraPlayerCheckHistory.setVisibility(View.VISIBLE);
            mInterface.timeRuleViewLand.setVisibility(View.VISIBLE);
        }else{//禁止回放
            mInterface.rlCameraPlayerCheckHistory.setVisibility(View.GONE);
            mInterface.timeRuleViewLand.setVisibility(View.GONE);
        }
    }

    /**
     * 一次直播时长限制
     * */
    public void startLivingCountDown() {
        // Arms timeoutRunnable 25 s ahead. Calls while it is already armed do nothing.
        if (!mEntity.mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 1000 * 25);
            mEntity.mLivingCountingDown = true;
        }
    }

    /**
     * 加载播放中UI
     * */
    public void setupLoadingWidget() {
        // The loading view replaces the play button.
        if (mInterface.mPlayerLoadingView != null) {
            mInterface.mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        mInterface.playBtn.setVisibility(View.GONE);
    }

    /**
     * 切换到其他网络时重新开始直播
     * */
    public void networkConnected() {
        // Each network handler restarts live only when that network type was not already the
        // current one, then records it as the current type and clears the other two.
        if (!mEntity.isNetWorkConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = false;
            mEntity.isNetWorkConnect = true;
            mEntity.isWifiConnect = false;
        }
    }

    /**
     * 切换到wifi网络时重新开始直播
     * */
    public void wifiConnected() {
        if (!mEntity.isWifiConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = false;
            mEntity.isNetWorkConnect = false;
            mEntity.isWifiConnect = true;
        }
    }

    /**
     * 切换到手机网络时重新开始直播
     * */
    public void mobileConnected() {
        if (!mEntity.isMobileConnect) {
            clickLive(new ClickLiveCallback() {
                @Override
                public void startCountDown() {
                    startLivingCountDown();
                }
            });
            mEntity.isMobileConnect = true;
            mEntity.isNetWorkConnect = false;
            mEntity.isWifiConnect = false;
        }
    }

    /**
     * 关闭倒计时( 一次直播时长限制 )
     * */
    public void removeLivingCountDown() {
        // Does nothing unless a countdown is armed; otherwise removes it and clears the flag.
        if (!mEntity.mLivingCountingDown) return;
        if (mLocalHandler != null && timeoutRunnable != null)
            mLocalHandler.removeCallbacks(timeoutRunnable);
        mEntity.mLivingCountingDown = false;
    }

    /**
     * 处理用户手机网络情况.需要提醒用户当前处于流量情况下继续观看
     * */
    private void handleMobileConnected() {
       // Skipped while live is already playing. Otherwise the user must confirm before live starts
       // on mobile data.
       if (mStatusManager.getLivingStatus()) return;

        NormalDialog.getInstance().promptDialog(mActivity, mActivity.getString(R.string.current_mobile_network_continue_watch)
                , mActivity.getString(R.string.language_code_1767));
        NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                clickLive(new ClickLiveCallback() {
                    @Override
                    public void startCountDown() {
                        startLivingCountDown();
                    }
                });
                if(!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_456));
                }
            }
        });
    }

    /**
     * Flips between the live layout and the playback panel. mPlaybackPanelOpened is toggled only
     * at the end, so inside the branches it still holds the state from before the call. True
     * returns to the live layout, restarting live if the no-video hint was up; false opens the
     * playback panel with SD or cloud content.
     */
    public void updateBtnUI() {
        if (mEntity.mPlaybackPanelOpened) {
            mEntity.isPlayBackFast = false;//切换状态，取消快进状态
            if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                isNoTimeVideo =false;
                mInterface.tv_no_video_time.setVisibility(View.GONE);
                startPlayClick();
            }
            mInterface.constraintLayout_zoom.setVisibility(View.GONE);
            mInterface.ivChangePlayModel.setBackgroundResource(R.drawable.icon_camera_live_bottom);
            mInterface.tvCameraPlayerCheckHistory.setText(R.string.view_historical_video);//查看历史视频
            mInterface.llShowStorageCloudFile.setVisibility(View.GONE);
            if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                mInterface.bottomPortraitLl.setVisibility(View.GONE);
                mInterface.rlPtzControl.setVisibility(View.VISIBLE);
            } else {
                mInterface.llDefaultLiveButton.setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.supportZoom(mEntity.mDeviceInfo)) {
                mInterface.zoomRuleView.setVisibility(View.VISIBLE);
                mInterface.tx_zoom_set.setVisibility(View.VISIBLE);
            }
        } else {
            mInterface.ivChangePlayModel.setBackgroundResource(R.drawable.icon_camera_live_top);
            if (!DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                mInterface.llDefaultLiveButton.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportZoom(mEntity.mDeviceInfo)) {
                mInterface.zoomRuleView.setVisibility(View.VISIBLE);
            }
            mInterface.tvCameraPlayerCheckHistory.setText(R.string.language_code_435);
            mInterface.llShowStorageCloudFile.setVisibility(View.VISIBLE);
            mInterface.zoomRuleView.setVisibility(View.GONE);
            mInterface.tx_zoom_set.setVisibility(View.GONE);
            mInterface.constraintLayout_zoom.setVisibility(View.GONE);
            mInterface.timeRuleViewPort.setVisibility(View.VISIBLE);
            mInterface.tvScanTime.setVisibility(View.VISIBLE);

            if (mShowItemSDCard) {
                showItemSDCard();
            } else {
                mCloudVideoView.setNewDeviceInfo(mEntity.mDeviceInfo);
                aliCloudClick();
            }
        }
        mEntity.mPlaybackPanelOpened = !mEntity.mPlaybackPanelOpened;
    }

    /**
     * 加载idle UI
     * */
    public void setupIdleUI() {
        // The play button stays hidden while the chosen time has no recording.
        if (mInterface.mPlayerLoadingView != null)
            mInterface.mPlayerLoadingView.setVisibility(View.GONE);
        if (!isNoTimeVideo) {
            mInterface.playBtn.setVisibility(View.VISIBLE);
        }
        removeStopPLayRunnable();// 移除停止播放 runnable
    }

    //切换横屏和竖屏
    public void ailiSwitchLandAndPort() {
        // Height ≥ width is portrait: the monitor height is 4:3 or 16:9 of the width, and the
        // textures switch after 200 ms. Otherwise landscape fills the screen height, and the mode
        // is column-major when the texture is wider than the screen.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // 屏幕宽度（像素）
        mEntity.mScreenWidth = outPoint.x;
        // 屏幕高度（像素）
        mEntity.mScreenHeight = outPoint.y;
        mTextureView = mInterface.aliLiveTextureview;
        LogUtil.e("PlayerInteractor","hwq, switchLandAndPort() mScreenWidth = "+mEntity.mScreenWidth+"mScreenHeight="+ mEntity.mScreenHeight);
        if (mTextureView == null) return;
        // 适配在横竖切换时进行视频的切换
        if (mEntity.mScreenHeight >= mEntity.mScreenWidth) {
            if (mInterface.tv_no_video_time.getVisibility() == View.VISIBLE) {
                isNoTimeVideo =false;
                mInterface.tv_no_video_time.setVisibility(View.GONE);
                startPlayClick();
            }
            mInterface.txBitRate.getLayoutParams().width = 180;
            mInterface.txBitRate.getLayoutParams().height = 80;
            setMarginAliLiveTextureview(-110,-110);
            mEntity.mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
            if (mInterface.liveMonitorLayout != null && mInterface.liveMonitorLayout.getMeasuredHeight() != 0)
                mEntity.mMonitorHeight = mInterface.liveMonitorLayout.getMeasuredHeight();
            LogUtil.e("PlayerInteractor","hwq, switchLandAndPort() mMonitorHeight = "+mEntity.mMonitorHeight);
            LogUtil.e("PlayerInteractor","hwq, mMonitorPortInitHeight = "+ mEntity.mMonitorPortInitHeight);
            updateTextureParams(mEntity.mScreenWidth,mEntity.mScreenHeight);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterface.aliLiveTextureview.switchPort();
                    mInterface.cardPlayerTextureView.switchPort();
                    mInterface.aliLocalLiveView.switchPort();
                }
            },200);
            ailiUpdatePortraitSize();
            if (mEntity.misShowCloudPlayMonitor) {
                mInterface.rlCameraPlayerCheckHistory.setVisibility(View.VISIBLE);
                if(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)){
                    mInterface.rlPtzControl.setVisibility(View.VISIBLE);
                } else {
                    mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LogUtil.e("PlayerInteractor","hwq, switchLandAndPort()h mMonitorHeight = "+ mInterface.liveMonitorLayout.getMeasuredHeight());
            mInterface.txBitRate.getLayoutParams().width = 250;
            mInterface.txBitRate.getLayoutParams().height = 90;
            mEntity.mMonitorPortInitHeight = mInterface.liveMonitorLayout.getMeasuredHeight();
            ailiUpdateLandscapeSize();
            // Column-major is chosen when the texture is wider than the screen, and row-major
            // otherwise.
            if (mTextureView.getLayoutParams().width > mEntity.mScreenWidth) {//列格式
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {// 行格式
                mEntity.mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            updateTextureParams(mEntity.mScreenWidth, mEntity.mScreenHeight);
            setMarginAliLiveTextureview(-140,-140);
            if (mEntity.misShowCloudPlayMonitor) {
                mInterface.rlCameraPlayerCheckHistory.setVisibility(View.GONE);
                if(DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)){
                    mInterface.rlPtzControl.setVisibility(View.GONE);
                } else {
                    mInterface.bottomPortraitLl.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setMarginAliLiveTextureview(int top,int bottom){
        // Only fake-PTZ devices change: the live view fills its parent with the given top and
        // bottom margins.
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            RelativeLayout.LayoutParams paramsOrigin = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            paramsOrigin.width = -1;
            paramsOrigin.height = -1;
            paramsOrigin.setMargins(0,top,0,bottom);
        }
    }

    private void updateTextureParams(int x, int y) {
        // The size is also stored in the entity as the video size.
        mTextureView.getLayoutParams().width = x;
        mTextureView.getLayoutParams().height = y;
        mEntity.mVideoWidth = x;
        mEntity.mVideoHeight = y;
        LogUtil.e("PlayerInteractor", "mEntity.mVideoWidth:" + mEntity.mVideoWidth);
        LogUtil.e("PlayerInteractor", " mEntity.mVideoHeight:" + mEntity.mVideoHeight);
    }

    public void ailiUpdatePortraitSize() {
        //竖屏时，高度按宽度的4:3或16:9计算
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int x = size.x;
        int y = size.y;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (DeviceConfig.is4Bi3PlayRatio(mEntity.mDeviceInfo)) {
            params.height = (int) (x * 3.0f / 4.0f);
            params.weight = 0.0f;
        } else {
            params.height = (int) (x * 9.0f / 16.0f);
            params.weight = 0.0f;
        }
        mInterface.liveMonitorLayout.setLayoutParams(params);
        // 竖屏下码率显示控制
        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            mInterface.txBitRate.setVisibility(View.VISIBLE);
        } else {
            mInterface.txBitRate.setVisibility(View.GONE);
        }
    }

    public void ailiUpdateLandscapeSize() {
        int height = mEntity.mScreenHeight;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInterface.liveMonitorLayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = height;

        LogUtil.e("PlayerInteractor", "params.width:" + params.width + "    params.height:" + params.height);
        mInterface.liveMonitorLayout.setLayoutParams(params);

    }

    /**
     * 无论啥情况，把录像按钮恢复为最初状态
     */
    public void initRecord() {
        // Disables and then enables the record buttons around clearing their labels, which leaves
        // them enabled and empty.
        recordBtnClickable(false);
        mInterface.recordVerticalIv.setText("");
        mInterface.recordVerticalIvNew.setText("");
        mInterface.ivVideoLive.setText("");
        recordBtnClickable(true);
    }

    /**
     * 设置各操作按钮是否可点击
     *
     * @param bool 是否可点击
     */
    private void noVideoTime(boolean bool) {
        // Disables or enables every playback, sound, screenshot and record control in one call.
        mInterface.rlPlaybackFast.setEnabled(bool);
        mInterface.rlPlaybackFastLand.setEnabled(bool);
        mInterface.rlPlayback.setEnabled(bool);
        mInterface.rlPlaybackLand.setEnabled(bool);
        mInterface.ivLandscapeAudio.setEnabled(bool);
        mInterface.ivPortStream.setEnabled(bool);
        mInterface.iv_screenshot.setEnabled(bool);
        mInterface.ivLandscapeShotscreen.setEnabled(bool);
        mInterface.ivVideoLive.setEnabled(bool);
        mInterface.ivVideoPicture.setEnabled(bool);
    }

    /**
     * 控制旧码率收放
     */
    private void setDefinitionSwitchVisible(boolean visible) {
        // Both quality buttons are shown or hidden together.
        mInterface.flPlayPortraitDefinition.setVisibility(visible ? View.VISIBLE : View.GONE);
        mInterface.flPlayLandStream.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 查询录像并播放
     */
    private void queryAndPlayVideo(long time) {

        // Marks playback as the play type. When the player is READY or BUFFERING and this is not
        // the first play after a day change, it resumes and seeks to the time in seconds × 1000.
        // Otherwise it stops and queries again, and sound is turned on when playback becomes
        // ready.
        PlayerAdapter.mCurrentPlayType = 2;

        setupLoadingWidget();
        //非第一次播放，且正常播放状态
        if (!isSetRcordPlayTime && (mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_READY.getValue()
                || mAdapter.getVodPlayState().getValue() == LVPlayerState.STATE_BUFFERING.getValue())) {
            mAdapter.vodResume();
            long seekTo = time * 1000;
            mAdapter.seekTo(seekTo);
            LogUtil.d("PlayerInteractor", "Seek To..." + seekTo + "," + TimeUtil.formatTimeHHmmss(seekTo / 1000));
        } else {
            mEntity.isPlayBackFast = false;
            mAdapter.stopVodPlay();
            LogUtil.d("PlayerInteractor", "mVodPlayer.stop");
            mAdapter.queryAndPlayVideoByTime(time);
            isSetRcordPlayTime = false;
            isPlayBackAudio = true;
            LogUtil.d("PlayerInteractor", "queryAndPlayVideoByTime begin");
        }
    }

    public void showVideoControlBar() {
        // Slides the bar up by 90 dp and, in landscape, the title down by 45 dp. Message 513 hides
        // them after 10 s, and each show restarts that delay.
        if (mInterface.flPlayLandControl != null && mInterface.flPlayLandControl.getVisibility() != View.VISIBLE) {
            TranslateAnimation animationLand = new TranslateAnimation(0, 0, MainUtil.dip2px(mActivity, 90), 0); //平移动画
            animationLand.setDuration(200);
            mInterface.flPlayLandControl.startAnimation(animationLand);
            mInterface.flPlayLandControl.setVisibility(View.VISIBLE);
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏显示标题ui
            TranslateAnimation animationTitleLand = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            animationTitleLand.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(animationTitleLand);
                mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
            }
        } else if (mInterface.titleLandscapeRl != null) {
            mInterface.titleLandscapeRl.setVisibility(View.VISIBLE);
        }
        //设置10秒后ui消失
        if (null != mLocalHandler) {
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }
    }

    public void hideVideoControlBar() {
        // Slides out the bar and, in landscape, the title, and cancels the pending auto-hide.
        if (mInterface.flPlayLandControl != null && mInterface.flPlayLandControl.getVisibility() != View.GONE) {
            TranslateAnimation animationLand = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(mActivity, 90)); //平移动画
            animationLand.setDuration(200);
            mInterface.flPlayLandControl.startAnimation(animationLand);
            mInterface.flPlayLandControl.setVisibility(View.GONE);
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏隐藏标题ui
            TranslateAnimation animationTitleLand = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            animationTitleLand.setDuration(200);
            if (mInterface.titleLandscapeRl != null) {
                mInterface.titleLandscapeRl.startAnimation(animationTitleLand);
                mInterface.titleLandscapeRl.setVisibility(View.GONE);
            }
        }
        if (null != mLocalHandler) {
            mLocalHandler.removeMessages(513);
        }
    }


    // 播放直播
    public void livePlayClick() {
        // 查看数据情况
        boolean is4GDataRunsOut = DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo);
        // Prepares live play: it stops when data is used up or live is already playing. It applies
        // privacy, asks for the privacy-mask state, arms the countdown and shows loading; live
        // play itself starts elsewhere.
        if (is4GDataRunsOut) {
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        if (mStatusManager.getLivingStatus()) {
            return;
        }
        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        }

        handlePrivacy(sharedDeviceCanCloudControl);

        if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        startLivingCountDown();

        playBackPauseUIHide();

        //开始加载控件
        setupLoadingWidget();

        mInterface.playerBg.setVisibility(View.VISIBLE);
    }

    protected void restartLivePlay() {
        LogUtil.e("dev RESTART_LIVE_PLAY");
        updateMonitorPlatformControl(sharedDeviceCanCloudControl);
    }

    private void setFakePTZControl(int type) {
        // 503 becomes 1 and 504 becomes 2; other values are ignored.
        if (type == 503) {
            if (mInterface != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(1);
            }
        } else if (type == 504) {
            if (mInterface.aliLiveTextureview != null) {
                mInterface.aliLiveTextureview.setFakePTZControl(2);
            }
        }
    }

    protected void handleGetPlaybackListMsg() {
        // On the SD tab only, converts now into the device's time zone and sets the search date
        // and calendar to that day.
        mLocalHandler.removeMessages(517);
        if (mEntity.dateFormat == null) {
            mEntity.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }

        try {
            if (mShowItemSDCard) {
                Date deviceLocalDate = CommonUtil.transformTime(new Date(System.currentTimeMillis()),
                        TimeZone.getDefault(), TimeZone.getTimeZone(mEntity.gmtTimeZone), mEntity.isDayLightTime);
                String currentDate = MainUtil.getLocalDate(deviceLocalDate.getTime());
                mInterface.selectedDateTv.setText(currentDate);
                mEntity.searchDate = currentDate;

                //获取当前零时时间戳
                long time = CommonUtil.getZeroTimestamp(mEntity.searchDate, mEntity.gmtTimeZone, mEntity.isDayLightTime);
                mEntity.mCalendar.setTime(deviceLocalDate);
                LogUtil.e("PlayerInteractor", "currentDate=" + currentDate + "time=" + time + "isDayLightTime=" + mEntity.isDayLightTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //播放背景恢复显示
    public void resetPlayerBg() {
        // Idle UI plus the background view kept in the entity.
        setupIdleUI();
        if (mEntity != null && mEntity.mPlayerBg != null) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 首次进入直播页时显示操作引导
     */
    private void guardCtrlDialog() {
        // Posted to the layout so its measured size is known. The guide shows once, and then the
        // preference is cleared.
        Boolean show = (Boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (show) {
            mInterface.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = mInterface.liveMonitorLayout.getMeasuredWidth();
                    int height = mInterface.liveMonitorLayout.getMeasuredHeight();
                    GuideDialog dialog = new GuideDialog(mActivity, width, height, mEntity.mDeviceInfo.selfDevice(), true);
                    dialog.show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }


    // 接收从APP管理界面发过来的修改结果
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 comes from settings: cancel finishes the screen, and OK reloads the device,
        // rebinds intercom, maps the time-zone display name and returns to live if the zone
        // changed during playback. Code 1210 comes from the cloud date picker, 3 refreshes from
        // the device list, 4 rechecks traffic, and 5 comes from cruise settings.
        int count;
        if (requestCode == 2) {
            // APP界面管理
            if (resultCode == Activity.RESULT_CANCELED) {
                mActivity.finish();
            } else if (resultCode == Activity.RESULT_OK) {
                NewDeviceInfo info = null;
                if (data != null) {
                    info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    if (info != null) {
                        mEntity.mDeviceInfo = info;
                        mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                    }

                    updateInitInterComV2();

                    mEntity.mDevUID = data.getStringExtra("dev_uid");
                    String timeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(timeZone) && timeZoneList != null) {
                        for (int i = 0; i < timeZoneList.size(); i++) {
                            TimeZoneClass time = timeZoneList.get(i);
                            if (timeZone.equalsIgnoreCase(time.getTime())) {
                                timeZone = time.getName();
                                break;
                            }
                        }

                        // A changed zone resets DST to 0 and clears the cached playback and alarm
                        // lists and the ruler, because they were computed in the old zone.
                        boolean timeZoneChanged = !timeZone.equalsIgnoreCase(mEntity.deviceTimeZone);
                        if (timeZoneChanged) {
                            mEntity.deviceTimeZone = timeZone;
                            mEntity.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(mEntity.deviceTimeZone);
                            mEntity.isDayLightTime = 0;
                            //时区发生改变，清除本地存储的数据
                            mEntity.mPlaybackBeanList.clear();
                            mEntity.mAlarmRecordBeanList.clear();
                            mInterface.timeRuleViewPort.clearTimePartLists();
                        }
                        if (mEntity.mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                            //录像回看页时区发生改变，跳转到直播页
                            if (timeZoneChanged) {
                                mEntity.mVideoType = PlayerStatus.VideoType.LIVING;
                                mEntity.mPlaybackPanelOpened = true;
                                updateBtnUI();
                            }
                        }
                    }
                }
                setupIntercom();

                // Coming back with the out-of-traffic view up rechecks the traffic, so a package
                // bought in settings can restart play.
                if (mInterface.outOfTrafficView != null && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE && mEntity.mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                        if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                        if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 514) {
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtil.showToast(mActivity.getString(R.string.authorization_fail_please_setting_phone));
            }
        } else if (requestCode == 1210) {
            // 云监测时间选择返回结果
            if (resultCode == 1211) {
                if (data != null) {
                    Long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0);
                    if (timeInMillis != 0) {
                        // The cloud search runs only when the picked day differs from the
                        // calendar.
                        if (timeInMillis != mEntity.mCalendar.getTimeInMillis()) {
                            mEntity.mCalendar.setTimeInMillis(timeInMillis);
                            // 搜索录像回看列表
                            searchCloud();
                        }
                    }
                }
            }
        } else if (requestCode == 3) {
            //从设备列表中刷新当前设备信息
            for (count = 0; count < MainPageHelper.getDeviceListData().size(); count++) {
                NewDeviceInfo info = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(count);
                if (mEntity.mDevUID.equalsIgnoreCase(info.getUId())) {
                    mEntity.mDeviceInfo = info;
                    break;
                }
            }
            setPrivacyMaskStatusUI();
            return;
        } else if (requestCode == 4) {
            if (mInterface.outOfTrafficView != null && mInterface.outOfTrafficView.getVisibility() == View.VISIBLE && mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                    if (mPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 5) {
            if (data == null) {
                return;
            }

            NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (info != null) {
                mEntity.mDeviceInfo = info;
                MainPageHelper.updateNewDeviceInfo(info);
            }
        }
    }


    private void updateInitInterComV2() {
        initInterComV2();
    }


    private void searchCloud() {
        mRepo.getCloudData(new GetCloudDataCallback() {
            @Override
            public void getSDCardData(String currentDate) {
                LogUtil.e("PlayerInteractor", "currentDate=" + currentDate + "time=" + CommonUtil.getZeroTimestamp(currentDate, mEntity.gmtTimeZone, mEntity.isDayLightTime));

            }
        });
    }

    /**
     * Started 2 s late; the loop then reposts itself every second.
     */
    public void getStreamConnectionType() {
        mLocalHandler.postDelayed(mStreamConnectTypeRunnable, 2000);
    }

    @Override
    public void onPause() {
        // A running live or playback recording is stopped so its file is finished before the
        // screen goes to the background.
        super.onPause();

        //视频录制中时，停止录制
        if (mEntity.mIsLiveRecording || mEntity.mIsPlaybackRecording) {
            aliVideo();
        }

    }

    @Override
    public void onStop() {
        // Stops a playback recording, then mutes and stops live play and talk.
        super.onStop();

        LogUtil.e("PlayerInteractor", "onStop");
        if (mEntity.mIsPlaybackRecording) {
            mAdapter.stopVodRecordingContent();
        }
        removeStopPLayRunnable();
        exitLivePlay();
    }

    @Override
    public void onDestroy() {
        // timeRuleUtil must already exist. mCurrentPlayType is static, so it is reset to live (1)
        // here for the next screen.
        super.onDestroy();
        if (batteryTimer != null) {
            batteryTimer.cancel();
            batteryTimer = null;
        }
        timeRuleUtil.destroy();

        LogUtil.e("PlayerInteractor", "PlayerInteractor");

        if (mLocalHandler != null) {
            //删除自己维护的handle
            mLocalHandler.removeCallbacks(mStreamConnectTypeRunnable);
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(zoomHideRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }

        EventBus.getDefault().unregister(this);

        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

        PlayerAdapter.mCurrentPlayType = 1;

    }

    //音量键调节
    public void setAudio(int action) {
        // Steps the music volume by action. The ring shows level × 6.67, capped at 100, so level
        // 15 gives 100.05 and then 100. The stream is set only when the new level is within 0 and
        // the maximum.
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        int currentVolum = am.getStreamVolume(AudioManager.STREAM_MUSIC); //取得当前音量
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolum = currentVolum + action;
        mInterface.mCircleProgress.setText(mActivity.getString(R.string.language_code_2016));
        int progress = (int) (currentVolum * 6.67f);
        if (progress > 100) {
            mInterface.mCircleProgress.setProgress(100);
        } else {
            mInterface.mCircleProgress.setProgress(progress);
        }
        mNetworkHandler.sendEmptyMessage(33);
        if (mInterface.voice_view != null) {
            mInterface.voice_view.setBackgroundResource(R.drawable.audio_on);
        }
        if (currentVolum >= 0 && currentVolum <= maxVolume) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolum, AudioManager.FLAG_PLAY_SOUND); //播放音效
        }
    }


    public interface GetCloudDataCallback {
        void getSDCardData(String currentDate);
    }

    public void switchClarity(View view) {

        // Quality can only be changed in live; playback gets a toast.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        if (PlayerAdapter.mCurrentPlayType == 1) {
            popupDefinition(view);
        } else if (PlayerAdapter.mCurrentPlayType == 2) {
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    private void popupDefinition(View view) {
        // 利用布局文件初始化popuWindow
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.popup_menu_small, null);
        TextView superDefinitionView = (TextView) popView.findViewById(R.id.super_definition);
        TextView highDefinitionView = (TextView) popView.findViewById(R.id.high_definition);
        TextView standardDefinitionView = (TextView) popView.findViewById(R.id.standard_definition);

        if (!DeviceConfig.supportClarity3(mEntity.mDeviceInfo)) {
            superDefinitionView.setVisibility(View.GONE);
        }
        if (mEntity.mPreviewDefinition == 2) {
            superDefinitionView.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 1) {
            highDefinitionView.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 0) {
            standardDefinitionView.setTextColor(Color.parseColor("#0099ff"));
        }

        //EasyPopup.create()最简创建一个具备默认属性的EasyPopup
        popWindow = EasyPopup.create()
                //设置EasyPopup布局文件    必须设置
                .setContentView(popView)
                //需要PopupWindow获取焦点 setFocusable(true)
                //设置改属性为false,PopupWindow则无法获取焦点
                .setFocusAndOutsideEnable(true)
                .apply();

        //点击事件设置必须在PopupWindow创建之后，且必须在PopupWindow弹出之前
        superDefinitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 2) {
                    mAdapter.changeDefinition(2);
                    if (mEntity.mDeviceInfo.isLocalMode()){
                        mEntity. mPreviewDefinition=2;
                        getVideoQualitySwitch( mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        highDefinitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 1) {
                    mAdapter.changeDefinition(1);
                    if (mEntity.mDeviceInfo.isLocalMode()){
                        mEntity. mPreviewDefinition=1;
                        getVideoQualitySwitch( mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        standardDefinitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 0) {
                    mAdapter.changeDefinition(0);
                    if (mEntity.mDeviceInfo.isLocalMode()){
                        mEntity. mPreviewDefinition=0;
                        getVideoQualitySwitch( mEntity.mPreviewDefinition);
                    }
                }
            }
        });

        //showAtAnchorView(View anchor, int vertGravity, int horizGravity, int xOff, int yOff) 根据anchor进行偏移
        popWindow.showAtAnchorView(view, 1, 0, 0, 0);
    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public void toSetting() {
        // Stops talk before leaving. Settings returns with code 2 in onActivityResult.
        if (!CommonUtil.isFastClick2()) {
            // 如果正处于对讲，先停止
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


    public void historyAndLiveClick() {
        // Live to playback: the SD card is queried with the record list, and live recording and
        // talk stop. Playback to live: live restarts if needed after playback recording and both
        // other players stop. Both ways end with updateBtnUI and zoom reset to 1.
        LogUtil.e("PlayerInteractor", "mPlaybackPanelOpened=" + mEntity.mPlaybackPanelOpened);
        hidePtzControl();//隐藏云台
        if (!mEntity.mPlaybackPanelOpened) {
            //查看SD卡状态，如果SD卡正常再继续流程
            querySdCard(true);
            hidePtzBtn();//时间轴就不显示云台
            if (mEntity.mIsLiveRecording) {
                aliVideo();//结束直播录像
            }
            stopVoiceIntercom();// 如果正处于对讲，先停止
            mInterface.rl_volume.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                showPtzBtn();//主页面就显示云台
            } else {
                hidePtzBtn();
            }

            if (mEntity.mLocalMode) {
                if (!mAdapter.isLive()) {
                    mAdapter.startLivePlay();
                }
            } else {
                if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {

                    mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                    return;
                }

                //如果在回放，会自动停止回放
                if (mEntity.misShowCloudPlayMonitor) {
                    hidePlayCloudVideoShowLiveUI();
                }

                if (mAdapter.getLivePlayState().getValue() != LVPlayerState.STATE_READY.getValue()) {
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);//结束回放录像
                    }
                    mAdapter.stopVodPlay();
                    mAdapter.stopCloudPlay();

                    setupLoadingWidget();//隐藏时间轴，防止回放那里的定在那里

                    mAdapter.startLivePlay();
                }
            }
        }
        updateBtnUI();
        if (mInterface.aliLiveTextureview != null) {
            mInterface.aliLiveTextureview.setElectronicZoom(1);
        }
        if (mInterface.cardPlayerTextureView != null) {
            mInterface.cardPlayerTextureView.setElectronicZoom(1);
        }
    }

    private void stopVoiceIntercom() {
        // 如果正处于对讲，先停止
        if (mEntity.mIsInterComing) {
            enableInterComBtn(false);
            mAdapter.interCommStop();
            mAdapter.setLiveMute(true);
            mEntity.mVolumeOn = false;
            updateVolumeUI();
        }
    }

    private void showNoOrErrorSdCardUI() {
        mInterface.tvScanTime.setVisibility(View.GONE);
        mInterface.rlSdCardError.setVisibility(View.VISIBLE);
        mInterface.rlCloudError.setVisibility(View.GONE);
    }

    private void showSdCardUI() {
        mInterface.tvScanTime.setVisibility(View.VISIBLE);
        mInterface.rlSdCardError.setVisibility(View.GONE);
        mInterface.rlCloudError.setVisibility(View.GONE);
    }

    private void querPlayBackList() {
        // Uses the saved time zone and DST to find the device's current day, then queries
        // recordings and alarm marks from that day's zero timestamp.
        String currentTimeZone = SharePreferenceManager.getInstance().getTimeZone();
        int is_daylight_saving_time = SharePreferenceManager.getInstance().getIsDls();

        Date currentDateByTimeZone = CommonUtil.getCurrentDateByTimeZone(currentTimeZone, is_daylight_saving_time);
        String currentDate = MainUtil.getLocalDate(currentDateByTimeZone.getTime());
        mEntity.mCalendar.setTime(currentDateByTimeZone);
        long timestamp = CommonUtil.getZeroTimestamp(currentDate, currentTimeZone, is_daylight_saving_time);
        updateSearchDateUI(currentDate);
        mEntity.searchDate = currentDate;
        mAdapter.queryPlayBackList(timestamp);//刷新时间轴

        //清空时间轴红点数据
        mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
        mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        //显示移动物体时间轴
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
            mAdapter.queryAlarmTimeList(timestamp);
        }
    }

    private void querySdCard(boolean isQueryRecordList) {//是否请求录像记录回放，注意流程
        // The local-mode answer arrives as an SdCapacityResponseEvent. Cloud mode parses the reply
        // here and picks the status overload when status fields are present; parse errors are only
        // logged.
        this.isQueryRecordList = isQueryRecordList;
        if (mEntity.mLocalMode) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    LogUtil.d("PlayerInteractor", "querySDCard:" + b + "  obj:" + (o != null ? String.valueOf(o) : "null"));
                    if (b && o != null) {
                        try {
                            JSONObject obj = JSON.parseObject(o.toString());
                            JSONObject jsonObject = obj.getJSONObject("data");
                            final int storageTotalCapacity = jsonObject.getInteger("StorageTotalCapacity");
                            final int storageRemainCapacity = jsonObject.getInteger("StorageRemainCapacity");
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdcard_status = jsonObject.getInteger("sdcard_status");
                                final int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList, sdcard_status, sdcard_excepreason);
                                    }
                                });

                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList);
                                    }
                                });
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Capacity-only reply: a total above 0 is ready, 0 is no card, −1 is an error (remaining 2 or
     * 20 also shows the error dialog), and −2 has its own text. Both flags are then reflected in
     * the SD panel and the cloud offers.
     */
    private void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList) {
        //大于0-正常。
        //等于-1-storage error，格式化卡
        //-2-culture；
        //0--no card inserted
        if (storageTotalCapacity > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isQueryRecordList) {
                querPlayBackList();
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (storageTotalCapacity == 0) {
                mIsSDCardNotDetected = true;
                mInterface.tvSdcardError.setText(R.string.language_code_462);
            } else if (storageTotalCapacity == -1) {
                if (storageRemainCapacity == 2 || storageRemainCapacity == 20) {
                    showSdErrorDialog();
                    mInterface.tvSdcardError.setText(R.string.language_code_609);
                } else {
                    //-1-storage error，格式化卡
                    mInterface.tvSdcardError.setText(R.string.memory_card_error_format_card);
                }
            } else if (storageTotalCapacity == -2) {
                mInterface.tvSdcardError.setText(R.string.language_code_620);
            }
        }

        if (mShowItemSDCard) {
            if (mIsSDCardReady) {
                showSdCardUI();
            } else {
                showNoOrErrorSdCardUI();
            }
        }

        //如果sd卡没插卡，就显示可以开通云存储的产品才显示
        if (mIsSDCardNotDetected) {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if (CSDisplay.vasOpenedTure(mEntity.mDeviceInfo.getCSDisplay())) {
                //已经开通了云存储，显示sd卡没插卡
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if ("true".equalsIgnoreCase(mEntity.mDeviceInfo.getIsClaimVas()) || CSDisplay.vasNotOpened(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.tv_open_cloud_services.setVisibility(View.VISIBLE);
                mInterface.tv_open_recharge_now.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Status reply: 0 or 3 is ready, 1 is a read error, 2 is an exception (reason 1 or 7 also
     * shows the dialog), and 4 is no card. Any other status leaves both flags as they were.
     */
    public void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList, int sdcard_status, int sdcard_excepreason) {
        if (sdcard_status == 0 || sdcard_status == 3) {//0-正常；3-暂无录制
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isQueryRecordList) {
                querPlayBackList();
            }
        } else if (sdcard_status == 1) {//1-卡读取异常
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            mInterface.tvSdcardError.setText(R.string.language_code_620);
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                //1-系统恢复异常；7 Bitlocker 加密异常
                showSdErrorDialog();
                mInterface.tvSdcardError.setText(R.string.language_code_609);
            } else {
                mInterface.tvSdcardError.setText(R.string.language_code_2014);
            }
        } else if (sdcard_status == 4) {
            //4-无卡
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            mInterface.tvSdcardError.setText(R.string.language_code_462);
        }

        if (mShowItemSDCard) {
            if (mIsSDCardReady) {
                showSdCardUI();
            } else {
                showNoOrErrorSdCardUI();
            }
        }

        //如果sd卡没插卡，就显示可以开通云存储的产品才显示
        if (mIsSDCardNotDetected) {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if (CSDisplay.vasOpenedTure(mEntity.mDeviceInfo.getCSDisplay())) {
                //已经开通了云存储，显示sd卡没插卡
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if ("true".equalsIgnoreCase(mEntity.mDeviceInfo.getIsClaimVas()) || CSDisplay.vasNotOpened(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.tv_open_cloud_services.setVisibility(View.VISIBLE);
                mInterface.tv_open_recharge_now.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Same rules with the arguments in another order, used for the local EventBus reply; here an
     * unknown status clears both flags.
     */
    private void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, int sdcard_status, int sdcard_excepreason, boolean isQueryRecordList) {
        if (sdcard_status == 0 || sdcard_status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isQueryRecordList) {
                querPlayBackList();
            }
        } else if (sdcard_status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            mInterface.tvSdcardError.setText(R.string.language_code_462);
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                //1-系统恢复异常；7 Bitlocker 加密异常
                showSdErrorDialog();
                mInterface.tvSdcardError.setText(R.string.language_code_609);
            } else {
                mInterface.tvSdcardError.setText(R.string.language_code_2014);
            }
        } else if (sdcard_status == 1) {
            //1-卡读取异常
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            mInterface.tvSdcardError.setText(R.string.language_code_620);
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }

        if (mShowItemSDCard) {
            if (mIsSDCardReady) {
                showSdCardUI();
            } else {
                showNoOrErrorSdCardUI();
            }
        }

        //如果sd卡没插卡，就显示可以开通云存储的产品才显示
        if (mIsSDCardNotDetected) {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if (CSDisplay.vasOpenedTure(mEntity.mDeviceInfo.getCSDisplay())) {
                //已经开通了云存储，显示sd卡没插卡
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if ("true".equalsIgnoreCase(mEntity.mDeviceInfo.getIsClaimVas()) || CSDisplay.vasNotOpened(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.tv_open_cloud_services.setVisibility(View.VISIBLE);
                mInterface.tv_open_recharge_now.setVisibility(View.VISIBLE);
            }
        }

    }

    //确定sdcard或者云存储是否离线
    private void isSdCardDeviceIsOffLine() {
        // Offline devices show the reconnect panel, with text for the SD or the cloud tab.
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {//离线
            mInterface.rlSdCardError.setVisibility(View.GONE);
            mInterface.rl_sdorcloud_offline.setVisibility(View.VISIBLE);
            if (mShowItemSDCard) {
                mInterface.img_bg_sd_card_error.setVisibility(View.VISIBLE);
                mInterface.tv_sdorcloud_content.setText(R.string.please_reconnect_and_view_the_card_video);
            } else {
                mInterface.img_bg_sd_card_error.setVisibility(View.INVISIBLE);
                mInterface.tv_sdorcloud_content.setText(R.string.Please_reconnect_and_activate_cloud_storage);
            }
        } else {
            mInterface.rl_sdorcloud_offline.setVisibility(View.GONE);
            mInterface.rlSdCardError.setVisibility(View.VISIBLE);
        }
    }

    private void showSdFormatDialog() {
        // At most one format dialog. The right button opens the SD page already set to format.
        if (sdFormatDialog != null && sdFormatDialog.isShowing()) {
            return;
        }
        sdFormatDialog = new ConfirmOrCancelDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_482),
                mActivity.getString(R.string.language_code_139), mActivity.getString(R.string.language_code_483));
        sdFormatDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                sdFormatDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                sdFormatDialog.dismiss();
                Intent intent = new Intent(mActivity, NewSDCardActivity.class);
                intent.putExtra("DEVICE_SETTING_ENTITY", new DeviceSettingEntity(mEntity.mDeviceInfo));
                intent.putExtra("IsFormatSD", true);
                mActivity.startActivity(intent);
            }

            @Override
            public void onKeyBack() {
            }
        });
        sdFormatDialog.setCancelable(false);
        sdFormatDialog.showCountdownDialog(false);
    }

    private void showSdErrorDialog() {
        // Skipped while a function dialog is up or when the user has turned it off for this
        // account and device. OK stores that per-user-and-device key.
        if (sdErrorDialog != null && sdErrorDialog.isShowFunctionDialog()) {
            return;
        }

        boolean showSdCardErrorRemind = SharedPrefsManager.getBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), true);
        if (!showSdCardErrorRemind) {
            return;
        }

        sdErrorDialog = NormalDialog.getInstance();
        sdErrorDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_609), mActivity.getString(R.string.language_code_610), mActivity.getString(R.string.language_code_139), true);
        sdErrorDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                SharedPrefsManager.putBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), false);
            }
        });
    }


    /**
     * 开始播放
     */
    public void startPlayClick() {
        //流量用完时显示流量耗尽提示
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            // With no data left only the out-of-traffic view shows. Otherwise both players stop,
            // and 500 ms later loading shows and live starts.
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        mAdapter.stopVodPlay();
        mAdapter.stopLivePlay();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                mAdapter.startLivePlay();
            }
        }, 500);

    }

    /**
     * 返回
     */
    public void returnBackClick() {
        // Turns the light off, removes the polls, puts back the phone volume and stops live before
        // finishing.
        closeLightSwith();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
        }
        restoreVolume();
        exitLivePlay();
        if (mEntity != null && mEntity.mDeviceInfo != null) {
            if (mEntity.mDeviceInfo.isLocalMode()){
                MainPageHelper.getDeviceListData().clear();
            }
        }
        mActivity.finish();
    }

    /**
     * 对讲
     */
    public void interComClick() {
        // Clicks are ignored for 8 s after an intercom error. The first duplex use only shows the
        // echo dialog. Simplex devices talk through onTouch, so a click does nothing there.
        if (PlayerAdapter.mCurrentPlayType == 1) {
            if(System.currentTimeMillis() - lastInterComStartErrorTime <= 8 * 1000){
                return;
            }

            boolean isShowTip = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
            if (!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) && isShowTip) {
                showWhistlingNoiseDialog();
                return;
            }

            if (hasAudioPermission(mActivity) && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                handleInterComClick();
            }
        } else if (PlayerAdapter.mCurrentPlayType == 2) {
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    private void showWhistlingNoiseDialog() {
        // The preference is cleared before showing, so the dialog appears only once even if it is
        // dismissed.
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }

        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);

        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    /**
     * 截图
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(mActivity);
    }

    /**
     * 录像
     */
    public void aliVideo() {
        // Local mode records from the local view itself, turning sound on for the recording and
        // off afterwards; cloud mode goes through aliVideo(Activity).
        if (mEntity.mDeviceInfo.isLocalMode()){
            if (!mEntity.mIsLiveRecording) {
                if (!mEntity.mVolumeOn) {
                    soundVolumeClick();
                }
                fileName = System.currentTimeMillis() +  ".mp4";
                if (mInterface.aliLocalLiveView.startRecording(PathConfig.PATH_RECORD,fileName)) {
                    mEntity.mIsLiveRecording = true;
                    recordBtnClickable(false);
                    mLocalHandler.sendEmptyMessage(512);
                }else {
                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                }
            } else {
                if (mInterface.aliLocalLiveView.stopRecord()){
                    if (mEntity.mVolumeOn) {
                        soundVolumeClick();
                    }
                    File file = new File(PathConfig.PATH_RECORD + fileName);
                    if(file.exists()){
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    ToastUtil.showShort(R.string.language_code_269);

                }
                mEntity.mIsLiveRecording = false;
                stopVideoUI();
            }
        }else {
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            aliVideo(mActivity);
        }
    }

    /**
     * 减少一天
     */
    public void reduceOneDay() {
        // isSetRcordPlayTime forces a new query. The day moves by one on whichever tab is checked,
        // and Calendar's rollover crosses month boundaries.
        isSetRcordPlayTime = true;
        if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_card_video) {
            changeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_cloud_video) {
            cloudChangeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    /**
     * 增加一天
     */
    public void addOneDay() {
        isSetRcordPlayTime = true;
        if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_card_video) {
            changeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        } else if (mInterface.mRadioGroup.getCheckedRadioButtonId() == R.id.rb_sd_cloud_video) {
            cloudChangeDay(mEntity.mCalendar, mEntity.mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
    }

    /**
     * 选择时间
     */
    public void selectDateClick() {
        // The SD tab re-queries recordings and alarm marks for the picked day, and the cloud tab
        // reloads clips.
        TimeDownUtil.getInstance().selectDateClick(mActivity, new TimeDownUtil.SelectDateCallback() {
            @Override
            public void onDateSuccess(final String selectTime, String timeNoZero, Calendar calendar) {
                if (mInterface.rbSdCardVideo.isChecked()) {
                    isSetRcordPlayTime = true;
                    mEntity.mCalendar = calendar;
                    updateSearchDateUI(selectTime);
                    loadingDialog.show();
                    long startTimeStamp = CommonUtil.getZeroTimestamp(selectTime, SharePreferenceManager.getInstance().getTimeZone(), SharePreferenceManager.getInstance().getIsDls());
                    mAdapter.queryPlayBackList(startTimeStamp);
                    mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                    mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                    if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
                        mAdapter.queryAlarmTimeList(startTimeStamp);
                    }
                } else if (mInterface.rbSdCloudVideo.isChecked()) {
                    mEntity.mCalendar = calendar;
                    getCloudVideoListByDate();
                }


            }
        });
    }

    /**
     * 初始化各个播放器
     */
    public void initPlayers() {
        // Order: players, views, PTZ sizes, push listener, layout, guide, traffic polling, time
        // sync, SD status (without the record list) and presets.
        initLivePlayer();
        initVodPlayer();
        initCloudPlay();
        initView();
        ImgPtzControlSize();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        ailiUpdatePortraitSize();
        guardCtrlDialog();
        queryFlowPkg();
        syncPhoneTime();
        querySdCard(false);
        getPresetposition();
    }

    public void initFeaturesAndStatus(){
        // The light switch is offered only on low-power night-mode devices.
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo)){
            updateWhiteLightSwitchUI();
            mInterface.iv_light_switch.setVisibility(View.VISIBLE);
        }else {
            mInterface.iv_light_switch.setVisibility(View.GONE);
        }
    }

    public void batteryWorkRemind() {
        showLowPowerElectricDialog();
    }

    //获取预置位
    private void getPresetposition() {
        // Presets are fetched only on devices that support them.
        if (DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo))
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
    }

    private void syncPhoneTime(){
        // Local mode sends the phone time in epoch seconds.
        if (mEntity.mDeviceInfo.isLocalMode()){
            int time = (int) (System.currentTimeMillis()/1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    /**
     * When the last-viewed device is this one again, it moves to the front of the shared list and
     * a broadcast goes out. The order is uploaded as device_list_sort, UIDs joined by "|", when it
     * differs from the stored habit; for example A,B,C with B current gives B|A|C. This device is
     * then saved as last viewed.
     */
    private void upLoadDeviceListSort(){
        userHabitsPresenter = new UserHabitsPresenterImpl(this);

        String  key = "last_live_device_id" + AccountManager.getUserId();
        String last_live_device_id = SharedPrefsManager.getString(key, "");
        if (!TextUtils.isEmpty(last_live_device_id)){
            if (last_live_device_id.equals(mEntity.mDeviceInfo.getUId())){
                List<NewDeviceInfo> newDeviceInfos  = new ArrayList<>();
                newDeviceInfos.add(mEntity.mDeviceInfo);

                for (int i=0;i<MainPageHelper.getDeviceListData().size();i++){
                    if (!last_live_device_id.equals(((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId())){
                        newDeviceInfos.add((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i));
                    }
                }
                MainPageHelper.getDeviceListData().clear();
                MainPageHelper.getDeviceListData().addAll(newDeviceInfos);
                sendLiveViewBroadcast();

                String habitValue = "";
                for (int i=0;i<MainPageHelper.getDeviceListData().size();i++){
                    if (i==0){
                        habitValue +=  ((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId();
                    }else {
                        habitValue +=  "|" + ((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId();
                    }
                }
                if (!TextUtils.isEmpty(habitValue)){
                    UserHabitInfoBean formerHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
                    if (formerHabitInfoBean==null || !habitValue.equals(formerHabitInfoBean.getHabit_value())){
                        UserHabitInfoBean habitInfoBean = new UserHabitInfoBean("device_list_sort", habitValue, "0");
                        userHabitsPresenter.uploadUserHabits(habitInfoBean);
                    }
                }
            }
        }

        SharedPrefsManager.putString("last_live_device_id"+AccountManager.getUserId(), mEntity.mDeviceInfo.getUId());

    }


    protected void sendLiveViewBroadcast(){
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }


    /**
     * Fetches properties from /thing/properties/get over HTTPS with iotAuth. A 200 reply is mapped
     * with Gson to AliProperties and attached; the device then replaces the entity's and the
     * adapter's copy, and the volume controls refresh. Failures are only logged.
     */
    public void getAliDeviceProperties(final NewDeviceInfo newDeviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", newDeviceInfo.getUId());
        IoTRequest request;
        IoTRequestBuilder builder;
        builder = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params);
        request = builder.build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {

            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                if ("200".equals("" + ioTResponse.getCode())) {
                    if (ioTResponse.getData() != null) {
                        try {
                            org.json.JSONObject dataObject = (org.json.JSONObject) ioTResponse.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + dataObject.toString());
                            Gson gson = new Gson();
                            AliProperties properties = gson.fromJson(dataObject.toString(), AliProperties.class);
                            if (newDeviceInfo.getAliInfo() != null) {
                                newDeviceInfo.getAliInfo().setAliProperties(properties);

                                mEntity.mDeviceInfo = newDeviceInfo;
                                mEntity.setDeviceInfo(mEntity.mDeviceInfo);
                                mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                                if (DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo)) {
                                    mInterface.tx_volume_control.setVisibility(View.VISIBLE);
                                    getDeviceVolume();
                                } else {
                                    mInterface.tx_volume_control.setVisibility(View.GONE);
                                }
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
     * Sends the phone's time zone, with DST start and end when CommonUtil returns exactly two
     * values and empty strings otherwise.
     */
    private void setALiTimezone(String iotId){
        Map<String, Object> params = new HashMap<>();
        TimeZoneInfo zoneInfo = null;
        List<String> startEndTime = CommonUtil.getDstStartTimeAndEndTime();
        if (startEndTime.size() == 2) {
            zoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), startEndTime.get(0), startEndTime.get(1), CommonUtil.getTimeZoneId());
        } else {
            zoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", zoneInfo);
        SettingsCtrl.getInstance().updateSettings(iotId, params);
    }


    /** 回放初始化*/
    private void initVodPlayer() {
        // Skipped in local mode and after a device switch.
        if (!mEntity.mLocalMode && !isSwitchingChannel) {
            mAdapter.initVodPlayer(mActivity.getApplicationContext(),
                    mInterface.cardPlayerTextureView, null, null);
            mAdapter.initTimeRuleView(mInterface.timeRuleViewPort, mInterface.timeRuleViewLand, mInterface.tvScanTime);
            mEntity.mCalendar = mAdapter.initCalendar();
        }
    }

    private void initLivePlayer() {
        // Local mode uses the local view; cloud mode also binds the intercom listener.
        if (mEntity.mLocalMode) {
            mAdapter.initLocalLivePlayer(mEntity.mDeviceInfo, mActivity, mInterface.aliLocalLiveView, this,this);
        } else {
            mAdapter.initLivePlayer(mEntity.mDeviceInfo, mInterface.aliLiveTextureview, this,
                    this, isSwitchingChannel, null, null, false);
            initInterComV2();
        }
    }
    private void initCloudPlay(){
        // Cloud clips play on their own texture view.
        mAdapter.initCloudPLayer(mInterface.cloudPlayerTextureView);
    }

    /**
     * CU reply. Between 1 and 72 hours left shows a renewal dialog; flow-card VAS type 3 or 5
     * opens the page with "0", other types with "1". Left usage "0" on network type "2" stops
     * playback and polling; recovery while the out-of-traffic view is up restarts both.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if(response!=null&& mEntity.mDeviceInfo!=null){
            if(response.getSurplusTime()!=null){
                int time = Integer.parseInt(response.getSurplusTime());
                if(time<=72&&time>0){
                    FlowSurplusHoursDialog flowSurplusHoursDialog = new FlowSurplusHoursDialog(mActivity);
                    flowSurplusHoursDialog.showUnattendedDialog(mActivity,response.getSurplusTime());
                    flowSurplusHoursDialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                        @Override
                        public void onClick() {
                            if(mEntity.mDeviceInfo!=null){
                                if("3".equals(mEntity.mDeviceInfo.getFlowCardVasType())){
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                            "0", mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);

                                }else if("5".equals( mEntity.mDeviceInfo.getFlowCardVasType())){
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                            "0", mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);

                                }
                                else {
                                    Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDeviceInfo, mActivity.getString(R.string.language_code_550),
                                            "1", mActivity.getString(R.string.language_code_550), mEntity.mDeviceInfo.getFlowCardVasType());
                                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                                }
                            }
                        }
                    });
                }
            }
            if("0".equals(response.getLeft_usage())&& "2".equals(mEntity.mDeviceInfo.getNetworkType())){
                mEntity.mDeviceInfo.setLeftUsage(response.getLeft_usage());
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                setupPlayingUI();
                if(mInterface.outOfTrafficView!=null){
                    mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }else if(mInterface.outOfTrafficView!=null&&mInterface.outOfTrafficView.getVisibility()== View.VISIBLE&&!"0".equals(response.getLeft_usage())){
                mEntity.mDeviceInfo.setLeftUsage(response.getLeft_usage());
                mInterface.outOfTrafficView.setVisibility(View.GONE);
                startPlayClick();
                queryFlowPkg();
            }
        }
    }



    public void queryFlowPkg() {
        // Polling starts 1 s from now for CU or CT devices with both a UID and an ICCID.
        if(mEntity.mDeviceInfo!=null){
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if(!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())&&!TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                if(!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())&&!TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            }
        }
    }

    @Override
    public void queryFail(String errorCode) {
        if(!TextUtils.isEmpty(errorCode)&&"E_000_003".equals(errorCode)){
            mTokenErrorCallback.onTokenError();
        }
    }

    public void toShareActivity() {
        Intent intentShare = new Intent(mActivity, NewShareDeviceActivity.class);
        intentShare.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(intentShare);
    }

    public void aliCloudClick() {
        // With an opened plan, clips are fetched for the device-zone day, from its zero second to
        // zero + 86400; zero 1700000000 s gives end 1700086400. Otherwise the panel explains an
        // expired or unopened plan.
        showItemCloud();
        if (CSDisplay.vasOpened(mEntity.mDeviceInfo.getCSDisplay())) {
            long zeroTimeInt = CommonUtil.getZeroTimestamp(getTodayDate(), mEntity.mDeviceInfo.getTimeZone(), mEntity.mDeviceInfo.isIsDls());
            int intValue = (int) (zeroTimeInt / 1000);
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_2405), true);
            mCloudVideoView.clearCloudData();
            refreshListCallback.refreshCloudVideoList();
            aliCloudVideoPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, intValue, 24 * 60 * 60 + intValue);

            mInterface.rlCloudError.setVisibility(View.GONE);
        } else {
            if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.rlCloudError.setVisibility(View.VISIBLE);
                mInterface.tv_cloud_title1.setText(Html.fromHtml(mActivity.getString(R.string.language_code_1344) + "<font color=red>" +
                        mActivity.getString(R.string.language_code_926) + "</font>"));
                mInterface.tv_cloud_title2.setText(mActivity.getString(R.string.language_code_1978));
                mInterface.tv_cloud_error.setText(mActivity.getString(R.string.language_code_1287));
            } else {
                mInterface.rlCloudError.setVisibility(View.VISIBLE);
                mInterface.tv_cloud_title1.setText(mActivity.getString(R.string.language_code_1257));
                mInterface.tv_cloud_title2.setText(mActivity.getString(R.string.language_code_1258));
            }
        }
    }

    private String getTodayDate() {
        // Also resets mEntity.mCalendar and the date label to the device's current day, with DST
        // taken as 0.
        mEntity.mCalendar = Calendar.getInstance();
        Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(),
                TimeZone.getTimeZone(mEntity.mDeviceInfo.getTimeZone()), 0);
        String time = MainUtil.getLocalDate(date.getTime());
        mEntity.mCalendar.setTime(date);
        mInterface.selectedDateTv.setText(time);
        return time;
    }

    public void cloudChangeDay(Calendar calendar, int day) {
        // Moves the calendar by day with rollover, then reloads the clips for that day.
        calendar.set(Calendar.DATE, day);
        getCloudVideoListByDate();
    }

    private void getCloudVideoListByDate() {
        // Same day range as aliCloudClick but for the calendar's day; with no opened plan only the
        // error panel shows.
        String time = DateUtil.getDateStr(mEntity.mCalendar, "-", "-", "");
        long beginTime = CommonUtil.getZeroTimestamp(time, mEntity.mDeviceInfo.getTimeZone(), mEntity.mDeviceInfo.isIsDls());
        mInterface.selectedDateTv.setText(time);
        showItemCloud();
        if (CSDisplay.vasOpened(mEntity.mDeviceInfo.getCSDisplay())) {
            int intValue = (int) (beginTime / 1000);
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_2405), true);
            mCloudVideoView.clearCloudData();
            refreshListCallback.refreshCloudVideoList();
            aliCloudVideoPresenter.getAliCloudVideoFirst(mEntity.mDeviceInfo, intValue, 24 * 60 * 60 + intValue);

            mInterface.rlCloudError.setVisibility(View.GONE);
        } else {
            mInterface.rlCloudError.setVisibility(View.VISIBLE);
        }
    }

    protected void showItemCloud() {
        // Hides the SD ruler and buttons and shows the clip list.
        mInterface.tvScanTime.setVisibility(View.GONE);
        mInterface.llSdcardVideoPictureShow.setVisibility(View.GONE);
        mInterface.llDefaultCloudButton.setVisibility(View.INVISIBLE);
        mInterface.timeRuleViewPort.setVisibility(View.GONE);
        mInterface.rlSdCardError.setVisibility(View.GONE);
        mInterface.cl_cloud_video.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> videoInfoList) {
        // Runs on the UI thread because the presenter may answer on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                mCloudVideoView.updateCloudData(videoInfoList);
                refreshListCallback.refreshCloudVideoList();
            }
        });
    }

    @Override
    public void getCloudVideoFirstFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    public void onCloudItemCLick(int position, Object object) {
        // Stops all three players first and counts the clip, so an end event from an earlier clip
        // does not show restart. It then shows the cloud layout and asks for the URL; playback
        // starts in aligetCloudVideoUrlCallBack.
        mItemClickedTimes++;
        mAdapter.stopLivePlay();

        mAdapter.stopVodPlay();

        mAdapter.stopCloudPlay();

        //显示播放布局
        showPlayCloudVideoUI();
        //时间还原
        initCloudPlayTime();

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
        AliCloudVideoInfo aliCloudVideoInfo = (AliCloudVideoInfo) object;
        aliCloudVideoPresenter.getCloudVideoUrl(mEntity.mDeviceInfo.getUId(), aliCloudVideoInfo.getFileName(), aligetCloudVideoUrlCallBack, 0);
    }

    /**
     * 显示播放云视频的UI
     */
    private void showPlayCloudVideoUI() {
        // Sets misShowCloudPlayMonitor, which the drag and orientation code read to restore the
        // live or playback layout.
        mInterface.playCloudRestart.setVisibility(View.GONE);
        mInterface.rlCloudLiveShow.setVisibility(View.VISIBLE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.playBtn.setVisibility(View.GONE);
        mInterface.liveMonitorLayout.setVisibility(View.GONE);
        mInterface.llSmallSetShow.setVisibility(View.GONE);
        mEntity.misShowCloudPlayMonitor = true;
        hidePtzBtn();
    }

    /**
     * 显示云视频播放隐藏直播界面UI
     */
    private void hidePlayCloudVideoShowLiveUI() {
        // Counterpart that returns to the live texture.
        mInterface.rlCloudLiveShow.setVisibility(View.GONE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.liveMonitorLayout.setVisibility(View.VISIBLE);
        mInterface.aliLiveTextureview.setVisibility(View.VISIBLE);
        mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
        mEntity.misShowCloudPlayMonitor = false;
    }

    /**
     * 显示云视频播放隐藏回放界面UI
     */
    private void hidePlayCloudVideoShowPlayBackUI() {
        // Counterpart that returns to the playback texture.
        mInterface.rlCloudLiveShow.setVisibility(View.GONE);
        mInterface.playerBg.setVisibility(View.GONE);
        mInterface.liveMonitorLayout.setVisibility(View.VISIBLE);
        mInterface.cardPlayerTextureView.setVisibility(View.VISIBLE);
        mInterface.llSmallSetShow.setVisibility(View.VISIBLE);
        mEntity.misShowCloudPlayMonitor = false;
    }

    public void onCloudVideoSeeMoreClick() {
        // Opens the full clip list for the day now in the calendar.
        Intent toCloudIntent = new Intent();
        toCloudIntent.setClass(mActivity, AliCloudVideoListActivity.class);
        toCloudIntent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        toCloudIntent.putExtra("TIMEINMILLIS", mEntity.mCalendar.getTimeInMillis());
        mActivity.startActivity(toCloudIntent);
    }

    public void fullScreen() {
        // Default rotation is 270, which maps to normal landscape.
        fullScreen(270);
    }

    public void fullScreen(int orientation) {
        // Refused during push-to-talk or when data is used up. 90 maps to reverse landscape and
        // 270 to landscape; other values only set full screen. In live with the panel closed, the
        // SD card is checked again along with the day's recordings.
        if (isStartSpeak) {
            return;
        }
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        hideDefinitionPopWindow();
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        /*
         * 如果是卡回放，进入到全屏时, 再去查询一遍录像源
         */
        if (PlayerAdapter.mCurrentPlayType == 1 && !mEntity.mPlaybackPanelOpened) {
            querySdCard(true);
        }
        hidePtzControl();
        mInterface.rl_volume.setVisibility(View.GONE);
        if (orientation == 90) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        // Back to sensor portrait with full screen cleared.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideDefinitionPopWindow();
    }

    public void buyCloudStorage() {
        // Owners with a red package go to the claim page, unsupported devices get a toast, expired
        // plans the renewal dialog, and Ali-platform devices the purchase page.
        if (mEntity.mDeviceInfo.selfDevice() && showRedPkg(mEntity.mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, true, null, false);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.language_code_182);
        } else if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
            //如果设备过期了。弹框显示
            showExpiredCloudStorageDialog(mEntity.mDeviceInfo);
        } else if (mEntity.mDeviceInfo.isPlatformAli()) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, false, null, false);
        }
    }

    public void toSdStatus() {
        // Opens the SD page with both the settings entity and the device info.
        if (mEntity.mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mEntity.mDeviceInfo);
        Intent sdIntent = new Intent();
        sdIntent.putExtra("DEVICE_SETTING_ENTITY", entity);
        sdIntent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        sdIntent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(sdIntent);
    }

    public void toAlarmMsgList() {
        // Blocked when data is used up.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        Intent ipcIntent = new Intent(mActivity, AliMessageListActivity.class);
        ipcIntent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivity(ipcIntent);
    }

    private void initCloudPlayTime() {
        mInterface.txCloudCurrentTime.setText("00:00");
    }

    public void playCloudRestart() {
        // Replays cloudPlayUrl from 00:00, with the progress loop restarted.
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
        mInterface.playCloudRestart.setVisibility(View.GONE);
        if (mAdapter != null) {
            initCloudPlayTime();
            startGetProgress();
            mAdapter.startCloudPlay(cloudPlayUrl);
        }
    }

    public void cloudPlayVoiceSet() {
        // Flips the adapter's cloud volume flag and sets the matching icon.
        if (mAdapter.getCloudVolume()) {
            mAdapter.setCloudVolume(false);
            mInterface.ivCloudPlayVoice.setBackgroundResource(R.drawable.audio_on);
        } else {
            mAdapter.setCloudVolume(true);
            mInterface.ivCloudPlayVoice.setBackgroundResource(R.drawable.audio_off);
        }
    }

    public void cloudPlayFullScreen() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void showPtzBtn() {
        mInterface.flPtzLandControl.setVisibility(View.VISIBLE);
    }

    private void hidePtzBtn() {
        // Hiding the PTZ button also closes both PTZ pads.
        mInterface.flPtzLandControl.setVisibility(View.GONE);
        hidePtzControl();
        hidePtzLandControl();
    }

    public void ptzControlClick() {
        // Each click toggles the portrait PTZ pad.
        if (isShowPtzControl) {
            hidePtzControl();
        } else {
            showPtzContorl();
        }
    }

    public void ptzLandControlClick() {
        if (isShowPtzLandControl) {
            hidePtzLandControl();
        } else {
            showPtzLandControl();
        }
    }

    private void showPtzLandControl() {
        isShowPtzLandControl = true;
        mInterface.ivPtzLandControl.setBackgroundResource(R.drawable.ic_ptz_control_return);
        mInterface.rlLandPtzContorl.setVisibility(View.VISIBLE);
    }

    private void hidePtzLandControl() {
        isShowPtzLandControl = false;
        mInterface.ivPtzLandControl.setBackgroundResource(R.drawable.icon_land_ptz_control);
        mInterface.rlLandPtzContorl.setVisibility(View.GONE);
    }

    private void showPtzContorl() {
        isShowPtzControl = true;
        mInterface.rlPtzControl.setVisibility(View.VISIBLE);
        mInterface.bottomPortraitLl.setVisibility(View.GONE);
        mInterface.ivPtzControl.setBackgroundResource(R.drawable.ic_ptz_control_return);
    }

    private void hidePtzControl() {
        // Closing the pad brings back the bottom bar, except that wheel-PTZ devices keep the
        // default live buttons hidden.
        isShowPtzControl = false;
        mInterface.rlPtzControl.setVisibility(View.GONE);
        mInterface.rl_preset_position.setVisibility(View.GONE);
        mInterface.bottomPortraitLl.setVisibility(View.VISIBLE);
        if(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)){
            mInterface.llDefaultLiveButton.setVisibility(View.GONE);
        }
        mInterface.ivPtzControl.setBackgroundResource(R.drawable.ic_ptz_control);
    }

    // 501 = left, 502 = right, 503 = top, 504 = bottom
    public void ptzControlOperateClick(View view, MotionEvent event) {
        // The portrait and landscape buttons for one direction share a code.
        switch (view.getId()) {
            case R.id.iv_ptz_control_top:
            case R.id.iv_land_ptz_control_top:
                action(503, event);
                break;
            case R.id.iv_ptz_control_left:
            case R.id.iv_land_ptz_control_left:
                action(501, event);
                break;
            case R.id.iv_ptz_control_right:
            case R.id.iv_land_ptz_control_right:
                action(502, event);
                break;
            case R.id.iv_ptz_control_bottom:
            case R.id.iv_land_ptz_control_bottom:
                action(504, event);
                break;
        }
    }

    /**
     * ACTION_DOWN starts the 300 ms repeat. Every other action except MOVE stops it, and
     * updatePtzControlUI also sends a stop.
     */
    public void action(final int direction, MotionEvent event) {
        updatePtzControlUI(direction, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            stopAddOrSubtract();
        }
    }

    /**
     * On release each direction restores its icon and sends STOP, so the camera does not keep
     * moving; local mode sends it directly.
     */
    private void updatePtzControlUI(int direction, MotionEvent event) {
        switch (direction) {
            case 501:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_left.setImageResource(R.drawable.ic_ptz_control_left_p);
                    mInterface.iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_left.setImageResource(R.drawable.ic_ptz_control_left);
                    mInterface.iv_land_ptz_control_left.setImageResource(R.drawable.ic_ptz_land_control_left);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
            case 502:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_right.setImageResource(R.drawable.ic_ptz_control_right_p);
                    mInterface.iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_right.setImageResource(R.drawable.ic_ptz_control_right);
                    mInterface.iv_land_ptz_control_right.setImageResource(R.drawable.ic_ptz_land_control_right);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
            case 503:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_top.setImageResource(R.drawable.ic_ptz_control_top_p);
                    mInterface.iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_top.setImageResource(R.drawable.ic_ptz_control_top);
                    mInterface.iv_land_ptz_control_top.setImageResource(R.drawable.ic_ptz_land_control_top);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
            case 504:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mInterface.iv_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_control_bottom_p);
                    mInterface.iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom_p);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                } else {
                    mInterface.iv_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_control_bottom);
                    mInterface.iv_land_ptz_control_bottom.setImageResource(R.drawable.ic_ptz_land_control_bottom);
                    if(mEntity.mDeviceInfo.isLocalMode()){
                        AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                        return;
                    }
                    mAdapter.ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
                break;
        }
    }

    // Sends the direction to mLocalHandler every 300 ms while the button is held
    private void updateAddOrSubtract(final int direction) {
        // Any earlier repeat stops first so two directions never run at once. The first message
        // goes out at once (delay 0).
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                mLocalHandler.sendMessage(msg);
            }
        }, 0, 300L, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        // Queued direction messages are also removed, so none runs after release.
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

    public void exitLivePlay() {
        // Both players are muted before live and talk stop.
        mAdapter.setLiveMute(true);
        mAdapter.setVodMute(true);
        mAdapter.stopLivePlay();
        mAdapter.interCommStop();
    }

    public void restoreVolume() {
        // Only local mode changed the phone stream, so only local mode restores it.
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    /**
     * Local SD reply. Without a status string the capacity form is used; otherwise the status
     * form, and a status that is not a number is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), isQueryRecordList);
        } else {
            //返回sd卡每一个状态解析
            try {
                int sDcardStatus = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), sDcardStatus, event.getSdcard_excepreason(), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 66483 reports the local playback speed (1, 2, 4 or 16) and sets the label and fast icon;
     * 66484 with status 0 confirms a quality change to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents events) {
        if (events != null) {
            if (66483 == events.getCmd()) {  //快放
                if (events.getStatus() == 0) {
                    switch (events.getValue()) {
                        case 1: //正常速度
                            mEntity.isPlayBackFast = false;
                            mInterface.tx_playback_multiple.setText("1X");
                            mInterface.tx_playback_multiple.setVisibility(View.GONE);
                            setPlayBackFastUIStatus();
                            break;
                        case 2:
                            mEntity.isPlayBackFast = true;
                            mInterface.tx_playback_multiple.setText("2X");
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            setPlayBackFastUIStatus();
                            break;
                        case 4:
                            mEntity.isPlayBackFast = true;
                            mInterface.tx_playback_multiple.setText("4X");
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            setPlayBackFastUIStatus();
                            break;
                        case 16:
                            mEntity.isPlayBackFast = true;
                            mInterface.tx_playback_multiple.setText("16X");
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            setPlayBackFastUIStatus();
                            break;
                    }
                }
            } else if (66484 == events.getCmd() && events.getStatus() == 0) {
                mAdapter.aliLocalClaritySetSuccess();
            }
        }

    }

    private void supportZoomUI() {
        // The zoom entry shows only on devices with sliding multiple switch.
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo)) {
            mInterface.fl_zoom.setVisibility(View.VISIBLE);
        } else {
            mInterface.fl_zoom.setVisibility(View.GONE);
        }
    }

    private void showZoomUI() {
        // In portrait the zoom bar hides itself after 4 s.
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo)) {
            mInterface.cl_zoom.setVisibility(View.VISIBLE);
            mInterface.tx_zoom.setVisibility(View.VISIBLE);
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLocalHandler.postDelayed(zoomHideRunnable, 4000L);
            }
        }
    }

    private void hideZoomUI() {
        // Also cancels the pending auto-hide.
        mInterface.cl_zoom.setVisibility(View.GONE);
        mInterface.tx_zoom.setVisibility(View.GONE);
        mLocalHandler.removeCallbacks(zoomHideRunnable);
    }

    public void zoomClick() {
        hideVideoControlBar();
        showZoomUI();
    }

    /**
     * Fetches presets if they are not loaded yet and creates the view once over the shared list.
     * It then shows the view in place of the PTZ pad and bottom bar.
     */
    public void presetSet() {
        if (!isGetPresetPosition){
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
        if (presetPositionView == null){
            presetPositionView = new PresetPositionView(mActivity,presetPositionList);
            mInterface.rl_preset_position.addView(presetPositionView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(params);
        presetPositionView.setListener(presetClickListener);
        mInterface.rl_preset_position.setVisibility(View.VISIBLE);
        mInterface.rlPtzControl.setVisibility(View.GONE);
        mInterface.bottomPortraitLl.setVisibility(View.GONE);
    }

    /**
     * The empty name and the six-preset cap are checked again on OK, because the list may have
     * changed while the dialog was open.
     */
    private void showAddPresetDialog(final String name) {
        if (addPresetDialog != null && addPresetDialog.isShowing()){
          return;
        }
        addPresetDialog = new PresetDialog(mActivity,mActivity.getString(R.string.language_code_1053),name);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort(R.string.language_code_1061);
                    return ;
                }
                //最多只能添加6个预设位
                if (presetPositionList.size() >= 6){
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                mAdapter.addPresetPosition(mEntity.mDeviceInfo.getUId(),name);
            }
        });
        addPresetDialog.show();
    }

    /**
     * Rejects empty or unchanged names before sending the rename.
     */
    private void modifyPresetNameDialog(final PresetPositionBean bean){
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()){
            return;
        }
        String default_name = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(bean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity,mActivity.getString(R.string.language_code_1055),default_name);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort(R.string.language_code_1061);
                    return ;
                }
                if (name.equals(bean.getName())){
                    ToastUtil.showShort(R.string.language_code_2670);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                mAdapter.modifyPresetPositon(mEntity.mDeviceInfo.getUId(),bean.getCoordinateID(),name);
            }
        });
        modifyPresetNameDialog.show();

    }


    /**
     * Wraps each preset's coordinate ID for the delete request.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> list){
        List<DeletePresetPositionParam.CoordinateIdBean> deleteList = new ArrayList<>();
        for (int i =0;i < list.size();i++){
            DeletePresetPositionParam.CoordinateIdBean coordinateIdBean = new DeletePresetPositionParam.CoordinateIdBean(list.get(i).getCoordinateID());
            deleteList.add(coordinateIdBean);
        }
        return deleteList;
    }



    /**
     * Rebuilds the list with a snapshot path for each coordinate ID. The view shares the list, so
     * notify is enough.
     */
    @Override
    public void getPresetSuccess(final List<GetPresetPositionResponseEvent.PtzCoordinateBean> list) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition = true;
                presetPositionList.clear();
                for (int i =0; i < list.size();i++){
                    String snapshorPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(list.get(i).getCoordinateID()));
                    PresetPositionBean bean = new PresetPositionBean(list.get(i).getCoordinateID(),list.get(i).getName(),snapshorPath);
                    presetPositionList.add(bean);
                }

                if (presetPositionView != null){
                   presetPositionView.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Renames the temp snapshot to the coordinate's path, replacing an old file. Nothing is added
     * if an equal bean is already listed.
     */
    @Override
    public void addPresetSuccess(final int coordinateID,final  String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    //预设位快照存储路径
                    String presetPositionPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(coordinateID));
                    PresetPositionBean bean = new PresetPositionBean(coordinateID,name,presetPositionPath);
                    if ( !presetPositionList.contains(bean)){ //表示列表中不包含当前的预设位，直接添加并且把预设位快照缓存图改名成最新的名字
                        //临时快照缓存图
                        String tempImgUrl = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                        File saveFile = new File(PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(coordinateID)));
                        if (new File(tempImgUrl).exists()){
                            if (saveFile.exists()){
                                saveFile.delete();
                            }
                          OtherUtil.renameFile(tempImgUrl,PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(coordinateID)));
                        }
                        presetPositionList.add(bean);
                        presetPositionView.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * −2 and −3 have their own messages; every other status gets the general failure text.
     */
    @Override
    public void addPresetFail( final int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (status == -2){
                    ToastUtil.showShort(R.string.language_code_1057);
                }else if (status == -3) {
                    ToastUtil.showShort(R.string.language_code_2616);
                }else{
                    ToastUtil.showShort(R.string.language_code_898);
                }
            }
        });

    }

    /**
     * Collects the presets whose IDs were reported and removes them in one step, so the list is
     * not changed while it is being scanned.
     */
    @Override
    public void deletePresetSuccess(final List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                List<PresetPositionBean> deleteList  = new ArrayList<>();
                for (int i =0; i < presetPositionList.size();i++){
                    int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j =0; j < deletIds.size();j++){
                        if ((deletIds.get(j).getCoordinateID()) == coordinateID){
                            deleteList.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(deleteList);
                presetPositionView.notifyDataSetChanged();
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
     * Renames the bean in place; an ID that is not in the list changes nothing.
     */
    @Override
    public void modifyPresetSuccess(final int coordinateID,final  String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                PresetPositionBean bean = setGetPresetPositionById(coordinateID);
                if (bean != null){
                    bean.setName(name);
                    presetPositionView.notifyDataSetChanged();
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
     * First preset with the ID, or null.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i= 0; i < presetPositionList.size();i++){
            if (id == presetPositionList.get(i).getCoordinateID()){
              return presetPositionList.get(i);
            }
        }
        return null;
    }



    /**
     * Cruise settings return updated device info as code 5.
     */
    public void cruiseSet() {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    /**
     * Shows the warning once while open, and only for levels from 1 to 29.
     */
    private void showLowPowerElectricDialog() {
        if (electricDialog != null && electricDialog.isShowing()) {
            return;
        }
        if (mPower > 0 && mPower < 30) {
            electricDialog = new ConfirmKnowDialog(mActivity, mActivity.getString(R.string.language_code_1745),
                    mActivity.getString(R.string.language_code_1979));
            electricDialog.show();
        }

    }

    /**
     * Sends the opposite state. The icon changes only when LightAttr is pushed back.
     */
    public void lightSwithClick() {
        int whiteLightSwitch = mEntity.mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), whiteLightSwitch);
    }

    /**
     * A lit white light is switched off on leaving or switching device.
     */
    public void closeLightSwith() {
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo)) {
            if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
                mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
            }
        }

    }

    /**
     * Each PTZ image is sized to 3/4 of its drawable: 120 × 120 becomes 90 × 90.
     */
    private void ImgPtzControlSize() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_left.getLayoutParams();
        layoutParams.width = mInterface.iv_ptz_control_left.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParams.height = mInterface.iv_ptz_control_left.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_left.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParamsRight = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_right.getLayoutParams();
        layoutParamsRight.width = mInterface.iv_ptz_control_right.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsRight.height = mInterface.iv_ptz_control_right.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_right.setLayoutParams(layoutParamsRight);

        ConstraintLayout.LayoutParams layoutParamsTop = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_top.getLayoutParams();
        layoutParamsTop.width = mInterface.iv_ptz_control_top.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsTop.height = mInterface.iv_ptz_control_top.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_top.setLayoutParams(layoutParamsTop);

        ConstraintLayout.LayoutParams layoutParamsBottom = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_bottom.getLayoutParams();
        layoutParamsBottom.width = mInterface.iv_ptz_control_bottom.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsBottom.height = mInterface.iv_ptz_control_bottom.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_bottom.setLayoutParams(layoutParamsBottom);

        ConstraintLayout.LayoutParams layoutParamsReset = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_reset.getLayoutParams();
        layoutParamsReset.width = mInterface.iv_ptz_control_reset.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsReset.height = mInterface.iv_ptz_control_reset.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_reset.setLayoutParams(layoutParamsReset);
    }

    /**
     * Only online devices look up idle packages. The presenter created here is the one the bind
     * dialog uses for activation.
     */
    private void idlePackBin() {
      if (mEntity.mDeviceInfo.isDeviceOnline()){
          getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
          getOneUnusedPkgPresenter.getOneUnusedPkg(mEntity.mDeviceInfo.getDeviceid(), mEntity.mDeviceInfo.getICCID(), callback);
      }
    }

    /**
     * Returns to the device list, clearing activities above it, with a refresh extra.
     */
    private void bindPackageSuccess() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    private void openPlatformControl(boolean open) {

    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    /**
     * 播放器第一帧回调
     */
    @Override
    public void onLivePlayFirstFrame() {

    }

    /**
     * 查看状态接口回调
     */
    @Override
    public void onBallPlaybackStateChange(LVPlayerState playerState) {

    }

    @Override
    public void onBallLivePlayStateChange(LVPlayerState playerState) {

    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean) {

    }

    @Override
    public void uploadUserHabitsFail() {

    }


    public void removeStopPLayRunnable() {

    }
}
