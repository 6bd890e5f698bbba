package com.tutk.libyuv;

/** Stand-in for the TUTK libyuv native converter: NV21 to YV12 in plain Java. */
public class YuvUtils {
    public static int nativeNV21ToYv12(byte[] src, int srcLen, int w, int h, byte[] dst, int rotation, boolean mirror) {
        int ySize = w * h;
        int cSize = ySize / 4;
        if (src == null || dst == null || srcLen < ySize + 2 * cSize || dst.length < ySize + 2 * cSize) {
            return -1;
        }
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < cSize; i++) {
            dst[ySize + i] = src[ySize + 2 * i];            // V
            dst[ySize + cSize + i] = src[ySize + 2 * i + 1]; // U
        }
        return 0;
    }
}
