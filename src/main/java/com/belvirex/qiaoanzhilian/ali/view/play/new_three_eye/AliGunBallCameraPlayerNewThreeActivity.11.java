package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Player screen for a gun-ball camera. It handles preset positions (add, rename, delete, list),
 * the white light switch, the small-window toggle and the after-recording toast. Device results
 * come in through the callback interfaces.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private Activity mActivity;

    private PlayerAdapterNew mAdapter;
    private PlayerEntity mEntity;
    PresetDialog addPresetDialog;
    PresetDialog modifyPresetNameDialog;
    private PresetPositionViewPop positionViewPop;
    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;
    private boolean showCameraIsGun;

    ToastLikeWindow toastLikeWindow;
    public boolean isFullScreen;
    private boolean isFenestruleStatus;

    /**
     * Only one add dialog at a time; a second call while it is showing is ignored. On a rejected
     * name the dialog stays open, since it is dismissed only after both checks pass.
     */
    private void showAddPresetDialog(String localPicPath) {
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1053), localPicPath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                    return;
                }

                // At most 6 presets per device. The check uses the local list, so it only holds
                // once the list has been loaded from the device.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }

                // The waiting dialog shown here is dismissed by addPresetSuccess or addPresetFail.
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);
                mAdapter.addPresetPosition(mEntity.mDeviceInfo.getUId(), content);
            }
        });
        addPresetDialog.show();
    }

    /**
     * Renaming rejects an empty name and a name equal to the current one, so no request is sent in
     * either case.
     */
    private void modifyPresetNameDialog(PresetPositionBean bean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        // Preset snapshots are stored per device uid and coordinate id, the same key used when a
        // preset is added or listed.
        String localPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(bean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.language_code_1055), localPicPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                    return;
                }
                if (content.equals(bean.getName())) {
                    ToastUtil.showShort(R.string.language_code_2670);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_128), true);

                mAdapter.modifyPresetPositon(mEntity.mDeviceInfo.getUId(), bean.getCoordinateID(), content);
            }
        });
        modifyPresetNameDialog.show();
    }

    /**
     * Keeps the order of the selection. An empty selection gives an empty list.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> selectedList) {
        List<DeletePresetPositionParam.CoordinateIdBean> ids = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            ids.add(new DeletePresetPositionParam.CoordinateIdBean(selectedList.get(i).getCoordinateID()));
        }
        return ids;
    }

    @Override
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> list) {
        // Device callbacks may arrive off the UI thread. Every change to presetPositionList is
        // posted here, so the list is only touched on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set even when the device returns no presets. An empty result still counts as
                // loaded, and the old entries are cleared.
                isGetPresetPosition = true;
                presetPositionList.clear();
                for (int i = 0; i < list.size(); i++) {
                    String localPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(list.get(i).getCoordinateID()));
                    PresetPositionBean bean = new PresetPositionBean(list.get(i).getCoordinateID(), list.get(i).getName(), localPicPath);
                    presetPositionList.add(bean);
                }
                if (positionViewPop != null) {
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void addPresetSuccess(int id, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The waiting dialog is dismissed before anything that can throw, so a failure
                    // below does not leave it on screen.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String localPicPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(id));
                    PresetPositionBean bean = new PresetPositionBean(id, name, localPicPath);
                    // A success for a preset already in the list changes nothing: no snapshot move
                    // and no new row.
                    if (!presetPositionList.contains(bean)) {

                        // Move the temporary snapshot to the preset's own snapshot path
                        String filePath_old = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                        String filePath_new = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(id));

                        File fileNew = new File(filePath_new);
                        File fileOld = new File(filePath_old);
                        // If there is no temp snapshot, any file already at the preset path is
                        // kept. Otherwise the old file is deleted first so the temp snapshot takes
                        // its place.
                        if (fileOld.exists()) {
                            if (fileNew.exists()) {
                                fileNew.delete();
                            }
                            OtherUtil.renameFile(filePath_old, filePath_new);
                        }
                        presetPositionList.add(bean);
                        positionViewPop.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addPresetFail(final int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Status -2 and -3 each have their own message. Any other status shows the generic
                // one.
                if (status == -2) {
                    ToastUtil.showShort(R.string.language_code_1057);
                } else if (status == -3) {
                    ToastUtil.showShort(R.string.language_code_2616);
                } else {
                    ToastUtil.showShort(R.string.language_code_898);
                }
            }
        });
    }

    @Override
    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are collected first and removed afterwards, so the list is not changed
                // while it is being iterated. Returned ids that are not in the list are ignored.
                List<PresetPositionBean> deletePosition = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int id = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < deletIds.size(); j++) {
                        if (deletIds.get(j).getCoordinateID() == id) {
                            deletePosition.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(deletePosition);
                positionViewPop.notifyDataSetChanged();
            }
        });
    }

    /**
     * On failure only the waiting dialog is closed. The list is left as it was.
     */
    @Override
    public void deletePresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    @Override
    public void modifyPresetSuccess(int id, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // If the id is not in the list, the name is not applied, but the waiting dialog is
                // still dismissed.
                PresetPositionBean bean = setGetPresetPositionById(id);
                if (bean != null) {
                    bean.setName(name);
                    positionViewPop.notifyDataSetChanged();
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
     * Returns the first preset with this coordinate id, or null if there is none.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    /**
     * Sends the opposite of the stored state: 1 sends 0, any other value sends 1. The stored
     * device info is not changed here.
     */
    public void lightSwithClick() {
        int whiteLightSwitch;
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            whiteLightSwitch = 0;
        } else {
            whiteLightSwitch = 1;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), whiteLightSwitch);
    }

    /**
     * Turns the light off only for devices with low-power night mode when it is on. No waiting
     * dialog is shown.
     */
    public void closeLightSwith() {
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
        }
    }

    /**
     * Toggles the small-window state. Only play types 1 and 2 change a view's visibility; for any
     * other type only the flag and the binding status flip. When the gun camera is shown,
     * configLive is used for both types.
     */
    public void toFenestrule() {
        if (isFenestruleStatus) {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.INVISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.INVISIBLE);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 2) {
                    if (showCameraIsGun) {
                        binding.configLive.setVisibility(View.INVISIBLE);
                    } else {
                        binding.configCardplayerGun.setVisibility(View.INVISIBLE);
                    }
                }
            }
            binding.setSmallWindowsStatus(false);
            isFenestruleStatus = false;
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (showCameraIsGun) {
                    binding.configLive.setVisibility(View.VISIBLE);
                } else {
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                }
            } else {
                if (PlayerAdapterNew.mCurrentPlayType == 2) {
                    if (showCameraIsGun) {
                        binding.configLive.setVisibility(View.VISIBLE);
                    } else {
                        binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    }
                }
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }
    }

    /**
     * The toast window is created once and reused. A call while it is showing does nothing else.
     * It closes itself after 3000 ms unless the activity has been destroyed by then.
     */
    protected void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack(Dialog window) {
                    if (window.isShowing()) {
                        window.dismiss();
                        // Backing out of the toast also closes this screen, but only when not in
                        // full screen.
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        if (toastLikeWindow.isShowing()) {
            return;
        }
        // Shown 300 px above the bottom edge of the window.
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);
    }

    @Override
    public void onLiveOrPlayBackSingleTapClick() {

    }

    @Override
    public void onCloudSingleTapClick() {

    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void aliQueryAlarmRedListEnd(List<TimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> timePartList) {
    }

    @Override
    public void aliQueryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> timePartList) {

    }

    @Override
    public void onLivePlayFirstFrame() {
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
