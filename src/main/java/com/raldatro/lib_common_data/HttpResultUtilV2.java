package com.raldatro.lib_common_data;

import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * The text for the result of a V2 call (see {@link HttpResultUtilV3} for the rules).
 */
public class HttpResultUtilV2 {

    public static String requestSuccessShow(BaseResponseV2<?> response, String defaultMsg) {
        if (response == null) {
            return HttpResultUtilV3.netErrorTryAgain();
        }
        return HttpResultUtilV3.message(response.getErrorCode(), response.getErrorMsg(), defaultMsg);
    }

    public static String requestSuccessShow(NewBaseHeader header, String defaultMsg) {
        return HttpResultUtilV3.requestSuccessShow(header, defaultMsg);
    }
}
