package com.g8z.rm1.dvp7.babyphoto.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A photo in the baby album, stored through LitePal: its file path and its day (start of the day,
 * in milliseconds).
 */
public class BabyData extends LitePalSupport {
    /**
     * The photo's file path.
     */
    public String path;
    /**
     * Start of the photo's day in milliseconds, not the moment it was taken, so photos of one day
     * share it.
     */
    public long time;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
