/*
 * Carries one authorization URL string on top of the fields NewBaseHeader declares.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class ApplyWxPubAuthResponse extends NewBaseHeader {

    private String auth_url;

    public String getAuth_url() {
        return auth_url;
    }
}
