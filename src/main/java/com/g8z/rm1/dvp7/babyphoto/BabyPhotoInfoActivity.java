/*
 * Shows one saved record received as a BabyListData in the "list" extra. The screen displays the
 * record's date, the baby's age at that time and its photos in a three-column grid. The birth date
 * is rebuilt from the stored year, month and day when "babyBirth" is set. initRecycleView must run
 * before setData, because setData passes the record's paths to the adapter and refreshes it.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BabyPhotoInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.cl_top)
    public ImageView cl_top;


    public BabyPhotoAdapter photoAdapter;
    public List<String> pathList = new ArrayList<>();
    /**
     * Default birth date, used when no "babyBirth" preference exists; in that case setData shows
     * no age anyway.
     */
    public String birthDate = "2020-05-20";

    public BabyListData accept;
    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(cl_top);
        if (getIntent() != null) {
            // Null when the extra is absent, and setData then leaves the screen empty.
            accept = (BabyListData) getIntent().getSerializableExtra("list");
        }
        if (!PreferenceUtil.getString("babyBirth", "").equals("")) {
            // Each part falls back to 0 if its own key is missing, even when "babyBirth" is set.
            int year = PreferenceUtil.getInt("year", 0);
            int month = PreferenceUtil.getInt("month", 0);
            int dayOfMonth = PreferenceUtil.getInt("day", 0);
            birthDate = CommonUtil.getDate(year, month, dayOfMonth);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
        setData();
    }

    private void initRecycleView() {
        photoAdapter = new BabyPhotoAdapter(this, pathList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rc_all_photo.setLayoutManager(manager);
        rc_all_photo.setAdapter(photoAdapter);
    }

    private void setData(){
        if (accept == null){
            return;
        }
        tv_date.setText(formatDate(accept.getTime()));

        if (PreferenceUtil.getString("babyBirth", "").equals("")){
            tv_age.setText("");
        }else if (CommonUtil.getGapCount(birthDate, formatIsoDate(accept.getTime())) <= 0){
            tv_age.setText("");
        }else {
            // Both dates are passed in yyyy-MM-dd form, matching the stored birth date string.
            tv_age.setText(DayCompare.dayComparePrecise(birthDate, formatIsoDate(accept.getTime())));
        }

        // Replaces the list reference held by both the activity and the adapter; the original
        // empty list is no longer used.
        pathList = accept.getPathList();
        photoAdapter.setData(pathList);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the device's default time zone, so the day shown can differ across zones for the same
     * timestamp.
     */
    public String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Produces the yyyy-MM-dd form that the age calculation compares against birthDate.
     */
    public String formatIsoDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_baby_photo_info;
    }
}
