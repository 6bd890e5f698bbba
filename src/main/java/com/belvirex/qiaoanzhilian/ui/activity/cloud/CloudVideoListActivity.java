/*
 * Shows one device's cloud-stored video clips for a single chosen day and plays a picked clip in
 * an embedded player chosen by the device's camera layout. It also supports day navigation,
 * multi-select deletion, clip downloads and generating a time album. onViewCreated fixes the setup
 * order: optional four-camera views, intent extras, then the date and deviceType, then the
 * presenters, adapter and visible player (which need deviceType), then the first page request. The
 * presenter answers through the list-view callbacks with a flat mItems list mixing title rows and
 * VideoContent rows. Selection, deletion, playback and the static CloudListWrapper.mCloudList are
 * all derived from mItems.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.GrayPolicysConfig;
import com.belvirex.biz_vas.adapter.CloudVideoRecycleAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.CustomScrollView;
import com.belvirex.lib_common_ui.view.datepicker.CalendarUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.BaseCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.SingleGunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.ThreeGunBallCloudPlayerView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the view for the list and delete presenters, the adapter's click target, the callback
 * for the cloud-service detail flow, and the download monitor's finish listener, so results from
 * all of them land on this one instance.
 */
public class CloudVideoListActivity extends BelvirexBaseActivity
		implements CloudVideoListView, DeleteCloudVideoStorageView, CloudVideoRecycleAdapter.OnItemClickListener, CheckVasOpenDetailCallBack,
		DownloadVideoMonitor.FinishedListener {

	@BindView(R.id.selector_time_iv)
	ImageView iv_calendar;
	@BindView(R.id.img_cancel)
	ImageView img_cancel;
	@BindView(R.id.return_back)
	ImageView return_back;
	@BindView(R.id.title_tv)
	TextView mTitle;
	@BindView(R.id.pre_day_iv)
	ImageView pre_day_iv;
	@BindView(R.id.date_picker_tv)
	TextView date_picker_tv;
	@BindView(R.id.next_day_iv)
	ImageView next_day_iv;
	@BindView(R.id.tv_cloud_video_time)
	TextView tv_time;

	@BindView(R.id.rl_internet_error_include)
	RelativeLayout rl_internet_error_include;
	/**
	 * Dialog returned by the download monitor for the latest task; onSuccess and onFailure update
	 * its status and download() dismisses it before starting another task.
	 */
	private ToastLikeDialogNew mDownloadDialog;
	@BindView(R.id.iv_internet_error)
	ImageView iv_internet_error;
	@BindView(R.id.tv_internet_retry)
	TextView tv_internet_retry;
	@BindView(R.id.rl_data_error_include)
	RelativeLayout rl_data_error_include;
	@BindView(R.id.iv_data_error)
	ImageView iv_data_error;
	@BindView(R.id.tv_data_retry)
	TextView tv_data_retry;

	/**
	 * Delete confirmation dialog; recreated on each delete request and dismissed when the screen
	 * turns landscape.
	 */
	Dialog dialog;
	private LoadingDialog loadingDialog;

	@BindView(R.id.tx_select_all)
	ImageView tx_select_all;
	@BindView(R.id.tx_delete)
	TextView tx_delete;
	@BindView(R.id.tx_mask)
	LinearLayout tx_mask;
	@BindView(R.id.cl_time_alum)
	ConstraintLayout cl_time_alum;
	@BindView(R.id.tx_time_alum)
	TextView tx_time_alum;
	/**
	 * Only one of the three player views is made visible in initView; the other two stay GONE for
	 * the activity's lifetime.
	 */
	@BindView(R.id.player_view)
	GunBallCloudPlayerView doublePlayerView;
	@BindView(R.id.player_view_three)
	ThreeGunBallCloudPlayerView threePlayerView;
	@BindView(R.id.player_view_single)
	SingleGunBallCloudPlayerView playerSingleView;
	@BindView(R.id.rv_cloud_video_list)
	RecyclerView rv_cloud_video_list;

	/**
	 * Same RecyclerView as rv_cloud_video_list, looked up again by id in initView and used for the
	 * adapter and layout manager.
	 */
	private RecyclerView mRecyclerView;
	private RefreshLayout mRefreshLayout;
	private GridLayoutManager mGridLayoutManager;
	private CloudVideoRecycleAdapter sitesAdapter;

	private CloudVideoListPresenterImpl mCloudVideoListPresenter;
	private CloudVideoURLModelImpl mCloudVideoMessageModel;

	/**
	 * Selected day as year-month-day joined by hyphens, with a four-digit year; substring(5) and
	 * split("-") elsewhere depend on this layout.
	 */
	private String mDate;
	/**
	 * Set to the device's time zone in initDate; its millis are returned to the caller by quit()
	 * when the picker changed the day.
	 */
	public Calendar calendar;
	private int mPosition;
	private NewDeviceInfo deviceBean;
	/**
	 * Set to true only when the date picker picks a different day; quit() reports a result only in
	 * that case.
	 */
	private boolean isChanged;
	/**
	 * Tracks whether the player is in full screen so back press closes full screen instead of
	 * leaving.
	 */
	private boolean isFullScreen;
	/**
	 * Video-only copy of mItems rebuilt by getCloudVideoList; getCloudVideoPosition reads it, so
	 * that list must be rebuilt first.
	 */
	List<CloudVideoData.VideoContent> cloudVideoList;
	private DatePickerBottomPopup datePickerBottomPopup;
	private String deviceType;
	/**
	 * Optional start time from the intent; 0 means none was passed and initDate falls back to the
	 * current time.
	 */
	private long timeInMillisIn;

	/**
	 * Today's date from TimeUtil, compared by string equality with mDate to hide the time album on
	 * the current day.
	 */
	private String today_date;

	/**
	 * Flat adapter data: a CloudVideoData title followed by its VideoContent rows, group after
	 * group. Success callbacks replace it with the presenter's list.
	 */
	private List<Object> mItems = new ArrayList<>();
	/**
	 * Whichever player view initView made visible; download, full-screen and back handling go
	 * through this reference.
	 */
	BaseCloudPlayerView baseCloudPlayerView;
	int itemPosition = 0;
	/**
	 * Select-all state; re-applied to items arriving from later pages in onGetLoadMoreDataSuccess.
	 */
	boolean isAllSelect = false;
	private boolean userClose;

	@BindView(R.id.iv_out_date_soon)
	View ivOutDateSoon;
	@BindView(R.id.tv_valid_date)
	TextView tvValidDate;
	@BindView(R.id.group_cloud)
	Group rl_renew_now;
	@BindView(R.id.tv_renew_now)
	TextView tv_renew_now;
	@BindView(R.id.iv_edit)
	ImageView iv_edit;

	/**
	 * Views below exist only in the four-camera layout and stay null otherwise; every use checks
	 * scrollView or the view itself for null.
	 */
	LinearLayout lin_screen2;
	TextView date_picker_tv2;
	ImageView next_day_iv2;
	ImageView iv_refresh;
	ImageView iv_refresh2;
	ImageView tx_select_all2;
	ImageView iv_edit2;
	ImageView img_cancel2;
	ImageView return_back2;
	CustomScrollView scrollView;
	@BindView(R.id.title_include)
	RelativeLayout title_include;
	LinearLayout ll_bottom_title;
	/**
	 * Scroll threshold for showing the sticky bottom title, computed lazily on the first scroll
	 * event.
	 */
	private int measuredHeight;
	private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
	/**
	 * Time zone name resolved by getDeviceTimeZone from the device's time zone string.
	 */
	private String deviceTimeZone;

	/**
	 * Time album found or generated for the current day; when non-null, tapping the album entry
	 * plays it instead of generating.
	 */
	CloudThumbnailListRsp.EventImageInfo mEventImageInfo;
	LoadingDialog timeAlbumLoadDialog;
	boolean isGenerateTimeAlbum = false;

	/**
	 * Posted 180000 ms (3 minutes) after a generation request; if the loading dialog is still up
	 * it closes it and shows a timeout toast.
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
	 * Created while the activity is constructed, so its runnables run on that thread's looper;
	 * onDestroy removes both pending runnables.
	 */
	Handler mHandler = new Handler();
	/**
	 * Re-requests generation; generateTimeAlbumResult posts it every 2000 ms while the server
	 * reports the album as not ready.
	 */
	Runnable timeAlbumRunnable = new Runnable() {
		@Override
		public void run() {
			generateTimeAlbum();
		}
	};

	/**
	 * Retry from the network error panel: requests the current day's page again without auto-play
	 * and without clearing the presenter's data.
	 */
	@OnClick(R.id.iv_internet_error)
	void onInternetError() {
		loadingDialog.show();
		mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId(), false);
	}

	/**
	 * Runs before onViewCreated, so deviceBean is read here first. Only binocular four-camera
	 * devices get the layout with the scroll view and mirrored controls that initThreeGunView
	 * looks for.
	 */
	@Override
	protected int getLayoutId() {
		deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
		if (DeviceConfig.BinocularLensType(deviceBean) && DeviceConfig.FourCamera(deviceBean)) {
			return R.layout.act_cloud_video_list_four;
		} else {
			return R.layout.activity_cloud_video_list;
		}

	}

	/**
	 * Order matters: initDate sets deviceType, which initView reads to pick a player, and
	 * onGetCloudData needs the presenter created in initView.
	 */
	@Override
	protected void onViewCreated() {
		super.onViewCreated();

		mTitle.setText(getResources().getString(R.string.language_code_461));
		rl_renew_now.setVisibility(View.GONE);
		ivOutDateSoon.setVisibility(View.GONE);

		initThreeGunView();

		parseIntent();
		initDate();
		initView();

		onGetCloudData();
	}

	/**
	 * Builds the calendar in the device's time zone, derives mDate and the day labels from it,
	 * fills in the service expiry row and sets deviceType.
	 */
	private void initDate() {
		getDeviceTimeZone();
		calendar = Calendar.getInstance();
		if (timeInMillisIn != 0) {
			calendar.setTimeInMillis(timeInMillisIn);
		} else {
			calendar.setTimeInMillis(System.currentTimeMillis());
		}
		// Uses the device's own time zone string as a TimeZone id when present, otherwise the name
		// resolved by getDeviceTimeZone.
		if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getTimeZone())) {
			calendar.setTimeZone(TimeZone.getTimeZone(deviceBean.getTimeZone()));
		} else {
			if (!TextUtils.isEmpty(deviceTimeZone)) {
				calendar.setTimeZone(TimeZone.getTimeZone(deviceTimeZone));
			}
		}
		mDate = DateUtil.getDateStr(calendar, "-", "-", "");
		today_date = TimeUtil.getTodayTime();
		tv_time.setText(CalendarUtil.FormatDateYMD(mDate));
		// A date of the form yyyy-MM-dd becomes MM/dd for the short day label.
		String lastSelectDate = mDate.substring(5).replaceAll("-", "/");
		// The next-day arrow is disabled on today so the user cannot step into future days.
		next_day_iv.setEnabled(!DateUtil.isToday(mDate));
		if (next_day_iv2 != null) {
			next_day_iv2.setEnabled(!DateUtil.isToday(mDate));
		}
		date_picker_tv.setText(lastSelectDate);
		if (date_picker_tv2 != null) {
			date_picker_tv2.setText(lastSelectDate);
		}

		tvValidDate.setText(getString(R.string.language_code_1171) + DateUtil.getDate(deviceBean.getCsExpireTime()));
		// Compared case-insensitively; the status only picks which renewal label text is shown.
		if ("EXPIRE_SOON".equalsIgnoreCase(deviceBean.getCSDisplay())) {
			tv_renew_now.setText(R.string.language_code_1287);
			ivOutDateSoon.setVisibility(View.GONE);
		} else {
			tv_renew_now.setText(R.string.language_code_1761);
			ivOutDateSoon.setVisibility(View.GONE);
		}

		// the valid date leads to the details of the device's cloud service
		tvValidDate.setOnClickListener(v -> startActivity(new Intent(CloudVideoListActivity.this, CloudViewDetailActivity.class)
				.putExtra("dev_uid", deviceBean.getUId())));

		tv_renew_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the cloud service purchase/renewal flow for this device with no result
				// callback.
				VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, null,
						false);

			}
		});

		// Maps lens flags to deviceType: binocular four-camera gives FOUR, any other binocular
		// device (three-camera included) gives DOUBLE, and everything else gives SINGLE. initView,
		// toPlayVideo and onConfigurationChanged branch on this value.
		if (DeviceConfig.BinocularLensType(deviceBean)) {
			if (DeviceConfig.FourCamera(deviceBean)) {
				deviceType = "FOUR";
			} else if (DeviceConfig.ThreeCamera(deviceBean)){
				deviceType = "DOUBLE";
			} else {
				deviceType = "DOUBLE";
			}
		} else {
			deviceType = "SINGLE";
		}
	}

	/**
	 * Resolves the device's time zone name from its offset string.
	 */
	private void getDeviceTimeZone() {
		if (TextUtils.isEmpty(deviceBean.getTimeZone())) {
			return;
		}

		List<TimeZoneClass> dateEn = OtherUtil.getDateEn();
		if (dateEn == null || dateEn.isEmpty()) {
			return;
		}
		// The first entry whose time string occurs inside the device's time zone string wins, so
		// the order of OtherUtil's list decides between overlapping matches.
		for (int i = 0; i < dateEn.size(); i++) {
			TimeZoneClass timeZoneClass = dateEn.get(i);
			if (deviceBean.getTimeZone().contains(timeZoneClass.getTime())) {
				deviceTimeZone = timeZoneClass.getName();
				return;
			}
		}
	}

	private void parseIntent() {
		Intent intent = getIntent();
		// Missing extras fall back to 0; a 0 time then makes initDate use the current time.
		mPosition = intent.getIntExtra("position", 0);
		timeInMillisIn = intent.getLongExtra("TIMEINMILLIS", 0);
	}

	public boolean isLandscapeOrientation() {
		Configuration mConfiguration = this.getResources().getConfiguration();
		int ori = mConfiguration.orientation;
		return ori == mConfiguration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * quit() runs before finish() so that any changed-day result is set before the activity
	 * closes.
	 */
	@OnClick(R.id.return_back)
	void onClickBack() {
		quit();
		finish();
	}

	/**
	 * Creates the presenters and models, wires the three-column grid and the load-more paging, and
	 * picks the visible player view from deviceType.
	 */
	private void initView() {
		mCloudVideoMessageModel = new CloudVideoURLModelImpl();
		mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
		deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
		loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_2405));
		mRecyclerView = findViewById(R.id.rv_cloud_video_list);
		mRefreshLayout = findViewById(R.id.refreshLayout);

		sitesAdapter = new CloudVideoRecycleAdapter(this, mItems);
		// Three spans per row; the lookup below lets a title row fill all three while each video
		// takes one cell.
		mGridLayoutManager = new GridLayoutManager(this, 3);
		mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int spanSize = -1;
				// view type 0 is a time title spanning the row, 1 is a video item
				switch (sitesAdapter.getItemViewType(position)) {
					case 0:
						spanSize = 3;
						break;
					case 1:
						spanSize = 1;
						break;
				}
				return spanSize;
			}
		});
		mRecyclerView.setLayoutManager(mGridLayoutManager);
		sitesAdapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(sitesAdapter);

		// Pull-down refresh is off; only pull-up load-more pages are used, and refreshing goes
		// through the refresh icons instead.
		mRefreshLayout.setEnableRefresh(false);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// An empty marker means the presenter has no further page, so a toast is shown and
				// the footer closes at once. Otherwise the next 50 clips are requested and the
				// footer closes after at most 4000 ms, or sooner via finishRefreshLayout when a
				// callback arrives.
				if (TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())){
					ToastUtil.showShort(getResources().getString(R.string.language_code_3));
					refreshLayout.finishLoadMore();
				} else{
					mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId(),false);
					refreshLayout.finishLoadMore(4000);
				}

			}
		});

		// The chosen player is registered as a lifecycle observer so it follows the activity's
		// lifecycle. FOUR falls through to the three-lens view.
		if (deviceType.equals("SINGLE")){
			LogUtil.i("CloudVideoListActivity","\u8fd9\u662f\u5355\u76ee\u6444\u50cf\u5934");
			doublePlayerView.setVisibility(View.GONE);
			threePlayerView.setVisibility(View.GONE);
			playerSingleView.setVisibility(View.VISIBLE);
			getLifecycle().addObserver(playerSingleView);
			baseCloudPlayerView = playerSingleView;
		}
		else if(deviceType.equals("DOUBLE")){
			LogUtil.i("CloudVideoListActivity","\u8fd9\u662f\u53cc\u76ee\u6444\u50cf\u5934");
			playerSingleView.setVisibility(View.GONE);
			threePlayerView.setVisibility(View.GONE);
			doublePlayerView.setVisibility(View.VISIBLE);
			getLifecycle().addObserver(doublePlayerView);
			baseCloudPlayerView = doublePlayerView;
		}
		else {
			LogUtil.i("CloudVideoListActivity","\u8fd9\u662f\u4e09\u76ee\u6444\u50cf\u5934");
			playerSingleView.setVisibility(View.GONE);
			doublePlayerView.setVisibility(View.GONE);
			threePlayerView.setVisibility(View.VISIBLE);
			getLifecycle().addObserver(threePlayerView);
			baseCloudPlayerView = threePlayerView;
		}

		// Downloads started from the player's own button arrive here with fromClick false; the
		// player supplies the flag, device type and video type.
		baseCloudPlayerView.setOnDownloadListener((data,s, s2, s3) -> download(data, false, s, s2, s3));
	}

	/**
	 * Does anything only in the four-camera layout, where the scroll view exists. It wires the
	 * second date bar and the mirrored title buttons to the same handlers as the primary ones.
	 */
	private void initThreeGunView() {
		scrollView = findViewById(R.id.scrollView);
		if (scrollView != null) {
			lin_screen2 = findViewById(R.id.lin_screen2);
			date_picker_tv2 = findViewById(R.id.date_picker_tv2);
			next_day_iv2 = findViewById(R.id.next_day_iv2);
			ll_bottom_title = findViewById(R.id.ll_bottom_title);

			iv_refresh = findViewById(R.id.iv_refresh);
			iv_refresh2 = findViewById(R.id.iv_refresh2);
			tx_select_all2 = findViewById(R.id.tx_select_all2);
			iv_edit2 = findViewById(R.id.iv_edit2);
			img_cancel2 = findViewById(R.id.img_cancel2);
			return_back2 = findViewById(R.id.return_back2);
			View pre_day_iv2 = findViewById(R.id.pre_day_iv2);
			LinearLayout date_picker_layout2 = findViewById(R.id.date_picker_layout2);

			next_day_iv2.setOnClickListener(v -> onNextDayClick());
			pre_day_iv2.setOnClickListener(v -> onPreDayClick());
			date_picker_layout2.setOnClickListener(v -> onCalendarClick());

			return_back2.setOnClickListener(v -> onClickBack());
			img_cancel2.setOnClickListener(v -> edit());
			iv_edit2.setOnClickListener(v -> edit());

			tx_select_all2.setOnClickListener(v -> selectAll());
			// Both refresh icons clear the selection, request a fresh first page with the current
			// day and greyed delete controls, since nothing is selected afterwards.
			iv_refresh.setOnClickListener(v -> {
				loadingDialog.show();
				cancle();
				mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId(), "1");
				tx_delete.setTextColor(getResources().getColor(R.color.black_title2));
				tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray, 0, 0, 0);
				tx_mask.setEnabled(false);
			});
			iv_refresh2.setOnClickListener(v -> {
				loadingDialog.show();
				cancle();
				mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId(), "1");
				tx_delete.setTextColor(getResources().getColor(R.color.black_title2));
				tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray, 0, 0, 0);
				tx_mask.setEnabled(false);
			});


			// Shows the sticky bottom title once the page scrolls past the player minus the title
			// bar. For example, a 600 px player under a 120 px title gives a 480 px threshold. The
			// mirrored buttons copy the primary buttons' visibility each time it appears.
			scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
				@Override
				public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// The threshold is measured only once, on the first scroll after layout; a
					// zero result would be measured again.
					if (measuredHeight == 0) {
						int height = title_include.getMeasuredHeight();
						measuredHeight = threePlayerView.getMeasuredHeight() - height;
					}
					if (scrollY > measuredHeight) {
						ll_bottom_title.setVisibility(View.VISIBLE);
						return_back2.setVisibility(return_back.getVisibility());
						img_cancel2.setVisibility(img_cancel.getVisibility());
						iv_edit2.setVisibility(iv_edit.getVisibility());
						tx_select_all2.setVisibility(tx_select_all.getVisibility());
					} else {
						ll_bottom_title.setVisibility(View.GONE);
					}
				}
			});

		}
	}

	/**
	 * Posts UI work with runOnUiThread because it may be called off the main thread. An empty
	 * marker together with no items shows the no-data panel; anything else hides both error
	 * panels. isAutoPlay comes true from onGetCloudData, so a newly loaded day starts playing its
	 * first clip.
	 */
	@Override
	public void onGetLoadMoreDataSuccess(List<Object> items, String marker, String extra, List<CloudThumbnailListRsp.EventImageInfo> time_alum_list, boolean isAutoPlay) {
		mItems = items;
		Log.d("helloTAG", "item size->" + items.size());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finishRefreshLayout();
				if (TextUtils.isEmpty(marker) && items.size() <= 0) {
					showRelativeLayoutError(false, true);
				} else {
					showRelativeLayoutError(false, false);
				}
				// Items arriving while select-all is on are selected too, so delete covers every
				// loaded clip.
				if (isAllSelect) {
					for (Object obj : mItems) {
						if (obj instanceof CloudVideoData.VideoContent) {
							CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) obj;
							videoContent.setSelect(true);
						}
					}
				}
				sitesAdapter.setItems(mItems);
				sitesAdapter.notifyDataSetChanged();
				loadingDialog.dismiss();
				if (isAutoPlay){
					findPlayVideo();
				}

			}
		});

	}

	/**
	 * The network error panel appears only when there is no marker, meaning the first page failed;
	 * a failed later page keeps the loaded list on screen.
	 */
	@Override
	public void onGetLoadMoreDataFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
					showRelativeLayoutError(true, false);
				}
				finishRefreshLayout();
				loadingDialog.dismiss();
			}
		});

	}

	/**
	 * Handles the refresh icons' result: replaces the list and updates the error panels like the
	 * load-more path, but does not auto-play or re-apply select-all.
	 */
	@Override
	public void onGetFreshDataSuccess(List<Object> items, String marker, String extra, List<CloudThumbnailListRsp.EventImageInfo> time_alum_list) {
		Log.d("helloTAG", "\u4e0b\u62c9 item size->" + items.size());
		mItems = items;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finishRefreshLayout();
				if (TextUtils.isEmpty(marker) && items.size() <= 0) {
					showRelativeLayoutError(false, true);
				} else {
					showRelativeLayoutError(false, false);
				}
				sitesAdapter.setItems(mItems);
				sitesAdapter.notifyDataSetChanged();
				loadingDialog.dismiss();
			}
		});
	}

	// Plays the first video item of the list
	private void findPlayVideo(){
		// Marks the first VideoContent as highlighted before asking for its URL, so the adapter
		// shows it as playing.
		if (mItems.size() > 0){
			int needPlayPosition = 0;
			for (int i = 0; i < mItems.size(); i++) {
				Object obj = mItems.get(i);
				if (obj instanceof CloudVideoData.VideoContent) {
					needPlayPosition = i;
					break;
				}
			}
			((CloudVideoData.VideoContent)mItems.get(needPlayPosition)).setTure(true);
			getCloudVideoUrl(needPlayPosition);
		}
	}

	/**
	 * Closes both refresh and load-more animations; called from every list callback so the 4000 ms
	 * load-more timeout is cut short.
	 */
	private void finishRefreshLayout() {
		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoadMore();
	}

	@Override
	public void onGetFreshDataFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finishRefreshLayout();
				ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * One specific server message, matched against a string resource, is shown as the no-data
	 * panel; any other message is shown as a toast.
	 */
	@Override
	public void onFailedResult(String error) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finishRefreshLayout();
				if (error.equals(getResources().getString(R.string.language_code_5))){
					showRelativeLayoutError(false, true);
				} else {
					ToastUtil.showShort(error);
				}
				loadingDialog.dismiss();
			}
		});
	}

	@Override
	public void onTokenError() {
		tokenErrorToLogin();
	}


	@OnClick({R.id.selector_time_iv, R.id.date_picker_layout})
	void onCalendarClick() {
		selectDateClick();
	}

	/**
	 * Steps one day forward and reloads, keeping both date labels, both arrows and an existing
	 * picker popup in step with mDate.
	 */
	@OnClick(R.id.next_day_iv)
	void onNextDayClick() {
		mDate = DateUtil.getNextDay(mDate);
		String lastSelectDate = mDate.substring(5).replaceAll("-", "/");
		date_picker_tv.setText(lastSelectDate);
		if (date_picker_tv2 != null) {
			date_picker_tv2.setText(lastSelectDate);
		}
		next_day_iv.setEnabled(!DateUtil.isToday(mDate));
		if (next_day_iv2 != null) {
			next_day_iv2.setEnabled(!DateUtil.isToday(mDate));
		}
		if (datePickerBottomPopup != null){
			datePickerBottomPopup.setSelectDay(mDate);
		}

		onGetCloudData();
	}

	/**
	 * Same as onNextDayClick but one day back; the next-day arrow is re-enabled because the new
	 * day is before today.
	 */
	@OnClick(R.id.pre_day_iv)
	void onPreDayClick() {
		mDate = DateUtil.getProDay(mDate);
		String lastSelectDate = mDate.substring(5).replaceAll("-", "/");
		date_picker_tv.setText(lastSelectDate);
		if (date_picker_tv2 != null) {
			date_picker_tv2.setText(lastSelectDate);
		}
		next_day_iv.setEnabled(!DateUtil.isToday(mDate));
		if (next_day_iv2 != null) {
			next_day_iv2.setEnabled(!DateUtil.isToday(mDate));
		}

		if (datePickerBottomPopup != null){
			datePickerBottomPopup.setSelectDay(mDate);
		}

		onGetCloudData();
	}

	/**
	 * Creates the picker popup lazily on first use and afterwards toggles it between shown and
	 * hidden.
	 */
	private void selectDateClick() {
		if (datePickerBottomPopup == null) {

			datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
			datePickerBottomPopup.setOnItemClickListener((view, position, dayInfo) -> {
				datePickerBottomPopup.dismiss();
				String temp = dayInfo.getDate();
				// Picking the day already shown only resets isChanged; a different day leaves edit
				// mode, hides the time album, empties the list, moves calendar and labels, and
				// reloads.
				if (!mDate.equals(temp)) {
					if (sitesAdapter.isEdit()) {
						sitesAdapter.setEdit(false);
						tx_mask.setVisibility(View.GONE);

					}
					cl_time_alum.setVisibility(View.GONE);

					mItems.clear();
					sitesAdapter.setItems(mItems);
					sitesAdapter.notifyDataSetChanged();
					mDate = temp;
					String[] ymd = temp.split("-");
					// Calendar months are zero-based, so the parsed month is reduced by one; the
					// year and day are kept as parsed.
					calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
					tv_time.setText(CalendarUtil.FormatDateYMD(temp));

					String lastSelectDate = mDate.substring(5).replaceAll("-", "/");
					date_picker_tv.setText(lastSelectDate);
					if (date_picker_tv2 != null) {
						date_picker_tv2.setText(lastSelectDate);
					}
					next_day_iv.setEnabled(!DateUtil.isToday(mDate));
					if (next_day_iv2 != null) {
						next_day_iv2.setEnabled(!DateUtil.isToday(mDate));
					}
					isChanged = true;

					onGetCloudData();
				} else {
					isChanged = false;

				}
			});
			datePickerBottomPopup.setClose(true);
			datePickerBottomPopup.setCloseClickListener(() -> {
				datePickerBottomPopup.dismiss();

			});

			datePickerBottomPopup.show();

		} else if (datePickerBottomPopup.isShowing()) {
			datePickerBottomPopup.dismiss();
		} else {
			datePickerBottomPopup.show();
		}
	}

	/**
	 * Clears the presenter's accumulated pages and the visible list before asking for the first 50
	 * clips of mDate with auto-play on, so results from the previous day are not merged in.
	 */
	protected void onGetCloudData() {
		mCloudVideoListPresenter.clearItemsData();
		mItems.clear();
		sitesAdapter.setItems(mItems);
		sitesAdapter.notifyDataSetChanged();
		loadingDialog.show();
		mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId(),true);
	}

	/**
	 * Only video rows (view type 1) react. A clip whose flag is "0" shows a toast and is not
	 * played. In the four-camera layout the page scrolls to the top so the player is in view.
	 */
	@Override
	public void onItemClick(View view, int position) {
		if (sitesAdapter.getItemViewType(position) == 1) {
			Object object = mItems.get(position);
			if (object instanceof CloudVideoData.VideoContent) {
				CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) object;
				String flag = videoContent.getFlag();
				if ("0".equalsIgnoreCase(flag)) {
					ToastUtil.showLong(getResources().getString(R.string.language_code_252));
					return;
				}
			}

			getCloudVideoUrl(position);
			if (scrollView != null) {
				scrollView.smoothScrollTo(0, 0);
			}

		}
	}

	/**
	 * Adapter reports a selection change; update() recolours the delete control.
	 */
	@Override
	public void onIsSelect() {
		update();
	}

	/**
	 * Requests the play URLs for the clip at list index num, unless the activity is finishing or
	 * destroyed. On success it copies the clip's bucket, date, endpoint, event id and image into a
	 * BackupCsData, then hands it to the player via toPlayVideo.
	 */
	private void getCloudVideoUrl(int num) {
		CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) mItems.get(num);
		if (!isFinishing() && !isDestroyed()) {
			loadingDialog.show();
			mCloudVideoMessageModel.getVideoURLByEventId(videoContent, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {

				@Override
				public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
					loadingDialog.dismiss();

					BackupCsData backupCsData = new BackupCsData();
					backupCsData.setSource_bucket_name(videoContent.getBucket_name());
					backupCsData.setSource_date(videoContent.getDate());
					backupCsData.setSource_endpoint(videoContent.getEnd_point());
					backupCsData.setSource_event_id_list(videoContent.getEvent_id());
					backupCsData.setImage_url(videoContent.getImage_url());
					backupCsData.setBackup_flag(eventVideoRsp.getBackup_flag());
					backupCsData.setEnd_point(videoContent.getEnd_point());
					backupCsData.setEvent_id(videoContent.getEvent_id());
					backupCsData.setDate(videoContent.getDate());
					toPlayVideo(eventVideoRsp, backupCsData, num, videoContent);
				}

				@Override
				public void onGetURLFailed() {
					onGetDataFailedShow(null);
				}

				@Override
				public void onGetURLFailedResult(String error) {
					onGetDataFailedShow(error);
				}
			});
		}

	}

	/**
	 * Landscape hides the title bar, gives the player full width or switches the multi-lens views
	 * to landscape UI, leaves edit mode, closes the delete dialog and the picker, and locks
	 * scrolling and paging. Portrait restores the title, the 203 dp single-player height,
	 * scrolling and load-more.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Configuration configuration = this.getResources().getConfiguration();

		Log.e("GunBallCloudPlayerView", "onConfigurationChanged");
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (scrollView != null) {
				scrollView.smoothScrollTo(0, 0);
			}
			title_include.setVisibility(View.GONE);

			if (deviceType.equals("SINGLE")){
				// In landscape the single player's height is set to ComponentManager.mWidth, which
				// fills the screen height.
				ViewGroup.LayoutParams layoutParams = playerSingleView.getLayoutParams();
				layoutParams.height = ComponentManager.mWidth;
				playerSingleView.setLayoutParams(layoutParams);
			} else if (deviceType.equals("DOUBLE")) {
				doublePlayerView.showLandPortUI(false);
			} else {
				threePlayerView.showLandPortUI(false);
			}


			// Leaving edit mode here mirrors edit()'s exit branch so no selection survives the
			// rotation.
			if (sitesAdapter.isEdit()) {
				sitesAdapter.setEdit(false);
				iv_edit.setVisibility(View.VISIBLE);
				return_back.setVisibility(View.VISIBLE);
				img_cancel.setVisibility(View.GONE);
				tx_mask.setVisibility(View.GONE);
				tx_select_all.setVisibility(View.GONE);
				showOrHideTimeAlum();
				cancle();
			}

			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			if (datePickerBottomPopup != null) {
				datePickerBottomPopup.dismiss();
			}
			if (scrollView != null) {
				scrollView.setScrollable(false);
			}
			mRefreshLayout.setEnableRefresh(false);

			mRefreshLayout.setEnableLoadMore(false);

		} else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			title_include.setVisibility(View.VISIBLE);
			if (deviceType.equals("SINGLE")){
				ViewGroup.LayoutParams layoutParams = playerSingleView.getLayoutParams();
				layoutParams.height = (int) MainUtil.dip2px(this, 203);
				playerSingleView.setLayoutParams(layoutParams);
			} else if (deviceType.equals("DOUBLE")) {
				doublePlayerView.showLandPortUI(true);
			} else {
				threePlayerView.showLandPortUI(true);
			}
			if (scrollView != null) {
				scrollView.setScrollable(true);
			}
			mRefreshLayout.setEnableLoadMore(true);
		}
	}

	/**
	 * Fetches the URL of a generated time album and opens it in SimpleCloudPlayerActivity. Only
	 * the source fields of BackupCsData are filled, since the album has no image or backup flag
	 * here.
	 */
	private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
		loadingDialog.show();
		mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
			@Override
			public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
				loadingDialog.dismiss();
				BackupCsData backupCsData = new BackupCsData();
				backupCsData.setSource_bucket_name(eventImageInfo.getBucket_name());
				backupCsData.setSource_date(eventImageInfo.getDate());
				backupCsData.setSource_endpoint(eventImageInfo.getEnd_point());
				backupCsData.setSource_event_id_list(eventImageInfo.getEvent_id());
				toSimpleCloudPlayerActivity(eventVideoRsp, backupCsData, 0, eventImageInfo);
			}

			@Override
			public void onGetURLFailed() {
				onGetDataFailedShow(null);
			}

			@Override
			public void onGetURLFailedResult(String error) {
				onGetDataFailedShow(error);
			}
		});
	}

	/**
	 * Loads the fetched URLs into the visible player and wires its callbacks to this activity. A
	 * missing index_info shows a toast and stops. Multi-lens branches return quietly when no extra
	 * stream info is present, and the download state check is then skipped as well.
	 */
	private void toPlayVideo(EventVideoRsp eventVideoRsp, BackupCsData backupCsData, int num, CloudVideoData.VideoContent videoContent) {
		EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
		if (index_info == null) {
			ToastUtil.showLong(getResources().getString(R.string.language_code_243));
			return;
		}

		backupCsData.setPlay_duration(index_info.getPlay_duration());
		List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
		String url1 = "" + index_info.getPlay_url();
		NewDeviceInfo deviceInfo = this.deviceBean;
		String support_backup = mCloudVideoListPresenter.getSupport_backup();
		// Publishes the video-only list in the static CloudListWrapper and records the clicked
		// clip's index in it; the players' series playback and the callbacks below read that
		// shared state.
		CloudListWrapper.mCloudList = getCloudVideoList();
		CloudListWrapper.setPosition(CloudListWrapper.mCloudList.indexOf(videoContent));
		if (deviceType.equals("DOUBLE")){
			if (video_info == null){
				return;
			}
			if (video_info.isEmpty()){
				return;
			}
			// The first extra stream feeds the second lens; the index_info URL drives the main
			// view.
			String url2 = "" + video_info.get(0).getPlay_url();
			if (doublePlayerView == null){
				return;
			}
			doublePlayerView.setParameter(url1, url2, deviceInfo, backupCsData, support_backup, false,null,null,"CloudVideoList", num, 1,"DOUBLE");
			doublePlayerView.setOnCloudPlayerChange(new GunBallCloudPlayerView.OnCloudPlayerChangeListener() {
				@Override
				public void onFullScreenChange(boolean isFullScreen) {
					CloudVideoListActivity.this.isFullScreen = isFullScreen;
					if (isFullScreen) {
						CloudVideoListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						CloudVideoListActivity.this.setFullScreen(CloudVideoListActivity.this);
						title_include.setVisibility(View.GONE);
					} else {
						exitFullScreenMode();
					}
				}

				@Override
				public void onPlayBackStartOrEnd(boolean isPlayFinish) {
					if (CloudListWrapper.mCloudList == null || CloudListWrapper.mCloudList.size() == 0) {
						return;
					}
					// Marks the current clip in the shared list as stopped or playing so its row
					// can reflect playback state.
					CloudListWrapper.mCloudList.get(CloudListWrapper.getPosition()).setPlayerStop(isPlayFinish);
				}

				@Override
				public void onPlaySeriesVideo(int newIndex) {
					// The player moved to another clip of the series; newIndex indexes the
					// video-only shared list, not mItems.
					highLightNextVideo(newIndex);
				}
			});
		}else if(deviceType.equals("THREE")){
			if (video_info == null){
				return;
			}
			if (video_info.isEmpty()){
				return;
			}
			String url2 = "" + video_info.get(0).getPlay_url();
			if (threePlayerView != null){
				// This branch passes the same extra stream URL for both additional lenses.
				threePlayerView.setParameter(url1, url2, url2, deviceInfo, backupCsData, support_backup, false, null, null, "CloudVideoList",num, 1, "DOUBLE");
				threePlayerView.setOnCloudPlayerChange(new ThreeGunBallCloudPlayerView.OnCloudPlayerChangeListener() {
					@Override
					public void onFullScreenChange(boolean isFullScreen) {
						CloudVideoListActivity.this.isFullScreen = isFullScreen;
						if (isFullScreen) {
							CloudVideoListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							CloudVideoListActivity.this.setFullScreen(CloudVideoListActivity.this);
							title_include.setVisibility(View.GONE);
						} else {
							exitFullScreenMode();
						}
					}

					@Override
					public void onPlayBackStartOrEnd(boolean isPlayFinish) {
						if (CloudListWrapper.mCloudList == null || CloudListWrapper.mCloudList.size() == 0) {
							return;
						}
						CloudListWrapper.mCloudList.get(CloudListWrapper.getPosition()).setPlayerStop(isPlayFinish);
					}

					@Override
					public void onPlaySeriesVideo(int newIndex) {
						highLightNextVideo(newIndex);
					}
				});
			}

		}else if (deviceType.equals("FOUR")){
			if (video_info == null){
				return;
			}
			if (video_info.isEmpty()){
				return;
			}
			// With only one extra stream, url3 reuses url2 so the third view still receives a URL.
			String url2 = "" + video_info.get(0).getPlay_url();
			String url3 = url2;
			if (video_info.size() > 1){
				url3 = "" + video_info.get(1).getPlay_url();
			}

			if (threePlayerView != null){
				threePlayerView.setParameter(url1, url2, url3, deviceInfo, backupCsData, support_backup, false, null, null, "CloudVideoList",num, 1, "DOUBLE");
				threePlayerView.setOnCloudPlayerChange(new ThreeGunBallCloudPlayerView.OnCloudPlayerChangeListener() {
					@Override
					public void onFullScreenChange(boolean isFullScreen) {
						CloudVideoListActivity.this.isFullScreen = isFullScreen;
						if (isFullScreen) {
							CloudVideoListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							CloudVideoListActivity.this.setFullScreen(CloudVideoListActivity.this);
							title_include.setVisibility(View.GONE);
						} else {
							exitFullScreenMode();
						}
					}

					@Override
					public void onPlayBackStartOrEnd(boolean isPlayFinish) {
						if (CloudListWrapper.mCloudList == null || CloudListWrapper.mCloudList.size() == 0) {
							return;
						}
						CloudListWrapper.mCloudList.get(CloudListWrapper.getPosition()).setPlayerStop(isPlayFinish);
					}

					@Override
					public void onPlaySeriesVideo(int newIndex) {
						highLightNextVideo(newIndex);
					}
				});
			}

		}else{
			if (playerSingleView == null){
				return;
			}
			// The single-lens player receives only the main URL and an empty second URL.
			playerSingleView.setParameter(url1, "", deviceInfo, backupCsData, support_backup, false,null,null,"CloudVideoList", num, 1,"DOUBLE");
			playerSingleView.setOnCloudPlayerChange(new SingleGunBallCloudPlayerView.OnCloudPlayerChangeListener() {
				@Override
				public void onFullScreenChange(boolean isFullScreen) {
					CloudVideoListActivity.this.isFullScreen = isFullScreen;
					if (isFullScreen) {
						CloudVideoListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						CloudVideoListActivity.this.setFullScreen(CloudVideoListActivity.this);
						title_include.setVisibility(View.GONE);
					} else {
						exitFullScreenMode();
					}
				}

				@Override
				public void onPlayBackStartOrEnd(boolean isPlayFinish) {
					if (CloudListWrapper.mCloudList == null || CloudListWrapper.mCloudList.size() == 0) {
						return;
					}
					CloudListWrapper.mCloudList.get(CloudListWrapper.getPosition()).setPlayerStop(isPlayFinish);
					// Unlike the multi-lens branches, the single player also refreshes the grid
					// when playback starts or ends.
					sitesAdapter.notifyDataSetChanged();
				}

				@Override
				public void onPlaySeriesVideo(int newIndex) {
					highLightNextVideo(newIndex);
				}
			});
		}

		// Syncs the player's download button with any task already running for this clip.
		checkDownloading();
	}

	/**
	 * Clears the highlight on every loaded clip, then highlights and un-stops the clip at newIndex
	 * in the shared list. An out-of-range index or a missing shared list throws inside the try,
	 * and the error is only printed.
	 */
	private void highLightNextVideo(int newIndex) {
		try {
			for (int i = 0; i < mItems.size(); i++) {
				Object obj = mItems.get(i);
				if (obj instanceof CloudVideoData.VideoContent) {
					CloudVideoData.VideoContent videoContent1 = (CloudVideoData.VideoContent) obj;
					videoContent1.setTure(false);
				}
			}

			CloudVideoData.VideoContent videoContent = CloudListWrapper.mCloudList.get(newIndex);
			videoContent.setTure(true);
			videoContent.setPlayerStop(false);
			sitesAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles rotation-driven full-screen changes. If already full screen it exits. Otherwise it
	 * enters full screen, with a device orientation of 90 requesting reverse landscape and 270
	 * requesting landscape; any other value leaves the requested orientation unchanged.
	 */
	@Override
	protected void screenChange(boolean isFullScreen, int orientation) {
		super.screenChange(isFullScreen, orientation);
		if (isFullScreen) {
			exitFullScreenMode();
		} else {
			baseCloudPlayerView.setFullScreen();
			title_include.setVisibility(View.GONE);

			if (orientation == 90) {
				CloudVideoListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else if (orientation == 270) {
				CloudVideoListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			CloudVideoListActivity.this.setFullScreen(CloudVideoListActivity.this);
			this.isFullScreen = true;
		}
	}

	/**
	 * Requests sensor portrait so the device can still flip between the two portrait directions,
	 * then restores the title and the player's normal layout.
	 */
	private void exitFullScreenMode() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		cancelFullScreen(this);
		title_include.setVisibility(View.VISIBLE);
		baseCloudPlayerView.cancelFullScreen();
		isFullScreen = false;
	}

	/**
	 * Chooses a separate player screen from the stream count. One extra stream opens
	 * GunBallCloudPlayerActivity, two or more open the three-view activity, and none opens
	 * SimpleCloudPlayerActivity; binocular devices without extra streams only get a toast.
	 * getCloudVideoList must run before getCloudVideoPosition because the position is looked up in
	 * the list it rebuilds.
	 */
	private void toSimpleCloudPlayerActivity(EventVideoRsp eventVideoRsp, BackupCsData backupCsData, int num) {
		EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
		if (index_info == null) {
			ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
			return;
		}
		if (DeviceConfig.BinocularLensType(deviceBean)) {
			if (eventVideoRsp.getVideo_info() == null || eventVideoRsp.getVideo_info().isEmpty()) {
				ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
				return;
			}
		}
		if (eventVideoRsp.getVideo_info() != null && eventVideoRsp.getVideo_info().size() > 0) {
			List<EventGunVideoIndexInfo> video_info = eventVideoRsp.getVideo_info();
			if (video_info.isEmpty()) {
				return;
			}
			Intent intent = null;
			if (video_info.size() == 1) {
				intent = new Intent(this, GunBallCloudPlayerActivity.class);
				intent.putExtra("gun_url", "" + video_info.get(0).getPlay_url());
			} else {
				intent = new Intent(this, GunBallCloudPlayerThreeActivity.class);
				intent.putExtra("gun_url", "" + video_info.get(0).getPlay_url());
				intent.putExtra("gun_url2", "" + video_info.get(1).getPlay_url());
			}
			intent.putExtra("cloud_play_type", 1);
			intent.putExtra("url", "" + index_info.getPlay_url());
			intent.putExtra("activity", "CloudVideoList");
			intent.putExtra("DEVICE_INFO", deviceBean);
			intent.putExtra("BackupCsData", backupCsData);
			intent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
			CloudListWrapper.mCloudList = getCloudVideoList();
			intent.putExtra("position", getCloudVideoPosition(num));
			startActivity(intent);

		} else {
			Intent intent = new Intent(this, SimpleCloudPlayerActivity.class);
			intent.putExtra("cloud_play_type", 1);
			intent.putExtra("url", "" + index_info.getPlay_url());
			intent.putExtra("cloudVideoTime", index_info.getPlay_duration());
			intent.putExtra("activity", "CloudVideoList");
			intent.putExtra("DEVICE_INFO", deviceBean);
			intent.putExtra("BackupCsData", backupCsData);
			intent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
			CloudListWrapper.mCloudList = getCloudVideoList();
			intent.putExtra("position", getCloudVideoPosition(num));
			startActivity(intent);

		}
	}

	/**
	 * Opens a time album in SimpleCloudPlayerActivity. isTimeAlum and the EventImageInfo extra
	 * tell that screen the content is an album; a missing index_info returns without any message.
	 */
	private void toSimpleCloudPlayerActivity(EventVideoRsp eventVideoRsp, BackupCsData backupCsData, int num, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
		EventVideoIndexInfo index_info = eventVideoRsp.getIndex_info();
		if (index_info == null) {
			return;
		}
		Intent intent = new Intent(this, SimpleCloudPlayerActivity.class);
		intent.putExtra("cloud_play_type", 1);
		intent.putExtra("url", "" + index_info.getPlay_url());
		intent.putExtra("cloudVideoTime", index_info.getPlay_duration());
		intent.putExtra("activity", "CloudVideoList");
		intent.putExtra("DEVICE_INFO", deviceBean);
		intent.putExtra("BackupCsData", backupCsData);
		intent.putExtra("support_backup", mCloudVideoListPresenter.getSupport_backup());
		CloudListWrapper.mCloudList = getCloudVideoList();
		intent.putExtra("position", getCloudVideoPosition(num));
		intent.putExtra("isTimeAlum", true);
		intent.putExtra("EventImageInfo", eventImageInfo);
		startActivity(intent);

	}

	/**
	 * Collects the VideoContent rows of mItems in list order into a new list and also stores it in
	 * cloudVideoList for getCloudVideoPosition.
	 */
	private List<CloudVideoData.VideoContent> getCloudVideoList() {
		cloudVideoList = new ArrayList<>();
		for (int i = 0; i < mItems.size(); i++) {
			Object obj = mItems.get(i);
			if (obj instanceof CloudVideoData.VideoContent) {
				CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) obj;
				cloudVideoList.add(videoContent);
			}
		}
		return cloudVideoList;
	}

	/**
	 * Maps an mItems index to an index in cloudVideoList by matching event ids. It returns 0 when
	 * no id matches, the index is out of range, or the row is a title, since those errors are
	 * caught.
	 */
	private int getCloudVideoPosition(int num) {
		try {
			CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) mItems.get(num);
			for (int i = 0; i < cloudVideoList.size(); i++) {
				if (videoContent.getEvent_id().equals(cloudVideoList.get(i).getEvent_id())) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Runs on the UI thread and always dismisses the loading dialog. An empty error shows a
	 * generic toast. "E_008_031" opens the cloud service detail flow with this activity as
	 * callback, "E_012_001" shows its own toast, and other codes are only logged.
	 */
	private void onGetDataFailedShow(String error) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(error)) {
					ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
				} else {
					if ("E_008_031".equalsIgnoreCase(error)) {
						VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, CloudVideoListActivity.this, false);
					} else if ("E_012_001".equalsIgnoreCase(error)) {
						ToastUtil.showShort(R.string.language_code_1967);
					}
					LogUtil.i(" onGetDataFailedShow = " + error);
				}
				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * isShow toggles the network error panel and isDataError the no-data panel. The edit icon
	 * appears only with data, outside edit mode and for the user's own device, and the four-camera
	 * copy follows it. Any exception, such as a null device, is printed and ignored.
	 */
	private void showRelativeLayoutError(boolean isShow, boolean isDataError) {
		try {
			if (isShow) {
				rl_internet_error_include.setVisibility(View.VISIBLE);
			} else {
				rl_internet_error_include.setVisibility(View.GONE);
			}
			if (isDataError) {
				rl_data_error_include.setVisibility(View.VISIBLE);
				iv_edit.setVisibility(View.GONE);
			} else {
				rl_data_error_include.setVisibility(View.GONE);
				if (sitesAdapter==null || sitesAdapter.isEdit()) {
					iv_edit.setVisibility(View.GONE);
				} else {
					if (deviceBean.selfDevice()) {
						iv_edit.setVisibility(View.VISIBLE);
					} else {
						iv_edit.setVisibility(View.GONE);
					}
				}
			}
			if (iv_edit2 != null) {
				iv_edit2.setVisibility(iv_edit.getVisibility());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the calendar's millis with result code 1211 only when the picker changed the day;
	 * otherwise no result is set.
	 */
	private void quit() {
		if (isChanged) {
			Intent data = new Intent();
			data.putExtra("TIMEINMILLIS", calendar.getTimeInMillis());
			setResult(1211, data);
		}
	}

	/**
	 * In full screen, back is passed to the player to close full screen instead of leaving the
	 * screen.
	 */
	@Override
	public void onBackPressedSupport() {
		if (isFullScreen) {
			baseCloudPlayerView.closeFullScreen();
		} else {
			quit();
			super.onBackPressedSupport();
		}
	}

	@Override
	public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
		CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
	}

	/**
	 * Toggles edit mode. Entering shows cancel, select-all and the delete bar while hiding back,
	 * edit and the time album. Leaving restores them and clears all selections. The four-camera
	 * copies then mirror the primary buttons, and update() recolours delete.
	 */
	@OnClick({R.id.iv_edit, R.id.img_cancel})
	void edit() {
		if (sitesAdapter.isEdit()) {
			sitesAdapter.setEdit(false);
			iv_edit.setVisibility(View.VISIBLE);
			return_back.setVisibility(View.VISIBLE);
			img_cancel.setVisibility(View.GONE);
			tx_mask.setVisibility(View.GONE);
			tx_select_all.setVisibility(View.GONE);
			showOrHideTimeAlum();
			cancle();
		} else {
			sitesAdapter.setEdit(true);
			iv_edit.setVisibility(View.GONE);
			return_back.setVisibility(View.GONE);
			img_cancel.setVisibility(View.VISIBLE);
			tx_select_all.setVisibility(View.VISIBLE);
			tx_mask.setVisibility(View.VISIBLE);
			cl_time_alum.setVisibility(View.GONE);
		}
		if (return_back2 != null) {
			return_back2.setVisibility(return_back.getVisibility());
		}
		if (img_cancel2 != null) {
			img_cancel2.setVisibility(img_cancel.getVisibility());
		}
		if (iv_edit2 != null) {
			iv_edit2.setVisibility(iv_edit.getVisibility());
		}
		if (tx_select_all2 != null) {
			tx_select_all2.setVisibility(tx_select_all.getVisibility());
		}
		update();
	}

	/**
	 * Flips select-all and applies the new state to every loaded clip, so pressing it again
	 * deselects all.
	 */
	@OnClick(R.id.tx_select_all)
	void selectAll() {
		isAllSelect = !isAllSelect;
		updateSelectAllUI();

		for (int i = 0; i < mItems.size(); i++) {
			Object obj = mItems.get(i);
			if (obj instanceof CloudVideoData.VideoContent) {
				CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) obj;
				videoContent.setSelect(isAllSelect);
			}
		}
		update();
		sitesAdapter.notifyDataSetChanged();

	}

	/**
	 * Drops select-all and clears each clip's selection flag; it does not refresh the grid itself.
	 */
	private void cancle() {
		isAllSelect = false;
		updateSelectAllUI();
		for (int i = 0; i < mItems.size(); i++) {
			if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
				CloudVideoData.VideoContent videoEntity = (CloudVideoData.VideoContent) mItems.get(i);
				if (videoEntity.isSelect()) {
					videoEntity.setSelect(false);
				}
			}
		}
	}

	/**
	 * The icon shows the action the next press performs. In the four-camera layout the primary
	 * button gets drawable variants while the mirrored button gets the mipmap icons.
	 */
	private void updateSelectAllUI() {
		if (isAllSelect) {
			tx_select_all.setImageResource(R.mipmap.icon_unselect_all);
			if (tx_select_all2 != null) {
				tx_select_all.setImageResource(R.drawable.icon_unselect_all2);
				tx_select_all2.setImageResource(R.mipmap.icon_unselect_all);
			}
		} else {
			tx_select_all.setImageResource(R.mipmap.icon_select_all);
			if (tx_select_all2 != null) {
				tx_select_all.setImageResource(R.drawable.icon_select_all_white);
				tx_select_all2.setImageResource(R.mipmap.icon_select_all);
			}
		}
	}

	/**
	 * Asks for confirmation only when at least one clip is selected; otherwise a toast is shown.
	 */
	@OnClick(R.id.tx_delete)
	void delete() {
		if (getSelectMsgList().size() <= 0) {
			ToastUtil.showShort(R.string.language_code_2698);
		} else {
			setDialog();
		}
	}

	// Bottom dialog confirming deletion of the selected videos
	private void setDialog() {
		final View dialogView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
		dialog = new Dialog(this, R.style.Bottom_Dialog);
		dialog.setContentView(dialogView);
		TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
		TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
		TextView tv_title = dialogView.findViewById(R.id.tv_title);
		tv_title = dialogView.findViewById(R.id.tv_title);
		// The selection is captured when the dialog is built, so the confirm button deletes
		// exactly the clips counted in the title.
		List<CloudVideoData.VideoContent> selectList = getSelectMsgList();
		tv_title.setText(getString(R.string.language_code_1720, selectList.size()));
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A waiting dialog stays up until one of the three delete callbacks dismisses it.
				NormalDialog.getInstance().showWaitingDialog(CloudVideoListActivity.this, getResources().getString(R.string.language_code_556), true);
				deleteCVSPresenter.deleteCloudVideoStorage(selectList, deviceBean.getUId());
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
		attributes.x = 0;
		attributes.y = 0;
		attributes.width = getResources().getDisplayMetrics().widthPixels;
		// Measuring with UNSPECIFIED specs yields the content's natural height, which becomes the
		// window height, so the sheet wraps its content at full screen width.
		int measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int measureHight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		dialogView.measure(measureWidth, measureHight);
		attributes.height = dialogView.getMeasuredHeight();
		attributes.alpha = 9f;
		dialogWindow.setAttributes(attributes);
		dialog.show();
	}

	/**
	 * Returns the selected clips in list order; an empty result keeps delete greyed and blocked.
	 */
	private List<CloudVideoData.VideoContent> getSelectMsgList() {
		List<CloudVideoData.VideoContent> list = new ArrayList<>();
		for (int i = 0; i < mItems.size(); i++) {
			if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
				CloudVideoData.VideoContent videoEntity = (CloudVideoData.VideoContent) mItems.get(i);
				LogUtil.e("leleTest", "bucket_name=" + videoEntity.getBucket_name() + "end_point=" + videoEntity.getEnd_point() + "date=" + videoEntity.getDate());
				if (videoEntity.isSelect()) {
					list.add(videoEntity);
				}
			}
		}
		return list;
	}

	/**
	 * Removes every clip whose result is "success" or the text "null", matched by event id; clips
	 * with other results stay. It then rebuilds the grouped list and hands the regrouped map to
	 * the presenter so later pages merge with the post-delete state. A null result list leaves the
	 * list unchanged, although the success toast has already been shown.
	 */
	@Override
	public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList) {
		LogUtil.e("leleTest", "eventResultList=" + eventResultList);
		NormalDialog.getInstance().dismissWaitingDialog();
		ToastUtil.showShort(R.string.language_code_765);
		if (eventResultList != null) {
			List<CloudVideoData.VideoContent> selectList = new ArrayList<>();
			for (int i = 0; i < eventResultList.size(); i++) {
				if ("success".equals(eventResultList.get(i).getResult()) || "null".equals(eventResultList.get(i).getResult())) {
					for (int j = 0; j < mItems.size(); j++) {
						if (mItems.get(j) instanceof CloudVideoData.VideoContent) {
							CloudVideoData.VideoContent cloudBean = (CloudVideoData.VideoContent) mItems.get(j);
							if (cloudBean.getEvent_id().equals(eventResultList.get(i).getEvent_id())) {
								selectList.add(cloudBean);
							}
						}
					}
				}

			}

			LogUtil.d("helloTAG", "deleteList=" + selectList);
			mItems.removeAll(selectList);

			// Group the remaining videos by time stamp
			Map<String, List<CloudVideoData.VideoContent>> map = new ArrayMap<>();
			// ArrayMap keeps no order, so the groups are re-sorted by the model's key comparator
			// in the TreeMap below.
			for (int i = 0; i < mItems.size(); i++) {
				if (mItems.get(i) instanceof CloudVideoData.VideoContent) {
					CloudVideoData.VideoContent videoContent = (CloudVideoData.VideoContent) mItems.get(i);
					if (map.get(videoContent.getTime_stamp()) == null) {
						List<CloudVideoData.VideoContent> videoContentList = new ArrayList<>();
						videoContentList.add(videoContent);
						map.put(videoContent.getTime_stamp(), videoContentList);

					} else {
						map.get(videoContent.getTime_stamp()).add(videoContent);
					}
				}
			}

			Map<String, List<CloudVideoData.VideoContent>> treeMap = new TreeMap<>(new CloudVideoListModelImpl.MapKeyComparator());
			treeMap.putAll(map);
			// The presenter keeps the same map, so loading more pages continues from the list
			// without the deleted clips.
			mCloudVideoListPresenter.setLists(treeMap);

			// Rebuild the flat list of titles and videos
			mItems.clear();
			List<CloudVideoData> itemsData = new ArrayList<>();
			for (String timeTitle : treeMap.keySet()) {
				List<CloudVideoData.VideoContent> videoContentList = treeMap.get(timeTitle);
				for (int i = 0; i < videoContentList.size(); i++) {
					// Every fourth clip of a group, starting with the first, is flagged as left;
					// indexes 0, 4 and 8 get true and the rest false.
					if (i % 4 == 0) {
						videoContentList.get(i).setLeft(true);
					} else {
						videoContentList.get(i).setLeft(false);
					}
				}
				CloudVideoData itemsEntity = new CloudVideoData();
				itemsEntity.setTimeTitle(timeTitle);
				itemsEntity.setVideoContentList(videoContentList);
				itemsData.add(itemsEntity);
			}

			// Writes each group's title row followed by its clips, the same flat layout the
			// adapter expects from the presenter.
			for (int i = 0; i < itemsData.size(); i++) {
				mItems.add(itemsData.get(i));
				mItems.addAll(itemsData.get(i).getVideoContentList());
			}
			sitesAdapter.setItems(mItems);
			sitesAdapter.notifyDataSetChanged();


			// Refreshes the shared video list so player navigation no longer reaches deleted
			// clips.
			CloudListWrapper.mCloudList = getCloudVideoList();

		}
	}

	@Override
	public void deleteCloudVideoStorageFail() {
		NormalDialog.getInstance().dismissWaitingDialog();
		ToastUtil.showShort(R.string.language_code_166);
	}

	@Override
	public void deleteCloudVideoStorageError(String error) {
		NormalDialog.getInstance().dismissWaitingDialog();
		ToastUtil.showShort(getString(R.string.language_code_166) + error);
	}

	/**
	 * If no album exists yet, it shows the waiting dialog, restarts the 3-minute timeout and
	 * requests generation, with later polling driven by generateTimeAlbumResult. If an album
	 * already exists, it fetches its URL and plays it.
	 */
	@OnClick(R.id.cl_time_alum)
	void timeAlum() {
		if (!isGenerateTimeAlbum) {
			showTimeAlbumLoadingDialog();
			mHandler.removeCallbacks(timeOutRunnable);
			mHandler.postDelayed(timeOutRunnable, 180000L);
			generateTimeAlbum();
		} else {
			getCloudVideoUrl(mEventImageInfo);
		}

	}

	/**
	 * Skipped once the activity is finishing, which also ends the 2-second polling chain.
	 */
	private void generateTimeAlbum() {
		if (!isFinishing()) {
			mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
		}

	}

	/**
	 * Acts only while the waiting dialog is showing. If the user has dismissed it, only the
	 * timeout is cancelled and polling ends. "E_008_036" stores the finished album and switches
	 * the entry to play mode. "E_008_031" and "E_008_032" offer the cloud service dialog, other
	 * listed codes get their own toasts, and unknown codes show a generic failure with the code
	 * appended.
	 */
	@Override
	public void generateTimeAlbumResult(String code, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
		if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
			// "0" and "E_008_035" mean generation still in progress: poll again
			if ("0".equals(code) || "E_008_035".equals(code)) {
				mHandler.postDelayed(timeAlbumRunnable, 2000);
			} else {
				mHandler.removeCallbacks(timeOutRunnable);
				dismissTimeAlbumLoadingDialog();
				if ("E_008_036".equals(code)) {
					ToastUtil.showShort(R.string.language_code_1604);
					mEventImageInfo = eventImageInfo;
					updateTimeAlumUI();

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
		} else {
			mHandler.removeCallbacks(timeOutRunnable);
		}

	}

	@Override
	public void generateTimeAlbumFail() {
		dismissTimeAlbumLoadingDialog();
		ToastUtil.showShort(R.string.language_code_2351);
	}

	/**
	 * The presenter reports an album that already exists for the day; ignored once the activity is
	 * finishing.
	 */
	@Override
	public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
		if (!isFinishing()) {
			mEventImageInfo = eventImageInfo;
			updateTimeAlumUI();
		}
	}

	/**
	 * Sets isGenerateTimeAlbum from whether an album is known, which decides whether timeAlum()
	 * plays or generates; the icon and label change to match.
	 */
	private void updateTimeAlumUI() {
		if (mEventImageInfo != null) {
			isGenerateTimeAlbum = true;
			Drawable img_off = getResources().getDrawable(R.drawable.icon_time_album_play);
			tx_time_alum.setCompoundDrawablesWithIntrinsicBounds(img_off, null, null, null);
			tx_time_alum.setText(R.string.language_code_1175);

		} else {
			isGenerateTimeAlbum = false;
			Drawable img_off = getResources().getDrawable(R.drawable.icon_time_album_download);
			tx_time_alum.setCompoundDrawablesWithIntrinsicBounds(img_off, null, null, null);
			tx_time_alum.setText(R.string.language_code_1176);
		}
		showOrHideTimeAlum();
	}

	/**
	 * The album entry is visible only when the list has clips, the gray policy enables it, the day
	 * is not today, the device is the user's own, and it is not binocular; every other case hides
	 * it.
	 */
	private void showOrHideTimeAlum() {
		if (mItems != null && mItems.size() > 0) {
			if (GrayPolicysConfig.isOpenTimeAlum() && !today_date.equals(mDate)) {
				if (deviceBean.selfDevice()) {
					if (DeviceConfig.BinocularLensType(deviceBean)) {
						cl_time_alum.setVisibility(View.GONE);
					} else {
						cl_time_alum.setVisibility(View.VISIBLE);
					}
				} else {
					cl_time_alum.setVisibility(View.GONE);
				}
			} else {
				cl_time_alum.setVisibility(View.GONE);
			}

		} else {
			cl_time_alum.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the polling and timeout runnables so neither calls into the destroyed activity, and
	 * closes a loading dialog left showing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacks(timeAlbumRunnable);
			mHandler.removeCallbacks(timeOutRunnable);
		}

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	CommonOptionDialog optionDialog;

	/**
	 * Reuses a dialog already on screen, so repeated error codes during polling show only one
	 * prompt.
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

				VasProvisionModelImpl.getInstance().vasOpenDetail(CloudVideoListActivity.this, deviceBean, false, CloudVideoListActivity.this, false);

			}
		});
		optionDialog.showDialog();
	}

	@Override
	public void on30DaysComboGuide(boolean isFirstEnter) {

	}

	@Override
	public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeans) {

	}

	/**
	 * Creates a new dialog only when none is showing. Touching outside cancels it, and the next
	 * generation result then sees it hidden and stops polling.
	 */
	private void showTimeAlbumLoadingDialog() {
		if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
			return;
		}
		timeAlbumLoadDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_1177));
		timeAlbumLoadDialog.setCanceledOnTouchOutside(true);
		timeAlbumLoadDialog.show();
	}


	private void dismissTimeAlbumLoadingDialog() {
		if (timeAlbumLoadDialog != null) {
			timeAlbumLoadDialog.dismiss();
		}
	}

	/**
	 * Applies only while the edit icon is hidden, which includes edit mode. With no selection,
	 * delete is greyed and its bar disabled; with at least one selected clip, both are active.
	 */
	void update() {
		if (isGreyShow() && (iv_edit.getVisibility() == View.GONE)) {
			tx_delete.setTextColor(getResources().getColor(R.color.black_title2));
			tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray, 0, 0, 0);
			tx_mask.setEnabled(false);
		}
		if (!isGreyShow() && (iv_edit.getVisibility() == View.GONE)) {
			tx_delete.setTextColor(getResources().getColor(R.color.black_title1));
			tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete, 0, 0, 0);
			tx_mask.setEnabled(true);
		}
	}

	/**
	 * True when no clip is selected, meaning delete should look disabled.
	 */
	private Boolean isGreyShow() {
		if (getSelectMsgList().size() <= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Refuses without a network, or when PlayerUtil reports less than 300 of available space. A
	 * null BackupCsData does nothing. Otherwise it disables the player's download button until a
	 * finish callback, registers this activity with the monitor and starts the task. The
	 * deviceType parameter here is the value the player passed, not the field.
	 */
	private void download(BackupCsData backupCsData, boolean fromClick, String flag, String deviceType, String videoType) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showShort(R.string.language_code_2864);
			return;
		}

		if (PlayerUtil.getAvailableSize() < 300) {
			DialogHelper.showWarmingDialog(this, getString(R.string.language_code_2956));
			return;
		}

		if (backupCsData != null) {
			baseCloudPlayerView.setDownloadEnable(false);
			DownloadVideoMonitor.registerFinishListener(this);
			hideDownloadToast();
			mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, deviceBean.getUId(), deviceBean.getDevicePasswd(), backupCsData, flag, fromClick,deviceType,videoType);
		}
	}

	/**
	 * Reacts only when the finished id matches the clip now loaded in the player, built from the
	 * device uid and the clip's source event id; downloads of clips no longer shown are ignored.
	 */
	@Override
	public void onSuccess(String videoId) {
		BackupCsData backupCsData = baseCloudPlayerView.getBackupCsData();
		if (backupCsData != null && TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), backupCsData.getSource_event_id_list()), videoId)) {
			baseCloudPlayerView.setDownloadEnable(true);
			baseCloudPlayerView.hideCollectWindow();
			baseCloudPlayerView.hideCaptureDialog();
			DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
		}
	}

	private void hideDownloadToast() {
		if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
			mDownloadDialog.dismiss();
		}
	}

	/**
	 * Same id match as onSuccess, but marks the download dialog as failed.
	 */
	@Override
	public void onFailure(String videoId) {
		BackupCsData backupCsData = baseCloudPlayerView.getBackupCsData();
		if (backupCsData == null) {
			return;
		}
		if (TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), backupCsData.getSource_event_id_list()), videoId)) {
			baseCloudPlayerView.setDownloadEnable(true);
			baseCloudPlayerView.hideCollectWindow();
			baseCloudPlayerView.hideCaptureDialog();
			DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
		}
	}

	/**
	 * A removed task may belong to the current clip, so the button state is re-checked against the
	 * monitor.
	 */
	@Override
	public void onRemove(String videoId) {
		checkDownloading();
	}

	/**
	 * Passed to the download monitor; it enables or disables the player's download button
	 * according to whether the current clip is already downloading.
	 */
	private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
		@Override
		public Unit invoke(Boolean aBoolean) {
			baseCloudPlayerView.setDownloadEnable(aBoolean);
			return null;
		}
	};

	/**
	 * Does nothing until a clip has been loaded into the player, since the task id is built from
	 * its BackupCsData.
	 */
	private void checkDownloading() {
		BackupCsData backupCsData = baseCloudPlayerView.getBackupCsData();
		if (backupCsData == null) {
			return;
		}
		DownloadVideoMonitor.checkTaskIfDownloading(EventKt.getVideoId(deviceBean.getUId(), backupCsData.getSource_event_id_list()), downloadEnableListener);
	}
}
