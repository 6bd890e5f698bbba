/*
 * Drives a P2PCamera against the UID and password registered with StandInCamera and records what
 * its IOTC listener hears as strings in events: session and channel results, frame counts and IO
 * control answers. Each test connects, starts channels and sends commands, then uses await to wait
 * for the expected string. The tests cover live view with a quality change, listing and playing an
 * SD recording, and the session or channel result for each kind of failed connect.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Receiving frames and the connect rules the players rest on, against the stand-in camera:
 * session and channel states, frames reaching the listeners, IO control answers, and the failures
 * (unknown UID, wrong password, wrong auth key, device offline).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraP2PTest {
    private static final String UID = "STANDINUID0000000001";
    private static final String PASSWORD = "pass1234word";

    /**
     * Copy-on-write, so await can scan the list while listener callbacks append to it. The list is
     * never cleared during a test, so an event once seen satisfies every later await for the same
     * string.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            events.add("session " + resultCode);
        }

        @Override
        public void debugSessionInfo(Camera camera, int resultCode) {
            events.add("sessionResult " + resultCode);
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            events.add("channel " + avChannel + " " + resultCode);
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
            // Only intervals with at least one frame are recorded, so "frames n" means channel n
            // delivered frames.
            if (frameCount > 0) {
                events.add("frames " + avChannel);
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int type, byte[] data) {
            // data[4] is read only when the answer has more than four bytes; shorter answers log
            // -1, as the quality-set answer does in the first test.
            events.add("ioctrl " + type + " " + (data.length > 4 ? data[4] : -1));
            if (type == 66329) {
                // For type 66329, byte 10 and the little-endian int at offset 16, relative to
                // dayStart, are logged. The playback test expects 2 and 28800, a first recording
                // eight hours after dayStart.
                events.add("recordings " + data[10] + " first " + (Packet.byteArrayToInt_Little(data, 16) - dayStart));
            }
            if (type == 66331) {
                // For type 66331, the little-endian ints at offsets 0 and 4 are logged: 7 and -1
                // when nothing is recorded at the requested time, 16 and 1 for a recording.
                events.add("playback " + Packet.byteArrayToInt_Little(data, 0) + " channel " + Packet.byteArrayToInt_Little(data, 4));
            }
        }
    };
    private P2PCamera camera;
    /**
     * Midnight UTC of the day containing second 1,700,000,000: the remainder 1,700,000,000 % 86400
     * is 80,000, so dayStart is 1,699,920,000.
     */
    private final long dayStart = 1_700_000_000L - 1_700_000_000L % 86400;

    @Before
    public void setUp() {
        // The registry is cleared and the test UID added before the camera is made, so each test
        // starts with one known device.
        StandInCamera.clear();
        StandInCamera.add(UID, PASSWORD);
        // IOTC_Initialize2 runs before any P2PCamera is created or connected.
        IOTCAPIs.IOTC_Initialize2(0);
        camera = new P2PCamera("cam", UID, "admin", PASSWORD);
        // Registered before any connect, so no early session result is missed.
        camera.TK_registerIOTCListener(listener);
    }

    @After
    public void tearDown() {
        // Disconnecting after each test ends its session before the next setUp clears the
        // registry.
        camera.TK_disconnect();
    }

    private void await(String event) throws InterruptedException {
        // Polls every 20 ms for up to 5 seconds; on timeout the assert message lists every event
        // seen.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("expected " + event + " in " + events, events.contains(event));
    }

    @Test
    public void connectStartShowAndChangeQuality() throws InterruptedException {
        // The fourth argument is the password's first eight characters, "pass1234"; the failure
        // test passes "wrongkey" there instead.
        camera.TK_connect(UID, "admin", PASSWORD, PASSWORD.substring(0, 8));
        camera.TK_start(0);
        // Session result 2 and channel 0 result 2 are what a good connect reports here.
        await("session 2");
        await("channel 0 2");
        assertTrue(camera.TK_isChannelConnected(0));

        camera.TK_startShow(0, true, true, false);
        await("frames 0");

        // Setting quality 3 is answered with type 66337 and no byte at index 4. Reading it back,
        // type 66339 carries 3 at index 4, and the registry's quality is then 3.
        camera.commandSetStreamReq(0, (byte) 3);
        await("ioctrl 66337 -1");
        camera.commandGetQVGAWithChannel(0);
        await("ioctrl 66339 3");
        assertEquals(3, StandInCamera.get(UID).quality);
    }

    /** The SD-card playback protocol: the day's SD recordings, then playback of one on its own channel; nothing recorded answers 7. */
    @Test
    public void listsRecordingsAndPlaysOne() throws InterruptedException {
        camera.TK_connect(UID, "admin", PASSWORD, PASSWORD.substring(0, 8));
        camera.TK_start(0);
        await("channel 0 2");
        P2PCommander commander = new P2PCommander(camera);

        // Asks for channel 0's list from dayStart, given in milliseconds (1,699,920,000,000).
        commander.getPlaybackList(0, dayStart * 1000, 0);
        await("recordings 2 first " + 8 * 3600);

        // A request at dayStart + 3 h (1,699,930,800) gets 7 with channel -1. One at dayStart + 8
        // h + 60 s (1,699,948,860), inside the first recording, gets 16 with channel 1.
        camera.TK_sendIOCtrlToChannel(0, 66330, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(16, P2PPacket.LongToBytes(dayStart + 3 * 3600)));
        await("playback 7 channel -1");
        camera.TK_sendIOCtrlToChannel(0, 66330, AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(16, P2PPacket.LongToBytes(dayStart + 8 * 3600 + 60)));
        await("playback 16 channel 1");

        // The playback answer named channel 1, so that channel is started and shown to get its
        // frames.
        camera.TK_start(1);
        camera.TK_startShow(1, true, true, false);
        await("frames 1");
    }

    @Test
    public void failuresReachTheListenersAsTheirStates() throws InterruptedException {
        // An unregistered UID gives session result 9.
        camera.TK_connect("UNKNOWNUID0000000000", "admin", PASSWORD, PASSWORD.substring(0, 8));
        await("session 9");

        // Each case disconnects first so the next connect starts a new session; events from the
        // earlier cases stay in the list.
        camera.TK_disconnect();
        // A wrong fourth argument gives session result 13.
        camera.TK_connect(UID, "admin", PASSWORD, "wrongkey");
        await("session 13");

        // With the device marked offline, the debug callback reports -90 and the session callback
        // reports 8.
        StandInCamera.get(UID).online = false;
        camera.TK_disconnect();
        camera.TK_connect(UID, "admin", PASSWORD, PASSWORD.substring(0, 8));
        await("sessionResult -90");
        await("session 8");

        StandInCamera.get(UID).online = true;
        camera.TK_disconnect();
        // With a bad password, the failure is reported on channel 0 as result 5 once TK_start
        // runs.
        camera.TK_connect(UID, "admin", "badpassword", PASSWORD.substring(0, 8));
        camera.TK_start(0);
        await("channel 0 5");
    }
}
