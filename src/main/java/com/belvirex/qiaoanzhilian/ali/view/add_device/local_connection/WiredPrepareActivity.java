/*
 * Shows a wired-connection preparation screen with a title, a confirmation toggle and a next
 * button. The next button starts disabled and is enabled only while the toggle is selected.
 * Tapping next opens LanSearchActivity and closes this screen, while the back arrow just finishes
 * it. The layout is inflated through data binding in onCreate, so initView and initEvent must run
 * after setContentView assigns binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.LanSearchActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityWiredPrepareBinding;

public class WiredPrepareActivity extends BelvirexBaseActivity {

    ActivityWiredPrepareBinding binding;

    /**
     * Returns 0 because onCreate sets the content view itself through DataBindingUtil.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * ButterKnife binding is off; views are reached through the data-binding object instead.
     */
    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wired_prepare);
        initView();
        initEvent();
    }

    private void initView() {
        binding.includeTitle.titleTv.setText(R.string.language_code_402);
        binding.nextStepTv.setEnabled(false);
    }

    private void initEvent() {
        binding.includeTitle.returnBack.setOnClickListener(view -> finish());
        // Flips finishedStepTv's selected state and mirrors it onto nextStepTv's selected and
        // enabled states, so next is usable only after confirming.
        binding.finishedStepTv.setOnClickListener(view -> {
            if (binding.finishedStepTv.isSelected()) {
                binding.finishedStepTv.setSelected(false);
                binding.nextStepTv.setSelected(false);
                binding.nextStepTv.setEnabled(false);
            } else {
                binding.finishedStepTv.setSelected(true);
                binding.nextStepTv.setSelected(true);
                binding.nextStepTv.setEnabled(true);
            }
        });
        binding.nextStepTv.setOnClickListener(view -> {
            startActivity(new Intent(this, LanSearchActivity.class));
            // Finishing removes this screen from the back stack, so going back from the search
            // screen skips it.
            finish();
        });
    }
}
