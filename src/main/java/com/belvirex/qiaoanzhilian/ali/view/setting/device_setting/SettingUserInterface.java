/*
 * Holds the views of the device settings page, which Butter Knife fills through @BindView, and
 * turns each annotated click into a single call. Row clicks that open another page (privacy mask,
 * auto focus, intercom, light control, light model and intelligent linkage) and the back arrow go
 * to the activity through SettingActivityCallback. Switches and the other rows go to
 * DeviceSettingInteractor. Both targets come from setInteractor, which must run before the first
 * click, since every handler dereferences one of them. The firmware row also reads the static
 * NewDeviceSettingActivity.updateData to choose between two interactor calls.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Butter Knife view holder of the device settings page. The fields stay package-private:
 * DeviceSettingInteractor and the wrappers in this package read and write them directly. A click
 * goes to the interactor, or to the activity (SettingActivityCallback) when it opens another page.
 */
public class SettingUserInterface extends BaseUserInterface {

    /**
     * The hosting activity, taken from setInteractor; it handles the back arrow and the rows that
     * open another page.
     */
    private SettingActivityCallback mCallback;
    /**
     * Receives every other click; it stays null until setInteractor runs.
     */
    private DeviceSettingInteractor mInteractor;

    /**
     * None of these fields is marked optional, so each id must exist in the bound layout or Butter
     * Knife fails while binding.
     */
    @BindView(R.id.notice_set_tv)
    TextView noticeSetTv;
    @BindView(R.id.return_back)
    ImageView returnBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.function_tv)
    TextView functionTv;
    @BindView(R.id.function_fl)
    FrameLayout functionFl;
    @BindView(R.id.title_include)
    RelativeLayout titleInclude;
    @BindView(R.id.ic_logo_gray)
    RoundedImageView icLogoGray;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.record_plan_from_sd_v)
    View recordPlanFromSdV;
    @BindView(R.id.record_plan_from_sd_tv)
    TextView recordPlanFromSdTv;
    @BindView(R.id.rl_sense_warm_layout)
    LinearLayout rlSenseWarmLayout;
    @BindView(R.id.v_traffic_recharge)
    View vTrafficRecharge;
    @BindView(R.id.tv_v_traffic_recharge)
    TextView tvVTrafficRecharge;
    @BindView(R.id.rl_traffic_recharge)
    LinearLayout rlTrafficRecharge;
    @BindView(R.id.rl_privavy_mask)
    LinearLayout rlPrivavyMask;
    @BindView(R.id.v_clound_record)
    View vCloundRecord;
    @BindView(R.id.tv_device_setting_buy_cloud)
    TextView tvDeviceSettingBuyCloud;
    @BindView(R.id.rl_clound_layout)
    LinearLayout rlCloundLayout;
    @BindView(R.id.rl_doorbell_setting)
    LinearLayout rlDoorbellSetting;
    @BindView(R.id.v_clound_switch)
    View vCloundSwitch;
    @BindView(R.id.rl_clound_switch)
    LinearLayout rlCloundSwitch;
    @BindView(R.id.v_relay_switch1)
    View vRelaySwitch1;
    @BindView(R.id.rl_relay_switch1)
    LinearLayout rlRelaySwitch1;
    @BindView(R.id.v_relay_switch2)
    View vRelaySwitch2;
    @BindView(R.id.rl_relay_switch2)
    LinearLayout rlRelaySwitch2;
    @BindView(R.id.v_auto_focus)
    View vAutoFocus;
    @BindView(R.id.tx_auto_focus)
    TextView txAutoFocus;
    @BindView(R.id.rl_auto_focus)
    LinearLayout rlAutoFocus;
    @BindView(R.id.buzzer_alarm_switch)
    View buzzerAlarmSwitch;
    @BindView(R.id.automatic_tracking_view)
    View automaticTrackingView;
    @BindView(R.id.rotation_tv)
    View rotationTv;
    @BindView(R.id.hdr_tv)
    View hdrTv;
    @BindView(R.id.img_flip)
    LinearLayout imgFlip;
    @BindView(R.id.rl_intercom_set)
    LinearLayout rlIntercomSet;
    @BindView(R.id.automatic_tracking_switch)
    View automaticTrackingSwitch;
    @BindView(R.id.automatic_tracking_rl)
    LinearLayout automaticTrackingRl;
    @BindView(R.id.indicator_light_switch)
    View indicatorLightSwitch;
    @BindView(R.id.indicator_light_rl)
    LinearLayout indicatorLightRl;
    @BindView(R.id.tv_light_control)
    TextView tvLightControl;
    @BindView(R.id.rl_yellow_light_control)
    LinearLayout rlYellowLightControl;
    @BindView(R.id.tv_light_model)
    TextView tvLightModel;
    @BindView(R.id.light_model_v)
    View lightModelV;
    @BindView(R.id.rl_light_model)
    ConstraintLayout rlLightModel;
    @BindView(R.id.v_pir_setting)
    View vPirSetting;
    @BindView(R.id.rl_pir_setting)
    LinearLayout rlPirSetting;
    @BindView(R.id.v_electric_setting)
    View vElectricSetting;
    @BindView(R.id.rl_electric_manage)
    LinearLayout rlElectricManage;
    @BindView(R.id.rl_doorbell_electric_manage)
    LinearLayout rlDoorbellElectricManage;
    @BindView(R.id.v_voice_setting)
    View vVoiceSetting;
    @BindView(R.id.rl_voice_setting)
    LinearLayout rlVoiceSetting;
    @BindView(R.id.ll_pir)
    LinearLayout llPir;
    @BindView(R.id.time_zone_v)
    View timeZoneV;
    @BindView(R.id.time_zone_tv)
    TextView timeZoneTv;
    @BindView(R.id.rl_time_zone)
    LinearLayout rlTimeZone;
    @BindView(R.id.network_wifi_set_v)
    View networkWifiSetV;
    @BindView(R.id.network_wifi_set_tv)
    TextView networkWifiSetTv;
    @BindView(R.id.rl_net)
    LinearLayout rlNet;
    @BindView(R.id.ll_online_show)
    LinearLayout llOnlineShow;
    @BindView(R.id.v_traffic_recharge_offline)
    View vTrafficRechargeOffline;
    @BindView(R.id.tv_v_traffic_recharge_offline)
    TextView tvVTrafficRechargeOffline;
    @BindView(R.id.rl_traffic_recharge_offline)
    LinearLayout rlTrafficRechargeOffline;
    @BindView(R.id.v_clound_record_offline)
    View vCloundRecordOffline;
    @BindView(R.id.tv_device_setting_buy_cloud_offline)
    TextView tvDeviceSettingBuyCloudOffline;
    @BindView(R.id.rl_clound_layout_offline)
    LinearLayout rlCloundLayoutOffline;
    @BindView(R.id.rl_device_time_syn)
    LinearLayout rlDeviceTimeSyn;
    @BindView(R.id.config_4g_item)
    LinearLayout config4gItem;
    @BindView(R.id.tv_offline_null)
    TextView tvOfflineNull;
    @BindView(R.id.bt_delete)
    AppCompatTextView btDelete;
    @BindView(R.id.rl_person_tracking)
    LinearLayout rlPersonTracking;
    @BindView(R.id.person_tracking_switch)
    View personTrackingSwitch;
    @BindView(R.id.bt_transfer_device)
    AppCompatTextView bt_transfer_device;
    @BindView(R.id.rl_add_sensor)
    LinearLayout rl_add_sensor;
    @BindView(R.id.tx_traffic_recharge)
    TextView tx_traffic_recharge;
    @BindView(R.id.tx_traffic_recharge_offline)
    TextView tx_traffic_recharge_offline;
    @BindView(R.id.tx_phone_reminder)
    TextView tx_phone_reminder;
    @BindView(R.id.rl_phone_reminder)
    LinearLayout rl_phone_reminder;
    @BindView(R.id.rl_battery)
    LinearLayout rl_battery;
    @BindView(R.id.rl_fw_update)
    LinearLayout rlFwUpdate;
    @BindView(R.id.iv_fw_new)
    TextView ivFwNew;
    @BindView(R.id.firmware_version_tv)
    TextView firmwareVersionTv;
    @BindView(R.id.sd_card_set_layout)
    LinearLayout sdCardSetLayout;
    @BindView(R.id.rl_intelligent_linkage)
    LinearLayout rlIntelligentLinkage;
    @BindView(R.id.rl_light_intensity)
    LinearLayout rl_light_intensity;
    @BindView(R.id.tv_light_intensity)
    AppCompatTextView tv_light_intensity;
    @BindView(R.id.rl_video_call)
    LinearLayout rl_video_call;
    @BindView(R.id.rl_screen_setting)
    LinearLayout rl_screen_setting;
    @BindView(R.id.ll_wide_dynamic_range)
    LinearLayout ll_wide_dynamic_range;
    @BindView(R.id.lin_equipment_screen_flipping)
    LinearLayout lin_equipment_screen_flipping;
    @BindView(R.id.equipment_tv)
    View equipment_tv;
    /**
     * The field layoutAntiFlicker is bound to fl_anti_flicker, and ll_gimbal_calibration below is
     * bound to gimbal_calibration, so trace these views by id rather than by field name.
     */
    @BindView(R.id.fl_anti_flicker)
    View layoutAntiFlicker;
    @BindView(R.id.gimbal_calibration)
    FrameLayout ll_gimbal_calibration;

    /**
     * The activity must implement SettingActivityCallback and the interactor must be a
     * DeviceSettingInteractor.
     */
    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // Both casts throw ClassCastException at once if the activity or the interactor is of
        // another type, rather than failing on the first click.
        mInteractor = (DeviceSettingInteractor) interactor;
        mCallback = (SettingActivityCallback) activity;
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        // The activity decides how to leave; this class never finishes it.
        mCallback.exitActivity();
    }

    /**
     * The online and offline recharge rows share one handler, so both start the same interactor
     * call.
     */
    @OnClick({R.id.rl_traffic_recharge, R.id.rl_traffic_recharge_offline})
    void trafficRecharge() {
        mInteractor.trafficRecharge();
    }

    /**
     * The id and this method are spelled privavy while the callback is privacyMask, so search for
     * both spellings.
     */
    @OnClick(R.id.rl_privavy_mask)
    void privavyMask() {
        mCallback.privacyMask();
    }

    @OnClick(R.id.rl_doorbell_setting)
    void doorbellSettingClick() {
        mInteractor.doorbellSettingClick();
    }

    /**
     * Only the switch view v_clound_switch takes the click, not its row rl_clound_switch.
     */
    @OnClick(R.id.v_clound_switch)
    void cloudSwitchClick() {
        mInteractor.cloudSwitchClick();
    }

    /**
     * Each relay has its own switch view and its own interactor method.
     */
    @OnClick(R.id.v_relay_switch1)
    void relaySwitch1() {
        mInteractor.relaySwitch1();
    }

    @OnClick(R.id.v_relay_switch2)
    void relaySwitch2() {
        mInteractor.relaySwitch2();
    }

    @OnClick(R.id.rl_auto_focus)
    void autoFocus() {
        mCallback.autoFocus();
    }

    @OnClick(R.id.buzzer_alarm_switch)
    void buzzerAlarmClick() {
        mInteractor.buzzerAlarmClick();
    }

    /**
     * The click comes from rotation_tv but calls imgFlipClick, and hdr_tv below calls
     * setSupportHdrMode, so the method names do not match the ids.
     */
    @OnClick(R.id.rotation_tv)
    void imgFlipClick() {
        mInteractor.imgFlipClick();
    }

    @OnClick(R.id.hdr_tv)
    void switchWidDynamicRange() {
        mInteractor.setSupportHdrMode();
    }

    @OnClick(R.id.rl_intercom_set)
    void intercomSet() {
        mCallback.intercomSet();
    }

    /**
     * Bound to the switch view automatic_tracking_switch, not to its row automatic_tracking_rl.
     */
    @OnClick(R.id.automatic_tracking_switch)
    void autoTrackClick() {
        mInteractor.automaticTrackClick();
    }

    /**
     * Likewise bound to indicator_light_switch, not to indicator_light_rl.
     */
    @OnClick(R.id.indicator_light_switch)
    void lightSwitchClick() {
        mInteractor.lightSwitchClick();
    }

    @OnClick(R.id.rl_yellow_light_control)
    void onLightControl() {
        mCallback.onLightControl();
    }

    /**
     * rl_light_model is the only ConstraintLayout row. Like rl_yellow_light_control, it opens its
     * page through the callback.
     */
    @OnClick(R.id.rl_light_model)
    void onLightModel() {
        mCallback.onLightModel();
    }

    @OnClick(R.id.rl_device_time_syn)
    void deviceTimeSyn() {
        mInteractor.showDeviceTimeSynDialog();
    }

    @OnClick(R.id.bt_delete)
    void removeCamera() {
        mInteractor.removeCamera();
    }

    /**
     * Bound to the switch view person_tracking_switch, not to rl_person_tracking.
     */
    @OnClick(R.id.person_tracking_switch)
    void personTrackClick() {
        mInteractor.personTrackClick();
    }

    /**
     * Transfer and delete are both passed straight to the interactor, with no confirmation step in
     * this class.
     */
    @OnClick(R.id.bt_transfer_device)
    void transferDevice() {
        mInteractor.transferDevice();
    }

    @OnClick(R.id.rl_add_sensor)
    void sensorClick() {
        mInteractor.sensorClick();
    }

    @OnClick(R.id.rl_phone_reminder)
    void phoneReminder() {
        mInteractor.phoneReminder();
    }

    @OnClick(R.id.rl_battery)
    void batteryStatus() {
        mInteractor.batteryStatusClick();
    }

    /** Firmware found by the page's check (updateData) is offered for upgrade; else the older query. */
    @OnClick(R.id.rl_fw_update)
    void firmwareUpdateClick() {
        // updateData is a static field of another activity, so it must be assigned before this row
        // can be clicked.
        if (NewDeviceSettingActivity.updateData.isHasNew()) {
            mInteractor.showFirmwareDialog();
        } else {
            mInteractor.firmwareOnClick();
        }
    }

    @OnClick(R.id.rl_intelligent_linkage)
    void intelligentLinkageClick() {
        mCallback.intelligentLinkage();
    }

    /**
     * This row and the next two open their pages through the interactor, not through
     * SettingActivityCallback.
     */
    @OnClick(R.id.rl_light_intensity)
    void lightIntensityClick() {
        mInteractor.toLightIntensity();
    }

    @OnClick(R.id.rl_video_call)
    void setVideoCall() {
        mInteractor.toVideoCallActivity();
    }

    @OnClick(R.id.rl_screen_setting)
    void screenSetting() {
        mInteractor.toScreenSettingActivity();
    }

    /**
     * Bound to equipment_tv, not to the row lin_equipment_screen_flipping.
     */
    @OnClick(R.id.equipment_tv)
    void setLcdRotation() {
        mInteractor.setLcdRotation();
    }

    @OnClick(R.id.fl_anti_flicker)
    void antiFlickerClick() {
        mInteractor.antiFlickerClick();
    }

    /**
     * The click comes from the same gimbal_calibration view that is stored in
     * ll_gimbal_calibration.
     */
    @OnClick(R.id.gimbal_calibration)
    void gimbalCalibration() {
        mInteractor.gimbalCalibration();
    }
}
