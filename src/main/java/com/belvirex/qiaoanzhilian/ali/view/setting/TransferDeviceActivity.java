/*
 * Lets the user hand a device over to another account, entered as an email or, after switching to
 * phone mode, as a mobile number with a selectable country code. The device comes in through the
 * DEVICE_INFO intent extra. A text watcher keeps the transfer button's look and clickability in
 * step with whether the input matches the current mode. The transfer tap validates again before
 * calling TransferDevicePresenter with a callback that closes the waiting dialog, then on success
 * opens the main device list or on failure shows the returned message or a fallback. The chosen
 * country comes back through onActivityResult.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.biz_am.login.JooTextWatcher;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.ToastFormat;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.TransferDevicePresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.TransferDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.SupportSmsCountiesHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class TransferDeviceActivity extends BelvirexBaseActivity {
    @BindView(R.id.title_tv)
    TextView txTitle;
    @BindView(R.id.et_account)
    EditText etAccount;//目标用户的手机 邮箱
    @BindView(R.id.tx_transfer_device)
    TextView tx_transfer_device;//转让设备
    @BindView(R.id.im_delete)
    ImageView im_delete;//删除
    @BindView(R.id.tv_email)
    TextView tvEmail;//邮箱
    @BindView(R.id.iv_email_down)
    View ivEmailDown;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;//手机
    @BindView(R.id.iv_mobile_down)
    View ivPhoneDown;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    /**
     * 是否是手机号码，默认使用邮箱
     */
    private boolean isPhone = false;
    /**
     * 默认美国
     */
    private IoTSmart.Country mSelectedCountry = SupportSmsCountiesHelper.USA();
    /**
     * Set in parseIntent; transferDevice calls getUId on it without a check, so the activity
     * expects the DEVICE_INFO extra to be present.
     */
    private NewDeviceInfo mDevice;
    private ToastFormat format;

    private TransferDevicePresenter presenter;


    private long lastClickTime;//上次点击时间
    /**
     * isFastClick compares the gap since lastClickTime against this 1000 ms; lastClickTime starts
     * at 0, so the first check always passes.
     */
    private final int MIN_CLICK_DELAY_TIME = 1000;//设置点击间隔实现防抖


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_device;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        this.mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
    }

    private void initView() {
        format = new ToastFormat(this);
        format.InitToast();
        presenter = new TransferDevicePresenterImpl();
        txTitle.setText(R.string.language_code_1384);
        etAccount.setTextColor(getResources().getColor(R.color.not_select));
        // Starts the transfer button in its grey, unselected look; the watcher switches it to the
        // active look once the input validates for the current mode.
        tx_transfer_device.setBackgroundResource(R.drawable.btn_ee_round);
        etAccount.addTextChangedListener(mTextWatcher);

    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick(R.id.im_delete)
    void imDelete() {
        // Setting empty text fires the watcher, which hides the delete icon, but the watcher
        // leaves the button alone on empty input, so the button is reset here directly.
        etAccount.setText("");
        tx_transfer_device.setBackgroundResource(R.drawable.btn_ee_round);
        tx_transfer_device.setClickable(false);
        tx_transfer_device.setSelected(false);
    }

    @OnClick(R.id.tx_transfer_device)
    void transferDevice() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.language_code_2874);
            return;
        }
        if (isPhone) {
            // In phone mode the country code is prepended with no separator, e.g. a code of 1 and
            // input 5551234567 give 15551234567, and that combined string is what gets validated
            // and sent.
            account = mSelectedCountry.code + account;
        }
        // Either pattern is accepted whatever the mode, whereas the watcher tests only the pattern
        // that matches isPhone.
        if (!ZhengZeUtil.isMobile(account) && !ZhengZeUtil.isEmail(account)) {
            format.setText(getResources().getString(R.string.language_code_9));
            format.setGravity(0);
            format.show();
            return;
        }
        // The waiting dialog opens before the tap-interval check, so the else branch has to
        // dismiss it again.
        NormalDialog.getInstance().showWaitingDialog(TransferDeviceActivity.this, getString(R.string.language_code_128), false);
        // isFastClick returns true only when at least 1000 ms have passed since its previous call,
        // so only a spaced-out tap reaches the presenter; a tap inside the gap gets a message
        // instead.
        if (isFastClick()) {
            presenter.transferDevice(account, mDevice.getUId(), callback);
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2636);
        }

    }


    /**
     * Every path dismisses the waiting dialog opened in transferDevice; the token-error path does
     * nothing more.
     */
    TransferDevicePresenterImpl.TransferDeviceCallback callback = new TransferDevicePresenterImpl.TransferDeviceCallback() {
        @Override
        public void transferDeviceSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2784);
            // Goes to the device list without finishing this activity here.
            Router.toMainDeviceListActivity(TransferDeviceActivity.this);

        }

        @Override
        public void transferDeviceTokenError() {
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void transferDeviceFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Prefers the failure's own message; a null or empty one falls back to the generic
            // string.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_2351);
            }
        }
    };

    @OnClick(R.id.tv_email)
    void emailClick(View view) {
        // A tap on the mode that is already active is ignored, so the field is not cleared by
        // switchType for nothing.
        if (!isPhone) {
            return;
        }
        isPhone = false;
        switchType();
    }

    @OnClick(R.id.tv_mobile)
    void mobileClick(View view) {
        if (isPhone) {
            return;
        }
        isPhone = true;
        switchType();
    }

    @OnClick(R.id.tv_region)
    void regionClick(View view) {
        SupportSmsCountiesHelper.startSelectedCountry(this);
    }

    /**
     * Recolours the two tabs, swaps the underline indicators and shows the region selector only in
     * phone mode, then clears the account so text typed for one mode is not judged against the
     * other.
     */
    private void switchType() {
        int selected = getResources().getColor(R.color.color_0A0A0A);
        int normal = getResources().getColor(R.color.color_A5A5A5);

        if (isPhone) {
            tvMobile.setTextColor(selected);
            tvEmail.setTextColor(normal);
            ivEmailDown.setVisibility(View.INVISIBLE);
            ivPhoneDown.setVisibility(View.VISIBLE);
            tvRegion.setVisibility(View.VISIBLE);
        } else {
            tvMobile.setTextColor(normal);
            tvEmail.setTextColor(selected);
            ivEmailDown.setVisibility(View.VISIBLE);
            ivPhoneDown.setVisibility(View.INVISIBLE);
            // GONE, unlike the indicators' INVISIBLE, stops the region view from taking layout
            // space in email mode.
            tvRegion.setVisibility(View.GONE);

        }
        etAccount.setText("");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        IoTSmart.Country country = SupportSmsCountiesHelper.getCountryFromResult(requestCode,
                resultCode);

        // A null result leaves the earlier country and its label unchanged.
        if (country != null) {
            mSelectedCountry = country;
            // The label shows the code after a plus sign, e.g. +1, while transferDevice prepends
            // only the bare code.
            tvRegion.setText("+" + mSelectedCountry.code);
        }
    }

    private TextWatcher mTextWatcher = new JooTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int at, int before, int count) {
            // Reads the trimmed field text instead of s, so input made of spaces alone counts as
            // empty.
            String account = etAccount.getText().toString().trim();
            if (account.isEmpty()) {
                etAccount.setTextColor(getResources().getColor(R.color.not_select));
                im_delete.setVisibility(View.GONE);
                im_delete.setSelected(false);
            } else {
                etAccount.setTextColor(getResources().getColor(R.color.black_title1));
                im_delete.setVisibility(View.VISIBLE);
                im_delete.setSelected(true);
                // Because && binds tighter than ||, this reads as phone mode with a valid mobile,
                // or email mode with a valid email; in phone mode the number is checked without
                // the country code.
                if (isPhone && ZhengZeUtil.isMobile(account) || !isPhone && ZhengZeUtil.isEmail(account)) {
                    tx_transfer_device.setBackgroundResource(R.drawable.btn_00_round);
                    tx_transfer_device.setClickable(true);
                    tx_transfer_device.setSelected(true);
                } else {
                    tx_transfer_device.setBackgroundResource(R.drawable.btn_ee_round);
                    tx_transfer_device.setClickable(false);
                    tx_transfer_device.setSelected(false);
                }
            }

        }
    };


    /**
     * 距上次点击是否已超过最小点击间隔
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isClick = true;

        } else {
            isClick = false;
        }
        // Updated on every call, rejected ones included, so taps at t, t+800 and t+1600 ms give
        // true, false, false because each gap is only 800 ms.
        lastClickTime = currentTime;
        return isClick;
    }
}
