/*
 * Sends package-related JSON requests for a device and reports each outcome through one shared
 * callback interface. Each method builds a map holding a header plus its own fields, serialises it
 * with Gson as an application/json body, and posts it through a service created from
 * RetrofitWrapper. The request runs on the RxJava IO scheduler, and the results are delivered on
 * the Android main thread. An error_code of "0" is treated as success. An empty or missing code, a
 * different code, or a transport error maps to the matching failure callback, with a few
 * exceptions noted per method.
 */
package com.belvirex.biz_vas.flow_card;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetOneUnusedPkgPresenterImpl {

    /**
     * Log tag used by every log line in this class.
     */
    public static String TAG = "GetOneUnusedPkgPresenterImpl";

    /**
     * A single callback type serves all five requests, and each request calls only its own pair of
     * methods. getOneUnusedPkg uses the getOneUnusedPkg pair, aliCloudStoragePkgEnable the
     * aliCloudStoragePkgEnable pair, useFlowCardPkg the flowCardSecretPkgUse pair, useFlowPkg the
     * useFlowPkg pair, and vasOpenV2 the four bind methods plus onTokenError.
     */
    public interface GetOneUnusedPkgCallBack{

        /**
         * Exactly one of the two info arguments is non-null. type is "1" for a "vas" package and
         * "2" for "fc" or "comm_fc".
         */
        void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo, String type);
        void getOneUnusedPkgFail();

        void flowCardSecretPkgUseSuccess();
        void flowCardSecretPkgUseFail(String code,String msg);

        void aliCloudStoragePkgEnableSuccess();
        void aliCloudStoragePkgEnableFail(String msg);

        void useFlowPkgSuccess();

        void useFlowPkgFail(String msg);

        void onBindSuccess(String msg);

        void onTokenError();

        void onBindFailed();

        void onBindResultOther(String msg);
    }

    /**
     * @param did 设备ID
     * @param iccid 物联网卡的ICCID或者secret
     * @param getOneUnusedPkgCallBack 回调
     */
    @SuppressLint("CheckResult")
    public void getOneUnusedPkg(String did, String iccid, GetOneUnusedPkgCallBack getOneUnusedPkgCallBack){
        // The request body has the form {"header": ..., "iccId": ...}; iccId is left out entirely
        // when the argument is null or empty.
        Map<String,Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(did));
        if(!TextUtils.isEmpty(iccid)){
            // The literal strings "NULL" and "null" are sent as an empty iccId instead of being
            // passed through as text.
            if(iccid.equals("NULL") || iccid.equals("null")){
                map.put("iccId","");
            }else {
                map.put("iccId",iccid);
            }

        }

        // The result of subscribeWith is not kept, which is why the CheckResult lint warning is
        // suppressed on these methods.
        RetrofitWrapper.getV2Instance().create(VASApiV3.class).getOneUnusedPkg(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetOneUnusedPkgResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"getOneUnusedPkg onSubscribe");
                    }

                    @Override
                    public void onNext(GetOneUnusedPkgResponse getOneUnusedPkgResponse) {
                        // A null response or a blank error_code counts as failure. That is the
                        // only case in this observer that calls getOneUnusedPkgFail.
                        if(getOneUnusedPkgResponse==null|| TextUtils.isEmpty(getOneUnusedPkgResponse.getError_code())){
                            if(getOneUnusedPkgCallBack!=null){
                                getOneUnusedPkgCallBack.getOneUnusedPkgFail();
                            }
                            return;
                        }
                        // Only code "0" is handled further. Any other code, a pkg_info that
                        // serialises to "null", or an unrecognised pkg_type ends without any
                        // callback.
                        if("0".equals(getOneUnusedPkgResponse.getError_code())){
                            LogUtil.i(TAG,"getOneUnusedPkg onNext error_code=" +getOneUnusedPkgResponse.getError_code());
                            // pkg_info has no fixed type, so it is turned back into JSON text with
                            // fastjson and then parsed into whichever bean the pkg_type selects.
                            String data = JSON.toJSONString(getOneUnusedPkgResponse.getPkg_info());
                            LogUtil.d(TAG,"json:"+data);

                            if (null!= data && !data.equals("null")){
                                // The pkg_type is matched case-sensitively against "vas", "fc" and
                                // "comm_fc", in that order.
                                if (getOneUnusedPkgResponse.getPkg_type().equals("vas")){
                                    GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo = JSONObject.parseObject(data, GetOneUnusedPkgResponse.VasPkgInfo.class);
                                    if(getOneUnusedPkgCallBack!=null){
                                        getOneUnusedPkgCallBack.getOneUnusedPkgSuccess(null,vasPkgInfo,"1");
                                    }

                                }else if (getOneUnusedPkgResponse.getPkg_type().equals("fc")){
                                    // An "fc" package may carry a VAS-style payload. It is told
                                    // apart only by whether the JSON text contains "vas_type": for
                                    // example {"pkg_id":5} parses as FcUserPkgInfo, while
                                    // {"vas_type":...} parses as VasPkgInfo. Both cases report
                                    // type "2".
                                    if(!data.contains("vas_type")){
                                        GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo = JSONObject.parseObject(data, GetOneUnusedPkgResponse.FcUserPkgInfo.class);
                                        LogUtil.d(TAG,"fcUserPkgInfo1:" + fcUserPkgInfo.toString()+"  " +fcUserPkgInfo.getPkg_id());
                                        if(getOneUnusedPkgCallBack!=null){
                                            getOneUnusedPkgCallBack.getOneUnusedPkgSuccess(fcUserPkgInfo,null,"2");
                                        }
                                    }else {
                                        LogUtil.d(TAG,"object--vas_type");
                                        GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo =JSONObject.parseObject(data, GetOneUnusedPkgResponse.VasPkgInfo.class);
                                        LogUtil.d(TAG,"vas_pkg_id:" + vasPkgInfo.getVas_pkg_id());
                                        if(getOneUnusedPkgCallBack!=null){
                                            getOneUnusedPkgCallBack.getOneUnusedPkgSuccess(null,vasPkgInfo,"2");
                                        }
                                    }
                                }else if (getOneUnusedPkgResponse.getPkg_type().equals("comm_fc")){
                                    // A "comm_fc" package is always parsed as VasPkgInfo and still
                                    // reported with type "2", like the fc branch.
                                    GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo = JSONObject.parseObject(data, GetOneUnusedPkgResponse.VasPkgInfo.class);
                                    LogUtil.d(TAG,"vas_pkg_id:" +vasPkgInfo.getVas_pkg_id());
                                    if(getOneUnusedPkgCallBack!=null){
                                        getOneUnusedPkgCallBack.getOneUnusedPkgSuccess(null,vasPkgInfo,"2");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure here is only logged; the caller gets no callback
                        // from this request.
                        LogUtil.i(TAG,"getOneUnusedPkg onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"getOneUnusedPkg onComplete");
                    }
                });
    }


    /**
     * Posts subscribe_id with a V3 header to the cloud-storage enable endpoint and reports the
     * result through the aliCloudStoragePkgEnable pair.
     */
    @SuppressLint("CheckResult")
    public void aliCloudStoragePkgEnable(String did, String subscribeId, GetOneUnusedPkgCallBack getOneUnusedPkgCallBack){
        Map<String,Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(did));

        map.put("subscribe_id", subscribeId);

        RetrofitWrapper.getV2Instance().create(VASApiV3.class).aliCloudStorageEnable(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"aliCloudStoragePkgEnable onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // A null response or a blank error_code reports failure with an empty
                        // message, just as a transport error does.
                        if(newBaseHeader==null|| TextUtils.isEmpty(newBaseHeader.getError_code())){
                            if(getOneUnusedPkgCallBack!=null){
                                getOneUnusedPkgCallBack.aliCloudStoragePkgEnableFail("");
                            }
                            return;
                        }
                        LogUtil.i(TAG,"aliCloudStoragePkgEnable onNext error_code=" +newBaseHeader.getError_code());
                        if("0".equals(newBaseHeader.getError_code())){
                            if(getOneUnusedPkgCallBack!=null){
                                getOneUnusedPkgCallBack.aliCloudStoragePkgEnableSuccess();
                            }
                        }else {
                            if(getOneUnusedPkgCallBack!=null) {
                                // For a non-zero code, the failure text comes from
                                // HttpResultUtilV3.requestSuccessShow, with an empty string passed
                                // as its second argument.
                                getOneUnusedPkgCallBack.aliCloudStoragePkgEnableFail(HttpResultUtilV3.requestSuccessShow(newBaseHeader, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"aliCloudStoragePkgEnable onError");
                        // On a network or parse error, failure is reported with an empty message
                        // before the stack trace is printed.
                        if(getOneUnusedPkgCallBack!=null){
                            getOneUnusedPkgCallBack.aliCloudStoragePkgEnableFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"aliCloudStoragePkgEnable onComplete");
                    }
                });
    }



    /**
     * Posts subscribe_id with a V3 header to the V2 API's flow-card secret package endpoint and
     * reports the result through the flowCardSecretPkgUse pair.
     */
    @SuppressLint("CheckResult")
    public void useFlowCardPkg(String did,String subscribeId, GetOneUnusedPkgCallBack getOneUnusedPkgCallBack){
        Map<String,Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(did));
        map.put("subscribe_id", subscribeId);

        RetrofitWrapper.getV2Instance().create(VasApiV2.class).useFlowCardSecretPkg(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"useFlowCardPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // An unusable response reports failure with both code and message empty,
                        // the same as a transport error.
                        if(newBaseHeader==null||TextUtils.isEmpty(newBaseHeader.getError_code())){
                            if(getOneUnusedPkgCallBack!=null){
                                getOneUnusedPkgCallBack.flowCardSecretPkgUseFail("","");
                            }
                        }else {
                            LogUtil.i(TAG,"useFlowCardPkg onNext error_code=" +newBaseHeader.getError_code());
                            if("0".equals(newBaseHeader.getError_code())){
                                if(getOneUnusedPkgCallBack!=null){
                                    getOneUnusedPkgCallBack.flowCardSecretPkgUseSuccess();
                                }
                            }else {
                                if(getOneUnusedPkgCallBack!=null) {
                                    // Unlike the other failure paths, this one passes the server's
                                    // error_code on to the callback. The display message comes
                                    // from HttpResultUtilV2.
                                    getOneUnusedPkgCallBack.flowCardSecretPkgUseFail(newBaseHeader.getError_code(), HttpResultUtilV2.requestSuccessShow(newBaseHeader, ""));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"useFlowCardPkg onError");
                        if(getOneUnusedPkgCallBack!=null){
                            getOneUnusedPkgCallBack.flowCardSecretPkgUseFail("","");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"useFlowCardPkg onComplete");
                    }

                });
    }



    /**
     * Posts pkg_id with a V3 header to the flow-package use endpoint. It reports through the
     * useFlowPkg pair, using the same empty-message rule for unusable responses and transport
     * errors.
     */
    @SuppressLint("CheckResult")
    public void useFlowPkg(String did,String pkgId, GetOneUnusedPkgCallBack getOneUnusedPkgCallBack){
        Map<String,Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(did));
        map.put("pkg_id", pkgId);

        RetrofitWrapper.getV2Instance().create(VASApiV3.class).useFlowPkg(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"useFlowPkg onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        if(newBaseHeader==null||TextUtils.isEmpty(newBaseHeader.getError_code())){
                            if(getOneUnusedPkgCallBack!=null){
                                getOneUnusedPkgCallBack.useFlowPkgFail("");
                            }
                        }else {
                            LogUtil.i(TAG,"useFlowPkg onNext error_code=" +newBaseHeader.getError_code());
                            if("0".equals(newBaseHeader.getError_code())){
                                if(getOneUnusedPkgCallBack!=null){
                                    getOneUnusedPkgCallBack.useFlowPkgSuccess();
                                }
                            }else {
                                if(getOneUnusedPkgCallBack!=null) {
                                    // This message uses the single-argument form of
                                    // HttpResultUtilV3.requestSuccessShow, unlike the two-argument
                                    // form in aliCloudStoragePkgEnable.
                                    getOneUnusedPkgCallBack.useFlowPkgFail(HttpResultUtilV3.requestSuccessShow(newBaseHeader));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"useFlowPkg onError");
                        if(getOneUnusedPkgCallBack!=null){
                            getOneUnusedPkgCallBack.useFlowPkgFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"queryFlowPkg onComplete");
                    }
                });
    }



    /**
     * Posts subscribe_id and an is_lvcs_move flag to the vas open endpoint and reports the outcome
     * through the bind callbacks.
     */
    @SuppressLint("CheckResult")
    public void vasOpenV2(String did,String subscribeId,boolean isLvcsMove, GetOneUnusedPkgCallBack getOneUnusedPkgCallBack){
        LogUtil.i(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + did);
        // An empty subscribeId stops here, so no request is sent and no callback is ever fired.
        if (TextUtils.isEmpty(subscribeId)) {
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // This header is built with an extra "0" argument, unlike the single-argument V2 header
        // used in getOneUnusedPkg.
        map.put("header", HeaderHelper.getV2Header(did,"0"));
        map.put("subscribe_id", subscribeId);
        // The boolean is sent as the string "Y" or "N", not as a JSON boolean.
        if(isLvcsMove){
            map.put("is_lvcs_move","Y");
        }else {
            map.put("is_lvcs_move","N");
        }

        LogUtil.i(TAG,new Gson().toJson(map));

        RetrofitWrapper.getV2Instance().create(VASApiV3.class).vasOpen(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasOpenRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG,"onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasOpenRespone> response) {
                        LogUtil.i(TAG,"vas_open返回的json:"+new Gson().toJson(response));
                        // Unlike the other methods, "0" is compared ignoring case. The token-error
                        // code "E_000_003" is checked next, and every other code goes to
                        // onBindResultOther with its display text.
                        if ("0".equalsIgnoreCase(response.getErrorCode())){
                            //绑定成功
                            getOneUnusedPkgCallBack.onBindSuccess("");
                        }else if("E_000_003".equals(response.getErrorCode())){
                            getOneUnusedPkgCallBack.onTokenError();
                        }else {
                            getOneUnusedPkgCallBack.onBindResultOther(HttpResultUtilV2.requestSuccessShow(response,""));
                        }
                    }

                    // Only a transport or parse error reaches onBindFailed. Server-side error
                    // codes arrive through onNext instead.
                    @Override
                    public void onError(Throwable e) {
                        //绑定失败
                        getOneUnusedPkgCallBack.onBindFailed();
                        LogUtil.i(TAG,"onError -> " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"onComplete");
                    }
                });
    }

}
