package com.tutk.IOTC;

/** Frames handed from the decode threads to a local recording. */
public class RecordFrames {
    public static class VideoFrameInfo {
        public boolean keyFrame;
        public byte[] data;
        public long timestamp;
        public long localTimeMillis;
        public long frameNo;
    }
}
