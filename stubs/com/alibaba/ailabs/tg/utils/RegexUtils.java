/* Stand-in for the Alibaba ailabs utils (not served): e-mail check. */
package com.alibaba.ailabs.tg.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
