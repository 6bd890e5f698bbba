/*
 * AV channels are opened on IOTCAPIs sessions and kept in StandInCamera's shared maps. Each call
 * looks up its channel by index and hands IO control requests and frame reads to that in-memory
 * camera, so no native library or network stands behind any of it.
 */
package com.tutk.IOTC;

/**
 * Stand-in for the TUTK AV native API: AV channels on the sessions of IOTCAPIs, over the
 * in-memory cameras of StandInCamera. Error codes follow the SDK's: -20009 wrong account or
 * password, -20010 session not valid, -20011 timeout, -20012 no data yet, -20000 bad index.
 */
public class AVAPIs {
    private static final String[] ACCOUNTS = {"admin", "user"};

    public static int avInitialize(int maxChannels) {
        return maxChannels;
    }

    public static int avDeInitialize() {
        return 0;
    }

    public static int avClientStartEx(St_AVClientStartInConfig in, St_AVClientStartOutConfig out) {
        StandInCamera.Session s = StandInCamera.SESSIONS.get(in.iotc_session_id);
        if (s == null || s.camera == null || s.closed) {
            return -20010;
        }
        StandInCamera camera = s.camera;
        if (!camera.online) {
            return -20016;
        }
        boolean accountOk = false;
        for (String a : ACCOUNTS) {
            accountOk |= a.equals(in.account_or_identity);
        }
        if (!accountOk || camera.password == null || !camera.password.equals(in.password_or_token)) {
            return -20009;
        }
        int avIndex = StandInCamera.NEXT_AV.getAndIncrement();
        StandInCamera.Channel ch = new StandInCamera.Channel(avIndex, s, in.iotc_channel_id);
        StandInCamera.CHANNELS.put(avIndex, ch);
        out.security_mode = in.security_mode;
        out.server_type = 0x1000;
        out.resend = in.resend;
        out.video_on_connect = in.request_video_on_connect;
        if (in.request_video_on_connect == 1) {
            ch.video = true;
        }
        // the camera tells the app its session id as soon as the channel is open
        byte[] session = new byte[8];
        StandInCamera.le(session, 0, s.sid);
        StandInCamera.reply(ch, 66073, session);
        return avIndex;
    }

    public static void avClientStop(int avIndex) {
        StandInCamera.Channel ch = StandInCamera.CHANNELS.remove(avIndex);
        if (ch != null) {
            ch.stopped = true;
            synchronized (ch.ioctrlOut) {
                ch.ioctrlOut.notifyAll();
            }
        }
    }

    /**
     * Empty in this stub, unlike the TUTK SDK, where this call aborts an avClientStartEx still
     * waiting on that session and channel.
     */
    public static void avClientExit(int sid, int channel) {
    }

    /**
     * The size is ignored and only the index is checked, whereas the SDK sets the channel's
     * receive buffer limit.
     */
    public static int avClientSetRecvBufMaxSize(int avIndex, int kb) {
        return StandInCamera.CHANNELS.containsKey(avIndex) ? 0 : -20000;
    }

    /**
     * Only checks the index here, while the SDK discards the video frames buffered for the
     * channel.
     */
    public static int avClientCleanLocalVideoBuf(int avIndex) {
        return StandInCamera.CHANNELS.containsKey(avIndex) ? 0 : -20000;
    }

    public static int avClientCleanAudioBuf(int avIndex) {
        StandInCamera.Channel ch = StandInCamera.CHANNELS.get(avIndex);
        if (ch == null) {
            return -20000;
        }
        ch.nextAudioAt = 0;
        return 0;
    }

    private static StandInCamera.Channel live(int avIndex) {
        StandInCamera.Channel ch = StandInCamera.CHANNELS.get(avIndex);
        if (ch == null || ch.stopped || ch.session.closed) {
            return null;
        }
        return ch;
    }

    public static int avSendIOCtrl(int avIndex, int type, byte[] data, int size) {
        StandInCamera.Channel ch = live(avIndex);
        if (ch == null) {
            return -20000;
        }
        if (!ch.session.camera.online) {
            return -20016;
        }
        byte[] copy = new byte[Math.max(0, Math.min(size, data == null ? 0 : data.length))];
        if (data != null) {
            System.arraycopy(data, 0, copy, 0, copy.length);
        }
        ch.session.camera.handle(ch, type, copy);
        return 0;
    }

    /**
     * A no-op in this stub, whereas the SDK makes a blocked avSendIOCtrl return.
     */
    public static int avSendIOCtrlExit(int avIndex) {
        return 0;
    }

    public static int avRecvIOCtrl(int avIndex, int[] ioType, byte[] buf, int bufSize, int timeoutMs) {
        StandInCamera.Channel ch = live(avIndex);
        if (ch == null) {
            return -20000;
        }
        Object[] msg;
        synchronized (ch.ioctrlOut) {
            long end = System.currentTimeMillis() + timeoutMs;
            while (ch.ioctrlOut.isEmpty() && !ch.stopped && !ch.ioctrlExit) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return -20011;
                }
                try {
                    ch.ioctrlOut.wait(Math.min(left, 100));
                } catch (InterruptedException e) {
                    return -20011;
                }
            }
            if (ch.ioctrlExit || ch.stopped) {
                ch.ioctrlExit = false;
                return -20018;
            }
            msg = ch.ioctrlOut.removeFirst();
        }
        byte[] data = (byte[]) msg[1];
        ioType[0] = (Integer) msg[0];
        int n = Math.min(data.length, bufSize);
        System.arraycopy(data, 0, buf, 0, n);
        return n;
    }

    public static int avRecvIOCtrlExit(int avIndex) {
        StandInCamera.Channel ch = StandInCamera.CHANNELS.get(avIndex);
        if (ch != null) {
            synchronized (ch.ioctrlOut) {
                ch.ioctrlExit = true;
                ch.ioctrlOut.notifyAll();
            }
        }
        return 0;
    }

    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufSize, int[] outBufSize, int[] outFrameSize,
                                       byte[] frameInfo, int infoSize, int[] outFrameInfoSize, int[] frameNo) {
        StandInCamera.Channel ch = live(avIndex);
        if (ch == null) {
            return -20000;
        }
        if (!ch.session.camera.online) {
            return -20016;
        }
        Object[] frame = ch.session.camera.nextVideoFrame(ch);
        if (frame == null) {
            return -20012;
        }
        return copyFrame(frame, buf, bufSize, outBufSize, outFrameSize, frameInfo, infoSize, outFrameInfoSize, frameNo);
    }

    public static int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int infoSize, int[] frameNo) {
        StandInCamera.Channel ch = live(avIndex);
        if (ch == null) {
            return -20000;
        }
        Object[] frame = ch.session.camera.nextAudioFrame(ch);
        if (frame == null) {
            return -20012;
        }
        return copyFrame(frame, buf, bufSize, null, null, frameInfo, infoSize, null, frameNo);
    }

    private static int copyFrame(Object[] frame, byte[] buf, int bufSize, int[] outBufSize, int[] outFrameSize,
                                 byte[] frameInfo, int infoSize, int[] outFrameInfoSize, int[] frameNo) {
        byte[] payload = (byte[]) frame[1];
        byte[] info = (byte[]) frame[2];
        int n = Math.min(payload.length, bufSize);
        System.arraycopy(payload, 0, buf, 0, n);
        System.arraycopy(info, 0, frameInfo, 0, Math.min(info.length, infoSize));
        if (outBufSize != null) outBufSize[0] = n;
        if (outFrameSize != null) outFrameSize[0] = n;
        if (outFrameInfoSize != null) outFrameInfoSize[0] = Math.min(info.length, infoSize);
        frameNo[0] = (Integer) frame[0];
        return n;
    }

    // ---- sending to the camera (talk-back, two-way video) ----

    /** Starts an AV server on a free IOTC channel of the session, which the camera joins. */
    public static int avServStart3(int sid, String account, String password, int timeoutSec, int servType, int channel, int[] resend) {
        StandInCamera.Session s = StandInCamera.SESSIONS.get(sid);
        if (s == null || s.camera == null || s.closed) {
            return -20010;
        }
        int avIndex = StandInCamera.NEXT_AV.getAndIncrement();
        StandInCamera.CHANNELS.put(avIndex, new StandInCamera.Channel(avIndex, s, channel));
        if (resend != null && resend.length > 0) resend[0] = 0;
        return avIndex;
    }

    public static void avServStop(int avIndex) {
        avClientStop(avIndex);
    }

    /**
     * Empty here, unlike the SDK, where it aborts an avServStart still waiting on that session and
     * channel.
     */
    public static void avServExit(int sid, int channel) {
    }

    public static int avSendAudioData(int avIndex, byte[] data, int size, byte[] frameInfo, int infoSize) {
        StandInCamera.Channel ch = live(avIndex);
        if (ch == null) {
            return -20000;
        }
        ch.session.camera.audioReceived += size;
        return 0;
    }

    public static int avSendFrameData(int avIndex, byte[] data, int size, byte[] frameInfo, int infoSize) {
        StandInCamera.Channel ch = live(avIndex);
        if (ch == null) {
            return -20000;
        }
        ch.session.camera.videoReceived += size;
        return 0;
    }
}
