/*
 * Lets the user switch four sound alarm types on or off, stored together as one bit mask in
 * soundAlarmType, and sends the new mask to the device. onCreate wires the clicks first, then
 * reads the device from the intent, splits the saved mask into per-type fields and selection
 * states through setType(), and hides rows whose feature bit the device lacks. After initData the
 * matching P2PCamera is looked up, which needs mDeviceInfo already set. A reply arrives either as
 * a message on handler or as an EventBus SoundAlarmEvent; both paths clear the wait dialog and
 * timeout, re-run setType(), store the mask as a string and post the device info on EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sound_alarm.SoundAlarmEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundAlarmTypeActivity extends BelvirexBaseActivity {


    @BindView(R.id.return_back)
    ImageView return_back;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.lin_someone_appears)
    LinearLayout lin_someone_appears;
    @BindView(R.id.lin_someone_is_staying)
    LinearLayout lin_someone_is_staying;
    @BindView(R.id.lin_face_detection)
    LinearLayout lin_face_detection;
    @BindView(R.id.lin_motion_detection)
    LinearLayout lin_motion_detection;

    @BindView(R.id.v_alarm_type1)
    View vAlarmType1;
    @BindView(R.id.v_alarm_type2)
    View vAlarmType2;
    @BindView(R.id.v_alarm_type3)
    View vAlarmType3;
    @BindView(R.id.v_alarm_type4)
    View vAlarmType4;

    private String TAG = "SoundAlarmTypeActivity";
    private P2PCamera mCamera = null;
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Full mask; bit 0x01 is type 1, 0x02 type 2, 0x08 type 3 and 0x04 type 4.
     */
    public int soundAlarmType = 0;
    /**
     * Each per-type field holds its bit value in place, not 0 or 1. Example: mask 13 gives
     * type1=1, type2=0, type3=8, type4=4.
     */
    public int soundAlarmType1 = 0;
    public int soundAlarmType2 = 0;
    public int soundAlarmType3 = 0;
    public int soundAlarmType4 = 0;
    /**
     * Receives replies to P2P requests; it is also handed to L2OnclickHelper and isOnclick, so
     * their results arrive here too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] psData = bundle.getByteArray("data");
            int channel = bundle.getInt("avChannel");
            LogUtil.i(TAG, "what=" + msg.what + ",channel:" + channel);
            // Only this reply code is acted on; any other message only reaches the
            // dismissWaitingDialog call at the end.
            if (msg.what == 805306392) {
                //设置设备声音警示类型回调
                LogUtil.i(TAG, "设置设置声音告警类型回调");
                // At least four bytes are needed to read the little-endian int result at offset 0;
                // shorter data skips the result handling entirely.
                if (psData != null && psData.length > 3) {
                    try {
                        dismissWaitDialog();
                        removeTimeOut();
                        int mResult = P2PPacket.byteArrayToInt_Little(psData, 0);
                        // Result 0 means success. setType() then re-derives the per-type fields
                        // from the mask the click handler already placed in soundAlarmType.
                        if (mResult == 0) {
                            ToastUtil.showToast(getText(R.string.language_code_568).toString(), 0);
                            setType();
                            // The success path writes the mask as a decimal string into the local
                            // properties.
                            mDeviceInfo.getDeviceInfo().getLocalProperties().setSound_alarm_type(soundAlarmType + "");
                            EventBus.getDefault().post(mDeviceInfo);

                        } else {
                            ToastUtil.showToast(getText(R.string.language_code_458).toString(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs for every message, whatever its code or payload.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    private L2OnclickHelper mL2OnclickHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_alarm_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        getCameraInstant();
        // Only Belvirex-platform devices get the helper; for the rest mL2OnclickHelper stays null and
        // the lifecycle hooks skip it.
        if (mDeviceInfo.isPlatformBelvirex()) {
            mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, handler);
        }


    }

    private void initData() {
        // Without this extra, mDeviceInfo stays null and initData sets nothing up.
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mDeviceInfo = deviceInfo;
        if (deviceInfo != null) {
            // Static fields, so the values are shared with any other code that reads CameraStatus.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // An empty stored type counts as 0; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException.
            soundAlarmType = !TextUtils.isEmpty(mDeviceInfo.getSoundAlarmType()) ? Integer.parseInt(mDeviceInfo.getSoundAlarmType()) : 0;
            setType();

            // Each row is shown only if the device's supported-types value has the bit for that
            // event code set.
            showViewByFeatures(lin_someone_appears, EventType.SOMEONE_APPEARS.getCode());
            showViewByFeatures(lin_someone_is_staying, EventType.SOMEONE_IS_STAYING.getCode());
            showViewByFeatures(lin_face_detection, EventType.PERSON_DETECTION.getCode());
            showViewByFeatures(lin_motion_detection, EventType.MOVE_DETECTION.getCode());

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.destroy();
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    private void getCameraInstant() {
        // Scans the shared camera list for a case-insensitive UID match. The first match wins, and
        // if nothing matches, mCamera stays null.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDeviceInfo.getUId().equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }


    private void initView() {
        return_back.setOnClickListener(view -> finish());
        title_tv.setText(getString(R.string.language_code_1328));
        // Each of the four handlers follows the same steps. It computes the toggled mask, builds a
        // payload from it and calls isOnclick, and the online callback or uploadSuccess then flips
        // the row's selection. The per-type fields change only when a reply runs setType(), so
        // every recomputation inside a click yields the same mask.
        vAlarmType1.setOnClickListener(v -> {

            // Flips bit 0x01 and keeps the other types' bits. Example: type1=0, type2=2 gives 2|1 = 3.
            soundAlarmType = soundAlarmType2 | soundAlarmType3 | soundAlarmType4 | (soundAlarmType1 == 1 ? 0 : 1);
            // The serialized command is passed to isOnclick for the upload path; the online path
            // dispatches its own command.
            String payload = CommandFactory.sendSoundAlarmType(soundAlarmType).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                        if (isOnline) {
                            // Arms the timeout that the reply paths cancel with removeTimeOut().
                            requestTimeOut();
                            vAlarmType1.setSelected(!vAlarmType1.isSelected());
                            soundAlarmType = soundAlarmType2 | soundAlarmType3 | soundAlarmType4 | (soundAlarmType1 == 1 ? 0 : 1);
                            DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));

                         }
                    }, handler, payload, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            soundAlarmType = soundAlarmType2 | soundAlarmType3 | soundAlarmType4 | (soundAlarmType1 == 1 ? 0 : 1);
                            vAlarmType1.setSelected(!vAlarmType1.isSelected());
                        }

                    }
            );
        });
        // Flips bit 0x02 and keeps the other types' bits. Example: type1=1, type2=2 gives 1|0 = 1.
        vAlarmType2.setOnClickListener(v -> {
            soundAlarmType = soundAlarmType1 | soundAlarmType3 | soundAlarmType4 | (soundAlarmType2 == 2 ? 0 : 2);
            String payload = CommandFactory.sendSoundAlarmType(soundAlarmType).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                        if (isOnline) {
                            requestTimeOut();
                            vAlarmType2.setSelected(!vAlarmType2.isSelected());
                            soundAlarmType = soundAlarmType1 | soundAlarmType3 | soundAlarmType4 | (soundAlarmType2 == 2 ? 0 : 2);
                            DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));

                        }
                    }, handler, payload, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            vAlarmType2.setSelected(!vAlarmType2.isSelected());
                            soundAlarmType = soundAlarmType1 | soundAlarmType3 | soundAlarmType4 | (soundAlarmType2 == 2 ? 0 : 2);

                        }

                    }
            );
        });

        vAlarmType3.setOnClickListener(v -> {
            // Flips bit 0x08 and keeps the other types' bits. Example: type3=8, type4=4 gives 4|0 = 4.
            soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType4 | (soundAlarmType3 == 8 ? 0 : 8);
            String payload = CommandFactory.sendSoundAlarmType(soundAlarmType).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                        if (isOnline) {
                            requestTimeOut();
                            vAlarmType3.setSelected(!vAlarmType3.isSelected());
                            soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType4 | (soundAlarmType3 == 8 ? 0 : 8);
                            // In local mode the request goes straight to the matched P2PCamera on
                            // channel 0, and its reply arrives through handler; otherwise the
                            // command is dispatched through DeviceListUtil.
                            if (mDeviceInfo.isLocalMode()) {
                                mCamera.TK_sendIOCtrlToChannel(0, 805306391, AVIOCtrlDefine.SMsgAVIoctrlSetSoundAlarmTypeReq.parseContent(0, soundAlarmType));
                            } else {
                                DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));
                            }
                        }
                    }, handler, payload, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            vAlarmType3.setSelected(!vAlarmType3.isSelected());
                            soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType4 | (soundAlarmType3 == 8 ? 0 : 8);

                        }

                    }
            );


        });

        vAlarmType4.setOnClickListener(v -> {
            // Flips bit 0x04 and keeps the other types' bits. Example: type3=8, type4=0 gives 8|4 = 12.
            soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType3 | (soundAlarmType4 == 4 ? 0 : 4);
            String payload = CommandFactory.sendSoundAlarmType(soundAlarmType).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                        if (isOnline) {
                            requestTimeOut();
                            vAlarmType4.setSelected(!vAlarmType4.isSelected());
                            soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType3 | (soundAlarmType4 == 4 ? 0 : 4);
                            if (mDeviceInfo.isLocalMode()) {
                                mCamera.TK_sendIOCtrlToChannel(0, 805306391, AVIOCtrlDefine.SMsgAVIoctrlSetSoundAlarmTypeReq.parseContent(0, soundAlarmType));
                            } else {
                                DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));
                            }
                        }
                    }, handler, payload, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            vAlarmType4.setSelected(!vAlarmType4.isSelected());
                            soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType3 | (soundAlarmType4 == 4 ? 0 : 4);

                        }

                    }
            );
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SoundAlarmEvent soundAlarmEvent) {
        dismissWaitDialog();
        removeTimeOut();
        if (soundAlarmEvent.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.language_code_568));
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
        soundAlarmType = soundAlarmEvent.getSound_alarm_type();
        setType();
        // Stores into the Belvirex properties; the P2P reply path stores into the local properties
        // instead.
        mDeviceInfo.getBelvirexInfo().getProperties().setSound_alarm_type(soundAlarmType + "");

        // Posting the updated device info lets other EventBus subscribers pick up the new type.
        EventBus.getDefault().post(mDeviceInfo);

    }

    /**
     * Splits the mask into per-type fields and selects each row whose bit is set. Types 3 and 4
     * map to 0x08 and 0x04, so the bit order differs from the type numbering. Example: mask 6
     * gives type1=0, type2=2, type3=0, type4=4, which selects rows 2 and 4.
     */
    private void setType() {
        soundAlarmType1 = soundAlarmType & 0x01;
        soundAlarmType2 = soundAlarmType & 0x02;
        soundAlarmType3 = soundAlarmType & 0x08;
        soundAlarmType4 = soundAlarmType & 0x04;
        LogUtil.e("TAG", "soundAlarmType:" + soundAlarmType);
        LogUtil.e("TAG", "soundAlarmType1:" + soundAlarmType1);
        LogUtil.e("TAG", "soundAlarmType2:" + soundAlarmType2);
        LogUtil.e("TAG", "soundAlarmType3:" + soundAlarmType3);
        LogUtil.e("TAG", "soundAlarmType4:" + soundAlarmType4);
        vAlarmType1.setSelected(soundAlarmType1 == 1 ? true : false);
        vAlarmType2.setSelected(soundAlarmType2 == 2 ? true : false);

        vAlarmType3.setSelected(soundAlarmType3 == 8 ? true : false);
        vAlarmType4.setSelected(soundAlarmType4 == 4 ? true : false);

    }

    /**
     * Makes the row VISIBLE when the feature bit is set and GONE otherwise, so a hidden row takes
     * no space in the layout.
     */
    private void showViewByFeatures(View view, int i) {

        if (decimalConversion(DeviceConfig.SupportSoundAlarmType(mDeviceInfo), i)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }


    /**
     * @param index  ：   功能Code，通过EventType传入
     * @return true 支持， false 不支持
     */
    public boolean decimalConversion(int number, int index) {
        boolean status = false;
        int mask = (int) Math.pow(2, index);
        status = (number & mask) == mask;
        return status;

    }

}
