/*
 * Holds process-wide static settings for the app's package variants and answers feature and URL
 * questions by comparing package names against constants. init records the application's package
 * name in sAppId and initialises AppUtil, NetworkUtil and PathConfig. initAd separately records
 * the advertising values. Some methods read sAppId and others take an appId argument, and several
 * also check whether the default locale language is "zh". Methods that read sAppId depend on init
 * having run first.
 */
package com.belvirex.common;

import android.app.Application;

import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;

import java.util.Locale;

public class CommonManager {

    public static String sAppId;
    public static String sAdId;
    public static String sAdExtra;
    public static String sAdAppId;
    public static boolean sIsOpenAd = false;
    public static boolean sIsOpenCloudStorage = false;
    /**
     * Package constant kept locally instead of in PlatformConstant. isLenovoApp and
     * isDefaultShowCloudStorage compare against it.
     */
    private static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";
    public static boolean isPeelALiLogin = true;

    /**
     * sAppId must be set before PathConfig.init, which receives it along with oemName.
     */
    public static void init(Application application, String oemName, boolean isOpenCloudStorage) {
        sAppId = application.getPackageName();
        sIsOpenCloudStorage = isOpenCloudStorage;
        AppUtil.init(application);
        NetworkUtil.init(application);
        PathConfig.init(application, sAppId , oemName);
    }

    /**
     * Only records the values. The ad id fields stay null and sIsOpenAd stays false until this is
     * called.
     */
    public static void initAd(boolean isOpenAd, String platformType, String tencentAd, String extra){
        sIsOpenAd = isOpenAd;
        sAdId = platformType;
        sAdAppId = tencentAd;
        sAdExtra = extra;
    }

    /**
     * The first matching package wins. Any other package falls back to the locale: for example, an
     * unlisted package with language "en" gets CAM720_USER_AGREEMENT_EN, and "zh" gets
     * CAM720_USER_AGREEMENT.
     */
    public static String getServiceAgreementUrl(String appId) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(appId)) {
            return PlatformConstant.MYJL_SERVICE_AGREEMENT;
        } else if(isLenovoApp(appId)) {
            return PlatformConstant.LXHY_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_F360.equals(appId)) {
            return PlatformConstant.F360_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_COWELF.equals(appId)) {
            return PlatformConstant.COWELF_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_ESCANU.equals(appId)) {
            return PlatformConstant.ESCAN_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_YIBAN.equals(appId)) {
            return PlatformConstant.YIBAN_SERVICE_AGREEMENT;
        } else if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            return PlatformConstant.CAM720_USER_AGREEMENT;
        } else {
            return PlatformConstant.CAM720_USER_AGREEMENT_EN;
        }
    }

    /**
     * Checks packages in the same order as getServiceAgreementUrl, so the two lists should change
     * together.
     */
    public static String getPrivacyAgreementPolicyUrl(String appId) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(appId)) {
            return PlatformConstant.MYJL_PRIVACY_AGREEMENT_POLICY;
        } else if(isLenovoApp(appId)) {
            return PlatformConstant.LXZH_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_F360.equals(appId)) {
            return PlatformConstant.F360_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_COWELF.equals(appId)) {
            return PlatformConstant.COWELF_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_ESCANU.equals(appId)) {
            return PlatformConstant.ESCAN_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_YIBAN.equals(appId)) {
            return PlatformConstant.YIBAN_PRIVACY_AGREEMENT_POLICY;
        } else if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            return PlatformConstant.CAM720_POLICY_AGREEMENT;
        } else {
            return PlatformConstant.CAM720_POLICY_AGREEMENT_EN;
        }
    }

    /**
     * Returns true for every package except the five listed. Before init, sAppId is null, each
     * equals is false, and the result is true.
     */
    public static boolean isOpenWeChatLogin() {
        return !PlatformConstant.PKG_NAME_GOOGLE.equals(sAppId)
                && !PlatformConstant.PKG_NAME_F360.equals(sAppId)
                && !PlatformConstant.PKG_NAME_COWELF.equals(sAppId)
                && !PlatformConstant.PKG_NAME_ESCANU.equals(sAppId)
                && !PlatformConstant.PKG_NAME_YIBAN.equals(sAppId);
    }

    public static boolean isOpenWebsocket() {
        return !isLenovoApp(sAppId);
    }

    /**
     * True only when both the package matches and the language is "zh".
     */
    public static boolean isShowOfficialWebsiteAddress() {
        String curLangs = Locale.getDefault().getLanguage();
        return PlatformConstant.PKG_NAME_ZHI_LIAN.equals(sAppId) && "zh".equalsIgnoreCase(curLangs);
    }

    public static boolean isLenovoApp(String appId) {
        return PKG_NAME_LENOVO.equals(appId);
    }

    public static boolean isRaldaTroApp(String appId) {
        return PlatformConstant.PKG_NAME_ZHI_LIAN.equals(appId);
    }

    public static boolean isF360App(String appId) {
        return PlatformConstant.PKG_NAME_F360.equals(appId);
    }

    public static boolean isCam720(String appId){return PlatformConstant.PKG_NAME_F360_GOOGLE.equals(appId);}

    public static boolean isMiaoyanjingling(String appId) {
        return PlatformConstant.PKG_NAME_MAO_YAN.equals(appId);
    }

    public static boolean isCowelf(String appId) {
        return PlatformConstant.PKG_NAME_COWELF.equals(appId);
    }

    public static boolean isEscan(String appId) {
        return PlatformConstant.PKG_NAME_ESCANU.equals(appId);
    }

    public static boolean isYiBan(String appId) {
        return PlatformConstant.PKG_NAME_YIBAN.equals(appId);
    }

    private static final String COMMON_PROBLEM_ZH = "/commonProblem/index.html";

    public static String getCommonProblemUrl() {
        boolean isZh = "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
        return COMMON_PROBLEM_ZH;
    }

    public static boolean isOpenCloudStorage() {
        String curRegion = Locale.getDefault().getLanguage();
        return sIsOpenCloudStorage ;
    }

    public static boolean isZh() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * Uses the appId argument, not sAppId.
     */
    public static boolean isShowBitRate(String appId) {
        return PlatformConstant.PKG_NAME_MAO_YAN.equals(appId) || PlatformConstant.PKG_NAME_F360.equals(appId);
    }

    /**
     * Returns false for every package unless init enabled cloud storage. Otherwise it is true only
     * for the six listed packages.
     */
    public  static  boolean isDefaultShowCloudStorage(String appId){
        if(!isOpenCloudStorage()){
            return  false;
        }

        return  PlatformConstant.PKG_NAME_MAO_YAN.equals(appId) || PlatformConstant.PKG_NAME_ZHI_LIAN.equals(appId)
            || PKG_NAME_LENOVO.equals(appId) || PlatformConstant.PKG_NAME_COWELF.equals(appId) || PlatformConstant.PKG_NAME_ESCANU.equals(appId) || PlatformConstant.PKG_NAME_YIBAN.equals(appId);

    }

    /**
     * True for exactly two package constants.
     */
    public  static  boolean isSupportOverseasDevice(String packageName){
        return PlatformConstant.PKG_NAME_GOOGLE.equals(packageName) || PlatformConstant.PKG_NAME_F360_GOOGLE.equals(packageName);
    }

}
