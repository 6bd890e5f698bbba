package com.raldatro.lib_common_data.constant;

/**
 * Names of the app's pages, handed on as "from where" to the cloud purchase pages.
 */
public class LocalUIConstant {

    public static final String HOME_NAME = "home";
}
