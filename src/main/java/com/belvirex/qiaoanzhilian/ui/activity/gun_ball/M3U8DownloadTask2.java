/*
 * Fetches the playlist info through M3U8InfoManger, then on a new thread downloads each segment in
 * order into tempDir, with names prefixed by taskId. Segments whose file name contains "_enc" are
 * decrypted, then all segments are merged into saveFilePath and the pieces deleted. setTempDir and
 * setSaveFilePath must be called before download, since save reads both. onStart and playlist
 * errors come through M3U8InfoManger's callback; progress, success and segment errors come from
 * the worker thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.DecryptInputStream;
import com.hdl.m3u8.M3U8InfoManger;
import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.hdl.m3u8.utils.MUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the HLS clip of a download task into one file: each segment goes to the temporary
 * folder, an encrypted one ("_enc" in its name) is decrypted with the key of the task's device (as
 * M3U8Utils does for playing), then the segments are joined at the save path. The listener is
 * called from the worker thread.
 */
public class M3U8DownloadTask2 {
    private static final String ENCRYPTION_SUFFIX = "_enc";

    private final String taskId;
    private String saveFilePath;
    private String tempDir;
    private final DecryptInputStream decryptInputStream = new DecryptInputStream();

    public M3U8DownloadTask2(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public void download(DownloadTask task, OnDownloadListener2 listener) {
        M3U8InfoManger.getInstance().getM3U8Info(task.getUrl(), new OnM3U8InfoListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(M3U8 m3U8) {
                // One plain thread per successful playlist lookup; inside it the segments are
                // fetched one after another, never in parallel.
                new Thread(() -> save(task, m3U8, listener)).start();
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    private void save(DownloadTask task, M3U8 m3U8, OnDownloadListener2 listener) {
        try {
            new File(tempDir).mkdirs();
            List<File> files = new ArrayList<>();
            List<M3U8Ts> tsList = m3U8.getTsList();
            long current = 0;
            for (int i = 0; i < tsList.size(); i++) {
                M3U8Ts ts = tsList.get(i);
                String fileName = ts.getFileName();
                File file;
                // try-with-resources closes the network stream even when createFile throws.
                try (InputStream in = new URL(ts.getFile()).openStream()) {
                    file = decryptInputStream.createFile(tempDir + File.separator + taskId + "_" + fileName, in);
                }
                if (fileName.contains(ENCRYPTION_SUFFIX)) {
                    // The ten characters after the last '-' become part of the key input. With no
                    // '-', dash is -1 and the first ten characters are used. Fewer than ten
                    // characters throws StringIndexOutOfBoundsException, which the outer catch
                    // turns into onError.
                    int dash = fileName.lastIndexOf('-');
                    String key = fileName.substring(dash + 1, dash + 11);
                    // The MD5 input joins device ID, device password, a fixed word and the name
                    // part with '&'. The digest is passed as the second argument and its first 16
                    // characters as the third.
                    String md5 = decryptInputStream.md5(task.getDeviceID() + "&" + task.getDevicePwd() + "&Northwind&" + key);
                    decryptInputStream.decryptData(file.getAbsolutePath(), md5, md5.substring(0, 16));
                }
                files.add(file);
                current += file.length();
                // The first argument is an estimated total: bytes so far scaled by the number of
                // segments. Example: after 3 of 10 segments totalling 600000 bytes, i is 2, so
                // 600000 * 10 / 3 = 2000000.
                listener.onProgress(current * tsList.size() / (i + 1), current, i, tsList.size());
            }
            // Merging starts only after every segment is written; if anything throws earlier, the
            // catch runs and the temporary files are not deleted.
            MUtils.merge(files, saveFilePath);
            for (File f : files) {
                f.delete();
            }
            listener.onSuccess();
        } catch (IOException | RuntimeException e) {
            listener.onError(e);
        }
    }
}
