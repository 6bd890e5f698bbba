package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.EventReportUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;

/**
 * Live player for one device with two video channels. Snapshots for channel 1 go through
 * sendSnapshotGunCommand, and the other snapshots go through sendSnapshotCommand. The screen can
 * switch to a four-picture grid and back.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    /**
     * In four-picture mode this selects the snapshot path. 0 uses sendSnapshotCommand, and any
     * other value uses the channel 1 gun command.
     */
    private int fourAvChannel;
    private String mDevUID;
    private Handler mP2PHandler;
    String TAG = "GunBallCameraPlayerNewThreeActivity";

    private boolean showCameraIsGun;

    protected boolean mRecording;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private StatusManager mStatusManager;

    private UERefresher mUERefresher;

    private Boolean isTalkSimplex;

    /**
     * Landscape layout mode. 0 shows both windows with a small one on top, 1 shows only
     * linLiveContent, 2 shows only layoutSoftMonitor2, and any other value shows only
     * layoutSoftMonitor3.
     */
    private int isShowFullScreen;

    boolean showOverexposure;
    boolean showOverexposureGun;

    /**
     * Applies the layout for the current orientation. Portrait resets everything through
     * initMonitorHeight. Landscape stretches the containers to the parent and then applies the
     * isShowFullScreen mode.
     */
    protected void showLandPortUI(boolean isPortrait) {
        Log.e(TAG, "是否竖屏：" + isPortrait);
        if (!isPortrait) {
            // 横屏
            binding.setFullScreen(true);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.cameraLayout.getLayoutParams();
            linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlLiveContentParams = (RelativeLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
            rlLiveContentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlLiveContentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlMonitorParams = (RelativeLayout.LayoutParams) binding.rlMonitor1.getLayoutParams();
            rlMonitorParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlMonitorParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            RelativeLayout.LayoutParams rlLinLiveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            rlLinLiveContent2Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlLinLiveContent2Params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The margins are cleared and the BELOW rule is dropped so this container covers the
            // same area as the first one instead of being stacked under it.
            rlLinLiveContent2Params.setMargins(0, 0, 0, 0);
            rlLinLiveContent2Params.removeRule(RelativeLayout.BELOW);

            Log.i(TAG, "isShowFullScreen = " + isShowFullScreen);
            if (isShowFullScreen == 0) {
                // Call order sets the stacking order. The small-window container is raised first,
                // then the zoom layout above it, and the PTZ wheel last when it is shown.
                binding.linLiveContent2Configurable.bringToFront();
                binding.zoomLayoutPort.bringToFront();
                binding.imgFenestruleHide1.setVisibility(View.GONE);
                binding.imgFenestruleHide2.setVisibility(View.VISIBLE);

                binding.setBallFullScreen(true);
                binding.ivPtz.setSelected(true);

                binding.setSmallWindowsbtn(true);
                if (binding.getPtzShow()) {
                    binding.steeringWheelViewLand.bringToFront();
                }
                RelativeLayout.LayoutParams rlLiveContent2Params = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                // Width is taken from mHeight and height from mWidth, so each axis gets a third of
                // the other stored size. For example, mHeight 2340 and mWidth 1080 give a window
                // 780 wide and 360 high.
                rlLiveContent2Params.width = ComponentManager.mHeight / 3;
                rlLiveContent2Params.height = ComponentManager.mWidth / 3;
                // The parent-alignment rules are removed so the window's position depends only on
                // the margins set below.
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlLiveContent2Params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // This model gets a 10 px top margin and has no 50 px reduction in right-to-left
                // layouts. The start or end margin is mHeight / 3 * 2 with integer division (2340
                // gives 1560), and the bottom margin is mWidth / 4 (1080 gives 270).
                if (EventReportUtils.getModel().equals("PFTM20")) {
                    if (AppUtil.isRtlLayout()) {
                        rlLiveContent2Params.setMargins(0, 10, ComponentManager.mHeight / 3 * 2, ComponentManager.mWidth / 4);
                    } else {
                        rlLiveContent2Params.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                } else {
                    if (AppUtil.isRtlLayout()) {
                        rlLiveContent2Params.setMargins(0, 0, ComponentManager.mHeight / 3 * 2 - 50, ComponentManager.mWidth / 4);
                    } else {
                        rlLiveContent2Params.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                }
                binding.layoutSoftMonitor2.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
                binding.layoutSoftMonitor3.setBackgroundResource(R.drawable.bg_land_small_window_stroke);
                binding.layoutSoftMonitor2.setPaddingRelative(2, 2, 2, 2);
                binding.layoutSoftMonitor3.setPaddingRelative(2, 2, 2, 2);
            }

            if (isShowFullScreen != 0) {
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {
                    binding.setBallFullScreen(true);
                    binding.ivPtz.setSelected(true);
                    if (binding.getPtzShow()) {
                        binding.steeringWheelViewLand.bringToFront();
                    }
                    binding.linLiveContent2Configurable.setVisibility(View.GONE);
                } else {
                    binding.linLiveContent.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams rlLiveContent2Params1 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                    rlLiveContent2Params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rlLiveContent2Params1.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    if (isShowFullScreen == 2) {
                        binding.layoutSoftMonitor2.setVisibility(View.VISIBLE);
                        binding.layoutSoftMonitor3.setVisibility(View.GONE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor2.setSoftMonitorWidth(false);
                        binding.softMonitor2.resetMatrix();
                        binding.setBallFullScreen(false);
                    } else {
                        binding.layoutSoftMonitor2.setVisibility(View.GONE);
                        binding.layoutSoftMonitor3.setVisibility(View.VISIBLE);
                        binding.view2.setVisibility(View.GONE);
                        binding.imgFenestruleHide2.setVisibility(View.GONE);
                        binding.softMonitor3.setSoftMonitorWidth(false);
                        binding.softMonitor3.resetMatrix();
                    }
                }
            }

            changeFullscreenIconSize(80, 39);
            binding.zoomGuideLayout.setVisibility(View.GONE);

            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor2.setSoftMonitorWidth(true);
            binding.softMonitor3.setSoftMonitorWidth(true);

            // These are posted so the video transform runs on a later turn of the UI thread, after
            // the size changes above have been applied.
            binding.softMonitor2.post(() -> binding.softMonitor2.transformVideo(true));
            binding.softMonitor3.post(() -> binding.softMonitor3.transformVideo(false));
        } else {
            initMonitorHeight();
        }

    }

    /**
     * Sizes are in dp. The value for the two icon containers is used for both width and height, so
     * the icons stay square.
     */
    private void changeFullscreenIconSize(int linearH, int ivH) {
        binding.linVideoController.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, linearH);
        binding.llShowFullscreen.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, ivH);
        binding.llShowFullscreen.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, ivH);
        binding.llHd.getLayoutParams().height = QMUIDisplayHelper.dp2px(this, ivH);
        binding.llHd.getLayoutParams().width = QMUIDisplayHelper.dp2px(this, ivH);
    }

    SpeakDialog speakDialog;

    /**
     * A new dialog is made only when none is showing, so repeated taps never stack dialogs.
     */
    private void showSpeakDialog() {
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }
    }

    /**
     * Does nothing unless live video is playing and the storage check passes. Request code 100
     * makes onRequestPermissionsResult call this method again once the permission is answered.
     */
    private void capture() {
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.language_code_2683), Toast.LENGTH_SHORT);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),
                getString(R.string.language_code_2416), getString(R.string.language_code_2411), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                // Outside four-picture mode, the target depends on the landscape mode and on which
                // window is currently small.
                if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                    if (isShowFullScreen == 1) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    } else if (isGunShowFullScreen()) {
                        String snapshotPath = SnapshotHelper.getGunSnapshotPath();
                        // In landscape, isFullScreen and isCloseLiving are false. Portrait passes
                        // true and closes living only in mode 2.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            sendSnapshotGunCommand(snapshotPath, true, false, false);
                        } else {
                            sendSnapshotGunCommand(snapshotPath, true, true, isShowFullScreen == 2);
                        }
                        showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                    } else {
                        // When showCameraIsGun is set, both channel 1 paths are always captured.
                        // The main snapshot is taken only while linLiveContent is visible, and
                        // otherwise the screenshot dialog is shown here.
                        if (showCameraIsGun) {
                            if (binding.linLiveContent.getVisibility() == View.VISIBLE) {
                                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                            } else {
                                showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                            }
                            sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, true, true);
                            sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true, true, false);
                        } else {
                            // In this case the channel 1 paths are captured only while the
                            // configurable window is visible. The main snapshot is always taken.
                            if (binding.linLiveContent2Configurable.getVisibility() == View.VISIBLE) {
                                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, true, true);
                                sendSnapshotGunCommand(SnapshotHelper.getGun2SnapshotPath(), true, true, false);
                            }
                            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                        }
                    }
                } else {
                    if (fourAvChannel == 0) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                    } else {
                        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
                        showToastDialog(getString(R.string.language_code_2185), getString(R.string.language_code_1462), R.drawable.icon_screenshot, screenShotListener);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        // Request codes 100, 101 and 102 resume the action that asked for the permission.
        switch (requestCode) {
            case 100:
                capture(); //截屏
                break;
            case 101:
                videoClick(null);//录像
                break;
            case 102:
                presetClick(null);//打开预置点popup
                break;
        }

    }

    /**
     * Both overloads always ask the helper for channel 1.
     */
    public void sendSnapshotGunCommand(String mCatchPicFilePath, boolean isChangeIcon) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, mCatchPicFilePath, this, isChangeIcon, this, false);
    }

    public void sendSnapshotGunCommand(String mCatchPicFilePath, boolean isOverexposure, boolean isFullScreen, boolean isCloseLiving) {
        P2pPlayHelper.snapshotCommand(mCamera, 1, mCatchPicFilePath, this, isOverexposure, this, isFullScreen, isCloseLiving, false);
    }

    public void videoClick(View view) {
        // Returns early when interruptOverClick rejects the tap. A second tap while recording
        // stops the recording.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.language_code_2411),
                getString(R.string.language_code_2416), getString(R.string.language_code_2411), 0)) {
            if (mRecording) {
                initRecord(true);
            } else {
                // Recording starts only when the value from getAvailableSize is above 300.
                // Otherwise the user gets a toast.
                if (PlayerUtil.getAvailableSize() > 300L) {
                    if (!binding.getIsOpenSound()) {   //如果是静音，启动录像就打开声音
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.language_code_2679).toString());
                }
            }
        }
    }

    /**
     * First checks for a single tile enlarged from the grid. In that case it detaches all monitors
     * and restores the grid, without leaving four-picture mode.
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.getFourCameraFullScreen()) {
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            fourPtzUI(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            return;
        }
        // The countdown, the window swap and any running recording are cleared before the mode
        // changes, so none of them carries over into the other mode.
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
        if (showCameraIsGun) {
            changeWindows();
        }
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            // 进入四画面
            binding.setFourSelected(true);
            // The order is: stop the stream, detach the three monitors, then unregister the
            // listener. Clearing the handler also drops any pending delayed grid fill from an
            // earlier visit.
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2.setVisibility(View.GONE);
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            getFourListData();
            hideMediaController();
            binding.linLiveContent2Configurable.setFourClick(true);
        } else {
            // 退出四画面，恢复当前设备的预览
            if (popupWindowRight != null && popupWindowRight.isShowing()) {
                popupWindowRight.dismiss();
            }
            popupWindowRight = null;
            binding.setFourSelected(false);
            fourAdapter.disConnect(true);
            binding.fourRecycler.setVisibility(View.GONE);
            binding.linLiveContent.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            // The listener is registered after findDeviceAndCameraById, on whatever mCamera is at
            // that point. The monitors are detached again before startShow so that no attachment
            // left from the grid stays in place.
            findDeviceAndCameraById();
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            fourPtzUI(mDeviceInfo);
            binding.setBallFullScreen(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow();
            binding.linLiveContent2Configurable.setFourClick(false);
        }
    }

    /**
     * Fills the four grid slots. Slots 0 and 1 always hold channels 0 and 1 of this device, and
     * slots 2 and 3 start as null placeholders.
     */
    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        allDeviceInfoList.clear();
        allDeviceInfoList = P2pPlayHelper.getAllDeviceInfo();
        // 前两个窗口显示当前设备的两个通道，后两个窗口稍后按保存的列表填充
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        if (mP2PHandler != null) {
            // The saved list is read one second later and only fills slots 2 and 3. Entries for
            // this device's own uid are skipped because its channels already fill slots 0 and 1.
            // Entries with no camera or no device info are also skipped.
            mP2PHandler.postDelayed(() -> {
                List fourCameraList = FourPictureHelper.getFourCameraList();
                if (!fourCameraList.isEmpty()) {
                    Log.i(TAG, "四画面有保存集合：" + fourCameraList);
                    String lastUid = "";
                    int position = 2;
                    for (int i = 0; i < fourCameraList.size(); i++) {
                        String uid = (String) fourCameraList.get(i);
                        if (!uid.equals(mDevUID)) {
                            P2PCamera p2pCamera = FourPictureHelper.getP2pCamera(uid);
                            NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(uid);
                            if (p2pCamera != null && newDeviceBeanById != null) {
                                int sameUidNum = FourPictureHelper.getSameUidNum(fourCameraList, uid);
                                // When a device first appears, it is placed only if all of its
                                // saved entries fit in the remaining slots. For example, with
                                // position 3 one slot is left, so a uid that is saved twice is
                                // skipped entirely.
                                if (4 - position < sameUidNum && !lastUid.equals(uid)) {
                                    Log.e(TAG, "剩余窗口小于该设备显示通道，sameNum = " + sameUidNum);
                                } else {
                                    // 同一设备连续出现时，第二个窗口显示其第二通道
                                    FourCameraBean bean;
                                    // A uid that repeats the last placed uid gets channel 1.
                                    // lastUid changes only when an entry is placed, so a skipped
                                    // device never makes its next entry count as a repeat.
                                    if (uid.equals(lastUid)) {
                                        bean = new FourCameraBean(1, p2pCamera, newDeviceBeanById);
                                    } else {
                                        bean = new FourCameraBean(0, p2pCamera, newDeviceBeanById);
                                    }
                                    mCameraList.set(position, bean);
                                    fourAdapter.updateData(bean, position);
                                    // Stops as soon as slot 3 has been filled.
                                    if (++position >= 4) {
                                        return;
                                    }
                                    lastUid = uid;
                                }
                            }
                        }
                    }
                }
            }, 1000L);
        }
    }

    public void volumeClick(View view) {
        // Taps are ignored unless live video is playing.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void overexposureKnow(View view) {
        // setListener(null) clears any listener left on the view's animator by an earlier
        // animation.
        binding.linOverexposure.animate().alpha(0f)
                .setDuration(500)
                .setListener(null);
        showOverexposure = false;
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0f)
                .setDuration(500)
                .setListener(null);
        showOverexposureGun = false;
    }

    public void switchWindowsClick(View view) {
        Log.i(TAG, "showCameraIsGun:" + showCameraIsGun);
        switchWindows();
    }

    private boolean isFenestruleStatus;

    /**
     * One shared flag toggles whichever window is currently small. That is linLiveContent when
     * showCameraIsGun is set, and linLiveContent2Configurable otherwise.
     */
    private void switchWindows() {
        if (showCameraIsGun) {
            if (isFenestruleStatus) {
                binding.linLiveContent.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus = false;
            } else {
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus = true;
            }

        } else {
            if (isFenestruleStatus) {
                binding.linLiveContent2Configurable.setVisibility(View.GONE);
                binding.setSmallWindowsStatus(false);
                isFenestruleStatus = false;
            } else {
                binding.linLiveContent2Configurable.setVisibility(View.VISIBLE);
                binding.setSmallWindowsStatus(true);
                isFenestruleStatus = true;
            }
        }

    }

    public void messageClick(View view) {
        Intent message = new Intent(GunBallCameraPlayerNewThreeActivity.this, MessageListActivity.class);
        message.putExtra("dev_uid", mDeviceInfo.getUId());
        message.putExtra("DEVICE_INFO", mDeviceInfo);
        GunBallCameraPlayerNewThreeActivity.this.startActivity(message);
    }

    public void cloudClick(View view) {
        // The order of the checks matters. A claimable offer on the user's own device comes first.
        // After that the storage state is checked in this order: not supported, expired, opened,
        // and otherwise the purchase screen. All state strings are compared ignoring case.
        if(mDeviceInfo == null)return;
        if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
        } else {
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.language_code_182);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            } else {
                toBuyCloudActivity();
            }
        }
    }

    /**
     * A null claim flag gives false, because equalsIgnoreCase(null) returns false.
     */
    private boolean showRedPkg(NewDeviceInfo device) {
        return "true".equalsIgnoreCase(device.getIsClaimVas()) && CSDisplay.vasNotOpened(device.getCSDisplay());
    }
}
