/*
 * Screen that shows and toggles a device's intelligent linkage switch and opens the linkage
 * correction screen. The device arrives as the serialized DEVICE_INFO extra. A tap on the switch
 * starts a timeout and sends a set command through DeviceListUtil. The switch flips only when
 * EventBus delivers a successful command 88008 event from this device. On leaving, the device
 * info, possibly updated, goes back to the caller as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能联动
 */

public class IntelligentLinkageActivity extends BelvirexBaseActivity {


    private String TAG = IntelligentLinkageActivity.class.getSimpleName();
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.switch_view)
    View switchView;
    /**
     * Not annotation-bound; initView looks it up by id.
     */
    RelativeLayout linkage_correction_layout;
    private NewDeviceInfo mDeviceInfo;
    private boolean switchIsOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_linkage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, which hides linkage_correction_layout and so needs it
        // already looked up.
        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    private void initView() {
        titleTv.setText(getString(R.string.language_code_1805));
        linkage_correction_layout = (RelativeLayout) findViewById(R.id.linkage_correction_layout);
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // A stored value of 1 means on; any other value shows the switch as off.
            switchIsOpen = mDeviceInfo.getIntelligentLinkageSwitch() == 1;
            switchView.setSelected(switchIsOpen);
            // For model JA-B14 the linkage correction entry is hidden.
            if(mDeviceInfo.getDeviceModel().equals("JA-B14")){
                linkage_correction_layout.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {

    }

    @OnClick({R.id.switch_view, R.id.return_back, R.id.linkage_correction_layout})
    void onButtonClick(View view) {
        if (view.getId() == R.id.return_back) {
            finish();
        } else if (view.getId() == R.id.switch_view) {
            // Sends the opposite of the current state, 1 to turn on and 0 to turn off;
            // switchIsOpen is left unchanged until the device answers.
            setSwitch(!switchIsOpen ? 1 : 0);
        } else if(view.getId() == R.id.linkage_correction_layout){
            Intent intent = new Intent(this, LinkageCorrectionNewActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }

    }

    private void setSwitch(int value) {
        // The timeout watch starts before dispatch, and CameraStatus.UID is set to this device's
        // UID before the command is built and sent.
        this.requestTimeOut();
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentLinkageMode(value));
    }


    @Override
    public void finish() {
        // Every finish, including the return_back button, returns RESULT_OK with the current
        // device info so the caller sees a changed switch value.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        IntelligentLinkageActivity.this.setResult(RESULT_OK, intent);
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        //如果没有获取到event数据 直接返回
        if (event == null){
            return;
        }
        //如果event返回数据的错误码不为0
        if (event.getStatus() != 0){
            return;
        }

        Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
        //如果返回数据的设备id跟当前设备id不相同时直接返回，处理下一个event
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
            return;
        }

        //成功获取到数据 移除异常监听
        removeTimeOut();
        Log.i(TAG, "cmd = " + event.getCmd() + " status = " + event.getStatus());
        if (88008 == event.getCmd()) {
            if (event.getStatus() == 0) {
                ToastUtil.showToast(getString(R.string.language_code_568));
                Log.i(TAG, "getValue = " + event.getValue());
                mDeviceInfo.setIntelligentLinkageSwitch(event.getValue());
                // The local flag is toggled rather than set from the event, while the device info
                // stores the value the event reports.
                switchIsOpen = !switchIsOpen;
                switchView.setSelected(switchIsOpen);
            }
        }
    }

}
