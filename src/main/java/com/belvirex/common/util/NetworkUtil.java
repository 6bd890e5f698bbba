package com.belvirex.common.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The phone's network state. init (from CommonManager.init) starts watching it and posts a
 * NetworkChangeEvent on EventBus each time the phone goes on or off line.
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    private static Application sApplication;
    private static Boolean sLastConnected;
    private static ConnectivityManager.NetworkCallback sWifiCallback;

    public interface NetworkCallback {
        void onAvailable();
    }

    public static void init(Application application) {
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        sLastConnected = isAvailable();
        ConnectivityManager manager = connectivity(application);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                postChange(true);
            }

            @Override
            public void onLost(Network network) {
                postChange(isAvailable());
            }
        });
    }

    /** Posts a NetworkChangeEvent when the state differs from the last one posted. */
    static synchronized void postChange(boolean connected) {
        if (sLastConnected != null && sLastConnected == connected) {
            return;
        }
        sLastConnected = connected;
        LogUtil.i(TAG, "network connected = " + connected);
        EventBus.getDefault().post(new NetworkChangeEvent(connected));
    }

    /** Whether the phone is on line (false before init). */
    public static boolean isAvailable() {
        return sApplication != null && isNetworkAvailable(sApplication);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = connectivity(context);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the phone's active network is Wi-Fi. */
    public static boolean isWifiNetwork(Context context) {
        ConnectivityManager manager = connectivity(context);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifiNetwork(context);
    }

    /**
     * Routes this app's traffic over Wi-Fi even when that Wi-Fi has no internet (a camera's
     * hotspot), and reports when the Wi-Fi network is ready (possibly more than once).
     */
    public static void forceRequestByWifi(Context context, final NetworkCallback callback) {
        final ConnectivityManager manager = connectivity(context);
        if (manager == null) {
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        if (sWifiCallback != null) {
            manager.unregisterNetworkCallback(sWifiCallback);
        }
        sWifiCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                manager.bindProcessToNetwork(network);
                callback.onAvailable();
            }
        };
        manager.requestNetwork(request, sWifiCallback);
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
