/*
 * Fills the view fields of a CameraDetailInterface from a root view and attaches click listeners
 * to four of them. Each required lookup throws if the id is missing or the view has the wrong
 * type, so the layout must contain every id listed here. The four clickable views are also kept in
 * private fields. That lets unbind remove their listeners after it has cleared the target's view
 * fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CameraDetailInterface_ViewBinding implements Unbinder {
    private CameraDetailInterface target;

    private View view7f090873;
    private View view7f0908d5;
    private View view7f09092e;
    private View view7f090154;

    /**
     * This is the only constructor, so a root view must always be supplied along with the target.
     */
    public CameraDetailInterface_ViewBinding(CameraDetailInterface target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click source is found once, cast for the field, then
        // reused as the listener target.
        view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBack'");
        target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
        // The view is kept here so unbind can detach its listener after the target field has been
        // cleared.
        view7f090873 = view;
        // Quick repeated taps are collapsed by the debouncing listener, and the call goes to the
        // target captured by this constructor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnBack();
            }
        });
        // Plain display views are looked up and cast in one step. A missing id or wrong type
        // throws, and the message names the field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.functionTv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'functionTv'", TextView.class);
        target.functionFl = Utils.findRequiredViewAsType(source, R.id.function_fl, "field 'functionFl'", FrameLayout.class);
        target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        target.ivFwNew = Utils.findRequiredViewAsType(source, R.id.iv_fw_new, "field 'ivFwNew'", TextView.class);
        target.firmwareVersionTv = Utils.findRequiredViewAsType(source, R.id.firmware_version_tv, "field 'firmwareVersionTv'", TextView.class);
        // The firmware update row is wired like the back button, with one lookup serving as both
        // field and click source.
        view = Utils.findRequiredView(source, R.id.rl_fw_update, "field 'rlFwUpdate' and method 'firmwareUpdateClick'");
        target.rlFwUpdate = Utils.castView(view, R.id.rl_fw_update, "field 'rlFwUpdate'", RelativeLayout.class);
        view7f0908d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.firmwareUpdateClick();
            }
        });
        target.cameraModelTv = Utils.findRequiredViewAsType(source, R.id.camera_model_tv, "field 'cameraModelTv'", TextView.class);
        target.cameraIdTv = Utils.findRequiredViewAsType(source, R.id.camera_id_tv, "field 'cameraIdTv'", TextView.class);
        target.rlUuid = Utils.findRequiredViewAsType(source, R.id.rl_uuid, "field 'rlUuid'", RelativeLayout.class);
        target.ipAddressTv = Utils.findRequiredViewAsType(source, R.id.ip_address_tv, "field 'ipAddressTv'", TextView.class);
        target.macAddressTv = Utils.findRequiredViewAsType(source, R.id.mac_address_tv, "field 'macAddressTv'", TextView.class);
        // The reboot button is a TextView that acts as both the field and the click source for
        // rebootDevice.
        view = Utils.findRequiredView(source, R.id.btn_reboot_device, "field 'btnRebootDevice' and method 'rebootDevice'");
        target.btnRebootDevice = Utils.castView(view, R.id.btn_reboot_device, "field 'btnRebootDevice'", TextView.class);
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rebootDevice();
            }
        });
        // The restart row is wired the same way, and its clicks go to restartDeviceClick.
        view = Utils.findRequiredView(source, R.id.rl_restart_device, "field 'rl_restart_device' and method 'restartDeviceClick'");
        target.rl_restart_device = Utils.castView(view, R.id.rl_restart_device, "field 'rl_restart_device'", RelativeLayout.class);
        view7f09092e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.restartDeviceClick();
            }
        });
        target.tx_restart_device = Utils.findRequiredViewAsType(source, R.id.tx_restart_device, "field 'tx_restart_device'", TextView.class);
        target.tv_changepwd_the = Utils.findRequiredViewAsType(source, R.id.tv_changepwd_the, "field 'tv_changepwd_the'", TextView.class);
        target.rl_changepwd = Utils.findRequiredViewAsType(source, R.id.rl_changepwd, "field 'rl_changepwd'", RelativeLayout.class);
        target.tv_camer_anquan = Utils.findRequiredViewAsType(source, R.id.tv_camer_anquan, "field 'tv_camer_anquan'", TextView.class);
        // viewNameArrow is declared as a plain View, so no cast is done.
        target.viewNameArrow = Utils.findRequiredView(source, R.id.view_name_arrow, "field 'viewNameArrow'");
    }

    @Override
    public void unbind() {
        CameraDetailInterface target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including the four clickable ones, so the interface keeps
        // no views afterward.
        target.returnBack = null;
        target.titleTv = null;
        target.functionTv = null;
        target.functionFl = null;
        target.deviceNameTv = null;
        target.rlName = null;
        target.ivFwNew = null;
        target.firmwareVersionTv = null;
        target.rlFwUpdate = null;
        target.cameraModelTv = null;
        target.cameraIdTv = null;
        target.rlUuid = null;
        target.ipAddressTv = null;
        target.macAddressTv = null;
        target.btnRebootDevice = null;
        target.rl_restart_device = null;
        target.tx_restart_device = null;
        target.tv_changepwd_the = null;
        target.rl_changepwd = null;
        target.tv_camer_anquan = null;
        target.viewNameArrow = null;

        // Listeners are removed through the saved view references, because the target's fields
        // were already nulled above.
        view7f090873.setOnClickListener(null);
        view7f090873 = null;
        view7f0908d5.setOnClickListener(null);
        view7f0908d5 = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f09092e.setOnClickListener(null);
        view7f09092e = null;
    }
}
