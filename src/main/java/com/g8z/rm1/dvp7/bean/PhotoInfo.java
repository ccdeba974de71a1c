/*
 * Image path with an int selection marker and a test flag. isSelect is an int, not a boolean, so
 * it can hold more than two states.
 */
package com.g8z.rm1.dvp7.bean;

public class PhotoInfo {
    public int isSelect;
    public String path;
    public boolean isTest;

    public int getIsSelect() {
        return isSelect;
    }

    public String getPath() {
        return path;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTest(boolean isTest) {
        this.isTest = isTest;
    }
}
