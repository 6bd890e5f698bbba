/*
 * Shows the device's current Wi-Fi name and opens either the Wi-Fi switch list or the detection
 * screen, passing on the extras this screen received. On creation, for devices accepted by
 * DeviceConfig.isLing, it reads the power-saving mode. When that mode is 1 or 2 and
 * L2OnclickHelper reports the device offline, it shows a tips dialog whose button closes this
 * screen. The dialog and the helper are created lazily and kept in fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class WifiOptionsActivity extends BaseActivity {

    private String TAG = WifiOptionsActivity.class.getSimpleName();

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_wifiname)
    TextView tv_wifiname;
    /**
     * Comes from DEVICE_SETTING_ENTITY and may be null; when it is, the power check is skipped and
     * the switch screen receives null.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Comes from DEVICE_INFO; initView dereferences it without a null check.
     */
    private NewDeviceInfo mDevice;
    private CommonTipsDialog mSleepDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initView();
    }


    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }

    @OnClick(R.id.rl_wifi_switch)
    void wifiSwitch() {
        Intent intent = new Intent(this, NewWifiListActivity.class);
        // Both extras are forwarded under the same keys this screen read them from.
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        intent.putExtra("DEVICE_INFO", mDevice);
        startActivity(intent);
    }

    @OnClick(R.id.rl_wifi_detection)
    void wifiDetection() {
        Intent intent = new Intent(this, WifiDetectionActivity.class);
        // Only the device is forwarded, because WifiDetectionActivity reads DEVICE_INFO alone.
        intent.putExtra("DEVICE_INFO", mDevice);
        startActivity(intent);
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.language_code_1544));
        tv_wifiname.setText(mDevice.getSSID());

        if (mEntity != null && mEntity.mDevice!= null) {
            if (DeviceConfig.isLing(mEntity.mDevice)) {
                int status = getDevicePowerStatus();//0 长连 1 mid 2 low
                // With status 0 the helper is not created here, so the online query runs only for
                // modes 1 and 2.
                if (status == 1 || status == 2) {
                    // The helper is built for mEntity.mDevice with a null handler and then cached,
                    // so later calls reuse it whatever device they pass.
                    boolean onLine = getmL2OnclickHelper(mEntity.mDevice, null).isDeviceOnLine(mEntity.mDevice);
                    if (!onLine) {
                        showSleepTipsDialog();
                    }
                }
            }

        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }
    }

    //确定对话框
    private void showSleepTipsDialog() {
        // Skips showing the dialog while the window is going away, where Dialog.show could fail
        // with a bad window token.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog is built once and reused; if it is already showing, it is dismissed and shown
        // again rather than stacking a second copy.
        if (mSleepDialog == null) {
            mSleepDialog = new CommonTipsDialog(this,
                    getString(R.string.language_code_3177),
                    getString(R.string.language_code_3178),
                    getString(R.string.language_code_2822), new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {
                    WifiOptionsActivity.this.finish();
                }
            });


        } else {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
        }
        mSleepDialog.show();
    }


    private int getDevicePowerStatus() {
        // Stays 0 when any link of the entity chain is null or the mode string is empty. For
        // example, "2" gives 2 and "5" gives 0.
        int status = 0; //LONGA,

        if (mEntity != null && mEntity.mDevice != null && mEntity.mDevice.getBelvirexInfo() != null
                && mEntity.mDevice.getBelvirexInfo().getProperties() != null) {
            String power_saving_mode = mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(power_saving_mode)) {
                if (power_saving_mode.equals("1")) {
                    status = 1; //MID
                } else if (power_saving_mode.equals("2")) {
                    status = 2;//LOW
                } else {
                    status = 0;//LONG
                }
            }
        }
        return status;
    }

    private L2OnclickHelper mL2OnclickHelper;

    /**
     * Creates one helper on the first call, so the arguments matter only on that call.
     */
    public L2OnclickHelper getmL2OnclickHelper(NewDeviceInfo mDevice, Handler mHandler) {
        if (mL2OnclickHelper == null) {
            mL2OnclickHelper = new L2OnclickHelper(mDevice, this, mHandler);
        }
        return mL2OnclickHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the activity goes away so its window is not leaked.
        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }

    }
}
