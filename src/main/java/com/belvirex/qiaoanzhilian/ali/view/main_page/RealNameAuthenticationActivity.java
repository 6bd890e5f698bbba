/*
 * Opens the carrier's real-name verification page for a SIM card. The card list and device-id list
 * come from the launching intent, and only the first card's ICCID, URL and carrier are kept.
 * Tapping the copy view asks RealNameAuthStatusPresenterImpl for the card's status, and its three
 * callbacks decide what happens next. A successful reply with cards opens RealNameH5Activity with
 * that reply's URL; most other outcomes open it with the intent's URL through startIntent.
 * mRetriedFullIccid is shared between the tap handler and the error callback to allow one retry
 * per tap.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameAuthenticationBinding;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.List;

public class RealNameAuthenticationActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter {

    private String TAG = "RealNameAuthenticationActivity";
    private List<CardInfoListResponse.CardInfoList> cardInfoLists;
    private List<String> stringList;
    private String realNameAuthUrl;
    private String carrier;
    private ActivityRealNameAuthenticationBinding binding;
    RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;
    /**
     * Starts empty so the "ICCID:" label and the length checks still work when the intent carries
     * no cards.
     */
    private String mIccid = "";
    /**
     * Set once the full 20-character ICCID has been resent after E_016_028; each tap clears it
     * again, so every tap gets at most one retry.
     */
    private boolean mRetriedFullIccid = false;

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // onCreate sets the content view itself through DataBindingUtil instead of from this id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_authentication);
        // The presenter reports back through realNameAuthStatusSuccess, realNameAuthStatusError
        // and realNameAuthStatusFailed on this activity.
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);
        // parseIntent has to run first, because initEvent shows mIccid and both initData and
        // startIntent rely on the fields it fills.
        parseIntent();
        initView();
        initEvent();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast unchecked to a list and is null when absent, which leaves mIccid
            // empty and the URL and carrier null.
            cardInfoLists = (List<CardInfoListResponse.CardInfoList>) intent.getSerializableExtra("cardInfoList");
            stringList = intent.getStringArrayListExtra("deviceIdList");
            if (cardInfoLists != null && cardInfoLists.size() > 0) {
                mIccid = cardInfoLists.get(0).getIccid();
                realNameAuthUrl = cardInfoLists.get(0).getRealNameAuthUrl();
                carrier = cardInfoLists.get(0).getCarrier();
            }
        }
    }

    private void initView() {
        binding.titleLayout.titleTv.setText(R.string.language_code_3139);
    }

    private void initData() {
        binding.tvCopy.setOnClickListener(view -> {
            Log.e(TAG, "stringList:" + stringList);
            ToastUtil.showToast(getString(R.string.language_code_3078));
            // Without a device-id list no status request is made, and the page opens with the
            // intent's URL.
            if (stringList != null) {
                mRetriedFullIccid = false;
                // A 20-character ICCID is sent without its last character, e.g. 20 characters
                // become 19. Any other length, including empty, is sent unchanged.
                if (!TextUtils.isEmpty(mIccid) && mIccid.length() == 20) {
                    realNameAuthStatusPresenter.realNameAuthStatus(stringList, mIccid.substring(0, mIccid.length() - 1));
                } else {
                    realNameAuthStatusPresenter.realNameAuthStatus(stringList, mIccid);
                }

            } else {
                startIntent();
            }
        });
    }


    private void initEvent() {
        binding.titleLayout.returnBack.setOnClickListener(v -> {
            finish();
        });
        binding.tvIccid.setText("ICCID:" + mIccid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse cardInfoListResponse) {

        // The URL and carrier come from the first card in the reply, not from the intent.
        if (cardInfoListResponse != null && cardInfoListResponse.getCardInfoList() != null && cardInfoListResponse.getCardInfoList().size() > 0) {
            Intent intent = new Intent(this, RealNameH5Activity.class);
            intent.putExtra("realNameAuthUrl", cardInfoListResponse.getCardInfoList().get(0).getRealNameAuthUrl());
            intent.putExtra("carrier", cardInfoListResponse.getCardInfoList().get(0).getCarrier());
            startActivity(intent);
            // Finishing here means that going back from the H5 page skips this screen.
            finish();
        } else {
            startIntent();
        }

    }

    @Override
    public void realNameAuthStatusError(String errorCode) {
        // The retry applies only when the first request used the trimmed 19-character form, i.e.
        // the stored ICCID has 20 characters. The flag stops a second E_016_028 from repeating it.
        // E_016_030 only shows a toast and stays on this screen; every other code falls back to
        // startIntent.
        if ("E_016_028".equals(errorCode) && !mRetriedFullIccid
                && !TextUtils.isEmpty(mIccid) && mIccid.length() == 20) {
            // retry once with the full ICCID
            mRetriedFullIccid = true;
            realNameAuthStatusPresenter.realNameAuthStatus(stringList, mIccid);
        } else if ("E_016_030".equals(errorCode)) {
            ToastUtil.showToast(getString(R.string.language_code_3089));
        } else {
            startIntent();
        }
    }

    @Override
    public void realNameAuthStatusFailed() {
        ToastUtil.showToast(getString(R.string.language_code_3077));
        startIntent();
    }

    /**
     * The fallback uses the URL and carrier read from the intent, which are null if the intent had
     * no cards.
     */
    private void startIntent() {
        Intent intent = new Intent(this, RealNameH5Activity.class);
        intent.putExtra("realNameAuthUrl", realNameAuthUrl);
        intent.putExtra("carrier", carrier);
        startActivity(intent);
        finish();
    }
}
