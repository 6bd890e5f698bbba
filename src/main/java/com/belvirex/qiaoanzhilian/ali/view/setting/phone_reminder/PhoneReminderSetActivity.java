package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Phone reminder (a call to the user's phone on an alarm) of a device that has not opened the
 * service yet: the page leads to the service's purchase page.
 */
public class PhoneReminderSetActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_reminder_set;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.phone_reminder);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_open_phone_reminder).setOnClickListener(v ->
                VasProvisionModelImpl.getInstance().phoneReminderH5(this, mDevice));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDevice));
        super.finish();
    }
}
