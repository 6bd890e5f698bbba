/* Stand-in for the LinkVisual media SDK (not served). */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVStreamConnectType {
    LV_STREAM_CONNECT_TYPE_P2P, LV_STREAM_CONNECT_TYPE_RELAY
}
