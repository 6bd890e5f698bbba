/*
 * Carries a delivery result on top of the header fields inherited from NewBaseHeader: an int
 * delivery value, a request payload string and a hot-start strategy made of four int limits. Every
 * member is a plain getter or setter with no validation or defaults, so an unset int reads as 0
 * and an unset object or string as null.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class DeliveryResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one in code needs an enclosing DeliveryResponse, written as
     * outer.new Data().
     */
    public class Data {
        private int delivery;
        private String requestPayload;
        /**
         * Declared in DeliveryResponse rather than inside Data, yet reached only through this
         * field. It stays null until set, so read it with a null check.
         */
        private HotStartStrategy hotStartStrategy;

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public String getRequestPayload() {
            return requestPayload;
        }

        public void setRequestPayload(String requestPayload) {
            this.requestPayload = requestPayload;
        }

        public HotStartStrategy getHotStartStrategy() {
            return hotStartStrategy;
        }

        public void setHotStartStrategy(HotStartStrategy hotStartStrategy) {
            this.hotStartStrategy = hotStartStrategy;
        }

    }

    /**
     * Also a non-static inner class, so building it by hand needs an enclosing DeliveryResponse
     * instance. The code gives no units for its four ints.
     */
    public class HotStartStrategy {
        private int minSplashDisplayInterval;
        private int minBackendStayDuration;
        private int maxSplashDisplayedTimes;
        private int effectiveDuration;

        public int getMinSplashDisplayInterval() {
            return minSplashDisplayInterval;
        }

        public void setMinSplashDisplayInterval(int minSplashDisplayInterval) {
            this.minSplashDisplayInterval = minSplashDisplayInterval;
        }

        public int getMinBackendStayDuration() {
            return minBackendStayDuration;
        }

        public void setMinBackendStayDuration(int minBackendStayDuration) {
            this.minBackendStayDuration = minBackendStayDuration;
        }

        public int getMaxSplashDisplayedTimes() {
            return maxSplashDisplayedTimes;
        }

        public void setMaxSplashDisplayedTimes(int maxSplashDisplayedTimes) {
            this.maxSplashDisplayedTimes = maxSplashDisplayedTimes;
        }

        public int getEffectiveDuration() {
            return effectiveDuration;
        }

        public void setEffectiveDuration(int effectiveDuration) {
            this.effectiveDuration = effectiveDuration;
        }
    }
}
