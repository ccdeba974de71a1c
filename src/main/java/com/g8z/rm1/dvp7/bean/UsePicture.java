/*
 * Holds a Bitmap together with int width, height and src values. It declares Serializable, but the
 * width and height are set separately and are not derived from the bitmap.
 */
package com.g8z.rm1.dvp7.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class UsePicture implements Serializable {
    public int height;
    public Bitmap picture;
    public int src;
    public int width;

    public int getHeight() {
        return this.height;
    }

    public Bitmap getPicture() {
        return this.picture;
    }

    public int getSrc() {
        return this.src;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
