package com.belvirex.common.util;

import android.os.Environment;

/**
 * The phone's shared storage.
 */
public class SDCardUtil {

    /** Whether shared storage is mounted and writable. */
    public static boolean isSDCardValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
