/*
 * Checks that FirmwareModelImpl reports an upgrade task only for the device whose firmware is
 * older than its model's release. It puts two FW1 devices (1.0.0 and 2.0.0) and a 2.0.0 release
 * for FW1 into the test server's state, then requests firmware data for both uids. It waits for
 * the callback through MqttTestSupport.waitFor, which runs the main looper for up to five seconds.
 */
package com.belvirex.biz.firmware_update;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The server reports an upgrade task for a device whose model has newer firmware, none for an up-to-date one. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareModelImplTest {

    /**
     * Kept so that tests can seed the server's state directly.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, server.url());
    }

    /**
     * The uid is used as both uid and device_id, and the model is always FW1. The JSON is built by
     * concatenation, so uid and version must not contain quotes.
     */
    private static JsonObject device(String uid, String version) {
        return JsonParser.parseString("{\"uid\":\"" + uid + "\",\"solution\":\"BELVIREX\",\"belvirex_info\":"
                + "{\"device_id\":\"" + uid + "\",\"device_model\":\"FW1\",\"device_version\":\"" + version + "\"}}").getAsJsonObject();
    }

    @Test
    public void newerFirmwareOfTheModelIsAnUpgradeTask() throws Exception {
        List<JsonObject> devices = server.state("devices", ArrayList::new);
        devices.add(device("uid-fw-old", "1.0.0"));
        devices.add(device("uid-fw-new", "2.0.0"));
        Map<String, JsonObject> releases = server.state("firmware_releases", ConcurrentHashMap::new);
        // The release is 2.0.0 for FW1: the 1.0.0 device is behind it and the 2.0.0 device matches
        // it.
        releases.put("FW1", JsonParser.parseString("{\"device_version\":\"2.0.0\",\"url\":\"http://127.0.0.1/fw.bin\","
                + "\"md5sum\":\"abc\",\"remark\":\"fixes\",\"version_type\":\"main\",\"is_force\":\"N\","
                + "\"switchto_sdcard_prealloc\":\"N\"}").getAsJsonObject());

        List<FirmwareUpdateResponse> answers = new ArrayList<>();
        // A failure is recorded as null, so the wait ends either way. A null answer then fails at
        // the first getUpgrade_task call.
        new FirmwareModelImpl().getFirmwareData(Arrays.asList("uid-fw-old", "uid-fw-new"), new FirmwareUpdateModel.FirmwareDataCallback() {
            @Override
            public void onGetFirmwareSuccess(FirmwareUpdateResponse response) {
                answers.add(response);
            }

            @Override
            public void onGetFirmwareFailed() {
                answers.add(null);
            }
        });
        assertTrue(waitFor(() -> !answers.isEmpty()));
        FirmwareUpdateResponse response = answers.get(0);
        // Exactly one task, and it belongs to the old device. The up-to-date device gets none.
        assertEquals(1, response.getUpgrade_task().size());
        assertEquals("uid-fw-old", response.getUpgrade_task().get(0).getDevice_id());
    }
}
