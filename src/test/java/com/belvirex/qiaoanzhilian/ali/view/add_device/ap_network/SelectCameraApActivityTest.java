/*
 * Walks the hotspot add flow. Each test starts with a signed-in phone on its home Wi-Fi, location
 * on, and the camera's hotspot as the only scan result. The voice-tips page leads to
 * SelectCameraApActivity, whose button registers a ConnectivityManager network request. The test
 * plays the system's part by calling the new callback's onAvailable. ApConnectActivity then takes
 * the router's name and password and passes an AddDeviceBean, holding the camera's uid, on to
 * SendMsgToDeviceActivity. The process-wide network binding is the state checked: it is set when
 * the hotspot becomes available and cleared once the camera reports the router SSID.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After the voice prompt the phone joins the camera's hotspot (a network request the
 * app binds to), the Wi-Fi for the camera is typed, the camera's ids are fetched over its hotspot and,
 * once the camera has the Wi-Fi, the app leaves the hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCameraApActivityTest {
    /**
     * The one SSID in the scan results, and the name the page must show and the test later reports
     * as joined.
     */
    private static final String HOTSPOT = "JA-C10R-0042";

    /**
     * Set once for the class; the test writes its uid and ssid.
     */
    private static HotspotCamera camera;
    private Application app;
    private WifiManager wifi;

    @BeforeClass
    public static void servers() {
        camera = AddDeviceTestSupport.startServers();
    }

    /** Signed in, on the home Wi-Fi, location on; the camera's hotspot is in the scan results. */
    @Before
    public void phone() throws Exception {
        AccountTestSupport.signedIn();
        AccountTestSupport.clicksEnabled();
        app = RuntimeEnvironment.getApplication();
        // Location and Wi-Fi permissions are granted, and GPS is turned on below, because Android
        // hides Wi-Fi scan results from apps without location permission and with location off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The phone starts on the home network, so joining the hotspot later is a visible change
        // of the reported SSID.
        joined("HomeNet");
        // An open network (only [ESS], no security flags) on 2412 MHz, which is 2.4 GHz channel 1,
        // at -50 dBm.
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = HOTSPOT;
        hotspot.BSSID = "02:00:00:00:00:42";
        hotspot.capabilities = "[ESS]";
        hotspot.level = -50;
        hotspot.frequency = 2412;
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));
    }

    @After
    public void tearDown() {
        // Empties the scan list before the shared teardown.
        shadowOf(wifi).setScanResults(Collections.emptyList());
        AddDeviceTestSupport.tearDown();
    }

    /**
     * Swaps the connection info that WifiManager reports, which is how the test moves the phone
     * between networks.
     */
    private void joined(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void phoneJoinsCameraHotspotAndGetsItsIds() {
        camera.uid = "BVXAP111A00043";
        // The ssid is cleared so the final wait can only pass after the camera receives the router
        // during this test.
        camera.ssid = null;
        WaitingForVoiceTipsActivity tips = Robolectric.buildActivity(WaitingForVoiceTipsActivity.class).setup().get();
        tips.findViewById(R.id.ll_already_hear_camera_online_tips).performClick();
        // Runs the work posted by the first click before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tips.findViewById(R.id.tv_hear_voice_next_step).performClick();
        Intent selectIntent = shadowOf(tips).getNextStartedActivity();
        assertEquals(SelectCameraApActivity.class.getName(), selectIntent.getComponent().getClassName());

        SelectCameraApActivity select = Robolectric.buildActivity(SelectCameraApActivity.class, selectIntent).setup().get();
        // Waits until the page has picked the hotspot from the scan results and shown its name.
        awaitTicking(() -> HOTSPOT.equals(((TextView) select.findViewById(R.id.tx_ap_wifi)).getText().toString()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A snapshot of the callbacks registered before the click, so the difference after it
        // isolates the request made by the click.
        List<ConnectivityManager.NetworkCallback> before = new ArrayList<>(shadowOf(cm).getNetworkCallbacks());
        select.findViewById(R.id.tv_bind_device).performClick();

        // the system joins the hotspot the app asked for
        Network hotspotNetwork = ShadowNetwork.newInstance(42);
        // The phone reports the hotspot as its SSID before onAvailable fires, matching what the
        // system would show once joined.
        joined(HOTSPOT);
        List<ConnectivityManager.NetworkCallback> requested = new ArrayList<>(shadowOf(cm).getNetworkCallbacks());
        requested.removeAll(before);
        // Exactly one new request, so the callback invoked below is the app's.
        assertEquals(1, requested.size());
        // onAvailable is called by hand with the hotspot network, and the app must bind the whole
        // process to that network.
        requested.get(0).onAvailable(hotspotNetwork);
        assertEquals(hotspotNetwork, cm.getBoundNetworkForProcess());
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(select).getNextStartedActivity()) != null);
        assertEquals(ApConnectActivity.class.getName(), next[0].getComponent().getClassName());
        // The hotspot's SSID travels on as "ap_ssid".
        assertEquals(HOTSPOT, next[0].getStringExtra("ap_ssid"));

        ApConnectActivity connect = Robolectric.buildActivity(ApConnectActivity.class, next[0]).setup().get();
        ((TextView) connect.findViewById(R.id.et_input_wifi_name)).setText("HomeNet");
        ((TextView) connect.findViewById(R.id.et_input_wifi_password)).setText("home-pass-1");
        // Submits the router credentials typed into the two fields.
        connect.findViewById(R.id.tv_select_wifi_connect).performClick();
        awaitTicking(() -> (next[0] = shadowOf(connect).getNextStartedActivity()) != null);
        assertEquals(SendMsgToDeviceActivity.class.getName(), next[0].getComponent().getClassName());
        AddDeviceBean bean = (AddDeviceBean) next[0].getSerializableExtra("add_device_bean");
        // The tutkid equals the uid the camera presented, showing the ids were read from the
        // camera over its hotspot.
        assertEquals("BVXAP111A00043", bean.getSendto().getTutkid());
        assertEquals("HomeNet", bean.getWifi().getSsid());
        assertEquals("home-pass-1", bean.getWifi().getPwd());

        // once the camera has its Wi-Fi the app leaves the hotspot network again
        Robolectric.buildActivity(SendMsgToDeviceActivity.class, next[0]).setup();
        // The camera must first learn HomeNet; only after that does the test expect the process
        // binding to be dropped, returning the app to the default network.
        awaitTicking(() -> "HomeNet".equals(camera.ssid));
        awaitTicking(() -> cm.getBoundNetworkForProcess() == null);
    }
}
