/*
 * Shows and edits a camera's detection-alarm settings: on/off switches, sensitivity labels and
 * area counts for person, motion, car, sound, pet and cry detection. State starts from the
 * DeviceSettingEntity passed in the intent, is cached in int and byte-array fields, and is written
 * back onto mEntity.mDevice, which finish returns to the caller. A switch click records clickType
 * and then sends a command by a route chosen by local mode and platform: the P2PCamera channel,
 * AliLocalModeSettingsCtrl, DeviceListUtil.dispatch or SettingsCtrl.updateSettings. Replies come
 * back through the Handler, the ChannelManager listener or the event-bus onResponse, and
 * updateCheckBox uses clickType to pick the row it refreshes. Sensitivity and area edits run in
 * child screens, and onActivityResult folds their results back in by request code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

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
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialogSetting;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmInformationPushActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.FlashAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.HumanMoveSenseAreaSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionSenseAreaActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.SoundAlarmPeriodSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowSensitivityActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 侦测报警
 */
public class GunBallDetectionAlarmActivity extends BelvirexBaseActivity {

    private static final String TAG = "GunBallDetAlarmActivity";
    /**
     * Each switch is a plain View whose selected state marks on or off. The code sets it with
     * setSelected, and the two upload callbacks invert it with !isSelected(), so the selected
     * state is the only on/off record the UI keeps.
     */
    @BindView(R.id.people_switch)
    View people_switch;
    @BindView(R.id.move_switch)
    View move_switch;
    @BindView(R.id.car_switch)
    View car_switch;
    @BindView(R.id.voice_switch)
    View voice_switch;
    @BindView(R.id.pet_switch)
    View petSwitch;
    @BindView(R.id.cry_switch)
    View crySwitch;
    /**
     * Sensitivity labels. setSenseModeText fills them from a cached value: 0 to 3 each pick a
     * string, -1 blanks the label, and any other value leaves the old text in place.
     */
    @BindView(R.id.move_sensitivity_tv)
    TextView move_sensitivity_tv;
    @BindView(R.id.people_sensitivity_tv)
    TextView people_sensitivity_tv;
    @BindView(R.id.car_sensitivity_tv)
    TextView car_sensitivity_tv;
    @BindView(R.id.voice_sensitivity_tv)
    TextView voice_sensitivity_tv;
    @BindView(R.id.pet_sensitivity_tv)
    TextView pet_sensitivity_tv;

    @BindView(R.id.cry_sensitivity_tv)
    TextView cry_sensitive_tv;
    /**
     * Whole detection rows. initDetectionData hides each row whose algorithm id is not reported
     * for this device by CharacteristicUtil.getRecordAlgorithmListStatus, together with its
     * divider view.
     */
    @BindView(R.id.people_detection_layout)
    LinearLayout people_detection_layout;
    @BindView(R.id.move_detection_layout)
    LinearLayout move_detection_layout;
    @BindView(R.id.car_detection_layout)
    LinearLayout car_detection_layout;
    @BindView(R.id.voice_detection_layout)
    LinearLayout voice_detection_layout;
    /**
     * Child rows holding each type's sensitivity and area entries. Each is visible only while its
     * switch is on; initDetectionData, updateCheckBox and showTurnOffByMoveSense keep the
     * visibility in step with the switch.
     */
    @BindView(R.id.people_detection_child_layout)
    LinearLayout people_detection_child_layout;
    @BindView(R.id.move_detection_child_layout)
    LinearLayout move_detection_child_layout;
    @BindView(R.id.car_sense_child_layout)
    LinearLayout car_sense_child_layout;
    @BindView(R.id.voice_sense_child_layout)
    LinearLayout voice_sense_child_layout;

    @BindView(R.id.pet_detection_layout)
    LinearLayout petDetectionLayout;

    @BindView(R.id.cry_detection_layout)
    LinearLayout cryDetectionLayout;

    /**
     * The pet area row is shown or hidden together with the move, people and car area rows by
     * setAreaDetectArea, which uses one capability check for all four.
     */
    @BindView(R.id.pet_area_layout)
    RelativeLayout petAreaLayout;
    @BindView(R.id.cry_sense_child_layout)
    LinearLayout crySenseChildLayout;
    @BindView(R.id.pet_sense_child_layout)
    LinearLayout pet_sense_child_layout;
    @BindView(R.id.move_area_layout)
    RelativeLayout move_area_layout;
    @BindView(R.id.people_area_layout)
    RelativeLayout people_area_layout;
    @BindView(R.id.car_area_layout)
    RelativeLayout car_area_layout;
    /**
     * Area labels show the number of enabled cells through setTextArea, and stay blank when that
     * count is zero or negative.
     */
    @BindView(R.id.move_area_tv)
    TextView move_area_tv;
    @BindView(R.id.people_area_tv)
    TextView people_area_tv;
    @BindView(R.id.car_area_tv)
    TextView car_area_tv;
    /**
     * Push-settings row. hideLocalView hides it when the entity is in local mode, and initData
     * also hides it for isPlatformBelvirex devices on the local or old-firmware path.
     */
    @BindView(R.id.alarm_information_push_rl)
    RelativeLayout alarm_information_push_rl;
    /**
     * Flash-alarm row. showFlashAlarm sets it from DeviceConfig.supportSoundFlashlightAlarm and
     * leaves the layout's own visibility when the device is null.
     */
    @BindView(R.id.flash_alarm_rl)
    RelativeLayout flash_alarm_rl;
    @BindView(R.id.pet_area_tv)
    TextView pet_area_tv;

    /**
     * Camera found by UID in P2PManager.mP2PCameraList, and looked up only for isPlatformBelvirex
     * devices. initSenseWarm and p2pGetAreaData check it for null, while the local-mode P2P sends
     * in the switch methods call it directly.
     */
    private P2PCamera mCamera = null;
    /**
     * The entity being edited. Its mDevice is read almost everywhere and is replaced by the device
     * that area screens return, and the whole entity is replaced by the results of request codes
     * 107 to 109.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Last PersonDetectSwitch value taken from a cloud property message. It is copied into
     * personSwitch and onto the device in the same step.
     */
    private int personDetect = 0;
    /**
     * Detect type read from the P2P reply in handleDetectType, as a little-endian int at offset 0.
     */
    private int motionType = 0;
    /**
     * Cached sensitivities for each detection type. For motion and sound the value doubles as the
     * switch: 0 means off, and -1 means unknown and is shown as a blank label.
     */
    private int personSensitivityValue = 0;
    private int moveSensitivityValue = 0;
    private int carSensitivityValue = 0;
    private int soundSensitivityValue = 0;
    private int petSensitivityValue = 0;
    private int crySensitivityValue = 0;

    /**
     * Last positive motion sensitivity, used when the switch is turned back on. It starts at 3, so
     * switching on a device that never reported a positive value sends 3.
     */
    private int move_default = 3;
    /**
     * Sound counterpart of move_default, used by setSoundDetectionSwitch. initDetectionData copies
     * it from the device even when that value is 0; after that, only nonzero replies and results
     * update it.
     */
    private int sound_detection = 3;
    /**
     * Cached cry switch. The P2P success reply toggles it through switchValues, and the event
     * reply for cry detection overwrites it.
     */
    private int cryDetection = 0;
    /**
     * Algorithm ids that initDetectionData passes to getRecordAlgorithmListStatus, one per
     * detection row.
     */
    final private int DETECTION_VALUE_1 = 1;
    final private int DETECTION_VALUE_2 = 2;
    final private int DETECTION_VALUE_4 = 4;
    final private int DETECTION_VALUE_6 = 6;
    final private int DETECTION_VALUE_8 = 8;
    final private int DETECTION_VALUE_14 = 14;
    /**
     * Per-cell area flags and their trailing reserved bytes, one pair per area type. Motion uses
     * 25 cells plus 7 reserved bytes. Person, car and pet use 4 cells plus a 7-byte reserved
     * array, of which the parsers here fill at most the first 4. All stay null until parsed or
     * returned by an area screen, and they are passed as they are to that screen.
     */
    private byte[] areaEnableMove;
    private byte[] areaEnablePeople;
    private byte[] areaEnableCar;
    private byte[] areaEnablePet;
    private byte[] reservedMove;
    private byte[] reservedPeople;
    private byte[] reservedCar;
    /**
     * Created only when initCameraAndDevice finds a matching camera. It is given the handler, and
     * is resumed, paused and destroyed with the activity lifecycle.
     */
    private L2OnclickHelper mL2OnclickHelper;
    private byte[] reservedPet;
    /**
     * Enabled-cell counts per area type. They are sent to the area screens as "count" and replaced
     * by each screen's "nextCount" result, which reads as -1 when that extra is missing.
     */
    private int moveAreaCount = 0;
    private int peopleAreaCount = 0;
    private int carAreaCount = 0;
    private int petAreaCount = 0;
    /**
     * Divider views found by id in initView rather than bound. setViewStatus shows or hides them
     * with their rows; the person row has none and passes null.
     */
    View view1;//移动侦测底部线
    View view2;//车辆侦测底部线
    View view3;//声音侦测底部线
    View view4;//宠物侦测底部线
    View view5;//哭声侦测底部线
    /**
     * Which switch was last clicked: 1 person, 2 motion, 3 car, 4 sound, 5 pet, 6 cry.
     * updateCheckBox refreshes only the row it names, whatever the reply was about. While it is
     * still -1, before any click, replies update the caches but change no switch.
     */
    private int clickType = -1;

    /**
     * Handler for P2P replies, created during field initialization and so bound to the main
     * thread's looper. Each message carries its payload under the "data" key, and msg.what picks
     * the reply type. It is also handed to L2OnclickHelper and isOnclick, and showToDismissDialog
     * posts its delayed dismiss on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            byte[] data = msg.getData().getByteArray("data");
            LogUtil.i(TAG, "what=" + msg.what);
            handleP2PResp(msg, data);
        }
    };
    /**
     * Motion-off confirmation dialog. changeMoveDetectionSwitch creates it on first use and reuses
     * the same instance with the same listener after that.
     */
    private CommonDialogSetting commonDialogSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gunball_detection_alarm_setting;
    }

    /**
     * parseIntent must run first because every later step reads mEntity. The camera lookup applies
     * only to Belvirex-platform devices.
     */
    @Override
    protected void onCreateStart() {
        parseIntent();
        if (mEntity.mDevice.isPlatformBelvirex()) {
            initCameraAndDevice();
        }
    }

    /**
     * initView must come before initDetectionData because setViewStatus reads the divider views
     * initView looks up. initEvent registers the switch listeners after the P2P queries in
     * initData have gone out, and hideLocalView runs last so the push row ends hidden in local
     * mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
        initDetectionData();

        if (mEntity.mLocalMode) {
            hideLocalView();
        }
    }

    /**
     * Only the push-settings row depends on the entity's mLocalMode flag. The command paths test
     * mDevice.isLocalMode() instead, and the two flags are read separately.
     */
    private void hideLocalView() {
        alarm_information_push_rl.setVisibility(View.GONE);
    }

    /**
     * Builds the screen from the cached device: row visibility from the algorithm list, cached
     * sensitivities, switch states, child-row visibility, labels and area counts. With a null
     * device it returns at once and every row keeps its layout defaults.
     */
    private void initDetectionData() {
        if (mEntity.mDevice == null) {
            return;
        }
        setViewStatus(null, people_detection_layout,
                CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_1));
        setViewStatus(view1, move_detection_layout,
                CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_6));
        setViewStatus(view2, car_detection_layout,
                CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_2));
        setViewStatus(view3, voice_detection_layout,
                CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_8));
        setViewStatus(view5, cryDetectionLayout,
                CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_4));
        setViewStatus(view4, petDetectionLayout,
                CharacteristicUtil.getInstance().getRecordAlgorithmListStatus(mEntity.mDevice, DETECTION_VALUE_14));
        personSensitivityValue = mEntity.mDevice.getPersonSensitivity();
        moveSensitivityValue = mEntity.mDevice.getMdSensitivity();
        LogUtil.i(TAG, "初始--moveSensitivityValue:" + moveSensitivityValue);

        carSensitivityValue = mEntity.mDevice.getCarSensitivity();
        LogUtil.i(TAG, "初始--carSensitivityValue:" + carSensitivityValue);
        soundSensitivityValue = mEntity.mDevice.getAudiosenSitiveSwitch();
        petSensitivityValue = mEntity.mDevice.getPetSenSitiveSwitch();
        crySensitivityValue = mEntity.mDevice.getCrySensitive();
        // 记录移动侦测打开时的默认灵敏度
        if (moveSensitivityValue > 0) {
            move_default = moveSensitivityValue;
        }
        // Unlike move_default, the sound fallback is copied without a positive check, so a device
        // reporting 0 leaves sound_detection at 0 until a nonzero value arrives.
        sound_detection = soundSensitivityValue;
        cryDetection  =mEntity.mDevice.getCryDect();
        personSwitch = mEntity.mDevice.getPersonSwitch();
        // Motion and sound have no separate switch getter here; their open state is judged from
        // their sensitivity values. Person, car, pet and cry use dedicated switch getters.
        int detectionMove = mEntity.mDevice.getMdSensitivity();
        int detectionCar = mEntity.mDevice.getCarSwitch();
        int detectionSound = mEntity.mDevice.getAudiosenSitiveSwitch();
        petSwitchValue = mEntity.mDevice.getPetDetect();
        int crySwitchValue = mEntity.mDevice.getCrySensitiveSwitch();
        boolean isPersonOpen = CharacteristicUtil.getInstance().switchIsOpen(personSwitch);
        boolean moveIsOpen = CharacteristicUtil.getInstance().switchIsOpen(detectionMove);
        boolean carIsOpen = CharacteristicUtil.getInstance().switchIsOpen(detectionCar);
        boolean soundIsOpen = CharacteristicUtil.getInstance().switchIsOpen(detectionSound);
        boolean petIsOpen = CharacteristicUtil.getInstance().switchIsOpen(petSwitchValue);
        boolean isCryOpen = CharacteristicUtil.getInstance().switchIsOpen(crySwitchValue);
        people_switch.setSelected(isPersonOpen);
        move_switch.setSelected(moveIsOpen);
        car_switch.setSelected(carIsOpen);
        voice_switch.setSelected(soundIsOpen);
        petSwitch.setSelected(petIsOpen);
        crySwitch.setSelected(isCryOpen);
        people_detection_child_layout.setVisibility(isPersonOpen ? View.VISIBLE : View.GONE);
        move_detection_child_layout.setVisibility(moveIsOpen ? View.VISIBLE : View.GONE);
        car_sense_child_layout.setVisibility(carIsOpen ? View.VISIBLE : View.GONE);
        voice_sense_child_layout.setVisibility(soundIsOpen ? View.VISIBLE : View.GONE);
        pet_sense_child_layout.setVisibility(petIsOpen?View.VISIBLE : View.GONE);
        crySenseChildLayout.setVisibility(isCryOpen ? View.VISIBLE : View.GONE);
        // The area rows are decided before the area labels are filled, so hidden rows still get
        // their counts and byte arrays parsed.
        setAreaDetectArea();
        setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
        setSenseModeText(personSensitivityValue, people_sensitivity_tv);
        setSenseModeText(soundSensitivityValue, voice_sensitivity_tv);
        setSenseModeText(carSensitivityValue, car_sensitivity_tv);
        setSenseModeText(petSensitivityValue, pet_sensitivity_tv);
        setSenseModeText(crySensitivityValue,cry_sensitive_tv);
        // Each of these parses an int bitmask from the device into a count, a flags array and a
        // reserved array, then writes the count label.
        getMotionDetectArea();
        getHumanDetectArea();
        getCarDetectArea();
        getPetDetectArea();
    }

    /**
     * A single DeviceConfig check decides all four area rows together; there is no per-type area
     * capability.
     */
    private void setAreaDetectArea() {
        if (DeviceConfig.notSupportAreaDetectAlarm(mEntity.mDevice)) {
            people_area_layout.setVisibility(View.GONE);
            move_area_layout.setVisibility(View.GONE);
            car_area_layout.setVisibility(View.GONE);
            petAreaLayout.setVisibility(View.GONE);
        } else {
            people_area_layout.setVisibility(View.VISIBLE);
            move_area_layout.setVisibility(View.VISIBLE);
            car_area_layout.setVisibility(View.VISIBLE);
            petAreaLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view1 parameter hides the field of the same name. A null divider is skipped, which is
     * how the person row, which has no divider, is handled.
     */
    private void setViewStatus(View view1, LinearLayout peopleDetectionLayout, boolean value) {
        if (value) {
            peopleDetectionLayout.setVisibility(View.VISIBLE);
            if (view1 != null) {
                view1.setVisibility(View.VISIBLE);
            }
        } else {
            peopleDetectionLayout.setVisibility(View.GONE);
            if (view1 != null) {
                view1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every listener stores its clickType before sending anything, so a reply that arrives
     * afterwards is routed by updateCheckBox to that row.
     */
    private void initEvent() {
        people_switch.setOnClickListener(view -> {
            clickType = 1;
            changeHumanDetectionSwitch();
        });
        move_switch.setOnClickListener(view -> {
            clickType = 2;
            changeMoveDetectionSwitch();
        });
        car_switch.setOnClickListener(view -> {
            clickType = 3;
            setCarDetectionSwitch();
        });
        voice_switch.setOnClickListener(view -> {
            clickType = 4;
            setSoundDetectionSwitch();
        });
        petSwitch.setOnClickListener(view -> {
            clickType = 5;
            setPetDetectionSwitch();
        });
        crySwitch.setOnClickListener(view -> {
            clickType = 6;
            setCryDetectionSwitch();
        });
    }

    /**
     * Always returns RESULT_OK with the current device under "DEVICE_INFO", so the caller receives
     * changes made here even on a plain back press. This includes the path where
     * initCameraAndDevice finishes because no camera matched.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * The person and motion sensitivity rows both open setMoveSense, with type 1 and type 2; the
     * other rows each have their own launcher.
     */
    @OnClick({R.id.people_area_layout, R.id.move_area_layout, R.id.car_area_layout, R.id.people_sensitivity_layout,
            R.id.move_sensitivity_layout, R.id.car_sensitivity_layout, R.id.voice_sensitivity_layout, R.id.return_back, R.id.pet_area_layout, R.id.pet_sensitivity_layout, R.id.cry_sensitivity_layout})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.people_sensitivity_layout:
                setMoveSense(1);
                break;
            case R.id.move_sensitivity_layout:
                setMoveSense(2);
                break;
            case R.id.car_sensitivity_layout:
                setCarDetection();
                break;
            case R.id.voice_sensitivity_layout:
                setSoundDetection();
                break;
            case R.id.move_area_layout:
                setMoveSenseArea();
                break;
            case R.id.people_area_layout:
                setPeopleSenseArea();
                break;
            case R.id.car_area_layout:
                setCarSenseArea();
                break;
            case R.id.return_back:
                finish();
                break;
            case R.id.pet_area_layout:
                setPetSenseArea();
                break;
            case R.id.pet_sensitivity_layout:
                setPetSensitive();
                break;
            case R.id.cry_sensitivity_layout:
                setCrySensitive();
            default:
                break;
        }
    }

    /**
     * The cloud property listener is registered only for isPlatformAli devices and only while the
     * screen is in front; onPause removes it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.pause();
        }
    }

    /**
     * Every later step dereferences mEntity without a null check, so the caller must supply a
     * DeviceSettingEntity under "DEVICE_SETTING_ENTITY".
     */
    private void parseIntent() {
        mEntity = (DeviceSettingEntity) this.getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
    }

    /**
     * Linear search with a case-insensitive UID match, where the first match wins. If no camera
     * matches, the activity finishes straight away and no helper is created.
     */
    private void initCameraAndDevice() {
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
            finish();
        }
    }

    /**
     * The title comes from a string resource. The five divider views are looked up by id here, and
     * showFlashAlarm then sets the flash row.
     */
    private void initView() {
        TextView title_tv = (TextView) this.findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.language_code_528));
        view1 = findViewById(R.id.view_1);
        view2 = findViewById(R.id.view_2);
        view3 = findViewById(R.id.view_3);
        view4 = findViewById(R.id.view_4);
        view5 = findViewById(R.id.view_5);
        showFlashAlarm();
    }

    private void showFlashAlarm() {
        if (mEntity.mDevice != null) {
            if (DeviceConfig.supportSoundFlashlightAlarm(mEntity.mDevice)) {
                flash_alarm_rl.setVisibility(View.VISIBLE);
            } else {
                flash_alarm_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only Belvirex-platform devices that are in local mode or on old firmware query the camera
     * directly. The push row is hidden for them.
     */
    private void initData() {
        if (!mEntity.mDevice.isPlatformBelvirex()) {
            return;
        }
        if (mEntity.mDevice.isLocalMode() || FirmwareUtil.isOldVersion()) {
            initSenseWarm();
            alarm_information_push_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when the camera has a connected session and channel 0; otherwise nothing is sent
     * and no dialog appears. The waiting dialog opened here has no timer of its own and closes
     * only when one of the handler's reply cases dismisses it.
     */
    private void initSenseWarm() {
        if (mCamera == null || !mCamera.TK_isSessionConnected() || !mCamera.TK_isChannelConnected(0)) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_764), true);
        mCamera.commandGetDetectType();
        mCamera.commandGetMotionDetect();
        mCamera.TK_sendIOCtrlToChannel(0, 262280, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
    }

    /**
     * Integer.toBinaryString drops leading zeros, so getAreaMoveCount must right-align the bits
     * into the 25 cells itself.
     */
    private void getMotionDetectArea() {
        String moveBinaryString = Integer.toBinaryString(mEntity.mDevice.getMdArea());
        moveAreaCount = getAreaMoveCount(moveBinaryString);
        setTextArea(moveAreaCount, move_area_tv);
    }

    /**
     * Turns a binary string into 25 motion cell flags, from the first character to the last, and
     * counts the ones. The flags go into areaEnableMove and the last 7 of the 32 scratch bytes
     * into reservedMove; from this path the reserved bytes are always zero. An empty string gives
     * all zeros and a count of 0.
     */
    private int getAreaMoveCount(String str) {
        byte[] area_enable_bytes = new byte[32];
        int count = 0;
        // Strings longer than 25 characters keep only their first 25. A negative mask, for
        // example, gives a 32-character string whose low 7 bits are dropped.
        char[] hex = !TextUtils.isEmpty(str) && str.length() > 25 ? str.substring(0, 25).toCharArray() : str.toCharArray();
        if (hex.length <= 25) {  //如果固件移动侦测没有25，需要做容错处理
            for (int i = 0; i < hex.length; i++) {
                short byteH = (short) (hex[i] & 0x00FF);
                // 0x31 is the character '1'. Any other character, which from toBinaryString can
                // only be '0', marks a disabled cell.
                if (byteH == 0x31) {
                    // Right-alignment. For "101" (mask 5) the characters land in cells 22, 23 and
                    // 24 as 1, 0 and 1, cells 0 to 21 stay 0, and the count is 2.
                    area_enable_bytes[i + 25 - hex.length] = 1;
                } else {
                    area_enable_bytes[i + 25 - hex.length] = 0;
                }
                LogUtil.i("data:" + area_enable_bytes[i] + "  " + i);
            }
            areaEnableMove = new byte[25];
            System.arraycopy(area_enable_bytes, 0, areaEnableMove, 0, areaEnableMove.length);
            reservedMove = new byte[7];
            System.arraycopy(area_enable_bytes, 25, reservedMove, 0, reservedMove.length);
            for (int i = 0; i < areaEnableMove.length; i++) {
                if (areaEnableMove[i] == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same scheme as getAreaMoveCount with 4 cells. For mask 6 ("110") cells 1 and 2 are set, cell
     * 3 is clear and the count is 2. A 5-bit mask such as 22 ("10110") is cut to "1011".
     */
    private int getAreaPeopleCount(String str) {
        byte[] area_enable_bytes = new byte[8];
        int count = 0;
        char[] hex = !TextUtils.isEmpty(str) && str.length() > 4 ? str.substring(0, 4).toCharArray() : str.toCharArray();
        if (hex.length <= 4) {  //如果固件侦测区域没有4位，需要做容错处理
            for (int i = 0; i < hex.length; i++) {
                short byteH = (short) (hex[i] & 0x00FF);
                if (byteH == 0x31) {
                    area_enable_bytes[i + 4 - hex.length] = 1;
                } else {
                    area_enable_bytes[i + 4 - hex.length] = 0;
                }
            }
            areaEnablePeople = new byte[4];
            System.arraycopy(area_enable_bytes, 0, areaEnablePeople, 0, areaEnablePeople.length);
            // Only 4 bytes are copied into the 7-byte reserved array, and they come from scratch
            // positions 4 to 7, which this parser never writes, so reservedPeople is all zeros.
            reservedPeople = new byte[7];
            System.arraycopy(area_enable_bytes, 4, reservedPeople, 0, reservedPeople.length - 3);
            for (int i = 0; i < areaEnablePeople.length; i++) {
                if (areaEnablePeople[i] == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Pet version of the 4-cell parser, identical to getAreaPeopleCount except that it fills
     * areaEnablePet and reservedPet.
     */
    private int getAreaPetCount(String str) {
        byte[] area_enable_bytes = new byte[8];
        int count = 0;
        char[] hex = !TextUtils.isEmpty(str) && str.length() > 4 ? str.substring(0, 4).toCharArray() : str.toCharArray();
        if (hex.length <= 4) {  //如果固件侦测区域没有4位，需要做容错处理
            for (int i = 0; i < hex.length; i++) {
                short byteH = (short) (hex[i] & 0x00FF);
                if (byteH == 0x31) {
                    area_enable_bytes[i + 4 - hex.length] = 1;
                } else {
                    area_enable_bytes[i + 4 - hex.length] = 0;
                }
            }
            areaEnablePet = new byte[4];
            System.arraycopy(area_enable_bytes, 0, areaEnablePet, 0, areaEnablePet.length);
            reservedPet = new byte[7];
            System.arraycopy(area_enable_bytes, 4, reservedPet, 0, reservedPet.length - 3);
            for (int i = 0; i < areaEnablePet.length; i++) {
                if (areaEnablePet[i] == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Car version of the 4-cell parser, identical to getAreaPeopleCount except that it fills
     * areaEnableCar and reservedCar.
     */
    private int getAreaCarCount(String str) {
        byte[] area_enable_bytes = new byte[8];
        int count = 0;
        char[] hex = !TextUtils.isEmpty(str) && str.length() > 4 ? str.substring(0, 4).toCharArray() : str.toCharArray();
        if (hex.length <= 4) {  //如果固件侦测区域没有4位，需要做容错处理
            for (int i = 0; i < hex.length; i++) {
                short byteH = (short) (hex[i] & 0x00FF);
                if (byteH == 0x31) {
                    area_enable_bytes[i + 4 - hex.length] = 1;
                } else {
                    area_enable_bytes[i + 4 - hex.length] = 0;
                }
            }
            areaEnableCar = new byte[4];
            System.arraycopy(area_enable_bytes, 0, areaEnableCar, 0, areaEnableCar.length);
            reservedCar = new byte[7];
            System.arraycopy(area_enable_bytes, 4, reservedCar, 0, reservedCar.length - 3);
            for (int i = 0; i < areaEnableCar.length; i++) {
                if (areaEnableCar[i] == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A stored area of -1 means no area data: the label is blanked, peopleAreaCount keeps its
     * current value and the people byte arrays are not rebuilt, so they can still be null when the
     * area screen opens.
     */
    private void getHumanDetectArea() {
        if (mEntity.mDevice.getPdArea() == -1) {
            setTextArea(0, people_area_tv);
        } else {
            String peopleBinaryString = Integer.toBinaryString(mEntity.mDevice.getPdArea());
            peopleAreaCount = getAreaPeopleCount(peopleBinaryString);
            setTextArea(peopleAreaCount, people_area_tv);
        }
    }

    /**
     * Same -1 handling as getHumanDetectArea, applied to the pet area fields.
     */
    private void getPetDetectArea() {
        if (mEntity.mDevice.getPetArea() == -1) {
            setTextArea(0, pet_area_tv);
        } else {
            String petBinaryString = Integer.toBinaryString(mEntity.mDevice.getPetArea());
            petAreaCount = getAreaPetCount(petBinaryString);
            setTextArea(petAreaCount, pet_area_tv);
        }
    }

    /**
     * Same -1 handling as getHumanDetectArea, applied to the car area fields.
     */
    private void getCarDetectArea() {
        if (mEntity.mDevice.getVehicleArea() == -1) {
            setTextArea(0, car_area_tv);
        } else {
            String carBinaryString = Integer.toBinaryString(mEntity.mDevice.getVehicleArea());
            carAreaCount = getAreaCarCount(carBinaryString);
            setTextArea(carAreaCount, car_area_tv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.destroy();
        }

    }

    /**
     * Dispatches P2P replies by msg.what. Every case except the detect-type reply closes the
     * waiting dialog before parsing the payload; unknown codes are ignored.
     */
    private void handleP2PResp(Message msg, byte[] data) {
        switch (msg.what) {
            case 262265:   // 获取当前移动侦测设备方块区域侦测警戒状态
                NormalDialog.getInstance().dismissWaitingDialog();
                handleMotionAreaSetting(data);
                break;
            // This case leaves the waiting dialog open and goes on to request the area data
            // through p2pGetAreaData.
            case 32791:   // 返回侦测类型
                handleDetectType(data);
                break;
            case 66343:  // 获取移动侦测状态
                NormalDialog.getInstance().dismissWaitingDialog();
                handleMotionDetection(data);
                break;
            case 32795:  // 人形侦测区域
                NormalDialog.getInstance().dismissWaitingDialog();
                handleHumanMotionAreaSetting(data);
                break;
            case 32772:
                NormalDialog.getInstance().dismissWaitingDialog();
                Log.i(TAG, "设置哭声侦测开关回调");
                handlerCryPetDetection(data);
                break;
            case 805306396:  //获取宠物侦测开关回调
                NormalDialog.getInstance().dismissWaitingDialog();
                Log.i(TAG, "获取宠物侦测开关回调");
                handlePetDetectType(data);
                break;
            case 805306400:  //设置宠物开关回调
                NormalDialog.getInstance().dismissWaitingDialog();
                Log.i(TAG, "设置宠物侦测开关回调");
                handlerSetPetDetection(data);
                break;
            case 805306388:    //设置人形侦测
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i(TAG, "设置人形侦测开关回调");
                handleSetPersonDetection(data);
                break;
            case 66341:   //设置移动侦测
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i(TAG, "设置移动侦测回调");
                handleSetMotionDetection(data);
                break;
            default:
                break;
        }
    }

    /**
     * Reads 25 cell flags from bytes 0 to 24 and 7 reserved bytes from 25 to 31, counting cells
     * equal to 1. A reply shorter than 32 bytes makes arraycopy throw, which is caught;
     * areaEnableMove is then a fresh all-zero array and the label is not updated.
     */
    private void handleMotionAreaSetting(byte[] data) {
        try {
            int moveCount = 0;
            areaEnableMove = new byte[25];
            System.arraycopy(data, 0, areaEnableMove, 0, areaEnableMove.length);
            reservedMove = new byte[7];
            System.arraycopy(data, 25, reservedMove, 0, reservedMove.length);
            for (int i = 0; i < areaEnableMove.length; i++) {
                if (areaEnableMove[i] == 1) {
                    moveCount++;
                }
            }
            moveAreaCount = moveCount;
            LogUtil.i(TAG, "moveAreaCount：" + moveAreaCount);
            setTextArea(moveAreaCount, move_area_tv);
            // The count is taken before the flags are reversed, so it does not depend on the
            // order. The stored array is the reply in reverse, so its element 0 is reply byte 24,
            // and this is the order the motion area screen receives.
            int len = areaEnableMove.length;
            byte[] reverseArea = new byte[len];
            for (int i = 0; i < len; i++) {
                reverseArea[i] = areaEnableMove[len - i - 1];
            }
            areaEnableMove = reverseArea;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes elements 4 to 7 of the array CommonUtil.byteToBit returns for the first reply byte as
     * the four person cells. reservedPeople is left unchanged, and an empty reply throws before
     * any field changes.
     */
    private void handleHumanMotionAreaSetting(byte[] data) {
        try {
            int peopleCount = 0;
            byte[] areaArray = CommonUtil.byteToBit(data[0]);
            areaEnablePeople = new byte[4];
            System.arraycopy(areaArray, 4, areaEnablePeople, 0, areaEnablePeople.length);
            for (int i = 0; i < areaEnablePeople.length; i++) {
                if (areaEnablePeople[i] == 1) {
                    peopleCount++;
                }
            }
            peopleAreaCount = peopleCount;
            LogUtil.i(TAG, "peopleAreaCount：" + peopleAreaCount);
            setTextArea(peopleAreaCount, people_area_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pet counterpart of handleHumanMotionAreaSetting. Its local count hides the field of the same
     * name, so the field is written through this.
     */
    private void handlePetMotionAreaSetting(byte[] data) {
        try {
            int petAreaCount = 0;
            byte[] areaArray = CommonUtil.byteToBit(data[0]);
            areaEnablePet = new byte[4];
            System.arraycopy(areaArray, 4, areaEnablePet, 0, areaEnablePet.length);
            for (int i = 0; i < areaEnablePet.length; i++) {
                if (areaEnablePet[i] == 1) {
                    petAreaCount++;
                }
            }
            this.petAreaCount = petAreaCount;
            LogUtil.i(TAG, "petAreaCount：" + this.petAreaCount);
            setTextArea(this.petAreaCount, pet_area_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the pet switch as a little-endian int at offset 0 and stores it on the device. The pet
     * row itself changes only if clickType is 5.
     */
    private void handlePetDetectType(byte[] data) {
        if (data != null) {
            petSwitchValue = P2PPacket.byteArrayToInt_Little(data, 0);
            LogUtil.e("获取宠物侦测类型: " + petSwitchValue);
            mEntity.mDevice.setPetDetection(petSwitchValue);
            LogUtil.i(TAG, "petValue=" + petSwitchValue);
            updateCheckBox(petSwitchValue);
        }
    }

    /**
     * A detect-type reply starts the area queries, so the area data is requested only after the
     * camera has answered this query.
     */
    private void handleDetectType(byte[] data) {
        if (data != null) {
            motionType = P2PPacket.byteArrayToInt_Little(data, 0);
            LogUtil.e("获取侦测类型: " + motionType);
            p2pGetAreaData();
        }
    }

    /**
     * Sends three area queries on channel 0: two with a request built from parseContent(0) and one
     * with a 4-byte zero payload. Their replies come back through the handler.
     */
    private void p2pGetAreaData() {
        if (mCamera != null) {
            mCamera.TK_sendIOCtrlToChannel(0, 32794,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            mCamera.TK_sendIOCtrlToChannel(0, 262264,
                    AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
            mCamera.TK_sendIOCtrlToChannel(0, 805306405, new byte[4]);
        }
    }

    /**
     * Reply to a motion set command; the status is a little-endian int at offset 0, where 0 means
     * success. setMoveDetectionSwitch has already stored the new value in moveSensitivityValue
     * before sending, so on success the UI simply shows that value.
     */
    private void handleSetMotionDetection(byte[] data) {
        if (data != null && data.length > 3) {
            removeTimeOut();
            try {
                int switchType = P2PPacket.byteArrayToInt_Little(data, 0);
                if (switchType == 0) {
                    LogUtil.i(TAG, "moveSensitivityValue = " + moveSensitivityValue);
                    move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
                    setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
                    showTurnOffByMoveSense(moveSensitivityValue);
                    if (moveSensitivityValue > 0) {
                        move_default = moveSensitivityValue;
                    }
                    ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                    // On failure the cached value is swapped rather than restored: 0 or -1 becomes
                    // 1 and anything else becomes 0. For example, a failed attempt to switch on at
                    // 3 leaves the cache at 0 and the switch off.
                    if (moveSensitivityValue == 0 | moveSensitivityValue == -1) {
                        moveSensitivityValue = 1;
                    } else {
                        moveSensitivityValue = 0;
                    }
                    setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
                    move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Person switch state. A value above 0 makes changeHumanDetectionSwitch ask for confirmation
     * first. It is set from the device, the cloud listener and event replies, but the P2P success
     * path updates only the device.
     */
    int personSwitch;

    /**
     * On success stores humanValue, the target computed in setHumanoidDetectionSwitch, on the
     * device; nothing changes on failure. Payloads of 3 bytes or fewer are ignored, and then the
     * timeout is not removed either.
     */
    private void handleSetPersonDetection(byte[] data) {
        if (data != null && data.length > 3) {
            removeTimeOut();
            try {
                int switchType = P2PPacket.byteArrayToInt_Little(data, 0);
                if (switchType == 0) {
                    mEntity.mDevice.setPersonSwitch(humanValue);
                    LogUtil.i(TAG, "humanValue = " + humanValue);
                    updateCheckBox(humanValue);
                   ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setPetDetectionSwitch sends switchValues(petSwitchValue) without storing it. This success
     * reply applies the same switchValues step to the cache, so cache and device agree only if
     * petSwitchValue did not change in between.
     */
    private void handlerSetPetDetection(byte[] data) {
        if (data != null && data.length > 3) {
            removeTimeOut();
            try {
                int switchType = P2PPacket.byteArrayToInt_Little(data, 0);
                if (switchType == 0) {
                    petSwitchValue = DeviceListUtil.getInstance().switchValues(petSwitchValue);
                    mEntity.mDevice.setPetDetection(petSwitchValue);
                    LogUtil.i(TAG, "mypetValue=" + petSwitchValue);
                    updateCheckBox(petSwitchValue);
                    ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success toggles the cached cryDetection with switchValues. The value that was sent, however,
     * came from the device's getCrySensitiveSwitch, so the two can disagree if those sources
     * differ.
     */
    private void handlerCryPetDetection(byte[] data) {
        if (data !=null && data.length >3){
            removeTimeOut();
            try {
                int switchType =  P2PPacket.byteArrayToInt_Little(data,0);
                if (switchType == 0){
                    cryDetection = DeviceListUtil.getInstance().switchValues(cryDetection);
                    mEntity.mDevice.setCryDetection(cryDetection);
                    LogUtil.i(TAG,"myCryValue="+cryDetection);
                    updateCheckBox(cryDetection);
                    ToastUtil.showToast(getText(R.string.set_success).toString(),Toast.LENGTH_SHORT);
                }else {
                    ToastUtil.showToast(getText(R.string.set_fail).toString(),Toast.LENGTH_SHORT);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The sensitivity is the second little-endian int, at byte offset 4; the first int of this
     * reply is not read.
     */
    private void handleMotionDetection(byte[] data) {
        if (data != null && data.length > 3) {
            moveSensitivityValue = P2PPacket.byteArrayToInt_Little(data, 4);
            LogUtil.i(TAG, "获取移动侦测状态回调:" + moveSensitivityValue);
            handleDetectionSwitchRes();
        }
    }

    /**
     * Applies moveSensitivityValue to the switch, the label and the child row, and keeps it as the
     * new fallback when it is positive.
     */
    private void handleDetectionSwitchRes() {
        move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
        setSenseModeText(moveSensitivityValue, move_sensitivity_tv);
        showTurnOffByMoveSense(moveSensitivityValue);
        if (moveSensitivityValue > 0) {
            move_default = moveSensitivityValue;
        }
    }

    /**
     * For a count of 3 the label reads "3" followed by the suffix string; zero and negative
     * counts, including the -1 default from a missing result, blank it.
     */
    private void setTextArea(int areaCount, TextView textView) {
        if (areaCount > 0) {
            textView.setText(areaCount + getString(R.string.language_code_676));
        } else {
            textView.setText("");
        }
    }

    /**
     * 0 and -1 both count as off; the non-short-circuit | still gives the plain boolean OR.
     */
    private void showTurnOffByMoveSense(int senseMode) {
        if (senseMode == 0 | senseMode == -1) {
            move_detection_child_layout.setVisibility(View.GONE);
        } else {
            move_detection_child_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps 0, 1, 2, 3 to fixed strings and -1 to a blank. Any other value leaves the label as it
     * was, so an unexpected sensitivity does not clear old text.
     */
    private void setSenseModeText(int moveValue, TextView textView) {
        switch (moveValue) {
            case 0:
                textView.setText(R.string.language_code_675);
                break;
            case 1:
                textView.setText(R.string.language_code_672);
                break;
            case 2:
                textView.setText(R.string.language_code_1440);
                break;
            case 3:
                textView.setText(R.string.language_code_674);
                break;
            case -1:
                textView.setText("");
                break;
        }
    }

    /**
     * Same mapping as setSenseModeText, fixed to the voice label; the sound sensitivity result
     * (request 114) uses it.
     */
    private void setSoundDetectionText(int moveValue) {
        switch (moveValue) {
            case 0:
                voice_sensitivity_tv.setText(R.string.language_code_675);
                break;
            case 1:
                voice_sensitivity_tv.setText(R.string.language_code_672);
                break;
            case 2:
                voice_sensitivity_tv.setText(R.string.language_code_1440);
                break;
            case 3:
                voice_sensitivity_tv.setText(R.string.language_code_674);
                break;
            case -1:
                voice_sensitivity_tv.setText("");
                break;
        }
    }

    /**
     * Sound counterpart of showTurnOffByMoveSense, acting on the voice child row.
     */
    private void showTurnOffBySoundSense(int senseMode) {
        if (senseMode == 0 | senseMode == -1) {
            voice_sense_child_layout.setVisibility(View.GONE);
        } else {
            voice_sense_child_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * In local Belvirex mode, the cached motion sensitivity is written onto the device before the
     * device is passed on, so the sensitivity screen starts from the value shown here.
     * onActivityResult tells the two cases apart by request code: 119 for person, 100 for motion.
     */
    public void setMoveSense(int type) {
        // 可调低敏感度
        Intent intent;
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
        }
        if (DeviceConfig.isLing(mEntity.mDevice)) {
            intent = new Intent(this, LowSensitivityActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            if (type == 1) {
                intent.putExtra("sensewarm", personSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.language_code_1861));
                intent.putExtra("detectionType", 1);
                startActivityForResult(intent, 119);
            } else {
                intent.putExtra("sensewarm", moveSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.language_code_1862));
                intent.putExtra("detectionType", 0);
                startActivityForResult(intent, 100);
            }
        } else {
            intent = new Intent(this, NewMotionDetectSenseActivity.class);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
            intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
            if (type == 1) {
                intent.putExtra("sensewarm", personSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.language_code_1861));
                intent.putExtra("detectionType", 1);
                startActivityForResult(intent, 119);
            } else {
                intent.putExtra("sensewarm", moveSensitivityValue);
                intent.putExtra("title", getResources().getString(R.string.language_code_1862));
                intent.putExtra("detectionType", 0);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Writes the cached sound value onto the device in local mode before passing the device on.
     * The result returns under request 114 with the key "soundDetection".
     */
    public void setSoundDetection() {
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
        }
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("sensewarm", soundSensitivityValue);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 3);
        intent.putExtra("title", getResources().getString(R.string.language_code_661));
        startActivityForResult(intent, 114);
    }

    /**
     * Unlike the other sensitivity launchers it puts no "sensewarm" extra, so the pet screen gets
     * its starting value only from the device it is passed. The result returns under request 120.
     */
    public void setPetSensitive() {
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            mEntity.mDevice.setPetSensitivity(petSensitivityValue);
        }
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 4);
        intent.putExtra("title", getResources().getString(R.string.language_code_2886));
        startActivityForResult(intent, 120);
    }

    /**
     * Cry version of setPetSensitive, also without "sensewarm". The result returns under request
     * 121 with the key "cry-detection".
     */
    public void setCrySensitive() {
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()){
            mEntity.mDevice.setCrySensitive(crySensitivityValue);
        }
        Intent intent = new Intent(this,NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY",mEntity.mDevice);
        intent.putExtra("isLocalMonitor",mEntity.mLocalMode);
        intent.putExtra("detectionType",5);
        intent.putExtra("title",getResources().getString(R.string.language_code_2887));
        startActivityForResult(intent,121);
    }

    /**
     * Never writes the cached car value onto the device first; the screen gets it only through
     * "sensewarm". The result returns under request 118.
     */
    public void setCarDetection() {
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mDevice);
        intent.putExtra("sensewarm", carSensitivityValue);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        intent.putExtra("detectionType", 2);
        intent.putExtra("title", getResources().getString(R.string.language_code_2791));
        startActivityForResult(intent, 118);
    }

    /**
     * Hands the motion area screen the current count, flags and reserved bytes. Request 101 brings
     * back the edited arrays, a new count and a replacement device.
     */
    public void setMoveSenseArea() {
        Intent intent = new Intent(this, NewMotionSenseAreaActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", moveAreaCount);
        intent.putExtra("area_enable", areaEnableMove);
        intent.putExtra("reserved", reservedMove);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 101);
        Buglys.info("侦测区域（2002009）", "电子围栏设置");
    }

    /**
     * Person area editor; isPeopleSetting true selects person mode. The result returns under
     * request 116.
     */
    public void setPeopleSenseArea() {
        Intent intent;
        intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", peopleAreaCount);
        intent.putExtra("isPeopleSetting", true);
        intent.putExtra("area_enable", areaEnablePeople);
        intent.putExtra("reserved", reservedPeople);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 116);
    }

    /**
     * The same area editor as for people, with isPeopleSetting false. The result returns under
     * request 117.
     */
    public void setCarSenseArea() {
        Intent intent;
        intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", carAreaCount);
        intent.putExtra("isPeopleSetting", false);
        intent.putExtra("area_enable", areaEnableCar);
        intent.putExtra("reserved", reservedCar);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 117);
    }

    /**
     * The same editor with isPeopleSetting false plus the pet-area-setting flag. The result
     * returns under request 122.
     */
    public void setPetSenseArea() {
        Intent intent;
        intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.putExtra("count", petAreaCount);
        intent.putExtra("isPeopleSetting", false);
        intent.putExtra("pet-area-setting", true);
        intent.putExtra("area_enable", areaEnablePet);
        intent.putExtra("reserved", reservedPet);
        intent.putExtra("isLocalMonitor", mEntity.mLocalMode);
        startActivityForResult(intent, 122);
    }

    /**
     * Passes the whole entity, not only the device, and gets an entity back under request 107,
     * which onActivityResult accepts only with RESULT_OK.
     */
    public void setAlarmInformationPush(View view) {
        Intent intent = new Intent(this, AlarmInformationPushActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 107);
    }

    /**
     * Like setAlarmInformationPush, passes the whole entity and expects it back, under request
     * 108.
     */
    public void sirensAlarms(View view) { // 警戒声报警
        Intent intent = new Intent(this, SoundAlarmPeriodSetActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(intent, 108);
    }

    /**
     * Passes the whole entity and expects it back under request 109.
     */
    public void flashAlarm(View view) { // 闪烁灯报警
        Intent flashIntent = new Intent(this, FlashAlarmActivity.class);
        flashIntent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        startActivityForResult(flashIntent, 109);
    }

    /**
     * Turning person detection off needs confirmation: when personSwitch is above 0 the dialog's
     * OK button sends the change, and otherwise it is sent at once.
     */
    private void changeHumanDetectionSwitch() {
        if (personSwitch>0) {
            NormalDialog dialog1 = NormalDialog.getInstance();
            dialog1.showFunctionDialog(this, getResources().getString(R.string.language_code_1847), getResources().getString(R.string.language_code_669), getString(R.string.language_code_135), getString(R.string.language_code_139), true);
            dialog1.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                @Override
                public void onClick() {
                    setHumanoidDetectionSwitch();
                }
            });
        } else {
            setHumanoidDetectionSwitch();
        }
    }

    /**
     * Confirmation is needed only when cloud storage is enabled, the device's CSDisplay reports
     * the service open and motion is currently on. The left button does nothing, and isShowing
     * keeps a second tap from stacking another show.
     */
    private void changeMoveDetectionSwitch() {
        if (CommonManager.isOpenCloudStorage()&&
                CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay()) && moveSensitivityValue > 0) {
            if (commonDialogSetting == null) {
                commonDialogSetting = new CommonDialogSetting(this, getString(R.string.language_code_1847), getString(R.string.language_code_668),
                        getString(R.string.language_code_170), getString(R.string.language_code_139), false, new CommonDialogSetting.OnButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        setMoveDetectionSwitch();
                    }

                    @Override
                    public void onLeftButtonClick() {
                    }
                });
            }
            if (!commonDialogSetting.isShowing()) {
                commonDialogSetting.show();
            }
        } else {
            setMoveDetectionSwitch();
        }
    }

    /**
     * The new value is stored in moveSensitivityValue before anything is sent, and the reply
     * handlers depend on that. switchValues gives the next state, and any nonzero result is
     * replaced by move_default; after an earlier sensitivity of 2, switching back on sends 2.
     */
    private void setMoveDetectionSwitch() {
        moveSensitivityValue = DeviceListUtil.getInstance().switchValues(moveSensitivityValue);
        LogUtil.i(TAG, "moveSensitivityValue--aa:" + moveSensitivityValue);
        LogUtil.i(TAG, "move_default:" + move_default);
        if (moveSensitivityValue != 0 && move_default > 0) {
            moveSensitivityValue = move_default;
        }
        LogUtil.i(TAG, "moveSensitivityValue--bb:" + moveSensitivityValue);
        // The command string is built up front so that isOnclick and the helper can use it. The
        // online callback then chooses the actual route.
        final String cmdData = CommandFactory.setMotionDetectionCommand(moveSensitivityValue).getSendCmdData();
        isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    requestTimeOut();
                    showToDismissDialog(getString(R.string.language_code_116));
                    // Four routes: local mode goes by P2P channel or AliLocalModeSettingsCtrl;
                    // remote mode goes by P2P on old firmware, by dispatch after setting
                    // CameraStatus.UID, or by a cloud property update. The timeout and the
                    // 8-second dialog start only once the device is online.
                    if (mEntity.mDevice.isLocalMode()) {
                        LogUtil.i(TAG, "moveValue = " + moveSensitivityValue);
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            mCamera.TK_sendIOCtrlToChannel(0, 66340,
                                    AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, moveSensitivityValue));
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().setMoveDetectionSwitch(moveSensitivityValue);
                        }
                    } else {
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            if (FirmwareUtil.isOldVersion()) {
                                mCamera.TK_sendIOCtrlToChannel(0, 66340,
                                        AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, moveSensitivityValue));
                            } else {
                                CameraStatus.UID = mEntity.mDevice.getUId();
                                DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(moveSensitivityValue));
                            }
                        } else {
                            Map<String, Object> sense = new HashMap<>();
                            sense.put("MotionDetectSensitivity", moveSensitivityValue);
                            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), sense);
                        }
                    }
                }
            }
        }, handler, cmdData, new L2OnclickHelper.UploadListener() {
            // After a successful upload the switch is simply inverted, without reading
            // moveSensitivityValue.
            @Override
            public void uploadSuccess() {
                move_switch.setSelected(!move_switch.isSelected());
            }
        });
    }


    /**
     * Target person switch value: 1 when the device's switch is not open, otherwise 0.
     */
    int humanValue = 0;

    /**
     * humanValue is computed twice, once to build the command string and again inside the online
     * callback from the device's switch at that moment. handleSetPersonDetection later stores
     * whatever the second computation gave.
     */
    private void setHumanoidDetectionSwitch() {
        humanValue = 0;
        if (!CharacteristicUtil.getInstance().switchIsOpen(mEntity.mDevice.getPersonSwitch())) {
            humanValue = 1;
        }
        final String humanCommand = CommandFactory.setHumanDetectionCommand(humanValue).getSendCmdData();
        isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    requestTimeOut();
                    showToDismissDialog(getString(R.string.language_code_116));
                    humanValue = 0;
                    if (!CharacteristicUtil.getInstance().switchIsOpen(mEntity.mDevice.getPersonSwitch())) {
                        humanValue = 1;
                    }
                    // Local isPlatformBelvirex devices use the CGI route when humanDetectCGI
                    // allows it and otherwise a P2P request that also carries
                    // personSensitivityValue. Remote devices on neither platform send nothing.
                    if (mEntity.mDevice.isLocalMode()) {
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            if (AliLocalModeSettingsCtrl.getInstance().humanDetectCGI(mEntity.mDevice)) {
                                AliLocalModeSettingsCtrl.getInstance().setHumanDetectionSwitch(humanValue);
                            } else {
                                mCamera.TK_sendIOCtrlToChannel(0, 805306387,
                                        AVIOCtrlDefine.SMsgAVIoctrlSetPersonCfgResp.parseConent(0, humanValue, personSensitivityValue));
                            }
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().setHumanDetectionSwitch(humanValue);
                        }
                    } else {
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            CameraStatus.UID = mEntity.mDevice.getUId();
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionCommand(humanValue));
                        } else if (mEntity.mDevice.isPlatformAli()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("PersonDetectSwitch", humanValue);
                            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), map);
                        }
                    }
                }
            }
        }, handler, humanCommand, new L2OnclickHelper.UploadListener() {
            // Inverts the person switch after a successful upload, independent of humanValue.
            @Override
            public void uploadSuccess() {
                people_switch.setSelected(!people_switch.isSelected());
            }
        });
    }

    /**
     * Local mode always goes through AliLocalModeSettingsCtrl. Remote mode sends only for the
     * Belvirex platform. When nothing is sent, the waiting dialog still closes after the 8-second
     * timer.
     */
    private void setCarDetectionSwitch() {
        requestTimeOut();
        showToDismissDialog(getString(R.string.language_code_116));
        // The target car value is 1 when the device's car switch is not open and 0 otherwise; no
        // car value is cached before the reply.
        int carValue = 0;
        if (!CharacteristicUtil.getInstance().switchIsOpen(mEntity.mDevice.getCarSwitch())) {
            carValue = 1;
        }
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setCarDetectionSwitch(carValue);
        } else {
            if (mEntity.mDevice.isPlatformBelvirex()) {
                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCarDetectionCommand(carValue));
            }
        }

    }

    /**
     * Like motion, a nonzero result from switchValues is replaced by the last nonzero sound
     * sensitivity. With sound_detection at 2, switching on sends 2; if sound_detection is 0, the
     * raw switchValues result is sent.
     */
    private void setSoundDetectionSwitch() {
        requestTimeOut();
        showToDismissDialog(getString(R.string.language_code_116));
        int soundValue = DeviceListUtil.getInstance().switchValues(soundSensitivityValue);
        if (soundValue != 0 && sound_detection!= 0) {
            soundValue = sound_detection;
        }
        // Local mode always uses AliLocalModeSettingsCtrl whatever the platform. Remote mode
        // dispatches for isPlatformBelvirex devices and otherwise writes the
        // VoiceDetectionSensitivity property.
        if (mEntity.mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setSoundDetectionSwitch(soundValue);
        } else {
            if (mEntity.mDevice.isPlatformBelvirex()) {
                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundDetection(soundValue));
            } else {
                Map<String, Object> sense = new HashMap<>();
                sense.put("VoiceDetectionSensitivity", soundValue);
                SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), sense);
            }
        }
    }

    /**
     * Cached pet switch. Set from the device at start, from P2P query and set replies, and from
     * the event reply; setPetDetectionSwitch toggles from it.
     */
    int petSwitchValue = 0;

    /**
     * The dialog and timeout start before any check, so for a local device that is not
     * isPlatformBelvirex nothing is sent and only the 8-second timer closes the dialog.
     */
    private void setPetDetectionSwitch() {
        int value = DeviceListUtil.getInstance().switchValues(petSwitchValue);
        requestTimeOut();
        showToDismissDialog(getString(R.string.language_code_116));
        if (mEntity.mDevice.isLocalMode()) {
            if (mEntity.mDevice.isPlatformBelvirex()) {
                mCamera.TK_sendIOCtrlToChannel(0, 805306399,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetPetsCfgReq.parseContent(value));
            }
        } else {
            if (mEntity.mDevice.isPlatformBelvirex()) {
                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setPetDetection(value));
            } else {
                Map<String, Object> sense = new HashMap<>();
                sense.put("PetDetectionSensitivity", value);
                SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), sense);
            }
        }
    }

    /**
     * Same shape as setPetDetectionSwitch, but the toggle is taken from the device's cry switch,
     * not from the cached cryDetection. Remote devices that are not isPlatformBelvirex send
     * nothing.
     */
    private void setCryDetectionSwitch(){
        requestTimeOut();
        showToDismissDialog(getString(R.string.language_code_116));
        int cryValue = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getCrySensitiveSwitch());
        if (mEntity.mDevice.isLocalMode()){
            if (mEntity.mDevice.isPlatformBelvirex()){
                mCamera.TK_sendIOCtrlToChannel(0,32771,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetCryDetectReq.parseContent(cryValue));
            }
        }else {
            if (mEntity.mDevice.isPlatformBelvirex()){
                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCryDetectionCommand(cryValue));
            }
        }
    }


    /**
     * Opens the waiting dialog and schedules a dismiss 8000 ms later on the handler. The dismiss
     * is not cancelled when a reply closes the dialog earlier, so it runs regardless.
     */
    private void showToDismissDialog(String content) {
        NormalDialog.getInstance().showWaitingDialog(this, content, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 8000);
        }
    }

    /**
     * A null data intent skips all handling. Apart from codes 107 to 109, resultCode is never
     * checked, so any returned intent is applied. Missing int extras read as -1, which blanks the
     * label and is also written onto the device.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (100 == requestCode) {
                moveSensitivityValue = data.getIntExtra("senseMode", -1);
                LogUtil.i(TAG, "moveSensitivityValue = " + moveSensitivityValue);
                // On devices without person detection the motion switch follows the returned
                // sensitivity. Otherwise only the label changes and the switch keeps its state.
                if (!DeviceConfig.supportHumanDetect(mEntity.mDevice)) {
                    move_switch.setSelected(moveSensitivityValue != 0 && moveSensitivityValue != -1);
                }
                setSenseModeText(data.getIntExtra("senseMode", -1), move_sensitivity_tv);
                if (moveSensitivityValue > 0) {
                    move_default = moveSensitivityValue;
                }
                mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
            } else if (119 == requestCode) {
                personSensitivityValue = data.getIntExtra("peopleDetection", -1);
                LogUtil.i(TAG, "personSensitivityValue = " + personSensitivityValue);
                setSenseModeText(personSensitivityValue, people_sensitivity_tv);
                mEntity.mDevice.setPersonSensitivity(personSensitivityValue);
            } else if (118 == requestCode) {
                carSensitivityValue = data.getIntExtra("carDetection", -1);
                LogUtil.i(TAG, "carSensitivityValue = " + carSensitivityValue);
                setSenseModeText(carSensitivityValue, car_sensitivity_tv);
                mEntity.mDevice.setCarSensitivity(carSensitivityValue);
            } else if (114 == requestCode) {
                soundSensitivityValue = data.getIntExtra("soundDetection", -1);
                LogUtil.i(TAG, "soundSensitivityValue = " + soundSensitivityValue);
                if (soundSensitivityValue > 0) {
                    sound_detection = soundSensitivityValue;
                }
                setSoundDetectionText(soundSensitivityValue);
                mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
            } else if (120 == requestCode) {//宠物侦测灵敏度设置
                petSensitivityValue = data.getIntExtra("pet-detection", -1);
                LogUtil.i(TAG, "petSensitivityValue = " + petSensitivityValue);
                setSenseModeText(petSensitivityValue, pet_sensitivity_tv);
                mEntity.mDevice.setPetSenSitiveSwitch(petSensitivityValue);
            } else if (122 == requestCode) {//宠物侦测区域
                petAreaCount = data.getIntExtra("nextCount", -1);
                areaEnablePet = data.getByteArrayExtra("area_enable");
                reservedPet = data.getByteArrayExtra("reserved");
                // The area screens send back a device object that replaces mEntity.mDevice, so
                // every later read and the device returned by finish come from that copy.
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtil.i(TAG, "petAreaCount=" + petAreaCount);
                setTextArea(petAreaCount, pet_area_tv);
            } else if (121 == requestCode) {//哭声侦测灵敏度设置
                crySensitivityValue = data.getIntExtra("cry-detection",-1);
                LogUtil.i(TAG,"crySensitivityValue="+crySensitivityValue);
                setSenseModeText(crySensitivityValue,cry_sensitive_tv);
                mEntity.mDevice.setCrySensitive(crySensitivityValue);
            }else if (101 == requestCode) {
                moveAreaCount = data.getIntExtra("nextCount", -1);
                areaEnableMove = data.getByteArrayExtra("area_enable");
                reservedMove = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtil.i(TAG, "moveAreaCount = " + moveAreaCount);
                setTextArea(moveAreaCount, move_area_tv);
            } else if (116 == requestCode) {
                peopleAreaCount = data.getIntExtra("nextCount", -1);
                areaEnablePeople = data.getByteArrayExtra("area_enable");
                reservedPeople = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtil.i(TAG, "peopleAreaCount = " + peopleAreaCount);
                setTextArea(peopleAreaCount, people_area_tv);
            } else if (117 == requestCode) {
                carAreaCount = data.getIntExtra("nextCount", -1);
                areaEnableCar = data.getByteArrayExtra("area_enable");
                reservedCar = data.getByteArrayExtra("reserved");
                mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                LogUtil.i(TAG, "carAreaCount = " + carAreaCount);
                setTextArea(carAreaCount, car_area_tv);
            } else if (requestCode == 107 || requestCode == 108 || requestCode == 109) {
                if (resultCode == RESULT_OK) {
                    LogUtil.i(TAG, "onActivityResult-报警信息推送或警戒声报警或爆闪灯报警");
                    DeviceSettingEntity deviceSettingEntity = (DeviceSettingEntity) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceSettingEntity != null) {
                        mEntity = deviceSettingEntity;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cloud property listener for isPlatformAli devices, registered in onResume and removed in
     * onPause. The UI work is posted with runOnUiThread so the update runs on the main thread.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            // The timeout is cleared for every incoming message, before the topic and iotId
            // filter, so unrelated messages also remove it.
            removeTimeOut();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only "/thing/properties" messages whose iotId equals the device UID are
                    // applied; the message text is parsed twice, once for the id and once for the
                    // items.
                    if ("/thing/properties".equals(topic)
                            && TextUtils.equals(mEntity.mDevice.getUId(), JSON.parseObject(msg).getString("iotId"))) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("MotionDetectSensitivity")) {
                                JSONObject jsonObject1 = (JSONObject) jsonObject.get("MotionDetectSensitivity");
                                if (jsonObject1 != null) {
                                    moveSensitivityValue = (int) jsonObject1.get("value");
                                    mEntity.mDevice.setMdSensitivity(moveSensitivityValue);
                                    SharePreferenceManager.getInstance().setMotionDetectSwitch(moveSensitivityValue);
                                    updateCheckBox(moveSensitivityValue);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (jsonObject.containsKey("VoiceDetectionSensitivity")) {
                                JSONObject jsonObject1 = (JSONObject) jsonObject.get("VoiceDetectionSensitivity");
                                if (jsonObject1 != null) {
                                    soundSensitivityValue = (int) jsonObject1.get("value");
                                    mEntity.mDevice.setAudiosenSitiveSwitch(soundSensitivityValue);
                                    updateCheckBox(soundSensitivityValue);
                                    if (soundSensitivityValue != 0) {
                                        sound_detection = soundSensitivityValue;
                                    }
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                            if (jsonObject.containsKey("PersonDetectSwitch")) {
                                JSONObject jsonObject1 = (JSONObject) jsonObject.get("PersonDetectSwitch");
                                if (jsonObject1 != null) {
                                    personDetect = (int) jsonObject1.get("value");
                                    SharePreferenceManager.getInstance().setPersonDetectSwitch(personDetect);
                                    personSwitch = personDetect;
                                    mEntity.mDevice.setPersonSwitch(personDetect);
                                    updateCheckBox(personDetect);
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
     * Changes only the row named by clickType, treating 0 and -1 as off and any other value as on.
     * The motion, car and sound rows also rewrite their sensitivity label from the same value; the
     * person, pet and cry rows do not.
     */
    private void updateCheckBox(int value) {
        LogUtil.i(TAG, "clickType = " + clickType + " detectionSwitch = " + value);
        switch (clickType) {
            case 1:
                if (value == 0 || value == -1) {
                    people_switch.setSelected(false);
                    people_detection_child_layout.setVisibility(View.GONE);
                } else {
                    people_switch.setSelected(true);
                    people_detection_child_layout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (value == 0 || value == -1) {
                    LogUtil.i(TAG, "这里了");
                    move_switch.setSelected(false);
                    move_detection_child_layout.setVisibility(View.GONE);
                } else {
                    move_switch.setSelected(true);
                    move_detection_child_layout.setVisibility(View.VISIBLE);
                }
                setSenseModeText(value, move_sensitivity_tv);
                break;
            case 3:
                if (value == 0 || value == -1) {
                    car_switch.setSelected(false);
                    car_sense_child_layout.setVisibility(View.GONE);
                } else {
                    car_switch.setSelected(true);
                    car_sense_child_layout.setVisibility(View.VISIBLE);
                }
                setSenseModeText(value, car_sensitivity_tv);
                break;
            case 4:
                if (value == 0 || value == -1) {
                    voice_switch.setSelected(false);
                    voice_sense_child_layout.setVisibility(View.GONE);
                } else {
                    voice_switch.setSelected(true);
                    voice_sense_child_layout.setVisibility(View.VISIBLE);
                }
                setSenseModeText(value, voice_sensitivity_tv);
                break;
            case 5:
                if (value == 0 || value == -1) {
                    petSwitch.setSelected(false);
                    pet_sense_child_layout.setVisibility(View.GONE);
                } else{
                    petSwitch.setSelected(true);
                    pet_sense_child_layout.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (value == 0 || value == -1) {
                    crySwitch.setSelected(false);
                    crySenseChildLayout.setVisibility(View.GONE);
                } else {
                    crySwitch.setSelected(true);
                    crySenseChildLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Event-bus replies to dispatched commands, delivered on the main thread. They are ignored
     * unless this activity is on top, and status 0 means success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents response) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // The timeout is cleared and the waiting dialog closed for every reply that gets past the
        // top check, including failures and commands this screen does not handle.
        removeTimeOut();
        if (response != null) {
            LogUtil.i(TAG, "侦测回调, status = " + response.getStatus() + ",侦测类型 ：" + response.getCmd());
            // A successful motion reply also broadcasts "sensewarm" with the device's list
            // position and UID, so other screens can refresh.
            if (66338 == response.getCmd() && response.getStatus() == 0) {
                moveSensitivityValue = response.getValue();
                LogUtil.i(TAG, "moveDetectionSwitch = " + moveSensitivityValue);
                mEntity.mDevice.setMdSensitivity(response.getValue());
                updateCheckBox(moveSensitivityValue);
                if (moveSensitivityValue != 0) {
                    move_default = moveSensitivityValue;
                }
                ToastUtil.showToast(getString(R.string.language_code_568));
                Intent intent = new Intent("sensewarm");
                intent.putExtra("position", mEntity.mDeviceIndex);
                intent.putExtra("dev_uid", mEntity.mDevice.getUId());
                sendBroadcast(intent);
            }
            if (66436 == response.getCmd() && response.getStatus() == 0) {
                personSwitch = response.getValue();
                mEntity.mDevice.setPersonSwitch(personSwitch);
                LogUtil.i(TAG, "personDetectSwitch = " + personSwitch);
                updateCheckBox(personSwitch);
                ToastUtil.showToast(getString(R.string.language_code_568));
            }
            // The raw value is stored as the car switch. The cached sensitivity becomes 0 when
            // switched off, and otherwise the device's stored car sensitivity, which is what
            // updateCheckBox shows.
            if (66437 == response.getCmd() && response.getStatus() == 0) {
                if (response.getValue() == 0) {
                    carSensitivityValue = response.getValue();
                } else {
                    carSensitivityValue = mEntity.mDevice.getCarSensitivity();
                }
                mEntity.mDevice.setCarSwitch(response.getValue());
                LogUtil.i(TAG, "carSensitivityValue = " + carSensitivityValue);
                updateCheckBox(carSensitivityValue);
                ToastUtil.showToast(getString(R.string.language_code_568));
            }
            if (66374 == response.getCmd() && response.getStatus() == 0) {
                soundSensitivityValue = response.getValue();
                mEntity.mDevice.setAudiosenSitiveSwitch(response.getValue());
                LogUtil.i(TAG, "soundDetectionSwitch = " + soundSensitivityValue);
                updateCheckBox(soundSensitivityValue);
                ToastUtil.showToast(getString(R.string.language_code_568));
                if (soundSensitivityValue != 0) {
                    sound_detection = soundSensitivityValue;
                }
            }
            if (66537 == response.getCmd() && response.getStatus() == 0) {
                petSwitchValue = response.getValue();
                mEntity.mDevice.setPetDetection(response.getValue());
                Log.i(TAG, "petSwitchValue = " + petSwitchValue);
                updateCheckBox(petSwitchValue);
                ToastUtil.showToast(getString(R.string.language_code_568));
            }
            if (66419 == response.getCmd() && response.getStatus() == 0){
                cryDetection  = response.getValue();
                mEntity.mDevice.setCryDetection(response.getValue());
                Log.i(TAG,"cryDetectionSwitch="+cryDetection);
                updateCheckBox(cryDetection);
                ToastUtil.showToast(getString(R.string.language_code_568));
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * Returns true to opt into the base activity's event-bus handling, which onResponse depends on
     * to receive command replies.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
