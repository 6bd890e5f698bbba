/*
 * Read-only holder for two version strings, a url and an md5 string. No code in the class assigns
 * them, so they stay null unless set from outside it.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

public class AliFirmwareBean implements Serializable {

    private String currentVersion;
    private String version;
    private String url;
    private String md5;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
