/*
 * Serializable grouping entry: an id and a name that only deserialization fills, plus a select
 * flag, false by default, that callers toggle through setSelect.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class GroupingList implements Serializable {

    private String groupingId;
    private String groupingName;
    private boolean select;

    public String getGroupingId() {
        return groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
