package com.belvirex.biz_dm.add_device;

import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;

/** The appeal for a device bound to another account: verification code, photo upload, the appeal itself. */
public interface ApplyUnbindDeviceView extends GetVerificationCodeView {
    void getPhotoUrlSuccess(GetPhotoUrlRsp rsp);

    void getPhotoUrlFail(GetPhotoUrlRsp rsp);

    void getPhotoUrlFail();

    void getPhotoUrlFailure();

    void upLoadImgSuccess();

    void upLoadImgFail();

    void applySuccess();

    void applyFail(String code, String message);

    void applyFail();

    void applyFailure();
}
