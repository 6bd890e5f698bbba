/*
 * Turns a sign-in through the SDK helper into an app session. Tapping the login text shows a
 * shared waiting dialog and asks the helper for a token and account, with this activity as the
 * callback. loginFail ends the attempt locally. loginSuccess posts the token and device details as
 * JSON and handles the reply on the main thread. A success reply stores the account, opens the
 * device list, initialises CommonManager and closes this screen; each failure path dismisses the
 * dialog and shows a toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.lenovo.callback.LenovoLoginCallback;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sign-in screen of the Lenovo package: the user signs in with the Lenovo ID on the phone, whose
 * ST token the app's HTTP API exchanges for an app account (/v3/am/lenovo_login).
 */
public class LenovoLoginActivity extends BelvirexBaseActivity implements LenovoLoginCallback {

    private static final String TAG = "LenovoLoginActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lenovo_login;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        // The helper is set up in onCreate, before the click listener exists, so it is ready by
        // the time the user can tap.
        LenovoSdkHelper.init(this);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // The dialog comes from NormalDialog's singleton. Each outcome (loginFail, onNext or
            // onError) dismisses it, so no path leaves it on screen.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_98), true);
            // The activity is passed both as the context and as the LenovoLoginCallback that
            // receives loginSuccess or loginFail.
            LenovoSdkHelper.getTokenAndAccount(this, this, null);
        });
    }

    @Override
    public void loginSuccess(String token, String userName) {
        // The map's keys become the JSON field names once Gson serialises the body. The header
        // comes from HeaderHelper, and the version and model come from AppUtil.
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        body.put("st", token);
        body.put("username", userName);
        body.put("package_name", getPackageName());
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model", AppUtil.getPhoneModel());
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the dialog, the toasts and startActivity must run.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .lenovoLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<LoginBean> response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        LogUtil.i(TAG, "lenovoLogin error_code=" + response.getError_code());
                        // Both conditions are needed. For example, error code "0" with a null body
                        // still falls to the failure toast.
                        if ("0".equals(response.getError_code()) && response.getBody() != null) {
                            LoginBean login = response.getBody();
                            // Stores the SDK's userName with an empty second argument, along with
                            // the token, user id, region and code from the reply.
                            AccountManager.saveAccountInfo(userName, "", login.getUser_token(), login.getUser_id(),
                                    false, login.getRegion(), login.getCode());
                            startActivity(new Intent(LenovoLoginActivity.this, NewMainDeviceListActivity.class));
                            // Order: the next screen is started first, then CommonManager is
                            // initialised with the application context, and finish() runs last.
                            CommonManager.init(BelvirexApplication.getAppContext(), "f360", true);
                            finish();
                        } else {
                            // HttpResultUtilV3 gets the whole response and the login_fail text to
                            // build the message for the toast.
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(response, getString(R.string.login_fail)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Covers network and parsing errors. No retry is made, so the user must
                        // tap again.
                        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loginFail() {
        // The SDK sign-in failed, so the server was never contacted and only the dialog needs
        // closing.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.login_fail);
    }
}
