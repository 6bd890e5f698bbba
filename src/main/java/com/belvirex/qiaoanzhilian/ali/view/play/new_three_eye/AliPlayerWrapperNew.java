/*
 * Drives the live, SD-card playback and HLS cloud players for one camera device, running one, two
 * or three player and view pairs depending on whether DeviceConfig reports a binocular lens and a
 * third camera. initLivePlayer, initVodPlayer and initCloudPLayer build the players, in that
 * order, and must run before the start, stop, seek, mute and snapshot methods, most of which use
 * the players without a null check. Playback timelines are built by paged device queries through
 * IPCManager. Each page adds TimePart entries, in seconds from the queried day's start, to shared
 * lists, and the finished lists go to PlayStateChangeCallback. Starting live or playback posts a
 * handler loop that reports bit rate every second until release removes it. Preset-position, PTZ
 * and setting calls pass device replies on to their callbacks.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.util.safe.Base64;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamConnectType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.local_mode.media.widget.IjkVideoViewAp;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.play.AliLocalPlayCallBack;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayStateChangeCallback;
import com.belvirex.qiaoanzhilian.ali.view.play.PlayerAdapterInterface;
import com.belvirex.qiaoanzhilian.ali.view.play.PresetPositionCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持第三个摄像头的播放器Wrapper。
 */
public class AliPlayerWrapperNew extends BaseWrapper implements PlayerAdapterInterface {
    private static final String TAG = "AliPlayerWrapper";
    /**
     * Device description stored by initLivePlayer or setDeviceInfo. Its flags decide the lens
     * count, the SD-card paging format, the IPC ids fed to each player and how PTZ directions are
     * mapped.
     */
    private NewDeviceInfo mDeviceInfo;
    private LVLivePlayer mLivePlayer;// 直播
    /**
     * The ball players exist only when mBinocularLensType is true, and the Ball2 players only when
     * mThreeEye is also true. The start, stop, pause, resume, seek, speed and release paths guard
     * them with that same flag nesting.
     */
    private LVLivePlayer mLiveBallPlayer;// 球直播
    private LVLivePlayer mLiveBall2Player;// 球直播,为第三个摄像头添加
    private LVVodPlayer mVodPlayer;// 回放
    private LVVodPlayer mVodBallPlayer;// 球回放
    private LVVodPlayer mVodBall2Player;//球回放，为第三个摄像头添加
    /**
     * Created by initInterComV2. It stays null for a binocular device whose IPC id list holds one
     * id or none, which is why the intercom methods check it first.
     */
    private LVLiveIntercom mInterComV2;
    /**
     * Device id taken from deviceInfo.getUId(). It is the stream source for single-lens devices
     * and the key for every IPCManager device query in this class.
     */
    private String mIotId;

    /**
     * Render targets passed in by the screen. The main live view is kept so the first-frame log
     * can read its size, and the rest are kept alongside their players.
     */
    private AliZoomableTextureView aliLiveTextureview;
    private AliZoomableTextureView aliLiveBallTextureview;
    private AliZoomableTextureView aliLiveBall2Textureview;
    private AliZoomableTextureView aliPlayerTextureview;
    private AliZoomableTextureView aliPlayerBallTextureview;
    private AliZoomableTextureView aliPlayerBall2Textureview;
    private AliZoomableTextureView aliHlsTextureview;
    /**
     * Number of records asked for in each SD-card list query, set to 100 or 200 by initLivePlayer.
     * Each reply's record count is compared against it to decide whether another page is needed.
     */
    public int CARD_PAGE_SIZE = 100;
    /**
     * Used both as the page size for alarm queries and as the length, in seconds, of every alarm
     * mark on the timeline, since each mark ends 90 after its start.
     */
    private final int ALARM_TIME_PAGE_SIZE = 90;
    /**
     * Reply format asked for in SD-card record queries: 0 returns a RecordList JSON array and 99
     * returns a base64 blob. processCardVideoListResponse, addPlaybackTimeList and
     * loadMorePlayBackTimeList each branch on this value.
     */
    public int CARD_STREAM_TYPE = 0;
    /**
     * Recorded segments for the queried day, in seconds from that day's start. They are added page
     * by page, skipping entries already present, and are replaced by the merged list once the last
     * page arrives.
     */
    private List<NewTimeRuleView.TimePart> timePartlist = new ArrayList<>();
    /**
     * Marks from queryAlarmTimeList. Only queryPlayBackList clears this list, so repeated alarm
     * queries without it append to the old marks.
     */
    private List<NewTimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();
    /**
     * Red gun marks filled by detection queries of type 64. getEventListByType returns this list
     * for event type 6.
     */
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    /**
     * Green gun marks filled by detection queries of type 256. getEventListByType returns this
     * list for event type 8.
     */
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();
    /**
     * Path of the last main live snapshot written by snapShotHead. It is public so the screen can
     * load the image after updateMainBg.
     */
    public String mItemBgPath = null;
    private PlayStateChangeCallback mCallback;
    /**
     * Bound to the Looper of the thread that constructs the wrapper. It runs the one-second
     * bit-rate polling runnable.
     */
    private Handler handler = new Handler();
    private static int PLAY_TYPE_LIVE = 0;// 直播
    private static int PLAY_TYPE_PLAYBACK = 1;// 回放
    /**
     * Switched to live by startLivePlay and to playback by queryAndPlayVideoByTime. onResume,
     * isLive and isPlayBack read it.
     */
    private int playType = PLAY_TYPE_LIVE;
    /**
     * Both flags are set from DeviceConfig in initLivePlayer. The third players are built only
     * inside the binocular branch, so mThreeEye alone creates no extra player.
     */
    private boolean mBinocularLensType = false;
    private boolean mThreeEye = false;
    /**
     * Cloud HLS player, null until initCloudPLayer. The state, duration, position and cloudSeekTo
     * methods check it for null.
     */
    private LVVodPlayer mHlsPlayer;
    /**
     * When true, onResume does not restart live play. The value is set through setSdCardStatus or
     * initLivePlayer.
     */
    private boolean mIsSdPlayback = false;
    /**
     * 是否切换Ipc
     */
    private boolean mIpcStatus = false;

    @Override
    public void setSdCardStatus(boolean isSdPalyback) {
        // Stored only. onResume reads it to decide whether to restart live play.
        this.mIsSdPlayback = isSdPalyback;
    }

    /**
     * 是否切换Ipc
     *
     * @param isIpcStatuc
     */
    @Override
    public void setSwitchIpc(boolean isIpcStatuc) {
        // Applies only from the next startLivePlay or queryAndPlayVideoByTime. Players already
        // running keep the source they were given.
        this.mIpcStatus = isIpcStatuc;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume()");
        // When the 4G data plan is used up, every player is left as it is and only the UI is told.
        // Nothing is restarted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (mCallback != null) {
                mCallback.on4gDataRunsOut();
            }
            return;
        }

        // Only a READY playback set is restarted. Playback in any other state falls through to the
        // live branch, which can restart live.
        if (playType == PLAY_TYPE_PLAYBACK && mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            if (mVodPlayer != null) {
                mVodPlayer.start();
                if (mBinocularLensType) {
                    mVodBallPlayer.start();
                    if (mThreeEye) {
                        mVodBall2Player.start();
                    }
                }
            }
        } else {
            // stopVodPlay runs first so that any playback players stop before live starts again on
            // the same device.
            if (!mIsSdPlayback && (mLivePlayer.getPlayerState() != LVPlayerState.STATE_READY)) {
                stopVodPlay();
                startLivePlay();
                LogUtil.e(TAG, "startPlayClick5555");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees every player and removes the bit-rate runnable, so no poll fires after
        // destruction.
        release();
    }

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack callback, PresetPositionCallBack presetPositionCallBack) {

    }

    /**
     * Stores the device state, picks the SD-card paging format and, unless only the channel
     * changes, builds the main live player. For binocular devices it also builds the ball player
     * and, for three-camera devices, the third player, each with its view and listener.
     */
    @Override
    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView aliLiveTextureview, PlayStateChangeCallback callback, PresetPositionCallBack presetPositionCallBack, boolean isSwitchingChannel, AliZoomableTextureView aliLiveBallTextureview, AliZoomableTextureView aliLiveBall2Textureview, boolean isSdPlayback) {
        this.mIsSdPlayback = isSdPlayback;
        LogUtil.e("AliPlayerWrapper", "阿里直播  isSwitchingChannel：" + isSwitchingChannel);
        this.mDeviceInfo = deviceInfo;
        this.mIotId = deviceInfo.getUId();
        this.mCallback = callback;
        this.mBinocularLensType = DeviceConfig.BinocularLensType(mDeviceInfo);
        this.mThreeEye = DeviceConfig.ThreeCamera(mDeviceInfo);
        LogUtil.e("AliPlayerWrapper", "阿里直播  mThreeEye：" + mThreeEye);
        this.mPresetPositionCallBack = presetPositionCallBack;
        // Low-power firmware returns records as a base64 blob (type 99) in pages of 200. Other
        // devices return a JSON RecordList in pages of 100.
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            CARD_STREAM_TYPE = 99;// 卡录像数据格式：0:RecordList  99：base64编码
            CARD_PAGE_SIZE = 200;// 卡录像查询字段（一次批量查询数）
        } else {
            CARD_STREAM_TYPE = 0;// 卡录像数据格式：0:RecordList  99：base64编码
            CARD_PAGE_SIZE = 100;
        }

        // When isSwitchingChannel is true the existing players and views are kept, and only the
        // fields set above change, so the listeners keep reading the new values.
        if (!isSwitchingChannel) {
            this.aliLiveTextureview = aliLiveTextureview;
            aliLiveTextureview.setMaxScale(5);
            // Three-camera devices get no gesture listener on the main live view, so taps and PTZ
            // swipes there are not forwarded.
            if (!mThreeEye) {
                aliLiveTextureview.setOnZoomableTextureListener(mZoomableTextureListener);
            }
            // Built with the application context rather than the activity.
            mLivePlayer = new LVLivePlayer(BelvirexApplication.getAppContext());
            mLivePlayer.setTextureView(aliLiveTextureview, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);// 设置视频渲染View，不旋转
            mLivePlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onError(LVPlayerError e) {
                    LogUtil.e(TAG, "ali live play " + e.getCode());
                    // On binocular devices the failed main player is stopped before the UI is
                    // told. Single-lens players are left in whatever state the SDK puts them in.
                    if (mBinocularLensType) {
                        mLivePlayer.stop();
                    }
                    mCallback.startLiveError();
                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtil.e(TAG, "lvPlayerState=" + lvPlayerState.getValue());
                    mCallback.onLivePlayStateChange(lvPlayerState);
                }

                @Override
                public void onRenderedFirstFrame(int timeMS) {
                    LogUtil.e(TAG, "mInterface.aliLiveTextureview.getWidth():" + AliPlayerWrapperNew.this.aliLiveTextureview.getWidth()
                            + "  mInterface.aliLiveTextureview.getHeight():" + AliPlayerWrapperNew.this.aliLiveTextureview.getHeight());
                    // The first rendered live frame is saved as the device's main snapshot. If the
                    // capture succeeds, the UI refreshes its background image.
                    snapShotHead();
                    if (mCallback != null) {
                        mCallback.onPlayBackFirstFrame();
                    }
                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                    LogUtil.e(TAG, "onSeiInfoUpdate  timeStamp:" + l);
                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }
            });

            mLivePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
            // setLiveMute also takes audio focus, so live starts muted while holding focus.
            setLiveMute(true);

            if (mBinocularLensType) {
                this.aliLiveBallTextureview = aliLiveBallTextureview;
                aliLiveBallTextureview.setMaxScale(5);
                mLiveBallPlayer = new LVLivePlayer(BelvirexApplication.getAppContext());
                mLiveBallPlayer.setTextureView(aliLiveBallTextureview, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);// 设置视频渲染View，不旋转
                mLiveBallPlayer.setPlayerListener(new ILVPlayerListener() {
                    @Override
                    public void onError(LVPlayerError e) {
                        LogUtil.e(TAG, "ball ali live play " + e.getCode());
                        if (mBinocularLensType) {
                            mLiveBallPlayer.stop();
                        }
                        mCallback.startLiveError();
                    }

                    @Override
                    public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                        LogUtil.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue());
                        mCallback.onBallLivePlayStateChange(lvPlayerState);
                    }

                    @Override
                    public void onRenderedFirstFrame(int timeMS) {
                        // The ball player's first frame is saved to the gun snapshot path only
                        // when the SD card is usable. The file is created before the player writes
                        // into it.
                        if (SDCardUtil.isSDCardValid()) {
                            String gunMainSnapshotPath = PathConfig.getGunMainSnapshotPath(mIotId);
                            OtherUtil.createNewFile(gunMainSnapshotPath);
                            mLiveBallPlayer.snapShotToFile(gunMainSnapshotPath);
                        }
                    }

                    @Override
                    public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                    }

                    @Override
                    public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                        // The SEI payload is turned into hex text, the first four hex characters
                        // are skipped, and the rest is parsed in base 16 as an int timestamp. For
                        // example, a tail of 654B8E00 gives 1699450368. A tail above 7FFFFFFF
                        // makes parseInt throw, and the error is rethrown unchecked.
                        String timeStamp = HexUtil.bytesToHex(bytes);
                        try {
                            if (mCallback != null) {
                                mCallback.onLiveTimeStamp((int) (Integer.parseInt(timeStamp.substring(4, timeStamp.length()), 16)));
                            }
                        } catch (NumberFormatException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onVideoJitterBufferEmpty() {

                    }

                    @Override
                    public void onVideoSizeChanged(int i, int i1) {

                    }
                });

                mLiveBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
                mLiveBallPlayer.mute(true);// true 静音
                mLiveBallPlayer.audioFocus();//竞争音频焦点
                // The third live player is set up like the ball player but reads its own view. Its
                // listener only logs, stops on error and saves its first frame to the second gun
                // snapshot path.
                if (mThreeEye) {
                    this.aliLiveBall2Textureview = aliLiveBall2Textureview;
                    aliLiveBall2Textureview.setMaxScale(5);
                    mLiveBall2Player = new LVLivePlayer(BelvirexApplication.getAppContext());
                    mLiveBall2Player.setTextureView(aliLiveBall2Textureview, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);// 设置视频渲染View，不旋转
                    mLiveBall2Player.setPlayerListener(new ILVPlayerListener() {
                        @Override
                        public void onError(LVPlayerError e) {
                            // Unlike the main and ball live players, this player does not report
                            // errors to mCallback.
                            LogUtil.e(TAG, "ball ali live play " + e.getCode());
                            if (mBinocularLensType) {
                                mLiveBall2Player.stop();
                            }
                        }

                        @Override
                        public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                            LogUtil.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue());
                        }

                        @Override
                        public void onRenderedFirstFrame(int timeMS) {
                            if (SDCardUtil.isSDCardValid()) {
                                String gunMainSnapshotPath = PathConfig.getGunMainSnapshotPath2(mIotId);
                                OtherUtil.createNewFile(gunMainSnapshotPath);
                                mLiveBall2Player.snapShotToFile(gunMainSnapshotPath);

                            }

                        }

                        @Override
                        public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                        }

                        @Override
                        public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                        }

                        @Override
                        public void onVideoJitterBufferEmpty() {

                        }

                        @Override
                        public void onVideoSizeChanged(int i, int i1) {

                        }
                    });

                    mLiveBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
                    mLiveBall2Player.mute(true);// true 静音
                    mLiveBall2Player.audioFocus();//竞争音频焦点
                }
            }
        }

    }

    @Override
    public void startLivePlay() {
        // Marks live mode, sets the main source, tells the UI, applies retry, decoder and
        // keep-last-frame settings, starts the main player and restarts the poll. For binocular
        // devices it then does the same for the ball and third players.
        playType = PLAY_TYPE_LIVE;
        LogUtil.e(TAG, "阿里预连接:" + mIotId);
        // On binocular devices with an id list, the sources come from that list, and mIpcStatus
        // swaps ids 0 and 1 between the main and ball players. A binocular device whose list is
        // null uses mIotId, as a single-lens device does.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                //设置视频号,
                if (!mIpcStatus) {
                    mLivePlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                } else {
                    mLivePlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                }
            }
        } else {
            mLivePlayer.setLiveDataSource(mIotId, LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        // The UI is told live is starting before the player settings and start are applied.
        mCallback.startLivePlay();

        // Up to three reconnect attempts are allowed. A stopped player keeps its last frame on
        // screen instead of clearing the view.
        mLivePlayer.setReconnectCount(3);// 失败重试次数
        mLivePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);// 解码策略，硬解优先
        mLivePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);// 播放器stop后，View上不清屏，保持上一帧

        mLivePlayer.start();

        // Removing the runnable before posting it again keeps a single polling loop, however many
        // times live or playback is started.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        //获取Ball的视频信息
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            // Same id-list check as above, so the ball and third players start only when the list
            // holds at least two ids.
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                } else {
                    mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                }
                mLiveBallPlayer.setReconnectCount(3);// 失败重试次数
                mLiveBallPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);// 解码策略，硬解优先
                mLiveBallPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);// 播放器stop后，View上不清屏，保持上一帧
                mLiveBallPlayer.start();
                if (mThreeEye) {
                    if (!mIpcStatus) {
                        mLiveBall2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                    } else {
                        mLiveBall2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                    }
                    mLiveBall2Player.setReconnectCount(3);// 失败重试次数
                    mLiveBall2Player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);// 解码策略，硬解优先
                    mLiveBall2Player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);// 播放器stop后，View上不清屏，保持上一帧
                    mLiveBall2Player.start();
                }
            }
        }
    }

    @Override
    public void stopLivePlay() {
        // Stops the live players in the same flag nesting they were built with. The bit-rate
        // runnable keeps running and is removed only by release.
        mLivePlayer.stop();
        if (mBinocularLensType) {
            mLiveBallPlayer.stop();
            if (mThreeEye) {
                mLiveBall2Player.stop();
            }
        }
    }

    @Override
    public void initVodPlayer(Context mContext, AliZoomableTextureView aliPlayerTextureview, AliZoomableTextureView aliPlayerBallTextureview, AliZoomableTextureView aliPlayerBall2Textureview) {
        // Builds the SD-card playback player on the given view, plus the ball and third playback
        // players on binocular devices. It must follow initLivePlayer, because it reads mThreeEye,
        // mBinocularLensType and mCallback set there.
        aliPlayerTextureview.setMaxScale(5);
        this.aliPlayerTextureview = aliPlayerTextureview;
        // As with live, three-camera devices get no gesture listener on the main playback view.
        if (!mThreeEye) {
            aliPlayerTextureview.setOnZoomableTextureListener(playbackListener);

        }
        mVodPlayer = new LVVodPlayer(mContext);
        mVodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
        mVodPlayer.setTextureView(aliPlayerTextureview);// 设置视频渲染View

        // When the main recording finishes, the UI is told playback ended and the wrapper switches
        // back to live. The ball and third players have no completion listener.
        mVodPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtil.e(TAG, "playback onCompletion");
                if (mCallback != null) {
                    mCallback.onPlayBackEnd();
                }
                startLivePlay();
            }
        });

        mVodPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError e) {
                LogUtil.e(TAG, "ali playback " + e.getCode());
                // Playback errors reach the UI, as a playback end, only on three-camera devices.
                // Other devices only log them.
                if (mThreeEye) {
                    if (mCallback != null) {
                        mCallback.onPlayBackEnd();
                    }
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtil.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                mCallback.onPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int timeMS) {
                LogUtil.e(TAG, "playBack onRenderedFirstFrame");
                if (mCallback != null) {
                    mCallback.onPlayBackFirstFrame();
                }
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
        // setVodMute also requests audio focus, so playback starts muted, matching live.
        setVodMute(true);

        if (mBinocularLensType) {
            this.aliPlayerBallTextureview = aliPlayerBallTextureview;
            aliPlayerBallTextureview.setMaxScale(5);
            mVodBallPlayer = new LVVodPlayer(mContext);
            mVodBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
            mVodBallPlayer.setTextureView(aliPlayerBallTextureview);// 设置视频渲染View

            mVodBallPlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtil.e(TAG, "ball playback playerState=" + lvPlayerState.getValue());
                    mCallback.onBallPlaybackStateChange(lvPlayerState);
                }


                @Override
                public void onError(LVPlayerError lvPlayerError) {

                }

                @Override
                public void onRenderedFirstFrame(int i) {

                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                }


                @Override
                public void onStandardSeiInfoUpdate(byte[] sei, int framePts, long frameIndex) {
                    try {
                        String timeStamp = HexUtil.bytesToHex(sei);
                        if (mCallback != null) {
                            mCallback.onLiveTimeStamp((int) (Integer.parseInt(timeStamp.substring(4, timeStamp.length()), 16)));
                        }
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(e);
                    }
                }


                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }
            });
            mVodBallPlayer.mute(true);// true 静音
            mVodBallPlayer.audioFocus();//竞争音频焦点
            // The third playback player gets no listener, so its state changes, errors and first
            // frame are not reported.
            if (mThreeEye) {
                this.aliPlayerBall2Textureview = aliPlayerBall2Textureview;
                aliPlayerBall2Textureview.setMaxScale(5);
                mVodBall2Player = new LVVodPlayer(mContext);
                mVodBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
                mVodBall2Player.setTextureView(aliPlayerBall2Textureview);// 设置视频渲染View

                mVodBall2Player.mute(true);// true 静音
                mVodBall2Player.audioFocus();//竞争音频焦点
            }
        }
    }

    @Override
    public void interCommStart() {
        // Does nothing until initInterComV2 creates the intercom. Binocular devices with an id
        // list talk through the first IPC id, and others through mIotId.
        if (mInterComV2 != null) {
            if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
                mInterComV2.start(mDeviceInfo.getAliIpcIotid().get(0));
            } else {
                mInterComV2.start(mIotId);
            }
        }
    }

    @Override
    public void interCommStop() {
        if (mInterComV2 != null)
            mInterComV2.stop();
    }

    @Override
    public LVPlayerCode snapshot(String snapshotPath) {
        // Writes the current main live frame to snapshotPath and returns the SDK's result code.
        // snapshot2 does the same with the ball live player, which exists only on binocular
        // devices.
        return mLivePlayer.snapShotToFile(snapshotPath);
    }

    @Override
    public LVPlayerCode snapshot2(String snapshotPath) {
        return mLiveBallPlayer.snapShotToFile(snapshotPath);
    }


    @Override
    public LVPlayerCode snapShotToFile(String snapshotPath) {
        // These two capture from the playback players rather than live. The second one needs the
        // ball playback player built by initVodPlayer.
        return mVodPlayer.snapShotToFile(snapshotPath);
    }

    @Override
    public LVPlayerCode snapShotToFile2(String snapshotPath) {
        return mVodBallPlayer.snapShotToFile(snapshotPath);
    }


    @Override
    public LVPlayerState getLivePlayState() {
        // Returns IDLE before initLivePlayer has built the player, so the UI can call this early.
        if (mLivePlayer != null) {
            return mLivePlayer.getPlayerState();
        } else
            return LVPlayerState.STATE_IDLE;
    }

    @Override
    public LVPlayerState getVodPlayState() {
        return mVodPlayer.getPlayerState();
    }

    @Override
    public boolean getLiveIsMute() {
        return mLivePlayer.isMute();
    }

    @Override
    public void setLiveMute(boolean isMute) {
        // Audio focus is requested every time the mute state is set, whether muting or unmuting.
        mLivePlayer.audioFocus();
        mLivePlayer.mute(isMute);
    }

    @Override
    public boolean getVodIsMute() {
        return mVodPlayer.isMute();
    }

    @Override
    public void setVodMute(boolean isMute) {
        mVodPlayer.audioFocus();
        mVodPlayer.mute(isMute);
    }

    @Override
    public void seekTo(long moveCurrentTime) {
        // Every playback player that exists seeks to the same value so the views stay aligned. The
        // position is passed through unchanged.
        mVodPlayer.seekTo(moveCurrentTime);
        if (mBinocularLensType) {
            mVodBallPlayer.seekTo(moveCurrentTime);
            if (mThreeEye) {
                mVodBall2Player.seekTo(moveCurrentTime);
            }
        }
    }


    // stop play back
    @Override
    public void stopVodPlay() {
        // Players already in ENDED are not stopped again. The ball and third players follow the
        // main player's state, not their own.
        if (mVodPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            if (mVodPlayer != null) {
                mVodPlayer.stop();
                if (mBinocularLensType) {
                    mVodBallPlayer.stop();
                    if (mThreeEye) {
                        mVodBall2Player.stop();
                    }
                }
            }

        }
    }


    @Override
    public void queryAndPlayVideoByTime(long currentTime) {
        LogUtil.e(TAG, "开始回放");

        // Switches to playback and starts the SD-card recording of the day set by
        // queryPlayBackList, at currentTime seconds into that day.
        playType = PLAY_TYPE_PLAYBACK;

        // beginTimeOfThisDayInMS comes from queryPlayBackList, which must run first. A day start
        // of 1700000000000 ms gives startTime 1700000000 and endTime 1700086399, covering the
        // whole day in seconds.
        int startTime = (int) ((beginTimeOfThisDayInMS) / 1000);
        int endTime = (int) ((beginTimeOfThisDayInMS) / 1000 + 86400 - 1);
        // The seek value is the offset times 1000, so 3600 seconds into the day becomes 3600000.
        long longSeekTo = currentTime * 1000;

        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                // mIpcStatus chooses which IPC id the main and ball players replay, mirroring the
                // mapping used in startLivePlay.
                if (!mIpcStatus) {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, longSeekTo, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, longSeekTo, 99);
                } else {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, longSeekTo, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, longSeekTo, 99);
                }
                // The ball and third players start here, and the main player starts below in every
                // branch.
                mVodBallPlayer.start();
                if (mThreeEye) {
                    if (!mIpcStatus) {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, longSeekTo, 99);
                    } else {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, longSeekTo, 99);
                    }
                    mVodBall2Player.start();
                }
            }

        }else {
            mVodPlayer.setDataSourceByLocalRecordTime(mIotId, startTime, endTime, longSeekTo, 99);
        }

        mVodPlayer.start();

        // Restarts the single bit-rate loop, which reports for whichever of live and playback is
        // buffering or ready.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void jumpToMsgList() {

    }

    @Override
    public void ptzActionControl(int action, int speed) {
        LogUtil.e(TAG, "ptzActionControl action =" + action);
        // Sends a pan/tilt action code and speed to mIotId's device. The reply is logged, and
        // nothing is reported to the UI.
        IPCManager.getInstance().getDevice(mIotId).PTZActionControl(action, speed, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object o) {
                LogUtil.e(TAG, "PTZActionControl:" + isSucceed + "       o:" + (o != null ? o + "" : "null"));
                if (isSucceed && o != null) {
                    int code = JSON.parseObject(o.toString()).getInteger("code");
                }
            }
        });


    }

    /**
     * Gesture handler for the main live view on devices without a third camera. Single taps go to
     * the UI, and swipe directions become PTZ commands at speed 5.
     */
    AliZoomableTextureView.OnZoomableTextureListener mZoomableTextureListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView textureView, float factor) {
            LogUtil.e(TAG, "onScaleChanged");
        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView textureView, MotionEvent e) {
            LogUtil.e(TAG, "onDoubleTap");
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView textureView, MotionEvent e) {
            LogUtil.e(TAG, "onSingleTapConfirmed");
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView textureView, MotionEvent e) {
            LogUtil.e(TAG, "onLongPress");
        }

        @Override
        public void onPtzControl(int ptzAction) {
            // No PTZ command is sent when notSupportCloudPlatform holds for the device.
            if (!DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                //云台方向判断，画面翻转时方向取反
                switch (ptzAction) {
                    case 1://向上
                        // With flip supported and getFlipMirror() at 1, a swipe up (action 1)
                        // sends DOWN. With getFlipMirror() at 0, or flip unsupported, it sends UP.
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                            ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        }
                        break;
                    case 2://向下
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                            ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        }
                        break;
                    case 3://向左
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                            ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                        break;
                    case 4://向右
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                            ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public int getLiveBitRate() {
        // Reads the live player's current bit rate, passes it to the UI and returns it. It returns
        // 0 before initLivePlayer.
        if (mLivePlayer != null) {
            LVPlayInfo lvPlayInfo = mLivePlayer.getCurrentPlayInfo();
            if (mCallback != null) {
                mCallback.onBitRate(lvPlayInfo.bitRate);
            }
            return lvPlayInfo.bitRate;
        }
        return 0;
    }

    /**
     * Each tick reports bit rate for the live and playback players that are buffering or ready,
     * then posts itself again one second later. It reads both mLivePlayer and mVodPlayer, so both
     * must exist before the first tick, and it runs until release removes it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mLivePlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mLivePlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                getLiveBitRate();
            }
            if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                getVodBitRate();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void snapShotHead() {
        // Creates the file at the device's main snapshot path and writes the live frame into it.
        // The UI is asked to refresh the background only when the capture returns
        // LV_PLAYER_SUCCESS.
        mItemBgPath = PathConfig.getMainSnapshotPath(mIotId);
        OtherUtil.createNewFile(mItemBgPath);
        LVPlayerCode captcode = mLivePlayer.snapShotToFile(mItemBgPath);
        LogUtil.e(TAG, "capt = " + captcode);

        if (captcode == LVPlayerCode.LV_PLAYER_SUCCESS) {
            if (mCallback != null) {
                mCallback.updateMainBg();
            }
        }
    }

    @Override
    public Calendar initCalendar() {
        // Returns a new calendar set to the current moment and keeps a reference in mCalendar.
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(System.currentTimeMillis()));

        return mCalendar;
    }

    private Calendar mCalendar;
    /**
     * Start of the queried day in milliseconds. queryPlayBackList sets it and
     * queryAndPlayVideoByTime reads it.
     */
    private long beginTimeOfThisDayInMS;

    @Override
    public void queryPlayBackList(long currentTimeOfShowType) {
        // Starts a fresh day query: it remembers the day start and clears the recorded and alarm
        // lists, the gun lists on binocular devices only, and the portrait time rule, then
        // requests SD-card records.
        beginTimeOfThisDayInMS = currentTimeOfShowType;

        if (timePartlist != null) {
            timePartlist.clear();
        }

        if (alarmTimePartlist != null) {
            alarmTimePartlist.clear();
        }

        if (mBinocularLensType) {
            if (alarmTimeGunRedPartlist != null) {
                alarmTimeGunRedPartlist.clear();
            }

            if (alarmTimeGunGreenPartlist != null) {
                alarmTimeGunGreenPartlist.clear();
            }
        }

        if (timeRuleViewPort != null) {
            timeRuleViewPort.clearTimePartLists();
        }
        // The day start in milliseconds becomes seconds: 1700000000000 queries from 1700000000.
        // That value also serves as dayZeroTime for every page.
        long start = currentTimeOfShowType / 1000;
        queryVideoForSomeday(start);
    }

    @Override
    public void queryAlarmTimeList(long currentTimeOfShowType) {
        // Queries one day of alarm times, from the start second to 86400 seconds later. The start
        // second is also the zero point for every mark.
        long timeTemp = currentTimeOfShowType / 1000;
        long startTimeInSecond = timeTemp;
        long endTimeInSecond = startTimeInSecond + 86400;
        queryAlarmTimeList(timeTemp, startTimeInSecond, endTimeInSecond);
    }

    private void queryAlarmTimeList(final long dayZeroTime, final long startTime, final long endTime) {
        // Every page passes the same dayZeroTime, so marks from later pages stay relative to the
        // same day start.
        IPCManager.getInstance().getDevice(mIotId).queryAlarmTimeList(startTime, endTime, ALARM_TIME_PAGE_SIZE, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object obj) {
                processAlarmTimeResponse(isSucceed, obj, dayZeroTime, startTime, endTime);
            }
        });
    }

    private void processAlarmTimeResponse(boolean isSucceed, Object obj, long dayZeroTime, long startTime, long endTime) {
        // Failed, empty, non-200 or data-less replies end the query with no end callback.
        if (!(isSucceed && obj != null)) {
            return;
        }

        String jsonStr = obj.toString();
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            int code = jsonObj.containsKey("code") ? jsonObj.getInteger("code") : -1;
            if (code != 200) {
                return;
            }

            if (!jsonObj.containsKey("data")) {
                return;
            }

            JSONObject jsonData = jsonObj.getJSONObject("data");
            if (jsonData == null) {
                return;
            }

            // datalist is split before the checks below. A missing datalist makes split throw, the
            // catch prints the error, and no end callback follows.
            int num = jsonData.getIntValue("num");
            String datalist = jsonData.getString("datalist");
            String[] timeAlarm = datalist.split(",");

            if (!TextUtils.isEmpty(datalist) || num > 0) {
                for (int i = 0; i < timeAlarm.length; i++) {
                    // Each alarm second is made relative to the day: 1700003600 with a day start
                    // of 1700000000 gives a mark from 3600 to 3690.
                    long temp = Long.parseLong(timeAlarm[i]) - dayZeroTime;

                    NewTimeRuleView.TimePart alarmTime = new NewTimeRuleView.TimePart();
                    alarmTime.setStartTime((int) temp);
                    alarmTime.setEndTime((int) temp + ALARM_TIME_PAGE_SIZE);

                    alarmTimePartlist.add(alarmTime);
                }
            }

            // A page shorter than 90 ends the query and reports the list. A page of exactly 90
            // starts the next query at the last alarm time in this page, and a larger page also
            // ends it.
            if (num < ALARM_TIME_PAGE_SIZE) {
                mCallback.queryAlarmRedListEndNew(alarmTimePartlist);
            } else if (num == ALARM_TIME_PAGE_SIZE) {
                //满一页时从最后一条报警时间继续查询
                long lastAlarmTime = Long.parseLong(timeAlarm[timeAlarm.length - 1]);
                queryAlarmTimeList(dayZeroTime, lastAlarmTime, endTime);
            } else {
                mCallback.queryAlarmRedListEndNew(alarmTimePartlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void queryVideoForSomeday(long startTime) {
        long startTimeInSecond = startTime;
        // The window is one day minus one second, inclusive: 1700000000 to 1700086399. The start
        // also serves as dayZeroTime for every page.
        long endTimeInSecond = startTimeInSecond + 86400 - 1;
        getCardVideoList(startTime, startTimeInSecond, endTimeInSecond, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
    }

    private void getCardVideoList(long currentTime, long startTimeInSecond, long endTimeInSecond, int pageSize, int streamType) {
        LogUtil.d(TAG, "getCardVideoList          startTime:" + startTimeInSecond + "          endTime:" + endTimeInSecond);
        // First attempt for this window. Passing true allows exactly one retry on failure.
        getCardVideoListInter(currentTime, startTimeInSecond, endTimeInSecond, pageSize, streamType, true);
    }

    private void getCardVideoListInter(final long currentTime, final long startTime, final long endTime, final int pageSize, final int streamType, final boolean hasRequestOnce) {
        // Sends one SD-card record query. The reply handler gets every parameter, so a retry or
        // the next page reuses the same day start, window, page size and format.
        IPCManager.getInstance().getDevice(mIotId).queryCardRecordList(startTime, endTime, pageSize, streamType, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object obj) {
                LogUtil.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);
                processCardVideoListResponse(isSucceed, obj, currentTime, startTime, endTime, pageSize, streamType, hasRequestOnce);
            }
        });
    }

    private void processCardVideoListResponse(boolean isSucceed, Object obj, long currentTime, long startTime, long endTime, int pageSize, int streamType, boolean hasRequestOnce) {
        // On a 200 reply, the page's segments are added, and then the query either ends by merging
        // and reporting or asks for the next page. Failed, unparsable or non-200 replies go to the
        // single retry at the end.
        LogUtil.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + isSucceed + " response:" + (obj != null ? obj.toString() : "null"));
        if (isSucceed && obj != null) {
            String jsonStr = obj.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObj = JSON.parseObject(jsonStr);
                    int code = jsonObj.containsKey("code") ? jsonObj.getInteger("code") : -1;
                    // 非200时走下方的重试
                    if (code == 200) {
                        // A 200 reply without data, or with null data, returns here: no retry and
                        // no end callback.
                        if (!jsonObj.containsKey("data")) {
                            return;
                        }
                        JSONObject jsonData = jsonObj.getJSONObject("data");
                        if (jsonData == null) {
                            return;
                        }

                        // With format 0, a page exactly CARD_PAGE_SIZE long counts as full and
                        // goes to loadMorePlayBackTimeList. Shorter or longer pages end the query
                        // through setTimeRuleViewCurrentTime.
                        if (streamType == 0) {
                            JSONArray timeList = jsonData.getJSONArray("RecordList");
                            if (timeList != null) {
                                addPlaybackTimeList(timeList, currentTime, startTime, endTime, streamType, null);
                                int recordCount = timeList.size();
                                if (recordCount < pageSize) {
                                    LogUtil.e(TAG, "加载aaaa");
                                    setTimeRuleViewCurrentTime();
                                } else if (recordCount == pageSize) {
                                    LogUtil.e(TAG, "加载bbbb");
                                    loadMorePlayBackTimeList(timeList, currentTime, startTime, endTime, streamType, null);
                                } else if (recordCount > pageSize) {
                                    setTimeRuleViewCurrentTime();
                                    LogUtil.e(TAG, "加载cccc");
                                }
                            }
                        } else if (streamType == 99) {
                            String sbs = jsonData.getString("TimeListBase64V1");
                            // A missing TimeListBase64V1 field ends processing with neither a
                            // callback nor a retry.
                            if (sbs != null) {
                                addPlaybackTimeList(null, currentTime, startTime, endTime, streamType, sbs);
                                // Each record in the decoded TimeListBase64V1 blob takes 8 bytes,
                                // which is 16 hex characters. For example, a 1600-byte blob gives
                                // 3200 hex characters and 200 records. That equals a CARD_PAGE_SIZE
                                // of 200, so another page is requested.
                                int recordCount = HexUtil.bytesToHexString(Base64.decode(sbs)).length() / 16;
                                if (recordCount < pageSize) {
                                    LogUtil.e(TAG, "加载11111111111");
                                    setTimeRuleViewCurrentTime();
                                } else if (recordCount == pageSize) {
                                    LogUtil.e(TAG, "加载2222222222");
                                    loadMorePlayBackTimeList(null, currentTime, startTime, endTime, streamType, sbs);
                                } else if (recordCount > pageSize) {
                                    LogUtil.e(TAG, "加载333333333");
                                    setTimeRuleViewCurrentTime();
                                }
                            }
                        }
                        // Every 200 reply returns here, so only failed, non-200 or unparsable
                        // replies reach the retry below.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        // Only the first attempt retries, and the retry passes false, so a second failure stops
        // without telling the UI.
        if (hasRequestOnce) {
            getCardVideoListInter(currentTime, startTime, endTime, pageSize, streamType, false);
            LogUtil.e(TAG, "加载dddd");
        }
    }

//============================================================================================================================================

    private NewTimeRuleView timeRuleViewLand;
    /**
     * Portrait time rule. queryPlayBackList clears its parts, when it is set, before a new day is
     * queried.
     */
    private NewTimeRuleView timeRuleViewPort;
    private TextView tv_scan_time;

    @Override
    public void initTimeRuleViewNew(NewTimeRuleView timeRuleViewPort, NewTimeRuleView timeRuleViewLand, TextView tv_scan_time) {
        // Stores the time-rule views and the scan-time label passed in by the screen.
        this.timeRuleViewPort = timeRuleViewPort;
        this.timeRuleViewLand = timeRuleViewLand;
        this.tv_scan_time = tv_scan_time;
    }

    private void addPlaybackTimeList(JSONArray timeList, long dayZeroTime, long startTime, long endTime, int streamType, String sbs) {
        // Keeps only segments that overlap the query window and stores them as seconds from
        // dayZeroTime. Format 0 reads the JSON timeList, and format 99 reads the base64 blob in
        // sbs.
        if (streamType == 0) {


            int totalCount = timeList.size();
            for (int i = 0; i < totalCount; i++) {
                JSONObject data = timeList.getJSONObject(i);
                long beglsitTime = Long.parseLong(data.getString("BeginTime"));
                long endlsitTime = Long.parseLong(data.getString("EndTime"));
                // Overlap test: a record from 1699999000 to 1700000600 overlaps a window starting
                // at 1700000000 and is kept as -1000 to 600. A segment crossing the day start can
                // therefore have a negative start.
                if (beglsitTime < endTime && endlsitTime > startTime) {
                    NewTimeRuleView.TimePart part = new NewTimeRuleView.TimePart();
                    part.startTime = (int) (beglsitTime - dayZeroTime);
                    part.endTime = (int) (endlsitTime - dayZeroTime);
                    // Duplicates are filtered with List.contains, so they are dropped only as far
                    // as TimePart.equals treats them as equal.
                    if (!timePartlist.contains(part)) {
                        timePartlist.add(part);
                    }
                }
            }
            LogUtil.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtil.e(TAG, "timePartlist=\n" + timePartlist.toString());
        } else if (streamType == 99) {
            String hex = HexUtil.bytesToHexString(Base64.decode(sbs));
            LogUtil.e(TAG, "hex.length:" + hex.length() / 16 + "   base64解密：" + hex);
            LogUtil.e(TAG, "Base64.decode(sbs)：" + Base64.decode(sbs).length);
            LogUtil.e(TAG, "总共" + hex.length() / 16 + "个文件");
            for (int i = 0; i < hex.length() / 16; i++) {
                // Record i's start is byteToInt of subBytes(data, 8*i, 4), and its duration is
                // byte2short of subBytes(data, 8*i, 8) at 4. For example, a start of 1700000000
                // with a duration of 300 ends at 1700000300, then goes through the same overlap
                // test as format 0.
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 8 * i, 4));
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(sbs), 8 * i, 8), 4);
                int objEndTime = objStartTime + durationTime;
                LogUtil.e(TAG, "第" + i + "个文件  objStartTime:" + objStartTime + "   objEndTime:" + objEndTime + "   durationTime:" + durationTime);
                if (objStartTime < endTime && objEndTime > startTime) {
                    NewTimeRuleView.TimePart part = new NewTimeRuleView.TimePart();
                    part.startTime = (int) (objStartTime - dayZeroTime);
                    part.endTime = (int) (objEndTime - dayZeroTime);
                    if (!timePartlist.contains(part)) {
                        timePartlist.add(part);
                    }
                }
            }

        }

    }

    /**
     * 合并录像时间段并回调
     */
    private void setTimeRuleViewCurrentTime() {
        // An empty list skips merging but is still reported, so the UI hears that the query ended.
        // timePartlist is replaced by the merged list, which playBackTime and isSelectTimeValid
        // then read.
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMergeNew(timePartlist);
        }
        mCallback.queryRecordListEndNew(timePartlist);
    }

    /**
     * 加载更多
     */
    private void loadMorePlayBackTimeList(JSONArray timeList, long dayZeroTime, long startTime, long endTime, int streamType, String sbs) {
        // The next window depends on the page's order. Ascending pages continue from the last
        // record to the window end, and descending pages run from the window start to that record.
        // With fewer than two records no order can be judged, and the query stops without an end
        // callback.
        if (streamType == 0) {
            if (timeList == null || timeList.size() < 2) {
                return;
            }

            // Order is judged only from the first two BeginTime values.
            boolean isOrder = timeList.getJSONObject(0).getLong("BeginTime") < timeList.getJSONObject(1).getLong("BeginTime");
            if (isOrder) {
                long time = timeList.getJSONObject(timeList.size() - 1).getLong("EndTime");
                if (time < endTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==true:  time:" + time + "  endTime" + endTime);
                    // For example, a last EndTime of 1700040000 with a window end of 1700086399
                    // asks for 1700040000 to 1700086399, keeping the same dayZeroTime.
                    getCardVideoList(dayZeroTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                long time = timeList.getJSONObject(timeList.size() - 1).getLong("BeginTime");
                if (time > startTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==false:  time:" + startTime + "  time" + time);
                    getCardVideoList(dayZeroTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        } else if (streamType == 99) {

            String hex = HexUtil.bytesToHexString(Base64.decode(sbs));
            // Here totalCount is the record count minus one, so a page needs at least three
            // records to continue. The last record sits at byte (count-1)*8 and the one before it
            // at (count-2)*8. With 200 records, those are 1592 and 1584.
            int totalCount = hex.length() / 16 - 1;
            int startTimePositoin = (hex.length() / 16 - 1) * 8;
            int endTimePositoin = (hex.length() / 16 - 1 - 1) * 8;

            if (totalCount < 2) {
                return;
            }


            boolean isOrder = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 0, 4)) < HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 8, 4));

            if (isOrder) {
                // In ascending order the next window starts at the last record's start second.
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), startTimePositoin, 4));
                if (time < endTime) {
                    getCardVideoList(dayZeroTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                // In descending order the next window ends at the start second of the record
                // before the last.
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), endTimePositoin, 4));
                if (time > startTime) {
                    getCardVideoList(dayZeroTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }
    }

    /***********************************************/
    private int mCurrentEventType = GetEventType.allEventsCode;

    @Override
    public void queryDetRecordAlarmList(long currentTimeOfShowType, int type) {
        // Queries one day of detection alarms of the given type, from the start second to 86400
        // seconds later. Type 64 fills the red gun list, 256 fills the green one, and other types
        // store nothing.
        long timeTemp = currentTimeOfShowType / 1000;
        long startTimeInSecond = timeTemp;
        long endTimeInSecond = startTimeInSecond + 86400;
        queryDetRecordAlarmList(timeTemp, startTimeInSecond, endTimeInSecond, type);
    }

    @Override
    public void setCurrentEventType(int type) {
        // Selects the list getEventListByType returns: 6 gives the red gun marks, 8 the green
        // marks, and any other value the recorded segments.
        mCurrentEventType = type;
    }

    @Override
    public int getCurrentEventType() {
        return mCurrentEventType;
    }

    @Override
    public long playBackTime(long currentTime) {
        // Finds the playback point for currentTime, in seconds from the day start, within the
        // selected list. It returns -1 past the last recorded segment, currentTime if it falls
        // inside an event, the next event's start if before one or in a gap, and 0 when the list
        // is empty or nothing matches.
        if (timePartlist == null || timePartlist.isEmpty()) {
            return -1;
        }
        NewTimeRuleView.TimePart timePart = timePartlist.get(timePartlist.size() - 1);
        if (timePart == null) {
            return -1;
        }
        // The end-of-day check always uses the recorded segments, whichever event type is
        // selected.
        if (currentTime >= timePart.endTime) {
            return -1;
        }

        List<NewTimeRuleView.TimePart> eventListByType = getEventListByType();
        if (eventListByType == null || eventListByType.isEmpty()) {
            return 0;
        }
        int i = 0;
        NewTimeRuleView.TimePart nextItem = null;
        // For example, with events [100,190] and [500,590], a currentTime of 50 returns 100, 150
        // returns 150, and 300 returns 500 through the gap test.
        for (NewTimeRuleView.TimePart timePart1 : eventListByType) {
            if(timePart1 != null && currentTime < timePart1.startTime) {
                return timePart1.startTime;
            } else if (timePart1 != null && timePart1.startTime < currentTime && currentTime < timePart1.endTime) {
                LogUtil.d(TAG, "命中 startTime:" + timePart1.getStartTime() + ", endTime:" + timePart1.getEndTime() + ", currentTime:" + currentTime);
                return currentTime;
            }
            i ++;
            // The index is clamped, so on the last element nextItem is that element again, and the
            // gap test cannot match.
            nextItem = eventListByType.get(i >= eventListByType.size() ? eventListByType.size() - 1 : i);
            if (nextItem != null && timePart1 != null && currentTime > timePart1.endTime && currentTime <= nextItem.startTime) {
                LogUtil.d(TAG, "命中2 startTime:" + timePart1.getStartTime() + ", endTime:" + timePart1.getEndTime() + ", currentTime:" + currentTime);
                return nextItem.startTime;
            }
        }

        return 0;
    }

    @Override
    public long getSelectedEventListEnd() {
        // End second of the selected list's last entry. It returns 0 when the list is empty or
        // that entry is null.
        List<NewTimeRuleView.TimePart> eventListByType = getEventListByType();
        if (eventListByType == null || eventListByType.isEmpty()) {
            return 0;
        }

        if (eventListByType.get(eventListByType.size() - 1) != null) {
            return eventListByType.get(eventListByType.size() - 1).endTime;
        } else {
            return 0;
        }
    }

    @Override
    public long getNextPlayTime(long currentTime) {
        // Moves currentTime forward to the next playable point in the selected list. It returns -1
        // at or past the last end and 0 when the list is empty or nothing is found.
        List<NewTimeRuleView.TimePart> eventListByType = getEventListByType();
        if (eventListByType == null || eventListByType.isEmpty()) {
            return 0;
        }
        if (currentTime >= eventListByType.get(eventListByType.size() - 1).endTime) {
            return -1;
        }
        boolean found = false;
        int currentTimepart = 0;
        NewTimeRuleView.TimePart timePart2;
        // For example, with entries [100,190] and [500,590], 50 gives 100, 120 stays 120, 190 and
        // 300 both give 500, and 600 gives -1.
        for (NewTimeRuleView.TimePart part : eventListByType) {
            // Null entries are skipped, but they still advance the index used for the gap lookup.
            if (part == null) {
                currentTimepart += 1;
                continue;
            }

            if (currentTime < part.startTime) {
                currentTime = part.startTime;
                found = true;
                break;
            }
            if (currentTime < part.endTime) {
                found = true;
                break;
            }

            currentTimepart += 1;
            timePart2 = eventListByType.get(currentTimepart >= eventListByType.size() ? eventListByType.size() - 1 : currentTimepart);
            if (currentTime > part.endTime && currentTime < timePart2.startTime) {
                currentTime = timePart2.startTime;
                found = true;
                break;
            }
        }

        return found ? currentTime : 0;
    }

    private List<NewTimeRuleView.TimePart> getEventListByType() {
        // Returns the list field itself rather than a copy, so callers see entries added by later
        // pages.
        List<NewTimeRuleView.TimePart> timePartList = timePartlist;
        switch (mCurrentEventType) {
            case 6:
                timePartList = alarmTimeGunRedPartlist;
                break;
            case 8:
                timePartList = alarmTimeGunGreenPartlist;
                break;
            default:
                break;
        }

        return timePartList;
    }

    private void queryDetRecordAlarmList(final long dayZeroTime, final long startTime, final long endTime, final int type) {
        // Each page passes the same dayZeroTime and type, so continuation results join the same
        // gun list.
        IPCManager.getInstance().getDevice(mIotId).queryDetRecordAlarmList(startTime, endTime, ALARM_TIME_PAGE_SIZE, type, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSucceed, Object obj) {
                processDetRecordAlarmList(isSucceed, obj, dayZeroTime, startTime, endTime, type);
            }
        });
    }

    private void processDetRecordAlarmList(boolean isSucceed, Object obj, long dayZeroTime, long startTime, long endTime, int type) {
        // Checks the reply the same way processAlarmTimeResponse does. For type 64 or 256 it adds
        // 90-second marks to the red or green list, then continues or reports; other types are
        // parsed but nothing is stored or reported.
        if (!(isSucceed && obj != null)) {
            return;
        }

        String jsonStr = obj.toString();
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            int code = jsonObj.containsKey("code") ? jsonObj.getInteger("code") : -1;
            if (code != 200) {
                return;
            }

            if (!jsonObj.containsKey("data")) {
                return;
            }

            JSONObject jsonData = jsonObj.getJSONObject("data");
            if (jsonData == null) {
                return;
            }

            int num = jsonData.getIntValue("num");
            String datalist = jsonData.getString("datalist");
            String[] timeAlarm = datalist.split(",");

            // fastjson's getIntValue gives 0 when endflag is absent, which lets the paging rule
            // below continue on a page of 90 or more.
            int endflag = jsonData.getIntValue("endflag");

            if (type == 64) {
                if (!TextUtils.isEmpty(datalist) || num > 0) {
                    for (int i = 0; i < timeAlarm.length; i++) {
                        long temp = Long.parseLong(timeAlarm[i]) - dayZeroTime;

                        NewTimeRuleView.TimePart alarmTime = new NewTimeRuleView.TimePart();
                        alarmTime.setStartTime((int) temp);
                        alarmTime.setEndTime((int) temp + ALARM_TIME_PAGE_SIZE);

                        alarmTimeGunRedPartlist.add(alarmTime);
                    }
                }

                // Paging continues only for a page of at least 90 entries whose endflag is not 1.
                // Then a page of exactly 90, or a larger page with endflag 0, queries again from
                // the last alarm time, and any other case reports the list. For example, 90
                // entries with endflag 1 are reported.
                if (num >= ALARM_TIME_PAGE_SIZE && endflag != 1) {
                    //未结束时从最后一条报警时间继续查询
                    if (num == ALARM_TIME_PAGE_SIZE || endflag == 0) {
                        long lastAlarmTime = Long.parseLong(timeAlarm[timeAlarm.length - 1]);
                        queryDetRecordAlarmList(dayZeroTime, lastAlarmTime, endTime, type);
                    } else {
                        mCallback.queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                    }

                } else {
                    mCallback.queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                }
            } else if (type == 256) {
                if (!TextUtils.isEmpty(datalist) || num > 0) {
                    for (int i = 0; i < timeAlarm.length; i++) {
                        long temp = Long.parseLong(timeAlarm[i]) - dayZeroTime;

                        NewTimeRuleView.TimePart alarmTime = new NewTimeRuleView.TimePart();
                        alarmTime.setStartTime((int) temp);
                        alarmTime.setEndTime((int) temp + ALARM_TIME_PAGE_SIZE);

                        alarmTimeGunGreenPartlist.add(alarmTime);
                    }
                }

                // Same paging rule as the red branch, reporting through the green callback.
                if (num >= ALARM_TIME_PAGE_SIZE && endflag != 1) {
                    //未结束时从最后一条报警时间继续查询
                    if (num == ALARM_TIME_PAGE_SIZE || endflag == 0) {
                        long lastAlarmTime = Long.parseLong(timeAlarm[timeAlarm.length - 1]);
                        queryDetRecordAlarmList(dayZeroTime, lastAlarmTime, endTime, type);
                    } else {
                        mCallback.queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                    }

                } else {
                    mCallback.queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //***********************************************************************//
    @Override
    public boolean isSelectTimeValid(long selectTime) {
        // 判断是否在有效时间内
        for (int i = 0; i < timePartlist.size(); i++) {
            // Segments are half-open: with [100,190], 100 is valid and 190 is not. Only the
            // recorded segments are checked, never the selected event list.
            NewTimeRuleView.TimePart tp = timePartlist.get(i);
            if (selectTime >= tp.getStartTime() && selectTime < tp.getEndTime()) {
                return true;
            }
        }
        return false;
    }

    /*****************************各种回放视频控制**************************************/
    @Override
    public void vodPause() {
        // Pauses every playback player that exists. vodResume below resumes them in the same
        // order.
        mVodPlayer.pause();
        if (mBinocularLensType) {
            mVodBallPlayer.pause();
            if (mThreeEye) {
                mVodBall2Player.pause();
            }
        }
    }

    @Override
    public void vodResume() {
        mVodPlayer.resume();
        if (mBinocularLensType) {
            mVodBallPlayer.resume();
            if (mThreeEye) {
                mVodBall2Player.resume();
            }
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // The same speed goes to every playback player so the views move forward together.
        mVodPlayer.setPlaybackSpeed(speed);
        if (mBinocularLensType) {
            LogUtil.e(TAG, "回放枪机设备快进");
            mVodBallPlayer.setPlaybackSpeed(speed);
            if (mThreeEye) {
                mVodBall2Player.setPlaybackSpeed(speed);
            }
        }
    }

    @Override
    public void initInterComV2(ILVLiveIntercomListener listener) {
        // Builds the intercom with mono 8 kHz G.711 A-law audio, attaches the listener, and picks
        // one-way or full-duplex talk from DeviceConfig.isTalkSimplex.
        AudioParams audioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        // A binocular device with one id or none in its IPC list gets no intercom, so
        // interCommStart and interCommStop do nothing for it.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), audioParams);
            }
        } else {
            mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), audioParams);
        }
        if (mInterComV2 != null) {
            mInterComV2.setLiveIntercomListener(listener);

            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtil.e(TAG, "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {//全双工对讲
                LogUtil.e(TAG, "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }

    @Override
    public void release() {
        // Releases the players in the same flag nesting they were created with. The main live and
        // playback players must exist, while the intercom and HLS players are optional.
        mLivePlayer.release();
        if (mInterComV2 != null) {
            mInterComV2.release();
        }
        mVodPlayer.release();
        if (mHlsPlayer != null) {
            mHlsPlayer.release();
        }
        if (mBinocularLensType) {
            mLiveBallPlayer.release();
            mVodBallPlayer.release();
            if (mThreeEye) {
                mLiveBall2Player.release();
                mVodBall2Player.release();
            }
        }
        // Removing the runnable matters, because it posts itself again forever and would otherwise
        // keep calling into the released players.
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public LVPlayerCode startLiveRecordingContent(String liveRecordPath) {
        // Records live video to the given path and returns the SDK's result code. The ball
        // variants below need the ball players that exist only on binocular devices.
        return mLivePlayer.startRecordingContent(liveRecordPath);
    }

    @Override
    public LVPlayerCode stopLiveRecordingContent() {
        return mLivePlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode startLiveBallRecordingContent(String liveBallRecordPath) {
        return mLiveBallPlayer.startRecordingContent(liveBallRecordPath);
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        return mLiveBallPlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode startVodRecordingContent(String vodRecordPath) {
        return mVodPlayer.startRecordingContent(vodRecordPath);
    }

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        return mVodPlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode startVodBallRecordingContent(String vodBallRecordPath) {
        return mVodBallPlayer.startRecordingContent(vodBallRecordPath);
    }

    @Override
    public LVPlayerCode stopVodBallRecordingContent() {
        return mVodBallPlayer.stopRecordingContent();
    }

    /**
     * 功能描述:获取点播录制的持续时间
     *
     * @return
     */
    @Override
    public long getCurrentRecordingContentDuration() {
        // Only the main playback player's recording is measured. Ball recordings have no duration
        // getter here.
        return mVodPlayer.getCurrentRecordingContentDurationInMs();
    }

    @Override
    public int getVodBitRate() {
        // Same as getLiveBitRate but for the playback player. The polling runnable calls it while
        // playback is buffering or ready.
        if (mVodPlayer != null) {
            LVPlayInfo lvPlayInfo = mVodPlayer.getCurrentPlayInfo();
            if (mCallback != null) {
                mCallback.onBitRate(lvPlayInfo.bitRate);
            }
            return lvPlayInfo.bitRate;
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mVodPlayer != null) {
            // Position of the main playback player in milliseconds. It returns 0 before
            // initVodPlayer.
            return mVodPlayer.getCurrentPositionMs();
        }
        return 0;
    }

    @Override
    public LVStreamConnectType getLiveStreamConnectType() {
        return mLivePlayer.getStreamConnectType();
    }

    @Override
    public LVStreamConnectType getVodStreamConnectType() {
        return mVodPlayer.getStreamConnectType();
    }

    @Override
    public void changeDefinition(int definition) {
        //清晰度取值范围 0~3
        if (definition < 0 || definition > 3) {
            // Out-of-range values return without any device call. A value in range, such as 2,
            // sets StreamVideoQuality to 2 for mIotId through SettingsCtrl.
            return;
        }
        Map<String, Object> settings = new HashMap<>();
        settings.put("StreamVideoQuality", definition);
        SettingsCtrl.getInstance().updateSettings(mIotId, settings);
    }

    /**
     * Gestures on the main playback view: a single tap goes to the same UI callback as live, while
     * zoom, double tap, long press and PTZ swipes are ignored.
     */
    private AliZoomableTextureView.OnZoomableTextureListener playbackListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView textureView, float factor) {

        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView textureView, MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView textureView, MotionEvent e) {
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView textureView, MotionEvent e) {
        }

        @Override
        public void onPtzControl(int ptzAction) {

        }
    };

    /******************************** 云录像 ********************************/

    @Override
    public void initCloudPLayer(AliZoomableTextureView aliHlsTextureview) {
        // Builds the HLS cloud player on its own view with a tap listener, reports state changes
        // to the UI and starts muted. The other cloud methods need this to run first.
        aliHlsTextureview.setMaxScale(5);
        this.aliHlsTextureview = aliHlsTextureview;
        aliHlsTextureview.setOnZoomableTextureListener(cloudListener);
        mHlsPlayer = new LVVodPlayer(BelvirexApplication.getAppContext());
        mHlsPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);// 缩放模式
        mHlsPlayer.setTextureView(aliHlsTextureview);// 设置视频渲染View

        mHlsPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtil.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                mCallback.onCloudPLayStateChange(lvPlayerState);

            }

            @Override
            public void onError(LVPlayerError lvPlayerError) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });

        setCloudVolume(true);
    }

    @Override
    public void startCloudPlay(String hlsUrl) {
        // The URL is set as the source and playback starts at once.
        mHlsPlayer.setDataSource(hlsUrl);
        mHlsPlayer.start();
    }

    @Override
    public void cloudPlayseekTo(long time) {
        mHlsPlayer.seekTo(time);
    }

    @Override
    public void stopCloudPlay() {
        mHlsPlayer.stop();
    }

    @Override
    public LVPlayerState getCloudPlayState() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getPlayerState();
        } else {
            return LVPlayerState.STATE_IDLE;
        }

    }

    @Override
    public long getCloudPlayDuration() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getDurationMs();
        } else {
            return 0;
        }
    }


    @Override
    public boolean getCloudVolume() {
        // Despite the name, returns the mute flag: true means muted.
        return mHlsPlayer.isMute();
    }

    @Override
    public void setCloudVolume(boolean isMute) {
        // true mutes. Audio focus is requested before the mute state changes.
        mHlsPlayer.audioFocus();
        mHlsPlayer.mute(isMute);
    }

    @Override
    public void cloudSeekTo(long time) {
        // Seeks only once the cloud player exists, and otherwise ignores the call.
        if (mHlsPlayer != null) {
            mHlsPlayer.seekTo(time);
        }
    }

    @Override
    public long getCloudCurrentPosition() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getCurrentPositionMs();
        }
        return 0;
    }


    /**
     * Single taps on the cloud view go to onCloudSingleTapClick. All other gestures are ignored.
     */
    AliZoomableTextureView.OnZoomableTextureListener cloudListener = new AliZoomableTextureView.OnZoomableTextureListener() {

        @Override
        public void onScaleChanged(AliZoomableTextureView textureView, float factor) {

        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView textureView, MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView textureView, MotionEvent e) {
            mCallback.onCloudSingleTapClick();
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView textureView, MotionEvent e) {
        }

        @Override
        public void onPtzControl(int ptzAction) {

        }

    };

    @Override
    public void onStop() {
        super.onStop();
        // Pauses playback only when the main playback player is READY. The ball and third players
        // follow its state, and the live players are not touched here.
        if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
                if (mBinocularLensType) {
                    mVodBallPlayer.pause();
                    if (mThreeEye) {
                        mVodBall2Player.pause();
                    }
                }
            }
        }

    }

    @Override
    public boolean isLive() {
        // Any type other than playback counts as live, so isLive and isPlayBack always return
        // opposite values.
        return playType != PLAY_TYPE_PLAYBACK;
    }

    @Override
    public boolean isPlayBack() {
        return playType == PLAY_TYPE_PLAYBACK;
    }


    @Override
    public void setCurrentPlayType(int type) {

    }

    /****************预置点start********************/
    PresetPositionCallBack mPresetPositionCallBack;

    @Override
    public void getPresetPosition(final String iotId) {
        // Fetches the preset list and passes each coordinateID and name from
        // data.OperationResult.ptz_coordinate to the callback. A missing array sends nothing, and
        // a JSONException is only printed.
        IPCManager.getInstance().getDevice(iotId).getPresetPosition(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {


                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (o != null ? o : "null"));
                if (success && o != null) {
                    try {
                        JSONObject rootJson = JSON.parseObject(o.toString());
                        JSONArray ptzCoordinate = rootJson.getJSONObject("data").getJSONObject("OperationResult").getJSONArray("ptz_coordinate");
                        if (ptzCoordinate != null) {
                            List<GetPresetPositionResponseEvent.PtzCoordinateBean> getList = new ArrayList<GetPresetPositionResponseEvent.PtzCoordinateBean>();

                            for (int j = 0; j < ptzCoordinate.size(); j++) {
                                JSONObject jsonObject = ptzCoordinate.getJSONObject(j);
                                int coordinateID = jsonObject.getInteger("coordinateID");
                                String name = jsonObject.getString("name");
                                getList.add(new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID, name));
                            }
                            mPresetPositionCallBack.getPresetSuccess(getList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void addPresetPosition(final String iotId, String name) {
        // Status 0 reports the new coordinateID and name, and any other status goes to
        // addPresetFail with that status. A failed request makes no callback.
        IPCManager.getInstance().getDevice(iotId).addPresetPosition(name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (o != null ? o : "null"));
                if (success && o != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(o.toString());
                        JSONObject operationResult = jsonObject.getJSONObject("data").getJSONObject("OperationResult");
                        int coordinateID = operationResult.getInteger("coordinateID");
                        String name = operationResult.getString("name");
                        int status = operationResult.getInteger("status");
                        if (status == 0) {
                            mPresetPositionCallBack.addPresetSuccess(coordinateID, name);
                        } else {
                            mPresetPositionCallBack.addPresetFail(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void deletePresetPosition(String iotId, List<DeletePresetPositionParam.CoordinateIdBean> currentItems) {
        // Status 0 reports the coordinate ids listed in the reply's ptz_coordinate, and a missing
        // array reports nothing. Any other status, or a JSONException, reports deletePresetFail.
        IPCManager.getInstance().getDevice(iotId).deletePresetPosition(currentItems, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (o != null ? o : "null"));
                if (success && o != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(o.toString());
                        JSONObject operationResult = jsonObject.getJSONObject("data").getJSONObject("OperationResult");
                        int status = operationResult.getInteger("status");
                        if (status == 0) {
                            JSONArray ptzCoordinate = operationResult.getJSONArray("ptz_coordinate");
                            if (ptzCoordinate != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> currentItems = new ArrayList<DeletePresetPositionResponseEvent.CoordinateIdBean>();
                                for (int j = 0; j < ptzCoordinate.size(); j++) {
                                    JSONObject jsonObject1 = ptzCoordinate.getJSONObject(j);
                                    int coordinateID = jsonObject1.getInteger("coordinateID");
                                    currentItems.add(new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID));
                                }
                                mPresetPositionCallBack.deletePresetSuccess(currentItems);
                            }
                        } else {
                            mPresetPositionCallBack.deletePresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPresetPositionCallBack.deletePresetFail();
                    }
                }

            }
        });
    }

    @Override
    public void modifyPresetPositon(String iotId, int currentId, String name) {
        // Status 0 reports the returned id and name. Any other status, or a JSONException, reports
        // modifyPresetFail, and a failed request makes no callback.
        IPCManager.getInstance().getDevice(iotId).modifyPresetPosition(currentId, name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (o != null ? o : "null"));
                if (success && o != null) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(o.toString());
                        JSONObject operationResult = jsonObject.getJSONObject("data").getJSONObject("OperationResult");
                        int status = operationResult.getInteger("status");
                        int coordinateID = operationResult.getInteger("coordinateID");
                        String name = operationResult.getString("name");
                        if (status == 0) {
                            mPresetPositionCallBack.modifyPresetSuccess(coordinateID, name);
                        } else {
                            mPresetPositionCallBack.modifyPresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPresetPositionCallBack.modifyPresetFail();
                    }
                }
            }
        });
    }

    @Override
    public void seePresetPosition(String iotId, int currentItem) {
        // Asks the device to move to the chosen preset. The reply is only logged and no callback
        // is made.
        IPCManager.getInstance().getDevice(iotId).seePresetPosition(currentItem, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (o != null ? o : "null"));
            }
        });
    }
    /****************预置点end**********************/


    @Override
    public void setDeviceInfo(NewDeviceInfo newDeviceInfo) {
        // Replaces the device object without recomputing mBinocularLensType, mThreeEye or the
        // paging values, which keep what initLivePlayer derived.
        mDeviceInfo = newDeviceInfo;
    }

    @Override
    public void setWhiteLightSwitch(String iotId, int switchState) {
        // The switch state is nested under LightAttr as WhiteLightOn for the given id. For
        // example, 1 sends LightAttr holding WhiteLightOn = 1.
        Map<String, Object> settings = new HashMap<>();
        Map<String, Object> parms = new HashMap<>();
        parms.put("WhiteLightOn", switchState);
        settings.put("LightAttr", parms);
        SettingsCtrl.getInstance().updateSettings(iotId, settings);
    }

    @Override
    public void aliLocalClaritySetSuccess() {

    }

    @Override
    public void initTimeRuleView(TimeRuleView timeRuleViewPort, TimeRuleView timeRuleViewLand, TextView tv_scan_time) {

    }

    @Override
    public void fullScreen() {

    }
    //============================================================================================================================================

}
