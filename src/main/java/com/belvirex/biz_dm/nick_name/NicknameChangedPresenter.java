package com.belvirex.biz_dm.nick_name;

/**
 * Tells the server a device's new nickname.
 */
public interface NicknameChangedPresenter {

    void notifyNicknameChanged(String deviceId, String nickName, NicknameChangedPresenterImpl.NicknameChangedCallback callback);
}
