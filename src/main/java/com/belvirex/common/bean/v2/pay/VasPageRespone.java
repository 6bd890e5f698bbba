package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Body of the value-added service page query: the page to open.
 */
public class VasPageRespone implements Serializable {

    private String page_url;

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }
}
