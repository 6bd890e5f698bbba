/*
 * Tests the LAN search flow for adding a wired camera. Two cameras are put on the LAN, both
 * pointing at the hotspot camera's web server, and marked online; one of them is bound by another
 * account. WiredPrepareActivity leads to LanSearchActivity, whose result rows are found by uid.
 * The row bound elsewhere must show language_code_1649 and a disabled add control. Tapping the
 * free camera binds it on the server and returns to the main page with bind_device_id.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.bound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apcamera.ApCamera;
import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.AddDeviceRoutes;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.tutk.IOTC.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A wired camera is found on the LAN, picked and bound; one bound elsewhere is shown so. */
@RunWith(RobolectricTestRunner.class)
public class LanSearchActivityTest {

    /**
     * Started once per class and shared by every test.
     */
    private static HotspotCamera camera;
    /**
     * Tracks the cameras this test put on the LAN so tearDown can take each one off again.
     */
    private final java.util.List<StandInCamera> onLan = new java.util.ArrayList<>();

    @BeforeClass
    public static void servers() {
        camera = AddDeviceTestSupport.startServers();
    }

    @Before
    public void signedIn() throws Exception {
        AccountTestSupport.signedIn();
        // mEnableVerify is a static flag, so it is set again before every test.
        DeviceProgressUtil.mEnableVerify = true;
    }

    @After
    public void tearDown() {
        // Cameras are taken off the LAN before the shared teardown, so later tests do not find
        // them in a search.
        for (StandInCamera c : onLan) {
            c.onLan = false;
        }
        AddDeviceTestSupport.tearDown();
    }

    /** A camera plugged into the router: on the LAN (its web server answers there) and online. */
    private void wiredCamera(String uid) {
        StandInCamera p2p = StandInCamera.add(uid, ApCamera.DEFAULT_PASSWORD);
        p2p.lanAddress = camera.url().substring("http://".length());
        p2p.onLan = true;
        onLan.add(p2p);
        // The camera is marked online on the API server with the hotspot camera's id2.
        AddDeviceRoutes.cameraOnline(uid, camera.id2, null);
    }

    /** The row of the camera in the search result list (attached once results came). */
    private static View row(LanSearchActivity search, String uid) {
        RecyclerView list = search.findViewById(R.id.listview);
        // The list may be missing or still empty before results arrive; the method then returns
        // null and the caller keeps waiting.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.uid);
            // The row matches when its uid text ends with the uid, so a prefix in the shown text
            // does not break the match.
            if (id.getText().toString().endsWith(uid)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void wiredCameraIsFoundPickedAndBound() {
        String uid = "BVXLN111A00051";
        // The web server takes the uid of the camera that gets bound; both LAN cameras point at
        // this one server.
        camera.uid = uid;
        wiredCamera(uid);
        wiredCamera("BVXLN111A00052");
        // The second camera is bound by another account, here "13800005678".
        AddDeviceRoutes.boundByOther("BVXLN111A00052", "13800005678");

        WiredPrepareActivity prepare = Robolectric.buildActivity(WiredPrepareActivity.class).setup().get();
        // Both prepare steps are clicked through, and the next started intent must be the search
        // screen.
        prepare.findViewById(R.id.finished_step_tv).performClick();
        prepare.findViewById(R.id.next_step_tv).performClick();
        Intent searchIntent = shadowOf(prepare).getNextStartedActivity();
        assertEquals(LanSearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        LanSearchActivity search = Robolectric.buildActivity(LanSearchActivity.class, searchIntent).setup().get();
        // awaitTicking moves the main looper on until rows for both cameras are attached.
        awaitTicking(() -> row(search, uid) != null && row(search, "BVXLN111A00052") != null);
        View other = row(search, "BVXLN111A00052");
        assertEquals(search.getString(R.string.language_code_1649),
                ((TextView) other.findViewById(R.id.is_binding_tv)).getText().toString());
        assertFalse(other.findViewById(R.id.add_binding_layout).isEnabled());

        row(search, uid).findViewById(R.id.add_binding_layout).performClick();
        // The test first waits for the server's device list to hold the uid, then for the search
        // screen to start the main page.
        awaitTicking(() -> bound(uid));
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null
                && NewMainDeviceListActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(uid, next[0].getStringExtra("bind_device_id"));
        // The camera bound elsewhere must not have been added to this account.
        assertFalse(bound("BVXLN111A00052"));
    }
}
