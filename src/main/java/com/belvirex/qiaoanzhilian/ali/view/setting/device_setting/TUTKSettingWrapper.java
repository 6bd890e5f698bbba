/*
 * Carries a device's setting changes from the settings page to the device, and the device's
 * answers back to the page. Each change method stores the page's callback for that setting in a
 * field, then sends a command through send, which points the shared CameraStatus.UID at this
 * device before dispatching. Answers arrive on the main thread in onResponse, which routes them by
 * cmd to the stored callback and to SettingWrapperCallback. onCreate must run before any answer
 * can arrive, because it registers with EventBus and hooks the P2P listener, and onDestroy undoes
 * both. Firmware checks go to the server and keep their result in the static
 * NewDeviceSettingActivity.updateData, which doUpgrade reads.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;

import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareModelImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateModel;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings of a device on the app's own platform: each change is a command to the device over
 * MQTT (CommandFactory, DeviceListUtil.dispatch), confirmed by the device's answer
 * (FifthCommandResponseEvents). The IOCtrl answers of the device's open P2P session are handed to
 * the page's handler (what = IOCtrl type, "data", "avChannel").
 */
public class TUTKSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    private static final String TAG = "TUTKSettingWrapper";

    /** cmd of the indicator light and of automatic tracking (the other switches have factory methods). */
    private static final int CMD_LIGHT_SWITCH = 66390;
    private static final int CMD_AUTO_TRACK = 66402;
    /**
     * Used both as the cmd argument of the flip command that imgFlip sends and to match the
     * device's answer in onResponse, so the two always agree.
     */
    private static final int CMD_IMAGE_FLIP = 66352;

    private final DeviceSettingEntity mEntity;
    private final Handler mHandler;
    private final SettingWrapperCallback mSetCallback;
    private final Activity mActivity;
    private final DetailWrapperCallback mDetailCallback;
    /**
     * Created in onCreate only when the device has a camera object and the page gave a handler;
     * otherwise it stays null and release has nothing to unhook.
     */
    private SimpleIRegisterIOTCListener mIOTCListener;

    /**
     * Each of these is replaced by the latest request for its setting and is never cleared, so an
     * answer reaches the callback of the latest request; before any request the field is null and
     * onResponse skips it.
     */
    private DeviceSettingAdapter.ImgFlipCallback mImgFlipCallback;
    private DeviceSettingAdapter.HdrModeCallback mHdrModeCallback;
    private DeviceSettingAdapter.LcdRotationCallback mLcdRotationCallback;
    private DeviceSettingAdapter.LightSwitchCallback mLightSwitchCallback;
    private DeviceSettingAdapter.AutomaticTrackCallback mAutomaticTrackCallback;
    private DeviceSettingAdapter.PersonTrackCallback mPersonTrackCallback;
    private DeviceSettingAdapter.BuzzerAlarmCallback mBuzzerAlarmCallback;
    private DeviceSettingAdapter.SwitchCloudCallback mSwitchCloudCallback;

    /** Told once the device's state is known: redraw the statuses, then hide what it lacks. */
    public interface InitCallback {
        void initUIStatus();

        void hideSomeItems();
    }

    public TUTKSettingWrapper(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback callback,
                              Activity activity, DetailWrapperCallback detailCallback) {
        mEntity = entity;
        mHandler = handler;
        mSetCallback = callback;
        mActivity = activity;
        mDetailCallback = detailCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here so onResponse receives the device's answers; onDestroy's matching
        // unregister is needed, or EventBus keeps holding this wrapper.
        EventBus.getDefault().register(this);
        P2PCamera camera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
        if (camera != null && mHandler != null) {
            mIOTCListener = new SimpleIRegisterIOTCListener(mHandler, mActivity);
            camera.TK_registerIOTCListener(mIOTCListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // release can also be called on its own; it drops the listener reference either way, so a
        // second call unregisters nothing.
        release();
    }

    @Override
    public void release() {
        P2PCamera camera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
        if (camera != null && mIOTCListener != null) {
            camera.TK_unregisterIOTCListener(mIOTCListener);
        }
        mIOTCListener = null;
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    /** Sends a command to this device. */
    private void send(Executor executor) {
        // CameraStatus.UID is a static that the light period and sensitivity pages set the same
        // way, so it is set right before each dispatch rather than once.
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(executor);
    }

    @Override
    public void initDeviceStatus(Activity context, boolean isFirst, InitCallback initCallback) {
        // context and isFirst are not used: the page redraws at once from the state the entity
        // already holds, statuses first, then hidden items.
        initCallback.initUIStatus();
        initCallback.hideSomeItems();
    }

    @Override
    public void initGetNetWorkWiFi() {
        // The SSID comes from the stored device record, not from the device; the second value is
        // left empty.
        mDetailCallback.updateNetworkInfo(mEntity.mDevice.getSSID(), "");
    }

    @Override
    public void imgFlip(boolean isFlip, boolean isLocalMode, DeviceSettingAdapter.ImgFlipCallback callback) {
        mImgFlipCallback = callback;
        // isFlip true sends value 0, false sends 3.
        send(CommandFactory.getFlipMirroCommand(isFlip ? 0 : 3, CMD_IMAGE_FLIP));
    }

    @Override
    public void supportHdrMode(boolean isHdr, boolean isLocalMode, DeviceSettingAdapter.HdrModeCallback callback) {
        mHdrModeCallback = callback;
        // isHdr true sends 0, false sends 1; the outcome reaches the page only through the 66540
        // answer in onResponse.
        send(CommandFactory.getSupportHdrMode(isHdr ? 0 : 1));
    }

    @Override
    public void supportLcdRotation(boolean isRotated, boolean isLocalMode, DeviceSettingAdapter.LcdRotationCallback callback) {
        mLcdRotationCallback = callback;
        // isRotated true sends 0, false sends 3; the answer comes back under 66554.
        send(CommandFactory.setScreenFlipping(isRotated ? 0 : 3));
    }

    @Override
    public void lightSwitch(int status, DeviceSettingAdapter.LightSwitchCallback callback) {
        mLightSwitchCallback = callback;
        // The page's status goes through switchValues before sending; the answer under
        // CMD_LIGHT_SWITCH updates only this callback, not SettingWrapperCallback.
        send(CommandFactory.getFlipMirroCommand(DeviceListUtil.getInstance().switchValues(status), CMD_LIGHT_SWITCH));
    }

    @Override
    public void automaticTrack(int status, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        mAutomaticTrackCallback = callback;
        // Same path as lightSwitch, answered under CMD_AUTO_TRACK.
        send(CommandFactory.getFlipMirroCommand(DeviceListUtil.getInstance().switchValues(status), CMD_AUTO_TRACK));
    }

    @Override
    public void personTrack(int status, DeviceSettingAdapter.PersonTrackCallback callback) {
        mPersonTrackCallback = callback;
        send(CommandFactory.setPersonTrack(DeviceListUtil.getInstance().switchValues(status)));
    }

    @Override
    public void buzzerAlarmClick(int status, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
        mBuzzerAlarmCallback = callback;
        send(CommandFactory.setBuzzerStatusCommand(DeviceListUtil.getInstance().switchValues(status)));
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean isOpen) {
        mSwitchCloudCallback = callback;
        // isOpen true sends 0, false sends 1; the answer is read back under 66440.
        send(CommandFactory.setCloudPlayState(isOpen ? 0 : 1));
    }

    @Override
    public void syncPhoneTime() {
        // The phone's clock in whole seconds since the epoch, e.g. 1,234,567,890,123 ms becomes
        // 1,234,567,890.
        send(CommandFactory.setDeviceTime((int) (System.currentTimeMillis() / 1000)));
    }

    /** Asks the server for the device's upgrade task and keeps it in NewDeviceSettingActivity.updateData. */
    @Override
    public void getFirmwareStates(Activity context, DeviceSettingEntity entity, GetFirmwareCallback callback) {
        // The server call takes a list, so the one device ID is wrapped in a mutable list.
        List<String> ids = new ArrayList<>(Collections.singletonList(entity.mDevice.getUId()));
        new FirmwareModelImpl().getFirmwareData(ids, new FirmwareUpdateModel.FirmwareDataCallback() {
            @Override
            public void onGetFirmwareSuccess(FirmwareUpdateResponse response) {
                // The result is written into the static object shared with the page and doUpgrade,
                // not into a new one.
                FirmwareUpdateData data = NewDeviceSettingActivity.updateData;
                data.setCurrentVersion(entity.mDevice.getDeviceVersion());
                // Reset first, so a device with no matching task reports no update even if an
                // earlier check found one; the earlier check's version, URL and MD5 stay as they
                // were.
                data.setHasNew(false);
                if (response.getUpgrade_task() != null) {
                    for (FirmwareUpdateResponse.UpgradeTaskBean task : response.getUpgrade_task()) {
                        // Only a task for this device that has a main version counts; if several
                        // match, the last one's fields remain.
                        if (entity.mDevice.getUId().equals(task.getDevice_id()) && task.getMain_version() != null) {
                            data.setNewVersion(task.getMain_version().getDevice_version());
                            data.setUpdateUrl(task.getMain_version().getUrl());
                            data.setMd5(task.getMain_version().getMd5sum());
                            data.setUpdateLogList(Collections.singletonList(task.getMain_version().getRemark()));
                            data.setHasNew(true);
                        }
                    }
                }
                // Called even when no task matched, then with hasNew false.
                callback.getFirmwareSuccess(data);
            }

            @Override
            public void onGetFirmwareFailed() {
                callback.getFirmwareFailed();
            }
        });
    }

    /** Tells the device to fetch and install the firmware found by the last check. */
    @Override
    public void doUpgrade() {
        FirmwareUpdateData data = NewDeviceSettingActivity.updateData;
        // Reads whatever the last getFirmwareStates stored, so that check has to succeed first;
        // the progress dialog opens as soon as the command is dispatched, not on the device's
        // answer.
        send(CommandFactory.getFirmwareUpdateCommand(data.getUpdateUrl(), data.getNewVersion(), data.getMd5()));
        mDetailCallback.openProgressDialog();
    }

    /** The same upgrade request, sent over the device's P2P session (firmware without MQTT). */
    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        P2PCamera camera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
        if (camera == null) {
            LogUtil.e(TAG, "p2pSendInstruction: no P2P session for " + mEntity.mDevice.getUId());
            return;
        }
        // The MQTT command object is built only for its JSON payload, which travels as UTF-8 bytes
        // on channel 0 with IOCtrl type 66400.
        String json = CommandFactory.getFirmwareUpdateCommand(updateData.getUpdateUrl(), updateData.getNewVersion(), updateData.getMd5()).getSendCmdData();
        camera.TK_sendIOCtrlToChannel(0, 66400, json.getBytes(StandardCharsets.UTF_8));
        // Reached only when a camera exists, so the page gets no progress call for an upgrade that
        // was never sent.
        mDetailCallback.upgradeProgress();
    }

    /** The device's confirmations: each updates its switch on the page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // An answer with no sender is accepted; one from another device is dropped, with UIDs
        // compared without regard to case.
        if (event.getFrom_id() != null && !event.getFrom_id().equalsIgnoreCase(mEntity.mDevice.getUId())) {
            return;
        }
        if (event.getStatus() != 0) {
            LogUtil.e(TAG, "device refused cmd " + event.getCmd() + ", status " + event.getStatus());
            // Each failure branch runs only when its callback is set; a refused cmd not named here
            // is only logged.
            if (event.getCmd() == CMD_LIGHT_SWITCH && mLightSwitchCallback != null) {
                mLightSwitchCallback.deviceParamFail();
            } else if (event.getCmd() == CMD_AUTO_TRACK && mAutomaticTrackCallback != null) {
                mAutomaticTrackCallback.deviceParamFail();
            } else if (event.getCmd() == 66392 && mBuzzerAlarmCallback != null) {
                mBuzzerAlarmCallback.paramFail();
            } else if (event.getCmd() == CMD_IMAGE_FLIP || event.getCmd() == 66540 || event.getCmd() == 66554
                    || event.getCmd() == 66479 || event.getCmd() == 66440) {
                // the page draws again the state the device kept, which also closes its wait
                if (event.getCmd() == CMD_IMAGE_FLIP) {
                    mSetCallback.updateImageFlipUI(mEntity.isFlip);
                } else if (event.getCmd() == 66540) {
                    mSetCallback.updateHdrMode(mEntity.mDevice.getSupportHdrMode());
                } else if (event.getCmd() == 66554) {
                    mSetCallback.updateLcdRotation(mEntity.mDevice.getLcdRotation());
                } else if (event.getCmd() == 66479) {
                    mSetCallback.updatePersonTrackSwitchUI(mEntity.mDevice.getPerson_track_enable());
                } else {
                    // 66440 is the only cmd left in this branch.
                    mSetCallback.updateCloudStorage(mEntity.mUseCloudStorage);
                }
                ToastUtil.showToast(mActivity.getString(R.string.get_device_param_failed));
            }
            return;
        }
        switch (event.getCmd()) {
            case CMD_IMAGE_FLIP:
                if (mImgFlipCallback != null) {
                    // The callback gets the raw value, the page a boolean: 0 gives false, any
                    // other value, such as 3, gives true.
                    mImgFlipCallback.flipCallback(event.getValue());
                }
                mSetCallback.updateImageFlipUI(event.getValue() != 0);
                break;
            case 66540:
                if (mHdrModeCallback != null) {
                    // HDR and LCD values go unchanged to both the callback and the page.
                    mHdrModeCallback.supportHdrModeCallback(event.getValue());
                }
                mSetCallback.updateHdrMode(event.getValue());
                break;
            case 66554:
                if (mLcdRotationCallback != null) {
                    mLcdRotationCallback.lcdRotationCallback(event.getValue());
                }
                mSetCallback.updateLcdRotation(event.getValue());
                break;
            case CMD_LIGHT_SWITCH:
                if (mLightSwitchCallback != null) {
                    mLightSwitchCallback.updateStatus(event.getValue());
                }
                break;
            case CMD_AUTO_TRACK:
                if (mAutomaticTrackCallback != null) {
                    mAutomaticTrackCallback.updateAutoTrack(event.getValue());
                }
                break;
            case 66479:
                if (mPersonTrackCallback != null) {
                    mPersonTrackCallback.updatePersonTrack(event.getValue());
                    mPersonTrackCallback.dismissDialog();
                }
                break;
            case 66392:
                // The buzzer's answer is stored on both the entity and its device record and only
                // closes the dialog; the page is not redrawn through SettingWrapperCallback.
                mEntity.buzzer_status = event.getValue();
                mEntity.mDevice.setBuzzer(event.getValue());
                if (mBuzzerAlarmCallback != null) {
                    mBuzzerAlarmCallback.dismissDialog();
                }
                break;
            case 66440:
                // Only value 1 draws cloud storage as on; 0 or any other value draws it off.
                mSetCallback.updateCloudStorage(event.getValue() == 1);
                if (mSwitchCloudCallback != null) {
                    mSwitchCloudCallback.dismissDialog();
                }
                break;
            default:
                // Answers with any other cmd are ignored.
                break;
        }
    }
}
