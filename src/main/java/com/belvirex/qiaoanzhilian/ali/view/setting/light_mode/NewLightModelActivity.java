/*
 * Lets the user choose a device's light mode (0, 1 or 2) and, for mode 1, open a schedule or time
 * screen. Each tap stores the requested mode in lightModel, opens a waiting dialog and sends it by
 * local mode, the Ali LightModeSwitch property or a Belvirex command. A FifthCommandResponseEvents
 * for 66435 with status 0 commits the requested mode, while an Ali "/thing/properties" message
 * commits the reported one. Row visibility is derived in showTimeSetting from the option count,
 * mode, platform and device capabilities. Sub-screens opened with request 0x01 may return an
 * updated device, and quit sends mode and device back with result code 0x89.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLightModelActivity extends BelvirexBaseActivity {

    private static final String TAG = "NewLightModelActivity";
    private NewDeviceInfo mDevice;
    /**
     * Static, so it is shared across instances and rebuilt by initOptionItems; only its size is
     * read here, as 2 or 3 entries.
     */
    private static final List<String> options1Items = new ArrayList<>();

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView21)
    ImageView imageView21;
    @BindView(R.id.imageView211)
    ImageView imageView211;
    @BindView(R.id.title_tv)
    TextView tv_title;
    /**
     * Mode requested by the last tap, initialised from the device. Ali replies set the device's
     * mode without touching this field, yet showTimeSetting and quit read it.
     */
    private int lightModel;
    @BindView(R.id.tv_light_control_select)
    TextView tv_light_control_select;
    @BindView(R.id.cl_time_show)
    ConstraintLayout cl_time_show;
    @BindView(R.id.tv_light_tart_time)
    TextView start_time_tv;
    @BindView(R.id.cl_light_plan)
    ConstraintLayout cl_light_plan;
    @BindView(R.id.cl_light_model)
    ConstraintLayout cl_light_model;
    @BindView(R.id.cl_light_model2)
    ConstraintLayout cl_light_model2;
    @BindView(R.id.cl_light_model1)
    ConstraintLayout cl_light_model1;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // initData reads the device and builds the options before initView sets the title.
        initData();
        initView();
    }

    private void initView() {
        tv_title.setText(R.string.language_code_715);
        tv_light_control_select = findViewById(R.id.tv_light_control_select);
        cl_time_show = findViewById(R.id.cl_time_show);
    }

    private void initOptionItems(){
        options1Items.clear();
        options1Items.add(getString(R.string.language_code_565));
        // Devices that support low-power night mode lose the middle entry, leaving 2 items, which
        // showTimeSetting treats as hiding the mode-1 row.
        if(!DeviceConfig.supportLowPowerNightMode(mDevice)) {
            options1Items.add(getString(R.string.language_code_566));
        }
        options1Items.add(getString(R.string.language_code_567));
    }

    private void initData() {
        // Any exception during setup is printed and the screen stays open.
        try {
            mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
            if(mDevice == null) {
                finish();
            }
            EventBus.getDefault().register(this);

            initOptionItems();

            // The starting marks and rows come from the device's stored mode.
            lightModel = mDevice.getLightMode();
            updateLightModeUI();
            showTimeSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.return_back)
    void onExit() {
        quit();
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
        super.onBackPressedSupport();
    }

    private void quit() {
        Intent intent = new Intent();
        // Sends back the requested mode and the current device, which may have been replaced by a
        // sub-screen's result.
        intent.putExtra("lightModel", lightModel);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(0x89, intent);
        finish();
    }

    @OnClick(R.id.cl_light_plan)
    void lightModePlan() {
        // Devices with the newer white-light time set open the period planner (title_name 7, type
        // 5); others open TimePlanSetActivity with schedule_type 2. Both use request 0x01, so
        // onActivityResult picks up the returned device.
        if (DeviceConfig.supportNewWhiteLightTimeSet(mDevice)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("title_name", 7);
            intent.putExtra("type", 5);
            startActivityForResult(intent, 0x01);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, TimePlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("schedule_type", 2);
            startActivityForResult(intent, 0x01);
        }
    }
    @OnClick(R.id.cl_light_model)
    void showPopWindow() {
        // Rows map to modes as cl_light_model 0, cl_light_model1 2 and cl_light_model2 1. The mode
        // is stored before sending because the 66435 reply commits this field, not a value from
        // the reply.
        lightModel = 0;
        showLoadingDialog();
        setLightModel(lightModel);
    }

    private void showLoadingDialog(){
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);

    }

    private void dismissLoadingDialog(){
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @OnClick(R.id.cl_light_model1)
    void showPopWindow1() {
        lightModel = 2;
        showLoadingDialog();
        setLightModel(lightModel);
    }

    @OnClick(R.id.cl_light_model2)
    void showPopWindow2() {
        showTimeSetting();
        lightModel = 1;
        showLoadingDialog();
        setLightModel(lightModel);

    }

    @OnClick(R.id.cl_time_show)
    void jump() {
        Intent intent = new Intent();
        // Uses type 5 and request 0x01, the same as the plan screen.
        intent.setClass(this, TimeSelectorActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("type", 5);
        startActivityForResult(intent, 0x01);
    }

    private void setLightModel(int model){
        // Local mode returns before CameraStatus.UID is written.
        if (mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setLightMode(model);
            return;
        }

        CameraStatus.UID = mDevice.getUId();
        if (mDevice.isPlatformAli()) {
            Map<String, Object> map = new HashMap<>();
            // LightModeSwitch is the same property key the Ali listener reads back.
            map.put("LightModeSwitch", model);
            SettingsCtrl.getInstance().updateSettings( mDevice.getUId(), map);
        } else if (mDevice.isPlatformBelvirex()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setLightModel(model));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // The dialog is dismissed for every event, including null, other commands and failures.
        dismissLoadingDialog();
        if (event != null) {
                if (66435 == event.getCmd()
                        ) {
                    if (event.getStatus() == 0) {
                        LogUtil.i("Drew", "收到信息");
                        // Commits the requested lightModel to the device, then redraws the marks
                        // and rows.
                        mDevice.setLightMode(lightModel);
                        updateLightModeUI();
                        showTimeSetting();
                    }
                }
        }
    }

    private void showTimeSetting(){
        // Two options means low-power night mode is supported, so the mode-1 row and both time
        // rows are hidden.
        if(options1Items.size() == 2){
            cl_light_model.setVisibility(View.VISIBLE);
            cl_light_model1.setVisibility(View.VISIBLE);
            cl_light_model2.setVisibility(View.GONE);
            cl_light_plan.setVisibility(View.GONE);
            cl_time_show.setVisibility(View.GONE);
        } else {
            cl_light_model.setVisibility(View.VISIBLE);
            cl_light_model1.setVisibility(View.VISIBLE);
            cl_light_model2.setVisibility(View.VISIBLE);

            // Time rows appear only for mode 1. Belvirex devices pick the plan row or the time row by
            // supportNewWhiteLightTimeSet, and Ali devices always get the plan row.
            if(lightModel == 1) {
                if (mDevice.isPlatformBelvirex()) {
                    if (DeviceConfig.supportNewWhiteLightTimeSet(mDevice)) {
                        cl_light_plan.setVisibility(View.VISIBLE);
                        cl_time_show.setVisibility(View.GONE);
                    } else {
                        cl_light_plan.setVisibility(View.GONE);
                        cl_time_show.setVisibility(View.VISIBLE);
                    }
                }

                if (mDevice.isPlatformAli()) {
                    cl_light_plan.setVisibility(View.VISIBLE);
                    cl_time_show.setVisibility(View.GONE);
                }
            }else{
                cl_light_plan.setVisibility(View.GONE);
                cl_time_show.setVisibility(View.GONE);
            }
        }

        // Low-power night mode hides both time rows whatever the branches above chose; e.g. Ali
        // device in mode 1 with this support ends with neither row.
        if(DeviceConfig.supportLowPowerNightMode(mDevice)) {
            cl_light_plan.setVisibility(View.GONE);
            cl_time_show.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightTimeResponseEvent event) {
        // Handles the reply to saving a light time (command 66438), dismissing the dialog first.
        dismissLoadingDialog();

        LogUtil.i("getStatus = " + event.getStatus() + ", getCmd = " + event.getCmd());
        if (event != null) {

            if (66438 == event.getCmd()) {

                if (event.getStatus() == 0) {

                    ToastUtil.showToast(getString(R.string.set_save_success));
                    LogUtil.i("Drew" ,event.getLight_schedule().getStart_time()+"获取时间");
                    CommonScheduleBean bean = new CommonScheduleBean();
                    // On success the device's light schedule is replaced with a newly constructed
                    // CommonScheduleBean.
                    mDevice.setLightSchedule(bean);
                }else if (event.getStatus() == -2
                        && mDevice.isLocalMode()) {// 设备未同步时间
                    //--------- Local Mode ----------
                    ToastUtil.showShort(R.string.device_need_synchronize_time_before_set);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Ali listener is held only while the screen is in the foreground, and only for Ali
        // devices.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    /**
     * Runs Ali property messages on the UI thread. A message carrying LightModeSwitch dismisses
     * the dialog; a non-null entry writes the reported value to the device, redraws and toasts,
     * while a null entry toasts the other message.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String aliTopic, String msg) {
            LogUtil.i(TAG, "topic = " + aliTopic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(aliTopic)) {
                        JSONObject entity = (JSONObject) JSON.parseObject(msg).get("items");
                        if (entity != null && entity.containsKey("LightModeSwitch")) {
                            dismissLoadingDialog();
                            JSONObject postTime = (JSONObject) entity.get("LightModeSwitch");
                            if (postTime != null) {

                               int  lightSwitch = postTime.getIntValue("value");
                                mDevice.setLightMode(lightSwitch);
                                setLightModeUI();

                                ToastUtil.showToast(getString(R.string.language_code_568));
                            } else {
                                ToastUtil.showToast(getString(R.string.language_code_458));
                            }
                        }
                    }

                }
            });
        }
    };

    /**
     * Redraws only when the views are bound and the mode is at most 2; e.g. mode 5 leaves the
     * screen as it was, while a negative mode passes and shows no mark.
     */
    private void setLightModeUI(){
        if(tv_light_control_select != null){
            if (mDevice.getLightMode() <= 2) {
                updateLightModeUI();
                showTimeSetting();
            }
        }
    }

    private void updateLightModeUI(){
        // Puts icon_select21 on the image for the mode (0 imageView2, 2 imageView21, 1
        // imageView211) and icon_select22 on the rest; any other mode marks none.
        switch (mDevice.getLightMode()){
            case 0:{
                imageView2.setImageResource(R.drawable.icon_select21);
                imageView21.setImageResource(R.drawable.icon_select22);
                imageView211.setImageResource(R.drawable.icon_select22);
                break;
            }
            case 1:{
                imageView2.setImageResource(R.drawable.icon_select22);
                imageView21.setImageResource(R.drawable.icon_select22);
                imageView211.setImageResource(R.drawable.icon_select21);
                break;
            }
            case 2:{
                imageView2.setImageResource(R.drawable.icon_select22);
                imageView21.setImageResource(R.drawable.icon_select21);
                imageView211.setImageResource(R.drawable.icon_select22);
                break;
            }
            default:{
                imageView2.setImageResource(R.drawable.icon_select22);
                imageView21.setImageResource(R.drawable.icon_select22);
                imageView211.setImageResource(R.drawable.icon_select22);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            // Both sub-screens use request 0x01; a returned device replaces mDevice, while
            // lightModel is left unchanged.
            if (requestCode == 0x01) {
                NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if(device != null) {
                    mDevice = device;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_model;
    }
}
