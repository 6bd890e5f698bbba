package com.belvirex.biz.app_update;

import java.io.Serializable;

/**
 * Body of /v2/dm/query_app_upgrade_task: the app version to upgrade to and where to get it.
 */
public class AppUpdateResponse implements Serializable {

    private String url;
    private String version_upgrade_to;
    private int upgrade_remind_strength;
    private String release_notes;

    public String getUrl() {
        return url;
    }

    public String getVersion_upgrade_to() {
        return version_upgrade_to;
    }

    public int getUpgrade_remind_strength() {
        return upgrade_remind_strength;
    }

    public String getRelease_notes() {
        return release_notes;
    }
}
