/*
 * Tests the app update flow against the test API server. publish stores a release with a given
 * reminder strength in the server state, then checks it through CloudApiV2's update call and
 * returns the body. The forced case (strength 3) opens the main page, waits for the update dialog,
 * taps OK, runs ApkDownloadService's intent inline, and expects the saved APK plus an install
 * intent. The plain case (strength 1) shows AppUpdateDialog directly and expects it to be
 * dismissible, then removes the release and expects an empty body. unpublish clears the release
 * after each test.
 */
package com.belvirex.biz.app_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.R;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The upgrade task, the (forced) update dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @After
    public void unpublish() {
        // Without this, a release published by one test would still be offered in the next.
        ApiServer.start().state.remove("app_release");
    }

    /**
     * version_upgrade_to, "9.9.9.apk", is also the file name the download is saved under in
     * PathConfig.PATH_APK, as the forced test checks. The url points at the test server's download
     * path.
     */
    private static AppUpdateResponse publish(int strength) {
        JsonObject release = new JsonObject();
        release.addProperty("version_upgrade_to", "9.9.9.apk");
        release.addProperty("upgrade_remind_strength", strength);
        release.addProperty("release_notes", "fixes");
        release.addProperty("url", ApiServer.start().url() + "/download/app.apk");
        ApiServer.start().state.put("app_release", release);
        // blockingFirst makes the Rx call synchronous. The error code must be "0" before the body
        // is used.
        BaseResponseV2<AppUpdateResponse> answer = RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .checkAppUpdate().blockingFirst();
        assertEquals("0", answer.getErrorCode());
        return answer.getBody_info();
    }

    /** The main page offers the server's upgrade task when it opens. */
    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The release is published before the main page is built, so the update check it makes on
        // opening finds the task.
        MainPageTestSupport.freshAccount();
        publish(3);
        Robolectric.buildActivity(NewMainDeviceListActivity.class).setup();
        // The wait also requires the version-name view, so another dialog that shows first is not
        // taken for the update dialog.
        AccountTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_versionName) != null);

        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // Strength 3: cancel is hidden and the dialog cannot be cancelled, so OK is the only way
        // out.
        assertEquals(View.GONE, shown.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(shadowOf(shown).isCancelable());
        shown.findViewById(R.id.tv_ok).performClick();

        // The main page may have started other services first, so the queue is read until
        // ApkDownloadService's intent comes up.
        Intent download = shadowOf(app).getNextStartedService();
        while (!ApkDownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread. The download has finished when
        // it returns, and the install activity with the APK MIME type has been started.
        Robolectric.buildIntentService(ApkDownloadService.class, download).create().handleIntent();
        assertTrue(new File(PathConfig.PATH_APK, "9.9.9.apk").length() > 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void plainUpdateCanBeDismissedAndNoTaskMeansNoUpdate() {
        // Strength 1 on a bare activity: cancel is visible and the dialog can be cancelled.
        AppUpdateResponse update = publish(1);
        new AppUpdateDialog(Robolectric.setupActivity(Activity.class)).showUpdateDialog(update);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(shadowOf(shown).isCancelable());

        // With no release stored, the server answers with a null body_info, which the app takes as
        // no update.
        ApiServer.start().state.remove("app_release");
        BaseResponseV2<AppUpdateResponse> none = RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .checkAppUpdate().blockingFirst();
        assertEquals(null, none.getBody_info());
    }
}
