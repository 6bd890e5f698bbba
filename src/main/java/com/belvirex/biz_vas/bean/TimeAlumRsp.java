package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of a time album request (/v3/cs/create_timeshuttle): the error code tells whether the
 * album is still being made; once made, image_info is the album clip.
 */
public class TimeAlumRsp extends NewBaseHeader {
    private CloudThumbnailListRsp.EventImageInfo image_info;

    public CloudThumbnailListRsp.EventImageInfo getImage_info() {
        return image_info;
    }
}
