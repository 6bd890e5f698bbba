/*
 * Holds the pre_connection block of an action: an app switch and app version as strings and a list
 * of model names, all read through getters only.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;
import java.util.List;

public class ActionParams implements Serializable {

    private PreConnection pre_connection;

    public PreConnection getPre_connection() {
        return pre_connection;
    }

    public static class PreConnection implements Serializable {

        private String app_switch;
        private String app_version;
        private List<String> model;

        public String getApp_switch() {
            return app_switch;
        }

        public String getApp_version() {
            return app_version;
        }

        public List<String> getModel() {
            return model;
        }
    }
}
