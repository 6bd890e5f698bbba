/*
 * Serializable wrapper holding one list of QueryFlowPkgResponese.CUFlowPkgInfo; the getter hands
 * out that list itself, null if never filled.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.io.Serializable;
import java.util.List;

public class CUCardInfo implements Serializable {

    private List<QueryFlowPkgResponese.CUFlowPkgInfo> pkg_info;

    public List<QueryFlowPkgResponese.CUFlowPkgInfo> getPkg_info() {
        return pkg_info;
    }
}
