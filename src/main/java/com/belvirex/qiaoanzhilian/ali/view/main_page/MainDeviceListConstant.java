/*
 * Holds the shared codes for the main device-list screen and the add-device screen: Handler
 * message codes, activity request and result codes, device type codes, status strings and a host
 * list. The groups are separate number spaces, so equal values in different groups only matter
 * where code compares them against each other. NewAddDeviceActivity uses REQUESTCODE_ADD_DEVICE to
 * start the wired setup screen. It also switches on MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS and
 * MAIN_TO_GET_PERMISSION in onActivityResult.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

public class MainDeviceListConstant {

    /**
     * Handler message codes; they only need to differ from other messages sent to the same
     * Handler.
     */
    public static final int HANDLE_NO_DEVICE = 1;
    public static final int HANDLER_DELETE_DEVICE = 2;
    /**
     * 强制升级app
     */
    public static final int HANDLER_FORCE_UPGRADE_APP = 3;
    /**
     * 获取设备列表失败
     */
    public static final int HANDLE_GET_DEVICE_LIST_FAIL = 4;
    public static final String MESSAGE_NO_DEVICE = "NO_DEVICE";
    public static final String MESSAGE_SERVER_FAILED = "SERVER_FAILED";
    public static final String DEVICE_ONLINE = "online";


    /**
     * Request codes from 0x300 to 0x306 (768 to 774) stay clear of the small request codes 2 to 7
     * further down.
     */
    public static final int MAIN_TO_AP_REQUEST_CODE = 0x300;
    public static final int MAIN_TO_LOCAL_SERACH_ADD_DEVICE_REQUEST_CODE = 0x301;
    public static final int MAIN_TO_GET_PERMISSION = 0x302;
    public static final int MAIN_TO_MODIFY_DEVICE_NAME = 0x303;
    public static final int MAIN_TO_ACTION_LOCATION_SOURCE_SETTINGS = 0x304;
    public static final int MAIN_TO_MORE_GROUPS = 0x305;
    public static final int ADD_DEVICE_TO_BLE_CONNECT = 0x306;

    public static final int MAIN_TO_SETTING_REQUEST_CODE = 2;
    public static final int MAIN_TO_DETAIL_REQUEST_CODE = 3;
    public static final int New_MAIN_TO_SETTING_REQUEST_CODE = 33;

    public static final int MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE = 4;
    /**
     * Same value (0x301) as MAIN_TO_LOCAL_SERACH_ADD_DEVICE_REQUEST_CODE, so a result for either
     * one arrives with the same request code.
     */
    public static final int REQUESTCODE_ADD_DEVICE = 0x301;
    /**
     * 打开低功耗设备定时器
     */
    public static final int MSG_OPEN_LOW_POWER_DEVICE_DELAY = 112;
    /**
     * 发送唤醒低功耗设备
     */
    public static final int MSG_WAKE_UP_DEVICE = 100;
    /**
     * 发送唤醒低功耗设备并判断是否在线
     */
    public static final int MSG_WAKE_UP_DEVICE_OFFLINE = 109;
    /**
     * 唤醒失败
     */
    public static final int MSG_WAKE_UP_STATE_FAIL = 108;
    /**
     * 唤醒成功后刷新设备列表定时器
     */
    public static final int MSG_REFRESH_DEVICE_LIST = 102;
    public static final int MSG_CLOSE_DIALOG = 103;
    public static final int MSG_ON_REFRESH = 105;

    public static final int MSG_SHOW_LOADING_DIALOG = 106;

    public static final int HIDE_ITEM_POPUP = 51;
    public static final int HIDE_ITEM_POPUPS = 52;
    public static final int STS_CHANGE_DEBUGINFO = 95;
    public static final int HANDLER_HAS_UPDATE_APP = 10;
    /**
     * Bare host names with no scheme or path.
     */
    public static final String[] URLS = {
            "s3.amazonaws.com",
            "poc-vsaas.s3.amazonaws.com",
            "stg-vsaas-playback.kalayservice.com",
            "api5.tuisong.baidu.com",
            "api4.tuisong.baidu.com"
    };

    /**
     * Device type codes 0 to 2.
     */
    public static final int DEVICE_TYEP_IPCAM = 0;
    public static final int DEVICE_TYEP_DOORPHONE = 1;
    public static final int DEVICE_TYEP_DVR = 2;
    public static final int REQUESTCODE_LOGIN = 5;
    public static final int REQUESTCODE_ADD = 6;
    public static final int REQUESTCODE_PERSONINFO = 7;
    /**
     * A result code, not a request code; the value 4 is also used by HANDLE_GET_DEVICE_LIST_FAIL
     * and MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE.
     */
    public static final int RESULT_QR_DUPLICATED = 4;

}
