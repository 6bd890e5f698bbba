package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * International dialling codes by two-letter country abbreviation, the language the country list
 * is asked for, and the region the app's HTTP API expects for a country.
 */
public class CountryData {

    private static final Map<String, String> CODES = new HashMap<>();

    static {
        String[] pairs = {
                "US", "1", "CA", "1", "CN", "86", "HK", "852", "MO", "853", "TW", "886", "JP", "81",
                "KR", "82", "SG", "65", "MY", "60", "TH", "66", "VN", "84", "PH", "63", "ID", "62",
                "IN", "91", "PK", "92", "BD", "880", "LK", "94", "NP", "977", "AU", "61", "NZ", "64",
                "GB", "44", "IE", "353", "FR", "33", "DE", "49", "IT", "39", "ES", "34", "PT", "351",
                "NL", "31", "BE", "32", "LU", "352", "CH", "41", "AT", "43", "DK", "45", "SE", "46",
                "NO", "47", "FI", "358", "IS", "354", "PL", "48", "CZ", "420", "SK", "421", "HU", "36",
                "RO", "40", "BG", "359", "GR", "30", "HR", "385", "SI", "386", "RS", "381", "UA", "380",
                "BY", "375", "RU", "7", "KZ", "7", "TR", "90", "IL", "972", "SA", "966", "AE", "971",
                "QA", "974", "KW", "965", "BH", "973", "OM", "968", "JO", "962", "LB", "961", "IQ", "964",
                "IR", "98", "EG", "20", "MA", "212", "DZ", "213", "TN", "216", "NG", "234", "GH", "233",
                "KE", "254", "ZA", "27", "ET", "251", "MX", "52", "BR", "55", "AR", "54", "CL", "56",
                "CO", "57", "PE", "51", "VE", "58", "EC", "593", "UY", "598", "PY", "595", "BO", "591",
                "CR", "506", "PA", "507", "DO", "1", "PR", "1", "CU", "53", "GT", "502", "EE", "372",
                "LV", "371", "LT", "370", "MT", "356", "CY", "357", "MN", "976", "KH", "855", "LA", "856",
                "MM", "95"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            CODES.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * The dialling code of the country, else the code the country carries, else "".
     */
    public static String getCodeByCountry(IoTSmart.Country country) {
        String code = getCodeByCountryNullable(country);
        if (code != null) {
            return code;
        }
        return country == null || country.code == null ? "" : country.code;
    }

    /**
     * The dialling code of the country, or null when the table does not know it.
     */
    public static String getCodeByCountryNullable(IoTSmart.Country country) {
        if (country == null || TextUtils.isEmpty(country.domainAbbreviation)) {
            return null;
        }
        return CODES.get(country.domainAbbreviation.toUpperCase(Locale.ENGLISH));
    }

    /**
     * The language the country list is loaded in, e.g. "zh-CN" or "en-US", from the phone's
     * locale.
     */
    public static String getCountryListLanguage() {
        Locale locale = Locale.getDefault();
        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
            return "zh-CN";
        }
        if (TextUtils.isEmpty(locale.getLanguage()) || TextUtils.isEmpty(locale.getCountry())) {
            return "en-US";
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * The region sent to the HTTP API with a verification-code request: the country's two-letter
     * abbreviation, "" without a country.
     */
    public static String getRegion(IoTSmart.Country country) {
        if (country == null || TextUtils.isEmpty(country.domainAbbreviation)) {
            return "";
        }
        return country.domainAbbreviation;
    }
}
