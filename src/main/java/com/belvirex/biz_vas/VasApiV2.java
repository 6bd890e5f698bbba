package com.belvirex.biz_vas;

import com.belvirex.biz_vas.bean.SubscriptionDetailResponse;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.common.bean.v2.BaseResponseToVasListV2;
import com.belvirex.common.bean.v2.pay.VasProvisionRespone;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Payment-side requests of the app's HTTP API (v2/pay/...).
 */
public interface VasApiV2 {

    /** 查询设备增值服务开通详情 */
    @POST("v2/pay/vas_provision")
    Observable<BaseResponseToVasListV2<VasProvisionRespone>> vasProvision(@Body RequestBody requestBody);

    /** PayPal 订阅详情 */
    @POST("v2/pay/paypal_subscription")
    Observable<SubscriptionDetailResponse> paypalSubscription(@Body RequestBody requestBody);

    /** 取消订阅 */
    @POST("v2/pay/cancel_subscription")
    Observable<NewBaseHeader> cancelSubscription(@Body RequestBody requestBody);

    /** 使用卡密套餐 */
    @POST("v2/pay/use_flow_card_secret_pkg")
    Observable<NewBaseHeader> useFlowCardSecretPkg(@Body RequestBody requestBody);

    /** 校验卡密是否为流量卡 (body_info: is_valid, card_ticket) */
    @POST("v2/pay/validate_card_ticket")
    Observable<BaseResponseV2<JsonObject>> validateCardTicket(@Body RequestBody requestBody);

    /** 校验老云存储卡 */
    @POST("v2/pay/check_cloud_card")
    Observable<BaseResponseV2<CloudCardData.BodyInfo>> checkCloudCard(@Body RequestBody requestBody);

    /** 我的增值服务套餐 */
    @POST("v2/pay/query_user_vas_pkg")
    Observable<VasListResponse> queryUserVasPkg(@Body RequestBody requestBody);
}
