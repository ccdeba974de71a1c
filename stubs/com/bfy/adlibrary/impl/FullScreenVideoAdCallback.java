package com.bfy.adlibrary.impl;

/** Stand-in for the ad library's full-screen video callback (not served by any registry). */
public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean success, String msg, int errorCode);

    void OnClose();
}
