package com.raldatro.lib_common_data;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

/**
 * The text for the result of the old flat answers ({"error_no","error_msg"}), and the texts of
 * the add-device flow.
 */
public class HttpResultUtil {

    public static String requestSuccessShow(BaseHeader header, String defaultMsg) {
        if (header == null) {
            return HttpResultUtilV3.netErrorTryAgain();
        }
        return HttpResultUtilV3.message(header.getError_no(), header.getError_msg(), defaultMsg);
    }

    public static String requestSuccessShow(BaseResponseV2<?> response, String defaultMsg) {
        return HttpResultUtilV2.requestSuccessShow(response, defaultMsg);
    }

    public static String addDeviceFail() {
        return HttpResultUtilV3.text(R.string.http_add_device_fail);
    }

    /** The name a new camera gets before the user names it. */
    public static String camera() {
        return HttpResultUtilV3.text(R.string.camera);
    }
}
