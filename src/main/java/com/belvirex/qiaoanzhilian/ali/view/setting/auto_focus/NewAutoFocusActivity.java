/*
 * Screen for turning auto focus after zoom on or off, for one device passed in the intent under
 * "DEVICE_INFO". The two icons iv_open and iv_close act as a radio pair. Save sends the choice
 * that is shown by one of three routes: local mode through AliLocalModeSettingsCtrl, the Belvirex
 * platform through a dispatched command, or the Ali platform through a property update.
 * Confirmations come back either as a "/thing/properties" message on the ChannelManager listener
 * or as a FifthCommandResponseEvents on EventBus. Each confirmation stores the new value, redraws
 * the switch and returns the updated device with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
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

/**
 * 变倍后是否自动对焦 设置页面
 */
public class NewAutoFocusActivity extends BelvirexBaseActivity {

    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.title_tv)
    TextView title_tv;
    private static final String TAG = "NewAutoFocusActivity";
    private NewDeviceInfo mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData calls finish() when the intent carries no device. The early return keeps
        // initView from dereferencing a null mDevice.
        initData();
        if (mDevice == null) {
            return;
        }
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        // Ali-platform devices keep the VariableZoom value that came with the intent, so the
        // switch opens on the stored state.
        if (mDevice.isPlatformAli()) {

        } else if (mDevice.isPlatformBelvirex()) {

        }

        // EventBus registration happens only once a device is present. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        title_tv.setText(R.string.language_code_845);
        setAutoFocusSwitch();
    }

    /**
     * 设置开关ui
     */
    private void setAutoFocusSwitch() {
        // Only "1" shows the open icon. Any other non-empty value, for example "0", shows the
        // close icon. A null or empty value leaves both icons as the layout defines them.
        if (!TextUtils.isEmpty(mDevice.getVariableZoom())) {
            if ("1".equals(mDevice.getVariableZoom())) {
                iv_close.setVisibility(View.GONE);
                iv_open.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.VISIBLE);
                iv_open.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.return_back, R.id.rl_open, R.id.rl_close, R.id.tx_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.rl_open:
                // Tapping a row only flips the icons and sends nothing. The visibility of iv_open
                // is the only record of the choice until save reads it.
                iv_close.setVisibility(View.GONE);
                iv_open.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_close:
                iv_close.setVisibility(View.VISIBLE);
                iv_open.setVisibility(View.GONE);
                break;
            case R.id.tx_save:
                // What gets sent is the option whose icon is currently shown (open sends 1, close
                // sends 0). With an empty stored value, save does nothing.
                if (!TextUtils.isEmpty(mDevice.getVariableZoom())) {
                    NormalDialog.getInstance().showWaitingDialog(NewAutoFocusActivity.this, "", true);
                    CameraStatus.UID = mDevice.getUId();
                    // Local mode is checked first, so a local-mode device takes the local route
                    // whatever its platform flags say. A device that matches none of the three
                    // routes still gets the waiting dialog, but no request is sent.
                    if(mDevice.isLocalMode()){//局域网模式
                        if (iv_open.getVisibility() != View.VISIBLE) {
                            AliLocalModeSettingsCtrl.getInstance().setAutoFocus(0);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().setAutoFocus(1);
                        }
                    }else if (mDevice.isPlatformBelvirex()) {//杰安模式
                        if (iv_open.getVisibility() != View.VISIBLE) {
                            DeviceListUtil.getInstance().dispatch(CommandFactory.getAutoFocusCommand(0));
                        } else {
                            DeviceListUtil.getInstance().dispatch(CommandFactory.getAutoFocusCommand(1));
                        }
                    } else if (mDevice.isPlatformAli()) {//阿里物联网模式
                        // The Ali route sends a single property item, AutoFocusCtrl, set to 0 or 1
                        // and keyed by the device uid.
                        Map<String, Object> mapItems = new HashMap<>();
                        if (iv_open.getVisibility() != View.VISIBLE) {
                            mapItems.put("AutoFocusCtrl", 0);
                            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), mapItems);

                        } else {
                            mapItems.put("AutoFocusCtrl", 1);
                            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), mapItems);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * The listener is registered only for Ali devices, and only between onResume and onPause.
     * onCommand may arrive off the main thread, so its work is posted with runOnUiThread before
     * any view is touched.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(final String topic, final String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // The expected message shape is {"items":{"AutoFocusCtrl":{"value":1}}}.
                        // Other topics, and items without AutoFocusCtrl, are ignored and leave the
                        // waiting dialog showing.
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (jsonObject != null && jsonObject.containsKey("AutoFocusCtrl")) {
                            JSONObject recordObject = (JSONObject) jsonObject.get("AutoFocusCtrl");
                            if (recordObject != null) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                int value = (int) recordObject.get("value");//int
                                // The confirmed value replaces the stored one, so the device that
                                // setSuccess hands back carries the setting the camera reported,
                                // not the one that was requested.
                                mDevice.setVariableZoom(value);
                                setAutoFocusSwitch();
                                ToastUtil.showToast(getString(R.string.language_code_568));
                                setSuccess();

                            } else {
                                // If the key is present but holds null, an error toast shows and
                                // the screen stays open with the dialog dismissed.
                                ToastUtil.showToast(getString(R.string.language_code_458));
                            }
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }

                    }
                }
            });
        }
    };

    /**
     * Replies for the Belvirex command path arrive here on the main thread. Only cmd 66459 with
     * status 0 is handled. A non-zero status is ignored, so the dialog stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents byteString) {
        if (byteString != null) {
            // auto focus command response
            if (66459 == byteString.getCmd()) {
                int status = byteString.getStatus();
                if (0 == status) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.language_code_568);
                    // This mirrors the Ali path: store the reported value, redraw the switch, then
                    // return the result and close.
                    mDevice.setVariableZoom(byteString.getValue());
                    setAutoFocusSwitch();
                    setSuccess();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);

        } else if (mDevice.isPlatformBelvirex()) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

        } else if (mDevice.isPlatformBelvirex()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the updated device to the caller under the same "DEVICE_INFO" key it arrived with,
     * then closes the screen.
     */
    private void setSuccess() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO",mDevice);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that NewAutoFocusActivity_ViewBinding looks up.
        // Otherwise the binding throws when the screen opens.
        return R.layout.activity_auto_focus_set;
    }
}
