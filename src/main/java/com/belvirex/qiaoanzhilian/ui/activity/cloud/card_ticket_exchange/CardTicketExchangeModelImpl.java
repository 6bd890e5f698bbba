/*
 * Sends one redeem request and handles its single reply on the main thread. On success it tells a
 * listening activity about the card and then starts the package page again; on an expired token it
 * goes to login; otherwise it shows a toast. The waiting dialog is dismissed on every reply and on
 * every error. The new page is built from the bundle's DEVICE_INFO, so the success path needs it
 * there.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.card_ticket_exchange.ICardTicketListener;
import com.belvirex.common.bean.js.PayPassBean;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Redeems a card secret for a device (v2/pay/exchange_card_ticket). On success the package page
 * (the bundle's page_url) opens again with the redeemed card in its parameters (payPassBean
 * card_ticket), and a screen that listens (ICardTicketListener) is told the package.
 */
public class CardTicketExchangeModelImpl {
    private static final String TAG = "CardTicketExchangeModelImpl";

    /**
     * Created on the first getInstance call, once only, through class loading of the holder.
     */
    private static class InnerModel {
        private static final CardTicketExchangeModelImpl sInstance = new CardTicketExchangeModelImpl();
    }

    private CardTicketExchangeModelImpl() {
    }

    public static CardTicketExchangeModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    /**
     * @param cardType 1 for a data card, else a cloud storage card
     */
    public void checkCardPassword(Activity activity, String cardTicket, Bundle bundle, int cardType) {
        // May be null. The header then gets an empty uid and the request is still sent.
        NewDeviceInfo deviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceInfo == null ? "" : deviceInfo.getUId()));
        map.put("card_ticket", cardTicket);
        // Gson writes the Integer unquoted, so the server receives the card type as a JSON number.
        map.put("card_type", cardType);
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .cardTicketExchange(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<CardTicketExchangeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<CardTicketExchangeRespone> response) {
                        // Dismissed before the branches, so no outcome leaves the dialog on
                        // screen.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if ("0".equals(response.getErrorCode()) && response.getBody_info() != null) {
                            // Null when the body has no card info; toPackagePage then sets an
                            // empty card ticket.
                            CardTicketExchangeRespone.CardTicketInfoBean info = response.getBody_info().getCard_ticket_info();
                            // The listener hears of the redeemed card before the new page starts.
                            if (activity instanceof ICardTicketListener) {
                                ((ICardTicketListener) activity).onSuccess(info);
                            }
                            // toPackagePage dereferences deviceInfo, so this step needs a non-null
                            // DEVICE_INFO in the bundle.
                            toPackagePage(activity, bundle, deviceInfo, cardType, info);
                        } else if ("E_000_003".equals(response.getErrorCode())) {
                            BelvirexBaseUtils.tokenErrorToLogin(activity);
                        } else {
                            ToastUtil.showShort(HttpResultUtilV2.requestSuccessShow(response, activity.getString(R.string.language_code_2102)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs, dismisses the dialog and shows the general error text; the redeem
                        // is not retried.
                        LogUtil.e(TAG, "cardTicketExchange onError " + e);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(activity.getString(R.string.language_code_2102));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The package page of the device as VasProvisionModelImpl.getBundle makes it, with the redeemed card; a data card (1) takes the flow-card type. */
    private static void toPackagePage(Activity activity, Bundle bundle, NewDeviceInfo deviceInfo, int cardType,
                                      CardTicketExchangeRespone.CardTicketInfoBean info) {
        // Card type 1 picks the flow-card package type and any other value picks the normal one. A
        // null or empty type is passed as "0".
        String vasType = cardType == 1 ? deviceInfo.getFlowCardVasType() : deviceInfo.getVasType();
        Bundle page = VasProvisionModelImpl.getBundle(deviceInfo, bundle.getString("confirm_button_text"), bundle.getString("page_type"),
                LocalUIConstant.HOME_NAME, TextUtils.isEmpty(vasType) ? "0" : vasType);
        // Reads back the parameters that getBundle serialised so the card can be set on them;
        // getBundle must have included a card_ticket object.
        PayPassBean payPassBean = new Gson().fromJson(page.getString("payPassBean"), PayPassBean.class);
        // A null info sets an empty card ticket.
        payPassBean.getCard_ticket().setCard_ticket(info == null ? "" : info.getCard_ticket());
        page.putString("payPassBean", new Gson().toJson(payPassBean));
        // page_url and page_name come from the incoming bundle and replace whatever the new bundle
        // held, so the same page opens again.
        page.putString("page_url", bundle.getString("page_url"));
        page.putString("page_name", bundle.getString("page_name"));
        Intent intent = new Intent(activity, CloudToH5Activity.class);
        intent.putExtras(page);
        // Started without a request code, so no result comes back here, unlike the page opened by
        // BuyCloudModelImpl.
        activity.startActivity(intent);
    }
}
