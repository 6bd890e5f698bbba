/*
 * Downloads an M3U8 stream into one file, mDownloadDir plus mFileName, with segments stored in a
 * temporary folder chosen by Android version. Each instance wraps one M3U8DownloadTask with the
 * fixed id "1001". startDownload sets both paths before starting the task and forwards only
 * success to the caller, while progress is logged and errors are shown as a toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.hdl.m3u8.M3U8DownloadTask;
import com.hdl.m3u8.bean.OnDownloadListener;
import com.hdl.m3u8.utils.NetSpeedUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;

import java.io.File;

/**
 * Func: M3u8下载管理类
 */
public class VideoDownloadManager {
    /**
     * Static and public, so changing either path affects every later startDownload call on any
     * instance.
     */
    public static String mDownloadDir = PathConfig.PATH_RECORD;
    public static String mFileName = "out.ts";

    private final String TASK_ID = "1001";
    private M3U8DownloadTask mDownloadTask;

    /**
     * The length seen at the last progress report, used to log the change since then. It is not
     * reset by startDownload, so it carries over between downloads on the same instance.
     */
    private long lastLength;

    public VideoDownloadManager() {
        mDownloadTask = new M3U8DownloadTask(TASK_ID);
        lastLength = 0;
    }

    public void startDownload(String url, VideoDownloadManagerCallback callback) {
        mDownloadTask.setSaveFilePath(mDownloadDir + mFileName);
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
            public void onDownloading(long loadLength, int percent, int status) {
            }

            @Override
            public void onProgress(long currentLength) {
                // 下载进度
                if ((currentLength - lastLength) > 0) {
                    String speed = NetSpeedUtils.getInstance().displayFileSize(currentLength - lastLength) + "/s";
                    LogUtil.e(mDownloadTask.getTaskId() + "下载速度 speed = " + speed);
                    LogUtil.d("正在下载" + ("" + currentLength).substring(0, 2) + "%");
                    lastLength = currentLength;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The caller's callback is not notified on error; the user only sees the toast.
                LogUtil.e(throwable.getMessage() + "");
                String msg = BelvirexApplication.getAppContext().getResources().getString(R.string.language_code_272);
                //下载失败
                Toast.makeText(BelvirexApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    interface VideoDownloadManagerCallback {
        void onSuccess();
    }

    /**
     * From API 29 the segments go under the app's external files "record" folder; earlier versions
     * use PathConfig.PATH_RECORD. Both paths end in an "m3u8" subfolder with a trailing separator.
     */
    public static String getTsTempPath(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return context.getExternalFilesDir("record") + File.separator + "m3u8" + File.separator;
        } else {
            return PathConfig.PATH_RECORD + "m3u8" + File.separator;
        }
    }
}
