/*
 * Reads and writes a screen device's display settings through a dispatched command and its
 * event-bus reply. The user's image is loaded from the server separately. onCreate sets up the
 * page with defaults: time and date shown, a 30 s lock and the default wallpaper. It wires the
 * rows, then starts the image query and the settings request. The single LcdDisplayEvent handler
 * uses mSaving to tell the two kinds of reply apart: before a save it fills the page from the
 * device, and after a save it reports the outcome.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenSettingBinding;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;
import com.raldatro.lib_mqtt.bean.lcd_display.LcdDisplayEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The screen of a device with a display: which items its idle screen shows (time, date, lunar
 * date, festivals: one bit each of lcd_display_type), after how long it locks, and whether it
 * shows the default wallpaper or the user's image (the device's screen image on the server). The page
 * opens on what the device answers (MQTT 66534 with nothing set); saving sends the choices to the
 * device, and the page closes once the device took them.
 */
public class ScreenSettingActivity extends BelvirexBaseActivity {

    private static final String TAG = "ScreenSettingActivity";
    private static final int CMD_LCD_DISPLAY = 66534;
    /**
     * Bits of mDisplayType; for example, time plus festivals is 1 | 8 = 9.
     */
    private static final int SHOW_TIME = 1;
    private static final int SHOW_DATE = 1 << 1;
    private static final int SHOW_LUNAR = 1 << 2;
    private static final int SHOW_FESTIVAL = 1 << 3;
    /** The lock delays offered, in seconds. */
    private static final int[] LOCK_TIMES = {15, 30, 60, 120, 300};

    private ActivityScreenSettingBinding binding;
    private NewDeviceInfo mDevice;
    /**
     * Defaults to 3 (time and date) until the device reports its own value.
     */
    private int mDisplayType = SHOW_TIME | SHOW_DATE;
    /**
     * Index into LOCK_TIMES; 1 is 30 seconds.
     */
    private int mLockIndex = 1;
    /**
     * True from save until the next reply arrives, so that reply is read as the save's answer
     * instead of as settings.
     */
    private boolean mSaving;
    /**
     * Both stay empty until the server returns an image; they are sent only when the custom
     * wallpaper is chosen.
     */
    private String mImageId = "";
    private String mImageUrl = "";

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
        // The binding must exist before the intent is checked, because every later step writes
        // through it.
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
            // Each tap cycles to the next delay and wraps around: from 300 s (index 4) back to 15
            // s (index 0).
            mLockIndex = (mLockIndex + 1) % LOCK_TIMES.length;
            showLockTime();
        });
        showLockTime();
        binding.tvSave.setOnClickListener(v -> save());
        // Both requests start at once and do not wait for each other; either can answer first.
        queryScreenImage();
        CameraStatus.UID = mDevice.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getFirstCommand(CMD_LCD_DISPLAY));
    }

    /** The image the device shows as its custom wallpaper, if it has one. */
    private void queryScreenImage() {
        Map<String, Object> body = new HashMap<>();
        // The body is a JSON object holding only a header built for this device.
        body.put("header", HeaderHelper.getV3Header3(mDevice.getUId()));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .queryDeviceScreenImage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showScreenImage(response), e -> LogUtil.e(TAG, "queryDeviceScreenImage " + e));
    }

    private void showScreenImage(QueryDeviceScreenImageResponse response) {
        // Returns early unless the error code is "0" and an image address came back. It also
        // returns early if the page is destroyed, since Glide refuses to load into a destroyed
        // activity.
        if (!"0".equals(response.getError_code()) || response.getImage_url() == null || isDestroyed()) {
            return;
        }
        mImageId = response.getImage_id();
        mImageUrl = response.getImage_url();
        Glide.with(this).load(mImageUrl).into(binding.ivPhoto);
    }

    private void bindItem(View row, View check, int flag) {
        // Sets the initial check state from mDisplayType; showItems redraws it once the device
        // answers.
        DeviceListUtil.getInstance().setCheckBoxBg(check, (mDisplayType & flag) != 0);
        row.setOnClickListener(v -> {
            // XOR flips only this item's bit; for example, 3 ^ 2 = 1 turns the date off and leaves
            // the time on.
            mDisplayType ^= flag;
            DeviceListUtil.getInstance().setCheckBoxBg(check, (mDisplayType & flag) != 0);
        });
    }

    private void showItems() {
        // Redraws all four checks after the device's reply replaces mDisplayType. The bindItem
        // listeners read the field, so they stay consistent.
        DeviceListUtil.getInstance().setCheckBoxBg(binding.viewScreenTime, (mDisplayType & SHOW_TIME) != 0);
        DeviceListUtil.getInstance().setCheckBoxBg(binding.viewScreenDate, (mDisplayType & SHOW_DATE) != 0);
        DeviceListUtil.getInstance().setCheckBoxBg(binding.viewScreenNongli, (mDisplayType & SHOW_LUNAR) != 0);
        DeviceListUtil.getInstance().setCheckBoxBg(binding.viewFestivalSolarTerms, (mDisplayType & SHOW_FESTIVAL) != 0);
    }

    private void chooseWallpaper(boolean useDefault) {
        // The two flags are always set as opposites; the layout reads them to mark the chosen
        // wallpaper.
        binding.setIsUseDefaultScreen(useDefault);
        binding.setIsCustomImages(!useDefault);
    }

    private void showLockTime() {
        binding.tvScreenRest.setText(LOCK_TIMES[mLockIndex] + "s");
    }

    private void save() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        // Set before the dispatch, so even a fast reply is read as the save's answer.
        mSaving = true;
        boolean useDefault = binding.getIsUseDefaultScreen();
        CameraStatus.UID = mDevice.getUId();
        // The default wallpaper sends an empty id, an empty address and type 0. The custom one
        // sends the stored image id and address and type 1; these are empty if the server gave no
        // image.
        DeviceListUtil.getInstance().dispatch(CommandFactory.setLcdDisplay(mDisplayType, LOCK_TIMES[mLockIndex],
                useDefault ? "" : mImageId, useDefault ? "" : mImageUrl, useDefault ? 0 : 1));
    }

    /** The device's answer: its settings while the page opens, whether it took them after saving. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LcdDisplayEvent event) {
        // A reply while not saving is the opening read; a non-zero status is ignored and the
        // defaults stay.
        if (!mSaving) {
            if (event.getStatus() == 0) {
                mDisplayType = event.getLcd_display_type();
                // A lock time not in LOCK_TIMES leaves mLockIndex as it was; for example, 45 keeps
                // the current choice.
                for (int i = 0; i < LOCK_TIMES.length; i++) {
                    if (LOCK_TIMES[i] == event.getLcd_auto_lock()) {
                        mLockIndex = i;
                    }
                }
                showItems();
                showLockTime();
                // Wallpaper type 0 maps to the default choice, matching the 0 that save sends for
                // it.
                chooseWallpaper(event.getLcd_wallpaper_type() == 0);
            }
            return;
        }
        // Cleared first, so any later reply is treated as a fresh read again.
        mSaving = false;
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {
            ToastUtil.showShort(R.string.language_code_568);
            // The page closes only when the device accepts; on failure it stays open so the user
            // can save again.
            finish();
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        // The device object is returned to the caller as it was received; this page does not
        // change it.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
