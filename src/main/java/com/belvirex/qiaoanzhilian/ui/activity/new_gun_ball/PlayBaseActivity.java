/*
 * Base activity for a player that shows one camera on three AV channels (0, 1 and 2), with
 * recording, snapshots and a wait for recording to start on each channel. Each record method stops
 * any recording on its channel, creates a timestamped mp4 file and starts recording on a
 * single-thread pool, then reports the outcome through a RecordListener. recordTimeOut arms a
 * 3-second check on a caller-supplied Handler, and recordResultDeal ends the wait early once every
 * requested channel has succeeded; both paths dismiss the waiting dialog and send message 512.
 * Snapshot results come back through onSnapshotComplete, because the activity passes itself as the
 * CameraListener2. mCamera must be set before any recording or snapshot method is called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.RecordListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

public class PlayBaseActivity extends BelvirexBaseActivity implements CameraListener2 {

    private final String TAG = "PlayBaseActivity";

    @Override
    protected int getLayoutId() {
        // Returns 0, so this class supplies no layout resource of its own.
        return 0;
    }

    public final int defaultAvChannel = 0;
    public final int defaultAvChannel2 = 1;
    public final int defaultAvChannel3 = 2;

    public boolean isRunSoft = false;
    public boolean softMonitorPrepare = false;
    public boolean softMonitorPrepare2 = false;
    public boolean softMonitorPrepare3 = false;
    public NewDeviceInfo mDeviceInfo = null;
    public P2PCamera mCamera = null;
    public long loadTime;
    public String gunBallRecordPath, gunBallRecordPath2;

    /**
     * Maps display window positions to AV channels; it starts as the identity mapping and only
     * changeWindowType reorders it.
     */
    public int[] windowChannel = new int[]{0, 1, 2};

    /**
     * Type 2 swaps positions 0 and 1, and type 3 swaps positions 0 and 2; other values change
     * nothing. Swaps apply to the current order: from {0,1,2}, type 2 gives {1,0,2}, then type 3
     * gives {2,0,1}, and repeating the same type undoes it.
     */
    public void changeWindowType(int windowType) {
        if (windowType == 2) {
            int channel = windowChannel[0];
            windowChannel[0] = windowChannel[1];
            windowChannel[1] = channel;
        }
        if (windowType == 3) {
            int channel = windowChannel[0];
            windowChannel[0] = windowChannel[2];
            windowChannel[2] = channel;
        }
    }

    /**
     * Channels outside 0 to 2 fall through to the default case and return an empty string.
     */
    public String getCameraName(int avChannel) {
        Log.i(TAG, "channel = " + avChannel);
        String channelName = "";
        switch (avChannel) {
            case 0:
                channelName = getResources().getString(R.string.language_code_2245);
                break;
            case 1:
                channelName = getResources().getString(R.string.language_code_2246);
                break;
            case 2:
                channelName = getResources().getString(R.string.language_code_2247);
                break;
            default:
                break;
        }
        return channelName;
    }

    /**
     * Read by recordTimeoutRunnable and recordResultDeal to decide whether the wait for recording
     * is over; all three start false.
     */
    public boolean recordBallSuccess = false, recordGunSuccess = false, recordGun2Success = false;
    /**
     * Message what-code sent to mLocalHandler when recording is judged to have started.
     */
    public final int recordConstant = 512;
    public String recordPath;

    public void recordBall(boolean isRecordAudio, RecordListener listener) {//球机
        String path = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        recordPath = path;
        OtherUtil.createNewFile(path);
        // Runs synchronously on the calling thread so any earlier recording on channel 0 ends
        // before the new start; its result is only logged.
        boolean result = mCamera.TK_stopRecording(0);//开启前先关闭一次
        Log.e(TAG, "stopRecording = " + result);
        // The start call runs off the calling thread, so the listener is invoked on the pool
        // thread, not the UI thread.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult = false;
                // An exception from either start call leaves the result false, so the listener
                // still receives a result.
                try {
                    if (isRecordAudio) {
                        startRecordingResult = mCamera.TK_startRecordingForChannel(path, true, 0, P2pPlayHelper.recordingTime);
                    } else {
                        startRecordingResult = mCamera.TK_startRecordingWithoutAudio(path, true, 0, P2pPlayHelper.recordingTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "球机录屏，startRecordingResult = " + startRecordingResult);
                if (listener != null) listener.recordResult(startRecordingResult);
            }
        });
    }

    public void recordGun(boolean isRecordAudio, RecordListener listener) {
        // Adding 2 here and 4 in recordGun2 keeps file names distinct when all three start in the
        // same millisecond: at time 1000 the files are 1000.mp4, 1002.mp4 and 1004.mp4.
        long time = System.currentTimeMillis() + 2;
        String path = PathConfig.PATH_RECORD + time + ".mp4";
        gunBallRecordPath = path;
        OtherUtil.createNewFile(path);
        boolean result = mCamera.TK_stopRecording(1);//枪机
        Log.e(TAG, "stopRecording2 = " + result);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult1 = mCamera.TK_startRecordingWithoutAudio(path, true, 1, P2pPlayHelper.recordingTime);
                Log.i(TAG, "录屏枪机1，startRecordingResult1 = " + startRecordingResult1);
                if (listener != null) listener.recordResult(startRecordingResult1);
            }
        });
    }

    public void recordGun2(boolean isRecordAudio, RecordListener listener) {
        long time = System.currentTimeMillis() + 4;
        String path = PathConfig.PATH_RECORD + time + ".mp4";
        gunBallRecordPath2 = path;
        OtherUtil.createNewFile(path);
        boolean result = mCamera.TK_stopRecording(2);//枪机
        Log.e(TAG, "stopRecording3 = " + result);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult2 = mCamera.TK_startRecordingWithoutAudio(gunBallRecordPath2, true, 2, P2pPlayHelper.recordingTime);
                Log.i(TAG, "录屏枪机2，startRecordingResult2 = " + startRecordingResult2);
                if (listener != null) listener.recordResult(startRecordingResult2);
            }
        });
    }

    /**
     * Relies on recordPath having been set by recordBall. Only when the stop call succeeds and the
     * file exists is the mp4 passed to SnapshotHelper.handleMsgSnapshotMp4.
     */
    public void stopRecordBall() {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                boolean stopRecordingResult = mCamera.TK_stopRecording(0);//球机
                if (stopRecordingResult) {
                    File file = new File(recordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(PlayBaseActivity.this, file);
                    }
                }
            }
        });
    }

    /**
     * Same flow as stopRecordBall for channel 1, using the path saved by recordGun.
     */
    public void stopRecordGun() {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                boolean stopRecordingResult2 = mCamera.TK_stopRecording(1);//枪机
                if (stopRecordingResult2) {
                    File file = new File(gunBallRecordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(PlayBaseActivity.this, file);
                    }
                }
            }
        });
    }

    /**
     * Same flow for channel 2, using the path saved by recordGun2.
     */
    public void stopRecordGun2() {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                boolean stopRecordingResult3 = mCamera.TK_stopRecording(2);
                if (stopRecordingResult3) {
                    File file2 = new File(gunBallRecordPath2);
                    if (file2.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(PlayBaseActivity.this, file2);
                    }
                }
            }
        });
    }

    /**
     * Passes this activity both as context and as the CameraListener2, so the result is delivered
     * to onSnapshotComplete.
     */
    public void sendSnapshotCommand(String path, boolean isUpdateAlbum) {//球机
        P2pPlayHelper.snapshotCommand(mCamera, 0, path, this, isUpdateAlbum, this,false);
    }

    public void sendSnapshotGunCommand(String path, boolean isUpdateAlbum) {//枪机
        P2pPlayHelper.snapshotCommand(mCamera, 1, path, this, isUpdateAlbum, this,false);
    }

    public void sendSnapshotGunCommand2(String path, boolean isUpdateAlbum) {//枪机2
        P2pPlayHelper.snapshotCommand(mCamera, 2, path, this, isUpdateAlbum, this,false);
    }


    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean user, boolean checkDevicePic, boolean uploadSnapshotPath) {
        Log.i(TAG, "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum);
        if (isUpdateAlbum) {
            if (user) {
                ToastUtil.showToast(getText(R.string.tips_snapshot_ok).toString());
            }
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, false,false,false);
        } else {
            handleSnapShowSuccess();
        }
    }

    public void handleSnapShowSuccess() {
        Log.i(TAG, "发送广播，更新背景图片");
        // No broadcast is sent until device info is present.
        if (mDeviceInfo == null) return;
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }

    private Handler mLocalHandler;

    /**
     * Keeps the handler so that both the timeout runnable and recordResult can message it.
     */
    public void recordTimeOut(Handler handler) {
        mLocalHandler = handler;
        mLocalHandler.postDelayed(recordTimeoutRunnable, 3 * 1000);
    }

    /**
     * After 3 seconds, success on any single channel counts: the dialog is dismissed and 512 is
     * sent. If no channel succeeded, the dialog is dismissed and a failure toast is shown instead.
     */
    Runnable recordTimeoutRunnable = () -> {
        Log.i(TAG, "recordBallSuccess = " + recordBallSuccess + " ,recordGunSuccess = " + recordGunSuccess + ",recordGun2Success = " + recordGun2Success);
        if (recordBallSuccess || recordGunSuccess || recordGun2Success) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mLocalHandler != null) {
                mLocalHandler.sendEmptyMessage(recordConstant);
            }
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast("录屏失败，请稍后再试");
        }
    };

    /**
     * Does nothing if recordTimeOut was never called.
     */
    public void removeRecordTimeOut() {
        if (mLocalHandler != null && recordTimeoutRunnable != null) {
            mLocalHandler.removeCallbacks(recordTimeoutRunnable);
        }
    }

    /**
     * recordBallCon is the number of channels being recorded: 1 needs channel 0, 2 needs channels
     * 0 and 1, and 3 needs all three. For example, with 2, ball true and gun false, nothing
     * happens and the timeout decides. Other values do nothing.
     */
    public void recordResultDeal(int recordBallCon) {
        if (recordBallCon == 1) {
            if (recordBallSuccess) {//如果录像成功，就关闭对话框
                recordResult();
            }
        } else if (recordBallCon == 2) {
            if (recordBallSuccess && recordGunSuccess) {//如果录像成功，就关闭对话框
                recordResult();
            }
        } else if (recordBallCon == 3) {
            if (recordBallSuccess && recordGunSuccess && recordGun2Success) {//如果录像成功，就关闭对话框
                recordResult();
            }
        }
    }

    /**
     * Switches to the UI thread, signals the handler, then cancels the pending timeout so the
     * 3-second check does not signal a second time.
     */
    private void recordResult() {
        runOnUiThread(() -> {
            if (mLocalHandler != null) {
                mLocalHandler.sendEmptyMessage(recordConstant);
            }
            removeRecordTimeOut();
            NormalDialog.getInstance().dismissWaitingDialog();
        });
    }
}
