/*
 * Base screen that, in onCreate, sets the layout, binds views, registers on EventBus and pushes
 * itself onto ActivityManager's stack, then undoes all of it in onDestroy. A sensor listener turns
 * raw device angles into four rotations and calls screenChange only when the screen moves between
 * portrait and landscape, or turns while in landscape. Permission requests go through
 * hasPermission. It shows a description strip while the system prompt is up and remembers what
 * this screen has asked. For permissions already refused for good it offers the settings page
 * instead. onRequestPermissionsResult closes the strip and hands the outcome to
 * PermissionUtil.dispatchResult.
 */
package com.belvirex.basic.arch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: lays out getLayoutId(), binds ButterKnife views (enableButter), registers on
 * EventBus (useEvenusetBus), keeps itself in ActivityManager's stack, reports device rotation to
 * screenChange and asks for runtime permissions with a description dialog shown first. Granted or
 * refused requests are handed to methods annotated with PermissionUtil.PermissionHelper.
 */
public abstract class BaseActivity<P extends AbstractPresenter> extends AppCompatActivity {

    /**
     * Request codes passed to ActivityCompat.requestPermissions, or to startActivityForResult for
     * REQUEST_CODE_GPS. They come back unchanged in the result callbacks and are how the requests
     * are told apart, so each value must stay distinct.
     */
    public static final int REQUEST_CODE_RECORD_AUDIO = 2;
    public static final int REQUEST_CODE_CAMERA = 512;
    public static final int REQUEST_CODE_READ_CONTACTS = 768;
    public static final int REQUEST_CODE_LOCATION = 1024;
    public static final int REQUEST_CODE_BLUE_CONNECT = 1025;
    public static final int REQUEST_CODE_GPS = 1026;

    protected P mPresenter;
    /** Set when the nearby-devices (Bluetooth) permission was just granted; screens read it in onResume. */
    protected boolean isnNarbyDevicePermissions = false;

    /**
     * Null when enableButter() returns false; onDestroy checks for that.
     */
    private Unbinder mUnbinder;
    private OrientationEventListener mOrientationListener;
    /**
     * -1 until the first recognised rotation. It counts as portrait, so a screen that starts
     * upright gets no screenChange call.
     */
    private int mLastRotation = -1;
    /**
     * Strip shown for the request now in flight; onRequestPermissionsResult and onDestroy dismiss
     * it.
     */
    private PermissionDescriptionDialog mDescriptionDialog;
    /**
     * Title and text for the settings dialog, saved by hasPermission before it may show that
     * dialog.
     */
    private String mReasonTitle;
    private String mReasonContent;
    private AlertDialog mGoSettingDialog;
    /**
     * Permissions this activity instance has requested at least once. A new screen starts with an
     * empty set and asks again.
     */
    private final Set<String> mAskedPermissions = new HashSet<>();

    /**
     * Zero means onCreate sets no content view and leaves the layout to the subclass.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so window features and flags are set before the window is
        // built.
        onCreateStart();
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // getLayoutId() is called twice here, so it must return the same id both times.
        if (getLayoutId() != 0) setContentView(getLayoutId());
        if (enableButter()) {
            // Must come after setContentView, because ButterKnife looks the views up in the
            // content view.
            mUnbinder = ButterKnife.bind(this);
        }
        // EventBus throws when an object registers twice, hence the isRegistered guard. A subclass
        // that opts in also needs at least one @Subscribe method, or register throws.
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initOrientationListener();
        if (enableButter()) {
            // a data-binding screen calls onViewCreated itself once its binding is set
            onViewCreated();
        }
    }

    /** Runs before super.onCreate, e.g. to set window flags. */
    protected void onCreateStart() {
    }

    /** Runs once the layout is set and bound. */
    protected void onViewCreated() {
    }

    /**
     * Returning false skips both the ButterKnife binding and the automatic onViewCreated call.
     */
    protected boolean enableButter() {
        return true;
    }

    /**
     * Return true to be registered in onCreate; onDestroy unregisters whenever the screen is
     * registered.
     */
    protected boolean useEvenusetBus() {
        return false;
    }

    /** Whether a device rotation may switch the screen between portrait and landscape now. */
    protected boolean isCanScreenChanged() {
        // When this returns false, readings are dropped before mLastRotation is updated. Once it
        // returns true again, the next reading is compared with the rotation seen before the lock.
        return true;
    }

    /**
     * Called when the device turns between portrait and landscape.
     *
     * @param isPortrait true for portrait
     * @param rotation   the device rotation in degrees (0, 90, 180, 270)
     */
    protected void screenChange(boolean isPortrait, int rotation) {
    }

    public void showLoading() {
    }

    /** Screens that report a failure override these; the base shows nothing. */
    public void showError() {
    }

    public void showErrorMsg(String msg) {
    }

    @Override
    public void onBackPressed() {
        // Sends the Back key through onBackPressedSupport so subclasses override that one method;
        // calling super.onBackPressedSupport() performs the default Back.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    private void initOrientationListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies close to flat; such
                // readings are ignored.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rotation;
                // Only readings within 10 degrees of 0, 90, 180 or 270 count, and everything in
                // between returns early, so a tilted device does not flip back and forth. For
                // example, 355 maps to 0, 95 maps to 90, and 130 or exactly 10 is ignored.
                if (orientation > 350 || orientation < 10) {
                    rotation = 0;
                } else if (orientation > 80 && orientation < 100) {
                    rotation = 90;
                } else if (orientation > 170 && orientation < 190) {
                    rotation = 180;
                } else if (orientation > 260 && orientation < 280) {
                    rotation = 270;
                } else {
                    return;
                }
                // Repeats of the same rotation are dropped, so each change is reported at most
                // once.
                if (rotation == mLastRotation || !isCanScreenChanged()) {
                    return;
                }
                boolean wasPortrait = mLastRotation == -1 || mLastRotation == 0 || mLastRotation == 180;
                boolean isPortrait = rotation == 0 || rotation == 180;
                mLastRotation = rotation;
                // Example: from -1 (portrait), a reading of 95 gives rotation 90 and fires
                // screenChange(false, 90). A later 185 gives 180, which is portrait again, and
                // fires (true, 180). Going from 180 to 0 stays portrait and fires nothing. Going
                // from 90 to 270 fires (false, 270), because any landscape rotation is reported.
                if (wasPortrait != isPortrait || !isPortrait) {
                    screenChange(isPortrait, rotation);
                }
            }
        };
        // Without an orientation sensor the listener stays disabled and screenChange never fires.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    public void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar and HIDE_NAVIGATION hides the navigation bar.
        // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these flags.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag, including the
        // layout flags setTransparentStatusBar sets.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Lays the screen out under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        // FLAG_TRANSLUCENT_STATUS is cleared because it would draw its own tint over that colour.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar; LAYOUT_STABLE keeps the
        // insets steady when the bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /*------------------------------ permissions ------------------------------*/

    public boolean hasWriteExternalStoragePermission(String permissionTip, String reasonTitle, String reasonContent, int requestCode) {
        // Here and for read storage the caller picks the request code; the other helpers use the
        // fixed codes above.
        return hasPermission(PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS, permissionTip, reasonTitle, reasonContent, requestCode);
    }

    public boolean hasReadExternalStoragePermission(String permissionTip, String reasonTitle, String reasonContent, int requestCode) {
        return hasPermission(PermissionConstant.READ_EXTERNAL_STORAGE_PERMISSIONS, permissionTip, reasonTitle, reasonContent, requestCode);
    }

    public boolean hasRecordAudioPermission(String permissionTip, String reasonTitle, String reasonContent) {
        return hasPermission(PermissionConstant.RECORD_AUDIO_PERMISSIONS, permissionTip, reasonTitle, reasonContent, REQUEST_CODE_RECORD_AUDIO);
    }

    public boolean hasCameraPermission(String permissionTip, String reasonTitle, String reasonContent) {
        return hasPermission(PermissionConstant.CAMERA_PERMISSIONS, permissionTip, reasonTitle, reasonContent, REQUEST_CODE_CAMERA);
    }

    public boolean hasLocationPermission(String permissionTip, String reasonTitle, String reasonContent) {
        return hasPermission(PermissionConstant.LOCATION_PERMISSIONS, permissionTip, reasonTitle, reasonContent, REQUEST_CODE_LOCATION);
    }

    public boolean hasBlueConnectPermission(String permissionTip, String reasonTitle, String reasonContent) {
        // Because this uses REQUEST_CODE_BLUE_CONNECT, a full grant also sets
        // isnNarbyDevicePermissions in onRequestPermissionsResult.
        return hasPermission(PermissionConstant.ANDROID_12_BLE_PERMISSIONS, permissionTip, reasonTitle, reasonContent, REQUEST_CODE_BLUE_CONNECT);
    }

    public boolean hasReadContactsPermission(String permissionTip, String reasonTitle, String reasonContent) {
        return hasPermission(new String[]{Manifest.permission.READ_CONTACTS}, permissionTip, reasonTitle, reasonContent, REQUEST_CODE_READ_CONTACTS);
    }

    /**
     * True when every permission is already granted. Otherwise shows the description dialog,
     * starts the system request and returns false; the answer arrives in onRequestPermissionsResult.
     * A permission the user already refused for good (asked on this screen, no rationale any more)
     * is not asked again: the reason is shown with a way to the app's settings instead.
     */
    protected boolean hasPermission(String[] permissions, String permissionTip, String reasonTitle, String reasonContent, int requestCode) {
        // When everything is already granted it returns true at once and shows nothing; otherwise
        // the caller gets its answer later through the result dispatch.
        if (PermissionUtil.checkPermissions(this, permissions)) {
            return true;
        }
        // Saved before the branch below because showGoSettingDialog reads them from these fields.
        mReasonTitle = reasonTitle;
        mReasonContent = reasonContent;
        // Before a first request the system gives no rationale either, so the asked set is what
        // separates "never asked" from "refused for good". Example: CAMERA asked once on this
        // screen, with PermissionUtil.shouldShowRationale now reporting none, goes to the settings
        // dialog. A pair where only one permission was asked before is requested normally.
        if (mAskedPermissions.containsAll(Arrays.asList(permissions)) && !PermissionUtil.shouldShowRationale(this, permissions)) {
            // No system request goes out on this path, so no onRequestPermissionsResult follows
            // and nothing is dispatched.
            showGoSettingDialog();
            return false;
        }
        mAskedPermissions.addAll(Arrays.asList(permissions));
        // No strip is shown on a finishing screen, but the system request below still goes out.
        if (!isFinishing()) {
            mDescriptionDialog = new PermissionDescriptionDialog(this, permissionTip);
            mDescriptionDialog.show();
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super passes the result on to any fragment that made the request through this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The strip only covers the time the system prompt is up, so it is closed before the
        // result is handled.
        if (mDescriptionDialog != null) {
            mDescriptionDialog.dismiss();
            mDescriptionDialog = null;
        }
        boolean granted = PermissionUtil.isAllGranted(grantResults);
        // Only a full grant for REQUEST_CODE_BLUE_CONNECT sets the flag, and nothing in this class
        // sets it back to false.
        if (granted && requestCode == REQUEST_CODE_BLUE_CONNECT) {
            isnNarbyDevicePermissions = true;
        }
        PermissionUtil.dispatchResult(this, requestCode, granted);
    }

    /** The user refused for good: explain why and offer the app's system settings page. */
    private void showGoSettingDialog() {
        // Skips when the screen is finishing or the dialog from an earlier refusal is still
        // showing, so repeated calls do not stack dialogs.
        if (isFinishing() || (mGoSettingDialog != null && mGoSettingDialog.isShowing())) {
            return;
        }
        mGoSettingDialog = new AlertDialog.Builder(this)
                .setTitle(mReasonTitle)
                .setMessage(mReasonContent)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name makes
                    // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own settings page.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    /*------------------------------ GPS ------------------------------*/

    public boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off. Only the GPS provider is checked, so
        // network-only location also reads as off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Asks the user to switch location on, then opens the system location settings. */
    public void openGPSSettings(String title, String message) {
        // Nothing is shown when GPS is already on.
        if (checkGPSIsOpen() || isFinishing()) {
            return;
        }
        // The dialog reports no answer itself; the return from the settings page arrives in
        // onActivityResult with REQUEST_CODE_GPS.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_GPS))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The listener is disabled first so no sensor callback reaches a screen that is being torn
        // down.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (mDescriptionDialog != null) {
            // Closes a strip left up by an unanswered request so it does not outlive the
            // activity's window.
            mDescriptionDialog.dismiss();
        }
        // Unregisters whenever registered, whatever useEvenusetBus now returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            // ButterKnife sets the bound view fields back to null here, so nothing may use them
            // after this point.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Removed before super.onDestroy, so the stack stops listing this screen.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
