/*
 * Plays a device's cloud-stored recording in a zoomable texture view and lets the user seek,
 * pause, mute, take snapshots, download the clip and step to the previous or next recording.
 * onCreate reads the device and clip from the launching Intent, builds the views and the
 * LVVodPlayer, wires the controls, then starts the clip's URL. Player state changes drive the UI:
 * READY starts playback and a one-second progress poll, BUFFERING shows a waiting dialog, ENDED
 * switches the play buttons to replay. A single Handler carries both the progress poll and the
 * delayed auto-hide of the control bar. Clip switching and downloads finish through callbacks that
 * post their UI work to the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenter;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAliCloudVideoPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

/**
 * <pre>
 *     desc   : 云存播放界面
 * </pre>
 */
public class AliCloudVideoPLayerActivity extends BelvirexBaseActivity implements CloudVideoDownPresenterImpl.CloudVideoDownCallBack, CloudPlayCallback {


    /**
     * Data-binding root, assigned in onCreate; every view access in this class goes through it, so
     * nothing may touch it before setContentView runs.
     */
    private ActivityAliCloudVideoPlayerBinding binding;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Cloud play type read from the Intent, -1 when the extra is absent; it is handed to the
     * adapter and not read anywhere else here.
     */
    private int mCloudType;
    /**
     * Clip currently shown; its URL starts playback, and its source, begin time and file name
     * build the download path. It is replaced when the adapter delivers a new clip.
     */
    private CloudVideoInfoData cloudVideoInfoData;
    /**
     * Looks up the previous or next recording and reports back through the CloudPlayCallback
     * methods at the end of this class.
     */
    private AliCloudVideoPlayerAdapter mAdapter;
    private CloudVideoDownPresenter presenter;

    /**
     * Returns 0; the layout is inflated through data binding in onCreate instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ali_cloud_video_player);
        // Order matters: the Intent must be parsed before initView reads the device nickname, and
        // the player must exist before the click handlers and startCloudPlay use mHlsPlayer.
        parseIntent();
        initView();
        initCloudPLayer();
        initEven();
        startCloudPlay(cloudVideoInfoData.getUrl());
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        cloudVideoInfoData = (CloudVideoInfoData) intent.getSerializableExtra("CLOUD_VIDEO_INFO");
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // The adapter gets the whole Intent plus this activity as its callback, so previous/next
        // results come back to getCloudUrlSuccess, getCloudUrlFail, noPreviousFile or noNextFile.
        mAdapter = new AliCloudVideoPlayerAdapter(this, intent, mCloudType, this);
    }

    private void initView() {
        presenter = new CloudVideoDownPresenterImpl(this);
        binding.titleTv.setText(mDeviceInfo.getNickName());
        // Selected means sound is on, which matches the player being unmuted at the end of
        // initCloudPLayer.
        binding.cloudPlayVoice.setSelected(true);
        // The package-name label is shown only when the running package equals the COWELF platform
        // constant.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
    }

    private void initEven() {
        //拖动
        binding.cloudProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is a percentage from 0 to 100, so the label converts it back to
                // milliseconds; e.g. progress 25 on a 120000 ms clip shows the time for 30000 ms.
                // Nothing is shown while the duration is still 0.
                if (mHlsPlayer.getDurationMs() > 0) {
                    long currentTime = (long) (progress / 100f * mHlsPlayer.getDurationMs());
                    binding.cloudCurrentTime.setText(DateUtil.getSecondByMill(currentTime));
                    LogUtil.e("aliTest", "onProgressChanged progress=" + progress + "" +
                            "-->currentTime=" + currentTime + "-->" + DateUtil.getSecondByMill(currentTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same percentage-to-milliseconds conversion as above, done in integer math: 25 *
                // 120000 / 100 = 30000 ms. The seek is sent only in READY; in any other state the
                // drag just moves the bar.
                long positionInMs = seekBar.getProgress() * mHlsPlayer.getDurationMs() / 100;
                if (mHlsPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    mHlsPlayer.seekTo(positionInMs);
                    LogUtil.e("aliTest", "onStopTrackingTouch positionInMs=" + positionInMs);
                }
            }
        });

        //返回键
        binding.returnBack.setOnClickListener(v -> quit());

        //显示/隐藏控制栏
        binding.cloudPlayerTextureview.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN toggles the bar, so a drag counts as one toggle. Returning false
            // leaves the event for the view's own zoom and pan handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });


        binding.rlShotscreen.setOnClickListener(v -> {
            // Snapshots need write-storage permission; without it the permission helper handles
            // the request and nothing is saved on this tap.
            if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
                screenshot();
            }
        });

        //竖屏下载
        binding.rlPortDownload.setOnClickListener(v -> {
            if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
                // File name is the record folder plus device id, clip source and clip begin time
                // in milliseconds, so each clip maps to one fixed path.
                String path = PathConfig.PATH_RECORD + mDeviceInfo.getUId() + cloudVideoInfoData.getFrom() + (TimeUtil.timeToLong(cloudVideoInfoData.getBeginTime())) + ".mp4";
                // An existing file at that path only produces a toast, so tapping twice for the
                // same clip does not download it twice.
                if (MyFileUtil.isFileExits(path)) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2597));
                } else {
                    // The empty file is created before the download starts; the presenter then
                    // writes to this path and answers through downCloudVieoSuccess,
                    // downCloudVieoNetworkError or downCloudVideoFail.
                    OtherUtil.createNewFile(path);
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
                    presenter.cloudVideoDown(mDeviceInfo.getUId(), cloudVideoInfoData.getFileName(), path);
                }
            }
        });

        //竖屏静音
        binding.cloudPlayVoice.setOnClickListener(v -> {
            // Sound button toggles the player's mute flag and keeps the button's selected state
            // equal to "sound on"; audio focus is requested on both branches.
            if (mHlsPlayer.isMute()) {
                mHlsPlayer.audioFocus();
                mHlsPlayer.mute(false);
                binding.cloudPlayVoice.setSelected(true);

            } else {
                mHlsPlayer.audioFocus();
                mHlsPlayer.mute(true);
                binding.cloudPlayVoice.setSelected(false);
            }
        });

        //横屏转竖屏
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        });

        //竖屏转横屏
        binding.ivFullScreen.setOnClickListener(v -> {
            // Same button enters or leaves landscape full screen depending on the current
            // orientation; the layout itself switches in onConfigurationChanged.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                cancelFullScreen(this);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(this);
            }
        });

        //竖屏播放暂停
        binding.ivPlayerOrPause.setOnClickListener(v -> {
            // Selected means paused or ended. After ENDED, start() is called; otherwise resume()
            // continues from the current position. The flag flips on every tap, and showEndUI and
            // the BUFFERING branch set it directly.
            if (v.isSelected()) {
                if (mHlsPlayer.getPlayerState() == LVPlayerState.STATE_ENDED) {
                    mHlsPlayer.start();
                } else {
                    mHlsPlayer.resume();
                }
                binding.ivPlayerOrPause.setImageResource(R.drawable.video_player);
            } else {
                pausePlay();
                binding.ivPlayerOrPause.setImageResource(R.drawable.video_stop);
            }
            v.setSelected(!v.isSelected());
        });

        // The adapter fetches the neighbouring clip for this device and calls getCloudUrlSuccess
        // on success or noPreviousFile/noNextFile at the ends of the list.
        binding.ivCloudPlayPrevious.setOnClickListener(v -> mAdapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId()));

        binding.ivCloudPlayNext.setOnClickListener(v -> mAdapter.getNextCloudVideoUrl(mDeviceInfo.getUId()));

        //横屏截屏
        binding.ivLandScreenshot.setOnClickListener(v -> {
            if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
                screenshot();
            }
        });

        //横屏下载
        binding.ivLandDownload.setOnClickListener(v -> {
            if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
                // Same path rule and duplicate check as the portrait download button.
                String path = PathConfig.PATH_RECORD + mDeviceInfo.getUId() + cloudVideoInfoData.getFrom() + (TimeUtil.timeToLong(cloudVideoInfoData.getBeginTime())) + ".mp4";
                if (MyFileUtil.isFileExits(path)) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2597));
                } else {
                    OtherUtil.createNewFile(path);
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
                    presenter.cloudVideoDown(mDeviceInfo.getUId(), cloudVideoInfoData.getFileName(), path);
                }
            }
        });

        //横屏播放暂停
        binding.ivPlayerOrPauseLand.setOnClickListener(v -> {
            // Landscape copy of the portrait play/pause toggle, using the landscape icon set.
            if (v.isSelected()) {
                if (mHlsPlayer.getPlayerState() == LVPlayerState.STATE_ENDED) {
                    mHlsPlayer.start();
                } else {
                    mHlsPlayer.resume();
                }
                binding.ivPlayerOrPauseLand.setImageResource(R.drawable.hr_video_player);
            } else {
                pausePlay();
                binding.ivPlayerOrPauseLand.setImageResource(R.drawable.hr_video_stop);
            }
            v.setSelected(!v.isSelected());
        });

        binding.ivCloudPlayPreviousLand.setOnClickListener(v -> mAdapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId()));

        binding.ivCloudPlayNextLand.setOnClickListener(v -> mAdapter.getNextCloudVideoUrl(mDeviceInfo.getUId()));
    }


    @Override
    protected boolean enableButter() {
        return false;
    }


    /**
     * 截图
     */
    private void screenshot() {
        // The waiting dialog is dismissed on both the success and failure branches below.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
        String snapshotPath = SnapshotHelper.getSnapshotPath();
        // The snapshot is taken from the bitmap currently drawn in the texture view, not from the
        // stream.
        if (SnapshotHelper.saveBitmap(binding.cloudPlayerTextureview.getBitmap(), snapshotPath)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.language_code_268));
            File file = new File(snapshotPath);
            // Devices flagged for 5-megapixel snapshots get that resize first, then 3-megapixel
            // ones; all others pass the file straight to the snapshot handler.
            if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                //五百万像素
                SnapshotHelper.modify5millonPictureResolution(this, file.getAbsolutePath());
            } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                //三百万像素
                SnapshotHelper.modifyPictureResolution(this, file.getAbsolutePath());
            } else {
                SnapshotHelper.handleMsgSnapshotPic(this, file);
            }
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.language_code_273));
        }
    }

    /**
     * 退出该界面
     */
    private void quit() {
        // Releases the player before finishing; onDestroy releases it again.
        mHlsPlayer.release();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHlsPlayer.release();
        // Removes the pending progress poll so it cannot run against the released player after the
        // activity is gone.
        mhandler.removeCallbacks(mRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back only returns to portrait and consumes the key. In portrait it
        // releases the player and finishes, then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                cancelFullScreen(this);
                return true;
            } else {
                quit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Created in initCloudPLayer and used by almost every handler; it is non-null from onCreate
     * onward.
     */
    private LVVodPlayer mHlsPlayer;


    public void initCloudPLayer() {
        // Caps pinch zoom on the texture view at 4x.
        binding.cloudPlayerTextureview.setMaxScale(4);
        mHlsPlayer = new LVVodPlayer(BelvirexApplication.getAppContext());
        mHlsPlayer.setTextureView(binding.cloudPlayerTextureview);
        mHlsPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError e) {
                // Player errors only show the code and message; any waiting dialog stays up until
                // another state change dismisses it.
                ToastUtil.showShort("error_code=" + e.getCode() + "---" + e.getMessage());
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {

            }


            /**
             * 播放状态改变
             * STATE_UNINIT
             * STATE_CONNECTING
             * STATE_READY
             * STATE_STOPPED
             * STATE_BUFFERING
             * STATE_ENDED
             * STATE_ERROR
             * @param playerState 播放状态
             */
            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                Log.e("TAG", "playback playerState=" + playerState.getValue());
                // States are compared by their int values. ENDED stops the progress poll and
                // switches the buttons to replay.
                if (playerState.getValue() == LVPlayerState.STATE_ENDED.getValue()) {
                    showEndUI();
                    stopGetProgress();
                    binding.ivPlayerOrPause.setImageResource(R.drawable.reast_video);
                } else if (playerState.getValue() == LVPlayerState.STATE_READY.getValue()) {
                    // READY is where playback actually begins: the duration is cached, start() is
                    // called and the first progress update is scheduled one second later.
                    showReadyUI();
                    mHlsPlayer.start();
                    startGetProgress();
                    binding.ivPlayerOrPause.setImageResource(R.drawable.video_player);
                    binding.ivPlayerOrPauseLand.setImageResource(R.drawable.hr_video_player);
                }else if(playerState.getValue() == LVPlayerState.STATE_BUFFERING.getValue()){
                    // BUFFERING shows the loading dialog, which READY or ENDED dismisses through
                    // showReadyUI or showEndUI, and clears the selected flag so the next tap
                    // pauses.
                    NormalDialog.getInstance().showWaitingDialog(AliCloudVideoPLayerActivity.this, getString(R.string.language_code_2557), true);
                    binding.ivPlayerOrPause.setSelected(false);
                    binding.ivPlayerOrPauseLand.setSelected(false);
                    binding.ivPlayerOrPause.setImageResource(R.drawable.video_player);
                    binding.ivPlayerOrPauseLand.setImageResource(R.drawable.hr_video_stop);
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }
        });
        // Keeps the last frame on screen when playback stops, so switching clips does not flash an
        // empty view.
        mHlsPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        mHlsPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        mHlsPlayer.audioFocus();
        mHlsPlayer.mute(false);
    }

    public void startCloudPlay(String url) {
        // Resets the progress UI before loading the new source. ivLandDownload's selected flag
        // marks a finished download, so it is cleared for each new clip.
        initStartTime();
        binding.cloudProgress.setProgress(0);
        binding.ivLandDownload.setSelected(false);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2557), true);
        mHlsPlayer.setDataSource(url);
        // start() is called here and again when the player reports READY.
        mHlsPlayer.start();
        showMediaController();

    }

    /**
     * The null checks let the adapter callbacks call these before or after the player exists.
     */
    public void stopPLay() {
        if (null != mHlsPlayer) {
            mHlsPlayer.stop();
        }
    }

    public void pausePlay() {
        if (null != mHlsPlayer) {
            mHlsPlayer.pause();
        }
    }


    private void initStartTime() {
        binding.cloudCurrentTime.setText("00:00");
    }


    // 消息4627：隐藏控制栏
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4627:
                    hideMediaController();
                    break;
            }
        }
    };

    private void startGetProgress() {
        // Removing first keeps only one poll pending, even when READY is reported several times.
        mhandler.removeCallbacks(mRunnable);
        mhandler.postDelayed(mRunnable, 1000);
    }

    private void stopGetProgress() {
        mhandler.removeCallbacks(mRunnable);
    }

    public void showMediaController() {
        // Each call pushes the auto-hide 2000 ms further out by removing the pending message
        // before queueing a new one.
        binding.setShowMediaController(true);
        mhandler.removeMessages(4627);
        mhandler.sendEmptyMessageDelayed(4627, 2000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        // Clears the pending auto-hide so a later show starts a fresh 2000 ms timer.
        mhandler.removeMessages(4627);
    }

    ZoomableTextureView.OnZoomableTextureListener mZoomableTextureListener = new ZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(ZoomableTextureView zoomableTextureView, float scale) {

        }

        @Override
        public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent e) {
            // Toggles the control row's visibility directly, bypassing the binding flag and the
            // auto-hide timer, and only while READY.
            if (mHlsPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    binding.linController.setVisibility(View.GONE);
                } else {
                    binding.linController.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(ZoomableTextureView zoomableTextureView, MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(ZoomableTextureView zoomableTextureView, MotionEvent e) {

        }
    };

    Runnable mRunnable = new Runnable() {
        public void run() {
            // Polls once a second and reschedules itself only while READY; any other state ends
            // the loop until startGetProgress is called again.
            if (mHlsPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                float currentTime = mHlsPlayer.getCurrentPositionMs();
                // Float division keeps the fraction before scaling; e.g. 45000 ms of 120000 ms
                // gives 0.375 * 100 = 37.5, truncated to 37.
                int progress = (int) (currentTime / mHlsPlayer.getDurationMs() * 100);
                binding.cloudProgress.setProgress(progress);
                LogUtil.e("aliTest", "startGetProgress currentTime=" + currentTime + "-->getDuration=" + mHlsPlayer.getDurationMs() + "-->progress=" + progress + "-->" + (currentTime / mHlsPlayer.getDurationMs()));
                mhandler.postDelayed(this, 1000);
            }
        }
    };

    //云存放总时长
    private long videoDuration = 0L;

    private void showReadyUI() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Cached so showEndUI can show the full length as the final time.
        videoDuration = mHlsPlayer.getDurationMs();
        binding.cloudTimeAll.setText(DateUtil.getSecondByMill(videoDuration));
    }


    private void showEndUI() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // At the end the bar is set to 100 and the time label to the cached duration, rather than
        // to the last polled value.
        binding.cloudProgress.setProgress(100);
        binding.cloudCurrentTime.setText(DateUtil.getSecondByMill(videoDuration));
        // Marks both play buttons as selected so the next tap takes the start() path in their
        // handlers.
        binding.ivPlayerOrPause.setSelected(true);
        binding.ivPlayerOrPauseLand.setSelected(true);
        binding.ivPlayerOrPause.setImageResource(R.drawable.ic_cloud_replay);
        binding.ivPlayerOrPauseLand.setImageResource(R.drawable.ic_cloud_replay_land);
    }

    @Override
    protected void screenChange(boolean isLandscape, int screenOrientation) {
        LogUtil.i("aliTest", "横竖屏变化：" + isLandscape);
        // Routes through the full-screen buttons' click handlers so orientation requests and
        // full-screen flags are set in one place.
        if (isLandscape) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    @Override
    public void downCloudVieoNetworkError() {
        // Download results may come from a non-UI thread, so dialog and toast work is posted to
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.language_code_272));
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
                // Marks the download as done for this clip; startCloudPlay clears it for the next
                // one.
                binding.ivLandDownload.setSelected(true);
                File file = new File(filePath);
                // The saved MP4 is handed on only if the file exists at the returned path.
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(AliCloudVideoPLayerActivity.this, file);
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
                ToastUtil.showToast(getResources().getString(R.string.language_code_272));
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //转屏事件
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
        } else {
            showLandPortUI(true);
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
        }
    }

    protected void showLandPortUI(boolean port) {
        // Shows the title bar and default button row only in portrait.
        binding.rlTitle.setVisibility(port ? View.VISIBLE : View.GONE);
        binding.llDefaultCloudButton.setVisibility(port ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noPreviousFile() {
        // Both end-of-list messages are posted to the UI thread because the adapter may call them
        // off it.
        runOnUiThread(() -> ToastUtil.showShort(R.string.language_code_2674));
    }

    @Override
    public void noNextFile() {
        runOnUiThread(() -> ToastUtil.showShort(R.string.language_code_2675));
    }

    @Override
    public void showLoadingDialog() {
        // Shown while the adapter looks up another clip; getCloudUrlSuccess dismisses it
        // indirectly once the new clip reaches READY or ENDED.
        runOnUiThread(() -> NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true));
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData data, String imgUrl) {
        runOnUiThread(() -> {
            // Stops the current stream before loading the new URL; this overload does not change
            // cloudVideoInfoData.
            stopPLay();
            startCloudPlay(url);
        });
    }

    @Override
    public void getCloudUrlSuccess(String url, CloudVideoInfoData cloudInfoData) {
        runOnUiThread(() -> {
            stopPLay();
            // Replacing the clip info here makes later download paths and file names refer to the
            // new clip.
            cloudVideoInfoData = cloudInfoData;
            startCloudPlay(cloudVideoInfoData.getUrl());
        });
    }

    @Override
    public void getCloudUrlFail(String iotError) {
        runOnUiThread(() -> {
            // On failure the loading dialog is closed and the error text is shown as given.
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(iotError);
        });
    }

    /**
     * This overload has an empty body, so results delivered through it change nothing on screen.
     */
    @Override
    public void getCloudUrlSuccess(String url, BackupCsData data, String bindAccount, String imgUrl) {

    }



}
