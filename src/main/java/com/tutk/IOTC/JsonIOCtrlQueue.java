/*
 * Holds pending JSON control requests, with their keys and timeout, in arrival order. push adds at
 * the tail and pop takes from the head, returning null when the queue is empty.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

/**
 * FIFO of JSON control requests of one channel. Every access is synchronized on this queue.
 */
public class JsonIOCtrlQueue {
    private final LinkedList<JsonIOCtrlData> queue = new LinkedList<>();

    public static class JsonIOCtrlData {
        public final String json;
        public final String[] keys;
        /**
         * Stored for the consumer only; nothing in this queue acts on it.
         */
        public final long timeoutMs;

        public JsonIOCtrlData(String json, String[] keys, long timeoutMs) {
            this.json = json;
            this.keys = keys;
            this.timeoutMs = timeoutMs;
        }
    }

    public synchronized void push(String json, String[] keys, long timeoutMs) {
        queue.addLast(new JsonIOCtrlData(json, keys, timeoutMs));
    }

    public synchronized JsonIOCtrlData pop() {
        return queue.pollFirst();
    }

    public synchronized void clear() {
        queue.clear();
    }
}
