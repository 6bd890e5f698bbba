/*
 * Drives the LinkVisual players behind PlayerAdapterInterface for one camera: a live player, a VOD
 * player for local recordings and a cloud player, plus second and third lens players for
 * multi-lens devices. initLivePlayer stores the device, callback and lens flags most methods read,
 * and each init method must run before calls that use its players. startLivePlay and
 * queryAndPlayVideoByTime set playType and start the lens players, while a Handler runnable
 * reports bit rates every second. Record and alarm queries page through device replies, store
 * second offsets from day start as time parts and report finished lists through the callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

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
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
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

public class AliPlayerWrapper extends BaseWrapper implements PlayerAdapterInterface {

    private static final String TAG = "AliPlayerWrapper";
    /**
     * Has no initializer, so it is 0, the same as playType's initial value; a wrapper that has not
     * started any playback therefore reports isLive() as true.
     */
    private static int PLAY_TYPE_LIVE;
    private static int PLAY_TYPE_PLAYBACK = 1;

    /**
     * Page size for card record queries; initLivePlayer sets it to 200 for low-power firmware and
     * 100 otherwise, and every follow-up page in loadMorePlayBackTimeList reads this field rather
     * than the page size of the previous request.
     */
    public int CARD_PAGE_SIZE = 100;
    /**
     * Serves twice: as the page size of both alarm queries, and as the length in seconds of each
     * alarm time part, whose end is its start plus 90.
     */
    private final int ALARM_TIME_PAGE_SIZE = 90;
    /**
     * Chooses the response format for card record queries: 0 reads the JSON RecordList array, 99
     * reads the packed base64 TimeListBase64V1 string; initLivePlayer sets it together with
     * CARD_PAGE_SIZE.
     */
    public int CARD_STREAM_TYPE = 0;

    private PlayStateChangeCallback mCallback;
    /**
     * VOD players for the main, second and third lens; the second exists only when initVodPlayer
     * ran with mBinocularLensType set, the third only when mThreeEye is also set, which is why
     * every call on them sits behind those flags.
     */
    private LVVodPlayer mVodPlayer;
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodBall2Player;
    /**
     * Live players for the three lenses, created in initLivePlayer under the same flag rules as
     * the VOD players.
     */
    private LVLivePlayer mLivePlayer;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveBall2Player;

    /**
     * Cloud player created by initCloudPLayer; until then it is null, and only some of its
     * accessors check for that.
     */
    private LVVodPlayer mHlsPlayer;

    /**
     * Intercom session from initInterComV2; it stays null when a multi-lens device has fewer than
     * two ids, which turns interCommStart and interCommStop into no-ops.
     */
    private LVLiveIntercom mInterComV2;
    private AliZoomableTextureView mLiveTextureView;
    private AliZoomableTextureView mLiveBall2TextureView;
    private AliZoomableTextureView mHlsPlayerTextureView;
    private AliZoomableTextureView mLiveBallTextureView;
    private TextView tv_scan_time;
    /**
     * Start of the queried day in milliseconds, stored by queryPlayBackList;
     * queryAndPlayVideoByTime derives its one-day search window from it, so a playback request
     * before any list query uses a window starting at 0.
     */
    private long beginTimeOfThisDayInMS;

    private TimeRuleView timeRuleViewPort;
    private TimeRuleView timeRuleViewLand;

    /**
     * Card recording segments as second offsets from day start, built by addPlaybackTimeList,
     * swapped for the merged list in setTimeRuleViewCurrentTime and searched by isSelectTimeValid.
     */
    private List<TimeRuleView.TimePart> timePartlist = new ArrayList();
    /**
     * Alarm parts from queryAlarmTimeList; they are cleared only in queryPlayBackList, so repeated
     * alarm queries without a list query in between add to the same list.
     */
    private List<TimeRuleView.TimePart> alarmTimePartlist = new ArrayList();

    /**
     * Parts from queryDetRecordAlarmList for alarm type 64 (red) and 256 (green);
     * queryPlayBackList clears them only on multi-lens devices.
     */
    private List<TimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList();
    private List<TimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList();

    /**
     * Path of the main live snapshot taken on the first rendered frame; snapShotHead sets it
     * before the snapshot attempt, so it holds a path even when the snapshot failed.
     */
    public String mItemBgPath = null;
    private Calendar mCalendar;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this wrapper, so the
     * bit-rate runnable and the callbacks it triggers run on that thread.
     */
    private Handler handler = new Handler();

    private AliZoomableTextureView playerTextureView;
    private AliZoomableTextureView playerBallTextureView;
    private AliZoomableTextureView playerBall2TextureView;
    private NewDeviceInfo mDeviceInfo;
    private String mIotId;

    /**
     * Holds PLAY_TYPE_LIVE or PLAY_TYPE_PLAYBACK; set by startLivePlay and queryAndPlayVideoByTime
     * and read by onResume, isLive and isPlayBack.
     */
    private int playType = 0;
    /**
     * Lens flags read from the device in initLivePlayer; the third-lens players are only built and
     * driven inside mBinocularLensType checks, so a three-eye device also needs that flag for them
     * to be used.
     */
    private boolean mBinocularLensType = false;
    private boolean mThreeEye = false;

    /**
     * When true, onResume leaves the live stream stopped instead of restarting it.
     */
    private boolean mIsSdPlayback = false;

    PresetPositionCallBack mPresetPositionCallBack;


    @Override
    public void setSdCardStatus(boolean mIsSdPlayback) {
        this.mIsSdPlayback = mIsSdPlayback;
    }

    @Override
    public void aliLocalClaritySetSuccess() {

    }

    @Override
    public void fullScreen() {

    }

    @Override
    public void setCurrentPlayType(int playType) {

    }

    @Override
    public void setCurrentEventType(int currentEventType) {

    }

    @Override
    public int getCurrentEventType() {
        return 0;
    }

    @Override
    public long playBackTime(long currentPlayTime) {
        return 0;
    }

    @Override
    public long getSelectedEventListEnd() {
        return 0;
    }

    @Override
    public long getNextPlayTime(long nextPlayTime) {
        return 0;
    }

    /**
     * Swaps which entry of the device's id list feeds which player: false gives the main player
     * entry 0 and the ball player entry 1, true the reverse; it takes effect at the next
     * startLivePlay or queryAndPlayVideoByTime.
     */
    private boolean mIpcStatus = false;

    @Override
    public void setSwitchIpc(boolean status) {
        mIpcStatus = status;
    }

    @Override
    public void initLocalLivePlayer(NewDeviceInfo deviceInfo, Activity activity, IjkVideoViewAp ijkVideoViewAp, AliLocalPlayCallBack aliLocalPlayCallBack, PresetPositionCallBack presetPositionCallBack) {

    }

    @Override
    public void initTimeRuleViewNew(NewTimeRuleView timeRuleViewPort, NewTimeRuleView timeRuleViewLand, TextView tvScanTime) {

    }

    @Override
    public void jumpToMsgList() {

    }

    /**
     * Creates no players; the init methods called afterwards build them and set the device state.
     */
    public AliPlayerWrapper() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume()");
        // When the device's 4G data has run out, the callback is told and no player is resumed or
        // restarted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (mCallback != null) {
                mCallback.on4gDataRunsOut();
            }
            return;
        }
        // Only when the last request was playback and the main VOD player already reports
        // STATE_READY are the lens players restarted; returning keeps live play from being started
        // over it. This branch reads mVodPlayer directly, so initVodPlayer must have run before
        // any playback request.
        if (playType == PLAY_TYPE_PLAYBACK && mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            if (mVodPlayer != null) {
                mVodPlayer.start();
                if (mBinocularLensType) {
                    mVodBallPlayer.start();
                    if (mThreeEye)
                        mVodBall2Player.start();
                }
                return;
            }
        }

        // Outside SD playback, a live player that is not READY is restarted, with the VOD players
        // stopped first.
        if (!mIsSdPlayback) {
            if (mLivePlayer.getPlayerState() != LVPlayerState.STATE_READY) {
                stopVodPlay();
                startLivePlay();
                LogUtil.e(TAG, "startPlayClick5555");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands null to the callback's queryRecordListEndNew on every pause; mCallback is used
        // without a null check, so initLivePlayer must have set it.
        mCallback.queryRecordListEndNew(null);
        LogUtil.d("helloTAG", "onpause");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here frees every created player and stops the bit-rate loop when the host is
        // destroyed.
        release();
    }

    @Override
    public void setWhiteLightSwitch(String iotId, int value) {

        // Builds the nested settings map {"LightAttr": {"WhiteLightOn": value}} and passes it to
        // SettingsCtrl for the given device id, which need not be mIotId.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("WhiteLightOn", value);
        map.put("LightAttr", hashMap);

        SettingsCtrl.getInstance().updateSettings(iotId, map);
    }

    @Override
    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    @Override
    public void initLivePlayer(NewDeviceInfo deviceInfo, AliZoomableTextureView aliZoomableTextureView, PlayStateChangeCallback PlayStateChangeCallback, PresetPositionCallBack presetPositionCallBack, boolean isSwitchingChannel, AliZoomableTextureView aliLiveBallTextureView, AliZoomableTextureView aliLiveBall2TextureView, boolean isSdPlayback) {

        // Device fields, callback and lens flags are refreshed on every call, including channel
        // switches.
        mIsSdPlayback = isSdPlayback;
        LogUtil.e(TAG, "阿里直播  isSwitchingChannel：" + isSwitchingChannel);

        mDeviceInfo = deviceInfo;
        mIotId = mDeviceInfo.getUId();
        mCallback = PlayStateChangeCallback;
        mBinocularLensType = DeviceConfig.BinocularLensType(mDeviceInfo);
        mThreeEye = DeviceConfig.ThreeCamera(mDeviceInfo);
        LogUtil.e(TAG, "阿里直播  mThreeEye：" + mThreeEye);
        mPresetPositionCallBack = presetPositionCallBack;

        // Low-power firmware uses stream type 99 with 200 records per page, other devices stream
        // type 0 with 100; queryVideoForSomeday and loadMorePlayBackTimeList read these values.
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;
        }

        // On a channel switch the existing players and views are kept, so only the fields above
        // change; the players are built on the first call.
        if (!isSwitchingChannel) {

            mLiveTextureView = aliZoomableTextureView;
            mLiveTextureView.setMaxScale(5f);
            // Three-eye devices get no gesture listener on the main view, so single taps and PTZ
            // gestures there are not forwarded.
            if (!mThreeEye) {
                mLiveTextureView.setOnZoomableTextureListener(mZoomableTextureListener);
            }
            mLivePlayer = new LVLivePlayer(BelvirexApplication.getAppContext());
            mLivePlayer.setTextureView(mLiveTextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
            // Main live listener: errors and state changes go to the callback, and the first frame
            // triggers the cover snapshot.
            mLivePlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onError(LVPlayerError error) {
                    LogUtil.e(TAG, "ali live play " + error.getCode());
                    LogUtil.e(TAG, "subCode = " + error.getSubCode() + " ,message = " + error.getMessage());
                    // On multi-lens devices the failed main player is stopped explicitly before
                    // startLiveError is reported; a single-lens player is left as it is.
                    if (mBinocularLensType) {
                        mLivePlayer.stop();
                    }
                    mCallback.startLiveError();
                }

                @Override
                public void onRenderedFirstFrame(int index) {
                    LogUtil.e(TAG, "mInterface.aliLiveTextureview.getWidth():" + mLiveTextureView.getWidth() + "  mInterface.aliLiveTextureview.getHeight():" + mLiveTextureView.getHeight());
                    // The first rendered frame is the earliest point a snapshot has an image to
                    // save; the callback then gets the same first-frame event that the VOD player
                    // sends.
                    snapShotHead();

                    if (mCallback != null) {
                        mCallback.onPlayBackFirstFrame();
                    }
                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onSeiInfoUpdate(byte[] seiInfo, int index, long timeStamp) {
                    LogUtil.e(TAG, "onSeiInfoUpdate  timeStamp:" + timeStamp);
                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] seiInfo, int index, long timeStamp) {

                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    String playerState = "";
                    // The switch only picks a log label; every state, including the default case,
                    // is forwarded to onLivePlayStateChange.
                    switch (lvPlayerState) {
                        case STATE_READY:
                            playerState = "Ready";
                            break;
                        case STATE_BUFFERING:
                            playerState = "缓存中";
                            break;
                        case STATE_ENDED:
                            playerState = "结束";
                            break;
                        default:
                            playerState = "就绪";
                            break;
                    }
                    LogUtil.e(TAG, "lvPlayerState=" + lvPlayerState.getValue() + "(" + playerState + ")");
                    mCallback.onLivePlayStateChange(lvPlayerState);
                }
            });

            mLivePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            // Live audio starts muted; setLiveMute also requests audio focus first.
            setLiveMute(true);
            // The second-lens live player mirrors the main setup but reports through the ball
            // callbacks.
            if (mBinocularLensType) {
                mLiveBallTextureView = aliLiveBallTextureView;
                mLiveBallTextureView.setMaxScale(5f);
                mLiveBallPlayer = new LVLivePlayer(BelvirexApplication.getAppContext());
                mLiveBallPlayer.setTextureView(mLiveBallTextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
                mLiveBallPlayer.setPlayerListener(new ILVPlayerListener() {

                    @Override
                    public void onError(LVPlayerError error) {
                        LogUtil.e(TAG, "ball ali live play " + error.getCode());
                        if (mBinocularLensType) {
                            mLiveBallPlayer.stop();
                        }
                        mCallback.startLiveError();
                    }

                    @Override
                    public void onRenderedFirstFrame(int index) {
                        // Saves the second lens's first frame to its own snapshot path, only when
                        // the SD card is usable; createNewFile makes the target file before the
                        // write.
                        if (SDCardUtil.isSDCardValid() == true) {
                            String gunMainSnapshotPath = PathConfig.getGunMainSnapshotPath(mIotId);
                            OtherUtil.createNewFile(gunMainSnapshotPath);
                            mLiveBallPlayer.snapShotToFile(gunMainSnapshotPath);
                        }

                    }

                    @Override
                    public void onStandardSeiInfoUpdate(byte[] seiInfo, int index, long timeStamp) {
                        // Turns the SEI bytes into a hex string, drops its first four characters
                        // and parses the rest as base 16. For example "0001654F1A2B" leaves
                        // "654F1A2B", which gives 1699682859. A remainder above 7FFFFFFF, or with
                        // non-hex characters, throws NumberFormatException, which is rethrown
                        // unchecked from the listener.
                        String hexStr = HexUtil.bytesToHex(seiInfo);
                        try {
                            if (mCallback != null) {
                                mCallback.onLiveTimeStamp(Integer.parseInt(hexStr.substring(4, hexStr.length()), 16));
                            }
                        } catch (NumberFormatException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                    }

                    @Override
                    public void onVideoJitterBufferEmpty() {

                    }

                    @Override
                    public void onVideoSizeChanged(int i, int i1) {

                    }

                    @Override
                    public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                        // Labels are for the log only; each state is forwarded to
                        // onBallLivePlayStateChange.
                        String playerState = "";
                        switch (lvPlayerState) {
                            case STATE_READY:
                                playerState = "Ready";
                                break;
                            case STATE_BUFFERING:
                                playerState = "缓存中";
                                break;
                            case STATE_ENDED:
                                playerState = "结束";
                                break;
                            default:
                                playerState = "就绪";
                                break;
                        }
                        LogUtil.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue() + "(" + playerState + ")");
                        mCallback.onBallLivePlayStateChange(lvPlayerState);
                    }
                });
                mLiveBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                // Extra lens players start muted, and setLiveMute touches only the main player, so
                // live audio comes only from the main lens.
                mLiveBallPlayer.mute(true);
                mLiveBallPlayer.audioFocus();

                // Third-lens live player, built only when mThreeEye is set.
                if (mThreeEye) {
                    mLiveBall2TextureView = aliLiveBall2TextureView;
                    mLiveBall2TextureView.setMaxScale(5f);
                    mLiveBall2Player = new LVLivePlayer(BelvirexApplication.getAppContext());
                    mLiveBall2Player.setTextureView(mLiveBall2TextureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
                    mLiveBall2Player.setPlayerListener(new ILVPlayerListener() {

                        @Override
                        public void onError(LVPlayerError error) {
                            // Unlike the other two live listeners, this one does not report
                            // startLiveError; it only logs and stops the player.
                            LogUtil.e(TAG, "ball ali live play " + error.getCode());
                            if (mBinocularLensType) {
                                mLiveBall2Player.stop();
                            }
                        }

                        @Override
                        public void onRenderedFirstFrame(int index) {
                            // Same first-frame snapshot as the second lens, written to the second
                            // gun snapshot path.
                            if (SDCardUtil.isSDCardValid() == true) {
                                String gunMainSnapshotPath2 = PathConfig.getGunMainSnapshotPath2(mIotId);
                                OtherUtil.createNewFile(gunMainSnapshotPath2);
                                mLiveBall2Player.snapShotToFile(gunMainSnapshotPath2);
                            }

                        }

                        @Override
                        public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {

                        }

                        @Override
                        public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                        }

                        @Override
                        public void onVideoJitterBufferEmpty() {

                        }

                        @Override
                        public void onVideoSizeChanged(int i, int i1) {

                        }

                        @Override
                        public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                            // Third-lens state changes are logged only and never reach the
                            // callback.
                            LogUtil.e(TAG, "ball lvPlayerState=" + lvPlayerState.getValue());
                        }
                    });
                    mLiveBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                    mLiveBall2Player.mute(true);
                    mLiveBall2Player.audioFocus();
                }
            }
        }
    }

    @Override
    public void startLivePlay() {
        // Marks the session as live before anything starts; onResume, isLive and isPlayBack read
        // this value.
        playType = PLAY_TYPE_LIVE;
        LogUtil.e(TAG, "阿里预连接:" + mIotId);
        // Main data source: multi-lens devices with at least two ids take entry 0 or 1 by
        // mIpcStatus; single-lens devices, or a missing id list, use mIotId. A multi-lens device
        // with fewer than two ids gets no data source set here before start.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mLivePlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                } else {
                    mLivePlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                }
            }
        } else {
            mLivePlayer.setLiveDataSource(mIotId, LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        mCallback.startLivePlay();
        // Up to three reconnect attempts, hardware decoding preferred, and the last frame stays on
        // screen after a stop.
        mLivePlayer.setReconnectCount(3);
        mLivePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        mLivePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        mLivePlayer.start();
        // Removing pending runs before posting keeps a single one-second bit-rate loop, however
        // many times playback is started.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

        // The second lens gets the other id, and the third lens uses the same id as the second,
        // swapped the same way by mIpcStatus. They start only when the id list has more than one
        // entry.
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                } else {
                    mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                }
                mLiveBallPlayer.setReconnectCount(3);
                mLiveBallPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                mLiveBallPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                mLiveBallPlayer.start();
                if (mThreeEye) {
                    if (!mIpcStatus) {
                        mLiveBall2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                    } else {
                        mLiveBall2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                    }
                    mLiveBall2Player.setReconnectCount(3);
                    mLiveBall2Player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                    mLiveBall2Player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                    mLiveBall2Player.start();
                }
            }
        }
    }

    @Override
    public void stopLivePlay() {
        // Stops every lens player; the players are kept for a later startLivePlay.
        mLivePlayer.stop();
        if (mBinocularLensType) {
            mLiveBallPlayer.stop();
            if (mThreeEye)
                mLiveBall2Player.stop();
        }
    }

    @Override
    public void initVodPlayer(Context context, AliZoomableTextureView aliPlayerTextureView, AliZoomableTextureView aliPlayerballTextureView, AliZoomableTextureView aliPlayerball2TextureView) {
        // Builds the main VOD player and, for multi-lens devices, the extra lens players; the lens
        // flags come from initLivePlayer, so without it only the main player is made.
        playerTextureView = aliPlayerTextureView;
        playerTextureView.setMaxScale(5f);
        // Three-eye devices get no tap listener on the playback view.
        if (!mThreeEye) {
            playerTextureView.setOnZoomableTextureListener(playbackListener);
        }
        mVodPlayer = new LVVodPlayer(context);
        mVodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        mVodPlayer.setTextureView(playerTextureView);
        // At the end of a playback, the callback hears onPlayBackEnd and live play resumes at once
        // through startLivePlay, which also sets playType back to live.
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
            public void onError(LVPlayerError error) {
                LogUtil.e(TAG, "ali playback " + error.getCode());
                // Playback errors reach the callback as onPlayBackEnd only on three-eye devices;
                // elsewhere they are just logged.
                if (mThreeEye) {
                    if (mCallback != null) {
                        mCallback.onPlayBackEnd();
                    }
                }
            }

            @Override
            public void onRenderedFirstFrame(int index) {
                LogUtil.e(TAG, "playBack onRenderedFirstFrame");
                if (mCallback != null) {
                    mCallback.onPlayBackFirstFrame();
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                LogUtil.e(TAG, "playback playerState=onSeiInfoUpdate");
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] seiInfo, int index, long timeStamp) {
                // Same SEI decoding as the live second-lens listener: four hex characters dropped,
                // the rest parsed as base 16 and passed to onLiveTimeStamp.
                String hexStr = HexUtil.bytesToHex(seiInfo);
                try {
                    if (mCallback != null) {
                        mCallback.onLiveTimeStamp(Integer.parseInt(hexStr.substring(4, hexStr.length()), 16));
                    }
                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                String playerState = "";
                // State labels feed the log; every state goes to onPlaybackStateChange.
                switch (lvPlayerState) {
                    case STATE_READY:
                        playerState = "Ready";
                        break;
                    case STATE_BUFFERING:
                        playerState = "缓存中";
                        break;
                    case STATE_ENDED:
                        playerState = "结束";
                        break;
                    default:
                        playerState = "就绪";
                        break;
                }
                LogUtil.e(TAG, "playback playerState=" + lvPlayerState.getValue() + "(" + playerState + ")");
                mCallback.onPlaybackStateChange(lvPlayerState);
            }
        });
        // Playback starts muted, with audio focus requested first.
        setVodMute(true);


        // Second-lens VOD player, built only for multi-lens devices.
        if (mBinocularLensType) {
            playerBallTextureView = aliPlayerballTextureView;
            playerBallTextureView.setMaxScale(5f);
            mVodBallPlayer = new LVVodPlayer(context);
            mVodBallPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            mVodBallPlayer.setTextureView(playerBallTextureView);
            mVodBallPlayer.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onError(LVPlayerError error) {


                }

                @Override
                public void onSeiInfoUpdate(byte[] bytes, int i, long l) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                    // Same decoding as the main VOD listener, without a try block, so a
                    // NumberFormatException propagates out of this callback.
                    String hexStr = HexUtil.bytesToHex(bytes);
                    if (mCallback != null) {
                        mCallback.onLiveTimeStamp(Integer.parseInt(hexStr.substring(4, hexStr.length()), 16));
                    }
                }

                @Override
                public void onRenderedFirstFrame(int index) {
                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onVideoSizeChanged(int i, int i1) {

                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtil.e(TAG, "ball playback playerState=" + lvPlayerState.getValue());
                    mCallback.onBallPlaybackStateChange(lvPlayerState);
                }
            });
            mVodBallPlayer.mute(true);
            mVodBallPlayer.audioFocus();

            // The third-lens VOD player gets no listener, so its state and errors never reach
            // mCallback.
            if (mThreeEye) {
                playerBall2TextureView = aliPlayerball2TextureView;
                playerBall2TextureView.setMaxScale(5f);
                mVodBall2Player = new LVVodPlayer(context);
                mVodBall2Player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                mVodBall2Player.setTextureView(playerBall2TextureView);
                mVodBall2Player.mute(true);
                mVodBall2Player.audioFocus();
            }
        }
    }

    @Override
    public void interCommStart() {
        // Without an intercom from initInterComV2 this does nothing. Multi-lens devices always
        // talk through id entry 0, whatever mIpcStatus says.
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
        if (mInterComV2 != null) {
            mInterComV2.stop();
        }
    }

    /**
     * Live snapshots: snapshot uses the main live player and snapshot2 the second-lens one; both
     * return the player's result code unchanged.
     */
    @Override
    public LVPlayerCode snapshot(String picturePath) {
        return mLivePlayer.snapShotToFile(picturePath);
    }

    @Override
    public LVPlayerCode snapshot2(String picturePath) {
        return mLiveBallPlayer.snapShotToFile(picturePath);
    }

    /**
     * VOD snapshots follow the same split: snapShotToFile for the main player, snapShotToFile2 for
     * the second lens.
     */
    @Override
    public LVPlayerCode snapShotToFile(String filePath) {
        return mVodPlayer.snapShotToFile(filePath);
    }

    @Override
    public LVPlayerCode snapShotToFile2(String filePath) {
        return mVodBallPlayer.snapShotToFile(filePath);
    }

    @Override
    public LVPlayerState getLivePlayState() {
        // Reports STATE_IDLE before initLivePlayer has created the player.
        if (mLivePlayer != null) {
            return mLivePlayer.getPlayerState();
        } else {
            return LVPlayerState.STATE_IDLE;
        }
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
        // Audio focus is requested before each mute change, also when muting.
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
    public void seekTo(long time) {
        // Seeks every active lens player to the same time so the views stay aligned.
        mVodPlayer.seekTo(time);

        if (mBinocularLensType) {
            mVodBallPlayer.seekTo(time);
            if (mThreeEye)
                mVodBall2Player.seekTo(time);
        }
    }

    @Override
    public void stopVodPlay() {
        // Skipped entirely when the main player has already ENDED; the extra lens players are
        // stopped only through this path.
        if (mVodPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            if (mVodPlayer != null) {
                mVodPlayer.stop();
                if (mBinocularLensType) {
                    mVodBallPlayer.stop();
                    if (mThreeEye)
                        mVodBall2Player.stop();
                }
            }
        }
    }

    @Override
    public void queryAndPlayVideoByTime(long playTime) {
        LogUtil.e(TAG, "开始回放");
        playType = PLAY_TYPE_PLAYBACK;

        // Builds a one-day window in seconds from the stored day start. For a day start of
        // 1700000000000 ms, startTime is 1700000000 and endTime 1700086399; playTime 1700003600
        // gives customTime 1700003600000. Both window ends are narrowed to int.
        int startTime = (int) (beginTimeOfThisDayInMS / 1000L);
        int endTime = (int) ((beginTimeOfThisDayInMS / 1000L) + 24 * 60 * 60 - 1);
        long customTime = playTime * 1000L;
        // Single-lens devices, or a missing id list, play the main stream from mIotId.
        if (!mBinocularLensType || mDeviceInfo.getAliIpcIotid() == null) {
            mVodPlayer.setDataSourceByLocalRecordTime(mIotId, startTime, endTime, customTime, 99);
        } else {
            // With at least two ids the ball players get their sources and start before the main
            // one, the third lens again sharing the second lens's id. With fewer ids only the main
            // player is started, without a new source.
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                if (!mIpcStatus) {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, customTime, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, customTime, 99);
                } else {
                    mVodPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, customTime, 99);
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, customTime, 99);
                }
                mVodBallPlayer.start();
                if (mThreeEye) {
                    if (!mIpcStatus) {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, customTime, 99);
                    } else {
                        mVodBall2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, customTime, 99);
                    }
                    mVodBall2Player.start();
                }
            }
        }

        // The main player starts last, then the bit-rate loop is reset as in startLivePlay.
        mVodPlayer.start();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void ptzActionControl(int cmd, int speed) {
        LogUtil.e(TAG, "ptzActionControl action =" + cmd);
        // Sends the move to the device for mIotId; the outcome is only logged and no callback is
        // told.
        IPCManager.getInstance().getDevice(mIotId).PTZActionControl(cmd, speed, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object obj) {
                LogUtil.e(TAG, "PTZActionControl:" + success + "       o:" + (obj != null ? String.valueOf(obj) : "null"));
                if (success && obj != null) {
                    JSONObject objNew = JSON.parseObject(obj.toString());
                    int code = objNew.getInteger("code");
                }
            }
        });
    }

    @Override
    public int getLiveBitRate() {
        // Reads the current play info, pushes its bit rate to the callback and returns it; 0
        // before the live player exists.
        if (mLivePlayer != null) {
            LVPlayInfo playInfo = mLivePlayer.getCurrentPlayInfo();
            if (mCallback != null) {
                mCallback.onBitRate(playInfo.bitRate);
            }
            return playInfo.bitRate;
        }
        return 0;
    }

    /**
     * Writes the main live frame to the device's main snapshot path and asks the callback to
     * refresh the cover only when the player reports LV_PLAYER_SUCCESS.
     */
    private void snapShotHead() {
        mItemBgPath = PathConfig.getMainSnapshotPath(mIotId);
        OtherUtil.createNewFile(mItemBgPath);
        LVPlayerCode code = mLivePlayer.snapShotToFile(mItemBgPath);
        LogUtil.e(TAG, "capt = " + code);
        if (code == LVPlayerCode.LV_PLAYER_SUCCESS) {
            if (mCallback != null) {
                mCallback.updateMainBg();
            }
        }
    }

    @Override
    public Calendar initCalendar() {
        // Creates a Calendar set to now on each call and keeps it in mCalendar.
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(System.currentTimeMillis()));
        return mCalendar;
    }

    @Override
    public void queryPlayBackList(long historyPlayBackTime) {

        // The day start is kept in milliseconds for queryAndPlayVideoByTime, while the record
        // query below takes seconds.
        this.beginTimeOfThisDayInMS = historyPlayBackTime;

        // Earlier days' parts are dropped before the query so they are not merged with the new
        // day's results.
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

        // The portrait ruler's parts are cleared here; the landscape ruler is left unchanged.
        if (timeRuleViewPort != null) {
            timeRuleViewPort.clearTimePartLists();
        }

        queryVideoForSomeday(historyPlayBackTime / 1000L);
    }

    @Override
    public void queryDetRecordAlarmList(long dayZeroTime, int alarmType) {

        // Converts the millisecond day start to seconds and asks for a full day. For 1700000000000
        // ms the query covers 1700000000 to 1700086400, and that start also serves as the day zero
        // for offsets.
        long starttime = dayZeroTime / 1000L;
        long endtime = starttime + 60 * 60 * 24;
        queryDetRecordAlarmList(starttime, starttime, endtime, alarmType);

    }

    /**
     * Pages through detection alarms of one type. Each comma-separated datalist entry is a time in
     * seconds; subtracting dayZeroTime gives a part of ALARM_TIME_PAGE_SIZE seconds. For day zero
     * 1700000000 and "1700000100,1700000500" the parts are 100 to 190 and 500 to 590.
     */
    private void queryDetRecordAlarmList(long dayZeroTime, long starttime, long endtime, int alarmType) {

        IPCManager.getInstance().getDevice(mIotId).queryDetRecordAlarmList(starttime, endtime, ALARM_TIME_PAGE_SIZE, alarmType, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object obj) {

                // Failed calls, empty responses, codes other than 200 and any parsing exception
                // all end silently, without a list callback.
                if (success && obj != null) {
                    String objStr = obj.toString();
                    if (!TextUtils.isEmpty(objStr)) {
                        try {
                            JSONObject json = JSON.parseObject(objStr);
                            if (json.containsKey("code")) {
                                int code = json.getInteger("code").intValue();
                                if (code == 200) {
                                    if (json.containsKey("data")) {

                                        JSONObject data = json.getJSONObject("data");
                                        if (data == null) {
                                            return;
                                        }
                                        int num = data.getIntValue("num");
                                        String strData = data.getString("datalist");
                                        String[] arr = strData.split(",");
                                        int endflag = data.getIntValue("endflag");

                                        // Type 64 fills the red list and type 256 the green one;
                                        // other types are parsed but neither stored nor reported.
                                        if(alarmType == 64){
                                            // An empty datalist with num 0 skips the loop; an
                                            // entry that is not a number throws into the catch
                                            // below, ending the query without a callback.
                                            if (!TextUtils.isEmpty(strData) || num > 0) {
                                                for (int i = 0; i < arr.length; i++) {

                                                    long objStartTime = Long.parseLong(arr[i]) - dayZeroTime;

                                                    TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                                    timePart.setStartTime((int) objStartTime);
                                                    timePart.setEndTime((int) objStartTime + ALARM_TIME_PAGE_SIZE);

                                                    alarmTimeGunRedPartlist.add(timePart);
                                                }
                                            }

                                            // Another page is requested when num is at least 90
                                            // and endflag is not 1, and either num is exactly 90
                                            // or endflag is 0; it begins at the last timestamp
                                            // received. For example num 90 with endflag 2 pages
                                            // on, num 120 with endflag 2 stops, num 50 stops. A
                                            // stop hands the finished list to the callback.
                                            if (num >= ALARM_TIME_PAGE_SIZE && endflag != 1) {
                                                if (num == ALARM_TIME_PAGE_SIZE || endflag == 0) {
                                                    queryDetRecordAlarmList(dayZeroTime, Long.parseLong(arr[arr.length - 1]), endtime, alarmType);
                                                } else {
                                                    mCallback.queryAlarmGunRedListEnd(alarmTimeGunRedPartlist);
                                                }
                                            } else {
                                                mCallback.queryAlarmGunRedListEnd(alarmTimeGunRedPartlist);
                                            }
                                        }else if(alarmType == 256){
                                            if (!TextUtils.isEmpty(strData) || num > 0) {
                                                for (int i = 0; i < arr.length; i++) {

                                                    long objStartTime = Long.parseLong(arr[i]) - dayZeroTime;

                                                    TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                                    timePart.setStartTime((int) objStartTime);
                                                    timePart.setEndTime((int) objStartTime + ALARM_TIME_PAGE_SIZE);

                                                    alarmTimeGunGreenPartlist.add(timePart);
                                                }
                                            }

                                            // Same paging rule as the red list, reporting through
                                            // queryAlarmGunGreenListEnd.
                                            if (num >= ALARM_TIME_PAGE_SIZE && endflag != 1) {
                                                if (num == ALARM_TIME_PAGE_SIZE || endflag == 0) {
                                                    queryDetRecordAlarmList(dayZeroTime, Long.parseLong(arr[arr.length - 1]), endtime, alarmType);
                                                } else {
                                                    mCallback.queryAlarmGunGreenListEnd(alarmTimeGunGreenPartlist);
                                                }
                                            } else {
                                                mCallback.queryAlarmGunGreenListEnd(alarmTimeGunGreenPartlist);
                                            }
                                        }



                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    public long getCurrentPosition() {
        // Position from the main VOD player, or 0 before that player exists.
        if (mVodPlayer != null) {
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
    public boolean isSelectTimeValid(long position) {

        // Linear scan of the recording parts; a position counts when start is at most the position
        // and end is above it. With a part from 100 to 200, 199 is valid and 200 is not. The
        // position must be in the same second offsets as the parts.
        for (int i = 0; i < timePartlist.size(); i++) {

            TimeRuleView.TimePart timePart = timePartlist.get(i);
            if (position >= timePart.getStartTime() && position < timePart.getEndTime()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void vodPause() {
        // Pauses every active lens player; vodResume and setPlaybackSpeed below follow the same
        // flag rules.
        mVodPlayer.pause();
        if (mBinocularLensType) {
            mVodBallPlayer.pause();
            if (mThreeEye)
                mVodBall2Player.pause();
        }
    }

    @Override
    public void vodResume() {
        mVodPlayer.resume();
        if (mBinocularLensType) {
            mVodBallPlayer.resume();
            if (mThreeEye)
                mVodBall2Player.resume();
        }
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {

        mVodPlayer.setPlaybackSpeed(playbackSpeed);
        if (mBinocularLensType) {
            LogUtil.e(TAG, "回放枪机设备快进");
            mVodBallPlayer.setPlaybackSpeed(playbackSpeed);
            if (mThreeEye)
                mVodBall2Player.setPlaybackSpeed(playbackSpeed);
        }
    }

    @Override
    public void changeDefinition(int definition) {
        // Only values 0 to 3 are sent as StreamVideoQuality; anything else is dropped without
        // notice.
        if (definition >= 0 && definition <= 3) {
            Map<String, Object> newSettings = new HashMap();
            newSettings.put("StreamVideoQuality", definition);
            SettingsCtrl.getInstance().updateSettings(mIotId, newSettings);
        }
    }

    @Override
    public void initCloudPLayer(AliZoomableTextureView aliZoomableTextureView) {
        // Builds the cloud player on its own view with the cloud tap listener; it starts muted
        // through setCloudVolume(true).
        mHlsPlayerTextureView = aliZoomableTextureView;
        mHlsPlayerTextureView.setMaxScale(5f);
        mHlsPlayerTextureView.setOnZoomableTextureListener(cloudListener);
        mHlsPlayer = new LVVodPlayer(BelvirexApplication.getAppContext());
        mHlsPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        mHlsPlayer.setTextureView(mHlsPlayerTextureView);
        mHlsPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
            }

            @Override
            public void onRenderedFirstFrame(int index) {
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtil.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                // Cloud state changes reach the callback; errors and first frames are ignored.
                mCallback.onCloudPLayStateChange(lvPlayerState);
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                LogUtil.e(TAG, "onStandardSeiInfoUpdate");
                String hexStr = HexUtil.bytesToHex(bytes);
                if (mCallback != null) {
                    // Same four-character SEI decoding, without a try block.
                    mCallback.onLiveTimeStamp(Integer.parseInt(hexStr.substring(4, hexStr.length()), 16));
                }
            }
        });

        setCloudVolume(true);
    }

    @Override
    public void startCloudPlay(String url) {
        // Sets the URL and starts at once; initCloudPLayer must have run.
        mHlsPlayer.setDataSource(url);
        mHlsPlayer.start();
    }

    @Override
    public void cloudPlayseekTo(long time) {
        // Unlike cloudSeekTo, this seeks without checking that the cloud player exists.
        mHlsPlayer.seekTo(time);
    }

    @Override
    public void stopCloudPlay() {
        mHlsPlayer.stop();
    }

    @Override
    public long getCloudPlayDuration() {
        if (mHlsPlayer != null) {
            return mHlsPlayer.getDurationMs();
        }
        return 0;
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
    public boolean getCloudVolume() {
        // Returns the player's mute flag, matching the isMute argument of setCloudVolume.
        return mHlsPlayer.isMute();
    }

    @Override
    public void setCloudVolume(boolean isMute) {
        mHlsPlayer.audioFocus();
        mHlsPlayer.mute(isMute);
    }

    @Override
    public void cloudSeekTo(long time) {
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

    @Override
    public void initTimeRuleView(TimeRuleView timeRuleViewPort, TimeRuleView timeRuleViewLand, TextView tv_scan_time) {

        // Stores the ruler views and the scan-time label; queryPlayBackList later clears the
        // portrait ruler's parts.
        this.timeRuleViewPort = timeRuleViewPort;
        this.timeRuleViewLand = timeRuleViewLand;
        this.tv_scan_time = tv_scan_time;
    }

    @Override
    public void initInterComV2(ILVLiveIntercomListener listener) {
        // Uses the AUDIOPARAM_MONO_8K_G711A parameters; multi-lens devices need at least two ids
        // for a session to be created.
        AudioParams mAudioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        if (mBinocularLensType && mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), mAudioParams);
            }
        } else {
            mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), mAudioParams);
        }
        if (mInterComV2 != null) {
            mInterComV2.setLiveIntercomListener(listener);
            // Simplex devices get SingleTalk, all others DoubleTalk.
            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtil.e(TAG, "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {
                LogUtil.e(TAG, "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }

    @Override
    public void release() {
        // Main live and VOD players are released without checks, so initLivePlayer and
        // initVodPlayer must both have run; the extra lens players follow the lens flags, and
        // removing the runnable ends the bit-rate loop.
        mLivePlayer.release();
        if (mInterComV2 != null) {
            mInterComV2.release();
        }

        mVodPlayer.release();
        if (mBinocularLensType) {
            mLiveBallPlayer.release();
            mVodBallPlayer.release();
            if (mThreeEye) {
                mLiveBall2Player.release();
                mVodBall2Player.release();
            }
        }
        if (mHlsPlayer != null) {
            mHlsPlayer.release();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Recording start and stop calls pass through to the named player and return its result code;
     * third-lens players have no recording methods.
     */
    @Override
    public LVPlayerCode startLiveRecordingContent(String str) {
        return mLivePlayer.startRecordingContent(str);
    }

    @Override
    public LVPlayerCode stopLiveRecordingContent() {
        return mLivePlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode startLiveBallRecordingContent(String str) {
        return mLiveBallPlayer.startRecordingContent(str);
    }

    @Override
    public LVPlayerCode stopLiveBallRecordingContent() {
        return mLiveBallPlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode startVodRecordingContent(String str) {
        return mVodPlayer.startRecordingContent(str);
    }

    @Override
    public LVPlayerCode stopVodRecordingContent() {
        return mVodPlayer.stopRecordingContent();
    }

    @Override
    public LVPlayerCode startVodBallRecordingContent(String str) {
        return mVodBallPlayer.startRecordingContent(str);
    }

    @Override
    public LVPlayerCode stopVodBallRecordingContent() {
        return mVodBallPlayer.stopRecordingContent();
    }

    @Override
    public long getCurrentRecordingContentDuration() {
        // Recording duration is read only from the main VOD player.
        return mVodPlayer.getCurrentRecordingContentDurationInMs();
    }

    @Override
    public int getVodBitRate() {
        // Same as getLiveBitRate, for the main VOD player.
        if (mVodPlayer != null) {
            LVPlayInfo playInfo = mVodPlayer.getCurrentPlayInfo();
            if (mCallback != null) {
                mCallback.onBitRate(playInfo.bitRate);
            }
            return playInfo.bitRate;
        }
        return 0;
    }

    /**
     * Playback view gestures: only a confirmed single tap is passed on, as
     * onLiveOrPlayBackSingleTapClick.
     */
    private AliZoomableTextureView.OnZoomableTextureListener playbackListener = new AliZoomableTextureView.OnZoomableTextureListener() {

        @Override
        public void onScaleChanged(AliZoomableTextureView view, float scaleFactor) {
        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView view, MotionEvent event) {
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView view, MotionEvent ev) {

        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent event) {
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }

        @Override
        public void onPtzControl(int cmd) {

        }
    };

    /**
     * Live view gestures: taps go to the callback, and PTZ gestures arrive as onPtzControl
     * commands.
     */
    AliZoomableTextureView.OnZoomableTextureListener mZoomableTextureListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView view, float scaleFactor) {
            LogUtil.e(TAG, "onScaleChanged");
        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView view, MotionEvent event) {
            LogUtil.e(TAG, "onDoubleTap");
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView view, MotionEvent ev) {
            LogUtil.e(TAG, "onLongPress");
        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent event) {
            LogUtil.e(TAG, "onSingleTapConfirmed");
            mCallback.onLiveOrPlayBackSingleTapClick();
            return false;
        }

        @Override
        public void onPtzControl(int cmd) {
            // When DeviceConfig.notSupportCloudPlatform is true for the device, every command is
            // ignored.
            if (!DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                // Commands 1 to 4 become up, down, left and right at speed 5; when the device
                // supports image flip and its flip-mirror value is not 0, each direction is
                // reversed, so command 3 sends RIGHT instead of LEFT. Other commands do nothing.
                switch (cmd) {
                    case 1:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            //上下左右颠倒
                            ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        }
                        break;
                    case 2:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            //上下左右颠倒
                            ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                        }
                        break;
                    case 3:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            //上下左右颠倒
                            ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        }
                        break;
                    case 4:
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            //上下左右颠倒
                            ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                        } else {
                            ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Cloud view gestures: only a single tap is forwarded, as onCloudSingleTapClick.
     */
    AliZoomableTextureView.OnZoomableTextureListener cloudListener = new AliZoomableTextureView.OnZoomableTextureListener() {
        @Override
        public void onScaleChanged(AliZoomableTextureView view, float scaleFactor) {
        }

        @Override
        public boolean onDoubleTap(AliZoomableTextureView view, MotionEvent event) {
            return false;
        }

        @Override
        public void onLongPress(AliZoomableTextureView view, MotionEvent ev) {

        }

        @Override
        public boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent event) {
            mCallback.onCloudSingleTapClick();
            return false;
        }

        @Override
        public void onPtzControl(int cmd) {

        }
    };

    /**
     * Each second, sends the bit rate of the main live and VOD players when they are buffering or
     * ready, then reposts itself, so it keeps running until release removes it. It reads
     * mVodPlayer unchecked, so initVodPlayer must have run before the first tick.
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

    @Override
    public void getPresetPosition(String iotId) {

        // Reads data.OperationResult.ptz_coordinate, a list of coordinateID and name pairs, and
        // passes them to getPresetSuccess; a failed call or a missing array produces no callback,
        // and only JSONException is caught.
        IPCManager.getInstance().getDevice(iotId).getPresetPosition(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object obj) {

                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));
                if (success && obj != null) {
                    try {
                        JSONObject json = JSON.parseObject(obj.toString());
                        JSONArray jsonArray = json.getJSONObject("data").getJSONObject("OperationResult").getJSONArray("ptz_coordinate");
                        if (jsonArray != null) {
                            List<GetPresetPositionResponseEvent.PtzCoordinateBean> info = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject objectInfo = jsonArray.getJSONObject(i);
                                int coordinateID = objectInfo.getInteger("coordinateID");
                                String name = objectInfo.getString("name");
                                info.add(new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID, name));
                            }
                            mPresetPositionCallBack.getPresetSuccess(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    public void addPresetPosition(String iotId, final String name) {
        // Status 0 reports the coordinateID and name the device returns; the local name shadows
        // the parameter, so the device's name is what the callback sees. Any other status goes to
        // addPresetFail.
        IPCManager.getInstance().getDevice(iotId).addPresetPosition(name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object obj) {

                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));
                if (success && obj != null) {
                    try {
                        JSONObject json = JSON.parseObject(obj.toString());
                        JSONObject dataObject = json.getJSONObject("data").getJSONObject("OperationResult");
                        final int coordinateID = dataObject.getInteger("coordinateID");
                        String name = dataObject.getString("name");
                        int status = dataObject.getInteger("status");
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
    public void deletePresetPosition(String iotId, List<DeletePresetPositionParam.CoordinateIdBean> coordinate_id) {
        // On status 0 the ptz_coordinate ids in the response go to deletePresetSuccess, and when
        // that array is missing nobody is notified. A non-zero status or a JSONException ends in
        // deletePresetFail, a failed call in no callback at all.
        IPCManager.getInstance().getDevice(iotId).deletePresetPosition(coordinate_id, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object obj) {

                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));
                if (success && obj != null) {
                    try {
                        JSONObject json = JSON.parseObject(obj.toString());
                        JSONObject dataObject = json.getJSONObject("data").getJSONObject("OperationResult");
                        int status = dataObject.getInteger("status");
                        if (status == 0) {
                            JSONArray jsonArray = dataObject.getJSONArray("ptz_coordinate");
                            if (jsonArray != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdBeans = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    int coordinateID = object.getInteger("coordinateID");
                                    coordinateIdBeans.add(new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID));
                                }
                                mPresetPositionCallBack.deletePresetSuccess(coordinateIdBeans);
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
    public void modifyPresetPositon(String iotId, int coordinateID, final String name) {

        // Both the id and the name reported come from the response, not from the arguments; status
        // 0 means success.
        IPCManager.getInstance().getDevice(iotId).modifyPresetPosition(coordinateID, name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object obj) {

                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));
                if (success && obj != null) {
                    try {
                        JSONObject json = JSON.parseObject(obj.toString());
                        JSONObject dataObject = json.getJSONObject("data").getJSONObject("OperationResult");
                        int status = dataObject.getInteger("status");
                        int coordinateID = dataObject.getInteger("coordinateID");
                        String name = dataObject.getString("name");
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
    public void seePresetPosition(String iotId, int coordinateID) {

        // Moves the camera to a preset; the result is only logged.
        IPCManager.getInstance().getDevice(iotId).seePresetPosition(coordinateID, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object obj) {

                LogUtil.d(TAG, "IPanelCallback:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses playback only when the main VOD player is READY; live players keep running.
        if (mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
                if (mBinocularLensType) {
                    mVodBallPlayer.pause();
                    if (mThreeEye)
                        mVodBall2Player.pause();
                }
            }
        }
    }

    @Override
    public boolean isLive() {
        // isLive is the negation of isPlayBack, so exactly one of them is true.
        return playType != PLAY_TYPE_PLAYBACK;
    }

    @Override
    public boolean isPlayBack() {
        return playType == PLAY_TYPE_PLAYBACK;
    }

    @Override
    public void queryAlarmTimeList(long dayZeroTime) {

        // Seconds for a full day, as in queryDetRecordAlarmList.
        long starttime = dayZeroTime / 1000L;
        long endtime = starttime + 60 * 60 * 24;
        queryAlarmTimeList(starttime, starttime, endtime);
    }

    /**
     * Pages through general alarm times into alarmTimePartlist, each entry becoming a 90-second
     * part offset from day zero. Paging uses num only: exactly 90 fetches the page starting at the
     * last timestamp, any other count ends with queryAlarmRedListEnd. Errors end silently.
     */
    private void queryAlarmTimeList(long dayZeroTime, long starttime, long endTime) {

        IPCManager.getInstance().getDevice(mIotId).queryAlarmTimeList(starttime, endTime, ALARM_TIME_PAGE_SIZE, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object obj) {

                if (success && obj != null) {
                    String objStr = obj.toString();
                    if (!TextUtils.isEmpty(objStr)) {
                        try {
                            JSONObject json = JSON.parseObject(objStr);
                            if (json.containsKey("code")) {
                                int code = json.getInteger("code").intValue();
                                if (code == 200) {
                                    if (json.containsKey("data")) {
                                        JSONObject data = json.getJSONObject("data");
                                        if (data == null) {
                                            return;
                                        }
                                        int num = data.getIntValue("num");
                                        String strData = data.getString("datalist");
                                        String[] arr = strData.split(",");
                                        if (!TextUtils.isEmpty(strData) || num > 0) {
                                            for (int i = 0; i < arr.length; i++) {

                                                long objStartTime = Long.parseLong(arr[i]) - dayZeroTime;

                                                TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                                timePart.setStartTime((int) objStartTime);
                                                timePart.setEndTime((int) objStartTime + ALARM_TIME_PAGE_SIZE);

                                                alarmTimePartlist.add(timePart);
                                            }
                                        }

                                        if (num >= ALARM_TIME_PAGE_SIZE) {
                                            if (num == ALARM_TIME_PAGE_SIZE) {
                                                queryAlarmTimeList(dayZeroTime, Long.parseLong(arr[arr.length - 1]), endTime);
                                            } else {
                                                mCallback.queryAlarmRedListEnd(alarmTimePartlist);
                                            }
                                        } else {
                                            mCallback.queryAlarmRedListEnd(alarmTimePartlist);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    protected void queryVideoForSomeday(final long dayZeroTime) {

        // One-day window with an inclusive end: day zero 1700000000 gives 1700000000 to
        // 1700086399; page size and stream type come from the fields set by initLivePlayer.
        long startTime = dayZeroTime;
        long endTime = dayZeroTime + 60 * 60 * 24 - 1;
        getCardVideoList(dayZeroTime, startTime, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);

    }

    private void getCardVideoList(final long dayZeroTime, final long startTime, final long endTime, final int pageSize, final int streamType) {
        LogUtil.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        // Entry point for each page; it allows one retry of the same request.
        getCardVideoListInter(dayZeroTime, startTime, endTime, pageSize, streamType, true);
    }

    private void getCardVideoListInter(final long dayZeroTime, final long startTime, final long endTime, final int pageSize, final int streamType, final boolean isRetry) {

        // Queries one page of card recordings; a parsed code-200 response returns, whatever its
        // content, while every other outcome retries once.
        IPCManager.getInstance().getDevice(mIotId).queryCardRecordList(startTime, endTime, pageSize, streamType, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object obj) {
                LogUtil.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);
                LogUtil.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + success + " response:" + (obj != null ? String.valueOf(obj) : "null"));
                if (success && obj != null) {
                    String response = obj.toString();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            if (jsonObject.containsKey("code")) {
                                int code = jsonObject.getInteger("code").intValue();

                                if (code == 200) {
                                    if (jsonObject.containsKey("data")) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        if (data == null) {
                                            return;
                                        }
                                        // Stream type 0: the RecordList array is stored, then its
                                        // size against the page size decides whether to finish or
                                        // fetch more; a missing array ends without a callback.
                                        if (streamType == 0) {
                                            JSONArray objectArray = data.getJSONArray("RecordList");
                                            if (objectArray != null) {
                                                addPlaybackTimeList(objectArray, dayZeroTime, startTime, endTime, streamType, null);

                                                int loadnumber = objectArray.size();
                                                // Fewer records than pageSize means the last page,
                                                // so the list is merged and reported; exactly
                                                // pageSize asks for more; more than pageSize is
                                                // treated as final.
                                                if (loadnumber < pageSize) {
                                                    LogUtil.e(TAG, "加载aaaa");
                                                    setTimeRuleViewCurrentTime();
                                                } else if (loadnumber == pageSize) {
                                                    LogUtil.e(TAG, "加载bbbb");
                                                    loadMorePlayBackTimeList(objectArray, dayZeroTime, startTime, endTime, streamType, null);
                                                } else if (loadnumber > pageSize) {
                                                    setTimeRuleViewCurrentTime();
                                                    LogUtil.e(TAG, "加载cccc");
                                                }
                                            }
                                        } else if (streamType == 99) {
                                            // Stream type 99: a missing TimeListBase64V1 ends the
                                            // query without a callback.
                                            String sbs = data.getString("TimeListBase64V1");
                                            if (sbs != null) {
                                                addPlaybackTimeList(null, dayZeroTime, startTime, endTime, streamType, sbs);
                                                // Each record is eight bytes, or sixteen hex
                                                // characters, and byteNumber is the record count.
                                                // For example, 1600 decoded bytes give 3200
                                                // characters and 200 records. With a page size of
                                                // 200 that equals the page size and asks for
                                                // another page, while 199 records end the query.
                                                int byteNumber = HexUtil.bytesToHexString(Base64.decode(sbs)).length() / 16;
                                                if (byteNumber < pageSize) {
                                                    LogUtil.e(TAG, "加载11111111111");
                                                    setTimeRuleViewCurrentTime();
                                                } else if (byteNumber == pageSize) {
                                                    LogUtil.e(TAG, "加载2222222222");
                                                    loadMorePlayBackTimeList(null, dayZeroTime, startTime, endTime, streamType, sbs);
                                                } else if (byteNumber > pageSize) {
                                                    LogUtil.e(TAG, "加载333333333");
                                                    setTimeRuleViewCurrentTime();
                                                }
                                            }
                                        }
                                    }
                                    // Returning here after code 200 skips the retry below, even
                                    // when data was missing.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(TAG, "processCardVideoListResponse json process error");
                        }
                    }
                }

                // Retries once with isRetry false, so a second failure ends without any callback.
                if (isRetry) {
                    getCardVideoListInter(dayZeroTime, startTime, endTime, pageSize, streamType, false);
                    LogUtil.e(TAG, "加载dddd");
                }
            }
        });
    }

    /**
     * Keeps records that overlap the queried window and stores them as second offsets from
     * dayZeroTime, skipping ones the list already contains. Offsets are not clipped: with day zero
     * 1700000000, a record from 1699999000 to 1700000600 becomes -1000 to 600.
     */
    private void addPlaybackTimeList(JSONArray objectArray, long dayZeroTime, long startTime, long endTime, int streamType, String sbs) {
        if (streamType == 0) {
            for (int i = 0; i < objectArray.size(); i++) {
                JSONObject object = objectArray.getJSONObject(i);
                long objStartTime = Long.parseLong(object.getString("BeginTime"));
                long objEndTime = Long.parseLong(object.getString("EndTime"));
                if (objStartTime < endTime && objEndTime > startTime) {
                    TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                    timePart.startTime = (int) (objStartTime - dayZeroTime);
                    timePart.endTime = (int) (objEndTime - dayZeroTime);
                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }
            }
            LogUtil.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtil.e(TAG, "timePartlist=\n" + timePartlist.toString());
        } else if (streamType == 99) {
            // The hex string is used only to count records at sixteen characters each; each field
            // read below decodes the base64 again.
            String hexStr = HexUtil.bytesToHexString(Base64.decode(sbs));
            LogUtil.e(TAG, "hex.length:" + hexStr.length() / 16 + "   base64解密：" + hexStr);
            LogUtil.e(TAG, "Base64.decode(sbs)：" + Base64.decode(sbs).length);
            LogUtil.e(TAG, "总共" + hexStr.length() / 16 + "个文件");
            // each 8-byte record holds the start time (int) followed by the duration (short at offset 4)
            for (int i = 0; i < hexStr.length() / 16; i++) {
                // Record i begins at byte i times 8, so record 2 starts at byte 16 and its
                // duration sits at bytes 20 and 21.
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), i * 8, 4));
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(sbs), i * 8, 8), 4);
                int objEndTime = objStartTime + durationTime;
                LogUtil.e(TAG, "第" + i + "个文件  objStartTime:" + objStartTime + "   objEndTime:" + objEndTime + "   durationTime:" + durationTime);
                // The overlap test runs in int, with the window ends narrowed first.
                if (objStartTime < (int) endTime && objEndTime > (int) startTime) {
                    TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                    timePart.startTime = (int) (objStartTime - dayZeroTime);
                    timePart.endTime = (int) (objEndTime - dayZeroTime);
                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }
            }
        }
    }

    private void setTimeRuleViewCurrentTime() {
        // Merges through PlayerUtil.getTimePartListMerge when there are parts, replacing the list,
        // then reports it; an empty list is reported as it is.
        if (timePartlist.size() > 0) {
            List<TimeRuleView.TimePart> timePartListMerge = PlayerUtil.getTimePartListMerge(timePartlist);
            timePartlist = timePartListMerge;
        }

        mCallback.queryRecordListEnd(timePartlist);
    }

    private void loadMorePlayBackTimeList(JSONArray objectArray, long dayZeroTime, long startTime, long endTime, int streamType, String sbs) {
        // Chooses the next page from the order of the records. Ascending pages continue from the
        // last record's EndTime to endTime, descending ones from startTime to the last record's
        // BeginTime. For an ascending page ending at 1700050000 with endTime 1700086399 the next
        // query covers 1700050000 to 1700086399. When that boundary is already past the window,
        // neither a query nor queryRecordListEnd follows.
        if (streamType == 0) {
            // Order needs two records, so a shorter page stops here without a callback.
            if (objectArray == null || objectArray.size() < 2) {
                return;
            }
            boolean isOrder = objectArray.getJSONObject(0).getLong("BeginTime") < objectArray.getJSONObject(1).getLong("BeginTime");
            if (isOrder) {
                long time = objectArray.getJSONObject(objectArray.size() - 1).getLong("EndTime");
                if (time < endTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==true:" + "  time:" + time + "  endTime" + endTime);
                    // CARD_PAGE_SIZE and CARD_STREAM_TYPE are read from the fields, not from the
                    // page just loaded.
                    getCardVideoList(dayZeroTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                long time = objectArray.getJSONObject(objectArray.size() - 1).getLong("BeginTime");
                if (time > startTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==false:" + "  time:" + startTime + "  time" + time);
                    getCardVideoList(dayZeroTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        } else if (streamType == 99) {
            // size is one less than the record count, so at least three records are needed.
            // Ascending pages continue from the last record's start time, descending ones end at
            // the second-to-last record's start. For 200 records these sit at byte offsets 1592
            // and 1584.
            String hexStr = HexUtil.bytesToHexString(Base64.decode(sbs));
            int size = (hexStr.length() / 16) - 1;
            int lastIndex = hexStr.length() / 16 - 1;
            int backIndex = (hexStr.length() / 16 - 1 - 1);
            if (size < 2) {
                return;
            }
            boolean isOrder = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 0 * 8, 4)) < HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 1 * 8, 4));
            if (isOrder) {
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), lastIndex * 8, 4));
                if (time < endTime) {
                    getCardVideoList(dayZeroTime, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), backIndex * 8, 4));
                if (time > startTime) {
                    getCardVideoList(dayZeroTime, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }
    }


}
