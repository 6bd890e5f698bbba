package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Device management endpoints of the app's HTTP API, version 3 (JSON bodies with the "header" of
 * HeaderHelper): device owners, the app's bind token, access progress, appeal, L2 sleep commands.
 */
public interface DMApiV3 {

    /** The accounts that own the given devices (own platform: device_id_list; IoT platform: alilv_device_list). */
    @POST("/v3/am/query_device_owner")
    Observable<QueryDeviceOwnerResponse> queryDeviceOwner(@Body RequestBody body);

    /** A command for an L2 device that is asleep, kept until it wakes. */
    @POST("/v3/dm/l2_sleep_upload_data")
    Observable<NewBaseHeader> l2SleepUploadData(@Body RequestBody body);

    /** The bind token the app gave a camera, so the camera can bind itself to this account. */
    @POST("/v3/am/report_app_token")
    Observable<NewBaseHeader> reportAppToken(@Body RequestBody body);

    /** How far a camera being added got: online, bound. */
    @POST("/v3/am/query_device_access_progress")
    Observable<DeviceAccessProgress> queryDeviceAccessProgress(@Body RequestBody body);

    /** Where to upload the photo of an appeal for a device bound to another account. */
    @POST("/v3/am/apply_photo_upload_url")
    Observable<GetPhotoUrlRsp> applyPhotoUploadUrl(@Body RequestBody body);

    /** The appeal for a device bound to another account. */
    @POST("/v3/am/apply_unbind_device")
    Observable<NewBaseHeader> applyUnbindDevice(@Body RequestBody body);
}
