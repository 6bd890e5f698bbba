package com.belvirex.common.util;

/**
 * Dotted version numbers ("1.2.10").
 */
public class VersionCompareUtil {

    /** True when version1 is the same as or newer than version2, number by number. */
    public static boolean compare(String version1, String version2) {
        String[] a = versionFormat(version1).split("\\.");
        String[] b = versionFormat(version2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? toNumber(a[i]) : 0;
            long y = i < b.length ? toNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    /** The dotted number inside a version text: "V1.2.3_build" gives "1.2.3"; "" when there is none. */
    public static String versionFormat(String version) {
        if (version == null) {
            return "";
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+(\\.\\d+)*").matcher(version);
        return matcher.find() ? matcher.group() : "";
    }

    /** The dotted number as digits only: "V1.2.10" gives "1210". */
    public static String versionFormatInt(String version) {
        return versionFormat(version).replace(".", "");
    }

    private static long toNumber(String part) {
        try {
            return Long.parseLong(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
