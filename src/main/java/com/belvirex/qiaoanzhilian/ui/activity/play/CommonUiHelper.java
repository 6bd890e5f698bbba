/*
 * Throttles clicks with one static timestamp shared by every caller: each call compares the
 * current time with the previous call and refuses it if under 1000 ms have passed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.widget.Toast;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

public class CommonUiHelper {
    private static long firstTime;


    /**
     *  控件快速点击拦截
     */
    public static boolean interruptOverClick() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime < 1000) {
            ToastUtil.showToast(R.string.language_code_2682,Toast.LENGTH_SHORT);
            // Refused calls also reset the timestamp, so taps at 0, 600 and 1200 ms block the
            // second and third, since each gap is 600 ms.
            firstTime = System.currentTimeMillis();
            return false;
        }
        firstTime = System.currentTimeMillis();
        return true;
    }
    /**
     *  控件快速点击拦截
     */
    public static boolean interruptOverClick(boolean isShowToast) {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime < 1000) {
            // Same check as above, but the toast appears only when requested.
            if (isShowToast) {
                ToastUtil.showToast(R.string.language_code_2682, Toast.LENGTH_SHORT);
            }
            firstTime = System.currentTimeMillis();
            return false;
        }
        firstTime = System.currentTimeMillis();
        return true;
    }
}
