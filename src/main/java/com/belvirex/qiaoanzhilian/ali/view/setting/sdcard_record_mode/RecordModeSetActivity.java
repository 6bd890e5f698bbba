/*
 * Lets the user pick one of three recording modes for a device's storage card and sends the choice
 * to the device. onCreate reads the device and settings objects from the intent, draws the current
 * mode and subscribes to two reply paths: EventBus responses for MQTT commands and, for
 * Ali-platform devices, property pushes from ChannelManager. Each mode click redraws the markers,
 * shows a waiting dialog and calls saveRecordType, which sends the mode over one of three routes.
 * A reply on either path then stores the confirmed mode and redraws. Leaving the screen hands the
 * device object back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan.NewRecordPlanActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordModeSetActivity extends BaseActivity {

    /**
     * Mode markers. The active mode's row gets icon_select21 and the other two get icon_select22.
     */
    @BindView(R.id.vselect_all_day_video)
    ImageView vselect_all_day_video;
    @BindView(R.id.vselect_detect_video)
    ImageView vselect_detect_video;
    @BindView(R.id.vselect_block_video)
    ImageView vselect_block_video;
    @BindView(R.id.title_tv)
    TextView mTxTitle;

    /**
     * Row that opens a recording time plan editor. Only mode 3 makes it visible, and clicking mode
     * 1 or 2 hides it.
     */
    @BindView(R.id.fl_time_video_record)
    RelativeLayout flTimeVideoRecord;

    /**
     * Device being configured. Its recordType drives initRecordType, and quit returns it to the
     * caller. onActivityResult may replace it with the object a plan editor sends back.
     */
    NewDeviceInfo mDeviceInfo;
    /**
     * Passed on only to NewRecordPlanActivity when neither of the newer plan editors is supported.
     */
    private DeviceSettingEntity mEntity;
    /**
     * While true, StorageRecordMode pushes from the channel listener are ignored. Only
     * setDetectVideo, setAllDayVideo and setBlockTime clear it, and timeVideoRecord sets it again.
     */
    private boolean isVideoStates = true;
    private boolean isBlockStates = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent has to run first, because initRecordType reads mDeviceInfo and so needs a
        // non-null DEVICE_INFO extra.
        parseIntent();
        initView();
        EventBus.getDefault().register(this);
        // The channel listener is registered only for Ali-platform devices, whose settings replies
        // arrive as property pushes. onDestroy unregisters it under the same check.
        if (mDeviceInfo.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_mode_set;
    }

    private void parseIntent() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
    }

    private void initView() {
        mTxTitle.setText(R.string.language_code_592);
        initRecordType();
    }

    /**
     * Maps the stored mode to the markers: 1 marks the detect row, 2 the all-day row, and 3 the
     * block row and also shows the plan row. Any other value leaves every view untouched. For 1
     * and 2 the plan row's visibility is not changed here.
     */
    private void initRecordType() {
        if (mDeviceInfo.getRecordType() == 1) {
            vselect_all_day_video.setImageResource(R.drawable.icon_select22);
            vselect_detect_video.setImageResource(R.drawable.icon_select21);
            vselect_block_video.setImageResource(R.drawable.icon_select22);
        } else if (mDeviceInfo.getRecordType() == 2) {
            vselect_all_day_video.setImageResource(R.drawable.icon_select21);
            vselect_detect_video.setImageResource(R.drawable.icon_select22);
            vselect_block_video.setImageResource(R.drawable.icon_select22);
        } else if (mDeviceInfo.getRecordType() == 3) {
            vselect_all_day_video.setImageResource(R.drawable.icon_select22);
            vselect_detect_video.setImageResource(R.drawable.icon_select22);
            vselect_block_video.setImageResource(R.drawable.icon_select21);
            flTimeVideoRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects mode 1 and hides the plan row. Clearing isVideoStates lets the Ali push that
     * confirms the change be handled.
     */
    @OnClick(R.id.fl_detect_video)
    void setDetectVideo() {
        isVideoStates = false;
        vselect_all_day_video.setImageResource(R.drawable.icon_select22);
        vselect_detect_video.setImageResource(R.drawable.icon_select21);
        vselect_block_video.setImageResource(R.drawable.icon_select22);
        flTimeVideoRecord.setVisibility(View.GONE);
        saveRecordType(1);
    }

    /**
     * Selects mode 2 and hides the plan row. Like setDetectVideo, it re-enables handling of
     * StorageRecordMode pushes.
     */
    @OnClick(R.id.fl_all_day_video)
    void setAllDayVideo() {
        isVideoStates = false;
        vselect_all_day_video.setImageResource(R.drawable.icon_select21);
        vselect_detect_video.setImageResource(R.drawable.icon_select22);
        vselect_block_video.setImageResource(R.drawable.icon_select22);
        flTimeVideoRecord.setVisibility(View.GONE);
        saveRecordType(2);
    }

    /**
     * Selects mode 3 and shows the plan row so a time plan can be edited next.
     */
    @OnClick(R.id.fl_time_video_record_block)
    void setBlockTime() {
        isBlockStates = false;
        isVideoStates = false;
        vselect_all_day_video.setImageResource(R.drawable.icon_select22);
        vselect_detect_video.setImageResource(R.drawable.icon_select22);
        vselect_block_video.setImageResource(R.drawable.icon_select21);
        flTimeVideoRecord.setVisibility(View.VISIBLE);
        saveRecordType(3);
    }

    /**
     * 跳转到录像时间计划设置
     */
    @OnClick(R.id.fl_time_video_record)
    void timeVideoRecord() {
        // Setting isVideoStates makes the listener ignore StorageRecordMode pushes while the plan
        // editor is open and after returning, until a mode row is clicked again.
        isVideoStates = true;
        // Chooses one of three plan editors by device capability, checked in this order. Each is
        // started with request code 103, so onActivityResult treats the returned device the same
        // way.
        if (DeviceConfig.supportNewVideoTimePeriodSet(mDeviceInfo)) {
            Intent intent = new Intent();
            intent.setClass(RecordModeSetActivity.this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("title_name", 9);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 103);
        } else if (DeviceConfig.supportRecordMultiTimePeroidSet(mDeviceInfo)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("schedule_type", 0);
            startActivityForResult(intent, 103);
        } else {
            Intent intent = new Intent(this, NewRecordPlanActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
            startActivityForResult(intent, 103);
        }
    }

    @OnClick(R.id.return_back)
    void back() {
        quit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through quit so the result is set before finishing. super.onKeyDown
        // still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the possibly updated device to the caller under DEVICE_INFO with RESULT_OK, reusing
     * the launching intent to carry it.
     */
    private void quit() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a waiting dialog for a reply handler to dismiss, then sends the mode by one of three
     * routes. Local-mode devices use the local settings control. Ali devices get a
     * StorageRecordMode property update. All others get an MQTT command, sent after the shared
     * static CameraStatus.UID is pointed at this device.
     */
    private void saveRecordType(int type) {
        NormalDialog.getInstance().showWaitingDialog(RecordModeSetActivity.this, getString(R.string.language_code_728), true);
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setRecordType(type);
        } else if (mDeviceInfo.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put("StorageRecordMode", type);
            SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), params);
        } else {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setRecordType(type));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored, leaving the current mode and markers as they are.
        if (data != null) {

            switch (requestCode) {

                case 103:
                    NewDeviceInfo tmp = (NewDeviceInfo) data
                            .getSerializableExtra("DEVICE_INFO");
                    if (tmp != null) {
                        mDeviceInfo = tmp;
                        // Any device returned by a plan editor is forced to mode 3. For example, a
                        // device that came back with type 1 is redrawn with the block row marked
                        // and the plan row shown.
                        mDeviceInfo.setRecordType(3);
                        initRecordType();
                    }
                    break;
            }
        }
    }

    /**
     * Handles Ali property pushes. The work is posted to the UI thread because it updates views
     * and shows toasts.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String identity, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(identity)) {
                        // Only the items object of a /thing/properties message is read. For
                        // example, items {"StorageRecordMode":{"value":2}} stores type 2 and marks
                        // the all-day row. A push without that key, or one arriving while
                        // isVideoStates is true, leaves the dialog and markers alone.
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(message).get("items");
                        if (jsonObject != null) {
                            if (!isVideoStates && jsonObject.containsKey("StorageRecordMode")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                JSONObject result = (JSONObject) jsonObject.get("StorageRecordMode");
                                if (result != null) {
                                    int value = result.getIntValue("value");
                                    mDeviceInfo.setRecordType(value);
                                    initRecordType();
                                    ToastUtil.showToast(getString(R.string.language_code_568));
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

    /**
     * Reply path for MQTT commands. Only command 0x000103AE updates the mode: status 0 means
     * success, with the new mode taken from event.getValue(). The waiting dialog is dismissed for
     * every non-null event, whatever its command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event != null) {
            if (0x000103AE == event.getCmd()) {
                if (event.getStatus() == 0) {
                    if (mDeviceInfo != null) {
                        mDeviceInfo.setRecordType(event.getValue());
                    }
                    initRecordType();
                    ToastUtil.showToast(getString(R.string.language_code_568));
                } else {
                    ToastUtil.showToast(getString(R.string.language_code_458));
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both subscriptions so that no reply reaches the destroyed screen's views.
        EventBus.getDefault().unregister(this);
        if (mDeviceInfo.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }
}
