package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** Answers of the server to the bind-token requests of the QR code pages. */
public interface ApplyBindTokenCallback {

    void applyBindTokenSuccess(ApplyBindTokenRespone bean);

    void applyBindTokenFail();

    void reportAppTokenSuccess(NewBaseHeader header, String token);

    void reportAppTokenFail();

    /** The account's token is no longer valid. */
    void validateTokenFailed();
}
