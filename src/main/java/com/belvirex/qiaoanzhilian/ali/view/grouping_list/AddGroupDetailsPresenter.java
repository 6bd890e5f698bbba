package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * View callbacks for deleting a group and removing devices from it.
 */
public interface AddGroupDetailsPresenter {
    void deleteGrouplingSuccess();

    void deleteGrouplingFail(String message, String errorCode);

    void removeDeviceGrouplingSuccess();

    void removeDeviceGrouplingFail(String message, String errorCode);
}
