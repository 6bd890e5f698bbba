/*
 * Holds a token reply without NewBaseHeader: an access token, retries left and a lock expiry time,
 * all strings.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

public class OauthTokenResponse implements Serializable {

    private String access_token;
    /**
     * Differs from access_token only in letter case; a reply that fills one leaves the other null,
     * so read both.
     */
    private String Access_Token;
    private String leftRetryCount;
    private String lockExpiredTime;

    public String getAccess_token() {
        return access_token;
    }

    public String getAccess_Token() {
        return Access_Token;
    }

    public String getLeftRetryCount() {
        return leftRetryCount;
    }

    public String getLockExpiredTime() {
        return lockExpiredTime;
    }
}
