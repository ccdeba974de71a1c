package com.g8z.rm1.dvp7.unlock;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the keep service, which keeps the app's standing notification posted.
 */
public class StartServiceUtil {

    /** reason: "intoApp" when the app comes to the front, "start" when it goes to the background. */
    public static void startKeepService(Context context, String reason) {
        Intent intent = new Intent(context, KeepService.class);
        intent.putExtra(KeepService.EXTRA_REASON, reason);
        // If the service already runs, only onStartCommand runs again, and it posts the
        // notification again.
        context.startService(intent);
    }
}
