/*
 * Covers creating an account and replacing its password through the screens, against the local
 * server. AccountRoutes lets the test read the codes the server issued. Registration runs
 * RegisterActivity, then IdentifyCodeActivity, then back to LoginActivity with a register extra;
 * password reset runs ForgetPasswordActivity, then SetPasswordActivity, then the device list. A
 * wrong code is tried on each path and must leave the user on the same screen. loginCode signs in
 * directly over HTTP to show which password the server accepts afterwards.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.PASSWORD;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.encrypted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.enter;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.newEmail;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.registerAccount;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register with a code and "forgot password", each with its wrong-code path. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetPasswordTest {

    @BeforeClass
    public static void server() {
        // Starts the local API server once for the class and points the app's API domain at it.
        AccountTestSupport.startServer();
    }

    @Before
    public void agreed() {
        // Before each test, consent is recorded and ButterKnife clicks are re-enabled, so every
        // click below is handled.
        AccountTestSupport.agreed();
        AccountTestSupport.clicksEnabled();
    }

    /**
     * Posts a login with the password encrypted as the app would send it, and returns only the
     * header's error_code. registerAccount treats "0" as success; other values name the failure.
     */
    private static String loginCode(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", encrypted(email, password));
        return AccountTestSupport.post("/v3/am/login", body).getAsJsonObject("header").get("error_code").getAsString();
    }

    @Test
    public void registerWithTheCodeThenSignIn() {
        String email = newEmail();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.user_tip_edit, email);
        type(register, R.id.password_tip_edit, PASSWORD);
        type(register, R.id.password_confirm_tip_edit, PASSWORD);
        click(register.findViewById(R.id.tv_register_next_button));
        // Pressing next has the server issue a code before the code screen opens, so lastCode is
        // read below without waiting.
        Intent codeScreen = awaitStarted(register);
        assertEquals(IdentifyCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        IdentifyCodeActivity identify = Robolectric.buildActivity(IdentifyCodeActivity.class, codeScreen).setup().get();
        enter(identify.findViewById(R.id.vf_code_view), AccountRoutes.lastCode(email));
        click(identify.findViewById(R.id.tv_register_button));
        Intent back = awaitStarted(identify);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The register extra must carry the value "register" for the automatic sign-in checked
        // below.
        assertEquals("register", back.getStringExtra("register"));

        // LoginActivity fills the new account in and signs in on its own
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void aWrongRegistrationCodeIsRefused() {
        String email = newEmail();
        // The code screen is opened directly, with username, password and region extras. No code
        // was ever requested for this new address.
        Intent intent = new Intent().putExtra("username", email).putExtra("password", PASSWORD).putExtra("region", "US");
        IdentifyCodeActivity identify = Robolectric.buildActivity(IdentifyCodeActivity.class, intent).setup().get();
        // A made-up code is entered; the server must refuse it, shown as toast language_code_63.
        enter(identify.findViewById(R.id.vf_code_view), "000000");
        click(identify.findViewById(R.id.tv_register_button));
        await(() -> identify.getString(R.string.language_code_63).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the user on the code screen: no activity is started.
        assertNull(shadowOf(identify).getNextStartedActivity());
    }

    /** Register, sign-in and reset with a phone number: the screens join it to the country code (US: "1"). */
    @Test
    public void phoneAccountRegistersSignsInAndResetsItsPassword() {
        // A random four-digit suffix after 202555 gives a ten-digit US number, for example
        // 2025550042. The account the server sees is 1 plus that number: 12025550042.
        String number = String.format("202555%04d", (int) (Math.random() * 10000));
        String account = "1" + number;
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the user looks up the regions that get SMS codes first (phone sign-up needs them loaded)
        click(start.findViewById(R.id.tv_support_region));
        // The wait lasts until the region dialog shows its confirm button; that button is then
        // clicked to close the dialog before the register link is used.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        click(start.findViewById(R.id.tv_register_count));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, awaitStarted(start)).setup().get();
        click(register.findViewById(R.id.tv_phone));
        enter(register.findViewById(R.id.user_phone_edit), number);
        type(register, R.id.password_tip_edit, PASSWORD);
        type(register, R.id.password_confirm_tip_edit, PASSWORD);
        click(register.findViewById(R.id.tv_register_next_button));
        IdentifyCodeActivity identify = Robolectric.buildActivity(IdentifyCodeActivity.class, awaitStarted(register)).setup().get();
        // The code is looked up under the joined account (country code plus number), not under the
        // typed number.
        enter(identify.findViewById(R.id.vf_code_view), AccountRoutes.lastCode(account));
        click(identify.findViewById(R.id.tv_register_button));

        // back on the sign-in screen, which signs the new phone account in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitStarted(identify)).setup().get();
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // The account saved after sign-in is the joined form, 1 followed by the number.
        assertEquals(account, AccountManager.getPhone());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the bare number is typed on a fresh login screen. Tapping tv_password carries it
        // into the forgotten-password screen, as the next check shows.
        enter(login.findViewById(R.id.user_phone_edit), number);
        click(login.findViewById(R.id.tv_password));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, awaitStarted(login)).setup().get();
        assertEquals(number, ((TextView) forget.findViewById(R.id.et_retrieve_username)).getText().toString());
        click(forget.findViewById(R.id.tv_retrieve_get_code));
        await(() -> AccountRoutes.lastCode(account) != null);
        // The code typed is the last one the server holds for the joined account.
        enter(forget.findViewById(R.id.et_get_code), AccountRoutes.lastCode(account));
        click(forget.findViewById(R.id.tv_retrieve_next_button));
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, awaitStarted(forget)).setup().get();
        // The same new password is entered twice. Once it is saved, the app signs in and opens the
        // device list.
        enter(set.findViewById(R.id.et_set_password), "New12345678");
        enter(set.findViewById(R.id.et_set_password_confirm), "New12345678");
        click(set.findViewById(R.id.tv_set_password_button));
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(set).getComponent().getClassName());
        // Even after a reset through the phone screens, the saved account stays the joined form.
        assertEquals(account, AccountManager.getPhone());
    }

    /** Code, check, new password, and the app signs in with it. */
    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        String email = registerAccount(PASSWORD);
        Intent intent = new Intent().putExtra("username", email).putExtra("isPhone", false);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        click(forget.findViewById(R.id.tv_retrieve_get_code));
        await(() -> AccountRoutes.lastCode(email) != null);

        String code = AccountRoutes.lastCode(email);
        // The wrong code is chosen to differ from the real one: 000000, or 111111 if the server
        // issued 000000.
        enter(forget.findViewById(R.id.et_get_code), "000000".equals(code) ? "111111" : "000000");
        // Toasts are cleared so that the wait below can only be ended by a toast from this click.
        ShadowToast.reset();
        click(forget.findViewById(R.id.tv_retrieve_next_button));
        await(() -> ShadowToast.getLatestToast() != null);
        // The wrong code does not start SetPasswordActivity, so the user stays on the reset
        // screen.
        assertNull(shadowOf(forget).getNextStartedActivity());

        enter(forget.findViewById(R.id.et_get_code), code);
        click(forget.findViewById(R.id.tv_retrieve_next_button));
        // With the right code, the same button now starts SetPasswordActivity.
        Intent setPassword = awaitStarted(forget);
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, setPassword).setup().get();
        enter(set.findViewById(R.id.et_set_password), "New12345678");
        enter(set.findViewById(R.id.et_set_password_confirm), "New12345678");
        click(set.findViewById(R.id.tv_set_password_button));
        assertEquals(NewMainDeviceListActivity.class.getName(), awaitStarted(set).getComponent().getClassName());
        // After the reset the old password no longer signs in; the server answers with error code
        // E_006_012.
        assertEquals("E_006_012", loginCode(email, PASSWORD));
    }
}
