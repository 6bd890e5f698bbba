/*
 * Shows a static page from its layout with the title taken from language_code_293, and closes when
 * return_back is clicked.
 */
package com.belvirex.biz.about_us;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.R;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy_belvirex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(getString(R.string.language_code_293));
    }


    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }
}
