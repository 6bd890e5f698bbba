/*
 * Shows at most one daily time period for a device plan and replaces it with one picked on
 * SetTimeSlotActivity. onViewCreated reads the device and schedule_type from the intent and seeds
 * the list from the device's stored push or record schedule. onActivityResult builds a seven-day
 * schedule from the returned times and dispatches the command for the plan type. The plan waits in
 * mPending and mPendingSchedule until the matching response event arrives. saved then applies it
 * or reports failure, and finish hands the device back.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.adapter.TimePlanAdapter;
import com.belvirex.common.bean.base.TimePlanBean;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.light.LightTime;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.video_param.VideoParamResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The time period (start and stop, every day) of a plan of the device: recording (schedule_type
 * 0), alarm pushes (1) or the light (2). A period is chosen on SetTimeSlotActivity, sent to the
 * device, and shown once the device took it.
 */
public class TimePlanSetActivity extends BelvirexBaseActivity {

    private static final int TYPE_RECORD = 0;
    private static final int TYPE_PUSH = 1;
    private static final int TYPE_LIGHT = 2;
    /**
     * SetTimeSlotActivity is started with request 120. Its result is taken only when it finishes
     * with 121 and carries data.
     */
    private static final int REQUEST_TIME_SLOT = 120;
    private static final int RESULT_TIME_SLOT = 121;

    private NewDeviceInfo mDevice;
    private int mScheduleType;
    private final List<TimePlanBean> mPlans = new ArrayList<>();
    private TimePlanBean mPending;
    private CommonScheduleBean mPendingSchedule;
    private TimePlanAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_plan_set;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mScheduleType = getIntent().getIntExtra("schedule_type", TYPE_RECORD);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // The light type reads no schedule from the device, so its list starts empty. A held value
        // that is not a CommonScheduleBean is skipped the same way.
        Serializable held = mScheduleType == TYPE_PUSH ? mDevice.getOldMsgPushSchedule()
                : mScheduleType == TYPE_RECORD ? mDevice.getRecordSchedule() : null;
        if (held instanceof CommonScheduleBean) {
            CommonScheduleBean schedule = (CommonScheduleBean) held;
            TimePlanBean plan = new TimePlanBean();
            plan.setStartTime(schedule.getStart_time());
            plan.setEndTime(schedule.getStop_time());
            plan.setWeek(schedule.getWeek());
            mPlans.add(plan);
        }
        RecyclerView list = findViewById(R.id.rv_time_plan);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TimePlanAdapter(this, mPlans);
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_add_time_plan).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SetTimeSlotActivity.class)
                        .putExtra("DEVICE_SETTING_ENTITY", new DeviceSettingEntity(mDevice)), REQUEST_TIME_SLOT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TIME_SLOT || resultCode != RESULT_TIME_SLOT || data == null) {
            return;
        }
        mPending = new TimePlanBean();
        mPending.setStartTime(data.getStringExtra("starttime"));
        mPending.setEndTime(data.getStringExtra("stoptime"));
        // Every period applies to all seven days, 1 to 7.
        mPending.setWeek(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
        CommonScheduleBean schedule = new CommonScheduleBean();
        schedule.setStart_time(mPending.getStartTime());
        schedule.setStop_time(mPending.getEndTime());
        schedule.setWeek(mPending.getWeek());
        mPendingSchedule = schedule;
        CameraStatus.UID = mDevice.getUId();
        Executor executor;
        // Push plans go out with a first argument of 1, record plans with the device's record
        // type.
        if (mScheduleType == TYPE_PUSH) {
            executor = CommandFactory.setMsgpushSchedule(1, schedule);
        } else if (mScheduleType == TYPE_LIGHT) {
            Gson gson = new Gson();
            // Serialising the schedule to JSON and reading it back copies every field whose JSON
            // name LightScheduleBean shares.
            LightTime.LightScheduleBean light = gson.fromJson(gson.toJson(schedule), LightTime.LightScheduleBean.class);
            executor = CommandFactory.setLightModelTime(light);
        } else {
            executor = CommandFactory.getVideoCycle(mDevice.getRecordType(), schedule);
        }
        // The waiting dialog stays up until saved runs on a matching response.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        DeviceListUtil.getInstance().dispatch(executor);
    }

    /**
     * On success, stores the schedule on the device for push and record plans only, and makes the
     * pending plan the only row. Any other outcome shows the failure toast.
     */
    private void saved(boolean success) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (success && mPending != null) {
            if (mScheduleType == TYPE_PUSH) {
                mDevice.setOldMsgPushSchedule(mPendingSchedule);
            } else if (mScheduleType == TYPE_RECORD) {
                mDevice.setRecordSchedule(mPendingSchedule);
            }
            mPlans.clear();
            mPlans.add(mPending);
            mAdapter.setList(mPlans);
            ToastUtil.showShort(R.string.language_code_568);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
        // Cleared either way, so a later success with nothing pending goes to the failure branch.
        mPending = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        // Each handler acts only for its own plan type and command number: 66406 for push, 66438
        // for light, 66404 for record. Status 0 counts as success.
        if (mScheduleType == TYPE_PUSH && event.getCmd() == 66406) {
            saved(event.getStatus() == 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightTimeResponseEvent event) {
        if (mScheduleType == TYPE_LIGHT && event.getCmd() == 66438) {
            saved(event.getStatus() == 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(VideoParamResponseEvent event) {
        if (mScheduleType == TYPE_RECORD && event.getCmd() == 66404) {
            saved(event.getStatus() == 0);
        }
    }

    @Override
    public void finish() {
        // RESULT_OK and the device go back on every exit, so the caller sees any schedule stored
        // by saved.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
