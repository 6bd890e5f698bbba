package com.belvirex.lib_common_ui.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.CommonDialog;

/**
 * For a permission the user refused for good: explains why it is needed and offers the app's
 * system settings page, where it can be granted.
 */
public class PermissionsSet {

    public static void setPermissions(Activity activity, String title, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity, title, content, activity.getString(R.string.permission_go_settings),
                activity.getString(R.string.c_cancel), true, null, () -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
        dialog.show();
    }
}
