/*
 * Loads the account's bound devices through NewMainPagePresenter and shows them filtered by the
 * chosen group tab. Taps, long presses and the more menu lead on to the player, settings, message,
 * cloud and share screens. The presenter answers through the IMainPageViewV3 callbacks. A device
 * list answer replaces MainPageHelper's shared list, rebuilds the group tabs and starts per-device
 * follow-up queries, then runs any target that handleIntent stored in the mPending fields before
 * the list arrived. Alarm-push state comes back asynchronously, from an EventBus MQTT event or an
 * IoT property notice, and is written into the listed device and the open more menu.
 * CameraSessionPool's wake-up timer, started in onResume and cancelled in onPause, calls
 * onAwakeVisibleDevices to pre-connect the rows on screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.belvirex.push.PushHelper;
import com.belvirex.push.biz.PushConstant;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.ApkDownloadService;
import com.belvirex.biz.app_update.AppUpdateDialog;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerticalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.OneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupingSettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.EventMessagesView;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.EquipmentGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceBindSuccessActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingList;
import com.raldatro.lib_common_data.constant.LocalUIConstant;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main page after sign-in: the bound devices (with group tabs), the event strip below them
 * (it loads once scrolled into view), and the ways
 * on to the players, the per-device "more" menu, search, groups, adding a device and the account
 * page. Other screens come back here with CLEAR_TOP and the extras read in handleIntent.
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, GetBannerViewListener, CamerSessionPoolListener {
    private static final String TAG = "NewMainDeviceList";

    /** error_code of an expired login. */
    private static final String TOKEN_ERROR = "E_000_003";

    /**
     * These are the values of the INTENT_FROM extra that runPendingAction switches on. pushTarget
     * maps push types onto the same set.
     */
    private static final String INTENT_FROM_NOTIFICATION = "INTENT_FROM_NOTIFICATION";
    /** Spelled without the leading "I", as PushManager sends it. */
    private static final String INTENT_FROM_L2_PLAYBACK = "NTENT_FROM_L2_PLAYBACK";
    private static final String INTENT_FROM_ON_TOUCH_CALL = "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL";
    private static final String INTENT_FROM_ON_TOUCH_VIDEO_CALL = "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL";
    private static final String INTENT_FROM_ELEVATOR_EMERGENCY_CALL = "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL";
    private static final String INTENT_FROM_CLOUD_STORAGE_RENEWAL = "INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL";
    private static final String INTENT_FROM_LT_FLOW_CARD = "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD";

    /**
     * Created in onCreate before anything uses it. Every server request of this screen goes
     * through it and is answered through the IMainPageViewV3 callbacks.
     */
    private NewMainPagePresenter mMainPagePresenter;
    /**
     * The rows the adapter draws: a copy that showDevices refills from MainPageHelper's shared
     * list. It must be refilled after that list changes, or the screen shows stale rows.
     */
    private final List<NewDeviceInfo> mShownDevices = new ArrayList<>();
    /**
     * Replaced by each device list answer. The positions passed to the group adapter's click
     * listener index into this list.
     */
    private List<GroupingList> mGroups = new ArrayList<>();
    /** Id of the group tab chosen, null for all devices. */
    private String mSelectedGroupId;

    private RecyclerView mDeviceRecyclerView;
    private RefreshLayout mRefreshLayout;
    private View mNoDeviceLayout;
    private View mNetworkErrorLayout;
    private ImageView mBannerView;
    private EventMessagesView mEventMessagesView;
    /**
     * Kept so that showAlarmPush can update the menu while it is open. Each onShowMoreClick
     * replaces it with a new dialog.
     */
    private ShowMoreDialog mShowMoreDialog;
    /** The device whose more menu was opened last. */
    private NewDeviceInfo mMoreMenuDevice;

    /** What other screens or a push asked for, done once the device list has arrived. */
    private String mPendingUid;
    private String mPendingFrom;
    private boolean mPendingIsBind;
    /**
     * Set once a device list answer has been handled. From then on, onNewIntent runs a pending
     * target at once instead of waiting for a reload.
     */
    private boolean mListLoaded;
    /** The device just bound that the grouping screen was offered for. */
    private String mGroupingOffered;

    /**
     * Goes back to the main page (closing the screens above it), refreshes the list, offers to put
     * the device just bound into a group (EquipmentGroupingActivity, which comes back here) and then
     * opens its player with the bind success page over it.
     */
    public static void bindSuccessClearTopToPlayer(Activity activity, String uid) {
        // The flag is only a fallback for onResume. onCreate clears it, and so does onNewIntent on
        // the OnRefresh extra, both before onResume runs, so the list loads once and not twice.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance, which then receives this intent in
        // onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        // handleIntent turns this extra into a pending bind target, which runs after the reload
        // answers.
        intent.putExtra("bind_device_id", uid);
        activity.startActivity(intent);
    }

    /**
     * Goes back to the main page (closing the screens above it) and refreshes the list.
     */
    public static void clearTopToMainActivity(Activity activity) {
        // Same path as the bind helper but with no bind_device_id, so the reload only refreshes
        // the list and opens nothing.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_main_device_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView, whose listeners call loadDeviceList through it.
        mMainPagePresenter = new NewMainPagePresenter(this);
        initView();
        registerReceivers();
        registerNetWorkChange();
        ChannelManager.getInstance().registerListener(mPropertyListener);
        MainPageHelper.setRegion();
        // Makes this screen the target of the pool's wake-up timer. onDestroy sets it back to null
        // so the pool no longer calls a destroyed activity.
        CameraSessionPool.getInstance().setAwakeVisibleDevicesListener(this);
        mEventMessagesView.onCreate(savedInstanceState);

        // Read before the first load, so that a target in the launching intent is picked up by
        // runPendingAction when that load answers.
        handleIntent(getIntent());
        // The load below already covers any forced refresh that was requested, so the flag is
        // cleared to stop onResume from loading a second time.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        // true marks the initial load; pull-to-refresh, retries, broadcasts and countdowns pass
        // false.
        loadDeviceList(true);
        mMainPagePresenter.queryNotice();
        mMainPagePresenter.getBannerSwitch(this);
        mMainPagePresenter.getQueryServerHost();
        // the signed-in phone registers for pushes on the channel of its brand
        PushHelper.setupPushAlias(getApplication());
        checkAppUpdate();
    }

    /** The server's upgrade task: the update dialog offers the download (forced at strength 3). */
    private void checkAppUpdate() {
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class).checkAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AppUpdateResponse update = response.getBody_info();
                    // The answer arrives asynchronously, so a finishing activity shows no dialog.
                    // A non-"0" code or a missing body also shows nothing, and request errors are
                    // only logged.
                    if (!"0".equals(response.getErrorCode()) || update == null || isFinishing()) {
                        return;
                    }
                    AppUpdateDialog dialog = new AppUpdateDialog(this);
                    // Once the user confirms, the download service receives the update info in the
                    // updateInfo extra.
                    dialog.setButtonOkListener(() -> startService(
                            new Intent(this, ApkDownloadService.class).putExtra("updateInfo", update)));
                    dialog.showUpdateDialog(update);
                }, e -> LogUtil.e(TAG, "checkAppUpdate " + e));
    }

    private void initView() {
        mDeviceRecyclerView = findViewById(R.id.rv_device_list);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mNoDeviceLayout = findViewById(R.id.rl_no_device);
        mNetworkErrorLayout = findViewById(R.id.rl_internet_error_include);
        mBannerView = findViewById(R.id.iv_banner);
        mEventMessagesView = findViewById(R.id.event_messages_view);
        // the tutorial video shown while the account has no device
        getLifecycle().addObserver((CourseVideoView) findViewById(R.id.course_video_view));

        // The adapter receives mShownDevices itself, so later changes refill that same list object
        // instead of replacing it.
        mDeviceAdapter = new DeviceListRecyclerAdapter(this, mShownDevices, 0);
        mDeviceAdapter.setOnListener(this);
        mDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDeviceRecyclerView.setNestedScrollingEnabled(false);
        mDeviceRecyclerView.setAdapter(mDeviceAdapter);

        mGroupsAdapter = new GroupsListRecyclerAdapter(this);
        // Tapping the selected tab again clears the filter, and tapping another tab filters to its
        // group. A group with a null id sets the selection to null, which showDevices treats as
        // all devices.
        mGroupsAdapter.setOnItemClickListener(index -> {
            String groupId = mGroups.get(index).getGroupingId();
            if (groupId != null && groupId.equals(mSelectedGroupId)) {
                showAllGroups();
            } else {
                mSelectedGroupId = groupId;
                showDevices();
            }
        });
        RecyclerView groupsView = findViewById(R.id.rv_groups_name_list);
        groupsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        groupsView.setAdapter(mGroupsAdapter);

        // Each list callback calls finishRefresh, which ends the spinner started here.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadDeviceList(false));
        findViewById(R.id.iv_search).setOnClickListener(v -> startActivity(new Intent(this, SearchDeviceActivity.class)));
        findViewById(R.id.iv_group_setting).setOnClickListener(v -> startActivity(new Intent(this, GroupingSettingsActivity.class)));
        findViewById(R.id.iv_account).setOnClickListener(v -> startActivity(new Intent(this, PersonalInformationActivity.class)));
    }

    /** Choosing the group shown again shows every device. */
    private void showAllGroups() {
        // Clearing every group's select flag lets the tab adapter draw no tab as chosen.
        mSelectedGroupId = null;
        for (GroupingList group : mGroups) {
            group.setSelect(false);
        }
        mGroupsAdapter.notifyDataSetChanged();
        showDevices();
    }

    /**
     * Bound to tv_more: adding a device.
     */
    public void addDeviceOnclick() {
        startActivity(new Intent(this, NewAddDeviceActivity.class));
    }

    /**
     * Bound to tx_click_retry (network error layout).
     */
    public void refreshDeviceList() {
        // The error layout is hidden at once. showLoadFailure shows it again if this load also
        // fails while nothing is listed.
        mNetworkErrorLayout.setVisibility(View.GONE);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
        loadDeviceList(false);
    }

    /** The first page of the list (V4): its answer also carries the pre-connection settings that supportPreWakeup reads. */
    private void loadDeviceList(boolean isInit) {
        mMainPagePresenter.getDeviceListV4(isInit, getPackageName(), 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        handleIntent(intent);
        // An OnRefresh or switchDataCard extra reloads the list, and the pending target waits for
        // that answer. Without them, a list that is already loaded lets the target run now, and a
        // list still loading runs it when it arrives.
        if (intent.hasExtra("OnRefresh") || intent.hasExtra("switchDataCard")) {
            // Cleared here because onResume follows onNewIntent and would otherwise reload a
            // second time.
            SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
            loadDeviceList(false);
        } else if (mListLoaded) {
            runPendingAction();
        }
    }

    /**
     * Reads what the starter asked for: a device just bound (bind_device_id), or a push target
     * (INTENT_FROM with dev_uid).
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A bind target takes precedence over any push fields in the same intent, and it replaces
        // a push target stored earlier.
        String bindId = intent.getStringExtra("bind_device_id");
        if (!TextUtils.isEmpty(bindId)) {
            mPendingUid = bindId;
            mPendingIsBind = true;
            mPendingFrom = null;
            return;
        }
        String from = intent.getStringExtra("INTENT_FROM");
        String uid = intent.getStringExtra("dev_uid");
        // Only when no INTENT_FROM was given are the push extras translated into the same target
        // form.
        if (TextUtils.isEmpty(from) && intent.hasExtra(PushConstant.PUSH_TYPE)) {
            // a tapped Firebase notification names the device and the push type
            uid = intent.getStringExtra(PushConstant.DEVICE_ID);
            from = pushTarget(intent.getStringExtra(PushConstant.PUSH_TYPE));
        }
        // An intent without a complete push target or a bind id leaves an earlier pending target
        // untouched.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(uid)) {
            if (intent.hasExtra(PushConstant.MESSAGE_ID)) {
                // the call push's message and key: the call screen reports a rejected call with them
                MainPageHelper.message_id = intent.getStringExtra(PushConstant.MESSAGE_ID);
                // -1 stands in when the push carried no key number.
                MainPageHelper.key_no = intent.getIntExtra(PushConstant.KEY_NO, -1);
            }
            mPendingFrom = from;
            mPendingUid = uid;
            mPendingIsBind = false;
        }
    }

    /** The INTENT_FROM of a push type, as PushManager.turnOnActivity routes a tapped push. */
    private static String pushTarget(String pushType) {
        // The checks run in order and the first match wins. A type that none of them matches, e.g.
        // "999", falls back to INTENT_FROM_NOTIFICATION, which opens the message list.
        if ("-1".equalsIgnoreCase(pushType)) {
            return INTENT_FROM_CLOUD_STORAGE_RENEWAL;
        } else if (PushUtils.isAlarmMessage(pushType)) {
            return INTENT_FROM_NOTIFICATION;
        } else if ("-3".equals(pushType)) {
            return INTENT_FROM_ON_TOUCH_CALL;
        } else if ("-4".equals(pushType)) {
            return INTENT_FROM_ON_TOUCH_VIDEO_CALL;
        } else if (PushUtils.isLTFlowCardUsageMessage(pushType)) {
            return INTENT_FROM_LT_FLOW_CARD;
        } else if ("101".equals(pushType)) {
            return INTENT_FROM_ELEVATOR_EMERGENCY_CALL;
        } else if ("200".equals(pushType) || "201".equals(pushType) || "202".equals(pushType)) {
            return INTENT_FROM_L2_PLAYBACK;
        }
        return INTENT_FROM_NOTIFICATION;
    }

    /**
     * Consumes the pending target. The fields are cleared before it is acted on, so each target
     * runs once even if the list is reloaded later.
     */
    private void runPendingAction() {
        if (TextUtils.isEmpty(mPendingUid)) {
            return;
        }
        // Looks the uid up in the freshly loaded shared list. A uid that is not listed is logged
        // and the target is dropped.
        NewDeviceInfo device = MainPageHelper.getNewDeviceBeanById(mPendingUid);
        String from = mPendingFrom;
        boolean isBind = mPendingIsBind;
        mPendingUid = null;
        mPendingFrom = null;
        mPendingIsBind = false;
        if (device == null) {
            LogUtil.e(TAG, "pending target not in the list");
            return;
        }
        if (from == null) {
            // mGroupingOffered makes the grouping screen appear once per bound device. When the
            // same bind id comes back here, the second pass skips the grouping screen and opens
            // the player.
            if (isBind && !device.getUId().equals(mGroupingOffered)) {
                // a device just bound may first be put into a group; that screen comes back here
                mGroupingOffered = device.getUId();
                startActivity(new Intent(this, EquipmentGroupingActivity.class).putExtra("deviceId", device.getUId()));
                return;
            }
            // The player starts first and the success page second, so closing the success page
            // leaves the player on screen.
            openPlayer(device, isBind);
            if (isBind) {
                // over the player: the bind succeeded, the new device may be shared
                startActivity(new Intent(this, AddDeviceBindSuccessActivity.class).putExtra("DEVICE_INFO", device));
            }
            return;
        }
        // Push targets. A known device with an unknown INTENT_FROM is logged and nothing opens.
        switch (from) {
            case INTENT_FROM_NOTIFICATION:
                toMsgListActivity(device);
                break;
            case INTENT_FROM_L2_PLAYBACK:
            // L2 playback pushes and one-touch call pushes both open the live player, not a call
            // screen.
            case INTENT_FROM_ON_TOUCH_CALL:
                openPlayer(device, false);
                break;
            case INTENT_FROM_ON_TOUCH_VIDEO_CALL:
                // a call push: the doorbell call screen knows S3, Ling and A7B, the other one every device
                boolean doorbell = DeviceConfig.isS3(device) || DeviceConfig.isLing(device) || DeviceConfig.isA7B(device);
                Intent call = new Intent(this, doorbell ? DoorbellOneTouchCallActivity.class : OneTouchCallActivity.class);
                call.putExtra("DEVICE_INFO", device);
                startActivity(call);
                break;
            // An elevator emergency call push opens the device's settings screen.
            case INTENT_FROM_ELEVATOR_EMERGENCY_CALL:
                toDeviceSetting(device);
                break;
            case INTENT_FROM_CLOUD_STORAGE_RENEWAL:
                Router.toBuyCloudActivity(this, device, 0, false);
                break;
            case INTENT_FROM_LT_FLOW_CARD:
                toFlowCard(device);
                break;
            default:
                LogUtil.e(TAG, "unknown INTENT_FROM " + from);
                break;
        }
    }

    private void openPlayer(NewDeviceInfo device, boolean isBindDevice) {
        // isPlatformAli chooses the player family; every other device goes to toPlayerActivity.
        if (device.isPlatformAli()) {
            toAliCameraPlayerActivity(device, isBindDevice, false);
        } else {
            toPlayerActivity(device, isBindDevice, false);
        }
    }

    /**
     * Ali devices: NVRs and binocular devices open the gun-ball players (three lenses first), the
     * others the single player.
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice, boolean isPtzCalibrate) {
        // Closes any waiting dialog still showing before this screen is left.
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent();
        // A device without ali info gets a null type. It reaches the gun-ball players only if
        // BinocularLensType accepts it.
        String deviceType = deviceInfo.getAliInfo() == null ? null : deviceInfo.getAliInfo().getDevice_type();
        if ("NVR".equalsIgnoreCase(deviceType) || DeviceConfig.BinocularLensType(deviceInfo)) {
            if (DeviceConfig.ThreeCamera(deviceInfo)) {
                intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
            } else {
                intent.setClass(this, AliGunBallCameraPlayerActivity.class);
            }
        } else {
            intent.setClass(this, AliCameraPlayerActivity.class);
        }
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", isBindDevice);
        intent.putExtra("ptz_calibrate", isPtzCalibrate);
        startActivity(intent);
    }

    private void toDeviceSetting(NewDeviceInfo device) {
        Intent intent = new Intent(this, NewDeviceSettingActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        startActivity(intent);
    }

    private void toFlowCard(NewDeviceInfo device) {
        Intent intent = new Intent(this, Config4GDetailActivity.class);
        intent.putExtra("DEVICE_INFO", device);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one set flag reloads once and a later resume
        // does not reload again.
        if (SharedPrefsManager.getBoolean("is_force_refresh_device_list", false)) {
            SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
            loadDeviceList(false);
        }
        mEventMessagesView.onResume();
        // The pool's timer runs only while this screen is in front; onPause cancels it.
        CameraSessionPool.getInstance().startWakeUpVisibleDevices();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEventMessagesView.onPause();
        CameraSessionPool.getInstance().cancelWakeUpVisibleDevices();
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate. Clearing the pool listener stops its timer
        // from calling into this destroyed activity.
        unregisterReceiver(mReceiver);
        ChannelManager.getInstance().unRegisterListener(mPropertyListener);
        unRegisterWorkChanged();
        mEventMessagesView.onDestroy();
        CameraSessionPool.getInstance().setAwakeVisibleDevicesListener(null);
        super.onDestroy();
    }

    // ***************************************** broadcasts *****************************************

    /**
     * changeMainBitmap: a player took a new snapshot; disconnectAllDevice: every P2P session was
     * closed; sensewarm: a detection setting changed; changeNetWork: a device joined another Wi-Fi.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "onReceive " + action);
            // A new snapshot or closed sessions only change how rows look, so a redraw is enough.
            // A detection or network change alters server data, so the list is reloaded.
            if ("changeMainBitmap".equals(action) || "disconnectAllDevice".equals(action)) {
                mDeviceAdapter.notifyDataSetChanged();
            } else if ("sensewarm".equals(action) || "changeNetWork".equals(action)) {
                loadDeviceList(false);
            }
        }
    };

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("changeMainBitmap");
        filter.addAction("disconnectAllDevice");
        filter.addAction("sensewarm");
        filter.addAction("changeNetWork");
        // From API 33, registerReceiver takes an export flag; older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    // ***************************************** device list *****************************************

    @Override
    public void ali_GetDeviceListSuccess(GetDeviceListResponse response, List<UserHabitInfoBean> habits, boolean isLoadMore) {
        // Ends both the waiting dialog and the pull-to-refresh spinner, whichever of them started
        // this load.
        NormalDialog.getInstance().dismissWaitingDialog();
        mRefreshLayout.finishRefresh();
        mNetworkErrorLayout.setVisibility(View.GONE);

        // isLoadMore is not read: each answer rebuilds the whole list from device_info_list, and a
        // missing list yields no devices.
        List<NewDeviceInfo> devices = new ArrayList<>();
        List<String> belvirexIds = new ArrayList<>();
        if (response.getDevice_info_list() != null) {
            for (DeviceInfo info : response.getDevice_info_list()) {
                devices.add(new NewDeviceInfo(info));
            }
        }
        // From here, showDevices, the uid lookups and removeDevice all read this shared list.
        MainPageHelper.setDeviceListData(devices);
        mMainPagePresenter.updateUserHabitsList(habits);
        mMainPagePresenter.deviceListSort(() -> LogUtil.i(TAG, "device list sorted by habit"));

        // A reload drops the chosen group, so the list comes back unfiltered. The tab row is
        // hidden when the account has no groups.
        mGroups = response.getGroupingList() == null ? new ArrayList<>() : response.getGroupingList();
        mSelectedGroupId = null;
        mGroupsAdapter.setList(mGroups);
        findViewById(R.id.rv_groups_name_list).setVisibility(mGroups.isEmpty() ? View.GONE : View.VISIBLE);

        // i is the device's position in the answer and is passed to addToCameraList. Each
        // IoT-platform device gets three separate queries, and each answer redraws the list. Own
        // devices are collected for one MQTT-cluster query.
        for (int i = 0; i < devices.size(); i++) {
            NewDeviceInfo device = devices.get(i);
            if (device.isPlatformAli()) {
                mMainPagePresenter.getAliDeviceProperties(device, false);
                mMainPagePresenter.getAliDeviceStatus(device);
                mMainPagePresenter.getFirmware(device);
            } else {
                mMainPagePresenter.addToCameraList(device, i);
                belvirexIds.add(device.getUId());
            }
        }
        // No cluster query is sent when every device is on the IoT platform.
        if (!belvirexIds.isEmpty()) {
            mMainPagePresenter.getQueryDeviceMqttcluster(belvirexIds, response);
        }
        showDevices();
        mEventMessagesView.updateDeviceAdapter();
        // Set before runPendingAction; from now on onNewIntent runs targets without waiting for a
        // reload.
        mListLoaded = true;
        runPendingAction();
    }

    /** Shows the devices of the chosen group (all without one), or the empty layout. */
    private void showDevices() {
        mShownDevices.clear();
        // With a group chosen, only its devices are shown, but the empty layout depends on the
        // whole list. An empty group therefore shows an empty list rather than the no-device
        // layout.
        mShownDevices.addAll(mSelectedGroupId == null ? MainPageHelper.getDeviceListData()
                : MainPageHelper.getmNewDeviceListData(mSelectedGroupId));
        mDeviceAdapter.setmList(mShownDevices);
        boolean empty = MainPageHelper.getDeviceListData().isEmpty();
        mNoDeviceLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        mDeviceRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void ali_GetDeviceListError(GetDeviceListResponse response) {
        NormalDialog.getInstance().dismissWaitingDialog();
        mRefreshLayout.finishRefresh();
        // An expired login goes to handleTokenError instead of the failure layout and toast.
        if (TOKEN_ERROR.equalsIgnoreCase(response.getError_code())) {
            handleTokenError();
            return;
        }
        showLoadFailure();
        ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response, ""));
    }

    @Override
    public void ali_GetDeviceListFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        mRefreshLayout.finishRefresh();
        showLoadFailure();
        ToastUtil.showShort(R.string.language_code_1950);
    }

    /** With nothing shown yet the retry layout replaces the list; a shown list is kept. */
    private void showLoadFailure() {
        // Example: an earlier load listed three devices and a refresh now fails. The three stay on
        // screen and only the toast appears.
        if (MainPageHelper.getDeviceListData().isEmpty()) {
            mNoDeviceLayout.setVisibility(View.GONE);
            mDeviceRecyclerView.setVisibility(View.GONE);
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void GetDeviceMqttAddressSucces(GetDeviceMqttAddressResponse response, GetDeviceListResponse deviceListResponse) {
        // The devices of the list now know their brokers: start MQTT and subscribe them.
        MqttHelper.getInstance().initMqtt();
    }

    @Override
    public void GetDeviceMqttAddressError(GetDeviceMqttAddressResponse response) {
        LogUtil.e(TAG, "query_device_mqttcluster error " + response.getError_code());
    }

    @Override
    public void addManualUnbindDeviceSuccess(String iotId, NewBaseHeader header) {
        LogUtil.i(TAG, "addManualUnbindDevice " + iotId + " " + header.getError_code());
    }

    @Override
    public void addManualUnbindDeviceError(String error) {
        LogUtil.e(TAG, "addManualUnbindDevice error " + error);
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceInfo, boolean isOpenApp) {
        // The presenter's Ali answers are posted with runOnUiThread. It runs the redraw at once
        // when already on the main thread and otherwise queues it there.
        runOnUiThread(() -> notifyDevice(deviceInfo));
    }

    @Override
    public void aliGetDevicePropertiesFail() {
        LogUtil.e(TAG, "aliGetDevicePropertiesFail");
    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo) {
        runOnUiThread(() -> notifyDevice(deviceInfo));
    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo deviceInfo) {
        runOnUiThread(() -> notifyDevice(deviceInfo));
    }

    private void notifyDevice(NewDeviceInfo deviceInfo) {
        // indexOf compares with equals, so the list is redrawn only if the updated device is among
        // the shown rows. A device of another group, or from a list replaced meanwhile, causes no
        // redraw.
        int position = mShownDevices.indexOf(deviceInfo);
        if (position >= 0) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void queryNoticeSuccess(Notice notice) {
        // A notice without content shows no dialog.
        if (notice != null && !TextUtils.isEmpty(notice.getContent())) {
            new SystemNoticeDialog(this).showDialog(notice.getTitle(), notice.getContent());
        }
    }

    @Override
    public void getBannerSwitchSuccess(boolean isOpen) {
        if (isOpen) {
            mMainPagePresenter.getBannerDetails(this);
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse response) {
        // The same url is loaded as the banner image and passed into the bundle that a tap opens
        // in CloudToH5Activity.
        String url = response.getData().getUrl();
        mBannerView.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(mBannerView);
        mBannerView.setOnClickListener(v -> {
            Intent intent = new Intent(this, CloudToH5Activity.class);
            intent.putExtras(VasProvisionModelImpl.getBundleBanner(LocalUIConstant.HOME_NAME, "4", null, url,
                    AccountManager.getDeviceList() ? 1 : 0));
            startActivity(intent);
        });
    }

    // ***************************************** unbind / share *****************************************

    private void removeDevice(String uid) {
        // Removes from the shared list, not from mShownDevices, and then rebuilds the shown rows.
        // It walks backwards so that removing index i does not skip the next entry. Case is
        // ignored, so an id that differs only in case still matches.
        List<NewDeviceInfo> devices = MainPageHelper.getDeviceListData();
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).getUId().equalsIgnoreCase(uid)) {
                devices.remove(i);
            }
        }
        showDevices();
        mEventMessagesView.updateDeviceAdapter();
    }

    @Override
    public void unbindDeviceSuccess(String deviceId) {
        // The waiting dialog was opened by the long-press confirmation.
        NormalDialog.getInstance().dismissWaitingDialog();
        removeDevice(deviceId);
    }

    @Override
    public void unbindDeviceFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.language_code_458));
    }

    @Override
    public void aliUnbindDeviceSuccess(String iotId) {
        runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            removeDevice(iotId);
        });
    }

    @Override
    public void aliUnbindDeviceFail() {
        // IoT-platform failures share the own-device handling: the dialog is dismissed and the
        // same toast is shown, on the main thread.
        runOnUiThread(this::unbindDeviceFail);
    }

    /** A device shared with this account was dropped from it (deleteShareDevice). */
    @Override
    public void shareSuccess(String deviceId, String userId, String flag, String type, int isDncrypt) {
        // The dropped device leaves the list the same way an unbound one does.
        NormalDialog.getInstance().dismissWaitingDialog();
        removeDevice(deviceId);
    }

    @Override
    public void shareError(String message, String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (TOKEN_ERROR.equals(errorCode)) {
            handleTokenError();
        } else {
            ToastUtil.showToast(message);
        }
    }

    // ***************************************** device rows *****************************************

    private NewDeviceInfo deviceAt(int position) {
        // Rows resolve through the adapter, so positions match what is drawn. Each caller returns
        // early when it gets null.
        return mDeviceAdapter.getItem(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device != null) {
            openPlayer(device, false);
        }
    }

    /**
     * A long press offers to remove the device: unbinding an own device, dropping a shared one.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device == null) {
            return;
        }
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(this, getString(R.string.language_code_517), getString(R.string.language_code_501),
                getString(R.string.language_code_135), getString(R.string.language_code_139), true);
        dialog.setOnButtonOkListener(() -> {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_2405), true);
            // Ownership is checked first. A shared device is removed from this account with
            // deleteShareDevice, whatever its platform. Own devices unbind through the IoT API or
            // the own server.
            if (!device.selfDevice()) {
                mMainPagePresenter.deleteShareDevice(device.getUId());
            } else if (device.isPlatformAli()) {
                mMainPagePresenter.ali_unbindDevice(device.getUId());
            } else {
                mMainPagePresenter.unBindDevice(device.getUId());
            }
        });
    }

    @Override
    public void onShowMoreClick(View view, int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device == null) {
            return;
        }
        // Each call builds a new dialog bound to this row's device; mMoreMenuDevice records that
        // device for showAlarmPush.
        mShowMoreDialog = new ShowMoreDialog(this, new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onSetting() {
                mShowMoreDialog.dismiss();
                toDeviceSetting(device);
            }

            @Override
            public void onWarmInfoList() {
                mShowMoreDialog.dismiss();
                toMsgListActivity(device);
            }

            @Override
            public void onWarmPush(ImageView iv) {
                // The menu stays open. Its switch is redrawn by showAlarmPush once the device
                // confirms.
                switchAlarmPush(device);
            }

            @Override
            public void onCloud() {
                mShowMoreDialog.dismiss();
                Router.toBuyCloudActivity(NewMainDeviceListActivity.this, device, 0, false);
            }

            @Override
            public void onShare() {
                mShowMoreDialog.dismiss();
                toShareDeviceActivity(device);
            }
        }, device.selfDevice(), device, device.getHasNew());
        mMoreMenuDevice = device;
        mShowMoreDialog.show();
    }

    /**
     * Turns the device's alarm pushes the other way: an MQTT command for own-platform devices, the
     * MsgPushSwitch property for IoT-platform devices. The list shows the new state once the
     * device has taken it.
     */
    private void switchAlarmPush(NewDeviceInfo device) {
        // switchValues maps any positive state to 0 and anything else to 1; e.g. an enabled value
        // of 1 sends 0.
        int value = DeviceListUtil.getInstance().switchValues(device.getMsgPushEnable());
        if (device.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put("MsgPushSwitch", value);
            SettingsCtrl.getInstance().updateSettings(device.getUId(), params);
        } else {
            CommonScheduleBean schedule = device.getOldMsgPushSchedule();
            // The target uid is set globally before CommandFactory builds the command.
            CameraStatus.UID = device.getUId();
            // A missing stored schedule is replaced by an empty CommonScheduleBean so that the
            // command can still be built.
            DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(value,
                    schedule != null ? schedule : new CommonScheduleBean()));
        }
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    /** An own camera's answer to its alarm-push switch (66406). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        // Failed answers (status other than 0) and other commands leave the shown state unchanged.
        if (event.getCmd() == 66406 && event.getStatus() == 0) {
            showAlarmPush(event.getFrom_id(), event.getMsgpush_enable());
        }
    }

    /** A platform camera's property notice: the MsgPushSwitch it took. */
    private final ChannelManager.IMobileMsgListener mPropertyListener = (topic, msg) -> {
        // Other topics are ignored. From a properties notice only the top-level iotId and
        // items.MsgPushSwitch.value are read, and the update is posted to the main thread.
        if ("/thing/properties".equals(topic)) {
            JSONObject notice = JSON.parseObject(msg);
            JSONObject items = notice.getJSONObject("items");
            JSONObject push = items == null ? null : items.getJSONObject("MsgPushSwitch");
            if (push != null) {
                runOnUiThread(() -> showAlarmPush(notice.getString("iotId"), push.getIntValue("value")));
            }
        }
    };

    /** The list's device takes the alarm-push state its camera took, and its open more menu shows it. */
    private void showAlarmPush(String uid, int enable) {
        NewDeviceInfo device = MainPageHelper.getNewDeviceBeanById(uid);
        if (device != null) {
            device.setMsgPushEnable(enable);
        }
        // the menu's device may be of a list loaded before this one
        if (mShowMoreDialog != null && mShowMoreDialog.isShowing() && mMoreMenuDevice.getUId().equalsIgnoreCase(uid)) {
            mMoreMenuDevice.setMsgPushEnable(enable);
            mShowMoreDialog.setWarmPush(enable);
        }
    }

    @Override
    public void onPlayStatusShow(View imageView, TextView status, int realPosition, TextView offlineHelp) {
        NewDeviceInfo device = deviceAt(realPosition);
        if (device == null) {
            return;
        }
        if (device.isDeviceOnline()) {
            imageView.setBackgroundResource(R.drawable.device_play);
            status.setTextColor(Color.parseColor("#00CB2F"));
            status.setText(getString(R.string.language_code_893));
        } else {
            imageView.setBackgroundResource(R.drawable.play_offline);
            status.setTextColor(Color.parseColor("#FF9900"));
            status.setText(getString(R.string.language_code_176));
        }
    }

    @Override
    public void showItemBackground(ImageView itemBg, int width, int height, int realPosition) {
        NewDeviceInfo device = deviceAt(realPosition);
        if (device == null) {
            return;
        }
        // The background image loads asynchronously. realPosition is compared with the view's
        // roundiv_bg tag when the answer comes back.
        MyBitmapUtil.getItemBg(device.getUId(), width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headCachePath) {
                // The row may have been bound to another device meanwhile.
                if (isDestroyed() || !Integer.valueOf(realPosition).equals(itemBg.getTag(R.id.roundiv_bg))) {
                    return;
                }
                if (TextUtils.isEmpty(headCachePath)) {
                    // Clearing Glide first cancels any earlier load for this view, so it cannot
                    // replace the placeholder later.
                    Glide.with(NewMainDeviceListActivity.this).clear(itemBg);
                    itemBg.setImageResource(R.drawable.menu_item_large_bg);
                } else {
                    Glide.with(NewMainDeviceListActivity.this).load(headCachePath).into(itemBg);
                }
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (!isDestroyed() && bitmap != null) {
                    itemBg.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onCloudImgClick(View view, int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device != null) {
            Router.toBuyCloudActivity(this, device, 0, false);
        }
    }

    @Override
    public void showPhoneReminder(VerticalTextImgView imageView, int realPosition) {
        NewDeviceInfo device = deviceAt(realPosition);
        // The phone reminder icon shows when the device has any telephone-call status.
        boolean hasCall = device != null && !TextUtils.isEmpty(device.getTelephoneCallInfoStatus());
        imageView.setVisibility(hasCall ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showShareDevice(VerticalTextImgView imageView, int realPosition) {
        // Visible for every row, whether or not the device is shared.
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataCardRecharge(View view, int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device != null) {
            toFlowCard(device);
        }
    }

    @Override
    public void onCloudShow(VerticalTextImgView view, int position) {
        NewDeviceInfo device = deviceAt(position);
        boolean cloud = device != null && !DeviceConfig.notSupportCloudFunctionV2(device);
        view.setVisibility(cloud ? View.VISIBLE : View.GONE);
    }

    @Override
    public void phoneReminder(View view, int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device != null) {
            Intent intent = new Intent(this, OneTouchCallActivity.class);
            intent.putExtra("DEVICE_INFO", device);
            startActivity(intent);
        }
    }

    @Override
    public void warmingClick(String devId, int position) {
        // Looks the device up by id, not by position.
        toMsgListActivity(MainPageHelper.getNewDeviceBeanById(devId));
    }

    /** Renames an own device (the pencil next to its name). */
    @Override
    public void upCameraName(int position) {
        NewDeviceInfo device = deviceAt(position);
        if (device == null) {
            return;
        }
        EditText input = new EditText(this);
        input.setText(device.getNickName());
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.language_code_139, null)
                .setPositiveButton(R.string.language_code_135, (d, which) -> {
                    // The name is trimmed; a blank name closes the dialog without any change.
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    // The local name and the rows are updated right away, without waiting for the
                    // server's answer.
                    mMainPagePresenter.modifyAliDeviceNickName(device.getUId(), name);
                    MainPageHelper.setDeviceNameById(device.getUId(), name);
                    mDeviceAdapter.notifyDataSetChanged();
                })
                .show();
    }

    @Override
    public void countDownFinish(int position) {
        // When a row's countdown ends, the whole list is reloaded.
        loadDeviceList(false);
    }

    // ***************************************** session pool *****************************************

    /** Pre-connects the visible devices that the device list allows to be woken early. */
    @Override
    public void onAwakeVisibleDevices() {
        // Only rows currently laid out are considered. Before layout, both find calls return
        // NO_POSITION (-1): Math.max turns first into 0, and last -1 ends the loop at once.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = Math.max(first, 0); i <= last; i++) {
            NewDeviceInfo device = deviceAt(i);
            // Only own-platform devices whose list settings allow early wake-up are handed to
            // checkAndPreConn.
            if (device != null && device.isPlatformBelvirex() && mMainPagePresenter.supportPreWakeup(device)) {
                CameraSessionPool.getInstance().checkAndPreConn(device);
            }
        }
    }
}
