/*
 * Thread-safe FIFO of AV frames that also remembers the timestamps of the last frame pushed and
 * the last frame polled, so callers can see how much media time is waiting. Several methods are
 * aliases of push, poll and size.
 */
package com.tutk.IOTC;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class AVFrameQueue {
    private final AtomicInteger polledTimestamp = new AtomicInteger(-1);
    private final AtomicInteger pushedTimestamp = new AtomicInteger(-1);
    private final ConcurrentLinkedQueue<AVFrame> frameQueue = new ConcurrentLinkedQueue<>();

    public void push(AVFrame pkt) {
        pushedTimestamp.set(pkt.getTimeStamp());
        frameQueue.offer(pkt);
    }

    public int size() {
        return frameQueue.size();
    }

    public int getLastPolledTimestamp() {
        return polledTimestamp.get();
    }

    public void clear() {
        frameQueue.clear();
        polledTimestamp.set(-1);
        pushedTimestamp.set(-1);
    }

    /**
     * An empty poll returns null and leaves the polled timestamp unchanged.
     */
    public AVFrame poll() {
        AVFrame pkt = frameQueue.poll();
        if(pkt != null)
            polledTimestamp.set(pkt.getTimeStamp());
        return pkt;
    }

    /**
     * Returns zero until both a push and a poll have happened since creation or clear; otherwise,
     * for example, a last pushed timestamp of 5000 and a last polled timestamp of 3800 give 1200.
     */
    public int getBufferedTime() {
        int lastPolled = polledTimestamp.get();
        int lastPushed = pushedTimestamp.get();
        if(lastPolled == -1 || lastPushed == -1) {
            return 0;
        }
        return lastPushed - lastPolled;
    }

    public void enqueue(AVFrame pkt) {
        push(pkt);
    }

    public AVFrame dequeue() {
        return poll();
    }

    public AVFrame removeHead() {
        return poll();
    }

    public AVFrame pollFrame() {
        return poll();
    }

    public int getFrameCount() {
        return size();
    }

    public int getCacheTime() {
        return getBufferedTime();
    }

    /**
     * Timestamp of the oldest queued frame, or 0 when the queue is empty.
     */
    public int getFirstFrameTime() {
        AVFrame head = frameQueue.peek();
        return head == null ? 0 : head.getTimeStamp();
    }
}
