package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Guide to the linkage of the two lenses (tap a point of the wide picture to turn the other lens).
 */
public class LinkageGuidanceDialog extends TipDialog {

    public LinkageGuidanceDialog(Activity activity) {
        super(activity);
        setImage(R.drawable.ic_c_tip_linkage);
        setContentText(activity.getString(R.string.tip_linkage_guidance));
    }
}
