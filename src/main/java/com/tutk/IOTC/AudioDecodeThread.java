/*
 * Pulls audio frames off the channel's queue, decodes each one to PCM with FFmpeg, and sends the
 * PCM to local recording, the camera's audio listener and the channel's audio track. The decoder
 * is set up once, from the first frame whose codec passes MediaCodecSupportCheck, using the
 * sample-rate index, data bit and channel mode packed into that frame's flags. If no frame decodes
 * to PCM within the channel's listener timeout, or decoder setup fails, the IOTC listeners get
 * retStartListen false and the loop ends. stopDecode also ends the loop, and the decoder is then
 * stopped on this thread.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.ffmpeg.FFmpeg;
import com.tutk.utils.LogUtils;

import java.util.Iterator;
import java.util.LinkedList;

public class AudioDecodeThread extends Thread {
    /**
     * Volatile, so a stopDecode call from another thread is seen by the loop in run.
     */
    private volatile boolean running = true;
    private final AVChannel avChannel;
    private final Camera camera;
    /**
     * Created in the constructor, then stopped and set to null when run ends, so each instance
     * decodes for one run only.
     */
    private FFmpeg decoder;

    public AudioDecodeThread(AVChannel avChannel, Camera camera) {
        this.avChannel = avChannel;
        this.camera = camera;
        decoder = new FFmpeg();
    }

    /**
     * Only clears the flag. The loop sees it at its next pass (about every 4 ms while the queue is
     * empty), and the decoder is released there rather than here.
     */
    public void stopDecode() {
        running = false;
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadDecodeAudio]", "channel = " + avChannel.getChannel() + ", ============Thread Start============");
        // Default rate from index 7, used until the first supported frame supplies its own index.
        int sampleRate = AVFrame.getAudioSampleRate(7);
        boolean audioEnvironmentSuccess = false;
        boolean decodeSuccess = false;
        long startTime = System.currentTimeMillis();
        // Compared against a difference of currentTimeMillis values, so the timeout is taken in
        // milliseconds.
        long listenTime = avChannel.listenerTimeout;
        int avFrameDataBit = 1;
        int channelMode = 1;
        while (running) {
            // The timeout only applies until the first frame decodes to PCM; after that, only
            // stopDecode ends the thread.
            if (!decodeSuccess) {
                if ((System.currentTimeMillis() - startTime) > listenTime) {
                    LogUtils.E("[ThreadDecodeAudio]", "channel = " + avChannel.getChannel() + ", ============Thread Exit============ By Timeout " + listenTime);
                    notifyListenResult(false);
                    break;
                }
            }
            AVFrame frame = avChannel.audioFrameQueue.removeHead();
            if (frame == null) {
                SystemClock.sleep(4);
                continue;
            }
            // Stored on the channel for every frame, even after setup, so it always holds the
            // latest frame's codec.
            avChannel.audioSoundToPhoneCodecId = frame.getCodecId();
            // Setup runs once; later frames with different flags do not reconfigure the decoder.
            if (!audioEnvironmentSuccess && AVFrame.MediaCodecSupportCheck(avChannel.audioSoundToPhoneCodecId)) {
                audioEnvironmentSuccess = true;
                // Flags layout: bits 2 and up give the sample-rate index, bit 1 the data bit and
                // bit 0 the channel mode. For flags 0b1011 the index is 2, avFrameDataBit is 1 and
                // channelMode is 1.
                sampleRate = AVFrame.getAudioSampleRate(frame.getFlags() >>> 2);
                avFrameDataBit = ((frame.getFlags() & 2) == 2) ? 1 : 0;
                channelMode = frame.getFlags() & 1;
                LogUtils.I("[ThreadDecodeAudio]",
                        "channel = " + avChannel.getChannel() + ", sampleRate = " + sampleRate
                                + " avFrameDataBit = " + avFrameDataBit
                                + " soundToPhoneCodecId = " + avChannel.audioSoundToPhoneCodecId);
                boolean result = decoder.startDecodeAudio(avChannel.audioSoundToPhoneCodecId, sampleRate, avFrameDataBit, channelMode);
                if (!result) {
                    LogUtils.E("[ThreadDecodeAudio]", "channel = " + avChannel.getChannel() + ", ============Thread Exit============ By ffmpeg init false");
                    notifyListenResult(false);
                    break;
                }
            }
            byte[] frmData = frame.frmData;
            // A frame without payload is skipped, but it still counts toward decoder setup above.
            if (frmData == null || frmData.length == 0) {
                continue;
            }
            // A null result means no PCM came out, so decodeSuccess stays false and the timeout
            // keeps running.
            byte[] pcmData = decoder.decodeOneAudio(frmData, frmData.length);
            if (pcmData == null) {
                continue;
            }
            decodeSuccess = true;
            // The frame is added to the GOP cache whenever a recording object exists. It is
            // written live once the muxer has started. While the recording is only being prepared,
            // the whole cache is drained into it instead.
            LocalRecording localRecording = camera.getLocalRecording(avChannel.getChannel());
            if (localRecording != null) {
                localRecording.setAudioEnvironment(sampleRate);
                int frameTimestamp = frame.getTimeStamp();
                long now = System.currentTimeMillis();
                Mp4Helper.AudioFrameInfo audioFrameInfo = new Mp4Helper.AudioFrameInfo();
                audioFrameInfo.localTimeMillis = now;
                audioFrameInfo.timestamp = frameTimestamp;
                audioFrameInfo.data = pcmData;
                audioFrameInfo.frameNo = frame.getFrmNo();
                avChannel.gopCache.addAudioFrame(audioFrameInfo, true);
                if (localRecording.isStartMuxer()) {
                    localRecording.recordAudioFrame(audioFrameInfo, false);
                } else if (localRecording.isPrepareRecording()) {
                    // Drains every cached frame, including the one just added, and passes true for
                    // each of them.
                    LinkedList<Mp4Helper.AudioFrameInfo> list = avChannel.gopCache.getAudioFrames();
                    while (true) {
                        Mp4Helper.AudioFrameInfo info = list.pollFirst();
                        if (info == null) {
                            break;
                        }
                        localRecording.recordAudioFrame(info, true);
                    }
                }
            }
            {
                InterfaceCtrl.OnAudioListener audioListener = camera.getAudioListener();
                if (audioListener != null)
                    audioListener.didRecvAudioOutput(pcmData, pcmData.length, avChannel.getChannel());
            }
            AudioPlayThread threadPlayAudio = avChannel.threadPlayAudio;
            if (threadPlayAudio != null) {
                // Refreshed on every frame so the player follows the parameters chosen at setup.
                threadPlayAudio.setAudioParams(sampleRate, channelMode, avFrameDataBit);
            }
            // With audioCustomPlay set, the app plays the audio itself through the listener above,
            // and nothing is queued to the audio track.
            if (!avChannel.audioCustomPlay) {
                pushAudioToTrack(pcmData, pcmData.length, frame.getTimeStamp());
            }
        }
        // Reached on stop, on timeout and on decoder setup failure.
        decoder.stopDecodeAudio();
        decoder = null;
        LogUtils.I("[ThreadDecodeAudio]", "channel = " + avChannel.getChannel() + ", ============Thread Exit============");
    }

    /**
     * Drops the buffer without notice when the channel has no audio track.
     */
    public void pushAudioToTrack(byte[] audioDatasize, int dataSize, int timeStamp) {
        if (camera != null && avChannel != null && avChannel.audioTrack != null) {
            avChannel.audioTrack.addBuffer(new AudioPlayer.AudioBuffer(audioDatasize, dataSize, timeStamp));
        }
    }

    /**
     * Calls retStartListen on every registered IOTC listener. In this file it is only called with
     * false, on exit paths.
     */
    public void notifyListenResult(boolean state) {
        Iterator<InterfaceCtrl.IRegisterIOTCListener> iterator = camera.getIOTCListeners().iterator();

        while (iterator.hasNext()) {
            InterfaceCtrl.IRegisterIOTCListener listener = iterator.next();
            listener.retStartListen(camera, avChannel.getChannel(), state);
        }
    }
}
