/*
 * Plays one cloud recording as three IjkVideoView players driven together, with the second and
 * third pictures stretched sideways and shown as two halves. setParameter stores the URLs and
 * device data, builds the presenters and adapter, and calls playCloudVideo; each player's prepared
 * callback sets a flag, and prepareShowVideo reveals and starts all three only once every flag is
 * set. A ViewHandler loop updates the time label and seek bar from the first player each second,
 * and that player's completion ends playback and asks CloudPlayerAdapter for the next clip, which
 * comes back through getCloudUrlSuccess. The view also follows the lifecycle of its host,
 * favorites clips through the backup presenter, takes snapshots and runs a timer for the second
 * stream's time label.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewThreeGunBallCloudPlayerBinding;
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
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.raldatro.lib_video.ijk.TextureRenderView;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view can only be built inside a CloudVideoListActivity; initView throws otherwise, and later
 * code casts the context to that activity, Activity and BelvirexBaseActivity.
 */
public class ThreeGunBallCloudPlayerView extends BaseCloudPlayerView implements DefaultLifecycleObserver, CloudVideoDownPresenterImpl.CloudVideoDownCallBack,
        CloudPlayCallback, BackupCsVideoView {


    /**
     * Must be set through setParameter before playback, favoriting or snapshots, since those paths
     * read its nickname, UId or device id.
     */
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Only one popup is kept: backupSucess dismisses the old one before making a new one, and
     * message 0x1214 or hideCollectWindow closes it.
     */
    public PopupWindow collectionSuccessPopup;
    private static final String TAG = "ThreeGunBallCloudPlayerView";

    private ViewThreeGunBallCloudPlayerBinding binding;
    protected IjkVideoView mIjkVideoView;
    protected IjkVideoView mIjkVideoView2;
    protected IjkVideoView mIjkVideoView3;

    /**
     * Message that refreshes the progress bar. 0x1213 hides the
     * controller and 0x1214 dismisses the collection popup.
     */
    private static final int PROGRESS_BAR = 0x1212;
    /**
     * The three prepared flags are cleared at the start of each playCloudVideo and must all be
     * true before prepareShowVideo makes the players visible and starts them.
     */
    private boolean video1Prepared = false;
    private boolean video2Prepared = false;
    private boolean video3Prepared = false;
    /**
     * Only playComplete1 is read, by onDoubleTap; the other two are set by the second and third
     * players' completion callbacks.
     */
    private boolean playComplete1 = false;
    private boolean playComplete2 = false;
    private boolean playComplete3 = false;
    /**
     * True from playCloudVideo until stopCloudPlay, so a second stopCloudPlay does nothing.
     */
    private boolean mCloudPlaying = false;
    private ViewHandler viewHandler;
    private Context context;
    private static final int TAP_TIME_THRESHOLD = 200;
    private ImageView iv_player_or_pause_land;
    private long lastTapTime = 0;
    private String activity_str;

    private int currentVolume;
    public boolean isSilent = false;

    protected String mCloudUrl;
    private BackupCsData mBackupCsData;
    private String support_backup;
    private boolean isTimeAlum;
    private Intent intent;
    private CloudPlayerAdapter adapter;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private OnCloudPlayerChangeListener listener;
    private String url2;
    private String url3;
    /**
     * Set while a finger is on the seek bar so the progress loop and the completion callback leave
     * the thumb where the user put it.
     */
    private boolean seekBarDraging = false;
    /**
     * Duration of the first player in the seek bar's unit; it is the seek bar max and the value
     * shown on completion.
     */
    private long videoDuration = 0;
    /**
     * Created in initView by setGun2Time and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Time shown over the second stream, in seconds; gun2TimeRunnable multiplies it by 1000 before
     * formatting, and zero or less clears the label.
     */
    public long gun2time = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String deviceType;

    /**
     * 设置参数
     *
     * @param mCloudUrl            视频地址
     * @param url2                 第二路视频地址
     * @param url3                 第三路视频地址
     * @param mDeviceInfo          设备信息
     * @param mBackupCsData        收藏数据
     * @param support_backup       收藏开关
     * @param isTimeAlum           是否在相册
     * @param eventImageInfo       封面地址
     * @param backupEventImageInfo 集合视频封面数据
     * @param activity_str         页面标识
     * @param position             视频位置
     * @param playerType           播放器类型
     * @param deviceType           设备类型
     */
    public void setParameter(String mCloudUrl, String url2, String url3, NewDeviceInfo mDeviceInfo,
                             BackupCsData mBackupCsData, String support_backup, boolean isTimeAlum,
                             CloudThumbnailListRsp.EventImageInfo eventImageInfo,
                             GetBackupVideoListResponse.EventImageInfo backupEventImageInfo,
                             String activity_str, int position, int playerType, String deviceType) {
        this.mCloudUrl = mCloudUrl;
        this.url2 = url2;
        this.url3 = url3;
        this.mDeviceInfo = mDeviceInfo;
        this.mBackupCsData = mBackupCsData;
        this.support_backup = support_backup;
        this.isTimeAlum = isTimeAlum;
        this.eventImageInfo = eventImageInfo;
        this.backupEventImageInfo = backupEventImageInfo;
        this.activity_str = activity_str;
        this.deviceType = deviceType;
        // The presenters, intent and adapter are built once and reused on later calls; only the
        // position extra is rewritten each time, so the existing adapter reads the new position
        // through the same intent.
        if (cloudVideoDownPresenter == null) {
            cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        }
        if (backupCsVideoPresenter == null) {
            backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("position", position);
        if (adapter == null) {
            adapter = new CloudPlayerAdapter(context, playerType, intent, this);
        }

        // mDeviceInfo is dereferenced here and below, so a null device info cannot be passed in.
        binding.setDeviceName(this.mDeviceInfo.getNickName());
        binding.setHasData(true);

        // 支持收藏时，只有自己的设备显示收藏按钮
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

        LogUtil.i(TAG, "mCloudUrl:" + mCloudUrl);
        // With a null first URL the UI is set up but nothing plays until a URL arrives through
        // getCloudUrlSuccess.
        if (mCloudUrl != null) {
            playCloudVideo(this.mCloudUrl, this.url2, this.url3);
        }
    }

    public ThreeGunBallCloudPlayerView(Context context) {
        this(context, null);
    }

    public ThreeGunBallCloudPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so initView runs once per instance after the superclass has been
     * built.
     */
    public ThreeGunBallCloudPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    private void initView() {
        // The ViewHandler below casts the context to CloudVideoListActivity, so any other context
        // is rejected here before that cast.
        if (!(context instanceof CloudVideoListActivity)) {
            throw new IllegalArgumentException("参数不合法");
        }

        // Inflates with this view as the attached parent, so the layout's views are children of
        // this view and findViewById below can reach them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_three_gun_ball_cloud_player, this, true);
        viewHandler = new ViewHandler(context, this);
        binding.setPlayerView(this);

        initIjkVideoView();
        TextView tx_packageName = findViewById(R.id.tx_packageName);
        // The package-name label is shown only when the app's package equals
        // PlatformConstant.PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(context.getPackageName())) {
            tx_packageName.setVisibility(VISIBLE);
        } else {
            tx_packageName.setVisibility(GONE);
        }
        iv_player_or_pause_land = findViewById(R.id.iv_player_or_pause_land);
        binding.setFullScreen(false);
        binding.setHasData(false);
        // The landscape play button shares onDoubleTap with the portrait button, so both flip play
        // and pause and keep their selected states mirrored.
        iv_player_or_pause_land.setOnClickListener(v -> onDoubleTap());

        // Starts the repeating timer now, so the second-stream time label is refreshed for the
        // view's whole life until onDestroy cancels it.
        setGun2Time();

    }


    @Override
    public void closeFullScreen() {
        binding.setFullScreen(false);
        if (null != listener) {
            listener.onFullScreenChange(false);
        }
        binding.ivFullScreen.setSelected(false);

        binding.lineIjk2.setEnableDrag(false);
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
        binding.lineIjk2.setEnableDrag(false);

        binding.ivFullScreen.setSelected(false);
        hideMediaController();
    }

    @Override
    public void setDownloadEnable(boolean isEnable) {
        binding.setDownloadEnable(isEnable);
    }

    @Override
    public BackupCsData getBackupCsData() {
        return mBackupCsData;
    }

    @Override
    public void hideCollectWindow() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * The adapter answers asynchronously through getCloudUrlSuccess, noPreviousFile or noNextFile.
     */
    public void playPrevious() {
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void playNext() {
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    private void initIjkVideoView() {
        mIjkVideoView = findViewById(R.id.cloud_ijkVideoView);
        mIjkVideoView2 = findViewById(R.id.cloud_ijkVideoView2);
        // The renderer named textureView goes to the second player and textureView2 to the third;
        // both are stretched 1.66 times horizontally.
        Matrix stretchMatrix1 = new Matrix();
        stretchMatrix1.postScale(1.66f, 1.0f);
        TextureRenderView textureView = new TextureRenderView(getContext());
        textureView.setTransform(stretchMatrix1);
        TextureRenderView textureView2 = new TextureRenderView(getContext());
        mIjkVideoView2.setRenderView(textureView);

        mIjkVideoView3 = findViewById(R.id.cloud_ijkVideoView3);
        Matrix stretchMatrix2 = new Matrix();
        stretchMatrix2.postScale(1.66f, 1.0f);
        // The third picture is also shifted left by ComponentManager.mWidth / 2 × 0.66; e.g. with
        // mWidth 1080 that is −356.4 pixels, so it shows the other part of the stretched frame
        // from the second player.
        stretchMatrix2.postTranslate(ComponentManager.mWidth / 2f * (-0.66f), 0);
        textureView2.setTransform(stretchMatrix2);
        mIjkVideoView3.setRenderView(textureView2);

        // Unselected means playing; onDoubleTap and the completion callback flip this state, and
        // the replay image uses the same toggle.
        binding.ivPauseOrPlay.setSelected(false);
        binding.setPlaybackended(false);
        binding.ivPauseOrPlay.setOnClickListener(v -> onDoubleTap());
        binding.imgReplay.setOnClickListener((v) -> {
            onDoubleTap();
        });
        binding.ivVoice.setSelected(true);
        // isSilent is passed as the current state and setSilent inverts it, so each tap flips
        // mute.
        binding.ivVoice.setOnClickListener(v -> setSilent(isSilent, v));
        binding.ivFullScreen.setOnClickListener(v -> {
            // The listener is told the new state after the layout change, in both directions.
            if (binding.getFullScreen() == false) {
                setFullScreen();
                if (null != listener) {
                    listener.onFullScreenChange(true);
                }
            } else {
                cancelFullScreen();
                if (null != listener) {
                    listener.onFullScreenChange(false);
                }
            }
        });

        binding.sbTime.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the SeekBar still gets the touch and moves its thumb; this
                // listener only tracks whether a drag is in progress.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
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

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v("DoorbellCloudPlayBack", "onStopTrackingTouch:" + seekBar.getProgress());
                // Progress uses the unit of the max set in getVideoTime, which is the duration in
                // ms. All three players are moved together.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView2.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView3.seekTo(seekBar.getProgress());
            }
        });

        // A single tap on any of the three players shows or hides the controller, and a double tap
        // on any of them toggles play and pause.
        binding.cloudIjkVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSingleTap();
            }
        });

        binding.cloudIjkVideoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSingleTap();
            }
        });


        binding.cloudIjkVideoView.setOnDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleTap();
            }
        });

        binding.cloudIjkVideoView2.setOnDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleTap();
            }
        });

        binding.cloudIjkVideoView3.setOnDoubleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoubleTap();
            }
        });

        binding.cloudIjkVideoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSingleTap();
            }
        });


    }

    private void onSingleTap() {
        // The controller's visibility is read from the binding, so the bound value, not the
        // layout, decides which way this flips.
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void onDoubleTap() {
        // A selected button means paused, so this branch resumes all three players and the other
        // branch pauses them.
        if (binding.ivPauseOrPlay.isSelected()) {
            // After the first player completed, its completion callback stopped the progress loop,
            // so resetPlayState zeroes the bar and restarts the loop before the replay begins.
            if (playComplete1 == true) { // 播放结束后
                resetPlayState();
                playComplete1 = false;
            }
            mIjkVideoView.start();
            mIjkVideoView2.start();
            mIjkVideoView3.start();
        } else {
            mIjkVideoView.pause();
            mIjkVideoView2.pause();
            mIjkVideoView3.pause();
        }
        // The portrait and landscape buttons are each flipped rather than set, so they stay in
        // step only if they started in the same state.
        binding.ivPauseOrPlay.setSelected(!binding.ivPauseOrPlay.isSelected());
        binding.setPlaybackended(false);
        // The listener is told playback is running after every toggle, including a pause.
        if (null != listener) {
            listener.onPlayBackStartOrEnd(false);
        }
        iv_player_or_pause_land.setSelected(!iv_player_or_pause_land.isSelected());
    }

    public void showLandPortUI(boolean isPortrait) {
        // Landscape puts the two lower players side by side in a box of ComponentManager.mHeight /
        // 2 by mWidth / 3; e.g. with mHeight 2340 and mWidth 1080 the box is 1170 by 360, with a
        // start margin of 1170 and a bottom margin of 720.
        if (!isPortrait) {
            RelativeLayout.LayoutParams fragParams = (RelativeLayout.LayoutParams) binding.llPlayer.getLayoutParams();
            fragParams.height = ComponentManager.mWidth;
            binding.llPlayer.setLayoutParams(fragParams);

            binding.llBottomIjk.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) binding.rlRight.getLayoutParams();
            rightParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // A width of 0 with MATCH_PARENT height lets the layout weights split the horizontal
            // row between the two halves.
            rightParams.width = 0;
            binding.rlRight.setLayoutParams(rightParams);

            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) binding.rlLeft.getLayoutParams();
            leftParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftParams.width = 0;
            binding.rlLeft.setLayoutParams(leftParams);

            binding.view.setVisibility(GONE);
            binding.viewLine.setVisibility(GONE);
            binding.viewLineHor.setVisibility(View.VISIBLE);

            Log.e(TAG, "" + "ComponentManager.mHeight / 2=" + ComponentManager.mHeight / 2 + "   ComponentManager.mWidth / 2=" + ComponentManager.mWidth / 2);
            Log.e(TAG, "" + "EventReportUtils.getModel():" + EventReportUtils.getModel()
                    + "  getBrand():" + EventReportUtils.getBrand());

            RelativeLayout.LayoutParams llBottomIjkParams = (RelativeLayout.LayoutParams) binding.llBottomIjk.getLayoutParams();
            llBottomIjkParams.width = ComponentManager.mHeight / 2;
            llBottomIjkParams.height = ComponentManager.mWidth / 3;
            // The "google" brand and the "PFTM20" model get a 10-pixel top margin, and in
            // right-to-left layouts the full mHeight / 2 end margin instead of mHeight / 2 − 50.
            if (EventReportUtils.getBrand().equals("google") ||
                    EventReportUtils.getModel().equals("PFTM20")) {
                if (AppUtil.isRtlLayout()) {
                    llBottomIjkParams.setMargins(0, 10, ComponentManager.mHeight / 2, ComponentManager.mWidth / 3 * 2);
                } else {
                    llBottomIjkParams.setMargins(ComponentManager.mHeight / 2, 10, 0, ComponentManager.mWidth / 3 * 2);

                }
            } else {
                if (AppUtil.isRtlLayout()) {
                    llBottomIjkParams.setMargins(0, 0, ComponentManager.mHeight / 2 - 50, ComponentManager.mWidth / 3 * 2);
                } else {
                    llBottomIjkParams.setMargins(ComponentManager.mHeight / 2, 0, 0, ComponentManager.mWidth / 3 * 2);
                }
            }
            // Each lower player gets 1 dp of padding with half of it on the edge the two share;
            // e.g. 3 px becomes 1 px on each inner edge, since the division is on integers.
            int padding = QMUIDisplayHelper.dp2px(getContext(), 1);
            mIjkVideoView2.setPaddingRelative(padding, padding, padding / 2, padding);
            mIjkVideoView3.setPaddingRelative(padding / 2, padding, padding, padding);


            binding.llBottomIjk.setLayoutParams(llBottomIjkParams);
            // The second-stream panel can be dragged only in landscape; the portrait branch and
            // both full-screen exits turn dragging off.
            binding.lineIjk2.setEnableDrag(true);
            LogUtil.i(TAG, "xxx height:" + llBottomIjkParams.height + " width:" + llBottomIjkParams.width);
        } else {
            RelativeLayout.LayoutParams fragParams = (RelativeLayout.LayoutParams) binding.llPlayer.getLayoutParams();
            // Portrait restores a fixed 609 dp player height and stacks the halves vertically,
            // with zero width and MATCH_PARENT so the weights split the height instead.
            fragParams.height = QMUIDisplayHelper.dp2px(getContext(), 609);
            binding.llPlayer.setLayoutParams(fragParams);

            binding.llBottomIjk.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) binding.rlRight.getLayoutParams();
            rightParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightParams.height = 0;
            binding.rlRight.setLayoutParams(rightParams);

            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) binding.rlLeft.getLayoutParams();
            leftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            leftParams.height = 0;
            binding.rlLeft.setLayoutParams(leftParams);

            binding.view.setVisibility(VISIBLE);
            binding.viewLine.setVisibility(VISIBLE);
            binding.viewLineHor.setVisibility(GONE);


            RelativeLayout.LayoutParams llBottomIjkParams = (RelativeLayout.LayoutParams) binding.llBottomIjk.getLayoutParams();
            llBottomIjkParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llBottomIjkParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Margins and padding are zeroed so nothing from a previous landscape layout is left
            // behind.
            llBottomIjkParams.setMargins(0, 0, 0, 0);
            binding.llBottomIjk.setLayoutParams(llBottomIjkParams);
            mIjkVideoView2.setPaddingRelative(0, 0, 0, 0);
            mIjkVideoView3.setPaddingRelative(0, 0, 0, 0);
            binding.lineIjk2.setEnableDrag(false);


        }
    }

    public void setSilent(boolean isChecked, View view) {
        // The caller passes the current state, so the new state is its inverse; onDestroy relies
        // on this to unmute by passing true.
        isSilent = !isChecked;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            if (isSilent) {
                // The music-stream volume is saved before it is set to 0, and unmuting writes that
                // saved level back, so a mute followed by an unmute restores the user's level.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        0, AudioManager.FLAG_PLAY_SOUND);
                if (view.getId() == R.id.cloud_play_voice) {
                    view.setBackgroundResource(R.drawable.ic_selector_voice);
                }
                binding.setVoiceOff(true);
            } else {
                audioManager
                        .setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                                AudioManager.FLAG_PLAY_SOUND);
                if (view.getId() == R.id.cloud_play_voice) {
                    view.setBackgroundResource(R.drawable.ic_selector_voice);
                }
                binding.setVoiceOff(false);
            }
        }
    }

    /**
     * Also restarts the progress loop at once, which completion had stopped.
     */
    private void resetPlayState() {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        viewHandler.sendEmptyMessage(PROGRESS_BAR);
        LogUtil.i(TAG, "不正常发送1");
    }


    public void showMediaController() {
        binding.setShowMediaController(true);
        LogUtil.i(TAG, "showMediaController:" + binding.getShowMediaController() + " fullScreen:" + binding.getFullScreen());
        if (binding.getFullScreen()) {
            binding.linLand.setVisibility(VISIBLE);
            binding.rlPlayer.setVisibility(VISIBLE);
        }
        // Removing the pending hide first means each call restarts the full 10000 ms window before
        // the controller hides itself.
        viewHandler.removeMessages(0x1213);
        viewHandler.sendEmptyMessageDelayed(0x1213, 10000);
    }

    public void hideMediaController() {
        LogUtil.i(TAG, "hideMediaController");
        binding.setShowMediaController(false);
        binding.linLand.setVisibility(GONE);
        binding.rlPlayer.setVisibility(GONE);
        // Clears the pending auto-hide so an old message does not act after the controller was
        // hidden by hand.
        viewHandler.removeMessages(0x1213);
    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.language_code_2674);
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.language_code_2675);
        NormalDialog.getInstance().dismissWaitingDialog();
        // The listener is told playback has ended, since no next clip will start.
        listener.onPlayBackStartOrEnd(true);
    }

    @Override
    public void showLoadingDialog() {
        NormalDialog.getInstance().showWaitingDialog(
                (Activity) context,
                getResources()
                        .getString(R.string.language_code_128), true);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, CloudVideoInfoData cloudVideoInfoData) {

    }


    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String url) {
        // The single extra URL feeds both the second and the third player.
        mBackupCsData = backupCsData;
        mCloudUrl = cloudUrl;
        url2 = url;
        url3 = url;
        // The current players are stopped before the new paths are loaded, so the old streams do
        // not keep running under the new ones.
        stopCloudPlay();
        playCloudVideo(this.mCloudUrl, this.url2, this.url3);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String url2, String url3) {
        mBackupCsData = backupCsData;
        mCloudUrl = cloudUrl;
        this.url2 = url2;
        this.url3 = url3;
        stopCloudPlay();
        playCloudVideo(this.mCloudUrl, this.url2, this.url3);
    }

    @Override
    public void getCloudUrlFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResult) {

    }

    @Override
    public void cancelCollectionError(String eventResult) {

    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void downCloudVideoFail() {

    }

    protected void stopCloudPlay() {
        // Returns at once when nothing is playing, so repeated calls, such as from onDestroy after
        // a switch, do nothing.
        if (!mCloudPlaying)
            return;

        mCloudPlaying = false;
        mIjkVideoView.stopPlayback();
        mIjkVideoView2.stopPlayback();
        mIjkVideoView3.stopPlayback();

    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtil.i(TAG, "view调用onResume");
        // Resuming restarts all three players and the progress loop; any exception is printed and
        // ignored so the host's resume is not interrupted.
        if (mIjkVideoView != null) {
            try {
                mIjkVideoView.start();
                mIjkVideoView2.start();
                mIjkVideoView3.start();
                binding.ivPauseOrPlay.setSelected(false);
                viewHandler.sendEmptyMessage(PROGRESS_BAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);

        // Pausing depends only on the first player's canPause; when true, all three pause and the
        // button shows the paused state.
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            mIjkVideoView2.pause();
            mIjkVideoView3.pause();
            binding.ivPauseOrPlay.setSelected(true);
        }
        // The progress loop is stopped even when the players could not pause, and onResume starts
        // it again.
        viewHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // The order is: end any running ffmpeg work, stop the players, cancel the timer, then lift
        // the mute.
        FFmpegUtils.getInstance().exitffmpeg();
        stopCloudPlay();
        timer.cancel();
        // A mute set the device's music stream to 0, so it is lifted when the player goes.
        if (isSilent) {
            setSilent(isSilent, binding.ivVoice);
        }
    }


    /**
     * Holds only weak references, so a queued message does not keep the view or activity alive,
     * and each message is dropped once the view is gone.
     */
    private static class ViewHandler extends Handler {
        private final WeakReference<CloudVideoListActivity> weakReference;
        private final WeakReference<ThreeGunBallCloudPlayerView> viewWeakReference;

        public ViewHandler(Context context, ThreeGunBallCloudPlayerView playerView) {
            weakReference = new WeakReference<>((CloudVideoListActivity) context);
            viewWeakReference = new WeakReference<>(playerView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CloudVideoListActivity activity = weakReference.get();
            ThreeGunBallCloudPlayerView playerView = viewWeakReference.get();
            if (playerView == null) {
                return;
            }
            if (msg.what == PROGRESS_BAR) {
                LogUtil.i(TAG, "1214");
                // Reads the first player's position; its value drives the label and, unless a drag
                // is in progress, the seek bar, then the next tick is queued 1000 ms later.
                int progress = playerView.binding.cloudIjkVideoView.getCurrentPosition();

                playerView.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(progress));
                if (playerView.seekBarDraging == false)
                    playerView.binding.sbTime.setProgress(progress);
                this.sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            // Sent by showMediaController with a 10000 ms delay to hide the controller.
            if (msg.what == 0x1213) {
                LogUtil.i(TAG, "1213");
                playerView.hideMediaController();
            }

            // Sent by backupSucess 3000 ms after the favorite popup is shown, to close it.
            if (msg.what == 0x1214) {
                LogUtil.i(TAG, "1214");
                if (playerView.collectionSuccessPopup != null && playerView.collectionSuccessPopup.isShowing()) {
                    playerView.collectionSuccessPopup.dismiss();
                }
            }
        }
    }


    private void prepareShowVideo() {
        LogUtil.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared = " + video2Prepared + " video3Prepared = " + video3Prepared);
        // Runs after each player reports prepared; the players are shown, started and the waiting
        // dialog closed only on the call that finds all three ready.
        if (video1Prepared && video2Prepared && video3Prepared) {
            mIjkVideoView.setVisibility(VISIBLE);
            mIjkVideoView2.setVisibility(VISIBLE);
            mIjkVideoView3.setVisibility(VISIBLE);
            mIjkVideoView.start();
            mIjkVideoView2.start();
            mIjkVideoView3.start();
            NormalDialog.getInstance().dismissWaitingDialog();
        }
        // The listener hears "not ended" on each of the three calls, whether or not playback has
        // started yet.
        if (null != listener) {
            listener.onPlayBackStartOrEnd(false);
        }

    }

    public void playCloudVideo(String mCloudUrl, String url2, String url3) {
        // Every button is put back in the playing, unfavorited state before the new clip loads,
        // and the waiting dialog stays up until prepareShowVideo closes it.
        binding.ivPauseOrPlay.setSelected(false);
        binding.setPlaybackended(false);
        binding.rlFavorite.setSelected(false);
        binding.ivLandFavorite.setSelected(false);
        iv_player_or_pause_land.setSelected(false);
        NormalDialog.getInstance().showWaitingDialog(
                (Activity) context,
                context.getString(R.string.language_code_2557), true);
        mIjkVideoView.setHudView(binding.hudView);
        mIjkVideoView2.setHudView(binding.hudView);
        mIjkVideoView3.setHudView(binding.hudView);
        // The completion and prepared flags are reset before the new paths are set, so callbacks
        // from the new sources start from false.
        playComplete1 = false;
        playComplete2 = false;
        playComplete3 = false;
        video1Prepared = false;
        video2Prepared = false;
        video3Prepared = false;
        mCloudPlaying = true;
        LogUtil.e(TAG, "videoPath=" + mCloudUrl + " videoPath2=" + url2 + " videoPath3=" + url3);
        mIjkVideoView.setVideoPath(mCloudUrl);
        mIjkVideoView2.setVideoPath(url2);
        mIjkVideoView3.setVideoPath(url3);

        // Only the first player drives the progress loop, the controller and the seek bar's range;
        // the other two only set their prepared flags.
        mIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            video1Prepared = true;
            viewHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            getVideoTime(String.valueOf(binding.cloudIjkVideoView.getDuration()));
            prepareShowVideo();
        });

        mIjkVideoView2.setOnPreparedListener(iMediaPlayer -> {
            video2Prepared = true;
            prepareShowVideo();
        });

        mIjkVideoView3.setOnPreparedListener(iMediaPlayer -> {
            video3Prepared = true;
            prepareShowVideo();
        });

        // The first player's completion alone ends playback: the loop stops, the bar and label
        // show the full duration, both buttons go to the paused state and the listener hears
        // "ended".
        mIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            LogUtil.i(TAG, "停止更新时间");
            playComplete1 = true;

            viewHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (seekBarDraging == false)
                binding.sbTime.setProgress((int) videoDuration);
            binding.ivPauseOrPlay.setSelected(true);
            binding.setPlaybackended(true);
            iv_player_or_pause_land.setSelected(true);
            if (null != listener) {
                listener.onPlayBackStartOrEnd(true);
            }
            // Outside full screen the next clip is requested at once; in full screen the view
            // stays on the ended clip until the user acts.
            if (binding.getFullScreen() == false) {
                playNext();
            }

        });

        mIjkVideoView2.setOnCompletionListener(iMediaPlayer -> {
            playComplete2 = true;

        });
        mIjkVideoView3.setOnCompletionListener(iMediaPlayer -> {
            playComplete3 = true;

        });

        // The listener gets the series position read from CloudListWrapper each time a clip starts
        // loading.
        if (null != listener) {
            listener.onPlaySeriesVideo(CloudListWrapper.getPosition());
        }

    }

    public void favorite() {
        // A missing device shows an error toast, while a missing device id or favorite data
        // returns with no message.
        if (mDeviceInfo == null) {
            ToastUtil.showToast(context.getString(R.string.language_code_1506));
            return;
        }
        if (TextUtils.isEmpty(mDeviceInfo.getDeviceid()) || mBackupCsData == null) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(
                (Activity) context,
                getResources()
                        .getString(R.string.language_code_128), true);
        // The result arrives through backupSucess, backupError or backupFail, each of which closes
        // the waiting dialog.
        backupCsVideoPresenter.backupCsVideo(mDeviceInfo.getUId(), mBackupCsData);
    }

    public void downloadBtnClick() {
        // Nothing happens when no download listener is set; otherwise it gets the favorite data
        // and all three URLs.
        if (null != mOnDownloadListener) {
            mOnDownloadListener.onDownloadClick(mBackupCsData, mCloudUrl, this.url2, this.url3);
        }
    }


    private void downloadVideo(String url2) {
        // On success the downloaded temporary file is converted to mp4; on failure only the
        // waiting dialog is closed.
        VideoGunBallDownloadManager videoDownloadManager = new VideoGunBallDownloadManager();
        videoDownloadManager.startDownload(url2, new VideoGunBallDownloadManager.VideoDownloadManagerCallback() {
            @Override
            public void onSuccess() {
                toMp4(url2);
            }

            @Override
            public void onFail() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    private void toMp4(String downloadStringUrl) {
        // 下载下来的临时文件
        String targetPath = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        // An empty output name, which getFileName returns for an empty URL, ends the conversion
        // with the temporary file left in place.
        String url = getFileName(downloadStringUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 判断文件是否存在，存在则提示，删除 ts 文件返回
        if (MyFileUtil.isFileExits(url)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.language_code_2597));
            MyFileUtil.deleteFile(targetPath);
            return;
        }
        // The ffmpeg command copies the audio and video streams unchanged into an mp4 container
        // rather than re-encoding them.
        String command = "ffmpeg -i " + targetPath + " -acodec copy -vcodec copy -f mp4 " + url;
        FFmpegUtils.getInstance().execffmpeg(command, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (((Activity) context).isFinishing()) {
                            ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                        } else {
                            showToastDialog((Activity) context, context.getString(R.string.language_code_270),
                                    context.getString(R.string.language_code_1462), R.mipmap.icon_download_complete,
                                    ((BelvirexBaseActivity) context).recordingListener);
                        }
                        // The landscape download button is marked done, and the finished mp4 is
                        // handed to SnapshotHelper if it exists on disk.
                        binding.ivLandDownload.setSelected(true);
                        File f1 = new File(url);
                        if (f1.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4((Activity) context, f1);
                        }
                        downloadVideo(url2);
                    }
                });
                // The temporary file is deleted outside the posted runnable, so the deletion can
                // run before the UI update does.
                MyFileUtil.deleteFile(targetPath);
            }

            @Override
            public void onFailure(int result) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + result);
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.language_code_272));
                    }
                });
                MyFileUtil.deleteFile(targetPath);
            }

        });
    }

    private String getFileName(String targetUrl) {
        if (!TextUtils.isEmpty(targetUrl)) {
            String fileName;
            // The name is built from the URL's tail; e.g. a 30-character URL keeps its last 20
            // characters with "%" and "/" removed, while "v/clip.ts" gives "clip.ts", and either
            // result is placed under PATH_RECORD with ".mp4" appended.
            if (targetUrl.length() > 20) {
                fileName = targetUrl.substring(targetUrl.length() - 20).replace("%", "").replace("/", "");
            } else {
                fileName = targetUrl.substring(targetUrl.lastIndexOf("/") + 1).replace("%", "");
            }
            return PathConfig.PATH_RECORD + fileName + ".mp4";
        }
        return "";
    }

    public void snapshotBtnClick() {
        // Without storage-write permission the host activity is asked for it with these strings
        // and the snapshot is not taken.
        if (!(((CloudVideoListActivity) context)
                .hasWriteExternalStoragePermission(
                        getResources().getString(R.string.language_code_2411),
                        getResources().getString(R.string.language_code_2416),
                        getResources().getString(R.string.language_code_2411), 0))) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog((Activity) context,
                getResources().getString(R.string.language_code_2595), true);
        String mCloudSnapShotPath = SnapshotHelper.getSnapshotPath();
        // Only the first player's snapshot shows a success dialog or a failure toast; the second
        // and third snapshots below succeed or fail without a message.
        if (mIjkVideoView.isInPlaybackState() && mIjkVideoView.screenShot(mCloudSnapShotPath)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            showToastDialog((Activity) context, context.getString(R.string.language_code_2185),
                    this.context.getString(R.string.language_code_1462), R.drawable.icon_screenshot,
                    ((BelvirexBaseActivity) context).screenShotListener);

            // The 5-megapixel check wins over the 3-megapixel one; a device that supports neither
            // has its picture handed on unchanged.
            if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                // 修改高清截图
                SnapshotHelper.modify5millonPictureResolution((Activity) context, mCloudSnapShotPath);
            } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                // 修改高清截图
                SnapshotHelper.modifyPictureResolution((Activity) context, mCloudSnapShotPath);
            } else {
                // 保存图片
                File f1 = new File(mCloudSnapShotPath);
                // 处理图片
                SnapshotHelper.handleMsgSnapshotPic((Activity) context, f1);
            }

        } else {
            //截图失败
            NormalDialog.getInstance().dismissWaitingDialog();
            LogUtil.d("bitmap save failed !!!");
            ToastUtil.showToast(getResources().getString(R.string.language_code_273));
        }

        String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();

        // Each lower player is captured only when it is in a playback state and its screenshot
        // call returns true, then goes through the same resolution choice as the first.
        if (mIjkVideoView2.isInPlaybackState()) {
            if (mIjkVideoView2.screenShot(gunSnapshotPath)) {

                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    // 修改高清截图
                    SnapshotHelper.modify5millonPictureResolution((Activity) context, gunSnapshotPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    // 修改高清截图
                    SnapshotHelper.modifyPictureResolution((Activity) context, gunSnapshotPath);
                } else {
                    // 保存图片
                    File f1 = new File(gunSnapshotPath);
                    // 处理图片
                    SnapshotHelper.handleMsgSnapshotPic((Activity) context, f1);
                }

            }
        }

        if (mIjkVideoView3.isInPlaybackState()) {
            if (mIjkVideoView3.screenShot(gunSnapshotPath)) {

                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    // 修改高清截图
                    SnapshotHelper.modify5millonPictureResolution((Activity) context, gunSnapshotPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    // 修改高清截图
                    SnapshotHelper.modifyPictureResolution((Activity) context, gunSnapshotPath);
                } else {
                    // 保存图片
                    File f1 = new File(gunSnapshotPath);
                    // 处理图片
                    SnapshotHelper.handleMsgSnapshotPic((Activity) context, f1);
                }

            }
        }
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
    public void downCloudVieoSuccess(String path) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // If the activity is finishing, a toast is shown instead of a dialog that would
                // need a live window.
                if (((Activity) context).isFinishing()) {
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                } else {
                    showToastDialog((Activity) context, context.getString(R.string.language_code_270),
                            context.getString(R.string.language_code_1462), R.mipmap.icon_download_complete,
                            ((BelvirexBaseActivity) context).recordingListener);
                }
            }
        });
    }

    public void setOnCloudPlayerChange(OnCloudPlayerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onPlaySeriesVideo must be implemented; the full-screen and playback-end callbacks are
     * optional and default to doing nothing.
     */
    public interface OnCloudPlayerChangeListener {

        void onPlaySeriesVideo(int currentPosition);

        default void onFullScreenChange(boolean isFullWindow) {

        }

        default void onPlayBackStartOrEnd(boolean stop) {

        }
    }

    private void getVideoTime(String duration) {
        // The bar and label are reset before the new range is set, so the thumb never sits past
        // the new maximum.
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        if (!TextUtils.isEmpty(duration)) {
            // The string is parsed as a double and truncated, e.g. "123456.7" becomes 123456; an
            // empty string keeps the previous duration.
            videoDuration = (long) Double.parseDouble(duration);
        }
        Log.e(TAG, "videoDuration:" + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill((videoDuration)));
        // The duration is cast to int for the seek bar, so it is the same value the completion
        // callback later sets as progress.
        binding.sbTime.setMax((int) videoDuration);

    }

    @Override
    public void backupSucess() {
        // Both favorite buttons are marked and the success popup replaces any one still on screen.
        binding.rlFavorite.setSelected(true);
        binding.ivLandFavorite.setSelected(true);
        NormalDialog.getInstance().dismissWaitingDialog();
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping the popup opens the favorites list for this device, with the device info passed
        // as the "DEVICE_INFO" extra.
        popupView.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(context, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            context.startActivity(intent);
        });

        // Anchored to the activity's decor view at the bottom, 200 pixels up; the 0x1214 message
        // closes it after 3000 ms.
        collectionSuccessPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);

        viewHandler.sendEmptyMessageDelayed(0x1214, 3000);
    }

    @Override
    public void backupError(String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        //token过期，退出到登录页面，重新登录
        if ("E_000_003".equals(code)) {
            ((BelvirexBaseActivity) context).tokenErrorToLogin();
        } else if ("E_008_031".equals(code)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_1601));
        } else if ("E_008_032".equals(code)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_1602));
        } else if ("E_008_033".equals(code)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_892));
        } else if ("E_008_034".equals(code)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_891));
        } else {
            //空也走这条
            ToastUtil.showShort(getResources().getString(R.string.language_code_1506) + code);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_2351));
    }

    // 每秒刷新第二路画面的时间显示
    private void setGun2Time() {
        // The task first runs after 1000 ms and then every 1000 ms on the Timer's own thread, so
        // views are updated only through the handler or runOnUiThread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Once the activity is destroyed each tick returns early, until onDestroy
                    // cancels the timer.
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }

                    // A positive time is formatted by gun2TimeRunnable on the handler's thread;
                    // zero or less clears the label.
                    if (gun2time > 0) {
                        viewHandler.postDelayed(gun2TimeRunnable, 0);
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (binding.tvGun2Time != null) {
                                    binding.tvGun2Time.setText("");
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so one failing tick does not stop
                    // later ones.
                    e.printStackTrace();
                }
            }
        }, 1000, 1000);

    }


    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time is in seconds and is multiplied by 1000 into the milliseconds Date expects,
            // e.g. 90 becomes 90000; sdf then formats it in the default time zone.
            String sd = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            binding.tvGun2Time.setText(sd);
        }
    };

}
