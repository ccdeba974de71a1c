/*
 * Collects optional baby profile details on a first-run screen and stores the chosen ones in
 * preferences before moving on to HomeActivity. The details are a name, a birth date, a sex and a
 * head photo. Clicks in onViewClicked open a name screen, a birth-date wheel dialog, a sex dialog
 * or a photo-source dialog. Each result lands in mName, mBirth, mSex or filepath, either through
 * dialog callbacks or through onActivityResult, and those four fields also decide the complete
 * button's background. The birth dialog's listeners share the year, month and day fields with
 * setDayMount, which swaps day lists and clamps the day. Completing or skipping writes "noFirst",
 * so a later start of this screen forwards straight to HomeActivity.
 */
package com.g8z.rm1.dvp7.activity;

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
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import skin.support.SkinCompatManager;

/**
 * Screen state lives in public fields that the click handlers, dialog callbacks and activity
 * results all read and write, so a change to one field's meaning affects several paths.
 */
public class InputInfoActivity extends BaseActivity {
    /**
     * Photo-source dialog built by showBottomDialog and replaced on each open; the birth and sex
     * dialogs use local variables of the same name instead.
     */
    public AnyLayer anyLayer;
    /**
     * Created only on the skip path; onDestroy dismisses it if it is still showing.
     */
    public AnyLayer loadingDialog;
    /**
     * Storage permissions requested before the album screen may open.
     */
    public String[] permission;
    /**
     * Output Uri handed to the camera; it stays null until openCamera runs, and the request-102
     * result branch checks for that.
     */
    public Uri imageUri;
    /**
     * Path of the camera output file, later passed to the crop screen as its source.
     */
    public String photoPath;
    /**
     * Working date shared by the birth wheels and setDayMount, with month 1-based (1..12);
     * initView replaces these defaults with today's date.
     */
    public int year = 2019;
    public int month = 1;
    public int day = 1;

    /**
     * Today's date, captured once in initView; it caps the wheels so a future birth date can't be
     * picked.
     */
    public int nowYear, nowMonth, nowDay;
    /**
     * Bound by ButterKnife; each label turns grey once its value has been chosen.
     */
    @BindView(R.id.tv_input_name)
    public TextView tv_input_name;
    @BindView(R.id.tv_input_birth)
    public TextView tv_input_birth;
    @BindView(R.id.tv_input_sex)
    public TextView tv_input_sex;

    /**
     * Shows the cropped photo with rounded corners, inside rl_my_head, which becomes visible only
     * after an image is loaded.
     */
    @BindView(R.id.iv_my_head)
    public ImageView iv_my_head;
    @BindView(R.id.btn_complete)
    public Button btn_complete;
    /**
     * Placeholder head that is hidden once a photo is chosen; the sex dialog swaps its icon to
     * match the chosen colour.
     */
    @BindView(R.id.iv_default_head)
    public ImageView iv_default_head;
    @BindView(R.id.rl_my_head)
    public RelativeLayout rl_my_head;
    // 保存图片的路径
    public String filepath = "";
    /**
     * An empty string means "not set". The complete button needs at least one of these three or
     * filepath to be non-empty. mBirth has the form year.month.day without zero padding, e.g.
     * "2019.3.7".
     */
    public String mName = "";
    public String mBirth = "";
    public String mSex = "";

    /**
     * Time of the last accepted click. The four editors in onViewClicked use a 1000 ms gap and the
     * photo-source options use 300 ms. Because the field is shared, opening the photo dialog also
     * starts the clock for its options.
     */
    public long currentTime = 0;

    /**
     * Day-of-month labels for months of 28 to 31 days. They are filled when the birth dialog binds
     * and cleared each time it opens, so repeated opens don't append duplicates; setDayMount hands
     * one of them to the day wheel.
     */
    public List<String> days28 = new ArrayList<>();
    public List<String> days29 = new ArrayList<>();
    public List<String> days30 = new ArrayList<>();
    public List<String> days31 = new ArrayList<>();


    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_input_info;
    }

    /**
     * Stores the "horizontal" flag, forwards to HomeActivity if setup was already done, blocks
     * swipe-back and seeds the working and current dates.
     */
    @Override
    public void initView(Bundle savedInstanceState) {


        PreferenceUtil.put("horizontal", true);
        // "noFirst" is written by both complete and skip, so once either has run, this screen
        // hands off to HomeActivity at once.
        if (PreferenceUtil.getBoolean("noFirst", false)) {
            Log.e("1133z", "3");
            startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
            finish();
        }

        // The swipe-back gesture is turned off so the first-run screen can't be dismissed by a
        // swipe.
        getSwipeBackLayout().setEnableGesture(false);
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1..12; March is returned as 2 and stored
        // as 3.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        nowYear = year;
        nowMonth = month;
        nowDay = day;

    }


    /**
     * Blocks a second tap on complete or skip while the first is in progress. It is cleared in
     * onResume and when complete is rejected for an empty profile.
     */
    public boolean isButtonClick = false;

    /**
     * Coming back to this screen, for example from HomeActivity, re-enables complete and skip.
     */
    @Override
    public void onResume() {
        super.onResume();
        isButtonClick = false;//重置按钮事件
    }

    /**
     * Complete and skip are guarded by isButtonClick; the four field editors share a one-second
     * debounce through currentTime.
     */
    @OnClick({R.id.btn_complete, R.id.tv_skip_input, R.id.cls_input_name, R.id.cls_input_birth, R.id.cls_input_sex, R.id.ll_head_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                if (isButtonClick)
                    return;
                isButtonClick = true;
                // With every field empty, a toast is shown and the guard is released so the user
                // can try again; nothing is stored.
                if (filepath.equals("") && mName.equals("") && mBirth.equals("") && mSex.equals("")) {
                    CommonUtil.showToast(InputInfoActivity.this, "至少填入一项信息才可完成哦～");
                    isButtonClick = false;
                } else {
                    if (!"".equals(filepath)) PreferenceUtil.put("headPath", filepath);
                    if (!mName.equals("")) PreferenceUtil.put("name", mName);
                    if (!mBirth.equals("")) {
                        PreferenceUtil.put("birth", mBirth);
                        // The date stored is the confirmed one in mBirth: the picker fields change
                        // if the dialog is reopened and closed without confirming.
                        String[] birth = mBirth.split("\\.");
                        year = Integer.parseInt(birth[0]);
                        month = Integer.parseInt(birth[1]);
                        day = Integer.parseInt(birth[2]);
                        // The birth date is saved both as a display string with Chinese unit
                        // characters and as separate ints. For "2019.3.7" the ints are 2019, 3 and
                        // 7, and showBirthDialog reads them back to preset the wheels.
                        PreferenceUtil.put("babyBirth", year + "年" + month + "月" + day + "日");
                        PreferenceUtil.put("year", year);
                        PreferenceUtil.put("month", month);
                        PreferenceUtil.put("day", day);
                    }
                    if (!mSex.equals("")) PreferenceUtil.put("sex", mSex);

                    // These flags mark first-run setup as finished; initView checks "noFirst" on
                    // the next start.
                    PreferenceUtil.put("isSetInfo", true);
                    PreferenceUtil.put("noFirst", true);
                    PreferenceUtil.put("isFirstLogin", true);
                    // The chosen sex picks the theme: "女" gives red, "男" gives blue, and no choice
                    // gives yellow. The first two also load the matching skin.
                    if ("女".equals(mSex)) {
                        SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
                        PreferenceUtil.put("theme", "red");
                    } else if ("男".equals(mSex)) {
                        SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
                        PreferenceUtil.put("theme", "blue");
                    } else {
                        PreferenceUtil.put("theme", "yellow");
                    }
                    startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
                    finish();
                }
                break;
            case R.id.tv_skip_input:
                if (isButtonClick)
                    return;
                isButtonClick = true;
                // The loading dialog starts HomeActivity after 200 ms. Meanwhile, skip stores type
                // 4, the first-run flags and the yellow theme, and restores the default skin.
                showLoadingDialog();
                PreferenceUtil.put("type", 4);
                PreferenceUtil.put("noFirst", true);
                PreferenceUtil.put("isFirstLogin", true);
                PreferenceUtil.put("theme", "yellow");
                Log.e("InputActivity", "开始跳转");
                SkinCompatManager.getInstance().restoreDefaultTheme();
                break;
            case R.id.cls_input_name:
                // One-second debounce, shared by all four editors.
                if (System.currentTimeMillis() - currentTime < 1000)
                    return;
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(InputInfoActivity.this, GetNameActivity.class);
                Bundle bundle = new Bundle();
                // The current label text goes to GetNameActivity both as a preference and as an
                // extra. The new name comes back as resultCode 106 in onActivityResult.
                PreferenceUtil.put("babyName", tv_input_name.getText().toString());
                bundle.putString("babyName", tv_input_name.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.cls_input_birth:
                if (System.currentTimeMillis() - currentTime < 1000)
                    return;
                currentTime = System.currentTimeMillis();
                showBirthDialog();
                break;
            case R.id.cls_input_sex:
                if (System.currentTimeMillis() - currentTime < 1000)
                    return;
                currentTime = System.currentTimeMillis();
                showSelectSexDialog();
                break;
            case R.id.ll_head_input:
                if (System.currentTimeMillis() - currentTime < 1000)
                    return;
                currentTime = System.currentTimeMillis();
                showBottomDialog();
                break;
        }
    }

    /**
     * Shows a non-cancelable loading overlay, then starts HomeActivity and finishes after 200 ms;
     * onDestroy dismisses the overlay if it is still up.
     */
    private void showLoadingDialog() {
        loadingDialog = AnyLayer.with(this);
        loadingDialog.contentView(R.layout.dialog_loading);
        loadingDialog.cancelableOnTouchOutside(false);
        loadingDialog.cancelableOnClickKeyBack(false);
        loadingDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.black50));
        loadingDialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
                TextView tv_loading = layer.getView(R.id.tv_loading);
                tv_loading.setText("加载中...");
            }
        });
        Log.e("InputActivity", "开始加载框");
        loadingDialog.show();

        // This Handler is created from a click callback on the main thread and posts there.
        // runOnUiThread therefore runs its body straight away when the delay ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(InputInfoActivity.this, HomeActivity.class));
                        finish();

                    }
                });
            }

        }, 200);

    }


    /**
     * Presets the wheels from the last confirmed date, or from today if none was saved. It
     * rebuilds the label lists, wires the three wheels to the shared year, month and day fields,
     * and commits only when the select icon is tapped.
     */
    private void showBirthDialog() {
        Calendar mycalendar = Calendar.getInstance();
        int savedYear = PreferenceUtil.getInt("year", 0);
        int savedMonth = PreferenceUtil.getInt("month", 0);
        int savedDay = PreferenceUtil.getInt("day", 0);
        // getInt falls back to 0, so a zero year means no date has been confirmed yet.
        if (savedYear == 0) {
            year = mycalendar.get(Calendar.YEAR);
            month = mycalendar.get(Calendar.MONTH) + 1;
            day = mycalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            year = savedYear;
            month = savedMonth;
            day = savedDay;
        }
        // The day lists are fields and are refilled on bind, so they must be emptied first or each
        // reopen would double them.
        if (!days28.isEmpty()) days28.clear();
        if (!days29.isEmpty()) days29.clear();
        if (!days30.isEmpty()) days30.clear();
        if (!days31.isEmpty()) days31.clear();
        final List<String> years = new ArrayList<>();
        final List<String> months = new ArrayList<>();
        final List<String> nowMonths = new ArrayList<>();
        final List<String> nowDays = new ArrayList<>();
        // Local dialog that shadows the anyLayer field.
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_select_birth);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        // Close and outside taps dismiss without touching mBirth or the stored ints.
        anyLayer.onClickToDismiss(R.id.iv_dialog_close, R.id.rl_dialog_dismiss);
        anyLayer.contentAnim(new LayerManager.IAnim() {

            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(final AnyLayer layer) {
                // Years run from 1901 to nowYear, and wheel position p means year 1901 + p; 2019
                // sits at position 118.
                for (int i = 1901; i <= nowYear; i++) {  //遍历年
                    years.add(i + "");
                }

                for (int i = 1; i < 13; i++) {  //月
                    months.add(i + "");
                }
                for (int i = 1; i < 32; i++) {
                    days31.add(i + "");
                }
                for (int i = 1; i < 31; i++) {
                    days30.add(i + "");
                }
                for (int i = 1; i < 30; i++) {
                    days29.add(i + "");
                }
                for (int i = 1; i < 29; i++) {
                    days28.add(i + "");
                }
                // nowMonths and nowDays stop at today, and replace the full lists only when the
                // current year (and month) is shown.
                for (int i = 1; i <= nowMonth; i++) {  //当前年月列表
                    nowMonths.add(i + "");
                }
                for (int i = 1; i <= nowDay; i++) {  //当前年月日列表
                    nowDays.add(i + "");
                }

                WheelPicker yearPicker = layer.getView(R.id.wheelpicker_year);
                final WheelPicker monthPicker = layer.getView(R.id.wheelpicker_month);
                final WheelPicker dayPicker = layer.getView(R.id.wheelpicker_day);
                yearPicker.setData(years);
                yearPicker.setSelectedItemPosition(year - 1901);
                // The starting lists follow the same rules as the listeners below, so a preset
                // current-year date opens with the capped lists.
                if (year == nowYear) {
                    monthPicker.setData(nowMonths); //  选择当前年份后 月份列表则设置为当前月份
                    if (month == nowMonth) {
                        dayPicker.setData(nowDays);  //当选择本月时  日期的列表只到当前日
                    } else {
                        setDayMount(dayPicker, month);
                    }
                } else {
                    monthPicker.setData(months);  //默认 月份列表数据
                    setDayMount(dayPicker, month);  //默认 日期列表数据根据月份变化
                }
                // Wheel positions count from 0, so each value is set at value minus 1.
                monthPicker.setSelectedItemPosition(month - 1);
                dayPicker.setSelectedItemPosition(day - 1);

                yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // The year is derived from position. The month and day lists are then
                        // rebuilt for it, and the day may be clamped by setDayMount or by nowDay.
                        year = 1901 + position;
                        if (year == nowYear) {
                            monthPicker.setData(nowMonths);
                            // Moving to the current year clamps a later month down to nowMonth
                            // before the month list is shortened.
                            if (nowMonth < month) {
                                month = nowMonth;
                            }
                            // When the clamped month is the current one, days stop at nowDay; e.g.
                            // today 15 March and a picked 20 March become 15 March.
                            if (month == nowMonth) {
                                dayPicker.setData(nowDays);
                                if (day > nowDay) day = nowDay;
                            } else {
                                setDayMount(dayPicker, month);
                            }
                        } else {
                            // Any past year gets all twelve months, and setDayMount rechecks
                            // February for leap years. Moving from 2020.2.29 to 2019 clamps the
                            // day to 28.
                            monthPicker.setData(months);
                            setDayMount(dayPicker, month);

                        }
                        // setData replaced the wheels' lists, so the (possibly clamped) positions
                        // are applied again.
                        dayPicker.setSelectedItemPosition(day - 1);
                        monthPicker.setSelectedItemPosition(month - 1);
                    }
                });
                monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // setDayMount first picks the list for the new month and clamps the day.
                        // For the current year and month, that list is then replaced by nowDays
                        // and the day is capped at nowDay.
                        month = 1 + position;
                        setDayMount(dayPicker, month);

                        if (year == nowYear && month == nowMonth) {
                            dayPicker.setData(nowDays);
                            if (day > nowDay) day = nowDay;
                        }
                        dayPicker.setSelectedItemPosition(day - 1);
                    }
                });
                dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Only the day changes here; the lists stay as the month and year
                        // listeners left them.
                        day = 1 + position;

                    }
                });

            }
        });

        anyLayer.onClick(R.id.iv_dialog_select, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                // Confirming turns the working date into the label, the mBirth string and the
                // stored ints, so the next open presets the wheels to it.
                tv_input_birth.setText(year + "." + month + "." + day);
                tv_input_birth.setTextColor(Color.parseColor("#666666"));
                mBirth = year + "." + month + "." + day;
                //设置好之后，重新保存一下数据，方便打开后直接调到之前的数据
                PreferenceUtil.put("year", year);
                PreferenceUtil.put("month", month);
                PreferenceUtil.put("day", day);
                // Same filled-field check as after every other edit; the button background tells
                // the user whether complete will be accepted.
                if (mName.equals("") && filepath.equals("") && mSex.equals("") && mBirth.equals("")) {
                    btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
                } else btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                layer.dismiss();

            }
        });
        anyLayer.show();
    }

    /**
     * Gives the day wheel the list for the given month and clamps the shared day field to that
     * month's length. The parameter shadows the month field; the leap-year test reads the year
     * field.
     */
    public void setDayMount(WheelPicker dayPicker, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayPicker.setData(days31);
                break;
            case 2:
                // Gregorian rule: a leap year is divisible by 4 but not by 100, or divisible by
                // 400. 2000 and 2020 are leap years, 2019 is not.
                if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                    if (day > 29) day = 29;
                    dayPicker.setData(days29);

                } else {
                    if (day > 28) day = 28;
                    dayPicker.setData(days28);

                }
                break;
            // Only April, June, September and November reach here; 31-day months never need
            // clamping.
            default:
                if (day > 30) day = 30;
                dayPicker.setData(days30);
                break;
        }
    }


    /**
     * Bottom sheet with two options. Each one sets mSex, the label text and a placeholder icon in
     * the matching colour; tapping outside closes it with nothing changed.
     */
    private void showSelectSexDialog() {
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_select_sex);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.onClickToDismiss(R.id.rl_dialog_dismiss);
        anyLayer.contentAnim(new LayerManager.IAnim() {

            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });

        anyLayer.onClick(R.id.iv_sex_boy, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                tv_input_sex.setText("男");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "男";
                if (mName.equals("") && filepath.equals("") && mSex.equals("") && mBirth.equals("")) {
                    btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
                } else btn_complete.setBackgroundResource(R.drawable.btn_start_record);

                iv_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
                layer.dismiss();
            }
        });

        anyLayer.onClick(R.id.iv_sex_girl, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                tv_input_sex.setText("女");
                tv_input_sex.setTextColor(Color.parseColor("#666666"));
                mSex = "女";
                if (mName.equals("") && filepath.equals("") && mSex.equals("") && mBirth.equals("")) {
                    btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
                } else btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                iv_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
                layer.dismiss();
            }
        });

        anyLayer.show();
    }


    /**
     * Identity hash of this activity, appended to FileUtil.IMG_CACHE2 to name the cropped head
     * image. AllPhotoActivity gets the same number, so every path writes and reads one file.
     */
    public int photoInt = this.hashCode();

    /**
     * 打开相机
     */
    private void openCamera() {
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
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        PreferenceUtil.put("banAd", true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 102);
    }

    /**
     * JPEG bytes of the head image last shown. A newly decoded image is compared with them so an
     * identical picture is not reloaded.
     */
    public byte[] datas = new byte[1024];

    /**
     * Returns a centred square, with sides of half the screen width, as "left, top, right,
     * bottom". On 1080x1920 that is 270, 690, 810, 1230.
     */
    private String getCropAreaStr() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int left = width / 2 - width / 4;
        int top = height / 2 - width / 4;
        int right = width / 2 + width / 4;
        int bottom = height / 2 + width / 4;

        return left + ", " + top + ", " + right + ", " + bottom;
    }

    /**
     * Result codes 105 (image ready) and 106 (name) are handled whatever the request code. The
     * request codes for the camera (102) and the crop (5003) are then handled in the switch below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 105) {
            // The image at IMG_CACHE2 + photoInt is decoded; if decoding fails, nothing on screen
            // changes.
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
            if (bitmap != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Re-encoding at quality 100 and comparing the byte strings detects a repeat of
                // the shown image; only a new image updates the view and filepath.
                if (!Arrays.toString(datas).equals(Arrays.toString(baos.toByteArray()))) {
                    datas = baos.toByteArray();
                    iv_default_head.setVisibility(View.GONE);
                    rl_my_head.setVisibility(View.VISIBLE);
                    // Glide loads the raw JPEG bytes and rounds the corners with a radius of 24.
                    Glide.with(this).load(datas).transform(new GlideRoundTransform(this, 24))
                            .into(iv_my_head);
                    filepath = FileUtil.IMG_CACHE2 + photoInt;
                    bitmap.recycle();
                    btn_complete.setBackgroundResource(R.drawable.btn_start_record_bg);
                }
                btn_complete.setBackgroundResource(R.drawable.btn_start_record);
            }
        } else if (resultCode == 106) {
            // The name comes back in the "name" extra and is stored in mName and on the label.
            if (data != null) {
                String name = data.getStringExtra("name");
                tv_input_name.setTextColor(Color.parseColor("#666666"));
                mName = name;
                if (mName.equals("") && filepath.equals("") && mSex.equals("") && mBirth.equals("")) {
                    btn_complete.setBackgroundResource(R.drawable.btn_custom_no_complete);
                } else btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                tv_input_name.setText(mName);
            }
        }

        switch (requestCode) {
            case 102:
                // Only a taken photo goes on to the crop screen; a cancelled capture leaves the
                // file empty.
                if (imageUri == null) {
                    CommonUtil.showToast(InputInfoActivity.this, "获取图片错误,请重试");
                } else if (resultCode == RESULT_OK) {
                    // The crop reads photoPath and writes to IMG_CACHE2 + photoInt, using the
                    // centred square from getCropAreaStr; its result arrives as request 5003.
                    startActivityForResult(ImageCropActivity.createIntent(InputInfoActivity.this, photoPath, FileUtil.IMG_CACHE2 + photoInt, getCropAreaStr()), 5003);//宽高比例为1:1
                }
                break;
            case 5003:

                // The crop screen writes its output to IMG_CACHE2 + photoInt. If it fails to
                // decode, the button and filepath stay as they were.
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.IMG_CACHE2 + photoInt);
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // Debug logging of whether datas is null.
                    Log.e("", (datas == null) + "");
                    if (!Arrays.toString(datas).equals(Arrays.toString(baos.toByteArray()))) {
                        Log.e("", "11" + (datas == null));
                        datas = baos.toByteArray();
                        iv_default_head.setVisibility(View.GONE);
                        rl_my_head.setVisibility(View.VISIBLE);
                        Glide.with(this).load(datas).transform(new GlideRoundTransform(this, 24))
                                .into(iv_my_head);
                        bitmap.recycle();
                        filepath = FileUtil.IMG_CACHE2 + photoInt;
                    }
                    btn_complete.setBackgroundResource(R.drawable.btn_start_record);
                }

                break;
        }
    }

    /**
     * 读取图片的旋转角度
     *
     * @param path 图片路径
     * @return 旋转角度
     */
    public int readPictureDegree(String path) {
        if (path == null) return 0;
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            //这里是通过exifInterface获取照片的旋转角度
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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

    /**
     * 将imageUri对应的图片旋转后保存，返回保存后图片的Uri
     */
    public Uri getUri(Uri imageUri, int degree) {
        Uri imageUi = imageUri;
        //如果发现拍照图片的角度不正确,执行角度选择
        if (degree == 90) {
            InputStream inputStream = null;
            try {
                //根据返回的URI获取对应的位图
                inputStream = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                //旋转bitmap
                Matrix matrix = new Matrix();
                // createBitmap applies the rotation matrix to the whole bitmap, with filtering on
                // to smooth the result.
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                File outputImage = new File(App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache3");
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(outputImage));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    imageUi = Uri.fromFile(outputImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageUi;

    }

    /**
     * Photo-source bottom sheet offering the album or the camera. Both options use a 300 ms
     * debounce on the shared currentTime, and the outside area or the cancel row closes it.
     */
    private void showBottomDialog() {
        anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.layout_dialog_picture);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.contentAnim(new LayerManager.IAnim() {

            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.onClickToDismiss(R.id.rl_dialog_outside, R.id.rl_dialog_cancel);
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
            }
        });

        anyLayer.onClick(R.id.rl_dialog_album, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(final AnyLayer anyLayer, View v) {
                if (System.currentTimeMillis() - currentTime < 300)
                    return;
                currentTime = System.currentTimeMillis();
                // Storage read and write permissions are requested through NotifyUtil under key
                // "babyInfoAlbumQuest" and code 1093. If they are granted, AllPhotoActivity opens
                // with photoInt and the sheet closes. If they are denied, a toast explains where
                // to enable them and the sheet stays open.
                permission = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                NotifyUtil.permissionRequest(InputInfoActivity.this, "babyInfoAlbumQuest", 1093, CommonUtil.getTips(1), permission, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean isPermited) {
                        if (isPermited) {
                            Intent intent = new Intent(InputInfoActivity.this, AllPhotoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("photoInt", photoInt);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                            anyLayer.dismiss();
                        } else {
                            CommonUtil.showToast(InputInfoActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
            }
        });
        anyLayer.onClick(R.id.rl_dialog_take_phone, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(final AnyLayer anyLayer, View v) {
                if (System.currentTimeMillis() - currentTime < 300)
                    return;
                currentTime = System.currentTimeMillis();
                // 启动相机程序
                openCamera();
                anyLayer.dismiss();
            }
        });

        anyLayer.show();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("InfoActivity", "onDestroy");
        Log.e("InputActivity", "结束加载框");
        if (loadingDialog != null && loadingDialog.isShow())
            loadingDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("InfoActivity", "onPause");
    }
}
