package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Interactor for the gun-ball player screen, which drives two video views (gun and ball) through
 * one PlayerAdapter and shows the device prompts and controls around them.
 */
public class PlayerGunBallInteractor  extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack{
    private Dialog dialog;
    private View view;

    private PlayerEntity mEntity;
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private PlayerGunBallUserInterface mInterface;
    private long mSelectTimeValue;

    private TokenErrorCallback mTokenErrorCallback;
    protected boolean sharedDeviceCanPlaybackVideo;   //共享设备是否能播放云录

    /**
     * Shared by the live and playback switch buttons. Each tap calls setSwitchIpc with this value
     * and then flips it, so both buttons stay in step with the same lens state.
     */
    boolean isGunLivePlay = true;

    @Override
    public void onGetDataFailed() {
        // The waiting dialog may only be dismissed on the UI thread. The toast below goes through
        // showMsgOnUi for the same reason.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
        ToastUtil.showMsgOnUi(mActivity, mActivity.getResources().getString(R.string.language_code_2102));
    }

    @Override
    public void onGetDataFailedResult(String result) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(result);
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onCameraPlayerViewTokenError() {
        // mTokenErrorCallback must be set before any token error can arrive, because it is called
        // here without a null check.
        mTokenErrorCallback.onTokenError();
    }

    /**
     * 显示默认背景图
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i("PlayerGunBallInteractor", "hwq showPlayerDefaultBg");
        // The ball and gun snapshots are loaded separately. Each callback stores its bitmap in the
        // entity and falls back to the default drawable when the bitmap is null.
        String itemPhotoPath = PathConfig.getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(itemPhotoPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {


            @Override
            public void getHeadBitmap(Bitmap mBitmap) {
                mEntity.mPlayerBgBitmap = mBitmap;
                // The view may not exist in this layout, so it is only updated when present.
                if(mInterface.img_ball_bg != null){
                    if (mEntity.mPlayerBgBitmap != null) {
                        mInterface.img_ball_bg.setBackground(
                                new BitmapDrawable(mEntity.mPlayerBgBitmap));
                    } else {
                        mInterface.img_ball_bg.setBackgroundResource(
                                R.drawable.menu_item_large_bg);
                    }
                }

            }

            @Override
            public void getHeadPath(String mPath) {

            }
        });


        String gunItemPhotoPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(gunItemPhotoPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap mBitmap) {
                mEntity.mGunPlayerBgBitmap = mBitmap;
                if(mInterface.img_gun_bg != null){
                    if (mEntity.mGunPlayerBgBitmap != null) {
                        mInterface.img_gun_bg.setBackground(
                                new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                    } else {
                        mInterface.img_gun_bg.setBackgroundResource(
                                R.drawable.menu_item_large_bg);
                    }
                }
            }

            @Override
            public void getHeadPath(String mPath) {

            }
        });
    }

    //UI初始化
    public void initView() {
        // Local mode hides both live views and sharing but keeps settings. hasNew switches the
        // settings icon to its "update" variant.
        if (mEntity.mLocalMode) {
            //本地模式隐藏分享
            mInterface.aliLiveTextureview.setVisibility(View.GONE);
            mInterface.aliLiveBallTextureview.setVisibility(View.GONE);
            mInterface.shareIv.setVisibility(View.GONE);
            if (mEntity.mDeviceInfo.getHasNew()) {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
            }
            mInterface.settingIv.setVisibility(View.VISIBLE);
        } else {
            // Devices shared by other users never show share or settings.
            if (!mEntity.mDeviceInfo.selfDevice()) {
                mInterface.shareIv.setVisibility(View.GONE);
                mInterface.settingIv.setVisibility(View.GONE);
            } else {
                if (mEntity.mDeviceInfo.getHasNew()) {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting_up);
                } else {
                    mInterface.settingIv.setBackgroundResource(R.drawable.show_device_setting);
                }
                mInterface.shareIv.setVisibility(View.VISIBLE);
                mInterface.settingIv.setVisibility(View.VISIBLE);
            }
        }

        supportZoomUI();

        //设置预置点，巡航点是否显示
        mInterface.rl_preset_position.setVisibility(View.GONE);
        // Preset and cruise entries need device support, and the device must also be owned or in
        // local mode.
        if(DeviceConfig.supportPresetPosition(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())){
            mInterface.tx_preset_point.setVisibility(View.VISIBLE);
        }else {
            mInterface.tx_preset_point.setVisibility(View.GONE);
        }
        if(DeviceConfig.supportCruiseSet(mEntity.mDeviceInfo) && (mEntity.mDeviceInfo.selfDevice() || mEntity.mDeviceInfo.isLocalMode())){
            mInterface.tx_cruise_set.setVisibility(View.VISIBLE);
        }else {
            mInterface.tx_cruise_set.setVisibility(View.GONE);
        }

        //初始化音量控制按钮
        initVolume();
        if(DeviceConfig.GetSupportVolume(mEntity.mDeviceInfo)){
            mInterface.tx_volume_control.setVisibility(View.VISIBLE);
            getDeviceVolume();
        }else {
            mInterface.tx_volume_control.setVisibility(View.GONE);
        }

        //离线标签
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInterface.txOffline.setVisibility(View.VISIBLE);
        } else {
            mInterface.txOffline.setVisibility(View.GONE);
        }

        //是否显示包名标签
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            mInterface.tx_packageName.setVisibility(View.VISIBLE);
        } else {
            mInterface.tx_packageName.setVisibility(View.GONE);
        }

        //枪球切换直播
        mInterface.config_live_ball.setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running stream is stopped before the lens is switched, and then restarted.
                // Flipping the flag last keeps it matching the lens that was just requested.
                if (isGunLivePlay) {
                    mAdapter.stopLivePlay();
                    mAdapter.setSwitchIpc(true);
                    mAdapter.startLivePlay();
                    isGunLivePlay = false;
                } else {
                    mAdapter.stopLivePlay();
                    mAdapter.setSwitchIpc(false);
                    mAdapter.startLivePlay();
                    isGunLivePlay = true;
                }
            }
        });

        //枪球切换回放
        mInterface.config_cardplayer_ball.setOnChildClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setupLoadingWidget();

                isPlayBackEnd = true;
                if (isGunLivePlay) {
                    mAdapter.stopVodPlay();
                    mAdapter.setSwitchIpc(true);
                    // Both lenses query at the same mSelectTimeValue, so switching lenses keeps
                    // the playback position.
                    mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                    isGunLivePlay = false;
                } else {
                    mAdapter.stopVodPlay();
                    mAdapter.setSwitchIpc(false);

                    mAdapter.queryAndPlayVideoByTime(mSelectTimeValue);
                    isGunLivePlay = true;
                }
            }
        });
    }

    private void initVolume(){
        //话筒调节
        mInterface.sb_radio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerGunBallInteractor","seekParams:"+seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStartTrackingTouch:"+seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStopTrackingTouch:"+seekBar.getProgress());
                LogUtil.e("PlayerGunBallInteractor","aoVolume:"+aoVolume);
                // Each bar sends both volumes together. The channel not being dragged uses its
                // last known value, which stays 0 if the device never reported volumes.
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume,aoVolume);
                // Progress is shown as a percent. For example, progress 60 is displayed as "60%".
                mInterface.tv_radio_value.setText(seekBar.getProgress()+"%");
            }
        });
        //扬声器音量
        mInterface.sb_speaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("PlayerGunBallInteractor","seekParams:"+seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStartTrackingTouch:"+seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("PlayerGunBallInteractor","onStopTrackingTouch:"+seekBar.getProgress());
                LogUtil.e("PlayerGunBallInteractor","aiVolume:"+aiVolume);
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mEntity.mDeviceInfo.getUId(), aiVolume,aoVolume);
                mInterface.tv_speaker_value.setText(seekBar.getProgress()+"%");
            }
        });

        //关闭按钮
        mInterface.img_close_volume.setOnClickListener(v->{
            isVolumeState = false;
            mInterface.rl_volume.setVisibility(View.GONE);
        });
    }

    /**
     * Mirrors the visibility of rl_volume. The close button resets it, so the next toggle opens
     * the panel again.
     */
    private boolean isVolumeState = false;
    public void setVolumeState(){
        if(!isVolumeState){
            isVolumeState = true;
            mInterface.rl_volume.setVisibility(View.VISIBLE);
        }else {
            isVolumeState = false;
            mInterface.rl_volume.setVisibility(View.GONE);
        }
    }

    private int aiVolume,aoVolume;
    private void getDeviceVolume(){
        // The volume property is optional. When present, its value is a JSON string whose
        // ai_volume (microphone) and ao_volume (speaker) fields fill the two bars.
        if(mEntity.mDeviceInfo.getAliInfo().getAliProperties() != null && mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null){
            String aliCamera = mEntity.mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue();
            CameraSpeakerPickupVolumeBean cameraSpeakerPickupVolumeBean = JSON.parseObject(aliCamera, CameraSpeakerPickupVolumeBean.class);
             aiVolume = cameraSpeakerPickupVolumeBean.getAi_volume();
             aoVolume = cameraSpeakerPickupVolumeBean.getAo_volume();
            LogUtil.e("","获取音量大小回调:  " +
                    " 麦克风音量：" + aiVolume +
                    "  喇叭音量：" + aoVolume);
            mInterface.sb_radio.setProgress(aiVolume);
            mInterface.tv_radio_value.setText(aiVolume+"%");
            mInterface.sb_speaker.setProgress(aoVolume);
            mInterface.tv_speaker_value.setText(aoVolume+"%");
        }
    }

    public void PopUpFrame() {
        LogUtil.i("PlayerGunBallInteractor","isBindDevice = " + mEntity.isBindDevice + " is4GDevice = " + DeviceConfig.is4GDevice(mEntity.mDeviceInfo));
        //4G设备：绑定成功后弹出二维码
        if (mEntity.isBindDevice && DeviceConfig.is4GDevice(mEntity.mDeviceInfo)) {
            String s = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(s)) {
                int mQRCodeWidth = (int) MainUtil.dip2px(mActivity, 200);
                Bitmap qrcode = EncodingUtils.createQRCode(s, mQRCodeWidth, mQRCodeWidth, null);
                FourGQrCodeDialog fourGQrCodeDialog = new FourGQrCodeDialog(mActivity, s, qrcode, mEntity.mDeviceInfo);
                fourGQrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout ll) {
                        ViewToBitmap.saveErweima(ll, mEntity.mDeviceInfo.getDeviceid(), mActivity);
                    }
                });
                fourGQrCodeDialog.showUnattendedDialog(mActivity);
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            // Cloud prompts depend on CSDisplay. NOT_SUPPORT shows a toast, UN_OPEN shows the
            // storage dialog the first time and calls idlePackBin after that, and EXPIRED calls
            // idlePackBin.
            if (defaultShowCloud() ) {
                // Computed before the dialog is built and passed to it. The OK handler checks it
                // again when tapped.
                boolean b = showRedPkg(mEntity.mDeviceInfo);
                if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.language_code_182);
                } else if ("UN_OPEN".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    // The flag defaults to true and is written false once the dialog is shown, so
                    // the first-time dialog appears only once per stored preferences.
                    boolean bb = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                    LogUtil.e("PlayerGunBallInteractor", "isCloudFirst1111:" + bb);
                    if (bb) {
                        CloudStorageDialog storageDialog = new CloudStorageDialog(mActivity, b);
                        storageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick(){
                                // An owned device eligible for the red packet opens the detail
                                // page with that flag set. Otherwise only Ali platform devices
                                // open it, and other devices do nothing.
                                if(mEntity.mDeviceInfo.selfDevice() && showRedPkg(mEntity.mDeviceInfo)){
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, true, null, false);
                                    return;
                                }
                                if(mEntity.mDeviceInfo.isPlatformAli()){
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mEntity.mDeviceInfo, false, null, false);
                                }
                            }
                        });
                        storageDialog.showUnattendedDialog(mActivity);
                        SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {
                        idlePackBin();
                    }
                } else if ("EXPIRED".equalsIgnoreCase(mEntity.mDeviceInfo.getCSDisplay())) {
                    idlePackBin();
                }
            }

            // This check runs independently of the cloud branch above, so idlePackBin can be
            // reached from both.
            if ( DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo) ) {
                idlePackBin();
            }

        }
    }

    /**
     * 判断是否弹出云存储弹框
     */
    private boolean defaultShowCloud() {
        // Any of these exclusions turns the prompt off before ownership is considered.
        if (mEntity.mDeviceInfo.isLocalMode()){ //本地模式
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) { //是否隐藏云录
            return false;
        }
        if (DeviceConfig.notSupportCloudFunctionV2(mEntity.mDeviceInfo)) {   //不支持云存储功能
            return false;
        }
        if(DeviceConfig.panoDevice(mEntity.mDeviceInfo)){ //全景相机
            return false;
        }

        // Owned devices follow the app package setting. Shared devices need cloud permission
        // first. They then follow the package setting, and if that is off, they are prompted only
        // when they cannot already play back cloud video.
        if (mEntity.mDeviceInfo.selfDevice()) {
            return   CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName());
        } else if (!mEntity.mDeviceInfo.hasCloudStoragePermission()) {
            return   false;
        } else {
            if (CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName())){
                return true;
            }
            if (sharedDeviceCanPlaybackVideo){
                return false;
            }
        }
        return true;
    }

    // 设备是否显示时空红包
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // Both conditions are required: the VAS claim flag must be "true" (case ignored), and
        // CSDisplay must count as not opened.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) &&
                (CSDisplay.vasNotOpened(deviceInfo.getCSDisplay()));
    }

    public void clickLive(ClickLiveCallback clickLiveCallback) {
        // performClick runs the play button's click listener immediately. The countdown starts
        // only when the button exists, so with no button neither happens.
        if(mInterface.playBtn != null) {
            mInterface.playBtn.performClick();
            clickLiveCallback.startCountDown();
        }
    }

    public interface ClickLiveCallback {
        void startCountDown();
    }

    boolean isPlayBackEnd = false;

}
