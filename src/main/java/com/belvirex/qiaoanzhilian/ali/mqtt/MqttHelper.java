package com.belvirex.qiaoanzhilian.ali.mqtt;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

/**
 * Starts the MQTT service and subscribes the devices of the device list on their brokers.
 */
public class MqttHelper {

    private static final String TAG = "MqttHelper";

    private static volatile MqttHelper sInstance;

    public static MqttHelper getInstance() {
        if (sInstance == null) {
            synchronized (MqttHelper.class) {
                if (sInstance == null) {
                    sInstance = new MqttHelper();
                }
            }
        }
        return sInstance;
    }

    /** Starts the service and subscribes every cloud device of the device list. */
    public void initMqtt() {
        MqttManager.initMqtt();
        for (NewDeviceInfo device : MainPageHelper.getDeviceListData()) {
            if (device.isPlatformBelvirex() && !device.isLocalMode()) {
                subscribeToServer(device.getUId(), device.getMqttUrl());
            }
        }
    }

    /**
     * Subscribes the device on the broker at url; without one, on the broker the device list gives
     * the device, or else on CameraStatus.mMqttUri.
     */
    public void subscribeToServer(String uid, String url) {
        if (MqttManager.getMqttService() == null) {
            MqttManager.initMqtt();
        }
        String uri = brokerUri(uid, url);
        if (TextUtils.isEmpty(uri)) {
            LogUtil.e(TAG, "subscribeToServer: no broker for " + uid);
            return;
        }
        MqttManager.getMqttService().subscribe(uri, uid);
    }

    public void unsubscribeToServer(String uid, String url) {
        if (MqttManager.getMqttService() != null) {
            MqttManager.getMqttService().unsubscribe(brokerUri(uid, url), uid);
        }
    }

    private String brokerUri(String uid, String url) {
        String uri = url;
        if (TextUtils.isEmpty(uri)) {
            NewDeviceInfo device = MainPageHelper.getNewDeviceBeanById(uid);
            uri = device != null ? device.getMqttUrl() : null;
        }
        if (TextUtils.isEmpty(uri)) {
            uri = CameraStatus.mMqttUri;
        }
        if (!TextUtils.isEmpty(uri) && !uri.contains("://")) {
            uri = "tcp://" + uri;
        }
        return uri;
    }
}
