/*
 * Shows a month label and a date strip above an events list, with a device picker, and sends the
 * chosen device and day to the list whenever either changes. The chosen day lives in the single
 * mDate string, which is set at creation, by a tap in the date strip, or by update when the
 * calendar day has moved on. The device list is first read only after the view first has a
 * non-empty area on screen. Until then firstLoadData stays true and reloadMessageView does
 * nothing. After the list reports its first load, a guide overlay of up to three steps is chained
 * through confirm callbacks, and onResume is the only lifecycle callback that acts.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall;
import com.belvirex.lib_common_ui.view.datepicker.DayInfo;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.lib_common_ui.view.leftslide.LeftSlideRView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EventMessagesView extends LinearLayout implements View.OnClickListener, LifecycleListener {
    private static final String TAG = EventMessagesView.class.getSimpleName();
    private final Context context;
    private NewDeviceInfo selectedDevice;
    /**
     * Index handed to DevicesAdapter when the popup is first built; nothing here reassigns it, so
     * it stays 0.
     */
    private int item = 0;
    private DevicesAdapter spinnerAdapter;
    private DevicesPopWindow spinnerPopWindow;
    private List<NewDeviceInfo> deviceList;
    private LinearLayoutCompat llDevice;
    private TextView tvDeviceSelected;
    /**
     * True until the first on-screen scroll callback loads devices; it gates both that callback
     * and reloadMessageView.
     */
    private boolean firstLoadData = true;
    private EventsListView eventsListView;
    private DatePickerViewSmall datePicker;
    private TextView tvDate;
    /**
     * Day in '-'-separated form, from DateUtil.getDateStr or DayInfo.getDate. It is passed with
     * selectedDevice in every setViewParameter call.
     */
    private String mDate;

    public EventMessagesView(Context context) {
        this(context, null);
    }

    public EventMessagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and initView inflates and binds all children before any other
     * method can run.
     */
    public EventMessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        // Becoming visible refreshes through update; other visibility values only go to super.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            update();
        }
    }

    /**
     * Compares today's string with datePicker.getLastDate(). If they are equal, it only asks the
     * list for the latest messages. Otherwise, for example when the view is shown again after
     * midnight, it stores the new day, relabels the month, refreshes the strip and reloads the
     * list for the current device.
     */
    public void update() {
        Calendar calendar = Calendar.getInstance();//获取当前日期
        String newDate = DateUtil.getDateStr(calendar, "-", "-", "");
        if (TextUtils.equals(datePicker.getLastDate(), newDate)) {
            eventsListView.getLatestMsg();
            return;
        }
        Log.d(TAG, "new date:" + newDate);
        mDate = newDate;
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 and is shown as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        notifyDate(year, month);
        datePicker.updateDate();
        eventsListView.setViewParameter(selectedDevice, newDate);

    }

    private void initView() {
        View.inflate(context, R.layout.view_event_messages, this);
        datePicker = findViewById(R.id.date_picker_small);
        datePicker.initEventPageParameter();
        datePicker.setOnItemClickListener(new OnItemClickListener<DayInfo>() {
            @Override
            public void onClick(View view, int position, DayInfo dayInfo) {
                // The tap handler takes year and month from the first two '-'-separated parts of
                // the tapped day's string. A string without them throws during parsing.
                mDate = dayInfo.getDate();
                LogUtil.i(TAG, mDate);
                int year = Integer.parseInt(mDate.split("-")[0]);
                int month = Integer.parseInt(mDate.split("-")[1]);
                notifyDate(year, month);
                eventsListView.setViewParameter(selectedDevice, mDate);
            }
        });
        Calendar calendar = Calendar.getInstance();//获取当前日期
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tvDate = findViewById(R.id.tv_date);

        LogUtil.i("当前时间：" + DateUtil.getDateStr(calendar, "-", "-", ""));
        // Starting with today means the first device load queries the current day.
        mDate = DateUtil.getDateStr(calendar, "-", "-", "");
        notifyDate(year, month);

        llDevice = findViewById(R.id.ll_device);
        llDevice.setOnClickListener(this);
        tvDeviceSelected = findViewById(R.id.tv_device_selected);
        // Load the device list the first time this view becomes visible on screen
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Returns after the first successful load, so later scrolls never reset the user's
                // device choice.
                if (!firstLoadData) {
                    return;
                }
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                // A zero width or height means no part is on screen yet, so the listener keeps
                // waiting on later scroll events.
                if (rect.width() > 0 && rect.height() > 0) {
                    deviceList = MainPageHelper.getDeviceListData();
                    // With no devices, the selection becomes null and the row is hidden, but the
                    // list is still told, with a null device.
                    if (MainPageHelper.getDeviceListData().size() > 0) {
                        // Defaults to the first device in the list.
                        selectedDevice = deviceList.get(0);
                        Log.i(TAG, "当前选择的设备:" + selectedDevice.getNickName());
                        tvDeviceSelected.setText(selectedDevice.getNickName());
                        llDevice.setVisibility(VISIBLE);
                    } else {
                        selectedDevice = null;
                        llDevice.setVisibility(GONE);
                    }
                    eventsListView.setViewParameter(selectedDevice, mDate);
                    firstLoadData = false;
                }
            }
        });
        // The scroll listener above is registered before this lookup, but it only reads
        // eventsListView when a scroll event arrives, after construction.
        eventsListView = findViewById(R.id.events_listview);
        eventsListView.setListener(new EventsListView.OnCommonEventListener() {
            @Override
            public void onLoadDataComplete(LeftSlideRView view, boolean hasData) {
                // The guide is only offered while this view is visible.
                if (getVisibility() == View.VISIBLE)
                    setGuideView(view, hasData);
            }
        });
    }

    /**
     * Returns at once if CustomGuideView.hasShown reports this overlay for llDevice and TAG.
     * Otherwise it builds three overlays that share one EventMessageGuideView, whose texts and
     * confirm listener are swapped at each step. Step one marks the device row, and only it is
     * built with showOnce and TAG.
     */
    private void setGuideView(LeftSlideRView view, boolean hasData) {
        //展示一次时间
        if (CustomGuideView.hasShown(context, llDevice, TAG)) {
            Log.i(CustomGuideView.class.getSimpleName(), TAG + "蒙层已展示过");
            return;
        }
        EventMessageGuideView messageGuideView = new EventMessageGuideView(context);
        messageGuideView.initView("TYPE_2", context.getString(R.string.language_code_2448), getResources().getString(R.string.language_code_302));
        CustomGuideView.Builder builder1 = CustomGuideView.Builder.newInstance(context)
                .setTargetView(llDevice)
                .setCustomGuideView(messageGuideView)
                .setDirction(CustomGuideView.Direction.END_BOTTOM)
                .setOffset(DPIUtil.dip2px(-28), DPIUtil.dip2px(9))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(DPIUtil.dip2px(11))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setCalcMode(2)
                .setOnclickExit(false)
                .showOnce(true, TAG);
        // Only the first overlay is shown here; the other two are built in advance and shown from
        // the confirm callbacks.
        CustomGuideView guideView1 = builder1.build();
        guideView1.show();

        // Steps two and three mark the content view of the row that the list passed in.
        View target;
        if (view != null)
            target = view.getContentView();
        else
            target = view;
        CustomGuideView.Builder builder2 = CustomGuideView.Builder.newInstance(context)
                .setTargetView(target)
                .setCalcMode(2)
                .setCustomGuideView(messageGuideView)
                .setDirction(CustomGuideView.Direction.END_BOTTOM)
                .setOffset(DPIUtil.dip2px(-28), DPIUtil.dip2px(9))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(DPIUtil.dip2px(11))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickExit(false);
        CustomGuideView guideView2 = builder2.build();
        CustomGuideView.Builder builder3 = CustomGuideView.Builder.newInstance(context)
                .setTargetView(target)
                .setCalcMode(2)
                .setCustomGuideView(messageGuideView)
                .setDirction(CustomGuideView.Direction.END_BOTTOM)
                .setOffset(DPIUtil.dip2px(-28), DPIUtil.dip2px(9))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(DPIUtil.dip2px(11))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickExit(false);
        CustomGuideView guideView3 = builder3.build();
        messageGuideView.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                guideView1.hide();
                // Without data, the chain ends after step one.
                if (hasData) {
                    messageGuideView.initView("TYPE_2",
                            getResources().getString(R.string.language_code_2700), getResources().getString(R.string.language_code_302));
                    // Replacing the listener on the shared guide view makes each confirm press
                    // advance exactly one step.
                    messageGuideView.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // Step three needs the row itself, so a null row stops the chain
                            // without hiding step two.
                            if (view != null) {
                                guideView2.hide();
                                messageGuideView.initView("TYPE_2",
                                        getResources().getString(R.string.language_code_2701), getResources().getString(R.string.language_code_135));
                                messageGuideView.setOnConfirmClickListener(new EventMessageGuideView.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        // Calls resetDelStatus on the same row that scrollToValue
                                        // moved before this step was shown.
                                        view.resetDelStatus();
                                        guideView3.hide();
                                    }
                                });
                                view.scrollToValue();
                                guideView3.show();
                            }
                        }
                    });
                    guideView2.show();
                }
            }
        });
    }

    private void notifyDate(int year, int month) {
        // The localized pattern takes the year, then the month. Locale.CHINA fixes how the numbers
        // are formatted, whatever the device locale.
        String dateStr = String.format(Locale.CHINA, getResources().getString(R.string.language_yyyy_mm), year, month);
        tvDate.setText(dateStr);
    }

    private void showPopWindow() {
        // The popup and adapter are built once. Later calls only refresh the adapter with the
        // current deviceList and show the popup if it is hidden.
        if (spinnerPopWindow == null) {
            spinnerPopWindow = new DevicesPopWindow(context, deviceList);
            spinnerPopWindow.setWidth(QMUIDisplayHelper.dpToPx(166));
            spinnerAdapter = new DevicesAdapter(context, deviceList, item);
            spinnerPopWindow.setAdapter(spinnerAdapter);
            spinnerPopWindow.setItemSelectListener(new DevicesPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(int position) {
                    // The click handler reads the deviceList field when the click happens. The
                    // bounds check drops a position that is no longer in a list replaced since the
                    // popup was filled.
                    if (deviceList.size() > position) {
                        selectedDevice = deviceList.get(position);
                        LogUtil.i(TAG, selectedDevice.toString());
                        tvDeviceSelected.setText(selectedDevice.getNickName());
                        llDevice.setVisibility(VISIBLE);
                        eventsListView.setViewParameter(selectedDevice, mDate);
                        // Clears any select-all state left over from the previous device.
                        eventsListView.cancelSelectAll();
                    }
                }
            });
        }
        spinnerAdapter.refreshData(deviceList);
        if (!spinnerPopWindow.isShowing()) {
            spinnerPopWindow.setAlpha(0.5f);
            // Anchored below llDevice, aligned to its end edge.
            spinnerPopWindow.showAsDropDown(llDevice, 0, 0, Gravity.END);
        }
    }

    /**
     * Entry point when the device data has changed; all the work is in reloadMessageView.
     */
    public void updateDeviceAdapter() {
        Log.i(TAG, "需要刷新消息页面");
        reloadMessageView();

    }

    private void reloadMessageView() {
        // Before the first on-screen load this returns, because that load reads fresh device data
        // itself.
        if (firstLoadData) {
            return;
        }
        deviceList = MainPageHelper.getDeviceListData();
        if (deviceList.size() > 0) {
            // Resets the selection to the first device, dropping any earlier pick from the popup.
            selectedDevice = deviceList.get(0);
            Log.i(TAG, "当前选择的设备1:" + selectedDevice.getNickName() + " deviceId:" + selectedDevice.getUId() + " 当前时间：" + mDate);
            tvDeviceSelected.setText(selectedDevice.getNickName());
            llDevice.setVisibility(VISIBLE);
        } else {
            selectedDevice = null;
            llDevice.setVisibility(GONE);
        }
        eventsListView.setViewParameter(selectedDevice, mDate);
    }



    @Override
    public void onClick(View view) {
        // Only the device row registers this view as its click listener, so any other id falls
        // through.
        switch (view.getId()) {
            case R.id.ll_device:
                showPopWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle owner) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Resuming asks the list to refresh through getNotification; the other lifecycle callbacks
        // here are empty.
        eventsListView.getNotification();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
    }

    /**
     * 生成用来测试的蒙层
     */
    private void setGuideViewTesting() {
        TextView tv = new TextView(context);
        tv.setText("欢迎使用");
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTextSize(30);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(getResources().getColor(R.color.blue));
        CustomGuideView.Builder builder = CustomGuideView.Builder.newInstance(context)
                .setTargetView(llDevice)
                .setCustomGuideView(tv)
                .setDirction(CustomGuideView.Direction.END_BOTTOM)
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(DPIUtil.dip2px(11))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickExit(false);
        CustomGuideView guideView = builder.build();
        guideView.show();
    }
}
