/*
 * Shows and changes a doorbell's ringtone type and volume. The device is read from the intent in
 * initData, which seeds the seek bar, ringtone name and list selection. Moving the seek bar to a
 * new level, or picking a ringtone from the bottom popup, updates ringtoneType or ringtoneVolume
 * and calls setDoorbellAttr. That method always sends both values together. The device's reply
 * arrives on the main thread as a DoorBellRingToneEvent. onResponse then overwrites the local
 * state and the device properties with the reported values, refreshes the UI and reposts the
 * device info on EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.dialog.BottomListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityRingingToneBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.doorbell_attr.DoorBellRingToneEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门铃铃铛类型Activity
 */
public class RingingToneActivity extends BelvirexBaseActivity {
    /**
     * 当前铃声集合
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    private ActivityRingingToneBinding binding;

    private BottomListPopup<RingTypeBean> bottomListPopup;

    public NewDeviceInfo mDeviceInfo = null;

    /**
     * -1 matches none of the list ids (255 and 0 to 4), so initData shows no name and selects
     * nothing until the device reports a type.
     */
    private int ringtoneType = -1;

    private String ringtoneMsg = "";

    /**
     * Volume level from 0 to 2, shown on the seek bar as level * 50.
     */
    private int ringtoneVolume = 0;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound here, so initView must run after this line, since it dereferences
        // binding.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_ringing_tone);
        initView();
        initData();
    }

    private void initData() {
        // The list is rebuilt from scratch on each call so entries are not duplicated. The 255
        // entry is the only one built with the extra false argument.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ringTypeList.clear();
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.language_code_675), 255, false));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.language_code_1368), 0));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.language_code_1438), 1));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.language_code_1369), 2));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.language_code_1370), 3));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.language_code_1371), 4));

        if (mDeviceInfo != null){
            // Points the shared static CameraStatus fields at this device before any command is
            // sent.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type().isEmpty()){
                // Integer.parseInt throws NumberFormatException on a non-numeric value; null and
                // empty values are skipped and keep the default.
                ringtoneType = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type());
            }
            if (mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume().isEmpty()){
                ringtoneVolume = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume());
            }
        }

        // Every entry whose id equals ringtoneType is marked selected and its name is shown.
        // Example: type "2" selects the entry built with id 2.
        for (RingTypeBean msgItem : ringTypeList) {
            if (msgItem.getId() == ringtoneType) {
                binding.tvRingName.setText(msgItem.getName());
                msgItem.setSelect(true);
            }
        }
        // Example: stored volume 2 gives progress 100; volume 1 gives 50.
        binding.sbVolume.setProgress(ringtoneVolume * 50);
        binding.setVoiceNum(ringtoneVolume);
    }

    private void initView() {
        binding.viewTitle.returnBack.setOnClickListener(v -> finish());
        binding.viewTitle.titleTv.setText(getString(R.string.language_code_1359));

        binding.sbVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // The vVolumeMax view is hidden only at full progress.
                if (indicatorSeekBar.getProgress() == 100) {
                    binding.vVolumeMax.setVisibility(View.GONE);
                } else {
                    binding.vVolumeMax.setVisibility(View.VISIBLE);
                }
                // Only the exact progress values 0, 50 and 100 map to levels 0, 1 and 2; other
                // values send nothing. Each check also requires the level to change, so releasing
                // on the current level sends no command.
                if (indicatorSeekBar.getProgress() == 0 && ringtoneVolume != 0) {
                    ringtoneVolume = 0;
                    setDoorbellAttr();
                }
                if (indicatorSeekBar.getProgress() == 50 && ringtoneVolume != 1) {
                    ringtoneVolume = 1;
                    setDoorbellAttr();
                }
                if (indicatorSeekBar.getProgress() == 100 && ringtoneVolume != 2) {
                    ringtoneVolume = 2;
                    setDoorbellAttr();
                }
            }
        });

        binding.linRingtype.setOnClickListener(v -> {
            // The popup is built once, on the first click, and reused. Its listener sets the name
            // and type, then sends both the new type and the current volume.
            if (bottomListPopup == null) {
                bottomListPopup = new BottomListPopup<>(this, ringTypeList);
                bottomListPopup.setOnItemClickListener((view, position, bean) -> {
                    ringtoneMsg = bean.getName();
                    ringtoneType = bean.getId();
                    bottomListPopup.dismiss();
                    setDoorbellAttr();
                });
            }
            bottomListPopup.show();
        });
    }

    /**
     * 设置配置
     */
    private void setDoorbellAttr() {
        // The JSON goes to isOnclick, and the dispatched command is built again from the same two
        // fields. The send inside the callback runs only when isOnline is true; the timeout
        // started here is cleared in onResponse.
        final String json = CommandFactory.sendDoorbellRingAttr(ringtoneType, ringtoneVolume).getSendCmdData();
        isOnclick(mDeviceInfo, isOnline -> {
            if (isOnline) {
                //在线
                requestTimeOut();
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.sendDoorbellRingAttr(ringtoneType, ringtoneVolume));
            }
        }, null, json, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DoorBellRingToneEvent event) {
        // The wait dialog and timeout are cleared for both success and failure replies.
        dismissWaitDialog();
        removeTimeOut();
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.language_code_568));
            // ringtoneMsg is only set from the popup, so a reply to a volume change may show an
            // empty name here. The loop below then replaces it with the name that matches the
            // reported type.
            binding.tvRingName.setText(ringtoneMsg);
        } else {
            ToastUtil.showShort(R.string.language_code_458);
        }
        // Local state is always taken from the device's reply, so after a failure the UI returns
        // to the values the device reports.
        ringtoneType = event.getRingtone_type();
        ringtoneVolume = event.getRingtone_volume();

        mDeviceInfo.getBelvirexInfo().getProperties().setRingtone_type(ringtoneType + "");
        mDeviceInfo.getBelvirexInfo().getProperties().setRingtone_volume(ringtoneVolume + "");

        for (RingTypeBean msgItem : ringTypeList) {
            if (msgItem.getId() == ringtoneType) {
                binding.tvRingName.setText(msgItem.getName());
            }
        }
        binding.sbVolume.setProgress(ringtoneVolume * 50);
        binding.setVoiceNum(ringtoneVolume);

        // Posts the updated device object so other EventBus subscribers see the new ringtone
        // properties.
        EventBus.getDefault().post(mDeviceInfo);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreate sets the layout through data binding.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        // Returns true because onResponse is an EventBus subscriber.
        return true;
    }
}
