/*
 * Tests the one-touch call screens under Robolectric against the test API server. Two tests follow
 * the full path. A push delivered to AliPushMessageReceiver starts the main page, the main page's
 * device list starts a call screen, and tapping reject is checked through the report the server
 * keeps under "call_reports". The reported message id and key come from the push extras in one
 * test and from a -1000 message published on the device's MQTT response topic in the other. The
 * third test builds the call screen straight from a device and checks that answering hands over to
 * the player.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.push.ali.AliPushMessageReceiver;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A one-touch call is shown; rejecting it reports the call (with the push's or the server's ids), answering opens the player. */
@RunWith(RobolectricTestRunner.class)
public class OneTouchCallTest {

    @BeforeClass
    public static void server() {
        // The server starts once for the whole class and keeps its state between tests, so reports
        // from earlier tests can still be in its list.
        AccountTestSupport.startServer();
    }

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    private static NewDeviceInfo device() {
        // The device has uid "CALLUID001", the belvirex platform, and belvirex info parsed by Gson
        // with owner flag "Y" and nick name "Gate"; it becomes the DEVICE_INFO extra in the answer
        // test.
        DeviceInfo info = new DeviceInfo();
        info.setUId("CALLUID001");
        info.setSolution(NewDeviceInfo.PLATFORM_BELVIREX);
        info.setBelvirex_info(new Gson().fromJson("{\"is_owner\":\"Y\",\"nick_name\":\"Gate\"}", BelvirexDeviceInfo.class));
        return new NewDeviceInfo(info);
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> callReports() {
        // The server's list of call reports, read under the key "call_reports" with an ArrayList
        // factory passed along.
        return ApiServer.start().state("call_reports", java.util.ArrayList::new);
    }

    /** Taps reject on the call screen and returns the call report it sends. */
    private static JsonObject rejected(android.app.Activity call) {
        // The count is taken before the tap so the wait notices a new report even if earlier tests
        // left reports in the shared list; the last entry is then the report from this tap.
        int before = callReports().size();
        AccountTestSupport.click(call.findViewById(R.id.iv_reject));
        // The screen must already be finishing right after the tap, because the report is only
        // awaited afterwards.
        assertTrue(call.isFinishing());
        AccountTestSupport.await(() -> callReports().size() > before);
        return callReports().get(callReports().size() - 1);
    }

    /** A call push arrives with its message and key; the device list opens the call screen; rejecting reports the call. */
    @Test
    public void rejectingACallPushReportsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is fresh and bound to "CALLUID001" named "Gate", so the main page can find
        // the device the push names.
        MainPageTestSupport.freshAccount();
        MainPageTestSupport.bind(MainPageTestSupport.device("CALLUID001", "Gate", true));
        // The push carries message_id "msg-7" and key_no "3"; the report must echo both values
        // back.
        new AliPushMessageReceiver().onReceive(app, new Intent("notification").putExtra("device_id", "CALLUID001")
                .putExtra("push_type", "-4").putExtra("message_id", "msg-7").putExtra("key_no", "3"));
        // The receiver starts the main page from the application context, so the intent is read
        // from the application's shadow and then built into the activity.
        Intent main = shadowOf(app).getNextStartedActivity();
        NewMainDeviceListActivity page = Robolectric.buildActivity(NewMainDeviceListActivity.class, main).setup().get();
        Intent open = AccountTestSupport.awaitStarted(page);
        assertEquals(OneTouchCallActivity.class.getName(), open.getComponent().getClassName());

        OneTouchCallActivity call = Robolectric.buildActivity(OneTouchCallActivity.class, open).setup().get();
        // The call screen shows the bound device's name, "Gate".
        assertEquals("Gate", ((android.widget.TextView) call.findViewById(R.id.tx_name)).getText().toString());
        JsonObject report = rejected(call);
        assertEquals("CALLUID001", report.get("device_id").getAsString());
        // A rejected call is expected to report status "2".
        assertEquals("2", report.get("status").getAsString());
        assertEquals("3", report.get("key_no").getAsString());
        assertEquals("msg-7", report.get("message_id").getAsString());
    }

    /** The server's -1000 message gives the open doorbell call screen the call's message and key; rejecting reports them. */
    @Test
    public void serverCallMessageIsReportedOnReject() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The MQTT test state is reset before a camera is created for this test.
        MqttTestSupport.reset();
        MainPageTestSupport.freshAccount();
        JsonObject doorbell = MainPageTestSupport.device("CALLBELL01", "Bell", true);
        // With the feature binocular_lens_type 4, the main page must open
        // DoorbellOneTouchCallActivity rather than OneTouchCallActivity.
        doorbell.add("deviceFeatures", JsonParser.parseString("{\"binocular_lens_type\":4}"));
        MainPageTestSupport.bind(doorbell);
        MqttCamera camera = MqttTestSupport.camera("CALLBELL01");
        try {
            // This push has no message_id or key_no, so the values reported later can only come
            // from the MQTT message.
            new AliPushMessageReceiver().onReceive(app, new Intent("notification").putExtra("device_id", "CALLBELL01")
                    .putExtra("push_type", "-4"));
            Intent main = shadowOf(app).getNextStartedActivity();
            NewMainDeviceListActivity page = Robolectric.buildActivity(NewMainDeviceListActivity.class, main).setup().get();
            Intent open = AccountTestSupport.awaitStarted(page);
            assertEquals(DoorbellOneTouchCallActivity.class.getName(), open.getComponent().getClassName());
            DoorbellOneTouchCallActivity call = Robolectric.buildActivity(DoorbellOneTouchCallActivity.class, open).setup().get();

            // the server tells the app about the call on the device's answer topic
            JsonObject pushMes = new JsonObject();
            // push_mes is nested as a JSON string inside the message. key_no is sent as the number
            // 5, and the report is read back as the string "5".
            pushMes.addProperty("user_id", AccountManager.getUserId());
            pushMes.addProperty("message_id", "msg-9");
            pushMes.addProperty("key_no", 5);
            JsonObject message = new JsonObject();
            message.addProperty("cmd", -1000);
            message.addProperty("from_type", "server");
            message.addProperty("from_id", "CALLBELL01");
            message.addProperty("push_mes", pushMes.toString());
            // A separate paho client plays the server. It publishes once with QoS 1 and no retain,
            // then disconnects and closes.
            org.eclipse.paho.client.mqttv3.MqttClient server = new org.eclipse.paho.client.mqttv3.MqttClient(
                    MqttTestSupport.brokerUri(), "server", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            server.connect();
            server.publish("device/CALLBELL01/response", message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
            server.disconnect();
            server.close();
            // Reject is tapped only after MainPageHelper.message_id reads "msg-9". Tapping earlier
            // could report the call before the app has taken in the message.
            AccountTestSupport.await(() -> "msg-9".equals(MainPageHelper.message_id));

            JsonObject report = rejected(call);
            assertEquals("5", report.get("key_no").getAsString());
            assertEquals("msg-9", report.get("message_id").getAsString());
        } finally {
            // The camera is stopped in finally, so a failed assertion does not leave it connected
            // for later tests.
            camera.stop();
        }
    }

    @Test
    public void answeringTheCallOpensThePlayer() {
        // No push and no main page are involved here; the screen gets the device directly through
        // the DEVICE_INFO extra.
        Intent intent = new Intent().putExtra("DEVICE_INFO", device());
        OneTouchCallActivity call = Robolectric.buildActivity(OneTouchCallActivity.class, intent).setup().get();
        AccountTestSupport.click(call.findViewById(R.id.iv_call_answer));
        Intent player = org.robolectric.Shadows.shadowOf(call).getNextStartedActivity();
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity.class.getName(),
                player.getComponent().getClassName());
        assertEquals("CALLUID001", player.getStringExtra("dev_uid"));
        // The player must get the isOnTouchCall flag set to true, and the call screen must finish.
        assertTrue(player.getBooleanExtra("isOnTouchCall", false));
        assertTrue(call.isFinishing());
    }
}
