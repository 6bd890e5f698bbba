/*
 * Lets the user choose a low, middle or high sensitivity (1, 2 or 3) for one kind of detection
 * alarm, picked by the detectionType extra, and sends that choice to the camera over whichever
 * channel the device uses. A tap on one of the three rows goes to setMoveMode. That method skips a
 * value already stored, keeps the requested level in copysensenty, then sends an MQTT command, a
 * P2P ioctrl through setMode, a local-mode controller call or a cloud property update. Replies
 * come back on the main thread through the EventBus subscriber, the P2P Handler or the channel
 * message listener. Each reply writes the level into mDevice and redraws the three markers with
 * initMode. When the screen finishes, the value held in mDevice goes back to the caller as result
 * code 100, under a key that depends on the detection type.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The NewDeviceInfo passed in by the caller is the single record of the current levels. Every
 * reply path writes into it, and quit() reads it back, so it has to stay in step with what the
 * camera has accepted.
 */
public class NewMotionDetectSenseActivity extends BelvirexBaseActivity {

    private final static String TAG = "NewMotionDetectAct";
    @BindView(R.id.title_tv)
    TextView mTitleTV;
    /**
     * Found in the global P2P camera list by UID in getCameraInstant. It stays null when nothing
     * matches, and cameraReady checks for that before each ioctrl is sent.
     */
    private P2PCamera mCamera = null;
    private NewDeviceInfo mDevice;

    @BindView(R.id.select_high_modu_v)
    View select_high_modu_v;

    @BindView(R.id.select_middle_modu_v)
    View select_middle_modu_v;

    @BindView(R.id.select_low_modu_v)
    View select_low_modu_v;

    /**
     * The last requested or reported level, -1 until the first tap or reply. The P2P success
     * branches copy this field into mDevice, so it has to be assigned before any command is sent.
     */
    private int copysensenty = -1;

    /**
     * Read from the intent. When true, devices where isPlatformBelvirex holds take the setMode
     * path instead of MQTT.
     */
    private boolean isLocalMonitor = false;    // 是否为本地模式

    // 0 移动侦测, 1 人形, 2 车型, 3 声音, 4 宠物, 5 哭声
    private int detectionType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.move_sense_mode_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so that onResponse can receive events while the screen
        // is open. releaseMqtt removes the registration in onDestroy.
        EventBus.getDefault().register(this);
        // parseIntent has to run first, because getCameraInstant, getSensitivityValue and the
        // platform checks below all read mDevice and detectionType.
        parseIntent();
        getCameraInstant();
        // Draws the stored level as soon as the screen opens. For example, a device with person
        // sensitivity 2 and detectionType 1 shows the middle marker selected.
        int sensenty = getSensitivityValue();
        initMode(sensenty);

        if (mDevice.isPlatformBelvirex()) {
            // The listener forwards P2P replies to the handler field declared below. Field
            // initializers run when the activity is constructed, before onCreate, so handler is
            // already set at this point.
            mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(handler, this);
            if (mCamera != null)
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        } else if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    /**
     * Maps detectionType to the matching getter on mDevice. Any value outside 0 to 5 falls back to
     * motion sensitivity. For example, detectionType 5 reads getCrySensitive, and 9 reads
     * getMdSensitivity. The initial 1 is always overwritten.
     */
    private int getSensitivityValue() {
        int sensitivity = 1;
        if (detectionType == 0) {
            sensitivity = mDevice.getMdSensitivity();
        } else if (detectionType == 1) {
            sensitivity = mDevice.getPersonSensitivity();
        } else if (detectionType == 2) {
            sensitivity = mDevice.getCarSensitivity();
        } else if (detectionType == 3) {
            sensitivity = mDevice.getAudiosenSitiveSwitch();
        } else if (detectionType == 4) {
            sensitivity = mDevice.getPetSenSitiveSwitch();
        } else if (detectionType == 5) {
            sensitivity = mDevice.getCrySensitive();
        } else {
            sensitivity = mDevice.getMdSensitivity();
        }
        return sensitivity;
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // The caller must put the device under this key; every other method dereferences mDevice
        // without checking it.
        mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_SETTING_ENTITY");
        isLocalMonitor = bundle.getBoolean("isLocalMonitor", false);
        detectionType = bundle.getInt("detectionType", 0);
        String title = bundle.getString("title", getResources().getString(R.string.motion_detection_sensitivity_new));
        // In local monitor mode the caller passes the current motion level as "sensewarm". It
        // seeds a new LocalModeDeviceProperties only when the device has none, so existing local
        // properties are kept as they are.
        if (isLocalMonitor) {
            int sensitivity = bundle.getInt("sensewarm");
            try {
                if (mDevice.getDeviceInfo().getLocalProperties() == null) {
                    LocalModeDeviceProperties properties = new LocalModeDeviceProperties();
                    properties.setMdsensitivity(sensitivity);
                    mDevice.getDeviceInfo().setLocalProperties(properties);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTitleTV.setText(title);
        // Writes the static PlayerStatus.devVersion field, which lives beyond this screen.
        PlayerStatus.devVersion = "mqtt";
    }

    /**
     * Linear scan of the shared camera list with a case-insensitive UID compare; the first match
     * wins and ends the loop.
     */
    private void getCameraInstant() {
        Iterator<P2PCamera> iterator = P2PManager.mP2PCameraList.iterator();
        while (iterator.hasNext()) {
            P2PCamera p2PCamera = iterator.next();
            if (mDevice.getUId().equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }
    }

    @OnClick(R.id.return_iv)
    void returnBack() {
        NewMotionDetectSenseActivity.this.finish();
    }

    /**
     * Maps each row to a level: high is 3, middle is 2 and low is 1. These are the same numbers
     * that initMode draws and that getSensitivityValue returns.
     */
    @OnClick({R.id.select_high_modu_fl, R.id.select_middle_modu_fl, R.id.select_low_modu_fl})
    void modeClick(View view) {
        switch (view.getId()) {
            case R.id.select_high_modu_fl:
                setMoveMode(3);
                break;
            case R.id.select_middle_modu_fl:
                setMoveMode(2);
                break;
            case R.id.select_low_modu_fl:
                setMoveMode(1);
                break;
        }
    }

    /**
     * Sends nothing when the tapped level equals the stored one for the current type, so no
     * waiting dialog appears. For example, with motion at 2, tapping middle returns at once. Types
     * outside 0 to 5 match none of these checks and go on to send.
     */
    private void setMoveMode(int sensitivity) {
        if (detectionType == 0 &&
                mDevice.getMdSensitivity() == sensitivity) {
            return;
        }
        if (detectionType == 1 &&
                mDevice.getPersonSensitivity() == sensitivity) {
            return;
        }
        if (detectionType == 2 &&
                mDevice.getCarSensitivity() == sensitivity) {
            return;
        }
        if (detectionType == 3 &&
                mDevice.getAudiosenSitiveSwitch() == sensitivity) {
            return;
        }
        if (detectionType == 4 &&
                mDevice.getPetSenSitiveSwitch() == sensitivity) {
            return;
        }
        if (detectionType == 5 &&
                mDevice.getCrySensitive() == sensitivity) {
            return;
        }
        // Stored before dispatch so that the reply handlers know which level was requested.
        copysensenty = sensitivity;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        // Belvirex devices use MQTT. Local monitor mode and old firmware go through setMode instead,
        // which uses P2P ioctrl or the local controller.
        if (mDevice.isPlatformBelvirex()) {
            if (!isLocalMonitor && !FirmwareUtil.isOldVersion()) {
                mqttMoveSenseSetting(copysensenty);
            } else {
                setMode(copysensenty);
            }
        } else if (mDevice.isPlatformAli()) {
            // For devices where isPlatformAli holds, isLocalMode picks between the local-mode
            // controller and a one-property update sent through SettingsCtrl for this UID. Only
            // types 0 to 3 have branches here. Cloud replies arrive through iMobileMsgListener
            // under the same property names used as keys below.
            if (detectionType == 0) {
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setMoveDetectionSwitch(copysensenty);
                } else {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("MotionDetectSensitivity", copysensenty);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), properties);
                }
            } else if (detectionType == 1) {
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setHumanDetectionSwitch(copysensenty);
                } else {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("PersonDetectSensitivity", copysensenty);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), properties);
                }
            } else if (detectionType == 2) {
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setCarDetectionSwitch(copysensenty);
                }
            } else if (detectionType == 3) {
                if (mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setSoundDetectionSwitch(copysensenty);
                } else {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("VoiceDetectionSensitivity", copysensenty);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), properties);
                }
            }
        }
    }

    /**
     * Selects exactly one marker for 1 (low), 2 (middle) or 3 (high), and clears all three for -1
     * or 0. Any other value leaves the current backgrounds as they are. For example, initMode(3)
     * selects only the high marker.
     */
    private void initMode(int mode) {
        if (mode == -1 | mode == 0) {
            select_high_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
            select_middle_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
            select_low_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
        } else if (mode == 1) {
            //低
            select_high_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
            select_middle_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
            select_low_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_selected, null));
        } else if (mode == 2) {
            //中
            select_high_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
            select_middle_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_selected, null));
            select_low_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
        } else if (mode == 3) {
            //高
            select_high_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_selected, null));
            select_middle_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
            select_low_modu_v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_unselected, null));
        }
    }

    /**
     * Types 0, 4 and 5 send a P2P ioctrl on channel 0, and only after cameraReady succeeds. Type 1
     * first asks the local controller whether humanDetectCGI applies to this device; if not, it
     * sends an ioctrl. Types 2 and 3 always go through AliLocalModeSettingsCtrl, whether or not a
     * camera was found. Ioctrl replies reach the handler below.
     */
    private void setMode(final int mode) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_116), true);
        if (detectionType == 0 && cameraReady()) {
            mCamera.TK_sendIOCtrlToChannel(0, 66340,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, mode));
        } else if (detectionType == 1) {
            if (AliLocalModeSettingsCtrl.getInstance().humanDetectCGI(mDevice)) {
                AliLocalModeSettingsCtrl.getInstance().setHumanSensitivity(mode);
            } else if (cameraReady()) {
                mCamera.TK_sendIOCtrlToChannel(0, 805306387,
                        AVIOCtrlDefine.SMsgAVIoctrlSetPersonCfgResp.parseConent(0, 1, mode));
            }
        } else if (detectionType == 2) {
            AliLocalModeSettingsCtrl.getInstance().setCarDetectionSwitch(mode);
        } else if (detectionType == 3) {
            AliLocalModeSettingsCtrl.getInstance().setSoundDetectionSwitch(mode);
        } else if (detectionType == 4 && cameraReady()) {
            mCamera.TK_sendIOCtrlToChannel(0, 805306403,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetPetsSensitiveCfgReq.parseContent(mode));
        } else if (detectionType == 5 && cameraReady()) {
            mCamera.TK_sendIOCtrlToChannel(0, 805306415,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetCrySensitiveReq.parseContent(mode));
        }
    }

    /**
     * Returns true when a camera was matched. Otherwise it closes the waiting dialog and shows a
     * toast before returning false, so the caller can simply skip the send and the user still gets
     * feedback.
     */
    private boolean cameraReady() {
        if (mCamera != null) {
            return true;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.language_code_458));
        return false;
    }

    /**
     * Assigns the static CameraStatus.UID before dispatching the command built for the current
     * detectionType. Types outside 0 to 5 build nothing.
     */
    private void mqttMoveSenseSetting(final int mode) {
        CameraStatus.UID = mDevice.getUId();
        if (detectionType == 0) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(mode));
        } else if (detectionType == 1) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionSensitivity(mode));
        } else if (detectionType == 2) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCarDetectionSensitivity(mode));
        } else if (detectionType == 3) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundDetection(mode));
        } else if (detectionType == 4) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPetSensitive(mode));
        } else if (detectionType == 5) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCrySensitive(mode));
        }
    }

    /**
     * quit runs before super.finish so the result intent is set while the activity is still
     * finishing. Both the return arrow (through returnBack) and any other finish call pass through
     * here.
     */
    @Override
    public void finish() {
        quit();
        super.finish();
    }

    /**
     * Reports the level held in mDevice, not copysensenty, so a level that was requested but never
     * applied is not returned. The extra key depends on the type; for example, type 1 with person
     * level 3 returns "peopleDetection" = 3. The result code is always 100, and a type outside 0
     * to 5 returns an empty intent.
     */
    private void quit() {
        Intent intent = new Intent();
        if (detectionType == 0){
            intent.putExtra("senseMode", mDevice.getMdSensitivity());
        } else if (detectionType == 1) {
            LogUtil.i(TAG, "personDetection = " + mDevice.getPersonSensitivity());
            intent.putExtra("peopleDetection", mDevice.getPersonSensitivity());
        } else if (detectionType == 2) {
            intent.putExtra("carDetection", mDevice.getCarSensitivity());
        } else if (detectionType == 3) {
            intent.putExtra("soundDetection", mDevice.getAudiosenSitiveSwitch());
        } else if (detectionType == 4) {
            intent.putExtra("pet-detection", mDevice.getPetSenSitiveSwitch());
        } else if (detectionType == 5) {
            intent.putExtra("cry-detection", mDevice.getCrySensitive());
        }
        setResult(100, intent);
    }

    /**
     * The P2P listener is removed only when a camera was matched. The channel listener is removed
     * separately in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCamera != null)
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

        releaseMqtt();
    }

    /**
     * Runs on the main thread and closes the waiting dialog for every event, including a null one
     * or a non-zero status. Only status 0 is applied, and each command code maps to one setter
     * whatever detectionType is. For example, cmd 88009 with value 3 sets person sensitivity to 3
     * and selects the high marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event != null) {
            LogUtil.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
            if (event.getStatus() == 0) {
                if (66338 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setMdSensitivity(copysensenty);
                    LogUtil.i(TAG, "移动侦测灵敏度,sensitivity = " + copysensenty);
                    initMode(copysensenty);
                } else if (88009 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setPersonSensitivity(copysensenty);
                    LogUtil.i(TAG, "人形侦测灵敏度,sensitivity = " + copysensenty);
                    initMode(copysensenty);
                } else if (88010 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setCarSensitivity(copysensenty);
                    LogUtil.i(TAG, "车型侦测灵敏度,copySensitivity = " + copysensenty);
                    initMode(copysensenty);
                } else if (66374 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setAudiosenSitiveSwitch(copysensenty);
                    LogUtil.i(TAG, "声音侦测灵敏度,copysensenty = " + copysensenty);
                    initMode(copysensenty);
                } else if (66538 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setPetSenSitiveSwitch(copysensenty);
                    Log.i(TAG, "宠物侦测灵敏度,copysensenty = " + copysensenty);
                    initMode(copysensenty);
                }  else if (66541 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setCrySensitive(copysensenty);
                    Log.i(TAG, "哭声侦测灵敏度,copysensenty =" + copysensenty);
                    initMode(copysensenty);
                }
            }
        }
    }

    /**
     * Ends the EventBus registration made at the start of onCreate; after this, onResponse gets no
     * more events.
     */
    private void releaseMqtt() {
        EventBus.getDefault().unregister(this);
    }

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * activity. It reads the reply bytes from the "data" key of the message bundle. The length
     * check of more than 3 guards the four-byte little-endian read at offset 0. The waiting dialog
     * is closed after every message, whether or not its what value matched a case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            byte[] data = b.getByteArray("data");
            int sessionChannel = b.getInt("sessionChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + sessionChannel);

            switch (msg.what) {
                // A result of 0 stores the requested level in mDevice and redraws it. Any other
                // result shows the error toast and still redraws copysensenty, without writing it
                // to mDevice.
                case 66341:
                    if (data != null && data.length > 3) {
                        try {
                            int result = P2PPacket.byteArrayToInt_Little(data, 0);
                            if (result == 0) {
                                ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                                mDevice.setMdSensitivity(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // This reply carries the level itself as a little-endian int at offset 4. That
                // value goes straight into mDevice and the markers, without using copysensenty.
                case 66343:
                    if (data != null && data.length > 3) {
                        int result = P2PPacket.byteArrayToInt_Little(data, 4);
                        mDevice.setMdSensitivity(result);
                        initMode(result);
                    }
                    break;
                // Same pattern as the motion reply: on result 0 the person level in mDevice takes
                // the requested value.
                case 805306388:
                    LogUtil.i(TAG, "设置人形侦测灵敏度回调");
                    if (data != null && data.length > 3) {
                        try {
                            int result = P2PPacket.byteArrayToInt_Little(data, 0);
                            if (result == 0) {
                                ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                                mDevice.setPersonSensitivity(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // On result 0 the requested value is stored through setPetSensitivity.
                case 805306404:
                    Log.i(TAG, "设置宠物侦测灵敏度回调");
                    if (data != null && data.length > 3) {
                        try {
                            int result = P2PPacket.byteArrayToInt_Little(data, 0);
                            if (result == 0) {
                                ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                                mDevice.setPetSensitivity(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // On result 0 the int at offset 4 is only logged; mDevice gets copysensenty, the
                // level that was requested.
                case 805306416:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    Log.i(TAG, "设置哭声侦测开关回调");
                    if (data != null && data.length > 3) {
                        try {
                            int result = P2PPacket.byteArrayToInt_Little(data, 0);
                            if (result == 0) {
                                ToastUtil.showToast(getText(R.string.language_code_568).toString(), Toast.LENGTH_SHORT);
                                Log.d("helloTAG", "sen back ->" + P2PPacket.byteArrayToInt_Little(data, 4));
                                mDevice.setCrySensitive(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.language_code_458).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * onCommand may be called off the UI thread, so all parsing and view work is posted with
     * runOnUiThread. A message is handled only when the topic is "/thing/properties" and its
     * "iotId" equals this device's UID. The "value" field is cast to Integer, so any other JSON
     * type for the value throws.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(final String topic, final String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)
                            && mDevice.getUId().equals(JSON.parseObject(msg).getString("iotId"))) {
                        // Expected shape: {"items":{"MotionDetectSensitivity":{"value":2}}}, which
                        // selects middle. Only the first matching key among motion, person, voice
                        // and pet is applied per message.
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("MotionDetectSensitivity")) {
                                JSONObject json = (JSONObject) jsonObject.get("MotionDetectSensitivity");
                                if (json != null) {
                                    copysensenty = (Integer) json.get("value");
                                    mDevice.setMdSensitivity(copysensenty);
                                    SharePreferenceManager.getInstance().setMotionDetectSensitivity(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (jsonObject.containsKey("PersonDetectSensitivity")) {
                                JSONObject json = (JSONObject) jsonObject.get("PersonDetectSensitivity");
                                if (json != null) {
                                    copysensenty = (Integer) json.get("value");
                                    mDevice.setPersonSensitivity(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (jsonObject.containsKey("VoiceDetectionSensitivity")) {
                                JSONObject json = (JSONObject) jsonObject.get("VoiceDetectionSensitivity");
                                if (json != null) {
                                    copysensenty = (Integer) json.get("value");
                                    mDevice.setAudiosenSitiveSwitch(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (jsonObject.containsKey("PetDetectionSensitivity")) {
                                JSONObject json = (JSONObject) jsonObject.get("PetDetectionSensitivity");
                                if (json != null) {
                                    copysensenty = (Integer) json.get("value");
                                    mDevice.setPetSenSitiveSwitch(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.language_code_568));
                                } else {
                                    ToastUtil.showToast(getString(R.string.language_code_458));
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Registers the channel listener each time the screen comes to the foreground, for devices
     * where isPlatformAli holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    /**
     * Paired with onResume, so property messages are handled only while the screen is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }
}
