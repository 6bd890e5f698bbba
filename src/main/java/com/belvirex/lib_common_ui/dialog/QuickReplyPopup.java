package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Quick replies of the doorbell player: the recorded messages the doorbell can play to the
 * visitor; reports the id of the chosen reply.
 */
public class QuickReplyPopup extends OptionListPopup {

    public QuickReplyPopup(Activity activity) {
        super(activity, Arrays.asList(activity.getString(R.string.quick_reply_1), activity.getString(R.string.quick_reply_2),
                activity.getString(R.string.quick_reply_3)), Arrays.asList(1, 2, 3));
    }
}
