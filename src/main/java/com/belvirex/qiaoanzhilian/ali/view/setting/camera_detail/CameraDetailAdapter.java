/*
 * Checks and starts firmware upgrades for the device on the camera details page. getFirmwareStates
 * sends Ali-platform devices to AliFirmwareUpgradeImpl. For other devices it asks
 * FirmwareModelImpl for the device's upgrade tasks, fills the entity's shared updateData and
 * answers through the callback. doUpgrade and p2pSendInstruction then send an upgrade command
 * built from that data, over MQTT through DeviceListUtil or over the device's P2P session, and
 * tell the page to show progress.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareModelImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateModel;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Firmware of the device on the camera details page: an Ali-platform device goes through the IoT
 * OTA service (AliFirmwareUpgradeImpl), a device of the app's own platform through the server's
 * upgrade tasks and an upgrade command over MQTT (or its P2P session).
 */
public class CameraDetailAdapter extends BasePlatformAdapter implements DetailAdapterInterface {

    private static final String TAG = "CameraDetailAdapter";

    private final CameraDetailEntity mEntity;
    private final DetailWrapperCallback mCallback;
    private final Activity mActivity;

    /**
     * The interactor is kept as the DetailWrapperCallback that the upgrade methods report to.
     */
    public CameraDetailAdapter(CameraDetailEntity entity, CameraDetailInteractor interactor, Activity activity) {
        mEntity = entity;
        mCallback = interactor;
        mActivity = activity;
    }

    @Override
    protected BaseWrapper initWrapper() {
        return null;
    }

    @Override
    public void getFirmwareStates(Activity activity, CameraDetailEntity entity, GetFirmwareCallback callback) {
        // Ali devices stop here, and AliFirmwareUpgradeImpl answers the callback instead of the
        // server query below.
        if (entity.mDevice.isPlatformAli()) {
            new AliFirmwareUpgradeImpl().getFirmware(entity, callback);
            return;
        }
        List<String> ids = new ArrayList<>(Collections.singletonList(entity.mDevice.getUId()));
        new FirmwareModelImpl().getFirmwareData(ids, new FirmwareUpdateModel.FirmwareDataCallback() {
            @Override
            public void onGetFirmwareSuccess(FirmwareUpdateResponse response) {
                // The result goes into the entity's own updateData, so doUpgrade later reads what
                // this check found; hasNew starts false and turns true only when a task matches.
                FirmwareUpdateData data = entity.updateData;
                data.setCurrentVersion(entity.mDevice.getDeviceVersion());
                data.setHasNew(false);
                if (response.getUpgrade_task() != null) {
                    for (FirmwareUpdateResponse.UpgradeTaskBean task : response.getUpgrade_task()) {
                        // Only a task for this device's uid that has a main version counts; if
                        // several match, each overwrites the fields and the last one stays.
                        if (entity.mDevice.getUId().equals(task.getDevice_id()) && task.getMain_version() != null) {
                            data.setNewVersion(task.getMain_version().getDevice_version());
                            data.setUpdateUrl(task.getMain_version().getUrl());
                            data.setMd5(task.getMain_version().getMd5sum());
                            data.setUpdateLogList(Collections.singletonList(task.getMain_version().getRemark()));
                            data.setHasNew(true);
                        }
                    }
                }
                // Success is reported even when no task matched; the caller tells the cases apart
                // by hasNew.
                callback.getFirmwareSuccess(data);
            }

            @Override
            public void onGetFirmwareFailed() {
                callback.getFirmwareFailed();
            }
        });
    }

    /** Tells the device over MQTT to fetch and install the firmware found by the last check. */
    @Override
    public void doUpgrade() {
        // Reads the fields set by getFirmwareStates, so a check must have run first.
        FirmwareUpdateData data = mEntity.updateData;
        // The global CameraStatus.UID is set before the command is built, so the command is
        // addressed to this device.
        CameraStatus.UID = mEntity.mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareUpdateCommand(data.getUpdateUrl(), data.getNewVersion(), data.getMd5()));
        mCallback.openProgressDialog();
    }

    /** The same upgrade request over the device's P2P session (firmware without MQTT). */
    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        // With no session for this uid it only logs; nothing is sent and no progress is shown.
        P2PCamera camera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
        if (camera == null) {
            LogUtil.e(TAG, "p2pSendInstruction: no P2P session for " + mEntity.mDevice.getUId());
            return;
        }
        // The same command as in doUpgrade, but built from the caller's updateData; its JSON is
        // sent as UTF-8 bytes on channel 0 with code 66400.
        String json = CommandFactory.getFirmwareUpdateCommand(updateData.getUpdateUrl(), updateData.getNewVersion(), updateData.getMd5()).getSendCmdData();
        camera.TK_sendIOCtrlToChannel(0, 66400, json.getBytes(StandardCharsets.UTF_8));
        mCallback.upgradeProgress();
    }
}
