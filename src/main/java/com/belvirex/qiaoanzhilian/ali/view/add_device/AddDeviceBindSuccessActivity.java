/*
 * Shows the screen that confirms a device was bound and keeps the NewDeviceInfo received under the
 * DEVICE_INFO extra. Share passes that same object to NewShareDeviceActivity under the same key,
 * while back and ignore just close the screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class AddDeviceBindSuccessActivity extends BaseActivity {

    private NewDeviceInfo mDevice;

    @BindView(R.id.title_tv)
    TextView txTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_bind_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txTitle.setText(R.string.language_code_1696);

        // Null if the extra is absent, and share would then forward null.
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

    }

    @OnClick(R.id.iv_return_back)
    void back(){
        finish();
    }

    @OnClick(R.id.tx_share)
    void share(){
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        startActivity(intent);
        // Finishing after the start keeps this screen out of the back stack once sharing opens.
        finish();
    }

    @OnClick(R.id.tx_ignore)
    void ignore() { finish(); }
}
