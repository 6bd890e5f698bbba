package com.belvirex.basic.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvirex.basic.log.LogUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * Permission checks, and the hand-over of a request's answer to the screen's methods annotated
 * with {@link PermissionHelper} for that request code and result.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    /**
     * Marks a method (no arguments) to run when the request with requestCode is answered:
     * permissionResult true runs it on grant, false on refusal.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface PermissionHelper {
        boolean permissionResult();

        int requestCode();
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** An empty result (a cancelled request) counts as refused. */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** False once the user refused with "don't ask again": the system will not ask any more. */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the target's methods annotated for this request code and result. */
    public static void dispatchResult(Object target, int requestCode, boolean granted) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                PermissionHelper helper = method.getAnnotation(PermissionHelper.class);
                if (helper == null || helper.requestCode() != requestCode || helper.permissionResult() != granted) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    LogUtil.e(TAG, "dispatchResult " + method.getName() + ": " + e);
                }
            }
        }
    }
}
