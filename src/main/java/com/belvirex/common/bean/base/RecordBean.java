/*
 * Holds one local file's row: path, name, size, duration and thumbnail, plus a selection flag the
 * list can toggle. The bitmap and the thumbnail path can be set after construction.
 */
package com.belvirex.common.bean.base;

import android.graphics.Bitmap;

/**
 * A recording or picture saved on the phone, as the local video list shows it.
 */
public class RecordBean {
    private String filePath;
    /** Modification time text ("yyyy-MM-dd HH:mm:ss") the row was made with. */
    private String modifyTime;
    /** Download time in milliseconds, the sort key of the downloads list. */
    public long timeStamp;
    private Bitmap bitmap;
    private String fileName;
    private long size;
    /**
     * Stored as a long; setDuration can change it after construction.
     */
    private long duration;
    private String name;
    /**
     * False on construction and changed only through setSelect.
     */
    private boolean select;
    /**
     * Null until setThumbnailPath is called; no constructor sets it.
     */
    private String thumbnailPath;

    public RecordBean(String filePath, String modifyTime, Bitmap bitmap, String fileName, long size, long duration) {
        this.filePath = filePath;
        this.modifyTime = modifyTime;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Takes duration as an int, which is widened to long when it is passed to the first
     * constructor.
     */
    public RecordBean(String filePath, String modifyTime, Bitmap bitmap, String fileName, long size, int duration, String name) {
        this(filePath, modifyTime, bitmap, fileName, size, duration);
        // Only this constructor sets name; with the other one it stays null.
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Replaces the image given at construction.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
