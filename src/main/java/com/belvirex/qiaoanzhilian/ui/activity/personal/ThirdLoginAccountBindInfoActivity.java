/*
 * Shows whether the account is bound to WeChat login and lets the user bind or unbind it from one
 * switch. The bound flag comes from AccountManager at creation and is written back after each
 * successful change, and the switch's selected state mirrors it. Unbinding goes through a confirm
 * dialog and the unbind presenter. Binding first checks that WeChat is installed, registers this
 * activity with WXEntryActivity for the authorization response and sends an auth request; the code
 * delivered to authSuccess is passed to the bind presenter. A shared waiting dialog covers each
 * step and is closed by each final result callback and by onPause.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.wx.WxAuthCodeBindPresenter;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.WxLoginUnbindPresenter;
import com.belvirex.biz_am.wx.WxLoginUnbindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.biz_am.wx.callback.WxLoginUnbindView;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class ThirdLoginAccountBindInfoActivity extends BelvirexBaseActivity implements WxAuthCodeBindView, WxLoginUnbindView,WxOnRespView {
    @BindView(R.id.iv_wechat_bind)
     View iv_wechat_bind;
    @BindView(R.id.title_tv)
     TextView tx_title;

    private WxAuthCodeBindPresenter wxAuthCodeBindPresenter;
    private WxLoginUnbindPresenter wxLoginUnbindPresenter;
    private boolean isBindWechat = false;
    /**
     * Picks the custom toast's text and icon: 1 means unbind succeeded, 2 authorization failed and
     * 3 bind succeeded; 0, the start value, leaves the layout's own content.
     */
    private int successOrFailed = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_login_accout_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxLoginUnbindPresenter = new WxLoginUnbindPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        tx_title.setText(R.string.language_code_828);
        // Read once here; afterwards only the bind and unbind success callbacks change it.
        isBindWechat = AccountManager.isBindWechat();
        setWxBindSwitchUI();

    }
    @OnClick(R.id.iv_wechat_bind)
    void wechatBind(){/*已绑定则弹解绑窗，否则弹绑定窗*/
        if(isBindWechat){
             goToInvitation();
        }else {

            wetDialog();
        }
    }
    /**
     * 微信解绑弹窗
     * */
    NewConfirmOrCancelDialog increaseDialog;
    /**
     * Returns early while the unbind dialog is already showing, so repeated taps don't stack
     * dialogs. The back key inside this dialog closes the whole screen, not only the dialog.
     */
    private void goToInvitation(){
        if(increaseDialog!=null&&increaseDialog.isShowing()){
            return;
        }
        increaseDialog=new NewConfirmOrCancelDialog(ThirdLoginAccountBindInfoActivity.this,getString(R.string.language_code_1693), getString(R.string.wechat_unbinding_desc),getString(R.string.language_code_139),getString(R.string.language_code_135));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {//点击确认执行微信解绑
                // The waiting dialog stays until unbindSuccess, unBindFail or onPause closes it.
                NormalDialog.getInstance().showWaitingDialog(ThirdLoginAccountBindInfoActivity.this, "", true);
                wxLoginUnbindPresenter.wxLoginUnbind();
                increaseDialog.dismiss();
            }

            @Override
            public void onKeyBack() {
                finish();
            }
        });
        increaseDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including leaving for the WeChat app during authorization, closes the waiting
        // dialog.
        NormalDialog.getInstance().dismissWaitingDialog();
    }
    /**
     * 发起微信授权登录
     */
    private void wechatLogin() {
        // Uses scope snsapi_userinfo and a state value from CommonUtil. The outcome is expected
        // back through authSuccess or authFail on this activity, which was registered with
        // WXEntryActivity just before the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = CommonUtil.getWxSendAuthState();
        ComponentManager.api.sendReq(req);
    }
    /**
     * 标题栏返回
     */
    @OnClick(R.id.return_back)
    void back(){
        finish();
    }
    @Override
    public void unbindSuccess() {
        //解绑成功
        isBindWechat = false;
        // Stored so the flag read at the next onCreate matches this result.
        AccountManager.setIsBindWechat(isBindWechat);
        setWxBindSwitchUI();
        NormalDialog.getInstance().dismissWaitingDialog();
        successOrFailed=1;
        showCustomToast();

    }

    @Override
    public void unBindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }

    @Override
    public void authSuccess(String authCode) {
        // The waiting dialog shown before authorization stays open here; bindSuccess or bindFail
        // closes it.
        wxAuthCodeBindPresenter.wxAuthCodeBind(authCode, getPackageName());
    }


    @Override
    public void authFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        successOrFailed=2;
        showCustomToast();
    }


    @Override
    public void bindSuccess() {
        isBindWechat = true;
        AccountManager.setIsBindWechat(isBindWechat);
        setWxBindSwitchUI();
        NormalDialog.getInstance().dismissWaitingDialog();
        successOrFailed=3;
        showCustomToast();
    }

    @Override
    public void bindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }
    /**
     * 设置微信登陆绑定开关UI
     */
    private void setWxBindSwitchUI() {
        // Selected means bound.
        iv_wechat_bind.setSelected(isBindWechat);
    }
    //绑定微信弹窗
    private void wetDialog(){
        // Confirming checks for the WeChat API object and the installed app before showing the
        // waiting dialog. With no API object the tap does nothing and the dialog stays open.
        View view = getLayoutInflater().inflate(R.layout.wetch_dialog,null);
        final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        TextView tv_unbinding = view.findViewById(R.id.tv_cancel_wetch);
        TextView tv_look_info  = view.findViewById(R.id.tv_confirm_wetch);
        view.findViewById(R.id.tv_cancel_wetch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm_wetch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ComponentManager.api == null) {
                    return;
                }
                if (!ComponentManager.api.isWXAppInstalled()) {
                    ToastUtil.showShort(R.string.ensure_install_wechat);
                    return;
                }
                NormalDialog.getInstance().showWaitingDialog(ThirdLoginAccountBindInfoActivity.this, "", true);
                // Registered before the request so that the response can reach this activity.
                WXEntryActivity.setWxOnRespView(ThirdLoginAccountBindInfoActivity.this);
                wechatLogin();//微信登录获取code
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Width is 80% of the screen width, so 1080 px gives 864 px. The height is the content's
        // measured height under unspecified measure specs.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 1f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    public void showCustomToast() {
        // Builds a toast around a custom 142×92 dp panel whose text and icon follow
        // successOrFailed; dp2px turns those sizes into pixels.
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.copy_success_toast, null);
        LinearLayout linear = (LinearLayout) toastRoot.findViewById(R.id.linear_inside);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                PopupWindowRight.dp2px(142), PopupWindowRight.dp2px(92));
        linear.setLayoutParams(lp);
        TextView tvText=(TextView) toastRoot.findViewById(R.id.tv_text_toast);
        ImageView tvImage=(ImageView) toastRoot.findViewById(R.id.tv_image_toast);
        if (successOrFailed==1){
            tvText.setText(R.string.language_code_2665);
            tvImage.setImageResource(R.drawable.copy_sure);
        }
        if (successOrFailed==2){
            tvText.setText(R.string.language_code_1584);
            tvImage.setImageResource(R.drawable.img_binding_failed);
        }
        if (successOrFailed==3){
            tvText.setText(R.string.language_code_1696);
            tvImage.setImageResource(R.drawable.copy_sure);
        }
        Toast toastStart = new Toast(this);
        toastStart.setGravity(Gravity.CENTER, 0, 0);//设置显示的位置
        toastStart.setDuration(Toast.LENGTH_SHORT);//显示的时长。
        toastStart.setView(toastRoot);//设置显示的view
        toastStart.show();
    }
}
