package com.belvirex.common.bean.base;

import android.graphics.Bitmap;

/**
 * A recording or picture saved on the phone, as the local video list shows it.
 */
public class RecordBean {
    private String filePath;
    public String timeStamp;
    private Bitmap bitmap;
    private String fileName;
    private long size;
    private long duration;
    private String name;
    private boolean select;
    private String thumbnailPath;

    public RecordBean(String filePath, String timeStamp, Bitmap bitmap, String fileName, long size, long duration) {
        this.filePath = filePath;
        this.timeStamp = timeStamp;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.size = size;
        this.duration = duration;
    }

    public RecordBean(String filePath, String timeStamp, Bitmap bitmap, String fileName, long size, int duration, String name) {
        this(filePath, timeStamp, bitmap, fileName, size, duration);
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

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
