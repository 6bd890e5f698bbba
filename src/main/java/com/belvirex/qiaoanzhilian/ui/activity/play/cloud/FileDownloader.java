/*
 * Queues a video download with the system DownloadManager into the public Downloads folder and
 * reacts to the system's broadcasts. registerReceiver must be called before a download and
 * unregisterReceiver when done. The receiver matches a completion to the stored downloadId, clears
 * isDownload, and, if the query reports STATUS_SUCCESSFUL, shows a toast and calls the listener. A
 * notification click opens the system downloads screen. Only the most recently enqueued id is
 * kept.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import java.io.File;

public class FileDownloader {

    private Context context;
    /**
     * Overwritten by every downloadMp4 call, so a completion for an earlier download no longer
     * matches.
     */
    private long downloadId;
    /**
     * True from enqueue until the matching completion broadcast, whether the download succeeded or
     * failed.
     */
    public boolean isDownload;

    private DownloadListener downloadListener;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public  interface DownloadListener{
        void downloadFinished();
    }

    public void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receiver is registered on the constructor's context and must be unregistered on that
        // same context.
        context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(){
        context.unregisterReceiver(receiver);
    }

    public void downloadMp4(String videoUrl, String title) {

        // The extension is taken from the last '.' in the URL's final path segment, so "…/clip.mp4" gives ".mp4".
        // Without a '.' there, ".mp4" is used.
        String lastSegment = Uri.parse(videoUrl).getLastPathSegment();
        int dot = lastSegment == null ? -1 : lastSegment.lastIndexOf('.');
        String sub = dot >= 0 ? lastSegment.substring(dot) : ".mp4";
        // The file is named by the current epoch milliseconds plus the extension, so a URL ending
        // in clip.mov saves as <millis>.mov.
        String currentFileName  = System.currentTimeMillis() + sub;

        Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentFileName));
        //创建request对象,指定下载的资源
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
        request.setTitle(title);//设置通知栏标题
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The MIME type is always video/mp4, whatever the extension.
        request.setMimeType("video/mp4");
        request.setDestinationUri(destinationUri);
        //获取downManager对应的系统服务
        DownloadManager manager= (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        //加入下载队列
        downloadId = manager.enqueue(request);

        isDownload = true;
    }


    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //已完成下载的ID
                long downloadedID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                if (downloadedID == downloadId) {
                    isDownload = false;
                    // The completion broadcast also arrives for failed downloads, so the status is
                    // checked. A failure clears isDownload without a toast or a listener call.
                    if (isDownloadSuccessful(context, downloadedID)) {
                        ToastUtil.showShort(R.string.language_code_2544);
                        if(downloadListener != null){
                            downloadListener.downloadFinished();
                        }
                    }
                }
            } else if (TextUtils.equals(intent.getAction(), DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                final Intent downloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context need not be an
                // Activity.
                downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(downloadIntent);
            }
        }
    };

    private boolean isDownloadSuccessful(Context context, long id) {
        DownloadManager manager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            // moveToFirst is false when DownloadManager no longer has the id. The cursor is closed
            // on every path.
            return cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

}
