/* Stand-in for the LinkVisual media SDK (not served). */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoScalingMode {
    LV_VIDEO_SCALING_MODE_FIT, LV_VIDEO_SCALING_MODE_FILL
}
