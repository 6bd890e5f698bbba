package com.belvirex.biz_am.util;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.qiaoanzhilian.ui.activity.personal.CountryData;

import java.util.Locale;

/**
 * Turns the country the server keeps for an account (its two-letter domain abbreviation, e.g. "US")
 * into the IoTSmart.Country the Aliyun account SDK is set to.
 */
public class CountryUtils {

    public static IoTSmart.Country getCountry(String country) {
        if (TextUtils.isEmpty(country)) {
            throw new IllegalArgumentException("no country");
        }
        String abbreviation = country.trim().toUpperCase(Locale.ENGLISH);
        IoTSmart.Country value = new IoTSmart.Country();
        value.domainAbbreviation = abbreviation;
        value.isoCode = abbreviation;
        value.areaName = new Locale("", abbreviation).getDisplayCountry(Locale.ENGLISH);
        value.code = CountryData.getCodeByCountry(value);
        return value;
    }
}
