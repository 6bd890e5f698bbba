/*
 * Receives the new zoom factor after each pinch step on a monitor.
 */
package com.belvirex.p2p.view.listener;

public interface MoniterScaleChangeListener {
    void onScaleChange(float scale);
}
