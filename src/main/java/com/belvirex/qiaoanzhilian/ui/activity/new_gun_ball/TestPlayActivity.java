/*
 * Connects one P2P camera and shows its three AV channels in three soft monitor views. onCreate
 * relies on its order: monitor listeners are set, the intent supplies device info, the device and
 * camera are resolved by UID, the handler is built, and then the camera is registered and either
 * shown at once or connected. After a connect, display starts when the handler receives message 2
 * for channel 0. Each monitor's ready callback sets its own flag, and once all three are set,
 * message 101 is posted; onDestroy detaches the views and stops the three channels.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;

public class TestPlayActivity extends BelvirexBaseActivity {


    private String TAG = "TestPlayActivity";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private NewDeviceInfo mDeviceInfo = null;
    private P2PCamera mCamera = null;
    private String mDevUID;
    private ActivityTestPlayBinding binding;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private Handler mP2PHandler;
    private final int defaultAvChannel = 0;
    private final int defaultAvChannel2 = 1;
    private final int defaultAvChannel3 = 2;
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    private boolean softMonitorPrepare3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_play);
        initView();
        parseIntent();
        // Must follow parseIntent, since the lookup reads the UID from the device info taken from
        // the intent.
        findDeviceAndCameraById();
        // Must run before initCamera, because the IOTC listener is built with mP2PHandler.
        initHandler();
        initCamera();
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // 设备信息将被传递到该页面
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }
    }

    private void initView() {
        // Each monitor's callback sets only its own flag; the channel argument is ignored.
        binding.softMonitor1.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean customBlack) {
                super.monitorIsReady(channel, customBlack);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean customBlack) {
                super.monitorIsReady(channel, customBlack);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean customBlack) {
                super.monitorIsReady(channel, customBlack);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });
    }

    private void showSoftMonitorView() {
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // The flags are never reset, so any later ready callback sends 101 again.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            if (mP2PHandler != null)
                mP2PHandler.sendEmptyMessage(101);
        }
    }

    /**
     * 根据设备UID在本地列表中查找设备信息和摄像机
     */
    private void findDeviceAndCameraById() {
        // An empty UID returns early without looking up the device or the camera.
        mDevUID = mDeviceInfo.getUId();

        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        // Replaces the intent's copy with the first list entry whose UID matches, ignoring case;
        // the password used in connect comes from this entry.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(newDeviceInfo.getUId())) {
                mDeviceInfo = newDeviceInfo;
                break;
            }
        }

        // Takes the first camera whose UID matches, ignoring case; mCamera stays null if none
        // matches.
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }
    }

    private void initCamera() {
        //注册p2p消息事件服务
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, TestPlayActivity.this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(0);
        boolean isChannelConnected2 = mCamera.TK_isChannelConnected(1);
        boolean isChannelConnected3 = mCamera.TK_isChannelConnected(2);

        // Shows at once only if the session and all three channels are connected; any missing one
        // triggers a full connect.
        if (isSessionConnected && isChannelConnected && isChannelConnected2 && isChannelConnected3) {
            startShow();
        } else {
            connect();
        }
    }

    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Connects with user "admin" and the device password, then starts each channel. Display is
        // not started here; it waits for the connected message.
        mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        mCamera.TK_start(defaultAvChannel);
        mCamera.TK_start(defaultAvChannel2);
        mCamera.TK_start(defaultAvChannel3);
    }

    /**
     * Starts the YUV show on each channel first, then binds each monitor view to its matching
     * channel.
     */
    private void startShow() {
        mCamera.TK_startShowWithYUV(defaultAvChannel, true, false, false);
        mCamera.TK_startShowWithYUV(defaultAvChannel2, true, false, false);
        mCamera.TK_startShowWithYUV(defaultAvChannel3, true, false, false);

        binding.softMonitor1.TK_attachCamera(mCamera, defaultAvChannel);
        binding.softMonitor2.TK_attachCamera(mCamera, defaultAvChannel2);
        binding.softMonitor3.TK_attachCamera(mCamera, defaultAvChannel3);
    }


    private void handleConnected(int avIndex) {
        Log.i(TAG, "handleConnected, avChannel = " + avIndex);
        switch (avIndex) {
            // Only channel 0 triggers startShow, which covers all three channels; connected
            // messages for channels 1 and 2 are only logged.
            case defaultAvChannel:
                startShow();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
            // Unregisters first so no more P2P messages arrive, then detaches the views before
            // stopping the show and the channels.
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.softMonitor1.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.TK_stopShow(defaultAvChannel);
            mCamera.TK_stopShow(defaultAvChannel2);
            mCamera.TK_stopShow(defaultAvChannel3);
            mCamera.TK_stop(defaultAvChannel);
            mCamera.TK_stop(defaultAvChannel2);
            mCamera.TK_stop(defaultAvChannel3);
        }
        if (mP2PHandler != null) {
            // Drops any queued messages, including a pending 101.
            mP2PHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean enableButter() {
        return false;
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * each message is ignored once the activity has been collected.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<TestPlayActivity> activityWeakReference;

        public P2PHandler(TestPlayActivity testPlayActivity) {
            activityWeakReference = new WeakReference<>(testPlayActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            TestPlayActivity activity = activityWeakReference.get();
            // Reads several bundle keys, but only avChannel is used, for message 2.
            Bundle data = msg.getData();
            int avChannel = data.getInt("avChannel");
            byte[] rawData = data.getByteArray("data");
            int realDataLength = data.getInt("ret", -1);
            boolean retR = data.getBoolean("listenRet", false);
            // 1 logs connecting, 2 hands the channel to handleConnected, 3 logs a disconnect, 6
            // logs a timeout, -90 logs that the device is offline, and 101 means all three
            // monitors are ready.
            switch (msg.what) {
                case 1:
                    Log.i(activity.TAG, "P2P连接中...");
                    break;

                case 2: {
                    activity.handleConnected(avChannel);
                }
                break;
                case 3:
                    Log.e(activity.TAG, "P2P连接断开了");

                    break;
                case 6: {
                    Log.e(activity.TAG, "超时 :data = " + msg.what);
                }
                break;
                case -90: {
                    Log.e(activity.TAG, "设备离线 :data = " + msg.what);

                }
                break;

                case 101: {
                    Log.i(activity.TAG, "解码成功回调");
                    // Only reads the device info; no further action follows.
                    NewDeviceInfo newDeviceInfo = activity.mDeviceInfo;
                }
                break;
            }
        }
    }


    @Override
    public boolean useEvenusetBus() {
        return false;
    }
}
