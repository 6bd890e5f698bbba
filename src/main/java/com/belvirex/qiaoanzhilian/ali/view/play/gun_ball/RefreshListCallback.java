package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

public interface RefreshListCallback {
    void refreshCloudVideoList();
}
