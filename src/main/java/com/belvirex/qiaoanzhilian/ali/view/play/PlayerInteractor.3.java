package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.LivePlayCloudVideoView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private PlayerDataRepo mRepo;
    private PlayerEntity mEntity;
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private PlayerUserInterface mInterface;
    private LivePlayCloudVideoView mCloudVideoView;

    private QueryFlowPkgPresenter mPresenter;
    private boolean isPLaying = false;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Intercom clicks are ignored once the 4G data allowance is reported as used up.
            if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
                return;
            }
            interComClick();
        }
    };

    @Override
    protected BasePlatformAdapter initAdapter() {

        // Reads mEntity.mLocalMode, so initVars must have set mEntity before this runs, or it
        // throws a NullPointerException.
        mAdapter = new PlayerAdapter(1, mEntity.mLocalMode,false,false);
        return mAdapter;
    }
    private TokenErrorCallback mTokenErrorCallback;
    RefreshListCallback refreshListCallback;
    public interface TokenErrorCallback{
        void onTokenError();
    }

    /**
     * 刷新云存储视频列表
     */
    public interface RefreshListCallback{
        void refreshCloudVideoList();
    }

    public void initViews(PlayerUserInterface userInterface,TokenErrorCallback tokenErrorCallback,RefreshListCallback refreshListCallback){
        this.mInterface = userInterface;
        this.mTokenErrorCallback = tokenErrorCallback;
        this.refreshListCallback = refreshListCallback;

    }

    /**
     *流量卡套餐轮询
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // With no device info, nothing is posted again, so polling stops for good.
            if(mEntity.mDeviceInfo !=null) {
            // Only the CU branch and the CT branch reschedule themselves every 10 minutes. Any
            // other carrier runs once and is not posted again.
            if (DeviceConfig.isCUQueryFlowPkg(mEntity.mDeviceInfo)) {
                if (!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                    // Compares against the exact string "0", while the CT branch compares against
                    // "0.0". Each branch only skips a query when its own form matches.
                    if(!"0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                        // Incremented before the call, so the first query passes 1. The count
                        // keeps growing across every poll for the life of this object.
                        times++;
                        mPresenter.queryFlowPkg(mEntity.mDeviceInfo.getUId(), mEntity.mDeviceInfo.getICCID(), times);
                    }
                }
                //10分钟轮询一次
                mLocalHandler.postDelayed(this, 10 * 60 * 1000);
            } else {
                //阿里流量卡
                if("CT".equals(mEntity.mDeviceInfo.getNetworkCarrier())) {
                    if(!TextUtils.isEmpty(mEntity.mDeviceInfo.getUId()) && !TextUtils.isEmpty(mEntity.mDeviceInfo.getICCID()) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                        if(!"0.0".equals(mEntity.mDeviceInfo.getLeftUsage())) {
                            //调用接口获取阿里流量卡剩余容量
                            queryAliCardInfoPresenter.queryAliCardInfo(mEntity.mDeviceInfo.getUId());
                        }
                    }
                    //10分钟轮询一次
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
        }
    };

    private int times = 0;
    //云视频播放地址
    private String cloudPlayUrl ;
    //阿里云视频播放地址回调
    ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack aligetCloudVideoUrlCallBack = new ALiCloudVideoPresenterImpl.GetCloudVideoUrlCallBack() {
        @Override
        public void getCloudVideoUrlSuccess(String url,String time,int deviceChannel) {
            // The waiting dialog is dismissed on both success and failure. On success the URL is
            // kept only when an adapter exists.
            NormalDialog.getInstance().dismissWaitingDialog();
            if(mAdapter!=null) {
                cloudPlayUrl = url;
                mAdapter.startCloudPlay(cloudPlayUrl);
            }
        }

        @Override
        public void getCloudVideoUrlFail() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(mActivity.getResources().getString(R.string.language_code_2102));
        }
    };

    public void initCloudView(){
        // The view is created and added to the container only once. Layout params and the listener
        // are reapplied on every call.
        if (mCloudVideoView == null) {
            mCloudVideoView = new LivePlayCloudVideoView(mActivity,mEntity.mDeviceInfo);
            mInterface.cl_cloud_video.addView(mCloudVideoView);
        }
        ConstraintLayout.LayoutParams layoutParams =  new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
        mCloudVideoView.setLayoutParams(layoutParams);
        mCloudVideoView.setListener(cloudStorageListener);
    }

    ConfirmOrCancelDialog cloudStorageDialog;
    /**
     * 云存储过期提示弹窗
     *
     * @param deviceInfo
     */
    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo){
        // Prevents stacking a second expiry dialog while one is already showing.
        if(cloudStorageDialog!=null && cloudStorageDialog.isShowing()){
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(mActivity, mActivity.getString(R.string.language_code_1745),
                mActivity.getString(R.string.language_code_259), mActivity.getString(R.string.language_code_139), mActivity.getString(R.string.language_code_135));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                // The dialog is dismissed before leaving for the VAS detail screen.
                VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, deviceInfo, false, null,false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();

    }

    /**
     * mCloudVideoView stays null until initCloudView has run.
     */
    public void refreshCloudVideoList(){
        mCloudVideoView.refreshCloudVideoList();
    }

    /**
     * The repo and presenters are created here. The flow, card and cloud callbacks that use them
     * cannot work before this call.
     */
    public void initVars(PlayerEntity entity, Activity activity) {
        this.mEntity = entity;
        this.mActivity = activity;
        this.mRepo = new PlayerDataRepo(mEntity);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        aliCloudVideoPresenter = new ALiCloudVideoPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        setIntercomListener();
        initCloudSeekBarListener();
    }

    //隐藏变焦ui
    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float v) {
            // Maps the view scale factor to a whole zoom step by the formula (v - 1) * 3 + 1, with
            // the int cast dropping any fraction. Scale 1.0 gives 1, 1.5 gives 2 (2.5 truncated)
            // and 2.0 gives 4. The same value drives both the seek bar and the "X" label.
            int progress = (int) ((v - 1.0f) * 3 + 1);
            if (mInterface.seebar_zoom != null) {
                mInterface.seebar_zoom.setProgress(progress);
            }
            if (mInterface.tx_zoom != null) {
                mInterface.tx_zoom.setText("X" + progress);
            }
        }
    };

    boolean isGetPresetPosition = false;
    boolean isShowPtzControl = false;
    boolean isShowPtzLandControl = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * 预置点点击事件
     */
    PresetPositionView.onClickListener presetClickListener = new PresetPositionView.onClickListener() {
        @Override
        public void close() {
            // Closing the preset panel brings back the PTZ control that it replaced.
            mInterface.rl_preset_position.setVisibility(View.GONE);
            mInterface.rlPtzControl.setVisibility(View.VISIBLE);
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {
            if (hasWriteExternalStoragePermission(mActivity)) {
                // At most 6 presets are allowed. The check uses the locally held list, not the
                // list passed in.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }

                String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                File snapshoTempFile = new File(presetSnapshoTempPath);
                // Any earlier snapshot at the same path is removed first. The file is then created
                // fresh before the snapshot is written and the dialog reads that path.
                if (snapshoTempFile.exists()) {
                    snapshoTempFile.delete();
                }
                OtherUtil.createNewFile(presetSnapshoTempPath);
                presetSnapshot(presetSnapshoTempPath);
                showAddPresetDialog(presetSnapshoTempPath);
            }
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // With cruise switch 1 and cruise model 2, at least 2 presets must remain after
            // deletion. For example, with 3 presets, deleting 2 leaves 1 and is refused.
            if(mEntity.mDeviceInfo.getCruise_switch()==1 && mEntity.mDeviceInfo.getCruise_model()==2 && presetPositionList.size()-list.size()<2){
                ToastUtil.showShort(R.string.language_code_1059);
                return;
            }
            // The waiting dialog is expected to be dismissed by the adapter's delete result.
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
            mAdapter.deletePresetPosition(mEntity.mDeviceInfo.getUId(), getPresetPositionIds(list));

        }

        @Override
        public void seePresetPosition(PresetPositionBean bean) {
            mAdapter.seePresetPosition(mEntity.mDeviceInfo.getUId(), bean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean bean) {
            modifyPresetNameDialog(bean);
        }
    };
    PresetDialog modifyPresetNameDialog;

    private AliCloudVideoPresenter aliCloudVideoPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * 套餐绑定回调
     */
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo mVasPackageInfo, String deviceName) {
                String pkgName = "";
                String expiresTime = "";
                String expiresDate = "";
                String leftDays = "";
                // Flow card package info takes precedence. The VAS package fields are used only
                // when it is null.
                if(fcUserPkgInfo!=null ){
                    pkgName = fcUserPkgInfo.getProduct_name();
                    leftDays = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                    try {
                        // On a ParseException, expiresTime stays "" and no date is shown.
                        expiresTime = !TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time())) ? TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time())) : "";
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if(mVasPackageInfo!=null){
                    pkgName = mVasPackageInfo.getVas_pkg_name();
                    expiresTime = mVasPackageInfo.getExpire_time();
                    leftDays = mVasPackageInfo.getLeft_days();
                }
                if (!TextUtils.isEmpty(expiresTime)) {
                    // Keeps only the text before the first space, so "A B" gives "A". A string
                    // made only of spaces splits to an empty array, which is why the length is
                    // checked.
                    String[] split = expiresTime.split(" ");
                    if (split.length > 0) {
                        expiresDate = split[0];
                    }
                }
                IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(mActivity);
                idlePackBindDialog.showDialog(deviceName, pkgName, expiresDate, leftDays);
                idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick() {
                        if (mVasPackageInfo != null) {
                            // VAS types "4", "0" and "6" go through the cloud storage path. Every
                            // other type is bound as a flow card package.
                            if("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())){
                                // Returns before any waiting dialog is shown, so nothing is left
                                // to dismiss.
                                if(mEntity.mDeviceInfo.getDeviceModel()==null){
                                    return ;
                                }
                                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                                // A type "4" package that cannot be transferred but already names
                                // a device is enabled on that device. Everything else goes through
                                // vasOpenV2.
                                if("4".equals(mVasPackageInfo.getVas_type()) && (!mVasPackageInfo.isCanTransfer()) && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())){
                                    getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(),mVasPackageInfo.getSubscribe_id(), callback);
                                }else {
                                    // On non-Ali platforms transfer is always requested as false,
                                    // whatever the package reports.
                                    boolean canTransfer = mEntity.mDeviceInfo.isPlatformAli() ? mVasPackageInfo.isCanTransfer() : false;
                                    getOneUnusedPkgPresenter.vasOpenV2(mEntity.mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), canTransfer, callback);
                                }
                            } else {
                                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                                getOneUnusedPkgPresenter.useFlowCardPkg(mEntity.mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                            }
                        }else{
                            // When both package infos are null, the right button does nothing.
                            if(fcUserPkgInfo!=null){
                                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.language_code_832), true);
                                getOneUnusedPkgPresenter.useFlowPkg(mEntity.mDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                            }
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
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String retCode,String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.showShort(msg);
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
        public void useFlowPkgFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if(!TextUtils.isEmpty(msg)){
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.language_code_1584);
            }
        }

        @Override
        public void onBindSuccess(String deviceId) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_1696);
            bindPackageSuccess();
        }

        @Override
        public void onBindResultOther(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.language_code_2102);
        }

        @Override
        public void onTokenError() {
            // mTokenErrorCallback is set only in initViews. A token error before that call throws
            // a NullPointerException.
            mTokenErrorCallback.onTokenError();
        }
    };

    //无人值守
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Devices without play-stop support keep playing, and no dialog is shown.
            if (DeviceConfig.supportPlayStop(mEntity.mDeviceInfo)){
                // Live and VOD playback are both stopped, whichever one is active.
                mAdapter.stopLivePlay();
                mAdapter.stopVodPlay();
                isPLaying = false;
                // The dialog is built through runOnUiThread, so it is created on the UI thread
                // whichever thread runs this runnable.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog dialog = new UnattendedDialog(mActivity);
                        dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                // Confirming the dialog restarts playback through the normal play
                                // click path.
                                startPlayClick();
                            }
                        });
                        dialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };


}
