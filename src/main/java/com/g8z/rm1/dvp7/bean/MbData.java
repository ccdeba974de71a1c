/*
 * Persistent template record: it extends LitePalSupport, so LitePal can save and query it, and it
 * is Serializable, so it can be passed between components. For each image role (main, small,
 * people, foreground, plus a GIF) it keeps an int field, and most roles also have a String URL. It
 * also holds playback fps, people scaling values, GIF and VIP flags, a category, a collect marker
 * and a timestamp. It has no logic; every member is a plain field accessor.
 */
package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MbData extends LitePalSupport implements Serializable {
    /**
     * Category text; nothing here restricts its values.
     */
    public String classes;
    /**
     * Collect state is kept as a String, not a boolean, so callers compare its text.
     */
    public String collect;
    public int foregroundSrc;
    public String foregroundUrl;
    public int fps;
    public int gifSrc;
    public boolean isGif;
    public boolean isVip;
    public String name;
    /**
     * The people scale and width are floats with no range checks here, so any value a caller sets
     * is stored as given.
     */
    public float peopleScale;
    public int peopleSrc;
    public String peopleUrl;
    public float peopleWidth;
    public int smallSrc;
    public String smallUrl;
    public int src;
    public long time;
    public String url;

    public String getClasses() {
        return this.classes;
    }

    public String getCollect() {
        return this.collect;
    }

    public int getForegroundSrc() {
        return this.foregroundSrc;
    }

    public String getForegroundUrl() {
        return this.foregroundUrl;
    }

    public int getFps() {
        return this.fps;
    }

    public int getGifSrc() {
        return this.gifSrc;
    }

    public String getName() {
        return this.name;
    }

    public float getPeopleScale() {
        return this.peopleScale;
    }

    public int getPeopleSrc() {
        return this.peopleSrc;
    }

    public String getPeopleUrl() {
        return this.peopleUrl;
    }

    public float getPeopleWidth() {
        return this.peopleWidth;
    }

    public int getSmallSrc() {
        return this.smallSrc;
    }

    public String getSmallUrl() {
        return this.smallUrl;
    }

    public int getSrc() {
        return this.src;
    }

    public long getTime() {
        return this.time;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Boolean accessors use the isX/setX pattern (isGif/setGif, isVip/setVip) even though the
     * fields themselves are also named isGif and isVip.
     */
    public boolean isGif() {
        return this.isGif;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setForegroundSrc(int foregroundSrc) {
        this.foregroundSrc = foregroundSrc;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
    }

    public void setGifSrc(int gifSrc) {
        this.gifSrc = gifSrc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleScale(float peopleScale) {
        this.peopleScale = peopleScale;
    }

    public void setPeopleSrc(int peopleSrc) {
        this.peopleSrc = peopleSrc;
    }

    public void setPeopleUrl(String peopleUrl) {
        this.peopleUrl = peopleUrl;
    }

    public void setPeopleWidth(float peopleWidth) {
        this.peopleWidth = peopleWidth;
    }

    public void setSmallSrc(int smallSrc) {
        this.smallSrc = smallSrc;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
