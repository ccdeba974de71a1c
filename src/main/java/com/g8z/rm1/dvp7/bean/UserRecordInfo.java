/*
 * Persistent record of one user entry: it extends LitePalSupport, so LitePal can store and query
 * it, and it is Serializable, so it can be handed between components. It has a title, a remark,
 * photo and record addresses, and a share-type int. It has no logic.
 */
package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UserRecordInfo extends LitePalSupport implements Serializable {
    public String photoAddress;
    /**
     * Share type is a bare int, and no constants for its values are declared here.
     */
    public int photoShareType;
    public String recordAddress;
    public String remake;
    /**
     * The time is kept twice: as a String for display and as an int timeNum. Nothing here keeps
     * the two consistent, so callers must update both.
     */
    public String time;
    public int timeNum;
    public String title;

    public String getPhotoAddress() {
        return this.photoAddress;
    }

    public int getPhotoShareType() {
        return this.photoShareType;
    }

    public String getRecordAddress() {
        return this.recordAddress;
    }

    public String getRemake() {
        return this.remake;
    }

    public String getTime() {
        return this.time;
    }

    public int getTimeNum() {
        return this.timeNum;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public void setPhotoShareType(int photoShareType) {
        this.photoShareType = photoShareType;
    }

    public void setRecordAddress(String recordAddress) {
        this.recordAddress = recordAddress;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
