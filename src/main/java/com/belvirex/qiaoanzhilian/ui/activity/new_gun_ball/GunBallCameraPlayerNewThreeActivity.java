package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.view.View;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.Cam720SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The activity is its own touch listener and the view for both the flow package query and the card
 * info query, so their callbacks arrive here.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    String TAG = GunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    /******** 权限相关定义参数--仅操作UI--------- */
    protected boolean sharedDeviceCanVoiceIntercom;
    /**
     * Final with no initializer, so every constructor must assign it exactly once. It cannot
     * change afterwards.
     */
    private final int capturePermissionInt;
    /**
     * Same rule as capturePermissionInt: each constructor must assign it once.
     */
    private final int videoPermissionInt;
    protected boolean sharedDeviceCanPlaybackVideo;
    /**
     * Same rule as capturePermissionInt: each constructor must assign it once.
     */
    private final int presetPermissionInt;
    protected boolean sharedDeviceCanCloudControl;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private int curQuality;
    private SteerWheelPop steerWheelPop;
    PresetFunction mPresetFunction;
    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;
    private int mRecordMun;

    private boolean isBindDevice;
    private boolean mSpeaking;

    private boolean isLocalMonitor;
    private int mTmpDefinition;
    protected boolean mRecording;

    private long recordingTime;
    private boolean isOnTouchCall;
    /**
     * Boxed type, so it can be null. Reading it as a boolean while it is null throws
     * NullPointerException.
     */
    private Boolean isTalkSimplex;
    /**
     * A scheduled executor keeps its threads until it is shut down.
     */
    private ScheduledExecutorService scheduledExecutor;
    private int playerHeight;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private boolean mIsInit;
    private boolean isRunSoft;
    private List<NewDeviceInfo> switchNewDeviceInfo;
    private int presetHeight;
    private int aiVolume;
    private int aoVolume;
    private boolean isCardBackShow;
    private boolean showCameraIsGun;
    private int isShowFullScreen;
    private CustomGuideView guideView1;
    private CustomGuideView guideView2;
    private CustomGuideView guideView3;
    private boolean isFenestruleStatus;//是否是小窗口播放状态

    /**
     * SimpleDateFormat is not thread-safe. Uses from timer or executor threads must not overlap
     * with uses on other threads.
     */
    SimpleDateFormat sdf;
    private Calendar mCalendar;
    private String gmtTimeZone;
    private String deviceTimeZone;
    private int isDayLightTime;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;

    private boolean isTomeout;

    private boolean lowerPowerDialog;
    Runnable runnable;
    Runnable tryConnectRunnable;

    int status;
    private int retryCount;
    /**
     * DecimalFormat is not synchronized, so the same one-thread-at-a-time rule applies.
     */
    DecimalFormat decimalFormat;

    ConfirmOrCancelDialog cloudStorageDialog;
    private boolean isChangeWindow;

    MoniterScaleChangeListener moniterScaleChangeListener;
    private PlayLoadingView mPlayerLoadingView;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;

    Random random;
    String capacity;
    private OutOfTrafficView outOfTrafficView;


    SpeakDialog speakDialog;
    FourCameraBean singleFourCameraBean;
    int fourSinglePos;
    private UERefresher mUERefresher;
    private StatusManager mStatusManager;
    private int itemCheckPos;

     int progress;
    private boolean isPullDown;
    private boolean clickCancelFullScreen;
    boolean showOverexposure;
    boolean showOverexposureGun;

    Runnable wakeRunnable;
    boolean isSpeakC9E;
    private int fourAvChannel;
    private String authKey;
    private String mDevUID;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private int mSystemUiVisibilityPortrait;
    private ThreadTimer mThreadShowRecordTime;
    private Cam720SelectQualityPopup selectQualityPopup;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    /**
     * A java.util.Timer runs its own thread until cancel() is called.
     */
    private Timer timer;
    /**
     *  长按语音对讲监听
     */
    private View.OnTouchListener voiceIntercomTouchListener;
    private Runnable mAudioStartOvertime;
    List<PresetPositionBean> presetPositionList;
    /**
     * Final with no initializer, so every constructor must assign it once. The same runnable
     * instance is kept for the activity's lifetime.
     */
    private final Runnable changeQualityRunnable;
    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    public int audioFormat;
    protected WeakReferenceHandler mLocalHandler;
    /**
     * This field is separate from Activity.isDestroyed(). Reading the field never calls that
     * method, and calling the method never reads the field.
     */
    private boolean isDestroyed;
    public long gun2time;
    long lastUpTime;
    public Runnable gun2TimeRunnable;
}
