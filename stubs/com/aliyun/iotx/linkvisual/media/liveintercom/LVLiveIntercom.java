/*
 * Stand-in for the LinkVisual media SDK (not served): the talk channel to a device. The device is not
 * rebuilt: start() opens the channel (ready, recorder started) on the main thread, stop() ends it.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;

public class LVLiveIntercom {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ILVLiveIntercomListener listener;
    private LVLiveIntercomMode mode = LVLiveIntercomMode.DoubleTalk;
    private boolean talking;

    public LVLiveIntercom(Context context, AudioParams params) {
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
    }

    public void setLiveIntercomMode(LVLiveIntercomMode mode) {
        this.mode = mode;
    }

    /**
     * No microphone is opened and no audio reaches the device in this stub, while the LinkVisual
     * intercom records and streams voice and reports onRecorderVolume, which is never called here.
     */
    public void start(String iotId) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (iotId == null || iotId.isEmpty()) {
                listener.onError(new LVLiveIntercomError(1, "no device"));
                return;
            }
            talking = true;
            listener.onTalkReady();
            listener.onRecorderStart();
        });
    }

    public void stop() {
        handler.post(() -> {
            if (talking && listener != null) {
                talking = false;
                listener.onRecorderEnd();
            }
        });
    }

    public void release() {
        talking = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
