package com.belvirex.basic.util;

import com.belvirex.common.util.AppUtil;

/**
 * The app's resources from code that has no Context at hand (after AppUtil.init).
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return AppUtil.getApplication().getString(resId);
    }
}
