/*
 * Tests the device settings page in a Robolectric app backed by a local API server. A device is
 * bound to a fresh account, the device list is opened, and the settings page is reached from its
 * more menu. The helpers then click rows and check which activity is launched next. For rename and
 * cloud, the test also follows through to what the server keeps. getNextStartedActivity removes
 * the intent it returns, so each helper reads the intent of its own click.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;


import com.belvirex.apiserver.ApiServer;
import com.belvirex.apiserver.CloudRoutes;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SecuritySettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmInformationPushActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.FlashAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionSenseAreaActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewPushTimeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.PirSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.WebGuardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings page: each row opens its screen with the device (the page reached from the device list's more menu). */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceSettingActivityTest {

    /**
     * Started once for the class, before any device is bound.
     */
    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    /** Signs in, binds the device and opens its settings page from the device list's more menu. */
    public static NewDeviceSettingActivity openFromDeviceList(JsonObject device) throws Exception {
        // Order matters here. The account and binding must exist before the list page is built,
        // and the wait ensures the list holds its one device before the more menu is used.
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
        bind(device);
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        await(() -> MainPageHelper.getDeviceListData().size() == 1);
        return MainPageTestSupport.settingsFromMoreMenu(main);
    }

    /**
     * Checks both the launched class and the device passed on. The uid is fixed to UIDS00001, so
     * this helper fits only the test that binds that uid.
     */
    private static void opens(NewDeviceSettingActivity page, int row, Class<?> screen) {
        page.findViewById(row).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("UIDS00001", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    /**
     * Checks only the launched class, for screens opened from a sub-screen whose extras are not
     * examined.
     */
    private static void assertOpens(android.app.Activity from, int row, Class<?> screen) {
        from.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds and sets up the launched screen from its real intent, so the returned activity has
     * its views and handlers ready for further clicks.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The name row leads to the rename screen; a preset name picked there is kept by the server. */
    @Test
    public void nameRowRenamesTheDeviceWithAPreset() throws Exception {
        JsonObject device = device("UIDS00002", "Hall", true);
        SetNickNameActivity rename = next(openFromDeviceList(device), R.id.nick_name_tv, SetNickNameActivity.class);
        GridView presets = rename.findViewById(R.id.grid_view);
        View root = rename.getWindow().getDecorView();
        // The grid's item views exist only after a layout pass. The decor view is therefore
        // measured and laid out at 1080 by 1920 before item 2 is clicked and read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        presets.performItemClick(presets.getChildAt(2), 2, 2);
        String name = ((TextView) presets.getChildAt(2).findViewById(R.id.tv_name)).getText().toString();
        rename.findViewById(R.id.button_save).performClick();

        await(rename::isFinishing);
        // Once the rename screen has finished, the saved name is read back from the JsonObject
        // given to bind.
        assertEquals(name, device.getAsJsonObject("belvirex_info").get("nick_name").getAsString());
    }

    /** A name typed in Korean (Hangul syllables from U+D000 up) is kept as typed. */
    @Test
    public void nameRowKeepsAKoreanName() throws Exception {
        JsonObject device = device("UIDS00005", "Hall", true);
        SetNickNameActivity rename = next(openFromDeviceList(device), R.id.nick_name_tv, SetNickNameActivity.class);
        ((EditText) rename.findViewById(R.id.editText_alias)).setText("\ud604\uad00");
        rename.findViewById(R.id.button_save).performClick();

        // The same escaped string must come back, with no change made to its characters on the
        // way.
        await(rename::isFinishing);
        assertEquals("\ud604\uad00", device.getAsJsonObject("belvirex_info").get("nick_name").getAsString());
    }

    /** The details and alarm screens opened from the page open their own screens from their rows. */
    @Test
    public void subScreenRowsOpenTheirScreens() throws Exception {
        NewDeviceSettingActivity page = openFromDeviceList(device("UIDS00003", "Hall", true));

        NewCameraDetailActivity details = next(page, R.id.rl_head, NewCameraDetailActivity.class);
        assertOpens(details, R.id.rl_name, SetNickNameActivity.class);
        assertOpens(details, R.id.rl_changepwd, SecuritySettingsActivity.class);
        // The uuid row copies the uid, so the first clipboard item must read UIDS00003.
        details.findViewById(R.id.rl_uuid).performClick();
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("UIDS00003", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The settings page still works after details was opened, since next consumes only the
        // intent of its own click.
        NewDetectionAlarmActivity alarm = next(page, R.id.rl_sense_warm_layout, NewDetectionAlarmActivity.class);
        assertOpens(alarm, R.id.detect_area_setting, NewMotionSenseAreaActivity.class);
        assertOpens(alarm, R.id.rl_alarm_push_period_set, NewPushTimeActivity.class);
        assertOpens(alarm, R.id.alarm_information_push_rl, AlarmInformationPushActivity.class);
        assertOpens(alarm, R.id.flash_alarm_rl, FlashAlarmActivity.class);
    }

    /** The cloud row offers the purchase until billing grants a package; once the list is pulled to refresh it leads to the package's page. */
    @Test
    public void cloudRowFollowsTheDevicesPackage() throws Exception {
        // The steps of openFromDeviceList are done inline so that main stays in hand for the
        // refresh later.
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
        bind(device("UIDS00004", "Hall", true));
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        NewDeviceSettingActivity page = MainPageTestSupport.settingsFromMoreMenu(main);
        page.findViewById(R.id.rl_clound_layout).performClick();
        Intent offer = AccountTestSupport.awaitStarted(page);
        assertEquals(CloudToH5Activity.class.getName(), offer.getComponent().getClassName());
        // Without a package, the cloud row opens CloudToH5Activity with page_type 0.
        assertEquals("0", offer.getStringExtra("page_type"));

        // Grants a package for UIDS00004 on the running server. The list learns of it only after
        // the refresh below, which the wait confirms when getCSDisplay becomes OPEN.
        CloudRoutes.grantPackage(ApiServer.start(), "", "0", "Cloud 30 days", "UIDS00004", "2099-12-31");
        page.finish();
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        await(() -> "OPEN".equals(MainPageHelper.getDeviceListData().get(0).getCSDisplay()));
        NewDeviceSettingActivity again = MainPageTestSupport.settingsFromMoreMenu(main);
        again.findViewById(R.id.rl_clound_layout).performClick();
        Intent service = AccountTestSupport.awaitStarted(again);
        assertEquals(CloudToH5Activity.class.getName(), service.getComponent().getClassName());
        // With the package, the same row opens CloudToH5Activity with page_type 1 instead.
        assertEquals("1", service.getStringExtra("page_type"));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        JsonObject device = device("UIDS00001", "Hall", true);
        // feature_list and properties are added to belvirex_info before openFromDeviceList binds
        // the device, so the page is built from the extended record.
        JsonArray features = new JsonArray();
        features.add(2045);
        device.getAsJsonObject("belvirex_info").add("feature_list", features);
        JsonObject properties = new JsonObject();
        properties.addProperty("ssid", "home");
        device.getAsJsonObject("belvirex_info").add("properties", properties);
        // Old cloud storage is registered for this uid. Here the cloud row opens
        // CloudCardActivity, not the CloudToH5Activity seen in the cloud test.
        CloudRoutes.oldCloudStorage(ApiServer.start(), "UIDS00001");
        NewDeviceSettingActivity page = openFromDeviceList(device);

        opens(page, R.id.rl_head, NewCameraDetailActivity.class);
        opens(page, R.id.nick_name_tv, SetNickNameActivity.class);
        opens(page, R.id.rl_sense_warm_layout, NewDetectionAlarmActivity.class);
        opens(page, R.id.sd_card_set_layout, NewSDCardActivity.class);
        opens(page, R.id.rl_time_zone, NewTimeZoneActivity.class);
        opens(page, R.id.rl_net, NewWifiListActivity.class);
        opens(page, R.id.rl_pir_setting, PirSettingActivity.class);
        opens(page, R.id.rl_electric_manage, ElectricManagerActivity.class);
        opens(page, R.id.rl_voice_setting, DeviceVoiceActivity.class);
        opens(page, R.id.config_4g_item, Config4GDetailActivity.class);
        opens(page, R.id.rl_share, NewShareDeviceActivity.class);
        opens(page, R.id.rl_clound_layout, CloudCardActivity.class);
        // The web live row is checked by hand because it passes the uid as a string extra named
        // uid, not as a DEVICE_INFO object.
        page.findViewById(R.id.rl_web_live).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebGuardActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("UIDS00001", web.getStringExtra("uid"));
    }
}
