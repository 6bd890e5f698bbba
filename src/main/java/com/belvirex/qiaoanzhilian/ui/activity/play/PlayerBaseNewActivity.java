/*
 * Base for camera live-view screens that record, snapshot and tile cameras over three fixed AV
 * channels (0, 1, 2) of the shared mCamera. Each recordX call stops any running recording on its
 * channel, then starts a new timestamped MP4 on a one-off worker thread; the matching stopRecordX
 * hands the file to SnapshotHelper or deletes it. Per-channel success flags, a 5000 ms handler
 * timeout and recordResult together decide when the recordConstant message is sent, with
 * hasSendRecord as the guard. Snapshot completions count against a total armed by setSnapshotSum
 * or notWaitResult. addFourCameraClick builds a device picker whose confirmation fills empty slots
 * of mCameraList and its grid adapter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.DeleteFourDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoBelvirexActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GridDividerItemDecoration;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.RecordListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialogNew;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CameraListener2; onSnapshotComplete below is the overridden callback from it.
 */
public class PlayerBaseNewActivity extends BelvirexBaseActivity implements CameraListener2 {
    private final String TAG = "PlayBaseActivity";
    public boolean isRunSoft = true;// 是否是软解
    public boolean softMonitorPrepare = false;// 软解码是否已经准备
    public boolean softMonitorPrepare2 = false;// 软解码是否已经准备
    public boolean softMonitorPrepare3 = false;// 软解码是否已经准备
    public boolean gunIsLoadSuccess = false;//枪机是否加载成功

    /**
     * Device shown on this screen. addFourCameraClick reads its UId without a null check, so it
     * must be set before that call, while handleSnapShowSuccess simply returns when it is null.
     */
    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Camera whose channels 0, 1 and 2 are recorded and snapshotted. It must be non-null when
     * recordBall, recordGun or recordGun2 is called, since they stop the channel's recording on it
     * before the worker's own null check.
     */
    public P2PCamera mCamera = null;
    public long loadTime;
    private PopupwindowHelper mPopupwindowHelper;
    /**
     * Number of snapshot completions expected in the current batch; compared with snapshotCount to
     * decide when the saved-to-album popup appears.
     */
    private int snapshotSum = 0;
    /**
     * Completions counted so far; both onSnapshotComplete and onSubSnapShotComplete increment it,
     * so the two callbacks share one batch.
     */
    private int snapshotCount = 0;
    /**
     * When false, onSnapshotComplete never shows the album popup for the batch;
     * onSubSnapShotComplete does not read this flag.
     */
    private boolean waitResult = true;
    /**
     * 球机、枪机1、枪机2 的默认通道
     **/
    public final int defaultAvChannel = 0;
    public final int defaultAvChannel2 = 1;
    public final int defaultAvChannel3 = 2;

    /**
     * Channel shown in each window slot, starting as {0, 1, 2}. changeWindowType swaps entries in
     * place, so the mapping depends on every earlier call.
     */
    public int windowChannel[] = new int[]{defaultAvChannel, defaultAvChannel2, defaultAvChannel3};

    //1屏开启_球机， 2屏开启_球机+枪机1， 3屏开启_球机+枪机1+枪机2
    public void changeWindowType(int windowType) {
        // Type 2 swaps slots 0 and 1: {0, 1, 2} becomes {1, 0, 2}, and a second type-2 call
        // restores it. Type 1 matches neither check and leaves the array unchanged.
        if (windowType == 2) {
            int defaultBack = windowChannel[0];
            windowChannel[0] = windowChannel[1];
            windowChannel[1] = defaultBack;
        }
        // Type 3 swaps slots 0 and 2: {0, 1, 2} becomes {2, 1, 0}. The swap acts on whatever order
        // earlier calls left, not on the defaults.
        if (windowType == 3) {
            int defaultBack = windowChannel[0];
            windowChannel[0] = windowChannel[2];
            windowChannel[2] = defaultBack;
        }
    }


    /**
     * Created in initFourAdapter; null until that runs.
     */
    public DeleteFourDialog deleteFourDialog;

    /**
     * Arms a snapshot batch of sum completions with the album popup enabled. The counter restarts
     * at zero, so a completion still arriving from an earlier batch counts toward this one.
     */
    public void setSnapshotSum(int sum) {
        this.snapshotSum = sum;
        this.snapshotCount = 0;
        this.waitResult = true;
    }

    /**
     * Same reset as setSnapshotSum but with waitResult off, so onSnapshotComplete saves to the
     * album without the popup; onSubSnapShotComplete can still show it once the count reaches sum.
     */
    public void notWaitResult(int sum) {
        this.snapshotSum = sum;
        this.snapshotCount = 0;
        this.waitResult = false;
    }

    /**
     * Maps a channel to its display string: 0, 1 and 2 each give a resource string, any other
     * value gives an empty string. The case labels compile because the channel fields are final
     * ints with constant initializers.
     */
    public String getCameraName(int index) {
        LogUtil.i(TAG, "channel = " + index);
        switch (index) {
            default:
                return "";
            case defaultAvChannel2:
                return this.getResources().getString(R.string.language_code_2246);
            case defaultAvChannel3:
                return this.getResources().getString(R.string.language_code_2247);
            case defaultAvChannel:
                return this.getResources().getString(R.string.language_code_2245);
        }
    }
    /**
     * 开启球机录屏的文件路径
     */
    private String recordPath;

    /**
     * Starts a channel-0 recording into PATH_RECORD plus the current millis and .mp4, e.g. at 1000
     * ms the file is 1000.mp4. The path is kept in recordPath for stopRecordBall. isChannel picks
     * TK_startRecordingForChannel, otherwise the no-audio variant; both get
     * P2pPlayHelper.recordingTime.
     */
    public void recordBall(boolean isChannel, RecordListener listener) {
        long currentTime = System.currentTimeMillis();
        String nameSuffix = PathConfig.PATH_RECORD + currentTime + ".mp4";
        this.recordPath = nameSuffix;
        // The file exists from this point even if the start later fails; a failed stopRecordBall
        // then deletes it.
        OtherUtil.createNewFile(nameSuffix);
        LogUtil.i(TAG, "ballPath:" + nameSuffix);
        // Any recording still running on channel 0 is stopped first; its result is only logged.
        boolean result = this.mCamera.TK_stopRecording(defaultAvChannel);
        LogUtil.e(TAG, "stopRecording = " + result);
        // Clearing hasSendRecord lets recordResult send again for this new session after an
        // earlier timeout had blocked it.
        hasSendRecord = false;
        // The start runs on a single-use worker thread, so the listener is called on that thread,
        // not the UI thread. An exception from the start leaves the result false, and the listener
        // still receives it.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            boolean startRecordingResult = false;
            if (this.mCamera != null) {
                try {
                    if (isChannel) {
                        startRecordingResult = this.mCamera.TK_startRecordingForChannel(nameSuffix, true, defaultAvChannel, P2pPlayHelper.recordingTime);
                    } else {
                        startRecordingResult = this.mCamera.TK_startRecordingWithoutAudio(nameSuffix, true, defaultAvChannel, P2pPlayHelper.recordingTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "球机录屏，startRecordingResult = " + startRecordingResult);
                if (listener != null) {
                    listener.recordResult(startRecordingResult);
                }
            }
        });
    }

    /**
     * 开启枪机录屏的文件路径
     */
    private String gunBallRecordPath;

    /**
     * Same flow as recordBall on channel 1, with the path kept in gunBallRecordPath for
     * stopRecordGun. The timestamp is shifted by 2 ms here and by 5 ms in recordGun2, so three
     * calls in the same millisecond get distinct names: 1000.mp4, 1002.mp4, 1005.mp4.
     */
    public void recordGun(boolean isChannel, RecordListener listener) {
        long currentTime = System.currentTimeMillis() + 2;
        String nameSuffix = PathConfig.PATH_RECORD + currentTime + ".mp4";
        this.gunBallRecordPath = nameSuffix;
        OtherUtil.createNewFile(nameSuffix);
        LogUtil.i(TAG, "gunBallVideoPath:" + nameSuffix);
        // Stops channel 1 first; as in recordBall, mCamera must already be set.
        boolean result2 = this.mCamera.TK_stopRecording(defaultAvChannel2);
        LogUtil.e(TAG, "stopRecording2 = " + result2);
        hasSendRecord = false;
        // The start and the listener call both run on this worker thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            boolean startRecordingResult1 = false;
            if (this.mCamera != null) {
                if (isChannel) {
                    startRecordingResult1 = this.mCamera.TK_startRecordingForChannel(nameSuffix, true, defaultAvChannel2, P2pPlayHelper.recordingTime);
                } else {
                    startRecordingResult1 = this.mCamera.TK_startRecordingWithoutAudio(nameSuffix, true, defaultAvChannel2, P2pPlayHelper.recordingTime);
                }
                LogUtil.i(TAG, "录屏枪机1，startRecordingResult1 = " + startRecordingResult1 + " , hasSendRecord = " + hasSendRecord);
                if (listener != null) {
                    listener.recordResult(startRecordingResult1);
                }
            }
        });
    }

    /**
     * 开启枪机2录屏的文件路径
     */
    private String gunBallRecordPath2;

    /**
     * Channel-2 counterpart, storing its path in gunBallRecordPath2 with a 5 ms timestamp shift;
     * it always starts with TK_startRecordingWithoutAudio.
     */
    public void recordGun2(boolean isChannel, RecordListener listener) {
        long currentTime = System.currentTimeMillis() + 5;
        String nameSuffix = PathConfig.PATH_RECORD + currentTime + ".mp4";
        this.gunBallRecordPath2 = nameSuffix;
        OtherUtil.createNewFile(nameSuffix);
        LogUtil.i(TAG, "gunBallRecordPath2:" + nameSuffix);
        boolean result3 = this.mCamera.TK_stopRecording(defaultAvChannel3);
        LogUtil.e(TAG, "stopRecording3 = " + result3);
        hasSendRecord = false;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            boolean startRecordingResult2 = false;
            if (this.mCamera != null) {
                startRecordingResult2 = this.mCamera.TK_startRecordingWithoutAudio(nameSuffix, true, defaultAvChannel3, P2pPlayHelper.recordingTime);
                LogUtil.i(TAG, "录屏枪机2，startRecordingResult2 = " + startRecordingResult2);
                if (listener != null) {
                    listener.recordResult(startRecordingResult2);
                }
            }
        });
    }

    /**
     * Results of the last TK_stopRecording call on channels 0, 1 and 2, written by the matching
     * stop method.
     */
    public boolean recordBallResult = false;
    public boolean recordGun1Result = false;
    public boolean recordGun2Result = false;

    //结束球机录屏
    public void stopRecordBall() {
        // Stops channel 0. On success the MP4 at recordPath, if it exists, is passed to
        // SnapshotHelper.handleMsgSnapshotMp4; on failure the leftover file is deleted.
        // recordBallSuccess is cleared on both branches (on success only when recordPath is set),
        // and any exception, including one from a null mCamera, is only logged.
        try {
            recordBallResult = this.mCamera.TK_stopRecording(defaultAvChannel);
            LogUtil.i(TAG, "recordBallResult = " + recordBallResult);
            if (recordBallResult) {
                if (!TextUtils.isEmpty(recordPath)) {
                    File recordFile = new File(recordPath);
                    if (recordFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, recordFile);
                    }
                    recordBallSuccess = false;
                }
            } else {
                if (!TextUtils.isEmpty(recordPath)) {
                    File recordFile = new File(recordPath);
                    if (recordFile.exists()) {
                        recordFile.delete();
                    }
                }
                recordBallSuccess = false;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "录屏球机失败");
        }
    }

    //结束枪机录屏
    public void stopRecordGun() {
        // Channel-1 counterpart of stopRecordBall using gunBallRecordPath; recordGunSuccess is
        // cleared only when that path is set, on either branch.
        try {
            recordGun1Result = this.mCamera.TK_stopRecording(defaultAvChannel2);
            LogUtil.i(TAG, "recordGun1Result = " + recordGun1Result);
            if (recordGun1Result) {
                if (!TextUtils.isEmpty(gunBallRecordPath)) {
                    File recordFile = new File(gunBallRecordPath);
                    if (recordFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, recordFile);
                    }
                    recordGunSuccess = false;
                }
            } else {
                if (!TextUtils.isEmpty(gunBallRecordPath)) {
                    File recordFile = new File(gunBallRecordPath);
                    if (recordFile.exists()) {
                        recordFile.delete();
                    }
                    recordGunSuccess = false;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "录屏枪机1失败");
        }
    }

    //结束枪机2录屏
    public void stopRecordGun2() {
        // Channel-2 counterpart using gunBallRecordPath2; recordGun2Success is cleared only when
        // that path is set, on either branch.
        try {
            recordGun2Result = this.mCamera.TK_stopRecording(defaultAvChannel3);
            LogUtil.i(TAG, "recordGun2Result = " + recordGun2Result);
            if (recordGun2Result) {
                if (!TextUtils.isEmpty(gunBallRecordPath2)) {
                    File recordFile = new File(gunBallRecordPath2);
                    if (recordFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, recordFile);
                    }
                    recordGun2Success = false;
                }
            } else {
                if (!TextUtils.isEmpty(gunBallRecordPath2)) {
                    File recordFile = new File(gunBallRecordPath2);
                    if (recordFile.exists()) {
                        recordFile.delete();
                    }
                    recordGun2Success = false;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "录屏枪机2失败");
        }
    }

    /**
     * 录屏结果消息，全景录屏超时时长
     */
    public final int recordConstant = 0x200;
    /**
     * Delay in ms between recordTimeOut and recordTimeoutRunnable running.
     */
    public final int SINGLE_GUN_TIME_OUT = 5000;

    /**
     * 全景多个枪机录屏，截图超时时长
     */
    public final int SINGLE_GUN_TIME_OUT2 = 10000;

    /**
     * Handler passed to recordTimeOut; the timeout runnable and recordResult send recordConstant
     * through it and removeRecordTimeOut cancels on it. While it is null those sends are skipped.
     */
    private Handler mLocalHandler;

    /**
     * 设置录屏超时
     */
    public void recordTimeOut(Handler mHandler) {
        this.mLocalHandler = mHandler;
        // Calling again posts the same runnable a second time; removeCallbacks in
        // removeRecordTimeOut clears every pending copy on this handler.
        mHandler.postDelayed(recordTimeoutRunnable, SINGLE_GUN_TIME_OUT);
    }

    /**
     * 取消录屏超时
     */
    public void removeRecordTimeOut() {
        // Does nothing until recordTimeOut has supplied a handler.
        if (mLocalHandler != null && recordTimeoutRunnable != null) {
            mLocalHandler.removeCallbacks(recordTimeoutRunnable);
        }
    }

    /**
     * Per-channel success flags read by recordTimeoutRunnable and recordResultDeal; the stop
     * methods reset them to false.
     */
    public boolean recordBallSuccess = false;
    public boolean recordGunSuccess = false;
    public boolean recordGun2Success = false;

    /**
     * Runs SINGLE_GUN_TIME_OUT ms after recordTimeOut. If at least one channel succeeded it sends
     * recordConstant anyway and sets hasSendRecord, which keeps recordResult from sending again
     * until a recordX call clears the flag. With no success it only closes the waiting dialog.
     */
    Runnable recordTimeoutRunnable = () -> {
        LogUtil.i(TAG, "recordBallSuccess = " + recordBallSuccess + " ,recordGunSuccess = " + recordGunSuccess + ",recordGun2Success = " + recordGun2Success);
        if (recordBallSuccess || recordGunSuccess || recordGun2Success) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mLocalHandler != null) {
                hasSendRecord = true;
                mLocalHandler.sendEmptyMessage(recordConstant);
            }
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * 根据录屏几个的情况，显示对应录屏成功的弹窗
     */
    public void recordResultDeal(int recordNum) {
        // recordNum is how many channels were recorded: 1 needs channel 0, 2 needs channels 0 and
        // 1, 3 needs all three. Example: recordNum 2 with only recordBallSuccess set does nothing,
        // leaving the timeout to send the message. Any other recordNum never sends.
        if (recordNum == 1) {
            if (recordBallSuccess) {
                recordResult();
            }
        } else if (recordNum == 2) {
            if (recordBallSuccess && recordGunSuccess) {
                recordResult();
            }
        } else if (recordNum == 3) {
            if (recordBallSuccess && recordGunSuccess && recordGun2Success) {
                recordResult();
            }
        }
    }

    /**
     * Set by the timeout once it has sent recordConstant; recordResult checks it and each recordX
     * call resets it.
     */
    boolean hasSendRecord = false;

    /**
     * 展示录屏成功的弹窗
     */
    public void recordResult() {
        // When the timeout has not already sent, it sends recordConstant, cancels the pending
        // timeout and closes the waiting dialog, all posted to the UI thread.
        LogUtil.i(TAG, "recordResult() ,hasSendRecord = " + hasSendRecord);
        if (!hasSendRecord) {
            runOnUiThread(() -> {
                if (mLocalHandler != null) {
                    mLocalHandler.sendEmptyMessage(recordConstant);
                }
                removeRecordTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
            });
        }
    }


    /**
     * Snapshots channel 0 into PathConfig.getMainSnapshotPath(titile) with isUpdateAlbum false,
     * which sends the completion to handleSnapShowSuccess rather than the album.
     */
    public void snapshotMainBall(String titile, boolean isShow) {
        String cameraPath = PathConfig.getMainSnapshotPath(titile);
        sendSnapshotCommand(cameraPath, false, isShow);
    }

    /**
     * Same as snapshotMainBall for channel 1, using the gun main snapshot path.
     */
    public void snapshotMainGun(String titile, boolean isShow) {
        String gunCameraPath = PathConfig.getGunMainSnapshotPath(titile);
        sendSnapshotGunCommand(gunCameraPath, false, isShow);
    }

    /**
     * Delegates to P2pPlayHelper.snapshotCommand on channel 0, passing the activity in two
     * argument positions along with both flags.
     */
    public void sendSnapshotCommand(String fileName, boolean isUpdateAlbum, boolean isShowImages2AlbumDialog) {
        LogUtil.i(TAG, "球机截图");
        P2pPlayHelper.snapshotCommand(this.mCamera, defaultAvChannel, fileName, this, isUpdateAlbum, this, isShowImages2AlbumDialog);
    }

    /**
     * Channel-1 variant of sendSnapshotCommand.
     */
    public void sendSnapshotGunCommand(String fileName, boolean isUpdateAlbum, boolean isShowImages2AlbumDialog) {
        LogUtil.i(TAG, "枪机1截图");
        P2pPlayHelper.snapshotCommand(this.mCamera, defaultAvChannel2, fileName, this, isUpdateAlbum, this, isShowImages2AlbumDialog);
    }

    /**
     * Channel-2 variant of sendSnapshotCommand.
     */
    public void sendSnapshotGunCommand2(String fileName, boolean isUpdateAlbum, boolean isShowImages2AlbumDialog) {
        LogUtil.i(TAG, "枪机2截图");
        P2pPlayHelper.snapshotCommand(this.mCamera, defaultAvChannel3, fileName, this, isUpdateAlbum, this, isShowImages2AlbumDialog);
    }

    /**
     * The helper returned by getPopupWindowHelper is stored back, so the next call passes it in
     * again.
     */
    public void showSavedImages2Album() {
        mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(PlayerBaseNewActivity.this);
    }

    /**
     * 子通道截图完成
     */
    protected void onSubSnapShotComplete(boolean success) {
        // Counts toward the same batch as onSnapshotComplete. Only a successful capture can show
        // the popup, and it does so once the count has reached snapshotSum, whatever waitResult
        // is. Example: sum 3, a failure then two successes shows it on the third call.
        snapshotCount++;
        if (success) {
            if (snapshotSum <= snapshotCount) {
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(PlayerBaseNewActivity.this);
            }
        }
    }

    /**
     * With isUpdateAlbum the file is saved to the album, and the popup appears once snapshotCount
     * reaches snapshotSum with waitResult on: for sum 2 the first completion only saves, the
     * second also shows it; a sum of 0 shows it on the first. Without isUpdateAlbum the capture
     * goes to handleSnapShowSuccess.
     */
    @Override
    public void onSnapshotComplete(final String fileName, boolean isUpdateAlbum, File file, boolean isGun1, boolean isGun2, boolean isWide) {
        LogUtil.i(TAG, "截图完成，snapshotPath = " + fileName + " isUpdateAlbum = " + isUpdateAlbum);
        snapshotCount++;
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, false, false, false);
            if (snapshotSum <= snapshotCount && waitResult) {
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(PlayerBaseNewActivity.this);
            }
        } else {
            handleSnapShowSuccess();
        }
    }


    /**
     * Broadcasts the changeMainBitmap action; nothing is sent while mDeviceInfo is null.
     */
    public void handleSnapShowSuccess() {
        LogUtil.i(TAG, "发送广播，更新背景图片");
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }

    /**
     * fourAdapter and mCameraList share the tile slots by index; a null entry marks an empty slot,
     * which addFourCameraClick fills in order.
     */
    public FourAdapter fourAdapter;
    public ArrayList<FourCameraBean> mCameraList = new ArrayList<>();
    /**
     * Candidate devices for the picker; addFourCameraClick removes privacy-covered entries from it
     * in place, and a confirm replaces it with the popup's list.
     */
    public List<NewDeviceInfo> allDeviceInfoList = new ArrayList<>();
    public PopupWindowRight popupWindowRight;

    /**
     * Sets up the tile grid: two columns, vertical scrolling turned off, hidden until a caller
     * shows it, with a grey divider of width 3. It also creates deleteFourDialog, which therefore
     * exists only after this call.
     */
    public void initFourAdapter(RecyclerView fourRecyclerView) {
        fourAdapter = new FourAdapter(this, mCameraList);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2) {
            @Override // 禁止竖向滑动
            public boolean canScrollVertically() {
                return false;
            }
        };
        fourRecyclerView.setLayoutManager(mGridLayoutManager);
        fourRecyclerView.setAdapter(fourAdapter);
        fourRecyclerView.setVisibility(View.GONE);
        deleteFourDialog = new DeleteFourDialog(this);

        fourRecyclerView.addItemDecoration(new GridDividerItemDecoration(Color.parseColor("#7A7A7A"), 3));

    }


    public void addFourCameraClick() {
        // After the first call the picker is reused and just reshown if hidden, keeping its
        // earlier selections; the filtering and preselection below run only once.
        if (popupWindowRight != null) {
            if (popupWindowRight.isShowing()) {

            } else {
                popupWindowRight.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            }
        } else {
            List<String> fourCameraList = FourPictureHelper.getFourCameraList();
            // 移除开启了隐私遮蔽的设备
            for (int i = 0; i < allDeviceInfoList.size(); i++) {
                // After remove(i) the next entry shifts into index i, so i-- makes the loop check
                // it. Example: with A and B covered and C not, A is removed, index 0 is rechecked
                // to remove B, then C is kept.
                NewDeviceInfo deviceInfo = allDeviceInfoList.get(i);
                if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getPtzCoverState())) {
                    if (deviceInfo.getPtzCoverState().equals("1")) {
                        LogUtil.i(TAG, "开启了隐私遮蔽的设备 = " + deviceInfo.getNickName());
                        allDeviceInfoList.remove(i);
                        i--;
                    }
                }
            }
            // 设置默认已选中设备
            for (NewDeviceInfo info : allDeviceInfoList) {
                // The current device is always preselected, which needs mDeviceInfo to be
                // non-null; every other device is preselected when its UId is in the list from
                // FourPictureHelper.getFourCameraList.
                if (info.getUId().equals(mDeviceInfo.getUId())) {
                    LogUtil.i(TAG, "默认选中 name = " + info.getNickName());
                    info.setIsFourselect(true);
                    continue;
                }
                info.setIsFourselect(fourCameraList.contains(info.getUId()));
            }

            // The picker is half of ComponentManager.mHeight tall and anchored bottom-right of the
            // window.
            int height = (ComponentManager.mHeight) / 2;
            popupWindowRight = new PopupWindowRight(this, height, allDeviceInfoList, mDeviceInfo);
            popupWindowRight.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            popupWindowRight.setOnClickListener(new PopupWindowRight.onClickListener() {
                @Override
                public void setOnCancel() {
                    popupWindowRight.dismiss();
                }

                @Override
                public void setOnComfirm(List<NewDeviceInfo> allDevicelist) {
                    popupWindowRight.dismiss();
                    if (allDevicelist == null) {
                        return;
                    }
                    PlayerBaseNewActivity.this.allDeviceInfoList = allDevicelist;
                    // Each selected device is added unless FourPictureHelper.isLoadCamera finds it
                    // in mCameraList already; each unselected one is removed from the grid and the
                    // saved list.
                    for (int i = 0; i < allDevicelist.size(); i++) {
                        NewDeviceInfo deviceInfo = allDevicelist.get(i);
                        if (deviceInfo.getIsFourselect()) {
                            LogUtil.i(TAG, "name = " + deviceInfo.getNickName());
                            boolean isAddCameta = FourPictureHelper.isLoadCamera(deviceInfo.getUId(), mCameraList);

                            if (isAddCameta) {
                                continue;
                            }
                            // The device's P2PCamera is looked up by UID in
                            // P2PManager.mP2PCameraList; a device with no match gets no tile.
                            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                                if (deviceInfo.getUId().equals(camera.getUID())) {
                                    LogUtil.i(TAG, "uid = " + deviceInfo.getUId());
                                    boolean canAdd = FourPictureHelper.getCameraListCanAdd(deviceInfo, mCameraList,PlayerBaseNewActivity.this);
                                    // When getCameraListCanAdd refuses, the tick is undone in the
                                    // picker, its list is refreshed and the camera search for this
                                    // device stops.
                                    if (!canAdd) {
                                        deviceInfo.setIsFourselect(false);
                                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                                        break;
                                    }

                                    // 可以多屏播放的设备分屏布局
                                    if (DeviceConfig.FourCamera(deviceInfo)) {
                                        // Devices accepted by DeviceConfig.FourCamera take slots
                                        // 1, 2 and 3 with channels 0, 1 and 2, overwriting what
                                        // was there; mCameraList must hold at least four entries,
                                        // and slot 0 is left as it is.
                                        FourCameraBean fourCameraBean0 = new FourCameraBean(defaultAvChannel, camera, deviceInfo, true);
                                        FourCameraBean fourCameraBean1 = new FourCameraBean(defaultAvChannel2, camera, deviceInfo, true);
                                        FourCameraBean fourCameraBean2 = new FourCameraBean(defaultAvChannel3, camera, deviceInfo, true);

                                        mCameraList.set(1, fourCameraBean0);
                                        mCameraList.set(2, fourCameraBean1);
                                        mCameraList.set(3, fourCameraBean2);

                                        fourAdapter.updateData(fourCameraBean0, 1);
                                        fourAdapter.updateData(fourCameraBean1, 2);
                                        fourAdapter.updateData(fourCameraBean2, 3);
                                        break;
                                    }

                                    // Other devices put channel 0 into the first null slot; if no
                                    // slot is null nothing is placed.
                                    FourCameraBean fourCameraBean = new FourCameraBean(defaultAvChannel, camera, deviceInfo);
                                    for (int j = 0; j < mCameraList.size(); j++) {
                                        FourCameraBean mBean = mCameraList.get(j);
                                        if (mBean == null) {
                                            mCameraList.set(j, fourCameraBean);
                                            LogUtil.i(TAG, "更新adapter1 , pos = " + j);
                                            fourAdapter.updateData(fourCameraBean, j);
                                            break;
                                        }
                                    }


                                    // Binocular devices also put channel 1 into the next null
                                    // slot, e.g. with slots [X, null, null, Y] channel 0 lands in
                                    // slot 1 and channel 1 in slot 2.
                                    if (DeviceConfig.BinocularLensType(deviceInfo)) {
                                        FourCameraBean fourCameraBeanGun1 = new FourCameraBean(defaultAvChannel2, camera, deviceInfo);
                                        for (int j = 0; j < mCameraList.size(); j++) {
                                            FourCameraBean mBean = mCameraList.get(j);
                                            if (mBean == null) {
                                                mCameraList.set(j, fourCameraBeanGun1);
                                                LogUtil.i(TAG, "更新adapter2, pos = " + j);
                                                fourAdapter.updateData(fourCameraBeanGun1, j);
                                                break;
                                            }
                                        }

                                    }


                                }
                            }

                        } else {
                            // Every tile whose camera UID matches the deselected device is dropped
                            // from the adapter and from FourPictureHelper's saved list.
                            for (FourCameraBean cameraBean : mCameraList) {
                                if (cameraBean != null && cameraBean.p2PCamera != null && cameraBean.p2PCamera.getUID().equals(deviceInfo.getUId())) {
                                    LogUtil.i(TAG, "要移除的设备" + deviceInfo.getNickName());
                                    fourAdapter.deleteByUid(deviceInfo.getUId());
                                    FourPictureHelper.deleteFourCameraList(cameraBean.p2PCamera.getUID());
                                }
                            }
                        }
                    }
                    // Runs after every confirm with a non-null list, even when nothing changed.
                    FourPictureHelper.saveFourCameraList(mCameraList);
                }
            });
        }

    }

   /**
    * Created on the first stopRecordShowToast and reused afterwards; onDestroy dismisses it if
    * still showing.
    */
   ToastLikeDialogNew toastLikeDialogNew;

    protected void stopRecordShowToast() {
        // Built once; its action opens LocalVideoBelvirexActivity and its back callback runs
        // onBackPressedSupport.
        if (toastLikeDialogNew == null) {
            toastLikeDialogNew = new ToastLikeDialogNew(this, getString(R.string.language_code_3168), getString(R.string.language_code_1462), R.mipmap.icon_save_video_left_drawable, new ToastLikeDialogNew.OnReactiveListener() {
                @Override
                public void onAction(ToastLikeDialogNew toastLikeDialogNew) {
                    startActivity(new Intent(PlayerBaseNewActivity.this, LocalVideoBelvirexActivity.class));
                }

                @Override
                public void onBack() {
                    onBackPressedSupport();
                }
            });
        }
        // Skips showing when the dialog is already up or the activity is destroyed or finishing.
        if (toastLikeDialogNew.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        toastLikeDialogNew.showDialog();
        // Auto-dismiss after 3000 ms unless the activity is destroyed by then. new Handler() binds
        // to the calling thread's Looper, so this must run on a Looper thread such as the UI
        // thread.
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeDialogNew.dismiss();
            }
        }, 3000);
    }

    /**
     * Requests battery power through DeviceListUtil only when MqttManager already has a service;
     * otherwise nothing is sent.
     */
    public void getMqttPower() {
        if (MqttManager.getMqttService() != null) {
            LogUtil.i(TAG, "获取电量");
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }
    }


    /**
     * Closes the toast dialog if still showing, since a window left open on a destroyed activity
     * is leaked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toastLikeDialogNew != null && toastLikeDialogNew.isShowing()) {
            toastLikeDialogNew.dismiss();
        }
    }

    /**
     * Returns 0, so no layout id is supplied at this level.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
