/*
 * Builds a two-button confirm dialog from an inflated layout and passes left, right and back-key
 * presses to one optional onClickListener. The constructors only store strings and a fill flag,
 * then call init, which fills the views, styles the buttons and wires the clicks.
 * showCountdownDialog can lock one button for three seconds. countDown writes the first label and
 * posts runnable, which reposts itself each second on the shared handler until time reaches zero.
 * dismiss removes any post still pending.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class NewConfirmOrCancelDialog extends Dialog {
    private Context context;
    /**
     * Optional; every click and back-key callback checks it for null, so events that arrive before
     * setOnClickListener are dropped.
     */
    private onClickListener listener;
    TextView tx_content,bt_left,bt_right;
    String title,content,btnleft,btnright;
    private boolean btnLeftFillColor;//true 左边按钮填充，false 右边按钮填充

    /**
     * Every constructor sets its fields before init because init reads them; a null or empty
     * content or button text keeps the layout's own text, while title is always written.
     */
    public NewConfirmOrCancelDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        init();
    }

    public NewConfirmOrCancelDialog(Context context, String title, String content ) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    public NewConfirmOrCancelDialog(Context context, String title, String content, String btnleft, String btnright) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.btnleft = btnleft;
        this.btnright = btnright;
        init();
    }
    /**
     * With btnLeftFillColor true, the left button gets the account_true background and white text
     * and the right one gets account_false; the other constructors leave the flag false, which
     * gives the reverse.
     */
    public NewConfirmOrCancelDialog(Context context, String title, String content, String btnleft, String btnright,boolean btnLeftFillColor) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.title = title;
        this.content = content;
        this.btnleft = btnleft;
        this.btnright = btnright;
        this.btnLeftFillColor = btnLeftFillColor;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.new_dialog_protocol_prompt, null);
        setContentView(view);
        TextView tx_tip = (TextView) view.findViewById(R.id.tx_tip);
        tx_content = view.findViewById(R.id.tx_protocol_prompt);
        bt_left = view.findViewById(R.id.bt_cancle);
        bt_right = view.findViewById(R.id.bt_confirm);
        tx_tip.setText(title);
        if (!TextUtils.isEmpty(content)){
            tx_content.setText(content);
        }
        if (!TextUtils.isEmpty(btnleft)){
            bt_left.setText(btnleft);
        }
        if (!TextUtils.isEmpty(btnright)){
            bt_right.setText(btnright);
        }
        if (btnLeftFillColor){
            bt_left.setBackgroundResource(R.drawable.account_true);
            bt_right.setBackgroundResource(R.drawable.account_false);
            bt_left.setTextColor(context.getResources().getColor(R.color.white));
            bt_right.setTextColor(context.getResources().getColor(R.color.black_title2));
        }else{
            bt_left.setBackgroundResource(R.drawable.account_false);
            bt_right.setBackgroundResource(R.drawable.account_true);
            bt_left.setTextColor(context.getResources().getColor(R.color.black_title2));
            bt_right.setTextColor(context.getResources().getColor(R.color.white));
        }
        /**
         * 点击取消按钮
         */
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftBtnClick();
                }
            }
        });
        /**
         * 点击确定按钮
         */
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightBtnClick();
                }
            }
        });
        setCanceledOnTouchOutside(false);
    }



    /**
     * LinkMovementMethod makes clickable spans in the text respond to taps, and the transparent
     * highlight keeps a tapped link from being tinted.
     */
    public void setContent(SpannableString content) {
        tx_content.setText(content);
        tx_content.setMovementMethod(LinkMovementMethod.getInstance());
        tx_content.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Only replaces the text; a movement method set earlier by the SpannableString overload stays
     * in place.
     */
    public void setContent(String content) {
        tx_content.setText(content);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
        void onKeyBack();
    }

    /**
     * Calls onKeyBack on back presses but still returns the default handling's result, so the
     * notification does not consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (listener!=null){
                listener.onKeyBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Read by both countDown and runnable to pick which button is locked; showCountdownDialog sets
     * it before each countdown.
     */
    boolean isCountDownLeft;//是否是左边按钮倒计时,true 左边 false 右边
    /**
     * Created with no looper argument, so runnable runs on the looper of the thread that built the
     * dialog.
     */
    Handler handler = new Handler();

    /**
     * The countdown starts before show(), so the locked label is already in place when the dialog
     * appears.
     */
    public void showCountdownDialog(boolean isCountDownLeft){
        this.isCountDownLeft = isCountDownLeft;
        countDown();
        show();
    }

    int time = 3;

    /**
     * 开启倒计时
     */
    private void countDown() {
        time = 3;
        if (isCountDownLeft){
            bt_left.setText(time + "s");
            bt_left.setClickable(false);
        }else{
            bt_right.setText(time + "s");
            bt_right.setClickable(false);
        }
        // The first tick comes one second after the initial label, so 3s, 2s and 1s each stay on
        // screen for one second.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 倒计时任务
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 3: the first two ticks give 2 and 1, which are shown and reposted; the
            // third tick gives 0 and unlocks the button.
            time--;
            if (time > 0) {
                if (isCountDownLeft){
                    bt_left.setText(time + "s");
                    bt_left.setClickable(false);
                }else{
                    bt_right.setText(time + "s");
                    bt_right.setClickable(false);
                }
                handler.postDelayed(runnable, 1000);
            } else {
                // At zero the button gets the language_code_139 string, not the text passed to the
                // constructor, and becomes clickable again.
                if (isCountDownLeft){
                    bt_left.setText(context.getResources().getString(R.string.language_code_139));
                    bt_left.setClickable(true);
                }else{
                    bt_right.setText(context.getResources().getString(R.string.language_code_139));
                    bt_right.setClickable(true);
                }
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending runnable keeps a countdown that is still running from changing the
        // views after the dialog closes.
        handler.removeCallbacks(runnable);
    }
}
