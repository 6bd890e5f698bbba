/*
 * Asks a backend whether a value-added page exists for a device model, caches the returned page
 * description and lets the view open it. checkIfSupportCustomService builds a JSON body from app
 * and phone details plus the device ids of the current list. It posts the body on an IO thread and
 * handles the reply on the main thread. toCustomPage works only after a successful reply has
 * filled mVasPageRespone. The view hears about support, logout on one specific error code, or
 * request failures.
 */
package com.belvirex.qiaoanzhilian.ali.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.biz.about_us.CommonProblemActvity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomServicePresenter implements CustomServiceContract.ICustomServicePresenter {


    private CustomServiceContract.ICustomServiceView mView = null;
    /**
     * Set only by a reply whose error code is "0"; while it is null or has an empty page URL,
     * toCustomPage does nothing.
     */
    private VasPageRespone mVasPageRespone;

    public CustomServicePresenter(CustomServiceContract.ICustomServiceView mView) {
        this.mView = mView;
    }


    public static boolean supportCustom = false;


    @Override
    public void checkIfSupportCustomService(String deviceModel) {
        getUrl(deviceModel);
    }

    @Override
    public void toCustomPage(Context context) {
        //跳转到自定义界面
		if(mVasPageRespone != null && !TextUtils.isEmpty( mVasPageRespone.getPage_url())){
        CommonProblemActvity.startWith(context,
                mVasPageRespone.getPage_url(),
                context.getString(R.string.language_code_2913),
                "",
                true);
			}
    }

    /**
     * Builds the request map; deviceModel is optional, while every other key is always sent.
     */
    private void  getUrl(String deviceModel){
        Map<String, Object> hashMap = new HashMap<>();

        // Device ids from the cached device list feed the V2 header; a null or empty list leaves
        // stringList empty at first.
        List<NewDeviceInfo> deviceInfoList = MainPageHelper.getDeviceListData();
        List<String> stringList = new ArrayList<>();

        if(deviceInfoList != null && !deviceInfoList.isEmpty()){
            for(NewDeviceInfo info : deviceInfoList){
                stringList.add(info.getDeviceid());
            }
        }
        hashMap.put("app_version", AppUtil.getAppVersionName());

        // 得保证传的有值
        if(stringList.isEmpty()){
            // A single empty id keeps the header list non-empty when there are no devices.
            stringList.add("");
        }
        hashMap.put("header", HeaderHelper.getV2Header(stringList));

        // The device_model key is left out entirely for a null or empty model instead of being
        // sent blank.
        if(!TextUtils.isEmpty(deviceModel)){
            hashMap.put("device_model", deviceModel);
        }

        hashMap.put("phone_model", AppUtil.getPhoneModel());
        hashMap.put("system_version", AppUtil.getSystemVersion());
        hashMap.put("vas_type", -5);

        //日志要知道
        LogUtil.i(hashMap.toString());

        // The request runs on Schedulers.io and callbacks arrive on the Android main thread, so
        // the view can be updated directly from them.
        RetrofitWrapper.getV2Instance().create(MainApiV2.class)
                .checkVasPage(RequestBody.create(
                        MediaType.parse("application/json"),
                        new Gson().toJson(hashMap)
                )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasPageRespone>>() {
                    // The Disposable is not kept, so nothing here cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> baseResponse) {
                        // The body is cached before the view is told, so a toCustomPage call made
                        // from onSupport already sees the page URL.
                        if ("0".equalsIgnoreCase(baseResponse.getErrorCode())) {
                             mVasPageRespone = baseResponse.getBody_info();
                            mView.onSupport(mVasPageRespone);
                        }else if("E_000_003".equals(baseResponse.getErrorCode())){
                            if(mView == null) {
                                return;
                            }
                            // Only "E_000_003" leads to logout; any other non-zero code is ignored
                            // without telling the view.
                            mView.onLogout();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView == null) {
                            return;
                        }
                        // Network and parsing failures are passed to the view unchanged.
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {}
                });

}
}
