package com.belvirex.lib_common_ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared handler of the main thread for the UI library.
 */
public class CommonUiManager {

    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
