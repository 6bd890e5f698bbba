package com.tutk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the P2P layer, kept in the file named at init. Values are stored with their own
 * type and read back as the type of the default.
 */
public class SPUtil {
    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        if (preferences == null || value == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (preferences == null) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
