/*
 * Runs SignCheck against a faked signature under Robolectric. A real Activity is set up, and its
 * package entry in the shadow package manager gets a SigningInfo holding one certificate of four
 * bytes. A SignCheck built from that activity and a colon-separated fingerprint string must then
 * pass or fail.
 */
package com.belvirex.qiaoanzhilian.ali;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/** The tamper check's rule: the app's signing certificate's SHA-1 must be the expected one. */
@RunWith(RobolectricTestRunner.class)
public class SignCheckTest {

    /** SHA-1 of the certificate bytes 01 02 03 04. */
    private static final String SHA1 = "12:DA:DA:1F:FF:4D:47:87:AD:E3:33:31:47:20:2C:3B:44:3E:37:6F";

    @Test
    public void onlyTheExpectedCertificatePasses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The internal mutable entry is the one the package manager hands out, so setting
        // signingInfo on it changes what the activity's own package lookup sees.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature(new byte[]{1, 2, 3, 4})});
        info.signingInfo = signingInfo;

        assertTrue(new SignCheck(activity, SHA1).check());
        // A fingerprint that differs only in its first byte must fail.
        assertFalse(new SignCheck(activity, SHA1.replace("12:", "13:")).check());
    }
}
