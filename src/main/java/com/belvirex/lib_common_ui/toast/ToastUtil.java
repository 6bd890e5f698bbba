/*
 * Static helpers that show short or long toasts through one shared Toast field, mostly with the
 * custom toast_layout view in place of the platform look. init must receive the Application before
 * any show call, because every toast is built from that context. Most show methods overwrite the
 * shared field, so cancelToast only reaches the most recent toast. Both showShortAfterNSecond
 * overloads share one lastTime stamp to throttle repeats.
 */
package com.belvirex.lib_common_ui.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.lib_common_ui.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {

    private static Application application;
    private static Toast toast;
    /**
     * Wall-clock millis of the last throttled toast; shared by both showShortAfterNSecond
     * overloads and cleared by resetLastTime.
     */
    private static long lastTime;

    public static void init(Application application) {
        ToastUtil.application = application;
    }

    public static void showShort(String msgText) {
        try {
            // Cancelling the previous toast first makes a new message replace the visible one
            // instead of queuing behind it.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(application, msgText, Toast.LENGTH_SHORT);
            TextView msg = setCustomView();
            msg.setText(msgText);
            toast.show();
        } catch (Exception e) {
            // Toast.makeText throws on a thread without a Looper, so a failure here is retried on
            // the main thread with the platform's default toast view.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(application, msgText, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showShortNew(String msgText) {
        if (toast == null) {
            View toastView =  LayoutInflater.from(application).inflate(R.layout.toast_layout, null);
            toast = new Toast(application);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
    }

    public static void showShort(int msgRes) {
        toast = Toast.makeText(application, msgRes, Toast.LENGTH_SHORT);
        TextView msg = setCustomView();
        msg.setText(msgRes);
        toast.show();
    }

    public static void showShort(int msgRes, int gravity, int yOffset) {
        toast = Toast.makeText(application, msgRes, Toast.LENGTH_SHORT);
        // The offset here is zero; setCustomView then sets the same gravity again with yOffset,
        // and that later call is the one that takes effect.
        toast.setGravity(gravity, 0, 0);
        TextView msg = setCustomView(gravity, yOffset);
        msg.setText(msgRes);
        toast.show();
    }

    private static TextView setCustomView() {
        View toastView = LayoutInflater.from(application).inflate(R.layout.toast_layout, null);
        TextView msg = toastView.findViewById(R.id.toast_text);
        toast.setView(toastView);
        // Default placement for custom toasts is the bottom of the screen, lifted by the dp_100
        // dimension.
        toast.setGravity(Gravity.BOTTOM, 0, application.getResources().getDimensionPixelSize(R.dimen.dp_100));
        return msg;
    }

    private static TextView setCustomView(int gravity, int yOffset) {
        View toastView = LayoutInflater.from(application).inflate(R.layout.toast_layout, null);
        TextView msg = toastView.findViewById(R.id.toast_text);
        toast.setView(toastView);
        toast.setGravity(gravity, 0, yOffset);
        return msg;
    }

    public static void showLong(String msgText) {
        toast = Toast.makeText(application, msgText, Toast.LENGTH_LONG);
        TextView msg = setCustomView();
        msg.setText(msgText);
        toast.show();
    }

    public static void resetLastTime() {
        lastTime = 0;
    }

    public static void showShortAfterNSecond(int resId, int second) {
        // Shows only when more than second seconds have passed since the last throttled toast;
        // e.g. with second 3, a call 2000 ms after the last one is dropped and lastTime stays
        // unchanged.
        if (System.currentTimeMillis() - lastTime > (second * 1000)) {
            lastTime = System.currentTimeMillis();
            showShort(resId);
        }
    }

    public static void showShortAfterNSecond(int resId, int second, int gravity, int yOffset) {
        if (System.currentTimeMillis() - lastTime > (second * 1000)) {
            lastTime = System.currentTimeMillis();
            showShort(resId, gravity, yOffset);
        }
    }

    /**
     * 在ui线程显示toast
     */
    public static void showMsgOnUi(Activity activity, String msg) {
        // Returns early for a null activity; otherwise showShort runs on that activity's UI
        // thread.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (weakReference.get() == null) {
            return;
        }
        weakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShort(msg);
            }
        });
    }

    /**
     * 重复显示的toast
     *
     * @param msg
     * @param time
     */
    public static void showMyToast(final String msg, final int time) {
        toast = Toast.makeText(application, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Re-shows the same toast every 3500 ms, about one LENGTH_LONG span, so it appears
        // continuous; a second timer cancels both the toast and the repeating timer after time
        // milliseconds.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                toast.show();
            }
        }, 0, 3500);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, time);
    }

    public static void showToast(String msgText) {
        showShort(msgText);
    }

    public static void showToast(CharSequence text, int duration) {
        // Every showToast overload routes to a showShort variant, so the duration argument has no
        // effect and the toast is always LENGTH_SHORT; a null CharSequence is passed on as a null
        // String.
        showShort(text != null ? text.toString() : null);
    }

    public static void showToast(String text, int duration) {
        showShort(text);
    }

    public static void showToast(int msgRes, int duration) {
        showShort(msgRes);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }


}
