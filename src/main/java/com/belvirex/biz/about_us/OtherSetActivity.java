/*
 * Lets the user switch an ad setting on or off and stores it in shared preferences under
 * is_show_ad. initView shows the saved value and defaults to on when nothing is stored. The two
 * rows only change the in-memory choice and the check icons, and nothing is written until the save
 * button is pressed.
 */
package com.belvirex.biz.about_us;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.R;
import com.belvirex.lib_common_ui.toast.ToastUtil;

public class OtherSetActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView tx_title;
    @BindView(R.id.iv_open_ad)
    ImageView iv_open_ad;
    @BindView(R.id.iv_close_ad)
    ImageView iv_close_ad;
    /**
     * Pending choice: 1 for on, 0 for off. It starts at 0 and initView sets it to 1 when the
     * stored value is true.
     */
    private int isShow = 0; //0:false; 1:true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tx_title.setText(R.string.language_code_296);
        //读取SP中的广告开关信息，若是没有，则默认打开广告推送开关
        boolean isOpen = SharedPrefsManager.getBoolean("is_show_ad", true);
        // Exactly one of the two icons shows the true state, matching the stored value.
        if (isOpen) {
            isShow = 1;
            iv_open_ad.setImageResource(R.drawable.icon_list_true);
            iv_close_ad.setImageResource(R.drawable.icon_list_false);
        } else {
            iv_open_ad.setImageResource(R.drawable.icon_list_false);
            iv_close_ad.setImageResource(R.drawable.icon_list_true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_set;
    }


    @OnClick({R.id.rl_open_ad, R.id.rl_close_ad, R.id.tx_save, R.id.return_back})
    void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_open_ad) {
            isShow = 1;
            iv_open_ad.setImageResource(R.drawable.icon_list_true);
            iv_close_ad.setImageResource(R.drawable.icon_list_false);

        } else if (i == R.id.rl_close_ad) {
            isShow = 0;
            iv_open_ad.setImageResource(R.drawable.icon_list_false);
            iv_close_ad.setImageResource(R.drawable.icon_list_true);

        } else if (i == R.id.tx_save) {
            // Writes the pending choice; leaving through return_back without saving discards it.
            if (isShow == 1) {
                SharedPrefsManager.putBoolean("is_show_ad", true);
            } else {
                SharedPrefsManager.putBoolean("is_show_ad", false);
            }
            ToastUtil.showShort(R.string.set_save_success);

        } else if (i == R.id.return_back) {
            finish();
        }
    }


}
