/*
 * Reads a code either live through a ScanKit RemoteView placed in capture_holder or from an image
 * picked from storage, and passes the text to handleDecode. With the IsOnlyScan extra set, any
 * decoded text is returned to the caller in the result extra with RESULT_OK; otherwise only text
 * accepted by is4GQrCode is returned, with beep and vibration, and anything else resumes scanning
 * with a toast and, in Chinese, a voice prompt. The activity forwards its lifecycle from onStart
 * to onDestroy to the RemoteView. The @BindView fields are filled by
 * QrCodeCaptureActivity_ViewBinding, and initLayout reads resetTv, so binding must be done before
 * onCreate calls it.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.capture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_qrcode.utils.BeepManager;
import com.raldatro.lib_qrcode.utils.InactivityTimer;

/**
 * Scans QR codes with the camera or from a picked image and returns the result.
 */
public final class QrCodeCaptureActivity extends BaseActivity {
    private final String TAG = QrCodeCaptureActivity.class.getSimpleName();

    @BindView(R.id.capture_holder)
    FrameLayout scanHolder;

    @BindView(R.id.iv_scan_qrcode)
    ImageView iv_scan_qrcode;

    @BindView(R.id.tv_scan_qrcode)
    TextView tv_scan_qrcode;

    @BindView(R.id.iv_open_light)
    ImageView iv_open_light;

    @BindView(R.id.tx_open_light)
    TextView tx_open_light;

    @BindView(R.id.revert_scan)
    TextView resetTv;

    private BeepManager beepManager;
    private ImageView scanLine;
    private InactivityTimer inactivityTimer;
    /**
     * Set from the IsOnlyScan extra in initLayout; decides both the label text and what
     * handleDecode does with a result.
     */
    private boolean isOnlyScan = false;

    /**
     * Created in initScanKit during onCreate; every lifecycle method after that calls into it
     * without a null check.
     */
    private RemoteView mRemoteView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.black);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initLayout();
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line from the top to 0.9 of the parent's height over 4500 ms, restarting
        // from the top forever.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //逆向扫描
        findViewById(R.id.revert_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The revert action opens the add-by-QR-code screen with fixed literal SSID,
                // password and MAC strings and the flag true.
                WifiBean wifiBean = new WifiBean();
                wifiBean.setSsid("phoneWiFiSsid");
                wifiBean.setPwd("wifiPwd");
                wifiBean.setMac("wifiMac");
                Router.toAddByQrCodeActivity(QrCodeCaptureActivity.this, wifiBean, true);
            }
        });

        // isOnlyScan was already read by initLayout above, so this label choice depends on that
        // call order.
        if (isOnlyScan) {
            tv_scan_qrcode.setText(getResources().getString(R.string.language_code_3164));
        } else {
            tv_scan_qrcode.setText(getResources().getString(R.string.language_code_3007));

        }

        initScanKit(savedInstanceState);
    }

    private void initScanKit(Bundle savedInstanceState) {
        // 获取屏幕宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        int scanFrameSize = getResources().getDimensionPixelSize(R.dimen.dp_224);
        int offsetY = getResources().getDimensionPixelSize(R.dimen.dp_100);

        Rect rect = new Rect();
        rect.left = width / 2 - scanFrameSize / 2;
        rect.right = width / 2 + scanFrameSize / 2;
        rect.top = height / 2 - scanFrameSize / 2 - offsetY;
        rect.bottom = height / 2 + scanFrameSize / 2 - offsetY;

        mRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(8191).build();
        // 监听码扫描结果
        mRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有扫码结果
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    handleDecode(result[0].getOriginalValue(), 1);
                }
            }
        });

        mRemoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int errorCode) {
                // Only these two codes end the screen through the dialog; any other error code is
                // ignored.
                if (errorCode == -1000 || errorCode == 1) {
                    displayFrameworkBugMessageAndExit();
                }
            }
        });
        mRemoteView.onCreate(savedInstanceState);
        // 将自定义view 添加到布局中

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The scanner fills the holder, so the layout's other views must sit above it to stay
        // visible.
        scanHolder.addView(mRemoteView, params);
    }


    @Override
    protected void onStart() {
        super.onStart();
        mRemoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inactivityTimer.onResume();
        mRemoteView.onResume();
    }

    /**
     * subscript is 1 for the live camera and 2 for a picked image, as the two callers pass them.
     */
    public void handleDecode(String result, int subscript) {
        Log.i(TAG, "rawResult:" + result + "  subscript:" + subscript);
        if (isOnlyScan) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Rejected text never finishes the activity, so a wrong code keeps the user on this
            // screen.
            if (is4GQrCode(result)) {
                inactivityTimer.onActivity();
                beepManager.playBeepSoundAndVibrate();
                // Only camera results are saved under ResultQrCode; picked-image results are
                // returned but not stored.
                if (1 == subscript) {
                    SharedPrefsManager.putString("ResultQrCode", result);
                }
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Scanning is restarted so the camera keeps looking after the rejected code.
                mRemoteView.resumeContinuouslyScan();
                if (CommonUtil.isZhLanguage()) {
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scan_wrong_can_not_add);
                    MediaPlayUtils.getInstance().playVoiceOnceUntilStop(QrCodeCaptureActivity.this, uri);
                }
                ToastUtil.showShortAfterNSecond(R.string.language_code_1636, 3);
            }
        }
    }


    /**
     * 判断扫描结果是否为4G设备支持的二维码
     */
    private boolean is4GQrCode(String qrCodeStr) {
        // Text split on '&' must have at least two parts: "ALILV&a&b" passes with three, "ALILV&a"
        // fails with two, "X 111A&y" passes after whitespace removal, and "111A" alone fails with
        // one.
        boolean result = false;
        if (!TextUtils.isEmpty(qrCodeStr)) {
            Log.i(TAG, "qrCodeStr = " + qrCodeStr);
            // split drops trailing empty parts, so "ALILV&a&" yields two parts and is rejected.
            String[] strings = qrCodeStr.split("&");
            if (strings.length >= 2) {
                if ("ALILV".equalsIgnoreCase(strings[0])) {
                    if (strings.length >= 3) {
                        result = true;
                    }
                } else {
                    // Whitespace is stripped and the text passed through specialUnicode before the
                    // substring test, so spaces inside the first part do not prevent a match.
                    strings[0] = strings[0].replaceAll("\\s", "").trim();
                    strings[0] = CommonUtil.specialUnicode(strings[0]);
                    if (strings[0].contains("111A")) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Both the button and a cancel finish the activity, so the user cannot stay on a screen whose
     * scanner failed.
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(R.string.prompt_open_camera_permission);
        builder.setPositiveButton(getString(R.string.language_code_170), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QrCodeCaptureActivity.this.finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                QrCodeCaptureActivity.this.finish();
            }
        });
        builder.show();
    }

    private void initLayout() {
        // Defaults to false; in scan-only mode the revert action is hidden so scanning is the only
        // path.
        isOnlyScan = getIntent().getBooleanExtra("IsOnlyScan", false);
        if (isOnlyScan) {
            resetTv.setVisibility(View.GONE);
        }
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
    }

    @OnClick({R.id.iv_open_light, R.id.tx_open_light})
    void openLight() {
        // The label and selection are set to the state the light will have after switchLight
        // toggles it.
        if (mRemoteView.getLightStatus()) {
            tx_open_light.setText(R.string.language_code_2797);
            iv_open_light.setSelected(false);
            tx_open_light.setSelected(false);
            mRemoteView.switchLight();
        } else {
            tx_open_light.setText(R.string.language_code_896);
            iv_open_light.setSelected(true);
            tx_open_light.setSelected(true);
            mRemoteView.switchLight();
        }
    }

    @OnClick({R.id.iv_album_select, R.id.tx_album_select})
    void alumSelect() {
        // The picker opens only when hasReadExternalStoragePermission returns true.
        if (hasReadExternalStoragePermission(getString(R.string.language_code_2411), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            openLocalImage();
        }
    }

    private void openLocalImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_qr_code_pictrue)), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without any message.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 1) {
            if (data == null) {
                ToastUtil.showShort(R.string.unrecognized_qr_code);
                return;
            }

            // Loading and decoding the bitmap run on a new thread; results go back to the UI
            // thread because handleDecode touches views and finishes the activity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(QrCodeCaptureActivity.this.getContentResolver(), data.getData());

                        // Photo mode is used because the source is a still image, not a camera
                        // frame.
                        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();

                        //Call decodeWithBitmap
                        HmsScan[] result = ScanUtil.decodeWithBitmap(QrCodeCaptureActivity.this, bitmap, options);

                        //Check the return value
                        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                            String scanResult = result[0].getOriginalValue();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // subscript 2 keeps picked-image results out of the
                                    // ResultQrCode preference.
                                    handleDecode(scanResult, 2);
                                }
                            });
                        } else {
                            showNoQrCodeToast();
                        }
                    } catch (Exception e) {
                        // Any failure, such as an unreadable URI, shows the same no-code toast as
                        // an image without a code.
                        showNoQrCodeToast();
                    }
                }
            }).start();
        }
    }

    private void showNoQrCodeToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.language_code_2602);
            }
        });
    }

    @Override
    protected void onPause() {
        // The inactivity timer is paused before the superclass and the scanner are paused.
        inactivityTimer.onPause();
        super.onPause();
        mRemoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRemoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer is shut down first, then the superclass and the scanner are torn down.
        inactivityTimer.shutdown();
        super.onDestroy();
        mRemoteView.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_capture_layout;
    }

}
