/*
 * Shares a device's SD card operations between the app's own MQTT commands and the Ali platform's
 * SD card query, and passes the results to the SD card interactor through mCallback. For an Ali
 * device, querySDCard asks IPCManager and answers from that callback. Every other request goes out
 * through DeviceListUtil, and its replies come back as EventBus events handled on the main thread.
 * onCreate must run before any reply is expected, and onDestroy unregisters and drops a pending
 * format timeout. doSDCardFormat arms the timeout only if setRunnable was called first.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The SD card operations of the SD card page: for a device of the app's own platform commands over
 * MQTT (capacity 66418, format 66354, format progress 66456, record switch 66478) answered by the
 * device's events, for an Ali-platform device the panel's SD card report.
 */
public class SDCardSettingAdapter extends BasePlatformAdapter implements SDCardSettingFunction {

    private static final String TAG = "SDCardSettingAdapter";
    /** How long a format may run before the page gives up on it. */
    private static final long FORMAT_TIMEOUT_MS = 60 * 1000;

    private final Activity mActivity;
    private final SDCardSettingEntity mEntity;
    private final SDCardWrapperCallback mCallback;
    /**
     * Bound to the main looper, so the format timeout runnable runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setRunnable is called; while null, a format runs without any timeout.
     */
    private Runnable mFormatTimeout;

    public SDCardSettingAdapter(Activity activity, SDCardSettingEntity entity, SDCardSettingInteractor interactor) {
        mActivity = activity;
        mEntity = entity;
        mCallback = interactor;
    }

    @Override
    protected BaseWrapper initWrapper() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration the three @Subscribe handlers below get nothing; onDestroy
        // unregisters so the bus drops this adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a timeout still pending from a format, so it cannot fire after the page is gone.
        if (mFormatTimeout != null) {
            mHandler.removeCallbacks(mFormatTimeout);
        }
    }

    private NewDeviceInfo device() {
        return mEntity.mSetting.mDevice;
    }

    private void send(Executor executor) {
        // CameraStatus.UID is a shared static that other pages also set, so it is set to this
        // device before every dispatch rather than once.
        CameraStatus.UID = device().getUId();
        DeviceListUtil.getInstance().dispatch(executor);
    }

    /** Run when a format has not finished in time. */
    @Override
    public void setRunnable(Runnable runnable) {
        mFormatTimeout = runnable;
    }

    @Override
    public void querySDCard() {
        if (device().isPlatformAli()) {
            // The reply's text is parsed as JSON and its "data" object read; both capacities are
            // taken as ints before the switch to the UI thread.
            IPCManager.getInstance().getDevice(device().getUId()).getSdCardInfo((success, data) -> {
                if (!success || data == null) {
                    LogUtil.e(TAG, "getSdCardInfo failed");
                    return;
                }
                JSONObject info = JSON.parseObject(data.toString()).getJSONObject("data");
                int total = info.getIntValue("StorageTotalCapacity");
                int free = info.getIntValue("StorageRemainCapacity");
                mActivity.runOnUiThread(() -> {
                    // The card status and error reason are passed only when both keys are present;
                    // otherwise the two-argument overload reports the sizes alone.
                    if (info.containsKey("sdcard_status") && info.containsKey("sdcard_excepreason")) {
                        mCallback.getSdCardCallBack(total, free, info.getIntValue("sdcard_status"), info.getIntValue("sdcard_excepreason"));
                    } else {
                        mCallback.getSdCardCallBack(total, free);
                    }
                });
            });
        } else {
            send(CommandFactory.getSdCapacity());
        }
    }

    /** Sends the record switch (entity's recordType: 0 continuous, 1 on alarm). */
    @Override
    public void setRecordPlan() {
        send(CommandFactory.setRecordType(mEntity.recordType));
    }

    @Override
    public void doSDCardFormat() {
        // Marks the sizes as owned by this format until the 66354 reply clears the flag.
        mEntity.isSetSdCard = true;
        if (mFormatTimeout != null) {
            // Removing first means a repeated format leaves one pending timeout, restarted at the
            // full 60 seconds.
            mHandler.removeCallbacks(mFormatTimeout);
            mHandler.postDelayed(mFormatTimeout, FORMAT_TIMEOUT_MS);
        }
        send(CommandFactory.getSDCardFormat());
    }

    @Override
    public void getSDCardFormatProgress() {
        send(CommandFactory.getSdCardFormatProgress());
    }

    private boolean fromThisDevice(String fromId) {
        // A reply with no sender id is taken as this device's; otherwise the ids are compared
        // ignoring case.
        return fromId == null || fromId.equalsIgnoreCase(device().getUId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // If the status is not an integer, only the sizes are reported. A status of 1 is passed on
        // as 0 and any other value unchanged, e.g. "1" gives 0, "3" gives 3.
        int status = 0;
        try {
            status = Integer.parseInt(event.getSdcard_status());
        } catch (NumberFormatException e) {
            mCallback.getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free());
            return;
        }
        mCallback.getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), status == 1 ? 0 : status, event.getSdcard_excepreason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        // The format reply is not filtered by sender. It cancels the timeout and clears
        // isSetSdCard before the status is handed on.
        if (event.getCmd() == 66354) {
            if (mFormatTimeout != null) {
                mHandler.removeCallbacks(mFormatTimeout);
            }
            mEntity.isSetSdCard = false;
            mCallback.sdcardFormatCallback(event.getStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (!fromThisDevice(event.getFrom_id())) {
            return;
        }
        if (event.getCmd() == 66456) {
            // For progress, status 0 carries the progress in value; any other status reports a
            // failed format.
            if (event.getStatus() == 0) {
                mCallback.sdcardFormatProgress(event.getValue());
            } else {
                mCallback.sdcardFormatProgressFail();
            }
        } else if (event.getCmd() == 66478 && event.getStatus() == 0) {
            mEntity.recordType = event.getValue();
            mCallback.setRecordSwitchBackground();
        }
    }
}
