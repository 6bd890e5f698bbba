/*
 * Plays two cloud recordings side by side. The first URL goes to mIjkVideoView and the second to
 * mIjkVideoView2, and both players start together only after each has reported prepared. URLs,
 * device info and clip data come from Intent extras in onCreate, and onResume starts playback.
 * Previous/next asks CloudPlayerAdapter for a new pair, which getCloudUrlSuccess uses to stop and
 * replay both players. Favorites go through BackupCsVideoPresenter, downloads through
 * DownloadVideoMonitor (whose finish callbacks re-enable the buttons), and snapshots capture both
 * players. Full screen forces landscape, and onConfigurationChanged then turns the second player
 * into a small inset. Two handlers drive timed UI: MyHandler auto-hides controls and the
 * collection popup, and mNetworkHandler shows or hides the brightness/volume circle.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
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
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GunBallCloudPlayerActivity extends BelvirexBaseActivity implements BackupCsVideoView, GestureCallback, CloudPlayCallback, View.OnClickListener, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {

    ImageView return_back;

    /**
     * URL for the first player. getCloudUrlSuccess replaces it when previous/next loads another
     * clip, and it is passed to the download task together with mGunCloudUrl.
     */
    protected String mCloudUrl;
    /**
     * URL for the second player; onResume only starts playback when both this and mCloudUrl are
     * non-null.
     */
    protected String mGunCloudUrl;

    /**
     * Only mIjkVideoView2 is attached to mMediaController; every start, pause and stop in this
     * class acts on both players together.
     */
    protected IjkVideoView mIjkVideoView, mIjkVideoView2;

    LinearLayout line_ijk1;//枪云播放器的预览窗口
    ConfigurableFrameLayout line_ijk2;//球供云播放器的预览窗口
    /**
     * Landscape control bar, toggled by showMediaController/hideMediaController and by
     * showLandPortUI.
     */
    @BindView(R.id.lin_land)
    LinearLayoutCompat lin_land;
    @BindView(R.id.constraintLayout_land_title)
    ConstraintLayout constraintLayout_land_title;

    @BindView(R.id.rl_favorite)
    RelativeLayout rl_favorite;
    @BindView(R.id.iv_favorite)
    ImageView iv_favorite;

    @BindView(R.id.rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.iv_player_or_pause)
    ImageView iv_player_or_pause;
    @BindView(R.id.iv_player_or_pause_land)
    ImageView iv_player_or_pause_land;

    private int cloudScreenHeight;
    private int cloudScreenWidth;

    private String TAG = GunBallCloudPlayerActivity.class.getSimpleName();
    private CircleProgress mCircleProgress;
    private TableLayout mHudView;

    /**
     * True between setFullScreen and cancelFullScreen. It decides whether a tap toggles the
     * landscape bars, whether back leaves full screen, and whether line_ijk2 may be dragged once
     * the controller hides.
     */
    private boolean isCloudPlayFullScreen = false;
    private GestureDetector gestureDetector;
    private AndroidMediaController mMediaController;
    AudioManager audioManager;
    public RelativeLayout mCloudPlayMonitorLayout;
    private FrameLayout cloudSurfaceView;
    private int initCloudVideoHeight;
    private boolean initGetValue = false;
    /**
     * Guards stopCloudPlay so the players are stopped at most once per playCloudVideo call, which
     * sets it back to true.
     */
    private boolean mCloudPlaying = false;
    /**
     * Carries the delayed 4627 (hide controls) and 4628 (dismiss collection popup) messages;
     * onDestroy clears its queue.
     */
    private MyHandler myHandler;
    boolean isLoadCloudVideo = false;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.iv_cloud_play_previous)
    ImageView iv_cloud_play_previous;
    @BindView(R.id.iv_cloud_play_previous_land)
    ImageView iv_cloud_play_previous_land;

    @BindView(R.id.iv_cloud_play_next)
    ImageView iv_cloud_play_next;
    @BindView(R.id.iv_cloud_play_next_land)
    ImageView iv_cloud_play_next_land;

    @BindView(R.id.iv_close_full_screen)
    AppCompatImageView iv_close_full_screen;

    @BindView(R.id.title_portrait_rl)
    ConstraintLayout title_portrait_rl;
    private ImageView mIv_cloud_restart;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.iv_land_favorite)
    AppCompatImageView iv_land_favorite;
    private View voice_view;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_hor)
    View view_line_hor;
    @BindView(R.id.tx_packageName)
    TextView tx_packageName;
    private CloudVideoData.VideoContent videoContent;
    private boolean isTimeAlum;
    /**
     * A value of 1 means the current clip is already backed up and the favorite icons are
     * selected; any other value shows it as not favorited. It is refreshed from BackupCsData and
     * by the backup and cancel callbacks.
     */
    private int backupFlag;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    /**
     * Describes the current clip. Download and favorite need it, and the download-state checks
     * build their video id from its source event id list.
     */
    private BackupCsData mBackupCsData;
    /**
     * onResume shows the favorite controls when this extra is absent, empty or "Y", and then only
     * for the user's own device.
     */
    private String support_backup;
    private int mCloudType;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private View mLayoutPortDownload;
    private ImageView mIvPortDownload, mIvLandDownload;
    private TextView mTvDownload;
    /**
     * Dialog returned by DownloadVideoMonitor.addDownloadTask. onSuccess/onFailure update its
     * status, and it is dismissed before other popups appear.
     */
    private ToastLikeDialogNew mDownloadDialog;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    /**
     * Full-screen button last clicked in the media controller; its selected state follows full
     * screen on and off.
     */
    View viewFull;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private PopupwindowHelper mPopupwindowHelper;
    private PopupWindow collectionSuccessPopup;
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;

    /**
     * Closes the collection popup and the save-to-album popup first so only the download dialog
     * remains. The download itself runs only when the write-storage permission check passes.
     */
    @OnClick({R.id.album_download_iv, R.id.rl_port_download})
    void downloadBtnClick() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }

        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);

        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            download();
        }
    }

    /**
     * Refuses without a network, or when PlayerUtil.getAvailableSize() is under 300, and shows a
     * toast or a warning instead. With clip data it disables the download buttons until a finish
     * callback, registers this activity as finish listener, and keeps the dialog so later
     * callbacks can update it. Without mBackupCsData nothing happens.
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
            hideDownloadToast();
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, mDevUID, mDeviceInfo.getDevicePasswd(), mBackupCsData, mCloudUrl, isTimeAlum, mGunCloudUrl);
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
     * Disables the portrait layout and the landscape icon, and swaps all three views to disabled
     * drawables or grey text, so a second download can't start while one runs. It is driven by
     * downloadEnableListener, the finish callbacks and onCreate.
     */
    private void setDownloadEnabled(boolean isEnabled) {
        mLayoutPortDownload.setEnabled(isEnabled);
        mIvLandDownload.setEnabled(isEnabled);
        if (isEnabled) {
            mIvPortDownload.setImageResource(R.drawable.ic_cloud_download);
            mIvLandDownload.setImageResource(R.drawable.ic_cloud_land_download);
            mTvDownload.setTextColor(getResources().getColor(R.color.black_title1));
        } else {
            mIvPortDownload.setImageResource(R.drawable.ic_cloud_download_disable);
            mIvLandDownload.setImageResource(R.drawable.ic_cloud_land_download_disable);
            mTvDownload.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * DownloadVideoMonitor reports finished tasks by event id. The id is compared with one built
     * from this device's uid and the current clip's source event list, so a finish for another
     * clip is ignored. A match re-enables downloading and closes other popups before the dialog
     * shows success.
     */
    @Override
    public void onSuccess(String eventId) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), eventId)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            //拿到回调时，默认就是下载完成的视频，只需更新dialog状态
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
        }
    }

    /**
     * Matches the event id the same way as onSuccess, but marks the dialog as failed.
     */
    @Override
    public void onFailure(String eventId) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), eventId)) {
            setDownloadEnabled(true);
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    /**
     * A removed task may be the current clip, so the download state is queried again instead of
     * being assumed.
     */
    @Override
    public void onRemove(String eventId) {
        checkDownloading();
    }

    /**
     * Taps that interruptOverClick rejects are dropped. Both players are captured. The first
     * capture uses getSnapshotPath with a waiting dialog, a result popup and a failure toast. The
     * second uses getGunSnapshotPath silently and is attempted even when the first fails.
     */
    @OnClick({R.id.album_helper_iv, R.id.rl_helper})
    void snapshotBtnClick() {
        if (!CommonUiHelper.interruptOverClick()) return;


        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {

            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2595), true);
            //枪云截图
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            if (mIjkVideoView.screenShot(snapshotPath)) {
                NormalDialog.getInstance().dismissWaitingDialog();

                // Post-processing follows DeviceConfig tiers: five-million-pixel support is
                // checked first, then three-million; otherwise the file goes to
                // handleMsgSnapshotPic unchanged.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, snapshotPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, snapshotPath);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(snapshotPath));
                }

                hideDownloadToast();

                hideCollectionSuccessPopup();
                // The previous helper is passed in and the returned one is kept, so
                // hideSaveAlbumDialog elsewhere can close this popup.
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);

            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.language_code_273));
            }


            //球供云截图
            String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
            // The second capture has no dialog or popup of its own, so a failure here shows
            // nothing to the user.
            if (mIjkVideoView2.screenShot(gunSnapshotPath)) {

                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, gunSnapshotPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, gunSnapshotPath);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(gunSnapshotPath));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_cloud_player;
    }

    /**
     * Reads extras in order: URLs, device info, cloud type, clip data and flags. Presenters are
     * built before initView, which reads mDeviceInfo, activity_str and isTimeAlum. The DEVICE_INFO
     * extra must be present, because mDevUID is read from it immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mCloudUrl = intent.getStringExtra("url");
            mGunCloudUrl = intent.getStringExtra("gun_url");
        }
        myHandler = new MyHandler(this);

        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mDevUID = mDeviceInfo.getDeviceid();
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // The adapter receives the launching intent and this activity as its callback for
        // previous/next lookups.
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        if (mBackupCsData != null) {
            backupFlag = mBackupCsData.getBackup_flag();
            Log.e(TAG, "backupFlag:" + backupFlag);
            // Favorite icons start selected only for backup flag 1; playCloudVideo applies the
            // same rule again on every play.
            if (backupFlag == 1) {
                iv_favorite.setSelected(true);
                iv_land_favorite.setSelected(true);
            } else {
                iv_favorite.setSelected(false);
                iv_land_favorite.setSelected(false);
            }
        }
        support_backup = getIntent().getStringExtra("support_backup");
        videoContent = (CloudVideoData.VideoContent) getIntent().getSerializableExtra("VideoContent");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        activity_str = getIntent().getStringExtra("activity");
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        initView();
        // The package-name label is visible only when the running package equals PKG_NAME_COWELF.
        if (PlatformConstant.PKG_NAME_COWELF.equals(getPackageName())) {
            tx_packageName.setVisibility(View.VISIBLE);
        } else {
            tx_packageName.setVisibility(View.GONE);
        }

        // Download buttons start disabled; checkDownloading then sets the real state through
        // downloadEnableListener, depending on whether this clip is already downloading.
        getPopup();
        setDownloadEnabled(false);
        checkDownloading();
    }

    /**
     * Builds the same video id that onSuccess/onFailure compare against and asks
     * DownloadVideoMonitor whether that task is running; the answer goes to
     * downloadEnableListener.
     */
    private void checkDownloading() {
        DownloadVideoMonitor.checkTaskIfDownloading(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), downloadEnableListener);
    }

    /**
     * Kotlin Function1 bridge: hands the Boolean to setDownloadEnabled, and returning null
     * satisfies the Unit return type.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = (isEnabled) -> {
        setDownloadEnabled(isEnabled);
        return null;
    };


    /**
     * Name of the launching screen; the value "BackupCloudVideo" always shows the previous/next
     * buttons.
     */
    String activity_str;
    RelativeLayout rl_default_cloud_button;

    /**
     * Binds views not handled by annotations and wires the player controls, so it must run after
     * device info and intent flags are read. Previous/next buttons show for the backup list screen
     * and for launches that aren't a time album; they are hidden only for a time-album launch from
     * elsewhere.
     */
    private void initView() {
        return_back = findViewById(R.id.return_back);
        return_back.setOnClickListener(this);
        mCircleProgress = findViewById(R.id.camera_player_circle_progress);
        mHudView = findViewById(R.id.hud_view);
        mCloudPlayMonitorLayout = findViewById(R.id.rl_cloud_live_show);
        line_ijk1 = findViewById(R.id.line_ijk1);
        line_ijk2 = findViewById(R.id.line_ijk2);

        line_ijk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaController.show();
            }
        });
        rl_default_cloud_button = findViewById(R.id.rl_default_cloud_button);
        title_tv.setText(mDeviceInfo.getNickName());
        tvTitle1.setText(mDeviceInfo.getNickName());
        initIjkVideoView();
        if (activity_str.equals("BackupCloudVideo")) {
            iv_cloud_play_previous.setVisibility(View.VISIBLE);
            iv_cloud_play_next.setVisibility(View.VISIBLE);
            iv_cloud_play_previous_land.setVisibility(View.VISIBLE);
            iv_cloud_play_next_land.setVisibility(View.VISIBLE);
        } else {
            if (isTimeAlum) {
                iv_cloud_play_previous.setVisibility(View.GONE);
                iv_cloud_play_next.setVisibility(View.GONE);
                iv_cloud_play_previous_land.setVisibility(View.GONE);
                iv_cloud_play_next_land.setVisibility(View.GONE);
            } else {
                iv_cloud_play_previous.setVisibility(View.VISIBLE);
                iv_cloud_play_next.setVisibility(View.VISIBLE);
                iv_cloud_play_previous_land.setVisibility(View.VISIBLE);
                iv_cloud_play_next_land.setVisibility(View.VISIBLE);
            }
        }
        // Portrait and landscape play buttons share one state, where selected means paused or
        // finished. Tapping a selected button restarts both players, restores the pause icons and
        // clears the controller's complete flag. Tapping an unselected one pauses both. Each
        // handler sets the other button and then flips the tapped one. Example: while playing, a
        // portrait tap pauses both players, marks the landscape button selected, and then the
        // portrait button becomes selected.
        iv_player_or_pause.setOnClickListener(view -> {
            if (view.isSelected()) {
                mIjkVideoView.start();
                mIjkVideoView2.start();
                iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
                iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
                iv_player_or_pause_land.setSelected(false);
                mMediaController.setComplete(false);
            } else {
                mIjkVideoView.pause();
                mIjkVideoView2.pause();
                iv_player_or_pause_land.setSelected(true);

            }
            view.setSelected(!view.isSelected());
        });
        iv_player_or_pause_land.setOnClickListener(view -> {
            if (view.isSelected()) {
                mIjkVideoView.start();
                mIjkVideoView2.start();
                iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
                iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
                iv_player_or_pause.setSelected(false);
                mMediaController.setComplete(false);
            } else {
                mIjkVideoView.pause();
                mIjkVideoView2.pause();
                iv_player_or_pause.setSelected(true);
            }
            view.setSelected(!view.isSelected());
        });

        // Does what cancelFullScreen() does, except that the control bars are neither hidden nor
        // re-shown here.
        iv_close_full_screen.setOnClickListener(view -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
            line_ijk2.setEnableDrag(false);
            if (viewFull != null) {
                viewFull.setSelected(false);
            }
        });
        mIvPortDownload = findViewById(R.id.iv_port_download);
        mIvLandDownload = findViewById(R.id.iv_land_download);
        mLayoutPortDownload = findViewById(R.id.rl_port_download);
        mTvDownload = findViewById(R.id.tv_port_download);

        // The shared M3U8Utils listener only acts on failure: it shows a toast and closes the
        // waiting dialog that playCloudVideo opened.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoSuccess() {
            }

            @Override
            public void playVideoFail() {
                ToastUtil.showShort("文件读取失败，请稍后再试！");
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    /**
     * Only the second player gets the controller; the first follows because every start and pause
     * acts on both. Controller callbacks route full-screen and mute clicks here. The action-bar
     * listener lets line_ijk2 be dragged only while the controls are hidden in full screen.
     */
    private void initIjkVideoView() {
        mIjkVideoView = findViewById(R.id.cloud_ijkVideoView);
        mIjkVideoView2 = findViewById(R.id.cloud_ijkVideoView2);
        mMediaController = new AndroidMediaController(this, false);
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {
            @Override
            public void onResumeOrPauseClick(View view, boolean isPlay) {


            }

            @Override
            public void onFullScreenClick(View view) {
                viewFull = view;
                if (!isCloudPlayFullScreen) {
                    setFullScreen();
                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onVoiceClick(View view) {
                voice_view = view;
                // The flag flips first, and setSilent then acts on the new value.
                isSilent = !isSilent;
                setSilent(isSilent, view);
            }
        });
        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {
            @Override
            public void onShow() {
                // 显示时不允许拖动
                line_ijk2.setEnableDrag(false);
            }

            @Override
            public void onHide() {
                // 隐藏后可拖动，全屏时有效
                line_ijk2.setEnableDrag(isCloudPlayFullScreen);
            }
        });
        mIjkVideoView2.setMediaController(mMediaController);

        mIjkVideoView.setOnClickListener(this::onIjkClick);
        mIjkVideoView2.setOnClickListener(this::onIjkClick);
    }

    /**
     * In full screen a tap also toggles the landscape bars, based on the title bar's visibility.
     * In every mode it then toggles the media controller.
     */
    private void onIjkClick(View view) {
        if (isCloudPlayFullScreen) {
            if (constraintLayout_land_title.getVisibility() == View.VISIBLE) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }

        if (mMediaController.isShowing()) {
            mMediaController.hide();
        } else {
            mMediaController.show();
        }
    }

    /**
     * Requests landscape, applies the base-class full screen, marks the button and shows the bars,
     * which starts their 3-second auto-hide. The inset layout itself is applied in
     * onConfigurationChanged once the rotation lands.
     */
    private void setFullScreen() {
        isCloudPlayFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);

        if (viewFull != null) {
            viewFull.setSelected(true);
        }
        showMediaController();
    }

    /**
     * Dragging is switched off first so the inset can't be moved in portrait. hideMediaController
     * hides every bar, and then the controller view alone is set visible again.
     */
    private void cancelFullScreen() {
        isCloudPlayFullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        line_ijk2.setEnableDrag(false);
        if (viewFull != null) {
            viewFull.setSelected(false);
        }

        hideMediaController();
        if (mMediaController != null) {
            mMediaController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In full screen, back only leaves full screen; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressedSupport() {
        if (isCloudPlayFullScreen) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Shows the landscape bars and restarts a 3-second timer. Any pending 4627 is removed before
     * resending, so repeated taps extend the time instead of queueing several hides. MyHandler
     * calls hideMediaController when 4627 arrives.
     */
    public void showMediaController() {
        if (lin_land != null) {
            lin_land.setVisibility(View.VISIBLE);
        }
        if (constraintLayout_land_title != null) {
            constraintLayout_land_title.setVisibility(View.VISIBLE);
        }
        if (rl_player != null) {
            rl_player.setVisibility(View.VISIBLE);
        }
        if (mMediaController != null) {
            mMediaController.setVisibility(View.VISIBLE);
        }

        myHandler.removeMessages(4627);
        myHandler.sendEmptyMessageDelayed(4627, 3 * 1000);
    }

    /**
     * Also cancels the pending auto-hide, because the bars are already hidden.
     */
    public void hideMediaController() {
        if (lin_land != null) {
            lin_land.setVisibility(View.GONE);
        }
        if (constraintLayout_land_title != null) {
            constraintLayout_land_title.setVisibility(View.GONE);
        }
        if (rl_player != null) {
            rl_player.setVisibility(View.GONE);
        }
        if (mMediaController != null) {
            mMediaController.setVisibility(View.GONE);
        }

        myHandler.removeMessages(4627);
    }

    /**
     * Mute state toggled by the controller's voice button; onDestroy restores the volume when it
     * is still true.
     */
    private boolean isSilent = false;

    /**
     * Muting first saves the music-stream volume in currentVolume and then sets it to 0; unmuting
     * writes the saved value back. The button is selected when sound is on.
     */
    private void setSilent(boolean isSilent, View view) {
        voice_view = view;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            if (isSilent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                view.setBackgroundResource(R.drawable.ic_selector_voice);
                view.setSelected(true);
            }
        }
    }

    /**
     * On finger-up, message 44 hides the brightness/volume circle 5 ms later. The event then goes
     * to the gesture detector, which exists only after the first playCloudVideo; before that,
     * default handling applies.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mNetworkHandler.sendEmptyMessageDelayed(44, 5);
        }
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * A new detector is built on every playCloudVideo call, and it reports gestures back to this
     * activity through setGestureCallbackGunBall.
     */
    public void setGestureDetector() {
        CloudPlayGestureDetector listener = new CloudPlayGestureDetector();
        listener.setGestureCallbackGunBall(this);
        gestureDetector = new GestureDetector(listener);
    }

    /**
     * Favorite controls show only when backup is supported and the device is the user's own.
     * Playback reloads on every resume while both URLs are set. The third argument is false on the
     * first resume and true afterwards, and it reaches M3U8Utils for encrypted streams.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(support_backup) || "Y".equals(support_backup)) {
            if (mDeviceInfo.selfDevice()) {
                rl_favorite.setVisibility(View.VISIBLE);
                iv_land_favorite.setVisibility(View.VISIBLE);
            } else {
                rl_favorite.setVisibility(View.GONE);
                iv_land_favorite.setVisibility(View.GONE);
            }
        } else {
            rl_favorite.setVisibility(View.GONE);
            iv_land_favorite.setVisibility(View.GONE);
        }

        LogUtil.e(TAG, "isFirstLoadActivity = " + isFirstLoadActivity);
        if (mCloudUrl != null && mGunCloudUrl != null) {
            if (isFirstLoadActivity) {
                isFirstLoadActivity = false;
                playCloudVideo(mCloudUrl, mGunCloudUrl, false);
            } else {
                playCloudVideo(mCloudUrl, mGunCloudUrl, true);
            }
        }
    }

    /**
     * Adds lightness/255 to the window brightness, clamps it to 0.2–1.0, and shows it as a
     * percentage. Example: 0.5 plus 51 gives 0.7 and a progress of 70. A window still at the
     * default override value of -1 moves to -0.8 and is clamped to 0.2. Message 33 makes the
     * circle visible.
     */
    @Override
    public void setLightness(float lightness) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = attributes.screenBrightness + lightness / 255.0f;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.2f) {
            attributes.screenBrightness = 0.2f;
        }

        mNetworkHandler.sendEmptyMessage(33);
        mCircleProgress.setText(getString(R.string.language_code_2752));
        mCircleProgress.setProgress((int) (attributes.screenBrightness * 100));
        getWindow().setAttributes(attributes);
    }

    /**
     * Adds the step to the current music volume and shows the progress as volume × 6.67, capped at
     * 100. Example: 9 plus 3 gives 12 and a progress of 80. The volume is written only when it
     * stays between 0 and the stream maximum, so out-of-range steps change the display but not the
     * sound.
     */
    @Override
    public void setAudio(int audio) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audio + currentVolume;

        mCircleProgress.setText(getString(R.string.language_code_2016));
        int toProgress = (int) (currentVolume * 6.67f);
        if (toProgress > 100) {
            mCircleProgress.setProgress(100);
        } else {
            mCircleProgress.setProgress(toProgress);
        }
        mNetworkHandler.sendEmptyMessage(33);

        if (voice_view != null) {
            voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
        }
        if (currentVolume >= 0 && currentVolume <= maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    private boolean isFirstLoadActivity = true;

    /**
     * Message 33 shows the circle progress and 44 hides it. The no-argument Handler binds to the
     * looper of the thread that creates the activity.
     */
    private final Handler mNetworkHandler = new Handler() {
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
        mCircleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        mCircleProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Both flags must be true before playback starts; prepareShowVideo checks them after each
     * player's prepared callback.
     */
    boolean video1Prepared = false, video2Prepared = false;
    /**
     * The replay icon appears only once both players have finished, whichever one completes last.
     */
    boolean playComplete1 = false, playComplete2 = false;

    /**
     * Resets the favorite icons, the prepared and completion flags and the play buttons, shows a
     * waiting dialog, then asks M3U8Utils whether the first URL is encrypted. Encrypted streams
     * are prepared for both views by createM3U8FileTwo. Plain ones have their paths set through
     * runOnUiThread. The waiting dialog closes in prepareShowVideo or through the M3U8 failure
     * listener.
     */
    public void playCloudVideo(String videoPath, String videoPath2, boolean isALlubCurrentCloudTime) {
        if (backupFlag == 1) {
            iv_favorite.setSelected(true);
            iv_land_favorite.setSelected(true);
        } else {
            iv_favorite.setSelected(false);
            iv_land_favorite.setSelected(false);
        }
        playComplete1 = false;
        playComplete2 = false;
        video1Prepared = false;
        video2Prepared = false;
        iv_player_or_pause.setSelected(false);
        iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
        iv_player_or_pause_land.setSelected(false);
        iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2557), true);

        mCloudPlaying = true;
        mIjkVideoView.setHudView(mHudView);
        mIjkVideoView2.setHudView(mHudView);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        if (videoPath != null) {
            LogUtil.e("playTest", "playCloudVideo, hasVideoPath2=" + (videoPath2 != null));
            M3U8Utils.getInstance().isUseEncrypt(videoPath, isEncrypt -> {
                LogUtil.i(TAG, "isEncrypt = " + isEncrypt);
                if (isEncrypt) {
                    M3U8Utils.getInstance().createM3U8FileTwo(videoPath, mIjkVideoView, videoPath2, mIjkVideoView2, isALlubCurrentCloudTime, mDeviceInfo, GunBallCloudPlayerActivity.this);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIjkVideoView.setVideoPath(videoPath);
                            mIjkVideoView2.setVideoPath(videoPath2);
                        }
                    });
                }
            });
        }
        setGestureDetector();
        mIjkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                isLoadCloudVideo = false;
                video1Prepared = true;
                prepareShowVideo();
            }
        });
        mIjkVideoView2.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                isLoadCloudVideo = false;
                video2Prepared = true;
                prepareShowVideo();
            }
        });
        // Each completion listener sets its own flag and checks the other, so both buttons switch
        // to the replay icons and become selected; the next tap then restarts both players.
        mIjkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playComplete1 = true;
                if (playComplete2) {

                    iv_player_or_pause.setImageResource(R.drawable.ic_cloud_replay);
                    iv_player_or_pause.setSelected(true);
                    iv_player_or_pause_land.setImageResource(R.drawable.ic_cloud_replay_land);
                    iv_player_or_pause_land.setSelected(true);
                }
            }
        });
        mIjkVideoView2.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playComplete2 = true;
                if (playComplete1) {
                    iv_player_or_pause.setImageResource(R.drawable.ic_cloud_replay);
                    iv_player_or_pause.setSelected(true);
                    iv_player_or_pause_land.setImageResource(R.drawable.ic_cloud_replay_land);
                    iv_player_or_pause_land.setSelected(true);
                }
            }
        });
        if (!initGetValue) {
            initGetValue = true;
            initCloudVideoHeight = mIjkVideoView.getHeight();
        }

    }

    /**
     * Called from each prepared callback, and only the second arrival starts both players, so they
     * begin together. Views become visible and the dialog closes 800 ms later. Example: player 2
     * prepares first and nothing happens; player 1 then prepares and both start.
     */
    private void prepareShowVideo() {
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
    }

    /**
     * Through mCloudPlaying, a second call before the next playCloudVideo does nothing. Otherwise
     * it hides the controller and stops both players.
     */
    protected void stopCloudPlay() {
        if (!mCloudPlaying) {
            return;
        }
        mCloudPlaying = false;
        mMediaController.hide();
        mIjkVideoView.stopPlayback();
        mIjkVideoView2.stopPlayback();
    }

    /**
     * Dialog and toast work from the download presenter callbacks is posted to the UI thread.
     */
    @Override
    public void downCloudVieoSuccess(String cloudUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
            }
        });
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
    public void downCloudVideoFail() {

    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String gunUrl, String device_name) {

    }

    @Override
    public void getCloudUrlSuccess(String url, CloudVideoInfoData cloudVideoInfoData) {

    }


    /**
     * Reads the orientation from the resources' configuration; values that are neither landscape
     * nor portrait leave the layout unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        Log.e(TAG, "onConfigurationChanged");
        //切换成横屏
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换成竖屏
            showLandPortUI(true);
        }
    }

    /**
     * Base-class rotation hook: when it reports full screen this leaves it, otherwise it enters
     * full screen.
     */
    @Override
    protected void screenChange(boolean fullScreen, int rotation) {
        if (fullScreen) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }


    /**
     * In landscape the second player becomes an inset a third of ComponentManager.mHeight wide and
     * a third of mWidth high. Its alignment rules are cleared, its left margin is two thirds of
     * mHeight and its bottom margin a quarter of mWidth. Example: mHeight 2340 and mWidth 1080
     * give 780×360, a left margin of 1560 and a bottom margin of 270. Portrait restores
     * match-parent with no margins or padding, and the bars are then swapped.
     */
    protected void showLandPortUI(boolean isPortrait) { //是否设置为竖屏
        if (!isPortrait) {
            //横屏
            view_line.setVisibility(View.GONE);
            view_line_hor.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mIjkVideoView2.getLayoutParams();
            params2.width = ComponentManager.mHeight / 3;
            params2.height = (int) (ComponentManager.mWidth / 3);

            // A 1 dp padding on every side frames the inset.
            int helper = QMUIDisplayHelper.dp2px(this, 1);
            mIjkVideoView2.setPaddingRelative(helper, helper, helper, helper);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // For one brand value and one model value the inset gets a top margin of 10 px; all
            // others use 0.
            if (EventReportUtils.getBrand().equals("google") || EventReportUtils.getModel().equals("PFTM20")) {
                params2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            view_line.setVisibility(View.VISIBLE);
            view_line_hor.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mIjkVideoView2.getLayoutParams();
            params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params2.setMargins(0, 0, 0, 0);
            mIjkVideoView2.setLayoutParams(params2);

            mIjkVideoView2.setPaddingRelative(0, 0, 0, 0);
        }

        title_portrait_rl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

        lin_land.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        constraintLayout_land_title.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        rl_player.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

        rl_default_cloud_button.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

    }

    /**
     * Only the back arrow registers this listener, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_back) {
            finish();
        }

    }

    /**
     * Music volume saved by a mute and written back on unmute; playCloudVideo also applies it when
     * audioManager is set.
     */
    int currentVolume;

    /**
     * Rapid repeat taps are dropped. The adapter looks up the previous clip for this device uid,
     * and the reply returns through this activity's callbacks.
     */
    @OnClick({R.id.default_cloud_pre, R.id.cloud_pre})
    void playPrevious() {
        if (!CommonUiHelper.interruptOverClick()) return;
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    @OnClick({R.id.default_cloud_next, R.id.cloud_next})
    void playNext() {
        if (!CommonUiHelper.interruptOverClick()) return;
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    private CloudPlayerAdapter adapter;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * When the first player can pause, both are paused and both play buttons are marked selected
     * so the next tap resumes. onResume still reloads both URLs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            mIjkVideoView2.pause();
            iv_player_or_pause.setImageResource(R.drawable.ic_selector_cloud_player_or_pause);
            iv_player_or_pause_land.setImageResource(R.drawable.ic_selector_cloud_player_or_pause_land);
            iv_player_or_pause_land.setSelected(true);
            iv_player_or_pause.setSelected(true);
        }
    }

    /**
     * Result of a previous/next lookup: replaces the clip data and URLs, and stops current
     * playback first so mCloudPlaying is reset. It then plays the new pair from the start and
     * re-checks the download state for the new clip's id.
     */
    @Override
    public void getCloudUrlSuccess(String url, BackupCsData mBackupCsData, String gun_url) {
        this.mBackupCsData = mBackupCsData;
        mCloudUrl = url;
        mGunCloudUrl = gun_url;
        backupFlag = mBackupCsData.getBackup_flag();
        stopCloudPlay();
        playCloudVideo(mCloudUrl, gun_url, false);
        checkDownloading();
    }

    @Override
    public void getCloudUrlFail(String failMsg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(failMsg);
    }

    @Override
    public void showLoadingDialog() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
    }

    /**
     * Marks the clip favorited and closes the other popups so they don't overlap. Unless the
     * collection popup is already showing, it is placed 200 px above the bottom and message 4628
     * dismisses it after 3 seconds.
     */
    @Override
    public void backupSucess() {
        backupFlag = 1;
        iv_favorite.setSelected(true);
        iv_land_favorite.setSelected(true);
        NormalDialog.getInstance().dismissWaitingDialog();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
            Log.e(TAG, "0x1214");
            myHandler.removeMessages(4628);
            myHandler.sendEmptyMessageDelayed(4628, 3 * 1000);
        }

    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.language_code_2351));
    }

    /**
     * Error E_000_003 sends the user to login, and four E_008 codes map to their own messages. Any
     * other code is shown appended to a generic message.
     */
    @Override
    public void backupError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_1601));
        } else if ("E_008_032".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_1602));
        } else if ("E_008_033".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_892));
        } else if ("E_008_034".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.language_code_891));
        } else {
            ToastUtil.showShort(getString(R.string.language_code_1506) + errorCode);
        }

    }

    /**
     * Closes the other popups, shows a toast, then clears backupFlag and the favorite icons.
     */
    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
        //收藏取消成功时，关闭其他弹窗
        hideDownloadToast();
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);

        ToastUtil.showToast(getString(R.string.language_code_3117));
        backupFlag = 0;
        iv_favorite.setSelected(false);
        iv_land_favorite.setSelected(false);
    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void cancelCollectionError(String message) {

    }

    public String mDevUID;
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Needs a device id and clip data. An unselected icon starts a backup behind a waiting dialog;
     * a selected one deletes the stored backup without a dialog. Results come back through this
     * activity's BackupCsVideoView callbacks.
     */
    @OnClick({R.id.favorites_iv, R.id.rl_favorite})
    void favorite() {
        ToastLikeDialogNew mDownloadDialog = this.mDownloadDialog;
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            this.mDownloadDialog.dismiss();
        }
        if (!TextUtils.isEmpty(mDevUID) && mBackupCsData != null) {
            if (!iv_favorite.isSelected()) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
                backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
            } else {
                backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, mDevUID);
            }
        }

    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.language_code_2674);
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.language_code_2675);
    }

    /**
     * Built once in onCreate, and backupSucess expects it to exist. The view button opens the
     * backup list for this device, and the close button dismisses the popup.
     */
    private void getPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.findViewById(R.id.tv_click_view).setOnClickListener(view -> {
            Intent intent = new Intent(GunBallCloudPlayerActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        contentView.findViewById(R.id.img_close).setOnClickListener(view -> {
            collectionSuccessPopup.dismiss();
        });
    }

    /**
     * Holds the activity weakly so delayed messages don't keep a destroyed activity alive;
     * messages that arrive after collection are dropped. 4627 hides the controls and 4628
     * dismisses the collection popup if it is still showing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GunBallCloudPlayerActivity> weakReference;

        public MyHandler(GunBallCloudPlayerActivity cloudPlayerActivity) {
            weakReference = new WeakReference<>(cloudPlayerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            GunBallCloudPlayerActivity cloudPlayerActivity = weakReference.get();
            if (cloudPlayerActivity == null) {
                return;
            }
            if (msg.what == 4627) {
                cloudPlayerActivity.hideMediaController();
            }
            if (msg.what == 4628 && cloudPlayerActivity.collectionSuccessPopup != null && cloudPlayerActivity.collectionSuccessPopup.isShowing()) {
                cloudPlayerActivity.collectionSuccessPopup.dismiss();
            }
        }
    }

    /**
     * Unregisters the download listener and clears every queued message before stopping the
     * players, so no delayed hide or dismiss runs during teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
