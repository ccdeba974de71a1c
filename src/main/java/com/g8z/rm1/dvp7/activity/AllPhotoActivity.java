/*
 * Shows the device's pictures in a three-column grid, grouped by folder, and lets the user switch
 * folders from a popup. It then hands a chosen picture to ImageCropActivity and returns the
 * cropped file path to its caller. MediaHelper delivers folders into mMediaFolderData, and the
 * chosen folder's paths are copied into photoInfos, the list shared with photoAdapter. tailorPhoto
 * saves the picture's EXIF date and GPS position through PreferenceUtil and starts the crop with
 * request 5003, which onActivityResult handles. allowIO guards against a second start and is
 * re-enabled in onResume. photoInt, taken from the launching intent, is appended to the crop
 * output path.
 */
package com.g8z.rm1.dvp7.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.PhotoAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.mediaUtil.FolderWindow;
import com.g8z.rm1.dvp7.mediaUtil.ILoadMediaResult;
import com.g8z.rm1.dvp7.mediaUtil.MediaHelper;
import com.g8z.rm1.dvp7.mediaUtil.MediaSelectorFolder;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.IOUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.RxPhotoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class AllPhotoActivity extends BaseActivity {
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.iv_get_title)
    public ImageView iv_get_title;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;

    public ContentResolver mContentResolver;
    /**
     * Columns for getLocalImage's MediaStore query; only DATA is read from each row.
     */
    public String[] projection = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DESCRIPTION,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE};
    /**
     * The same list instance is given to photoAdapter, so it is always changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    public ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    /**
     * Suffix for the crop output file: for example, photoInt 3 gives a path ending in
     * "img_cache23".
     */
    public int photoInt;

    public MediaHelper mediaHelper = new MediaHelper(this);

    public FolderWindow mFolderWindow;
    /**
     * Filled by the MediaHelper callback; index 0 is handled specially, with its first entry
     * skipped in the grid.
     */
    public List<MediaSelectorFolder> mMediaFolderData;
    public AnyLayer loadingDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_all_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContentResolver = getContentResolver();
        photoAdapter = new PhotoAdapter(this, photoInfos, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rc_all_photo.setLayoutManager(gridLayoutManager);
        rc_all_photo.setAdapter(photoAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 when the extra is absent, so photoInt stays 0 without one.
            photoInt = bundle.getInt("photoInt");
        }
        // The grid is filled when MediaHelper reports back through its ILoadMediaResult callback,
        // not on return from this call.
        getLocalImage2();

        addScaleTouch(iv_get_title);

    }

    @SuppressLint("SimpleDateFormat")
    private void getLocalImage() {
        Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + "  desc");
        if (mCursor == null) {
            return;
        }
        while (mCursor.moveToNext()) {
            // Stops reading, without the close below, if the cursor was closed meanwhile.
            if (mCursor.isClosed())
                return;
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPath(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            photoInfos.add(photoInfo);

        }
        mCursor.close();
    }

    /**
     * A null or empty result leaves the grid unchanged. The first result is kept as the folder
     * list itself and later results are appended to it.
     */
    private void getLocalImage2() {
        mediaHelper.loadMedia(true, false, new ILoadMediaResult() {
            @Override
            public void mediaResult(List<MediaSelectorFolder> mData) {
                if (mData == null || mData.size() <= 0) {
                    return;
                }
                Log.e("zxc", mData.size() + "");
                if (mMediaFolderData == null)
                    mMediaFolderData = mData;
                else
                    mMediaFolderData.addAll(mData);


                Log.e("mydata0", mMediaFolderData.size() + "");
                Log.e("mydata0", mMediaFolderData.get(0).folderPath);
                Log.e("mydata", mMediaFolderData.get(0).fileData.size() + "");
                Log.e("mydata", mMediaFolderData.get(0).fileData.get(1).filePath);
                // Starts at 1, skipping the first entry of folder 0 just as clickCheckFolder(0)
                // does: a folder of 5 entries shows 4 pictures.
                for (int i = 1; i < mMediaFolderData.get(0).fileData.size(); i++) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPath(mMediaFolderData.get(0).fileData.get(i).filePath);
                    photoInfos.add(photo);
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        allowIO = true;
        hideLoadingDialog();
    }

    /**
     * Bound to the looper of the thread that creates the activity.
     */
    public Handler handler = new Handler();
    /**
     * Watchdog for the picture copy in tailorPhoto: if it fires, it stops the copy loop through
     * canWhile, tells the user parsing failed and closes the screen.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideLoadingDialog();
            Log.e("相册操作", "ANR");
            canWhile = false;
            CommonUtil.showToast(AllPhotoActivity.this, "解析图片错误，请重新上传");
            AllPhotoActivity.this.finish();
        }
    };

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_all_cancel, R.id.tv_get_title, R.id.iv_get_title})
    public void onViewClicked(View view) {
        // Cancel closes without setting a result; the title text and its arrow both toggle the
        // folder popup.
        switch (view.getId()) {
            case R.id.tv_all_cancel:
                Log.e("点击取消", "5");
                finish();
                break;
            case R.id.iv_get_title:
            case R.id.tv_get_title:
                showMediaFolderWindows(view);
                break;
            default:
                break;
        }
    }

    private void showMediaFolderWindows(View selectorView) {
        // The popup is built once, on first open, from the folder list at that moment; later taps
        // only show or dismiss it.
        if (mFolderWindow == null) {
            mFolderWindow = new FolderWindow(this, mMediaFolderData);
            mFolderWindow.setOnPopupItemClickListener(new FolderWindow.OnPopupItemClickListener() {
                @Override
                public void onItemClick(@NonNull View itemView, int position) {
                    clickCheckFolder(position);
                }
            });
            mFolderWindow.showWindows(selectorView);
        } else {
            if (mFolderWindow.getFolderWindow().isShowing()) {
                mFolderWindow.dismissWindows();
            } else {
                mFolderWindow.showWindows(selectorView);
            }
        }
    }

    /**
     * Replaces the grid with the tapped folder's pictures and shows its folderName as the title;
     * the position indexes mMediaFolderData.
     */
    private void clickCheckFolder(int position) {
        photoInfos.clear();
        tv_get_title.setText(mMediaFolderData.get(position).folderName);
        if (position == 0) {
            //第一个相册跳过第一项
            for (int i = 1; i < mMediaFolderData.get(position).fileData.size(); i++) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPath(mMediaFolderData.get(position).fileData.get(i).filePath);
                photoInfos.add(photo);
            }
        } else {
            // Every other folder shows all its entries, from index 0.
            for (int i = 0; i < mMediaFolderData.get(position).fileData.size(); i++) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPath(mMediaFolderData.get(position).fileData.get(i).filePath);
                photoInfos.add(photo);
            }
        }
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * The copy loop in tailorPhoto continues only while this is true; the watchdog runnable clears
     * it.
     */
    public boolean canWhile;

    /**
     * Kept as fields so onDestroy can close streams a copy left open.
     */
    public InputStream is = null;
    public FileOutputStream fos = null;

    /**
     * Ignores a null or empty path, a missing files directory, or a call while allowIO is false.
     * Otherwise it saves the picture's date and position and starts ImageCropActivity with request
     * 5003.
     */
    public void tailorPhoto(String path) {
        if (path != null && !path.equals("")) {
            if (App.getInstance().getFilesDir() == null) {
                Log.e("zqvx", "找不到App.getInstance().getFilesDir()路劲为空");
                return;
            } else {
                if (allowIO == false) {
                    Log.e("连续点击了2次", "");
                    return;
                }
                String filesDir;

                if (App.getInstance().getFilesDir() != null) {
                    filesDir = App.getInstance().getFilesDir().getAbsolutePath();
                    getPhotoInfo(path);

                    // The crop reads the picked file directly and writes to "img_cache2" plus
                    // photoInt inside the files directory.
                    String cacheBase = filesDir + "/img_cache2";
                    startActivityForResult(ImageCropActivity.createIntent(this, path, cacheBase + photoInt, getCropAreaStr()), 5003);
                } else {
                    //图片转换:
                    Uri contentUri = RxPhotoUtils.getImageContentUri(this, new File(path));
                    getPhotoInfo(path);

                    //打个圈
                    showLoadingDialog();
                    Log.e("相册旋转角度", "" + readPictureDegree(path));
                    // getUri rotates only pictures whose EXIF says 90 degrees; any other angle
                    // keeps the content Uri.
                    Uri uprightUri = getUri(contentUri, readPictureDegree(path));
                    if (uprightUri == null) {
                        hideLoadingDialog();
                        CommonUtil.showToast(this, "获取图片错误,请重试");
                        return;
                    }
                    ContentResolver resolver = getContentResolver();

                    boolean savaOk = false;
                    Log.e("照片转换", "开始");
                    // Posted before the streams open and re-posted after every chunk, so it fires
                    // only when 2 s pass without a write.
                    handler.postDelayed(runnable, 2000);//一次写入超过2秒 弹出
                    canWhile = true;
                    long now = System.currentTimeMillis();
                    try {
                        is = resolver.openInputStream(uprightUri);
                        fos = new FileOutputStream(FileUtil.IMG_CACHE1);
                        int byteCount = 0;
                        byte[] bytes = new byte[1024 * 8];
                        Log.e("v1wwww", "1");
                        boolean timedOut = false;
                        // read returns -1 at end of stream, which ends the loop.
                        while ((byteCount = is.read(bytes)) > 0) {
                            if (!canWhile) break;
                            // A hard limit counted from the start of the copy: even with steady
                            // chunks, passing 5000 ms sets timedOut and makes savaOk false.
                            if (System.currentTimeMillis() - now > 5000) {
                                Log.e("照片转换", "写入超时");
                                timedOut = true;
                                break;
                            }
                            fos.write(bytes, 0, byteCount);
                            //重新计时
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 2000);
                            Log.e("v1wwww", "a" + byteCount);
                        }
                        // Cancels the watchdog however the loop ended, so it cannot close the
                        // screen after a finished copy.
                        handler.removeCallbacks(runnable);
                        savaOk = !timedOut;
                    } catch (IOException e) {
                        savaOk = false;
                        e.printStackTrace();
                    } finally {
                        IOUtil.closeQuietly(is);
                        IOUtil.closeQuietly(fos);
                    }
                    Log.e("照片转换", "成功" + savaOk);
                    hideLoadingDialog();

                    if (savaOk) {
                        // Blocks further tailorPhoto calls until onResume runs again.
                        allowIO = false;
                        Intent intent = ImageCropActivity.createIntent(this, FileUtil.IMG_CACHE1, FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr());
                        startActivityForResult(intent, 5003);
                    } else {
                        CommonUtil.showToast(this, "解析图片错误，您的sd卡是否已满？");
                        try {
                            // Failures here are only printed; the toast above has already been
                            // shown.
                            CommonUtil.updateFileFromDatabase(this, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The ban_click overlay serves as the loading indicator; the null checks matter because the
     * view binding's unbind sets this field to null.
     */
    private void showLoadingDialog() {
        if (ban_click != null)
            ban_click.setVisibility(View.VISIBLE);
    }

    private void hideLoadingDialog() {
        if (ban_click != null)
            ban_click.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes whatever streams an interrupted copy left behind.
        IOUtil.closeQuietly(is);
        IOUtil.closeQuietly(fos);
        hideLoadingDialog();
    }

    /**
     * Uses two separate try blocks, so a failure reading the date does not skip the GPS part.
     * Every exception is dropped silently.
     */
    public void getPhotoInfo(String path) {
        //用于获取图片拍摄日期等
        try {
            ExifInterface exif = new ExifInterface(path);
            //拍摄时间
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            // The date is saved only while "isChangeDate" is set; with no EXIF date, or one not in
            // the "yyyy:MM:dd" form getRemakeRime reads, today's date is saved with a 1-based month.
            if (PreferenceUtil.getBoolean("isChangeDate", false)) {
                // The pattern accepts four digits, any character, two digits, any character, two
                // digits, then anything, which ensures getRemakeRime has the ten characters it
                // indexes.
                if (dateTime == null || !dateTime.matches("\\d{4}.\\d{2}.\\d{2}.*")) {
                    // 获取当前年
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    //获取当前月
                    int month = calendar.get(Calendar.MONTH) + 1;
                    //获取当前日期
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    PreferenceUtil.put("mYear", year);
                    PreferenceUtil.put("mMonth", month);
                    PreferenceUtil.put("mDay", day);
                } else getRemakeRime(dateTime);
            }
        } catch (Exception e) {
        }

        try {
            ExifInterface exif = new ExifInterface(path);
            //获取纬度
            String latValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            //获取纬度参考,南半球还是还是北半球
            String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lonValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String lonRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            float latitude = 0, longitude = 0;
            // A coordinate stays 0 unless both its value and its hemisphere reference exist.
            if (latRef != null && latValue != null) {
                latitude = convertRationalLatLonToFloat(latValue, latRef);
            }
            if (lonValue != null && lonRef != null) {
                longitude = convertRationalLatLonToFloat(lonValue, lonRef);
            }
            // Location is written only while "useInputAddress" is off: parsed values when all four
            // tags exist, otherwise 1.0f for both.
            if (!PreferenceUtil.getBoolean("useInputAddress", false)) {
                if (latValue != null && latRef != null && lonValue != null && lonRef != null) {
                    PreferenceUtil.put("longitude", longitude);
                    PreferenceUtil.put("latitude", latitude);
                } else {
                    PreferenceUtil.put("longitude", 1.0f);
                    PreferenceUtil.put("latitude", 1.0f);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Expects three "numerator/denominator" parts for degrees, minutes and seconds. For example,
     * "30/1,15/1,3600/100" with ref "N" gives 30 + 15/60 + 36/3600 = 30.26, and "S" or "W" negates
     * the result. Fewer parts or non-numeric text throw, and getPhotoInfo catches that.
     */
    private float convertRationalLatLonToFloat(String rationalString, String ref) {
        String[] parts = rationalString.split(",");

        String[] pair;
        pair = parts[0].split("/");
        double degrees = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[1].split("/");
        double minutes = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[2].split("/");
        double seconds = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        double result = degrees + (minutes / 60) + (seconds / 3600);
        if ((ref.equals("S") || ref.equals("W"))) {
            return (float) -result;
        }
        return (float) result;
    }

    /**
     * Reads year, month and day at fixed positions 0-4, 5-7 and 8-10, so any single separator
     * character works. A leading zero is stripped first: month "07" becomes "7" and then 7. The
     * three values overwrite the same keys getPhotoInfo uses.
     */
    public void getRemakeRime(String remakeDate) {
        int year, month, day;
        String year0 = remakeDate.substring(0, 4);
        String month0 = remakeDate.substring(5, 7);
        String day0 = remakeDate.substring(8, 10);
        String myMonth, myDay;
        if (month0.substring(0, 1).equals("0")) {
            myMonth = month0.substring(1);
        } else {
            myMonth = month0;
        }
        if (day0.substring(0, 1).equals("0")) {
            myDay = day0.substring(1);
        } else {
            myDay = day0;
        }

        year = Integer.valueOf(year0);
        month = Integer.valueOf(myMonth);
        day = Integer.valueOf(myDay);

        PreferenceUtil.put("mYear", year);
        PreferenceUtil.put("mMonth", month);
        PreferenceUtil.put("mDay", day);
    }

    /**
     * For a 1080 x 1920 screen: centre 540, 960 and half side 270 give "270, 690, 810, 1230" as
     * left, top, right, bottom.
     */
    private String getCropAreaStr() {
        //以屏幕中心为中心、边长为屏幕宽度一半的正方形裁剪区域
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int middlleX = screenWidth / 2;
        int middleY = screenHeight / 2;
        int halfSide = (screenWidth / 2) / 2;
        return (middlleX - halfSide) + ", " + (middleY - halfSide) + ", " + (middlleX + halfSide) + ", " + (middleY + halfSide);

    }

    /**
     * Returns null for a null uri or an unopenable file, and returns other angles' Uri unchanged.
     * A 90-degree picture is decoded, rotated, saved as quality-100 JPEG to "img_cache3" in the
     * files directory, and returned as a file Uri.
     */
    public Uri getUri(Uri uri, int degree) {
        if (uri == null)
            return null;

        if (degree == 90) { // 只处理旋转90度的照片
            try {
                // 获取照片
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                IOUtil.closeQuietly(in);
                Matrix matrix = new Matrix();
                // 将照片旋转90度
                matrix.postRotate(degree);
                // 创建一个旋转后的新Bitmap
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (App.getInstance().getFilesDir() == null) {
                    Log.e("zqvx", "找不到App.getInstance().getFilesDir()路劲为空");
                    return null;
                }
                String filesDir = App.getInstance().getFilesDir().getAbsolutePath();
                String rotatedPath = filesDir + "/img_cache3";
                File file = new File(rotatedPath);
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uri = Uri.fromFile(file);//获取路径

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return uri;
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270; any other orientation, a null path or an
     * IOException gives 0.
     */
    public int readPictureDegree(String path) {
        if (path == null)
            return 0;

        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // 照片方向
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90://照片顺时针旋转90
                    degree = 90;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180://照片顺时针旋转180
                    degree = 180;

                    break;
                case ExifInterface.ORIENTATION_ROTATE_270://照片顺时针旋转270
                    degree = 270;

                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Starts false, becomes true in onResume, and is set false after a successful copy, so two
     * quick picks cannot both start a crop.
     */
    public boolean allowIO;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5003 is the request code of both crop launches in tailorPhoto.
        if (requestCode == 5003) {
            Log.e("回馈", "00");
            // A crop left without a result (cancelled) is no pick: the screen stays, as for "2".
            if (resultCode != RESULT_OK) {
                photoAdapter.setAllNormal2();
                return;
            }
            if (data != null) {
                // An "xxx" extra of "2" from the crop screen is treated like a cancel.
                String retString = data.getStringExtra("xxx");
                if (retString.equals("2")) {
                    photoAdapter.setAllNormal2();
                    return;
                }
            }
            // Any other result returns the cached crop path with result code 105 and closes the
            // screen.
            Intent intent = new Intent();
            intent.putExtra("filepath", FileUtil.IMG_CACHE2 + photoInt);
            // 105 is this screen's own result code; the caller reads the "filepath" extra.
            setResult(105, intent);
            finish();
            Log.e("回馈", "1");
        }
    }

}
