/*
 * Static key-value store over one private SharedPreferences file. Scalar get and put calls map
 * directly onto the platform methods, while lists and string maps are saved as JSON text under a
 * single string key via Gson. Every call goes through prefs(), which reads the Context captured by
 * init. Writes use apply(), so the in-memory value changes at once and the disk write is queued in
 * the background.
 */
package com.belvirex.basic.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's preferences, all in one file ("belvirex_share_prefs", also read directly by
 * PushManager). init must run once with the Application before any get or put.
 */
public class SharedPrefsManager {
    public static final String PREFS_NAME = "belvirex_share_prefs";

    /**
     * Holds the application context rather than the caller's Activity, so keeping it in a static
     * field does not hold a screen in memory; it stays null until init runs.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Stores the list as a JSON array; getDataList reads it back element by element.
     */
    public static <T> void setDataList(String key, List<T> list) {
        // A null list deletes the key instead of storing the text "null", so a later getDataList
        // returns an empty list.
        if (list == null) {
            remove(key);
            return;
        }
        putString(key, new Gson().toJson(list));
    }

    public static <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Each element is converted on its own with cls because List<T> loses T at runtime. For
        // example, [{"a":1},{"a":2}] yields two instances of cls.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static void setMapToSharedpreference(String key, Map<String, String> map) {
        // As with lists, a null map removes the key, and reading it back then gives an empty map.
        if (map == null) {
            remove(key);
            return;
        }
        putString(key, new Gson().toJson(map));
    }

    /**
     * Returns an empty map when nothing was stored under the key.
     */
    public static Map<String, String> getMapToSharedpreference(String key) {
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        // The anonymous TypeToken subclass keeps the full HashMap<String, String> type at runtime,
        // so Gson builds a HashMap of strings.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
