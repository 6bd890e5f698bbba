package com.belvirex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes picture files at a reduced size for thumbnails.
 */
public class NativeImageLoader {
    private static final NativeImageLoader INSTANCE = new NativeImageLoader();

    public static NativeImageLoader getInstance() {
        return INSTANCE;
    }

    /** The picture scaled down (by powers of two) to about width x height; null when unreadable. */
    public Bitmap decodeThumbBitmapForFile(String path, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
