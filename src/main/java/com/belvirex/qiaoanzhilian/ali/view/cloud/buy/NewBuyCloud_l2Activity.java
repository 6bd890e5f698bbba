/*
 * Shows the cloud storage purchase screen for the single device passed in the intent and sends the
 * user on to buy it or to claim a free package. onViewCreated reads the "red_pkg" and
 * "DEVICE_INFO" extras, fills in the device name and image, and calls setConfirmButtonText, which
 * picks the button labels, the status text and mPageType from the device's cloud storage display
 * state. A tap on either confirm view does nothing useful until the agreement toggle is selected.
 * It then either runs claimVasPkg and openDeviceVas, which lead to the device list, or builds a
 * bundle and hands it to BuyCloudModelImpl.checkValueAddPage. The presenter and view callback
 * methods are empty, so all results arrive through the anonymous callbacks in the claim chain.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.IBuyCloudPresenter;
import com.belvirex.biz_vas.callback.IBuyCloudView;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.card_ticket_exchange.ICardTicketListener;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.biz_vas.cloud_storage.v2.NewCloudStorageSet;
import com.belvirex.biz_vas.cloud_storage.v2.bean.NewVasPkg;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TextEffectUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.NewCloudStorageSetImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudPresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.VasOpenModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import java.util.Locale;

public class NewBuyCloud_l2Activity extends BelvirexBaseActivity<BuyCloudPresenterImpl> implements IBuyCloudView, ICardTicketListener, ProbationView {

    /**
     * Set from the "DEVICE_INFO" extra in onViewCreated, and read by every later action on this
     * screen.
     */
    private NewDeviceInfo mDeviceInfo;

    @BindView(R.id.tv_buy_cloud_device_name)
    TextView tv_buyCloudDeviceName;
    @BindView(R.id.tv_buy_cloud_confirm)
    TextView tv_buyCloudConfirm;

    @BindView(R.id.textView3)
    TextView tv_cloudState;

    @BindView(R.id.btn_buy_tv)
    TextView btn_buy_tv;

    @BindView(R.id.agree_switch_view)
    ImageView agree_switch_view;

    /**
     * Comes from the "red_pkg" extra and defaults to false. Together with getIsClaimVas equal to
     * "true", it selects the free-claim path in both setConfirmButtonText and onConfirmCloud.
     */
    private boolean mRedPkg;
    /**
     * Holds the last card ticket info delivered through onSuccess.
     */
    private CardTicketExchangeRespone.CardTicketInfoBean cardTicketInfoBean;
    @BindView(R.id.camera_iv)
    ImageView cameraIv;
    @BindView(R.id.tv_agree_cloud)
    TextView tvAgreeCloud;
    private IBuyCloudPresenter mPresenter;
    private BuyCloudPresenterImpl buyCloudPresenter;
    /**
     * This field is static, so every instance of the activity shares the last value written. It is
     * "0" for unopened service or an Ali-platform device and "1" otherwise, and it is passed to
     * VasProvisionModelImpl.getBundle.
     */
    private static String mPageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        String codeStr = getString(R.string.language_code_1488);
        String name = getString(R.string.language_code_1489);
        // The space joins the two parts. For example, a 4-character first part and a 6-character
        // second part give 11 characters, and the colour range below runs from index 4 to 11, so
        // it covers the space and the whole second part.
        String allMessage = codeStr + " " + name;

        // Colour the second part of the agreement text
        SpannableStringBuilder spannableStringBuilder = TextEffectUtils.setTextColor(allMessage, ContextCompat.getColor(NewBuyCloud_l2Activity.this, R.color.top_titlebar), codeStr.length(), (allMessage.length()));
        tvAgreeCloud.setText(spannableStringBuilder);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Intent intent = getIntent();
        mRedPkg = intent.getBooleanExtra("red_pkg",false);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // The extra must be present, because getNickName is called on it with no check.
        tv_buyCloudDeviceName.setText(mDeviceInfo.getNickName());
        if (DeviceConfig.isLing(mDeviceInfo)) {
            cameraIv.setImageResource(R.drawable.icon_camera_l2);
        } else {
            cameraIv.setImageResource(R.drawable.icon_camera1);
        }

        // This call must come after mDeviceInfo and mRedPkg are read, because it branches on both
        // of them.
        setConfirmButtonText();

        // onCloudStorageClause later reads CloudServerUrlHelp.url or
        // CloudServerUrlHelp.englishUrl.
        CloudServerUrlHelp.getCloudServerUrl(this);

        ImageView top = findViewById(R.id.top_iv);
        ImageView img_introduce_cloud = findViewById(R.id.img_introduce_cloud);

        // The layout's default images are kept for Chinese, and every other language gets the
        // English variants.
        if (!CommonManager.isZh()) {
            top.setImageResource(R.drawable.buy_cloud_top_icon_en);
            img_introduce_cloud.setImageResource(R.drawable.buy_cloud_content_icon_en);
        }
    }

    @OnClick({R.id.tv_buy_cloud_confirm, R.id.btn_buy_tv})
    void onConfirmCloud() {
        // The agreement toggle gates both confirm views. While it is unselected, only a toast is
        // shown.
        if(isSameBackground()) {
            // This is the same condition setConfirmButtonText uses, so the claim label and the
            // claim action always go together.
            if("true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && mRedPkg){
                claimVasPkg();
                // This blocks repeat taps on the confirm label while the claim is pending. The
                // failure callbacks in claimVasPkg and openDeviceVas make it clickable again.
                tv_buyCloudConfirm.setClickable(false);
            }else {
                // The label currently shown, either the open or the renew text, is passed into the
                // bundle.
                String str = tv_buyCloudConfirm.getText().toString();
                // Ali-platform devices always use page type "0", whatever setConfirmButtonText
                // chose.
                if (mDeviceInfo.isPlatformAli()){
                    mPageType = "0";
                }
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, str, mPageType, LocalUIConstant.HOME_NAME, mDeviceInfo.getVasType());
                if (mDeviceInfo != null) {

                    // Only the device id, model and nickname are filled in. The remaining fields
                    // get empty strings and "0".
                    CloudStorageBuyData cloudStorageBuyData = new CloudStorageBuyData(mDeviceInfo.getUId(),
                            mDeviceInfo.getDeviceModel(), mDeviceInfo.getNickName(),
                            "", "", "", "0");
                    BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, cloudStorageBuyData);
                }
            }
        }else{
            ToastUtil.showToast(R.string.language_code_2552, Toast.LENGTH_SHORT);
        }

    }

    /**
     * This is the first step of the free-package path. It requests a claim for the device id and,
     * when the claim succeeds, passes the returned subscription id to openDeviceVas.
     */
    private void claimVasPkg(){
        NewCloudStorageSetImpl vasPackage = new NewCloudStorageSetImpl();
        vasPackage.claimVasPackage(mDeviceInfo.getUId(), new NewCloudStorageSet.OnClaimVasPackageCallback() {

            @Override
            public void onSuccess(NewVasPkg vasPkg) {
                LogUtil.d(vasPkg.getSubscribe_id());
                String subscribeId = vasPkg.getSubscribe_id();
                // Only a non-empty subscription id moves on to opening the service.
                if (!TextUtils.isEmpty(subscribeId)){
                    openDeviceVas(subscribeId);
                }
            }

            @Override
            public void onFailed() {
                if (tv_buyCloudConfirm != null) {
                    tv_buyCloudConfirm.setClickable(true);
                }
            }

            @Override
            public void onTokenError() {
                tokenErrorToLogin();
            }

            @Override
            public void onResultString(String s) {

            }
        });

    }

    /**
     * This is the second step of the free-package path. It opens the claimed subscription on the
     * device. Success routes to the main device list, and the other-result and failure callbacks
     * re-enable the confirm label.
     */
    private void openDeviceVas(String subscribeId) {
        VasOpenModelImpl.getInstance().vasOpenV2(mDeviceInfo.getUId(), subscribeId, false, new ProbationModel.OnBindResultCallback() {

            @Override
            public void onBindSuccess(String probationTime) {
                LogUtil.d("onBindSuccess = " + probationTime);
                Router.toMainDeviceListActivity(NewBuyCloud_l2Activity.this);
            }

            @Override
            public void onBindResultOther(String msg) {
                LogUtil.d("onBindResultOther = " + msg);
                if (tv_buyCloudConfirm != null) {
                    tv_buyCloudConfirm.setClickable(true);
                }
            }

            @Override
            public void onTokenError() {
                tokenErrorToLogin();
            }

            @Override
            public void onBindFailed() {
                LogUtil.d("onBindFailed");
                if (tv_buyCloudConfirm != null) {
                    tv_buyCloudConfirm.setClickable(true);
                }
            }
        });
    }

    @OnClick(R.id.tv_agree_cloud)
    void onCloudStorageClause(){

        // This uses the default Locale language code, which is a different check from the
        // CommonManager.isZh test in onViewCreated.
        String language = Locale.getDefault().getLanguage();
        if(language.equalsIgnoreCase("zh")){
            CloudServerUrlHelp.toH5Page(CloudServerUrlHelp.url,
                    NewBuyCloud_l2Activity.this);
        } else {
            CloudServerUrlHelp.toH5Page(CloudServerUrlHelp.englishUrl,
                    NewBuyCloud_l2Activity.this);
        }
    }

    @OnClick(R.id.iv_return_back)
    void onClickBack() {
        finish();
    }


    /**
     * The icon and the selected state change together. isSameBackground reads the selected state.
     */
    @OnClick(R.id.agree_switch_view)
    void onClickAgreeSwitch(){
        if(agree_switch_view.isSelected()){
            agree_switch_view.setImageResource(R.drawable.ic_unselect_small);
            agree_switch_view.setSelected(false);
        }else{
            agree_switch_view.setImageResource(R.drawable.ic_select_small);
            agree_switch_view.setSelected(true);
        }
    }


    /**
     * On the claim path, only the confirm label is set and mPageType is left as it was. Otherwise,
     * "UN_OPEN" gives the open labels and page type "0". Any other display value gives the renew
     * labels and page type "1", with "EXPIRED" and "OPEN"/"EXPIRE_SOON" choosing the status text.
     * A null display value also falls into the renew case, because equalsIgnoreCase returns false
     * for null.
     */
    private void setConfirmButtonText() {

        if (mDeviceInfo == null) {
            return;
        }

        if("true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && mRedPkg){
            tv_buyCloudConfirm.setText(getResources().getString(R.string.language_code_700));
        }else {
            if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                if ("OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    tv_cloudState.setText(getResources().getString(R.string.language_code_701));
                } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    tv_cloudState.setText(getResources().getString(R.string.language_code_699));
                }
                tv_buyCloudConfirm.setText(getResources().getString(R.string.language_code_1146));
                btn_buy_tv.setText(getResources().getString(R.string.language_code_1146));
                mPageType = "0";

            } else {
                if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    tv_cloudState.setText(getResources().getString(R.string.language_code_703));
                } else if ("OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay()) || "EXPIRE_SOON".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    tv_cloudState.setText(getResources().getString(R.string.language_code_701));
                }
                tv_buyCloudConfirm.setText(getResources().getString(R.string.language_code_521));
                btn_buy_tv.setText(getResources().getString(R.string.language_code_521));
                mPageType = "1";

            }
        }

    }

    /**
     * The view callbacks from here down are empty. This screen gets its results only through the
     * anonymous callbacks in claimVasPkg and openDeviceVas.
     */
    @Override
    public void onCheckVasPageSuccess() {

    }

    @Override
    public void onCheckVasPageFailure() {

    }

    @Override
    public void onTokenError() {

    }

    @Override
    public void onVasTypeError() {

    }

    @Override
    public void onCheckVasPageFailureResult(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccess(CardTicketExchangeRespone.CardTicketInfoBean exchangeCardTicketInfoBean) {
        this.cardTicketInfoBean = exchangeCardTicketInfoBean;
    }

    /**
     * Returns whether the agreement toggle is selected, and onConfirmCloud treats that as consent
     * to proceed.
     */
    public Boolean isSameBackground(){
        return agree_switch_view.isSelected();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_cloud_l2_layout;
    }

    @Override
    public void onBindSuccess(String str) {

    }

    @Override
    public void onBindResultOther(String msg) {

    }

    @Override
    public void onBindFailed() {

    }
}
