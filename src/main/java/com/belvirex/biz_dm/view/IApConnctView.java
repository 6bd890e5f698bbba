package com.belvirex.biz_dm.view;

/**
 * A screen that goes on to connect the camera once the phone is on its hotspot.
 */
public interface IApConnctView {
    void toConnectCamera();
}
