package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A milestone card on the home screen, stored through LitePal. type picks the card colour, src is
 * its icon (mipmap id), time its stamp; isDelete only marks the card in delete mode.
 */
public class CardItem extends LitePalSupport {
    public String title;
    /**
     * Resource ids can change when the app is rebuilt, so a stored src only matches the build that
     * saved it.
     */
    public int src;
    public int type;
    public String time;
    /**
     * A public field, so LitePal stores it too: a card saved while marked keeps the mark.
     */
    public boolean isDelete;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSrc() {
        return this.src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getDelete() {
        return this.isDelete;
    }

    public void setDelete(boolean delete) {
        this.isDelete = delete;
    }
}
