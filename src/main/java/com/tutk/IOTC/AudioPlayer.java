/*
 * Pairs one AudioTrack with a FIFO of decoded PCM buffers for a channel. Producers call addBuffer,
 * and a player takes buffers with pollBuffer and passes their bytes to write. getCacheTime and
 * getFirstFrameTime inspect the queue without removing anything. play(), stop() and release()
 * forward to the track, and stop() also drops everything still queued.
 */
package com.tutk.IOTC;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * AudioTrack of one channel with the queue of decoded PCM buffers waiting to be played.
 */
public class AudioPlayer {
    private final AVChannel channel;
    private final AudioTrack audioTrack;
    private final int sampleRate;
    private final int audioFormat;
    private final int bytesPerMs;
    /**
     * A ConcurrentLinkedQueue lets producers and the player add and poll from different threads
     * without locking.
     */
    private final ConcurrentLinkedQueue<AudioBuffer> buffers = new ConcurrentLinkedQueue<>();

    public AudioPlayer(AVChannel channel, int streamType, int sampleRate, int channelConfig, int audioFormat,
                       int bufferSize, int mode, int sessionId) {
        this.channel = channel;
        this.sampleRate = sampleRate;
        this.audioFormat = audioFormat;
        // Only CHANNEL_OUT_STEREO counts as two channels, and only ENCODING_PCM_8BIT as one byte
        // per sample; any other setting is sized as mono 16-bit.
        int channels = channelConfig == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1;
        int bytes = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        // At 8000 Hz mono 16-bit this is 16 bytes per ms. max(1) keeps getCacheTime from dividing
        // by zero when the computed rate is under one byte per ms.
        this.bytesPerMs = Math.max(1, sampleRate * channels * bytes / 1000);
        // A positive session id attaches the track to that audio session; 0 or less uses the
        // constructor without one.
        this.audioTrack = sessionId > 0
                ? new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, mode, sessionId)
                : new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, mode);
    }

    public void addBuffer(AudioBuffer buffer) {
        buffers.offer(buffer);
    }

    public AudioBuffer pollBuffer() {
        return buffers.poll();
    }

    /** Milliseconds of audio waiting in the queue. */
    public int getCacheTime() {
        long total = 0;
        for (AudioBuffer b : buffers) {
            total += b.getLength();
        }
        // For example, three queued 640-byte buffers at 16 bytes per ms give 120 ms.
        return (int) (total / bytesPerMs);
    }

    /** Timestamp of the oldest waiting buffer, or 0 when none waits. */
    public int getFirstFrameTime() {
        AudioBuffer head = buffers.peek();
        return head == null ? 0 : head.getTimestamp();
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getPlayState() {
        return audioTrack.getPlayState();
    }

    public void play() {
        audioTrack.play();
    }

    public int write(byte[] data, int offset, int length) {
        return audioTrack.write(data, offset, length);
    }

    public void stop() {
        try {
            audioTrack.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        buffers.clear();
    }

    public void release() {
        audioTrack.release();
    }

    public static class AudioBuffer {
        private final byte[] data;
        private final int length;
        private final int timestamp;

        public AudioBuffer(byte[] data, int length, int timestamp) {
            this.data = data;
            this.length = length;
            this.timestamp = timestamp;
        }

        public byte[] getData() {
            return data;
        }

        public int getLength() {
            return length;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }
}
