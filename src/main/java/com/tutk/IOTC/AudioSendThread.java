/*
 * Runs talk-back for one AV channel on its own thread. run() waits for a session and a channel AV
 * index, takes a free IOTC channel, queues IO control 848 naming it and serves an AV channel
 * there. Each IOTC listener's retStartChannel receives the result or the failure code. The loop
 * then reads 640-byte microphone frames, optionally passes them through the echo canceler, encodes
 * them in the channel's talk-back codec and sends each one with a frame info block. After
 * stopThread(), the finally block releases the recorder, queues IO control 849 with the same
 * payload and stops the AV server.
 */
package com.tutk.IOTC;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.libSLC.AcousticEchoCanceler;
import com.tutk.utils.LogUtils;

/**
 * Talk-back: asks the device (IO control 848 with a free IOTC channel) to listen, serves an AV
 * channel on it, records the microphone at 8 kHz/16 bit and sends 40 ms frames in the channel's
 * talk-back codec (G.711 A-law, mu-law or PCM).
 */
public class AudioSendThread extends Thread {
    private static final int SAMPLE_RATE = 8000;
    /**
     * 320 16-bit mono samples, which is 40 ms at 8 kHz.
     */
    private static final int FRAME_BYTES = 640;
    private final AVChannel channel;
    private final Camera camera;
    private volatile boolean running = true;
    /**
     * AV index of the talk-back server while it runs; -1 before start, on failure and after stop.
     */
    private volatile int sendAvIndex = -1;

    public AudioSendThread(AVChannel channel, Camera camera) {
        this.channel = channel;
        this.camera = camera;
    }

    public void stopThread() {
        running = false;
    }

    public int getSendAvIndex() {
        return sendAvIndex;
    }

    /** Applies the play gain to 16-bit samples in place (sampleBits 1 = 16 bit). */
    public static void handlePlayedAudio(byte[] data, int length, int sampleBits, float gain) {
        if (sampleBits != 1 || gain == 1.0f || data == null) {
            return;
        }
        // Rounded down to an even count so a trailing odd byte is never read as half a sample.
        int n = Math.min(length, data.length) & ~1;
        for (int i = 0; i < n; i += 2) {
            int s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            // Clamped to 16 bits: sample 20000 with gain 2 gives 40000, which is stored as 32767.
            int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, (int) (s * gain)));
            data[i] = (byte) v;
            data[i + 1] = (byte) (v >> 8);
        }
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadSendAudio]", "channel = " + channel.getChannel() + ", ============Thread Start============");
        // Polls every 50 ms; calling stopThread() during the wait ends the thread before anything
        // is opened.
        while (running && (camera.getSid() < 0 || channel.getAVIndex() < 0)) {
            SystemClock.sleep(50);
        }
        if (!running) {
            return;
        }
        int freeChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(camera.getSid());
        if (freeChannel < 0) {
            notifyStartChannel(freeChannel);
            return;
        }
        camera.TK_sendIOCtrlToChannel(channel.getChannel(), 848, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(freeChannel));
        int avIndex = AVAPIs.avServStart3(camera.getSid(), null, null, 10, 0, freeChannel, new int[1]);
        sendAvIndex = avIndex;
        notifyStartChannel(avIndex);
        // Listeners have already been told the failure code, and the thread returns without
        // opening the microphone or the 849 cleanup.
        if (avIndex < 0) {
            return;
        }
        AudioRecord record = null;
        try {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME_BYTES * 4));
            // The recorder is published to the camera while talk-back runs and reset to null in
            // finally.
            camera.setAudioRecord(record);
            record.startRecording();
            byte[] pcm = new byte[FRAME_BYTES];
            byte[] frameInfo = new byte[AVFrame.FRAMEINFO_SIZE];
            while (running) {
                int read = record.read(pcm, 0, pcm.length);
                if (read <= 0) {
                    SystemClock.sleep(20);
                    continue;
                }
                AcousticEchoCanceler aec = camera.getEchoCanceler();
                if (camera.isEchoCancelEnabled() && aec != null) {
                    aec.Play(pcm, read);
                }
                // Read for every frame, so a codec changed mid-call applies from the next frame.
                int codec = channel.audioSoundToDeviceCodecId;
                byte[] encoded = encode(pcm, read, codec);
                frameInfo[0] = (byte) codec;
                frameInfo[1] = (byte) (codec >> 8);
                frameInfo[2] = 2; // 8 kHz, 16 bit, mono
                // Wall-clock milliseconds truncated to int, written little-endian at offset 12,
                // where AVFrame reads the timestamp.
                byte[] ts = Packet.intToByteArray_Little((int) System.currentTimeMillis());
                System.arraycopy(ts, 0, frameInfo, 12, 4);
                AVAPIs.avSendAudioData(avIndex, encoded, encoded.length, frameInfo, frameInfo.length);
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            LogUtils.E("[ThreadSendAudio]", e.toString());
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
            camera.setAudioRecord(null);
            camera.TK_sendIOCtrlToChannel(channel.getChannel(), 849, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(freeChannel));
            AVAPIs.avServStop(avIndex);
            sendAvIndex = -1;
        }
        LogUtils.I("[ThreadSendAudio]", "channel = " + channel.getChannel() + ", ============Thread Exit============");
    }

    private void notifyStartChannel(int result) {
        for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
            listener.retStartChannel(camera, channel.getChannel(), result);
        }
    }

    private static byte[] encode(byte[] pcm, int length, int codec) {
        if (codec == AVFrame.MEDIA_CODEC_AUDIO_PCM) {
            byte[] out = new byte[length];
            System.arraycopy(pcm, 0, out, 0, length);
            return out;
        }
        // Any codec other than PCM and G.711 mu-law is encoded as A-law, one byte per 16-bit
        // sample, so 640 PCM bytes give 320.
        byte[] out = new byte[length / 2];
        for (int i = 0; i < out.length; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = codec == AVFrame.MEDIA_CODEC_AUDIO_G711U ? linearToUlaw(s) : linearToAlaw(s);
        }
        return out;
    }

    private static byte linearToAlaw(short sample) {
        int pcm = sample;
        int mask;
        if (pcm >= 0) {
            mask = 0xd5;
        } else {
            mask = 0x55;
            // Negative samples are mirrored as -x-1, so -32768 becomes 32767 and stays in range.
            pcm = -pcm - 1;
        }
        int seg = 0;
        // seg counts how many limits in 255, 511, 1023, ... the value exceeds. For example, pcm
        // 1000 gives seg 2 and aval 0x20 | 15 = 0x2f, so the output is 0x2f ^ 0xd5 = 0xfa.
        for (int end = 0xff; seg < 8 && pcm > end; seg++) {
            end = (end << 1) | 1;
        }
        if (seg >= 8) {
            return (byte) (0x7f ^ mask);
        }
        int aval = seg << 4;
        aval |= seg < 2 ? (pcm >> 4) & 0x0f : (pcm >> (seg + 3)) & 0x0f;
        return (byte) (aval ^ mask);
    }

    private static byte linearToUlaw(short sample) {
        int pcm = sample;
        int mask = 0xff;
        if (pcm < 0) {
            pcm = -pcm;
            mask = 0x7f;
        }
        // Clamp, then add the bias 0x84. For example, 1000 becomes 1132, giving seg 3 and uval
        // 0x30 | ((1132 >> 6) & 0xf) = 0x31, so the output is 0x31 ^ 0xff = 0xce.
        pcm = Math.min(pcm, 32635) + 0x84;
        int seg = 0;
        for (int end = 0xff; seg < 8 && pcm > end; seg++) {
            end = (end << 1) | 1;
        }
        int uval = (seg << 4) | ((pcm >> (seg + 3)) & 0x0f);
        return (byte) (uval ^ mask);
    }
}
