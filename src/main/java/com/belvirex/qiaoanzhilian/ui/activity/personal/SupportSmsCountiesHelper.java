/*
 * Keeps one shared instance that caches two lists and two chosen countries. The first list is the
 * IoT SDK's country list for the current list language; the second is the server's list of region
 * codes that can receive SMS. Both lists load lazily, and the country list reloads when
 * CountryData's list language differs from the language of the last fetch. Callers either test a
 * country against the region codes (checkRegionIfSupport, isNotSupportRegion) or show the
 * supported regions as one comma-joined string of area names (showSupportSmsRegion); the latter
 * loads the region codes, then the country list, then builds the dialog. Matching everywhere
 * compares the country's domainAbbreviation, such as "US", with a region code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.IoTSmartImpl;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.SmsRegionResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SupportSmsCountiesHelper {

    public static boolean phoneRegistered;
    public static boolean isSelectedAgain;
    private static final String TAG = "SupportSmsCounties";
    /**
     * Created when the class is first used, and the constructor already starts a country list
     * request through IoTSmart, so the first getInstance call sets off that request.
     */
    private static final SupportSmsCountiesHelper mInstance = new SupportSmsCountiesHelper();
    /**
     * Country list after filtering; stays null until the first successful fetch.
     */
    private List<IoTSmart.Country> countryList;
    /**
     * Selection handed back by getCountryFromResult; starts as the USA default.
     */
    private IoTSmart.Country mSelectedCountry;
    /**
     * Kept apart from mSelectedCountry, with its own USA object, so changing one selection leaves
     * the other as it was.
     */
    private IoTSmart.Country mRegisterSelectedCountry;
    /**
     * Region codes from the SMS region response; only a non-empty response replaces them.
     */
    private List<String> mSupportCountries;
    private CommonDialog mNotSupportCountryDialog;
    private CommonDialog1 mSupportCountryDialog;
    /**
     * Language of the last country list request, compared with
     * CountryData.getCountryListLanguage() to decide whether the cached lists are stale.
     */
    private String currentLanguage = "";
    private AlertDialog mLoadingDialog;

    public interface CountrySupportListener {
        void onResult(boolean supported);
    }

    public interface OnCountryLoadedListener {
        void onCountryListLoaded(List<IoTSmart.Country> countryList);
    }

    /**
     * Builds a new object on each call, so the two default selections never share an instance.
     */
    public static IoTSmart.Country USA() {
        IoTSmart.Country country = new IoTSmart.Country();
        country.areaName = "United States of America";
        country.code = "1";
        country.domainAbbreviation = "US";
        country.isoCode = "USA";
        country.pinyin = "MeiGuo";
        return country;
    }

    public static void startSelectedCountry(Activity context){
        CountryListActivity.start(context, false);
    }

    /**
     * Only request code 516 together with RESULT_OK yields a country. It is the shared selection,
     * not data from the result intent, so it reflects whatever was last passed to
     * setSelectedCountry, or the USA default.
     */
    public static IoTSmart.Country getCountryFromResult(int requestCode, int resultCode){
        if (requestCode == 516 && resultCode == Activity.RESULT_OK){
            return SupportSmsCountiesHelper.getInstance().getSelectedCountry();
        }
        return null;
    }


    public static SupportSmsCountiesHelper getInstance(){
        return mInstance;
    }

    private SupportSmsCountiesHelper(){
        mSelectedCountry = USA();
        mRegisterSelectedCountry = USA();
        getCountryList(null);
    }

    /**
     * Answers from the cache when a non-empty list exists for the same language; otherwise it
     * switches the SDK language and requests the list again. On failure or an empty result it only
     * logs, so the listener is never called.
     */
    public void getCountryList(final OnCountryLoadedListener listener){
        String language = CountryData.getCountryListLanguage();
        if (countryList != null && !countryList.isEmpty() && TextUtils.equals(language, currentLanguage)){
            if(listener != null) {
                listener.onCountryListLoaded(countryList);
            }
            return;
        }
        Log.d(TAG, "language -> " + IoTSmartImpl.getInstance().getLanguage());
        // Recorded before the request is sent, not when it succeeds.
        currentLanguage = language;
        IoTSmart.setLanguage(language);
        IoTSmart.getCountryList(new IoTSmart.ICountryListGetCallBack() {

            @Override
            public void onSucess(List<IoTSmart.Country> countryList) {
                if (countryList != null && !countryList.isEmpty()) {

                    List<IoTSmart.Country> list = new ArrayList<>();

                    // Replaces each country's code with the one CountryData gives and collects the
                    // countries it has no code for; those are then removed from the SDK's list in
                    // place. For example, three countries where one has no CountryData code leave
                    // a list of two.
                    for (IoTSmart.Country tempCountry: countryList) {
                        String tempCode = CountryData.getCodeByCountryNullable(tempCountry);
                        if (tempCode == null || TextUtils.isEmpty(tempCode)){
                            list.add(tempCountry);
                        } else{
                            tempCountry.code = tempCode;
                        }
                    }
                    if (!list.isEmpty()){
                        countryList.removeAll(list);
                        list.clear();
                    }
                    // Keeps the SDK's own list object, now filtered, rather than a copy.
                    SupportSmsCountiesHelper.this.countryList = countryList;
                    String jsonString = JSON.toJSONString(countryList);
                    int maxLogSize = 600;


                    // Logs the JSON in 600-character pieces. A 1300-character string gives i = 0,
                    // 1, 2 and the pieces 0–600, 600–1200 and 1200–1300, while an exact multiple
                    // such as 1200 ends with one empty piece.
                    for(int i = 0; i <= jsonString.length() / maxLogSize; i++) {
                        int start = i * maxLogSize;
                        int end = (i+1) * maxLogSize;
                        end = end > jsonString.length() ? jsonString.length() : end;
                        ALog.d("helloTAG", jsonString.substring(start, end));
                    }

                    if(listener != null) {
                        listener.onCountryListLoaded(countryList);
                    }

                } else {
                    LogUtil.d("helloTAG", "获取国家/地区列表失败");
                }
            }

            @Override
            public void onFail(String err, int code, String msg) {
                LogUtil.d("helloTAG", "获取国家/地区列表失败");
            }
        });
    }

    /**
     * Loads the region codes when none are cached or the list language has changed, then passes
     * them on to build the dialog.
     */
    public void showSupportSmsRegion(final Context context){
        if (mSupportCountries == null || mSupportCountries.isEmpty() || !TextUtils.equals(CountryData.getCountryListLanguage(), currentLanguage)){
            getSmsRegion(context, new OnSupportCountryLoaded() {
                @Override
                public void onLoaded() {
                    findCountries2Show(context, mSupportCountries);
                }
            });
        } else {
            findCountries2Show(context, mSupportCountries);
        }
    }

    /**
     * Unlike showSupportSmsRegion, this reloads the region codes only when none are cached, and a
     * language change alone sends no request. If the request fails or returns no regions, the
     * listener is never called.
     */
    public void checkRegionIfSupport(final Context context, final boolean showDialog, final IoTSmart.Country selectedCountry, final CountrySupportListener listener){
        if (mSupportCountries == null || mSupportCountries.isEmpty()){
            getSmsRegion(context, new OnSupportCountryLoaded() {
                @Override
                public void onLoaded() {
                    showDialogIfNotSupport(context, showDialog, selectedCountry, listener);
                }
            });
        } else {
            showDialogIfNotSupport(context, showDialog, selectedCountry, listener);
        }
    }

    /**
     * Replaces any loading dialog still showing. `loaded` runs only for a non-empty region list.
     * An empty response toasts the server message and a failed request the network error text,
     * so callers waiting on `loaded` get no result.
     */
    private void getSmsRegion(final Context context, final OnSupportCountryLoaded loaded){
        // A loading dialog from an earlier request is dismissed before the field is overwritten,
        // because only the dialog stored here can be dismissed later.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = NormalDialog.getInstance().localDialog(context, context.getString(R.string.language_code_2405));
        mLoadingDialog.show();
        Map<Object, Object> map = new HashMap<>();
        // The request body is a JSON object holding only the V3 header under the key "header".
        map.put("header", HeaderHelper.getV3Header1());
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The request runs on the IO scheduler, and the callbacks, including the dialog and toast
        // work, run on the main thread.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getSMSRegion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SmsRegionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsRegionResponse response) {
                        if (response.getRegion() == null || response.getRegion().isEmpty()){
                            String msg = HttpResultUtilV2.requestSuccessShow(response, "");
                            if (!TextUtils.isEmpty(msg)){
                                ToastUtil.showShort(msg);
                            }
                        } else {
                            // Cached before the callback runs, so the next steps read
                            // mSupportCountries rather than a parameter.
                            mSupportCountries = response.getRegion();
                            if (loaded != null){
                                loaded.onLoaded();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete each close the loading dialog, since a stream
                        // ends with only one of them.
                        if (mLoadingDialog != null){
                            mLoadingDialog.dismiss();
                        }
                        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                        if (mLoadingDialog != null){
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Needs mSupportCountries to be non-null, which both callers ensure. A matching code gives
     * onResult(true). On a miss with showDialog false the listener gets false at once; with
     * showDialog true the dialog reports false only when its OK button is pressed, and cancel
     * closes it with no result.
     */
    private void showDialogIfNotSupport(final Context context, final boolean showDialog, final IoTSmart.Country country, final CountrySupportListener listener){
        boolean notSupport = true;
        for (String region: mSupportCountries) {
            if (TextUtils.equals(country.domainAbbreviation, region)){
                notSupport = false;
                break;
            }
        }
        if (notSupport){
            if (showDialog){
                showNotSupportSmsCountryDialog(context, listener);
            } else {
                listener.onResult(false);
            }
        } else {
            listener.onResult(true);
        }
    }

    /**
     * Replaces any such dialog that is still showing. The button listeners read the field at click
     * time, so each dismisses the dialog currently stored there.
     */
    private void showNotSupportSmsCountryDialog(Context context, final CountrySupportListener listener){
        if (mNotSupportCountryDialog != null && mNotSupportCountryDialog.isShowing()){
            mNotSupportCountryDialog.dismiss();
        }
        mNotSupportCountryDialog = new CommonDialog(context, context.getString(R.string.language_code_1745), context.getString(R.string.language_code_2926),
                context.getString(R.string.language_code_2916), context.getString(R.string.language_code_2563), false, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {
                mNotSupportCountryDialog.dismiss();
            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                listener.onResult(false);
                mNotSupportCountryDialog.dismiss();
            }
        });
        mNotSupportCountryDialog.show();
    }

    private boolean languageNotSame(){
        String currentLan = CountryData.getCountryListLanguage();
        return !TextUtils.equals(currentLan, currentLanguage);
    }

    /**
     * Makes sure the country list matches the current list language before region codes are mapped
     * to names.
     */
    private void findCountries2Show(final Context context1, final List<String> regionList){
        if (countryList == null || countryList.isEmpty() || languageNotSame()){
            getCountryList(new OnCountryLoadedListener() {
                @Override
                public void onCountryListLoaded(List<IoTSmart.Country> countryList) {
                    SupportSmsCountiesHelper.this.countryList = countryList;
                    selectShowSupportCountryListDialog(context1, regionList);
                }
            });
        } else {
            selectShowSupportCountryListDialog(context1, regionList);
        }
    }

    /**
     * Walks the region codes in server order and, for each, takes the first country with the same
     * domainAbbreviation, appending its areaName and a comma; codes with no matching country are
     * skipped. For example, codes ["US","CA"] with only the US entry present give "United States
     * of America,", trimmed to "United States of America". If nothing matches, no dialog appears.
     */
    private void selectShowSupportCountryListDialog(Context context, List<String> region){
        StringBuilder stringBuilder = new StringBuilder();
        for (String domain: region) {
            for (IoTSmart.Country country: countryList) {
                Log.d(TAG, "country" + country.isoCode + "," + country.domainAbbreviation);
                if (TextUtils.equals(country.domainAbbreviation, domain)){
                    stringBuilder.append(country.areaName).append(",");
                    break;
                }
            }
        }

        String message = stringBuilder.toString();
        if (!TextUtils.isEmpty(message)){
            message = message.substring(0, message.length() - 1);
            showSupportCountryListDialog(context, message);
        }
    }

    private void showSupportCountryListDialog(Context context, String message){
        if (mSupportCountryDialog != null && mSupportCountryDialog.isShowing()){
            mSupportCountryDialog.dismiss();
        }
        mSupportCountryDialog = new CommonDialog1(
                context, context.getResources().getString(R.string.language_code_2918),
                message, context.getString(R.string.language_code_457), new CommonDialog1.KnowListener() {
            @Override
            public void clickKnow() {
                mSupportCountryDialog.dismiss();
            }
        });
        // The dialog's views are changed after construction but before show: the content is
        // start-aligned, the confirm text is replaced and the content layout's padding is removed.
        View layout = mSupportCountryDialog.findViewById(R.id.layout_content);
        ((TextView) mSupportCountryDialog.findViewById(R.id.dialog_content)).setGravity(Gravity.START);
        ((TextView) mSupportCountryDialog.findViewById(R.id.confirm)).setText(R.string.language_code_170);
        layout.setPaddingRelative(0, 0, 0, 0);
        mSupportCountryDialog.show();
    }

    /**
     * Replaces the cache without updating currentLanguage, so the language check still refers to
     * the last fetch.
     */
    public void setCountryList(List<IoTSmart.Country> countryList) {
        this.countryList = countryList;
    }

    public void setSelectedCountry(IoTSmart.Country mSelectedCountry) {
        this.mSelectedCountry = mSelectedCountry;
    }

    public IoTSmart.Country getSelectedCountry() {
        return mSelectedCountry;
    }

    public List<IoTSmart.Country> getCountryList() {
        return countryList;
    }

    public IoTSmart.Country getRegisterSelectedCountry() {
        return mRegisterSelectedCountry;
    }

    public void setRegisterSelectedCountry(IoTSmart.Country mRegisterSelectedCountry) {
        this.mRegisterSelectedCountry = mRegisterSelectedCountry;
    }

    /**
     * Sends no request. It answers true (not supported) while the region codes are unloaded or
     * empty, or for a null country, and false only on a match.
     */
    public boolean isNotSupportRegion(IoTSmart.Country country){
        boolean not = true;
        if (mSupportCountries != null && !mSupportCountries.isEmpty() && country != null){
            for (String region: mSupportCountries) {
                if (TextUtils.equals(country.domainAbbreviation, region)){
                    not = false;
                    break;
                }
            }
        }
        return not;
    }

    public interface OnSupportCountryLoaded {
        void onLoaded();
    }
}
