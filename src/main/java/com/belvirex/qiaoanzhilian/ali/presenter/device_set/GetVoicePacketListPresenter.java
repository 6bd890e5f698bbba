package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface GetVoicePacketListPresenter {
}
