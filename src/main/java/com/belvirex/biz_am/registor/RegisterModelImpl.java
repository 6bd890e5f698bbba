/*
 * Builds the account-status request: the v3 header plus the account under phone_no or email, as
 * ZhengZeUtil.isMobile decides, sent as JSON to checkAccountRegisterStatus. It returns the
 * Observable without subscribing, so the caller chooses the threads and handles the answer.
 */
package com.belvirex.biz_am.registor;

import com.google.gson.Gson;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Singleton. Asks the server whether an account (phone number with country code, or email) is
 * registered: error_code "0" means it is not registered yet, E_006_010/E_006_011 that it is.
 */
public class RegisterModelImpl {

    private RegisterModelImpl() {

    }

    public static RegisterModelImpl getInstance() {
        return InnerRegisterModel.sInstance;
    }

    /**
     * The holder class creates the instance when getInstance first touches it, and the JVM runs
     * that initialisation once.
     */
    private static class InnerRegisterModel {
        public static RegisterModelImpl sInstance = new RegisterModelImpl();
    }

    public Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(String accountName) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(accountName)) {
            body.put("phone_no", accountName);
        } else {
            body.put("email", accountName);
        }
        // Nothing is sent until the returned Observable is subscribed.
        return RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .checkAccountRegisterStatus(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
    }
}
