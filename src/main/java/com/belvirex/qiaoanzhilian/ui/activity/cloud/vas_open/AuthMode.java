package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

/**
 * How a value-added-service request is authorised (header "auth_mode").
 */
public enum AuthMode {
    TOKEN("token");

    private final String value;

    AuthMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
