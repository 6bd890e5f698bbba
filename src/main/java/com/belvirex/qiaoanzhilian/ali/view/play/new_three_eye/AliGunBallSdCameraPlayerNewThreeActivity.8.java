package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有滑动三屏枪球机回放播放界面
 * PlayStateChangeCallback 播放状态回调接口
 * AliLocalPlayCallBack 本地播放状态
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {
    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    /**
     * This is static, so it is shared across instances. sdCardNot and both SD callbacks read it.
     */
    public static boolean isShowSdPlayback;
    private Activity mActivity;
    private PlayerEntity mEntity;

    //自定义管理者一些状态的
    protected StatusManager mStatusManager;
    private PlayerAdapterNew mAdapter;
    private boolean showCameraIsGun;

    //刻度条
    private TimeRuleUtil timeRuleUtil;
    protected WeakReferenceHandler mLocalHandler;
    public OutOfTrafficView outOfTrafficView;

    /**
     * Together with mIsSDCardNotDetected this drives onRestart and sdCardNot. The two are always
     * set as a pair.
     */
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;//SD卡是否检测到了
    boolean isQueryRecordList;//查询SD卡后是否查询录像列表
    public int isShowFullScreen = 0;//判断枪机双电机是否展开 0:不显示 1显示

    Runnable recordRunnable;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    public boolean isFullScreen;
    Runnable stopRemoveRunnable;

    public void showVideoControlBar() {
        // Dragging is off while the bar is visible. On hide it goes back to isFullScreen, unless
        // the gun view is expanded.
        if (showCameraIsGun) {//普枪不能滑动
            binding.configLive.setEnableDrag(false);
        } else {
            // The static mCurrentPlayType is shared by every instance: 1 is live, 2 is playback.
            if (PlayerAdapterNew.mCurrentPlayType == 1) {//直播
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configCardplayerGun.setEnableDrag(false);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // LANDSCAPE
            TranslateAnimation ta = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            ta.setDuration(200);
            binding.constraintTitleLan.bringToFront();
            binding.linVideoController.bringToFront();
            binding.timeRuleViewLand.bringToFront();
            binding.tvScanTimeLand.bringToFront();
            binding.setShowMediaController(true);
        }
        if (mLocalHandler != null) {
            // Removing first keeps at most one pending 513, so every show restarts the 10,000 ms
            // timer. hideVideoControlBar cancels it.
            mLocalHandler.removeMessages(513);
            int delayTime = 10 * 1000;
            mLocalHandler.sendEmptyMessageDelayed(513, delayTime);
        }
    }

    //隐藏按钮条
    public void hideVideoControlBar() {
        if (showCameraIsGun) {//普枪不能滑动
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {//直播
                    binding.configLiveGun2.setEnableDrag(false);
                } else {
                    binding.configCardplayerGun.setEnableDrag(false);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {//直播
                    binding.configLiveGun2.setEnableDrag(isFullScreen);
                } else {
                    binding.configCardplayerGun.setEnableDrag(isFullScreen);
                }
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // LANDSCAPE
            TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            ta.setDuration(200);
            binding.setShowMediaController(false);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }

    /**
     * 点击了直播
     */
    public void livePlayClick() {
        // The data check comes first, so the out-of-traffic view shows even while already living.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }

        // If already living, the method returns before restarting the countdown and loading UI.
        if (mStatusManager.getLivingStatus()) return;

        if (mEntity.mDeviceInfo == null) {
            mActivity.finish();
        }
        if (DeviceConfig.supportPrivacyMaskMode(mEntity.mDeviceInfo)) {
            CameraStatus.UID = mEntity.mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        startLivingCountDown();
        //设置loading加载框
        setupLoadingWidget();

        //直播页面的截图和画面怎么显示
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复播放器的原始界面ui
     */
    public void resetPlayerBg() {
        //展示界面
        setupIdleUI();
        if (mEntity != null && mEntity.mPlayerBg != null) {
            mEntity.mPlayerBg.setVisibility(View.VISIBLE);
        }
    }

    private void guardCtrlDialog() {
        // The default true shows the guide until the flag is written false after the first
        // display.
        boolean isFirst = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (isFirst) {
            // Posting waits for layout, so the measured width and height are real values rather
            // than 0 when the guide is built.
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = binding.liveMonitorLayout.getMeasuredWidth();
                    int height = binding.liveMonitorLayout.getMeasuredHeight();
                    boolean selfDevice = mEntity.mDeviceInfo.selfDevice();

                    GuideDialog guideDialog = new GuideDialog(mActivity, width, height, selfDevice, true);
                    guideDialog.show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // Result code 0 is treated as a factory reset, so the player closes.
            if (resultCode == 0) { //0:默认 说明是恢复出厂设置
                mActivity.finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    //动态获取刷新之后的设备信息，
                    NewDeviceInfo deviceInfo;
                    deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mEntity.mDeviceInfo = deviceInfo;
                        mAdapter.setDeviceInfo(mEntity.mDeviceInfo);
                    }

                    mEntity.mDevUID = data.getStringExtra("dev_uid");

                    // The zone may come back as an offset string. It is replaced by the name whose
                    // getTime matches, ignoring case. With no match the raw value is kept.
                    String deviceTimeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> timeList = OtherUtil.getDateEn();

                    if (!TextUtils.isEmpty(deviceTimeZone) && timeList != null) {
                        for (int i = 0; i < timeList.size(); i++) {
                            TimeZoneClass timeZone = timeList.get(i);
                            if (deviceTimeZone.equalsIgnoreCase(timeZone.getTime())) {
                                deviceTimeZone = timeZone.getName();
                                break;
                            }
                        }
                        // On a zone change the GMT offset is recomputed, daylight time is reset,
                        // and the cached playback and alarm lists are cleared because they were
                        // built for the old zone.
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
                    binding.tvTitle.setText(mEntity.mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mEntity.mDeviceInfo.getNickName());
                }

            }
        } else if (requestCode == 1210) {
            if (resultCode == 1211) {
                if (data != null) {
                    // 0 is the default when the extra is absent, so it is ignored.
                    Long time = data.getLongExtra("TIMEINMILLIS", 0);
                    if (time != 0 && time != mEntity.mCalendar.getTimeInMillis()) {
                        mEntity.mCalendar.setTimeInMillis(time);
                    }
                }
            }
        } else if (requestCode == 3) {
            // The device is refreshed from the main list by UID, ignoring case. If nothing
            // matches, the old info stays.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfoBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                if (mEntity.mDevUID.equalsIgnoreCase(deviceInfoBean.getUId())) {
                    mEntity.mDeviceInfo = deviceInfoBean;
                    break;
                }
            }
        } else if (requestCode == 5) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mEntity.mDeviceInfo = newDeviceInfo;
                    // The main page's copy is updated too, so both screens hold the same info.
                    MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo deviceInfo;
                deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDeviceInfo = deviceInfo;
                }
            }
            // After request 6 the player always returns to unpaused live mode.
            mEntity.isPlaybackPause = false;
            PlayerAdapterNew.mCurrentPlayType = 1;
        }
    }

    /**
     * 播放的界面从后台到前台
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // With no card detected and no card ready, the no-card panel stays and nothing restarts.
        stopVideoUI();
        if (mIsSDCardNotDetected && !mIsSDCardReady) {
            return;
        }
        // Playback resumes the VOD stream. Live play only restarts when 4G data is left, otherwise
        // the traffic view shows.
        if (PlayerAdapterNew.mCurrentPlayType == 2) {
            binding.setIsPlackPause(false);
            mAdapter.vodResume();
            //从回放到直播的切换
            mEntity.isPlaybackPause = false;
        } else {
            //检查流量
            if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                mAdapter.startLivePlay();
            } else {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        //设备不在线
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
    }

    /**
     * 播放退出
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause" + "--mIsLiveRecording = " + mEntity.mIsLiveRecording + "mIsPlaybackRecording = " + mEntity.mIsPlaybackRecording);
        // Recording flags are cleared and the recording is stopped before exitLivePlay runs.
        if (mEntity.mIsLiveRecording || mEntity.mIsPlaybackRecording) {
            mEntity.mIsLiveRecording = false;
            mEntity.mIsPlaybackRecording = false;
            stopRecordShowToast();
        }
        //退出直播
        exitLivePlay();

        int playBackPauseType = PlayerAdapterNew.mCurrentPlayType;
        // Only playback is paused here. Live play was already exited above.
        if (playBackPauseType == 2) {//回放
            mAdapter.vodPause();
        }
    }

    /**
     * 首先去掉handler的信息，在进入release
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        Log.e(TAG, "onDestroy");
        // Pending runnables are removed before the adapter is released, so they do not run against
        // released players.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        mAdapter.release();
        // Unregistering stops SD capacity events and channel messages from reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    /**
     * The flag is stored in isQueryRecordList because in local mode the answer arrives later
     * through onResponse, which reads the field. The cloud path uses the captured isShow directly.
     */
    private void querySdCard(boolean isShow) {
        isQueryRecordList = isShow;
        if (mEntity.mLocalMode) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            //获取SD卡容量信息
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object message) {
                    LogUtil.d(TAG, "querySDCard:" + isSuccess + "  obj:" + (message != null ? String.valueOf(message) : "null"));
                    // The result is posted to the UI thread before touching views or flags. A
                    // parse error is only printed and leaves the SD state as it was.
                    if (isSuccess && message != null) {
                        try {
                            JSONObject alldata = JSON.parseObject(message.toString());
                            JSONObject jsonObject = alldata.getJSONObject("data");
                            int sdcard_total = jsonObject.getInteger("StorageTotalCapacity");
                            int sdcard_remain = jsonObject.getInteger("StorageRemainCapacity");
                            // When both status keys are present the status path is used and the
                            // capacities are ignored.
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                int sdcardStatus = jsonObject.getInteger("sdcard_status");
                                int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdcardStatus, isShow);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(sdcard_total, isShow);
                                    }
                                });
                            }
                        } catch (Exception e) {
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
        // An empty status string falls back to the capacity path. A status that is not a number is
        // swallowed and changes nothing.
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                int sdcardStatus = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack1(sdcardStatus, isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Capacity decides the state. A value above 0 means ready. Exactly 0 means not detected, so
     * the "no card" text is shown. A negative value means not ready but detected, so the
     * "abnormal" text is shown.
     */
    private void getSdCardCallBack(int sdcard_total, boolean isShow) {
        if (sdcard_total > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {//录像回放
                if (isShow) {
                    querPlayBackList();
                }
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_total == 0) {
                mIsSDCardNotDetected = true;
            }
        }
        sdCardNot();
    }

    //全局变量 方便标记SD卡的状态，但底层通知SD卡有异常的时候就用
    public void getSdCardCallBack1(int sdcardStatus, boolean isShow) {
        //status,0:可以录像、1:sd卡不存在、2:校验失败、3:需要格式化、4:拔出sd卡

        if (sdcardStatus == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {//录像回放
                if (isShow) {
                    querPlayBackList();
                }
            }
        } else if (sdcardStatus == 3) {
            // Status 3 still counts as ready. The format prompt only appears outside the playback
            // view, and only for the device's own owner.
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            //画面上展示弹窗提示
            if (!isShowSdPlayback) {
                //如果是绑定设备的，需要格式化
                if (mEntity.mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(mActivity,
                            mActivity.getString(R.string.language_code_1745),
                            mActivity.getString(R.string.language_code_2714),
                            mActivity.getString(R.string.language_code_483),
                            mActivity.getString(R.string.language_code_139), true);
                    normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            toSdStatus();
                        }
                    });
                }
            }
        } else if (sdcardStatus == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcardStatus == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcardStatus == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        sdCardNot();
    }

    /**
     * This only touches the UI when isShowSdPlayback is set. Otherwise the SD flags change but
     * nothing on screen does. A ready card restores the backgrounds and starts live play unless 4G
     * data has run out.
     */
    private void sdCardNot() {
        if (isShowSdPlayback) {//录像回放
            if (!mIsSDCardNotDetected && mIsSDCardReady) {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
                mAdapter.setSdCardStatus(false);
                if (!DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                    outOfTrafficView.setVisibility(View.GONE);
                    mAdapter.startLivePlay();
                } else {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                binding.imgCardGun1Bg.setVisibility(View.GONE);
                binding.imgCardGun2Bg.setVisibility(View.GONE);
                binding.viewLiveGun.setVisibility(View.GONE);
                binding.linNoCard.setVisibility(View.VISIBLE);
                Log.e(TAG, "没有检测到SDK或SD卡异常");
                // "Not detected" is checked first, so when both flags are bad the missing-card
                // text wins over the abnormal text.
                if (mIsSDCardNotDetected) {//SD卡不存在
                    binding.tvSdStatusName.setText(R.string.language_code_1688);
                } else if (!mIsSDCardReady) {//SD卡信息异常
                    binding.tvSdStatusName.setText(R.string.language_code_607);
                }
                mAdapter.setSdCardStatus(true);
            }
        }
    }

    /**
     * 播放的时候点击开启播放
     */
    public void startPlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // The current stream is stopped first. The 500 ms delay lets the stop finish before
        // loading starts again.
        mAdapter.stopLivePlay();
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        //延迟后重新加载播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //开始加载播放器，播放器的播放是耗时
                setupLoadingWidget();
                mAdapter.startLivePlay();
            }
        }, 500);
    }

    //监控点击返回的信息
    public void returnBackClick() {
        // When the gun view is expanded, back only collapses it and the page stays open.
        if (isShowFullScreen > 0) {
            returnBackUi();
        } else {
            closeLightSwith();
            restoreVolume();
            exitLivePlay();

            if (mEntity != null && mEntity.mDeviceInfo != null) {
                // For local-mode devices the main page's cached list is emptied before leaving.
                if (mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
            }
            Intent intent = new Intent();
            // The caller gets the latest device info with RESULT_OK, including changes made on
            // sub-screens.
            intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            mActivity.setResult(RESULT_OK, intent);
            mActivity.finish();
        }
    }

    /**
     * 切窗口
     */
    public void switchWindowsClick(View view) {
        //打开切换数量的页面
        toFenestrule();
    }

    /**
     * 全屏点击
     */
    public void fullScreenClick(View view) {
        //不是全屏的时候是false 点击的时候切换 fasle会切换成为ture
        if (!binding.getFullScreen()) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * 声音
     */
    public void soundClick(View view) {
        soundVolumeClick();
    }

    /**
     * 截图截屏
     */
    public void captureClick(View view) {
        aliLiveScreenshot();
    }

    /**
     * 录播
     */
    public void videoClick(View view) {
        aliVideo();
    }
}
