/*
 * Decodes H.264 or H.265 frames with an Android MediaCodec. init chooses the MIME type from the
 * frame's codec id, then creates, configures and starts the codec, and must succeed before
 * decodeFrame is called; release tears the codec down. decodeFrame queues one compressed frame,
 * waits for at most one decoded buffer, and then either renders it to the surface (OUTPUT_NULL
 * mode) or copies it into a reused byte array, converting it to YV12 when needed. readOutputFormat
 * fills the caller's size arrays, which validateYuv and the conversion then read. Three failure
 * counters persist across calls and make decodeFrame throw DecodeException once a run of failures
 * reaches its limit.
 */
package com.tutk.IOTC;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Range;
import android.view.Surface;

import com.tutk.ffmpeg.FFmpeg;
import com.tutk.libyuv.YuvUtils;
import com.tutk.utils.LogUtils;

import java.nio.ByteBuffer;

/**
 * 解码类
 */
public class MediaDecoder {
    private MediaCodec codec;
    private Camera.RenderType renderType;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    // 输入与输出错误计数器
    private int inputErrorCount = 0;
    /**
     * These count consecutive failures: init sets all three to zero and a success in decodeFrame
     * or validateYuv zeroes its own counter; decodeFrame throws when the input count reaches 10 or
     * either other count reaches 30.
     */
    private int outputErrorCount = 0;
    private int invalidErrorCount = 0;

    // 标记是否为大分辨率视频
    private boolean largeResolution = false;
    // 标记是否选用海思硬解
    private boolean hisiCodec = false;

    // 输入缓冲区索引
    private int inputBufferIndex = -1;
    // 是否成功获取到输出
    private boolean outputReceived = false;

    /**
     * yuvData holds the frame last returned to the caller and can be the same array as yv12Data
     * after a YV12 conversion; release drops both so the next session allocates fresh arrays.
     */
    private byte[] yuvData = null;
    private byte[] yv12Data = null;

    private ByteBuffer inputBuffer = null;

    /**
     * Returns false for any codec id other than 78 (AVC) or 80 (HEVC), or when creating,
     * configuring or starting the codec throws; after a configure or start failure the created
     * codec stays in the field until release.
     */
    public boolean init(Surface surface, Camera.RenderType renderType, AVFrame avFrame) {
        String mimeType;

        if (avFrame.getCodecId() == 78) {
            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if (avFrame.getCodecId() == 80) {
            mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        } else {
            LogUtils.E("[MediaDecode]", "no support codeId = " + (int) avFrame.getCodecId());
            return false;
        }

        LogUtils.I("[MediaDecode]", "init");
        this.renderType = renderType;
        try {
            logSupportedCodecs(mimeType);
            codec = MediaCodec.createDecoderByType(mimeType);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Example: a decoder whose upper bounds are 4096 x 2304 gives 9,437,184 pixels, below
        // 4096*4096 = 16,777,216, so largeResolution stays false and decodeFrame keeps the 100 ms
        // output wait.
        int[] mediaCodecMaxSize = getMaxResolution(codec.getCodecInfo(), mimeType);
        // 通过 mediaCodec 支持的最大分辨率大小与预设最大分辨率，判断是否是大分辨率格式
        largeResolution = (mediaCodecMaxSize[0] * mediaCodecMaxSize[1]) >= (4096 * 4096);
        // 通过 mediaCodec.name 判断是否是海思硬解码
        hisiCodec = isHisiDecoder();

        LogUtils.I("[MediaDecode]", "Select MediaCodec：" + codec.getName());

        // The real decoded size is read back per buffer in readOutputFormat, so later frames are
        // not bound to this 1280x720 value.
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, 1280, 720);

        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // With OUTPUT_NULL the frames go to the surface and the flexible format is requested;
        // other modes read bytes back and ask for planar YUV, though readOutputFormat still
        // reports what the codec actually produced.
        if (this.renderType == Camera.RenderType.OUTPUT_NULL) {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        } else {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_FULL);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
        }

        try {
            // The surface is attached only in OUTPUT_NULL mode; in other modes no surface is
            // given, so decoded buffers stay readable through getOutputBuffer.
            codec.configure(mediaFormat, (this.renderType == Camera.RenderType.OUTPUT_NULL ? surface : null), null, 0);
            codec.start();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        inputErrorCount = 0;
        outputErrorCount = 0;
        invalidErrorCount = 0;
        return true;
    }

    public boolean isLargeResolution() {
        return largeResolution;
    }

    /**
     * Each teardown step has its own try block, so an exception in reset or stop does not skip the
     * later steps or leave codec set.
     */
    public void release() {
        LogUtils.I("[MediaDecode]", "unInit");
        try {
            if (codec != null) {
                codec.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (codec != null) {
                codec.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (codec != null) {
                codec.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        codec = null;
        yuvData = null;
        yv12Data = null;
    }

    public byte[] decodeFrame(AVFrame avFrame, int[] outSize, int[] renderSize) throws DecodeException {
        // The check runs before any codec call and uses exact equality, so a counter that has
        // reached its limit makes every later call throw until init resets the counters.
        if (inputErrorCount == 10 || outputErrorCount == 30 || invalidErrorCount == 30) {
            throw new DecodeException("inputErrorCount = " + inputErrorCount +
                    " outputErrorCount = " + outputErrorCount +
                    " invalidErrorCount = " + invalidErrorCount);
        }

        long timeoutUs = 100000;

        // 获取输入缓冲区
        try {
            inputBufferIndex = codec.dequeueInputBuffer(100000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.E("[MediaDecode]", "IllegalStateException dequeueInputBuffer " + e.getMessage());
        }

        // A failed dequeue, or a null input buffer, counts toward the input limit and returns null
        // without queueing the frame.
        if (inputBufferIndex < 0) {
            inputErrorCount++;
            return null;
        }

        try {
            inputBuffer = codec.getInputBuffer(inputBufferIndex);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.E("[MediaDecode]", "IllegalStateException getInputBuffer " + e.getMessage());
        }

        if (inputBuffer == null) {
            inputErrorCount++;
            return null;
        }

        // A usable input buffer resets the input run, so only 10 failures in a row throw.
        inputErrorCount = 0;

        try {
            inputBuffer.clear();
            inputBuffer.put(avFrame.frmData, 0, avFrame.frmData.length);
            int flags = avFrame.isIFrame() ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            // The presentation time is wall-clock milliseconds converted to microseconds, and the
            // key-frame flag is set only for I-frames.
            codec.queueInputBuffer(inputBufferIndex, 0, avFrame.frmData.length, System.currentTimeMillis() * 1000, flags);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.E("[MediaDecode]", "IllegalStateException queueInputBuffer " + e.getMessage());
        }

        int outputBufferIndex;

        // 获取输出缓冲区
        try {
            // Large-resolution decoders wait 30 ms for output instead of 100 ms.
            if (largeResolution) {
                timeoutUs = 30000;
            }
            outputReceived = false;
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (outputBufferIndex >= 0) {
                outputReceived = true;
                int colorFormat = readOutputFormat(outputBufferIndex, outSize, renderSize);
                if (renderType == Camera.RenderType.OUTPUT_NULL) {
                    codec.releaseOutputBuffer(outputBufferIndex, true);
                } else {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufferIndex);
                    if (outputBuffer != null) {
                        // Reading runs from position 0 up to offset+size, so any bytes before
                        // bufferInfo.offset are copied too.
                        outputBuffer.position(0);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        // 如果帧更新，则重新new byte数组
                        if (hisiCodec || yuvData == null || yuvData == yv12Data || yuvData.length != outputBuffer.remaining()) {
                            yuvData = new byte[outputBuffer.remaining()];
                        }
                        outputBuffer.get(yuvData);
                    }

                    // A buffer too small for the reported frame size is discarded here, and
                    // validateYuv counts it toward the invalid limit.
                    if (yuvData != null && !validateYuv(yuvData, outSize, renderSize)) {
                        yuvData = null;
                    }

                    // When the output color format is 21, the bytes are converted by
                    // nativeNV21ToYv12 into yv12Data using the padded renderSize dimensions, and
                    // that array becomes the result.
                    if (yuvData != null && colorFormat == 21) {
                        if (yv12Data == null || yv12Data.length != yuvData.length) {
                            yv12Data = new byte[yuvData.length];
                        }

                        YuvUtils.nativeNV21ToYv12(yuvData, yuvData.length, renderSize[0], renderSize[1], yv12Data, 0, false);

                        yuvData = yv12Data;
                    }
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new DecodeException("IllegalStateException dequeueOutputBuffer " + e.getMessage());
        }
        // Only INFO_TRY_AGAIN_LATER counts as an output failure; other negative indexes neither
        // increment nor reset the counter.
        if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            outputErrorCount++;
        }
        if (outputReceived) {
            outputErrorCount = 0;
        }
        // A frame that nativeIsGreenScreen flags is dropped by returning null, but yuvData keeps
        // the array for reuse by the next call.
        if (yuvData != null) {
            long start = System.currentTimeMillis();
            if (FFmpeg.nativeIsGreenScreen(yuvData, renderSize[0], renderSize[1])) {
                LogUtils.E("[MediaDecode]", "Drop this yuvData by GreenScreen, spent = " + (System.currentTimeMillis() - start) + " ms");
                return null;
            }
        }
        return yuvData;
    }

    /**
     * 从codec.getOutputFormat(outputBufferIndex)解析出：
     * - renderSize：MediaCodec输出缓冲区的宽高
     * - outSize：实际有效的图像分辨率（根据crop信息裁剪后）
     * - 返回值：color format，用于后续YUV格式判断与转换
     *
     * @param outputBufferIndex 输出缓冲区索引，用于查询output format
     * @param outSize           【输出参数】存储裁剪后实际图像分辨率
     * @param renderSize        【输出参数】存储解码后缓冲区分辨率
     * @return color format 值
     */
    private int readOutputFormat(int outputBufferIndex, int[] outSize, int[] renderSize) {
        MediaFormat outputFormat = codec.getOutputFormat(outputBufferIndex); // 获取输出格式信息
        // 获取输出图像的宽高
        int w = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int h = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);

        // renderSize 用于描述 byte[] yuvData 中的YUV帧结构
        renderSize[0] = w;
        renderSize[1] = h;
        // 存在crop信息时，有效宽度 = crop-right - crop-left + 1，有效高度 = crop-bottom - crop-top + 1
        if (outputFormat.containsKey("crop-left") && outputFormat.containsKey("crop-right")) {
            // Example: crop-left 0 and crop-right 1919 give a width of 1920; with height 1088 and
            // crop-bottom 1079, crop-top 0, outSize becomes 1920 x 1080 while renderSize stays
            // 1920 x 1088.
            w = outputFormat.getInteger("crop-right") + 1 - outputFormat.getInteger("crop-left");
        }
        if (outputFormat.containsKey("crop-top") && outputFormat.containsKey("crop-bottom")) {
            h = outputFormat.getInteger("crop-bottom") + 1 - outputFormat.getInteger("crop-top");
        }

        // outSize 为裁剪后的有效图像大小
        outSize[0] = w;
        outSize[1] = h;

        // 获取输出格式的颜色格式标识符
        return outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }

    /**
     * The minimum length is the byte count of a 4:2:0 frame at the buffer size; for example,
     * renderSize 1280 x 720 requires at least 1,382,400 bytes, and anything shorter increments
     * invalidErrorCount.
     */
    private boolean validateYuv(byte[] yuvData, int[] outSize, int[] renderSize) {
        // 通过判断 yuvData.length >= w*h*3/2 验证数组大小
        boolean isValidYuv = yuvData.length >= renderSize[0] * renderSize[1] * 3 / 2;
        if (isValidYuv) {
            invalidErrorCount = 0;
        } else {
            invalidErrorCount++;
            LogUtils.E("[MediaDecode]", "yuvData.length = " + yuvData.length
                    + " outSize = " + outSize[0] + " x " + outSize[1]
                    + " renderSize = " + renderSize[0] + " x " + renderSize[1]
                    + " isValidYuv = " + isValidYuv);
        }
        return isValidYuv;
    }

    private boolean isHisiDecoder() {
        if (codec == null) {
            return false;
        }
        return codec.getName().startsWith("OMX.hisi.");
    }

    /**
     * Logs each decoder (encoders are skipped) that lists the given MIME type, compared
     * case-insensitively, together with the decoder's maximum width and height.
     */
    private void logSupportedCodecs(String avcCodecType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(avcCodecType)) {
                    int[] maxSize = getMaxResolution(codecInfo, type);
                    LogUtils.I("[MediaDecode]", "MediaCodec：" + codecInfo.getName() + ", Support Max: " + maxSize[0] + " x " + maxSize[1]);
                }
            }
        }
    }

    /**
     * The width and height upper bounds are taken independently, so the returned pair need not be
     * a size the codec supports as a combination.
     */
    private int[] getMaxResolution(MediaCodecInfo codecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();

        Range<Integer> widthRange = videoCapabilities.getSupportedWidths();
        Range<Integer> heightRange = videoCapabilities.getSupportedHeights();

        int maxWidth = widthRange.getUpper();   // 最大宽度
        int maxHeight = heightRange.getUpper(); // 最大高度

        return new int[]{maxWidth, maxHeight};
    }
}
