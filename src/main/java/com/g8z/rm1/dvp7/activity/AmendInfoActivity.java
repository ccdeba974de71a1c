/*
 * Edits the stored profile (name, birth date, sex and avatar) on one screen and writes it back
 * through PreferenceUtil. initView fills the labels and the m* fields from preferences and records
 * today's date in nowYear, nowMonth and nowDay, which the birth picker needs to block future
 * dates, so it must run before showBirthDialog. Taps go through onViewClicked, which opens bottom
 * dialogs for birth, sex and avatar source, or starts other screens whose replies come back to
 * onActivityResult. Camera photos go through a crop screen into a cache file named with photoInt;
 * that file is decoded, compared with the last shown bytes and displayed. The complete button
 * saves the fields and finishes.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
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

public class AmendInfoActivity extends BaseActivity {


    /**
     * Working birth date that the wheels edit; the 2019.1.1 defaults are replaced in initView by
     * the stored date or today, and showBirthDialog sets them again each time it opens.
     */
    public int year = 2019;
    public int month = 1;
    public int day = 1;
    /**
     * Today's date, set once in initView; the picker lists years up to nowYear and, in the current
     * year and month, months and days only up to today, so if initView has not run these are 0 and
     * the year list comes out empty.
     */
    public int nowYear ;
    public int nowMonth;
    public int nowDay;
    public String oldName = "";
    public String[] permission;
    /**
     * Holds only the avatar-source dialog; the birth and sex dialogs use local variables of the
     * same name.
     */
    public AnyLayer anyLayer;
    /**
     * Avatar file path saved as headPath on complete; it starts as the stored path and is replaced
     * when onActivityResult loads a new image.
     */
    public String filepath = "";//选择的头像路径
    @BindView(R.id.rl_my_head)
    public RelativeLayout rl_my_head;
    @BindView(R.id.tv_input_name)
    public TextView tv_input_name;
    @BindView(R.id.iv_my_head)
    public ImageView iv_my_head;
    @BindView(R.id.iv_default_head)
    public ImageView iv_default_head;
    @BindView(R.id.tv_input_birth)
    public TextView tv_input_birth;
    @BindView(R.id.tv_input_sex)
    public TextView tv_input_sex;
    @BindView(R.id.btn_complete)
    public Button btn_complete;
    @BindView(R.id.csl_amend_bg)
    public ConstraintLayout csl_amend_bg;
    /**
     * Values the complete button saves; initView loads them from preferences, and after that they
     * change only through the dialogs and the name screen.
     */
    public String mName = "";
    public String mBirth = "";
    public String mSex = "";

    /**
     * Time of the last accepted tap, shared by every debounced handler: dialog buttons ignore taps
     * within 300 ms of it and screen buttons within 1000 ms, even across different controls. For
     * example, tapping complete 500 ms after opening the birth dialog does nothing.
     */
    public long currentTime = 0;

    /**
     * Where the camera writes its picture: a content Uri from the FileProvider on Android 7.0 and
     * later, a file Uri before that. onActivityResult checks it for null before cropping.
     */
    public Uri imageUri;
    /**
     * Plain path of the same capture file, handed to the crop screen as its source.
     */
    public String photoPath;
    //裁剪图片的路径后缀
    public int photoInt = hashCode();
    //上次加载的头像数据，用于比较头像是否变化
    public byte[] datas = new byte[1024];


    /**
     * Day labels for 28- to 31-day months. They are fields because setDayMount reads them; the
     * birth dialog's bind step fills them, so setDayMount has nothing to show before that runs.
     */
    public List<String> days28 = new ArrayList<>();
    public List<String> days29 = new ArrayList<>();
    public List<String> days30 = new ArrayList<>();
    public List<String> days31 = new ArrayList<>();

    /**
     * Builds the crop rectangle as "left, top, right, bottom": a square half the screen width
     * wide, centred on the screen. For a 1080x1920 screen: left 540-270=270, top 960-270=690,
     * right 810, bottom 1230, a 540-pixel square.
     */
    private String getCropAreaStr() {
        int w, h;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        w = dm.widthPixels;
        h = dm.heightPixels;
        return (w / 2 - w / 4) + ", " + (h / 2 - w / 4) + ", " + (w / 2 + w / 4) + ", " + (h / 2 + w / 4);
    }

    /**
     * 拍照 添加头像
     */
    private void openCamera() {

        // The capture file lives in the app's external cache and is recreated empty on each call,
        // so an earlier photo is not passed on; a failure to create it is only logged.
        File outputImage = new File(getExternalCacheDir(), "output_photo.jpg");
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
            imageUri = FileProvider.getUriForFile(AmendInfoActivity.this, getPackageName() + ".fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        // Stores the banAd flag as true before control passes to the camera app.
        PreferenceUtil.put("banAd",true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The reply comes back to onActivityResult as request 102, which sends the photo on to
        // cropping only when resultCode is RESULT_OK.
        startActivityForResult(intent, 102);
    }


    //    选择年月日
    private void showBirthDialog(){
        Calendar calendar = Calendar.getInstance();
        int spYear = PreferenceUtil.getInt("year", 0);
        int spMonth = PreferenceUtil.getInt("month", 0);
        int spDay = PreferenceUtil.getInt("day", 0);
        // A stored year of 0 means no birth date was saved, so the wheels start on today;
        // otherwise they start on the saved date. This also discards wheel turns from an earlier
        // opening that was closed without confirming.
        if (spYear == 0){
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }else {
            year = spYear;
            month = spMonth;
            day = spDay;
        }

        // Created anew for each dialog; the four day lists are shared fields instead, so bind
        // clears them first to keep repeated openings from appending duplicates.
        List<String> years = new ArrayList<>();
        List<String> monthlist = new ArrayList<>();
        List<String> monthlistNow = new ArrayList<>();
        List<String> dayListNow = new ArrayList<>();

        // Built fresh on every open; touching outside does not close it, only the close views or
        // the confirm button do.
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_select_birth);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc));//设置半透明背景颜色
        anyLayer.cancelableOnTouchOutside(false);//设置点击外部是否可以取消
        anyLayer.gravity(Gravity.BOTTOM);//布局在屏幕中的对齐方式
        anyLayer.onClickToDismiss(R.id.iv_dialog_close, R.id.rl_dialog_dismiss);//这里可以设置多个View 点击它们会默认关闭当前弹窗
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);//这里设置入场动画
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);//这里设置出场动画
            }
        });
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {//这里对弹窗中的控件做初始化
                if (!days28.isEmpty()){
                    days28.clear();
                }
                if (!days29.isEmpty()){
                    days29.clear();
                }
                if (!days30.isEmpty()){
                    days30.clear();
                }
                if (!days31.isEmpty()){
                    days31.clear();
                }
                // Years run from 1901 to the current year, so a year's wheel position is year -
                // 1901; 1990 sits at position 89.
                for (int i = 1901; i <= nowYear; i++) {
                    years.add(i + "");
                }

               for (int j = 1 ; j < 13; j++){
                    monthlist.add(j+ "");
                }

                for (int k = 1; k < 32 ;k++){
                    days31.add(k+ "");
                }

                for (int k = 1; k < 31 ;k++){
                    days30.add(k+ "");
                }

                for (int k = 1 ; k < 30 ;k++){
                    days29.add(k+ "");
                }

                for (int k = 1 ; k < 29 ;k++){
                    days28.add(k+ "");
                }


                // Shortened lists for the current year and month, so no month or day after today
                // can be picked.
                for (int l = 1 ; l <= nowMonth ;l++){
                    monthlistNow.add(l+ "");
                }

                for (int k = 1; k <= nowDay;k++){
                    dayListNow.add(k+ "");
                }

                WheelPicker wheelYear = anyLayer.getView(R.id.wheelpicker_year);
                WheelPicker wheelMonth = anyLayer.getView(R.id.wheelpicker_month);
                WheelPicker wheelDay = anyLayer.getView(R.id.wheelpicker_day);
                wheelYear.setData(years);
                wheelYear.setSelectedItemPosition(year - 1901);

                // The starting lists depend on the date: in the current year only months to date,
                // in the current month only days to date, otherwise the full month length from
                // setDayMount, which also trims day to fit.
                if (year == nowYear){
                    wheelMonth.setData(monthlistNow);
                    if (month == nowMonth){
                        wheelDay.setData(dayListNow);
                    }else {
                        setDayMount(wheelDay,month);
                    }
                }else {
                    wheelMonth.setData(monthlist);
                    setDayMount(wheelDay,month);
                }
                // Positions are the value minus one because every list starts at 1.
                wheelMonth.setSelectedItemPosition(month - 1);
                wheelDay.setSelectedItemPosition(day -1);



                wheelYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Rebuilds the month and day lists for the new year and clamps month and
                        // day into them before reselecting. Example: moving from 2015 with month
                        // 12 to the current year in May sets month to 5; if today is the 10th, a
                        // day of 20 becomes 10.
                        year = (position+1901);
                        if (year == nowYear){
                            wheelMonth.setData(monthlistNow);
                            if (nowMonth <month){
                                month = nowMonth;
                            }
                            if (month == nowMonth){
                                wheelDay.setData(dayListNow);
                                if (day > nowDay) day = nowDay;
                            }else {
                                setDayMount(wheelDay,month);
                            }
                        }else {
                            wheelMonth.setData(monthlist);
                            setDayMount(wheelDay,month);
                        }
                        // Reselecting after setData keeps the shown items in line with the clamped
                        // values.
                        wheelDay.setSelectedItemPosition(day -1);
                        wheelMonth.setSelectedItemPosition(month -1);
                    }
                });

                wheelMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {

                        month = position+1;
                        // setDayMount first sets the full month length for the year and trims day;
                        // then the current year and month swap in the list that ends today.
                        // Example: in 2019, choosing February while day is 31 trims day to 28.
                        setDayMount(wheelDay,month);
                        if (year == nowYear && month == nowMonth){
                            wheelDay.setData(dayListNow);
                            if (day > nowDay){
                                day = nowDay;
                            }

                        }
                        wheelDay.setSelectedItemPosition(day -1);
                    }
                });

                wheelDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Only the field changes; the label and mBirth wait for the confirm
                        // button.
                        day = position+1;
                    }
                });
            }
        });
        anyLayer.onClick(R.id.iv_dialog_select, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {//设置事件
                //显示选择的年月日
                tv_input_birth.setText(year + "." + month+ "." + day);
                tv_input_birth.setTextColor(Color.parseColor("#666666"));
                // Confirm writes the date without zero padding, such as 2019.3.7; the complete
                // button later splits mBirth on the dots, so both places depend on this format.
                mBirth = year + "." + month + "." + day;
                anyLayer.dismiss();
            }
        });
        anyLayer.show();
    }


    //设置每月的天数
    public void setDayMount(WheelPicker wheelDay,int month) {
        //大月    天数
        if (month == 1 || month == 3 || month == 5 || month == 7 ||
                month == 8 || month == 10 || month == 12) {
            wheelDay.setData(days31);
        } else if (month == 2) {//2月   平年  闰年
            // Leap years are divisible by 4 but not by 100, or are divisible by 400: 2000 gets 29
            // days, 2100 gets 28. The check reads the year field, so year must be set before this
            // is called.
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {//闰年
                if (day > 29){
                    day = 29;
                }
                wheelDay.setData(days29);
            } else {//平年
                if (day > 28){
                    day = 28;
                }
                wheelDay.setData(days28);

            }
        } else {
            // For the 30-day months a day of 31 is trimmed to 30, so the later reselect at day - 1
            // stays inside the 30-item list.
            if (day > 30){
                day = 30;
            }
            wheelDay.setData(days30);

        }

    }


    //    底部弹窗
    private void showBottomDialog() {


        // Stored in the field, unlike the other dialogs; the album and camera handlers close it
        // after acting.
        anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.layout_dialog_picture);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc));//设置半透明背景颜色
        anyLayer.cancelableOnTouchOutside(false);//设置点击外部是否可以取消
        anyLayer.gravity(Gravity.BOTTOM);//布局在屏幕中的对齐方式
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);//这里设置入场动画
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);//这里设置出场动画
            }
        });
        anyLayer.onClickToDismiss(R.id.rl_dialog_outside, R.id.rl_dialog_cancel);//这里可以设置多个View 点击它们会默认关闭当前弹窗
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
            }
        });


        anyLayer.onClick(R.id.rl_dialog_album, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {

                // 300 ms guard against double taps, sharing currentTime with the screen's 1000 ms
                // guards.
                if (System.currentTimeMillis() - currentTime < 300) {
                    return;
                }

                currentTime = System.currentTimeMillis();


                permission = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };

                // Asks for both storage permissions through NotifyUtil with the key
                // babyInfoAlbumQuest and request code 1093; the callback decides whether the album
                // opens.
                NotifyUtil.permissionRequest(AmendInfoActivity.this, "babyInfoAlbumQuest", 1093,
                        CommonUtil.getTips(1),
                        permission, new NotifyUtil.IHomePermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                //根据isGranted来判断是否授权成功
                                if (isGranted) {
                                    // The photo screen gets photoInt in its bundle and is started
                                    // with request code 0, the same as the name screen;
                                    // onActivityResult tells them apart only by resultCode,
                                    // reading 105 as an avatar and 106 as a name.
                                    Intent intent = new Intent(AmendInfoActivity.this, AllPhotoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("photoInt", photoInt);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 0);
                                    anyLayer.dismiss();

                                } else {
                                    // On refusal the dialog stays open and a toast points to the
                                    // system permission settings.
                                    CommonUtil.showToast(AmendInfoActivity.this, "请到设置-应用-权限管理中开启存储权限");
                                }
                            }
                        });



            }
        });

        anyLayer.onClick(R.id.rl_dialog_take_phone, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {

                if (System.currentTimeMillis() - currentTime < 300) {
                    return;
                }

                currentTime = System.currentTimeMillis();

                openCamera();
                anyLayer.dismiss();

            }
        });

        anyLayer.show();
    }

    /**
     * 显示选择性别弹窗
     */
    private void showSelectSexDialog() {

        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_select_sex);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc));//设置半透明背景颜色
        anyLayer.cancelableOnTouchOutside(false);//设置点击外部是否可以取消
        anyLayer.gravity(Gravity.BOTTOM);//布局在屏幕中的对齐方式
        anyLayer.onClickToDismiss(R.id.rl_dialog_dismiss);//点击该View会默认关闭当前弹窗
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);//这里设置入场动画
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);//这里设置出场动画
            }
        });
        // Each choice sets the label, its colour, mSex and the matching default avatar, blue for 男
        // and pink for 女, as initView does for a stored value.
        anyLayer.onClick(R.id.iv_sex_boy, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                iv_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
                tv_input_sex.setText("男");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "男";

                setButtonColor();


                anyLayer.dismiss();
            }
        });
        anyLayer.onClick(R.id.iv_sex_girl, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                iv_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
                tv_input_sex.setText("女");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "女";
                anyLayer.dismiss();
            }
        });

        anyLayer.show();
    }

    /**
     * 角度为90时旋转图片并保存，返回保存后图片的Uri，否则返回原Uri
     */
    public Uri getUri(Uri uri, int angle) {

        // Only an angle of exactly 90 rewrites the image; any other angle returns the Uri
        // unchanged. The rotated JPEG always goes to the same img_cache3 file in internal storage,
        // so each call overwrites the last one.
        if (angle == 90) {
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap bm = BitmapFactory.decodeStream(in);
                in.close();
                //旋转图片 动作
                Matrix matrix = new Matrix();
                // Rotating by 90 degrees swaps the sides, so a 1000x600 bitmap becomes 600x1000;
                // the final createBitmap argument turns on filtering.
                matrix.postRotate(angle);
                // 创建新的图片
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

                File file = new File(App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache3");
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    // Reached only once the rotated image is written. If reading or writing
                    // fails, the original Uri is returned.
                    uri = Uri.fromFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                // An IOException while opening or closing the source is only logged, and the
                // original Uri is returned.
                e.printStackTrace();
            }
        }

        return uri;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_amend_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //保存原本的姓名
        String spName = PreferenceUtil.getString("name", "");
        oldName = spName;
        // An empty stored name leaves the label's layout text and colour in place.
        if (!"".equals(spName)) {
            tv_input_name.setText(spName);
            tv_input_name.setTextColor(Color.parseColor("#666666"));
        }
        // Missing ints read as 0, so a missing birth date becomes "0.0.0", the marker for no date
        // both here and for mBirth below.
        String spYear = PreferenceUtil.getInt("year", 0) + "."
                + PreferenceUtil.getInt("month", 0) + "."
                + PreferenceUtil.getInt("day", 0);
        if (!"0.0.0".equals(spYear)) {
            tv_input_birth.setText(spYear);
            tv_input_birth.setTextColor(Color.parseColor("#666666"));
        }

        String spSex = PreferenceUtil.getString("sex", "");
        if (spSex.equals("女")){
            iv_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
        }else if (spSex.equals("男")){
            iv_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
        }
        if (!"".equals(spSex)) {
            tv_input_sex.setText(spSex);
            tv_input_sex.setTextColor(Color.parseColor("#666666"));
        }

        //从SP中读取头像路径
        String spHead = PreferenceUtil.getString("headPath", "");

        mSex = spSex;
        // mBirth stays empty when no date is stored, so the complete check does not count the
        // placeholder as filled in.
        mBirth = "0.0.0".equals(spYear) ? "" : spYear;
        mName = spName;
        filepath = spHead;
        btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
        setButtonColor();


        //加载头像
        if (!"".equals(spHead)) {

            iv_default_head.setVisibility(View.GONE);
            rl_my_head.setVisibility(View.VISIBLE);

            // Glide loads the stored path with a corner radius of 24; the preview replaces the
            // default head only when a path exists.
            Glide.with(this).load(spHead)
                    .transform(new GlideRoundTransform(this, 24))
                    .into(iv_my_head);
        }

        Log.e("asf1a3f", spHead);

        String spTheme = PreferenceUtil.getString("theme", "");

        // An empty theme keeps the layout's own background; a non-empty value other than red or
        // blue gets the default one.
        if (!"".equals(spTheme)) {
            if (spTheme.equals("red")) {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            } else if (spTheme.equals("blue")) {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            } else {
                csl_amend_bg.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Today's date is captured before year, month and day are replaced by the stored date; any
        // missing stored value falls back to today.
        nowYear = year;
        nowMonth = month;
        nowDay = day;
        // A stored birth date is kept on complete unless another is confirmed in the picker.
        year = PreferenceUtil.getInt("year", year);
        month = PreferenceUtil.getInt("month", month);
        day = PreferenceUtil.getInt("day", day);

    }


    /**
     * Every case ignores taps within 1000 ms of the last accepted one, using the shared
     * currentTime.
     */
    @OnClick({R.id.btn_complete, R.id.iv_skip_input, R.id.cls_input_name,
            R.id.cls_input_birth, R.id.cls_input_sex, R.id.ll_head_input

    })

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cls_input_name://姓名板块
                //----------防止快速点击出现item重叠问题---------
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }

                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(AmendInfoActivity.this, GetNameActivity.class);
                Bundle bundle = new Bundle();
                // The current label text goes to the name screen both in preferences and in the
                // extras under babyName; the reply returns with resultCode 106.
                PreferenceUtil.put("babyName", tv_input_name.getText().toString());
                bundle.putString("babyName", tv_input_name.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.cls_input_birth:
                //----------防止快速点击出现item重叠问题---------
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }

                currentTime = System.currentTimeMillis();

                showBirthDialog();

                break;
            case R.id.cls_input_sex:
                //----------防止快速点击出现item重叠问题---------
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }

                currentTime = System.currentTimeMillis();
                showSelectSexDialog();
                break;


            case R.id.btn_complete:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Completion needs at least one non-empty field. mBirth is empty until a birth date
                // is stored or confirmed in the picker.
                if (filepath.equals("") &&
                        mName.equals("") &&
                        mBirth.equals("") &&
                        mSex.equals("")
                ) {
                    CommonUtil.showToast(this, "至少填入一项信息才可完成哦～");

                } else {
                    // headPath, name and sex are written as they stand, empty strings included;
                    // the birth keys are written only when a date exists, so a stored date is not
                    // erased.
                    PreferenceUtil.put("headPath", filepath);
                    PreferenceUtil.put("name", mName);
                    // "birth" stores the label text. year, month and day store the date it shows,
                    // the stored one or the last one confirmed, not wheels turned and closed.
                    if (!mBirth.equals("")) {
                        // The dot is escaped because split takes a regex; "2019.3.7" gives 2019, 3
                        // and 7, which the year, month and day keys keep as the picker's starting
                        // date next time.
                        String[] birth = mBirth.split("\\.");
                        year = Integer.parseInt(birth[0]);
                        month = Integer.parseInt(birth[1]);
                        day = Integer.parseInt(birth[2]);
                        PreferenceUtil.put("birth", tv_input_birth.getText().toString());
                        // babyBirth keeps the same date written with 年, 月 and 日, e.g. 2019年3月7日.
                        PreferenceUtil.put("babyBirth", year + "年" + month + "月" + day + "日");
                        PreferenceUtil.put("year", year);
                        PreferenceUtil.put("month", month);
                        PreferenceUtil.put("day", day);
                    }
                    PreferenceUtil.put("sex", mSex);
                    finish();
                }

                break;
            case R.id.ll_head_input:
                //----------防止快速点击出现item重叠问题---------
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }


                currentTime = System.currentTimeMillis();
                showBottomDialog();
                break;

            case R.id.iv_skip_input:
                //----------防止快速点击出现item重叠问题---------
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();

                finish();
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies that arrive while the screen is closing are ignored, so no views or preferences
        // are touched.
        if (isFinishing()) {
            return;
        }

        //设置头像
        if (resultCode == 105) {

            // photoInt is this activity's hashCode, which ties the image file name to this
            // instance; a recreated screen gets a new hashCode and may look for a different file.
            // A missing or undecodable file gives null and nothing changes.
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);

            if (bitmap != null) {

                //先比较
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // The image is recompressed to JPEG and compared by content with datas, the bytes
                // last shown; only a changed image updates the views and headPath, so an unchanged
                // file is not loaded again.
                if (!Arrays.toString(datas).equals(Arrays.toString(baos.toByteArray()))) {

                    datas = baos.toByteArray();
                    iv_default_head.setVisibility(View.GONE);
                    rl_my_head.setVisibility(View.VISIBLE);

                    // The bitmap is recycled only after its bytes are copied into datas and handed
                    // to Glide.
                    Glide.with(this).load(datas)
                            .transform(new GlideRoundTransform(this, 24))
                            .into(iv_my_head);

                    //回收内存
                    bitmap.recycle();
                    //SP序列化保存头像路径
                    filepath = FileUtil.IMG_CACHE2 + photoInt;
                    PreferenceUtil.put("headPath", filepath);

                    btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
                }

            }

        } else if (resultCode == 106) {
            //设置名字
            if (data != null) {
                // The name is taken from the name extra and shown as is; mName is what complete
                // saves.
                mName = data.getStringExtra("name");
                setButtonColor();
                tv_input_name.setText(mName);
                tv_input_name.setTextColor(Color.parseColor("#666666"));

            }
        }


        // Only a taken photo goes on to the crop screen; a cancelled capture leaves the file that
        // openCamera created empty.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            Log.e("asf2asafs", "111");

            //Uri为null时，直接在此返回处理，避免下面的操作崩溃
            if (imageUri == null) {
                CommonUtil.showToast(this, "获取图片错误,请重试");
                return;
            }
            // The crop screen reads photoPath and writes to FileUtil.IMG_CACHE2 plus photoInt, the
            // file that case 5003 decodes; the crop area is the centred square from
            // getCropAreaStr.
            Log.e("saf2aafsa", photoPath + " ");

            //跳转至裁剪界面
            startActivityForResult(ImageCropActivity.createIntent(this, photoPath, FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr()), 5003);


        }


        // Runs after the resultCode branches and whatever the resultCode, so a cancelled crop
        // still reaches case 5003; the byte comparison then stops an unchanged file from being
        // reloaded.
        switch (requestCode) {

            case 5003:
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);

                if (bitmap != null) {

                    //先比较
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    if (!Arrays.toString(datas).equals(Arrays.toString(baos.toByteArray()))) {

                        datas = baos.toByteArray();
                        iv_default_head.setVisibility(View.GONE);
                        rl_my_head.setVisibility(View.VISIBLE);

                        // Same steps as the resultCode 105 branch, but with a corner radius of 34.
                        Glide.with(this).load(datas)
                                .transform(new GlideRoundTransform(this, 34))
                                .into(iv_my_head);

                        //回收内存
                        bitmap.recycle();
                        //SP序列化保存头像路径
                        filepath = FileUtil.IMG_CACHE2 + photoInt;
                        PreferenceUtil.put("headPath", filepath);

                    }

                }

                // The button background is reset even when no image could be decoded.
                btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);

                break;

        }

    }

    // 读取图片属性：旋转的角度
    public int readPictureDegree(String path) {
        int degree = 0;
        // A null path, an unreadable file or any orientation other than the three plain rotations,
        // flipped ones included, gives 0.
        if (path == null) return degree;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(//读取EXIF信息
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Maps only the three pure rotation tags to the clockwise angle needed to show the
            // image upright.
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
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public void setButtonColor(){
    }

}
