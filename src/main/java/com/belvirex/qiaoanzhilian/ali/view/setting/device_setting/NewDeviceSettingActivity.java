/*
 * Hosts the settings screen for one device. initVariable wraps the NewDeviceInfo from the intent
 * in a DeviceSettingEntity. initInteractor then builds a DeviceSettingInteractor around that
 * entity and refreshes its views, and onCreate loads the data and firmware state. Lifecycle and
 * activity-result calls are forwarded to the interactor, and the click handlers open sub-setting
 * screens with the device and entity as extras. EventBus handlers on the main thread track the
 * device's sleep state and swap in a newer device bean. The back key and exitActivity both
 * broadcast the device and return it to the caller as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.Feature;
import com.belvirex.biz_dm.bean.CommonData;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.IntercomSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus.NewAutoFocusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_control.NewLightControlActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_mode.NewLightModelActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiOptionsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.PirSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.WebGuardActivity;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备设置页
 *
 */
public class NewDeviceSettingActivity extends NewBaseActivity implements CheckVasOpenDetailCallBack, SettingActivityCallback, GetFirmwareCallback {

    private String TAG = "NewDeviceSettingActivity";
    /**
     * Static, so one instance is shared by every NewDeviceSettingActivity and can be reached from
     * other classes without a reference to this activity.
     */
    public static FirmwareUpdateData updateData = new FirmwareUpdateData();
    public static FirmwarePresenterImpl firmwarePresenter;
    /**
     * Holds the device and its per-screen settings state; it is handed to the interactor and,
     * through toStartActivity, to the sub-setting screens.
     */
    private DeviceSettingEntity mEntity;
    public static FirmwareUpdateInfoBean fwUpdateInfo;
    private DeviceSettingInteractor mInteractor;
    /**
     * Set from DeviceConfig.isLing; it decides whether requestDeviceInfo runs and which
     * electric-management screen setElectric opens.
     */
    private boolean isDoorbell = true;

    // 0 = 在线, 1 = 休眠, 2 = 未知
    private int l2DeviceOnline = 2;
    /**
     * Snapshot of mDevice.isDeviceOnline() taken each time initSettingInteractor runs, then passed
     * to the interactor.
     */
    private boolean deviceIsOnline = false;
    private int powerSavingMode = 0;

    @Override
    protected boolean initVariable(Intent intent) {
        NewDeviceInfo deviceBean = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // Must be computed before requestDeviceInfo below, which is only called for these devices.
        isDoorbell = DeviceConfig.isLing(deviceBean);
        mEntity = new DeviceSettingEntity(deviceBean);
        mEntity.mLocalMode = intent.getBooleanExtra("isLocalMonitor", false);
        // Resets the entity's progress, update and error flags on every launch rather than
        // carrying them over from the intent.
        mEntity.mProgressValue = 0;
        mEntity.newUpdate = true;
        mEntity.mqtt = false;
        mEntity.isUpgradeErrorHandler = false;
        P2PCamera camera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
        //本地模式下找不到camera，finish
        if (mEntity.mDevice.isLocalMode() && mEntity.mDevice.isPlatformBelvirex() && camera == null) finish();
        // Only these devices fetch fresh info from the server; the reply arrives later and runs
        // initInteractor again.
        if (isDoorbell) {
            requestDeviceInfo();
        }
        return true;
    }

    private void requestDeviceInfo() {
        DeviceInfoPresenter presenter = new DeviceInfoPresenter(this, new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfo) {
                // A null reply is ignored, so the screen keeps the info that came with the intent.
                if (deviceInfo != null){
                    Log.i(TAG,"更新设备信息-低功耗设备");
                    // Only belvirex_info is copied into the existing device info object; the other
                    // fields of the fetched DeviceInfo are not used.
                    mEntity.mDevice.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                    // The refreshed belvirex_info arrives asynchronously, so the whole interactor
                    // setup runs a second time. setInteractorUI reuses the existing interactor
                    // instead of creating another one.
                    initInteractor();
                }
            }
        });
        presenter.getDeviceInfoById(mEntity.mDevice.getUId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mEntity and mInteractor are dereferenced after this call without null checks, so both
        // must already be set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        if (mEntity.mDevice == null) {
            finish();
        } else {
            mInteractor.initView();
            //初始化数据 获取固件状态,升级按钮状态
            mInteractor.initData(getIntent());
            // Passes this activity as the GetFirmwareCallback, but getFirmwareSuccess and
            // getFirmwareFailed have empty bodies here.
            mInteractor.getFirmwareStates(this, mEntity, this);
        }

        // Publishes the device's MQTT URL through the static CameraStatus field, where other code
        // can read it.
        CameraStatus.mMqttUri = mEntity.mDevice.getMqttUrl();

        // Asks for device info through DeviceListUtil's dispatcher using a command built by
        // CommandFactory.
        DeviceListUtil.getInstance().dispatch(CommandFactory.getDeviceInfo());
    }

    @Override
    protected BaseInteractor initInteractor() {
        initSettingInteractor();
        mInteractor.initSettingAdapter();
        mInteractor.onCreate();
        mInteractor.initDeviceStatus();
        mInteractor.initDeviceSettingViews(mEntity.mLocalMode);
        return mInteractor;
    }

    @Override
    protected BaseUserInterface initUI() {
        return new SettingUserInterface();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only cloud-mode devices need MQTT; it is reinitialised when the service is missing or
        // disconnected, and this happens before the interactor's onResume.
        if (mEntity.mDevice != null && !mEntity.mDevice.isLocalMode() && (MqttManager.getMqttService() == null || !MqttManager.getMqttService().isConnected())) {
            MqttHelper.getInstance().initMqtt();
        }
        mInteractor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mInteractor.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInteractor.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code used by the launch methods below ends up here, so the interactor
        // decides what each result means.
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * 事件监听
     *
     * @param enentMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent enentMsg) {
        if (enentMsg != null) {
            // Only events with status 0 are handled; any other status leaves l2DeviceOnline
            // unchanged.
            if (enentMsg.getStatus() == 0) {
                Log.i(TAG, "fromId = " + enentMsg.getFrom_id() + " deviceId = " + mEntity.mDevice.getDeviceid());
                //只处理当前设备发的消息
                if (!enentMsg.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
                    return;
                }
                int status = enentMsg.getDevice_status();
                // The log reads "在线" only for status 1; 0 and any unexpected value both print
                // "休眠".
                Log.i(TAG, "订阅回调：mqtt " + (status == 1 ? "在线" : "休眠"));

                // Inverts the device's encoding into the field's own one: device_status 0 gives 1
                // (休眠), 1 gives 0 (在线), and anything else, for example 5, gives 2 (未知).
                if (status == 0) {
                    l2DeviceOnline = 1;
                } else if (status == 1) {
                    l2DeviceOnline = 0;
                } else {
                    l2DeviceOnline = 2;
                }
                // Copies the value into L2OnclickHelper's static field, so code there sees the
                // latest state without a reference to this activity.
                L2OnclickHelper.l2DeviceOnline = l2DeviceOnline;
            }
        }
    }

    private void initSettingInteractor() {
        deviceIsOnline = mEntity.mDevice.isDeviceOnline();
        setInteractorUI();
        // In cloud mode, doorbell-type and TUTK low-power devices get true, overriding the
        // deviceIsOnline snapshot passed in setInteractorUI.
        if (!mEntity.mLocalMode
                && (DeviceConfig.isLing(mEntity.mDevice) || MainPageHelper.isTutkLowPower(mEntity.mDevice))){
            mInteractor.setDeviceIsOnline(true);
        }
    }

    private void setInteractorUI() {
        // The interactor is created only once. Later calls, such as the rerun from
        // requestDeviceInfo, push the current entity and online flag into the existing instance
        // instead.
        if (mInteractor == null) {
            mInteractor = new DeviceSettingInteractor(this, mEntity, mInterface, deviceIsOnline);
        } else {
            mInteractor.setDeviceSettingEntity(mEntity);
            mInteractor.setDeviceIsOnline(deviceIsOnline);
        }
        // The whole refresh sequence runs on every call, so the views reflect whatever entity and
        // online state were just set.
        mInteractor.initViews();
        mInteractor.offLineUI();
        mInteractor.initImageFlip();
        mInteractor.cloudStatusUI();
        mInteractor.showYellowLightControl();
        mInteractor.setDeviceSetCloudVideoText(mEntity.mDevice.getCSDisplay());
        mInteractor.updateLocalRelaySwitchUI();
        //判断是否要显示云视频开关
        mInteractor.dealCloudSwitch();
        mInteractor.setAutoFocusUi();
        mInteractor.showF8QUI();
        mInteractor.init4GConfigUI();
        mInteractor.initSettingHeaderItem();
    }

    /**
     * 修改=》发送广播，添加=>发送数据
     */
    @Override
    public void exitActivity() {
        NewDeviceInfo targetBean = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());
        if (targetBean != null) {
            NewDeviceInfo curDevice = mEntity.mDevice;
        }
        // Tells listeners of the "deviceSetting" action which device and list position changed;
        // type 0 is the only value sent from here.
        Intent intent = new Intent("deviceSetting");
        intent.putExtra("position", mEntity.mDeviceIndex);
        intent.putExtra("dev_uid", mEntity.mDevice.getUId());
        intent.putExtra("type", 0);
        sendBroadcast(intent);

        // The caller also gets the device bean and time zone as the activity result, separately
        // from the broadcast.
        Intent data = new Intent();
        data.putExtra("dev_uid", mEntity.mDevice.getUId());
        data.putExtra("deviceTimeZone", mEntity.timeZone);
        data.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLightModel() {
        Intent intent = new Intent(this, NewLightModelActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // The request code lets the result be routed through onActivityResult to the interactor.
        startActivityForResult(intent, 137);
    }

    @Override
    public void onLightControl() {
        Intent intent = new Intent(this, NewLightControlActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 153);
    }

    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceBean) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceBean);
    }

    public void toCloudRecordActivity(View view) {
        // Only the owner's own devices reach the cloud-service flow; for shared devices a toast
        // explains that cloud service cannot be bought.
        if (mEntity.mDevice.selfDevice()) {
            // Branches on the CSDisplay value, ignoring case. NOT_SUPPORT shows a toast, UN_OPEN
            // starts a purchase path, and opened or expired services show details. Any other value
            // does nothing.
            if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                ToastUtil.showShort(R.string.language_code_182);
            } else if ("UN_OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                // Old-style cloud service opens CloudCardActivity with page_type "2". Newer types
                // go through VasProvisionModelImpl.
                if ("OLD_CS".equalsIgnoreCase(mEntity.mDevice.getCSType())) {
                    Intent intent = new Intent(this, CloudCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_INFO", mEntity.mDevice);
                    bundle.putString("page_type", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Ali-platform devices pass this activity as the CheckVasOpenDetailCallBack.
                    // Other platforms first set csBuyGuide to "OPEN" and pass a null callback.
                    if (mEntity.mDevice.isPlatformAli()) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(NewDeviceSettingActivity.this, mEntity.mDevice, false, this, false);
                    } else {
                        mEntity.mDevice.setCsBuyGuide("OPEN");
                        VasProvisionModelImpl.getInstance().vasOpenDetail(NewDeviceSettingActivity.this, mEntity.mDevice, false, null, false);
                    }
                }
            } else if (CSDisplay.vasOpenedIncludeExpired(mEntity.mDevice.getCSDisplay())) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(NewDeviceSettingActivity.this, mEntity.mDevice, false, this, false);
            }
        } else {
            ToastUtil.showShort(R.string.share_device_not_buy_cloud_service);
        }
    }

    public void ToWebLiveActivity(View view) {
        // The web guard page opens only when the feature list contains WEB_GUARD's code. A null
        // device or null feature list shows the same toast.
        if (mEntity.mDevice == null || mEntity.mDevice.getFeatureList() == null
                || !mEntity.mDevice.getFeatureList().contains(Feature.WEB_GUARD.getCode())) {
            ToastUtil.showToast(NewDeviceSettingActivity.this.getString(R.string.language_code_1755));
            return;
        }
        Intent intent = new Intent(this, WebGuardActivity.class);
        intent.putExtra("uid", mEntity.mDevice.getUId());
        startActivityForResult(intent, 69905);

    }

    public void ToSenseWarmSet(View view) {
        // GunBallDetectionAlarmActivity is used only when the device reports an algorithm and is
        // not a doorbell-type device; every other case opens NewDetectionAlarmActivity. Both use
        // request code 8.
        if (DeviceConfig.SupportAlgorithm(mEntity.mDevice) > 0) {
            if (DeviceConfig.isLing(mEntity.mDevice)) {
                //低功耗
                toStartActivity(NewDetectionAlarmActivity.class, 8);
            } else {
                toStartActivity(GunBallDetectionAlarmActivity.class, 8);
            }
        } else {
            toStartActivity(NewDetectionAlarmActivity.class, 8);
        }
    }

    public void CameraDetails(View view) {
        // The bundle combines the device with the interactor's current settings bean, so the
        // detail page starts from the values shown here.
        Bundle bundle = CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean());
        bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
        Router.toStartActivityForResult(NewDeviceSettingActivity.this, NewCameraDetailActivity.class, bundle, 1);
    }

    public void config4GDetail(View view) {
        Router.toStartActivityForResult(NewDeviceSettingActivity.this, Config4GDetailActivity.class, CommonData.getDeviceBundle(mEntity.mDevice), 0);
    }

    public void setPir(View view) {
        // Like CameraDetails, PirSettingActivity receives the interactor's settings bean.
        Router.toStartActivityForResult(this, PirSettingActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 9);
    }

    public void setElectric(View view) {
        // Doorbell-type, S3, S6 and A6K devices use L2ElectricManagerActivity and all others use
        // ElectricManagerActivity. Both use request code 16, the same code setVoice uses.
        if (isDoorbell
                || DeviceConfig.isS3(mEntity.mDevice)
                || DeviceConfig.isS6(mEntity.mDevice)
                || DeviceConfig.isA6K(mEntity.mDevice)) {
            Router.toStartActivityForResult(this, L2ElectricManagerActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 16);
        } else {
            Router.toStartActivityForResult(this, ElectricManagerActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 16);
        }
    }

    public void setVoice(View view) {
        Router.toStartActivityForResult(this, DeviceVoiceActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 16);
    }

    @Override
    public void autoFocus() {
        Intent intent = new Intent(this, NewAutoFocusActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 257);
    }

    @Override
    public void intercomSet() {
        Intent intent = new Intent(this, IntercomSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // Started without a request code, so no result from this screen reaches onActivityResult.
        startActivity(intent);
    }

    @Override
    public void privacyMask() {
        Intent intent = new Intent(this, NewPrivacyModeActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 3);
    }

    @Override
    public void intelligentLinkage() {
        Intent intent = new Intent(this, IntelligentLinkageActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 10000);
    }

    public void ToShareDeviceList(View view) {
        toStartActivity(NewShareDeviceActivity.class, 18);
    }

    public void toSDCardSettingActivity(View view) {
        toStartActivity(NewSDCardActivity.class, 5);
    }

    public void setTimeZone(View view) {
        toStartActivity(NewTimeZoneActivity.class, 7);
    }

    public void setNetworkWifi(View view) {
        // An empty or null SSID makes the tap do nothing.
        if (TextUtils.isEmpty(mEntity.mDevice.getSSID())) return;
        // Devices for which GetWifiDetect is true get WifiOptionsActivity and the rest get the
        // plain network list; both use request code 4.
        if (DeviceConfig.GetWifiDetect(mEntity.mDevice)) {
            toStartActivity(WifiOptionsActivity.class, 4);
        } else {
            toStartActivity(NewWifiListActivity.class, 4);
        }
    }

    public void titleNameOnClick(View view) {
        toStartActivity(SetNickNameActivity.class, 1);
    }

    /**
     * Shared launcher for sub-settings screens: each receives the time zone data, the whole entity
     * and the device. It does nothing if the device is null.
     */
    private void toStartActivity(Class c, int requestCode) {
        if (mEntity.mDevice == null) return;
        Intent intent = new Intent();
        intent.putExtra("timeZoneData", mEntity.timeZoneData);
        intent.putExtra("timeZone", mEntity.timeZone);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.setClass(this, c);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through exitActivity and consumed by returning true, so leaving this way
        // always sends the broadcast and sets RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Entry point for other screens. Only DEVICE_INFO is passed, so isLocalMonitor falls back to
     * false in initVariable. Results come back with request code 2.
     */
    public static void toSettingActivity(Activity activity, NewDeviceInfo deviceBean) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceBean);
        intent.setClass(activity, NewDeviceSettingActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void getFirmwareSuccess(FirmwareUpdateData entity) {

    }

    @Override
    public void getFirmwareFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceBean) {
        //只处理当前设备数据
        if (!mEntity.mDevice.getDeviceid().equals(deviceBean.getDeviceid())) {
            return;
        }
        mEntity.mDevice = deviceBean;
        mInteractor.setDeviceSettingEntity(mEntity);
    }
}
