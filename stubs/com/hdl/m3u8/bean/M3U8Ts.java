/*
 * Stand-in for the M3U8 downloader library (com.hdl.m3u8, not served by a registry): one segment of a playlist.
 */
package com.hdl.m3u8.bean;

public class M3U8Ts {
    private final String file;
    private final float seconds;

    public M3U8Ts(String file, float seconds) {
        this.file = file;
        this.seconds = seconds;
    }

    /** The absolute address of the segment. */
    public String getFile() {
        return file;
    }

    /** The last part of the address, without its query. */
    public String getFileName() {
        String path = file.contains("?") ? file.substring(0, file.indexOf('?')) : file;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public float getSeconds() {
        return seconds;
    }
}
