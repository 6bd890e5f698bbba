/*
 * Keeps pre-established P2P sessions so that sleeping cameras are woken and connected before the
 * user opens them. Connect events, delivered through EventBus on the main thread, put the device
 * into a cache capped at MAX_SESSION_COUNT and stamp its last connect time. Disconnect events
 * reset that time to 0, and an entry dropped from the cache has its camera disconnected.
 * checkAndPreConn throttles requests, then preConnect either wakes Ali devices or connects and
 * starts streams on online Belvirex cameras. A handler timer asks the registered listener every
 * few seconds to wake visible devices until it is cancelled.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.bean.P2pConnectEvent;
import com.belvirex.p2p.bean.P2pDisconnectEvent;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预建连session管理器（昏睡中设备的唤醒）
 * 最多保留最近使用的16个设备的session
 */
public class CameraSessionPool {

    private static final String TAG = "CameraSessionPool";

    /**
     * Capacity of the session cache; storing a device beyond this makes the cache drop an entry,
     * which disconnects that camera.
     */
    private static final int MAX_SESSION_COUNT = 16;
    /**
     * Period in milliseconds of the repeating wake-up timer.
     */
    private static final int WAKE_UP_TIMER_INTERVAL = 3000;
    // 最低两次预建连间隔
    private static final int PRE_CONNECT_INTERVAL = 15 * 1000;
    /**
     * Lazily created singleton; see getInstance.
     */
    private static CameraSessionPool sessionPool = null;
    //定时唤醒回调
    private CamerSessionPoolListener listener;
    /**
     * Keyed by device UID. The NewDeviceInfo stored here carries the lastConnectTime and
     * lastCheckConnectTime stamps that the throttling reads.
     */
    private final JaLruCache<String, NewDeviceInfo> p2pSessionList = new JaLruCache<>(MAX_SESSION_COUNT);
    /**
     * A no-argument Handler binds to the looper of the creating thread, so the wake-up timer and
     * the delayed low-power connects run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Static and shared by all instances. While true, the listener ignores session-info callbacks;
     * each checkAndPreConn call clears it.
     */
    private static Boolean iotcListenerPaused = false;

    /**
     * Registered on every camera that preConnect handles and passed to DeviceUtil.disconnect on
     * eviction. Result code 2 is logged at debug, 1 is silent and any other code is logged as an
     * error.
     */
    private final SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(new Handler(Looper.getMainLooper()), null) {
        @Override
        public void receiveSessionInfo(Camera camera, int i) {
            super.receiveSessionInfo(camera, i);
            // The check runs after super, so the base class still sees the callback while paused.
            if (iotcListenerPaused) return;
            if (camera instanceof P2PCamera) {
                if (i == 2) {
                    LogUtil.d(TAG, "p2PCamera--:" + ((P2PCamera) camera).mName + " ,uid = " + camera.getDevUID() + " ,resultCode: " + i);
                } else if (i != 1) {
                    LogUtil.e(TAG, "p2PCamera--:" + ((P2PCamera) camera).mName + " ,uid = " + camera.getDevUID() + " ,resultCode: " + i);
                }
            }
        }
    };

    public CameraSessionPool() {
        // Registration makes the two onEvent methods receive connect and disconnect events for the
        // lifetime of the singleton.
        EventBus.getDefault().register(this);
        // Runs when the cache drops an entry; a device whose camera cannot be found is dropped
        // without a disconnect.
        p2pSessionList.setEvictionListener((key, device) -> {
            P2PCamera p2pCamera = DeviceUtil.getCamera(device.getUId());
            if (p2pCamera != null) {
                LogUtil.d("淘汰条目: p2PCamera--:" + p2pCamera.mName + " ,uid = " + device.getUId() + " Key=" + key);
                DeviceUtil.disconnect(p2pCamera, mSimpleIRegisterIOTCListener);
            }
        });
    }

    public static CameraSessionPool getInstance() {
        // Double-checked locking: the outer check skips the lock once created, and the inner check
        // stops two racing threads from both constructing.
        if (sessionPool == null) {
            synchronized (CameraSessionPool.class) {
                if (sessionPool == null) {
                    sessionPool = new CameraSessionPool();
                }
            }
        }
        return sessionPool;
    }

    /**
     * Falls back to the main page data for UIDs not cached, and returns null if neither source
     * knows the UID.
     */
    private NewDeviceInfo fastGetDeviceInfo(String uId) {
        NewDeviceInfo info = p2pSessionList.get(uId);
        if (info == null) {
            // 不在缓存中时从主页数据中查找
            info = MainPageHelper.getNewDeviceBeanById(uId);
        }
        return info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(P2pConnectEvent connectEvent) {
        NewDeviceInfo device = fastGetDeviceInfo(connectEvent.uid);
        // A connect for a UID unknown to both sources is ignored.
        if (device != null) {
            // Inserting may push another device out of the cache and so disconnect its camera.
            p2pSessionList.put(device.getUId(), device);
            setLastConnectTime(System.currentTimeMillis(), device);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(P2pDisconnectEvent disconnectEvent) {
        NewDeviceInfo device = fastGetDeviceInfo(disconnectEvent.uid);
        if (device != null) {
            // With the stamp at 0, now minus 0 exceeds PRE_CONNECT_INTERVAL, so the next
            // checkAndPreConn is not blocked by the 15 s rule.
            setLastConnectTime(0, device);
            LogUtil.d(TAG, "p2PCamera--:" + device.getNickName() + " ,uid = " + device.getUId() + " 主动关闭  ");
        }
    }

    public void checkAndPreConn(NewDeviceInfo bean) {
        // Cleared before the null check, so even a null bean resumes callback logging.
        iotcListenerPaused = false;
        if (bean == null) {
            return;
        }
        // Example: checks at t=10000 and t=10600 differ by 600 ms, so the second returns. The
        // check stamp is written before the connect-time test, so throttled calls still refresh
        // it.
        if (System.currentTimeMillis() - lastCheckConnectTime(bean) < 1000) {
            return;
        }
        setLastCheckConnectTime(System.currentTimeMillis(), bean);

        // A device that connected at t=0 and is checked at t=12000 is skipped; at t=15000 it
        // proceeds.
        if (System.currentTimeMillis() - lastConnectTime(bean) < PRE_CONNECT_INTERVAL) {
            return;
        }

        preConnect(bean);
    }

    private boolean preConnect(String uId) {
        return preConnect(fastGetDeviceInfo(uId));
    }

    public void startWakeUpVisibleDevices() {
        // Fires once immediately; the timer then repeats it every WAKE_UP_TIMER_INTERVAL.
        if (listener != null) {
            listener.onAwakeVisibleDevices();
        }
        wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
    }

    public void setAwakeVisibleDevicesListener(CamerSessionPoolListener awakeVisibleDevicesListener) {
        listener = awakeVisibleDevicesListener;
    }

    Runnable runnableWakeUp = new Runnable() {
        @Override
        public void run() {
            // The try keeps a throwing listener from stopping the chain, because the reschedule
            // below always runs.
            try {
                if (listener != null) {
                    listener.onAwakeVisibleDevices();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
        }
    };

    private void wakeUpDeviceAfterDelay(long millis) {
        if (handler == null) {
            handler = new Handler();
        }
        // Removing first leaves at most one pending run, so repeated start calls do not stack
        // timers.
        handler.removeCallbacks(runnableWakeUp);
        handler.postDelayed(runnableWakeUp, millis);
    }

    public void cancelWakeUpVisibleDevices() {
        // Stops the repeating chain; a later startWakeUpVisibleDevices restarts it.
        if (handler != null && runnableWakeUp != null) {
            handler.removeCallbacks(runnableWakeUp);
        }
    }

    public void setIotcListenerPaused() {
        // Only checkAndPreConn clears this flag again.
        iotcListenerPaused = true;
    }

    /**
     * 预建连
     */
    private boolean preConnect(NewDeviceInfo device) {
        // Returns true only when a connect was started; an Ali wake-up or an already connected
        // session returns false.
        if (device == null) {
            return false;
        }

        if (!device.supportPreConnect()) {
            LogUtil.i(TAG, "p2PCamera--:" + device.getNickName() + " ,uid = " + device.getUId() + " 预建连开关关闭  ");
            return false;
        }

        if (device.isPlatformAli()) {
            // Ali devices are only woken. The connect stamp is set here, so the 15 s rule applies
            // to them without any connect event.
            IPCManager.getInstance().getDevice(device.getUId()).wakeUp();
            setLastConnectTime(System.currentTimeMillis(), device);
            return false;
        } else if (!device.isPlatformBelvirex()) {
            return false;
        }
        if (DeviceConfig.isLing(device)) { //门铃不支持预建连
            LogUtil.d(TAG, "p2PCamera--:" + device.getNickName() + " ,uid = " + device.getUId() + " 门铃不支持预建连 ");
            return false;
        }
        if (!device.isDeviceOnline()) {
            LogUtil.d(TAG, "p2PCamera--:" + device.getNickName() + " ,uid = " + device.getUId() + " 处于离线状态 ");
            return false;
        }
        P2PCamera p2PCamera = DeviceUtil.getCamera(device.getUId());
        if (p2PCamera == null) {
            LogUtil.d(TAG, "p2PCamera--:" + device.getNickName() + " ,uid = " + device.getUId() + " 在设备列表查找失败");
            return false;
        }
        // Non-low-power devices keep an empty key, so connect uses the three-argument TK_connect.
        String authKey = "";
        if (DeviceConfig.isLowPowerDevice(device)) {
            // Low-power devices use the first 8 characters of the password as the auth key; a
            // shorter password is used whole, and a missing one as empty.
            authKey = device.getDevicePasswd() == null ? "" : device.getDevicePasswd();
            authKey = authKey.substring(0, Math.min(8, authKey.length()));
        }

        // Read before registering the listener, so the branch reflects the state before this call.
        boolean isSessionConnected = p2PCamera.TK_isSessionConnected();
        p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        if (isSessionConnected) {
            LogUtil.d(TAG, "p2PCamera--:" + p2PCamera.mName + " ,uid = " + device.getUId() + " ,isSessionConnected = true" + " lastConnTime:" + lastConnectTime(device)/1000 + " now:" + System.currentTimeMillis()/1000);
        } else {
            // Sets a global flag in ComponentManager before connecting.
            ComponentManager.disconnect = false;
            IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
            if (DeviceConfig.isLowPowerDevice(device)) { //低功耗设备先disconnect，延迟后再预建连接
                // Low-power cameras are disconnected first and reconnected 200 ms later on the
                // handler. The key is copied into a final local so the lambda can capture it.
                p2PCamera.TK_disconnect();
                final String authKeyFinal = authKey;
                handler.postDelayed(() -> connect(device, p2PCamera, authKeyFinal), 200);
            } else {
                connect(device, p2PCamera, authKey);
            }
            return true;
        }
        return false;
    }

    private void connect(NewDeviceInfo device, P2PCamera p2PCamera, String authKey) {
        LogUtil.i(TAG, "p2PCamera--: start preConnect " + p2PCamera.mName + " ,uid = " + device.getUId() + " , 该设备支持预唤醒 ,BinocularLensType = " + DeviceConfig.BinocularLensType(device) + " lastConnTime:" + lastConnectTime(device)/1000 + " now:" + System.currentTimeMillis()/1000);
        // The four-argument overload is used only for a non-empty key, which only low-power
        // devices produce.
        if (!TextUtils.isEmpty(authKey)) {
            p2PCamera.TK_connect(device.getUId(), "admin", device.getDevicePasswd(), authKey);
        } else {
            p2PCamera.TK_connect(device.getUId(), "admin", device.getDevicePasswd());
        }
        // Channel 0 always starts. Binocular devices also start 1, and four-camera devices start 1
        // and 2, so at most three channels start.
        p2PCamera.TK_start(0); //预建立连接主码流
        if (DeviceConfig.BinocularLensType(device)) { //双目摄像头支持预建第二码流
            if (DeviceConfig.FourCamera(device)) { //四目设备
                p2PCamera.TK_start(1);
                p2PCamera.TK_start(2);
            } else {
                p2PCamera.TK_start(1);
            }
        }
    }

    long lastConnectTime(NewDeviceInfo deviceInfo) {
        if ((deviceInfo == null) || (deviceInfo.getUId() == null)) {
            return 0;
        }
        // Reads the cached object if present, else the main page object, which may not be the
        // instance passed in.
        NewDeviceInfo device = fastGetDeviceInfo(deviceInfo.getUId());
        if (device == null) {
            return 0;
        }

        return device.lastConnectTime;
    }

    void setLastConnectTime( long lastConnectTime, NewDeviceInfo deviceInfo) {
        if ((deviceInfo == null) || (deviceInfo.getUId() == null)) {
            return;
        }
        // Writes the given object and also the cached one when it is a separate instance, so
        // lookups through either source see the same stamp.
        deviceInfo.lastConnectTime = lastConnectTime;
        NewDeviceInfo device = p2pSessionList.get(deviceInfo.getUId());
        if (device != null) {
            device.lastConnectTime = lastConnectTime ;
        }
    }

    long lastCheckConnectTime(NewDeviceInfo deviceInfo) {
        if ((deviceInfo == null) || (deviceInfo.getUId() == null)) {
            return 0;
        }
        // Same lookup order as lastConnectTime.
        NewDeviceInfo device = fastGetDeviceInfo(deviceInfo.getUId());
        if (device == null) {
            return 0;
        }

        return device.lastCheckConnectTime;
    }

    void setLastCheckConnectTime( long lastCheckConnectTime, NewDeviceInfo deviceInfo) {
        if ((deviceInfo == null) || (deviceInfo.getUId() == null)) {
            return;
        }
        // Same double write as setLastConnectTime, so the 1 s throttle holds whichever object a
        // later caller passes.
        deviceInfo.lastCheckConnectTime = lastCheckConnectTime;
        NewDeviceInfo device = p2pSessionList.get(deviceInfo.getUId());
        if (device != null) {
            device.lastCheckConnectTime = lastCheckConnectTime ;
        }
    }


    /**
     * Only logs the hit; no pool state changes.
     */
    public void notifyHitPreConnect(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        LogUtil.i(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 命中预建连 ");
    }
}
