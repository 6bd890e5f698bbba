package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Device management (dm) endpoints of the app's HTTP API used while adding a device: binding
 * ("bound", "device_bind_unbind") and the bind token of the QR code flows. JSON bodies.
 */
public interface DMApiV1 {

    /** Binds a device found on the LAN (v1: error_no "200" bound, "441" bound to another account). */
    @POST("/v1/device/bound")
    Observable<BindDeviceBean> deviceBind2Server(@Body RequestBody body);

    /** Binds (operation "0") or unbinds (operation "1") a device of the own platform. */
    @POST("/v3/am/device_bind_unbind")
    Observable<DeviceBindUnbindResponse> deviceBindUnbind(@Body RequestBody body);

    /** A bind token for a camera that scans the phone's QR code. */
    @POST("/v2/dm/apply_bind_token")
    Observable<BaseResponseV3<ApplyBindTokenRespone>> applyBindToken(@Body RequestBody body);

    /** The device that bound itself with a token (error_no "200" once one did). */
    @POST("/v2/dm/query_bind_device")
    Observable<BindDeviceInfo> queryBindDevice(@Body RequestBody body);
}
