/*
 * Shows one device's event messages for one date, loaded from the cloud 20 at a time. The device
 * comes from the launching intent, and the messages fill the shared list mMsgList. The first page
 * loads from onViewCreated, pull-to-refresh reloads it, and load-more asks for the messages after
 * the last one shown. Each response goes through mGetMsgHandler to getMsgListSuccess or
 * showNetworkError, which switch between the list, empty and error layouts. An edit mode and a
 * swipe action mark messages for deletion through MessageDeletePresenter, whose callbacks remove
 * the deleted entries from the list. A date picker clears the list and reloads it for the new day.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelNoTitleDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.adapter.MainPageMessageListAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 最新消息列表
 */
public class MessageListActivity extends BelvirexBaseActivity implements CheckVasOpenDetailCallBack, DeleteMessageView {

    /**
     * Milliseconds, not seconds: 5000 is the delay given to finishRefresh and finishLoadMore, so
     * the header or footer closes by then even if no response arrives.
     */
    public static final int REFRESH_TIME_SECOND = 5 * 1000;
    /**
     * Value sent as page.size by getLatestMsg and loadMoreMsg.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_show_message_date)
    TextView tvShowMessageDate;
    @BindView(R.id.lv_camera_message_listview)
    RecyclerView mMsgRecycleView;
    @BindView(R.id.return_back)
    ImageView return_back;
    @BindView(R.id.iv_message_list_calendar)
    ImageView iv_message_list_calendar;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tx_mask)
    LinearLayout tx_mask;//蒙版

    @BindView(R.id.img_cancel)
    ImageView img_cancel;//取消
    @BindView(R.id.tx_select_all)
    ImageView tx_select_all;//全选
    @BindView(R.id.tx_delete)
    ImageView tx_delete;//删除
    @BindView(R.id.tx_delete_new)
    TextView tx_delete_new;//删除


    @BindView(R.id.notification_layout)
    RelativeLayout notificationLayout;//通知栏 开关提醒页
    /**
     * Found by id in initView rather than bound, because it belongs to an included layout. The
     * same holds for mNetworkErrorLayout.
     */
    RelativeLayout   mNoMsgLayout;
    @BindView(R.id.tv_data_please)
    TextView tv_data_please;//无数据
    RelativeLayout  mNetworkErrorLayout;//无网络或者加载失败页面
    @BindView(R.id.cll)
    CustomLinearLayout cll;//最外的布局
    @BindView(R.id.ll_top)
    LinearLayout ll_top;//底部删除

    /**
     * Set to the current time only when initCalendar finds it null. initView reads it only once,
     * to label the date shown.
     */
    public Calendar mCalendar;
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Starts as today's date joined with "-". Refresh and load-more strip the '-' before sending
     * it as warn_date. A date chosen in the picker is stored here already stripped.
     */
    private String mDate;//保存日期

    /**
     * The one list of messages on screen. setList hands it to the adapter, and the final field is
     * never reassigned, so every change goes through clear, add or removeAll on this instance and
     * is followed by notifyDataSetChanged.
     */
    private final List<MessageData> mMsgList = new ArrayList<>();//消息列表
    private MainPageMessageListAdapter mMsgRecycleAdapter;//最新消息适配器

    private TextView mHeaderTextView, mHeaderTxTime;//Header文字，Header时间
    private TextView mFooterTextView, mFooterTxTime;//Footer文字 Footer时间
    /**
     * Must run before initView, which reads mCalendar and mDevice. It reads the device UID and
     * NewDeviceInfo from the intent extras "dev_uid" and "DEVICE_INFO".
     */
    private void initCalendar() {
        mSmartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        }
        // The UID must be present, because the loop below calls equalsIgnoreCase on it.
        mDevUID = getIntent().getStringExtra("dev_uid");//设备UID
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Finds this device's index in the shared device list by case-insensitive UID, so the VAS
        // flow in getCloudVideoUrl can fetch it by mPosition. If no entry matches, mPosition keeps
        // its default of 0.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo device1 = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(device1.getUId())) {
                mPosition = i;
                break;
            }
        }
        // Only the device's own owner gets the edit button. A device that belongs to someone else
        // can't have its messages deleted here.
        if (mDevice.selfDevice()) {
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            iv_edit.setVisibility(View.GONE);
        }
    }

    public NewDeviceInfo mDevice;

    private String mDevUID = "";
    /**
     * Index into MainPageHelper.getDeviceListData(), set by initCalendar.
     */
    private int mPosition;
    private CloudVideoURLModelImpl mMsgListModelImpl;

    /**
     * Wires the adapter, its item callbacks, the swipe-reset touch handling and the refresh
     * listeners, then shows a waiting dialog. That dialog stays up until the first response
     * reaches getMsgListSuccess or showNetworkError.
     */
    private void initView() {
        messageDeletePresenter = new MessageDeleteImpl(this);
        // The swipe layout classes get their pixel sizes from this density, so it is set before
        // any item view is built.
        DPIUtil.setDensity(getResources().getDisplayMetrics().density);
        if (mDevice!=null&&mDevice.selfDevice()) {
            iv_edit.setVisibility(View.VISIBLE);
        }
        mNoMsgLayout = findViewById(R.id.rl_data_error_include_message);
        mNetworkErrorLayout = findViewById(R.id.rl_internet_error_include_message);
        TextView refreshTxtView = findViewById(R.id.tv_data_retry);
        refreshTxtView.setText(R.string.language_code_2038);
        TextView hintTxtView = findViewById(R.id.tv_data_please);
        hintTxtView.setText(R.string.language_code_2039);
        ImageView iv_data_error = findViewById(R.id.iv_data_error);
        iv_data_error.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.message_error, getTheme()));
        titleTv.setText(getString(R.string.language_code_196));
        // the title leads to the devices whose messages may be seen, to switch to another one
        titleTv.setOnClickListener(v -> startActivity(new Intent(this, MessageActivity.class)));
        //初始化时间
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January comes back as 0 and is shown as 1.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = OtherUtil.intToString(month);
        String sDay = OtherUtil.intToString(day);
        String date = String.format(Locale.CHINA, getResources().getString(R.string.language_yyyy_mm_dd),
                year, sMonth, sDay);
        tvShowMessageDate.setText(date);
        // The last argument is false for this screen. The adapter gets the device and the
        // RecyclerView, and it draws from mMsgList.
        mMsgRecycleAdapter = new MainPageMessageListAdapter(MessageListActivity.this, mDevice, mMsgRecycleView, false);
        mMsgRecycleAdapter.setList(mMsgList);
        // Only onItemClick, delete and onIsSelect do anything here. The long-click and bitmap
        // callbacks are left empty.
        mMsgRecycleAdapter.setOnItemClickListener(new MainPageMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleMsgItemClick(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }

            @Override
            public void showItemBitmap(int position, ImageView v, int groupId, int subZoneId) {

            }

            // Called by the swipe-to-delete button. restoreItemView closes the swiped row at once,
            // while oneDialog asks the user to confirm.
            @Override
            public void delete(int position) {
                oneDialog(position);
                mMsgRecycleAdapter.restoreItemView();//回复复位
            }

            // A checkbox changed in edit mode, so the delete button colour and the select-all
            // state are worked out again.
            @Override
            public void onIsSelect(int position) {
                update();
            }
        });
        // A touch anywhere on the outer layout passes its point to the adapter, which resets any
        // swiped-open row.
        cll.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {
            @Override
            public void doTouch(Point currentPoint) {
                if (mMsgRecycleAdapter != null) {
                    mMsgRecycleAdapter.restoreItemView(currentPoint);
                }
            }
        });
        // Swiping is enabled only when the device is the user's own, the same rule that governs
        // the edit button.
        cll.setSelf(mDevice!=null&&mDevice.selfDevice());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mMsgRecycleView.setLayoutManager(linearLayoutManager);
        mMsgRecycleView.setAdapter(mMsgRecycleAdapter);

        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);

        // A refresh always asks again from index 0 for the current date, and it resets the
        // select-all icon to its unselected form.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // mDate may still hold '-' separators from onViewCreated, for example "2024-01-05"
                // becomes "20240105". After a picker change there is nothing left to remove.
                String date = mDate.replace("-", "");
                MessageListActivity.this.getLatestMsg(MessageListActivity.this.mDevUID, date);
                // getMsgListSuccess and showNetworkError also call finishRefresh without a delay,
                // so this only caps how long the header can stay open.
                mSmartRefreshLayout.finishRefresh(REFRESH_TIME_SECOND);
                tx_select_all.setImageResource(R.mipmap.icon_select_all);

            }
        });
        // Load-more gets no finish call on success, so the footer closes only after this 5000 ms
        // delay.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MessageListActivity.this.loadMoreMsg();
                mSmartRefreshLayout.finishLoadMore(REFRESH_TIME_SECOND);
            }
        });

    }

    //Header进度条
    private ProgressBar mHeaderProgressBar;
    //Header箭头
    private ImageView mHeaderImageView;

    /**
     * Builds the pull header with its arrow shown and its spinner hidden. It keeps the header
     * views in fields so later code can change their state.
     */
    private View createHeaderView() {
        // Inflated with a null parent, so layout params in the root of layout_head are not applied
        // until the view is attached.
        View  headView = LayoutInflater.from(mSmartRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        mHeaderProgressBar = headView.findViewById(R.id.pb_view);
        mHeaderTextView = headView.findViewById(R.id.text_view);
        mHeaderTxTime = headView.findViewById(R.id.tx_time);
        mHeaderTextView.setText(getString(R.string.language_code_119));
        mHeaderImageView = headView.findViewById(R.id.image_view);
        mHeaderImageView.setVisibility(View.VISIBLE);
        mHeaderProgressBar.setVisibility(View.GONE);
        return headView;
    }

    //Footer进度条
    private ProgressBar mFooterProgressBar;
    //Footer箭头
    private ImageView mFooterImageView;

    /**
     * Footer twin of createHeaderView, with its own set of fields.
     */
    private View createFooterView() {
        View  footView = LayoutInflater.from(mSmartRefreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        mFooterProgressBar = footView.findViewById(R.id.pb_view);
        mFooterTextView = footView.findViewById(R.id.text_view);
        mFooterTxTime = footView.findViewById(R.id.tx_time);
        mFooterTextView.setText(getString(R.string.language_code_119));
        mFooterImageView = footView.findViewById(R.id.image_view);
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterProgressBar.setVisibility(View.GONE);
        return footView;
    }
    /**
     * The notification banner is checked again on every resume, so coming back from the system
     * settings hides it as soon as permission has been granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNotification();
    }

    public void openNotificationSettingClick(View view) {
        // 开启设置
        MainPageHelper.startNotificationSetting(this);
    }

    /**
     * Set for the life of this activity once the user dismisses the banner, so getNotification
     * stops checking even before the saved date takes effect.
     */
    boolean closeNotification = false;

    /**
     * Saves today's date under "show_notification" as yyyy-MM-dd, formatted in an English locale.
     * getNotification passes that same key to TimeUtil.IsRun.
     */
    public void closeNotificationSettingClick(View view) {
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
        // 修改通知栏是否显示的保存时间
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SharedPrefsManager.putString("show_notification", dateFormat.format(date));
    }

    /**
     * Returns early if the banner was dismissed in this session or if TimeUtil.IsRun declines the
     * stored key. Otherwise it asks MainPageHelper, which reports true when the banner can stay
     * hidden and false when it should be shown.
     */
    private void getNotification() {

        if (closeNotification || !TimeUtil.IsRun("show_notification")) {
            return;
        }
        MainPageHelper.getNotification(this, null, true, value -> {
            if (value) {
                notificationLayout.setVisibility(View.GONE);
            } else {
                notificationLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Kept in a field so showDeleteDialog can refuse to open a second copy while one is showing.
     */
    ConfirmOrCancelNoTitleDialog deleteDialog;//删除dialog

    /**
     * 显示删除
     */
    private void showDeleteDialog(final int position) {
        // A second call while the dialog is open is ignored, so the delete can't be queued twice.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new ConfirmOrCancelNoTitleDialog(this, getString(R.string.language_code_287));
        deleteDialog.setOnClickListener(new ConfirmOrCancelNoTitleDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();

            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.language_code_1739), true);
                // Reads the message at confirm time by its position, so the position must still
                // point at the same entry when the user confirms.
                MessageData removeMsg = mMsgList.get(position);
                List<MessageData> msglist = new ArrayList<>();
                msglist.add(removeMsg);
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), msglist);
            }
        });
        deleteDialog.show();
    }

    //点击不同的item处理分别逻辑
    private void handleMsgItemClick(int position) {
        // Only messages with an image URL open the thumbnail viewer. Messages without one do
        // nothing on click.
        MessageData msgData = mMsgList.get(position);
        if (!TextUtils.isEmpty(msgData.getImageUrl())) {
            Intent intent = new Intent(this, ThumbnailViewActivity.class);
            intent.putExtra("MessageData", msgData);
            intent.putExtra("DEVICE_INFO", mDevice);
            // Both static holders get this same list reference, not a copy, so the viewer sees
            // later changes made here. The position extra indexes into that shared list.
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Opens the cloud player with play type 3 and the event's play URL. Nothing happens when the
     * response has no index info.
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp value, String v_uid) {
        EventVideoIndexInfo indexInfo = value.getIndex_info();
        if (indexInfo == null) {
            return;
        }
        Intent it = new Intent(this, SimpleCloudPlayerActivity.class);
        it.putExtra("cloud_play_type", 3);
        // Appending "" turns a null play URL into the text "null" rather than a null extra.
        it.putExtra("url", indexInfo.getPlay_url() + "");
        it.putExtra("activity", "CloudVideoList");
        it.putExtra("DEVICE_INFO", mDevice);
        startActivity(it);
    }

    /**
     * 消息列表点击Item获取播放链接
     */
    private void getCloudVideoUrl(final int position) {
        // The position indexes mMsgList. A request is sent only when the message has both an event
        // id and an image URL.
        MessageData msgData = mMsgList.get(position);
        if (!TextUtils.isEmpty(msgData.getEvent_id())
                && !TextUtils.isEmpty(msgData.getImageUrl())) {
                mMsgListModelImpl.getVideoURLByEventId(msgData, mDevUID, new CloudVideoURLModel.URLCallback() {
                @Override
                public void onGetURLSuccess(final EventVideoRsp value) {
                    // The URL callback may arrive off the main thread, so starting the activity is
                    // posted to the UI thread.
                    MessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toSimpleCloudPlayerActivity(value, mDevUID);
                        }
                    });
                }

                @Override
                public void onGetURLFailed() {
                }

                @Override
                public void onGetURLFailedResult(final String errorCode) {
                    MessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // E_008_031 starts the VAS detail check for this device, found by
                            // mPosition, with this activity as the callback. E_008_041 shows a
                            // toast, and any other code only reaches the log and the dialog
                            // dismiss below.
                            if ("E_008_031".equalsIgnoreCase(errorCode)) {
                                VasProvisionModelImpl.getInstance().vasOpenDetail(MessageListActivity.this,
                                        MainPageHelper.getDeviceListData().get(mPosition), false, MessageListActivity.this, false);
                            } else if ("E_008_041".equalsIgnoreCase(errorCode)) {
                                ToastUtil.showShort(R.string.language_code_3094);
                            }
                            // Runs for every error code, so a waiting dialog is closed whatever
                            // the outcome.
                            LogUtil.i(" onGetURLFailedResult = " + errorCode);
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }
                    });

                }
            });
        }
    }

    /**
     * 检测增值服务-支付流程
     */

    private void guardBuyCloud() {
        // Looks the device up again by UID in MainPageHelper rather than using mDevice, so it
        // relies on that record's buy guide and VAS type.
        NewDeviceInfo finalDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        String mCloudTip = getResources().getString(R.string.cloud_storage_set_renew);
        // Defaults to the renewal case: flag "1" with the renew tip. When firstOpened accepts the
        // device's buy guide, the flag becomes "0" and the tip switches.
        String isFirstBuy = "1";
        // 第一次开通
        if (CSOperation.firstOpened(finalDeviceInfo.getCsBuyGuide())) {
            isFirstBuy = "0";
            mCloudTip = getResources().getString(R.string.language_code_704);
        }
        // The bundle goes to BuyCloudModelImpl with the application context and a null third
        // argument, which opens the value-added purchase page.
        Bundle bundle = VasProvisionModelImpl.getBundle(finalDeviceInfo, mCloudTip, isFirstBuy, LocalUIConstant.HOME_NAME, finalDeviceInfo.getVasType());
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BelvirexApplication.getAppContext(), null);
    }

    @OnClick(R.id.iv_message_list_calendar)
    void onCalendarClick() {
        this.selectDateClick();
    }

    @OnClick(R.id.return_back)
    void ReturnBack() {
        this.finish();
    }

    /**
     * 事件处理返回按键通知
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, then still passes the key to super, so the default handling
        // also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets up in order: intent data and calendar, then views, then the video-URL model, then
     * today's first page from index 0.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initCalendar();
        initView();
        mMsgListModelImpl = new CloudVideoURLModelImpl();
        // Uses a fresh Calendar for today rather than mCalendar. The "-" separators are removed
        // before the date is sent.
        String dateStr = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mDate = dateStr;
        String date=mDate.replace("-", "");
        MessageListActivity.this.getLatestMsg(mDevUID, date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }



    ///////////////////////////////////////// 开启子线程，分页获取服务器最新消息  /////////////////////////////////////////////////////////////////////////////////////

    private final int SHOW_ERROR = 1;//获取失败
    /**
     * Message codes for mGetMsgHandler. For SHOW_SUCCESS, arg1 is 1 for load-more and 0 for a
     * fresh page, and obj holds the MsgResponseData.
     */
    private final int SHOW_SUCCESS = 2;//拿到服务器返回的对象

    /**
     * Created while the activity's fields are set up on the main thread, so its messages are
     * handled there. Results from getMessage always go through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mGetMsgHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_SUCCESS:
                    // arg1 > 0 means load-more, so the existing list is kept and the new page is
                    // appended.
                    getMsgListSuccess((MsgResponseData) msg.obj, msg.arg1 > 0);
                    break;
                case SHOW_ERROR:
                    showNetworkError();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 显示网络错误
     */
    private void showNetworkError() {
        //加载失败的时候应该是把消息列表先隐藏，然后再显示无网络或者加载失败的界面
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1950);
        // On a failed load-more, messages already shown stay visible. The error layout replaces
        // the list only when nothing is loaded.
        if (mMsgList.size() <= 0) {
            showNetworkErrorLayout();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取最新消息返回数据
     * 获取成功
     */
    private void getMsgListSuccess(MsgResponseData msgResponseData, boolean isLoadMore) {
        // Called only for code "0" or the expired-token code, because getMessage sends every other
        // reply to SHOW_ERROR.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        String error_code = msgResponseData.getError_code();
        // For "0", a fresh page clears the list first and a load-more keeps it.
        // freshRecycleViewNew then appends the new page.
        if ("0".equals(error_code)) {
            if (!isLoadMore) {
                mMsgList.clear();//不是加载更多时清除之前的列表
            }

            freshRecycleViewNew(msgResponseData);
        } else if ("E_000_003".equalsIgnoreCase(error_code)) {//token失效 登出key
            tokenErrorToLogin();
        }

        // This runs after either branch. An empty list swaps in the empty layout, while a
        // non-empty one shows the ll_top bar.
        if (mMsgList.size() <= 0) {
            showNoMsgLayout();
        } else {
            if(ll_top!=null){
                ll_top.setVisibility(View.VISIBLE);  // 有消息时显示ll_top
            }
        }

    }

    /**
     * Shows only the network-error layout, with the refresh layout hidden and the empty layout
     * cleared.
     */
    private void showNetworkErrorLayout() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        // Only hiding the refresh layout is wrapped, and anything thrown there is ignored.
        try {
            mSmartRefreshLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    /**
     * Also hides the edit button, so a date with no messages can't be put into edit mode until
     * iv_edit is shown again.
     */
    private void showNoMsgLayout() {
        mNoMsgLayout.setVisibility(View.VISIBLE);
        if(iv_edit!=null){
            iv_edit.setVisibility(View.GONE);
        }
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the list and hides both the empty and error layouts. It is called after a page with at
     * least one message has been appended.
     */
    private void showMsgListLayout() {
        mNoMsgLayout.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 刷新列表
     *
     * @param msgResponseData
     */
    private void freshRecycleViewNew(MsgResponseData msgResponseData) {
        // A page with messages is appended and shown. An empty page changes nothing if earlier
        // pages are loaded, and shows the empty layout if the list is empty.
        List<DeviceWarnMsg> warnMsgList = msgResponseData.getBody_info().getWarn_msg_list();
        if (warnMsgList != null && warnMsgList.size() > 0) {
            setMoveListData(msgResponseData);
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            showMsgListLayout();
        } else {
            if (mMsgList.size() <= 0) {
                showNoMsgLayout();
            }
        }
    }

    /**
     * 存储消息列表
     *
     * @param msgResponseData
     */
    private void setMoveListData(MsgResponseData msgResponseData) {
        // Converts each DeviceWarnMsg in order and appends it, so a load-more page lands after the
        // messages already in the list.
        List<DeviceWarnMsg> warnMsgList = msgResponseData.getBody_info().getWarn_msg_list();
        for (DeviceWarnMsg warnMsg : warnMsgList) {
            // Null entries in the server list are skipped and never reach the adapter.
            if (warnMsg == null) {
                continue;
            }
            MessageData messageData = warnMsg.toMessageData(MessageListActivity.this);
            mMsgList.add(messageData);
        }

    }

    /**
     * 获取云存消息列表
     */


    private void getMessage(String devUid, String dateStr, int lastIndex, boolean isLoadMore, int pageSize) {
        //分页
        Map<String, Object> page = new HashMap<>();
        // Paging block sent in the request: "from" is 0 for the newest page or the last shown
        // msg_index for load-more, and "size" is PAGE_SIZE.
        page.put("mode", 1);
        page.put("from", lastIndex);
        page.put("size", pageSize);
        page.put("index", 1);

        // Request JSON: a V2 header built from the device UID, the compact date as warn_date, an
        // empty warn_type and the page map. Gson serializes it into the POST body.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("header", HeaderHelper.getV2Header(devUid));
        jsonParams.put("warn_date", dateStr);
        jsonParams.put("warn_type", "");
        jsonParams.put("page", page);
        CloudApiV2 cloudApiV2 = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        // The body is sent as application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(jsonParams));
        //Retrofit实现的时候，Rx绑定上
        Observer<MsgResponseData> observer = new Observer<MsgResponseData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgResponseData msgResponseData) {
                // A null response, an empty error code and any code other than "0" or the
                // expired-token code go to SHOW_ERROR, so only those two reach getMsgListSuccess.
                if (msgResponseData != null && !TextUtils.isEmpty(msgResponseData.getError_code())) {
                    String error_code = msgResponseData.getError_code();
                    if ("0".equals(error_code) || "E_000_003".equalsIgnoreCase(error_code)) {
                        // Only "0" and the expired-token code count as success, because
                        // getMsgListSuccess handles both. For example, "0" with isLoadMore true
                        // gives what = SHOW_SUCCESS and arg1 = 1.
                        Message message = mGetMsgHandler.obtainMessage();
                        message.obj = msgResponseData;
                        message.what = SHOW_SUCCESS;
                        if (isLoadMore) {
                            message.arg1 = 1;
                        } else {
                            message.arg1 = 0;
                        }
                        mGetMsgHandler.sendMessage(message);
                    } else {
                        mGetMsgHandler.sendEmptyMessage(SHOW_ERROR);
                    }
                } else {
                    mGetMsgHandler.sendEmptyMessage(SHOW_ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parse failures end the same way as a bad error code: through
                // showNetworkError.
                mGetMsgHandler.sendEmptyMessage(SHOW_ERROR);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the IO scheduler and the observer is called on the main thread, then
        // handing off through the handler once more.
        cloudApiV2.getListWarnMsg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
    }

    /**
     * 从消息列表中移除已删除的消息
     */
    private void removeMessage(List<EventDelInfo> msgList) {
        // Every local message whose eid equals the eid of any entry in msgList is collected, then
        // all of them are removed in one removeAll. A null list leaves mMsgList unchanged.
        List<MessageData> delectList = new ArrayList<>();
        try {
            if (null != mMsgList && null != msgList) {
                for (int i = 0; i < mMsgList.size(); i++) {
                    MessageData messageData = mMsgList.get(i);
                    for (int j = 0; j < msgList.size(); j++) {
                        // Compares with equals on this message's eid, so messages whose eid
                        // matches none of the entries stay in the list.
                        if (messageData.getEid().equals(msgList.get(j).getEid())) {
                            delectList.add(messageData);
                        }
                    }
                }
                // Any exception in the loops is caught below and printed, leaving mMsgList
                // unchanged if it happened before this removeAll.
                mMsgList.removeAll(delectList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更多消息
     */
    private void loadMoreMsg() {
        // An empty list has no last index to continue from, so no request is made.
        if (mMsgList == null || mMsgList.size() == 0) {
            return;
        }
        // The next page starts from the msg_index of the last message shown. If that index is
        // empty, nothing is requested.
        String last_index = mMsgList.get(mMsgList.size() - 1).getMsg_index();
        if (!TextUtils.isEmpty(last_index)) {
            // The index text is read as a decimal int, so "40" sends from = 40.
            int from = Integer.parseInt(last_index);
            String dateStr=mDate.replace("-", "");

            // The true flag makes the reply append to the list instead of replacing it.
            getMessage(mDevUID, dateStr, from, true, PAGE_SIZE);
        }
    }

    /**
     * 获取最新一页消息
     */
    private void getLatestMsg(String muId, String dateNew) {
        // Always index 0 and a replace rather than an append. Used for the first load,
        // pull-to-refresh and date changes.
        getMessage(muId, dateNew, 0, false, PAGE_SIZE);
    }

    /**
     * Callback from the VAS detail check started in getCloudVideoUrl. It passes the device on to
     * the firmware-upgrade guard.
     */
    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo value) {
        CommonGuarder.guardFirmwareUpgrade(this, value);
    }

    /**
     * True when every message is selected. It decides which select-all icon is shown and is what
     * selectAll toggles.
     */
    boolean isSelectAll = false;//全选效果

    /**
     * 取消
     */
    @OnClick(R.id.img_cancel)
    void cancel() {
        cancleEdit();
    }

    /**
     * Leaves edit mode: restores the normal toolbar, clears every selection and redraws. The edit
     * button comes back only for the user's own device.
     */
    private void cancleEdit() {
        img_cancel.setVisibility(View.GONE);
        return_back.setVisibility(View.VISIBLE);
        tx_select_all.setVisibility(View.GONE);
        iv_message_list_calendar.setVisibility(View.VISIBLE);
        if (mDevice.selfDevice()) {
            iv_edit.setVisibility(View.VISIBLE);
        }
        tx_delete.setVisibility(View.GONE);
        tx_mask.setVisibility(View.GONE);
        mMsgRecycleAdapter.setEdit(false);

        //不是全选
        isSelectAll = false;
        // Every message is unselected, so the next edit session starts with none marked.
        setAllSelect(false);
        updateSelectAllUI();
        mMsgRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    @OnClick(R.id.tx_select_all)
    void selectAll() {
        // Toggles and applies the new state to every message. update then works the flag out again
        // from the actual selection, so with no messages it falls back to false.
        isSelectAll = !isSelectAll;
        setAllSelect(isSelectAll);
        updateSelectAllUI();
        mMsgRecycleAdapter.notifyDataSetChanged();
        update();
    }

    /**
     * 设置所有消息的选中状态
     */
    private void setAllSelect(boolean allSelect) {
        // Writes the flag into each MessageData, which the adapter reads for its checkboxes.
        for (int i = 0; i < mMsgList.size(); i++) {
            mMsgList.get(i).setSelect(allSelect);
        }
    }

    /**
     * 更新全选按钮图标
     */
    private void updateSelectAllUI() {
        // The icon shows the next action: while all are selected it offers unselect-all, otherwise
        // select-all.
        if (isSelectAll) {
            tx_select_all.setImageResource(R.mipmap.icon_unselect_all);
        } else {
            tx_select_all.setImageResource(R.mipmap.icon_select_all);
        }
    }

    /**
     * 显示底部编辑按钮
     */
    @OnClick(R.id.iv_edit)
    void edit() {
        // Toggles edit mode. Entering it hides the back, calendar and edit buttons and shows
        // cancel, select-all, delete and the mask, while leaving it does the reverse. Selection
        // flags are kept either way.
        if (mMsgRecycleAdapter.isEdit()) {
            img_cancel.setVisibility(View.GONE);
            return_back.setVisibility(View.VISIBLE);
            tx_select_all.setVisibility(View.GONE);
            iv_message_list_calendar.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            tx_delete.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            mMsgRecycleAdapter.setEdit(false);
        } else {
            img_cancel.setVisibility(View.VISIBLE);
            return_back.setVisibility(View.GONE);
            tx_select_all.setVisibility(View.VISIBLE);
            iv_message_list_calendar.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            tx_delete.setVisibility(View.VISIBLE);
            tx_mask.setVisibility(View.VISIBLE);
            mMsgRecycleAdapter.setEdit(true);
        }
        // Refreshes the delete button and the select-all icon for the new mode.
        update();
    }

    /**
     * With nothing selected, the delete button is greyed and select-all is cleared. Otherwise,
     * while iv_edit is hidden, it is drawn active and isSelectAll becomes true only when the
     * selected count equals the list size.
     */
    void update() {
        if (isGreyShow()) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.tv_delete_gray, getTheme()));
            isSelectAll = false;
        }
        // iv_edit is hidden during edit mode, so this test is what limits the active colour to
        // editing.
        if (!isGreyShow() && iv_edit.getVisibility()==View.GONE) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.tv_delete, getTheme()));


            // Example: 3 of 3 messages selected makes isSelectAll true, while 2 of 3 makes it
            // false.
            if (getSelectMsgList() != null && mMsgList != null) {
                if (getSelectMsgList().size() == mMsgList.size()) {
                    isSelectAll = true;
                } else {
                    isSelectAll = false;
                }
            }
        }

        updateSelectAllUI();
    }

    /**
     * Builds a new list on every call, in list order, holding the messages whose select flag is
     * set.
     */
    private List<MessageData> getSelectMsgList() {
        List<MessageData> messageDatas = new ArrayList<>();
        if(mMsgList==null){
            return messageDatas;
        }
        for (int i = 0; i < mMsgList.size(); i++) {
            if (mMsgList.get(i).isSelect()) {
                messageDatas.add(mMsgList.get(i));
            }
        }
        return messageDatas;
    }


    /*
     *        底部删除（半屏操作）
     */
    @OnClick(R.id.tx_delete)
    void delete() {
        // With none selected, only a toast appears and no dialog opens.
        if (getSelectMsgList().size() <= 0) {
            ToastUtil.showShort(R.string.language_code_2577);
            return;
        }

        setDialog();
    }

    /**
     *  删除消息成功
     * @param deviceMsgGroup
     */
    @Override
    public void deleteMessageSuccess(List<MessageData> deviceMsgGroup) {
        // Removes exactly the messages the presenter reports as deleted. If that leaves the list
        // empty, edit mode ends.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (mMsgList != null && deviceMsgGroup != null) {
            // removeAll matches with equals on MessageData, so the objects passed back must match
            // the entries in the list.
            mMsgList.removeAll(deviceMsgGroup);
            if (mMsgRecycleAdapter != null) {
                mMsgRecycleAdapter.restoreItemView();
                mMsgRecycleAdapter.notifyDataSetChanged();
            }
            // An empty list leaves nothing to edit, so the toolbar goes back to normal.
            if (mMsgList.size() <= 0) {
                cancleEdit();
            }
        }

    }

    /**
     * The expired-token code sends the user to log in again, and any other failure shows a toast.
     * In both cases the list is left as it was.
     */
    @Override
    public void deleteMessageFail(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equalsIgnoreCase(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(R.string.language_code_288);

        }

    }

    /**
     * Created in initView, so every delete path needs initView to have run.
     */
    private MessageDeletePresenter messageDeletePresenter;

    /**
     * Bottom-sheet confirmation for deleting the selected messages. The title shows their count.
     */
    private void setDialog() {

        View contentView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);//創建Dailog，并用style使它在底部
        dialog.setContentView(contentView);//设置布局样式
        View mTv_cancel = contentView.findViewById(R.id.tv_cancel);
        View mTv_confirm = contentView.findViewById(R.id.tv_confirm);
        View mTv_title = contentView.findViewById(R.id.tv_title);
        TextView mTitle_tv = contentView.findViewById(R.id.tv_title);
        // The selection is captured when the dialog opens, and confirming deletes that captured
        // list even if the checkboxes change afterwards.
        final List<MessageData> deviceMsgGroup = getSelectMsgList();
        mTitle_tv.setText(getString(R.string.language_code_1720, deviceMsgGroup.size()));

        mTv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mTv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.language_code_556), true);
                // The presenter answers through deleteMessageSuccess or deleteMessageFail, and
                // both close the waiting dialog.
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), deviceMsgGroup);
                dialog.dismiss();

            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;//宽度
        // measure(0, 0) measures without limits, so the window height fits the content and the
        // width is set to the full screen.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();//高度
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    /**
     * Single-message version of setDialog, called from a swipe. The title count is always 1.
     */
    private void oneDialog(final int position) {
        View contentView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);//創建Dailog，并用style使它在底部
        dialog.setContentView(contentView);//设置布局样式
        View mTv_cancel = contentView.findViewById(R.id.tv_cancel);
        View mTv_confirm = contentView.findViewById(R.id.tv_confirm);
        View mTv_title = contentView.findViewById(R.id.tv_title);
        TextView mTitle_tv = contentView.findViewById(R.id.tv_title);

        mTitle_tv.setText(getString(R.string.language_code_1720, 1));
        mTv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalDialog.getInstance().showWaitingDialog(MessageListActivity.this, getString(R.string.language_code_1739), true);
                // The message is read by position only when confirm is tapped, so the position
                // must still match the swiped entry then.
                MessageData removeMsg = mMsgList.get(position);
                List<MessageData> msglist = new ArrayList<>();
                msglist.add(removeMsg);
                messageDeletePresenter.deleteMessageList(mDevice.getUId(), msglist);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;//宽度
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();//高度
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }



    /**
     * Builds the picker on first use and reuses it after that. Later calls only toggle whether it
     * is showing.
     */
    private void selectDateClick() {
        // The picker is created with mDate as it stands on first use. Later dates come back
        // through the listener.
        if (datePickerBottomPopup == null) {
            datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
            datePickerBottomPopup.setOnItemClickListener((view, position, info) -> {
                datePickerBottomPopup.dismiss();
                String date = info.getDate();
                String dateNew = info.getDatenew();
                if (!mDevice.selfDevice()) {
                    iv_edit.setVisibility(View.GONE);
                } else {
                    iv_edit.setVisibility(View.VISIBLE);
                }

                // A different date resets the screen: edit mode off, list cleared, new label, then
                // the first page for that date.
                if (!mDate.equals(date)) {
                    if (mMsgRecycleAdapter.isEdit()) {
                        mMsgRecycleAdapter.setEdit(false);
                        tx_mask.setVisibility(View.GONE);
                    }
                    mMsgList.clear();
                    mMsgRecycleAdapter.notifyDataSetChanged();
                    mDate = date;
                    tvShowMessageDate.setText(dateNew);
                    // Strips separators such as whitespace, '-' and ':' so mDate is in the compact
                    // form sent as warn_date.
                    mDate = mDate.replaceAll("[[\\s-:punct:]]","");
                    getLatestMsg(mDevUID, mDate);
                }
            });
            datePickerBottomPopup.setClose(true);
            datePickerBottomPopup.setCloseClickListener(() -> {
                datePickerBottomPopup.dismiss();
            });
            datePickerBottomPopup.show();
        } else {
            // Tapping the calendar icon again closes a picker that is already open.
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        }
    }


    /**
     * True when no message is selected, which is when update greys the delete button.
     */
    private Boolean isGreyShow() {
        if (getSelectMsgList().size() <= 0) {
            return true;
        }
        return false;
    }
}
