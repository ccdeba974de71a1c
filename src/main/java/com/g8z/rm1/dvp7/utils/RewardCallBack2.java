/*
 * Reward callback that also reports when the user declines watching.
 */
package com.g8z.rm1.dvp7.utils;

public interface RewardCallBack2 {
    void onRewardSuccessShow();
    void onCancel();
}
