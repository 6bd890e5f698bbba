/*
 * Base activity for device screens with shared helpers. tokenErrorToLogin sends the user back to
 * login when a token is rejected. One L2OnclickHelper is created lazily per activity, and
 * start/stop timeout calls are forwarded to it. getSimpleGuideView builds guide overlays, and
 * showToastDialog shows a single reused ToastLikeDialog. The helper is built from the device and
 * handler of the first isOnclick or getmL2OnclickHelper call, and later calls reuse it.
 * requestTimeOut and removeTimeOut do nothing until it exists. recordingListener and
 * screenShotListener are ready-made listeners to pass to showToastDialog.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public abstract class BelvirexBaseActivity<T extends AbstractPresenter> extends BaseActivity<T> {
    private String TAG = "BelvirexBaseActivity";

    /**
     * token 错误 跳转到登录界面
     */
    public void tokenErrorToLogin() {
        // Wrapped in runOnUiThread so it can be called from any thread, because the toast and the
        // activity start run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getResources().getString(R.string.language_code_56));
                // The Ali account is logged out only when the package name is not a Lenovo build.
                if (!CommonManager.isLenovoApp(getPackageName())) {
                    AliAccountHelper.logout();
                }
                // Saved login is cleared by writing empty strings for the token and user id, not
                // by removing the keys.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(BelvirexBaseActivity.this, LoginActivity.class);
                // Lenovo packages are sent to LenovoLoginActivity instead of LoginActivity.
                if(CommonManager.isLenovoApp(getPackageName())){
                    intent.setClass(BelvirexBaseActivity.this,LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The login screen is started first, and then every activity tracked by
                // ActivityManager is finished.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }


    /*
     * L2设备 点击事件
     */

    public L2OnclickHelper mL2OnclickHelper;

    /**
     * deviceInfo and handler only matter on the first call, when the helper is built. After that
     * the existing helper handles the click with the new deviceInfo.
     */
    public void isOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener l2DeviceOnlineListener, Handler handler,String operate, final L2OnclickHelper.UploadListener uploadListener) {
        getmL2OnclickHelper(deviceInfo, handler).isOnclick(deviceInfo, l2DeviceOnlineListener, operate,uploadListener);
    }

    /**
     * Lazy single instance per activity. Once mL2OnclickHelper is set, the arguments are ignored
     * and the first device and handler stay bound to it.
     */
    public L2OnclickHelper getmL2OnclickHelper(NewDeviceInfo deviceInfo, Handler handler) {
        if (mL2OnclickHelper == null) {
            mL2OnclickHelper = new L2OnclickHelper(deviceInfo, this, handler);
        }
        return mL2OnclickHelper;
    }

    /**
     * 隐藏正在请求弹窗
     */
    public void dismissWaitDialog() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    public void setStatusBarImage() {
        StatusBarUtil.setTransparent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置图标为暗色
    }

    public void requestTimeOut() {
        // No-op if no click has created the helper yet.
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.requestTimeOut();
        }
    }

    public void removeTimeOut() {
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.removeTimeOut();
        }
    }

    /**
     * 获取新手引导
     * @param targetView  需要指向的view
     * @param guideView   引导的View
     * @param direction   view的位置
     * @param marginXDP   X方向的变化值
     * @param marginYDP   Y方向的变化值
     */
    public CustomGuideView getSimpleGuideView(View targetView, View guideView, CustomGuideView.Direction direction,int marginXDP,int marginYDP) {
        // Uses calculation mode 2 by default.
        return getSimpleGuideView(targetView,guideView,direction,marginXDP,marginYDP,2);
    }

    public CustomGuideView getSimpleGuideView(View targetView, View guideView, CustomGuideView.Direction direction,int marginXDP,int marginYDP,int method) {
        // Offsets and the 11 dp corner radius are converted from dp to pixels. The overlay is a
        // rectangle on the shadow colour.
        CustomGuideView customGuideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(targetView)
                .setCustomGuideView(guideView)
                .setCalcMode(method)
                .setDirction(direction)
                .setOffset(DPIUtil.dip2px(marginXDP), DPIUtil.dip2px(marginYDP))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(DPIUtil.dip2px(11.0F))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickExit(false)
                .build();
        return customGuideView;
    }

    public void showToastDialog(String title,String content,int picId,ToastLikeDialog.OnReactiveListener listener){
        // One dialog per activity. Later calls reuse it by replacing the title, content, picture
        // and listener instead of creating a new dialog.
        if(toastDialog == null){
            toastDialog = new ToastLikeDialog(this,title,content,picId,listener);
        }else{
            toastDialog.setTitle(title);
            toastDialog.setContent(content);
            toastDialog.setPicId(picId);
            toastDialog.setListener(listener);
        }
        // Shown only when not already visible and the activity is not finishing. A repeat call
        // while it is showing does not show it a second time.
        if(!toastDialog.isShowing()&& !isFinishing()){
            toastDialog.showDialog();
        }
    }

    private ToastLikeDialog toastDialog;

    /**
     * Action opens LocalVideoBelvirexActivity. Back does nothing.
     */
    public ToastLikeDialog.OnReactiveListener recordingListener = new ToastLikeDialog.OnReactiveListener() {
        @Override
        public void onAction() {
            Intent intent1 = new Intent(BelvirexBaseActivity.this,LocalVideoBelvirexActivity.class);
            startActivity(intent1);
        }

        @Override
        public void onBack() {

        }
    };

    //相册的监听
    public ToastLikeDialog.OnReactiveListener screenShotListener = new ToastLikeDialog.OnReactiveListener() {
        @Override
        public void onAction() {
            // Opens the default gallery app with ACTION_MAIN plus CATEGORY_APP_GALLERY in a new
            // task. If no app handles the intent, the exception is only logged and the user sees
            // nothing.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_GALLERY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch(ActivityNotFoundException exception)
            {
                Log.d("helloTAG", "没有找到相册应用");
            }
        }

        @Override
        public void onBack() {

        }
    };



}
