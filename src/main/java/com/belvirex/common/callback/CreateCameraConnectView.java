package com.belvirex.common.callback;

import com.belvirex.p2p.camera.P2PCamera;

/**
 * Result of connecting to a camera over its own hotspot.
 */
public interface CreateCameraConnectView {

    void connectSuccess(P2PCamera camera, String ssid);

    void connectFail(P2PCamera camera, int resultCode, String ssid);
}
