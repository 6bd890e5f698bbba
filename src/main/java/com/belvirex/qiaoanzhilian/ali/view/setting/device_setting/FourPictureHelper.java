/*
 * Keeps the list of device UIDs chosen for the multi-picture view, and decides whether a device
 * may join it. In the in-memory list a null entry is an empty slot, and the add check counts those
 * null entries. Chosen UIDs are stored as a Gson JSON string array in shared preferences, under a
 * key scoped by the account phone. Saving merges the current list with what is already stored, so
 * a UID leaves storage only through deleteFourCameraList. Smaller helpers find a live P2P camera
 * by UID, decide whether to show PTZ, and count repeats of a UID.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.util.ArrayList;
import java.util.List;

public class FourPictureHelper {

    private static String TAG = FourPictureHelper.class.getSimpleName();


    /**
     * 该设备是否已经加载过
     */
    public static boolean isLoadCamera(String uid, List<FourCameraBean> fourCameraList) {
        // Null entries are empty slots and are skipped; the first bean whose camera UID equals uid
        // ends the search with true.
        for (FourCameraBean fourCameraBean : fourCameraList) {
            if (fourCameraBean != null) {
                if (fourCameraBean.p2PCamera.getUID().equals(uid)) {
                    LogUtil.i(TAG, "该设备已经加载过，不重新加载");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the device fits into the list, and shows a toast when it does not. When
     * BinocularLensType is true, the null slots are counted: FourCamera devices need at least 3
     * and the others need at least 2. For example, [A, null, null, B] has 2 free slots, so it
     * passes the second rule and fails the first. Any other device needs only one null slot.
     */
    public static boolean getCameraListCanAdd(NewDeviceInfo newDeviceInfo, List<FourCameraBean> fourCameraList, Context mContext) {
        //是否是多目摄像机
        if (DeviceConfig.BinocularLensType(newDeviceInfo)) {
            //空位个数
            int size = 0;
            for (FourCameraBean bean : fourCameraList) {
                if (bean == null) {
                    ++size;
                }
            }
            if (DeviceConfig.FourCamera(newDeviceInfo)) {
                if (size < 3) {
                    ToastUtil.showToast(mContext.getString(R.string.language_code_2225));
                    return false;
                }
            } else {
                if (size < 2) {
                    ToastUtil.showToast(mContext.getString(R.string.language_code_2703));
                    return false;
                }
            }
            return true;
        } else {
            for (FourCameraBean fourCameraBean : fourCameraList) {
                if (fourCameraBean == null) {
                    return true;
                }
            }
            // Reached only when no slot is null, and the method then falls through to false.
            ToastUtil.showToast(mContext.getString(R.string.language_code_2225));
        }
        return false;
    }


    public static String getFourSpKey() {
        // Prefixing the phone number gives each logged-in account its own stored list.
        return AccountManager.getPhone() + "four_camera_list1";
    }

    public static void saveFourCameraList(List<FourCameraBean> fourCameraList) {
        List<String> list = new ArrayList<>();
        //首先，保存要保存的四画面
        for (FourCameraBean bean : fourCameraList) {
            if (bean != null) {
                list.add(bean.newDeviceInfo.getUId());
            }
        }
        LogUtil.i(TAG, "要保存的四画面list = " + list);

        //获取本地保存的四画面
        String fourJson = SharedPrefsManager.getString(getFourSpKey(), "");
        // An empty or absent stored value becomes an empty list and is not parsed.
        List<String> localList = TextUtils.isEmpty(fourJson) ? new ArrayList<String>() : new Gson().fromJson(fourJson, new TypeToken<List<String>>() {
        }.getType());

        LogUtil.i(TAG, "已保存的四画面 list = " + localList);

        //如果本地保存的四窗口没有在list中，则需要在list中添加本地保存的四窗口
        for (String uid : localList) {
            // Stored UIDs that are not in the current list are appended after it, so the current
            // order comes first. For example, current [A, B] with stored [B, C] saves [A, B, C].
            // Duplicates already in the current list are kept.
            if (!list.contains(uid)) {
                list.add(uid);
            }
        }

        LogUtil.i(TAG, "最终要保存的四画面 list = " + list);
        //最终保存四窗口集合
        SharedPrefsManager.putString(getFourSpKey(), new Gson().toJson(list));
    }

    /**
     * Removes every occurrence of uid from the stored list, and writes nothing when nothing is
     * stored.
     */
    public static void deleteFourCameraList(String uid) {
        LogUtil.i(TAG, "删除四画面的 uid = " + uid);
        String fourJson = SharedPrefsManager.getString(getFourSpKey(), "");
        if (!TextUtils.isEmpty(fourJson)) {
            List<String> localList = new Gson().fromJson(fourJson, new TypeToken<List<String>>() {
            }.getType());
            List<String> list = new ArrayList<>();
            for (String str : localList) {
                if (!str.equals(uid)) {
                    list.add(str);
                }
            }
            LogUtil.i(TAG, "删除四画面后要保存的 list = " + list);
            SharedPrefsManager.putString(getFourSpKey(), new Gson().toJson(list));
        }
    }

    public static List<String> getFourCameraList() {
        String fourJson = SharedPrefsManager.getString(getFourSpKey(), "");
        List<String> uidList = new ArrayList<>();
        // With nothing stored, an empty ArrayList is returned.
        if (!TextUtils.isEmpty(fourJson)) {
            uidList = new Gson().fromJson(fourJson, new TypeToken<List<String>>() {
            }.getType());
        }
        LogUtil.i(TAG, "获取四画面 uidList : " + uidList);
        return uidList;
    }

    public static P2PCamera getP2pCamera(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // Searches the shared P2PManager.mP2PCameraList and returns null for an empty uid or when
        // no camera matches.
        for (P2PCamera p2pCamera : P2PManager.mP2PCameraList) {
            if (uid.equals(p2pCamera.getUID())) {
                return p2pCamera;
            }
        }
        return null;
    }


    /**
     * A null device info means PTZ is shown. Otherwise the device must support wheel-control PTZ
     * and then be the user's own device or hold the cloud-control share permission. A shared
     * device with null permissions gets false.
     */
    public static Boolean isShowPtz(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return true;
        }

        if (DeviceConfig.supportWheelControlPtz(deviceInfo)) {
            if (deviceInfo.selfDevice()) {
                return true;
            }

            if (deviceInfo.getSharePermission() != null) {
                return deviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL);
            }
        }

        return false;
    }

    /**
     * Counts exact matches, so [A, B, A] with uid A gives 2.
     */
    public static int getSameUidNum(List<String> fourCameraList, String uid){
        int sameUidNum = 0;
        for (String uidS : fourCameraList) {
            if(uidS.equals(uid)){
                sameUidNum ++;
            }
        }
        return sameUidNum;
    }

}
