/*
 * Manages a camera's preset positions: it loads them from the device, shows them in a bottom
 * popup, and adds, renames, deletes and recalls them, with an optional second motor kept in its
 * own list. Requests go either to the local-mode controller or, through DeviceListUtil, as
 * commands built by CommandFactory, and the results come back as EventBus events handled on the
 * main thread. Each handler mutates presetPositionList or multiplePresetPositionListSecond in
 * place and refreshes the popup. The fields type and motIndex, set by setPresetWhichBall, decide
 * which motor the popup shows and which motor later commands address. The instance registers with
 * EventBus on construction and on each popup open, and onDestroy unregisters it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.Preset;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.InputBlockDialog;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseGetListResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ChangePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeleteMultiplePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetMultiplePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预置位功能
 */

public class PresetFunction {

    /**
     * Log tag used by the Log calls in this class; the LogUtil calls use their own fixed tag
     * instead.
     */
    private final String TAG = "PresetPositionAdapter";
    /**
     * Activity that hosts the dialogs, supplies the decor view the popup is anchored to, and
     * starts the cruise settings screen for a result.
     */
    private Activity mContext;
    /**
     * Camera looked up by the device UID in the constructor; it may be null, which
     * presetSnapshotCommand checks before taking a snapshot.
     */
    private P2PCamera mCamera;
    /**
     * Source of the UID, local-mode flag, platform check, model and cruise fields that choose
     * every request path below.
     */
    private NewDeviceInfo mDeviceInfo;

    // 多马达类型
    private int multipleMotorsType;

    // 马达序号
    public final static int MOTORS_INDEX_first = 0;
    /**
     * Motor index sent with two-motor commands and read from the motor index of responses; the
     * value 1 selects multiplePresetPositionListSecond.
     */
    public final static int MOTORS_INDEX_SECOND = 1;

    /**
     * Motor index sent with two-motor add, delete, recall and rename commands; setPresetWhichBall
     * sets it to 0 for type 1 and to 1 for type 2.
     */
    private int motIndex;


    // 最大预置位数量
    public static final int MAX_COUNT = 6;

    /**
     * Host callback told when the popup's close action fires; only showPresetPopupWindow sets it.
     */
    private PresetPopupWindow mPresetPopupWindow; // 预置位弹窗


    /**
     * 添加预置位按钮
     */
    private final PresetPositionBean first = new PresetPositionBean(-1, "add", "");
    /**
     * Presets of the only motor, or of the first motor in two-motor mode; the popup is built with
     * this list object and handlers change it in place before calling notifyDataSetChanged.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Rename dialog; kept so that a second tap while it is showing does not open another.
     */
    PresetDialog modifyPresetNameDialog;
    /**
     * Name-entry dialog for a new preset; dismissPerset and onDestroy close it if it is showing.
     */
    InputBlockDialog addPresetDialog;
    /**
     * Cruise settings of the first motor, filled by the cruise list response or
     * setCruiseSettingBean and read by the two-motor delete rule.
     */
    CruiseSettingBean cruiseSettingBean;
    /**
     * Preset popup; created lazily by showPresetPopupWindow or anew by addPerset, and null until
     * one of them runs.
     */
    private PresetPositionViewPop positionViewPop;
    ActivityCameraPlayerNewBinding binding;

    /**
     * Presets of the second motor, filled only by the two-motor list response and the add response
     * for motor index 1.
     */
    List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    /**
     * Cruise settings of the second motor, read by the delete rule when type is 2.
     */
    CruiseSettingBean secondCruiseSettingBean;
    /**
     * Which motor the popup shows: 0 until setPresetWhichBall is called, then 1 for the first list
     * and 2 for the second.
     */
    private int type;


    /**
     * Set only by a successful list response, so a failed or unanswered query makes the next popup
     * open query again.
     */
    private boolean isGetPresetPosition = false;

    /**
     * Registers with EventBus straight away, so responses are handled even before any popup is
     * shown; multipleMotorsType stays 0 here, which selects the single-motor paths.
     */
    public PresetFunction(Activity context, NewDeviceInfo deviceInfo) {
        Log.e(TAG, "PresetFunction()");
        this.mContext = context;
        this.mDeviceInfo = deviceInfo;
        mCamera = DeviceUtil.getCamera(deviceInfo.getUId());
        EventBus.getDefault().register(this);
    }

    /**
     * True only while a popup exists and is showing.
     */
    public boolean isPresetOpen() {
        return positionViewPop != null && positionViewPop.isShowing();
    }

    /**
     * A multipleMotorsType of 2 selects the two-motor commands and lists; 0 and 1 both take the
     * single-motor paths.
     */
    public PresetFunction(Activity context, NewDeviceInfo deviceInfo, int multipleMotorsType) {
        this(context, deviceInfo);
        this.multipleMotorsType = multipleMotorsType;
    }



    /**
     * 关闭预设位弹窗
     */
    public void dismissPerset() {
        // Dismisses the popup whenever one exists, while the add dialog is dismissed only if it is
        // showing.
        if (positionViewPop != null) {
            positionViewPop.dismiss();
        }

        if (addPresetDialog != null) {
            if (addPresetDialog.isShowing()) {
                addPresetDialog.dismiss();
            }
        }
    }

    /**
     * 显示预置位弹窗
     *
     * @param currentFocalLength 镜头变焦
     */
    public void showPresetPopupWindow(int location, int currentFocalLength, PresetPopupWindow presetPopupWindow) {
        // Re-registers after onDestroy, so the same instance can be opened again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list query is sent asynchronously; the popup is shown now with whatever the list
        // holds and is refreshed when the response arrives.
        if (!isGetPresetPosition)
            getPresetPosition();


        mPresetPopupWindow = presetPopupWindow;
        // An existing popup is reused, so location only affects the first popup built through this
        // method.
        if (positionViewPop == null) {
            positionViewPop = new PresetPositionViewPop(mContext, presetPositionList, location, listener);
        }
        // Only one device model gets the current focal length as the popup zoom; every other model
        // gets 0.
        if (mDeviceInfo.getDeviceModel() != null && mDeviceInfo.getDeviceModel().equals("JA-B1H")) {
            positionViewPop.setZoom(currentFocalLength);
        } else
            positionViewPop.setZoom(0);

        positionViewPop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The click listener is set after showing, on both newly built and reused popups.
        positionViewPop.setListener(presetClickListener);
        // Reapplies a motor choice made earlier, so a reopened popup keeps the same title, list
        // and motIndex.
        if (type != 0) {
            setPresetWhichBall(type);
        }
        // Asks for cruise settings only for remote devices that pass the platform check; the
        // response fills the beans the delete rule reads.
        if (!mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getCruiseSettings());
        }

    }


    /**
     * Stores type even when no popup exists yet, but the title, list and motIndex change only when
     * one does; showPresetPopupWindow reapplies the stored type after building the popup.
     */
    public void setPresetWhichBall(int type) {
        this.type = type;
        // Only 1 and 2 are handled; any other value is stored in type but changes nothing else.
        switch (this.type) {
            case 1:
                if (positionViewPop != null) {
                    positionViewPop.setTitle(mContext.getString(R.string.language_code_1052) + "-" + mContext.getString(R.string.camera_ball_string_first));
                    // Type 1 shows the first list and makes later commands address motor 0.
                    positionViewPop.notifyDataSetChanged(presetPositionList);
                    motIndex = MOTORS_INDEX_first;
                }
                break;
            case 2:
                if (positionViewPop != null) {
                    positionViewPop.setTitle(mContext.getString(R.string.language_code_1052) + "-" + mContext.getString(R.string.camera_ball_string_second));
                    // Type 2 shows the second list and makes later commands address motor 1.
                    positionViewPop.notifyDataSetChanged(multiplePresetPositionListSecond);
                    motIndex = MOTORS_INDEX_SECOND;

                }
                break;
        }
    }

    /**
     * 预置位弹窗
     */
    public void addPerset(int currentFocalLength, ActivityCameraPlayerNewBinding viewBind) {
        // Stores the binding, registers with EventBus if needed and queries the list once, like
        // showPresetPopupWindow.
        this.binding = viewBind;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!isGetPresetPosition)
            getPresetPosition();
        // Unlike showPresetPopupWindow, always builds a new popup, replacing any earlier one held
        // in positionViewPop.
        positionViewPop = new PresetPositionViewPop(mContext, presetPositionList, currentFocalLength, listener);

        positionViewPop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        positionViewPop.setListener(presetClickListener);

    }

    /**
     * 镜头变焦回调
     */
    private PresetPositionViewPop.OnFocalPointChangeListener listener;

    /**
     * Must be set before a preset change response with a positive focal point arrives, because
     * that handler calls this listener.
     */
    public void setListener(PresetPositionViewPop.OnFocalPointChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 预置位操作回调
     */
    PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {
        @Override
        public void close() {
            // Dismisses the popup, then informs the host only if showPresetPopupWindow supplied a
            // callback.
            positionViewPop.dismiss();
            if (mPresetPopupWindow != null)
                mPresetPopupWindow.close();
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> presetPositionList) {
            // Rejects a seventh preset in single-motor mode before the click throttle is
            // consulted; two-motor mode skips this check and is checked per motor below.
            if (multipleMotorsType != 2 && PresetFunction.this.presetPositionList.size() >= MAX_COUNT) {
                ToastUtil.showShort(R.string.language_code_1062);
                return;
            }
            // A false result from the shared click throttle drops the tap without feedback.
            if (!CommonUiHelper.interruptOverClick())
                return;

            switch (multipleMotorsType) {
                case MOTORS_INDEX_first:
                case MOTORS_INDEX_SECOND:
                    // For motor type 0 or 1 the first list is limited to MAX_COUNT, e.g. with 6
                    // presets already saved the add is refused with a toast.
                    if (PresetFunction.this.presetPositionList.size() >= MAX_COUNT) {
                        ToastUtil.showShort(R.string.language_code_1062);
                        return;
                    }
                    break;
                case 2:
                    // In two-motor mode the limit is per motor: type 2 counts the second list, and
                    // any other type counts the first list.
                    if (type == 2) {
                        if (multiplePresetPositionListSecond.size() >= MAX_COUNT) {
                            ToastUtil.showShort(R.string.language_code_1062);
                            return;
                        }
                    } else {
                        if (PresetFunction.this.presetPositionList.size() >= MAX_COUNT) {
                            ToastUtil.showShort(R.string.language_code_1062);
                            return;
                        }
                    }
                    break;
            }


            String path = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
            File file = new File(path);

            // Removes an earlier temporary snapshot so the add dialog and setImageForPresetPoint
            // pick up only the snapshot taken for this add.
            if (file.exists()) {
                file.delete();
            }
            int motorsType = 0;
            // Snapshot motor index: 1 when the popup shows the second motor, otherwise 0.
            if (type == 2) {
                motorsType = 1;
            }
            // The callback opens the name dialog whatever its result arguments are; if the camera
            // is null no snapshot is taken and the dialog never opens.
            presetSnapshotCommand(path, motorsType, (ret, isTimeOut, res, id, intValue, snapshotPath) -> showAddPresetDialog(path));


        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> deletelist) {

            // With cruise switch 1 and cruise model 2 at least three presets must remain in
            // single-motor mode, e.g. 5 saved and 3 chosen leaves 2, which is refused.
            switch (multipleMotorsType) {
                case MOTORS_INDEX_first:
                case MOTORS_INDEX_SECOND:
                    if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2) {
                        if (presetPositionList.size() - deletelist.size() < 3) {
                            ToastUtil.showShort(R.string.language_code_1059);
                            return;
                        }
                    }
                    break;
                case 2:
                    // In two-motor mode the minimum is two remaining presets for the shown motor;
                    // a cruise bean that has not arrived yet throws here, the exception is printed
                    // and the delete goes ahead.
                    try {
                        switch (type) {
                            case 1:
                                if (cruiseSettingBean.getCruise_switch() == 1 && cruiseSettingBean.getCruise_model() == 2) {
                                    if (presetPositionList.size() - deletelist.size() < 2) {
                                        ToastUtil.showShort(R.string.language_code_1059);
                                        return;
                                    }
                                }
                                break;
                            case 2:
                                if (secondCruiseSettingBean.getCruise_switch() == 1 && secondCruiseSettingBean.getCruise_model() == 2) {
                                    if (multiplePresetPositionListSecond.size() - deletelist.size() < 2) {
                                        ToastUtil.showShort(R.string.language_code_1059);
                                        return;
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }


            // The waiting dialog stays up until a delete response handler dismisses it.
            NormalDialog.getInstance().showWaitingDialog(mContext, mContext.getString(R.string.language_code_128), true);
            if (mDeviceInfo.isLocalMode()) {
                // The local-mode delete carries only coordinate IDs and no motor index.
                AliLocalModeSettingsCtrl.getInstance().deletePresetPosition(getPresetPositionIds(deletelist));
            } else {
                // Each remote branch first sets the shared static UID to this device before
                // dispatching.
                CameraStatus.UID = mDeviceInfo.getUId();
                switch (multipleMotorsType) {
                    case MOTORS_INDEX_first:
                    case MOTORS_INDEX_SECOND:
                        DeviceListUtil.getInstance().dispatch(CommandFactory.deletePresetPosition(getPresetPositionIds(deletelist)));
                        break;
                    case 2:
                        // Two-motor delete carries motIndex, so only the shown motor's presets are
                        // targeted; its response arrives as the multiple delete event.
                        DeviceListUtil.getInstance().dispatch(CommandFactory.deletePresetPosition(getPresetPositionIds(deletelist), motIndex));
                        break;
                }


            }

        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            // Sends the coordinate ID of the tapped preset; the result arrives as a
            // ChangePresetPositionResponseEvent.
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().seePresetPosition(presetPositionBean.getCoordinateID());
            } else {
                CameraStatus.UID = mDeviceInfo.getUId();
                switch (multipleMotorsType) {
                    case MOTORS_INDEX_first:
                    case MOTORS_INDEX_SECOND:
                        DeviceListUtil.getInstance().dispatch(CommandFactory.seePresetPosition(presetPositionBean.getCoordinateID()));
                        break;
                    case 2:
                        // Two-motor mode adds motIndex so the command goes to the shown motor.
                        DeviceListUtil.getInstance().dispatch(CommandFactory.seePresetPosition(presetPositionBean.getCoordinateID(), motIndex));
                        break;
                }
            }
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };

    /**
     * 预置位id列表
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> params) {

        // Keeps the input order and duplicates; an empty input gives an empty list.
        List<DeletePresetPositionParam.CoordinateIdBean> presetPositionID = new ArrayList<>();
        for (int i = 0; i < params.size(); i++) {
            presetPositionID.add(new DeletePresetPositionParam.CoordinateIdBean(params.get(i).getCoordinateID()));
        }
        return presetPositionID;
    }


    /**
     * 1.添加预置位输入内容
     * 镜头快照
     * 确认按钮
     */
    private void showAddPresetDialog(String path) {
        // A dialog already showing is kept, so repeated snapshot callbacks open only one.
        if (addPresetDialog != null && addPresetDialog.isShowing())
            return;
        addPresetDialog = DialogHelper.inputBlockDialog(mContext, mContext.getString(R.string.language_code_1053));

        addPresetDialog.setListener(new InputBlockDialog.OnClickListener() {
            @Override
            public void onClickOk(String text) {
                // An empty or null name is refused with a toast and the dialog stays open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                    return;
                }


                // The count is checked again on confirm, because responses handled while the
                // dialog was open can change the lists; the rules match addPresetPosition.
                if (multipleMotorsType != 2 && presetPositionList.size() >= MAX_COUNT) {
                    ToastUtil.showShort(R.string.language_code_1062);
                    return;
                }

                switch (multipleMotorsType) {
                    case MOTORS_INDEX_first:
                    case MOTORS_INDEX_SECOND:
                        if (presetPositionList.size() >= MAX_COUNT) {
                            ToastUtil.showShort(R.string.language_code_1062);
                            return;
                        }
                        break;
                    case 2:
                        if (type == 2) {
                            if (multiplePresetPositionListSecond.size() >= MAX_COUNT) {
                                ToastUtil.showShort(R.string.language_code_1062);
                                return;
                            }
                        } else {
                            if (presetPositionList.size() >= MAX_COUNT) {
                                ToastUtil.showShort(R.string.language_code_1062);
                                return;
                            }
                        }
                        break;
                }

                // Closes the input dialog and shows the waiting dialog, which the add response
                // handler dismisses.
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mContext, mContext.getString(R.string.language_code_128), true);

                // Local mode sends only the name; devices that are neither local nor pass the
                // platform check send nothing, so the waiting dialog has no response to close it.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().addPresetPosition(text);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    if (multipleMotorsType == 2) {
                        // Two-motor mode sends motIndex so the new preset is saved for the shown
                        // motor.
                        DeviceListUtil.getInstance().dispatch(CommandFactory.addPresetPosition(text, motIndex));
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.addPresetPosition(text));
                    }
                }
            }
        });
        addPresetDialog.show();
    }


    /**
     * 2.修改预置位名称
     * 多马达时快照id前加马达序号
     */
    private void modifyPresetNameDialog(PresetPositionBean positionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing())
            return;
        // In two-motor mode the snapshot key is the motor index followed by the ID as text, e.g.
        // motIndex 1 and ID 5 give "15".
        String id = String.valueOf(positionBean.getCoordinateID());
        if (multipleMotorsType == 2) {
            id = motIndex + id;
        }
        // The dialog shows the snapshot stored under this key for the preset being renamed.
        String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), id);
        modifyPresetNameDialog = new PresetDialog(mContext, mContext.getString(R.string.language_code_1055), path);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String name) {


                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(R.string.language_code_1061);
                    return;
                }
                // A name equal to the current one is refused, so no command is sent for an
                // unchanged name.
                if (name.equals(positionBean.getName())) {
                    ToastUtil.showShort(R.string.language_code_2670);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mContext, mContext.getString(R.string.language_code_128), true);
                // Local mode sends the ID and name without a motor index.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().modifyPresetPositon(positionBean.getCoordinateID(), name);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();

                    switch (multipleMotorsType) {
                        case MOTORS_INDEX_first:
                        case MOTORS_INDEX_SECOND:
                            DeviceListUtil.getInstance().dispatch(CommandFactory.modifyPresetPositon(positionBean.getCoordinateID(), name));
                            break;
                        case 2:
                            // Two-motor mode adds motIndex so the rename targets the shown motor.
                            DeviceListUtil.getInstance().dispatch(CommandFactory.modifyPresetPositon(positionBean.getCoordinateID(), name, motIndex));
                            break;
                    }

                }
            }
        });
        modifyPresetNameDialog.show();
    }

    /**
     * Queries the preset list, with the request chosen by mode the same way as the other commands;
     * the answer comes back as one of the two list response events below.
     */
    public void getPresetPosition() {
        // 查询预置位

        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
        } else if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            // Motor types 0 and 1 request a single list, and 2 requests both motors' lists; any
            // other value sends nothing.
            switch (multipleMotorsType) {
                case MOTORS_INDEX_first:
                case MOTORS_INDEX_SECOND:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                    break;
                case 2:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                    break;
            }

        }
    }


    /**
     * 1. 添加预置位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AddPresetPositionResponseEvent event) {
        // Any exception in this handler is printed, so a missing popup or file error does not
        // escape into EventBus.
        try {
            LogUtil.d("helloTAG", "添加预置位回调");

            // Dismisses the waiting dialog before checking the event, so it closes even for a null
            // event.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event != null) {
                LogUtil.d("helloTAG", "添加预置位回调:" + event.getStatus());
                // Status 0 means the preset was saved; status -2 and -3 show two different toasts
                // and leave the lists unchanged.
                if (event.getStatus() == 0) {
                    switch (multipleMotorsType) {
                        case MOTORS_INDEX_first:
                        case MOTORS_INDEX_SECOND:
                            // Single-motor snapshots are keyed by the coordinate ID alone.
                            addDefaultPresetPoint(event, PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(event.getCoordinateID())));
                            break;
                        case 2:
                            // Two-motor snapshots are keyed by the motor index followed by the ID
                            // as text, e.g. motor 0 and ID 3 give "03"; motor 0 adds to the first
                            // list and any other index to the second.
                            if (event.getMot_index() == 0)
                                addDefaultPresetPoint(event, PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), event.getMot_index() + String.valueOf(event.getCoordinateID())));
                            else
                                addSecondPresetPoint(event, PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), event.getMot_index() + String.valueOf(event.getCoordinateID())));
                            break;
                    }
                } else if (event.getStatus() == -2) {
                    // The same click throttle as the add button gates these error toasts, so a
                    // quick repeat shows none.
                    if (!CommonUiHelper.interruptOverClick(false))
                        return;
                    ToastUtil.showShort(R.string.language_code_1057);
                } else if (event.getStatus() == -3) {
                    if (!CommonUiHelper.interruptOverClick(false))
                        return;
                    ToastUtil.showShort(R.string.language_code_2616);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds to the second motor's list unless contains reports it already there, and moves the
     * temporary snapshot to the preset's path before the popup refreshes.
     */
    private void addSecondPresetPoint(AddPresetPositionResponseEvent event, String path) {
        PresetPositionBean presetPositionBean = new PresetPositionBean(event.getCoordinateID(), event.getName(), path);
        if (!multiplePresetPositionListSecond.contains(presetPositionBean)) {
            setImageForPresetPoint(event);
            multiplePresetPositionListSecond.add(presetPositionBean);
            positionViewPop.notifyDataSetChanged();
        }
    }

    /**
     * Same as addSecondPresetPoint, for the first or only list.
     */
    private void addDefaultPresetPoint(AddPresetPositionResponseEvent event, String path) {
        PresetPositionBean presetPositionBean = new PresetPositionBean(event.getCoordinateID(), event.getName(), path);
        if (!presetPositionList.contains(presetPositionBean)) {
            setImageForPresetPoint(event);
            presetPositionList.add(presetPositionBean);
            positionViewPop.notifyDataSetChanged();
        }

    }

    /**
     * Moves the temporary snapshot to this preset's path, building the key the same way as the add
     * response handler; nothing moves if no temporary file exists.
     */
    private void setImageForPresetPoint(AddPresetPositionResponseEvent event) {
        // 设置图片
        String tempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
        String newPath = "";

        switch (multipleMotorsType) {
            case MOTORS_INDEX_first:
            case MOTORS_INDEX_SECOND:
                newPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(event.getCoordinateID()));
                break;
            case 2:
                // Both branches build the key as motor index followed by the coordinate ID as
                // text.
                if (event.getMot_index() == 0)
                    newPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), event.getMot_index() + String.valueOf(event.getCoordinateID()));
                else {
                    newPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),  event.getMot_index() + String.valueOf(event.getCoordinateID()));
                }
                break;
        }


        File newFile = new File(newPath);
        if (new File(tempPath).exists()) {
            // Deletes an old file at the target path first, so the rename can put the new snapshot
            // there.
            if (newFile.exists()) {
                newFile.delete();
            }
            OtherUtil.renameFile(tempPath, newPath);
        }
    }


    /**
     * 2.删除预置位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeletePresetPositionResponseEvent event) {
        // Dismisses the waiting dialog only for a non-null event, and removes items only on status
        // 0.
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            Log.i(TAG, "删除预置位 = " + event.getStatus());
            if (event.getStatus() == 0) {
                // Collects every bean in the first list whose ID appears in the response, then
                // removes them together, so the list is not changed while being scanned.
                List<DeletePresetPositionResponseEvent.CoordinateIdBean> presetPositionIds = event.getPtz_coordinate();
                List<PresetPositionBean> deleteList = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int id = presetPositionList.get(i).getCoordinateID();
                    for (int k = 0; k < presetPositionIds.size(); k++) {
                        if (presetPositionIds.get(k).getCoordinateID() == id) {
                            deleteList.add(presetPositionList.get(i));

                        }
                    }
                }
                presetPositionList.removeAll(deleteList);
                positionViewPop.notifyDataSetChanged();

                // The success toast is shown only when status is 0.
                ToastUtil.showToast(mContext.getString(R.string.language_code_765));
            }
        }


    }

    /**
     * 3 删除多马达预置位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeleteMultiplePresetPositionResponseEvent event) {
        // The waiting dialog closes for any non-null event; only status 0 changes the lists.
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                // Each entry carries a motor index and the IDs deleted for that motor; only
                // indexes 0 and 1 are handled.
                List<DeleteMultiplePresetPositionResponseEvent.CoordinateInfoBean> ptz_coordinate = event.getPtz_coordinate();
                // One deleteList is shared by all entries, so items collected for an earlier entry
                // are also passed to removeAll on later entries.
                List<PresetPositionBean> deleteList = new ArrayList<>();
                for (DeleteMultiplePresetPositionResponseEvent.CoordinateInfoBean coordinateInfoBean : ptz_coordinate) {
                    List<DeleteMultiplePresetPositionResponseEvent.CoordinateIdBean> presetPositionIds = coordinateInfoBean.getCoordinate_info();
                    LogUtil.d("helloTAG", "ids->" + presetPositionIds);

                    switch (coordinateInfoBean.getMot_index()) {
                        case MOTORS_INDEX_first:

                            for (int i = 0; i < presetPositionList.size(); i++) {
                                int id = presetPositionList.get(i).getCoordinateID();
                                for (int k = 0; k < presetPositionIds.size(); k++) {
                                    LogUtil.d("helloTAG", "id:" + id + ",delte id ->" + presetPositionIds.get(k).getCoordinateID());
                                    if (presetPositionIds.get(k).getCoordinateID() == id) {
                                        deleteList.add(presetPositionList.get(i));

                                    }
                                }
                            }
                            presetPositionList.removeAll(deleteList);
                            // setList points the popup at the list just changed, so after the loop
                            // it shows the list of the last entry handled.
                            positionViewPop.setList(presetPositionList);
                            break;
                        case MOTORS_INDEX_SECOND:
                            for (int i = 0; i < multiplePresetPositionListSecond.size(); i++) {
                                int id = multiplePresetPositionListSecond.get(i).getCoordinateID();
                                for (int k = 0; k < presetPositionIds.size(); k++) {
                                    if (presetPositionIds.get(k).getCoordinateID() == id) {
                                        deleteList.add(multiplePresetPositionListSecond.get(i));

                                    }
                                }
                            }
                            multiplePresetPositionListSecond.removeAll(deleteList);
                            positionViewPop.setList(multiplePresetPositionListSecond);
                            break;
                    }


                }

                positionViewPop.notifyDataSetChanged();
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CruiseGetListResponseEvent event) {
        // Logs the received cruise settings before the event's status is checked.
        LogUtil.d("helloTAG", "获取巡航成功:" + event.getCruise_setting().toString());
        if (event != null && event.getStatus() == 0) {
            try {
                // Later entries with the same motor index replace earlier ones; entries for other
                // indexes are ignored.
                for (CruiseSettingBean bean : event.getCruise_setting()) {
                    if (bean.getMot_index() == MOTORS_INDEX_first) {
                        LogUtil.d("helloTAG", "获取巡航1成功:" + bean.toString());

                        cruiseSettingBean = bean;
                    }
                    if (bean.getMot_index() == MOTORS_INDEX_SECOND) {
                        LogUtil.d("helloTAG", "获取巡航2成功:" + bean.toString());

                        secondCruiseSettingBean = bean;
                    }
                }
            } catch (Exception e) {
                // An exception while reading the settings is printed and any beans already
                // assigned are kept.
                e.printStackTrace();
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {

        Log.e(TAG, "获取预置位回调");
        // Only a successful reply marks the list as loaded and replaces it; a failed reply leaves
        // the old list shown.
        if (event != null && event.getStatus() == 0) {
            isGetPresetPosition = true;

            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateList = event.getPtz_coordinate();
            LogUtil.d("helloTAG", "获取预置位, 数量：" + ptzCoordinateList.size());
            // Clears and refills the first list in place, so the popup built with this list object
            // sees the new items.
            presetPositionList.clear();
            for (int i = 0; i < ptzCoordinateList.size(); i++) {
                String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateList.get(i).getCoordinateID()));
                // In two-motor mode the snapshot key is prefixed with the event's motor index,
                // matching the keys the add handler writes.
                if (multipleMotorsType == 2) {
                    path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), event.getMot_index() + String.valueOf(ptzCoordinateList.get(i).getCoordinateID()));
                }
                PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinateList.get(i).getCoordinateID()
                        , ptzCoordinateList.get(i).getName(),
                        path);
                presetPositionList.add(presetPositionBean);
            }
            if (positionViewPop != null)
                positionViewPop.notifyDataSetChanged();

        }
    }

    /**
     * 多马达 预置位列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetMultiplePresetPositionResponseEvent event) {
        LogUtil.d("helloTAG", "获取预置位回调");
        if (event != null && event.getStatus() == 0) {
            isGetPresetPosition = true;

            // Each entry is applied to the list of its motor index; a motor with no entry in the
            // response keeps its previous list.
            List<GetMultiplePresetPositionResponseEvent.CoordinateInfo> ptzCoordinateList = event.getPtz_coordinate();
            for (GetMultiplePresetPositionResponseEvent.CoordinateInfo coordinateInfo : ptzCoordinateList) {
                if (coordinateInfo.getMot_index() == MOTORS_INDEX_first) {
                    List<GetPresetPositionResponseEvent.PtzCoordinateBean> coordinate_info = coordinateInfo.getCoordinate_info();
                    presetPositionList.clear();
                    for (int i = 0; i < coordinate_info.size(); i++) {
                        // Keys are motor index followed by the ID as text, e.g. motor 1 and ID 2
                        // give "12", matching the names setImageForPresetPoint writes.
                        String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), coordinateInfo.getMot_index() + String.valueOf(coordinate_info.get(i).getCoordinateID()));
                        PresetPositionBean presetPositionBean = new PresetPositionBean(coordinate_info.get(i).getCoordinateID()
                                , coordinate_info.get(i).getName(),
                                path);
                        presetPositionList.add(presetPositionBean);
                    }
                }

                if (coordinateInfo.getMot_index() == MOTORS_INDEX_SECOND) {
                    // The second list is cleared only when the response has an entry for motor 1.
                    multiplePresetPositionListSecond.clear();
                    List<GetPresetPositionResponseEvent.PtzCoordinateBean> coordinate_info = coordinateInfo.getCoordinate_info();
                    for (int i = 0; i < coordinate_info.size(); i++) {
                        String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), coordinateInfo.getMot_index() + String.valueOf(coordinate_info.get(i).getCoordinateID()));
                        PresetPositionBean presetPositionBean = new PresetPositionBean(coordinate_info.get(i).getCoordinateID()
                                , coordinate_info.get(i).getName(),
                                path);
                        multiplePresetPositionListSecond.add(presetPositionBean);
                    }
                }

            }
            // The popup refresh is skipped when no popup has been built yet; the lists are still
            // filled for later use.
            if (positionViewPop != null) {
                positionViewPop.notifyDataSetChanged();
            }

        }
    }


    /**
     * 4.预置位移动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ChangePresetPositionResponseEvent event) {
        if (event != null) {
            // Finds the preset by ID in the list chosen by the motor settings; unknown IDs are
            // ignored.
            PresetPositionBean bean = setGetPresetPositionById(event.getCoordinateID());
            if (bean != null) {
                bean.setName(event.getName());
                // The focal point is stored as text and parsed back below; a value that does not
                // parse throws into the catch and the zoom is left unchanged.
                bean.setFocalPoint(String.valueOf(event.getFocalPoint()));
                LogUtil.d("helloTAG", "聚焦改变:" + bean.getFocalPoint());

                try {
                    int foucal = Integer.valueOf(bean.getFocalPoint());
                    // Only a positive focal point is forwarded; 0 or a negative value updates the
                    // bean but not the listener or zoom.
                    if (foucal > 0) {
                        listener.onFocalPointChange(foucal, false);
                        // As in showPresetPopupWindow, only one device model shows the real zoom
                        // and others get 0.
                        if (mDeviceInfo.getDeviceModel().equals("JA-B1H")) {
                            positionViewPop.setZoom(foucal);
                        } else {
                            positionViewPop.setZoom(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
    }

    /**
     * 5.修改预置位名称
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ModifyPresetPositonNameResponseEvent event) {
        LogUtil.d("helloTAG", "修改图片名称回调");
        if (event != null) {
            // The waiting dialog opened by the rename confirm closes here whatever the status.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                // On success the matching bean is updated in place and the popup redrawn; an ID
                // not in the chosen list changes nothing.
                PresetPositionBean bean = setGetPresetPositionById(event.getCoordinateID());
                if (bean != null) {
                    bean.setName(event.getName());
                    bean.setFocalPoint(String.valueOf(event.getCoordinateID()));
                    positionViewPop.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Returns the first bean with the given ID, or null when none matches.
     */
    private PresetPositionBean setGetPresetPositionById(int coordinateID) {

        // Two-motor mode searches the list picked by type, and returns null while type is still 0;
        // motor types 0 and 1 search only the first list.
        switch (multipleMotorsType) {

            case 2:
                if (1 == type) {
                    for (int i = 0; i < presetPositionList.size(); i++) {
                        if (coordinateID == presetPositionList.get(i).getCoordinateID()) {
                            return presetPositionList.get(i);
                        }

                    }
                } else if (2 == type) {
                    for (int i = 0; i < multiplePresetPositionListSecond.size(); i++) {

                        if (coordinateID == multiplePresetPositionListSecond.get(i).getCoordinateID()) {
                            return multiplePresetPositionListSecond.get(i);
                        }
                    }
                }

                break;
            case MOTORS_INDEX_first:
            case MOTORS_INDEX_SECOND:
                for (int i = 0; i < presetPositionList.size(); i++) {
                    if (coordinateID == presetPositionList.get(i).getCoordinateID()) {
                        return presetPositionList.get(i);
                    }

                }
                break;


        }

        return null;

    }


    /**
     * 获取预置位快照
     *
     * @param path              快照路径
     * @param motorsType        马达序号
     * @param oncallbackHandler 回调
     */
    public void presetSnapshotCommand(String path, int motorsType, CameraListener2 oncallbackHandler) {
        // A null camera means no snapshot and no callback, so the callback's work never happens.
        if (mCamera != null)
            P2pPlayHelper.snapshotCommand(mCamera, motorsType, path, oncallbackHandler, false, mContext, false);
    }

    /**
     * Returns the live list object, not a copy, so changes by the caller show in the popup.
     */
    public List<PresetPositionBean> getPresetPositionList() {
        return presetPositionList != null ? presetPositionList : null;
    }

    public List<PresetPositionBean> getMultiplePresetPositionListSecond() {
        return multiplePresetPositionListSecond != null ? multiplePresetPositionListSecond : null;
    }

    /**
     * Starts the cruise settings screen for a result with the device, one preset list and the
     * motor type under these extra keys; the list must be Serializable for the cast to succeed.
     */
    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetPositionList) {
        Intent intent = new Intent(mContext, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        intent.putExtra("preset-multiple-motors-type", multipleMotorsType);
        mContext.startActivityForResult(intent, requestCode);
    }


    /**
     * Same as the other overload, also passing the second motor's list under its own key.
     */
    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetPositionList, List<PresetPositionBean> presetPositionListSecond) {
        Intent intent = new Intent(mContext, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        intent.putExtra("preset_position_list_second", (Serializable) presetPositionListSecond);
        intent.putExtra("preset-multiple-motors-type", multipleMotorsType);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Implemented by the host to be told when the popup's close action fires.
     */
    public interface PresetPopupWindow {
        public void close();
    }

    /**
     * Lets the host supply the first motor's cruise settings; a later cruise list response
     * overwrites them.
     */
    public void setCruiseSettingBean(CruiseSettingBean cruiseSetBean) {
        this.cruiseSettingBean = cruiseSetBean;
    }

    /**
     * Lets the host supply the second motor's cruise settings; a later cruise list response
     * overwrites them.
     */
    public void setSecondCruiseSettingBean(CruiseSettingBean secondCruiseSettingBean) {
        this.secondCruiseSettingBean = secondCruiseSettingBean;
    }

    /**
     * Closes the popup and the add dialog if they are showing, and stops the responses until the
     * presets are opened again.
     */
    public void onDestroy() {
        // Unlike dismissPerset, dismisses the popup only if it is showing.
        if (positionViewPop != null && positionViewPop.isShowing()) {
            positionViewPop.dismiss();
        }

        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            addPresetDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Only mDeviceInfo changes; mCamera keeps the camera found in the constructor.
     */
    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }
}
