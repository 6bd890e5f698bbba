/*
 * Shows one share's user name and four permission boxes filled from the intent, and lets the owner
 * save new permissions or cancel the share. Saving sends the ticked codes, joined by commas,
 * through the presenter as operation 2. Cancelling calls the IoT platform's /uc/unbindByManager
 * for Ali-platform devices and otherwise the presenter as operation 1. Both paths open a waiting
 * dialog and end in shareSuccess or shareError, which dismiss it. A successful cancel finishes
 * with the share record as result; a successful save only shows a toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What one user a device is shared with may do (permissions 201/202/203/205), and cancelling the
 * share. Started by NewShareDeviceActivity for a result (request 2): RESULT_OK with the share in
 * "DeviceShareInfo" means the share was cancelled.
 */
public class ShareSettingActivity extends BelvirexBaseActivity implements IShareView {
    /**
     * shareSuccess tells a cancel from a save by comparing its flag with OPERATION_CANCEL.
     */
    private static final String OPERATION_CANCEL = "1";
    private static final String OPERATION_PERMISSIONS = "2";

    private NewDeviceInfo mDevice;
    /**
     * The share record, returned in the result. For Ali-platform devices the cancel path casts it
     * to ShareListResponse.ShareInfo to read its identity id, so for those devices it has to be of
     * that type.
     */
    private Serializable mShareInfo;
    private String mUserName;
    private CheckBox cbPlayback, cbIntercom, cbPtz, cbAlarmMsg;
    private ShareDevicePresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mUserName = intent.getStringExtra("username");
        mShareInfo = intent.getSerializableExtra("DeviceShareInfo");
        if (mShareInfo == null) {
            // The share can come under either key; "DeviceShareInfo" wins when both are present.
            mShareInfo = intent.getSerializableExtra("ali_share_info");
        }
        // The share's permission codes, as a text or a list of codes.
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get("sharepermission");
        // String.valueOf turns a list into its bracketed text form, so the substring checks below
        // work on either shape. A missing extra gives an empty string, which ticks no box.
        String permissions = extra == null ? "" : String.valueOf(extra);
        mPresenter = new ShareDevicePresenter(this);

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.language_code_2361);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_share_user)).setText(mUserName);
        cbPlayback = findViewById(R.id.cb_permission_playback);
        cbIntercom = findViewById(R.id.cb_permission_intercom);
        cbPtz = findViewById(R.id.cb_permission_ptz);
        cbAlarmMsg = findViewById(R.id.cb_permission_alarm_msg);
        // Each box is ticked when its code appears anywhere in the text.
        cbPlayback.setChecked(permissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO));
        cbIntercom.setChecked(permissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM));
        cbPtz.setChecked(permissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL));
        cbAlarmMsg.setChecked(permissions.contains(SharePermission.PERMISSION_205_ALARM_MSG));

        // Permissions of IoT-platform shares are kept by the platform, not by this server.
        boolean ownPlatform = mDevice != null && mDevice.isPlatformBelvirex();
        // A disabled view does not deliver clicks, so only own-platform devices can save
        // permissions.
        findViewById(R.id.tv_save_share).setEnabled(ownPlatform);
        findViewById(R.id.tv_save_share).setOnClickListener(v -> savePermissions());
        findViewById(R.id.tv_delete_share).setOnClickListener(v -> cancelShare());
    }

    private String checkedPermissions() {
        // Joins the ticked codes in a fixed order: playback, intercom, PTZ, alarm message. For
        // example, playback and alarm message ticked give PERMISSION_201_PLAYBACK_VIDEO + "," +
        // PERMISSION_205_ALARM_MSG, and no ticked box gives an empty string.
        StringBuilder sb = new StringBuilder();
        append(sb, cbPlayback, SharePermission.PERMISSION_201_PLAYBACK_VIDEO);
        append(sb, cbIntercom, SharePermission.PERMISSION_202_VOICE_INTERCOM);
        append(sb, cbPtz, SharePermission.PERMISSION_203_CLOUD_CONTROL);
        append(sb, cbAlarmMsg, SharePermission.PERMISSION_205_ALARM_MSG);
        return sb.toString();
    }

    private static void append(StringBuilder sb, CheckBox checkBox, String permission) {
        if (checkBox.isChecked()) {
            // A comma is added only before the second and later codes, so the result has no
            // leading or trailing comma.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(permission);
        }
    }

    private void savePermissions() {
        // shareSuccess or shareError dismisses this dialog when the request ends.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
        // Sends the full set of ticked codes, not only the ones that changed.
        mPresenter.shareDevice(mDevice.getUId(), mUserName, OPERATION_PERMISSIONS, checkedPermissions(), mDevice.getSolution());
    }

    private void cancelShare() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
        // For Ali-platform devices the share is removed directly on the IoT platform, using the
        // share's identity id.
        if (mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put("iotId", mDevice.getUId());
            params.put("targetIdentityId", ((ShareListResponse.ShareInfo) mShareInfo).getIdentityId());
            IoTRequest request = new IoTRequestBuilder()
                    .setPath("/uc/unbindByManager")
                    .setApiVersion("1.0.8")
                    .setAuthType("iotAuth")
                    .setParams(params).build();
            new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest ioTRequest, Exception e) {
                    // The IoT callbacks may arrive off the main thread, so both outcomes are
                    // posted to it before touching the dialog or finishing.
                    runOnUiThread(() -> shareError(getString(R.string.language_code_1945), ""));
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                    runOnUiThread(() -> {
                        // Code 200 counts as success and is reported with OPERATION_CANCEL, so
                        // shareSuccess finishes the screen just as it does on the presenter path.
                        if (response.getCode() == 200) {
                            shareSuccess(mDevice.getUId(), mUserName, OPERATION_CANCEL, "", 0);
                        } else {
                            // Any other code reaches shareError as text, for example 401 becomes
                            // "401", which does not match the login check there.
                            shareError(getString(R.string.language_code_1945), String.valueOf(response.getCode()));
                        }
                    });
                }
            });
            // Returning here keeps the presenter from also sending a cancel for Ali-platform
            // devices.
            return;
        }
        // The own-platform cancel also sends the ticked codes, with operation 1.
        mPresenter.shareDevice(mDevice.getUId(), mUserName, OPERATION_CANCEL, checkedPermissions(), mDevice.getSolution());
    }

    private void setResultAndFinish() {
        Intent data = new Intent();
        // The share record read at start goes back, so the caller can tell which share was
        // cancelled.
        data.putExtra("DeviceShareInfo", mShareInfo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void shareSuccess(String deviceId, String userId, String flag, String type, int isDncrypt) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Only a cancel closes the screen; after a save the user stays on it and sees a toast.
        if (OPERATION_CANCEL.equals(flag)) {
            setResultAndFinish();
        } else {
            ToastUtil.showToast(getString(R.string.language_code_568));
        }
    }

    @Override
    public void shareError(String message, String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 sends the user to login. Any other error shows its message, and an empty
        // message shows nothing.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }
}
