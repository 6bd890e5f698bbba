/*
 * Tests sharing a device bound on the app's own server. Each test starts from a fresh account with
 * one bound device and seeds or reads the server's share lists through shares(). It then drives
 * either the share screen or the share settings screen. share() writes a record straight into the
 * server's map under the device id, and sharesOfDevice() reads that same map back. Assertions
 * therefore check what the server holds and not only what the screens show. open() hands a screen
 * back only once its list shows the expected number of users.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.deviceInfo;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.shares;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.ShareSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import org.junit.Before;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Sharing a device of the own platform and managing who it is shared with. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    /**
     * The bound server record of the device, rebuilt before every test and passed to each screen
     * as DEVICE_INFO.
     */
    private JsonObject device;

    @Before
    public void account() throws Exception {
        MainPageTestSupport.freshAccount();
        // Every helper below reads and writes shares under this id, UIDM00001.
        device = bind(device("UIDM00001", "Lobby", true));
    }

    private static JsonObject share(String user) {
        JsonObject share = new JsonObject();
        share.addProperty("share_user_id", "id-" + user);
        share.addProperty("share_user_phone", user);
        share.addProperty("share_permissions", "201");
        shares().computeIfAbsent("UIDM00001", k -> Collections.synchronizedList(new ArrayList<>())).add(share);
        return share;
    }

    private static List<JsonObject> sharesOfDevice() {
        // Gives an empty list rather than null when the device was never shared, so the size
        // checks read 0.
        return shares().getOrDefault("UIDM00001", Collections.emptyList());
    }

    private NewShareDeviceActivity open(int listed) {
        Intent start = new Intent().putExtra("DEVICE_INFO", deviceInfo(device));
        NewShareDeviceActivity activity = Robolectric.buildActivity(NewShareDeviceActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Waits until the server's answer has filled the list with exactly listed rows; open(0)
        // waits for an empty list.
        await(() -> list.getAdapter().getCount() == listed);
        return activity;
    }

    private static void shareWith(NewShareDeviceActivity activity, String account) {
        ((EditText) activity.findViewById(R.id.et_clear_edittext)).setText(account);
        activity.findViewById(R.id.tv_ok).performClick();
    }

    /** Sharing by account adds the user on the server and to the list. */
    @Test
    public void sharingByAccountListsTheUser() {
        NewShareDeviceActivity activity = open(0);

        shareWith(activity, "friend@example.com");

        ListView list = activity.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 1);
        // Checks the server's list and not only the adapter, so a row added only on screen would
        // fail here.
        assertEquals(1, sharesOfDevice().size());
        assertEquals("friend@example.com", sharesOfDevice().get(0).get("share_user_phone").getAsString());
    }

    /** A device shared with five users refuses a sixth; the list stays as it was. */
    @Test
    public void sixthShareIsRefused() {
        // Five shares are seeded before the screen opens, so open(5) waits until all five rows are
        // listed.
        for (int i = 0; i < 5; i++) {
            share("user" + i + "@example.com");
        }
        NewShareDeviceActivity activity = open(5);

        shareWith(activity, "one.more@example.com");

        // the refusal leaves server and list as they were (a sixth share would show up here)
        long end = System.currentTimeMillis() + 1500;
        // Polls for up to 1.5 seconds, idling the main looper so the server's answer is handled,
        // and stops early once a sixth share appears; the asserts below then report it.
        while (System.currentTimeMillis() < end && sharesOfDevice().size() == 5) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, sharesOfDevice().size());
        assertEquals(5, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /** The share settings show the user's permissions and cancel the share on the server. */
    @Test
    public void shareSettingsCancelTheShare() {
        JsonObject share = share("mate@example.com");
        // Gson turns the seeded record into the same DeviceShareInfo bean by field name; the
        // extras match what the settings screen reads for this user.
        Intent start = new Intent()
                .putExtra("DEVICE_INFO", deviceInfo(device))
                .putExtra("username", "mate@example.com")
                .putExtra("sharepermission", "201")
                .putExtra("DeviceShareInfo", new Gson().fromJson(share, QueryDeviceShareUsersResponse.DeviceShareInfo.class));
        ShareSettingActivity activity = Robolectric.buildActivity(ShareSettingActivity.class, start).setup().get();
        // With the permission string "201", the playback box starts ticked and the alarm-message
        // box unticked.
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_permission_playback)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_permission_alarm_msg)).isChecked());

        activity.findViewById(R.id.tv_delete_share).performClick();

        await(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result hands the DeviceShareInfo back to the caller, and the server's list for the
        // device is empty after the cancel.
        assertTrue(shadow.getResultIntent().hasExtra("DeviceShareInfo"));
        assertTrue(sharesOfDevice().isEmpty());
    }
}
