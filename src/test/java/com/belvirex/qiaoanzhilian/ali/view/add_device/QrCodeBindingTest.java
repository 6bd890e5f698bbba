/*
 * Drives the QR-code add-device flows end to end under Robolectric, against servers started once
 * per class. In one direction, the scanner activity reads a code handed to RemoteView, and
 * WaitingForBindingActivity is expected to open the device list once the server reports the device
 * bound. AddDeviceActivity routes a scan result either to a refusal toast or to the real-name
 * pages. In the other direction, AddByQrCodeActivity renders a code that the shared HotspotCamera
 * decodes to learn the router. Each test seeds server routes through AddDeviceRoutes or ApiServer
 * state before building the first activity, signs in first and runs the shared tearDown after.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.bound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.AddDeviceRoutes;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.QrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.RealNameAuthenticationActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.RealNameH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Binding a camera by scanning its QR code (a SIM camera's real-name check first), and by letting it scan the phone's. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeBindingTest {

    /**
     * Shared by every test and filled in by the class setup; tests overwrite its public uid, so a
     * test that relies on it sets the value itself.
     */
    private static HotspotCamera camera;

    /**
     * Runs once before any instance is created, so the servers and the camera outlive the
     * individual tests.
     */
    @BeforeClass
    public static void servers() {
        camera = AddDeviceTestSupport.startServers();
    }

    /**
     * Every test starts signed in; a checked exception from the helper fails the test rather than
     * being swallowed.
     */
    @Before
    public void signedIn() throws Exception {
        AccountTestSupport.signedIn();
    }

    /**
     * JUnit runs this after every test, including a failed one, so shared support state is reset
     * even when an assertion throws.
     */
    @After
    public void tearDown() {
        AddDeviceTestSupport.tearDown();
    }

    /** WaitingForBindingActivity opened the device list once bound, while it stayed in front. */
    private static Intent awaitBoundAndBack(ActivityController<WaitingForBindingActivity> waiting, String uid) {
        // The binding is checked first; the intent is looked for only after that, so a device-list
        // intent cannot be taken from a page that has not yet bound anything.
        awaitTicking(() -> bound(uid));
        // A one-element array, because a lambda may only capture effectively final locals; the
        // condition below writes into it as a side effect.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment inside the
        // condition is what keeps it; reading it again afterwards would return the following
        // intent or null.
        awaitTicking(() -> (next[0] = shadowOf(waiting.get()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void scannedFourGCameraIsBound() {
        // The same uid goes into the server route, the code text and the binding check, so all
        // three refer to one device.
        String uid = "BVX4G111A00042";
        // The camera is registered as online before the scanner is built, so the binding page can
        // find it.
        AddDeviceRoutes.cameraOnline(uid, "ID2-42", null);
        // The code text is the uid, an ampersand, then the second id, rendered as a 400 by 400
        // pixel bitmap.
        Bitmap code = EncodingUtils.createQRCode(uid + "&ID2-42", 400, 400, null);
        // The bitmap is handed over before the scanner activity is set up, so it is already there
        // when scanning starts.
        RemoteView.showToCamera(code);
        QrCodeCaptureActivity scanner = Robolectric.buildActivity(QrCodeCaptureActivity.class).setup().get();
        // The scanner finishes only after it accepts a code, so finishing is the signal that a
        // result intent exists.
        awaitTicking(scanner::isFinishing);
        String scanned = shadowOf(scanner).getResultIntent().getStringExtra("result");
        // The whole raw text comes back under "result", not just the uid part.
        assertEquals(uid + "&ID2-42", scanned);

        // This is the intent the app builds after a scan: the raw text as "scanned_qr_code" and
        // the uid on its own.
        Intent intent = new Intent().putExtra("scanned_qr_code", scanned).putExtra("uid", uid);
        intent.setClass(scanner, WaitingForBindingActivity.class);
        // setup() takes the page through create, start and resume, so it is in front while it
        // waits for the binding.
        ActivityController<WaitingForBindingActivity> waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, intent).setup();
        Intent next = awaitBoundAndBack(waiting, uid);

        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // The device list is told which device was just bound through "bind_device_id".
        assertEquals(uid, next.getStringExtra("bind_device_id"));
    }

    @Test
    public void codeOfNoDeviceIsNotAccepted() {
        RemoteView.showToCamera(EncodingUtils.createQRCode("https://example.com/x", 400, 400, null));
        QrCodeCaptureActivity scanner = Robolectric.buildActivity(QrCodeCaptureActivity.class).setup().get();
        // The wait ends on whichever comes first, a toast or the scanner finishing; asserting that
        // it did not finish shows the code was refused and scanning carried on.
        awaitTicking(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null || scanner.isFinishing());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void cameraBoundToAnotherAccountLeadsToAppeal() {
        String uid = "BVX4G111A00077";
        AddDeviceRoutes.cameraOnline(uid, "ID2-77", null);
        // The uid is marked as bound by another account before the waiting page starts, so its
        // first binding attempt meets that state.
        AddDeviceRoutes.boundByOther(uid, "13800001234");
        Intent intent = new Intent().putExtra("scanned_qr_code", uid + "&ID2-77").putExtra("uid", uid);
        intent.setClassName("com.belvirex.qiaoanzhilian", WaitingForBindingActivity.class.getName());
        WaitingForBindingActivity waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // This uses the same capture-by-side-effect pattern as awaitBoundAndBack, but without
        // first waiting for a binding, since none should happen.
        awaitTicking(() -> (next[0] = shadowOf(waiting).getNextStartedActivity()) != null);
        assertEquals(HasBeenBoundActivity.class.getName(), next[0].getComponent().getClassName());
        // The appeal page gets isBind set to true, and the uid stays unbound for this account.
        assertTrue(next[0].getBooleanExtra("isBind", false));
        assertFalse(bound(uid));
    }

    /** A scanned platform code that stops after its product key is refused as an invalid code. */
    @Test
    public void platformCodeWithoutDeviceNameIsRefused() {
        // Grants CAMERA at application level before AddDeviceActivity is built, so Robolectric's
        // permission checks report it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.findViewById(R.id.four_g_layout).performClick();
        // The scanner intent is kept as the key for receiveResult, which matches the reply to that
        // pending request.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        // The scan result is delivered directly, without running the scanner; the text has a
        // product key but nothing after it.
        shadowOf(add).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "ALILV&a1PK42"));
        // The refusal is checked at once, right after receiveResult, with no waiting: the latest
        // toast must show this string resource.
        assertEquals(add.getString(R.string.language_code_1636), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simCameraWithoutRealNameGoesToCarrierPage() {
        // the card's ICCID (20 characters on the code, 19 known to the server) has no real name yet
        ApiServer.start().<java.util.Map<String, Integer>>state("real_name", java.util.concurrent.ConcurrentHashMap::new)
                .put("8986001234567890123", 0);
        // Grants camera permission as in the refused-code test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        add.findViewById(R.id.four_g_layout).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        // The scanner intent also sits in the plain started-activities queue, so it is cleared;
        // otherwise the wait below could return it instead of the page opened after the scan.
        shadowOf(add).clearNextStartedActivities();
        shadowOf(add).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "BVX4G111A00088&ID2-88&89860012345678901234"));
        Intent[] next = new Intent[1];
        // Waits for whatever page the app opens once it has checked the card's real-name state
        // with the server.
        awaitTicking(() -> (next[0] = shadowOf(add).getNextStartedActivity()) != null);
        assertEquals(RealNameAuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
        // deviceIdList carries the uid, the part of the code before the first ampersand.
        assertEquals("BVX4G111A00088", next[0].getStringArrayListExtra("deviceIdList").get(0));

        // The real-name page is built from the exact intent the add page started.
        RealNameAuthenticationActivity realName = Robolectric.buildActivity(RealNameAuthenticationActivity.class, next[0]).setup().get();
        realName.findViewById(R.id.tv_copy).performClick();
        awaitTicking(() -> (next[0] = shadowOf(realName).getNextStartedActivity()) != null);
        assertEquals(RealNameH5Activity.class.getName(), next[0].getComponent().getClassName());
        // The URL must end with the 19-character ICCID the server knows, which is the first 19 of
        // the 20 characters scanned.
        assertTrue(next[0].getStringExtra("realNameAuthUrl").endsWith("iccid=8986001234567890123"));
        // Nothing is bound while the real name is still missing.
        assertFalse(bound("BVX4G111A00088"));
    }

    @Test
    public void cameraScansPhoneCodeAndIsBound() {
        AccountTestSupport.clicksEnabled();
        // Sets the uid the camera will present, which the binding check at the end waits for.
        camera.uid = "BVXQR111A00005";
        WifiBean wifi = new WifiBean();
        wifi.setSsid("HomeNet");
        wifi.setPwd("home-pass-1");
        // Registers HomeNet with the same password as the WifiBean, so the credentials carried in
        // the code match an entry in ROUTERS.
        HotspotCamera.ROUTERS.put("HomeNet", "home-pass-1");
        // is4GAdd is false, and the component name is set explicitly on the intent.
        AddByQrCodeActivity activity = Robolectric.buildActivity(AddByQrCodeActivity.class,
                new Intent().putExtra("wifi_bean", wifi).putExtra("is4GAdd", false)
                        .setClassName("com.belvirex.qiaoanzhilian", AddByQrCodeActivity.class.getName())).setup().get();
        ImageView shown = activity.findViewById(R.id.iv_qr_code);
        // setImageBitmap(null) also gives a BitmapDrawable: wait for the code itself
        awaitTicking(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() != null);

        // the camera scans the code on the phone's screen
        Bitmap code = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The rendered bitmap is decoded with the HMS scan kit; seen[0] is the first code found in
        // it.
        HmsScan[] seen = ScanUtil.decodeWithBitmap(activity, code, null);
        // scanQrCode takes the raw decoded text; it returning true and the camera's ssid becoming
        // HomeNet show that the router in the code reached the camera.
        assertTrue(camera.scanQrCode(seen[0].getOriginalValue()));
        assertEquals("HomeNet", camera.ssid);

        // the code enlarged on its own page
        shown.performClick();
        // Tapping the small code opens QrCodeActivity with the same raw text under "qrcode", so
        // both pages show one code.
        Intent enlarged = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), enlarged.getComponent().getClassName());
        assertEquals(seen[0].getOriginalValue(), enlarged.getStringExtra("qrcode"));
        QrCodeActivity page = Robolectric.buildActivity(QrCodeActivity.class, enlarged).setup().get();
        ImageView big = page.findViewById(R.id.iv_qr_code);
        awaitTicking(() -> big.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) big.getDrawable()).getBitmap() != null);
        // The enlarged code is waited for before the tap, and the tap closes the page.
        big.performClick();
        assertTrue(page.isFinishing());

        // The tips row is ticked before the next-step button is tapped; the test relies on this
        // order to reach the waiting page.
        activity.findViewById(R.id.ll_already_hear_camera_online_tips).performClick();
        activity.findViewById(R.id.tv_hear_voice_next_step).performClick();
        Intent waitIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitingForBindingActivity.class.getName(), waitIntent.getComponent().getClassName());
        ActivityController<WaitingForBindingActivity> waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, waitIntent).setup();
        // Waits for the uid that the camera presented to be bound, then for the device-list
        // intent.
        Intent next = awaitBoundAndBack(waiting, camera.uid);
        assertEquals(camera.uid, next.getStringExtra("bind_device_id"));
    }
}
