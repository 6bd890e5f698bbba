/*
 * Shows the live view of a gun-ball camera and passes the page's lifecycle, orientation, key and
 * permission events to a shared interactor. The base activity's hooks build the parts:
 * initVariable turns the launch intent into a PlayerEntity, initUI creates the view holder, and
 * initInteractor wires the interactor to both and returns it. Because initInteractor reads mEntity
 * and mInterface, it depends on the other two hooks having run first. onCreate uses both objects
 * after super.onCreate returns, starts the players and attaches a PTZ calibration helper to the
 * lifecycle.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 枪球摄像机直播页面
 */
public class AliGunBallCameraPlayerActivity extends AliBaseActivity
        implements PlayerGunBallInteractor.TokenErrorCallback,
        PlayerGunBallInteractor.RefreshListCallback {

    private String TAG = "AliGunBallCameraPlayerActivity";
    private PlayerGunBallInteractor mInteractor;
    private PlayerGunBallUserInterface mInterface;
    private PlayerEntity mEntity;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Latest intent delivered through onNewIntent, or null until one arrives. setIntent is never
     * called, so getIntent() keeps returning the launch intent and only this field sees later
     * ones.
     */
    private Intent newIntent;

    @Override
    protected boolean initVariable(Intent intent) {
        // Built from getIntent() rather than the parameter; every later step reads device info and
        // camera from mEntity.
        mEntity = new PlayerEntity(getIntent());
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gun_ball_camera_player_ali;
    }

    @Override
    protected BaseUserInterface initUI() {
        // Assigns the field and returns it in one expression, so mInterface is set before
        // initInteractor uses it.
        return mInterface = new PlayerGunBallUserInterface();
    }

    @Override
    protected BaseInteractor initInteractor() {
        mInteractor = new PlayerGunBallInteractor();
        // Views and callbacks are handed over before initVars supplies the entity. This activity
        // serves as both the token-error callback and the list-refresh callback.
        mInteractor.initViews(mInterface, this, this);
        mInteractor.initVars(mEntity, this);
        mInteractor.showPlayerDefaultBg();//显示默认图片
        // The starting preview definition is the device's stored stream quality. It must be set on
        // the entity before getVideoQualitySwitch receives it.
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();//设置当前默认分辨率
        mInteractor.getVideoQualitySwitch(mEntity.mPreviewDefinition);
        mInteractor.initTimeRuleUtil();
        // Given to the view holder only after the interactor is fully set up.
        mInterface.setInteractor(this, mInteractor);
        mInterface.initOutOfTrafficView(this, mEntity);
        return mInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //锁屏显示 屏幕常亮
        initWindow();
        // From here on the code uses mInterface and mInteractor, which must already exist once
        // super.onCreate returns.
        mInterface.initView(this, mEntity.mCamera);
        mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
        // The live page keeps this flag false, here and on every resume, while the SD playback
        // page sets it true on the same interactor class.
        mInteractor.isShowSdPlayback = false;
        //init player
        mInteractor.initPlayers();
        mInteractor.PopUpFrame();

        // For devices with fake PTZ control, both texture views fill their parent and extend 110
        // pixels below it through a negative bottom margin.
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

        // In local mode the title loses its drawables and is disabled, so it takes no taps.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            mInterface.titleTv.setCompoundDrawables(null, null, null, null);
            mInterface.titleTv.setEnabled(false);
        }


        // Keeps the layout unchanged when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //云台校准
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // Registered as an observer so the helper receives this activity's lifecycle events.
        getLifecycle().addObserver(mPtzCalibrateHelper);
    }

    /**
     * 重置Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
    }

    //当前界面 展示云台校准弹窗
    public void showPtzCalibrateDialog() {
        // Does nothing until onCreate has created the helper. Otherwise it passes the newest
        // intent, falling back to the launch intent when none has arrived.
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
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
        Log.e(TAG, "onResume");

        // An offline device gets its player background reset each time the page returns to the
        // foreground.
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInteractor.resetPlayerBg();
        }
        mInteractor.isShowSdPlayback = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop" + "   mIsPlaybackRecording:" + mEntity.mIsPlaybackRecording + "   mIsLiveRecording:" + mEntity.mIsLiveRecording);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources rather than newConfig, and any value
        // other than landscape or portrait leaves the UI as it is. showLandPortUI gets true for
        // portrait and false for landscape, and ailiSwitchLandAndPort follows in both branches.
        Configuration cfg = this.getResources().getConfiguration();
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            mInteractor.showLandPortUI(false);
            mInteractor.ailiSwitchLandAndPort();
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            mInteractor.showLandPortUI(true);
            mInteractor.ailiSwitchLandAndPort();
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
        // Results, including request code 33 from NewSettingActivity, reach the interactor after
        // the base class sees them.
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    // tokenError回调
    @Override
    public void onTokenError() {
        tokenErrorToLogin();//token异常，跳转到登录
    }

    @Override
    public void refreshCloudVideoList() {
        // The interactor's refresh always runs on the main thread, whichever thread invoked this
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteractor.refreshCloudVideoList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int orientation = getResources().getConfiguration().orientation;
            // In landscape, back only leaves full screen and returns false before super.onKeyDown,
            // so the page stays open.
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
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2://麦克风权限
                // Each case dismisses its prompt dialog whatever the outcome and returns early on
                // a grant. Otherwise it stores "1" under its preference key, and an empty result
                // array counts as a denial.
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

    /**
     * 权限设置
     */
    private void goIntentSetting() {
        // Opens the system app-details settings page for this package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 跳转设备列表页
     */
    public static void NewSettingActivity(Activity activity, NewDeviceInfo newDeviceInfo) {
        // Opens the device list with the device under "DEVICE_INFO" and request code 33.
        Intent i = new Intent();
        i.putExtra("DEVICE_INFO", newDeviceInfo);
        i.setClass(activity, NewMainDeviceListActivity.class);
        activity.startActivityForResult(i, 33);
    }

}
