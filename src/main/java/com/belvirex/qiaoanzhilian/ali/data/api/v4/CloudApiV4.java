/*
 * Retrofit declarations for two POST calls of the v4 account API. Each takes a request body the
 * caller has already built and returns an RxJava Observable that emits the parsed response once
 * subscribed.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v4;

import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CloudApiV4 {

    /**
     * 查询设备列表（分页）
     */
    @POST("/v4/am/query_device_list")
    Observable<GetDeviceListResponse> getDeviceList(@Body RequestBody requestBody);

    /**
     * 登录记录
     */
    @POST("/v4/am/login_records")
    Observable<LoginRecordsResponse> loginRecords(@Body RequestBody requestBody);
}
