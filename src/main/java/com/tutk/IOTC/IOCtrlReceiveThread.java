/*
 * Receives IO control messages for one channel on its own thread and dispatches them. After
 * polling until the session id and AV index are valid, run calls avRecvIOCtrl repeatedly and
 * copies out each message. Types 811 and 32770 first get local handling that updates channel audio
 * settings or a stored preference. Every message, these included, is then passed to all of the
 * camera's IOTC listeners. stopThread clears the running flag, wakes the back-off wait and calls
 * avRecvIOCtrlExit for the channel.
 */
package com.tutk.IOTC;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;
import com.tutk.utils.SPUtil;

public class IOCtrlReceiveThread
        extends Thread {
    /**
     * Static, so it is shared by all instances: a notify in stopThread wakes only one waiting
     * thread, which may belong to another channel's instance, and a thread that is not woken still
     * leaves its wait after 100 ms.
     */
    private static final Object lock = new Object();
    private final AVChannel channel;
    private final Camera camera;
    private volatile boolean running = true;

    public IOCtrlReceiveThread(AVChannel channel, Camera camera) {
        this.channel = channel;
        this.camera = camera;
    }

    /**
     * running is cleared before the wakeup so the woken loop sees false and exits;
     * avRecvIOCtrlExit is skipped while the AV index is negative.
     */
    public void stopThread() {
        this.running = false;
        Object object = lock;
        synchronized (object) {
            lock.notify();
        }
        LogUtils.I("[ThreadRecvIOCtrl]", "channel = " + this.channel.getChannel() + ", stopThread start [AVAPIs.avRecvIOCtrlExit] avIndex = " + this.channel.getAVIndex());
        if (this.channel.getAVIndex() >= 0) {
            AVAPIs.avRecvIOCtrlExit(this.channel.getAVIndex());
            LogUtils.I("[ThreadRecvIOCtrl]", "channel = " + this.channel.getChannel() + ", stopThread end [AVAPIs.avRecvIOCtrlExit] avIndex = " + this.channel.getAVIndex());
        }
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadRecvIOCtrl]", "channel = " + this.channel.getChannel() + ", ============Thread Start============");
        // wait until the session and the AV channel are ready
        while (this.running && (this.camera.getSid() < 0 || this.channel.getAVIndex() < 0)) {
            try {
                Object object;
                object = this.camera.getConnectionLock();
                synchronized (object) {
                    // Bounded 100 ms wait on the connection lock; a notify on that lock makes the
                    // readiness check run again early.
                    this.camera.getConnectionLock().wait(100);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        int[] ioType = new int[1];
        // Reused for every call; each message is copied to an exact-size array before handling, so
        // listeners may keep it after the next read.
        byte[] buffer = new byte[10240];
        while (this.running) {
            // The last argument is the timeout handed to the SDK; a negative result is not logged
            // and only leads to the 100 ms back-off below.
            int readSize = AVAPIs.avRecvIOCtrl(this.channel.getAVIndex(), ioType, buffer, buffer.length, 10000);
            if (readSize >= 0) {
                LogUtils.I("[ThreadRecvIOCtrl]", "[AVAPIs.avRecvIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(ioType[0]) + ", " + LogUtils.getHex(buffer, readSize) + ")");
                byte[] data = new byte[readSize];
                System.arraycopy(buffer, 0, data, 0, readSize);
                switch (ioType[0]) {
                    case 811: {
                        // Needs 12 bytes: two 4-byte ints at offsets 0 and 4, then four single
                        // bytes at 8 to 11. A shorter payload skips the update, yet after the
                        // switch the message still reaches the listeners.
                        if (data.length < 12) {
                            LogUtils.E("[ThreadRecvIOCtrl]", "IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP  length = " + data.length);
                            break;
                        }
                        int audioChannel = Packet.byteArrayToInt_Little(data, 0);
                        int format = Packet.byteArrayToInt_Little(data, 4);
                        byte sampleRate = data[8];
                        byte bitData = data[9];
                        byte channels = data[10];
                        byte avservChannel = data[11];
                        LogUtils.I("[ThreadRecvIOCtrl]", "IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP  channel = " + audioChannel + " format = " + format + " sample_rate = " + sampleRate + " bitdata = " + bitData + " channels = " + channels + " avservchannel = " + avservChannel);
                        // Updates only the first AVChannel whose number equals the channel field,
                        // which need not be this thread's channel. The codec id and sample rate
                        // are kept when audioSoundToDeviceCustom is set, while avservchannel is
                        // always applied.
                        for (AVChannel avChannel : this.camera.getAVChannels()) {
                            if (avChannel.getChannel() != audioChannel) continue;
                            if (!avChannel.audioSoundToDeviceCustom) {
                                avChannel.audioSoundToDeviceCodecId = format;
                                avChannel.audioAvFrameSampleRate = sampleRate;
                            }
                            avChannel.setAvservchannel(avservChannel);
                            break;
                        }
                        break;
                    }
                    case 32770: {
                        // Stores 2 under a key formed from SP_SECURITY_MODE, the device UID and
                        // this thread's channel number; the payload is not read.
                        SPUtil.put(Camera.SP_SECURITY_MODE + this.camera.getDevUID() + this.channel.getChannel(), 2);
                        break;
                    }
                }
                this.notifyIOCtrlListeners(ioType[0], data);
                continue;
            }
            // After stopThread the loop ends without waiting; otherwise it waits up to 100 ms on
            // the static lock before the next receive, and a notify can cut that wait short.
            if (!this.running) continue;
            Object object = lock;
            synchronized (object) {
                try {
                    lock.wait(100);
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }
        LogUtils.I("[ThreadRecvIOCtrl]", "channel = " + this.channel.getChannel() + ", ============Thread Exit============");
    }

    private void notifyIOCtrlListeners(int ioType, byte[] data) {
        // Runs on this thread, in listener order, with the copied payload; an exception from a
        // listener is not caught here and ends run.
        for (InterfaceCtrl.IRegisterIOTCListener listener : this.camera.getIOTCListeners()) {
            listener.receiveIOCtrlData(this.camera, this.channel.getChannel(), ioType, data);
        }
    }
}
