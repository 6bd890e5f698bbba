/*
 * Runs firmware checks and upgrades for one device through the Aliyun IoT API client, keyed by the
 * device's iotId. getFirmware queries the OTA info. Its callback parses the reply into the static
 * NewDeviceSettingActivity.updateData and reports it through GetFirmwareCallback. confirmUpgrade
 * starts an upgrade and, on code 200, queries progress once, using the new version stored in
 * updateData, so a successful getFirmware must come first. The callback fields are shared by all
 * requests, so each call replaces the callback used by replies still pending.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingAliFirmwareUpgradeImpl implements SettingAliFirmwareUpgrade{

    private String TAG = "SettingAliFirmwareUpgradeImpl";

    private GetFirmwareCallback mGetFirmwareCallback;
    private ConfirmUpgradeCallback mConfirmUpgradeCallback;
    private DeviceSettingEntity mEntity;

    @Override
    public void getFirmware(DeviceSettingEntity entity, GetFirmwareCallback callback) {
        this.mEntity = entity;
        this.mGetFirmwareCallback = callback;
        Map<String,Object> getConfigParams = new HashMap<>();
        getConfigParams.put("iotId", entity.mDevice.getUId());
        IoTRequestBuilder iotRequestBuilderCategory = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser").setApiVersion("1.0.2")
                .setAuthType("iotAuth").setParams(getConfigParams);
        IoTRequest getConfigRequest_ = iotRequestBuilderCategory.build();
        // Replies go to the shared getFirmwareCallBack field, which reports to the callback stored
        // above.
        new IoTAPIClientFactory().getClient().send(getConfigRequest_, getFirmwareCallBack);
    }


    /**
     * 获取到最新的固件信息
     */
    IoTCallback getFirmwareCallBack = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest ioTRequest, Exception e) {
            mGetFirmwareCallback.getFirmwareFailed();
        }

        @Override
        public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
            // This log line is written for every response, whatever its code.
            LogUtil.d("upgrade","SettingAliFirmwareUpgradeImpl ali code 200 ");
            // Only code 200 is parsed. Code 9132 is logged, and any other code than 200 reports
            // getFirmwareFailed.
            if (ioTResponse.getCode()== 200){
                // The response data is turned into a string and mapped onto AliFirmwareBean by
                // Gson.
                String responseJson = ioTResponse.getData().toString();
                Gson gson = new Gson();
                AliFirmwareBean aliFirmwareBean = gson.fromJson(responseJson, AliFirmwareBean.class);
                String newVersion = aliFirmwareBean.getVersion();
                String currentVersion = aliFirmwareBean.getCurrentVersion();
                NewDeviceSettingActivity.updateData.setUpdateUrl(aliFirmwareBean.getUrl());
                NewDeviceSettingActivity.updateData.setCurrentVersion(currentVersion);
                NewDeviceSettingActivity.updateData.setMd5(aliFirmwareBean.getMd5());
                NewDeviceSettingActivity.updateData.setNewVersion(newVersion);
                // Example: current "1.0.1" and new "1.0.2" set hasNew true. "V1.0" against "v1.0",
                // or either version empty, sets it false.
                if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(currentVersion) && !newVersion.equalsIgnoreCase(currentVersion)) {
                    NewDeviceSettingActivity.updateData.setHasNew(true);
                } else {
                    NewDeviceSettingActivity.updateData.setHasNew(false);
                }
                // The static updateData object itself is handed to the callback.
                mGetFirmwareCallback.getFirmwareSuccess(NewDeviceSettingActivity.updateData);
            }else if (ioTResponse.getCode()==9132){
                LogUtil.d("not-existent job record.");
                mGetFirmwareCallback.getFirmwareFailed();
            }else {
                mGetFirmwareCallback.getFirmwareFailed();
            }
        }
    };


    /**
     * 确认升级
     */
    @Override
    public void confirmUpgrade(DeviceSettingEntity entity, ConfirmUpgradeCallback callback) {
        this.mConfirmUpgradeCallback = callback;
        this.mEntity = entity;
        List<String> iotIds = new ArrayList<>();
        iotIds.add(entity.mDevice.getUId());
        Map<String,Object> getConfigParams = new HashMap<>();
        // The batch API takes a list; here it always holds this one device.
        getConfigParams.put("iotIds",iotIds);
        IoTRequestBuilder iotRequestBuilderCategory = new IoTRequestBuilder()
                .setPath("/thing/ota/batchUpgradeByUser").setApiVersion("1.0.2")
                .setAuthType("iotAuth").setParams(getConfigParams);
        IoTRequest getConfigRequest_ = iotRequestBuilderCategory.build();
        new IoTAPIClientFactory().getClient().send(getConfigRequest_, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // A failed request is logged and reported to mConfirmUpgradeCallback.
                LogUtil.d(TAG,"confirm upgrade fail.");
                mConfirmUpgradeCallback.updateFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d(TAG,"confirm upgrade success. code = "+ioTResponse.getCode());
                if (ioTResponse.getCode() ==200){
                    // Uses the new version saved by an earlier getFirmware. This method queries
                    // progress only once, so further progress needs more calls to
                    // getFirmwareUpgradeInfo.
                    getFirmwareUpgradeInfo(entity.mDevice.getUId(),NewDeviceSettingActivity.updateData.getNewVersion());
                } else {
                    mConfirmUpgradeCallback.updateFail();
                }
            }
        });

    }

    /**
     * 获取升级进度
     */
    public void getFirmwareUpgradeInfo(String iotId, String version) {
        // Progress is looked up for the given device and target version.
        Map<String,Object> getFirmwareUpgradeInfo = new HashMap<>();
        getFirmwareUpgradeInfo.put("iotId", iotId);
        getFirmwareUpgradeInfo.put("version", version);
        IoTRequestBuilder iotRequestBuilderCategory = new IoTRequestBuilder()
                .setPath("/thing/ota/progress/getByUser").setApiVersion("1.0.2")
                .setAuthType("iotAuth").setParams(getFirmwareUpgradeInfo);
        IoTRequest getConfigRequest_ = iotRequestBuilderCategory.build();
        new IoTAPIClientFactory().getClient().send(getConfigRequest_, getFirmwareUpgradeInfoBack);
    }

    /**
     * 获取升级进度回调
     */
    IoTCallback getFirmwareUpgradeInfoBack = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest ioTRequest, Exception e) {
            LogUtil.d(TAG,"getFirmwareUpgradeInfo fail. e = "+e.toString());
            mConfirmUpgradeCallback.updateFail();
        }

        @Override
        public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
            // A non-200 response calls no callback, so the caller gets no result for that query.
            if (ioTResponse.getCode()==200){
                Object data = ioTResponse.getData();
                try {
                    // The cast and each getter throw when the data is not a JSONObject or a key is
                    // missing. The catch below only prints the error, so no callback is called.
                    JSONObject jsonObject = (JSONObject) data;
                    int upgradeStatus = jsonObject.getInt("upgradeStatus");
                    String iotId = jsonObject.getString("iotId");
                    boolean isSuccess = jsonObject.getBoolean("success");
                    boolean needConfirm = jsonObject.getBoolean("needConfirm");
                    int step = jsonObject.getInt("step");
                    String desc = jsonObject.getString("desc");
                    AliFirmwareInfo aliFirmwareInfo = new AliFirmwareInfo(iotId, step, desc, isSuccess, needConfirm, upgradeStatus);
                    LogUtil.d("upgrade","ali,upgradeStatus = "+upgradeStatus+" , upgradeStep = "+step);
                    // Status 0 waits, 1 is in progress, 2 and 3 fail, and 4 succeeds; any other
                    // value calls nothing.
                    if (aliFirmwareInfo.getUpgradeStatus() == 0){
                        mConfirmUpgradeCallback.updateWait();
                    }else if (aliFirmwareInfo.getUpgradeStatus() == 1){
                        // Example: step -1 reports failure, and step 45 reports progress with the
                        // parsed info.
                        if (step <0){
                            mConfirmUpgradeCallback.updateFail();
                        }else {
                            mConfirmUpgradeCallback.updateProgress(aliFirmwareInfo);
                        }
                    }else if (aliFirmwareInfo.getUpgradeStatus() == 2){
                        mConfirmUpgradeCallback.updateFail();
                    }else if (aliFirmwareInfo.getUpgradeStatus() == 3){
                        mConfirmUpgradeCallback.updateFail();
                    }else if (aliFirmwareInfo.getUpgradeStatus() == 4){
                        LogUtil.d("upgrade success...");
                        mConfirmUpgradeCallback.updateSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Outcomes of a confirmed upgrade: success, failure, progress with the parsed status, or
     * waiting to start.
     */
    public interface ConfirmUpgradeCallback{
        void updateSuccess();

        void updateFail();

        void updateProgress(AliFirmwareInfo aliFirmwareInfo);

        void updateWait();
    }
}
