/*
 * Polls the channel's JSON queue every 10 ms, encodes each request's JSON as UTF-8 and sends it
 * with the IO type fixed at construction. Each result is reported to the listeners' debug
 * callback. It waits only on the AV index, not on the session id. A request's keys and timeout are
 * not used here.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;

import java.nio.charset.StandardCharsets;

/**
 * Sends the JSON requests queued on one AVChannel as IO control messages of the given type.
 */
public class JsonIOCtrlSendThread extends Thread {
    private final AVChannel channel;
    private final Camera camera;
    private final int ioType;
    /**
     * Volatile so that the loop sees stopThread from another thread.
     */
    private volatile boolean running = true;

    public JsonIOCtrlSendThread(AVChannel channel, Camera camera, int ioType) {
        this.channel = channel;
        this.camera = camera;
        this.ioType = ioType;
    }

    public void stopThread() {
        // Only clears the flag, so the loop ends after its current sleep or send.
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            // Requests stay queued while the channel is not open; none of them expire here.
            if (channel.getAVIndex() < 0) {
                SystemClock.sleep(10);
                continue;
            }
            JsonIOCtrlQueue.JsonIOCtrlData request = channel.jsonCtrlQueue.pop();
            if (request == null) {
                SystemClock.sleep(10);
                continue;
            }
            byte[] data = request.json.getBytes(StandardCharsets.UTF_8);
            int result = AVAPIs.avSendIOCtrl(channel.getAVIndex(), ioType, data, data.length);
            for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
                listener.debugIOCtrlData(camera, channel.getChannel(), ioType, result, data);
            }
        }
    }
}
