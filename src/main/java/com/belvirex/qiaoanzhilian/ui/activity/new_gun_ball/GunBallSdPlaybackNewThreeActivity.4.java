package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen built around three monitor views: softMonitor, softMonitor2 and softMonitor3.
 * isShowFullScreen records which one fills the player: 0 means none, and 1, 2 or 3 name the
 * enlarged view.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;//时间选择控件
    EventListMode eventListMode;
    private String gmtTimeZone;//时区
    private LoadingDialog loadingDialog;//等待框
    private String mDate;//回放时间
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private OutOfTrafficView outOfTrafficView;
    private String searchDate;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;//筛选弹窗
    private TimeRuleUtil timeRuleUtil;
    String TAG = "GunBallSdPlaybackNewThree";
    private int mEnentType;//当前选择筛选项
    private boolean isLocalMonitor;//是否在本地监控
    private int playerHeight;
    private ArrayList<RingTypeBean> ringTypeList;//事件类型按钮数据
    private int screenType; //筛选项
    private int isDayLightTime;//是否夏时制
    private PlayerStatus.VideoType mVideoType;
    public List<AlarmRecordTimeBean> mAllEventList;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private int isShowFullScreen;
    int progress;
    Runnable wakeRunnable;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;

    /**
     * Loads a snapshot for each of the three thumbnails. The second and third both read the gun
     * snapshot path.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String imgPath = PathConfig.getMainSnapshotParentPath( mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(imgPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                // Falls back to the default drawable when no snapshot bitmap could be loaded.
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String imgPath) {

            }
        });

        String imgPath2 = PathConfig.getGunMainSnapshotParentPath( mDevUID);

        MyBitmapUtil.getItemBg(imgPath2, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String imgPath) {

            }
        });
        String imgPath3 = PathConfig.getGunMainSnapshotParentPath( mDevUID);
        MyBitmapUtil.getItemBg(imgPath3, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String imgPath) {

            }
        });
    }



    private void initEvent() {
        // 点击查看SD卡设置和状态
        binding.tvSdStatus.setOnClickListener(v -> {
            // Does nothing until mDeviceInfo has been loaded.
            if (null == mDeviceInfo) return;
            //跳转界面
            DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.setClass(GunBallSdPlaybackNewThreeActivity.this, NewSDCardActivity.class);
            startActivity(intent);

        });
        // Each monitor sets its own ready flag and then calls showSoftMonitorView. That method
        // therefore runs once per monitor as each one becomes ready.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int mMoniterId, boolean b) {
                super.monitorIsReady(mMoniterId, b);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int mMoniterId, boolean b) {
                super.monitorIsReady(mMoniterId, b);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int mMoniterId, boolean b) {
                super.monitorIsReady(mMoniterId, b);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });
        // 触摸事件交给监控画面自己处理
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.softMonitor3.setOnTouchListener((v, event) -> {
            binding.softMonitor3.onTouch(v, event);
            return true;
        });
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick();
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick();
        });
        binding.softMonitor3.OnSingleClickListener(() -> {
            softMonitorClick();
        });
        // An empty listener still makes the bar clickable. Taps on it are consumed here and do not
        // reach the views behind it.
        binding.linVideoController.setOnClickListener(v -> {

        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreen();
        });
        binding.offLineHelpTv.setOnClickListener((v) -> DialogHelper.showOfflineHelpDialog(this));
        binding.ivDeviceSetting.setOnClickListener((v) -> startSettingActivity());
        binding.tvDeviceShare.setOnClickListener((v) -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Share screen result comes back under request code 22.
            startActivityForResult(intent, 22);
        });
        // Tapping the no-video label toggles the media controller only in full screen.
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen())
                return;
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });
        binding.softMonitor.OnDoubleClickListener(() -> {

            Log.i(TAG, "双击了");
            // Double-tap only toggles when an SD card is detected and ready and the screen is
            // portrait. Otherwise the tap is ignored.
            if (!mIsSDCardNotDetected) {
                if (mIsSDCardReady && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    initRecord(false);

                    if (binding.linLiveContent2Configurable.getVisibility() == View.GONE) {
                        //双击取消全屏
                        isShowFullScreen = 0;
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                        // Restores the normal stacked height, one full player plus a 0.83 strip.
                        // Example: playerHeight 1000 gives 830 + 1000 = 1830.
                        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    } else {
                        //双击变成全屏
                        isShowFullScreen = 1;
                        binding.linLiveContent2Configurable.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = playerHeight;
                    }
                }
            }

        });
        binding.softMonitor2.OnDoubleClickListener(() -> {
            if (!mIsSDCardNotDetected) {

                if (mIsSDCardReady && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    initRecord(false);

                    // Whether softMonitor2 expands or restores is decided by linLiveContent's
                    // visibility, not by isShowFullScreen.
                    if (binding.linLiveContent.getVisibility() == View.GONE) {
                        //双击取消全屏
                        isShowFullScreen = 0;
                        //显示
                        binding.linLiveContent.setVisibility(View.VISIBLE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    } else {
                        //双击变成全屏
                        isShowFullScreen = 2;
                        binding.linLiveContent.setVisibility(View.GONE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.GONE);
                        binding.view2.setVisibility(View.GONE);

                        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = (int) (playerHeight * 0.83 * 2);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) (playerHeight * 0.83 * 2);

                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = (int) (playerHeight * 0.83 * 2);
                    }
                    // Queued on the view rather than called directly, so it runs after this
                    // handler has returned and the visibility changes above are in place.
                    // softMonitor2 passes true here, while softMonitor3 passes false.
                    binding.softMonitor2.post(() -> {
                        binding.softMonitor2.transformVideo(true);
                    });
                    initRateUI();
                }
            }
        });
        binding.softMonitor3.OnDoubleClickListener(() -> {
            if (!mIsSDCardNotDetected) {

                if (mIsSDCardReady && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    initRecord(false);

                    // Same toggle as softMonitor2, but this one keeps layoutSoftMonitor3 and hides
                    // layoutSoftMonitor2.
                    if (binding.linLiveContent.getVisibility() == View.GONE) {
                        //双击取消全屏
                        isShowFullScreen = 0;
                        //显示
                        binding.linLiveContent.setVisibility(View.VISIBLE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
                        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                    } else {
                        //双击变成全屏
                        isShowFullScreen = 3;
                        binding.linLiveContent.setVisibility(View.GONE);
                        binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor2.setVisibility(View.GONE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.GONE);

                        ((LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams()).height = (int) (playerHeight * 0.83 * 2);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) (playerHeight * 0.83 * 2);

                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = (int) (playerHeight * 0.83 * 2);
                    }
                    binding.softMonitor3.post(() -> {
                        binding.softMonitor3.transformVideo(false);
                    });
                    initRateUI();
                }
            }
        });

        binding.linLiveContent.setOnChildClickListener(id -> {
            Log.e(TAG, "点击切换小窗 cam1--" + id);
            if (id == 1) {
                switchWindows();
            } else {
                // While playback is paused, switching to another window is refused with a toast.
                // Child id 1 always swaps windows.
                if (binding.getIsPlackPause()) {
                    ToastUtil.showLong(getString(R.string.language_code_1294));
                } else{
                    changeWindows();

                }
            }
        });
        // Same handling as linLiveContent's child clicks.
        binding.linLiveContent2Configurable.setOnChildClickListener(id -> {
            Log.e(TAG, "点击切换小窗 cam2--" + id);
            if (id == 1) {
                switchWindows();
            } else {
                if (binding.getIsPlackPause()) {
                    ToastUtil.showLong(getString(R.string.language_code_1294));
                } else{
                    changeWindows();

                }
            }
        });

        initMonitorHeight();
        // All three monitors share the same zoom limit of 5.
        binding.softMonitor.setMaxRate(5);
        binding.softMonitor2.setMaxRate(5);
        binding.softMonitor3.setMaxRate(5);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);

        outOfTrafficView.setOnClickListener(v -> {
            Bundle tempBundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.language_code_550), "0", getString(R.string.language_code_550), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(tempBundle, this, null);
        });
        // Drops the first five characters and turns dashes into slashes. For a yyyy-MM-dd string
        // this leaves MM/dd. mDate must be non-null and at least five characters long, or
        // substring throws.
        String date = mDate.substring(5).replaceAll("-", "/");
        binding.setMDate(date);
        // Next-day starts disabled. The date picker re-enables it only when the chosen date is not
        // today.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is built once, with the date current at that moment. Later clicks only
            // toggle it between shown and dismissed.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(GunBallSdPlaybackNewThreeActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, info) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = info.getDate();
                    searchDate = mDate;
                    // The next-day arrow stays disabled while the selected date is today.
                    binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));//是否是今天
                    binding.preDayIv.setEnabled(true);
                    String date1 = mDate.substring(5).replaceAll("-", "/");
                    binding.setMDate(date1);
                    // The loading dialog is shown and the time rule paused before the new day's
                    // list is requested.
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    // 获取视频列表之前 先将事件列表清空
                    if(binding.getIsEventListMode()){
                        ToastUtil.showToast(getResources().getString(R.string.language_code_2405),3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) mAllEventList.clear();
                        eventListMode.setEventListData(mAllEventList);
                    }
                    mVideoType = PlayerStatus.VideoType.PLAYBACK;

                    // Start of mDate in the device's time zone, with the daylight-saving flag
                    // applied. The same timestamp is used for the full list and for every per-type
                    // request below.
                    long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(timestamp, 0, 0, searchDate, isLocalMonitor);
                    // One detect-events request is sent per event type. The "all events" entry is
                    // skipped. Nothing is sent when ringTypeList is null or empty.
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            if(ringTypeList.get(i).getId() != GetEventType.allEventsCode){
                                mP2PCommander.getDetectEventsVideoList(0, timestamp, GetEventType.getDEC(ringTypeList.get(i).getId()),mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing())
                    datePickerBottomPopup.dismiss();
                else
                    datePickerBottomPopup.show();
            }
        });

        //点击上一天
        binding.preDayIv.setOnClickListener(v -> {
            // Moves one day back. setDayData then refreshes the screen for the new date.
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        //点击下一天
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        //点击暂停/播放按钮
        binding.ivPauseOrPlay.setOnClickListener(v -> {
            pauseOrPlayClick();
        });
        binding.imgPauseOrPlay.setOnClickListener(view -> {
            pauseOrPlayClick();
        });
        //筛选
        binding.layoutScreen.setOnClickListener((v) -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                //list为要传的参数
                selectEventTypeListPopup = new SelectEventTypeListPopup<RingTypeBean>(GunBallSdPlaybackNewThreeActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, bean) -> {
                    screenType = position;
                    selectEventTypeListPopup.showAndSelect(position);
                    selectEventTypeListPopup.dismiss();
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + bean.getId());
                    if(bean.getId() == GetEventType.allEventsCode){
                        //筛选
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    }else {
                        // Only ids 6, 8, 1 and 2 update mEnentType. Any other non-"all" id keeps
                        // the previous selection's value, although setFilterData still receives
                        // the new id.
                        if(bean.getId() == 6) {
                            mEnentType = 6;
                        } else if(bean.getId() == 8) {
                            mEnentType = 8;
                        }else if(bean.getId() == 1) {
                            mEnentType = 1;
                        }else if(bean.getId() == 2) {
                            mEnentType = 2;
                        }
                        //筛选
                        TimeAxisFiltering();
                        // The filter data is set first, then the port and land time rules drop
                        // their drawn parts.
                        setFilterData(bean.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    // An end time of 0 means nothing matched the filter, so the no-video state is
                    // shown.
                    setNoEventVideo(getEndTime() == 0);
                });
                selectEventTypeListPopup.show();
                // Reopens with the last chosen position highlighted.
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });
        setScalePanelListener();

        /**
         * 唤醒设备
         */
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2193));
            binding.wakeProgressBar.setProgress(1);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });
    }
}
