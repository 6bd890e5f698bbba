package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.bound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.AddDeviceRoutes;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeFragment;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 4 and 5: binding a camera by scanning its QR code, and by letting it scan the phone's. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeBindingTest {

    private static HotspotCamera camera;

    @BeforeClass
    public static void servers() {
        camera = AddDeviceTestSupport.startServers();
    }

    @Before
    public void signedIn() throws Exception {
        AccountTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        AddDeviceTestSupport.tearDown();
    }

    /** WaitingForBindingActivity opened the device list, which it does on its next resume once bound. */
    private static Intent awaitBoundAndBack(ActivityController<WaitingForBindingActivity> waiting, String uid) {
        awaitTicking(() -> bound(uid));
        return AddDeviceTestSupport.awaitStartedOnResume(waiting);
    }

    @Test
    public void scannedFourGCameraIsBound() {
        String uid = "BVX4G111A00042";
        AddDeviceRoutes.cameraOnline(uid, "ID2-42", null);
        Bitmap code = EncodingUtils.createQRCode(uid + "&ID2-42", 400, 400, null);
        RemoteView.showToCamera(code);
        QrCodeCaptureActivity scanner = Robolectric.buildActivity(QrCodeCaptureActivity.class).setup().get();
        awaitTicking(scanner::isFinishing);
        String scanned = shadowOf(scanner).getResultIntent().getStringExtra("result");
        assertEquals(uid + "&ID2-42", scanned);

        Intent intent = new Intent().putExtra("scanned_qr_code", scanned).putExtra("uid", uid);
        intent.setClass(scanner, WaitingForBindingActivity.class);
        ActivityController<WaitingForBindingActivity> waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, intent).setup();
        Intent next = awaitBoundAndBack(waiting, uid);

        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getStringExtra("bind_device_id"));
    }

    @Test
    public void codeOfNoDeviceIsNotAccepted() {
        RemoteView.showToCamera(EncodingUtils.createQRCode("https://example.com/x", 400, 400, null));
        QrCodeCaptureActivity scanner = Robolectric.buildActivity(QrCodeCaptureActivity.class).setup().get();
        awaitTicking(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null || scanner.isFinishing());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void cameraBoundToAnotherAccountLeadsToAppeal() {
        String uid = "BVX4G111A00077";
        AddDeviceRoutes.cameraOnline(uid, "ID2-77", null);
        AddDeviceRoutes.boundByOther(uid, "13800001234");
        Intent intent = new Intent().putExtra("scanned_qr_code", uid + "&ID2-77").putExtra("uid", uid);
        intent.setClassName("com.belvirex.qiaoanzhilian", WaitingForBindingActivity.class.getName());
        WaitingForBindingActivity waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(waiting).getNextStartedActivity()) != null);
        assertEquals(HasBeenBoundActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isBind", false));
        assertFalse(bound(uid));
    }

    @Test
    public void cameraScansPhoneCodeAndIsBound() throws Exception {
        camera.uid = "BVXQR111A00005";
        WifiBean wifi = new WifiBean();
        wifi.setSsid("HomeNet");
        wifi.setPwd("home-pass-1");
        HotspotCamera.ROUTERS.put("HomeNet", "home-pass-1");
        AddByQrCodeActivity activity = Robolectric.buildActivity(AddByQrCodeActivity.class,
                new Intent().putExtra("wifi_bean", wifi).putExtra("is4GAdd", false)
                        .setClassName("com.belvirex.qiaoanzhilian", AddByQrCodeActivity.class.getName())).setup().get();
        AddByQrCodeFragment fragment = (AddByQrCodeFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.belvirex.qiaoanzhilian.R.id.fragment_container);
        java.lang.reflect.Field vm = com.belvirex.basic.arch.mvvm.BaseFragment.class.getDeclaredField("mViewModel");
        vm.setAccessible(true);
        AddByQrCodeViewModel model = (AddByQrCodeViewModel) vm.get(fragment);
        awaitTicking(() -> model.qrCode.get() != null);

        // the camera scans the code on the phone's screen
        HmsScan[] seen = ScanUtil.decodeWithBitmap(activity, model.qrCode.get(), null);
        assertTrue(camera.scanQrCode(seen[0].getOriginalValue()));
        assertEquals("HomeNet", camera.ssid);

        fragment.hearClick();
        fragment.nextStepActivity();
        Intent waitIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitingForBindingActivity.class.getName(), waitIntent.getComponent().getClassName());
        ActivityController<WaitingForBindingActivity> waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, waitIntent).setup();
        Intent next = awaitBoundAndBack(waiting, camera.uid);
        assertEquals(camera.uid, next.getStringExtra("bind_device_id"));
    }
}
