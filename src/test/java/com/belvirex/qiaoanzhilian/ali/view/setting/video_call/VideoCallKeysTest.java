/*
 * Walks the call-key setup for a camera with a screen through four screens: the settings hub, the
 * call list, the key editor and the add-device search. Each screen is opened from a tap by reading
 * the Intent it started and building that activity by hand. Each finished screen's result is then
 * handed back to its caller. Two extra registered accounts exist, one owning a screen camera, so a
 * search yields either nothing or that one device. Adding the device needs the verification code
 * the server records for its owner. The final asserts read the saved key back from the bound
 * camera's record and from the call list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.AddAccountsAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.CallAccountOrDeviceInfo;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddCallDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The call keys of a camera with a screen, from the settings page: another account's devices found, one ticked, saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallKeysTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void account() throws Exception {
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
    }

    /** A camera with a screen (binocular lens type 7) as the device list sends it. */
    private static JsonObject screenCamera(String uid, String name) {
        JsonObject device = MainPageTestSupport.device(uid, name, true);
        // parseString makes deviceFeatures a nested JSON object, not a string value.
        device.add("deviceFeatures", JsonParser.parseString("{\"binocular_lens_type\":7}"));
        return device;
    }

    /** Taps the view and opens the screen it starts; returns it with the Intent that started it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, View view, Intent[] started) throws Exception {
        click(view);
        // The Intent is kept in started[0] because returnResult later needs that exact Intent to
        // pair the result with its request.
        started[0] = awaitStarted(from);
        // The class to build is loaded by name from the Intent, so T is whatever the caller
        // assigns to; a screen of another type fails with ClassCastException at that assignment.
        Class<T> screen = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** The finished screen's result handed to the one that started it. */
    private static void returnResult(Activity finished, Activity caller, Intent started) {
        // Waiting for isFinishing first ensures the finished screen has set its result before it
        // is read.
        await(finished::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The first view of the type under view, with that text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first search: a view that matches wins before its children. The TextView cast only
        // runs when text is non-null, so a text should be given only with TextView types. It
        // returns null when nothing under view matches.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Searches the account's devices on the adding screen and waits for the answer. */
    private static void search(ActivityAddCallDeviceBinding adding, String account) {
        adding.etEnterPhoneNumber.setText(account);
        click(adding.tvSeek);
        // The loading dialog that the search tap shows is captured right away; its closing marks
        // the server's answer as handled.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        await(() -> !loading.isShowing());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (CallAccountOrDeviceInfo info : ((AddAccountsAdapter) list.getAdapter()).getStringList()) {
            // A row stands for either an account or a device: account rows give their account,
            // device rows their device name.
            names.add(info.getAccount() != null ? info.getAccount() : info.getDevice_name());
        }
        return names;
    }

    @Test
    public void anAccountsDeviceIsFoundTickedSavedAndListedOnTheKey() throws Exception {
        // The signed-in account; it is expected as the first entry of the key's list.
        String me = SharedPrefsManager.getString("login_username", "");
        String friend = AccountTestSupport.registerAccount(AccountTestSupport.PASSWORD);
        String noDevices = AccountTestSupport.registerAccount(AccountTestSupport.PASSWORD);
        JsonObject hall = MainPageTestSupport.bind(screenCamera("UIDCALL001", "Hall"));
        JsonObject grandma = screenCamera("UIDCALL002", "Grandma");
        // Setting owner to friend binds Grandma to that account, so searching friend finds it,
        // while Hall stays on the signed-in account and is kept to read screen_info later.
        grandma.addProperty("owner", friend);
        MainPageTestSupport.bind(grandma);

        // Single-slot arrays let open() hand back the starting Intent of each screen for the
        // returnResult calls below.
        Intent[] toCalls = new Intent[1];
        Intent[] toKey = new Intent[1];
        Intent[] toAdd = new Intent[1];
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        Activity hub = MainPageTestSupport.settingsFromMoreMenu(main);
        VideoCallActivity calls = open(hub, hub.findViewById(R.id.rl_video_call), toCalls);
        VideoCallSettingActivity key = open(calls, calls.findViewById(R.id.tv_modify1), toKey);
        View keyRoot = key.findViewById(android.R.id.content);
        // The add button is found by its string resource text, since find matches on the shown
        // text.
        AddCallDeviceActivity add = open(key, find(keyRoot, TextView.class, key.getString(R.string.language_code_2326)), toAdd);
        // The activity was built by Robolectric, so its binding is looked up from one of its bound
        // views.
        ActivityAddCallDeviceBinding adding = DataBindingUtil.findBinding(add.findViewById(R.id.et_enter_phone_number));

        // an account without devices: nothing to tick, the user is told
        search(adding, noDevices);
        // The toast shows the two strings joined with nothing between them, and the device list
        // stays empty.
        assertEquals(add.getString(R.string.language_code_2312) + add.getString(R.string.language_code_2313), ShadowToast.getTextOfLatestToast());
        assertEquals(0, adding.listviewQueryDevice.getAdapter().getCount());

        search(adding, friend);
        assertEquals(Arrays.asList("Grandma"), names(adding.listviewQueryDevice));
        // Clicking the row's view ticks the one device found.
        adding.listviewQueryDevice.getAdapter().getView(0, null, adding.listviewQueryDevice).performClick();
        click(adding.tvAddTo);
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping the code button makes the server record a code for friend; the test waits for it
        // and types it, so the add goes through only with that account's real code.
        click(verify.findViewById(R.id.tv_verification_code));
        await(() -> AccountRoutes.lastCode(friend) != null);
        ((EditText) verify.findViewById(R.id.input_account)).setText(AccountRoutes.lastCode(friend));
        click(verify.findViewById(R.id.sure_tv));
        returnResult(add, key, toAdd[0]);

        // the own account ticked beside the device found, then saved
        ListView keyList = find(keyRoot, ListView.class, null);
        assertEquals(Arrays.asList(me, "Grandma"), names(keyList));
        // Row 0 is the signed-in account, so this ticks it beside the device already added.
        keyList.getAdapter().getView(0, null, keyList).performClick();
        click(find(keyRoot, TextView.class, key.getString(android.R.string.ok)));
        returnResult(key, calls, toKey[0]);

        JsonObject screen = hall.getAsJsonObject("belvirex_info").getAsJsonObject("screen_info");
        // The saved key sits in Hall's screen_info: the own account under left_call_account and
        // Grandma's id under left_call_device.
        assertEquals(me, screen.getAsJsonArray("left_call_account").get(0).getAsJsonObject().get("account").getAsString());
        assertEquals("UIDCALL002", screen.getAsJsonArray("left_call_device").get(0).getAsJsonObject().get("device_id").getAsString());
        // After the result is returned, the call list shows the same two entries in the same
        // order.
        assertEquals(Arrays.asList(me, "Grandma"), names(calls.findViewById(R.id.listview_accounts1)));
    }
}
