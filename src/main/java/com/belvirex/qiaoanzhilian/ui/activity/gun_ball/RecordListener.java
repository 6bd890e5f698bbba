/*
 * Callback telling whether a recording request succeeded, as one boolean.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

public interface RecordListener {
    void recordResult(boolean success);
}
