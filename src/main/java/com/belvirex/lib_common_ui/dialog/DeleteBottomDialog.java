/*
 * Bottom sheet that asks before a delete, showing a tag text and an optional progress count.
 * Delete closes the sheet and then reports; cancel only closes it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Bottom sheet asking before deleting recordings: the question, and while several are being
 * deleted the count done of the total; delete is reported.
 */
public class DeleteBottomDialog extends MyAutoBottomPopup {

    public DeleteBottomDialog(Activity activity, String tag, int count, int total, ClickListener clickListener) {
        super(activity, R.style.MyBotDialog);
        View view = View.inflate(activity, R.layout.dialog_c_delete_bottom, null);
        TextView tvTag = view.findViewById(R.id.tv_delete_tag);
        tvTag.setText(tag);
        TextView tvCount = view.findViewById(R.id.tv_delete_count);
        // The count appears only when total is positive; for example count 3 and total 10 show
        // "3/10", and total 0 hides the view.
        if (total > 0) {
            tvCount.setText(count + "/" + total);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // The sheet is dismissed before the callback, so the callback can open another dialog
            // without this one still showing.
            dismiss();
            if (clickListener != null) {
                clickListener.onClick();
            }
        });
        // Cancel only closes the sheet and tells no one.
        view.findViewById(R.id.tv_delete_cancel).setOnClickListener(v -> dismiss());
        setRadius(QMUIDisplayHelper.dp2px(activity, 16));
        setCanceledOnTouchOutside(true);
        addContentView(view);
    }

    public interface ClickListener {
        void onClick();
    }
}
