/*
 * Account security screen: onCreate sets the title, and click handlers on three views open
 * LogoffAccountActivity, open LoginRecordActivity, or finish this activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

public class AccountSecurityActivity extends BelvirexBaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title_tv is dereferenced here, so it must already be bound by the time super.onCreate
        // returns.
        title_tv.setText(R.string.language_code_881);
    }

    @OnClick(R.id.rl_log_out)
    void logOut() {
        startActivity(new Intent(this, LogoffAccountActivity.class));
    }

    @OnClick(R.id.rl_login_record)
    void loginRecord() {
        startActivity(new Intent(this, LoginRecordActivity.class));
    }

    @OnClick(R.id.return_back)
    void back() {
        // Finishing removes this screen and returns to whatever activity started it.
        this.finish();
    }
}
