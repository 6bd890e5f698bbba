/*
 * Forwards every downstream message of the mobile channel to a list of registered listeners. The
 * single instance registers itself with MobileChannel when getInstance first runs. Others, such as
 * SettingsCtrl, can call dispatch directly to reach the same listeners through the same path.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.belvirex.basic.log.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the platform's pushes (topics "/thing/properties", "/thing/events") to the screens that
 * registered, and carries the replies of SettingsCtrl the same way.
 */
public class ChannelManager {
    private static final String TAG = "ChannelManager";
    private static volatile ChannelManager instance;
    /**
     * Copy-on-write lets dispatch iterate while listeners register or unregister during delivery;
     * a listener added during a dispatch misses that message.
     */
    private final List<IMobileMsgListener> listeners = new CopyOnWriteArrayList<>();

    public interface IMobileMsgListener {
        void onCommand(String topic, String msg);
    }

    private final IMobileDownstreamListener downstreamListener = new IMobileDownstreamListener() {
        @Override
        public void onCommand(String method, String data) {
            dispatch(method, data);
        }

        @Override
        public boolean shouldHandle(String method) {
            // Accepts every method, so nothing from the channel is filtered out here.
            return true;
        }
    };

    private ChannelManager() {
        MobileChannel.getInstance().registerDownstreamListener(true, downstreamListener);
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(IMobileMsgListener listener) {
        // Null and duplicate registrations are ignored, so one listener never receives a message
        // twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(IMobileMsgListener listener) {
        listeners.remove(listener);
    }

    /** Delivers one message to every registered screen. */
    public void dispatch(String topic, String msg) {
        LogUtil.d(TAG, "topic=" + topic + " msg=" + msg);
        for (IMobileMsgListener listener : listeners) {
            // Calls run on the caller's thread, in registration order; an exception from one
            // listener stops the ones after it.
            listener.onCommand(topic, msg);
        }
    }
}
