/* Stand-in for the Aliyun alink thing-model SDK (not served). */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean success, Object data);
}
