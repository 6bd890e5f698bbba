/*
 * Logs the user out from any activity when its token is rejected. On that activity's UI thread it
 * shows the error toast and logs out the Ali account for non-Lenovo packages. It then blanks the
 * stored token and user id, opens the matching login screen with CLEAR_TOP, and finishes every
 * activity tracked by ActivityManager.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

/**
 * Static form of BelvirexBaseActivity.tokenErrorToLogin for activities outside that base. Both clear
 * the same keys and open the same login screens.
 */
public class BelvirexBaseUtils {


    /**
     * token 错误 跳转到登录界面
     */
    public static void tokenErrorToLogin(Activity activity) {
        // The given activity is captured by the runnable. It provides the UI thread, the
        // resources, the package name and the context for starting login.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity.getResources().getString(R.string.language_code_56));
                if (!CommonManager.isLenovoApp(activity.getPackageName())) {
                    AliAccountHelper.logout();
                }
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(activity, LoginActivity.class);
                if(CommonManager.isLenovoApp(activity.getPackageName())){
                    intent.setClass(activity,LenovoLoginActivity.class);
                }
                // CLEAR_TOP is set before start, and finishAllActivity runs after the start call.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

}
