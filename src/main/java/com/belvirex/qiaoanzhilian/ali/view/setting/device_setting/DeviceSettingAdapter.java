/*
 * Puts one settings-screen facade in front of two platform-specific wrappers, and also deletes
 * devices. initWrapper picks a TUTKSettingWrapper for Belvirex devices or an AliSettingWrapper for
 * Ali devices and stores it in mAdapter. Each SettingAdapterInterface call is then forwarded to
 * that wrapper, and results come back through the callback interfaces declared here. Deletion
 * works on its own path: taskDeleteDevice asks the server to unbind through
 * DeviceBindOrUnbindPresenter. On success, deleteDevice removes the local state tied to the device
 * (P2P channel and camera entries, cached snapshot, device list entry, MQTT subscriptions) and
 * then reports through DeleteDeviceCallback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

public class DeviceSettingAdapter extends BasePlatformAdapter implements SettingAdapterInterface {
    /**
     * Platform wrapper chosen by initWrapper; it stays null before that call or when the device is
     * on neither platform, so most forwarding methods check it first.
     */
    private SettingAdapterInterface mAdapter;

    private DeviceSettingEntity mEntity;

    private Handler mHandler;

    private SettingWrapperCallback mCallback;

    /**
     * Created once per adapter and reused for every unbind request in taskDeleteDevice.
     */
    private DeviceBindOrUnbindPresenter presenter;

    private Activity mActivity;

    private DetailWrapperCallback mCallbackNew;

    /**
     * Holds the callback from the most recent taskDeleteDevice call; the unbind listeners use
     * their captured deleteCallback parameter instead.
     */
    DeleteDeviceCallback callback;

    /**
     * No-op here because the adapter keeps no device id of its own; the Ali wrapper gets its id
     * inside initWrapper.
     */
    @Override
    public void setDeviceId(String deviceId) {

    }

    /**
     * Only stores the collaborators; the wrapper that does the real work is built later in
     * initWrapper from these same values.
     */
    public DeviceSettingAdapter(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback callback, Activity activity, DetailWrapperCallback callbackNew) {
        mEntity = entity;
        mCallback = callback;
        mHandler = handler;
        presenter = new DeviceBindOrUnbindPresenter();
        mActivity = activity;
        mCallbackNew = callbackNew;
    }

    @Override
    protected BaseWrapper initWrapper() {
        // Belvirex devices get the TUTK wrapper, which needs the handler and activity. Ali devices
        // get a lighter wrapper plus the device UID. Any other platform leaves mAdapter null, and
        // null is returned.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            mAdapter = new TUTKSettingWrapper(mEntity, mHandler, mCallback, mActivity, mCallbackNew);
        } else if (mEntity.mDevice.isPlatformAli()) {
            mAdapter = new AliSettingWrapper(mEntity, mCallback);
            mAdapter.setDeviceId(mEntity.mDevice.getUId());
        }
        return (BaseWrapper) mAdapter;
    }


    /**
     * Like the other guarded forwarding methods below, this does nothing when no wrapper exists,
     * so callers get no callback in that case.
     */
    @Override
    public void initDeviceStatus(Activity activity, boolean isClickDetail, TUTKSettingWrapper.InitCallback callback) {
        if (mAdapter != null) {
            mAdapter.initDeviceStatus(activity, isClickDetail, callback);
        }
    }

    @Override
    public void imgFlip(boolean isFlip, boolean isClickImgFlip, ImgFlipCallback callback) {
        if (mAdapter != null) {
            mAdapter.imgFlip(isFlip, isClickImgFlip, callback);
        }
    }

    @Override
    public void supportHdrMode(boolean isSupportHdrMode, boolean isClickSupportHdrMode, HdrModeCallback callback) {
        if (mAdapter != null) {
            mAdapter.supportHdrMode(isSupportHdrMode, isClickSupportHdrMode, callback);
        }
    }

    @Override
    public void supportLcdRotation(boolean isSupportLcdRotation, boolean isClickSupportLcdRotation, LcdRotationCallback callback) {
        if (mAdapter != null) {
            mAdapter.supportLcdRotation(isSupportLcdRotation, isClickSupportLcdRotation, callback);
        }
    }


    /**
     * Outcome of taskDeleteDevice: success after the local cleanup in deleteDevice, fail when the
     * unbind request or the device lookup fails.
     */
    public interface DeleteDeviceCallback {
        void success();

        void fail();
    }


    /**
     * Unbinds the device on the server first and only then removes local state, so a failed unbind
     * leaves the device fully present in the app.
     */
    public void taskDeleteDevice(Activity activity, NewDeviceInfo deviceInfo, int mPosition, DeleteDeviceCallback deleteCallback) {
        this.callback = deleteCallback;
        // Without a login token no request is made; the user is told to log in again, and the
        // waiting dialog is not shown.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            ToastUtil.showToast(R.string.token_empty_please_login_again, 0);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(activity, activity.getString(R.string.language_code_556), true);
        // Unbinding proceeds only for a device whose selfDevice() is true, and then only on the
        // Belvirex or Ali platform.
        if (deviceInfo.selfDevice()) {
            if (deviceInfo.isPlatformBelvirex()) {
                // Belvirex path: a single unbind call; on success the local cleanup is keyed by
                // the device's own UID.
                presenter.belvirexUnBindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
                    @Override
                    public void belvirexUnbindDeviceSuccess(String deviceId) {
                        deleteDevice(deviceInfo.getUId(),deleteCallback);
                    }

                    @Override
                    public void belvirexUnbindDeviceFail() {
                        deleteCallback.fail();
                    }
                });

            } else if (deviceInfo.isPlatformAli()) {
                // 4G Ali devices need two server steps in order: addManualUnbindDevice first, then
                // the regular ali_unbindDevice inside its success callback.
                if (DeviceConfig.is4GDevice(deviceInfo)) {
                    presenter.addManualUnbindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {
                        @Override
                        public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader baseHeader) {
                            presenter.ali_unbindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                                @Override
                                public void aliUnbindDeviceSuccess(String deviceId) {
                                    // Sets the stored flag before the local cleanup, so the next
                                    // device list load can see that a refresh is required.
                                    SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);// 强制刷新列表
                                    deleteDevice(deviceId,deleteCallback);

                                }

                                @Override
                                public void aliUnbindDeviceFail() {
                                    deleteCallback.fail();
                                }
                            });

                        }

                        @Override
                        public void addManualUnbindDeviceError(String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                        }
                    });
                } else {
                    // Non-4G Ali devices skip the manual-unbind step and go straight to the
                    // regular unbind.
                    presenter.ali_unbindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                        @Override
                        public void aliUnbindDeviceSuccess(String deviceId) {
                            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);// 强制刷新列表
                            deleteDevice(deviceId,deleteCallback);

                        }

                        @Override
                        public void aliUnbindDeviceFail() {
                            deleteCallback.fail();
                        }
                    });
                }

            }
        }
    }

    /**
     * Looks the device up by id in the main page list; if it is not found, nothing is removed and
     * fail is reported.
     */
    private void deleteDevice(String deviceId, DeleteDeviceCallback deleteCallback) {
        NewDeviceInfo device = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (device != null) {
            P2PCamera camera = DeviceUtil.getCamera(device.getUId());
            if (camera != null && device.selfDevice()) {
                // 删除该 UID 对应的通道数据
                for (int index = 0; index < P2PManager.mAllChannelArrayList.size(); index++) {
                    // Stops at the first channel entry whose devUid matches, so at most one
                    // channel is removed per call.
                    if (camera.getUID().equals(P2PManager.mAllChannelArrayList.get(index).devUid)) {
                        P2PManager.mAllChannelArrayList.remove(index);
                        break;
                    }
                }
            }
            // Counted before the device is removed from the list, so the total includes the device
            // itself.
            int mUsingMQTTURLDeviceCount = 0;
            if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(device.getMqttUrl())) {
                for (int index = 0; index < MainPageHelper.getDeviceListData().size(); index++) {
                    NewDeviceInfo tmp = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(index);
                    //统计使用同一 MQTTURL 的设备数量
                    if (device.getMqttUrl().equalsIgnoreCase(tmp.getMqttUrl())) {
                        mUsingMQTTURLDeviceCount++;
                    }
                }
            }

            // Deletes the cached main-page snapshot file for this UID.
            String path = PathConfig.getMainSnapshotDevicePath(device.getUId());
            File oldFile = new File(path);
            MyFileUtil.deleteFile(oldFile);
            // Removal happens only after the MQTT URL count above, which keeps that count correct.
            MainPageHelper.getDeviceListData().remove(device);
            // Drops the device from the MQTT service's subscribe list whenever a service exists,
            // even when the MQTT list feature is off.
            if (MqttManager.getMqttService() != null) {
                MqttManager.getMqttService().removeSubcribeList(deviceId);
            }
            if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(device.getMqttUrl())) {
                MqttHelper.getInstance().unsubscribeToServer(device.getUId(), device.getMqttUrl());

                // A count of 1 means only this device used the URL, so the shared client for that
                // URL is removed; with two devices on one URL the count is 2 and the client is
                // kept for the other device.
                if (mUsingMQTTURLDeviceCount == 1) {
                    if (MqttManager.getMqttService() != null) {
                        MqttManager.getMqttService().removeBaseMqttClientList(device.getMqttUrl());
                    }
                }
            }

            // Each matching camera is stopped on channel 0 and disconnected before it is taken out
            // of the shared camera list.
            for (int index = 0; index < P2PManager.mP2PCameraList.size(); index++) {
                if (device.getUId() != null &&
                        device.getUId().equalsIgnoreCase(P2PManager.mP2PCameraList.get(index).getUID())) {
                    P2PManager.mP2PCameraList.get(index).TK_stop(0);
                    P2PManager.mP2PCameraList.get(index).TK_disconnect();
                    P2PManager.mP2PCameraList.remove(index);
                }

            }
            // Reported only after every cleanup step above has run.
            deleteCallback.success();
        } else {
            deleteCallback.fail();
        }
    }


    @Override
    public void release() {
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback getFirmwareCallback) {
        // Calls mAdapter without a null check, so initWrapper must already have produced a
        // wrapper; doUpgrade and p2pSendInstruction below rely on the same precondition.
        mAdapter.getFirmwareStates(activity, deviceSettingEntity, getFirmwareCallback);
    }

    @Override
    public void doUpgrade() {
        mAdapter.doUpgrade();
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData) {
        mAdapter.p2pSendInstruction(firmwareUpdateData);
    }


    /**
     * Passed through to the wrapper so it can close the progress dialog once the cloud storage
     * switch finishes.
     */
    public interface SwitchCloudCallback {
        void dismissDialog();
    }

    @Override
    public void switchCloudStorageState(SwitchCloudCallback switchCloudCallback, boolean isSwitch) {
        if (mAdapter != null) {
            mAdapter.switchCloudStorageState(switchCloudCallback, isSwitch);
        }
    }

    /**
     * Methods the wrapper calls back on after an auto-track change: the new status, closing the
     * dialog, or an error case.
     */
    public interface AutomaticTrackCallback {
        void updateAutoTrack(int autoTrackStatus);

        void dismissDialog();

        void cannotSetError();

        void deviceParamFail();
    }

    @Override
    public void automaticTrack(int autoTrackStatus, AutomaticTrackCallback automaticTrackCallback) {
        if (mAdapter != null) {
            mAdapter.automaticTrack(autoTrackStatus, automaticTrackCallback);
        }
    }

    public interface PersonTrackCallback {
        void updatePersonTrack(int personTrackStatus);

        void dismissDialog();

        void cannotSetError();

        void cruiseOpenCannotSetError();
    }

    @Override
    public void personTrack(int personTrackStatus, PersonTrackCallback personTrackCallback) {
        if (mAdapter != null) {
            mAdapter.personTrack(personTrackStatus, personTrackCallback);
        }
    }

    public interface LightSwitchCallback {
        void updateStatus(int status);

        void dismissDialog();

        void deviceParamFail();
    }

    @Override
    public void lightSwitch(int status, LightSwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.lightSwitch(status, callback);
        }
    }

    @Override
    public void initGetNetWorkWiFi() {
        if (mAdapter != null) {
            mAdapter.initGetNetWorkWiFi();
        }
    }

    @Override
    public void syncPhoneTime() {
        if (mAdapter != null) {
            mAdapter.syncPhoneTime();
        }
    }

    public interface RelaySwitchCallback {
        void dismissDialog();
    }

    @Override
    public void relaySwitch1(RelaySwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.relaySwitch1(callback);
        }
    }

    @Override
    public void relaySwitch2(RelaySwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.relaySwitch2(callback);
        }
    }

    public interface BuzzerAlarmCallback {
        void dismissDialog();

        void paramFail();
    }

    @Override
    public void buzzerAlarmClick(int status, BuzzerAlarmCallback callback) {
        if (mAdapter != null) {
            mAdapter.buzzerAlarmClick(status, callback);
        }
    }

    /**
     * Receives an int result from the wrapper for image flip; HdrModeCallback and
     * LcdRotationCallback below follow the same shape.
     */
    public interface ImgFlipCallback {
        void flipCallback(int is);
    }

    public interface HdrModeCallback {
        void supportHdrModeCallback(int is);
    }


    public interface LcdRotationCallback {
        void lcdRotationCallback(int is);
    }
}
