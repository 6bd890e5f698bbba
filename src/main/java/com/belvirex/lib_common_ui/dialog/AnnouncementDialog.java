/*
 * Shows a centered dialog that loads a URL into a WebView and has a dismiss label that stays
 * disabled during a ten-second countdown. showDialog inflates the layout and wires the label. It
 * then builds and shows a fresh AlertDialog, sizes its window and starts the countdown through
 * getVerCodeSuccess. Clicking the label cancels the timer, notifies the listener and dismisses.
 * The first back press is swallowed and outside touches are ignored. The timer is created once and
 * restarted on later showings.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.R;

public class AnnouncementDialog {

    /**
     * Must be an Activity, because showDialog casts it to check whether the host is finishing.
     */
    private Context mContext;
    /**
     * Replaced on every showDialog call; the label's click handler and isShowing read whichever
     * instance is current at that moment.
     */
    private AlertDialog dialog;
    AppCompatTextView tv_iknow;
    CountDownTimer mTimer;

    public AnnouncementDialog(Context context){
        this.mContext = context;
    }

    private OnClickListener listener;

    /**
     * Returning true for the first back press (repeat count 0) consumes it, so back does not
     * cancel the dialog; other keys fall through to default handling.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //监听手机返回按钮的事件，可在这里自定义
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };


    /**
     * isShowIknow only changes the label's visibility; the countdown is started either way at the
     * end of this method.
     */
    public void showDialog(String url, boolean isShowIknow){

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_announcement, null);

        WebView webView = view.findViewById(R.id.webview);
        tv_iknow = view.findViewById(R.id.tv_iknow);
        if(isShowIknow){
            tv_iknow.setVisibility(View.VISIBLE);
        }else{
            tv_iknow.setVisibility(View.GONE);
        }
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTime();
                if (listener != null){
                    listener.onClickCanel();
                }
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        // Dismisses a dialog left from an earlier call before the field is overwritten; otherwise
        // that window would stay on screen with no reference to close it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(mContext, 2).create();
        WebSettings webSettings = webView.getSettings();
        //设置webview缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // Together with LOAD_NO_CACHE, clearing the cache makes each showing fetch the page again
        // rather than reuse stored content.
        webView.clearCache(true);
        webView.loadUrl(url);

        dialog.setOnKeyListener(keylistener);

        // 宿主Activity未在结束时才显示弹框
        if (!(((Activity)mContext).isFinishing())){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        }


        // Sizing and content are applied after show(); setContentView here replaces the
        // AlertDialog's own layout with the inflated view, and 48 / 2 gives 24 raw pixels of side
        // padding.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        decorView.setPaddingRelative(48 / 2, 0, 48 / 2, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.setContentView(view);
        //点击弹框以外区域不关闭弹框
        dialog.setCanceledOnTouchOutside(false);

        getVerCodeSuccess();
    }


    public boolean isShowing(){

        if(dialog == null){
            return false;
        }

        return dialog.isShowing();
    }


    public interface OnClickListener{

        void onClickCanel();

    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Locks the label and counts down ten seconds in one-second ticks; with 4300 ms left a tick
     * shows the label text followed by " 4s". Once whole seconds reach 0, that tick re-enables the
     * label, and onFinish does the same again. Later calls restart the same timer from ten
     * seconds.
     */
    public void getVerCodeSuccess(){
        tv_iknow.setClickable(false);
        tv_iknow.setSelected(false);
        //倒计时10秒
        if (mTimer == null) {
            mTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_iknow.setText(mContext.getResources().getString(R.string.language_code_2822)  + " " + millisUntilFinished / 1000 + "s");
                    if (millisUntilFinished / 1000 == 0) {
                        tv_iknow.setClickable(true);
                        tv_iknow.setSelected(true);
                        tv_iknow.setText(R.string.language_code_2822);
                    }
                }

                @Override
                public void onFinish() {
                    tv_iknow.setClickable(true);
                    tv_iknow.setSelected(true);
                    tv_iknow.setText(R.string.language_code_2822);
                }
            };
            mTimer.start();
        } else {
            mTimer.start();
        }
    }

    /**
     * Does nothing if no countdown has been created yet.
     */
    private void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
