/*
 * Shows firmware upgrade progress as a bar and a percentage text, both updated by setProgressNum,
 * with the bar's maximum fixed at 100.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * Progress of a firmware upgrade (0-100).
 */
public class UpgradeDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvProgress;

    public UpgradeDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        View view = View.inflate(activity, R.layout.dialog_c_upgrade, null);
        setContentView(view);
        progressBar = view.findViewById(R.id.pb_upgrade);
        tvProgress = view.findViewById(R.id.tv_upgrade_progress);
        progressBar.setMax(100);
    }

    public void setProgressNum(int progress) {
        progressBar.setProgress(progress);
        // The number is not clamped here. The ProgressBar limits itself to 0..max, but the text
        // shows the raw value, so 120 gives a full bar and "120%".
        tvProgress.setText(progress + "%");
    }
}
