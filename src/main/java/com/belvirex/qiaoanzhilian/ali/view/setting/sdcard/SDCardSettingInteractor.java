/*
 * Drives the SD card settings screen. It decides which rows of the bound views are visible for the
 * current device, fills them with capacity, status, clarity and record-mode text, and runs the
 * format flow. Device queries and commands go through the adapter built in initAdapter, and its
 * results come back through the SDCardWrapperCallback methods here, several of which are passed on
 * to the hosting activity. The entity holds state shared by the views and the callbacks: sizes,
 * progress, recordType, and the isSetSdCard and isFormatSd flags. A format request shows a loading
 * dialog, which a handler closes after five seconds if it is still open.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.FunctionListBean;

/**
 * SD卡管理的型号封装类
 */

public class SDCardSettingInteractor extends BaseInteractor implements SDCardSettingFunction, SDCardWrapperCallback {

    /**
     * Stays null until initAdapter runs, and every delegating method (setRunnable, querySDCard,
     * setRecordPlan, doSDCardFormat, getSDCardFormatProgress) dereferences it, so initAdapter must
     * run before any of them.
     */
    private SDCardSettingAdapter mAdapter;
    private SDCardUserInterface mInterface;
    private SDCardSettingEntity mEntity;
    private Activity mActivity;
    private SDCardActivityCallback mCallback;
    /**
     * Wait dialog for a running format; showWaitFormatDialog replaces it with a new one, and both
     * the timeout runnable and dismissFormatSdWaitDialog close it.
     */
    LoadingDialog loadingDialog;
    private CommonOptionDialog optionDialog;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so the
     * interactor must be built on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();

    Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            // This runs 5000 ms after showWaitFormatDialog posts it; the isShowing check makes a
            // late run do nothing once the dialog is already closed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                ToastUtil.showShort(R.string.language_code_1669);
            }
        }
    };

    public SDCardSettingInteractor(Activity activity, SDCardSettingEntity entity, SDCardUserInterface anInterface) {
        mActivity = activity;
        mEntity = entity;
        mInterface = anInterface;
        // The activity must implement SDCardActivityCallback, or this cast throws
        // ClassCastException during construction.
        mCallback = (SDCardActivityCallback) activity;
    }

    @Override
    protected BasePlatformAdapter initAdapter() {
        mAdapter = new SDCardSettingAdapter(mActivity, mEntity, this);
        return mAdapter;
    }

    /**
     * Visibility is set in several passes, and later passes override earlier ones, so read the
     * whole method before changing one row's rule.
     */
    public void initView() {
        if (CommonManager.isF360App(mActivity.getPackageName())) {
            mInterface.titleName.setText(R.string.language_code_589);
        } else {
            mInterface.titleName.setText(R.string.language_code_527);
        }
        // For non-local devices, S1 models hide the record-time row, but the record-mode check
        // that follows sets that row again in every case.
        if (!mEntity.mSetting.mDevice.isLocalMode()) {
            if (mEntity.mSetting.mDevice != null && DeviceConfig.isS1Device(mEntity.mSetting.mDevice.getDeviceModel())) {
                mInterface.record_time_rl.setVisibility(View.GONE);
            } else {
                mInterface.record_time_rl.setVisibility(View.VISIBLE);
            }
        }
        /*清晰度设置*/
        if (mEntity.mSetting.mLocalMode) {
            // In local mode the clarity text is filled in here; otherwise setRecordQuality runs
            // only through the SDCardSettingFunction interface.
            setRecordQuality();
        }
        /*录制模式*/
        if (DeviceConfig.supportEventVideoFullDayVideoSet(mEntity.mSetting.mDevice)) {
            // When the device lets the user choose between event and full-day recording, the
            // record-mode row replaces the record-time row, whatever was decided above.
            mInterface.mRlRecordMode.setVisibility(View.VISIBLE);
            mInterface.record_time_rl.setVisibility(View.GONE);
        } else {
            mInterface.mRlRecordMode.setVisibility(View.GONE);
            if (DeviceConfig.showVideoTime(mEntity.mSetting.mDevice)) {
                mInterface.record_time_rl.setVisibility(View.VISIBLE);
            } else {
                mInterface.record_time_rl.setVisibility(View.GONE);
            }
        }
        // Predistribution devices show the status row in place of the progress frame; the
        // total-capacity row is hidden only when getSoftwareFramework is true.
        if (DeviceConfig.supportPredistribution(mEntity.mSetting.mDevice)) {
            /*预分配类设备只显示SD卡状态*/
            mInterface.rl_sd_remaining_capacity.setVisibility(View.GONE);
            if (mEntity.mSetting.mDevice.getSoftwareFramework()) {
                mInterface.rl_sd_total_capacity.setVisibility(View.GONE);
            }
            mInterface.fl_progress.setVisibility(View.GONE);
                mInterface.rl_sd_status.setVisibility(View.VISIBLE);
        } else {
            /*非预分配类设备 进度条显示*/
            mInterface.fl_progress.setVisibility(View.VISIBLE);
            mInterface.rl_sd_status.setVisibility(View.GONE);
        }
        // The capacity rows hidden above for predistribution devices can be shown again here,
        // because these branches set both rows explicitly.
        if (!mEntity.mSetting.mDevice.getSoftwareFramework()) {
            if (isShowSdCapacity()) {
                mInterface.rl_sd_total_capacity.setVisibility(View.VISIBLE);
                mInterface.rl_sd_remaining_capacity.setVisibility(View.VISIBLE);
            } else {
                mInterface.rl_sd_total_capacity.setVisibility(View.GONE);
                mInterface.rl_sd_remaining_capacity.setVisibility(View.GONE);
            }
            // The mark-red row appears only when it is supported and the event/full-day
            // record-mode choice is not offered, since that choice hides it.
            if (DeviceConfig.isSupportVideoMarkRed(mEntity.mSetting.mDevice)) {
                if (DeviceConfig.supportEventVideoFullDayVideoSet(mEntity.mSetting.mDevice)) {
                    mInterface.rl_video_mark_red.setVisibility(View.GONE);
                } else {
                    mInterface.rl_video_mark_red.setVisibility(View.VISIBLE);
                }
            } else {
                mInterface.rl_video_mark_red.setVisibility(View.GONE);
            }
        } else {
            // On software-framework devices the capacity rows are shown when
            // getHideMemoryCardCapcity returns true, and the mark-red row is always hidden.
            if (mEntity.mSetting.mDevice.getHideMemoryCardCapcity()) {
                mInterface.rl_sd_total_capacity.setVisibility(View.VISIBLE);
                mInterface.rl_sd_remaining_capacity.setVisibility(View.VISIBLE);
            } else {
                mInterface.rl_sd_total_capacity.setVisibility(View.GONE);
                mInterface.rl_sd_remaining_capacity.setVisibility(View.GONE);
            }
            mInterface.rl_video_mark_red.setVisibility(View.GONE);
        }
        // The text is refreshed even for rows hidden above, so making a row visible later needs no
        // extra update.
        setVideoMarkRedUI();
    }

    /**
     * Besides the mark-red text, this sets the record-mode label from getRecordType. The meaning
     * of each code depends on whether low-power saving mode is supported, and a code with no
     * branch (3 on low-power devices, 0 elsewhere) leaves the label unchanged.
     */
    public void setVideoMarkRedUI() {
        if (DeviceConfig.isVideoMarkRed(mEntity.mSetting.mDevice)) {
            mInterface.tx_video_mark_red.setText(R.string.open);
        } else {
            mInterface.tx_video_mark_red.setText(R.string.language_code_675);
        }
        if (DeviceConfig.supportLowPowerPowerSavingMode(mEntity.mSetting.mDevice)) {
            if (mEntity.mSetting.mDevice.getRecordType() == 2) {
                //2是智能录像
                mInterface.tx_record_mode.setText(R.string.language_code_1852);
            } else if (mEntity.mSetting.mDevice.getRecordType() == 1) {
                //1是低功耗节能模式
                mInterface.tx_record_mode.setText(R.string.language_code_1851);
            }
        } else {
            if (mEntity.mSetting.mDevice.getRecordType() == 1) {
                //1是事件录像
                mInterface.tx_record_mode.setText(R.string.language_code_627);
            } else if (mEntity.mSetting.mDevice.getRecordType() == 2) {
                //2是全天时录像
                mInterface.tx_record_mode.setText(R.string.language_code_626);
            } else if (mEntity.mSetting.mDevice.getRecordType() == 3) {
                mInterface.tx_record_mode.setText(R.string.language_code_1185);
            }
        }


    }

    /**
     * 是否显示SD卡容量
     */
    private boolean isShowSdCapacity() {
        if (mEntity.mSetting.mLocalMode) {//本地
            return false;
        }
        // equals is called on the literal, so a null feature string does not throw and counts as
        // showing the capacity.
        if ("0".equals(mEntity.mSetting.mDevice.getSdcardFeature())) {
            return false;
        }
        return true;
    }

    /**
     * 是否显示SD卡容量（4X设备x4显示）
     */
    private boolean isShow4XSdCapacity(float totalSize) {
        // True only when the total is at most 64 and the SD card flag is set: with a function list
        // getSdcardFeature is "2", otherwise getHideMemoryCardCapcity is true. When true,
        // refreshViewsData shows four times the reported sizes.
        FunctionListBean functionList = mEntity.mSetting.mDevice.getFunctionList();
        // Example: with a function list, feature "2" and totalSize 32, the result is true; with
        // totalSize 128 it is false.
        if (functionList != null) {
            return !(mEntity.mSetting.mDevice == null ||
                    !"2".equals(mEntity.mSetting.mDevice.getSdcardFeature()) ||
                    !(totalSize <= 64));
        } else {
            return !(mEntity.mSetting.mDevice == null ||
                    !mEntity.mSetting.mDevice.getHideMemoryCardCapcity() ||
                    !(totalSize <= 64));
        }
    }

    /**
     * 清晰度设置
     */
    @Override
    public void setRecordQuality() {
        int quality = mEntity.mSetting.mDevice.getRecordQuality();
        Log.e("TAG", "recordQuality:" + quality);
        // Quality codes 0 and -1 are treated alike; the non-short-circuit | evaluates both
        // comparisons, which gives the same result here because neither has side effects.
        boolean recordQuality = (quality == 0) | (quality == -1);
        if (recordQuality) {
            // Devices with auto clarity, or with three-level clarity that are not panoramic, use a
            // shifted label set: 0/-1 shows language_code_586 and other values show
            // language_code_585. Other devices show 585 for 0/-1 and 587 otherwise.
            if (DeviceConfig.supportClarityAuto(mEntity.mSetting.mDevice) || (DeviceConfig.supportClarity3(mEntity.mSetting.mDevice) && !DeviceConfig.panoDevice(mEntity.mSetting.mDevice))) {
                mInterface.record_mode_tv.setText(mActivity.getString(R.string.language_code_586));
            } else {
                mInterface.record_mode_tv.setText(mActivity.getString(R.string.language_code_585));
            }
        } else {
            if (DeviceConfig.supportClarityAuto(mEntity.mSetting.mDevice) || (DeviceConfig.supportClarity3(mEntity.mSetting.mDevice) && !DeviceConfig.panoDevice(mEntity.mSetting.mDevice))) {
                mInterface.record_mode_tv.setText(mActivity.getString(R.string.language_code_585));

            } else {
                mInterface.record_mode_tv.setText(mActivity.getString(R.string.language_code_587));
            }
        }
    }

    @Override
    public void showSdCardFormatSuccess() {
        mCallback.showSdCardFormatSuccess();
    }

    @Override
    public void setRunnable(Runnable runnable) {
        mAdapter.setRunnable(runnable);
    }

    @Override
    public void querySDCard() {
        mAdapter.querySDCard();
    }

    @Override
    public void setRecordPlan() {
        mAdapter.setRecordPlan();
    }

    @Override
    public void doSDCardFormat() {
        mAdapter.doSDCardFormat();
    }

    @Override
    public void getSDCardFormatProgress() {
        mAdapter.getSDCardFormatProgress();
    }

    public void setRecordSwitch() {
        // A negative recordType shows a toast and sends nothing. The value 0 becomes 1 and 1
        // becomes 0, and the entity is updated before setRecordPlan is invoked; values above 1 do
        // nothing.
        if (mEntity.recordType >= 0) {
            if (mEntity.recordType == 0) {
                mEntity.recordType = 1;
                setRecordPlan();
            } else if (mEntity.recordType == 1) {
                mEntity.recordType = 0;
                setRecordPlan();
            }
        } else {
            ToastUtil.showToast(R.string.get_failed_back_re_enter, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setRecordSwitchBackground() {
        // Values other than 0 and 1 leave the current background in place.
        if (mEntity.recordType == 0) {
            mInterface.record_switch.setBackgroundResource(R.drawable.show_off);
        } else if (mEntity.recordType == 1) {
            mInterface.record_switch.setBackgroundResource(R.drawable.show_turn);
        }
    }

    @Override
    public void sdcardFormatCallback(int result) {
        dismissFormatSdWaitDialog();
        try {
            if (result == 0) {
                showSdCardFormatSuccess();
            } else if (result == -1) {
                ToastUtil.showToast(R.string.format_not_supported, Toast.LENGTH_SHORT);
            } else if (result == -2) {
                mCallback.sdCardFormatResult();
            } else {
                ToastUtil.showToast(mActivity.getString(R.string.language_code_1870), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshViewsData() {
        // Sizes are floats joined into text, so in the 4x case mTotalSize 29.5 gives "118.0 G".
        // The progress value is never scaled.
        if (isShow4XSdCapacity(mEntity.mTotalSize)) {
            mInterface.sd_total_capacity_tv.setText(mEntity.mTotalSize * 4 + " G");
            mInterface.sd_residual_capacity_tv.setText(mEntity.mFreeSize * 4 + " G");
            mInterface.myProgressView.setmShowProgress(mEntity.mProgress);
        } else {
            mInterface.sd_total_capacity_tv.setText(mEntity.mTotalSize + " G");
            mInterface.sd_residual_capacity_tv.setText(mEntity.mFreeSize + " G");
            mInterface.myProgressView.setmShowProgress(mEntity.mProgress);
        }
    }


    /**
     * The two-argument variant encodes status in totalSize. A positive value means a card is
     * present and refreshes capacity unless isSetSdCard is set; -1 means an abnormal card, with
     * freeSize as a subcode; -2 means read-only; 0 or any other negative means no card, with "0"
     * capacity text. The loading spinners are hidden in every case.
     */
    @Override
    public void getSdCardCallBack(float totalSize, float freeSize) {
        mEntity.mSDCardIsGet = true;
        if (totalSize > 0) {
            //有SD卡
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_598);
            mInterface.tx_sd_status.setText(R.string.language_code_598);
            if (!mEntity.isSetSdCard) {
                mEntity.refreshSDCardData(totalSize, freeSize);
                refreshViewsData();
            }
        } else if (totalSize == -1) {
            mEntity.mSDCardExist = true;
            // Subcodes 2 and 20 only set the label; any other subcode opens the format prompt
            // unless isFormatSd is already set.
            if (freeSize == 2 || freeSize == 20) {
                //SD卡文件系统可用
                mInterface.sd_use_capacity_tv.setText(R.string.language_code_607);
                mInterface.tx_sd_status.setText(R.string.language_code_607);
            } else {
                mInterface.sd_use_capacity_tv.setText(R.string.language_code_611);
                mInterface.tx_sd_status.setText(R.string.language_code_611);
                if (!mEntity.isFormatSd) {
                    startFormatSDCard(mActivity.getString(R.string.language_code_594), mActivity.getString(R.string.language_code_604), true);
                }
            }
        } else if (totalSize == -2) {
            //只读
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_620);
            mInterface.tx_sd_status.setText(R.string.language_code_620);
        } else {
            //没有SD卡
            mEntity.mSDCardExist = false;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_597);
            mInterface.tx_sd_status.setText(R.string.language_code_597);
            mInterface.sd_residual_capacity_tv.setText("0");
            mInterface.sd_total_capacity_tv.setText("0");
        }
        mInterface.pbTotalCapacity.setVisibility(View.GONE);
        mInterface.pbRemainingCapacity.setVisibility(View.GONE);

    }

    /**
     * The four-argument variant uses cardStatus 0–4. Unlike the two-argument one, it also
     * refreshes the entity and views at the end for every status whenever isSetSdCard is false. So
     * status 0 refreshes twice, and for status 4 the "0" texts are replaced by refreshViewsData
     * output. Values outside 0–4 change only the capacity data and the spinners.
     */
    @Override
    public void getSdCardCallBack(float totalSize, float freeSize, int cardStatus, int cardError) {
        mEntity.mSDCardIsGet = true;
        if (cardStatus == 0) {
            //有SD卡
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_598);
            mInterface.tx_sd_status.setText(R.string.language_code_598);
            if (!mEntity.isSetSdCard) {
                mEntity.refreshSDCardData(totalSize, freeSize);
                refreshViewsData();
            }
        } else if (cardStatus == 1) {
            //SD卡只读
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_620);
            mInterface.tx_sd_status.setText(R.string.language_code_620);
        } else if (cardStatus == 2) {
            //SD卡异常,可格式化
            mEntity.mSDCardExist = true;
            // Error codes 1 and 7 only set the label; any other code opens the format prompt
            // unless isFormatSd is set.
            if (cardError == 1 || cardError == 7) {
                mInterface.sd_use_capacity_tv.setText(R.string.language_code_607);
                mInterface.tx_sd_status.setText(R.string.language_code_607);
            } else {
                mInterface.sd_use_capacity_tv.setText(R.string.language_code_611);
                mInterface.tx_sd_status.setText(R.string.language_code_611);
                if (!mEntity.isFormatSd) {
                    startFormatSDCard(mActivity.getString(R.string.language_code_594), mActivity.getString(R.string.language_code_604), true);
                }
            }
        } else if (cardStatus == 3) {
            //SD卡格式化中
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_598);
            mInterface.tx_sd_status.setText(R.string.language_code_598);
            // Status 3 opens the same prompt with different title and content strings, again
            // skipped when isFormatSd is set.
            if (!mEntity.isFormatSd) {
                startFormatSDCard(mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_613), true);
            }
        } else if (cardStatus == 4) {
            //没有SD卡
            mEntity.mSDCardExist = false;
            mInterface.sd_use_capacity_tv.setText(R.string.language_code_597);
            mInterface.tx_sd_status.setText(R.string.language_code_597);
            mInterface.sd_residual_capacity_tv.setText("0");
            mInterface.sd_total_capacity_tv.setText("0");
        }
        if (!mEntity.isSetSdCard) {
            mEntity.refreshSDCardData(totalSize, freeSize);
            refreshViewsData();
        }
        mInterface.pbTotalCapacity.setVisibility(View.GONE);
        mInterface.pbRemainingCapacity.setVisibility(View.GONE);
    }

    @Override
    public void dismissFormatSdWaitDialog() {
        // Dismissing fires the listener set in showWaitFormatDialog, which also removes the
        // pending timeout.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void sdcardFormatProgress(int progress) {
        mCallback.sdcardFormatProgress(progress);
    }

    @Override
    public void sdcardFormatProgressFail() {
        mCallback.sdcardFormatProgressFail();
    }

    @Override
    public void sdCardFormatResult() {
        mCallback.sdCardFormatResult();
    }


    /**
     * 格式化SD卡
     *
     * @param title
     * @param content
     * @param isCancelAble
     */
    @Override
    public void startFormatSDCard(String title, String content, boolean isCancelAble) {
        // NormalDialog is obtained through getInstance. On OK, the wait dialog and its timeout
        // start before the format command is sent, so a reply that arrives quickly can still close
        // them.
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(mActivity, title, content, mActivity.getString(R.string.language_code_135), mActivity.getString(R.string.language_code_139), isCancelAble);
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                //发送格式化sd卡
                showWaitFormatDialog();
                doSDCardFormat();
            }
        });
    }

    /**
     * 格式化SD卡
     */
    public void newStartFormatSDCard() {
        // The guard keeps repeated taps from stacking option dialogs. On OK, runOnUiThread runs
        // the block at once when already on the UI thread and otherwise posts it there.
        if (optionDialog != null && optionDialog.isShowing()) return;
        optionDialog = new CommonOptionDialog(mActivity);
        optionDialog.setContent(mActivity.getResources().getString(R.string.language_code_604));
        optionDialog.setTitle(mActivity.getResources().getString(R.string.language_code_594));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                NormalDialog.getInstance().showWaitingDialog(mActivity, ResourceUtil.getString(R.string.language_code_2847), true);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWaitFormatDialog();
                        doSDCardFormat();
                    }
                });
            }
        });
        optionDialog.newShowDialog();
    }


    public void showWaitFormatDialog() {
        // Returning early while a dialog is showing keeps a second call from stacking dialogs or
        // posting a second timeout.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new LoadingDialog(mActivity, mActivity.getString(R.string.language_code_614));
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handler != null) {
                    handler.removeCallbacks(runnableTimeOut);
                }
            }
        });
        loadingDialog.show();

        if (handler != null) {
            // The timeout fires after 5000 ms unless a dismissal removes it first.
            handler.postDelayed(runnableTimeOut, 5000L);
        }
    }

    @Override
    public void showSdCardProgressDialog(String sdcardformat) {
        // The wait dialog is closed, and its timeout cancelled, before the activity shows its own
        // progress dialog.
        dismissFormatSdWaitDialog();
        mCallback.showSdCardProgressDialog(sdcardformat);
    }
}
