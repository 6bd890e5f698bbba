/*
 * Plays one cloud-storage event clip for a device, with seek, mute, full-screen, snapshot,
 * download and backup ("collection") actions. onCreate builds the views first, then reads the
 * device, event and URL from the intent, starts playback and builds the backup request data, and
 * last inflates the backup-success popup. That order matters: playback needs the handler and
 * loading view, and the download check needs the backup data. A static handler drives a
 * once-per-second progress tick and two delayed hides, reading the activity's drag flag and popup.
 * Download results come in through DownloadVideoMonitor listener callbacks, and backup results
 * through the BackupCsVideoView callbacks; both update the same binding flags.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityL2CloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * des:云存播放
 */
public class L2CloudPlayerActivity extends BelvirexBaseActivity implements CloudVideoDownPresenterImpl.CloudVideoDownCallBack,
        BackupCsVideoView, CheckVasOpenDetailCallBack, DownloadVideoMonitor.FinishedListener {

    private ActivityL2CloudPlayerBinding binding;


    /**
     * True while a finger is on the seek bar. While it is set, the progress tick does not move the
     * thumb and the auto-hide message does not hide the controls.
     */
    private boolean seekBarDraging = false;
    private boolean isCloudPlayFullScreen = false;//是否全屏播放
    private boolean isSilent = false;//是否静音

    private NewDeviceInfo mDeviceInfo;
    private CloudThumbnailListRsp.EventImageInfo mEventImageInfo;
    private String fileName;
    protected String mCloudUrl;

    private MyHandler myHandler;
    private final static int PROGRESS_BAR = 0x1212;

    /**
     * Set only in the prepared listener and never cleared, so after the first prepare, replay and
     * resume treat the clip as ready.
     */
    private boolean videoPrepared = false;
    private boolean mCloudPlaying = false;
    protected PlayLoadingView mPlayerLoadingView;

    private PopupWindow collectionSuccessPopup;
    private AudioManager audioManager;

    private BackupCsVideoPresenter backupCsVideoPresenter;//备份数据的请求
    private ToastLikeDialogNew mDownloadDialog;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    /**
     * Read once from the intent extra "backupFlag"; after that, the binding's isFavorite flag
     * carries the backup state.
     */
    private int backupFlag;//默认0 未备份  1 已备份

    private CloudVideoURLModelImpl mCloudVideoMessageModel;

    BackupCsData mBackupCsData;

    /**
     * Replaced in initView by a 16:9 height from the screen width. Portrait mode restores the
     * player to this height.
     */
    private int playerHeight = 220;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is inflated here by data binding, which is why getLayoutId returns 0.
        binding=DataBindingUtil.setContentView(this,R.layout.activity_l2_cloud_player);
        // initView must run before initData, because initData calls playCloudVideo, which uses
        // myHandler and mPlayerLoadingView created there.
        initView();
        initData();
        initEvent();
        // The popup is built last; onDestroy and backupSucess call methods on it, so it must exist
        // before either can run.
        getPopup();
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    /**
     * Stream-music volume saved when muting, used to restore sound on unmute, pause and playback
     * start.
     */
    int currentVolume;

    private void initView() {
        myHandler = new MyHandler(this);

        // Selected means sound on; setSilent clears it when muting.
        binding.ivVoice.setSelected(true);
        // The seek bar stays disabled until playCloudVideo enables it, and it is disabled again on
        // completion.
        binding.sbTime.setEnabled(false);
        mPlayerLoadingView = new PlayLoadingView(this, new Camera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        // Setting a click listener makes the loading view clickable, so taps on it are consumed
        // instead of reaching views below.
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        // For example, a 1080-pixel-wide screen gives 1080 × 0.5625 = 607.5, cast to 607.
        playerHeight= (int) (QMUIDisplayHelper.getScreenWidth(this)*(9F/16F));
        binding.linLive.getLayoutParams().height=playerHeight;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources rather than from newConfig.
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        if (mConfiguration.orientation == mConfiguration.ORIENTATION_LANDSCAPE) {
            //横屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.titleInclude.setVisibility(View.GONE);
            // In landscape the player takes its height from ComponentManager.mWidth.
            binding.linLive.getLayoutParams().height=ComponentManager.mWidth;

            binding.ivFullScreen.setSelected(true);

        } else if (mConfiguration.orientation == mConfiguration.ORIENTATION_PORTRAIT) {
            //竖屏
            binding.setFullScreen(false);
            binding.titleInclude.setVisibility(View.VISIBLE);
            // Back in portrait, the 16:9 height computed in initView is restored.
            binding.linLive.getLayoutParams().height=playerHeight;

            binding.ivFullScreen.setSelected(false);
        }
    }
    private void initData() {

        if(getIntent()!=null){
            // The code dereferences mDeviceInfo and mEventImageInfo without null checks, so both
            // extras are required.
            mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
            mEventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("eventImageInfo");

            mCloudUrl = getIntent().getStringExtra("url");//文件的url地址
            fileName = getIntent().getStringExtra("fileName");

            //是否备份成功的标识，用于备份和取消备份的切换逻辑
            backupFlag = getIntent().getIntExtra("backupFlag",0);
            if(backupFlag==1){
                binding.setIsFavorite(true);
            } else {
                binding.setIsFavorite(false);
            }

            String nickName = mDeviceInfo.getBelvirexInfo().getNick_name();
            String UID = mDeviceInfo.getUId();
            binding.tvTitle.setText(nickName);
            binding.sbTime.setProgress(0);
            binding.tvVideoPosition.setText("00:00");
            //是否为自己的设备
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            // Playback starts before the presenters below are created; only the player and handler
            // are used at this point.
            playCloudVideo(mCloudUrl,false);

            // The backup request copies the event's bucket, date, endpoint, event id and image
            // URL. The same object also supplies the event id used to build download video ids.
            mBackupCsData = new BackupCsData();
            mBackupCsData.setSource_bucket_name(mEventImageInfo.getBucket_name());
            mBackupCsData.setSource_date(mEventImageInfo.getDate());
            mBackupCsData.setSource_endpoint(mEventImageInfo.getEnd_point());
            mBackupCsData.setSource_event_id_list(mEventImageInfo.getEvent_id());
            mBackupCsData.setImage_url(mEventImageInfo.getImage_url());
            mBackupCsData.setEnd_point(mEventImageInfo.getEnd_point());
            mBackupCsData.setEvent_id(mEventImageInfo.getEvent_id());
            mBackupCsData.setDate(mEventImageInfo.getDate());

            // Must follow the build of mBackupCsData, since checkDownloading reads its source
            // event id list.
            checkDownloading();
        }

        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();

    }

    private void initEvent() {
        binding.returnBack.setOnClickListener(v -> {
            finish();
        });
        // Returns false so the SeekBar still handles the touch; the listener only records whether
        // a drag is in progress.
        binding.sbTime.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                seekBarDraging = true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                seekBarDraging = false;
            }
            return false;
        });
        // Sets the flag and orientation here, so the next full-screen button press enters full
        // screen again.
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(L2CloudPlayerActivity.this);
        });


        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /*SeekBar监听*/

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "seekBarProgress = " + seekBar.getProgress());
                // Progress is kept in seconds (max = duration / 1000), so it is scaled back to
                // milliseconds; for example, progress 42 seeks to 42000 ms.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress() * 1000);
            }
        });

        // Toggles on the isCloudPlayFullScreen flag, not on the actual orientation. The close
        // button and screenChange keep the flag in step.
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isCloudPlayFullScreen) {

                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(L2CloudPlayerActivity.this);

            } else {

                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(this);
            }
        });

        // The ^= flips isSilent and passes the new value, so each tap alternates between mute and
        // unmute.
        binding.ivVoice.setOnClickListener(v -> setSilent(isSilent ^= true));

        binding.ivReplay.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                // Passing true skips setVideoPath, so the already-loaded clip restarts from where
                // the player stands.
                playCloudVideo(mCloudUrl,true);
            }
        });
        // Before the video is prepared, taps are ignored. Afterwards each press toggles the
        // controller, and returning false leaves the event to the view.
        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            if (!videoPrepared) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (binding.linController.getVisibility() == View.VISIBLE) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                    break;
                default:
                    break;
            }

            return false;
        });
        binding.ivVideoPlay.setOnClickListener(v -> {
            // Selected means the play icon is showing (paused); so a selected button starts
            // playback and an unselected one pauses, then the state flips.
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
            } else {
                binding.cloudIjkVideoView.pause();
            }
            v.setSelected(!v.isSelected());
        });
        binding.shotTv.setOnClickListener(view -> {
            snapshotBtnClick();
        });
        binding.downloadTv.setOnClickListener(view -> {
            downloadBtnClick();
        });

        binding.collectionTv.setOnClickListener(view -> {
            collectionBtnClick();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        binding.cloudIjkVideoView.pause();
        // Stops the self-reposting progress tick while the activity is in the background.
        myHandler.removeMessages(PROGRESS_BAR);
        if (isSilent && audioManager != null) {
            // Puts the saved volume back, so the system stream is not left at zero while the user
            // is elsewhere. onResume mutes again by calling setSilent(true), which first re-reads
            // this restored level.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if a video was already prepared and was playing when the activity
        // paused. The progress reset to 00:00 is
        // corrected at once by the immediate PROGRESS_BAR tick.
        if (videoPrepared && videoStarted && !binding.ivVideoPlay.isSelected()) {
            binding.cloudIjkVideoView.start();
            resetPlayState();
        }
        if (isSilent) {
            setSilent(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        // No tick, auto-hide or popup dismiss runs after destroy; the popup and player go with it.
        myHandler.removeCallbacksAndMessages(null);
        // Dismissing first keeps the popup from outliving its window.
        if (collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        binding.cloudIjkVideoView.stopPlayback();
    }

    private int videoDuration = 0;
    /**
     * True from start until completion. It gates showing the play button and resuming in onResume.
     */
    private Boolean videoStarted = false;

    /**
     * Marks playback as running and shows the pause state. It restarts the tick with an immediate
     * PROGRESS_BAR message and hides the replay button.
     */
    private void resetPlayState() {
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
    }

    private void snapshotBtnClick() {
        String permissionTip = getString(R.string.language_code_2411);
        String reasonTipTitle = getString(R.string.language_code_2416);
        String reasonTipContent = getString(R.string.language_code_2411);
        int permissionType = 0;
        // Snapshots run only with storage permission; otherwise the base activity's permission
        // prompt handles the request.
        if (hasWriteExternalStoragePermission(permissionTip, reasonTipTitle, reasonTipContent,
                permissionType)) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
            String filePath = SnapshotHelper.getSnapshotPath();
            // The current frame is written to a fresh snapshot path; the waiting dialog is
            // dismissed on both the success and the failure branch.
            boolean shotResult = binding.cloudIjkVideoView.screenShot(filePath);
            if (shotResult) {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Post-processing depends on the device's screenshot support: a five-million-pixel
                // path, a three-million-pixel path, or plain handling of the file.
                if(DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)){
                    SnapshotHelper.modify5millonPictureResolution(L2CloudPlayerActivity.this, filePath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, filePath);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(L2CloudPlayerActivity.this, new File(filePath));
                }
                PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(L2CloudPlayerActivity.this);
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.language_code_273));
            }
        }
    }

    private void downloadBtnClick() {
        String permissionTip = getString(R.string.language_code_2411);
        String reasonTipTitle = getString(R.string.language_code_2416);
        String reasonTipContent = getString(R.string.language_code_2411);
        int permissionType = 0;

        // Closes the backup-success popup so it does not overlap the download dialog.
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }

        if (hasWriteExternalStoragePermission(permissionTip, reasonTipTitle, reasonTipContent, permissionType)) {
            Log.i("ddd", "fileName = " + fileName);
            // Without a file name nothing happens, and no waiting dialog is shown.
            if (!TextUtils.isEmpty(fileName)) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
                download();
            }
        }
    }

    private void download() {
        // Each early exit here dismisses the waiting dialog opened in downloadBtnClick.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2864);
            return;
        }
        // 判断是否有可用空间  小于300M停止下载
        if (PlayerUtil.getAvailableSize() < 300) {
            NormalDialog.getInstance().dismissWaitingDialog();
            DialogHelper.showWarmingDialog(this, getString(R.string.language_code_2956));
            return;
        }

        if (null == mBackupCsData)
            return;
        // The button stays disabled until onSuccess or onFailure reports back for this clip's
        // video id, or until checkDownloading re-enables it.
        setDownloadEnabled(false);
        // Registers this activity so the monitor's onSuccess, onFailure and onRemove callbacks
        // reach it.
        DownloadVideoMonitor.registerFinishListener(this);
        // Any earlier download dialog is closed before addDownloadTask returns a new one, so only
        // one stays referenced.
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd(), mBackupCsData, mCloudUrl, true);
    }

    /**
     * The enabled and disabled states swap both the top drawable and the text color.
     */
    private void setDownloadEnabled(boolean enabled) {
        binding.downloadTv.setEnabled(enabled);
        if (enabled) {
            binding.downloadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_play_download, 0, 0);
            binding.downloadTv.setTextColor(getResources().getColor(R.color.black_title1));
        } else {
            binding.downloadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cloud_download_disable, 0, 0);
            binding.downloadTv.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    private void collectionBtnClick() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
        // Backs up the clip, or removes the backup, depending on the current favorite flag.
        getVideoUrl(mEventImageInfo);
    }

    @Override
    protected void screenChange(boolean fullScreen, int requestedOrientation) {
        if (fullScreen) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> result) {
        ToastUtil.showToast(getString(R.string.language_code_3117));
        // Turns the favorite flag off; the next collection tap backs the clip up again.
        binding.setIsFavorite(false);
    }

    @Override
    public void cancelCollectionError(String errorCode) {

    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo mDeviceInfo) {
        // Hands the device to CommonGuarder's firmware-upgrade guard.
        CommonGuarder.guardFirmwareUpgrade(this, mDeviceInfo);
    }

    @Override
    public void onSuccess(String videoId) {
        // The monitor reports every task, so only a result whose id matches this clip's id (built
        // from the UID and event id list) re-enables the button and updates its dialog.
        String currentVideoId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(currentVideoId, videoId)) {
            setDownloadEnabled(true);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
        }
    }

    @Override
    public void onFailure(String videoId) {
        String currentVideoId = EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list());
        if (TextUtils.equals(currentVideoId, videoId)) {
            setDownloadEnabled(true);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(String videoId) {
        // After a task is removed, the monitor is asked again whether this clip is still
        // downloading.
        checkDownloading();
    }

    private void checkDownloading() {
        // The boolean the monitor reports is applied directly as the download button's enabled
        // state.
        DownloadVideoMonitor.checkTaskIfDownloading(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()),
                downloadEnableListener);
    }

    private final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
            setDownloadEnabled(aBoolean);
            return null;
        }
    };

    /**
     * Holds the activity only weakly, so delayed messages do not keep a finished activity alive;
     * each message is dropped once the activity has been collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<L2CloudPlayerActivity> weakReference;

        public MyHandler(L2CloudPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            L2CloudPlayerActivity activity = weakReference.get();
            if (null != activity) {
                if (msg.what == PROGRESS_BAR) {
                    // Position is in milliseconds; the label shows it formatted, and the bar shows
                    // it in whole seconds, e.g. 65400 ms → 65.
                    int position = activity.binding.cloudIjkVideoView.getCurrentPosition();
                    activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(position));
                    if (!activity.seekBarDraging) {
                        activity.binding.sbTime.setProgress(position / 1000);
                    }
                    // The progress tick re-posts itself every 1000 ms. It stops only when
                    // PROGRESS_BAR is removed, which happens in onPause, on completion and at destroy.
                    sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
                }
                if (msg.what == HIDE_MEDIA_CONTROLLER) {
                    // While dragging, the hide is skipped, and no new hide is scheduled until the
                    // next showMediaController.
                    if (!activity.seekBarDraging) {
                        activity.hideMediaController();
                    }
                }
                if (msg.what == HIDE_THE_COLLECTION_SUCCESSFUL_POP_UP) {
                    if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                        activity.collectionSuccessPopup.dismiss();
                    }
                }
            }
        }
    }
    //隐藏控制区域
    private final static int HIDE_MEDIA_CONTROLLER = 0x1213;
    //隐藏备份成功弹出框
    private final static int HIDE_THE_COLLECTION_SUCCESSFUL_POP_UP = 0x1214;
    /**
     * Each call cancels any pending hide and schedules a new one 2000 ms later, so repeated taps
     * keep the controls visible.
     */
    public void showMediaController() {
        if (videoStarted) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        binding.setShowMediaController(true);
        myHandler.removeMessages(HIDE_MEDIA_CONTROLLER);
        myHandler.sendEmptyMessageDelayed(HIDE_MEDIA_CONTROLLER, 2000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        // Hiding also hides the play button, which showMediaController only brings back while
        // playback is started.
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(HIDE_MEDIA_CONTROLLER);
    }
    //播放
    public void playCloudVideo(String mp4Url, boolean continuePlay) {
        // With continuePlay false, the HUD and source are set and any saved volume is restored.
        // With true, playback restarts on the source already loaded.
        mCloudPlaying = true;
        if (!continuePlay) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            // audioManager exists only after setSilent has run once, so on the first play no
            // volume is touched.
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            if (mp4Url != null) {
                binding.cloudIjkVideoView.setVideoPath(mp4Url);
            }
        }

        // An already-prepared clip gets its tick and controls at once; otherwise the loading view
        // shows until the prepared listener hides it.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        } else {
            mPlayerLoadingView.show();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }

        binding.cloudIjkVideoView.start();
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;

        // Listeners are set again on every call, replacing the previous ones. When the clip is
        // prepared, the seek bar max is set in seconds; for example, a duration of 65400 ms gives
        // 65.
        binding.cloudIjkVideoView.setOnPreparedListener(mp -> {
            videoDuration = binding.cloudIjkVideoView.getDuration();
            binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
            binding.sbTime.setMax(videoDuration / 1000);
            videoPrepared = true;
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlaceholder.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            mPlayerLoadingView.setVisibility(View.GONE);
        });

        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            binding.ivReplay.setVisibility(View.VISIBLE);
            NormalDialog.getInstance().dismissWaitingDialog();
            // Stopping the tick keeps it from overwriting the final position shown next.
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));

            if (!seekBarDraging) {
                binding.sbTime.setProgress(videoDuration);
            }

            binding.sbTime.setEnabled(false);
            // Clearing videoStarted keeps onResume from restarting a finished clip and keeps the
            // play button hidden until replay.
            videoStarted = false;
            binding.ivVideoPlay.setVisibility(View.GONE);
        });
    }

    private void setSilent(boolean silent) {
        if (audioManager == null)
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            if (silent) {
                // For example, at volume 7 muting saves 7 and sets the stream to 0, and unmuting
                // sets it back to 7.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }


    @Override
    public void downCloudVieoNetworkError() {
        // Wrapped in runOnUiThread so the dialog and toast calls happen on the main thread
        // whatever thread reports the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(getString(R.string.language_code_2351));
            }
        });
    }

    @Override
    public void downCloudVieoSuccess(final String downPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                File file = new File(downPath);
                // The downloaded file is handed to SnapshotHelper only if it exists at the
                // reported path.
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(L2CloudPlayerActivity.this, file);
                }

            }
        });

    }

    @Override
    public void downCloudVideoFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort("下载失败");
            }
        });
    }

    private void getPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's link opens the backup list for the same device.
        popupView.findViewById(R.id.tv_click_view).setOnClickListener(view -> {
            Intent intent = new Intent(L2CloudPlayerActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        //备份成功弹框的关闭按钮
        popupView.findViewById(R.id.img_close).setOnClickListener(view -> {
            collectionSuccessPopup.dismiss();
        });
    }

    //收藏或取消收藏云存视频
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo mEventImageInfo){
        // Without backup data nothing is sent. Only the backup request shows a waiting dialog;
        // removing a backup shows none.
        if (mBackupCsData != null) {
            if (!binding.getIsFavorite()) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
                backupCsVideoPresenter.backupCsVideo(mDeviceInfo.getUId(), mBackupCsData);
            } else {
                backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDeviceInfo.getUId());
            }
        }
    }

    @Override
    public void backupSucess() {
        binding.setIsFavorite(true);
        NormalDialog.getInstance().dismissWaitingDialog();
        // If the popup is already showing, it is neither shown again nor rescheduled. Otherwise it
        // hides after 3000 ms unless the close button dismisses it first.
        if(!collectionSuccessPopup.isShowing()){
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            myHandler.removeMessages(HIDE_THE_COLLECTION_SUCCESSFUL_POP_UP);
            myHandler.sendEmptyMessageDelayed(HIDE_THE_COLLECTION_SUCCESSFUL_POP_UP, 3000);
        }
    }

    @Override
    public void backupError(String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // One code sends the user to login through tokenErrorToLogin, four others map to their own
        // messages, and any other code is shown after a generic message.
        if ("E_000_003".equals(code)) {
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
        // Shows the same message as downCloudVieoNetworkError.
        ToastUtil.showShort(getString(R.string.language_code_2351));
    }
}
