/*
 * Tests CustomServicePresenter against an ApiServer started once for the class, with its URL set
 * as the API system property. The view records only successful pages; errors and logouts are
 * ignored, so a failure shows up as an empty list after the wait. Once the page has arrived,
 * toCustomPage must start an activity from a plain Activity.
 */
package com.belvirex.qiaoanzhilian.ali.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.v2.pay.VasPageRespone;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Online help: the help page of a device model is asked for and then opened. */
@RunWith(RobolectricTestRunner.class)
public class CustomServicePresenterTest {

    @BeforeClass
    public static void server() {
        // Set before any presenter is made, so its requests go to this server.
        System.setProperty("belvirex.api", ApiServer.start().url());
    }

    /** Signed out: a session an earlier test ended on the server still lingers in AccountManager's static token. */
    @Before
    public void signedOut() {
        AccountManager.clearAccount();
    }

    @Test
    public void helpPageOfTheModelIsOpened() throws Exception {
        List<VasPageRespone> pages = new ArrayList<>();
        CustomServicePresenter presenter = new CustomServicePresenter(new CustomServiceContract.ICustomServiceView() {
            @Override
            public void onSupport(VasPageRespone respone) {
                pages.add(respone);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onLogout() {
            }
        });
        presenter.checkIfSupportCustomService("C1");
        // The answer arrives asynchronously. Each round sleeps 100 ms of real time and then
        // advances the main looper by 100 ms, for at most 50 rounds, about 5 s.
        for (int i = 0; i < 50 && pages.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, pages.size());
        // The page URL must carry the model passed in, C1, as device_model.
        assertTrue(pages.get(0).getPage_url().contains("device_model=C1"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.toCustomPage(activity);
        // Robolectric records started activities instead of launching them, so a non-null intent
        // shows the page was opened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
    }
}
