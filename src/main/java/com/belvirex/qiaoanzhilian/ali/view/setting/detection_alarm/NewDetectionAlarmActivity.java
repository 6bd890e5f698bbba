/*
 * Runs a device's detection and alarm settings screen. It reads a DeviceSettingEntity from the
 * intent and renders from cached NewDeviceInfo fields; for isPlatformBelvirex devices in local
 * mode or on old firmware it queries the matched P2PCamera instead, and the replies arrive through
 * the Handler. Most changes go out as a P2P ioctl on channel 0, as a CommandFactory command passed
 * to DeviceListUtil.dispatch after setting CameraStatus.UID, or as a SettingsCtrl.updateSettings
 * property map. EventBus events and ChannelManager property messages carry the results back into
 * the shared state fields and mEntity.mDevice, and then the views are repainted. Sub-pages open
 * with startActivityForResult, and onActivityResult merges the device or entity they return.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.wx.callback.WxPubBindPushView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketListPresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.WxBindPushPresenter;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.WxBindPushPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowSensitivityActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.detection_alarm.WechatBindPublicAccountActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.AlarmMessageTypeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.detection_alarm.VoiceWarmSettingActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.device_buzzer.DeviceBuzzerCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 侦测报警
 */
public class NewDetectionAlarmActivity extends BelvirexBaseActivity implements WxPubBindPushView,
        GetVoicePacketListView {
    /**
     * Tag for the android.util.Log calls and for the channel listener's LogUtil line.
     */
    private final String TAG = "NewDetAlarmAct";
    /**
     * Voice alarm row. showOptionVoiceAlarm sets its visibility, and a tap reaches
     * handleVoiceWarningSwitch through onButtonClick.
     */
    @BindView(R.id.sirens_alarms_rl)
    RelativeLayout sirens_alarms_rl;
    @BindView(R.id.move_sense_arrow)
    View move_sense_arrow;
    @BindView(R.id.alarm_information_push_rl)
    RelativeLayout alarm_information_push_rl;
    /**
     * Holds the view with id indicator_light_rl. hideLocalView hides it in local mode, and
     * httpSenseWarm hides it when the device supports the elevator-call push switch.
     */
    @BindView(R.id.indicator_light_rl)
    RelativeLayout rl_alarm_msg_put;
    /**
     * Alarm push time-period row. showAlarmPushTimePeriodSetUI and hideLocalView can only hide it;
     * neither makes it visible.
     */
    @BindView(R.id.rl_alarm_push_period_set)
    RelativeLayout rl_alarm_push_period;
    @BindView(R.id.rl_alarm_sound_period_set)
    RelativeLayout rl_alarm_sound_period_set;
    @BindView(R.id.motion_detection_rl)
    RelativeLayout motion_detection_rl;
    /**
     * Detection area row. Its visibility is worked out again from
     * DeviceConfig.notSupportAreaDetectAlarm on every onResume, so a device swapped in by
     * onActivityResult is taken into account on return.
     */
    @BindView(R.id.detect_area_setting)
    RelativeLayout mDetectAreaSetting;
    /**
     * One switch image serves both person detection and motion detection. httpSenseWarm paints
     * personDetect on it when supportHumanDetect holds and moveDetectionSwitch otherwise. Every
     * repaint goes through DeviceListUtil.setCheckBoxBg3.
     */
    @BindView(R.id.move_sense_switch)
    View move_sense_switch;
    @BindView(R.id.move_type_tv)
    TextView move_type_tv;
    @BindView(R.id.move_detection_area_tv)
    TextView move_detection_area_tv;
    /**
     * Shown only while the sensitivity is above 0. showTurnOffByMoveSense is the only code that
     * changes its visibility.
     */
    @BindView(R.id.ll_move_sense_on)
    LinearLayout ll_move_sense_on;
    @BindView(R.id.flash_alarm_rl)
    RelativeLayout flash_alarm_rl;
    @BindView(R.id.move_sense_tv)
    TextView move_sense_tv;
    @BindView(R.id.v_warm_msg_push_switch)
    View v_warm_msg_push_switch;
    /**
     * Elevator-call push switch. updateElevatorCallPushSwitchUI paints it from the device's
     * help-button push string, and taps act only when DeviceConfig.supportElevatorCallAlarmSwitch
     * holds.
     */
    @BindView(R.id.v_elevator_call_push_switch)
    View v_elevator_call_push_switch;
    @BindView(R.id.rl_elevator_call_push)
    RelativeLayout rl_elevator_call_push;
    @BindView(R.id.v_cry_sense)
    View v_cry_sense;
    @BindView(R.id.v_cry_sense_switch)
    View v_cry_sense_switch;
    /**
     * wx push row. queryWxBindInfoSuccess hides it when the response's is_disable flag is set and
     * shows it otherwise.
     */
    @BindView(R.id.rl_wechat_push)
    RelativeLayout rl_wechat_push;
    /**
     * Image follows isBindWx: show_turn when bound, show_off when unbound.
     */
    @BindView(R.id.v_wechat_push_switch)
    View v_wechat_push_switch;
    @BindView(R.id.tv_move_sense)
    TextView tv_move_sense;
    @BindView(R.id.tx_push)
    TextView tx_push;

    /**
     * Both presenters are built in initView and report back through the GetVoicePacketListView and
     * WxPubBindPushView methods this class implements.
     */
    private GetVoicePacketListPresenter getVoicePacketListPresenter;

    private WxBindPushPresenter wxBindPushPresenter;

    /**
     * The motionType value that selects the 4-cell human-shape area path over the 25-cell motion
     * area path in updateDetectionArea, p2pGetAreaData and setSenseArea.
     */
    private static final int MOTIONTYPE = 1;

    //设置移动侦测响应
    private static final int CMD_SET_MOTION_DETECTION_RESPONSE = 66341;
    //侦测类型响应
    private static final int CMD_GET_DETECT_TYPE_RESPONSE = 32791;
    //获取侦测区域响应
    private static final int CMD_GET_MOTION_AREA_RESPONSE = 32795;
    //移动侦测状态获取
    private static final int CMD_MOTION_DETECTION_RESPONSE = 66343;
    //获取移动侦测区域响应
    private static final int CMD_GET_MOTION_PIN_AREA_RESPONSE = 262265;
    //设置蜂鸣器响应
    private static final int CMD_SETTING_BUZZER_STATUS_RESPONSE = 262279;
    //获取蜂鸣器状态响应
    private static final int CMD_GET_BUZZER_STATUS_RESPONSE = 262281;
    //跳转报警时间设置页面返回
    private static final int GOTO_MOVE_DETECT_TIME_RESPONSE = 102;
    //设备设置参数
    private DeviceSettingEntity mEntity;

    /**
     * Tip dialog for enabling push on a 4G device. A new one is built only when none is showing,
     * so repeated taps do not stack dialogs.
     */
    private CommonOptionDialog alarmPushTipDialog;

    /**
     * P2P camera whose UID matches the device, picked in initCameraAndDevice. It stays null for
     * other platforms; for isPlatformBelvirex devices without a match, the activity finishes.
     */
    private P2PCamera mCamera = null;
    //移动侦测值
    private int moveDetectionSwitch = -1;
    //提示音开关
    private int voiceWarmSwitch = -1;
    //报警消息是否推送
    private int warm_msg_push = -1;
    /**
     * Last sensitivity level recorded by the update paths, starting at 3. When detection is
     * switched back on, setMoveDetectionSwitch sends this level instead of the raw switched value.
     */
    private int move_default = 3;
    //人形检测开关
    private int personDetect = 0;
    //人货分离
    private int motionType = 0;
    //设备提示音开关
    private int buzzer_status = -1;
    //侦测区域
    private byte[] area_enable;
    /**
     * Trailing bytes kept beside area_enable and passed to the area page. The cached-mask paths
     * leave them zero; the P2P motion path copies them from reply bytes 25 to 31.
     */
    private byte[] reserved;
    /**
     * Number of enabled area cells, recomputed whenever area_enable is rebuilt and passed to the
     * area page. Request 101's result overwrites it with nextCount, which is -1 when absent.
     */
    private int count;

    /**
     * Built once and reused; onDestroy dismisses it and drops the reference.
     */
    private CommonTipsDialog mSleepDialog;


    /**
     * parseIntent must come first, because getLayoutId, onCreate and the handlers below all
     * dereference mEntity, which is null if the DEVICE_SETTING_ENTITY extra is absent. The
     * EventBus registration here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void onCreateStart() {
        parseIntent();
        EventBus.getDefault().register(this);
        if (mEntity.mDevice.isPlatformBelvirex()) {
            // Only Belvirex devices bind a P2P camera; mCamera and mL2OnclickHelper stay null for
            // other platforms.
            initCameraAndDevice();
        }
    }

    /**
     * Reads mEntity, so it depends on parseIntent having run. Human-detect devices get
     * activity_detection_alarm_setting; everything else, including a null device, gets
     * activity_sense_warm.
     */
    @Override
    protected int getLayoutId() {
        if (mEntity.mDevice != null && DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
            return R.layout.activity_detection_alarm_setting;
        } else {
            return R.layout.activity_sense_warm;
        }
    }

    /**
     * initView and initData run before the queries below. Local mode hides four rows and queries
     * nothing. Otherwise the wx bind query (isPlatformBelvirex only) and the voice packet fetch
     * start, with isLing devices first gated on power status and online state. A null device skips
     * both queries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        if (mEntity.mLocalMode) {
            hideLocalView();
        } else {
            if (mEntity.mDevice != null) {
                if (DeviceConfig.isLing(mEntity.mDevice)) {
                    int status = getDevicePowerStatus();
                    // isLing devices go on only with power status 1 or 2. Status 0 skips the sleep
                    // check and both queries.
                    if (status == 1 || status == 2) {
                        // An offline device gets the sleep dialog instead of the queries.
                        if (!getmL2OnclickHelper(mEntity.mDevice, null).isDeviceOnLine(mEntity.mDevice)) {
                            showSleepTipsDialog();
                        } else {
                            if (mEntity.mDevice.isPlatformBelvirex()) {
                                wxBindPushPresenter.queryWxPubBindInfo(mEntity.mDevice.getUId());
                            }
                            getVoicePacketListPresenter.getVoicePacket(mEntity.mDevice.getUId(), mEntity.mDevice.getDeviceModel(), mEntity.mDevice.getDeviceVersionInt());
                        }
                    }
                } else {
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        wxBindPushPresenter.queryWxPubBindInfo(mEntity.mDevice.getUId());
                    }
                    getVoicePacketListPresenter.getVoicePacket(mEntity.mDevice.getUId(), mEntity.mDevice.getDeviceModel(), mEntity.mDevice.getDeviceVersionInt());
                }
            }
        }
    }

    /**
     * Runs after initData, so these GONE settings win over any visibility httpSenseWarm set.
     * Nothing later shows these four rows again.
     */
    private void hideLocalView() {
        rl_alarm_msg_put.setVisibility(View.GONE);
        rl_alarm_push_period.setVisibility(View.GONE);
        rl_elevator_call_push.setVisibility(View.GONE);
        alarm_information_push_rl.setVisibility(View.GONE);
    }

    /**
     * The channel listener is registered only for isPlatformAli devices and removed in onPause, so
     * property reports that arrive while the screen is paused are not handled here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (DeviceConfig.notSupportAreaDetectAlarm(mEntity.mDevice)) {
            mDetectAreaSetting.setVisibility(View.GONE);
        } else {
            mDetectAreaSetting.setVisibility(View.VISIBLE);
        }

        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.resume();
        }
    }

    /**
     * Maps the power_saving_mode string to 1 or 2 and everything else to 0. For example, "2" gives
     * 2, while "", "3", a null mode or any null link in the chain gives 0.
     */
    private int getDevicePowerStatus() {
        if (mEntity != null && mEntity.mDevice != null && mEntity.mDevice.getBelvirexInfo() != null
                && mEntity.mDevice.getBelvirexInfo().getProperties() != null
        ) {
            String mode = mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode();
            if (!TextUtils.isEmpty(mode)) {
                if (mode.equals("1")) {
                    return 1;
                } else if (mode.equals("2")) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * 接收单元设置传过来的参数
     */
    private void parseIntent() {
        // The cast assumes the extra holds a DeviceSettingEntity. An absent extra leaves mEntity
        // null, and the first dereference fails.
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
    }

    /**
     * Skipped once the activity is finishing or destroyed, because a dialog cannot be attached to
     * a window that is going away. The dialog's single button finishes this activity.
     */
    private void showSleepTipsDialog() {
        if (!isFinishing() && !isDestroyed()) {
            if (mSleepDialog == null) {
                mSleepDialog = new CommonTipsDialog(NewDetectionAlarmActivity.this,
                        getString(R.string.language_code_3177),
                        getString(R.string.language_code_3178),
                        getString(R.string.language_code_2822),
                        new NormalDialog.OnButtonOkListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        });

            } else {
                // A reused dialog that is still up is dismissed first, so show() always starts
                // from a closed dialog.
                if (mSleepDialog.isShowing()) {
                    mSleepDialog.dismiss();
                }
            }
            mSleepDialog.show();
        }
    }

    /**
     * 排查出手机是否有多个不同的机子，选择与当前连接的机子
     */
    private void initCameraAndDevice() {
        // Case-insensitive UID match; the first matching camera wins.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mEntity.mDevice.getUId().equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
        if (mCamera != null) {
            mL2OnclickHelper = new L2OnclickHelper(mEntity.mDevice, this, handler);
            // listening before initSenseWarm's queries in onCreate, not only from onResume
            mL2OnclickHelper.resume();
        } else {
            // With no matching camera the screen closes. mL2OnclickHelper stays null, so onResume,
            // onPause and onDestroy skip it.
            finish();
        }
    }

    /**
     * The presenters are created here, so the queries that onCreate runs afterwards find them
     * ready. The show and switch helpers below only choose row visibility and labels from
     * DeviceConfig; the values come later from initData.
     */
    private void initView() {
        wxBindPushPresenter = new WxBindPushPresenterImpl(this);
        getVoicePacketListPresenter = new GetVoicePacketListPresenterImpl(this);
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.language_code_528));

        showOptionVoiceAlarm();
        showMotionSelection();
        switchDetectToggle();
        showAlarmPushTimePeriodSetUI();
        showFlashAlarm();
        showOptionVoiceAlarm();
    }

    /**
     * Visibility follows DeviceConfig.supportSoundFlashlightAlarm. With a null device the layout
     * default stands.
     */
    private void showFlashAlarm() {
        if (mEntity.mDevice != null) {
            if (DeviceConfig.supportSoundFlashlightAlarm(mEntity.mDevice)) {
                flash_alarm_rl.setVisibility(View.VISIBLE);
            } else {
                flash_alarm_rl.setVisibility(View.GONE);
            }
        }
    }

    private void showAlarmPushTimePeriodSetUI() {
        if (mEntity.mDevice != null && DeviceConfig.notSupportAlarmPushTimePeriodSet(mEntity.mDevice)) {
            rl_alarm_push_period.setVisibility(View.GONE);
        }
    }

    /**
     * noVoiceDevice takes precedence: such a device hides the row even if supportOptionVoiceAlarm
     * would show it.
     */
    private void showOptionVoiceAlarm() {
        if (mEntity.mDevice == null) {
            return;
        }
        if (DeviceConfig.noVoiceDevice(mEntity.mDevice)) {
            sirens_alarms_rl.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.supportOptionVoiceAlarm(mEntity.mDevice)) {
                sirens_alarms_rl.setVisibility(View.VISIBLE);
            } else {
                sirens_alarms_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 支持侦测选项时显示箭头进入选择页面，否则显示开关
     */
    private void showMotionSelection() {
        if (mEntity.mDevice == null) {
            return;
        }
        // With detection options the row opens a chooser, so the toggle is hidden and the row made
        // clickable. Otherwise the toggle handles taps and the row itself does not.
        if (DeviceConfig.supportDetectionOption(mEntity.mDevice)) {
            move_sense_switch.setVisibility(View.GONE);
            move_sense_arrow.setVisibility(View.VISIBLE);
            motion_detection_rl.setClickable(true);
        } else {
            move_sense_switch.setVisibility(View.VISIBLE);
            move_sense_arrow.setVisibility(View.GONE);
            motion_detection_rl.setClickable(false);
        }
    }

    /**
     * Label priority is detection options first, then human detection, then plain motion
     * detection. The same supportHumanDetect test decides what handleDetectionSwitch toggles.
     */
    private void switchDetectToggle() {
        if (mEntity.mDevice == null) {
            return;
        }
        if (DeviceConfig.supportDetectionOption(mEntity.mDevice)) {
            tv_move_sense.setText(getString(R.string.language_code_940));
        } else if (DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
            tv_move_sense.setText(getString(R.string.language_code_649));
        } else {
            tv_move_sense.setText(getString(R.string.language_code_648));
        }
    }

    /**
     * A single Butterknife handler for five views. The elevator-call case does nothing on devices
     * without that switch.
     */
    @OnClick({R.id.return_back, R.id.move_sense_switch, R.id.v_warm_msg_push_switch, R.id.v_elevator_call_push_switch, R.id.sirens_alarms_rl})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.sirens_alarms_rl:
                handleVoiceWarningSwitch();
                break;
            case R.id.move_sense_switch:
                handleDetectionSwitch();
                break;
            case R.id.return_back:
                // Hands the possibly updated device back to the caller with RESULT_OK, as
                // onBackPressedSupport does.
                Intent intentBack = new Intent();
                intentBack.putExtra("DEVICE_INFO", mEntity.mDevice);
                setResult(Activity.RESULT_OK, intentBack);
                finish();
                break;
            case R.id.v_warm_msg_push_switch:
                handleMsgPush();
                Buglys.LogInString("info", "侦测报警（2002008）", "报警信息推送");
                break;
            case R.id.v_elevator_call_push_switch:
                if (DeviceConfig.supportElevatorCallAlarmSwitch(mEntity.mDevice)) {
                    setElevatorCallPushSwitch();
                }
                break;
        }
    }

    private void handleVoiceWarningSwitch() {
        // The voice page opens at once in local mode or once the packet list is cached. Otherwise
        // a waiting dialog is shown and the fetch started, and getVoicePacketListSuccess opens the
        // page if that dialog is still up.
        if (mEntity.mDevice.isLocalMode() || voicePacketListResponse != null) {
            Intent intent = new Intent(this, NewVoiceWarmActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            intent.putExtra("VoicePacketListResponse", voicePacketListResponse);
            startActivityForResult(intent, 104);
        } else {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_128), true);
            try {
                getVoicePacketListPresenter.getVoicePacket(mEntity.mDevice.getUId(), mEntity.mDevice.getDeviceModel(), mEntity.mDevice.getDeviceVersionInt());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 消息推送
     */
    private void handleMsgPush() {
        // 如果是4g设备，消息推送开启时需要给出提示
        if (DeviceConfig.is4GDevice(mEntity.mDevice) && mEntity.mDevice.getMsgPushEnable() != 1) {
            // Reached for a 4G device whose push flag is not 1, so the tap would turn push on. The
            // tip dialog's OK then calls setAlarmPush. Other cases go straight to setAlarmPush.
            show4GOpenAlarmPushTipDialog();
        } else {
            setAlarmPush();
        }
    }

    /**
     * 报警提示音开关
     */
    private void handleWarningSwitch() {
        // isSetAlarmSwitch shows its own toast when a tracking or cruise feature blocks turning
        // the buzzer on.
        if (!isSetAlarmSwitch()) {
            return;
        }
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.mLocalMode) {
                // Local P2P mode needs both the camera and a buzzer_status read by
                // handleGetBuzzerStatus. A value of -1 means no status reply has arrived yet.
                if (mCamera != null && buzzer_status != -1) {
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
                    // buzzer_status is switched before the send. handleSettingBuzzerStatus
                    // switches it back when the device reports a non-zero status.
                    buzzer_status = DeviceListUtil.getInstance().switchValues(buzzer_status);
                    mCamera.TK_sendIOCtrlToChannel(0, 262278,
                            P2PPacket.intToByteArray_Little(buzzer_status));
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
                }
            } else {
                // Remote path: only the target value is computed here, and
                // mEntity.mDevice.setBuzzer waits for DeviceBuzzerCommandResponseEvent. On old
                // firmware nothing is sent.
                int status = mEntity.mDevice.getBuzzer();
                voiceWarmSwitch = DeviceListUtil.getInstance().switchValues(status);
                if (!FirmwareUtil.isOldVersion()) {
                    showToDismissDialog(getString(R.string.language_code_116));
                    CameraStatus.UID = mEntity.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setBuzzerStatusCommand(voiceWarmSwitch));
                }
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            // For isPlatformAli devices, local mode goes through AliLocalModeSettingsCtrl.
            // Otherwise the AudibleAlarmSwitch property is sent, and the confirmation comes back
            // through iMobileMsgListener.
            if (mEntity.mDevice.isLocalMode()) {
                int status = mEntity.mDevice.getBuzzer();
                voiceWarmSwitch = DeviceListUtil.getInstance().switchValues(status);
                AliLocalModeSettingsCtrl.getInstance().setBuzzerStatus(voiceWarmSwitch);
            } else {
                int status = mEntity.mDevice.getBuzzer();
                Map<String, Object> params = new HashMap<>();
                voiceWarmSwitch = DeviceListUtil.getInstance().switchValues(status);
                params.put("AudibleAlarmSwitch", voiceWarmSwitch);
                SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
            }
        }
    }

    /**
     * Returns false when turning the buzzer on would conflict with active auto tracking (unless
     * getSoftwareFramework() is true), person tracking or cruise, and shows why. Turning it off is
     * never blocked. On a platform that is neither Belvirex nor Ali, status stays 0 and the method
     * returns true.
     */
    private boolean isSetAlarmSwitch() {
        int status = 0;
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.mLocalMode) {
                status = DeviceListUtil.getInstance().switchValues(buzzer_status);
            } else {
                status = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getBuzzer());
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            status = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getBuzzer());
        }
        // status is the value the buzzer would move to, and only a move to 1 is checked. The
        // checks run in the order auto track, person track, cruise, and stop at the first
        // conflict.
        if (status == 1) {
            if (DeviceConfig.supportAutoTrack(mEntity.mDevice)) {
                int status2 = mEntity.mDevice.getAutoTrack();
                if (status2 == 1 && !mEntity.mDevice.getSoftwareFramework()) {
                    ToastUtil.showShort(R.string.auto_open_tracking_sound_alarm_not_set);
                    return false;
                }
            }
            if (DeviceConfig.supportPersonTrack(mEntity.mDevice)) {
                int track_enable = mEntity.mDevice.getPerson_track_enable();
                if (track_enable == 1) {
                    ToastUtil.showShort(R.string.language_code_2604);
                    return false;
                }
            }
            if (DeviceConfig.supportCruiseSet(mEntity.mDevice)) {
                int cruise_switch = mEntity.mDevice.getCruise_switch();
                if (cruise_switch == 1) {
                    ToastUtil.showShort(R.string.language_code_1792);
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 设置消息推送
     */
    private void setAlarmPush() {
        if (mEntity.mDevice.isPlatformBelvirex()) {
            // The target comes from the cached device flag, not from warm_msg_push. The device
            // cache itself changes only in the MsgPushResponseEvent and
            // NewPushTimePeriodSetResponseEvent handlers.
            int push_status = mEntity.mDevice.getMsgPushEnable();
            warm_msg_push = DeviceListUtil.getInstance().switchValues(push_status);
            // On old firmware the Belvirex path sends nothing, and warm_msg_push is only updated
            // locally.
            if (!FirmwareUtil.isOldVersion()) {
                showToDismissDialog(getString(R.string.language_code_116));
                // Multi-period devices resend the stored ScheduleBean with the new flag. When no
                // schedule is stored nothing is dispatched, and only the waiting dialog's 5-second
                // timer clears the dialog.
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(mEntity.mDevice)) {
                    ScheduleBean pushSchedule = mEntity.mDevice.getNewMsgPushSchedule();
                    if (pushSchedule != null) {
                        CameraStatus.UID = mEntity.mDevice.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warm_msg_push, pushSchedule));
                    }
                } else {
                    // Single-period devices send a CommonScheduleBean holding only the non-null
                    // start, stop and week fields of the old schedule. With no old schedule, an
                    // empty bean goes out.
                    CommonScheduleBean newMsgPushSchedule = new CommonScheduleBean();
                    // Reads the device-list entry at mDeviceIndex, not mEntity.mDevice. The index
                    // must be valid for that list, and the entry must be a NewDeviceInfo.
                    NewDeviceInfo device = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(mEntity.mDeviceIndex);
                    if (device != null) {
                        CommonScheduleBean schedule = device.getOldMsgPushSchedule();
                        if (schedule != null) {
                            if (schedule.getStart_time() != null) {
                                newMsgPushSchedule.setStart_time(schedule.getStart_time());
                            }
                            if (schedule.getStop_time() != null) {
                                newMsgPushSchedule.setStop_time(schedule.getStop_time());
                            }
                            if (schedule.getWeek() != null) {
                                newMsgPushSchedule.setWeek(schedule.getWeek());
                            }
                        }
                    }
                    // CameraStatus.UID is set immediately before each dispatch in this class; keep
                    // that order when adding commands.
                    CameraStatus.UID = mEntity.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(warm_msg_push, newMsgPushSchedule));
                }
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            // isPlatformAli devices send MsgPushSwitch without a waiting dialog; the result
            // arrives through iMobileMsgListener.
            Map<String, Object> params = new HashMap<>();
            params.put("MsgPushSwitch", DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getMsgPushEnable()));
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
        }
    }

    private void initData() {
        // Belvirex devices in local mode or on old firmware read their state over P2P and hide the
        // push-info row. Every other case renders from cached device fields.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.mDevice.isLocalMode() || FirmwareUtil.isOldVersion()) {
                initSenseWarm();
                alarm_information_push_rl.setVisibility(View.GONE);
            } else {
                httpSenseWarm();
            }
        } else {
            httpSenseWarm();
        }
    }

    /**
     * 初始化
     */
    private void initSenseWarm() {
        // Queries run only with a connected session and channel 0. Otherwise nothing is asked and
        // no dialog shown, buzzer_status and moveDetectionSwitch stay -1, and the local buzzer
        // toggle refuses to act. When the dialog is shown, the Handler dismisses it after any P2P
        // reply.
        if (mCamera != null && mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
            mCamera.commandGetDetectType();
            mCamera.commandGetMotionDetect();
            mCamera.TK_sendIOCtrlToChannel(0, 262280,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
        }
    }

    /**
     * Fills the shared state fields from the cached device and paints from them; no request is
     * sent.
     */
    private void httpSenseWarm() {
        if (mEntity.mDevice == null) {
            return;
        }
        moveDetectionSwitch = mEntity.mDevice.getMdSensitivity();
        personDetect = mEntity.mDevice.getPersonSwitch();
        motionType = mEntity.mDevice.getDetectionType();
        // Human-detect devices show personDetect on the shared switch. Detection-option devices
        // show no toggle at all, so only plain devices paint moveDetectionSwitch and the
        // sensitivity block.
        if (DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
            DeviceListUtil.getInstance().setCheckBoxBg3(personDetect, move_sense_switch);
        } else {
            if (!DeviceConfig.supportDetectionOption(mEntity.mDevice)) {
                DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
                showTurnOffByMoveSense(moveDetectionSwitch);
            }
        }
        setMotionTypeText(motionType);
        setSenseModeText(moveDetectionSwitch);
        // move_default keeps only positive levels, so a device reported as off still remembers the
        // level to return to. If no level has been seen it stays 3.
        if (moveDetectionSwitch > 0) {
            move_default = moveDetectionSwitch;
        }
        updateDetectionArea(motionType);
        int data = mEntity.mDevice.getMsgPushEnable();
        DeviceListUtil.getInstance().setCheckBoxBg2(data, v_warm_msg_push_switch);

        // On devices with the elevator-call switch, that row replaces the indicator_light_rl row.
        if (DeviceConfig.supportElevatorCallAlarmSwitch(mEntity.mDevice)) {
            rl_alarm_msg_put.setVisibility(View.GONE);
            rl_elevator_call_push.setVisibility(View.VISIBLE);
        } else {
            rl_elevator_call_push.setVisibility(View.GONE);
        }
        updateElevatorCallPushSwitchUI();

    }

    /**
     * motionType 1 reads the 4-cell human area mask; anything else, including -1 and 0, reads the
     * 25-cell motion mask.
     */
    private void updateDetectionArea(int motionType) {
        if (motionType == MOTIONTYPE) {
            updateHumanDetectArea();
        } else {
            updateMotionDetectArea();
        }
    }

    private void updateMotionDetectArea() {
        byte data[] = new byte[32];
        int area = mEntity.mDevice.getMdArea();
        // For example, an area of 5 gives "101", written right-aligned so data[22]=1, data[23]=0
        // and data[24]=1, and count becomes 2. A negative area yields 32 characters, of which only
        // the first 25 are kept. An area of 0 gives count 0, which clears the label.
        String numStr = Integer.toBinaryString(area);
        //侦测区域最大25bits，超过25bits则截取0-24位
        if (!TextUtils.isEmpty(numStr) && numStr.length() > 25) {
            numStr = numStr.substring(0, 25);
        }

        char[] nums = numStr.toCharArray();
        if (nums != null && nums.length <= 25) {
            for (int i = 0; i < nums.length; i++) {
                if ((nums[i] & 0xff) == '1') {
                    // Right-aligns the bits: the last character always lands at index 24, and
                    // leading cells not written stay 0 from the new array.
                    data[i + 25 - nums.length] = 1;
                } else {
                    data[i + 25 - nums.length] = 0;
                }
                LogUtil.i("data:" + data[i] + "  " + i);
            }
        } else {
            return;
        }

        area_enable = new byte[25];
        System.arraycopy(data, 0, area_enable, 0, area_enable.length);

        // Bytes 25 to 31 of data are never written here, so reserved is always seven zeros on this
        // path.
        reserved = new byte[7];
        System.arraycopy(data, 25, reserved, 0, reserved.length);

        count = 0;
        for (int i = 0; i < area_enable.length; i++) {
            if (area_enable[i] == 1) {
                count++;
            }
        }
        setTextArea(count);
    }

    private void updateHumanDetectArea() {
        // A pdArea of -1 only blanks the label and keeps the previous area_enable, reserved and
        // count.
        int area = mEntity.mDevice.getPdArea();
        if (area == -1) {
            setTextArea(-1);
        } else {
            // For example, an area of 6 gives "110", placed as data[1]=1, data[2]=1 and data[3]=0,
            // so count is 2. Values with more than four bits keep only their first four
            // characters.
            byte data[] = new byte[8];
            String numStr = Integer.toBinaryString(area);
            //侦测区域最大4bits，超过4bits则截取0-3位
            if (!TextUtils.isEmpty(numStr) && numStr.length() > 4) {
                numStr = numStr.substring(0, 4);
            }

            char[] nums = numStr.toCharArray();
            if (nums != null && nums.length <= 4) {
                for (int i = 0; i < nums.length; i++) {
                    if ((nums[i] & 0xff) == '1') {
                        data[i + 4 - nums.length] = 1;
                    } else {
                        data[i + 4 - nums.length] = 0;
                    }
                    LogUtil.i("data:" + data[i] + "  " + i);
                }
            } else {
                return;
            }

            area_enable = new byte[4];
            System.arraycopy(data, 0, area_enable, 0, area_enable.length);

            // reserved gets seven bytes, of which the first four come from data[4..7]; all of
            // these are zero on this path.
            reserved = new byte[7];
            System.arraycopy(data, 4, reserved, 0, 4);

            count = 0;
            for (int i = 0; i < area_enable.length; i++) {
                if (area_enable[i] == 1) {
                    count++;
                }
            }
            setTextArea(count);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases in turn EventBus, the sleep dialog, and the L2OnclickHelper created in
        // initCameraAndDevice.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.destroy();
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, with no explicit
     * Looper, so messages run on the main thread. It is handed to L2OnclickHelper and isOnclick,
     * and showToDismissDialog posts its timers to it; posted Runnables bypass handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the reply code that handleP2PResp switches on. The payload sits
            // under "data" and the channel under "avChannel".
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            int channel = bundle.getInt("avChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + channel);
            handleP2PResp(msg, data);
            // Runs after every message, including codes handleP2PResp ignores, so any reply closes
            // the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    private void handleP2PResp(Message msg, byte[] data) {
        // Codes not listed here fall through without action.
        switch (msg.what) {
            case CMD_GET_DETECT_TYPE_RESPONSE:  //获取侦测类型响应
                handleDetectType(data);
                break;
            case CMD_GET_MOTION_AREA_RESPONSE: //获取人形侦测区域
                handleHumanMotionAreaSetting(data);
                break;
            case CMD_GET_MOTION_PIN_AREA_RESPONSE://获取移动侦测区域
                handleMotionAreaSetting(data);
                break;
            case CMD_SETTING_BUZZER_STATUS_RESPONSE://设置蜂鸣器状态
                handleSettingBuzzerStatus(data);
                break;
            case CMD_GET_BUZZER_STATUS_RESPONSE://获取蜂鸣器状态
                handleGetBuzzerStatus(data);
                break;
            case CMD_SET_MOTION_DETECTION_RESPONSE://设置移动侦测灵敏度响应
                handleSetMotionDetection(data);
                break;
            case CMD_MOTION_DETECTION_RESPONSE://获取移动侦测灵敏度响应
                handleMotionDetection(data);
                break;

        }
    }

    private void handleDetectType(byte[] data) {
        if (data != null) {
            // The type is the first little-endian int of the reply. Labels and the area are first
            // redrawn from cached device fields; then p2pGetAreaData asks the camera for the live
            // area of that type, and the reply overwrites them.
            motionType = P2PPacket.byteArrayToInt_Little(data, 0);
            LogUtil.e("获取侦测类型: " + motionType);
            setMotionTypeText(motionType);
            updateDetectionArea(motionType);
            p2pGetAreaData();
        }
    }

    private void p2pGetAreaData() {
        if (mCamera != null) {
            // Type 1 requests the human-shape area and any other type the motion area. Both
            // replies come back through handler.
            if (motionType == MOTIONTYPE) {
                mCamera.TK_sendIOCtrlToChannel(0, 32794,
                        AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            } else {
                mCamera.TK_sendIOCtrlToChannel(0, 262264,
                        AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            }
        }
    }

    private void handleGetBuzzerStatus(byte[] data) {
        // Needs at least four bytes for one int. A shorter or null reply leaves buzzer_status
        // unchanged.
        if (data != null && data.length > 3) {
            buzzer_status = P2PPacket.byteArrayToInt_Little(data, 0);
            LogUtil.e("获取蜂鸣器状态: " + buzzer_status);
        }
    }

    private void handleSettingBuzzerStatus(byte[] data) {
        LogUtil.i("设置蜂鸣器状态:" + buzzer_status);
        if (data != null && data.length > 3) {
            int status = P2PPacket.byteArrayToInt_Little(data, 0);
            if (status == 0) {
                ToastUtil.showToast(R.string.set_buzzer_status_success, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(R.string.set_buzzer_status_fail, Toast.LENGTH_SHORT);
                // Rolls back the switch made in handleWarningSwitch: 0 becomes 1, and any other
                // value becomes 0.
                if (buzzer_status == 0) {
                    buzzer_status = 1;
                } else {
                    buzzer_status = 0;
                }
            }
        }
    }

    private void handleSetMotionDetection(byte[] data) {
        if (data != null && data.length > 3) {
            // The reply ends the pending timeout before the status is read.
            removeTimeOut();

            try {
                int status = P2PPacket.byteArrayToInt_Little(data, 0);
                // Status 0 confirms the value already stored in moveDetectionSwitch before
                // sending, so only the UI and move_default catch up.
                if (status == 0) {
                    //侦测开关
                    DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
                    setSenseModeText(moveDetectionSwitch);
                    showTurnOffByMoveSense(moveDetectionSwitch);
                    if (moveDetectionSwitch > 0) {
                        move_default = moveDetectionSwitch;
                    }
                    ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                    // A failure inverts the stored target: -1 or 0 becomes 1, and any other level
                    // becomes 0. For example, a failed switch-off stored target 0, so the screen
                    // then shows level 1 rather than the earlier level.
                    boolean result = moveDetectionSwitch == -1 | moveDetectionSwitch == 0;
                    if (result) {
                        moveDetectionSwitch = 1;
                    } else {
                        moveDetectionSwitch = 0;
                    }
                    setSenseModeText(moveDetectionSwitch);
                    DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleMotionDetection(byte[] data) {
        if (data != null && data.length > 3) {
            int value;
            // The sensitivity is read as the second little-endian int of the reply, at offset 4.
            value = P2PPacket.byteArrayToInt_Little(data, 4);
            moveDetectionSwitch = value;
            LogUtil.i("获取移动侦测:" + moveDetectionSwitch);
            handleDetectionSwitchRes();
        }
    }

    private void handleMotionAreaSetting(byte[] data) {
        try {
            byte[] inData = data;
            // The reply is read as cells in bytes 0 to 24 and reserved data in 25 to 31. A reply
            // shorter than 32 bytes, or null, throws inside the try, leaving count at 0 and the
            // label unchanged.
            count = 0;
            area_enable = new byte[25];
            System.arraycopy(inData, 0, area_enable, 0, area_enable.length);
            LogUtil.i("获取移动侦测区域：" + Arrays.toString(area_enable));
            reserved = new byte[7];
            System.arraycopy(inData, 25, reserved, 0, reserved.length);

            for (int i = 0; i < area_enable.length; i++) {
                if (area_enable[i] == 1) {
                    count++;
                }
            }
            // count is taken before the reversal below; the order of the cells does not change the
            // sum.
            setTextArea(count);
            //区域数据倒序保存
            int len = area_enable.length;
            // Stores the cells reversed, so reply cell 24 becomes area_enable[0].
            // updateMotionDetectArea builds its array from the cached mask without this reversal.
            byte[] area_enable_temp = new byte[len];
            for (int i = 0; i < len; i++) {
                area_enable_temp[i] = area_enable[area_enable.length - i - 1];
            }
            area_enable = area_enable_temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleHumanMotionAreaSetting(byte[] data) {
        try {
            byte[] inData = data;
            count = 0;
            area_enable = new byte[4];
            // Takes four entries starting at index 4 of CommonUtil.byteToBit's result for the
            // first reply byte; reserved is left as it was. A null or empty reply throws inside
            // the try, leaving area_enable zeroed and count 0.
            System.arraycopy(CommonUtil.byteToBit(inData[0]), 4, area_enable, 0, area_enable.length);
            LogUtil.i("获取人形侦测区域：" + Arrays.toString(area_enable));

            for (int i = 0; i < area_enable.length; i++) {
                if (area_enable[i] == 1) {
                    count++;
                }
            }
            setTextArea(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints the switch, the sensitivity label and the extra block from moveDetectionSwitch, for
     * the P2P read and the isPlatformAli report. move_default changes only for positive levels, so
     * switching off keeps the last level.
     */
    private void handleDetectionSwitchRes() {
        //侦测开关
        DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
        setSenseModeText(moveDetectionSwitch);
        showTurnOffByMoveSense(moveDetectionSwitch);
        if (moveDetectionSwitch > 0) {
            move_default = moveDetectionSwitch;
        }
    }

    /**
     * Acts only on detection-option devices. -1 and 0 share one label, 1 has another, and any
     * other value leaves the text as it was.
     */
    private void setMotionTypeText(int motionType) {
        if (DeviceConfig.supportDetectionOption(mEntity.mDevice)) {
            if (motionType == -1 || motionType == 0) {
                move_type_tv.setText(R.string.language_code_666);
            } else if (motionType == 1) {
                move_type_tv.setText(R.string.language_code_667);
            }
        }
    }


    /**
     * For example, 3 shows "3" followed by the unit string. 0 or a negative count, such as
     * nextCount's -1 default, clears the label.
     */
    private void setTextArea(int data) {
        if (data > 0) {
            String str = data + getString(R.string.language_code_676);
            move_detection_area_tv.setText(str);
        } else {
            move_detection_area_tv.setText("");
        }
    }

    /**
     * -1 blanks the label, 0 to 3 each pick a label, and any other value leaves the previous text.
     */
    private void setSenseModeText(int mode) {
        if (mode != -1) {
            switch (mode) {
                case 0:
                    move_sense_tv.setText(R.string.language_code_675);
                    break;
                case 1:
                    if (DeviceConfig.supportLowPowerPowerDetectionSensitivity(mEntity.mDevice)) {
                        move_sense_tv.setText(R.string.language_code_672);
                    } else {
                        move_sense_tv.setText(R.string.language_code_672);
                    }
                    break;
                case 2:
                    if (DeviceConfig.supportLowPowerPowerDetectionSensitivity(mEntity.mDevice)) {
                        move_sense_tv.setText(R.string.language_code_1440);
                    } else {
                        move_sense_tv.setText(R.string.language_code_1440);
                    }
                    break;
                case 3:
                    if (DeviceConfig.supportLowPowerPowerDetectionSensitivity(mEntity.mDevice)) {
                        move_sense_tv.setText(R.string.language_code_674);
                    } else {
                        move_sense_tv.setText(R.string.language_code_674);
                    }
                    break;
            }
        } else {
            move_sense_tv.setText("");
        }
    }

    /**
     * Both 0 and the not-yet-read -1 hide the extra block; any positive level shows it.
     */
    private void showTurnOffByMoveSense(final int senseMode) {
        boolean result = (senseMode == 0) | (senseMode == -1);
        if (result) {
            ll_move_sense_on.setVisibility(View.GONE);
        } else {
            ll_move_sense_on.setVisibility(View.VISIBLE);
        }
    }

    private void setMoveTypeText(int moveType) {
        if (moveType == -1) {
            move_type_tv.setText("");
        } else if (moveType == 0) {
            move_type_tv.setText(R.string.language_code_666);
        } else if (moveType == 1) {
            move_type_tv.setText(R.string.language_code_667);
        }
    }


    /**
     * 灵敏侦测灵敏度
     */
    public void setMoveSense(View view) {
        // In local Belvirex mode the P2P-read value is copied into the device before it is passed on.
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setMdSensitivity(moveDetectionSwitch);
        }

        // isLing devices get LowSensitivityActivity without the sensewarm extra. Both pages return
        // under request 100, read as "senseMode" in onActivityResult. Here the
        // DEVICE_SETTING_ENTITY extra carries the device, not the entity.
        if (DeviceConfig.isLing(mEntity.mDevice)) {
            Intent intent = new Intent(this, LowSensitivityActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
            intent.putExtra("sensewarm", moveDetectionSwitch);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 人货分离移动类型
     */
    @OnClick(R.id.move_type_tv)
    void setMoveType() {
        // Request 105: the result supplies moveType and the device, and in local mode the area is
        // then read again over P2P.
        Intent intent = new Intent(this, MoveTypeSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("motionType", motionType);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 105);
    }

    /**
     * 电子围栏
     */
    public void setSenseArea(View view) {
        // Type 1 opens the human area page and anything else the motion page. area_enable and
        // reserved can still be null if no area was built. The result under 101 replaces count,
        // both arrays and the device.
        Intent intent = new Intent(this, NewMotionSenseAreaActivity.class);
        if (motionType == MOTIONTYPE) {
            intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        }
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", count);
        intent.putExtra("area_enable", area_enable);
        intent.putExtra("reserved", reserved);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 101);
        Buglys.info("侦测区域（2002009）", "电子围栏设置");
    }

    /**
     * 报警信息推送
     */
    public void setAlarmInformationPush(View view) {
        // Passes the whole entity. The result under 107 comes back as a DeviceSettingEntity in the
        // DEVICE_INFO extra and replaces mEntity.
        Intent intent = new Intent(this, AlarmInformationPushActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 107);
    }

    /**
     * 报警推送频率
     */
    public void setAlarmFrequencyPush(View view) {
        // Opened with startActivity, so nothing changed on that page flows back into mEntity here.
        Intent intent = new Intent(this, AlarmFrequencyPushActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivity(intent);
    }

    /**
     * 报警消息类型
     */
    public void setAlarmMessageType(View view) {
        Intent intent = new Intent(this, AlarmMessageTypeActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivity(intent);
    }

    /**
     * 声音警告设置（设备在设备列表中按 dev_uid 查找）
     */
    public void setVoiceWarmSetting(View view) {
        // The page receives only the UID and the cached packet list, which can still be null, and
        // returns nothing.
        Intent intent = new Intent(this, VoiceWarmSettingActivity.class);
        intent.putExtra("dev_uid", mEntity.mDevice.getUId());
        intent.putExtra("VoicePacketListResponse", voicePacketListResponse);
        startActivity(intent);
    }

    /**
     * 警戒声报警
     */
    public void sirensAlarms(View view) {
        // Results for 108 and 109 are handled like 107: with RESULT_OK, the returned
        // DeviceSettingEntity replaces mEntity.
        Intent intent = new Intent(this, SoundAlarmPeriodSetActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 108);
    }

    /**
     * 爆闪灯报警
     */
    public void flashAlarm(View view) {
        Intent intent = new Intent(this, FlashAlarmActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 109);
    }

    /**
     * @param view 移动侦测警报推送时间按钮
     */
    public void setWarmPushTime(View view) {
        if (mEntity.mDevice != null) {
            // Chooses one of three pages by capability, checked in this order. All return under
            // GOTO_MOVE_DETECT_TIME_RESPONSE (102), where only a non-null device is taken back. A
            // null device does nothing.
            if (DeviceConfig.supportNewAlarmPushTimePeriodSet(mEntity.mDevice)) {
                Intent intent = new Intent();
                intent.setClass(this, TimePeriodPlanSetActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                intent.putExtra("title_name", 3);
                intent.putExtra("type", 3);
                startActivityForResult(intent, GOTO_MOVE_DETECT_TIME_RESPONSE);
            } else if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(mEntity.mDevice)) {
                Intent intent = new Intent();
                intent.setClass(this, TimePlanSetActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                intent.putExtra("schedule_type", 1);
                startActivityForResult(intent, GOTO_MOVE_DETECT_TIME_RESPONSE);

            } else {
                Intent intent = new Intent(this, NewPushTimeActivity.class);
                intent.putExtra("sensewarm", moveDetectionSwitch);
                intent.putExtra("intentType", 1);
                intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
                startActivityForResult(intent, GOTO_MOVE_DETECT_TIME_RESPONSE);
            }
        }
    }

    /**
     * 侦测开关点击
     */
    private void handleDetectionSwitch() {
        // Human-detect devices toggle personDetect; others toggle motion detection. Asks for
        // confirmation first when switching off human detection, or when motion detection is on
        // while CommonManager.isOpenCloudStorage and CSDisplay.vasOpened both hold.
        if (DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
            if (personDetect > 0) {
                final NormalDialog dialog = NormalDialog.getInstance();
                dialog.showFunctionDialog(this, getResources().getString(R.string.language_code_1745),
                        getResources().getString(R.string.language_code_669),
                        getString(R.string.language_code_135),
                        getString(R.string.language_code_139), true);

                // The OK listener is set on the shared NormalDialog instance after it is shown;
                // the switch is sent only from that tap.
                dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        setHumanoidDetectionSwitch();
                    }
                });
            } else {
                setHumanoidDetectionSwitch();
            }
        } else {
            if (CommonManager.isOpenCloudStorage() && CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())
                    && moveDetectionSwitch > 0) {
                final NormalDialog dialog = NormalDialog.getInstance();
                dialog.showFunctionDialog(this, getString(R.string.language_code_1745),
                        getString(R.string.language_code_668),
                        getString(R.string.language_code_1675),
                        getString(R.string.language_code_139), true);
                dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        setMoveDetectionSwitch();
                    }
                });
            } else {
                setMoveDetectionSwitch();
            }
        }
    }

    /**
     * 设置动侦测灵敏度
     */
    private void setMoveDetectionSwitch() {
        // Target level: switchValues gives the new value, and any non-zero result is replaced by
        // move_default. For example, if switchValues returns 1 and move_default is 2, level 2 is
        // sent. moveDetectionSwitch is overwritten before any confirmation, and
        // handleSetMotionDetection reads that stored target.
        moveDetectionSwitch = DeviceListUtil.getInstance().switchValues(moveDetectionSwitch);
        if (moveDetectionSwitch != 0) {
            if (move_default != 0) {
                moveDetectionSwitch = move_default;
            }
        }

        // The serialized command is built up front for isOnclick. The actual send happens in the
        // online callback, and only when isOnLine is true.
        String sendCmdData = CommandFactory.setMotionDetectionCommand(moveDetectionSwitch).getSendCmdData();
        isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnLine) {
                if (isOnLine) {
                    showToDismissDialog(getString(R.string.language_code_116));
                    // Local mode: isPlatformBelvirex devices use a P2P ioctl on channel 0, others
                    // AliLocalModeSettingsCtrl. Remote: old firmware still uses P2P, newer
                    // firmware dispatches the command, and other platforms send
                    // MotionDetectSensitivity.
                    if (mEntity.mDevice.isLocalMode()) {
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            mCamera.TK_sendIOCtrlToChannel(0, 66340,
                                    AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq
                                            .parseContent(0, moveDetectionSwitch));
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().setMoveDetectionSwitch(moveDetectionSwitch);
                        }
                    } else {
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            if (FirmwareUtil.isOldVersion()) {
                                mCamera.TK_sendIOCtrlToChannel(0, 66340,
                                        AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq
                                                .parseContent(0, moveDetectionSwitch));
                            } else {
                                CameraStatus.UID = mEntity.mDevice.getUId();
                                DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(moveDetectionSwitch));
                            }
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("MotionDetectSensitivity", moveDetectionSwitch);
                            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
                        }
                    }
                }
            }
        }, handler, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                // On upload success the cache and the switch take the target value. The
                // sensitivity label and move_default are left to the event paths.
                mEntity.mDevice.setMdSensitivity(moveDetectionSwitch);
                DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
            }
        });
    }

    private void setHumanoidDetectionSwitch() {
        // humanDetected is a final copy of the target. personDetect itself flips only on upload
        // success, on the 66436 event or on an isPlatformAli report.
        final int humanDetected = DeviceListUtil.getInstance().switchValues(personDetect);

        String sendCmdData = CommandFactory.setHumanDetectionCommand(humanDetected).getSendCmdData();
        isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnLine) {
                if (isOnLine) {
                    // Starts the timeout before sending; the response handlers call removeTimeOut.
                    requestTimeOut();
                    if (mEntity.mDevice.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().setHumanDetectionSwitch(humanDetected);
                    } else {
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            CameraStatus.UID = mEntity.mDevice.getUId();
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionCommand(humanDetected));
                        } else if (mEntity.mDevice.isPlatformAli()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("PersonDetectSwitch", humanDetected);
                            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
                        }
                    }
                }
            }
        }, handler, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                personDetect = DeviceListUtil.getInstance().switchValues(personDetect);
                mEntity.mDevice.setPersonSwitch(personDetect);
                DeviceListUtil.getInstance().setCheckBoxBg3(humanDetected, move_sense_switch);
            }
        });

    }

    /**
     * 设置移动侦测灵敏度
     */
    private void onSetMoveSwitch() {
        showToDismissDialog(getString(R.string.language_code_116));
        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (!DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                moveDetectionSwitch = DeviceListUtil.getInstance().switchValues(moveDetectionSwitch);
                if (moveDetectionSwitch != 0) {
                    if (move_default != 0) {
                        moveDetectionSwitch = move_default;
                    }
                }
            }

            if (FirmwareUtil.isOldVersion()) {
                mCamera.TK_sendIOCtrlToChannel(0, 66340,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq
                                .parseContent(0, moveDetectionSwitch));
            } else {
                CameraStatus.UID = mEntity.mDevice.getUId();
                if (DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                    int humanDetected = DeviceListUtil.getInstance().switchValues(personDetect);
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionCommand(humanDetected));
                } else {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(moveDetectionSwitch));
                }
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            if (DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                int status = DeviceListUtil.getInstance().switchValues(personDetect);
                params.put("PersonDetectSwitch", status);
            } else {
                moveDetectionSwitch = DeviceListUtil.getInstance().switchValues(moveDetectionSwitch);
                if (moveDetectionSwitch != 0) {
                    if (move_default != 0) {
                        moveDetectionSwitch = move_default;
                    }
                }
                params.put("MotionDetectSensitivity", moveDetectionSwitch);
            }
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
        }
    }

    /**
     * The waiting dialog closes on a response or through the Runnable posted for 5000 ms, so a
     * reply that never comes does not leave it up.
     */
    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Returns the device with RESULT_OK, like the return_back button.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent skips all merging. Requests 106 and 107 to 109 also require
        // RESULT_OK; the others do not check resultCode.
        if (data != null) {
            if (100 == requestCode) {
                // An absent senseMode yields -1, which blanks the label and is also written into
                // the device cache.
                moveDetectionSwitch = data.getIntExtra("senseMode", -1);
                if (!DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                    DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
                }
                setSenseModeText(data.getIntExtra("senseMode", -1));
                if (moveDetectionSwitch > 0) {
                    move_default = moveDetectionSwitch;
                }
                mEntity.mDevice.setMdSensitivity(moveDetectionSwitch);
            } else if (101 == requestCode) {
                // count defaults to -1 and the arrays to null when the page did not return them.
                // The device is replaced by whatever DEVICE_INFO holds.
                count = data.getIntExtra("nextCount", -1);
                area_enable = data.getByteArrayExtra("area_enable");
                reserved = data.getByteArrayExtra("reserved");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mEntity.mDevice = deviceInfo;
                setTextArea(count);
                mEntity.mDevice.isPlatformBelvirex();
            } else if (GOTO_MOVE_DETECT_TIME_RESPONSE == requestCode) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            } else if (103 == requestCode) {
                // Only a true flag updates the switch image. A false flag leaves the previous
                // image while isBindWx becomes false.
                isBindWx = data.getBooleanExtra("isBindWx", false);
                if (isBindWx) {
                    ToastUtil.showShort(R.string.language_code_1696);
                    v_wechat_push_switch.setBackgroundResource(R.drawable.show_turn);
                }
            } else if (104 == requestCode) {
                // Keeps the returned packet list so the next voice tap opens the page without
                // fetching again.
                VoicePacketListResponse packetInfo = (VoicePacketListResponse) data.getSerializableExtra("VoicePacketListResponse");
                if (packetInfo != null) {
                    voicePacketListResponse = packetInfo;
                }
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            } else if (105 == requestCode) {
                // An absent moveType becomes -1, which the area helpers treat as the motion area.
                motionType = data.getIntExtra("moveType", -1);
                NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (device != null) {
                    mEntity.mDevice = device;
                }
                setMotionTypeText(motionType);
                updateDetectionArea(motionType);
                if (mEntity.mLocalMode) {
                    p2pGetAreaData();
                }
            } else if (106 == requestCode) {//报警音报警时间段
                if (resultCode == Activity.RESULT_OK) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mEntity.mDevice = deviceInfo;
                    }
                }
            } else if (107 == requestCode || 108 == requestCode || 109 == requestCode) {//报警信息推送或警戒声报警或爆闪灯报警
                if (resultCode == Activity.RESULT_OK) {
                    Log.e(TAG,"onActivityResult-报警信息推送或警戒声报警或爆闪灯报警");
                    // The DEVICE_INFO key here carries a whole DeviceSettingEntity, whereas for
                    // the other requests it holds a NewDeviceInfo.
                    DeviceSettingEntity deviceSettingEntity = (DeviceSettingEntity) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceSettingEntity != null) {
                        mEntity = deviceSettingEntity;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents responseEvent) {
        // removeTimeOut runs for every event, including null ones and commands this screen did not
        // send.
        removeTimeOut();
        if (responseEvent != null) {
            // Command 66338 carries the sensitivity, and only status 0 is applied. The shared
            // switch is repainted only on devices without human detection, where it shows
            // sensitivity.
            if (66338 == responseEvent.getCmd()) {
                if (responseEvent.getStatus() == 0) {
                    moveDetectionSwitch = responseEvent.getValue();
                    mEntity.mDevice.setMdSensitivity(responseEvent.getValue());
                    if (!DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                        DeviceListUtil.getInstance().setCheckBoxBg3(moveDetectionSwitch, move_sense_switch);
                    }

                    showTurnOffByMoveSense(moveDetectionSwitch);
                    setSenseModeText(moveDetectionSwitch);
                    // This path stores any non-zero value as move_default.
                    if (moveDetectionSwitch != 0) {
                        move_default = moveDetectionSwitch;
                    }
                    ToastUtil.showToast(getString(R.string.language_code_568));
                    // Broadcasts action "sensewarm" with extras position and dev_uid after each
                    // confirmed sensitivity change.
                    Intent intent = new Intent("sensewarm");
                    intent.putExtra("position", mEntity.mDeviceIndex);
                    // 广播通知侦测灵敏度已更新
                    intent.putExtra("dev_uid", mEntity.mDevice.getUId());
                    sendBroadcast(intent);
                }
            }
            if (66436 == responseEvent.getCmd()) {
                if (responseEvent.getStatus() == 0) {
                    // Command 66436 carries the person-detect switch. With status 0 it updates
                    // personDetect, the cache and the shared switch.
                    personDetect = responseEvent.getValue();
                    mEntity.mDevice.setPersonSwitch(responseEvent.getValue());
                    DeviceListUtil.getInstance().setCheckBoxBg3(personDetect, move_sense_switch);
                    ToastUtil.showToast(getString(R.string.language_code_568));
                }
            }
            // Any non-null event closes the waiting dialog, whatever its command or status.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent responseEvent) {
        if (responseEvent != null) {
            // Command 66406 with status 0 updates warm_msg_push, the cache and the push switch.
            if (66406 == responseEvent.getCmd()) {
                if (responseEvent.getStatus() == 0) {
                    warm_msg_push = responseEvent.getMsgpush_enable();
                    mEntity.mDevice.setMsgPushEnable(responseEvent.getMsgpush_enable());
                    DeviceListUtil.getInstance().setCheckBoxBg3(warm_msg_push, v_warm_msg_push_switch);
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent responseEvent) {
        if (responseEvent != null) {
            // Status 0 with a schedule applies the returned push flag. Status 0 without a
            // schedule, or status -1, shows the failure toast. Other statuses leave the dialog to
            // its 5-second timer.
            if (66454 == responseEvent.getCmd() && responseEvent.getStatus() == 0) {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (responseEvent.getNewmsg_push_schedule() != null) {
                    Log.e(TAG, "设置推送时间计划--event:" + responseEvent);
                    if (mEntity.mDevice != null) {
                        warm_msg_push = responseEvent.getMsgpush_enable();
                        mEntity.mDevice.setMsgPushEnable(responseEvent.getMsgpush_enable());
                        DeviceListUtil.getInstance().setCheckBoxBg3(warm_msg_push, v_warm_msg_push_switch);
                    }
                } else {
                    ToastUtil.showShort(R.string.language_code_2656);
                }
            }else if (66454 == responseEvent.getCmd() && responseEvent.getStatus() == -1) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.language_code_2656);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceBuzzerCommandResponseEvent responseEvent) {
        if (responseEvent != null) {
            // Command 66392 with status 0 updates the cached buzzer and voiceWarmSwitch; no view
            // is repainted here.
            if (66392 == responseEvent.getCmd()) {
                if (responseEvent.getStatus() == 0) {
                    mEntity.mDevice.setBuzzer(responseEvent.getValue());
                    voiceWarmSwitch = responseEvent.getValue();
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * 针对4g设备开启消息推送时需要给出提示
     */
    private void show4GOpenAlarmPushTipDialog() {
        // Rebuilt on each call unless a dialog is already showing.
        if (alarmPushTipDialog == null || !alarmPushTipDialog.isShowing()) {
            alarmPushTipDialog = new CommonOptionDialog(this);
            alarmPushTipDialog.setContent(getResources().getString(R.string.language_code_677));
            alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                @Override
                public void okClick() {// 确定按钮
                    // OK closes the tip and then sends the push change; without OK nothing is
                    // sent.
                    alarmPushTipDialog.dismissDialog();
                    setAlarmPush();
                }
            });
            alarmPushTipDialog.showDialog();
        }
    }

    /**
     * Bind state set by queryWxBindInfoSuccess, by result 103 and by wxDeviceUnbindSuccess. It
     * decides whether the next tap applies for binding or unbinds.
     */
    private boolean isBindWx = false;//是否绑定微信

    @OnClick(R.id.v_wechat_push_switch)
    void wechatPushSwitch() {
        // The waiting dialog is closed by whichever success or failure callback the presenter
        // calls.
        NormalDialog.getInstance().showWaitingDialog(this, "", true);
        if (!isBindWx) {
            wxBindPushPresenter.applyWxPubAuth(mEntity.mDevice.getUId());
        } else {
            wxBindPushPresenter.wxDeviceUnbind(mEntity.mDevice.getUId());
        }
    }

    @OnClick(R.id.rl_alarm_sound_period_set)
    void alarmSoundPeriodSet() {
        // Request 106 takes the device back only with RESULT_OK.
        Intent intent = new Intent();
        intent.setClass(this, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("title_name", 4);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 106);
    }

    @Override
    public void queryWxBindInfoSuccess(final QueryWxPublicBindInfoResponse mQueryWxPublicBindInfoResponse) {
        // A null response leaves the row as the layout set it. A disabled feature hides the row
        // without touching isBindWx.
        if (mQueryWxPublicBindInfoResponse != null) {
            // 是否禁用微信推送
            if (mQueryWxPublicBindInfoResponse.getIs_disable()) {
                if (rl_wechat_push != null) {
                    rl_wechat_push.setVisibility(View.GONE);
                }
            } else {
                isBindWx = mQueryWxPublicBindInfoResponse.getIs_bind();
                if (mQueryWxPublicBindInfoResponse.getIs_bind()) {
                    if (v_wechat_push_switch != null) {
                        v_wechat_push_switch.setBackgroundResource(R.drawable.show_turn);
                    }
                } else {
                    if (v_wechat_push_switch != null) {
                        v_wechat_push_switch.setBackgroundResource(R.drawable.show_off);
                    }
                }
                if (rl_wechat_push != null) {
                    rl_wechat_push.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void queryWxBindInfoFail(String errCode) {
        // E_000_003 sends the user to login. Other codes are ignored, leaving the row in its
        // layout state.
        if ("E_000_003".equals(errCode)) {
            // token为空或者已经失效跳转登录页面
            tokenErrorToLogin();
        }
    }

    @Override
    public void applyWxPubBindAuthSuccess(String message, String url) {
        // Opens the bind page with the returned url; the page reports isBindWx under request 103.
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent(this, WechatBindPublicAccountActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("deviceId", mEntity.mDevice.getUId());
        startActivityForResult(intent, 103);
    }

    @Override
    public void applyWxPubBindAuthFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.language_code_1584);
    }

    @Override
    public void wxDeviceUnbindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Clears the flag so the next tap applies for binding again.
        isBindWx = false;
        if (v_wechat_push_switch != null) {
            v_wechat_push_switch.setBackgroundResource(R.drawable.show_off);
        }
    }

    @Override
    public void wxDeviceUnbindFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.unbind_fail);
    }

    /**
     * Packet list cached by getVoicePacketListSuccess or by request 104; null until one of them
     * runs.
     */
    private VoicePacketListResponse voicePacketListResponse;

    @Override
    public void getVoicePacketListSuccess(VoicePacketListResponse response) {
        // The response is cached in every case. The page opens only when a waiting dialog is
        // showing, which is how handleVoiceWarningSwitch's deferred tap is completed.
        voicePacketListResponse = response;
        if (NormalDialog.getInstance().isShowWaitingDialog()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (response != null) {
                Intent intent = new Intent(this, NewVoiceWarmActivity.class);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                intent.putExtra("VoicePacketListResponse", response);
                startActivityForResult(intent, 104);
            }
        }
    }

    @Override
    public void getVoicePacketListFail(String errCode) {
        // Only E_000_003 is handled. On other failures, a waiting dialog shown by
        // handleVoiceWarningSwitch is not closed here.
        if (!TextUtils.isEmpty(errCode)
                && "E_000_003".equals(errCode)) {
            // token为空或者已经失效跳转登录页面
            tokenErrorToLogin();
        }
    }

    /**
     * 呼叫推送开关
     */
    private void setElevatorCallPushSwitch() {
        // An empty or null switch string sends nothing. For example, "1" sends 0 for command
        // 66474, while "0" or any other number sends 1. A non-numeric string is caught after the
        // waiting dialog is up, so only the 5-second timer closes it.
        if (!TextUtils.isEmpty(mEntity.mDevice.getHelpBtnPushSwitch())) {
            showToDismissDialog(getString(R.string.language_code_116));
            CameraStatus.UID = mEntity.mDevice.getUId();
            try {
                int helpBtnPushSwitch = Integer.parseInt(mEntity.mDevice.getHelpBtnPushSwitch());
                if (1 == helpBtnPushSwitch) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66474, 0));
                } else {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66474, 1));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent responseEvent) {
        if (mEntity.mDevice != null) {
            // Matches the command sent in setElevatorCallPushSwitch. The reported value is stored
            // as a string and then repainted.
            if (66474 == responseEvent.getCmd()) {
                NormalDialog.getInstance().dismissWaitingDialog();
                mEntity.mDevice.setHelpBtnPushSwitch(String.valueOf(responseEvent.getValue()));
                updateElevatorCallPushSwitchUI();
            }
        }
    }

    private void updateElevatorCallPushSwitchUI() {
        // parseInt throws NumberFormatException for null or non-numeric strings. The exception is
        // caught, and the switch image stays unchanged.
        if (DeviceConfig.supportElevatorCallAlarmSwitch(mEntity.mDevice)) {
            try {
                int helpBtnPushSwitch = Integer.parseInt(mEntity.mDevice.getHelpBtnPushSwitch());
                if (1 == helpBtnPushSwitch) {
                    v_elevator_call_push_switch.setBackgroundResource(R.drawable.show_turn);
                } else {
                    v_elevator_call_push_switch.setBackgroundResource(R.drawable.show_off);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the channel listener is removed for isPlatformAli devices, and the
        // helper is paused.
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            // 取消监听接收
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.pause();
        }
    }

    /**
     * Registered only between onResume and onPause. The timeout is cleared on any message, and the
     * rest moves to the UI thread because it touches views.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, final String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            removeTimeOut();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only this device's property reports are handled. Each known key in "items"
                    // is processed independently, so one message can update several switches.
                    if ("/thing/properties".equals(topic)
                            && TextUtils.equals(mEntity.mDevice.getUId(), JSON.parseObject(msg).getString("iotId"))) {
                        JSONObject object = JSON.parseObject(msg);
                        Object command = object.get("items");
                        // Without an items object nothing is applied, and any waiting dialog stays
                        // up.
                        if (command != null) {
                            //移动侦测灵敏度
                            if (((JSONObject) command).containsKey("MotionDetectSensitivity")) {
                                JSONObject warming = (JSONObject) ((JSONObject) command).get("MotionDetectSensitivity");
                                if (warming != null) {
                                    // The (int) cast unboxes, so the value must be an Integer
                                    // object.
                                    moveDetectionSwitch = (int) warming.get("value");
                                    mEntity.mDevice.setMdSensitivity(moveDetectionSwitch);
                                    // Sensitivity and person detect are also written to
                                    // SharePreferenceManager; the buzzer and push keys are not.
                                    SharePreferenceManager.getInstance().setMotionDetectSwitch(moveDetectionSwitch);
                                    handleDetectionSwitchRes();
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }

                            //人形侦测
                            if (((JSONObject) command).containsKey("PersonDetectSwitch")) {
                                JSONObject warming = (JSONObject) ((JSONObject) command).get("PersonDetectSwitch");
                                if (warming != null) {
                                    personDetect = (int) warming.get("value");
                                    SharePreferenceManager.getInstance().setPersonDetectSwitch(personDetect);
                                    mEntity.mDevice.setPersonSwitch(personDetect);
                                    DeviceListUtil.getInstance().setCheckBoxBg3(personDetect, move_sense_switch);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }

                            //蜂鸣器
                            if (((JSONObject) command).containsKey("AudibleAlarmSwitch")) {
                                JSONObject warming = (JSONObject) ((JSONObject) command).get("AudibleAlarmSwitch");
                                if (warming != null) {
                                    // Buzzer reports update only the cache and voiceWarmSwitch; no
                                    // view on this screen shows the buzzer state.
                                    int buzzerStatus = (int) warming.get("value");
                                    mEntity.mDevice.setBuzzer(buzzerStatus);
                                    voiceWarmSwitch = buzzerStatus;
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }

                            //报警消息推送
                            if (((JSONObject) command).containsKey("MsgPushSwitch")) {
                                JSONObject warming = (JSONObject) ((JSONObject) command).get("MsgPushSwitch");
                                if (warming != null) {
                                    // Push reports update the cache and the switch but leave
                                    // warm_msg_push as it was.
                                    int warmPush = (int) warming.get("value");
                                    mEntity.mDevice.setMsgPushEnable(warmPush);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                    DeviceListUtil.getInstance().setCheckBoxBg3(warmPush, v_warm_msg_push_switch);
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    }
                }
            });
        }
    };
}
