/*
 * Binds the views of the SD card settings layout with ButterKnife and passes each click to the
 * hosting activity through SDCardActivityCallback. The bound fields are package-private so
 * SDCardSettingInteractor can set their text and visibility. setInteractor must run before any
 * click, because every handler calls mCallback, which is assigned there.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.lib_common_ui.view.MyProgressView;
import com.belvirex.qiaoanzhilian.R;

public class SDCardUserInterface extends BaseUserInterface {
    private SDCardActivityCallback mCallback;

    /**
     * ButterKnife fills these fields when the layout is bound; they are null before that and
     * cannot be private, because the generated binder assigns them directly.
     */
    @BindView(R.id.sd_residual_capacity_tv)
    TextView sd_residual_capacity_tv;
    @BindView(R.id.sd_total_capacity_tv)
    TextView sd_total_capacity_tv;
    @BindView(R.id.sd_use_capacity_tv)
    TextView sd_use_capacity_tv;
    @BindView(R.id.tx_sd_status)
    TextView tx_sd_status;
    @BindView(R.id.bt_format)
    TextView bt_format;
    @BindView(R.id.record_switch)
    View record_switch;
    @BindView(R.id.record_mode_tv)
    TextView record_mode_tv;
    @BindView(R.id.rl_record_mode)
    RelativeLayout mRlRecordMode;
    @BindView(R.id.tx_record_mode)
    TextView tx_record_mode;
    @BindView(R.id.title_tv)
    TextView titleName;
    @BindView(R.id.record_time_rl)
    RelativeLayout record_time_rl;
    @BindView(R.id.progressView)
    MyProgressView myProgressView;
    @BindView(R.id.pb_total_capacity)
    ProgressBar pbTotalCapacity;
    @BindView(R.id.pb_remaining_capacity)
    ProgressBar pbRemainingCapacity;
    @BindView(R.id.rl_video_mark_red)
    RelativeLayout rl_video_mark_red;
    @BindView(R.id.tx_video_mark_red)
    TextView tx_video_mark_red;
    @BindView(R.id.rl_sd_status)
    RelativeLayout rl_sd_status;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    @BindView(R.id.rl_sd_total_capacity)
    RelativeLayout rl_sd_total_capacity;
    @BindView(R.id.rl_sd_remaining_capacity)
    RelativeLayout rl_sd_remaining_capacity;

    private SDCardSettingInteractor mInteractor;

    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // Both casts throw ClassCastException if the interactor is not an SDCardSettingInteractor
        // or the activity does not implement SDCardActivityCallback.
        mInteractor = (SDCardSettingInteractor) interactor;
        mCallback = (SDCardActivityCallback) activity;
    }

    @OnClick(R.id.video_mark_red_switch)
    void videoMarkRedSet() {
        mCallback.videoMarkRedSet();
    }

    @OnClick(R.id.record_mode_switch)
    void setRecordMode(){mCallback.setRecordMode();
    }
    // 返回键
    @OnClick(R.id.return_back_ibtn)
    void returnBackClick() {
        mCallback.returnBackClick();
    }

    @OnClick(R.id.record_time_rl)
    void gotoRecordModel() {
        mCallback.gotoRecordModelActivity();
    }

    @OnClick(R.id.record_switch)
    void setRecordSwitch() {
        mCallback.setRecordSwitch();
    }

}
