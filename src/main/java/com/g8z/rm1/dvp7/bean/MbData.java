package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Persisted through LitePal, so each field maps to a table column and renaming one changes the
 * stored schema. Serializable also lets it travel in an Intent or Bundle.
 */
public class MbData extends LitePalSupport implements Serializable {
    public String classes;
    public String collect;
    /**
     * The *Src ints hold local resource ids, while the matching *Url strings hold remote locations
     * for the same parts.
     */
    public int foregroundSrc;
    public String foregroundUrl;
    public int fps;
    public int gifSrc;
    /**
     * Unlike BackstageData, isGif and isVip are real booleans here, so converting between the two
     * needs explicit string parsing.
     */
    public boolean isGif;
    public boolean isVip;
    public String name;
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

    public boolean isGif() {
        return this.isGif;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setClasses(String str) {
        this.classes = str;
    }

    public void setCollect(String str) {
        this.collect = str;
    }

    public void setForegroundSrc(int i) {
        this.foregroundSrc = i;
    }

    public void setForegroundUrl(String str) {
        this.foregroundUrl = str;
    }

    public void setFps(int i) {
        this.fps = i;
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
    }

    public void setGifSrc(int i) {
        this.gifSrc = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPeopleScale(float f) {
        this.peopleScale = f;
    }

    public void setPeopleSrc(int i) {
        this.peopleSrc = i;
    }

    public void setPeopleUrl(String str) {
        this.peopleUrl = str;
    }

    public void setPeopleWidth(float f) {
        this.peopleWidth = f;
    }

    public void setSmallSrc(int i) {
        this.smallSrc = i;
    }

    public void setSmallUrl(String str) {
        this.smallUrl = str;
    }

    public void setSrc(int i) {
        this.src = i;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
