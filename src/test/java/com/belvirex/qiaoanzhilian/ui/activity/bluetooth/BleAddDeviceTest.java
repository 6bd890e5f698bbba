/*
 * Runs the Bluetooth add-device flow against simulated cameras and the add-device and account
 * servers, which are started once per class with one known Wi-Fi network. addScreen makes cameras
 * advertise and lays out the list so its rows have view holders. sendWifi taps one camera and
 * fills the Wi-Fi key; the camera then accepts and answers, and sendWifi returns the next Intent.
 * bind runs the bind screen until it starts another. The tests check which serials end up bound,
 * the bound-elsewhere screen, and an appeal that succeeds only with the code sent to the contact.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.awaitTicking;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport.bound;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.apiserver.AddDeviceRoutes;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewAddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * From the add screen, a camera found over Bluetooth gets the Wi-Fi, comes online and is
 * bound (or is bound elsewhere); the appeal for a camera bound to another account.
 */
@RunWith(RobolectricTestRunner.class)
public class BleAddDeviceTest {

    @BeforeClass
    public static void servers() {
        AddDeviceTestSupport.startServers();
        // Registers "HomeNet" with the password "home-pass-1", the name sendWifi expects on screen
        // and the key it types.
        HotspotCamera.ROUTERS.put("HomeNet", "home-pass-1");
    }

    @org.junit.After
    public void tearDown() {
        AddDeviceTestSupport.tearDown();
    }

    /** The add screen, opened from the main page while these cameras advertise, once it lists them. */
    private static NewAddDeviceActivity addScreen(BleCamera... cameras) throws Exception {
        for (BleCamera camera : cameras) {
            camera.advertise();
        }
        NewAddDeviceActivity add = AddDeviceTestSupport.openAddScreen();
        RecyclerView list = add.findViewById(R.id.search_rec);
        awaitTicking(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates view holders only after measure and layout, so these calls give
        // listed and sendWifi holders to read rows from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return add;
    }

    /** The names the add screen lists. */
    private static List<String> listed(NewAddDeviceActivity add) {
        RecyclerView list = add.findViewById(R.id.search_rec);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are read in adapter position order, which the tests do not rely on.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_ble_name)).getText().toString());
        }
        return names;
    }

    /** Taps the camera in the add screen's list, types the Wi-Fi key and sends it; returns the screen the answer leads to. */
    private static Intent sendWifi(NewAddDeviceActivity add, BleCamera camera) {
        RecyclerView list = add.findViewById(R.id.search_rec);
        // The row is found by the camera's advertised name among the names listed, so the list
        // order does not matter.
        list.findViewHolderForAdapterPosition(listed(add).indexOf(camera.device.getName())).itemView.performClick();
        Intent connect = shadowOf(add).getNextStartedActivity();
        assertEquals(BleConnectSendWifiActivity.class.getName(), connect.getComponent().getClassName());
        BleConnectSendWifiActivity activity = Robolectric.buildActivity(BleConnectSendWifiActivity.class, connect).setup().get();
        // The camera accepts the Bluetooth connection before the Wi-Fi fields are checked and
        // filled.
        awaitTicking(camera::acceptConnection);
        awaitTicking(() -> true);
        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.et_input_wifi_name)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_input_wifi_password)).setText("home-pass-1");
        activity.findViewById(R.id.tv_select_wifi_connect).performClick();
        // The camera answers the key it was sent; that answer decides which screen the send screen
        // starts next.
        awaitTicking(camera::answer);
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the started Intent is stored through the array slot.
        awaitTicking(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The bind screen the answer led to, run until it starts the next screen. */
    private static Intent bind(Intent bin) {
        assertEquals(BleBinActivity.class.getName(), bin.getComponent().getClassName());
        return AddDeviceTestSupport.awaitStartedOnResume(Robolectric.buildActivity(BleBinActivity.class, bin).setup());
    }

    @Test
    public void nearbyCamerasListedAndTheTappedOneIsBound() throws Exception {
        BleCamera first = new BleCamera("00:11:22:33:44:54", "BQA-4454", "BVXBL111A00030", "ID2-30");
        BleCamera second = new BleCamera("00:11:22:33:44:55", "BQA-4455", "BVXBL111A00031", "ID2-31");
        NewAddDeviceActivity add = addScreen(first, second);
        List<String> names = listed(add);
        // Sorted so the check holds in whatever order the two cameras were found.
        Collections.sort(names);
        assertEquals(Arrays.asList("BQA-4454", "BQA-4455"), names);

        Intent next = bind(sendWifi(add, second));
        // ssid records the network the camera received, showing the key reached the tapped camera.
        assertEquals("HomeNet", second.ssid);
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(bound("BVXBL111A00031"));
        // Only the tapped camera's serial is bound; the other one, listed beside it, is not.
        assertFalse(bound("BVXBL111A00030"));
    }

    @Test
    public void cameraBoundElsewhereSaysSo() throws Exception {
        BleCamera camera = new BleCamera("00:11:22:33:44:66", "BQA-4466", "BVXBL111A00032", "ID2-32");
        // Here the camera itself reports being bound elsewhere, so the send screen leads straight
        // to BleHasBeenBoundActivity with isBind false, without a bind screen.
        camera.boundByOther = true;
        Intent next = sendWifi(addScreen(camera), camera);
        assertEquals(BleHasBeenBoundActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isBind", true));
        assertFalse(bound("BVXBL111A00032"));
    }

    /** The server knows the camera's owner; the appeal goes through only with the code sent to the contact. */
    @Test
    public void appealNeedsTheCodeSentToTheContact() throws Exception {
        BleCamera camera = new BleCamera("00:11:22:33:44:77", "BQA-4477", "BVXBL111A00033", "ID2-33");
        // This time the server records the owner, so the flow passes through the bind screen,
        // whose next Intent is the bound-elsewhere screen.
        AddDeviceRoutes.boundByOther("BVXBL111A00033", "13800009999");
        Intent boundElsewhere = bind(sendWifi(addScreen(camera), camera));
        assertEquals(BleHasBeenBoundActivity.class.getName(), boundElsewhere.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(BleHasBeenBoundActivity.class, boundElsewhere).setup().get();
        click(page.findViewById(R.id.tx_apply_unbind));
        Intent appealIntent = shadowOf(page).getNextStartedActivity();
        ApplyUnbindDeviceActivity appeal = Robolectric.buildActivity(ApplyUnbindDeviceActivity.class, appealIntent).setup().get();

        // Storage and media permissions are granted before the add-photo tap, which then starts an
        // activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        click(appeal.findViewById(R.id.iv_add));
        Intent pick = shadowOf(appeal).getNextStartedActivityForResult().intent;
        File photo = new File(appeal.getCacheDir(), "receipt.jpg");
        // A few bytes in receipt.jpg give the picker's result a real file in the cache to point
        // at.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(appeal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Cleared so that the null check after the wrong code sees only what the submit tap
        // starts.
        shadowOf(appeal).clearNextStartedActivities();
        ((EditText) appeal.findViewById(R.id.et_contact_phone)).setText("me@example.com");
        ((EditText) appeal.findViewById(R.id.et_bind_phone)).setText("13800009999");
        ((EditText) appeal.findViewById(R.id.et_unbind_reason)).setText("bought it second hand");
        click(appeal.findViewById(R.id.tx_get_verification_code));
        awaitTicking(() -> AccountRoutes.lastCode("me@example.com") != null);
        String code = AccountRoutes.lastCode("me@example.com");
        @SuppressWarnings("unchecked")
        List<JsonObject> appeals = (List<JsonObject>) ApiServer.start().state.get("appeals");
        // The server may hold no appeals list yet, which counts as 0.
        int before = appeals == null ? 0 : appeals.size();

        ((EditText) appeal.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(appeal.findViewById(R.id.tx_submit_apply));
        awaitTicking(() -> !NormalDialog.getInstance().isShowWaitingDialog());
        // With the wrong code, nothing is started once the waiting dialog closes.
        assertNull(shadowOf(appeal).getNextStartedActivity());

        ((EditText) appeal.findViewById(R.id.et_verification_code)).setText(code);
        click(appeal.findViewById(R.id.tx_submit_apply));
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(appeal).getNextStartedActivity()) != null);
        assertEquals(NewMainDeviceListActivity.class.getName(), next[0].getComponent().getClassName());
        appeals = (List<JsonObject>) ApiServer.start().state.get("appeals");
        // Exactly one appeal is added, at index before, carrying the camera's serial.
        assertEquals(before + 1, appeals.size());
        assertEquals("BVXBL111A00033", appeals.get(before).get("device_id").getAsString());
    }
}
