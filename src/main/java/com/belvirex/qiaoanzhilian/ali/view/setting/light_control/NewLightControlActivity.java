/*
 * Lets the user pick one of three levels (0 low, 1 middle, 2 high) for a device's yellow-light
 * control and sends the choice over whichever channel the device uses. The device arrives as a
 * serialized intent extra. A tap sends the level over local mode, the Belvirex command dispatcher
 * or an Ali property update. After a tap, the tick moves only when a reply arrives: an EventBus
 * FifthCommandResponseEvents for command 66434, or an Ali "/thing/properties" message carrying
 * YellowLightCtrl. On exit the confirmed level goes back to the caller with result code 0x99.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLightControlActivity extends BaseActivity {
    private static final String TAG = "NewLightControlActivity";

    /**
     * Device read from the intent; its yellow-light value is the confirmed level, written by both
     * reply handlers and returned by quit.
     */
    private NewDeviceInfo mDevice;

    @BindView(R.id.title_tv)
    TextView mTitleTV;
    @BindView(R.id.select_high_modu_v)
    View select_high_modu_v;
    @BindView(R.id.select_low_modu_v)
    View select_low_modu_v;
    @BindView(R.id.select_middle_modu_v)
    View select_middle_modu_v;
    /**
     * Last level requested or reported, with -1 before any choice; written by setMoveMode and by
     * both reply handlers.
     */
    private int copysensenty = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleTV.setText(R.string.language_code_1681);
        // parseIntent must run before initMode, which reads mDevice to draw the starting tick.
        parseIntent();
        initMode(mDevice.getYellowLight());
    }


    private void parseIntent() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if(mDevice == null) {
            finish();
        }
        // Registered here and unregistered in onDestroy. Replies to the Belvirex command arrive
        // through this bus while the screen exists.
        EventBus.getDefault().register(this);

        if (mDevice.isPlatformBelvirex()) {
        } else if (mDevice.isPlatformAli()) {
        }
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        quit();
    }

    @OnClick({R.id.select_low_modu_fl,R.id.select_high_modu_fl,
            R.id.select_middle_modu_fl})
    void modeClick(View view){
        // Maps rows to levels by view id, not by screen order: low sends 0, middle 1, high 2.
        switch (view.getId()){
            case R.id.select_low_modu_fl:
                setMoveMode(0);
                break;
            case R.id.select_high_modu_fl:
                setMoveMode(2);
                break;
            case R.id.select_middle_modu_fl:
                setMoveMode(1);
                break;
        }
    }

    /**
     * 设置灯光控制档位
     */
    private void setMoveMode(int sensen) {
        // Tapping the level already confirmed does nothing, so no dialog opens and no command goes
        // out; e.g. device at 1, tapping middle returns here.
        if (mDevice.getYellowLight() == sensen) {
            return;
        }
        copysensenty = sensen;
        // This waiting dialog stays open until one of the reply handlers dismisses it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
        setLightControl(copysensenty);
    }

    /**
     * Draws icon_list_true on the row matching the level and icon_list_false on the rest; -1
     * clears all three, and any value outside -1..2 leaves the drawables as they were.
     */
    private void initMode(int e) {
        if (e == -1) {
            select_high_modu_v.setBackgroundResource(R.drawable.icon_list_false);
            select_middle_modu_v.setBackgroundResource(R.drawable.icon_list_false);
            select_low_modu_v.setBackgroundResource(R.drawable.icon_list_false);
        }  else if (e == 0) {
            select_high_modu_v.setBackgroundResource(R.drawable.icon_list_false);
            select_middle_modu_v.setBackgroundResource(R.drawable.icon_list_false);
            select_low_modu_v.setBackgroundResource(R.drawable.icon_list_true);
        } else if (e == 1) {
            select_high_modu_v.setBackgroundResource(R.drawable.icon_list_false);
            select_middle_modu_v.setBackgroundResource(R.drawable.icon_list_true);
            select_low_modu_v.setBackgroundResource(R.drawable.icon_list_false);
        } else if (e == 2) {
            select_high_modu_v.setBackgroundResource(R.drawable.icon_list_true);
            select_middle_modu_v.setBackgroundResource(R.drawable.icon_list_false);
            select_low_modu_v.setBackgroundResource(R.drawable.icon_list_false);
        }
    }


    private void setLightControl(int sensen){
        // Records the target device in the shared CameraStatus.UID before any channel is used,
        // including local mode.
        CameraStatus.UID = mDevice.getUId();
        // Local mode returns here, so neither platform branch runs for it.
        if (mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setLightControl(sensen);
            return;
        }
        if (mDevice.isPlatformBelvirex()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setLightControl(sensen));
        } else if (mDevice.isPlatformAli()) {
            Map<String, Object> map = new HashMap<>();
            // YellowLightCtrl is the same property key the Ali listener reads back.
            map.put("YellowLightCtrl", sensen);
            SettingsCtrl.getInstance().updateSettings( mDevice.getUId(), map);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // quit sets the result and finishes before the base back handling runs.
        quit();
        super.onBackPressedSupport();
    }

    private void quit() {
        Intent intent = new Intent();
        // Returns the level confirmed on mDevice rather than copysensenty, so a request with no
        // reply is not reported as applied.
        intent.putExtra("light", mDevice.getYellowLight());
        setResult(0x99, intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event != null) {
            if (66434 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    copysensenty = event.getValue();
                    LogUtil.i("Drew" + ":" + copysensenty+"灯光");
                    mDevice.setYellowLight(copysensenty);
                    initMode(copysensenty);
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * Ali replies arrive off the UI thread and are handed to it. A message without YellowLightCtrl
     * leaves the dialog open; with the key, a non-null entry applies its value and toasts, while a
     * null entry toasts the other message.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String aliTopic, String msg) {
            LogUtil.i(TAG, "topic = " + aliTopic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(aliTopic)) {
                        JSONObject entity = (JSONObject) JSON.parseObject(msg).get("items");
                        if (entity != null && entity.containsKey("YellowLightCtrl")) {
                            JSONObject postTime = (JSONObject) entity.get("YellowLightCtrl");
                            if (postTime != null) {
                                copysensenty = (Integer) postTime.get("value");
                                LogUtil.i("Drew" + ":" + copysensenty+"灯光");
                                mDevice.setYellowLight(copysensenty);
                                initMode(copysensenty);
                                ToastUtil.showToast(getString(R.string.language_code_568));
                            } else {
                                ToastUtil.showToast(getString(R.string.language_code_458));
                            }
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }
                    }
                }
            });
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // The Ali listener is held only while the screen is in the foreground, and only for Ali
        // devices.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_control_setting;
    }
}
