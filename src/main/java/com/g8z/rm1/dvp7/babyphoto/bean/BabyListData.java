/*
 * Holds one group of photo paths that share a single time, plus a layout type. It is Serializable
 * so a whole group can be passed as an Intent extra.
 */
package com.g8z.rm1.dvp7.babyphoto.bean;

import java.io.Serializable;
import java.util.List;

public class BabyListData implements Serializable {
    /**
     * Set by the grouping in BabyFragment: 0 for one path, 1 for two paths, 2 for three or more.
     */
    public int type;
    public long time;
    public List<String> pathList;

    public List<String> getPathList() {
        return pathList;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
