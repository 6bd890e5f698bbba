/*
 * Shows a consent prompt whose body text turns the user-agreement and privacy-policy phrases into
 * tappable links. It also has a tip line that toggles an agreed flag, plus cancel and confirm
 * buttons. The constructor builds everything through init(), so the dialog is ready as soon as it
 * exists. Every tap goes to the single onClickListener set through setOnClickListener. Callers
 * read the toggled state with isAgree(), since confirm neither checks the flag nor dismisses;
 * cancel and the back key both report onCancle.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.TextClickableSpan;

public class ProtocolPromptDialog extends Dialog {

    private Context context;
    /**
     * Starts false for each new dialog and flips on every tap of the tip line; nothing else writes
     * it.
     */
    private boolean isAgree = false;
    private onClickListener listener;

    public ProtocolPromptDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol_prompt, null);
        setContentView(view);

        TextView protocolText = (TextView) findViewById(R.id.tx_protocol_prompt);
        TextView tx_agree_tips = (TextView) findViewById(R.id.tx_agree_tips);
        tx_agree_tips.setVisibility(View.VISIBLE);

        String protocolString = context.getString(R.string.language_code_3255);
        String userAgreement = context.getString(R.string.raldatro_user_agreement);
        String privacyPolicy = context.getString(R.string.raldatro_privacy_policy);
        // Each phrase is found by its first and last occurrence, so at most two copies become
        // links. With three occurrences the middle one stays plain, and with one occurrence both
        // indices are equal and two spans cover the same range.
        int startIndex = protocolString.indexOf(userAgreement);
        int endIndex = protocolString.lastIndexOf(userAgreement);
        int startIndexTwo = protocolString.indexOf(privacyPolicy);
        int endIndexTwo = protocolString.lastIndexOf(privacyPolicy);

        SpannableString sps = new SpannableString(protocolString);

        // A negative index means the phrase is absent, so no span is added. A phrase of length 6
        // found at index 10 is linked over 10 to 16.
        if (startIndex >= 0) {
            TextClickableSpan uatcs = new TextClickableSpan(context){
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (listener != null) {
                        listener.onClickUserAgreement();
                    }
                }
            };
            sps.setSpan(uatcs, startIndex, startIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (endIndex >= 0) {
            TextClickableSpan uatcsLast = new TextClickableSpan(context){
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (listener != null) {
                        listener.onClickUserAgreement();
                    }
                }
            };
            sps.setSpan(uatcsLast, endIndex, endIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startIndexTwo >= 0) {
            TextClickableSpan ppcs = new TextClickableSpan(context){
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (listener != null) {
                        listener.onClickPrivacyPolicy();
                    }
                }
            };
            sps.setSpan(ppcs, startIndexTwo, startIndexTwo + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (endIndexTwo >= 0) {
            TextClickableSpan ppcsLast = new TextClickableSpan(context){
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    if (listener != null) {
                        listener.onClickPrivacyPolicy();
                    }
                }
            };
            sps.setSpan(ppcsLast, endIndexTwo, endIndexTwo + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spans only react to taps because of the LinkMovementMethod set next; without it they
        // would just draw.
        protocolText.setText(sps);
        //选择文本的时候不高亮显示
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(Color.TRANSPARENT);

        // Cancel dismisses before notifying, whereas confirm below leaves closing to the listener.
        TextView bt_cancle = (TextView) findViewById(R.id.bt_cancle);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });

        TextView bt_confirm = (TextView) findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Swaps the leading icon to match the new flag; the icon shown before the first tap comes
        // from the layout.
        tx_agree_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Drawable drawable;
                if(isAgree){
                    drawable = context.getResources().getDrawable(R.drawable.ic_unselect_small);
                    isAgree = false;
                }else{
                    drawable = context.getResources().getDrawable(R.drawable.ic_select_small);
                    isAgree = true;
                }
                tx_agree_tips.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }
        });
        //设置dialog在屏幕外点击无效
        setCanceledOnTouchOutside(false);

        // The default display's full size drives both limits: on a 1080x2000 display the text is
        // capped at 800 px tall and the dialog is 972 px wide.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        //设置text的最大高度
        protocolText.setMaxHeight((int)(display.getHeight() *0.4));

        // The width is first set to MATCH_PARENT, then overwritten on the same params with 90% of
        // the display width, so only the second value applies.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // The cast requires the dialog to be built from an Activity; any other Context throws
        // ClassCastException here.
        WindowManager m = ((Activity) context).getWindowManager();
        lp.width = (int) (display.getWidth() *0.9);
        dialogWindow.setAttributes(lp);
    }

    public boolean isAgree(){
        return isAgree;
    }

    /**
     * Every callback site checks for null, so passing null silences all events.
     */
    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onCancle();

        void onConfirm();

        void onClickUserAgreement();

        void onClickPrivacyPolicy();

    }

     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         if (keyCode == KeyEvent.KEYCODE_BACK) {
             if (listener != null) {
                 listener.onCancle();
             }
         }
         return super.onKeyDown(keyCode, event);
     }
}
