/*
 * Shared base for main-screen activities: it routes a device to the matching player, message list
 * or share screen, and sends the user back to login when the token is rejected. It also watches
 * network changes. registerNetWorkChange installs a listener through registerNetworkChanged, whose
 * ConnectivityManager callback reports availability, loss and Wi-Fi or cellular switches to that
 * listener. unRegisterWorkChanged removes the same callback. On destroy, pending work on
 * mP2PHandler is dropped.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.callback.NetworkChangeListener;

import org.greenrobot.eventbus.EventBus;

public abstract class NewMainBaseActivity extends BelvirexBaseActivity {
    private String TAG = "NewMainBaseActivity";
    public Handler mP2PHandler = null;

    public boolean mOnRefresh = false;

    public DeviceListRecyclerAdapter mDeviceAdapter;
    public GroupsListRecyclerAdapter mGroupsAdapter;

    /**
     * isPtzCalibrate defaults to false.
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toPlayerActivity(deviceInfo, isBindDevice, false);
    }

    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice, boolean isPtzCalibrate) {
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", isBindDevice);
        intent.putExtra("ptz_calibrate", isPtzCalibrate);
        // The checks run in order and the first match wins. Panorama models come first, and that
        // check is skipped when the model is null. Binocular lens types come next and split into
        // three-camera, four-camera or default. Equipment type "2" follows and opens the install
        // flow when binding, or the cloud playback transition otherwise. Any other device opens
        // the normal player.
        if (deviceInfo.getDeviceModel() != null && DeviceConfig.panoDevice(deviceInfo)) {//全景摄像机
            intent.setClass(this, PanoramaPlayerActivity.class);
        } else if (DeviceConfig.BinocularLensType(deviceInfo)) {
            if (DeviceConfig.ThreeCamera(deviceInfo)) {
                intent.setClass(this, GunBallCameraPlayerNewThreeActivity.class);
            } else if (DeviceConfig.FourCamera(deviceInfo)) {
                intent.setClass(this, GunBallCameraPlayerNewFourActivity.class);
            } else {
                intent.setClass(this, GunBallCameraPlayerNewActivity.class);
            }
        } else {
            if (DeviceConfig.supportEquipmentType(deviceInfo).equals("2")) {
                if (isBindDevice){ //绑定门铃设备
                    intent.setClass(this, DoorbellInstallStepOneActivity.class);
                }else {
                    intent.setClass(this, DoorbellCloudPlayBackTransitionActivity.class);
                }
            } else {//普通ipc
                intent.setClass(this, CameraPlayerNewActivity.class);
            }
        }
        startActivity(intent);
    }

    /**
     * tokens过期，重新登陆
     */
    protected void handleTokenError() {
        // Logs out, then blanks the stored token and user id, so later reads get an empty string
        // instead of the expired values.
        AliAccountHelper.logout();
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");

        Intent intent = new Intent(this, LoginActivity.class);
        // The alternative login activity is chosen when CommonManager.isLenovoApp matches this
        // package name.
        if (CommonManager.isLenovoApp(getPackageName())) {
            intent.setClass(this, LenovoLoginActivity.class);
        }
        // Login is started first, and then ActivityManager.finishAllActivity closes the activities
        // it tracks.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }

    protected void toShareDeviceActivity(NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(this, NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        startActivity(intent);
    }

    protected void toMsgListActivity(NewDeviceInfo deviceInfo) {
        // A null device opens nothing. isPlatformAli picks AliMessageListActivity, otherwise
        // MessageListActivity is used; both get the uid and the full device info.
        if (deviceInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("dev_uid", deviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", deviceInfo);
            if (deviceInfo.isPlatformAli()) {
                intent.setClass(this, AliMessageListActivity.class);
            } else {
                intent.setClass(this, MessageListActivity.class);
            }

            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message, so none run against a destroyed activity, then
        // nulls the handler.
        clearHandler();
    }

    private void clearHandler() {
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    /**
     * Set only by registerNetworkChanged. unRegisterWorkChanged checks it, so unregistering
     * without a prior register does nothing.
     */
    protected ConnectivityManager connectivityManager;

    private NetworkChangeListener mListener;

    /**
     * Replaces any earlier listener. From API 24 the callback follows the system default network;
     * older versions listen to any network that has internet capability. Both branches register
     * the single networkCallback instance.
     */
    protected void registerNetworkChanged(NetworkChangeListener networkChangeListener) {
        mListener = networkChangeListener;
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    protected void unRegisterWorkChanged() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Last state seen by the callback: true after onAvailable, false after onLost.
     */
    private boolean netIsAvailable = false;
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            LogUtil.e("xsh", " network=== onAvailable ");
            // netAvailable fires for any network. netChange fires only when the network's
            // capabilities show Wi-Fi or cellular transport, and then always with true, because
            // the flag was just set. Null capabilities skip netChange.
            netIsAvailable = true;
            if (mListener != null) {
                mListener.netAvailable();
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    //Switched to Wi-Fi
                    LogUtil.e("xsh", "Switched to Wi-Fi");
                    if (mListener != null) {
                        mListener.netChange(netIsAvailable);
                    }
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    if (mListener != null) {
                        mListener.netChange(netIsAvailable);
                    }
                    //Switched to Cellular
                    LogUtil.e("xsh", "Switched to Cellular");
                }
            }
        }

        @Override
        public void onLost(Network network) {
            LogUtil.e("xsh", " network=== onLost ");
            // Loss is reported only through netLost; netChange is never called with false by this
            // callback.
            netIsAvailable = false;
            if (mListener != null) {
                mListener.netLost();
            }
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }
    };

    /**
     * 首次网络变化回调不处理，通过标识位跳过
     */
    private boolean mIsFirstNetWorkChange = true;

    /**
     * netChange is the only listener method that does work; netAvailable and netLost are empty, so
     * network loss is not acted on here.
     */
    public void registerNetWorkChange() {
        registerNetworkChanged(new NetworkChangeListener() {
            @Override
            public void netChange(boolean isAvailable) {
                // The flag belongs to this activity instance and is never reset, so only the first
                // Wi-Fi or cellular onAvailable after registration is skipped.
                if (mIsFirstNetWorkChange) {
                    mIsFirstNetWorkChange = false;
                    return;
                }
                // While the app is in the foreground, only the global isNetChangeAppInForeground
                // flag is set and nothing below runs.
                if (BelvirexApplication.appInForeground) {
                    BelvirexApplication.isNetChangeAppInForeground = true;
                    return;
                }
                // netChange only arrives with true, so this branch runs on every background change
                // that gets this far. It sets ComponentManager.isHasBeenSocketInit, disconnects
                // all P2P devices, and posts NetworkChangeEventNew on EventBus.
                if (isAvailable) {
                    ComponentManager.isHasBeenSocketInit = true;
                    LogUtil.e(TAG, "isHasBeenSocketInit:" + ComponentManager.isHasBeenSocketInit);
                    P2pPlayHelper.disconnectAllDevice();
                    EventBus.getDefault().post(new NetworkChangeEventNew(isAvailable));
                }
            }

            @Override
            public void netAvailable() {
            }

            @Override
            public void netLost() {
            }
        });
    }

}
