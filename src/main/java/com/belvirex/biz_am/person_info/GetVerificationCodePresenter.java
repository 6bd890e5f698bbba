/*
 * Requests a verification code for a phone number or an email in a given region.
 */
package com.belvirex.biz_am.person_info;

public interface GetVerificationCodePresenter {

    void getVerificationCodeByPhone(String phoneNo, String region);

    void getVerificationCodeByEmail(String email, String region);

}
