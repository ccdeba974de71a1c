/*
 * Shows the device's photos in a three-column grid grouped by day and stores the entries marked
 * selected as BabyData rows through LitePal. initView checks storage permissions, sets up the grid
 * and starts initData. The media callback in initData fills photoInfos from the first folder, then
 * setPhotoInfos sorts it and inserts day headers, and setSelectNum refreshes the bottom button.
 * Picking another folder in the folder window rebuilds photoInfos the same way through
 * clickCheckFolder. Pressing next saves at once when a baby birth date is already stored in
 * preferences. Otherwise it first opens a wheel-picker date dialog, whose confirm button stores
 * the date, saves the selections and closes with result code 128.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.TimePhotoAdapter;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.babyphoto.util.BabyUtil;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.mediaUtil.FolderWindow;
import com.g8z.rm1.dvp7.mediaUtil.ILoadMediaResult;
import com.g8z.rm1.dvp7.mediaUtil.MediaHelper;
import com.g8z.rm1.dvp7.mediaUtil.MediaSelectorFolder;
import com.g8z.rm1.dvp7.babyphoto.wighet.WheelPicker;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ImageTime;
import com.g8z.rm1.dvp7.bean.TimePoint;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogCloseCallbackInterface;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.litepal.LitePal;

public class TimePhotoActivity extends BaseActivity {

    @BindView(R.id.gvImage)
    public RecyclerView rc_all_photo;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * Folders from the media loader. Index 0 is the folder read on first load, and
     * clickCheckFolder treats it specially.
     */
    public List<MediaSelectorFolder> mMediaFolderData;
    /**
     * Grid rows in display order: photo entries plus header rows whose file path is the literal
     * "title". The list is passed to photoAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public ArrayList<ImageTime> photoInfos = new ArrayList<>();
    public MediaHelper mediaHelper = new MediaHelper(this);
    public FolderWindow mFolderWindow;
    /**
     * isDestroy is set in onDestroy and checked when initData starts. isMainClasses is true while
     * folder 0 is shown and false for other folders.
     */
    public boolean isDestroy, isMainClasses;
    public TimePhotoAdapter photoAdapter;
    /**
     * Count of selected entries, recomputed by setSelectNum. The tv_next button only acts when it
     * is above zero.
     */
    public int selectNum = 0;
    /**
     * Start index and day of each day group, rebuilt by setPhotoInfos before the headers are
     * inserted.
     */
    public List<TimePoint> timePointList = new ArrayList<>();
    /**
     * Time of the last accepted click in onViewClicked, used for the 600 ms guard.
     */
    public long currentTime;
    /**
     * Scratch value in setPhotoInfos holding the day of the group being scanned.
     */
    public long initTime;

    @Override
    public int getLayout() {
        return R.layout.activity_time_photo;
    }

    /**
     * BabyData rows already stored, loaded once in initView. Any photo whose path matches one of
     * them is left out of the grid.
     */
    public List<BabyData> babyDataList;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both storage permissions must already be granted. This screen does not request them; it
        // closes with a toast instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getSwipeBackLayout().setEnableGesture(false);
            setStatusHeight(cl_top);
            babyDataList = LitePal.findAll(BabyData.class);
            photoAdapter = new TimePhotoAdapter(this, photoInfos);
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            // Header rows span all three columns and photo rows take one.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (photoInfos.size() > 0) {
                        if (photoInfos.get(position).getFilePath().equals("title"))
                            return 3; //索引为position是title，长度为3
                        else
                            return 1;
                    }
                    return 1;
                }
            });
            rc_all_photo.setLayoutManager(manager);
            rc_all_photo.setAdapter(photoAdapter);
            isDestroy = false;
            isMainClasses = true;
            // initData runs after the adapter is set, because its callback calls
            // photoAdapter.notifyDataSetChanged.
            initData();
            Log.e("asf1af", "init" + babyDataList.size());
            return;
        } else {
            finish();
            CommonUtil.showToast(this, "存储权限缺失");
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the entry check in initData reads this flag.
        isDestroy = true;
    }

    private void initData() {
        if (isDestroy) return;
        mediaHelper.loadMedia(true, false, new ILoadMediaResult() {

            @Override
            public void mediaResult(List<MediaSelectorFolder> folders) {
                // 获取到所有相册文件
                if (folders != null && folders.size() > 0) {
                    // The first result is kept as it is and a later one is appended, so folder 0
                    // stays the first folder delivered.
                    if (mMediaFolderData == null) {
                        mMediaFolderData = folders;
                    } else {
                        mMediaFolderData.addAll(folders);
                    }
                    //更新adapter列表
                    Log.e("asfasf13", "11");
                    // The loop starts at index 1, so the first entry of folder 0 is not added.
                    for (int i = 1; i < mMediaFolderData.get(0).fileData.size(); i++) {//添加该文件
                        ImageTime imageTime = new ImageTime();
                        imageTime.setFilePath(mMediaFolderData.get(0).fileData.get(i).filePath);
                        boolean isfilter = false;
                        for (int j = 0; j < babyDataList.size(); j++) {
                            if (babyDataList.get(j).getPath().equals(mMediaFolderData.get(0).fileData.get(i).filePath)) {
                                isfilter = true;
                            }
                        }
                        imageTime.setSelect(isfilter);
                        // photoTime is multiplied by 1000 to get milliseconds, then integer
                        // division and multiplication by 86,400,000 floor it to the start of its
                        // UTC day. For example, 90,000 becomes 90,000,000 ms, which is 1 whole
                        // day, giving 86,400,000. Photos from the same day then share one time
                        // value, which setPhotoInfos groups on.
                        imageTime.setTime((mMediaFolderData.get(0).fileData.get(i).photoTime * 1000L / (24 * 3600 * 1000)) * (24 * 3600 * 1000));
                        // Entries that are already stored, have a null path or have "jpush_uid" in
                        // the path are skipped, so every added entry starts unselected.
                        if (!isfilter && mMediaFolderData.get(0).fileData.get(i).filePath != null && !mMediaFolderData.get(0).fileData.get(i).filePath.contains("jpush_uid"))
                            photoInfos.add(imageTime);
                    }
                    Log.e("asfasf13", "22");
                }
                // Headers are inserted before the count is taken and before the adapter is
                // refreshed.
                setPhotoInfos();
                setSelectNum();
                photoAdapter.notifyDataSetChanged();

            }
        });
    }

    private void saveData() {
        // Header rows are created unselected, so only photo entries are saved, each as a new row
        // with its day-start time.
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                BabyData babyData = new BabyData();
                babyData.setPath(photoInfos.get(i).getFilePath());
                babyData.setTime(photoInfos.get(i).getTime());
                babyData.save();
            }
        }
    }

    // 按时间倒序排列，并在每个日期前插入标题项
    private void setPhotoInfos() {
        // An empty list has nothing to group, and this return also keeps the get(0) calls below
        // from running on it.
        if (photoInfos == null || photoInfos.size() == 0) {
            return;
        }
        Log.e("sasfasf", "1");
        Collections.sort(photoInfos, new Comparator<ImageTime>() { // 匿名内部类
            @Override
            public int compare(ImageTime lhs, ImageTime rhs) {
                // Sorts newest first, so each day's photos are adjacent.
                return Long.compare(rhs.getTime(), lhs.getTime());
            }
        });
        // A group starts at index 0 and at every index whose day differs from the one before. For
        // example, days [D2, D2, D1] give the points (0, D2) and (2, D1).
        timePointList.clear();
        TimePoint timePoint = new TimePoint();
        timePoint.setPos(0);
        timePoint.setTime(photoInfos.get(0).getTime());
        timePointList.add(timePoint);
        initTime = photoInfos.get(0).getTime();
        for (int i = 0; i < photoInfos.size(); i++) {
            if (initTime != photoInfos.get(i).getTime()) {
                initTime = photoInfos.get(i).getTime();
                TimePoint timePoint1 = new TimePoint();
                timePoint1.setPos(i);
                timePoint1.setTime(photoInfos.get(i).getTime());
                timePointList.add(timePoint1);
            }
        }
        // Headers are inserted from the last group back to the first so the stored positions of
        // earlier groups are not shifted. In the example, inserting at 2 and then at 0 yields [H2,
        // D2, D2, H1, D1].
        for (int i = timePointList.size() - 1; i >= 0; i--) {
            ImageTime imageTime = new ImageTime();
            imageTime.setSelect(false);
            imageTime.setTime(timePointList.get(i).getTime());
            imageTime.setFilePath("title");
            photoInfos.add(timePointList.get(i).getPos(), imageTime);
        }
        Log.e("sasfasf", "2");
    }

    private void showMediaFolderWindows(View view) {
        // The window is built once with the folder list of that moment, and later clicks only
        // toggle it.
        if (mFolderWindow == null) {
            mFolderWindow = new FolderWindow(this, mMediaFolderData);
            mFolderWindow.setOnPopupItemClickListener(new FolderWindow.OnPopupItemClickListener() {
                @Override
                public void onItemClick(@NonNull View clickView, int pos) {
                    clickCheckFolder(pos);
                }
            });
            mFolderWindow.showWindows(view);
            return;
        }
        if (mFolderWindow.getFolderWindow().isShowing()) {
            mFolderWindow.dismissWindows();
        } else {
            mFolderWindow.showWindows(view);
        }
    }

    private void clickCheckFolder(int pos) {
        // Rebuilds the grid for the picked folder. Selections not yet saved are dropped along with
        // the old entries.
        photoInfos.clear();//置空
        tv_get_title.setText(mMediaFolderData.get(pos).folderName);
        // Folder 0 gets the same filtering as initData, starting at index 1. Other folders start
        // at 0 and only drop paths that are already stored.
        if (pos == 0) {
            isMainClasses = true;
            for (int i = 1; i < mMediaFolderData.get(pos).fileData.size(); i++) {
                ImageTime imageTime = new ImageTime();
                imageTime.setFilePath(mMediaFolderData.get(pos).fileData.get(i).filePath);
                boolean isfilter = false;
                for (int j = 0; j < babyDataList.size(); j++) {
                    if (babyDataList.get(j).getPath().equals(mMediaFolderData.get(0).fileData.get(i).filePath)) {
                        isfilter = true;
                    }
                }
                imageTime.setSelect(isfilter);
                imageTime.setTime((mMediaFolderData.get(pos).fileData.get(i).photoTime * 1000L / (24 * 3600 * 1000)) * (24 * 3600 * 1000));
                if (!isfilter && mMediaFolderData.get(pos).fileData.get(i).filePath != null && !mMediaFolderData.get(pos).fileData.get(i).filePath.contains("jpush_uid"))
                    photoInfos.add(imageTime);
            }
        } else {
            isMainClasses = false;
            for (int i = 0; i < mMediaFolderData.get(pos).fileData.size(); i++) {//添加该文件
                ImageTime imageTime = new ImageTime();
                imageTime.setFilePath(mMediaFolderData.get(pos).fileData.get(i).filePath);
                boolean isfilter = false;
                for (int j = 0; j < babyDataList.size(); j++) {
                    if (babyDataList.get(j).getPath().equals(mMediaFolderData.get(pos).fileData.get(i).filePath)) {
                        isfilter = true;
                    }
                }
                imageTime.setSelect(isfilter);
                imageTime.setTime((mMediaFolderData.get(pos).fileData.get(i).photoTime * 1000L / (24 * 3600 * 1000)) * (24 * 3600 * 1000));
                if (!isfilter) photoInfos.add(imageTime);
            }
        }
        setPhotoInfos();
        setSelectNum();
        photoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_get_title, R.id.tv_get_title, R.id.tv_next, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // One 600 ms guard is shared by all four buttons, so a click on any of them also blocks
        // clicks on the others that follow too soon.
        if ((System.currentTimeMillis() - currentTime) < 600)
            return;//防止重复点击
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.tv_get_title:
            case R.id.iv_get_title:
                showMediaFolderWindows(view);
                break;
            case R.id.tv_next:
                //这里判断是否为0
                if (selectNum > 0) {
                    // An empty stored birth string means no date is set yet, so the date dialog
                    // takes over saving and closing.
                    if (PreferenceUtil.getString("babyBirth", "").equals("")) {
                        showBirthDialog();
                        return;
                    } else {
                        saveData();
                        // The birth date is already known, so selections are saved at once and
                        // UpdateBabyPhoto is posted before closing.
                        postEventBus(MessageEvent.UpdateBabyPhoto);
                    }
                    // Reached only when the selections were saved here. The dialog path returns
                    // above and closes the screen itself.
                    finish();
                }
                break;
            case R.id.tv_cancel://返回
                finish();
                break;
        }
    }

    /**
     * year, month and day hold the date being edited in the dialog, with month 1-based. The now
     * fields hold today, which caps what can be picked.
     */
    public int year, month, day;
    public int nowYear, nowMonth, nowDay;
    /**
     * Day labels for each month length, kept as fields so setDayMount can swap them into the day
     * wheel.
     */
    public List<String> days28 = new ArrayList<>();
    public List<String> days29 = new ArrayList<>();
    public List<String> days30 = new ArrayList<>();
    public List<String> days31 = new ArrayList<>();

    private void showBirthDialog() {
        Calendar calendar = Calendar.getInstance();
        int yearStored = PreferenceUtil.getInt("year", 0);
        int monthStored = PreferenceUtil.getInt("month", 0);
        int dayStored = PreferenceUtil.getInt("day", 0);
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH) + 1;
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // A stored year of 0 means no date has been saved yet, so the dialog opens on today.
        if (yearStored == 0) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            year = yearStored;
            month = monthStored;
            day = dayStored;
        }
        // bind appends to these lists each time the dialog is shown, so they are emptied first to
        // avoid duplicate labels.
        if (!days28.isEmpty()) days28.clear();
        if (!days29.isEmpty()) days29.clear();
        if (!days30.isEmpty()) days30.clear();
        if (!days31.isEmpty()) days31.clear();
        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> nowMonths = new ArrayList<>();
        List<String> nowDays = new ArrayList<>();

        AnyLayer dialogLayer = AnyLayer.with(this);
        dialogLayer.contentView(R.layout.dialog_select_birth);
        dialogLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black_cc)); // 背景色，应带有透明度
        dialogLayer.cancelableOnTouchOutside(false); // 点击空白是否关闭
        dialogLayer.cancelableOnClickKeyBack(false);
        dialogLayer.gravity(Gravity.BOTTOM);
        dialogLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        dialogLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(final AnyLayer anyLayer) {
                // Years run from 1901 to the current year, so a year's wheel position is the year
                // minus 1901; for example, 2020 is at position 119.
                for (int i = 1901; i <= nowYear; i++) {
                    years.add("" + i);
                }
                for (int i = 1; i < 13; i++) {
                    months.add("" + i);
                }
                for (int i = 1; i < 32; i++) {
                    days31.add("" + i);
                }
                for (int i = 1; i < 31; i++) {
                    days30.add("" + i);
                }
                for (int i = 1; i < 30; i++) {
                    days29.add("" + i);
                }
                for (int i = 1; i < 29; i++) {
                    days28.add("" + i);
                }
                for (int i = 1; i <= nowMonth; i++) {
                    nowMonths.add("" + i);
                }
                for (int i = 1; i <= nowDay; i++) {
                    nowDays.add("" + i);
                }
                final WheelPicker yearPicker = anyLayer.getView(R.id.wheelpicker_year);
                final WheelPicker monthPicker = anyLayer.getView(R.id.wheelpicker_month);
                final WheelPicker dayPicker = anyLayer.getView(R.id.wheelpicker_day);
                yearPicker.setData(years);
                yearPicker.setSelectedItemPosition(year - 1901);
                // In the current year the months stop at the current month, and in the current
                // month the days stop at today.
                if (year == nowYear) {
                    monthPicker.setData(nowMonths);
                    if (month == nowMonth) {
                        dayPicker.setData(nowDays);
                    } else {
                        setDayMount(dayPicker, month);
                    }
                } else {
                    monthPicker.setData(months);
                    setDayMount(dayPicker, month);
                }
                // Positions are set after the data, as month - 1 and day - 1. For example,
                // 2020-03-15 gives positions 119, 2 and 14.
                monthPicker.setSelectedItemPosition(month - 1);
                dayPicker.setSelectedItemPosition(day - 1);
                yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Rebuilds the months and days for the new year and pulls month and day
                        // back into range before reselecting them.
                        year = position + 1901;
                        if (year == nowYear) {
                            monthPicker.setData(nowMonths);
                            // When the year changes to the current one, a later month is pulled
                            // back to the current month, and in it a later day back to today.
                            if (nowMonth < month) {
                                month = nowMonth;
                            }
                            if (month == nowMonth) {
                                dayPicker.setData(nowDays);
                                if (day > nowDay) {
                                    day = nowDay;
                                }
                            } else {
                                setDayMount(dayPicker, month);
                            }
                        } else {
                            monthPicker.setData(months);
                            setDayMount(dayPicker, month);
                        }
                        dayPicker.setSelectedItemPosition(day - 1);
                        monthPicker.setSelectedItemPosition(month - 1);
                    }

                });
                monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        month = position + 1;
                        // setDayMount first fits the days to the month and clamps day. In the
                        // current year and month, the days are then cut to today.
                        setDayMount(dayPicker, month);
                        if (year == nowYear) {
                            if (month == nowMonth) {
                                dayPicker.setData(nowDays);
                                if (day > nowDay) {
                                    day = nowDay;
                                }
                            }
                        }
                        dayPicker.setSelectedItemPosition(day - 1);
                    }

                });
                dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        day = position + 1;
                    }

                });
            }

        });
        dialogLayer.onClick(R.id.iv_dialog_select, (anyLayer, view) -> {
            // Stores the date as display text, as dotted text and as three ints. The ints seed the
            // dialog the next time it opens.
            PreferenceUtil.put("babyBirth", year + "年" + month + "月" + day + "日");
            PreferenceUtil.put("birth", year + "." + month + "." + day);
            PreferenceUtil.put("year", year);
            PreferenceUtil.put("month", month);
            PreferenceUtil.put("day", day);
            saveData();
            //关闭弹窗时跳转到下一页
            setResult(128, new Intent());
            finish();
        });
        dialogLayer.onClick(R.id.iv_dialog_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                // The birth layer stays open until the second dialog reports that it has closed.
                BabyUtil.showBabyWLDialog(TimePhotoActivity.this, new DialogCloseCallbackInterface() {
                    @Override
                    public void dialogCloseCallback() {
                        anyLayer.dismiss();
                    }
                });
            }
        });
        dialogLayer.show();
    }

    /* 设置每月的天数 */

    public void setDayMount(WheelPicker dayPicker, int m) {
        // Picks the day list for month m, using the year field for February, and clamps day to the
        // month length. For example, February 2023 caps day 31 to 28 and February 2024 caps it to
        // 29.
        if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
            dayPicker.setData(days31);
        } else if (m == 2) {
            // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                if (day > 29) {
                    day = 29;
                }
                dayPicker.setData(days29);
            } else {
                if (day > 28) {
                    day = 28;
                }
                dayPicker.setData(days28);
            }
        } else {
            if (day > 30) {
                day = 30;
            }
            dayPicker.setData(days30);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setSelectNum() {
        // tv_next is null until the views are bound, so no count is made before then.
        if (tv_next == null) return;
        selectNum = 0;
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                selectNum++;
            }
        }
        // The label reads 下一步 when no birth date is stored, since the date dialog follows, and 完成
        // otherwise.
        if (PreferenceUtil.getString("babyBirth", "").equals("")) {
            //设置底部栏内容 下一步
            tv_next.setText("下一步(" + selectNum + ")");
        } else
            tv_next.setText("完成(" + selectNum + ")");
        // The background switches depending on whether anything is selected.
        if (selectNum == 0) {
            tv_next.setBackgroundResource(R.drawable.bg_cbc7cd_15);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_8253f1_15);
        }
    }

}
