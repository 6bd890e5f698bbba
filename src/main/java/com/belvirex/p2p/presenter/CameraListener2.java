package com.belvirex.p2p.presenter;

import java.io.File;

/** Result of a snapshot taken from a P2P monitor. */
public interface CameraListener2 {
    void onSnapshotComplete(String path, boolean isUpdateAlbum, File file, boolean flag1, boolean flag2, boolean flag3);
}
