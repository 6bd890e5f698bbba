package com.belvirex.common.router;

/**
 * Class names of the screens opened by name (from push notifications, which can't import them).
 */
public class RoutePath {
    public static final String MAIN_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity";
    public static final String LOGIN_ACTIVITY_PATH = "com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity";
}
