/*
 * Decides, before a settings action runs, whether a camera device can be reached, and wakes or
 * reconnects low-power devices over P2P when it can't. isOnclick shows a waiting dialog, then
 * either reports the device online at once, sends the command to the server for a device in
 * power-saving mode 1 or 2, or starts a P2P connect guarded by an 8-second timeout. Connection
 * events arrive through P2PHandler, which cancels that timeout, notifies the listener and starts
 * the idle countdown that later disconnects the camera. Events it does not handle are forwarded to
 * the caller's Handler. resume must run for P2PHandler to get any events, and pause removes that
 * registration.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class L2OnclickHelper {
    private String TAG = "L2OnclickHelper";
    private P2PHandler mP2PHandler;
    private Handler mHandler;
    /**
     * Shared by all instances: set to 0 when channel 0 connects and back to 2 when the connect
     * timeout fires.
     */
    public static int l2DeviceOnline = 2;   //0:在线，2：未知
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private P2PCamera mCamera;
    private Activity mActivity;
    /**
     * Last tick value from the idle countdown, so it is positive only after a countdown has ticked
     * at least once.
     */
    private long mTime = 0;

    public interface UploadListener{
        void uploadSuccess();
    }

    /**
     * mCamera may be null when no camera is found for the UID, and every use below checks it.
     * P2PHandler is built with Handler's no-argument constructor, so it runs on the looper of the
     * thread that creates this helper.
     */
    public L2OnclickHelper(NewDeviceInfo mDeviceInfo, Activity mActivity, Handler mHandler){
        this.mHandler = mHandler;
        mP2PHandler = new P2PHandler();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, null);
        this.mActivity = mActivity;
        mCamera = DeviceUtil.getCamera(mDeviceInfo.getUId());
        LogUtil.i(TAG, "mCamera = " + mCamera);
    }

    public void resume(){
        if(mCamera != null) {
            // Without this registration P2PHandler receives no connection events, so a connect
            // started by isOnclick could only end through the timeout.
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    public void pause(){
        if(mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    public void destroy(){

    }

    /**
     * 查看设备当前状态
     */
    public void isOnclick(NewDeviceInfo mDeviceInfo, L2DeviceOnlineListener listener, String command, UploadListener uploadListener) {
        //弹出dialog
        showWaitDialog();
        // A device that is not low-power counts as reachable at once, but only when a listener is
        // given. With a null listener the checks below still run.
        if(!DeviceConfig.isLowPowerDevice(mDeviceInfo)&&listener!=null){
            dismissWaitDialog();
            listener.getDeviceOnLine(true);
            return;
        }
        if(DeviceConfig.isLing(mDeviceInfo)){
            boolean deviceOnline = false;
            if (mCamera != null) {
                deviceOnline = mCamera.TK_isSessionConnected();
            }
            LogUtil.i(TAG, "设备当前状态， deviceOnline = " + deviceOnline);
            if(deviceOnline){
                if(listener!=null) listener.getDeviceOnLine(true);
                // The countdown is restarted here only if one has already ticked; a connected Ling
                // device with mTime at 0 gets no countdown.
                if(mTime > 0) setTimeDown();
            }else {
                //是否是局域网路
                if (mDeviceInfo.isLocalMode()) {
                    dismissWaitDialog();
                    ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1436));
                } else {
                    if (!TextUtils.isEmpty(command) && command != null) {
                        if (mDeviceInfo.getBelvirexInfo() != null && mDeviceInfo.getBelvirexInfo().getProperties() != null) {
                            String powerMode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
                            if (!TextUtils.isEmpty(powerMode)) {
                                LogUtil.i(TAG, "powerMode = " + powerMode);
                                // Power-saving modes "1" and "2" skip the P2P connect: the dialog
                                // is closed and the command goes to the server through
                                // l2SleepUpload. Any other non-empty mode, such as "0", tries a
                                // direct connect.
                                if (powerMode.equals("1") || powerMode.equals("2")) {
                                    dismissWaitDialog();
                                    l2SleepUpload(mDeviceInfo.getUId(), command, uploadListener);
                                } else {
                                    mP2PHandler.setListener(listener);
                                    // The first 8 characters of the device password; a shorter
                                    // one is used whole.
                                    String devicePasswd = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                                    devicePasswd = devicePasswd.substring(0, Math.min(8, devicePasswd.length()));
                                    if (mCamera != null)
                                        mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), devicePasswd);
                                    // Posts timeoutRunnable to run after 8 s. Only a channel-0
                                    // connect event in P2PHandler removes it.
                                    requestTimeOut();
                                }
                            } else {
                                dismissWaitDialog();
                            }
                        } else {
                            dismissWaitDialog();
                        }
                    } else {
                        dismissWaitDialog();
                        ToastUtil.showToast(mActivity.getResources().getString(R.string.language_code_1436));
                    }
                }
            }
        }
        // S3, S6 and A6K devices take a connect attempt whenever the session is down, regardless
        // of power mode or command.
        if(DeviceConfig.isS3(mDeviceInfo)||DeviceConfig.isS6(mDeviceInfo)||DeviceConfig.isA6K(mDeviceInfo)){
            boolean isSessionConnected = false;
            if (mCamera != null) {
                isSessionConnected = mCamera.TK_isSessionConnected();
            }
            LogUtil.i(TAG, "isSessionConnected = " + isSessionConnected);
            if(isSessionConnected){
                if(listener!=null) listener.getDeviceOnLine(true);
                // The idle countdown starts only for cloud connections; a local session is left
                // open.
                if(!mDeviceInfo.isLocalMode()){
                    setTimeDown();
                }
            }else {
                if(mCamera!=null) {
                    // Session keep-alive and auto wake-up are set through the static IOTCAPIs
                    // calls before connecting.
                    IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
                    IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    mP2PHandler.setListener(listener);
                    if (!mDeviceInfo.isLocalMode()) {
                        String devicePasswd = mDeviceInfo.getDevicePasswd() == null ? "" : mDeviceInfo.getDevicePasswd();
                        // Same truncation as above: a 12-character password keeps its first 8, and
                        // a 5-character one is used whole.
                        devicePasswd = devicePasswd.substring(0, Math.min(8, devicePasswd.length()));
                        mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), devicePasswd);
                        requestTimeOut();
                    } else {
                        // Local connects use the "user" account and pass no device password.
                        mCamera.TK_connect(mCamera.getUID(), "user", mCamera.getPassword());
                        requestTimeOut();
                    }
                }
            }
        }
    }

    /**
     * Returns false for any non-Ling device, even one with a live session.
     */
    public boolean isLingAndOnline(NewDeviceInfo mDeviceInfo){
        boolean isLing = DeviceConfig.isLing(mDeviceInfo);
        boolean deviceOnline = false;
        if(isLing){
            if (mCamera != null) {
                deviceOnline = mCamera.TK_isSessionConnected();
            }
            LogUtil.i(TAG, "设备当前状态， deviceOnline = " + deviceOnline);
        }
        return deviceOnline;
    }

    /**
     * info is only checked for null. The answer comes from the camera held by this helper, not
     * from info.
     */
    public boolean isDeviceOnLine(NewDeviceInfo info){
        if(info == null) return false;
        boolean isOnline = false;
        if (mCamera != null) {
            isOnline = mCamera.TK_isSessionConnected();
        }
        LogUtil.i(TAG, "设备状态: deviceOnline = " + isOnline);
        return isOnline;
    }

    /**
     * Maps the power_saving_mode string to 1 or 2. Null info or properties, an empty string, or
     * any other value such as "3" gives 0.
     */
    public static int getDevicePowerStatus(NewDeviceInfo info){
        if(info != null && info.getBelvirexInfo() != null
        && info.getBelvirexInfo().getProperties() != null){
            String powerMode = info.getBelvirexInfo().getProperties().getPower_saving_mode();
            if(!TextUtils.isEmpty(powerMode)){
                if (powerMode.equals("1")) {
                    return 1;
                }else if(powerMode.equals("2")){
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Receives IOTC callbacks as Messages, with the channel under "avChannel" and the payload
     * under "data".
     */
    private class P2PHandler extends Handler{
        private String TAG = "L2OnclickHelper";
        private L2DeviceOnlineListener listener;
        public P2PHandler() {

        }

        /**
         * Set before each connect so the result reaches the listener of that isOnclick call; a
         * later call replaces it.
         */
        public void setListener(L2DeviceOnlineListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            int i1 = bd.getInt("avChannel");
            byte[] data = bd.getByteArray("data");
            switch (msg.what){
                case 1:
                    LogUtil.e(TAG, "P2P连接中...");
                    break;
                case 2: {
                    LogUtil.e(TAG, "P2P连接上了... avChannel = " + i1);
                    // Only channel 0 counts as the device being online. Connect events on other
                    // channels are logged and nothing else happens.
                    if (i1 == 0) {
                        //1.停止计时
                        removeTimeOut();
                        if(listener != null) {
                            l2DeviceOnline = 0;
                            // The listener is told after a 1000 ms delay, and l2DeviceOnline is
                            // already 0 by then. The countdown below starts even when no listener
                            // is set.
                            mP2PHandler.postDelayed(() -> {
                                listener.getDeviceOnLine(true);
                            }, 1000);
                        }
                        //5.开始设备超时
                        setTimeDown();
                    }
                }
                    break;
                case 6:
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                    // 超时后同样按离线处理
                case 4:
                case 8:
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what);
                    // Offline and timeout events only close the dialog; the listener gets no
                    // callback from these cases.
                    dismissWaitDialog();
                   break;
                default: {
                    // Every other event type is passed on with the same what, channel and payload.
                    setMessageFrom(i1, data, msg.what);
                    break;
                }
            }
        }
    }

    //dismiss等待dialog
    public void dismissWaitDialog(){
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    //show等待dialog
    public void showWaitDialog(){
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
    }

    //申请连接超时
    Runnable timeoutRunnable = () -> {
        // Runs 8 s after requestTimeOut unless removeTimeOut cancels it first. It tells the user,
        // drops the connection, marks the status unknown (2) and closes the dialog.
        LogUtil.e(TAG, "timeout");
        ToastUtil.showToast(mActivity.getString(R.string.language_code_458));
        if (mCamera != null) {
            mCamera.TK_disconnect();
        }
        l2DeviceOnline = 2;
        dismissWaitDialog();
    };

    public void requestTimeOut(){
        mP2PHandler.postDelayed(timeoutRunnable, 8000);
    }
    public void removeTimeOut(){
        // Calling this with nothing posted has no effect, because removeCallbacks finds no match.
        if(mP2PHandler!=null&&timeoutRunnable!=null) mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Copies the channel and payload into a new Bundle under the same keys P2PHandler read. With a
     * null mHandler the event is dropped.
     */
    private void setMessageFrom(int i1, byte[] data, int what) {
        LogUtil.e(TAG, "setMessageFrom");
        Bundle d = new Bundle();
        d.putInt("avChannel", i1);
        d.putByteArray("data", data);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.setData(d);
            mHandler.sendMessage(msg);
        }
    }

    //设置设备超时时长
    private void setTimeDown(){
        // No countdown runs while the upgrade dialog is showing, so the idle disconnect cannot
        // drop the connection during that dialog.
        if(DialogHelper.upgradeDialog != null && DialogHelper.upgradeDialog.isShowing()) return;
        // TimeDownUtil is a shared instance, so any running countdown is stopped first. Two calls
        // in a row leave a single countdown.
        TimeDownUtil.getInstance().onTimeDestroy();
        TimeDownUtil.getInstance().onTimeStart(20, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long time) {
                LogUtil.i(TAG, "time = " + time);
                mTime = time;
            }

            @Override
            public void onTimeFinish() {
                LogUtil.i(TAG, "onTimeFinish()");
                // When the countdown ends the camera is disconnected, so the next isOnclick has to
                // connect again.
                if(mCamera!=null) mCamera.TK_disconnect();
            }
        });
    }

    /**
     * Sends {"header": ..., "command": ...} as JSON on an IO thread and handles the reply on the
     * main thread. Only an error_code of "0" counts as success, which shows a toast and calls
     * uploadListener. Other codes and a null reply produce nothing, and the onError handler is
     * empty.
     */
    private void l2SleepUpload(String uId, String command, UploadListener uploadListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(uId));
        map.put("command", command);
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).l2SleepUploadData(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "transferDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader value) {
                        if(value != null && !TextUtils.isEmpty(value.getError_code())
                                && "0".equalsIgnoreCase(value.getError_code())){
                            ToastUtil.showToast(mActivity.getString(R.string.language_code_2224));
                            if(uploadListener!=null) uploadListener.uploadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
