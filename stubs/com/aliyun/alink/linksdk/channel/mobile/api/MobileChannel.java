/*
 * Stand-in for the Aliyun mobile channel SDK (not served): the downstream channel from the IoT
 * platform to the app. The in-memory platform (IoTPlatform) dispatches its pushes here, and they are
 * handed to the registered listeners on the main thread.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileChannel {
    private static final MobileChannel INSTANCE = new MobileChannel();
    private final List<IMobileDownstreamListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    public void registerDownstreamListener(boolean all, IMobileDownstreamListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        listeners.remove(listener);
    }

    /** Used by the platform: delivers one push. */
    public void dispatch(String method, String data) {
        handler.post(() -> {
            for (IMobileDownstreamListener l : listeners) {
                if (l.shouldHandle(method)) {
                    l.onCommand(method, data);
                }
            }
        });
    }
}
