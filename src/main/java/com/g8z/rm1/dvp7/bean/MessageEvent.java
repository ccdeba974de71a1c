/*
 * Event object that carries a single int code, meant to be one of the named constants declared
 * here.
 */
package com.g8z.rm1.dvp7.bean;

public class MessageEvent {
    public static final int BuyVip = 18;
    public static final int IntoPhoto = 12;
    public static final int PushCancelItem = 3;
    public static final int PushItem = 2;
    public static final int SaveSuccess = 6;
    public static final int UpdateBabyPhoto = 13;
    public static final int UpdateCollect = 1;
    public static final int UpdateVIP = 4;
    public static final int finish = 19;
    /**
     * The constructor stores any int without checking it against the constants, so receivers must
     * handle unknown codes.
     */
    public int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return this.message;
    }
}
