/*
 * Holds one frame received from a device, with fields decoded from its frame info block, and
 * offers static helpers for audio streams. The constructor reads the codec id, flags, camera index
 * and online count from the first five bytes, so frameInfo needs at least five bytes. It reads the
 * timestamp from offset 12. getAudioSampleRate maps a flags index to Hz, and
 * MediaCodecSupportCheck tells which codec ids are audio codecs the decoder accepts.
 */
package com.tutk.IOTC;

/**
 * One received audio or video frame with its frame info block: codec id (2 bytes, little-endian),
 * flags (bit 0 = I-frame for video; sample rate index, data bits and channels for audio), camera
 * index, online user count, then the timestamp in ms at offset 12 (little-endian).
 */
public class AVFrame {
    /**
     * Byte length of a frame info block; senders such as the talk-back thread allocate this many
     * bytes.
     */
    public static final int FRAMEINFO_SIZE = 24;
    public static final int MEDIA_CODEC_VIDEO_H264 = 78;
    public static final int MEDIA_CODEC_VIDEO_MJPEG = 79;
    public static final int MEDIA_CODEC_VIDEO_HEVC = 80;
    public static final int MEDIA_CODEC_AUDIO_AAC_RAW = 134;
    public static final int MEDIA_CODEC_AUDIO_AAC_ADTS = 135;
    public static final int MEDIA_CODEC_AUDIO_AAC_LATM = 136;
    public static final int MEDIA_CODEC_AUDIO_G711U = 137;
    public static final int MEDIA_CODEC_AUDIO_G711A = 138;
    public static final int MEDIA_CODEC_AUDIO_ADPCM = 139;
    public static final int MEDIA_CODEC_AUDIO_PCM = 140;
    public static final int MEDIA_CODEC_AUDIO_SPEEX = 141;
    public static final int MEDIA_CODEC_AUDIO_MP3 = 142;
    public static final int MEDIA_CODEC_AUDIO_G726 = 143;

    /**
     * Indexed by the sample rate index of the audio flags; for example, index 7 gives 44100.
     */
    private static final int[] SAMPLE_RATES = {8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000};

    private final long frmNo;
    private final byte frmState;
    private final short codecId;
    private final byte flags;
    private final byte camIndex;
    private final byte onlineNum;
    private final int timestamp;
    private final int frmSize;
    public byte[] frmData;

    public AVFrame(int frmNo, byte frmState, byte[] frameInfo, byte[] data, int size) {
        // The frame number arrives as an int and is kept unsigned, so -1 becomes 4294967295.
        this.frmNo = frmNo & 0xffffffffL;
        this.frmState = frmState;
        this.codecId = Packet.byteArrayToShort_Little(frameInfo, 0);
        this.flags = frameInfo[2];
        this.camIndex = frameInfo[3];
        this.onlineNum = frameInfo[4];
        // Blocks shorter than 16 bytes carry no timestamp, and it is then 0.
        this.timestamp = frameInfo.length >= 16 ? Packet.byteArrayToInt_Little(frameInfo, 12) : 0;
        this.frmData = data;
        this.frmSize = size;
    }

    /** Sample rate of a flags index (0 = 8 kHz ... 8 = 48 kHz); unknown indexes give 8 kHz. */
    public static int getAudioSampleRate(int index) {
        return index >= 0 && index < SAMPLE_RATES.length ? SAMPLE_RATES[index] : 8000;
    }

    /** Audio codecs the decoder takes. */
    public static boolean MediaCodecSupportCheck(int codecId) {
        // Only the audio ids 134 to 143 pass; video ids such as 78 (H.264) give false.
        switch (codecId) {
            case MEDIA_CODEC_AUDIO_AAC_RAW:
            case MEDIA_CODEC_AUDIO_AAC_ADTS:
            case MEDIA_CODEC_AUDIO_AAC_LATM:
            case MEDIA_CODEC_AUDIO_G711U:
            case MEDIA_CODEC_AUDIO_G711A:
            case MEDIA_CODEC_AUDIO_ADPCM:
            case MEDIA_CODEC_AUDIO_PCM:
            case MEDIA_CODEC_AUDIO_SPEEX:
            case MEDIA_CODEC_AUDIO_MP3:
            case MEDIA_CODEC_AUDIO_G726:
                return true;
            default:
                return false;
        }
    }

    public short getCodecId() {
        return codecId;
    }

    public byte getFlags() {
        return flags;
    }

    public byte getCamIndex() {
        return camIndex;
    }

    public byte getOnlineNum() {
        return onlineNum;
    }

    public long getFrmNo() {
        return frmNo;
    }

    public byte getFrmState() {
        return frmState;
    }

    public int getFrmSize() {
        return frmSize;
    }

    public int getTimeStamp() {
        return timestamp;
    }

    public boolean isIFrame() {
        // Only bit 0 counts; for example, flags 0x03 reads as an I-frame.
        return (flags & 0x01) == 1;
    }
}
