/*
 * Sits between a login view and the login and register models. It shows progress, starts the model
 * call with itself as the OnLoginFinishedListener, and turns each listener callback into view
 * updates that also hide progress. The registration check subscribes to the register model
 * directly and reads the reply itself. Both models are shared singletons, while each presenter
 * keeps its own view.
 */
package com.belvirex.biz_am.login;

import android.text.TextUtils;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.registor.RegisterModelImpl;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements
        ILoginPresenter, ILoginModel.OnLoginFinishedListener {

    private ILoginModel loginModel;
    private ILoginView loginView;

    private RegisterModelImpl registerModel;

    /**
     * The view is this presenter's own field, set once here; the listener callbacks check it for
     * null before using it.
     */
    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;

        this.loginModel = LoginModelImpl.getInstance();

        registerModel = RegisterModelImpl.getInstance();
    }


    @Override
    public void login(String userName, String password, String pkgName) {
        if (loginView != null) {
            loginView.showProgress();
        }
        if (loginModel != null) {
            // No verify code and a false set-password flag, so a first login on a new device ends
            // in onCodeSuccess.
            loginModel.login(userName, password, pkgName, this, null, false);
        }
    }

    @Override
    public void login(String userName, String password, String pkgName, boolean isSetPasswordActivity) {
        if (loginView != null) {
            loginView.showProgress();
        }
        if (loginModel != null) {
            // Passing true lets a first login on the device go on to full sign-in instead of
            // stopping at onCodeSuccess.
            loginModel.login(userName, password, pkgName, this, null, isSetPasswordActivity);
        }
    }

    @Override
    public void loginCode(String userName, String password, String pkgName, String code) {
        if (loginView != null) {
            loginView.showProgress();
        }
        if (loginModel != null) {
            // The code is sent as the verify code, which switches the request header and adds the
            // double-check field.
            loginModel.login(userName, password, pkgName, this, code, false);
        }
    }

    @Override
    public void rememberPassword(boolean value) {
        if (loginModel != null) {
            loginModel.rememberPassword(value);
        }
    }

    @Override
    public void checkAccountRegisterStatus(String accountName) {
        if (loginView != null) {
            loginView.showProgress();
        }
        registerModel.checkAccountRegisterStatus(accountName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // An empty error code counts as a network error. "0" means the account is
                        // registered, so progress is hidden and onAccountExist is called; any
                        // other code calls onCanLogin.
                        if (TextUtils.isEmpty(response.getError_code())) {
                            ToastUtil.showToast(HttpResultUtilV3.networkError());
                            loginView.onLoginFailure();
                        } else {
                            if ("0".equalsIgnoreCase(response.getError_code())) {
                                loginView.hideProgress();
                                loginView.onAccountExist();
                            } else {
                                loginView.onCanLogin();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A stream error shows a retry toast and hides progress, with no other
                        // view callback.
                        ToastUtil.showToast(HttpResultUtilV3.netErrorTryAgain());
                        loginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onUsernameError() {
        if (loginView != null) {
            loginView.setUsernameError();
            loginView.hideProgress();
        }
    }

    @Override
    public void onPasswordError() {
        if (loginView != null) {
            loginView.setPasswordError();
            loginView.hideProgress();
        }
    }

    /**
     * Failure callbacks notify the view before hiding progress, while the success callbacks below
     * hide progress first.
     */
    @Override
    public void onLoginFailure() {
        if (loginView != null) {
            loginView.onLoginFailure();
            loginView.hideProgress();
        }
    }

    @Override
    public void onLoginFailureResult(String errorMsg, String code) {
        if (loginView != null) {
            loginView.onLoginFailureResult(errorMsg, code);
            loginView.hideProgress();
        }
    }

    @Override
    public void onSuccess() {
        if (loginView != null) {
            loginView.hideProgress();
            loginView.onLoginSuccess();
        }
    }

    @Override
    public void onCodeSuccess(int type) {
        if (loginView != null) {
            loginView.hideProgress();
            loginView.onLoginCodeSuccess();
        }
    }
}
