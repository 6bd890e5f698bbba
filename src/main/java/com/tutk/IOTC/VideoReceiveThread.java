/*
 * Receives one channel's video frames from the AV SDK on its own thread, reports statistics every
 * second and, when enqueueing is on, paces frames into the decode queue. run polls until the
 * session and AV index are valid, may clean the local buffer and send the 511 start request, then
 * loops over avRecvFrameData2. Each frame that passes the I-frame filter goes to frame-info and
 * video-data listeners and updates bitrate and frame-interval values on the AVChannel. Queued
 * frames pass through videoReceivedFrameQueue to the nested PeriodThread, which moves them on at
 * the measured interval. After stopThread, run stops PeriodThread, clears both queues and may send
 * the 767 stop request.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

public class VideoReceiveThread
        extends Thread {
    private final Camera camera;
    private final AVChannel channel;
    /**
     * Passed unchanged to TK_sendIOCtrlToChannel along with the start request.
     */
    private final long commandTimeout;
    private final boolean enqueueFrames;
    /**
     * When true, frames that are not I-frames are dropped right after being received, before
     * listeners, counters and queues see them.
     */
    private final boolean iFrameOnly;
    /**
     * The start request is sent only when this is set and the channel's video-on-connect flag is
     * not.
     */
    private final boolean sendStartCommand;
    private volatile boolean running = true;
    /**
     * Overwritten by the argument of stopThread and read by run only after it sees running
     * cleared.
     */
    private boolean sendStopCommand = true;

    public VideoReceiveThread(AVChannel channel, Camera camera, boolean enqueueFrames, boolean iFrameOnly, boolean sendStartCommand, long commandTimeout) {
        this.channel = channel;
        this.camera = camera;
        this.enqueueFrames = enqueueFrames;
        this.iFrameOnly = iFrameOnly;
        this.sendStartCommand = sendStartCommand;
        this.commandTimeout = commandTimeout;
    }

    /**
     * With false, run still stops PeriodThread and clears the queues but does not send the 767
     * request.
     */
    public void stopThread(boolean sendStopCommand) {
        LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", call stopThread, sid = " + this.camera.getSid() + ", avIndex = " + this.channel.getAVIndex());
        this.running = false;
        this.sendStopCommand = sendStopCommand;
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", ============Thread Start============");
        // wait until the session and the AV channel are ready
        while (this.running && (this.camera.getSid() < 0 || this.channel.getAVIndex() < 0)) {
            try {
                synchronized (this.camera.getConnectionLock()) {
                    // Bounded 100 ms wait on the connection lock; a notify on that lock makes the
                    // readiness check run again early.
                    this.camera.getConnectionLock().wait(100);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", Thread Start, sid = " + this.camera.getSid() + ", avIndex = " + this.channel.getAVIndex() + ", respVideo = " + this.channel.isVideoOnConnect() + ", sendStartCommand = " + this.sendStartCommand);
        // When the video-on-connect flag is set, both the buffer clean and the start request are
        // skipped; the flag is cleared just below, so it affects this start only unless it is set
        // again.
        if (!this.channel.isVideoOnConnect() && this.channel.getAVIndex() >= 0) {
            LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", start [AVAPIs.avClientCleanLocalVideoBuf] avIndex = " + this.channel.getAVIndex());
            int cleanResult = AVAPIs.avClientCleanLocalVideoBuf(this.channel.getAVIndex());
            LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", [AVAPIs.avClientCleanLocalVideoBuf] avIndex = " + this.channel.getAVIndex() + " result = " + cleanResult);
        }
        if (!this.channel.isVideoOnConnect() && this.sendStartCommand && this.channel.getAVIndex() >= 0) {
            // The payload is built from the channel number, whereas AudioReceiveThread builds its
            // request from the AV index.
            byte[] startRequest = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(this.channel.getChannel());
            this.camera.TK_sendIOCtrlToChannel(this.channel.getChannel(), 511, startRequest, this.commandTimeout);
        }
        // Counters and both queues are reset before the loop, so values and frames from an earlier
        // run do not carry over.
        this.channel.setVideoOnConnect(false);
        this.channel.videoBPS = 0;
        this.channel.videoFPS = 0;
        this.channel.videoAverageDuringTimeMs = 0L;
        this.channel.videoReceivedFrameQueue.clear();
        this.channel.videoDecodeFrameQueue.clear();
        // Reused for every read; each frame is copied to an exact-size array, so the next call may
        // overwrite the buffer.
        byte[] buffer = new byte[16384000];
        byte[] frameInfo = new byte[24];
        int[] frameInfoSize = new int[1];
        int[] outBufferSize = new int[1];
        int[] outFrameSize = new int[1];
        int[] frameNumber = new int[1];
        // statsStartTime opens the 1-second reporting window; firstFrameTime and lastTimestamp
        // hold -1 until the first counted or queued frame.
        long statsStartTime = System.currentTimeMillis();
        long lastFrameTime = System.currentTimeMillis();
        long firstFrameTime = -1L;
        long lastTimestamp = -1L;
        int errorCount = 0;
        byte onlineNum = 0;
        int frameCount = 0;
        int timestampDiffSum = 0;
        int sameTimestampCount = 0;
        // Created on the second queued frame, so it exists only when enqueueFrames is true.
        PeriodThread periodThread = null;
        do {
            // The only way out of the loop. PeriodThread is stopped and joined before the queues
            // are cleared, so it cannot move a frame in after the clearing.
            if (!this.running) {
                if (periodThread != null) {
                    periodThread.stopThread();
                    try {
                        periodThread.join();
                    }
                    catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                }
                this.channel.videoReceivedFrameQueue.clear();
                this.channel.videoDecodeFrameQueue.clear();
                // Same budgets as in AudioReceiveThread: at most 3 resends 200 ms apart on
                // repeated -20029 and 5 resends 100 ms apart on repeated -20021, shared across
                // alternating results.
                int retriesOn20029 = 3;
                int retriesOn20021 = 5;
                if (this.sendStopCommand && this.channel.getAVIndex() >= 0) {
                    byte[] stopRequest = AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(this.channel.getChannel());
                    LogUtils.I("[ThreadRecvVideo]", "start [AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(767) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")");
                    int sendResult = AVAPIs.avSendIOCtrl(this.channel.getAVIndex(), 767, stopRequest, stopRequest.length);
                    while (sendResult == -20029 || sendResult == -20021) {
                        if (sendResult == -20029) {
                            SystemClock.sleep(200L);
                        }
                        if (sendResult == -20021) {
                            SystemClock.sleep(100L);
                        }
                        LogUtils.E("[ThreadRecvVideo]", "[AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(767) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")  return " + sendResult);
                        sendResult = AVAPIs.avSendIOCtrl(this.channel.getAVIndex(), 767, stopRequest, stopRequest.length);
                        if (sendResult == -20029 && --retriesOn20029 <= 0) break;
                        if (sendResult != -20021 || --retriesOn20021 > 0) continue;
                        break;
                    }
                    if (sendResult >= 0) {
                        LogUtils.I("[ThreadRecvVideo]", "[AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(767) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")  return " + sendResult);
                    } else {
                        LogUtils.E("[ThreadRecvVideo]", "[AVAPIs.avSendIOCtrl](" + this.channel.getAVIndex() + ", 0x" + Integer.toHexString(767) + ", " + LogUtils.getHex(stopRequest, stopRequest.length) + ")  return " + sendResult);
                    }
                }
                LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", ============Thread Exit============");
                return;
            }
            long now = System.currentTimeMillis();
            // Once more than 1000 ms have passed, the summed audio and video bytes are turned into
            // kilobits with *8/1024 and reported with videoFPS, the last online count and the
            // frame and error totals since the start; 200000 bytes give 1562. audioBPS is reset
            // here as well, although AudioReceiveThread adds to it.
            if (now - statsStartTime > 1000L) {
                LogUtils.E("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", [avRecvFrameData2] videoBPS = " + this.channel.videoBPS * 8L / 1024L + "KB, videoFPS = " + this.channel.videoFPS + ", for 1s");
                for (InterfaceCtrl.IRegisterIOTCListener listener : this.camera.getIOTCListeners()) {
                    listener.receiveFrameInfo(this.camera, this.channel.getChannel(), (this.channel.audioBPS + this.channel.videoBPS) * 8L / 1024L, this.channel.videoFPS, onlineNum, frameCount, errorCount);
                }
                this.channel.audioBPS = 0;
                this.channel.videoBPS = 0;
                this.channel.videoFPS = 0;
                statsStartTime = now;
            }
            int readSize = AVAPIs.avRecvFrameData2(this.channel.getAVIndex(), buffer, buffer.length, outBufferSize, outFrameSize, frameInfo, frameInfo.length, frameInfoSize, frameNumber);
            // -20012 is retried after 4 ms without counting an error; other non-positive results
            // are logged, counted in errorCount and retried after 33 ms.
            if (readSize == -20012) {
                SystemClock.sleep(4L);
                if (System.currentTimeMillis() - lastFrameTime > 1000L) {
                    lastFrameTime = System.currentTimeMillis();
                }
                continue;
            }
            if (readSize <= 0) {
                LogUtils.E("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", [avRecvFrameData2] readSize = " + readSize);
                ++errorCount;
                SystemClock.sleep(33L);
                continue;
            }
            byte[] data = new byte[readSize];
            System.arraycopy(buffer, 0, data, 0, readSize);
            AVFrame frame = new AVFrame(frameNumber[0], (byte) 0, frameInfo, data, readSize);
            LogUtils.I("[ThreadRecvVideo]", "channel = " + this.channel.getChannel() + ", [avRecvFrameData2] readSize = " + readSize + " getFrmNo = " + frame.getFrmNo() + " isIFrame = " + frame.isIFrame() + " getTimeStamp = " + frame.getTimeStamp());
            // Skipped frames are not counted in frameCount, so the interval average and the
            // timestamp mean below cover only frames that pass.
            if (this.iFrameOnly && !frame.isIFrame()) continue;
            for (InterfaceCtrl.IRegisterFrameInfoListener listener : this.camera.getFrameInfoListeners()) {
                listener.frameDataInfo(this.channel.getChannel(), frameInfo);
            }
            for (InterfaceCtrl.IRegisterVideoDataListener listener : this.camera.getVideoDataListeners()) {
                listener.onRecvVideoFrame(this.camera, this.channel.getChannel(), frameNumber[0], frame.getTimeStamp(), frame.isIFrame(), data);
            }
            ++frameCount;
            onlineNum = frame.getOnlineNum();
            this.channel.videoCodec = frame.getCodecId();
            this.channel.videoBPS += readSize;
            lastFrameTime = System.currentTimeMillis();
            if (firstFrameTime == -1L) {
                firstFrameTime = lastFrameTime;
            }
            // Mean interval since the first frame, clamped to 20..100 ms: 11 frames over 1000 ms
            // give 1000 / 11 = 90, while 11 frames within 100 ms give 9, which is raised to 20.
            long averageDuration = (lastFrameTime - firstFrameTime) / (long) frameCount;
            long cappedDuration = Math.min(averageDuration, 100L);
            this.channel.videoAverageDuringTimeMs = Math.max(20L, cappedDuration);
            // Without enqueueing, lastTimestamp is never set and no PeriodThread is started.
            if (!this.enqueueFrames) continue;
            long currentTimestamp = -1L;
            // The first queued frame skips pacing and goes directly to the decode queue; every
            // later one waits in the received queue for PeriodThread.
            if (lastTimestamp == -1L) {
                this.channel.videoDecodeFrameQueue.enqueue(frame);
            } else {
                this.channel.videoReceivedFrameQueue.enqueue(frame);
                currentTimestamp = this.channel.useLocalTimestamp ? System.currentTimeMillis() : frame.getTimeStamp();
                long timestampDelta = currentTimestamp - lastTimestamp;
                // Each step between frames is clamped to 10..100 ms before being added, and the
                // mean over frameCount - 1 steps becomes videoTimestampDiff, the wait PeriodThread
                // uses; steps of 40 and 200 give (40 + 100) / 2 = 70.
                long clampedDelta = Math.min(timestampDelta, 100L);
                clampedDelta = Math.max(clampedDelta, 10L);
                timestampDiffSum = (int) ((long) timestampDiffSum + clampedDelta);
                this.channel.videoTimestampDiff = timestampDiffSum / (frameCount - 1);
                if (periodThread == null) {
                    periodThread = new PeriodThread(this.channel);
                    periodThread.start();
                }
                // fall back to local time after three frames carry the same device timestamp
                if (!this.channel.useLocalTimestamp && timestampDelta == 0L) {
                    ++sameTimestampCount;
                    if (sameTimestampCount == 3) {
                        this.channel.useLocalTimestamp = true;
                        LogUtils.E("[ThreadRecvVideo]", "useLocalTimestamp to compute timeDiff");
                    }
                } else {
                    // Any nonzero step resets the count, so only three zero steps in a row trigger
                    // the switch; once switched, this code never clears the flag, and both the
                    // step and lastTimestamp use the local clock.
                    sameTimestampCount = 0;
                }
            }
            // Recorded after the step is computed, so the next frame's step is measured from this
            // one.
            lastTimestamp = this.channel.useLocalTimestamp ? System.currentTimeMillis() : frame.getTimeStamp();
        } while (true);
    }

    /**
     * Moves frames from videoReceivedFrameQueue to videoDecodeFrameQueue, one per
     * videoTimestampDiff milliseconds, and corrects for oversleeping. run starts it on the second
     * queued frame and stops and joins it when run exits.
     */
    private static class PeriodThread
            extends Thread {
        private final AVChannel channel;
        /**
         * Private wait object, so only this thread's stopThread can cut a wait short.
         */
        private final Object lock = new Object();
        private volatile boolean running = true;

        PeriodThread(AVChannel channel) {
            this.channel = channel;
        }

        public void stopThread() {
            this.running = false;
            synchronized (this.lock) {
                this.lock.notify();
            }
        }

        @Override
        public void run() {
            LogUtils.I("[ThreadRecvVideo]", "============PeriodThread Start============");
            long lag = 0L;
            do {
                if (!this.running) break;
                long startTime = System.currentTimeMillis();
                AVFrame frame = this.channel.videoReceivedFrameQueue.dequeue();
                if (frame != null) {
                    this.channel.videoDecodeFrameQueue.enqueue(frame);
                }
                // In fast-decode mode frames are moved on with no wait, and lag keeps its last
                // value.
                if (this.channel.isFastDecode()) continue;
                // The wait is the target interval minus the previous iteration's overshoot, but at
                // least 1 ms. With videoTimestampDiff 40 and a previous iteration that took 45 ms
                // against a 40 ms wait, lag is 5 and the next wait is 35.
                long waitTime = this.channel.videoTimestampDiff - lag;
                waitTime = Math.max(1L, waitTime);
                try {
                    Object object = this.lock;
                    synchronized (object) {
                        this.lock.wait(waitTime);
                    }
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                // An empty queue resets lag, so idle polling at the full interval does not shorten
                // the next frame's wait.
                if (frame == null) {
                    lag = 0L;
                    continue;
                }
                // The overshoot is measured from before the dequeue, so the queue work counts
                // against the interval; negative values are floored at 0.
                lag = System.currentTimeMillis() - startTime - waitTime;
                lag = Math.max(lag, 0L);
            } while (true);
            LogUtils.I("[ThreadRecvVideo]", "============PeriodThread Exit============");
        }
    }
}
