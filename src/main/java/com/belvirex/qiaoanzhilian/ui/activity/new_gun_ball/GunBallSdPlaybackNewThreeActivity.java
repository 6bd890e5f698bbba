package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Activity for SD-card playback on the gun-ball camera.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallSdPlaybackNewThree";

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private String mDevUID;
    /**
     * java.util.Timer runs its tasks on its own background thread, so scheduled work that touches
     * views has to be handed back to the main thread.
     */
    private Timer timer;
    private boolean isExit;
    private P2PCommander mP2PCommander;
    private byte[] szTimeZoneString;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    private int isShowFullScreen;
    private long mDuration;
    private long mCurrentTime;
    private long startTimeMillis;
    private int mSystemUiVisibilityPortrait;
    private TimeRuleUtil timeRuleUtil;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private EventListRecycleAdapter sitesAdapter;

    private String searchDate;
    private String deviceModel;

    /**
     * DateFormat and SimpleDateFormat instances are not thread-safe, so each of these must be used
     * from one thread at a time.
     */
    private DateFormat dateFormat;
    private long endEventLiseTime;
    private long startEventLiseTime;

    private boolean isTomeout;
    private boolean lowerPowerDialog;
    int status;

    Runnable wakeRunnable;
    boolean netWorkIsTure;

    private String authKey;
    private LoadingDialog loadingDialog;
    private long mEndTime;
    private String deviceTimeZone;
    private String mDate;
    private long addTime;
    private boolean isChangeWindow;
    /**
     * Work scheduled here runs off the main thread and keeps running until the executor is shut
     * down.
     */
    private ScheduledExecutorService scheduledExecutor;
    private Handler mP2PHandler;
    private ThreadTimer mThreadShowRecordTime;

    private String gmtTimeZone;

    private boolean showCameraIsGun;
    private int isDayLightTime;
    private boolean isFenestruleStatus;

    public int audioFormat;
    EventListMode eventListMode;
    private Calendar mCalendar;
    private GridLayoutManager mGridLayoutManager;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;
    private int mRecordMun;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    EventListInfo.VideoContent mVideoContent;
    private OutOfTrafficView outOfTrafficView;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    protected boolean sharedDeviceCanVoiceIntercom;
    /**
     * Declared final with no initializer, so every constructor must assign each of these six
     * fields exactly once. They cannot change after construction.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int MOVE_DETECTION;
    private final int VOICE_DETECTION;
    private final int HUMAN_DETECTION;
    private final int VEHICLE_DETECTION;
    private int mEnentType;
    private int curQuality;
    private boolean isLocalMonitor;
    private int mTmpDefinition;
    protected boolean mRecording;
    private int playerHeight;
    private boolean mIsInit;
    private ArrayList<RingTypeBean> ringTypeList;
    private int curMultiply;
    private int screenType;
    SimpleDateFormat sdf;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    /**
     * These lists are public and mutable, so code outside this activity can replace or change
     * them. Any change here has to allow for that.
     */
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public List<AlarmRecordTimeBean> mRetrievalEventList;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    public long gun2time;
    private int retryCount;
    Random random;
    int progress;
    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    private boolean clickCancelFullScreen;
    private Runnable mAudioStartOvertime;
    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    protected WeakReferenceHandler mLocalHandler;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    public Runnable gun2TimeRunnable;
    private boolean isFirst;
    /**
     * Also a blank final, so it must be set in the constructor and cannot be replaced later.
     * Anything that cancels this runnable by reference always sees the same instance.
     */
    private final Runnable pauseRunnable;
    private boolean isEventListMode;
    Runnable getEventListDatdRunnable;
    private int timeCount;
    private Runnable endEventListPlay;
}
