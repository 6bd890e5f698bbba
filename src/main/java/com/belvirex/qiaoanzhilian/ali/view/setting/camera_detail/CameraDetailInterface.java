/*
 * Holds the views of the camera detail screen and turns four clicks into calls. Back goes to the
 * activity through DetailActivityCallback, while firmware update, reboot and restart go to
 * CameraDetailInteractor. setInteractor must run before any click, since each handler reads a
 * field that it sets. CameraDetailInterface_ViewBinding fills the view fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;

public class CameraDetailInterface extends BaseUserInterface {
    @BindView(R.id.return_back)
    ImageView returnBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.function_tv)
    TextView functionTv;
    @BindView(R.id.function_fl)
    FrameLayout functionFl;
    @BindView(R.id.device_name_tv)
    TextView deviceNameTv;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_fw_new)
    TextView ivFwNew;
    @BindView(R.id.firmware_version_tv)
    TextView firmwareVersionTv;
    @BindView(R.id.rl_fw_update)
    RelativeLayout rlFwUpdate;
    @BindView(R.id.camera_model_tv)
    TextView cameraModelTv;
    @BindView(R.id.camera_id_tv)
    TextView cameraIdTv;
    @BindView(R.id.rl_uuid)
    RelativeLayout rlUuid;
    @BindView(R.id.ip_address_tv)
    TextView ipAddressTv;
    @BindView(R.id.mac_address_tv)
    TextView macAddressTv;
    @BindView(R.id.btn_reboot_device)
    TextView btnRebootDevice;
    @BindView(R.id.tx_restart_device)
    TextView tx_restart_device;
    @BindView(R.id.tv_changepwd_the)
    TextView tv_changepwd_the;
    @BindView(R.id.rl_changepwd)
    RelativeLayout rl_changepwd;
    @BindView(R.id.rl_restart_device)
    RelativeLayout rl_restart_device;
    @BindView(R.id.tv_camer_anquan)
    TextView tv_camer_anquan;
    /**
     * This field is not bound to a layout view and stays null unless other code assigns it.
     */
    public ProgressDialog mProgressDialog;
    @BindView(R.id.view_name_arrow)
    View viewNameArrow;


    private CameraDetailInteractor mInteractor;
    private DetailActivityCallback mCallback;


    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // Both casts throw ClassCastException unless the interactor is a CameraDetailInteractor
        // and the activity implements DetailActivityCallback.
        this.mInteractor = (CameraDetailInteractor) interactor;
        mCallback = (DetailActivityCallback) activity;
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        mCallback.returnBack();
    }

    @OnClick(R.id.btn_reboot_device)
    void rebootDevice() {
        mInteractor.rebootDevice();
    }

    @OnClick(R.id.rl_fw_update)
    void firmwareUpdateClick() {
        mInteractor.firmwareUpdateClick();
    }

    @OnClick(R.id.rl_restart_device)
    void restartDeviceClick() {
        // The restart row calls timeRestartDevice, which is a separate path from the rebootDevice
        // button above.
        mInteractor.timeRestartDevice();
    }
}
