package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;
    private String mDate;
    private int mEnentType;
    private String gmtTimeZone;
    private int isDayLightTime;
    private String searchDate;
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;
    private TimeRuleUtil timeRuleUtil;
    public long gun2time;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean isFirst;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2: a cancel closes playback, while an OK with data refreshes the device info.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallBackNewActivity", "H5 back");
            // The traffic status is only queried again while the out-of-traffic view is visible.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    // The CT path requires an ICCID but queries by UID only.
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // A null result leaves the current device info and views unchanged.
        if (deviceInfo == null) return;
        this.mDeviceInfo = deviceInfo;
        //同步主页数据
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = this.mDeviceInfo.getUId();
        // For local-mode Belvirex devices, the flip state is requested over P2P. For other devices,
        // it comes from the stored config.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            // Flip is applied only when the device supports it and flipMirror is nonzero.
            boolean b = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
            setHardSoftMonitorFlip(b);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    void selectMultiply(){
        List<Integer> multiplyList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            // Each popup is built once with the list available at that moment and then reused.
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiplyList);
                selectMultiplyPopup.setOnItemClickListener((view, position, multiply1) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiply1);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiplyList);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, multiply1) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiply1);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply,getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Choosing the current speed again sends nothing to the device.
        if (multiply == curMultiply) return;
        LogUtil.e("GunBallBackNewActivity", "multiply:" + multiply);
        if (multiply == 1) {
            //normal speed
            sendPlaybackCommand(5);
        } else {
            // Listening is stopped for every speed other than 1. A speed other than 4 or 16 sends
            // no command, but it still becomes curMultiply.
            stopListening(0);
            if (multiply == 4) {
                //4 times speed
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                //16 times speed
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    /**
     * Event types other than 6, 2, 8 and 1 leave the filter icon and border as they were.
     */
    private void setFilterData(int mEnentType) {
        switch (mEnentType) {
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_svg_move_detection);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff5757);
                break;

            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;

            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;

            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffb164);
                break;
        }
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        // Without time-cursor support, mPlayNextVideoHelper stays unset and no ruler updates are
        // scheduled.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)){
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long time) {
                    updateTimeRuleView(time);
                    // The offset in seconds is added to the date's midnight, converted from
                    // milliseconds to seconds. For example, 1700000000000 / 1000 + 3600 gives
                    // 1700003600.
                    long startTime = CommonUtil.getZeroTimestamp(searchDate,gmtTimeZone,isDayLightTime) / 1000 + time;
                    startPlayback(startTime,false);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0) {
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK&&mPlaybackState == 1){
                            long curStartTime = CommonUtil.getZeroTimestamp(mDate,gmtTimeZone,isDayLightTime) / 1000;
                            // gun2time is in seconds here, since it is compared with the day's
                            // zero timestamp divided by 1000. For example, 1700003600 - 1700000000
                            // gives 3600, which shows as 01:00:00 on the ruler.
                            long time = gun2time - curStartTime;
                            // Only offsets strictly inside one day (0 to 86399 seconds) move the
                            // ruler. Times before the selected date or on a later day are ignored.
                            if (time < 86400 && time > 0) {
                                // While isFirst is set, the ruler is only moved once it is within
                                // 5 seconds of the playback position, and that match clears the
                                // flag.
                                if (isFirst) {
                                    long abs = Math.abs(binding.timeRuleViewPort.getCurrentTime() - time);
                                    if (abs < 5) {
                                        updateTimeRuleView(time);
                                        isFirst = false;
                                    }
                                } else {
                                    updateTimeRuleView(time);
                                    // With all event types selected, the ruler still follows
                                    // playback, but PlayNextVideoHelper is never asked to jump to
                                    // the next event.
                                    if (mEnentType == GetEventType.allEventsCode){
                                        return;
                                    }
                                    mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, time);
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Keeps the portrait and landscape labels and rulers showing the same time.
     */
    private void updateTimeRuleView(long time) {
        String formatTime = TimeUtil.formatTimeHHmmss(time);
        binding.tvScanTime.setText(formatTime);
        binding.tvScanTimeLand.setText(formatTime);
        binding.timeRuleViewPort.setCurrentTime(time);
        binding.timeRuleViewLand.setCurrentTime(time);
    }



}
