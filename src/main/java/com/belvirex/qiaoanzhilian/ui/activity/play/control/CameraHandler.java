/*
 * Tells the player's Handler when the camera is ready. setMonitorLoad either sends the signal at
 * once, when isWaitForFirstI is set, or only marks isMonitorLoad. The signal is message 101 sent
 * at once, then message 120 one second later.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control;

import android.os.Handler;
import android.util.Log;

import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

public class CameraHandler extends InterfaceCtrl.SimpleOnDecodeListener {

    private Handler mP2PHandler;

    private UERefresher mUERefresher;

    public CameraHandler(Handler mP2PHandler, UERefresher mUERefresher) {
        this.mP2PHandler = mP2PHandler;
        this.mUERefresher = mUERefresher;
    }

    private String TAG = "CameraHandler";

    private Boolean isMonitorLoad = false;

    private boolean isWaitForFirstI = false;



    public void setMonitorLoad() {
        Log.i(TAG, "setMonitorLoad() , isWaitForFirstI = " + isWaitForFirstI);
        if (isWaitForFirstI) {
            updateUI();
        } else {
            isMonitorLoad = true;
        }
    }

    public void setWaitForFirstI() {
        // After this clears the flag, later setMonitorLoad calls only set isMonitorLoad and send
        // nothing.
        isWaitForFirstI = false;
        Log.i(TAG, "isWaitForFirstI = false");
    }


    private void updateUI() {
        Log.i(TAG, "camera 准备完毕 ");
        // The pending mark is cleared because the signal is now being sent.
        isMonitorLoad = false;
        // Without a Handler, nothing is sent and only the flag is reset.
        if (mP2PHandler != null) {
            mP2PHandler.sendEmptyMessage(101);
            // The delayed post uses the same Handler, so 120 always follows 101 by about 1000 ms.
            mP2PHandler.postDelayed(() -> {
                mP2PHandler.sendEmptyMessage(120);
            }, 1000);
        }
    }

    @Override
    public void onDecodeResult(Camera camera,
                               int channel,
                               int width,
                               int height,
                               long ts,
                               boolean type,
                               boolean isEnd,
                               boolean sps,
                               boolean ref) {
    }
}
