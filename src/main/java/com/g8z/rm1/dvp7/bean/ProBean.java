/*
 * Holds an int src and a String uri. It can be built empty or from src alone, which leaves uri
 * null.
 */
package com.g8z.rm1.dvp7.bean;

public class ProBean {
    public int src;
    public String uri;

    public int getSrc() {
        return this.src;
    }

    public String getUri() {
        return this.uri;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public ProBean(int src) {
        this.src = src;
    }

    public ProBean() {
    }
}
