/*
 * Receives one channel's audio frames from the AV SDK on its own thread and passes them on. run
 * first polls until the camera's session id and the channel's AV index are both non-negative. It
 * then cleans the SDK audio buffer, sends the 768 request and reads frames until stopThread clears
 * running. Each frame goes to every video-data listener and, when enqueueFrames is set, to the
 * channel's audio frame queue. On exit the queue is cleared and the 769 request is sent, with
 * retries.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

public class AudioReceiveThread
        extends Thread {
    private final Camera camera;
    private final AVChannel channel;
    /**
     * When false, frames still reach the listeners but never enter audioFrameQueue.
     */
    private final boolean enqueueFrames;
    /**
     * volatile so that the write in stopThread, made from another thread, is seen by the loops in
     * run.
     */
    private volatile boolean running = true;

    public AudioReceiveThread(AVChannel channel, Camera camera, boolean enqueueFrames) {
        this.channel = channel;
        this.camera = camera;
        this.enqueueFrames = enqueueFrames;
    }

    /**
     * Only clears the flag; run notices it at its next loop check, after the current receive call
     * returns, and run itself sends the stop request.
     */
    public void stopThread() {
        LogUtils.I("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", call stopThread, sid = " + this.camera.getSid() + ", avIndex = " + this.channel.getAVIndex());
        this.running = false;
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", ============Thread Start============");
        // wait until the session and the AV channel are ready
        while (this.running && (this.camera.getSid() < 0 || this.channel.getAVIndex() < 0)) {
            try {
                // Waits at most 100 ms on the camera's connection lock, so a notify on that lock
                // makes the condition be checked again early; otherwise the loop polls every 100
                // ms, and exceptions are printed without ending it.
                synchronized (this.camera.getConnectionLock()) {
                    this.camera.getConnectionLock().wait(100);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // audioBPS is a byte counter that VideoReceiveThread also reads and resets once a second
        // for its bitrate report.
        this.channel.audioBPS = 0;
        if (this.channel.getAVIndex() >= 0) {
            LogUtils.I("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", start [AVAPIs.avClientCleanAudioBuf] avIndex = " + this.channel.getAVIndex());
            // Runs only with a valid index, and before the 768 request is sent.
            int cleanResult = AVAPIs.avClientCleanAudioBuf(this.channel.getAVIndex());
            LogUtils.I("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", [AVAPIs.avClientCleanAudioBuf] avIndex = " + this.channel.getAVIndex() + " result = " + cleanResult);
        }
        // Reused for every read: 1280 bytes of payload and 24 bytes of frame info; each frame is
        // copied to an exact-size array before it is handed on, so the next read cannot overwrite
        // data already delivered.
        byte[] buffer = new byte[1280];
        byte[] frameInfo = new byte[24];
        int[] frameNumber = new int[1];
        if (this.channel.getAVIndex() >= 0) {
            byte[] startRequest = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(this.channel.getAVIndex());
            // The payload is built from the AV index and sent through the camera, while the stop
            // request at the end goes directly to avSendIOCtrl.
            this.camera.TK_sendIOCtrlToChannel(this.channel.getChannel(), 768, startRequest);
        }
        while (this.running) {
            int readSize = AVAPIs.avRecvAudioData(this.channel.getAVIndex(), buffer, buffer.length, frameInfo, frameInfo.length, frameNumber);
            // -20012 is retried after only 4 ms without logging; any other non-positive result is
            // logged and retried after 33 ms, and neither ends the loop, only stopThread does.
            if (readSize == -20012) {
                SystemClock.sleep(4L);
                continue;
            }
            if (readSize <= 0) {
                LogUtils.E("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", [avRecvAudioData] readSize = " + readSize);
                SystemClock.sleep(33L);
                continue;
            }
            // Adds bytes, not bits; VideoReceiveThread converts the sum with *8/1024, so 256000
            // bytes in a second are reported as 2000.
            this.channel.audioBPS += readSize;
            byte[] data = new byte[readSize];
            System.arraycopy(buffer, 0, data, 0, readSize);
            AVFrame frame = new AVFrame(frameNumber[0], (byte) 0, frameInfo, data, readSize);
            LogUtils.I("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", [avRecvAudioData] readSize = " + readSize + " getFrmNo = " + frame.getFrmNo() + " isIFrame = " + frame.isIFrame() + " getTimeStamp = " + frame.getTimeStamp());
            for (InterfaceCtrl.IRegisterVideoDataListener listener : this.camera.getVideoDataListeners()) {
                // Listeners run on this receive thread before the frame is queued, so a slow
                // listener delays the next read.
                listener.onRecvAudioData(this.camera, this.channel.getChannel(), frameNumber[0], frame.getTimeStamp(), data);
            }
            if (!this.enqueueFrames) continue;
            this.channel.audioFrameQueue.enqueue(frame);
        }
        // Cleared once the loop ends so that no frames from this run stay queued.
        this.channel.audioFrameQueue.clear();
        // Retry budgets for the stop request: each resend that again returns -20029 uses one of 3,
        // and each that returns -20021 uses one of 5. Only -20029 results give 3 resends, 200 ms
        // apart; only -20021 results give 5 resends, 100 ms apart. The budgets are not reset when
        // the results alternate.
        int retriesOn20029 = 3;
        int retriesOn20021 = 5;
        byte[] stopRequest = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(this.channel.getAVIndex());
        int sendResult = AVAPIs.avSendIOCtrl(this.channel.getAVIndex(), 769, stopRequest, stopRequest.length);
        while (sendResult == -20029 || sendResult == -20021) {
            if (sendResult == -20029) {
                SystemClock.sleep(200L);
            }
            if (sendResult == -20021) {
                SystemClock.sleep(100L);
            }
            LogUtils.E("[ThreadRecvAudio]", "[AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(769) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")  return " + sendResult);
            sendResult = AVAPIs.avSendIOCtrl(this.channel.getAVIndex(), 769, stopRequest, stopRequest.length);
            if (sendResult == -20029 && --retriesOn20029 <= 0) break;
            if (sendResult != -20021 || --retriesOn20021 > 0) continue;
            break;
        }
        // Any other negative result ends the retry loop at once and is logged as an error here.
        if (sendResult >= 0) {
            LogUtils.I("[ThreadRecvAudio]", "[AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(769) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")  return " + sendResult);
        } else {
            LogUtils.E("[ThreadRecvAudio]", "[AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(769) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")  return " + sendResult);
        }
        LogUtils.I("[ThreadRecvAudio]", "channel = " + this.channel.getChannel() + ", ============Thread Exit============");
    }
}
