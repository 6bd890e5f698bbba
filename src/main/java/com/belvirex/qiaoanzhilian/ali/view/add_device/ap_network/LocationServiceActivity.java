/*
 * Shows a prompt screen that asks the user to grant either location or camera access, chosen by
 * the permissionType extra that toLocationServiceActivity sets. For location, the screen moves on
 * only when the permission is held and the GPS check passes. toApConnect then picks the next setup
 * screen from the current Wi-Fi SSID and closes this one. For camera, the screen returns RESULT_OK
 * with permissionType 2 as soon as the permission is found. Both checks run again in onResume, so
 * coming back from a settings page opened by the open button lets the flow continue without
 * another tap.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;

/**
 * Description    ：允许定位界面
 */
public class LocationServiceActivity extends BaseActivity {
    @BindView(R.id.location_im) ImageView ivIcon;
    @BindView(R.id.title_tv) TextView mTitle;
    @BindView(R.id.tips)
    TextView txTips;
    /**
     * Values of the permissionType extra. Any other value, such as -1 when the extra is missing,
     * keeps the layout's texts and makes the open button do nothing.
     */
    public static final int LOCATION_PERMISSION = 1; //定位权限
    public static final int CAMERA_PERMISSION = 2; //相机权限
    /**
     * Request codes matched in onRequestPermissionsResult.
     */
    private static int LOCATION_REQUEST_CODE = 10; //定位请求码
    private static int CAMERA_REQUEST_CODE = 11; //相机请求码

    private int permissionType;

    /**
     * For location, a missing permission sends the user to the app's settings page, and GPS being
     * off sends them to the location settings; only with both in place does the flow move on. For
     * camera, it always opens the app's settings page, and onResume picks up the grant on return.
     */
    @OnClick(R.id.open_now) void openNow() {
        if(permissionType==LOCATION_PERMISSION){
            if(!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS)){
                goToPermissionSet();
            }else{
                if(!CommonUtil.checkGPSIsOpen(LocationServiceActivity.this)){
                    //如果定位服务未打开, 则打开定位服务
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }else{
                    toApConnect();
                }
            }
        }else if(permissionType == CAMERA_PERMISSION){
            goToPermissionSet();
        }
    }


    /**
     * 引导用户跳转到权限处理界面
     */
    private void goToPermissionSet() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from this app's package name selects this app's own details page,
        // where its permissions can be changed.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED.
     */
    @OnClick({R.id.not_now,R.id.return_back}) void notNow() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields -1, which matches neither constant.
        permissionType = getIntent().getIntExtra("permissionType",-1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so the state is read
        // again when the user comes back from a settings page.
        if(permissionType==LOCATION_PERMISSION){
            updateLocationStatus();
        }else if(permissionType == CAMERA_PERMISSION){
            //检测相机权限是否已经获取
            boolean isHasPermission = PermissionUtil.checkPermissions(this, PermissionConstant.CAMERA_PERMISSIONS);
            // With the camera permission now held, the result goes back to the caller and the
            // screen closes; otherwise it stays open.
            if (isHasPermission) {
                Intent intent = new Intent();
                intent.putExtra("permissionType", 2);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void initView() {
        if(permissionType==LOCATION_PERMISSION){
            updateLocationStatus();
        }else if(permissionType == CAMERA_PERMISSION){
            // Replaces the layout's default texts with the camera wording; updateLocationStatus
            // sets the location wording.
            mTitle.setText(R.string.language_code_1001);
            ivIcon.setImageResource(R.drawable.icon_camera);
            txTips.setText(R.string.language_code_1002);
        }

    }

    /**
     * Both blocking cases, permission missing or GPS off, show the same title, icon and tip. When
     * both checks pass, the screen leaves at once through toApConnect.
     */
    private void updateLocationStatus() {

        if(!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS)){
            mTitle.setText(R.string.language_code_2422);
            ivIcon.setImageResource(R.drawable.location);
            txTips.setText(R.string.language_code_2408);
        }else{
            if(!CommonUtil.checkGPSIsOpen(LocationServiceActivity.this)){
                mTitle.setText(R.string.language_code_2422);
                ivIcon.setImageResource(R.drawable.location);
                txTips.setText(R.string.language_code_2408);
            }else{
                toApConnect();
            }
        }

    }

    /**
     * 根据当前连接的WiFi跳转到AP配网界面或声波配网提示界面
     */
    private void toApConnect() {
        WifiUtil wifiUtil = new WifiUtil(this);
        String ssId = wifiUtil.getCurrentSSID();
        // An SSID that isBelvirexAp accepts leads to AP setup with add_type 1. Any other network,
        // with its 5 GHz flag, leads to the sound-wave tips screen.
        if(CommonUtil.isBelvirexAp(ssId)) { //如果有连接WiFi, 并且是ap模式下的WiFi
            Intent intent = new Intent(this, ApConnectActivity.class);
            intent.putExtra("ap_ssid", ssId);
            intent.putExtra("add_type", 1);
            startActivity(intent);
        }else{
            WifiListBean wifiListBean = new WifiListBean(ssId, CommonUtil.isWifi5G(this));
            Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
            intent.putExtra("connect_wifi_info", wifiListBean);
            startActivity(intent);
        }
        // Finishes in both branches, so pressing back on the next screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged; the check after a settings screen is done in onResume instead.
        LogUtil.d("onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    /**
     * 跳转到该页面
     *
     * @param permissionType 请求的权限类型: 相机/定位
     */
    public static void toLocationServiceActivity(Activity activity, int permissionType) {
        Intent intent = new Intent(activity, LocationServiceActivity.class);
        intent.putExtra("permissionType", permissionType);
        // The caller receives this screen's result under request code 770 in its own
        // onActivityResult; only the camera path sets RESULT_OK.
        activity.startActivityForResult(intent, 770);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //定位权限请求回调
        if (requestCode == LOCATION_REQUEST_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as not granted;
            // only the first entry is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateLocationStatus();
            }
        }

        else if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //检测相机权限是否已经获取
                boolean isHasPermission = PermissionUtil.checkPermissions(this, PermissionConstant.CAMERA_PERMISSIONS);
                if (isHasPermission) {
                    Intent intent = new Intent();
                    intent.putExtra("permissionType", 2);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

    }
}
