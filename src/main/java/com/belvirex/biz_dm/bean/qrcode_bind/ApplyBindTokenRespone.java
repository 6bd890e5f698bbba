package com.belvirex.biz_dm.bean.qrcode_bind;

import java.io.Serializable;

/** Body of v2/dm/apply_bind_token: a token a camera binds itself with, and for how many minutes it holds. */
public class ApplyBindTokenRespone implements Serializable {

    private String bind_token;
    private int valid_minutes;

    public String getBind_token() {
        return bind_token;
    }

    public int getValid_minutes() {
        return valid_minutes;
    }
}
