package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenSettingBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen of a device with a display: which items its idle screen shows (time, date, lunar
 * date, festivals: one bit each of lcd_display_type), after how long it locks, and whether it
 * shows the default wallpaper or the user's images. Saving sends them to the device (MQTT 66534);
 * the page closes once the device took them.
 */
public class ScreenSettingActivity extends BelvirexBaseActivity {

    private static final int CMD_LCD_DISPLAY = 66534;
    private static final int SHOW_TIME = 1;
    private static final int SHOW_DATE = 1 << 1;
    private static final int SHOW_LUNAR = 1 << 2;
    private static final int SHOW_FESTIVAL = 1 << 3;
    /** The lock delays offered, in seconds. */
    private static final int[] LOCK_TIMES = {15, 30, 60, 120, 300};

    private ActivityScreenSettingBinding binding;
    private NewDeviceInfo mDevice;
    private int mDisplayType = SHOW_TIME | SHOW_DATE;
    private int mLockIndex = 1;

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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screen_setting);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        binding.layoutHead.titleTv.setText(R.string.screen_setting);
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        binding.setIsUseDefaultScreen(true);
        binding.setIsCustomImages(false);
        bindItem(binding.linScreenTime, binding.viewScreenTime, SHOW_TIME);
        bindItem(binding.linScreenDate, binding.viewScreenDate, SHOW_DATE);
        bindItem(binding.linScreenNongli, binding.viewScreenNongli, SHOW_LUNAR);
        bindItem(binding.linFestivalSolarTerms, binding.viewFestivalSolarTerms, SHOW_FESTIVAL);
        binding.linUseDefaultScreen.setOnClickListener(v -> chooseWallpaper(true));
        binding.linCustomImages.setOnClickListener(v -> chooseWallpaper(false));
        binding.rlScreenRestTime.setOnClickListener(v -> {
            mLockIndex = (mLockIndex + 1) % LOCK_TIMES.length;
            showLockTime();
        });
        showLockTime();
        binding.tvSave.setOnClickListener(v -> save());
    }

    private void bindItem(View row, View check, int flag) {
        DeviceListUtil.getInstance().setCheckBoxBg(check, (mDisplayType & flag) != 0);
        row.setOnClickListener(v -> {
            mDisplayType ^= flag;
            DeviceListUtil.getInstance().setCheckBoxBg(check, (mDisplayType & flag) != 0);
        });
    }

    private void chooseWallpaper(boolean useDefault) {
        binding.setIsUseDefaultScreen(useDefault);
        binding.setIsCustomImages(!useDefault);
    }

    private void showLockTime() {
        binding.tvScreenRest.setText(LOCK_TIMES[mLockIndex] + "s");
    }

    private void save() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setLcdDisplay(mDisplayType, LOCK_TIMES[mLockIndex],
                "", "", binding.getIsUseDefaultScreen() ? 0 : 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event.getCmd() != CMD_LCD_DISPLAY) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            ToastUtil.showShort(R.string.language_code_568);
            finish();
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
