/*
 * Android screen that shows one device's battery level and charging state, and lets the user pick
 * a power-saving mode. onCreate inflates the data-binding layout and wires the click listeners
 * first. It then reads the device from the intent, draws the battery from its stored properties
 * and dispatches a power request. Mode choices end in setPowerSavingMode, which hands the command
 * to the inherited isOnclick and starts a timeout. EventBus handlers on the main thread then
 * update the binding, the device's stored properties and the battery view. The powerSavingMode
 * field and the binding's mode value are shared state written by both clicks and responses.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class L2ElectricManagerActivity extends BelvirexBaseActivity {
    private ActivityElectricManageDoorbellBinding binding;
    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Last mode chosen or reported; the code here uses values 0 to 4 and keeps 0 when the device
     * has no stored mode.
     */
    public int powerSavingMode = 0;
    private Typeface tf;
    /**
     * Passed to showShortAfterNSecond as its seconds argument for the tip toasts.
     */
    private final int tipToastShowTime = 3;

    private CommonDialog commonDialog;
    private CommonTipsDialog mSleepDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_electric_manage_doorbell);
        // initView must run first so tf is loaded before initData calls setPowerUI, which applies
        // it to the battery text.
        initView();
        initData();
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (DeviceConfig.isLing(mDeviceInfo)) {
            binding.setIsL2(true);
            binding.tvBattery.setText(R.string.language_code_1435);
        } else {
            binding.setIsL2(false);
        }

        // This check runs after the L2 one, so if both matched, the S3-style battery label set
        // here is the one that stays.
        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
            binding.setIsS3(true);
            binding.tvBattery.setText(R.string.language_code_2271);
        } else {
            binding.setIsS3(false);
        }

        if (null != mDeviceInfo) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
                // The stored mode is text, for example "2" becomes 2; a null or empty value leaves
                // the default 0.
                powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
            }

            double chargeStatus = 0;
            // The charging status is read as a plain object and only a Double is used; any other
            // type keeps 0, which setPowerUI shows as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargeStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }

            String powerValue = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int capacity = 100;
            // A missing capacity counts as full: "" gives 100, so the low-battery label stays
            // hidden until a real reading arrives.
            capacity = !TextUtils.isEmpty(powerValue) ? Integer.parseInt(powerValue) : capacity;
            this.setPowerUI(chargeStatus, capacity);
            // Asks the device for fresh power data; the reply is handled by
            // onResponse(DevicePowerResponseEvent) below, which redraws the battery.
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            binding.setPowerSavingMode(powerSavingMode);

            // Only for L2 devices in mode 1 or 2 that are offline; the tips dialog's button closes
            // this screen.
            if(mDeviceInfo != null && DeviceConfig.isLing(mDeviceInfo)){
                int currentMode = getDevicePowerStatus();
                if (currentMode == 1 || currentMode == 2) {
                    boolean isDeviceOnline = getmL2OnclickHelper(mDeviceInfo, null).isDeviceOnLine(mDeviceInfo);
                    if (!isDeviceOnline) {
                        showSleepTipsDialog();
                    }
                }
            }
        }
    }

    /**
     * 获取门铃当前电源模式
     *
     */
    private int getDevicePowerStatus() {
        // Each null check guards one level of the property chain, and only "1" and "2" are mapped,
        // so modes such as "3" or "4", and any missing value, all return 0.
        if (mDeviceInfo != null && mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null && !TextUtils.isEmpty(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode())) {
            if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().equals("1")) {
                return 1;

            } else if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().equals("2")) {
                return 2;

            } else {
                return 0;
            }
        }
        return 0;

    }

    /**
     * 显示门铃休眠提示窗
     */
    private void showSleepTipsDialog() {
        // Skips showing a window on an activity that is already closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog is built once and reused; if it is already visible it is dismissed and then
        // shown again.
        if(mSleepDialog == null) {
            mSleepDialog = new CommonTipsDialog(L2ElectricManagerActivity.this, getString(R.string.language_code_3177), getString(R.string.language_code_3178), getString(R.string.language_code_2822),
                    new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
        } else if(mSleepDialog.isShowing()) {
            mSleepDialog.dismiss();
        }

        mSleepDialog.show();
    }

    private void initView() {
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        binding.layoutHead.titleTv.setText(getString(R.string.language_code_546));
        //自定义字体
        tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.ttf");

        // Performance mode 0 and mode 3 are applied directly, without checkShowDialog's same-mode
        // check or any confirmation.
        binding.linPerformanceMode.setOnClickListener(v -> {
            powerSavingMode = 0;
            setPowerSavingMode(powerSavingMode);
        });

        binding.linPowerSavingMode.setOnClickListener(v -> {
            checkShowDialog(1);
        });

        binding.linUltraPowerSavingMode.setOnClickListener(v -> {
            checkShowDialog(2);
        });

        binding.linSuperPowerSavingMode.setOnClickListener(v -> {
            powerSavingMode = 3;
            setPowerSavingMode(powerSavingMode);
        });

        //智能模式
        binding.linIntelligentPowerSavingMode.setOnClickListener(v -> {
            NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(L2ElectricManagerActivity.this,
                    L2ElectricManagerActivity.this.getString(R.string.language_code_1745),
                    L2ElectricManagerActivity.this.getString(R.string.language_code_2535),
                    L2ElectricManagerActivity.this.getString(R.string.language_code_139),
                    L2ElectricManagerActivity.this.getString(R.string.language_code_2536));
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    unbindOrUseDialog.dismiss();
                    powerSavingMode = 4;
                    setPowerSavingMode(powerSavingMode);
                }

                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }
            });
            unbindOrUseDialog.show();
        });

        binding.ivPowerSaveTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastTip(R.string.language_code_3175);
            }
        });

        binding.ivUltraPowerSaveTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastTip(R.string.language_code_3176);
            }
        });
    }

    private void checkShowDialog(int i) {
        // Compares against the mode held by the binding, not the field, so tapping the mode
        // already shown does nothing.
        if(i == binding.getPowerSavingMode()) {
            return;
        }
        // Modes 1 and 2 on an online device need confirmation first. For example, with mode 0
        // shown and the device online, tapping 2 opens the tip dialog; with the device offline it
        // is applied at once.
        if ((i == 1 || i == 2) && mDeviceInfo.isDeviceOnline()) {
            showTipDialog(getString(i == 1 ? R.string.language_code_1332 : R.string.language_code_1333),
                    getString(i == 1 ? R.string.language_code_3175 : R.string.language_code_3176),
                    i);
        } else {
            powerSavingMode = i;
            setPowerSavingMode(powerSavingMode);
        }
    }

    private void showTipDialog(String leftText, String middleText, final int newPowerSavingMode) {
        // A new dialog is built on every call and replaces the field, so the listeners dismiss
        // whichever dialog the field holds when they run.
        commonDialog = new CommonDialog(this, leftText,
                middleText,
                getString(R.string.language_code_170), getString(R.string.language_code_139),
                false, Gravity.START,
                new NormalDialog.OnButtonCancelListener() {
                    @Override
                    public void onClick() {
                        commonDialog.dismiss();
                    }
                }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // The mode changes only on OK; cancel leaves both the field and the binding as
                // they were.
                powerSavingMode = newPowerSavingMode;
                setPowerSavingMode(powerSavingMode);
                commonDialog.dismiss();
            }
        });
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    private void setPowerUI(double chargeStatus, int capacity) {
        // Threshold is strict: a capacity of 14 shows the low-battery label, 15 hides it.
        if (capacity < 15) {
            binding.powerLowerTv.setVisibility(View.VISIBLE);
        } else {
            binding.powerLowerTv.setVisibility(View.GONE);
        }

        binding.tvPower.setTypeface(tf);
        binding.tvPower100.setTypeface(tf);

        binding.electricBgView.setValue(capacity);
        // Only a status of exactly 1 counts as charging; 0 or any other value shows not charging.
        binding.setChargingStatus(chargeStatus == 1);
        binding.tvPower.setText(String.valueOf(capacity));
    }

    private void setPowerSavingMode(final int newPowerSavingMode) {
        // isOnclick receives the command data and two callbacks. On success the timeout starts
        // before the binding is updated and the command is dispatched, and
        // onResponse(ElectricManagerEvent) clears that timeout. The last callback sets the same
        // mode in the binding.
        String cmdData = CommandFactory.setPowerSavingMode(newPowerSavingMode).getSendCmdData();
        isOnclick(mDeviceInfo, isSuccess -> {
            if (isSuccess) {
                // 开启超时
                requestTimeOut();
                binding.setPowerSavingMode(newPowerSavingMode);
                DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(newPowerSavingMode));
            }
        }, null, cmdData, () -> binding.setPowerSavingMode(newPowerSavingMode));
    }

    private void showToastTip(int resId) {
        // Shown centred and lifted by the dp_40 dimension through a negative vertical offset.
        ToastUtil.showShortAfterNSecond(resId, tipToastShowTime, Gravity.CENTER, -getResources().getDimensionPixelSize(R.dimen.dp_40));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent event) {
        // Every mode reply, whether success or failure, clears the pending timeout and the wait
        // dialog.
        removeTimeOut();
        dismissWaitDialog();

        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.language_code_568));
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
        // The device-reported mode replaces the local one whatever the status, so the screen shows
        // what the reply carries rather than what was tapped.
        powerSavingMode = event.getPower_saving_mode();
        binding.setPowerSavingMode(powerSavingMode);
        // Stored as text in the same form getDevicePowerStatus and initData parse; posting the
        // device object passes the change to other subscribers.
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode("" + powerSavingMode);
        EventBus.getDefault().post(mDeviceInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Drops null events, non-zero statuses and replies from other devices, since power replies
        // for any device arrive on the same bus.
        if (event == null || event.getStatus() != 0 || !event.getFrom_id().equals(mDeviceInfo.getDeviceid()))
            return;
        Log.i("ElectricManager", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The layout is set through DataBindingUtil in onCreate instead, so no layout id is given
        // here.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog holds this activity as its context, so it is closed and released here when
        // the screen is destroyed.
        if (null != mSleepDialog) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }
}
