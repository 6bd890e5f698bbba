/*
 * Checks NicknameChangedPresenterImpl against an in-process ApiServer. Renaming a device listed in
 * the server's devices state succeeds and changes that JSON object in place. Renaming a uid not in
 * that list reports failure. Results arrive asynchronously through a callback that appends to a
 * shared list, which the test polls with waitFor and clears between calls.
 */
package com.belvirex.biz_dm.nick_name;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A device's new nickname is kept by the server; a device the account does not have is refused. */
@RunWith(RobolectricTestRunner.class)
public class NicknameChangedPresenterImplTest {

    /**
     * Shared by the class so the test can reach the server's stored state.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        // Points the app's API domain at the in-process server through this system property.
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, server.url());
    }

    private final List<String> results = new ArrayList<>();

    /**
     * Maps each callback to one string. The failure message is dropped, so the test checks only
     * which callback ran.
     */
    private final NicknameChangedPresenterImpl.NicknameChangedCallback callback = new NicknameChangedPresenterImpl.NicknameChangedCallback() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onFailed(String message) {
            results.add("failed");
        }
    };

    @Test
    public void newNicknameIsKeptAndUnknownDeviceRefused() throws Exception {
        JsonObject device = JsonParser.parseString(
                "{\"uid\":\"uid-nick\",\"solution\":\"BELVIREX\",\"belvirex_info\":{\"device_id\":\"uid-nick\",\"nick_name\":\"old\"}}")
                .getAsJsonObject();
        // state hands back the server's own devices list, using the supplier to create it when it
        // is missing. The line below adds to that list directly.
        List<JsonObject> devices = server.state("devices", ArrayList::new);
        devices.add(device);

        new NicknameChangedPresenterImpl().notifyNicknameChanged("uid-nick", "Porch", callback);
        assertTrue(waitFor(() -> !results.isEmpty()));
        assertEquals("ok", results.get(0));
        // The same JsonObject instance is read back, which shows that the server changed the
        // stored device itself.
        assertEquals("Porch", device.getAsJsonObject("belvirex_info").get("nick_name").getAsString());

        // Cleared so the next waitFor sees only the second call's result.
        results.clear();
        new NicknameChangedPresenterImpl().notifyNicknameChanged("uid-unknown", "Gate", callback);
        assertTrue(waitFor(() -> !results.isEmpty()));
        assertEquals("failed", results.get(0));
    }
}
