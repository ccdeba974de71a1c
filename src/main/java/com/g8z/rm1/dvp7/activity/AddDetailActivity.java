/*
 * Builds one dated photo record: the user picks a photo from the album or camera, a date and an
 * address, edits a preset caption, then saves a UserRecordInfo and opens AddDetailSuccessActivity.
 * A camera shot goes through request 102, then a crop with request 5003. Any result carrying
 * result code 105 is also accepted. Both paths decode the file at FileUtil.IMG_CACHE2 + photoInt,
 * show it and call setInfo. Preference keys link the steps: mYear/mMonth/mDay hold the chosen
 * date, isChangeDate lets a photo's EXIF date replace it, and longitude/latitude/useInputAddress
 * decide whether photo GPS or typed text supplies the location. Saving is refused until a picture
 * has arrived.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.babyphoto.wighet.WheelPicker;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.IOUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * <pre>
 *     desc   : 添加详细
 * </pre>
 */
public class AddDetailActivity extends BaseActivity {

    /**
     * Butter Knife fills these fields from the layout returned by getLayout, and bound fields must
     * not be private.
     */
    @BindView(R.id.tv_detail_cancel)
    public TextView tv_detail_cancel;//取消

    @BindView(R.id.tv_detail_title)
    public TextView tv_detail_title;//标题

    @BindView(R.id.tv_detail_save)
    public TextView tv_detail_save;//保存

    @BindView(R.id.tv_detail_upload_picture)
    public TextView tv_detail_upload_picture; // 上传照片

    @BindView(R.id.cc_detail_upload_picture)
    public ConstraintLayout cc_detail_upload_picture;

    @BindView(R.id.et_detail_remake)
    public EditText et_detail_remake; // 宝宝备忘录

    @BindView(R.id.et_detail_address)
    public EditText et_detail_address; // 宝宝备忘录地址

    @BindView(R.id.tv_add_detail_time)
    public TextView tv_add_detail_time; // 时间选择

    @BindView(R.id.iv_detail_upload_picture)
    public ImageView iv_detail_upload_picture; // 图片

    @BindView(R.id.csl_add_detail_main)
    public ConstraintLayout csl_add_detail_main;

    /**
     * Read from the "customTitle" extra, shown as the header, and copied into both the saved
     * record and the success screen's bundle.
     */
    public String title = "";

    public String time = "";

    /**
     * Stays empty until a picture comes back in onActivityResult, then holds the cache file path;
     * the save button only shows a toast while it is empty.
     */
    public String photoAddress = "";

    /**
     * Date currently chosen in the wheel dialog, 1-based month; initView sets it to today,
     * showBirthDialog reloads it from preferences, and the wheel listeners and setDayMount update
     * or clamp it.
     */
    public int year = 2019;

    public int month = 1;

    public int day = 1;

    /**
     * Today's date, set once in initView; the pickers use it as the upper bound so no future date
     * can be selected.
     */
    public int nowYear; // 今年

    public int nowMonth;  // 当前月

    public int nowDay; // 当前天

    public boolean   save = false;

    /**
     * Day-number strings "1".."28" through "1".."31" for each month length; showBirthDialog clears
     * them before its binder refills them, so reopening the dialog never doubles the entries.
     */
    public List<String> days28 = new ArrayList<>();

    public List<String> days29 = new ArrayList<>();

    public List<String> days30 = new ArrayList<>();

    public List<String> days31 = new ArrayList<>();

    /**
     * JPEG bytes of the image currently shown; a new result is compared against it so an identical
     * picture is not reloaded.
     */
    public byte[] datas = new byte[1024];

    /**
     * Replaced in initView by a running counter from the "numberPhoto" preference; it suffixes the
     * cache file path and is passed to the album screen.
     */
    public int photoInt = hashCode();

    /**
     * Time of the last accepted tap, shared by both dialog buttons (300 ms window) and the save
     * button (500 ms window) to drop rapid repeat taps.
     */
    public long currentTime = 0;

    public AnyLayer anyLayer;

    /**
     * Target file path and URI for the camera; openCamera sets both and the 102 result branch
     * refuses to continue if either is null.
     */
    public String  photoPath;

    public Uri     imageUri;

    public String[] permission;

    @BindView(R.id.slv_add_detail)
    public ScrollView slv_add_detail;

    /**
     * An EXIF GPS value is three comma-separated rationals "num/den" for degrees, minutes and
     * seconds. Each is divided out and combined as degrees + minutes/60 + seconds/3600. For
     * example, "30/1,15/1,36/1" gives 30 + 0.25 + 0.01 = 30.26, and a ref of "S" or "W" makes it
     * negative. Input with fewer than three parts or no slash throws, and getPhotoInfo's catch
     * absorbs that.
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

        double result =degrees + (minutes / 60) + (seconds / 3600);
        if ((ref.equals("S") || ref.equals("W"))) {
            return (float) -result;
        }
        return (float) result;
    }

    /**
     * Describes a square centred on the screen whose side is half the screen width. For a
     * 1080x1920 screen: half 540, quarter 270, so the result is "270, 690, 810, 1230" (left, top,
     * right, bottom), which is passed to ImageCropActivity.
     */
    private String getCropAreaStr() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int half = width / 2;
        int quarter = half / 2;
        int start = half - quarter;
        int end = half + quarter;
        int top = height / 2 - quarter;
        int bottom = height / 2 + quarter;
        return start + ", " + top + ", " + end + ", " + bottom;
    }

    /**
     * 调用相机的默认方法
     */
    private void openCamera() {
        // Uses a fixed file name, so each capture overwrites the previous one; deleting and
        // recreating it leaves an empty file for the camera to fill, and an IOException here is
        // only logged.
        File outputImage = new File(getExternalCacheDir(), "output_photo" + ".jpg");
        photoPath = outputImage.getPath();
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(AddDetailActivity.this, getPackageName() + ".fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        PreferenceUtil.put("banAd", true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 102 routes the result to the first case of onActivityResult, which reads
        // EXIF data and starts the crop.
        startActivityForResult(intent, 102);
    }


    /**
     * Opens a bottom sheet with year, month and day wheels, starting from the stored
     * mYear/mMonth/mDay or today if none is stored.
     */
    private void showBirthDialog() {
        //读取已选择的年、月、日，默认当前日期
        year = PreferenceUtil.getInt("mYear", nowYear);
        month = PreferenceUtil.getInt("mMonth", nowMonth);
        day = PreferenceUtil.getInt("mDay", nowDay);

        if(!days28.isEmpty()) {
            days28.clear();
        }
        if(!days29.isEmpty()) {
            days29.clear();
        }
        if(!days30.isEmpty()) {
            days30.clear();
        }
        if(!days31.isEmpty()) {
            days31.clear();
        }
        // Local lists rebuilt on every call; nowMonths and nowDays stop at today's month and day.
        List<String>   years             = new ArrayList<>();
        List<String>   months            = new ArrayList<>();
        List<String>   nowMonths         = new ArrayList<>();
        List<String>   nowDays           = new ArrayList<>();
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_select_photo_time);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        // Only the close icon and the dismiss area close the sheet; touching outside does not.
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.onClickToDismiss(R.id.iv_dialog_close, R.id.rl_dialog_dismiss);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                // Years run from 1901 to nowYear, so a wheel position equals year - 1901; for
                // example, 2019 is position 118.
                for (int i = 1901; i <= nowYear; i++) {
                    years.add(i + "");
                }

                //月
                for(int i = 1; i < 13; i++) {
                    months.add(i + "");
                }

                //天
                for(int i = 1; i < 32; i++) {
                    days31.add(i + "");
                }

                for(int i = 1; i < 31; i++) {
                    days30.add(i + "");
                }

                for(int i = 1; i < 30; i++) {
                    days29.add(i + "");
                }

                for(int i = 1; i < 29; i++) {
                    days28.add(i + "");
                }

                for(int i = 1; i <= nowMonth; i++) {
                    nowMonths.add(i + "");
                }

                for(int i = 1; i <= nowDay; i++) {
                    nowDays.add(i + "");
                }

                WheelPicker wheelpickerYear = anyLayer.getView(R.id.wheelpicker_year);
                WheelPicker wheelpickerMonth = anyLayer.getView(R.id.wheelpicker_month);
                WheelPicker wheelpickerDay = anyLayer.getView(R.id.wheelpicker_day);
                wheelpickerYear.setData(years);
                wheelpickerYear.setSelectedItemPosition(year - 1901);
                // In the current year the month wheel offers only months up to today, and in the
                // current month the day wheel offers only days up to today; otherwise setDayMount
                // picks the list by month length and may clamp day.
                if (year == nowYear) {
                    wheelpickerMonth.setData(nowMonths);
                    if (month == nowMonth) {
                        wheelpickerDay.setData(nowDays);
                    } else {
                        setDayMount(wheelpickerDay, month);
                    }
                } else {
                    wheelpickerMonth.setData(months);
                    setDayMount(wheelpickerDay, month);
                }
                // Positions are value - 1 because every list starts at "1".
                wheelpickerMonth.setSelectedItemPosition(month - 1);
                wheelpickerDay.setSelectedItemPosition(day - 1);

                //年
                wheelpickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Example: today is 2019.5.10 and 2018.7.20 is selected. Scrolling to 2019
                        // clamps month 7 to 5, the day list becomes nowDays, and day 20 becomes
                        // 10. For other years the full month list returns, and setDayMount reads
                        // the updated this.year, so February follows the new year's leap rule.
                        year = position + 1901;
                        if (year == nowYear) {
                            wheelpickerMonth.setData(nowMonths);
                            if (nowMonth < month) {
                                month = nowMonth;
                            }

                            if (month == nowMonth) {
                                wheelpickerDay.setData(nowDays);
                                if (day > nowDay) {
                                    day = nowDay;
                                }
                            } else {
                                setDayMount(wheelpickerDay, month);
                            }
                        } else {
                            wheelpickerMonth.setData(months);
                            setDayMount(wheelpickerDay, month);
                        }
                        // Selections are reapplied after the lists are swapped so the wheels show
                        // the possibly clamped month and day.
                        wheelpickerDay.setSelectedItemPosition(day - 1);
                        wheelpickerMonth.setSelectedItemPosition(month - 1);
                    }
                });

                //月
                wheelpickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // setDayMount first sets the list for the month's length and clamps day.
                        // Then, for the current year and month, nowDays replaces it and day is
                        // clamped to today.
                        month = position + 1;
                        setDayMount(wheelpickerDay, month);
                        if (year == nowYear && month == nowMonth) {
                            wheelpickerDay.setData(nowDays);
                            if (day > nowDay) {
                                day = nowDay;
                            }
                        }
                        wheelpickerDay.setSelectedItemPosition(day - 1);
                    }
                });

                //天
                wheelpickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // The day wheel only records its value; the year and month listeners do
                        // all the clamping.
                        day = position + 1;
                    }
                });
            }


        });
        // Writes the date without zero padding, e.g. "2019.5.10", and persists it so the next
        // opening starts there. Clearing isChangeDate stops getPhotoInfo from overwriting this
        // choice with a photo's EXIF date.
        dialog.onClick(R.id.iv_dialog_select, (anyLayer, v) -> {
            tv_add_detail_time.setText(year + "." + month + "." + day);
            PreferenceUtil.put("mYear",year);
            PreferenceUtil.put("mMonth",month);
            PreferenceUtil.put("mDay",day);
            PreferenceUtil.put("isChangeDate",false);
            anyLayer.dismiss();
        });
        dialog.show();
    }

    /**
     * Bottom sheet offering album or camera; the sheet is also kept in the anyLayer field.
     */
    private void showBottomDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        anyLayer = dialog;
        dialog.contentView(R.layout.layout_dialog_picture);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        dialog.onClickToDismiss(R.id.rl_dialog_outside, R.id.rl_dialog_cancel);
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {

            }
        });
        dialog.onClick(R.id.rl_dialog_album, (anyLayer, v) -> {
            // Ignores a tap within 300 ms of the previous accepted tap.
            if (System.currentTimeMillis() - currentTime < 300) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // The album path first asks for storage permissions through NotifyUtil. If they are
            // granted, it opens AllPhotoActivity with photoInt in the extras under request code 0;
            // if not, it shows a toast pointing to the permission settings.
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            NotifyUtil.permissionRequest(this, "babyPhotoAlbumQuest", 1033, CommonUtil.getTips(3), permission, new NotifyUtil.IHomePermissionCallback() {
                @Override
                public void onResult(boolean allright) {
                    if (allright) {
                        Intent intent = new Intent(AddDetailActivity.this, AllPhotoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("photoInt",photoInt);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                        anyLayer.dismiss();
                    } else {
                        CommonUtil.showToast(AddDetailActivity.this, "请到设置-应用-权限管理中开启存储权限");
                    }
                }
            });
        });
        // The camera path requests no permission here; it sets up the output file and closes the
        // sheet.
        dialog.onClick(R.id.rl_dialog_take_phone, (anyLayer, v) -> {
            if (System.currentTimeMillis() - currentTime < 300) {
                return;
            }
            currentTime = System.currentTimeMillis();
            openCamera();
            anyLayer.dismiss();
        });
        dialog.show();
    }

    /**
     * Reads the photo's EXIF data in two separate try blocks, so a failure reading the date does
     * not skip the location. Every exception is swallowed silently.
     */
    public void getPhotoInfo(String photoAddress) {
        try {
            ExifInterface exifInterface = new ExifInterface(photoAddress);
            String exif_DateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            // The photo date is used only while isChangeDate is true. The pattern needs four
            // digits, one character, two digits, one character and two digits, which an EXIF value
            // such as "2019:05:10 08:30:00" matches. A missing or nonmatching date stores today
            // instead.
            if (PreferenceUtil.getBoolean("isChangeDate", false)) {
                if (exif_DateTime == null || !exif_DateTime.matches("\\d{4}.\\d{2}.\\d{2}.*")) {
                    Calendar c = Calendar.getInstance();
                    int nowYear = c.get(Calendar.YEAR);
                    int nowMonth = c.get(Calendar.MONTH) + 1;
                    int nowDay = c.get(Calendar.DAY_OF_MONTH);
                    PreferenceUtil.put("mYear", nowYear);
                    PreferenceUtil.put("mMonth", nowMonth);
                    PreferenceUtil.put("mDay", nowDay);
                } else {
                    getRemakeRime(exif_DateTime);
                }
            }
        } catch (Exception e) {
        }

        try {
            ExifInterface exif = new ExifInterface(photoAddress);
            // 获得图片的经纬度
            String afterLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String afterLongitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

            // 获取经纬度表示方式
            String latitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String longitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            // When the user's typed address is in use, GPS values are left alone. If all four GPS
            // tags exist, the converted coordinates are stored; otherwise both are set to 1f,
            // which setInfo distinguishes from 0f.
            if(!PreferenceUtil.getBoolean("useInputAddress",false)) {
                if(afterLatitude != null && latitudeRef != null && afterLongitude != null && longitudeRef != null) {
                    float latitude = convertRationalLatLonToFloat(afterLatitude, latitudeRef);
                    float longitude = convertRationalLatLonToFloat(afterLongitude, longitudeRef);
                    PreferenceUtil.put("longitude",longitude);
                    PreferenceUtil.put("latitude",latitude);
                } else {
                    PreferenceUtil.put("longitude",1f);
                    PreferenceUtil.put("latitude",1f);
                }
            }

        } catch (Exception e){
        }

    }

    /**
     * Cuts fixed positions from a "yyyy?MM?dd" string and strips one leading zero, so "2019:05:08
     * 10:00:00" becomes 2019, 5 and 8. A nonnumeric piece throws NumberFormatException, which the
     * caller in getPhotoInfo catches.
     */
    public void getRemakeRime(String remakeTime) {
        String year = remakeTime.substring(0, 4);
        String month = remakeTime.substring(5, 7);
        String day = remakeTime.substring(8, 10);
        if (month.substring(0,1).equals("0")) {
            month = month.substring(1);
        }
        if (day.substring(0,1).equals("0")) {
            day = day.substring(1);
        }
        int yearInt = Integer.valueOf(year);
        int monthInt = Integer.valueOf(month);
        int dayInt = Integer.valueOf(day);
        PreferenceUtil.put("mYear", yearInt);
        PreferenceUtil.put("mMonth", monthInt);
        PreferenceUtil.put("mDay", dayInt);
    }

    /**
     * Only an angle of exactly 90 is handled: the image is decoded, rotated and written as
     * quality-100 JPEG to "img_cache3" in the app's files directory, and that file's URI is
     * returned. Each call overwrites the same file. Any other angle, or a FileNotFoundException
     * when opening the input, returns the input URI.
     */
    public Uri getUri(Uri uri, int degreee) {
        if (degreee == 90) {
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap bm = BitmapFactory.decodeStream(in);
                IOUtil.closeQuietly(in);
                Matrix mat = new Matrix();
                mat.postRotate(degreee);
                Bitmap btempImg = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                        bm.getHeight(), mat, true);
                Log.e("fasasf","1111111111");
                File file = new File(App.getInstance().getFilesDir().getAbsolutePath()
                        + "/img_cache3");
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(file));
                    btempImg.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("fasasf","2222222222222");
                return Uri.fromFile(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees 90, 180 or 270. A null path, a missing
     * tag, flip or transpose values, or an IOException all give 0.
     */
    public int readPictureDegree(String path) {
        if(path == null) {
            return 0;
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(tv_detail_cancel);
        addScaleTouch(tv_detail_save);
        // Math.random() * 1000 lies between 0 and 999.99, and after the cast and % 11 the index is
        // 0..10, each of which has a caption in setRemake.
        setRemake((int) (Math.random() * 1000)%11);
        // Takes the stored counter and saves it plus one, so each opening gets its own cache file;
        // for example, a stored 4 gives photoInt 4 and stores 5.
        photoInt = PreferenceUtil.getInt("numberPhoto",0);
        PreferenceUtil.put("numberPhoto",PreferenceUtil.getInt("numberPhoto",0) + 1);
        PreferenceUtil.put("useInputAddress", false);
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity closes here, after the caption and counter steps above have
        // already run.
        if(bundle == null) {
            finish();
            return;
        }
        title = bundle.getString("customTitle");
        time = bundle.getString("time");
        tv_detail_title.setText(title);
        // An empty theme keeps the layout's own backgrounds, while "red" and "blue" get themed
        // drawables and any other value the default ones.
        String theme = PreferenceUtil.getString("theme","");
        if(!"".equals(theme)) {
            if(theme.equals("red")) {
                cc_detail_upload_picture.setBackgroundResource(R.drawable.bg_amend_info_corner_pinktheme);
                csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            }else if(theme.equals("blue")) {
                cc_detail_upload_picture.setBackgroundResource(R.drawable.bg_amend_info_corner_bluetheme);
                csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            }else {
                cc_detail_upload_picture.setBackgroundResource(R.drawable.bg_amend_info_corner);
                csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }
        // Keeps the field's existing first filter, which must exist, and adds mInputFilter so
        // typed or pasted line breaks are removed.
        et_detail_remake.setFilters(new InputFilter[] {et_detail_remake.getFilters()[0], mInputFilter});
        et_detail_address.setFilters(new InputFilter[] {et_detail_address.getFilters()[0], mInputFilter});

        // Returning false leaves the touch to the EditText, so the cursor and keyboard still work;
        // 100 ms later the ScrollView jumps to its bottom and the field regains focus. The null
        // check covers a view that no longer exists when the delayed task runs.
        final Handler handler = new Handler();
        et_detail_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(slv_add_detail != null){
                                slv_add_detail.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                                et_detail_address.requestFocus();//获得焦点
                            }
                        }
                    },100);
                }
                return false;
            }
        });

        et_detail_remake.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(slv_add_detail != null){
                                slv_add_detail.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                                et_detail_remake.requestFocus();//获得焦点
                            }
                        }
                    },100);
                }
                return false;
            }
        });

        // Seeds both the selected and the "now" date with today; showBirthDialog's bounds depend
        // on the now fields being set here.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        nowYear = year;
        nowMonth = month;
        nowDay = day;

        tv_add_detail_time.setText(nowYear + "." + nowMonth + "." + nowDay);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 105, whatever the request code, decodes the cache file, re-encodes
        // it as JPEG and compares its text form with datas. The view is updated only when they
        // differ. The requestCode switch below still runs afterwards.
        if (resultCode == 105) {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // The bitmap is recycled once its bytes are captured, because Glide loads from
                    // the byte array.
                    bitmap.recycle();
                    if (!Arrays.toString(datas).equals(Arrays.toString(baos.toByteArray()))) {
                        datas = baos.toByteArray();
                        tv_detail_upload_picture.setVisibility(View.GONE);
                        iv_detail_upload_picture.setVisibility(View.VISIBLE);
                        Glide.with(this).load(datas)
                                .transform(new GlideRoundTransform(this, 3))
                                .into(iv_detail_upload_picture);
                        cc_detail_upload_picture.setBackgroundResource(R.color.colorNone);
                        photoAddress = FileUtil.IMG_CACHE2 + photoInt;
                        setInfo();
                    }
                }
        }

        switch (requestCode) {
            // Camera result: a cancelled capture does nothing. getPhotoInfo reads EXIF from the
            // original camera file, then the crop starts with request 5003; the 5003 case decodes
            // the same IMG_CACHE2 + photoInt path passed here.
            case 102:
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (imageUri == null) {
                    CommonUtil.showToast(this, "获取图片错误,请重试");
                    return;
                }
                if (photoPath == null) {
                    CommonUtil.showToast(this, "获取图片错误,请重试");
                    return;
                }
                getPhotoInfo(photoPath);
                Intent intent = ImageCropActivity.createIntent(this, photoPath, FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr());
                startActivityForResult(intent, 5003);
                break;
            case 5003:
                // Runs whatever the crop's result code; if no decodable file exists at the path,
                // decode returns null and nothing changes.
                Bitmap bitmap2 = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
                if (bitmap2 != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    bitmap2.recycle();
                    if (!Arrays.toString(datas).equals(Arrays.toString(baos.toByteArray()))) {
                        datas = baos.toByteArray();
                        tv_detail_upload_picture.setVisibility(View.GONE);
                        iv_detail_upload_picture.setVisibility(View.VISIBLE);
                        Glide.with(this).load(datas)
                                .transform(new GlideRoundTransform(this, 3))
                                .into(iv_detail_upload_picture);
                        cc_detail_upload_picture.setBackgroundResource(R.color.colorNone);
                        setInfo();
                        photoAddress = FileUtil.IMG_CACHE2 + photoInt;
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_detail_save,R.id.tv_add_detail_time,R.id.cc_detail_upload_picture,R.id.tv_detail_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_cancel:
                finish();
                break;
            case R.id.tv_add_detail_time:
                hideSoftKeyBoard();
                showBirthDialog();
                break;
            case R.id.cc_detail_upload_picture:

                // If an address is typed and the stored longitude is still 0f, useInputAddress is
                // set so getPhotoInfo will not overwrite the location; after a photo without GPS,
                // longitude is 1f and the flag is cleared.
                if (!et_detail_address.getText().toString().equals("") && PreferenceUtil.getFloat("longitude", 0f) == 0f) {
                    PreferenceUtil.put("useInputAddress", true);
                } else {
                    PreferenceUtil.put("useInputAddress", false);

                }
                hideSoftKeyBoard();
                showBottomDialog();
                break;
            case R.id.tv_detail_save:
                // Ignores a save tap within 500 ms of the previous accepted tap.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if(photoAddress.equals("")){
                    CommonUtil.showToast(this,  "请上传照片");
                }else {
                    PreferenceUtil.put("newBuildVideo",true);
                    PreferenceUtil.put("pushRemake",true);
                    PreferenceUtil.put("redTips",true);
                    PreferenceUtil.put("needTips",true);
                    // Builds the record from the title, the cached photo path, the address, the
                    // date label and the caption. Share type is 0, and timeNum is derived from the
                    // date label by CommonUtil.getTimeNum; save() is called before the success
                    // screen opens.
                    UserRecordInfo userRecordInfo = new UserRecordInfo();
                    userRecordInfo.setTitle(title);
                    userRecordInfo.setPhotoAddress(photoAddress);
                    userRecordInfo.setRecordAddress(et_detail_address.getText().toString());
                    userRecordInfo.setTime(tv_add_detail_time.getText().toString());
                    userRecordInfo.setRemake(et_detail_remake.getText().toString());
                    userRecordInfo.setPhotoShareType(0);
                    userRecordInfo.setTimeNum(CommonUtil.getTimeNum(tv_add_detail_time.getText().toString()));

                    userRecordInfo.save();

                    // The success screen receives the same values, and finishing here means Back
                    // does not return to the filled-in form.
                    Intent intent = new Intent(this,AddDetailSuccessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Title",title);
                    bundle.putString("Remake",et_detail_remake.getText().toString());
                    bundle.putString("PhotoAddress",photoAddress);
                    bundle.putString("RemakeAddress",et_detail_address.getText().toString());
                    bundle.putString("Time",tv_add_detail_time.getText().toString());
                    bundle.putBoolean("Save",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Picks the day list for a month length and clamps this.day to it. The month parameter shadows
     * the field, but the leap test reads the field year: 2000 and 2020 are leap years, while 1900
     * and 2019 are not. For example, day 31 moving to February 2019 becomes 28, and months 4, 6,
     * 9, 11 or any other value get 30 days.
     */
    public void setDayMount(WheelPicker wheelPicker,int month) {
        //1、3、5、7、8、10、12月31天，闰年2月29天，平年2月28天，其余30天
        switch (month) {
            case 1:
            case 7:
            case 3:
            case 5:
            case 8:
            case 10:
            case 12:
                wheelPicker.setData(days31);
                break;
            case 2:
                //判断是否为闰年
                if( (this.year % 4 == 0 && this.year % 100 != 0) || (this.year % 400 == 0)   ){
                    if(day > 29){
                        day = 29;
                    }
                    wheelPicker.setData(days29);
                } else {
                    if(day > 28){
                        day = 28;
                    }
                    wheelPicker.setData(days28);
                }
                break;
            default:
                if(day > 30){
                    day = 30;
                }
                wheelPicker.setData(days30);
                break;
        }
    }

    /**
     * Copies the stored date into the label, showing "0.0.0" if none was ever stored. When the
     * typed address is not in use and a longitude has been stored (nonzero), the address field is
     * reset.
     */
    public void setInfo() {

        int mYear = PreferenceUtil.getInt("mYear", 0);
        int mMonth = PreferenceUtil.getInt("mMonth", 0);
        int mDay = PreferenceUtil.getInt("mDay", 0);
        tv_add_detail_time.setText(mYear + "." + mMonth + "." + mDay);

        float longitude = PreferenceUtil.getFloat("longitude", 0f); //经度
        PreferenceUtil.getFloat("latitude", 0f);
        if(!PreferenceUtil.getBoolean("useInputAddress",false)){
            if (longitude != 0f) {
                if (longitude != 1f) {
                    et_detail_address.setText("");
                } else {
                    et_detail_address.setText("");
                }
            }
        }
    }

    /**
     * Returns the inserted text with every "\n" removed as its replacement, so pasting "a\nb"
     * inserts "ab" and the fields stay single-line.
     */
    public InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            return source.toString().replace("\n", "");
        }
    };

    /**
     * Fills the caption with one of eleven preset lines for indexes 0..10; any other index leaves
     * the text unchanged.
     */
    public void setRemake(int pos) {
        switch (pos) {
            case 0:
                et_detail_remake.setText("开怀大笑的一天！");
                break;
            case 1:
                et_detail_remake.setText("珍藏宝贝成长的每一瞬间");
                break;
            case 2:
                et_detail_remake.setText("你想要一个乐园，我想要给你全世界");
                break;
            case 3:
                et_detail_remake.setText("童心未泯，一切皆甜。");
                break;
            case 4:
                et_detail_remake.setText("愿快乐幸福永伴左右");
                break;
            case 5:
                et_detail_remake.setText("愿我们的宝贝永远在爱的海洋徜徉");
                break;
            case 6:
                et_detail_remake.setText("你是上帝给我最好的礼物");
                break;
            case 7:
                et_detail_remake.setText("你陪我变老，我陪你长大");
                break;
            case 8:
                et_detail_remake.setText("这个世界和你想的一样美丽");
                break;
            case 9:
                et_detail_remake.setText("你是我们不期而遇的温暖");
                break;
            case 10:
                et_detail_remake.setText("日夜相对，仍百看不厌");
                break;
            default:
                break;
        }
    }
}
