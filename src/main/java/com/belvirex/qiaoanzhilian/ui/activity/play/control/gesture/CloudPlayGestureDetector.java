package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Vertical swipes on a cloud player: on the left half of the screen they change the brightness
 * (one step of 1/255 a pixel), on the right half the volume (one step every 40 pixels). Up raises.
 */
public class CloudPlayGestureDetector extends GestureDetector.SimpleOnGestureListener {
    private static final float VOLUME_STEP_PX = 40f;
    private GestureCallback callback;
    private float volumeRest;

    public void setGestureCallbackGunBall(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        volumeRest = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (callback == null || e1 == null || Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (e1.getX() < screenWidth / 2f) {
            callback.setLightness(distanceY);
        } else {
            volumeRest += distanceY;
            int steps = (int) (volumeRest / VOLUME_STEP_PX);
            if (steps != 0) {
                volumeRest -= steps * VOLUME_STEP_PX;
                callback.setAudio(steps);
            }
        }
        return true;
    }
}
