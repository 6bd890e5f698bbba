package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * View callbacks for the group list query, adding a group and adding a device to a group.
 */
public interface AddGroupingPresenter {
    void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingList);

    void queryGroupingListFail();

    void addGrouplingSuccess(AddGrouplingResponse response);

    void addGrouplingFail(String message, String errorCode);

    void addDeviceToGroupSuccess();

    void addDeviceToGroupFail(String message, String errorCode);
}
