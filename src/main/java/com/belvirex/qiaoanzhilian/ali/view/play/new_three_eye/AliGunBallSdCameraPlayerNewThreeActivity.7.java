package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.raldatro.lib_common_data.constant.EventReportUtils;

/**
 * Player screen built from a panorama view and two gun views. PlayerAdapterNew.mCurrentPlayType
 * picks between the live views and the card-player views. isShowFullScreen tracks which view is
 * maximized, and showCameraIsGun tracks which view fills the area.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {

    private String TAG = "AliGunBallSdCameraPlayerNewThreeActivity";

    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;//Databinding

    /**
     * Used to post the 25-second live timeout.
     */
    protected WeakReferenceHandler mLocalHandler;
    /**
     * 是否显示枪机最大化
     * 0：正常显示
     * 1：显示正处于回看界面
     * 2：枪球1最大化界面
     * 3：枪球2最大化界面
     */
    public int isShowFullScreen = 0;

    /**
     * 倍速菜单
     */
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;//横屏

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private DatePickerBottomPopup datePickerBottomPopup;

    /**
     * 显示枪球状态 (用来判断切换枪球窗口使用)
     * false:为显示枪机 true:为显示球机
     */
    private boolean showCameraIsGun;

    // 播放器的高度
    private int playerHeight;

    // 通用实体类
    private PlayerEntity mEntity;

    /**
     * When true, showLandPortUI keeps the speed label in front of the card-player container.
     */
    private boolean needShowMultiply;

    /**
     * 枪球切换
     */
    private void changeWindows() {
        Log.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        // Each call flips showCameraIsGun and swaps which view fills the area and which becomes
        // the draggable small window.
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            // Only the small window can be dragged; the view filling the area has drag turned off.
            binding.configLive.setEnableDrag(false);
            //显示枪机
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setEnableDrag(true);
                binding.configLiveGun2.bringToFront();
                binding.rlLiveGun2.bringToFront();
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            } else {
                binding.configCardplayerGun.setEnableDrag(true);
                binding.configCardplayerGun.bringToFront();
                binding.rlCardplayerGun.bringToFront();
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
            //周视
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams2 = null;
            //球机-小视窗
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                layoutParams2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            } else {
                layoutParams2 = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            }

            // Small window: the width comes from mHeight and the height from mWidth, and the left
            // margin is twice the width, so the window ends at the far side. For example, mHeight
            // 2400 and mWidth 1080 give 800 x 360 with a left margin of 1600 and a bottom margin
            // of 270. Each integer division truncates.
            layoutParams2.width = ComponentManager.mHeight / 3;
            layoutParams2.height = ComponentManager.mWidth / 3;
            // The alignment rules are cleared so the margins, not an alignment left over from the
            // full-size layout, place the window.
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The "PFTM20" model gets a 10 px top margin; every other model gets 0.
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            showCameraIsGun = true;
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();
            //显示球机
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                // Zoom is reset to 1 before this view is stretched to fill the area.
                binding.aliLiveTextureview.setElectronicZoom(1f);
                binding.configLiveGun2.setEnableDrag(false);
                binding.imgFenestruleHide1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                binding.cardPlayerTextureView.setElectronicZoom(1f);
                binding.configCardplayerGun.setEnableDrag(false);
                binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
            }

            //周视
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams1.width = ComponentManager.mHeight / 3;
            layoutParams1.height = ComponentManager.mWidth / 3;


            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams1.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        }

        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            // These are posted so each texture view recomputes its transform after the new sizes
            // are laid out. Gun1 always gets true and gun2 always gets false.
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }
    }

    private void updateSelfView() {
        // This needs mEntity and its device info to be set. Talk is allowed unless the device
        // config reports it as not supported.
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
    }

    /**
     * 当一个画面最大化后，回到之前状态时的操作
     */
    public void returnBackUi() {
        // State 1, playback full screen: only the gun container and the container height need
        // restoring.
        if (isShowFullScreen == 1) {//最大化
            //最大化AliLiveGun1Textureview，恢复如下：
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            // This uses the same formula as initZoomableTextHeight. For example, playerHeight 601
            // gives (int) 498.83 = 498, plus 601 = 1099.
            layoutParams2.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
        } else if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            binding.configLive.setVisibility(View.VISIBLE);//周视组

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);//枪球2
                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
            } else {
                binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                binding.configCardplayerGun.setVisibility(View.VISIBLE);
                binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
            }

            //最大化AliPlayView，恢复如下：
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams2.height = (int) (playerHeight * 0.83) + playerHeight;

            updateSelfView();
            // Only the view that was maximized has its transform redone: state 2 is gun1 (true)
            // and state 3 is gun2 (false).
            if (isShowFullScreen == 2) {//回复成周视+枪球1+枪球2
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                }

            } else if (isShowFullScreen == 3) {//回复成周视+枪球1+枪球2
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                } else {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
        // The state always ends at 0, including when the call is made in state 0 and nothing else
        // changes.
        isShowFullScreen = 0;
    }

    /**
     * 是否是枪机或球机放大展示
     */
    private boolean isGunShowFullScreen() {
        // Only the two gun-maximized states count; playback full screen (state 1) returns false.
        if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            return true;
        }
        return false;
    }

    /**
     * 显示 竖屏 横屏切换显示效果
     * isFullState false 横屏全屏状态，true 竖屏状态
     */
    public void showLandPortUI(boolean isFullState) {
        Log.e(TAG, "切换横竖屏UI:" + isFullState);
        binding.titleInclude.setVisibility(isFullState ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isFullState ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isFullState ? View.GONE : View.VISIBLE);
        Log.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);
        // Only play types 1 and 2 switch the gun containers here; any other value leaves both as
        // they are.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.configCardplayerGun.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            // The container is brought to the front only in the normal layout, so a maximized or
            // playback layout is not covered by it.
            if (isShowFullScreen == 0) {
                binding.configLiveGun2.bringToFront();
            }
        } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
            binding.configLiveGun2.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            if (isShowFullScreen == 0) {
                binding.configCardplayerGun.bringToFront();
            }
            // This keeps the speed label above the card-player container brought to the front just
            // before.
            if (needShowMultiply) {
                binding.txPlaybackMultiple.bringToFront();
            }
        }

        // 横屏 全屏
        if (!isFullState) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            } else {
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());
            Log.e(TAG, "isShowFullScreen:" + isShowFullScreen);
            // A 70 px bottom margin is added to the controller only when isQuScreen reports true.
            if (StatusBarUtil.isQuScreen(this)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                params.setMargins(0, 0, 0, 70);
            }
            //默认显示周视
            if (isShowFullScreen == 0) {
                binding.setBallFullScreen(true);
                binding.setSmallWindowsbtn(true);
                RelativeLayout.LayoutParams layoutParams = null;

                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (EventReportUtils.getModel().equals("PFTM20")) {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    } else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                } else {
                    layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (EventReportUtils.getModel().equals("PFTM20")) {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    } else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
                    }
                }
            }

            // This must run after the small-window sizing above. It only changes heights and the
            // BELOW rule on the gun containers and resets rlLiveGun1, so the inner window's width
            // and margins from state 0 are kept. With false it leaves isShowFullScreen alone, so
            // the state 1–3 handling below still sees the current value.
            initZoomableTextHeight(false);

            // States 1–3 hide the small-window button. State 1 hides the gun container. States 2
            // and 3 hide the panorama and show only the chosen gun view at full size, with its
            // matrix reset.
            if (isShowFullScreen != 0) {//1-3
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {//1.回看全屏
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        binding.configLiveGun2.setVisibility(View.GONE);//枪球2
                    } else {
                        binding.configCardplayerGun.setVisibility(View.GONE);//枪球2
                    }
                } else {//枪球最大化
                    binding.configLive.setVisibility(View.GONE);
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        if (isShowFullScreen == 2) {//枪球1最大化
                            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                            binding.aliLiveGun2Textureview.setVisibility(View.GONE);
                            binding.viewLiveGun.setVisibility(View.GONE);
                            binding.imgFenestruleHide1.setVisibility(View.GONE);
                            binding.aliLiveGun1Textureview.setSoftMonitorWidth(false);
                            binding.aliLiveGun1Textureview.resetMatrix();
                        } else {//枪球2最大化
                            binding.aliLiveGun1Textureview.setVisibility(View.GONE);
                            binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
                            binding.viewLiveGun.setVisibility(View.GONE);
                            binding.imgFenestruleHide1.setVisibility(View.GONE);
                            binding.aliLiveGun2Textureview.setSoftMonitorWidth(false);
                            binding.aliLiveGun2Textureview.resetMatrix();
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        if (isShowFullScreen == 2) {//枪球1最大化
                            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun2PlayerTextureView.setVisibility(View.GONE);
                            binding.viewCardPlayerGun.setVisibility(View.GONE);
                            binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(false);
                            binding.cardGun1PlayerTextureView.resetMatrix();
                        } else {//枪球2最大化
                            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun1PlayerTextureView.setVisibility(View.GONE);
                            binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);
                            binding.viewCardPlayerGun.setVisibility(View.GONE);
                            binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(false);
                            binding.cardGun2PlayerTextureView.resetMatrix();
                        }
                    }
                }
            }
            //隐藏倍速菜单
            if (selectMultiplyPopup != null) {
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null) {
                datePickerBottomPopup.dismiss();
            }
        } else {//竖屏状态
            // This is called first because with true it resets isShowFullScreen to 0 and shows
            // every window. The rest of this branch therefore always starts from the normal
            // layout.
            initZoomableTextHeight(true);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            }

            // With no recording time the windows are hidden. INVISIBLE keeps the gun containers'
            // space while configLive is GONE, and tvNoVideoTime is brought to the front below.
            if (binding.getNoVideoTime()) {
                setNoVideoTime(true);
                binding.configLive.setVisibility(View.GONE);
                binding.configLiveGun2.setVisibility(View.INVISIBLE);
                binding.configCardplayerGun.setVisibility(View.INVISIBLE);
            }

            if (selectMultiplyLandPopup != null) {
                selectMultiplyLandPopup.dismiss();
            }
            binding.tvNoVideoTime.bringToFront();
        }

        Log.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);
        // This runs last in both orientations, after every size change. The transforms are posted
        // for the same reason as in changeWindows.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }

    }

    private void initZoomableTextHeight(boolean isSmallScreen) {
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
        // The container height is the panorama height plus the gun window stacked below it in
        // portrait. For example, playerHeight 600 gives 600 + 498 = 1098. It is set to the same
        // value in landscape.
        layoutParams2.height = (int) (playerHeight * 0.83) + playerHeight;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // 周视
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
        layoutParams4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        //小屏
        if (isSmallScreen) {
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setSmallWindowsStatus(true);

            updateSelfView();
            binding.steeringWheelViewLand.setVisibility(View.GONE);

            // Portrait always resets the maximize state, so leaving landscape from any of states
            // 1–3 starts again at 0.
            isShowFullScreen = 0;//状态重新初始化
            //全屏设置
            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);//枪球2
                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
                binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
            } else {
                binding.configCardplayerGun.setVisibility(View.VISIBLE);//枪球2
                binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
                binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);
            }
            // In portrait the gun containers sit below config_live at 0.83 of playerHeight; 600
            // gives 498, and the cast truncates. In landscape, removing BELOW lets them fill the
            // area and overlap the panorama.
            layoutParams3.height = (int) (playerHeight * 0.83);
            layoutParams3.addRule(RelativeLayout.BELOW, R.id.config_live);
            layoutParams4.height = (int) (playerHeight * 0.83);
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.config_live);
            layoutParams1.height = playerHeight;
        } else {
            layoutParams3.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams3.removeRule(RelativeLayout.BELOW);
            layoutParams4.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams4.removeRule(RelativeLayout.BELOW);
            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        initRateUI();
    }

    /**
     * 开始25秒超时倒计时
     */
    public void startLivingCountDown() {
        // The mLivingCountingDown guard means repeated calls queue only one timeout. Once the flag
        // is set, later calls do nothing until it is cleared.
        if (!mEntity.mLivingCountingDown) {
            // 25 * 1000 = 25000 ms, since the handler delay is in milliseconds.
            mLocalHandler.postDelayed(timeoutRunnable, 25 * 1000);
            mEntity.mLivingCountingDown = true;
        }
    }

    private Runnable timeoutRunnable;

}
