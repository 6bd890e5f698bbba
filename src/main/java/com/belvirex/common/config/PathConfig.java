package com.belvirex.common.config;

import android.app.Application;

import com.belvirex.common.AccountManager;

import java.io.File;

/**
 * Where the app keeps its files, all under the app's external files folder of the brand
 * (init, called from CommonManager.init at sign-in):
 * PATH_ROOT/ACCOUNT_NAME/record/ (recordings), .../capture/ (snapshots), .../snapshot/UID/ (the
 * last picture of each camera, shown as its background), PATH_ROOT/apk/, PATH_ROOT/voice/.
 */
public class PathConfig {

    public static String PATH_ROOT;
    /** Folder (with trailing separator) of the signed-in account's recordings. */
    public static String PATH_RECORD;
    /** Folder of downloaded app updates. */
    public static String PATH_APK;
    /** File the custom alarm voice is recorded into. */
    public static String PATH_CUSTOM_VOICE;
    /** Folder (with trailing separator) of the snapshots. */
    public static String CAPTURE;
    /** The account the files belong to (its phone number or e-mail). */
    public static String ACCOUNT_NAME;
    /** Folder name of the screenshots in the shared pictures folder. */
    public static String SCREENSHOT_PATH_NAME;

    private static String sSnapshotRoot;
    private static String sShareRoot;

    public static void init(Application application, String appId, String oemName) {
        File base = application.getExternalFilesDir(null);
        if (base == null) {
            base = application.getFilesDir();
        }
        PATH_ROOT = new File(base, oemName).getAbsolutePath();
        ACCOUNT_NAME = AccountManager.getPhone();
        String accountRoot = PATH_ROOT + File.separator + ACCOUNT_NAME;
        PATH_RECORD = accountRoot + File.separator + "record" + File.separator;
        CAPTURE = accountRoot + File.separator + "capture" + File.separator;
        sSnapshotRoot = accountRoot + File.separator + "snapshot" + File.separator;
        sShareRoot = PATH_ROOT + File.separator + "share" + File.separator;
        PATH_APK = PATH_ROOT + File.separator + "apk";
        PATH_CUSTOM_VOICE = PATH_ROOT + File.separator + "voice" + File.separator + "custom_voice.aac";
        SCREENSHOT_PATH_NAME = oemName;
        for (String dir : new String[]{PATH_RECORD, CAPTURE, sSnapshotRoot, PATH_APK}) {
            new File(dir).mkdirs();
        }
    }

    /** Folder of the last picture of the camera (main lens). */
    public static String getMainSnapshotParentPath(String uid) {
        return sSnapshotRoot + uid + File.separator + "main" + File.separator;
    }

    /** Where a new picture of the camera (main lens) is saved. */
    public static String getMainSnapshotPath(String uid) {
        return getMainSnapshotParentPath(uid) + "snapshot.jpg";
    }

    /** Folder of the last picture of the first gun lens of a multi-lens camera. */
    public static String getGunMainSnapshotParentPath(String uid) {
        return sSnapshotRoot + uid + File.separator + "gun" + File.separator;
    }

    public static String getGunMainSnapshotPath(String uid) {
        return getGunMainSnapshotParentPath(uid) + "snapshot.jpg";
    }

    /** Folder of the last picture of the second gun lens. */
    public static String getGunMainSnapshotParentPath2(String uid) {
        return sSnapshotRoot + uid + File.separator + "gun2" + File.separator;
    }

    public static String getGunMainSnapshotPath2(String uid) {
        return getGunMainSnapshotParentPath2(uid) + "snapshot.jpg";
    }

    /** The camera's own picture folder (all lenses), e.g. removed with the device. */
    public static String getMainSnapshotDevicePath(String uid) {
        return sSnapshotRoot + uid + File.separator;
    }

    /** Picture of a preset position of a PTZ camera. */
    public static String getPresetSnapshotPath(String uid, String presetId) {
        return sSnapshotRoot + uid + File.separator + "preset" + File.separator + presetId + ".jpg";
    }

    /** Picture taken while a new preset position is being added (before it has an id). */
    public static String getPresetSnapshoTempPath(String uid) {
        return sSnapshotRoot + uid + File.separator + "preset" + File.separator + "temp.jpg";
    }

    /** The image file a share QR code is drawn into before it is shared. */
    public static String getSharePath() {
        return sShareRoot + "share_qrcode.png";
    }
}
