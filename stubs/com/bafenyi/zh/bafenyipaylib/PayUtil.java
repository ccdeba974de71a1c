package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the maker's billing library (com.bafenyi.zh.bafenyipaylib.PayUtil, not served by
 * any registry). It reaches no payment server and answers unpaid: pay fails, restore finds
 * nothing, checkOrderForHome finds no order; GetPayResult.onSuccess is never called, and pay and
 * restore say so in a toast.
 * Only a test may make it answer paid, through {@link #setTestPaid(boolean)}.
 */
public class PayUtil {

    private static boolean testPaid;

    /** FOR TESTS ONLY: makes pay/restore/order checks answer paid. The app's code never calls this. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        if (testPaid) {
            success(result);
        } else {
            Toast.makeText(activity, "支付失败：无法连接支付服务", Toast.LENGTH_SHORT).show();
        }
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        if (testPaid) {
            success(result);
        } else {
            Toast.makeText(activity, "未找到购买记录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret,
                                         String goodsCode, String goodsName, String price, boolean showTips,
                                         PayListener.GetPayResult result) {
        if (testPaid) {
            success(result);
        }
    }

    private static void success(PayListener.GetPayResult result) {
        new Handler(Looper.getMainLooper()).post(result::onSuccess);
    }
}
