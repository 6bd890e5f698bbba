/*
 * Shows the details of one payment subscription and lets the user cancel it. start opens the
 * screen for a result, and onCreate sets up data binding, reads the subscription id and device
 * list, wires the back and cancel views, then requests the details. The detail and cancel requests
 * both post Gson-built JSON through RetrofitWrapper, run on the io scheduler and deliver on the
 * main thread, sharing one loading dialog. A cancel answered with error code "0" returns RESULT_OK
 * to the caller and closes the screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.bean.SubscriptionDetailResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivitySubscriptionManagerBinding;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubscriptionManagerActivity extends BelvirexBaseActivity {
    /**
     * Passed by start to startActivityForResult; the caller gets RESULT_OK with this code after a
     * successful cancel.
     */
    public static final int REQUEST_CODE = 83;

    private ActivitySubscriptionManagerBinding binding;
    private String subscriptionId;
    private LoadingDialog mLoadingDialog;
    private CommonDialog mCancelDialog;
    /**
     * Only the detail request uses this list, inside HeaderHelper.getV2Header; the cancel request
     * builds its header without it.
     */
    private ArrayList<String> deviceList;

    @Override
    protected boolean enableButter() {
        return false;
    }

    public static void start(BelvirexBaseActivity activity, ArrayList<String> deviceList,String subscriptionId) {
        // A null or empty id returns without launching, so the screen never opens without a
        // subscription to look up.
        if (TextUtils.isEmpty(subscriptionId)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, SubscriptionManagerActivity.class)
                .putExtra("subscriptionId", subscriptionId)
                .putExtra("deviceList",deviceList), REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_manager);
        subscriptionId = getIntent().getStringExtra("subscriptionId");
        deviceList = getIntent().getStringArrayListExtra("deviceList");

        // Created once and shared by both requests, which show it before sending and dismiss it
        // when the request ends.
        mLoadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_128));
        TextView titleTextView = binding.includeTitle.findViewById(R.id.title_tv);
        titleTextView.setText(R.string.language_code_2902);
        binding.includeTitle.findViewById(R.id.iv_return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            showCancelDialog();
        });
        //获取详情
        getSubscriptDetail();
    }

    //取消订阅确认弹窗
    private void showCancelDialog() {
        // The dialog is built lazily on the first tap and reused; the isShowing check stops a
        // repeat tap from showing it twice.
        if (mCancelDialog == null) {
            mCancelDialog = new CommonDialog(this, true,
                    this.getString(R.string.language_code_1745),
                    this.getString(R.string.language_code_2922),
                    this.getString(R.string.language_code_135),
                    this.getString(R.string.language_code_139),
                    false,
                    new NormalDialog.OnButtonCancelListener() {
                        @Override
                        public void onClick() {
                            // The cancel button only closes the dialog, while the confirm button
                            // runs cancelSubscription.
                            mCancelDialog.dismiss();
                        }
                    }, new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {
                    cancelSubscription();
                }
            });
        }
        if (!mCancelDialog.isShowing()) {
            mCancelDialog.show();
        }
    }

    //获取订阅信息
    private void getSubscriptDetail() {
        mLoadingDialog.show();
        // The body serializes as header, subscription_id, page_size 10 and page_no 1, so at most
        // the first page is asked for, and bingData2View reads only its first entry.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceList));
        params.put("subscription_id", subscriptionId);
        params.put("page_size", 10);
        params.put("page_no", 1);
        RetrofitWrapper.getV2Instance()
                .create(VasApiV2.class)
                .paypalSubscription(
                        RequestBody.create(MediaType.parse("application/json"),
                                new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SubscriptionDetailResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubscriptionDetailResponse response) {
                        // A non-empty message from requestSuccessShow is toasted before the token
                        // check. E_000_003 then goes to login and skips filling the views.
                        String errorMsg = HttpResultUtilV2.requestSuccessShow(response, "");
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showShort(errorMsg);
                        }

                        if (TextUtils.equals(response.getError_code(), "E_000_003")) {
                            tokenErrorToLogin();
                            return;
                        }

                        bingData2View(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, so exactly one
                        // of these two closes the loading dialog.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private void bingData2View(SubscriptionDetailResponse response) {
        // Null or empty data leaves the views as the layout defines them.
        if (response.getData() == null || response.getData().isEmpty()) {
            return;
        }

        SubscriptionDetailResponse.SubscriptionDetail detail = response.getData().get(0);
        binding.tvOrderId.setText(detail.getSubscription_id());
        binding.tvUsername.setText(detail.getSubscriber_email());
        binding.tvDate.setText(detail.getStart_date_convert());
        binding.tvProductName.setText(detail.getProduct_name());
        binding.tvPrice.setText(detail.getPrice());
        binding.tvCycle.setText(detail.getPayment_cycle());
        // Only "Y" selects the first status string; any other value, null included, shows the
        // second.
        binding.tvStatus.setText(TextUtils.equals(detail.getStatus(), "Y") ? R.string.language_code_2914 : R.string.language_code_2915);
    }

    //取消订阅
    private void cancelSubscription() {
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // Unlike the detail request, the header here is built without the device list.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("subscription_id", subscriptionId);
        RetrofitWrapper.getV2Instance()
                .create(VasApiV2.class)
                .cancelSubscription(
                        RequestBody.create(MediaType.parse("application/json"),
                                new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Here the resource string is passed as the fallback and the result is
                        // toasted unconditionally.
                        String errorMsg = HttpResultUtilV2.requestSuccessShow(response, getResources().getString(R.string.language_code_2912));
                        ToastUtil.showShort(errorMsg);

                        if (TextUtils.equals(response.getError_code(), "E_000_003")) {
                            tokenErrorToLogin();
                            return;
                        }
                        // Only code "0" reports RESULT_OK and closes the screen; other codes leave
                        // it open after the toast.
                        if (TextUtils.equals(response.getError_code(), "0")) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        // A transport failure shows a fixed resource message instead of a server
                        // message.
                        ToastUtil.showShort(R.string.language_code_1);
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_manager;
    }
}
