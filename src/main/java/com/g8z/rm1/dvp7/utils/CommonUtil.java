package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.phototovedio.BitmapProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The app's static helpers: toasts and sizes, bitmaps, gallery files and sharing, dates and day
 * gaps, the VIP state read from the purchase flags the app stores, and app info.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";
    /**
     * 86,400,000 ms. A calendar day with a clock change is an hour longer or shorter.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** A VIP template unlocked by a reward stays usable this long after the unlock time. */
    private static final long TEMPLATE_UNLOCK_MS = DAY_MS;
    /** The "one month" PRO trial ends once its grant date is this many days old (HomeActivity). */
    private static final int TRIAL_DAYS = 30;
    private static final String WECHAT = "com.tencent.mm";

    /**
     * initDaHangHaiParams always passes true.
     */
    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isSuccess);
    }

    // ---------------------------------------------------------------- UI

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Resources resources, int dp) {
        // Truncated: 3 dp at density 1.5 is 4.5 px, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getWindowHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Opens the system page of this app's notification settings. */
    public static void toSetting(Activity activity) {
        Intent intent;
        // From Android 8 this opens the app's notification settings directly; before that, it
        // opens the app's details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    public static void setFirstSetNotificationDate(long time) {
        PreferenceUtil.put("firstSetNotificationDate", time);
    }

    // ---------------------------------------------------------------- bitmaps

    public static Bitmap readBitMap(Context context, int resId) {
        InputStream is = context.getResources().openRawResource(resId);
        // null if the resource can't be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        IOUtil.closeQuietly(is);
        return bitmap;
    }

    public static Drawable BitmapToDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Mirrors the bitmap: left-right when vertical is false, top-bottom when true. */
    public static Bitmap flip(Bitmap bitmap, boolean vertical) {
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.postScale(1, -1);
        } else {
            matrix.postScale(-1, 1);
        }
        // Always a new bitmap of the same size, and the source is left as it is. filter true
        // smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] getBytesByPNG(Bitmap bitmap) {
        return BitmapProvider.getBytesByPNG(bitmap);
    }

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public static Bitmap viewConversionBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // Width or height is 0 before the first layout.
        if (w <= 0 || h <= 0) {
            // Not laid out yet (e.g. kept off screen): measure it at its own size first.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            // Laid out at the measured size so that draw has bounds.
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /** The view drawn as in viewConversionBitmap, encoded as PNG bytes. */
    public static byte[] viewConversionBitmap2(View view) {
        Bitmap bitmap = viewConversionBitmap(view);
        byte[] bytes = getBytesByPNG(bitmap);
        // The intermediate bitmap is never returned, so its memory is freed at once.
        bitmap.recycle();
        return bytes;
    }

    // ---------------------------------------------------------------- files and sharing

    /** The root of the shared (external) storage; the app's gallery folder "shard" is kept in it. */
    public static String getSDCardPath() {
        File root = Environment.getExternalStorageDirectory();
        // The mkdirs result is ignored, and the path returned is the root, not the shard folder.
        new File(root, "shard").mkdirs();
        return root.getAbsolutePath();
    }

    /** The app's own folder for its working files (the album videos). */
    public static String getAppPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Writes the bitmap as PNG into the gallery folder getSDCardPath()/shard/name and scans it. */
    public static void saveFile2(Bitmap bitmap, String name, Context context) throws IOException {
        // A file of the same name is overwritten.
        File file = new File(getSDCardPath() + "/shard", name);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // PNG is lossless; the quality of 100 has no effect for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            // Closed even if compress fails. A failing close throws to the caller, and then the
            // scan below does not run.
            fos.close();
        }
        updateFileFromDatabase(context, file.getAbsolutePath());
    }

    /** Has the media scanner add the file to the gallery. */
    public static void updateFileFromDatabase(Context context, String path) {
        // The application context is used, so no activity is held while the scan runs. There is no
        // completion callback, so the file reaches the gallery later.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null for an unreadable folder. Children go first because a folder
            // must be empty to be deleted. The result is that of the top file only, so it is false
            // if anything inside remained.
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return file.delete();
    }

    private static Uri shareUri(Context context, String path) {
        // The authority must match the FileProvider declared as package + ".fileprovider", and the
        // file must lie in its configured paths, else IllegalArgumentException is thrown.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    private static boolean hasWeChat(Activity activity) {
        // null when the target app is not installed or not visible to this app.
        if (activity.getPackageManager().getLaunchIntentForPackage(WECHAT) == null) {
            showToast(activity, "请先安装微信");
            return false;
        }
        return true;
    }

    /** Sends the images to WeChat (chat) through the system share, without WeChat's SDK. */
    public static void sharePicToWechatNoSDK(Activity activity, List<String> paths) {
        if (!hasWeChat(activity)) return;
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(shareUri(activity, path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // An explicit target screen, so no chooser is shown; a missing screen throws
        // ActivityNotFoundException.
        intent.setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the receiving app read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Sends one image to WeChat Moments through the system share. */
    public static void sharePicsToWXFriendCircle(Activity activity, String path) {
        if (!hasWeChat(activity)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, shareUri(activity, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- dates

    private static SimpleDateFormat dayFormat() {
        // A new formatter per call, as SimpleDateFormat is not thread-safe. It uses the default
        // locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" of a date given as year, month (1-12) and day. */
    public static String getDate(int year, int month, int day) {
        // For example, year 987, month 3, day 5 gives "0987-03-05".
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /** Whole days from the first "yyyy-MM-dd" (or "yyyy-M-d") date to the second; 0 if unreadable. */
    public static int getGapCount(String from, String to) {
        try {
            Date start = dayFormat().parse(from);
            Date end = dayFormat().parse(to);
            // Rounded, not truncated, so a day an hour short over a clock change still counts as
            // 1. From the 1st to the 5th of a month gives 4; the result is negative when to is
            // earlier.
            return (int) Math.round((end.getTime() - start.getTime()) / (double) DAY_MS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Whole days from the given "yyyy-M-d" date to today. */
    public static int getGapCount(String since) {
        // Today is written in the same format, so the gap counts calendar days, not 24-hour spans.
        return getGapCount(since, getDateToString(System.currentTimeMillis()));
    }

    public static String getDateToString(long time) {
        return dayFormat().format(new Date(time));
    }

    /** "yyyy-MM-dd" of today plus the given number of days (negative for the past). */
    public static String getFutureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends: +1 on the last day of a year gives
        // January 1st of the next.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return dayFormat().format(calendar.getTime());
    }

    /** "MM-dd" of the time: a key per calendar day. */
    public static String getMonthAndDayToString(long time) {
        // There is no year, so the same day in different years shares a key.
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    /** Sortable day number of a "yyyy.M.d" date: 2021.3.5 gives 20210305. */
    public static int getTimeNum(String time) {
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException. Month and day must stay below 100 for the order to hold.
        String[] parts = time.split("\\.");
        return Integer.parseInt(parts[0].trim()) * 10000 + Integer.parseInt(parts[1].trim()) * 100
                + Integer.parseInt(parts[2].trim());
    }

    // ---------------------------------------------------------------- VIP, ads, price

    /** Paid PRO only: the "isPro" flag stored after a purchase or restore. */
    public static boolean isRealVip() {
        return PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * Paid PRO, or the reward-task trial ("oneMonthPro") while its grant date
     * ("one_month_pro_time") is less than 30 days old, the span HomeActivity ends it at.
     */
    public static boolean isVip() {
        if (isRealVip()) {
            return true;
        }
        // A missing grant date ("0") can't be parsed, so its gap is 0 and the trial counts as
        // running. Day 29 is still in; day 30 is out.
        return PreferenceUtil.getBoolean("oneMonthPro", false)
                && getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) < TRIAL_DAYS;
    }

    /** A VIP template is usable by a VIP, or within a day of its reward unlock time. */
    public static boolean isImageVIP(MbData mbData) {
        if (isVip()) {
            return true;
        }
        long time = mbData.getTime();
        // A time of 0 or less means the template was never unlocked. If unlocked at T ms, it is
        // usable until T + 86,400,000.
        return time > 0 && System.currentTimeMillis() - time < TEMPLATE_UNLOCK_MS;
    }

    /** Whether the launch splash ad is tried: ads on and the user not VIP. */
    public static boolean isShowAd() {
        return BFYMethod.isShowAdState() && !isVip();
    }

    /** The PRO price in yuan, from the remote parameter "price" (list price 18). */
    public static String getPrice() {
        // "18" is used when the remote parameter is absent.
        return BFYConfig.getOtherParamsForKey("price", "18");
    }

    /** Ad settings handed to the ad library at start; none are set here. */
    public static String getLocalJson() {
        return "{}";
    }

    /** Reward-video ad settings; none are set here. */
    public static String getLocalVideoJson() {
        return "{}";
    }

    /** Analytics event: there is no analytics service here, the event is logged. */
    public static void tencentAnalytics(Context context, String eventId) {
        Log.i(TAG, "analytics event " + eventId);
    }

    /** Text of the permission explainer shown before asking for storage, by the caller's code. */
    public static String getTips(int code) {
        switch (code) {
            case 1:
                return "存储权限：用于从相册选择宝宝头像。";
            case 3:
                return "存储权限：用于读取相册中的照片，记录宝宝的成长。";
            case 6:
                return "存储权限：用于将图片保存到相册。";
            case 7:
                return "存储权限：用于将成长视频保存到相册。";
            default:
                return "存储权限：用于读取和保存照片。";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service reads as offline.
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------- app info

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName();
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    /** The logo shown on the splash screen. */
    public static int getAppIconSplash() {
        return R.mipmap.icon_splash_logo;
    }

    /** The splash screen's background art. */
    public static int getAppIconSplashbg() {
        return R.mipmap.icon_splash_bg;
    }

    public static String getAppCompany() {
        return "本应用开发者";
    }

    public static String getAppEmail() {
        return "support@example.com";
    }

    // ---------------------------------------------------------------- remote parameters

    /**
     * Brings in the remote parameters the app needs: on first use (no MbData row yet) the template
     * list under "templates" (a JSON array of DataUtil.initBackstageData payloads) is stored, and
     * the wake-up notification list under "wakeupPushContent" is loaded. The result comes back on
     * the main thread after the caller's current work.
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        // Posted to the main thread, so the database work below runs there too, after the caller
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Templates are imported only while the table is empty, so later calls never add
            // duplicates.
            if (LitePal.findAll(MbData.class).isEmpty()) {
                String templates = BFYConfig.getOtherParamsForKey("templates", "");
                // An empty or missing parameter stores nothing.
                if (!templates.equals("")) {
                    try {
                        // An unparsable value stores nothing and leaves the table empty, so the
                        // next call tries again.
                        JSONArray payloads = new JSONArray(templates);
                        for (int i = 0; i < payloads.length(); i++) {
                            DataUtil.initBackstageData(payloads.get(i).toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs on every call, even when the templates are already stored.
            NotificationUtil.initNewNotifyContentData(BFYConfig.getOtherParamsForKey("wakeupPushContent", ""));
            // Always true, also when the template list failed to parse.
            callback.onResult(true);
        });
    }
}
