/*
 * Downloads an M3U8/TS video into one file at mDownloadDir + mFileName, staging segments in the
 * temp folder from getTsTempPath. startDownload takes a single URL through M3U8DownloadTask, and
 * startDownload1 takes a DownloadTask through M3U8DownloadTask2. Both report the outcome through
 * VideoDownloadManagerCallback, but only startDownload1 forwards progress. Both listeners share
 * lastLength to measure how many bytes arrived between progress callbacks.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.hdl.m3u8.M3U8DownloadTask;
import com.hdl.m3u8.bean.OnDownloadListener;
import com.hdl.m3u8.utils.NetSpeedUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;

import java.io.File;

public class VideoGunBallDownloadManager {

    private final String TASK_ID = "1001";
    private  M3U8DownloadTask mDownloadTask = new M3U8DownloadTask(TASK_ID);
    /**
     * Byte count at the previous progress callback; the next value minus this one is logged as
     * speed.
     */
    private long lastLength = 0;
    private final M3U8DownloadTask2 mDownloadTask2 = new M3U8DownloadTask2(TASK_ID);
    /**
     * Static and mutable, so a change affects every instance; the save path is plain
     * concatenation, so this directory must end with a separator.
     */
    public static String mDownloadDir = PathConfig.PATH_RECORD;
    public static String mFileName = "out.ts";

    public void startDownload(String url, VideoDownloadManagerCallback callback){
        // Unlike startDownload1, this neither deletes an earlier output file nor resets lastLength
        // before starting.
        mDownloadTask.setSaveFilePath(mDownloadDir+ mFileName);
        mDownloadTask.setTempDir(getTsTempPath(BelvirexApplication.getAppContext()));
        mDownloadTask.download(url, new OnDownloadListener() {
            @Override
            public void onStart() {
                LogUtil.d("开始下载");
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                LogUtil.d("下载完成");
            }

            @Override
            public void onDownloading(long progress, int curTs, int count) {
            }

            @Override
            public void onProgress(long length) {
                // Only a positive delta is handled, so repeated or smaller values are skipped
                // without updating lastLength.
                if (length - lastLength > 0) {
                    String speed = NetSpeedUtils.getInstance().displayFileSize(length - lastLength) + "/s";
                    LogUtil.e(mDownloadTask.getTaskId() + "下载速度 speed = " + speed);
                    // The logged "percent" is the first two digits of the raw byte count, e.g.
                    // 734512 logs "73%", not a ratio against a total.
                    LogUtil.d("正在下载"+(""+length).substring(0,Math.min(2, (""+length).length())) + "%");
                    lastLength = length;
                }
            }

            @Override
            public void onError(Throwable errorMsg) {
                LogUtil.e("" + errorMsg.getMessage());
                // The failure toast uses the application context, so it works without an activity,
                // before the caller is told.
                String ts2Mp4Failed = BelvirexApplication.getAppContext().getResources().getString(R.string.language_code_272);
                Toast.makeText(BelvirexApplication.getAppContext(), ts2Mp4Failed, Toast.LENGTH_LONG).show();
                callback.onFail();
            }
        });
    }

    public void startDownload1(DownloadTask urls, VideoDownloadManagerCallback callback){
        String absolutePath = mDownloadDir + mFileName;
        // Clears the previous output and resets lastLength so the first delta is measured from
        // zero, not from an earlier run.
        MyFileUtil.deleteFile(absolutePath);
        lastLength = 0;
        mDownloadTask2.setSaveFilePath(absolutePath);
        mDownloadTask2.setTempDir(getTsTempPath(BelvirexApplication.getAppContext()));
        mDownloadTask2.download(urls, new OnDownloadListener2() {
            @Override
            public void onStart() {
                LogUtil.d("开始下载");
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                LogUtil.d("下载完成");
            }

            @Override
            public void onProgress(long total, long current, int downloadIndex, int count) {
                if (current - lastLength > 0) {
                    String speed = NetSpeedUtils.getInstance().displayFileSize(current - lastLength) + "/s";
                    LogUtil.e(mDownloadTask2.getTaskId() + "下载速度 speed = " + speed);
                    LogUtil.d("正在下载"+(""+current).substring(0,Math.min(2, (""+current).length())) + "%");
                    // The caller receives progress only when current has grown.
                    callback.onProgress(total, current, downloadIndex, count);
                    lastLength = current;
                }
            }

            @Override
            public void onError(Throwable errorMsg) {
                LogUtil.e("TAG", errorMsg.getMessage());
                callback.onFail();
            }
        });
    }
    public interface VideoDownloadManagerCallback {
        void onSuccess();
        void onFail();
        /**
         * The default no-op lets callers ignore progress; only startDownload1 invokes it.
         */
        default void onProgress(long total, long current, int downloadIndex, int count){}
    }
    public static String getTsTempPath(Context context){
        String path = "";
        // From Android 10 (Q) the temp folder sits in the app-specific external "record"
        // directory; older versions use the shared record path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            path = context.getExternalFilesDir("record") + File.separator + "m3u8" + File.separator;
        }else{
            path = PathConfig.PATH_RECORD + "m3u8" + File.separator;
        }
        return path;
    }

}
