/*
 * Runs the camera player screen. It builds a PlayerEntity from the launch intent, joins a
 * PlayerUserInterface to a PlayerInteractor, and hands nearly all live, cloud-recording and
 * timeline work to the interactor. initInteractor reads both mEntity and mInterface, so
 * initVariable and initUI must run before it. onCreate uses all three after super.onCreate, so
 * they must exist by then. Rotation copies the timeline position between the portrait and
 * landscape rulers. The back key either leaves landscape or stops playback and closes the screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;

import java.util.Date;

public class AliCameraPlayerActivity extends AliBaseActivity
        implements PlayerInteractor.TokenErrorCallback, PlayerInteractor.RefreshListCallback
{
    private PlayerInteractor mInteractor;
    private PlayerUserInterface mInterface;
    private PlayerEntity mEntity;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private Intent newIntent;

    @Override
    protected boolean initVariable(Intent intent)
    {
        // Reads getIntent() and ignores the intent parameter, so the entity always comes from the
        // activity's current intent.
        mEntity = new PlayerEntity(getIntent());
        return true;
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_camera_player;
    }

    @Override
    protected BaseUserInterface initUI()
    {
        mInterface = new PlayerUserInterface();
        return mInterface;
    }

    @Override
    protected BaseInteractor initInteractor()
    {
        mInteractor = new PlayerInteractor();
        // This activity is passed twice; it implements both PlayerInteractor callback interfaces,
        // TokenErrorCallback and RefreshListCallback.
        mInteractor.initViews(mInterface, this, this);
        mInteractor.initVars(mEntity, this);
        mInteractor.initCloudView();
        mInteractor.initRecordPanel();
        mInteractor.showPlayerDefaultBg();

        //设备支持的码流、页面显示的分辨率、不同清晰度的视频质量
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        // The quality is first stored on the entity, so the switch is set up from the same value
        // the entity keeps for later previews.
        mInteractor.getVideoQualitySwitch(mEntity.mPreviewDefinition);

        mInteractor.initTimeRuleUtil();


        //时间轴设置监听，测量云录像的时分秒时间轴
        mInterface.timeRuleViewPort.setOnTimeChangedListener(mInteractor.timeChangedListener);
        // Both rulers share one listener, so dragging either timeline drives the interactor the
        // same way.
        mInterface.timeRuleViewLand.setOnTimeChangedListener(mInteractor.timeChangedListener);

        mInterface.setInteractor(this, mInteractor);

        mInterface.initOutOfTrafficView(this, mEntity);

        return mInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initWindow();
        mInterface.initView(this, mEntity.mCamera);
        mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.selectedDateTv.setText(mEntity.dateFormat.format(new Date()));


        mInteractor.getStreamConnectionType();
        mInteractor.initPlayers();
        mInteractor.initFeaturesAndStatus();
        mInteractor.PopUpFrame();

        // A width and height of -1 equal MATCH_PARENT. The bottom margin of -110 pixels lets the
        // texture view extend past the bottom of its parent.
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo))
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams();
            params.width = -1;
            params.height = -1;
            params.setMargins(0, 0, 0, -110);
        }

        //局域网模式不能修改设备名称
        if (mEntity.mDeviceInfo.isLocalMode())
        {
            mInterface.titleTv.setCompoundDrawables(null, null, null, null);
            mInterface.titleTv.setEnabled(false);
        }

        // ADJUST_NOTHING stops the soft keyboard from resizing or panning the player layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // Registered as a lifecycle observer, so the helper receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(mPtzCalibrateHelper);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the launch intent; only
        // showPtzCalibrateDialog looks at this newer one.
        newIntent = intent;
    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // Prefers the most recent intent from onNewIntent and falls back to the launch intent
            // when none has arrived.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    private void initWindow()
    {
        try
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags let the player show over the lock screen, wake the display and keep it
            // on while watching. Any failure is only printed, and the screen opens without them.
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.e("AliCmaear", "onResume");
        // Checked on every resume, so an offline device gets its default background back after
        // returning from another screen.
        if(!mEntity.mDeviceInfo.isDeviceOnline()){
            mInteractor.resetPlayerBg();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        Configuration cfg = getResources().getConfiguration();
        Log.e("AliCmaear", "cfg.orientation:" + cfg.orientation);

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT. The
        // value comes from the resources rather than newConfig.
        if (cfg.orientation == 2)
        {
            mInteractor.showLandPortUI(false);

            mInteractor.ailiSwitchLandAndPort();

            // Carries the portrait ruler's time to the landscape ruler so the timeline position
            // survives the rotation.
            mInterface.timeRuleViewLand.setCurrentTime(mInterface.timeRuleViewPort.getCurrentTime());

        } else if (cfg.orientation == 1)
        {
            mInteractor.showLandPortUI(true);

            mInteractor.ailiSwitchLandAndPort();

            mInterface.timeRuleViewPort.setCurrentTime(mInterface.timeRuleViewLand.getCurrentTime());

            mInteractor.hideSpeakDialog();
            // Only the return to portrait also hides the talk dialog and refreshes the buttons.
            mInteractor.updateBtnUI();
        }
    }

    @Override
    protected void screenChange(boolean isLandscape, int orientation) {
        // When isLandscape is true the interactor leaves full screen; otherwise it enters full
        // screen using the given orientation.
        if (isLandscape)
        {
            mInteractor.exitFullScreen();
        } else
        {
            mInteractor.fullScreen(orientation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onTokenError()
    {
        tokenErrorToLogin();
    }

    @Override
    public void refreshCloudVideoList()
    {
        // Posted to the UI thread, so the interactor's refresh runs there whatever thread reports
        // the change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteractor.refreshCloudVideoList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.e("onDestory", "AliCameraPlayerActivity");
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // In landscape, back only returns to portrait and consumes the event with true, so the
            // activity stays open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //返回键退出全屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                cancelFullScreen(this);
                return true;
            }
            
            // Light, volume and live play are shut down in this order before finish(), so nothing
            // keeps running once the screen closes.
            mInteractor.closeLightSwith();

            mInteractor.restoreVolume();

            //首先判断实时视频播放是否停止
            mInteractor.exitLivePlay();

            if(mEntity!=null&&mEntity.mDeviceInfo!=null&&mEntity.mDeviceInfo.isLocalMode()){
                //如果是局域网模式，这清除设备列表数据
                MainPageHelper.getDeviceListData().clear();
            }

            finish();
        }
        // Keys other than back go straight to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // The dialog is dismissed whatever the result. A denial stores "1" under
            // READ_AND_WRITH, while a grant stores nothing.
            case 257:
                if (mInteractor.readAndwrithDialog != null)
                    mInteractor.readAndwrithDialog.dismiss();
                // An empty result, as from a cancelled request, counts as a denial, and only the
                // first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                } else
                {
                    //保存值
                    SharedPrefsManager.putString("READ_AND_WRITH", "1");
                }
                break;
            // Same rule as above, but a denial stores "1" under AUDIO_PERMISSIONS.
            case 2:
                if (mInteractor.audioAndwrithDialog != null)
                    mInteractor.audioAndwrithDialog.dismiss();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                } else
                {
                    //保存值
                    SharedPrefsManager.putString("AUDIO_PERMISSIONS", "1");
                }
                break;
        }
    }
}
