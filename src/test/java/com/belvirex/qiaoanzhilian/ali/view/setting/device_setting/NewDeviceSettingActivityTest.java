package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.bind;
import static com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport.device;
import static com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings page: each row opens its screen with the device (the page reached from the device list's more menu). */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceSettingActivityTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    /** Signs in, binds the device and opens its settings page from the device list's more menu. */
    public static NewDeviceSettingActivity openFromDeviceList(JsonObject device) throws Exception {
        MainPageTestSupport.freshAccount();
        AccountTestSupport.clicksEnabled();
        bind(device);
        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        await(() -> MainPageHelper.getDeviceListData().size() == 1 && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_layout).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.rl_device_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NewDeviceSettingActivity.class, intent).setup().get();
    }

    private static void opens(NewDeviceSettingActivity page, int row, Class<?> screen) {
        page.findViewById(row).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("UIDS00001", ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        JsonObject device = device("UIDS00001", "Hall", true);
        JsonArray features = new JsonArray();
        features.add(2045);
        device.getAsJsonObject("belvirex_info").add("feature_list", features);
        JsonObject properties = new JsonObject();
        properties.addProperty("ssid", "home");
        device.getAsJsonObject("belvirex_info").add("properties", properties);
        JsonObject cloud = new JsonObject();
        cloud.addProperty("cs_display", "UN_OPEN");
        cloud.addProperty("cs_type", "OLD_CS");
        device.add("cs_info", cloud);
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
        page.findViewById(R.id.rl_web_live).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebGuardActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("UIDS00001", web.getStringExtra("uid"));
    }
}
