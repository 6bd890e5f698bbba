package com.tutk.IOTC;

import android.graphics.Bitmap;

/** Saves the picture a monitor shows into a file. */
public interface ISnapshot {
    boolean snapshot(String path, long maxSize, Bitmap.CompressFormat format);
}
