/*
 * Full-screen incoming one-touch call screen for a single device. onCreate reads the device from
 * the intent and the call ids from MainPageHelper statics, registers for EventBus, and schedules a
 * ringtone and a 60 s auto-close. Answering either opens a player chosen by device model, or, for
 * the user's own A7B with an MQTT URL, sends a video-call status query. The status reply then
 * comes back as VideoCallStatusEvent, with a 9 s timeout. Server pushes can close the screen or
 * replace message_id and key_no. onDestroy removes all three runnables from the shared handler and
 * stops the ringtone.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import androidx.lifecycle.Lifecycle;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.ReportCallInfoPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lcd_display.VideoCallStatusEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//一键呼叫
public class DoorbellOneTouchCallActivity extends BaseActivity {
    @BindView(R.id.tx_name)
    TextView tx_name;
    @BindView(R.id.appCompatImageView3)
    AppCompatImageView appCompatImageView3;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private int key_no;
    private String message_id;
    private NewDeviceInfo mDevice;
    /**
     * Static, so every instance shares it. onDestroy removes this instance's runnables by object,
     * so it does not cancel another instance's callbacks.
     */
    public static Handler handler = new Handler();

    /**
     * Set when the delayed ringtone fires while the screen is not resumed. onResume then plays it
     * once and clears the flag.
     */
    private boolean playVoiceOnResume;
    /**
     * Filled from the status reply. 0 or -1 closes with one toast, 1 opens the video call, and 2
     * closes with another toast.
     */
    int videocall_status = -1;//通话状态，-1 为初始值
    /**
     * Set only after callAnswer sends the MQTT status query, so status events arriving before an
     * answer are ignored.
     */
    private boolean isCallAnswer = false;//是否点击接听
    ReportCallInfoPresenter reportCallInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_touch_call_doorbell;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter, device and call ids are set before super.onCreate, and EventBus
        // registration happens before it too.
        reportCallInfoPresenter = new ReportCallInfoPresenter();
        parseIntent();
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        LogUtil.e("leleTest", "OneTouchCallActivity onCreate");
        StatusBarUtil.setStatusBarColor(this, R.color.C_25_25_25);
        initView();
        PushManager.isHonorIntent = false;

        // Devices whose brand is Huawei wait 4000 ms before ringing, others 100 ms.
        if (handler != null && runnablePlayVoice != null) {
            if ("huawei".equalsIgnoreCase(Build.BRAND)) {
                handler.postDelayed(runnablePlayVoice, 4000);
            } else {
                handler.postDelayed(runnablePlayVoice, 100);
            }
        }
    }

    /**
     * 解析参数
     */
    private void parseIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            this.mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            // The call ids come from MainPageHelper statics, not intent extras. key_no -1 and an
            // empty message_id mean no call id.
            this.message_id = MainPageHelper.message_id;
            this.key_no = MainPageHelper.key_no;
            Log.e("PushManager", "message_id11:" + message_id + "   key_no11:" + key_no);
        }
    }

    private void initView() {
        // Without a device the screen closes at once, before the 60 s timer is posted.
        if(mDevice==null){
            LogUtil.e("leleTest", "OneTouchCallActivity finish"+String.valueOf(MainPageHelper.getDeviceListData().size()));
            finish();
            return;
        }
        if (!TextUtils.isEmpty(mDevice.getNickName()))
            tx_name.setText(mDevice.getNickName());

        // The model checks are exclusive. Other models keep the layout's default image and text.
        if (DeviceConfig.isS3(mDevice)) {
            tv_content.setVisibility(View.GONE);
            appCompatImageView3.setBackgroundResource(R.mipmap.icon_one_touch_call_new);
        } else if (DeviceConfig.isLing(mDevice)) {
            tv_content.setVisibility(View.VISIBLE);
            appCompatImageView3.setBackgroundResource(R.drawable.bg_r90_ffffff);
            appCompatImageView3.setImageResource(R.mipmap.icon_one_touch_call_doorbell);
        } else if (DeviceConfig.isA7B(mDevice)) {
            appCompatImageView3.setBackgroundResource(R.mipmap.icon_one_touch_call_a7b);
            tv_content.setText(R.string.language_code_2288);
            tv_content.setVisibility(View.VISIBLE);
        }
        if (handler != null && runnableTime != null) {
            // Closes the screen after 60 000 ms without an answer.
            handler.postDelayed(runnableTime, 60000);
        }
    }

    @OnClick(R.id.iv_reject)
    void reject() {
        // Reads the statics, which a -1000 push also updates. onPause clears the statics, so a
        // reject after a pause sends no report.
        this.message_id = MainPageHelper.message_id;
        this.key_no = MainPageHelper.key_no;
        // A type-2 report is sent only when a message id exists and key_no is not the -1 sentinel.
        if (!TextUtils.isEmpty(this.message_id) && this.key_no != -1) {
            reportCallInfoPresenter.reportCallInfo(mDevice.getUId(), 2, this.key_no, this.message_id);
        }
        finish();
    }

    @OnClick(R.id.iv_call_answer)
    void callAnswer() {
        // The ringtone stops first, even when a later check returns and leaves the screen open.
        stopPlayVoice();
        if (mDevice == null) {
            finish();
            return;
        }

        // A7B needs both camera and microphone permission. If either check returns false, the
        // method returns and the user must tap answer again.
        if (DeviceConfig.isA7B(mDevice)) {
            boolean status = hasCameraPermission(getString(R.string.language_code_498), getString(R.string.language_code_2406), getString(R.string.language_code_498))
                    && hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412));
            Log.e("TAG", "status--1:" + status);
            if (!status) {
                return;
            }
        }

        // Only the user's own A7B with network and an MQTT URL takes the query path. It sets the
        // global CameraStatus target, arms the timeout and sends the status command, and
        // onResponse(VideoCallStatusEvent) finishes the flow. Otherwise it falls through to a
        // direct launch.
        if (mDevice.selfDevice() && DeviceConfig.isA7B(mDevice)) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.language_code_2680));
                return;
            }
            CameraStatus.UID = mDevice.getUId();
            CameraStatus.mMqttUri = mDevice.getMqttUrl();
            Log.e("TAG", "mDevice.getMqttUrl():" + mDevice.getMqttUrl());
            if (!TextUtils.isEmpty(mDevice.getMqttUrl())) {
                if (handler != null && runnableMqttTime != null) {
                    // The pending timeout is removed before posting, so repeated taps restart the
                    // 9 s window instead of stacking timers.
                    handler.removeCallbacks(runnableMqttTime);
                    handler.postDelayed(runnableMqttTime, 9000);//自己的a7b 9S内收不到mqtt回调，提示超时
                }
                isCallAnswer = true;
                DeviceListUtil.getInstance().dispatch(CommandFactory.getVideoCallStatus());
                return;
            }
        }
        // Direct launch. S3 opens CameraPlayerNewActivity and Ling opens DoorbellPlayerActivity.
        // A7B opens NewVideoCallPlayActivity with key_no and message_id added.
        Intent intent = new Intent();
        intent.putExtra("dev_uid", mDevice.getUId());
        intent.putExtra("dev_version", mDevice.getDeviceVersion());
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("isOnTouchCall", true);
        if (DeviceConfig.isS3(mDevice)) {
            intent.setClass(this, CameraPlayerNewActivity.class);
        } else if (DeviceConfig.isLing(mDevice)) {
            intent.setClass(this, DoorbellPlayerActivity.class);
        } else if (DeviceConfig.isA7B(mDevice)) {
            intent.putExtra("key_no", key_no);
            intent.putExtra("message_id", message_id);
            intent.setClass(this, NewVideoCallPlayActivity.class);
            // For this device uid, playback type 1 is switched to 2 before the A7B player opens.
            if (AccountManager.getVideoTypePlayback(mDevice.getUId()) == 1) {
                AccountManager.setVideoTypePlayback(mDevice.getUId(), 2);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, then every pending runnable is removed and the
        // ringtone stopped.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            if (runnableTime != null) {
                handler.removeCallbacks(runnableTime);
            }
            if (runnableMqttTime != null) {
                Log.e("TAG", "removeCallbacks--runnableMqttTime");
                handler.removeCallbacks(runnableMqttTime);
            }
            if (runnablePlayVoice != null) {
                handler.removeCallbacks(runnablePlayVoice);
            }
        }
        stopPlayVoice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(VideoCallStatusEvent event) {
        if (event != null && mDevice != null) {
            // Events from another device id are dropped.
            if (!event.getFrom_id().equals(mDevice.getDeviceid())) {
                return;
            }
        }
        if (!isCallAnswer) {//保证当前点击了接听
            return;
        }
        // Only command value 66536 is handled. Other commands fall through with no effect.
        if (66536 == event.getCmd()) {
            videocall_status = event.getVideocall_status();// 获取别人设备状态
            Log.e("TAG", "查询带屏设备的通话状态回调  videocall_status:" + videocall_status);
            if (videocall_status == 0
                    || videocall_status == -1) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_2718));
                finish();
            } else if (videocall_status == 1) {
                // If a permission check fails, nothing happens and the screen stays. The 9 s timer
                // stays armed, and finish leads to onDestroy, which removes it.
                if (hasCameraPermission(getString(R.string.language_code_498), getString(R.string.language_code_2406), getString(R.string.language_code_498))
                        && hasRecordAudioPermission(getString(R.string.language_code_2412), getString(R.string.language_code_2419), getString(R.string.language_code_2412))) {
                    //相机 麦克权限
                    Intent intent = new Intent();
                    intent.putExtra("dev_uid", mDevice.getUId());
                    intent.putExtra("dev_version", mDevice.getDeviceVersion());
                    intent.putExtra("DEVICE_INFO", mDevice);
                    intent.putExtra("isOnTouchCall", true);
                    intent.putExtra("key_no", key_no);
                    intent.putExtra("message_id", message_id);
                    intent.setClass(this, NewVideoCallPlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    if (AccountManager.getVideoTypePlayback(mDevice.getUId()) == 1) {
                        AccountManager.setVideoTypePlayback(mDevice.getUId(), 2);
                    }
                    finish();
                }

            } else if (videocall_status == 2) {
                ToastUtil.showShort(R.string.language_code_2720);
                finish();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ServerPushEvent event) {
        if (event != null) {
            if (event != null && mDevice != null) {
                if (!event.getFrom_id().equals(mDevice.getDeviceid())) {
                    return;
                }
            }
            // Only server-origin events are handled. push_mes is parsed with Gson and acted on
            // only when its user id equals the stored login user id.
            if (event.getFrom_type().equals("server")) {
                String userId = SharedPrefsManager.getString("login_userid", "");
                ServerPushEvent.PushMes pushMes = new Gson().fromJson(event.getPush_mes(), ServerPushEvent.PushMes.class);
                if (pushMes == null) {
                    return;
                }
                Log.e("PushManager", "userId:" + userId + "   pushMes:" + pushMes.getUser_id());
                if (userId.equals(pushMes.getUser_id())) {
                    // -1001 always closes the screen. Type 0 and type 1 show different toasts, and
                    // other types close silently.
                    if (event.getCmd() == -1001) {//-1001:更新接听弹窗状态
                        Log.e("PushManager", "服务器下发-更新接听弹窗状态  event:" + event.getFrom_type());
                        if (pushMes.getType() == 0) {
                            ToastUtil.showToast(getResources().getString(R.string.language_code_2718));
                        } else if (pushMes.getType() == 1) {
                            ToastUtil.showShort(R.string.language_code_2720);
                        }
                        finish();
                    } else if (event.getCmd() == -1000) {//-1000:服务器下发推送
                        Log.e("PushManager", "服务器下发推送  event:" + event.getFrom_type());
                        // Replaces the identifiers that callAnswer passes to the A7B player and
                        // that reject reads.
                        message_id = pushMes.getMessage_id();
                        key_no = pushMes.getKey_no();
                        MainPageHelper.message_id = message_id;
                        MainPageHelper.key_no = key_no;
                        Log.e("PushManager", "mqtt--message_id:" + message_id + "   key_no:" + key_no);
                    }
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (playVoiceOnResume) {
            playVoiceOnResume = false;
            startPlayVoice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared call ids are reset to their empty and -1 sentinels and the ringtone stops.
        // onResume replays it only if the delayed start ran while the screen was not resumed.
        MainPageHelper.message_id = "";
        MainPageHelper.key_no = -1;
        stopPlayVoice();
    }


    /**
     * 一次性定时器，60s 未接听则关闭界面
     */
    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "超过60s未接听");
            // The timeout toast is shown only for A7B. Other models close silently.
            if (DeviceConfig.isA7B(mDevice)) {
                ToastUtil.showToast(getResources().getString(R.string.language_code_2719));
            }
            finish();
        }
    };

    /**
     * Fires 9 s after an A7B answer query with no status reply, shows a timeout toast and closes.
     */
    public Runnable runnableMqttTime = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "mqtt超时");
            ToastUtil.showToast(getResources().getString(R.string.language_code_2719));
            finish();
        }
    };


    //界面开启后延时开始播放语音
    public Runnable runnablePlayVoice = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "10秒后播放");
            // If the screen is not resumed, playback is deferred to onResume through
            // playVoiceOnResume.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                playVoiceOnResume = true;
                return;
            }
            startPlayVoice();
        }
    };

    //start----------播放声音
    private void startPlayVoice() {
        // Builds an android.resource URI for the in_comming_call raw sound in this package.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.in_comming_call); //设装载声音的Uri
        MediaPlayUtils.getInstance().playVoice(this, uri);
    }

    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }

//end-------------播放声音
}
