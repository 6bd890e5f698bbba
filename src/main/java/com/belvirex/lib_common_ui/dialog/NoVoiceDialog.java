/*
 * Shows a bottom sheet with a fixed message string and a text view that closes the sheet when
 * tapped.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.lib_common_ui.R;

/**
 * Describe：无声音弹框
 */

public class NoVoiceDialog extends BottomSheetDialog {
    private Context context;

    public NoVoiceDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated with no parent and set as the sheet's content. The message always
        // comes from language_code_3183, whatever text the layout held.
        View view = LayoutInflater.from(context).inflate(R.layout.unhear_voice_dialog, null);
        setContentView(view);
        TextView mTxContent = (TextView) view.findViewById(R.id.tx_content);
        TextView hear_voice_tv_dialog = (TextView) view.findViewById(R.id.hear_voice_tv_dialog);
        String tb_yellow = String.format("#%06X" ,0xFFFFFF &context.getResources().getColor(R.color.select_tv_color));
        mTxContent.setText(context.getString(R.string.language_code_3183));
        hear_voice_tv_dialog.setOnClickListener(v -> {
            dismiss();
        });
    }
}
