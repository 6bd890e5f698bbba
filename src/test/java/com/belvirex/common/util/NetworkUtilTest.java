/*
 * Registers the test object as an EventBus subscriber and initialises NetworkUtil, which leaves
 * callbacks on the shadowed ConnectivityManager. It then fires onLost twice and onAvailable once
 * on every registered callback, first with the active network info set to disconnected and then to
 * connected. The subscriber records each NetworkChangeEvent's isConnected flag. The expected list
 * of false then true shows the repeated loss was posted only once.
 */
package com.belvirex.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.belvirex.basic.broadcast.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** A network change reaches the EventBus subscribers once per change. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    /**
     * Filled only by the subscriber method below, in the order events arrive.
     */
    private final List<Boolean> received = new ArrayList<>();

    /**
     * Called by EventBus for each posted NetworkChangeEvent. The list is asserted right after the
     * callbacks return, so delivery is expected on the posting thread.
     */
    @Subscribe
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        received.add(event.isConnected);
    }

    @Test
    public void lossAndReturnArePostedOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // init must run before the callbacks are read, because the loops call only the callbacks
        // registered at that moment.
        NetworkUtil.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        try {
            Network network = cm.getActiveNetwork();
            // The active network info is changed before each round of callbacks, so a handler that
            // re-reads connectivity sees the matching state.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.DISCONNECTED));
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                // Calling onLost twice in a row is the duplicate case, and only one false may
                // reach the list.
                callback.onLost(network);
                callback.onLost(network);
            }
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(network);
            }
            assertEquals(List.of(false, true), received);
        } finally {
            // Unregistering in finally removes this instance from the default EventBus even when
            // the assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
