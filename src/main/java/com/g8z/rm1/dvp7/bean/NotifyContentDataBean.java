/*
 * Process-wide holder for one list of NotifyContentData. getInstance returns null until
 * setInstance has been called.
 */
package com.g8z.rm1.dvp7.bean;

import java.util.List;

public class NotifyContentDataBean {
    public List<NotifyContentData> notifyContentDataList;
    public static NotifyContentDataBean instance = null;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    /**
     * Each call builds a new holder and replaces the shared instance, so earlier references keep
     * the old list. The list is stored by reference, not copied.
     */
    public static void setInstance(List<NotifyContentData> list) {
        NotifyContentDataBean notifyContentDataBean = new NotifyContentDataBean();
        instance = notifyContentDataBean;
        notifyContentDataBean.setNotifyContentDataList(list);
    }

    public List<NotifyContentData> getNotifyContentDataList() {
        return this.notifyContentDataList;
    }

    public void setNotifyContentDataList(List<NotifyContentData> list) {
        this.notifyContentDataList = list;
    }
}
