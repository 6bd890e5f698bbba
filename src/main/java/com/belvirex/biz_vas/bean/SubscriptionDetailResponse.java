/*
 * Read-only response bean holding a page of subscription details, a count and a more-pages flag on
 * top of NewBaseHeader. No setters or constructors exist, so the fields keep their defaults unless
 * filled by reflection, as JSON deserializers do.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class SubscriptionDetailResponse extends NewBaseHeader {

    /**
     * Null when never filled, so callers should check before iterating.
     */
    private List<SubscriptionDetail> data;

    /**
     * Stays 0 when absent; it is kept apart from data, so nothing here makes it equal to data's
     * size.
     */
    private int count;
    private boolean hasMore;

    public List<SubscriptionDetail> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public static class SubscriptionDetail {
        private String subscriber_email;
        private String start_time;
        private String start_date_convert;
        private String product_name;
        /**
         * Price is kept as a string, so any arithmetic on it needs parsing first.
         */
        private String price;
        private String payment_cycle;
        private String status;
        private String subscription_id;

        public String getSubscription_id() {
            return subscription_id;
        }

        public String getSubscriber_email() {
            return subscriber_email;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStart_date_convert() {
            return start_date_convert;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getPrice() {
            return price;
        }

        public String getPayment_cycle() {
            return payment_cycle;
        }

        public String getStatus() {
            return status;
        }
    }
}
