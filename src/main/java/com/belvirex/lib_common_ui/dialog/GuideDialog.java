package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvirex.lib_common_ui.R;

/**
 * First-use guide over the live view: a picture of the player's gestures sized to the video area
 * (width x height); the owner's guide also shows the settings entry. A tap closes it.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Activity activity, int width, int height, boolean selfDevice, boolean canClose) {
        super(activity, R.style.DialogThemeTransparent);
        View view = View.inflate(activity, R.layout.dialog_c_guide, null);
        setContentView(view);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);
        ViewGroup.LayoutParams params = ivGuide.getLayoutParams();
        params.width = width;
        params.height = height;
        ivGuide.setLayoutParams(params);
        ivGuide.setImageResource(selfDevice ? R.drawable.ic_c_guide_owner : R.drawable.ic_c_guide_shared);
        setCancelable(canClose);
        view.setOnClickListener(v -> {
            if (canClose) {
                dismiss();
            }
        });
    }
}
