package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * Help page: the common causes of a device already being bound, shown from BleHasBeenBoundActivity.
 */
public class CommonCausesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_causes;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        TextView title = findViewById(R.id.title_tv);
        title.setText(R.string.common_causes_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
    }
}
