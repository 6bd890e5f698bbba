package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.awaitStarted;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.biz.about_us.DisclaimerActivity;
import com.belvirex.biz.about_us.OtherSetActivity;
import com.belvirex.biz.about_us.PrivacyPolicyActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.SmartControlActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Screens that the app opens from another one's row or button (their starters). */
@RunWith(RobolectricTestRunner.class)
public class StartersTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Before
    public void account() throws Exception {
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
    }

    /** The main page, once it shows the account's devices. */
    private static NewMainDeviceListActivity mainPage(int devices) {
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        await(() -> MainPageHelper.getDeviceListData().size() == devices);
        return main;
    }

    /** Taps the view and returns the screen it opens. */
    private static Intent tap(Activity from, int view, Class<?> expected) {
        click(from.findViewById(view));
        Intent next = awaitStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The account page: my packages (of the own devices), voice assistants, disclaimer, privacy policy, other settings. */
    @Test
    public void accountPageOpensItsEntries() {
        bind(device("UIDSTART01", "Own", true));
        bind(device("UIDSTART02", "Friend's", false));
        NewMainDeviceListActivity main = mainPage(2);
        Intent open = tap(main, R.id.iv_account, PersonalInformationActivity.class);
        PersonalInformationActivity account = Robolectric.buildActivity(PersonalInformationActivity.class, open).setup().get();

        Intent packages = tap(account, R.id.rl_my_packages, CloudStorageSetActivity.class);
        assertEquals(Collections.singletonList("UIDSTART01"), packages.getStringArrayListExtra("device_list"));
        tap(account, R.id.rl_smart_control, SmartControlActivity.class);
        tap(account, R.id.rl_disclaimer, DisclaimerActivity.class);
        tap(account, R.id.rl_privacy_policy, PrivacyPolicyActivity.class);
        tap(account, R.id.rl_other_set, OtherSetActivity.class);
    }
}
