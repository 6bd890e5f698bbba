/*
 * Carries a device list on top of the NewBaseHeader fields. Alongside the list it holds a
 * string-to-string policy map, a version string, an int share_page_from, grouping entries, user
 * level info and action parameters. All members are plain accessors that return and store
 * references unchanged.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;
import java.util.Map;

public class GetDeviceListResponse extends NewBaseHeader {

    List<DeviceInfo> device_info_list;
    /**
     * Keys and values are both strings. The map is null until set, so look-ups need a null check.
     */
    Map<String, String> gray_policys;
    String device_list_version;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    int share_page_from;
    List<GroupingList> groupingList ;
    UserLevelInfo user_level_info;
    /**
     * The only private field in this class. Same-package code can reach the others directly but
     * must use the accessors for this one.
     */
    private ActionParams action_params;

    public UserLevelInfo getUser_level_info() {
        return user_level_info;
    }

    public void setUser_level_info(UserLevelInfo user_level_info) {
        this.user_level_info = user_level_info;
    }

    public List<DeviceInfo> getDevice_info_list() {
        return device_info_list;
    }

    public void setDevice_info_list(List<DeviceInfo> device_info_list) {
        this.device_info_list = device_info_list;
    }

    public Map<String, String> getGray_policys() {
        return gray_policys;
    }

    public void setGray_policys(Map<String, String> gray_policys) {
        this.gray_policys = gray_policys;
    }

    public String getDevice_list_version() {
        return device_list_version;
    }

    public void setDevice_list_version(String device_list_version) {
        this.device_list_version = device_list_version;
    }

    public int getShare_page_from() {
        return share_page_from;
    }

    public void setShare_page_from(int share_page_from) {
        this.share_page_from = share_page_from;
    }

    public List<GroupingList> getGroupingList() {
        return groupingList;
    }

    public void setGroupingList(List<GroupingList> groupingList) {
        this.groupingList = groupingList;
    }

    public ActionParams getAction_params() {
        return action_params;
    }

    public void setAction_params(ActionParams action_params) {
        this.action_params = action_params;
    }
}
