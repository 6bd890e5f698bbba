/*
 * Picks, in the constructor, the wrapper that matches cloudType and forwards the previous / next
 * requests to it; any other cloudType leaves mAdapter null, and then both requests do nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Context;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayAdapterInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;

/**
 * Previous / next clip of the platform cloud player, from the list it was opened from
 * (cloud_play_type 1: the cloud list, 3: the alarm message list).
 */
public class AliCloudVideoPlayerAdapter implements CloudPlayAdapterInterface {
    /**
     * Null unless cloudType was 1 or 3.
     */
    private CloudPlayAdapterInterface mAdapter;

    public AliCloudVideoPlayerAdapter(Context context, Intent intent, int cloudType, CloudPlayCallback callback) {
        // The context, intent and callback go to the chosen wrapper as they are.
        if (cloudType == 1) {
            mAdapter = new AliCloudVideoListPlayerWrapper(context, intent, callback);
        } else if (cloudType == 3) {
            mAdapter = new AliCloudVideoPlayerMsgListWrapper(context, intent, callback);
        }
    }

    @Override
    public void getPreviousCloudVideoUrl(String iotId) {
        if (mAdapter != null) {
            mAdapter.getPreviousCloudVideoUrl(iotId);
        }
    }

    @Override
    public void getNextCloudVideoUrl(String iotId) {
        if (mAdapter != null) {
            mAdapter.getNextCloudVideoUrl(iotId);
        }
    }
}
