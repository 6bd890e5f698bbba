/*
 * Lets the user toggle a device's PIR switch and choose one of three sensitivity levels, sending
 * each change as a setPirOn command and waiting for a DevicePirResponseEvent. onCreate reads the
 * device and both values from the intent, then overrides the values with the device's own pir_on
 * and pir_strength when those are set, and draws the switch and slider. Before each send,
 * priSwitch or setCurrentSense saves the current pair as the last values, so onResponse can
 * restore them on failure. On leaving, the final pair and the device are returned with result code
 * 9.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.androidslidr.Slidr;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_pir.DevicePirResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :pir状态设置
 */
public class PirSettingActivity extends BaseActivity {

    /**
     * Read from the intent's DEVICE_INFO extra, updated in onResponse on success, and handed back
     * in quit.
     */
    private NewDeviceInfo mDevice = null;
    /**
     * Slider whose positions 0, 500 and 1000 stand for sensitivity levels 0, 1 and 2.
     */
    private Slidr mBubbleSeekBar;
    /**
     * Switch state: 1 is on, while 0 and -1 are both drawn as off by setPirState.
     */
    private int currentPirValue;
    /**
     * Sensitivity saved before each command, restored by onResponse when the device reports a
     * failure.
     */
    private int lastPirSensivetyValue;
    /**
     * Switch state saved before each command, restored by onResponse on failure.
     */
    private int lastPirValue;
    @BindView(R.id.iv_pir_charge)
    ImageView iv_pir_charge;
    @BindView(R.id.rl_sensity_switch)
    RelativeLayout rl_sensity_switch;
    private int currentPirSensivetyValue;
    /**
     * Raw slider value recorded by valueChanged and read by updateValue when the finger lifts.
     */
    private float mSeekValues;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pir_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Order matters: initView creates mBubbleSeekBar before setSensibilityValue uses it, and
        // initDeviceData runs after initData so non-null device fields win over the intent extras.
        initData();
        initView();
        initDeviceData();
        setPirState(currentPirValue);
        setSensibilityValue(currentPirSensivetyValue);
    }

    private void initDeviceData() {
        if(null!=mDevice){
            if(mDevice.getPir_on()!=null){
                currentPirValue = DeviceListUtil.getInstance().parseToInteger(String.valueOf(mDevice.getPir_on()));//获取pir开关状态
            }
            if(mDevice.getPir_strength()!=null){
                currentPirSensivetyValue= DeviceListUtil.getInstance().parseToInteger(String.valueOf(mDevice.getPir_strength()));//获取pir灵敏度值
            }
        }

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        currentPirValue = bundle.getInt("currentPirValue");
        currentPirSensivetyValue = bundle.getInt("currentPirSensivetyValue");
    }
    /**
     * 0 and -1 show the off drawable and hide the sensitivity row; 1 shows the on drawable and the
     * row; any other value changes nothing.
     */
    private void setPirState(int status) {
        if (status == 0 | status == -1) {
            if (iv_pir_charge != null) {
                iv_pir_charge.setBackgroundResource(R.drawable.show_off);
            }
            if (rl_sensity_switch != null) {
                rl_sensity_switch.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            if (iv_pir_charge != null) {
                iv_pir_charge.setBackgroundResource(R.drawable.show_turn);
            }
            if (rl_sensity_switch != null) {
                rl_sensity_switch.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Levels 0, 1 and 2 move the slider to 0, 500 and 1000; any other level leaves it where it is.
     */
    private void setSensibilityValue(int sensibility) {
        if (sensibility == 0) {
            if (mBubbleSeekBar != null) {
                mBubbleSeekBar.setCurrentValue(0);
            }
        } else if (sensibility == 1) {
            if (mBubbleSeekBar != null) {
                mBubbleSeekBar.setCurrentValue(500);
            }
        } else if (sensibility == 2) {
            if (mBubbleSeekBar != null) {
                mBubbleSeekBar.setCurrentValue(1000);
            }
        }
    }

    @OnClick(R.id.iv_pir_charge)
    void priSwitch() {
        // The pair is saved before the switch value changes, so a rejected command can be rolled
        // back.
        lastPirValue = currentPirValue;
        lastPirSensivetyValue = currentPirSensivetyValue;
        currentPirValue = DeviceListUtil.getInstance().switchValues(currentPirValue);
        CameraStatus.UID=mDevice.getUId();
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        // The switch is not redrawn here; setPirState runs only when onResponse gets the reply,
        // and the waiting dialog stays up until then.
        DeviceListUtil.getInstance().dispatch(CommandFactory.setPirOn(currentPirValue,currentPirSensivetyValue));
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.language_code_545));
        mBubbleSeekBar = findViewById(R.id.bsb_bubbleSeekBar);
        // valueChanged only records the value; the command is sent from the touch listener on
        // release, so dragging does not send one command per step.
        mBubbleSeekBar.setListener(new Slidr.Listener() {
            @Override
            public void valueChanged(Slidr slidr, float value) {
                mSeekValues = value;
            }

            @Override
            public void bubbleClicked(Slidr slidr) {
            }
        });

        mBubbleSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        setCurrentSense();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        setCurrentSense();
                        break;
                }
                // Returning false leaves the touch to the slider's own handling.
                return false;
            }
        });
    }

    private void setCurrentSense() {
        // Saved before updateValue overwrites the sensitivity.
        lastPirSensivetyValue=currentPirSensivetyValue;
        lastPirValue=currentPirValue;
        updateValue();
        CameraStatus.UID=mDevice.getUId();
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        DeviceListUtil.getInstance().dispatch(CommandFactory.setPirOn(currentPirValue,currentPirSensivetyValue));
    }

    /**
     * Buckets the raw slider value: up to 330 gives 0, up to 660 gives 1, up to 1000 gives 2. For
     * example, 480 gives 1 and 700 gives 2, while a value above 1000 leaves the level unchanged.
     */
    private void updateValue() {
        if (mSeekValues <= 330) {
            currentPirSensivetyValue = 0;
        } else if (mSeekValues <= 660) {
            currentPirSensivetyValue = 1;
        } else if (mSeekValues <= 1000) {
            currentPirSensivetyValue = 2;
        }
    }

    /**
     * For command 0x00010375, status 0 commits both values to mDevice and the view. Any other
     * status shows a toast and restores the switch and slider to lastPirValue and lastPirSensivetyValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePirResponseEvent event) {
        LogUtil.i("FifthCommandResponseEvent.getStatus() = " + event.getStatus());
        LogUtil.i("FifthCommandResponseEvent.getCmd() = " + event.getCmd());
        if (event != null) {
            if (0x00010375 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    if (mDevice != null) {
                        mDevice.setPir_on(currentPirValue);
                        mDevice.setPir_strength(currentPirSensivetyValue);
                    }
                    setPirState(currentPirValue);
                    setSensibilityValue(currentPirSensivetyValue);
                } else {
                    ToastUtil.showToast(getString(R.string.language_code_450));
                    currentPirValue = lastPirValue;
                    currentPirSensivetyValue = lastPirSensivetyValue;
                    setPirState(currentPirValue);
                    setSensibilityValue(lastPirSensivetyValue);
                }
            }
            // Dismissed for any non-null event, including replies to other commands.
            NormalDialog.getInstance().dismissWaitingDialog();
        }

    }
    @Override
    public void onBackPressedSupport() {
        // quit sets the result and finishes the activity before the base back handling runs.
        quit();
        super.onBackPressedSupport();
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        quit();
    }

    /**
     * Result code 9 returns the switch state and sensitivity under the same keys read in initData,
     * and the device the settings page reads back.
     */
    private void quit() {
        Intent data = new Intent();
        data.putExtra("currentPirValue", currentPirValue);
        data.putExtra("currentPirSensivetyValue", currentPirSensivetyValue);
        data.putExtra("DEVICE_INFO", mDevice);
        setResult(9, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
