/*
 * Stand-in for the M3U8 downloader library (com.hdl.m3u8, not served by a registry): joins segment files.
 */
package com.hdl.m3u8.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MUtils {

    /** Writes the files one after the other into saveFileName. */
    public static File merge(List<File> files, String saveFileName) throws IOException {
        File out = new File(saveFileName);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (File f : files) {
                try (InputStream is = new FileInputStream(f)) {
                    for (int n; (n = is.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
        return out;
    }
}
