package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.PASSWORD;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.encrypted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.enter;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The signed-in account: change password (job 6), delete the account (job 8), sign-in records (job 9). */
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

    private static JsonObject serverLogin(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", encrypted(email, password));
        body.addProperty("phone_model", "test-phone");
        return AccountTestSupport.post("/v3/am/login", body);
    }

    private static String errorCode(JsonObject answer) {
        return answer.getAsJsonObject("header").get("error_code").getAsString();
    }

    @Test
    public void changePasswordThenSignInAgain() throws Exception {
        String email = signedIn();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        enter(change.findViewById(R.id.et_show_change_old_password), PASSWORD);
        enter(change.findViewById(R.id.et_show_change_new_password), "Changed1234");
        enter(change.findViewById(R.id.confirm_new_password), "Changed1234");
        click(change.findViewById(R.id.tv_change_button));

        Intent login = awaitStarted(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Changed1234", login.getStringExtra("password"));
        assertEquals("0", errorCode(serverLogin(email, "Changed1234")));
        assertEquals("E_006_012", errorCode(serverLogin(email, PASSWORD)));
    }

    /** Job 8: a code is sent to the account; with it the account is deleted and the app signs out. */
    @Test
    public void deleteTheAccountWithACode() throws Exception {
        String email = signedIn();
        LogoffAccountActivity logoff = Robolectric.buildActivity(LogoffAccountActivity.class).setup().get();
        click(logoff.findViewById(R.id.tx_log_out));
        Intent codeScreen = awaitStarted(logoff);
        assertEquals(LogoffAccountIdentifyCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        LogoffAccountIdentifyCodeActivity confirm = Robolectric.buildActivity(LogoffAccountIdentifyCodeActivity.class, codeScreen).setup().get();
        enter(confirm.findViewById(R.id.vf_code_view), AccountRoutes.lastCode(email));
        click(confirm.findViewById(R.id.tv_register_button));
        Intent login = awaitStarted(confirm);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", AccountManager.getToken());
        assertEquals("E_006_012", errorCode(serverLogin(email, PASSWORD)));
    }

    /** Job 7: signing out ends the session on the server and goes back to LoginActivity. */
    @Test
    public void signOutFromTheAccountPage() throws Exception {
        signedIn();
        String token = AccountManager.getToken();
        PersonalInformationActivity page = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(page.findViewById(R.id.exit_app_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        Intent login = awaitStarted(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", AccountManager.getToken());
        JsonObject query = new JsonObject();
        query.addProperty("token", token);
        await(() -> {
            try {
                return "E_000_003".equals(errorCode(AccountTestSupport.post("/v3/am/query_ip", query)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void signInRecordsAreListed() throws Exception {
        signedIn();
        LoginRecordActivity records = Robolectric.buildActivity(LoginRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        TextView model = list.getChildAt(0).findViewById(R.id.tv_brand_model);
        assertEquals("(test-phone)", model.getText().toString());
    }
}
