package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerDataRepo;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private AliCloudVideoPresenter aliCloudVideoPresenter;
    private String cloudPlayUrl;
    private Activity mActivity;
    private PlayerDataRepo mRepo;
    private TokenErrorCallback mTokenErrorCallback;
    RefreshListCallback refreshListCallback;
    private Dialog dialog;
    ConfirmOrCancelDialog cloudStorageDialog;
    private PlayerGunBallUserInterface mInterface;
    private PlayerEntity mEntity;
    private PlayerAdapter mAdapter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter mPresenter;
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    private LivePlayCloudVideoView mCloudVideoView;
    public boolean isFullScreen = false;
    PresetDialog modifyPresetNameDialog;

    public interface TokenErrorCallback {
        void onTokenError();
    }

    @Override
    protected BasePlatformAdapter initAdapter() {
        // Reads mEntity.mLocalMode, so mEntity must already be set by initVars.
        mAdapter = new PlayerAdapter(1, mEntity.mLocalMode, true ,false);
        return mAdapter;
    }

    /**
     * Stores the callbacks used later. mTokenErrorCallback is called without a null check.
     */
    public void initViews(PlayerGunBallUserInterface userInterface, TokenErrorCallback tokenErrorCallback, RefreshListCallback refreshListCallback) {
        mInterface = userInterface;
        this.mTokenErrorCallback = tokenErrorCallback;
        this.refreshListCallback = refreshListCallback;
    }

    /**
     * Sets the entity and activity first, because the repo and presenters are built from them. The
     * intercom listener is attached last.
     */
    public void initVars(PlayerEntity argument, Activity activity) {
        mEntity = argument;
        mActivity = activity;

        mRepo = new PlayerDataRepo(mEntity);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        setIntercomListener();
    }

    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    /**
     * @Description 开始播放，停止播放
     */
    private boolean isPLaying = false;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Intercom clicks are ignored once the device's 4G data has run out.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) return;

            interComClick();
        }
    };

    private int times = 0;

    /**
     * Re-posts itself on mLocalHandler every 10 minutes (10 * 60 * 1000 = 600000 ms), but only
     * from inside the two carrier branches. If mDeviceInfo is null, or neither branch matches,
     * polling stops and is not rescheduled.
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEntity.mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())
                            && "2".equals(mEntity.mDeviceInfo.getNetworkType())
                            && !"0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        // times counts only the queries actually sent and is passed to each
                        // queryFlowPkg call. It is never reset here.
                        times++;
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID(), times);
                    }
                    // Rescheduled even when the query conditions above fail, so polling continues
                    // while the device info stays in this branch.
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    // The leftUsage check is an exact string match: this branch skips only "0.0",
                    // and the branch above skips only "0".
                    if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID())
                            && "2".equals(mEntity.mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    //获取直播回放流地址
    ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack aligetCloudVideoUrlCallBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
        @Override
        public void getCloudVideoUrlSuccess(String noTokenUrl, String token, int type) {
            // The waiting dialog is dismissed on both success and failure.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (null != mAdapter) {
                // Only noTokenUrl is stored and played. If mAdapter is null the URL is not kept
                // either.
                cloudPlayUrl = noTokenUrl;
                mAdapter.startCloudPlay(cloudPlayUrl);
            }
        }

        @Override
        public void getCloudVideoUrlFail() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_2102));
        }
    };

    boolean isShowPtzControl = false;
    boolean isShowPtzLandControl = false;

    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };

    /**
     * 获取预置位监听
     */
    boolean isGetPresetPosition = false;
    /**
     * The list size drives both the 6-preset cap and the cruise minimum of 2 on delete.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            mInterface.rl_preset_position.setVisibility(View.GONE);
            mInterface.rl_camera_play.setVisibility(View.VISIBLE);

        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> selectLocationList) {
            if (!hasWriteExternalStoragePermission(mActivity)) {
                return;
            }
            // The limit of 6 is checked before the snapshot, so a full list never triggers a
            // capture or a temp file.
            if (presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.language_code_1062);
                return;
            }
            String presetPositionTempPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
            File bigImgFile = new File(presetPositionTempPath);
            // The temp path is per device uid. An old file is removed and recreated so the
            // snapshot and the add dialog both use a fresh file at the same path.
            if (bigImgFile.exists()) {
                bigImgFile.delete();
            }
            OtherUtil.createNewFile(presetPositionTempPath);
            // The snapshot is requested before the dialog opens, and both receive the same path.
            presetSnapshot(presetPositionTempPath);
            showAddPresetDialog(presetPositionTempPath);
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> selectLocationList) {
            // With fixed-point cruise on, at least 2 presets must remain. For example, 3 saved and
            // 2 selected leaves 1, so the delete is refused before any request is sent.
            if (mEntity.mDeviceInfo.getCruise_switch() == 1 && mEntity.mDeviceInfo.getCruise_model() == 2) {
                //如果设备开启了巡航，并且为定点巡航，那么删除预置位后，剩余的预置位数量不足两个时，给出提示
                if (presetPositionList.size() - selectLocationList.size() < 2) {
                    ToastUtil.showShort(R.string.language_code_1059);
                    return;
                }
            }
            // The waiting dialog opens before the delete request is sent.
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
            mAdapter.deletePresetPosition(mEntity.mDeviceInfo.getUId(), getPresetPositionIds(selectLocationList));
        }

        @Override
        public void seePresetPosition(PresetPositionBean position) {
            mAdapter.seePresetPosition(mEntity.mDeviceInfo.getUId(), position.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean position) {
            modifyPresetNameDialog(position);
        }
    };

    /**
     * 当计时时间到达时,停止播放并弹出提示
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only on devices that support play-stop. Both live and VOD playback are stopped
            // and isPLaying is cleared before the dialog appears.
            if (DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)) {
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                isPLaying = false;
                // The dialog is built on the UI thread, whichever thread runs this runnable.
                // Confirming it restarts playback through startPlayClick.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog unattendedDialog = new UnattendedDialog(mActivity);
                        unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        unattendedDialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };

    private List<String> algorithmList = new ArrayList<>();
    private List<String> countList = new ArrayList<>();
    private List<String> itemSelectList = new ArrayList<>();
    private boolean isViewAllSelect = true;

    //绑定流量卡以及包年包月套餐
    GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo vasInfo, String serialNumber) {
            // Fields default to empty strings, so the dialog still opens with blanks when both
            // package infos are null.
            String productName = "";
            String leftDays = "";
            String expirationDate = "";
            String expirationTime = "";
            if (fcUserPkgInfo != null) {
                productName = fcUserPkgInfo.getProduct_name();
                leftDays = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                try {
                    // A ParseException leaves expirationTime empty, so no date is shown for the
                    // flow package.
                    if (!TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time()))) {
                        expirationTime = TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (vasInfo != null) {
                productName = vasInfo.getVas_pkg_name();
                expirationTime = vasInfo.getExpire_time();
                leftDays = vasInfo.getLeft_days();
            }
            if (!TextUtils.isEmpty(expirationTime)) {
                // Keeps only the text before the first space. The length check matters because an
                // all-space string splits into an empty array.
                String[] split = expirationTime.split(" ");
                if (split.length > 0) {
                    expirationDate = split[0];
                }
            }
            IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(mActivity);
            idlePackBindDialog.showDialog(serialNumber, productName, expirationDate, leftDays);
            idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {

                }

                @Override
                public void onRightBtnClick() {
                    // vasInfo is checked before fcUserPkgInfo here, while the dialog text prefers
                    // fcUserPkgInfo. When both are non-null, the dialog shows the flow package but
                    // the click acts on vasInfo.
                    if (vasInfo != null) {
                        if ("4".equals(vasInfo.getVas_type()) || "0".equals(vasInfo.getVas_type()) || "6".equals(vasInfo.getVas_type())) {
                            // Returns before the waiting dialog is shown, so no dialog is left
                            // open with nothing to dismiss it.
                            if (mEntity.mDeviceInfo.getDeviceModel() == null) {
                                return;
                            }
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                            // Type "4" packages that cannot be transferred and carry a device id
                            // are enabled directly on that device. Every other listed type goes
                            // through vasOpenV2 with this device's uid.
                            if ("4".equals(vasInfo.getVas_type()) && !vasInfo.isCanTransfer() && !TextUtils.isEmpty(vasInfo.getDevice_id())) {
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(vasInfo.getDevice_id(), vasInfo.getSubscribe_id(), callback);
                            } else {
                                boolean isTransfer = false;
                                // The transfer flag is taken from vasInfo only for Ali-platform
                                // devices. Otherwise false is always sent.
                                if (mEntity.mDeviceInfo.isPlatformAli()) {
                                    isTransfer = vasInfo.isCanTransfer();
                                }
                                getOneUnusedPkgPresenter.vasOpenV2(mEntity.mDeviceInfo.getUId(), vasInfo.getSubscribe_id(), isTransfer, callback);
                            }
                        } else {
                            // Vas types outside "4", "0" and "6" are bound as flow-card packages.
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                            getOneUnusedPkgPresenter.useFlowCardPkg(mEntity.mDeviceInfo.getUId(), vasInfo.getSubscribe_id(), callback);
                        }
                    } else if (fcUserPkgInfo != null) {
                        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                        // The flow package id is sent as a string.
                        getOneUnusedPkgPresenter.useFlowPkg(mEntity.mDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                    }
                }
            });
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // A non-empty server message is shown in preference to the generic text. The same rule
            // applies in the other failure callbacks.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String errorCode, String message) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String message) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void onTokenError() {
            // Token errors from any bind request are forwarded unchanged.
            mTokenErrorCallback.onTokenError();
        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void onBindResultOther(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onBindSuccess(String data) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2102);
        }
    };

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Returns early while a dialog is already showing, so repeated calls never stack dialogs.
        // A new instance replaces the old one only after it closes.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(mActivity, mActivity.getString(R.string.language_code_1745), mActivity.getString(R.string.language_code_259), mActivity.getString(R.string.language_code_139), mActivity.getString(R.string.language_code_135));


        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    public void refreshCloudVideoList() {
        mCloudVideoView.refreshCloudVideoList();
    }
}
