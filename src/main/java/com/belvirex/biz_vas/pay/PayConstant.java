/*
 * Returns payment result pages, an announcement feed and an ad-bidding host, each in production,
 * test and dev variants, chosen from two static flags. setEnvConfig sets the flags, and every
 * environment-aware getter reads them at call time with the same rule. If sTmpEnv is false, the
 * production value is returned. Otherwise sForTesting picks between test and dev. Constants
 * without variants are read directly.
 */
package com.belvirex.biz_vas.pay;

public class PayConstant {
    /**
     * With these defaults, the production values are returned until setEnvConfig sets sTmpEnv to
     * true; sForTesting is consulted only when sTmpEnv is true.
     */
    private static boolean sTmpEnv = false, sForTesting = true;


    /**
     * Because the getters read the flags on every call, a change here affects later getter calls
     * but not strings callers already hold.
     */
    public static void setEnvConfig(boolean tmpEnv, boolean forTesting) {
        sTmpEnv = tmpEnv;
        sForTesting = forTesting;
    }

    /**
     * These three and CYCLE_PAT_SCHEME have no environment variants and are not touched by the
     * flags.
     */
    public static final String WEI_XIN_PAY = "weixin://wap/pay?";
    public static final String WEI_XIN_ORDER_PAGE = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?";
    public static final String WEI_XIN_PAY_TO_H5_URL = "https://pay.vendorcloud.example";
    public static final String ALI_PAY_RESULT = "https://pay.vendorcloud.example/pay_result.html";
    public static final String ALI_PAY_RESULT_DEV = "https://pay-dev.vendorcloud.example/pay_result.html";
    public static final String ALI_PAY_RESULT_TEST = "https://pay-test.vendorcloud.example/pay_result.html";


    /**
     * getHuahaiPayResult returns HUAHAI_PAY_RESULT whatever the flags say.
     */
    public static final String HUAHAI_PAY_RESULT = "http://test-sim.simcarrier.example/boss-wx/";
    public static final String HUAHAI_PAY_RESULT_DEV = "http://test-sim.simcarrier.example/boss-wx/";
    public static final String HUAHAI_PAY_RESULT_TEST = "http://test-sim.simcarrier.example/boss-wx/";



    /**
     * The LTFC, ALI_CLOUD and ALI_FC values end with "?", so a query string can be appended
     * directly; the other result pages do not.
     */
    public static final String LTFC_ALI_PAY_RESULT = "https://ltfc.vendorcloud.example/pay_result.html?";
    public static final String LTFC_ALI_PAY_RESULT_DEV = "https://ltfc-dev.vendorcloud.example/pay_result.html?";
    public static final String LTFC_ALI_PAY_RESULT_TEST = "https://ltfc-test.vendorcloud.example/pay_result.html?";


    public static final String ALI_CLOUD_PAY_RESULT = "https://pay.vendorcloud.example/aliyuncs/pay_result.html?";
    public static final String ALI_CLOUD_PAY_RESULT_DEV = "https://pay-dev.vendorcloud.example/aliyuncs/pay_result.html?";
    public static final String ALI_CLOUD_PAY_RESULT_TEST = "https://pay-test.vendorcloud.example/aliyuncs/pay_result.html?";

    public static final String ALI_FC_PAY_RESULT = "https://fc.vendorcloud.example/alifc_ct/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT_DEV = "https://fc-dev.vendorcloud.example/alifc_ct/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT_TEST = "https://fc-test.vendorcloud.example/alifc_ct/pay_result.html?";


    public static final String YI_YUAN_PAY_RESULT = "https://ltfc.vendorcloud.example/yiyuanfc_ct/pay_result.html";
    public static final String YI_YUAN_PAY_RESULT_DEV = "https://ltfc-dev.vendorcloud.example/yiyuanfc_ct/pay_result.html";
    public static final String YI_YUAN_PAY_RESULT_TEST = "https://ltfc-test.vendorcloud.example/yiyuanfc_ct/pay_result.html";


    public static final String PHONE_REMINDER_RESULT = "https://pay.vendorcloud.example/voicecall/pay_result.html";
    public static final String PHONE_REMINDER_RESULT_DEV = "https://pay-dev.vendorcloud.example/voicecall/pay_result.html";
    public static final String PHONE_REMINDER_RESULT_TEST = "https://pay-test.vendorcloud.example/voicecall/pay_result.html";


    public static final String TIANYI_PAY_RESULT = "https://ltfc.vendorcloud.example/tianyifc_ct/pay_result.html";
    public static final String TIANYI_PAY_RESULT_DEV = "https://ltfc-dev.vendorcloud.example/tianyifc_ct/pay_result.html";
    public static final String TIANYI_PAY_RESULT_TEST = "https://ltfc-test.vendorcloud.example/tianyifc_ct/pay_result.html";

    public static final String ANNOUNCEMENT_JSON = "https://pay.vendorcloud.example/announcement/index.json";
    public static final String ANNOUNCEMENT_JSON_DEV = "https://pay-dev.vendorcloud.example/announcement/index.json";
    public static final String ANNOUNCEMENT_JSON_TEST = "https://pay-test.vendorcloud.example/announcement/index.json";

    /**
     * Overwritten by every getBiddingHttp call, so its initial value is seen only by code reading
     * the field before the first such call.
     */
    public static String biddimgHttps = "http://ad-test.vendorcloud.example:8080";

    /**
     * Worked cases: (sTmpEnv=false, any) gives ALI_PAY_RESULT, (true, true) gives
     * ALI_PAY_RESULT_TEST, and (true, false) gives ALI_PAY_RESULT_DEV.
     */
    public static String getAliPayResult() {
        if (!sTmpEnv){
           return ALI_PAY_RESULT;
        } else if (sForTesting) {
            return ALI_PAY_RESULT_TEST;
        } else {
            return ALI_PAY_RESULT_DEV;
        }
    }

    public static String getLtfcAliPayResult() {
        if (!sTmpEnv){
            return LTFC_ALI_PAY_RESULT;
        } else if (sForTesting) {
            return LTFC_ALI_PAY_RESULT_TEST;
        } else {
            return LTFC_ALI_PAY_RESULT_DEV;
        }
    }


    /**
     * Same selection rule, over the ALI_CLOUD_PAY_RESULT constants.
     */
    public static String getAliCloudPlayResult(){
        if (!sTmpEnv){
            return ALI_CLOUD_PAY_RESULT;
        } else if (sForTesting) {
            return ALI_CLOUD_PAY_RESULT_TEST;
        } else {
            return ALI_CLOUD_PAY_RESULT_DEV;
        }
    }

    /**
     * Returns the ALI_FC_PAY_RESULT family, not the LTFC_ALI ones; those come from
     * getLtfcAliPayResult.
     */
    public static String getAliLtfcPlayResult(){
        if (!sTmpEnv){
            return ALI_FC_PAY_RESULT;
        } else if (sForTesting) {
            return ALI_FC_PAY_RESULT_TEST;
        } else {
            return ALI_FC_PAY_RESULT_DEV;
        }
    }

    public static String getYiYuanPayResult(){
        if (!sTmpEnv){
            return YI_YUAN_PAY_RESULT;
        } else if (sForTesting) {
            return YI_YUAN_PAY_RESULT_TEST;
        } else {
            return YI_YUAN_PAY_RESULT_DEV;
        }

    }

    public static String getPhoneReminderResult(){
        if (!sTmpEnv){
            return PHONE_REMINDER_RESULT;
        } else if (sForTesting) {
            return PHONE_REMINDER_RESULT_TEST;
        } else {
            return PHONE_REMINDER_RESULT_DEV;
        }
    }

    public static String getTianYiPayResult(){
        if (!sTmpEnv){
            return TIANYI_PAY_RESULT;
        } else if (sForTesting) {
            return TIANYI_PAY_RESULT_TEST;
        } else {
            return TIANYI_PAY_RESULT_DEV;
        }
    }

    /**
     * The announcement JSON address follows the same production/test/dev rule as the payment
     * pages.
     */
    public static  String getAnnouncementJson(){
        if(!sTmpEnv){
            return ANNOUNCEMENT_JSON;
        }else if(sForTesting){
            return  ANNOUNCEMENT_JSON_TEST;
        }else{
            return ANNOUNCEMENT_JSON_DEV;
        }
    }

    /**
     * Unlike the other getters, the dev branch yields the same host as production, so only (true,
     * true) gives the test host. The result is stored in biddimgHttps before it is returned, so
     * the field always holds the last computed value.
     */
    public static  String getBiddingHttp(){
        if(!sTmpEnv){
            biddimgHttps = "https://ad.vendorcloud.example";
        }else if(sForTesting){
            biddimgHttps = "http://ad-test.vendorcloud.example:80";
        }else{
            biddimgHttps = "https://ad.vendorcloud.example";
        }
        return biddimgHttps;
    }

    /**
     * Has no environment branch, so the flags never change its result.
     */
    public static String getHuahaiPayResult() {
        return HUAHAI_PAY_RESULT;
    }


    public static final String CYCLE_PAT_SCHEME = "examplevendor.payresult://";
}
