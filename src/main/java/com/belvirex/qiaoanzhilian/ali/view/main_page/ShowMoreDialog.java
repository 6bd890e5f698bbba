/*
 * Builds the device "more" dialog: its menu rows are share, settings, cloud or alarm-list, and an
 * alarm-push switch, and each row reports its click through the DialogOnClick callback.
 * isShowCloudStorageItem() decides the layout. When it is true, the cloud row opens cloud storage,
 * the alarm row opens the alarm list, and the push switch is tv_show_turn_on with
 * mProgressBarAlarmPush. Otherwise the cloud row becomes the alarm list, the alarm row becomes the
 * push switch (tv_warm_message with mProgressbar_alarm_push2), and the warning_push row is hidden.
 * After the constructor, callers report the loaded push state through setWarmPush(int). Reboot and
 * data-card records in AccountManager block the settings row.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CountDownTextView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class ShowMoreDialog extends Dialog {

    /**
     * tv_warm_message and tv_show_turn_on are the two possible push-switch icons; each pairs with
     * one of the two progress bars below, and the cloud-storage check decides which pair is live.
     */
    private ImageView tv_warm_message, tv_show_turn_on;
    private ProgressBar mProgressBarAlarmPush, mProgressbar_alarm_push2;
    /**
     * Read only by setWarmPush(View), where 2 means open; until setState is called it is 0, so the
     * switch shows closed.
     */
    private int state;
    private CountDownTextView deviceSettingTv;

    /**
     * Supplies the device id for the reboot and data-card lookups and the cloud support check, so
     * it must be non-null before any of those run.
     */
    private NewDeviceInfo mDevice;

    public static interface DialogOnClick {
        void onSetting();

        void onWarmInfoList();

        void onWarmPush(ImageView iv);

        void onCloud();

        void onShare();
    }

    /**
     * SettingUp only chooses the settings icon; showWarmPush only takes effect when the cloud item
     * is shown, because the other branch hides the push row anyway.
     */
    public ShowMoreDialog(Context context, DialogOnClick dialogOnClick, boolean showWarmPush, NewDeviceInfo model, boolean SettingUp) {
        super(context, R.style.DialogTheme);
        // Must be assigned before the checks below, since isShowCloudStorageItem() and
        // isRebooting() both read mDevice.
        this.mDevice = model;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_more, null);
        setContentView(view);

        view.findViewById(R.id.rl_device_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    dialogOnClick.onShare();
                }
            }
        });

        view.findViewById(R.id.rl_device_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reboot is checked first, so a device that is both rebooting and switching data
                // card shows only the reboot message.
                if (isRebooting()) {
                    ToastUtil.showToast(context.getResources().getString(R.string.language_code_2660));
                } else if (isDataCardSwitchDevice()) {
                    ToastUtil.showToast(context.getResources().getString(R.string.language_code_3120));
                } else {
                    if (dialogOnClick != null) {
                        dialogOnClick.onSetting();
                    }
                }
            }
        });

        LinearLayout cloudLayout = view.findViewById(R.id.rl_device_clound);
        ImageView cloudIv = view.findViewById(R.id.tv_device_clound);
        TextView cloudTv = view.findViewById(R.id.tx_device_clound);

        tv_warm_message = view.findViewById(R.id.tv_warm_message);
        TextView warmTv = view.findViewById(R.id.tx_warm_message);

        LinearLayout warmLayout = view.findViewById(R.id.warning_push);
        mProgressBarAlarmPush = view.findViewById(R.id.progressbar_alarm_push);
        mProgressbar_alarm_push2 = view.findViewById(R.id.progressbar_alarm_push2);

        ImageView setting = view.findViewById(R.id.tv_device_setting);

        if (SettingUp) {
            setting.setImageResource(R.drawable.show_device_setting_up_2);
        } else {
            setting.setImageResource(R.drawable.main_show_device_setting_2);
        }

        // Without cloud storage the cloud slot is reused for the alarm list and the alarm slot for
        // the push switch; INVISIBLE keeps the hidden row's space so the other rows stay in place.
        if (!isShowCloudStorageItem()) {
            cloudIv.setImageResource(R.drawable.show_device_warm);
            cloudTv.setText(context.getString(R.string.language_code_2026));

            tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
            warmTv.setText(context.getString(R.string.language_code_1621));
            warmLayout.setVisibility(View.INVISIBLE);
        } else if (!showWarmPush) {
            warmLayout.setVisibility(View.INVISIBLE);
        }

        // The cloud check runs again on every click rather than once, so the routing follows the
        // current result of isShowCloudStorageItem().
        cloudLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClick != null) {
                    if (isShowCloudStorageItem()) {
                        dialogOnClick.onCloud();
                    } else {
                        dialogOnClick.onWarmInfoList();
                    }
                }
            }
        });

        view.findViewById(R.id.rl_device_warm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClick != null) {
                    if (isShowCloudStorageItem()) {
                        dialogOnClick.onWarmInfoList();
                    } else {
                        dialogOnClick.onWarmPush(tv_warm_message);
                    }
                }
            }
        });

        tv_show_turn_on = view.findViewById(R.id.tv_show_turn_on);
        // Sends the model's initial push state to whichever icon and spinner pair is the live
        // switch for the chosen layout.
        if (isShowCloudStorageItem()) {
            initWarmStatusUI(model, tv_show_turn_on, mProgressBarAlarmPush);
        } else {
            initWarmStatusUI(model, tv_warm_message, mProgressbar_alarm_push2);
        }

        tv_show_turn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClick != null) {
                    dialogOnClick.onWarmPush(tv_show_turn_on);
                }
            }
        });

        deviceSettingTv = view.findViewById(R.id.device_setting);
        // The countdown runs from the reboot start time saved in AccountManager; for example, a
        // reboot started 20000 ms ago gives 60000 - 20000 = 40000 ms left.
        if (isRebooting()) {
            long startTime = AccountManager.getDeviceRebootTime(this.mDevice.getDeviceid());
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;

            time = time > 60 * 1000 ? 60 * 1000 : 60 * 1000 - time;
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.select_tv_color));
            deviceSettingTv.startCountDown(time);
        } else {
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.black_title1));
        }
    }

    private boolean isRebooting() {
        // A device counts as rebooting only when a stored reboot record exists and equals its own
        // id; an empty record means it is not rebooting.
        String sn = AccountManager.getDeviceRebootInfo(mDevice.getDeviceid());
        return !TextUtils.isEmpty(sn) && mDevice.getDeviceid().equals(sn);
    }

    private boolean isDataCardSwitchDevice() {
        // Same rule as isRebooting(), applied to the stored data-card switch record.
        String deviceId = AccountManager.getDoubleFlowCardSoftSwitch(mDevice.getDeviceid());
        return !TextUtils.isEmpty(deviceId) && mDevice.getDeviceid().equals(deviceId);
    }

    /**
     * A null model leaves the views as inflated. For Belvirex-platform devices the icon is always
     * shown. For other platforms, -1 shows the spinner. Any value other than 1 shows the "off"
     * icon.
     */
    private void initWarmStatusUI(NewDeviceInfo model, ImageView imageView, ProgressBar progressbar) {
        // A null model skips every branch, so the icon and spinner keep their inflated visibility.
        if (model != null) {
            // On this branch -1 is not special: any value other than 1, including -1, shows the
            // off icon straight away.
            if (model.isPlatformBelvirex()) {
                if (model.getMsgPushEnable() == 1) {
                    imageView.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    imageView.setImageResource(R.drawable.icon_turn_off_blue);
                }
                // Hiding the spinner and showing the icon lets a loaded state replace any spinner
                // left from the -1 case.
                progressbar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                // -1: push state not loaded yet, show the progress bar
                if (model.getMsgPushEnable() == -1) {
                    progressbar.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    if (model.getMsgPushEnable() == 1) {
                        imageView.setImageResource(R.drawable.icon_turn_on_blue);
                    } else {
                        imageView.setImageResource(R.drawable.icon_turn_off_blue);
                    }
                    progressbar.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Uses the same cloud check as the constructor so the update reaches the pair that
     * initWarmStatusUI set up; 1 means on, and any other value means off. A null progress bar
     * skips the update.
     */
    public void setWarmPush(int status) {
        if (isShowCloudStorageItem()) {
            if (mProgressBarAlarmPush != null) {
                if (status == 1) {
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_off_blue);
                }
                mProgressBarAlarmPush.setVisibility(View.GONE);
                tv_show_turn_on.setVisibility(View.VISIBLE);
            }
        } else {
            if (mProgressbar_alarm_push2 != null) {
                if (status == 1) {
                    tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    tv_warm_message.setImageResource(R.drawable.icon_turn_off_blue);
                }
                mProgressbar_alarm_push2.setVisibility(View.GONE);
                tv_warm_message.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setWarmPush(View view) {
        // Only state 2 gives the open background, so 0, 1 or any other value shows closed.
        if (this.getState() == 2) {
            view.setBackgroundResource(R.drawable.switch_open);
        } else {
            view.setBackgroundResource(R.drawable.switch_close);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Needs both the global cloud-storage flag and device support; it is evaluated on every call,
     * not cached.
     */
    private boolean isShowCloudStorageItem() {
        return CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mDevice);
    }
}
