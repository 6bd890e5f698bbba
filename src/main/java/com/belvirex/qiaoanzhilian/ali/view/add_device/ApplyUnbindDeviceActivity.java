/*
 * Collects an unbind request for a device: the bound account, a contact phone or email, a reason,
 * a verification code and a photo picked from the gallery. Submitting runs a three-step chain
 * through the presenter: it fetches an upload URL for the photo, uploads the file there, and then
 * sends the request with the returned photo object key. Every presenter callback only posts a
 * message to the handler, so all dialog, toast and navigation work happens in handleMessage on the
 * thread that created the activity. A separate flow requests the verification code, through a
 * captcha web view for phone numbers or directly for email, and then runs a 120-second resend
 * countdown.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.ApplyUnbindDevicePresenterImpl;
import com.belvirex.biz_dm.add_device.ApplyUnbindDeviceView;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.util.PhotoFileUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class ApplyUnbindDeviceActivity extends BelvirexBaseActivity implements ApplyUnbindDeviceView {

    @BindView(R.id.et_bind_phone)
    EditText et_bind_phone;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.et_unbind_reason)
    EditText et_unbind_reason;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_photo)
    RoundedImageView iv_photo;
    @BindView(R.id.title_tv)
    TextView tx_title;
    @BindView(R.id.tx_get_verification_code)
    TextView txGetVerifyCode;
    @BindView(R.id.web_view_code)
    VerificationCodeView mVerificationCodeView;

    /**
     * Request code for the gallery pick, matched in onActivityResult. It is unrelated to the
     * handler codes below, even though APPLY_UNBIND_SUCCESS has the same value.
     */
    public final int RC_CHOOSE_PHOTO = 1;
    /**
     * Message codes for the handler, and each presenter callback sends exactly one of them.
     * SERVER_DATA_ERROR is shared by the argument-less applyFail() and getPhotoUrlFail().
     */
    public final int APPLY_UNBIND_FAILURE = 0;
    public final int APPLY_UNBIND_SUCCESS = 1;
    public final int APPLY_UNBIND_FAIL = 2;
    public final int GET_PHOTO_URL_FAILURE = 3;
    public final int GET_PHOTO_URL_SUCCESS = 4;
    public final int GET_PHOTO_URL_FAIL = 5;
    public final int UNLOAD_IMG_SUCCESS = 6;
    public final int UNLOAD_IMG_FAIL = 7;
    public final int SERVER_DATA_ERROR = 8;

    /**
     * Filled from intent extras in onViewCreated. deviceId goes into the photo URL request, and
     * deviceId, device_name and product_key all go into the final unbind request.
     */
    String deviceId;
    ApplyUnbindDevicePresenterImpl presenter;
    /**
     * Form values are captured on submit and kept in fields because the final request is sent
     * later, from the UNLOAD_IMG_SUCCESS branch. Editing the inputs after submitting does not
     * change what is sent.
     */
    String contact;
    String account;
    String unbind_reason;
    /**
     * Set only by onActivityResult once a non-empty path is resolved. While it is null, submitting
     * stops at the incomplete-information toast.
     */
    String imagePath;
    String verify_code;

    /**
     * Response of the upload-URL step, stored by the GET_PHOTO_URL_SUCCESS branch so that the
     * UNLOAD_IMG_SUCCESS branch can read its photo object key.
     */
    GetPhotoUrlRsp getPhotoUrlRsp;
    private String device_name;
    private String product_key;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_unbind_device;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Missing extras leave these fields null, and they are passed on unchanged.
        deviceId = getIntent().getStringExtra("deviceId");
        device_name = getIntent().getStringExtra("device_name");
        product_key = getIntent().getStringExtra("product_key");
        presenter = new ApplyUnbindDevicePresenterImpl(this);
        tx_title.setText(getResources().getString(R.string.language_code_379));
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick({R.id.iv_photo, R.id.iv_add})
    void choosePicture() {
        // The picker opens only when the base-class permission check, called with request code 0,
        // returns true. Otherwise nothing happens here.
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            choosePhoto();
        }
    }

    @OnClick(R.id.tx_submit_apply)
    void applyUnbindDevice() {
        // Checks run in order: any empty field (including an unpicked photo) comes first, then the
        // contact, then the account. Each of contact and account must match either the mobile or
        // the email pattern. For example, a contact that is neither gets a toast and no request is
        // made.
        contact = et_contact_phone.getText().toString().trim();
        account = et_bind_phone.getText().toString().trim();
        unbind_reason = et_unbind_reason.getText().toString().trim();
        verify_code = et_verification_code.getText().toString().trim();
        if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(account) || TextUtils.isEmpty(unbind_reason) || TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(verify_code)) {
            ToastUtil.showToast(R.string.summit_incomplete_information, Toast.LENGTH_SHORT);
            return;
        }
        if (!(ZhengZeUtil.isMobile(contact) || ZhengZeUtil.isEmail(contact))) {
            ToastUtil.showToast(R.string.language_code_9, Toast.LENGTH_SHORT);
            return;
        }
        if (!(ZhengZeUtil.isMobile(account) || ZhengZeUtil.isEmail(account))) {
            ToastUtil.showShort(R.string.language_code_9);
            return;
        }

        // The waiting dialog opened here stays up across the URL, upload and apply steps. It is
        // dismissed by the handler branches that end the chain.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_1524), true);
        File file = new File(imagePath);
        // Only the file name is sent in this first step. The file content is uploaded later from
        // imagePath.
        if (file.exists()) {
            LogUtil.e("leleTest", "fileName=" + file.getName());
            presenter.getPhotoUploadUrl(deviceId, file.getName(), verify_code,contact);
        }
    }

    @OnClick(R.id.tx_get_verification_code)
    void getVerificationCode() {
        // 获取手机或邮箱的验证码
        String phone = et_contact_phone.getText().toString().trim();
        // The contact must be non-empty and match the mobile or email pattern before the button is
        // disabled.
        if (!TextUtils.isEmpty(phone) && (ZhengZeUtil.isMobile(phone) || ZhengZeUtil.isEmail(phone))) {
            setGetVerifyCodeClickable(false);
            // Phone numbers go through the captcha web view first, and its listener later asks the
            // presenter for the code. Email addresses go straight to the presenter.
            if (ZhengZeUtil.isMobile(phone)) {//判断是否为手机号
                String params = VerificationCodeUtils.getVerificationCodeJson(phone, "0", 1);
                // The listener dismisses this dialog when the page finishes loading or fails.
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), false);
                /**
                 * 加载网页
                 */
                mVerificationCodeView.loadWebView(params, verificationCodeListener);
            } else {
                presenter.getVerificationCode(phone);
            }
        } else {
            ToastUtil.showShort(R.string.language_code_9);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("leleTest", "requestCode=" + requestCode);
        // resultCode is not checked. The preview and imagePath change only when data, its URI and
        // the resolved path are all present, so otherwise the previous selection stays.
        if (requestCode == RC_CHOOSE_PHOTO && data != null) {
            Uri uri_photo = data.getData();
            if (uri_photo != null) {
                String filePath = PhotoFileUtil.getFilePathByUri(this, uri_photo);
                LogUtil.e("leleTest", "filePath=" + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    // Memory and disk caching are turned off, so the preview is always decoded
                    // from the file path rather than from a cached copy.
                    RequestOptions options = new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(this).load(filePath).apply(options).into(iv_photo);
                    imagePath = filePath;
                }
            }
        }
    }

    private void choosePhoto() {
        // Opens a gallery pick limited to image MIME types. The result comes back through
        // onActivityResult with RC_CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void applyFailure() {
        // This callback and the ones below only forward to the handler, so the presenter may call
        // them from any thread while the UI work runs on the handler's thread.
        if (handler != null)
            handler.sendEmptyMessage(APPLY_UNBIND_FAILURE);
    }

    @Override
    public void applySuccess() {
        if (handler != null)
            handler.sendEmptyMessage(APPLY_UNBIND_SUCCESS);
    }

    @Override
    public void applyFail(String code, String message) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = APPLY_UNBIND_FAIL;
            Bundle bundle = new Bundle();
            bundle.putSerializable("error_msg", message);
            bundle.putString("error_code", code);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void applyFail() {
        if (handler != null)
            handler.sendEmptyMessage(SERVER_DATA_ERROR);
    }

    @Override
    public void getPhotoUrlFailure() {
        if (handler != null)
            handler.sendEmptyMessage(GET_PHOTO_URL_FAILURE);

    }

    @Override
    public void getPhotoUrlSuccess(GetPhotoUrlRsp getPhotoUrlRsp) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = GET_PHOTO_URL_SUCCESS;
            Bundle bundle = new Bundle();
            bundle.putSerializable("GetPhotoUrlRsp", getPhotoUrlRsp);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void getPhotoUrlFail(GetPhotoUrlRsp getPhotoUrlRsp) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = GET_PHOTO_URL_FAIL;
            Bundle bundle = new Bundle();
            bundle.putSerializable("GetPhotoUrlRsp", getPhotoUrlRsp);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void getPhotoUrlFail() {
        if (handler != null)
            handler.sendEmptyMessage(SERVER_DATA_ERROR);
    }

    @Override
    public void upLoadImgSuccess() {
        if (handler != null)
            handler.sendEmptyMessage(UNLOAD_IMG_SUCCESS);
    }

    @Override
    public void upLoadImgFail() {
        if (handler != null)
            handler.sendEmptyMessage(UNLOAD_IMG_FAIL);
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        // Resets the countdown to 120 and removes any pending tick before posting a new one, so
        // repeated successes never run two countdowns at once.
        count = 120;
        if (txGetVerifyCode != null) {
            txGetVerifyCode.setText(count + "s");
            setGetVerifyCodeClickable(false);
            handler.removeCallbacks(timeRunnable);
            handler.postDelayed(timeRunnable, 1000);
        }
    }

    @Override
    public void getGetVerificationCodeFail(String errorMsg) {
        // The null check skips callbacks that arrive after unbind has cleared the views.
        if (txGetVerifyCode != null) {
            setGetVerifyCodeClickable(true);
            ToastUtil.showShort(errorMsg);
        }
    }

    /**
     * Re-enabling also restores the label, replacing the countdown text. Disabling keeps whatever
     * text is currently shown.
     */
    private void setGetVerifyCodeClickable(boolean clickable) {
        if (clickable) {
            txGetVerifyCode.setClickable(true);
            txGetVerifyCode.setBackgroundResource(R.drawable.btn_blue_rectangle);
            txGetVerifyCode.setText(R.string.language_code_2509);
        } else {
            txGetVerifyCode.setClickable(false);
            txGetVerifyCode.setBackgroundResource(R.drawable.btn_gray_rectangle);
        }
    }

    /**
     * Shared countdown state: getGetVerificationCodeSuccess sets count, and timeRunnable
     * decrements it.
     */
    int count = 120;
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: starting from 120s, each tick lowers count by one and shows the new
            // value (119s, 118s, down to 0s). The tick after 0s re-enables the button, so
            // resending is blocked for about 121 seconds.
            if (count > 0) {
                count--;
                txGetVerifyCode.setText(count + "s");
                handler.postDelayed(this, 1000);
            } else {
                setGetVerifyCodeClickable(true);
            }
        }
    };

    /**
     * Created while the activity is constructed, so it uses that thread's looper. It runs both the
     * presenter messages and the countdown runnable.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SERVER_DATA_ERROR:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(R.string.language_code_2, Toast.LENGTH_SHORT);
                    break;

                // CLEAR_TOP returns to an existing device list instance and removes the activities
                // above it. The OnRefresh extra is sent with an empty value.
                case APPLY_UNBIND_SUCCESS:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showLong(getString(R.string.language_code_1635));
                    Intent intent = new Intent(ApplyUnbindDeviceActivity.this, NewMainDeviceListActivity.class);
                    intent.putExtra("OnRefresh", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;

                // These three failures share one generic toast and end the chain.
                case APPLY_UNBIND_FAILURE:
                case GET_PHOTO_URL_FAILURE:
                case UNLOAD_IMG_FAIL:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(R.string.language_code_2351, Toast.LENGTH_SHORT);
                    break;

                case APPLY_UNBIND_FAIL:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String message = msg.getData().getString("error_msg");
                    String code = msg.getData().getString("error_code");
                    // An empty code only dismisses the dialog, with no toast. E_000_003 goes to
                    // tokenErrorToLogin. Any other code is wrapped in a NewBaseHeader so that
                    // HttpResultUtilV3 can build the text to show.
                    if (!TextUtils.isEmpty(code)) {
                        if ("E_000_003".equals(code)) {
                            tokenErrorToLogin();
                            return;
                        }
                        NewBaseHeader base = new NewBaseHeader();
                        base.setError_code(code);
                        base.setError_msg(message);
                        String errMessage = HttpResultUtilV3.requestSuccessShow(base, "");
                        ToastUtil.showShort(errMessage);
                    }
                    break;

                case GET_PHOTO_URL_SUCCESS:
                    // The response is stored in the field for the later UNLOAD_IMG_SUCCESS step.
                    // The upload starts only when both the upload URL and the photo object key are
                    // present, and the waiting dialog stays open during it.
                    getPhotoUrlRsp = (GetPhotoUrlRsp) msg.getData().getSerializable("GetPhotoUrlRsp");
                    if (getPhotoUrlRsp == null || TextUtils.isEmpty(getPhotoUrlRsp.getUpload_url()) || TextUtils.isEmpty(getPhotoUrlRsp.getPhoto_object_key()))
                        return;
                    presenter.uploadImage(getPhotoUrlRsp.getUpload_url(), imagePath);
                    break;

                // The braces scope a local variable that shadows the field, so a failed response
                // never overwrites the stored getPhotoUrlRsp.
                case GET_PHOTO_URL_FAIL: {
                    GetPhotoUrlRsp getPhotoUrlRsp = (GetPhotoUrlRsp) msg.getData().getSerializable("GetPhotoUrlRsp");
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (getPhotoUrlRsp == null || TextUtils.isEmpty(getPhotoUrlRsp.getError_code()))
                        return;
                    if ("E_000_003".equals(getPhotoUrlRsp.getError_code())) {
                        tokenErrorToLogin();
                        return;
                    }
                    ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(getPhotoUrlRsp, ""));
                    break;
                }

                case UNLOAD_IMG_SUCCESS:
                    // Final step: sends the stored form values with the photo object key from the
                    // URL step.
                    if (getPhotoUrlRsp != null && !TextUtils.isEmpty(getPhotoUrlRsp.getPhoto_object_key()))
                        presenter.applyUnbindDevice(deviceId, contact, account, unbind_reason, getPhotoUrlRsp.getPhoto_object_key(), device_name, product_key, verify_code);
                    break;
            }
        }
    };

    /**
     * Callbacks from the captcha web view. The view is shown when its page starts and hidden again
     * on a result, a load error or a cancel.
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void getVerificationCode(String code, String msg) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Code "0" counts as success and starts the countdown. Any other code re-enables the
            // button and shows msg.
            if (code.equals("0")) {
                getGetVerificationCodeSuccess();
            } else {
                getGetVerificationCodeFail(msg);
            }
        }

        @Override
        public void onWebPageStart() {
            mVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebPageFinish() {
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void onWebReceivedError() {
            mVerificationCodeView.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void cancelVerificationCode(int result, int validate, String msg, String sessionId, String sig, String token, String scene) {
            mVerificationCodeView.setVisibility(View.GONE);
            // On result 0, the presenter gets the contact field as it reads now, together with the
            // captcha session values. Any other result only re-enables the button.
            if (result == 0) {
                String phone = et_contact_phone.getText().toString().trim();
                /**
                 * 通过极验的手机号或邮箱验证码
                 */
                presenter.getVerificationCodeByJiYan(phone, sessionId, sig, token, scene);
            } else {
                if (txGetVerifyCode != null) {
                    setGetVerifyCodeClickable(true);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so the runnable does not touch the views after the
        // activity is destroyed.
        super.onDestroy();
        handler.removeCallbacks(timeRunnable);
    }
}
