/*
 * Holds the reply that reports an account link's state as a two-level envelope: an outer code,
 * message and data, whose LinkData again carries code, message and data, whose LinkState gives a
 * status and an AccountLink with its own status. The account link status is read as
 * getData().getData().getAccountLink().getStatus(), and any step in that chain can return null.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

public class AccountLinkStateResponse implements Serializable {

    private String code;
    private String message;
    private LinkData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LinkData getData() {
        return data;
    }

    public static class LinkData implements Serializable {

        private String code;
        private String message;
        private LinkState data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public LinkState getData() {
            return data;
        }
    }

    public static class LinkState implements Serializable {

        private String status;
        private AccountLink accountLink;

        public String getStatus() {
            return status;
        }

        public AccountLink getAccountLink() {
            return accountLink;
        }
    }

    public static class AccountLink implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
