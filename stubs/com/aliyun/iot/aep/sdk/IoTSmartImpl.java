/* Stand-in for the Aliyun IoT app SDK (not served): instance view of IoTSmart. */
package com.aliyun.iot.aep.sdk;

public class IoTSmartImpl {
    private static final IoTSmartImpl INSTANCE = new IoTSmartImpl();

    public static IoTSmartImpl getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return IoTSmart.getLanguage();
    }
}
