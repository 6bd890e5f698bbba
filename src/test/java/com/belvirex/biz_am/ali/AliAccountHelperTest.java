/*
 * Checks that a transfer through TransferDevicePresenterImpl succeeds only while a session from
 * authCodeLogin is active. Every login and transfer callback appends a tag to one list, and the
 * final assert compares the whole order. An empty code fails login and the transfer then reports a
 * token error. A real code logs in, after which one transfer succeeds and a second transfer of the
 * same id to another address fails. After logout a transfer again reports a token error. The test
 * runs with a plain Application instead of the app's own.
 */
package com.belvirex.biz_am.ali;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvirex.qiaoanzhilian.ali.presenter.device_set.TransferDevicePresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The platform session from the app's auth code gates platform calls such as a transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliAccountHelperTest {
    /**
     * One ordered log shared by both callbacks, so the order of events is checked as well as the
     * events themselves.
     */
    private final List<String> results = new ArrayList<>();

    private final AliAccountHelper.AuthCodeLoginCallback login = new AliAccountHelper.AuthCodeLoginCallback() {
        @Override
        public void onLoginSuccess() {
            results.add("login");
        }

        @Override
        public void onLoginFailed(String error) {
            results.add("loginFailed");
        }
    };

    private final TransferDevicePresenterImpl.TransferDeviceCallback transfer = new TransferDevicePresenterImpl.TransferDeviceCallback() {
        @Override
        public void transferDeviceSuccess() {
            results.add("transferred");
        }

        @Override
        public void transferDeviceFail(String msg) {
            results.add("transferFailed");
        }

        @Override
        public void transferDeviceTokenError() {
            results.add("tokenError");
        }
    };

    /**
     * Runs anything a call posted to the main looper before the next step starts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authCodeSessionGatesPlatformCalls() {
        // An empty auth code: login must fail and the transfer that follows must report a token
        // error.
        AliAccountHelper.authCodeLogin("", login);
        idle();
        new TransferDevicePresenterImpl().transferDevice("friend@example.com", "iot-transfer", transfer);
        idle();

        // With a non-empty code the login succeeds and the same transfer now goes through.
        AliAccountHelper.authCodeLogin("code-from-login", login);
        idle();
        new TransferDevicePresenterImpl().transferDevice("friend@example.com", "iot-transfer", transfer);
        idle();
        // the device is no longer this account's
        new TransferDevicePresenterImpl().transferDevice("other@example.com", "iot-transfer", transfer);
        idle();

        // Logout ends the session, so the next transfer reports a token error again, as it did
        // before login.
        AliAccountHelper.logout();
        new TransferDevicePresenterImpl().transferDevice("friend@example.com", "iot-transfer-2", transfer);
        idle();
        assertEquals(java.util.Arrays.asList("loginFailed", "tokenError", "login", "transferred", "transferFailed", "tokenError"), results);
    }
}
