/*
 * Shows a device's charging state and battery level. onCreate registers on the EventBus, sets
 * CameraStatus.UID to the device and dispatches a power query, then draws default values. When a
 * matching DevicePowerResponseEvent arrives on the main thread, onResponse stores the reported
 * charging status and capacity and redraws both views. For a device that DeviceConfig.isLing
 * accepts, a stored status of charging or full while the device is offline brings up a tips dialog
 * whose OK button closes the page. Leaving by back or by the return button hands the last capacity
 * back with result code 16, and onDestroy unregisters from the bus.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :电量管理界面
 */
public class ElectricManagerActivity extends BelvirexBaseActivity {

    /**
     * Looked up through MainPageHelper by the intent's "dev_uid" extra and may be null, so each
     * use here checks it first.
     */
    private NewDeviceInfo mDevice = null;
    private String devUID;
    /**
     * Last capacity reported by the device; it stays 0 until a matching response arrives and is
     * returned to the caller in quit.
     */
    private int electricValues;
    /**
     * Charging status as 0, 1 or 2, as setPowerStatus reads it; it starts at 0, so the page first
     * reads as not charging.
     */
    private int electricStatus;
    @BindView(R.id.tv_electric_values)
    TextView tv_electric_values;
    @BindView(R.id.tv_electric_status)
    TextView tv_electric_status;
    /**
     * Created lazily and reused by showSleepTipsDialog; onDestroy dismisses it and drops the
     * reference.
     */
    private CommonTipsDialog mSleepDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_electric_manage;
    }

    private boolean isDoorbell = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the query is dispatched means a reply delivered to onResponse already
        // finds this subscriber.
        EventBus.getDefault().register(this);
        devUID = getIntent().getExtras().getString("dev_uid");
        mDevice = MainPageHelper.getNewDeviceBeanById(devUID);
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.language_code_546));

        // Sets the shared CameraStatus.UID to this device before dispatching, as
        // PirSettingActivity also does before each of its commands.
        CameraStatus.UID=devUID;
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPowers());

        // Draws the initial status 0 and capacity 0 until onResponse replaces them; capacity 0
        // falls into the lowest bucket of setElectric.
        setPowerStatus(electricStatus);

        if (tv_electric_values != null) {
            setElectric(electricValues);
        }
        if (mDevice != null && DeviceConfig.isLing(mDevice)) {// 门铃
            int powerStatus = L2OnclickHelper.getDevicePowerStatus(mDevice);//0,未充电,1,充电中,2,充满电
            // The sleep dialog is considered only for a stored status of 1 or 2, and only when the
            // device helper reports the device offline.
            if (powerStatus == 1 || powerStatus == 2) {
                boolean isOnLine = getmL2OnclickHelper(mDevice, null).isDeviceOnLine(
                    mDevice);
                if (!isOnLine) {
                    showSleepTipsDialog();
                }
            }
        }
    }

    private void showSleepTipsDialog() {
        // Showing a dialog on a finishing or destroyed activity can throw a window error, so the
        // call is skipped then.
        if (!isFinishing() && !isDestroyed()) {
            if (mSleepDialog == null) {
                mSleepDialog = new CommonTipsDialog(this, getString(R.string.language_code_3177),
                    getString(R.string.language_code_3178), getString(R.string.language_code_2822), new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            } else {
                // A reused dialog that is already visible is dismissed first, then shown again
                // below.
                if (mSleepDialog.isShowing()) {
                    mSleepDialog.dismiss();
                }
            }
            mSleepDialog.show();
        }
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @OnClick(R.id.return_back)
    void returnBackClick() {
        quit();
    }

    /**
     * Result code 16 carries only the "electricValues" extra; the charging status is not returned.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("electricValues", electricValues);
        setResult(16, intent);
        finish();
    }

    /**
     * Picks one of four backgrounds by capacity: above 70, above 40, above 20, otherwise the
     * lowest. For example, 55 and exactly 70 both get percent_three, and 20 gets percent_one.
     */
    private void setElectric(int values) {
        if (values > 70) {
            tv_electric_values.setBackgroundResource(R.drawable.percent_four);
        } else if (values > 40) {
            tv_electric_values.setBackgroundResource(R.drawable.percent_three);
        } else if (values > 20) {
            tv_electric_values.setBackgroundResource(R.drawable.percent_two);
        } else {
            tv_electric_values.setBackgroundResource(R.drawable.percent_one);
        }
    }

    /**
     * Any status other than 0, 1 or 2 leaves the text unchanged.
     */
    private void setPowerStatus(int status) {
        if (status == 0) {//未充电
            if (tv_electric_status != null) {
                tv_electric_status.setText(R.string.not_charged);
            }
        } else if (status == 1) {//充电中
            if (tv_electric_status != null) {
                tv_electric_status.setText(R.string.charging);
            }
        } else if (status == 2) {//充满电
            if (tv_electric_status != null) {
                tv_electric_status.setText(R.string.full_of_electricity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMqtt();
        if (null != mSleepDialog) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        LogUtil.i("getStatus = "+event.getStatus());
        LogUtil.i("getCmd" +event.getCmd());
        if (event != null) {
            if (0x00010380 == event.getCmd()&&event.getStatus() ==0) {
                if (mDevice != null) {
                    // Stores the reported status on mDevice as a string, alongside the local
                    // fields.
                    mDevice.setChargingStatus(event.getChargingStatus() + "");
                }
                electricStatus = event.getChargingStatus();
                electricValues = event.getCapacity();
                setPowerStatus(electricStatus);
                if (tv_electric_values != null) {
                    setElectric(electricValues);
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    private void releaseMqtt() {
        EventBus.getDefault().unregister(this);
    }
}
