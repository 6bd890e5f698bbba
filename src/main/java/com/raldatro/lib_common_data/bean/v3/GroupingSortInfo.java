/*
 * Pairs an int sort value with an int grouping id. The only constructor requires both at creation,
 * since no no-arg constructor exists, and the setters can change either afterwards.
 */
package com.raldatro.lib_common_data.bean.v3;

public class GroupingSortInfo {
    private int sort;
    private int groupingId;

    public GroupingSortInfo(int sort, int groupingId) {
        this.sort = sort;
        this.groupingId = groupingId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }
}
