/*
 * Shows the account screen for the signed-in user and opens its sub-screens: packages, smart
 * control, disclaimer, privacy policy, other settings, password change, account security and
 * third-party login binding. It can also draw a QR code for the user. onStart re-reads the stored
 * username each time the screen becomes visible and sends the user to login when none is stored;
 * mUsername then feeds both the QR request and the QR dialog caption. QR results come back through
 * the PersonalInformationView callbacks, possibly off the UI thread. Exiting goes through a
 * confirmation dialog whose OK handler tears the session down in a fixed order and then starts a
 * login screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.biz.about_us.DisclaimerActivity;
import com.belvirex.biz.about_us.OtherSetActivity;
import com.belvirex.biz.about_us.PrivacyPolicyActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.PersonInformationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.SmartControlActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.ArrayList;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

/**
 * Implements PersonalInformationView so the presenters created here can report QR and logout
 * results back to this screen; the two logout callbacks are empty, so the exit flow never waits on
 * the server reply.
 */
public class PersonalInformationActivity extends BelvirexBaseActivity implements PersonalInformationView {


    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.tv_email_number)
    TextView tvEmailNumber;
    @BindView(R.id.rl_email_number)
    RelativeLayout rlEmailNumber;
    @BindView(R.id.iv_qr_code_right)
    ImageView ivQrCodeRight;
    @BindView(R.id.rl_qr_code_img)
    RelativeLayout rlQrCodeImg;
    @BindView(R.id.iv_change_password_right)
    ImageView ivChangePasswordRight;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.exit_app_btn)
    TextView exit_app_btn;
    @BindView(R.id.tx_third_login)
    TextView tx_third_login;
    @BindView(R.id.iv_third_login)
    ImageView iv_third_login;
    @BindView(R.id.rl_third_party_login)
    RelativeLayout rl_third_party_login;

    /**
     * Stays empty until onStart copies "login_username" into it; the QR click and the QR dialog
     * caption both read this copy, not the preference.
     */
    private String mUsername = "";

    private final int REQUEST_CHANGE_PWD = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //isOpenWeChatLogin  rl_third_party_login 第三方登录

        /***
         * 微信登录入口 true 允许 false 不允许
         */
        if (!CommonManager.isOpenWeChatLogin()){
            // With third-party login switched off, the row is hidden entirely, so its click
            // handler below can't be reached.
            rl_third_party_login.setVisibility(View.GONE);
        }
        // These rows are wired with plain findViewById listeners instead of @OnClick, so the
        // binding's unbind does not detach them.
        initEntries();
    }

    /** The account page's entries: my packages, voice assistants, disclaimer, privacy policy, other settings. */
    private void initEntries() {
        // Builds the device list fresh on every tap, so it reflects the shared device list at that
        // moment.
        findViewById(R.id.rl_my_packages).setOnClickListener(v -> {
            // the packages of the devices this account owns
            ArrayList<String> deviceList = new ArrayList<>();
            // Only entries whose selfDevice() is true contribute their UId. For example, three
            // devices with one returning false give a two-item list; with none, the screen still
            // opens with an empty list.
            for (NewDeviceInfo device : MainPageHelper.getDeviceListData()) {
                if (device.selfDevice()) {
                    deviceList.add(device.getUId());
                }
            }
            // The IDs travel under the extra key "device_list", so the key must match wherever
            // CloudStorageSetActivity reads it.
            startActivity(new Intent(this, CloudStorageSetActivity.class).putStringArrayListExtra("device_list", deviceList));
        });
        findViewById(R.id.rl_smart_control).setOnClickListener(v -> startActivity(new Intent(this, SmartControlActivity.class)));
        findViewById(R.id.rl_disclaimer).setOnClickListener(v -> startActivity(new Intent(this, DisclaimerActivity.class)));
        findViewById(R.id.rl_privacy_policy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
        findViewById(R.id.rl_other_set).setOnClickListener(v -> startActivity(new Intent(this, OtherSetActivity.class)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title and username are set in onStart rather than onCreate, so returning from login
        // or another screen shows the current stored name.
        titleTv.setText(getResources().getString(R.string.language_code_2273));
        mUsername = SharedPrefsManager.getString("login_username", "");
        // With no stored username, LoginActivity is started but this screen is not finished; it
        // stays underneath, and tvEmailNumber keeps whatever text it had.
        if (TextUtils.isEmpty(mUsername)){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else {
            tvEmailNumber.setText(mUsername);
        }
    }

    @Override
    public void onQrCodeShow(final Bitmap bitmap) {
        // The presenter may deliver the bitmap on a worker thread, and both the dialog and the
        // toast must be created on the UI thread, hence runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null){
                    View layoutView = getLayoutInflater().inflate(R.layout.create_qr_code_dialog, null);
                    // A new dialog is built on each successful result; the inflated view is not
                    // attached to a parent (null root).
                    final Dialog dialog = new Dialog(PersonalInformationActivity.this, R.style.Bottom_Dialog);
                    TextView userIdTv = (TextView) layoutView.findViewById(R.id.user_id_tv);
                    // The caption is the localized prefix string followed directly by mUsername,
                    // with no separator added here.
                    userIdTv.setText(getString(R.string.language_code_206) + mUsername);
                    ImageView viewById = (ImageView) layoutView.findViewById(R.id.iv_qr_code);
                    viewById.setImageBitmap(bitmap);
                    dialog.setContentView(layoutView);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // Sizing is posted until after show() so the dialog's window and attributes
                    // exist when they are changed.
                    layoutView.post(new Runnable() {
                        @Override
                        public void run() {
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.x = 0;
                            lp.y = 0;
                            // The width is 80% of the screen, e.g. 1080 px wide gives (int)(864.0)
                            // = 864 px.
                            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                            // measure(0, 0) uses UNSPECIFIED specs, so the height is the content's
                            // natural height and the window is sized to fit it exactly.
                            layoutView.measure(0, 0);
                            lp.height = layoutView.getMeasuredHeight();
                            lp.alpha = 1.0f;
                            dialogWindow.setAttributes(lp);
                        }
                    });
                }else {
                    // A null bitmap is treated as a failure and gets the same message as
                    // onQrCodeShowFailed.
                    ToastUtil.showToast(getResources().getString(R.string.toast_generate_qr_code_failed) ,1);
                }
            }
        });
    }

    @Override
    public void onQrCodeShowFailed() {
        // Unlike onQrCodeShow, this does not switch threads, so callers must invoke it on the main
        // thread.
        ToastUtil.showShort(getResources().getString(R.string.toast_generate_qr_code_failed));
    }

    /**
     * Nothing happens on either logout result; exitApp clears local state and navigates without
     * waiting for them.
     */
    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onLogoutFailed() {
    }

    /**
     * 点击生成二维码
     */
    @OnClick(R.id.rl_qr_code_img)
    void onQrCodeClick() {
        // Each tap creates a fresh presenter and passes the current username plus this activity as
        // the view that receives onQrCodeShow or onQrCodeShowFailed.
        new PersonInformationPresenterImpl(this).onQrCodeClick(mUsername, this);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.rl_change_password)
    void onChangePasswordClick() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /***
     * 账号安全
     */
    @OnClick(R.id.rl_log_out)
    void accountSecurityNew() {
        Intent intent = new Intent(this, AccountSecurityActivity.class);
        startActivity(intent);
    }

    /**
     * 退出应用
     */
    @OnClick(R.id.exit_app_btn)
    void exit() {
        // Nothing is cleared here; all logout work runs only when the dialog's OK listener fires.
        exitApp(getString(R.string.language_code_1745), getString(R.string.language_code_2475), true);
    }

    @OnClick(R.id.return_back)
    void Return_back(){
        finish();
    }

    @OnClick(R.id.rl_third_party_login)
    void thirdPartyLoginAccountBind(){
        Intent intent = new Intent(this, ThirdLoginAccountBindInfoActivity.class);
        startActivity(intent);
    }

    private void exitApp(String title, String content, boolean isOneButton) {
        // The OK listener is attached after showFunctionDialog on the instance returned by
        // getInstance; the whole teardown lives in that listener.
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(this, title,
                content, getString(R.string.language_code_135), getString(R.string.language_code_139), isOneButton);
        dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // The account helper's logout is skipped when CommonManager's package-name check
                // matches; that same check chooses the login screen further down.
                if (!CommonManager.isLenovoApp(getPackageName())){
                    AliAccountHelper.logout();
                }

                PersonalInformationPresenter personalInformationPresenter = new PersonalInformationPresenter(PersonalInformationActivity.this);
                // The user ID and token are read here, before any of the local session data below
                // is cleared.
                personalInformationPresenter.logout(AccountManager.getUserId(), AccountManager.getToken());
                DeviceListUtil.getInstance().closeAllNotification(PersonalInformationActivity.this);
                // Cameras are disconnected while the static list still holds them, and only then
                // is it emptied; the null checks cover lists that were never created.
                if (P2PManager.mP2PCameraList != null){
                    DeviceListUtil.getInstance().disconnectAll(P2PManager.mP2PCameraList);
                    P2PManager.mP2PCameraList.clear();
                }
                if (P2PManager.mAllChannelArrayList != null){
                    P2PManager.mAllChannelArrayList.clear();
                }
                // This is the same shared list the packages entry reads, so after exit that entry
                // would find no devices.
                MainPageHelper.getDeviceListData().clear();
                SharedPrefsManager.remove("mqtt_url_list");
                SharedPrefsManager.putString("login_token", "");
                AccountManager.setRegion("");
                SharedPrefsManager.remove("no_device");
                ComponentManager.room_type = true;
                // Disconnect and close run only when a service exists, but uninitMqtt is called in
                // every case.
                if (MqttManager.getMqttService() != null){
                    MqttManager.getMqttService().disconnect();
                    MqttManager.getMqttService().close();
                }
                MqttManager.uninitMqtt();
                // Both branches use FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
                // existing instance of the target login screen; the login screen is started before
                // finishAllActivity runs.
                if (CommonManager.isLenovoApp(getPackageName())){
                    Intent intent = new Intent(PersonalInformationActivity.this, LenovoLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PersonalInformationActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // Cancels every notification this app posted, in addition to the device
                // notifications closed above.
                clearNotification();
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * 清除通知栏
     */
    private void clearNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so cancelAll is guarded.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
