/*
 * Shows a QR code for a camera to scan, then lets the user confirm hearing the camera's prompt
 * before opening WaitingForBindingActivity with the bind token. On resume with no payload yet, it
 * gets a token from AliHelper for the host's Wi-Fi and reports it through the model.
 * reportAppTokenSuccess then builds a JSON payload with SSID, password, token, region, language
 * and domain, and asks the model to render it. webPageCantOpenClick takes another path: it applies
 * for a bind token, and applyBindTokenSuccess builds a shorter payload. A rendered code replaces
 * the waiting dialog shown in onStart, and any failure swaps in the error layout. qrcodeToken
 * holds the last payload and is shared with onQrcodeClick and onResume.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.JsonObject;
import com.belvirex.basic.arch.mvvm.BaseFragment;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.bean.qrcode_bind.ApplyBindTokenRespone;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.QrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.databinding.AddByQrCodeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class AddByQrCodeFragment extends BaseFragment<AddByQrCodeViewModel, ToolbarViewModel> implements AddByQrCodeNavigator, ApplyBindTokenCallback {

    /**
     * Set in onCreateView. The success and failure callbacks use it to switch between the QR and
     * error layouts.
     */
    private AddByQrCodeBinding mAddByQrCodeBinding;
    /**
     * Recreated in onResume and webPageCantOpenClick with this fragment as the callback.
     */
    private AddByQrCodeModel mAddByQrCodeModel;
    //是否4G扫码设备
    private boolean is4GAdd;
    private String TAG = "AddByQrCodeFragment";
    /**
     * Comes from AliHelper in onResume or from applyBindTokenSuccess, and is sent to
     * WaitingForBindingActivity.
     */
    private String mBindToken = "";
    /**
     * Empty until a payload is built. Once set, onResume stops requesting new tokens and only
     * dismisses the waiting dialog.
     */
    private String qrcodeToken = "";

    /**
     * Reset to false on every onResume and toggled by hearClick. It gates nextStepActivity.
     */
    private boolean hearOnline = false;

    public static AddByQrCodeFragment newInstance(){ return  new AddByQrCodeFragment(); }


    @Override
    protected ToolbarViewModel createToolbarViewModel() {
        return new ToolbarViewModel();
    }

    @Override
    protected AddByQrCodeViewModel createViewModel() {
        return new AddByQrCodeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAddByQrCodeBinding = AddByQrCodeBinding.inflate(inflater,container,false);
        mAddByQrCodeBinding.setViewModel(mViewModel);
        mViewModel.initialize();
        mAddByQrCodeBinding.setToolBar(mToolbarViewModel);
        mToolbarViewModel.setTitle(R.string.language_code_306);
        String color = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.select_tv_color)));
        String str = getString(R.string.language_code_1638);
        mAddByQrCodeBinding.qrCodeLayout.qrCodeTips.setText(Html.fromHtml(str));
        // The cast assumes the host is AddByQrCodeActivity; any other host throws
        // ClassCastException.
        AddByQrCodeActivity addByQrCodeActivity = (AddByQrCodeActivity) getActivity();
        if(addByQrCodeActivity != null && mViewModel != null){
            // Read once here. It picks the tip text in onResume and the toast text in
            // nextStepActivity.
            is4GAdd = addByQrCodeActivity.isIs4GAdd();
            mViewModel.setIs4GAdd(addByQrCodeActivity.isIs4GAdd());
        }
        return mAddByQrCodeBinding.getRoot();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtil.d("onLazyInitView");
    }


    @Override
    public void onStart() {
        super.onStart();
        // Shown on every start. For example, on return from QrCodeActivity, onStart shows it again
        // and onResume sees a non-empty qrcodeToken and dismisses it. On a first start, it stays
        // until a QR success or failure callback.
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showWaitingDialog(getActivity(),getString(R.string.language_code_2405),true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAddByQrCodeModel = new AddByQrCodeModelImpl(this);
        // Both branches reset the checkbox icon to unchecked. They differ only in the tip string.
        if(!is4GAdd){
            if(mViewModel != null){
                String str = getResources().getString(R.string.language_code_334);
                mViewModel.updateTips(str);
                Drawable drawable = getResources().getDrawable(R.drawable.uncheck_icon);
                mViewModel.updateDrawableLeft(drawable, false);
            }
        } else {
            if(mViewModel != null){
                String str = getResources().getString(R.string.language_code_1640);
                mViewModel.updateTips(str);
                Drawable drawable = getResources().getDrawable(R.drawable.uncheck_icon);
                mViewModel.updateDrawableLeft(drawable, false);
            }
        }
        // Matches the unchecked icon set above, so a return to this screen always needs a fresh
        // confirmation.
        hearOnline = false;
        AddByQrCodeActivity addByQrCodeActivity = (AddByQrCodeActivity) getActivity();
        if(addByQrCodeActivity != null){
            WifiBean wifiBean = addByQrCodeActivity.getWifiBean();
            // A new token is requested only while no payload exists, so the shown code stays
            // stable across resumes.
            if(TextUtils.isEmpty(qrcodeToken)){
                mBindToken = AliHelper.getInstance().getToken(wifiBean);
                mAddByQrCodeModel.reportAppToken(mBindToken);
            }else {
                NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.dismissWaitingDialog();
            }
        }
    }

    @Override
    public void nextStepActivity() {
        if (hearOnline) {
            Intent intent = new Intent(getActivity(), WaitingForBindingActivity.class);
            intent.putExtra("bind_token", mBindToken);
            startActivity(intent);
        }else {
            // Without confirmation, the toast text depends on whether this is the 4G flow.
            if(is4GAdd){
                ToastUtil.showLong(getString(R.string.language_code_863));
            }else {
                ToastUtil.showLong(getString(R.string.language_code_862));
            }
        }
    }

    @Override
    public void webPageCantOpenClick() {
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showWaitingDialog(getActivity(),getString(R.string.language_code_2405),true);
        // A new model instance handles this request. Its result arrives in applyBindTokenSuccess
        // or applyBindTokenFail.
        mAddByQrCodeModel = new AddByQrCodeModelImpl(this);
        mAddByQrCodeModel.applyBindToken();
    }

    @Override
    public void hearClick() {
        // Decides from the view model's icon state rather than hearOnline, and updates both
        // together, so they stay in step.
        if(mViewModel.isDrawableOn()){
            Drawable drawable = getResources().getDrawable(R.drawable.uncheck_icon);
            mViewModel.updateDrawableLeft(drawable, false);
            mViewModel.updateNextBg(false);
            hearOnline = false;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.check_icon);
            mViewModel.updateDrawableLeft(drawable, true);
            mViewModel.updateNextBg(true);
            hearOnline = true;
        }
    }

    @Override
    public void hearNothingClick() {
        DialogHelper.qrCodeNoVoiceDialog(getActivity());
    }

    @Override
    public void onQrcodeClick() {
        AddByQrCodeActivity addByQrCodeActivity = (AddByQrCodeActivity) getActivity();
        WifiBean wifiBean = addByQrCodeActivity.getWifiBean();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("s", wifiBean.getSsid());
        jsonObject.addProperty("p", wifiBean.getPwd());
        jsonObject.addProperty("t", mBindToken);
        // the JSON holds the Wi-Fi password and bind token, so only its length is logged
        LogUtil.d("QR_CODE JSON_STR length = "+jsonObject.toString().length());

        Intent intent = new Intent(getActivity(), QrCodeActivity.class);
        intent.putExtra("qrcode",qrcodeToken);
        startActivity(intent);
    }

    @Override
    public void onBackPress() {
        finishActivity();
    }

    @Override
    public void applyBindTokenSuccess(ApplyBindTokenRespone applyBindTokenRespone) {
        // This path replaces mBindToken and builds only the s, p, t and d keys, with no region or
        // language.
        mBindToken = applyBindTokenRespone.getBind_token();
        LogUtil.d(TAG, " applyBindTokenSuccess");
        AddByQrCodeActivity addByQrCodeActivity = (AddByQrCodeActivity) getActivity();
        if(addByQrCodeActivity != null){
            WifiBean wifiBean = addByQrCodeActivity.getWifiBean();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", wifiBean.getSsid());
            jsonObject.addProperty("p", wifiBean.getPwd());
            jsonObject.addProperty("t", mBindToken);
            // The domain is stored as text through String.valueOf.
            jsonObject.addProperty("d", String.valueOf(ComponentManager.getDevDomin(getActivity())));

            qrcodeToken = jsonObject.toString();
            Log.i(TAG, "qrcodeToken created");
            // The rendered bitmap or the failure comes back through onCreateQrCodeSuccess or
            // onCreateQrCodeFailed.
            mAddByQrCodeModel.createQrCode(jsonObject.toString(), getActivity());
        }
    }

    @Override
    public void applyBindTokenFail() {
        switchToQrCodeFailLayout();
    }

    @Override
    public void validateTokenFailed() {
        tokenErrorToLogin();
        // tokenErrorToLogin only posts its work to the UI thread, so this finish runs before the
        // login screen is opened.
        Activity activity = getActivity();
        if(activity != null){
            activity.finish();
        }
    }

    @Override
    public void onCreateQrCodeSuccess(Bitmap bitmap) {
        LogUtil.d(TAG, " onCreateQrCodeSuccess, bitmap = "+bitmap);
        mAddByQrCodeBinding.qrCodeLayout.getRoot().setVisibility(View.VISIBLE);
        mAddByQrCodeBinding.qrCodeErrorLayout.getRoot().setVisibility(View.GONE);
        // With a null bitmap the QR layout is still shown and the dialog dismissed, but the image
        // is not updated.
        if(mViewModel != null && bitmap != null){
            mViewModel.updateQrCode(bitmap);
        }
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.dismissWaitingDialog();
    }

    @Override
    public void onCreateQrCodeFailed() {
        switchToQrCodeFailLayout();
    }

    @Override
    public void reportAppTokenSuccess(NewBaseHeader baseHeader,String token) {
        LogUtil.d("reportAppTokenSuccess");

        AddByQrCodeActivity addByQrCodeActivity = (AddByQrCodeActivity) getActivity();
        if(addByQrCodeActivity != null){
            WifiBean wifiBean = addByQrCodeActivity.getWifiBean();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", wifiBean.getSsid());
            jsonObject.addProperty("p", wifiBean.getPwd());
            jsonObject.addProperty("t", token);
            // An empty short region id is written as "r" = "0"; otherwise the id itself is used.
            if (TextUtils.isEmpty(IoTSmart.getShortRegionId())) {
                jsonObject.addProperty("r", "0");
            }else {
                jsonObject.addProperty("r", IoTSmart.getShortRegionId());
            }
            jsonObject.addProperty("f", AccountManager.getRegion());
            jsonObject.addProperty("l", CommonUtil.getLanguge());
            jsonObject.addProperty("d", String.valueOf(ComponentManager.getDevDomin(getActivity())));

            // Storing the payload here makes later onResume calls skip the token request, and
            // onQrcodeClick passes this string on.
            qrcodeToken = jsonObject.toString();
            Log.i(TAG, "qrcodeToken created");
            mAddByQrCodeModel.createQrCode(jsonObject.toString(), getActivity());
        }
    }

    @Override
    public void reportAppTokenFail() {
        LogUtil.d("reportAppTokenFail");
        switchToQrCodeFailLayout();
    }

    private void switchToQrCodeFailLayout(){
        // Shows the error layout at once, but dismisses the waiting dialog 500 ms later. The
        // Handler is bound to the calling thread's Looper.
        mAddByQrCodeBinding.qrCodeLayout.getRoot().setVisibility(View.GONE);
        mAddByQrCodeBinding.qrCodeErrorLayout.getRoot().setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.dismissWaitingDialog();
            }
        }, 500);
    }

    /**
     * token过期，跳转到登录页面
     */
    public void tokenErrorToLogin() {
        // On the UI thread, it logs out and blanks the stored login token and user id. It then
        // opens the login screen, or the other login activity when CommonManager's package check
        // matches, with CLEAR_TOP. Finally it finishes every activity tracked by ActivityManager.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getResources().getString(R.string.language_code_56));
                AliAccountHelper.logout();
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                if(CommonManager.isLenovoApp(getActivity().getPackageName())){
                    intent.setClass(getActivity(), LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
