package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.bound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.biz_dm.bean.AddDeviceBean;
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

/** Job 6: the Wi-Fi goes to the camera over Bluetooth; it comes online and is bound (or is bound elsewhere). */
@RunWith(RobolectricTestRunner.class)
public class BleAddDeviceTest {

    @BeforeClass
    public static void servers() {
        AddDeviceTestSupport.startServers();
        HotspotCamera.ROUTERS.put("HomeNet", "home-pass-1");
    }

    @Before
    public void signedIn() throws Exception {
        AccountTestSupport.signedIn();
    }

    @org.junit.After
    public void tearDown() {
        AddDeviceTestSupport.tearDown();
    }

    /** Connects to the camera, types the Wi-Fi and sends it; returns the screen the answer leads to. */
    private Intent sendWifi(BleCamera camera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleConnectSendWifiActivity.class)
                .putExtra("ap_ssid", "HomeNet").putExtra("bluetoothDevice", camera.device);
        BleConnectSendWifiActivity activity = Robolectric.buildActivity(BleConnectSendWifiActivity.class, intent).setup().get();
        awaitTicking(camera::acceptConnection);
        awaitTicking(() -> true);
        ((TextView) activity.findViewById(R.id.et_input_wifi_name)).setText("HomeNet");
        ((TextView) activity.findViewById(R.id.et_input_wifi_password)).setText("home-pass-1");
        activity.findViewById(R.id.tv_select_wifi_connect).performClick();
        awaitTicking(camera::answer);
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void cameraGetsWifiOverBluetoothAndIsBound() {
        BleCamera camera = new BleCamera("00:11:22:33:44:55", "BQA-4455", "BVXBL111A00031", "ID2-31");
        Intent bin = sendWifi(camera);
        assertEquals(BleBinActivity.class.getName(), bin.getComponent().getClassName());
        assertEquals("HomeNet", camera.ssid);
        AddDeviceBean bean = (AddDeviceBean) bin.getSerializableExtra("add_device_bean");
        assertEquals("BVXBL111A00031", bean.getSendto().getTutkid());

        ActivityController<BleBinActivity> controller = Robolectric.buildActivity(BleBinActivity.class, bin).setup();
        awaitTicking(() -> bound("BVXBL111A00031"));
        Intent list = AddDeviceTestSupport.awaitStartedOnResume(controller);
        assertEquals(NewMainDeviceListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void cameraBoundElsewhereSaysSo() {
        BleCamera camera = new BleCamera("00:11:22:33:44:66", "BQA-4466", "BVXBL111A00032", "ID2-32");
        camera.boundByOther = true;
        Intent next = sendWifi(camera);
        assertEquals(BleHasBeenBoundActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isBind", true));
        assertFalse(bound("BVXBL111A00032"));
    }
}
