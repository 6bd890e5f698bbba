/*
 * Edits a device's hotspot name and password. onCreate takes the NewDeviceInfo from the
 * DEVICE_INFO extra and prefills both fields. save sends a set-MiFi command with the device's
 * current switch value, and onResponse waits for the matching reply over the event bus. A reply
 * with status 0 writes the new values into the device's MiFiInfo and closes the screen; finish
 * always hands the device back as the result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityHostSpotManagementBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The name and password of the hotspot a 4G device opens (MiFi). Saving sends them to the device
 * (MQTT 66561, the hotspot stays on or off as it is); the device's answer decides whether they
 * are kept.
 */
public class HotspotManagmentActivity extends BelvirexBaseActivity {

    /**
     * Command number of the set-MiFi reply; onResponse ignores replies that carry any other
     * number.
     */
    private static final int CMD_SET_MIFI = 66561;
    /** A hotspot password has at least 8 characters (WPA2). */
    private static final int MIN_PASSWORD_LENGTH = 8;

    private ActivityHostSpotManagementBinding binding;
    private NewDeviceInfo mDevice;

    /** The layout is inflated through data binding in onCreate. */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_host_spot_management);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to edit; finish then returns a null DEVICE_INFO.
        if (mDevice == null) {
            finish();
            return;
        }
        MiFiInfo mifi = mDevice.getMifiInfo();
        if (mifi != null) {
            binding.editTextName.setText(mifi.getMifi_ssid());
            binding.editTextPass.setText(mifi.getMifi_pwd());
        }
        binding.title.returnBack.setOnClickListener(v -> finish());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The save button state is on only with a non-empty name and a password of 8 or
                // more characters, so a 7-character password keeps it off.
                binding.setInSelect(!TextUtils.isEmpty(binding.editTextName.getText())
                        && binding.editTextPass.getText().length() >= MIN_PASSWORD_LENGTH);
            }
        };
        binding.editTextName.addTextChangedListener(watcher);
        binding.editTextPass.addTextChangedListener(watcher);
        // The fields were prefilled before the watcher was added, so this call sets the initial
        // state; the argument is not used.
        watcher.afterTextChanged(null);
        binding.tvAddToGroup.setOnClickListener(v -> save());
    }

    private void save() {
        // A device without MiFiInfo is sent switch 1; otherwise its current switch value is kept.
        int mifiSwitch = mDevice.getMifiInfo() == null ? 1 : mDevice.getMifiInfo().getMifi_switch();
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        // The global UID is set to this device right before the command is dispatched.
        CameraStatus.UID = mDevice.getUId();
        // The name is trimmed but the password is sent as typed, so spaces in it count.
        DeviceListUtil.getInstance().dispatch(CommandFactory.setMiFi(mifiSwitch,
                binding.editTextName.getText().toString().trim(), binding.editTextPass.getText().toString()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetMiFiEvent event) {
        if (event.getCmd() != CMD_SET_MIFI) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            // Only an existing MiFiInfo is updated, using the same trim as save so the stored
            // values match what was sent.
            if (mDevice.getMifiInfo() != null) {
                mDevice.getMifiInfo().setMifi_ssid(binding.editTextName.getText().toString().trim());
                mDevice.getMifiInfo().setMifi_pwd(binding.editTextPass.getText().toString());
            }
            ToastUtil.showShort(R.string.language_code_568);
            finish();
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        // Returns RESULT_OK with the device on every exit, including back without saving, so the
        // caller can take over any updated MiFiInfo.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
