/*
 * Plays cloud recordings given as M3U8 playlists on one to three IjkVideoView players. For each
 * playlist it fetches the segment list and downloads each segment on a background thread into a
 * temp folder. Segments whose names carry the _enc marker are decrypted; all are merged into one
 * .ts file, and ffmpeg remuxes that to .mp4, which the player gets on the UI thread. The
 * singleton's tempFileName, mp4Path and tempSaveFile are shared by every download, so multi-view
 * loads are chained: the next one starts only from the previous one's success callback. Reload
 * calls reuse the tempN.mp4 files from the last download.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hdl.m3u8.M3U8InfoManger;
import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.hdl.m3u8.utils.MUtils;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class M3U8Utils {
    private static final M3U8Utils mInstance = new M3U8Utils();
    private final String TAG = "M3U8Utils";
    private final String tempDir = PathConfig.PATH_RECORD + "m3u8temp";
    private String mp4Path = tempDir + File.separator + "temp.mp4";
    private String tempFileName = "";
    /**
     * Built at construction from the empty tempFileName, so until createM3U8File recomputes it, it
     * is just ".ts" inside tempDir.
     */
    private String tempSaveFile = tempDir + File.separator + tempFileName + ".ts"; // 临时m3u8文件转为ts文件的路径
    /**
     * A segment whose file name contains this marker is decrypted after download; isUseEncrypt
     * tests the first segment against it.
     */
    private final String encryptionSuffix = "_enc"; // 加密视频的后缀(需要解密的ts)
    private PlayVideoListener mPlayVideoListener; // 云视频播放回调
    private DecryptInputStream decryptInputStream = new DecryptInputStream();

    private M3U8Utils() {
    }

    public static M3U8Utils getInstance() {
        return mInstance;
    }

    public void setPlayVideoListener(PlayVideoListener playVideoListener) {
        mPlayVideoListener = playVideoListener;
    }

    /**
     * A URL containing ".mp4" is played directly. Otherwise, with isReLoad, temp0.mp4 from an
     * earlier download is played as is. A fresh load clears the temp dir and downloads into temp0.
     */
    public void createM3U8FileOne(String m3u8Url1, IjkVideoView ijkVideoView1, boolean isReLoad, NewDeviceInfo deviceInfo, Activity activity) {
        Log.i(TAG, "m3u8Url1 = " + m3u8Url1 + " ,isReLoad = " + isReLoad);
        if (m3u8Url1.contains(".mp4")) {
            ijkVideoView1.setVideoPath(m3u8Url1);
        } else {
            if (isReLoad) {
                ijkVideoView1.setVideoPath(tempDir + File.separator + "temp0" + ".mp4");
            } else {
                if (TextUtils.isEmpty(m3u8Url1)) {
                    return;
                }

                File file = new File(tempDir);
                if (file.exists()) {
                    Log.i(TAG, "先清空文件夹");
                    MyFileUtil.cleanDirectory(file);
                }

                // Must be set before createM3U8File, which builds its paths from it.
                tempFileName = "temp0";
                createM3U8File(m3u8Url1, ijkVideoView1, deviceInfo, activity, null);
            }
        }
    }

    public void createM3U8FileTwo(String m3u8Url1, IjkVideoView ijkVideoView1,
                                  String m3u8Url2, IjkVideoView ijkVideoView2,
                                  boolean isReLoad, NewDeviceInfo deviceInfo, Activity activity) {
        Log.i(TAG, "m3u8Url1 = " + m3u8Url1 + " ,m3u8Url2 = " + m3u8Url2 + " ,isReLoad = " + isReLoad);
        if (isReLoad) {
            // 直接设置之前下载的视频
            ijkVideoView1.setVideoPath(tempDir + File.separator + "temp0" + ".mp4");
            ijkVideoView2.setVideoPath(tempDir + File.separator + "temp1" + ".mp4");
        } else {
            if (TextUtils.isEmpty(m3u8Url1) || TextUtils.isEmpty(m3u8Url2)) {
                return;
            }
            File file = new File(tempDir);
            if (file.exists()) {
                Log.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(file);
            }
            tempFileName = "temp0";
            // The second download starts only from the first one's success callback, after
            // temp0.mp4 is playing. This keeps the shared path fields from being overwritten while
            // the first conversion runs. If the first fails, the second never starts.
            createM3U8File(m3u8Url1, ijkVideoView1, deviceInfo, activity, () -> {
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkVideoView2, deviceInfo, activity, null);
            });
        }
    }

    public void createM3U8FileThree(String m3u8Url1, IjkVideoView ijkVideoView1,
                                    String m3u8Url2, IjkVideoView ijkVideoView2,
                                    String m3u8Url3, IjkVideoView ijkVideoView3,
                                    boolean isReLoad, NewDeviceInfo deviceInfo, Activity activity) {

        if (isReLoad) {
            // 直接设置之前下载的视频
            ijkVideoView1.setVideoPath(tempDir + File.separator + "temp0" + ".mp4");
            ijkVideoView2.setVideoPath(tempDir + File.separator + "temp1" + ".mp4");
            ijkVideoView3.setVideoPath(tempDir + File.separator + "temp2" + ".mp4");
        } else {
            if (TextUtils.isEmpty(m3u8Url1)
                    || TextUtils.isEmpty(m3u8Url2)
                    || TextUtils.isEmpty(m3u8Url3)) {
                return;
            }

            File file = new File(tempDir);
            if (file.exists()) {
                Log.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(file);
            }

            tempFileName = "temp0";
            // Same chaining as createM3U8FileTwo, one level deeper: temp0, then temp1, then temp2.
            createM3U8File(m3u8Url1, ijkVideoView1, deviceInfo, activity, () -> {
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkVideoView2, deviceInfo, activity, () -> {
                    tempFileName = "temp2";
                    createM3U8File(m3u8Url3, ijkVideoView3, deviceInfo, activity, null);
                });
            });
        }
    }

    private void createM3U8File(String m3u8Url, IjkVideoView ijkVideoView, NewDeviceInfo deviceInfo, Activity activity,
                                LoadVideoListener loadVideoListener) {
        // Both paths are fixed here from tempFileName at call time and read later by m3u8ToMp4 on
        // the worker thread.
        mp4Path = tempDir + File.separator + tempFileName + ".mp4";
        tempSaveFile = tempDir + File.separator + tempFileName + ".ts";
        Log.i(TAG, "m3u8Url = " + m3u8Url);
        M3U8InfoManger.getInstance().getM3U8Info(m3u8Url, new OnM3U8InfoListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A playlist fetch error is only logged: no listener is told, and a chained next
                // download does not start.
                Log.i(TAG, "onError() " + throwable.getMessage());
            }

            @Override
            public void onSuccess(M3U8 m3U8) {
                Log.i(TAG, "m3U8 = " + new Gson().toJson(m3U8));
                // 下载M3U8各分片并合并成ts，再用ffmpeg命令转成MP4文件
                new Thread(() -> {

                    // fileList keeps playlist order, which the merge relies on.
                    List<File> fileList = new ArrayList<>();
                    if (m3U8 != null) {
                        for (M3U8Ts ts : m3U8.getTsList()) {
                            String fileName = ts.getFileName();
                            try {
                                // Rejects names that resolve outside tempDir, such as "../x.ts",
                                // before anything is written.
                                String outPath = resolveInTempDir(fileName);
                                URL url = new URL(ts.getFile());
                                InputStream inputStream = url.openStream();

                                // 创建文件, 转文件是为了做操作
                                File file = M3U8Utils.this.decryptInputStream.createFile(outPath, inputStream);

                                // 加入待合并列表
                                fileList.add(file);

                                // 判断是否需要解密
                                if (fileName.contains(encryptionSuffix)) {

                                    // The file was already added to fileList; decryption rewrites
                                    // it in place, so the merge reads the decrypted bytes.
                                    Log.i(TAG, "需要的解密ts, 文件名 = " + fileName);

                                    // 截取 - 后的10位，与 UID、passWord、固定字符串拼接后取MD5
                                    int i = fileName.lastIndexOf('-');
                                    // Takes the 10 characters after the last '-':
                                    // "a-1234567890_enc.ts" gives "1234567890". With no '-', i is
                                    // -1 and the slice starts at 0. Fewer than 10 chars after it
                                    // throws, which the catch below turns into a failure.
                                    String key = fileName.substring(i + 1, i + 11);
                                    String md5Str = deviceInfo.getUId() + "&" + deviceInfo.getDevicePasswd() + "&Northwind&" + key;


                                    // 获取解密密钥，MD5前16位作为iv
                                    String md5 = M3U8Utils.this.decryptInputStream.md5(md5Str);
                                    // The full 32-char hex digest is the key string (32 bytes,
                                    // AES-256) and its first 16 chars are the IV.
                                    String ivString = md5.substring(0, 16);

                                    // decryptData catches its own exceptions, so a failed
                                    // decryption never reaches the catch below and the file is
                                    // merged as it stands.
                                    M3U8Utils.this.decryptInputStream.decryptData(file.getAbsolutePath(), md5, ivString);
                                }
                            } catch (Exception e) {
                                // A failing segment ends the worker thread, so no mp4 is made and
                                // only the play listener is told.
                                Log.e(TAG, "ts下载或解密失败, fileName = " + fileName, e);
                                if (mPlayVideoListener != null) {
                                    mPlayVideoListener.playVideoFail();
                                }
                                return;
                            }
                        }
                        // 转mp4
                        m3u8ToMp4(fileList, ijkVideoView, activity, loadVideoListener);
                    }
                }).start();
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symlinks. The separator suffix in the check keeps a name
     * landing in a sibling such as ".../m3u8temp2/x" from passing as inside ".../m3u8temp". It
     * also rejects names resolving to the base itself, such as ".". The returned path is the plain
     * join, not the canonical one.
     */
    private String resolveInTempDir(String fileName) throws IOException {
        File base = new File(tempDir).getCanonicalFile();
        File target = new File(base, fileName).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("ts file name outside temp dir: " + fileName);
        }
        return tempDir + File.separator + fileName;
    }

    private void m3u8ToMp4(List<File> fileList, IjkVideoView ijkVideoView, Activity activity, LoadVideoListener loadVideoListener) {
        try {
            Log.i(TAG, "tempSaveFile = " + tempSaveFile);
            // Concatenates the segment files in list order into tempSaveFile.
            MUtils.merge(fileList, tempSaveFile);

            // Copies the audio and video streams without re-encoding, changing only the container
            // to mp4.
            String str = "ffmpeg -i " + tempSaveFile + " -acodec copy -vcodec copy -f mp4 " + mp4Path;

            FFmpegUtils.getInstance().execffmpeg(str, new FFmpegCallBackImpl() {

                @Override
                public void onSuccess() {
                    // Player and callbacks run on the UI thread. loadVideoListener fires first,
                    // which starts the next chained download, then the play listener.
                    activity.runOnUiThread(() -> {
                        File mp4File = new File(mp4Path);

                        Log.i(TAG, "ts转mp4成功，name = " + mp4Path);
                        ijkVideoView.setVideoPath(mp4Path);

                        if (loadVideoListener != null) {
                            loadVideoListener.getVideoSuccess();
                        }

                        if (mPlayVideoListener != null) {
                            mPlayVideoListener.playVideoSuccess();
                        }
                    });
                }

                @Override
                public void onFailure(int result) {
                    // loadVideoListener is not called here, so any chained downloads stop at this
                    // view.
                    Log.i(TAG, "ts转mp4失败, onFailure: result = " + result);

                    if (mPlayVideoListener != null) {
                        mPlayVideoListener.playVideoFail();
                    }
                }
            });

        } catch (IOException e) {
            // An IOException from the merge is only logged; no listener is told.
            Log.e(TAG, "文件或文件夹不存在");
        }
    }

    /**
     * Judges the whole playlist by its first segment's name alone. A fetch error only logs, and
     * the listener is then never called.
     */
    public void isUseEncrypt(String m3u8Url, VideoIsEncryptListener videoIsEncryptListener) {

        M3U8InfoManger.getInstance().getM3U8Info(m3u8Url, new OnM3U8InfoListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i(TAG, "onError() " + throwable.getMessage());
            }

            @Override
            public void onSuccess(M3U8 m3U8) {
                Log.i(TAG, "m3U8 = " + new Gson().toJson(m3U8));

                if (m3U8 != null) {
                    if (m3U8.getTsList() != null) {
                        String fileName = m3U8.getTsList().get(0).getFileName();
                        try {
                            if (fileName.contains(encryptionSuffix)) {
                                if (videoIsEncryptListener != null) {
                                    videoIsEncryptListener.isEncrypt(true);
                                }
                            } else {
                                if (videoIsEncryptListener != null) {
                                    videoIsEncryptListener.isEncrypt(false);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Private hook through which createM3U8File starts the next view's download after this one's
     * mp4 is set.
     */
    private interface LoadVideoListener {
        void getVideoSuccess();
    }

    public interface VideoIsEncryptListener {
        void isEncrypt(Boolean encrypt);
    }

    /**
     * Success fires once per finished view. Failure fires on a segment download or decrypt-key
     * error, or an ffmpeg failure.
     */
    public interface PlayVideoListener {
        void playVideoSuccess();

        void playVideoFail();
    }
}
