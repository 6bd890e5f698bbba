package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * View callbacks for adding devices to a group.
 */
public interface AddDeviceToGroupPresenter {
    void addDeviceToGroupSuccess();

    void addDeviceToGroupFail(String message, String errorCode);
}
