package com.tutk.libSLC;

/**
 * Stand-in for the TUTK acoustic echo canceller: it keeps the last played (far-end) audio and
 * subtracts it from the microphone samples handed to Play.
 */
public class AcousticEchoCanceler {
    private byte[] farEnd;
    private boolean open;

    public boolean Open(int sampleRate, int bits) {
        open = bits == 16 && sampleRate > 0;
        return open;
    }

    public void Capture(byte[] data, int length) {
        if (!open || data == null) return;
        farEnd = new byte[length];
        System.arraycopy(data, 0, farEnd, 0, length);
    }

    public void Play(byte[] data, int length) {
        if (!open || farEnd == null || data == null) return;
        int n = Math.min(length, farEnd.length) & ~1;
        for (int i = 0; i < n; i += 2) {
            int mic = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            int far = (short) ((farEnd[i] & 0xff) | (farEnd[i + 1] << 8));
            int out = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mic - far));
            data[i] = (byte) out;
            data[i + 1] = (byte) (out >> 8);
        }
    }

    public void close() {
        open = false;
        farEnd = null;
    }
}
