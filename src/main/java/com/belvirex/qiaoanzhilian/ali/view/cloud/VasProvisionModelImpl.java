/*
 * Routes a device to the right purchase page for cloud storage and other value-added services, and
 * builds the Bundles those pages receive. A lazily created singleton sends a provisioning-detail
 * request for a device on an IO thread. On the main thread it turns the first provisioning
 * record's buy-guide state into one of five outcomes: a toast, a confirmation dialog, a
 * firmware-upgrade callback, the native buy activity, or a web purchase page. The getBundle
 * overloads and getBundleBanner pack account header fields, app and phone details and device
 * fields into JSON strings inside a Bundle, which is handed to BuyCloudModelImpl.checkValueAddPage
 * or a web activity. The callback passed to the latest vasOpenDetail call is kept on the shared
 * instance and read when a response is routed.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.js.PayPassBean;
import com.belvirex.common.bean.v2.BaseResponseToVasListV2;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.bean.v2.pay.VasProvisionRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VasProvisionModelImpl implements IVasProvisionModel {
    /**
     * Page-tab values for the nine-argument getBundle. Any value other than PAGE_TAB_DEFAULT is
     * written into page_tab as its decimal string, so PAGE_TAB_ANOTHER becomes "1". With
     * PAGE_TAB_DEFAULT the field is left unset.
     */
    public static final int PAGE_TAB_ANOTHER = 1;
    public static final int PAGE_TAB_DEFAULT = 0;
    /**
     * Overwritten by every vasOpenDetail call that passes its argument checks, even with null. It
     * therefore always holds the most recent caller's callback, and doSuccessResult reads it only
     * for the VERSION_LOW state.
     */
    private CheckVasOpenDetailCallBack checkVasOpenDetailCallBack;


    /**
     * Holder class. The JVM initializes it only when getInstance first touches it, and class
     * initialization runs once, so every caller gets the same lazily created object.
     */
    private static class InnerModel {
        public static VasProvisionModelImpl sInstance = new VasProvisionModelImpl();
    }

    /**
     * Private so that getInstance is the only way to obtain the model.
     */
    private VasProvisionModelImpl() {
    }

    public static VasProvisionModelImpl getInstance() {
        return InnerModel.sInstance;
    }


    @Override
    public void vasProvision(String type, String param, OnVasProvisionListener listener) {

    }

    /**
     * One app-package check picks the path. When CommonManager.isLenovoApp accepts the package, it
     * queries provisioning detail with no callback and firstOpen false, then routes from the
     * server's answer. Otherwise it opens the value-added page directly with no request: page type
     * "0" with the first-purchase button text when CSOperation.firstOpened accepts the device's
     * stored buy guide, and page type "1" with the renew text in every other case.
     */
    public void goCloudStoragePurchasePage(Context mContext, NewDeviceInfo deviceInfo) {
        String mFlag = "";
        if (CommonManager.isLenovoApp(mContext.getPackageName())) {
            vasOpenDetail(mContext, deviceInfo, false, null, false);
        } else {
            if (CSOperation.firstOpened(deviceInfo.getCsBuyGuide())) {
                mFlag = "0";
                String buy = mContext.getResources().getString(R.string.language_code_704);
                Bundle bundle = getBundle(deviceInfo, buy, mFlag, LocalUIConstant.HOME_NAME, deviceInfo.getVasType());
                // Both direct branches pass the application context and null purchase data, not
                // the caller's context.
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BelvirexApplication.getAppContext(), null);
            } else {
                mFlag = "1";
                String buy = mContext.getResources().getString(R.string.cloud_storage_set_renew);
                Bundle bundle = getBundle(deviceInfo, buy, mFlag, LocalUIConstant.HOME_NAME, deviceInfo.getVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BelvirexApplication.getAppContext(), null);
            }
        }
    }

    /**
     * Always page type "0" with the vas type fixed to "6", ignoring the device's own vas type.
     * Only the button text differs from the direct cloud-storage path.
     */
    public void phoneReminderH5(Context mContext, NewDeviceInfo deviceInfo) {
        String mFlag = "0";

        Bundle bundle = getBundle(deviceInfo, mContext.getString(R.string.language_code_1137), mFlag, LocalUIConstant.HOME_NAME, "6");
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BelvirexApplication.getAppContext(), null);
    }

    /**
     * Builds two payloads from the current login and the device. The first is a PayPassBean
     * holding header, phone and device fields. The second is a PassToJsPayResultBean that carries
     * only the header fields. The token and user id are read from AccountManager at call time, so
     * the Bundle reflects whoever is logged in when it is built.
     */
    public static Bundle getBundle(NewDeviceInfo deviceInfo, String confirm_button_text, String mFlag, String homeName, String vasType) {
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setDevice_list(deviceInfo.getUId());
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        payPassBean.setHeader(headerBean);

        payPassBean.setHome_name(homeName);
        payPassBean.setPage_type(mFlag);
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setDevice_model(deviceInfo.getDeviceModel());
        payPassBean.setDevice_name(deviceInfo.getNickName());
        // An empty CardTicketBean makes card_ticket serialize as an empty JSON object; Gson would
        // drop a null field instead.
        PayPassBean.CardTicketBean cardTicketBean = new PayPassBean.CardTicketBean();
        payPassBean.setCard_ticket(cardTicketBean);
        payPassBean.setVas_type(vasType);
        payPassBean.setIccid(deviceInfo.getICCID());
        // Always "1" here. getBundleBanner takes its flag from the caller instead.
        payPassBean.setFlag("1");
        LogUtil.i("BuyCloudActivity返回结果json:" + new Gson().toJson(payPassBean));

        //toJsPayResultBean
        PassToJsPayResultBean payResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean reHeaderBean = new PassToJsPayResultBean.HeaderBean();
        reHeaderBean.setDevice_list(deviceInfo.getUId());
        reHeaderBean.setSeqno(CommonUtil.getSeqno());
        reHeaderBean.setToken(AccountManager.getToken());
        reHeaderBean.setUser_id(AccountManager.getUserId());
        reHeaderBean.setPackage_name(CommonManager.sAppId);
        reHeaderBean.setClient_version(AppUtil.getAppVersionName());
        reHeaderBean.setPhone_model(Build.MODEL);
        reHeaderBean.setLanguage(CommonUtil.getLanguge());
        payResultBean.setHeader(reHeaderBean);

        return setupBundle(deviceInfo, payPassBean, new Gson().toJson(payResultBean), confirm_button_text, mFlag, vasType);
    }

    /**
     * Keys the receiving page reads. payPassBean and toJsParam hold JSON strings, and DEVICE_INFO
     * holds the device object as a Serializable. page_type repeats the page type that is also
     * inside the payPassBean JSON.
     */
    private static Bundle setupBundle(NewDeviceInfo deviceInfo, PayPassBean payPassBean, String toJsParam, String confirm_button_text, String mFlag, String vasType) {
        Bundle bundle = new Bundle();
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));
        bundle.putString("toJsParam", toJsParam);
        bundle.putString("confirm_button_text", confirm_button_text);
        bundle.putString("page_type", mFlag);
        bundle.putString("VAS_TYPE_CLOUD", vasType);
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        return bundle;
    }


    /**
     * Convenience form that routes as soon as the response arrives, with no delay listener. The
     * flag named isCasting is passed through as isRedPackage.
     */
    public void vasOpenDetail(Context context, NewDeviceInfo deviceInfo, boolean isCasting, CheckVasOpenDetailCallBack checkVasOpenDetailCallBack, boolean firstOpen) {
        vasOpenDetail(context, deviceInfo, isCasting, checkVasOpenDetailCallBack, firstOpen, true, null);
    }

    /**
     * Returns without a request when the context, the device or its vas type is missing. Otherwise
     * it stores the callback and posts header plus vas_type as JSON. With isJumpImmediately true,
     * a success goes straight to doSuccessResult with PAGE_TAB_DEFAULT. With false, the parsed
     * list goes to delayListener, which can later call handleBuyPage with its own page tab; if
     * that listener is null, the result is dropped.
     */
    public void vasOpenDetail(final Context mContext, final NewDeviceInfo deviceInfo, final boolean isRedPackage, final CheckVasOpenDetailCallBack checkVasOpenDetailCallBack,
                              final boolean firstOpen, boolean isJumpImmediately, final OnVasProvisionDelayListener delayListener) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getVasType()) || mContext == null) {
            return;
        }
        this.checkVasOpenDetailCallBack = checkVasOpenDetailCallBack;
        VasApiV2 vasApi = RetrofitWrapper.getV2Instance().create(VasApiV2.class);
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // dialogs, toasts and activity starts reached from onNext run on the UI thread.
        vasApi.vasProvision(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(getVasOpenParam(deviceInfo.getVasType(), deviceInfo))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseToVasListV2<VasProvisionRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseToVasListV2<VasProvisionRespone> responseToVasListV2) {
                        LogUtil.i("查询设备增值服务开通详情 RSP: " + (new Gson().toJson(responseToVasListV2)));

                        // Dismissed before the error code is checked, and again in onError, so a
                        // waiting dialog does not outlive any outcome.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if ("0".equalsIgnoreCase(responseToVasListV2.getErrorCode())) {
                            // Serializing the generic response and parsing it again converts it
                            // into VasProvisionRspToVasList, whose body fields doSuccessResult
                            // reads.
                            VasProvisionRspToVasList list = new Gson().fromJson(new Gson().toJson(responseToVasListV2), VasProvisionRspToVasList.class);
                            if (list != null) {
                                if (isJumpImmediately) {
                                    doSuccessResult(list, mContext, deviceInfo, isRedPackage, firstOpen, PAGE_TAB_DEFAULT);
                                } else {
                                    if (delayListener != null) {
                                        delayListener.onVasInfo(list);
                                    }
                                }
                            }
                        } else if ("E_000_003".equalsIgnoreCase(responseToVasListV2.getErrorCode())) {
                            BelvirexBaseUtils.tokenErrorToLogin((Activity) mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No message is shown to the user on a network or parse failure; only the
                        // log records it.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        LogUtil.i("onError -> " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("onComplete");
                    }
                });
    }

    /**
     * Request body, e.g. {"header": <V2 header for the device UID>, "vas_type": <type>}.
     */
    private Map<String, Object> getVasOpenParam(String vasType, NewDeviceInfo deviceInfo) {
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("header", HeaderHelper.getV2Header(deviceInfo.getUId()));
        contentMap.put("vas_type", vasType);

        return contentMap;
    }

    /**
     * Entry point for the delayed path: callers hand back the list they got through onVasInfo,
     * choosing the page tab themselves.
     */
    public void handleBuyPage(VasProvisionRspToVasList list, Context mContext, NewDeviceInfo deviceInfo, boolean isRedPackage, boolean firstOpen, int pageTab) {
        doSuccessResult(list, mContext, deviceInfo, isRedPackage, firstOpen, pageTab);
    }

    /**
     * Reads only the first entry of cs_prov_info. It does nothing unless online_state,
     * cs_buy_guide and cs_display are all non-empty. An offline state "0" is only logged and does
     * not stop the routing.
     */
    private void doSuccessResult(VasProvisionRspToVasList list, Context mContext, NewDeviceInfo deviceInfo, boolean isRedPackage, final boolean firstOpen, int pageTab) {
        List<CsProvInfoBean> csProvInfoBeans = list.getBody_info().getCs_prov_info();
        final CsProvInfoBean infoBean = csProvInfoBeans.get(0);
        String onlineState = infoBean.getOnline_state();
        final String csBuyGuide = infoBean.getCs_buy_guide();
        String csDisplay = infoBean.getCs_display();
        if (!TextUtils.isEmpty(onlineState) && !TextUtils.isEmpty(csBuyGuide) && !TextUtils.isEmpty(csDisplay)) {
            if (onlineState.equals("0")) {
                LogUtil.d("设备不在线");
            }
            // Unknown buy-guide values fall into default and do nothing.
            switch (csBuyGuide) {
                case "OPENING":
                    //开通中
                    ToastUtil.showToast(mContext.getResources().getString(R.string.language_code_257) + "");
                    break;
                // With firstOpen and cs_display equal to EXPIRED in any case, routing waits for
                // the dialog's OK button. Outside the dialog, a red-package request opens the
                // native buy activity and every other request opens the web page with page type
                // "0". For example, a device that is not on the Ali platform and has no red
                // package goes to the web page.
                case "OPEN":
                    //开通
                    if (firstOpen) {
                        if ("EXPIRED".equalsIgnoreCase(csDisplay)) {
                            final CommonOptionDialog optionDialog = new CommonOptionDialog(mContext);
                            optionDialog.setContent(mContext.getResources().getString(R.string.language_code_253));
                            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                                @Override
                                public void okClick() {
                                    optionDialog.dismissDialog();
                                    // Inside the dialog, only a request that passes
                                    // isPlatformAli() and has no red package goes to the web page.
                                    // Every other request copies the buy guide into deviceInfo and
                                    // opens the native buy activity.
                                    if (deviceInfo.isPlatformAli() && !isRedPackage) {
                                        Log.e("VASPRO", "1111");
                                        getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                                    } else {
                                        Log.e("VASPRO", "222");
                                        deviceInfo.setCsBuyGuide(csBuyGuide);
                                        toBuyCloudActivity(mContext, deviceInfo, isRedPackage);
                                    }
                                }
                            });
                            optionDialog.showDialog();
                        } else {
                            if (deviceInfo.isPlatformAli() && !isRedPackage) {
                                Log.e("VASPRO", "1111");
                                getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                            } else {
                                Log.e("VASPRO", "222");
                                if (isRedPackage) {
                                    toBuyCloudActivity(mContext, deviceInfo, isRedPackage);
                                } else {
                                    getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                                }

                            }
                        }
                    } else {
                        if (deviceInfo.isPlatformAli() && !isRedPackage) {
                            Log.e("VASPRO", "1111");
                            getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                        } else {
                            Log.e("VASPRO", "222");
                            if (isRedPackage) {
                                toBuyCloudActivity(mContext, deviceInfo, isRedPackage);
                            } else {
                                getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                            }
                        }
                    }
                    break;
                // Renewal ignores the red-package flag. Devices passing isPlatformAli() get page
                // type "0", all others get "1". With firstOpen and an EXPIRED display, the same
                // choice is made only after the dialog's OK.
                case "RENEW":
                    if (firstOpen) {
                        if ("EXPIRED".equalsIgnoreCase(csDisplay)) {
                            final CommonOptionDialog optionDialog = new CommonOptionDialog(mContext);
                            optionDialog.setContent(mContext.getResources().getString(R.string.language_code_253));
                            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                                @Override
                                public void okClick() {
                                    optionDialog.dismissDialog();
                                    if (deviceInfo.isPlatformAli()) {
                                        //云存走Web页
                                        Log.e("VASPRO", "333");
                                        getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                                    } else {
                                        Log.e("VASPRO", "444");
                                        getCloudH5Url(mContext, "1", deviceInfo, infoBean, pageTab);
                                    }
                                }
                            });
                            optionDialog.showDialog();
                        } else {
                            if (deviceInfo.isPlatformAli()) {
                                //云存走Web页
                                Log.e("VASPRO", "333");
                                getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                            } else {
                                Log.e("VASPRO", "444");
                                getCloudH5Url(mContext, "1", deviceInfo, infoBean, pageTab);

                            }
                        }
                    } else {
                        if (deviceInfo.isPlatformAli()) {
                            //云存走Web页
                            Log.e("VASPRO", "333");
                            getCloudH5Url(mContext, "0", deviceInfo, infoBean, pageTab);
                        } else {
                            Log.e("VASPRO", "444");
                            getCloudH5Url(mContext, "1", deviceInfo, infoBean, pageTab);
                        }
                    }
                    break;
                case "VERSION_LOW":
                    // 固件版本过低，下发固件升级指令
                    if (checkVasOpenDetailCallBack != null) {
                        checkVasOpenDetailCallBack.guideFirmwareUpgrade(deviceInfo);
                    } else {
                        String text = mContext.getResources().getString(R.string.vas_state_fu1);
                        ToastUtil.showToast(text);
                    }
                    break;
                case "NOT_SUPPORT":
                    //暂不支持
                    String text1 = mContext.getResources().getString(R.string.language_code_2474);
                    ToastUtil.showToast(text1);
                    break;
                default:
                    break;
            }
        }
    }

    //进入debug页面
    private void toH5DebugPage(Bundle bundle, Context mContext) {
        // Fills the page address and uses the same string for both the page name and the title.
        bundle.putString("page_url", "http://172.16.8.76:3000/debug/index.html");
        bundle.putString("page_name", mContext.getResources().getString(R.string.language_code_945));
        bundle.putString("page_title", mContext.getResources().getString(R.string.language_code_945));
        Intent intent = new Intent(mContext, CloudToH5Activity.class);
        intent.putExtras(bundle);


        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. An Activity
        // context starts it for a result with request code 4.
        if (!(mContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            ((Activity) mContext).startActivityForResult(intent, 4);
        }
    }

    /**
     * The nickname is used for both device_name and nick_name, and the device model goes into
     * device_model through the pageName argument. The renew button text is used whatever mFlag is.
     * Purchase data comes from the first provisioning record's package id, package name and expiry
     * time, and is passed with the caller's context.
     */
    private void getCloudH5Url(Context mContext, String mFlag, NewDeviceInfo deviceInfo, CsProvInfoBean infoBean, int pageTab) {
        String nickName = deviceInfo.getNickName();
        String buy = mContext.getResources().getString(R.string.cloud_storage_set_renew);

        Bundle bundle = getBundle(deviceInfo, nickName, nickName, buy, deviceInfo.getUId(), mFlag, deviceInfo.getDeviceModel(), deviceInfo.getVasType(), pageTab);

        CloudStorageBuyData cloudStorageBuyData = new CloudStorageBuyData(deviceInfo.getUId(), deviceInfo.getDeviceModel(), deviceInfo.getNickName(),
                infoBean.getVas_pkg_id(), infoBean.getVas_pkg_name(), infoBean.getExpire_time(), "1");

        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mContext, cloudStorageBuyData);
    }

    /**
     * 前往购买页
     *
     * @param mContext
     * @param deviceInfo
     */
    public void toBuyCloudActivity(Context mContext, NewDeviceInfo deviceInfo, boolean isRedPackage) {
        // Carries the device and the red-package flag. The new-task flag is added only when the
        // context is not an Activity.
        Intent mCloudBuyIntent = new Intent(mContext, NewBuyCloud_l2Activity.class);
        mCloudBuyIntent.putExtra("DEVICE_INFO", deviceInfo);
        mCloudBuyIntent.putExtra("red_pkg", isRedPackage);
        mCloudBuyIntent.putExtra("DEVICE_INFO", deviceInfo);
        if (!(mContext instanceof Activity)) {
            mCloudBuyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(mCloudBuyIntent);
    }


    /**
     * Unlike the five-argument overload, the device fields come from explicit arguments:
     * device_list from uId, device_model from pageName and device_name from device_name. The home
     * name is fixed, no ICCID is set, and page_tab is set only for a non-default tab, e.g. pageTab
     * 1 gives "1" and 0 leaves it unset.
     */
    public static Bundle getBundle(NewDeviceInfo deviceInfo, String device_name, String nick_name, String confirm_button_text,
                                   String uId, String pageType, String pageName, String vasType, int pageTab) {
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setDevice_list(uId);
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        payPassBean.setHeader(headerBean);

        payPassBean.setHome_name(LocalUIConstant.HOME_NAME);
        payPassBean.setPage_type(pageType);
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setDevice_model(pageName);
        payPassBean.setDevice_name(device_name);
        PayPassBean.CardTicketBean cardTicketBean = new PayPassBean.CardTicketBean();
        payPassBean.setCard_ticket(cardTicketBean);
        payPassBean.setVas_type(vasType);
        if (pageTab != VasProvisionModelImpl.PAGE_TAB_DEFAULT) {
            payPassBean.setPage_tab(String.valueOf(pageTab));
        }
        payPassBean.setFlag("1");

        //toJsPayResultBean
        PassToJsPayResultBean payResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean reHeaderBean = new PassToJsPayResultBean.HeaderBean();
        reHeaderBean.setDevice_list(uId);
        reHeaderBean.setSeqno(CommonUtil.getSeqno());
        reHeaderBean.setToken(AccountManager.getToken());
        reHeaderBean.setUser_id(AccountManager.getUserId());
        reHeaderBean.setPackage_name(CommonManager.sAppId);
        reHeaderBean.setClient_version(AppUtil.getAppVersionName());
        reHeaderBean.setPhone_model(Build.MODEL);
        reHeaderBean.setLanguage(CommonUtil.getLanguge());
        payResultBean.setHeader(reHeaderBean);

        return setupBundle(deviceInfo, payPassBean, new Gson().toJson(payResultBean), uId, pageName, nick_name, confirm_button_text, pageType, vasType);
    }


    /**
     * Adds dev_uid, device_model and nick_name on top of the keys the shorter setupBundle writes,
     * so pages opened through getCloudH5Url can read them directly.
     */
    private static Bundle setupBundle(NewDeviceInfo deviceInfo, PayPassBean payPassBean, String toJsPayResultBean, String uId, String pageName,
                                      String nick_name, String confirm_button_text, String mPageType, String vasType) {
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", uId);
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));
        bundle.putString("toJsParam", toJsPayResultBean);
        bundle.putString("VAS_TYPE_CLOUD", vasType);
        bundle.putString("confirm_button_text", confirm_button_text);
        bundle.putString("device_model", pageName);
        bundle.putString("page_type", mPageType);
        bundle.putString("nick_name", nick_name);
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        return bundle;
    }


    /**
     * Banner payload with no device fields and no device_list in the header. Flag must be non-null
     * because equals is called on it. hasBindDevice is written only when Flag is "4" and is
     * otherwise ignored.
     */
    public static Bundle getBundleBanner(String homeName, String Flag, NewDeviceInfo deviceInfo, String url, int hasBindDevice) {
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        payPassBean.setHeader(headerBean);

        payPassBean.setHome_name(homeName);
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setFlag(Flag);
        if (Flag.equals("4")) {
            payPassBean.setHasBindDevice(hasBindDevice);
        }

        return setupBundleBanner(payPassBean, deviceInfo, url, Flag);
    }


    /**
     * The same PayPassBean JSON is stored under both payPassBean and toJsParam. The button text
     * and page type are empty and VAS_TYPE_CLOUD is fixed at "10". The caller's flag is also
     * stored raw under the "Flag" key.
     */
    private static Bundle setupBundleBanner(PayPassBean payPassBean, NewDeviceInfo deviceInfo, String url, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));
        bundle.putString("toJsParam", new Gson().toJson(payPassBean));
        bundle.putString("confirm_button_text", "");
        bundle.putString("page_url", url);
        bundle.putString("page_type", "");
        bundle.putString("VAS_TYPE_CLOUD", "10");
        bundle.putString("Flag", flag);
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        return bundle;
    }

}
