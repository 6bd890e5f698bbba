/*
 * Contract for moving a device to another account, reporting through the given callback.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

public interface TransferDevicePresenter {
    void transferDevice(String account, String iotId, TransferDevicePresenterImpl.TransferDeviceCallback callback);
}
