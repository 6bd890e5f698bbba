/*
 * Checks that AccountManager stores the session in the belvirex_share_prefs preference file, reads
 * it back after SharedPrefsManager is initialised again, and empties it on clearAccount. The
 * second test checks that a flag, per-device reboot times keyed by a device string, and the gray
 * policy map each return what was set.
 */
package com.belvirex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The session and account state kept in the app's preference file. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void signInIsKeptInThePrefsFileAndClearedOnSignOut() {
        // The first, third, fourth and sixth arguments are read back below as phone, token, user
        // id and region.
        AccountManager.saveAccountInfo("13800001111", "pw", "tok-1", "u-1", false, "cn", "c-1");
        // The push module reads the same file directly.
        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("belvirex_share_prefs", Context.MODE_PRIVATE);
        // The token and user id are written to the file under the keys login_token and
        // login_userid.
        assertEquals("tok-1", file.getString("login_token", null));
        assertEquals("u-1", file.getString("login_userid", null));

        // A new start reads them back.
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        // SharedPrefsManager is initialised again, and the values still come back, so they were
        // written to the file and not only held in memory.
        assertEquals("tok-1", AccountManager.getToken());
        assertEquals("13800001111", AccountManager.getPhone());
        assertEquals("cn", AccountManager.getRegion());

        // After clearAccount the token reads as an empty string but the country reads as null, so
        // callers must handle both forms of absence.
        AccountManager.clearAccount();
        assertEquals("", AccountManager.getToken());
        assertEquals(null, AccountManager.getCountry());
    }

    @Test
    public void flagsTimersAndPoliciesKeepWhatWasSet() {
        AccountManager.setIsAliSdkInit(true);
        assertTrue(AccountManager.isAliSdkInit());

        AccountManager.saveDeviceRebootTime("A1", 1234L);
        assertEquals(1234L, AccountManager.getDeviceRebootTime("A1"));
        // A device with no saved time reads 0, and so does a device after removal, so 0 stands for
        // no saved reboot time.
        assertEquals(0L, AccountManager.getDeviceRebootTime("B2"));
        AccountManager.removeDeviceRebootTime("A1");
        assertEquals(0L, AccountManager.getDeviceRebootTime("A1"));

        Map<String, String> policies = new HashMap<>();
        policies.put("cloud", "1");
        AccountManager.setGray_policys(policies);
        assertEquals(policies, AccountManager.getGray_policys());
    }
}
