package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/** Answer of a camera's /goform/getPlatformID: its TUTK id and ID2 id. */
public class GetDeviceIdBean implements Serializable {

    private String tutkid;
    private String id2_id;

    public String getTutkid() {
        return tutkid;
    }

    public String getId2_id() {
        return id2_id;
    }
}
