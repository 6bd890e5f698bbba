/*
 * Lets the user pick a device time zone from a list and applies it to the device over one of three
 * routes, then returns the device to the caller. The route depends on the platform and the
 * firmware. On Belvirex with old firmware, a raw byte buffer travels over the camera's IO-control
 * channel, and replies pass through a main-thread Handler. On newer Belvirex firmware, a command
 * is dispatched and the result arrives as an EventBus event. On Ali, a settings update is sent and
 * the reply comes through a ChannelManager listener. Every route reads mPosition, set by the list
 * tap, to learn which zone was applied before calling setTimeZoneOK().
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.adapter.SingleCheckAdapter;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTimeZoneActivity extends BelvirexBaseActivity<TimeZonePresenter> implements ITimeZoneView {
    private static final String TAG = "NewTimeZoneActivity";
    /**
     * Read from the launching intent. If it or its device is missing, initData() closes the page.
     */
    private DeviceSettingEntity mEntity;

    @BindView(R.id.belvirex_setting_device_time_zone_lv)
    ListView timeZoneLv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private P2PCamera mCamera = null;
    /**
     * Scratch space for the 256-byte zone-name field copied out of timeZoneData on old firmware.
     */
    private byte[] szTimeZoneString = new byte[256];
    private SingleCheckAdapter adapter;
    /**
     * Raw old-firmware time-zone record. It comes from the intent or from a 5025 reply, and it is
     * reused as the body of the 5040 set request, with the zone name held at byte offset 12.
     */
    private byte[] timeZoneData;
    private TimeZonePresenter mTimeZonePresenter;

    /**
     * List shown to the user. getTimeZoneSuccess() replaces it with the presenter's result.
     */
    private List<TimeZoneClass> zones = new ArrayList<>();
    private String timeZone = "";

    /**
     * Stays -1 until the user taps a row. Each reply handler indexes zones with it to find the
     * zone just applied.
     */
    private int mPosition = -1;
    private CommonTipsDialog mSleepDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeZonePresenter = new TimeZonePresenter(this);
        parseIntent();
        // Only the Belvirex platform gets results through EventBus (onResponse). The Ali platform
        // listens on ChannelManager between onResume and onPause.
        if(mEntity.mDevice.isPlatformBelvirex()) {
            EventBus.getDefault().register(this);
        }else if(mEntity.mDevice.isPlatformAli()){

        }
        initData();
    }

    private void initData() {
        titleTv.setText(R.string.language_code_1849);
        if (mEntity != null && mEntity.mDevice != null && mEntity.mDevice.isPlatformBelvirex()) {
            if (!TextUtils.isEmpty(mEntity.mDevice.getUId())) {
                mCamera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
            }
            // The Belvirex path needs a live camera for this UID; without one the page closes.
            if (mCamera == null) {
                finish();
            } else {
                mTimeZonePresenter.getTimeZone();
                mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
                // Old firmware: the list waits until the device sends its raw record as a 5025
                // reply, which is why the waiting dialog is shown. Newer firmware builds the list
                // immediately from the time zone cached on the device object.
                if (FirmwareUtil.isOldVersion()) {
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
                    mCamera.TK_sendIOCtrlToChannel(0, 5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
                } else {
                    initComponent();
                }
            }
        }
        else if(mEntity != null && mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()){
            // Ali devices always build the list from the cached device time zone, without querying
            // the camera.
            mTimeZonePresenter.getTimeZone();
            initComponent();
        }
        if(mEntity!=null && mEntity.mDevice!=null) {
            //---------------睡眠状态，弹窗提示------------
            //在线离线异常
            if (DeviceConfig.isLing(mEntity.mDevice)) { //灵系列
                // For Ling-series devices, power status 1 or 2 combined with an offline device
                // means it cannot answer, so the user is warned.
                int status = L2OnclickHelper.getDevicePowerStatus(mEntity.mDevice);
                if (status == 1 || status == 2) {
                    if (!getmL2OnclickHelper(mEntity.mDevice, null).isDeviceOnLine(mEntity.mDevice)) {
                        showSleepTipsDialog();
                    }
                }
            }
        }else{
            finish();
        }
    }

    private void showSleepTipsDialog() {
        if (!isFinishing() && !isDestroyed()) {
            // One dialog is created and then reused. If it is already showing, it is dismissed and
            // shown again rather than stacked.
            if(mSleepDialog==null){
                mSleepDialog = new CommonTipsDialog(this,
                        getString(R.string.language_code_3177),
                        getString(R.string.language_code_3178),
                        getString(R.string.language_code_2822),
                        new NormalDialog.OnButtonOkListener() {
                            @Override
                            public void onClick() {
                                // The dialog's only button leaves the page, since no time zone can
                                // be set while the device sleeps.
                                NewTimeZoneActivity.this.finish();
                            }
                        });
            }else if(mSleepDialog.isShowing()){
                mSleepDialog.dismiss();
            }
            mSleepDialog.show();
        }
    }
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are optional. timeZoneData is only needed on the old-firmware path, and
            // a 5025 reply can supply it later.
            mEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            timeZoneData = intent.getByteArrayExtra("timeZoneData");
        }
    }

    private void setTimeZoneOK() {
        // Shared success path for all three reply routes. It hands the device back under
        // DEVICE_INFO with RESULT_OK.
        ToastUtil.showToast(R.string.language_code_2601,
                Toast.LENGTH_LONG);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Created on the main thread, so camera callbacks that post here are moved onto the UI thread
     * before any view work.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            switch (msg.what) {
                case 5025://兼容旧版本
                    // Any reply of 3 bytes or fewer counts as a failed read. Longer data replaces
                    // timeZoneData and rebuilds the list.
                    if (data != null && data.length > 3) {
                        timeZoneData = data;
                        getTimeZoneAnalysis(data);
                    } else {
                        ToastUtil.showToast(R.string.get_time_zone_fail,
                                Toast.LENGTH_SHORT);
                    }

                    break;
                case 5041:
                    //设置时区
                    if (zones != null && zones.get(mPosition) != null) {
                        timeZone = zones.get(mPosition).getTime();
                    }
                    setTimeZoneOK();
                    break;
                default:
                    break;
            }
            // Runs for every message type, so session and channel callbacks also close the waiting
            // dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    /**
     * 摄像头连接监听
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            LogUtil.i("receiveSessionInfo" + resultCode);
            // Callbacks from other cameras are ignored. Each message carries the result code as
            // its type, and the switch above only acts on 5025 and 5041.
            if (camera == mCamera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
                    Message msg = mHandler.obtainMessage();
                    msg.what = resultCode;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            LogUtil.i("receiveChannelInfo" + resultCode);
            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
                    bundle.putInt("sessionChannel", avChannel);
                    Message msg = mHandler.obtainMessage();
                    msg.what = resultCode;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);

                }
            }
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            LogUtil.i("receiveIOCtrlData" + avChannel);
            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionChannel", avChannel);
                    bundle.putByteArray("data", data);
                    Message msg = mHandler.obtainMessage();
                    // The IO-control message type becomes the Handler's what, and the payload
                    // travels in the bundle under "data".
                    msg.what = avIOCtrlMsgType;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(
                final String topic, final String msg) {
            LogUtil.d(TAG,"ChannelManager.IMobileMsgListener    topic:"+topic+"     msg:"+msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only "/thing/properties" messages whose items contain a non-null
                    // TimeZoneInfo count as confirmation. The JSON is parsed on the UI thread.
                    if(TextUtils.equals("/thing/properties",topic)){
                        JSONObject jsonObject = JSON.parseObject(msg);
                        JSONObject jsonObject1 = (JSONObject)jsonObject.get("items");
                        if(jsonObject1 == null){
                            return;
                        }
                        if(jsonObject1.containsKey("TimeZoneInfo") && (JSONObject)jsonObject1.get("TimeZoneInfo") != null){
                            if (zones != null && zones.get(mPosition) != null) {
                                timeZone = zones.get(mPosition).getTime();
                                if(mEntity.mDevice!=null) {
                                    mEntity.mDevice.setTimeZone(timeZone);
                                }
                            }
                            setTimeZoneOK();
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }
                    }
                }
            });
        }
    };

    private void getTimeZoneAnalysis(byte[] data) {
        // Any exception from initComponent, for example a buffer shorter than 268 bytes at the
        // copy below, is printed and the list stays unbuilt.
        try {
            initComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index whose time string occurs inside timeZone, or 0 when nothing matches.
     * Order matters: with entries "A" then "AB" and a stored "AB", index 0 wins.
     */
    private int findZonePosition(List<TimeZoneClass> zones, String timeZone) {
        if (zones == null || zones.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < zones.size(); i++) {
            TimeZoneClass classz = zones.get(i);
            if (timeZone != null && classz.getTime() != null && timeZone.contains(classz.getTime())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Matches by zone name, not by time string, and returns that zone's time, or "" if none
     * matches. timeZone must be non-null here.
     */
    private String findTimeZone(List<TimeZoneClass> zones, String timeZone) {
        if (zones == null || zones.isEmpty()) {
            return "";
        }
        for (int i = 0; i < zones.size(); i++) {
            TimeZoneClass classz = zones.get(i);
            if (timeZone.contains(classz.getName())) {
                return classz.getTime();
            }
        }
        return "";
    }

    /**
     * Uses the same name match and the same order as findTimeZone, so for one name both return the
     * same entry, with 0 as the fallback.
     */
    private int findTimeZonePosition(List<TimeZoneClass> zones, String timeZone) {
        if (zones == null || zones.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < zones.size(); i++) {
            TimeZoneClass classz = zones.get(i);
            if (timeZone.contains(classz.getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 对页面的控件进行初始化
     */
    public void initComponent() {
        int selectPosition = 0;
        if(mEntity.mDevice.isPlatformBelvirex()){
            if (FirmwareUtil.isOldVersion()) {
                // Copies bytes 12 through 267, so timeZoneData must hold at least 268 bytes.
                System.arraycopy(timeZoneData, 12, szTimeZoneString, 0, 256);
                String name = MainUtil.getString(szTimeZoneString);
                timeZone = findTimeZone(OtherUtil.getDateEn(), name);
                selectPosition = findTimeZonePosition(OtherUtil.getDateEn(), name);
            } else {
                timeZone = mEntity.mDevice.getTimeZone();
                selectPosition = findZonePosition(OtherUtil.getDateEn(), timeZone);
            }
        }else if(mEntity.mDevice.isPlatformAli()){
            timeZone = mEntity.mDevice.getTimeZone();
            selectPosition = findZonePosition(OtherUtil.getDateEn(), timeZone);
        }

        // The adapter is given whatever list zones holds at this moment, with selectPosition
        // pre-checked and scrolled into view.
        adapter = new SingleCheckAdapter(NewTimeZoneActivity.this, zones, selectPosition);
        timeZoneLv.setAdapter(adapter);
        timeZoneLv.smoothScrollToPosition(selectPosition);
        timeZoneLv.postInvalidate();
        timeZoneLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {
                NormalDialog.getInstance().showWaitingDialog(NewTimeZoneActivity.this, getString(R.string.language_code_555), true);
                adapter.setSelectItem(position);
                // Recorded before sending so the asynchronous reply can look up which zone was
                // chosen.
                mPosition = position;
                TimeZoneClass zone = zones.get(position);
                if(mEntity.mDevice.isPlatformBelvirex()){
                    if (zone != null) {
                        if (FirmwareUtil.isOldVersion()) {
                            // A fresh zero-filled buffer clears any longer previous name. The
                            // encoded time string must fit within 256 bytes.
                            byte[] newByte1 = new byte[256];
                            byte[] name = zone.getTime().getBytes();
                            System.arraycopy(name, 0, newByte1, 0, name.length);
                            System.arraycopy(newByte1, 0, timeZoneData, 12, 256);
                            mCamera.TK_sendIOCtrlToChannel(0, 5040, timeZoneData);
                        } else {
                            // The target UID is set in shared static state before the command is
                            // dispatched.
                            CameraStatus.UID = mEntity.mDevice.getUId();
                            DeviceListUtil.getInstance().dispatch(
                                    CommandFactory.getTimezoneCommand(new String(zones.get(position).getTime()))
                            );
                        }
                    }
                }else if(mEntity.mDevice.isPlatformAli()){
                    Map<String,Object> param = new HashMap<>();
                    CommonUtil.getDstStartTimeAndEndTime();
                    // The Ali payload carries the chosen zone's time, two empty fields, and the
                    // phone's current time-zone id.
                    TimeZoneInfo timeZoneInfo = new TimeZoneInfo(zone.getTime(),
                            "",
                            "",
                            CommonUtil.getTimeZoneId());
                    param.put("TimeZoneInfo",timeZoneInfo);
                    SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(),param);
                }
            }
        });
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        quit();
    }

    /**
     * 返回
     */
    private void quit() {
        // Result 35 tells the caller the page closed without a successful change, unlike the
        // RESULT_OK sent by setTimeZoneOK().
        setResult(35, new Intent());
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCamera != null && iRegisterIOTCListener != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        if (mHandler != null) {
            // Drops pending messages. Nulling the handler also makes any later camera callbacks
            // skip posting, through their mHandler != null checks.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        if(mSleepDialog!=null){
            if(mSleepDialog.isShowing()){
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_time_zone;
    }

    @Override
    public void getTimeZoneSuccess(List<TimeZoneClass> list) {
        // Replaces the list reference. An adapter built earlier keeps whichever list it was given.
        zones = list;
    }


    /**
     * 时区设置结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvent data) {
        LogUtil.i("FifthCommandResponseEvent.getStatus() = " + data.getStatus());
        if (data != null) {
            switch (data.getCmd()) {
                case 66357://设置时区
                    // Only status 0 is treated as success. Any other status leaves the page open,
                    // and the waiting dialog is not dismissed here.
                    if (data.getStatus() == 0) {
                        //设置时区
                        if (zones != null && zones.get(mPosition) != null) {
                            timeZone = zones.get(mPosition).getTime();
                            if(mEntity.mDevice!=null) {
                                mEntity.mDevice.setTimeZone(timeZone);
                            }
                        }
                        setTimeZoneOK();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mEntity.mDevice.isPlatformAli()){
            // The Ali listener is active only between onResume and onPause, so a reply that
            // arrives while the page is paused is not handled.
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }else if(mEntity.mDevice.isPlatformBelvirex()){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mEntity.mDevice.isPlatformAli()){
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }else if(mEntity.mDevice.isPlatformBelvirex()){

        }
    }
}
