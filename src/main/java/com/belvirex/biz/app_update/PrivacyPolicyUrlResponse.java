package com.belvirex.biz.app_update;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of MainApiV2.getPrivacyPolicyurl: the addresses of the user agreement and the privacy policy.
 */
public class PrivacyPolicyUrlResponse extends NewBaseHeader {

    private String agreement_url;
    private String policy_url;

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }
}
