package com.belvirex.common.util;

import android.graphics.Bitmap;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The last picture of each camera (its background on the list and the players) and saving of
 * thumbnails.
 */
public class MyBitmapUtil {
    private static final String TAG = "MyBitmapUtil";

    public interface HeadPathListener {
        void getHeadBitmap(Bitmap bitmap);

        void getHeadPath(String path);
    }

    /**
     * Decodes the picture at path (a file, or a folder: its newest picture) to about width x height
     * and hands it to getHeadBitmap; null when there is none.
     */
    public static void getItemBg(String path, int width, int height, HeadPathListener listener) {
        File file = newestPicture(path);
        Bitmap bitmap = null;
        if (file != null) {
            bitmap = NativeImageLoader.getInstance().decodeThumbBitmapForFile(file.getAbsolutePath(), width, height);
        }
        listener.getHeadBitmap(bitmap);
    }

    /** Hands the file of the camera's last picture to getHeadPath, when there is one. */
    public static void getHeadPath(String uid, HeadPathListener listener) {
        File file = newestPicture(PathConfig.getMainSnapshotParentPath(uid));
        if (file != null) {
            listener.getHeadPath(file.getAbsolutePath());
        }
    }

    /** Writes the bitmap as JPEG to dir/fileName. */
    public static void savePhoto(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            LogUtil.e(TAG, "savePhoto " + fileName + ": " + e);
        }
    }

    private static File newestPicture(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file;
        }
        File[] files = file.listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
