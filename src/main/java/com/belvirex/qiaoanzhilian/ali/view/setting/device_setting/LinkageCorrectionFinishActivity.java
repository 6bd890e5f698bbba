package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionFinishBinding;

/**
 * The end of the linkage correction: whether it worked ("status"); the layout shows the retry
 * hints when it did not.
 */
public class LinkageCorrectionFinishActivity extends BelvirexBaseActivity {

    private ActivityLinkageCorrectionFinishBinding binding;

    /** The layout is inflated through data binding in onCreate. */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_linkage_correction_finish);
        boolean status = getIntent().getBooleanExtra("status", false);
        binding.setStatus(status);
        binding.layoutHead.titleTv.setText(R.string.language_code_1796);
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        binding.linkageStatusTv.setText(status ? R.string.linkage_correction_success : R.string.linkage_correction_fail);
        binding.linkageStatusIv.setImageResource(status ? R.drawable.icon_selected : R.drawable.icon_unselected);
    }
}
