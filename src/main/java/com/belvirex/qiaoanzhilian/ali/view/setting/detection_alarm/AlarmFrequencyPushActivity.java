/*
 * Lets the user choose how often alarm pushes are sent for one device and reports that choice to
 * the cloud. The device info comes in as a serializable intent extra, and its stored push rate
 * decides which of six checkmarks is shown. Each option click posts a JSON body holding a header
 * and a push_rate string. The held device info and the checkmarks change only when the server
 * replies with error code "0". Leaving by the back arrow or the back key returns the device info,
 * including any updated rate, to the caller as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmFrequencyPushActivity extends BelvirexBaseActivity {


    /**
     * Checkmark images, one per rate option; for a recognized rate value, setChoose gives exactly
     * one of them icon_selected and the other five icon_unselected.
     */
    @BindView(R.id.iv_always)
    ImageView iv_always;
    @BindView(R.id.iv_push_1_minute)
    ImageView iv_push_1_minute;
    @BindView(R.id.iv_push_5_minute)
    ImageView iv_push_5_minute;
    @BindView(R.id.iv_push_10_minute)
    ImageView iv_push_10_minute;
    @BindView(R.id.iv_push_30_minute)
    ImageView iv_push_30_minute;
    @BindView(R.id.iv_push_1_hour)
    ImageView iv_push_1_hour;

    /**
     * Row for the "-1" option; initview hides it for devices matched by DeviceConfig.isLing.
     */
    @BindView(R.id.rl_always)
    RelativeLayout rl_always;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * 5-second auto-dismiss posted by showToDismissDialog runs there. Any message handled here is
     * logged with its what and sessionChannel, and the waiting dialog is dismissed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            bundle.getByteArray("data");
            int channel = bundle.getInt("sessionChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + channel);
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * Device being configured; its push rate is set after each successful report so the result
     * intent carries the current value.
     */
    private NewDeviceInfo deviceBean;

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        // initview dereferences deviceBean, so this lookup has to have set it before then.
        parseIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.language_code_1153));

        // Because the "-1" row is hidden for these devices, a stored "-1" is shown as the 1-minute
        // option; e.g. getPushRate() "-1" leads to setChoose("1"), while "10" passes through
        // unchanged.
        if (DeviceConfig.isLing(deviceBean)) {
            rl_always.setVisibility(View.GONE);
            if (deviceBean.getPushRate().equals("-1")) {
                setChoose("1");
            } else {
                setChoose(deviceBean.getPushRate());
            }
        } else {
            setChoose(deviceBean.getPushRate());
        }
    }

    private void parseIntent() {
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
    }

    /**
     * Each rate row sends its value as a string, with the 1-hour row sending "60" and the always
     * row sending "-1". The back arrow sends nothing and returns the device info instead.
     */
    @OnClick({R.id.return_back, R.id.rl_push_1_minute, R.id.rl_push_5_minute, R.id.rl_push_10_minute, R.id.rl_push_30_minute, R.id.rl_push_1_hour,R.id.rl_always})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.return_back:
                // RESULT_OK is returned even when no rate was changed, so the caller always gets
                // the device back.
                Intent intent = new Intent();
                intent.putExtra("DEVICE_INFO", deviceBean);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.rl_push_1_minute:
                getReportDevicePushRate("1");
                break;
            case R.id.rl_push_5_minute:
                getReportDevicePushRate("5");
                break;
            case R.id.rl_push_10_minute:
                getReportDevicePushRate("10");
                break;
            case R.id.rl_push_30_minute:
                getReportDevicePushRate("30");
                break;
            case R.id.rl_push_1_hour:
                getReportDevicePushRate("60");
                break;
            case R.id.rl_always:
                getReportDevicePushRate("-1");
                break;
            default:
                break;
        }
    }


    /**
     * Returns early while the views are unbound, for example after unbind has nulled the fields. A
     * value outside "-1", "1", "5", "10", "30" and "60" matches no branch and leaves every image
     * as it was; e.g. "15" changes nothing.
     */
    private void setChoose(String pushRate) {
        if (iv_always==null)return;

        if (pushRate.equalsIgnoreCase("-1")) {
            iv_always.setImageResource(R.drawable.icon_selected);
            iv_push_1_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_5_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_10_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_30_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_1_hour.setImageResource(R.drawable.icon_unselected);
        } else if (pushRate.equalsIgnoreCase("1")) {
            iv_always.setImageResource(R.drawable.icon_unselected);
            iv_push_1_minute.setImageResource(R.drawable.icon_selected);
            iv_push_5_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_10_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_30_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_1_hour.setImageResource(R.drawable.icon_unselected);
        } else if (pushRate.equalsIgnoreCase("5")) {
            iv_always.setImageResource(R.drawable.icon_unselected);
            iv_push_1_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_5_minute.setImageResource(R.drawable.icon_selected);
            iv_push_10_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_30_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_1_hour.setImageResource(R.drawable.icon_unselected);
        } else if (pushRate.equalsIgnoreCase("10")) {
            iv_always.setImageResource(R.drawable.icon_unselected);
            iv_push_1_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_5_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_10_minute.setImageResource(R.drawable.icon_selected);
            iv_push_30_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_1_hour.setImageResource(R.drawable.icon_unselected);
        } else if (pushRate.equalsIgnoreCase("30")) {
            iv_always.setImageResource(R.drawable.icon_unselected);
            iv_push_1_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_5_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_10_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_30_minute.setImageResource(R.drawable.icon_selected);
            iv_push_1_hour.setImageResource(R.drawable.icon_unselected);
        } else if (pushRate.equalsIgnoreCase("60")) {
            iv_always.setImageResource(R.drawable.icon_unselected);
            iv_push_1_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_5_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_10_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_30_minute.setImageResource(R.drawable.icon_unselected);
            iv_push_1_hour.setImageResource(R.drawable.icon_selected);
        }
    }


    /**
     * Opens a waiting dialog that closes itself after 5 seconds, then posts {"header": ...,
     * "push_rate": pushRate} as JSON. The request runs on the io scheduler and its reply is
     * handled on the main thread.
     */
    public void getReportDevicePushRate(String pushRate) {
        showToDismissDialog(getString(R.string.language_code_555));
        Map<String, Object> params = new HashMap<>();
        // The header is built from this device's id, so deviceBean must be set before any click
        // reaches here.
        params.put("header", HeaderHelper.getV3Header3(deviceBean.getDeviceid()));
        params.put("push_rate", pushRate);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getReportDevicePushRate(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // Only error code "0" counts as success; any other code shows the failure
                        // toast and keeps the previous checkmark and device rate.
                        if ("0".equalsIgnoreCase(newBaseHeader.getError_code())) {
                            // deviceBean is updated before setChoose, so a later back press
                            // returns the new rate even though the screen was redrawn from the
                            // same value.
                            deviceBean.setPushRate(pushRate);
                            setChoose(pushRate);
                            ToastUtil.showToast(getString(R.string.language_code_568));
                        } else {
                            ToastUtil.showToast(getString(R.string.language_code_458));
                        }
                        // Runs on both success and failure replies; if no reply arrives, the
                        // 5-second timer from showToDismissDialog is what closes the dialog.
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the return_back branch so that both ways of leaving hand the updated device info
        // to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", deviceBean);
            setResult(RESULT_OK, intent);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The delayed dismiss fires after 5000 ms whether or not the request has finished, and onNext
     * may dismiss the dialog earlier.
     */
    private void showToDismissDialog(String showTxt) {
        NormalDialog.getInstance().showWaitingDialog(this, showTxt, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frequency_push;
    }
}
