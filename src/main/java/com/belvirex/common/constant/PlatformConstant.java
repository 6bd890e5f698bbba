/*
 * Holds constants only: eight brand package names, one client id and sixteen agreement paths. Each
 * path starts with "/agreement/", then names a brand folder and a page, so a full link needs the
 * brand's host in front.
 */
package com.belvirex.common.constant;

/**
 * Package names of the app's brands, and each brand's fallback agreement pages (paths on the
 * brand's web site; the screens first ask the API for the current links).
 */
public class PlatformConstant {

    /**
     * Four package names share the com.belvirex.qiaoanzhilian prefix (plain, .fmr, .fmr.gp, .gp),
     * so a startsWith test on this value matches all four brands; compare whole names instead.
     */
    public static final String PKG_NAME_ZHI_LIAN = "com.belvirex.qiaoanzhilian";
    public static final String PKG_NAME_MAO_YAN = "com.belvirex.qalink";
    /**
     * This is the only package name outside the com.belvirex namespace.
     */
    public static final String PKG_NAME_ESCANU = "com.lieju.lws.escanu";
    public static final String PKG_NAME_COWELF = "com.belvirex.cowelf";
    public static final String PKG_NAME_F360 = "com.belvirex.qiaoanzhilian.fmr";
    public static final String PKG_NAME_F360_GOOGLE = "com.belvirex.qiaoanzhilian.fmr.gp";
    public static final String PKG_NAME_GOOGLE = "com.belvirex.qiaoanzhilian.gp";
    public static final String PKG_NAME_YIBAN = "com.belvirex.yiban";

    /** Client id the sign-in sends for the video platform. */
    public static final String ALI_LV_CLIENT_ID = "belvirex_android";

    /**
     * The cam720 pages come in pairs, a Chinese (_zh) page and an English (_en) page; the other
     * brands have one page each with no language suffix.
     */
    public static final String CAM720_USER_AGREEMENT = "/agreement/cam720/user_agreement_zh.html";
    public static final String CAM720_USER_AGREEMENT_EN = "/agreement/cam720/user_agreement_en.html";
    public static final String CAM720_POLICY_AGREEMENT = "/agreement/cam720/privacy_policy_zh.html";
    public static final String CAM720_POLICY_AGREEMENT_EN = "/agreement/cam720/privacy_policy_en.html";
    /**
     * For myjl, f360, cowelf, escan and yiban, the SERVICE_AGREEMENT and PRIVACY_AGREEMENT_POLICY
     * pair sits in the same folder.
     */
    public static final String MYJL_SERVICE_AGREEMENT = "/agreement/myjl/user_agreement.html";
    public static final String MYJL_PRIVACY_AGREEMENT_POLICY = "/agreement/myjl/privacy_policy.html";
    public static final String LXHY_SERVICE_AGREEMENT = "/agreement/lxhy/user_agreement.html";
    public static final String LXZH_PRIVACY_AGREEMENT_POLICY = "/agreement/lxzh/privacy_policy.html";
    public static final String F360_SERVICE_AGREEMENT = "/agreement/f360/user_agreement.html";
    public static final String F360_PRIVACY_AGREEMENT_POLICY = "/agreement/f360/privacy_policy.html";
    public static final String COWELF_SERVICE_AGREEMENT = "/agreement/cowelf/user_agreement.html";
    public static final String COWELF_PRIVACY_AGREEMENT_POLICY = "/agreement/cowelf/privacy_policy.html";
    public static final String ESCAN_SERVICE_AGREEMENT = "/agreement/escan/user_agreement.html";
    public static final String ESCAN_PRIVACY_AGREEMENT_POLICY = "/agreement/escan/privacy_policy.html";
    public static final String YIBAN_SERVICE_AGREEMENT = "/agreement/yiban/user_agreement.html";
    public static final String YIBAN_PRIVACY_AGREEMENT_POLICY = "/agreement/yiban/privacy_policy.html";
}
