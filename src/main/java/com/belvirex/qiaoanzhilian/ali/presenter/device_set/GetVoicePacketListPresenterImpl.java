package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.biz_dm.view.GetVoicePacketListView;

public class GetVoicePacketListPresenterImpl implements GetVoicePacketListPresenter {
    private final GetVoicePacketListView mView;

    public GetVoicePacketListPresenterImpl(GetVoicePacketListView view) {
        this.mView = view;
    }
}
