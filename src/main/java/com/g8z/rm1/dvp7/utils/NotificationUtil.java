/*
 * Turns a JSON list of push items into custom-layout system notifications and decides when to show
 * one. initNewNotifyContentData stores the parsed list in NotifyContentDataBean.
 * setNewNotifications applies a daily cap and a ten-minute gap, both kept in SPUtils, then calls
 * setCustomNotificationsNow. That method picks the next list item in turn, and sendPush builds and
 * posts it under the fixed id 10284. Each new notification replaces the one shown before it. The
 * static notificationManager is shared between posting and cancelling.
 */
package com.g8z.rm1.dvp7.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.bean.NotifyContentData;
import com.g8z.rm1.dvp7.bean.NotifyContentDataBean;
import com.g8z.rm1.dvp7.push.activity.BrowserUrlActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class NotificationUtil {
    /**
     * Stays null until sendPush runs once, so setCustomNotificationsNow can only cancel an earlier
     * notification after that first call.
     */
    public static NotificationManager notificationManager;

    /**
     * Reads the value under "item" as text and parses it with Gson as a list. An empty input
     * string is skipped, and any parse or JSON error is only printed.
     */
    public static void initNewNotifyContentData(String jsonString) {
        if (!jsonString.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String jsonStr = jsonObject.getString("item");
                Gson gson = new Gson();
                List<NotifyContentData> notifyContentDataList = gson.fromJson(jsonStr, new TypeToken<List<NotifyContentData>>() {
                }.getType());
                // Only a non-empty list replaces the stored instance, so an empty or malformed
                // payload keeps the list loaded before.
                if (notifyContentDataList != null && notifyContentDataList.size() > 0) {
                    NotifyContentDataBean.setInstance(notifyContentDataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The item's type must parse as an int. Integer.parseInt is outside any try, so a non-numeric
     * type throws to the caller before anything is posted.
     */
    public static void sendPush(Context mContext, NotifyContentData mNotifyContentData) {
        if (null == mNotifyContentData) {
            return;
        }
        String url = mNotifyContentData.getUrl();
        String title = mNotifyContentData.getTitle();
        String go = mNotifyContentData.getGo();
        String content = mNotifyContentData.getContent();
        int type = Integer.parseInt(mNotifyContentData.getType());

        Log.e("afwafs", "title=" + title);
        // The manager is fetched again on every call and kept in the shared field for later
        // cancels.
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        // On Android 8 and above a notification is only shown on a registered channel, so this id
        // must match the one given to the builder below. Sound is null and vibration is off, so
        // the channel stays silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("10284", "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("notification description");
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0L});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Removes any notification still shown with the same id, so at most one of these is
        // visible.
        notificationManager.cancel(10284);

        int layoutRes = R.layout.customer_notitfication_layout;
        // Picks the layout from the type. For example, 113 gives layout2, 122 gives layout2_small,
        // and 5 or 116 keep the default layout.
        if (type >= 111 && type < 116) {
            layoutRes = R.layout.customer_notitfication_layout2;
        } else if(type >= 121 && type < 125) {
            layoutRes = R.layout.customer_notitfication_layout2_small;
        }

        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), layoutRes);
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.text, content);
        // The icon comes from getNotifyIcon, so a type with no icon of its own still gets the
        // fallback image.
        contentView.setImageViewResource(R.id.icon, getNotifyIcon(type));
        contentView.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.notify_title_color));
        contentView.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.notify_desc_color));

        Intent mIntent;
        // An empty url always opens SplashActivity, and so does the "appBrowser" value of go.
        // Every other go value, including unknown ones, opens BrowserUrlActivity.
        if (!url.equals("")) {
            if (go.equals("appBrowser")) {
                mIntent = new Intent(mContext, SplashActivity.class);
            } else if (go.equals("systemBrowser")) {
                mIntent = new Intent(mContext, BrowserUrlActivity.class);
            } else if (go.equals("alipay")) {
                mIntent = new Intent(mContext, BrowserUrlActivity.class);
            } else if (go.equals("weChat")) {
                mIntent = new Intent(mContext, BrowserUrlActivity.class);
            }else {
                mIntent = new Intent(mContext, BrowserUrlActivity.class);
            }
        } else {
            mIntent = new Intent(mContext, SplashActivity.class);
        }
        // The target activity receives url, title and go as extras, whichever activity was chosen.
        mIntent.putExtra("url", url);
        mIntent.putExtra("title", title);
        mIntent.putExtra("go", go);
        // CLEAR_TOP finishes activities above an existing instance of the target instead of
        // stacking a new copy on them.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every call uses request code 1 with FLAG_UPDATE_CURRENT, so the same PendingIntent is
        // reused and its extras are replaced by the latest item's.
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "10284");
        builder
                .setAutoCancel(true)
                .setContent(contentView)
                .setContentIntent(mPendingIntent)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(content)
                .setVibrate(new long[]{0L}).setDefaults(16)
                .setSound(null).setGroup("group").setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setChannelId("10284");
        Notification notification = builder.build();
        // Uses the same id that was cancelled above, so this post replaces the previous
        // notification.
        notificationManager.notify(10284, notification);
    }

    /**
     * Cancels the current notification first, then stops without posting if the list is missing or
     * empty.
     */
    public static void setCustomNotificationsNow(Context mContext) {
        if (null == mContext) return;
        if (notificationManager != null) {
            notificationManager.cancel(10284);
        }
        if (null == NotifyContentDataBean.getInstance()) return;
        List<NotifyContentData> notifyContentData = NotifyContentDataBean.getInstance().getNotifyContentDataList();
        if (null == notifyContentData || notifyContentData.size() == 0) return;
        // Round-robin over the list. For example, with a stored notifyPos of 7 and 3 items, index
        // 7 % 3 = 1 is sent and notifyPos becomes 8. The counter itself is never wrapped.
        int index = SPUtils.getInstance().getInt("notifyPos", 0) % notifyContentData.size();
        SPUtils.getInstance().put("notifyPos", SPUtils.getInstance().getInt("notifyPos", 0) + 1);
        sendPush(mContext, notifyContentData.get(index));
    }

    /**
     * Rate limit with a per-day count stored under the current month-day string and a cap read
     * from config, defaulting to "5". A push also needs at least 600 * 1000 ms, i.e. 10 minutes,
     * since lastPushTime.
     */
    public static void setNewNotifications(Context mContext) {
        int maxPushNum = Integer.parseInt(BFYConfig.getOtherParamsForKey("wakeupPushMaxNum", "5"));
        int pushedNum = SPUtils.getInstance().getInt(CommonUtil.getMonthAndDayToString(System.currentTimeMillis()), 0);
        long lastPushTime = SPUtils.getInstance().getLong("lastPushTime", 0);
        Log.e("afwafs", "push1" + (pushedNum < maxPushNum));
        // For example, with pushedNum 4, a cap of 5 and the last push 11 minutes ago, a push is
        // sent and the day's count becomes 5. After that, no more pushes go out that day.
        if (pushedNum < maxPushNum && System.currentTimeMillis() - lastPushTime >= 600 * 1000) {
            Log.e("afwafs", "push2");
            setCustomNotificationsNow(mContext);
            // The count and the timestamp are updated even when setCustomNotificationsNow returned
            // early without posting.
            SPUtils.getInstance().put(CommonUtil.getMonthAndDayToString(System.currentTimeMillis()), pushedNum + 1);
            SPUtils.getInstance().put("lastPushTime", System.currentTimeMillis());
        }
    }

    /**
     * Maps types 1–19, 111–115 and 121–124 to their own icons. Any other value, such as 0, 20 or
     * 116, falls back to icon_notify_19.
     */
    public static int getNotifyIcon(int type) {
        int ret = R.mipmap.icon_notify_19;
        switch (type) {
            case 1:
                ret = R.mipmap.icon_notify_1;
                break;
            case 2:
                ret = R.mipmap.icon_notify_2;
                break;
            case 3:
                ret = R.mipmap.icon_notify_3;
                break;
            case 4:
                ret = R.mipmap.icon_notify_4;
                break;
            case 5:
                ret = R.mipmap.icon_notify_5;
                break;
            case 6:
                ret = R.mipmap.icon_notify_6;
                break;
            case 7:
                ret = R.mipmap.icon_notify_7;
                break;
            case 8:
                ret = R.mipmap.icon_notify_8;
                break;
            case 9:
                ret = R.mipmap.icon_notify_9;
                break;
            case 10:
                ret = R.mipmap.icon_notify_10;
                break;
            case 11:
                ret = R.mipmap.icon_notify_11;
                break;
            case 12:
                ret = R.mipmap.icon_notify_12;
                break;
            case 13:
                ret = R.mipmap.icon_notify_13;
                break;
            case 14:
                ret = R.mipmap.icon_notify_14;
                break;
            case 15:
                ret = R.mipmap.icon_notify_15;
                break;
            case 16:
                ret = R.mipmap.icon_notify_16;
                break;
            case 17:
                ret = R.mipmap.icon_notify_17;
                break;
            case 18:
                ret = R.mipmap.icon_notify_18;
                break;
            case 19:
                ret = R.mipmap.icon_notify_19;
                break;
            case 111:
                ret = R.mipmap.icon_notify_111;
                break;
            case 112:
                ret = R.mipmap.icon_notify_112;
                break;
            case 113:
                ret = R.mipmap.icon_notify_113;
                break;
            case 114:
                ret = R.mipmap.icon_notify_114;
                break;
            case 115:
                ret = R.mipmap.icon_notify_115;
                break;
            case 121:
                ret = R.mipmap.icon_notify_121;
                break;
            case 122:
                ret = R.mipmap.icon_notify_122;
                break;
            case 123:
                ret = R.mipmap.icon_notify_123;
                break;
            case 124:
                ret = R.mipmap.icon_notify_124;
                break;
        }
        return ret;
    }
}
