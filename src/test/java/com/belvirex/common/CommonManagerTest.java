/*
 * Checks that CommonManager.init records the package name as the app id and lays out storage under
 * the app's external files folder. The layout is a brand folder plus a per-account folder named
 * after the signed-in phone. The second test checks that the package-dependent getters return the
 * matching PlatformConstant values.
 */
package com.belvirex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Start-up configuration (paths of the brand and account) and the per-package switches. */
@RunWith(RobolectricTestRunner.class)
public class CommonManagerTest {

    @Test
    public void initLaysOutTheBrandAndAccountFolders() {
        Application app = RuntimeEnvironment.getApplication();
        // The account is saved before init, and init then takes the account name from it to build
        // the record and capture paths.
        AccountManager.saveAccountInfo("13800002222", "pw", "t", "u", false, "", "");
        CommonManager.init(app, "f360", true);

        assertEquals(app.getPackageName(), CommonManager.sAppId);
        // Brand "f360" gives the root <external files dir>/f360, and the record path starts with
        // <root>/<phone>.
        assertEquals(new File(app.getExternalFilesDir(null), "f360").getAbsolutePath(), PathConfig.PATH_ROOT);
        assertEquals("13800002222", PathConfig.ACCOUNT_NAME);
        assertTrue(PathConfig.PATH_RECORD.startsWith(PathConfig.PATH_ROOT + File.separator + "13800002222"));
        // The record and capture folders exist on disk after init, not only as path strings.
        assertTrue(new File(PathConfig.PATH_RECORD).isDirectory());
        assertTrue(new File(PathConfig.CAPTURE).isDirectory());
        // A device's main snapshot file lies under that same device's snapshot parent folder.
        assertTrue(PathConfig.getMainSnapshotPath("UID1").startsWith(PathConfig.getMainSnapshotParentPath("UID1")));
        assertTrue(CommonManager.isOpenCloudStorage());
    }

    @Test
    public void agreementsAndSwitchesFollowThePackage() {
        // These getters take the package name as an argument instead of reading the running app's
        // own, so each brand's value can be checked in one run.
        assertEquals(PlatformConstant.COWELF_SERVICE_AGREEMENT,
                CommonManager.getServiceAgreementUrl(PlatformConstant.PKG_NAME_COWELF));
        assertEquals(PlatformConstant.MYJL_PRIVACY_AGREEMENT_POLICY,
                CommonManager.getPrivacyAgreementPolicyUrl(PlatformConstant.PKG_NAME_MAO_YAN));
        assertTrue(CommonManager.isCam720(PlatformConstant.PKG_NAME_F360_GOOGLE));
        assertTrue(CommonManager.isSupportOverseasDevice(PlatformConstant.PKG_NAME_GOOGLE));
    }
}
