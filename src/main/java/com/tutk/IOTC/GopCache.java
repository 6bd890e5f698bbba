package com.tutk.IOTC;

import java.util.LinkedList;

/**
 * The video frames since the last key frame and the audio decoded meanwhile, so a recording can
 * start with a full group of pictures.
 */
public class GopCache {
    private final LinkedList<RecordFrames.VideoFrameInfo> frames = new LinkedList<>();
    private final LinkedList<Mp4Helper.AudioFrameInfo> audioFrames = new LinkedList<>();

    /** A key frame starts a new group: older frames and audio are dropped. */
    public synchronized void addFrame(RecordFrames.VideoFrameInfo frame) {
        if (frame.keyFrame) {
            frames.clear();
            audioFrames.clear();
        }
        frames.add(frame);
    }

    /** Audio is kept only once a group has started. */
    public synchronized void addAudioFrame(Mp4Helper.AudioFrameInfo frame, boolean cache) {
        if (!frames.isEmpty()) {
            audioFrames.add(frame);
        }
    }

    public synchronized LinkedList<RecordFrames.VideoFrameInfo> getFrames() {
        return frames;
    }

    public synchronized LinkedList<Mp4Helper.AudioFrameInfo> getAudioFrames() {
        return audioFrames;
    }

    public synchronized void clear() {
        frames.clear();
        audioFrames.clear();
    }
}
