/*
 * Plays three cloud recordings of one event side by side, keeping them in step by starting all
 * three only after each player reports prepared and marking playback finished only after all three
 * complete. onCreate runs initIntent, initView, initData, initEvent and getPopup in that order:
 * the intent supplies the three URLs, device info and backup data, the views get one shared media
 * controller, and playback starts when all URLs are present. Previous/next requests go through
 * CloudPlayerAdapter, which answers through getCloudUrlSuccess; that stops the old players, clears
 * the prepared flags and plays the new URLs. Collect and download actions go through the backup
 * presenter and DownloadVideoMonitor, whose callbacks flip the bound isCollect and
 * isDownloadEnable flags. Two handlers time UI changes: MyHandler auto-hides the controller and
 * the collection popup, and mNetworkHandler shows or hides the brightness/volume indicator.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.CloudPlayGestureDetector;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.GestureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Serves as the backup presenter's view, the gesture detector's callback, the cloud adapter's
 * callback, the video download callback and a DownloadVideoMonitor finish listener, so most
 * results reach the UI through the overrides further down.
 */
public class GunBallCloudPlayerThreeActivity extends BelvirexBaseActivity implements BackupCsVideoView
        , GestureCallback, CloudPlayCallback, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {


    private String TAG = "GunBallCloudPlayerActivity";
    /**
     * Raw "support_backup" extra; initData treats null, empty or "Y" as supported when deciding
     * whether to show the collect button.
     */
    private String support_backup;
    /**
     * From the "isTimeAlum" extra; bound to the layout and passed along when a download task is
     * added.
     */
    private boolean isTimeAlum;
    /**
     * Built once in getPopup and shown by backupSucess; it is dismissed by its close button, by
     * MyHandler message 4628 after 3000 ms, or before capture, download and collection results
     * show their own UI.
     */
    private PopupWindow collectionSuccessPopup;
    AudioManager audioManager;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private BackupCsData mBackupCsData;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private CloudVideoData.VideoContent videoContent;
    private CloudPlayerAdapter adapter;

    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;

    private AndroidMediaController mMediaController;
    private MyHandler myHandler;
    private View voice_view;

    /**
     * Music stream volume saved when muting, written back when unmuting.
     */
    int currentVolume;
    private GestureDetector gestureDetector;

    /**
     * "cloud_play_type" extra, -1 when absent; only handed to the adapter.
     */
    private int mCloudType;

    /**
     * "activity" extra naming the opening screen; "BackupCloudVideo" turns on the isBackUp
     * binding.
     */
    String activity_str;

    /**
     * 1 means the event is collected; playCloudVideo maps it to isCollect, backupSucess sets it to
     * 1 and cancelCollectionSuccess to 0.
     */
    protected int backupFlag;

    private MessageData mMessageData;

    private ToastLikeDialogNew mDownloadDialog;

    /**
     * Screen height minus 135 dp and, when visible, the navigation bar; isSmallScreen compares it
     * with the height of three stacked players.
     */
    int usableScreenHeight;
    /**
     * Set by playCloudVideo and cleared by stopCloudPlay, so a second stop without a new play does
     * nothing.
     */
    private boolean mCloudPlaying = false;

    /**
     * The three stream URLs; initData and onRestart load them only when all three are non-null,
     * and getCloudUrlSuccess replaces them on previous/next.
     */
    protected String mCloudUrl;
    protected String mGunCloudUrl;
    protected String mGun2CloudUrl;

    boolean isLoadCloudVideo = false;
    /**
     * Each flag is set by its own player's prepared listener; all three must be true before
     * prepareShowVideo starts playback and before isCanScreenChanged allows rotation.
     */
    boolean video1Prepared = false;
    boolean video2Prepared = false;
    boolean video3Prepared = false;

    /**
     * Cleared on every playCloudVideo; each is set by its own player's completion listener, and
     * playCompletion acts only when all three are true.
     */
    boolean playComplete1 = false;
    boolean playComplete2 = false;
    boolean playComplete3 = false;

    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;

    public String mDevUID;
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Height of a single 16:9 player in portrait mode.
     */
    private int playerHeight = 220;
    /**
     * Starts true and is recomputed on each scroll in portrait; its value decides whether the
     * controller's action bar may show.
     */
    boolean scrollViewIsBottom = true;

    private ActivityGunBallCloudPlayerThreeBinding binding;
    /**
     * Given to DownloadVideoMonitor.checkTaskIfDownloading; the Boolean it receives is written
     * straight into the isDownloadEnable binding.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean enable) {
            binding.setIsDownloadEnable(enable);
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before the init methods, since every one of them reads or writes
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_cloud_player_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);

        // The order matters: initIntent fills mDeviceInfo, the URLs and the adapter that initData
        // reads, and initView creates mMediaController before initEvent's scroll listener can use
        // it.
        initIntent();
        initView();
        initData();
        initEvent();
        getPopup();
        // The extra image shows only when the running package name equals PKG_NAME_COWELF.
        binding.cowelfIv.setVisibility(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()) ? View.VISIBLE : View.GONE);
        // If a download of this event is already running, the listener turns the download button
        // off again after initView enabled it.
        checkDownloading();
    }

    /**
     * Builds the event's video id from the device UID and the source event id list, and asks the
     * monitor whether that id is downloading; with no backup data there is no id and nothing is
     * checked.
     */
    private void checkDownloading() {
        if (mBackupCsData == null) {
            return;
        }
        String msgId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        DownloadVideoMonitor.checkTaskIfDownloading(msgId, downloadEnableListener);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // "url" feeds the main player, "gun_url" the second and "gun_url2" the third.
            mCloudUrl = intent.getStringExtra("url");
            mGunCloudUrl = intent.getStringExtra("gun_url");
            mGun2CloudUrl = intent.getStringExtra("gun_url2");
        }
        LogUtil.i(TAG, "mGunCloudUrl = " + mGunCloudUrl + " ,mGun2CloudUrl = " + mGun2CloudUrl);
        // The handler keeps only a weak reference, so delayed hide messages cannot hold the
        // activity, and they are dropped once it is collected.
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mDevUID = mDeviceInfo.getDeviceid();

        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // The adapter receives the whole intent and this activity as callback; its previous/next
        // answers come back through getCloudUrlSuccess, noPreviousFile, noNextFile and
        // showLoadingDialog.
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);

        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        // Without backup data isCollect is left unset here, and download, collect and
        // checkDownloading all do nothing.
        if (mBackupCsData != null) {
            backupFlag = mBackupCsData.getBackup_flag();
            Log.e(TAG, "backupFlag:" + backupFlag);
            if (backupFlag == 1) {
                binding.setIsCollect(true);
            } else {
                binding.setIsCollect(false);
            }
        }
        support_backup = getIntent().getStringExtra("support_backup");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        videoContent = (CloudVideoData.VideoContent) getIntent().getSerializableExtra("VideoContent");
        mMessageData = (MessageData) getIntent().getSerializableExtra("MessageData");
        activity_str = getIntent().getStringExtra("activity");

        // isBackUp is true only when the "activity" extra is exactly "BackupCloudVideo".
        binding.setIsBackUp(activity_str.equals("BackupCloudVideo"));
        binding.setIsTimeAlum(isTimeAlum);
    }

    private void initView() {
        AppUtil.keepScreenOn(this);
        // Deferred with post so the sizes are applied after onCreate returns; until then
        // playerHeight keeps its default of 220.
        binding.titleInclude.post(() -> {
            // 16:9 player height based on screen width
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
            if (BarUtils.isNavBarVisible(this)) {
                // Example: a 2340 px screen at density 3 loses 405 px for 135 dp and 126 px for
                // the navigation bar, leaving 1809.
                usableScreenHeight = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dp2px(this, 135) - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                usableScreenHeight = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dp2px(this, 135);
            }
            LogUtil.i(TAG, "\u9875\u9762\u53ef\u4f7f\u7528\u9ad8\u5ea6 = " + usableScreenHeight);
            // lineIjk1 holds the main player at one height; lineIjk2 holds the other two stacked,
            // so it gets twice that height.
            binding.lineIjk1.getLayoutParams().height = playerHeight;
            binding.lineIjk2.getLayoutParams().height = playerHeight * 2;
            binding.ijkVideoView2.getLayoutParams().height = playerHeight;
            binding.ijkVideoView3.getLayoutParams().height = playerHeight;
        });

        // Both presenters report back to this activity through the interface methods it
        // implements.
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        initIjkVideoView();
        // Each prepared listener records only its own player; prepareShowVideo starts nothing
        // until the third one arrives, so the streams begin together.
        binding.ijkVideoView.setOnPreparedListener(player -> {
            isLoadCloudVideo = false;
            video1Prepared = true;
            prepareShowVideo();
        });
        binding.ijkVideoView2.setOnPreparedListener(player -> {
            isLoadCloudVideo = false;
            video2Prepared = true;
            prepareShowVideo();
        });
        binding.ijkVideoView3.setOnPreparedListener(player -> {
            isLoadCloudVideo = false;
            video3Prepared = true;
            prepareShowVideo();
        });
        // Completion is tracked per player; playCompletion changes the buttons only after the last
        // of the three ends.
        binding.ijkVideoView.setOnCompletionListener(player -> {
            playComplete1 = true;
            playCompletion();
        });
        binding.ijkVideoView2.setOnCompletionListener(player -> {
            playComplete2 = true;
            playCompletion();
        });
        binding.ijkVideoView3.setOnCompletionListener(player -> {
            playComplete3 = true;
            playCompletion();
        });
        // Enabled by default; checkDownloading, which runs after this, may switch it off if a task
        // is already running.
        binding.setIsDownloadEnable(true);
    }

    /**
     * A selected play/pause button stands for the stopped state, so after all three streams end
     * the next tap on it takes the playStart branch of playerOrPauseClick.
     */
    private void playCompletion() {
        if (playComplete1 && playComplete2 && playComplete3) {
            LogUtil.i(TAG, "\u89c6\u9891\u64ad\u653e\u5b8c\u6210");
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
        }
    }

    private void initData() {
        // Title from the device nickname; playback starts here only when all three URLs came with
        // the intent.
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        if (mCloudUrl != null && mGunCloudUrl != null && mGun2CloudUrl != null) {
            playCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl, false);
        }
        LogUtil.i(TAG, "support_backup = " + support_backup + ",selfDevice = " + mDeviceInfo.selfDevice());
        // Collecting is only offered for own devices that support backup
        if ((TextUtils.isEmpty(support_backup) || "Y".equals(support_backup))) {
            if (mDeviceInfo.selfDevice())
                binding.setIsShowCollect(true);
        }
    }

    private void initEvent() {
        // In full screen the back arrow returns to portrait instead of closing the screen.
        binding.returnBack.setOnClickListener(v -> {
            if (binding.getFullScreen()) {
                cancelFullScreen();
            } else {
                finish();
            }
        });

        // Block scrolling while in full screen
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> binding.getFullScreen());

        // On a read failure the toast is shown and the waiting dialog opened by playCloudVideo is
        // closed; success needs no action because the prepared listeners take over.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {

            @Override
            public void playVideoFail() {
                ToastUtil.showShort("\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                NormalDialog.getInstance().dismissWaitingDialog();
            }

            @Override
            public void playVideoSuccess() {
            }
        });

        // View.setOnScrollChangeListener needs API 23, so below that the action bar permission is
        // never updated and scrollViewIsBottom stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.cameraScrollLayout.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // In full screen the scroll view is blocked, so scroll changes are ignored.
                if (binding.getFullScreen()) {
                    return;
                }

                boolean canScroll = scrollViewCanScroll();
                Log.i(TAG, "canScroll = " + canScroll);
                if (!canScroll) {
                    return;
                }

                View view = binding.cameraScrollLayout.getChildAt(0);
                if (view != null) {
                    // Bottom is reached when content height equals viewport height plus scroll
                    // offset; example: content 1400, viewport 1000, scrollY 400 is at the bottom,
                    // scrollY 399 is not.
                    if (view.getMeasuredHeight() == binding.cameraScrollLayout.getHeight() + scrollY) {
                        scrollViewIsBottom = true;
                    } else {
                        scrollViewIsBottom = false;
                    }
                } else {
                    scrollViewIsBottom = false;
                }
                Log.i(TAG, "scrollViewIsBottom1 = " + scrollViewIsBottom);
                // The controller's action bar may show only while the scroll view sits at its
                // bottom.
                mMediaController.setSupportActionBarShow(scrollViewIsBottom);
            });
        }
    }

    /**
     * Whether the scroll view content is taller than the scroll view itself.
     */
    public boolean scrollViewCanScroll() {
        // Returns false when the scroll view has no child.
        ScrollView scrollView = binding.cameraScrollLayout;
        View child = scrollView.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            return scrollView.getHeight() < childHeight;
        }
        return false;
    }

    // Shows the guide once, only on screens too small for all three players
    private void isShowGuide() {
        // The flag is written false before the size test, so the guide is spent on the first
        // prepared play even on a large screen and never appears later.
        if (SharedPrefsManager.getBoolean("showFourGuide2", true)) {
            SharedPrefsManager.putBoolean("showFourGuide2", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: usable 1809 px against 3 * 607 = 1821 px counts as small, so the guide is shown.
     */
    private boolean isSmallScreen() {
        return usableScreenHeight < playerHeight * 3;
    }

    /**
     * Only hides the guide; setFullScreen hides it as well.
     */
    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    /**
     * Starts all three players, then tells the shared controller playback is no longer complete.
     */
    private void playStart() {
        binding.ijkVideoView.start();
        binding.ijkVideoView2.start();
        binding.ijkVideoView3.start();
        mMediaController.setComplete(false);
    }

    /**
     * Pauses all three so they stay in step; the buttons are updated by the callers.
     */
    private void playPause() {
        binding.ijkVideoView.pause();
        binding.ijkVideoView2.pause();
        binding.ijkVideoView3.pause();
    }

    private void initIjkVideoView() {
        // One controller instance is attached to all three players, so its buttons and show/hide
        // state are shared.
        mMediaController = new AndroidMediaController(this, false);
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {
            @Override
            public void onFullScreenClick(View view) {
                // The full-screen button is remembered so setFullScreen and cancelFullScreen can
                // flip its selected state later, including when rotation triggers them.
                viewFull = view;
                if (!binding.getFullScreen()) {
                    setFullScreen();
                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onVoiceClick(View view) {
                voice_view = view;
                // Each tap toggles mute; setSilent applies the new state to the music stream and
                // the button.
                isSilent = !isSilent;
                setSilent(isSilent, view);
            }

            @Override
            public void onResumeOrPauseClick(View view, boolean isSelect) {
            }
        });
        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {
            @Override
            public void onShow() {
                // While the controller is visible, dragging in lineIjk2 is off; once it hides,
                // dragging is allowed only in full screen.
                binding.lineIjk2.setEnableDrag(false);
                binding.setShowMediaController(true);
            }

            @Override
            public void onHide() {
                binding.lineIjk2.setEnableDrag(binding.getFullScreen());
                binding.setShowMediaController(false);
            }
        });
        binding.ijkVideoView.setMediaController(mMediaController);
        binding.ijkVideoView2.setMediaController(mMediaController);
        binding.ijkVideoView3.setMediaController(mMediaController);

        binding.ijkVideoView.setHudView(binding.hudView);
        binding.ijkVideoView2.setHudView(binding.hudView);
        binding.ijkVideoView3.setHudView(binding.hudView);

        binding.ijkVideoView.setOnClickListener(this::onIjkClick);
        binding.ijkVideoView2.setOnClickListener(this::onIjkClick);
        binding.ijkVideoView3.setOnClickListener(this::onIjkClick);
        setGestureDetector();
    }

    private void onIjkClick(View view) {
        // In full screen a tap hides the controller if the title bar is visible, otherwise it
        // restarts the 3000 ms auto-hide timer.
        if (binding.getFullScreen()) {
            if (binding.titleInclude.getVisibility() == View.VISIBLE) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }

        // Runs in both modes after the full-screen branch, so it sees any hide done just above.
        if (mMediaController.isShowing()) {
            mMediaController.hide();
        } else {
            mMediaController.show();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back in full screen returns to portrait instead of leaving the screen.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    View viewFull;

    private void setFullScreen() {
        // The flag is set first because the touch, scroll and click handlers read getFullScreen;
        // the landscape layout itself is applied by showLandPortUI when onConfigurationChanged
        // sees landscape.
        binding.setFullScreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);
        if (viewFull != null) {
            viewFull.setSelected(true);
        }
        // Starts the auto-hide timer rather than showing anything directly.
        showMediaController();
        // The portrait guide is closed so it does not cover the landscape layout.
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    private void cancelFullScreen() {
        binding.setFullScreen(false);
        // Sensor portrait lets the device pick either portrait direction.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        // Dragging is turned off before the portrait layout returns.
        binding.lineIjk2.setEnableDrag(false);
        if (viewFull != null) {
            viewFull.setSelected(false);
        }
        hideMediaController();
        // Posted so the scroll to the bottom happens after the portrait layout has been applied.
        binding.cameraScrollLayout.post(() -> binding.cameraScrollLayout.fullScroll(ScrollView.FOCUS_DOWN));
    }

    public void showMediaController() {
        // Removing first keeps a single pending hide, so each call restarts the full 3000 ms
        // before MyHandler calls hideMediaController.
        myHandler.removeMessages(4627);
        myHandler.sendEmptyMessageDelayed(4627, 3000);
    }

    /**
     * Hides now and cancels any pending auto-hide, so a later timer cannot act on a state that has
     * already changed.
     */
    public void hideMediaController() {
        mMediaController.hide();
        binding.setShowMediaController(false);
        myHandler.removeMessages(4627);
    }

    /**
     * True while this screen has muted the music stream; onDestroy unmutes when it is still true.
     */
    private boolean isSilent = false;

    // Mutes or restores the music stream volume
    private void setSilent(boolean isSilent, View view) {
        voice_view = view;
        AudioManager am;
        am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            if (isSilent) {
                // Example: volume 9 is saved, the stream is set to 0, and unmuting writes 9 back;
                // the button is unselected while muted and selected when sound is on.
                currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(false);
            } else {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);

                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(true);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On finger lift, message 44 is queued 5 ms later to hide the indicator that the gesture
        // callbacks show with message 33.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mNetworkHandler.sendEmptyMessageDelayed(44, 5);
                break;
        }
        // All other handling goes to the gesture detector, which drives setLightness and setAudio
        // through the gesture callback.
        if (gestureDetector != null)
            return gestureDetector.onTouchEvent(event);
        else
            return super.onTouchEvent(event);
    }

    /**
     * Sets up the gesture detector for brightness and volume control.
     */
    public void setGestureDetector() {
        CloudPlayGestureDetector cloudPlayGestureDetector = new CloudPlayGestureDetector();
        cloudPlayGestureDetector.setGestureCallbackGunBall(this);
        gestureDetector = new GestureDetector(cloudPlayGestureDetector);
    }

    /**
     * Adjusts the window brightness, clamped to [0.2, 1].
     *
     * @param rate brightness change on a 0-255 scale
     */
    @Override
    public void setLightness(float rate) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: brightness 0.5 with rate 51 gives 0.5 + 0.2 = 0.7; while the window has no
        // override its value is -1, so a small rate lands below 0.2 and is raised to the floor.
        float f = lp.screenBrightness + (rate / 255.0f);
        lp.screenBrightness = f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.2) {
            lp.screenBrightness = 0.2f;
        }
        // The indicator is shown before its text and progress change; onTouchEvent hides it again
        // on finger lift.
        mNetworkHandler.sendEmptyMessage(33);
        binding.circleProgress.setText(getString(R.string.language_code_2752));
        // The 0 to 1 brightness is shown as a percentage; 0.7 shows 70.
        binding.circleProgress.setProgress((int) (lp.screenBrightness * 100));
        getWindow().setAttributes(lp);
    }

    /**
     * Adjusts the music stream volume.
     *
     * @param rate volume step change
     */
    @Override
    public void setAudio(int rate) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVoice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The rate is added to the current music volume; example: current 5 with rate 2 gives 7.
        int endValue = currentVoice + rate;
        binding.circleProgress.setText(getString(R.string.language_code_2016));
        float step = 6.67f;
        // Example: 7 * 6.67 = 46.69, truncated to 46; 15 gives 100.05, which becomes 100, and
        // anything above is capped at 100.
        int progress = (int) (endValue * step);
        if (progress > 100) {
            binding.circleProgress.setProgress(100);
        } else {
            binding.circleProgress.setProgress(progress);
        }
        mNetworkHandler.sendEmptyMessage(33);
        if (voice_view != null) {
            voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
        }
        // Values outside 0 to the stream maximum still update the indicator but leave the volume
        // unchanged.
        if (endValue >= 0 && endValue <= maxVoice) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, endValue, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    private void hideCircleProgress() {
        binding.circleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        binding.circleProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the collect icon, the completion flags and both play/pause buttons, then opens a
     * waiting dialog that stays until all three players are prepared or loading fails.
     */
    public void playCloudVideo(String url, String gunUrl, String gun2Url, boolean isReplay) {
        if (backupFlag == 1) {
            binding.setIsCollect(true);
        } else {
            binding.setIsCollect(false);
        }
        playComplete1 = false;
        playComplete2 = false;
        playComplete3 = false;
        binding.ivPlayerOrPause.setSelected(false);
        binding.ivPlayerOrPauseLand.setSelected(false);

        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2557), true);
        mCloudPlaying = true;
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        if (url != null) {
            // Only the main URL is probed for encryption, and the answer decides how all three
            // streams are loaded.
            M3U8Utils.getInstance().isUseEncrypt(url, isEncrypt -> {
                LogUtil.i(TAG, "isEncrypt = " + isEncrypt);
                if (isEncrypt) {
                    // Encrypted streams go through M3U8Utils, which is handed all three URLs and
                    // players along with the device info.
                    M3U8Utils.getInstance().createM3U8FileThree(url, binding.ijkVideoView, gunUrl, binding.ijkVideoView2, gun2Url, binding.ijkVideoView3, isReplay, mDeviceInfo, this);
                } else {
                    // runOnUiThread sets the paths on the main thread, running them at once if the
                    // callback is already on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.ijkVideoView.setVideoPath(url);
                            binding.ijkVideoView2.setVideoPath(gunUrl);
                            binding.ijkVideoView3.setVideoPath(gun2Url);
                        }
                    });
                }
            });
        }
    }

    /**
     * Closes the download progress dialog only when one exists and is showing.
     */
    private void hideDownloadToast() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    /**
     * Closes the collection popup only when it is showing.
     */
    private void hideCollectWindow() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    public void captureClick(View view) {
        // Returns without capturing when CommonUiHelper.interruptOverClick returns false.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(
                getString(R.string.language_code_2829),
                getString(R.string.language_code_2416),
                getString(R.string.language_code_2411), 0)) {
            // Each player is captured to its own snapshot path; only the main player's result
            // closes the waiting dialog, opens the saved-to-album popup or reports failure.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
            String path = SnapshotHelper.getSnapshotPath();
            boolean snapSuccess = binding.ijkVideoView.screenShot(path);
            if (snapSuccess) {
                LogUtil.i(TAG, "ijkVideoView \u622a\u56fe\u6210\u529f");
                NormalDialog.getInstance().dismissWaitingDialog();
                // A device that reports 5-megapixel screenshot support takes the first branch;
                // otherwise 3-megapixel support is checked, and anything else is saved as
                // captured.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(GunBallCloudPlayerThreeActivity.this, path);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(GunBallCloudPlayerThreeActivity.this, path);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(path));

                }

                hideDownloadToast();
                hideCollectWindow();
                // The helper is passed back in and the returned one kept, so the next call and
                // hideSaveAlbumDialog work on the same instance.
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.capture_fail));
            }

            // The second and third captures are processed the same way, but a failure on either is
            // silent.
            String path1 = SnapshotHelper.getGunSnapshotPath();
            boolean snapSuccess1 = binding.ijkVideoView2.screenShot(path1);
            if (snapSuccess1) {
                LogUtil.i(TAG, "ijkVideoView2 \u622a\u56fe\u6210\u529f");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(GunBallCloudPlayerThreeActivity.this, path1);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(GunBallCloudPlayerThreeActivity.this, path1);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(path1));

                }
            }
            String path2 = SnapshotHelper.getGun2SnapshotPath();
            boolean snapSuccess2 = binding.ijkVideoView3.screenShot(path2);
            if (snapSuccess2) {
                LogUtil.i(TAG, "ijkVideoView3 \u622a\u56fe\u6210\u529f");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(GunBallCloudPlayerThreeActivity.this, path2);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(GunBallCloudPlayerThreeActivity.this, path2);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(path2));

                }
            }
        }
    }

    private PopupwindowHelper mPopupwindowHelper;

    public void downloadClick(View view) {
        // The collection popup and the album popup are closed so they do not overlap the download
        // dialog.
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (hasWriteExternalStoragePermission(
                getString(R.string.language_code_2829),
                getString(R.string.language_code_2416),
                getString(R.string.language_code_2411), 0)) {
            download();
        }
    }

    private void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.language_code_2864);
            return;
        }
        // Below 300 units of free space a warning replaces the download.
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.language_code_2956));
            return;
        }
        if (mBackupCsData != null) {
            // The button stays off until onSuccess or onFailure sees this event's id; the listener
            // is registered before the task so its result reaches this screen.
            binding.setIsDownloadEnable(false);
            DownloadVideoMonitor.registerFinishListener(this);
            hideDownloadToast();
            // The task receives the backup data and all three URLs; the returned dialog is kept
            // for later status updates.
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(GunBallCloudPlayerThreeActivity.this, mDevUID, mDeviceInfo.getDevicePasswd(), mBackupCsData, mCloudUrl, isTimeAlum, mGunCloudUrl, mGun2CloudUrl);
        }
    }

    @Override
    public void onSuccess(String msgId) {
        // The monitor reports every finished task, so only a result whose id matches this event's
        // video id changes this screen.
        String id = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(id, msgId)) {
            binding.setIsDownloadEnable(true);
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            hideCollectWindow();
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
        }
    }

    @Override
    public void onFailure(String msgId) {
        String id = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(id, msgId)) {
            binding.setIsDownloadEnable(true);
            hideCollectWindow();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            // Same as onSuccess, except the dialog shows the failed state.
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(String msgId) {
        // A removed task rechecks through the shared listener, which writes the current
        // downloading state to the button.
        checkDownloading();
    }

    public void collectClick(View view) {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        // Needs a device id and backup data; an uncollected event is backed up, a collected one is
        // deleted, and the outcome arrives through the backup and cancel callbacks below.
        if (!TextUtils.isEmpty(mDevUID) && mBackupCsData != null) {
            if (!binding.getIsCollect()) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
                backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
            } else {
                backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDevUID);
            }
        }
    }

    public void playPreviousClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Only requests the URL; playback changes when the answer comes back through
        // getCloudUrlSuccess.
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void playerOrPauseClick(View view) {
        // A selected button means stopped, so it starts all three; otherwise it pauses them, and
        // both the portrait and landscape buttons are kept equal.
        boolean selected = binding.ivPlayerOrPause.isSelected();
        LogUtil.i(TAG, "playerOrPause = " + selected);
        if (selected) {
            playStart();
            binding.ivPlayerOrPause.setSelected(false);
            binding.ivPlayerOrPauseLand.setSelected(false);
        } else {
            playPause();
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
        }
    }

    public void playNextClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * Called by every prepared listener; only the call that finds all three flags true acts.
     */
    private void prepareShowVideo() {
        LogUtil.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared =" + video2Prepared);
        if (video1Prepared && video2Prepared && video3Prepared) {
            playStart();
            // In full screen only the third player gets the landscape attachment, as in
            // showLandPortUI; in portrait all three are attached again.
            if (binding.getFullScreen()) {
                binding.ijkVideoView3.setMediaController2(mMediaController);
            } else {
                binding.ijkVideoView.setMediaController(mMediaController);
                binding.ijkVideoView2.setMediaController(mMediaController);
                binding.ijkVideoView3.setMediaController(mMediaController);
            }
            // The waiting dialog closes and the guide is checked 800 ms after playback starts.
            new Handler().postDelayed(() -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                isShowGuide();
            }, 800L);
        }
    }

    protected void stopCloudPlay() {
        LogUtil.i(TAG, "stopCloudPlay()");
        // Does nothing unless playCloudVideo ran since the last stop.
        if (!mCloudPlaying)
            return;

        mCloudPlaying = false;
        mMediaController.hide();

        binding.ijkVideoView.stopPlayback();
        binding.ijkVideoView2.stopPlayback();
        binding.ijkVideoView3.stopPlayback();
    }

    // 33 shows and 44 hides the brightness/volume indicator
    private Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 33:
                    showCircleProgress();
                    break;
                case 44:
                    hideCircleProgress();
                    break;
            }

        }
    };

    /**
     * Delayed hiding of the media controller (4627) and the collection popup (4628).
     */
    private static class MyHandler extends Handler {

        private WeakReference<GunBallCloudPlayerThreeActivity> weakReference;

        public MyHandler(GunBallCloudPlayerThreeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns without acting once the activity has been collected.
            GunBallCloudPlayerThreeActivity activity = weakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                // 4627 comes from showMediaController's timer, 4628 from backupSucess.
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4628:
                    if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                        activity.collectionSuccessPopup.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void downCloudVideoFail() {
    }

    @Override
    public void downCloudVieoNetworkError() {
        // The network error closes the waiting dialog and shows a toast on the main thread.
        runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(getString(R.string.language_code_2833));
        });
    }

    @Override
    public void downCloudVieoSuccess(String message) {
        // Closes the waiting dialog and shows the success toast on the main thread.
        runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the resource configuration; an orientation other than landscape or portrait
        // changes no layout.
        Configuration configuration = this.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
        }
    }

    @Override
    protected void screenChange(boolean isFullScreen, int lineCount) {
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        return video1Prepared && video2Prepared && video3Prepared;
    }

    /**
     * Lays out the three players for landscape or portrait.
     *
     * @param isPortrait true for portrait, false for landscape
     */
    protected void showLandPortUI(boolean isPortrait) {
        if (!isPortrait) {
            // Main player fills the screen, the two others sit side by side in the top right corner
            binding.ijkVideoView3.setMediaController2(mMediaController);
            // Example with mWidth 1080 and mHeight 2340: the main area is 1080 high, single is
            // 360, the corner box is (360 * 16) * 2 / 9 = 1280 wide and 360 high, and its left
            // margin is 2340 - 1280 = 1060.
            binding.lineIjk1.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
            lineParams.removeRule(RelativeLayout.BELOW);
            lineParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lineParams.height = ComponentManager.mWidth;
            binding.lineIjk2.setLayoutParams(lineParams);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            int single = ComponentManager.mWidth / 3;
            params1.width = (single * 16) * 2 / 9;
            params1.height = single;
            params1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // All alignment rules are removed first, so the left margin alone places the box
            // against the right edge.
            params1.setMargins(ComponentManager.mHeight - params1.width, 0, 0, 0);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.ijkVideoView2.getLayoutParams();
            // The two corner players split the box, 640 by 360 each in the example, one aligned
            // left and one right.
            params2.width = params1.width / 2;
            params2.height = params1.height;
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.ijkVideoView2.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.ijkVideoView3.getLayoutParams();
            params3.width = params1.width / 2;
            params3.height = params1.height;
            // The portrait rule placing the third player below the second is removed so both sit
            // on one row.
            params3.removeRule(RelativeLayout.BELOW);
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.ijkVideoView3.setLayoutParams(params3);
        } else {
            // Players stacked vertically
            binding.ijkVideoView3.setMediaController(mMediaController);
            binding.lineIjk1.getLayoutParams().height = playerHeight;
            // Restores the portrait sizes from playerHeight and the rules removed for landscape:
            // lineIjk2 below lineIjk1, and the third player below the second.
            binding.lineIjk2.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
            lineParams.addRule(RelativeLayout.BELOW, R.id.line_ijk1);
            lineParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lineParams.height = playerHeight * 2;
            binding.lineIjk2.setLayoutParams(lineParams);

            RelativeLayout.LayoutParams lreParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            lreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lreParams.height = playerHeight * 2;
            // Clears the landscape left margin so the container starts at the left edge again.
            lreParams.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams viParams = (RelativeLayout.LayoutParams) binding.ijkVideoView2.getLayoutParams();
            viParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viParams.height = playerHeight;
            viParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.ijkVideoView2.setLayoutParams(viParams);


            RelativeLayout.LayoutParams viParams3 = (RelativeLayout.LayoutParams) binding.ijkVideoView3.getLayoutParams();
            viParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viParams3.height = playerHeight;
            viParams3.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            viParams3.addRule(RelativeLayout.BELOW, R.id.ijkVideoView2);
            binding.ijkVideoView3.setLayoutParams(viParams3);
        }
    }

    private void getPopup() {
        // Inflated once; the view link opens the backup video list for this device, and the close
        // icon dismisses the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent i = new Intent(GunBallCloudPlayerThreeActivity.this, BackupCloudVideoListActivity.class);
            i.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(i);
        });
        view.findViewById(R.id.img_close).setOnClickListener(v -> collectionSuccessPopup.dismiss());

    }

    @Override
    public void backupSucess() {
        // Marks the event collected, closes the other popups and shows the success popup 200 px
        // above the bottom, with a 3000 ms auto-close.
        backupFlag = 1;
        binding.setIsCollect(true);
        NormalDialog.getInstance().dismissWaitingDialog();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        // When the popup is already showing, no second auto-close is scheduled.
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM,
                    0,
                    200);
            myHandler.sendEmptyMessageDelayed(4628, 3000);
        }
    }

    @Override
    public void backupError(String errorMsg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 leads to tokenErrorToLogin; four E_008 codes each have their own message; any
        // other code is appended to a generic error text.
        if ("E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorMsg)) {
            ToastUtil.showShort(getString(R.string.language_code_1601));
        } else if ("E_008_032".equals(errorMsg)) {
            ToastUtil.showShort(getString(R.string.language_code_1602));
        } else if ("E_008_033".equals(errorMsg)) {
            ToastUtil.showShort(getString(R.string.language_code_892));
        } else if ("E_008_034".equals(errorMsg)) {
            ToastUtil.showShort(getString(R.string.language_code_891));
        } else {
            ToastUtil.showShort(getString(R.string.language_code_2834) + errorMsg);
        }
    }

    @Override
    public void backupFail() {
        // Closes the waiting dialog and shows the failure toast.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.language_code_2833));
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults) {
        // Closes the other popups, shows the cancelled toast and marks the event as not collected.
        hideDownloadToast();
        hideCollectWindow();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.language_code_3117));
        backupFlag = 0;
        binding.setIsCollect(false);
    }

    @Override
    public void cancelCollectionError(String errorMsg) {
    }

    @Override
    public void cancelCollectionFail() {
    }

    @Override
    public void noPreviousFile() {
        // Toast when the adapter finds no earlier recording.
        ToastUtil.showShort(R.string.language_code_2674);
    }

    @Override
    public void noNextFile() {
        // Toast when the adapter finds no later recording.
        ToastUtil.showShort(R.string.language_code_2675);
    }

    @Override
    public void showLoadingDialog() {
        // The same waiting dialog as collecting, opened while the adapter loads a neighbouring
        // recording.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String gunCloudUrl, String gun2CloudUrl) {
        mCloudUrl = cloudUrl;
        mGunCloudUrl = gunCloudUrl;
        mGun2CloudUrl = gun2CloudUrl;
        mBackupCsData = backupCsData;
        // backupCsData must not be null here because its flag is read directly.
        backupFlag = backupCsData.getBackup_flag();

        // Playback is stopped and the flags cleared before the new URLs load, so prepareShowVideo
        // waits for all three new players to prepare.
        stopCloudPlay();
        video1Prepared = false;
        video2Prepared = false;
        video3Prepared = false;
        playCloudVideo(cloudUrl, mGunCloudUrl, mGun2CloudUrl, false);
        // The download button now follows the new event's task state.
        checkDownloading();
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String gunCloudUrl) {
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, CloudVideoInfoData data) {
    }

    @Override
    public void getCloudUrlFail(String errorMsg) {
        // Closes the waiting dialog and shows the adapter's error text as is.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(errorMsg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the main player kept its state, the flags are set again and the toggle runs; after
        // onStop left the button selected, that toggle resumes all three.
        if (binding.ijkVideoView.isInPlaybackState()) {
            video1Prepared = true;
            video2Prepared = true;
            video3Prepared = true;
            playerOrPauseClick(null);
        } else {
            if (mCloudUrl != null && mGunCloudUrl != null && mGun2CloudUrl != null) {
                // Otherwise the streams are reloaded with isReplay set to true.
                playCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl, true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the prepared flags blocks rotation through isCanScreenChanged. prepareShowVideo
        // then waits for all three players to prepare again before starting, unless onRestart
        // finds the players still in playback state and sets the flags again.
        video1Prepared = false;
        video2Prepared = false;
        video3Prepared = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses only when the main player can pause, and marks both buttons selected so
        // onRestart's toggle resumes.
        if (binding.ijkVideoView.canPause()) {
            playPause();
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The finish listener is removed and pending handler messages cleared, so no monitor
        // result or auto-hide reaches this activity after it is destroyed.
        DownloadVideoMonitor.unRegisterFinishListener(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        stopCloudPlay();
        // A mute set the device's music stream to 0, so it is lifted when the player goes.
        if (isSilent) {
            setSilent(false, voice_view);
        }
    }
}
