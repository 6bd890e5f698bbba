package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** The image a device with a display shows as its custom wallpaper. */
public class QueryDeviceScreenImageResponse extends NewBaseHeader {

    private String image_id;
    private String image_url;

    public String getImage_id() {
        return image_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
