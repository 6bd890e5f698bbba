/*
 * Static helpers for the four-picture grid. They check a slot list (whether a uid is already
 * loaded and whether a device fits into the free slots). They also persist the chosen device uids
 * as a Gson-encoded string list in SharedPrefsManager under a per-account key: saveFourCameraList
 * merges with the stored list, deleteFourCameraList removes one uid, and getFourCameraList reads
 * it back. Beyond that, they look up a P2PCamera by uid in P2PManager's list and decide whether
 * the PTZ menu is shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.util.ArrayList;
import java.util.List;

public class FourPictureHelper {

    private static String TAG = FourPictureHelper.class.getSimpleName();

    /**
     * 判断camera是否加载
     *
     * @param uid
     * @param list
     * @return
     */
    public static boolean isLoadCamera(String uid, List<FourCameraBean> list) {
        // Returns true at the first non-null slot whose camera uid matches, and false for an empty
        // list.
        for (FourCameraBean bean : list) {
            if (bean != null && bean.p2PCamera.getUID().equals(uid)) {
                Log.i(TAG, "该设备已经加载过，不重新加载");
                return true;
            }
        }
        return false;
    }

    /**
     * 是否可以添加camera
     *
     * @param info
     * @param list
     */
    public static boolean getCameraListCanAdd(NewDeviceInfo info, List<FourCameraBean> list) {

        // A binocular device needs two empty slots and any other device needs one. For example,
        // [A, null, B, null] admits both kinds, while [A, B, C, null] admits only a non-binocular
        // device.
        if (!DeviceConfig.BinocularLensType(info)) {
            for (FourCameraBean bean : list) {
                if (bean == null) {
                    return true;
                }
            }
            return false;
        } else {
            int count = 0;
            for (FourCameraBean bean : list) {
                if (bean == null) {
                    count++;
                }
            }
            return count >= 2; // 双目设备至少需要2个空位
        }
    }

    public static String getFourSpKey() {
        // The account phone is used as a prefix, so each account has its own saved list.
        return AccountManager.getPhone() + "four_camera_list1";
    }

    /**
     * 保存四画面uid list
     *
     * @param list
     */
    public static void saveFourCameraList(List<FourCameraBean> list) {
        // Uids in the current slots come first in slot order, then stored uids not already present
        // are appended. For example, current [A, B] with stored [C, A] saves [A, B, C]. Saving
        // never drops a stored uid; only deleteFourCameraList does.
        List<String> uidList = new ArrayList<>();
        for (FourCameraBean bean : list) {
            if (bean != null) {
                uidList.add(bean.newDeviceInfo.getUId());
            }
        }
        Log.i(TAG, "要保存的四画面list = " + uidList);

        //获取已保存的四画面list
        String json = SharedPrefsManager.getString(getFourSpKey(), "");
        List<String> spList;
        if (TextUtils.isEmpty(json)) {
            spList = new ArrayList<>();
        } else {
            spList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        Log.i(TAG, "已保存的四画面 list = " + spList);
        for (String uid : spList) {
            if (!uidList.contains(uid)) {
                uidList.add(uid);
            }
        }
        Log.i(TAG, "最终要保存的四画面 list = " + uidList);

        //保存四画面list
        SharedPrefsManager.putString(getFourSpKey(), new Gson().toJson(uidList));
    }

    public static void deleteFourCameraList(String uid) {
        Log.i(TAG, "删除四画面的 uid = " + uid);
        // Removes every stored entry equal to uid; if nothing is stored, nothing is written.
        String json = SharedPrefsManager.getString(getFourSpKey(), "");

        if (!TextUtils.isEmpty(json)) {
            List<String> spList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            List<String> list = new ArrayList<>();
            for (String deleteUid : spList) {
                if (!deleteUid.equals(uid)) {
                    list.add(deleteUid);
                }
            }
            Log.i(TAG, "删除四画面后要保存的 list = " + list);
            SharedPrefsManager.putString(getFourSpKey(), new Gson().toJson(list));
        }
    }

    /**
     * 获取四画面列表
     *
     * @return
     */
    public static List<String> getFourCameraList() {
        // Returns an empty list when nothing is stored, or else the stored uids in saved order.
        String json = SharedPrefsManager.getString(getFourSpKey(), "");
        List<String> uidList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            uidList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        Log.i(TAG, "获取四画面 uidList : " + uidList);
        return uidList;
    }

    /**
     * 根据uid获取P2pCamera
     *
     * @param uid
     * @return
     */
    public static P2PCamera getP2pCamera(String uid) {
        // Returns the first camera in P2PManager.mP2PCameraList with a matching uid, or null for
        // an empty uid or no match.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (uid.equals(p2PCamera.getUID())) {
                return p2PCamera;
            }
        }
        return null;
    }

    /**
     * 判断是否显示PTZ菜单
     *
     * @return 是否显示ptz菜单
     */
    public static Boolean isShowPtz(NewDeviceInfo deviceInfo) {
        // A null device shows the menu.
        if (deviceInfo == null) {
            return true;
        }
        /**
         * 如果支持云台控制，并且 自己的设备或者 有使用权限，显示PTZ菜单
         */
        if (DeviceConfig.supportWheelControlPtz(deviceInfo)) {
            // Besides wheel PTZ support, the device must be the user's own or be shared with the
            // cloud-control permission; otherwise the result is false.
            if (deviceInfo.selfDevice()) {
                return true;
            } else {
                if (deviceInfo.getSharePermission() != null && deviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                    return true;
                }
            }
        }
        return false;
    }
}
