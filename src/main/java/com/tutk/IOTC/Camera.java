/*
 * Holds the state of one P2P device and starts and stops the threads that serve it. TK_connect
 * starts a DeviceConnectThread that stores the session id. TK_start creates one AVChannel per
 * channel number, with its start and IO control threads. Video, listen, talk-back and recording
 * calls then attach threads or a recorder to that AVChannel. The threads read credentials, the
 * session id, listeners, echo-cancel state and the lock back through the getters. A channel call
 * on a number never passed to TK_start returns without effect, and the start and stop methods
 * synchronize on the camera, so thread fields change under one lock.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.util.SparseArray;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.libSLC.AcousticEchoCanceler;
import com.tutk.utils.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One device reached over P2P: its session (DeviceConnectThread), its AV channels (StartDeviceThread
 * and the receive/decode/play/send threads of each AVChannel) and the listeners they report to.
 */
public class Camera {
    private static final String TAG = "[Camera]";
    /** Preference key prefix (+ UID + channel) of the security mode the device last answered. */
    public static final String SP_SECURITY_MODE = "sp_security_mode_";
    /** Gain applied to the audio played from the device (1 = unchanged). */
    public static volatile float audioPlayParam = 1.0f;

    public enum RenderType {
        OUTPUT_NULL(0), OUTPUT_YUV(1), OUTPUT_RGB_8888(2), OUTPUT_RGB_565(3);

        private final int value;

        RenderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Session id: negative until DeviceConnectThread stores the connect result. The connect
     * thread notifies, and the channel threads wait on, this one lock.
     */
    private volatile int sessionId = -1;
    /**
     * getConnectLock, getSessionLock and getConnectionLock all return this same object.
     */
    private final Object sessionLock = new Object();
    private volatile boolean useAuthKey;
    private DeviceConnectThread connectThread;

    protected String devUID;
    private String account;
    private String password;
    private String authKey;

    /**
     * Copy-on-write, so TK_disconnect can iterate while TK_stop removes entries, and threads can
     * read while channels are added, without ConcurrentModificationException.
     */
    private final List<AVChannel> avChannels = new CopyOnWriteArrayList<>();
    /**
     * The listener lists are copy-on-write too, so worker threads can iterate them while the app
     * registers or unregisters.
     */
    private final List<InterfaceCtrl.IRegisterIOTCListener> iotcListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.IRegisterFrameInfoListener> frameInfoListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.IRegisterVideoDataListener> videoDataListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.OnDecoderYuvListener> decoderYuvListeners = new CopyOnWriteArrayList<>();
    private final List<InterfaceCtrl.OnDecoderRgbListener> decoderRgbListeners = new CopyOnWriteArrayList<>();
    /**
     * SparseArray is not thread-safe, so every access below synchronizes on it.
     */
    private final SparseArray<ISnapshot> snapshots = new SparseArray<>();
    private volatile InterfaceCtrl.OnDecodeListener onDecodeListener;
    private volatile InterfaceCtrl.OnAudioListener audioListener;

    private volatile boolean echoCancelEnabled;
    private volatile AcousticEchoCanceler echoCanceler;
    private volatile AudioRecord audioRecord;

    // ---- session ----

    public void TK_connect(String uid, String account, String password) {
        // With no auth key, the plain connect is used.
        TK_connect(uid, account, password, null);
    }

    /**
     * Starts the session thread unless a session exists or one is being opened. A non-empty
     * authKey selects the authenticated connect.
     */
    public synchronized void TK_connect(String uid, String account, String password, String authKey) {
        // Credentials are stored even when the early return below is taken, so threads reading the
        // getters see the latest values.
        this.devUID = uid;
        this.account = account;
        this.password = password;
        this.authKey = authKey;
        if (sessionId >= 0 || (connectThread != null && connectThread.isAlive())) {
            return;
        }
        sessionId = -1;
        connectThread = new DeviceConnectThread(this, TUTKRegion.REGION_ALL, false);
        connectThread.start();
    }

    /** Stops every channel and closes the session. */
    public synchronized void TK_disconnect() {
        // Channels are stopped first, while the session is still open. TK_stop is synchronized
        // too, which Java's reentrant locks allow.
        for (AVChannel channel : avChannels) {
            TK_stop(channel.getChannel());
        }
        if (connectThread != null) {
            connectThread.stopConnect();
            connectThread = null;
        }
        // Only a real session is closed, but -1 is stored either way so TK_connect can start
        // again.
        if (sessionId >= 0) {
            IOTCAPIs.IOTC_Session_Close(sessionId);
        }
        sessionId = -1;
        LogUtils.I(TAG, "TK_disconnect uid = " + devUID);
    }

    public boolean TK_isSessionConnected() {
        return sessionId >= 0;
    }

    public boolean TK_isChannelConnected(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        // Both the session and the channel's AV index must be set; a started channel not yet
        // answered by the device reports false.
        return sessionId >= 0 && avChannel != null && avChannel.getAVIndex() >= 0;
    }

    // ---- channels ----

    public void TK_start(int channel) {
        // authType 0 and no video request on connect.
        TK_start(channel, 0, false);
    }

    /**
     * Opens the AV channel (once per channel number) and starts its IO control threads.
     */
    public synchronized void TK_start(int channel, int authType, boolean requestVideoOnConnect) {
        // A second call with the same number is ignored and keeps the first call's authType and
        // flag.
        if (getAVChannel(channel) != null) {
            return;
        }
        AVChannel avChannel = new AVChannel(channel);
        // Listed before its threads start, so getAVChannel finds it from inside them.
        avChannels.add(avChannel);
        avChannel.threadStartDev = new StartDeviceThread(avChannel, this, authType, requestVideoOnConnect);
        avChannel.threadStartDev.start();
        avChannel.threadRecvIOCtrl = new IOCtrlReceiveThread(avChannel, this);
        avChannel.threadRecvIOCtrl.start();
        avChannel.threadSendIOCtrl = new IOCtrlSendThread(avChannel, this);
        avChannel.threadSendIOCtrl.start();
    }

    /** Stops all threads of the channel and closes it. */
    public synchronized void TK_stop(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null) {
            return;
        }
        // Media threads stop first, with the stop-video command. Then the IO control and start
        // threads stop, and last the AV index is reset and the channel dropped from the list.
        TK_stopShow(channel, true);
        TK_stopSoundToPhone(channel);
        TK_stopSoundToDevice(channel);
        TK_stopRecording(channel);
        if (avChannel.threadRecvIOCtrl != null) {
            avChannel.threadRecvIOCtrl.stopThread();
            avChannel.threadRecvIOCtrl = null;
        }
        if (avChannel.threadSendIOCtrl != null) {
            avChannel.threadSendIOCtrl.stopThread();
            avChannel.threadSendIOCtrl = null;
        }
        if (avChannel.threadStartDev != null) {
            avChannel.threadStartDev.stopThread();
            avChannel.threadStartDev = null;
        }
        avChannel.setAVIndex(-1);
        avChannel.IOCtrlQueue.clear();
        avChannels.remove(avChannel);
    }

    /**
     * Linear search by channel number; returns null before TK_start or after TK_stop.
     */
    public AVChannel getAVChannel(int channel) {
        for (AVChannel avChannel : avChannels) {
            if (avChannel.getChannel() == channel) {
                return avChannel;
            }
        }
        return null;
    }

    // ---- video ----

    public void TK_startShow(int channel, boolean avNoClearBuf, boolean softwareDecode, boolean iFrameOnly) {
        TK_startShow(channel, avNoClearBuf, softwareDecode, iFrameOnly, 0L);
    }

    public void TK_startShow(int channel, boolean avNoClearBuf, boolean softwareDecode, boolean iFrameOnly, long commandTimeout) {
        // Uses OUTPUT_NULL; TK_startShowWithYUV differs only in OUTPUT_YUV and a zero timeout.
        startShow(channel, avNoClearBuf, softwareDecode, iFrameOnly, commandTimeout, RenderType.OUTPUT_NULL);
    }

    public void TK_startShowWithYUV(int channel, boolean avNoClearBuf, boolean softwareDecode, boolean iFrameOnly) {
        startShow(channel, avNoClearBuf, softwareDecode, iFrameOnly, 0L, RenderType.OUTPUT_YUV);
    }

    private synchronized void startShow(int channel, boolean avNoClearBuf, boolean softwareDecode, boolean iFrameOnly,
                                        long commandTimeout, RenderType renderType) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null) {
            LogUtils.E(TAG, "TK_startShow channel " + channel + " not started, uid = " + devUID);
            return;
        }
        // Unless avNoClearBuf is set, frames queued by an earlier show are dropped so playback
        // starts from new data.
        if (!avNoClearBuf) {
            avChannel.videoReceivedFrameQueue.clear();
            avChannel.videoDecodeFrameQueue.clear();
        }
        // Threads are created only when missing, so a repeated call keeps the running threads with
        // their first iFrameOnly, timeout, render type and decoder settings.
        if (avChannel.threadRecvVideo == null) {
            avChannel.threadRecvVideo = new VideoReceiveThread(avChannel, this, true, iFrameOnly, true, commandTimeout);
            avChannel.threadRecvVideo.start();
        }
        if (avChannel.threadDecVideo == null) {
            avChannel.threadDecVideo = new VideoDecodeThread(avChannel, this, renderType, softwareDecode);
            avChannel.threadDecVideo.start();
        }
    }

    public void TK_stopShow() {
        for (AVChannel avChannel : avChannels) {
            // Each open channel is stopped, and the device is asked to stop sending video.
            TK_stopShow(avChannel.getChannel(), true);
        }
    }

    public void TK_stopShow(int channel) {
        TK_stopShow(channel, true);
    }

    /** sendStopCommand: whether the device is asked to stop sending video. */
    public synchronized void TK_stopShow(int channel, boolean sendStopCommand) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null) {
            return;
        }
        if (avChannel.threadRecvVideo != null) {
            avChannel.threadRecvVideo.stopThread(sendStopCommand);
            // The field is cleared so a later start creates a new thread.
            avChannel.threadRecvVideo = null;
        }
        if (avChannel.threadDecVideo != null) {
            avChannel.threadDecVideo.stopDecoding();
            avChannel.threadDecVideo = null;
        }
    }

    public void TK_startAVFilter(int channel, String filterCommand, boolean open) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel != null && avChannel.threadDecVideo != null) {
            // Ignored while no decode thread runs, so call this after TK_startShow.
            avChannel.threadDecVideo.setFilterCommand(filterCommand, open);
        }
    }

    /** Adds the monitor to the channel's render targets (the decoder picks it up on its next init). */
    public void bindMonitor(VideoMonitor monitor, int channel) {
        // Ignored when the channel is not open.
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel != null) {
            avChannel.addVideoMonitor(monitor);
        }
    }

    public void unbindMonitor(VideoMonitor monitor, int channel) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel != null) {
            avChannel.removeVideoMonitor(monitor);
        }
    }

    public void setSnapshot(int channel, ISnapshot snapshot) {
        synchronized (snapshots) {
            snapshots.put(channel, snapshot);
        }
    }

    public void clearSnapshot(int channel) {
        synchronized (snapshots) {
            snapshots.remove(channel);
        }
    }

    public boolean TK_setSnapshotByCurrentBitmap(int channel, String path, long maxSize) {
        // JPEG unless a format is given.
        return TK_setSnapshotByCurrentBitmap(channel, path, maxSize, Bitmap.CompressFormat.JPEG);
    }

    /** Saves what the channel's monitor shows; false when no monitor is attached or saving fails. */
    public boolean TK_setSnapshotByCurrentBitmap(int channel, String path, long maxSize, Bitmap.CompressFormat format) {
        ISnapshot snapshot;
        synchronized (snapshots) {
            // Only the lookup is locked; the snapshot itself runs outside the lock.
            snapshot = snapshots.get(channel);
        }
        return snapshot != null && snapshot.snapshot(path, maxSize, format);
    }

    // ---- audio ----

    public synchronized void TK_startSoundToPhone(int channel, boolean avNoClearBuf) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null) {
            return;
        }
        if (!avNoClearBuf) {
            // Unless avNoClearBuf is set, stale received audio frames are dropped.
            avChannel.audioFrameQueue.clear();
        }
        // The receive, decode and play threads are each created only when missing, so a repeated
        // call leaves running ones alone.
        if (avChannel.threadRecvAudio == null) {
            avChannel.threadRecvAudio = new AudioReceiveThread(avChannel, this, true);
            avChannel.threadRecvAudio.start();
        }
        if (avChannel.threadDecodeAudio == null) {
            avChannel.threadDecodeAudio = new AudioDecodeThread(avChannel, this);
            avChannel.threadDecodeAudio.start();
        }
        if (avChannel.threadPlayAudio == null) {
            avChannel.threadPlayAudio = new AudioPlayThread(avChannel, this);
            avChannel.threadPlayAudio.start();
        }
    }

    public synchronized void TK_stopSoundToPhone(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null) {
            return;
        }
        if (avChannel.threadRecvAudio != null) {
            avChannel.threadRecvAudio.stopThread();
            avChannel.threadRecvAudio = null;
        }
        if (avChannel.threadDecodeAudio != null) {
            avChannel.threadDecodeAudio.stopDecode();
            avChannel.threadDecodeAudio = null;
        }
        if (avChannel.threadPlayAudio != null) {
            avChannel.threadPlayAudio.stopPlaying();
            avChannel.threadPlayAudio = null;
        }
        // Cleared after all three threads are told to stop, so a later start begins empty.
        avChannel.audioFrameQueue.clear();
    }

    public synchronized void TK_startSoundToDevice(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        // One talk-back thread per channel; a second call while it runs does nothing.
        if (avChannel == null || avChannel.threadSendAudio != null) {
            return;
        }
        avChannel.threadSendAudio = new AudioSendThread(avChannel, this);
        avChannel.threadSendAudio.start();
    }

    public synchronized void TK_stopSoundToDevice(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null || avChannel.threadSendAudio == null) {
            return;
        }
        // Only signals the thread, which closes its recorder and AV server itself once its loop
        // sees the flag.
        avChannel.threadSendAudio.stopThread();
        avChannel.threadSendAudio = null;
    }

    public void TK_startAcousticEchoCanceler() {
        // Only a flag: the talk-back thread cancels echo when this is set and setEchoCanceler has
        // supplied a canceler.
        echoCancelEnabled = true;
    }

    public void TK_stopAcousticEchoCanceler() {
        echoCancelEnabled = false;
    }

    /** customPlay: decoded audio only goes to the audio listener; customSend: talk-back audio is supplied by the caller. */
    public void TK_setAudioCustom(int channel, boolean customPlay, boolean customSend) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel != null) {
            avChannel.audioCustomPlay = customPlay;
            avChannel.audioCustomSend = customSend;
        }
    }

    /** Fixes the codec of talk-back audio; the device's audio format answer then no longer changes it. */
    public void TK_setAudioInputCodecId(int channel, int codecId) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel != null) {
            avChannel.audioSoundToDeviceCodecId = codecId;
            // Marks the codec as chosen by the caller.
            avChannel.audioSoundToDeviceCustom = true;
        }
    }

    /** Codec of talk-back audio, -1 when the channel is not open. */
    public int TK_getAudioInputCodecId(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        return avChannel == null ? -1 : avChannel.audioSoundToDeviceCodecId;
    }

    // ---- recording ----

    public boolean TK_startRecordingForChannel(String path, boolean useLocalTimestamp, int channel, long maxDurationMs) {
        return startRecording(path, useLocalTimestamp, channel, maxDurationMs, true);
    }

    /**
     * Same as TK_startRecordingForChannel, but records video only.
     */
    public boolean TK_startRecordingWithoutAudio(String path, boolean useLocalTimestamp, int channel, long maxDurationMs) {
        return startRecording(path, useLocalTimestamp, channel, maxDurationMs, false);
    }

    private boolean startRecording(String path, boolean useLocalTimestamp, int channel, long maxDurationMs, boolean withAudio) {
        AVChannel avChannel = getAVChannel(channel);
        // Recording needs a known video size, so it fails until both videoWith and videoHeight are
        // above 0.
        if (avChannel == null || avChannel.videoWith <= 0 || avChannel.videoHeight <= 0) {
            LogUtils.E(TAG, "startRecording failed, channel = " + channel + " not showing video");
            return false;
        }
        // Returns whatever the channel's LocalRecording reports for the start.
        return avChannel.localRecording.start(path, avChannel.videoWith, avChannel.videoHeight, avChannel.videoCodec,
                avChannel.videoRotation, withAudio, useLocalTimestamp, maxDurationMs);
    }

    /** Returns true when a recording of the channel was running and has been finished. */
    public boolean TK_stopRecording(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        // Also false when the channel is not open.
        return avChannel != null && avChannel.localRecording.stop();
    }

    /** The channel's recording while one is in progress, otherwise null. */
    public LocalRecording getLocalRecording(int channel) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null || !avChannel.localRecording.isRecording()) {
            return null;
        }
        return avChannel.localRecording;
    }

    // ---- IO control ----

    public void TK_sendIOCtrlToChannel(int channel, int type, byte[] data) {
        // A timeout of 0 means no deadline.
        TK_sendIOCtrlToChannel(channel, type, data, 0L);
    }

    /** Queues the request for the channel's send thread; a timeout over 0 reports it late after that many ms. */
    public void TK_sendIOCtrlToChannel(int channel, int type, byte[] data, long timeoutMs) {
        AVChannel avChannel = getAVChannel(channel);
        if (avChannel == null) {
            LogUtils.E(TAG, "TK_sendIOCtrlToChannel channel " + channel + " not started, type = " + type);
            return;
        }
        // The deadline is absolute: a 5000 ms timeout at time T queues T + 5000, and 0 means none.
        avChannel.IOCtrlQueue.push(type, data, timeoutMs > 0 ? System.currentTimeMillis() + timeoutMs : 0L);
    }

    public void TK_removeAllCmd() {
        for (AVChannel avChannel : avChannels) {
            // Drops every channel's queued requests that have not been sent yet.
            avChannel.IOCtrlQueue.clear();
        }
    }

    // ---- listeners ----

    public void TK_registerIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        // Null and already registered listeners are ignored, so each one is notified once.
        if (listener != null && !iotcListeners.contains(listener)) {
            iotcListeners.add(listener);
        }
    }

    public void TK_unregisterIOTCListener(InterfaceCtrl.IRegisterIOTCListener listener) {
        // Removing a listener that was never registered leaves the list unchanged.
        iotcListeners.remove(listener);
    }

    public void TK_registerFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener listener) {
        if (listener != null && !frameInfoListeners.contains(listener)) {
            frameInfoListeners.add(listener);
        }
    }

    public void TK_unRegisterFrameInfoListener(InterfaceCtrl.IRegisterFrameInfoListener listener) {
        frameInfoListeners.remove(listener);
    }

    public void TK_registerDecoderYuvListener(InterfaceCtrl.OnDecoderYuvListener listener) {
        if (listener != null && !decoderYuvListeners.contains(listener)) {
            decoderYuvListeners.add(listener);
        }
    }

    public void TK_unregisterDecoderYuvListener(InterfaceCtrl.OnDecoderYuvListener listener) {
        decoderYuvListeners.remove(listener);
    }

    public void TK_setOnDecodeListener(InterfaceCtrl.OnDecodeListener listener) {
        // One listener only; a new call replaces the previous one, and null clears it.
        this.onDecodeListener = listener;
    }

    /** Receives each channel's decoded audio (PCM); with custom play set it is the only receiver. */
    public void TK_setAudioListener(InterfaceCtrl.OnAudioListener listener) {
        this.audioListener = listener;
    }

    public List<InterfaceCtrl.IRegisterIOTCListener> getIOTCListeners() {
        // Returns the live list, not a copy, and threads iterate it directly.
        return iotcListeners;
    }

    public List<InterfaceCtrl.IRegisterFrameInfoListener> getFrameInfoListeners() {
        return frameInfoListeners;
    }

    public List<InterfaceCtrl.IRegisterVideoDataListener> getVideoDataListeners() {
        return videoDataListeners;
    }

    public List<InterfaceCtrl.OnDecoderYuvListener> getDecoderYuvListeners() {
        return decoderYuvListeners;
    }

    public List<InterfaceCtrl.OnDecoderRgbListener> getDecoderRgbListeners() {
        return decoderRgbListeners;
    }

    public InterfaceCtrl.OnDecodeListener getOnDecodeListener() {
        return onDecodeListener;
    }

    public InterfaceCtrl.OnAudioListener getAudioListener() {
        return audioListener;
    }

    // ---- state used by the threads ----

    public String getDevUID() {
        return devUID;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getAuthKey() {
        return authKey;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        // The connect thread writes this. The field is volatile, so channel threads see the new id
        // without holding a lock.
        this.sessionId = sessionId;
    }

    public int getSid() {
        // Same value as getSessionId.
        return sessionId;
    }

    public Object getConnectLock() {
        return sessionLock;
    }

    public Object getSessionLock() {
        return sessionLock;
    }

    public Object getConnectionLock() {
        return sessionLock;
    }

    public void setUseAuthKey(boolean useAuthKey) {
        this.useAuthKey = useAuthKey;
    }

    public List<AVChannel> getAVChannels() {
        // Returns the live channel list.
        return avChannels;
    }

    public boolean isEchoCancelEnabled() {
        return echoCancelEnabled;
    }

    public AcousticEchoCanceler getEchoCanceler() {
        return echoCanceler;
    }

    public void setEchoCanceler(AcousticEchoCanceler echoCanceler) {
        this.echoCanceler = echoCanceler;
    }

    public AudioRecord getAudioRecord() {
        // Non-null only while a talk-back thread has its recorder open.
        return audioRecord;
    }

    void setAudioRecord(AudioRecord audioRecord) {
        // Package-private; AudioSendThread sets this when it opens the recorder and clears it on
        // exit.
        this.audioRecord = audioRecord;
    }
}
