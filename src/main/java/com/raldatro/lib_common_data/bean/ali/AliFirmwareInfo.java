/*
 * Immutable report about one device id: an int step, a description, two flags and an int status.
 * The constructor fixes all of them and only getters follow, so a changed report needs a new
 * instance.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

public class AliFirmwareInfo implements Serializable {

    private String iotId;
    /**
     * step and upgradeStatus are stored as given; nothing here limits their range or checks that
     * they agree with the success flag.
     */
    private int step;
    private String desc;
    private boolean isSuccess;
    private boolean needConfirm;
    private int upgradeStatus;

    public AliFirmwareInfo(String iotId, int step, String desc, boolean isSuccess, boolean needConfirm, int upgradeStatus) {
        this.iotId = iotId;
        this.step = step;
        this.desc = desc;
        this.isSuccess = isSuccess;
        this.needConfirm = needConfirm;
        this.upgradeStatus = upgradeStatus;
    }

    public String getIotId() {
        return iotId;
    }

    public int getStep() {
        return step;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public boolean getNeedConfirm() {
        return needConfirm;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }
}
