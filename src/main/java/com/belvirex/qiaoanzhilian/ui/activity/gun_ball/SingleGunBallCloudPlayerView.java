/*
 * Plays a single cloud-recorded video in an IjkVideoView hosted by a CloudVideoListActivity, and
 * drives its controls: play/pause, mute, full screen, seek bar, favorite, download and snapshot.
 * setParameter stores the device and backup data, creates the presenters and the
 * CloudPlayerAdapter, then calls playCloudVideo. The prepared listener starts a one-second
 * ViewHandler loop that updates the position text and seek bar. The completion listener stops that
 * loop and, when not in full screen, asks the adapter for the next file, whose address comes back
 * through getCloudUrlSuccess. Presenter results arrive through the backup and download callbacks,
 * and the host lifecycle pauses, resumes and releases playback through onPause, onResume and
 * onDestroy.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewSingleGunBallCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.VideoDownloadManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Acts as the view for the play adapter (CloudPlayCallback), the favorite presenter
 * (BackupCsVideoView) and the download presenter, and also as a lifecycle observer of its host.
 * Every result those collaborators report lands in one of the overrides below.
 */
public class SingleGunBallCloudPlayerView extends BaseCloudPlayerView implements DefaultLifecycleObserver, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, CloudPlayCallback, BackupCsVideoView {
    private static final String TAG = "SingleGunBallCloudPlayerView";

    /**
     * Message id for the progress loop. Handling it schedules the same id again after 1000 ms, so
     * the loop runs until removeMessages(PROGRESS_BAR) is called in onPause or in the completion
     * listener.
     */
    private static final int PROGRESS_BAR = 0x1212;
    /**
     * 判断两次双击时间间隔
     */
    private static final int TAP_TIME_THRESHOLD = 200;


    /**
     * Address of the video now playing. getCloudUrlSuccess replaces it, downloadBtnClick passes it
     * on, and getFileName derives the mp4 name from it.
     */
    protected String mCloudUrl;

    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Set to true by the prepared listener. prepareShowVideo starts playback and reveals the view
     * only once this flag is true.
     */
    private boolean video1Prepared = false;
    /**
     * True after the player reports completion. onDoubleTap then rewinds the bar before
     * restarting, and onResume skips the progress loop. playCloudVideo and onDoubleTap clear it.
     */
    private boolean playComplete1 = false;
    private OnCloudPlayerChangeListener listener;
    protected IjkVideoView mIjkVideoView;
    RelativeLayout line_ijk1;
    /**
     * Set by playCloudVideo and cleared by stopCloudPlay, so stopPlayback runs once for each
     * started video.
     */
    private boolean mCloudPlaying = false;
    private CloudPlayerAdapter adapter;
    private ImageView iv_player_or_pause_land;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private Intent intent;
    private long lastTapTime = 0;
    /**
     * 静音标识
     */
    public boolean isSilent = false;
    /**
     * True from touch-down until touch-up or cancel on sbTime. While it is true, the handler and
     * the completion listener leave the bar's progress alone, so the thumb does not jump under the
     * finger.
     */
    private boolean seekBarDraging = false;

    //视频总时长（毫秒）
    private long videoDuration = 0;

    private Context context;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private String support_backup;
    /**
     * 收藏视频弹框
     */
    public PopupWindow collectionSuccessPopup;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private BackupCsData mBackupCsData;
    private String activity_str;
    private boolean isTimeAlum;
    /**
     * Carries three message kinds: the progress tick, the 10-second controller auto-hide (0x1213),
     * and the favorite popup dismissal (0x1214).
     */
    private ViewHandler viewHandler;
    /**
     * 当前设备音量
     */
    private int currentVolume;

    private String deviceType;

    /**
     * 云录界面绑定的布局
     */
    private ViewSingleGunBallCloudPlayerBinding binding;

    public SingleGunBallCloudPlayerView(Context context) {
        this(context, null);
    }

    public SingleGunBallCloudPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain into this one, so initView and its context check run for
     * every way the view is built.
     */
    public SingleGunBallCloudPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Builds the layout, wires the click and touch handlers, and starts the view in windowed mode
     * with no data until setParameter fills it.
     */
    private void initView() {
        // 判断当前的上下文是否是目标Activity
        if (!(context instanceof CloudVideoListActivity)) {
            // The ViewHandler constructor, downloadBtnClick and snapshotBtnClick all cast context
            // to CloudVideoListActivity, so any other host is refused here, at construction time.
            throw new IllegalArgumentException("参数不合法");
        }
        // Attaches the inflated layout as a child of this view. It must run before the
        // findViewById calls below, which search that layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_single_gun_ball_cloud_player, this, true);
        // Created after binding exists, because every handled message reads binding fields.
        viewHandler = new ViewHandler(context, this);

        line_ijk1 = findViewById(R.id.line_ijk1);
        // An empty click listener still makes line_ijk1 clickable, so taps on it are consumed
        // instead of reaching views underneath.
        line_ijk1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.setPlayerView(this);

        initIjkVideoView();


        TextView tx_packageName = findViewById(R.id.tx_packageName);
        // The package-name label is shown only when the running app's package equals
        // PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(context.getPackageName())) {
            tx_packageName.setVisibility(VISIBLE);
        } else {
            tx_packageName.setVisibility(GONE);
        }

        iv_player_or_pause_land = findViewById(R.id.iv_player_or_pause_land);
        // The landscape play/pause button goes through the same toggle as a double tap. Any
        // exception from the toggle is caught and printed rather than allowed to crash.
        iv_player_or_pause_land.setOnClickListener(v -> {
            try {
                onDoubleTap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.setFullScreen(false);

        // hasData stays false until setParameter receives a device.
        binding.setHasData(false);
    }

    @Override
    public void closeFullScreen() {
        binding.setFullScreen(false);
        if (listener != null) {
            listener.onFullScreenChange(false);
        }
        binding.ivFullScreen.setSelected(false);
    }

    @Override
    public void setFullScreen() {
        binding.setFullScreen(true);
        binding.ivFullScreen.setSelected(true);
        showMediaController();
    }

    @Override
    public void cancelFullScreen() {
        binding.setFullScreen(false);
        binding.ivFullScreen.setSelected(false);
        hideMediaController();
    }

    @Override
    public void setDownloadEnable(boolean flag) {
        binding.setDownloadEnable(flag);
    }

    @Override
    public BackupCsData getBackupCsData() {
        return mBackupCsData;
    }

    @Override
    public void hideCollectWindow() {
        // Dismisses the favorite popup only when it exists and is visible, so calling this with no
        // popup does nothing.
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * 播放前一个视频
     */
    public void playPrevious() {
        // The adapter answers asynchronously through getCloudUrlSuccess, noPreviousFile or
        // getCloudUrlFail. setParameter must have run first, because adapter and mDeviceInfo are
        // null before it.
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * 播放下一个视频
     */
    public void playNext() {

        // Also called from the completion listener for auto-advance; noNextFile ends the sequence.
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }


    // ----------------- 以下属于IJK播放器相关代码 ------------
    private void initIjkVideoView() {
        // Looks up the same view that binding.cloudIjkVideoView refers to; code below uses both
        // handles interchangeably.
        mIjkVideoView = findViewById(R.id.cloud_ijkVideoView);

        // A selected ivPauseOrPlay means paused, and onDoubleTap branches on that, so starting
        // unselected means playing.
        binding.ivPauseOrPlay.setSelected(false);
        binding.setPlaybackended(false);
        binding.ivPauseOrPlay.setOnClickListener(view -> {
            onDoubleTap();
        });
        binding.imgReplay.setOnClickListener(view -> {
            onDoubleTap();
        });

        binding.ivVoice.setSelected(true);
        binding.ivVoice.setOnClickListener(v -> {
            // Passes the current flag; setSilent inverts it, so each tap toggles mute.
            setSilent(isSilent, v);
        });

        // 全屏
        binding.ivFullScreen.setOnClickListener(view -> {
            // Chooses the branch from the binding's fullScreen flag. Both branches also change
            // controller visibility, then report the new state to the listener.
            if (!binding.getFullScreen()) {
                setFullScreen();
                if (listener != null) {
                    listener.onFullScreenChange(true);
                }
            } else {
                cancelFullScreen();
                if (listener != null) {
                    listener.onFullScreenChange(false);
                }
            }
        });

        binding.sbTime.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only records drag state for the progress loop.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }
                // Returning false leaves the event to SeekBar, so dragging and the change listener
                // still work.
                return false;
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v("DoorbellCloudPlayBack", "onStopTrackingTouch:" + seekBar.getProgress());
                // Progress is in milliseconds because getVideoTime sets the bar's max to the
                // duration in ms, which is the unit seekTo takes.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

        });

        // A double tap on the video toggles play/pause, and a single tap toggles the controller.
        binding.cloudIjkVideoView.setOnDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleTap();
            }
        });
        binding.cloudIjkVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSingleTap();
            }
        });
    }

    /**
     * ijk抽离 单击事件
     */
    private void onSingleTap() {
        // Toggles on the binding's showMediaController flag, which is the only state both show and
        // hide update.
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * ijk抽离 双击事件
     */
    private void onDoubleTap() {
        // Example: while playing (unselected), the player pauses and the icon becomes selected.
        // After completion (selected, playComplete1 true), resetPlayState zeroes the bar and
        // restarts the tick, and the video then starts from the beginning.
        if (binding.ivPauseOrPlay.isSelected()) { //当前是暂停状态
            if (playComplete1) {//播放完成状态
                resetPlayState();           //重置为0
                playComplete1 = false;
            }
            mIjkVideoView.start();
        } else { //当前是播放状态
            mIjkVideoView.pause();
        }
        // The portrait and landscape icons are each flipped here. They stay equal because
        // playCloudVideo clears both and the completion listener selects both.
        binding.ivPauseOrPlay.setSelected(!binding.ivPauseOrPlay.isSelected());
        binding.setPlaybackended(false);
        if (listener != null) {
            listener.onPlayBackStartOrEnd(false);
        }
        iv_player_or_pause_land.setSelected(!iv_player_or_pause_land.isSelected());
    }

    /**
     * 控制静音操作
     *
     * @param isSilent 当前是否静音
     * @param v
     */
    public void setSilent(boolean isSilent, View v) {
        // Changes the device-wide STREAM_MUSIC volume, not the player's own volume. Example: when
        // muting at volume 7, 7 is saved and the stream is set to 0; unmuting writes 7 back.
        this.isSilent = !isSilent;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is unavailable, the flag still flips but volume and icons stay
        // unchanged.
        if (audioManager != null) {
            if (this.isSilent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                // The background is only changed when the tapped view is cloud_play_voice; other
                // views rely on the voiceOff binding flag.
                if (v.getId() == R.id.cloud_play_voice) {
                    v.setBackgroundResource(R.drawable.ic_selector_voice);
                }
                binding.setVoiceOff(true);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                if (v.getId() == R.id.cloud_play_voice) {
                    v.setBackgroundResource(R.drawable.ic_selector_voice);
                }
                binding.setVoiceOff(false);
            }
        }
    }


    /**
     * The completion listener removed the progress tick, so it is sent again here before playback
     * restarts.
     */
    private void resetPlayState() {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        viewHandler.sendEmptyMessage(PROGRESS_BAR);
        LogUtil.i(TAG, "不正常发送1");
    }

    /**
     * Must be called before playback, previous/next, favorite or snapshot, because those read the
     * fields set here. The presenters and adapter are created only on the first call.
     */
    public void setParameter(String mCloudUrl,
                             String uid, NewDeviceInfo deviceInfo,
                             BackupCsData mBackupCsData, String support_backup, boolean isTimeAlum,
                             CloudThumbnailListRsp.EventImageInfo eventImageInfo,
                             GetBackupVideoListResponse.EventImageInfo backupEventImageInfo, String activity_str, int pos, int adapterType, String deviceType) {
        this.mCloudUrl = mCloudUrl;
        this.mDeviceInfo = deviceInfo;
        this.mBackupCsData = mBackupCsData;
        this.support_backup = support_backup;
        this.isTimeAlum = isTimeAlum;
        this.eventImageInfo = eventImageInfo;
        this.backupEventImageInfo = backupEventImageInfo;
        this.activity_str = activity_str;
        this.deviceType = deviceType;

        if (cloudVideoDownPresenter == null) {
            cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        }
        if (backupCsVideoPresenter == null) {
            backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        }
        if (intent == null) {
            intent = new Intent();
        }
        // The same Intent object is kept across calls and handed to the adapter when it is
        // created, so a later call updates the position that adapter already holds.
        intent.putExtra("position", pos);
        // adapterType takes effect only on the first call, because the adapter is not recreated
        // afterwards.
        if (adapter == null) adapter = new CloudPlayerAdapter(context, adapterType, intent, this);

        // deviceInfo must not be null; the nickname and selfDevice reads below dereference it.
        binding.setDeviceName(mDeviceInfo.getNickName());



        binding.setHasData(true);

        // The favorite controls are hidden when support_backup is non-empty and not "Y". Example:
        // "N" hides them, while null, empty or "Y" falls through to the selfDevice check.
        if (!TextUtils.isEmpty(support_backup) && !"Y".equals(support_backup)) {
            binding.rlFavorite.setVisibility(GONE);
            binding.ivLandFavorite.setVisibility(GONE);
        } else if (mDeviceInfo.selfDevice()) {
            binding.rlFavorite.setVisibility(VISIBLE);
            binding.ivLandFavorite.setVisibility(VISIBLE);
        } else {
            binding.rlFavorite.setVisibility(GONE);
            binding.ivLandFavorite.setVisibility(GONE);
        }


        LogUtil.i(TAG, "mCloudUrl:" + mCloudUrl);
        // With a null address, the player stays idle and only the device name and favorite
        // visibility are updated.
        if (mCloudUrl != null) {
            playCloudVideo(mCloudUrl);
        }
    }

    /**
     * Holds the activity and the view through weak references, so delayed messages still queued do
     * not keep either alive.
     */
    private static class ViewHandler extends Handler {
        private final WeakReference<CloudVideoListActivity> weakReference;
        private final WeakReference<SingleGunBallCloudPlayerView> viewWeakReference;

        public ViewHandler(Context activity, SingleGunBallCloudPlayerView view) {
            super();
            // The cast succeeds because initView has already rejected any other context type.
            weakReference = new WeakReference<>((CloudVideoListActivity) activity);
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CloudVideoListActivity activity = weakReference.get();
            SingleGunBallCloudPlayerView view = viewWeakReference.get();
            // Once the view is collected, messages are dropped, which also ends the self-repeating
            // progress tick.
            if (view == null) return;
            if (msg.what == PROGRESS_BAR) {
                LogUtil.i(TAG, "1214");
                // Reads the current position in ms and shows it as text. The bar is moved only
                // when the user is not dragging it.
                int videoPos = view.binding.cloudIjkVideoView.getCurrentPosition();
                view.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoPos));

                if (!view.seekBarDraging) {
                    view.binding.sbTime.setProgress(videoPos);
                }

                // Re-arms the tick one second later; the loop keeps running until PROGRESS_BAR is
                // removed.
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
                LogUtil.i(TAG, "不正常发送2");
            }
            // The auto-hide message that showMediaController posts 10 seconds ahead.
            if (msg.what == 0x1213) {
                LogUtil.i(TAG, "1213");
                view.hideMediaController();
            }
            // 4628 equals 0x1214, the value backupSucess posts to dismiss the favorite popup after
            // 3 seconds.
            if (msg.what == 4628) {
                LogUtil.i(TAG, "1214");
                if (view.collectionSuccessPopup != null && view.collectionSuccessPopup.isShowing()) {
                    view.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    /**
     * The first two callbacks default to no-ops; implementers must supply onPlaySeriesVideo.
     */
    public interface OnCloudPlayerChangeListener {
        /**
         * 当全屏发生变化时的回调
         *
         * @param isFullScreen 是否处于全屏状态
         */
        default void onFullScreenChange(boolean isFullScreen) {

        }

        /**
         * 云录播放开始和结束
         */
        default void onPlayBackStartOrEnd(boolean playbackend) {

        }

        /**
         * 连续播放下一个云录文件，切换底部底部选择时间数据
         *
         */
        void onPlaySeriesVideo(int pos);
    }

    /**
     * 显示视频的操作控制栏
     * 如静音/收藏/分享/截图等
     */
    public void showMediaController() {
        // The landscape bars are revealed only in full screen. Removing pending 0x1213 before
        // posting a new one means repeated shows extend the 10-second timeout rather than stacking
        // timers.
        binding.setShowMediaController(true);
        LogUtil.i(TAG, "showMediaController:" + binding.getShowMediaController() + " fullScreen:" + binding.getFullScreen());
        if (binding.getFullScreen()) {
            binding.linLand.setVisibility(VISIBLE);
            binding.rlPlayer.setVisibility(VISIBLE);
        }
        viewHandler.removeMessages(0x1213);
        viewHandler.sendEmptyMessageDelayed(0x1213, 10000);
    }

    /**
     * 隐藏视频的操作控制栏
     */
    public void hideMediaController() {
        // Hides the landscape bars whatever the full-screen state, and cancels the pending
        // auto-hide.
        LogUtil.i(TAG, "hideMediaController");
        binding.setShowMediaController(false);
        binding.linLand.setVisibility(GONE);
        binding.rlPlayer.setVisibility(GONE);
        viewHandler.removeMessages(0x1213);
    }

    /**
     * 无云录回调
     */
    @Override
    public void noPreviousFile() {
        // Closes the waiting dialog that the adapter may have opened through showLoadingDialog.
        ToastUtil.showShort(R.string.language_code_2674);
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * 无云录回调
     */
    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.language_code_2675);
        NormalDialog.getInstance().dismissWaitingDialog();
        // Reaching the end of the list is reported to the listener as playback ended.
        if (listener != null) {
            listener.onPlayBackStartOrEnd(true);
        }
    }

    @Override
    public void showLoadingDialog() {
        NormalDialog.getInstance().showWaitingDialog((Activity) context, getResources().getString(R.string.language_code_128), true);
    }

    /**
     * 跳转云录成功回调
     */
    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String activity_null) {
        // 设置云存储视频
        mBackupCsData = backupCsData;
        mCloudUrl = cloudUrl;
        // 释放缓存，重新加载新的视频
        stopCloudPlay();

        playCloudVideo(mCloudUrl);
    }

    /**
     * Left empty; this view uses only the three-argument overload.
     */
    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String first, String second) {

    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, CloudVideoInfoData aliBackupCsData) {

    }

    /**
     * 跳转云录失败回调
     */
    @Override
    public void getCloudUrlFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }

    /**
     * 停止播放
     */
    protected void stopCloudPlay() {

        // Makes repeated calls (from getCloudUrlSuccess and onDestroy) stop playback at most once
        // per started video.
        if (!mCloudPlaying) return;
        mCloudPlaying = false;
        mIjkVideoView.stopPlayback();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtil.i(TAG, "view调用onResume");
        if (mIjkVideoView != null) {
            try {
                if (!binding.ivPauseOrPlay.isSelected()) {
                    mIjkVideoView.start();
                }
                if (!playComplete1) {
                    viewHandler.sendEmptyMessage(PROGRESS_BAR);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
        }

        viewHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Stops any running ffmpeg job started by toMp4 before the player is stopped.
        FFmpegUtils.getInstance().exitffmpeg();
        stopCloudPlay();
        // A mute set the device's music stream to 0, so it is lifted when the player goes.
        if (isSilent) {
            setSilent(isSilent, binding.ivVoice);
        }
    }

    /**
     * Starts playback at once, but shows the video view and closes the waiting dialog from
     * playCloudVideo 800 ms later. The listener is told playback is not ended even before
     * preparation.
     */
    private void prepareShowVideo() {
        LogUtil.i(TAG, "video1Prepared = " + video1Prepared);
        if (video1Prepared) {
            mIjkVideoView.start();
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                mIjkVideoView.setVisibility(VISIBLE);
                NormalDialog.getInstance().dismissWaitingDialog();
            }, 800);
        }
        if (listener != null) {
            listener.onPlayBackStartOrEnd(false);
        }
    }

    /**
     * 获取视频时长
     *
     * @param endTimeStr
     */
    private void getVideoTime(String endTimeStr) {
        // endTimeStr holds a millisecond count. Example: "15000" parses to 15000, so the bar max
        // is 15000 and the label shows that duration via DateUtil. An empty string keeps the
        // previous duration.
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        if (!TextUtils.isEmpty(endTimeStr)) {
            videoDuration = (long) Double.parseDouble(endTimeStr);
        }
        Log.e(TAG, "videoDuration:" + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
        binding.sbTime.setMax((int) videoDuration);
    }

    /**
     * Resets every control to the playing state and opens a waiting dialog. Both listeners are
     * registered again on each call, replacing earlier ones. The listener hears the new list
     * position at once, before the video is prepared.
     */
    public void playCloudVideo(String videoPath) {
        binding.ivPauseOrPlay.setSelected(false);
        binding.setPlaybackended(false);

        binding.rlFavorite.setSelected(false);
        binding.ivLandFavorite.setSelected(false);
        playComplete1 = false;
        iv_player_or_pause_land.setSelected(false);
        NormalDialog.getInstance().showWaitingDialog((Activity) context, context.getString(R.string.language_code_2557), true);

        mCloudPlaying = true;
        mIjkVideoView.setHudView(binding.hudView);
        if (videoPath != null) {
            LogUtil.e(TAG, "videoPath=" + videoPath);
            mIjkVideoView.setVideoPath(videoPath);
        }

        // The order matters: the tick and controller start first, then the duration is read from
        // the prepared player to size the bar, then prepareShowVideo starts playback.
        mIjkVideoView.setOnPreparedListener(player -> {
            video1Prepared = true;

            viewHandler.sendEmptyMessage(PROGRESS_BAR);
            LogUtil.i(TAG, "不正常发送3");
            showMediaController();

            String videoDuration = String.valueOf(binding.cloudIjkVideoView.getDuration());
            Log.e(TAG, "视频时长1111：" + videoDuration);
            getVideoTime(videoDuration);

            prepareShowVideo();
        });

        mIjkVideoView.setOnCompletionListener(player -> {
            LogUtil.i(TAG, "mIjkVideoView completed");
            // Stops the tick and snaps the label and bar to the full duration. It leaves both
            // icons selected (paused), so the next tap goes through the rewind branch of
            // onDoubleTap.
            playComplete1 = true;
            LogUtil.i(TAG, "停止更新时间");
            viewHandler.removeMessages(PROGRESS_BAR);

            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.ivPauseOrPlay.setSelected(true);
            binding.setPlaybackended(true);
            iv_player_or_pause_land.setSelected(true);
            // 非全屏时自动播放下一个
            if (listener != null) {
                // Auto-advance happens only when a listener is registered.
                listener.onPlayBackStartOrEnd(true);
                if (!binding.getFullScreen()) {
                    playNext();
                }
            }
        });

        if (listener != null) {
            // The position comes from CloudListWrapper's static state, not from the intent given
            // to setParameter.
            listener.onPlaySeriesVideo(CloudListWrapper.getPosition());
        }
    }

    /**
     * 云录收藏功能
     */
    public void favorite() {
        // Sends a backup request only when the device id is non-empty and backup data exists.
        // backupSucess, backupError or backupFail later closes the waiting dialog.
        if (mDeviceInfo == null) return;
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceid()) && mBackupCsData != null) {
            NormalDialog.getInstance().showWaitingDialog((Activity) context, getResources().getString(R.string.language_code_128), true);
            backupCsVideoPresenter.backupCsVideo(mDeviceInfo.getUId(), mBackupCsData);
        }
    }

    /**
     * 云录下载
     */
    public void downloadBtnClick() {
        Log.i(TAG, "downloadBtnClick");
        // Forwards the backup data and address to the download listener inherited from
        // BaseCloudPlayerView, and only after the write-storage permission check passes.
        if (((CloudVideoListActivity) context).hasWriteExternalStoragePermission(getResources().getString(R.string.language_code_2411),
                context.getString(R.string.language_code_2416), getResources().getString(R.string.language_code_2411), 0)) {
            if (this.mOnDownloadListener != null) {
                this.mOnDownloadListener.onDownloadClick(mBackupCsData, mCloudUrl, null, null);
            }

        }
    }

    /**
     * 下载视频后转为mp4
     */
    private void downloadVideo() {
        // Downloads the current address through VideoGunBallDownloadManager and converts it to mp4
        // on success; on failure it only closes the waiting dialog.
        new VideoGunBallDownloadManager().startDownload(mCloudUrl, new VideoGunBallDownloadManager.VideoDownloadManagerCallback() {
            @Override
            public void onSuccess() {
                toMp4(mCloudUrl);
            }

            @Override
            public void onFail() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * 通过FFmpeg转码
     *
     * @param mTsPath
     */
    private void toMp4(String mTsPath) {
        // The input is always VideoDownloadManager's download directory plus file name; mTsPath
        // only determines the output name. If that mp4 already exists, the toast is shown and the
        // downloaded file is deleted without converting.
        String mTsPathNoChange = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        String cmdMp4Path = getFileName(mTsPath);
        if (TextUtils.isEmpty(cmdMp4Path)) return;
        if (MyFileUtil.isFileExits(cmdMp4Path)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.language_code_2597));
            MyFileUtil.deleteFile(mTsPathNoChange);
            return;
        }

        // Copies the audio and video streams unchanged into an mp4 container, so no re-encoding
        // takes place.
        String command = "ffmpeg " + "-i " + mTsPathNoChange
                + " -acodec copy -vcodec copy -f mp4 " + cmdMp4Path;

        // The callbacks switch to the UI thread for dialogs, toasts and binding changes. The
        // downloaded source file is deleted on both success and failure.
        FFmpegUtils.getInstance().execffmpeg(command, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // A finishing activity gets a short toast instead of the completion
                        // dialog.
                        if (((Activity) context).isFinishing()) {
                            ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                        } else {
                            showToastDialog((Activity) context,
                                    context.getString(R.string.language_code_270),
                                    context.getString(R.string.language_code_1462),
                                    R.mipmap.icon_download_complete,
                                    ((BelvirexBaseActivity) context).recordingListener);
                        }
                        binding.ivLandDownload.setSelected(true);
                        // The converted file is handed to SnapshotHelper only if ffmpeg actually
                        // wrote it.
                        File mFile = new File(cmdMp4Path);
                        if (mFile.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4((Activity) context, mFile);
                        }
                    }
                });
                MyFileUtil.deleteFile(mTsPathNoChange);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + errorCode);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.language_code_272));
                    }
                });
                MyFileUtil.deleteFile(mTsPathNoChange);
            }
        });
    }

    /**
     * Example: for ".../abcdefghij/0123456789.ts" (longer than 20 chars), the last 20 chars
     * "efghij/0123456789.ts" lose the slash, giving PATH_RECORD + "efghij0123456789.ts.mp4". For
     * "a/b/clip.ts" the text after the last slash gives "clip.ts.mp4". Empty input returns "".
     */
    private String getFileName(String connection) {
        String mp4Name;
        if (!TextUtils.isEmpty(connection)) {
            if (connection.length() > 20) {
                mp4Name = connection.substring(connection.length() - 20).replace("%", "").replace("/", "");
            } else {
                int index = connection.lastIndexOf("/");
                mp4Name = connection.substring(index + 1).replace("%", "");
            }
            return PathConfig.PATH_RECORD + mp4Name + ".mp4";
        }
        return "";
    }

    /**
     * 云录截图
     */
    public void snapshotBtnClick() {
        // Saves the current frame after the permission check. The device capability decides
        // post-processing: the 5-megapixel resize is tried first, then the 3-megapixel one, and
        // otherwise the image is passed on unchanged.
        if (((CloudVideoListActivity) context).hasWriteExternalStoragePermission(getResources().getString(R.string.language_code_2411),
                getResources().getString(R.string.language_code_2416), getResources().getString(R.string.language_code_2411), 0)) {
            NormalDialog.getInstance().showWaitingDialog((Activity) context, getResources().getString(R.string.language_code_2595), true);
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            if (mIjkVideoView.screenShot(snapshotPath)) {
                NormalDialog.getInstance().dismissWaitingDialog();
                showToastDialog((Activity) context,
                        context.getString(R.string.language_code_2185),
                        context.getString(R.string.language_code_1462),
                        R.drawable.icon_screenshot,
                        ((BelvirexBaseActivity) context).screenShotListener);

                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution((Activity) context, snapshotPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution((Activity) context, snapshotPath);
                } else {
                    File mFile = new File(snapshotPath);
                    SnapshotHelper.handleMsgSnapshotPic((Activity) context, mFile);
                }
            } else {
                // A failed screenShot closes the dialog and shows an error; no file handling
                // follows.
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.language_code_273));
            }
        }
    }

    /**
     * Left empty; this view shows nothing for this outcome.
     */
    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void downCloudVieoNetworkError() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(getResources().getString(R.string.language_code_2351));
            }
        });
    }

    @Override
    public void downCloudVieoSuccess(String netPath) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.language_code_2596));

            }
        });
    }

    public void setOnCloudPlayerChange(OnCloudPlayerChangeListener listener) {
        // A null listener is allowed; every call site checks it, and auto-advance after completion
        // needs it.
        this.listener = listener;
    }


    /**
     * 处理收藏成功
     */
    @Override
    public void backupSucess() {
        // Marks both favorite icons selected and replaces any visible popup with a new one.
        // Tapping the popup opens BackupCloudVideoListActivity for this device. It sits 200 px
        // above the bottom and is dismissed by 0x1214 after 3 s.
        binding.rlFavorite.setSelected(true);
        binding.ivLandFavorite.setSelected(true);

        NormalDialog.getInstance().dismissWaitingDialog();
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            // 跳转到收藏
            Intent intent = new Intent(context, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            context.startActivity(intent);
        });
        collectionSuccessPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
        viewHandler.sendEmptyMessageDelayed(0x1214, 3000);
    }

    /**
     * 收藏可能会出现的错误
     *
     * @param error
     */
    @Override
    public void backupError(String error) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 sends the user to login, and the four E_008 codes each get their own message.
        // Any other code is shown after a generic prefix.
        if ("E_000_003".equals(error)) {
            ((BelvirexBaseActivity) context).tokenErrorToLogin();
        } else if ("E_008_031".equals(error)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_1601));
        } else if ("E_008_032".equals(error)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_1602));
        } else if ("E_008_033".equals(error)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_892));
        } else if ("E_008_034".equals(error)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_891));
        } else {
            ToastUtil.showShort(getResources().getString(R.string.language_code_1506) + error);
        }
    }

    @Override
    public void backupFail() {
        // A network-level failure closes the dialog and shows the same network message as the
        // download error path.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_2351));
    }

    /**
     * 取消收藏失败
     * @param error
     */
    @Override
    public void cancelCollectionError(String error) {

    }

    /**
     * 取消收藏失败
     */
    @Override
    public void cancelCollectionFail() {

    }

    /**
     * 取消收藏成功回调
     */
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> resultList) {

    }
}
