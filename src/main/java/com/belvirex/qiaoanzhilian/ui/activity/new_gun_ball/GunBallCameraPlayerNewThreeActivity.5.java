package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener
        , QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private String authKey;
    private String mDevUID; // 设备id
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;

    // PresetFunction 预置位码逻辑
    PresetFunction mPresetFunction;

    String TAG = "GunBallCameraPlayerNewThreeActivity";
    int status;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events are ignored unless this activity is on top and authKey is set, so a screen in the
        // background does not react to status pushes.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        // Only events with status 0 are acted on, and only when from_id matches this activity's
        // device id.
        if (event != null && event.getStatus() == 0) {
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = event.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            // A device status of 1 restarts live play if it is not already living. A status of 0
            // switches to sleep only while isTomeout is true. Any other value is handled as
            // offline.
            if (status == 1) { //在线
                if (!mStatusManager.getLivingStatus()) { //isLive
                    // While the loading view is showing, play is restarted with false. Otherwise
                    // the argument is the inverse of the binding's sleep flag.
                    if (mPlayerLoadingView != null && mPlayerLoadingView.getVisibility() == View.VISIBLE) {//正在loading
                        livePlayClick(false);
                    } else {
                        livePlayClick(!binding.getIsSleep());
                    }
                }
            } else if (status == 0) {
                if (isTomeout) {  //当前为休眠
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }

    protected WeakReferenceHandler mLocalHandler;
    //重连
    private int retryCount; //重连计数
    private boolean isTomeout;    //false:表示当前未休眠  true：表示当前正处于休眠状态
    /**
     * Retries at most twice, since retryCount is only ever incremented here. Each retry drops the
     * current connection first and calls connect() 500 ms later on mLocalHandler.
     */
    private void reconnect() {
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            ++retryCount;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500L);
        }
    }

    //以下为设备离线的情况
    private void setOffline(){
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
        if (mPresetFunction != null) mPresetFunction.onDestroy();
    }
    //切换到休眠状态界面
    private void setSleep(){
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.language_code_2190));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) mPresetFunction.onDestroy();
    }

    /**
     * 展示离线页面
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }
    /**
     * An empty offline time shows the language_code_176 text. An unparsable one is only logged, so
     * the previous text stays in place.
     */
    private void setOfflineTime() {
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceInfo().getMqtt_offline_time())){
            try {
                String str = TimeUtil.longTimeToStringymdhm(Long.parseLong
                        (mDeviceInfo.getDeviceInfo().getMqtt_offline_time()));
                binding.offlineTimeTv.setText(getString(R.string.language_code_178) + ": " + str);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            binding.offlineTimeTv.setText(getString(R.string.language_code_176));
        }
    }

    /**
     * All three thumbnails are made visible first. Each one gets its saved snapshot if a bitmap
     * loads, or the default background when the callback receives null.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight =  ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(mainSnapshotParentPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mPlayerBgBitmap = " + bitmap);
                if (bitmap == null) {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                } else {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap == null) {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                } else {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap == null) {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                } else {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                }
            }
        });
    }
}
