package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.raldatro.lib_common_data.constant.EventReportUtils;

/**
 * Player screen with one ball view and two gun views. PlayerAdapterNew.mCurrentPlayType picks the
 * active set of views: 1 uses the live views, and any other value uses the card-player views.
 * showLandPortUI only sets visibility for types 1 and 2.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements
        View.OnTouchListener,
        PlayStateChangeCallback,
        QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    protected WeakReferenceHandler mLocalHandler;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    /**
     * 是否展示 全屏布局:
     * 0：正常页面；
     * 1：展示球机全屏;
     * 2：展示枪机1全屏;
     * 3：展示枪机2全屏;
     */
    public int isShowFullScreen;
    /**
     * True after changeWindows shrinks rlLiveGun1 into the small window and lets the second player
     * fill the screen. False after the reverse swap.
     */
    private boolean showCameraIsGun;
    /**
     * Height of the top view in portrait. The lower view gets 0.83 of it, and the monitor area
     * gets both together.
     */
    private int playerHeight;
    private PlayerEntity mEntity;

    private Runnable timeoutRunnable;
    /**
     * 分辨率选择弹窗
     */
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private void changeWindows() {
        LogUtil.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        // Swaps which player fills the screen and which one floats as the small window. Only the
        // small one has drag enabled and its hide button shown.
        if (showCameraIsGun) {
            //原来是枪机切换到球机
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);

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


            RelativeLayout.LayoutParams livelayoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            livelayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            livelayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            livelayoutParams.setMargins(0, 0, 0, 0);


            RelativeLayout.LayoutParams layoutParams;
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            } else {
                layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
            }
            // Small floating window. With mHeight 2340 and mWidth 1080 it is 780 x 360, with a
            // left margin of 1560 so its right edge meets 2340, and a bottom margin of 270.
            // Integer division can leave the right edge a pixel or two short, as with 2341 giving
            // 1560 + 780 = 2340.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;

            // The parent-align rules are cleared so the window's position comes from the margins
            // alone and not from edge alignment.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Model PFTM20 gets a 10 px top margin, and every other model gets 0.
            if(EventReportUtils.getModel().equals("PFTM20")){
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }
            else {
                layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

            }

        } else {
            showCameraIsGun = true;
            // The landscape wheel and the PTZ selection are turned off whenever rlLiveGun1 becomes
            // the small window. Electronic zoom is also reset to 1.0 below.
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.setPtzSelected(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.aliLiveTextureview.setElectronicZoom(1.0f);
                binding.configLiveGun2.setEnableDrag(false);
                binding.imgFenestruleHide1.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);

            }else {
                binding.cardPlayerTextureView.setElectronicZoom(1.0f);
                binding.configCardplayerGun.setEnableDrag(false);
                binding.imgCardFenestruleHide1.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);

            }




            RelativeLayout.LayoutParams livelayoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            livelayoutParams.width = ComponentManager.mHeight / 3;
            livelayoutParams.height = ComponentManager.mWidth / 3;


            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            livelayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(EventReportUtils.getModel().equals("PFTM20")){
                livelayoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }
            else {
                livelayoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

            }
        }

        // Deferred with post so the transforms run after this method has finished changing sizes.
        // Gun 1 views always get transformVideo(true) and gun 2 views always get false.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }

    }


    /**
     * The talk and wheel-PTZ flags come from mEntity.mDeviceInfo. The preset row is only ever
     * shown here, never hidden.
     */
    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mEntity.mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo));
        //枪机全屏 位置叠加 预置位不显示
        if (!isGunShowFullScreen()) {
            binding.linPreset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void returnBackUi() {
        //恢复原来的UI界面
        if (isShowFullScreen == 1) {
            // 球机恢复原来样式
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
        } else if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            //枪机恢复原来样式
            binding.configLive.setVisibility(View.VISIBLE);

            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);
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

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;


            updateSelfView();

            // updateSelfView skips the preset row while isShowFullScreen is still 2 or 3. The
            // reset to 0 happens only at the end of this method, so the row is shown explicitly
            // here.
            binding.linPreset.setVisibility(View.VISIBLE);

            if (isShowFullScreen == 2) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
                } else {
                    binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
                }
            } else if (isShowFullScreen == 3) {
                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
                } else {
                    binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
                }
            }
        }
        // This reset must stay last, because the branches above read isShowFullScreen to choose
        // which gun view to restore and retransform. Any value other than 1, 2 or 3 changes
        // nothing except this reset.
        isShowFullScreen = 0;
    }

    /**
     * 枪机全屏处理 位置会叠加
     */
    private boolean isGunShowFullScreen() {
        return (isShowFullScreen == 2 || isShowFullScreen == 3);
    }

    /*
     * 切换UI时更改标题栏参数
     */
    @Override
    public void showLandPortUI(boolean isPortrait) {
        LogUtil.e(TAG, "切换横竖屏UI:" + isPortrait);
        binding.titleInclude.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        LogUtil.e(TAG, "mAdapter.mCurrentPlayType:" + PlayerAdapterNew.mCurrentPlayType);
        if(PlayerAdapterNew.mCurrentPlayType == 1){
            binding.configCardplayerGun.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            // The second player is raised above the first only in normal mode, so it floats as the
            // small window. In the full-screen modes the z-order is left as it is.
            if(isShowFullScreen == 0){
                binding.configLiveGun2.bringToFront();
            }
        }else if(PlayerAdapterNew.mCurrentPlayType == 2){
            binding.configLiveGun2.setVisibility(View.GONE);
            binding.configCardplayerGun.setVisibility(View.VISIBLE);
            if(isShowFullScreen == 0){
                binding.configCardplayerGun.bringToFront();
            }
            // Raised after the card player so the playback-speed label is not covered by it.
            if(mEntity.isPlayBackFast){
                binding.txPlaybackMultiple.bringToFront();
            }
        }
        // The quality popups are dismissed on every orientation change instead of staying open
        // across the layout switch.
        if (selectQualityPopup != null){
            selectQualityPopup.dismiss();
        }
        if (selectQualityPopup1 != null){
            selectQualityPopup1.dismiss();
        }
        if (!isPortrait) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            if(PlayerAdapterNew.mCurrentPlayType == 1){
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            }else {
                binding.imgCardFenestruleHide1.setVisibility(View.VISIBLE);
            }
            LogUtil.e(TAG,"手机品牌:"+EventReportUtils.getBrand()+"  手机型号："+EventReportUtils.getModel());
            LogUtil.e(TAG,"isShowFullScreen:"+isShowFullScreen);
            // When StatusBarUtil.isQuScreen is true, the controller bar gets a 70 px bottom
            // margin.
            if (StatusBarUtil.isQuScreen(this)){
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0,0,0,70);
            }
            // Landscape with no chosen full-screen camera: the ball view fills the screen and the
            // second player shrinks to the same small window that changeWindows uses.
            if (isShowFullScreen == 0) {
                //展示的全屏的是球机
                binding.setBallFullScreen(true);
                //因为球机的ptz能控制云台转向，所以selected状态，表示可以展示云台
                binding.setPtzSelected(true);
                binding.setSmallWindowsbtn(true);

                if (PlayerAdapterNew.mCurrentPlayType == 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if(EventReportUtils.getModel().equals("PFTM20")){
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                    else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

                    }
                }else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                    layoutParams.width = ComponentManager.mHeight / 3;
                    layoutParams.height = ComponentManager.mWidth / 3;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if(EventReportUtils.getModel().equals("PFTM20")){
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
                    }
                    else {
                        layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);

                    }
                }
            }
            // This leaves configLive, rlLiveGun1 and both second containers filling the parent and
            // shows the wheel. The full-screen branch below then hides or resizes views on top of
            // that state.
            initZoomableTextHeight(false);
            if (isShowFullScreen != 0) {
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {
                    //展示的全屏的是球机
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        binding.configLiveGun2.setVisibility(View.GONE);
                    } else {
                        binding.configCardplayerGun.setVisibility(View.GONE);
                    }
                } else {
                    // Gun full screen (2 or 3): configLive is hidden and the second container
                    // grows to full size with only the chosen gun view visible. Mode 2 shows gun 1
                    // and mode 3 shows gun 2, and the divider and hide button are hidden.
                    binding.configLive.setVisibility(View.GONE);
                    if (PlayerAdapterNew.mCurrentPlayType == 1) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        if (isShowFullScreen == 2) {
                            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                            binding.aliLiveGun2Textureview.setVisibility(View.GONE);
                            binding.viewLiveGun.setVisibility(View.GONE);
                            binding.imgFenestruleHide1.setVisibility(View.GONE);
                            binding.aliLiveGun1Textureview.setSoftMonitorWidth(false);
                            binding.aliLiveGun1Textureview.resetMatrix();
                        } else {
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
                        if (isShowFullScreen == 2) {
                            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                            binding.cardGun2PlayerTextureView.setVisibility(View.GONE);
                            binding.viewCardPlayerGun.setVisibility(View.GONE);
                            binding.imgCardFenestruleHide1.setVisibility(View.GONE);
                            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(false);
                            binding.cardGun1PlayerTextureView.resetMatrix();
                        } else {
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

        } else {
            initZoomableTextHeight(true);

            // Only this model and these two brands get the controller margin reset to 0 on
            // returning to portrait.
            if(EventReportUtils.getModel().equals("LIO-AN00") || EventReportUtils.getBrand().equals("Redmi") || EventReportUtils.getBrand().equals("Xiaomi")){
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0,0,0,0);
            }

            // INVISIBLE, not GONE, so both buttons keep their layout space.
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.imgCardFenestruleHide1.setVisibility(View.INVISIBLE);
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                // Portrait: the second container leaves the small-window position and returns to
                // full width under configLive, at 0.83 of playerHeight.
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCardplayerGun.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (playerHeight * 0.83);
                layoutParams.setMargins(0, 0, 0, 0);
            }

        }
        // Both gun views end with setSoftMonitorWidth(true) whatever the branches above set, and
        // each is retransformed in a posted call.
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

    private void initZoomableTextHeight(boolean showPortrait) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
        // This is room for both stacked views. For example, playerHeight 1000 gives 830 + 1000 =
        // 1830. The (int) cast truncates the 0.83 part.
        layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        layoutParamsGun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsGun1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsGun1.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParamsGun2Playback = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        layoutParamsGun2Playback.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams layoutParamsGun2Card = (RelativeLayout.LayoutParams) binding.configCardplayerGun.getLayoutParams();
        layoutParamsGun2Card.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        if (showPortrait) {
            //正常的竖屏视图
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setPtzSelected(false);

            binding.setSmallWindowsStatus(true);

            updateSelfView();
            // updateSelfView ran while isShowFullScreen could still be 2 or 3, since it is cleared
            // only two lines later, so the preset row is made visible here anyway.
            binding.linPreset.setVisibility(View.VISIBLE);
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            isShowFullScreen = 0;

            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);


            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                binding.configLiveGun2.setVisibility(View.VISIBLE);

                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                binding.viewLiveGun.setVisibility(View.VISIBLE);
                binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
            } else {
                binding.configCardplayerGun.setVisibility(View.VISIBLE);

                binding.rlCardPlayer1.setVisibility(View.VISIBLE);
                binding.rlCardPlayer2.setVisibility(View.VISIBLE);
                binding.viewCardPlayerGun.setVisibility(View.VISIBLE);
                binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
                binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);
            }


            layoutParamsGun2Playback.height = (int) (playerHeight * 0.83);
            // Portrait stacks this container under configLive. configLive gets playerHeight and
            // this one gets 0.83 of it, which adds up to the liveMonitorLayout height set above.
            layoutParamsGun2Playback.addRule(RelativeLayout.BELOW, R.id.config_live);

            layoutParamsGun2Card.height = (int) (playerHeight * 0.83);
            layoutParamsGun2Card.addRule(RelativeLayout.BELOW, R.id.config_live);

            layoutParams1.height = playerHeight;
        } else {
            //正常的横屏视图
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            binding.steeringWheelViewLand.bringToFront();
            layoutParamsGun2Playback.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // In landscape both containers fill the parent and overlap, so the BELOW rule is
            // dropped. Keeping it would start this full-height view under configLive, which now
            // fills the parent too. The bringToFront calls decide which one is on top.
            layoutParamsGun2Playback.removeRule(RelativeLayout.BELOW);

            layoutParamsGun2Card.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsGun2Card.removeRule(RelativeLayout.BELOW);

            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        initRateUI();
    }

    @Override
    public void startLivingCountDown() {
        if(!mEntity.mLivingCountingDown){
            // mLivingCountingDown stops a repeat call from posting timeoutRunnable again. While
            // the flag is true, the 25000 ms (25 s) timeout stays posted only once.
            mLocalHandler.postDelayed(timeoutRunnable, 25000L);
            mEntity.mLivingCountingDown = true;
        }
    }
}
