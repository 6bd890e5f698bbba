/* Stand-in for the Lenovo ID SDK: a signed-in Lenovo account (see LenovoIDApi). */
package com.lenovo.lsf.lenovoid;

public class AccountInfo {

    private final String phoneNumber;
    private final String userId;

    public AccountInfo(String phoneNumber, String userId) {
        this.phoneNumber = phoneNumber;
        this.userId = userId;
    }

    /** Whether a phone number is bound to the account. */
    public boolean isBinded() {
        return phoneNumber != null && !phoneNumber.isEmpty();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserId() {
        return userId;
    }
}
