package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

/**
 * Asks before deleting: title and text, cancel and delete; delete is reported.
 */
public class DeleteCommonDialog extends TipDialog {

    public DeleteCommonDialog(Activity activity, String title, String content, ClickListener clickListener) {
        super(activity);
        setTitleText(title);
        setContentText(content);
        setCancelButton(null, null);
        setOkButton(null, clickListener::onClick);
    }

    public interface ClickListener {
        void onClick();
    }
}
