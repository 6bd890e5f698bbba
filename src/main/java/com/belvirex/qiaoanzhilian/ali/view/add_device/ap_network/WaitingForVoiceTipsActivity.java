/*
 * Shows the step of access-point setup where the user confirms hearing the camera's voice prompt
 * before moving on to SelectCameraApActivity. The "gotoAp" intent extra picks one of two modes in
 * initView. When it equals "gotoAp", the confirmation is preset and its row hidden, and no
 * Bluetooth search runs. Otherwise the user must tick the confirmation row, and a BLE device
 * search is started through BluBase. The hearOnline flag is shared between initView, the checkbox
 * toggle and the next-step click, and it gates the move forward.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

public class WaitingForVoiceTipsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.wifi_hint_tv2)
    TextView wifiHintTv2;
    @BindView(R.id.already_hear_camera_online_tips)
    TextView already_hear_camera_online_tips;
    @BindView(R.id.ll_already_hear_camera_online_tips)
    LinearLayout ll_already_hear_camera_online_tips;
    @BindView(R.id.iv_check_icon)
    ImageView ivCheckIcon;
    @BindView(R.id.tv_hear_voice_next_step)
    TextView nextStep;
    /**
     * Gate for onStartActivity. initView sets it by mode, and hearOnline(View) toggles it.
     */
    private boolean hearOnline = false;
    private BluBase bluBase;
    /**
     * Only the exact string "gotoAp" selects the direct mode. Null or any other value selects the
     * checkbox mode.
     */
    private String gotoAP ;
    /**
     * Forwarded as-is to SelectCameraApActivity.
     */
    private WifiListBean connectWifiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so it does not sleep while
        // the user listens for the prompt.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before initView because initBle uses it. onDestroy also calls it in both modes,
        // so it must never be null.
        bluBase = new BluBase();
        initView(getIntent());
        wifiHintTv2.setText(getString(R.string.language_code_3183));
        List<NewDeviceInfo> deviceList = MainPageHelper.getDeviceListData();
        // A null or empty device list shows the confirmation dialog, and showConfirmNoWallDialog
        // skips it again in the "gotoAp" mode.
        if(deviceList==null || deviceList.size()==0){
            showConfirmNoWallDialog();
        }
    }

    private void showConfirmNoWallDialog() {
        if(!"gotoAp".equals(gotoAP)){
            DialogHelper.confirmNoWallDialog(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ap_hear_device_voice;
    }

    private void initView(Intent intent) {
        gotoAP = intent.getStringExtra("gotoAp");
        connectWifiInfo = (WifiListBean) intent.getSerializableExtra("connect_wifi_info");
        // Defaults to unconfirmed; only the "gotoAp" branch below turns them on.
        nextStep.setSelected(false);
        hearOnline = false;
        if("gotoAp".equals(gotoAP)){
            titleTv.setText(getString(R.string.language_code_2388));
            nextStep.setSelected(true);
            ll_already_hear_camera_online_tips.setVisibility(View.GONE);
            hearOnline = true;
        }else{
            titleTv.setText(getString(R.string.language_code_993));
            ll_already_hear_camera_online_tips.setVisibility(View.VISIBLE);
            hearOnline = false;
            initBle();
        }
    }

    private void initBle() {
        if(!"gotoAp".equals(gotoAP)){
            // A fresh BLEManager is assigned before the display, dialog and search calls that
            // follow.
            bluBase.bleManager = new BLEManager();
            bluBase.showBleDevice(this);
            bluBase.setNoShowBleDialog();
            bluBase.startSearchBtDevice();
        }
    }

    @OnClick(R.id.tv_hear_voice_next_step)
    void onStartActivity(){
        if (hearOnline) {
            if (checkGPSIsOpen()) {// 判断GPS是否打开
                String needPermission = getString(R.string.language_code_2408);
                String rootPermission = getString(R.string.language_code_2417);
                // When this returns false, no activity is started on this click.
                if (hasLocationPermission(needPermission, rootPermission, needPermission)) {
                    Intent intent = new Intent(WaitingForVoiceTipsActivity.this, SelectCameraApActivity.class);
                    intent.putExtra("connect_wifi_info", connectWifiInfo);
                    // In the "gotoAp" mode this screen is finished after the start. Otherwise it
                    // stays on the back stack so the user can come back to it.
                    if ("gotoAp".equals(gotoAP)) {
                        intent.putExtra("gotoAp", gotoAP);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(intent);
                    }
                }
            } else {
                openGPSSettings(getString(R.string.language_code_2422), getString(R.string.language_code_2423));
            }
        } else {
            ToastUtil.showShort(getString(R.string.language_code_2481));
        }
    }

    @OnClick(R.id.return_back)
    void onReturn(){
        finish();
    }

    @OnClick(R.id.no_hear_tip_voices)
    void noHearVoice(){
        DialogHelper.noVoiceDialog(this);
    }

    @OnClick(R.id.ll_already_hear_camera_online_tips)
    void hearOnline(View view){
        if(hearOnline){
            Drawable drawable = getResources().getDrawable(R.drawable.uncheck_icon);
            ivCheckIcon.setImageDrawable(drawable);
            nextStep.setSelected(false);
            hearOnline = false;
        }else{
            Drawable drawable = getResources().getDrawable(R.drawable.check_icon);
            ivCheckIcon.setImageDrawable(drawable);
            nextStep.setSelected(true);
            hearOnline = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs in both modes, even though a search was started only in checkbox mode.
        bluBase.unregisterBluetoothReceiver();
    }
}
