/*
 * Holds a reply with its own code, message and data, where data is an AlexaInfo carrying a skill
 * id, a client id and secret, an app URL and a fallback URL. Unlike the other self-contained
 * replies here, code and message have setters, so they can be overwritten after the reply is
 * filled.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

public class AlexaInformationResponse implements Serializable {

    private String code;
    private String message;
    private AlexaInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AlexaInfo getData() {
        return data;
    }

    /**
     * Every field here has only a getter, so the values stay as filled.
     */
    public static class AlexaInfo implements Serializable {

        private String skillId;
        private String alexaClientId;
        private String alexaClientSecret;
        private String alexaAppUrl;
        private String lwaFallbackUrl;

        public String getSkillId() {
            return skillId;
        }

        public String getAlexaClientId() {
            return alexaClientId;
        }

        public String getAlexaClientSecret() {
            return alexaClientSecret;
        }

        public String getAlexaAppUrl() {
            return alexaAppUrl;
        }

        public String getLwaFallbackUrl() {
            return lwaFallbackUrl;
        }
    }
}
