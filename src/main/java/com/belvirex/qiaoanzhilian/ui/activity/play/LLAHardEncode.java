/*
 * Runs a background thread that takes NV21 camera frames from a queue, converts each to NV12 and
 * feeds it to a hardware H.264 encoder. Every encoded frame is then sent to the device on the AV
 * index. StartEncoderThread stops any earlier thread before starting a new one. StopThread clears
 * the running flag and interrupts the thread, which ends the loop and releases the codec. Codec
 * config output is held back and put in front of each key frame. The camera id can change while
 * encoding, because it is read once per frame.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.belvirex.basic.log.LogUtil;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.Packet;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Two-way video call: encodes the phone camera's NV21 preview frames to H.264 and sends them to
 * the device on the given AV index. Frames of the front camera are mirrored.
 */
public class LLAHardEncode {
    private static final String TAG = "LLAHardEncode";
    /**
     * Used both for the encoder format and for timestamps: frame n is stamped n * 1000000 / 15
     * microseconds, so frame 3 gets 200000.
     */
    private static final int FRAME_RATE = 15;
    private static final int FRONT_CAMERA = 1;
    private final int width;
    private final int height;
    /**
     * Volatile because setmCameraId writes it while the encoder thread reads it for every frame.
     */
    private volatile int mCameraId;
    private volatile boolean running;
    private Thread encoderThread;

    public LLAHardEncode(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setmCameraId(int cameraId) {
        this.mCameraId = cameraId;
    }

    public void StartEncoderThread(ArrayBlockingQueue<byte[]> queue, int avIndex) {
        // Stops any earlier thread first, so two encoders never poll the same queue or each hold a
        // codec.
        StopThread();
        running = true;
        encoderThread = new Thread(() -> encode(queue, avIndex), TAG);
        encoderThread.start();
    }

    public void StopThread() {
        running = false;
        if (encoderThread != null) {
            encoderThread.interrupt();
            encoderThread = null;
        }
    }

    private void encode(ArrayBlockingQueue<byte[]> queue, int avIndex) {
        MediaCodec codec = null;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Three bits per pixel per second: 640x480 asks for 921600 bit/s.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            // One key frame a second, which is every 15 frames at FRAME_RATE.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            byte[] config = null;
            // NV12 size is the Y plane (width*height) plus interleaved chroma of half that size:
            // 640x480 gives 460800 bytes.
            byte[] nv12 = new byte[width * height * 3 / 2];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long frameIndex = 0;
            while (running) {
                // The timeout makes the loop recheck running at least every 100 ms, even when no
                // frames arrive.
                byte[] nv21 = queue.poll(100, TimeUnit.MILLISECONDS);
                // A frame shorter than a full frame is skipped; a longer one is read from its
                // start.
                if (nv21 == null || nv21.length < nv12.length) {
                    continue;
                }
                nv21ToNv12(nv21, nv12, mCameraId == FRONT_CAMERA);
                // Waits up to 10 ms (10000 microseconds) for an input buffer. If none is free,
                // this frame is dropped, but output is still drained below.
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    ByteBuffer input = codec.getInputBuffer(in);
                    input.clear();
                    input.put(nv12);
                    codec.queueInputBuffer(in, 0, nv12.length, frameIndex++ * 1000000L / FRAME_RATE, 0);
                }
                int out;
                // Drains every output that is ready, without waiting; a negative result (try
                // later, format or buffer change) ends draining until the next frame.
                while ((out = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(out);
                    byte[] data = new byte[info.size];
                    output.position(info.offset);
                    output.get(data);
                    // The bytes are copied out first, because releasing hands the buffer back to
                    // the codec.
                    codec.releaseOutputBuffer(out, false);
                    // For AVC, the codec config buffer carries the parameter sets; it is kept
                    // rather than sent.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        config = data;
                        continue;
                    }
                    boolean key = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    if (key && config != null) {
                        byte[] withConfig = new byte[config.length + data.length];
                        System.arraycopy(config, 0, withConfig, 0, config.length);
                        System.arraycopy(data, 0, withConfig, config.length, data.length);
                        data = withConfig;
                    }
                    send(avIndex, data, key);
                }
            }
        } catch (InterruptedException e) {
            LogUtil.i(TAG, "encoder stopped");
        } catch (Exception e) {
            LogUtil.e(TAG, "encoder failed: " + e);
        } finally {
            // Runs on every exit. stop can throw if the codec never started or is in error, and
            // ignoring that lets release still run.
            if (codec != null) {
                try {
                    codec.stop();
                } catch (RuntimeException ignored) {
                }
                codec.release();
            }
        }
    }

    /** Frame info: H.264 codec id, key flag, timestamp (ms) at offset 12. */
    private static void send(int avIndex, byte[] data, boolean key) {
        // 24 bytes, zero except byte 0, the key flag at byte 2 and the low 32 bits of the current
        // millisecond time, little-endian, at byte 12.
        byte[] frameInfo = new byte[24];
        frameInfo[0] = 78;
        frameInfo[2] = (byte) (key ? 1 : 0);
        System.arraycopy(Packet.intToByteArray_Little((int) System.currentTimeMillis()), 0, frameInfo, 12, 4);
        int ret = AVAPIs.avSendFrameData(avIndex, data, data.length, frameInfo, frameInfo.length);
        // A failed send is only logged; that frame is lost.
        if (ret < 0) {
            LogUtil.e(TAG, "avSendFrameData avIndex = " + avIndex + " ret = " + ret);
        }
    }

    /** NV21 (V before U) to NV12 (U before V); mirror flips every row. */
    private void nv21ToNv12(byte[] src, byte[] dst, boolean mirror) {
        // Copies the Y plane row by row; when mirroring, each row is read from right to left.
        int ySize = width * height;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int from = row * width + (mirror ? width - 1 - col : col);
                dst[row * width + col] = src[from];
            }
        }
        // Chroma has height/2 rows of width bytes. Each NV21 V,U pair is written as U,V. Mirroring
        // reverses the order of the pairs, not the bytes within a pair: with width 4, output pair
        // 0 comes from input pair 1.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int srcCol = mirror ? width / 2 - 1 - col : col;
                int from = ySize + row * width + srcCol * 2;
                int to = ySize + row * width + col * 2;
                dst[to] = src[from + 1];
                dst[to + 1] = src[from];
            }
        }
    }
}
