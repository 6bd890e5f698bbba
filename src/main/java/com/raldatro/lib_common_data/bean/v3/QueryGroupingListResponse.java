/*
 * Lists device groups with id, name, device count and sort key, plus a select flag that alone can
 * be changed after loading.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryGroupingListResponse extends NewBaseHeader {

    private List<GroupingList> groupingList;

    public List<GroupingList> getGroupingList() {
        return groupingList;
    }

    public static class GroupingList implements Serializable {

        private int groupingId;
        private String groupingName;
        private int deviceCount;
        /**
         * Nothing here sorts by this key; the list keeps the order in which it was filled.
         */
        private int sort;
        /**
         * Every int here and this flag start at 0 or false when not given.
         */
        private boolean select;

        public int getGroupingId() {
            return groupingId;
        }

        public String getGroupingName() {
            return groupingName;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public int getSort() {
            return sort;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
