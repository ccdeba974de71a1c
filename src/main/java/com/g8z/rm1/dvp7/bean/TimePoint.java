package com.g8z.rm1.dvp7.bean;

/**
 * Where a new day starts in a photo list: the list position and that day's time.
 */
public class TimePoint {
    /**
     * Index of the day's first photo. This is not a LitePal model, so it is never stored.
     */
    public int pos;
    public long time;

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
