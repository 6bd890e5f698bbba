package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.belvirex.biz_dm.view.AddVoicePacketView;

public class AddVoicePacketPresenterImpl implements AddVoicePacketPresenter {
    private final AddVoicePacketView mView;

    public AddVoicePacketPresenterImpl(AddVoicePacketView view) {
        this.mView = view;
    }
}
