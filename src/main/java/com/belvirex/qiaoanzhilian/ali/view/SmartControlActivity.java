/*
 * Shows the smart-control entry screen with a fixed title. Its one click listener either closes
 * the screen from the back button or opens SmartLinkActivity from the rl_amazon row.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * 智能控制入口，目前支持Amazon
 */
public class SmartControlActivity extends BaseActivity {
    private ImageView returnBack;
    private TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        title = findViewById(R.id.title_tv);
        title.setText(getString(R.string.language_code_2194));
        findViewById(R.id.return_back).setOnClickListener(onClickListener);
        findViewById(R.id.rl_amazon).setOnClickListener(onClickListener);
    }

    /**
     * One listener serves both clickable views and tells them apart by view id. Ids other than the
     * two wired in initView are ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.return_back) {
                finish();
            } else if (id == R.id.rl_amazon) {
                startActivity(new Intent(SmartControlActivity.this,SmartLinkActivity.class));
            }
        }
    };
}
