/*
 * Keeps one shared instance, from getInstance, that holds at most one each of a waiting, loading
 * and function dialog and replaces or closes them on request. Waiting and loading dialogs are
 * plain AlertDialogs with a custom view and a spinning icon, set after show(). Each dismiss method
 * closes its dialog and drops the reference, so the next show builds a new one. Ok and cancel
 * listeners are stored on the instance, passed to each CommonDialog that showFunctionDialog
 * creates, and also pushed into one already built. The instance does not keep the dialogs that
 * promptDialog and localDialog build.
 */
package com.belvirex.lib_common_ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

public class NormalDialog {

    private RelativeLayout dialogContent;
    /**
     * getInstance creates it lazily with double-checked locking; every caller shares all the state
     * below.
     */
    private static NormalDialog normalDialog;
    private CommonDialogSetting dialogSetting;
    private AlertDialog waitingDialog;
    private CommonDialog functionDialog;
    private AlertDialog loadingDialog;
    private OnButtonOkListener onButtonOkListener;
    private OnButtonCancelListener onButtonCancelListener;
    public final static String LOG_TAG = "helloTAG";
    private ImageView iv_loading_animation;

    public static NormalDialog getInstance() {
        if (normalDialog == null) {
            synchronized (NormalDialog.class) {
                if (normalDialog == null)
                    normalDialog = new NormalDialog();
            }
        }
        return normalDialog;
    }

    public AlertDialog getWaitingDialog() {
        return waitingDialog;
    }

    /**
     * Attached only to waiting dialogs created after it is set; a dialog already showing keeps the
     * listener it had.
     */
    DialogInterface.OnDismissListener dismissListener;
    /**
     * Does nothing when the Activity is finishing. A waiting dialog already on screen is closed
     * first, so only one stays referenced.
     */
    public void showWaitingDialog(Activity context, String content, boolean canCancle){
        if (context.isFinishing()) {
            return;
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            dismissWaitingDialog();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.show_loading_dialog, null);
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading_animation);
        // Rotates the icon from 0 to 360 degrees every 500 ms without end, at constant speed
        // because of the linear interpolator; it starts only when the new dialog is shown.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        try {
            waitingDialog = builder.create();
            if (waitingDialog != null && !waitingDialog.isShowing()){
                waitingDialog.show();
                animator.start();
            }
            // The view is set after show() because AlertDialog installs its own layout when it is
            // first shown, and that layout would replace a view set earlier.
            waitingDialog.setContentView(view);
            if (!TextUtils.isEmpty(content)) {
                tv = (TextView) view.findViewById(R.id.tv_dialog_notice);
                tv.setText(content);
            }
            waitingDialog.setCancelable(canCancle);
            waitingDialog.setCanceledOnTouchOutside(false);
            if (dismissListener!=null) {
                waitingDialog.setOnDismissListener(dismissListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Assigned only when showWaitingDialog gets non-empty content, so setTitleTime depends on such
     * a call having been made first.
     */
    TextView tv;

    @SuppressLint("StringFormatInvalid")
    public void setTitleTime(Context context,long time){
        // Appends the raw number and an "s" to the localized prefix; for example, time 5 gives the
        // prefix followed by "5s".
        tv.setText(context.getString(R.string.language_code_2280)+time+"s");
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isShowWaitingDialog() {
        if (waitingDialog == null)
            return false;
        return waitingDialog.isShowing();
    }

    /**
     * AlertDialog holds a wrapped context, so the base context is read to reach the Activity. The
     * dialog is dismissed only when that base is an Activity that is not destroyed and the dialog
     * is showing; the reference is cleared in every case.
     */
    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            ContextWrapper w = (ContextWrapper) waitingDialog.getContext();
            Context context = w.getBaseContext();
            if (context instanceof Activity) {
                try {
                    if (!((Activity) context).isDestroyed()) {
                        if (waitingDialog.isShowing()) {
                            waitingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            waitingDialog = null;
        }
    }

    /**
     * @param context   上下文
     * @param canCancle 是否可以取消
     * @description 显示加载dailog
     */
    public void showLoadingDialog(Context context, boolean canCancle) {
        // Each call inflates a new view and starts a new animator, so dialogContent and
        // iv_loading_animation always point into the newest view.
        View view = LayoutInflater.from(context).inflate(R.layout.pulltorefresh_loading_dialog, null);
        dialogContent = (RelativeLayout) view.findViewById(R.id.dialog_content);
        iv_loading_animation = view.findViewById(R.id.iv_loading_animation);
        if (iv_loading_animation!=null) {
            //使用旋转属性动画来显示加载动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(iv_loading_animation, "rotation", 0f, 360f);
            animator.setDuration(500);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        try {

            // An existing loadingDialog that is still showing is reused. The view is inflated again
            // and a new animator is started on every call.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = builder.create();
            }

            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
                if (dialogContent != null) {
                    dialogContent.setVisibility(View.VISIBLE);
                }
            }
            // Setting the view on every call swaps the content of a reused dialog for the new
            // view. It comes after show() for the same reason as in showWaitingDialog.
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(canCancle);
        } catch (Exception e) {
            e.printStackTrace();
            // If building or showing the dialog fails, the back-key handler below is not
            // installed.
            return;
        }
        if (loadingDialog != null) {
            // Back closes the dialog and is consumed only when canCancle was true. Otherwise false
            // hands the key to the default handling, which follows setCancelable.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dalogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && canCancle) {
                        if (loadingDialog != null) {
                            if (dialogContent != null) {
                                dialogContent.setVisibility(View.GONE);
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });

        }
    }

    /**
     * Hides the content first and drops the reference even if dismiss throws, so the next
     * showLoadingDialog builds a new dialog.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (dialogContent != null) {
                    dialogContent.setVisibility(View.GONE);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * 自定义弹窗
     * @param context
     * @param title
     * @param content
     * @param ltText
     * @param rtText
     * @param canCancle
     */
    public void showCommonDialogSetting(final Context context, String title, String content,
                                        String ltText, String rtText, boolean canCancle) {
        // Only closes dialogSetting when one is showing; this method opens nothing.
        if (dialogSetting != null) {
            if (dialogSetting.isShowing()) {
                dialogSetting.dismiss();
            }
        }
    }

    /**
     * @param context
     * @param title     提示标题
     * @param message   提示的内容
     * @param btn_left  左按钮的名字
     * @param btn_right 右按钮的名字
     * @param canCancle 弹窗是否可取消
     */
    public void showFunctionDialog(final Context context, final String title, final String message,
                                   final String btn_left, final String btn_right, final boolean canCancle) {
        // A previous dialog is dismissed first. A failure here is logged as the dialog having been
        // closed in another Activity and is then ignored, and the new dialog still replaces the
        // reference.
        if (functionDialog != null && functionDialog.isShowing()) {
            try {
                functionDialog.dismiss();
            } catch (Exception e) {
                Log.d(LOG_TAG, "对话框在别的Activity关闭");
                e.printStackTrace();
            }
        }

        // The new dialog gets the listeners held at this moment; later setter calls also forward
        // to it.
        functionDialog = new

                CommonDialog(context, title, message,
                btn_left, btn_right, canCancle, onButtonCancelListener, onButtonOkListener);
        functionDialog.show();
    }

    public void dismissFunctionDialog() {
        if (functionDialog != null) {
            try {
                if (functionDialog.isShowing()) {
                    functionDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            functionDialog = null;
        }
    }

    public boolean isShowFunctionDialog() {
        if (functionDialog == null)
            return false;
        return this.functionDialog.isShowing();
    }

    /**
     * 提示对话框
     * @param context
     * @param message
     * @param btnText
     */
    public void promptDialog(Context context, final String message, String btnText) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The OK listener fires once and is then cleared, so a later showFunctionDialog
                // does not receive it unless it is set again.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onButtonOkListener != null) {
                    onButtonOkListener.onClick();
                    onButtonOkListener = null;
                }
            }
        });
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored for dialogs created later and forwarded to the current function dialog, if one is
     * still referenced, even when it is no longer showing.
     */
    public void setOnButtonOkListener(OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
        if (functionDialog != null) {
            functionDialog.setOnButtonOkListener(onButtonOkListener);
        }
    }

    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
        if (functionDialog != null) {
            functionDialog.setOnButtonCancelListener(onButtonCancelListener);
        }
    }

    public interface OnButtonOkListener {
        void onClick();
    }

    public interface OnButtonCancelListener {
        void onClick();
    }

    /**
     * 本地加载弹框
     * @param context
     * @param content
     * @return
     */
    @SuppressLint("ResourceType")
    public AlertDialog localDialog(Context context, String content){

        // Each call builds and shows a new dialog with a GIF loaded by Glide. The instance keeps
        // no reference to it, so only the returned object can dismiss it.
        View view = LayoutInflater.from(context).inflate(R.layout.show_loading_dialog, null);
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading_animation);
        Glide.with(context).asGif().load(R.drawable.loading_new_icon).into(ivLoading);
        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setContentView(view);
        if (!TextUtils.isEmpty(content)) {
            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_notice);
            tv.setText(content);
        }
        // Back cancels the dialog; touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
