/*
 * Bottom sheet asking the user to accept a privacy text in which two phrases become tappable links
 * that open CommonProblemActvity with a URL and a page title. The constructor stores the confirm
 * callback, inflates the confirm layout, wires the buttons and then builds the text once, so the
 * content, the button labels and the hidden title are fixed at construction. Link positions are
 * found by searching the full body text for the privacy and service phrases, with hard-coded
 * phrase overrides for some language codes. Cancel just closes; confirm closes and then calls the
 * listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.biz.about_us.CommonProblemActvity;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.qiaoanzhilian.R;

public class PrivacyPolicyConfirmDialog extends BottomSheetDialog {

    private TextView content;
    private TextView confirm;
    private TextView cancel;
    private TextView tvTitle;
    private Context context;
    private ConfirmListener confirmListener;
    private String confirmString;
    private String cancelString;

    public PrivacyPolicyConfirmDialog(@NonNull Context context,ConfirmListener confirmListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.confirmListener = confirmListener;
        init();
    }

    /**
     * setUiText must run after the findViewById calls, because it writes into content, confirm,
     * cancel and tvTitle.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        setContentView(view);
        tvTitle = findViewById(R.id.tv_title);
        content = findViewById(R.id.content_tv);
        confirm = findViewById(R.id.tv_confirm);
        cancel = findViewById(R.id.tv_cancel);

        cancel.setOnClickListener(v -> {
            dismiss();
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmListener();
                }
            }
        });
        setUiText(context.getResources().getString(R.string.language_code_1108));
    }

    /**
     * Its only caller is init. The confirm label comes from the argument and the cancel label from
     * a fixed string resource.
     */
    private void setUiText(String confirmString) {
        setUiText(confirmString, getContext().getString(R.string.language_code_139), false);
    }

    private void setUiText(String confirmString, String cancelString, boolean isShowTitle) {
        String privacyPolicyContent = context.getResources().getString(R.string.language_code_2233);

        this.confirmString = confirmString;
        this.cancelString = cancelString;

        String privacyString = context.getString(R.string.language_code_293);
        String serviceString = context.getString(R.string.language_code_1112);

        // The language code selects the phrase overrides below. Each override replaces the text
        // that is searched for, so it has to appear verbatim in the body or that link is not
        // added.
        String languge = CommonUtil.getLanguge();
        if ("es_ES".equalsIgnoreCase(languge)) {
            /**西班牙文本*/
            serviceString = "Acuerdo de usuario";
        }

        if ("ja_JP".equalsIgnoreCase(languge)) {
            serviceString = "ユーザー規約";
            privacyString = "プライバシーポリシー";
        }

        if ("he_IL".equalsIgnoreCase(languge) || "he_HE".equalsIgnoreCase(languge)) {
            serviceString = "הצהרת";
        }

        // The privacy link uses the first occurrence and the service link the last, so a phrase
        // that appears twice is linked only once. indexOf and lastIndexOf return -1 when the
        // phrase is absent, and the checks below then skip that link.
        int start_00 = privacyPolicyContent.indexOf(privacyString);

        int start_01 = privacyPolicyContent.lastIndexOf(serviceString);

        SpannableString spannableString = new SpannableString(privacyPolicyContent);

        // Span ends are exclusive: a phrase found at index 10 with 14 characters covers indexes 10
        // through 23.
        if(start_00 >= 0){
            spannableString.setSpan(new TextClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    // Opens CommonProblemActvity with extras for the privacy policy URL, looked up
                    // by this app's package name, and a title string.
                    Intent intent = new Intent(context, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getPrivacyAgreementPolicyUrl(context.getPackageName()));
                    intent.putExtra("title", context.getResources().getString(R.string.language_code_1113));
                    context.startActivity(intent);
                }
            }, start_00 , start_00 + privacyString.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(start_01 >= 0){
            spannableString.setSpan(new TextClickableSpan(context) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    // Same as the privacy link, but with the service agreement URL and the service
                    // title resource.
                    Intent intent = new Intent(context, CommonProblemActvity.class);
                    intent.putExtra("url", CommonManager.getServiceAgreementUrl(context.getPackageName()));
                    intent.putExtra("title", context.getResources().getString(R.string.language_code_1112));
                    context.startActivity(intent);
                }
            }, start_01 , start_01 + serviceString.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        content.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans. The
        // transparent highlight keeps a tapped link from being painted with a selection colour.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);

        confirm.setText(this.confirmString);
        // The title is hidden here, since the only caller passes false.
        tvTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        cancel.setText(cancelString);
    }

    /**
     * Replaces the callback given to the constructor; the confirm handler reads the field at tap
     * time.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmListener();
    }

}
