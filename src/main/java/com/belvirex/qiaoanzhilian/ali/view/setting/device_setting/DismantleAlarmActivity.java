/*
 * Screen for turning a device's tamper (dismantle) alarm on or off over MQTT. initData reads the
 * device from the "DEVICE_INFO" extra, points the global CameraStatus at its MQTT URL and UID, and
 * shows the stored switch state. A tap flips isOpen, builds the command, and sends it through the
 * base activity's isOnclick helper. The device's reply arrives as a DismantleAlarmEvent and is
 * what finally sets the switch. The reply also writes the new value back into the device
 * properties and posts the device on EventBus so other screens can pick it up.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.dismantle_alarm.DismantleAlarmEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DismantleAlarmActivity extends BelvirexBaseActivity {

    @BindView(R.id.return_back)
    ImageView return_back;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.sw_dismantle_alarm)
    View swDismantleAlarm;

    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Switch state as an int: 1 is on, and any other value shows the switch as off.
     */
    public int isOpen = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dismantle_alarm;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Runs after initView, so the click handler exists before isOpen is loaded, but no tap can
     * happen before this finishes on the main thread.
     */
    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if(mDeviceInfo!=null){
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // A null or empty property leaves isOpen at 0 (off); otherwise the string must parse
            // as an int.
            if(mDeviceInfo.getBelvirexInfo().getProperties().getTamper_alarm_switch()!=null && !mDeviceInfo.getBelvirexInfo().getProperties().getTamper_alarm_switch().isEmpty()){
                isOpen = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getTamper_alarm_switch());
            }
        }
        swDismantleAlarm.setSelected(isOpen == 1);
    }

    private void initView() {
        return_back.setOnClickListener(v -> finish());
        title_tv.setText(getString(R.string.language_code_1360));

        swDismantleAlarm.setOnClickListener(v -> {
            // Flipped before sending so the command carries the requested new state, for example 0
            // becomes 1 to turn the alarm on.
            isOpen = isOpen == 0 ? 1 : 0;
            String cmdData = CommandFactory.sendDismantleAlarmState(isOpen).getSendCmdData();
            isOnclick(mDeviceInfo, isOk -> {
                // On success, the timeout is started before dispatching, so a missing reply can
                // still be caught; the switch shows the requested state right away.
                if (isOk) {
                    requestTimeOut();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.sendDismantleAlarmState(isOpen));
                    swDismantleAlarm.setSelected(isOpen == 1);
                }
            }, null, cmdData, new L2OnclickHelper.UploadListener() {
                @Override
                public void uploadSuccess() {
                    swDismantleAlarm.setSelected(isOpen==1);
                }
            });
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DismantleAlarmEvent event) {
        dismissWaitDialog();
        removeTimeOut();
        // A status of 0 shows one message and any other status shows the other.
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.language_code_568));
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
        isOpen = event.getTamper_alarm_switch();
        swDismantleAlarm.setSelected(isOpen == 1);
        // Stored as a string because the property is read back with Integer.parseInt in initData.
        mDeviceInfo.getBelvirexInfo().getProperties().setTamper_alarm_switch(""+event.getTamper_alarm_switch());
        // Posting the updated device lets subscribers such as
        // DoorBellSettingActivity.onNotifyDevice replace their copy.
        EventBus.getDefault().post(mDeviceInfo);
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }


}
