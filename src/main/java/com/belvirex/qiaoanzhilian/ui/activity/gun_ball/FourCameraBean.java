package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * One cell of the four-picture grid: the camera and AV channel it shows, its device, whether it
 * is the selected cell, whether the device is offline, and whether it renders YUV.
 */
public class FourCameraBean {
    public int avChannel;
    public P2PCamera p2PCamera;
    public NewDeviceInfo newDeviceInfo;
    public boolean viewSelect;
    public boolean isOffline;
    public boolean isYuv;

    public FourCameraBean(int avChannel, P2PCamera p2PCamera, NewDeviceInfo newDeviceInfo) {
        this(avChannel, p2PCamera, newDeviceInfo, false);
    }

    public FourCameraBean(int avChannel, P2PCamera p2PCamera, NewDeviceInfo newDeviceInfo, boolean isYuv) {
        this.avChannel = avChannel;
        this.p2PCamera = p2PCamera;
        this.newDeviceInfo = newDeviceInfo;
        this.isYuv = isYuv;
    }
}
