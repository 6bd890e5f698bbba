/*
 * Carries a grouping's id and name on top of what NewBaseHeader declares; an id missing from the
 * reply reads as 0.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class AddGrouplingResponse extends NewBaseHeader {

    private int groupingId;
    private String groupingName;

    public int getGroupingId() {
        return groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }
}
