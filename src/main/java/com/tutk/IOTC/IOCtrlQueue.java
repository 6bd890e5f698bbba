/*
 * Synchronized FIFO of IO-control messages, each holding a channel, a byte payload and a
 * timestamp; pop returns null when the queue is empty.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

public class IOCtrlQueue {
    LinkedList<IOCtrlData> queue = new LinkedList<>();


    public static class IOCtrlData {
        public final int channel;
        public final byte[] data;
        public final long timestamp;

        public IOCtrlData(int nChannel, byte[] buffer, long timestamp) {
            this.channel = nChannel;
            this.data = buffer;
            this.timestamp = timestamp;
        }
    }


    public synchronized void push(int channel, byte[] data, long timestamp) {
        queue.addLast(new IOCtrlData(channel, data, timestamp));
    }

    /**
     * Package-private way to put a message back at the head, so it is popped before any message
     * already queued.
     */
    synchronized void pushFirst(IOCtrlData data) {
        queue.addFirst(data);
    }

    public synchronized void clear() {
        if (!queue.isEmpty()) {
            queue.clear();
        }
    }

    public synchronized IOCtrlData pop() {
        return queue.pollFirst();
    }
}
