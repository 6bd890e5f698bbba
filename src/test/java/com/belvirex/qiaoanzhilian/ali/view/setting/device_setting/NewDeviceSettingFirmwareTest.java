/*
 * Checks the firmware offer on the settings page end to end. The test server lists the device at
 * version 1.0.0 and a 2.0.0 release for its model FW2. The page finds the newer release and flags
 * it in the static NewDeviceSettingActivity.updateData, and accepting the offer dialog sends the
 * release's url and version to an MQTT camera. The server and updateData both outlive a single
 * test, so tearDown removes the device and resets updateData.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Newer firmware the server lists for the device is offered on the settings page and sent to the camera. */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceSettingFirmwareTest {

    /**
     * Static, so the devices list and the firmware_releases map it holds are shared by every test
     * in the class.
     */
    private static ApiServer server;
    private MqttCamera camera;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        // The property is set to the server's url before any activity is built.
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, server.url());
    }

    @Before
    public void setUp() {
        AccountTestSupport.clicksEnabled();
        MqttTestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) {
            camera.stop();
        }
        // Removes only this test's device from the shared list. updateData is replaced so that a
        // later test does not find isHasNew already true.
        server.<List<JsonObject>>state("devices", ArrayList::new).removeIf(d -> "uid-fw-hub".equals(d.get("uid").getAsString()));
        NewDeviceSettingActivity.updateData = new FirmwareUpdateData();
    }

    @Test
    public void newerFirmwareIsOfferedAndSentToTheCamera() throws Exception {
        camera = MqttTestSupport.camera("uid-fw-hub");
        JsonObject json = JsonParser.parseString("{\"uid\":\"uid-fw-hub\",\"solution\":\"BELVIREX\",\"status\":\"online\","
                + "\"mqtt_url\":\"" + MqttTestSupport.brokerUri() + "\",\"belvirex_info\":{\"device_id\":\"uid-fw-hub\","
                + "\"device_model\":\"FW2\",\"device_version\":\"1.0.0\"}}").getAsJsonObject();
        List<JsonObject> devices = server.state("devices", ArrayList::new);
        devices.add(json);
        Map<String, JsonObject> releases = server.state("firmware_releases", ConcurrentHashMap::new);
        // The release is stored under the device_model value FW2. Its 2.0.0 is newer than the
        // 1.0.0 in the device record, and is_force is N.
        releases.put("FW2", JsonParser.parseString("{\"device_version\":\"2.0.0\",\"url\":\"http://127.0.0.1/fw2.bin\","
                + "\"md5sum\":\"fw2md5\",\"remark\":\"fixes\",\"version_type\":\"main\",\"is_force\":\"N\","
                + "\"switchto_sdcard_prealloc\":\"N\"}").getAsJsonObject());
        NewDeviceInfo device = new NewDeviceInfo(new Gson().fromJson(json, DeviceInfo.class));

        // Opened the way every player's settings button opens it.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // toSettingActivity launches the intent, and the test builds the page from that intent.
        NewDeviceSettingActivity.toSettingActivity(player, device);
        Intent intent = shadowOf(player).getNextStartedActivity();
        ActivityController<NewDeviceSettingActivity> controller = Robolectric.buildActivity(NewDeviceSettingActivity.class, intent).setup();
        NewDeviceSettingActivity hub = controller.get();
        // The firmware check completes after setup returns, so the test polls updateData before
        // clicking the update row.
        assertTrue(waitFor(() -> NewDeviceSettingActivity.updateData.isHasNew()));

        hub.findViewById(R.id.rl_fw_update).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.tv_ok).performClick();
        // The camera receives the command under key 66400. Its url_path must equal the release
        // url, and its version must be 2.0.0.
        assertTrue(waitFor(() -> camera.get(66400, "url_path") != null));
        assertEquals("http://127.0.0.1/fw2.bin", camera.get(66400, "url_path").getAsString());
        assertEquals("2.0.0", camera.get(66400, "version").getAsString());
        controller.destroy();
    }
}
