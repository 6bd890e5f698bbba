/*
 * Plays back a gun-ball camera's SD card recordings through the same interactor and view holder
 * classes as the live page, with the interactor's isShowSdPlayback flag set true. The base
 * activity's hooks build the entity from the launch intent, then the view holder, then the
 * interactor, and initInteractor depends on the first two already existing. The portrait and
 * landscape time rulers both report to one listener on the interactor, and the current time is
 * copied between them on rotation. Leaving in portrait returns RESULT_OK with the device info to
 * the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.AliBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;

import java.util.Date;

/**
 * 枪球摄像机SD卡录像回放页面
 */
public class AliGunBallSdCameraPlayerActivity extends AliBaseActivity
        implements PlayerGunBallInteractor.TokenErrorCallback,
        PlayerGunBallInteractor.RefreshListCallback {

    private PlayerGunBallInteractor mInteractor;
    private PlayerGunBallUserInterface mInterface;
    private PlayerEntity mEntity;

    @Override
    protected boolean initVariable(Intent intent) {
        // Built from getIntent(); later steps read the device info, the camera and the date format
        // from it.
        mEntity = new PlayerEntity(getIntent());
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_sd_camera_player_ali;
    }

    @Override
    protected BaseUserInterface initUI() {
        return mInterface = new PlayerGunBallUserInterface();
    }

    @Override
    protected BaseInteractor initInteractor() {
        mInteractor = new PlayerGunBallInteractor();
        mInteractor.initViews(mInterface, this, this);
        mInteractor.initVars(mEntity, this);
        mInteractor.showPlayerDefaultBg();//显示默认图片
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();//设置当前默认分辨率
        mInteractor.getVideoQualitySwitch(mEntity.mPreviewDefinition);
        mInteractor.initTimeRuleUtil();
        // Both rulers share the interactor's listener, so a time change on either one reaches the
        // same handler.
        mInterface.timeRuleViewPort.setOnTimeChangedListener(mInteractor.timeChangedListener);
        mInterface.timeRuleViewLand.setOnTimeChangedListener(mInteractor.timeChangedListener);
        mInterface.setInteractor(this, mInteractor);
        mInterface.initOutOfTrafficView(this, mEntity);
        return mInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other setup and again on every resume, marking this interactor as serving
        // SD playback, while the live page sets it false.
        mInteractor.isShowSdPlayback = true;
        //锁屏显示 屏幕常亮
        initWindow();
        mInterface.initView(this, mEntity.mCamera);
        mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
        // The date label starts at today, formatted with the entity's dateFormat.
        mInterface.selectedDateTv.setText(mEntity.dateFormat.format(new Date()));
        //设置播放器显示
        mInteractor.initPlayers();

        // With fake PTZ control, both texture views fill their parent and extend 110 pixels past
        // its bottom through a negative margin.
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            RelativeLayout.LayoutParams liveParams = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            liveParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            liveParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            liveParams.setMargins(0, 0, 0, -110);

            RelativeLayout.LayoutParams ballParams = (RelativeLayout.LayoutParams) mInterface.aliLiveBallTextureview.getLayoutParams();
            ballParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ballParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ballParams.setMargins(0, 0, 0, -110);
        }

        // Local mode removes the title drawables and disables the title so it takes no taps.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            mInterface.titleTv.setCompoundDrawables(null, null, null, null);
            mInterface.titleTv.setEnabled(false);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }


    /**
     * 锁屏显示 屏幕常亮
     */
    private void initWindow() {
        try {
            Window window = this.getWindow();
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //锁屏时显示并解除锁屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            //点亮并保持屏幕常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("AliCmaear", "onResume");
        // An offline device has its player background reset whenever the page resumes.
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInteractor.resetPlayerBg();
        }
        mInteractor.isShowSdPlayback = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "onStop" + "   mIsPlaybackRecording:" + mEntity.mIsPlaybackRecording + "   mIsLiveRecording:" + mEntity.mIsLiveRecording);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = this.getResources().getConfiguration();
        // Orientation comes from the current resources, not newConfig, and only landscape and
        // portrait trigger any change.
        Log.e("AliCmaear", "cfg.orientation:" + cfg.orientation + "   mInterface.timeRuleViewPort.getCurrentTime():" + mInterface.timeRuleViewPort.getCurrentTime());
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            mInteractor.showLandPortUI(false);
            mInteractor.ailiSwitchLandAndPort();
            // The time read from the portrait ruler is set unchanged on the landscape ruler, and
            // the portrait branch copies the other way, so the selected position survives
            // rotation.
            mInterface.timeRuleViewLand.setCurrentTime(mInterface.timeRuleViewPort.getCurrentTime());
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            mInteractor.showLandPortUI(true);
            mInteractor.ailiSwitchLandAndPort();
            mInterface.timeRuleViewPort.setCurrentTime(mInterface.timeRuleViewLand.getCurrentTime());
        }
    }

    /**
     * 切换横竖屏
     */
    @Override
    protected void screenChange(boolean isPortraitInitial, int screenOrientation) {
        // True leaves full screen; false enters full screen with the given orientation.
        if (isPortraitInitial) {
            mInteractor.exitFullScreen();
        } else {
            mInteractor.fullScreen(screenOrientation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the interactor after the base class handles it.
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    // tokenError回调
    @Override
    public void onTokenError() {
        tokenErrorToLogin();//token异常，跳转到登录
    }

    @Override
    public void refreshCloudVideoList() {
        // Runs the interactor's refresh on the main thread, whatever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteractor.refreshCloudVideoList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onDestory", "AliCameraPlayerActivity");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int orientation = getResources().getConfiguration().orientation;
            // In landscape, back only exits full screen and returns false without calling
            // super.onKeyDown, which keeps the page open.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                mInteractor.exitFullScreen();
                return false;
            } else {
                //竖屏
                mInteractor.closeLightSwith();
                mInteractor.restoreVolume();
                mInteractor.exitLivePlay();
                if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
                exitActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出Activity
     */
    public void exitActivity() {
        // The caller receives RESULT_OK and the current device info under "DEVICE_INFO". setResult
        // must come before finish() for the result to be delivered.
        Intent intentExit = new Intent();
        intentExit.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        this.setResult(RESULT_OK, intentExit);
        finish();
    }


    // Permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2://麦克风权限
                // The prompt dialog is dismissed in either outcome. A grant returns early, while a
                // denial or an empty result array stores "1" under "AUDIO_PERMISSIONS".
                if (mInteractor.audioAndwrithDialog != null) {
                    //消除麦克风权限弹框
                    mInteractor.audioAndwrithDialog.dismiss();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                SharedPrefsManager.putString("AUDIO_PERMISSIONS", "1");
                break;
            case 257:
                // Request code 257 follows the same pattern with the "READ_AND_WRITH" key.
                if (mInteractor.readAndwrithDialog != null) {
                    mInteractor.readAndwrithDialog.dismiss();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                SharedPrefsManager.putString("READ_AND_WRITH", "1");
                break;
            default:
                break;
        }
    }

}
