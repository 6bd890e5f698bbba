/*
 * Static helpers for device and app facts: process name from /proc, build fields, version code and
 * name, an error-report title, installed-package and foreground checks, keeping the screen on,
 * IMEI, a device identifier and the layout direction. init stores the Application, and
 * getAppVersionCode, getAppVersionName, getMailTitle, getImei, getOaid and isRtlLayout read it, so
 * they need init first. The other methods use a passed Context or Activity, or read Build. Several
 * methods catch exceptions and return "", null or false, but isInstallApp, isTopActivity and
 * isRtlLayout do not.
 */
package com.belvirex.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtil {

    /**
     * Package names that callers can pass to isInstallApp.
     */
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
    public static final String TAO_BAO_PACKAGE_NAME = "com.taobao.taobao";
    public static final String TM_PACKAGE_NAME = "com.tmall.wireless";
    public static final String JD_PACKAGE_NAME = "com.jingdong.app.mall";

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }


    /**
     * 获取进程名称
     * @param pid 进程pid
     * @return 进程名称
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL bytes. readLine reads up to a
            // newline, and the trim below removes leading and trailing NULs but keeps any between
            // arguments.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Reached when the file is missing (for example a dead pid) or cannot be read.
        return null;
    }

    /**
     * 厂商
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // Turns a null or empty value into "", so callers can concatenate it without a null check.
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "";
        }
        return manufacturer;
    }

    /**
     * 品牌
     *
     * @return
     */
    public static String getBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        String phoneModel = Build.MODEL;
        if (TextUtils.isEmpty(phoneModel)) {
            phoneModel = "";
        }
        return phoneModel;
    }

    /**
     * 获取版本号versionCode
     */
    public static String getAppVersionCode() {
        String versionCode = "";
        PackageManager pm = application.getPackageManager();
        if (pm != null) {
            try {
                PackageInfo pi = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    // Adding the int to "" turns it into text, for example 120 becomes "120". If
                    // the lookup fails, the result stays "".
                    versionCode += pi.versionCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode.trim();
    }

    /**
     * 获取版本名称versionname
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageInfo pi = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // versionName is null when the package declares none, so this method can return null
            // as well as "".
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getMailTitle() {
        StringBuilder TITLE = new StringBuilder();
        TITLE.append("ExampleCo错误报告_");
        String appVersion = AppUtil.getAppVersionName();
        String mFactory = Build.MANUFACTURER;
        String mSystemVersion = Build.VERSION.RELEASE;
        String mPhoneModel = Build.MODEL;
        // Locale.ENGLISH keeps the timestamp digits ASCII on any device locale; the time uses the
        // default time zone. The title looks like prefix_App版本：name_厂商：…_时间：yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat mSimpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String time = mSimpleDate.format(new Date());

        TITLE.append("App版本：" + appVersion + "_");
        TITLE.append("厂商：" + mFactory + "_");
        TITLE.append("Android版本：" + mSystemVersion + "_");
        TITLE.append("手机型号：" + mPhoneModel + "_");
        TITLE.append("时间：" + time);
        LogUtil.e("dev TITLE = " + TITLE.toString());
        return (TITLE.toString());
    }


    /**
     * 关闭系统的隐藏API兼容性提示
     * Detected problems with API compatibility
     */
    public static void closeAndroidPDialog() {
        try {
            // Only looks up the hidden class's constructor and makes it accessible without
            // creating an instance; any failure is printed and ignored.
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Below SDK 23, gets the current ActivityThread by reflection and sets its
            // mHiddenApiWarningShown field to true. If the field is missing, the exception is
            // caught and printed.
            if (Build.VERSION.SDK_INT < 23) {//23以下
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 判断包是否安装
     */
    public static boolean isInstallApp(String appPackageName, Context context) {
        PackageManager pm = context.getPackageManager();
        // Linear scan with a case-insensitive match. A null appPackageName never matches, so the
        // method returns false, but a null context throws.
        List<PackageInfo> pInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < pInfos.size(); i++) {
            String pn = pInfos.get(i).packageName;
            if (pn.equalsIgnoreCase(appPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前程序是否在前台
     *
     * @param activity
     * @return
     */
    public static boolean isTopActivity(Activity activity) {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Throws if the task list is empty, and nothing here catches it.
        ComponentName cn = am.getRunningTasks(
                1).get(0).topActivity;
        String SimpleName = cn.getClassName();
        // A substring match on the full class name: a simple name "Main" also matches a top
        // activity "a.b.MainActivity".
        if (SimpleName.contains(activity.getClass().getSimpleName())) {
            isTop = true;
        }
        return isTop;
    }


    /**
     * 该方法可以一直保持亮屏，可能会耗电
     */
    public static void keepScreenOn(Activity activity) {
        try {
            // The flags stay on the window until they are cleared, so the screen keeps staying on
            // for as long as this window is shown.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getImei() {
        // Above SDK 29 this returns null without asking TelephonyManager. Any failure below that,
        // such as a SecurityException, also gives null.
        if (Build.VERSION.SDK_INT > 29) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取唯一标识：优先获取oaid，如果获取不到，再返回ANDROID_ID
     * @return
     */
    public static String getOaid() {
        String oaId = AccountManager.getOaId();
        // Order: the stored OAID if it is not empty. Otherwise ANDROID_ID, unless
        // AccountManager.getUnOaIdIsNull() is true, in which case "".
        if (TextUtils.isEmpty(oaId)) {
            if (!AccountManager.getUnOaIdIsNull()) {
                return Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                return "";
            }
        }
        return oaId;

    }

    /**
     * 是否是阿拉伯等的 RTL（右往左）布局
     * @return
     */
    public static boolean isRtlLayout() {
        // Reads the current configuration of the Application set by init, so it throws if init has
        // not run.
        return application.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
