package com.g8z.rm1.dvp7.bean;

/**
 * One local notification as read with Gson: texts, where a tap goes (url, go) and the numeric
 * type that picks its look.
 */
public class NotifyContentData {
    /**
     * Gson fills these by field name. Keys missing from the data stay null.
     */
    public String title;
    public String content;
    public String url;
    public String go;
    /**
     * Kept as text although it holds a number, so it must be parsed before numeric use.
     */
    public String type;

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getUrl() {
        return this.url;
    }

    public String getGo() {
        return this.go;
    }

    public String getType() {
        return this.type;
    }
}
