package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.ConfirmKnowDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerInteractor extends BaseInteractor implements CameraPlayerView, View.OnTouchListener, PlayStateChangeCallback,
        QueryFlowPkgView , ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack , UploadUserHabitsView , AliLocalPlayCallBack ,QueryAliCardInfoView , PresetPositionCallBack{


    public AudioManager audioManager;
    private int currentVolume;
    private Activity mActivity;
    private PlayerAdapter mAdapter;
    private PlayerEntity mEntity;
    private PlayerUserInterface mInterface;
    PresetPositionView presetPositionView;
    int mPower = 0;
    PresetDialog addPresetDialog;
    PresetDialog modifyPresetNameDialog;
    ConfirmKnowDialog electricDialog;
    boolean isQueryRecordList = false;
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;

    public void restoreVolume() {
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                // Restores the saved music-stream volume only for a device in local mode.
                // FLAG_PLAY_SOUND plays a sound when the volume changes.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // An empty status string selects the callback overload that takes no status. Otherwise the
        // status is parsed as an int and passed along with the exception reason. A non-numeric
        // status is caught and only logged, so no callback runs at all for that event.
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), isQueryRecordList);
        } else {
            //返回sd卡每一个状态解析
            try {
                int sDcardStatus = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack(event.getSdcard_total(), event.getSdcard_free(), sDcardStatus, event.getSdcard_excepreason(), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents events) {
        if (events != null) {
            if (66483 == events.getCmd()) {  //快放
                // Only a zero status applies the reported speed. A value other than 1, 2, 4 or 16
                // leaves both the flag and the label unchanged.
                if (events.getStatus() == 0) {
                    switch (events.getValue()) {
                        case 1: //正常速度
                            mEntity.isPlayBackFast = false;
                            // Normal speed still writes "1X" before hiding the label, so the text
                            // never keeps an older multiple.
                            mInterface.tx_playback_multiple.setText("1X");
                            mInterface.tx_playback_multiple.setVisibility(View.GONE);
                            setPlayBackFastUIStatus();
                            break;
                        case 2:
                            mEntity.isPlayBackFast = true;
                            mInterface.tx_playback_multiple.setText("2X");
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            setPlayBackFastUIStatus();
                            break;
                        case 4:
                            mEntity.isPlayBackFast = true;
                            mInterface.tx_playback_multiple.setText("4X");
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            setPlayBackFastUIStatus();
                            break;
                        case 16:
                            mEntity.isPlayBackFast = true;
                            mInterface.tx_playback_multiple.setText("16X");
                            mInterface.tx_playback_multiple.setVisibility(View.VISIBLE);
                            setPlayBackFastUIStatus();
                            break;
                    }
                }
            } else if (66484 == events.getCmd() && events.getStatus() == 0) {
                mAdapter.aliLocalClaritySetSuccess();
            }
        }

    }

    private void supportZoomUI() {
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo)) {
            mInterface.fl_zoom.setVisibility(View.VISIBLE);
        } else {
            mInterface.fl_zoom.setVisibility(View.GONE);
        }
    }

    private void showZoomUI() {
        if (DeviceConfig.supportSlidingMultipleSwitch(mEntity.mDeviceInfo)) {
            mInterface.cl_zoom.setVisibility(View.VISIBLE);
            mInterface.tx_zoom.setVisibility(View.VISIBLE);
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Auto-hide happens only in portrait; in landscape the zoom controls stay until
                // hideZoomUI runs. Each call posts another delayed hide. The first one to fire
                // calls hideZoomUI, which cancels the rest.
                mLocalHandler.postDelayed(zoomHideRunnable, 4000L);
            }
        }
    }

    private void hideZoomUI() {
        mInterface.cl_zoom.setVisibility(View.GONE);
        mInterface.tx_zoom.setVisibility(View.GONE);
        // Cancels any auto-hide still queued by showZoomUI.
        mLocalHandler.removeCallbacks(zoomHideRunnable);
    }

    Runnable zoomHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideZoomUI();
        }
    };

    public void zoomClick() {
        hideVideoControlBar();
        showZoomUI();
    }

    boolean isGetPresetPosition = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    public void presetSet() {
        // The list is requested from the device only until the first successful reply sets
        // isGetPresetPosition; later opens reuse the cached list. The view is shown at once with
        // whatever the list holds, possibly empty, and refreshed when getPresetSuccess arrives.
        if (!isGetPresetPosition){
            mAdapter.getPresetPosition(mEntity.mDeviceInfo.getUId());
        }
        // The view is created and attached once. It is given presetPositionList, and later changes
        // reach it through notifyDataSetChanged.
        if (presetPositionView == null){
            presetPositionView = new PresetPositionView(mActivity,presetPositionList);
            mInterface.rl_preset_position.addView(presetPositionView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(params);
        presetPositionView.setListener(presetClickListener);
        mInterface.rl_preset_position.setVisibility(View.VISIBLE);
        mInterface.rlPtzControl.setVisibility(View.GONE);
        mInterface.bottomPortraitLl.setVisibility(View.GONE);
    }

    private void showAddPresetDialog(final String name) {
        // Returns early so a second dialog is not stacked on an open one.
        if (addPresetDialog != null && addPresetDialog.isShowing()){
          return;
        }
        addPresetDialog = new PresetDialog(mActivity,mActivity.getString(R.string.language_code_1053),name);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                // An empty name keeps the dialog open with a toast. The limit of six is checked
                // against the local cached list, not the device.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort(R.string.language_code_1061);
                    return ;
                }
                //最多只能添加6个预设位
                if (presetPositionList.size() >= 6){
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }
                // The waiting dialog shown here is dismissed only in addPresetSuccess or
                // addPresetFail.
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                mAdapter.addPresetPosition(mEntity.mDeviceInfo.getUId(),name);
            }
        });
        addPresetDialog.show();
    }

    private void modifyPresetNameDialog(final PresetPositionBean bean){
        // Returns early so a second rename dialog is not opened over the first.
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()){
            return;
        }
        String default_name = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(bean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity,mActivity.getString(R.string.language_code_1055),default_name);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort(R.string.language_code_1061);
                    return ;
                }
                // Renaming to the current name is rejected locally, and no request is sent.
                if (name.equals(bean.getName())){
                    ToastUtil.showShort(R.string.language_code_2670);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                // The waiting dialog closes in modifyPresetSuccess or modifyPresetFail. The cached
                // entry is renamed only on success.
                mAdapter.modifyPresetPositon(mEntity.mDeviceInfo.getUId(),bean.getCoordinateID(),name);
            }
        });
        modifyPresetNameDialog.show();

    }


    /**
     * Maps each preset to its coordinate ID, keeping the order. An empty list gives an empty
     * result.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> list){
        List<DeletePresetPositionParam.CoordinateIdBean> deleteList = new ArrayList<>();
        for (int i =0;i < list.size();i++){
            DeletePresetPositionParam.CoordinateIdBean coordinateIdBean = new DeletePresetPositionParam.CoordinateIdBean(list.get(i).getCoordinateID());
            deleteList.add(coordinateIdBean);
        }
        return deleteList;
    }



    @Override
    public void getPresetSuccess(final List<GetPresetPositionResponseEvent.PtzCoordinateBean> list) {
        // Every preset callback posts its work to the UI thread, so presetPositionList is changed
        // only there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition = true;
                // Each reply replaces the whole cached list. Snapshot paths are not sent by the
                // device; they are built locally from the device UID and the coordinate ID.
                presetPositionList.clear();
                for (int i =0; i < list.size();i++){
                    String snapshorPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(list.get(i).getCoordinateID()));
                    PresetPositionBean bean = new PresetPositionBean(list.get(i).getCoordinateID(),list.get(i).getName(),snapshorPath);
                    presetPositionList.add(bean);
                }

                if (presetPositionView != null){
                   presetPositionView.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void addPresetSuccess(final int coordinateID,final  String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    //预设位快照存储路径
                    String presetPositionPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(coordinateID));
                    PresetPositionBean bean = new PresetPositionBean(coordinateID,name,presetPositionPath);
                    // When the list already contains an equal bean, nothing is renamed or added.
                    if ( !presetPositionList.contains(bean)){ //表示列表中不包含当前的预设位，直接添加并且把预设位快照缓存图改名成最新的名字
                        //临时快照缓存图
                        String tempImgUrl = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                        File saveFile = new File(PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(coordinateID)));
                        // The temporary snapshot takes the place of any older file at the final
                        // path. The old file is deleted first so the rename has a free target. If
                        // no temporary snapshot exists, the preset is still added, just without an
                        // image.
                        if (new File(tempImgUrl).exists()){
                            if (saveFile.exists()){
                                saveFile.delete();
                            }
                          OtherUtil.renameFile(tempImgUrl,PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(),String.valueOf(coordinateID)));
                        }
                        presetPositionList.add(bean);
                        presetPositionView.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void addPresetFail( final int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Statuses -2 and -3 each get their own message; any other status gets a general
                // failure message.
                if (status == -2){
                    ToastUtil.showShort(R.string.language_code_1057);
                }else if (status == -3) {
                    ToastUtil.showShort(R.string.language_code_2616);
                }else{
                    ToastUtil.showShort(R.string.language_code_898);
                }
            }
        });

    }

    @Override
    public void deletePresetSuccess(final List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are collected first and removed afterwards, so the list is not changed
                // while it is being indexed. IDs in the reply that are not in the list are
                // ignored.
                List<PresetPositionBean> deleteList  = new ArrayList<>();
                for (int i =0; i < presetPositionList.size();i++){
                    int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j =0; j < deletIds.size();j++){
                        if ((deletIds.get(j).getCoordinateID()) == coordinateID){
                            deleteList.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(deleteList);
                presetPositionView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void deletePresetFail() {
        // Failure only closes the waiting dialog; the cached list is left as it was.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }



    @Override
    public void modifyPresetSuccess(final int coordinateID,final  String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // An ID not found in the list is ignored.
                PresetPositionBean bean = setGetPresetPositionById(coordinateID);
                if (bean != null){
                    bean.setName(name);
                    presetPositionView.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void modifyPresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });

    }

    /**
     * Linear search that returns the first entry with the given coordinate ID, or null.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i= 0; i < presetPositionList.size();i++){
            if (id == presetPositionList.get(i).getCoordinateID()){
              return presetPositionList.get(i);
            }
        }
        return null;
    }



    public void cruiseSet() {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        // The cast holds because the field is always an ArrayList, which is Serializable. The
        // result comes back under request code 5.
        mActivity.startActivityForResult(intent, 5);
    }

    private void showLowPowerElectricDialog() {
        // Returns early so the warning is not stacked while one is showing.
        if (electricDialog != null && electricDialog.isShowing()) {
            return;
        }
        // The warning shows only for readings from 1 to 29. Zero, the initial value, and 30 upward
        // show nothing.
        if (mPower > 0 && mPower < 30) {
            electricDialog = new ConfirmKnowDialog(mActivity, mActivity.getString(R.string.language_code_1745),
                    mActivity.getString(R.string.language_code_1979));
            electricDialog.show();
        }

    }

    public void lightSwithClick() {
        // Toggles the light: 1 becomes 0, and any other value becomes 1. The stored switch value
        // is not changed here.
        int whiteLightSwitch = mEntity.mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), whiteLightSwitch);
    }

    public void closeLightSwith() {
        // Turns the light off only on devices that support low-power night mode, and only when it
        // is on. Unlike lightSwithClick, no waiting dialog is shown.
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo)) {
            if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
                mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
            }
        }

    }

    private void ImgPtzControlSize() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_left.getLayoutParams();
        // Each PTZ image is set to three quarters of its drawable's intrinsic size. Integer math
        // truncates, so a 90x90 drawable becomes 67x67.
        layoutParams.width = mInterface.iv_ptz_control_left.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParams.height = mInterface.iv_ptz_control_left.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_left.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParamsRight = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_right.getLayoutParams();
        layoutParamsRight.width = mInterface.iv_ptz_control_right.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsRight.height = mInterface.iv_ptz_control_right.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_right.setLayoutParams(layoutParamsRight);

        ConstraintLayout.LayoutParams layoutParamsTop = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_top.getLayoutParams();
        layoutParamsTop.width = mInterface.iv_ptz_control_top.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsTop.height = mInterface.iv_ptz_control_top.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_top.setLayoutParams(layoutParamsTop);

        ConstraintLayout.LayoutParams layoutParamsBottom = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_bottom.getLayoutParams();
        layoutParamsBottom.width = mInterface.iv_ptz_control_bottom.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsBottom.height = mInterface.iv_ptz_control_bottom.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_bottom.setLayoutParams(layoutParamsBottom);

        ConstraintLayout.LayoutParams layoutParamsReset = (ConstraintLayout.LayoutParams) mInterface.iv_ptz_control_reset.getLayoutParams();
        layoutParamsReset.width = mInterface.iv_ptz_control_reset.getDrawable().getIntrinsicWidth() * 3 / 4;
        layoutParamsReset.height = mInterface.iv_ptz_control_reset.getDrawable().getIntrinsicHeight() * 3 / 4;
        mInterface.iv_ptz_control_reset.setLayoutParams(layoutParamsReset);
    }

    private void idlePackBin() {
      // The unused-package query runs only for online devices, and a new presenter is built on
      // every call.
      if (mEntity.mDeviceInfo.isDeviceOnline()){
          getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
          getOneUnusedPkgPresenter.getOneUnusedPkg(mEntity.mDeviceInfo.getDeviceid(), mEntity.mDeviceInfo.getICCID(), callback);
      }
    }

    private void bindPackageSuccess() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // With CLEAR_TOP, if the device list activity is already in the task, the activities above
        // it are closed and it receives this intent with the OnRefresh extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    private void openPlatformControl(boolean open) {

    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> queryTimePartList) {

    }

    /**
     * 播放器第一帧回调
     */
    @Override
    public void onLivePlayFirstFrame() {

    }

    /**
     * 查看状态接口回调
     */
    @Override
    public void onBallPlaybackStateChange(LVPlayerState playerState) {

    }

    @Override
    public void onBallLivePlayStateChange(LVPlayerState playerState) {

    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean) {

    }

    @Override
    public void uploadUserHabitsFail() {

    }


    public void removeStopPLayRunnable() {

    }

    public interface TokenErrorCallback {
        void onTokenError();
    }

    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    public interface GetCloudDataCallback {
        void getSDCardData(String data);
    }

    public interface ClickLiveCallback {
        void startCountDown();
    }

}
