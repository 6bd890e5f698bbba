/*
 * Connects the device settings screen to a camera by one of two routes: cloud property writes
 * through SettingsCtrl, keyed by the device id, or direct calls on AliLocalModeSettingsCtrl when
 * the device is in local mode. Results come back by two channels: "/thing/properties" messages
 * from the ChannelManager listener, which is registered in onResume and removed in onPause, and
 * FifthCommandResponseEvents from EventBus, registered in onCreate and unregistered in onDestroy.
 * lightSwitch, automaticTrack and personTrack store the callback they receive, so later responses
 * for those items reach the UI only after the matching method has been called once. setDeviceId
 * has to run before onResume so that the property query and the cloud writes that use mIotId
 * address the intended device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    /**
     * Supplies the device state used for the local-mode checks and the gating rules in
     * automaticTrack and personTrack.
     */
    DeviceSettingEntity mEntity;
    /**
     * Receives the image-flip and person-track UI updates; it is called without a null check, so
     * the constructor needs a non-null callback.
     */
    SettingWrapperCallback mSetCallback;

    public AliSettingWrapper(DeviceSettingEntity mEntity, SettingWrapperCallback setCallback) {
        this.mEntity = mEntity;
        this.mSetCallback = setCallback;
    }

    private static final String TAG = "AliSettingWrapper";
    /**
     * Device id for the property query in onResume and for the cloud writes in imgFlip,
     * lightSwitch and automaticTrack; it is only assigned in setDeviceId.
     */
    private String mIotId = "";

    @Override
    public void onResume() {
        // Requests the current properties each time the screen resumes, then listens for pushed
        // property messages until onPause removes the listener.
        SettingsCtrl.getInstance().getProperties(mIotId);
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike the channel listener, the EventBus registration lasts from onCreate to onDestroy,
        // so command responses are still handled while the screen is paused.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onPause() {
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    @Override
    public void setDeviceId(String uid) {
        mIotId = uid;
    }


    @Override
    public void syncPhoneTime() {
        // Converts milliseconds to whole seconds before the int cast; for example, 1700000000123
        // ms becomes 1700000000.
        int time = (int) (System.currentTimeMillis() / 1000);
        AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
    }

    /**
     * Acts only on messages whose topic is "/thing/properties"; their "items" object maps each
     * property name to an object whose "value" holds an integer.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            Log.e(TAG, "ChannelManager.IMobileMsgListener" + "    topic:" + topic + "     msg:" + msg);
            if ("/thing/properties".equals(topic)) {
                JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                if (jsonObject != null) {
                    if (jsonObject.containsKey("StatusLightSwitch")) {//设备指示灯开关
                        JSONObject lightStatus = (JSONObject) jsonObject.get("StatusLightSwitch");

                        if (lightStatus != null) {
                            int status = (Integer) lightStatus.get("value");
                            if (mLightSwitchCallback != null) {
                                mLightSwitchCallback.updateStatus(status);
                            }
                        }
                    }
                    if (jsonObject.containsKey("ImageFlipState")) {//图像上下翻转开关
                        JSONObject imageFlipSt = (JSONObject) jsonObject.get("ImageFlipState");

                        if (imageFlipSt != null) {
                            // Any non-zero value counts as flipped.
                            boolean isOpen = ((Integer) imageFlipSt.get("value")) != 0;
                            mSetCallback.updateImageFlipUI(isOpen);
                        }
                    }
                    // The first three checks are independent, but from this point the keys form an
                    // else-if chain, so each message handles at most one of these five properties;
                    // a message carrying both PersonTrackerSwitch and AutoTrackSwitch updates only
                    // person tracking.
                    if (jsonObject.containsKey("StorageRecordSelect")) {//切换录制存储媒介
                        JSONObject storageRecordSelectStatus = (JSONObject) jsonObject.get("StorageRecordSelect");
                        if (storageRecordSelectStatus != null) {
                            int status = (Integer) storageRecordSelectStatus.get("value");
                        }
                    } else if (jsonObject.containsKey("AudibleAlarmSwitch")) {//声音提示

                        JSONObject audibleAlarmStatus = (JSONObject) jsonObject.get("AudibleAlarmSwitch");

                        if (audibleAlarmStatus != null) {
                            int status = (Integer) audibleAlarmStatus.get("value");
                        }
                    } else if (jsonObject.containsKey("PersonTrackerSwitch")) {//人形追踪开关
                        JSONObject personTrackerStatus = (JSONObject) jsonObject.get("PersonTrackerSwitch");
                        if (personTrackerStatus != null) {
                            int status = (Integer) personTrackerStatus.get("value");
                            mSetCallback.updatePersonTrackSwitchUI(status);
                        }
                    } else if (jsonObject.containsKey("PersonDetectSensitivity")) {//人形检测灵敏度
                        JSONObject personDetectSensitivityStatus = (JSONObject) jsonObject.get("PersonDetectSensitivity");
                        if (personDetectSensitivityStatus != null) {
                            int status = (Integer) personDetectSensitivityStatus.get("value");
                        }
                    } else if (jsonObject.containsKey("AutoTrackSwitch")) {//自动追踪开关
                        JSONObject autoTrackStatus = (JSONObject) jsonObject.get("AutoTrackSwitch");
                        if (autoTrackStatus != null) {
                            int status = (Integer) autoTrackStatus.get("value");
                            if (mActionCallback != null) {
                                mActionCallback.updateAutoTrack(status);
                            }
                        }
                    }
                }
            }

        }
    };


    @Override
    public void initDeviceStatus(Activity activity, boolean isLocalMode, TUTKSettingWrapper.InitCallback callback) {
        // Ignores the activity and the mode flag; it only asks the callback to set up its UI and
        // then hide items.
        callback.initUIStatus();
        callback.hideSomeItems();
    }

    @Override
    public void initGetNetWorkWiFi() {

    }

    @Override
    public void doUpgrade() {
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData mUpdateData) {
    }

    @Override
    public void imgFlip(boolean isOpen, boolean isLocalMode, DeviceSettingAdapter.ImgFlipCallback callback) {
        // The flag is inverted into the value that is sent: isOpen true sends 0, and false sends
        // 1.
        int status = isOpen ? 0 : 1;
        if (isLocalMode) {
            AliLocalModeSettingsCtrl.getInstance().setImageFlip(status);
        } else {
            Map<String, Object> items = new HashMap<>();
            items.put("ImageFlipState", status);
            // The callback argument is not used; the flip UI changes later through the property
            // listener or the command response.
            SettingsCtrl.getInstance().updateSettings(mIotId, items);
        }
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    private DeviceSettingAdapter.LightSwitchCallback mLightSwitchCallback;

    @Override
    public void lightSwitch(int realStatus, DeviceSettingAdapter.LightSwitchCallback callback) {
        // Keeps the latest callback so that both response paths can report the switch state; each
        // call replaces the previous one.
        mLightSwitchCallback = callback;
        int status = DeviceListUtil.getInstance().switchValues(realStatus);
        // The route is chosen from the stored device's local-mode flag, whereas imgFlip takes the
        // mode as a parameter.
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setIndicatorSwitch(status);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("StatusLightSwitch", status);
            SettingsCtrl.getInstance().updateSettings(mIotId, map);
        }
    }

    private DeviceSettingAdapter.AutomaticTrackCallback mActionCallback;

    @Override
    public void automaticTrack(int realStatus, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        mActionCallback = callback;
        int status = DeviceListUtil.getInstance().switchValues(realStatus);
        // Enabling (status 1) is refused when the device has no selectable voice alarm and its
        // buzzer is 1, unless getSoftwareFramework() is true. For example, no voice-alarm option,
        // buzzer 1, status 1 and framework false calls cannotSetError and sends nothing. Disabling
        // (status 0) always passes both checks.
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1 && status == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }
        // With a selectable voice alarm, enabling is refused instead when any alarm sound is
        // selected (non-zero), under the same framework exception.
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)) {
            if (mEntity.mDevice.getAlarmSoundSelect() != 0 && status == 1 && !mEntity.mDevice.getSoftwareFramework()) {
                callback.cannotSetError();
                return;
            }
        }

        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setAutomaticTrack(status);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("AutoTrackSwitch", status);
            SettingsCtrl.getInstance().updateSettings(mIotId, map);
        }
    }

    DeviceSettingAdapter.PersonTrackCallback personTrackCallback;

    @Override
    public void personTrack(int realStatus, DeviceSettingAdapter.PersonTrackCallback callback) {
        personTrackCallback = callback;
        int status = DeviceListUtil.getInstance().switchValues(realStatus);
        if (!DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice) && mEntity.mDevice.getBuzzer() == 1 && status == 1 && !mEntity.mDevice.getSoftwareFramework()) {
            callback.cannotSetError();
            return;
        }

        // Same alarm gating as in automaticTrack; the extra cruise check below applies only to
        // person tracking.
        if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)) {
            if (mEntity.mDevice.getAlarmSoundSelect() != 0 && status == 1 && !mEntity.mDevice.getSoftwareFramework()) {
                callback.cannotSetError();
                return;
            }
        }
        // On devices that support cruise, enabling person tracking while cruise is on (1) reports
        // a separate cruise error and sends nothing.
        if (DeviceConfig.supportCruiseSet(mEntity.mDevice)) {
            if (mEntity.mDevice.getCruise_switch() == 1 && status == 1) {//巡航开
                callback.cruiseOpenCannotSetError();
                return;
            }
        }
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setPersonTrack(status);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("PersonTrackerSwitch", status);
            // This cloud write is keyed by the device's own UId, not by mIotId.
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), map);
        }

        // The dialog is dismissed right after the request is sent on either route, but not on the
        // error returns above.
        callback.dismissDialog();
    }

    private SettingAliFirmwareUpgrade mUpgradePresenter;

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity entity, GetFirmwareCallback callback) {
        // Creates a new upgrade presenter on every call and keeps it in the field; the activity
        // argument is not used.
        mUpgradePresenter = new SettingAliFirmwareUpgradeImpl();
        mUpgradePresenter.getFirmware(entity, callback);
    }

    @Override
    public void supportHdrMode(boolean isLocalMode, boolean isTFSupport, DeviceSettingAdapter.HdrModeCallback callback) {

    }

    @Override
    public void supportLcdRotation(boolean isLocalMode, boolean isTFSupport, DeviceSettingAdapter.LcdRotationCallback callback) {

    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean isOpen) {

    }



    /**
     * Delivered on the main thread, so UI callbacks can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        LogUtil.i("FifthCommandResponseEvent.getStatus() = " + event.getStatus() + ", cmd = " + event.getCmd());
        if (event != null) {

            // Each command id is checked on its own, and only responses with status 0 change any
            // state.
            if (66352 == event.getCmd() && event.getStatus() == 0) {//图像上下翻转
                boolean isOpen = event.getValue() != 0;
                mSetCallback.updateImageFlipUI(isOpen);
            }
            if (66402 == event.getCmd() && event.getStatus() == 0) {//自动追踪
                if (mActionCallback != null) {
                    mActionCallback.updateAutoTrack(event.getValue());
                }
            }
            if (66482 == event.getCmd() && event.getStatus() == 0) {
                // The waiting dialog is dismissed and the toast shown only if a waiting dialog is
                // currently displayed.
                if (NormalDialog.getInstance().isShowWaitingDialog()) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.language_code_568);
                }

            }
            if (66390 == event.getCmd() && event.getStatus() == 0) {//灯光开关
                if (mLightSwitchCallback != null) {
                    mLightSwitchCallback.updateStatus(event.getValue());
                }
            }
            if (66479 == event.getCmd() && event.getStatus() == 0) {//人形跟踪开关
                if (personTrackCallback != null) {
                    personTrackCallback.updatePersonTrack(event.getValue());
                }
            }
        }
        // Runs after every event whatever its command or status, so any response closes a waiting
        // dialog, including failures.
        NormalDialog.getInstance().dismissWaitingDialog();

    }


    @Override
    public void buzzerAlarmClick(int status, DeviceSettingAdapter.BuzzerAlarmCallback callback) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so that events stop reaching this wrapper after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {
    }
}
