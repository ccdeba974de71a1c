/*
 * Holds an int src and a String uri, with only the default constructor.
 */
package com.g8z.rm1.dvp7.bean;

public class ProBean2 {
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
}
