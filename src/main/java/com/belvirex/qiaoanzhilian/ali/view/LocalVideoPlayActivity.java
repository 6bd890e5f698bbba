/*
 * Plays one local video file, whose path arrives in the "videoPath" intent extra, in an
 * IjkVideoView with an AndroidMediaController for on-screen controls. onCreate reads the path and
 * saves the music-stream volume. It then calls initView to wire the views and controller
 * callbacks, and startPlay to begin playback and register the prepared and completion listeners.
 * The isPause flag and the two overlay icons (mPlayRestart shown while paused, playPause shown
 * while playing) are kept in step by the click handlers, lifecycle callbacks and the controller's
 * show/hide callbacks. Full-screen toggling requests an orientation, and the configuration change
 * that follows resizes the video from the aspect ratio captured at prepare time.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareUtil;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LocalVideoPlayActivity extends BaseActivity {

    /**
     * Set by setFullScreen and cleared by cancelFullScreen; it picks the full-screen button's
     * action and what back does, and lets onShow reveal the landscape back button.
     */
    private boolean isFullScreen = false;
    IjkVideoView mijkVideoView;

    ConstraintLayout cl_title;
    ConstraintLayout cl_video_view;
    TableLayout mHudView;
    ImageView mPlayRestart;
    ImageView playPause;
    ImageView returnBackLand;

    /**
     * Null when the intent carries no "videoPath" extra; startPlay then does nothing.
     */
    String videoPath;
    /**
     * Pixel size of the default display, captured once in initView and not refreshed on rotation.
     */
    int mScreenWidth;
    int mScreenHeight;
    /**
     * Video height divided by width, set in onPrepared; it stays 0 until the player is prepared.
     */
    float ratio;

    /**
     * True while the restart icon should show instead of the pause icon; pause(), onPause and
     * completion set it, and play() and onResume clear it.
     */
    private boolean isPause = false;      //播放暂停标致

    AndroidMediaController mMediaController;

    AudioManager audioManager;

    /**
     * Saved at create time and again just before muting; unmuting, startPlay and onDestroy (when
     * still muted) write it back to the music stream.
     */
    int currentVolume;  // 当前音量
    boolean isSilent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("videoPath");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);  //实例化AudioManager对象
        if (null != audioManager) {

            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  //AudioManager对象来获取当前系统音量的大小
        }
        // initView must run first because startPlay uses mijkVideoView and mHudView, which it
        // looks up.
        initView();
        startPlay();
    }


    private void initView() {

        mijkVideoView = (IjkVideoView) findViewById(R.id.ijkVideoView);

        mPlayRestart = (ImageView) findViewById(R.id.play_restart);
        playPause = (ImageView) findViewById(R.id.play_player);
        mHudView = (TableLayout) findViewById(R.id.hud_view);
        cl_title = (ConstraintLayout) findViewById(R.id.cl_title);
        cl_video_view = (ConstraintLayout) findViewById(R.id.cl_video_view);
        returnBackLand = (ImageView) findViewById(R.id.return_back_land);


        mMediaController = new AndroidMediaController(this, false);
        // The controller's own play button is hidden; the overlay ImageViews handle play and pause
        // instead.
        mMediaController.setShowPlayBtn(false);
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {
            @Override
            public void onFullScreenClick(View v) {
                if (!isFullScreen) {
                    setFullScreen();

                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onVoiceClick(View v) {
                // The flag is flipped first, so setSilent receives the new state.
                isSilent = !isSilent;
                setSilent(isSilent, v);
            }

            @Override
            public void onResumeOrPauseClick(View v, boolean isPlaying) {
                // isPlaying is the state before the tap: a playing video is paused only if
                // canPause allows it, and otherwise playback starts.
                if (v instanceof ImageView) {
                    if (isPlaying) {
                        if (mijkVideoView.canPause()) {
                            mijkVideoView.pause();
                        }
                    } else {
                        mijkVideoView.start();
                    }
                }
            }
        });

        // Tapping the video toggles the controller, which in turn fires onShow or onHide below.
        mijkVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaController.isShowing()) {
                    mMediaController.hide();
                } else {
                    mMediaController.show();
                }
            }
        });

        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {
            @Override
            public void onShow() {
                // Exactly one overlay icon is shown, chosen by isPause, so the overlay matches the
                // last play, pause or completion event.
                if (isPause) {
                    if (null != mPlayRestart) {
                        mPlayRestart.setVisibility(View.VISIBLE);
                    }
                    if (null != playPause) {
                        playPause.setVisibility(View.GONE);
                    }
                } else {
                    if (null != mPlayRestart) {
                        mPlayRestart.setVisibility(View.GONE);
                    }
                    if (null != playPause) {
                        playPause.setVisibility(View.VISIBLE);
                    }
                }
                if (isFullScreen) {
                    returnBackLand.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHide() {
                // Hiding clears all three buttons, so the overlays appear only together with the
                // controller.
                if (null != mPlayRestart) {
                    mPlayRestart.setVisibility(View.GONE);
                }
                if (null != playPause) {
                    playPause.setVisibility(View.GONE);
                }
                returnBackLand.setVisibility(View.GONE);
            }
        });

        // Attached only after its callbacks are set, so the first show already reaches them.
        mijkVideoView.setMediaController(mMediaController);
        getScreenWidth();

        returnBackLand.setOnClickListener(view -> cancelFullScreen());
    }

    // 设置静音
    private void setSilent(boolean isSilent, View v) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            if (isSilent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                v.setBackgroundResource(R.drawable.new_audio_close);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                v.setBackgroundResource(R.drawable.new_audio_on);
            }
        }
    }

    private void getScreenWidth() {
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        final Point outSize = new Point();
        display.getSize(outSize);
        mScreenWidth = outSize.x;
        mScreenHeight = outSize.y;
    }

    private void handlePauseBtn() {

    }

    /**
     * With an empty or null path nothing is started and no listeners are registered, so ratio
     * stays 0.
     */
    private void startPlay() {
        if (!TextUtils.isEmpty(videoPath)) {
            if (null != audioManager) {
                // Writes the volume saved in onCreate back to the music stream before playback
                // begins.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            mijkVideoView.setHudView(mHudView);
            mijkVideoView.setVideoPath(videoPath);
            mijkVideoView.start();

            mijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    if (null != mPlayRestart) {
                        // Example: a 1280x720 video gives 720 / 1280 = 0.5625, and changeVideoSize
                        // then applies it to the current orientation.
                        ratio = (float) iMediaPlayer.getVideoHeight() / iMediaPlayer.getVideoWidth();
                        changeVideoSize();
                    }

                }
            });
            mijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    if (null != mPlayRestart) {
                        // Completion is handled like a pause: the restart icon appears, and
                        // tapping it calls play() to start again.
                        isPause = true;
                        mPlayRestart.setVisibility(View.VISIBLE);
                        playPause.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void stopPlay() {
        if (null != mijkVideoView) {
            mijkVideoView.stopPlayback();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cl_title.setVisibility(View.GONE);

        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            cl_title.setVisibility(View.VISIBLE);
        }
        changeVideoSize();
    }

    @Override
    protected void screenChange(boolean isLandLand, int vLiveMode) {
        if (isLandLand) {
            cancelFullScreen();
        }else {
            setFullScreen();
        }

    }

    private void setFullScreen() {
        // The flag is set before anything else so that controller callbacks fired during the
        // switch already see full-screen mode.
        isFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(LocalVideoPlayActivity.this);
        returnBackLand.setVisibility(View.VISIBLE);
    }

    private void cancelFullScreen() {
        isFullScreen = false;
        // Sensor portrait allows either portrait direction, following the device sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(LocalVideoPlayActivity.this);
        returnBackLand.setVisibility(View.GONE);
    }

    private void changeVideoSize() {

        // Only portrait and landscape are handled; any other orientation value leaves the current
        // sizes as they are.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            port();

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            land();
        }
    }

    /**
     * Both the container and the video span the full width, with height mScreenWidth * ratio; for
     * example 1080 * 0.5625 = 607.5, which truncates to 607 px.
     */
    private void port() {
        if (null != mijkVideoView) {
            // The casts rely on cl_video_view sitting in a LinearLayout and the video view in a
            // ConstraintLayout; any other parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video_view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (mScreenWidth * ratio);
            cl_video_view.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mijkVideoView.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.height = (int) (mScreenWidth * ratio);
            mijkVideoView.setLayoutParams(layoutParams1);
        }
    }

    /**
     * In landscape the container fills its parent, and the video takes its height from
     * ComponentManager.mWidth.
     */
    private void land() {
        if (null != mijkVideoView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video_view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cl_video_view.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mijkVideoView.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.height = ComponentManager.mWidth;
            mijkVideoView.setLayoutParams(layoutParams1);
        }
    }

    @OnClick({R.id.iv_share, R.id.tx_share})
    void share() {
        File file = new File(videoPath);
        // Sharing happens only when the file exists. On API 29 (Q) and above the URI comes from
        // ShareUtil.getFileProvider, otherwise from FileUtil.getFileUri, and the URI goes to the
        // system share sheet with request code 10.
        if (file.exists()) {
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = ShareUtil.getFileProvider(this, file);
            } else {
                uri = FileUtil.getFileUri(this, "video/*", file);
            }
            new Share2.Builder(this)
                    .setContentType("video/*")
                    .setShareFileUri(uri)
                    .setTitle("Share Video")
                    .setOnActivityResult(10)
                    .build()
                    .shareBySystem();
        }
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick(R.id.play_restart)
    void play() {
        if (null != mPlayRestart) {
            // Clears the pause state and swaps the icons before starting, then resets the
            // controller's complete flag.
            isPause = false;
            mPlayRestart.setVisibility(View.GONE);
            playPause.setVisibility(View.VISIBLE);
        }
        mijkVideoView.start();
        mMediaController.setComplete(false);
    }

    @OnClick(R.id.play_player)
    void pause() {
        if (null != playPause) {
            // Mirrors play(): it marks the video paused, shows the restart icon, pauses the video
            // and resets the controller's complete flag.
            isPause = true;
            mPlayRestart.setVisibility(View.VISIBLE);
            playPause.setVisibility(View.GONE);
        }
        mijkVideoView.pause();
        mMediaController.setComplete(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the foreground resumes playback and shows the pause icon, even if the
        // user had paused before leaving.
        if (null != mPlayRestart) {
            isPause = false;
            mPlayRestart.setVisibility(View.GONE);
            playPause.setVisibility(View.VISIBLE);
        }
        mijkVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses the video and shows the restart icon, so the overlay
        // matches the paused player.
        if (null != playPause) {
            isPause = true;
            mPlayRestart.setVisibility(View.VISIBLE);
            playPause.setVisibility(View.GONE);
        }
        mijkVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // The saved volume is written back only if the screen is still muted, and this happens
        // before playback stops.
        if (isSilent && null != audioManager) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        stopPlay();
        super.onDestroy();
    }

    /**
     * Launches the player and stores the path under the same "videoPath" key that onCreate reads.
     */
    public static void startToPlay(Context context, String path) {
        Intent intent = new Intent(context, LocalVideoPlayActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressedSupport() {
        // While in full screen, back only leaves full screen; a second back closes the activity.
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }
}
