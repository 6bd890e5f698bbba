/*
 * Checks DeviceConfig's capability queries on NewDeviceInfo objects built from a DeviceInfo with a
 * chosen feature map, local-mode flag and device model. In local mode, the string codes in the
 * feature map decide the answers. With local mode off, the same map does not make the device
 * panoramic. With no feature map at all, the model alone decides power-management support and the
 * algorithm value comes back as -1.
 */
package com.belvirex.biz_dm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** What a device supports is read from its local feature codes, its feature bean or, for an old device, its model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceConfigTest {

    /**
     * Builds the device as the app receives it. Gson parses the model into BelvirexDeviceInfo from
     * a one-field JSON object, the DeviceInfo is wrapped in NewDeviceInfo, and the local-mode flag
     * is set last on the wrapper.
     */
    private static NewDeviceInfo device(Map<String, Object> features, boolean localMode, String model) {
        DeviceInfo info = new DeviceInfo();
        info.setUId("uid-config");
        info.setSolution(NewDeviceInfo.PLATFORM_BELVIREX);
        info.setDeviceFeatures(features);
        // The model is spliced into the JSON text as is, so it must not contain a double quote.
        BelvirexDeviceInfo belvirex = new com.google.gson.Gson().fromJson("{\"device_model\":\"" + model + "\"}", BelvirexDeviceInfo.class);
        info.setBelvirex_info(belvirex);
        NewDeviceInfo device = new NewDeviceInfo(info);
        device.setLocalMode(localMode);
        return device;
    }

    @Test
    public void localModeDeviceIsReadFromItsFeatureCodes() {
        Map<String, Object> features = new HashMap<>();
        features.put("10012", "Y");
        features.put("10005", "third_order");
        features.put("10075", "66");
        // Model C6 with local mode on. These three codes make the device panoramic and clarity-3
        // capable. The string "66" stored under 10075 comes back as the int 66. Wakeup is not
        // granted by this map.
        NewDeviceInfo device = device(features, true, "C6");
        assertTrue(DeviceConfig.panoDevice(device));
        assertTrue(DeviceConfig.supportClarity3(device));
        assertEquals(66, DeviceConfig.SupportAlgorithm(device));
        assertFalse(DeviceConfig.supportWakeup(device));

        // The same codes mean nothing to the feature bean a cloud device is read from.
        assertFalse(DeviceConfig.panoDevice(device(features, false, "C6")));
    }

    @Test
    public void oldDeviceWithoutFeaturesIsDecidedByItsModel() {
        // The two devices differ only in model. With a null feature map, S1 is expected to support
        // PIR and power management and C6 is not. The algorithm value for S1 is -1.
        assertTrue(DeviceConfig.supportPirAndPowerManage(device(null, false, "S1")));
        assertFalse(DeviceConfig.supportPirAndPowerManage(device(null, false, "C6")));
        assertEquals(-1, DeviceConfig.SupportAlgorithm(device(null, false, "S1")));
    }
}
