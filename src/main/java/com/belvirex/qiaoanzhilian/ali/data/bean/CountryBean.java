package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * A country of the phone-code list: its calling code and the pinyin it sorts by.
 */
public class CountryBean {
    private final String code;
    private final String pinyin;

    public CountryBean(String code, String pinyin) {
        this.code = code;
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }
}
