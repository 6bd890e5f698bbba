/*
 * Plays one cloud-stored recording in an IJK video view and adds playback controls, snapshots,
 * downloads and favoriting around it. onCreate reads the intent extras, wires the listeners, shows
 * a waiting dialog and starts playCloudVideo, which asks M3U8Utils whether the stream is encrypted
 * before the path reaches the view. A weakly referenced MyHandler runs a one-second progress loop,
 * auto-hides the controller and dismisses the favorite popup, while mNetworkHandler shows and
 * hides the volume/brightness indicator. Previous/next requests go through CloudPlayerAdapter,
 * which calls back into getCloudUrlSuccess to stop and restart playback; downloads go through
 * DownloadVideoMonitor, whose callbacks re-enable the download buttons.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.GestureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 云存视频回放页面
 */
public class SimpleCloudPlayerActivity extends BelvirexBaseActivity implements BackupCsVideoView, CloudPlayCallback,
        GestureCallback, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {

    private static final String TAG = "SimpleCloudPlayer";
    /**
     * Message code for the progress loop. Each handled message refreshes the position label and
     * seek bar, then re-posts itself one second later, so the loop runs until
     * removeMessages(PROGRESS_BAR) in onPause or the completion listener, or
     * removeCallbacksAndMessages in onDestroy.
     */
    private static final int PROGRESS_BAR = 0x1212;
    private ActivitySimpleCloudPlayerBinding binding;
    /**
     * Read from the "DEVICE_INFO" extra in initData; supplies the nickname for the titles, the uid
     * for video ids, the self-device check for the favorite buttons, the snapshot resolution rules
     * and the password for downloads.
     */
    public NewDeviceInfo mDeviceInfo = null;
    private AndroidMediaController mMediaController;
    /**
     * Tracks the orientation this page last requested through the full-screen buttons and back
     * press; onConfigurationChanged only updates the UI and leaves this flag alone.
     */
    private boolean isCloudPlayFullScreen = false;
    private FrameLayout cloudSurfaceView;
    private int cloudScreenWidth;
    private int cloudScreenHeight;
    private int initCloudVideoHeight;
    private MyHandler myHandler;
    AudioManager audioManager;
    /**
     * Starts as the "url" extra and is replaced by getCloudUrlSuccess when the user moves to
     * another video; the same value is handed to the download task.
     */
    protected String mCloudUrl;
    /**
     * 视频时长
     */
    private String mCloudVideoTime;
    /**
     * Device id used by the backup presenter; favorite() does nothing while it is empty.
     */
    public String mDevUID;
    /**
     * Dialog returned by DownloadVideoMonitor.addDownloadTask; dismissed before a new download, a
     * favorite toggle or a snapshot popup, and updated to success or failure by
     * onSuccess/onFailure.
     */
    private ToastLikeDialogNew mDownloadDialog;
    /**
     * Mute toggle state; while true, playCloudVideo skips restoring the saved volume and onDestroy
     * unmutes before leaving.
     */
    private boolean isSilent = false;
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    /**
     * True between ACTION_DOWN and ACTION_UP/ACTION_CANCEL on the seek bar. While it is set, the
     * progress loop and the completion listener leave the bar's progress alone, so the thumb stays
     * under the user's finger.
     */
    private boolean seekBarDraging = false;
    /**
     * Set only by the prepared listener; gates tap-to-toggle on the video and the automatic
     * restart in onResume.
     */
    private boolean videoPrepared = false;
    private boolean isTimeAlum;

    @Override
    protected int getLayoutId() {
        // The content view is set in onCreate through DataBindingUtil instead of from this id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, which already writes the favorite state and the
        // previous/next button visibility into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_cloud_player);
        // initData comes before initView and playCloudVideo because both read mDeviceInfo,
        // mCloudUrl and myHandler that it creates.
        initData();
        initView();
        initEvent();
        // The waiting dialog stays up until the prepared or completion listener, playVideoFail or
        // getCloudUrlFail dismisses it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2557), true);
        playCloudVideo(mCloudUrl, false, false);
        // The favorite-success popup has to be built here, before backupSucess can call isShowing
        // on it.
        getPopup();
        checkDownloading();
    }

    private void checkDownloading() {
        // Asks DownloadVideoMonitor whether the current video, identified by device uid plus the
        // event ids of mBackupCsData, is already downloading; the answer arrives in
        // downloadEnableListener, which enables or disables the download buttons. Runs on create,
        // after switching videos and whenever a task is removed.
        DownloadVideoMonitor.checkTaskIfDownloading(
                EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()),
                downloadEnableListener);
    }

    private void initView() {
        // A selected voice icon means sound is on; setSilent flips it.
        binding.ivVoice.setSelected(true);
        // The seek bar stays disabled until playCloudVideo enables it.
        binding.sbTime.setEnabled(false);
        binding.returnBack.setOnClickListener(v -> finish());
        binding.titleTv.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // The package-name label is shown only when the app's package equals
        // PlatformConstant.PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
    }

    /**
     * Built in initData from the cloud play type and the launching intent; serves previous/next
     * requests and reports back through the CloudPlayCallback methods such as getCloudUrlSuccess,
     * noPreviousFile and noNextFile.
     */
    private CloudPlayerAdapter adapter;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private int mCloudType;
    private BackupCsData mBackupCsData;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    /**
     * 1 means the clip is already favorited; copied into the binding's isFavorite in initData and
     * on every playCloudVideo.
     */
    private int backupFlag;
    /**
     * From the "support_backup" extra; onResume treats a missing/empty value or "Y" as allowing
     * the favorite buttons.
     */
    private String support_backup;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCloudUrl = intent.getStringExtra("url");
        }
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mCloudVideoTime = getIntent().getStringExtra("cloudVideoTime");
        LogUtil.e(TAG, "mCloudVideoTime:" + mCloudVideoTime);
        mDevUID = mDeviceInfo.getDeviceid();
        // Falls back to -1 when the launcher did not pass "cloud_play_type".
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        // The favorite state is only written when a BackupCsData extra was passed.
        if (mBackupCsData != null) {
            backupFlag = mBackupCsData.getBackup_flag();
            LogUtil.e(TAG, "backupFlag:" + backupFlag);
            if (backupFlag == 1) {
                binding.setIsFavorite(true);
            } else {
                binding.setIsFavorite(false);
            }
        }
        support_backup = getIntent().getStringExtra("support_backup");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        String activityName = getIntent().getStringExtra("activity");
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        // Launched from the backup list, previous/next buttons appear in both orientations; from
        // the time album they are hidden; any other source keeps the layout's own visibility.
        if (activityName.equals("BackupCloudVideo")) {
            binding.ivCloudPlayPrevious.setVisibility(View.VISIBLE);
            binding.ivCloudPlayPreviousLand.setVisibility(View.VISIBLE);
            binding.ivCloudPlayNext.setVisibility(View.VISIBLE);
            binding.ivCloudPlayNextLand.setVisibility(View.VISIBLE);
        } else if (isTimeAlum) {
            binding.ivCloudPlayPrevious.setVisibility(View.GONE);
            binding.ivCloudPlayPreviousLand.setVisibility(View.GONE);
            binding.ivCloudPlayNext.setVisibility(View.GONE);
            binding.ivCloudPlayNextLand.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Only used to clear its completion flag when the portrait play button resumes playback.
        mMediaController = new AndroidMediaController(this, false);
        //拖动条点击播放
        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns false so the seek bar still handles the touch itself; it
                // only records whether a drag is in progress.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //当用户触摸进度条时
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //当用户离开进度条时
                    seekBarDraging = false;
                }
                return false;
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Progress is in milliseconds, because getVideoTime sets the bar's max to the duration
            // in ms and the loop writes getCurrentPosition, so it can be passed to seekTo
            // directly. Both play buttons switch to the playing state, and if playback had stopped
            // (for example after completion) it is restarted along with the progress loop.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v("DoorbellCloudPlayBack", "onStopTrackingTouch:" + seekBar.getProgress());
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.ivPlayerOrPause.setSelected(false);
                binding.ivPlayerOrPauseLand.setSelected(false);
                if (!binding.cloudIjkVideoView.isPlaying()) {
                    binding.cloudIjkVideoView.start();
                    myHandler.sendEmptyMessage(PROGRESS_BAR);
                }
            }
        });
        // Leaving full screen goes back to sensor portrait; the flag is cleared first so the
        // toggle and back press agree.
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isCloudPlayFullScreen) {
                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(this);
            } else {
                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(this);
            }
        });
        binding.ivVoice.setOnClickListener(v -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });
        // Taps before the first prepare are ignored; afterwards each tap toggles the controller,
        // and showing it re-arms the two-second auto-hide.
        binding.cloudIjkVideoView.setOnClickListener(v -> {
            if (!videoPrepared) {
                return;
            }
            if (binding.linController.getVisibility() == View.VISIBLE) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
        binding.ivCloudPlayPrevious.setOnClickListener(v -> {
            // Repeated taps are dropped when CommonUiHelper.interruptOverClick() returns false;
            // otherwise the adapter fetches the previous clip and answers through
            // getCloudUrlSuccess or noPreviousFile.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
        });
        binding.ivPlayerOrPause.setOnClickListener(v -> {
            // A selected button means paused. Resuming restarts the view, zeroes the bar and posts
            // the progress loop through resetPlayState, which immediately writes the real
            // position; the landscape twin is kept in the same state.
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
                resetPlayState();
                binding.ivPlayerOrPauseLand.setSelected(false);
                if (mMediaController != null) {
                    mMediaController.setComplete(false);
                }
            } else {
                binding.cloudIjkVideoView.pause();
                binding.ivPlayerOrPauseLand.setSelected(true);
            }
            // The selection is flipped after acting on the old state, so it now reflects paused
            // (selected) or playing.
            v.setSelected(!v.isSelected());

        });
        binding.ivCloudPlayNext.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
        });
        binding.rlPortDownload.setOnClickListener(v -> {
            // The favorite popup is closed first so it does not overlap the download dialog.
            if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
                collectionSuccessPopup.dismiss();
            }
            downloadBtnClick();
        });
        binding.rlShotscreen.setOnClickListener(v -> snapshotBtnClick());
        binding.rlFavorite.setOnClickListener(v -> {
            // Conversely, favoriting closes any open download dialog before calling the presenter.
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            favorite();
        });

        binding.ivLandScreenshot.setOnClickListener(v -> snapshotBtnClick());
        binding.ivLandDownload.setOnClickListener(v -> {
            if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
                collectionSuccessPopup.dismiss();
            }
            downloadBtnClick();
        });

        binding.ivLandFavorite.setOnClickListener(v -> {
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            favorite();
        });
        binding.ivCloudPlayPreviousLand.setOnClickListener(v -> adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId()));
        // Landscape play/pause mirrors the portrait handler and syncs the portrait button.
        binding.ivPlayerOrPauseLand.setOnClickListener(v -> {
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
                resetPlayState();
                binding.ivPlayerOrPause.setSelected(false);
            } else {
                binding.cloudIjkVideoView.pause();
                binding.ivPlayerOrPause.setSelected(true);
            }
            v.setSelected(!v.isSelected());

        });
        binding.ivCloudPlayNextLand.setOnClickListener(v -> adapter.getNextCloudVideoUrl(mDeviceInfo.getUId()));
        // When M3U8Utils cannot read the encrypted playlist, the user gets a toast and the waiting
        // dialog is released so the page is not left blocked.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoFail() {
                ToastUtil.showShort("文件读取失败，请稍后再试！");
                NormalDialog.getInstance().dismissWaitingDialog();
            }

            @Override
            public void playVideoSuccess() {
            }
        });

    }

    private PopupwindowHelper mPopupwindowHelper;

    /**
     * Message 0x1213 hides the controller; removing any pending one before posting restarts the
     * two-second countdown on each show.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        myHandler.removeMessages(0x1213);
        myHandler.sendEmptyMessageDelayed(0x1213, 2000);
    }

    /**
     * Cancelling the pending hide keeps a later show from being cut short by an old timer.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        myHandler.removeMessages(0x1213);
    }

    /**
     * Other popups are closed first; download() runs only if the storage permission check passes
     * immediately.
     */
    private void downloadBtnClick() {
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            download();
        }
    }

    @Override
    protected void screenChange(boolean isLand, int degree) {
        LogUtil.i(TAG, "横竖屏变化：" + isLand);
        if (isLand) {
            binding.ivCloseFullScreen.performClick();
        } else {
            if (!isCloudPlayFullScreen) binding.ivFullScreen.performClick();
        }
    }

    private void hideDownloadToast() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    private void hideCollectionSuccessPopup() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * Takes a frame from the video view into the path SnapshotHelper provides. On success the
     * image is post-processed by the device's resolution support, 5 MP checked before 3 MP,
     * otherwise saved as captured; other popups are closed and the save-to-album popup is kept in
     * mPopupwindowHelper so later actions can hide it. On failure only an error toast is shown.
     */
    private void snapshotBtnClick() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
            new SnapshotHelper();
            String path = SnapshotHelper.getSnapshotPath();
            boolean isOk = binding.cloudIjkVideoView.screenShot(path);
            if (isOk) {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, path);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, path);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(path));
                }
                hideDownloadToast();
                hideCollectionSuccessPopup();
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.language_code_273));
            }
        }
    }

    /**
     * Toggles favorite on the server. When not favorited, a waiting dialog is shown and the result
     * comes back as backupSucess, backupError or backupFail; when favorited, the deletion result
     * arrives in cancelCollectionSuccess.
     */
    private void favorite() {
        if (!TextUtils.isEmpty(mDevUID)) {
            if (mBackupCsData != null) {
                if (!binding.getIsFavorite()) {
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
                    backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
                } else {
                    backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDevUID);
                }
            }
        }
    }

    /**
     * Music-stream volume saved when muting, restored when unmuting and at the start of each
     * playCloudVideo unless muted.
     */
    int currentVolume;

    private void setSilent(boolean isSilent) {
        // The AudioManager is fetched lazily on first use and cached; if the service is
        // unavailable the toggle changes nothing.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        if (isSilent) {
            // The volume is saved before zeroing so unmuting can return to the same level.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            binding.ivVoice.setSelected(false);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            binding.ivVoice.setSelected(true);
        }
    }

    @Override
    public void setAudio(int increase) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = currentVolume + increase;
        binding.cameraPlayerCircleProgress.setText(getString(R.string.language_code_2016));
        int percent = (int) (currentVolume * 6.67f);
        if (percent > 100) {
            binding.cameraPlayerCircleProgress.setProgress(100);
        } else {
            binding.cameraPlayerCircleProgress.setProgress((percent));
        }
        // Message 33 shows the indicator now and message 44 is re-armed for two seconds, so it
        // disappears two seconds after the last gesture step.
        mNetworkHandler.sendEmptyMessage(33);
        mNetworkHandler.removeMessages(44);
        mNetworkHandler.sendEmptyMessageDelayed(44, 2000);
        if (voice_view != null) {
            voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
        }
        if (currentVolume >= 0 && currentVolume <= maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    public void setLightness(float increase) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness += increase / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.2) {
            lp.screenBrightness = (float) 0.2;
        }
        mNetworkHandler.sendEmptyMessage(33);
        mNetworkHandler.removeMessages(44);
        mNetworkHandler.sendEmptyMessageDelayed(44, 2000);
        binding.cameraPlayerCircleProgress.setText(getString(R.string.language_code_2752));
        binding.cameraPlayerCircleProgress.setProgress(((int) (lp.screenBrightness * 100)));
        // The attributes must be written back for the new brightness to take effect.
        getWindow().setAttributes(lp);
    }

    private View voice_view;
    /**
     * Drives only the circle indicator: 33 shows it and 44 hides it; both gesture callbacks post
     * these codes.
     */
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
                default:
                    break;
            }
        }
    };

    private void hideCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        LogUtil.e(TAG, "onConfigurationChanged");
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
        }
    }

    protected void showLandPortUI(boolean isPortrait) {
        binding.titlePortraitRl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.llDefaultCloudButton.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        if (isCloudPlayFullScreen) {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        } else super.onBackPressedSupport();
    }

    /**
     * Sizes the video view to the display: in portrait (height at least width) it spans the width
     * at initCloudVideoHeight; in landscape it fills the screen, and the screen mode records
     * whether the view was wider than the screen before resizing. The params are changed in place
     * and re-set on the UI thread so the view lays out again.
     */
    public void switchCloudScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        cloudScreenWidth = size.x;
        cloudScreenHeight = size.y;
        if (binding.cloudIjkVideoView != null) {
            cloudSurfaceView = binding.cloudIjkVideoView;
        }
        if (cloudSurfaceView == null)
            return;
        if (cloudScreenHeight >= cloudScreenWidth) {
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = initCloudVideoHeight;
        } else {
            if (cloudSurfaceView.getLayoutParams().width > cloudScreenWidth) {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_COL_MAJOR;
            } else {
                mScreenMode = PlayerStatus.ScreenMode.LANDSCAPE_ROW_MAJOR;
            }
            cloudSurfaceView.getLayoutParams().width = cloudScreenWidth;
            cloudSurfaceView.getLayoutParams().height = cloudScreenHeight;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cloudSurfaceView.setLayoutParams(cloudSurfaceView.getLayoutParams());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The favorite buttons appear only when backup is allowed by support_backup and the device
        // is the user's own.
        if (TextUtils.isEmpty(support_backup) || "Y".equals(support_backup)) {
            if (mDeviceInfo.selfDevice()) {
                binding.rlFavorite.setVisibility(View.VISIBLE);
                binding.ivLandFavorite.setVisibility(View.VISIBLE);
            } else {
                binding.rlFavorite.setVisibility(View.GONE);
                binding.ivLandFavorite.setVisibility(View.GONE);
            }
        } else {
            binding.rlFavorite.setVisibility(View.GONE);
            binding.ivLandFavorite.setVisibility(View.GONE);
        }
        // Resumes after onPause paused it, but only once the video has been prepared.
        if (videoPrepared) {
            binding.cloudIjkVideoView.start();
            resetPlayState();
            binding.ivPlayerOrPause.setSelected(false);
            binding.ivPlayerOrPauseLand.setSelected(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause--");
        // An unselected button means playing; clicking it pauses through the normal handler so
        // both buttons stay in sync.
        if (!binding.ivPlayerOrPause.isSelected()) {
            binding.ivPlayerOrPause.performClick();
        }
        myHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop download callbacks and handler messages first so nothing touches
        // views, then stop FFmpeg and playback, and finally unmute so the device is not left
        // silent.
        DownloadVideoMonitor.unRegisterFinishListener(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        FFmpegUtils.getInstance().exitffmpeg();
        stopCloudPlay();
        if (isSilent)
            setSilent(false);
    }

    /**
     * Zeroes the bar and label, posts the progress loop, and restores the pause icons that the
     * completion listener replaces with replay icons.
     */
    private void resetPlayState() {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivPlayerOrPause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
        binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
    }

    private PopupWindow collectionSuccessPopup;

    /**
     * Builds the favorite-success popup once. Its view button opens the backup list for this
     * device; it is shown by backupSucess and dismissed automatically by message 0x1214 three
     * seconds later.
     */
    private void getPopup() {
        @SuppressLint("InflateParams")
        View popview = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popview.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        popview.findViewById(R.id.img_close).setOnClickListener(v -> collectionSuccessPopup.dismiss());
    }

    @Override
    public void backupSucess() {
        binding.setIsFavorite(true);
        NormalDialog.getInstance().dismissWaitingDialog();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
            LogUtil.e(TAG, "0x1214");
            myHandler.removeMessages(0x1214);
            myHandler.sendEmptyMessageDelayed(0x1214, 3000);
        }
    }


    @Override
    public void backupError(String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(code)) {
            //Token失效
            tokenErrorToLogin();
        } else if ("E_008_031".equals(code)) {
            ToastUtil.showShort(getString(R.string.language_code_1601));
        } else if ("E_008_032".equals(code)) {
            ToastUtil.showShort(getString(R.string.language_code_1602));
        } else if ("E_008_033".equals(code)) {
            ToastUtil.showShort(getString(R.string.language_code_892));
        } else if ("E_008_034".equals(code)) {
            ToastUtil.showShort(getString(R.string.language_code_891));
        } else {
            ToastUtil.showShort(getString(R.string.language_code_1506) + code);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.language_code_2351));
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResult) {
        hideDownloadToast();
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.language_code_3117));
        binding.setIsFavorite(false);
    }

    @Override
    public void cancelCollectionError(String failInfo) {

    }

    @Override
    public void cancelCollectionFail() {

    }

    /**
     * 已经是第一个视频了
     */
    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.language_code_2674);
    }

    /**
     * 已经是最后一个视频了
     */
    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.language_code_2675);
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void showLoadingDialog() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
    }

    /**
     * Guarded by mCloudPlaying so stopPlayback runs only once per playCloudVideo, whether from
     * switching videos or from onDestroy.
     */
    protected void stopCloudPlay() {
        if (!mCloudPlaying) return;
        mCloudPlaying = false;
        binding.cloudIjkVideoView.stopPlayback();
    }

    private boolean mCloudPlaying = false;

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String url) {
        mBackupCsData = backupCsData;
        mCloudUrl = cloudUrl;
        mCloudVideoTime = mBackupCsData.getPlay_duration();
        backupFlag = mBackupCsData.getBackup_flag();
        stopCloudPlay();
        playCloudVideo(cloudUrl, false, false);
        checkDownloading();
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String url, String extra) {

    }

    /**
     * With autoPlay false, sets the HUD, restores the saved volume unless muted, and checks
     * asynchronously whether the stream is encrypted: encrypted streams are handed to M3U8Utils
     * with the view, plain ones get setVideoPath through runOnUiThread so the view is touched on
     * the main thread whatever thread the callback uses. The rest resets the controls and installs
     * the prepared and completion listeners.
     */
    public void playCloudVideo(String videoPath, boolean autoPlay, boolean isFileErrorGoOn) {
        mCloudPlaying = true;
        if (!autoPlay) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            if (audioManager != null && !isSilent)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            if (videoPath != null) {
                M3U8Utils.getInstance().isUseEncrypt(videoPath, isEncrypt -> {
                    LogUtil.i(TAG, "isEncrypt = " + isEncrypt);
                    if (isEncrypt) {
                        M3U8Utils.getInstance().createM3U8FileOne(videoPath, binding.cloudIjkVideoView, isFileErrorGoOn, mDeviceInfo, SimpleCloudPlayerActivity.this);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.cloudIjkVideoView.setVideoPath(videoPath);
                            }
                        });
                    }
                });
            }
        }
        // When switching from an already prepared video, the progress loop and controller are
        // started right away.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        }
        binding.cloudIjkVideoView.start();
        resetPlayState();
        binding.ivPlayerOrPause.setSelected(false);
        binding.ivPlayerOrPauseLand.setSelected(false);
        binding.sbTime.setEnabled(true);
        // The favorite state follows backupFlag, which getCloudUrlSuccess refreshes for each new
        // clip.
        if (backupFlag == 1) {
            binding.setIsFavorite(true);
        } else {
            binding.setIsFavorite(false);
        }
        binding.rlFavorite.setEnabled(true);
        binding.ivLandFavorite.setEnabled(true);
        binding.ivLandDownload.setSelected(false);
        // Once prepared, the player's own duration in ms replaces mCloudVideoTime, and
        // getVideoTime turns it into the seek bar max and duration label.
        binding.cloudIjkVideoView.setOnPreparedListener(mp -> {
            videoPrepared = true;
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            mCloudVideoTime = String.valueOf(binding.cloudIjkVideoView.getDuration());
            LogUtil.e(TAG, "视频时长1111：" + mCloudVideoTime);
            getVideoTime();
        });
        // On completion the loop stops, the label and bar show the full duration, and both buttons
        // become selected with replay icons, so the next tap goes through the start branch and
        // resetPlayState.
        binding.cloudIjkVideoView.setOnCompletionListener(mp -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
            binding.ivPlayerOrPause.setImageResource(R.drawable.ic_cloud_replay);
            binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_cloud_replay_land);
        });

    }

    /**
     * Duration in milliseconds, also the seek bar's max.
     */
    private long videoDuration = 0L;

    /**
     * Parses mCloudVideoTime as a double and truncates it. Example: "15000" gives 15000 ms, which
     * DateUtil formats for the duration label and which becomes the seek bar max. An empty string
     * leaves the previous duration in place.
     */
    private void getVideoTime() {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        if (!TextUtils.isEmpty(mCloudVideoTime)) {
            videoDuration = (long) Double.parseDouble(mCloudVideoTime);
        }
        LogUtil.e(TAG, "videoDuration:" + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
        binding.sbTime.setMax((int) videoDuration);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, CloudVideoInfoData cloudVideoInfoData) {

    }

    @Override
    public void getCloudUrlFail(String failInfo) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(failInfo);
    }

    @Override
    public void downCloudVieoNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(getString(R.string.language_code_2351));
            }
        });

    }

    @Override
    public void downCloudVieoSuccess(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
            }
        });
    }

    /**
     * Static with a weak reference so delayed messages do not keep a finished activity alive;
     * messages arriving after it has been collected are dropped. Handles the progress loop,
     * controller auto-hide and favorite popup auto-dismiss.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SimpleCloudPlayerActivity> weakReference;

        public MyHandler(SimpleCloudPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SimpleCloudPlayerActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == PROGRESS_BAR) {
                int mTime = 1000;
                // Position in milliseconds, the same unit as the seek bar max, so it can be used
                // as progress directly.
                int cur = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(cur));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(cur);
                }

                // Re-posting here is what keeps the loop alive; removing PROGRESS_BAR messages
                // stops it.
                sendEmptyMessageDelayed(PROGRESS_BAR, mTime);
            }
            if (msg.what == 0x1213) {
                activity.hideMediaController();
            }
            if (msg.what == 0x1214) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }

        }
    }

    @Override
    public void onSuccess(String id) {
        if (TextUtils.equals(
                EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()),
                id)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
        }
    }

    @Override
    public void onFailure(String id) {
        if (TextUtils.equals(
                EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()),
                id)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(String id) {
        checkDownloading();
    }

    /**
     * Requires network, at least 300 of available size as reported by PlayerUtil, and backup data
     * for the clip. The buttons are disabled and the finish listener registered before the task is
     * added, so completion can re-enable them; any earlier dialog is replaced by the new one.
     */
    private void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.language_code_2864);
            return;
        }
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.language_code_2956));
            return;
        }
        if (mBackupCsData != null) {
            setDownloadEnabled(false);
            DownloadVideoMonitor.registerFinishListener(this);
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(
                    this,
                    mDevUID,
                    mDeviceInfo.getDevicePasswd(),
                    mBackupCsData,
                    mCloudUrl, isTimeAlum);
        }
    }

    /**
     * Keeps both orientations' download controls in the same state, switching icons and the label
     * color.
     */
    private void setDownloadEnabled(boolean isEnabled) {
        binding.rlPortDownload.setEnabled(isEnabled);
        binding.ivLandDownload.setEnabled(isEnabled);
        if (isEnabled) {
            binding.ivPortDownload.setImageResource(R.drawable.ic_cloud_download);
            binding.ivLandDownload.setImageResource(R.drawable.ic_cloud_land_download);
            binding.tvPortDownload.setTextColor(getResources().getColor(R.color.black_title1));
        } else {
            binding.ivPortDownload.setImageResource(R.drawable.ic_cloud_download_disable);
            binding.ivLandDownload.setImageResource(R.drawable.ic_cloud_land_download_disable);
            binding.tvPortDownload.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Kotlin callback given to checkTaskIfDownloading; forwards whether the download buttons
     * should be enabled.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean isEnabled) {
            setDownloadEnabled(isEnabled);
            return null;
        }
    };

    @Override
    protected boolean enableButter() {
        return false;
    }
}
