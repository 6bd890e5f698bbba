/*
 * Shows and edits a camera's SD card settings: record quality, record mode, record time plan, red
 * marking of videos, and card formatting. initVariable builds an SDCardSettingEntity from the
 * launching intent and looks up the camera. SDCardSettingInteractor drives the screen through that
 * shared entity and calls back through the SDCardActivityCallback methods here. Sub-screens are
 * opened with request codes 101–105, and onActivityResult writes the device they return back into
 * mEntity.mSetting.mDevice. quit hands that device back to the caller, and saveMode sends a chosen
 * record quality to the device over a Belvirex or Ali path.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.Buglys;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.RecordModeSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan.NewRecordPlanActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description Activity : SD卡的设置
 */

public class NewSDCardActivity extends NewBaseActivity implements SDCardActivityCallback {

    /**************************              Params                ***********************************/
    //M
    private SDCardSettingEntity mEntity;
    //V
    private TextView record_mode_tv;
    // 格式化进度条
    private ProgressDialog progressDialog;
    /**
     * Kept so showSdCardErrorDialog does nothing while an earlier error dialog is still on screen,
     * instead of stacking a second one.
     */
    private ConfirmDialog sdCardErrorDialog;

    /**************************              Class                ************************************/
    //I
    private SDCardSettingInteractor mInteractor;
    //camera
    public NewDeviceInfo mDevice;
    /**
     * Looked up again inside saveMode on every save. It is separate from mEntity.mCamera, which
     * initCameraAndDevice fills.
     */
    private P2PCamera mCamera = null;

    /**************************              System Callback Method                *******************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdcard_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below dereference mInteractor and mEntity, so both must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        record_mode_tv = findViewById(R.id.record_mode_tv);
        mInteractor.initView();
        mInteractor.onCreate();
        // The interactor decides when this runnable runs. It only acts while the format progress
        // dialog is showing.
        mInteractor.setRunnable(runnable);
        // With IsFormatSD set, formatting starts at once with a waiting dialog. This skips the
        // card-read and card-present checks that formatSDCard makes.
        if (mEntity.isFormatSd) {
            mInteractor.showWaitFormatDialog();
            mInteractor.doSDCardFormat();
        }
    }

    @Override
    protected boolean initVariable(Intent intent) {
        // Must run before initCameraAndDevice, which reads mEntity.mSetting.mDevice from the
        // entity built here.
        parseIntent();
        initCameraAndDevice();
        return false;
    }

    @Override
    protected BaseUserInterface initUI() {
        return new SDCardUserInterface();
    }

    @Override
    protected BaseInteractor initInteractor() {
        //实例话I
        return mInteractor = new SDCardSettingInteractor(this, mEntity, (SDCardUserInterface) mInterface);
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    /**************************              private Method                ***********************************/
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            DeviceSettingEntity tempEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            // Wraps the device settings passed by the caller. If the extra is absent, the wrapper
            // receives null.
            mEntity = new SDCardSettingEntity(tempEntity);
            mEntity.isFormatSd = intent.getBooleanExtra("IsFormatSD", false);
        }
    }

    private void initCameraAndDevice() {
        String uid = mEntity.mSetting.mDevice.getUId();
        // The camera is fetched only for a non-empty uid. Otherwise mEntity.mCamera keeps whatever
        // the entity constructor gave it.
        if (!TextUtils.isEmpty(uid)) {
            mEntity.mCamera = DeviceUtil.getCamera(uid);
        }
    }

    /**************************              Public Method                *************************************/
    /**
     * Back to the previous page.
     */
    public void quit() {
        // Returns the device, possibly updated by sub-screens, under DEVICE_INFO with RESULT_OK,
        // so the caller can pick up the changes.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**************************              Interface Callback Method                *****************************/
    @Override
    public void setRecordSwitch() {

    }

    @Override
    public void setRecordMode() {
        // Low-power-saving devices get their own mode screen under request 105. All others get
        // RecordModeSetActivity under 101. onActivityResult handles both codes the same way.
        if (DeviceConfig.supportLowPowerPowerSavingMode(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent(this, LowPowerPowerSavingModeActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            startActivityForResult(intent, 105);
        } else {
            Intent intent = new Intent(this, RecordModeSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void videoMarkRedSet() {
        // Request 104 comes back through the same branch as 101 and 105, which also refreshes the
        // red-mark UI.
        Intent intent = new Intent(this, VideoMarkRedSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
        startActivityForResult(intent, 104);
    }

    @Override
    public void showSdCardErrorDialog() {
        if (sdCardErrorDialog != null && sdCardErrorDialog.isShowing()) {
            return;
        }
        sdCardErrorDialog = new ConfirmDialog(this);
        sdCardErrorDialog.setContent(getString(R.string.language_code_609));
        sdCardErrorDialog.setOnClickLister(new ConfirmDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Both buttons call finish directly rather than quit, so this path sets no
                // DEVICE_INFO result.
                finish();
            }

            @Override
            public void onKeyBack() {
                finish();
            }
        });
        sdCardErrorDialog.showDialog();
        // Outside touches do not close the dialog; only its button or the back key does, and both
        // end the activity.
        sdCardErrorDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void returnBackClick() {
        quit();
    }

    @Override
    public void gotoRecordModelActivity() {
        setDialog();
    }

    public void gotoRecordTimeActivity(View view) {
        // The first matching branch wins. The new time-period screen is tried first, then the
        // multi-period plan screen, both using request 103. The plain record plan screen is the
        // fallback, using request 102.
        if (DeviceConfig.supportNewVideoTimePeriodSet(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("title_name", 8);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 103);
        } else if (DeviceConfig.supportRecordMultiTimePeroidSet(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("schedule_type", 0);
            startActivityForResult(intent, 103);
        } else {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
            intent.setClass(this, NewRecordPlanActivity.class);
            startActivityForResult(intent, 102);
            // Only the fallback branch resets the cached record data and sets recordType to -1
            // after launching the plan screen.
            mEntity.recordData = null;
            mEntity.recordType = -1;
        }
    }

    public void formatSDCard(View view) {
        // mSDCardIsGet is checked first: until the card status has been read, the card-missing
        // toast is not shown and formatting is refused.
        if (!mEntity.mSDCardIsGet) {
            ToastUtil.showToast(R.string.language_code_2783, Toast.LENGTH_SHORT);
            return;
        }
        if (!mEntity.mSDCardExist) {
            ToastUtil.showToast(R.string.language_code_2582, Toast.LENGTH_SHORT);
            return;
        }
        Buglys.LogInString("info", "SD卡设置（2002005）", "格式化SD卡");
        mInteractor.newStartFormatSDCard();
    }

    @Override
    public void sdCardFormatResult() {
        ToastUtil.showShort(R.string.language_code_594);
        quit();
    }

    @Override
    public void sdcardFormatProgress(int progress) {
        // For example, 40 sets the bar to 40 and asks the interactor for the next value. 100
        // closes the bar and shows the success prompt.
        if (progress >= 0 && progress <= 100) {
            // Progress is applied only while the dialog is showing. Dismissing it therefore also
            // ends the polling loop below.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(progress);
                if (progress == 100) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showSdCardFormatSuccess();
                } else {
                    // Each reported value below 100 triggers the next query, so progress is pulled
                    // one step at a time.
                    mInteractor.getSDCardFormatProgress();
                }
            }
        } else if (progress == -1) {
            // -1 closes the dialog and shows its own toast. Any other out-of-range value just
            // closes the dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.showShort(R.string.language_code_600);

        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void sdcardFormatProgressFail() {
        // Posted to the UI thread so the callback may come from any thread. The toast appears only
        // if the progress dialog is still up.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    ToastUtil.showShort(R.string.language_code_1870);
                }
            }
        });
    }

    @Override
    public void showSdCardProgressDialog(String title) {
        // A progress dialog that is already showing is reused, so repeated calls do not reset the
        // bar.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The back key can cancel the dialog, which also stops the progress polling. Touches
        // outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setProgress(0);
    }

    @Override
    public void showSdCardFormatSuccess() {
        // Runs on the UI thread. It first closes the shared waiting dialog, then shows a prompt
        // whose OK button returns to the caller through quit.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                NormalDialog.getInstance().promptDialog(NewSDCardActivity.this, getString(R.string.language_code_621), getString(R.string.language_code_457));
                NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        quit();
                    }
                });
            }
        });
    }

    /**************************              Override Method                **********************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the device result through quit before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without settings there is nothing to show, so the screen closes. Otherwise the card
        // state is queried on every resume, which refreshes it after returning from a sub-screen.
        if (mEntity.mSetting == null) finish();
        else mInteractor.querySDCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The quality read here defaults to -1 when missing. The interactor then applies whatever
        // value is stored, even when data is null.
        if (requestCode == 100) {
            if (data != null) {
                int stream = data.getIntExtra("recordeQuality", -1);
                mEntity.mSetting.mDevice.setRecordQuality(stream);
            }
            mInteractor.setRecordQuality();
        } else if (requestCode == 102) {
            //存储计划设置
            if (data != null) {
                // The plan screen's result replaces the whole device object.
                mEntity.mSetting.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            }
        } else if (requestCode == 101 || requestCode == 104 || requestCode == 105) {
            //存储模式设置
            if (data != null) {
                NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (device != null) {
                    mEntity.mSetting.mDevice = device;
                    // Only a non-null returned device replaces the current one and refreshes the
                    // red-mark display. A null one keeps the old device.
                    mInteractor.setVideoMarkRedUI();
                }
            }
        } else if (requestCode == 103) {
            //存储时间段设置
            if (data != null) {
                NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (device != null) {
                    mEntity.mSetting.mDevice = device;
                }
            }
        }
    }

    /**************************              Other Method                ***************************************/
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the progress dialog is still open, closing it and showing a long toast.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ToastUtil.showLong(NewSDCardActivity.this.getString(R.string.language_code_619));
            }
        }
    };

    private void setDialog() {

        // Builds a bottom-anchored dialog for choosing between two record qualities.
        final Dialog dialog = new Dialog(NewSDCardActivity.this, R.style.Bottom_Dialog);
        LayoutInflater inflater1 = getLayoutInflater();
        View show = inflater1.inflate(R.layout.dialog_mode_selection, null);

        dialog.setContentView(show);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec, so the measured height is the layout's natural
        // height.
        show.measure(0, 0);
        lp.height = show.getMeasuredHeight();
        lp.alpha = 3.0f;
        window.setAttributes(lp);
        dialog.show();

        View false_btn = show.findViewById(R.id.mode_selection_false);
        View true_btn = show.findViewById(R.id.mode_selection_true);
        TextView fhd = (TextView) show.findViewById(R.id.mode_selection_fhd);
        TextView hd = (TextView) show.findViewById(R.id.mode_selection_hd);
        // Which two quality labels appear depends on the device's clarity support. Index 0 always
        // maps to the upper button (fhd) and index 1 to the lower (hd).
        if (DeviceConfig.supportClarityAuto(mEntity.mSetting.mDevice) || (DeviceConfig.supportClarity3(mEntity.mSetting.mDevice) && !DeviceConfig.panoDevice(mEntity.mSetting.mDevice))) {
            fhd.setText(R.string.language_code_586);
            hd.setText(R.string.language_code_585);
        } else {
            fhd.setText(R.string.language_code_585);
            hd.setText(R.string.language_code_587);
        }
        String mode_fhd = fhd.getText().toString();
        String mode_hd = hd.getText().toString();

        // A one-element array lets the anonymous click listeners record the user's choice. It
        // stays null until an option is tapped.
        final String[] flags = new String[1];
        int mode = mEntity.mSetting.mDevice.getRecordQuality();
        // Only 0 and 1 get a highlight. Any other stored quality shows neither option as selected.
        if (mode == 0) {
            fhd.setBackgroundResource(R.drawable.btn_gray_round1);
            hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            fhd.setTextColor(getResources().getColor(R.color.textColorMain));
            hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
        }
        if (mode == 1) {
            hd.setBackgroundResource(R.drawable.btn_gray_round1);
            fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            hd.setTextColor(getResources().getColor(R.color.textColorMain));
            fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
        }
        false_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        true_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no option was tapped, the stored quality and label stay unchanged, but
                // saveMode still runs and resends the current value.
                if (flags[0] != null) {
                    if (flags[0].equals("0")) {
                        record_mode_tv.setText(mode_fhd);
                        mEntity.mSetting.mDevice.setRecordQuality(0);
                    } else {
                        record_mode_tv.setText(mode_hd);
                        mEntity.mSetting.mDevice.setRecordQuality(1);
                    }
                }
                // Sends the chosen quality to the device before the dialog closes.
                NewSDCardActivity.this.saveMode();
                dialog.dismiss();
            }
        });
        show.findViewById(R.id.mode_selection_fhd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fhd.setBackgroundResource(R.drawable.btn_gray_round1);
                hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                fhd.setTextColor(getResources().getColor(R.color.textColorMain));
                hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                flags[0] = "0";
            }
        });
        show.findViewById(R.id.mode_selection_hd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hd.setBackgroundResource(R.drawable.btn_gray_round1);
                fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                hd.setTextColor(getResources().getColor(R.color.textColorMain));
                fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                flags[0] = "1";
            }
        });
    }

    private void saveMode() {
        // -1 means the quality was never read. In that case nothing is sent and the user is told
        // the mode was not saved.
        if (mEntity.mSetting.mDevice.getRecordQuality() != -1) {
            mCamera = DeviceUtil.getCamera(mEntity.mSetting.mDevice.getUId());
            // The Belvirex path checks mSetting.mLocalMode, while the Ali path checks the device's
            // own isLocalMode().
            if (mEntity.mSetting.mDevice.isPlatformBelvirex()) {
                if (mEntity.mSetting.mLocalMode) {
                    // The quality goes in the first byte of a 4-byte payload sent on channel 0.
                    // The remaining bytes stay zero.
                    byte[] yt_res = new byte[4];
                    yt_res[0] = (byte) mEntity.mSetting.mDevice.getRecordQuality();
                    mCamera.TK_sendIOCtrlToChannel(0, 0x50007, yt_res);
                } else {
                    int recordQuality = mEntity.mSetting.mDevice.getRecordQuality();
                    // The global CameraStatus.UID is set before dispatching, so the command is
                    // tied to this device.
                    CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setRecordStream(mEntity.mSetting.mDevice.getRecordQuality()));
                }
            } else if (mEntity.mSetting.mDevice.isPlatformAli()) {
                if (mEntity.mSetting.mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setRcordClarity(mEntity.mSetting.mDevice.getRecordQuality());
                    // Only the local Ali path closes the waiting dialog here.
                    NormalDialog.getInstance().dismissWaitingDialog();
                } else {
                    Map<String, Object> settings = new HashMap<>();
                    // In cloud mode the quality is sent as the StorageRecordSelect setting through
                    // SettingsCtrl. A device on neither platform gets nothing.
                    settings.put("StorageRecordSelect", mEntity.mSetting.mDevice.getRecordQuality());
                    SettingsCtrl.getInstance().updateSettings(mEntity.mSetting.mDevice.getUId(), settings);
                }
            }
        } else {
            ToastUtil.showToast(R.string.not_get_record_mode_not_save, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interactor is released first, then an open progress dialog is closed so it is not
        // left attached to the destroyed activity.
        mInteractor.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
