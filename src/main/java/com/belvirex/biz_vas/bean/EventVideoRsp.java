/*
 * Response bean that adds one index-info object, a list of video index entries and an integer
 * backup flag to what NewBaseHeader carries; it has only getters and setters and no logic.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class EventVideoRsp extends NewBaseHeader {
    private EventVideoIndexInfo index_info;
    private List<EventGunVideoIndexInfo> video_info;
    /**
     * Defaults to 0 when never set.
     */
    private int backup_flag;


    public EventVideoIndexInfo getIndex_info() {
        return index_info;
    }

    public void setIndex_info(EventVideoIndexInfo index_info) {
        this.index_info = index_info;
    }

    public List<EventGunVideoIndexInfo> getVideo_info() {
        return video_info;
    }

    public void setVideo_info(List<EventGunVideoIndexInfo> video_info) {
        this.video_info = video_info;
    }

    public int getBackup_flag() {
        return backup_flag;
    }

    public void setBackup_flag(int backup_flag) {
        this.backup_flag = backup_flag;
    }
}
