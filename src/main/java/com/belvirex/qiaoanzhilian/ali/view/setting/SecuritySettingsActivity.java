/*
 * Shows and toggles a device's security-enhancement switch and its current random password, for a
 * device handed in as a serialized NewDeviceInfo under "DEVICE_INFO". A switch tap sends the
 * flipped value in one of two ways: as a dispatched command for Belvirex-platform devices, or as a
 * property update for Ali-platform devices. The reply comes back through the EventBus subscriber
 * onResponse or through the ChannelManager listener. Both reply paths write the new value into
 * SecurityEnhanceSwitch and mDevice, redraw the switch and show or hide the password rows. Leaving
 * with back or the return button hands the possibly updated device back to the caller with
 * RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.SecurityEnhanceSwitchResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecuritySettingsActivity extends BelvirexBaseActivity {

    private String TAG =SecuritySettingsActivity.class.getSimpleName();

    @BindView(R.id.v_security_pwd_switch)
    View v_security_pwd_switch;   //安全增随机密码开关
    @BindView(R.id.title_tv)
    TextView tv_title;
    @BindView(R.id.refreshLayout2)
    RelativeLayout refreshLayout2;  //手机APP动态密码管理入口
    @BindView(R.id.rl_change_security_pwd)
    RelativeLayout rl_change_security_pwd;  //设置当前随机密码
    @BindView(R.id.eye_icon)
    AppCompatImageView eyeIcon;  //随机密码眼睛

    /**
     * Not bound by ButterKnife; initView looks it up with findViewById before anything else uses
     * it.
     */
    TextView tv_security_pwd;

    /**
     * Stays -1 until a switch tap or a reply sets it; the reply paths draw the switch from this
     * field, while getSecurityEnhanceSwitchStates reads mDevice instead.
     */
    private int SecurityEnhanceSwitch = -1; //设备安全增强随机密码开关：1:关闭  3：开启
    private NewDeviceInfo mDevice;
    /**
     * Built on first need and reused afterwards; onDestroy dismisses it and drops the reference.
     */
    private CommonTipsDialog mSleepDialog;

    /**
     * True while the password text is masked, matching the masked input type set in initView; the
     * eye icon flips it.
     */
    private boolean pwdHide = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_settings;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registered before initView so the Belvirex switch response in onResponse can reach this
        // screen. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // initView reads mDevice directly, so the intent must carry a DEVICE_INFO extra and
        // parseIntent must run first.
        parseIntent();
        initView();
    }

    private void initView() {
        tv_title.setText(R.string.language_code_1190);

        // Draws the switch from the value stored on the device, before any reply has arrived.
        DeviceListUtil.getInstance().setCheckBoxBg4(mDevice.getSecurityEnhanceSwitch(), v_security_pwd_switch);

        Log.e(TAG,"mDevice.getSecurityEnhancePwd() set:"+!TextUtils.isEmpty(mDevice.getSecurityEnhancePwd()));

        tv_security_pwd = (TextView) findViewById(R.id.tv_security_pwd);
        // Concatenating with "" makes a null password show as the text "null" instead of passing
        // null to setText.
        tv_security_pwd.setText(mDevice.getSecurityEnhancePwd()+"");
        getSecurityEnhanceSwitchStates();

        tv_security_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        // For devices DeviceConfig.isLing accepts, a device in power-saving mode 1 or 2 that is
        // not online gets a dialog whose button closes this screen.
        if (mDevice != null && DeviceConfig.isLing(mDevice)) {
            int power_saving_mode = getDevicePowerStatus();
            if ((power_saving_mode == 1 || power_saving_mode == 2) &&
                    !getmL2OnclickHelper(mDevice, null).isDeviceOnLine(mDevice)) {
                showSleepTipsDialog();
            }
        }
    }

    /**
     * Maps the power_saving_mode property string to an int: "1" gives 1 and "2" gives 2. A missing
     * device, info or properties object, an empty string or any other text gives 0; for example
     * "3" yields 0.
     */
    private int getDevicePowerStatus() {
        int mode = 0;
        if (mDevice != null) {
            if (mDevice.getBelvirexInfo() != null && mDevice.getBelvirexInfo().getProperties() != null) {
                String power_saving_mode = mDevice.getBelvirexInfo().getProperties().getPower_saving_mode();
                if (!TextUtils.isEmpty(power_saving_mode)) {
                    if (power_saving_mode.equals("1")) {
                        mode = 1;
                    } else if (power_saving_mode.equals("2")) {
                        mode = 2;
                    }
                }
            }
        }
        return mode;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
    }

    private void showSleepTipsDialog() {
        // Does nothing once the activity is going away, so no dialog is attached to a window that
        // is being torn down.
        if (isFinishing() || isDestroyed()) return;
        if (mSleepDialog == null) {
            mSleepDialog = new CommonTipsDialog(this,
                    getString(R.string.language_code_3177),
                    getString(R.string.language_code_3178),
                    getString(R.string.language_code_2822),
                    new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            // The confirm button closes this whole settings screen, not just the
                            // dialog.
                            SecuritySettingsActivity.this.finish();
                        }
                    });
        } else if (mSleepDialog.isShowing()) {
            mSleepDialog.dismiss();
        }
        mSleepDialog.show();
    }

    @OnClick({R.id.return_back, R.id.v_security_pwd_switch, R.id.rl_change_security_pwd,R.id.eye_icon})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                // Returns the device, including any switch or password change made here, under the
                // same "DEVICE_INFO" key it arrived with.
                Intent intent = new Intent();
                intent.putExtra("DEVICE_INFO", mDevice);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.v_security_pwd_switch:  //安全增强开关
                setSecurityEnhanceSwitch();

                break;
            case R.id.rl_change_security_pwd:  //更换现在的随机密码
                Intent intent_pwd = new Intent();
                intent_pwd.setClass(this, ChangeCameraPasswordActivity.class);
                intent_pwd.putExtra("DEVICE_INFO", mDevice);
                // Request code 32 is the one onActivityResult checks for when picking up the
                // device with its new password.
                startActivityForResult(intent_pwd, 32);
                break;
            case R.id.eye_icon:

                // The visible-password type lets the text show and the class-plus-password type
                // masks it again; the icon follows the state.
                if(pwdHide){
                    pwdHide = false;
                    eyeIcon.setImageResource(R.drawable.icon_login_pwd_open);
                    tv_security_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else {
                    pwdHide = true;
                    eyeIcon.setImageResource(R.drawable.icon_login_pwd_hide);
                    tv_security_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                break;
            default:
                break;
        }
    }

    /**
     * For Belvirex-platform devices, the new value goes out as a dispatched command, answered in
     * onResponse. For Ali-platform devices, it goes through SettingsCtrl.updateSettings, answered
     * through iMobileMsgListener. Devices on neither platform send nothing. The new value is
     * switchValues2 applied to the stored switch.
     */
    private void setSecurityEnhanceSwitch() {
        if (mDevice.isPlatformBelvirex()) {
            SecurityEnhanceSwitch = DeviceListUtil.getInstance().switchValues2(mDevice.getSecurityEnhanceSwitch());
            // The waiting dialog closes on the reply or after five seconds through
            // showToDismissDialog, whichever comes first.
            showToDismissDialog(getString(R.string.language_code_116));
            // Sets the shared static CameraStatus.UID to this device right before the command is
            // dispatched.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setSecurityEnhanceSwitch(SecurityEnhanceSwitch));
        } else if (mDevice.isPlatformAli()) {
            showToDismissDialog(getString(R.string.language_code_116));
            Map<String, Object> objectMap = new HashMap<>();
            // Unlike the Belvirex branch, SecurityEnhanceSwitch is not set here; the
            // ChannelManager listener sets it when the property update comes back.
            objectMap.put("security_enhanced_switch", DeviceListUtil.getInstance().switchValues2(mDevice.getSecurityEnhanceSwitch()));
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), objectMap);
        }
    }

    /**
     * Carries the five-second delayed dismiss from showToDismissDialog; any message delivered to
     * it also closes the waiting dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            bundle.getByteArray("data");
            int sessionChannel = bundle.getInt("sessionChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + sessionChannel);
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(this, msg, true);
        if (handler != null) {
            // Fallback: if no reply arrives within 5000 ms, the waiting dialog is still dismissed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    /**
     * Belvirex 后台的开关回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SecurityEnhanceSwitchResponseEvent event) {
        if (event != null) {
            // Only a response with command id 66516 and status 0 changes the switch; any other
            // non-null response still closes the waiting dialog below.
            if (66516 == event.getCmd() && event.getStatus() == 0) {   //回调
                 //刷新手机APP动态密码管理入口
                Log.e(TAG,"安全增强灯开关回调");
                //开关状态改变
                SecurityEnhanceSwitch = event.getSecurity_enhanced_switch();
                // mDevice is updated too, so the row visibility check and the device returned on
                // exit both see the new value.
                mDevice.setSecurityEnhanceSwitch(event.getSecurity_enhanced_switch());
                //APP切换开关状态
                DeviceListUtil.getInstance().setCheckBoxBg4(SecurityEnhanceSwitch, v_security_pwd_switch);

                ToastUtil.showToast(getString(R.string.language_code_568));

                getSecurityEnhanceSwitchStates();
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Gives the same result as the return button: RESULT_OK with the current device.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only for Ali-platform devices, whose switch changes go through SettingsCtrl,
        // and removed again in onPause so replies are not handled while the screen is paused.
        if (mDevice != null && mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mDevice != null && mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);

        // Dismisses a still-visible sleep dialog so it does not outlive the activity.
        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code 32 or a RESULT_OK from any child activity replaces mDevice with the
        // returned device, if one came back.
        if (requestCode == 32 || resultCode == RESULT_OK) {
            if (data != null) {
                NewDeviceInfo source = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (source != null) {
                    mDevice = source;
                    // mDevice is replaced in any case, but the shown password is refreshed only
                    // when the device is not in local mode.
                    if (!mDevice.isLocalMode()) {
                        tv_security_pwd.setText(mDevice.getSecurityEnhancePwd());
                    }
                }
            }
        }
    }

    /**
     * 根据当前开关状态显示入口；1/-1：关闭   3：开启
     */
    private void getSecurityEnhanceSwitchStates() {
        // Any value other than -1, 1 or 3 leaves both rows as they were.
        if (mDevice.getSecurityEnhanceSwitch() == 1||mDevice.getSecurityEnhanceSwitch() == -1) {     //1:关闭
            refreshLayout2.setVisibility(View.GONE);
            rl_change_security_pwd.setVisibility(View.GONE);
        } else if (mDevice.getSecurityEnhanceSwitch() == 3) {  //开启
            refreshLayout2.setVisibility(View.VISIBLE);
            rl_change_security_pwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles property pushes whose first argument equals "/thing/properties"; the message must be
     * JSON with an items object holding security_enhanced_switch.value. Example:
     * {"items":{"security_enhanced_switch":{"value":3}}} sets the switch to 3 and posts message 1
     * to handlers.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String deviceId, String message) {

            Log.e(TAG,"ChannelManager.IMobileMsgListener    topic:"+deviceId+"     msg:"+message);

            if ("/thing/properties".equals(deviceId)) {
                JSONObject msg = JSON.parseObject(message);
                JSONObject items = (JSONObject) msg.get("items");
                if (items == null) {
                    return;
                }

                if (items.containsKey("security_enhanced_switch")) {
                    JSONObject valueObj = (JSONObject) items.get("security_enhanced_switch");
                    Log.e(TAG,"valueObj:"+valueObj);

                    if (valueObj != null) {

                        int value = (int) valueObj.get("value");

                        Log.e(TAG,"value:"+value);


                        SecurityEnhanceSwitch = value;
                        mDevice.setSecurityEnhanceSwitch(SecurityEnhanceSwitch);

                        // View updates are not made here; they are posted to handlers, which was
                        // created on the main thread along with the activity.
                        Message message1 = new Message();
                        message1.what = 1;
                        handlers.sendMessage(message1);
                    }else {
                        // A key that is present but maps to no object shows an error toast
                        // instead.
                        ToastUtil.showToast(getString(R.string.language_code_458));
                    }
                }
                // Any properties message that has an items object closes the waiting dialog,
                // whether or not it carries the switch key.
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    };

    Handler handlers = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled: it redraws the switch, shows the success toast
            // and refreshes row visibility, as onResponse does for Belvirex devices.
            if (msg.what == 1) {
                //开关状态
                DeviceListUtil.getInstance().setCheckBoxBg4(SecurityEnhanceSwitch, v_security_pwd_switch);

                ToastUtil.showToast(getString(R.string.language_code_568));

                getSecurityEnhanceSwitchStates();
            }
        }
    };
}
