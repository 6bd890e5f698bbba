package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

public interface TokenErrorCallback {
    void onTokenError();
}
