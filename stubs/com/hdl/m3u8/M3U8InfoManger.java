/*
 * Stand-in for the M3U8 downloader library (com.hdl.m3u8, not served by a registry): reads a playlist (HTTP or file)
 * on a worker thread and hands it to the listener on the main thread.
 */
package com.hdl.m3u8;

import android.os.Handler;
import android.os.Looper;

import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.bean.OnM3U8InfoListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class M3U8InfoManger {
    private static final M3U8InfoManger INSTANCE = new M3U8InfoManger();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static M3U8InfoManger getInstance() {
        return INSTANCE;
    }

    public void getM3U8Info(String url, OnM3U8InfoListener listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                M3U8 m3U8 = parse(url);
                mHandler.post(() -> listener.onSuccess(m3U8));
            } catch (IOException | RuntimeException e) {
                mHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    /** Reads and parses the playlist at url (blocking). */
    static M3U8 parse(String url) throws IOException {
        String text = new String(read(url), StandardCharsets.UTF_8);
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("not a playlist: " + url);
        }
        M3U8 m3U8 = new M3U8(url.substring(0, url.lastIndexOf('/') + 1));
        float seconds = 0;
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                seconds = Float.parseFloat(line.substring(8).split(",")[0].trim());
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                String file = line.contains("://") ? line : URI.create(url).resolve(line).toString();
                m3U8.getTsList().add(new M3U8Ts(file, seconds));
            }
        }
        return m3U8;
    }

    static byte[] read(String url) throws IOException {
        InputStream in;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode() + " " + url);
            }
            in = c.getInputStream();
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
