package com.belvirex.biz_dm.config;

import com.belvirex.common.AccountManager;

import java.util.Map;

/**
 * Features the server turns on for part of the users ("gray_policys" of the device list, kept by
 * AccountManager): a policy is on when its value is "Y".
 */
public class GrayPolicysConfig {

    private static boolean isOpen(String policy) {
        Map<String, String> policys = AccountManager.getGray_policys();
        return policys != null && "Y".equalsIgnoreCase(policys.get(policy));
    }

    /** Push through the OPPO push channel. */
    public static boolean isOpenOppoPush() {
        return isOpen("oppo_push");
    }

    /** The time-album view of the cloud recordings. */
    public static boolean isOpenTimeAlum() {
        return isOpen("time_alum");
    }
}
