package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerEntity;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.MoniterScaleChangeListener;

/**
 * Player screen for a gun-ball camera with one ball view and two gun views, in either live mode or
 * card playback mode. Player, flow-card and preset callbacks land here.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends BelvirexBaseActivity implements
        View.OnTouchListener, PlayStateChangeCallback, QueryFlowPkgView, AliLocalPlayCallBack, QueryAliCardInfoView, PresetPositionCallBack {

    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";


    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private PlayerAdapterNew mAdapter;
    private PlayerEntity mEntity;
    private int playerHeight;
    protected WeakReferenceHandler mLocalHandler;
    private Activity mActivity;

    private boolean showCameraIsGun;

    /**
     * 1->二分屏,摄像头全屏
     * 0->三分屏
     */
    public int isShowFullScreen;

    /**
     * 查询流量包
     */
    private Runnable queryFlowPkgRunnable;

    /**
     * 流量用尽提示
     */
    public OutOfTrafficView outOfTrafficView;


    /**
     * Handed to the texture views in initView, which passes the current reference. A listener
     * assigned after initView never reaches the views. The main live view and the main card view
     * share this one.
     */
    MoniterScaleChangeListener moniterScaleChangeListener;

    MoniterScaleChangeListener moniterScaleChangeListener1;

    MoniterScaleChangeListener moniterScaleChangeListener2;

    MoniterScaleChangeListener moniterScaleChangeListener3;

    MoniterScaleChangeListener moniterScaleChangeListener4;

    @Override
    public void aliStartLocalLivePlay() {
        // Views are only touched inside runOnUiThread, so this callback may be invoked from a
        // non-UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                //显示背景图
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);

                // Only the live path shows the definition switch; aliStartPlayBack leaves it as it
                // is.
                setDefinitionSwitchVisible(true);
            }
        });

    }

    /**
     * Posted 2000 ms after a live or playback ready callback. aliLocalPlayError cancels it.
     */
    Runnable localReadyRunnable;

    @Override
    public void aliLocalLiveReady() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEntity.isPlayBackFast = false;
                // isPlayBackFast is cleared before the delayed ready step is queued.
                mLocalHandler.postDelayed(localReadyRunnable, 2 * 1000);
            }
        });
    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                //显示背景图
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void aliLocalPlayError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupIdleUI();
                if (mLocalHandler != null) {
                    // Cancels a ready step still pending from an earlier ready callback, so it
                    // cannot run after the idle UI is shown.
                    mLocalHandler.removeCallbacks(localReadyRunnable);
                }
            }
        });
    }

    @Override
    public void onAliLocalSingleTapClick() {
        // A single tap toggles the control bar only in landscape; in portrait it does nothing.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        }
    }

    @Override
    public void aliPlayBackReady() {
        // Unlike aliLocalLiveReady, this posts without runOnUiThread and leaves isPlayBackFast
        // unchanged.
        mLocalHandler.postDelayed(localReadyRunnable, 2 * 1000);
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // Nothing happens without a response or device info.
        if (response == null || mEntity.mDeviceInfo == null)
            return;
        // Only the first flow card entry is inspected.
        if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
            String leftUsages = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            // Traffic counts as exhausted only when the rest-of-flow string is exactly "0.0" and
            // the network type is "2". Live play then stops, the out-of-traffic view is shown, and
            // flow package polling is cancelled.
            if ("0.0".equals(leftUsages) && "2".equals(mEntity.mDeviceInfo.getNetworkType())) {
                mEntity.mDeviceInfo.setLeftUsage(leftUsages);
                mAdapter.stopLivePlay();
                setupPlayingUI();
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            } else {
                // Playback resumes only if the out-of-traffic view is still showing from an
                // earlier exhaustion. In that case playback and flow package polling both restart.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                        && !"0.0".equals(leftUsages)) {
                    // Only NumberFormatException is caught here; any other exception propagates.
                    try {
                        mEntity.mDeviceInfo.setLeftUsage(leftUsages);
                        outOfTrafficView.setVisibility(View.GONE);
                        startPlayClick();
                        queryFlowPkg();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String errCode) {
        if (!TextUtils.isEmpty(errCode)) {
            // Only this error code sends the user back to login; all other codes are ignored.
            if ("E_000_003".equals(errCode)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Fills the five background views from saved snapshots. The ball view reads the main snapshot
     * path. All four gun views, live and card, read the gun snapshot path. If no bitmap is
     * returned, a view falls back to menu_item_large_bg.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        MyBitmapUtil.getItemBg(PathConfig.
                        getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mPlayerBgBitmap = bitmap;
                        // The view may already be gone by the time the bitmap arrives.
                        if (binding.imgBallBg == null) return;
                        if (mEntity.mPlayerBgBitmap != null) {
                            binding.imgBallBg.setBackground(new BitmapDrawable(mEntity.mPlayerBgBitmap));
                        } else {
                            binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });

        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mGunPlayerBgBitmap = bitmap;
                        if (binding.imgGunBg == null) return;
                        if (mEntity.mGunPlayerBgBitmap != null) {
                            binding.imgGunBg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                        } else {
                            binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });

        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mEntity.mGun2PlayerBgBitmap = bitmap;
                        if (binding.imgGun2Bg == null) return;
                        if (mEntity.mGun2PlayerBgBitmap != null) {
                            binding.imgGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                        } else {
                            binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });

        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        // This overwrites mGunPlayerBgBitmap, which the imgGunBg request also
                        // writes. Both come from the same path.
                        mEntity.mGunPlayerBgBitmap = bitmap;
                        if (binding.imgCardGun1Bg == null) return;
                        if (mEntity.mGunPlayerBgBitmap != null) {
                            binding.imgCardGun1Bg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                        } else {
                            binding.imgCardGun1Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });
        MyBitmapUtil.getItemBg(PathConfig.
                        getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId()),
                ComponentManager.mWidth,
                ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String headPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        // This overwrites mGun2PlayerBgBitmap, which the imgGun2Bg request also
                        // writes.
                        mEntity.mGun2PlayerBgBitmap = bitmap;
                        if (binding.imgCardGun2Bg == null) return;
                        if (mEntity.mGun2PlayerBgBitmap != null) {
                            binding.imgCardGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                        } else {
                            binding.imgCardGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                        }
                    }
                });
        //显示背景图
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
         binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * Wires every control and sets up the initial portrait three-split layout. The scale listeners
     * must be assigned before this runs.
     */
    public void initView() {
        binding.tvTitle.setOnClickListener(view -> toTitleActivity());
        binding.ivCapture.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivCaptureLand.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivSound.setOnClickListener(view -> soundVolumeClick());
        binding.ivSoundLand.setOnClickListener(view -> soundVolumeClick());
        setVoiceIntercom();
        binding.tvQuality.setOnClickListener(view -> selectQuality());
        binding.ivDeviceSetting.setOnClickListener(view -> toSetting());
        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent share = new Intent(AliGunBallCameraPlayerNewThreeActivity.this, NewShareDeviceActivity.class);
            share.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
            startActivity(share);
        });
        // binding.getFullScreen holds the current state, so this button and linFullScreen act as
        // one toggle.
        binding.ivFullScreen.setOnClickListener(view -> {
            //实现全屏
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.linFullScreen.setOnClickListener(view -> {
            //实现全屏
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(view -> exitFullScreen());
        initVolume();
        getDeviceVolume();
        initFakePTZ();
        // Child index 1 opens the sub-window settings; any other index swaps windows.
        binding.configLive.setOnChildClickListener(i -> {
            LogUtil.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {
                //跳转到辅窗口设置界面
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            LogUtil.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {
                //跳转到辅窗口设置界面
                toFenestrule();
            } else {
                changeWindows();
            }
        });

        binding.configCardplayerGun.setOnChildClickListener(i -> {
                LogUtil.e(TAG, "回放点击小窗口");
                //跳转到辅窗口设置界面
                if (i == 1) {
                    toFenestrule();
                } else {
                    changeWindows();
                }
        });
        // In portrait, a double tap switches between three-split and two-split. Showing the second
        // gun window grows the monitor to playerHeight plus 83%. For a 1080-px width, playerHeight
        // is 607 and the height becomes 607 + 503 = 1110.
        binding.aliLiveTextureview.OnDoubleClickListener(() -> {
            if (mActivity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configLiveGun2.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.configLiveGun2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    // playerHeight is computed near the end of initView and is only read when a
                    // tap happens.
                    param.height = playerHeight + (int) (playerHeight * 0.83);
                } else {
                    isShowFullScreen = 1;
                    binding.configLiveGun2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight;
                }
                // Only the live view calls updateSelfView after resizing; the card view below does
                // not.
                updateSelfView();
            }
        });


        binding.aliLiveGun1Textureview.OnDoubleClickListener(() ->
                upOnDoubleClickListener(1));
        binding.aliLiveGun2Textureview.OnDoubleClickListener(
                () -> upOnDoubleClickListener(2));

        binding.cardPlayerTextureView.OnDoubleClickListener(() -> {
            if (mActivity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                if (binding.configCardplayerGun.getVisibility() == View.GONE) {
                    isShowFullScreen = 0;
                    binding.configCardplayerGun.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight + (int) (playerHeight * 0.83);
                } else {
                    isShowFullScreen = 1;
                    binding.configCardplayerGun.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param =
                            (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                    param.height = playerHeight;
                }
            }
        });

        binding.cardGun1PlayerTextureView.OnDoubleClickListener(
                () -> upOnDoubleClickListener(1));
        binding.cardGun2PlayerTextureView.OnDoubleClickListener(
                () -> upOnDoubleClickListener(2));

        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏00");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏11");
            upOnSingleOnclick();
        });
        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏22");
            upOnSingleOnclick();
        });
        binding.cardPlayerTextureView.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏33");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.cardGun1PlayerTextureView.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏44");
            upOnSingleOnclick();
        });
        binding.cardGun2PlayerTextureView.OnSingleClickListener(() -> {
            LogUtil.e(TAG, "单击--枪机全屏55");
            upOnSingleOnclick();
        });

        // Each gun view has its own listener, but the main live and main card views share one.
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);

        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);
        binding.cardGun2PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener4);
        // Whether the bit-rate text shows depends on the package name.
        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }

        // Player height is a 16:9 frame at screen width: 1080 × 0.5625 = 607.5, truncated to 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);

        //竖屏三分屏
        showCameraIsGun = false;
        // The screen always starts in portrait three-split with the ball view as the main window.
        isShowFullScreen = 0;
        initZoomableTextHeight(true);
        // Only the views of the current play type get soft monitor width. Gun 1 is transformed
        // with true and gun 2 with false.
        if (PlayerAdapterNew.mCurrentPlayType == 1) {
            //实况模式
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            // Posted so the transform runs after initView returns, not while the views are still
            // being set up.
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            //卡回放模式
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }

        initPtz();
    }
}
