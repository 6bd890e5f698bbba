package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.Cam720LandSelectQualityPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    String TAG = "GunBallCameraPlayerNewThreeActivity";
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private int aiVolume,aoVolume;
    private StatusManager mStatusManager;
    private SpinnerPopWindow spinnerPopWindow;
    private List<NewDeviceInfo> switchNewDeviceInfo;
    private int itemCheckPos;
    private MyAdapter myAdapter;
    private P2PCommander mP2PCommander;
    private Boolean isTalkSimplex;
    private ScheduledExecutorService scheduledExecutor;  //定时器
    private Handler mP2PHandler;
    private Cam720LandSelectQualityPopup selectQualityPopup1;
    private String mDevUID;
    PresetFunction mPresetFunction;


    private boolean isPullDown;
    private boolean showCameraIsGun;

    /**
     * Swaps which view fills the screen and which floats, flipping showCameraIsGun each call. The
     * floating window is a third of ComponentManager.mHeight wide and a third of mWidth high. Its
     * start margin is mHeight/3*2 with integer division: mHeight 2340 gives width 780 and margin
     * 1560, so the window ends at the right edge.
     */
    private void changeWindows(){
        Log.d("helloTAG","showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun){//枪摄是加载的，球机是子窗口
            showCameraIsGun=false;
            //第二个摄像头可拖拽、可放大
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            binding.imgFenestruleHide2.setVisibility(View.VISIBLE);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            binding.linLiveContent.setEnableDrag(false);
            binding.linLiveContent2Configurable.bringToFront();
            binding.linLiveContent2.bringToFront();
            //第二个画面文字时间
            binding.tvGun2Time.setTextSize(5);
            //放置第一个摄像头的话、重新设置为满屏显示
            RelativeLayout.LayoutParams reLayoutParams1 = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            reLayoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            reLayoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            reLayoutParams1.setMargins(0,0,0,0);
            //将第二个画面设置为悬浮小窗口
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The align-parent rules are removed so the margins below decide the position instead
            // of the parent edges.
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT
            );
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.width = ComponentManager.mHeight /3;
            params.height = ComponentManager.mWidth/3;
            if(EventReportUtils.getModel().equals("PFTM20") ){
                if (AppUtil.isRtlLayout()){
                    // In RTL the offset goes on the right margin, so the window sits on the left
                    // edge as seen by an RTL reader.
                    params.setMargins(0, 10,  ComponentManager.mHeight /3*2, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    params.setMargins( ComponentManager.mHeight /3*2, 10,  0, ComponentManager.mWidth/4);
                }
            }else{
                if (AppUtil.isRtlLayout()){
                    // For models other than PFTM20 the RTL offset is 50 px smaller than the LTR
                    // one, and there is no top margin of 10.
                    params.setMargins(0, 0, ComponentManager.mHeight/3*2-50, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    params.setMargins( ComponentManager.mHeight/3*2, 0, 0, ComponentManager.mWidth/4);
                }
            }
            binding.setGunFullScreen(false);
            binding.setBallFullScreen( true);

            //将浮动按钮添加至前列
            binding.zoomIconLayoutLand.bringToFront();
            //小窗口加边框
            binding.layoutSoftMonitor2.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
            binding.layoutSoftMonitor3.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
            binding.layoutSoftMonitor2.setPaddingRelative(2,2,2,2);
            binding.layoutSoftMonitor3.setPaddingRelative(2,2,2,2);
        }else{//球机是加载的，枪机是子窗口
            showCameraIsGun=true;
            binding.setGunFullScreen(true);
            binding.setBallFullScreen( false);
            //第二个摄像头不可拖拽、固定
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide2.setVisibility(View.GONE);
            binding.linLiveContent.setEnableDrag(true);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.linLiveContent.bringToFront();
            binding.rlMonitor1.bringToFront();
            //第二个画面文字时间
            binding.tvGun2Time.setTextSize(12);
            //第二个画面设置满屏展示
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0,0,0,0);
            //将枪机界面设置为相对悬浮位置
            RelativeLayout.LayoutParams reLayoutParams1 = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            reLayoutParams1.width = ComponentManager.mHeight /3;
            reLayoutParams1.height = ComponentManager.mWidth/3;
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT
            );
            reLayoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(EventReportUtils.getModel().equals("PFTM20") ){
                if (AppUtil.isRtlLayout()){
                    reLayoutParams1.setMargins(0, 10,  ComponentManager.mHeight /3*2, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    reLayoutParams1.setMargins( ComponentManager.mHeight /3*2, 10,  0, ComponentManager.mWidth/4);
                }
            }else{
                if (AppUtil.isRtlLayout()){
                    reLayoutParams1.setMargins(0, 0, ComponentManager.mHeight/3*2-50, ComponentManager.mWidth/4);
                }else {
                    //移动到右侧
                    reLayoutParams1.setMargins( ComponentManager.mHeight/3*2, 0, 0, ComponentManager.mWidth/4);
                }
            }
            //去掉小窗口边框
            binding.layoutSoftMonitor2.setBackground(null);
            binding.layoutSoftMonitor3.setBackground(null);
            binding.layoutSoftMonitor2.setPaddingRelative(0,0,0,0);
            binding.layoutSoftMonitor3.setPaddingRelative(0,0,0,0);
        }

        // Runs after either branch. The video layers were just brought to the front, so the record
        // time, wheel and zoom controls must be raised again or they end up hidden behind the
        // video.
        binding.linRecordtime.bringToFront();
        binding.steeringWheelViewLand.bringToFront();
        binding.zoomIconLayoutLand.bringToFront();
        binding.zoomLayoutLand.bringToFront();
        // Zoom goes back to 1 on every swap, so a zoom made in one layout does not carry over into
        // the other.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        // Posted so transformVideo runs after the new layout params have been laid out, not
        // against the old size.
        binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));

    }

    /*
        根据对讲状态更新对讲图标和文字
     */
    private void initIntercomUI() {
        // isTalkSimplex is a Boolean and is unboxed here, so it must be set before this runs; a
        // null value throws NullPointerException.
        if (binding.getIntercom()) {
            Log.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.language_code_429);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.language_code_430);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.language_code_428);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.language_code_431);
            }
        }
    }

    private void initSpeakVolume() {
        //调整音量大小
        //麦克风调节
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aoVolume:" + aoVolume);
                // setVolume always sends both levels, so the speaker's last known aoVolume is
                // resent with the new mic level. When the device is not live, nothing is sent and
                // the cached level stays unchanged.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        //喇叭调节
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                Log.i(TAG, "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }


    //获取音量
    private void getDeviceVolume(byte[] data) {
        // Needs at least 5 bytes: byte 0 is the mic level and byte 4 the speaker level. They are
        // read as signed Java bytes, without masking.
        if (data.length > 4) {
            Log.i(TAG, "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
            binding.sbRadio.setProgress((int)(data[0]));
            binding.tvRadioValue.setText(data[0]+ "%");
            binding.cameraOptionView.updateRadio(data[0], data[0]+ "%");//镜头设置
            aiVolume = data[0];
            binding.sbSpeaker.setProgress((int)(data[4]));
            binding.tvSpeakerValue.setText(data[4] + "%");
            binding.cameraOptionView.updateSpeaker(data[4], data[4] + "%");
            aoVolume = data[4];
        }
    }

    //设置音量
    private void setDeviceVolume(byte[] data) {
        // Only a non-zero first byte puts the cached aiVolume/aoVolume back on the bars; an empty
        // array or a zero leaves the UI as it is.
        if (data.length > 0 && data[0] != 0) {
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    //方向键控制
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                // 501–504 are the message codes that updateAddOrSubtract repeats. Of these,
                // setFakePTZControl only acts on 503 and 504.
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void MTurn() {
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                // Release stops the repeat first, then sends one PTZ command on channel 0. This
                // portrait wheel skips the command when the device is not live; the landscape
                // wheel below does not check.
                Log.e(TAG, "upTurn");
                stopAddOrSubtract();
                mCamera.TK_sendIOCtrlToChannel(0, 69633,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd
                                .parseContent(0, 1));
            }
        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void MTurn() {
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                stopAddOrSubtract();
                mCamera.TK_sendIOCtrlToChannel(0, 69633,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd
                                .parseContent(0, 1));
            }
        });
        binding.ivPtz.setOnClickListener(v -> {
            // Selecting also raises the landscape wheel above the video. Deselecting only clears
            // the state.
            if (!binding.ivPtz.isSelected()) {
                binding.ivPtz.setSelected(true);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.ivPtz.setSelected(false);
            }
        });

    }

    /**
     * Sends `direction` to mP2PHandler right away and then every 300 ms, measured from the end of
     * the previous run, until stopAddOrSubtract. Does nothing while the device is not live.
     */
    private void updateAddOrSubtract(final int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        //先停止再更新
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        //每隔300毫秒 执行线程
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. If mP2PHandler is null this throws, and
                // scheduleWithFixedDelay then stops repeating the task.
                Message message = new Message();
                message.what = direction;
                mP2PHandler.sendMessage(message);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow only stops further runs. Messages already queued on the handler are
            // removed below so no move fires after release.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only 503 and 504 are mapped, to 1 and 2. Any other command is ignored.
     */
    public  void setFakePTZControl(int command){
        if (command == 503) {//上键
            binding.softMonitor.setFakePTZControl(1);
        } else if (command == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }




    public void titleClick(View view){
        // Switching devices is not offered in local mode.
        if (this.mDeviceInfo.isLocalMode()){
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }

    }

    private void showTitlePopWindow(){
        isPullDown = true;
        setTitleDrawable(false);
        // A new popup and adapter are built on each open, so they always reflect the current
        // switchNewDeviceInfo and itemCheckPos.
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(GunBallCameraPlayerNewThreeActivity.this, switchNewDeviceInfo, itemCheckPos);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                String uid = switchNewDeviceInfo.get(pos).getUId();
                binding.setShowSwitchDeviceWin(false);
                Log.e(TAG, "uid--pos:" + uid);
                // Picking the device already shown only closes the list. mDevUID must be non-null
                // here.
                if (!mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = switchNewDeviceInfo.get(pos);
                    itemCheckPos = pos;
                    updateDeviceInfo();

                }
                setTitleDrawable(true);
            }
        });
        // 显示下拉窗口
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
        binding.setShowSwitchDeviceWin(true);
    }

    private void closeTitlePopWindow(){
        if(null != spinnerPopWindow){
            isPullDown = false;
            spinnerPopWindow.dismiss();
            binding.setShowSwitchDeviceWin(false);
            setTitleDrawable(true);
        }
    }

    /**
     * The order matters. CameraStatus.UID is set and the old session paused and marked offline
     * before mCamera changes, and onResume runs last so it connects with the new camera.
     */
    private void updateDeviceInfo(){
        binding.tvTitle.setText(this.mDeviceInfo.getNickName());
        /* 处理离线逻辑 */
        CameraStatus.UID = this.mDevUID;
        //设置断开、设置离线
        onPause();
        setOffline();
        /* --------------------------------------------------- */
        // P2P操作 与当前的摄像机
        String uid = this.mDeviceInfo.getUId();
        // The UID match ignores case. If no camera in P2PManager.mP2PCameraList matches, mCamera
        // keeps the previous device.
        for (P2PCamera dev : P2PManager.mP2PCameraList) {
            if (uid.equalsIgnoreCase(dev.getUID())) {
                mCamera = dev;
                break;
            }
        }
        initChangeStatus();
        //初始化数据
        initData(false);
        onResume();
    }

    /**
     * The parameter shadows the field: false (list open) shows camera_up, true shows camera_down.
     */
    private void setTitleDrawable(boolean isPullDown){
        Drawable drawableLeft;
        if (!isPullDown) {
            drawableLeft = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawableLeft = getResources().getDrawable(R.drawable.camera_down);
        }
        // setCompoundDrawables does not size the drawable itself, so the bounds are set here or it
        // would not show.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawableLeft, null);
    }

    private void softMonitorClick() {
        Log.i(TAG, "softMonitorClick");
        // A tap while the quality popup is open only closes it. The controller toggle needs a live
        // device and the preset panel closed.
        if (null != selectQualityPopup1 && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()){
            return;
        }
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

}
