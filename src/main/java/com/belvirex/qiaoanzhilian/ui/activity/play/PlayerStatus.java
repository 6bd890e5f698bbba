package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * States shared by the players: what is shown, how the screen is laid out, and the firmware
 * version of the device being played.
 */
public class PlayerStatus {
    public static String devVersion = "";

    public enum VideoType {
        LIVING, PLAYBACK
    }

    public enum ScreenMode {
        PORTRAIT, LANDSCAPE_ROW_MAJOR, LANDSCAPE_COL_MAJOR
    }
}
