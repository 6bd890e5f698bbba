/*
 * Carries a list of host strings beside NewBaseHeader's fields; the list stays null when never
 * filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class GetQueryServerHostResponse extends NewBaseHeader {

    private List<String> host;

    public List<String> getHost() {
        return host;
    }
}
