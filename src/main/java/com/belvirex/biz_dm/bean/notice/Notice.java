package com.belvirex.biz_dm.bean.notice;

import java.io.Serializable;

/**
 * A system notice for all users (v2/dm/query_notice). An empty content means there is none.
 */
public class Notice implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
