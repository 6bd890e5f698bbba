/*
 * Runs one loop per channel that pops queued IO control requests and sends them through AVAPIs
 * once both the session id and the AV index are non-negative. Until then it looks only at the head
 * of the queue every 50 ms and drops it with a timeout report if its deadline has passed. Each
 * send result goes to every listener's debug callback. A failed send of a request that has a
 * deadline is also reported as a timeout.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

/**
 * Sends the IO control requests queued on one AVChannel once its AV index is known. A request
 * with a deadline that is still unsent when the deadline passes is reported as timed out.
 */
public class IOCtrlSendThread extends Thread {
    private final AVChannel channel;
    private final Camera camera;
    /**
     * Volatile so that a stopThread call from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    public IOCtrlSendThread(AVChannel channel, Camera camera) {
        this.channel = channel;
        this.camera = camera;
    }

    public void stopThread() {
        running = false;
        AVAPIs.avSendIOCtrlExit(channel.getAVIndex());
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadSendIOCtrl]", "channel = " + channel.getChannel() + ", ============Thread Start============");
        while (running) {
            if (camera.getSid() < 0 || channel.getAVIndex() < 0) {
                expireWaiting();
                SystemClock.sleep(50);
                continue;
            }
            IOCtrlQueue.IOCtrlData request = channel.IOCtrlQueue.pop();
            if (request == null) {
                SystemClock.sleep(10);
                continue;
            }
            // The request's channel field carries the IO control type here, not a channel number.
            int type = request.channel;
            // A null payload is sent as zero bytes, so data.length is always valid.
            byte[] data = request.data == null ? new byte[0] : request.data;
            int result = AVAPIs.avSendIOCtrl(channel.getAVIndex(), type, data, data.length);
            LogUtils.I("[ThreadSendIOCtrl]", "[AVAPIs.avSendIOCtrl](" + channel.getAVIndex() + ", 0x" + Integer.toHexString(type) + ", " + LogUtils.getHex(data, data.length) + ") return " + result);
            for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
                listener.debugIOCtrlData(camera, channel.getChannel(), type, result, data);
            }
            // A positive timestamp marks a request with a deadline; such a request that fails to
            // send is reported as a timeout even before its deadline, while a failed request
            // without one is only dropped.
            if (result < 0 && request.timestamp > 0) {
                notifyTimeout(type, data);
            }
        }
        LogUtils.I("[ThreadSendIOCtrl]", "channel = " + channel.getChannel() + ", ============Thread Exit============");
    }

    /** While the channel is not open, queued requests whose deadline passed are dropped and reported. */
    private void expireWaiting() {
        // Only the head is checked on each pass, so an expired request behind a live one waits
        // until the head is sent.
        IOCtrlQueue.IOCtrlData head = channel.IOCtrlQueue.pop();
        if (head == null) {
            return;
        }
        if (head.timestamp > 0 && System.currentTimeMillis() > head.timestamp) {
            notifyTimeout(head.channel, head.data);
        } else {
            // The still-valid head goes back to the front, so request order is kept.
            channel.IOCtrlQueue.pushFirst(head);
        }
    }

    private void notifyTimeout(int type, byte[] data) {
        for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
            listener.receiveIOCtrlTimeout(camera, channel.getChannel(), type, data);
        }
    }
}
