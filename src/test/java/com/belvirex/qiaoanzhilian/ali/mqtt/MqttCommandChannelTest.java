/*
 * Runs the app's MQTT path end to end against a Moquette broker and an MqttCamera. A command from
 * CommandFactory is handed to DeviceListUtil with the target uid in the static CameraStatus.UID.
 * The camera's reply comes back on EventBus, where this object collects the three event types it
 * subscribes to. setUp resets the app's MQTT client and the bus before registering; tearDown
 * unregisters and stops any camera a test started. The other two tests use a broker that is down
 * or one that starts late.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

import static com.belvirex.qiaoanzhilian.ali.mqtt.MqttTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.mqttcamera.MqttCamera;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import io.moquette.broker.Server;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A command built by CommandFactory reaches the camera over the broker and its answer comes back as an event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MqttCommandChannelTest {

    /**
     * Copy-on-write because EventBus may add from another thread while the test thread iterates in
     * first.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Stays null in tests that start no camera, hence the null check in tearDown.
     */
    private MqttCamera camera;

    @Subscribe
    public void onEvent(FifthCommandResponseEvents event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(SdCapacityResponseEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(StatusManagerEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Closes any app MQTT client left by an earlier test and clears the bus poster flag before
        // this test subscribes.
        MqttTestSupport.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (camera != null) {
            camera.stop();
        }
    }

    /**
     * Returns the earliest collected event of the given type, or null while none has arrived; the
     * waits below poll on this.
     */
    private <T> T first(Class<T> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    @Test
    public void commandIsAppliedByTheCameraAndItsAnswerPosted() throws Exception {
        camera = MqttTestSupport.camera("uid-channel");
        // The helper returns only after the app heard the camera's status, so that
        // StatusManagerEvent is cleared and only answers to this test's commands remain.
        events.clear();

        // The dispatch below is addressed through this static uid, so it is set first.
        CameraStatus.UID = "uid-channel";
        DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(3));
        assertTrue(waitFor(() -> first(FifthCommandResponseEvents.class) != null));
        FifthCommandResponseEvents answer = first(FifthCommandResponseEvents.class);
        // The answer's cmd must be 66338, the same key that getValue reads back from the camera
        // below. Status 0 and the echoed value 3 show the setting was applied.
        assertEquals(66338, answer.getCmd());
        assertEquals(0, answer.getStatus());
        assertEquals(3, answer.getValue());
        assertEquals("uid-channel", answer.getFrom_id());
        assertEquals(3, camera.getValue(66338).getAsInt());

        // A query is answered from the camera's own state, as the event class of its cmd.
        DeviceListUtil.getInstance().dispatch(CommandFactory.getSdCapacity());
        assertTrue(waitFor(() -> first(SdCapacityResponseEvent.class) != null));
        // 32 is the total the camera reports from its own state.
        assertEquals(32, first(SdCapacityResponseEvent.class).getSdcard_total());
    }

    @Test
    public void commandForADeviceWhoseBrokerIsDownGetsNoAnswer() throws Exception {
        // Port 1 on loopback is taken to have no broker, so the app's client cannot connect and
        // the command has nowhere to go.
        MqttHelper.getInstance().subscribeToServer("uid-down", "tcp://127.0.0.1:1");
        CameraStatus.UID = "uid-down";
        DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(2));
        // waitFor runs its full 5 s here and must end false: no event of any subscribed type may
        // arrive.
        assertFalse(waitFor(() -> !events.isEmpty()));
        // Removes the client registered for this URI so later tests do not have it.
        MqttManager.getMqttService().removeBaseMqttClientList("tcp://127.0.0.1:1");
    }

    @Test
    public void commandForADeviceWhoseBrokerWasNotYetListeningIsAnsweredOnceItIs() throws Exception {
        // The port is free when picked and has no broker yet, so the app's first connect to it
        // fails.
        int port = MqttTestSupport.freePort();
        String broker = "tcp://127.0.0.1:" + port;
        MqttHelper.getInstance().subscribeToServer("uid-late", broker);
        // the app's first connect has failed before the broker starts
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("MqttClient").stream().anyMatch(log -> log.msg.startsWith("connect " + broker))));
        Server server = MqttTestSupport.startBroker(port);
        try {
            // The camera connects only now, after the broker is up on the port the app keeps
            // retrying.
            camera = new MqttCamera(broker, "uid-late").start();
            CameraStatus.UID = "uid-late";
            DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(2));
            // the app connects again by itself (Paho waits longer after each failed try)
            assertTrue(waitFor(() -> first(FifthCommandResponseEvents.class) != null, 15000));
            assertEquals(2, first(FifthCommandResponseEvents.class).getValue());
        } finally {
            // Runs even when an assertion fails, so the client for this port and the broker are
            // both gone before the next test.
            MqttManager.getMqttService().removeBaseMqttClientList(broker);
            server.stopServer();
        }
    }
}
