/*
 * Hosts a slide-to-verify puzzle in a dialog: a SeekBar drives a SwipeCaptchaView, and a
 * successful match notifies an optional listener and closes the dialog. Each drag first sizes the
 * bar's range to the view's maximum swipe value. Progress changes then move the view, and
 * releasing the bar asks the view to check the match. The success and failure callbacks registered
 * here restyle the hint text and then either dismiss the dialog or reset the puzzle. The refresh
 * button restores the bar and hint and asks the view for a new puzzle.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * <p>
 * description: 滑块弹框
 * <p/>
 */
public class HuaKuaiDialog extends Dialog {
    private String TAG = "HuaKuaiDialog";
    private Context mContext;
    private OnClickListener listener;
    SeekBar mSeekBar;
    SwipeCaptchaView mSwipeCaptchaView;
    private AppCompatTextView tv;

    public interface OnClickListener {
        void onClickMatchSuccess();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public HuaKuaiDialog(Context context) {
        // The context must be an Activity, because init casts it to reach its window manager.
        super(context, R.style.DialogTheme);
        mContext = context;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_huakuaiwindow, null);
        setContentView(contentView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A non-Activity context throws ClassCastException here. The MATCH_PARENT width set above
        // is then replaced by 85% of the display width; for example, 1080 px gives 918.
        WindowManager wm = (WindowManager) ((Activity) mContext).getWindowManager();
        Display display = wm.getDefaultDisplay();
        // 设置宽度
        lp.width = (int) (display.getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
        mSwipeCaptchaView = (SwipeCaptchaView) contentView.findViewById(R.id.swipeCaptchaView);
        mSeekBar = (SeekBar) contentView.findViewById(R.id.dragBar);
        tv = (AppCompatTextView) contentView.findViewById(R.id.tv);
        contentView.findViewById(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes what matchSuccess leaves behind (a hidden, disabled bar and a green hint)
                // and shows the neutral hint before a new puzzle is generated.
                tv.setVisibility(View.VISIBLE);
                tv.setBackgroundColor(Color.parseColor("#00000000"));
                tv.setTextColor(mContext.getResources().getColor(R.color.buy_cloud_subtitle_f66));
                tv.setText(R.string.language_code_2933);
                mSeekBar.setVisibility(View.VISIBLE);
                mSwipeCaptchaView.createCaptcha();
                mSeekBar.setEnabled(true);
                // If progress was not already 0, this fires onProgressChanged, which moves the
                // view back to 0 as well.
                mSeekBar.setProgress(0);
            }
        });
        contentView.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                mSeekBar.setEnabled(false);
                mSeekBar.setVisibility(View.INVISIBLE);
                tv.setBackgroundColor(Color.parseColor("#EBFFEE"));
                tv.setTextColor(Color.parseColor("#47CC59"));
                tv.setText(R.string.language_code_2934);
                tv.setVisibility(View.VISIBLE);
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onClickMatchSuccess();
                }


                dismiss();
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.e(TAG, "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                // Both the view and the bar go back to the start so the user can retry. The hint
                // hidden at touch start is shown again.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
                tv.setVisibility(View.VISIBLE);

            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e(TAG, "onProgressChanged");
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStartTrackingTouch");
                // The max is set on every drag start, so the bar's range uses the current view's
                // units and progress can be passed straight to setCurrentSwipeValue.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
                tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(TAG, "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // The result is handled by the match callback registered in init.
                mSwipeCaptchaView.matchCaptcha();
            }
        });
    }
}
