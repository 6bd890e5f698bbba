/*
 * Shows and changes the password of a device's web live view over the MQTT command channel. The
 * device uid comes from the "uid" intent extra, and without it the page closes at once. On open a
 * read command is sent. The save button sends a write with the trimmed new text and shows a
 * waiting dialog. Answers arrive as EventBus events on the main thread and are told apart by
 * command number.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The password of the device's web live view: read from the device when the page opens and
 * changed on it (MQTT 66439 / 66441); the device's answer is shown.
 */
public class WebGuardActivity extends BelvirexBaseActivity {

    /**
     * Command numbers compared with event.getCmd() to route each answer to its branch.
     */
    private static final int CMD_GET_PASSWORD = 66439;
    private static final int CMD_SET_PASSWORD = 66441;

    private String mUid;
    private TextView mPassword;
    private EditText mNewPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_guard;
    }

    @Override
    protected boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mUid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(mUid)) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.web_guard);
        mPassword = findViewById(R.id.tv_password);
        mNewPassword = findViewById(R.id.et_password);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // Empty or blank input sends nothing and opens no dialog.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String password = mNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.language_code_555), true);
            send(CommandFactory.setWebLivePassword(password));
        });
        send(CommandFactory.getWebLivePassword(0));
    }

    /**
     * CameraStatus.UID is a shared static, written before every dispatch so it holds this page's
     * uid at send time.
     */
    private void send(Executor executor) {
        CameraStatus.UID = mUid;
        DeviceListUtil.getInstance().dispatch(executor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvent event) {
        // A failed read is ignored and the label keeps its text. A write answer always closes the
        // waiting dialog, whatever its status.
        if (event.getCmd() == CMD_GET_PASSWORD && event.getStatus() == 0) {
            mPassword.setText(event.getValue());
        } else if (event.getCmd() == CMD_SET_PASSWORD) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                // The label takes the field's text as it stands when the answer arrives, and then
                // the field is cleared.
                mPassword.setText(mNewPassword.getText().toString().trim());
                mNewPassword.setText("");
                ToastUtil.showShort(R.string.language_code_568);
            } else {
                ToastUtil.showShort(R.string.language_code_458);
            }
        }
    }
}
