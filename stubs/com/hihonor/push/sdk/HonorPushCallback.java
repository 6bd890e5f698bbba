/*
 * Stand-in for the Honor push SDK's HonorPushCallback (a vendor push service, not served here): the members the app calls,
 * working on this phone alone. No push server is reached; a message reaches the app only when a test
 * or the system delivers it to the receiver or service.
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
