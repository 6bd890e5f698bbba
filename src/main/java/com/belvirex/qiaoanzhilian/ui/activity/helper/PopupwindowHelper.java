/*
 * Manages a toast-like popup saying images were saved to the album; tapping its action opens a
 * gallery app. Each instance owns one window. Callers keep the instance, obtained through
 * getPopupWindowHelper, which creates one only when given null. showSavedImages2Album builds the
 * window on first use, shows it at the bottom of the activity, and posts its dismissal 3000 ms
 * later. hideSaveAlbumDialog closes it early, and its static form accepts a null helper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.qiaoanzhilian.R;

public class PopupwindowHelper {

    private ToastLikeWindow save2AlbumWindow;

    public static void hideSaveAlbumDialog(PopupwindowHelper popupwindowHelper) {
        if (popupwindowHelper != null) {
            popupwindowHelper.hideSaveAlbumDialog();
        }
    }

    private void hideSaveAlbumDialog() {
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing()) {
            save2AlbumWindow.dismiss();
        }
    }

    public static ToastLikeWindow showToastLikeWindow(Activity activity, ToastLikeWindow.OnReactiveListener reactiveListener) {
        // Builds a separate window on every call. It is neither shown nor stored in any helper
        // instance.
        return new ToastLikeWindow(activity, reactiveListener);
    }

    public static PopupwindowHelper getPopupWindowHelper(PopupwindowHelper popupwindowHelper) {
        return popupwindowHelper == null ? new PopupwindowHelper() : popupwindowHelper;
    }

    public PopupwindowHelper showSavedImages2Album(Activity activity) {
        // If the window is already visible, returns without showing it again or restarting the
        // 3-second timer.
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing()) {
            return this;
        }
        // The window and listener are built once per helper. The listener captures the activity
        // from this first call, so later calls with another activity still launch the gallery from
        // the first one.
        if (save2AlbumWindow == null) {
            ToastLikeWindow.OnReactiveListener reactiveListener = new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    // Vendor gallery package chosen by Build.BRAND. When that package has no
                    // launch intent (null), it falls back to the generic media view.
                    if (TextUtils.equals("samsung", Build.BRAND)) {//三星
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.gallery3d");
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else {
                            defaultToAlum(activity);
                        }
                        save2AlbumWindow.dismiss();
                    } else if (TextUtils.equals("Redmi", Build.BRAND) || TextUtils.equals("Xiaomi", Build.BRAND)) {//小米
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.gallery");
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else {
                            defaultToAlum(activity);
                        }
                        save2AlbumWindow.dismiss();
                    } else {
                        // Other brands go straight to the generic view, which dismisses the window
                        // itself.
                        defaultToAlum(activity);
                    }
                }

                @Override
                public void onBack(Dialog dialog) {
                }
            };
            save2AlbumWindow = new ToastLikeWindow(activity, reactiveListener);
            save2AlbumWindow.setIconAndText(R.mipmap.icon_imgages_saved, R.string.language_code_2186);
        }

        // The window is shown only for a live activity that has a window. Otherwise the helper is
        // returned with nothing shown.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            if (activity.getWindow() == null)
                return this;
            // Bottom offset in pixels, read from a dimension resource.
            int bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_16);
            save2AlbumWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, bottomMargin);
            save2AlbumWindow.getContentView().postDelayed(() -> {
                // Checks isShowing because the user or hideSaveAlbumDialog may already have closed
                // the window before 3000 ms.
                if (save2AlbumWindow != null && save2AlbumWindow.isShowing())
                    save2AlbumWindow.dismiss();
            }, 3000);
        }
        return this;
    }

    private void defaultToAlum(Activity activity) {
        // Opens the system's external image media list. Nothing is opened if no app handles
        // this ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/images/media"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        // The window is dismissed whether or not an activity was started.
        save2AlbumWindow.dismiss();
    }
}
