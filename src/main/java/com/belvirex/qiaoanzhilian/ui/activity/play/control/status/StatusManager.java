package com.belvirex.qiaoanzhilian.ui.activity.play.control.status;

/**
 * Whether a player currently shows live video (true) or something else (playback, sleep, error).
 */
public class StatusManager {
    private volatile boolean livingStatus;

    public boolean getLivingStatus() {
        return livingStatus;
    }

    public void setupLivingStatus(boolean living) {
        this.livingStatus = living;
    }
}
