/*
 * Holds a list of flow-card entries, each wrapping a FlowInfo whose one value is the remaining
 * data as a string; reading it goes getFlow_card_info().get(i).getFlow_info().getRest_of_flow(),
 * with a null check at each object step.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryAliCardInfoResponse extends NewBaseHeader {

    private List<FlowCardInfo> flow_card_info;

    public List<FlowCardInfo> getFlow_card_info() {
        return flow_card_info;
    }

    public static class FlowCardInfo implements Serializable {

        private FlowInfo flow_info;

        public FlowInfo getFlow_info() {
            return flow_info;
        }
    }

    public static class FlowInfo implements Serializable {

        private String rest_of_flow;

        public String getRest_of_flow() {
            return rest_of_flow;
        }
    }
}
