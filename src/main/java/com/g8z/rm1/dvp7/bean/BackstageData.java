/*
 * Plain holder for one template entry with a name and four URLs (main, small, people and
 * foreground images). It has only public fields and matching getters and setters, with no
 * validation or logic.
 */
package com.g8z.rm1.dvp7.bean;

public class BackstageData {
    public String foregroundUrl;
    /**
     * The GIF and VIP flags are kept as Strings here, not booleans, so whatever reads them must
     * compare text rather than test a boolean.
     */
    public String isGif;
    public String isVip;
    public String name;
    public String peopleUrl;
    public String smallUrl;
    public String url;

    public String getForegroundUrl() {
        return this.foregroundUrl;
    }

    public String getIsGif() {
        return this.isGif;
    }

    public String getIsVip() {
        return this.isVip;
    }

    public String getName() {
        return this.name;
    }

    public String getPeopleUrl() {
        return this.peopleUrl;
    }

    public String getSmallUrl() {
        return this.smallUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    public void setIsGif(String isGif) {
        this.isGif = isGif;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleUrl(String peopleUrl) {
        this.peopleUrl = peopleUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
