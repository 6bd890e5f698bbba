/* Stand-in for the LinkVisual media SDK (not served). */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_KEEP_LAST_FRAME, LV_ALWAYS_BLACK
}
