package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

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
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

/**
 * This one activity takes camera callbacks, touch events and the results of both flow-card
 * queries, because it implements CameraListener2, View.OnTouchListener, QueryFlowPkgView and
 * QueryAliCardInfoView.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * This field is final with no initializer, so every constructor must assign it exactly once or
     * the class will not compile. The same rule holds for capturePermissionInt,
     * videoPermissionInt, the four detection constants, changeQualityRunnable and pauseRunnable.
     */
    private final String TAG;


    private String deviceModel; //设备模组
    private String deviceTimeZone;	//本地时区
    private String gmtTimeZone;	//GMT时区

    private boolean isBindDevice;
    private boolean isChangeWindow; //是否切换后台了

    private ScheduledExecutorService scheduledExecutor;
    private PlayLoadingView mPlayerLoadingView;
    private GridLayoutManager mGridLayoutManager;

    private String mDevUID;

    public int audioFormat;

    private long startTimeMillis;
    private String authKey;

    private P2PCommander mP2PCommander;

    private TimeRuleUtil timeRuleUtil;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;


    protected boolean mRecording;

    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectMultiplyPopup selectMultiplyPopup;

    private int playerHeight;
    private int screenType;
    private int curQuality;
    private final int capturePermissionInt;

    private Calendar mCalendar;

    private long mDuration;   //录像长度
    private int mEnentType;

    private String mDate;

    private ThreadTimer mThreadShowRecordTime; // 录像时长计算

    protected boolean sharedDeviceCanPlaybackVideo;

    private boolean isClickPause;

    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    private LoadingDialog loadingDialog;
    private String searchDate;
    private int mSystemUiVisibilityPortrait;
    protected WeakReferenceHandler mLocalHandler;

    private SelectMultiplyLandPopup selectMultiplyLandPopup;


    private boolean lowerPowerDialog;

    private long mCurrentTime; //历史播放当前的录像时间点
    private long mTimeCurrent;   //当前播放时间
    private boolean isLocalMonitor ;  //是否是本地连接了wifi;

    private boolean clickCancelFullScreen;
    private  boolean isTkStopShow ;


    private long endEventLiseTime;
    private long startEventLiseTime;
    EventListMode eventListMode;

    private int mPlaybackState;
    private boolean isPlayBackFast;  //是否是快进或者快退
    /**
     * This list is public and not final, so other classes can read it or replace it. Code that
     * keeps a reference to it may find that the activity now holds a different list.
     */
    public List<PlaybackBean> mPlaybackBeanList; //历史播放的数据列表;

    private PlayerStatus.VideoType mVideoType;

    private long mEndTime;  //录像结束时间

    private int mTmpDefinition;

    private DateFormat dateFormat;

    private boolean isSetgun2time;
    Runnable getEventListDatdRunnable;
    private long addTime;

    private int timeCount;

    /**
     * The layout named activity_gun_ball_sd_playback_new generates this binding class. Renaming
     * that layout file changes the class name.
     */
    private ActivityGunBallSdPlaybackNewBinding binding;

    private boolean isExit;
    private Handler mP2PHandler;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private EventListRecycleAdapter sitesAdapter;
    private final int videoPermissionInt;
    private final int MOVE_DETECTION;
    private final int VOICE_DETECTION;
    private final int HUMAN_DETECTION;
    private final int VEHICLE_DETECTION;
    private boolean mIsInit;
    private ArrayList<RingTypeBean> ringTypeList;
    private int curMultiply;
    private byte[] szTimeZoneString;
    private int isDayLightTime;
    /**
     * These six event lists are public and not final, like mPlaybackBeanList. Any class that can
     * reach the activity can replace them.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public List<AlarmRecordTimeBean> mRetrievalEventList;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    public long gun2time;
    private boolean isTomeout;
    /**
     * These fields have no access modifier, so any class in the gun_ball package can read and
     * write them. That includes status, random, progress, wakeRunnable, times,
     * queryFlowPkgRunnable, timeoutRunnable and netWorkIsTure.
     */
    int status;
    private int retryCount;
    Random random;
    int progress;
    Runnable wakeRunnable;
    public Runnable gunTimeOutRunnable;
    private Runnable mAudioStartOvertime;
    private final Runnable changeQualityRunnable;
    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    boolean netWorkIsTure;
    private final Runnable pauseRunnable;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    private boolean isFirst;
    private boolean isEventListMode;
    private int mEventCheckPos;
    private Runnable endEventListPlay;
}
