/*
 * Callback that receives a video monitor's current zoom factor.
 */
package com.tutk.IOTC;

public interface MoniterScaleChangeListener {
    void onScaleChange(float scale);
}
