/*
 * Lets the user pick one of two power-saving record modes for one device and shows which one is
 * set. The device comes in as the serializable extra "DEVICE_INFO". Tapping a row calls
 * saveRecordType, which shows a waiting dialog and sends the value by one of three paths, chosen
 * by the device's mode and platform. The reply comes back either as an Ali "/thing/properties"
 * message through the ChannelManager listener or as a FifthCommandResponseEvents on the EventBus.
 * Either reply updates mDevice, redraws the marks through initRecordType and dismisses the dialog,
 * and leaving the screen returns the updated device as the activity result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LowPowerPowerSavingModeActivity extends BaseActivity {

    /**
     * Device being edited; its record type drives the two marks and it is handed back to the
     * caller on exit.
     */
    private NewDeviceInfo mDevice;
    /**
     * The two mark views whose icons initRecordType swaps to show the current mode.
     */
    @BindView(R.id.select_high_modu_v)
    View select_high_modu_v;
    @BindView(R.id.select_middle_modu_v)
    View select_middle_modu_v;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lower_power_power_saving_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the platform check below and initRecordType both read mDevice.
        parseIntent();
        initview();
        // Paired with unregister in onDestroy, so FifthCommandResponseEvents reach onResponse only
        // while this screen exists.
        EventBus.getDefault().register(this);
        if(mDevice != null && mDevice.isPlatformAli()) {
            // Only Ali-platform devices listen for channel messages, and onDestroy checks the same
            // condition so the listener is removed again.
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        initRecordType();
    }

    /**
     * onCommand is moved onto the UI thread because it changes views and dialogs. Only
     * "/thing/properties" messages whose "items" contain "StorageRecordMode" are handled. Other
     * messages leave the waiting dialog open.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener(){
        @Override
        public void onCommand(String topic, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject jsonObject = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) (jsonObject.get("items"));
                        if (items != null && items.containsKey("StorageRecordMode")) {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            JSONObject storageRecordMode = (JSONObject) (items.get("StorageRecordMode"));
                            if (storageRecordMode != null) {
                                // fastjson's getIntValue yields 0 when "value" is absent, and
                                // initRecordType leaves the marks unchanged for 0.
                                int recordType = storageRecordMode.getIntValue("value");
                                mDevice.setRecordType(recordType);
                                initRecordType();
                                ToastUtil.showToast(getString(R.string.language_code_568));
                            } else {
                                ToastUtil.showToast(getString(R.string.language_code_458));
                            }
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }
                    }
                }
            });
        }
    };
    private void initview(){
        ((TextView)findViewById(R.id.title_tv)).setText(getString(R.string.power_saving_mode_setting));
    }

    private void parseIntent(){
        mDevice= (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
    }

    /**
     * The intelligent row saves record type 2 and the super row saves 1. Return works like the
     * back key.
     */
    @OnClick({R.id.super_power_saving_mode_rl, R.id.intelligent_power_saving_mode_rl, R.id.return_back})
    void onButtonClick(View view){
        switch (view.getId()){
            case R.id.return_back:{
                Intent intent = new Intent();
                intent.putExtra("DEVICE_INFO",mDevice);
                setResult(RESULT_OK,intent);
                finish();
            }
            break;
            case R.id.intelligent_power_saving_mode_rl:{
                saveRecordType(2);
            }
            break;
            case R.id.super_power_saving_mode_rl:{
                saveRecordType(1);
            }
            break;
            default:
        }
    }

    private void initRecordType(){
        // For type 2 the high mark gets icon_select21 and the middle mark gets icon_select22; type
        // 1 swaps the two icons. Any other value leaves both views as the layout set them.
        if(mDevice.getRecordType() == 2){
            select_high_modu_v.setVisibility(View.VISIBLE);
            select_middle_modu_v.setVisibility(View.VISIBLE);
            select_high_modu_v.setBackgroundResource(R.drawable.icon_select21);
            select_middle_modu_v.setBackgroundResource(R.drawable.icon_select22);
        }else if(mDevice.getRecordType() == 1){
            select_high_modu_v.setVisibility(View.VISIBLE);
            select_middle_modu_v.setVisibility(View.VISIBLE);
            select_high_modu_v.setBackgroundResource(R.drawable.icon_select22);
            select_middle_modu_v.setBackgroundResource(R.drawable.icon_select21);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The result is set before finish, so the caller receives the device with any record type
        // confirmed here.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO",mDevice);
        setResult(RESULT_OK,intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mDevice != null && mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    /**
     * Local mode is checked first, so a local-mode device takes the local controller even when it
     * is on the Ali platform. Devices on other platforms set the shared CameraStatus.UID to this
     * device before the command is dispatched.
     */
    private void saveRecordType(int recordType){
        // The dialog stays up until iMobileMsgListener or onResponse dismisses it.
        NormalDialog.getInstance().showWaitingDialog(LowPowerPowerSavingModeActivity.this,getString(R.string.language_code_555),true);
        if(mDevice.isLocalMode()){
            AliLocalModeSettingsCtrl.getInstance().setRecordType(recordType);
        }else if(mDevice.isPlatformAli()){
            Map<String,Object> params = new HashMap<>();
            params.put("StorageRecordMode", recordType);
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
        }else{
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setRecordType(recordType));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event != null) {
            // Only command 66478 with status 0 updates the record type, taking the new value from
            // the event.
            if (66478 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    if(mDevice != null) {
                        mDevice.setRecordType(event.getValue());
                    }
                    initRecordType();
                    ToastUtil.showToast(getString(R.string.language_code_568));
                } else {
                    ToastUtil.showToast(getString(R.string.language_code_458));
                }
            }
            // Dismissed for every non-null event, including ones for other commands.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

}
