/*
 * Lets the user choose what to do with the code received in the "wx_auth_code" extra. The
 * exist-account entry opens WxBindOldAccountAcitvity and the new-account entry opens
 * RegisterActivity, each given the same code, while the back control just closes this screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.mvp.MVPBaseActivity;
import com.belvirex.qiaoanzhilian.R;

public class WxLoginBindActivity extends MVPBaseActivity {

    @BindView(R.id.title_tv)
    TextView tx_title;
    private String authCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authCode = getIntent().getStringExtra("wx_auth_code");

        tx_title.setText(R.string.language_code_834);
    }

    @OnClick({R.id.return_back, R.id.tx_exist_account, R.id.tx_register_new_account})
    void onClick(View view) {
        // One handler serves three views, so the clicked id picks the action; this screen stays
        // open behind either started activity.
        if (view.getId() == R.id.return_back) {
            finish();
        } else if (view.getId() == R.id.tx_exist_account) {
            Intent intent = new Intent(WxLoginBindActivity.this, WxBindOldAccountAcitvity.class);
            intent.putExtra("wx_auth_code", authCode);
            startActivity(intent);
        } else if (view.getId() == R.id.tx_register_new_account) {
            Intent intent = new Intent(WxLoginBindActivity.this, RegisterActivity.class);
            intent.putExtra("wx_auth_code", authCode);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login_bind;
    }
}
