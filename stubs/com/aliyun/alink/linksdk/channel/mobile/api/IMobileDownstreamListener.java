/* Stand-in for the Aliyun mobile channel SDK (not served): receives the platform's pushes. */
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {
    void onCommand(String method, String data);

    boolean shouldHandle(String method);
}
