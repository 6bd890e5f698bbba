/*
 * Screen for a camera's light brightness: a mode (smart or manual) and a level shown as a
 * percentage on a seek bar. In local mode changes go to the device as a P2P ioctrl and replies
 * come back through the IOTC listener. Otherwise they are dispatched as an MQTT command through
 * DeviceListUtil, and replies arrive as LightIntensityEvent on EventBus. A confirmed reply updates
 * the UI, writes the values into mDeviceInfo and posts it on EventBus. The back action returns
 * mDeviceInfo to the caller as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityLightIntensityBinding;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.light_intensity.LightIntensityEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightIntensityActivity extends BelvirexBaseActivity {
    private String TAG = "LightIntensityActivity";
    private P2PCamera mCamera;
    public NewDeviceInfo mDeviceInfo = null;
    private ActivityLightIntensityBinding binding;
    /**
     * The level last loaded or confirmed by the device. The mode buttons send this value, not the
     * seek bar's current position.
     */
    private int lightingValue;
    public int powerSavingMode = 0;  //0=自动，1=手动

    /**
     * Set once in initData; it decides the transport for every send and which reply path is used.
     */
    private boolean isLocalMode = false;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding here rather than through getLayoutId.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_intensity);
        initView();
        initData();
    }

    private void initView() {
        //back
        binding.layoutHead.returnBack.setOnClickListener(v -> onBackPressedSupport());
        //title
        binding.layoutHead.titleTv.setText(getString(R.string.language_code_2253));
        //智能模式按钮
        binding.linIntelligentLightingMode.setOnClickListener(v -> {
            powerSavingMode = 0;
            setPowerSavingMode(0, lightingValue);
        });
        //手动模式按钮
        binding.linManualModel.setOnClickListener(v -> {
            powerSavingMode = 1;
            setPowerSavingMode(1, lightingValue);
        });
        //调节亮度
        binding.sbLighting.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // Releasing the seek bar sends its progress with the current mode. lightingValue
                // stays unchanged until the device confirms.
                setPowerSavingMode(powerSavingMode, indicatorSeekBar.getProgress());
            }
        });
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            isLocalMode = mDeviceInfo.isLocalMode();
            if (isLocalMode) {
                // A local screen needs a P2P camera for this UID; without one the activity closes
                // before any view is filled in.
                mCamera = P2PManager.getInstance().getCameraByUid(mDeviceInfo.getUId());
                if (mCamera == null) {
                    finish();
                    return;
                }
                mCamera.TK_registerIOTCListener(listener);
                powerSavingMode = mDeviceInfo.getLightingBrightnessParam().getLighting_mode();
            } else {
                // The MQTT target is stored in static CameraStatus fields, so it stays set after
                // this screen closes.
                CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
                CameraStatus.UID = mDeviceInfo.getUId();
                if (mDeviceInfo.getBelvirexInfo().getProperties().getLighting_brightness_param() != null)
                    powerSavingMode = mDeviceInfo.getLightingBrightnessParam().getLighting_mode();
            }

            // 0 hides both mode rows, 1 shows both, and 2 shows only manual. Any other value keeps
            // the layout's defaults.
            int supportLightingBrightnessSetting = DeviceConfig.GetSupportLightingBrightnessSetting(mDeviceInfo);
            Log.i(TAG,"supportLightingBrightnessSetting = " + supportLightingBrightnessSetting);
            if (supportLightingBrightnessSetting == 0) {
                binding.linIntelligentModel.setVisibility(View.GONE);
                binding.linManualModel.setVisibility(View.GONE);

            } else if (supportLightingBrightnessSetting == 1) {
                binding.linIntelligentModel.setVisibility(View.VISIBLE);
                binding.linManualModel.setVisibility(View.VISIBLE);
            } else if (supportLightingBrightnessSetting == 2) {
                binding.linIntelligentModel.setVisibility(View.GONE);
                binding.linManualModel.setVisibility(View.VISIBLE);
            }

            binding.setPowerSavingMode(powerSavingMode);
            lightingValue = mDeviceInfo.getLightingBrightnessParam().getLighting_level();
            binding.sbLighting.setProgress(lightingValue);
            binding.tvLightingValue.setText(lightingValue + "%");

        }
    }

    private void setPowerSavingMode(int mode,int lightingValue) {
        // Local sends start no timeout. Remote sends start one through requestTimeOut, and
        // onResponse cancels it.
        if (isLocalMode) {
            if (mCamera != null) {
                // Packs the mode, a zero and the level into the request, which is sent on channel
                // 0.
                byte[] param = AVIOCtrlDefine.SMsgAVIoctrlSetLightBrightingReq.parseContent(mode,0,lightingValue);
                mCamera.TK_sendIOCtrlToChannel(0,
                        805306426, param);
            }
        } else {
            requestTimeOut();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setLightIntensity(mode, lightingValue));
        }
    }

    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, data);
            // Only reply type 805306427 is handled, and only with a 20-byte payload.
            if (avIOCtrlMsgType != 805306427){
                return;
            }
            if (data != null && data.length == 20){
                // Payload layout: little-endian ints at offset 0 (mode) and 8 (level), the int at
                // 4 read but not kept, and bytes 12 to 19 read big-endian into len. For example,
                // bytes 01 00 00 00 at offset 0 give mode 1.
                int powerSaving0 = P2PPacket.byteArrayToInt_Little(data, 0);
                P2PPacket.byteArrayToInt_Little(data, 4);
                int lightingValue = P2PPacket.byteArrayToInt_Little(data, 8);
                byte[] des = new byte[8];
                System.arraycopy(data, 12, des, 0, 8);
                int len = P2PPacket.byteArrayToInt_Big(des);
                // len 0 accepts the device's values. Any other len redraws the previous values,
                // which moves the seek bar back to where it was before the change.
                if (len == 0) {
                    LightIntensityActivity.this.lightingValue = lightingValue;
                    powerSavingMode = powerSaving0;
                    // The fields are assigned first, so this Runnable reads the new values when it
                    // runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.setPowerSavingMode(powerSavingMode);
                            binding.sbLighting.setProgress(LightIntensityActivity.this.lightingValue);
                            binding.tvLightingValue.setText(LightIntensityActivity.this.lightingValue+"%");
                            LightingBrightnessParamBean paramBean = new LightingBrightnessParamBean();
                            paramBean.setLighting_mode(powerSavingMode);
                            paramBean.setLighting_level( LightIntensityActivity.this.lightingValue);
                            mDeviceInfo.setLightingBrightnessParam(paramBean);
                            // Posting the updated mDeviceInfo lets other EventBus subscribers pick
                            // up the new mode and level.
                            EventBus.getDefault().post(mDeviceInfo);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.setPowerSavingMode(powerSavingMode);
                            binding.sbLighting.setProgress(LightIntensityActivity.this.lightingValue);
                            binding.tvLightingValue.setText(LightIntensityActivity.this.lightingValue+"%");
                        }
                    });
                }
            }
        }
    };


    @Override
    public void onBackPressedSupport() {
        Log.e("TAG", "按系统返回键");
        Intent intent = new Intent();
        // The updated mDeviceInfo goes back to the caller as the result under "DEVICE_INFO",
        // including any change confirmed on this screen.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }
    /**
     * 灯光亮度切换模式回调
     *
     * @param lightIntensityEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightIntensityEvent lightIntensityEvent) {
        // Null or failed events are ignored and leave the wait dialog and timeout in place. A
        // status-0 event for any command cancels both.
        if (lightIntensityEvent == null || lightIntensityEvent.getStatus() != 0) {
            return;
        }
        dismissWaitDialog();
        removeTimeOut();
        Log.e("TAG", "LightIntensityEvent:");
        // Only command 66532 carries the new mode and level that are applied and saved below.
        if (66532 == lightIntensityEvent.getCmd() && lightIntensityEvent.getStatus() == 0) {
            powerSavingMode = lightIntensityEvent.getLighting_mode();
            lightingValue = lightIntensityEvent.getLighting_level();
            binding.setPowerSavingMode(powerSavingMode);
            binding.sbLighting.setProgress(lightingValue);
            binding.tvLightingValue.setText(lightingValue + "%");
            LightingBrightnessParamBean paramBean = new LightingBrightnessParamBean();
            paramBean.setLighting_mode(powerSavingMode);
            paramBean.setLighting_level(lightingValue);
            mDeviceInfo.setLightingBrightnessParam(paramBean);
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // mCamera is set only in local mode, so the listener is registered and removed only in
        // that case.
        if (mCamera != null){
            mCamera.TK_unregisterIOTCListener(listener);
        }
        super.onDestroy();
    }
}
