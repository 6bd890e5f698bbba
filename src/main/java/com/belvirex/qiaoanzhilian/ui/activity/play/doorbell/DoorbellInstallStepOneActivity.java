/*
 * Walks the user through a three-step doorbell install guide on one screen. The step field drives
 * the title, the button text and the data-bound layout. The back arrow and finish() step
 * backwards, and they close the screen only from step 1. From step 3, the next button and any
 * return from the settings screen open the cloud playback transition screen with the current
 * device info and close this one. EventBus device events replace that device info when the IDs
 * match.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.doorbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DismantleAlarmActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellInstallStepOneBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorbellInstallStepOneActivity extends BelvirexBaseActivity {
    private ActivityDoorbellInstallStepOneBinding binding;
    /**
     * 入参设备对象
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Runs from 1 to 3 and starts at 1.
     */
    private int step = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_install_step_one);
        binding.setStep(step);
        // This calls the overridden finish(), so tapping back steps backwards instead of always
        // closing.
        binding.includeTitle.returnBack.setOnClickListener(v -> {
            finish();
        });
        initView();

        // mDeviceInfo stays null if no DEVICE_INFO extra was passed.
        if (getIntent() != null) {
            mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        }

    }

    private void initView() {
        binding.tvText1.setText(getString(R.string.language_code_1478));
        binding.tvText1.setText(getString(R.string.language_code_1478));
        binding.tvText2.setText(getString(R.string.language_code_1469));
        binding.includeTitle.titleTv.setText(getResources().getString(R.string.language_code_1476));
        // Only non-Chinese locales swap in these guide images; Chinese keeps whatever the layout
        // supplies.
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
            binding.ivDoorBellGuideFirstStep.setImageResource(R.mipmap.icon_door_bell_guide_first_step);
            binding.ivDoorBellGuideSecondStep.setImageResource(R.mipmap.icon_door_bell_guide_second_step);
            binding.ivDoorBellGuideThirdStep.setImageResource(R.mipmap.icon_door_bell_guide_third_step);
            binding.ivDoorBellGuideFourthStep.setImageResource(R.mipmap.icon_door_bell_guide_fourth_step);
        }
    }


    /**
     * Steps 1 to 2 and 2 to 3, and refreshes the screen after each. On step 3 it leaves for
     * playback and skips setStep, because this activity is closing.
     */
    public void nextStep(View v) {
        if (step == 1) {
            step = 2;
        } else if (step == 2) {
            step = 3;
        } else if (step == 3) {
            toL2PlayActivity();
            return;
        }

        setStep();
    }

    public void toSetting(View v) {
        // Continues only when interruptOverClick() returns true.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        Intent intent = new Intent(this, DismantleAlarmActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Request code 0 is matched in onActivityResult, which then moves on to playback.
        startActivityForResult(intent, 0);
    }

    @Override
    public void finish() {
        // On step 1, setStep still runs after super.finish() and just redraws the step 1 texts.
        if (step == 1) {
            super.finish();
        } else if (step == 2) {
            step = 1;
        } else if (step == 3) {
            step = 2;
        }
        setStep();
    }

    /**
     * Maps the step to its title and button strings. Steps 1 and 2 share the same button text, and
     * step 3 has its own. The view scrolls back to the top so each step starts at its beginning.
     */
    private void setStep() {
        if (step == 1) {
            binding.includeTitle.titleTv.setText(getResources().getString(R.string.language_code_1476));
            binding.nextStepTv.setText(getResources().getString(R.string.language_code_302));
        } else if (step == 2) {
            binding.includeTitle.titleTv.setText(getResources().getString(R.string.language_code_1463));
            binding.nextStepTv.setText(getResources().getString(R.string.language_code_302));
        } else if (step == 3) {
            binding.includeTitle.titleTv.setText(getResources().getString(R.string.language_code_1473));
            binding.nextStepTv.setText(getResources().getString(R.string.language_code_1074));
        }
        binding.scrollView.scrollTo(0, 0);
        binding.setStep(step);

    }

    /**
     * 设备信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Ignores updates for other devices by comparing device IDs.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) return;
        mDeviceInfo = deviceInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, leads on to playback.
        if (requestCode == 0) toL2PlayActivity();
    }

    private void toL2PlayActivity() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, DoorbellCloudPlayBackTransitionActivity.class);
        startActivity(intent);
        // Calls super.finish() directly to skip the step-back logic in the overridden finish(), so
        // the screen really closes.
        super.finish();
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
