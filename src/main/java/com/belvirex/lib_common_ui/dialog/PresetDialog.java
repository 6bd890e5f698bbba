package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

import java.io.File;

/**
 * Names a PTZ preset: the preset's snapshot, a name field, cancel and OK; OK reports the name
 * typed, empty or not.
 */
public class PresetDialog extends TipDialog {

    private OnClickListener listener;

    public PresetDialog(Activity activity, String title, String snapshotPath) {
        super(activity);
        setTitleText(title);
        tvContent.setVisibility(View.GONE);
        EditText etName = findViewById(R.id.et_tip_input);
        etName.setVisibility(View.VISIBLE);
        if (snapshotPath != null && new File(snapshotPath).exists()) {
            ivTip.setImageBitmap(BitmapFactory.decodeFile(snapshotPath));
            ivTip.setVisibility(View.VISIBLE);
        }
        setCancelButton(null, null);
        // The caller checks the name and closes the dialog.
        tvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickOk(etName.getText().toString().trim());
            }
        });
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickOk(String name);
    }
}
