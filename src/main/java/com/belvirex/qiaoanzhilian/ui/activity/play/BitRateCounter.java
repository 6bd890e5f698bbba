package com.belvirex.qiaoanzhilian.ui.activity.play;

import java.util.ArrayDeque;

/**
 * Smooths the bit rate the players show: the mean of the last five reports, shown once three
 * reports have come in.
 */
public class BitRateCounter {
    private static final int WINDOW = 5;
    private static final int MIN_SAMPLES = 3;
    private static final BitRateCounter INSTANCE = new BitRateCounter();
    private final ArrayDeque<Long> samples = new ArrayDeque<>();

    public static BitRateCounter getInstance() {
        return INSTANCE;
    }

    /** Adds a report and returns the mean, or "" while fewer than three reports are known. */
    public synchronized String averaging(long bitRate) {
        if (bitRate < 0) {
            return "";
        }
        samples.addLast(bitRate);
        while (samples.size() > WINDOW) {
            samples.removeFirst();
        }
        if (samples.size() < MIN_SAMPLES) {
            return "";
        }
        long sum = 0;
        for (long s : samples) {
            sum += s;
        }
        return String.valueOf(sum / samples.size());
    }
}
