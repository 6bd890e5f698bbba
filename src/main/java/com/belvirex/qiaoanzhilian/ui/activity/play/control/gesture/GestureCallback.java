package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

/**
 * What a vertical swipe on a cloud player changes.
 */
public interface GestureCallback {
    /** Brightness change, in 1/255 steps. */
    void setLightness(float increase);

    /** Media volume change, in volume steps. */
    void setAudio(int increase);
}
