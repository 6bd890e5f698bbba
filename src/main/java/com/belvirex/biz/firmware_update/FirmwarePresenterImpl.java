/*
 * Presenter that forwards firmware queries from a view to FirmwareModelImpl and passes each
 * callback outcome back to the view. The device-ID query also caches the response, and the lookup
 * methods search that cache. They pick a device from a list by position, compare its UId with each
 * upgrade task's device_id, and look for tasks flagged as forced with "Y". getFirmwareUpdateInfo
 * copies the main version fields of the matched forced task into a FirmwareUpdateInfoBean, the
 * type FirmwareUpdateDialog can display.
 */
package com.belvirex.biz.firmware_update;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class FirmwarePresenterImpl implements FirmwareUpdatePresenter {

    private String TAG = "FirmwarePresenterImpl";
    private FirmwareUpdateModel firmwareModel;
    private FirmwareUpdateView firmwareView;
    private FirmwareUpdateResponse firmwareUpdateResponse;

    public FirmwarePresenterImpl(FirmwareUpdateView firmwareView ) {
        this.firmwareView = firmwareView;
        this.firmwareModel = new FirmwareModelImpl();
    }

    @Override
    public void onGetFirmwareData(List<String> list, String language) {
        // Each model callback maps to one view method, except that a model failure reaches the
        // view as an internet failure.
        firmwareModel.getFirmwareData(list, language, new FirmwareUpdateModel.OnFirmwareCallback(){

            @Override
            public void onFirmSuccess(FirmwareUpdateResponse firmResponse) {
                LogUtil.i(TAG,"onFirmSuccess");
                firmwareView.onFirmSuccess(firmResponse);
            }
            @Override
            public void onFirmSuccessMore(FirmwareUpdateResponse firmResponse) {
                LogUtil.i(TAG,"onFirmSuccessMore");
                firmwareView.onFirmSuccessMore(firmResponse);
            }

            @Override
            public void onFirmFailed() {
                LogUtil.i(TAG,"onFirmFailed");
                firmwareView.onInternetFailed();
            }

            @Override
            public void onNoFirmware() {
                LogUtil.i(TAG,"onNoFirmware");
                firmwareView.onNoFirmware();
            }

        });
    }

    @Override
    public void getFirmwareV2Data(List<String> deviceIds) {
        firmwareModel.getFirmwareData(deviceIds, new FirmwareUpdateModel.FirmwareDataCallback() {
            @Override
            public void onGetFirmwareSuccess(FirmwareUpdateResponse firmwareUpdateResponse) {
                // The response is cached before the view is told, so the lookup methods work from
                // inside the view's success handler.
                FirmwarePresenterImpl.this.firmwareUpdateResponse = firmwareUpdateResponse;
                firmwareView.onGetFirmwareSuccess(firmwareUpdateResponse);
            }

            @Override
            public void onGetFirmwareFailed() {
                firmwareView.onGetFirmwareFailed();
            }
        });
    }

    /**
     * Returns false until getFirmwareV2Data has succeeded, or when the position is past the end of
     * the list; an empty UId never matches. For example, at position 1, if the UId equals a task's
     * device_id and is_force is "Y", the result is true; "N" keeps searching and ends false unless
     * another forced match follows.
     */
    public boolean firmwareForceUpdate(List<NewDeviceInfo> list, int groupPosition) {
        if (list == null || firmwareUpdateResponse == null || groupPosition >= list.size()) {
            return false;
        }
        String uId = list.get(groupPosition).getUId();
        for (FirmwareUpdateResponse.UpgradeTaskBean item :
                firmwareUpdateResponse.getUpgrade_task()) {
            if (!TextUtils.isEmpty(uId) && uId.equals(item.getDevice_id())) {
                if ("Y".equals(item.getIs_force())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same match as firmwareForceUpdate but returns the first forced task, or null when
     * there is none. It has no guards, so callers must pass a valid position after the response
     * has been cached.
     */
    public FirmwareUpdateResponse.UpgradeTaskBean getFirmwareUpdateBean(List<NewDeviceInfo> list, int groupPosition) {
        String uId = list.get(groupPosition).getUId();
        for (FirmwareUpdateResponse.UpgradeTaskBean item :
                firmwareUpdateResponse.getUpgrade_task()) {
            if (!TextUtils.isEmpty(uId) && uId.equals(item.getDevice_id())) {
                if ("Y".equals(item.getIs_force())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Expects a forced task for the device. The main version remark becomes the single news line,
     * and the sdcard prealloc value is taken from the task itself rather than from its main
     * version.
     */
    public FirmwareUpdateInfoBean getFirmwareUpdateInfo(List<NewDeviceInfo> list, int groupPosition) {
        FirmwareUpdateResponse.UpgradeTaskBean deviceFirmwareInfo = getFirmwareUpdateBean(list, groupPosition);
        FirmwareUpdateInfoBean info = new FirmwareUpdateInfoBean();
        info.setVersion(deviceFirmwareInfo.getMain_version().getDevice_version());
        info.setUrl(deviceFirmwareInfo.getMain_version().getUrl());
        info.setDeviceType(deviceFirmwareInfo.getMain_version().getVersion_type());
        List<String> updateContent = new ArrayList<>();
        updateContent.add(deviceFirmwareInfo.getMain_version().getRemark());
        info.setNews(updateContent);
        info.setSwitchto_sdcard_prealloc(deviceFirmwareInfo.getSwitchto_sdcard_prealloc());
        info.setMd5sum(deviceFirmwareInfo.getMain_version().getMd5sum());
        return info;
    }
}
