/*
 * Stand-in for the Aliyun IoT app SDK entry (not served): the region/country and language of the
 * platform account. The country list is the platform's list of service regions.
 */
package com.aliyun.iot.aep.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chosen country and language in static fields and answers its callbacks on the main
 * thread. The country list here is a fixed set of six entries, unlike the Aliyun IoT SDK, which
 * fetches its region list from the cloud and can report a failure through onFail.
 */
public class IoTSmart {

    public static class Country implements Serializable {
        public String areaName;
        public String code;
        public String domainAbbreviation;
        public String isoCode;
        public String pinyin;

        public Country() {
        }

        Country(String areaName, String code, String domainAbbreviation, String isoCode, String pinyin) {
            this.areaName = areaName;
            this.code = code;
            this.domainAbbreviation = domainAbbreviation;
            this.isoCode = isoCode;
            this.pinyin = pinyin;
        }
    }

    public interface ICountryListGetCallBack {
        void onSucess(List<Country> countries);

        void onFail(String api, int code, String message);
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean needRestartApp);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Country> COUNTRIES = new ArrayList<>();
    private static Country country;
    private static String language = "en-US";

    static {
        COUNTRIES.add(new Country("China", "86", "CN", "CHN", "zhongguo"));
        COUNTRIES.add(new Country("United States", "1", "US", "USA", "meiguo"));
        COUNTRIES.add(new Country("Germany", "49", "DE", "DEU", "deguo"));
        COUNTRIES.add(new Country("Singapore", "65", "SG", "SGP", "xinjiapo"));
        COUNTRIES.add(new Country("United Kingdom", "44", "GB", "GBR", "yingguo"));
        COUNTRIES.add(new Country("Japan", "81", "JP", "JPN", "riben"));
    }

    public static void getCountryList(ICountryListGetCallBack callBack) {
        List<Country> copy = new ArrayList<>(COUNTRIES);
        HANDLER.post(() -> callBack.onSucess(copy));
    }

    /** Chooses the service region; the app must restart when the region changes. */
    public static void setCountry(Country newCountry, ICountrySetCallBack callBack) {
        boolean changed = country != null && newCountry != null && !String.valueOf(country.domainAbbreviation).equals(newCountry.domainAbbreviation);
        country = newCountry;
        HANDLER.post(() -> callBack.onCountrySet(changed));
    }

    public static Country getCountry() {
        return country;
    }

    /** The region id of the chosen country: "cn" for China, "us" for the Americas, "de" for Europe, else "sg". */
    public static String getShortRegionId() {
        if (country == null || country.domainAbbreviation == null) {
            return null;
        }
        switch (country.domainAbbreviation) {
            case "CN":
                return "cn";
            case "US":
                return "us";
            case "DE":
            case "GB":
                return "de";
            default:
                return "sg";
        }
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String newLanguage) {
        language = newLanguage;
    }
}
