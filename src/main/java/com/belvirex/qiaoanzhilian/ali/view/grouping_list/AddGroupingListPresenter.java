/*
 * Callbacks a grouping-list presenter reports to its view: the result of a group-list query and of
 * a group rename.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

public interface AddGroupingListPresenter {
    void queryGroupingListFail();

    void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingListResponses);

    void upGrouplingNameSuccess();

    void upGrouplingNameFail(String message, String errorCode);
}
