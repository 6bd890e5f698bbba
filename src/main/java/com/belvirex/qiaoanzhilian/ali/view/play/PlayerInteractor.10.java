package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.zyyoona7.popup.EasyPopup;
import java.util.ArrayList;
import java.util.Date;

/**
 * Drives the live view, playback timeline, clarity menu and SD card status for one device, and
 * receives the player, query and preset callbacks it implements.
 */
public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private Activity mActivity;
    private PlayerUserInterface mInterface;
    private PlayerAdapter mAdapter;
    private PlayerEntity mEntity;

    /**
     * True while the SD card tab is selected, false for cloud. Updates to the SD card panel and
     * the offline text follow it.
     */
    private boolean mShowItemSDCard = true;//按钮下方显示的是：sdcard or cloud
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    ConfirmOrCancelDialog sdFormatDialog;
    NormalDialog sdErrorDialog;

    public void switchClarity(View view) {

        // When the 4G data is used up, the clarity stays as it is.
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            return;
        }

        // mCurrentPlayType is static on PlayerAdapter. A value of 1 opens the clarity menu, 2 only
        // shows a notice, and any other value does nothing.
        if (PlayerAdapter.mCurrentPlayType == 1) {
            popupDefinition(view);
        } else if (PlayerAdapter.mCurrentPlayType == 2) {
            ToastUtil.showShort(R.string.language_code_446);
        }
    }


    EasyPopup popWindow;

    private void popupDefinition(View view) {
        // 利用布局文件初始化popuWindow
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.popup_menu_small, null);
        TextView superDefinitionView = (TextView) popView.findViewById(R.id.super_definition);
        TextView highDefinitionView = (TextView) popView.findViewById(R.id.high_definition);
        TextView standardDefinitionView = (TextView) popView.findViewById(R.id.standard_definition);

        // mPreviewDefinition uses 2 for super, 1 for high and 0 for standard. Super is hidden for
        // devices without the third level.
        if (!DeviceConfig.supportClarity3(mEntity.mDeviceInfo)) {
            superDefinitionView.setVisibility(View.GONE);
        }
        if (mEntity.mPreviewDefinition == 2) {
            superDefinitionView.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 1) {
            highDefinitionView.setTextColor(Color.parseColor("#0099ff"));
        } else if (mEntity.mPreviewDefinition == 0) {
            standardDefinitionView.setTextColor(Color.parseColor("#0099ff"));
        }

        //EasyPopup.create()最简创建一个具备默认属性的EasyPopup
        popWindow = EasyPopup.create()
                //设置EasyPopup布局文件    必须设置
                .setContentView(popView)
                //需要PopupWindow获取焦点 setFocusable(true)
                //设置改属性为false,PopupWindow则无法获取焦点
                .setFocusAndOutsideEnable(true)
                .apply();

        //点击事件设置必须在PopupWindow创建之后，且必须在PopupWindow弹出之前
        superDefinitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 2) {
                    mAdapter.changeDefinition(2);
                    // Only in local mode is mPreviewDefinition set here and the device asked to
                    // switch quality; otherwise only the adapter is told.
                    if (mEntity.mDeviceInfo.isLocalMode()){
                        mEntity. mPreviewDefinition=2;
                        getVideoQualitySwitch( mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        highDefinitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 1) {
                    mAdapter.changeDefinition(1);
                    if (mEntity.mDeviceInfo.isLocalMode()){
                        mEntity. mPreviewDefinition=1;
                        getVideoQualitySwitch( mEntity.mPreviewDefinition);
                    }
                }
            }
        });
        standardDefinitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (mEntity.mPreviewDefinition != 0) {
                    mAdapter.changeDefinition(0);
                    if (mEntity.mDeviceInfo.isLocalMode()){
                        mEntity. mPreviewDefinition=0;
                        getVideoQualitySwitch( mEntity.mPreviewDefinition);
                    }
                }
            }
        });

        //showAtAnchorView(View anchor, int vertGravity, int horizGravity, int xOff, int yOff) 根据anchor进行偏移
        popWindow.showAtAnchorView(view, 1, 0, 0, 0);
    }

    /**
     * Dismisses only the most recent clarity popup, and only while it is showing.
     */
    private void hideDefinitionPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public void toSetting() {
        // Fast repeated taps are ignored so the settings page is not started twice.
        if (!CommonUtil.isFastClick2()) {
            // 如果正处于对讲，先停止
            if (mEntity.mIsInterComing) {
                mAdapter.interCommStop();
            }
            Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
            intent.putExtras(bundle);
            // Request code 2 marks this return in the activity's result handling. The extra keys
            // must match what the settings page reads.
            mActivity.startActivityForResult(intent, 2);
        }
    }


    public void historyAndLiveClick() {
        LogUtil.e("PlayerInteractor", "mPlaybackPanelOpened=" + mEntity.mPlaybackPanelOpened);
        hidePtzControl();//隐藏云台
        // Opening playback: querying the card with true requests the playback list only after the
        // card reports ready.
        if (!mEntity.mPlaybackPanelOpened) {
            //查看SD卡状态，如果SD卡正常再继续流程
            querySdCard(true);
            hidePtzBtn();//时间轴就不显示云台
            if (mEntity.mIsLiveRecording) {
                // Live recording and intercom stop before the timeline takes over.
                aliVideo();//结束直播录像
            }
            stopVoiceIntercom();// 如果正处于对讲，先停止
            mInterface.rl_volume.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)) {
                showPtzBtn();//主页面就显示云台
            } else {
                hidePtzBtn();
            }

            if (mEntity.mLocalMode) {
                // Local mode restarts live only if it is not already live, and skips the 4G and
                // cloud checks.
                if (!mAdapter.isLive()) {
                    mAdapter.startLivePlay();
                }
            } else {
                // When the 4G data is used up, the out-of-traffic view is shown and the method
                // returns before updateBtnUI and the zoom reset.
                if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {

                    mInterface.outOfTrafficView.setVisibility(View.VISIBLE);
                    return;
                }

                //如果在回放，会自动停止回放
                if (mEntity.misShowCloudPlayMonitor) {
                    hidePlayCloudVideoShowLiveUI();
                }

                // Live restarts only when its player is not READY. Playback recording ends before
                // the playback and cloud streams stop.
                if (mAdapter.getLivePlayState().getValue() != LVPlayerState.STATE_READY.getValue()) {
                    if (mEntity.mIsPlaybackRecording) {
                        aliVodVideoRecord(mActivity);//结束回放录像
                    }
                    mAdapter.stopVodPlay();
                    mAdapter.stopCloudPlay();

                    setupLoadingWidget();//隐藏时间轴，防止回放那里的定在那里

                    mAdapter.startLivePlay();
                }
            }
        }
        updateBtnUI();
        // Zoom goes back to 1 on both texture views after every switch that reaches here.
        if (mInterface.aliLiveTextureview != null) {
            mInterface.aliLiveTextureview.setElectronicZoom(1);
        }
        if (mInterface.cardPlayerTextureView != null) {
            mInterface.cardPlayerTextureView.setElectronicZoom(1);
        }
    }

    private void stopVoiceIntercom() {
        // 如果正处于对讲，先停止
        if (mEntity.mIsInterComing) {
            // The button is disabled, sound is muted and the volume flag is cleared so the volume
            // icon matches.
            enableInterComBtn(false);
            mAdapter.interCommStop();
            mAdapter.setLiveMute(true);
            mEntity.mVolumeOn = false;
            updateVolumeUI();
        }
    }

    private void showNoOrErrorSdCardUI() {
        mInterface.tvScanTime.setVisibility(View.GONE);
        mInterface.rlSdCardError.setVisibility(View.VISIBLE);
        mInterface.rlCloudError.setVisibility(View.GONE);
    }

    private void showSdCardUI() {
        mInterface.tvScanTime.setVisibility(View.VISIBLE);
        mInterface.rlSdCardError.setVisibility(View.GONE);
        mInterface.rlCloudError.setVisibility(View.GONE);
    }

    private void querPlayBackList() {
        String currentTimeZone = SharePreferenceManager.getInstance().getTimeZone();
        int is_daylight_saving_time = SharePreferenceManager.getInstance().getIsDls();

        // The date comes from the stored device time zone and daylight saving flag, not the
        // phone's. The timestamp is that day's midnight in the same zone and serves both the
        // playback and alarm queries.
        Date currentDateByTimeZone = CommonUtil.getCurrentDateByTimeZone(currentTimeZone, is_daylight_saving_time);
        String currentDate = MainUtil.getLocalDate(currentDateByTimeZone.getTime());
        mEntity.mCalendar.setTime(currentDateByTimeZone);
        long timestamp = CommonUtil.getZeroTimestamp(currentDate, currentTimeZone, is_daylight_saving_time);
        updateSearchDateUI(currentDate);
        mEntity.searchDate = currentDate;
        mAdapter.queryPlayBackList(timestamp);//刷新时间轴

        //清空时间轴红点数据
        mInterface.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
        mInterface.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
        //显示移动物体时间轴
        if (DeviceConfig.isVideoMarkRed(mEntity.mDeviceInfo)) {
            mAdapter.queryAlarmTimeList(timestamp);
        }
    }

    private void querySdCard(boolean isQueryRecordList) {//是否请求录像记录回放，注意流程
        // Stored in a field so the asynchronous reply below can read it.
        this.isQueryRecordList = isQueryRecordList;
        if (mEntity.mLocalMode) {
            // In local mode the query goes to the local settings controller instead of the cloud
            // device panel.
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            // The cloud device panel returns the SD card report as JSON. If the call fails or the
            // result is null, nothing is updated and the previous SD card UI stays.
            IPCManager.getInstance().getDevice(mEntity.mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    LogUtil.d("PlayerInteractor", "querySDCard:" + b + "  obj:" + (o != null ? String.valueOf(o) : "null"));
                    if (b && o != null) {
                        try {
                            // A missing data object or capacity key throws while parsing or
                            // unboxing, and the catch below swallows it, so the UI again stays
                            // unchanged.
                            JSONObject obj = JSON.parseObject(o.toString());
                            JSONObject jsonObject = obj.getJSONObject("data");
                            final int storageTotalCapacity = jsonObject.getInteger("StorageTotalCapacity");
                            final int storageRemainCapacity = jsonObject.getInteger("StorageRemainCapacity");
                            // The status-coded overload is used only when both status keys are
                            // present; otherwise the capacity-coded overload decides.
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdcard_status = jsonObject.getInteger("sdcard_status");
                                final int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");
                                // Results are posted to the UI thread because the callbacks change
                                // views.
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // isQueryRecordList here is the field as it stands when
                                        // the reply arrives, not the argument of this call.
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList, sdcard_status, sdcard_excepreason);
                                    }
                                });

                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, storageRemainCapacity, isQueryRecordList);
                                    }
                                });
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Total capacity codes: above 0 is ready, 0 is no card, -1 is a storage error, -2 is a card
     * error. Only 0 marks the card as not detected.
     */
    private void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList) {
        //大于0-正常。
        //等于-1-storage error，格式化卡
        //-2-culture；
        //0--no card inserted
        if (storageTotalCapacity > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isQueryRecordList) {
                querPlayBackList();
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (storageTotalCapacity == 0) {
                mIsSDCardNotDetected = true;
                mInterface.tvSdcardError.setText(R.string.language_code_462);
            } else if (storageTotalCapacity == -1) {
                // With a total of -1, a remaining value of 2 or 20 raises the reminder dialog
                // instead of showing the format hint.
                if (storageRemainCapacity == 2 || storageRemainCapacity == 20) {
                    showSdErrorDialog();
                    mInterface.tvSdcardError.setText(R.string.language_code_609);
                } else {
                    //-1-storage error，格式化卡
                    mInterface.tvSdcardError.setText(R.string.memory_card_error_format_card);
                }
            } else if (storageTotalCapacity == -2) {
                mInterface.tvSdcardError.setText(R.string.language_code_620);
            }
        }

        // The SD card panel changes only while the SD tab is selected. A total below -2 arrives
        // here with both flags cleared and the old error text kept.
        if (mShowItemSDCard) {
            if (mIsSDCardReady) {
                showSdCardUI();
            } else {
                showNoOrErrorSdCardUI();
            }
        }

        //如果sd卡没插卡，就显示可以开通云存储的产品才显示
        if (mIsSDCardNotDetected) {
            // If none of the three branches matches, both prompts keep their current visibility.
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if (CSDisplay.vasOpenedTure(mEntity.mDeviceInfo.getCSDisplay())) {
                //已经开通了云存储，显示sd卡没插卡
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if ("true".equalsIgnoreCase(mEntity.mDeviceInfo.getIsClaimVas()) || CSDisplay.vasNotOpened(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.tv_open_cloud_services.setVisibility(View.VISIBLE);
                mInterface.tv_open_recharge_now.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Status 0 or 3 means ready, 1 a read error, 2 a card exception and 4 no card. Any other
     * status leaves both flags as the last report set them, while the private overload clears
     * them.
     */
    public void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, boolean isQueryRecordList, int sdcard_status, int sdcard_excepreason) {
        if (sdcard_status == 0 || sdcard_status == 3) {//0-正常；3-暂无录制
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isQueryRecordList) {
                querPlayBackList();
            }
        } else if (sdcard_status == 1) {//1-卡读取异常
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            mInterface.tvSdcardError.setText(R.string.language_code_620);
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                //1-系统恢复异常；7 Bitlocker 加密异常
                showSdErrorDialog();
                mInterface.tvSdcardError.setText(R.string.language_code_609);
            } else {
                mInterface.tvSdcardError.setText(R.string.language_code_2014);
            }
        } else if (sdcard_status == 4) {
            //4-无卡
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            mInterface.tvSdcardError.setText(R.string.language_code_462);
        }

        if (mShowItemSDCard) {
            if (mIsSDCardReady) {
                showSdCardUI();
            } else {
                showNoOrErrorSdCardUI();
            }
        }

        //如果sd卡没插卡，就显示可以开通云存储的产品才显示
        if (mIsSDCardNotDetected) {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if (CSDisplay.vasOpenedTure(mEntity.mDeviceInfo.getCSDisplay())) {
                //已经开通了云存储，显示sd卡没插卡
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if ("true".equalsIgnoreCase(mEntity.mDeviceInfo.getIsClaimVas()) || CSDisplay.vasNotOpened(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.tv_open_cloud_services.setVisibility(View.VISIBLE);
                mInterface.tv_open_recharge_now.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * This uses the same mapping as the public overload, but the boolean comes last; argument
     * order alone picks the overload. An unknown status here clears both flags.
     */
    private void getSdCardCallBack(int storageTotalCapacity, int storageRemainCapacity, int sdcard_status, int sdcard_excepreason, boolean isQueryRecordList) {
        if (sdcard_status == 0 || sdcard_status == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isQueryRecordList) {
                querPlayBackList();
            }
        } else if (sdcard_status == 4) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            mInterface.tvSdcardError.setText(R.string.language_code_462);
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
            if (sdcard_excepreason == 1 || sdcard_excepreason == 7) {
                //1-系统恢复异常；7 Bitlocker 加密异常
                showSdErrorDialog();
                mInterface.tvSdcardError.setText(R.string.language_code_609);
            } else {
                mInterface.tvSdcardError.setText(R.string.language_code_2014);
            }
        } else if (sdcard_status == 1) {
            //1-卡读取异常
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            mInterface.tvSdcardError.setText(R.string.language_code_620);
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }

        if (mShowItemSDCard) {
            if (mIsSDCardReady) {
                showSdCardUI();
            } else {
                showNoOrErrorSdCardUI();
            }
        }

        //如果sd卡没插卡，就显示可以开通云存储的产品才显示
        if (mIsSDCardNotDetected) {
            if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if (CSDisplay.vasOpenedTure(mEntity.mDeviceInfo.getCSDisplay())) {
                //已经开通了云存储，显示sd卡没插卡
                mInterface.tv_open_cloud_services.setVisibility(View.GONE);
                mInterface.tv_open_recharge_now.setVisibility(View.GONE);
            } else if ("true".equalsIgnoreCase(mEntity.mDeviceInfo.getIsClaimVas()) || CSDisplay.vasNotOpened(mEntity.mDeviceInfo.getCSDisplay())) {
                mInterface.tv_open_cloud_services.setVisibility(View.VISIBLE);
                mInterface.tv_open_recharge_now.setVisibility(View.VISIBLE);
            }
        }

    }

    //确定sdcard或者云存储是否离线
    private void isSdCardDeviceIsOffLine() {
        // When the device is offline, the offline panel replaces the SD card error panel, and its
        // text follows the selected tab.
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {//离线
            mInterface.rlSdCardError.setVisibility(View.GONE);
            mInterface.rl_sdorcloud_offline.setVisibility(View.VISIBLE);
            if (mShowItemSDCard) {
                mInterface.img_bg_sd_card_error.setVisibility(View.VISIBLE);
                mInterface.tv_sdorcloud_content.setText(R.string.please_reconnect_and_view_the_card_video);
            } else {
                mInterface.img_bg_sd_card_error.setVisibility(View.INVISIBLE);
                mInterface.tv_sdorcloud_content.setText(R.string.Please_reconnect_and_activate_cloud_storage);
            }
        } else {
            mInterface.rl_sdorcloud_offline.setVisibility(View.GONE);
            mInterface.rlSdCardError.setVisibility(View.VISIBLE);
        }
    }

    private void showSdFormatDialog() {
        // Returning while the dialog is showing keeps a second copy from stacking.
        if (sdFormatDialog != null && sdFormatDialog.isShowing()) {
            return;
        }
        sdFormatDialog = new ConfirmOrCancelDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_482),
                mActivity.getString(R.string.language_code_139), mActivity.getString(R.string.language_code_483));
        sdFormatDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                sdFormatDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                sdFormatDialog.dismiss();
                Intent intent = new Intent(mActivity, NewSDCardActivity.class);
                intent.putExtra("DEVICE_SETTING_ENTITY", new DeviceSettingEntity(mEntity.mDeviceInfo));
                // IsFormatSD set to true opens the card page with a format request.
                intent.putExtra("IsFormatSD", true);
                mActivity.startActivity(intent);
            }

            @Override
            public void onKeyBack() {
            }
        });
        // The dialog is not cancelable and the back key does nothing, so only the two buttons
        // close it.
        sdFormatDialog.setCancelable(false);
        sdFormatDialog.showCountdownDialog(false);
    }

    private void showSdErrorDialog() {
        if (sdErrorDialog != null && sdErrorDialog.isShowFunctionDialog()) {
            return;
        }

        // The reminder flag is kept per user and device and defaults to true. The key is the
        // prefix followed directly by the user id and the device id.
        boolean showSdCardErrorRemind = SharedPrefsManager.getBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), true);
        if (!showSdCardErrorRemind) {
            return;
        }

        sdErrorDialog = NormalDialog.getInstance();
        sdErrorDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_609), mActivity.getString(R.string.language_code_610), mActivity.getString(R.string.language_code_139), true);
        sdErrorDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // Confirming turns the reminder off for this user and device, so later errors only
                // update the text.
                SharedPrefsManager.putBoolean("sd_error_remind" + AccountManager.getUserId() + mEntity.mDeviceInfo.getUId(), false);
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Intercom does not start while the 4G data is used up.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            interComClick();
        }
    };

    boolean isQueryRecordList = false;

}
