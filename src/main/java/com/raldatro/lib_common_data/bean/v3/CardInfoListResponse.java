/*
 * Lists SIM card records, each with an ICCID, a carrier, a real-name status and a URL for
 * real-name authentication.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class CardInfoListResponse extends NewBaseHeader {

    private List<CardInfoList> cardInfoList;

    public List<CardInfoList> getCardInfoList() {
        return cardInfoList;
    }

    public static class CardInfoList implements Serializable {

        private String iccid;
        private String carrier;
        /**
         * An int, so a reply without this key leaves it at 0, which reads the same as a 0 that was
         * sent.
         */
        private int realNameStatus;
        private String realNameAuthUrl;

        public String getIccid() {
            return iccid;
        }

        public String getCarrier() {
            return carrier;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public String getRealNameAuthUrl() {
            return realNameAuthUrl;
        }
    }
}
