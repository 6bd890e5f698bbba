package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewAddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the add-device tests share: the servers, time passing on the main looper, the account's devices. */
public final class AddDeviceTestSupport {

    private AddDeviceTestSupport() {
    }

    /** The API server and the camera's web server, the app pointed at both. */
    public static HotspotCamera startServers() {
        com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.startServer();
        HotspotCamera camera = HotspotCamera.start();
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        DeviceConstant.DEVICE_SERVER_DOMAIN_OLD = camera.url();
        endP2PSessions();
        return camera;
    }

    /**
     * The phone on its home Wi-Fi "HomeNet" with location, Bluetooth and their permissions on;
     * the main page of a signed-in account; a tap on its add button opens the add screen.
     */
    public static NewAddDeviceActivity openAddScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
        Activity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        AccountTestSupport.click(main.findViewById(R.id.tv_more));
        return Robolectric.buildActivity(NewAddDeviceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Lets time pass (timers of the screens tick) until the condition holds; fails after 200 s of app time. */
    public static void awaitTicking(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /**
     * After a screen's result arrived in the background: pauses and resumes it until it has started
     * the next screen (some screens start it only on their next resume while the app is in front).
     */
    public static android.content.Intent awaitStartedOnResume(org.robolectric.android.controller.ActivityController<?> controller) {
        android.content.Intent[] next = new android.content.Intent[1];
        awaitTicking(() -> {
            controller.pause().resume();
            return (next[0] = shadowOf((android.app.Activity) controller.get()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Ends what a test left running: the shared countdown, the camera's picture, the open screens, P2P sessions. */
    public static void tearDown() {
        com.belvirex.biz_dm.util.TimeDownUtil.getInstance().onTimeDestroy();
        com.huawei.hms.hmsscankit.RemoteView.showToCamera(null);
        com.belvirex.basic.component.ActivityManager.getInstance().finishAllActivity();
        endP2PSessions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the P2P sessions a test left open (cameras handed on to a player that never opened, or
     * connected and then dropped): their send threads poll with SystemClock.sleep, which moves the
     * test clock on by minutes a second and so fires every timeout of the next test at once.
     */
    private static void endP2PSessions() {
        for (com.belvirex.p2p.camera.P2PCamera camera : com.belvirex.p2p.P2PManager.mP2PCameraList) {
            camera.TK_disconnect();
        }
        com.belvirex.p2p.P2PManager.mP2PCameraList.clear();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof com.tutk.IOTC.IOCtrlSendThread) {
                ((com.tutk.IOTC.IOCtrlSendThread) t).stopThread();
            } else if (t instanceof com.tutk.IOTC.JsonIOCtrlSendThread) {
                ((com.tutk.IOTC.JsonIOCtrlSendThread) t).stopThread();
            }
        }
    }

    /** Whether the account's device list (as the server keeps it) holds this device. */
    public static boolean bound(String uid) {
        @SuppressWarnings("unchecked")
        List<JsonObject> devices = (List<JsonObject>) ApiServer.start().state.get("devices");
        if (devices == null) {
            return false;
        }
        synchronized (devices) {
            for (JsonObject d : devices) {
                if (uid.equals(d.get("uid").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
