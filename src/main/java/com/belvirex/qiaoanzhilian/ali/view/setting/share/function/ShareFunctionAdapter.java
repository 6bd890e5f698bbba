/*
 * Lists, adds and cancels shares of one device, then turns each result into one ShareCallBack
 * call. The device's isPlatformAli picks the path on every call. IoT-platform requests go out
 * through aliSend or LinkVisualAPI, and a successful add or cancel is followed by a fresh list
 * read. For the app's own platform, the constructor hands this object to ShareDevicePresenter as
 * all three of its views, so presenter results come back through the IShareView,
 * QueryShareUsersView and ShareCountView methods below. Adding there takes two server steps (a
 * count check, then the share), and mPendingDncrypt marks the next list result as following a
 * share.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.api.LinkVisualAPI;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.QueryShareUsersView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareCountView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists, adds and cancels the shares of one device: through ShareDevicePresenter for devices of
 * the app's own platform, through the IoT platform for its devices. Results go to the ShareCallBack.
 */
public class ShareFunctionAdapter implements IShareView, QueryShareUsersView, ShareCountView {
    private static final String TAG = "ShareFunctionAdapter";

    /**
     * Operation codes passed to the presenter: OPERATION_SHARE adds a share, OPERATION_CANCEL
     * removes one.
     */
    static final String OPERATION_SHARE = "0";
    static final String OPERATION_CANCEL = "1";

    /**
     * What a new share may do until the owner changes it (ShareSettingActivity).
     */
    static final String DEFAULT_PERMISSIONS = SharePermission.PERMISSION_201_PLAYBACK_VIDEO + ","
            + SharePermission.PERMISSION_202_VOICE_INTERCOM + ","
            + SharePermission.PERMISSION_203_CLOUD_CONTROL + ","
            + SharePermission.PERMISSION_205_ALARM_MSG;

    /**
     * getUId serves as the iotId on the IoT platform and as the device id on the app's own
     * platform.
     */
    private final NewDeviceInfo mDevice;
    private final ShareCallBack mCallBack;
    private final ShareDevicePresenter mPresenter;
    /**
     * isDncrypt of the last share, handed on once the refreshed list arrives.
     */
    private int mPendingDncrypt = -1;

    public ShareFunctionAdapter(NewDeviceInfo device, ShareCallBack callBack) {
        this.mDevice = device;
        this.mCallBack = callBack;
        // This object is the presenter's share, query and count view, so each presenter answer
        // arrives in one of the methods below.
        this.mPresenter = new ShareDevicePresenter(this, this, this);
    }

    public void getShareList() {
        if (mDevice.isPlatformAli()) {
            aliGetShareList(false);
        } else {
            // The answer comes to getShareDeviceSuccess. mPendingDncrypt is -1 unless a share is
            // waiting, so a plain listing goes to belvirexGetShareListSuccess.
            mPresenter.getDeviceShareUserList(mDevice.getUId());
        }
    }

    public void addShare(String account) {
        if (mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            List<String> iotIds = new ArrayList<>();
            iotIds.add(mDevice.getUId());
            params.put("iotIdList", iotIds);
            params.put("accountAttr", account);
            params.put("accountAttrType", account.contains("@") ? "EMAIL" : "MOBILE");
            aliSend("/uc/shareDevicesAndScopes", params, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null.
                    mCallBack.aliShareError(String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    // Only code 200 counts as success. The list is then read again, so the
                    // callback gets the updated shares rather than a bare flag.
                    if (response.getCode() == 200) {
                        aliGetShareList(true);
                    } else {
                        mCallBack.aliShareError(String.valueOf(response.getCode()), response.getMessage());
                    }
                }
            });
        } else {
            // The server first checks that the account may receive another share.
            mPresenter.shareDeviceCount(mDevice.getUId(), account, OPERATION_SHARE, DEFAULT_PERMISSIONS, ShareDevicePresenter.BELVIREX);
        }
    }

    /**
     * share must be a ShareListResponse.ShareInfo for IoT-platform devices and a DeviceShareInfo
     * otherwise; any other type makes the cast throw ClassCastException.
     */
    public void deleteShare(Object share) {
        if (mDevice.isPlatformAli()) {
            ShareListResponse.ShareInfo info = (ShareListResponse.ShareInfo) share;
            Map<String, Object> params = new HashMap<>();
            params.put("iotId", mDevice.getUId());
            params.put("targetIdentityId", info.getIdentityId());
            aliSend("/uc/unbindByManager", params, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    // Both a failed request and a non-200 answer end in aliDeleteError, with no
                    // detail.
                    mCallBack.aliDeleteError();
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    if (response.getCode() == 200) {
                        // A successful cancel also goes through aliGetShareList(true), so the page
                        // sees aliShareSucess after a deletion as well.
                        aliGetShareList(true);
                    } else {
                        mCallBack.aliDeleteError();
                    }
                }
            });
        } else {
            QueryDeviceShareUsersResponse.DeviceShareInfo info = (QueryDeviceShareUsersResponse.DeviceShareInfo) share;
            // A cancel reuses shareDevice with OPERATION_CANCEL and empty permissions, keyed by
            // the shared user's phone. Its success returns through shareSuccess like an add, so it
            // also ends in belvirexShareSuccesss.
            mPresenter.shareDevice(mDevice.getUId(), info.getShare_user_phone(), OPERATION_CANCEL,
                    "", ShareDevicePresenter.BELVIREX);
        }
    }

    /**
     * Builds an iotAuth request for API version 1.0.8 and sends it through a new client; callback
     * runs when the platform answers.
     */
    private void aliSend(String path, Map<String, Object> params, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, callback);
    }

    /**
     * @param afterChange true after a share was added or cancelled: the list goes to aliShareSucess
     */
    private void aliGetShareList(final boolean afterChange) {
        LinkVisualAPI.getInstance().getDeviceShareList(mDevice.getUId(), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.e(TAG, "aliGetShareList onFailure " + e);
                mCallBack.aliGetShareListFail();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                List<ShareListResponse.ShareInfo> list = null;
                // The payload is parsed only for code 200 with data present; otherwise list stays
                // null.
                if (response.getCode() == 200 && response.getData() != null) {
                    ShareListResponse shareListResponse = JSON.parseObject(response.getData().toString(), ShareListResponse.class);
                    list = shareListResponse == null ? null : shareListResponse.getData();
                }
                // A null list covers a non-200 code, missing data, a null parse result and a
                // missing inner list; each reports aliGetShareListFail.
                if (list == null) {
                    mCallBack.aliGetShareListFail();
                } else if (afterChange) {
                    mCallBack.aliShareSucess(list);
                } else {
                    mCallBack.aliGetShareListSuccess(list);
                }
            }
        });
    }

    // ShareCountView
    @Override
    public void shareCountSuccess(String shareUser) {
        // Second step of an own-platform add: once the count check passes, the share itself goes
        // to the user the server returned, with DEFAULT_PERMISSIONS.
        mPresenter.shareDevice(mDevice.getUId(), shareUser, OPERATION_SHARE, DEFAULT_PERMISSIONS, ShareDevicePresenter.BELVIREX);
    }

    @Override
    public void shareCountError(String message, String errorCode) {
        // A rejected count check is reported as a share error, the same as a failed share.
        mCallBack.belvirexShareError(message, errorCode);
    }

    // IShareView
    @Override
    public void shareSuccess(String deviceId, String userId, String flag, String type, int isDncrypt) {
        // The list is read again so the screen shows what the server now holds.
        mPendingDncrypt = isDncrypt;
        // getShareDeviceSuccess tells this read apart from a plain listing by the non-negative
        // mPendingDncrypt.
        mPresenter.getDeviceShareUserList(deviceId);
    }

    @Override
    public void shareError(String message, String errorCode) {
        mCallBack.belvirexShareError(message, errorCode);
    }

    // QueryShareUsersView
    @Override
    public void getShareDeviceSuccess(String deviceId, List<QueryDeviceShareUsersResponse.DeviceShareInfo> shareInfo) {
        // Example: shareSuccess with isDncrypt 1 sets pending to 1; the list then goes to
        // belvirexShareSuccesss(list, 1). Pending is reset to -1 first, so the next plain listing
        // is reported as a listing.
        if (mPendingDncrypt >= 0) {
            int isDncrypt = mPendingDncrypt;
            mPendingDncrypt = -1;
            mCallBack.belvirexShareSuccesss(shareInfo, isDncrypt);
        } else {
            mCallBack.belvirexGetShareListSuccess(shareInfo);
        }
    }

    @Override
    public void getShareDeviceResult(String message, String errorCode) {
        // A failed read also clears the pending value, so a later plain listing is not taken for a
        // share result.
        mPendingDncrypt = -1;
        mCallBack.belvirexGetShareListFail(message, errorCode);
    }

    @Override
    public void getShareDeviceFailure() {
        mPendingDncrypt = -1;
        mCallBack.belvirexGetShareListFail();
    }
}
