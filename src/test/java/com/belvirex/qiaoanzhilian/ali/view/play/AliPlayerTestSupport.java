package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the platform player tests share: a platform camera as the device list sends it. */
public final class AliPlayerTestSupport {

    private AliPlayerTestSupport() {
    }

    /** An online one-lens platform camera. */
    public static NewDeviceInfo aliCamera(String iotId, String name) {
        return aliCamera(iotId, name, new JsonObject());
    }

    /** Features of a two-lens camera. */
    public static JsonObject twoLenses() {
        JsonObject features = new JsonObject();
        features.addProperty("binocular_lens_type", 1);
        return features;
    }

    /** Features of a three-lens camera. */
    public static JsonObject threeLenses() {
        JsonObject features = twoLenses();
        features.addProperty("software_framework", "IRONMAN");
        features.addProperty("false_yuntai_control", "Y");
        return features;
    }

    /** An online platform camera with the given device features and lens iotIds. */
    public static NewDeviceInfo aliCamera(String iotId, String name, JsonObject features, String... lensIotIds) {
        return new NewDeviceInfo(new Gson().fromJson(aliEntry(iotId, name, features, lensIotIds), DeviceInfo.class));
    }

    /** The device list's entry of an online platform camera. */
    public static JsonObject aliEntry(String iotId, String name, JsonObject features, String... lensIotIds) {
        JsonObject ali = new JsonObject();
        ali.addProperty("iot_id", iotId);
        ali.addProperty("nick_name", name);
        ali.addProperty("device_model", "LV-C2");
        ali.addProperty("status", "1");
        JsonArray lenses = new JsonArray();
        for (String lens : lensIotIds) {
            lenses.add(lens);
        }
        ali.add("ipc_iotid", lenses);
        JsonObject d = new JsonObject();
        d.addProperty("uid", iotId);
        d.addProperty("solution", NewDeviceInfo.PLATFORM_ALI);
        d.add("alilv_info", ali);
        d.add("deviceFeatures", features);
        return d;
    }

    /** The players' guards as the app starts: clicks enabled, no earlier tap, the live player type. */
    public static void freshPlayerGuards() {
        AccountTestSupport.clicksEnabled();
        ReflectionHelpers.setStaticField(CommonUiHelper.class, "firstTime", 0L);
        PlayerAdapter.mCurrentPlayType = 1;
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Streams and the cameras' answers come on threads of their own: idles the screen until done (ms at most). */
    public static void idleUntil(BooleanSupplier done, long ms) {
        long until = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            idleFor(100);
        }
    }

    /** Lays a view out on a phone-sized screen, so its lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idleFor(100);
    }

    /** A finger on the view (down, up, ...) at its corner. */
    public static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1f, 1f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first list inside the view (the view itself, if it is one). */
    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
