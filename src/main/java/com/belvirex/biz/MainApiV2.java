package com.belvirex.biz;

import com.belvirex.biz.app_update.PrivacyPolicyUrlResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.belvirex.common.bean.v2.pay.VasPageRespone;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App-level requests of the biz module.
 */
public interface MainApiV2 {

    /**
     * 获取用户协议、隐私政策地址
     */
    @POST("/v2/am/get_privacy_policy_url")
    Observable<PrivacyPolicyUrlResponse> getPrivacyPolicyurl(@Body RequestBody body);

    /**
     * 获取套餐页面
     */
    @POST("v2/pay/vas_page")
    Observable<BaseResponseV2<VasPageRespone>> checkVasPage(@Body RequestBody body);
}
