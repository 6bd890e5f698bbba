/*
 * Shows a tips dialog with one button, whose views are created lazily in onCreate, which Dialog
 * runs on the first show. The constructor only stores the texts, the listener and the cancel
 * policy. onCreate dims the background, stretches the window to full width, binds the texts that
 * are not empty and wires the button. The setters write to views assigned in onCreate, so they
 * work only after the dialog has been shown.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class CommonTipsDialog extends Dialog{
    private TextView tvTitle, tvContent;
    private Button mCancelBtn;
    private String mTitle = "";
    private String mContent = "";
    private String mCertainName = "";
    private NormalDialog.OnButtonOkListener mOkListener = null;
    private Context mContext;

    public CommonTipsDialog(Context context, String title, String content,
                       String certainName, boolean canceledOnTouchOutside, NormalDialog.OnButtonOkListener certainListener) {
        super(context, R.style.DialogTheme);
        // One flag controls both touch-outside and back-key cancel. The five-argument constructor
        // passes false, so the dialog can then be closed only from code.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(canceledOnTouchOutside);

        this.mTitle = title;
        this.mContent = content;
        this.mCertainName = certainName;
        mOkListener = certainListener;
        this.mContext = context;
    }

    public CommonTipsDialog(Context context,String title, String content,
                            String certainName, NormalDialog.OnButtonOkListener certainListener) {
        this(context,title,content,certainName,false,certainListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = getWindow();

        WindowManager.LayoutParams lp = win.getAttributes();
        // This assignment replaces every other window flag with FLAG_DIM_BEHIND alone, and
        // dimAmount 0.5 darkens the content behind halfway.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;

        win.setGravity(Gravity.CENTER);
        win.setAttributes(lp);

        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.dialog_common_tips);
        mCancelBtn = (Button) findViewById(R.id.cancelBtn);
        tvTitle = findViewById(R.id.title_text);
        tvContent = findViewById(R.id.tv_update_name);
        // Null or empty texts keep the layout's defaults, so the empty-string field defaults leave
        // the layout unchanged.
        if (!TextUtils.isEmpty(mTitle)){
            tvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)){
            tvContent.setText(mContent);
        }
        if(!TextUtils.isEmpty(mCertainName)){
            mCancelBtn.setText(mCertainName);
        }
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss; the dialog stays open until the listener or the
                // caller dismisses it.
                if (mOkListener!=null){
                    mOkListener.onClick();
                }
            }
        });
    }

    /**
     * Null is ignored, unlike an empty string, which blanks the title.
     */
    public void setTitle(String title) {
        if(title == null) return;
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        if(content == null) return;
        tvContent.setText(content);
    }

    public void setBtnName(String name) {
        if(name == null) return;
        mCancelBtn.setText(name);
    }
}
