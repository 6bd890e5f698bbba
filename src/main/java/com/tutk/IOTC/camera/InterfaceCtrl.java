package com.tutk.IOTC.camera;

import com.tutk.IOTC.Camera;

/**
 * Callback interfaces of the P2P layer, each with an empty Simple* base for callers that only
 * need some of the methods.
 */
public class InterfaceCtrl {

    /** Session, channel, frame and IO control events of one camera. */
    public interface IRegisterIOTCListener {
        void receiveFrameData(Camera camera, int avChannel, int width, int height, boolean key);

        void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount);

        void receiveSessionInfo(Camera camera, int resultCode);

        void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

        void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        void receiveJsonIOCtrlData(Camera camera, int avChannel, String data, String[] keys, int result, int avIOCtrlMsgType);

        void receiveIOCtrlTimeout(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        void retStartChannel(Camera camera, int avChannel, int resultCode);

        void retStartListen(Camera camera, int avChannel, Boolean listenRet);

        void debugSessionInfo(Camera camera, int resultCode);

        void debugChannelInfo(Camera camera, int avChannel, int resultCode);

        void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int result, byte[] data);
    }

    public static class SimpleIRegisterIOTCListener implements IRegisterIOTCListener {
        @Override
        public void receiveFrameData(Camera camera, int avChannel, int width, int height, boolean key) {
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }

        @Override
        public void receiveJsonIOCtrlData(Camera camera, int avChannel, String data, String[] keys, int result, int avIOCtrlMsgType) {
        }

        @Override
        public void receiveIOCtrlTimeout(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }

        @Override
        public void retStartChannel(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void retStartListen(Camera camera, int avChannel, Boolean listenRet) {
        }

        @Override
        public void debugSessionInfo(Camera camera, int resultCode) {
        }

        @Override
        public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int result, byte[] data) {
        }
    }

    /** The raw frame info block of each received video frame. */
    public interface IRegisterFrameInfoListener {
        void frameDataInfo(int avChannel, byte[] frameInfo);
    }

    public static class SimpleIRegisterFrameInfoListener implements IRegisterFrameInfoListener {
        @Override
        public void frameDataInfo(int avChannel, byte[] frameInfo) {
        }
    }

    /** Received (encoded) and decoded video data. */
    public interface IRegisterVideoDataListener {
        void onRecvVideoFrame(Camera camera, int avChannel, int frameNo, int timestamp, boolean isIFrame, byte[] data);

        void onReceiveVideoData(Camera camera, int avChannel, byte[] frameData, byte[] yuvData, int timestamp, boolean isIFrame);

        void onRecvAudioData(Camera camera, int avChannel, int frameNo, int timestamp, byte[] data);
    }

    public interface MonitorListener {
        void monitorIsReady(int avChannel, boolean softwareDecode);
    }

    public static class SimpleMonitorListener implements MonitorListener {
        @Override
        public void monitorIsReady(int avChannel, boolean softwareDecode) {
        }
    }

    public interface OnAudioListener {
        void didRecvAudioOutput(byte[] pcm, int length, int avChannel);
    }

    public interface OnDecodeListener {
        void onDecodeResult(Camera camera, int avChannel, int frameNo, int timestamp, long cacheCount,
                            boolean rendered, boolean dropped, boolean isIFrame, boolean softwareDecode);
    }

    public static class SimpleOnDecodeListener implements OnDecodeListener {
        @Override
        public void onDecodeResult(Camera camera, int avChannel, int frameNo, int timestamp, long cacheCount,
                                   boolean rendered, boolean dropped, boolean isIFrame, boolean softwareDecode) {
        }
    }

    public interface OnDecoderYuvListener {
        void outputDecodeVideoYUVData(Camera camera, byte[] yuv, int width, int height, int timestamp, int avChannel);
    }

    public interface OnDecoderRgbListener {
        void outputDecodeVideoRGBData(Camera camera, byte[] rgb, int width, int height, int timestamp, int avChannel, boolean softwareDecode);
    }
}
