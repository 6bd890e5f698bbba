/*
 * Full-screen DialogFragment that hosts a verification web view for a phone number. newInstance
 * stores the number in the fragment arguments. onViewCreated reads it back and starts the web view
 * with a request built by VerificationCodeUtils and the listener from setListener. onStart
 * stretches the dialog window and clears its background. setListener must be called before the
 * view is created, because the listener is handed over only once, there.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;

public class VerificationCodeDialog extends DialogFragment {

    private VerificationCodeListener mListener;

    /**
     * Arguments survive re-creation of the fragment by the system. mListener does not: a recreated
     * instance starts with it set to null by the no-argument constructor.
     */
    public static VerificationCodeDialog newInstance(String phone) {
        VerificationCodeDialog dialog = new VerificationCodeDialog();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        dialog.setArguments(args);
        return dialog;
    }

    public VerificationCodeDialog() {
        mListener = null;
    }

    public void setListener(VerificationCodeListener listener){
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window sizing in onStart sets the final size.
        return inflater.inflate(R.layout.web_verification_code_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or a missing key falls back to an empty phone string.
        String phone = getArguments() != null ? getArguments().getString("phone", "") : "";
        VerificationCodeView webView = view.findViewById(R.id.web_view_code);
        webView.loadWebView(VerificationCodeUtils.getVerificationCodeJson(phone, "0", 1), mListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copying the current attributes first leaves everything except the width and
                // height unchanged.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//脱坑点：取消白色背景
            }
        }
    }

}
