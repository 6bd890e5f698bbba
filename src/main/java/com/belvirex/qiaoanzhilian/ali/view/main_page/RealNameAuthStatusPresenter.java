package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

/** Results of asking the real-name status of a 4G device's card. */
public interface RealNameAuthStatusPresenter {
    void realNameAuthStatusSuccess(CardInfoListResponse response);

    void realNameAuthStatusError(String errorCode);

    void realNameAuthStatusFailed();
}
