/*
 * Shows which alarm push message types a device will send and lets the user switch each one on or
 * off, using an int bitmask where each EventType code is a bit position. The device comes in
 * through the "DEVICE_INFO" intent extra. initView hides rows whose bit is missing from
 * DeviceConfig.SupportPushMessageType, and initStatus draws each switch from the current mask. A
 * click records the row in clickType, builds a candidate mask with that bit flipped and sends it
 * as a command. The mask is committed only when a PushAlarmTypeEvent with status 0 arrives over
 * EventBus, and finish hands the updated device back as the activity result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.push_alarm_type.PushAlarmTypeEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmMessageTypeActivity extends BelvirexBaseActivity {

    private String TAG = "AlarmMessageTypeActivity";

    @BindView(R.id.return_back)
    ImageView return_back;
    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * Row containers whose visibility initView sets from the supported-types mask; the two
     * linear_* rows are bound but this class never changes their visibility.
     */
    @BindView(R.id.lin_appear)
    LinearLayout lin_appear;
    @BindView(R.id.lin_stay)
    LinearLayout lin_stay;
    @BindView(R.id.lin_ring_a_doorbell)
    LinearLayout lin_ring_a_doorbell;
    @BindView(R.id.linear_forced_demolition_alarm)
    LinearLayout linear_forced_demolition_alarm;
    @BindView(R.id.linear_low_battery)
    LinearLayout linear_low_battery;


    /**
     * Switch views: setCheckBoxBg draws each one from its flag, and a click on any of them goes to
     * onSwitchClick.
     */
    @BindView(R.id.view_appear)
    View mViewAppear;
    @BindView(R.id.view_stay)
    View mViewStay;
    @BindView(R.id.view_ring_a_doorbell)
    View mViewRingADooorbell;
    @BindView(R.id.view_forced_demolition_alarm)
    View mViewForcedDemolitionAlarm;
    @BindView(R.id.view_low_battery)
    View mViewLowBattery;

    @BindView(R.id.lin_face_detection)
    LinearLayout lin_face_detection;
    @BindView(R.id.view_face_detection)
    View mViewFaceDetection;
    @BindView(R.id.lin_motion_detection)
    LinearLayout lin_motion_detection;
    @BindView(R.id.view_motion_detection)
    View mViewMotionDetection;
    @BindView(R.id.lin_sound_detection)
    LinearLayout lin_sound_detection;
    @BindView(R.id.view_sound_detection)
    View mViewSoundDetection;

    /**
     * Device from the intent; its push alarm type is updated on success and it is returned through
     * finish.
     */
    private NewDeviceInfo deviceBean;
    /**
     * Confirmed mask, one bit per EventType code; stays 0 when the intent carries no device, so
     * every switch starts off.
     */
    private int pushAlarmType;

    /**
     * One flag per switch row, in the order appears, staying, doorbell, person, motion, sound;
     * initStatus sets them from pushAlarmType and the restore callback in setPushAlarmType flips
     * them.
     */
    public boolean pushAlarmType1Open = false;
    public boolean pushAlarmType2Open = false;
    public boolean pushAlarmType3Open = false;
    public boolean pushAlarmType4Open = false;
    public boolean pushAlarmType5Open = false;
    public boolean pushAlarmType6Open = false;

    /**
     * Row of the last click, 1 to 6 in the flag order; -1 before any click and 0 for a click that
     * matches no case.
     */
    private int clickType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initView();
        initStatus();
    }

    private void parseIntent(){
        // A missing extra leaves deviceBean null, which skips the visibility setup in initView and
        // leaves pushAlarmType at 0.
        deviceBean = ((NewDeviceInfo)getIntent().getSerializableExtra("DEVICE_INFO"));
        if (deviceBean != null) {
            pushAlarmType = deviceBean.getPushAlarmType();
            Log.e(TAG, "pushAlarmType:" + pushAlarmType);
        }
    }

    private void initView(){
        return_back.setOnClickListener((View v) -> finish());
        title_tv.setText(getString(R.string.language_code_1386));

        // With no device the rows keep the visibility the layout gives them.
        if(null != deviceBean){    //根据设备类型来显示界面

            //推送报警消息类型
            showViewByFeatures(lin_appear,EventType.SOMEONE_APPEARS.getCode());
            showViewByFeatures(lin_stay,EventType.SOMEONE_IS_STAYING.getCode());
            showViewByFeatures(lin_ring_a_doorbell,EventType.SOMEONE_RINGS_THE_DOORBELL.getCode());
            showViewByFeatures(lin_face_detection,EventType.PERSON_DETECTION.getCode()); //人形检测
            showViewByFeatures(lin_motion_detection,EventType.MOVE_DETECTION.getCode());//移动侦测
            showViewByFeatures(lin_sound_detection,EventType.SOUND_DETECTION.getCode()); //声音侦测
        }
    }

    /**
     * Reads the six bits of pushAlarmType into the flags and redraws the switches; onResponse
     * calls it again after a confirmed change.
     */
    private void initStatus() {
        //推送报警消息类型
        pushAlarmType1Open = decimalConversion(pushAlarmType, EventType.SOMEONE_APPEARS.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(mViewAppear, pushAlarmType1Open);

        pushAlarmType2Open = decimalConversion(pushAlarmType, EventType.SOMEONE_IS_STAYING.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(mViewStay, pushAlarmType2Open);

        pushAlarmType3Open = decimalConversion(pushAlarmType, EventType.SOMEONE_RINGS_THE_DOORBELL.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(mViewRingADooorbell, pushAlarmType3Open);

        pushAlarmType4Open = decimalConversion(pushAlarmType, EventType.PERSON_DETECTION.getCode());
        Log.e(TAG,"pushAlarmType4Open:" + pushAlarmType4Open);
        DeviceListUtil.getInstance().setCheckBoxBg(mViewFaceDetection, pushAlarmType4Open);

        pushAlarmType5Open = decimalConversion(pushAlarmType, EventType.MOVE_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(mViewMotionDetection, pushAlarmType5Open);

        pushAlarmType6Open = decimalConversion(pushAlarmType, EventType.SOUND_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(mViewSoundDetection, pushAlarmType6Open);
        Log.e(TAG,"pushAlarmType5Open:" + pushAlarmType5Open);
    }


    /**
     * 根据功能id显示view，若支持便显示
     * @param view
     * @param code
     */
    private void showViewByFeatures(View view, int code) {
        // A row is shown only when the bit for its code is set in the device's supported-types
        // mask; otherwise it is GONE and takes no space.
        Log.e(TAG,"DeviceConfig.SupportPushMessageType(deviceBean):"+DeviceConfig.SupportPushMessageType(deviceBean));
        if(decimalConversion(DeviceConfig.SupportPushMessageType(deviceBean),code)){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Tests bit postion of decnum: for decnum 5 (binary 101), position 2 gives cport 4 and 4&5 is
     * 4, so true; position 1 gives 2&5 = 0, so false.
     */
    public boolean decimalConversion(int decnum, int postion){
        int cport=(int)Math.pow(2,postion);
        return ((cport&decnum) == cport ? 1 : 0) ==1;
    }


    /**
     * Candidate mask for the pending request; onResponse copies it into pushAlarmType only on
     * success.
     */
    int tempPushAlarmValue;

    /**
     * The forced-demolition and low-battery switches are wired here as well, but they match no
     * case, so clickType stays 0 and nothing is sent.
     */
    @OnClick({R.id.view_appear,R.id.view_stay,R.id.view_ring_a_doorbell,R.id.view_forced_demolition_alarm,R.id.view_low_battery,R.id.view_face_detection,R.id.view_motion_detection,R.id.view_sound_detection
    })
    void onSwitchClick(View view){
        // Reset first so that an id with no case does not keep the row of an earlier click.
        clickType = 0;
        switch (view.getId()){
            case R.id.view_appear:
                clickType = 1;
                setPushAlarmType();
                break;
            case R.id.view_stay:
                clickType = 2;
                setPushAlarmType();
                break;
            case R.id.view_ring_a_doorbell:
                clickType = 3;
                setPushAlarmType();
                break;
            case R.id.view_face_detection:
                clickType = 4;
                setPushAlarmType();
                break;
            case R.id.view_motion_detection:
                clickType = 5;
                setPushAlarmType();
                break;
            case R.id.view_sound_detection:
                clickType = 6;
                setPushAlarmType();
                break;
        }
    }

    /**
     * Computes the candidate mask, builds the command string for isOnclick, and gives it two
     * callbacks: one that sends the command, and one that flips the clicked row's flag and redraws
     * it.
     */
    private void setPushAlarmType() {
        tempPushAlarmValue = getPushAlarmValue();
        String command = CommandFactory.requestPushAlarmType(tempPushAlarmValue).getSendCmdData();
        isOnclick(deviceBean, canExecuteCommand->{
            if (canExecuteCommand) {
                // The timeout is armed before dispatch; onResponse removes it whether the status
                // is success or failure.
                requestTimeOut();
                // Computed again here, from the same pushAlarmType and clickType, so the value
                // sent matches the one kept in tempPushAlarmValue.
                tempPushAlarmValue = getPushAlarmValue();
                Log.i(TAG,"tempPushAlarmValue = " +tempPushAlarmValue);
                // The shared UID is set to this device just before the command is dispatched.
                CameraStatus.UID = deviceBean.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPushAlarmType(tempPushAlarmValue));
            }
        }, null, command,()-> {
                //恢复之前的状态
            if (clickType == 1) {
                pushAlarmType1Open = !pushAlarmType1Open;
                DeviceListUtil.getInstance().setCheckBoxBg(mViewAppear, pushAlarmType1Open);
            }

            if (clickType == 2) {
                pushAlarmType2Open = !pushAlarmType2Open;
                DeviceListUtil.getInstance().setCheckBoxBg(mViewStay, pushAlarmType2Open);
            }

            if (clickType == 3) {
                pushAlarmType3Open = !pushAlarmType3Open;
                DeviceListUtil.getInstance().setCheckBoxBg(mViewRingADooorbell, pushAlarmType3Open);
            }
            if (clickType == 4) {
                pushAlarmType4Open = !pushAlarmType4Open;
                DeviceListUtil.getInstance().setCheckBoxBg(mViewFaceDetection, pushAlarmType4Open);
            }
            if (clickType == 5) {
                pushAlarmType5Open = !pushAlarmType5Open;
                DeviceListUtil.getInstance().setCheckBoxBg(mViewMotionDetection, pushAlarmType5Open);
            }
            if (clickType == 6) {
                pushAlarmType6Open = !pushAlarmType6Open;
                DeviceListUtil.getInstance().setCheckBoxBg(mViewSoundDetection, pushAlarmType6Open);
            }
            // The mask computed for this click is also written to the device bean.
            deviceBean.setPushAlarmType(tempPushAlarmValue);
        });
    }


    /**
     * 计算PushAlarmTypeValue
     */
    private int getPushAlarmValue() {
        // Starts from the confirmed mask and changes only the clicked bit: an open row writes 0
        // and a closed row writes 1. The flags are left unchanged until the response.
        StringBuilder value = initPushAlarmValue();
        if(clickType==1){
            if(pushAlarmType1Open) {
                value = setPosValue(EventType.SOMEONE_APPEARS.getCode()+1, value, false);
            }else{
                value = setPosValue(EventType.SOMEONE_APPEARS.getCode()+1, value, true);
            }
        }
        if(clickType==2){
            if(pushAlarmType2Open) {
                value = setPosValue(EventType.SOMEONE_IS_STAYING.getCode()+1, value, false);
            }else{
                value = setPosValue(EventType.SOMEONE_IS_STAYING.getCode()+1, value, true);
            }
        }
        if(clickType==3){
            if(pushAlarmType3Open) {
                value = setPosValue(EventType.SOMEONE_RINGS_THE_DOORBELL.getCode()+1, value, false);
            }else{
                value = setPosValue(EventType.SOMEONE_RINGS_THE_DOORBELL.getCode()+1, value, true);
            }
        }
        if(clickType==4){
            if(pushAlarmType4Open) {
                value = setPosValue(EventType.PERSON_DETECTION.getCode()+1, value, false);
            }else{
                value = setPosValue(EventType.PERSON_DETECTION.getCode()+1, value, true);
            }
        }
        if(clickType==5){
            if(pushAlarmType5Open) {
                value = setPosValue(EventType.MOVE_DETECTION.getCode()+1, value, false);
            }else{
                value = setPosValue(EventType.MOVE_DETECTION.getCode()+1, value, true);
            }
        }
        if(clickType==6){
            if(pushAlarmType6Open) {
                value = setPosValue(EventType.SOUND_DETECTION.getCode()+1, value, false);
            }else{
                value = setPosValue(EventType.SOUND_DETECTION.getCode()+1, value, true);
            }
        }

        Log.i(TAG,"value.toString():"+value.toString());
        // The 12-character string is read as binary, with the rightmost character as bit 0; for
        // example "000000000100" becomes 4.
        return CommonUtil.binaryToInt(value.toString());
    } private StringBuilder initPushAlarmValue() {
        // Rebuilds only the six known bits of pushAlarmType in a 12-character string; any other
        // bit set in pushAlarmType is dropped from the value sent.
        StringBuilder value = new StringBuilder("000000000000");
        Log.i(TAG,"code = " + EventType.SOMEONE_APPEARS.getCode());
        if (decimalConversion(pushAlarmType, EventType.SOMEONE_APPEARS.getCode())) value = setPosValue(EventType.SOMEONE_APPEARS.getCode()+1, value, true);
        if (decimalConversion(pushAlarmType, EventType.SOMEONE_IS_STAYING.getCode())) value = setPosValue(EventType.SOMEONE_IS_STAYING.getCode()+1, value, true);
        if (decimalConversion(pushAlarmType, EventType.SOMEONE_RINGS_THE_DOORBELL.getCode())) value = setPosValue(EventType.SOMEONE_RINGS_THE_DOORBELL.getCode()+1, value, true);
        if (decimalConversion(pushAlarmType, EventType.PERSON_DETECTION.getCode())) value = setPosValue(EventType.PERSON_DETECTION.getCode()+1, value, true);
        if (decimalConversion(pushAlarmType, EventType.MOVE_DETECTION.getCode())) value = setPosValue(EventType.MOVE_DETECTION.getCode()+1, value, true);
        if (decimalConversion(pushAlarmType, EventType.SOUND_DETECTION.getCode())) value = setPosValue(EventType.SOUND_DETECTION.getCode()+1, value, true);
        return value;
    }

    private StringBuilder setPosValue(int currPosition,StringBuilder value,boolean turnOn){
        // Callers pass code+1, so bit code goes to index 11-code: code 2 gives index 9, the third
        // character from the right, which is 2^2. A code of 12 or more gives a negative index, and
        // StringBuilder.replace throws.
        int maxPosition = 12;
        value.replace(maxPosition - currPosition, maxPosition - currPosition + 1, turnOn?"1":"0");
        return value;
    }
    /**
     * Runs on the main thread; the wait dialog and the timeout are cleared for every status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PushAlarmTypeEvent event) {
        Log.i(TAG,"设置成功");
        dismissWaitDialog();
        removeTimeOut();
        // On status 0 the candidate mask becomes the confirmed one, and initStatus rebuilds every
        // flag and switch from it. Any other status shows a failure toast and leaves the mask and
        // flags as they were.
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.language_code_568));
            pushAlarmType = tempPushAlarmValue;
            initStatus();
            deviceBean.setPushAlarmType(pushAlarmType);
            // Posts the updated device on EventBus so other subscribers can see the new mask.
            EventBus.getDefault().post(deviceBean);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
    }

    @Override
    public void finish() {
        // Every finish, including the back arrow, returns the current device with RESULT_OK, so
        // the caller gets the mask as it stands at exit.
        Intent intent = new Intent ();
        intent.putExtra("DEVICE_INFO", deviceBean);
        setResult (RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_message_type;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
