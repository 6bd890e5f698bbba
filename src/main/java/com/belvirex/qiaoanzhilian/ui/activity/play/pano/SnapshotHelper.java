/*
 * Turns raw camera frames and saved snapshot files into JPEG images and hands them to the device
 * album. A raw I420 frame goes through snapshot, which runs I420toARGB and then saveBitmap on a
 * single-thread pool and reports the outcome through SnapshotCallback. Saved files are reworked in
 * place by the modify and capture methods: each decodes the file on a new thread, may crop a left
 * or right part chosen by mSphere, rescales it, re-encodes it as JPEG at a quality estimated from
 * the bitmap's byte count, overwrites the same path and, unless updateAlbum is false, publishes it
 * through handleMsgSnapshotPic. The path helpers build target file names whose base folder depends
 * on the Android API level.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import com.belvirex.basic.arch.ext.SaveUtils;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SnapshotHelper {

    /**
     * Prefixes the saveBitmap log lines; the other methods pass the literal class name to LogUtil
     * instead.
     */
    private static final String TAG = "SnapshotHelper";

    /**
     * Receives the outcome of snapshot; it is invoked on the pool's worker thread, not the
     * caller's, and only when conversion and saving finish without throwing.
     */
    public interface SnapshotCallback {
        void onSnapshotResult(boolean success);
    }

    /**
     * Expects yuv to hold a full I420 frame of width by height pixels, at least width*height*3/2
     * bytes, and imgPath to name the JPEG to write. Returns at once; the work runs later on the
     * pool thread.
     */
    public void snapshot(final byte[] yuv, final int width, final int height, final String imgPath, final SnapshotCallback callback){
        LogUtil.i("hwq snapshot() width=" + width + ", height="+height+", imgPath="+imgPath);
        // A new single-thread pool is built on every call and given this one task.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ARGB array is built at full size first; Bitmap.createBitmap then stores
                    // it as RGB_565, which drops alpha and reduces colour depth to 5-6-5 bits.
                    int ARGB[] = I420toARGB(yuv,width,height);
                    Bitmap bitmap = Bitmap.createBitmap(ARGB, width, height, Bitmap.Config.RGB_565);
                    boolean saveResult = saveBitmap(bitmap, imgPath);
                    // Any exception, such as an ArrayIndexOutOfBoundsException from a short yuv
                    // array, lands in the catch below, so the callback is never called on that
                    // path.
                    callback.onSnapshotResult(saveResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // I420转ARGB，宽或高为负数时分别做水平或垂直翻转
    public static int[] I420toARGB(byte[] yuv420sp, int width, int height)
    {
        // Flip flags come from the sign of each dimension, which is then made positive for all the
        // index arithmetic that follows.
        int verticalFlip=0;
        int horizontalFlip=0;
        if (height < 0)
        {
            height = -height;
            verticalFlip = 1;
        }
        if (width < 0)
        {
            width = -width;
            horizontalFlip = 1;
        }

        // Plane layout: Y occupies bytes 0 to frameSize-1, U the next frameSize/4 bytes and V the
        // quarter after that; for 640x480, frameSize is 307200, U starts at 307200 and V at
        // 384000.
        int frameSize = width * height;

        int rgba[] = new int[frameSize];
        for (int i = 0; i < frameSize; i++) {
            // ori_x holds the row and ori_y the column of pixel i.
            int ori_x = i/width;
            int ori_y = i%width;
            // Each chroma sample covers a 2x2 pixel block, so row and column are halved; for width
            // 4, pixel i=5 is row 1, column 1 and maps to uv_index 0*2+0 = 0, sharing its chroma
            // with pixels 0, 1 and 4.
            int uv_index = (ori_x/2)*(width/2) + (ori_y/2);
            // Masking with 0xff turns signed Java bytes into the range 0..255.
            int y = (0xff & ((int) yuv420sp[i]));
            int u = (0xff & ((int) yuv420sp[frameSize+uv_index]));
            int v = (0xff & ((int) yuv420sp[frameSize/4+frameSize+uv_index]));
            // BT.709 coefficients are used. The value held in r is computed from U with factor
            // 1.8556 and is packed into the lowest byte, and b is computed from V with 1.5748 and
            // packed into bits 16-23; in Android's 0xAARRGGBB int layout those bytes are blue and
            // red respectively.
            int r = (int) (y + 1.8556*(u-128));
            int g = (int) (y - (0.4681*(v-128) + 0.1872*(u-128)));
            int b = (int) (y + 1.5748 * (v-128));
            // Clamping keeps each channel in 0..255 so the shifts and masks below cannot spill
            // into a neighbouring byte.
            if (r > 255) r = 255;
            else if (r < 0) r = 0;
            if (g > 255) g = 255;
            else if (g < 0) g = 0;
            if (b > 255) b = 255;
            else if (b < 0) b = 0;

            // index is where the pixel is written, so the flips reorder the output while the input
            // is still read in order.
            int index = i;
            if (verticalFlip != 0)
            {
                // Vertical flip mirrors the row: with width 4 and height 2, i=1 (row 0, column 1)
                // goes to (2-1-0)*4+1 = 5.
                index = ((height-1-ori_x)*width)+ori_y;
            }
            if (horizontalFlip != 0)
            {
                // Horizontal flip mirrors the column inside whichever row index already points to,
                // so both flips compose; continuing the example, 5 becomes 1*4+3-1 = 6.
                index = ((index/width)*width) + (width-1) - (index%width);
            }
            // Alpha is forced to 0xFF, so every output pixel is opaque.
            rgba[index] = (((0xFF) << 24) |
                            ((b << 16) & 0x00FF0000) |
                            ((g << 8) & 0x0000FF00) |
                            r & 0x000000FF);
        }
        return rgba;
    }

    /**
     * Writes bmp as a JPEG at quality 100 to path and returns true only if the stream was opened,
     * written, flushed and closed without an exception; a null path or bitmap returns false before
     * the file system is touched.
     */
    public static boolean saveBitmap(Bitmap bmp, String path) {
        LogUtil.i(TAG+", hwq saveImage() start path = "+path);
        if(path == null || bmp==null)
            return false;
        OtherUtil.createNewFile(path);
        File file = new File(path);
        // Any existing file is removed so the append-mode stream opened below starts from an empty
        // file instead of adding to old bytes.
        if(file.exists())
            file.delete();
        boolean result = false;
        FileOutputStream out = null;
        try{
            out = new FileOutputStream(path,true);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            result = true;
        } catch(Exception e){
            LogUtil.e(TAG+", hwq saveImage() Exception = " +e.getMessage());
        } finally {
            // The finally block closes the stream on the exception path too; on success it repeats
            // flush and close on an already closed stream, which FileOutputStream tolerates.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.i(TAG+", hwq saveImage() suceess");
        return result;
    }

    /**
     * Before API level 29 the name from PlayerUtil.getFileNameWithTime(0) goes into the folder
     * returned by PlayerUtil.prepareFolder(); from 29 on it is concatenated directly onto
     * PathConfig.CAPTURE with no separator added.
     */
    public static String getSnapshotPath() {
        if (Build.VERSION.SDK_INT < 29) {
            File file = PlayerUtil.prepareFolder();
            String fileName = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + fileName;
        } else {
            String fileName = PlayerUtil.getFileNameWithTime(0);
            return PathConfig.CAPTURE + fileName;
        }
    }

    /**
     * Same split by API level as getSnapshotPath, with a gun subfolder between base and file name;
     * the subfolder is only named in the string here.
     */
    public static String getGunSnapshotPath() {
        if (Build.VERSION.SDK_INT < 29) {
            File file = PlayerUtil.prepareFolder();
            String fileName = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + "gun" + File.separator + fileName;
        } else {
            String fileName = PlayerUtil.getFileNameWithTime(0);
            return PathConfig.CAPTURE + "gun/" + fileName;
        }
    }
    /**
     * Identical to getGunSnapshotPath except that the subfolder is gun2.
     */
    public static String getGun2SnapshotPath() {
        if (Build.VERSION.SDK_INT < 29) {
            File file = PlayerUtil.prepareFolder();
            String fileName = PlayerUtil.getFileNameWithTime(0);
            return file.getAbsolutePath() + File.separator + "gun2" + File.separator + fileName;
        } else {
            String fileName = PlayerUtil.getFileNameWithTime(0);
            return PathConfig.CAPTURE + "gun2/" + fileName;
        }
    }

    /**
     * Returns false when the file is missing or when SaveUtils.saveVideoToAlbum throws; otherwise
     * it passes on that call's result.
     */
    public static boolean handleMsgSnapshotMp4(Activity activity, File file) {
        try {
            if (!file.exists()) {
                return false;
            }
            return SaveUtils.saveVideoToAlbum(activity, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the video variant, exceptions from SaveUtils.saveFileToAlbum are not caught here and
     * reach the caller; the resize methods call this from their worker threads.
     */
    public static boolean handleMsgSnapshotPic(Activity activity, File file) {
        if (!file.exists()) {
            return false;
        }
        return SaveUtils.saveFileToAlbum(activity, file);
    }

    /**
     * Resizes the picture at path in place to 2304x1296 on a new thread, then publishes it to the
     * album; activity is used only for that publish step. Returns at once and gives the caller no
     * completion signal.
     */
    public static void modifyPictureResolution(Activity activity, final String path) {
        if (TextUtils.isEmpty(path)) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap varRotateBitmap = null;
                //获取bitmap对象
                Bitmap varDecodeFileBitmap = BitmapFactory.decodeFile(path);
                // An unreadable or missing file ends the thread without writing or publishing
                // anything.
                if (varDecodeFileBitmap == null) {
                    return;
                }
                //获取图片宽度
                int varTempBitmapW = varDecodeFileBitmap.getWidth();
                //获取图片高度
                int varTempBitmapH = varDecodeFileBitmap.getHeight();
                LogUtil.e("SnapshotHelper", "var9:" + varTempBitmapW + "    var10:" + varTempBitmapH);
                // Only pictures wider than 640 and taller than 360 are rescaled and rewritten;
                // smaller ones are published as they are.
                if (varTempBitmapW > 640 && varTempBitmapH > 360) {
                    //根据目标分辨率和源图片分辨率计算出缩放比例
                    float scaleX = (float) 2304 / varTempBitmapW;
                    // Width and height are scaled independently, so the output is always 2304x1296
                    // whatever the source aspect; 1920x1080 gives 1.2 on both axes, while 1280x960
                    // gives 1.8 and 1.35 and is stretched.
                    float scaleY = (float) 1296 / varTempBitmapH;
                    LogUtil.e("SnapshotHelper", "var11:" + scaleX + "  var12:" + scaleY);
                    Matrix varTempMartix = new Matrix();
                    //设置缩放比例
                    varTempMartix.postScale(scaleX, scaleY);
                    // 重新绘制Bitmap
                    varRotateBitmap = Bitmap.createBitmap(varDecodeFileBitmap, 0, 0, varTempBitmapW, varTempBitmapH, varTempMartix, true);
                    File file = new File(path);
                    LogUtil.e("SnapshotHelper", "path--3:" + path);
                    FileOutputStream fos = null;
                    // Quality starts at 100 and the loop below lowers it in steps of 5 while
                    // getByteCount() times quality/100 exceeds 1,200,000, stopping at 50. This
                    // estimate uses the uncompressed size, not the JPEG size: a byte count of
                    // 1,500,000 stops at 80 (1,500,000*0.8 = 1,200,000, not above the limit),
                    // while 2304x1296 at 4 bytes per pixel, 11,943,936 bytes, runs down to 50.
                    float quality = 100;
                    try {
                        // The old file is deleted before the new stream opens, since the decoded
                        // copy is all that is needed from it now.
                        if (file.exists()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
                        //位图字节数按质量估算超过1.2M时逐步降低质量，最低到50
                        while ((float) (varRotateBitmap.getByteCount()) * (quality / 100f) > 1200000 && quality != 50) {
                            quality -= 5;
                            LogUtil.e("SnapshotHelper", "var24=:" + quality);
                        }
                        varRotateBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Bitmap.createBitmap may hand back its source unchanged when the matrix
                        // is identity, as for a 2304x1296 source, so both variables can hold the
                        // same object; the isRecycled checks stop the second recycle from
                        // repeating the first.
                        if (varRotateBitmap != null && !varRotateBitmap.isRecycled())
                            varRotateBitmap.recycle();
                        if (!varDecodeFileBitmap.isRecycled())
                            varDecodeFileBitmap.recycle();
                        // Runs in finally, so the album is updated even after an IOException.
                        SnapshotHelper.handleMsgSnapshotPic(activity, file);
                    }
                } else {
                    File file = new File(path);
                    SnapshotHelper.handleMsgSnapshotPic(activity, file);
                }
            }
        }).start();
    }

    /**
     * Same flow as modifyPictureResolution with a 2960x1665 target; 2560x1440 scales by 1.15625 on
     * both axes.
     */
    public static void modify5millonPictureResolution(Activity activity, final String path) {
        LogUtil.e("SnapshotHelper", "modify5millonPictureResolution");
        if (TextUtils.isEmpty(path)) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap varRotateBitmap = null;
                //获取bitmap对象
                Bitmap varDecodeFileBitmap = BitmapFactory.decodeFile(path);
                if (varDecodeFileBitmap == null) {
                    return;
                }
                //获取图片宽度
                int varTempBitmapW = varDecodeFileBitmap.getWidth();
                //获取图片高度
                int varTempBitmapH = varDecodeFileBitmap.getHeight();
                LogUtil.e("SnapshotHelper", "var9:" + varTempBitmapW + "    var10:" + varTempBitmapH);
                // At or below 640 in width or 360 in height the picture is left untouched and only
                // published.
                if (varTempBitmapW > 640 && varTempBitmapH > 360) {
                    //根据目标分辨率和源图片分辨率计算出缩放比例
                    float scaleX = (float) 2960 / varTempBitmapW;
                    float scaleY = (float) 1665 / varTempBitmapH;
                    LogUtil.e("SnapshotHelper", "var11:" + scaleX + "  var12:" + scaleY);
                    Matrix varTempMartix = new Matrix();
                    //设置缩放比例
                    varTempMartix.postScale(scaleX, scaleY);
                    // 重新绘制Bitmap
                    varRotateBitmap = Bitmap.createBitmap(varDecodeFileBitmap, 0, 0, varTempBitmapW, varTempBitmapH, varTempMartix, true);
                    File file = new File(path);
                    LogUtil.e("SnapshotHelper", "path--5:" + path);
                    FileOutputStream fos = null;
                    float quality = 100;
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
                        //位图字节数按质量估算超过1.2M时逐步降低质量，最低到50
                        while ((float) (varRotateBitmap.getByteCount()) * (quality / 100f) > 1200000 && quality != 50) {
                            quality -= 5;
                            LogUtil.e("SnapshotHelper", "var24=:" + quality);
                        }
                        varRotateBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (varRotateBitmap != null && !varRotateBitmap.isRecycled())
                            varRotateBitmap.recycle();
                        if (!varDecodeFileBitmap.isRecycled())
                            varDecodeFileBitmap.recycle();
                        SnapshotHelper.handleMsgSnapshotPic(activity, file);
                    }
                } else {
                    File file = new File(path);
                    SnapshotHelper.handleMsgSnapshotPic(activity, file);
                }
            }
        }).start();
    }

    /**
     * 按mSphere裁切原图左侧或右侧部分，再缩放回原图尺寸后覆盖保存
     */
    public static void originalImageCapture60(Activity activity, final String path, int mSphere, boolean updateAlbum) {
        if (TextUtils.isEmpty(path)) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap varCutBitmap = null;
                // This method has no size threshold, so it also serves as the path for small
                // pictures in the two 60 methods, keeping their original pixel size.
                Bitmap varDecodeFileBitmap = BitmapFactory.decodeFile(path);
                if (varDecodeFileBitmap == null)
                    return;
                int varTempBitmapW = varDecodeFileBitmap.getWidth();
                int varTempBitmapH = varDecodeFileBitmap.getHeight();
                LogUtil.e("SnapshotHelper", "originalImageCapture60---var9:" + varTempBitmapW + "    var10:" + varTempBitmapH);
                // The crop keeps 60% of the width and the top 83% of the height, with (int)
                // truncating fractions; for 1000x500 that is 600x415.
                int cropWidth = (int) (varTempBitmapW * 0.6);
                int cropHeight = (int) (varTempBitmapH * 0.83);
                // A picture 1 pixel wide or tall gives a zero crop size, which createBitmap would
                // reject, so the thread returns without touching the file.
                if (cropWidth == 0 || cropHeight == 0) {
                    return;
                }
                Matrix varTempMartix = new Matrix();
                // 裁切Bitmap
                if (mSphere == 1) {
                    // mSphere 1 takes the left part, starting at x=0, with an identity matrix so
                    // only cropping happens.
                    varCutBitmap = Bitmap.createBitmap(varDecodeFileBitmap, 0, 0, cropWidth, cropHeight, varTempMartix, true);
                } else if (mSphere == 2) {
                    // mSphere 2 starts at 40% of the width so the crop ends at or near the right
                    // edge: for width 1000, startx 400 plus 600 reaches 1000; for width 641,
                    // 256+384 = 640 stays inside.
                    int startx = (int) (varTempBitmapW * 0.4);
                    LogUtil.e("SnapshotHelper", "originalImageCapture60---startx：" + startx);
                    varCutBitmap = Bitmap.createBitmap(varDecodeFileBitmap, startx, 0, cropWidth, cropHeight, varTempMartix, true);

                }
                int cutWidth = varCutBitmap.getWidth();
                int cutHeight = varCutBitmap.getHeight();

                // 重新绘制Bitmap
                float pW = (float) varTempBitmapW / (float) cutWidth;
                float pH = (float) varTempBitmapH / (float) cutHeight;
                Matrix varTempMartix2 = new Matrix();
                varTempMartix2.postScale(pW, pH);
                varCutBitmap = Bitmap.createBitmap(varCutBitmap, 0, 0, cutWidth, cutHeight, varTempMartix2, true);


                File file = new File(path);
                FileOutputStream fos = null;
                LogUtil.e("SnapshotHelper", "path--5:" + path);
                // Same quality estimate as the resize methods, capped at a floor of 50.
                float quality = 100;
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    //位图字节数按质量估算超过1.2M时逐步降低质量，最低到50
                    while ((float) (varCutBitmap.getByteCount()) * (quality / 100f) > 1200000 && quality != 50) {
                        quality -= 5;
                        LogUtil.e("SnapshotHelper", "var24=:" + quality);
                    }
                    varCutBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (varCutBitmap != null && !varCutBitmap.isRecycled())
                        varCutBitmap.recycle();
                    if (!varDecodeFileBitmap.isRecycled())
                        varDecodeFileBitmap.recycle();
                    // When updateAlbum is false the file is still rewritten but not published.
                    if (updateAlbum)
                        SnapshotHelper.handleMsgSnapshotPic(activity, file);
                }
            }
        }).start();
    }

    /**
     * 按mSphere裁切左侧或右侧部分，缩放到2304x1296后覆盖保存
     */
    public static void modifyPictureResolution60(Activity activity, final String path, int mSphere, boolean updateAlbum) {
        // Crops and resizes on a new thread; the final bitmap is 2304x1296 regardless of source
        // aspect, reached in two scaling passes.
        if (TextUtils.isEmpty(path)) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap varRotateBitmap;
//                获取bitmap对象
                Bitmap varDecodeFileBitmap = BitmapFactory.decodeFile(path);
                if (varDecodeFileBitmap == null) {
                    return;
                }
//                获取图片宽度
                int varTempBitmapW = varDecodeFileBitmap.getWidth();
//                获取图片高度
                int varTempBitmapH = varDecodeFileBitmap.getHeight();
                LogUtil.e("SnapshotHelper", "modifyPictureResolution60---var9:" + varTempBitmapW + "    var10:" + varTempBitmapH);
                if (varTempBitmapW > 640 && varTempBitmapH > 360) {

//                 根据目标分辨率和源图片分辨率计算出缩放比例
                    float scaleX = (float) 2304 / varTempBitmapW;
                    // These first factors are applied during the crop itself, so the cut bitmap
                    // already comes out scaled by them.
                    float scaleY = (float) 1296 / varTempBitmapH;

                    //计算裁切的宽高
                    Bitmap bitmapCut = null;
                    // Crop size is taken from the unscaled source: 1920x1080 gives 1152x896, and
                    // with the 1.2 factors above the cut bitmap comes out about 1382x1075.
                    int cropWidth = (int) (varTempBitmapW * 0.6);
                    int cropHeight = (int) (varTempBitmapH * 0.83);
                    LogUtil.e("SnapshotHelper", "modifyPictureResolution60---var11:" + scaleX + "  var12:" + scaleY);
                    if (cropWidth == 0 || cropHeight == 0) {
                        return;
                    }
                    Matrix matrix = new Matrix();
//设置缩放比例
                    matrix.postScale(scaleX, scaleY);
                    // mSphere 1 keeps the left 60% and 2 the part starting at 40% of the width, as
                    // in originalImageCapture60.
                    if (mSphere == 1) {
                        bitmapCut = Bitmap.createBitmap(varDecodeFileBitmap, 0, 0, cropWidth, cropHeight, matrix, true);
                    } else if (mSphere == 2) {
                        int startx = (int) (varTempBitmapW * 0.4);
                        LogUtil.e("SnapshotHelper", "modifyPictureResolution60---startx：" + startx);
                        bitmapCut = Bitmap.createBitmap(varDecodeFileBitmap, startx, 0, cropWidth, cropHeight, matrix, true);
                    }


                    int cutWidth = bitmapCut.getWidth();
                    int cutHeight = bitmapCut.getHeight();

                    // The factors are recomputed from the cut bitmap's real size so the second
                    // pass lands exactly on 2304x1296; continuing the example, about 1.667 and
                    // 1.206.
                    scaleX = (float) 2304 / cutWidth;
                    scaleY = (float) 1296 / cutHeight;

                    Matrix varTempMartix = new Matrix();
//设置缩放比例
                    varTempMartix.postScale(scaleX, scaleY);
//                 重新绘制Bitmap
                    varRotateBitmap = Bitmap.createBitmap(bitmapCut, 0, 0, cutWidth, cutHeight, varTempMartix, true);


                    File file = new File(path);
                    LogUtil.e("SnapshotHelper", "path--5:" + path);
                    FileOutputStream fos = null;
                    float quality = 100;
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
//                      位图字节数按质量估算超过1.2M时逐步降低质量，最低到50
                        while ((float) (varRotateBitmap.getByteCount()) * (quality / 100f) > 1200000 && quality != 50) {
                            quality -= 5;
                            LogUtil.e("SnapshotHelper", "var24=:" + quality);
                        }
                        varRotateBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // As in the other methods, the isRecycled checks allow for createBitmap
                        // returning its source bitmap.
                        if (varRotateBitmap != null && !varRotateBitmap.isRecycled())
                            varRotateBitmap.recycle();
                        if (!varDecodeFileBitmap.isRecycled())
                            varDecodeFileBitmap.recycle();
                        if (updateAlbum)
                            SnapshotHelper.handleMsgSnapshotPic(activity, file);
                    }
                } else {
                    //不超过640*360时按原图尺寸裁切保存
                    originalImageCapture60(activity, path, mSphere, updateAlbum);
                }
            }
        }).start();
    }

    /**
     * 按mSphere裁切左侧或右侧部分，缩放到2960x1665后覆盖保存
     */
    public static void modify5millonPictureResolution60(Activity activity, final String path, int mSphere, boolean updateAlbum) {
        // Same two-pass crop and resize as modifyPictureResolution60 with a 2960x1665 target, plus
        // an early return when the decoded width is zero.
        if (TextUtils.isEmpty(path)) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap varRotateBitmap;
//                获取bitmap对象
                Bitmap varDecodeFileBitmap = BitmapFactory.decodeFile(path);
                if (varDecodeFileBitmap == null) {
                    return;
                }
//                获取图片宽度
                int varTempBitmapW = varDecodeFileBitmap.getWidth();
                if (varTempBitmapW == 0)
                    return;
//                获取图片高度
                int varTempBitmapH = varDecodeFileBitmap.getHeight();
                LogUtil.e("SnapshotHelper", "modify5millonPictureResolution60---var9:" + varTempBitmapW + "    var10:" + varTempBitmapH);
                if (varTempBitmapW > 640 && varTempBitmapH > 360) {

//                 根据目标分辨率和源图片分辨率计算出缩放比例
                    float scaleX = (float) 2960 / varTempBitmapW;
                    // For 2560x1440 both factors are 1.15625; the crop is 1536x1195 and the cut
                    // bitmap about 1776x1382.
                    float scaleY = (float) 1665 / varTempBitmapH;

                    //计算裁切的宽高
                    Bitmap bitmapCut = null;
                    int cropWidth = (int) (varTempBitmapW * 0.6);
                    int cropHeight = (int) (varTempBitmapH * 0.83);
                    LogUtil.e("SnapshotHelper", "modify5millonPictureResolution60---var11:" + scaleX + "  var12:" + scaleY + "   cropWidth:" + cropWidth);
                    if (cropWidth == 0 || cropHeight == 0) {
                        return;
                    }
                    Matrix matrix = new Matrix();
//设置缩放比例
                    matrix.postScale(scaleX, scaleY);
                    if (mSphere == 1) {
                        bitmapCut = Bitmap.createBitmap(varDecodeFileBitmap, 0, 0, cropWidth, cropHeight, matrix, true);
                    } else if (mSphere == 2) {
                        int startx = (int) (varTempBitmapW * 0.4);
                        LogUtil.e("SnapshotHelper", "modify5millonPictureResolution60---startx：" + startx);
                        bitmapCut = Bitmap.createBitmap(varDecodeFileBitmap, startx, 0, cropWidth, cropHeight, matrix, true);
                    }


                    int cutWidth = bitmapCut.getWidth();
                    int cutHeight = bitmapCut.getHeight();

                    // Recomputed from the cut size so the result is exactly 2960x1665; for the
                    // example above, about 2960/1776 and 1665/1382, that is 1.667 and 1.205.
                    scaleX = (float) 2960 / cutWidth;
                    scaleY = (float) 1665 / cutHeight;

                    Matrix varTempMartix = new Matrix();
//设置缩放比例
                    varTempMartix.postScale(scaleX, scaleY);
//                 重新绘制Bitmap
                    varRotateBitmap = Bitmap.createBitmap(bitmapCut, 0, 0, cutWidth, cutHeight, varTempMartix, true);

                    File file = new File(path);
                    LogUtil.e("SnapshotHelper", "path--5:" + path);
                    FileOutputStream fos = null;
                    float quality = 100;
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        fos = new FileOutputStream(file);
//                      位图字节数按质量估算超过1.2M时逐步降低质量，最低到50
                        while ((float) (varRotateBitmap.getByteCount()) * (quality / 100f) > 1200000 && quality != 50) {
                            quality -= 5;
                            LogUtil.e("SnapshotHelper", "var24=:" + quality);
                        }
                        varRotateBitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (varRotateBitmap != null && !varRotateBitmap.isRecycled())
                            varRotateBitmap.recycle();
                        if (!varDecodeFileBitmap.isRecycled())
                            varDecodeFileBitmap.recycle();
                        // Publishing is skipped when updateAlbum is false, leaving only the
                        // rewritten file.
                        if (updateAlbum)
                            SnapshotHelper.handleMsgSnapshotPic(activity, file);
                    }
                } else {
                    //不超过640*360时按原图尺寸裁切保存
                    originalImageCapture60(activity, path, mSphere, updateAlbum);
                }
            }
        }).start();
    }

}
