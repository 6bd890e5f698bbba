/*
 * Sends a request to add a set of devices to a grouping and reports the result to an
 * AddDeviceToGroupPresenter. The JSON body carries a header built from the device ids and the
 * grouping id. The call runs on the IO scheduler, and its response is handled on the Android main
 * thread. An error_code of "0" means success; any other code goes to the fail callback with the
 * message HttpResultUtilV3 derives.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddDeviceToGroupPresenterImpl {

    AddDeviceToGroupPresenter mAddDeviceToGroupPresenter;
    private static final String TAG = "AddDeviceToGroupPresenterImpl";

    public AddDeviceToGroupPresenterImpl(AddDeviceToGroupPresenter mAddDeviceToGroupPresenter) {
        this.mAddDeviceToGroupPresenter = mAddDeviceToGroupPresenter;
    }

    public void getAddDeviceToGroupling(List<String> deviceIdList, int groupingId) {

        // The raw map is serialized by Gson into {"header": ..., "groupingId": ...}; the header
        // itself is built from the device id list.
        HashMap map = new HashMap();
        map.put("header", HeaderHelper.getV2Header(deviceIdList));
        map.put("groupingId", groupingId);

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the presenter callbacks touch views.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getAddDeviceToGroupling(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader baseHeader) {
                        // Compared as a string, case-insensitively. For example, "0" calls
                        // addDeviceToGroupSuccess, while any other code is passed to
                        // addDeviceToGroupFail together with the derived message.
                        if ("0".equalsIgnoreCase(baseHeader.getError_code())) {
                            mAddDeviceToGroupPresenter.addDeviceToGroupSuccess();
                        } else {
                            mAddDeviceToGroupPresenter.addDeviceToGroupFail(HttpResultUtilV3.requestSuccessShow(baseHeader, ""), baseHeader.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
