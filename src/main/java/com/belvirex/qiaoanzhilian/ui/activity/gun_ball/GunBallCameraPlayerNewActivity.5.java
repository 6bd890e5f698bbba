package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener ,QueryFlowPkgView, QueryAliCardInfoView {

    private StatusManager mStatusManager;

    private ActivityGunBallCameraPlayerNewBinding binding;

    /**
     * 响应P2P信令的类
     */
    private P2PCommander mP2PCommander;

    private OutOfTrafficView outOfTrafficView;

    private String mDevUID;
    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private int itemCheckPos ;
    private List<NewDeviceInfo> switchNewDeviceInfo;//可切换设备列表
    private boolean isPullDown;//是否是下拉

    /**
     * 判断当前是否在切换窗口
     */
    private boolean isChangeWindow;

    private boolean hasSwitchedWindow;

    /**
     * 当前画质
     */
    private int curQuality;

    /**
     * true 半双工  false 全双工
     */
    private Boolean isTalkSimplex;
    /**
     * 播放控件高度
     */
    private int playerHeight;
    //云台持续转动的定时队列
    private ScheduledExecutorService scheduledExecutor;
    protected boolean sharedDeviceCanCloudControl;

    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();

            final int softWidth = QMUIDisplayHelper.getScreenWidth(this);
            binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                @Override
                public void onTouchUp(int x, int y) {
                    LogUtil.e("GunBallNewActivity", "onTouchUp, centerX:" + x + ",centerY =" + y);
                    //需要先把X轴和Y轴的点位按1920x1080重新计算
                    pointX = x * 1920 / softWidth;
                    // playerHeight must be non-zero by the time a touch arrives, or this division
                    // throws.
                    pointY = y * 1080 / playerHeight;

                    LogUtil.e("GunBallNewActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);

                    mP2PCommander.setLinkageReq(pointX, pointY, 0);
                }
            });
        }
    }

    int multipleMotorsType;

    int pointX ;
    int pointY ;

    private int aiVolume, aoVolume;


    /**
     * 视频流切换
     */
    private void switchVideoStream() {
        // Flips on every call. With motor type 2 the name labels follow it, so two switches
        // restore the original labels.
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        ToastUtil.showLong(getString(R.string.language_code_2830));
        // Stop both streams before re-attaching. Each branch swaps which channel (0 or 1) drives
        // softMonitor and softMonitor2, and starts the main monitor's channel first.
        stopShow();
        if (binding.getBallFullScreen()) {
            binding.setBallFullScreen(false);
            binding.softMonitor.TK_attachCamera(mCamera, 1);
            binding.softMonitor2.TK_attachCamera(mCamera, 0);
            mCamera.TK_startShow(1, true, isRunSoft, false);
            mCamera.TK_startShow(0, true, isRunSoft, false);
        } else {
            binding.setBallFullScreen(true);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }
        if (binding.getMultipleMotorsType() == 2){
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }
    }


    /**显示移动球机的控制界面*/
    private void showBallPtzControl() {
        // Own devices with wheel PTZ support, and shared devices allowed cloud control, toggle the
        // PTZ panel. All others toggle the media controller instead.
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        } else if (sharedDeviceCanCloudControl){
            if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.rlBallPtzControl.setVisibility(View.GONE);
            }
        } else {
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }
    }

    /**
     * 初始化语音对讲界面（手持，全屏）
     */
    private void initIntercomUI() {
        // Icon and text depend on two flags: whether intercom is active, and whether talk is half
        // duplex (isTalkSimplex true) or full duplex.
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewActivity", "isTalkSimplex = " + isTalkSimplex);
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


    /**
     * 初始化音量
     *
     */
    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                // Only while live. Each slider sends the full pair, taking the other value from
                // its cached field, so both fields must stay in sync with the device.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = indicatorSeekBar.getProgress();
                    mP2PCommander.setVolume(indicatorSeekBar.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = indicatorSeekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, indicatorSeekBar.getProgress());
                    binding.tvSpeakerValue.setText(indicatorSeekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }

            }
        });
    }


    private void getDeviceVolume(byte[] data) {
        // Needs at least 5 bytes: byte 0 is the microphone volume and byte 4 is the speaker
        // volume. Shorter replies are ignored.
        if (data.length > 4) {
            LogUtil.i("GunBallNewActivity", "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
            aiVolume = data[0];
            binding.sbRadio.setProgress(data[0]);
            binding.tvRadioValue.setText(((int) data[0] + "%"));
            binding.cameraOptionView.updateRadio((int) data[0], ((int) data[0] + "%"));
            aoVolume = data[4];
            binding.sbSpeaker.setProgress(data[4]);
            binding.tvSpeakerValue.setText((int) data[4] + "%");
            binding.cameraOptionView.updateSpeaker((int) data[4], (int) data[4] + "%");
        }
    }


    private void setDeviceVolume(byte[] data) {
        if (data.length > 0) {
            // A non-zero first byte resets both sliders and labels to the cached
            // aiVolume/aoVolume. An empty reply or a zero byte leaves them as they are.
            if (data[0] != 0) {
                binding.sbRadio.setProgress(aiVolume);
                binding.tvRadioValue.setText(aiVolume + "%");
                binding.sbSpeaker.setProgress(aoVolume);
                binding.tvSpeakerValue.setText(aoVolume + "%");
            }
        }
    }

    private Handler mP2PHandler;

    /**
     * 获取运营商信号
     * @param data
     */
    private void getOperatorsSignals(byte[] data) {
        binding.setIs4gSignal(true);
        // Only 1–4 pick an operator text. Other values keep the previous text, but the 4G view is
        // still shown.
        if (data[0] == 1) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_2629));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_2629));
        } else if (data[0] == 2) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_2627));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_2627));
        } else if (data[0] == 3) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_2628));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_2628));
        } else if (data[0] == 4) {
            binding.tv4gsignal.setText(getResources().getString(R.string.language_code_3156));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.language_code_3156));
        }
        Drawable drawable = null;
        byte signal_csq = data[1];
        LogUtil.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        // Buckets: 0, 1–6, 7–12, 13–18, 19–24, above 24. For example, csq 15 shows signal_30.
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq  <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq  <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq  <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq  <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // Each reply schedules the next request 60 s later, and only while live is enabled. Once
        // live stops, the polling chain ends.
        if(binding.getLiveEnable()){
            if(mP2PHandler != null){ //60s请求一次
                mP2PHandler.postDelayed(signalRunnable, 60000);
            }
        }
    }

    Runnable signalRunnable;

    /**
     * 假云台操作
     */
    private void initFakePTZ() {
        // 上下左右的监听
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()){
                    return;
                }
                LogUtil.e("GunBallNewActivity", "upTurn");
                // Cancel any repeating direction before sending the single up command.
                stopAddOrSubtract();
                //按电机类型选择云台命令
                switch (binding.getMultipleMotorsType()) {
                    case 0:
                    case 1:
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                    case 2:
                        mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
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
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upTurn() {
                // Same as the portrait wheel, but there is no live-status check here.
                stopAddOrSubtract();
                //按电机类型选择云台命令
                switch (binding.getMultipleMotorsType()) {
                    case 0:
                    case 1:
                        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                        break;
                    case 2:
                        mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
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
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

        });

        // Keeps the view's selected state and the binding flag in step on each toggle.
        binding.ivPtz.setOnClickListener(view -> {
            if (binding.ivPtz.isSelected()) {
                binding.ivPtz.setSelected(false);
                binding.setPtzSelected(false);
            } else {
                binding.ivPtz.setSelected(true);
                binding.setPtzSelected(true);
            }
        });
    }

    /**
     * 设置增减按钮逻辑
     */
    private void updateAddOrSubtract(final int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Stop any running repeat before creating a new executor, so only one direction ever
        // repeats at a time.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        //创建一个按指定间隔定期执行的ScheduledExecutorService
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = direction;
                mP2PHandler.sendMessage(msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * 取消增减倍数逻辑
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow stops future runs, but messages already posted are still queued. They
            // are removed below so the movement does not continue after release.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            // These four codes must match the directions passed to updateAddOrSubtract. A new
            // direction code has to be removed here too.
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * 假云台控制
     * @param op 503或504，其他值不处理
     */
    public void setFakePTZControl(int op) {
        // Only 503 and 504 map to monitor codes 1 and 2. Any other op is ignored.
        if (op == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (op == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 标题点击事件
     *
     * @param view
     */
    public void titleClick(View view) {
        // isPullDown tracks whether the device popup is open, so each click toggles it.
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /**
     * 显示标题弹窗
     */
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        // The popup and adapter are rebuilt on every open. itemCheckPos marks the currently
        // selected device.
        spinnerPopWindow = new SpinnerPopWindow(this,switchNewDeviceInfo);
        myAdapter = new MyAdapter(this,switchNewDeviceInfo,itemCheckPos);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                isPullDown = false;
                binding.setShowSwitchDeviceWin(false);
                //拿到popwindow选择的设备的uid
                String UID = switchNewDeviceInfo.get(pos).getUId();
                LogUtil.e("GunBallNewActivity","uid--pos:" + UID);
                // Picking the device already shown only closes the popup and resets the arrow.
                if (!mDevUID.equals(UID)){
                    mDevUID = UID;
                    //记录当前选中的设备
                    mDeviceInfo = switchNewDeviceInfo.get(pos);
                    itemCheckPos = pos;
                    //====更新数据=======
                    updateDeviceInfo();
                    //隐藏流量池提示
                    outOfTrafficView.setVisibility(View.GONE);
                    //隐藏云台控制界面（球机）
                    hideMediaController();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
                setTitleDrawable(true);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
        binding.setShowSwitchDeviceWin(true);
    }

    /**
     * 关闭标题弹窗
     */
    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            binding.setShowSwitchDeviceWin(false);
            setTitleDrawable(true);
        }
    }

    private void updateDeviceInfo() {
        setMultipleMotorsDoubleType(0);
        getPresetHeight();

        binding.tvTitle.setText(mDeviceInfo.getNickName());

        // Order matters here. Publish the new UID, then pause and mark offline, which still acts
        // on the old camera. Next, swap mCamera, then re-init and resume, which act on the new
        // one. If no camera in the list matches the UID (case-insensitive), mCamera keeps the
        // previous instance.
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        String deviceUid = mDeviceInfo.getUId();
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (deviceUid.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
        initChangeStatus();
        initData();
        onResume();
    }

    /**
     * 设置标题右侧的drawable
     */
    private void setTitleDrawable(boolean up) {
        Drawable drawable;
        // false shows the "up" arrow while the popup is open, and true restores the "down" arrow.
        if (!up) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

}
