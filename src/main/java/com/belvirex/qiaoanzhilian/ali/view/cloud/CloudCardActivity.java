/*
 * Lets the user type or scan a card password for a device and redeem it, in two modes picked by
 * the card_type extra: flow card (1) or cloud-storage card (any other value). onViewCreated reads
 * the device, page and card-type extras, then initView sets the mode-specific image, texts and
 * hint and builds a clickable service-agreement link. Confirming sends flow cards to
 * FlowCardSecretExchangePresenter for validation and then, when valid, to
 * CardTicketExchangeModelImpl; cloud-storage cards go to CloudCardPresenterImpl. Results come back
 * through the view callbacks, which dismiss the waiting dialog and then toast, redirect to login
 * or open ProbationActivity.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenter;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretView;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudCardPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.CloudServerUrlHelp;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.ProbationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange.CardTicketExchangeModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_qrcode.activity.CaptureActivity;

import java.util.Locale;

public class CloudCardActivity extends BelvirexBaseActivity implements CloudCardView, FlowCardSecretView {

    public static final int FLOW_CARD_ACTIVITY_TYPE = 1;
    public static final int CLOUD_STORAGE_CARD_ACTIVITY_TYPE = 0;
    /**
     * The device the card applies to; it is passed on unchanged in every outgoing bundle and
     * intent.
     */
    private NewDeviceInfo mDeviceInfo;
    @BindView(R.id.title_tv) TextView mTitle;
    @BindView(R.id.et_cloud_card_password) EditText mShowEditText;
    @BindView(R.id.card_sample) ImageView mIvCard;
    @BindView(R.id.tv_card_subtitle) TextView mTxCard;
    @BindView(R.id.tv_cloud_card_password_confirm) TextView tv_cloud_card_password_confirm;
    /**
     * Looked up manually in initView rather than bound, and hidden in flow-card mode.
     */
    TextView tvCloudCase;

    /**
     * These three page extras are not used on this screen; they are only forwarded through
     * sendBundle.
     */
    private String page_url;
    private String page_name;
    private String mPage_type;
    /**
     * Only FLOW_CARD_ACTIVITY_TYPE selects flow-card mode; every other value is treated as
     * cloud-storage, including a missing extra, which getInt reads as 0.
     */
    private int cardType;
    private FlowCardSecretExchangePresenter flowCardPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_card;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        Bundle extras = getIntent().getExtras();
        // getExtras is dereferenced directly, so the activity must be started with extras.
        mDeviceInfo = (NewDeviceInfo) extras.getSerializable("DEVICE_INFO");
        page_url = extras.getString("page_url");
        page_name = extras.getString("page_name");
        mPage_type = extras.getString("page_type");
        cardType = extras.getInt("card_type");
        initView();

        CloudServerUrlHelp.getServiceProtocolurl();
    }

    private void initView(){
        // The presenter gets this activity as its FlowCardSecretView, so validation results return
        // to flowCardValidateSuccess and flowCardValidateFail.
        flowCardPresenter = new FlowCardSecretExchangePresenterImpl(this);
        mTitle.setText(getResources().getString(R.string.language_code_708));
        tvCloudCase = findViewById(R.id.tv_cloud_cause_2);
        SpannableString inputHint = null;
        if (cardType == FLOW_CARD_ACTIVITY_TYPE) {
            mIvCard.setImageResource(R.drawable.icon_flow_card);
            mTxCard.setText(R.string.language_code_2050);
            inputHint = new SpannableString(getString(R.string.language_code_2051));
            tvCloudCase.setVisibility(View.GONE);
        }else {
            mIvCard.setImageResource(R.drawable.card);
            mTxCard.setText(R.string.language_code_2235);
            inputHint = new SpannableString(getString(R.string.language_code_1196));
            tvCloudCase.setVisibility(View.VISIBLE);
        }
        // Shrinks the whole hint to 10dp (true means the size is in dip), then sets it as an
        // immutable SpannedString.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10,true);
        inputHint.setSpan(ass, 0, inputHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mShowEditText.setHint(new SpannedString(inputHint));


        // 服务协议链接
        String firstString = getString(R.string.language_code_1198);
        String secondString =  getString(R.string.language_code_1489);
        // Joins the two strings so that only the second becomes the clickable link. start is the
        // first index where that text appears. For example, if the first string has 10 characters
        // and does not contain the second, the span covers index 10 up to 10 plus the second's
        // length.
        String s=String.format("%s%s",firstString,secondString);
        String click_text = secondString;
        SpannableString msp = new SpannableString(s);
        int start = s.indexOf(click_text);
        msp.setSpan(new TextClickableSpan(CloudCardActivity.this) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                String url = CloudServerUrlHelp.url;
                // Any default locale whose language is not zh gets englishUrl; Chinese locales
                // keep the default url.
                if (!Locale.getDefault().getLanguage().equalsIgnoreCase("zh")){
                    url = CloudServerUrlHelp.englishUrl;
                }

                CloudServerUrlHelp.toH5Page(url,CloudCardActivity.this);
            }
        },start,start+click_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCloudCase.setText(msp);
        // LinkMovementMethod is needed for the span's onClick to receive taps, and the transparent
        // highlight hides the press background.
        tvCloudCase.setMovementMethod(LinkMovementMethod.getInstance());
        tvCloudCase.setHighlightColor(Color.TRANSPARENT);




        mShowEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only changes the confirm button's background. The button stays clickable when
                // the field is empty, and onJoinContent handles that case with a toast.
                if (editable.length()>0){
                    tv_cloud_card_password_confirm.setBackgroundResource(R.drawable.bg_r30_0099ff);

                }else {
                    tv_cloud_card_password_confirm.setBackgroundResource(R.drawable.bg_e5_30);

                }
            }
        });
    }

    @OnClick(R.id.tv_cloud_card_password_confirm) void onJoinContent() {
        // Trimmed, so input made only of spaces counts as empty.
        String cardID = mShowEditText.getText().toString().trim();
        if (cardType == FLOW_CARD_ACTIVITY_TYPE) {
            if (!TextUtils.isEmpty(cardID)) {
                NormalDialog.getInstance().showWaitingDialog(this,getResources().getString(R.string.language_code_2405),true);
                // Flow cards are validated against the device's UId; the result arrives in
                // flowCardValidateSuccess or flowCardValidateFail.
                flowCardPresenter.validateCardTicket(mDeviceInfo.getUId(), cardID);
            } else {
                ToastUtil.showShort(getResources().getString(R.string.language_code_2051));
            }
        } else {
            if (!TextUtils.isEmpty(cardID)) {
                // For cloud-storage cards, the presenter gets the device's CS type, the card and a
                // bundle of page extras and device info. Unlike the flow-card branch, the waiting
                // dialog is shown after the call starts.
                Bundle bundle = sendBundle(page_url, page_name, mPage_type);
                new CloudCardPresenterImpl(this).onCheckCardPassword(this, mDeviceInfo.getCSType(), cardID, bundle);
                NormalDialog.getInstance().showWaitingDialog(this,getResources().getString(R.string.language_code_2405),true);
            } else {
                ToastUtil.showShort(getResources().getString(R.string.language_code_1196));
            }
        }
    }

    @OnClick(R.id.return_back) void onClickBack() {
        finish();
    }

    @Override
    public void onResultString(final String result) {
        // Posts to the UI thread so the dialog and toast are touched only from the main thread,
        // whatever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(result);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onCardSuccess(final CloudCardData cloudCardData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Passes the redeemed service details to ProbationActivity, with expire day
                // converted to a String; this screen stays open underneath.
                Intent intent = new Intent(CloudCardActivity.this,ProbationActivity.class);
                intent.putExtra("DEVICE_INFO",mDeviceInfo);
                intent.putExtra("service_code",cloudCardData.getBody_info().getService_code());
                intent.putExtra("service_name",cloudCardData.getBody_info().getService_name());
                intent.putExtra("service_expire_time",cloudCardData.getBody_info().getService_expire_time());
                intent.putExtra("service_expire_day",String.valueOf(cloudCardData.getBody_info().getService_expire_day()));

                CloudCardActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onCardFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(getResources().getString(R.string.language_code_2102));
            }
        });
    }

    @Override
    public void onTokenError() {
        // Delegates to the base class's token-error handling.
        tokenErrorToLogin();
    }

    @OnClick(R.id.tv_cloud_card_qr_code) void onOpenQr(){
        startQrCode();
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 1280)
    private void startQrCode() {

        // The scanner opens only if hasCameraPermission returns true; request code 5 matches the
        // check in onActivityResult.
        if (hasCameraPermission(getString(R.string.language_code_2410),getString(R.string.language_code_2406),getString(R.string.language_code_2410))) {
            startActivityForResult(new Intent(this, CaptureActivity.class), 5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with request code 5 fills the field, and the cursor is moved to
        // the end of the scanned text.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            String cardNumStr = data.getStringExtra("result");
            mShowEditText.setText(cardNumStr);
            mShowEditText.setSelection(cardNumStr.length());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CaptureActivity.class), 5);
        }
    }

    /**
     * Packs the page extras and device info for the next step; the parameters shadow the fields of
     * the same name.
     */
    private Bundle sendBundle(String page_url,String page_name,String page_type) {
        Bundle bundle = new Bundle();
        bundle.putString("page_url",page_url);
        bundle.putString("page_name",page_name);
        bundle.putString("page_type",page_type);
        bundle.putSerializable("DEVICE_INFO",mDeviceInfo);
        return bundle;
    }

    @Override
    public void flowCardValidateSuccess(String isValid,String cardTicket) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The validation flag is a string: only exactly "1" goes on to exchange the card ticket.
        // Any other value, including null, shows the not-a-flow-card toast.
        if ("1".equals(isValid)) {
            Bundle bundle = sendBundle(page_url, page_name, mPage_type);
            CardTicketExchangeModelImpl.getInstance().checkCardPassword(this, cardTicket, bundle, cardType);
        } else {
            ToastUtil.showShort(R.string.not_traffic_card_secret);
        }
    }

    @Override
    public void flowCardValidateFail(String errorCode, String errorMsg) {
        // Dismisses the waiting dialog shown in onJoinContent before reporting the failure.
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(errorCode)){ //token过期重新登录
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(errorMsg);
        }
    }
}
