/*
 * A thread that posts message 518 to the handler every 500 ms, from the moment it runs until
 * stopThread, carrying elapsed milliseconds and a formatted time. stopThread clears the flag and
 * interrupts the sleep, so the thread ends without waiting out the interval.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Message;

import com.belvirex.common.handler.WeakReferenceHandler;

/**
 * Recording timer: every half second it sends message 518 with the elapsed milliseconds
 * ("recordTime") and the elapsed time as HH:mm:ss ("showStr") until stopThread.
 */
public class ThreadTimer extends Thread {
    private static final long INTERVAL_MS = 500L;
    private final WeakReferenceHandler handler;
    private volatile boolean running = true;

    public ThreadTimer(WeakReferenceHandler handler) {
        this.handler = handler;
    }

    public void stopThread() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        // Time is counted from when run starts, not from construction.
        long start = System.currentTimeMillis();
        while (running) {
            long elapsed = System.currentTimeMillis() - start;
            Bundle bundle = new Bundle();
            bundle.putLong("recordTime", elapsed);
            // Elapsed time is cut to whole seconds: 1999 ms is shown as 1 second.
            bundle.putString("showStr", PlayerUtil.makeTimeString((int) (elapsed / 1000)));
            Message msg = handler.obtainMessage(518);
            msg.setData(bundle);
            handler.sendMessage(msg);
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once, without a final message.
                return;
            }
        }
    }
}
