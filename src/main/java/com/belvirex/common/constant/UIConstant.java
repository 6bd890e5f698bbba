package com.belvirex.common.constant;

/**
 * Name prefixes of the cameras' own Wi-Fi hotspots.
 */
public class UIConstant {
    public static final String START_WITH_JA = "JA-";
    public static final String START_WITH_JAA = "JAA";
}
