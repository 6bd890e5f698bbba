package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * The status of a value-added package as the server reports it.
 */
public enum CloudStorageSetState {
    UNUSE("UNUSE"),
    USED("USED"),
    EXPIRED("EXPIRED"),
    USEDNOTACTIVE("USEDNOTACTIVE"),
    REFUND("REFUND");

    private final String value;

    CloudStorageSetState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
