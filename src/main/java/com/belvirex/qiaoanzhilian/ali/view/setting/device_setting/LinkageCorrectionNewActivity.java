/*
 * Runs a screen where the user drags a square marker over one of two camera previews and sends
 * that point to the device found by UID in P2PManager's camera list. initHandler must run before
 * initData, because reqLinkage's timeout is posted on mP2PHandler. The camera is connected on AV
 * channels 0, 1 and 2, each shown in its own monitor view; once all three report ready, message
 * 101 hides the loading screen and enables input. Device commands are sent through DeviceListUtil,
 * and replies return through EventBus to onResponse. Each wait is bounded by a Handler timer: 35 s
 * for video, 10 s for a reconnect check, and 8 or 50 s per command.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//
//  智能校正界面
//
public class LinkageCorrectionNewActivity extends BelvirexBaseActivity {
    private String TAG = "LCorrectionNewActivity";
    private ActivityLinkageCorrectionNewBinding binding;

    /**
     * 模拟进度条所作
     */
    private Handler handler = new Handler();
    private Random rand = new Random();
    /**
     * Fake percentage shown while video loads; the runnable raises it from 5 and caps it at MAX,
     * and message 101 sets it to 100 so the runnable stops rescheduling.
     */
    private int progress = 5;
    private int MAX = 99;

    /**
     * Shown while a request or gun switch awaits its 66542 reply; loadingNewDialog2 waits for the
     * 66543 submit reply.
     */
    private LoadingNewDialog loadingNewDialog;
    private LoadingNewDialog loadingNewDialog2;
    /**
     * P2P
     */
    private P2PCamera mCamera = null;
    /**
     * Channels 0, 1 and 2 are attached to softMonitor, softMonitor2 and softMonitor3 in startShow.
     */
    public final int defaultAvChannel = 0;
    public final int defaultAvChannel2 = 1;
    public final int defaultAvChannel3= 2;
    private NewDeviceInfo mDeviceInfo;
    String mDevUID;
    /**
     * Picks the account for TK_connect: "user" when true, "admin" otherwise.
     */
    private boolean isLocalMonitor = false;

    private Handler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private int playerHeight = 220;
    /**
     * Each flag is set by its monitor's ready callback and cleared in livePlayClick, so 101 waits
     * for a fresh readiness from all three.
     */
    private boolean softMonitorPrepare = false;
    private boolean softMonitorPrepare2 = false;
    private boolean softMonitorPrepare3 = false;
    /**
     * Selects which preview and square are visible, which coordinate pair the drag updates and
     * which gun number submitBtn sends.
     */
    private boolean showGun1 = true;
    /**
     * The first switch to gun 2 asks for confirmation in a dialog; later switches happen directly.
     */
    private boolean isFirstChangeGun = false;

    /**
     * Size of the drag area in view pixels, used both to clamp the square and to scale its center
     * into device coordinates.
     */
    private int gunImgWidth;
    private int gunImgHeight;
    private int pointXGun1;
    private int pointYGun1;
    private int pointXGun2;
    private int pointYGun2;
    /**
     * 当前的清晰度
     */
    private int cameraQuality;

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreate inflates the layout through DataBindingUtil.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_linkage_correction_new);
        // initEvent runs before initCamera so the monitor ready listeners exist before startShow
        // attaches the camera.
        initView();
        initHandler();
        initData();
        initEvent();
        initSquareListener();
        initCamera();
    }


    private void initView() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.layoutHead.titleTv.setText(getString(R.string.language_code_1796));
        binding.confirmTv.setSelected(true);
        Glide.with(this).asGif().load(R.drawable.linkage_correction_loading).into(binding.linkageCorrectionLoadingIv);
        //模拟处理
        handler.postDelayed(runnable, 0);
        //设置播放区域高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        ViewGroup.LayoutParams layoutParams = binding.linLiveContent.getLayoutParams();
        layoutParams.height = playerHeight;
        ViewGroup.LayoutParams layoutParams2 = binding.linLiveContent2.getLayoutParams();
        layoutParams2.height = playerHeight;
        //这里需要等View 绘制完成在获取 否则长度为0
        binding.softMonitor2.post(() -> {
            gunImgWidth = binding.softMonitor2.getWidth();
            gunImgHeight = binding.softMonitor2.getHeight();
            //初始化坐标位置
            getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, true);
            getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, false);
        });
        loadingNewDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.language_code_2277));
        loadingNewDialog2 = DialogHelper.showLoadingNewDialog(this, getString(R.string.language_code_2827));
    }


    private void initData() {
        // The device info extra is required; without it the screen closes.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mDevUID = mDeviceInfo.getUId();
        // Case-insensitive UID match; if nothing matches, mCamera stays null and initCamera closes
        // the screen.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }

        // Gun 1 with timeout type 1 uses the long 50 s timeout.
        reqLinkage(1, 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Last raw screen touch point; each move measures its offset from it and then resets it.
     */
    int sx;
    int sy;
    /**
     * 两个枪机画面拖动点的触摸监听
     */
    private void initSquareListener() {
        binding.gunSquareIv.setOnTouchListener(onTouchListener);
        binding.gunSquareIv2.setOnTouchListener(onTouchListener);
    }

    boolean isMove;
    /**
     * 触摸事件的处理
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: //手指按下
                    sx = (int) event.getRawX();
                    sy = (int) event.getRawY();
                    // Bounds for the drag come from linLiveContent2 at the moment the finger goes
                    // down.
                    gunImgWidth = binding.linLiveContent2.getWidth();
                    gunImgHeight = binding.linLiveContent2.getHeight();
                    break;
                case MotionEvent.ACTION_MOVE: //手指移动
                    int mMoveX = (int) event.getRawX();
                    int mMoveY = (int) event.getRawY();
                    //移动偏移量
                    int offsetX = mMoveX - sx;
                    int offsetY = mMoveY - sy;
                    if (Math.abs(offsetX) > 5 && Math.abs(offsetY) > 5) {
                        isMove = true;
                    }
                    // Moves the square by the finger's delta since the previous event.
                    int l = view.getLeft() + offsetX;
                    int r = view.getRight() + offsetX;
                    int t = view.getTop() + offsetY;
                    int b = view.getBottom() + offsetY;

                    //边界检查
                    if (l < 0) {
                        l = 0;
                        r = l + view.getWidth();
                    }
                    if (r > gunImgWidth) {
                        r = gunImgWidth;
                        l = r - view.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + view.getHeight();
                    }
                    if (b > gunImgHeight) {
                        b = gunImgHeight;
                        t = b - view.getHeight();
                    }
                    view.layout(l, t, r, b);
                    // Resetting the reference point makes the next offset incremental rather than
                    // cumulative.
                    sx = (int) event.getRawX();
                    sy = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP://手指抬起
                    int left = view.getLeft();
                    int top = view.getTop();
                    int right = view.getRight();
                    int bottom = view.getBottom();
                    Log.i(TAG, "抬起手指, left:" + left + ",top =" + top + ",right = " + right + ",bottom = " + bottom);
                    // Center of the square, e.g. left 470 and right 530 give 500, converted to
                    // device coordinates for the gun chosen by showGun1.
                    int centerX = (right + left) / 2;
                    int centerY = (bottom + top) / 2;
                    getCoordinateValue(centerX, centerY, showGun1);
                    break;
            }
            // Stops a parent view from taking the gesture as a scroll while the square is dragged.
            binding.gunSquareIv.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
    };

    private void initEvent() {
        // Each ready callback marks its channel; showSoftMonitorView checks whether all three are
        // ready.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean isRecord) {
                super.monitorIsReady(avChannel, isRecord);
                softMonitorPrepare = true;
                showSoftMonitorView();
            }
        });

        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean isRecord) {
                super.monitorIsReady(avChannel, isRecord);
                softMonitorPrepare2 = true;
                showSoftMonitorView();
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean isRecord) {
                super.monitorIsReady(avChannel, isRecord);
                softMonitorPrepare3 = true;
                showSoftMonitorView();
            }
        });

        binding.layoutHead.returnBack.setOnClickListener(v -> {
            finish();
        });

        binding.confirmTv.setOnClickListener(v -> {
            submitBtn();
        });
        binding.viewLinkageGuidanceTv.setOnClickListener(v -> {
            //视频加载中不响应
            if (binding.loadingLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            DialogHelper.showLinkageGuidanceDialog(LinkageCorrectionNewActivity.this);
        });


        binding.gun1Tv.setOnClickListener(v -> {
            // Two gates: the binding flag means video is up, and the liveEnable field means the
            // device accepted the 66542 request.
            if (!binding.getLiveEnable()) {
                return;
            }
            if (!liveEnable) {
                ToastUtil.showToast(getString(R.string.language_code_3252));
                return;
            }
            binding.gun1Tv.setBackgroundResource(R.drawable.bg_r8_ffffff);
            binding.gun2Tv.setBackground(null);
            binding.gun1Tv.setTextColor(Color.parseColor("#0A0A0A"));
            binding.gun2Tv.setTextColor(Color.parseColor("#999999"));
            // Stays visible until the 66542 reply or the 8 s timeout dismisses it.
            loadingNewDialog.show();
            showGun1 = true;
            reqLinkage(1, 0);
            changeGunCamera();
        });

        binding.gun2Tv.setOnClickListener(v -> {
            if (!binding.getLiveEnable()) {
                return;
            }
            if (!liveEnable) {
                ToastUtil.showToast(getString(R.string.language_code_3252));
                return;
            }
            binding.gun1Tv.setBackground(null);
            binding.gun2Tv.setBackgroundResource(R.drawable.bg_r8_ffffff);
            binding.gun1Tv.setTextColor(Color.parseColor("#999999"));
            binding.gun2Tv.setTextColor(Color.parseColor("#0A0A0A"));
            // The direct branch does not show loadingNewDialog; the confirmed branch does.
            if (isFirstChangeGun) {
                showGun1 = false;
                reqLinkage(2, 0);
                changeGunCamera();
            } else {
                isFirstChangeGun = true;
                DialogHelper.showCommonDialog1(LinkageCorrectionNewActivity.this,
                        getString(R.string.language_code_1745), getString(R.string.language_code_2828), new CommonDialog1.KnowListener() {
                            @Override
                            public void clickKnow() {
                                loadingNewDialog.show();
                                showGun1 = false;
                                reqLinkage(2, 0);
                                changeGunCamera();
                            }
                        });
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////
    ///////////////////// MQTT 请求联动 ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    Runnable mqttTimeoutRunnable = () -> {
        Log.e(TAG, "设置超时");
        ToastUtil.showToast(getString(R.string.language_code_2832));
        if (loadingNewDialog != null && loadingNewDialog.isShowing()) {
            loadingNewDialog.dismiss();
        }
        if (loadingNewDialog2 != null && loadingNewDialog2.isShowing()) {
            loadingNewDialog2.dismiss();
        }
        if (this.requestType == 2) {
            toLinkageCorrectionFinishActivity(false);
        }
    };

    /**
     * 开始播放SOFTMONITOR
     */
    private void initCamera() {
        if(mCamera == null){
            finish();
            return;
        }
        // Enables echo cancelling and clears queued camera commands before this screen's listener
        // is registered.
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        //监听当前设备发送过来的回调
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick();
    }

    /**
     * 等待三个SOFTMONITOR 都准备完成
     */
    private void showSoftMonitorView() {
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 +
                " ,softMonitorPrepare3 = " + softMonitorPrepare3);
        // Ready callbacks that arrive while another activity is on top do not trigger 101.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            if (mP2PHandler != null) {
                // All three ready: 101 goes through P2PHandler to finish loading on the handler's
                // thread.
                mP2PHandler.sendEmptyMessage(101);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ///////////////////// 坐标修改 ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    private void getCoordinateValue(int centerX, int centerY, boolean isGun1) {
        Log.i(TAG, "中心点位置 centerX = " + centerX + " ,centerY = " + centerY + ", isGun1 = " + isGun1);
        Log.i(TAG, "当前清晰度 ：= " + cameraQuality);
        if (cameraQuality == 2) {
            if (isGun1) {
                pointXGun1 = 640 * centerX / gunImgWidth;
                pointYGun1 = 360 * centerY / gunImgHeight;
            } else {
                pointXGun2 = 640 * centerX / gunImgWidth;
                pointYGun2 = 360 * centerY / gunImgHeight;
            }
        } else {
            if (isGun1) {
                pointXGun1 = 2304 * centerX / gunImgWidth;
                pointYGun1 = 1296 * centerY / gunImgHeight;
            } else {
                pointXGun2 = 2304 * centerX / gunImgWidth;
                pointYGun2 = 1296 * centerY / gunImgHeight;
            }
        }
    }

    /**
     * Result of the last 66542 reply: true only for status 0.
     */
    boolean liveEnable = false;

    /**
     * 开启SOFTMONITOR
     */
    private void livePlayClick() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        boolean isConnected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(defaultAvChannel);
        boolean channelConnected2 = mCamera.TK_isChannelConnected(defaultAvChannel2);
        boolean channelConnected3 = mCamera.TK_isChannelConnected(defaultAvChannel3);
        // The 35 s deadline starts before the connection state is known, covering both reuse and
        // reconnect.
        startLivingCountDown();
        Log.i(TAG, "connected = " + isConnected + " channelConnected = " + channelConnected + ",channelConnected2 = " + channelConnected2 +
                ",channelConnected3 = " + channelConnected3);
        // Reuses the session only if it and all three channels are connected and
        // ComponentManager.disconnect is not set; a 10 s check still guards against no picture.
        if (isConnected && channelConnected && channelConnected2 && channelConnected3 && !ComponentManager.disconnect) {
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            startShow();
            mP2PHandler.postDelayed(tryConnectRunnable, 10000);
        } else {
            // Clears the flag and drops the session; if it was connected, reconnecting waits 1 s
            // after the disconnect.
            ComponentManager.disconnect = false;
            mCamera.TK_disconnect();
            if (isConnected) {
                mP2PHandler.postDelayed(() -> connect(), 1000);
            } else {
                connect();
            }
        }
    }

    /**
     * After 10 s, if video is still not live and loading is visible, drops the session and
     * reconnects, waiting 2 s when the session still reports connected.
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            //10秒后仍在加载且未出图，则重新建立连接
            if (LinkageCorrectionNewActivity.this.isDestroyed()) {
                return;
            }
            if (!binding.getLiveEnable() && binding.loadingLayout.getVisibility() == View.VISIBLE) {
                Log.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                if (mCamera.TK_isSessionConnected()) {
                    mP2PHandler.postDelayed(() -> connect(), 2000);
                } else {
                    connect();
                }
            }
        }
    };

    private void removeTryConnect() {
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    /**
     * Shows thumbnails until 101 hides them, logs in with the device password, and starts all
     * three channels; the channel 0 connected message (what 2) then leads to startShow.
     */
    private void connect() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        mCamera.TK_start(defaultAvChannel);
        mCamera.TK_start(defaultAvChannel2);
        mCamera.TK_start(defaultAvChannel3);
    }

    /**
     * Video deadline: after 35 s without message 101, it stops all channels, disconnects and
     * closes the screen.
     */
    Runnable timeoutRunnable = () -> {
        Log.e(TAG, "连接或截图超时");
        ToastUtil.showToast(getString(R.string.language_code_2839));
        if (mCamera != null) {
            mCamera.TK_stop(defaultAvChannel);
            mCamera.TK_stop(defaultAvChannel2);
            mCamera.TK_stop(defaultAvChannel3);
            mCamera.TK_disconnect();
        }
        finish();
    };


    private void startLivingCountDown() {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 35 * 1000);
        }
    }

    /**
     * Skipped once the activity is destroyed; onDestroy already clears all handler callbacks.
     */
    private void removeLivingCountDown() {
        if (isDestroyed()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 显示数据
     */
    private void showContentView() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Same gates as the gun buttons; it submits the coordinates of the gun currently shown.
     */
    private void submitBtn() {
        if (!binding.getLiveEnable()) {
            return;
        }
        if (!liveEnable) {
            ToastUtil.showToast(getString(R.string.language_code_3252));
            return;
        }
        loadingNewDialog2.show();
        if (showGun1) {
            submitLinkageHand(1, pointXGun1, pointYGun1);
        } else {
            submitLinkageHand(2, pointXGun2, pointYGun2);
        }
    }

    /**
     * Both timeouts post the same runnable, so removeLinkageTimeOut cancels whichever is pending.
     */
    private void requestLinkageTimeOut() {
        if (mP2PHandler != null && mqttTimeoutRunnable != null) {
            mP2PHandler.postDelayed(mqttTimeoutRunnable, 8 * 1000);
        }
    }

    private void requestLinkageTimeOut2() {
        if (mP2PHandler != null && mqttTimeoutRunnable != null) {
            mP2PHandler.postDelayed(mqttTimeoutRunnable, 50 * 1000);
        }
    }

    private void removeLinkageTimeOut() {
        Log.i(TAG, "移除MQTT超时");
        if (mP2PHandler != null && mqttTimeoutRunnable != null) {
            mP2PHandler.removeCallbacks(mqttTimeoutRunnable);
        }
    }


    //1.请求联动，2.提交联动
    int requestType = 0;

    /**
     * Marks a request; only the first call from initData, gun 1 with type 1, gets 50 s, and every
     * other call gets 8 s.
     */
    private void reqLinkage(int gunNo, int timeOutType) {
        requestType = 1;
        if (gunNo == 1 && timeOutType == 1) {
            requestLinkageTimeOut2();
        } else {
            requestLinkageTimeOut();
        }
        // CameraStatus.UID is static and is set to this device before each dispatch.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentCorrectionInit(gunNo, timeOutType));
    }

    /**
     * wacX and wacY are device-scale coordinates from getCoordinateValue, not view pixels.
     */
    private void submitLinkageHand(int gunNo, int wacX, int wacY) {
        Log.i(TAG, "gunNumber = " + gunNo + ",wacX = " + wacX + ", wacY = " + wacY);
        requestType = 2;
        requestLinkageTimeOut();
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentCorrectionHand(gunNo, wacX, wacY));
    }


    /**
     * Opens the result screen with the success flag; this activity is not finished here.
     */
    private void toLinkageCorrectionFinishActivity(boolean isSuccess) {
        Intent intent = new Intent(this, LinkageCorrectionFinishActivity.class);
        intent.putExtra("status", isSuccess);
        startActivity(intent);
    }

    private void showPicView() {
        runOnUiThread(() -> {
            showContentView();

        });
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Keeps only a weak reference to the activity, so a queued message does not keep a destroyed
     * screen alive; it drops messages once the activity has been collected.
     */
    private static class P2PHandler extends Handler {
        //持有Activity的弱引用，GC发现弱引用对象，则会将其回收掉
        private final WeakReference<LinkageCorrectionNewActivity> activityWeakReference;

        public P2PHandler(LinkageCorrectionNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) return;
            LinkageCorrectionNewActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            switch (msg.what) {
                // Falls through on purpose: 3 logs and continues into 6, which logs and continues
                // into -90/4, so all four dismiss the loading dialog.
                case 3:
                    Log.e(activity.TAG, "P2P连接断开了");
                case 6:
                    Log.e(activity.TAG, "超时 :data = " + msg.what);
                case -90:
                case 4:
                    activity.loadingNewDialog.dismiss();
                    break;
                case 101:
                    Log.e(activity.TAG, "101 解码成功回调");
                    // Cancels the 35 s and 10 s timers, since video is now live.
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.progress = 100;
                    activity.showPicView();
                    activity.binding.ivPlayerThumb.setVisibility(View.GONE);
                    activity.binding.ivPlayerThumb2.setVisibility(View.GONE);
                    activity.binding.setLiveEnable(true);
                    activity.changeGunCamera();
                    // Asks for the quality on channel 0; the answer arrives as 66339 and updates
                    // cameraQuality.
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    // If the 66542 reply has not yet accepted the request, the dialog is shown
                    // again until that reply arrives.
                    if (activity.liveEnable) {
                        activity.loadingNewDialog.dismiss();
                    } else {
                        activity.loadingNewDialog.show();
                    }
                    break;
                case 2://链接成功
                    //处理链接成功的情况
                    activity.handleConnected(avChannel);
                    break;
                case 32798:
                    Log.i(activity.TAG, "联动联动");
                    break;
                case 32799:
                    Log.i(activity.TAG, "手动联动2");
                    break;
                case 66339:
                    //画质回调
                    activity.updateQualityUi(data[4]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 主通道连接成功后开始出图
     *
     * @param avChannel
     */
    private void handleConnected(int avChannel) {
        Log.i(TAG, "handleConnected, avChannel = " + avChannel);
        if (avChannel == defaultAvChannel) {
            startShow();
        }
    }

    private void startShow() {
        //开启播放
        mCamera.TK_startShowWithYUV(defaultAvChannel, true, false, false);
        mCamera.TK_startShowWithYUV(defaultAvChannel2, true, false, false);
        mCamera.TK_startShowWithYUV(defaultAvChannel3, true, false, false);
        binding.softMonitor.TK_attachCamera(mCamera, defaultAvChannel);
        binding.softMonitor2.TK_attachCamera(mCamera, defaultAvChannel2);
        binding.softMonitor3.TK_attachCamera(mCamera, defaultAvChannel3);
    }

    /**
     * Stops the progress runnable, releases the camera and monitors, then clears mP2PHandler so
     * pending timeouts cannot run and later null-checked calls do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_stopShow();
            mCamera.TK_stop(defaultAvChannel);
            mCamera.TK_stop(defaultAvChannel2);
            mCamera.TK_stop(defaultAvChannel3);
            mCamera.TK_disconnect();
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    /**
     * 模拟处理
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int i = rand.nextInt(5);
            progress += i;
            if (progress > MAX) {
                progress = MAX;
            }
            if (progress < MAX) {
                handler.postDelayed(this, 300);
            }
            binding.progressBarTv.setText(progress + "%");
        }
    };

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    /**
     * MQTT 指令回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents events) {
        Log.i(TAG, "MQTT 回调");
        removeLinkageTimeOut();
        if (events == null) {
            return;
        }
        Log.i(TAG, "cmd = " + events.getCmd() + " status = " + events.getStatus());
        // Ignores replies whose sender id differs from this device's id.
        if (!events.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        switch (events.getCmd()) {
            case 66542:
                if (66542 == events.getCmd()) {
                    //请求联动的回复
                    if (loadingNewDialog != null && loadingNewDialog.isShowing()) {
                        loadingNewDialog.dismiss();
                    }
                    // If video is not up yet, the reply only records liveEnable and shows no toast.
                    liveEnable = events.getStatus() == 0;
                    if (!binding.getLiveEnable()) {
                        return;
                    }
                    if (events.getStatus() == 0) {
                        liveEnable = true;
                        ToastUtil.showToast(getString(R.string.language_code_2837));
                    } else {
                        ToastUtil.showToast(getString(R.string.language_code_2838));
                        liveEnable = false;
                    }
                }
                break;
            // Submit reply: status 0 means success; either way the result screen opens with that
            // outcome.
            case 66543:
                //提交的回复
                if (loadingNewDialog2 != null && loadingNewDialog2.isShowing()) {
                    loadingNewDialog2.dismiss();
                }
                if (events.getStatus() == 0) {
                    ToastUtil.showToast(getString(R.string.language_code_2840));
                } else {
                    ToastUtil.showToast(getString(R.string.language_code_2841));
                }
                toLinkageCorrectionFinishActivity(events.getStatus() == 0);
                break;

        }
    }

    /**
     * 更新当前的清晰度
     *
     * @param cameraQuality
     */
    private void updateQualityUi(int cameraQuality) {
        this.cameraQuality = cameraQuality;
        getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, true);
        getCoordinateValue(gunImgWidth / 2, gunImgHeight / 2, false);
    }

    /**
     * softMonitor (channel 0) stays visible; only the second preview and its square toggle between
     * channel 1 and channel 2.
     */
    private void changeGunCamera() {
        if (showGun1) {
            binding.softMonitor2.setVisibility(View.VISIBLE);
            binding.softMonitor3.setVisibility(View.INVISIBLE);
            binding.gunSquareIv.setVisibility(View.VISIBLE);
            binding.gunSquareIv2.setVisibility(View.INVISIBLE);
        } else {
            binding.softMonitor2.setVisibility(View.INVISIBLE);
            binding.softMonitor3.setVisibility(View.VISIBLE);
            binding.gunSquareIv.setVisibility(View.INVISIBLE);
            binding.gunSquareIv2.setVisibility(View.VISIBLE);
        }
    }

}
