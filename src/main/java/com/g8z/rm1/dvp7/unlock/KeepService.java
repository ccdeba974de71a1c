/*
 * Started through startService; onCreate registers an unlock receiver for the service's lifetime
 * and onDestroy unregisters it. Each onStartCommand ensures the channel, builds the notification
 * from App's current keepTitle and keepContent and posts it under NOTIFY_ID, so repeated starts
 * replace one notification with the latest text. START_STICKY asks the system to recreate the
 * service after it is killed, in which case the intent arrives as null.
 */
package com.g8z.rm1.dvp7.unlock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.utils.NotificationUtil;

/**
 * Posts the app's standing (ongoing) notification with App.keepTitle / keepContent; a tap opens
 * the app at SplashActivity. While it runs, each unlock of the phone may post the next content
 * notification (NotificationUtil.setNewNotifications keeps the daily count and the ten minutes).
 */
public class KeepService extends Service {

    public static final String EXTRA_REASON = "reason";
    public static final String CHANNEL_ID = "keep";
    /**
     * A fixed id, so each post replaces the earlier notification instead of adding one.
     */
    public static final int NOTIFY_ID = 10283;

    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationUtil.setNewNotifications(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_USER_PRESENT fires when the user unlocks the device; it is registered at runtime
        // here and only received while the service lives.
        registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(unlockReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent is null when the system restarts the sticky service, so the reason logs as empty.
        Log.i("KeepService", "start: " + (intent == null ? "" : intent.getStringExtra(EXTRA_REASON)));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; creating one again with the same id does not
            // add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "常驻通知", NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, SplashActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is only defined from M, so older versions pass no extra flag.
        int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // intent on each start.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, piFlags | PendingIntent.FLAG_UPDATE_CURRENT);
        App app = App.getInstance();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(app.keepTitle)
                .setContentText(app.keepContent)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setShowWhen(false);
        manager.notify(NOTIFY_ID, builder.build());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
