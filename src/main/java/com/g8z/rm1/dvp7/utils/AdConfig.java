package com.g8z.rm1.dvp7.utils;

/**
 * Callbacks of the ads that AdUtil shows.
 */
public class AdConfig {

    /**
     * AdUtil.showRewardVideoAd calls neither method.
     */
    public interface RewardVideoCallBack {
        /** The reward video started showing. */
        void adShow();

        /** The reward video was watched to its reward. */
        void onSuccessGetReward();
    }

    /**
     * AdUtil.showSplashAd calls this on the main thread, after the caller's current work.
     */
    public interface SplashCallBack {
        /** The splash ad is over (shown, skipped or not available): go on to the next screen. */
        void skipNextPager();
    }
}
