package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** Answer of /v3/am/apply_photo_upload_url: where to PUT the appeal photo and the key it is kept under. */
public class GetPhotoUrlRsp extends NewBaseHeader {

    private String upload_url;
    private String photo_object_key;

    public String getUpload_url() {
        return upload_url;
    }

    public String getPhoto_object_key() {
        return photo_object_key;
    }
}
