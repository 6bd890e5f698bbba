/*
 * Downloads an update APK inside an IntentService, shows its progress in a notification, and then
 * opens the system package installer. onHandleIntent reads the update info extra, and downLoadFile
 * streams the HTTP entity into a file under PathConfig.PATH_APK. It calls sendNotification at the
 * start, after every buffer read and at the end, and the end state resets the download flags and
 * launches startInstallNew. The notification manager and builder are created in downLoadFile, so
 * sendNotification depends on that step having run first. When an error is caught, the APK
 * directory is emptied, the notification is removed, a false "mIsDowning" broadcast is sent and
 * the isDowning preference is reset.
 */
package com.belvirex.biz.app_update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.net.http.apache.HttpUtil;
import com.belvirex.biz.R;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * 描    述:APK下载服务
 */
public class ApkDownloadService extends IntentService {

    /**
     * Becomes true once the output file is open, and false again on completion, on a caught error
     * or in onDestroy; each change in downLoadFile and sendNotification is also broadcast with
     * action "mIsDowning".
     */
    public boolean mIsDowning = false;
    /**
     * States passed to sendNotification: start shows an empty progress bar, ing shows
     * mCurrentLength out of mTotal, and end resets the flags and starts the install.
     */
    private static final int STATE_START = 1;
    private static final int STATE_ING = 2;
    private static final int STATE_END = 3;
    private static final int NOTIFICATION_ID = 101;

    /**
     * Content length reported by the HTTP entity, used both as the progress bar maximum and as the
     * divisor for the percent text.
     */
    private long mTotal;
    private int mCurrentLength;
    private NotificationManager mNotificationManager;
    private Notification.Builder mBuilder;
    private AppUpdateResponse mAppUpdateResponse;

    private static final String CHANNEL_ID = "download_channel_id";
    private static final String CHANNEL_NAME = "download_channel_name";

    public ApkDownloadService() {
        super("ApkDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 the service is moved to the foreground at creation with a title-only
        // notification, and sendNotification later reuses the same notification ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForeground(NOTIFICATION_ID, getNotification());
        }
    }

    private Notification getNotification() {
        /*设置通知渠道属性*/
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose ID already exists does not change its importance, so on API 26+
        // this low-importance setup wins over the default importance requested later in
        // sendNotification.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);

        //创建通知
        return new Notification.Builder(this)
                .setChannelId(CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();
    }




    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra must be an AppUpdateResponse stored under "updateInfo", and without it nothing
        // happens; it is kept in a field because startInstallNew rebuilds the APK path from it.
        mAppUpdateResponse = (AppUpdateResponse) intent.getSerializableExtra("updateInfo");
        /* 开始下载 */
        if (mAppUpdateResponse != null)
            downLoadFile(mAppUpdateResponse);
    }



    /*------------------------------------下载服务-----------------------------------*/

    private void downLoadFile(AppUpdateResponse response) {
        // Both objects are created here, before any sendNotification call, because
        // sendNotification uses them without a null check.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        try {
            HttpEntity entity = HttpUtil.getEntity(0, response.getUrl(), null);
            mTotal = entity.getContentLength(); // 获取下载内容的总长度
            // The buffer is 100 KB, so the progress notification is updated once per read of up to
            // that many bytes.
            byte[] buf = new byte[1024 * 100];
            mCurrentLength = 0;

            // Removes the foreground notification from onCreate before the start notice is posted
            // under the same ID.
            clearNotification();
            sendNotification(getString(R.string.language_code_464), getString(R.string.start_download), getString(R.string.start_download), STATE_START);

            /* 创建文件，通过输出流写入 */
            File file = initFile(response.getVersion_upgrade_to());
            FileOutputStream fos = new FileOutputStream(file);
            // Listeners learn through this broadcast that a download is running.
            mIsDowning = true;
            Intent intent = new Intent("mIsDowning");
            intent.putExtra("mIsDowning", mIsDowning);
            sendBroadcast(intent);

            /* 获取APK下载内容输入流，通过输入流读取APK内容 */
            InputStream is = entity.getContent();

            int length = 0;
            while ((length = is.read(buf)) != -1) {
                fos.write(buf, 0, length);
                mCurrentLength += length;
                // The percent is rounded down and stays a double: with mTotal 2,000,000 and
                // mCurrentLength 1,024,000, 0.512 × 100 gives 51.0, shown as "51.0%".
                double floor = Math.floor((mCurrentLength * 1.0 / mTotal) * 100);

                sendNotification(getString(R.string.language_code_2595), getString(R.string.language_code_2664) + floor + "%", getString(R.string.start_download), STATE_ING);
            }
            // The file is flushed and closed before the end state, because the end state hands
            // this file to the installer.
            fos.flush();
            fos.close();

            clearNotification();
            // Inside sendNotification, the end state sends the completion notice, resets the flags
            // and starts the installer.
            sendNotification(getString(R.string.language_code_2544), getString(R.string.download_100), getString(R.string.language_code_2544), STATE_END);

        } catch( Exception e ) {
            e.printStackTrace();
            // Any exception caught here, including a file name rejected by resolveInDirectory,
            // deletes every file under the APK directory.
            cleanDirectory(new File(PathConfig.PATH_APK));
            clearNotification();
            mIsDowning = false;
            Intent intent = new Intent("mIsDowning");
            intent.putExtra("mIsDowning", mIsDowning);
            sendBroadcast(intent);
            SharedPrefsManager.putBoolean("isDowning", false);
        }
    }

    /**
     * Makes sure the APK directory exists and checks the target name before emptying the
     * directory, so after this call only the new, empty APK file is in it.
     */
    private File initFile(String version) throws Exception {
        File file = new File(PathConfig.PATH_APK);
        if (!file.exists()) {
            file.mkdirs();
        }

        File apkFile = resolveInDirectory(file, version);

        cleanDirectory(file);

        file = apkFile;
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Rejects names whose canonical path falls outside dir, such as "../x.apk". The trailing
     * separator stops a sibling like "apk2" from passing as being inside "apk".
     */
    private static File resolveInDirectory(File dir, String name) throws IOException {
        File target = new File(dir, name);
        String basePath = dir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Recursively deletes files but keeps every directory, including the one passed in; errors are
     * printed and then ignored.
     */
    private static void cleanDirectory(File file) {
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if( files != null && files.length > 0 ) {
                        for (int i = 0; i < files.length; i++) {
                            cleanDirectory(files[i]);
                        }
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }



    /*------------------------------------发送通知-----------------------------------*/

    /*发送通知显示下载或者安装进度*/
    public void sendNotification(String title, String content, String ticker, int state) {
        /*这里对api进行区分是否先要添加通知渠道*/
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //注册NotificationChannel
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);

            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title).setContentText(content)
                    .setChannelId(CHANNEL_ID)
                    .setTicker(ticker);
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker);
        }

        // Because mTotal is cast to int, the progress maximum is correct only while the length
        // fits in an int.
        if (state == STATE_START) { /* 下载开始 */
            mBuilder.setProgress((int) mTotal, 0, false);
        } else if (state == STATE_ING) { /* 下载进度 */
            mBuilder.setProgress((int) mTotal, mCurrentLength, false);
        } else if (state == STATE_END) { /* 下载结束 */
            // The end state resets the flag, the broadcast and the preference before the final
            // notify.
            mIsDowning = false;
            Intent intent = new Intent("mIsDowning");
            intent.putExtra("mIsDowning", mIsDowning);
            sendBroadcast(intent);
            SharedPrefsManager.putBoolean("isDowning", false);
        }

        /* 更新通知 */
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

        /* 下载完成后点击安装 */
        if (state == STATE_END) {
            // The completion notice is cancelled right after it is posted, and then the installer
            // opens.
            clearNotification();
            /* 启动安装 */
            startInstallNew();
            SharedPrefsManager.putBoolean("isDowning", false);
        }
    }

    /*开始安装*/
    private void startInstallNew() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Rebuilds the same path initFile created, using the version name from the stored
        // response.
        File file = new File(PathConfig.PATH_APK, mAppUpdateResponse.getVersion_upgrade_to());
        Uri data;
        String type = "application/vnd.android.package-archive";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, CommonManager.sAppId + ".fileprovider", file);
            // NEW_TASK is needed because the activity is started from a service context.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            data = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(data, type);
        startActivity(intent);
    }


    /**
     * The null check lets this run from onDestroy even if downLoadFile never created the manager;
     * stopForeground(true) also removes the foreground notification.
     */
    public void clearNotification() {
        if( null != mNotificationManager ) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDowning = false;
        clearNotification();
    }
}
