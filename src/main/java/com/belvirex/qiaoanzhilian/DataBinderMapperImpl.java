/*
 * Resolves Android layout resource ids to data binding objects for this module's layouts, and
 * gives the data binding runtime the lookup tables it needs. A layout id is first turned into a
 * small internal number from 1 to 64 through a static SparseIntArray. That number picks one of two
 * switch methods in blocks of fifty, and the chosen case checks the root view's tag before it
 * constructs the matching binding class. Reverse lookups go through two nested holder classes: one
 * maps tag strings back to layout ids, and the other maps binding-variable ids to their names. All
 * tables are filled once in static initializers and are only read afterwards, while
 * collectDependencies supplies the mappers of other modules.
 */
package com.belvirex.qiaoanzhilian;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.databinding.ActivityAddCallDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceToGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAliCloudVideoPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellInstallStepOneBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityEditGroupingNameBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityEquipmentGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupingSettingsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityHostSpotManagementBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityBelvirexLoginActivityBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityL2CloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLightIntensityBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionFinishBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityNewAddDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameAuthenticationBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameH5BindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRetrievePasswordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRingingToneBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3PlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenRestTimeSelectionBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySubscriptionManagerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestPlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityWiredPrepareBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.AddByQrCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ChangeWebLivePwdBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.NextStepBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.QrCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludePlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewCameraOptionLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewEventMessageGuideBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewGunBallCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewMainPageVideoBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewSingleGunBallCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ViewThreeGunBallCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.WebGuarderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts only; layouts of other modules are resolved by the mappers
 * returned from collectDependencies. Each supported layout needs four entries kept in step: a
 * LAYOUT_ constant, a pair in INTERNAL_LAYOUT_ID_LOOKUP, a case with its tag string in one of the
 * two internalGetViewDataBinding methods, and a pair in InnerLayoutIdLookup. A missing lookup pair
 * or switch case makes getDataBinder return null for that layout, and a missing tag pair makes
 * getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 through 64 without gaps. Zero is never used because SparseIntArray.get
   * returns 0 for an unknown layout, and getDataBinder treats only values above zero as known. The
   * value also selects the switch method: ids 1 to 50 go to internalGetViewDataBinding0, and ids
   * 51 to 64 go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYADDCALLDEVICE = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICETOGROUPING = 3;

  private static final int LAYOUT_ACTIVITYADDGROUPING = 4;

  private static final int LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER = 5;

  private static final int LAYOUT_ACTIVITYCAMERAPLAYERNEW = 6;

  private static final int LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK = 7;

  private static final int LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION = 8;

  private static final int LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE = 9;

  private static final int LAYOUT_ACTIVITYDOORBELLPLAYER = 10;

  private static final int LAYOUT_ACTIVITYEDITGROUPINGNAME = 11;

  private static final int LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL = 12;

  private static final int LAYOUT_ACTIVITYEQUIPMENTGROUPING = 13;

  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 14;

  private static final int LAYOUT_ACTIVITYGROUPINGSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE = 16;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW = 17;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR = 18;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE = 19;

  private static final int LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE = 20;

  private static final int LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE = 21;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW = 22;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR = 23;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE = 24;

  private static final int LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT = 25;

  private static final int LAYOUT_ACTIVITYJOOANLOGINACTIVITY = 26;

  private static final int LAYOUT_ACTIVITYL2CLOUDPLAYER = 27;

  private static final int LAYOUT_ACTIVITYLIGHTINTENSITY = 28;

  private static final int LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH = 29;

  private static final int LAYOUT_ACTIVITYLINKAGECORRECTIONNEW = 30;

  private static final int LAYOUT_ACTIVITYNEWADDDEVICE = 31;

  private static final int LAYOUT_ACTIVITYREALNAMEAUTHENTICATION = 32;

  private static final int LAYOUT_ACTIVITYREALNAMEH5 = 33;

  private static final int LAYOUT_ACTIVITYRETRIEVEPASSWORD = 34;

  private static final int LAYOUT_ACTIVITYRINGINGTONE = 35;

  private static final int LAYOUT_ACTIVITYS3CARDPLAYBACK = 36;

  private static final int LAYOUT_ACTIVITYS3PLAYER = 37;

  private static final int LAYOUT_ACTIVITYSCREENRESTTIMESELECTION = 38;

  private static final int LAYOUT_ACTIVITYSCREENSETTING = 39;

  private static final int LAYOUT_ACTIVITYSIMPLECLOUDPLAYER = 40;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONMANAGER = 41;

  private static final int LAYOUT_ACTIVITYTESTPLAY = 42;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 43;

  private static final int LAYOUT_ACTIVITYVIDEOCALLPLAY = 44;

  private static final int LAYOUT_ACTIVITYVIDEOCALLSETTING = 45;

  private static final int LAYOUT_ACTIVITYWIREDPREPARE = 46;

  /**
   * From here to 53 the constants are named for fragment layouts, but several of their binding
   * classes carry other names; this one builds AddByQrCodeBindingImpl. The class to construct is
   * fixed by the switch case, not by the constant name.
   */
  private static final int LAYOUT_FRAGMENTADDBYQRCODE = 47;

  private static final int LAYOUT_FRAGMENTCHANGEWEBLIVEPWD = 48;

  private static final int LAYOUT_FRAGMENTNEXTSTEP = 49;

  /**
   * Fifty is the last id served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division.
   */
  private static final int LAYOUT_FRAGMENTQRCODECLICKED = 50;

  /**
   * First id served by internalGetViewDataBinding1, because (51 - 1) / 50 is 1. If a layout moves
   * across this boundary, its case has to move to the other method too.
   */
  private static final int LAYOUT_FRAGMENTQRCODEERROR = 51;

  private static final int LAYOUT_FRAGMENTQRCODENORMAL = 52;

  private static final int LAYOUT_FRAGMENTWEBGUARD = 53;

  private static final int LAYOUT_INCLUDE30DAYSCOMBOGUIDE = 54;

  private static final int LAYOUT_TITLEINCLUDENEW = 55;

  private static final int LAYOUT_TITLEINCLUDEPLAY = 56;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 57;

  private static final int LAYOUT_TITLEINCLUDEWHITENEW = 58;

  private static final int LAYOUT_VIEWCAMERAOPTIONLAYOUT = 59;

  private static final int LAYOUT_VIEWEVENTMESSAGEGUIDE = 60;

  private static final int LAYOUT_VIEWGUNBALLCLOUDPLAYER = 61;

  private static final int LAYOUT_VIEWMAINPAGEVIDEO = 62;

  private static final int LAYOUT_VIEWSINGLEGUNBALLCLOUDPLAYER = 63;

  /**
   * Highest id in use, equal to the sixty-four pairs put into INTERNAL_LAYOUT_ID_LOOKUP. A next id
   * of 65 gives (65 - 1) / 50 = 1, so its case would belong in internalGetViewDataBinding1. Only
   * from 101 onward would getDataBinder need another case.
   */
  private static final int LAYOUT_VIEWTHREEGUNBALLCLOUDPLAYER = 64;

  /**
   * Maps a layout resource id from R.layout to the internal id above. A capacity of 64 equals the
   * number of pairs added, so the static block fills the array without it having to grow. It is
   * written only during class initialization and is read by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each pair links a resource id to its constant. If a layout is absent from this block,
    // getDataBinder gets 0 for it and returns null instead of a binding, even when a switch case
    // for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_call_device, LAYOUT_ACTIVITYADDCALLDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_to_grouping, LAYOUT_ACTIVITYADDDEVICETOGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_grouping, LAYOUT_ACTIVITYADDGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ali_cloud_video_player, LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_player_new, LAYOUT_ACTIVITYCAMERAPLAYERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_cloud_play_back, LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_cloud_play_back_transition, LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_install_step_one, LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_player, LAYOUT_ACTIVITYDOORBELLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_grouping_name, LAYOUT_ACTIVITYEDITGROUPINGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electric_manage_doorbell, LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_grouping, LAYOUT_ACTIVITYEQUIPMENTGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grouping_settings, LAYOUT_ACTIVITYGROUPINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_ali_new_three, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new_four, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new_three, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_cloud_player_three, LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_camera_player_ali_new_three, LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new_four, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new_three, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_spot_management, LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT);
    // This layout is stored under LAYOUT_ACTIVITYJOOANLOGINACTIVITY. The switch case for that
    // constant checks this layout's own tag, so the pairing holds even though the names differ.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_belvirex_login_activity, LAYOUT_ACTIVITYJOOANLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_l2_cloud_player, LAYOUT_ACTIVITYL2CLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_intensity, LAYOUT_ACTIVITYLIGHTINTENSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_correction_finish, LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_correction_new, LAYOUT_ACTIVITYLINKAGECORRECTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_add_device, LAYOUT_ACTIVITYNEWADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_authentication, LAYOUT_ACTIVITYREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_h5, LAYOUT_ACTIVITYREALNAMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_password, LAYOUT_ACTIVITYRETRIEVEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringing_tone, LAYOUT_ACTIVITYRINGINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s3_card_playback, LAYOUT_ACTIVITYS3CARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s3_player, LAYOUT_ACTIVITYS3PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_rest_time_selection, LAYOUT_ACTIVITYSCREENRESTTIMESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_setting, LAYOUT_ACTIVITYSCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_cloud_player, LAYOUT_ACTIVITYSIMPLECLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_manager, LAYOUT_ACTIVITYSUBSCRIPTIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_play, LAYOUT_ACTIVITYTESTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_play, LAYOUT_ACTIVITYVIDEOCALLPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_setting, LAYOUT_ACTIVITYVIDEOCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wired_prepare, LAYOUT_ACTIVITYWIREDPREPARE);
    // Fragment layouts are paired the same way as activity layouts. The mapper does not tell them
    // apart; only the tag string and the internal id matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_by_qr_code, LAYOUT_FRAGMENTADDBYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_weblive_pwd, LAYOUT_FRAGMENTCHANGEWEBLIVEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_next_step, LAYOUT_FRAGMENTNEXTSTEP);
    // fragment_qr_code_clicked takes 50 and fragment_qr_code_error takes 51, so these neighbouring
    // fragment layouts are served by different switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_clicked, LAYOUT_FRAGMENTQRCODECLICKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_error, LAYOUT_FRAGMENTQRCODEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_normal, LAYOUT_FRAGMENTQRCODENORMAL);
    // fragment_web_guard takes internal id 53, so its case is in internalGetViewDataBinding1 even
    // though it is grouped with the fragment layouts here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_guard, LAYOUT_FRAGMENTWEBGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_30_days_combo_guide, LAYOUT_INCLUDE30DAYSCOMBOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_new, LAYOUT_TITLEINCLUDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_play, LAYOUT_TITLEINCLUDEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white_new, LAYOUT_TITLEINCLUDEWHITENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_camera_option_layout, LAYOUT_VIEWCAMERAOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_event_message_guide, LAYOUT_VIEWEVENTMESSAGEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gun_ball_cloud_player, LAYOUT_VIEWGUNBALLCLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_page_video, LAYOUT_VIEWMAINPAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_single_gun_ball_cloud_player, LAYOUT_VIEWSINGLEGUNBALLCLOUDPLAYER);
    // Last pair, which brings the total to 64 entries and matches the capacity passed to the
    // SparseIntArray constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_three_gun_ball_cloud_player, LAYOUT_VIEWTHREEGUNBALLCLOUDPLAYER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already checked that tag is not
   * null. Each case compares the tag with the exact string for its layout, then either constructs
   * a fresh binding over view with the given component or throws. Nothing is cached, so every call
   * for a valid view creates a new binding object.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDCALLDEVICE: {
        // Putting the literal first means a tag that is not a String simply fails to match, and
        // tag is never dereferenced. For example, a tag of "layout/activity_add_device_0" arriving
        // in this case means the view was inflated from a different layout than the id passed in,
        // so it reaches the throw below.
        if ("layout/activity_add_call_device_0".equals(tag)) {
          return new ActivityAddCallDeviceBindingImpl(component, view);
        }
        // The message names the expected layout and repeats the received tag, which shows at once
        // which layout id and inflated view disagree.
        throw new IllegalArgumentException("The tag for activity_add_call_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          return new ActivityAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICETOGROUPING: {
        if ("layout/activity_add_device_to_grouping_0".equals(tag)) {
          return new ActivityAddDeviceToGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_to_grouping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGROUPING: {
        if ("layout/activity_add_grouping_0".equals(tag)) {
          return new ActivityAddGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_grouping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER: {
        if ("layout/activity_ali_cloud_video_player_0".equals(tag)) {
          return new ActivityAliCloudVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ali_cloud_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERAPLAYERNEW: {
        if ("layout/activity_camera_player_new_0".equals(tag)) {
          return new ActivityCameraPlayerNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_player_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK: {
        if ("layout/activity_doorbell_cloud_play_back_0".equals(tag)) {
          return new ActivityDoorbellCloudPlayBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_cloud_play_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION: {
        if ("layout/activity_doorbell_cloud_play_back_transition_0".equals(tag)) {
          return new ActivityDoorbellCloudPlayBackTransitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_cloud_play_back_transition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE: {
        if ("layout/activity_doorbell_install_step_one_0".equals(tag)) {
          return new ActivityDoorbellInstallStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_install_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLPLAYER: {
        if ("layout/activity_doorbell_player_0".equals(tag)) {
          return new ActivityDoorbellPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITGROUPINGNAME: {
        if ("layout/activity_edit_grouping_name_0".equals(tag)) {
          return new ActivityEditGroupingNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_grouping_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL: {
        if ("layout/activity_electric_manage_doorbell_0".equals(tag)) {
          return new ActivityElectricManageDoorbellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_electric_manage_doorbell is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTGROUPING: {
        if ("layout/activity_equipment_grouping_0".equals(tag)) {
          return new ActivityEquipmentGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_grouping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPDETAILS: {
        if ("layout/activity_group_details_0".equals(tag)) {
          return new ActivityGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINGSETTINGS: {
        if ("layout/activity_grouping_settings_0".equals(tag)) {
          return new ActivityGroupingSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grouping_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE: {
        if ("layout/activity_gun_ball_camera_player_ali_new_three_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerAliNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_ali_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW: {
        if ("layout/activity_gun_ball_camera_player_new_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR: {
        if ("layout/activity_gun_ball_camera_player_new_four_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerNewFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE: {
        if ("layout/activity_gun_ball_camera_player_new_three_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE: {
        if ("layout/activity_gun_ball_cloud_player_three_0".equals(tag)) {
          return new ActivityGunBallCloudPlayerThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_cloud_player_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE: {
        if ("layout/activity_gun_ball_sd_camera_player_ali_new_three_0".equals(tag)) {
          return new ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_camera_player_ali_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW: {
        if ("layout/activity_gun_ball_sd_playback_new_0".equals(tag)) {
          return new ActivityGunBallSdPlaybackNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR: {
        if ("layout/activity_gun_ball_sd_playback_new_four_0".equals(tag)) {
          return new ActivityGunBallSdPlaybackNewFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE: {
        if ("layout/activity_gun_ball_sd_playback_new_three_0".equals(tag)) {
          return new ActivityGunBallSdPlaybackNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT: {
        if ("layout/activity_host_spot_management_0".equals(tag)) {
          return new ActivityHostSpotManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_host_spot_management is invalid. Received: " + tag);
      }
      // The case label and the tag name differ here. The constant is used as it stands, and the
      // tag checked is the one InnerLayoutIdLookup stores for the same layout.
      case  LAYOUT_ACTIVITYJOOANLOGINACTIVITY: {
        if ("layout/activity_belvirex_login_activity_0".equals(tag)) {
          return new ActivityBelvirexLoginActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_belvirex_login_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYL2CLOUDPLAYER: {
        if ("layout/activity_l2_cloud_player_0".equals(tag)) {
          return new ActivityL2CloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_l2_cloud_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTINTENSITY: {
        if ("layout/activity_light_intensity_0".equals(tag)) {
          return new ActivityLightIntensityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_intensity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH: {
        if ("layout/activity_linkage_correction_finish_0".equals(tag)) {
          return new ActivityLinkageCorrectionFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_correction_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAGECORRECTIONNEW: {
        if ("layout/activity_linkage_correction_new_0".equals(tag)) {
          return new ActivityLinkageCorrectionNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_correction_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWADDDEVICE: {
        if ("layout/activity_new_add_device_0".equals(tag)) {
          return new ActivityNewAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAMEAUTHENTICATION: {
        if ("layout/activity_real_name_authentication_0".equals(tag)) {
          return new ActivityRealNameAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAMEH5: {
        if ("layout/activity_real_name_h5_0".equals(tag)) {
          return new ActivityRealNameH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRETRIEVEPASSWORD: {
        if ("layout/activity_retrieve_password_0".equals(tag)) {
          return new ActivityRetrievePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRINGINGTONE: {
        if ("layout/activity_ringing_tone_0".equals(tag)) {
          return new ActivityRingingToneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ringing_tone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYS3CARDPLAYBACK: {
        if ("layout/activity_s3_card_playback_0".equals(tag)) {
          return new ActivityS3CardPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s3_card_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYS3PLAYER: {
        if ("layout/activity_s3_player_0".equals(tag)) {
          return new ActivityS3PlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s3_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENRESTTIMESELECTION: {
        if ("layout/activity_screen_rest_time_selection_0".equals(tag)) {
          return new ActivityScreenRestTimeSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_rest_time_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENSETTING: {
        if ("layout/activity_screen_setting_0".equals(tag)) {
          return new ActivityScreenSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLECLOUDPLAYER: {
        if ("layout/activity_simple_cloud_player_0".equals(tag)) {
          return new ActivitySimpleCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_cloud_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTIONMANAGER: {
        if ("layout/activity_subscription_manager_0".equals(tag)) {
          return new ActivitySubscriptionManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTPLAY: {
        if ("layout/activity_test_play_0".equals(tag)) {
          return new ActivityTestPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALL: {
        if ("layout/activity_video_call_0".equals(tag)) {
          return new ActivityVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALLPLAY: {
        if ("layout/activity_video_call_play_0".equals(tag)) {
          return new ActivityVideoCallPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALLSETTING: {
        if ("layout/activity_video_call_setting_0".equals(tag)) {
          return new ActivityVideoCallSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIREDPREPARE: {
        if ("layout/activity_wired_prepare_0".equals(tag)) {
          return new ActivityWiredPrepareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wired_prepare is invalid. Received: " + tag);
      }
      // The binding class built here is AddByQrCodeBindingImpl, which has no Fragment prefix. The
      // same is true for the next three cases, so renaming a binding class means editing these
      // constructor calls, not the constants.
      case  LAYOUT_FRAGMENTADDBYQRCODE: {
        if ("layout/fragment_add_by_qr_code_0".equals(tag)) {
          return new AddByQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_by_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEWEBLIVEPWD: {
        if ("layout/fragment_change_weblive_pwd_0".equals(tag)) {
          return new ChangeWebLivePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_weblive_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEXTSTEP: {
        if ("layout/fragment_next_step_0".equals(tag)) {
          return new NextStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_next_step is invalid. Received: " + tag);
      }
      // Internal id 50, the last one this method handles; the clicked layout is bound with
      // QrCodeBindingImpl.
      case  LAYOUT_FRAGMENTQRCODECLICKED: {
        if ("layout/fragment_qr_code_clicked_0".equals(tag)) {
          return new QrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_clicked is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 1 to 50. getDataBinder never passes such a value
    // here because it routes by (id - 1) / 50, so in practice every call returns from a case or
    // throws.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for internal ids 51 to 64, with the same tag
   * check, the same exception message and a fresh binding on each call. The split point between
   * the two methods is the divisor 50 used in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51: (51 - 1) / 50 = 1 sends it here rather than to the first method.
      case  LAYOUT_FRAGMENTQRCODEERROR: {
        if ("layout/fragment_qr_code_error_0".equals(tag)) {
          return new FragmentQrCodeErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODENORMAL: {
        if ("layout/fragment_qr_code_normal_0".equals(tag)) {
          return new FragmentQrCodeNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBGUARD: {
        if ("layout/fragment_web_guard_0".equals(tag)) {
          // The web guard layout is bound with WebGuarderBindingImpl, while its tag keeps the
          // layout file name.
          return new WebGuarderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDE30DAYSCOMBOGUIDE: {
        if ("layout/include_30_days_combo_guide_0".equals(tag)) {
          return new Include30DaysComboGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_30_days_combo_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEINCLUDENEW: {
        if ("layout/title_include_new_0".equals(tag)) {
          return new TitleIncludeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEINCLUDEPLAY: {
        if ("layout/title_include_play_0".equals(tag)) {
          return new TitleIncludePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_play is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEINCLUDEWHITE: {
        if ("layout/title_include_white_0".equals(tag)) {
          return new TitleIncludeWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEINCLUDEWHITENEW: {
        if ("layout/title_include_white_new_0".equals(tag)) {
          return new TitleIncludeWhiteNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_white_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCAMERAOPTIONLAYOUT: {
        if ("layout/view_camera_option_layout_0".equals(tag)) {
          return new ViewCameraOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_camera_option_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEVENTMESSAGEGUIDE: {
        if ("layout/view_event_message_guide_0".equals(tag)) {
          return new ViewEventMessageGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_event_message_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUNBALLCLOUDPLAYER: {
        if ("layout/view_gun_ball_cloud_player_0".equals(tag)) {
          return new ViewGunBallCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gun_ball_cloud_player is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMAINPAGEVIDEO: {
        if ("layout/view_main_page_video_0".equals(tag)) {
          return new ViewMainPageVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_main_page_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSINGLEGUNBALLCLOUDPLAYER: {
        if ("layout/view_single_gun_ball_cloud_player_0".equals(tag)) {
          return new ViewSingleGunBallCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_single_gun_ball_cloud_player is invalid. Received: " + tag);
      }
      // Internal id 64, the highest in use. A layout added after it would get 65, and its case
      // would go in this switch.
      case  LAYOUT_VIEWTHREEGUNBALLCLOUDPLAYER: {
        if ("layout/view_three_gun_ball_cloud_player_0".equals(tag)) {
          return new ViewThreeGunBallCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_three_gun_ball_cloud_player is invalid. Received: " + tag);
      }
    }
    // Returned for any internal id that has no case here, for example 65 before its case is added.
    // getDataBinder passes this null on to its caller.
    return null;
  }

  /**
   * Entry point the data binding runtime calls with the inflated root view and the layout resource
   * id. A layout this module does not know returns null, so the runtime can try other mappers. A
   * known layout with a tagless root throws RuntimeException, and a known layout with the wrong
   * tag throws IllegalArgumentException from the switch methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module, or one that
    // does not use data binding, comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so any positive value means the layout is one of the 64 handled by
    // this class.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts are never
      // inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this fails at
        // once instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the switch method. Internal id 1 gives 0 / 50 = 0, id 50 gives 49 /
      // 50 = 0, id 51 gives 50 / 50 = 1, and id 64 gives 63 / 50 = 1. Any id from 101 upward would
      // give 2 or more, match no case and fall through to the final return of null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the layout id is unknown, that is, when localizedLayoutId is 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so an unknown layout skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a known layout whose first root has no tag
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag string such as "layout/title_include_new_0" into
   * R.layout.title_include_new. A null tag, or one that is not in InnerLayoutIdLookup, gives 0,
   * the same no-layout value that getDataBinder uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The conditional turns that into 0 before
    // unboxing, because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding-variable id: for example, 119 gives "viewModel" and 0
   * gives "_all". Ids outside 0 to 124 are not in InnerBrLookup, so SparseArray.get returns null
   * for them, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules this one depends on, so the runtime can resolve
   * layouts and variable ids defined outside this module. A new list and new mapper instances are
   * created on every call, and the capacity of 5 matches the five entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The returned list holds the mappers in the order they are added here, with the base adapters
    // mapper first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    result.add(new com.belvirex.biz_dm.DataBinderMapperImpl());
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table used by convertBrIdToString. As a nested static class it
   * is initialized on first use, not together with DataBinderMapperImpl, so the table is built
   * only when a name is first asked for.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 125 covers ids 0 through 124 exactly. The keys are dense and start at 0, so
     * each id equals the entry's position in the table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(125);

    static {
      // Id 0 is "_all". The remaining names follow in character-code order, with uppercase before
      // lowercase, so "playView" (81) comes before "playbackended" (82) and "smallWindowsStatus"
      // (103) before "smallWindowsbtn" (104).
      sKeys.put(0, "_all");
      sKeys.put(1, "ballFullScreen");
      sKeys.put(2, "ballOverexposure");
      sKeys.put(3, "bottomListBean");
      sKeys.put(4, "chargingStatus");
      sKeys.put(5, "clickPreset");
      sKeys.put(6, "confirm");
      sKeys.put(7, "content");
      sKeys.put(8, "dateBean");
      sKeys.put(9, "deviceName");
      sKeys.put(10, "downloadEnable");
      sKeys.put(11, "eventBean");
      sKeys.put(12, "eventListItemClick");
      sKeys.put(13, "faceBean");
      sKeys.put(14, "fourCameraFullScreen");
      sKeys.put(15, "fourSelected");
      sKeys.put(16, "fullScreen");
      sKeys.put(17, "gun1Overexposure");
      sKeys.put(18, "gun2Overexposure");
      sKeys.put(19, "gunFullScreen");
      sKeys.put(20, "gunIsHide");
      sKeys.put(21, "hasData");
      sKeys.put(22, "inSelect");
      sKeys.put(23, "input");
      sKeys.put(24, "intercom");
      sKeys.put(25, "is4gSignal");
      sKeys.put(26, "isBackUp");
      sKeys.put(27, "isCamera");
      sKeys.put(28, "isCheck");
      sKeys.put(29, "isCollect");
      sKeys.put(30, "isCover");
      sKeys.put(31, "isCowelf");
      sKeys.put(32, "isCustomImages");
      sKeys.put(33, "isDeviceList");
      sKeys.put(34, "isDownloadEnable");
      sKeys.put(35, "isEditSort");
      sKeys.put(36, "isEventListMode");
      sKeys.put(37, "isFast");
      sKeys.put(38, "isFastPlayBack");
      sKeys.put(39, "isFavorite");
      sKeys.put(40, "isFourPictures");
      sKeys.put(41, "isFullScreen");
      sKeys.put(42, "isInput");
      sKeys.put(43, "isL2");
      sKeys.put(44, "isLinkage");
      sKeys.put(45, "isLocal");
      sKeys.put(46, "isOneAndTwoMode");
      sKeys.put(47, "isOpenSound");
      sKeys.put(48, "isPauseOrPlay");
      sKeys.put(49, "isPhone");
      sKeys.put(50, "isPlackPause");
      sKeys.put(51, "isPlay");
      sKeys.put(52, "isPlayBackFast");
      sKeys.put(53, "isPlaybackState");
      sKeys.put(54, "isPowerSupply");
      sKeys.put(55, "isPrivacyHide");
      sKeys.put(56, "isQueryDevice");
      sKeys.put(57, "isS3");
      sKeys.put(58, "isSelectGroup");
      sKeys.put(59, "isSelf");
      sKeys.put(60, "isSelfDevice");
      sKeys.put(61, "isShareHasVoicePermissions");
      sKeys.put(62, "isShowCollect");
      sKeys.put(63, "isShowFullScreen");
      sKeys.put(64, "isShowPtz");
      sKeys.put(65, "isShowZoom");
      sKeys.put(66, "isSilent");
      sKeys.put(67, "isSleep");
      sKeys.put(68, "isSound");
      sKeys.put(69, "isTimeAlum");
      sKeys.put(70, "isUseDefaultScreen");
      sKeys.put(71, "isVideoCall");
      sKeys.put(72, "liveEnable");
      sKeys.put(73, "lowPowerDevice");
      sKeys.put(74, "mDate");
      sKeys.put(75, "moreEnable");
      sKeys.put(76, "multipleMotorsDoubleType");
      sKeys.put(77, "multipleMotorsType");
      sKeys.put(78, "noVideoTime");
      sKeys.put(79, "pauseClick");
      sKeys.put(80, "phoneType");
      sKeys.put(81, "playView");
      sKeys.put(82, "playbackended");
      sKeys.put(83, "playerView");
      sKeys.put(84, "position");
      sKeys.put(85, "powerSavingMode");
      sKeys.put(86, "ptzSelected");
      sKeys.put(87, "ptzShow");
      sKeys.put(88, "ptzShow2");
      sKeys.put(89, "recording");
      sKeys.put(90, "replayIsShow");
      sKeys.put(91, "showBitRate");
      sKeys.put(92, "showCloud");
      sKeys.put(93, "showCruiseSet");
      sKeys.put(94, "showEventListSeekbar");
      sKeys.put(95, "showFullType");
      sKeys.put(96, "showLinOffLine");
      sKeys.put(97, "showMediaController");
      sKeys.put(98, "showPresetPoint");
      sKeys.put(99, "showSwitchDeviceWin");
      sKeys.put(100, "showTitlePopWindow");
      sKeys.put(101, "smallPtzShow");
      sKeys.put(102, "smallWindows");
      sKeys.put(103, "smallWindowsStatus");
      sKeys.put(104, "smallWindowsbtn");
      sKeys.put(105, "start");
      sKeys.put(106, "status");
      sKeys.put(107, "step");
      sKeys.put(108, "supportCardBack");
      sKeys.put(109, "supportCloudBack");
      sKeys.put(110, "supportCruiseSet");
      sKeys.put(111, "supportFastPlaybackMultipleList");
      sKeys.put(112, "supportMessage");
      sKeys.put(113, "supportPreset");
      sKeys.put(114, "supportVolume");
      sKeys.put(115, "supportZoom");
      sKeys.put(116, "toolBar");
      sKeys.put(117, "total");
      sKeys.put(118, "type");
      sKeys.put(119, "viewModel");
      sKeys.put(120, "voiceNum");
      sKeys.put(121, "voiceOff");
      sKeys.put(122, "volumeSelected");
      sKeys.put(123, "zoomNum");
      // Highest id, 124, which together with 0 makes 125 entries.
      sKeys.put(124, "zoomResponse");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId, initialized on first use like
   * InnerBrLookup. Its keys are the same strings the switch cases compare against, so a renamed
   * layout must change in both places to keep getLayoutId and getDataBinder consistent.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 64 layouts. Each key maps to the same R.layout value that
     * INTERNAL_LAYOUT_ID_LOOKUP uses as its key, so the round trip from tag to layout id to
     * internal id lands on the case that accepts that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Keys are "layout/" followed by the file name and "_0". This tag resolves to
      // R.layout.activity_add_call_device, which INTERNAL_LAYOUT_ID_LOOKUP maps to internal id 1,
      // the first case of internalGetViewDataBinding0.
      sKeys.put("layout/activity_add_call_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_call_device);
      sKeys.put("layout/activity_add_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_device_to_grouping_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_device_to_grouping);
      sKeys.put("layout/activity_add_grouping_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_grouping);
      sKeys.put("layout/activity_ali_cloud_video_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_ali_cloud_video_player);
      sKeys.put("layout/activity_camera_player_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_camera_player_new);
      sKeys.put("layout/activity_doorbell_cloud_play_back_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_cloud_play_back);
      sKeys.put("layout/activity_doorbell_cloud_play_back_transition_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_cloud_play_back_transition);
      sKeys.put("layout/activity_doorbell_install_step_one_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_install_step_one);
      sKeys.put("layout/activity_doorbell_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_player);
      sKeys.put("layout/activity_edit_grouping_name_0", com.belvirex.qiaoanzhilian.R.layout.activity_edit_grouping_name);
      sKeys.put("layout/activity_electric_manage_doorbell_0", com.belvirex.qiaoanzhilian.R.layout.activity_electric_manage_doorbell);
      sKeys.put("layout/activity_equipment_grouping_0", com.belvirex.qiaoanzhilian.R.layout.activity_equipment_grouping);
      sKeys.put("layout/activity_group_details_0", com.belvirex.qiaoanzhilian.R.layout.activity_group_details);
      sKeys.put("layout/activity_grouping_settings_0", com.belvirex.qiaoanzhilian.R.layout.activity_grouping_settings);
      sKeys.put("layout/activity_gun_ball_camera_player_ali_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_ali_new_three);
      sKeys.put("layout/activity_gun_ball_camera_player_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_new);
      sKeys.put("layout/activity_gun_ball_camera_player_new_four_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_new_four);
      sKeys.put("layout/activity_gun_ball_camera_player_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_new_three);
      sKeys.put("layout/activity_gun_ball_cloud_player_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_cloud_player_three);
      sKeys.put("layout/activity_gun_ball_sd_camera_player_ali_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_playback_new);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_four_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_playback_new_four);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_playback_new_three);
      sKeys.put("layout/activity_host_spot_management_0", com.belvirex.qiaoanzhilian.R.layout.activity_host_spot_management);
      sKeys.put("layout/activity_belvirex_login_activity_0", com.belvirex.qiaoanzhilian.R.layout.activity_belvirex_login_activity);
      sKeys.put("layout/activity_l2_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_l2_cloud_player);
      sKeys.put("layout/activity_light_intensity_0", com.belvirex.qiaoanzhilian.R.layout.activity_light_intensity);
      sKeys.put("layout/activity_linkage_correction_finish_0", com.belvirex.qiaoanzhilian.R.layout.activity_linkage_correction_finish);
      sKeys.put("layout/activity_linkage_correction_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_linkage_correction_new);
      sKeys.put("layout/activity_new_add_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_new_add_device);
      sKeys.put("layout/activity_real_name_authentication_0", com.belvirex.qiaoanzhilian.R.layout.activity_real_name_authentication);
      sKeys.put("layout/activity_real_name_h5_0", com.belvirex.qiaoanzhilian.R.layout.activity_real_name_h5);
      sKeys.put("layout/activity_retrieve_password_0", com.belvirex.qiaoanzhilian.R.layout.activity_retrieve_password);
      sKeys.put("layout/activity_ringing_tone_0", com.belvirex.qiaoanzhilian.R.layout.activity_ringing_tone);
      sKeys.put("layout/activity_s3_card_playback_0", com.belvirex.qiaoanzhilian.R.layout.activity_s3_card_playback);
      sKeys.put("layout/activity_s3_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_s3_player);
      sKeys.put("layout/activity_screen_rest_time_selection_0", com.belvirex.qiaoanzhilian.R.layout.activity_screen_rest_time_selection);
      sKeys.put("layout/activity_screen_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_screen_setting);
      sKeys.put("layout/activity_simple_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_simple_cloud_player);
      sKeys.put("layout/activity_subscription_manager_0", com.belvirex.qiaoanzhilian.R.layout.activity_subscription_manager);
      sKeys.put("layout/activity_test_play_0", com.belvirex.qiaoanzhilian.R.layout.activity_test_play);
      sKeys.put("layout/activity_video_call_0", com.belvirex.qiaoanzhilian.R.layout.activity_video_call);
      sKeys.put("layout/activity_video_call_play_0", com.belvirex.qiaoanzhilian.R.layout.activity_video_call_play);
      sKeys.put("layout/activity_video_call_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_video_call_setting);
      sKeys.put("layout/activity_wired_prepare_0", com.belvirex.qiaoanzhilian.R.layout.activity_wired_prepare);
      sKeys.put("layout/fragment_add_by_qr_code_0", com.belvirex.qiaoanzhilian.R.layout.fragment_add_by_qr_code);
      sKeys.put("layout/fragment_change_weblive_pwd_0", com.belvirex.qiaoanzhilian.R.layout.fragment_change_weblive_pwd);
      sKeys.put("layout/fragment_next_step_0", com.belvirex.qiaoanzhilian.R.layout.fragment_next_step);
      sKeys.put("layout/fragment_qr_code_clicked_0", com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_clicked);
      sKeys.put("layout/fragment_qr_code_error_0", com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_error);
      sKeys.put("layout/fragment_qr_code_normal_0", com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_normal);
      sKeys.put("layout/fragment_web_guard_0", com.belvirex.qiaoanzhilian.R.layout.fragment_web_guard);
      sKeys.put("layout/include_30_days_combo_guide_0", com.belvirex.qiaoanzhilian.R.layout.include_30_days_combo_guide);
      sKeys.put("layout/title_include_new_0", com.belvirex.qiaoanzhilian.R.layout.title_include_new);
      sKeys.put("layout/title_include_play_0", com.belvirex.qiaoanzhilian.R.layout.title_include_play);
      sKeys.put("layout/title_include_white_0", com.belvirex.qiaoanzhilian.R.layout.title_include_white);
      sKeys.put("layout/title_include_white_new_0", com.belvirex.qiaoanzhilian.R.layout.title_include_white_new);
      sKeys.put("layout/view_camera_option_layout_0", com.belvirex.qiaoanzhilian.R.layout.view_camera_option_layout);
      sKeys.put("layout/view_event_message_guide_0", com.belvirex.qiaoanzhilian.R.layout.view_event_message_guide);
      sKeys.put("layout/view_gun_ball_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.view_gun_ball_cloud_player);
      sKeys.put("layout/view_main_page_video_0", com.belvirex.qiaoanzhilian.R.layout.view_main_page_video);
      sKeys.put("layout/view_single_gun_ball_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.view_single_gun_ball_cloud_player);
      // Last of the 64 tags; through R.layout.view_three_gun_ball_cloud_player it leads to
      // internal id 64, the final case of internalGetViewDataBinding1.
      sKeys.put("layout/view_three_gun_ball_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.view_three_gun_ball_cloud_player);
    }
  }
}
