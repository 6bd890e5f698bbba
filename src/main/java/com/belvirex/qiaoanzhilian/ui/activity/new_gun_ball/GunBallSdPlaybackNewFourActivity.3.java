package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * SD-card playback screen that drives three video windows (softMonitor, softMonitor2,
 * softMonitor3) from one camera connection. Each window shows whichever channel windowChannel maps
 * to it.
 */
public class GunBallSdPlaybackNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener , QueryFlowPkgView , QueryAliCardInfoView {
    private LoadingDialog loadingDialog;
    private P2PCommander mP2PCommander;
    private String mDevUID;
    private OutOfTrafficView outOfTrafficView;
    private ActivityGunBallSdPlaybackNewFourBinding binding;
    private TimeRuleUtil timeRuleUtil;
    private int screenType;
    private int mEnentType;

    private String mDate;
    private String gmtTimeZone;
    private String deviceTimeZone;
    private int isDayLightTime;
    private Calendar mCalendar;
    private String searchDate;
    private boolean isLocalMonitor;
    private boolean isChangeWindow;

    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private ArrayList<RingTypeBean> ringTypeList;

    private Handler mP2PHandler;
    private int mPlaybackState;

    private PlayerStatus.VideoType mVideoType;

    EventListMode eventListMode;
    public List<AlarmRecordTimeBean> mAllEventList;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    /**
     * Shows a cached snapshot behind each of the three windows until video arrives. Any snapshot
     * that fails to load (null bitmap) falls back to the shared default background drawable.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String plcBgPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(plcBgPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String plcGunBgPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(plcGunBgPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i("GunBackNewFourActivity","mGunPlayerBgBitmap = "+bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        String plcGunBgPath2 = PathConfig.getGunMainSnapshotParentPath2(mDevUID);
        MyBitmapUtil.getItemBg(plcGunBgPath2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                // Each window sets only its own ready flag but calls showSoftMonitorView itself,
                // so that method runs once per window and must cope with the other windows not
                // being ready yet.
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });

        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });

        // Returning true consumes the touch, so these gestures never reach parent views.
        binding.softMonitor.setOnTouchListener((v, e) -> {
            binding.softMonitor.onTouch(v, e);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((v, e) -> {
            binding.softMonitor2.onTouch(v, e);
            return true;
        });

        binding.softMonitor3.setOnTouchListener((v, e) -> {
            binding.softMonitor3.onTouch(v, e);
            return true;
        });

        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick());
        binding.softMonitor3.OnSingleClickListener(() -> softMonitorClick());

        binding.linVideoController.setOnClickListener(v -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreen();
        });

        binding.ivDeviceSetting.setOnClickListener(v -> {
            startSettingActivity();
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(GunBallSdPlaybackNewFourActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this));

        binding.linLiveContent2Configurable.setOnChildClickListener(index -> {
            // Taps are ignored while live is not enabled. Index 1 swaps windows; any other index
            // remaps channels to windows.
            if (!binding.getLiveEnable()){
                return;
            }
            if (index == 1) {
                switchWindows();
            } else {
                // Taps that arrive too close together are dropped here, so a channel remap is not
                // restarted while one is still running.
                if(!CommonUiHelper.interruptOverClick(false)){
                    return;
                }

                // Remapping is refused while mPlaybackState is 2.
                if( this.mPlaybackState == 2){
                    ToastUtil.showToast(getResources().getString(R.string.language_code_1294));
                    return;
                }
                this.isChangeWindow = true;
                ToastUtil.showLong(getResources().getString(R.string.language_code_2830));
                // The order matters. Stop showing and detach all three windows before
                // changeWindowType updates windowChannel. Then reattach using the new mapping, and
                // only after that restart all three channels. Attaching before the remap would
                // bind the old channels.
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
                binding.softMonitor3.TK_deattachCamera();
                changeWindowType(index);

                binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0]);
                binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1]);
                binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2]);

                // The second TK_startShow argument is true only for live video and false for
                // playback, so the restarted stream matches the current mode.
                if (mVideoType == PlayerStatus.VideoType.LIVING) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                    mCamera.TK_startShow(1, true, isRunSoft, false);
                    mCamera.TK_startShow(2, true, isRunSoft, false);
                } else {
                    mCamera.TK_startShow(0, false, isRunSoft, false);
                    mCamera.TK_startShow(1, false, isRunSoft, false);
                    mCamera.TK_startShow(2, false, isRunSoft, false);
                }
                if (mP2PHandler != null) {
                    // Names are refreshed one second later and only in full screen. With no
                    // handler the labels keep their old text.
                    mP2PHandler.postDelayed(() -> {
                        if (binding.getFullScreen() ) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                        }
                    }, 1000);
                }
                // The ball full-screen flag is true only while channel 0 sits in the first window.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        });
        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        // Next-day starts disabled. It is enabled only once a date other than today is chosen, so
        // the user cannot step past today.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(view -> {
            // The picker is built once, on first tap. Later taps only toggle its visibility.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view1, position, entity) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = entity.getDate();
                    searchDate = mDate;
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // Drops the first five characters of mDate for the label, so mDate must be
                        // at least five characters long.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if( binding.getIsEventListMode()){
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2831),3000);
                        eventListMode.clearData();
                        if(this.mAllEventList != null){
                            this.mAllEventList.clear();
                        }
                        eventListMode.setEventListData(this.mAllEventList);
                    }
                    // Midnight of the chosen day in the device time zone (or the phone zone as
                    // fallback), adjusted by the daylight-saving flag. This one timestamp feeds
                    // both the general query and every per-type query.
                    long zeroTimes = CommonUtil.getZeroTimestamp(mDate,gmtTimeZone,isDayLightTime);
                    this.getVideoEventList(zeroTimes, 0,0, this.searchDate, this.isLocalMonitor);

                    // One detect-event query is sent per concrete event type. The synthetic "all
                    // events" entry is skipped because it is not a device type. An empty list
                    // sends none.
                    if( this.ringTypeList != null && this.ringTypeList.size() > 0 ) {
                        for (int i = 0; i < this.ringTypeList.size(); i++) {
                            if (this.ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            } else {
                                mP2PCommander.getDetectEventsVideoList(0, zeroTimes, GetEventType.getDEC(this.ringTypeList.get(i).getId()), this.mDeviceInfo);
                            }
                        }
                    }
                });

                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });

        binding.preDayIv.setOnClickListener(view -> {
            this.mDate = DateUtil.getProDay(mDate);
            this.searchDate = this.mDate;
            this.setDayData();
        });

        binding.nextDayIv.setOnClickListener(view -> {
            this.mDate = DateUtil.getNextDay(mDate);
            this.searchDate = this.mDate;
            this.setDayData();
        });

        binding.ivPauseOrPlay.setOnClickListener(view -> {
                Log.i("GunBackNewFourActivity", "mPlaybackState:" + this.mPlaybackState);
                // Command 0 is sent from state 1 and command 20 from state 2. Any other state does
                // nothing. An active recording is stopped when leaving state 1.
                if (this.mPlaybackState == 1) {
                    this.sendPlaybackCommand(0);
                    if (binding.getRecording()) {
                        stopRecording();
                    }
                } else if( this.mPlaybackState == 2) {
                    this.sendPlaybackCommand(20);
                }
        });

        binding.layoutScreen.setOnClickListener(v -> {
            // With no event types there is nothing to filter, so the tap is ignored. The popup is
            // rebuilt on every tap so it reflects the current list.
            if( ringTypeList == null || ringTypeList.size() <= 0 ) {
                return;
            }
            selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
            selectEventTypeListPopup.setOnItemClickListener((view1, position, entity) -> {
                screenType = position;
                selectEventTypeListPopup.showAndSelect(screenType);
                selectEventTypeListPopup.dismiss();
                loadingDialog.show();
                Log.i("GunBackNewFourActivity", "getId = " + entity.getId());
                // "All events" restores the default filter icon and background. A concrete type
                // clears both the portrait and landscape rules after applying the filter.
                if(entity.getId() == GetEventType.allEventsCode) {
                    mEnentType = GetEventType.allEventsCode;
                    TimeAxisFiltering();
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                }else {
                    // Only ids 1, 6 and 8 change mEnentType. Any other id keeps the previous
                    // value.
                    switch (entity.getId()){
                        case 1:
                            mEnentType = 1;
                            break;
                        case 6:
                            mEnentType = 6;
                            break;
                        case 8:
                            mEnentType = 8;
                            break;
                    }
                    TimeAxisFiltering();
                        this.setFilterData(entity.getId());
                    binding.timeRuleViewPort.clearTimePartLists();
                    binding.timeRuleViewLand.clearTimePartLists();
                }
                loadingDialog.dismiss();
                EventLlistFiltering();
                // The no-video state is shown when the filtered end time comes back as 0.
                setNoEventVideo(this.getEndTime() == 0);
            });

            selectEventTypeListPopup.show();
            selectEventTypeListPopup.showAndSelect(screenType);
        });
        this.setScalePanelListener();


        binding.tvNoVideoTime.setOnClickListener(view -> {
            if(!binding.getFullScreen()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
    }

    /**
     * Portrait and landscape rules share one listener, so a drag on either one reports the same
     * way.
     */
    private void setScalePanelListener(){
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }


    /**
     * Previous/next-day path. It keeps the picker's selected day in step with mDate, refreshes the
     * label and arrows, then reloads the day the same way the picker does.
     */
    private void setDayData(){
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.language_code_1375));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        this.loadingDialog.show();
        // The loading dialog is closed after 3000 ms whether or not results have arrived. With no
        // handler it stays open until something else dismisses it.
        if (this.mP2PHandler != null) {
            this.mP2PHandler.postDelayed(() -> {

                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                }
            }, 3000);
        }
        timeRuleUtil.pauseOrStart(true);
        if( binding.getIsEventListMode()){
            ToastUtil.showToast(getResources().getString(R.string.language_code_2831),3000);
            eventListMode.clearData();
            if(this.mAllEventList != null){
                this.mAllEventList.clear();
            }
            eventListMode.setEventListData(this.mAllEventList);
        }
        long zeroTimes = CommonUtil.getZeroTimestamp(mDate,gmtTimeZone,isDayLightTime);
        this.getVideoEventList(zeroTimes, 0,0,this.searchDate, this.isLocalMonitor);

        if( this.ringTypeList != null && this.ringTypeList.size() > 0 ){
            for(int i = 0;i<this.ringTypeList.size();i++){
                if( this.ringTypeList.get(i).getId() == GetEventType.allEventsCode ){
                }else {
                    mP2PCommander.getDetectEventsVideoList(0,zeroTimes,GetEventType.getDEC(this.ringTypeList.get(i).getId()), this.mDeviceInfo);
                }
            }
        }
    }

    /**
     * The device's own time zone takes priority, with the phone zone used when it is empty. Any
     * exception is only logged, which leaves later fields such as mCalendar unset.
     */
    private void initTime(){
        try{
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the filter list from the algorithm mask. Supported types come first in bit order 1,
     * 6, 8, and "all events" is always last. A mask of 0 or below hides the filter button and
     * leaves the list untouched.
     */
    private void getEventTypeList(){
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i("GunBackNewFourActivity","algorithm:"+algorithm);
        if(algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if( ringTypeList != null && ringTypeList.size() > 0 ){
                ringTypeList.clear();
            }
                // Only bits 1, 6 and 8 of the algorithm mask are offered as filters
                for (int i = 0; i < 32; i++) {
                    boolean decimalConver = this.decimalConversion(algorithm, i);
                    if( decimalConver == true && ( i == 1 || i == 6 || i == 8) ) {
                        this.ringTypeList.add(new RingTypeBean(getString(GetEventType.getStringName(i)), GetEventType.getImg(i), i));
                    }
                }
            this.ringTypeList.add(new RingTypeBean(getString(R.string.language_code_1443), R.mipmap.ic_event_type_all, GetEventType.allEventsCode));
            // Preselects the trailing "all events" entry. For example, with bits 1 and 6 set the
            // list has three entries and screenType is 2.
            screenType = ringTypeList.size() - 1;
        }else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reports whether bit `site` of algorithm is set. Example: algorithm 66 has bits 1 and 6 set,
     * so 66 & 64 equals 64 gives true for site 6, while 66 & 256 equals 0 gives false for site 8.
     */
    public boolean decimalConversion(int algorithm,int site) {
        boolean check = true;
        int bitSet = ((algorithm) & (int) Math.pow(2, site)) == (int) Math.pow(2, site) ? 1 : 0;
        if(bitSet==1) {
            return check;
        } else {
            check = false;
            return check;
        }
    }
}
