package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Live player for a gun-ball camera with one ball view and two gun views. It handles pane
 * switching, linkage taps, intercom, volume and direction control.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

        private ActivityGunBallCameraPlayerNewFourBinding binding;

        private StatusManager mStatusManager;
        private ScheduledExecutorService scheduledExecutor;
        /**
         * Base pane height; split mode uses 1.5 times this value.
         */
        private int playerHeight;
        /**
         * Preset-point visibility saved while a gun pane is full screen.
         */
        private int mGunVisibility;

        /**
         * Last known microphone (ai) and speaker (ao) volumes, resent together on every change.
         */
        private int aiVolume, aoVolume;

        private Boolean isTalkSimplex;//是否半双工

        private P2PCommander mP2PCommander;

        private Handler mP2PHandler;

        private PlayLoadingView mPlayerLoadingView;

        /**
         * Last linkage point, in 1920x1080 device coordinates.
         */
        int pointX;
        int pointY;

        private int curQuality;

        // 非猫眼包名直接返回true；猫眼包名下需设备支持缩放且有缩放响应
        private boolean shieldRate(){
            return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName()) || (binding.getSupportZoom() && binding.getZoomResponse());
        }

        private void initRateUI(){
            binding.tvRate1.setVisibility(View.GONE);
            binding.tvRate2.setVisibility(View.GONE);
            binding.tvRate3.setVisibility(View.GONE);
        }

        private void showLinkageView() {
            if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
                return;
            }

            if (binding.getFullScreen()){
                return;
            }

            binding.linkageView.showView();

            // Read once when the listener is set, so a later width change is not seen by
            // onTouchUp.
            final int softWidth = QMUIDisplayHelper.getScreenWidth(this);

            //联动view触摸抬起回调，把触摸点换算成1920x1080坐标发给设备
            binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                @Override
                public void onTouchUp(int centerX, int centerY) {
                    LogUtil.i("GunBallNewFourActivity","onTouchUp, centerX:" + centerX + ",centerY =" + centerY
                            + ",linkageView = "+ binding.linkageView.getHeight());

                    int width = binding.linkageView.getWidth();
                    int halfWidth = width / 2;
                    int halfScreenHeight = binding.linkageView.getHeight() / 2;

                    // Works out which gun was touched. The split is top/bottom outside one-and-two
                    // mode and left/right inside it. A touch in the second half goes to gun 2,
                    // with its coordinate shifted back by that half so it starts from 0.
                    int gunIndex = 1;
                    if (!binding.getIsOneAndTwoMode()){
                        if (centerY > halfScreenHeight){
                            centerY = centerY - halfScreenHeight;
                            gunIndex = 2;
                        }
                    }else {
                        if (centerX > halfWidth){
                            centerX = centerX - halfWidth;
                            gunIndex = 2;
                        }
                    }

                    // Maps the touch point into the device's 1920x1080 space, multiplying before
                    // dividing to keep integer precision. For example, a 1080 px wide screen with
                    // centerX 540 gives 540*1920/1080 = 960. With a 400 px half height, a shifted
                    // centerY of 200 gives 200*1080/400 = 540.
                    pointX = centerX * 1920 / softWidth;
                    // Needs linkageView to be laid out; a height of 0 or 1 makes halfScreenHeight
                    // 0, and this division then throws ArithmeticException.
                    pointY = centerY * 1080 / halfScreenHeight;

                    LogUtil.i("GunBallNewFourActivity","pointX:"+pointX + "   pointY:"+pointY + "   curQuality:"+curQuality);
                    mP2PCommander.setLinkageReq(pointX, pointY,gunIndex);
                }
            });
        }

        /**
         * 双击相机
         * @param index 0:球机，1:枪1，2:枪2
         */
        private void cameraDoubleClick(int index) {
            // A false result ends the handler without switching any pane.
            if (!CommonUiHelper.interruptOverClick()){
                return;
            }

            if (!binding.getLiveEnable()){
                return;
            }

            if (binding.getFullScreen()){
                return;
            }

            // Double click only switches panes in one-and-two mode, not in full screen, and only
            // while live is enabled.
            if (!binding.getIsOneAndTwoMode()){
                return;
            }

            // Index values other than 0, 1 and 2 do nothing.
            if (index == 0){
                doubleBallUI();
            }else if (index ==1){
                doubleGun1UI();
            }else if (index == 2){
                doubleGun2UI();
            }

        }

        /**
         * 一半双球转成全屏的球
         */
        private void doubleBallUI(){
            // isShowFullScreen is 0 for the split view, 1 for the ball, 2 for gun 1 and 3 for gun
            // 2. A second double click on the same pane sets it back to 0.
            if (binding.getIsShowFullScreen() == 1){
                binding.setIsShowFullScreen(0);
                ViewGroup.LayoutParams videoParams = binding.cameraLayout.getLayoutParams();
                // Restores the split height of 1.5 times playerHeight, using integer halving. For
                // example, 600 becomes 900 and 601 becomes 901.
                videoParams.height = playerHeight + (playerHeight / 2);
                ViewGroup.LayoutParams finalParams = binding.cameraTotalLayout.getLayoutParams();
                finalParams.height = playerHeight + (playerHeight / 2);
                binding.setGunIsHide(false);

                ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                zoomParams.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(zoomParams);

                ViewGroup.LayoutParams params = mPlayerLoadingView.getLayoutParams();
                params.height = playerHeight + (playerHeight / 2);
                ViewGroup.LayoutParams mBtnParams = binding.playBtnLayout.getLayoutParams();
                mBtnParams.height = playerHeight + (playerHeight / 2);
            }else {
                binding.setIsShowFullScreen(1);
                binding.cameraLayout.getLayoutParams().height = playerHeight;
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
                binding.setGunIsHide(true);

                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;

                // The zoom bar gets a 50 dp bottom margin only while it is visible; otherwise it
                // keeps the 12 dp used in split view.
                if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    zoomParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,50));
                    binding.zoomLayoutPort.setLayoutParams(zoomParams);
                }else {
                    ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                    zoomParams.setMargins(0,0,0,QMUIDisplayHelper.dp2px(this,12));
                    binding.zoomLayoutPort.setLayoutParams(zoomParams);
                }

                hideMediaController();

                closeTitlePopWindow();

            }
        }

        /**
         * 一半双球转成全屏的枪1
         */
        private void doubleGun1UI(){
            if (binding.getIsShowFullScreen() == 2){
                binding.setIsShowFullScreen(0);
                setOneAndTwoModeUI();
                // Puts back the preset-point visibility that was saved when this gun went full
                // screen.
                binding.cameraOptionView.getPresetPoint().setVisibility(mGunVisibility);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun1NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
                binding.gun1NameTv.setLayoutParams(lp1);
            }else {
                binding.setIsShowFullScreen(2);
                binding.cameraLayout.getLayoutParams().height = playerHeight;
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;

                binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
                binding.linLiveContent2.getLayoutParams().height = playerHeight;
                binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
                // The single gun pane takes the full mWidth, and the ball pane and the other gun
                // pane are removed from layout.
                binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
                binding.linLiveContent.setVisibility(View.GONE);
                binding.linLiveContent2Gun2.setVisibility(View.GONE);

                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;

                hideMediaController();
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun1NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
                binding.gun1NameTv.setLayoutParams(lp1);

                closeTitlePopWindow();

                // Must be read before the next line hides the preset point. Otherwise the restore
                // branch would put back GONE instead of the earlier visibility.
                mGunVisibility = binding.cameraOptionView.getPresetPoint().getVisibility();
                binding.cameraOptionView.getPresetPoint().setVisibility(View.GONE);
            }
        }

        /**
         * 一半双球转成全屏的枪2
         */
        private void doubleGun2UI(){
            if (binding.getIsShowFullScreen() == 3){
                binding.setIsShowFullScreen(0);
                setOneAndTwoModeUI();
                binding.cameraOptionView.getPresetPoint().setVisibility(mGunVisibility);

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun2NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,19),0,0);
                binding.gun2NameTv.setLayoutParams(lp1);
            }else {
                binding.setIsShowFullScreen(3);
                binding.cameraLayout.getLayoutParams().height = playerHeight;
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;

                binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
                binding.linLiveContent2.getLayoutParams().height = playerHeight;
                binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
                binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;

                binding.linLiveContent.setVisibility(View.GONE);
                binding.linLiveContent2Gun1.setVisibility(View.GONE);

                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;

                hideMediaController();
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)binding.gun2NameTv.getLayoutParams();
                lp1.setMargins(0,QMUIDisplayHelper.dp2px(this,40),0,0);
                binding.gun2NameTv.setLayoutParams(lp1);

                closeTitlePopWindow();

                mGunVisibility = binding.cameraOptionView.getPresetPoint().getVisibility();
                binding.cameraOptionView.getPresetPoint().setVisibility(View.GONE);
            }
        }

        /**
         * 初始化对讲UI
         */
        private void initIntercomUI() {
            // isTalkSimplex is a boxed Boolean, so it must be set before this call; unboxing null
            // throws NullPointerException.
            if (isTalkSimplex) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            }

            // Four states are possible: talking or idle, each in simplex or full duplex. Both icon
            // pairs and both labels are kept in step.
            if (binding.getIntercom()) {
                LogUtil.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
                if (isTalkSimplex) {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercoming);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                    binding.tvVoiceIntercom.setText(R.string.language_code_429);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_429);
                } else {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phoneing);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                    binding.tvVoiceIntercom.setText(R.string.language_code_430);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_430);
                }
            } else {
                if (isTalkSimplex) {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_intercom);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                    binding.tvVoiceIntercom.setText(R.string.language_code_428);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_428);
                } else {
                    binding.ivVoiceIntercomNew.setImageResource(R.mipmap.ic_phone);
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                    binding.tvVoiceIntercom.setText(R.string.language_code_431);
                    binding.tvVoiceIntercom2.setText(R.string.language_code_431);
                }
            }
        }

        /**
         * 初始化音量seekBar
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
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                    LogUtil.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                    if (mStatusManager.getLivingStatus()){
                        aiVolume = seekBar.getProgress();
                        // Sends both volumes together. The speaker value comes from the cached
                        // aoVolume, so moving one bar does not reset the other.
                        mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                        binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                    }else {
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
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                    LogUtil.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                    if (mStatusManager.getLivingStatus()){
                        aoVolume = seekBar.getProgress();
                        mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                        binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                    }else {
                        ToastUtil.showToast("设备不在线！");
                    }
                }
            });
        }

        /**
         * 获取设备音量
         *
         * @param data 音量数据
         */
        private void getDeviceVolume(byte[] data) {

            // Needs at least 5 bytes, with byte 0 as the microphone volume and byte 4 as the
            // speaker volume. Shorter data is ignored. Java bytes are signed and are used as they
            // are.
            if (data.length > 4) {
                LogUtil.i("GunBallNewFourActivity", "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);
                binding.sbRadio.setProgress(data[0]);
                binding.tvRadioValue.setText(data[0] + "%");
                binding.cameraOptionView.updateRadio(data[0],data[0] + "%");
                aiVolume = data[0];
                binding.sbSpeaker.setProgress(data[4]);
                binding.tvSpeakerValue.setText(data[4] + "%");
                binding.cameraOptionView.updateSpeaker(data[4],data[4] + "%");
                aoVolume = data[4];
            }
        }

        /**
         * 恢复设备音量
         *
         * @param data 音量数据
         */
        private void setDeviceVolume(byte[] data) {
            // Only a non-zero first byte refreshes the bars from the cached volumes; empty data or
            // a zero first byte leaves the UI as it is.
            if (data.length > 0 && data[0] != 0x00) {
                binding.sbRadio.setProgress(aiVolume);
                binding.tvRadioValue.setText(aiVolume + "%");
                binding.sbSpeaker.setProgress(aoVolume);
                binding.tvSpeakerValue.setText(aoVolume + "%");
            }
        }

        /**
         * 假ptz控制
         */
        private void initFakePTZ() {
            binding.imgPtzTop.setOnTouchListener(this);
            binding.imgPtzLeft.setOnTouchListener(this);
            binding.imgPtzRight.setOnTouchListener(this);
            binding.imgPtzBottom.setOnTouchListener(this);

            binding.steeringWheelView.setWheelTouch(new WheelTouch() {
                @Override
                public void upperTurn() {
                    // Direction codes are 501 for left, 502 for right, 503 for up and 504 for
                    // down. They are used as the Message what for the P2P handler, and all three
                    // wheels use the same mapping.
                    updateAddOrSubtract(503);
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
                public void upTurn() {
                    if (!mStatusManager.getLivingStatus()){return;}
                    LogUtil.e("GunBallNewFourActivity", "upTurn");
                    // Ends the repeating direction messages before the PTZ command is sent, so no
                    // new ones are scheduled after it.
                    stopAddOrSubtract();
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }

                @Override
                public void MTurn() {

                }
            });
            binding.steeringWheelView2.setWheelTouch(new WheelTouch() {
                @Override
                public void upperTurn() {
                    updateAddOrSubtract(503);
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
                public void upTurn() {
                    if (!mStatusManager.getLivingStatus()){return;}
                    LogUtil.e("GunBallNewFourActivity", "upTurn");
                    stopAddOrSubtract();
                    mCamera.TK_sendIOCtrlToChannel(0, 69633,
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }

                @Override
                public void MTurn() {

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
                            AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                }

                @Override
                public void MTurn() {

                }
            });

            // Each click flips the PTZ selection state.
            binding.ivPtz.setOnClickListener(v -> binding.setPtzSelected(!binding.getPtzSelected()));
        }

        /**
         * 每300毫秒向P2P Handler发送一次方向命令
         *
         * @param direction 方向命令
         */
        private void updateAddOrSubtract(final int direction) {
            // Returns before stopAddOrSubtract, so when not living any repeater that is already
            // running is left alone.
            if (!mStatusManager.getLivingStatus()){return;}

            // Stops the previous repeater first so only one direction runs at a time; each press
            // gets its own new single-thread executor.
            stopAddOrSubtract();
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            // The first message goes out at once, then again 300 ms after each run ends. If
            // mP2PHandler is null the tick is skipped, but the schedule keeps running.
            scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // A fresh Message each tick, because a Message already handed to a Handler
                    // cannot be sent again.
                    Message msg = new Message();
                    msg.what = direction;
                    if (mP2PHandler != null) {
                        mP2PHandler.sendMessage(msg);
                    }
                }
            }, 0, 300, TimeUnit.MILLISECONDS);
        }
}
