/*
 * Drives the device settings screen. It decides which setting rows are visible for the current
 * camera, draws switch and label states from the device record held in DeviceSettingEntity, and
 * turns row clicks into commands sent through DeviceSettingAdapter or L2OnclickHelper. Replies
 * come back three ways: binary P2P messages that reach mHandler and are decoded in handleMsg, the
 * SettingWrapperCallback methods wired in initSettingAdapter, and MQTT upgrade events received
 * over EventBus. Child screens return through onActivityResult, which mostly swaps in the returned
 * device record. Firmware checks go through a FirmwarePresenterImpl built in initData with this
 * class as its view, plus a countdown progress dialog that polls for a newer version.
 * initSettingAdapter must run before onCreate and before any click handler, because those use
 * mAdapter without creating it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz_dm.bean.SettingBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the firmware presenter, as a DetailWrapperCallback and as a
 * SettingAdapterInterface. Many of the interface methods have empty bodies here; the matching
 * device operations are reached through mAdapter instead.
 */
public class DeviceSettingInteractor extends BaseInteractor implements FirmwareUpdateView, DetailWrapperCallback, SettingAdapterInterface {
    /**
     * Log tag for this class's LogUtil and Log calls.
     */
    private String TAG = "DeviceSettingInteractor";
    /**
     * 各setting选项控件
     */
    private SettingUserInterface mInterface;
    /**
     * Created in initSettingAdapter and null before that. onResume, onPause, onDestroy, doUpgrade
     * and getFirmwareStates check for null; the click handlers and onCreate expect it to be set.
     */
    private DeviceSettingAdapter mAdapter;
    private Activity mActivity;
    private DeviceSettingEntity mEntity;
    /**
     * Set at construction and by setDeviceIsOnline. It picks the offline layout in offLineUI,
     * gates the doorbell rows in hideSomeItem and the PTZ calibration row in initViews, and blocks
     * upgrades in showFirmwareDialog.
     */
    private boolean deviceIsOnline;
    private NormalDialog upgradePromptDialog;
    /**
     * Created anew for each upgrade on the isPlatformAli path in doFirmwareUpdate, and used by
     * that upgrade's callbacks to keep querying upgrade info.
     */
    SettingAliFirmwareUpgradeImpl aliFirmwareUpgrade;
    /**
     * Set to true on every countdown tick of showUpgradeDialog, and cleared when the countdown
     * finishes or an Ali upgrade fails. While it is true, onNoFirmware treats "no newer firmware"
     * as a finished upgrade.
     */
    private boolean isUpdateVersion;

    /**
     * initSettingAdapter hands this handler to DeviceSettingAdapter, so P2P replies arrive here
     * and each message goes to handleMsg. It is also used to post delayed dialog dismissals and
     * delete results. onDestroy clears it and sets it to null, and the null checks then skip those
     * posts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The callback lets handleMsg ask the adapter for the Wi-Fi name or release it,
            // without handleMsg holding the adapter itself.
            DeviceSettingInteractor.this.handleMsg(mActivity, msg, new HandleMsgCallback() {
                @Override
                public void initGetNetWorkWiFi() {
                    mAdapter.initGetNetWorkWiFi();
                }

                @Override
                public void release() {
                    mAdapter.release();
                }
            });
        }
    };
    /**
     * Computed once from the device given at construction. setDeviceSettingEntity does not
     * recompute it.
     */
    private boolean isDoorbell;
    /**
     * Built in the constructor with a null handler. It reports whether the device is online, sends
     * or uploads commands, and runs the request timeout that the reply paths cancel with
     * removeTimeOut.
     */
    private L2OnclickHelper mL2OnclickHelper;
    /**
     * One sleep-tip dialog, reused by showSleepTipsDialog and closed in onDestroy.
     */
    private CommonTipsDialog mSleepDialog;

    /**
     * userInterface must really be a SettingUserInterface, or the cast throws ClassCastException.
     * The entity's device is read at once to set isDoorbell and to build the click helper.
     */
    public DeviceSettingInteractor(Activity activity, DeviceSettingEntity entity, BaseUserInterface userInterface, boolean isOnline) {
        this.mInterface = (SettingUserInterface) userInterface;
        this.mActivity = activity;
        this.mEntity = entity;
        deviceIsOnline = isOnline;
        isDoorbell = DeviceConfig.isLing(mEntity.mDevice);
        mL2OnclickHelper = new L2OnclickHelper(mEntity.mDevice, mActivity, null);
    }

    @Override
    protected BasePlatformAdapter initAdapter() {
        // Returns null if initSettingAdapter has not yet run.
        return mAdapter;
    }

    /**
     * hideSomeItem runs first because its doorbell rows depend on the new flag. offLineUI then
     * swaps between the online block and the offline block.
     */
    public void setDeviceIsOnline(boolean deviceIsOnline) {
        this.deviceIsOnline = deviceIsOnline;
        hideSomeItem();
        offLineUI();
    }

    /**
     * Only the entity is replaced. isDoorbell and mL2OnclickHelper keep the device they were built
     * from, and no view is redrawn.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity mEntity) {
        this.mEntity = mEntity;
    }

    /**
     * 设置灯光状态
     *
     * @param light
     */
    public void initSetLightControlUI(int light) {
        // Values 0, 1 and 2 each pick a label. Any other value keeps the empty string, so the
        // label is cleared. For example, a stored yellow light of 1 shows the language_code_563
        // text.
        String lighStatus = "";
        switch (light) {
            case 0:
                lighStatus = mActivity.getString(R.string.language_code_675);
                break;
            case 1:
                lighStatus = mActivity.getString(R.string.language_code_563);
                break;
            case 2:
                lighStatus = mActivity.getString(R.string.language_code_2359);
                break;
        }
        mInterface.tvLightControl.setText(lighStatus);
    }

    /**
     * Draws a toggle by its background: the blue on icon for true, the blue off icon otherwise.
     * Most switches on this screen are drawn through here.
     */
    public void switchOn(View view, boolean is) {
        if (is) {
            view.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            view.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * Only a stored flag equal to 1 draws person tracking as on. 0 or any other value draws it
     * off.
     */
    private void setPersonTrackSwitch() {
        boolean personTrack = mEntity.mDevice.getPerson_track_enable() == 1;
        switchOn(mInterface.personTrackingSwitch, personTrack);
    }

    /**
     * 画面翻转
     *
     * @param is
     */
    public void setVideoMode(boolean is) {
        // Redraws only the flip switch. Callers store mEntity.isFlip and the record's flip value
        // themselves.
        switchOn(mInterface.rotationTv, is);
    }

    /**
     * 设置HDR开关
     */
    public void setHdrMode(boolean is) {
        // Redraws only the HDR switch. The stored mode is written by the caller.
        switchOn(mInterface.hdrTv, is);
    }

    /**
     * 设置画面翻转
     *
     * @param isChecked
     */
    public void setLcdRotation(boolean isChecked) {
        // Redraws only the screen-flip switch. initLcdRotation and the rotation replies decide
        // "on" by a rotation of 3.
        switchOn(mInterface.equipment_tv, isChecked);
    }

    /**
     * 设置云存储状态
     *
     * @param is
     */
    public void setCloudStoragePauseState(boolean is) {
        // Redraws the cloud switch. updateCloudStorage passes true when recording is in use, which
        // is pause state "0".
        switchOn(mInterface.vCloundSwitch, is);
    }

    /**
     * 更换购买文字
     *
     * @param on
     */
    public void updateBuyCloud(boolean on) {
        // true shows language_code_522, the same text setDeviceSetCloudVideoText uses for OPEN.
        // false shows the paused text, language_code_561.
        if (on) {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.language_code_522));
        } else {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.language_code_561));
        }
    }

    /**
     * 设置灯光模式
     */
    public void setLightModelUi(int model) {
        // Models 0, 1 and 2 each pick a label. Other values leave the previous text in place.
        switch (model) {
            case 0:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.language_code_565));
                break;
            case 1:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.language_code_566));
                break;
            case 2:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.language_code_567));
                break;
        }
    }

    /**
     * 设置焦距
     */
    public void setAutoFocusUi() {
        // A null or empty zoom value leaves the text untouched. "1" shows the on text, and any
        // other non-empty value shows the off text.
        if (!TextUtils.isEmpty(mEntity.mDevice.getVariableZoom())) {
            if ("1".equals(mEntity.mDevice.getVariableZoom())) {
                mInterface.txAutoFocus.setText(R.string.language_code_563);
            } else {
                mInterface.txAutoFocus.setText(R.string.language_code_675);
            }
        }
    }

    /**
     * 设置补光灯模式
     */
    public void setlightingModeUi(int lightingMode) {
        // Mode 0 shows a fixed label. Mode 1 appends the brightness level and a percent sign, so a
        // level of 60 gives the label followed by "60%". Other modes leave the text. Mode 1 needs
        // non-null brightness parameters.
        switch (lightingMode) {
            case 0:
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.language_code_2254));
                break;
            case 1:
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.language_code_2257) + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                break;
        }
    }

    /**
     * 设置云存储状态
     */
    public void dealCloudSwitch() {
        if (mEntity.mDevice == null) {
            return;
        }

        // The row stays visible only when CSDisplay reports the VAS opened and the pause state is
        // "0" (drawn on) or "1" (drawn off). An empty state, any other value or an unopened VAS
        // falls through and hides the row.
        String cloudStoragePauseState = mEntity.mDevice.getCloudStoragePauseState();
        if (!TextUtils.isEmpty(cloudStoragePauseState) && CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())) {
            if ("0".equals(cloudStoragePauseState)) {
                mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
                return;
            } else if ("1".equals(cloudStoragePauseState)) {
                mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
                return;
            }
        }
        mInterface.rlCloundSwitch.setVisibility(View.GONE);
    }

    public void updateLocalRelaySwitchUI() {
        if (mEntity.mDevice == null) {
            return;
        }
        // Both relays share one try block, so a non-numeric relay 1 value also skips relay 2. The
        // NumberFormatException is only printed.
        try {
            if (DeviceConfig.supportRelaySwitchOne(mEntity.mDevice) && !TextUtils.isEmpty(mEntity.mDevice.getRelay1Switch())) {
                // A value of 1 draws the relay on. 0 or any other number draws it off.
                boolean on = 1 == Integer.parseInt(mEntity.mDevice.getRelay1Switch());
                switchOn(mInterface.vRelaySwitch1, on);
            }
            if (DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice) && !TextUtils.isEmpty(mEntity.mDevice.getRelay2Switch())) {
                boolean on = 1 == Integer.parseInt(mEntity.mDevice.getRelay2Switch());
                switchOn(mInterface.vRelaySwitch2, on);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void initSettingHeaderItem() {
        // The work is posted to the UI thread, so callers may be on callback threads. Both
        // platform branches fill the header the same way; a device on neither platform keeps its
        // previous header text.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEntity.mDevice.isPlatformBelvirex()) {
                    String nickName = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(nickName, deviceModel);
                } else if (mEntity.mDevice.isPlatformAli()) {
                    String nickName = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(nickName, deviceModel);
                }

                //加载封面缩略图
                MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mEntity.mDevice.getUId()),
                        (int) MainUtil.dip2px(mActivity, 106),
                        (int) MainUtil.dip2px(mActivity, 60),
                        new MyBitmapUtil.HeadPathListener() {
                            // Only the decoded bitmap is used; the path callback is left empty.
                            @Override
                            public void getHeadPath(String path) {
                            }

                            @Override
                            public void getHeadBitmap(Bitmap bmp) {
                                // The snapshot is requested at 106 by 60 dp. A null bitmap falls
                                // back to the default small background.
                                if (bmp != null) {
                                    mInterface.icLogoGray.setBackground(new BitmapDrawable(bmp));
                                } else {
                                    // 加载默认背景
                                    mInterface.icLogoGray.setBackgroundResource(R.drawable.menu_item_small_bg);
                                }
                            }
                        });

            }
        });
    }

    /**
     * Null or empty values become "", so the header never shows stale text from an earlier device.
     */
    private void updateHeaderItemValue(String nickName, String deviceModel) {
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = "";
        }
        mInterface.nickNameTv.setText(nickName);
        mInterface.tvDeviceType.setText(deviceModel);
    }

    /**
     * Blocks run in order, and later blocks override earlier ones. The doorbell rows are hidden
     * first and shown again only for a doorbell in local mode or online. The S3, S6, A6K and the
     * JA-A52/JA-A5B checks then hide rows again. For example, an online doorbell that is also S3
     * shows the doorbell setting row but ends with its power and battery rows hidden.
     */
    public void hideSomeItem() {
        if (DeviceConfig.supportPirAndPowerManage(mEntity.mDevice)) {
            mInterface.llPir.setVisibility(View.VISIBLE);
            mInterface.rlPirSetting.setVisibility(View.VISIBLE);
            mInterface.rlElectricManage.setVisibility(View.VISIBLE);
        } else {
            mInterface.llPir.setVisibility(View.GONE);
            mInterface.rlPirSetting.setVisibility(View.GONE);
            mInterface.rlElectricManage.setVisibility(View.GONE);
        }

        // With cloud storage off app-wide, both cloud rows are hidden. With it on, only the cloud
        // layout row is decided here; the switch row is left to dealCloudSwitch.
        if (!CommonManager.isOpenCloudStorage()) {
            mInterface.rlCloundLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        } else {
            //不支持云存储
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice)) {
                mInterface.rlCloundLayout.setVisibility(View.GONE);
            } else {
                mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
            }
        }

        //不支持指示灯开关
        if (DeviceConfig.notSupportLight(mEntity.mDevice)) {
            mInterface.indicatorLightRl.setVisibility(View.GONE);
        } else {
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
        }

        //显示设备主动跟踪
        if (!DeviceConfig.supportAutoTrack(mEntity.mDevice)) {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
        }

        //支持人形追踪，展示入口
        if (DeviceConfig.supportPersonTrack(mEntity.mDevice)) {
            mInterface.rlPersonTracking.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlPersonTracking.setVisibility(View.GONE);
        }

        //判断显示电池电量提示
        if (DeviceConfig.supportBatteryPower(mEntity.mDevice)) {
            mInterface.rl_battery.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        //单独处理门铃
        mInterface.rlDoorbellSetting.setVisibility(View.GONE);
        mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);

        // Doorbells replace the SD card, cloud switch and battery rows with their own setting and
        // power rows.
        if (isDoorbell && (mEntity.mLocalMode || deviceIsOnline)) {
            mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
            mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            mInterface.sdCardSetLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // S3 and S6 hide the power and battery rows after the doorbell block, whatever that block
        // chose.
        if (DeviceConfig.isS3(mEntity.mDevice)) {
            mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        if (DeviceConfig.isS6(mEntity.mDevice)) {
            mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // For A6K the power row depends only on local mode, which overrides the doorbell rule
        // above. Its battery row is always hidden.
        if (DeviceConfig.isA6K(mEntity.mDevice)) {
            if (mEntity.mLocalMode) {
                mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
            } else {
                mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            }
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // The model is compared with equals on the stored value, so the device model must be
        // non-null here.
        if (mEntity.mDevice.getDeviceModel().equals("JA-A52") || mEntity.mDevice.getDeviceModel().equals("JA-A5B")) {
            mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
        }

        //判断是否支持补光灯亮度设置
        int gotInfoState = DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice);
        // A result of 0 means the feature is not supported. Any other result shows the row, and
        // its label is filled only when brightness parameters are present.
        if (gotInfoState == 0) {
            mInterface.rl_light_intensity.setVisibility(View.GONE);
        } else {
            mInterface.rl_light_intensity.setVisibility(View.VISIBLE);

            if (mEntity.mDevice.getLightingBrightnessParam() != null) {
                setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
            }
        }

        //A7B
        if (DeviceConfig.isA7B(mEntity.mDevice) && !mEntity.mLocalMode) {
            // Video call and screen setting appear together, and only for A7B outside local mode.
            mInterface.rl_video_call.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_video_call.setVisibility(View.GONE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
        }

        //展示屏幕翻转
        if (DeviceConfig.GetScreenFlipping(mEntity.mDevice)) {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.VISIBLE);
        } else {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.GONE);
        }
    }

    /**
     * initDeviceSettingViews calls this for local monitoring. It hides the share, cloud, time
     * zone, network and delete rows, and makes the header row unclickable.
     */
    public void hideShowLoadView() {
        mInterface.rlShare.setVisibility(View.GONE);
        mInterface.rlCloundLayout.setVisibility(View.GONE);
        mInterface.rlCloundSwitch.setVisibility(View.GONE);
        mInterface.rlTimeZone.setVisibility(View.GONE);
        mInterface.rlNet.setVisibility(View.GONE);
        mInterface.btDelete.setVisibility(View.GONE);
        mInterface.rlHead.setClickable(false);
    }

    /**
     * 设置buy云视频文字
     *
     * @param cloudStatus
     */
    public void setDeviceSetCloudVideoText(String cloudStatus) {
        // A null status leaves the text as it is.
        if (cloudStatus == null) {
            return;
        }
        boolean isCloudStoragePause = false;
        //云存储 暂停
        int cloudPuase = DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState());
        // DeviceListUtil.parseToInteger turns the pause state into a number. Only 1 counts as
        // paused.
        if (cloudPuase == 1) {
            //云存储-暂停
            isCloudStoragePause = true;
        } else {
            isCloudStoragePause = false;
        }

        String str;
        // Pause wins over the status: a paused device whose status is "OPEN" still shows the
        // paused text. An unknown status clears the label through the default branch.
        if (isCloudStoragePause) {
            //暂停
            str = mActivity.getResources().getString(R.string.language_code_561);
        } else {
            switch (cloudStatus) {
                case "NOT_SUPPORT"://不支持
                    str = mActivity.getResources().getString(R.string.language_code_520);
                    break;
                case "UN_OPEN"://未开通
                    str = mActivity.getResources().getString(R.string.language_code_521);
                    break;
                case "OPEN"://已开通
                    str = mActivity.getResources().getString(R.string.language_code_522);
                    break;
                case "EXPIRED"://已过期
                    str = mActivity.getResources().getString(R.string.language_code_926);
                    break;
                case "EXPIRE_SOON"://即将过期
                    str = mActivity.getResources().getString(R.string.language_code_524);
                    break;
                default:
                    str = "";
            }
        }
        mInterface.tvDeviceSettingBuyCloud.setText(str);
    }

    /**
     * 展示黄灯控制
     */
    public void showYellowLightControl() {
        // Any exception from the lookup or the drawing is swallowed, which leaves the row in its
        // previous state.
        try {
            if (DeviceConfig.supportYellowLightControl(mEntity.mDevice)) {
                initSetLightControlUI(mEntity.mDevice.getYellowLight());
                mInterface.rlYellowLightControl.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlYellowLightControl.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * F8Q相关UI显示
     */
    public void showF8QUI() {
        // As in showYellowLightControl, an exception here leaves the light model row unchanged.
        try {
            if (DeviceConfig.supportWhiteLightModel(mEntity.mDevice)) {
                mInterface.rlLightModel.setVisibility(View.VISIBLE);
                setLightModelUi(mEntity.mDevice.getLightMode());
            } else {
                mInterface.rlLightModel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 展示离线数据
     */
    public void offLineUI() {
        LogUtil.d("ddd", "isOnline = " + deviceIsOnline);
        // The offline layout applies only outside local mode while the device is offline. Local
        // mode always gets the online block.
        if (!mEntity.mLocalMode && !deviceIsOnline) {
            if (mEntity.mDevice != null && mEntity.mDevice.getDeviceModel() != null) {
                //开通云存储
                if (CommonManager.isOpenCloudStorage()) {
                    // The offline cloud row is only ever made visible in this branch. It is hidden
                    // again in the online branch below.
                    if (!DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice)) {
                        mInterface.rlCloundLayoutOffline.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (DeviceConfig.supportFlowCardRecharge(mEntity.mDevice)) {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
            }

            // The online settings block is hidden and the offline placeholder is shown.
            mInterface.llOnlineShow.setVisibility(View.GONE);
            mInterface.tvOfflineNull.setVisibility(View.VISIBLE);
        } else {
            mInterface.llOnlineShow.setVisibility(View.VISIBLE);
            mInterface.tvOfflineNull.setVisibility(View.GONE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
        }
    }

    /**
     * 设备未开通的状态
     */
    public void cloudStatusUI() {
        // The offline buy-cloud text is shown only while CSDisplay reports the VAS as not opened.
        if (CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())) {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.GONE);
        } else {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 4G设备配网UI
     */
    public void init4GConfigUI() {
        // Exactly one of the 4G item and the Wi-Fi network row is visible afterwards.
        if (DeviceConfig.support4GDetail(mEntity.mDevice)) {
            //显示4G配网选项
            mInterface.config4gItem.setVisibility(View.VISIBLE);
            //隐藏wifi配网选项
            mInterface.rlNet.setVisibility(View.GONE);
        } else {
            //隐藏4G配网选项
            mInterface.config4gItem.setVisibility(View.GONE);
            //显示wifi配网选项
            mInterface.rlNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a cancelable waiting dialog. If a handler is given, the dialog is dismissed 5000 ms
     * later whatever the outcome. A null handler, as after onDestroy, leaves the dialog up until
     * something else dismisses it.
     */
    public void showToDismissDialog(Handler handler, String reason) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, reason, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000);
        }
    }

    public void setAutoTrackBg(int autoTrack) {
        // -1 leaves the switch as it is drawn, 1 draws it on, and any other value draws it off.
        // Turning tracking on while the buzzer status is 1 triggers the buzzer handling below.
        switch (autoTrack) {
            case -1:
                break;
            case 1:
                mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
                int buzzerStatus = mEntity.mDevice.getBuzzer();
                if (buzzerStatus == 1) {
                    //003、	Si autolocalizador activado Y sonido de incitación activado
                    //和固件取反
                    if (!FirmwareUtil.isOldVersion()) {
                        // Newer firmware is sent a buzzer value of 0 through
                        // DeviceListUtil.dispatch. CameraStatus.UID is set to this device just
                        // before, as doFirmwareUpdate also does before dispatching.
                        CameraStatus.UID = mEntity.mDevice.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setBuzzerStatusCommand(0));
                    }
                    //非软件框架下提示
                    if (!mEntity.mDevice.getSoftwareFramework()) {
                        // The confirm dialog appears only for devices where getSoftwareFramework
                        // is false.
                        ConfirmDialog dialog = new ConfirmDialog(mActivity);
                        dialog.showDialog();
                    }
                }
                break;
            default:
                mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
                break;

        }
    }

    /**
     * The automatic tracking divider view follows the visibility of the image flip row.
     */
    public void initImageFlip() {
        if (DeviceConfig.notSupportImageFlip(mEntity.mDevice)) {
            mInterface.imgFlip.setVisibility(View.GONE);
            mActivity.findViewById(R.id.automatic_tracking_view).setVisibility(View.GONE);
        } else {
            mInterface.imgFlip.setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.automatic_tracking_view).setVisibility(View.VISIBLE);

        }
    }

    /**
     * 初始化设备各个状态
     */
    public void initUIStatusA() {
        // The time zone label uses the device value when a device exists, and otherwise the
        // entity's current value.
        if (mEntity.mDevice != null) {
            mEntity.timeZone = mEntity.mDevice.getTimeZone();
        }
        mInterface.timeZoneTv.setText(mEntity.timeZone);
        mEntity.wifiSSID = mEntity.mDevice.getSSID();
        // An empty SSID shows the language_code_2929 placeholder and makes the arrow view
        // INVISIBLE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(mEntity.mDevice.getSSID())) {
            mInterface.networkWifiSetTv.setText(R.string.language_code_2929);
            mInterface.networkWifiSetV.setVisibility(View.INVISIBLE);
        } else {
            mInterface.networkWifiSetTv.setText(mEntity.mDevice.getSSID());
            mInterface.networkWifiSetV.setVisibility(View.VISIBLE);
        }

        // Any nonzero flip value counts as flipped, so the 1 and 3 values written in
        // updateImageFlipUI both draw the switch on.
        int flipMirror = mEntity.mDevice.getFlipMirror();
        mEntity.isFlip = flipMirror != 0;
        setVideoMode(mEntity.isFlip);

        initHdrMode();

        initLcdRotation();

        setAutoTrackBg(mEntity.mDevice.getAutoTrack());

        initIndicatorStatus();

        setPersonTrackSwitch();
    }

    private void initHdrMode() {
        // HDR is drawn on only for a stored mode of 1.
        boolean isHdr = mEntity.mDevice.getSupportHdrMode() == 1;
        setHdrMode(isHdr);
    }

    private void initLcdRotation() {
        // Only rotation 3 draws on, which matches the 0 and 3 values that setLcdRotation() sends.
        boolean isLcdRotation = mEntity.mDevice.getLcdRotation() == 3;
        setLcdRotation(isLcdRotation);
    }

    /**
     * For local monitoring the load-only rows are hidden first. The intercom row appears only
     * outside local monitoring and only when talk is supported.
     */
    public void initDeviceSettingViews(boolean isLocalMonitor) {
        //隐藏不必要的选项
        if (isLocalMonitor) {
            hideShowLoadView();
        }
        //支持同步手机时间
        if (DeviceConfig.supportSyncPhoneTime(mEntity.mDevice)) {
            mInterface.rlDeviceTimeSyn.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlDeviceTimeSyn.setVisibility(View.GONE);
        }

        //支持对讲时显示对讲设置
        if (!isLocalMonitor && !DeviceConfig.notSupportTalk(mEntity.mDevice)) {
            mInterface.rlIntercomSet.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlIntercomSet.setVisibility(View.GONE);
        }

    }

    /**
     * Request codes 16, 17, 18 and 19 come from phoneReminder, toLightIntensity,
     * toScreenSettingActivity and toVideoCallActivity, and code 4 also comes from toH5DebugPage.
     * Most branches replace mEntity.mDevice with the returned DEVICE_INFO. Codes 1 to 8, 257 and
     * 10000 need RESULT_OK. Codes 153, 137, 9, 16, 17, 18 and 19 only need returned data.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接收名字返回
        LogUtil.e("ddd", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A non-empty nickname updates both the record and the header. A returned record then
            // replaces the device, so the nickname it carries is what stays stored.
            String nickName = data.getStringExtra("nickName");
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

            if (!TextUtils.isEmpty(nickName)) {
                mEntity.mDevice.setNickName(nickName);
                mInterface.nickNameTv.setText(nickName);
            }
            if (newDeviceInfo != null) {
                mEntity.mDevice = newDeviceInfo;
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            //无需处理
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String wifiSSID = data.getStringExtra("connected_WiFi");
                mEntity.mDevice.setSSID(wifiSSID);
                mInterface.networkWifiSetTv.setText(wifiSSID);
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            mEntity.mDevice = deviceInfo;
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            //无需处理
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NewDeviceInfo d = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mEntity.mDevice = d;
                // The time zone label changes only for a non-empty value in the returned record.
                String timeZoneChange = mEntity.mDevice.getTimeZone();
                if (!TextUtils.isEmpty(timeZoneChange)) {
                    mInterface.timeZoneTv.setText(timeZoneChange);

                }
            }
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mEntity.mDevice = deviceInfo;
            }

        } else if (requestCode == 153 && data != null) {
            //设置黄灯
            int light = data.getIntExtra("light", 0);
            // A missing extra defaults to 0, which initSetLightControlUI maps to the
            // language_code_675 label.
            mEntity.mDevice.setYellowLight(light);
            initSetLightControlUI(light);
        } else if (requestCode == 137 && data != null) {
            // The light model defaults to 0 when absent. The label is drawn from this extra, not
            // from the returned record.
            int lightModel = data.getIntExtra("lightModel", 0);
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (newDeviceInfo != null) {
                mEntity.mDevice = newDeviceInfo;
            }
            setLightModelUi(lightModel);
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            //设置焦距
            NewDeviceInfo mNewDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            mEntity.mDevice = mNewDeviceInfo;
            setAutoFocusUi();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDevice = newDeviceInfo;
                }
            }
        } else if (requestCode == 9 || requestCode == 16) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDevice = newDeviceInfo;
                }
            }
        } else if (requestCode == 17) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDevice = newDeviceInfo;
                }
                // The lighting label is redrawn from the current record, which must carry
                // brightness parameters.
                LogUtil.e(TAG, "灯光强度");
                setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
            }
        } else if (requestCode == 18 || requestCode == 19) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDevice = newDeviceInfo;
                }
                LogUtil.e(TAG, "屏幕设置或视频呼叫");

            }
        } else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LogUtil.d(TAG, "智能联动更新数据");
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDevice = newDeviceInfo;
                }
            }
        }

    }

    /**
     * 初始化界面元素的相关数据
     *
     * @return
     */
    public View initViews() {
        // Returns null when there is no activity. Otherwise it fills labels and visibility, and it
        // also returns null at the end.
        if (mActivity == null) {
            return null;
        }

        mInterface.titleTv.setText(mActivity.getString(R.string.language_code_518));
        // A missing device or any model other than S1 shows the tracking, indicator, sense warm
        // and cloud rows; S1 hides all four. hideSomeItem can change three of them later.
        if (mEntity.mDevice == null || !DeviceConfig.isS1Device(mEntity.mDevice.getDeviceModel())) {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
            mInterface.rlSenseWarmLayout.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayout.setVisibility(View.VISIBLE);

        } else {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
            mInterface.indicatorLightRl.setVisibility(View.GONE);
            mInterface.rlSenseWarmLayout.setVisibility(View.GONE);
            mInterface.rlCloundLayout.setVisibility(View.GONE);
        }
        if (DeviceConfig.supportFlowCardRecharge(mEntity.mDevice)) {
            mInterface.rlTrafficRecharge.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlTrafficRecharge.setVisibility(View.GONE);
        }
        if (DeviceConfig.supportZoom(mEntity.mDevice)) {
            mInterface.rlAutoFocus.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlAutoFocus.setVisibility(View.GONE);
        }

        //遮蔽配置
        if (mEntity.mLocalMode) {
            // The privacy mask row is hidden in local mode whatever the device supports.
            mInterface.rlPrivavyMask.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDevice)) {
                mInterface.rlPrivavyMask.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlPrivavyMask.setVisibility(View.GONE);
            }
        }

        //继电器开关配置
        if (DeviceConfig.supportRelaySwitchOne(mEntity.mDevice)) {
            mInterface.rlRelaySwitch1.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch1.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice)) {
            mInterface.rlRelaySwitch2.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch2.setVisibility(View.GONE);
        }

        //隐藏转移设备
        if (mEntity.mLocalMode || !mEntity.mDevice.isPlatformBelvirex()) {
            // Transfer is offered only for isPlatformBelvirex devices outside local mode.
            mInterface.bt_transfer_device.setVisibility(View.GONE);
        } else {
            mInterface.bt_transfer_device.setVisibility(View.VISIBLE);
        }
        //433传感器
        if (DeviceConfig.supportPager433(mEntity.mDevice)) {
            mInterface.rl_add_sensor.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_add_sensor.setVisibility(View.GONE);
        }

        //智能联动
        if (DeviceConfig.supportIntelligentLinkage(mEntity.mDevice)) {
            mInterface.rlIntelligentLinkage.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlIntelligentLinkage.setVisibility(View.GONE);
        }
        //联想显示流量卡，中文
        if (mActivity.getPackageName().equals("com.belvirex.smarteye.lenovo")) {
            // One specific package name gets the 1858 and 1859 strings for the traffic rows. Every
            // other package uses the 550 and 551 strings.
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.language_code_1858));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.language_code_1858));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.language_code_1859));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.language_code_1859));

        } else {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.language_code_550));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.language_code_550));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.language_code_551));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.language_code_551));
        }
        //暂时隐藏
        mInterface.llPir.setVisibility(View.GONE);
        // The PIR and power rows start hidden here. hideSomeItem and the PIR reply in handleMsg
        // can show them again.
        mInterface.rlPirSetting.setVisibility(View.GONE);
        mInterface.rlElectricManage.setVisibility(View.GONE);
        //暂时隐藏语音设置
        mInterface.rlVoiceSetting.setVisibility(View.GONE);
        //展示电话呼叫相关标题
        if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("unopen")) {
            // The status is matched ignoring case. An unmatched value keeps the layout's text, and
            // the status must be non-null.
            mInterface.tx_phone_reminder.setText(R.string.language_code_521);
        } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("open")) {
            mInterface.tx_phone_reminder.setText(R.string.language_code_923);
        } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("expired")) {
            mInterface.tx_phone_reminder.setText(R.string.language_code_1287);
        }

        //判断开关是否展示
        boolean supportHdrModel = DeviceConfig.isSupportHdrMove(mEntity.mDevice);
        // The HDR row follows DeviceConfig.isSupportHdrMove, and the anti-flicker row follows
        // NewDeviceConfig.supportAntiFlicker.
        mInterface.ll_wide_dynamic_range.setVisibility(supportHdrModel ? View.VISIBLE : View.GONE);

        //抗闪烁
        mInterface.layoutAntiFlicker.setVisibility(NewDeviceConfig.supportAntiFlicker(mEntity.mDevice) ? View.VISIBLE : View.GONE);
        // The PTZ calibration row is shown only if the device is online when initViews runs and
        // also supports calibration.
        mInterface.ll_gimbal_calibration.setVisibility(View.GONE);
        if (deviceIsOnline) {
            if (NewDeviceConfig.supportPtzCalibrate(mEntity.mDevice)) {
                mInterface.ll_gimbal_calibration.setVisibility(View.VISIBLE);
            }
        }

        return null;
    }

    /**
     * Returns the existing helper, and builds one from the given device and handler only when the
     * field is null.
     */
    private L2OnclickHelper getmL2OnclickHelper(final NewDeviceInfo device, Handler handler) {
        if (mL2OnclickHelper == null) {
            mL2OnclickHelper = new L2OnclickHelper(device, mActivity, handler);
        }
        return mL2OnclickHelper;
    }

    @Override
    public void onCreate() {
        // mAdapter must already exist. EventBus refuses to register the same subscriber twice,
        // hence the check; onDestroy unregisters.
        mAdapter.onCreate();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Forwards resume to the adapter and to the click helper when they exist.
        LogUtil.d(TAG, "onResume");
        if (mAdapter != null) {
            mAdapter.onResume();
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.resume();
        }

    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");

        if (mAdapter != null) {
            mAdapter.onPause();
        }

        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop receiving upgrade events, drop pending handler work and null the
        // handler so later posts are skipped, destroy the adapter, close the sleep dialog, stop
        // the shared upgrade countdown so its ticks no longer reach the dialog, and close the
        // remaining dialogs.
        EventBus.getDefault().unregister(this);

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }

        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }

        TimeDownUtil.getInstance().onTimeDestroy();
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }

        NormalDialog.getInstance().dismissWaitingDialog();

    }

    /**
     * Decodes one P2P reply chosen by msg.what. The payload is the "data" byte array of the
     * bundle; the channel is only logged. Multi-byte values are read with
     * P2PPacket.byteArrayToInt_Little. Most cases first close the waiting dialog. The return
     * statements in the local-mode cases leave the whole method.
     */
    public void handleMsg(Activity activity, Message msg, HandleMsgCallback callback) {

        Bundle bundle = msg.getData();
        byte[] messageByte = bundle.getByteArray("data");
        int avChannel = bundle.getInt("avChannel");
        LogUtil.d(TAG, "what=" + msg.what + ",channel:" + avChannel);
        switch (msg.what) {
            case 66353://获取类型
                NormalDialog.getInstance().dismissWaitingDialog();
                // The guard only asks for four bytes, but 16 are copied, so a shorter payload
                // throws in arraycopy and is only printed. Bytes 0 to 15 give the model text, and
                // the int at offset 32 is formatted by VersionCompareUtil into the firmware
                // version.
                if (messageByte != null && messageByte.length > 3) {
                    try {
                        byte[] deviceTypeBuffer = new byte[16];
                        System.arraycopy(messageByte, 0, deviceTypeBuffer, 0, 16);
                        mEntity.deviceModel = MainUtil.getString(deviceTypeBuffer);
                        int softwareVerInt = P2PPacket.byteArrayToInt_Little(messageByte, 32);
                        String softwareVersion = String.valueOf(softwareVerInt);
                        mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(softwareVersion);

                        LogUtil.i("摄像头型号" + mEntity.deviceModel + ";固件版本：" + mEntity.deviceFirmwareVersion);
                        // Any model string containing "C6" stores the string "false" for regional
                        // detection; all other models store "true".
                        if (mEntity.deviceModel.contains("C6")) {
                            mEntity.mDevice.setIsSupportRegionalDetection("false");
                        } else {
                            mEntity.mDevice.setIsSupportRegionalDetection("true");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 66373://获取Wi-Fi名字
                NormalDialog.getInstance().dismissWaitingDialog();
                if (messageByte != null && messageByte.length > 0) {
                    try {
                        // The first 32 bytes hold the SSID, and a shorter payload throws in
                        // arraycopy and is only printed. byteToSsid builds the displayed name;
                        // getString is used only for the log.
                        byte[] ssid = new byte[32];
                        System.arraycopy(messageByte, 0, ssid, 0, 32);
                        LogUtil.e("获取WiFi名称: " + MainUtil.getString(ssid) + ",详细:" + Arrays.toString(ssid));
                        mEntity.wifiSSID = MainUtil.byteToSsid(ssid);
                        mInterface.networkWifiSetTv.setText(mEntity.wifiSSID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 262200://获取Wi-Fi状态
                NormalDialog.getInstance().dismissWaitingDialog();
                if (messageByte != null && messageByte.length > 0) {
                    try {
                        // The state is the second-to-last byte. 0 shows language_code_402 with the
                        // arrow hidden. 1 asks the adapter for the SSID through the callback.
                        // Other values change nothing. A one-byte payload indexes -1, and that
                        // exception is only printed.
                        int wifiState = messageByte[messageByte.length - 2];
                        if (wifiState == 0) {

                            mInterface.networkWifiSetTv.setText(R.string.language_code_402);
                            mInterface.networkWifiSetV.setVisibility(View.INVISIBLE);
                        } else if (wifiState == 1) {
                            callback.initGetNetWorkWiFi();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 5122://获取PIR值及灵敏度
                NormalDialog.getInstance().dismissWaitingDialog();
                // Needs at least eight bytes. Bytes 0 to 3 give the PIR value and bytes 4 to 7 the
                // sensitivity, both read through the same reused buffer. A valid reply reveals the
                // PIR and power rows that initViews hid.
                if (messageByte != null && messageByte.length >= 8) {
                    byte[] pirBuffer = new byte[4];
                    System.arraycopy(messageByte, 0, pirBuffer, 0, 4);
                    int pirValue = P2PPacket.byteArrayToInt_Little(pirBuffer);
                    System.arraycopy(messageByte, 4, pirBuffer, 0, 4);
                    int pirSensityValue = P2PPacket.byteArrayToInt_Little(pirBuffer);
                    mEntity.currentPirValue = pirValue;
                    mEntity.currentPirSensityValue = pirSensityValue;
                    if (mInterface.llPir != null) {
                        mInterface.llPir.setVisibility(View.VISIBLE);
                    }
                    if (mInterface.rlPirSetting != null) {
                        mInterface.rlPirSetting.setVisibility(View.VISIBLE);
                    }
                    if (mInterface.rlElectricManage != null) {
                        mInterface.rlElectricManage.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 262279://设置蜂鸣器状态
                LogUtil.i("设置蜂鸣器状态:" + mEntity.buzzer_status);
                NormalDialog.getInstance().dismissWaitingDialog();
                if (messageByte != null && messageByte.length > 3) {
                    // Status 0 shows the success toast, anything else the failure toast. The
                    // switch is then redrawn from buzzer_status and is on only for 1.
                    int status = P2PPacket.byteArrayToInt_Little(messageByte, 0); //0-success, -1 - fail
                    if (status == 0) {
                        ToastUtil.showToast(R.string.set_buzzer_status_success, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(R.string.set_buzzer_status_fail, Toast.LENGTH_SHORT);
                        mEntity.buzzer_status ^= 0;
                    }

                    switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);

                }
                break;

            case 262281://获取蜂鸣器状态
                NormalDialog.getInstance().dismissWaitingDialog();
                if (messageByte != null && messageByte.length > 3) {
                    // The reply value becomes the stored buzzer status, and the switch shows on
                    // only for 1.
                    int buzzerStatus = P2PPacket.byteArrayToInt_Little(messageByte, 0);
                    mEntity.buzzer_status = buzzerStatus;
                    LogUtil.e("获取蜂鸣器状态: " + mEntity.buzzer_status);

                    switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                }
                break;

            case 327682://设置自动追踪返回
                NormalDialog.getInstance().dismissWaitingDialog();
                // The requested tracking value is read from the record before the reply is
                // examined. On success with tracking at 1, the buzzer is drawn off. On failure the
                // stored value is turned back: 0 becomes 1, and 1 or anything else becomes 0. For
                // example, a stored 1 with reply -1 ends as 0 with the switch drawn off.
                int autoTrackStatus = mEntity.mDevice.getAutoTrack();
                LogUtil.e("设置自动追踪: " + autoTrackStatus);
                if (messageByte != null && messageByte.length > 3) {
                    int setStatus = P2PPacket.byteArrayToInt_Little(messageByte, 0); //0-success, -1 - fail
                    if (setStatus == 0) {
                        ToastUtil.showToast(R.string.set_automatic_tracking_success, Toast.LENGTH_SHORT);
                        if (autoTrackStatus == 1) {
                            mEntity.buzzer_status = 0;
                            switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                        }
                    } else {
                        ToastUtil.showToast(R.string.set_automatic_tracking_failure, Toast.LENGTH_SHORT);
                        if (autoTrackStatus == 0) {
                            mEntity.mDevice.setAutoTrack(1);
                        } else {
                            mEntity.mDevice.setAutoTrack(0);
                        }
                    }
                    setAutoTrackBg(mEntity.mDevice.getAutoTrack());
                }
                break;
            case 327684://  获取自动追踪
                NormalDialog.getInstance().dismissWaitingDialog();
                // In local mode the method returns right after closing the dialog, so the stored
                // tracking value is not overwritten.
                if (mEntity.mLocalMode) {
                    return;
                }
                if (messageByte != null && messageByte.length > 3) {
                    int autoTrack = P2PPacket.byteArrayToInt_Little(messageByte, 0);
                    mEntity.mDevice.setAutoTrack(autoTrack);
                    LogUtil.e("获取自动追踪: " + mEntity.mDevice.getAutoTrack());
                    int autTrackStatus = mEntity.mDevice.getAutoTrack();
                    setAutoTrackBg(autTrackStatus);
                    // Tracking at 1 forces buzzer_status to 0 and draws the buzzer switch off.
                    if (autTrackStatus == 1) {
                        mEntity.buzzer_status = 0;
                        switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                    }
                }
                break;

            case 327686:
                //获取录像质量
                LogUtil.e("获取录像质量: " + messageByte[0]);
                NormalDialog.getInstance().dismissWaitingDialog();
                // The first byte is stored as the record quality. 0 shows language_code_423 and
                // any other value shows language_code_425.
                mEntity.mDevice.setRecordQuality(messageByte[0]);
                if (mEntity.mDevice.getRecordQuality() == 0) {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.language_code_423));
                } else {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.language_code_425));
                }
                break;

            case 32778://同步手机时间返回
                LogUtil.e("leleTest", "IOTYPE_USER_IPCAM_SYNC_PHONE_TIME_RESP=" + Arrays.toString(messageByte));
                NormalDialog.getInstance().dismissWaitingDialog();
                // Only a first byte of 0 gives the success toast; any other value just closes the
                // dialog.
                if (messageByte[0] == 0) {
                    ToastUtil.showToast(R.string.language_code_568, Toast.LENGTH_SHORT);
                }
                break;

            case 5025: //获取时区
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i("设备时区回调" + messageByte.length);
                if (messageByte != null && messageByte.length > 0) {
                    try {
                        // Layout: three ints at offsets 0, 4 and 8 (size, support flag, GMT
                        // difference), then 256 bytes of zone name from offset 12 copied into
                        // mEntity.szTimeZoneString, which must hold at least 256 bytes. A payload
                        // under 268 bytes throws in arraycopy and is only printed, but the raw
                        // bytes are already kept in timeZoneData.
                        mEntity.timeZoneData = messageByte;
                        int cbSize;
                        int nIsSupportTimeZone;
                        int nGMTDiff;

                        byte[] cbSizeArr = new byte[4];
                        byte[] nIsSupportTimeZoneArr = new byte[4];
                        byte[] nGMTDiffArr = new byte[4];

                        System.arraycopy(messageByte, 0, cbSizeArr, 0, 4);
                        cbSize = P2PPacket.byteArrayToInt_Little(cbSizeArr);
                        System.arraycopy(messageByte, 4, nIsSupportTimeZoneArr, 0, 4);
                        nIsSupportTimeZone = P2PPacket.byteArrayToInt_Little(nIsSupportTimeZoneArr);
                        System.arraycopy(messageByte, 8, nGMTDiffArr, 0, 4);
                        nGMTDiff = P2PPacket.byteArrayToInt_Little(nGMTDiffArr);
                        System.arraycopy(messageByte, 12, mEntity.szTimeZoneString, 0, 256);
                        LogUtil.i("cbSize:" + cbSize + ",nIsSupportTimeZone:" + nIsSupportTimeZone + ",nGMTDiff:" + nGMTDiff + ",时区解析:" + MainUtil.getString(mEntity.szTimeZoneString));

                        // Size, support flag and GMT difference are only logged; the matching uses
                        // the name string alone. An empty name leaves the label unchanged.
                        String timeZoneName = MainUtil.getString(mEntity.szTimeZoneString);
                        if (!TextUtils.isEmpty(timeZoneName)) {
                            List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                            if (timeZoneList != null && !timeZoneList.isEmpty()) {
                                // The first list entry whose name, or whose offset (what the
                                // time zone page sets, 5040), is contained in the device string
                                // wins, so list order decides between overlapping names.
                                for (int i = 0; i < timeZoneList.size(); i++) {
                                    TimeZoneClass timeZone = timeZoneList.get(i);
                                    if (timeZoneName.contains(timeZone.getName()) || timeZoneName.contains(timeZone.getTime())) {
                                        mEntity.timeZone = timeZone.getTime();
                                        mInterface.timeZoneTv.setText(timeZone.getTime());
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case 66417://图像翻转
                // Byte 4 carries the result. 0 inverts isFlip and redraws; any other value keeps
                // the old state. The request timeout is cancelled either way.
                LogUtil.i("设置翻转回调: " + messageByte[4]);
                NormalDialog.getInstance().dismissWaitingDialog();
                mL2OnclickHelper.removeTimeOut();
                if (messageByte[4] == 0) {
                    mEntity.isFlip = !mEntity.isFlip;
                    setVideoMode(mEntity.isFlip);
                }
                break;
            case 66419://获取翻转
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i("获取翻转回调:" + messageByte.length);
                //翻转状态取反
                if (OldDeviceConfig.flipStatusIsOpposite(mEntity.deviceModel)) {
                    // Models listed by flipStatusIsOpposite treat a 0 in byte 4 as flipped, and
                    // all other models treat nonzero as flipped. mEntity.deviceModel comes from
                    // initData or from the type reply.
                    mEntity.isFlip = messageByte[4] == 0;
                } else {  //其他机型正常
                    mEntity.isFlip = messageByte[4] != 0;
                }
                setVideoMode(mEntity.isFlip);
                break;

            case 262196://获取声音侦测
                LogUtil.i("获取声音侦测");
                NormalDialog.getInstance().dismissWaitingDialog();
                int currentApply = 0;
                try {
                    byte[] status = new byte[4];
                    // The int in bytes 4 to 7 decides. Above 0 sets the notice text to
                    // language_code_1394; 0 or less leaves the text.
                    System.arraycopy(messageByte, 4, status, 0, 4);
                    currentApply = P2PPacket.byteArrayToInt_Little(status);
                    if (currentApply > 0) {

                        String Verified = activity.getString(R.string.language_code_1394);
                        mInterface.noticeSetTv.setText(Verified);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 262277:  //获取LED灯指示状态
                NormalDialog.getInstance().dismissWaitingDialog();
                // Local mode returns after closing the dialog, so the stored LED value stays as it
                // was.
                if (mEntity.mLocalMode) {
                    return;
                }
                if (messageByte != null && messageByte.length > 0) {
                    // The reply value is stored and drawn by setP2PIndicatorLightSwitch, which
                    // shows on for 0. openIndicator, used on the other paths, shows on for 1.
                    int led = P2PPacket.byteArrayToInt_Little(messageByte, 0);
                    mEntity.mDevice.setLed(led);
                    LogUtil.e("获取LED灯指示状态: " + mEntity.mDevice.getLed());
                    setP2PIndicatorLightSwitch(mEntity.mDevice.getLed());
                }
                break;

            case 262275: //设置LED灯指示状态
                NormalDialog.getInstance().dismissWaitingDialog();
                if (messageByte != null && messageByte.length > 3) {
                    int status = P2PPacket.byteArrayToInt_Little(messageByte, 0); //0-success, -1 - fail
                    // The value that switchValues derives from the stored LED is kept on success.
                    // On failure it is turned back with XOR 1 before it is stored and drawn, so a
                    // derived 1 is stored as 0.
                    int led = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());
                    if (status == 0) {
                        ToastUtil.showToast(R.string.set_indicator_status_success, Toast.LENGTH_SHORT);
                    } else {
                        //SET FAIL, change status
                        led = led ^ 1; // 0->1, 1->0
                        ToastUtil.showToast(R.string.set_indicator_status_fail, Toast.LENGTH_SHORT);
                    }
                    //判断灯状态
                    mEntity.mDevice.setLed(led);
                    setP2PIndicatorLightSwitch(led);
                }
                break;

            // Cleanup order: release the adapter through the callback, delete this device's
            // snapshot files, remove the device from P2PManager.mDeviceInfoList, broadcast
            // "deviceSetting" with the list position, type 1 and the UID, then finish with
            // RESULT_CANCELED.
            case 327695: { //删除设备
                NormalDialog.getInstance().dismissWaitingDialog();
                callback.release();
                String mainSnapshotDevicePath = PathConfig.getMainSnapshotDevicePath(mEntity.mDevice.getUId());
                MyFileUtil.deleteFile(new File(mainSnapshotDevicePath));
                P2PManager.mDeviceInfoList.remove(mEntity.mDevice);
                ToastUtil.showToast(activity.getResources().getString(R.string.vsaas_tips_remove_camera_ok), Toast.LENGTH_SHORT);
                Intent intent = new Intent("deviceSetting");
                intent.putExtra("position", mEntity.mDeviceIndex);
                intent.putExtra("type", 1);
                intent.putExtra("dev_uid", mEntity.mDevice.getUId());
                activity.sendBroadcast(intent);
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }

            case 805306410: { //HDR设置返回
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("helloTAG", "hdr单机返回");
                // The target mode is derived from the stored mode before the reply is read. Only a
                // reply of 0 stores and draws it; other replies are only logged.
                int hdrMode = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getSupportHdrMode());
                if (messageByte != null && messageByte.length > 3) {
                    if (P2PPacket.byteArrayToInt_Little(messageByte, 0) == 0) {
                        LogUtil.d("helloTAG", "hdr成功:" + hdrMode);
                        ToastUtil.showToast(R.string.language_code_568, Toast.LENGTH_SHORT);
                        mEntity.mDevice.setSupportHdrMode(hdrMode);
                        setHdrMode(hdrMode == 1);
                    } else {
                        LogUtil.d("helloTAG", "hdr未成功");
                    }
                }
                break;
            }

            case 805306443: { //设备画面翻转设置返回
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("helloTAG", "设备画面翻转单机返回");
                int rotation = P2PPacket.byteArrayToInt_Little(messageByte, 0);
                if (messageByte != null && messageByte.length > 3) {
                    // The reply value is itself the new rotation. 0 or 3 is stored and drawn, on
                    // only for 3. Any other value counts as failure: a toast is shown and nothing
                    // is stored.
                    if (P2PPacket.byteArrayToInt_Little(messageByte, 0) != 0
                            && P2PPacket.byteArrayToInt_Little(messageByte, 0) != 3) {
                        ToastUtil.showToast(R.string.language_code_458, Toast.LENGTH_SHORT);
                        LogUtil.d("helloTAG", "设备画面翻转未成功");
                        break;
                    }
                    LogUtil.d("helloTAG", "设备画面翻转成功:" + rotation);
                    ToastUtil.showToast(R.string.language_code_568, Toast.LENGTH_SHORT);
                    mEntity.mDevice.setLcdRotation(rotation);
                    setLcdRotation(rotation == 3);
                }
                break;
            }
        }

    }

    /**
     * Copies the PIR values, firmware version and model into a new SettingBean. These are the
     * fields that the type and PIR replies and initData fill.
     */
    public SettingBean getSettingBean() {
        SettingBean settingBean = new SettingBean();
        settingBean.setCurrentPirSensityValue(mEntity.currentPirSensityValue);
        settingBean.setCurrentPirValue(mEntity.currentPirValue);
        settingBean.setDeviceFirmwareVersion(mEntity.deviceFirmwareVersion);
        settingBean.setDeviceModel(mEntity.deviceModel);
        return settingBean;
    }

    /**
     * 云存储开关点击事件
     */
    public void cloudSwitchClick() {
        // A pause state of 0 means recording is in use, and the result is cached in
        // mUseCloudStorage. With no device, the previously cached value decides.
        if (mEntity.mDevice != null) {
            //0-使用中 1-暂停
            int cloudStoragePauseState = DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState());
            mEntity.mUseCloudStorage = (cloudStoragePauseState == 0);
        }
        // Pausing needs confirmation: only the right button calls switchCloud, while the left
        // button and back only close the dialog. Resuming happens at once.
        if (mEntity.mUseCloudStorage) {
            //关闭弹窗
            NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mActivity,
                    ResourceUtil.getString(R.string.language_code_1745), //确认暂停么？
                    ResourceUtil.getString(R.string.language_code_557),//在此期间录像将不会被保存在您的云存储空间
                    // 内
                    ResourceUtil.getString(R.string.language_code_139),//取消
                    ResourceUtil.getString(R.string.language_code_1847));//暂停云录制

            // unbindOrUseDialog is captured by the listener, so every button closes the same
            // dialog instance.
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    switchCloud();
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }
            });
            unbindOrUseDialog.show();
        } else {
            switchCloud();
        }
    }

    public void switchCloud() {
        // The adapter receives the current in-use flag. Its dismissDialog callback opens a waiting
        // dialog for up to 5000 ms through showToDismissDialog, and the outcome comes back through
        // updateCloudStorage.
        mAdapter.switchCloudStorageState(new DeviceSettingAdapter.SwitchCloudCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.language_code_555));
            }
        }, mEntity.mUseCloudStorage);
    }

    /**
     * HDR开关
     */
    public void setSupportHdrMode() {
        // The uploaded command asks for the switched stored mode, which is stored and drawn once
        // the upload succeeds.
        int hdrMode = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getSupportHdrMode());
        String sendCmdData = CommandFactory.getSupportHdrMode(hdrMode).getSendCmdData();
        // L2OnclickHelper.isOnclick receives two routes. One is the listener, which for an online
        // device cancels the timeout and asks the adapter to toggle from the stored mode. The
        // other is the prepared command with an UploadListener that applies hdrMode after a
        // successful upload.
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.removeTimeOut();
                    mAdapter.supportHdrMode(mEntity.mDevice.getSupportHdrMode() == 1, mEntity.mLocalMode, new DeviceSettingAdapter.HdrModeCallback() {
                        @Override
                        public void supportHdrModeCallback(int mode) {
                            boolean isHdr = mode == 1;
                            mEntity.mDevice.setSupportHdrMode(mode);
                            setHdrMode(isHdr);
                            mL2OnclickHelper.removeTimeOut();
                        }
                    });
                }
            }
        }, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                mEntity.mDevice.setSupportHdrMode(hdrMode);
                setHdrMode(hdrMode == 1);
            }
        });

    }

    /**
     * 屏幕翻转
     */
    public void setLcdRotation() {
        // Toggles between 0 and 3: a stored 3 sends 0, and any other stored value sends 3.
        int rotation = mEntity.mDevice.getLcdRotation() == 3 ? 0 : 3;
        String sendCmdData = CommandFactory.setScreenFlipping(rotation).getSendCmdData();
        // Same two-route call as setSupportHdrMode. The adapter path gets whether the screen is
        // currently rotated and reports the new rotation through lcdRotationCallback.
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    Log.e(TAG, "aaaaa");
                    mL2OnclickHelper.removeTimeOut();
                    mAdapter.supportLcdRotation(mEntity.mDevice.getLcdRotation() == 3, mEntity.mLocalMode, new DeviceSettingAdapter.LcdRotationCallback() {
                        @Override
                        public void lcdRotationCallback(int rotation) {
                            boolean isChecked = rotation == 3;
                            mEntity.mDevice.setLcdRotation(rotation);
                            setLcdRotation(isChecked);
                            mL2OnclickHelper.removeTimeOut();
                        }
                    });

                }
            }
        }, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                Log.e(TAG, "bbbbb");
                mEntity.mDevice.setLcdRotation(rotation);
                setLcdRotation(rotation == 3);
            }
        });

    }

    /**
     * Maps power_saving_mode: "1" gives 1 and "2" gives 2. A missing link in the chain, an empty
     * string or any other value gives 0.
     */
    private int getDevicePowerStatus() {
        //0正常 1 休眠，2 睡眠
        int sleepStatus = 0;
        if (mEntity != null && mEntity.mDevice != null && mEntity.mDevice.getBelvirexInfo() != null
                && mEntity.mDevice.getBelvirexInfo().getProperties() != null) {
            String power_saving_mode = mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(power_saving_mode)) {
                if (power_saving_mode.equals("1")) {
                    sleepStatus = 1;
                } else if (power_saving_mode.equals("2")) {
                    sleepStatus = 2;
                }
            }
        }
        return sleepStatus;
    }

    /**
     * 画面翻转
     */
    public void imgFlipClick() {
        // With a null device nothing happens. Only doorbells in power-saving state 1 or 2 are
        // checked for being online, and an offline one gets the sleep tip instead of a command.
        // Every other case sends the flip.
        if (mEntity.mDevice != null) {
            if (DeviceConfig.isLing(mEntity.mDevice)) {
                //0正常 1 休眠，2 睡眠
                int k = getDevicePowerStatus();
                if (k == 1 || k == 2) {
                    boolean isDeviceOnline = getmL2OnclickHelper(mEntity.mDevice, null).isDeviceOnLine(mEntity.mDevice);
                    if (!isDeviceOnline) {
                        //提示
                        showSleepTipsDialog();
                        return;
                    } else {
                        //直接调用命令
                        imgFlipClickAction();
                    }
                } else {
                    //直接调用命令
                    imgFlipClickAction();
                }
            } else {
                //直接调用命令
                imgFlipClickAction();
            }

        }
    }

    private void imgFlipClickAction() {
        // The command carries the opposite flip value: 0 when currently flipped, 3 otherwise, with
        // the code passed to getFlipMirroCommand.
        String sendCmdData = CommandFactory.getFlipMirroCommand(mEntity.isFlip ? 0 : 3, 66352).getSendCmdData();
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    // Unlike HDR and rotation, this path starts the request timeout before calling
                    // the adapter. The adapter's answer is posted to the UI thread, stores
                    // flipStatus with only 1 counting as flipped, and cancels the timeout.
                    mL2OnclickHelper.requestTimeOut();
                    mAdapter.imgFlip(mEntity.isFlip, mEntity.mLocalMode, new DeviceSettingAdapter.ImgFlipCallback() {
                        @Override
                        public void flipCallback(int flipStatus) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //是否翻转标识
                                    mEntity.isFlip = flipStatus == 1;
                                    mEntity.mDevice.setFlipMirror(flipStatus);
                                    setVideoMode(mEntity.isFlip);
                                    mL2OnclickHelper.removeTimeOut();
                                }
                            });
                        }
                    });
                }
            }
        }, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                // After a successful upload the state is simply inverted; there is no device reply
                // on this route.
                mEntity.isFlip = !mEntity.isFlip;
                setVideoMode(mEntity.isFlip);
            }
        });
    }

    private void showSleepTipsDialog() {
        // Skips when the activity is finishing or destroyed, because a dialog cannot be attached
        // to such a window.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        // The dialog is built once and reused. If it is already showing, it is dismissed and then
        // shown again.
        if (mSleepDialog == null) {
            mSleepDialog = new CommonTipsDialog(mActivity, mActivity.getString(R.string.language_code_3177), mActivity.getString(R.string.language_code_3178), mActivity.getString(R.string.language_code_2822), new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {
                    mSleepDialog.dismiss();
                }
            });

        } else {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
        }
        mSleepDialog.show();
    }

    /**
     * 指示灯开关
     */
    public void lightSwitchClick() {
        // Same sleep gate as imgFlipClick: an offline sleeping doorbell gets the tip, and every
        // other device sends the command.
        if (mEntity.mDevice != null) {
            if (DeviceConfig.isLing(mEntity.mDevice)) {
                //0正常 1 休眠，2 睡眠
                int k = getDevicePowerStatus();
                if (k == 1 || k == 2) {
                    boolean isDeviceOnline = getmL2OnclickHelper(mEntity.mDevice, null).isDeviceOnLine(mEntity.mDevice);
                    if (!isDeviceOnline) {
                        //提示
                        showSleepTipsDialog();
                        return;
                    } else {
                        //直接调用命令
                        lightSwitchClickAction();
                    }
                } else {
                    //直接调用命令
                    lightSwitchClickAction();
                }
            } else {
                //直接调用命令
                lightSwitchClickAction();
            }

        }
    }

    public void lightSwitchClickAction() {
        // Sends the value switchValues derives from the stored LED, through getFlipMirroCommand
        // with a different command code than the image flip.
        String sendCmdData = CommandFactory.getFlipMirroCommand(DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed()), 66390).getSendCmdData();
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    // The adapter gets the current LED. updateStatus stores and draws the new
                    // value on the UI thread, cancels the timeout and closes the dialog.
                    // deviceParamFail only shows a toast.
                    mAdapter.lightSwitch(mEntity.mDevice.getLed(), new DeviceSettingAdapter.LightSwitchCallback() {
                        @Override
                        public void dismissDialog() {

                        }

                        @Override
                        public void deviceParamFail() {
                            ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void updateStatus(int led) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mEntity.mDevice.setLed(led);
                                    openIndicator(led);
                                    mL2OnclickHelper.removeTimeOut();
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                }
                            });
                        }
                    });
                }
            }
        }, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                // The upload route stores and draws the derived value without waiting for a device
                // reply.
                int led = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());
                mEntity.mDevice.setLed(led);
                openIndicator(led);
            }
        });
    }

    /**
     * -1 is ignored. Any other value makes the row and its divider visible and draws the switch on
     * for 0.
     */
    public void setP2PIndicatorLightSwitch(int led) {
        if (led != -1) {
            mActivity.findViewById(R.id.indicator_light_rl).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.indicator_light_view).setVisibility(View.VISIBLE);
            switchOn(mInterface.indicatorLightSwitch, led == 0);
        }
    }

    /**
     * 指示灯状态
     */
    private void initIndicatorStatus() {
        openIndicator(mEntity.mDevice.getLed());
    }

    /**
     * -1 is ignored, 1 draws on, and other values draw off. The P2P path uses
     * setP2PIndicatorLightSwitch instead.
     */
    public void openIndicator(int status) {
        if (status != -1) {
            switchOn(mInterface.indicatorLightSwitch, status == 1);
        }
    }

    /**
     * Does nothing when the interface or its row is missing.
     */
    private void showIndicator(boolean enable) {
        if (mInterface == null || mInterface.indicatorLightRl == null) {
            return;
        }
        mInterface.indicatorLightRl.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 报警音提示
     */
    public void buzzerAlarmClick() {
        // Sends the current buzzer status. The callback named dismissDialog actually shows the
        // waiting dialog; handleMsg's set-buzzer case redraws the switch when the reply arrives.
        mAdapter.buzzerAlarmClick(mEntity.buzzer_status, new DeviceSettingAdapter.BuzzerAlarmCallback() {
            @Override
            public void dismissDialog() {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
            }

            @Override
            public void paramFail() {
                ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 自动跟踪
     */
    public void automaticTrackClick() {
        //如果巡航开启且未开启自动跟踪,提示并return
        if (mEntity.mDevice.getCruise_switch() == 1) {
            // With cruise on, tracking can only be switched off. If tracking is not already 1, a
            // toast explains this and nothing is sent.
            if (mEntity.mDevice.getAutoTrack() != 1) {
                ToastUtil.showShort(R.string.language_code_1043);
                return;
            }
        }
        // The waiting dialog closes after 5000 ms at the latest, or earlier through dismissDialog,
        // cannotSetError or updateAutoTrack.
        showToDismissDialog(mHandler, mActivity.getString(R.string.language_code_555));
        int autoTrack = mEntity.mDevice.getAutoTrack();
        // updateAutoTrack is posted to the UI thread, where it stores and draws the new value.
        // deviceParamFail only shows a toast.
        mAdapter.automaticTrack(autoTrack, new DeviceSettingAdapter.AutomaticTrackCallback() {
            @Override
            public void dismissDialog() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }

            @Override
            public void deviceParamFail() {
                ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
            }

            @Override
            public void cannotSetError() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.language_code_2485);
            }

            @Override
            public void updateAutoTrack(int autoTrackStatus) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEntity.mDevice.setAutoTrack(autoTrackStatus);
                        setAutoTrackBg(autoTrackStatus);
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
            }
        });
    }

    public void relaySwitch1() {
        // Relay toggles show the waiting dialog for up to 5000 ms. The new state is drawn through
        // updateRelaySwitchUI in the wrapper callbacks.
        mAdapter.relaySwitch1(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.language_code_555));
            }
        });
    }

    public void relaySwitch2() {
        mAdapter.relaySwitch2(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.language_code_555));
            }
        });
    }

    public void initSettingAdapter() {
        // Builds the adapter with the entity, the reply handler, the wrapper callbacks below, the
        // activity and this class. This must run before onCreate, initDeviceStatus and any click
        // handler.
        mAdapter = new DeviceSettingAdapter(mEntity, mHandler, new SettingWrapperCallback() {
            @Override
            public void updateRelaySwitchUI() {
                // Closes the dialog, then redraws both relays from the stored relay values.
                NormalDialog.getInstance().dismissWaitingDialog();
                updateLocalRelaySwitchUI();
            }

            @Override
            public void updateImageFlipUI(boolean isFlip) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mL2OnclickHelper.removeTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mEntity.isFlip = isFlip;
                        // Flip is stored as 3 or 0 for isPlatformBelvirex devices, and as 1 or 0
                        // otherwise. initUIStatusA treats any nonzero value as flipped.
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            mEntity.mDevice.setFlipMirror(isFlip ? 3 : 0);
                        } else {
                            mEntity.mDevice.setFlipMirror(isFlip ? 1 : 0);
                        }
                        setVideoMode(isFlip);
                    }
                });
            }

            @Override
            public void updateHdrMode(int hdr) {
                mActivity.runOnUiThread(() -> {
                    mL2OnclickHelper.removeTimeOut();
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // Only isPlatformBelvirex devices store the new value; others only redraw.
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setSupportHdrMode(hdr);
                    }
                    setHdrMode(hdr == 1);
                });
            }

            @Override
            public void updateLcdRotation(int rotation) {
                mActivity.runOnUiThread(() -> {
                    mL2OnclickHelper.removeTimeOut();
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setLcdRotation(rotation);
                    }
                    setLcdRotation(rotation == 3);
                });
            }

            @Override
            public void updateAutoTrack(int isAnit) {
                // Stores and redraws tracking on the UI thread. Unlike the other update callbacks,
                // it does not close a dialog.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEntity.mDevice.setAutoTrack(isAnit);
                        setAutoTrackBg(isAnit);
                    }
                });
            }

            @Override
            public void updateLightSwitch(int status) {
                // Runs on the calling thread, unlike the other wrapper callbacks, which post to
                // the UI thread.
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                mEntity.mDevice.setLed(status);
                openIndicator(status);

            }

            @Override
            public void updatePersonTrackSwitchUI(int status) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mEntity.mDevice.setPerson_track_enable(status);
                        setPersonTrackSwitch();
                    }
                });
            }

            @Override
            public void updateCloudStorage(boolean mUseCloudStorage) {
                // Stores "0" for in use and "1" for paused, the encoding that dealCloudSwitch and
                // cloudSwitchClick read. The buy label changes only while CSDisplay is OPEN.
                mEntity.mUseCloudStorage = mUseCloudStorage;
                mEntity.mDevice.setCloudStoragePauseState(mEntity.mUseCloudStorage ? "0" : "1");
                setCloudStoragePauseState(mEntity.mUseCloudStorage);
                NormalDialog.getInstance().dismissWaitingDialog();
                if ("OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                    updateBuyCloud(mEntity.mUseCloudStorage);
                }
            }
        }, mActivity, this);

    }


    /**
     * 初始化设备状态
     */
    public void initDeviceStatus() {
        // The adapter reads the device status and then calls back so that states are drawn by
        // initUIStatusA and visibility by hideSomeItem.
        mAdapter.initDeviceStatus(mActivity, mEntity.mLocalMode, new TUTKSettingWrapper.InitCallback() {
            @Override
            public void initUIStatus() {
                initUIStatusA();
            }

            @Override
            public void hideSomeItems() {
                hideSomeItem();
            }
        });
    }

    public void removeCamera() {
        String content;
        // Own devices without an OPEN or EXPIRE_SOON plan get language_code_3147, and own devices
        // with one get language_code_1884. Devices for which selfDevice is false get
        // language_code_2324.
        if (mEntity.mDevice.selfDevice()) {
            if (!"OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())
                    && !"EXPIRE_SOON".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                content = mActivity.getString(R.string.language_code_3147);
            } else {
                content = mActivity.getString(R.string.language_code_1884);
            }
        } else {
            content = mActivity.getString(R.string.language_code_2324);
        }

        // On confirm, the function dialog closes and the adapter deletes the device. Both results
        // are posted to mHandler and are skipped once onDestroy has nulled it; success returns to
        // the device list.
        DialogHelper.deleteCommonDialog(mActivity, mActivity.getString(R.string.language_code_1745), content, () -> {
            NormalDialog.getInstance().dismissFunctionDialog();
            mAdapter.taskDeleteDevice(mActivity, mEntity.mDevice, mEntity.mDeviceIndex, new DeviceSettingAdapter.DeleteDeviceCallback() {
                @Override
                public void success() {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(mActivity.getString(R.string.language_code_2665));
                                NormalDialog.getInstance().dismissWaitingDialog();
                                toMainDeviceListActivity();
                            }
                        });
                    }
                }

                @Override
                public void fail() {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(mActivity.getString(R.string.language_code_166));
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        });
                    }
                }
            });
        });
    }

    /**
     * 显示设备时间同步dialog
     */
    public void showDeviceTimeSynDialog() {
        // On confirm, the waiting dialog is shown and the adapter syncs the phone time.
        // handleMsg's sync case closes the dialog.
        NormalDialog.getInstance().showFunctionDialog(mActivity,
                mActivity.getResources().getString(R.string.language_code_548),
                mActivity.getResources().getString(R.string.language_code_553),
                mActivity.getString(R.string.language_code_135),
                mActivity.getString(R.string.language_code_139),
                true);
        // The listener is set on the NormalDialog singleton right after the dialog is shown, so it
        // replaces any earlier OK listener.
        NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                mAdapter.syncPhoneTime();
            }
        });
    }

    /**
     * 流量卡购买
     */
    public void trafficRecharge() {
        // Flow card VAS types "3" and "5" pass "0" as the third getBundle argument, and any other
        // type passes "1". Every branch then opens the value-added page through BuyCloudModelImpl.
        if ("3".equals(mEntity.mDevice.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.language_code_550),
                    "0", mActivity.getString(R.string.language_code_550), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else if ("5".equals(mEntity.mDevice.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.language_code_550),
                    "0", mActivity.getString(R.string.language_code_550), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else {
            //流量卡链接
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.language_code_550),
                    "1", mActivity.getString(R.string.language_code_550), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        }
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. From an
     * activity it starts for result with code 4, whose onActivityResult branch reads
     * "connected_WiFi".
     */
    private void toH5DebugPage(Bundle bundle, Context context) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 4);
        }
    }

    /**
     * 个性人形开关
     */
    public void personTrackClick() {
        // Sends the current person tracking flag, with a waiting dialog of up to 5000 ms.
        // updatePersonTrack stores and redraws; the two error callbacks only show toasts.
        mAdapter.personTrack(mEntity.mDevice.getPerson_track_enable(), new DeviceSettingAdapter.PersonTrackCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.language_code_555));
            }

            @Override
            public void cannotSetError() {
                ToastUtil.showShort(R.string.language_code_1890);
            }

            @Override
            public void updatePersonTrack(int enable) {
                mEntity.mDevice.setPerson_track_enable(enable);
                setPersonTrackSwitch();

            }

            @Override
            public void cruiseOpenCannotSetError() {
                ToastUtil.showShort(R.string.language_code_1044);
            }
        });
    }

    /**
     * 转移设备
     */
    public void transferDevice() {
        // These launchers pass the current record as DEVICE_INFO. Plain startActivity means no
        // result returns to onActivityResult.
        Intent transferDeviceAct = new Intent(mActivity, TransferDeviceActivity.class);
        transferDeviceAct.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(transferDeviceAct);
    }

    /**
     * 门铃设置
     */
    public void doorbellSettingClick() {
        Intent doorbellSettingIntent = new Intent(mActivity, DoorBellSettingActivity.class);
        doorbellSettingIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(doorbellSettingIntent);
    }

    public void sensorClick() {
        Intent sensorIntent = new Intent(mActivity, Sensor433ListActivity.class);
        sensorIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(sensorIntent);
    }

    public void phoneReminder() {
        // An "unopen" status, ignoring case, goes to the local setup page for result 16. Any other
        // status, including null, opens the H5 page.
        if ("unopen".equalsIgnoreCase(mEntity.mDevice.getTelephoneCallInfoStatus())) {
            Intent phoneReminder = new Intent(mActivity, PhoneReminderSetActivity.class);
            phoneReminder.putExtra("DEVICE_INFO", mEntity.mDevice);
            mActivity.startActivityForResult(phoneReminder, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(mActivity, mEntity.mDevice);
        }
    }

    /**
     * 电池电量
     */
    public void batteryStatusClick() {
        Intent batteryStatusIntent = new Intent(mActivity, BatteryStatusActivity.class);
        batteryStatusIntent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(batteryStatusIntent);
    }

    private void toMainDeviceListActivity() {
        // CLEAR_TOP clears the activities above an existing list screen. The "OnRefresh" extra
        // goes along with the intent.
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    /**
     * Request codes 17, 18 and 19 are handled in onActivityResult; 17 also redraws the lighting
     * label.
     */
    public void toLightIntensity() {
        Intent intent = new Intent(mActivity, LightIntensityActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 17);
    }

    public void toScreenSettingActivity() {
        Intent intent = new Intent(mActivity, ScreenSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 18);
    }

    public void toVideoCallActivity() {
        Intent intent = new Intent(mActivity, VideoCallActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 19);
    }

    @Override
    public void openProgressDialog() {
        // The firmware presenter opens the progress dialog in the non-Ali mode.
        showUpgradeDialog(false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void showWaitingDialog(String msg, boolean isCancelable) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, msg, isCancelable);
    }

    @Override
    public void onInternetFailed() {

    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse firmwareResultBean) {

    }

    public void firmwareOnClick() {
        // Reads the static fwUpdateInfo held by NewDeviceSettingActivity. Without a new version it
        // only shows a toast; confirming calls doUpgrade.
        if (null != NewDeviceSettingActivity.fwUpdateInfo && NewDeviceSettingActivity.fwUpdateInfo.isHasNew()) {
            FirmwareUpdateDialog fwUpdateDialog = new FirmwareUpdateDialog(mActivity);
            fwUpdateDialog.showUpdateDialog(NewDeviceSettingActivity.fwUpdateInfo);
            fwUpdateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    doUpgrade();
                }
            });
        } else {
            ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onGetFirmwareFailed() {

    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse resultBean) {
        LogUtil.d("upgrade", "检查固件升级");
        LogUtil.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(resultBean));
        try {
            // hasNew is set and the badge shown before the response is parsed, so an exception
            // below still leaves hasNew true while the other fields keep their earlier values.
            // Only the first upgrade task is read, and its remark is split on the full-width
            // semicolon into changelog lines.
            NewDeviceSettingActivity.updateData.setHasNew(true);
            showHasNew();
            List<FirmwareUpdateResponse.UpgradeTaskBean> upgrade_task = resultBean.getUpgrade_task();
            FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean = upgrade_task.get(0);
            String log = upgradeTaskBean.getMain_version().getRemark();
            List<String> logList = Arrays.asList(log.split("；"));
            String newVersionStr = "";
            String updateUrlStr = "";
            // With sub versions, URLs and formatted versions are joined with "|": two entries a
            // and b build "|a|b", and substring(1) gives "a|b". Without sub versions, the main
            // version's URL and device version are used.
            if (upgradeTaskBean.getSub_versions().size() > 0) {
                for (int i = 0; i < upgradeTaskBean.getSub_versions().size(); i++) {
                    updateUrlStr = updateUrlStr + "|" + upgradeTaskBean.getSub_versions().get(i).getUrl();
                    newVersionStr = newVersionStr + "|" + VersionCompareUtil.versionFormat(upgradeTaskBean.getSub_versions().get(i).getSubversion());
                }
                newVersionStr = newVersionStr.substring(1, newVersionStr.length());
                updateUrlStr = updateUrlStr.substring(1, updateUrlStr.length());
            } else {
                updateUrlStr = upgradeTaskBean.getMain_version().getUrl();
                newVersionStr = upgradeTaskBean.getMain_version().getDevice_version();
            }
            NewDeviceSettingActivity.updateData.setUpdateLogList(logList);
            NewDeviceSettingActivity.updateData.setUpdateUrl(updateUrlStr);
            NewDeviceSettingActivity.updateData.setNewVersion(newVersionStr);
            NewDeviceSettingActivity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
            NewDeviceSettingActivity.updateData.setMd5(upgradeTaskBean.getMain_version().getMd5sum());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse firmwareResultBean) {
        LogUtil.i("TAG", "onFirmSuccessMore");
    }

    @Override
    public void onNoFirmware() {
        // During the countdown, a check that finds no newer firmware means the upgrade has
        // completed: a toast is shown and the list reopens. Outside the countdown it clears hasNew
        // and hides the badge.
        if (isUpdateVersion) {
            ToastUtil.showShort(R.string.language_code_750);
            toMainDeviceListActivity();
            return;
        }
        NewDeviceSettingActivity.updateData.setHasNew(false);
        showHasNew();
    }

    /**
     * Runs on the UI thread. INVISIBLE keeps the badge's space in the layout, while
     * getFirmwareStates uses GONE.
     */
    private void showHasNew() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NewDeviceSettingActivity.updateData.isHasNew()) {
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                } else {
                    mInterface.ivFwNew.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //固件升级弹框
    public void showFirmwareDialog() {
        // Shows the shared updateData. Confirming starts the upgrade only while the device is
        // online, and otherwise shows a toast.
        FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity);
        updateDialog.showUpdateDialog(NewDeviceSettingActivity.updateData);

        updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                if (!deviceIsOnline) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_146));
                } else {
                    //升级方法 1.p2p 2.mqtt
                    doFirmwareUpdate(NewDeviceSettingActivity.updateData);
                }

            }
        });
    }


    private void doFirmwareUpdate(FirmwareUpdateData data) {
        // isPlatformBelvirex devices send over MQTT when newUpdate is set, and over P2P through the
        // adapter otherwise. isPlatformAli devices go through SettingAliFirmwareUpgradeImpl. Any
        // other platform does nothing.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.newUpdate) {
                //mqtt
                CameraStatus.UID = mEntity.mDevice.getUId();
                // The MQTT command carries the URL, the new version and the MD5 from the update
                // data; its result arrives as the event handled in onResponse.
                String md5 = data.getMd5();
                String updateUrl = data.getUpdateUrl();
                String newVersion = data.getNewVersion();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareUpdateCommand(updateUrl, newVersion, md5));
                LogUtil.d("upgrade", "MQTT 发起固件升级通知");
            } else {
                // The P2P route hands the whole update data to the adapter.
                mAdapter.p2pSendInstruction(data);
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            //加入阿里判断
            aliFirmwareUpgrade = new SettingAliFirmwareUpgradeImpl();
            // On the Ali route, updateWait starts querying upgrade info and opens the progress
            // dialog in Ali mode on the UI thread.
            aliFirmwareUpgrade.confirmUpgrade(mEntity, new SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback() {
                @Override
                public void updateWait() {
                    LogUtil.d("upgrade", "ali,updateWait() ");
                    if (aliFirmwareUpgrade != null) {
                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                    }
                    //显示升级进度条
                    mActivity.runOnUiThread(() -> {
                        showUpgradeDialog(true);
                    });
                }

                @Override
                public void updateProgress(AliFirmwareInfo aliFirmwareInfo) {
                    //升级进度
                    if (aliFirmwareUpgrade != null) {
                        // Progress replies keep querying only while the progress dialog is
                        // showing, which makes a polling loop that stops when the dialog closes.
                        if (upgradeDialog != null && upgradeDialog.isShowing()) {
                            aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                        }
                    }
                }

                @Override
                public void updateSuccess() {
                    // 设备升级成功
                    LogUtil.d("upgrade", "ali,updateSuccess()");
                    // Success sets progressNum to 100, shows a toast and returns to the device
                    // list.
                    mActivity.runOnUiThread(() -> {
                        //100%刷新首页
                        progressNum = 100;
                        ToastUtil.showShort(R.string.language_code_750);
                        toMainDeviceListActivity();
                    });
                }

                @Override
                public void updateFail() {
                    LogUtil.d("upgrade", "ali,updateFail()");
                    // Failure clears isUpdateVersion, closes the progress dialog and stops the
                    // shared countdown.
                    mActivity.runOnUiThread(() -> {
                        ToastUtil.showShort(R.string.update_fail);
                        isUpdateVersion = false;
                        upgradeDialog.dismiss();
                        TimeDownUtil.getInstance().onTimeDestroy();
                    });
                }
            });
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. Only cmd 66400 events are handled. Status 0
     * opens the progress dialog, 1 shows a toast, and 2 falls through to the default branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeResponseEvent event) {
        LogUtil.i("Drew", event.getCmd_type() + "-----------" + event.getStatus());
        //固件升级通知回调
        if (event.getCmd() == 66400) {
            LogUtil.d("upgrade", "MQTT 固件升级通知回调 status = " + event.getStatus() + "  event.getFrom_id():" + event.getFrom_id());
            // from_id is compared with equals against this device's id, so it must be non-null;
            // events for other devices are ignored.
            if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
                return;
            }
            int status = event.getStatus();
            switch (status) {
                case 0:
                    //成功
                    showUpgradeDialog(false);
                    break;
                case 1:
                    //软件升级中，请勿重复发送
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_151));
                    break;
                case 2:
                    //当前状态无法升级，请稍候重试
                default:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_152));
                    break;
            }
        }
    }

    /**
     * The current progress dialog. It is replaced each time showUpgradeDialog builds a new one.
     */
    UpgradeDialog upgradeDialog = null;
    /**
     * Countdown length given to TimeDownUtil. It also sets the non-Ali polling cutoff, 140 - 30 =
     * 110.
     */
    private final int UPDATE_TOTAL_TIME = 140;

    /**
     * Returns if a progress dialog is already showing. The shared countdown is stopped before a
     * new one starts. isAli chooses which polling route the ticks use.
     */
    private void showUpgradeDialog(boolean isAli) {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        upgradeDialog = DialogHelper.upgradeDialog(mActivity);
        LogUtil.d("upgrade", "开始更新倒计时");

        //开始更新倒计时
        TimeDownUtil.getInstance().onTimeDestroy();

        // The tick interval is 1. The dialog is touched on each tick, so it must exist before the
        // countdown starts.
        TimeDownUtil.getInstance().onTimeStart(UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long times) {
                LogUtil.d("upgrade", "time = " + times);
                isUpdateVersion = true;
                // On even tick values, the current progress is shown and then grows by a random 0
                // to 4, capped at MAX. Starting from 1, the dialog might show 1, then 4, then 6,
                // and so on up to 99.
                if ((int) times % 2 == 0) {
                    upgradeDialog.setProgressNum(progressNum);
                    int i = rand.nextInt(5);
                    progressNum += i;
                    if (progressNum > MAX) {
                        progressNum = MAX;
                    }
                    if (isAli) {
                        // The Ali route polls firmware state while times is below 90. A reply
                        // reporting no new firmware stops the countdown and returns to the list.
                        if (times < 90) {
                            mAdapter.getFirmwareStates(mActivity, mEntity, new GetFirmwareCallback() {
                                @Override
                                public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                                    if (updateData != null) {
                                        if (!updateData.isHasNew()) {
                                            LogUtil.d("upgrade", "ali设备无更新，提示升级");
                                            ToastUtil.showShort(R.string.language_code_750);
                                            TimeDownUtil.getInstance().onTimeDestroy();
                                            toMainDeviceListActivity();
                                        }
                                    }
                                }

                                @Override
                                public void getFirmwareFailed() {

                                }
                            });
                        }
                    } else {
                        // Other platforms poll while times is below 110 through
                        // requestVersionUpdate. Its results reach this class's FirmwareUpdateView
                        // methods, such as onNoFirmware.
                        if (times < (UPDATE_TOTAL_TIME - 30)) {
                            //调用定时刷新接口
                            requestVersionUpdate();
                        }
                    }
                }

            }

            @Override
            public void onTimeFinish() {
                // The countdown ends without a result: the flag is cleared and the dialog closes.
                isUpdateVersion = false;
                upgradeDialog.dismiss();
            }
        });
    }

    /**
     * Asks the static presenter about this single UID with the formatted current version. initData
     * must have created the presenter first.
     */
    private void requestVersionUpdate() {
        ArrayList<String> uidList = new ArrayList<>();
        uidList.add(mEntity.mDevice.getUId());
        String currentVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion());
        NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(uidList, currentVersion);

    }

    /**
     * Shared across dialogs: it starts at 1, grows on ticks, is set to 100 on Ali success, and is
     * never reset here.
     */
    int progressNum = 1;
    /**
     * Cap for the simulated progress, so the bar stops short of full until a success sets 100.
     */
    int MAX = 99;
    /**
     * Source of the random 0 to 4 progress steps.
     */
    private Random rand = new Random();

    /**
     * Fills the model and firmware version, shows the version, and creates the presenter with this
     * class as its view. The presenter is stored statically on NewDeviceSettingActivity so that
     * requestVersionUpdate and the polling can reach it.
     */
    public void initData(Intent intent) {
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        // For local monitoring of isPlatformBelvirex devices, the version comes from the intent extra
        // "deviceFirmwareVersion". Otherwise it is formatted from the device's integer version.
        if (mEntity.isLocalMonitor && mEntity.mDevice.isPlatformBelvirex()) {
            //离线扫码等 聚安的特殊处理
            mEntity.deviceFirmwareVersion = intent.getExtras().getString("deviceFirmwareVersion");
        } else {
            mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersionInt());
        }
        // Displays whichever version string was chosen above.
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        NewDeviceSettingActivity.firmwarePresenter = new FirmwarePresenterImpl(this);
    }

    /**
     * The SettingAdapterInterface methods below with empty bodies do nothing in this class; the
     * matching operations are called on mAdapter directly.
     */
    @Override
    public void syncPhoneTime() {

    }

    @Override
    public void setDeviceId(String uId) {

    }

    @Override
    public void initGetNetWorkWiFi() {

    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {
        // Forwards the P2P upgrade instruction to the adapter.
        mAdapter.p2pSendInstruction(data);
    }

    @Override
    public void upgradeProgress() {

    }

    @Override
    public void buzzerAlarmClick(int buzzerStatus, DeviceSettingAdapter.BuzzerAlarmCallback callback) {

    }

    @Override
    public void release() {

    }

    @Override
    public void automaticTrack(int autoTrack, DeviceSettingAdapter.AutomaticTrackCallback callback) {

    }

    @Override
    public void updateFirmwareInfo(String firmwareVersion) {
        // Shows the version stored in the entity.
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
    }

    @Override
    public void updateFirmwareStatus() {
    }

    @Override
    public void updateNetworkInfo(String wifiName, String wifiInfo) {
    }

    public void open() {
    }


    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity deviceInfo, GetFirmwareCallback callback) {
        // Does nothing when the adapter is null. On success it posts to the UI thread to show the
        // current version and to show or hide the new-version badge; failure is ignored.
        if (mAdapter != null)
            mAdapter.getFirmwareStates(activity, deviceInfo, new GetFirmwareCallback() {
                @Override
                public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                    LogUtil.d("upgrade", "updateData = " + new Gson().toJson(updateData));
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInterface.firmwareVersionTv.setText(updateData.getCurrentVersion());
                            if (updateData.isHasNew()) {
                                mInterface.ivFwNew.setVisibility(View.VISIBLE);
                            } else {
                                mInterface.ivFwNew.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void getFirmwareFailed() {

                }
            });

    }

    @Override
    public void doUpgrade() {
        // Does nothing without an adapter. Otherwise it shows the upgrade waiting dialog and then
        // asks the adapter to upgrade.
        if (mAdapter != null) {
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.trying_to_upgrade), true);
            mAdapter.doUpgrade();
        }

    }

    @Override
    public void personTrack(int personTrackStatus, DeviceSettingAdapter.PersonTrackCallback callback) {

    }

    @Override
    public void initDeviceStatus(Activity activity, boolean isLocalMode, TUTKSettingWrapper.InitCallback callback) {

    }

    @Override
    public void imgFlip(boolean isFlip, boolean isLocalMode, DeviceSettingAdapter.ImgFlipCallback callback) {

    }

    @Override
    public void lightSwitch(int led, DeviceSettingAdapter.LightSwitchCallback callback) {

    }

    @Override
    public void supportHdrMode(boolean isHdr, boolean localMode, DeviceSettingAdapter.HdrModeCallback callback) {

    }

    @Override
    public void supportLcdRotation(boolean isRotated, boolean localMode, DeviceSettingAdapter.LcdRotationCallback callback) {

    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {

    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {

    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean usingStorage) {

    }

    /**
     * 防闪烁开关设置界面
     */
    public void antiFlickerClick() {
        // Opens the anti-flicker page for the current device; no result comes back here.
        AntiFlickerSettingActivity.start(mActivity, mEntity.mDevice);
    }

    /**
     * 云台校准
     */
    public void gimbalCalibration() {
        // Passes null for both the command and the upload listener, so only the online listener is
        // supplied. That listener starts the PTZ page with the online state the helper reports.
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                PtzCalibrateHelper.startPlayerActivity(mActivity, mEntity.mDevice, isOnline);
            }
        },null,null);

    }

    /**
     * Gives handleMsg access to the Wi-Fi name request and to release. mHandler supplies an
     * implementation that forwards both calls to mAdapter.
     */
    public interface HandleMsgCallback {
        void initGetNetWorkWiFi();

        void release();
    }

}
