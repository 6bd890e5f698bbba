/*
 * Full-screen dialog that collects a phone number and a verification code. Its two clicks pass
 * trimmed field text to the listener, which does the actual requests. After a code request
 * succeeds, the caller is expected to call getVerCodeSuccess, which locks the request label for
 * two minutes. dismiss stops that countdown and restores the label, so a later showing starts
 * clickable. The embedded VerificationCodeView is handed out through its getter for the caller to
 * drive.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.view.VerificationCodeView;

public class AnsweringNumberDialog extends Dialog {

    private VerificationCodeView mVerificationCodeView;
    private Context mContext;
    TextView tx_verification_code;
    CountDownTimer mTimer;

    public AnsweringNumberDialog(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    private OnClickListener listener;

    /**
     * The parameter shadows the field of the same name; both refer to the context passed to the
     * constructor.
     */
    private void init(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_answering_number, null);
        setContentView(view);

        EditText et_phone_number = view.findViewById(R.id.et_phone_number);
        EditText et_verification_code = view.findViewById(R.id.et_verification_code);
        tx_verification_code = view.findViewById(R.id.tx_verification_code);
        mVerificationCodeView = view.findViewById(R.id.web_view_code);
        Button bt_ok = view.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed but not validated; empty fields reach the listener as empty
                // strings.
                String phoneNumber = et_phone_number.getText().toString().trim();
                String verificationCode = et_verification_code.getText().toString().trim();
                if (listener != null) {
                    listener.addClick(phoneNumber, verificationCode);
                }
            }
        });
        // Only the phone number is passed here; the listener decides whether it is usable before
        // requesting a code.
        tx_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = et_phone_number.getText().toString().trim();
                if (listener != null) {
                    listener.getVerificationCodeClick(phoneNumber);
                }
            }
        });

        setCanceledOnTouchOutside(true);
    }

    /**
     * Disables the label and shows seconds left in parentheses, e.g. " (87s)" with 87,400 ms
     * remaining. It becomes clickable again when whole seconds reach 0 or in onFinish. The timer
     * is created once and restarted on later calls.
     */
    public void getVerCodeSuccess(){
        tx_verification_code.setClickable(false);
        //倒计时2分钟
        if (mTimer == null) {
            mTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tx_verification_code.setText(" (" + millisUntilFinished / 1000 + "s)");
                    if (millisUntilFinished / 1000 == 0) {
                        tx_verification_code.setClickable(true);
                        tx_verification_code.setText(R.string.language_code_2509);
                    }
                }

                @Override
                public void onFinish() {
                    tx_verification_code.setClickable(true);
                    tx_verification_code.setText(R.string.language_code_2509);
                }
            };
            mTimer.start();
        } else {
            mTimer.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, so the full-screen flag and full-window size are set again each time
        // the dialog is shown.
        Window window = this.getWindow();
        //全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 0x000000 has a zero alpha byte, so this background is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The label is restored only if a countdown was ever created; otherwise it was never
        // changed.
        if (mTimer != null) {
            mTimer.cancel();
            tx_verification_code.setClickable(true);
            tx_verification_code.setText(R.string.language_code_2509);
        }
    }



    public interface OnClickListener {

        void addClick(String phoneNumber,String verificationCode);

        void getVerificationCodeClick(String phoneNumber);



    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }


    public VerificationCodeView getmVerificationCodeView() {
        return mVerificationCodeView;
    }
}
