package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.apiserver.ApiServer;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What the main-page tests share: a signed-in account whose devices, groups and shares the server keeps. */
public final class MainPageTestSupport {

    private MainPageTestSupport() {
    }

    /** Starts the server, empties the device state and signs a new account in (as the sign-in screen does). */
    public static void freshAccount() throws Exception {
        AccountTestSupport.startServer();
        AccountTestSupport.agreed();
        ApiServer s = ApiServer.start();
        for (String key : new String[]{"devices", "groups", "shares", "warn_msgs", "pre_connection"}) {
            s.state.remove(key);
        }
        AccountTestSupport.signedIn();
        // signing in starts the SDKs that wait for the consent (push among them)
        com.belvirex.qiaoanzhilian.ComponentManager.agreePrivacyPolicyInit();
        // the app starts with no device list (the helper keeps it in a static)
        MainPageHelper.getDeviceListData().clear();
    }

    /** A device of the own platform as the device list sends it. */
    public static JsonObject device(String uid, String name, boolean own) {
        JsonObject info = new JsonObject();
        info.addProperty("device_id", uid);
        info.addProperty("nick_name", name);
        info.addProperty("device_model", "C1");
        info.addProperty("is_owner", own ? "Y" : "N");
        JsonArray permissions = new JsonArray();
        permissions.add("205");
        info.add("share_permission", permissions);
        JsonObject d = new JsonObject();
        d.addProperty("uid", uid);
        d.addProperty("solution", "BELVIREX");
        d.addProperty("status", "online");
        d.add("belvirex_info", info);
        return d;
    }

    public static List<JsonObject> devices() {
        return ApiServer.start().state("devices", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static Map<String, List<JsonObject>> shares() {
        return ApiServer.start().state("shares", ConcurrentHashMap::new);
    }

    /** The device bound to the account on the server. */
    public static JsonObject bind(JsonObject device) {
        devices().add(device);
        return device;
    }

    public static NewDeviceInfo deviceInfo(JsonObject device) {
        return new NewDeviceInfo(new Gson().fromJson(device, DeviceInfo.class));
    }

    /** The device as the app's own request reads it from the device list (its cloud state the server's). */
    public static NewDeviceInfo listed(String uid) {
        DeviceInfo[] found = new DeviceInfo[1];
        new DeviceInfoPresenter(Robolectric.buildActivity(android.app.Activity.class).setup().get(), info -> found[0] = info)
                .getDeviceInfoById(uid);
        AccountTestSupport.await(() -> found[0] != null);
        return new NewDeviceInfo(found[0]);
    }

    /** The first device's row, once the list shows it. */
    private static View firstRow(NewMainDeviceListActivity main) {
        RecyclerView rows = main.findViewById(R.id.rv_device_list);
        AccountTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The first device's settings page, opened from its row's more menu once the list shows it. */
    public static NewDeviceSettingActivity settingsFromMoreMenu(NewMainDeviceListActivity main) {
        firstRow(main).findViewById(R.id.more_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_device_setting).performClick();
        return Robolectric.buildActivity(NewDeviceSettingActivity.class, AccountTestSupport.awaitStarted(main)).setup().get();
    }

    /** The intent the first device's row starts its player with. */
    public static android.content.Intent playerFromRow(NewMainDeviceListActivity main) {
        firstRow(main).findViewById(R.id.roundiv_bg).performClick();
        return AccountTestSupport.awaitStarted(main);
    }
}
