package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.apiserver.AccountRoutes;
import com.belvirex.apiserver.ApiServer;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AESUtil;
import com.belvirex.lib_common_ui.view.TipEditText;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the account tests share: the server, accounts made on it, waiting for the app's answers. */
public final class AccountTestSupport {

    public static final String PASSWORD = "Abc12345678";

    private AccountTestSupport() {
    }

    public static void startServer() {
        System.setProperty(BelvirexApplication.API_DOMAIN_PROPERTY, ApiServer.start().url());
    }

    /** The user accepted the privacy prompt and ticked the agreement box earlier. */
    public static void agreed() {
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
    }

    /** A click of an earlier test leaves ButterKnife's debounce off: its re-enable was queued on the looper that was reset. */
    public static void clicksEnabled() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** Registers an e-mail account on the server the way the app does (code, then register). */
    public static String registerAccount(String password) throws Exception {
        String email = newEmail();
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        post("/v3/am/get_verify_code", body);
        body.addProperty("verify_code", AccountRoutes.lastCode(email));
        body.addProperty("password", encrypted(email, password));
        String code = post("/v3/am/register", body).getAsJsonObject("header").get("error_code").getAsString();
        if (!"0".equals(code)) {
            fail("register: " + code);
        }
        return email;
    }

    /** Signs a new account in on the server and keeps the session the way LoginModelImpl saves it. */
    public static String signedIn() throws Exception {
        String email = registerAccount(PASSWORD);
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", encrypted(email, PASSWORD));
        body.addProperty("phone_model", "test-phone");
        JsonObject session = post("/v3/am/login", body).getAsJsonObject("body");
        AccountManager.saveAccountInfo(email, PASSWORD, session.get("user_token").getAsString(),
                session.get("user_id").getAsString(), false, "", session.get("code").getAsString());
        return email;
    }

    /** The password as the app sends it for this account. */
    public static String encrypted(String account, String password) {
        return AESUtil.aesEncrypt(password, AESUtil.getKey(RuntimeEnvironment.getApplication().getPackageName(), account));
    }

    public static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.start().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(answer);
        }
        return JsonParser.parseString(answer.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Runs the main looper until condition holds (answers arrive from the server on other threads).
     * An exception thrown in a callback of the app's requests (RxJava hands those to its plugins)
     * fails the wait with that exception.
     */
    public static void await(BooleanSupplier condition) {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!errors.isEmpty()) {
                    throw new AssertionError("request callback failed", errors.get(0));
                }
                if (condition.getAsBoolean()) {
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            fail("timed out");
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Clicks a view and lets the main looper run what the click posted (ButterKnife's click
     * listeners ignore clicks until their posted re-enable has run).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns its Intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void type(Activity activity, int tipEditId, String text) {
        ((TipEditText) activity.findViewById(tipEditId)).setText(text);
    }

    /** Types into a text field, or into the first text field inside a composite view (code boxes). */
    public static void enter(View view, String text) {
        EditText field = findEditText(view);
        if (field == null) {
            fail("no text field in " + view);
        }
        field.setText(text);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText field = findEditText(group.getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** The warning text a TipEditText shows under its field. */
    public static String tip(Activity activity, int tipEditId) {
        View tip = activity.findViewById(tipEditId).findViewById(R.id.tip_text);
        return tip.getVisibility() == View.VISIBLE ? ((TextView) tip).getText().toString() : "";
    }
}
