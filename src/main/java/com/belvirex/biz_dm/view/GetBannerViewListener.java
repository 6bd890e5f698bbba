package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

/**
 * Banner switch and banner details of the main page.
 */
public interface GetBannerViewListener {
    void getBannerSwitchSuccess(boolean isOpen);

    void getBannerDetailSuccess(GetBannerDetailResponse response);
}
