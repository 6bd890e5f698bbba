/*
 * Carries one account header for the purchase web page when it reports a payment result. The
 * header groups user id, token, device list, sequence number, package name, client version, phone
 * model and language, all as strings. The outer bean only holds the header reference, so the
 * header is built and set before the bean is handed on. HeaderBean has the same eight fields as
 * PayPassBean.HeaderBean, but it is a separate type, so neither can be assigned to the other.
 */
package com.belvirex.common.bean.js;

import java.io.Serializable;

/**
 * What the purchase web page is given to report a payment result: the account header.
 */
public class PassToJsPayResultBean implements Serializable {

    /**
     * Null until setHeader is called, and getHeader returns null until then.
     */
    private HeaderBean header;

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public static class HeaderBean implements Serializable {
        private String user_id;
        private String token;
        /**
         * The device list is one String, not a java List; any format inside it is left to callers.
         */
        private String device_list;
        /**
         * The sequence number is kept as text, and nothing here increments or checks it.
         */
        private String seqno;
        private String package_name;
        private String client_version;
        private String phone_model;
        private String language;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDevice_list() {
            return device_list;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }

        public String getSeqno() {
            return seqno;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getClient_version() {
            return client_version;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
