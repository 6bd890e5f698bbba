/*
 * Stand-in for the M3U8 downloader library (com.hdl.m3u8, not served by a registry): downloads the segments of a
 * playlist into a temporary folder and joins them into one file. The listener is called from the
 * worker thread.
 */
package com.hdl.m3u8;

import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.bean.OnDownloadListener;
import com.hdl.m3u8.utils.MUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class M3U8DownloadTask {
    private final String taskId;
    private String saveFilePath;
    private String tempDir = System.getProperty("java.io.tmpdir");

    public M3U8DownloadTask(String taskId) {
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

    public void download(String url, OnDownloadListener listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                M3U8 m3U8 = M3U8InfoManger.parse(url);
                File dir = new File(tempDir, taskId);
                dir.mkdirs();
                List<File> files = new ArrayList<>();
                long total = 0;
                int i = 0;
                for (M3U8Ts ts : m3U8.getTsList()) {
                    byte[] data = M3U8InfoManger.read(ts.getFile());
                    File f = new File(dir, ts.getFileName());
                    try (OutputStream os = new FileOutputStream(f)) {
                        os.write(data);
                    }
                    files.add(f);
                    total += data.length;
                    listener.onDownloading(data.length, ++i, m3U8.getTsList().size());
                    listener.onProgress(total);
                }
                MUtils.merge(files, saveFilePath);
                for (File f : files) {
                    f.delete();
                }
                listener.onSuccess();
            } catch (IOException | RuntimeException e) {
                listener.onError(e);
            }
        }).start();
    }
}
