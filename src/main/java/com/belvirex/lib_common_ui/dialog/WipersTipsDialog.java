/*
 * Builds a bottom-docked, full-width dialog that shows one tip sentence assembled from five string
 * resources, with two of its pieces drawn in the title-bar color. All setup runs once from the
 * constructor through init. It inflates the layout and wires the confirm button to dismiss the
 * dialog. It then builds the colored text and finally sizes and positions the window.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.TextEffectUtils;

/**
 * 雨刷动作提示弹框
 */
public class WipersTipsDialog extends Dialog {

    public static final int BALL_WIPER_ACTION = 1;
    public static final int GUN_WIPER_ACTION = 2;

    private Context context;
    private OnTipsActionListener listener;

    public WipersTipsDialog(Context context, OnTipsActionListener listener) {
        super(context, R.style.WipersDialogTheme);
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wipers_tips, null);
        setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvIntroductionView = view.findViewById(R.id.tv_introdution);
        String head = context.getString(R.string.introdution_wipers_tips_head);
        String gun = context.getString(R.string.introdution_wipers_tips_gun);
        String ball = context.getString(R.string.introdution_wipers_tips_ball);
        String conj = context.getString(R.string.introdution_wipers_tips_conj);
        String tail = context.getString(R.string.introdution_wipers_tips_tail);
        // The concatenation order head, ball, conj, gun, tail is what both span offsets below
        // assume; reordering these pieces means recomputing both ranges.
        String introductionString = head + ball + conj + gun + tail;
        int color = ContextCompat.getColor(context, R.color.top_titlebar);
        // Highlight the "ball" and "gun" parts of the introduction text
        SpannableString introductionText = TextEffectUtils.setTextColor(new SpannableString(introductionString), color, head.length(), ball.length() + head.length());
        // The second range starts after head, ball and conj and ends after gun; e.g. with lengths
        // head 5, ball 3, conj 1 and gun 4, the colored ranges are [5,8) and [9,13), leaving conj
        // and tail in the default color.
        introductionText = TextEffectUtils.setTextColor(introductionText, color, conj.length() + ball.length() + head.length(), head.length() + conj.length() + ball.length() + gun.length());
        tvIntroductionView.setText(introductionText);

        // Applied after setContentView so the window spans the full screen width and sits at the
        // bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface OnTipsActionListener {
        void onAction();
    }
}
