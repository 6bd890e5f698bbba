/*
 * Drives the signed-in account screens under Robolectric against the API server started for the
 * class. Each outcome is checked twice: in what the app shows or starts next, and by calling the
 * server's routes directly through AccountTestSupport.post. Each test first signs in through
 * signedIn, which returns the account's email. Each screen is built from the intent the previous
 * screen started, and await or awaitStarted is used where the work goes over the network.
 * serverLogin and weChatSignsIn bypass the UI, so a test can tell whether a password or a WeChat
 * code is still accepted.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.PASSWORD;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.encrypted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.enter;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.UUID;

/**
 * The signed-in account: change password, account page, delete the account,
 * sign-in records, binding and unbinding WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void clicksEnabled() {
        AccountTestSupport.clicksEnabled();
    }

    /**
     * Signs in directly against /v3/am/login, with the password passed through encrypted(email,
     * password) and a fixed phone_model, and returns the whole answer for errorCode.
     */
    private static JsonObject serverLogin(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", encrypted(email, password));
        body.addProperty("phone_model", "test-phone");
        return AccountTestSupport.post("/v3/am/login", body);
    }

    /**
     * Reads header.error_code; the tests take "0" as accepted and compare other codes as literal
     * strings.
     */
    private static String errorCode(JsonObject answer) {
        return answer.getAsJsonObject("header").get("error_code").getAsString();
    }

    /** A wrong old password is refused with the server's message; the right one changes it. */
    @Test
    public void changePasswordThenSignInAgain() throws Exception {
        String email = signedIn();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        enter(change.findViewById(R.id.et_show_change_old_password), "Wrong12345678");
        enter(change.findViewById(R.id.et_show_change_new_password), "Changed1234");
        enter(change.findViewById(R.id.confirm_new_password), "Changed1234");
        click(change.findViewById(R.id.tv_change_button));
        // The server's refusal arrives as a toast, which is awaited because the request goes over
        // the network; the refusal must not have started any screen.
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(change).getNextStartedActivity());

        // Only the old password is re-entered; the new-password and confirm fields still hold
        // Changed1234 from the first try.
        enter(change.findViewById(R.id.et_show_change_old_password), PASSWORD);
        click(change.findViewById(R.id.tv_change_button));

        Intent login = awaitStarted(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the new password, and the server now accepts only that one,
        // answering E_006_012 to the old one.
        assertEquals("Changed1234", login.getStringExtra("password"));
        assertEquals("0", errorCode(serverLogin(email, "Changed1234")));
        assertEquals("E_006_012", errorCode(serverLogin(email, PASSWORD)));
    }

    /** The account page's account-security row opens the account security screen. */
    private static AccountSecurityActivity accountSecurity() {
        PersonalInformationActivity page = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(page.findViewById(R.id.rl_log_out));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountSecurityActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountSecurityActivity.class, next).setup().get();
    }

    /** A code is sent to the account; with it the account is deleted and the app signs out. */
    @Test
    public void deleteTheAccountWithACode() throws Exception {
        String email = signedIn();
        AccountSecurityActivity security = accountSecurity();
        // On the security screen, the rl_log_out row leads to the account-deletion screen.
        click(security.findViewById(R.id.rl_log_out));
        Intent logoffScreen = shadowOf(security).getNextStartedActivity();
        LogoffAccountActivity logoff = Robolectric.buildActivity(LogoffAccountActivity.class, logoffScreen).setup().get();
        click(logoff.findViewById(R.id.tx_log_out));
        Intent codeScreen = awaitStarted(logoff);
        assertEquals(LogoffAccountIdentifyCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        LogoffAccountIdentifyCodeActivity confirm = Robolectric.buildActivity(LogoffAccountIdentifyCodeActivity.class, codeScreen).setup().get();
        // AccountRoutes.lastCode reads the code the server issued for this email, and it is
        // entered as a user would type it.
        enter(confirm.findViewById(R.id.vf_code_view), AccountRoutes.lastCode(email));
        click(confirm.findViewById(R.id.tv_register_button));
        Intent login = awaitStarted(confirm);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Deletion sets the stored token to an empty string, and the old credentials no longer
        // sign in.
        assertEquals("", AccountManager.getToken());
        assertEquals("E_006_012", errorCode(serverLogin(email, PASSWORD)));
    }

    /** My QR code carries the account; signing out ends the session and goes back to LoginActivity. */
    @Test
    public void qrCodeAndSignOutFromTheAccountPage() throws Exception {
        String email = signedIn();
        // Kept so the test can check after sign-out that the server no longer honours this token.
        String token = AccountManager.getToken();
        PersonalInformationActivity page = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(page.findViewById(R.id.rl_qr_code_img));
        Dialog qr = ShadowDialog.getLatestDialog();
        // The dialog's user ID line must end with the email, the same value the QR code has to
        // encode.
        assertTrue(((TextView) qr.findViewById(R.id.user_id_tv)).getText().toString().endsWith(email));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // getPixels copies the bitmap's ARGB pixels row by row into one array of width times
        // height entries, which RGBLuminanceSource turns into grey levels for ZXing.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // read as the whole image it is (a one-module margin defeats the detector for a few names in a thousand)
        assertEquals(email, new QRCodeReader().decode(scanned, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        click(page.findViewById(R.id.exit_app_btn));
        // tv_ok confirms the sign-out dialog that the exit button opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        Intent login = awaitStarted(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", AccountManager.getToken());
        JsonObject query = new JsonObject();
        query.addProperty("token", token);
        // The old token is polled against /v3/am/query_ip until the server answers E_000_003;
        // checked exceptions from post are rethrown unchecked because the condition lambda cannot
        // throw them.
        await(() -> {
            try {
                return "E_000_003".equals(errorCode(AccountTestSupport.post("/v3/am/query_ip", query)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Account page, account security, sign-in records. */
    @Test
    public void signInRecordsAreListed() throws Exception {
        signedIn();
        AccountSecurityActivity security = accountSecurity();
        click(security.findViewById(R.id.rl_login_record));
        Intent next = shadowOf(security).getNextStartedActivity();
        LoginRecordActivity records = Robolectric.buildActivity(LoginRecordActivity.class, next).setup().get();
        ListView list = records.findViewById(R.id.listview);
        // A single record, from this test's own sign-in; the adapter is awaited because the list
        // is loaded from the server.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // populateItems lays out the ListView's rows, so getChildAt(0) returns a view under
        // Robolectric.
        shadowOf(list).populateItems();
        TextView model = list.getChildAt(0).findViewById(R.id.tv_brand_model);
        assertEquals("(test-phone)", model.getText().toString());
    }

    /** The WeChat app on the phone, with the signing certificate the WeChat SDK checks for. */
    private static void weChatInstalled() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        String certificate = ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[]{new Signature(certificate)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Posts the code to /v3/am/wx_authcode_login; a user_token in the answer's body means the code
     * signs in to an account.
     */
    private static boolean weChatSignsIn(String wxCode) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("auth_code", wxCode);
        JsonObject session = AccountTestSupport.post("/v3/am/wx_authcode_login", body).getAsJsonObject("body");
        return session.has("user_token");
    }

    /** On the account page: WeChat (once installed) is bound to the account, then unbound. */
    @Test
    public void bindAndUnbindWeChat() throws Exception {
        signedIn();
        ComponentManager.agreePrivacyPolicyInit();
        PersonalInformationActivity page = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(page.findViewById(R.id.rl_third_party_login));
        Intent next = shadowOf(page).getNextStartedActivity();
        ThirdLoginAccountBindInfoActivity screen = Robolectric.buildActivity(ThirdLoginAccountBindInfoActivity.class, next).setup().get();
        View weChatSwitch = screen.findViewById(R.id.iv_wechat_bind);
        // The switch starts deselected while the account has no WeChat bound.
        assertFalse(weChatSwitch.isSelected());

        click(weChatSwitch);
        View ask = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_wetch);
        // With WeChat not installed, the confirm only shows the ensure_install_wechat toast; the
        // same confirm view is clicked again once the package exists.
        click(ask);
        assertEquals(screen.getString(R.string.ensure_install_wechat), ShadowToast.getTextOfLatestToast());

        weChatInstalled();
        click(ask);
        SendAuth.Resp reply = new SendAuth.Resp();
        // A fresh random code each run, which is reused below to check the server's side of the
        // binding.
        reply.code = "wx-" + UUID.randomUUID();
        // The reply is delivered through WXEntryActivity.onResp, the path the WeChat SDK's answer
        // takes; the switch is awaited because binding goes over the network.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(reply);
        await(weChatSwitch::isSelected);
        assertTrue(weChatSignsIn(reply.code));

        click(weChatSwitch);
        // bt_confirm confirms unbinding in the dialog the switch opened; afterwards the app's flag
        // must be cleared and the code must no longer sign in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        await(() -> !weChatSwitch.isSelected());
        assertFalse(AccountManager.isBindWechat());
        assertFalse(weChatSignsIn(reply.code));
    }
}
