/*
 * Plays two cloud recordings together in one view, a main stream in mIjkVideoView and a second
 * stream in the inset mIjkVideoView2, and keeps their play, pause, seek and completion in step. It
 * also offers favorite, download, snapshot and full-screen controls. A URL pair arrives through
 * setParameter or a getCloudUrlSuccess callback from CloudPlayerAdapter and goes to
 * playCloudVideo, which resets the flags and installs prepared and completion listeners.
 * prepareShowVideo starts both players once both report prepared, and ViewHandler then refreshes
 * the seek bar once a second from the main player. Host lifecycle callbacks pause, resume and stop
 * both players together, and presenter callbacks report backup and download results back to the
 * UI.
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
import androidx.annotation.Nullable;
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
import com.belvirex.qiaoanzhilian.databinding.ViewGunBallCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Observes the host lifecycle and receives callbacks from three sources: the download presenter,
 * the CloudPlayerAdapter (as CloudPlayCallback) and the backup presenter (as BackupCsVideoView).
 * All of them are handed this instance when they are created in setParameter.
 */
public class GunBallCloudPlayerView extends BaseCloudPlayerView implements DefaultLifecycleObserver, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, CloudPlayCallback,BackupCsVideoView {
    private static final String TAG = "GunBallCloudPlayerView";
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Message code for the progress refresh. Each handled message reposts itself after 1000 ms, so
     * the loop runs until onPause or the main player's completion removes it.
     */
    private final static int PROGRESS_BAR = 0x1212;
    // 隐藏控制按钮
    private final static int TOP_BOTTOM_LAYOUT_VIEW_GONE = 0x1213;
    // 隐藏收藏成功弹窗
    private final static int COLLECTION_SUCCESS_POPUP_GONE = 0x1214;
    private final static int TAP_TIME_THRESHOLD = 200;

    private ViewGunBallCloudPlayerBinding binding;

    private Context context;
    /**
     * Duration of the main stream in milliseconds, as reported once the main player is prepared.
     * It is also the seek bar's max and the time shown when both streams end.
     */
    private long
            videoDuration;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    /**
     * Music-stream volume saved at mute time, so that unmuting can put it back.
     */
    private int currentVolume;
    private long lastTapTime = 0L;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the seek bar. While it is set, the
     * automatic progress updates leave the thumb where the finger holds it.
     */
    private boolean seekBarDraging = false;
    /**
     * set to different video
     */
    protected IjkVideoView mIjkVideoView;
    protected IjkVideoView mIjkVideoView2;
    protected String mCloudUrl;
    protected String mGunCloudUrl;

    /**
     * Each flag is set by its player's prepared listener and cleared by playCloudVideo.
     * prepareShowVideo starts playback once both are true.
     */
    private boolean video1Prepared = false;
    private boolean video2Prepared = false;
    /**
     * Each flag is set by its player's completion listener. The ended state is shown only when
     * both are true, and playComplete1 tells onDoubleTap to reset progress before a replay.
     */
    private boolean playComplete1 = false;
    private boolean playComplete2 = false;
    private boolean initGetValue = false;
    /**
     * True from playCloudVideo until stopCloudPlay, so repeated stops call stopPlayback only once
     * per pair.
     */
    private boolean mCloudPlaying = false;

    /**
     * Sent to the backup presenter by favorite() and to the download listener. It is replaced with
     * each new URL pair the adapter delivers.
     */
    private BackupCsData mBackupCsData;// 当前视频的备份信息

    private ViewHandler viewHandler;

    /**
     * Created once and reused. The same Intent object is handed to the adapter when the adapter is
     * created.
     */
    private Intent intent;
    private String activity_str,deviceType;
    private OnCloudPlayerChangeListener listener;
    /**
     * Created on the first setParameter call with that call's adapterType; later calls keep the
     * first adapter. It serves previous and next navigation.
     */
    private CloudPlayerAdapter adapter;
    private String support_backup;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private boolean isTimeAlum;
    private ImageView iv_player_or_pause_land;

    public static final String ONE = "ONE";
    public static final String DOUBLE = "DOUBLE";

    private BackupCsVideoPresenter backupCsVideoPresenter;
    /**
     * Rebuilt on each successful backup. It is dismissed by hideCollectWindow, by the next backup,
     * or by the handler 3 seconds after it is shown.
     */
    public PopupWindow collectionSuccessPopup;
    RelativeLayout line_ijk1;//内嵌小视图的父布局
    ConfigurableFrameLayout line_ijk2;//内嵌小视图

    public GunBallCloudPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public GunBallCloudPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. initView throws unless context is a CloudVideoListActivity.
     */
    public GunBallCloudPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * @param cloudUrl 云录url
     * @param bCloudUrl 枪机云录url
     * @param mDeviceInfo 设备信息
     * @param mBackupCsData 备份表数据
     * @param support_backup Y--支持云备份
     * @param timeAlum  是否为缩略图数据
     * @param eventImageInfo 缩略图数据
     * @param backupEventImageInfo 收藏列表数据
     * @param activity_str 所在activity
     * @param position 滑动到的视频index
     * @param adapterType CloudPlayerAdapter类型
     * @param deviceType 设备类别
     */
    public void setParameter(String cloudUrl, String bCloudUrl, NewDeviceInfo mDeviceInfo, BackupCsData mBackupCsData, String support_backup, boolean timeAlum,
                             CloudThumbnailListRsp.EventImageInfo eventImageInfo, GetBackupVideoListResponse.EventImageInfo backupEventImageInfo,
                             String activity_str, int position, int adapterType,String deviceType) {
        // Stores the playback inputs and creates the presenters, intent and adapter on the first
        // call only. It then sets favorite visibility and starts playback when both URLs are
        // non-null. mDeviceInfo must be non-null, because its nickname and selfDevice are read
        // below.
        this.mCloudUrl=cloudUrl;
        this.mGunCloudUrl=bCloudUrl;
        this.mDeviceInfo=mDeviceInfo;
        this.mBackupCsData=mBackupCsData;
        this.support_backup=support_backup;
        this.isTimeAlum = timeAlum;
        this.eventImageInfo = eventImageInfo;
        this.backupEventImageInfo = backupEventImageInfo;
        this.activity_str = activity_str;
        this.deviceType = deviceType;
        // Presenters are created only once. Later calls reuse them, so their callback target stays
        // this view.
        if (cloudVideoDownPresenter == null) {
            cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        }
        if (backupCsVideoPresenter == null) {
            backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        }

        if (intent == null) {
            intent = new Intent();
        }
        // Written on every call, even though the adapter below is created only on the first call
        // with this same Intent object.
        intent.putExtra("position", position);//intent一次性得数据

        if (adapter == null) {
            adapter = new CloudPlayerAdapter(context, adapterType, intent, this);
        }
        // Binding the name and setting hasData to true replaces the empty state set in initView.
        binding.setDeviceName(mDeviceInfo.getNickName());
        binding.setHasData(true);

        // When support_backup is set to anything other than "Y", the favorite buttons are hidden.
        // When it is "Y", empty or null, they show only for the user's own device. For example,
        // "N" hides them even on an own device, while null shows them if selfDevice is true.
        if (!TextUtils.isEmpty(support_backup) && !"Y".equals(support_backup)) {
            binding.rlFavorite.setVisibility(GONE);
            binding.ivLandFavorite.setVisibility(GONE);
        } else {
            if (mDeviceInfo.selfDevice()) {
                binding.rlFavorite.setVisibility(VISIBLE);
                binding.ivLandFavorite.setVisibility(VISIBLE);
            } else {
                binding.rlFavorite.setVisibility(GONE);
                binding.ivLandFavorite.setVisibility(GONE);
            }
        }

        LogUtil.i(TAG, "mCloudUrl:" + mCloudUrl + "   mGunCloudUrl:" + mGunCloudUrl);
        // If either URL is null, nothing plays until playCloudVideo is called, for example from
        // getCloudUrlSuccess.
        if (mCloudUrl != null && mGunCloudUrl != null) {
            playCloudVideo(mCloudUrl,mGunCloudUrl);
        }
    }

    /**
     * Requires a CloudVideoListActivity host, because ViewHandler and snapshotBtnClick cast the
     * context to that type. It inflates the layout, finds the inset containers and wires the
     * controls.
     */
    private void initView() {
        if (!(context instanceof CloudVideoListActivity)) {
            throw new IllegalArgumentException("参数不合法");
        }
        // attachToRoot is true, so the inflated layout becomes this view's child.
        // binding.setPlayerView lets layout expressions call back into this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_gun_ball_cloud_player, this, true);
        viewHandler = new ViewHandler(context, this);
        line_ijk1 = findViewById(R.id.line_ijk1);
        line_ijk2 = findViewById(R.id.line_ijk2);

        binding.setPlayerView(this);
        //ijkPlayer
        initIjkVideoView();
        /**温馨提示**/
        TextView tx_packageName = findViewById(R.id.tx_packageName);
        // The notice text is shown only when the running package equals
        // PlatformConstant.PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(context.getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);
        }
        //播放暂停
        iv_player_or_pause_land = findViewById(R.id.iv_player_or_pause_land);
        // The landscape play button shares onDoubleTap with the portrait button, and onDoubleTap
        // flips both selections.
        iv_player_or_pause_land.setOnClickListener(view -> onDoubleTap());

        // The view starts in portrait with no data. setParameter later turns hasData on.
        binding.setFullScreen(false);
        binding.setHasData(false);
    }

    /**
     * Asks the adapter for the previous clip for this device. The adapter reports back through
     * this view's CloudPlayCallback methods, such as getCloudUrlSuccess or noPreviousFile.
     */
    public void playPrevious() {
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * Asks the adapter for the next clip. It is also called from the main player's completion
     * listener when not in full screen.
     */
    public void playNext() {
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    /**
     * 切换横竖屏
     */
    @Override
    public void closeFullScreen() {
        // Unlike cancelFullScreen, this also informs the listener and leaves the control overlay
        // as it is. Both turn off dragging of the inset view.
        binding.setFullScreen(false);
        if(listener!=null){
            listener.onFullScreenChange(false);
        }
        line_ijk2.setEnableDrag(false);
        binding.ivFullScreen.setSelected(false);
    }

    @Override
    public void setFullScreen() {
        // Showing the controls here also starts the 10-second auto-hide timer.
        binding.setFullScreen(true);
        binding.ivFullScreen.setSelected(true);
        showMediaController();//全屏时候需要停留10秒
    }

    @Override
    public void cancelFullScreen() {
        // Hides the controls and cancels their pending auto-hide. It does not notify the listener;
        // the full-screen button's handler does that itself.
        binding.setFullScreen(false);
        line_ijk2.setEnableDrag(false);
        binding.ivFullScreen.setSelected(false);
        hideMediaController();
    }

    /**
     * 设置下载按钮是否可用
     */
    @Override
    public void setDownloadEnable(boolean enable) {
        binding.setDownloadEnable(enable);
    }

    /**
     * 获取备份信息
     */
    @Override
    public BackupCsData getBackupCsData(){
        // Returns the backup record of the clip now loaded. It may still be the value from
        // setParameter if no adapter callback has replaced it.
        return mBackupCsData;

    }

    /**
     * 收起收藏成功窗口
     */
    @Override
    public void hideCollectWindow() {
        // Dismisses the popup only if it exists and is showing, so it is harmless when there is no
        // popup.
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * 初始化ijkplayer
     */
    private void initIjkVideoView() {
        // Finds both players and wires the controls. The main and second players get the same
        // single- and double-tap handlers, so a tap on either acts on both.
        mIjkVideoView = findViewById(R.id.cloud_ijkVideoView);
        mIjkVideoView2 = findViewById(R.id.cloud_ijkVideoView2);

        //播放和暂停
        binding.ivPauseOrPlay.setSelected(false);
        // ivPauseOrPlay's selected state is this class's play flag: selected means paused or
        // ended, and unselected means playing. It starts unselected with the ended state off.
        binding.setPlaybackended(false);
        binding.ivPauseOrPlay.setOnClickListener(view -> onDoubleTap());

        binding.imgReplay.setOnClickListener(view -> onDoubleTap());

        //声音
        binding.ivVoice.setSelected(true);
        // Passes the current isSilent, which setSilent inverts, so each click toggles mute.
        binding.ivVoice.setOnClickListener(view -> setSilent(isSilent, view));

        //加减屏
        binding.ivFullScreen.setOnClickListener(view -> {
            // The bound fullScreen flag decides the direction. The listener hears the new state
            // after the UI has switched.
            if (!binding.getFullScreen()) {// 当前非全屏
                setFullScreen();
                if(listener!=null){
                    listener.onFullScreenChange(true);
                }
            } else {
                cancelFullScreen();
                if(listener!=null){
                    listener.onFullScreenChange(false);
                }
            }
        });


        //进度条拖动
        binding.sbTime.setOnTouchListener(new OnTouchListener() {
            //记录是否正在拖动进度条
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the SeekBar still handle the touch. This listener only
                // keeps seekBarDraging current.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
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
                //开始拖动SeekBar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //停止拖动SeekBar
                Log.v("DoorbellCloudPlayBack", "onStopTrackingTouch:" + seekBar.getProgress());
                // Progress is in milliseconds, because the bar's max is the main view's duration.
                // The seek is sent to both views.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView2.seekTo(seekBar.getProgress());
            }
        });

        //内嵌视频单击事件处理
        binding.cloudIjkVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSingleTap();
            }
        });
        binding.cloudIjkVideoView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSingleTap();
            }
        });

        //播放视频双击事件处理
        binding.cloudIjkVideoView.setOnDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoubleTap();
            }
        });
        binding.cloudIjkVideoView2.setOnDoubleClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoubleTap();
            }
        });

    }

    /**
     * Toggles the control overlay. Showing it restarts the 10-second hide timer; hiding it cancels
     * the pending hide.
     */
    private void onSingleTap() {
        //显示控制按钮
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Plays or pauses both players together, based on ivPauseOrPlay. After the main stream has
     * ended, progress is zeroed and both completion flags cleared before restarting.
     * resetPlayState also restarts the progress loop that completion removed. Both buttons then
     * flip, the ended state clears, and the listener hears isComplete false.
     */
    private void onDoubleTap() {
        if (binding.ivPauseOrPlay.isSelected()) {//没在播放中
            if (playComplete1) {
                resetPlayState();
                playComplete1 = false;
                playComplete2 = false;
            }
            mIjkVideoView.start();
            mIjkVideoView2.start();

        } else {
            mIjkVideoView.pause();
            mIjkVideoView2.pause();
        }
        binding.ivPauseOrPlay.setSelected(!binding.ivPauseOrPlay.isSelected());
        binding.setPlaybackended(false);
        if(listener!=null){
            listener.onPlayBackStartOrEnd(false);
        }

        // The landscape button is flipped rather than copied. playCloudVideo and the completion
        // listeners set both buttons to the same value, which keeps them aligned.
        iv_player_or_pause_land.setSelected(!iv_player_or_pause_land.isSelected());
    }

    /**
     * In landscape the inset player shrinks to a third of the screen and is placed by margins
     * alone, with dragging enabled. In portrait it fills its parent with no margins or padding.
     */
    public void showLandPortUI(boolean isPortrait) {
        if (!isPortrait) {//横屏
            binding.viewLine.setVisibility(GONE);
            binding.viewLineHor.setVisibility(VISIBLE);

            Log.e(TAG, "ComponentManager.mHeight / 2=" + ComponentManager.mHeight / 2 + "   ComponentManager.mWidth / 2=" + ComponentManager.mWidth / 2);
            Log.e(TAG, "EventReportUtils.getModel():" + EventReportUtils.getModel() + "  getBrand():" + EventReportUtils.getBrand());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIjkVideoView2.getLayoutParams();
            // Width is a third of ComponentManager.mHeight and height a third of mWidth. For
            // example, mWidth 1080 and mHeight 2340 give an inset of 780 x 360.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;

            // All four parent-alignment rules are removed, so the margins set below are what
            // position the view.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The branch is chosen by the device's brand and model strings; the two listed values
            // take the else branch, which adds a 10 px top margin and uses the full end margin in
            // RTL. With mHeight 2340 and mWidth 1080 in LTR, the left margin is 2340/3*2 = 1560
            // and the bottom margin 1080/4 = 270. In RTL on the first branch, the right margin is
            // 1560 - 50 = 1510.
            if (!EventReportUtils.getBrand().equals("google") && !EventReportUtils.getModel().equals("PFTM20")) {
                //RTL LayoutDirection.RTL 布局，LTR  LayoutDirection.LTR 布局
                if (AppUtil.isRtlLayout()) {
                    layoutParams.setMargins(0, 0, ComponentManager.mHeight / 3 * 2 - 50, ComponentManager.mWidth / 4);
                } else {
                    layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                }
            } else {
                //RTL LayoutDirection.RTL 布局，LTR  LayoutDirection.LTR 布局
                if (AppUtil.isRtlLayout()) {
                    layoutParams.setMargins(0,  10, ComponentManager.mHeight / 3 * 2, ComponentManager.mWidth / 4);
                } else {
                    layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                }
            }
            // A 1 dp padding frames the inset on all sides; portrait resets it to 0.
            int padding = QMUIDisplayHelper.dp2px(getContext(), 1);
            mIjkVideoView2.setPaddingRelative(padding, padding, padding, padding);

            mIjkVideoView2.setLayoutParams(layoutParams);

            // Dragging the inset container is enabled here and disabled by closeFullScreen and
            // cancelFullScreen.
            line_ijk2.setEnableDrag(true);

            LogUtil.i(TAG, "xxx height:" + layoutParams.height + " width:" + layoutParams.width);

        } else {//竖屏
            binding.viewLine.setVisibility(VISIBLE);
            binding.viewLineHor.setVisibility(GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIjkVideoView2.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            mIjkVideoView2.setLayoutParams(layoutParams);
            mIjkVideoView2.setPaddingRelative(0, 0, 0, 0);
        }

    }

    /**
     * 声音
     */
    public boolean isSilent = false;

    /**
     * Inverts the passed flag and stores it, then mutes or restores STREAM_MUSIC for the whole
     * device. Muting first saves the current level into currentVolume, and unmuting writes that
     * saved level back.
     */
    public void setSilent(boolean isSilent, View view) {
        this.isSilent = isSilent = !isSilent;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (isSilent) {//设置为静音
                this.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);

                if (view.getId() == R.id.cloud_play_voice) {
                    view.setBackgroundResource(R.drawable.ic_selector_voice);
                }

                // voiceOff drives the bound mute icon in both orientations.
                binding.setVoiceOff(true);
            } else {//设置为有声音

                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume, AudioManager.FLAG_PLAY_SOUND);
                if (view.getId() == R.id.cloud_play_voice) {
                    view.setBackgroundResource(R.drawable.ic_selector_voice);
                }

                binding.setVoiceOff(false);
            }
        }
    }

    /**
     * 重置播放状态
     */
    private void resetPlayState() {
        // Zeros the seek bar and the position text, then sends PROGRESS_BAR at once to restart the
        // refresh loop. The loop then reposts itself every second.
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        viewHandler.sendEmptyMessage(PROGRESS_BAR);
        LogUtil.i(TAG, "不正常发了1");
    }

    /**
     * 显示控制TopBottomLayoutView
     */
    public void showMediaController() {
        // Sets the bound flag and, in full screen, also makes the landscape bar and player
        // controls visible directly.
        binding.setShowMediaController(true);
        LogUtil.i(TAG, "showMediaController:" + binding.getShowMediaController() + " fullScreen:" + binding.getFullScreen());
        if (binding.getFullScreen()) {// 全屏
            binding.linLand.setVisibility(VISIBLE);
            binding.rlPlayer.setVisibility(VISIBLE);
        }

        // Removing the pending hide before posting a new one means repeated shows extend the timer
        // instead of stacking. The overlay hides 10 * 1000 ms = 10 s after the last show.
        viewHandler.removeMessages(TOP_BOTTOM_LAYOUT_VIEW_GONE);
        viewHandler.sendEmptyMessageDelayed(TOP_BOTTOM_LAYOUT_VIEW_GONE, 10 * 1000);
    }

    /**
     * 隐藏控制TopBottomLayoutView
     */
    public void hideMediaController() {
        // Hides the landscape bar and player controls directly, whatever the orientation, and
        // drops any pending auto-hide.
        LogUtil.i(TAG, "hideMediaController");
        binding.setShowMediaController(false);
        binding.linLand.setVisibility(GONE);
        binding.rlPlayer.setVisibility(GONE);

        viewHandler.removeMessages(TOP_BOTTOM_LAYOUT_VIEW_GONE);
    }

    /**
     * api调用回调
     */
    @Override
    public void noPreviousFile() {
        // Called when there is no earlier clip. It shows a message and closes the waiting dialog.
        ToastUtil.showShort(R.string.language_code_2674);
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void noNextFile() {
        // Besides the message, this tells the listener playback has ended, since no clip follows.
        ToastUtil.showShort(R.string.language_code_2675);
        NormalDialog.getInstance().dismissWaitingDialog();
        if(listener!=null){
            listener.onPlayBackStartOrEnd(true);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Casts the context to Activity, which initView guarantees because it requires a
        // CloudVideoListActivity.
        NormalDialog.getInstance().showWaitingDialog((Activity) context, getResources().getString(R.string.language_code_128), true);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String bCloudUrl) {
        // Replaces the URL pair and backup data, stops the current pair, then plays the new one.
        // The overload below does the same and ignores its extra argument here.
        mBackupCsData = backupCsData;
        mCloudUrl = cloudUrl;
        mGunCloudUrl = bCloudUrl;
        // stopCloudPlay acts only while mCloudPlaying is true, and playCloudVideo sets that flag
        // again for the new pair.
        stopCloudPlay();
        playCloudVideo(cloudUrl,bCloudUrl);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String bCloudUrl, String extra) {
        mBackupCsData = backupCsData;
        mCloudUrl = cloudUrl;
        mGunCloudUrl = bCloudUrl;
        stopCloudPlay();
        playCloudVideo(cloudUrl,bCloudUrl);
    }

    @Override
    public void getCloudUrlFail(String error) {
        // Closes the waiting dialog that the adapter's request left open, then shows the error
        // text as given.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(error);
    }

    /**
     * Guarded by mCloudPlaying, so a second call before the next playCloudVideo returns at once.
     */
    protected void stopCloudPlay() {
        if (!mCloudPlaying) {
            return;
        }

        mCloudPlaying = false;

        mIjkVideoView.stopPlayback();
        mIjkVideoView2.stopPlayback();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtil.i(TAG, "view调用onResume");
        if (mIjkVideoView != null) {
            try {
                mIjkVideoView.start();
                mIjkVideoView2.start();
                viewHandler.sendEmptyMessage(PROGRESS_BAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Both players are paused only when the main player reports it can pause. The progress
        // loop is removed either way.
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            mIjkVideoView2.pause();
        }
        viewHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Exits the FFmpeg singleton, which ends any conversion m3u8ToMp4 started, then stops both
        // players.
        DefaultLifecycleObserver.super.onDestroy(owner);
        FFmpegUtils.getInstance().exitffmpeg();

        stopCloudPlay();
        // A mute set the device's music stream to 0, so it is lifted when the player goes.
        if (isSilent) {
            setSilent(isSilent, binding.ivVoice);
        }
    }



    /*
     * mIjkVideoView/mIjkVideoView2 准备完毕后开始同时播放
     * 准备完毕显示一并显示
     */
    private void prepareShowVideo() {
        // Called from both prepared listeners. The second to arrive finds both flags true and
        // starts the pair together. Showing the players and closing the loading dialog wait 800 ms
        // after the start. The listener hears isComplete false on every call, which is twice per
        // pair.
        LogUtil.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared =" + video2Prepared);
        if (video1Prepared && video2Prepared) {
            mIjkVideoView.start();
            mIjkVideoView2.start();
            new Handler().postDelayed(() -> {
                mIjkVideoView.setVisibility(View.VISIBLE);
                mIjkVideoView2.setVisibility(View.VISIBLE);
                NormalDialog.getInstance().dismissWaitingDialog();
            }, 800);
        }
        if(listener!=null){
            listener.onPlayBackStartOrEnd(false);
        }
    }

    /**
     * Turns the duration string into milliseconds through Double, e.g. "125000" gives 125000,
     * which becomes the seek bar max and the duration text. An empty string keeps the previous
     * videoDuration.
     */
    private void getVideoTime(String videoTime) {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");

        if (!TextUtils.isEmpty(videoTime)) {
            videoDuration = (long) Double.parseDouble(videoTime);
        }

        Log.e(TAG, "videoDuration:" + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
        binding.sbTime.setMax((int) videoDuration);
    }


    /**
     * 播放云录
     */
    public void playCloudVideo(String cloudUrl, String bCloudUrl) {
        // The play controls, completion and prepared flags are reset for the new pair.
        // mCloudPlaying is set before the paths so a later stopCloudPlay acts on this pair.
        binding.ivPauseOrPlay.setSelected(false);//还原开始按钮
        binding.setPlaybackended(false);
        binding.rlFavorite.setSelected(false);
        binding.ivLandFavorite.setSelected(false);

        playComplete1 = false;
        playComplete2 = false;
        video1Prepared = false;
        video2Prepared = false;

        iv_player_or_pause_land.setSelected(false);

        // The waiting dialog opened here is closed by prepareShowVideo once both players are
        // prepared.
        NormalDialog.getInstance().showWaitingDialog((Activity) context, context.getString(R.string.language_code_2557), true);

        mCloudPlaying = true;

        // Both players share one HUD view.
        mIjkVideoView.setHudView(binding.hudView);
        mIjkVideoView2.setHudView(binding.hudView);
        /**
         *  url非空时，才正式对url进行播放操作
         */
        if (null != cloudUrl) {
            LogUtil.e(TAG, "videoPath=" + cloudUrl + "   videoPath2=" + bCloudUrl);
            mIjkVideoView.setVideoPath(cloudUrl);
            mIjkVideoView2.setVideoPath(bCloudUrl);
        }

        // Of the two prepared listeners, only the main one starts the progress loop, shows the
        // controls and sets the duration. The seek bar therefore follows the main stream.
        mIjkVideoView.setOnPreparedListener((iMediaPlayer) -> {
            video1Prepared = true;
            viewHandler.sendEmptyMessage(PROGRESS_BAR);

            LogUtil.i(TAG, "不正常发了3");

            showMediaController();//默认显示10秒

            //获取视频时长，显示时长
            String videoTime = String.valueOf(binding.cloudIjkVideoView.getDuration());
            Log.e(TAG, "视频时长1111：" + videoTime);
            getVideoTime(videoTime);

            prepareShowVideo();

        });
        mIjkVideoView2.setOnPreparedListener((iMediaPlayer) -> {
            video2Prepared = true;

            prepareShowVideo();

        });

        // This listener removes the progress loop each time it runs. The ended state is shown here
        // only if the second stream finished first: the position is set to the full duration and
        // the seek bar filled unless the user is dragging it. Outside full screen it asks for the
        // next clip either way.
        mIjkVideoView.setOnCompletionListener((iMediaPlayer) -> {
            LogUtil.i(TAG, "mIjkVideoView completed");
            playComplete1 = true;
            LogUtil.i(TAG, "停止更新时间");
            viewHandler.removeMessages(PROGRESS_BAR);

            if (playComplete2) { //都播放完
                binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
                if(!seekBarDraging){
                    binding.sbTime.setProgress((int) videoDuration);
                }

                binding.ivPauseOrPlay.setSelected(true);
                binding.setPlaybackended(true);

                iv_player_or_pause_land.setSelected(true);
                if(listener!=null){
                    listener.onPlayBackStartOrEnd(true);
                }
            }

            if (!binding.getFullScreen()) {
                playNext();
            }
        });
        // Does not touch progress. If the main stream already finished, it shows the ended state,
        // so whichever stream ends last shows that state. When this one ends last, the seek bar
        // keeps the value from the loop's last tick.
        mIjkVideoView2.setOnCompletionListener((iMediaPlayer) -> {
            LogUtil.i(TAG, "mIjkVideoView2 completed");
            playComplete2 = true;
            if (playComplete1) { //都播放完
                binding.ivPauseOrPlay.setSelected(true);
                binding.setPlaybackended(true);

                iv_player_or_pause_land.setSelected(true);
                if(listener!=null){
                    listener.onPlayBackStartOrEnd(true);
                }
            }

        });

        // Reports the index of the clip being loaded, taken from CloudListWrapper.getPosition.
        if(listener!=null){
            listener.onPlaySeriesVideo(CloudListWrapper.getPosition());//回调正在播哪条
        }
    }


    /**
     * 收藏按钮的方法
     */
    public void favorite() {

        // Needs device info with a non-empty device id and backup data; otherwise it returns
        // before opening any dialog. The presenter was given this view, so backupSucess,
        // backupError or backupFail handle the result.
        if(mDeviceInfo == null) return;
        if(TextUtils.isEmpty(mDeviceInfo.getDeviceid()) || mBackupCsData ==null) return;

        NormalDialog.getInstance().showWaitingDialog((Activity) context, getResources().getString(R.string.language_code_128), true);
        backupCsVideoPresenter.backupCsVideo(mDeviceInfo.getUId(), mBackupCsData);
    }


    /**
     * 下载按钮点击事件
     */
    public void downloadBtnClick() {
        // Hands the backup data and both URLs to mOnDownloadListener, which is set elsewhere.
        // Nothing happens if it is unset.
        Log.i(TAG, "downloadBtnClick");
        if (mOnDownloadListener != null) {
            mOnDownloadListener.onDownloadClick(mBackupCsData, mCloudUrl, mGunCloudUrl,null);
        }
    }

    /**
     * Downloads one stream, then converts it with m3u8ToMp4. The main stream goes first, and its
     * conversion's success calls downloadVideo(true), so the second stream is saved after it. If
     * the main stream's mp4 already exists, the chain stops with a toast and the fresh download is
     * deleted.
     */
    private void downloadVideo(Boolean isGunVideo) {
        String url = mCloudUrl;
        if(isGunVideo){
            url = mGunCloudUrl;
        }

        VideoGunBallDownloadManager videoDownloadManager = new VideoGunBallDownloadManager();
        videoDownloadManager.startDownload(url, new VideoGunBallDownloadManager.VideoDownloadManagerCallback() {
            @Override
            public void onSuccess() {
                // The existing-file check applies only to the main stream; the second stream is
                // converted without it.
                if(!isGunVideo){
                    // The raw file just downloaded into the manager's directory. It is deleted
                    // when the mp4 is already saved.
                    final String mp4Path2 = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName;
                    String mp4Path = getFileName(mCloudUrl);
                    Log.e(TAG,"mp4Path:" + mp4Path);
                    if (MyFileUtil.isFileExits(mp4Path)) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2597));
                        MyFileUtil.deleteFile(mp4Path2);
                    } else {
                        m3u8ToMp4(getFileName(mCloudUrl), false);
                    }
                }else {
                    m3u8ToMp4(getFileName(mGunCloudUrl), true);
                }
            }

            @Override
            public void onFail() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }


    /**
     * Remuxes the downloaded file into mp4 at mp4Path with stream copy, so nothing is re-encoded.
     * Both outcomes delete the downloaded file. On success the mp4 goes to the album; for the main
     * stream the second download then begins. Only the second stream's success closes the dialog
     * and reports completion.
     */
    private void m3u8ToMp4(String mp4Path, Boolean isGunVideo) {
        final String mp4Path2 = mp4Path;
        final String tsPath = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName;
        String command = "ffmpeg -i " + tsPath + " -acodec copy -vcodec copy -f mp4 " + mp4Path2;

        // The success branch does its UI work on the UI thread via runOnUiThread. The failure
        // branch posts only its dialog and toast there and deletes the file on the callback's
        // thread.
        FFmpegUtils.getInstance().execffmpeg(command, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                ((Activity) context).runOnUiThread(() -> {
                    File file = new File(mp4Path2);
                    if (file.exists()) {
                        //设置系统相册文件夹
                        SnapshotHelper.handleMsgSnapshotMp4((Activity) context, file);
                    }
                    LogUtil.i(TAG,"视频保存相册成功。 是否是枪球："+ String.valueOf(isGunVideo));
                    if(isGunVideo){
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // When the activity is finishing, a toast replaces the completion dialog.
                        if (((Activity) context).isFinishing()) {
                            // 页面已经处于finish状态，弹TOAST
                            ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                        } else {
                            showToastDialog((Activity) context,
                                    context.getString(R.string.language_code_270),
                                    context.getString(R.string.language_code_1462),
                                    R.mipmap.icon_download_complete,
                                    ((BelvirexBaseActivity) context).recordingListener);
                        }
                    }else {
                        downloadVideo(true);
                    }
                    //删除ts文件
                    MyFileUtil.deleteFile(tsPath);
                });
            }

            @Override
            public void onFailure(int result) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + result);
                ((Activity) context).runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(getResources().getString(R.string.language_code_272));
                });
                //删除ts文件
                MyFileUtil.deleteFile(tsPath);
            }
        });
    }

    /**
     * 根据下载的url，获取mp4的静态文件名
     */
    private String getFileName(String url) {
        // Builds a repeatable mp4 path from the URL, so downloadVideo can detect an earlier save.
        // URLs longer than 20 characters keep their last 20 with '%' and '/' removed; shorter ones
        // keep the part after the last '/' with '%' removed. An empty or null URL gives "". For
        // example, "/rec/2a/clip_0001_0002.m3u8" (27 chars) keeps "/clip_0001_0002.m3u8", giving
        // PATH_RECORD + "clip_0001_0002.m3u8.mp4".
        String name = "";
        if (!TextUtils.isEmpty(url)) {
            if(url.length()>20){
                name = url.substring(url.length() - 20).replace("%", "").replace("/", "");
            }else{
                name = url.substring(url.lastIndexOf("/") + 1).replace("%", "");
            }
            return PathConfig.PATH_RECORD + name + ".mp4";
        }
        return "";
    }

    /**
     * 截图
     */
    public void snapshotBtnClick() {

        // Continues only when the host activity reports write permission. The permission prompt
        // texts and request code 0 are passed to that check.
        if (((CloudVideoListActivity) context).hasWriteExternalStoragePermission(getResources().getString(R.string.language_code_2411), getResources().getString(R.string.language_code_2416), getResources().getString(R.string.language_code_2411), 0)) {
            // 有写SD卡权限
            NormalDialog.getInstance().showWaitingDialog((Activity) context, getResources().getString(R.string.language_code_2595), true);

            String snapshotPath = SnapshotHelper.getSnapshotPath();
            // The main frame is captured first, and its result alone decides the dialog, the
            // success popup and the failure toast. The second frame is captured afterwards to its
            // own path and saved without a message, even if the first capture failed.
            boolean screen1 = mIjkVideoView.screenShot(snapshotPath);
            if (screen1) {
                NormalDialog.getInstance().dismissWaitingDialog();


                showToastDialog((Activity) context,
                        context.getString(R.string.language_code_2185),
                        context.getString(R.string.language_code_1462),
                        R.drawable.icon_screenshot,
                        ((BelvirexBaseActivity) context).screenShotListener);

                // Post-processing follows device capability: 5-megapixel support first, then
                // 3-megapixel, otherwise the picture is handed to the album as captured.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution((Activity) context, snapshotPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution((Activity) context, snapshotPath);
                } else {
                    File file = new File(snapshotPath);
                    SnapshotHelper.handleMsgSnapshotPic((Activity) context, file);
                }
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.language_code_273));
            }

            String snapshotPath2 = SnapshotHelper.getGunSnapshotPath();
            boolean screen2 = mIjkVideoView2.screenShot(snapshotPath2);
            if (screen2) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution((Activity) context, snapshotPath2);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution((Activity) context, snapshotPath2);
                } else {
                    File file = new File(snapshotPath2);
                    SnapshotHelper.handleMsgSnapshotPic((Activity) context, file);
                }
            }
        }
    }


    //视频云录下载失败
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

    //视频云录下载成功
    @Override
    public void downCloudVieoSuccess(String videofile) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (((Activity) context).isFinishing()) {
                    // 页面已经处于finish状态，弹TOAST
                    ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                } else {
                    showToastDialog((Activity) context,
                            context.getString(R.string.language_code_270),
                            context.getString(R.string.language_code_1462),
                            R.mipmap.icon_download_complete,
                            ((BelvirexBaseActivity) context).recordingListener);
                }
            }
        });
    }

    /** 界面handler */
    private static class ViewHandler extends Handler {

        /**
         * Holds the activity and the view weakly, so delayed messages do not keep them alive. A
         * message that arrives after the view is collected is dropped.
         */
        private final WeakReference<CloudVideoListActivity> weakReference;
        private final WeakReference<GunBallCloudPlayerView> viewWeakReference;

        public ViewHandler(Context context,GunBallCloudPlayerView view) {
            weakReference = new WeakReference<>((CloudVideoListActivity) context);
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CloudVideoListActivity activity = weakReference.get();
            GunBallCloudPlayerView view=viewWeakReference.get();
            if(view==null){
                return;
            }
            // Reads the main player's position in ms and shows it as text. Unless the user is
            // dragging, it also moves the seek bar, whose max is the duration in ms. It then
            // reposts itself 1 s later.
            if (msg.what == PROGRESS_BAR) {
                LogUtil.i(TAG, "1214");
                int currentVideoPosition = view.binding.cloudIjkVideoView.getCurrentPosition();

                view.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(currentVideoPosition));

                if (!view.seekBarDraging) {
                    view.binding.sbTime.setProgress(currentVideoPosition);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
                LogUtil.i(TAG, "不正常发了2");
            }

            // Fires 10 s after the last showMediaController call; hideMediaController then also
            // clears any remaining hide message.
            if (msg.what == TOP_BOTTOM_LAYOUT_VIEW_GONE) {//控制按钮隐藏10s
                LogUtil.i(TAG, "1213");
                view.hideMediaController();
            }

            // Fires 3 s after backupSucess and closes the popup if it is still showing.
            if (msg.what == COLLECTION_SUCCESS_POPUP_GONE) {
                LogUtil.i(TAG, "1214");
                if (view.collectionSuccessPopup != null && view.collectionSuccessPopup.isShowing()) {
                    view.collectionSuccessPopup.dismiss();
                }
            }
        }

    }


    /**
     * Stores a single listener; a later call replaces it, and null turns notifications off. The
     * callbacks check for null before use.
     */
    public void setOnCloudPlayerChange(OnCloudPlayerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 接口回调
     */
    public interface OnCloudPlayerChangeListener {

        /** 播放到那一条视频进行回调 */
        void onPlaySeriesVideo(int position);

        /** 全屏切换 */
        default void onFullScreenChange(boolean isFull) {

        }

        /** 回放开始或结束回调 */
        default void onPlayBackStartOrEnd(boolean isComplete) {

        }

    }


    /**
     * 备份成功
     */
    @Override
    public void backupSucess() {
        // Marks both favorite buttons, closes any open popup and builds a new one anchored 200 px
        // above the window bottom. Its dismissal is scheduled 3 s later. Tapping its link opens
        // the backup list for this device.
        binding.rlFavorite.setSelected(true);
        binding.ivLandFavorite.setSelected(true);


        NormalDialog.getInstance().dismissWaitingDialog();
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_click_view).setOnClickListener(view -> {
            Intent intent = new Intent(context, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            context.startActivity(intent);
        });
        collectionSuccessPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
        viewHandler.sendEmptyMessageDelayed(COLLECTION_SUCCESS_POPUP_GONE, 3 * 1000);
    }

    /**
     * 备份失败 ， 错误码
     */
    @Override
    public void backupError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();

        // E_000_003 sends the user to login. The listed storage codes map to their own messages,
        // and any other code is appended to a generic message.
        if ("E_000_003".equals(errorCode)) {
            ((BelvirexBaseActivity) context).tokenErrorToLogin();
        }else if("E_008_031".equals(errorCode)){//收藏空间满
            ToastUtil.showShort(getResources().getString(R.string.language_code_1601));
        }else if("E_008_032".equals(errorCode)){//超过最大可收藏个数
            ToastUtil.showShort(getResources().getString(R.string.language_code_1602));
        }else if("E_008_033".equals(errorCode)){//视频太大
            ToastUtil.showShort(getResources().getString(R.string.language_code_892));
        }else if("E_008_034".equals(errorCode)){//此视频已经收藏
            ToastUtil.showShort(getResources().getString(R.string.language_code_891));
        }else {
            ToastUtil.showShort(getResources().getString(R.string.language_code_1506)+errorCode);
        }
    }

    @Override
    public void backupFail() {
        // Shows the network-error message; no error code is available in this callback.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.language_code_2351));
    }

    /**
     * These interface callbacks have empty bodies in this view, so their results cause no UI
     * change.
     */
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
    }

    @Override
    public void cancelCollectionError(String errorCode) {
    }

    @Override
    public void cancelCollectionFail() {
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, CloudVideoInfoData cloudVideoInfoData) {

    }

    @Override
    public void downCloudVideoFail() {

    }

}
