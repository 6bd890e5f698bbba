/*
 * Shows one device's cloud videos for a single day in a three-column grid, with a full-width
 * time-slot header before each group. onCreate reads the device and start time from the intent,
 * derives the day string mDate in the device's time zone, builds the presenter and adapter, then
 * asks the presenter for that day's videos. Each presenter callback rebuilds the shared mShowList
 * on the UI thread. Edit mode, select-all and delete act on the selection flags of the video items
 * in that list. Tapping a video fetches its URL and opens the player with every video of the list.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.datepicker.CalendarUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoListPlayerWrapper;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCloudVideoPLayerActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Serves as the presenter's list callback, so every load, refresh, load-more and delete result
 * arrives here.
 */
public class AliCloudVideoListActivity extends BaseActivity implements
    ALiCloudVideoPresenterImpl.CloudVideoListCallBack {

  @BindView(R.id.rl_internet_error_include)
  RelativeLayout rl_internet_error_include;
  @BindView(R.id.iv_internet_error)
  ImageView iv_internet_error;
  @BindView(R.id.tv_internet_retry)
  TextView tv_internet_retry;
  @BindView(R.id.rl_data_error_include)
  RelativeLayout mRlNoCloudVideo;
  @BindView(R.id.iv_data_error)
  ImageView iv_data_error;
  @BindView(R.id.tv_data_retry)
  TextView tv_data_retry;

  @BindView(R.id.title_tv)
  TextView mTitle;
  @BindView(R.id.return_back)
  ImageView return_back;
  @BindView(R.id.iv_edit)
  ImageView iv_edit;
  @BindView(R.id.img_cancel)
  ImageView img_cancel;
  @BindView(R.id.tx_mask)
  LinearLayout tx_mask;
  @BindView(R.id.tx_select_all)
  TextView tx_select_all;
  @BindView(R.id.tx_delete)
  TextView tx_delete;
  @BindView(R.id.selector_time_iv)
  ImageView iv_calendar;

  @BindView(R.id.tv_cloud_video_time)
  TextView tv_time;
  @BindView(R.id.tv_valid_date)
  TextView tvValidDate;

  @BindView(R.id.iv_out_date_soon)
  ImageView ivOutDateSoon;

  @BindView(R.id.group_cloud)
  Group rl_renew_now;

  @BindView(R.id.rv_cloud_video_list)
  RecyclerView rv_cloud_video_list;

  @BindView(R.id.tv_renew_now)
  TextView tv_renew_now;

  /**
   * Taken from the layout by findViewById in initView, not by ButterKnife, so these are null until
   * initView runs.
   */
  private RecyclerView mRecyclerView;
  private RefreshLayout mRefreshLayout;
  private GridLayoutManager mGridLayoutManager;
  private AliCloudVideoRecycleAdapter sitesAdapter;
  /**
   * The video last tapped; the URL callback reads its begin time, so it must be set before the URL
   * request starts.
   */
  private AliCloudVideoInfo mAliCloudVideoInfo;
  /**
   * Mixes time-slot headers and AliCloudVideoInfo items in display order. It is handed to the
   * adapter at construction, and the code only ever clears and refills it in place.
   */
  private List<Object> mShowList = new ArrayList<>();
  private NewDeviceInfo mDeviceInfo;
  /**
   * Start time from the intent; 0 means none was given, and initDate then uses the current time.
   */
  private long timeInMillisIn;

  /**
   * Day currently shown, as produced by DateUtil.getDateStr with "-" separators; it sets the query
   * window and the picker's initial date.
   */
  private String mDate;
  public Calendar calendar;
  private DatePickerBottomPopup datePickerBottomPopup;

  /**
   * Zone name found by getDeviceTimeZone; stays null when no list entry matches.
   */
  private String deviceTimeZone;
  private ALiCloudVideoPresenterImpl aliCloudVideoPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order matters: initDate reads mDeviceInfo from parseIntent, and firstGetAliCloudVideo
    // needs the presenter and adapter that initView creates.
    super.onCreate(savedInstanceState);
    parseIntent();
    initDate();
    initView();
    firstGetAliCloudVideo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cloud_video_list_ali;
  }

  private void parseIntent() {

    Intent intent = getIntent();
    // No null check here, yet initDate and getDeviceTimeZone call mDeviceInfo methods directly, so
    // this extra is required.
    mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");

    timeInMillisIn = intent.getLongExtra("TIMEINMILLIS", 0);
  }

  @OnClick(R.id.return_back)
  void backClick() {
    finish();
  }

  @OnClick(R.id.iv_internet_error)
  void errorClick() {
    // Retries the whole first load for the current day, with the waiting dialog shown again.
    firstGetAliCloudVideo();
  }

  /**
   * Both icons toggle edit mode. Leaving it clears every selection and restores the title-bar
   * icons; entering it hides the back, edit and calendar icons.
   */
  @OnClick({ R.id.iv_edit, R.id.img_cancel })
  void editClick() {
    if (sitesAdapter.isEdit()) {
      cancleSelect();
      iv_edit.setVisibility(View.VISIBLE);
      return_back.setVisibility(View.VISIBLE);
      img_cancel.setVisibility(View.GONE);
      tx_mask.setVisibility(View.GONE);
      tx_select_all.setVisibility(View.GONE);
      iv_calendar.setVisibility(View.VISIBLE);
      sitesAdapter.setEdit(false);
    } else {
      iv_edit.setVisibility(View.GONE);
      iv_edit.setVisibility(View.GONE);
      return_back.setVisibility(View.GONE);
      img_cancel.setVisibility(View.VISIBLE);
      tx_mask.setVisibility(View.VISIBLE);
      tx_select_all.setVisibility(View.VISIBLE);
      iv_calendar.setVisibility(View.GONE);
      sitesAdapter.setEdit(true);
    }
    // Runs after the visibility changes because update only recolours the delete button while
    // iv_edit is GONE.
    update();
  }

  /**
   * Drives the select-all toggle; cancleSelect resets it to false when edit mode ends.
   */
  boolean isAllSelect = false;

  @OnClick(R.id.tx_select_all)
  void selectAll() {
    // The flag flips and is copied to every video item, headers skipped, so a second tap clears
    // all selections, including ones made by hand.
    isAllSelect = !isAllSelect;
    updateSelectAllUI();
    for (int i = 0; i < mShowList.size(); i++) {
      Object object = mShowList.get(i);
      if (object instanceof AliCloudVideoInfo) {
        AliCloudVideoInfo tmp = (AliCloudVideoInfo) object;
        tmp.setSelect(isAllSelect);
      }
    }
    update();
    sitesAdapter.notifyDataSetChanged();
  }

  private void updateSelectAllUI() {
    if (isAllSelect) {
      tx_select_all.setText(getString(R.string.language_code_291));
    } else {
      tx_select_all.setText(getString(R.string.language_code_680));
    }
  }

  /**
   * With nothing selected only a toast is shown; otherwise a confirmation dialog opens.
   */
  @OnClick(R.id.tx_delete)
  void deleteClick() {
    if (getSelectMsgList().size() <= 0) {
      ToastUtil.showShort(R.string.language_code_2698);
    } else {
      setDialog();
    }
  }

  private void setDialog() {
    View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
    Dialog dialog = new Dialog(AliCloudVideoListActivity.this, R.style.Bottom_Dialog);
    dialog.setContentView(view);
    view.findViewById(R.id.tv_cancel);
    view.findViewById(R.id.tv_confirm);
    view.findViewById(R.id.tv_title);

    TextView tvTitle = view.findViewById(R.id.tv_title);
    // The selection is captured when the dialog opens; confirming sends this list, not a new one,
    // to the presenter.
    List<AliCloudVideoInfo> list = getSelectMsgList();
    // The title is formatted with the number of selected videos.
    tvTitle.setText(getString(R.string.language_code_1720, list.size()));
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The waiting dialog stays up until deleteCloudVideoSuccess or deleteCloudVideoFail
        // dismisses it.
        NormalDialog.getInstance()
            .showWaitingDialog(AliCloudVideoListActivity.this,
                getResources().getString(R.string.language_code_556), true);

        //删除阿里云视频数据
        aliCloudVideoPresenter.deleteCloudVideo(mDeviceInfo.getUId(), list);
        dialog.dismiss();
      }
    });
    dialog.setContentView(view);
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.x = 0;
    lp.y = 0;
    // The dialog fills the screen width at the bottom; its height is the content's own height,
    // measured with an unspecified spec (measure(0, 0)).
    lp.width = (int) getResources().getDisplayMetrics().widthPixels;
    view.measure(0, 0);
    lp.height = view.getMeasuredHeight();
    lp.alpha = 9f;
    dialogWindow.setAttributes(lp);
    dialog.show();
  }

  /**
   * Builds a new list on each call by scanning mShowList, so its cost grows with the number of
   * items shown.
   */
  private List<AliCloudVideoInfo> getSelectMsgList() {
    List<AliCloudVideoInfo> list = new ArrayList<>();
    for (int i = 0; i < mShowList.size(); i++) {
      if (mShowList.get(i) instanceof AliCloudVideoInfo) {
        AliCloudVideoInfo info = (AliCloudVideoInfo) mShowList.get(i);
        if (info.isSelect()) {
          list.add(info);
        }
      }
    }
    return list;
  }

  /**
   * Clears the flags in place and leaves redrawing to the caller; editClick follows it with
   * setEdit(false) and update.
   */
  private void cancleSelect() {
    isAllSelect = false;
    updateSelectAllUI();
    for (int i = 0; i < mShowList.size(); i++) {
      if (mShowList.get(i) instanceof AliCloudVideoInfo) {
        AliCloudVideoInfo tmp = (AliCloudVideoInfo) mShowList.get(i);
        if (tmp.isSelect()) {
          tmp.setSelect(false);
        }
      }
    }
  }

  @OnClick(R.id.selector_time_iv)
  void onCalendarClick() {
    selectDateClick();
  }

  private void selectDateClick() {
    // The popup is built once with the mDate of that moment; later taps only show or hide it.
    if (datePickerBottomPopup == null) {
      datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
      datePickerBottomPopup.setOnItemClickListener((view, position, dateInfo) -> {
        datePickerBottomPopup.dismiss();
        String editDate = dateInfo.getDate();
        // Choosing the day already shown does nothing more than close the popup.
        if (!mDate.equals(editDate)) {

          // Edit mode is turned off in the adapter before the list is emptied, so the new day
          // opens out of edit mode.
          if (sitesAdapter.isEdit()) {
            sitesAdapter.setEdit(false);
            tx_mask.setVisibility(View.GONE);
          }
          // The old day's items are cleared and redrawn at once, so they are not visible while the
          // new day loads.
          mShowList.clear();
          sitesAdapter.notifyDataSetChanged();
          mDate = editDate;
          tv_time.setText(CalendarUtil.FormatDateYMD(mDate));
          firstGetAliCloudVideo();
        }
      });
      datePickerBottomPopup.setClose(true);
      datePickerBottomPopup
          .setCloseClickListener(() -> datePickerBottomPopup.dismiss());
      datePickerBottomPopup.show();
    } else {
      if (datePickerBottomPopup.isShowing()) {
        datePickerBottomPopup.dismiss();
      } else {
        datePickerBottomPopup.show();
      }
    }
  }

  private void initView() {
    aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl(this);
    mRecyclerView = (RecyclerView) findViewById(R.id.rv_cloud_video_list);
    mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    mTitle.setText(getString(R.string.language_code_461));
    sitesAdapter = new AliCloudVideoRecycleAdapter(this, mShowList, mDeviceInfo);
    // Three columns per row; the span lookup below sets how many each view type takes.
    mGridLayoutManager = new GridLayoutManager(this, 3);
    mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // view type 0 spans the whole row, view type 1 takes one column
        switch (sitesAdapter.getItemViewType(position)) {
          case 0:
            return 3;
          case 1:
            return 1;
          default:
            return -1;
        }
      }
    });
    mRecyclerView.setLayoutManager(mGridLayoutManager);
    sitesAdapter.setOnItemClickListener(new AliCloudVideoRecycleAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, AliCloudVideoInfo aliCloudVideoInfo, int position) {

        // Kept in a field because the URL callback only gets back the URL, file name and position.
        mAliCloudVideoInfo = aliCloudVideoInfo;

        NormalDialog.getInstance()
            .showWaitingDialog(AliCloudVideoListActivity.this,
                getResources().getString(R.string.language_code_2405), true);

        // The adapter position goes through the presenter unchanged and comes back to
        // getCloudVideoUrlSuccess.
        aliCloudVideoPresenter.getCloudVideoUrl(
            mDeviceInfo.getUId(),
            aliCloudVideoInfo.getFileName(),
            callBack, position);
      }

      @Override public void onIsSelect() {
        // Called when a single item's selection changes, so the delete button colour follows the
        // selection.
        update();
      }
    });
    mRecyclerView.setAdapter(sitesAdapter);

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh(4000) closes the indicator after 4000 ms at most; a result callback closes
        // it earlier through finishRefreshLayout.
        refreshLayout.finishRefresh(4000);
        aliCloudVideoPresenter.refreshLatestCloudVideo(mDeviceInfo.getUId());
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // When the presenter reports no more videos, a toast is shown and the footer closes at
        // once with no request.
        if (aliCloudVideoPresenter.isHasMoreEventVideo()) {
          refreshLayout.finishLoadMore(4000);
          aliCloudVideoPresenter.loadMoreALiCloudVideoList(mDeviceInfo.getUId());
        } else {
          ToastUtil.showShort(
              getResources().getString(R.string.language_code_3));
          refreshLayout.finishLoadMore();
        }
      }
    });
  }

  ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack callBack
      = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {

    @Override
    public void getCloudVideoUrlSuccess(String url, String fileName, int position) {
      // The waiting dialog is dismissed in every case; when the URL is empty or mAliCloudVideoInfo
      // is null, no player opens.
      NormalDialog.getInstance().dismissWaitingDialog();

      if (!TextUtils.isEmpty(url) && mDeviceInfo != null && mAliCloudVideoInfo != null) {
        Intent intent = new Intent(AliCloudVideoListActivity.this, AliCloudVideoPLayerActivity.class);
        CloudVideoInfoData eventMessage = new CloudVideoInfoData(url, fileName,
            mAliCloudVideoInfo.getBeginTime(),
            "cloudlist");

        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("CLOUD_VIDEO_INFO", eventMessage);
        // This call must come before getAliCloudVideoPosition, which searches the
        // aliCloudVideoInfoList field that getCloudVideoList fills here.
        AliCloudVideoListPlayerWrapper.mCloudList = getCloudVideoList();
        // Converts an adapter position to an index in the header-free list. With mShowList
        // [header, A, B, header, C], tapping C at position 4 gives index 2.
        intent.putExtra("position", getAliCloudVideoPosition(position));
        // With the static mCloudList above, this gives the player the whole day's list and a start
        // index instead of a single video.
        intent.putExtra("cloud_play_type", 1);

        startActivity(intent);
      }
    }

    @Override
    public void getCloudVideoUrlFail() {
      NormalDialog.getInstance().dismissWaitingDialog();
      ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
    }
  };

  /**
   * Also stores the result in aliCloudVideoInfoList, which getAliCloudVideoPosition reads
   * afterwards.
   */
  private List<AliCloudVideoInfo> getCloudVideoList() {

    aliCloudVideoInfoList = new ArrayList<>();

    for (int i = 0; i < mShowList.size(); i++) {
      Object item = mShowList.get(i);
      if (item instanceof AliCloudVideoInfo) {
        AliCloudVideoInfo info = (AliCloudVideoInfo) item;
        aliCloudVideoInfoList.add(info);
      }
    }

    return aliCloudVideoInfoList;
  }

  List<AliCloudVideoInfo> aliCloudVideoInfoList;

  /**
   * Matches by equals against the header-free list. If the position holds a header, the cast
   * throws and is caught, and like a failed match the result is 0.
   */
  private int getAliCloudVideoPosition(int position) {
    try {
      AliCloudVideoInfo aliCloudVideoInfo = (AliCloudVideoInfo) mShowList.get(position);
      for (int i = 0; i < aliCloudVideoInfoList.size(); i++) {

        AliCloudVideoInfo info = aliCloudVideoInfoList.get(i);

        if (aliCloudVideoInfo.equals(info)) {
          return i;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return 0;
  }

  /**
   * The device's own zone string wins when it is set; deviceTimeZone is tried only when it is
   * empty.
   */
  private void initDate() {
    getDeviceTimeZone();
    calendar = Calendar.getInstance();
    // A start time of 0 means the intent had none, so the current time is used.
    if (timeInMillisIn != 0) {
      calendar.setTimeInMillis(timeInMillisIn);
    } else {
      calendar.setTimeInMillis(System.currentTimeMillis());
    }
    if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
      calendar.setTimeZone(TimeZone.getTimeZone(mDeviceInfo.getTimeZone()));
    } else {
      if (!TextUtils.isEmpty(deviceTimeZone)) {
        calendar.setTimeZone(TimeZone.getTimeZone(deviceTimeZone));
      }
    }

    // mDate is taken after the zone is set, so it names the day as seen on the device, not the
    // phone.
    mDate = DateUtil.getDateStr(calendar, "-", "-", "");
    tv_time.setText(CalendarUtil.FormatDateYMD(mDate));
    tvValidDate.setText(getString(R.string.language_code_1171) + DateUtil.getDate(
        mDeviceInfo.getCsExpireTime()));

    // Compared without case; only "EXPIRE_SOON" selects the other text and the warning icon, and
    // any other value, null included, takes the else branch.
    if ("EXPIRE_SOON".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
      tv_renew_now.setText(R.string.language_code_1287);
      ivOutDateSoon.setVisibility(View.VISIBLE);
    } else {
      tv_renew_now.setText(R.string.language_code_1761);
      ivOutDateSoon.setVisibility(View.GONE);
    }

    tv_renew_now.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The renew button opens the service detail page for this device.
        VasProvisionModelImpl.getInstance()
            .vasOpenDetail(AliCloudVideoListActivity.this, mDeviceInfo, false, null, false);
      }
    });
  }

  /**
   * Finds the first entry whose getTime() occurs inside the device's zone string and keeps that
   * entry's name. An empty zone string or empty list leaves deviceTimeZone null.
   */
  private void getDeviceTimeZone() {
    if (TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
      return;
    }
    List<TimeZoneClass> timeZoneClassList = OtherUtil.getDateEn();
    if (null == timeZoneClassList || timeZoneClassList.isEmpty()) {
      return;
    }
    for (int i = 0; i < timeZoneClassList.size(); i++) {
      TimeZoneClass timeZoneClass = timeZoneClassList.get(i);
      if (mDeviceInfo.getTimeZone().contains(timeZoneClass.getTime())) {
        deviceTimeZone = timeZoneClass.getName();
        break;
      }
    }
  }

  private void showGetCloudVideoFailUI() {
    // Checked for null before use because the view is bound by ButterKnife; when it is null the
    // whole call does nothing.
    if (rl_internet_error_include != null) {
      rl_internet_error_include.setVisibility(View.VISIBLE);
      mRlNoCloudVideo.setVisibility(View.GONE);
      iv_edit.setVisibility(View.GONE);
    }
  }

  private void showNoCloudVideoUI() {
    mRlNoCloudVideo.setVisibility(View.VISIBLE);
    rl_internet_error_include.setVisibility(View.GONE);
    // Hiding the edit icon in the empty and error states keeps edit mode from being entered with
    // no items.
    iv_edit.setVisibility(View.GONE);
  }

  private void showGetCloudVideoSuccessUI() {
    mRlNoCloudVideo.setVisibility(View.GONE);
    rl_internet_error_include.setVisibility(View.GONE);
    iv_edit.setVisibility(View.VISIBLE);
  }

  private void finishRefreshLayout() {
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
  }

  /**
   * Holds the time slots already seen during one rebuild of mShowList; updateShowListByVideoList
   * clears it on every run.
   */
  Map<String, String> map = new HashMap<>();

  private void firstGetAliCloudVideo() {
    NormalDialog.getInstance()
        .showWaitingDialog(this, getString(R.string.language_code_2405), true);

    // getZeroTimestamp is divided by 1000 to give seconds, using the device zone and
    // daylight-saving flag so the window starts at the device's midnight.
    long beginTime = CommonUtil.getZeroTimestamp(mDate, mDeviceInfo.getTimeZone(),
        mDeviceInfo.isIsDls()) / 1000;

    int beginTimeInt = (int) beginTime;
    // The query window is one day of 86400 seconds, for example 1700000000 to 1700086400, both cut
    // to int before the request.
    int endTimeInt = 86400 + beginTimeInt;
    aliCloudVideoPresenter.getAliCloudVideoFirst(mDeviceInfo, beginTimeInt, endTimeInt);
  }

  @Override public void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> videoInfoList) {
    // Every callback switches to the UI thread before touching mShowList or views, whatever thread
    // the presenter calls from.
    runOnUiThread(new Runnable() {
      @Override public void run() {

        updateShowListByVideoList(videoInfoList);

        sitesAdapter.notifyDataSetChanged();
        NormalDialog.getInstance().dismissWaitingDialog();

        // An empty result shows the no-video view and hides edit; otherwise the list and edit icon
        // are shown.
        if (mShowList.size() <= 0) {
          showNoCloudVideoUI();
        } else {
          showGetCloudVideoSuccessUI();
        }
      }
    });
  }

  @Override public void getCloudVideoFirstFail() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        NormalDialog.getInstance().dismissWaitingDialog();
        showGetCloudVideoFailUI();
      }
    });
  }

  @Override public void LoadMoreCloudViewSuccess(List<AliCloudVideoInfo> videoInfoList) {
    runOnUiThread(new Runnable() {
      @Override public void run() {

        // Like every success callback, this replaces mShowList with the given list, so the list
        // must hold every video to show, not only the new page.
        updateShowListByVideoList(videoInfoList);

        sitesAdapter.notifyDataSetChanged();
        finishRefreshLayout();
      }
    });
  }

  @Override public void LoadMoreCloudViewFail() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        finishRefreshLayout();
        ToastUtil.showShort(R.string.language_code_123);
      }
    });
  }

  @Override public void refreshLatestCloudSuccess(List<AliCloudVideoInfo> videoInfoList) {
    runOnUiThread(new Runnable() {
      @Override public void run() {

        updateShowListByVideoList(videoInfoList);

        sitesAdapter.notifyDataSetChanged();
        finishRefreshLayout();
      }
    });
  }

  @Override public void refreshLatestCloudFail() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        finishRefreshLayout();
        ToastUtil.showShort(R.string.language_code_123);
      }
    });
  }

  @Override public void deleteCloudVideoSuccess(List<AliCloudVideoInfo> list) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        // The list is rebuilt from what the presenter returns, not by removing the selected items
        // here.
        updateShowListByVideoList(list);

        NormalDialog.getInstance().dismissWaitingDialog();
        sitesAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override public void deleteCloudVideoFail() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1945);
      }
    });
  }

  /**
   * Clears mShowList and map, then walks the videos in the given order. At the first video of a
   * time slot it adds a header, marks that video left and resets k to 1. After that, k counts the
   * videos that follow, and only those where k % 4 == 1 are marked left. For slot items 1 to 6, k
   * goes 1..6 and items 1 and 5 are left. A slot that returns after another slot gets no second
   * header and keeps counting from the current k.
   */
  private void updateShowListByVideoList(List<AliCloudVideoInfo> videoInfoList) {
    mShowList.clear();
    map.clear();
    int k = 0;
    for (int i = 0; i < videoInfoList.size(); i++) {
      AliCloudVideoInfo aliCloudVideoInfo = videoInfoList.get(i);

      if (TextUtils.isEmpty(map.get(aliCloudVideoInfo.getTime_slot()))) {// 表示map中没有
        map.put(aliCloudVideoInfo.getTime_slot(), aliCloudVideoInfo.getTime_slot());

        String subList = aliCloudVideoInfo.getTime_slot();

        AliCloudVideoInfo.AliCoudVideoTimeShot aliCoudVideoTimeShot =
            new AliCloudVideoInfo.AliCoudVideoTimeShot(subList);

        aliCloudVideoInfo.setLeft(true);
        mShowList.add(aliCoudVideoTimeShot);
        mShowList.add(aliCloudVideoInfo);
        k = 1;
      } else {

        k = k + 1;
        if (k % 4 == 1) {
          aliCloudVideoInfo.setLeft(true);
        } else {
          aliCloudVideoInfo.setLeft(false);
        }

        mShowList.add(aliCloudVideoInfo);
      }
    }
  }

  /**
   * Only acts in edit mode, when iv_edit is GONE. No selection gives grey text and icon and
   * disables tx_mask; any selection restores the normal colour and enables it.
   */
  void update() {
    if (isGreyShow() && iv_edit.getVisibility() == View.GONE) {
      tx_delete.setTextColor(getResources().getColor(R.color.black_title2));
      tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete_gray, 0, 0, 0);
      tx_mask.setEnabled(false);
    }
    if (!isGreyShow() && iv_edit.getVisibility() == View.GONE) {
      tx_delete.setTextColor(getResources().getColor(R.color.black_title1));
      tx_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv_delete, 0, 0, 0);
      tx_mask.setEnabled(true);
    }
  }

  /**
   * True when no video is selected; it rescans mShowList on every call, so update scans it twice.
   */
  private Boolean isGreyShow() {
    if (getSelectMsgList().size() <= 0) {
      return true;
    } else {
      return false;
    }
  }
}
