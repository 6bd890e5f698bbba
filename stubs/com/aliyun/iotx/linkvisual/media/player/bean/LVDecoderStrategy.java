/* Stand-in for the LinkVisual media SDK (not served). */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVDecoderStrategy {
    LV_DECODER_STRATEGY_HARDWARE_FIRST, LV_DECODER_STRATEGY_SOFTWARE
}
