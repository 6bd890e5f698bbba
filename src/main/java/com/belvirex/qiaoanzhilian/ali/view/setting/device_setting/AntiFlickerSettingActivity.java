/*
 * Shows the anti-flicker mode of one device as three choices, with values 0 (tv_close), 1
 * (view_50hz) and 2 (view_60hz), and changes it through an MQTT request. A tap dispatches the
 * request but leaves the screen unchanged; the selection and the shared device info change only
 * when an AntiFlickerResponseEvent for this command and this device reports status 0. The static
 * device info links start(), view setup, clicks and responses, and EventBus delivers responses
 * from onCreateStart until onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.StringUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.anti_flicker.AntiFlickerResponseEvent;
import com.raldatro.lib_mqtt.command.impl.MqttIntValueCommand;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AntiFlickerSettingActivity extends BelvirexBaseActivity {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_50hz)
    ImageView mIv50Hz;
    @BindView(R.id.iv_60hz)
    ImageView mIv60Hz;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.title_tv)
    TextView mTvTitle;
    /**
     * Passed through start() rather than the Intent, and cleared in onDestroy unless the activity
     * is being recreated. onModeClick reads it without a null check, so the activity has to be
     * opened via start().
     */
    private static NewDeviceInfo newDeviceInfo;
    // 当前所选模式的值
    private int value = 0;

    public static void start(Context context, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, AntiFlickerSettingActivity.class);
        newDeviceInfo = deviceInfo;
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_anti_flacker;
    }

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.return_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick({R.id.view_50hz, R.id.view_60hz, R.id.tv_close})
    void onModeClick(View view) {
        // Any view other than the two frequency views maps to 0, which is how tv_close selects the
        // off mode.
        int v = 0;
        if (view.getId() == R.id.view_50hz) {
            v = 1;
        }
        if (view.getId() == R.id.view_60hz) {
            v = 2;
        }
        // Tapping the mode already shown sends nothing; for example, with value 1 a tap on
        // view_50hz returns here.
        if (value == v) {
            return;
        }
        // 设置防闪烁模式
        CameraStatus.UID = newDeviceInfo.getUId();
        // The icons are not updated here; they change only when the device confirms the request in
        // onEventCallback.
        DeviceListUtil.getInstance().dispatch(new MqttIntValueCommand.Builder()
                .value(v)
                .cmd(66557)
                .cmdType("request")
                .build());
    }

    /**
     * Exactly one of the three icons gets icon_select21 and the others get icon_select22; any
     * value other than 1 or 2 marks the close option.
     */
    private void setMode(int value) {
        this.value = value;
        switch (value) {
            case 1:
                mIvClose.setImageResource(R.drawable.icon_select22);
                mIv50Hz.setImageResource(R.drawable.icon_select21);
                mIv60Hz.setImageResource(R.drawable.icon_select22);
                break;
            case 2:
                mIvClose.setImageResource(R.drawable.icon_select22);
                mIv50Hz.setImageResource(R.drawable.icon_select22);
                mIv60Hz.setImageResource(R.drawable.icon_select21);
                break;
            default:
                mIvClose.setImageResource(R.drawable.icon_select21);
                mIv50Hz.setImageResource(R.drawable.icon_select22);
                mIv60Hz.setImageResource(R.drawable.icon_select22);
                break;
        }
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mTvTitle.setText(R.string.language_code_3107);
        mTvDescription.setText(R.string.language_code_3112);
        // When no device info is available, setMode is skipped, so value stays 0 and the icons
        // keep their layout defaults.
        if (newDeviceInfo != null && newDeviceInfo.getDeviceInfo() != null) {
            setMode(StringUtil.convert2Int(newDeviceInfo.getAntiFlickerMode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(AntiFlickerResponseEvent event) {
        // Responses for other commands or for other devices are ignored.
        if (event.getCmd() == 66557) {
            if (newDeviceInfo != null && TextUtils.equals(newDeviceInfo.getUId(), event.getFrom_id())) {
               if (event.getStatus() == 0) {
                   // On success the confirmed value drives the icons and is written back into the
                   // shared device info, so reopening the screen shows it.
                   value = StringUtil.convert2Int(event.getValue());
                   setMode(value);
                   newDeviceInfo.setAntiFlickerMode(value);
                   ToastUtil.showShort(R.string.language_code_568);
               } else {
                   // On failure only a message is shown; the previous selection stays.
                   ToastUtil.showShort(R.string.language_code_458);
               }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The shared device info is cleared before unregistering, but kept for the instance that
        // replaces this one on a configuration change.
        if (!isChangingConfigurations()) {
            newDeviceInfo = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
