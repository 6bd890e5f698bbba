/*
 * Lets the user edit a device's patrol settings and sends them to the device. The settings are
 * on/off, mode, active time window, the interval between rounds and the stay time at preset
 * points. initData loads the NewDeviceInfo and the preset list from the launching Intent and fills
 * in defaults when the device has no CruiseSettingBean. initView copies that bean onto the screen,
 * and the click handlers and onActivityResult edit the same bean in place. save blocks conflicting
 * feature combinations, then sends the bean over the local-mode controller, the MQTT command path
 * or an Ali property update. A reply from ChannelManager or EventBus stores the returned bean on
 * mDevice, and quit hands the device back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CruiseSetActivity extends BaseActivity {

    /**
     * Values stored in cruise_model; initView and save compare against the literals 1 and 2, which
     * match these constants.
     */
    public static final int PANORAMIC_CRUISE = 1;  //全景巡航
    public static final int PRESET_CRUISE = 2;    //预置巡航

    @BindView(R.id.title_tv)
    TextView txTitle;

    @BindView(R.id.tx_cruise_mode)
    TextView tx_cruise_mode;

    @BindView(R.id.tx_cruise_period_value)
    TextView tx_cruise_period_value;

    @BindView(R.id.tx_cruise_time_interval_value)
    TextView tx_cruise_time_interval_value;

    @BindView(R.id.tx_preset_stay_time_interval_value)
    TextView tx_preset_stay_time_interval_value;

    @BindView(R.id.cruise_switch)
    View cruise_switch;

    @BindView(R.id.cl_preset_stay_time_interval)
    ConstraintLayout cl_preset_stay_time_interval;

    @BindView(R.id.cl_cruise_period)
    ConstraintLayout cl_cruise_period;

    /**
     * Wheel labels for the two-column time picker: options1Items gets 24 hour labels (0 to 23) and
     * optionsItems 60 minute labels (0 to 59), both filled by initOptionsItems.
     */
    List<String> options1Items = new ArrayList<String>();
    List<String> optionsItems = new ArrayList<String>();

    /**
     * Second-column data for the picker, one entry per hour, each pointing at the same
     * optionsItems list, so every hour offers the same 60 minutes.
     */
    ArrayList<List<String>> options2Items = new ArrayList<>();

    NewDeviceInfo mDevice;
    /**
     * Working copy that every handler edits in place; save sends whatever it holds at that moment.
     */
    CruiseSettingBean cruiseSettingBean;
    CommonScheduleBean commonScheduleBean;
    /**
     * Preset positions passed in by the caller; save requires at least two of them before preset
     * mode may be switched on.
     */
    List<PresetPositionBean> presetPositionBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData calls finish when the device extra is missing but still returns normally, so
        // onCreate must check mDevice again and stop before views and EventBus are touched.
        initData();
        if (mDevice == null) {
            return;
        }
        initOptionsItems();
        initView();
        // Registered last, after the views are filled, so onResponse only runs against a fully
        // set-up screen.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Both extra keys must match the ones the launching screen uses; DEVICE_INFO is also the
        // key used to return the device in quit.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        presetPositionBeanList = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list");
        if(mDevice == null) {
            finish();
            return;
        }
        // Defaults for a device with no cruise data: off, panoramic, all seven days, full day from
        // 00:00:00 to 23:59:59, 1200 s (20 min) between rounds and 300 s (5 min) at each preset.
        // The new bean is also set on mDevice so the device carries it when passed on.
        if(mDevice.getCruiseSet() == null) {
            CruiseSettingBean cruiseSettingBean = new CruiseSettingBean();
            cruiseSettingBean.setCruise_switch(0);
            cruiseSettingBean.setCruise_model(PANORAMIC_CRUISE);
            cruiseSettingBean.setWeek(getWeekList());
            cruiseSettingBean.setStart_time("00:00:00");  //巡航时间
            cruiseSettingBean.setStop_time("23:59:59");
            cruiseSettingBean.setCruise_interval_second("1200");  //巡航间隔
            cruiseSettingBean.setStop_interval_second("300"); //预置点停留时间
            this.cruiseSettingBean = cruiseSettingBean;
            mDevice.setCruiseSet(cruiseSettingBean);
        } else {
            this.cruiseSettingBean = mDevice.getCruiseSet();
        }

    }

    private void initView() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        txTitle.setText(R.string.language_code_1029);  //巡航设置

        // Interval values are decimal strings of seconds parsed with Integer.parseInt; any
        // exception skips the remaining lines of this block, so a bad cruise interval also leaves
        // the stay-time label unset.
        try {
            if(cruiseSettingBean.getCruise_switch() == 1) {
                cruise_switch.setSelected(true);
            } else {
                cruise_switch.setSelected(false);
            }

            // Only preset mode shows the stay-time row, since panoramic cruising has no preset
            // points to stay at.
            if(cruiseSettingBean.getCruise_model() == 1) {
                tx_cruise_mode.setText(R.string.language_code_1039);  //全景巡航
                cl_preset_stay_time_interval.setVisibility(View.GONE);
            } else {
                tx_cruise_mode.setText(R.string.language_code_1038);  //预置巡航
                cl_preset_stay_time_interval.setVisibility(View.VISIBLE);
            }

            // The period label joins the raw start time with the stop text that TimeUtil derives
            // from both times.
            String stopTimeStr = TimeUtil.getStopTimeStr(this, cruiseSettingBean.getStart_time(), cruiseSettingBean.getStop_time());
            tx_cruise_period_value.setText(cruiseSettingBean.getStart_time()+"-"+stopTimeStr);

            // For example a stored "1200" becomes 20 minutes and "300" becomes 5 minutes through
            // getTimeStr.
            tx_cruise_time_interval_value.setText(getTimeStr(Integer.parseInt(cruiseSettingBean.getCruise_interval_second())));
            tx_preset_stay_time_interval_value.setText(getTimeStr(Integer.parseInt(cruiseSettingBean.getStop_interval_second())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a count of seconds: under an hour it shows minutes only, otherwise hours plus
     * minutes, dropping leftover seconds. Example: 5400 gives 1 hour 30 minutes; 3599 gives 59
     * minutes.
     */
    private String getTimeStr(int time) {
        if(time < 60 * 60) {
            return time/60+getString(R.string.language_code_645);
        } else {
            int hour = time/(60 * 60);
            int min = (time % (60 * 60)) / 60;

            return hour+getString(R.string.language_code_2094)+min+getString(R.string.language_code_645);
        }
    }

    private void initOptionsItems() {
        // One loop of 60 fills both lists: minute labels for every i, hour labels only while i is
        // below 24.
        for (int i = 0; i < 60; i++) {
            if(i < 24) {
                options1Items.add(i+getString(R.string.language_code_2094));
            }
            optionsItems.add(i+getString(R.string.language_code_645));
        }

        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(optionsItems);
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.cruise_switch)
    void cruiseSwitch() {
        // Toggling only changes the local bean and the switch's selected state; nothing reaches
        // the device until save.
        if(cruiseSettingBean.getCruise_switch() == 1) {
                cruiseSettingBean.setCruise_switch(0);
            cruise_switch.setSelected(false);
        } else {
                cruise_switch.setSelected(true);
                cruiseSettingBean.setCruise_switch(1);
        }

    }

    @OnClick(R.id.cl_cruise_period)
    void cruisePeriod() {
        // The time-slot screen gets the current start and stop times plus a settings entity
        // carrying the local-mode flag.
        DeviceSettingEntity mSettingEntity = new DeviceSettingEntity(mDevice);
        mSettingEntity.mLocalMode = mDevice.isLocalMode();
        Intent starttimeactivity = new Intent(this, SetTimeSlotActivity.class);
        starttimeactivity.putExtra("starttime",cruiseSettingBean.getStart_time());
        starttimeactivity.putExtra("stoptime",cruiseSettingBean.getStop_time());
        starttimeactivity.putExtra("DEVICE_SETTING_ENTITY", mSettingEntity);
        starttimeactivity.putExtra("time_slot_type",1);
        // Request code 120 pairs with the resultCode 121 check in onActivityResult, which applies
        // the chosen times.
        startActivityForResult(starttimeactivity,120);
    }

    @OnClick(R.id.cl_cruise_mode)
    void cruiseMode() {
        //先把数据存到mDevice里面
        mDevice.setCruiseSet(cruiseSettingBean);
        Intent intent = new Intent(CruiseSetActivity.this, CruiseSetModelActivity.class);
        intent.putExtra("DEVICE_INFO",mDevice);
        // Request code 1 is handled in onActivityResult, which replaces mDevice and the bean with
        // the device the mode screen returns.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.cl_cruise_time_interval)
    void cruiseTimeInterval() {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("leleTest", "options1="+options1+"option2="+options2);
                // Hour and minute indexes become seconds: options1 = 1 and options2 = 30 give (60
                // + 30) * 60 = 5400. Anything under 300 s (5 minutes) is rejected with a toast and
                // the bean keeps its old value.
                int timeCount = (options1 * 60 + options2) * 60;
                if(timeCount < 60 * 5) {
                    ToastUtil.showShort(R.string.language_code_1049); //巡航间隔不小于5分钟
                } else {
                    cruiseSettingBean.setCruise_interval_second(String.valueOf(timeCount));
                    // The label is built from the picker indexes in the same form as getTimeStr:
                    // hour 0 shows minutes only, otherwise hours and minutes.
                    if(options1 == 0) {
                        tx_cruise_time_interval_value.setText(options2+getString(R.string.language_code_645));
                    } else {
                        tx_cruise_time_interval_value.setText(options1+getString(R.string.language_code_2094)+options2+getString(R.string.language_code_645));
                    }
                }

            }
        }).setSubmitText(getString(R.string.language_code_135)).setCancelText(getString(R.string.language_code_139)).
                setTitleText(getString(R.string.language_code_1048)).
                setSubCalSize(14).
                setTitleSize(14).
                setTitleColor(getResources().getColor(R.color.C_BC_BC_BC)).
                setSubmitColor(getResources().getColor(R.color.C_00_99_FF)).
                setCancelColor(getResources().getColor(R.color.black_title4)).//设置取消按钮颜色
                setContentTextSize(16).
                                setTextColorCenter(Color.BLACK).
                setItemVisibleCount(5).
                setTitleBgColor(getResources().getColor(R.color.white)).//设置标题栏背景色
                                setTextColorCenter(getResources().getColor(R.color.black_title1)).
                setTextColorOut(getResources().getColor(R.color.C_BC_BC_BC)).
                setDividerColor(getResources().getColor(R.color.transparent_color)).
                setLineSpacingMultiplier(2.5f).build();
        // Both pickers share the same label lists, so they offer the same 0 to 23 hour and 0 to 59
        // minute ranges.
        pvCustomOptions.setPicker(options1Items, options2Items);
        // Swaps the submit button's right-edge anchor for an end-edge anchor so it follows the
        // layout direction; only applied when the button sits in a RelativeLayout.
        View view = pvCustomOptions.findViewById(R.id.btnSubmit);
        if(view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            if(params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                view.setLayoutParams(layoutParams);
            }
        }

        try {
            // Preselects the wheels from the stored interval; a value that fails to parse falls
            // back to 0 hours 0 minutes.
            int[] optionsPickerViewItemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(cruiseSettingBean.getCruise_interval_second()));
            pvCustomOptions.setSelectOptions(optionsPickerViewItemPosition[0],optionsPickerViewItemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            pvCustomOptions.setSelectOptions(0,0);
        }

        pvCustomOptions.show();
    }

    @OnClick(R.id.cl_preset_stay_time_interval)
    void presetStayTimeInterval() {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("leleTest","options1="+options1+"option2="+options2);

                // Same hour-minute to seconds conversion and 5-minute minimum as the cruise
                // interval, but the result is written to stop_interval_second.
                int timeCount = (options1 * 60 + options2) * 60;

                if(timeCount < 60 * 5) {
                    ToastUtil.showShort(R.string.language_code_1049); //巡航间隔不小于5分钟
                } else {
                    cruiseSettingBean.setStop_interval_second(String.valueOf(timeCount));
                    if(options1 == 0) {
                        tx_preset_stay_time_interval_value.setText(options2+getString(R.string.language_code_645));
                    } else {
                        tx_preset_stay_time_interval_value.setText(options1+getString(R.string.language_code_2094)+options2+getString(R.string.language_code_645));
                    }
                }
            }
        }).setSubmitText(getString(R.string.language_code_135)).setCancelText(getString(R.string.language_code_139)).
                setTitleText(getString(R.string.language_code_1048)).
                setSubCalSize(16).
                setTitleSize(18).
                setSubmitColor(getResources().getColor(R.color.top_titlebar)).//确定按钮文字颜色
                setCancelColor(getResources().getColor(R.color.black_title2)).//设置取消按钮颜色
                setContentTextSize(15).  //设置滚轮文字大小
                                setTextColorCenter(Color.BLACK).
                build();

        View view = pvCustomOptions.findViewById(R.id.btnSubmit);
        if(view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            if(params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                view.setLayoutParams(layoutParams);
            }
        }

        pvCustomOptions.setPicker(options1Items, options2Items);

        try {
            // Preselects from the stored stay time, with the same fallback to the first entries on
            // a parse error.
            int[] optionsPickerViewItemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(cruiseSettingBean.getStop_interval_second()));
            pvCustomOptions.setSelectOptions(optionsPickerViewItemPosition[0],optionsPickerViewItemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            pvCustomOptions.setSelectOptions(0,0);
        }

        pvCustomOptions.show();
    }

    /**
     * Inverse of the picker conversion, seconds to [hour index, minute index]: 5400 gives [1, 30]
     * and 1200 gives [0, 20]; seconds below a full minute are dropped.
     */
    private int[] getOptionsPickerViewItemPosition(int timeCount) {
        int[] positions = new int[2];

        if(timeCount < 60 * 60) {
            positions[0] = 0;
            positions[1] = timeCount / 60;
        } else {
            positions[0] = timeCount / (60 * 60);
            positions[1] = (timeCount % (60 * 60)) / 60;
        }

        return positions;
    }

    /**
     * Every feature check applies only when cruise is being switched on, so saving with cruise off
     * skips them. Order: alarm sound, auto track, person track, then the preset count for preset
     * mode.
     */
    @OnClick(R.id.save)
    void save() {
        //告警判断
        if (!DeviceConfig.supportOptionVoiceAlarm(mDevice) && mDevice.getBuzzer() == 1 && cruiseSettingBean.getCruise_switch() == 1){
            // Devices without the option voice alarm are checked on the buzzer flag being 1,
            // others on a non-zero alarm sound selection; both cases show the same toast and stop.
            ToastUtil.showShort(R.string.language_code_1041);
            return;
        }else if (DeviceConfig.supportOptionVoiceAlarm(mDevice) && mDevice.getAlarmSoundSelect() != 0 && cruiseSettingBean.getCruise_switch() == 1){
            ToastUtil.showShort(R.string.language_code_1041);
            return;
        }

        /** 判断巡航支持  自动跟踪  */
        if (DeviceConfig.supportAutoTrack(mDevice) && mDevice.getAutoTrack() == 1 && cruiseSettingBean.getCruise_switch() == 1){
            ToastUtil.showShort(R.string.language_code_1040);
            return;
        }

        if (DeviceConfig.supportPersonTrack(mDevice) && mDevice.getPerson_track_enable() == 1 && cruiseSettingBean.getCruise_switch() == 1) {
            ToastUtil.showShort(R.string.language_code_1042); //开启此功能将关闭智能人体跟随
            return;
        }

        if(cruiseSettingBean.getCruise_switch() == 1){
            if(cruiseSettingBean.getCruise_model() == 2 && presetPositionBeanList.size() < 2) {
                ToastUtil.showShort(R.string.language_code_1045);  //预置点个数不少于2个
                return;
            }
        }

        // The waiting dialog stays up until onResponse or the Ali listener dismisses it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128),true);
        // Week days are reset to all seven days before sending, whatever the bean held before.
        cruiseSettingBean.setWeek(getWeekList());

        // Stores the device id in the shared static CameraStatus.UID before any of the send paths
        // below run.
        CameraStatus.UID = mDevice.getUId();
        // Local mode is checked before the platform flags; a device matching none of the three
        // branches sends nothing while the waiting dialog stays open.
        if (mDevice.isLocalMode()){
            AliLocalModeSettingsCtrl.getInstance().setCruiseSet(cruiseSettingBean);
        }else if (mDevice.isPlatformBelvirex()){
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCruiseSet(cruiseSettingBean));
        }else if (mDevice.isPlatformAli()) {

            Map<String, Object> params = new HashMap<>();
            // On the Ali path the bean is serialised with Gson and sent as the CruiseSchedule
            // property of the device.
            String replace = new Gson().toJson(cruiseSettingBean);
            replace.replace("\"", "'");
            replace.replace("{","\"");
            replace.replace("}","\"");
            params.put("CruiseSchedule", replace);
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
        }
    }

    /**
     * Days numbered 1 through 7, used both for the defaults and for every save.
     */
    private List<Integer> getWeekList() {
        List<Integer> weeks = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            weeks.add(i);
        }
        return weeks;
    }

    /** -------------------------result 处理区 -------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The period is only applied when both returned strings are non-empty; otherwise the bean
        // and label keep their old values.
        if (requestCode == 120 && resultCode == 121) {
            if (data != null){
                String startTime = data.getStringExtra("starttime");
                String stopTime = data.getStringExtra("stoptime");
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(stopTime)) {
                    String stopTimeStr = TimeUtil.getStopTimeStr(this, startTime, stopTime);
                    tx_cruise_period_value.setText(startTime+"-"+stopTimeStr);
                    cruiseSettingBean.setStart_time(startTime);
                    cruiseSettingBean.setStop_time(stopTime);
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {      //更新自己
            if (data != null) {
                // The returned device replaces mDevice, the bean is re-read from it, and initView
                // redraws every field from that bean.
                mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (mDevice != null) {
                    cruiseSettingBean = mDevice.getCruiseSet();
                }
                initView();
            }
        }
    }

    /** -------------------------阿里发送/接收信令区 -------------------------*/
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        // Ali replies arrive here; the work runs on the UI thread because it dismisses the dialog
        // and finishes the activity. Only a /thing/properties message whose items contain
        // CruiseSchedule is handled.
        @Override
        public void onCommand(String topic, String command) {
            runOnUiThread(() -> {
                if ("/thing/properties".equals(topic)) {
                    JSONObject jsonObject = (JSONObject) JSON.parseObject(command).get("items");
                    //巡航信息
                    if (jsonObject != null && jsonObject.containsKey("CruiseSchedule")) {
                        try {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            JSONObject cruiseSchedule = (JSONObject) jsonObject.get("CruiseSchedule");
                            if (cruiseSchedule != null) {
                                // The property's value is a JSON string parsed back into a
                                // CruiseSettingBean, which replaces the device's cruise settings
                                // before quit returns them.
                                String value = cruiseSchedule.getString("value");
                                CruiseSettingBean cruiseSetBean = new Gson().fromJson(value, CruiseSettingBean.class);
                                mDevice.setCruiseSet(cruiseSetBean);
                                quit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /** -------------------------局域网/MQTT区 -------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CruiseSetResponseEvent event) {
        // Runs on the main thread via EventBus. Status 0 counts as success and closes the screen;
        // any other status only dismisses the dialog, leaving the screen open to try again.
        if(event == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if(event.getStatus() == 0) {
            try {
                // The device's reply, not the local copy, becomes the saved bean and is stored on
                // mDevice.
                cruiseSettingBean = event.getCruise_setting();
                mDevice.setCruiseSet(cruiseSettingBean);
                quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the updated device into the launching Intent under DEVICE_INFO and returns it with
     * RESULT_OK, so the caller receives the saved settings.
     */
    private void quit() {
        Intent data = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The channel listener is only removed under the same Ali-platform condition used to
        // register it in initView.
        if (mDevice != null && mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cruise_set;
    }
}
