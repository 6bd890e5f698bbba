/*
 * Runs a full-screen QR and barcode scanner that returns the first decoded text to the caller as
 * the "result" extra with RESULT_OK, then closes. Codes come either from the live camera preview,
 * a RemoteView added into the preview frame, or from an image picked from local storage and
 * decoded on a worker thread. Both paths end in handleDecode, which beeps, sets the result and
 * finishes. Each Activity lifecycle callback is passed on to the RemoteView, so the camera starts
 * and stops with the screen. A looping animated line and a torch toggle sit over the preview.
 */
package com.raldatro.lib_qrcode.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.belvirex.basic.arch.BaseActivity;
import com.raldatro.lib_qrcode.R;
import com.raldatro.lib_qrcode.utils.BeepManager;
import com.raldatro.lib_qrcode.utils.InactivityTimer;

/*
 * Description: Scan QR code activity page
 */
public final class CaptureActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Value of the "from" extra that marks a launch for sharing; only this value makes the scan
     * tip visible.
     */
    public static final int FROM_SHARE = 386;

    private FrameLayout scanPreview;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private Rect mCropRect = null;
    private ImageView scanLine;
    private RemoteView mRemoteView;
    private boolean isHasSurface = false;
    /**
     * Used as the title of the camera error dialog; stays null if the launching Intent has no
     * "app_name" extra.
     */
    private String mAppName = "";
    /**
     * Read from the "from" extra, defaulting to 0 when it is absent.
     */
    private int isFrom = 0;

    private RelativeLayout rl_title;
    private ImageView iv_open_light;
    private TextView tx_open_light;
    private ImageView iv_album_select;
    private TextView tx_album_select;
    private TextView tvTips;
    private EditText input_pin_et;
    private LinearLayout input_pin_button_ll;

    /**
     * Launches the scanner in share mode with request code 1, so the caller's onActivityResult
     * receives the decoded text under "result".
     */
    public static void shareDeviceByScanCode(Activity context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("from", FROM_SHARE);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent(this);
        isFrom = getIntent().getIntExtra("from", 0);
        mAppName = getIntent().getStringExtra("app_name");
        initLayout();
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the line from the top of its parent down to 90% of the parent's height with no
        // sideways motion; initLayout must already have run so scanLine is set.
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(4500);
        // A repeat count of -1 loops forever, and RESTART jumps the line back to the top on each
        // pass rather than reversing.
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);

        findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after initLayout because it adds the camera view into scanPreview and sets tvTips.
        initScanKit(savedInstanceState);
    }

    /**
     * Builds a square scan box centred on the screen, with a side of dp_224 in pixels, raised by
     * dp_70. For example, on a 1080x1920 screen with a 600 px side and a 200 px offset: left 240,
     * right 840, top 960-300-200 = 460, bottom 1060.
     */
    private void initScanKit(Bundle savedInstanceState) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int right_padding = getResources().getDimensionPixelSize(R.dimen.dp_224);
        int scanViewOffsetToTop = getResources().getDimensionPixelSize(R.dimen.dp_70);

        Rect scanFrameRect = new Rect();
        scanFrameRect.left = screenWidth / 2 - right_padding / 2;
        scanFrameRect.right = screenWidth / 2 + right_padding / 2;
        scanFrameRect.top = screenHeight / 2 - right_padding / 2 - scanViewOffsetToTop;
        scanFrameRect.bottom = screenHeight / 2 + right_padding / 2 - scanViewOffsetToTop;

        // 8191: all supported scan formats
        mRemoteView = new RemoteView.Builder().setContext(this).setBoundingBox(scanFrameRect).setFormat(8191).build();
        // Only the first code with non-empty text is used; null or empty results are ignored and
        // scanning continues.
        mRemoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                handleDecode(result[0].getOriginalValue());
            }
        });
        mRemoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int i) {
                // Only these two error codes show the dialog; other codes are ignored.
                if ((i == -1000) || (i == 1)) {
                    displayFrameworkBugMessageAndExit(mAppName);
                }
            }
        });

        // The RemoteView needs its own onCreate before it is added to the layout and before the
        // later lifecycle calls are passed on.
        mRemoteView.onCreate(savedInstanceState);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        scanPreview.addView(mRemoteView, params);
        if (FROM_SHARE == isFrom) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRemoteView.onResume();
        inactivityTimer.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRemoteView.onStop();
    }

    /**
     * Reached from the camera callback or from the album path on the UI thread; the caller reads
     * the text from the "result" extra.
     */
    public void handleDecode(String decodeResult) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        Intent intent = new Intent();
        intent.putExtra("result", decodeResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Both the OK button and cancelling the dialog finish the screen, so it cannot stay open
     * without a working camera.
     */
    private void displayFrameworkBugMessageAndExit(String appName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(appName);
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * Looks up the views the rest of the class uses and routes both album views and both torch
     * views to this Activity's onClick.
     */
    private void initLayout() {
        scanPreview = findViewById(R.id.capture_preview);
        scanLine = findViewById(R.id.capture_scan_line);
        rl_title = findViewById(R.id.rl_title);
        iv_open_light = findViewById(R.id.iv_open_light);
        tx_open_light = findViewById(R.id.tx_open_light);
        iv_album_select = findViewById(R.id.iv_album_select);
        tx_album_select = findViewById(R.id.tx_album_select);
        input_pin_button_ll = findViewById(R.id.input_pin_button_ll);
        tvTips = findViewById(R.id.tv_scan_tips);
        input_pin_et = findViewById(R.id.input_pin_et);

        tx_open_light = findViewById(R.id.tx_open_light);
        tx_open_light.setOnClickListener(this);
        iv_open_light = findViewById(R.id.iv_open_light);
        iv_open_light.setOnClickListener(this);
        tx_album_select = findViewById(R.id.tx_album_select);
        tx_album_select.setOnClickListener(this);
        iv_album_select = findViewById(R.id.iv_album_select);
        iv_album_select.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tx_album_select || id == R.id.iv_album_select) {
            // Opens the picker only when the base-class permission check returns true; otherwise
            // nothing more happens here.
            if (hasWriteExternalStoragePermission(getString(R.string.language_code_2829), getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
                openLocalImage();
            }
        } else if (id == R.id.tx_open_light || id == R.id.iv_open_light) {
            // The label and selected state are set to match the torch after the switch: turning it
            // off shows the turn-on label, and turning it on shows the close label.
            if (mRemoteView.getLightStatus()) {
                mRemoteView.switchLight();
                tx_open_light.setText(R.string.turn_on_light);
                iv_open_light.setSelected(false);
                tx_open_light.setSelected(false);
            } else {
                mRemoteView.switchLight();
                tx_open_light.setText(R.string.close_light);
                iv_open_light.setSelected(true);
                tx_open_light.setSelected(true);
            }
        }
    }

    private void openLocalImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Uses request code 1, which onActivityResult treats as an album pick.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_qr_code_pictrue)), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Loading and decoding the bitmap run off the UI thread; the outcome is posted back
            // with runOnUiThread because handleDecode and the toast touch the UI.
            new Thread(
                    () -> {
                        try {
                            ContentResolver resolver = getContentResolver();
                            Uri uri = data.getData();
                            Bitmap bmp = MediaStore.Images.Media.getBitmap(resolver, uri);
                            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                    .setPhotoMode(true)
                                    .create();
                            // Photo mode decodes a still image rather than camera frames.
                            HmsScan[] result = ScanUtil.decodeWithBitmap(CaptureActivity.this, bmp, options);

                            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                                final String str = result[0].getOriginalValue();
                                // The return that follows keeps the error toast from also showing
                                // after a successful decode.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleDecode(str);
                                    }
                                });
                                return;
                            }
                            showScanCodeErrorToast();
                        } catch (Exception e) {
                            // Any exception, including a NullPointerException from a null data
                            // Intent, ends in the same error toast.
                            showScanCodeErrorToast();
                        }
                    }
            ).start();
        }
    }

    /**
     * Safe to call from the worker thread, since the toast is built and shown on the UI thread.
     */
    private void showScanCodeErrorToast() {
        runOnUiThread(() -> {
            Toast mTips = Toast.makeText(CaptureActivity.this, getString(R.string.unrecognized_qr_code), Toast.LENGTH_SHORT);
            mTips.setGravity(Gravity.CENTER, 0, 0);
            mTips.show();
        });
    }

    @Override
    protected void onPause() {
        inactivityTimer.onPause();
        beepManager.close();
        super.onPause();
        mRemoteView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRemoteView.onStart();
    }

    @Override
    protected void onDestroy() {
        // The timer is shut down before the base class and camera view are destroyed.
        inactivityTimer.shutdown();
        super.onDestroy();
        mRemoteView.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    /**
     * Set status bar transparent
     */
    private void setTransparent(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
