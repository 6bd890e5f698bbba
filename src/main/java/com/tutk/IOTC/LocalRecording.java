/*
 * Drives an Mp4Helper for one session. start sets up the video track and creates the muxer; video
 * frames are passed straight through; PCM audio is encoded to mono AAC at 32000 bit/s before
 * muxing. The encoder is created by the first setAudioEnvironment call after start, so audio
 * frames that arrive before that are ignored. A positive maxDurationMs ends the session from the
 * video path. stop releases the encoder.
 */
package com.tutk.IOTC;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.tutk.utils.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Recording of one channel into an MP4 file: video frames go to the muxer as received, decoded
 * audio is encoded to AAC first. Between start and the muxer's start the recording is "prepared":
 * the decode thread then hands it the cached group of pictures.
 */
public class LocalRecording {
    private final Mp4Helper mp4Helper = new Mp4Helper();
    /**
     * Volatile because isRecording and the other state checks read it without the lock, while
     * start and stop change it under the lock.
     */
    private volatile boolean started;
    private boolean withAudio;
    private long maxDurationMs;
    private long startTimeMillis;
    /**
     * -1 means no sample rate has been seen yet in this session; start resets it so the next
     * session builds its own encoder.
     */
    private int audioSampleRate = -1;
    private MediaCodec aacEncoder;

    public synchronized boolean start(String path, int width, int height, int videoCodec, int rotation,
                                      boolean withAudio, boolean useLocalTimestamp, long maxDurationMs) {
        // A second start while running is refused instead of replacing the open muxer.
        if (started || path == null) {
            return false;
        }
        this.withAudio = withAudio;
        this.maxDurationMs = maxDurationMs;
        this.startTimeMillis = System.currentTimeMillis();
        this.audioSampleRate = -1;
        mp4Helper.setVideoParams(width, height, videoCodec, rotation);
        if (useLocalTimestamp) {
            mp4Helper.setUseLocalTimestamp(true);
        }
        mp4Helper.startRecord(path, () -> LogUtils.I("[LocalRecording]", "muxer started, path = " + path));
        // If the muxer was not created, the helper is stopped and started stays false, so a later
        // start can try again.
        if (!mp4Helper.isMuxerCreated()) {
            mp4Helper.stopRecord();
            return false;
        }
        started = true;
        return true;
    }

    /** Returns true when a recording was running; the file is kept only if the muxer had started. */
    public synchronized boolean stop() {
        if (!started) {
            return false;
        }
        started = false;
        // Captured before stopRecord runs, so the result reflects the state during the live
        // session.
        boolean wrote = mp4Helper.isRecording();
        mp4Helper.stopRecord();
        releaseEncoder();
        return wrote;
    }

    public boolean isRecording() {
        return started;
    }

    public boolean isPrepareRecording() {
        return started && !mp4Helper.isRecording();
    }

    public boolean isStartMuxer() {
        return started && mp4Helper.isRecording();
    }

    /** The sample rate of the decoded audio; the first one seen sets up the AAC encoder and track. */
    public synchronized void setAudioEnvironment(int sampleRate) {
        // Calls are ignored when not recording, when audio was not requested, or once a rate is
        // set, so the encoder is built once per session even if the rate changes later.
        if (!started || !withAudio || audioSampleRate != -1) {
            return;
        }
        audioSampleRate = sampleRate;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
            aacEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            aacEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            aacEncoder.start();
            mp4Helper.setAudioSampleRate(sampleRate);
        } catch (IOException | RuntimeException e) {
            LogUtils.E("[LocalRecording]", "aac encoder init failed " + e);
            releaseEncoder();
        }
    }

    public void recordVideoFrame(RecordFrames.VideoFrameInfo frame, boolean cache) {
        if (!started) {
            return;
        }
        // The limit is checked only when a video frame arrives. With a limit of 60000, a frame
        // arriving 60001 ms after start stops the session and is not written itself. Zero or less
        // means no limit.
        if (maxDurationMs > 0 && System.currentTimeMillis() - startTimeMillis > maxDurationMs) {
            stop();
            return;
        }
        Mp4Helper.VideoFrameInfo info = new Mp4Helper.VideoFrameInfo();
        info.keyFrame = frame.keyFrame;
        info.data = frame.data;
        info.timestamp = frame.timestamp;
        info.localTimeMillis = frame.localTimeMillis;
        info.frameNo = frame.frameNo;
        info.cache = cache;
        mp4Helper.addVideoFrame(info);
    }

    /** Encodes the PCM of the frame and hands every AAC unit that comes out to the muxer. */
    public synchronized void recordAudioFrame(Mp4Helper.AudioFrameInfo frame, boolean cache) {
        if (!started || aacEncoder == null || frame.data == null) {
            return;
        }
        try {
            // Waits at most 10000 microseconds for an input buffer; if none is free, this frame's
            // PCM is dropped but pending output is still drained.
            int in = aacEncoder.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buffer = aacEncoder.getInputBuffer(in);
                buffer.clear();
                // PCM longer than the input buffer is cut to fit, and the rest of the frame is
                // lost.
                int len = Math.min(buffer.remaining(), frame.data.length);
                buffer.put(frame.data, 0, len);
                // Multiplied by 1000 to give MediaCodec's microsecond presentation time, e.g. 1500
                // becomes 1500000.
                aacEncoder.queueInputBuffer(in, 0, len, frame.timestamp * 1000, 0);
            }
            MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
            int out;
            // A zero timeout drains only output that is already available. AAC for this input may
            // come out on a later call, tagged with that later frame's timestamps and flags.
            while ((out = aacEncoder.dequeueOutputBuffer(bi, 0)) >= 0) {
                // Empty buffers and the codec-config buffer are skipped, so only AAC frames reach
                // the muxer.
                if (bi.size > 0 && (bi.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    ByteBuffer outBuffer = aacEncoder.getOutputBuffer(out);
                    byte[] aac = new byte[bi.size];
                    outBuffer.position(bi.offset);
                    outBuffer.get(aac);
                    Mp4Helper.AudioFrameInfo info = new Mp4Helper.AudioFrameInfo();
                    info.encodedData = aac;
                    info.data = frame.data;
                    info.timestamp = frame.timestamp;
                    info.localTimeMillis = frame.localTimeMillis;
                    info.frameNo = frame.frameNo;
                    info.cache = cache;
                    mp4Helper.addAudioFrame(info);
                }
                // Every dequeued buffer is released, skipped ones included, or the encoder would
                // run out of output buffers.
                aacEncoder.releaseOutputBuffer(out, false);
            }
        } catch (RuntimeException e) {
            LogUtils.E("[LocalRecording]", "aac encode failed " + e);
        }
    }

    /**
     * Failures of stop are ignored so that release still runs and the field is cleared.
     */
    private void releaseEncoder() {
        if (aacEncoder != null) {
            try {
                aacEncoder.stop();
            } catch (RuntimeException ignored) {
            }
            aacEncoder.release();
            aacEncoder = null;
        }
    }
}
