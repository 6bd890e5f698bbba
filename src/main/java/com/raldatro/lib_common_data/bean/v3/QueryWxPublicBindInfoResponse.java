/*
 * Carries two flags, bound and disabled, both false when absent, beside NewBaseHeader's fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class QueryWxPublicBindInfoResponse extends NewBaseHeader {

    private boolean is_bind;
    private boolean is_disable;

    public boolean getIs_bind() {
        return is_bind;
    }

    public boolean getIs_disable() {
        return is_disable;
    }
}
