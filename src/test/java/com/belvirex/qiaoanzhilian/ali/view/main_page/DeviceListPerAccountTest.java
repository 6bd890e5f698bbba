/*
 * Drives two new accounts through the real sign-in screen against the test server and checks what
 * each one's device list holds as a camera changes hands. The owner binds a camera by the
 * scanned-code path, then shares it with the friend. The friend drops it with a long press, and
 * the owner's list is checked again. Every step leans on the server state the earlier steps left.
 * The static list in MainPageHelper is emptied at each sign-in, so assertions on its first entry
 * read the account just signed in.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.AddDeviceRoutes;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The device list of each account: its own devices and those shared with it, through binding, sharing and dropping. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListPerAccountTest {

    /**
     * One id ties the steps together: it is put online, carried in the scanned code and extras,
     * checked as bound, and read back from the owner's list at the end.
     */
    private static final String UID = "BVXACC111A0001";

    @BeforeClass
    public static void server() {
        // Runs once per class; the test's freshAccount call also starts the server before the
        // accounts are registered.
        AccountTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs after each test, so the binding this test leaves behind is handled before the next
        // class or test.
        AddDeviceTestSupport.tearDown();
    }

    /** Signs the account in on the sign-in screen and returns the device list it opens, once loaded. */
    private static NewMainDeviceListActivity signIn(String account, int devices) {
        AccountTestSupport.clicksEnabled();
        // Without this, entries from the account signed in before would stay in the static list,
        // and get(0) below could read them instead of this account's devices.
        MainPageHelper.getDeviceListData().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountTestSupport.type(login, R.id.user_tip_edit, account);
        AccountTestSupport.type(login, R.id.password_tip_edit, AccountTestSupport.PASSWORD);
        AccountTestSupport.click(login.findViewById(R.id.tv_login));
        // The main page is built from the intent sign-in actually starts, so it gets whatever
        // extras sign-in passes on.
        Intent main = awaitStarted(login);
        NewMainDeviceListActivity page = Robolectric.buildActivity(NewMainDeviceListActivity.class, main).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_device_list);
        // Zero devices is judged by the empty layout showing, any other count by the adapter's
        // rows; signIn(owner, 1) returns only once one row is listed.
        await(() -> devices == 0 ? page.findViewById(R.id.rl_no_device).getVisibility() == View.VISIBLE
                : list.getAdapter() != null && list.getAdapter().getItemCount() == devices);
        return page;
    }

    @Test
    public void eachAccountListsItsOwnAndSharedDevices() throws Exception {
        MainPageTestSupport.freshAccount();
        // Both accounts use the same password, so signIn can type it for either one.
        String owner = AccountTestSupport.registerAccount(AccountTestSupport.PASSWORD);
        String friend = AccountTestSupport.registerAccount(AccountTestSupport.PASSWORD);

        // the owner binds a camera that scanned the phone's code
        signIn(owner, 0);
        // The second value here reappears after the "&" in the scanned code below, so the camera
        // put online matches what the binding screen reads.
        AddDeviceRoutes.cameraOnline(UID, "ID2-ACC", null);
        // The scanned code joins the uid and that value with "&", and the "uid" extra repeats the
        // uid.
        Intent scanned = new Intent().putExtra("scanned_qr_code", UID + "&ID2-ACC").putExtra("uid", UID);
        scanned.setClassName("com.belvirex.qiaoanzhilian", WaitingForBindingActivity.class.getName());
        WaitingForBindingActivity waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, scanned).setup().get();
        // Passes once the server holds the camera as bound to the signed-in owner.
        AddDeviceTestSupport.awaitTicking(() -> AddDeviceTestSupport.bound(UID));
        // the bound camera opens from the device list straight away
        assertEquals(UID, awaitStarted(waiting).getStringExtra("bind_device_id"));

        // another account does not see it
        signIn(friend, 0);

        // the owner sees it and shares it with the friend
        NewMainDeviceListActivity ownersList = signIn(owner, 1);
        // The owner's entry is its own device, where the friend's check below expects false.
        assertTrue(MainPageHelper.getDeviceListData().get(0).selfDevice());
        // The list entry itself goes to the share screen as DEVICE_INFO, the same extra the row's
        // more menu sends.
        Intent share = new Intent(ownersList, NewShareDeviceActivity.class)
                .putExtra("DEVICE_INFO", MainPageHelper.getDeviceListData().get(0));
        NewShareDeviceActivity sharing = Robolectric.buildActivity(NewShareDeviceActivity.class, share).setup().get();
        ((EditText) sharing.findViewById(R.id.et_clear_edittext)).setText(friend);
        // Submits the friend's account typed above; the shared-user list then shows one entry, the
        // friend.
        sharing.findViewById(R.id.tv_ok).performClick();
        ListView users = sharing.findViewById(R.id.listview);
        await(() -> users.getAdapter().getCount() == 1);

        // the friend sees it as shared, and drops it with a long press
        NewMainDeviceListActivity friendsList = signIn(friend, 1);
        // The same camera now reads as not the friend's own device, because it came by sharing.
        assertFalse(MainPageHelper.getDeviceListData().get(0).selfDevice());
        RecyclerView list = friendsList.findViewById(R.id.rv_device_list);
        // A RecyclerView creates view holders only in a layout pass; measuring 1080 wide and up to
        // 4000 tall, then laying out, gives row 0 a holder so the lookup below is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // The long press opens a confirm dialog, and its tv_ok is clicked next.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.roundiv_bg).performLongClick();
        AccountTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The empty layout shows once the friend's list holds nothing.
        await(() -> friendsList.findViewById(R.id.rl_no_device).getVisibility() == View.VISIBLE);

        // the owner still has it
        signIn(owner, 1);
        // Dropping a share on the friend's side leaves the owner's binding in place, so the owner
        // still lists this uid.
        assertEquals(UID, MainPageHelper.getDeviceListData().get(0).getUId());
    }
}
