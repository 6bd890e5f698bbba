/*
 * Doorbell settings menu that opens the ringing tone and dismantle alarm screens for the device
 * passed in the "DEVICE_INFO" extra. Both rows forward the current mDeviceInfo. onNotifyDevice
 * keeps that copy up to date from devices posted on EventBus, so a screen opened later sees values
 * changed elsewhere. For Ling devices whose power status is 1 or 2 and that are not online, a
 * sleep tips dialog is shown, and its OK button closes this screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorBellSettingActivity extends BelvirexBaseActivity {

    @BindView(R.id.return_back)
    ImageView return_back;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.lin_ringing_tone)
    LinearLayout linRingingTone;

    @BindView(R.id.lin_dismantle_alarm)
    LinearLayout linDismantleAlarm;

    public NewDeviceInfo mDeviceInfo = null;
    private CommonTipsDialog mSleepDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_bell_setting;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Read before the click listeners are set; the lambdas read the field when clicked, so
        // they pick up any later replacement from onNotifyDevice.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        return_back.setOnClickListener(v -> finish());
        title_tv.setText(getString(R.string.language_code_1382));

        linRingingTone.setOnClickListener(v->{
            Intent intent = new Intent(this,RingingToneActivity.class);
            intent.putExtra("DEVICE_INFO",mDeviceInfo);
            startActivity(intent);
        });

        linDismantleAlarm.setOnClickListener(v->{
            Intent intent = new Intent(this,DismantleAlarmActivity.class);
            intent.putExtra("DEVICE_INFO",mDeviceInfo);
            startActivity(intent);
        });
        // The offline check is only made for Ling devices with power status 1 or 2; other devices
        // never see the sleep dialog.
        if(mDeviceInfo!=null && DeviceConfig.isLing(mDeviceInfo)){
            int devicePowerStatus = L2OnclickHelper.getDevicePowerStatus(mDeviceInfo);
            if (devicePowerStatus == 1 || devicePowerStatus == 2) {
                if (!getmL2OnclickHelper(mDeviceInfo, null).isDeviceOnLine(mDeviceInfo)) {
                    showSleepTipsDialog();
                }
            }
        }
    }

    /**
     * Guarded so a dialog is never shown on an activity that is finishing or destroyed, since its
     * window is no longer valid.
     */
    private void showSleepTipsDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One dialog instance is reused; if it is already showing, it is dismissed first and then
        // shown again.
        if (mSleepDialog == null) {
            mSleepDialog = new CommonTipsDialog(this,
                    getString(R.string.language_code_3177),
                    getString(R.string.language_code_3178),
                    getString(R.string.language_code_2822),
                    new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
        } else if (mSleepDialog.isShowing()) {
            mSleepDialog.dismiss();
        }
        mSleepDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo event) {
        if(mDeviceInfo.getDeviceid().equals(event.getDeviceid())){
            mDeviceInfo = event;
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }
}
