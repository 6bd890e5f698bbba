/*
 * Stand-in for the LinkVisual media SDK (not served): the live player of a device. It plays the
 * generated stream of LVBasePlayer for the iotId it is given.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;

public class LVLivePlayer extends LVBasePlayer {
    private String iotId;
    private int reconnectCount;

    public LVLivePlayer(Context context) {
    }

    public void setTextureView(TextureView view, LVVideoRotationMode rotationMode) {
        textureView = view;
    }

    public void setLiveDataSource(String iotId, LVStreamType streamType) {
        this.iotId = iotId;
    }

    public void setReconnectCount(int count) {
        reconnectCount = count;
    }

    @Override
    String source() {
        return iotId;
    }
}
