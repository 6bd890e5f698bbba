/*
 * Connects a Camera to its device over IOTC on a background thread and reports progress to the
 * camera's IOTC listeners as numbered session states. Each pass gets a new session id and connects
 * either with the auth key, passing region and options in St_IOTCConnectInput, or with the
 * parallel UID call. The result is stored through camera.setSessionId. On success it records
 * whether the auth key was used, reports state 2, wakes a thread waiting on the camera's connect
 * lock and loops once more, where the non-negative session id ends the thread. On failure it maps
 * the error code to a state, closes the session id and exits. stopConnect can abort a connect that
 * is in progress from another thread.
 */
package com.tutk.IOTC;

import android.text.TextUtils;

import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

import java.util.Iterator;

public class DeviceConnectThread extends Thread {
    private volatile boolean running = true;
    /**
     * Holds the id only while a connect call is in progress; it is -1 otherwise, so stopConnect
     * then has nothing to stop.
     */
    private int sessionId = -1;
    private final Camera camera;
    private final String authKey;
    private final TUTKRegion region;
    private final boolean p2pModeDisable;

    public DeviceConnectThread(Camera camera, TUTKRegion region, boolean p2pModeDisable) {
        this.camera = camera;
        // Read once at construction; later changes to the camera's auth key do not affect this
        // thread.
        this.authKey = camera.getAuthKey();
        this.region = region;
        this.p2pModeDisable = p2pModeDisable;
    }

    /**
     * Called from another thread. Clearing running ends the loop, and IOTC_Connect_Stop_BySID asks
     * the library to stop the connect on the pending id.
     */
    public void stopConnect() {
        running = false;
        if (sessionId >= 0) {
            {
                IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
                LogUtils.I("[ThreadConnectDev]", "stopThread [IOTC_Connect_Stop_BySID] uid = " + camera.getDevUID() + " get_SID = " + sessionId);
                sessionId = -1;
            }
        }
    }

    @Override
    public void run() {
        LogUtils.I("[ThreadConnectDev]", "============Thread Start============");
        while (running) {
            // Ends the thread when the camera already has a session, which includes the pass right
            // after a successful connect.
            if (camera.getSessionId() >= 0) {
                break;
            }
            // State 1 is reported without debugSessionInfo; see notifySessionInfo.
            notifySessionInfo(1, camera.getSessionId());

            sessionId = IOTCAPIs.IOTC_Get_SessionID();
            LogUtils.I("[ThreadConnectDev]", "[IOTCAPIs.IOTC_Get_SessionID] uid = " + camera.getDevUID() + " result = " + sessionId + " p2pModeDisable = " + p2pModeDisable);
            // A negative id means none was allocated; the code is reported with state 8 and
            // nothing is left to close.
            if (sessionId < 0) {
                notifySessionInfo(8, sessionId);
                break;
            }
            // Local copy, so the id can still be closed after the field is reset to -1 below.
            int sid = sessionId;
            int res;
            if (!TextUtils.isEmpty(authKey)) {
                St_IOTCConnectInput t_IOTCConnectInput = new St_IOTCConnectInput();
                // Maps the region enum to the library's region string; any region not listed
                // becomes "all".
                switch (region) {
                    case REGION_CN:
                        t_IOTCConnectInput.deviceRegion = "cn";
                        break;
                    case REGION_EU:
                        t_IOTCConnectInput.deviceRegion = "eu";
                        break;
                    case REGION_US:
                        t_IOTCConnectInput.deviceRegion = "us";
                        break;
                    case REGION_ASIA:
                        t_IOTCConnectInput.deviceRegion = "asia";
                        break;
                    default:
                        t_IOTCConnectInput.deviceRegion = "all";
                        break;
                }
                t_IOTCConnectInput.authenticationType = 0;
                {
                    t_IOTCConnectInput.authKey = authKey;
                    t_IOTCConnectInput.timeout = 10;
                    // The boolean is passed as the byte 1 or 0.
                    t_IOTCConnectInput.p2pModeDisable = (byte) (p2pModeDisable ? 1 : 0);
                    res = IOTCAPIs.IOTC_Connect_ByUIDEx(camera.getDevUID(), sessionId, t_IOTCConnectInput);
                    LogUtils.I("[ThreadConnectDev]", "[IOTCAPIs.IOTC_Connect_ByUIDEx] uid = " + camera.getDevUID() + " result = " + res);
                }
            } else {
                res = IOTCAPIs.IOTC_Connect_ByUID_Parallel(camera.getDevUID(), sessionId);
                LogUtils.I("[ThreadConnectDev]", "[IOTCAPIs.IOTC_Connect_ByUID_Parallel] uid = " + camera.getDevUID() + " result = " + res);
            }
            // Stored even when negative, so camera.getSessionId stays negative after a failure.
            camera.setSessionId(res);
            // Cleared once the call returns, so a later stopConnect does not stop a finished
            // connect.
            sessionId = -1;

            // map the connect result code to a session state for the listeners
            if (res >= 0) {
                St_SInfoEx g_SInfo = new St_SInfoEx();
                // checkResult is only logged; isUseAuthkey is read from g_SInfo whatever the check
                // returned.
                int checkResult = IOTCAPIs.IOTC_Session_Check_Ex(res, g_SInfo);
                LogUtils.I("[ThreadConnectDev]", "[IOTCAPIs.IOTC_Session_Check_Ex] uid = " + camera.getDevUID() + " result = " + checkResult + " St_SInfoEx.isUseAuthkey = " + g_SInfo.isUseAuthkey);
                camera.setUseAuthKey(g_SInfo.isUseAuthkey != 0);

                notifySessionInfo(2, res);
                // notify must hold the lock's monitor, and it wakes one waiting thread.
                synchronized (camera.getConnectLock()) {
                    camera.getConnectLock().notify();
                }
                // continue, not break: the next pass sees the stored id and exits through the
                // check at the top.
                continue;
            } else if (res == -27) {
                notifySessionInfo(14, res);
            } else if (res == -10) {
                notifySessionInfo(9, res);
            } else if (res == -13 || res == -23) {
                notifySessionInfo(6, res);
            } else if (res == -15) {
                notifySessionInfo(4, res);
            } else if (res == -40) {
                notifySessionInfo(7, res);
            } else if (res == -64) {
                notifySessionInfo(10, res);
            } else if (res == -48) {
                notifySessionInfo(11, res);
            } else if (res == -42 || res == -19) {
                notifySessionInfo(12, res);
            } else if (res == -46 || res == -68) {
                notifySessionInfo(13, res);
            } else {
                notifySessionInfo(8, res);
            }
            // Only failure paths reach this line, so a successful session is left open.
            IOTCAPIs.IOTC_Session_Close(sid);
            break;
        }
        LogUtils.I("[ThreadConnectDev]", "============Thread Exit============");
    }

    /**
     * Each listener first gets debugSessionInfo with the raw code (skipped for state 1), then
     * receiveSessionInfo with the state. For a result of -15 a listener sees
     * debugSessionInfo(camera, -15), then receiveSessionInfo(camera, 4).
     */
    private void notifySessionInfo(int state, int info) {
        Iterator<InterfaceCtrl.IRegisterIOTCListener> iterator = camera.getIOTCListeners().iterator();
        while (iterator.hasNext()) {
            InterfaceCtrl.IRegisterIOTCListener listener = iterator.next();
            if (state != 1) {
                listener.debugSessionInfo(camera, info);
            }
            listener.receiveSessionInfo(camera, state);
        }
    }
}
