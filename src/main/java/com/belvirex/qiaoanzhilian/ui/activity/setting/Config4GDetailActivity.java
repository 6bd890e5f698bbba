/*
 * Shows a device's cellular details (ICCID, IMEI, carrier and signal strength) and, where the
 * device config allows, a hotspot switch and a data-card switch. onCreate reads the NewDeviceInfo
 * extra, fills the labels from it, then asks the device for its signal. That request goes either
 * through a dispatched command, whose reply arrives as a G4SigRspEvent on the EventBus, or through
 * IPCManager with iPanelCallback, depending on the platform flag. A hotspot toggle is sent as a
 * command and is applied to mDeviceBean and the UI only when the SetMiFiEvent reply comes back,
 * with a 5-second timeout runnable on handler as the fallback. mDeviceBean is the shared state,
 * and the hotspot editor screen replaces it through onActivityResult.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.g4.G4SigRspEvent;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Config4GDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTV;

    @BindView(R.id.tx_iccid_click_coply)
    TextView mTvCopyIccid;

    @BindView(R.id.tv_iccid)
    TextView mTvIccid;

    @BindView(R.id.tv_imei)
    TextView mTvImei;

    @BindView(R.id.tv_4g_sig)
    TextView mTv4GSig;

    @BindView(R.id.tv_operator)
    TextView mTvOperator;

    /**
     * These hotspot and data-card views are not injected by annotations; initView looks them up
     * with findViewById, so they are null before it runs.
     */
    View hot_spot_switch;
    RelativeLayout rl_hot_spot_switch;
    LinearLayout lin_hot_spot_name_pass;
    AppCompatTextView tv_hot_spot_information;
    AppCompatTextView tv_data_card_switching;
    AppCompatTextView tv_hot_spot_name;
    AppCompatTextView tv_hot_spot_password;
    /**
     * Device whose details are shown. parseIntent sets it from the intent, onActivityResult
     * replaces it, and a SetMiFiEvent reply flips its MiFi switch value in place.
     */
    private NewDeviceInfo mDeviceBean;

    /**
     * Shared reply handler for the signal query and the data-card switch request; it reads the
     * "data" object of the JSON reply and acts only on a G4Signal key.
     */
    IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, Object data) {
            if (success && data != null) {
                try {
                    // The reply is parsed from its string form; a malformed string raises
                    // JSONException, which is caught below and leaves the screen as it was,
                    // waiting dialog included.
                    JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("data");
                    Log.e("TAG", "iPanelCallback data=" + jsonObject.toJSONString());
                    if(jsonObject.containsKey("G4Signal")){
                        int g4Signal = jsonObject.getInteger("G4Signal");
                        // The callback is not assumed to run on the main thread, so the label
                        // update and dialog dismissal are posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                int g4SignalPercent = csq2percentage(g4Signal);
                                if (mTv4GSig != null) {
                                    mTv4GSig.setText(g4SignalPercent + "%");
                                }
                            }
                        });
                    }else if(jsonObject.containsKey("DoubleFlowCardSoftSwitch")){
                        String doubleFlowCardSoftSwitch = jsonObject.getString("DoubleFlowCardSoftSwitch");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Timeout action for a hotspot command. showToDismissDialog posts it 5 seconds out, and
     * removeLinkageTimeOut removes it when the SetMiFiEvent reply lands first; if it runs, it
     * shows a toast and closes the waiting dialog.
     */
    Runnable runnable = () -> {
        ToastUtil.showToast(getString(R.string.language_code_2832));
        NormalDialog.getInstance().dismissWaitingDialog();
    };


    @Override
    protected int getLayoutId() {
        return R.layout.config_4g_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before getG4Sig so a quick G4SigRspEvent reply is not missed; onDestroy
        // unregisters through releaseMqtt.
        EventBus.getDefault().register(this);
        // mTitleTV is dereferenced right after super.onCreate, so the @BindView fields must be
        // bound by then.
        mTitleTV.setText(R.string.language_code_549);
        // parseIntent must run before initView and getG4Sig, which both read mDeviceBean.
        parseIntent();
        initView();
        getG4Sig();

        DialogHelper.showToDismissDialog(this, getString(R.string.language_code_2405));
    }

    private void initView() {
        tv_data_card_switching = findViewById(R.id.tv_data_card_switching);
        tv_hot_spot_information = findViewById(R.id.tv_hot_spot_information);
        rl_hot_spot_switch = findViewById(R.id.rl_hot_spot_switch);
        hot_spot_switch = findViewById(R.id.hot_spot_switch);
        lin_hot_spot_name_pass = findViewById(R.id.lin_hot_spot_name_pass);
        tv_hot_spot_name = findViewById(R.id.tv_hot_spot_name);
        tv_hot_spot_password = findViewById(R.id.tv_hot_spot_password);

        // trim blanks out empty or "none" values, so a missing ICCID shows as an empty label.
        if (mTvIccid != null && mDeviceBean != null) {
            mTvIccid.setText(trim(mDeviceBean.getICCID()));
        }
        if (mTvImei != null && mDeviceBean != null) {
            mTvImei.setText(trim(mDeviceBean.getIMei()));
        }
        // The signal starts blank and is filled once a reply arrives.
        if (mTv4GSig != null) {
            mTv4GSig.setText("");
        }
        // Carrier source order: the top-level value first, then the Ali or Belvirex properties by
        // platform. An empty result leaves the label unchanged.
        if (mTvOperator != null && mDeviceBean != null) {
            if (!TextUtils.isEmpty(mDeviceBean.getNetworkCarrier())) {
                gteOperator(mDeviceBean.getNetworkCarrier());
            } else if (mDeviceBean.isPlatformAli()) {
                if (mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier() != null && !TextUtils.isEmpty(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier().getValue())) {
                    gteOperator(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier().getValue());
                }
            } else if (mDeviceBean.isPlatformBelvirex()) {
                if (mDeviceBean.getBelvirexInfo().getProperties() != null) {
                    gteOperator(mDeviceBean.getBelvirexInfo().getProperties().getNetwork_carrier());
                }
            }
        }
        mTvCopyIccid.setText(getString(R.string.language_code_2486));
        // MiFi devices show the hotspot section, and getMifi decides whether the name and password
        // rows appear; other devices hide all three.
        if (DeviceConfig.isMiFi(mDeviceBean)) {
            tv_hot_spot_information.setVisibility(View.VISIBLE);
            rl_hot_spot_switch.setVisibility(View.VISIBLE);
            getMifi();
        } else {
            tv_hot_spot_information.setVisibility(View.GONE);
            rl_hot_spot_switch.setVisibility(View.GONE);
            lin_hot_spot_name_pass.setVisibility(View.GONE);
        }
        if(DeviceConfig.supportDoubleFlowCardSoftSwitch(mDeviceBean)) {
            tv_data_card_switching.setVisibility(View.VISIBLE);
        }else {
            tv_data_card_switching.setVisibility(View.GONE);
        }

        hot_spot_switch.setOnClickListener(v -> {
            // Only Belvirex devices with MiFi info send the command. The local state changes only
            // when the SetMiFiEvent reply arrives.
            if (mDeviceBean.isPlatformBelvirex() && mDeviceBean.getMifiInfo() != null) {
                // Request the opposite of the current hotspot state
                int mifi_switch = 0;
                // Example: a stored 1 leaves mifi_switch at 0, a stored 0 sets it to 1, and any
                // other stored value also requests 0.
                if (mDeviceBean.getMifiInfo().getMifi_switch() == 1) {

                } else if (mDeviceBean.getMifiInfo().getMifi_switch() == 0) {
                    mifi_switch = 1;
                }
                // Same shared UID assignment as in getG4Sig, made before the command for this
                // device is dispatched.
                CameraStatus.UID = mDeviceBean.getUId();
                // Shows the waiting dialog and starts the 5-second timeout that runnable handles.
                showToDismissDialog(getString(R.string.setting));
                DeviceListUtil.getInstance().dispatch(CommandFactory.setMiFi(mifi_switch, mDeviceBean.getMifiInfo().getMifi_ssid(), mDeviceBean.getMifiInfo().getMifi_pwd()));
            }
        });

        // Both the name row and the password row open the same editor with request code 1;
        // onActivityResult takes the edited device back from its result.
        tv_hot_spot_name.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceBean);
            Intent intent = new Intent(Config4GDetailActivity.this, HotspotManagmentActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
        tv_hot_spot_password.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceBean);
            Intent intent = new Intent(Config4GDetailActivity.this, HotspotManagmentActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
        tv_data_card_switching.setOnClickListener(v -> {
            // Only the isPlatformAli branch acts; on any other platform the tap does nothing.
            if(mDeviceBean.isPlatformAli()) {
                // The reply goes to iPanelCallback, which acts only on a G4Signal key.
                IPCManager.getInstance().getDevice(mDeviceBean.getUId()).setDataCardSwitching(iPanelCallback);
                dataCardSwitchingDialog();
                // Stores the switch time and flag for this device id through AccountManager right
                // after the request is sent, not after a reply.
                AccountManager.saveDoubleFlowCardSoftSwitchTime(mDeviceBean.getDeviceid(), System.currentTimeMillis());
                AccountManager.saveDoubleFlowCardSoftSwitch(mDeviceBean.getDeviceid());
            }
        });
    }

    /**
     * Draws the hotspot state from mDeviceBean's MiFi info. A switch value of 1 selects the toggle
     * and shows the name and password rows; any other value, or missing info, unselects it and
     * hides them.
     */
    private void getMifi() {
        if (mDeviceBean.getMifiInfo() != null) {
            if (mDeviceBean.getMifiInfo().getMifi_switch() == 1) {//打开
                hot_spot_switch.setSelected(true);
                lin_hot_spot_name_pass.setVisibility(View.VISIBLE);
            } else { //关闭
                hot_spot_switch.setSelected(false);
                lin_hot_spot_name_pass.setVisibility(View.GONE);
            }
            // The ssid and password texts are set even while the rows are hidden, so they are
            // already current when the hotspot turns on.
            tv_hot_spot_name.setText(mDeviceBean.getMifiInfo().getMifi_ssid());
            tv_hot_spot_password.setText(mDeviceBean.getMifiInfo().getMifi_pwd());
        } else {
            hot_spot_switch.setSelected(false);
            lin_hot_spot_name_pass.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the input unchanged unless it is null, empty or "none" in any letter case, which all
     * give ""; for example "NONE" gives "" and any other text comes back as is.
     */
    private String trim(String iccid) {
        if (!"none".equalsIgnoreCase(iccid) && !"None".equalsIgnoreCase(iccid) && !TextUtils.isEmpty(iccid)) {
            return iccid;
        }
        return "";
    }

    /**
     * Carries the timeout runnable; Runnables posted with postDelayed run themselves and do not
     * pass through handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    private void parseIntent() {
        // Throws if the intent has no extras; the DEVICE_INFO entry must be a NewDeviceInfo.
        mDeviceBean = (NewDeviceInfo) getIntent().getExtras().getSerializable("DEVICE_INFO");
        // Sets the static PlayerStatus.devVersion to "mqtt" each time this screen opens.
        PlayerStatus.devVersion = "mqtt";
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }

    @OnClick(R.id.select_high_modu_fl)
    void iccidCopyClick() {
        // Asks for confirmation first; only the OK button copies.
        NormalDialog instance = NormalDialog.getInstance();
        instance.showFunctionDialog(this, getString(R.string.confirm_copy_iccid), getString(R.string.copy_icccid_more_convenient_share), getString(R.string.language_code_135), getString(R.string.language_code_139), true);
        instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the trimmed ICCID, so an unset value copies as an empty
                // string; the clip label is null.
                cmb.setPrimaryClip(ClipData.newPlainText(null, trim(mDeviceBean.getICCID())));
                ToastUtil.showShort(R.string.language_code_2539);
            }
        });
    }

    /**
     * Requests the signal in one of two ways. isPlatformBelvirex dispatches a command answered by
     * a G4SigRspEvent, and isPlatformAli queries through IPCManager answered in iPanelCallback;
     * any other platform sends nothing and the label stays blank.
     */
    private void getG4Sig() {
        if (mDeviceBean.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceBean.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.get4GSig());
        } else if (mDeviceBean.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDeviceBean.getUId()).get4GNetworkQuality(iPanelCallback);
        }
    }

    /**
     * Matches carrier codes case-insensitively: "CM", "CU" and "CT" each pick a string resource,
     * and any other value, null included, leaves mTvOperator unchanged.
     */
    private void gteOperator(String networkCarrier) {
        if ("CM".equalsIgnoreCase(networkCarrier)) {
            mTvOperator.setText(getString(R.string.language_code_2629));
        } else if ("CU".equalsIgnoreCase(networkCarrier)) {
            mTvOperator.setText(getString(R.string.language_code_2627));
        }
        if ("CT".equalsIgnoreCase(networkCarrier)) {
            mTvOperator.setText(getString(R.string.language_code_2628));
        }
    }

    /**
     * EventBus delivers this on the main thread, so the label is written directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(G4SigRspEvent event) {
        if (event != null) {
            // Only this command value updates the label; the waiting dialog is closed for every
            // non-null event either way.
            if (66448 == event.getCmd()) {
                LogUtil.i("获取到4G信息:" + event.getValue());
                int percentage = csq2percentage(event.getValue());
                mTv4GSig.setText(percentage + "%");
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetMiFiEvent event) {
        if (event != null) {
            // The timeout is cancelled first so its toast cannot fire after a reply has arrived.
            removeLinkageTimeOut();
            if (66561 == event.getCmd()) {
                LogUtil.i("设置mifi:" + event.getStatus());
                // The new state is the flip of the stored switch value, written back so the next
                // tap requests the opposite again.
                if (mDeviceBean.getMifiInfo().getMifi_switch() == 0) {//关闭-->打开
                    hot_spot_switch.setSelected(true);
                    lin_hot_spot_name_pass.setVisibility(View.VISIBLE);
                    mDeviceBean.getMifiInfo().setMifi_switch(1);
                } else {//打开-->关闭
                    hot_spot_switch.setSelected(false);
                    lin_hot_spot_name_pass.setVisibility(View.GONE);
                    mDeviceBean.getMifiInfo().setMifi_switch(0);
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the hotspot name and password rows; the returned device
        // replaces mDeviceBean and getMifi redraws the hotspot section.
        if (requestCode == 1) {
            mDeviceBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            getMifi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus keeps no reference to a destroyed
        // activity.
        releaseMqtt();
    }

    private void releaseMqtt() {
        EventBus.getDefault().unregister(this);
    }

    // Maps a CSQ signal value to a percentage
    private int csq2percentage(int csq) {
        // The mapping is piecewise: 29 and up gives 100, and 20–28 gives 75–99 in steps of 3 (24 →
        // (24-20)*3+75 = 87). 15–19 gives 54–74 in steps of 5, 10–14 gives 0–40 in steps of 10,
        // and anything below 10 gives 0.
        if (csq >= 29) {
            return 100;
        }
        if (csq >= 20) {
            return (csq - 20) * 3 + 75;
        }
        if (csq >= 15) {
            return (csq - 15) * 5 + 54;
        }
        if (csq >= 10) {
            return (csq - 10) * 10;
        }
        return 0;
    }

    /**
     * Shows a tip dialog after the data-card switch request; its finish button takes the user back
     * to the device list.
     */
    private void dataCardSwitchingDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(Config4GDetailActivity.this).inflate(R.layout.dialog_wifi_switch_tip, null);
        // If attaching or showing the dialog throws, the method returns before the finish button
        // gets its listener.
        try {
            alertDialog.setView(inflate);
            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCanceledOnTouchOutside(true);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        AppCompatTextView tv_cotent = inflate.findViewById(R.id.tv_cotent);
        tv_cotent.setText(R.string.language_code_3032);
        TextView tv_finish = inflate.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    // With NEW_TASK, CLEAR_TOP brings back an existing device-list instance if one
                    // is in the task and drops the activities above it. switchDataCard carries
                    // this device's UID.
                    Intent intent = new Intent(Config4GDetailActivity.this, NewMainDeviceListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("switchDataCard", mDeviceBean.getUId());
                    startActivity(intent);
                    // This screen also finishes itself explicitly.
                    Config4GDetailActivity.this.finish();
                }
            }
        });
    }
    /**
     * Shows a cancelable waiting dialog and re-arms the 5-second timeout. Any pending runnable is
     * removed first, so repeated taps restart the countdown instead of stacking timeouts.
     */
    private void showToDismissDialog(String message) {
        NormalDialog instance = NormalDialog.getInstance();
        instance.showWaitingDialog(this, message, true);
        removeLinkageTimeOut();
        if (handler != null) {
            handler.postDelayed(runnable, 5000);
        }
    }

    /**
     * Removes a pending timeout runnable; it does nothing when none is queued.
     */
    private void removeLinkageTimeOut() {
        if (handler != null) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }
}
