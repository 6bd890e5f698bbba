/*
 * Static helpers for a P2P camera screen. A snapshot is captured on a worker thread, and the
 * result goes back to a CameraListener2 on the activity's UI thread. Other helpers post-process a
 * saved snapshot according to the device's screenshot capability, and filter the main page device
 * list into binocular, three-camera, four-camera and general lists. The rest animate a view into
 * and out of a small window, broadcast a disconnect-all request, and flag two device models. The
 * shared mutable state is the static retryCount, which only a successful snapshot resets to 0.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P2pPlayHelper {
    private static String TAG = "P2pPlayHelper";

    //设备的录像时间
    public static long recordingTime = 30000 * 1000L;
    /**
     * Static, so every snapshot call shares one counter. Volatile so that a write made on one
     * thread is seen by the UI-thread log in sendSnapshotCommand.
     */
    private static volatile int retryCount = 0;

    /**
     * 截图
     *
     * @param storePath 截图路径
     */
    public static void snapshotCommand(P2PCamera p2PCamera, int avChannelId, final String storePath, CameraListener2 cameraFunCallBack, boolean isUpdateAlbum, Activity activity, boolean isPNG) {
        // This overload passes isToast and needUpdate as false to the shared sender.
        Log.i(TAG, "snapshotPath = " + storePath + " , avChannel = " + avChannelId + " , isPng = " + isPNG);
        sendSnapshotCommand(p2PCamera, avChannelId, storePath, cameraFunCallBack, isUpdateAlbum, activity, false, false, isPNG);
    }

    public static void snapshotCommand(P2PCamera p2PCamera, int avChannel, final String storePath, CameraListener2 cameraFunCallBack,
                                       boolean isUpdateAlbum, Activity activity, boolean isToast, boolean needUpdate, boolean isPNG) {
        Log.i(TAG, "snapshotPath = " + storePath + " , avChannel = " + avChannel + " , isPng = " + isPNG);
        sendSnapshotCommand(p2PCamera, avChannel, storePath, cameraFunCallBack, isUpdateAlbum, activity, isToast, needUpdate, isPNG);
    }

    private static void sendSnapshotCommand(P2PCamera p2PCamera, int avChannel, final String storePath,
                                            CameraListener2 cameraFunCallBack, boolean isUpdateAlbum, Activity activity, boolean isToast, boolean needUpdate, boolean isPNG) {
        // A null camera or a destroyed activity ends the call silently: no file is created, no
        // thread starts and the callback never fires. The activity itself must be non-null.
        if (p2PCamera == null || activity.isDestroyed()) {
            return;
        }
        // The target file is created before capture. The same File object is later handed to the
        // callback.
        OtherUtil.createNewFile(storePath);
        final File file = new File(storePath);
        // The capture call runs on a new thread so that it does not block the UI thread. Each call
        // starts its own thread, so overlapping snapshots run concurrently.
        new Thread(() -> {
            boolean relust;
            // PNG uses the three-argument overload with 12 * 1000 * 1000L = 12,000,000. JPEG uses
            // the four-argument overload with 0L and an explicit JPEG format.
            if (isPNG) {
                relust = p2PCamera.TK_setSnapshotByCurrentBitmap(avChannel, storePath, 12 * 1000 * 1000L);
            } else {
                relust = p2PCamera.TK_setSnapshotByCurrentBitmap(avChannel, storePath, 0L, Bitmap.CompressFormat.JPEG);
            }

            boolean finalRelust = relust;
            // The outcome is delivered on the UI thread, so the callback may touch views.
            activity.runOnUiThread(() -> {
                Log.i(TAG, "success = " + finalRelust + " ，retryCount = " + retryCount + ", avChannel = " + avChannel);

                if (finalRelust) {
                    if (cameraFunCallBack != null) {
                        // The fourth argument is true only for channel 0 and false for every other
                        // channel.
                        cameraFunCallBack.onSnapshotComplete(storePath, isUpdateAlbum, file, avChannel == 0, isToast, needUpdate);
                    }
                    retryCount = 0;
                } else {
                    Log.e(TAG, "截图失败, retryCount = " + retryCount);
                }
            });
        }).start();
    }

    private static void retrySnapshotCommand(P2PCamera p2PCamera, int avChannel, String storePath, CameraListener2 cameraFunCallBack, boolean isUpdateAlbum, Activity activity) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount++;
            }
        }, 2000);
    }

    /**
     * 截图分辨率修改
     */

    public static void snapshotUpdateAlbum(NewDeviceInfo deviceInfo, File file, Activity activity, boolean isFisheye, boolean isHDType, boolean isCircularCutEnable) {
        // The 5-megapixel check comes first, so a device that reports both capabilities takes the
        // 5-megapixel path. The fisheye variants pass mode 1 when isHDType is true and 2
        // otherwise, together with the circular-cut flag. Only the last non-fisheye branch guards
        // against a null or missing file. The other branches call getAbsolutePath, so file must be
        // non-null there.
        if (DeviceConfig.supportScreenshot5MillionPixels(deviceInfo)) {
            if (isFisheye) {
                SnapshotHelper.modify5millonPictureResolution60(activity, file.getAbsolutePath(), isHDType ? 1 : 2, isCircularCutEnable);
            } else {
                SnapshotHelper.modify5millonPictureResolution(activity, file.getAbsolutePath());
            }
        } else if (DeviceConfig.supportScreenshot3MillionPixels(deviceInfo)) {
            if (isFisheye) {
                SnapshotHelper.modifyPictureResolution60(activity, file.getAbsolutePath(), isHDType ? 1 : 2, isCircularCutEnable);
            } else {
                SnapshotHelper.modifyPictureResolution(activity, file.getAbsolutePath());
            }
        } else {
            if (isFisheye) {
                SnapshotHelper.originalImageCapture60(activity, file.getAbsolutePath(), isHDType ? 1 : 2, isCircularCutEnable);
            } else {
                if (file != null && file.exists()) {
                    SnapshotHelper.handleMsgSnapshotPic(activity, file);
                }
            }
        }
    }

    /**
     * Same capability chain as the overload above, with no fisheye handling. The results match
     * that overload called with isFisheye false.
     */
    public static void snapshotUpdateAlbum(NewDeviceInfo deviceInfo, File file, Activity activity) {
        if (DeviceConfig.supportScreenshot5MillionPixels(deviceInfo)) {
            SnapshotHelper.modify5millonPictureResolution(activity, file.getAbsolutePath());
        } else if (DeviceConfig.supportScreenshot3MillionPixels(deviceInfo)) {
            SnapshotHelper.modifyPictureResolution(activity, file.getAbsolutePath());
        }else {
            if (file != null && file.exists()) {
                SnapshotHelper.handleMsgSnapshotPic(activity, file);
            }
        }
    }

    /**
     * Always returns true.
     */
    public static boolean isRunSoft() {
        return true;
    }

    /**
     * 获取双目设备列表
     *
     * @return
     */
    public static List<NewDeviceInfo> getSwitchNewDeviceInfoByDouble() {
        // Keeps binocular devices that are not pano, Ling, three-camera or four-camera. A device
        // counts when its solution is empty or equals "BELVIREX" ignoring case. Every element of the
        // device list must be a NewDeviceInfo or the cast fails. List order is kept.
        List<NewDeviceInfo> listNewDeviceInfo = new ArrayList<>();
        // The device list is fetched again on every iteration and for each size check. The loop
        // relies on its size staying fixed while the loop runs.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo item = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (item.getDeviceModel() != null && !DeviceConfig.panoDevice(item) && DeviceConfig.BinocularLensType(item) && !DeviceConfig.isLing(item)) {
                if (!DeviceConfig.ThreeCamera(item)) {
                    if (!DeviceConfig.FourCamera(item)) {
                        if (!TextUtils.isEmpty(item.getSolution())) {
                            if (item.getSolution().equalsIgnoreCase("BELVIREX")) {
                                listNewDeviceInfo.add(item);
                            }
                        } else {
                            listNewDeviceInfo.add(item);
                        }
                    }
                }
            }
        }
        return listNewDeviceInfo;
    }
    /**
     * Keeps four-camera devices. The solution rule is the same as for binocular devices:
     * TextUtils.isEmpty treats null as empty, so null is kept, "belvirex" is kept and any other
     * text is dropped. Pano and Ling devices are not excluded here.
     */
    public static List<NewDeviceInfo> getSwitchNewDeviceInfoByFour() {
        List<NewDeviceInfo> listNewDeviceInfo = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo item = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (item.getDeviceModel() != null && DeviceConfig.FourCamera(item)) {
                if (!TextUtils.isEmpty(item.getSolution())) {
                    if (item.getSolution().equalsIgnoreCase("BELVIREX")) {
                        listNewDeviceInfo.add(item);
                    }
                } else {
                    listNewDeviceInfo.add(item);
                }
            }
        }
        return listNewDeviceInfo;
    }
    /**
     * Keeps three-camera devices by the same solution rule as the four-camera list. List order is
     * kept.
     */
    public static List<NewDeviceInfo> getSwitchNewDeviceInfoByThree() {
        List<NewDeviceInfo> listNewDeviceInfo = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo item = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (item.getDeviceModel() != null && DeviceConfig.ThreeCamera(item)) {
                if (!TextUtils.isEmpty(item.getSolution())) {
                    if (item.getSolution().equalsIgnoreCase("BELVIREX")) {
                        listNewDeviceInfo.add(item);
                    }
                } else {
                    listNewDeviceInfo.add(item);
                }
            }
        }
        return listNewDeviceInfo;
    }

    /**
     * 获取所有符合条件的设备
     */
    public static List<NewDeviceInfo> getAllDeviceInfo() {
        // Includes any device with a model except Ling, S6, S3 and A6K. The solution filter is the
        // same: a null or empty solution, or "BELVIREX" in any case, is kept.
        List<NewDeviceInfo> listNewDeviceInfo = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo item = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (item.getDeviceModel() != null && !DeviceConfig.isLing(item) && !DeviceConfig.isS6(item) && !DeviceConfig.isS3(item) && !DeviceConfig.isA6K(item)) {
                if (!TextUtils.isEmpty(item.getSolution())) {
                    if (item.getSolution().equalsIgnoreCase("BELVIREX")) {
                        listNewDeviceInfo.add(item);
                    }
                } else {
                    listNewDeviceInfo.add(item);
                }
            }
        }

        return listNewDeviceInfo;
    }

    /**
     * 显示缩小后位置的动画
     */
    public static void showSmallWindowAnim(View startView, View endView) {
        // getX and getY include the current translation, so the offsets are measured from where
        // the view is drawn now.
        float startX = startView.getX();
        float startY = startView.getY();
        float endX = endView.getX();
        float endY = endView.getY();
        Log.i(TAG, "startViewX = " + startX + " , startViewY = " + startY
                + " ," + "endViewX = " + endX + " , endViewY= " + endY);
        float offSetX = endX - startX;
        float height = startView.getHeight();
        // The vertical target also subtracts the start view's height. Example: startY 100, height
        // 300 and endY 900 give translationY 900 - 100 - 300 = 500. With startX 0 and endX 500,
        // translationX also becomes 500.
        float offSetY = endY - startY - height;
        // With a single value, ofFloat animates from the current translation to the absolute
        // target, not by a further offset.
        ObjectAnimator oaX = ObjectAnimator.ofFloat(startView, "translationX", offSetX);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(startView, "translationY", offSetY);
        // Scale runs from 1 to 0 about the view's pivot, which is the center unless set elsewhere.
        // The view is invisible at the end but keeps its place in the layout.
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(startView, "scaleX", 1f, 0);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(startView, "scaleY", 1f, 0);
        AnimatorSet animSet = new AnimatorSet();
        // All four animators run together over 2000 ms.
        animSet.setDuration(2000);
        animSet.playTogether(
                oaX,
                oaY,
                oaScaleX,
                oaScaleY
        );
        animSet.start();
    }

    /**
     * 隐藏缩小后位置的动画
     */
    public static void hideSmallWindowAnim(View startView) {

        float startX = startView.getX();
        float startY = startView.getY();

        Log.i(TAG, "startViewX = " + startX + " , startViewY = " + startY);
        // Reverses showSmallWindowAnim: translation returns to 0 and scale grows from 0 to 1 over
        // 2000 ms. The start position is only logged; the animation does not use it.
        ObjectAnimator oaX = ObjectAnimator.ofFloat(startView, "translationX", 0);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(startView, "translationY", 0);
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(startView, "scaleX", 0, 1f);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(startView, "scaleY", 0, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(2000);
        animSet.playTogether(
                oaX,
                oaY,
                oaScaleX,
                oaScaleY
        );
        animSet.start();
    }

    /**
     * 断开所有的设备
     */
    public static void disconnectAllDevice() {
        // The static flag is set before the broadcast, so any receiver that reads
        // ComponentManager.disconnect sees true. The Intent carries only the action
        // "disconnectAllDevice", so only receivers registered for that action handle it.
        ComponentManager.disconnect = true;
        Intent intent = new Intent("disconnectAllDevice");
        BelvirexApplication.getAppContext().sendBroadcast(intent);
    }

    public static boolean getShieldAVFilterDevice(NewDeviceInfo newDeviceInfo) {
        // The model is checked for null first because a String switch on null throws.
        if (newDeviceInfo != null && newDeviceInfo.getDeviceModel() != null) {
            String model = newDeviceInfo.getDeviceModel();

            // The match is exact and case-sensitive. Only "JA-W2XG" and "JA-W6XG" return true;
            // every other model, a null device or a null model returns false.
            switch (model) {

                case "JA-W2XG":
                case "JA-W6XG":
                    return true;
            }
        }
        return false;

    }
}
