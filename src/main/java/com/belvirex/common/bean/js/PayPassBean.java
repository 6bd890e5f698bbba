/*
 * Collects what the purchase web page is given when it opens. It holds an account HeaderBean and a
 * CardTicketBean pairing a ticket with its password. It also holds flat strings: home name, page
 * type and tab, phone OS, app version, phone model, system version, device model and name, service
 * type, ICCID and a flag. An int hasBindDevice completes the set. Each field is set on its own
 * through its setter, nothing links or checks them, and the caller decides which ones to fill.
 */
package com.belvirex.common.bean.js;

import java.io.Serializable;

/**
 * What the purchase web page is given when it opens: the account header, the device and the page to show.
 */
public class PayPassBean implements Serializable {

    /**
     * Null until set, so readers check it before reaching its fields.
     */
    private HeaderBean header;
    private String home_name;
    /**
     * page_type and page_tab are free strings; this class defines no allowed values for either.
     */
    private String page_type;
    private String page_tab;
    private String phone_os_type;
    private String app_version;
    /**
     * phone_model also appears in HeaderBean. The two are stored separately, so setting one leaves
     * the other unchanged.
     */
    private String phone_model;
    private String system_version;
    private String device_model;
    private String device_name;
    /**
     * Null when no card ticket is passed; otherwise it holds the ticket and its password together.
     */
    private CardTicketBean card_ticket;
    private String vas_type;
    /**
     * Stored as given, with no length or digit check.
     */
    private String iccid;
    private String flag;
    /**
     * An int, so it reads 0 when never set; the class gives 0 and other values no meaning.
     */
    private int hasBindDevice;

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getPage_tab() {
        return page_tab;
    }

    public void setPage_tab(String page_tab) {
        this.page_tab = page_tab;
    }

    public String getPhone_os_type() {
        return phone_os_type;
    }

    public void setPhone_os_type(String phone_os_type) {
        this.phone_os_type = phone_os_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public CardTicketBean getCard_ticket() {
        return card_ticket;
    }

    public void setCard_ticket(CardTicketBean card_ticket) {
        this.card_ticket = card_ticket;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getHasBindDevice() {
        return hasBindDevice;
    }

    public void setHasBindDevice(int hasBindDevice) {
        this.hasBindDevice = hasBindDevice;
    }

    /**
     * The account header. Every field is a String, null until set, and this type is separate from
     * PassToJsPayResultBean.HeaderBean.
     */
    public static class HeaderBean implements Serializable {
        private String user_id;
        private String token;
        /**
         * The device list is one String; any list format inside it is up to callers.
         */
        private String device_list;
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

    /**
     * Pairs a card ticket with its password, both strings that are null until set.
     */
    public static class CardTicketBean implements Serializable {
        /**
         * Shares its name with the outer card_ticket field, but here it holds the ticket text
         * rather than a bean.
         */
        private String card_ticket;
        private String card_ticket_pwd;

        public String getCard_ticket() {
            return card_ticket;
        }

        public void setCard_ticket(String card_ticket) {
            this.card_ticket = card_ticket;
        }

        public String getCard_ticket_pwd() {
            return card_ticket_pwd;
        }

        public void setCard_ticket_pwd(String card_ticket_pwd) {
            this.card_ticket_pwd = card_ticket_pwd;
        }
    }
}
