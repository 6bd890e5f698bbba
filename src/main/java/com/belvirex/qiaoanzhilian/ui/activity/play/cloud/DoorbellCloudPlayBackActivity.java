/*
 * Plays one device's cloud-recorded doorbell events for one day and lets the user filter, delete,
 * back up and download them. A date comes from the intent, the picker or the previous/next arrows
 * and drives CloudVideoListPresenterImpl. Its callbacks fill allEventList with the day's events
 * and eventList with the subset the adapter shows once any type or face filter is applied. Tapping
 * a row fetches a play URL through CloudVideoURLModelImpl, builds mBackupCsData and starts the
 * video view, and MyHandler mirrors the player position once a second. Backup, delete, time-album
 * generation and downloads go through their own presenters or DownloadVideoMonitor and report back
 * through the interface methods implemented here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerPopup;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;
import com.belvirex.lib_common_ui.dialog.FacePopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.WrapContentLinearLayoutManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tutk.IOTC.Camera;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorbellCloudPlayBackActivity extends BelvirexBaseActivity implements CloudVideoListView, CheckVasOpenDetailCallBack, BackupCsVideoView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DeleteCloudVideoStorageView, DownloadVideoMonitor.FinishedListener {

    private static final String TAG = "DoorbellCloudPlayBack";
    /**
     * Fetched lazily in setSilent, so it stays null until the mute button or a muted onResume
     * first runs; until then the volume restores in playCloudVideo and onPause are skipped.
     */
    private AudioManager audioManager;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    private NewDeviceInfo deviceBean;

    private ActivityDoorbellCloudPlayBackBinding binding;

    /**
     * Tracks whether the user asked for landscape playback. The full-screen button, the close
     * button and the back key flip it together with the requested orientation, while
     * onConfigurationChanged does the layout work.
     */
    private boolean isCloudPlayFullScreen = false;
    private boolean isSilent = false;

    /**
     * System UI flags read in initView before anything changes them, written back when the device
     * returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;

    /**
     * Play URL of the clip last loaded by getVideoUrl; the replay button plays it again and
     * download passes it along with the task.
     */
    protected String mCloudUrl;

    private boolean mCloudPlaying = false;
    /**
     * Set by the player's prepared callback and cleared when another row is tapped; taps on the
     * video view and the restart in onResume do nothing while it is false.
     */
    private boolean videoPrepared = false;

    /**
     * Clip length in milliseconds, the same unit the seek bar and the player position use.
     */
    private long videoDuration = 0;
    /**
     * True from finger down to finger up on the seek bar, so the one-second progress tick and the
     * completion handler don't move the thumb under the user's finger.
     */
    private boolean seekBarDraging = false;
    /**
     * Whether playback is running; showMediaController only reveals the play/pause button while it
     * is true, and completion clears it.
     */
    private Boolean videoStarted = false;
    protected PlayLoadingView mPlayerLoadingView;
    private boolean isLocalMonitor = false;

    /**
     * Rows the adapter shows. The adapter is built on this same list, so each change here must be
     * followed by a notify call; filters rebuild it from allEventList.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();
    /**
     * Every event loaded for mDate, unfiltered. Pages are appended here and deletes remove from
     * here too, so filters can be reapplied without a new request.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> allEventList = new ArrayList<>();

    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    /**
     * The day's time-album event once the presenter reports one; while it is null the album button
     * starts generation, otherwise it opens the album for playback.
     */
    private CloudThumbnailListRsp.EventImageInfo mEventImageInfo;

    /**
     * Entries for the face popup, rebuilt on each face request with an extra empty entry at
     * position 0.
     */
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList = new ArrayList<>();

    /**
     * Portrait player height in pixels; initView replaces the starting value with a height derived
     * from the screen width.
     */
    private int playerHeight = 220;
    /**
     * Event passed in the intent; when present, the first page load plays it instead of the first
     * row.
     */
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;

    private DoorbellEventAdapter eventAdapter;
    private List<Object> mItems = new ArrayList<>();
    private int deleteCount = 0;

    /**
     * Lets only the first page load of the screen start playback on its own.
     */
    private boolean isFirstLoad = true;

    /**
     * Event ids sent in the last delete request; deleteCloudVideoStorageSuccess uses them to prune
     * both lists, so they are rebuilt before each request.
     */
    List<String> deleteIntegerList = new ArrayList<>();
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;

    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    private TranslateAnimation translateDeleteAniShow;
    private TranslateAnimation translateDeleteAniHide;

    private EventScreenPopup eventScreenPopup;
    /**
     * Event-type filter from the filter popup, -1 for none. The type filter and the face filter
     * exclude each other: choosing one resets the other.
     */
    private int screenType = -1;
    /**
     * Event id chosen in the face popup; empty means no face filter.
     */
    private String faceEventId = "";
    private FacePopup facePopup;
    /**
     * Position picked in the face popup; 0 is the extra leading entry, and tvFace shows as
     * selected only for other positions.
     */
    int faceSelectPos = 0;
    private DatePickerPopup datePickerPopup;
    /**
     * Snapshot of eventList taken at the start of a delete success, so removals don't disturb the
     * walk over it.
     */
    ArrayList<CloudThumbnailListRsp.EventImageInfo> tempEventList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * Day being shown, in the same string format as today; list, face and album requests all use
     * it.
     */
    private String mDate;
    private BackupCsVideoPresenter backupCsVideoPresenter;

    /**
     * Backup and download data of the clip that last got a play URL. It is reset to null when
     * another row is tapped, and collecting or downloading does nothing while it is null.
     */
    private BackupCsData mBackupCsData;
    private PopupWindow collectionSuccessPopup;
    private PopupWindow downloadPopup;
    /**
     * Created in initData, so anything that posts to it needs initData to have run.
     */
    private MyHandler myHandler;

    private String today;

    /**
     * Message code for the repeating progress update handled in MyHandler.
     */
    private static final int PROGRESS_BAR = 0x1212;

    /**
     * Main-thread handler for timed UI work, keyed by message code: PROGRESS_BAR repeats every
     * second to mirror the player position, 0x1213 hides the playback controls, and 0x1214 and
     * 0x1215 close the collection and download popups. It holds the activity only through a
     * WeakReference and drops the message once the activity is gone.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DoorbellCloudPlayBackActivity> weakReference;

        public MyHandler(DoorbellCloudPlayBackActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

            DoorbellCloudPlayBackActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == PROGRESS_BAR) {
                // getCurrentPosition is in milliseconds, matching the seek bar's max, so it serves
                // directly as progress.
                int total = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(total));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(total);
                }
                // Reschedules itself; the loop stops only when PROGRESS_BAR messages are removed,
                // as in onPause and on completion.
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }

            if (msg.what == 0x1213) {
                activity.hideMediaController();
            }

            if (msg.what == 0x1214) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }

            if (msg.what == 0x1215) {
                if (activity.downloadPopup != null && activity.downloadPopup.isShowing()) {
                    activity.downloadPopup.dismiss();
                }
            }

        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout is set in onCreate through DataBindingUtil rather than from this id.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        // Returning true marks this activity as taking EventBus events; onNotifyDevice is its
        // subscriber.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initIntent, which writes the date label.
        binding = DataBindingUtil.setContentView(DoorbellCloudPlayBackActivity.this, R.layout.activity_doorbell_cloud_play_back);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);

        // today and mDate start as the same current-day string. Only mDate changes afterwards, and
        // equality with today is how the refresh, scroll and album handlers recognise the current
        // day.
        today = mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        // Order matters: initIntent sets deviceBean, which initView and initRecyclerView read;
        // initData creates myHandler and the backup and delete presenters that later callbacks
        // use; getPopup builds the popup that backupSucess shows.
        initIntent();
        initView();
        initEvent();
        initRecyclerView();
        initData();
        translateAnimation();
        getPopup();
    }

    private void initIntent() {
        if (getIntent() == null) {
            finish();
        }
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EVENT_IMAGE_INFO");
        String date = getIntent().getStringExtra("date");
        Log.i(TAG, "date = " + date);
        if (!TextUtils.isEmpty(date)) {
            mDate = date;
            // A date equal to today gets a fixed label; any other date is shown with its first
            // five characters dropped.
            if (date.equals(today)) {
                binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
            } else {
                binding.datePickerTv.setText(mDate.substring(5));
            }
        }

    }

    private void initEvent() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // An empty marker means the presenter has no further page, so the spinner stops at
                // once with a notice and no request is sent.
                if (TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                    ToastUtil.showShort(getResources().getString(R.string.language_code_3));
                    refreshLayout.finishLoadMore();
                } else {
                    hideDeleteLayout();
                    // Pages are requested 50 at a time. The result arrives in
                    // onGetLoadMoreDataSuccess, which also stops the spinner; the 4000 ms limit
                    // covers a reply that never comes.
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishLoadMore(4000);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hideDeleteLayout();
                // Pull-to-refresh reloads only the current day; for past days the spinner just
                // closes after two seconds and the list stays as it is.
                if (mDate.equals(today)) {
                    mCloudVideoListPresenter.clearItemsData();
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh(2000);
                }
            }
        });
        // Returns false so the seek bar still handles the touch itself; this listener only tracks
        // the drag flag.
        binding.sbTime.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                seekBarDraging = true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                seekBarDraging = false;
            }
            return false;
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                // The player seeks once, on release, rather than on every progress change.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        //云录全屏关闭
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        });

        binding.returnBack.setOnClickListener(v -> finish());
        binding.layoutScreen.setOnClickListener(v -> {
            getFilterData();
        });

        binding.tvFace.setOnClickListener(v -> {
            getFaceData();
        });

        // Sets the face icon to 24dp square; setCompoundDrawables draws only with explicit bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_face);
        drawable.setBounds(0, 0, (int) MainUtil.dip2px(this, 24), (int) MainUtil.dip2px(this, 24));
        binding.tvFace.setCompoundDrawables(drawable, null, null, null);
        //true 表示当天
        binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));
        // The date popup is built on the first tap and toggled by later taps. Choosing a day
        // resets the filters, empties both lists and the presenter's paging data, then loads the
        // first page for the new date.
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerPopup == null) {
                datePickerPopup = new DatePickerPopup(DoorbellCloudPlayBackActivity.this, mDate);
                datePickerPopup.setOnItemClickListener((view, position, dayInfo) -> {
                    datePickerPopup.dismiss();
                    mDate = dayInfo.getDate();
                    boolean today = DateUtil.isToday(mDate);
                    if (today) {
                        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    refreshUpdateUI();
                    mCloudVideoListPresenter.clearItemsData();
                    eventList.clear();
                    allEventList.clear();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                });
                datePickerPopup.showAsDropDown(binding.linScreen);
            } else {
                if (datePickerPopup.isShowing()) {
                    datePickerPopup.dismiss();
                } else {
                    datePickerPopup.showAsDropDown(binding.linScreen);
                }
            }

        });
        //前一天
        binding.preDayIv.setOnClickListener(view -> {
            // Both arrows only move mDate by one day and leave the reload to setDayData.
            mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        //后一天
        binding.nextDayIv.setOnClickListener(view -> {
            mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        //删除功能
        binding.deleteLayout.setOnClickListener(v -> {
            //全选按钮
            binding.checkAllIv.setSelected(!binding.checkAllIv.isSelected());
            // Tapping the bar toggles select-all in the adapter and mirrors the new state on the
            // icon and label.
            eventAdapter.setCheckAll(binding.checkAllIv.isSelected());
            binding.checkAllTv.setSelected(binding.checkAllIv.isSelected());
            binding.selectDeleteTv.setEnabled(true);
            binding.selectDeleteTv.setSelected(true);
        });
        //取消键
        binding.selectCancalTv.setOnClickListener(v -> {
            //取消
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
            binding.deleteLayout.startAnimation(translateDeleteAniHide);
        });
        //删除键
        binding.selectDeleteTv.setOnClickListener(v -> {
            // Counts the checked rows only for the confirmation text; deleteEvent rebuilds the
            // request from the same flags after the user confirms.
            deleteCount = 0;
            //执行删除
            for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : eventList) {
                if (eventImageInfo.isDeleteCheck()) {
                    deleteCount++;
                }
            }

            DialogHelper.deleteBottomDialog(DoorbellCloudPlayBackActivity.this, getResources().getString(R.string.language_code_1720, deleteCount), this::deleteEvent);
        });
        //一键成片
        binding.timeAlbumTv.setOnClickListener(v -> {
            // With no album event known, the tap starts generation: a loading dialog, a
            // three-minute timeout (3 * 60 * 1000 = 180000 ms) and a first request, which
            // generateTimeAlbumResult repeats every two seconds while the result is pending.
            if (mEventImageInfo == null) {
                showTimeAlbumLoadingDialog();
                mHandler.postDelayed(timeOutRunnable, 3 * 60 * 1000);
                generateTimeAlbum();
            } else {
                getCloudVideoUrl(mEventImageInfo);
            }
        });
        // An empty listener makes the bar clickable, so taps on its background are consumed here
        // and don't reach views below.
        binding.timeAlbumLayout.setOnClickListener(v -> {
        });
        //云录全屏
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

        //声音静音按钮
        binding.ivVoice.setOnClickListener(v -> {
            isSilent = !isSilent;
            setSilent(isSilent);
        });

        //重播按钮
        binding.ivReplay.setOnClickListener(view -> {
            // Replay reuses the same URL, so playCloudVideo is told to keep the current path.
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                playCloudVideo(mCloudUrl, true);
            }
        });

        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            // Before the clip is prepared, touches on the video do nothing; returning false leaves
            // the event to the view's own click handling.
            if (!videoPrepared) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    //点击非播放按钮区域的隐藏播放控制组件
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            return false;
        });

        binding.cloudIjkVideoView.setOnClickListener(v -> {
            if (!videoPrepared) {
                return;
            }
            if (binding.linController.getVisibility() == View.VISIBLE) {
                //点击非播放按钮区域的隐藏播放控制组件
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        binding.ivVideoPlay.setOnClickListener(v -> {
            // A selected play button means playback is paused: the tap resumes playback, otherwise
            // it pauses, and the flag is then flipped to match.
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
            } else {
                binding.cloudIjkVideoView.pause();
            }
            v.setSelected(!v.isSelected());
        });
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (deviceBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", deviceBean);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(DoorbellCloudPlayBackActivity.this, NewDeviceSettingActivity.class);
            // Request code 2 is the one onActivityResult acts on.
            startActivityForResult(intent, 2);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivityForResult(intent, 22);

        });

    }

    /**
     * Applies a day change from the arrows. It syncs the popup's selected day if the popup exists,
     * sets the label and the arrows (next-day is off on the current day), resets filters, clears
     * the lists and loads the first page for mDate.
     */
    private void setDayData() {
        if (datePickerPopup != null) {
            if (datePickerPopup.isShowing()) {
                datePickerPopup.dismiss();
            }
            datePickerPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        // The presenter's paging data is cleared along with the local lists, so the new day starts
        // from its first page.
        mCloudVideoListPresenter.clearItemsData();
        refreshUpdateUI();
        eventList.clear();
        allEventList.clear();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    /**
     * Turns each checked row of the visible list into a delete entry and records its event id for
     * the success handler. With nothing checked it only shows a notice; otherwise the waiting
     * dialog stays up until a delete callback closes it.
     */
    private void deleteEvent() {
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> list = new ArrayList<>();
        for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : eventList) {
            if (eventImageInfo.isDeleteCheck()) {
                CloudVideoData.VideoContent videoContent = new CloudVideoData.VideoContent();
                videoContent.setEvent_id(eventImageInfo.getEvent_id());
                videoContent.setBucket_name(eventImageInfo.getBucket_name());
                videoContent.setEnd_point(eventImageInfo.getEnd_point());
                videoContent.setDate(eventImageInfo.getDate());
                list.add(videoContent);
                deleteIntegerList.add(eventImageInfo.getEvent_id());
            }
        }
        Log.i("ddd", "deleteList = " + list.size());
        if (list.size() == 0) {
            ToastUtil.showShort(R.string.language_code_2698);
        } else {
            NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_556), true);
            deleteCVSPresenter.deleteCloudVideoStorage(list, deviceBean.getUId());
        }
    }

    /**
     * Same request as deleteEvent, built from one row, so the success handler prunes exactly that
     * event.
     */
    private void deleteSingleEvent(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> list = new ArrayList<>();
        CloudVideoData.VideoContent videoContent = new CloudVideoData.VideoContent();
        videoContent.setEvent_id(eventImageInfo.getEvent_id());
        videoContent.setBucket_name(eventImageInfo.getBucket_name());
        videoContent.setEnd_point(eventImageInfo.getEnd_point());
        videoContent.setDate(eventImageInfo.getDate());
        list.add(videoContent);
        deleteIntegerList.add(eventImageInfo.getEvent_id());

        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_556), true);
        deleteCVSPresenter.deleteCloudVideoStorage(list, deviceBean.getUId());
    }

    private void generateTimeAlbum() {
        mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
    }

    LoadingDialog timeAlbumLoadDialog;

    /**
     * The dialog can be closed by tapping outside it, and generateTimeAlbumResult checks whether
     * it is still showing to decide whether to keep polling.
     */
    private void showTimeAlbumLoadingDialog() {
        if (timeAlbumLoadDialog == null) {
            timeAlbumLoadDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_1177));
            timeAlbumLoadDialog.setCanceledOnTouchOutside(true);
            timeAlbumLoadDialog.show();
        } else {
            if (!timeAlbumLoadDialog.isShowing()) {
                timeAlbumLoadDialog.show();
            }
        }
    }


    private void dismissTimeAlbumLoadingDialog() {
        if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
            timeAlbumLoadDialog.dismiss();
        }
    }

    Handler mHandler = new Handler();
    /**
     * Posted again every two seconds by generateTimeAlbumResult while the album is treated as
     * pending.
     */
    Runnable timeAlbumRunnable = new Runnable() {
        @Override
        public void run() {
            generateTimeAlbum();
        }
    };
    /**
     * Posted when generation starts. If the loading dialog is still up after three minutes it
     * closes it and shows a notice; a final result removes it first.
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
                dismissTimeAlbumLoadingDialog();
                ToastUtil.showShort(R.string.language_code_2836);
            }
        }
    };

    /**
     * Builds slide animations measured in the view's own height: the show animations move up from
     * one full height below into place, the hide animations move down by one height. The
     * time-album bar uses the first pair (800 ms to show), the delete bar the second (300 ms each
     * way).
     */
    private void translateAnimation() {
        translateAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(800);

        translateAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);

        translateDeleteAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateDeleteAniShow.setRepeatMode(Animation.REVERSE);
        translateDeleteAniShow.setDuration(300);

        translateDeleteAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateDeleteAniHide.setRepeatMode(Animation.REVERSE);
        translateDeleteAniHide.setDuration(300);
    }

    /**
     * Opens or closes the event-type popup. Choosing a type rebuilds eventList from allEventList,
     * with -1 restoring every event, and clears the face filter, since only one filter applies at
     * a time.
     */
    private void getFilterData() {
        if (eventScreenPopup == null) {
            eventScreenPopup = new EventScreenPopup(this);
            eventScreenPopup.setOnItemClickListener(type -> {
                eventScreenPopup.dismiss();
                eventList.clear();
                screenType = type;
                if (type == -1) {
                    eventList.addAll(allEventList);
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                } else {
                    setFilterData(type);
                }
                eventAdapter.notifyDataSetChanged();
                binding.setHasData(eventList.size() != 0);
                faceEventId = "";
                faceSelectPos = 0;
                binding.tvFace.setSelected(false);

                return null;
            });
            eventScreenPopup.setOnDismissListener(() -> binding.layoutScreen.setSelected(false));
            eventScreenPopup.showAsDropDown(binding.linScreen);
        } else {
            if (eventScreenPopup.isShowing()) {
                eventScreenPopup.dismiss();
            } else {
                eventScreenPopup.showAsDropDown(binding.linScreen);
            }
        }
        // The filter button is highlighted only while the popup is open with no type chosen; a
        // chosen type shows through the icon and border instead.
        binding.layoutScreen.setSelected(screenType == -1 && eventScreenPopup.isShowing());
        hideDeleteLayout();
    }

    /**
     * Appends to eventList every event in allEventList whose type equals the argument, so callers
     * clear eventList first. Types 200, 201 and 202 also change the button's icon and border; any
     * other value filters without changing them.
     */
    private void setFilterData(int type) {
        switch (type) {
            case 200:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_appears);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ba8dff);
                break;
            case 201:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
            case 202:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_call);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            default:
                break;
        }
        for (int i = 0; i < allEventList.size(); i++) {
            if (allEventList.get(i).getEvent_type() == type) {
                eventList.add(allEventList.get(i));
            }
        }
    }


    /**
     * Each opening requests the face list for mDate again, and the popup is shown from
     * onGetFaceImageSuccess; a tap while it is open only closes it.
     */
    private void getFaceData() {
        if (facePopup == null) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
            mCloudVideoListPresenter.onGetFaceImageList("0", "", "", mDate, "50", deviceBean.getUId());
        } else {
            if (facePopup.isShowing()) {
                facePopup.dismiss();
            } else {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
                mCloudVideoListPresenter.onGetFaceImageList("0", "", "", mDate, "50", deviceBean.getUId());
            }
        }
        hideDeleteLayout();
    }

    /**
     * Leaves multi-select mode if it is on; paging, filtering and face requests call it so checked
     * rows don't carry over into a changed list.
     */
    private void hideDeleteLayout() {
        if (binding.deleteLayout.getVisibility() == View.VISIBLE) {
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the face popup with the last chosen entry marked. Picking an entry clears the type
     * filter, filters eventList to that entry's event id, moves the selected mark, and closes the
     * popup.
     */
    private void showFaceDialog() {
        if (imageInfoBeanList.isEmpty()) {
            return;
        }
        // The list was just rebuilt, so the last chosen entry's highlight is set again on the new
        // objects.
        imageInfoBeanList.get(faceSelectPos).setSelected(true);
        if (facePopup == null) {
            facePopup = new FacePopup(this, imageInfoBeanList);
            facePopup.setOnItemClickListener((view, position, imageInfoBean) -> {
                if (imageInfoBean == null) {
                    return;
                }
                faceSelectPos = position;
                eventList.clear();
                screenType = -1;
                binding.ivScreen.setImageResource(R.drawable.ic_screen);
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                if (eventScreenPopup != null) {
                    eventScreenPopup.setPosition(-1);
                }
                faceEventId = imageInfoBean.getEvent_id();
                setFaceData();
                binding.setHasData(eventList.size() != 0);
                eventAdapter.notifyDataSetChanged();
                for (CloudFaceImgRsp.ImageInfoBean facePopup : imageInfoBeanList) {
                    if (facePopup.getSelected()) {
                        facePopup.setSelected(false);
                    }
                }
                imageInfoBean.setSelected(true);
                facePopup.refreshAdapter(faceSelectPos);
                binding.tvFace.setSelected(faceSelectPos != 0);
                facePopup.dismiss();
            });
            facePopup.setOnDismissListener(() -> binding.tvFace.setSelected(faceSelectPos != 0));
        } else {
            facePopup.setFaceInfoList(imageInfoBeanList);
        }
        facePopup.showAsDropDown(binding.linScreen);
        binding.tvFace.setSelected(true);
    }

    /**
     * Appends to eventList either every event, when no face is chosen, or only those whose event
     * id matches faceEventId; callers clear eventList first.
     */
    private void setFaceData() {
        if (TextUtils.isEmpty(faceEventId)) {
            eventList.addAll(allEventList);
        } else {
            for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : allEventList) {
                if (eventImageInfo.getEvent_id().equals(faceEventId)) {
                    eventList.add(eventImageInfo);
                }
            }
        }
    }

    /**
     * Shows the controls and restarts the two-second auto-hide. The pending 0x1213 is removed
     * before a new one is sent, so each tap extends the timer instead of stacking hides.
     */
    public void showMediaController() {
        if (videoStarted) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        binding.setShowMediaController(true);
        myHandler.removeMessages(0x1213);
        myHandler.sendEmptyMessageDelayed(0x1213, 2000);
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(0x1213);
    }

    /**
     * Builds the collection popup once; its link opens the backup list for this device, and
     * backupSucess shows it.
     */
    private void getPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(view, -1, -2);
        view.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivity(intent);
        });
        view.findViewById(R.id.img_close).setOnClickListener(v -> {
            collectionSuccessPopup.dismiss();
        });
    }

    @Override
    public void backupSucess(CloudThumbnailListRsp.EventImageInfo imageInfo) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (eventAdapter != null) {
            eventAdapter.refreshItem(imageInfo);
        }
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            myHandler.removeMessages(0x1214);
            myHandler.sendEmptyMessageDelayed(0x1214, 3000);
        }
    }

    @Override
    public void backupError(String err) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 sends the user back to log in; four other known codes get their own messages,
        // and any other code is shown after a generic prefix.
        if ("E_000_003".equals(err)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(err)) {
            ToastUtil.showShort(getString(R.string.language_code_1601));
        } else if ("E_008_032".equals(err)) {
            ToastUtil.showShort(getString(R.string.language_code_1602));
        } else if ("E_008_033".equals(err)) {
            ToastUtil.showShort(getString(R.string.language_code_892));
        } else if ("E_008_034".equals(err)) {
            ToastUtil.showShort(getString(R.string.language_code_891));
        } else {
            ToastUtil.showShort(getString(R.string.language_code_1506) + err);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.language_code_2351));
    }

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> list) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_765);
        tempEventList.clear();
        tempEventList.addAll(eventList);

        Log.e("ddd", "s = " + new Gson().toJson(deleteIntegerList));
        int index = 0;
        for (int i = 0; i < tempEventList.size(); i++) {
            CloudThumbnailListRsp.EventImageInfo eventImageInfo = tempEventList.get(i);
            for (String s : deleteIntegerList) {
                if (s.equals(eventImageInfo.getEvent_id())) {
                    eventList.remove(i - index);
                    allEventList.remove(eventImageInfo);

                    index++;

                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_166);
    }

    @Override
    public void deleteCloudVideoStorageError(String reason) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_166);
    }

    /**
     * Callback for DownloadVideoMonitor. It reads the id field when it is called, so it marks the
     * rows of whichever clip checkDownloading last looked up.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = isEnable -> {
        setEventDownloadEnabled(isEnable, this.id);
        return null;
    };
    private String id = "";

    /**
     * Looks up whether the loaded clip's task is still downloading; the answer arrives through
     * downloadEnableListener.
     */
    private void checkDownloading() {
        if (mBackupCsData != null) {
            id = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
        }
    }

    /**
     * Builds each row's id the same way as the task id, from the device UId and the event id, so
     * only that clip's rows change. It scans allEventList so rows hidden by a filter stay in step.
     */
    private void setEventDownloadEnabled(boolean isEnable, String vid) {
        for (CloudThumbnailListRsp.EventImageInfo item : allEventList) {
            String id = EventKt.getVideoId(deviceBean.getUId(), item.getEvent_id());
            if (TextUtils.equals(id, vid)) {
                item.enableDownload = isEnable;
            }
        }
    }

    /**
     * Any finished task re-enables download on its rows; the popup reports on it only when it
     * belongs to the clip currently loaded.
     */
    @Override
    public void onSuccess(@NonNull String vid) {
        if (mBackupCsData != null) {
            String currentId = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, vid);
            if (TextUtils.equals(currentId, vid)) {
                updatePopStatus(true);
            }
        }
    }

    @Override
    public void onFailure(@NonNull String vid) {
        if (mBackupCsData != null) {
            String currentId = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, vid);
            if (TextUtils.equals(currentId, vid)) {
                updatePopStatus(false);
            }
        }
    }

    /**
     * After a task is removed, the loaded clip's download state is queried again.
     */
    @Override
    public void onRemove(@NonNull String vid) {
        checkDownloading();
    }

    /**
     * Reuses the popup built by getDownloadPopup: true shows the in-progress text and the link to
     * local videos, false shows the failure icon and hides the link. It does nothing before that
     * popup exists and closes it after three seconds.
     */
    public void updatePopStatus(boolean status) {
        if (null != downloadPopup) {
            View view = downloadPopup.getContentView();
            ImageView imageView = view.findViewById(R.id.appCompatImageView5);
            int msg = status ? R.string.language_code_3096 : R.string.language_code_3097;
            int drawableRes = status ? R.drawable.video_downloading_dialog : R.drawable.icon_download_failure;
            imageView.setImageResource(drawableRes);
            ((TextView) view.findViewById(R.id.appCompatTextView)).setText(msg);
            view.findViewById(R.id.tv_click_view).setVisibility(status ? View.VISIBLE : View.GONE);
            if (!downloadPopup.isShowing()) {
                downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            myHandler.removeMessages(0x1215);
            myHandler.sendEmptyMessageDelayed(0x1215, 3000);
        }
    }

    private void initData() {
        // The flag is true only when the app runs under the package name in PlatformConstant.
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        loadingDialog.show();
        // The first page load also starts playback, through isFirstLoad in
        // onGetLoadMoreDataSuccess.
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        myHandler = new MyHandler(this);
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
    }

    /**
     * Builds the adapter on eventList itself. A long press enters multi-select mode with the
     * delete bar, which hides the time-album bar. Clicks are routed by the id of the view tapped:
     * collect, download, check, delete, or anywhere else to play that row.
     */
    private void initRecyclerView() {
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice());
        eventAdapter.setOnItemLongClickListener((view, type, info) -> {
            binding.timeAlbumLayout.setVisibility(View.GONE);
            binding.deleteLayout.setVisibility(View.VISIBLE);
            binding.deleteLayout.startAnimation(translateDeleteAniShow);
            binding.checkAllIv.setSelected(false);
            binding.checkAllTv.setSelected(false);
            binding.selectDeleteTv.setEnabled(false);
        });
        eventAdapter.setOnItemClickListener((view, position, info) -> {
            if (view.getId() == R.id.iv_collection) {
                // Collecting needs a clip to have loaded, meaning mBackupCsData is set, but sends
                // the tapped row's own data.
                if (deviceBean != null && mBackupCsData != null) {
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
                    backupCsVideoPresenter.backupCsVideo(deviceBean.getUId(), rowBackupData(info), info);
                }
                return;
            }
            if (view.getId() == R.id.iv_download) {
                downloadBtnClick(info);
                return;
            }
            if (view.getId() == R.id.iv_check) {
                // After the row is toggled, the delete button is enabled if any visible row is
                // checked and disabled otherwise.
                eventAdapter.setCheckPos(info, position, false);

                boolean check = false;
                for (CloudThumbnailListRsp.EventImageInfo eventImageInfo : eventList) {
                    if (check || eventImageInfo.isDeleteCheck()) {
                        check = true;
                    }
                    if (eventImageInfo.isDeleteCheck()) {
                        binding.selectDeleteTv.setEnabled(true);
                        binding.selectDeleteTv.setSelected(true);
                        break;
                    }
                }
                if (!check) {
                    binding.selectDeleteTv.setEnabled(false);
                }

                return;
            }
            if (view.getId() == R.id.iv_delete) {
                // Marks only this row, then asks to confirm deletion of one item.
                eventAdapter.setCheckPos(info, position, true);
                binding.selectDeleteTv.setEnabled(true);
                DialogHelper.deleteBottomDialog(DoorbellCloudPlayBackActivity.this, getString(R.string.language_code_1720, 1), () -> deleteSingleEvent(info));
                return;
            }
            // Playing a row clears the old highlight and marks this one. It also drops the
            // previous prepared state and backup data, so nothing acts on the old clip while the
            // new URL loads.
            for (int i = 0; i < eventList.size(); i++) {
                CloudThumbnailListRsp.EventImageInfo imageInfo = eventList.get(i);
                if (imageInfo.isCheck()) {
                    imageInfo.setCheck(false);
                    eventAdapter.notifyItemChanged(i);
                }
            }
            info.setCheck(true);
            eventAdapter.notifyItemChanged(position);
            videoPrepared = false;
            mBackupCsData = null;
            getVideoUrl(info);
        });
        binding.rcyEvent.setAdapter(eventAdapter);
        binding.rcyEvent.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcyEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The time-album bar is not used on the current day, so scrolling leaves it alone.
                if (today.equals(mDate)) {
                    return;
                }
                if (dy > 0) {
                    //手指向上滑动，列表向下滚动
                    if (binding.timeAlbumLayout.getVisibility() == View.VISIBLE) {
                        binding.timeAlbumLayout.setVisibility(View.GONE);
                        binding.timeAlbumLayout.startAnimation(translateAniHide);
                    }
                }
                if (dy < 0) {
                    //手指向下滑动，列表向上滚动
                    if (binding.timeAlbumLayout.getVisibility() == View.GONE) {
                        binding.timeAlbumLayout.setVisibility(View.VISIBLE);
                        binding.timeAlbumLayout.startAnimation(translateAniShow);
                    }
                }
            }
        });
    }

    @Override
    protected void screenChange(boolean vertical, int current) {
        // Routes orientation changes through the same buttons a user would tap, so the full-screen
        // flag and the requested orientation stay in step.
        if (vertical) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    /**
     * Music volume saved by setSilent just before muting; it is written back on unmute, in onPause
     * and before a new clip starts.
     */
    int currentVolume;

    /**
     * Fetches the play URL for one event. On success it builds mBackupCsData from the event and
     * the reply, sets up the seek bar and labels from the reply's duration, and starts a new clip;
     * failures go to onGetDataFailedShow.
     */
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        mCloudVideoMessageModel.getVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                mCloudUrl = eventVideoRsp.getIndex_info().getPlay_url();

                mBackupCsData = rowBackupData(eventImageInfo);
                mBackupCsData.setBackup_flag(eventVideoRsp.getBackup_flag());
                mBackupCsData.setEnd_point(eventImageInfo.getEnd_point());
                mBackupCsData.setEvent_id(eventImageInfo.getEvent_id());
                mBackupCsData.setDate(eventImageInfo.getDate());
                binding.sbTime.setProgress(0);
                binding.tvVideoPosition.setText("00:00");
                // play_duration is read as seconds and stored in milliseconds: "12.5" becomes
                // 12500, which is also the seek bar's max and the duration label.
                videoDuration = (long) (Double.parseDouble(eventVideoRsp.getIndex_info().getPlay_duration()) * 1000);
                binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
                binding.sbTime.setMax((int) videoDuration);
                playCloudVideo(mCloudUrl, false);
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);

            }

            @Override
            public void onGetURLFailedResult(String code) {
                onGetDataFailedShow(code);
            }
        });
    }

    /**
     * Saves the portrait UI flags, sets the title from the device nickname, adds a hidden loading
     * view to the player area and sizes that area.
     */
    private void initView() {
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        if (deviceBean != null) {
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
        }
        mPlayerLoadingView = new PlayLoadingView(this, new Camera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        // Portrait height is width × 0.5625, i.e. 9/16 of the width: a 1080 px wide screen gives
        // 1080 × 0.5625 = 607.5, cut to 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLive.getLayoutParams().height = playerHeight;
        binding.setIsSelfDevice(deviceBean.selfDevice());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current configuration. Landscape hides the navigation bar and the title and
        // sizes the player to ComponentManager.mWidth; portrait brings back the saved flags and
        // playerHeight.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.titleInclude.setVisibility(View.GONE);
            (binding.linLive).getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.titleInclude.setVisibility(View.VISIBLE);
            (binding.linLive).getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
    }

    /**
     * Starts a clip from url, or restarts the current one when sameUrl is true and the path is
     * kept. If the player is already prepared, the progress tick and the controls start at once;
     * otherwise the loading view shows until the prepared listener hides it. Both listeners are
     * set again on every call.
     */
    public void playCloudVideo(String url, boolean sameUrl) {
        mCloudPlaying = true;
        if (!sameUrl) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);

            if (audioManager != null) {
                // Puts the music stream back to the volume setSilent saved before a new clip
                // loads.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
            }
            if (url != null) {
                binding.cloudIjkVideoView.setVideoPath(url);
            }
        }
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

        binding.cloudIjkVideoView.setOnPreparedListener(mp -> {
            videoPrepared = true;
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlaceholder.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            mPlayerLoadingView.setVisibility(View.GONE);
        });

        // Completion stops the tick, pins the position label and the seek bar to the full
        // duration, disables seeking and shows replay; videoPrepared stays true, so a replay skips
        // the loading view.
        binding.cloudIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.i(TAG, "setOnCompletionListener");
            binding.ivReplay.setVisibility(View.VISIBLE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if ((!seekBarDraging)) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            binding.ivVideoPlay.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also stops the progress tick, and when muted it writes the saved volume back so
        // the stream isn't left at zero while this screen is hidden.
        binding.cloudIjkVideoView.pause();
        myHandler.removeMessages(PROGRESS_BAR);
        if (isSilent && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mutes again if the user had muted, which first saves the current volume, then resumes a
        // prepared clip with its progress display reset.
        if (isSilent) {
            setSilent(true);
        }
        if (videoPrepared) {
            binding.cloudIjkVideoView.start();
            resetPlayState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from download updates and clears mHandler, which holds the album poll, the
        // timeout and the delayed first play, so none of them runs after the activity is gone.
        DownloadVideoMonitor.unRegisterFinishListener(this);

        if (null != mHandler) {
            mHandler.removeCallbacks(timeAlbumRunnable);
            mHandler.removeCallbacks(timeOutRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Marks playback as running and resets the position display to zero, restarting the progress
     * tick.
     */
    private void resetPlayState() {
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen the back key returns to portrait instead of leaving the screen.
        if (isCloudPlayFullScreen) {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Muting saves the current music volume and sets it to 0; unmuting writes the saved value
     * back. ivVoice is selected while sound is on.
     */
    private void setSilent(boolean state) {
        if (audioManager == null) audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            if (state) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 4);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    /**
     * With no code it shows a generic failure. E_008_031 opens the value-added service detail flow
     * for this device, E_012_001 shows its own message, and other codes are only logged; the
     * loading dialog is closed in every case.
     */
    private void onGetDataFailedShow(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
        } else {
            if ("E_008_031".equalsIgnoreCase(code)) {
                //云存储未开通
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);

            } else if ("E_012_001".equalsIgnoreCase(code)) {
                ToastUtil.showShort(R.string.language_code_1967);
            }
            LogUtil.i((" onGetDataFailedShow = " + code));
        }
        loadingDialog.dismiss();
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onGetLoadMoreDataSuccess(List<Object> data, String marker, String cursor, List<CloudThumbnailListRsp.EventImageInfo> eventList) {
        Log.i(TAG, "onGetLoadMoreDataSuccess()");
        hideDeleteLayout();
        // This check runs before the new page is added, so the time-album bar hides on the current
        // day or when nothing was visible before this page.
        if (today.equals(mDate) || this.eventList.isEmpty()) {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        }
        this.mItems = data;
        this.eventList.addAll(eventList);
        allEventList.addAll(eventList);
        finishRefreshLayout();
        loadingDialog.dismiss();

        // The new page is added unfiltered to both lists, then an active type or face filter
        // rebuilds eventList from allEventList so the new rows follow it.
        if (screenType != -1) {
            this.eventList.clear();
            setFilterData(screenType);
        }
        if (!TextUtils.isEmpty(faceEventId)) {
            this.eventList.clear();
            setFaceData();
        }
        // The empty state follows the whole list as currently filtered.
        binding.setHasData(this.eventList.size() != 0);

        // Only the first load picks a clip: the event from the intent if there is one, else the
        // first row.
        if (isFirstLoad) {
            isFirstLoad = false;
            if (eventImageInfo != null) {
                Log.i(TAG, "eventId = " + eventImageInfo.getEvent_id());
                getVideoUrl(eventImageInfo);
                for (CloudThumbnailListRsp.EventImageInfo imageInfo : this.eventList) {
                    if (eventImageInfo.getEvent_id().equals(imageInfo.getEvent_id())) {
                        imageInfo.setCheck(true);
                        getVideoUrl(imageInfo);
                        break;
                    }
                }
            } else {
                if (this.eventList.size() > 0) {
                    this.eventList.get(0).setCheck(true);
                    // The first row is played after a two-second delay; its size is checked again
                    // at run time because the list may have been cleared by then.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (DoorbellCloudPlayBackActivity.this.eventList.size() > 0) {
                                getVideoUrl(DoorbellCloudPlayBackActivity.this.eventList.get(0));
                            }
                        }
                    }, 2000);
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        loadingDialog.dismiss();
    }

    /**
     * Drops both filters and resets their buttons and the filter popup's selection; callers reload
     * or rebuild the lists afterwards.
     */
    private void refreshUpdateUI() {
        faceSelectPos = 0;
        binding.tvFace.setSelected(false);
        screenType = -1;
        faceEventId = "";
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        if (eventScreenPopup != null) {
            eventScreenPopup.setPosition(-1);
        }
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> data, String marker, String cursor, List<CloudThumbnailListRsp.EventImageInfo> eventList) {
        hideDeleteLayout();
        // An empty refresh keeps the current list and only stops the spinners.
        if (data.isEmpty()) {
            loadingDialog.dismiss();
            finishRefreshLayout();
            return;
        }
        mItems = data;
        finishRefreshLayout();
        this.eventList.clear();
        this.eventList.addAll(eventList);
        allEventList.clear();
        allEventList.addAll(eventList);
        binding.setHasData(this.eventList.size() != 0);
        eventAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();

        refreshUpdateUI();

        if (!today.equals(mDate) && !this.eventList.isEmpty()) {
            binding.timeAlbumLayout.setVisibility(View.VISIBLE);
            binding.timeAlbumLayout.startAnimation(translateAniShow);
        } else {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        }

    }

    private void finishRefreshLayout() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
        loadingDialog.dismiss();
    }

    @Override
    public void onFailedResult(String result) {
        finishRefreshLayout();
        ToastUtil.showShort(result);
        loadingDialog.dismiss();
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2 == requestCode) {
            // RESULT_CANCELED closes this screen, and RESULT_OK takes the updated device info.
            if (RESULT_CANCELED == resultCode) {
                finish();
            } else if (RESULT_OK == resultCode) {
                if (data != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                }
            }
        }
    }

    /**
     * Stores device info returned from settings, shares it through MainPageHelper and updates the
     * title; a null result changes nothing.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo result) {
        if (result == null) {
            return;
        }
        deviceBean = result;
        MainPageHelper.updateNewDeviceInfo(deviceBean);
        binding.tvTitle.setText(deviceBean.getNickName());
    }

    @Override
    public void generateTimeAlbumResult(String code, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // A closed loading dialog ends polling: the timeout is removed and no new request is
        // posted.
        if (timeAlbumLoadDialog == null || !timeAlbumLoadDialog.isShowing()) {
            mHandler.removeCallbacks(timeOutRunnable);
            return;
        }
        // "0" and E_008_035 are treated as still pending, so the request is posted again in two
        // seconds while the timeout keeps running. Any other code removes the timeout; E_008_036
        // stores the album event and switches the button to play it.
        if ("0".equals(code) || "E_008_035".equals(code)) {
            mHandler.postDelayed(timeAlbumRunnable, 2000);
        } else {
            mHandler.removeCallbacks(timeOutRunnable);
            dismissTimeAlbumLoadingDialog();
            if ("E_008_036".equals(code)) {
                mEventImageInfo = eventImageInfo;
                ToastUtil.showShort(R.string.language_code_1604);
                updateTimeAlumUI(eventImageInfo != null);
            } else if ("E_008_031".equals(code) || "E_008_032".equals(code)) {
                showOpenCloudDialog();
            } else if ("E_008_038".equals(code)) {
                ToastUtil.showShort(R.string.language_code_2835);
            } else if ("E_008_039".equals(code)) {
                ToastUtil.showShort(R.string.language_code_1606);
            } else if ("E_008_040".equals(code)) {
                ToastUtil.showShort(R.string.language_code_1607);
            } else {
                ToastUtil.showShort(getString(R.string.generate_time_album_fail) + code);
            }
        }
    }

    @Override
    public void generateTimeAlbumFail() {
        dismissTimeAlbumLoadingDialog();
        Log.e("ddd", "生成相册失败 ");
    }

    /**
     * True shows the play label and icon for an existing album; false shows the generate label and
     * icon.
     */
    private void updateTimeAlumUI(Boolean eventImageInfo) {
        if (eventImageInfo) {
            binding.timeAlbumTv.setText(getResources().getString(R.string.language_code_1175));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_play);
        } else {
            binding.timeAlbumTv.setText(getResources().getString(R.string.language_code_1176));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_public);
        }
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        Log.i(TAG, "eventImageInfo = "+new Gson().toJson(eventImageInfo));
        mEventImageInfo = eventImageInfo;
        updateTimeAlumUI(eventImageInfo != null);
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeans) {
        NormalDialog.getInstance().dismissWaitingDialog();
        imageInfoBeanList.clear();
        CloudFaceImgRsp.ImageInfoBean firstImageInfo = new CloudFaceImgRsp.ImageInfoBean();
        imageInfoBeanList.add(firstImageInfo);
        imageInfoBeanList.addAll(imageInfoBeans);
        showFaceDialog();

    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo device) {
        CommonGuarder.guardFirmwareUpgrade(this, device);
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> list) {

    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void cancelCollectionError(String err) {

    }

    @Override
    public void on30DaysComboGuide(boolean show) {

    }

    CommonOptionDialog optionDialog;

    /**
     * Does nothing while the dialog is already up, so repeated results don't stack dialogs;
     * confirming opens the service detail flow for this device.
     */
    private void showOpenCloudDialog() {
        if (optionDialog != null && optionDialog.isShowing()) {
            return;
        }
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.language_code_253));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(DoorbellCloudPlayBackActivity.this, deviceBean, false, DoorbellCloudPlayBackActivity.this, false);
            }
        });
        optionDialog.showDialog();
    }

    /**
     * Downloads only when hasWriteExternalStoragePermission returns true.
     */
    private void downloadBtnClick(@NonNull CloudThumbnailListRsp.EventImageInfo info) {
        String s1 = getString(R.string.language_code_2411);
        String s2 = getString(R.string.language_code_2416);
        if (hasWriteExternalStoragePermission(s1, s2, s1, 0))
            download(info);
    }

    private void download(@NonNull CloudThumbnailListRsp.EventImageInfo info) {
        // Needs a network, enough free space and a loaded clip; the first two show a message when
        // they fail.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.language_code_2864);
            return;
        }
        // Needs at least 300 in the unit PlayerUtil.getAvailableSize reports; below that a warning
        // is shown and nothing is queued.
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.language_code_2956));
            return;
        }
        // 下载
        if (mBackupCsData != null) {
            // The row's download button stays off until DownloadVideoMonitor reports success,
            // failure or removal for its id.
            info.enableDownload = false;
            DownloadVideoMonitor.registerFinishListener(this);
            if (null != downloadPopup && downloadPopup.isShowing()) {
                downloadPopup.dismiss();
            }
            if (null != collectionSuccessPopup && collectionSuccessPopup.isShowing()) {
                collectionSuccessPopup.dismiss();
            }
            // The task is the tapped row's event; the download asks for that event's address
            // itself, mCloudUrl only marks a one-lens task.
            DownloadVideoMonitor.addDownloadTask(this, deviceBean.getUId(),
                    deviceBean.getDevicePasswd(),
                    rowBackupData(info), mCloudUrl, false,
                    null, null, false);
            getDownloadPopup();
        }
    }

    /**
     * The backup and download data of an event: the clip played takes it with its plain fields
     * added, and a row's buttons take their own event's, which need not be the clip playing (a
     * row marked before a type filter stays marked after another row is played under it).
     */
    private BackupCsData rowBackupData(@NonNull CloudThumbnailListRsp.EventImageInfo info) {
        BackupCsData data = new BackupCsData();
        data.setSource_bucket_name(info.getBucket_name());
        data.setSource_date(info.getDate());
        data.setSource_endpoint(info.getEnd_point());
        data.setSource_event_id_list(info.getEvent_id());
        data.setImage_url(info.getImage_url());
        return data;
    }

    /**
     * Builds a new download popup each time, with the starting text. Its link opens local videos,
     * going to the in-progress page only while the text is still that starting text, before
     * updatePopStatus has changed it.
     */
    private void getDownloadPopup() {
        View view = LayoutInflater.from(DoorbellCloudPlayBackActivity.this).inflate(R.layout.popup_collection_success, null, false);
        downloadPopup = new PopupWindow(view, -1, -2);
        ((ImageView) downloadPopup.getContentView().findViewById(R.id.appCompatImageView5)).setImageResource(R.drawable.icon_downloading);
        TextView textView = downloadPopup.getContentView().findViewById(R.id.appCompatTextView);
        textView.setText(R.string.language_code_3095);
        downloadPopup.getContentView().findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            downloadPopup.dismiss();
            Intent intent = new Intent(this, LocalVideoActivity.class);
            if (TextUtils.equals(getString(R.string.language_code_3095), textView.getText().toString())) {
                intent.putExtra("page_key", "to_loading_page");
            }
            startActivity(intent);
        });
        downloadPopup.getContentView().findViewById(R.id.img_close).setOnClickListener(v -> {
            downloadPopup.dismiss();
        });
        // The listeners are set before this check, but the popup is shown only while the activity
        // is alive.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Remuxes a downloaded stream into an MP4 under PathConfig.PATH_RECORD with ffmpeg, copying
     * audio and video without re-encoding. The output is named from MD5Util's hash of the input
     * path with any % removed; if that file already exists, the input is deleted and a notice
     * shown. Either ffmpeg result deletes the input, and success also hands the MP4 to
     * SnapshotHelper.
     */
    private void toMp4() {
        String input = VideoDownloadManager.mDownloadDir + VideoDownloadManager.mFileName;
        String md5Name = MD5Util.getMD5Str(input).replace("%", "");
        if (TextUtils.isEmpty(md5Name)) {
            return;
        }
        String out = PathConfig.PATH_RECORD + md5Name + ".mp4";
        if (MyFileUtil.isFileExits(out)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.language_code_2597));
            MyFileUtil.deleteFile(input);
            return;
        }
        String cmd = "ffmpeg -i " + input + " -acodec copy -vcodec copy -f mp4 " + out;
        FFmpegUtils.getInstance().execffmpeg(cmd, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                // UI work from the ffmpeg callback goes through runOnUiThread; the input file is
                // deleted outside it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (isFinishing()) {
                            ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
                        } else {
                            showToastDialog(getString(R.string.language_code_270), getString(R.string.language_code_1462), R.mipmap.icon_download_complete, recordingListener);
                        }
                        File f = new File(out);
                        if (f.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(DoorbellCloudPlayBackActivity.this, f);
                        }
                    }
                });
                MyFileUtil.deleteFile(input);
            }

            @Override
            public void onFailure(int what) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + what);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.language_code_272));
                    }
                });
                MyFileUtil.deleteFile(input);
            }
        });
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void downCloudVieoNetworkError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.language_code_2351));
    }

    /**
     * After a leave the result shows as a toast, otherwise as a completion dialog.
     */
    @Override
    public void downCloudVieoSuccess(String url) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if(isFinishing()){
            ToastUtil.showToast(getResources().getString(R.string.language_code_2596));
        }else{
            showToastDialog(getString(R.string.language_code_270), getString(R.string.language_code_1462), R.mipmap.icon_download_complete, recordingListener);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo info) {
        if (!deviceBean.getDeviceid().equals(info.getDeviceid())) return;

        deviceBean = info;
    }

    /**
     * Fetches the time album's play URL and opens it in L2CloudPlayerActivity with a file name
     * made by joining the event id, date and time. Failures go through the same handler as clip
     * URLs.
     */
    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        loadingDialog.show();
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                String cloudUrl = eventVideoRsp.getIndex_info().getPlay_url();
                String fileName = eventImageInfo.getEvent_id() + eventImageInfo.getDate() + eventImageInfo.getTime();
                toPlayViewActivity(cloudUrl, fileName, eventImageInfo);

            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);

            }

            @Override
            public void onGetURLFailedResult(String code) {
                onGetDataFailedShow(code);
            }
        });
    }

    private void toPlayViewActivity(String cloudUrl, String fileName, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        Intent intent = new Intent(this, L2CloudPlayerActivity.class);
        intent.putExtra("url", cloudUrl);
        intent.putExtra("fileName", fileName);
        intent.putExtra("eventImageInfo", eventImageInfo);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivity(intent);
    }


}
