/*
 * Wraps a data-bound layout holding a VideoView that plays a video bundled as a raw resource, with
 * binding flags isPlay, isSound and isFullScreen driving what the layout shows. A play click
 * starts the player and a Handler loop that refreshes the seek bar and time labels through
 * progress() once a second until isPlay turns false. Muting zeroes the device's music stream and
 * keeps the old volume, which onDestroy gives back when this view is registered as a lifecycle
 * observer. Full-screen clicks go to the listener, and the host must call setFullScreen itself to
 * resize the controls.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ViewMainPageVideoBinding;

public class CourseVideoView extends RelativeLayout implements DefaultLifecycleObserver {

    private static final String TAG = CourseVideoView.class.getSimpleName();
    private ViewMainPageVideoBinding binding = null;
    private OnVideoViewListener videoViewListener;

    // 记录当前播放时长
    private int start = 0;
    /**
     * Duration in milliseconds; it stays 0 until progress() reads it, and the seek bar ignores
     * touches while it is 0.
     */
    private int total = 0;

    /**
     * Only written when muting, so unmuting restores the level the stream had just before the
     * mute.
     */
    private int currentVolume;//当前音量
    private final Context context;

    public CourseVideoView(Context context) {
        this(context, null);
    }

    public CourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        listenInVideo();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_main_page_video, this, true);
        binding.setPlayView(this);

        // Names the bundled raw resource by its id as an android.resource URI, so no file path is
        // needed.
        String path = "android.resource://" + context.getPackageName() + "/" + R.raw.video_style;
        binding.videoView.setVideoURI(Uri.parse(path));
        // VideoView holds this seek until the player is prepared, then moves to 1 ms.
        binding.videoView.seekTo(1);
        binding.setIsPlay(false);
        binding.setIsSound(true);
        binding.setIsFullScreen(false);
    }

    /**
     * 设置是否全屏
     *
     * @param isFullScreen
     */
    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            binding.imgBack.setImageResource(R.drawable.ic_return_back);
            // Progress bar height becomes 60 dp in full screen and 50 dp otherwise, converted to
            // pixels by dp2px; the isFullScreen flag itself is not touched here.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.llProgressBar.getLayoutParams();
            layoutParams.height = CommonUtil.dp2px(getContext(), 60);
            binding.llProgressBar.setLayoutParams(layoutParams);
        } else {
            binding.imgBack.setImageResource(R.drawable.icon_back_white);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.llProgressBar.getLayoutParams();
            layoutParams.height = CommonUtil.dp2px(getContext(), 50);
            binding.llProgressBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * 全屏按钮
     */
    public void fullScreenClick() {
        if (videoViewListener != null) {
            // The listener runs before the flag flips, so during the call isFullScreen still shows
            // the old state.
            videoViewListener.onFullScreenClick(binding.videoView);
        }
        binding.setIsFullScreen(!binding.getIsFullScreen());
    }

    /**
     * 音量按钮
     */
    public void soundClick() {
        // Changes the device-wide music stream rather than this player only. isSound starts true,
        // so the first click always mutes and saves currentVolume before any restore uses it.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (binding.getIsSound()) {
            currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);  // 第一个参数为媒体类型，第二个参数为音量大小，第三个参数为标志位
            binding.setIsSound(false);
        } else {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            binding.setIsSound(true);
        }
    }

    /**
     * 播放和暂停视频
     */
    public void videoClick() {
        if (binding.getIsPlay()) {
            pauseVideo();
        } else {
            playVideo();
        }
    }

    /**
     * 开始
     */
    private void playVideo() {
        binding.videoView.start();
        binding.setIsPlay(true);
        // The loop's first tick runs at once; handleMessage clears queued ticks first, so repeated
        // play clicks never start two loops.
        handler.sendEmptyMessage(PROCESS_UPLOAD);   // 开始进度条刷新
    }

    /**
     * 暂停
     */
    private void pauseVideo() {
        binding.videoView.pause();
        // Only the flag changes here; the pending tick sees it false, does one last refresh and
        // stops the loop.
        binding.setIsPlay(false);
    }

    public void pausePlay() {
        if (binding.getIsPlay()) {
            pauseVideo();
        }
    }

    /**
     * 结束
     */
    private void stopVideo() {
        // Reached from the completion listener; clearing isPlay ends the refresh loop on its next
        // tick.
        binding.setIsPlay(false);
    }

    /**
     * 当前播放的进度
     */
    private void progress() {
        start = binding.videoView.getCurrentPosition();
        // getDuration gives a negative value before the player is prepared, so the read is retried
        // until a positive duration arrives. For a 90500 ms clip at 30000 ms the bar gets max
        // 90500 and progress 30000.
        if (total <= 0) {
            total = binding.videoView.getDuration();
            binding.seekBar.setMax(total);
        }
        binding.setStart(DateUtil.transformationDate(start));
        binding.setTotal(DateUtil.transformationDate(total));
        binding.seekBar.setProgress(start);
    }

    private void listenInVideo() {
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG, "准备就绪");
                // A start of 0 means no position has been read yet, so labels and bar max are set
                // once on the first prepare.
                if (start == 0) {
                    progress(); // 首次设置
                }
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        Log.d("这里是", "已经设置完成了");
                    }
                });
            }
        });

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVideo();
            }
        });

        binding.videoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles the controls, and true consumes it; the back button
                // reappears only in full screen.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (binding.llProgressBar.getVisibility() == View.VISIBLE) {
                        binding.llProgressBar.setVisibility(View.GONE);
                        binding.imgPauseOrPlay.setVisibility(View.GONE);
                        binding.imgBack.setVisibility(View.GONE);
                    } else {
                        binding.llProgressBar.setVisibility(View.VISIBLE);
                        binding.imgPauseOrPlay.setVisibility(View.VISIBLE);
                        if (binding.getIsFullScreen()) {
                            binding.imgBack.setVisibility(View.VISIBLE);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // 设置进度条
                    progress();
                    // Because the bar's max is the duration in milliseconds, the bar value serves
                    // directly as the seek target.
                    binding.videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true eats the touch so the SeekBar cannot be dragged before a duration
                // is known; false lets the SeekBar handle it.
                return total == 0; // 当时长未获取到时，进度条不可操作
            }
        });
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread building the view.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == PROCESS_UPLOAD) {
                // Dropping pending ticks keeps a single tick chain alive even when playVideo posts
                // again.
                handler.removeMessages(PROCESS_UPLOAD);
                progress();
                if (binding.getIsPlay()) {
                    handler.sendEmptyMessageDelayed(PROCESS_UPLOAD, 1000);
                }
            }
            return false;
        }
    });

    private static final int PROCESS_UPLOAD = 1;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Runs only if a lifecycle owner has added this view as an observer.
        DefaultLifecycleObserver.super.onDestroy(owner);
        // A mute set the device's music stream to 0, so it is lifted when the page goes.
        if (!binding.getIsSound()) {
            // soundClick's unmute branch puts back currentVolume saved at mute time.
            soundClick();
        }
    }

    public interface OnVideoViewListener {
        /**
         * Default no-op, so a host implements only the callbacks it needs.
         */
        default void onFullScreenClick(VideoView videoView) {
        }
    }

    /**
     * One listener at a time; each call replaces the last, and null stops forwarding full-screen
     * clicks.
     */
    public void setVideoViewListener(OnVideoViewListener videoViewListener) {
        this.videoViewListener = videoViewListener;
    }
}
