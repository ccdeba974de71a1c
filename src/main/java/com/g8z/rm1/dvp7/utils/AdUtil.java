package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.g8z.rm1.dvp7.bean.MbData;

/**
 * The app's ad entry points. No ad SDK is present (com.bfy.adlibrary is a stand-in that has no ad
 * to show), so no ad is ever shown:
 * - a reward video is "not available": the user is told so and no reward is given, so neither
 *   callback method runs (a reward is only earned by watching an ad);
 * - a splash ad ends at once through skipNextPager, so the screen goes on as after an ad.
 */
public class AdUtil {

    public static void showRewardVideoAd(Activity activity, String loadingText, boolean isVip,
                                         AdConfig.RewardVideoCallBack callBack) {
        // callBack is never called. The post makes the toast work from any thread, and it is
        // skipped if the activity is closing.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                CommonUtil.showToast(activity, "暂无广告，请稍后再试");
            }
        });
    }

    public static void showSplashAd(Activity activity, ViewGroup container, boolean isVip,
                                    AdConfig.SplashCallBack callBack) {
        // Posted rather than called, so skipNextPager runs after the caller returns, for example
        // after onCreate has finished.
        new Handler(Looper.getMainLooper()).post(callBack::skipNextPager);
    }

    /** Same rule as CommonUtil.isImageVIP: VIP, or the template's reward unlock is still fresh. */
    public static boolean isImageVIP(MbData mbData) {
        return CommonUtil.isImageVIP(mbData);
    }
}
