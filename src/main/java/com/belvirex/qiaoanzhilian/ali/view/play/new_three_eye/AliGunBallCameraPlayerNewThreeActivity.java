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

/**
 * Player screen of the gun/ball camera, covering playback, presets, volume,
 * talk and snapshot handling.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private Activity mActivity;

    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one of them.
     */
    public static boolean isShowSdPlayback;
    public PlayLoadingView mPlayerLoadingView;
    public PrivacyHideView privacyHideView;
    public OutOfTrafficView outOfTrafficView ;
    public AudioManager audioManager;
    protected StatusManager mStatusManager;
    private PlayerEntity mEntity;

    private int DeviceTimeZoneChangeCount;
    private String currentUid;
    private int currentVolume;
    private int aiVolume;
    private int aoVolume;

    private ThreadTimer mThreadShowRecordTime;

    WhistlingNoiseDialog whistlingNoiseDialog;
    SpeakDialog speakDialog;
    ToastLikeWindow toastLikeWindow;

    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";

    private boolean isPLaying;

    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private PtzCalibrateHelper mPtzCalibrateHelper;

    /**
     * Final and without an initializer, so every constructor must assign each of these three
     * exactly once, or the class does not compile.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;

    private int itemCount;
    private int playerHeight;

    private PlayerAdapterNew mAdapter;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private Intent newIntent;

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    /**
     * The executor's threads keep running until it is shut down, even after the activity is
     * finished.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * A boxed Boolean that starts as null; unboxing it to a plain boolean before it is assigned
     * throws a NullPointerException.
     */
    private Boolean isTalkSimplex;
    private int presetHeight;

    MyAdapter myAdapter;
    SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private PresetPositionViewPop positionViewPop;

    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;

    private boolean isPullDown;
    List<NewDeviceInfo> switchNewDeviceInfo;
    boolean isSwitchingChannel;

    public int isShowFullScreen;
    public boolean clickCancelFullScreen;

    private boolean showCameraIsGun;

    /**
     * Runnables posted here run later on the handler's looper; remove pending ones before the
     * activity is destroyed so none of them touch a finished screen.
     */
    private Handler handler;
    Runnable gunSnaoshortRunnable;
    Runnable gun2SnaoshortRunnable;

    public String videoPath;
    public String gunBallVideoPath;
    PresetDialog addPresetDialog;
    PresetDialog modifyPresetNameDialog;
    DialogInterface.OnDismissListener dismissListener;
    Runnable recordRunnable;

    long lastInterComStartErrorTime;
    long lastUpTime;

    private ILVLiveIntercomListener ilvLiveIntercomListener;
    boolean isStartSpeak;
    private View.OnTouchListener voiceIntercomTouchListener;

    public long gun2time;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe; use it from one thread only.
     */
    SimpleDateFormat sdf;
    public Runnable gun2TimeRunnable;

    /**
     * java.util.Timer runs its tasks on its own background thread, not the UI thread, so view
     * updates from those tasks have to be posted back to the main thread.
     */
    private Timer timer;

    boolean isPlayBackEnd;
    boolean isGetMainHead;
    Runnable localReadyRunnable;
    /**
     * DecimalFormat is not thread-safe either; keep its use on one thread.
     */
    DecimalFormat decimalFormat;

    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    MoniterScaleChangeListener moniterScaleChangeListener4;

    private Runnable timeoutRunnable;
    private boolean FIRST_PTZ_CONTROL_TOP;

    protected WeakReferenceHandler mLocalHandler;
    boolean isQueryRecordList;
    ChannelManager.IMobileMsgListener iMobileMsgListener;

    private int times;

    private Runnable queryFlowPkgRunnable;
    public boolean isFullScreen;
    PresetPositionViewPop.onClickListener presetClickListener;
    Runnable stopRemoveRunnable;
    private boolean  isFenestruleStatus;

}
