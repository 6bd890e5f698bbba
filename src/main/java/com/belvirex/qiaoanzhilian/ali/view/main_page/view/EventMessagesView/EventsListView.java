/*
 * A RelativeLayout that lists one device's event messages for one date, acting as the view for
 * EventMessagesPresenterImpl. setViewParameter picks the device and date and calls getLatestMsg,
 * which requests the first page. The presenter answers through getMessagesSuccess or
 * getMessagesFail, which rebuild or extend mMsgList and switch between the list, empty and
 * network-error layouts. Load-more pages from the msg_index of the last message held. A long press
 * on an own device opens an edit bar for select-all and delete, and a swipe-delete uses the same
 * confirmation dialog; confirmed deletes go to the presenter and return through
 * deleteMessageSuccess. The view also manages a notification-setting prompt and intercepts
 * horizontal swipes on devices whose selfDevice() is false.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialogSetting;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.leftslide.CustomLinearLayout;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.lib_common_ui.view.leftslide.LeftSlideRView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.adapter.MainPageMessageListAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter.EventMessagesPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter.MainPageMessagesView;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EventsListView extends RelativeLayout implements MainPageMessagesView, View.OnClickListener {
    /**
     * Page size sent with every presenter request, for both the first page and load-more.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Equals 5000 and is passed to finishRefresh and finishLoadMore as a millisecond delay, so the
     * indicators stop after at most five seconds even if no result arrives.
     */
    public static final int REFRESH_TIME_SECOND = 5 * 1000;

    /**
     * Stays null until setViewParameter receives a non-null device; getLatestMsg, loadMoreMsg and
     * the long-press handler all check for null before using it.
     */
    private NewDeviceInfo mDevice = null;
    private final Context context;

    /**
     * Dash-separated date, set to today in the constructor; the dashes are removed before it is
     * sent to the presenter.
     */
    private String mDate;
    /**
     * This list object is shared by reference with the adapter and, on item click, with the static
     * MessageListWrapper and MessagePictureBelvirexWrapper fields, so it must only be mutated in
     * place and never reassigned.
     */
    private final List<MessageData> mMsgList = new ArrayList<>();

    private MainPageMessageListAdapter messageAdapter;
    private RecyclerView mMsgRecycleView;

    private RefreshLayout mSmartRefreshLayout;
    private EventMessagesPresenterImpl messagesPresenter;
    private CustomLinearLayout cll;
    private ConstraintLayout clAllSelect, notificationLayout;
    private ImageView imgAllSelect;
    private CommonDialogSetting commonDialogSetting;
    private RelativeLayout mNoMsgLayout, mNetworkErrorLayout;
    private View firstVisibleView;
    private OnCommonEventListener listener;
    /**
     * Set once the user closes the prompt, after which getNotification does nothing for the rest
     * of this view's life.
     */
    private boolean closeNotification = false;

    //横向滑动超过该距离时判定为滑动
    private int scaledTouchSlop;
    /**
     * Coordinates of the previous touch event seen by onInterceptTouchEvent, used to measure
     * horizontal movement.
     */
    private float mLastY, mLastX;
    /**
     * Tracks the select-all toggle; updateUI writes it so that it matches the icon and the adapter
     * flag.
     */
    private boolean isSelectAll = false;

    public EventsListView(Context context) {
        this(context, null);
    }

    public EventsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here. It passes the screen density to DPIUtil,
     * defaults the date to today, reads the system touch slop and then builds the child views.
     */
    public EventsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        //屏幕密度
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        DPIUtil.setDensity(displayMetrics.density);

        CharSequence date = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mDate = date.toString();
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initView();
    }

    /**
     * A null device shows the empty layout and keeps the previous device. An equal device with the
     * same date returns without reloading. Otherwise the device is stored, handed to the adapter,
     * and the first page is loaded. For example, the same device with a new date passes the check
     * and reloads.
     */
    public void setViewParameter(NewDeviceInfo deviceInfo, String date) {
        if (deviceInfo == null) {
            showNoMsgLayout();
            return;
        } else if (Objects.equals(this.mDate, date) && Objects.equals(this.mDevice, deviceInfo)) {
            LogUtil.i("点击了不同设备  " + date);
            return;
        }
        //update date
        if (date != null) {
            mDate = date;
        }
        //update mDevice
        mDevice = deviceInfo;
        if (messageAdapter == null) {
            messageAdapter = new MainPageMessageListAdapter(context, mDevice, mMsgRecycleView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mMsgRecycleView.setLayoutManager(linearLayoutManager);
            mMsgRecycleView.setAdapter(messageAdapter);
        }
        messageAdapter.setDeviceName(mDevice.getNickName());
        messageAdapter.setNewDeviceInfo(deviceInfo);
        // Passes the same list object again so the adapter and this view keep working on one list.
        messageAdapter.setList(mMsgList);
        getLatestMsg();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        // Inflating with this view as root attaches the layout, so the findViewById calls below
        // find its children.
        inflate(context, R.layout.view_event_messages_list, this);
        mMsgRecycleView = (RecyclerView) findViewById(R.id.lv_camera_message_listview);
        mSmartRefreshLayout = (RefreshLayout) findViewById(R.id.smart_refresh_layout);
        cll = (CustomLinearLayout) findViewById(R.id.cll);
        // Touches on the container are passed to the adapter so any slid-open row moves back; the
        // null check covers touches that arrive before the adapter exists.
        cll.setOnTouchListener(new CustomLinearLayout.OnTouchListener() {//返回到原位
            @Override
            public void doTouch(Point point) {
                if (messageAdapter != null){
                    messageAdapter.restoreItemView(point);
                }
            }
        });
        notificationLayout = (ConstraintLayout) findViewById(R.id.notification_layout);

        //初始化没数据布局
        initEmptyView();
        //初始化网络错误布局
        mNetworkErrorLayout = (RelativeLayout) findViewById(R.id.rl_internet_error_include_message);

        clAllSelect = (ConstraintLayout) findViewById(R.id.cl_select);
        // The edit bar stays hidden until a long press on an own device.
        clAllSelect.setVisibility(GONE);
        imgAllSelect = findViewById(R.id.iv_all_select);
        imgAllSelect.setOnClickListener(this);
        (findViewById(R.id.tv_all_select)).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView delete = findViewById(R.id.tv_delete);
        delete.setOnClickListener(this);
        findViewById(R.id.tv_open_notification).setOnClickListener(this);
        findViewById(R.id.img_close_notification).setOnClickListener(this);

        // 将presenter 绑定到 view
        messagesPresenter = new EventMessagesPresenterImpl(this);
        // mDevice is still null here; setViewParameter later supplies the device through
        // setNewDeviceInfo.
        messageAdapter = new MainPageMessageListAdapter(context, mDevice, mMsgRecycleView);
        messageAdapter.setList(mMsgList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgRecycleView.setLayoutManager(linearLayoutManager);
        mMsgRecycleView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new MainPageMessageListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("onItemClick");
                handleMsgItemClick(position);
            }

            // When the item at the position is not selected, select-all is cleared; the size check
            // ignores positions beyond the list.
            @Override
            public void onIsSelect(int position) {
                LogUtil.i("onIsSelect");
                if (mMsgList.size() > position){
                    if (!mMsgList.get(position).isSelect()){
                        updateUI(false);
                    };
                }
            }

            @Override
            public void showItemBitmap(int position, ImageView imageView, int width, int height) {
                LogUtil.i("showItemBitmap");
            }

            // Swipe-delete wraps the single message in a list and uses the same confirmation
            // dialog as multi-delete; the row is slid back whether or not the position was valid.
            @Override
            public void delete(int position) {
                LogUtil.d("delete");
                Log.d("helloTAG","del pos->"+position);
                if (mMsgList.size() > position){
                    ArrayList<MessageData> data = new ArrayList<>();
                    data.add(mMsgList.get(position));
                    deleteDialog(data);
                }
                messageAdapter.restoreItemView();
            }

            // Edit mode is offered only when the device is the user's own, and every row is
            // redrawn to show its selection state.
            @Override
            public void onLongClick(View view, int position) {
                LogUtil.i("onLongClick");
                if (mDevice != null && mDevice.selfDevice()) {
                    clAllSelect.setVisibility(VISIBLE);
                    messageAdapter.setEdit(true);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });

        // Requests the first page, then schedules finishRefresh as a fallback; getMsgListSuccess
        // and showNetworkError can end the refresh sooner.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLatestMsg();
                mSmartRefreshLayout.finishRefresh(REFRESH_TIME_SECOND);
            }
        });

        // Load-more is ended only by the delayed finishLoadMore, because the result handlers call
        // finishRefresh only.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreMsg();
                mSmartRefreshLayout.finishLoadMore(REFRESH_TIME_SECOND);
            }
        });
    }

    /**
     * 处理消息列表的Item的点击事件
     *
     * @param position item的位置
     */
    private void handleMsgItemClick(int position) {

        MessageData mMsgDataInfo = mMsgList.get(position);
        if (!TextUtils.isEmpty(mMsgDataInfo.getImageUrl())){
            Intent intent = new Intent(context, ThumbnailViewActivity.class);
            intent.putExtra("MessageData", mMsgDataInfo);
            intent.putExtra("DEVICE_INFO", mDevice);
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    /**
     * Sets the select flag on every message in place; the adapter shows the change after its next
     * notify.
     */
    private void setAllSelect(boolean select) {
        for (int i = 0; i < mMsgList.size(); i++) {
            mMsgList.get(i).setSelect(select);
        }
    }

    /**
     * Collects the selected messages in list order into a new ArrayList, empty when none are
     * selected; delete relies on the ArrayList type for its cast.
     */
    private List<MessageData> getSelectMsgList() {
        List<MessageData> list = new ArrayList<>();
        if (mMsgList != null) {
            for (int i = 0; i < mMsgList.size(); i++) {
                if (mMsgList.get(i).isSelect()) {
                    list.add(mMsgList.get(i));
                }
            }
        }
        return list;
    }

    /**
     * 获取最新的消息列表
     */
    public void getLatestMsg() {
        if (mDevice == null) {
            return;
        }
        String deviceId = mDevice.getUId();
        // The presenter receives the date without separators.
        String date = mDate.replace("-", "");
        NormalDialog.getInstance().showWaitingDialog(
                (Activity) context,
                context.getString(R.string.language_code_2405),
                true
        );
        Log.i("EventMessagesView", "当前选择的设备2:" + mDevice.getNickName() + " deviceId:" + mDevice.getUId() + " 当前时间：" + mDate);
        messagesPresenter.getMessageList(deviceId, date, 0, false, PAGE_SIZE);
    }

    /**
     * 加载更多的消息
     */
    private void loadMoreMsg() {
        if (mMsgList == null || mMsgList.size() == 0) {
            return;
        }
        if (mDevice == null) {
            return;
        }
        String msg_index = mMsgList.get(mMsgList.size() - 1).getMsg_index();
        if (!TextUtils.isEmpty(msg_index)) {
            int mMsgIndex = Integer.parseInt(msg_index);
            String deviceId = mDevice.getUId();
            String date = mDate.replace("-", "");
            messagesPresenter.getMessageList(deviceId, date, mMsgIndex, true, PAGE_SIZE);
        }
    }

    /**
     * Error code "0" counts as success. "E_000_003" goes to IdlePackageBind.tokenErrorToLogin. Any
     * other code leaves the list unchanged. The empty layout is then shown if no messages are
     * held, and the listener is notified after layout.
     */
    private void getMsgListSuccess(MsgResponseData msgResponse, boolean isLoadMore) {
        if (mSmartRefreshLayout != null) {
            //消息列表刷新完成结果回调
            mSmartRefreshLayout.finishRefresh();
        }
        if ("0".equals(msgResponse.getError_code())) {
            // The list is cleared only after a successful refresh reply, so a failed refresh keeps
            // the old messages on screen.
            if (!isLoadMore) { //如果是刷新就清一下list
                updateUI(false);
                mMsgList.clear();
            }
            freshRecycleViewNew(msgResponse);
        } else if ("E_000_003".equalsIgnoreCase(msgResponse.getError_code())) {
            IdlePackageBind.tokenErrorToLogin();
        }
        // Covers error replies and empty pages alike whenever nothing is held.
        if (mMsgList.size() <= 0) {
            showNoMsgLayout();
        }
        //布局完成后再回调首个Item的View与是否有数据
        if (listener != null){
            mMsgRecycleView.getLayoutManager();
            // Posting defers the check until the RecyclerView has laid out the notified data, so
            // findViewByPosition(0) can return the first row; it returns null when there is no
            // row.
            mMsgRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutManager layoutManager = mMsgRecycleView.getLayoutManager();
                    if (layoutManager != null){
                        View firstVisibleView = layoutManager.findViewByPosition(0);
                        // Reported to the listener as fileExists: true exactly when at least one
                        // message is held.
                        boolean showGuide = (mMsgList.size() > 0);
                        Log.i("EventMessageGuideView","hasData:"+showGuide);
                        listener.onLoadDataComplete((LeftSlideRView) firstVisibleView, showGuide);
                    }
                }
            });
        }
    }


    /**
     * 刷新列表
     */
    private void freshRecycleViewNew(MsgResponseData msgResponse) {
        List<DeviceWarnMsg> mMsgList2 = msgResponse.getBody_info().getWarn_msg_list();
        if (mMsgList2 != null && mMsgList2.size() > 0) {
            setMoveListData(msgResponse);
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            showMsgListLayout();
        } else if (mMsgList.size() <= 0){
            showNoMsgLayout();
        }
    }

    /**
     * 刷新RecycleView的数据
     *
     * @param msgResponse 消息响应体
     */
    private void setMoveListData(MsgResponseData msgResponse) {
        for (DeviceWarnMsg warnMsg : msgResponse.getBody_info().getWarn_msg_list()) {
            mMsgList.add(warnMsg.toMessageData(getContext()));
        }
    }

    /**
     * 显示消息列表布局，隐藏其它布局
     */
    private void showMsgListLayout() {
        mNoMsgLayout.setVisibility(GONE);
        mNetworkErrorLayout.setVisibility(GONE);
        if (mSmartRefreshLayout != null) {
            ((SmartRefreshLayout) mSmartRefreshLayout).setVisibility(VISIBLE);
        }
    }

    /**
     * 添加无数据显示布局、隐藏其它布局
     */
    private void showNoMsgLayout() {
        mNoMsgLayout.setVisibility(VISIBLE);
        mNetworkErrorLayout.setVisibility(GONE);
    }

    /**
     * 网络错误提示，无数据时显示网络错误布局
     */
    private void showNetworkError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1950);
        if (mMsgList.size() <= 0) {
            showNetworkErrorLayout();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 显示网络错误布局，隐藏其它布局
     */
    private void showNetworkErrorLayout() {
        mNoMsgLayout.setVisibility(GONE);
        mNetworkErrorLayout.setVisibility(VISIBLE);
    }

    /**
     * The dialog is created once and reused, but its listener is replaced on each call, so
     * confirming deletes the messages passed most recently.
     */
    private void deleteDialog(ArrayList<MessageData> messageList) {
        if (commonDialogSetting == null) {
            commonDialogSetting = new CommonDialogSetting(context, context.getString(R.string.language_code_2578),
                    "", context.getString(R.string.language_code_135),
                    context.getString(R.string.language_code_139), false);
        }
        commonDialogSetting.setOnButtonClickListener(new CommonDialogSetting.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                NormalDialog.getInstance().showWaitingDialog(
                        (Activity) context,
                        context.getString(R.string.language_code_1739),
                        true
                );
                // The presenter gets its own copy, separate from the caller's list.
                ArrayList<MessageData> list = new ArrayList<>();
                list.addAll(messageList);
                messagesPresenter.deleteMessageList(mDevice.getUId(), list);
                commonDialogSetting.dismiss();
            }
        });
        // Avoids calling show on a dialog that is already showing.
        if (!commonDialogSetting.isShowing()) {
            commonDialogSetting.show();
        }
    }

    @Override
    public void deleteMessageSuccess(List<MessageData> msgList) {
        if (mMsgList != null && msgList != null) {
            mMsgList.removeAll(msgList);
            if (messageAdapter != null) {
                messageAdapter.restoreItemView();
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void deleteMessageFail(String errorMsg) {

    }

    @Override
    public void getMessagesSuccess(MsgResponseData msgResponse, boolean isLoadMore) {
        getMsgListSuccess(msgResponse, isLoadMore);
    }

    @Override
    public void getMessagesFail(String errorMsg) {
        showNetworkError();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            cancelSelectAll();
        } else if (v.getId() == R.id.tv_all_select || v.getId() == R.id.iv_all_select) {
            isSelectAll = !isSelectAll;
            setAllSelect(isSelectAll);
            updateUI(isSelectAll);
        } else if (v.getId() == R.id.tv_delete) {
            delete();
        } else if (v.getId() == R.id.tv_open_notification) {
            openNotificationSettingClick();
        } else if (v.getId() == R.id.img_close_notification) {
            closeNotificationSettingClick();
        }
    }

    /**
     * Clears every selection before updateUI redraws, then leaves edit mode and hides the bar.
     */
    public void cancelSelectAll() {
        clAllSelect.setVisibility(GONE);
        setAllSelect(false);
        updateUI(false);
        messageAdapter.setEdit(false);
    }

    /**
     * With nothing selected, a toast is shown and no dialog opens.
     */
    private void delete() {
        ArrayList<MessageData> selectMsgList = (ArrayList<MessageData>) getSelectMsgList();
        if (selectMsgList.size() <= 0) {
            ToastUtil.showShort(R.string.language_code_2577);
            return;
        }
        deleteDialog(selectMsgList);
    }

    /**
     * Keeps isSelectAll, the adapter flag and the icon in step and redraws the rows; message flags
     * are changed by the callers, not here.
     */
    private void updateUI(boolean isSelect) {
        isSelectAll = isSelect;
        messageAdapter.setAllSelect(isSelect);
        messageAdapter.notifyDataSetChanged();
        if (isSelect) {
            imgAllSelect.setImageResource(R.drawable.icon_list_true);
        } else {
            imgAllSelect.setImageResource(R.drawable.icon_list_false);
        }
    }

    /**
     * 初始化没数据的View
     */
    private void initEmptyView() {
        mNoMsgLayout = (RelativeLayout) findViewById(R.id.rl_data_error_include_message);
        ImageView iv_icon = findViewById(R.id.iv_data_error);
        iv_icon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.no_new_event, context.getTheme()));
        TextView tv_content = findViewById(R.id.tv_data_retry);
        tv_content.setText(context.getString(R.string.language_code_2234));
        tv_content.setTextColor(ContextCompat.getColor(getContext(), R.color.top_titlebar_new));
    }

    /**
     * 跳转推送的设置页面
     */
    public void openNotificationSettingClick() {
        MainPageHelper.startNotificationSetting((Activity) context);
    }

    /**
     * 关闭推送的开启提示
     */
    public void closeNotificationSettingClick() {
        closeNotification = true;
        notificationLayout.setVisibility(GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String date = sdf.format(new Date());
        SharedPrefsManager.putString("show_notification", date);
    }

    /**
     * Skipped once the prompt has been closed. Otherwise, when TimeUtil.IsRun allows it for the
     * stored key, MainPageHelper is asked, and the prompt is hidden if the callback reports
     * isRequesting and shown if not.
     */
    public void getNotification() {
        if (!closeNotification) {
            if (TimeUtil.IsRun("show_notification")) {
                MainPageHelper.getNotification((Activity) context, null, true, isRequesting -> {
                    if (isRequesting) {
                        notificationLayout.setVisibility(GONE);
                    } else {
                        notificationLayout.setVisibility(VISIBLE);
                    }
                });
            }
        }
    }

    public void setListener(OnCommonEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        switch (action){
            //ACTION_POINTER_DOWN为多点触摸时，从一个点到两个点所收到的事件
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("helloTAG","onInterceptTouchEvent: actionMasked = "+action);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(mLastY - y);
                float dx = Math.abs(mLastX - x);
                Log.d("helloTAG","dY:"+dy+",dx:"+dx);
                if (Math.abs(mLastX - x) > scaledTouchSlop ) {
                    if (mDevice != null && !mDevice.selfDevice()){//在分享设备上不可进行左滑操作
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Reached by every event that is not intercepted above, including ACTION_DOWN, so the
        // first move is measured from the down point.
        mLastX = x;
        mLastY = y;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Told after each successful load which view is the first row (possibly null) and whether any
     * messages are held.
     */
    public interface OnCommonEventListener{
        void onLoadDataComplete(LeftSlideRView firstVisibleView, boolean fileExists);
    }
}
