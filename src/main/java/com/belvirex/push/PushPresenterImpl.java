package com.belvirex.push;

import android.app.Application;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.push.biz.PushModel;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Reports the push tokens of the channels that hand them back directly (Ali, OPPO, FCM, Xiaomi).
 */
public class PushPresenterImpl implements PushModel.ReportCallback {

    private static final String TAG = "PushPresenterImpl";
    private static final PushPresenterImpl INSTANCE = new PushPresenterImpl();

    private final PushModel mPushModel = new PushModelImpl();

    public static PushPresenterImpl getInstance() {
        return INSTANCE;
    }

    public void onReportToken(String pushToken, String pushChannel) {
        LogUtil.i(TAG, "onReportToken channel=" + pushChannel);
        mPushModel.onReportToken(pushToken, AppUtil.getAppVersionCode(), pushChannel, this);
    }

    /**
     * Reads the token of a channel registered before (Xiaomi: its register id) and reports it.
     */
    public void onApplyToken(Application application, String pushChannel) {
        String token = null;
        if (PushChannel.XIAO_MI.equals(pushChannel)) {
            token = MiPushClient.getRegId(application);
        }
        if (!TextUtils.isEmpty(token)) {
            onReportToken(token, pushChannel);
        } else {
            LogUtil.e(TAG, "onApplyToken: no token for channel " + pushChannel);
        }
    }

    @Override
    public void onReportSuccess() {
        LogUtil.i(TAG, "onReportSuccess");
    }

    @Override
    public void onReportFailed(String errorMsg) {
        LogUtil.e(TAG, "onReportFailed " + errorMsg);
    }
}
