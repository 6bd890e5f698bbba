/*
 * Centered dialog with one text field, a clear icon, a cancel button and an OK button, sized to a
 * fraction of the screen width. The title comes from setTxtTitle, and the result reaches the
 * caller through the OnClickListener set by setListener, which receives the trimmed field text. OK
 * does not close the dialog, so closing it after an entry is up to the listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

public class InputBlockDialog extends Dialog {

    private EditText et_name;
    TextView tx_title;
    private String txtTitle;
    private OnClickListener listener;
    private Context context;

    public InputBlockDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    /**
     * The context passed to the constructor must be an Activity, because the width step below
     * casts it to read the display size.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_or_modify_preset_point, null);
        setContentView(view);
        tx_title = findViewById(R.id.preset_point_name_tv);
        et_name = findViewById(R.id.et_input);
        ImageView iv_clear = findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name.setText("");
            }
        });

        TextView cancelBtn = findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView btnOk = findViewById(R.id.sure_tv);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the OK tap does nothing. Surrounding spaces are trimmed, so
                // an all-space entry arrives as an empty string.
                if (listener != null) {
                    String input = et_name.getText().toString().trim();
                    listener.onClickOk(input);
                }
            }
        });

        // Width is first set to match the parent and then overwritten below with a fixed pixel
        // width; the same LayoutParams object is reused for both writes.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Pixel width is 82.1% of the display width, truncated by the int cast: a 1080 px wide
        // display gives 886 px.
        lp.width = (int) (d.getWidth() * 0.821);
        dialogWindow.setAttributes(lp);
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle = txtTitle;
        tx_title.setText(txtTitle);
    }
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the OK button only; cancel and the clear icon never call it.
     */
    public interface OnClickListener{
        void onClickOk(String str);
    }
}
