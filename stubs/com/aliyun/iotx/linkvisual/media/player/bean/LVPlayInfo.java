/* Stand-in for the LinkVisual media SDK (not served): figures of the stream being played. */
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayInfo {
    /** kbit/s */
    public int bitRate;
}
