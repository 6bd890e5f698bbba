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

    public interface TokenErrorCallback {
        void onTokenError();
    }


    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    public interface ClickLiveCallback {

        void startCountDown();

    }

    /**
     * 15 minutes in milliseconds: 15 × 60 × 1000 = 900,000.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    private static final String TAG = "PlayerInteractor";

    PopupWindowAdapter adapter;
    PresetDialog addPresetDialog;
    private int aiVolume;
    private AliCloudVideoPresenter aliCloudVideoPresenter;
    private int aoVolume;
    PermissionDescriptionDialog audioAndwrithDialog;
    public AudioManager audioManager;
    private String cloudPlayUrl;
    ConfirmOrCancelDialog cloudStorageDialog;
    private String currentUid;
    private int currentVolume;
    ConfirmKnowDialog electricDialog;
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    private int itemCount;
    long lastInterComStartErrorTime;
    long lastUpTime;
    private LoadingDialog loadingDialog;
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private LivePlayCloudVideoView mCloudVideoView;
    private PlayerEntity mEntity;
    private PlayerUserInterface mInterface;
    private QueryFlowPkgPresenter mPresenter;
    private PlayerDataRepo mRepo;
    protected StatusManager mStatusManager;
    public TextureView mTextureView;
    private ThreadTimer mThreadShowRecordTime;
    private TokenErrorCallback mTokenErrorCallback;
    PresetDialog modifyPresetNameDialog;
    MyAdapter myAdapter;
    EasyPopup popWindow;
    PopupWindow popupWindow;
    PresetPositionView presetPositionView;
    int pwHeigh;
    int pwWith;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    PermissionDescriptionDialog readAndwrithDialog;
    RefreshListCallback refreshListCallback;
    private ScheduledExecutorService scheduledExecutor;
    NormalDialog sdErrorDialog;
    ConfirmOrCancelDialog sdFormatDialog;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo; // 判断共享设备回放的权限
    protected boolean sharedDeviceCanVoiceIntercom; // 判断共享设备用户对讲的权限
    SpeakDialog speakDialog;
    SpinnerPopWindow spinnerPopWindow;
    private List<TimeRuleView.TimePart> timePartlist;
    private TimeRuleUtil timeRuleUtil;
    private UserHabitsPresenter userHabitsPresenter;
    WhistlingNoiseDialog whistlingNoiseDialog;

    private boolean mShowItemSDCard = true;

    //本地sd卡是否存在的状态参数
    boolean mIsSDCardReady = false;
    //本地sd卡没有找到
    private boolean mIsSDCardNotDetected = false;

    private boolean isPLaying = false;
    private boolean isPullDown = false;
    List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private boolean isSwitchingChannel = false;
    private boolean isVolumeState = false;

    LivePlayCloudVideoView.onClickListener cloudStorageListener = new LivePlayCloudVideoView.onClickListener() {

        @Override
        public void onCloudListItemCLick(int position, Object data) {
            onCloudItemCLick(position, data);
        }

        @Override
        public void onMore() {
            // The cloud storage state is compared without regard to case. An expired owned device
            // gets the renewal dialog, while a shared one only gets a toast.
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
            switch (message.what) {
                // initVars must run first, since the steps after it read the fields it fills from
                // mEntity and mActivity.
                case 1:
                    showLandPortUI(true);
                    initVars(mEntity, mActivity);
                    initCloudView();
                    initRecordPanel();
                    // The preview definition must be taken from the device info before
                    // getVideoQualitySwitch reads it.
                    mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    mInterface.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
                    mInterface.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
                    getBatteryStatus();
                    // Wheel-PTZ devices show the PTZ panel and screenshot button in place of the
                    // default bottom buttons and warning area. The two branches set the same five
                    // views to opposite visibility.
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
                    getStreamConnectionType();
                    initPlayers();
                    initFeaturesAndStatus();
                    // Live playback is initialised and started only while the 4G data is not used
                    // up. Otherwise the out-of-traffic view is shown and no player is started.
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
                    LogUtil.e(TAG, "阿里--0x02");
                    getAliDeviceProperties(mEntity.mDeviceInfo);
                    break;
                default:
                    break;
            }
        }
    };

    private int getPowerCount = 0;
    /**
     * 是否获取了电量
     **/
    private boolean isPower = false;
    int mPower = 0;

    IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, Object result) {
            if (success) {
                if (result != null) {
                    JSONObject mJsonObject = JSON.parseObject(result.toString());
                    JSONArray batterysInfo = mJsonObject.getJSONObject("data").getJSONArray("BatterysInfo");
                    // The activity check comes after parsing, so a finishing screen returns before
                    // the waiting dialog is dismissed or any view is touched.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    } else {
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                    if (batterysInfo != null) {
                        int power = 0;
                        // The reported level is the largest "V" across all entries; for example
                        // V=3700 and V=3900 give 3900. An empty array leaves it at 0, yet the view
                        // is still shown and isPower is still set.
                        for (int i = 0; i < batterysInfo.size(); i++) {
                            JSONObject batterysInfoJSONObject = (JSONObject) batterysInfo.get(i);

                            int Current = batterysInfoJSONObject.getInteger("C");
                            int Voltage = batterysInfoJSONObject.getInteger("V");
                            int Type = batterysInfoJSONObject.getInteger("Type");

                            if (Voltage > power) {
                                power = Voltage;
                            }
                        }

                        // Marks that a battery reading has been received.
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

    String videoPath = "";

    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Closing the waiting dialog by any means stops the recordRunnable polling loop, so it
            // cannot fire 512 later.
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    // 等待录制内容产生，产生后通知界面
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls once a second until the recording reports content, then dismisses the waiting
            // dialog and sends 512 exactly once. It stops reposting after that, and the dialog's
            // dismiss listener also cancels it.
            if (mAdapter.getCurrentRecordingContentDuration() > 0L) {
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000L);
            }
        }
    };

    boolean lastLiveVolum = true;

    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            // Start and end both re-enable the intercom button and keep mIsInterComing in step
            // with the UI.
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
            // The error time is stored, and the intercom UI is reset, but the button's enabled
            // state is left as it was.
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.language_code_61);
            updateInterComUI(false);
        }

        @Override
        public void onRecorderVolume(int volume) {
        }

        @Override
        public void onTalkReady() {
        }
    };

    String selectMultiple = "1X";
    public long gun2time = 0L;
    private int mItemClickedTimes = 0;
    boolean isPlayBackEnd = false;
    boolean isGetMainHead = false;

    // 本地播放就绪后刷新界面，并在本地模式下截取一次封面
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // The UI work is always moved to the main thread, whichever thread runs this runnable.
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
                    // Outside local mode only the UI refresh runs and no cover snapshot is taken.
                    if (!mEntity.mLocalMode) {
                        return;
                    }
                    // isGetMainHead is set only when the screenshot succeeds, so a failed capture
                    // is retried on the next ready callback and a successful one is never
                    // repeated.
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

    VerticalSeekBar.OnVerticalSeekBarChangeListener seekBarChangeListener = new VerticalSeekBar.OnVerticalSeekBarChangeListener() {
        @Override
        public void actionDown() {
            // Touching the zoom bar cancels the auto-hide so the control stays visible while
            // dragging.
            mLocalHandler.removeCallbacks(zoomHideRunnable);
        }

        @Override
        public void actionUp() {
            // The pending hide is removed before reposting, so only one 4-second hide timer is
            // ever queued.
            mLocalHandler.removeCallbacks(zoomHideRunnable);
            mLocalHandler.postDelayed(zoomHideRunnable, 4000L);
        }

        @Override
        public void changeProgress(float progress) {
        }
    };

    boolean isStartSpeak = false;

    // 云录播放时每秒刷新一次进度条
    Runnable cloudProRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts only while the cloud player is READY. Once any other state is seen the loop
            // ends and has to be posted again. Progress is a percentage: 30 s of 120 s gives 25.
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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Intercom clicks are ignored while the 4G data is used up.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            interComClick();
        }
    };

    private Runnable timeoutRunnable = new Runnable() {


        @Override
        public void run() {
            LogUtil.i(TAG, "abc, 直播超时，停止播放，断开连接");
            // The countdown flag is cleared before the loading widget is reset on timeout.
            mEntity.mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };

    // 33：显示加载进度；44：隐藏加载进度；10、12：开始直播；11：移动网络已连接
    public Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 33:
                    mInterface.mCircleProgress.setVisibility(View.VISIBLE);
                    break;
                case 44:
                    mInterface.mCircleProgress.setVisibility(View.GONE);
                    break;
                case 10:
                case 12:
                    // Both 10 and 12 start live only when it is not already running; the countdown
                    // begins only through the clickLive callback.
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

    private boolean isNoTimeVideo = false;
    private boolean isTimeChangedListener = false;
    private long mNewTimeValue = 0L;
}
