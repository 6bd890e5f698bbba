package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_mqtt.command.Executor;
import com.tutk.IOTC.Camera;

import java.util.List;

/**
 * Sends the MQTT commands of the screens and holds the small switch helpers the settings screens
 * share.
 */
public class DeviceListUtil {

    private static final String TAG = "DeviceListUtil";

    private static volatile DeviceListUtil sInstance;

    public static DeviceListUtil getInstance() {
        if (sInstance == null) {
            synchronized (DeviceListUtil.class) {
                if (sInstance == null) {
                    sInstance = new DeviceListUtil();
                }
            }
        }
        return sInstance;
    }

    /** Sends a command built by CommandFactory to the device it was built for. */
    public void dispatch(Executor executor) {
        if (executor == null) {
            LogUtil.e(TAG, "dispatch: no command");
            return;
        }
        LogUtil.i(TAG, "dispatch " + executor.getSendCmdData());
        executor.execute();
    }

    /** Toggles a 0 (off) / positive (on, e.g. a sensitivity) value: on becomes 0, off becomes 1. */
    public int switchValues(int value) {
        return value > 0 ? 0 : 1;
    }

    /** Toggles the security-enhance switch: 3 (on) becomes 1 (off), anything else becomes 3. */
    public int switchValues2(int value) {
        return value == 3 ? 1 : 3;
    }

    public void setCheckBoxBg(View view, boolean isOpen) {
        view.setBackgroundResource(isOpen ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
    }

    /** A switch that is on at 1. */
    public void setCheckBoxBg2(int value, View view) {
        setCheckBoxBg(view, value == 1);
    }

    /** A switch that is on at any positive value (e.g. a sensitivity). */
    public void setCheckBoxBg3(int value, View view) {
        setCheckBoxBg(view, value > 0);
    }

    /** The security-enhance switch: on at 3. */
    public void setCheckBoxBg4(int value, View view) {
        setCheckBoxBg(view, value == 3);
    }

    /** The number in value, or 0 when it holds none. */
    public int parseToInteger(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Removes every notification the app has posted (on logout). */
    public void closeAllNotification(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** Stops and closes the P2P session of every camera in the list. */
    public void disconnectAll(List<P2PCamera> cameras) {
        for (P2PCamera camera : cameras) {
            if (camera != null) {
                camera.TK_stop(0);
                camera.TK_disconnect();
            }
        }
    }

    /**
     * A camera's AV channel connected (resultCode >= 0): its entry in the list is marked online.
     */
    public void getP2pCamera(List<P2PCamera> cameras, Camera camera, int resultCode) {
        if (camera == null || resultCode < 0) {
            return;
        }
        for (P2PCamera p2pCamera : cameras) {
            if (p2pCamera != null && camera.getDevUID() != null && camera.getDevUID().equals(p2pCamera.getUID())) {
                p2pCamera.setOnLine(true);
                return;
            }
        }
    }
}
