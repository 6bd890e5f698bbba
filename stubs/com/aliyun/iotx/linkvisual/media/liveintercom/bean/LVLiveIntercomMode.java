/* Stand-in for the LinkVisual media SDK (not served). */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public enum LVLiveIntercomMode {
    SingleTalk, DoubleTalk
}
