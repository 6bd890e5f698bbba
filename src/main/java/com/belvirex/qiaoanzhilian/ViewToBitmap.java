/*
 * Draws a laid-out view into an ARGB bitmap and writes it as a lossless PNG, named by the device
 * id, into the app's external pictures folder; a file of the same name is overwritten.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.belvirex.basic.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToBitmap {

    private static final String TAG = "ViewToBitmap";

    /** Draws the view (a QR code layout) and saves it as a PNG named after the device. */
    public static void saveErweima(View view, String deviceId, Activity activity) {
        // A view that has not been laid out yet reports 0 x 0, and createBitmap rejects zero
        // sizes, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), deviceId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the caller is not told.
            LogUtil.e(TAG, "saveErweima: " + e);
        }
    }
}
