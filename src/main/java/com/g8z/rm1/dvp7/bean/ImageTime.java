/*
 * Pairs an image file path with a long timestamp and a selection flag, for lists where images can
 * be toggled on and off.
 */
package com.g8z.rm1.dvp7.bean;

public class ImageTime {
    public String filePath;
    public boolean isSelect;
    public long time;

    public String getFilePath() {
        return this.filePath;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
