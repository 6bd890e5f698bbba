package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Wait indicator with text, in the given dialog theme (default: the plain dialog theme).
 */
public class LoadingNewDialog extends LoadingDialog {

    public LoadingNewDialog(Activity activity, String tip) {
        super(activity, tip, R.style.DialogTheme);
    }

    public LoadingNewDialog(Context context, String tip, int themeResId) {
        super(context, tip, themeResId);
    }
}
