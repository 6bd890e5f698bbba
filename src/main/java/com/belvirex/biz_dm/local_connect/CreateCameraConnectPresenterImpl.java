package com.belvirex.biz_dm.local_connect;

import android.os.Handler;
import android.os.Looper;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.p2p.camera.P2PCamera;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * Opens a P2P session and channel 0 to the camera whose hotspot the phone is on, with the device's
 * admin account and the given password. The result goes to the view on the main thread:
 * connectSuccess, or connectFail with the channel/session state (5 wrong password, 6 timeout, 8
 * failed). A failed camera is disconnected.
 */
public class CreateCameraConnectPresenterImpl {
    private static final String TAG = "CreateCameraConnect";
    private static final String ACCOUNT = "admin";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CreateCameraConnectView mView;
    private P2PCamera mCamera;
    private ConnectListener mListener;

    public CreateCameraConnectPresenterImpl(CreateCameraConnectView view) {
        this.mView = view;
    }

    public void onCreateCameraConnect(String ssid, String uid, String password) {
        LogUtil.i(TAG, "connect " + uid + " on " + ssid);
        release();
        mCamera = new P2PCamera(ssid, uid, ACCOUNT, password);
        mListener = new ConnectListener(ssid);
        mCamera.TK_registerIOTCListener(mListener);
        mCamera.TK_connect(uid, ACCOUNT, password);
        mCamera.TK_start(0);
    }

    /** Stops delivering results (the screen is going away); a connection attempt running is given up. */
    public void onUnRegisterConnect() {
        release();
    }

    private void release() {
        if (mCamera != null && mListener != null) {
            mCamera.TK_unregisterIOTCListener(mListener);
            if (!mListener.done) {
                mCamera.TK_disconnect();
            }
        }
        mCamera = null;
        mListener = null;
    }

    private class ConnectListener extends InterfaceCtrl.SimpleIRegisterIOTCListener {
        private final String ssid;
        private volatile boolean done;

        ConnectListener(String ssid) {
            this.ssid = ssid;
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            if (resultCode != 1 && resultCode != 2) {
                finish((P2PCamera) camera, resultCode);
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            if (avChannel == 0 && resultCode != 1) {
                finish((P2PCamera) camera, resultCode);
            }
        }

        private void finish(final P2PCamera camera, final int resultCode) {
            if (done) {
                return;
            }
            done = true;
            camera.TK_unregisterIOTCListener(this);
            if (resultCode != 2) {
                camera.TK_disconnect();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != ConnectListener.this || mView == null) {
                        return;
                    }
                    if (resultCode == 2) {
                        mView.connectSuccess(camera, ssid);
                    } else {
                        mView.connectFail(camera, resultCode, ssid);
                    }
                }
            });
        }
    }
}
