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

/**
 * Player screen for SD card playback of a gun-ball camera.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback,
        AliLocalPlayCallBack, PresetPositionCallBack {

    private String TAG = "AliGunBallSdCameraPlayerNewThreeActivity";
    private Activity mActivity;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private PlayerEntity mEntity;
    private PlayerAdapterNew mAdapter;
    private String mDate;
    private int screenType;

    protected StatusManager mStatusManager;

    private SelectMultiplyPopup selectMultiplyPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Starts false, like mIsSDCardNotDetected, so until one of them is set the card counts as
     * neither ready nor missing.
     */
    boolean mIsSDCardReady = false;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Equals 15 × 60 × 1000 = 900,000; in milliseconds that is fifteen minutes. Being a static
     * final compile-time constant, its value is copied into any class that reads it, so those
     * classes must be recompiled after a change.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    /**
     * Both permission values are final with no initializer, so every constructor must assign each
     * of them exactly once.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private boolean mIsSDCardNotDetected = false;
    private boolean isPLaying;
    private int isDayLightTime;
    private String gmtTimeZone;
    private int currentVolume;
    private LoadingDialog loadingDialog;
    private int playerHeight;
    private int mPlaybackState;
    private ThreadTimer mThreadShowRecordTime;
    private Calendar mCalendar;
    private List<NewTimeRuleView.TimePart> timePartlist;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private ArrayList<RingTypeBean> ringTypeList;
    private int curMultiply;
    private int mEnentType;
    /**
     * These three are instance fields, not constants, and hold 0 until assigned, so comparisons
     * against them only mean something after they are set.
     */
    int MOVE_DETECTION;
    int VOICE_DETECTION;
    int HUMAN_DETECTION;
    ToastLikeWindow toastLikeWindow;
    private long mSelectTimeValue;

    boolean isSwitchingChannel;

    /**
     * Static, so one value is shared by every instance of this screen and outlives any single
     * activity until the process ends.
     */
    public static boolean isShowSdPlayback = false;
    public int isShowFullScreen;

    public OutOfTrafficView outOfTrafficView;

    public PrivacyHideView privacyHideView;

    public AudioManager audioManager;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private boolean showCameraIsGun;
    private String searchDate;

    private Timer timer;

    public PlayLoadingView mPlayerLoadingView;


    public boolean clickCancelFullScreen;

    private Handler handler;

    private boolean needShowMultiply;
    private TimeRuleUtil timeRuleUtil;
    Runnable gunSnaoshortRunnable;
    Runnable gun2SnaoshortRunnable;
    public String videoPath;
    public String gunBallVideoPath;
    DialogInterface.OnDismissListener dismissListener;
    Runnable recordRunnable;
    public long gun2time;
    SimpleDateFormat sdf;
    public Runnable gun2TimeRunnable;
    boolean isPlayBackEnd;
    boolean isGetMainHead;
    Runnable localReadyRunnable;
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
    private int DeviceTimeZoneChangeCount;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    public boolean isFullScreen;
    Runnable stopRemoveRunnable;
    private boolean isFenestruleStatus;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;
}
