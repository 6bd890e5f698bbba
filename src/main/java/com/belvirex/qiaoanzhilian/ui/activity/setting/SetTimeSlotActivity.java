/*
 * Lets the user pick a start and stop time of day and hands them back to the calling screen, first
 * sending them to the camera when the device needs it. The intent supplies the starting times, a
 * type and a device setting entity. Each picker choice rewrites startTimeStrNew or stopTimeStrNew
 * and refreshes the labels. On save, same-day slots shorter than 10 minutes are rejected. Cruise
 * mode, non-local mode and non-Belvirex devices return the times at once with result 121. Local
 * Belvirex devices get a 104-byte set-record request, and the screen finishes only when the 66321
 * reply reports 0; replies reach mHandler as messages keyed by their IOCtrl type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetTimeSlotActivity extends BaseActivity {
    /**
     * Type value for which save returns the chosen times without contacting the camera.
     */
    public static final int CRUISE_SET = 1;//巡航
    private TextView start_time_tv;
    private TextView end_time_tv;
    private int type;
    LoadingDialog loadingDialog;
    private String startTimeStr = "00:00:00";
    private String stopTimeStr = "23:59:59";
    /**
     * Working times in "HH:mm:ss" form. The whole-day defaults are replaced by intent extras and
     * picker choices, and these are the values that save sends and returns.
     */
    private String startTimeStrNew = "00:00:00";
    private String stopTimeStrNew = "23:59:59";
    /**
     * Set only in local mode when the device has a UID, so it stays null for every other entity.
     */
    private P2PCamera mCamera = null;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.set_time_for_set_record)
    TextView tvSetTime;
    /**
     * options1Items holds 24 hour labels and optionsItems holds 60 minute labels. options2Items
     * repeats that same minute list once per hour, because the picker's linked second column needs
     * one list for each first-column row.
     */
    List<String> options1Items = new ArrayList<>();
    List<String> optionsItems = new ArrayList<>();
    ArrayList<List<String>> options2Items = new ArrayList<>();
    DeviceSettingEntity mEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_add_time;
    }

    @Override
    public void onBackPressedSupport() {
        // System back returns code 32 with an empty intent, distinct from the 121 used when times
        // are saved.
        setResult(32,new Intent());
        finish();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // parseIntent must run before initViews, because the labels are filled from the parsed
        // times.
        parseIntent();
        initViews();
    }

    private void initViews() {
        start_time_tv = (TextView) findViewById(R.id.start_time_tv);
        end_time_tv = (TextView) findViewById(R.id.end_time_tv);
        start_time_tv.setText(startTimeStrNew);
        // The end label is computed from both times by TimeUtil.getStopTimeStr2, here and again
        // after every picker choice.
        end_time_tv.setText(TimeUtil.getStopTimeStr2(this, startTimeStrNew, stopTimeStrNew));
        title_tv.setText(R.string.language_code_1838);
        initOptionsItems();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if(intent != null){
            mEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            // Defaults to 0, so any value other than CRUISE_SET continues to the device checks in
            // save.
            type = intent.getIntExtra("time_slot_type", 0);

            // The camera and its reply listener are wired only for local-mode entities.
            if(mEntity != null && mEntity.mLocalMode){
                initCameraAndDevice();
            }

            String starttime = getIntent().getStringExtra("starttime");
            String stopTime = getIntent().getStringExtra("stoptime");
            // Picker hour rows cover 0–23 only, so a "24:00:00" start is normalized to midnight and
            // a "24:00:00" stop to the end of the day before either is used as a selection.
            if ("24:00:00".equals(starttime)) {
                starttime = "00:00:00";
            }
            if ("24:00:00".equals(stopTime)) {
                stopTime = "23:59:59";
            }
            // A missing or empty extra keeps the whole-day default for that end.
            if (!TextUtils.isEmpty(starttime)) {
                startTimeStrNew = starttime;
            }
            if (!TextUtils.isEmpty(stopTime)) {
                stopTimeStrNew = stopTime;
            }
        }
    }


    @OnClick(R.id.rl_start_time_set_time)
    void onStartTime() {
        // The picker opens on the current hour and minute rows; the seconds part is ignored.
        showTimePicker("starttime", TimeUtil.getIntHourFromTimeStr(startTimeStrNew), TimeUtil.getIntMinuteFromTimeStr(startTimeStrNew));
    }

    @OnClick(R.id.rl_end_time_set_time)
    void onEndTime() {
        showTimePicker("stoptime", TimeUtil.getIntHourFromTimeStr(stopTimeStrNew), TimeUtil.getIntMinuteFromTimeStr(stopTimeStrNew));
    }

    @OnClick(R.id.set_time_for_set_record)
    void onSaveDataCallBack() {
        // Minutes since midnight, e.g. "08:30:00" gives 8*60+30 = 510; seconds are dropped.
        int startTime = TimeUtil.getIntHourFromTimeStr(startTimeStrNew)* 60 + TimeUtil.getIntMinuteFromTimeStr(startTimeStrNew);
        int stopTime = TimeUtil.getIntHourFromTimeStr(stopTimeStrNew) * 60 + TimeUtil.getIntMinuteFromTimeStr(stopTimeStrNew);
        LogUtil.i("startTimeStrNew:" + startTimeStrNew + " startTimeStrNew:" + startTimeStrNew + " Diff:" + (stopTime - startTime));
        // A stop time before the start time spans midnight and is accepted
        if (startTime <= stopTime && (stopTime - startTime) <= 9) {
            // Reached for same-day slots under 10 minutes: 08:00 to 08:09 gives 9 and is rejected,
            // 08:00 to 08:10 gives 10 and passes, and equal times give 0.
            ToastUtil.showShort(R.string.language_code_2579);
            return;
        }
        // Each of these three early exits returns the times with 121 and does not contact the
        // device.
        if(type == CRUISE_SET){
            Intent it = new Intent();
            it.putExtra("starttime", startTimeStrNew);
            it.putExtra("stoptime", stopTimeStrNew);
            setResult(121, it);
            finish();
            return;
        }

        if (!mEntity.mLocalMode) {
            Intent it = new Intent();
            it.putExtra("starttime", startTimeStrNew);
            it.putExtra("stoptime", stopTimeStrNew);
            setResult(121, it);
            finish();
            return;
        }

        if(!mEntity.mDevice.isPlatformBelvirex()){
            Intent it = new Intent();
            it.putExtra("starttime", startTimeStrNew);
            it.putExtra("stoptime", stopTimeStrNew);
            setResult(121, it);
            finish();
            return;
        }

        // For "HH:mm:ss" strings this gives 8 bytes each, which fit in the 32-byte gaps at offsets
        // 40 and 72.
        byte[] starttem = startTimeStrNew.getBytes();
        byte[] stopTem = stopTimeStrNew.getBytes();

        // Request as filled here: byte 4 is set to 1, each weekday sets a flag at 12 + 4*(week-1)
        // (weeks 1 to 7 map to bytes 12 through 36), the start string goes at 40 and the stop
        // string at 72; every other byte stays zero.
        byte[] bytes = new byte[104];
        bytes[4] = 1;
        System.arraycopy(starttem, 0, bytes, 40, starttem.length);
        System.arraycopy(stopTem, 0, bytes, 72, stopTem.length);
        // Weekdays are taken from the device's current record schedule, so only the time window
        // changes.
        List<Integer> weeks = ((CommonScheduleBean)mEntity.mDevice.getRecordSchedule()).getWeek();
        LogUtil.e("leleTest", "weeks=" + weeks);
        for (int week : weeks) {
            bytes[12 + 4 * (week - 1)] = 1;
        }
        LogUtil.e("leleTest", "sendData=" + Arrays.toString(bytes));
        // The dialog is dismissed in handleMessage once the reply reports success.
        showLoading();
        // channel 0, set record request
        mCamera.TK_sendIOCtrlToChannel(0, 66320, bytes);
    }

    private void initOptionsItems() {
        // Sixty rows for minutes; only the first 24 also become hour rows.
        int num = 60;
        for (int p = 0; p < num; p++) {
            if (p < 24) {
                options1Items.add(p + getString(R.string.language_code_2094));
            }
            optionsItems.add(p + getString(R.string.language_code_645));
        }
        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(optionsItems);
        }
    }


    /**
     * tag selects which time the choice overwrites; x1 and y1 are the hour and minute rows to
     * preselect.
     */
    private void showTimePicker(final String tag, int x1, int y1) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtil.e("leleTest", "options1=" + options1 + "option2=" + options2);
                tvSetTime.setEnabled(true);
                if (tag.equals("starttime")) {
                    // The seconds from this picker are always ":00".
                    startTimeStrNew = TimeUtil.getStrIsAdd0(options1) + ":" + TimeUtil.getStrIsAdd0(options2) + ":00";
                    start_time_tv.setText(startTimeStrNew);
                } else if (tag.equals("stoptime")) {
                    stopTimeStrNew = TimeUtil.getStrIsAdd0(options1) + ":" + TimeUtil.getStrIsAdd0(options2) + ":00";
                    end_time_tv.setText(stopTimeStrNew);
                }
                end_time_tv.setText(TimeUtil.getStopTimeStr2(SetTimeSlotActivity.this, startTimeStrNew, stopTimeStrNew));
            }
        })
                .setSubmitText(getString(R.string.language_code_135))//确定按钮文字
                .setCancelText(getString(R.string.language_code_139))//取消按钮文字
                .setTitleText(getString(R.string.language_code_1048))//标题
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.C_BC_BC_BC))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.C_00_99_FF))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_title4))//取消按钮文字颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xFF000000)
                .setItemVisibleCount(5) //设置可见滚动项
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title1))
                .setTextColorOut(getResources().getColor(R.color.C_BC_BC_BC))
                .setDividerColor(getResources().getColor(R.color.transparent_color))//设置分割线的颜色
                .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔倍数
                .build();
        // Moves the submit button from the parent's right edge to its end edge, so it follows the
        // layout direction.
        View btnsubmit = pickerView.findViewById(R.id.btnSubmit);
        if (btnsubmit != null) {
            ViewGroup.LayoutParams layoutParams = btnsubmit.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                btnsubmit.setLayoutParams(relativeLayoutParams);
            }
        }
        pickerView.setPicker(options1Items, options2Items);
        // Any exception while selecting the stored rows falls back to the first hour and minute
        // rows.
        try {
            pickerView.setSelectOptions(x1, y1);
        } catch (Exception e) {
            e.printStackTrace();
            pickerView.setSelectOptions(0, 0);
        }
        pickerView.show();
    }

    /**
     * A 24-hour system dialog alternative to showTimePicker; a stop time chosen here ends in ":59"
     * instead of ":00".
     */
    private void showTimePickerDialog(final String tag, int a, int b) {
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (tag.equals("starttime")) {
                    startTimeStrNew = TimeUtil.getStrIsAdd0(hourOfDay) + ":" + TimeUtil.getStrIsAdd0(minute) + ":00";
                    start_time_tv.setText(startTimeStrNew);
                } else if (tag.equals("stoptime")) {
                    stopTimeStrNew = TimeUtil.getStrIsAdd0(hourOfDay) + ":" + TimeUtil.getStrIsAdd0(minute) + ":59";
                    end_time_tv.setText(stopTimeStrNew);
                }
                end_time_tv.setText(TimeUtil.getStopTimeStr2(SetTimeSlotActivity.this, startTimeStrNew, stopTimeStrNew));
            }
        }, a, b, true);
        tpd.show();
    }

    /**
     * The screen finishes if the device is missing, or if a Belvirex-platform device has no camera
     * for its UID. Non-Belvirex devices continue without a camera.
     */
    private void initCameraAndDevice() {
        if(mEntity.mLocalMode){
            if (mEntity.mDevice == null) {
                finish();
                return;
            }

            // The camera is looked up only for a non-empty UID, so mCamera stays null otherwise.
            if(!TextUtils.isEmpty(mEntity.mDevice.getUId())){
                mCamera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
            }

            if(mEntity.mDevice.isPlatformBelvirex()){
                if (mCamera == null) {
                    finish();
                }else{
                    // Paired with the unregister in onDestroy.
                    mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
                }
            }
        }
    }

    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveIOCtrlData(Camera camera, int channelId, int avIOCtrlMsgType, byte[] data) {
            // Callbacks for any camera other than mCamera are ignored.
            if (mCamera == camera) {
                if (mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("data",data);
                    Message message = mHandler.obtainMessage();
                    // The IOCtrl type becomes msg.what so handleMessage can switch on it, and the
                    // payload travels in the bundle.
                    message.what = avIOCtrlMsgType;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
        }
    };

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            // Replies shorter than 4 bytes cannot hold the result int and are dropped.
            if(data == null || data.length < 4)
                return;
            switch (msg.what){
                case 66321: // set record response
                    LogUtil.e("leleTest", "IOTYPE_USER_IPCAM_SETRECORD_RESP=" + Arrays.toString(data));
                    // Result is a little-endian int at offset 0, where 0 means success.
                    int result = P2PPacket.byteArrayToInt_Little(data, 0);
                    if (result == 0) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Intent result_data = new Intent();
                        result_data.putExtra("starttime", startTimeStrNew);
                        result_data.putExtra("stoptime", stopTimeStrNew);
                        setResult(121, result_data);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing queued messages keeps late replies from calling setResult or
        // finish on a destroyed screen.
        if(mCamera != null){
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showLoading() {
        // A dialog that is already showing is reused, so repeated saves do not stack dialogs.
        if(loadingDialog == null || !loadingDialog.isShowing()){
            loadingDialog = new LoadingDialog(this, getResources().getString(R.string.language_code_555));
            loadingDialog.show();
        }
    }

    @OnClick(R.id.iv_return_back)
    void back() {
        // The toolbar back button finishes without setting a result, unlike system back, which
        // sets 32.
        finish();
    }

}
