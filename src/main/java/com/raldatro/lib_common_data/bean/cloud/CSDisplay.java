package com.raldatro.lib_common_data.bean.cloud;

/**
 * The cloud-storage state of a device as the device list reports it ("cs_display"):
 * NOT_SUPPORT, UN_OPEN, OPEN, EXPIRE_SOON or EXPIRED (compared ignoring case).
 */
public class CSDisplay {

    public static final String NOT_SUPPORT = "NOT_SUPPORT";
    public static final String UN_OPEN = "UN_OPEN";
    public static final String OPEN = "OPEN";
    public static final String EXPIRE_SOON = "EXPIRE_SOON";
    public static final String EXPIRED = "EXPIRED";

    /** Supported but never opened. */
    public static boolean vasNotOpened(String csDisplay) {
        return UN_OPEN.equalsIgnoreCase(csDisplay);
    }

    /** Opened and still running (about to expire counts as running). */
    public static boolean vasOpened(String csDisplay) {
        return OPEN.equalsIgnoreCase(csDisplay) || EXPIRE_SOON.equalsIgnoreCase(csDisplay);
    }

    /** Opened and running, the state in which recordings go to the cloud. */
    public static boolean vasOpenedTure(String csDisplay) {
        return vasOpened(csDisplay);
    }

    /** Opened at some time, running or expired. */
    public static boolean vasOpenedIncludeExpired(String csDisplay) {
        return vasOpened(csDisplay) || EXPIRED.equalsIgnoreCase(csDisplay);
    }
}
