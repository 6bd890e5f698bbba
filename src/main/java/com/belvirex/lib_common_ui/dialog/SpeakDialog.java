/*
 * Shows an animated speaking indicator. When built with a TimeEndListener, it also runs a
 * countdown that reports timeEnd once it runs out. The animation runs between show and dismiss,
 * but the countdown starts once in the constructor, not in show, so it is already running before
 * the dialog appears. dismiss stops both and cancels the pending tick; showing the dialog again
 * restarts the animation but not the countdown.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

import java.util.Locale;

public class SpeakDialog extends Dialog{
    private Context context;
    /**
     * Created on the constructing thread's looper, so the ticks run on that thread.
     */
    private Handler handler = new Handler();
    private AnimationDrawable animationDrawable;
    private TimeEndListener listener;
    private TextView tx_time;

    public SpeakDialog(Context context) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        init();
    }

    public SpeakDialog(Context context,TimeEndListener listener) {
        super(context, R.style.speak_dialog_style);
        this.context = context;
        this.listener = listener;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_speak, null);
        setContentView(view);
        ImageView iv_speak_anim = (ImageView) view.findViewById(R.id.iv_speak_anim);
        tx_time = (TextView) view.findViewById(R.id.tx_time);
        animationDrawable = (AnimationDrawable) iv_speak_anim.getDrawable();
        //设置dialog在屏幕外点击无效
        setCanceledOnTouchOutside(false);
        // Only the two-argument constructor sets the listener before init runs, so only it starts
        // the countdown.
        if(listener != null){
            countDown();
        }
    }

    @Override
    public void show() {
        super.show();
        if(animationDrawable != null){
            animationDrawable.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(animationDrawable != null){
            animationDrawable.stop();
        }
        handler.removeCallbacks(runnable);
    }



    /**
     * Field initializers run before the constructor body, so time and runnable already exist when
     * init calls countDown.
     */
    int time = 8;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 8, the label reads 7, 6 … 1 at one-second steps. On the eighth tick
            // time reaches 0 and timeEnd fires, with no reschedule and no dismiss.
            time--;
            if(time > 0){
                String tip = String.format(Locale.CHINA,"%s %d %s",context.getString(R.string.language_code_905),time,context.getString(R.string.language_code_906));
                tx_time.setText(tip);
                handler.postDelayed(runnable,1000);

            }else {
                if(listener != null){
                    listener.timeEnd();
                }
            }
        }
    };

    private void countDown() {
        time = 8;
        String tip = String.format(Locale.CHINA,"%s %d %s", context.getString(R.string.language_code_905), time,context.getString(R.string.language_code_906));
        tx_time.setText(tip);
        tx_time.setVisibility(View.VISIBLE);
        handler.postDelayed(runnable, 1000);
    }

    public interface TimeEndListener {
        void timeEnd();
    }

}
