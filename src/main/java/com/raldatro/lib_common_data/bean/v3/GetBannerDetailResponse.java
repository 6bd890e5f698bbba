/*
 * Nests a single URL string inside a BannerDetail data object, so reading it takes
 * getData().getUrl() with a null check between.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class GetBannerDetailResponse extends NewBaseHeader {

    private BannerDetail data;

    public BannerDetail getData() {
        return data;
    }

    public static class BannerDetail implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
