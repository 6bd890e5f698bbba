/*
 * Holds the body of a card ticket exchange as one nested CardTicketInfoBean. That bean names the
 * ticket, the package it gave and its expiry time. The outer object only stores the reference, so
 * getCard_ticket_info returns null until set.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Body of a card ticket exchange.
 */
public class CardTicketExchangeRespone implements Serializable {

    private CardTicketInfoBean card_ticket_info;

    public CardTicketInfoBean getCard_ticket_info() {
        return card_ticket_info;
    }

    public void setCard_ticket_info(CardTicketInfoBean card_ticket_info) {
        this.card_ticket_info = card_ticket_info;
    }

    public static class CardTicketInfoBean implements Serializable {
        private String card_ticket;
        private String vas_pkg_name;
        /**
         * The expiry is a string, so this class enforces no date format.
         */
        private String expire_time;

        public String getCard_ticket() {
            return card_ticket;
        }

        public void setCard_ticket(String card_ticket) {
            this.card_ticket = card_ticket;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public void setVas_pkg_name(String vas_pkg_name) {
            this.vas_pkg_name = vas_pkg_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
    }
}
