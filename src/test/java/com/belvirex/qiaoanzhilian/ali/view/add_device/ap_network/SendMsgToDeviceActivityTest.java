/*
 * Covers SendMsgToDeviceActivity, which passes router credentials in an AddDeviceBean to the
 * shared HotspotCamera while the phone reports being on the router's Wi-Fi. The send helper sets
 * the camera's uid and builds the bean from it, so each test picks its own uid and a password that
 * ROUTERS either matches or not. Three outcomes are checked. A correct password leads to binding
 * and the device list. A wrong one shows a banner, then the timeout page. Reporting that banner
 * sends the user back to ApConnectActivity, which registers one more network request for the
 * hotspot.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.bound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi goes to the camera over its hotspot; the camera joins it, comes online and is bound. */
@RunWith(RobolectricTestRunner.class)
public class SendMsgToDeviceActivityTest {
    /**
     * One name for the phone's current network, the bean's SSID and the ROUTERS key.
     */
    private static final String ROUTER = "HomeNet";

    private static HotspotCamera camera;

    @BeforeClass
    public static void servers() {
        camera = AddDeviceTestSupport.startServers();
        // Only "home-pass-1" is registered for the router, so a bean carrying "wrong-pass" does
        // not match.
        HotspotCamera.ROUTERS.put(ROUTER, "home-pass-1");
    }

    /** Signed in; the phone is back on the router's Wi-Fi. */
    @Before
    public void phoneOnRouter() throws Exception {
        AccountTestSupport.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ROUTER);
        // The phone's Wi-Fi reports the router's SSID.
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected, available Wi-Fi network with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @org.junit.After
    public void tearDown() {
        AddDeviceTestSupport.tearDown();
    }

    private ActivityController<SendMsgToDeviceActivity> send(String uid, String password) {
        // The camera's uid is set before the bean is built, so the tutkid sent and the uid the
        // camera presents agree.
        camera.uid = uid;
        SendData2DeviceBean sendto = new SendData2DeviceBean();
        sendto.setTutkid(uid);
        // The second id is read from the camera, so the bean carries what the camera itself holds.
        sendto.setId2_id(camera.id2);
        sendto.setFirmware_solution("BELVIREX");
        WifiBean wifi = new WifiBean();
        wifi.setSsid(ROUTER);
        wifi.setPwd(password);
        AddDeviceBean bean = new AddDeviceBean();
        bean.setSendto(sendto);
        bean.setWifi(wifi);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMsgToDeviceActivity.class)
                .putExtra("add_device_bean", bean).putExtra("ap_ssid", "JA-C10R-0001");
        return Robolectric.buildActivity(SendMsgToDeviceActivity.class, intent).setup();
    }

    @Test
    public void cameraJoinsAndIsBound() {
        SendMsgToDeviceActivity activity = send("BVXAP111A00021", "home-pass-1").get();
        awaitTicking(() -> bound("BVXAP111A00021"));
        // The camera joined the router before the binding completed.
        assertEquals(ROUTER, camera.ssid);

        Intent[] started = new Intent[1];
        // The device-list intent is captured with the same side-effect condition used in the other
        // tests.
        awaitTicking(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BVXAP111A00021", next.getStringExtra("bind_device_id"));
    }

    @Test
    public void wrongWifiPasswordEndsInTimeout() {
        // With a password that ROUTERS does not match, the camera cannot join the router.
        SendMsgToDeviceActivity activity = send("BVXAP111A00022", "wrong-pass").get();
        // the camera said it cannot join with that key: the wrong-password banner comes up while waiting
        awaitTicking(() -> activity.findViewById(R.id.rl_wifi_password_error).getVisibility() == View.VISIBLE);
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HasBeenBoundActivity.class.getName(), next[0].getComponent().getClassName());
        // The timeout page is told why through a "timeout" extra whose value is also "timeout".
        assertEquals("timeout", next[0].getStringExtra("timeout"));
        // The camera never joined, so the uid stays unbound.
        assertFalse(bound("BVXAP111A00022"));
    }

    @Test
    public void reportedWrongPasswordRejoinsHotspotToTypeItAgain() {
        SendMsgToDeviceActivity activity = send("BVXAP111A00023", "wrong-pass").get();
        awaitTicking(() -> activity.findViewById(R.id.rl_wifi_password_error).getVisibility() == View.VISIBLE);
        // Reporting the banner opens a dialog, and its OK button leads back to typing the Wi-Fi.
        activity.findViewById(R.id.tv_report_wifi_password_error).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApConnectActivity.class.getName(), again.getComponent().getClassName());
        // ApConnectActivity is opened with WifiPasswordError set, and the test expects it to
        // request the hotspot again.
        assertTrue(again.getBooleanExtra("WifiPasswordError", false));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The count is taken before the page is built, so an increase of exactly one shows that
        // setup alone registered a new hotspot request.
        int requests = shadowOf(cm).getNetworkCallbacks().size();
        Robolectric.buildActivity(ApConnectActivity.class, again).setup();
        // the phone asks the system to join the camera's hotspot again
        assertEquals(requests + 1, shadowOf(cm).getNetworkCallbacks().size());
    }
}
