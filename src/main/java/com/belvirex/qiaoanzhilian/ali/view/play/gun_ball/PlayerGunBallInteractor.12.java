package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.ALiCloudVideoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallPlayBackTypeListAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerGunBallInteractor extends BaseInteractor implements CameraPlayerView,
        View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView,
        ALiCloudVideoPresenterImpl.GetCloudVideoFirstCallBack, UploadUserHabitsView,
        AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {
    private PlayerAdapter mAdapter;
    PresetPositionView presetPositionView;
    private PlayerEntity mEntity;
    private PlayerGunBallUserInterface mInterface;
    private Activity mActivity;

    public interface TokenErrorCallback{
        void onTokenError();}
    GunBallPlayBackTypeListAdapter gunBallPlayBackTypeListAdapter;
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;

    @Override
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinate) {

        // Preset callbacks touch the list and views, so each one posts its work to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is rebuilt from scratch on every fetch. Each preset's snapshot path is
                // derived from the device UID and the coordinate ID.
                isGetPresetPosition = true;
                presetPositionList.clear();
                for (int i = 0; i < ptzCoordinate.size(); i++) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(ptzCoordinate.get(i).getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinate.get(i).getCoordinateID(),ptzCoordinate.get(i).getName(),presetSnapshotPath);
                    presetPositionList.add(presetPositionBean);
                }
                // The preset view may not exist yet when the first fetch returns.
                if (presetPositionView != null)
                    presetPositionView.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void addPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(coordinateID));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(coordinateID,name,presetSnapshotPath);
                    // Duplicates are skipped according to PresetPositionBean equality, so a
                    // repeated success callback does not add the same preset twice.
                    if (!presetPositionList.contains(presetPositionBean)) {

                        String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mEntity.mDeviceInfo.getUId());
                        String presetSnapshotPath1 = PathConfig.getPresetSnapshotPath(mEntity.mDeviceInfo.getUId(), String.valueOf(coordinateID));
                        File destFile = new File(presetSnapshotPath1);
                        File sourceFile = new File(presetSnapshoTempPath);
                        // The snapshot taken for the new preset is moved from the shared temp path
                        // to that coordinate's own path. An older file at the destination is
                        // deleted first so the rename can take its place.
                        if (sourceFile.exists()) {
                            if (destFile.exists()) {
                                destFile.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath, presetSnapshotPath1);
                        }
                        presetPositionList.add(presetPositionBean);
                        presetPositionView.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addPresetFail(int error_Code) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Codes -2 and -3 each get their own message. Every other code falls back to a
                // generic one.
                if(error_Code==-2){
                    ToastUtil.showShort(R.string.language_code_1057);
                }else if(error_Code==-3){
                    ToastUtil.showShort(R.string.language_code_2616);
                }else {
                    ToastUtil.showShort(R.string.language_code_898);
                }
            }
        });
    }

    @Override
    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdList) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are collected first and removed in one removeAll call. Removing inside
                // the index loop would shift the list and skip the element that follows each
                // removed one.
                List<PresetPositionBean> removeList = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < coordinateIdList.size(); j++) {

                        if (coordinateIdList.get(j).getCoordinateID() == coordinateID) {
                            removeList.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(removeList);
                presetPositionView.notifyDataSetChanged();
            }
        });
    }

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
    public void modifyPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // An ID that is not in the list is ignored, and the view is not refreshed.
                PresetPositionBean setGetPresetPosition = setGetPresetPositionById(coordinateID);
                if (setGetPresetPosition != null) {
                    setGetPresetPosition.setName(name);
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
     * Returns the first preset with the given coordinate ID, or null if there is none.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    boolean isGetPresetPosition = false;

    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * 巡航设置
     */
    public void cruiseSet() {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        // The ArrayList is passed as a Serializable extra. The result comes back to the activity
        // under request code 5.
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    /**
     * 切换白光灯开关
     */
    public void lightSwithClick(){
        int light;
        // Only 1 counts as on. Any other value is treated as off and switched to 1.
        if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            light = 0;
        } else {
            light = 1;
        }
        NormalDialog.getInstance().showWaitingDialog(mActivity,mActivity.getString(R.string.language_code_555), true);
        mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), light);
    }


    public void closeLightSwith(){
        // Only applies to devices that support low-power night mode, and only sends a command when
        // the light is currently on.
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo)) {
            if (mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
                mAdapter.setWhiteLightSwitch(mEntity.mDeviceInfo.getUId(), 0);
            }
        }
    }

    private boolean isViewAllSelect = true;
    private List<String> algorithmList = new ArrayList<>();
    private List<String> countList = new ArrayList<>();
    private List<String> itemSelectList = new ArrayList<>();
    private Dialog dialog;
    private View view;
    private RecyclerView recycleview;
    private View view_all_select;
    private LinearLayout lin_down;
    private TextView tv_recording_settings;
    private RelativeLayout rl_all_videos;

    /**
     * Builds the playback-type dialog from the device's algorithm bitmask. BottomDialog depends on
     * this having run first, because the dialog, its views and gunBallPlayBackTypeListAdapter are
     * only assigned here.
     */
    private void getPlaybackType() {
        byte[] byteArray = new byte[32];
        String byteString = Integer.toBinaryString(DeviceConfig.SupportAlgorithm(mEntity.mDeviceInfo));
        LogUtil.e("PlayerGunBallInteractor", "DeviceConfig.SupportAlgorithm(mDeviceInfo):" + DeviceConfig.SupportAlgorithm(mEntity.mDeviceInfo) + "   byteString:" + byteString);


        // A negative mask gives a 32-character binary string. substring(0, 9) keeps the nine most
        // significant characters, so charArray never has more than nine entries.
        if (!TextUtils.isEmpty(byteString) && byteString.length() > 9) {
            byteString = byteString.substring(0, 9);
        }

        if (algorithmList != null && algorithmList.size() > 0) {
            algorithmList.clear();
            countList.clear();
        }
        char[] charArray = byteString.toCharArray();
        if (charArray != null && charArray.length <= 9) {
            // Characters are written right-aligned into slots 0..8. For "101" (length 3) they land
            // in slots 6, 7 and 8.
            for (int k = 0; k < charArray.length; k++) {
                // toBinaryString yields only '0' and '1', so anything that is not '1' is stored as
                // 0.
                if ((charArray[k] & 0xFF) == '1')
                    byteArray[9 + k - charArray.length] = 1;
                else
                    byteArray[9 + k - charArray.length] = 0;
                algorithmList.add(k, byteArray[k] + "");
            }
        }
        // After reversing, algorithmList index i corresponds to the i-th character counted from
        // the end of the string.
        Collections.reverse(algorithmList);
        // Only indices whose entry is "1" become dialog rows. Each row starts unselected ("0"), so
        // countList and the entries added to itemSelectList stay index-aligned.
        for (int i = 0; i < algorithmList.size(); i++) {
            if (algorithmList.get(i).equals("1")) {
                countList.add(i + "");
                itemSelectList.add("0");
            }
        }

        dialog = new Dialog(mActivity, R.style.DialogPlayBlackType);
        view = View.inflate(mActivity, R.layout.dialog_playback_type, null);
        dialog.setContentView(view);
        recycleview = (RecyclerView) dialog.findViewById(R.id.recycleview);
        view_all_select = (View) dialog.findViewById(R.id.view_all_select);
        lin_down = (LinearLayout) dialog.findViewById(R.id.lin_down);
        tv_recording_settings = dialog.findViewById(R.id.tv_recording_settings);
        rl_all_videos = (RelativeLayout) dialog.findViewById(R.id.rl_all_videos);

        if (!mEntity.mDeviceInfo.selfDevice()) {
            tv_recording_settings.setVisibility(View.GONE);
        } else {
            tv_recording_settings.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);

        if (countList != null) {
            gunBallPlayBackTypeListAdapter = new GunBallPlayBackTypeListAdapter(mActivity);
            gunBallPlayBackTypeListAdapter.setList(countList);
            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            recycleview.setAdapter(gunBallPlayBackTypeListAdapter);
        }
    }

    /**
     * 枪球机回放类型列表
     */
    public void BottomDialog() {

        if (countList != null) {
            if (view_all_select != null) {
                if (isViewAllSelect) {
                    view_all_select.setVisibility(View.VISIBLE);
                } else {
                    view_all_select.setVisibility(View.GONE);
                }
            }

            gunBallPlayBackTypeListAdapter.setItemSelectList(itemSelectList);
            gunBallPlayBackTypeListAdapter.setOnItemClickListener(new GunBallPlayBackTypeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    LogUtil.e("PlayerGunBallInteractor", "position:" + position);
                    if (countList != null) {
                        String deviceTimeZone = SharePreferenceManager.getInstance().getTimeZone();
                        int dls = SharePreferenceManager.getInstance().getIsDls();
                        // The query starts from a timestamp built from the date in
                        // mEntity.mCalendar, using the stored time zone and DST flag.
                        long queryTime = CommonUtil.getZeroTimestamp(DateUtil.getDateStr(mEntity.mCalendar, "-", "-", ""), deviceTimeZone, dls);
                        // A row's value is a bit index, and the query flag is that bit's value:
                        // "6" sends 1 << 6 = 64 and "8" sends 1 << 8 = 256. Other rows only change
                        // the selection and do not query.
                        if (countList.get(position).equals("6")) {
                            // The query runs only when the tapped row was not already selected, so
                            // tapping the current type again does not refetch.
                            if (itemSelectList.get(position).equals("0")) {
                                isViewAllSelect = false;
                                // Both the portrait and the landscape time rulers are cleared
                                // before the filtered query. Without this, segments from the
                                // previous type would stay visible alongside the new results.
                                mInterface.timeRuleViewPort.clearTimeGreenPartLists();
                                mInterface.timeRuleViewLand.clearTimeGreenPartLists();
                                mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewPort.setIsAllVideo(false);
                                mInterface.timeRuleViewLand.setIsAllVideo(false);
                                mAdapter.queryDetRecordAlarmList(queryTime, 64);
                            }

                        } else if (countList.get(position).equals("8")) {
                            if (itemSelectList.get(position).equals("0")) {
                                isViewAllSelect = false;
                                mInterface.timeRuleViewPort.clearTimeGreenPartLists();
                                mInterface.timeRuleViewLand.clearTimeGreenPartLists();
                                mInterface.timeRuleViewPort.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewLand.clearTimeGunRedPartLists();
                                mInterface.timeRuleViewPort.setIsAllVideo(false);
                                mInterface.timeRuleViewLand.setIsAllVideo(false);
                                mAdapter.queryDetRecordAlarmList(queryTime, 256);
                            }

                        }
                    }
                    // Single selection: the tapped row becomes "1" and every other row is reset to
                    // "0".
                    if (itemSelectList != null && itemSelectList.size() > 0) {
                        if (itemSelectList.get(position).equals("0")) {
                            itemSelectList.set(position, "1");
                        }
                        for (int i = 0; i < itemSelectList.size(); i++) {
                            if (i != position) {
                                itemSelectList.set(i, "0");
                            }

                        }
                    }
                    itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                    gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
        }

        rl_all_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "All videos" clears every type selection. The full list is queried again only
                // when a filtered type was active, so reopening "all" does nothing extra.
                if (itemSelectList != null && itemSelectList.size() > 0) {
                    for (int i = 0; i < itemSelectList.size(); i++) {
                        itemSelectList.set(i, "0");
                    }
                }
                if (!isViewAllSelect) {
                    querPlayBackList();
                    view_all_select.setVisibility(View.VISIBLE);
                    isViewAllSelect = true;
                }
                itemSelectList = gunBallPlayBackTypeListAdapter.getItemSelectList();
                gunBallPlayBackTypeListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        lin_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_recording_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                toSdStatus();
            }
        });

        Window window = dialog.getWindow();
        //弹窗显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置显示效果
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // 设置布局对齐屏幕的宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void idlePackBin() {
        // The unused package is requested only while the device is online.
        if (mEntity.mDeviceInfo.isDeviceOnline()) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mEntity.mDeviceInfo.getDeviceid(), mEntity.mDeviceInfo.getICCID(), callback);
        }
    }

    private void bindPackageSuccess() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // CLEAR_TOP reuses the existing device-list activity and finishes everything above it. The
        // "OnRefresh" extra is passed along with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    @Override
    public void onCloudSingleTapClick() {

    }

    @Override
    public void aliQueryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> code_recordTimeList) {

    }

    @Override
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void aliQueryRecordListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    @Override
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> recordTimeList) {

    }

    private void openPlatformControl(boolean open) {
    }

    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    @Override
    public void onLivePlayFirstFrame() {

    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean) {

    }

    @Override
    public void uploadUserHabitsFail() {

    }
    public interface ClickLiveCallback {
        public void startCountDown();
    }
}
