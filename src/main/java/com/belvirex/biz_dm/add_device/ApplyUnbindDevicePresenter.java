/*
 * Declares the steps a presenter offers for a device unbind request: getting an upload URL,
 * requesting a verification code, uploading an image, and submitting the request itself.
 */
package com.belvirex.biz_dm.add_device;

public interface ApplyUnbindDevicePresenter {

    void getPhotoUploadUrl(String deviceId, String phone, String deviceNum, String reason);

    void getVerificationCode(String phone);

    void getVerificationCodeByJiYan(String phone, String sessionId, String sig, String token, String scene);

    void uploadImage(String uploadUrl, String filePath);

    void applyUnbindDevice(String deviceId, String phone, String deviceNum, String verifyCode, String reason, String imageUrl, String reasonId, String msg);

}
