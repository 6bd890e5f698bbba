/*
 * Exercises LoginActivity end to end against the local API server and the camera simulators. The
 * tests cover a plain e-mail sign-in, the IoT platform session a device hand-over needs, the
 * empty-account and wrong-password messages, a code step when the account was last used on another
 * phone, WeChat sign-in that binds an existing account, and hotspot sign-in that checks a saved
 * camera password. Accounts are created on the server through AccountTestSupport, and each next
 * screen is built from the Intent the previous one started, read with awaitStarted.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.PASSWORD;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.encrypted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.enter;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.registerAccount;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.tip;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;


import com.belvirex.apcamera.ApCamera;
import com.belvirex.apcamera.HotspotCamera;
import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.common.AccountManager;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.SetWifiPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.UUID;

/**
 * LoginActivity, the launcher: sign-in, its error paths, WeChat sign-in and
 * sign-in without an account over the hotspot of an IoT-platform camera (the own platform's
 * cameras: LocalModeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class: starts the local API server and sets the app's API domain to it
        // before any activity is built.
        AccountTestSupport.startServer();
    }

    @Before
    public void agreed() {
        // Before every test, consent is marked as given and ButterKnife clicks are re-enabled, so
        // each click below reaches its handler.
        AccountTestSupport.agreed();
        AccountTestSupport.clicksEnabled();
    }

    /**
     * Builds a fresh LoginActivity, fills both TipEditText fields, clicks sign-in and returns at
     * once. Server answers still have to be awaited by the caller. Empty strings are typed as
     * given, which the empty-account case relies on.
     */
    private static LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.user_tip_edit, account);
        type(activity, R.id.password_tip_edit, password);
        click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    /** The tamper check finds no matching certificate and shows its dialog; sign-in goes on. */
    @Test
    public void signInOpensTheDeviceList() throws Exception {
        String email = registerAccount(PASSWORD);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Right after setup the latest dialog is the tamper check's. It is read before anything is
        // typed, so no later dialog can be mistaken for it.
        Dialog signCheck = ShadowDialog.getLatestDialog();
        assertTrue(signCheck != null && signCheck.isShowing());

        type(activity, R.id.user_tip_edit, email);
        type(activity, R.id.password_tip_edit, PASSWORD);
        click(activity.findViewById(R.id.tv_login));

        // awaitStarted keeps idling the main looper until the server's answer has been handled and
        // a new activity has been started.
        Intent next = awaitStarted(activity);
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // AccountManager keeps the signed-in account under getPhone even for an e-mail account,
        // and a non-empty token must have been saved.
        assertEquals(email, AccountManager.getPhone());
        assertFalse(AccountManager.getToken().isEmpty());
    }

    /** With the IoT platform: sign-in opens its session, so a camera can be handed to another account. */
    @Test
    public void signInOpensThePlatformSessionForAHandOver() throws Exception {
        // a new start of the app: consent given before, the SDKs not started and no platform session yet
        ComponentManager.isInit = false;
        // Clearing ComponentManager.isInit and signing out of LoginBusiness make this run look
        // like a fresh app start. The sign-in below must therefore open the platform session
        // itself.
        LoginBusiness.logout();
        // The server's device state and the in-app device list are emptied, so devices from
        // earlier tests do not mix with the one bound next.
        ApiServer.start().state.remove("devices");
        MainPageHelper.getDeviceListData().clear();
        // A random UID keeps this device apart from the devices other tests bind.
        MainPageTestSupport.bind(MainPageTestSupport.device("uid-hand-over-" + UUID.randomUUID(), "Porch", true));
        String email = registerAccount(PASSWORD);
        Intent list = awaitStarted(login(email, PASSWORD));
        assertEquals(NewMainDeviceListActivity.class.getName(), list.getComponent().getClassName());

        // the device list's more menu -> settings
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class, list).setup().get();
        NewDeviceSettingActivity settings = MainPageTestSupport.settingsFromMoreMenu(main);
        click(settings.findViewById(R.id.bt_transfer_device));
        TransferDeviceActivity transfer = Robolectric.buildActivity(TransferDeviceActivity.class, awaitStarted(settings)).setup().get();
        enter(transfer.findViewById(R.id.et_account), AccountTestSupport.newEmail());
        click(transfer.findViewById(R.id.tx_transfer_device));
        // The test passes when the transfer screen starts NewMainDeviceListActivity after the
        // transfer click to a newly generated address.
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(transfer).getComponent().getClassName());
    }

    @Test
    public void emptyAccountAndWrongPasswordGetTheirMessages() throws Exception {
        // With an empty account, the phone tip shows language_code_2064 within the click's looper
        // idle and nothing is started, so no await is needed.
        LoginActivity activity = login("", PASSWORD);
        TextView phoneTip = activity.findViewById(R.id.tip_phone_text);
        assertEquals(View.VISIBLE, phoneTip.getVisibility());
        assertEquals(activity.getString(R.string.language_code_2064), phoneTip.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = login(registerAccount(PASSWORD), "Wrong12345678");
        // A separate copy is needed because the lambda below cannot capture activity, which is
        // reassigned.
        LoginActivity shown = activity;
        // The wrong password is refused only once the server answers, so the test waits for the
        // password tip to show text before comparing it with accountOrPasswordError().
        await(() -> !tip(shown, R.id.password_tip_edit).isEmpty());
        assertEquals(HttpResultUtilV3.accountOrPasswordError(), tip(activity, R.id.password_tip_edit));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The account was used on another phone, so this one asks for a code first. */
    @Test
    public void firstSignInOnANewPhoneNeedsACode() throws Exception {
        String email = registerAccount(PASSWORD);
        JsonObject otherPhone = new JsonObject();
        otherPhone.addProperty("email", email);
        otherPhone.addProperty("password", encrypted(email, PASSWORD));
        // The direct login sends a different phone_identifier_2, so the server has a sign-in for
        // this account from another phone.
        otherPhone.addProperty("phone_identifier_2", "other-phone");
        AccountTestSupport.post("/v3/am/login", otherPhone);
        // This phone's own identifier is set to a different value, so the app's sign-in comes from
        // a phone other than the one recorded above.
        AccountManager.setOaId("this-phone");

        Intent next = awaitStarted(login(email, PASSWORD));
        assertEquals(NewDeviceLoginActivity.class.getName(), next.getComponent().getClassName());
        // The code step receives the account as the username extra.
        assertEquals(email, next.getStringExtra("username"));

        NewDeviceLoginActivity codeStep = Robolectric.buildActivity(NewDeviceLoginActivity.class, next).setup().get();
        click(codeStep.findViewById(R.id.tv_retrieve_get_code));
        await(() -> AccountRoutes.lastCode(email) != null);
        // The code typed is the one the server holds as the last code for this e-mail.
        enter(codeStep.findViewById(R.id.et_get_code), AccountRoutes.lastCode(email));
        click(codeStep.findViewById(R.id.tv_retrieve_next_button));

        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(codeStep).getComponent().getClassName());
    }

    /** WeChat's reply for a WeChat user bound to no account leads to binding an old account. */
    @Test
    public void weChatSignInBindsAnOldAccount() throws Exception {
        String email = registerAccount(PASSWORD);
        // A random code per run keeps this run's WeChat user apart from the users of other runs.
        String wxCode = "wx-" + UUID.randomUUID();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.iv_wechat_login));

        SendAuth.Resp reply = new SendAuth.Resp();
        reply.code = wxCode;
        // The reply WeChat would send is given directly to a built WXEntryActivity. The login
        // screen that is waiting then starts the next page.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(reply);
        Intent bind = awaitStarted(activity);
        // Because no account is bound to this WeChat user yet, the app offers to bind one instead
        // of signing in.
        assertEquals(WxLoginBindActivity.class.getName(), bind.getComponent().getClassName());

        WxLoginBindActivity choice = Robolectric.buildActivity(WxLoginBindActivity.class, bind).setup().get();
        click(choice.findViewById(R.id.tx_exist_account));
        // The Intent is read without waiting, because choosing an existing account starts the bind
        // screen within the click itself.
        Intent old = shadowOf(choice).getNextStartedActivity();
        WxBindOldAccountAcitvity bindOld = Robolectric.buildActivity(WxBindOldAccountAcitvity.class, old).setup().get();
        type(bindOld, R.id.user_tip_edit, email);
        type(bindOld, R.id.password_tip_edit, PASSWORD);
        click(bindOld.findViewById(R.id.tv_register_next_button));
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(bindOld).getComponent().getClassName());

        // the next WeChat sign-in of that user goes straight in
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.iv_wechat_login));
        // The same reply object, and so the same code, is replayed. This time the user is bound,
        // so the app goes straight to the device list.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(reply);
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    /** The password saved for the camera's hotspot is checked on the camera before its player opens. */
    @Test
    public void hotspotSignInChecksTheSavedPasswordOfAnIoTCamera() {
        String hotspot = "JA-C10R-0002";
        HotspotCamera camera = HotspotCamera.start();
        // Both device-server domains point at the hotspot camera simulator, so the app's requests
        // to the device server reach it.
        DeviceConstant.DEVICE_SERVER_DOMAIN = camera.url();
        DeviceConstant.DEVICE_SERVER_DOMAIN_OLD = camera.url();
        camera.localMode = true;
        camera.queryFeatures = true;
        camera.solution = "ALI";
        // The camera's password is aliPass99, while the first attempt below saves a different one.
        ApCamera.start().setPassword("aliPass99");
        SharedPrefsManager.putBoolean("ap_connect_is_show_prompt", true);
        // The shadowed Wi-Fi reports a connection to the hotspot's SSID, as if the phone had
        // joined the camera's network.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(hotspot);
        shadowOf(wifi).setConnectionInfo(info);
        try {
            // The saved password is wrong first, so the app must open SetWifiPasswordActivity with
            // modifyPwdType 2 and platformType ALI instead of the player.
            LocalConnectUtil.saveLocalConnect(hotspot, camera.uid, "oldPass11");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // No click() helper is used here: awaitStarted idles the main looper, which runs
            // whatever the click posted.
            login.findViewById(R.id.iv_local_login2).performClick();
            Intent input = awaitStarted(login);
            assertEquals(SetWifiPasswordActivity.class.getName(), input.getComponent().getClassName());
            assertEquals(2, input.getIntExtra("modifyPwdType", 0));
            assertEquals("ALI", input.getStringExtra("platformType"));

            // With the saved password matching the camera, the same tap opens
            // AliCameraPlayerActivity for this camera's UID in local mode.
            LocalConnectUtil.saveLocalConnect(hotspot, camera.uid, "aliPass99");
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.iv_local_login2).performClick();
            Intent player = awaitStarted(login);
            assertEquals(AliCameraPlayerActivity.class.getName(), player.getComponent().getClassName());
            NewDeviceInfo device = (NewDeviceInfo) player.getSerializableExtra("DEVICE_INFO");
            assertEquals(camera.uid, device.getUId());
            assertTrue(device.isLocalMode());
        } finally {
            // The simulators are reset in finally, so later tests see a BELVIREX camera and the
            // default hotspot password even if an assertion failed.
            camera.solution = "BELVIREX";
            ApCamera.start().setPassword(ApCamera.DEFAULT_PASSWORD);
        }
    }
}
