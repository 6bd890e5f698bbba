/*
 * Three constructors, one each for ILanSearchView, ISendMsgToDeviceView and IWaitForBindingView,
 * wrap the view in a ProgressView adapter, so the one request method reports the same way
 * whichever screen made it. Each call sends a fresh JSON body with the V3 header, the uid and the
 * ID2 key. The class keeps no state besides the adapter, so calling again simply sends another
 * request.
 */
package com.belvirex.biz_dm.add_device;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks /v3/am/query_device_access_progress for a camera being added; the answer goes to the
 * screen's view (on the I/O thread: the screens move to the UI thread themselves): error_code "0"
 * as progress, another code as error, no answer as failure.
 */
public class QueryDeviceAccessProgressPresenterImpl implements QueryDeviceAccessProgressPresenter {
    private static final String TAG = "QueryDeviceAccessProgress";

    /** The three progress callbacks every add-device view has. */
    private interface ProgressView {
        void success(DeviceAccessProgress bean);

        void failure();

        void error(DeviceAccessProgress bean, String uid);
    }

    /**
     * Set once by whichever constructor ran and never changed.
     */
    private final ProgressView mView;

    public QueryDeviceAccessProgressPresenterImpl(final ILanSearchView view) {
        mView = new ProgressView() {
            public void success(DeviceAccessProgress bean) {
                view.queryDeviceAccessProgressSuccess(bean);
            }

            public void failure() {
                view.queryDeviceAccessProgressFailure();
            }

            public void error(DeviceAccessProgress bean, String uid) {
                view.queryDeviceAccessProgressError(bean, uid);
            }
        };
    }

    public QueryDeviceAccessProgressPresenterImpl(final ISendMsgToDeviceView view) {
        mView = new ProgressView() {
            public void success(DeviceAccessProgress bean) {
                view.queryDeviceAccessProgressSuccess(bean);
            }

            public void failure() {
                view.queryDeviceAccessProgressFailure();
            }

            public void error(DeviceAccessProgress bean, String uid) {
                view.queryDeviceAccessProgressError(bean, uid);
            }
        };
    }

    public QueryDeviceAccessProgressPresenterImpl(final IWaitForBindingView view) {
        mView = new ProgressView() {
            public void success(DeviceAccessProgress bean) {
                view.queryDeviceAccessProgressSuccess(bean);
            }

            public void failure() {
                view.queryDeviceAccessProgressFailure();
            }

            public void error(DeviceAccessProgress bean, String uid) {
                view.queryDeviceAccessProgressError(bean, uid);
            }
        };
    }

    @Override
    public void queryDeviceAccessProgress(final String uid, String id2) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", uid);
        // A null ID2 is sent as "", so device_sk is always in the body; for example,
        // queryDeviceAccessProgress("U1", null) sends "device_sk":"".
        params.put("device_sk", id2 == null ? "" : id2);
        RetrofitWrapper.getV2Instance().create(DMApiV3.class)
                .queryDeviceAccessProgress(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeviceAccessProgress>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceAccessProgress bean) {
                        // "0".equals tolerates a null error_code, which then goes to error() like
                        // any other non-zero code.
                        if ("0".equals(bean.getError_code())) {
                            mView.success(bean);
                        } else {
                            // uid goes along so the view knows which camera the error is for.
                            mView.error(bean, uid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the uid and cause, then reports failure: no answer arrived, unlike
                        // error(), where the server did answer.
                        LogUtil.e(TAG, "query " + uid + ": " + e.getMessage());
                        mView.failure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
