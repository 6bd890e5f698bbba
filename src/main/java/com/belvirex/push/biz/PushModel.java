package com.belvirex.push.biz;

/**
 * Reports the push token of this phone to the app server.
 */
public interface PushModel {

    /**
     * @param pushToken   token the push service issued
     * @param appVersion  version code of the app
     * @param pushChannel which service issued it (PushChannel)
     */
    void onReportToken(String pushToken, String appVersion, String pushChannel, ReportCallback callback);

    interface ReportCallback {

        void onReportSuccess();

        void onReportFailed(String errorMsg);
    }
}
