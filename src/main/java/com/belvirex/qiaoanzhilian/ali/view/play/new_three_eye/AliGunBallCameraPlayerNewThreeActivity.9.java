package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qw.curtain.lib.Curtain;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player screen for a gun-ball camera with several lens views. It handles touch, play state, flow
 * package, local play, card info and preset position callbacks.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;

    private Activity mActivity;
    protected StatusManager mStatusManager;
    private PlayerEntity mEntity;
    private PlayerAdapterNew mAdapter;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    ChannelManager.IMobileMsgListener iMobileMsgListener;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    public OutOfTrafficView outOfTrafficView;

    protected WeakReferenceHandler mLocalHandler;
    /**
     * Both SD flags false means the card is neither ready nor reported missing, as with a negative
     * total.
     */
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    /**
     * Holds the flag from the latest querySdCard call. The local-mode reply arrives later through
     * onResponse, which carries no such flag and reads it from here.
     */
    boolean isQueryRecordList;
    private Boolean isTalkSimplex;

    private boolean showCameraIsGun;
    public boolean isFullScreen;

    Runnable recordRunnable;
    private Runnable queryFlowPkgRunnable;
    Runnable stopRemoveRunnable;


    /**
     * While the bar is shown, drag is disabled on the active view. That is configLive for the gun
     * camera, otherwise configLiveGun2 for play type 1 and configCardplayerGun for any other type.
     */
    public void showVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(false);
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configCardplayerGun.setEnableDrag(false);
            }
        }

        if (binding.linVideoController != null) {
            // The bar only animates when it is not already visible, so repeated calls do not
            // restart the slide-in from 90dp below.
            if (binding.linVideoController.getVisibility() != View.VISIBLE) {
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, MainUtil.dip2px(mActivity, 90), 0);
                mHiddenAction.setDuration(200);
                binding.linVideoController.startAnimation(mHiddenAction);
                binding.linVideoController.setVisibility(View.VISIBLE);
                binding.linVideoController.bringToFront();
            }
        }

        // Orientation 2 is landscape. There the title bar also slides in from 45dp above.
        if (mActivity.getResources().getConfiguration().orientation == 2) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            mHiddenAction.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(mHiddenAction);
                binding.constraintTitleLan.setVisibility(View.VISIBLE);
                binding.constraintTitleLan.bringToFront();
            }
        }


        // Message 513 hides the controller bar again after 10 seconds
        if (mLocalHandler != null) {
            // Removing the pending message first keeps one hide scheduled, and each call restarts
            // the 10-second timer.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10000);
        }
    }

    /**
     * Drag is re-enabled only in full screen. Even then it stays off on the gun views while
     * isGunShowFullScreen holds.
     */
    public void hideVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.configLiveGun2.setEnableDrag(false);
                } else {
                    binding.configCardplayerGun.setEnableDrag(false);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.configLiveGun2.setEnableDrag(isFullScreen);
                } else {
                    binding.configCardplayerGun.setEnableDrag(isFullScreen);
                }
            }
        }

        if (binding.linVideoController != null) {
            // Only GONE is tested, so an INVISIBLE bar still animates out.
            if (binding.linVideoController.getVisibility() != View.GONE) {
                TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(mActivity, 90));
                mHiddenAction.setDuration(200);
                binding.linVideoController.startAnimation(mHiddenAction);
                binding.linVideoController.setVisibility(View.GONE);
            }
        }

        if (mActivity.getResources().getConfiguration().orientation == 2) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            mHiddenAction.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(mHiddenAction);
                binding.constraintTitleLan.setVisibility(View.GONE);
            }
        }

        if (mLocalHandler != null) {
            // This cancels the pending auto-hide so it cannot fire after a manual hide.
            mLocalHandler.removeMessages(513);
        }
    }


    public void livePlayClick() {

        // The data-plan check comes first, so no stream is started once the 4G data has run out.
        // The out-of-traffic view is shown instead.
        boolean flowOut = DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo);
        if (flowOut) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // A stream that is already living is left alone.
        if (mStatusManager.getLivingStatus()) {

            return;
        }

        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        }

        // getPrivacyMaskGet takes no UID, so CameraStatus.UID is set to this device just before
        // the dispatch.
        boolean isSupport = DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo);
        if (isSupport) {
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        startLivingCountDown();

        setupLoadingWidget();

        // All five background images are shown, whichever lens view is active.
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * Goes back to the idle UI, then shows the entity's background if both exist.
     */
    public void resetPlayerBg() {
        setupIdleUI();
        if (mEntity != null && mEntity.mPlayerBg != null) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the first-launch guide once.
     */
    private void guardCtrlDialog() {
        // The default is true, so a missing preference counts as first launch.
        boolean isFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (isFirst) {
            // Posting defers the guide until the view's message queue runs, after the current
            // layout has had a chance to run.
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    showShareGuide();
                    // The flag is cleared only once the guide has been started. If the activity
                    // ends before the runnable runs, the guide shows next time.
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }

    /**
     * Two guide steps run in order: dismissing the share guide opens the settings guide.
     */
    private void showShareGuide() {
        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (v, c) -> {
                    c.dismissGuide();
                    showSettingGuide();
                })
                .show();

    }

    private void showSettingGuide() {
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (v, c) -> {
                    c.dismissGuide();

                })
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                // resultCode 0 is RESULT_CANCELED and closes the player. -1 is RESULT_OK.
                if (resultCode == 0) {
                    mActivity.finish();
                } else if (resultCode == -1) {
                    if (data != null) {
                        NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                        if (device != null) {
                            mEntity.mDeviceInfo = device;
                            mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                        }
                        // dev_uid is read unconditionally, so an absent extra sets it to null.
                        mEntity.mDevUID = data.getStringExtra("dev_uid");

                        String deviceTimeZone = data.getStringExtra("deviceTimeZone");
                        // A zone matching an entry's time is replaced by that entry's name. With
                        // no match, the raw value is kept as the name.
                        List<TimeZoneClass> list = OtherUtil.getDateEn();
                        if (!TextUtils.isEmpty(deviceTimeZone) && list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                TimeZoneClass info = list.get(i);
                                if (deviceTimeZone.equalsIgnoreCase(info.getTime())) {
                                    deviceTimeZone = info.getName();
                                    break;
                                }
                            }
                            // A changed zone recomputes the GMT offset and resets daylight time to
                            // 0. It also clears the cached playback and alarm lists, whose times
                            // belong to the old zone.
                            if (!deviceTimeZone.equalsIgnoreCase(mEntity.deviceTimeZone)) {
                                mEntity.deviceTimeZone = deviceTimeZone;
                                mEntity.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(mEntity.deviceTimeZone);
                                mEntity.isDayLightTime = 0;
                                mEntity.mPlaybackBeanList.clear();
                                mEntity.mAlarmRecordBeanList.clear();
                            }

                            if (mEntity.mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                                if (!deviceTimeZone.equalsIgnoreCase(mEntity.deviceTimeZone)) {
                                    mEntity.mVideoType = PlayerStatus.VideoType.LIVING;
                                    mEntity.mPlaybackPanelOpened = true;
                                }
                            }
                        }

                        // Re-read because the device info may have just been replaced.
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo);

                        updateInterComUI();
                        initInterComV2();

                        // If no DEVICE_INFO came back, the title keeps the previous device's
                        // nickname.
                        binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName());
                        binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName());
                    }

                    // Re-query the data plan while the out-of-traffic view is shown
                    if (outOfTrafficView != null &&
                            outOfTrafficView.getVisibility() == View.VISIBLE &&
                            mEntity.mDeviceInfo != null) {

                        // CU cards are queried with UID and ICCID. CT cards are queried with the
                        // UID only, though a non-empty ICCID is still required.
                        if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                            if (mPresenter != null &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                                mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                            }
                        } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                            if (queryAliCardInfoPresenter != null &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                    !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                            }
                        }
                    }
                }
                break;
            case 1210:
                if (resultCode == 1211) {
                    if (data != null) {
                        // 0 stands for an absent extra and is ignored. The calendar changes only
                        // when the time differs.
                        Long time = data.getLongExtra("TIMEINMILLIS", 0);
                        if (time != 0 && time != mEntity.mCalendar.getTimeInMillis()) {
                            mEntity.mCalendar.setTimeInMillis(time);
                        }
                    }
                }
                break;
            case 3:
                // Refreshes the device from the main page list by case-insensitive UID. Without a
                // match the current info is kept.
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo d = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                    if (mEntity.mDevUID.equalsIgnoreCase(d.getUId())) {
                        mEntity.mDeviceInfo = d;
                        break;
                    }
                }
                break;
            case 4:
                // Re-query the data plan while the out-of-traffic view is shown
                if (outOfTrafficView != null &&
                        outOfTrafficView.getVisibility() == View.VISIBLE &&
                        mEntity.mDeviceInfo != null) {

                    if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                        if (mPresenter != null &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                        if (queryAliCardInfoPresenter != null &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) &&
                                !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                }
                break;
            case 5:
                if (data != null) {
                    NewDeviceInfo itemInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (itemInfo != null) {
                        mEntity.mDeviceInfo = itemInfo;
                        // The main page copy is updated too, so the list matches this screen.
                        MainPageHelper.updateNewDeviceInfo(itemInfo);
                    }
                }
                break;

            case 6:
                if (data != null) {
                    NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (device != null) {
                        mEntity.mDeviceInfo = device;
                    }

                }
                // Play type is reset to 1 even when no data came back.
                PlayerAdapterNew.mCurrentPlayType = 1;
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause--interactor");
        // Any live or playback recording is stopped before the stream is exited.
        if (mEntity.mIsLiveRecording || mEntity.mIsPlaybackRecording) {
            stopRecordShowToast();
        }
        exitLivePlay();

        // The intercom is switched off on pause, and its UI is refreshed to match.
        binding.setIntercom(false);
        updateInterComUI();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        if (mLocalHandler != null) {
            // Pending runnables are removed so none runs against a destroyed activity.
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        mAdapter.release();

        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        // mCurrentPlayType is static, so it is reset for the next player instance.
        PlayerAdapterNew.mCurrentPlayType = 1;

    }

    /**
     * Shows the video quality picker.
     */
    void selectQuality() {
        // Full screen and portrait use separate popups. Each is created once and reused, and the
        // full-screen one is anchored to the decor view.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setSolution(2);
                selectQualityPopup1.setOnItemClickListener((view, position, item) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(item);
                });
            }
            selectQualityPopup1.showAndSelect(mEntity.mPreviewDefinition, getWindow().getDecorView());
            return;
        }
        if (selectQualityPopup == null) {
            selectQualityPopup = new SelectQualityPopup(this);
            selectQualityPopup.setSolution(2);
            selectQualityPopup.setOnItemClickListener((view, position, item) -> {
                selectQualityPopup.dismiss();
                setCameraQuality(item);
            });
        }
        selectQualityPopup.showAndSelect(mEntity.mPreviewDefinition);
    }

    private void setCameraQuality(int item) {
        // Picking the current definition does nothing.
        if (item == mEntity.mPreviewDefinition) {
            return;
        }
        // Valid values are 0, 1 and 2, and any other value is ignored. mPreviewDefinition is
        // updated here only in local mode.
        if (item == 2) {
            LogUtil.e(TAG, "\u4fee\u6539\u4e3a\u8d85\u6e05");
            mAdapter.changeDefinition(2);
            if (mEntity.mDeviceInfo.isLocalMode()) {
                mEntity.mPreviewDefinition = 2;
                getVideoQualitySwitch(mEntity.mPreviewDefinition);
            }
        }
        if (item == 1) {
            LogUtil.e(TAG, "\u4fee\u6539\u4e3a\u9ad8\u6e05");
            mAdapter.changeDefinition(1);
            if (mEntity.mDeviceInfo.isLocalMode()) {
                mEntity.mPreviewDefinition = 1;
                getVideoQualitySwitch(mEntity.mPreviewDefinition);
            }
        }
        if (item == 0) {
            LogUtil.e(TAG, "\u4fee\u6539\u4e3a\u6d41\u7545");
            mAdapter.changeDefinition(0);
            if (mEntity.mDeviceInfo.isLocalMode()) {
                mEntity.mPreviewDefinition = 0;
                getVideoQualitySwitch(mEntity.mPreviewDefinition);
            }
        }
    }

    /**
     * Local mode answers through an SdCapacityResponseEvent. Cloud mode answers in the panel
     * callback, and each result is posted to the UI thread before the SD callbacks run.
     */
    private void querySdCard(boolean isQueryRecordList) {
        this.isQueryRecordList = isQueryRecordList;

        if (mEntity.mLocalMode) {
            // The result arrives as an SdCapacityResponseEvent
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    LogUtil.d(TAG, "querySDCard:" + success + "  obj:" + (result != null ? result.toString() : "null"));
                    if (success && result != null) {
                        try {
                            JSONObject payload = JSON.parseObject(result.toString());
                            JSONObject data = payload.getJSONObject("data");
                            // getInteger returns a boxed value, so a missing key throws on
                            // unboxing and the whole reply is dropped by the catch below.
                            // StorageRemainCapacity must be present as well, since its value is
                            // unboxed too.
                            final int total = data.getInteger("StorageTotalCapacity");
                            data.getInteger("StorageRemainCapacity").intValue();
                            // The status path is taken only when both status keys exist, and then
                            // it wins over the total capacity.
                            if (data.containsKey("sdcard_status") && data.containsKey("sdcard_excepreason")) {
                                final int status = data.getInteger("sdcard_status");
                                data.getInteger("sdcard_excepreason").intValue();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(status, isQueryRecordList);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(total, isQueryRecordList);
                                    }
                                });
                            }


                        } catch (Exception e) {
                            // Unlike an unsuccessful reply, a parse error only logs and leaves the
                            // UI as it was.
                            e.printStackTrace();
                        }
                    } else {
                        setupIdleUI();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Devices without sdcard_status report only the total capacity
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                // A status that is not a number is logged, and no SD callback runs.
                getSdCardCallBack1(Integer.parseInt(event.getSdcard_status()), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A negative total leaves both flags false.
     */
    private void getSdCardCallBack(int sd_total, boolean isQueryRecordList) {
        // A total of 0 means no card was detected
        if (sd_total > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sd_total == 0) {
                mIsSDCardNotDetected = true;
            }
        }
    }
}
