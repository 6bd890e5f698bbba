package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

public interface UERefreshCallback {
    /** The first picture is there: loading and placeholder views give way to the video. */
    void showPlayerContent();
}
