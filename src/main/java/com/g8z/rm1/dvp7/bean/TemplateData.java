package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template's unlock record, stored through LitePal: time is when a reward unlocked it.
 */
public class TemplateData extends LitePalSupport {
    public String name;
    /**
     * Milliseconds of the unlock. It stays 0 when never set.
     */
    public long time;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
