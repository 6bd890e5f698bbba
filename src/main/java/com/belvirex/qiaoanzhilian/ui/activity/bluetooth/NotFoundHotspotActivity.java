package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/** No camera hotspot was found: what to check (camera powered, reset, near the phone), then back to search again. */
public class NotFoundHotspotActivity extends BelvirexBaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NotFoundHotspotActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_found_hotspot;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.not_found_hotspot_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_tips).setOnClickListener(v -> finish());
    }
}
