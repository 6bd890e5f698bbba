package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private Activity mActivity;
    private PlayerGunBallUserInterface mInterface;
    EasyPopup popWindow;
    private PlayerEntity mEntity;

    /**
     * Static, so every instance shares this SD playback screen flag; sdCardNot and the dialog
     * rules read it.
     */
    public static boolean isShowSdPlayback;


    private PlayerAdapter mAdapter;

    /**
     * SD卡是否可用
     */
    boolean mIsSDCardReady = false;


    private boolean mIsSDCardNotDetected = false;

    /**
     * Keeps the last value passed to querySdCard.
     */
    boolean isQueryRecordList = false;


    // 异常弹窗
    NormalDialog sdErrorDialog;

    /**
     * With 4G data used up, nothing happens. Play type 1 opens the clarity menu, 2 shows a toast,
     * and any other type does nothing.
     */
    public void switchClarity(View view) {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            return;
        }
        // mCurrentPlayType is static, so it is shared with every PlayerAdapter user.
        if(PlayerAdapter.mCurrentPlayType==1) {
                popupDefinition(view);
        }else if(PlayerAdapter.mCurrentPlayType==2){
            ToastUtil.showShort(R.string.language_code_446);
        }
    }


    private void popupDefinition(View view) {
        View menu = LayoutInflater.from(mActivity).inflate(R.layout.popup_menu_small, null);
        TextView superDefinition = menu.findViewById(R.id.super_definition);
        TextView highDefinition = menu.findViewById(R.id.high_definition);
        TextView standardDefinition = menu.findViewById(R.id.standard_definition);
        // The super option is removed when the device lacks three-level clarity support.
        if(!DeviceConfig.supportClarity3(mEntity.mDeviceInfo)){
            superDefinition.setVisibility(View.GONE);
        }
        // Definition levels: 2 super, 1 high, 0 standard; the current one is shown in blue.
        if (mEntity.mPreviewDefinition == 2) {
            superDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 1) {
            highDefinition.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 0) {
            standardDefinition.setTextColor(Color.parseColor("#0099ff"));
        }
        popWindow = EasyPopup.create().setContentView(menu).setFocusAndOutsideEnable(true).apply();

        superDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // The adapter switches clarity on every change, but the stored level is updated
                // here only in local mode.
                if (mEntity.mPreviewDefinition != 2) {
                    mAdapter.changeDefinition(2);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        mEntity.mPreviewDefinition = 2;
                        getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        highDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 1) {
                    mAdapter.changeDefinition(1);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        mEntity.mPreviewDefinition = 1;
                        getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        standardDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 0) {
                    mAdapter.changeDefinition(0);
                    if (mEntity.mDeviceInfo.isLocalMode()) {
                        mEntity.mPreviewDefinition = 0;
                        getVideoQualitySwitch(mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        popWindow.showAtAnchorView(view, 1, 0, 0, 0);
    }

    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }


    public void toSetting() {
        if (!CommonUtil.isFastClick2()) {
            // A running intercom is stopped before the settings screen opens on top.
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            Intent mIntent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            mBundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            mIntent.putExtras(mBundle);
            // Request code 2 separates this result from SD playback, which uses 6.
            mActivity.startActivityForResult(mIntent, 2);
        }
    }

    /**
     * The start time is midnight of the selected date in the stored time zone, with the stored DST
     * flag applied. searchDate keeps the same date string.
     */
    public void querPlayBackList() {
        String time_zone = SharePreferenceManager.getInstance().getTimeZone();
        int is_dls = SharePreferenceManager.getInstance().getIsDls();
        String dateStr = DateUtil.getDateStr(mEntity.mCalendar, "-", "-", "");
        long startTime = CommonUtil.getZeroTimestamp(dateStr, time_zone, is_dls);
        mEntity.searchDate = dateStr;
        mAdapter.queryPlayBackList(startTime);
        // Both timelines are reset and then refilled by two alarm queries, one for type value 64
        // and one for type value 256.
        if(DeviceConfig.BinocularLensType(mEntity.mDeviceInfo)){//双目枪球
            mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
            mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
            mInterface.timeRuleViewPort.clearTimeGreenPartLists();
            mInterface.timeRuleViewLand.clearTimeGreenPartLists();
            mInterface.timeRuleViewPort.setIsAllVideo(true);
            mInterface.timeRuleViewLand.setIsAllVideo(true);
            mAdapter.queryDetRecordAlarmList(startTime, 64);
            mAdapter.queryDetRecordAlarmList(startTime, 256);
        }else{
            // The red parts are cleared on every query, and refilled only when the device supports
            // red video marks.
            mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if(DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)){
                mAdapter.queryAlarmTimeList(startTime);
            }

        }

    }


    /**
     * Asks the device for SD card state; isQueryRecordList decides whether a ready card also
     * triggers a playback list query. In local mode the request goes through
     * AliLocalModeSettingsCtrl and no reply is handled here.
     */
    private void querySdCard(boolean isQueryRecordList) {
        this.isQueryRecordList = isQueryRecordList;
        if (mEntity.mLocalMode) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object obj) {
                    LogUtil.d("PlayerGunBallInteractor", "querySDCard:" + success + "  obj:" + (null != obj ? String.valueOf(obj) : "null"));
                    if (success && null != obj) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(obj.toString()).getJSONObject("data");
                            // fastjson getInteger returns null for an absent key, so unboxing
                            // throws if either capacity is missing; the catch swallows it and no
                            // UI update happens.
                            final int storageTotalCapacity = jsonObject.getInteger("StorageTotalCapacity");
                            final int storageRemainCapacity = jsonObject.getInteger("StorageRemainCapacity");
                            // The status and reason fields are optional; without both, the
                            // capacity-only overload decides the state.
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdcard_status = jsonObject.getInteger("sdcard_status");
                                final int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This refers to the parameter, which hides the field, so
                                        // the value from the time of the call is used.
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList, sdcard_status, sdcard_excepreason);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList);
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

    /**
     * Capacity-only rule: total > 0 means ready, 0 means not detected, and -1 with remain 2 or 20
     * raises the error dialog. Any other non-positive total only marks the card not ready.
     */
    private void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList) {
        if (storageTotalCapacity > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (storageTotalCapacity == 0) {
                mIsSDCardNotDetected = true;
            } else if (storageTotalCapacity == -1) {
                if (storageRemainCapacity == 2 || storageRemainCapacity == 20) {
                    showSdErrorDialog();
                }
            }
        }
        sdCardNot();
    }

    /**
     * Status rule: 0 and 3 mean ready, 1 and 2 not ready, and 4 not detected. An unlisted status
     * leaves both flags as they were.
     */
    public void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList, final int sdcard_status, final int sdcard_excepreason) {
        if (sdcard_status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else if (sdcard_status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            // The prompt for status 3 is shown only outside the SD playback screen and only for
            // the user's own device; OK leads to toSdStatus.
            if (!isShowSdPlayback && mEntity.mDeviceInfo.selfDevice()) {
                NormalDialog mNormalDialog = NormalDialog.getInstance();
                mNormalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_2714), mActivity.getString(R.string.language_code_483), mActivity.getString(R.string.language_code_139), true);
                mNormalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            // Only exception reasons 1 and 7 raise the error dialog; other reasons just mark the
            // card not ready.
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                showSdErrorDialog();
            }
        } else if (sdcard_status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        }
        sdCardNot();
    }

    /**
     * Same rules as the other status overload with the arguments in a different order, except that
     * an unlisted status resets both flags to false.
     */
    public void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, int sdcard_status, int sdcard_excepreason, boolean isQueryRecordList) {
        if (sdcard_status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else if (sdcard_status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (!isShowSdPlayback && mEntity.mDeviceInfo.selfDevice()) {
                NormalDialog mNormalDialog = NormalDialog.getInstance();
                mNormalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_2714), mActivity.getString(R.string.language_code_483), mActivity.getString(R.string.language_code_139), true);
                mNormalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                showSdErrorDialog();
            }
        } else if (sdcard_status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        sdCardNot();
    }

    /**
     * Acts only while isShowSdPlayback is set. A missing or unready card hides the images, shows
     * the notice and disables and dims the controls; alpha 100 of 255 leaves about 39% opacity. A
     * ready card restores the images and starts live play.
     */
    private void sdCardNot() {
        if (isShowSdPlayback) {

            if (mIsSDCardNotDetected || !mIsSDCardReady) {
                mInterface.img_ball_bg.setVisibility(View.GONE);
                mInterface.img_gun_bg.setVisibility(View.GONE);
                mInterface.li_sd_card_is_not_detected_or_abnormal.setVisibility(View.VISIBLE);
                setupPlayingUI();
                mInterface.recordVerticalIvNew.setEnabled(false);
                mInterface.rl_playback_type.setEnabled(false);
                mInterface.btPlayPortraitDefinition.setEnabled(false);
                mInterface.ivPortStream.setEnabled(false);
                mInterface.iv_screenshot.setEnabled(false);
                mInterface.fullscreenIv.setEnabled(false);
                mInterface.selectedDateTv.setEnabled(false);
                mInterface.ivCameraPlayerCalendarLeft.setEnabled(false);
                mInterface.ivCameraPlayerCalendarRight.setEnabled(false);
                mInterface.timeRuleViewPort.setEnabled(false);
                mInterface.recordVerticalIvNew.getBackground().setAlpha(100);
                mInterface.btPlayPortraitDefinition.getBackground().setAlpha(100);
                mInterface.ivPortStream.getBackground().setAlpha(100);
                mInterface.iv_screenshot.getBackground().setAlpha(100);
                mInterface.tv_playback_type.getBackground().setAlpha(100);
                mInterface.fullscreenIv.getBackground().setAlpha(100);
                mAdapter.setSdCardStatus(true);

            } else {
                mInterface.img_ball_bg.setVisibility(View.VISIBLE);
                mInterface.img_gun_bg.setVisibility(View.VISIBLE);
                mInterface.li_sd_card_is_not_detected_or_abnormal.setVisibility(View.GONE);
                mAdapter.setSdCardStatus(false);
                mAdapter.startLivePlay();
            }

        }
    }

    /**
     * Shows one dialog at a time. The per-user, per-device preference defaults to true, and OK
     * writes false, so that pair is never reminded again.
     */
    private void showSdErrorDialog() {
        if (sdErrorDialog != null) {
            if (sdErrorDialog.isShowFunctionDialog()) {
                return;
            }
        }
        // The key joins "sd_error_remind", the user id and the device uid with no separator.
        if (!SharedPrefsManager.getBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), true)) {
            return;
        }
        sdErrorDialog = NormalDialog.getInstance();
        sdErrorDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_609), mActivity.getString(R.string.language_code_610), mActivity.getString(R.string.language_code_139), true);
        sdErrorDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                SharedPrefsManager.putBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), false);
            }
        });
    }

    public void startPlayClick(){
        // With 4G data used up, the out-of-traffic view is shown and play is not restarted.
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }else{
            mAdapter.stopVodPlay();
            mAdapter.stopLivePlay();
            // Stops both VOD and live first, then waits 500 ms before showing the loading widget
            // and restarting live. The Handler posts on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupLoadingWidget();
                    mAdapter.startLivePlay();
                }
            }, 500);
        }
    }



    public void returnBackClick() {
        // Teardown runs before finish(): light off, pending flow-package and cloud runnables
        // removed, volume restored, live play closed.
        closeLightSwith();//关闭补光灯状态
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(cloudProRunnable);
        }
        restoreVolume();
        exitLivePlay();// 关闭直播
        // In local mode the shared device list is cleared on the way out.
        if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            MainPageHelper.getDeviceListData().clear();
        }
        Intent intent = new Intent();
        // The device info is returned with RESULT_OK so the caller receives this screen's copy.
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void toSdPlayback() {
        Intent intent = new Intent();
        intent.setClass(mActivity, AliGunBallSdCameraPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        mActivity.startActivityForResult(intent, 6);
    }

    public void interComClick() {
        if(PlayerAdapter.mCurrentPlayType==1) {
            // For 8000 ms after the last intercom start error, taps are ignored.
            if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000) {
                return;
            }
            // The noise warning comes first on a non-simplex device, and that tap does not start
            // talk. The flag is cleared when the dialog opens, so this happens once per install.
            boolean whistlingNoiseDialog =  SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog",true);
            if(!DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo) &&whistlingNoiseDialog){
                showWhistlingNoiseDialog();
                return;
            }
            // Talk starts only with audio permission on a non-simplex device; simplex devices
            // never start it from this path.
            if (hasAudioPermission(mActivity) && !DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
                handleInterComClick();
            }
        }else if(PlayerAdapter.mCurrentPlayType ==2){
            ToastUtil.showShort(R.string.language_code_446);
        }
    }

    long lastInterComStartErrorTime;
    WhistlingNoiseDialog whistlingNoiseDialog;
    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }
        // The flag is written before show(), so dismissing the dialog in any way still counts as
        // having seen it.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog",false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();

    }


    public void aliLiveScreenshot() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            return;
        }
        // A screenshot is refused while playback is paused.
        if (!mEntity.isPlaybackPause) {
            aliLiveScreenshot(mActivity);
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1294));
        }
    }


    public void aliVideo() {
        if(DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)){
            return;
        }
        aliVideo(mActivity);
    }




}
