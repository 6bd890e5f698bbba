/*
 * Notice dialog whose confirm button stays unclickable for three seconds after each show, with the
 * remaining seconds appended to its label. show resets the counter and posts the first tick. Each
 * tick reschedules itself until zero, then restores the plain label and enables the button, whose
 * tap dismisses. dismiss cancels any pending tick.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class WhistlingNoiseDialog  extends Dialog{

    private Context context;
    private TextView tx_confirm;

    public WhistlingNoiseDialog(Context context) {
        super(context,R.style.DialogTheme);
        this.context = context;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_whistling_noise, null);
        setContentView(view);
        tx_confirm = view.findViewById(R.id.tx_confirm);

        setCanceledOnTouchOutside(false);
        tx_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // The cast requires an Activity context. Width becomes 85% of the display, e.g. 918 px on
        // a 1080 px screen, replacing the MATCH_PARENT set just above.
        WindowManager m = ((Activity) context).getWindowManager();
        lp.width = (int) (m.getDefaultDisplay().getWidth() *0.85);
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void show() {
        super.show();
        // Needed because setOnClickListener in init leaves the view clickable.
        tx_confirm.setClickable(false);
        countDown();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(runnable);
    }

    Handler handler = new Handler();
    int time = 3;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // From 3, the label shows (3s), then (2s) and (1s) at one-second steps. The third tick
            // reaches 0 and unlocks the button, marking it selected.
            time--;
            if(time > 0){
                tx_confirm.setText(context.getResources().getString(R.string.language_code_457)+"("+time+"s)");
                handler.postDelayed(runnable,1000);
                tx_confirm.setClickable(false);
            }else {
                tx_confirm.setText(context.getResources().getString(R.string.language_code_457));
                tx_confirm.setSelected(true);
                tx_confirm.setClickable(true);
            }
        }
    };

    private void countDown() {
        time = 3;
        tx_confirm.setText(context.getResources().getString(R.string.language_code_457)+"("+time+"s)");
        handler.postDelayed(runnable, 1000);
    }

}
