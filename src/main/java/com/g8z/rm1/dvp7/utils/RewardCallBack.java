/*
 * Callback fired once a rewarded video ad grants its reward.
 */
package com.g8z.rm1.dvp7.utils;

public interface RewardCallBack {
    void onRewardSuccessShow();
}
