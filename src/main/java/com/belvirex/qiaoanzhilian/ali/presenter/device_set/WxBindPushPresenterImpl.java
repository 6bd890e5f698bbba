package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.biz_am.wx.callback.WxPubBindPushView;

public class WxBindPushPresenterImpl implements WxBindPushPresenter {
    private final WxPubBindPushView mView;

    public WxBindPushPresenterImpl(WxPubBindPushView view) {
        this.mView = view;
    }
}
