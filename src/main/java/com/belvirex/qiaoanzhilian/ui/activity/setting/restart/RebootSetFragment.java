/*
 * Shows and edits a device's scheduled reboot, which has an on/off switch, a time window and
 * either one weekday or every day, and also offers an immediate reboot. Each of the three edits
 * builds a new FixedTimeRebootBean from the device's current bean plus the changed field, shows a
 * waiting dialog and hands the bean to sendCmdSet, which routes it by local mode and platform.
 * Replies come back either as a DeviceRestartSetResponseEvent on EventBus or as a FixedTimeReboot
 * property message on the ChannelManager listener. Both store the returned bean on mDevice and
 * redraw through initView, so the final display follows the device's answer. Both listeners are
 * registered in onBindView and removed in onDestroyView, and the attaching activity must implement
 * BaseFragmentListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.restart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BackHandleFragment;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.picker.view.TimeModel;
import com.belvirex.qiaoanzhilian.ali.view.picker.view.TimeModelInfo;
import com.belvirex.qiaoanzhilian.ali.view.picker.view.TimePopupWindow;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.restart.DeviceRestartSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mDevice is the single source for every rebuilt bean, and it is replaced whenever a reply
 * arrives, so each later edit starts from the last setting the device reported rather than from
 * what was tapped.
 */
public class RebootSetFragment extends BackHandleFragment {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.cl_restart_time)
    ConstraintLayout cl_restart_time;
    @BindView(R.id.cl_restart_week)
    ConstraintLayout cl_restart_week;
    @BindView(R.id.tx_restart_period)
    TextView tx_restart_period;
    @BindView(R.id.tx_restart_time_tips)
    TextView tx_restart_time_tips;
    @BindView(R.id.tx_restart_week)
    TextView tx_restart_week;
    /**
     * A plain View whose background image shows the switch state; initView swaps the image between
     * the on and off drawables.
     */
    @BindView(R.id.restart_switch)
    View restart_switch;
    /**
     * The attaching context cast to Activity; used for dialogs, the assets file and runOnUiThread,
     * including from callbacks that do not run on the main thread.
     */
    private Activity mActivity;
    /**
     * Read from the arguments under DEVICE_INFO; it stays null without arguments, and initView and
     * every edit dereference it.
     */
    private NewDeviceInfo mDevice;
    /**
     * Host that is told when the user leaves this screen; it receives mDevice with any reply
     * already stored in it.
     */
    private BaseFragmentListener listener;
    /**
     * 数据源
     */
    private List<TimeModel> mData;
    /**
     * Created on the first tap of the time row and reused for every later tap.
     */
    private TimePopupWindow popupWindow;

    /**
     * Loading the device and the day labels at attach time makes them ready before onBindView,
     * whose initView reads both mDevice and weeks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initData(context);
    }

    /**
     * The slot list and the first redraw run before the two listeners are registered. The
     * registrations are undone in onDestroyView, and EventBus throws when the same subscriber is
     * registered twice, so the pair must stay matched.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        title_tv.setText(R.string.language_code_1079);
        initOptionsItems();
        initView();
        EventBus.getDefault().register(this);
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
    }

    private void initData(Context context) {
        mActivity = (Activity) context;
        // A host that does not implement BaseFragmentListener fails here with a ClassCastException
        // at attach time.
        listener = (BaseFragmentListener) context;
        if (getArguments() != null) {
            mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
        }
        // Eight labels: indices 0 to 6 are the single days that match week values 1 to 7, and
        // index 7 is the every-day label used when a week list holds all seven values.
        weeks = new String[]{getString(R.string.language_code_1088), getString(R.string.language_code_1089), getString(R.string.language_code_1090)
                , getString(R.string.language_code_1091), getString(R.string.language_code_1092), getString(R.string.language_code_1093)
                , getString(R.string.language_code_1094), getString(R.string.language_code_1087)};
    }

    /**
     * Redraws the screen from mDevice alone; it runs at bind time and after every reply, so it
     * must not depend on what the user last tapped.
     */
    private void initView() {
        // The reboot bean may be null, in which case only the switch part below is drawn; mDevice
        // itself must be set.
        FixedTimeRebootBean rebootBean = mDevice.getFixedTimeRebootBean();
        if (rebootBean != null) {
            // The window is shown as start and stop joined by "-", e.g. "03:00-06:00", replacing
            // the "~" form the time popup writes while waiting.
            tx_restart_period.setText(rebootBean.getStart_time() + "-" + rebootBean.getStop_time());
            if (rebootBean.getWeek() != null) {
                if (rebootBean.getWeek().size() == 7) {//每天
                    tx_restart_week.setText(weeks[7]);
                    position = 7;
                } else if (rebootBean.getWeek().size() > 0) {//只选择一天
                    // Week values start at 1, so value 3 gives index 2 and the label weeks[2], and
                    // position 2 for the dialog highlight. Only the first entry is read; a value
                    // outside 1 to 7 leaves both the label and position as they were.
                    int day = rebootBean.getWeek().get(0) - 1;
                    if (day >= 0 && day < weeks.length) {
                        tx_restart_week.setText(weeks[day]);
                        position = day;
                    }
                }
            }
            // The tip is rebuilt only when a reboot time is present, as prefix + "04:27" + suffix;
            // otherwise the previous tip text stays on screen.
            if (!TextUtils.isEmpty(rebootBean.getFixed_reboot_time())) {
                String tipStr = getString(R.string.language_code_1084) + rebootBean.getFixed_reboot_time() + getString(R.string.language_code_1085);
                tx_restart_time_tips.setText(tipStr);
            }
        }

        int switchValue = mDevice.getFixedTimeRebootSwitchStatus();
        // Only the value 1 counts as on; every other value shows the off image and hides both the
        // time and the week rows.
        if (switchValue == 1) {
            restart_switch.setBackgroundResource(R.drawable.icon_turn_on_blue);
            cl_restart_time.setVisibility(View.VISIBLE);
            cl_restart_week.setVisibility(View.VISIBLE);
        } else {
            restart_switch.setBackgroundResource(R.drawable.show_off_new);
            cl_restart_time.setVisibility(View.GONE);
            cl_restart_week.setVisibility(View.GONE);
        }
    }

    /**
     * The back button and the system back key both end the same way, by handing the current device
     * to the host.
     */
    @OnClick(R.id.imBtn_back)
    void back() {
        listener.exitRebootFragment(mDevice);
    }

    @Override
    public boolean onBackPressed() {
        listener.exitRebootFragment(mDevice);
        return true;
    }

    @OnClick(R.id.restart_switch)
    void setRestartSwitch() {
        //计划重启
        List<Integer> weeks = mDevice.getFixedTimeRebootBean().getWeek();
        // The chosen days are kept; only an empty week list gets the value 7 added below.
        // getWeek() is read without a null check, so the device must already hold a reboot bean
        // with a week list.
        // The waiting dialog stays up until a reply arrives through onResponse or the property
        // listener.
        NormalDialog.getInstance().showWaitingDialog(mActivity, getString(R.string.language_code_555), true);
        int switchValue = 0;
        int fixedTimeRebootSwitchStatus = mDevice.getFixedTimeRebootSwitchStatus();
        // The new switch value is whatever DeviceListUtil.switchValues returns for the current
        // status; start, stop and reboot time are copied unchanged from the current bean.
        switchValue = DeviceListUtil.getInstance().switchValues(fixedTimeRebootSwitchStatus);
        FixedTimeRebootBean rebootBean = new FixedTimeRebootBean();
        rebootBean.setStart_time(mDevice.getFixedTimeRebootBean().getStart_time());
        rebootBean.setStop_time(mDevice.getFixedTimeRebootBean().getStop_time());
        rebootBean.setWeek(mDevice.getFixedTimeRebootBean().getWeek());
        rebootBean.setSwitch_enable(switchValue);
        rebootBean.setFixed_reboot_time(mDevice.getFixedTimeRebootBean().getFixed_reboot_time());
        if (weeks.isEmpty()) {
            weeks.add(7);
        }
        rebootBean.setWeek(weeks);
        sendCmdSet(rebootBean);
    }

    @OnClick(R.id.cl_restart_week)
    void restartWeek() {
        weekDialog();
    }

    /**
     * The first tap loads the slots and shows the popup, then replaces this row's click listener,
     * so later taps only show the same popup again with the mData already loaded, without reading
     * the asset again or building a new window.
     */
    @OnClick(R.id.cl_restart_time)
    void timeRestartSet() {
        initPopupWindow();
        cl_restart_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setData(mData);
                popupWindow.show();
            }
        });
    }

    /**
     * Must run after onAttach, since both the assets file and the popup window need mActivity.
     */
    private void initPopupWindow() {
        initData();
        popupWindow = new TimePopupWindow(mActivity);
        //选择之后的回调
        popupWindow.setOnBankSelectListener(new TimePopupWindow.OnBankSelectListener() {
            @Override
            public void onBankSelect(TimeModel model) {
                Log.d("helloTAG", "选中item id");
                if (model == null) {
                    return;
                }
                // bankName must hold a start and an end time joined by "~": "03:00~06:00" gives
                // start "03:00" and end "06:00".
                String[] split = model.bankName.split("~");
                String start = split[0];
                String end = split[1];
                // Only the hours take part in the random time: "03" and "06" become 3 and 6
                // through getNumberByStr.
                int start_hour = getNumberByStr(start.split(":")[0]);
                int end_hour = getNumberByStr(end.split(":")[0]);
                // The label shows the chosen slot at once, before the device replies; the reply
                // later rewrites it through initView.
                tx_restart_period.setText(model.bankName);
                // The hour runs from the start hour up to one below the end hour and the minute
                // from 0 to 59, so the slot 03:00~06:00 yields an hour of 3, 4 or 5 and a reboot
                // time such as "04:27".
                int hour = getRandomNumberByMinAndMax(start_hour, end_hour);
                int minute = getRandomNumberByMinAndMax(0, 60);
                //直接提交设备，并随即选择一个时间重启
                NormalDialog.getInstance().showWaitingDialog(mActivity, getString(R.string.language_code_555), true);
                FixedTimeRebootBean rebootBean = new FixedTimeRebootBean();
                rebootBean.setStart_time(start);
                rebootBean.setStop_time(end);
                // Switch state and week list are copied from the current bean, so only the window
                // and the random reboot time change.
                rebootBean.setSwitch_enable(mDevice.getFixedTimeRebootBean().getSwitch_enable());
                rebootBean.setWeek(mDevice.getFixedTimeRebootBean().getWeek());
                rebootBean.setFixed_reboot_time(getStrByNumber(hour) + ":" + getStrByNumber(minute));
                sendCmdSet(rebootBean);

            }
        });
        //初始化数据源
        popupWindow.setData(mData);
        //显示
        popupWindow.show();
    }

    /**
     * 获取随机数
     *
     * @param min start
     * @param max end
     */
    private int getRandomNumberByMinAndMax(int min, int max) {
        // Math.random() lies in [0, 1), so after the int cast the result runs from min to max
        // minus 1, and min equal to max returns min. Example: min 3, max 6 and a random value of
        // 0.7 give (int) 2.1 + 3 = 5.
        LogUtil.e("leleTest", "randomResult min=" + min + "max=" + max);
        int randomResult = (int) (Math.random() * (max - min)) + min;//生成一个随机数
        LogUtil.e("leleTest", "randomResult=" + randomResult);
        return randomResult;
    }

    /**
     * Parses a two-digit field after dropping one leading zero: "06" gives 6 and "00" gives 0.
     * Null or empty input returns 0, and a failing parse, such as "0", which leaves an empty
     * string, or any non-digit text, is printed and also returns 0.
     */
    public int getNumberByStr(String str) {
        int number = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                if (str.startsWith("0")) {
                    number = Integer.parseInt(str.substring(1));
                } else {
                    number = Integer.parseInt(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return number;
    }

    /**
     * Finds the first 3-hour slot whose text starts with the device's start time; start "06:00"
     * matches "06:00~09:00" at index 2. With no reboot bean or no match the first slot, index 0,
     * is returned.
     */
    private int getSelectPosition() {
        if (mDevice.getFixedTimeRebootBean() != null) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).startsWith(mDevice.getFixedTimeRebootBean().getStart_time())) {
                    return i;
                }
            }
        }
        return 0;
    }

    @OnClick(R.id.start_restart)
    void restartImmediately() {
        //立即重启
        rebootDevice();
    }


    /**
     * The reboot is sent only after the user confirms. The isPlatformBelvirex path finishes
     * through onResponse(FirstCommandResponseEvent), and the isPlatformAli path through the panel
     * callback; both end in rebootSuccess.
     */
    public void rebootDevice() {
        CommonOptionDialog optionDialog = new CommonOptionDialog(mActivity);
        optionDialog.setTitle(mActivity.getResources().getString(R.string.language_code_742));
        optionDialog.setContent(mActivity.getResources().getString(R.string.language_code_2383));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                NormalDialog.getInstance().showWaitingDialog(mActivity, getString(R.string.language_code_2847), true);
                // The shared CameraStatus.UID is pointed at this device before either platform
                // call, as sendCmdSet also does before its dispatch.
                CameraStatus.UID = mDevice.getUId();
                if (mDevice.isPlatformBelvirex()) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareReboot());
                } else if (mDevice.isPlatformAli()) {
                    IPCManager.getInstance().getDevice(mDevice.getUId()).reboot(new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, Object status) {
                            // Dialog and navigation are posted with runOnUiThread because they
                            // touch views; a false result does nothing here and leaves the waiting
                            // dialog showing.
                            if (success) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        NormalDialog.getInstance().dismissWaitingDialog();
                                        rebootSuccess();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        optionDialog.showDialog();
    }

    /**
     * Records the reboot time in milliseconds and the device id under that same id in
     * AccountManager, then reopens the device list with FLAG_ACTIVITY_CLEAR_TOP and an OnRefresh
     * extra.
     */
    private void rebootSuccess() {
        ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_2788));
        //重启返回列表
        Intent listIntent = new Intent(mActivity, NewMainDeviceListActivity.class);
        listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listIntent.putExtra("OnRefresh", "OnRefresh");
        AccountManager.saveDeviceRebootTime(mDevice.getDeviceid(), System.currentTimeMillis());
        AccountManager.saveDeviceRebootInfo(mDevice.getDeviceid(), mDevice.getDeviceid());

        mActivity.startActivity(listIntent);

    }

    /**
     * Called from the week dialog rows with one value from 1 to 7 or all seven. Start, stop,
     * switch and reboot time all come from the current bean, so only the week changes.
     */
    public void setDate(List<Integer> weeks) {
        LogUtil.e("leleTest", "weeks==" + Arrays.toString(weeks.toArray()));
        NormalDialog.getInstance().showWaitingDialog(mActivity, getString(R.string.language_code_555), true);
        FixedTimeRebootBean rebootBean = new FixedTimeRebootBean();
        rebootBean.setStart_time(mDevice.getFixedTimeRebootBean().getStart_time());
        rebootBean.setStop_time(mDevice.getFixedTimeRebootBean().getStop_time());
        rebootBean.setSwitch_enable(mDevice.getFixedTimeRebootBean().getSwitch_enable());
        rebootBean.setWeek(weeks);
        rebootBean.setFixed_reboot_time(mDevice.getFixedTimeRebootBean().getFixed_reboot_time());
        sendCmdSet(rebootBean);
    }

    /**
     * 24小时切割
     */
    List<String> options1Items = new ArrayList<>();

    /**
     * Builds eight labels in 3-hour steps: i = 0 gives "00:00~03:00" and i = 21 gives
     * "21:00~24:00".
     */
    private void initOptionsItems() {
        for (int i = 0; i < 24; i += 3) {
            options1Items.add(getStrByNumber(i) + ":00~" + getStrByNumber(i + 3) + ":00");
        }
    }

    /**
     * Pads numbers below 10 with one zero: 5 gives "05" and 24 gives "24".
     */
    private String getStrByNumber(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * The key matches the one initData reads in onAttach, so the device is in place before the
     * view is bound.
     */
    public static RebootSetFragment newInstance(NewDeviceInfo device) {
        RebootSetFragment rebootSetFragment = new RebootSetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", device);
        rebootSetFragment.setArguments(bundle);
        return rebootSetFragment;
    }

    /**
     * Runs on the main thread and closes the waiting dialog first, for any reply. Status 0 stores
     * the returned setting and redraws; any other status shows a short toast and leaves mDevice
     * unchanged. An exception while redrawing is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceRestartSetResponseEvent event) {
        try {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event != null) {
                if (event.getStatus() == 0) {
                    mDevice.setFixedTimeRebootBean(event.getFixed_time_reboot_setting());
                    initView();
                } else {
                    ToastUtil.showShort(R.string.language_code_458);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the event with this command code ends the wait and leads to rebootSuccess; an event
     * with any other code is ignored and the dialog stays up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        if (event != null) {
            if (66371 == event.getCmd()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                rebootSuccess();
            }
        }
    }

    /**
     * Removes both listeners added in onBindView, so no reply reaches the fragment after its views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    /**
     * 发送命令
     */
    private void sendCmdSet(FixedTimeRebootBean bean) {
        // Local mode is checked before the platform. A device that is neither local nor on either
        // platform gets no command, and its waiting dialog is not closed here.
        if (mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().rebootDeviceSet(bean);
        } else {
            if (mDevice.isPlatformBelvirex()) {
                // The shared UID is pointed at this device right before the dispatch.
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.rebootDeviceSet(bean));
            } else if (mDevice.isPlatformAli()) {
                Map<String, Object> param = new HashMap<>();
                // The bean is turned into a Gson JSON string and sent as the string value of the
                // FixedTimeReboot property; the channel listener below reads replies back the same
                // way, from a string value.
                String raw = new Gson().toJson(bean);
                raw.replace("\"", "'");
                raw.replace("{", "\"");
                raw.replace("}", "\"");
                param.put("FixedTimeReboot", raw);
                SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), param);
            }
        }
    }

    /**
     * 定时重启回调
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            // Parsing and view updates are posted to the UI thread because initView changes views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only property reports are read, and within them only an items object that
                    // carries FixedTimeReboot ends the wait. Its value field holds the bean as a
                    // JSON string, which Gson turns back into a FixedTimeRebootBean before mDevice
                    // is updated and redrawn.
                    if ("/thing/properties".equals(topic) == true) {

                        JSONObject msgObj = (JSONObject) JSON.parseObject(msg);
                        JSONObject keyObj = (JSONObject) msgObj.get("items");

                        if (keyObj != null && keyObj.containsKey("FixedTimeReboot") == true) {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            JSONObject bindingSceneItem = (JSONObject) keyObj.get("FixedTimeReboot");
                            //string
                            String value = bindingSceneItem.getString("value");
                            FixedTimeRebootBean timeRebootBean = new Gson().fromJson(value, FixedTimeRebootBean.class);
                            mDevice.setFixedTimeRebootBean(timeRebootBean);
                            initView();
                        }
                    }
                }
            });
        }
    };
    /**
     * 星期
     */
    public String[] weeks;
    /**
     * Week picker, built on first use and kept for the life of the fragment instance.
     */
    Dialog dialog;
    /**
     * Row highlighted when the dialog is first built: 0 to 6 for a single day and 7 for every day.
     * It stays 0 unless initView finds a week list.
     */
    int position;

    private void weekDialog() {
        // The dialog is built only once and then reused. Its starting highlight therefore reflects
        // position at first build, and every click handler keeps the weekList captured at that
        // time.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.Bottom_Dialog);
            View viewDialog = getLayoutInflater().inflate(
                    R.layout.data_selection_dialog, null);
            dialog.setContentView(viewDialog);

            final ImageView check_week1 = viewDialog.findViewById(R.id.check_week1);
            final ImageView check_week2 = viewDialog.findViewById(R.id.check_week2);
            final ImageView check_week3 = viewDialog.findViewById(R.id.check_week3);
            final ImageView check_week4 = viewDialog.findViewById(R.id.check_week4);
            final ImageView check_week5 = viewDialog.findViewById(R.id.check_week5);
            final ImageView check_week6 = viewDialog.findViewById(R.id.check_week6);
            final ImageView check_week7 = viewDialog.findViewById(R.id.check_week7);
            final ImageView check_week8 = viewDialog.findViewById(R.id.check_week8);

            final LinearLayout bk_check_week8 = viewDialog.findViewById(R.id.bk_check_week8);
            final LinearLayout bk_check_week7 = viewDialog.findViewById(R.id.bk_check_week7);
            final LinearLayout bk_check_week6 = viewDialog.findViewById(R.id.bk_check_week6);
            final LinearLayout bk_check_week5 = viewDialog.findViewById(R.id.bk_check_week5);
            final LinearLayout bk_check_week4 = viewDialog.findViewById(R.id.bk_check_week4);
            final LinearLayout bk_check_week3 = viewDialog.findViewById(R.id.bk_check_week3);
            final LinearLayout bk_check_week2 = viewDialog.findViewById(R.id.bk_check_week2);
            final LinearLayout bk_check_week1 = viewDialog.findViewById(R.id.bk_check_week1);

            // Reading the week list here needs a reboot bean whose week list is non-null.
            List<Integer> weeks = new ArrayList<>(mDevice.getFixedTimeRebootBean().getWeek());
            String week = tx_restart_week.getText().toString();

            // position picks the row: 0 to 6 highlight the single days, and 7 or any other value
            // highlights the every-day row. Example: a week of [3] gave position 2 in initView, so
            // row three is highlighted.
            switch (position) {
                case 0: {
                    check_week1.setVisibility(View.VISIBLE);
                    bk_check_week1.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 1: {
                    check_week2.setVisibility(View.VISIBLE);
                    bk_check_week2.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 2: {
                    check_week3.setVisibility(View.VISIBLE);
                    bk_check_week3.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 3: {
                    check_week4.setVisibility(View.VISIBLE);
                    bk_check_week4.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 4: {
                    check_week5.setVisibility(View.VISIBLE);
                    bk_check_week5.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 5: {
                    check_week6.setVisibility(View.VISIBLE);
                    bk_check_week6.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 6: {
                    check_week7.setVisibility(View.VISIBLE);
                    bk_check_week7.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                case 7: {
                    check_week8.setVisibility(View.VISIBLE);
                    bk_check_week8.setBackgroundResource(R.color.color_week_press);
                    break;
                }
                default: {
                    check_week8.setVisibility(View.VISIBLE);
                    bk_check_week8.setBackgroundResource(R.color.color_week_press);
                    break;
                }
            }

            // A copy of the device's week list is emptied as soon as the dialog is built; the rows
            // fill it with their days.
            while (weeks.size() > 0) {
                weeks.remove(0);
            }
            // weekList is shared by all eight rows; each click clears and refills it, so it holds
            // only the latest choice when setDate receives it.
            List<Integer> weekList = weeks;
            // Each day row sends a single day value from 1 to 7 with the rest of the device's
            // current bean, and sets the label before the device replies.
            viewDialog.findViewById(R.id.ew_check_week1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1088);
                    check_week1.setVisibility(View.VISIBLE);
                    check_week2.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);
                    check_week8.setVisibility(View.GONE);

                    bk_check_week1.setBackgroundResource(R.color.color_week_press);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    // Value 1 is read back by initView as index 0, the same label set above; in
                    // the same way row n sends n and is shown as weeks[n - 1].
                    weekList.add(1);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1089);
                    check_week2.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);
                    check_week8.setVisibility(View.GONE);

                    bk_check_week2.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    weekList.add(2);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1090);
                    check_week3.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week2.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);
                    check_week8.setVisibility(View.GONE);

                    bk_check_week3.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    weekList.add(3);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1091);
                    check_week4.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week2.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);
                    check_week8.setVisibility(View.GONE);

                    bk_check_week4.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    weekList.add(4);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1092);
                    check_week5.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week2.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);
                    check_week8.setVisibility(View.GONE);

                    bk_check_week5.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    weekList.add(5);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1093);
                    check_week6.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week2.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);
                    check_week8.setVisibility(View.GONE);

                    bk_check_week6.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    weekList.add(6);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week7).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1094);
                    check_week7.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week2.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);

                    bk_check_week7.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week8.setBackgroundResource(R.color.white);
                    weekList.clear();
                    weekList.add(7);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.ew_check_week8).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tx_restart_week.setText(R.string.language_code_1087);
                    check_week8.setVisibility(View.VISIBLE);
                    check_week1.setVisibility(View.GONE);
                    check_week2.setVisibility(View.GONE);
                    check_week3.setVisibility(View.GONE);
                    check_week4.setVisibility(View.GONE);
                    check_week5.setVisibility(View.GONE);
                    check_week6.setVisibility(View.GONE);
                    check_week7.setVisibility(View.GONE);

                    bk_check_week8.setBackgroundResource(R.color.color_week_press);
                    bk_check_week1.setBackgroundResource(R.color.white);
                    bk_check_week2.setBackgroundResource(R.color.white);
                    bk_check_week3.setBackgroundResource(R.color.white);
                    bk_check_week4.setBackgroundResource(R.color.white);
                    bk_check_week5.setBackgroundResource(R.color.white);
                    bk_check_week6.setBackgroundResource(R.color.white);
                    bk_check_week7.setBackgroundResource(R.color.white);
                    // The every-day row sends all seven values 1 to 7, which initView recognizes
                    // by the list size of 7 and shows as weeks[7].
                    weekList.clear();
                    weekList.add(1);
                    weekList.add(2);
                    weekList.add(3);
                    weekList.add(4);
                    weekList.add(5);
                    weekList.add(6);
                    weekList.add(7);
                    setDate(weekList);
                    dialog.dismiss();
                }
            });
            /*
             * 对话框宽度铺满屏幕，高度取内容测量值，显示在底部
             */
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.x = 0;
            lp.y = 0;
            lp.width = (int) getResources().getDisplayMetrics().widthPixels;
            // A MeasureSpec of 0 means UNSPECIFIED, so the view reports the height its content
            // needs, and that height becomes the window height.
            viewDialog.measure(0, 0);
            lp.height = viewDialog.getMeasuredHeight();

            lp.alpha = 3f;
            dialogWindow.setAttributes(lp);
        }
        // While the dialog is open, another tap on the week row does not show it a second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 读取assets中的json文件
     */
    private void initData() {

        // Fills mData with the time slots from the assets file timeInfo.json. On any failure mData
        // keeps its old value, null on the first try, and the popup receives that value.
        try {
            //访问应用程序assets下的资源
            InputStream inputStream = mActivity.getAssets().open("timeInfo.json");
            //获取输入流的长度length
            int length = inputStream.available();
            // available() is taken as the whole file size, a single read fills the buffer, and the
            // bytes are then decoded as UTF-8.
            byte[] buffer = new byte[length];
            //将inputStream读入到buffer中
            inputStream.read(buffer);
            //再将buffer[]数组中的字节序列转为String类型
            String json = new String(buffer, "utf8");
            Gson gson = new Gson();
            // The JSON must match TimeModelInfo, whose data list supplies the slots shown in the
            // popup.
            TimeModelInfo timeModelInfo = gson.fromJson(json, TimeModelInfo.class);
            mData = timeModelInfo.data;

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TimeScrollView:", e.getMessage());
        }
    }

    /**
     * The context that attaches this fragment must implement this interface, because initData
     * casts the context to it.
     */
    public interface BaseFragmentListener {

        void exitRebootFragment(NewDeviceInfo device);

        void selectDate(NewDeviceInfo device);
    }

    /**
     * Layout that holds the views bound and clicked above by id.
     */
    @Override
    public int setLayout() {
        return R.layout.fragment_restart;
    }
}
