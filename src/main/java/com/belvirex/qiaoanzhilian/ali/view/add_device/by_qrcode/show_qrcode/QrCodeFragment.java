/*
 * Shows a QR code for a device to scan while it is being added, with a waiting dialog until the
 * image is ready. Each onResume builds a QrCodeModelImpl with this fragment as its callback and
 * asks it to render the host activity's qrcode string; the model answers through the
 * ApplyBindTokenCallback and QrCodeNavigator methods below. When a bind token or app token
 * arrives, the activity's Wi-Fi SSID, password and token are packed into JSON under keys s, p and
 * t, and that text is rendered instead. Failures only close the dialog, while a failed token check
 * logs the user out and opens login. Every activity lookup casts getActivity() to QrCodeActivity,
 * so that must be the host.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.belvirex.basic.arch.mvvm.BaseFragment;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.QrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.ApplyBindTokenCallback;
import com.belvirex.qiaoanzhilian.databinding.QrCodeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class QrCodeFragment extends BaseFragment<QrCodeViewModel, ToolbarViewModel> implements QrCodeNavigator, ApplyBindTokenCallback {


    /**
     * Last token from applyBindTokenSuccess; empty until that callback runs.
     */
    private String mBindToken = "";

    /**
     * Replaced on every onResume, so each return to the foreground regenerates the code through a
     * fresh model.
     */
    private QrCodeModel mAddByQrCodeModel;
    private QrCodeBinding mQrCodeBinding;

    @Override
    protected ToolbarViewModel createToolbarViewModel() {
        return new ToolbarViewModel();
    }

    @Override
    protected QrCodeViewModel createViewModel() {
        return new QrCodeViewModel();
    }

    public static QrCodeFragment newInstance() {
        return new QrCodeFragment();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mQrCodeBinding = QrCodeBinding.inflate(inflater, container, false);
        mQrCodeBinding.setViewModel(mViewModel);
        mViewModel.initialize();
        mQrCodeBinding.setToolBar(mToolbarViewModel);
        mToolbarViewModel.setTitle(R.string.add_by_qr_code_title);
        // Null once the fragment is detached; a host of another activity type fails at this cast.
        QrCodeActivity mActivity = (QrCodeActivity) getActivity();
        if (mActivity != null && mViewModel != null) {
            mViewModel.setIs4GAdd(mActivity.isIs4GAdd());
        }
        return mQrCodeBinding.getRoot();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtil.d("onLazyInitView");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown on every start; closed by onCreateQrCodeSuccess or, after a delay, by
        // switchToQrCodeFailLayout.
        NormalDialog.getInstance().showWaitingDialog(getActivity(),getString(R.string.language_code_2405),true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAddByQrCodeModel = new QrCodeModelImpl(this);
        QrCodeActivity mActivity = (QrCodeActivity) getActivity();
        mAddByQrCodeModel.createQrCode(mActivity.getQrcode(),mActivity);

        // Both checks run and both may pass; the second updateTips call then overwrites the first,
        // so language_code_1640 is the tip left on screen.
        boolean isBLEConnected = MainUtil.isWifiOrMobileConnected(getActivity(), true);
        if(isBLEConnected && mViewModel!=null){
            String tip = getResources().getString(R.string.language_code_334);
            mViewModel.updateTips(tip);
        }

        boolean is4GConnected = MainUtil.isWifiOrMobileConnected(getActivity(), false);
        if(is4GConnected && mViewModel!=null){
            String tip = getResources().getString(R.string.language_code_1640);
            mViewModel.updateTips(tip);
        }
    }




    @Override
    public void onQrcodeClick() {
        getActivity().finish();
    }


    @Override
    public void onBackPress() {
        finishActivity();
    }


    @Override
    public void applyBindTokenSuccess(ApplyBindTokenRespone bean) {
        // Stored before the JSON is built so the field holds the token now encoded in the code.
        mBindToken = bean.getBind_token();
        LogUtil.d(" applyBindTokenSuccess");
        LogUtil.d(" applyBindTokenSuccess = "+bean.getValid_minutes());

        QrCodeActivity mActivity = (QrCodeActivity) getActivity();
        if(mActivity!=null) {
            WifiBean mWifiBean = mActivity.getWifiBean();
            // With SSID Home, password 1234 and token abc, toString gives
            // {"s":"Home","p":"1234","t":"abc"}.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", mWifiBean.getSsid());
            jsonObject.addProperty("p", mWifiBean.getPwd());
            jsonObject.addProperty("t", mBindToken);
            LogUtil.d("QR_CODE JSON_STR created");
            // The result comes back through onCreateQrCodeSuccess and replaces the bitmap already
            // shown.
            mAddByQrCodeModel.createQrCode(jsonObject.toString(),getActivity());
        }
    }


    @Override
    public void applyBindTokenFail() {
        switchToQrCodeFailLayout();
    }

    @Override
    public void validateTokenFailed() {
        // The login redirect is posted to the UI thread, so this activity is finished before that
        // posted work runs.
        tokenErrorToLogin();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreateQrCodeSuccess(Bitmap bitmap) {
        if(mViewModel!=null) {
            mViewModel.updateQrCode(bitmap);
        }
        // Closed only after the new bitmap is handed to the view model.
        NormalDialog.getInstance().dismissWaitingDialog();
    }


    @Override
    public void onCreateQrCodeFailed() {
        switchToQrCodeFailLayout();
    }


    @Override
    public void reportAppTokenSuccess(NewBaseHeader baseCodeBean, String token) {
        LogUtil.d("reportAppTokenSuccess");
        // Same payload as applyBindTokenSuccess, but uses the token passed in and leaves
        // mBindToken unchanged.
        QrCodeActivity mActivity = (QrCodeActivity) getActivity();
        if(mActivity!=null) {
            WifiBean mWifiBean = mActivity.getWifiBean();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", mWifiBean.getSsid());
            jsonObject.addProperty("p", mWifiBean.getPwd());
            jsonObject.addProperty("t", token);
            LogUtil.d("QR_CODE JSON_STR created");
            mAddByQrCodeModel.createQrCode(jsonObject.toString(),getActivity());
        }

    }


    @Override
    public void reportAppTokenFail() {
        LogUtil.d("reportAppTokenFail");
    }




    /**
     * Only dismisses the waiting dialog, 500 ms later, on a Handler bound to the calling thread's
     * Looper.
     */
    private void switchToQrCodeFailLayout() {
        // 延迟关闭等待框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }, 500);
    }


    /**
     * Does nothing when detached; otherwise shows a toast, logs out of the Ali account, blanks the
     * stored login token and user id, and opens LoginActivity, or LenovoLoginActivity when the
     * package is the Lenovo app.
     */
    public void tokenErrorToLogin() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity.getResources().getString(R.string.language_code_56));
                AliAccountHelper.logout();
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");

                Intent intent = new Intent(activity, LoginActivity.class);
                if (CommonManager.isLenovoApp(activity.getPackageName())) {
                    intent.setClass(activity, LenovoLoginActivity.class);
                }
                // setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // Every activity tracked by ActivityManager is finished after the login screen has
                // been started.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

}
