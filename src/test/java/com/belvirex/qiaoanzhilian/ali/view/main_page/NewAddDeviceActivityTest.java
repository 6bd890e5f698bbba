package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Job 1: the add-device screen leads to the way of adding chosen. */
@RunWith(RobolectricTestRunner.class)
public class NewAddDeviceActivityTest {

    @BeforeClass
    public static void servers() {
        AddDeviceTestSupport.startServers();
    }

    @Before
    public void permissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // the phone is on its home Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
    }

    @org.junit.After
    public void tearDown() {
        com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.tearDown();
    }

    @Test
    public void fourGOpensScannerAndWiredOpensPreparation() {
        NewAddDeviceActivity activity = Robolectric.buildActivity(NewAddDeviceActivity.class).setup().get();
        activity.findViewById(R.id.four_g_layout).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrCodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(Router.REQUEST_CODE_SCAN, scan.requestCode);
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.wired_layout).performClick();
        Intent wired = shadowOf(activity).getNextStartedActivity();
        assertEquals(WiredPrepareActivity.class.getName(), wired.getComponent().getClassName());
    }
}
