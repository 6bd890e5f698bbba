/*
 * Copies an existing file into the shared Pictures or Movies folder and returns whether the copy
 * went through. On Android 10 (Q) and later it inserts a MediaStore entry with a relative path and
 * writes into that entry's stream. On older versions it writes the file into the public directory
 * itself and asks the media scanner to index it. Every failure is logged and turned into false,
 * never thrown.
 */
package com.belvirex.basic.arch.ext;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvirex.basic.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a snapshot or a recording into the phone's album (Pictures / Movies).
 */
public class SaveUtils {
    private static final String TAG = "SaveUtils";

    public static boolean saveFileToAlbum(Context context, File file) {
        return save(context, file, "image/jpeg", Environment.DIRECTORY_PICTURES,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static boolean saveVideoToAlbum(Context context, File file) {
        return save(context, file, "video/mp4", Environment.DIRECTORY_MOVIES,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    private static boolean save(Context context, File file, String mimeType, String directory, Uri collection) {
        // A null or missing file returns false before anything is created in the album.
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            // RELATIVE_PATH is only available from Q onward, which is why the older branch writes
            // to the public directory itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
                // The provider returns null when it cannot create the entry; that case reports
                // false.
                Uri uri = resolver.insert(collection, values);
                if (uri == null) {
                    return false;
                }
                // try-with-resources closes the stream even if copy fails. A null stream makes
                // out.write throw inside copy, which ends in the catch below and returns false.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(file, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(directory);
                // Returns false only when the folder is missing and cannot be created.
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                File target = new File(dir, file.getName());
                // A file of the same name in the folder is truncated and overwritten.
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(file, out);
                }
                // Without this scan the gallery would not list the new file until the next media
                // scan; no callback is needed, so null is passed.
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{mimeType}, null);
            }
            return true;
        } catch (Exception e) {
            // Any exception, whether I/O, security or a missing provider, is logged with the file
            // path and reported as false.
            LogUtil.e(TAG, "save " + file + ": " + e);
            return false;
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. It closes only the input it opened; the caller
     * owns and closes out.
     */
    private static void copy(File file, OutputStream out) throws java.io.IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
