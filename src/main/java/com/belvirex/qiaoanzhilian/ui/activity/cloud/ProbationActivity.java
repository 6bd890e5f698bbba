/*
 * Binds a cloud-storage service or applies a flow-card package for the one device passed in the
 * launching intent. onViewCreated reads the device and service extras, subscribes the device over
 * MQTT, registers for EventBus events and fills the labels. A confirm click shows a waiting dialog
 * and picks one of three request paths from cardType and the device's CS type; the outcome returns
 * through the ProbationView, OnBindResultCallback and FlowCardSecretPkgUseView callbacks. A
 * successful cloud bind also sends a motion-detection command with value 3, and onResponse stores
 * that sensitivity on the cached device bean once the device confirms it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenter;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretPkgUseView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推广
 * 支持云存储的设备开启免费试用类
 */
public class ProbationActivity extends BelvirexBaseActivity implements ProbationView, ProbationModel.OnBindResultCallback, FlowCardSecretPkgUseView {

    @BindView(R.id.tv_cloud_probation_effectiveDate)
    TextView mTv_service_expire_time;

    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.tv_cloud_probation_title)
    TextView tv_cloud_probation_title;
    @BindView(R.id.tv_probation_time)
    TextView tv_probation_time;
    @BindView(R.id.tv_item_cloud_bind_device)
    TextView tv_item_cloud_bind_device;

    /**
     * Comes from the "DEVICE_INFO" extra; every request path and the MQTT subscription read its
     * UID, so the extra must be present.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Only the old-CS bind path sends mService_code; the flow-card and new bind paths send
     * subscribe_id.
     */
    private String mService_code;
    private String subscribe_id;

    /**
     * 1 selects the flow-card path and its label prefix; when the extra is absent it defaults to
     * 0, which means the cloud bind paths.
     */
    private int cardType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_probation;
    }

    private FlowCardSecretExchangePresenter mFlowCardSecretExchangePresenter;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTitle.setText(getResources().getString(R.string.language_code_712));

        // Built before any click can happen, so onConfirm can use it, and given this activity as
        // the view that receives its success and failure callbacks.
        mFlowCardSecretExchangePresenter = new FlowCardSecretExchangePresenterImpl(this);

        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");

        // Registration lets onResponse receive FifthCommandResponseEvents, including the reply to
        // the command sent from onBindSuccess.
        EventBus.getDefault().register(this);

        // The ComponentManager flag decides whether the device's own MQTT URL is passed or null.
        if(ComponentManager.isStartMqttList){
            MqttHelper.getInstance().subscribeToServer(mDeviceInfo.getUId(),mDeviceInfo.getMqttUrl());
        }else {
            MqttHelper.getInstance().subscribeToServer(mDeviceInfo.getUId(),null);
        }

        mService_code = intent.getStringExtra("service_code");
        subscribe_id = intent.getStringExtra("subscribe_id");
        String serviceName = intent.getStringExtra("service_name");
        String serviceExpireTime = intent.getStringExtra("service_expire_time");
        String serviceExpireDay = intent.getStringExtra("service_expire_day");

        cardType = intent.getIntExtra("card_type", 0);

        mTv_service_expire_time.setText(getResources().getString(R.string.language_code_1171) + serviceExpireTime);
        tv_probation_time.setText(serviceExpireDay);
        // Concatenating with an empty string gives the text "null" when the service_name extra is
        // missing.
        tv_cloud_probation_title.setText(serviceName + "");
        if (cardType == 1) {
            tv_item_cloud_bind_device.setText(getResources().getString(R.string.language_code_2053) + serviceExpireDay);
        } else {
            tv_item_cloud_bind_device.setText(getResources().getString(R.string.language_code_713) + serviceExpireDay);
        }
    }

    @OnClick(R.id.tv_cloud_probation_confirm)
    void onConfirm() {
        // The bind-result callbacks and the flow-card failure callback dismiss this dialog.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.language_code_2405), true);
        // cardType 1 is checked first, so a flow-card launch never reaches the CS-type test.
        // Otherwise "OLD_CS" is matched case-insensitively; for example, cardType 0 with CS type
        // "old_cs" calls oldBindCloud with the service code, while a null or empty CS type goes to
        // onBindCloud.
        if (cardType == 1) {
            mFlowCardSecretExchangePresenter.useFlowCardPkg(mDeviceInfo.getUId(), subscribe_id);
        } else if (!TextUtils.isEmpty(mDeviceInfo.getCSType()) && "OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            new ProbationPresenterImpl(this).oldBindCloud(mDeviceInfo.getUId(), mService_code, "true", this);
        } else {
            new ProbationPresenterImpl(this).onBindCloud(this, mDeviceInfo.getUId(), subscribe_id, "true", false);
        }


    }

    @OnClick(R.id.return_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onBindResultOther(String result) {
        // runOnUiThread runs the block at once on the main thread or posts it there, so the dialog
        // and toast work from whatever thread the callback arrives on.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(result);
            }
        });

    }

    @Override
    public void onBindSuccess(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the shared static UID to this device before dispatching the command with
                // sensitivity value 3; the device's reply arrives in onResponse.
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(3));
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(result);
                Intent intent = new Intent(ProbationActivity.this, NewMainDeviceListActivity.class);
                // CLEAR_TOP finishes the activities above an existing device-list instance, this
                // one included, and the "OnRefresh" extra goes to that list.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("OnRefresh", "OnRefresh");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBindFailed() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(getResources().getString(R.string.language_code_63));
            }
        });

    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    /**
     * MAIN delivers on the UI thread. Only the one command code with status 0 changes anything,
     * writing the same value 3 that onBindSuccess sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // 响应结果处理
        if (event != null) {
            if (66338 == event.getCmd()) {
                if (event.getStatus() == 0) {
                    //说明敏感度设置成功，更新设备敏感度值
                    MainPageHelper.getNewDeviceBeanById(mDeviceInfo.getUId()).setMdSensitivity(3);
                }
            }
        }
    }

    @Override
    public void flowCardSecretPkgUseSuccess() {
        // Returns to the device list the same way onBindSuccess does, with CLEAR_TOP and the
        // "OnRefresh" extra.
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void flowCardSecretPkgUseFail(String errorCode, String errorMessage) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // TextUtils.equals accepts null, so a null errorCode falls through to the server message.
        // E_000_003 sends the user to login, and the two E_006 codes show a fixed resource
        // message.
        if (TextUtils.equals(errorCode, "E_000_003")) {
            tokenErrorToLogin();
        } else if (TextUtils.equals(errorCode, "E_006_079") || TextUtils.equals(errorCode, "E_006_078")) {
            ToastUtil.showShort(R.string.language_code_3000);
        } else {
            ToastUtil.showShort(errorMessage);
        }
    }
}
