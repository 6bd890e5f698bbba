package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Playback screen that also serves as its own CameraListener2, so camera callbacks arrive on this
 * instance.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2 {
    /**
     * Blank final: every constructor must assign it exactly once, and it cannot change afterwards.
     */
    private final String TAG;
    private LoadingDialog loadingDialog;

    protected StatusManager mStatusManager;

    public Handler mP2PHandler;
    private boolean isExit;

    private ActivityS3CardPlaybackBinding binding;

    private SelectQualityPopup selectQualityPopup;

    private SelectMultiplyPopup selectMultiplyPopup;

    protected boolean sharedDeviceCanCloudControl;   //是否有权限控制设备
    protected boolean sharedDeviceCanPlaybackVideo;
    private SelectQualityPopup1 selectQualityPopup1;
    public String mDevUID;
    private DatePickerBottomPopup datePickerBottomPopup;
    protected boolean sharedDeviceCanVoiceIntercom;

    private boolean isSupport4k;

    protected UERefresher mUERefresher;



    /**
     * Blank finals like the other upper-case fields: each is set once during construction and
     * never reassigned.
     */
    private final int MOVE_DETECTION;
    private final int VOICE_DETECTION;
    private final int HUMAN_DETECTION;
    private final int PET_DETECTION;
    private final int CRY_DETECTION;
    private int mEnentType;
    EventListMode eventListMode;

    public int mSelectedChannel;
    private int curQuality;
    private int saveQuality;

    private String tmpOldPassword;
    public int audioFormat;

    private PlayNextVideoHelper mPlayNextVideoHelper;
    SpeakDialog speakDialog;
    protected PlayLoadingView mPlayerLoadingView;
    protected WeakReferenceHandler mLocalHandler;
    private String deviceTimeZone;
    private String gmtTimeZone;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    public boolean mSpeaking;
    private GridLayoutManager mGridLayoutManager;
    private String searchDate;


    public boolean mP2PConnecting;




    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;//true：sd卡不能识别

    private boolean isOnTouchCall;

    /**
     * Boxed Boolean, so it starts as null; unboxing it before it is assigned throws
     * NullPointerException.
     */
    private Boolean isTalkSimplex;//是否是对讲模式

    private boolean isFullScreen;//是否全屏

    private int playerHeight;


    private boolean mIsInit;

    private int l2DeviceOnline;
    /**
     * Blank finals for the three L2 modes; each constructor must set them before any use.
     */
    private final int L2_LIVE_PREVIEW; // Live Preview mode
    private final int L2_POWER_SAVING_MODE; // Power saving mode
    private final int L2_ULTRA_POWER_SAVING_MODE; // Ultra power saving mode


    protected File mImgFile;
    protected String mCloudUrl;

    protected ThreadTimer mThreadShowRecordTime;
    private long mDuration;
    private String mDate;
    private Calendar mCalendar;
    private long mEndTime;
    private long mCurrentTime;
    private long addTime;

    private int mPosition;
    private ArrayList<RingTypeBean> ringTypeList;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;
    private byte[] szTimeZoneString;
    private DateFormat dateFormat;
    public boolean mVolumeOn;
    private String authKey;
    private int isDayLightTime;
    private P2PCommander mP2PCommander;
    long lastUpTime;
    private boolean hasSendDeclineQuality;
    private EventListRecycleAdapter sitesAdapter;
    private boolean isFirst;
    private boolean isEventListMode;
    public int mTmpDefinition;
    private int mEventCheckPos;
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList;
    private int timeCount;
    private boolean isSetgun2time;
    private long startTimeMillis;
    private boolean firstHandler;
    private int declineLevel;
    public long gun2time;
    private boolean hasDropAndRetry;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private TimeRuleUtil timeRuleUtil;
    private int screenType;
    private int jooanipcQuality;
    boolean netWorkIsTure;

    protected Bitmap mPlayerBgBitmap;
    public String mItemBgPath; // 封面路径
    public String mSnapshotPath; // 截图路径

    public List<PlaybackBean> mPlaybackBeanList;
    /**
     * Blank final, fixed once the object is constructed.
     */
    private final int DEFAULT_PLAYBACK_CHANNEL;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public List<AlarmRecordTimeBean> mRetrievalEventList;
    private boolean isTkStopShow;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private boolean isNoTimeVideo;
    private boolean isPlayBackFast;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private boolean lowerPowerDialog;
    boolean isSpeakC9E;

    Runnable runnable;
    Random random;
    int progress;
    Runnable wakeRunnable;
    private Runnable mAudioStartOvertime;
    Runnable timeoutRunnable;
    int endFlag;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    /**
     * Final, so this Runnable keeps the same identity for the activity's lifetime;
     * Handler.removeCallbacks matches by identity.
     */
    private final Runnable pauseRunnable;
    Runnable getEventListDatdRunnable;
    private Runnable endEventListPlay;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;


    /**
     * Final for the same reason: the reference cannot be swapped after construction.
     */
    private final Runnable changeQualityRunnable;
    public boolean isLocalMonitor;
    private boolean needSendDeclineBps;
    private View.OnTouchListener voiceIntercomTouchListener;
}
