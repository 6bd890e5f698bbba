/*
 * Keeps the app's device lists as static, process-wide state and offers lookups and in-place edits
 * on them, with UIDs compared without regard to case. The main list starts empty and is replaced
 * wholesale through its setter. The group list stays null until its setter runs, so group lookups
 * need it set first. Other helpers turn a battery percentage into drawable or color resources, and
 * query a device's online state through the TUTK IOTC API, reporting it to a DeviceStatusListener.
 * They also point the TUTK SDK at a server region taken from the account, and check or open the
 * app's notification settings, reporting through a GetNotificationListener.
 */
package com.belvirex.biz.main_page;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.R;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_IOTCCheckDeviceInput;
import com.tutk.IOTC.St_IOTCCheckDeviceOutput;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.TUTKRegion;

import java.util.ArrayList;
import java.util.List;

public class MainPageHelper {
    private static String TAG = MainPageHelper.class.getSimpleName();

    public static String message_id = "";
    public static int key_no = -1;

    /**
     * Starts as an empty list, so lookups work before any data is set. The setter stores the
     * caller's list itself, so the in-place edits below change that same list.
     */
    private static List<NewDeviceInfo> mNewDeviceListData = new ArrayList<>();

    /**
     * Has no initial value: it is null until setmGroupsDeviceListData is called, and
     * getGroupNewDeviceBeanById calls size() on it.
     */
    private static List<NewDeviceInfo> mGroupsDeviceListData;

    /**
     * Returns the index of the first entry whose UID equals uid ignoring case, or starts with uid
     * (the prefix test is case-sensitive). For example, uid "ABC" matches an entry "ABC-1".
     * Returns -1 when nothing matches.
     */
    public static int getPositionByUid(String uid) {// 按uid查找相应设备所在位置
        for (int i = 0; i < getDeviceListData().size(); i++) {
            NewDeviceInfo deviceBean = getDeviceListData().get(i);
            if (deviceBean != null && (uid.equalsIgnoreCase(deviceBean.getUId()) || deviceBean.getUId().startsWith(uid))) {
                return i;
            }
        }
        return -1;
    }

    public static void setDeviceListData(List<NewDeviceInfo> data) {
        MainPageHelper.mNewDeviceListData = data;
    }

    public static List<NewDeviceInfo> getDeviceListData() {
        return mNewDeviceListData;
    }

    public static List<NewDeviceInfo> getmGroupsDeviceListData() {
        return mGroupsDeviceListData;
    }

    public static void setmGroupsDeviceListData(List<NewDeviceInfo> mGroupsDeviceListData) {
        MainPageHelper.mGroupsDeviceListData = mGroupsDeviceListData;
    }


    /**
     * 用uid相同的新设备信息替换列表中的旧数据
     *
     * @param newDeviceInfo
     */
    public static void updateNewDeviceInfo(NewDeviceInfo newDeviceInfo) {

        // A null argument leaves the list unchanged. Entries are only replaced, never added, so a
        // UID not already in the list is dropped.
        if (newDeviceInfo == null) {
            return;
        }

        // The loop does not stop at the first match, so every entry with the same UID (ignoring
        // case) is replaced by the one new object. An empty new UID matches nothing.
        for (int i = 0; i < mNewDeviceListData.size(); i++) {
            NewDeviceInfo info = mNewDeviceListData.get(i);
            if (!TextUtils.isEmpty(newDeviceInfo.getUId()) && null != info) {
                if (newDeviceInfo.getUId().equalsIgnoreCase(info.getUId())) {
                    mNewDeviceListData.set(i, newDeviceInfo);
                }
            }
        }
    }

    /**
     * 根据uid查找设备信息
     *
     * @param uid
     * @return
     */
    public static NewDeviceInfo getNewDeviceBeanById(String uid) {
        // Returns the first match by case-insensitive UID, skipping null entries. Returns null
        // when uid is empty or not found.
        List<NewDeviceInfo> deviceBeanList = getDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (!TextUtils.isEmpty(uid) && null != newDeviceInfo) {
                if (uid.equalsIgnoreCase(newDeviceInfo.getUId())) {
                    return newDeviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * 根据uid在分组设备列表中查找设备信息
     *
     * @param uid
     * @return
     */
    public static NewDeviceInfo getGroupNewDeviceBeanById(String uid) {
        // Same search as getNewDeviceBeanById, but over the group list, which must have been set
        // first.
        List<NewDeviceInfo> deviceBeanList = getmGroupsDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (!TextUtils.isEmpty(uid) && null != newDeviceInfo) {
                if (uid.equalsIgnoreCase(newDeviceInfo.getUId())) {
                    return newDeviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * 根据UID 返回list中的位置
     *
     * @param uid
     * @return
     */
    public static int getDevicePosition(String uid) {
        // Unlike getPositionByUid, this needs an exact case-insensitive match with no prefix
        // matching. It skips entries whose UID is null, and a null uid gives -1.
        List<NewDeviceInfo> deviceBeanList = getDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (uid != null && newDeviceInfo.getUId() != null) {
                if (uid.equalsIgnoreCase(newDeviceInfo.getUId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 根据位置信息返回DeviceBean的数据
     *
     * @param position
     * @return
     */
    public static NewDeviceInfo getDeviceBeanByPosition(int position) {

        List<NewDeviceInfo> deviceList = getDeviceListData();

        // The bounds check makes out-of-range positions return null, so a -1 from
        // getDevicePosition can be passed straight in: -1 fails position >= 0 and null comes back.
        if (deviceList != null && position >= 0 && position < deviceList.size()) {
            return deviceList.get(position);
        }
        return null;
    }

    //根据uid获取DeviceInfo 接口返回的设备信息
    public static NewDeviceInfo getDeviceInfoById(String uid) {
        // Returns the first entry whose UID equals uid ignoring case. An empty uid gives null
        // without matching anything.
        List<NewDeviceInfo> deviceBeanList = getDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(newDeviceInfo.getUId())) {
                return newDeviceInfo;
            }
        }
        return null;
    }

    /**
     * 获取指定分组下的设备列表
     *
     * @param groupId
     * @return
     */
    public static List<NewDeviceInfo> getmNewDeviceListData(String groupId) {
        // Builds a fresh list on each call, so adding to or removing from the result leaves the
        // main list unchanged; the entries themselves are shared. Group IDs compare ignoring case,
        // and an empty groupId gives an empty list.
        List<NewDeviceInfo> groupData = new ArrayList<>();
        List<NewDeviceInfo> deviceBeanList = getDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (!TextUtils.isEmpty(groupId) && groupId.equalsIgnoreCase(newDeviceInfo.getGroupingId())) {
                groupData.add(newDeviceInfo);
            }
        }
        return groupData;
    }

    /**
     * 根据uid，设置设备分组的id及name
     *
     * @param uid
     */
    public static void SetGroupingIdAndrName(String uid, String groupId, String groupName) {
        // Edits matching entries in place, every one of them if the UID repeats, so the change
        // shows through every holder of this list. No match means no change.
        List<NewDeviceInfo> deviceBeanList = getDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(newDeviceInfo.getUId())) {
                newDeviceInfo.setGroupingId(groupId);
                newDeviceInfo.setGroupingName(groupName);

            }
        }
    }

    public static boolean isExistDevice(String device_UId) {
        // Reports whether any entry's UID equals device_UId ignoring case.
        for (int i = 0; i < mNewDeviceListData.size(); i++) {
            if (mNewDeviceListData.get(i).getUId().equalsIgnoreCase(device_UId)) {
                return true;
            }
        }
        return false;
    }

    public static void setDeviceNameById(String uid, String nickName) {
        // Sets the nickname in place on every entry whose UID matches ignoring case. An empty uid
        // changes nothing.
        List<NewDeviceInfo> deviceBeanList = getDeviceListData();
        for (int i = 0; i < deviceBeanList.size(); i++) {
            NewDeviceInfo newDeviceInfo = deviceBeanList.get(i);
            if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(newDeviceInfo.getUId())) {
                newDeviceInfo.setNickName(nickName);
            }
        }
    }

    /**
     * 得到主页电池电量图标
     *
     * @param power 电量
     * @return
     */
    public static int getPowerIcon(int power) {
        // Each band is ten wide and picks the icon named after its upper edge. For example, 35
        // fails < 30 and passes < 40, giving ic_power_main_40. Values below 10, negatives
        // included, give the 10 icon, and 90 or more gives the 100 icon.
        if (power < 10) {
            return R.drawable.ic_power_main_10;
        } else if (power < 20) {
            return R.drawable.ic_power_main_20;
        } else if (power < 30) {
            return R.drawable.ic_power_main_30;
        } else if (power < 40) {
            return R.drawable.ic_power_main_40;
        } else if (power < 50) {
            return R.drawable.ic_power_main_50;
        } else if (power < 60) {
            return R.drawable.ic_power_main_60;
        } else if (power < 70) {
            return R.drawable.ic_power_main_70;
        } else if (power < 80) {
            return R.drawable.ic_power_main_80;
        } else if (power < 90) {
            return R.drawable.ic_power_main_90;
        } else {
            return R.drawable.ic_power_main_100;
        }
    }

    /**
     * 得到电池顶部电量图标
     *
     * @param power 电量
     * @return
     */
    public static int getPowerTopIcon(int power) {
        // Uses the same ten-wide bands as getPowerIcon but the top icon set. For example, 95 falls
        // through every test to ic_power_top_100.
        if (power < 10) {
            return R.drawable.ic_power_top_10;
        } else if (power < 20) {
            return R.drawable.ic_power_top_20;
        } else if (power < 30) {
            return R.drawable.ic_power_top_30;
        } else if (power < 40) {
            return R.drawable.ic_power_top_40;
        } else if (power < 50) {
            return R.drawable.ic_power_top_50;
        } else if (power < 60) {
            return R.drawable.ic_power_top_60;
        } else if (power < 70) {
            return R.drawable.ic_power_top_70;
        } else if (power < 80) {
            return R.drawable.ic_power_top_80;
        } else if (power < 90) {
            return R.drawable.ic_power_top_90;
        } else {
            return R.drawable.ic_power_top_100;
        }
    }

    /**
     * 得到电池 电量图标
     *
     * @param power 电量
     * @return
     */
    public static int getA7BPowerTopIcon(int power) {
        // Uses five twenty-wide bands over the same top icon set. For example, 45 fails < 40 and
        // passes < 60, giving ic_power_top_60 here, where getPowerTopIcon gives ic_power_top_50.
        if (power < 20) {
            return R.drawable.ic_power_top_20;
        } else if (power < 40) {
            return R.drawable.ic_power_top_40;
        } else if (power < 60) {
            return R.drawable.ic_power_top_60;
        } else if (power < 80) {
            return R.drawable.ic_power_top_80;
        } else {
            return R.drawable.ic_power_top_100;
        }
    }

    public static int getPowerPlayIcon(int power) {
        // The first two bands are fifteen wide (below 15, then 15 to 29) and the rest are ten
        // wide. For example, 20 gives ic_power_play_30 and 72 gives ic_power_play_80.
        if (power < 15) {
            return R.drawable.ic_power_play_15;
        } else if (power < 30) {
            return R.drawable.ic_power_play_30;
        } else if (power < 40) {
            return R.drawable.ic_power_play_40;
        } else if (power < 50) {
            return R.drawable.ic_power_play_50;
        } else if (power < 60) {
            return R.drawable.ic_power_play_60;
        } else if (power < 70) {
            return R.drawable.ic_power_play_70;
        } else if (power < 80) {
            return R.drawable.ic_power_play_80;
        } else if (power < 90) {
            return R.drawable.ic_power_play_90;
        } else {
            return R.drawable.ic_power_play_100;
        }
    }

    /**
     * 获取设置界面下的电量提示颜色
     *
     * @param power
     * @return
     */
    public static int getPowerSettingColor(int power) {
        // Three levels: below 15, 15 to 29, and 30 or more. For example, 15 fails < 15 and passes
        // < 30, so it gets color_power_under_30.
        if (power < 15) {
            return R.color.color_power_under_15;
        } else if (power < 30) {
            return R.color.color_power_under_30;
        } else {
            return R.color.color_power_under_100;
        }
    }

    /**
     * These are the status codes handed to DeviceStatusListener. A successful check passes the
     * SDK's output status on unchanged, logging 0 as online and any other value as sleeping.
     * L2_DEVICE_OFFLINE is sent only when the check call returns non-zero.
     */
    public static final int L2_DEVICE_ONLINE = 0;
    public static final int L2_DEVICE_SLEEP = 1;
    public static final int L2_DEVICE_OFFLINE = 2;

    /**
     * 获取L2设备是否在线 ，(在线，离线，休眠)
     *
     * @param deviceInfo
     */
    public static void getL2DeviceOnLine(NewDeviceInfo deviceInfo, DeviceStatusListener listener) {
        // A null device returns at once, and the listener is never called.
        if (null == deviceInfo) {
            return;
        }
        // The check runs on a new thread, so the listener is called on that thread, not the
        // caller's. Callers that touch views must switch threads themselves.
        new Thread(() -> {
            // Only the first 8 characters of the password are sent. A shorter password is sent
            // whole, and a missing one is sent as empty.
            String passwd = deviceInfo.getDevicePasswd() == null ? "" : deviceInfo.getDevicePasswd();
            passwd = passwd.substring(0, Math.min(8, passwd.length()));
            String uid = deviceInfo.getUId();
            St_IOTCCheckDeviceInput input = new St_IOTCCheckDeviceInput(0,
                    passwd);
            St_IOTCCheckDeviceOutput output = new St_IOTCCheckDeviceOutput();
            // 5000 is the timeout argument. The one-element array receives an output value that is
            // not read here. A return of 0 is treated as success, with output.Status holding the
            // device state.
            int nRet = IOTCAPIs.IOTC_Check_Device_OnlineEx(uid, input, output,
                    5000, new int[1]);
            if (nRet == 0) {
                int status = output.Status;
                if (null != listener) {
                    listener.getDeviceStatus(status);
                }
                LogUtil.e(TAG, status == 0 ? "thread,L2 在线" : "L2 休眠");
            } else {
                LogUtil.e(TAG, "thread, L2 离线");
                if (null != listener) {
                    listener.getDeviceStatus(L2_DEVICE_OFFLINE);
                }
            }
        }).start();
    }

    /**
     * Does the same check as getL2DeviceOnLine, but on the caller's thread, so it blocks for as
     * long as the IOTC call takes. The listener runs on the calling thread.
     */
    public static void getL2DeviceOnLine2(NewDeviceInfo deviceInfo, DeviceStatusListener listener) {
        if (null == deviceInfo) {
            return;
        }
        String passwd = deviceInfo.getDevicePasswd() == null ? "" : deviceInfo.getDevicePasswd();
        passwd = passwd.substring(0, Math.min(8, passwd.length()));
        String uid = deviceInfo.getUId();
        St_IOTCCheckDeviceInput input = new St_IOTCCheckDeviceInput(0,
                passwd);
        St_IOTCCheckDeviceOutput output = new St_IOTCCheckDeviceOutput();
        int nRet = IOTCAPIs.IOTC_Check_Device_OnlineEx(uid, input, output,
                5000, new int[1]);
        if (nRet == 0) {
            int status = output.Status;
            if (null != listener) {
                listener.getDeviceStatus(status);
            }
            LogUtil.e(TAG, status == 0 ? "L2 在线" : "L2 休眠");
        } else {
            LogUtil.e(TAG, "L2 离线");
            if (null != listener) {
                listener.getDeviceStatus(L2_DEVICE_OFFLINE);
            }
        }
    }

    public static final String SHOW_NOTIFICATION = "show_notification";

    /**
     * tutk api 设置服务器区域
     */
    public static void setRegion() {
        // Only the exact upper-case strings CN, EU, US and ASIA select a region. Any other value,
        // including lower case or empty, leaves the SDK region as it was; the value is logged
        // first either way.
        String region = AccountManager.getRegion();
        LogUtil.i(TAG, "region:" + region);
        if (!TextUtils.isEmpty(region)) {
            if (region.equals("CN")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_CN);
            } else if (region.equals("EU")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_EU);
            } else if (region.equals("US")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_US);
            } else if (region.equals("ASIA")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_ASIA);
            }
        }
    }

    //判断某个Activity界面是否在前台
    public static boolean isForeground(Activity context) {
        // Compares the activity's own class name against the current top activity.
        return isForeground(context, context.getClass().getName());
    }

    //判断某个界面是否在前台
    public static boolean isForeground(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just one running task and compares its top activity's fully qualified class
        // name. It returns false when that list is null or empty, or when context or className is
        // missing.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void getNotification(final Activity activity, List<NewDeviceInfo> deviceBeans, boolean isCancelNotification, GetNotificationListener listener) {
        // The listener gets true when notifications are enabled. When they are disabled, it gets
        // false only if some device in deviceBeans has getMsgPushEnable() == 1, and only once
        // because of the break. With no such device, the listener is not called at all.
        NotificationManager mNotificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isOpened;
        // From API 26 the platform NotificationManager answers directly; earlier versions go
        // through NotificationManagerCompat.
        if (Build.VERSION.SDK_INT >= 26) {
            // 8.0及以上
            isOpened = mNotificationManager.areNotificationsEnabled();
            if (isOpened) {
                LogUtil.e(TAG, "通知权限已开启");
                if (null != listener) {
                    listener.getNotification(true);
                }
            } else {
                LogUtil.e(TAG, "通知权限未开启");

                // When isCancelNotification is true, a disabled state is reported as false without
                // looking at the devices. This flag is only checked on API 26 and above.
                if (isCancelNotification) {
                    if (null != listener) {
                        listener.getNotification(false);
                    }
                    return;
                }

                // On this branch a null device list means no callback at all.
                if (deviceBeans != null) {
                    for (NewDeviceInfo infoBean : deviceBeans) {
                        if (infoBean.getMsgPushEnable() == 1) {
                            if (null != listener) {
                                listener.getNotification(false);
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            isOpened = NotificationManagerCompat.from(activity)
                    .areNotificationsEnabled();
            if (!isOpened) {
                for (NewDeviceInfo infoBean : deviceBeans) {
                    if (infoBean.getMsgPushEnable() == 1) {
                        if (null != listener) {
                            listener.getNotification(false);
                        }
                        break;
                    }
                }
            } else {
                if (null != listener) {
                    listener.getNotification(true);
                }
            }
        }
    }

    /**
     * API 26 and above opens the app's details screen through APPLICATION_DETAILS_SETTINGS with a
     * package URI. Older versions ask for APP_NOTIFICATION_SETTINGS with the package name and app
     * uid as extras.
     */
    public static void startNotificationSetting(final Activity activity) {
        Intent localIntent = new Intent();
        try {
            //直接跳转到应用通知设置的代码
            if (Build.VERSION.SDK_INT >= 26) {
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            } else {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", activity.getPackageName());
                localIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            activity.startActivity(localIntent);
        } catch (Exception e) {
            //只能跳转到应用详情界面
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reached when the launch above throws. The same intent is retargeted to the app
            // details screen, keeping any extras already set, and is started only when
            // resolveActivity finds a handler; with none, nothing opens.
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            if (localIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(localIntent);
            }
        }
    }

    /**
     * True when any of the three DeviceConfig checks matches; evaluation stops at the first true.
     */
    public static boolean isTutkLowPower(NewDeviceInfo deviceInfo) {
        return DeviceConfig.isS3(deviceInfo)
                || DeviceConfig.isS6(deviceInfo)
                || DeviceConfig.isA6K(deviceInfo);
    }

    public interface GetNotificationListener {
        void getNotification(boolean isOpened);
    }

    /**
     * Receives the raw SDK status on a successful check, or L2_DEVICE_OFFLINE when the check
     * fails.
     */
    public interface DeviceStatusListener {
        void getDeviceStatus(int deviceStatus);
    }

}
