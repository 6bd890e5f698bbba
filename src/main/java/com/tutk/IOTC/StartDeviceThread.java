/*
 * Makes one AV client start attempt for a single camera channel once the camera's IOTC session
 * exists, and reports progress to the camera's IOTC listeners. run polls the session id, waiting
 * on the camera's session lock in 100 ms slices, then calls avClientStartEx once and exits whether
 * it succeeds or fails. The resulting index, server type and video-on-connect flag are stored on
 * the channel, and the negotiated security mode is cached per device and channel through SPUtil.
 * stopThread, called from another thread, ends the wait loop and stops or exits the AV client.
 */
package com.tutk.IOTC;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;
import com.tutk.utils.SPUtil;

public class StartDeviceThread extends Thread {
    private final String logTag = "[ThreadStartDev]";

    private final Camera camera;
    private final int authType;
    private final AVChannel channel;
    // 连接时是否请求设备推送视频
    private final boolean requestVideoOnConnect;
    // true = start | false = stop
    private volatile boolean running = true;

    public StartDeviceThread(AVChannel mAVChannel, Camera mCamera, int authType, boolean requestVideoOnConnect) {
        this.channel = mAVChannel;
        this.camera = mCamera;
        this.authType = authType;
        this.requestVideoOnConnect = requestVideoOnConnect;
    }

    /**
     * Clearing running only ends the wait loop before the start attempt. If the channel already
     * has a non-negative AV index, avClientStop is called on it; otherwise, if the session exists,
     * avClientExit is called for that session and channel.
     */
    public void stopThread() {
        running = false;
        LogUtils.I(logTag, "channel = " + channel.getChannel() + ", start stopThread uid = " + camera.getDevUID() + " avIndex = " + channel.getAVIndex() + " sid = " + camera.getSid());
        if (channel.getAVIndex() >= 0) {
            AVAPIs.avClientStop(channel.getAVIndex());
            LogUtils.I(logTag, "channel = " + channel.getChannel() + ", end stopThread [AVAPIs.avClientStop] uid = " + camera.getDevUID() + " avIndex = " + channel.getAVIndex());
        } else if (camera.getSid() >= 0) {
            AVAPIs.avClientExit(camera.getSid(), channel.getChannel());
            LogUtils.I(logTag, "channel = " + channel.getChannel() + ", end stopThread [AVAPIs.avClientExit] uid = " + camera.getDevUID() + " sid = " + camera.getSid());
        }
    }

    @Override
    public void run() {
        LogUtils.I(logTag, "channel = " + channel.getChannel() + ", ============Thread Start============");
        // The loop ends either when stopThread clears running or right after the single start
        // attempt.
        while (running) {
            if (camera.getSid() >= 0) {
                notifyChannelInfo(1, -1);

                int[] servType = new int[1];
                int[] resend = new int[1];
                servType[0] = -1;

                LogUtils.I(logTag, "uid = " + camera.getDevUID() + " account = " + camera.getAccount() + " password = ******" + " authType = " + authType);

                St_AVClientStartInConfig inConfig = new St_AVClientStartInConfig();
                inConfig.request_video_on_connect = requestVideoOnConnect ? 1 : 0;
                St_AVClientStartOutConfig outConfig = new St_AVClientStartOutConfig();
                inConfig.iotc_session_id = camera.getSid();
                inConfig.iotc_channel_id = channel.getChannel();
                inConfig.timeout_sec = 30;
                inConfig.account_or_identity = camera.getAccount();
                inConfig.password_or_token = camera.getPassword();
                inConfig.resend = 1;
                // The cached mode is keyed by prefix, UID and channel and defaults to 2 when
                // nothing is stored; a stored -1 is also sent as 2.
                int security_mode = (Integer) SPUtil.get(Camera.SP_SECURITY_MODE + camera.getDevUID() + channel.getChannel(), 2);
                inConfig.security_mode = (security_mode == -1) ? 2 : security_mode;
                inConfig.auth_type = authType;
                int result = AVAPIs.avClientStartEx(inConfig, outConfig);
                if (result >= 0) {
                    // On success the mode reported by the device is cached and reused on the next
                    // start for this channel.
                    SPUtil.put(Camera.SP_SECURITY_MODE + camera.getDevUID() + channel.getChannel(), outConfig.security_mode);
                }
                long servType1 = outConfig.server_type;
                // The raw result is stored even when it is negative, so the channel's AV index
                // holds the error code after a failed start.
                channel.setAVIndex(result);
                channel.setServiceType(servType1);
                boolean isVideoOnConnect = outConfig.video_on_connect == 1;
                channel.setVideoOnConnect(isVideoOnConnect);
                LogUtils.I(logTag, "[AVAPIs.avClientStartEx]" +
                        " uid = " + camera.getDevUID() +
                        " result = " + result +
                        " avChannel = " + channel.getChannel() +
                        " sid = " + camera.getSid() +
                        " servType = " + servType[0] +
                        " resend = " + resend[0] +
                        " reqVideo = " + inConfig.request_video_on_connect +
                        " respVideo = " + outConfig.video_on_connect);

                if (result >= 0) {
                    AVAPIs.avClientSetRecvBufMaxSize(result, 10240);
                    notifyChannelInfo(2, result);
                } else {
                    // On failure the cached mode is reset to 2, so the next attempt starts from
                    // the default.
                    SPUtil.put(Camera.SP_SECURITY_MODE + camera.getDevUID() + channel.getChannel(), 2);
                    // Failure codes are reported as step 6 for -20016 and -20011, step 5 for
                    // -20009 and -20040, and step 8 for any other negative result.
                    if (result == -20016 || result == -20011) {
                        notifyChannelInfo(6, result);
                    } else if (result == -20009 || result == -20040) {
                        notifyChannelInfo(5, result);
                    } else {
                        notifyChannelInfo(8, result);
                    }
                }
                // The loop breaks after the start call regardless of the result, so each thread
                // makes exactly one attempt.
                break;
            } else {
                try {
                    // wait needs the lock's monitor; the thread wakes early when the lock is
                    // notified and otherwise rechecks the session id and running every 100 ms.
                    synchronized (camera.getSessionLock()) {
                        camera.getSessionLock().wait(100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.I(logTag, "channel = " + channel.getChannel() + ", ============Thread Exit============");
    }

    /**
     * Every listener receives the step. For all steps except step 1, listeners also receive val
     * through debugChannelInfo, which is the AV index on success or the error code on failure.
     */
    private void notifyChannelInfo(int step, int val) {
        for (InterfaceCtrl.IRegisterIOTCListener listener : camera.getIOTCListeners()) {
            if (step != 1) {
                listener.debugChannelInfo(camera, channel.getChannel(), val);
            }
            listener.receiveChannelInfo(camera, channel.getChannel(), step);
        }
    }
}
