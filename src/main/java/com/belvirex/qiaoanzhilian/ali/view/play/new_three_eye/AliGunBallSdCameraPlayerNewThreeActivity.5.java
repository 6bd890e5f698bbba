package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;

/**
 * <p>新的三目播放页面</p>
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends BelvirexBaseActivity
        implements PlayStateChangeCallback, AliLocalPlayCallBack, PresetPositionCallBack {
    private String TAG = AliGunBallSdCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private PlayerAdapterNew mAdapter;

    private PlayerEntity mEntity;

    public OutOfTrafficView outOfTrafficView;

    /** 当前回放倍速 */
    private int curMultiply;

    /**
     * 是否在播放
     */
    private boolean isPLaying;

    boolean isPlayBackEnd;

    private Activity mActivity;

    protected WeakReferenceHandler mLocalHandler = null;

    /**
     * 接受到准备就绪后延迟执行
     */
    Runnable localReadyRunnable;
    Runnable stopRemoveRunnable;

    @Override
    public void aliStartLocalLivePlay() {
        // These changes are posted to the UI thread because the callbacks may arrive on another
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //开始连接,显示loading动画
                setupLoadingWidget();
                //显示loading背景图
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
                binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void aliLocalLiveReady() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A live ready always clears fast playback.
                mEntity.isPlayBackFast= false;
                // localReadyRunnable runs 2000 ms after ready. An error before then removes it
                // (see aliLocalPlayError), so the ready UI does not follow an error.
                mLocalHandler.postDelayed(localReadyRunnable,2000);
            }
        });
    }

    @Override
    public void aliPlayBackReady() {
        mLocalHandler.postDelayed(localReadyRunnable,2000);
    }

    @Override
    public void startLiveError() {
        if (PlayerAdapterNew.mCurrentPlayType== 1) {
            setupIdleUI();
        }
    }

    @Override
    public void aliStartPlayBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //开始连接,显示loading动画
                setupLoadingWidget();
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
                    // Cancels a ready step still pending from aliLocalLiveReady or
                    // aliPlayBackReady.
                    mLocalHandler.removeCallbacks(localReadyRunnable);
                }
            }
        });
    }

    @Override
    public void on4gDataRunsOut() {
        // With no traffic view nothing happens; otherwise the player UI is shown with the view on
        // top, and the players are set up again.
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }


    @Override
    public void onPlayBackEnd(){
        Log.e(TAG,"onPlayBackEnd");
        isPlayBackEnd = true;
        // Playback has ended, so the type goes back to 1, the value startLiveError checks before
        // resetting to the idle UI. The field is static and shared by every user of
        // PlayerAdapterNew.
        PlayerAdapterNew.mCurrentPlayType = 1;
        binding.tvMultiple.setText("x1");
        binding.tvMultipleLand.setText("x1");
        // Speed, both labels and curMultiply go back to x1 together, so the portrait and landscape
        // labels match the stored speed.
        curMultiply = 1;
        binding.setIsPlaybackState(false);
        // Landscape passes false and portrait passes true to showLandPortUI.
        if (mActivity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }

    @Override
    public void onBitRate(int bitRate) {
        // Integer division turns the reported rate into kilobytes per second; 819200 gives
        // 819200/1024 = 800, then 800/8 = 100, shown as "100KB/S". Any rate below 8192 shows as 0.
        binding.txBitRate.setText(bitRate/1024/8 + "KB/S");
    }

    @Override
    public void onPlayBackFirstFrame(){
        //回放播放第一帧
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            // 15*60*1000 = 900000 ms, so stopRemoveRunnable runs 15 minutes after the first
            // playback frame. Removing it first keeps only one pending copy, and the isPLaying
            // guard arms it only on the first frame.
            mLocalHandler.postDelayed(stopRemoveRunnable, 15*60*1000);
        }

        // A pending talk request is carried out once, when frames arrive: unmute, refresh the
        // icon, start intercom, then clear the flag so later first frames do not start it again.
        if (mEntity.isOnTouchCall) {
            mAdapter.setLiveMute(false);
            //更新声音图标
            updateVolumeUI();
            mAdapter.interCommStart();
            mEntity.isOnTouchCall = false;
        }
    }

    @Override
    public void onAliLocalSingleTapClick() {
        // Taps toggle the control bar only in landscape; portrait taps are ignored.
        if (mActivity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            //横屏工具条显隐控制
            if(binding.linVideoController != null)
            if(binding.linVideoController.getVisibility() == View.GONE){
                showVideoControlBar();
            }else{
                hideVideoControlBar();
            }
        }
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        //三目播放器的loading图--球型摄像机
        String bgPath = PathConfig.getMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        int bgWidth = ComponentManager.mWidth;
        int bgHeight = ComponentManager.mHeight;
        // Five async loads fill the five loading images. Each stores its bitmap on mEntity and
        // falls back to menu_item_large_bg when the bitmap is null. The card views write the same
        // entity fields as the gun views, so the callback that finishes last sets them.
        MyBitmapUtil.getItemBg(bgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mPlayerBgBitmap = bitmap;
                mEntity.mPlayerBgBitmap = mPlayerBgBitmap;
                if (binding.imgBallBg != null) {
                    if (mEntity.mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mEntity.mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });

        //三目播放器的loading图--枪型摄像机1
        String gunBgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(gunBgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGunPlayerBgBitmap = bitmap;
                mEntity.mGunPlayerBgBitmap = mGunPlayerBgBitmap;
                if (binding.imgGunBg != null) {
                    if (mEntity.mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });
        //三目播放器的loading图--枪型摄像机2
        String gun2BgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(gun2BgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGun2PlayerBgBitmap = bitmap;
                mEntity.mGun2PlayerBgBitmap = mGun2PlayerBgBitmap;
                if (binding.imgGun2Bg != null) {
                    if (mEntity.mGun2PlayerBgBitmap != null) {
                        binding.imgGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                    } else {
                        binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }
        });


        //枪型播放器的loading图一
        String cardGunBgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(cardGunBgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGunPlayerBgBitmap = bitmap;
                mEntity.mGunPlayerBgBitmap = mGunPlayerBgBitmap;
                if (binding.imgCardGun1Bg != null) {
                    if (mEntity.mGunPlayerBgBitmap != null) {
                        binding.imgCardGun1Bg.setBackground(new BitmapDrawable(mEntity.mGunPlayerBgBitmap));
                    } else {
                        binding.imgCardGun1Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }


            }
        });
        //枪型播放器的loading图二
        String cardGun2BgPath = PathConfig.getGunMainSnapshotParentPath(mEntity.mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(cardGun2BgPath, bgWidth, bgHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                Bitmap mGun2PlayerBgBitmap = bitmap;
                mEntity.mGun2PlayerBgBitmap = mGun2PlayerBgBitmap;
                if (binding.imgCardGun2Bg != null) {
                    if (mEntity.mGun2PlayerBgBitmap != null) {
                        binding.imgCardGun2Bg.setBackground(new BitmapDrawable(mEntity.mGun2PlayerBgBitmap));
                    } else {
                        binding.imgCardGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }
            }

        });

        // The images show at once, before the bitmaps arrive; their backgrounds change as each
        // callback returns.
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun1Bg.setVisibility(View.VISIBLE);
        binding.imgCardGun2Bg.setVisibility(View.VISIBLE);
    }
}
