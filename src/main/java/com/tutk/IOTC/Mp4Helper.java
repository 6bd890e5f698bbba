/*
 * Writes live video and audio frames into an MP4 file through MediaMuxer. startRecord creates the
 * muxer and one writer thread per track. addVideoFrame and addAudioFrame add their track lazily
 * and queue frames: video needs a key frame from which codec config is parsed, and audio needs a
 * known sample rate. Once every expected track is added, the muxer is started, recording becomes
 * true and the callback fires. The writer threads poll their queues, turn frame times into
 * microseconds with a shared base offset, drop frames that go backward and write samples.
 * stopRecord joins both threads, releases the muxer, resets state and deletes the file if the
 * muxer never started. setVideoParams and setAudioSampleRate must be called before frames arrive.
 */
package com.tutk.IOTC;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.SystemClock;

import com.tutk.IOTC.camera.FrameParse;
import com.tutk.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

class Mp4Helper {
    /**
     * One queued video frame. Key frames are passed through frameParser.nalLengthCheck before
     * writing. Here cache is only logged.
     */
    public static class VideoFrameInfo {
        boolean keyFrame;
        byte[] data;
        long timestamp;
        long localTimeMillis;
        long frameNo;
        boolean cache;
    }

    /**
     * One queued audio frame. The writer writes encodedData, so it must be set; data is not read
     * in this class.
     */
    public static class AudioFrameInfo {
        byte[] encodedData;
        byte[] data;
        long timestamp;
        long localTimeMillis;
        long frameNo;
        boolean cache;
    }

    /**
     * Each queue is guarded by its own monitor. Producers also hold lock, so a frame is never
     * queued across a stopRecord.
     */
    private final LinkedList<VideoFrameInfo> videoFrameQueue = new LinkedList<>();
    private final LinkedList<AudioFrameInfo> audioFrameQueue = new LinkedList<>();
    /**
     * -1 means the track is not added yet. Volatile because the writer threads read it without a
     * lock.
     */
    private volatile int videoTrackIndex = -1;
    private int videoCodec = -1;
    private int videoWidth = -1;
    private int videoHeight = -1;
    /**
     * Applied through setOrientationHint in startRecord, so it must be set before that call.
     */
    private int orientation = -1;
    private volatile int audioTrackIndex = -1;
    /**
     * -1 means no audio is expected, and initVideoTrack then starts the muxer with video alone.
     */
    private int audioSampleRate = -1;
    private String path;
    private MediaMuxer muxer;
    /**
     * True only after muxer.start. The writer threads idle until then, and stopRecord deletes the
     * file if it never became true.
     */
    private volatile boolean recording = false;
    /**
     * Selects localTimeMillis instead of the frame's own timestamp. stopRecord resets it, so each
     * recording must set it again.
     */
    private boolean useLocalTimestamp = false;
    // 首帧时记录 (当前时间 - 帧时间戳) 作为偏移, 之后每帧的时间戳都加上这个偏移
    private volatile long timestampBase = 0;
    private AudioWriteThread audioWriteThread;
    private VideoWriteThread videoWriteThread;
    /**
     * Serializes adding frames, starting and stopping, and the one-time timestamp base setup.
     */
    private final Object lock = new Object();
    /**
     * Created on the first video track setup according to the codec, and cleared in stopRecord so
     * the next recording picks a parser again.
     */
    private FrameParse frameParser;

    public boolean isMuxerCreated() {
        return muxer != null;
    }

    public void setUseLocalTimestamp(boolean useLocalTimestamp) {
        this.useLocalTimestamp = useLocalTimestamp;
    }

    public void setVideoParams(int videoWith, int videoHeight, int videoCodec, int orientation) {
        this.videoWidth = videoWith;
        this.videoHeight = videoHeight;
        this.videoCodec = videoCodec;
        this.orientation = orientation;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    /**
     * Frames are dropped before startRecord, after stopRecord, and before the first key frame. If
     * a key frame yields no usable config, the track stays -1 and the next key frame retries.
     */
    public void addVideoFrame(VideoFrameInfo videoFrameInfo) {
        synchronized (lock) {
            if (muxer == null) {
                return;
            }
            if (videoTrackIndex == -1 && videoFrameInfo.keyFrame) {
                initVideoTrack(videoFrameInfo.data, videoFrameInfo.data.length);
            }
            if (videoTrackIndex == -1) {
                return;
            }
            synchronized (videoFrameQueue) {
                videoFrameQueue.add(videoFrameInfo);
            }
        }
    }

    /**
     * Retries track setup on every frame until it succeeds, which needs a sample rate this class
     * supports.
     */
    public void addAudioFrame(AudioFrameInfo audioFrameInfo) {
        synchronized (lock) {
            if (muxer == null) {
                return;
            }
            if (audioTrackIndex == -1) {
                initAudioTrack();
            }
            if (audioTrackIndex == -1) {
                return;
            }
            synchronized (audioFrameQueue) {
                audioFrameQueue.add(audioFrameInfo);
            }
        }
    }

    /**
     * If the MediaMuxer constructor throws IOException, muxer stays null and the add methods drop
     * every frame. The writer threads still run until stopRecord joins them.
     */
    public void startRecord(String path, RecordCallback callback) {
        LogUtils.I("[Mp4Helper]", "startRecord path = " + path
                + " videoWith = " + videoWidth
                + " videoHeight = " + videoHeight
                + " videoCodec = " + videoCodec
                + " audioSampleRate = " + audioSampleRate
        );
        synchronized (lock) {
            this.path = path;
            this.callback = callback;
            audioWriteThread = new AudioWriteThread();
            audioWriteThread.start();
            videoWriteThread = new VideoWriteThread();
            videoWriteThread.start();
            try {
                muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                muxer.setOrientationHint(orientation);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and joins the video writer, then the audio writer, before releasing the muxer, so
     * neither thread writes to a released muxer.
     */
    public void stopRecord() {
        synchronized (lock) {
            LogUtils.I("[Mp4Helper]", "stopRecord begin");
            if (videoWriteThread != null) {
                videoWriteThread.running = false;
                try {
                    videoWriteThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            frameParser = null;
            videoWriteThread = null;
            videoWidth = -1;
            videoHeight = -1;
            orientation = -1;
            videoTrackIndex = -1;
            videoCodec = -1;
            videoFrameQueue.clear();

            if (audioWriteThread != null) {
                audioWriteThread.running = false;
                try {
                    audioWriteThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            audioWriteThread = null;
            audioSampleRate = -1;
            audioTrackIndex = -1;
            audioFrameQueue.clear();

            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            muxer = null;
            callback = null;
            // The muxer never started, so the file is removed as a partial one.
            if (!recording && path != null) {
                File file = new File(path);
                if (file.exists()) {
                    boolean delete = file.delete();
                    LogUtils.I("[Mp4Helper]", "stopRecord delete = " + delete);
                }
            }

            recording = false;
            path = null;
            this.useLocalTimestamp = false;
            LogUtils.I("[Mp4Helper]", "stopRecord finish");
        }
    }

    private RecordCallback callback;

    /**
     * onStart is invoked from whichever add call completes the last required track, while lock is
     * held.
     */
    interface RecordCallback {
        void onStart();
    }

    private class VideoWriteThread extends Thread {
        private volatile boolean running = true;
        /**
         * Per-thread, so video and audio are each kept in order separately.
         */
        private long lastTimeUs = 0;

        @Override
        public void run() {
            LogUtils.I("[Mp4Helper]", "============VideoThread Start============ path = " + path);
            while (running) {
                // Unlocked cheap checks; the poll below is done under the queue's monitor and may
                // still return null if the queue was emptied.
                if (!recording || videoTrackIndex == -1 || videoFrameQueue.isEmpty()) {
                    SystemClock.sleep(10);
                    continue;
                }
                VideoFrameInfo videoFrame;
                synchronized (videoFrameQueue) {
                    videoFrame = videoFrameQueue.pollFirst();
                }
                if (videoFrame == null) {
                    SystemClock.sleep(10);
                    continue;
                }

                byte[] frameData;
                if (videoFrame.keyFrame) {
                    frameData = frameParser.nalLengthCheck(videoFrame.data, videoFrame.data.length);
                } else {
                    frameData = videoFrame.data;
                }

                // A key frame that nalLengthCheck rejects is dropped.
                if (frameData == null) {
                    continue;
                }

                long timestamp = useLocalTimestamp ? videoFrame.localTimeMillis : videoFrame.timestamp;
                // The first frame of either track sets the shared base, so both tracks use one
                // time origin.
                updateTimestampBase(timestamp);
                // Example: if the base is set at wall clock 100000 ms by a first frame stamped
                // 5000, the base is 95000, and a later frame stamped 5040 gets (95000 + 5040) *
                // 1000 = 100040000 µs.
                long presentationTimeUs = (timestampBase + timestamp) * 1000;
                // A frame that goes backward is dropped without updating lastTimeUs.
                if (presentationTimeUs < lastTimeUs) {
                    LogUtils.E("[Mp4Helper]", "videoFrame timestamp = " + timestamp + " timestampValue = " + timestampBase + " presentationTimeUs = " + presentationTimeUs + " lastTimeUs = " + lastTimeUs);
                    continue;
                }

                LogUtils.I("[Mp4Helper]", "writeVideoData" +
                        " number = " + videoFrame.frameNo +
                        " , timestamp = " + videoFrame.timestamp +
                        " , presentationTimeUs = " + presentationTimeUs +
                        " , useLocalTimestamp = " + useLocalTimestamp +
                        " , cache = " + videoFrame.cache +
                        " , IFrame = " + videoFrame.keyFrame);


                lastTimeUs = presentationTimeUs;
                ByteBuffer bb = ByteBuffer.allocate(frameData.length);
                bb.put(frameData);
                MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
                bi.offset = 0;
                bi.size = frameData.length;
                bi.presentationTimeUs = presentationTimeUs;
                if (videoFrame.keyFrame) {
                    // Marks the sample as a sync sample in the MP4.
                    bi.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                }
                try {
                    // Write errors are only logged, and the loop goes on with the next frame.
                    muxer.writeSampleData(videoTrackIndex, bb, bi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.I("[Mp4Helper]", "============VideoThread Exit============ path = " + path);
        }
    }

    private class AudioWriteThread extends Thread {
        private volatile boolean running = true;
        private long lastTimeUs = 0;

        @Override
        public void run() {
            LogUtils.I("[Mp4Helper]", "============AudioThread Start============ path = " + path);
            while (running) {
                if (!recording || audioTrackIndex == -1 || audioFrameQueue.isEmpty()) {
                    SystemClock.sleep(10);
                    continue;
                }

                AudioFrameInfo audioFrame;
                synchronized (audioFrameQueue) {
                    audioFrame = audioFrameQueue.pollFirst();
                }
                if (audioFrame == null) {
                    SystemClock.sleep(10);
                    continue;
                }
                long timestamp = useLocalTimestamp ? audioFrame.localTimeMillis : audioFrame.timestamp;
                updateTimestampBase(timestamp);
                long presentationTimeUs = (timestampBase + timestamp) * 1000;
                if (presentationTimeUs < lastTimeUs) {
                    LogUtils.E("[Mp4Helper]", "audioFrame timestamp = " + timestamp + " timestampValue = " + timestampBase + " presentationTimeUs = " + presentationTimeUs + " lastTimeUs = " + lastTimeUs);
                    continue;
                }

                LogUtils.I("[Mp4Helper]", "writeAudioData" +
                        " number = " + audioFrame.frameNo +
                        " , timestamp = " + audioFrame.timestamp +
                        " , presentationTimeUs = " + presentationTimeUs +
                        " , useLocalTimestamp = " + useLocalTimestamp +
                        " , cache = " + audioFrame.cache);
                lastTimeUs = presentationTimeUs;
                // encodedData is written as-is, with no key-frame flag.
                ByteBuffer bb = ByteBuffer.allocate(audioFrame.encodedData.length);
                bb.put(audioFrame.encodedData);
                MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
                bi.offset = 0;
                bi.size = audioFrame.encodedData.length;
                bi.presentationTimeUs = presentationTimeUs;
                try {
                    muxer.writeSampleData(audioTrackIndex, bb, bi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.I("[Mp4Helper]", "============AudioThread Exit============ path = " + path);
        }
    }

    /**
     * Double-checked: the unlocked read skips the monitor once the base is set, and the locked
     * re-read stops a second thread that also saw 0 from overwriting it. If the computed base is
     * exactly 0, it is computed again on the next frame.
     */
    private void updateTimestampBase(long timestamp) {
        // 因为是多线程, 这里要保证只更新一次
        if (timestampBase == 0) {
            synchronized (lock) {
                if (timestampBase == 0) {
                    timestampBase = System.currentTimeMillis() - timestamp;
                }
            }
        }
    }

    /**
     * Only the sample rates listed below get a track. For any other rate no audio track is added,
     * and initVideoTrack then also holds back muxer.start because audioSampleRate is set.
     */
    private void initAudioTrack() {
        if (audioSampleRate == -1) {
            return;
        }
        byte[] csd = null;
        switch (audioSampleRate) {
            case 8000: {
                csd = new byte[]{(byte) 0x15, (byte) 0x88};
                break;
            }
            case 11025: {
                csd = new byte[]{(byte) 0x15, (byte) 0x08};
                break;
            }
            case 12000: {
                csd = new byte[]{(byte) 0x14, (byte) 0x88};
                break;
            }
            case 16000: {
                csd = new byte[]{(byte) 0x14, (byte) 0x08};
                break;
            }
            case 22050: {
                csd = new byte[]{(byte) 0x13, (byte) 0x88};
                break;
            }
            case 24000: {
                csd = new byte[]{(byte) 0x13, (byte) 0x08};
                break;
            }
            case 32000: {
                csd = new byte[]{(byte) 0x12, (byte) 0x88};
                break;
            }
            case 44100: {
                csd = new byte[]{(byte) 0x12, (byte) 0x08};
                break;
            }
            case 48000: {
                csd = new byte[]{(byte) 0x11, (byte) 0x88};
                break;
            }
            case 64000: {
                csd = new byte[]{(byte) 0x11, (byte) 0x08};
                break;
            }
            case 88200: {
                csd = new byte[]{(byte) 0x10, (byte) 0x88};
                break;
            }
            case 96000: {
                csd = new byte[]{(byte) 0x10, (byte) 0x08};
                break;
            }
        }
        if (csd == null) {
            return;
        }
        // One channel, AAC profile 2 and a max input size of 4096, with the two-byte csd-0 chosen
        // above.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, audioSampleRate, 1);
        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
        if (muxer == null) {
            return;
        }
        audioTrackIndex = muxer.addTrack(mediaFormat);
        LogUtils.I("[Mp4Helper]", "initAudioFormat audioSampleRate = " + audioSampleRate
                + " audioTrackIndex = " + audioTrackIndex);
        // The muxer can only start after all tracks are added; if video is still missing,
        // initVideoTrack starts it later.
        if (videoTrackIndex < 0) {
            return;
        }

        muxer.start();
        recording = true;
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Needs positive width and height. Codec 78 uses the H.264 parser and codec 80 the H.265
     * parser; any other codec value yields no format, so no video track is added.
     */
    private void initVideoTrack(byte[] data, int compositionByteSize) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            LogUtils.E("[Mp4Helper]", "initVideoFormat failed videoWidth = " + videoWidth + " videoHeight = " + videoHeight);
            return;
        }
        MediaFormat mediaFormat = null;
        switch (videoCodec) {
            // H.264
            case 78: {
                if (frameParser == null) {
                    frameParser = new H264CsdParser();
                }
                ArrayList<byte[]> h264Csd = frameParser.getCsd(data, compositionByteSize);
                if (h264Csd == null) {
                    LogUtils.E("[Mp4Helper]", "getH264Csd failed h264Csd == null");
                    break;
                }
                // The H.264 parser's list holds the SPS at index 0 and the PPS at index 1, passed
                // as csd-0 and csd-1.
                byte[] sps = h264Csd.get(0);
                byte[] pps = h264Csd.get(1);
                if (sps == null) {
                    LogUtils.E("[Mp4Helper]", "getH264Csd failed sps = null");
                    break;
                }
                if (pps == null) {
                    LogUtils.E("[Mp4Helper]", "getH264Csd failed pps = null");
                    break;
                }
                mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight);
                mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                break;
            }
            // H.265
            case 80: {
                if (frameParser == null) {
                    frameParser = new H265CsdParser();
                }
                ArrayList<byte[]> h265Csd = frameParser.getCsd(data, compositionByteSize);
                if (h265Csd == null) {
                    LogUtils.E("[Mp4Helper]", "getH265Csd failed h265Csd == null");
                    break;
                }
                // For H.265 only index 0 is used, passed as csd-0.
                byte[] csd0 = h265Csd.get(0);
                if (csd0 == null) {
                    LogUtils.E("[Mp4Helper]", "getH264Csd failed csd0 = null");
                    break;
                }
                mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, videoWidth, videoHeight);
                mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
                break;
            }
        }
        if (mediaFormat == null) {
            return;
        }
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        if (muxer == null) {
            return;
        }
        videoTrackIndex = muxer.addTrack(mediaFormat);
        LogUtils.I("[Mp4Helper]", "initVideoFormat videoWidth = " + videoWidth + " videoHeight = " + videoHeight + " videoTrackIndex = " + videoTrackIndex);
        // Waits when audio is expected but not yet added; for example, with the rate at 16000 and
        // no audio track this returns, while with the rate at -1 the muxer starts on video alone.
        if (audioSampleRate != -1 && audioTrackIndex < 0) {
            return;
        }

        muxer.start();
        recording = true;
        if (callback != null) {
            callback.onStart();
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
