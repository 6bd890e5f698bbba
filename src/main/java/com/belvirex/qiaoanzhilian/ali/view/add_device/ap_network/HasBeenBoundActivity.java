/*
 * Shows why adding a device failed, such as the device already having an owner or setup timing
 * out, and offers retry, unbind-request, main-list and support actions. onViewCreated reads the
 * caller's extras and sets the title, error text, retry button and unbind prompt from them. It
 * then starts a voice prompt and asks the support presenter whether online support is available.
 * Back and retry end the screen with RESULT_CANCELED or RESULT_OK so the caller can decide whether
 * to try again, and a logout reported by the presenter clears the login and opens a login screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.presenter.CustomServiceContract;
import com.belvirex.qiaoanzhilian.ali.presenter.CustomServicePresenter;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

/**
 * function:设备已经被绑定
 */
public class HasBeenBoundActivity extends BaseActivity  {

    private CustomServicePresenter mCustomServicePresenter;

    @BindView(R.id.tv_bind_device_error)
    TextView tv_bind_device_error;

    @BindView(R.id.retry_btn)
    TextView mRetryBtn;

    @BindView(R.id.tx_unind_prompt)
    TextView tx_unind_prompt;

    @BindView(R.id.tx_apply_unbind)
    TextView tx_apply_unbind;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.tx_operation_failed)
    TextView tx_operation_failed;

    //在线客服
    @BindView(R.id.iv_custom)
    AppCompatImageView iv_custom;

    //折叠
    @BindView(R.id.iv_delete)
    AppCompatImageView iv_delete;

    @BindView(R.id.cl_tips)
    LinearLayout cl_tips;

    String deviceId;

    /**
     * Set from the isBind extra; it gates copyDeviceId and the unbind prompt.
     */
    boolean isBind = false;

    /**
     * Set from the is4GAdd extra; it selects the 4G titles and keeps the retry button hidden in
     * every branch of onViewCreated.
     */
    boolean is4GAdd = false;

    String mScannedQrCode;

    /**
     * Values the caller passes in the time_out_type extra. timeoutType defaults to -1, which
     * matches neither, so the layout's title stays and no voice plays.
     */
    public static int TIME_OUT_AP = 1;
    public static int TIME_OUT_LAN = 2;
    private int timeoutType;


    private String device_name;
    private String product_key;

    @OnClick(R.id.return_back)
    void clickBackBtn(){
        // RESULT_CANCELED tells the launching screen the user gave up, while retryBindDevice
        // returns RESULT_OK instead.
        setResult(Activity.RESULT_CANCELED,new Intent());
        finish();
    }

    @OnClick(R.id.retry_btn)
    void retryBindDevice(){
        setResult(Activity.RESULT_OK,new Intent());
        finish();
    }

    @OnClick(2131297481)
    void backToMainClick(){

        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing main list in the task,
        // including this one, which is why finish isn't called here. OnRefresh is sent with an
        // empty string as its value.
        Intent intent = new Intent(HasBeenBoundActivity.this, NewMainDeviceListActivity.class);
        intent.putExtra("OnRefresh","");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.tx_apply_unbind)
    void applyUnbind(){
        // Forwards the device id, name and product key that onViewCreated read from the extras.
        Intent intent = new Intent(this, ApplyUnbindDeviceActivity.class);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("device_name",device_name);
        intent.putExtra("product_key",product_key);
        startActivity(intent);
    }

    @OnClick(2131296737)
    void copyDeviceId(){
        // Copies only for a bound device with a non-empty id, using a null clip label; otherwise
        // the tap does nothing.
        if(isBind && !TextUtils.isEmpty(deviceId)){
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null,deviceId));
            ToastUtil.showToast(R.string.language_code_1817,Toast.LENGTH_SHORT);
        }
    }

    //打开客服
    @OnClick(2131297456)
    void openCustomPage(){

        // isShowCustom starts true, so the first tap opens the support page. While the button is
        // collapsed, a tap expands it instead of opening the page.
        if(isShowCustom){//如果在线客服是展开的
            // The presenter is created in onViewCreated, and this check covers a tap before then.
            if(mCustomServicePresenter != null){
                mCustomServicePresenter.toCustomPage(this);
            }
        }else {//如果在在线客服是折叠的
            //在线客服
            isShowCustom = true;
            iv_delete.setVisibility(View.VISIBLE);

            ObjectAnimator mShowAnimator;

            // Slides from half the button width back to 0 over 500 ms. A 120 px button starts 60
            // px toward the edge, and the offset is negated in right-to-left layouts.
            int width = iv_custom.getWidth() / 2;
            if(AppUtil.isRtlLayout()){
                mShowAnimator = ObjectAnimator.ofFloat(iv_custom, "translationX", -width, 0);
            }else {
                mShowAnimator = ObjectAnimator.ofFloat(iv_custom, "translationX", width, 0);
            }

            mShowAnimator.setDuration(500);
            mShowAnimator.start();
        }
    }

    //在线客服的折叠
    @OnClick(R.id.iv_delete)
    void collapseCustom(){

        // Reverses the expand animation, moving the button half its width toward the edge. It also
        // hides the collapse control, so only a tap on the button brings it back.
        isShowCustom = false;
        iv_delete.setVisibility(View.GONE);
        ObjectAnimator mHideAnimator;

        int width = iv_custom.getWidth()/2;
        if(AppUtil.isRtlLayout()){
            mHideAnimator = ObjectAnimator.ofFloat(iv_custom, "translationX", 0, -width);
        }else {
            mHideAnimator = ObjectAnimator.ofFloat(iv_custom, "translationX", 0, width);
        }

        mHideAnimator.setDuration(500);
        mHideAnimator.start();
    }

    /**
     * Tracks whether the support button is expanded; it starts expanded.
     */
    private boolean isShowCustom = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_been_bound;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String phone1 = intent.getStringExtra("phone1");
        String timeout = intent.getStringExtra("timeout");
        deviceId = intent.getStringExtra("deviceId");
        isBind = intent.getBooleanExtra("isBind",false);
        is4GAdd = intent.getBooleanExtra("is4GAdd",false);
        mScannedQrCode = intent.getStringExtra("mScannedQrCode");
        device_name = intent.getStringExtra("device_name");
        product_key = intent.getStringExtra("product_key");

        // -1 when the extra is absent.
        timeoutType = intent.getIntExtra("time_out_type",-1);
        // For 4G adds the title depends only on whether a QR code was scanned; otherwise it
        // depends on timeoutType.
        if(is4GAdd){
            if(TextUtils.isEmpty(mScannedQrCode)){//二维码内容为空时显示这个
                title_tv.setText(getResources().getString(R.string.language_code_2727));
            }else { //4G配网带过来的
                title_tv.setText(getResources().getString(R.string.language_code_2394));
            }
        }else {
            if(timeoutType == TIME_OUT_AP){
                title_tv.setText( R.string.language_code_993);
            }else if(timeoutType == TIME_OUT_LAN){
                title_tv.setText( R.string.language_code_995);
            }
        }


        // An empty phone shows a fixed error text and allows a retry, except for 4G adds.
        if(TextUtils.isEmpty(phone)){//二维码添加的登录的账号为空
            tv_bind_device_error.setText(R.string.language_code_2697);
            if(is4GAdd) {
                mRetryBtn.setVisibility(View.GONE);
            }else {
                mRetryBtn.setVisibility(View.VISIBLE);
            }
        }else {
            // With phone1 present, the two values are joined as HTML: phone in a fixed colour and
            // phone1 in select_tv_color.
            if(!TextUtils.isEmpty(phone1)){
                String color1 = "<font color='#1A1A1A'>"+phone+"</font> ";
                // Masking with 0xFFFFFF drops the alpha byte so that %06X gives a six-digit HTML
                // colour: 0xFF0099FF becomes #0099FF.
                int color2 = 0xFFFFFF&getResources().getColor(R.color.select_tv_color);
                String color3 = "<font color='"+
                        String.format("#%06X", color2 ) + "'>" + phone1 + "</font> ";
                tv_bind_device_error.setText(Html.fromHtml(color1  + color3));
            }else {
                tv_bind_device_error.setText(phone);
            }
            // Retry stays hidden unless the timeout extra equals "timeout" in any letter case and
            // this is not a 4G add.
            mRetryBtn.setVisibility(View.GONE);

            if("timeout".equalsIgnoreCase(timeout)){//配网超时显示 重试
                if(is4GAdd) {
                    mRetryBtn.setVisibility(View.GONE);
                }else {
                    mRetryBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        if (isBind) {//绑定了显示管理员未变更和申请解绑
            String device_is_bind_prompt = getResources().getString(R.string.language_code_1514);
            tx_unind_prompt.setText(device_is_bind_prompt);
            tx_unind_prompt.setVisibility(View.VISIBLE);
            tx_apply_unbind.setVisibility(View.VISIBLE);
        }else {//没有绑定不显示管理员未变更和申请解绑
            tx_apply_unbind.setVisibility(View.GONE);
            tx_unind_prompt.setVisibility(View.GONE);
        }

        //语音播报
        startPlayVoice();

        if(APUtil.targetSdkVersion30()){
            WifiUtils.getInstance().disconnectWife();
        }

        // Only onLogout acts here; support info and errors are ignored, and openCustomPage uses
        // the presenter later.
        mCustomServicePresenter = new CustomServicePresenter(new CustomServiceContract.ICustomServiceView() {

            @Override
            public void onSupport(VasPageRespone vasPageRespone) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onLogout() {
                tokenErrorToLogin();
            }
        });

        // The outcome arrives through the callbacks passed to the constructor above.
        mCustomServicePresenter.checkIfSupportCustomService(null);
    }

    private void tokenErrorToLogin(){
        //跳转到登录页面

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it shows a toast and starts an activity. The login
                // token and user id are then set to empty strings before the login screen opens.
                ToastUtil.showToast(getResources().getString(R.string.language_code_56));

                // A package-name check in CommonManager selects the alternative login screen and
                // skips the account helper logout for that app.
                if(!CommonManager.isLenovoApp(getPackageName())){
                    AliAccountHelper.logout();
                }
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");

                Intent intent = new Intent(HasBeenBoundActivity.this, LoginActivity.class);
                if(CommonManager.isLenovoApp(getPackageName())) {//如果是联想，跳转到联想登录页面
                    intent.setClass(HasBeenBoundActivity.this, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // After starting the login screen, asks ActivityManager to finish all the
                // activities it tracks.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the voice prompt when the screen leaves view; onDestroy calls stopPlayVoice again.
        stopPlayVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayVoice();
    }

    /**
     * 播放语音数据
     */
    private void startPlayVoice(){
        //判断是否是中文版本
        if(!CommonUtil.isZhLanguage()){//不是中文版本
            return;
        }
        // Plays only in Chinese-language builds and only for a LAN timeout. The clip is a raw
        // resource addressed by its numeric id in the URI.
        if(timeoutType == TIME_OUT_AP){
            //AP超时不播放语音
        }else if(timeoutType ==TIME_OUT_LAN){
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131755015");
            MediaPlayUtils.getInstance().playVoice(this, uri);
        }
    }

    private void stopPlayVoice(){
        //判断是否是中文版本
        if(!CommonUtil.isZhLanguage()){//不是中文版本
            return;
        }
        // Stops for either timeout type, though only the LAN type starts a clip. Other types and
        // non-Chinese builds return without touching the player.
        if(timeoutType == TIME_OUT_AP){
            MediaPlayUtils.getInstance().stopPlayVoice();
        }else if(timeoutType ==TIME_OUT_LAN){
            MediaPlayUtils.getInstance().stopPlayVoice();
        }
    }
}
