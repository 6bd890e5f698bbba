/*
 * Holds the state of one AV channel: the indexes set after connecting, the video and audio stream
 * settings the worker threads read and write, references to those threads, and the queues they
 * share. The queues, the recording and the GOP cache are created once in the constructor and are
 * final, so they live as long as the object, while the thread fields start null and are assigned
 * from outside. Video monitors are kept in a copy-on-write list, so callers can iterate it while
 * monitors are added or removed.
 */
package com.tutk.IOTC;

import com.tutk.utils.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChannel {
    private final int channelIndex;
    /**
     * Stays -1 until setAVIndex stores an index; volatile plus the synchronized accessors make a
     * value written by one thread visible to readers on another.
     */
    private volatile int avIndex = -1;

    private long serviceType = -1L;
    private int avServChannel = 0;

    public boolean useLocalTimestamp = false;
    public boolean listenerMute = false;
    public long listenerTimeout = 2000L;
    public long maxDecodeDiffTime = 2000L;
    /**
     * A negative value turns fast decoding off; zero or more turns it on, as isFastDecode checks.
     */
    public volatile long fastDecodeSleepTime = -1L;
    public long videoAverageDuringTimeMs = 0L;
    public int videoFPS = 0;
    public int videoBPS = 0;
    public int videoWith = 0;
    public int videoHeight = 0;
    public int videoCodec = 0;
    public int videoRotation = 0;
    public long videoMaxCacheTime = 3000L;
    public long videoTimestampDiff = 0L;
    private final List<VideoMonitor> videoMonitors = new CopyOnWriteArrayList<>();
    public int audioBPS = 0;
    public int audioSoundToPhoneCodecId = 0;
    public int audioSoundToDeviceCodecId = 141;
    public int audioAvFrameChannelConfig = 0;
    public int audioAvFrameDataBits = 1;
    public int audioAvFrameSampleRate = 0;
    public boolean audioSoundToDeviceCustom = false;
    public boolean audioCustomPlay = false;
    public boolean audioCustomSend = false;
    private boolean videoOnConnect;
    public AudioPlayer audioTrack = null;
    public StartDeviceThread threadStartDev = null;
    public IOCtrlReceiveThread threadRecvIOCtrl = null;
    public IOCtrlSendThread threadSendIOCtrl = null;
    public AudioReceiveThread threadRecvAudio = null;
    public AudioDecodeThread threadDecodeAudio = null;
    public AudioPlayThread threadPlayAudio = null;
    public VideoReceiveThread threadRecvVideo = null;
    public VideoDecodeThread threadDecVideo = null;
    public AudioSendThread threadSendAudio = null;
    public JsonIOCtrlSendThread threadSendJsonIOCtrl = null;

    public final IOCtrlQueue IOCtrlQueue;
    public final JsonIOCtrlQueue jsonCtrlQueue;
    public final AVFrameQueue audioFrameQueue;
    public final AVFrameQueue videoDecodeFrameQueue;
    public final AVFrameQueue videoReceivedFrameQueue;
    public final LocalRecording localRecording;
    public final GopCache gopCache;


    /**
     * Each channel owns its own queues, so frames and commands of different channels never share a
     * queue.
     */
    public AVChannel(int index)
    {
        this.channelIndex = index;
        this.IOCtrlQueue = new IOCtrlQueue();
        this.jsonCtrlQueue = new JsonIOCtrlQueue();
        this.audioFrameQueue = new AVFrameQueue();
        this.videoDecodeFrameQueue = new AVFrameQueue();
        this.videoReceivedFrameQueue = new AVFrameQueue();
        this.localRecording = new LocalRecording();
        this.gopCache = new GopCache();
    }

    boolean isFastDecode() {
        return fastDecodeSleepTime >= 0L;
    }

    /**
     * Adds the monitor only if it is absent, so attaching the same view twice keeps one entry; the
     * log line runs either way.
     */
    public void addVideoMonitor(VideoMonitor monitor) {
        if (!videoMonitors.contains(monitor)) {
            videoMonitors.add(monitor);
        }
        LogUtils.I("[VideoMonitor]", "addVideoMonitor = " + monitor);
    }

    public synchronized int getAVIndex() {
        return avIndex;
    }

    public int getAvservchannel() {
        return avServChannel;
    }

    public int getChannel() {
        return channelIndex;
    }

    public IOCtrlQueue getIOCtrlQueue() {
        return IOCtrlQueue;
    }

    public JsonIOCtrlQueue getJsonIOCtrlQueue() {
        return jsonCtrlQueue;
    }

    public long getServiceType() {
        return serviceType;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this channel.
     */
    public List<VideoMonitor> getVideoMonitorList() {
        return videoMonitors;
    }

    public boolean isVideoOnConnect() {
        return videoOnConnect;
    }

    /**
     * Removing an absent monitor changes nothing; the log line still runs.
     */
    public void removeVideoMonitor(VideoMonitor monitor) {
        if (videoMonitors.contains(monitor)) {
            videoMonitors.remove(monitor);
        }
        LogUtils.I("[VideoMonitor]", "removeVideoMonitor = " + monitor);
    }

    public synchronized void setAVIndex(int avIndex) {
        this.avIndex = avIndex;
    }

    public void setAvservchannel(int avservchannel) {
        avServChannel = avservchannel;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
    }

    public void setVideoOnConnect(boolean videoOnConnect) {
        this.videoOnConnect = videoOnConnect;
    }
}
