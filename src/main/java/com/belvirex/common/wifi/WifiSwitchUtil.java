/*
 * Connects the device to a named Wi-Fi access point by three separate routes, which share only the
 * WifiManager and Context set in the constructor. The saved-network route runs from findAndConnect
 * into connectToAp. connectToAp builds a WifiConfiguration from the scan result's security
 * capabilities, replaces any saved entry with the same quoted SSID, adds it, disconnects and then
 * enables it; isExist and removeWifiNetwork look up and drop saved entries.
 * connectToDeviceApWithCallback requests a peer network through ConnectivityManager and reports
 * the outcome through WiFiNetworkCallback, keeping its live request in a static field.
 * connectToRouterAp instead hands the system a list of network suggestions and registers a
 * receiver for the post-connection broadcast.
 */
package com.belvirex.common.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvirex.basic.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改wifi帮助类（连接指定热点）
 */
public class WifiSwitchUtil {

    /**
     * Obtained once in the constructor from the given context; every saved-network and suggestion
     * call in this class goes through it.
     */
    private WifiManager mWifiManager;
    private Context context;
    /**
     * Static, so it is shared by all instances: each new device-AP request first unregisters the
     * callback held here, so at most one such request from this class stays registered.
     */
    private static ConnectivityManager.NetworkCallback sDeviceApCallback;

    public WifiSwitchUtil(Context context) {
        this.context = context;
        this.mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 在扫描结果中查找指定SSID的热点并连接
     */
    public boolean findAndConnect(WifiBean wifiBean, WiFiNetworkCallback networkCallback) {
        // Reads the scan results the system already holds and does not start a new scan, so a
        // hotspot that appeared after the last scan is not found and the method returns false.
        List<ScanResult> scanResultList = mWifiManager.getScanResults();
        for (ScanResult result : scanResultList) {
            String ssid = result.SSID;
            // Exact, case-sensitive match of the unquoted SSID from the scan.
            if (wifiBean.getSsid().equals(ssid)) {
                // The first matching result decides the outcome, so later results with the same
                // SSID are never tried.
                return connectToAp(result, wifiBean.getSsid(), wifiBean.getPwd());
            }
        }
        return false;
    }

    /**
     * 连接到指定的Wifi热点
     *
     * @param ssid                AccessPoint SSID
     * @param passwd              AccessPoint password
     */
    public Boolean connectToAp(ScanResult result, String ssid, String passwd) {
        ///创建一个新的对象
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        //清空相关的属性值
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        //设置SSID 和密码
        wifiConfiguration.SSID = String.format("\"%s\"", ssid);
        // Stored quoted, e.g. password abc123 becomes "abc123"; the open-network branch below sets
        // it back to null.
        wifiConfiguration.preSharedKey = String.format("\"%s\"",
                passwd);
        //先拿新创建的wifiConfiguration，去WifiManager中查询是否有和他的SSID一致的（存储的之前连接记录）
        // 如果已经有了，本次将它的状态重置一下即可（使用新的wifiConfiguration）
        // 如果就是一个未存储的wifi热点，返回null
        WifiConfiguration tempConfig = isExist(ssid);
        // If this removal does not take effect, the lookup loop further down finds the old entry
        // again and uses it instead of the new configuration.
        if (tempConfig != null) {
            //找到一致的，以前存储的
            //先做一次从安全列表中移除掉当前的
            mWifiManager.removeNetwork(tempConfig.networkId);
        }

        // Any capabilities string containing "WPA" takes the first branch, which covers WPA2 and
        // mixed modes too; e.g. "[WPA2-PSK-CCMP][ESS]" is set up as WPA-PSK, "[WEP][ESS]" as WEP,
        // and "[ESS]" alone falls through to the open branch.
        String capabilities = result.capabilities;
        //WPA  存在这两种 加密方式
        if (capabilities.contains("WPA") ||
                capabilities.contains("WPA2") ||
                capabilities.contains("WPA/WPA2 PSK")) {
            //使用WPA方式的加密协议
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            //使用WPA
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            // Both RSN and WPA protocols, and both CCMP and TKIP ciphers below, are allowed, so
            // one configuration can join either generation of PSK network.
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            //使用的是WPA_PSK类型
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // 密钥的 算法 CCMP
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            // 密钥的 算法 TKIP
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            // Marks the entry enabled in the configuration itself; the connection attempt still
            // depends on enableNetwork further down.
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
            //AES 对称算法
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        } else if (capabilities.contains("WEP")) {
            //采用WEP方式加密
            // RC4
            //设置一下sharedKey
            wifiConfiguration.wepKeys[0] = "\"" + passwd + "\"";
            //index
            wifiConfiguration.wepTxKeyIndex = 0;
            // WEP is expressed as key management NONE with both open and shared-key authentication
            // allowed, the key taken from slot 0.
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        } else {
            //无加密方式
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            // An open network must carry no pre-shared key, so the quoted password set earlier is
            // discarded here.
            wifiConfiguration.preSharedKey = null;
        }
        //获取现在连接了的，配置过的
        List<WifiConfiguration> wifiConfigurationList = mWifiManager.getConfiguredNetworks();
        // A null list ends the attempt with false, even though a saved entry for this SSID may
        // already have been removed above.
        if (wifiConfigurationList == null) return false;
        //查出当前已经配置过的，和新配置进去的是否有一致的
        int netID = -1;
        // Compares quoted SSIDs; on a match the saved entry and its id replace the freshly built
        // configuration, so the saved security settings are the ones used.
        for (WifiConfiguration conf : wifiConfigurationList) {
            if (conf != null && conf.SSID != null && conf.SSID.equals(
                    wifiConfiguration.SSID)) {
                netID = conf.networkId;
                wifiConfiguration = conf;
                break;
            }
        }
        //是否添加成功
        if (netID == -1) {
            //保存配置
            netID = mWifiManager.addNetwork(wifiConfiguration);
            //可能由于加密不匹配，导致失败
            mWifiManager.saveConfiguration();
        }
        // addNetwork returns -1 when the system rejects the configuration; removeWifiNetwork then
        // drops a same-SSID entry before failure is reported.
        if (netID == -1) {
            //如果添加失败的话，删除
            removeWifiNetwork(ssid);
            return false;
        }

        // Leaves the current network before switching; if the disconnect request is refused,
        // nothing is enabled and the entry stays saved.
        if (!mWifiManager.disconnect()) {
            //如果不能断开Wifi，应该直接返回
            return false;
        }
        if (!mWifiManager.enableNetwork(netID, true)) {//第二个参数设置为ture 立即连接
            // On refusal the first saved entry for this SSID is removed again, so the failed
            // attempt does not leave it behind.
            removeWifiNetwork(ssid);
            return false;
        }
        // True only means the system accepted the enable request; the association itself completes
        // later and is not awaited here.
        return true;
    }


    /**
     * 断开连接
     */
    public void disconnect() {
        // Only asks WifiManager to drop the current association; saved configurations stay, and
        // the boolean result is discarded.
        mWifiManager.disconnect();
    }

    /**
     * 移除指定WIFI的配置项
     */
    public boolean removeWifiNetwork(String netWorkSSID) {
        List<WifiConfiguration> wifiConfigurationList = mWifiManager.getConfiguredNetworks();
        // Matches the quoted form, e.g. MyNet against "MyNet", and stops after the first match,
        // saving the configuration list at once.
        for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
            //之前配置的某个  指定
            if (wifiConfiguration.SSID.equals("\"" + netWorkSSID + "\"")) {
                //在安全的列表中移除它
                mWifiManager.removeNetwork(wifiConfiguration.networkId);
                mWifiManager.saveConfiguration();
                return true;
            }
        }
        // False when no saved entry carries this SSID.
        return false;
    }

    /**
     * 在已经连接了的，配置过Wifi的地方查询一个指定的SSID
     */
    private WifiConfiguration isExist(String SSID) {
        //得到连接过的，已经配置过的会话列表
        List<WifiConfiguration> existingConfigs = mWifiManager
                .getConfiguredNetworks();
        // A null list is treated as no saved entry.
        if (existingConfigs == null) return null;
        //遍历查询指定的SSID
        for (WifiConfiguration existingConfig : existingConfigs) {
            // Null entries and null SSIDs are skipped; the first entry whose SSID equals the
            // quoted argument is returned.
            if (existingConfig != null && existingConfig.SSID != null &&
                    existingConfig.SSID.equals("\"" + SSID + "\"")) {
                //找到了！
                return existingConfig;
            }
        }
        return null;
    }

    /**
     * Result listener for connectToDeviceApWithCallback, called from inside the
     * ConnectivityManager callbacks, so not necessarily on the main thread.
     */
    public interface WiFiNetworkCallback {
        void onConnSuccess();

        void onConnFail();
    }

    /**
     * 请求连接设备热点，并回调连接结果
     *
     * @param ssid
     * @param pwd
     */
    public void connectToDeviceApWithCallback(String ssid, String pwd, WiFiNetworkCallback callback) {
        // A null or empty pwd becomes "", and the specifier then asks for an open hotspot.
        if (TextUtils.isEmpty(pwd)) pwd = "";
        // PATTERN_PREFIX accepts any SSID that starts with the given text, e.g. "Cam" matches
        // "Cam_01" and "Camera"; a WPA2 passphrase is added only when one was given.
        WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX));
        if (!pwd.isEmpty()) specifierBuilder.setWpa2Passphrase(pwd);
        WifiNetworkSpecifier wifiNetworkSpecifier = specifierBuilder.build();

        // Removing NET_CAPABILITY_INTERNET lets the request be met by a hotspot that offers no
        // internet access.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The previous request from any instance is released first, so older callbacks are not
        // left registered.
        if (sDeviceApCallback != null) {
            connectivityManager.unregisterNetworkCallback(sDeviceApCallback);
        }
        sDeviceApCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil.d("do success processing here..");

                // Binds the whole process to this network, so the app's later sockets use the
                // hotspot; the binding stays until bindProcessToNetwork is called again.
                connectivityManager.bindProcessToNetwork(network);
                if (callback != null) {
                    callback.onConnSuccess();
                }
            }

            @Override
            public void onUnavailable() {
                // Called when the system cannot satisfy this request; the callback object stays in
                // sDeviceApCallback until the next call replaces it.
                LogUtil.d("do failure processing here..");
                if (callback != null) {
                    callback.onConnFail();
                }
            }
        };
        // Matching and any user confirmation are left to the system; the outcome arrives later
        // through the callback, so this method returns at once.
        connectivityManager.requestNetwork(networkRequest, sDeviceApCallback);
    }

    /**
     * wifi连接提示
     *
     * @param wifiBean
     */
    public void connectToRouterAp(WifiBean wifiBean) {
        // Empty defaults keep the builders below from receiving null when no bean is passed; a
        // null or empty password likewise becomes "".
        String ssid = "";
        String password = "";

        if (wifiBean != null) {
            ssid = wifiBean.getSsid();
            password = wifiBean.getPwd();
            if (TextUtils.isEmpty(password)) password = "";
        }

        // Three suggestions for the same SSID cover an open network (priority 10), WPA2 (priority
        // 90, also requiring user interaction) and WPA3 (priority 10); the higher value favours
        // the WPA2 variant among them.
        WifiNetworkSuggestion open = new WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setIsAppInteractionRequired(true)
                .setPriority(10)
                .build();
        WifiNetworkSuggestion suggestion = new WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .setIsAppInteractionRequired(true)
                .setIsUserInteractionRequired(true)
                .setPriority(90)
                .build();
        WifiNetworkSuggestion wpa3 = new WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setWpa3Passphrase(password)
                .setIsAppInteractionRequired(true)
                .setPriority(10)
                .build();
        final List<WifiNetworkSuggestion> suggestionsList = new ArrayList<WifiNetworkSuggestion>() {{
            add(open);
            add(suggestion);
            add(wpa3);
        }};
        // Any earlier registration of these suggestions is withdrawn before the list is added
        // again; only the second removal's return code is logged.
        mWifiManager.removeNetworkSuggestions(suggestionsList);
        int ret = mWifiManager.removeNetworkSuggestions(suggestionsList);
        LogUtil.d("ret = " + ret);
        // Success means the system accepted the list for consideration, not that a connection was
        // made; other statuses show no message.
        int status = mWifiManager.addNetworkSuggestions(suggestionsList);

        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            Toast.makeText(context, "我们已成功为系统添加了wifi以考虑", Toast.LENGTH_LONG).show();
        }
        //监听SUGGESTION连接后的广播
        IntentFilter intentFilter = new IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);
        // The receiver shows a toast for each broadcast it gets and takes no further step; a new
        // one is created and registered on every call.
        final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Toast.makeText(context, "接收到了SUGGESTION广播", Toast.LENGTH_LONG).show();
                if (!intent.getAction().equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                    return;
                }
            }
        };
        // From API 26 the receiver is registered as not exported, so other apps cannot send to it;
        // lower versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(wifiScanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(wifiScanReceiver, intentFilter);
        }
    }


}
