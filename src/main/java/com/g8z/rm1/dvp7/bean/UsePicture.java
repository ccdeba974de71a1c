package com.g8z.rm1.dvp7.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Serializable is declared, but Bitmap is not Serializable, so serializing an instance with a
 * non-null picture fails.
 */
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

    public void setHeight(int i) {
        this.height = i;
    }

    public void setPicture(Bitmap bitmap) {
        this.picture = bitmap;
    }

    public void setSrc(int i) {
        this.src = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }
}
