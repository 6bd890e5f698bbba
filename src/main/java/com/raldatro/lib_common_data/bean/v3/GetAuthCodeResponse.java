/*
 * Carries one auth code string on top of NewBaseHeader's fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class GetAuthCodeResponse extends NewBaseHeader {

    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }
}
