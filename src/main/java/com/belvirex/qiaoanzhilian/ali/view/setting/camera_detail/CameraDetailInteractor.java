/*
 * Runs the camera detail settings screen: it fills the screen's views from the device record,
 * checks for and applies firmware updates, reboots the device and drives the progress and waiting
 * dialogs. State is shared through mEntity (device, update data, progress counters and flags),
 * which the adapter also receives, and through mInterface, which holds the views and the single
 * progress dialog that several methods replace or null out. Belvirex devices upgrade by an MQTT
 * command or by a P2P instruction through the adapter. Ali devices go through
 * AliFirmwareUpgradeImpl: a confirmation step, then repeated polling, and each callback moves the
 * dialogs on a step. initAdapter must run before the adapter-backed calls, and initData must run
 * before a firmware check can report back.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.CommonTipsDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.restart.DeviceRebootSetActivity;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the firmware update view, the adapter callback and the wrapper callback at once, so
 * results arriving through all three interfaces update the same entity and views.
 */
public class CameraDetailInteractor extends BaseInteractor
        implements FirmwareUpdateView, DetailAdapterInterface, DetailWrapperCallback {
    private static final String TAG = "CameraDetailInteractor";
    /**
     * Holds the screen's views and the shared mProgressDialog; methods here create, replace and
     * null that dialog field directly.
     */
    private CameraDetailInterface mInterface;
    private Activity mActivity;
    private CameraDetailAdapter mAdapter;
    /**
     * Shared screen state; the same instance goes to the adapter in initAdapter, so progress
     * values and update flags written on either side are seen by both.
     */
    private CameraDetailEntity mEntity;
    /**
     * Created lazily by getmL2OnclickHelper; the device and handler from the first call are the
     * ones kept.
     */
    private L2OnclickHelper mL2OnclickHelper;
    private AliFirmwareUpgradeImpl mUpgradePresenter;

    public CameraDetailInteractor(Activity mActivity,
                                  CameraDetailInterface mInterface,
                                  CameraDetailEntity entity){
        this.mInterface = mInterface;
        this.mActivity = mActivity;
        this.mEntity = entity;
    }


    /**
     * Builds the adapter around the same entity and this interactor as its callback, and keeps it
     * in mAdapter. doUpgrade and getFirmwareStates do nothing while mAdapter is still null, and
     * p2pSendInstruction does not check for null at all.
     */
    @Override
    protected BasePlatformAdapter initAdapter() {
        mAdapter = new CameraDetailAdapter(mEntity,this,mActivity);
        return mAdapter;
    }

    private void toMainDeviceListActivity(){
        // CLEAR_TOP brings an existing device list activity back to the front and finishes the
        // activities above it, rather than stacking a new copy; the "OnRefresh" extra is attached
        // for that screen.
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    @Override
    public void openProgressDialog() {
        // Uses the default title and message resources, so a dialog opened from adapter callbacks
        // looks the same as one opened by the MQTT and Ali flows.
        openProgressDialog(mActivity.getString(R.string.language_code_1896)
                ,mActivity.getString(R.string.language_code_2664));
    }

    /**
     * Replaces any showing progress dialog with a fresh one that cannot be cancelled and runs from
     * 0 to 100, starting at mEntity.mProgressValue. A dialog that exists but is not showing is
     * simply overwritten.
     */
    public void openProgressDialog(String title,String msg){
        if(mInterface.mProgressDialog != null &&
                mInterface.mProgressDialog.isShowing()){
            mInterface.mProgressDialog.dismiss();
            mInterface.mProgressDialog = null;
        }
        mInterface.mProgressDialog = new ProgressDialog(mActivity);
        mInterface.mProgressDialog.setIcon(R.mipmap.ic_launcher);
        mInterface.mProgressDialog.setTitle(title);
        mInterface.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mInterface.mProgressDialog.setCancelable(false);
        mInterface.mProgressDialog.setCanceledOnTouchOutside(false);
        mInterface.mProgressDialog.setMax(100);
        mInterface.mProgressDialog.show();
        // A negative stored value is clamped to 0, so -5 shows as 0, while 40 shows as 40.
        mInterface.mProgressDialog.setProgress(mEntity.mProgressValue<=0? 0 : mEntity.mProgressValue);
    }

    @Override
    public void showWaitingDialog(String str, boolean cancelable) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, str, cancelable);
    }

    /**
     * Dismisses only if the dialog is showing, but always clears the reference, so later "!= null
     * && isShowing()" checks treat the dialog as gone.
     */
    private void dismissDialog(){
        if(mInterface.mProgressDialog!=null ) {
            if(mInterface.mProgressDialog.isShowing())
                mInterface.mProgressDialog.dismiss();
            mInterface.mProgressDialog = null;
        }
    }

    /**
     * Reads fwUpdateInfo, not updateData. When a newer version is flagged, its dialog's OK button
     * runs doUpgrade, which is the adapter path. Otherwise, including when fwUpdateInfo is null,
     * the user only sees the "latest version" toast.
     */
    public void firmwareOnClick(){
        if(mEntity.fwUpdateInfo != null && mEntity.fwUpdateInfo.isHasNew()){
            FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity);
            updateDialog.showUpdateDialog(mEntity.fwUpdateInfo);
            updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    doUpgrade();
                }
            });
            return;
        }

        ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse response) {
        // Marks an update as available before parsing. If parsing then throws, for example on an
        // empty task list or a missing field, the exception is caught below; hasNew stays true and
        // updateData may be only partly filled.
        LogUtil.i("luoxi","FirmwareResultBean:" + new Gson().toJson(response));
        try {
            mEntity.updateData.setHasNew(true);
            showHasNew();

                // Only the first upgrade task is used; an empty list throws here and falls into
                // the catch.
                FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean = response.getUpgrade_task().get(0);
                // The remark text is split on the full-width semicolon "；", so "fix A；fix B"
                // becomes ["fix A", "fix B"]. Arrays.asList returns a fixed-size list.
                List<String> remarkList = Arrays.asList(upgradeTaskBean.getMain_version().getRemark().split("；"));

                String newVersion;
                String updateUrl;
                //有没有超过一个版本
                if (upgradeTaskBean.getSub_versions().size() > 0) {
                    String tempversion = "";
                    String tempUrl = "";
                    for (int i = 0; i < upgradeTaskBean.getSub_versions().size(); i++) {
                        tempUrl += "|" + upgradeTaskBean.getSub_versions().get(i).getUrl();
                        tempversion += "|" + VersionCompareUtil.versionFormat(upgradeTaskBean.getSub_versions().get(i).getSubversion());
                    }
                    newVersion = tempversion.substring(1, tempversion.length());
                    updateUrl = tempUrl.substring(1, tempUrl.length());
                } else {
                    // With no sub-versions, the main version's device version and URL are used as
                    // they are.
                    newVersion = upgradeTaskBean.getMain_version().getDevice_version();
                    updateUrl = upgradeTaskBean.getMain_version().getUrl();
                }

                mEntity.updateData.setUpdateLogList(remarkList);
                mEntity.updateData.setUpdateUrl(updateUrl);
                mEntity.updateData.setNewVersion(newVersion);
                // The current version is taken from the device record, while the MD5 always comes
                // from the main version, even when sub-version URLs were joined.
                mEntity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
                mEntity.updateData.setMd5(upgradeTaskBean.getMain_version().getMd5sum());
                // The update dialog opens by itself only when mGuardFirmwareUpdate is set. It is
                // posted to the UI thread so the dialog is built there, whatever thread delivers
                // this result.
                if(mEntity.mGuardFirmwareUpdate) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFirmwareDialog();
                        }
                    });
                }
            } catch(Exception e){
                e.printStackTrace();
            }

    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse response) {
        LogUtil.i("CameraDetailInteractor","onFirmSuccessMore");
    }

    @Override
    public void onInternetFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onNoFirmware() {
        mEntity.updateData.setHasNew(false);
        showHasNew();
    }

    /**
     * Posts to the UI thread, so firmware callbacks on any thread can call it. The badge becomes
     * INVISIBLE and keeps its layout space, whereas getFirmwareStates uses GONE.
     */
    private void showHasNew(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mEntity.updateData.isHasNew()){
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                } else {
                    mInterface.ivFwNew.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Shows the dialog for updateData, which onFirmSuccess fills. The OK button checks at click
     * time whether the device is online; when it is offline, it shows a toast and does not start
     * the upgrade.
     */
    public void showFirmwareDialog(){
        FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity);
        updateDialog.showUpdateDialog(mEntity.updateData);
        updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                if(!mEntity.mDevice.isDeviceOnline()) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_146));
                    return;
                }
                doFirmwareUpdate(mEntity.updateData);
            }
        });
    }

    /**
     * Set for each Ali upgrade; the callbacks check it for null before they poll again.
     */
    private AliFirmwareUpgradeImpl aliFirmwareUpgrade;
    /**
     * Branches on the device platform. Belvirex shows a waiting dialog, then sends an MQTT command
     * or a P2P instruction. Ali shows a waiting dialog with a timeout, confirms the upgrade and
     * polls its status. A device on neither platform gets no action.
     */
    private void doFirmwareUpdate(FirmwareUpdateData data) {
        if (mEntity.mDevice.isPlatformBelvirex()) {
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.trying_to_upgrade), true);
            if (mEntity.newUpdate) {
                // MQTT is used only when both newUpdate and mqtt are set. Every other Belvirex case
                // falls back to P2P.
                if (mEntity.mqtt) {
                    // The global UID is set to this device before the firmware command is built
                    // and dispatched, as the reboot flow does too.
                    CameraStatus.UID = mEntity.mDevice.getUId();
                    String md5 = data.getMd5();
                    String versionUrl = data.getUpdateUrl();
                    String version = data.getNewVersion();
                    Executor command = CommandFactory.getFirmwareUpdateCommand(versionUrl, version, md5);
                    DeviceListUtil.getInstance().dispatch(command);
                    LogUtil.i("Drew", "MQTT固件升级");
                } else {
                    //走p2p固件升级
                    mAdapter.p2pSendInstruction(data);
                }
            } else {
                //走p2p固件升级
                mAdapter.p2pSendInstruction(data);
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            // This waiting dialog arms a 5000 ms timeout, which updateWait has to cancel once the
            // confirmation comes back.
            showUpdateWaitDialog(mActivity.getString(R.string.trying_to_upgrade));
            aliFirmwareUpgrade = new AliFirmwareUpgradeImpl();
            //1.IOT确认固件升级
            aliFirmwareUpgrade.confirmUpgrade(mEntity, new AliFirmwareUpgradeImpl.ConfirmUpgradeCallback() {
                @Override
                public void updateWait() {
                    //2.确认成功之后取消超时
                    if (NormalDialog.getInstance().isShowWaitingDialog()) {
                        if (upgradeHandler != null) {
                            upgradeHandler.removeCallbacks(upgradeTimeOutRunnable);
                        }
                        //4.Iot获取升级状态查询
                        if (aliFirmwareUpgrade != null)
                            aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                    }
                }

                @Override
                public void updateProgress(AliFirmwareInfo info) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Integer division halves the device's step, so step 99 gives 49 and
                            // step 100 gives 50.
                            int value = info.getStep() / 2;
                            mEntity.mProgressValue = value;
                            if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
                                // Once the device reports step 100 or more, the real value is no
                                // longer shown and aliFalseProgress moves the bar instead; polling
                                // still goes on below.
                                if (info.getStep() >= 100) {
                                    aliFalseProgress();
                                } else {
                                    mInterface.mProgressDialog.setProgress(mEntity.mProgressValue);
                                }
                                if (aliFirmwareUpgrade != null)
                                    aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                            } else {
                                // If neither the progress dialog nor the waiting dialog is
                                // showing, this report is dropped and no further poll is
                                // requested.
                                if (NormalDialog.getInstance().isShowWaitingDialog()) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    mEntity.mProgressValue = value;
                                    openProgressDialog(mActivity.getString(R.string.language_code_1896)
                                            , mActivity.getString(R.string.language_code_2664));
                                    if (aliFirmwareUpgrade != null)
                                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                                }
                            }
                        }
                    });
                }

                @Override
                public void updateSuccess() {
                    //6.升级完成
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
                                mInterface.mProgressDialog.setProgress(100);
                                dismissDialog();
                                mEntity.newUpdate = false;
                                mEntity.updateData.setHasNew(false);
                                mEntity.mDevice.setDeviceVersion(VersionCompareUtil.versionFormatInt(mEntity.updateData.getNewVersion()));
                                mInterface.firmwareVersionTv.setText(mEntity.updateData.getNewVersion());
                                showHasNew();
                                ToastUtil.showShort(R.string.language_code_750);
                            }
                        }
                    });

                }

                @Override
                public void updateFail() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (NormalDialog.getInstance().isShowWaitingDialog() || (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing())) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                dismissDialog();
                                ToastUtil.showShort(R.string.update_fail);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Stops a second report of step 100 or more from starting another timer while the first one
     * runs.
     */
    boolean isAliFalseProgree = false;
    /**
     * Moves the bar on by timer after the real progress has stopped. On ticks with an even value,
     * mTimeIndex goes up by one and is shown, but from 100 on the bar stays at 99: an index going
     * from 98 to 99 shows 99, and the next rise to 100 still shows 99. Only updateSuccess sets
     * 100. When the timer finishes, the index is reset to 50.
     */
    private void aliFalseProgress() {
        if (!isAliFalseProgree) {
            isAliFalseProgree = true;
            TimeDownUtil.getInstance().onTimeStart(100, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long minute) {
                    if (minute % 2 == 0) {
                        mEntity.mTimeIndex++;
                        if (mEntity.mTimeIndex >= 100) {
                            if (mInterface.mProgressDialog != null)
                                mInterface.mProgressDialog.setProgress(99);
                        } else {
                            if (mInterface.mProgressDialog != null)
                                mInterface.mProgressDialog.setProgress(mEntity.mTimeIndex);
                        }
                    }
                }

                @Override
                public void onTimeFinish() {
                    mEntity.mTimeIndex = 50;
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeResponseEvent event) {
        LogUtil.i("Drew", event.getCmd_type() + "-----------" + event.getStatus());
        if (event.getCmd() == 66400) {
            switch (event.getStatus()) {
                // Status 0 asks the device for its progress and opens the progress dialog; status
                // 1 and all other statuses show two different toasts.
                case 0:
                    //获取固件升级进度
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareProgress());
                    //弹出升级固件对话框
                    openProgressDialog(mActivity.getString(R.string.language_code_1896),
                            mActivity.getString(R.string.language_code_2664));
                    break;
                case 1:
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_151));
                    break;
                default:
                    ToastUtil.showToast(mActivity.getString(R.string.language_code_152));
                    break;
            }
        }
    }

    /**
     * Returns early without a device. A Ling device in power mode 1 or 2 that the helper reports
     * offline gets the sleep tip instead. Every other case goes on to the reboot confirmation.
     */
    public void rebootDevice(){
        if(mEntity == null || mEntity.mDevice == null){
            return;
        }
        if(DeviceConfig.isLing(mEntity.mDevice)){
            int powerStatus = getDevicePowerStatus();
            if (powerStatus == 1 || powerStatus == 2) {
                if (!getmL2OnclickHelper(mEntity.mDevice,null).isDeviceOnLine(mEntity.mDevice)) {
                    //经典休眠 离线
                    showSleepTipsDialog();
                } else {
                    //唤醒或省电
                    rebootDeviceAction();
                }
            } else {
                rebootDeviceAction();
            }
        } else {
            rebootDeviceAction();
        }

    }

    /**
     * Lazy single instance: the arguments matter only on the first call, and later calls return
     * the same helper whatever they pass. Callers here pass a null handler.
     */
    public L2OnclickHelper getmL2OnclickHelper(NewDeviceInfo deviceInfo,Handler handler) {
        if (mL2OnclickHelper == null) {
            mL2OnclickHelper = new L2OnclickHelper(deviceInfo,mActivity,handler);
        }
        return mL2OnclickHelper;
    }

    /**
     * Maps power_saving_mode "1" to 1 and "2" to 2. An empty, missing or other value gives 0, as
     * does a missing device, info or properties object.
     */
    private int getDevicePowerStatus() {
        int powerStatus = 0;
        if(mEntity == null || mEntity.mDevice == null ||
                mEntity.mDevice.getBelvirexInfo() == null ||
                mEntity.mDevice.getBelvirexInfo().getProperties() == null){
            return powerStatus;
        }
        //省电模式
        String power_saving_mode = mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode();
        if (!TextUtils.isEmpty(power_saving_mode)) {
            if (power_saving_mode.equals("1")) {
                //唤醒模式
                powerStatus = 1;
            }
            if (power_saving_mode.equals("2")) {
                //经典休眠
                powerStatus = 2;
            }
        }
        return powerStatus;
    }


    /**
     * 重启设备
     */
    private void rebootDeviceAction() {
        // On OK, the dialog closes and a waiting dialog appears that closes itself after 5000 ms;
        // then the reboot is sent by the platform's own channel.
        final CommonOptionDialog helpDialog = new CommonOptionDialog(mActivity);
        helpDialog.setTitle(mActivity.getResources().getString(R.string.language_code_742));
        helpDialog.setContent(mActivity.getResources().getString(R.string.language_code_2383));
        helpDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                helpDialog.dismissDialog();
                showToDismissDialog(mActivity.getString(R.string.language_code_2847));
                CameraStatus.UID = mEntity.mDevice.getUId();
                if (mEntity.mDevice.isPlatformBelvirex()) {
                    if (DeviceConfig.isLing(mEntity.mDevice)) {
                        //灵犀 获取在线状态
                        MainPageHelper.getL2DeviceOnLine(mEntity.mDevice, resultCode -> mActivity.runOnUiThread(() -> {
                            if (resultCode == 0) {
                                //获取并发送MQTT指令
                                DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareReboot());
                            } else {
                                // When the device cannot be reached, the user sees a toast and the
                                // waiting dialog closes at once instead of waiting out the 5000
                                // ms.
                                ToastUtil.showToast(mActivity.getString(R.string.language_code_458));
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }));
                    } else {
                        //获取并发送MQTT指令
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareReboot());
                    }

                } else if (mEntity.mDevice.isPlatformAli()) {
                    // Ali devices reboot through the IoT panel object for this UID.
                    IPCManager.getInstance().getDevice(mEntity.mDevice.getUId()).reboot(new IPanelCallback() {
                        @Override
                        public void onComplete(boolean b, Object o) {
                            LogUtil.d(TAG, "reboot: " + b + " o:" + (o != null ? String.valueOf(o) : "null"));
                            // Only success is acted on; a failed result is just logged, and the
                            // waiting dialog closes on its 5000 ms timer.
                            if (b) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        NormalDialog.getInstance().dismissWaitingDialog();
                                        rebootSuccess();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        helpDialog.showDialog();
    }

    /**
     * Kept between calls so the same tips dialog is reused and can be dismissed in onDestroy.
     */
    private CommonTipsDialog mSleepDialog;
    /**
     * 显示省电弹窗
     */
    private void showSleepTipsDialog() {
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            if (mSleepDialog == null) {
                mSleepDialog = new CommonTipsDialog(mActivity, mActivity.getString(R.string.language_code_3177),
                        mActivity.getString(R.string.language_code_3178)
                        , mActivity.getString(R.string.language_code_2822), new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        mSleepDialog.dismiss();
                    }
                });
            } else {
                if (mSleepDialog.isShowing()) {
                    mSleepDialog.dismiss();
                }
            }
            mSleepDialog.show();
        }
    }

    /**
     * 重启操作执行成功
     */
    private void rebootSuccess() {
        ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_2788));

        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("OnRefresh", "OnRefresh");

        AccountManager.saveDeviceRebootTime(mEntity.mDevice.getDeviceid(), System.currentTimeMillis());
        AccountManager.saveDeviceRebootInfo(mEntity.mDevice.getDeviceid(), mEntity.mDevice.getDeviceid());
        mActivity.startActivity(intent);
    }

    /**
     * Handler() binds to the looper of the thread that builds the interactor, so every timeout
     * posted here runs on that thread.
     */
    private Handler upgradeHandler = new Handler();
    /**
     * The auto-dismiss runnable is anonymous and not stored, so nothing here can remove it; it
     * closes the shared waiting dialog 5000 ms later.
     */
    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, msg, true);
        if (upgradeHandler != null) {
            upgradeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    /**
     * The dismiss listener goes on the NormalDialog singleton before the dialog is shown, so any
     * dismissal, by the user or by the code, removes the pending timeout. The timeout is then
     * posted for 5000 ms.
     */
    private void showUpdateWaitDialog(String message) {
        NormalDialog.getInstance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (upgradeHandler != null) {
                    upgradeHandler.removeCallbacks(upgradeTimeOutRunnable);
                }
            }
        });
        NormalDialog.getInstance().showWaitingDialog(mActivity, message, true);
        if (upgradeHandler != null) {
            upgradeHandler.postDelayed(upgradeTimeOutRunnable, 5000);
        }
    }

    /**
     * 固件升级超时
     */
    Runnable upgradeTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            //显示关闭指定时间，但升级未完成
            ToastUtil.showShort(R.string.update_time_out);
        }
    };

    /**
     * 固件升级超时
     */
    Runnable upgradeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
                if (mEntity.mProgressValue < 100) {
                    dismissDialog();
                    showUpgradeDialog();
                }
            }
        }
    };

    private NormalDialog upgradePromptDialog;
    /**
     * Uses the NormalDialog singleton as a two-button prompt. OK clears the update flag, shows a
     * toast and returns to the device list; cancel only shows a toast.
     */
    private void showUpgradeDialog() {
        upgradePromptDialog = NormalDialog.getInstance();

        upgradePromptDialog.showFunctionDialog(mActivity, mActivity.getResources().getString(R.string.language_code_748),
                mActivity.getResources().getString(R.string.language_code_749),
                mActivity.getString(R.string.language_code_170), mActivity.getString(R.string.language_code_139), true);

        upgradePromptDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                mEntity.updateData.setHasNew(false);
                ToastUtil.showToast(R.string.language_code_750, Toast.LENGTH_SHORT);
                toMainDeviceListActivity();
            }
        });

        upgradePromptDialog.setOnButtonCancelListener(new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {
                ToastUtil.showToast(R.string.language_code_751, Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Sets the reboot controls. An online device that is not in local mode gets either the timed
     * reboot row or the plain reboot button, depending on support. Otherwise, only a Ling device
     * in local mode keeps the button, and the reboot row and text stay hidden.
     */
    public void onResume() {
        super.onResume();

        if (mEntity.mDevice != null && mEntity.mDevice.isDeviceOnline() && !mEntity.mDevice.isLocalMode()) {
            if(DeviceConfig.supportTimingReboot(mEntity.mDevice)){
                mInterface.tx_restart_device.setVisibility(View.GONE);
                mInterface.rl_restart_device.setVisibility(View.VISIBLE);
                mInterface.btnRebootDevice.setVisibility(View.GONE);
            } else {
                mInterface.tx_restart_device.setVisibility(View.GONE);
                mInterface.rl_restart_device.setVisibility(View.GONE);
                mInterface.btnRebootDevice.setVisibility(View.VISIBLE);
            }
        } else {
            if (DeviceConfig.isLing(mEntity.mDevice)) {
                if (mEntity.mDevice.isLocalMode()) {
                    mInterface.btnRebootDevice.setVisibility(View.VISIBLE);
                } else {
                    mInterface.btnRebootDevice.setVisibility(View.GONE);
                }
            } else {
                mInterface.btnRebootDevice.setVisibility(View.GONE);
            }
            mInterface.tx_restart_device.setVisibility(View.GONE);
            mInterface.rl_restart_device.setVisibility(View.GONE);
        }
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        if (upgradeHandler != null) {
            upgradeHandler.removeCallbacks(upgradeRunnable);
        }

        if (mSleepDialog != null) {
            if (mSleepDialog.isShowing()) {
                mSleepDialog.dismiss();
            }
            mSleepDialog = null;
        }
    }

    /**
     * Fills the name, model, firmware version, IP and MAC views. For a Belvirex device that is not
     * a local monitor, the intent must carry extras, because the version is read from them. The
     * presenter is created last, with this interactor as its FirmwareUpdateView.
     */
    public void initData(Intent intent){
        this.mInterface.deviceNameTv.setText(mEntity.mDevice.getNickName());
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        this.mInterface.cameraModelTv.setText(mEntity.mDevice.getDeviceModel());
        // Local monitor keeps whatever deviceFirmwareVersion is already set. Belvirex reads it from
        // the intent extra, and other platforms format the integer version.
        if(!mEntity.isLocalMonitor){
            if(mEntity.mDevice.isPlatformBelvirex()) {
                mEntity.deviceFirmwareVersion = intent.getExtras().getString("deviceFirmwareVersion");
            } else {
                mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersionInt());
            }
        }
        this.mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        this.mInterface.ipAddressTv.setText(mEntity.mDevice.getIPAddress());
        this.mInterface.macAddressTv.setText(mEntity.mDevice.getMacAddress());

        mEntity.firmwarePresenter = new FirmwarePresenterImpl(this);
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse bean) {
    }

    @Override
    public void onGetFirmwareFailed() {
    }

    /**
     * 固件升级状态
     */
    @Override
    public void getFirmwareStates(Activity activity,final CameraDetailEntity entity,final GetFirmwareCallback callback){
        if(mAdapter != null){
            mAdapter.getFirmwareStates(activity, entity, new GetFirmwareCallback() {
                @Override
                public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInterface.firmwareVersionTv.setText(updateData.getCurrentVersion());
                            if(updateData.isHasNew()){
                                mInterface.ivFwNew.setVisibility(View.VISIBLE);
                            } else {
                                mInterface.ivFwNew.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void getFirmwareFailed() {

                }
            });
        }
    }

    @Override
    public void doUpgrade() {
        if(mAdapter != null){
            NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.trying_to_upgrade), true);
            mAdapter.doUpgrade();
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData updateData) {
        mAdapter.p2pSendInstruction(updateData);
    }

    /**
     * A local monitor cannot open the name or firmware rows and shows the password row only when
     * the RTSP auth flag is "Y". Other devices show that row only when security enhancement is
     * supported. The security text is hidden in every branch.
     */
    public void initView() {
        mInterface.titleTv.setText(R.string.language_code_541);
        mInterface.cameraIdTv.setText(mEntity.mDevice.getUId());
        mInterface.deviceNameTv.setText(mEntity.mDevice.getNickName());
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);

        if(mEntity.isLocalMonitor){
            mInterface.rlName.setClickable(false);
            mInterface.viewNameArrow.setVisibility(View.GONE);
            mInterface.rlFwUpdate.setClickable(false);
            if("Y".equals(DeviceConstant.getRtspAuth())){
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.VISIBLE);
            }else{
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.GONE);
            }

        } else {
            if (DeviceConfig.supportSecurityEnhance(mEntity.mDevice)) {
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.VISIBLE);
            } else {
                mInterface.tv_camer_anquan.setVisibility(View.GONE);
                mInterface.rl_changepwd.setVisibility(View.GONE);
            }
        }
        if(mEntity.mDevice.isLocalMode()) {
            mInterface.tv_changepwd_the.setText(R.string.language_code_1209);
        } else {
            mInterface.tv_changepwd_the.setText(R.string.language_code_1190);
        }
    }
    /**
     * Applies the same power-mode gate as rebootDevice: a sleeping Ling device that is offline
     * gets the tip, and everything else goes on.
     */
    public void firmwareUpdateClick() {
        if(mEntity == null || mEntity.mDevice == null){
            return;
        }
        if(DeviceConfig.isLing(mEntity.mDevice)){
            int powerStatus = getDevicePowerStatus();
            if (powerStatus == 1 || powerStatus == 2) {
                if (!getmL2OnclickHelper(mEntity.mDevice,null).isDeviceOnLine(mEntity.mDevice)) {
                    //经典休眠 离线
                    showSleepTipsDialog();
                } else {
                    //唤醒或省电
                    firmwareUpdateClickAction();
                }
            } else {
                firmwareUpdateClickAction();
            }
        } else {
            firmwareUpdateClickAction();
        }
    }

    /**
     * With newUpdate set, the result already stored in updateData decides between the dialog and a
     * toast. Otherwise, the check goes through firmwareOnClick and fwUpdateInfo.
     */
    public void firmwareUpdateClickAction() {
        if (mEntity.newUpdate) {
            //固件升级
            if (mEntity.updateData.isHasNew()) {
                showFirmwareDialog();
            } else {
                ToastUtil.showToast(mActivity.getString(R.string.language_code_2430));
            }
        } else {
            //查询固件升级
            firmwareOnClick();
        }
    }

    @Override
    public void updateFirmwareStatus() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(new Gson().toJson(mEntity.fwUpdateInfo));
                if(mEntity.fwUpdateInfo.isHasNew()){
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void updateNetworkInfo(String ipAddress, String macAddress) {
        mInterface.ipAddressTv.setText(ipAddress);
        mInterface.macAddressTv.setText(macAddress);
    }

    @Override
    public void updateFirmwareInfo(String modelStr) {
        mInterface.cameraModelTv.setText(modelStr);
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
    }

    @Override
    public void upgradeProgress() {
        if (mInterface.mProgressDialog != null && mInterface.mProgressDialog.isShowing()) {
            if (mEntity.mProgressValue >= 92 &&
                    !mEntity.isUpgradeErrorHandler) {
                mEntity.isUpgradeErrorHandler = true;
                upgradeHandler.postDelayed(upgradeRunnable, 5000);
            }
            mInterface.mProgressDialog.setProgress(mEntity.mProgressValue / 2);
            if (mEntity.mProgressValue == 0) {
                mInterface.mProgressDialog.setProgress(1);
            }
        }
    }

    /**
     * Opens the reboot schedule screen with the device record; its result comes back to the
     * activity under request code 9.
     */
    public void timeRestartDevice() {
        Intent intent = new Intent(mActivity, DeviceRebootSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 9);
    }
}
