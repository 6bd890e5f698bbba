/* Stand-in for the Aliyun openaccount SDK (not served): its Base64 decoder. */
package com.alibaba.sdk.android.openaccount.util.safe;

public class Base64 {
    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
