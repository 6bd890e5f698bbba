/*
 * Binds a SettingUserInterface screen to its inflated layout with Butter Knife. The constructor
 * finds each view by resource id under the given source view and stores it in the matching field
 * of the target. For tappable views it also installs a debouncing click listener that calls a
 * no-argument method on the target, and it keeps that view in a private field of this binder.
 * unbind must come after construction and may run only once. It nulls every target field the
 * constructor set, then removes each stored listener, and a second call throws
 * IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Butter Knife's Unbinder so the owner can release the bindings. A null target field is
 * how unbind tells that the bindings were already cleared.
 */
public class SettingUserInterface_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null at the start of unbind. Only unbind reads it, because
   * the click listeners capture the constructor parameter instead of this field.
   */
  private SettingUserInterface target;

  /**
   * Each ...ViewClickable field keeps the exact view that got a click listener, as a plain View.
   * unbind uses these handles to remove listeners after it has already nulled the target's own
   * fields, so it cannot reach the views through the target.
   */
  private View returnBackViewClickable;
  private View trafficRechargeViewClickable;
  private View privavyMaskViewClickable;
  private View doorbellSettingViewClickable;
  private View cloundSwitchViewClickable;
  private View relaySwitch1ViewClickable;
  private View relaySwitch2ViewClickable;
  private View autoFocusViewClickable;
  private View buzzerAlarmSwitchViewClickable;
  private View rotationTvViewClickable;
  private View hdrTvViewClickable;
  private View intercomSetViewClickable;
  private View automaticTrackingSwitchViewClickable;
  private View indicatorLightSwitchViewClickable;
  private View yellowLightControlViewClickable;
  private View lightModelViewClickable;
  private View trafficRechargeOfflineViewClickable;
  private View deviceTimeSynViewClickable;
  private View deleteViewClickable;
  private View personTrackingSwitchViewClickable;
  private View transferDeviceViewClickable;
  private View addSensorViewClickable;
  private View phoneReminderViewClickable;
  private View batteryViewClickable;
  private View fwUpdateViewClickable;
  private View intelligentLinkageViewClickable;
  private View lightIntensityViewClickable;
  private View videoCallViewClickable;
  private View screenSettingViewClickable;
  private View equipmentViewClickable;
  private View antiFlickerViewClickable;
  private View gimbalCalibrationViewClickable;

  /**
   * Binds everything in one pass over source, which must contain every required id. Every required
   * lookup throws IllegalStateException, with the field description, if the id is missing or the
   * view has the wrong class. Assignments made before a failing lookup stay on the target; nothing
   * is rolled back.
   */
  public SettingUserInterface_ViewBinding(SettingUserInterface target, View source) {
    this.target = target;

    // This is the only optional lookup. findOptionalViewAsType returns null when no notice_set_tv
    // view exists, so code on the target must null-check noticeSetTv. Every other field below is
    // non-null once construction returns.
    target.noticeSetTv = Utils.findOptionalViewAsType(source, R.id.notice_set_tv, "field 'noticeSetTv'", TextView.class);
    // Reused holder for each clickable view. Each view is fetched once as a plain View, cast for
    // the target field if needed, stored for unbind and given its listener. The next clickable
    // lookup then overwrites the holder.
    View view;
    // The description names both the field and the method, so a missing return_back view yields an
    // error that names both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBack'");
    // castView checks the found view against ImageView and throws with the field description if it
    // does not match. The uncast reference is the one stored for unbind and given the listener.
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    returnBackViewClickable = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while another debounced
    // click is still being handled. Its enable flag is shared by all such listeners, so a quick
    // second tap on any bound row before the flag is reset on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's target parameter, not this.target.
        // Nulling the field in unbind therefore does not stop it; only removing the listener there
        // does.
        target.returnBack();
      }
    });
    // Plain lookups like this one assign directly and install no listener. Nothing is kept for
    // them in this binder, and unbind only has to null the target field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.functionTv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'functionTv'", TextView.class);
    target.functionFl = Utils.findRequiredViewAsType(source, R.id.function_fl, "field 'functionFl'", FrameLayout.class);
    target.titleInclude = Utils.findRequiredViewAsType(source, R.id.title_include, "field 'titleInclude'", RelativeLayout.class);
    target.icLogoGray = Utils.findRequiredViewAsType(source, R.id.ic_logo_gray, "field 'icLogoGray'", RoundedImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", LinearLayout.class);
    // findRequiredView without a type returns a plain View, so recordPlanFromSdV accepts whatever
    // view class the layout uses for that id and no cast check happens.
    target.recordPlanFromSdV = Utils.findRequiredView(source, R.id.record_plan_from_sd_v, "field 'recordPlanFromSdV'");
    target.recordPlanFromSdTv = Utils.findRequiredViewAsType(source, R.id.record_plan_from_sd_tv, "field 'recordPlanFromSdTv'", TextView.class);
    target.rlSenseWarmLayout = Utils.findRequiredViewAsType(source, R.id.rl_sense_warm_layout, "field 'rlSenseWarmLayout'", LinearLayout.class);
    target.vTrafficRecharge = Utils.findRequiredView(source, R.id.v_traffic_recharge, "field 'vTrafficRecharge'");
    target.tvVTrafficRecharge = Utils.findRequiredViewAsType(source, R.id.tv_v_traffic_recharge, "field 'tvVTrafficRecharge'", TextView.class);
    // rl_traffic_recharge here and rl_traffic_recharge_offline further down both call
    // trafficRecharge. That method is reached from either row and gets no argument telling which
    // one was tapped.
    view = Utils.findRequiredView(source, R.id.rl_traffic_recharge, "field 'rlTrafficRecharge' and method 'trafficRecharge'");
    target.rlTrafficRecharge = Utils.castView(view, R.id.rl_traffic_recharge, "field 'rlTrafficRecharge'", LinearLayout.class);
    trafficRechargeViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trafficRecharge();
      }
    });
    // The row is cast to LinearLayout. If the layout uses another container class for
    // rl_privavy_mask, binding fails at construction rather than on the first click.
    view = Utils.findRequiredView(source, R.id.rl_privavy_mask, "field 'rlPrivavyMask' and method 'privavyMask'");
    target.rlPrivavyMask = Utils.castView(view, R.id.rl_privavy_mask, "field 'rlPrivavyMask'", LinearLayout.class);
    privavyMaskViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privavyMask();
      }
    });
    target.vCloundRecord = Utils.findRequiredView(source, R.id.v_clound_record, "field 'vCloundRecord'");
    target.tvDeviceSettingBuyCloud = Utils.findRequiredViewAsType(source, R.id.tv_device_setting_buy_cloud, "field 'tvDeviceSettingBuyCloud'", TextView.class);
    target.rlCloundLayout = Utils.findRequiredViewAsType(source, R.id.rl_clound_layout, "field 'rlCloundLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_doorbell_setting, "field 'rlDoorbellSetting' and method 'doorbellSettingClick'");
    target.rlDoorbellSetting = Utils.castView(view, R.id.rl_doorbell_setting, "field 'rlDoorbellSetting'", LinearLayout.class);
    doorbellSettingViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doorbellSettingClick();
      }
    });
    // The target field for v_clound_switch is typed View, so the found view is assigned without
    // castView. The same reference serves as the unbind handle.
    view = Utils.findRequiredView(source, R.id.v_clound_switch, "field 'vCloundSwitch' and method 'cloudSwitchClick'");
    target.vCloundSwitch = view;
    cloundSwitchViewClickable = view;
    // doClick does not pass the clicked view to cloudSwitchClick. The handler has to read any
    // switch state from the target's own field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cloudSwitchClick();
      }
    });
    target.rlCloundSwitch = Utils.findRequiredViewAsType(source, R.id.rl_clound_switch, "field 'rlCloundSwitch'", LinearLayout.class);
    // The two relay switches are bound the same way but call separate handlers, relaySwitch1 and
    // relaySwitch2. Each has its own stored view and listener, and they share no state in this
    // binder.
    view = Utils.findRequiredView(source, R.id.v_relay_switch1, "field 'vRelaySwitch1' and method 'relaySwitch1'");
    target.vRelaySwitch1 = view;
    relaySwitch1ViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relaySwitch1();
      }
    });
    target.rlRelaySwitch1 = Utils.findRequiredViewAsType(source, R.id.rl_relay_switch1, "field 'rlRelaySwitch1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_relay_switch2, "field 'vRelaySwitch2' and method 'relaySwitch2'");
    target.vRelaySwitch2 = view;
    relaySwitch2ViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relaySwitch2();
      }
    });
    target.rlRelaySwitch2 = Utils.findRequiredViewAsType(source, R.id.rl_relay_switch2, "field 'rlRelaySwitch2'", LinearLayout.class);
    // Only the rl_auto_focus container, bound just below, gets a listener. v_auto_focus and
    // tx_auto_focus are plain references with no click handling here.
    target.vAutoFocus = Utils.findRequiredView(source, R.id.v_auto_focus, "field 'vAutoFocus'");
    target.txAutoFocus = Utils.findRequiredViewAsType(source, R.id.tx_auto_focus, "field 'txAutoFocus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auto_focus, "field 'rlAutoFocus' and method 'autoFocus'");
    target.rlAutoFocus = Utils.castView(view, R.id.rl_auto_focus, "field 'rlAutoFocus'", LinearLayout.class);
    autoFocusViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoFocus();
      }
    });
    // buzzer_alarm_switch is kept as a plain View, like the other switch views in this
    // constructor. The handler receives no arguments, so it cannot learn from the call which view
    // fired it.
    view = Utils.findRequiredView(source, R.id.buzzer_alarm_switch, "field 'buzzerAlarmSwitch' and method 'buzzerAlarmClick'");
    target.buzzerAlarmSwitch = view;
    buzzerAlarmSwitchViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buzzerAlarmClick();
      }
    });
    target.automaticTrackingView = Utils.findRequiredView(source, R.id.automatic_tracking_view, "field 'automaticTrackingView'");
    // rotation_tv calls imgFlipClick, while img_flip is bound below as a LinearLayout with no
    // listener. When tracing a tap, search by the clicked id, not by the handler's name.
    view = Utils.findRequiredView(source, R.id.rotation_tv, "field 'rotationTv' and method 'imgFlipClick'");
    target.rotationTv = view;
    rotationTvViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgFlipClick();
      }
    });
    // hdr_tv calls switchWidDynamicRange. The ll_wide_dynamic_range container is bound much later
    // as a plain LinearLayout with no listener.
    view = Utils.findRequiredView(source, R.id.hdr_tv, "field 'hdrTv' and method 'switchWidDynamicRange'");
    target.hdrTv = view;
    hdrTvViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchWidDynamicRange();
      }
    });
    target.imgFlip = Utils.findRequiredViewAsType(source, R.id.img_flip, "field 'imgFlip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_intercom_set, "field 'rlIntercomSet' and method 'intercomSet'");
    target.rlIntercomSet = Utils.castView(view, R.id.rl_intercom_set, "field 'rlIntercomSet'", LinearLayout.class);
    intercomSetViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intercomSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.automatic_tracking_switch, "field 'automaticTrackingSwitch' and method 'autoTrackClick'");
    target.automaticTrackingSwitch = view;
    automaticTrackingSwitchViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoTrackClick();
      }
    });
    target.automaticTrackingRl = Utils.findRequiredViewAsType(source, R.id.automatic_tracking_rl, "field 'automaticTrackingRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.indicator_light_switch, "field 'indicatorLightSwitch' and method 'lightSwitchClick'");
    target.indicatorLightSwitch = view;
    indicatorLightSwitchViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lightSwitchClick();
      }
    });
    target.indicatorLightRl = Utils.findRequiredViewAsType(source, R.id.indicator_light_rl, "field 'indicatorLightRl'", LinearLayout.class);
    target.tvLightControl = Utils.findRequiredViewAsType(source, R.id.tv_light_control, "field 'tvLightControl'", TextView.class);
    // The yellow light row calls onLightControl. The tvLightControl text bound just before it is
    // display-only here.
    view = Utils.findRequiredView(source, R.id.rl_yellow_light_control, "field 'rlYellowLightControl' and method 'onLightControl'");
    target.rlYellowLightControl = Utils.castView(view, R.id.rl_yellow_light_control, "field 'rlYellowLightControl'", LinearLayout.class);
    yellowLightControlViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightControl();
      }
    });
    target.tvLightModel = Utils.findRequiredViewAsType(source, R.id.tv_light_model, "field 'tvLightModel'", TextView.class);
    target.lightModelV = Utils.findRequiredView(source, R.id.light_model_v, "field 'lightModelV'");
    // rl_light_model is cast to ConstraintLayout, unlike the LinearLayout rows around it. Changing
    // its container class in the layout without changing the target field makes this cast throw.
    view = Utils.findRequiredView(source, R.id.rl_light_model, "field 'rlLightModel' and method 'onLightModel'");
    target.rlLightModel = Utils.castView(view, R.id.rl_light_model, "field 'rlLightModel'", ConstraintLayout.class);
    lightModelViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightModel();
      }
    });
    // This run of lookups, up to ll_online_show, installs no listeners. Any click handling for
    // these views is not set up by this binder.
    target.vPirSetting = Utils.findRequiredView(source, R.id.v_pir_setting, "field 'vPirSetting'");
    target.rlPirSetting = Utils.findRequiredViewAsType(source, R.id.rl_pir_setting, "field 'rlPirSetting'", LinearLayout.class);
    target.vElectricSetting = Utils.findRequiredView(source, R.id.v_electric_setting, "field 'vElectricSetting'");
    target.rlElectricManage = Utils.findRequiredViewAsType(source, R.id.rl_electric_manage, "field 'rlElectricManage'", LinearLayout.class);
    target.rlDoorbellElectricManage = Utils.findRequiredViewAsType(source, R.id.rl_doorbell_electric_manage, "field 'rlDoorbellElectricManage'", LinearLayout.class);
    target.vVoiceSetting = Utils.findRequiredView(source, R.id.v_voice_setting, "field 'vVoiceSetting'");
    target.rlVoiceSetting = Utils.findRequiredViewAsType(source, R.id.rl_voice_setting, "field 'rlVoiceSetting'", LinearLayout.class);
    target.llPir = Utils.findRequiredViewAsType(source, R.id.ll_pir, "field 'llPir'", LinearLayout.class);
    target.timeZoneV = Utils.findRequiredView(source, R.id.time_zone_v, "field 'timeZoneV'");
    target.timeZoneTv = Utils.findRequiredViewAsType(source, R.id.time_zone_tv, "field 'timeZoneTv'", TextView.class);
    target.rlTimeZone = Utils.findRequiredViewAsType(source, R.id.rl_time_zone, "field 'rlTimeZone'", LinearLayout.class);
    target.networkWifiSetV = Utils.findRequiredView(source, R.id.network_wifi_set_v, "field 'networkWifiSetV'");
    target.networkWifiSetTv = Utils.findRequiredViewAsType(source, R.id.network_wifi_set_tv, "field 'networkWifiSetTv'", TextView.class);
    target.rlNet = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rlNet'", LinearLayout.class);
    target.llOnlineShow = Utils.findRequiredViewAsType(source, R.id.ll_online_show, "field 'llOnlineShow'", LinearLayout.class);
    target.vTrafficRechargeOffline = Utils.findRequiredView(source, R.id.v_traffic_recharge_offline, "field 'vTrafficRechargeOffline'");
    target.tvVTrafficRechargeOffline = Utils.findRequiredViewAsType(source, R.id.tv_v_traffic_recharge_offline, "field 'tvVTrafficRechargeOffline'", TextView.class);
    // This is the second binding to trafficRecharge. It has its own stored view because unbind
    // must detach the listener from each view separately.
    view = Utils.findRequiredView(source, R.id.rl_traffic_recharge_offline, "field 'rlTrafficRechargeOffline' and method 'trafficRecharge'");
    target.rlTrafficRechargeOffline = Utils.castView(view, R.id.rl_traffic_recharge_offline, "field 'rlTrafficRechargeOffline'", LinearLayout.class);
    trafficRechargeOfflineViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trafficRecharge();
      }
    });
    target.vCloundRecordOffline = Utils.findRequiredView(source, R.id.v_clound_record_offline, "field 'vCloundRecordOffline'");
    target.tvDeviceSettingBuyCloudOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_setting_buy_cloud_offline, "field 'tvDeviceSettingBuyCloudOffline'", TextView.class);
    target.rlCloundLayoutOffline = Utils.findRequiredViewAsType(source, R.id.rl_clound_layout_offline, "field 'rlCloundLayoutOffline'", LinearLayout.class);
    // The row is cast to LinearLayout and calls deviceTimeSyn. Like every row here, it is stored
    // for unbind before its listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_device_time_syn, "field 'rlDeviceTimeSyn' and method 'deviceTimeSyn'");
    target.rlDeviceTimeSyn = Utils.castView(view, R.id.rl_device_time_syn, "field 'rlDeviceTimeSyn'", LinearLayout.class);
    deviceTimeSynViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceTimeSyn();
      }
    });
    target.config4gItem = Utils.findRequiredViewAsType(source, R.id.config_4g_item, "field 'config4gItem'", LinearLayout.class);
    target.tvOfflineNull = Utils.findRequiredViewAsType(source, R.id.tv_offline_null, "field 'tvOfflineNull'", TextView.class);
    // bt_delete must be an AppCompatTextView or a subclass for the cast to pass. Its click calls
    // removeCamera.
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'removeCamera'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", AppCompatTextView.class);
    deleteViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeCamera();
      }
    });
    target.rlPersonTracking = Utils.findRequiredViewAsType(source, R.id.rl_person_tracking, "field 'rlPersonTracking'", LinearLayout.class);
    // personTrackClick is separate from autoTrackClick above. Each tracking switch has its own
    // stored view and listener, so the two can be changed independently.
    view = Utils.findRequiredView(source, R.id.person_tracking_switch, "field 'personTrackingSwitch' and method 'personTrackClick'");
    target.personTrackingSwitch = view;
    personTrackingSwitchViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personTrackClick();
      }
    });
    // The description string uses the field name bt_transfer_device exactly, so errors for this id
    // report that name.
    view = Utils.findRequiredView(source, R.id.bt_transfer_device, "field 'bt_transfer_device' and method 'transferDevice'");
    target.bt_transfer_device = Utils.castView(view, R.id.bt_transfer_device, "field 'bt_transfer_device'", AppCompatTextView.class);
    transferDeviceViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transferDevice();
      }
    });
    // rl_add_sensor calls sensorClick. It is cast to LinearLayout like most clickable rows.
    view = Utils.findRequiredView(source, R.id.rl_add_sensor, "field 'rl_add_sensor' and method 'sensorClick'");
    target.rl_add_sensor = Utils.castView(view, R.id.rl_add_sensor, "field 'rl_add_sensor'", LinearLayout.class);
    addSensorViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sensorClick();
      }
    });
    // These three text views, tx_traffic_recharge, tx_traffic_recharge_offline and
    // tx_phone_reminder, get no listeners. Taps on the rows that hold them are handled by the row
    // bindings.
    target.tx_traffic_recharge = Utils.findRequiredViewAsType(source, R.id.tx_traffic_recharge, "field 'tx_traffic_recharge'", TextView.class);
    target.tx_traffic_recharge_offline = Utils.findRequiredViewAsType(source, R.id.tx_traffic_recharge_offline, "field 'tx_traffic_recharge_offline'", TextView.class);
    target.tx_phone_reminder = Utils.findRequiredViewAsType(source, R.id.tx_phone_reminder, "field 'tx_phone_reminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_reminder, "field 'rl_phone_reminder' and method 'phoneReminder'");
    target.rl_phone_reminder = Utils.castView(view, R.id.rl_phone_reminder, "field 'rl_phone_reminder'", LinearLayout.class);
    phoneReminderViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneReminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_battery, "field 'rl_battery' and method 'batteryStatus'");
    target.rl_battery = Utils.castView(view, R.id.rl_battery, "field 'rl_battery'", LinearLayout.class);
    batteryViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.batteryStatus();
      }
    });
    // rl_fw_update calls firmwareUpdateClick. The iv_fw_new and firmware_version_tv bindings after
    // it are display-only.
    view = Utils.findRequiredView(source, R.id.rl_fw_update, "field 'rlFwUpdate' and method 'firmwareUpdateClick'");
    target.rlFwUpdate = Utils.castView(view, R.id.rl_fw_update, "field 'rlFwUpdate'", LinearLayout.class);
    fwUpdateViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.firmwareUpdateClick();
      }
    });
    // ivFwNew is bound as a TextView, so the cast fails at construction if the layout supplies
    // another view class for iv_fw_new.
    target.ivFwNew = Utils.findRequiredViewAsType(source, R.id.iv_fw_new, "field 'ivFwNew'", TextView.class);
    target.firmwareVersionTv = Utils.findRequiredViewAsType(source, R.id.firmware_version_tv, "field 'firmwareVersionTv'", TextView.class);
    target.sdCardSetLayout = Utils.findRequiredViewAsType(source, R.id.sd_card_set_layout, "field 'sdCardSetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_intelligent_linkage, "field 'rlIntelligentLinkage' and method 'intelligentLinkageClick'");
    target.rlIntelligentLinkage = Utils.castView(view, R.id.rl_intelligent_linkage, "field 'rlIntelligentLinkage'", LinearLayout.class);
    intelligentLinkageViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intelligentLinkageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_light_intensity, "field 'rl_light_intensity' and method 'lightIntensityClick'");
    target.rl_light_intensity = Utils.castView(view, R.id.rl_light_intensity, "field 'rl_light_intensity'", LinearLayout.class);
    lightIntensityViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lightIntensityClick();
      }
    });
    target.tv_light_intensity = Utils.findRequiredViewAsType(source, R.id.tv_light_intensity, "field 'tv_light_intensity'", AppCompatTextView.class);
    // rl_video_call calls setVideoCall. The call passes no argument, so the handler reads any
    // state it needs from the target.
    view = Utils.findRequiredView(source, R.id.rl_video_call, "field 'rl_video_call' and method 'setVideoCall'");
    target.rl_video_call = Utils.castView(view, R.id.rl_video_call, "field 'rl_video_call'", LinearLayout.class);
    videoCallViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVideoCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_screen_setting, "field 'rl_screen_setting' and method 'screenSetting'");
    target.rl_screen_setting = Utils.castView(view, R.id.rl_screen_setting, "field 'rl_screen_setting'", LinearLayout.class);
    screenSettingViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screenSetting();
      }
    });
    target.ll_wide_dynamic_range = Utils.findRequiredViewAsType(source, R.id.ll_wide_dynamic_range, "field 'll_wide_dynamic_range'", LinearLayout.class);
    target.lin_equipment_screen_flipping = Utils.findRequiredViewAsType(source, R.id.lin_equipment_screen_flipping, "field 'lin_equipment_screen_flipping'", LinearLayout.class);
    // equipment_tv is kept as a plain View and calls setLcdRotation. Its neighbour
    // lin_equipment_screen_flipping is bound just before it without a listener.
    view = Utils.findRequiredView(source, R.id.equipment_tv, "field 'equipment_tv' and method 'setLcdRotation'");
    target.equipment_tv = view;
    equipmentViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLcdRotation();
      }
    });
    // The id is fl_anti_flicker but the field is layoutAntiFlicker, typed View. The description
    // names the field, so a missing-view error for this id mentions layoutAntiFlicker.
    view = Utils.findRequiredView(source, R.id.fl_anti_flicker, "field 'layoutAntiFlicker' and method 'antiFlickerClick'");
    target.layoutAntiFlicker = view;
    antiFlickerViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.antiFlickerClick();
      }
    });
    // This is the last binding. gimbal_calibration is cast to FrameLayout and stored under
    // ll_gimbal_calibration.
    view = Utils.findRequiredView(source, R.id.gimbal_calibration, "field 'll_gimbal_calibration' and method 'gimbalCalibration'");
    target.ll_gimbal_calibration = Utils.castView(view, R.id.gimbal_calibration, "field 'll_gimbal_calibration'", FrameLayout.class);
    gimbalCalibrationViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gimbalCalibration();
      }
    });
  }

  /**
   * Must be called at most once, after a constructor that returned normally. Afterwards every
   * bound field on the target is null, and a click on a previously bound view does nothing because
   * its listener is gone.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the instance field can be cleared first, while the local
    // drives the field resets below.
    SettingUserInterface target = this.target;
    // Construction always sets target, so null here means unbind already ran. Failing here reports
    // that clearly, instead of a NullPointerException on the already-null listener handles further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call sees the bindings as released even if a step
    // below were to throw.
    this.target = null;

    // Releases every view reference on the target, including the optional noticeSetTv. This list
    // mirrors the constructor's assignments and must be kept in step when a binding is added or
    // removed.
    target.noticeSetTv = null;
    target.returnBack = null;
    target.titleTv = null;
    target.functionTv = null;
    target.functionFl = null;
    target.titleInclude = null;
    target.icLogoGray = null;
    target.nickNameTv = null;
    target.tvDeviceType = null;
    target.rlHead = null;
    target.rlShare = null;
    target.recordPlanFromSdV = null;
    target.recordPlanFromSdTv = null;
    target.rlSenseWarmLayout = null;
    target.vTrafficRecharge = null;
    target.tvVTrafficRecharge = null;
    target.rlTrafficRecharge = null;
    target.rlPrivavyMask = null;
    target.vCloundRecord = null;
    target.tvDeviceSettingBuyCloud = null;
    target.rlCloundLayout = null;
    target.rlDoorbellSetting = null;
    target.vCloundSwitch = null;
    target.rlCloundSwitch = null;
    target.vRelaySwitch1 = null;
    target.rlRelaySwitch1 = null;
    target.vRelaySwitch2 = null;
    target.rlRelaySwitch2 = null;
    target.vAutoFocus = null;
    target.txAutoFocus = null;
    target.rlAutoFocus = null;
    target.buzzerAlarmSwitch = null;
    target.automaticTrackingView = null;
    target.rotationTv = null;
    target.hdrTv = null;
    target.imgFlip = null;
    target.rlIntercomSet = null;
    target.automaticTrackingSwitch = null;
    target.automaticTrackingRl = null;
    target.indicatorLightSwitch = null;
    target.indicatorLightRl = null;
    target.tvLightControl = null;
    target.rlYellowLightControl = null;
    target.tvLightModel = null;
    target.lightModelV = null;
    target.rlLightModel = null;
    target.vPirSetting = null;
    target.rlPirSetting = null;
    target.vElectricSetting = null;
    target.rlElectricManage = null;
    target.rlDoorbellElectricManage = null;
    target.vVoiceSetting = null;
    target.rlVoiceSetting = null;
    target.llPir = null;
    target.timeZoneV = null;
    target.timeZoneTv = null;
    target.rlTimeZone = null;
    target.networkWifiSetV = null;
    target.networkWifiSetTv = null;
    target.rlNet = null;
    target.llOnlineShow = null;
    target.vTrafficRechargeOffline = null;
    target.tvVTrafficRechargeOffline = null;
    target.rlTrafficRechargeOffline = null;
    target.vCloundRecordOffline = null;
    target.tvDeviceSettingBuyCloudOffline = null;
    target.rlCloundLayoutOffline = null;
    target.rlDeviceTimeSyn = null;
    target.config4gItem = null;
    target.tvOfflineNull = null;
    target.btDelete = null;
    target.rlPersonTracking = null;
    target.personTrackingSwitch = null;
    target.bt_transfer_device = null;
    target.rl_add_sensor = null;
    target.tx_traffic_recharge = null;
    target.tx_traffic_recharge_offline = null;
    target.tx_phone_reminder = null;
    target.rl_phone_reminder = null;
    target.rl_battery = null;
    target.rlFwUpdate = null;
    target.ivFwNew = null;
    target.firmwareVersionTv = null;
    target.sdCardSetLayout = null;
    target.rlIntelligentLinkage = null;
    target.rl_light_intensity = null;
    target.tv_light_intensity = null;
    target.rl_video_call = null;
    target.rl_screen_setting = null;
    target.ll_wide_dynamic_range = null;
    target.lin_equipment_screen_flipping = null;
    target.equipment_tv = null;
    target.layoutAntiFlicker = null;
    target.ll_gimbal_calibration = null;

    // Removing listeners matters because each anonymous listener holds the target. Setting null
    // drops that reference and stops clicks from reaching a torn-down target. These handles are
    // non-null here because the constructor assigns each one before it returns normally.
    returnBackViewClickable.setOnClickListener(null);
    returnBackViewClickable = null;
    trafficRechargeViewClickable.setOnClickListener(null);
    trafficRechargeViewClickable = null;
    privavyMaskViewClickable.setOnClickListener(null);
    privavyMaskViewClickable = null;
    doorbellSettingViewClickable.setOnClickListener(null);
    doorbellSettingViewClickable = null;
    cloundSwitchViewClickable.setOnClickListener(null);
    cloundSwitchViewClickable = null;
    relaySwitch1ViewClickable.setOnClickListener(null);
    relaySwitch1ViewClickable = null;
    relaySwitch2ViewClickable.setOnClickListener(null);
    relaySwitch2ViewClickable = null;
    autoFocusViewClickable.setOnClickListener(null);
    autoFocusViewClickable = null;
    buzzerAlarmSwitchViewClickable.setOnClickListener(null);
    buzzerAlarmSwitchViewClickable = null;
    rotationTvViewClickable.setOnClickListener(null);
    rotationTvViewClickable = null;
    hdrTvViewClickable.setOnClickListener(null);
    hdrTvViewClickable = null;
    intercomSetViewClickable.setOnClickListener(null);
    intercomSetViewClickable = null;
    automaticTrackingSwitchViewClickable.setOnClickListener(null);
    automaticTrackingSwitchViewClickable = null;
    indicatorLightSwitchViewClickable.setOnClickListener(null);
    indicatorLightSwitchViewClickable = null;
    yellowLightControlViewClickable.setOnClickListener(null);
    yellowLightControlViewClickable = null;
    lightModelViewClickable.setOnClickListener(null);
    lightModelViewClickable = null;
    // The offline recharge row has its own handle, so the listener is removed from it as well as
    // from the online row above, even though both call trafficRecharge.
    trafficRechargeOfflineViewClickable.setOnClickListener(null);
    trafficRechargeOfflineViewClickable = null;
    deviceTimeSynViewClickable.setOnClickListener(null);
    deviceTimeSynViewClickable = null;
    deleteViewClickable.setOnClickListener(null);
    deleteViewClickable = null;
    personTrackingSwitchViewClickable.setOnClickListener(null);
    personTrackingSwitchViewClickable = null;
    transferDeviceViewClickable.setOnClickListener(null);
    transferDeviceViewClickable = null;
    addSensorViewClickable.setOnClickListener(null);
    addSensorViewClickable = null;
    phoneReminderViewClickable.setOnClickListener(null);
    phoneReminderViewClickable = null;
    batteryViewClickable.setOnClickListener(null);
    batteryViewClickable = null;
    fwUpdateViewClickable.setOnClickListener(null);
    fwUpdateViewClickable = null;
    intelligentLinkageViewClickable.setOnClickListener(null);
    intelligentLinkageViewClickable = null;
    lightIntensityViewClickable.setOnClickListener(null);
    lightIntensityViewClickable = null;
    videoCallViewClickable.setOnClickListener(null);
    videoCallViewClickable = null;
    screenSettingViewClickable.setOnClickListener(null);
    screenSettingViewClickable = null;
    equipmentViewClickable.setOnClickListener(null);
    equipmentViewClickable = null;
    antiFlickerViewClickable.setOnClickListener(null);
    antiFlickerViewClickable = null;
    gimbalCalibrationViewClickable.setOnClickListener(null);
    // Once the last handle is cleared, this binder holds no views and no target.
    gimbalCalibrationViewClickable = null;
  }
}
