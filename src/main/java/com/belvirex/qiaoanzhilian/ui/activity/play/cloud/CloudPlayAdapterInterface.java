package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

/**
 * A list the cloud player steps through: each call looks up the play address of the next or
 * previous clip and hands it to the player.
 */
public interface CloudPlayAdapterInterface {

    void getNextCloudVideoUrl(String password);

    void getPreviousCloudVideoUrl(String password);
}
