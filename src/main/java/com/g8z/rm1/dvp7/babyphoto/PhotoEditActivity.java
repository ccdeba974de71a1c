/*
 * Loads every BabyData row through LitePal, wraps each one as an unselected ImageTime, sorts the
 * list newest first, and puts a "title" header item before each run of equal timestamps. The list
 * is shown in a three-column grid where header items fill a whole row. setSelectNum recounts the
 * selected items into the delete label and button background. The next button deletes the database
 * rows behind the selected paths, posts UpdateBabyPhoto, and closes the screen.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.TimePhotoAdapter;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ImageTime;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.bean.TimePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class PhotoEditActivity extends BaseActivity {


    /**
     * Holds both the photo items and the inserted "title" header items, in display order. The
     * adapter is given this same list.
     */
    public ArrayList<ImageTime> photoInfos = new ArrayList<>();
    public TimePhotoAdapter photoAdapter;
    public int selectNum = 0;
    public long initTime;
    public List<TimePoint> timePointList = new ArrayList<>();
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    public boolean isDestroy;
    public List<BabyData> babyDataList;

    @BindView(R.id.gvImage)
    public RecyclerView rc_all_photo;

    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;

    @BindView(R.id.tv_next)
    public TextView tv_next;

    @BindView(R.id.tv_next2)
    public TextView tv_next2;

    @Override
    public int getLayout() {
        return R.layout.activity_photo_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(cl_top);
        photoAdapter = new TimePhotoAdapter(this, photoInfos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header items are marked only by the file path "title". They span all 3 columns,
                // so each group of photos starts on a new row.
                if (photoInfos.get(position).getFilePath().equals("title")) {
                    return 3;
                }
                return 1;
            }
        });
        rc_all_photo.setLayoutManager(gridLayoutManager);
        rc_all_photo.setAdapter(photoAdapter);
        // Cleared before setData, because setData does nothing once onDestroy has set this flag.
        isDestroy = false;
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    public long currentTime;
    @OnClick({R.id.tv_cancel, R.id.tv_next})
    public void onViewClicked(View view) {
        // Drops any click less than 600 ms after the last accepted one. currentTime starts at 0,
        // so the first click always passes.
        if (System.currentTimeMillis() - currentTime < 600) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next:
                // With nothing selected the button does nothing and the screen stays open.
                if (selectNum > 0) {
                    deleteData();
                    postEventBus(MessageEvent.UpdateBabyPhoto);
                    finish();
                }
                break;
        }
    }

    public void setSelectNum() {
        // After the view binding is cleared tv_next is null, so the method returns before touching
        // any views.
        if (tv_next == null) {
            return;
        }
        selectNum = 0;
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                selectNum++;
            }
        }
        tv_next2.setText("删除照片(" + selectNum + ")");
        if (selectNum == 0) {
            tv_next.setBackgroundResource(R.drawable.bg_cbc7cd_15);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_8253f1_15);
        }
    }

    private void deleteData() {
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).isSelect()) {
                // Deletes every BabyData row whose path equals this item's path, so duplicate rows
                // for one file are all removed.
                LitePal.deleteAll(BabyData.class, "path=?", photoInfos.get(i).getFilePath());
            }
        }
    }

    private void setData() {
        if (isDestroy) {
            return;
        }
        photoInfos.clear();
        babyDataList = LitePal.findAll(BabyData.class);
        for (int i = 0; i < babyDataList.size(); i++) {
            ImageTime imageTime = new ImageTime();
            imageTime.setFilePath(babyDataList.get(i).getPath());
            imageTime.setSelect(false);
            imageTime.setTime(babyDataList.get(i).getTime());
            photoInfos.add(imageTime);
        }
        // An empty table leaves the adapter and the label untouched.
        if (photoInfos.size() > 0) {
            setPhotoInfos();
            setSelectNum();
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void setPhotoInfos() {
        if (photoInfos == null || photoInfos.size() == 0) {
            return;
        }
        Log.e("sasfasf", "1");
        // 按时间从新到旧排序
        Collections.sort(photoInfos, new Comparator<ImageTime>() {
            @Override
            public int compare(ImageTime file, ImageTime newFile) {
                return Long.compare(newFile.getTime(), file.getTime());
            }
        });

        // Positions stored here index the sorted list before any header is inserted.
        timePointList.clear();
        TimePoint time = new TimePoint();
        time.setPos(0);
        time.setTime(photoInfos.get(0).getTime());
        timePointList.add(time);
        initTime = photoInfos.get(0).getTime();
        // Records a TimePoint wherever the exact time differs from the previous item, so every
        // distinct day opens a new group.
        for (int i = 0; i < photoInfos.size(); i++) {
            if ((initTime != photoInfos.get(i).getTime())) {
                initTime = photoInfos.get(i).getTime();
                TimePoint time2 = new TimePoint();
                time2.setPos(i);
                time2.setTime(photoInfos.get(i).getTime());
                timePointList.add(time2);
            }
        }
        // Inserts from the last point back to the first so earlier positions are not shifted. For
        // times [A,A,B] the points are 0 and 2: inserting at 2 gives [A,A,hB,B], then inserting at
        // 0 gives [hA,A,A,hB,B].
        for (int i = timePointList.size() - 1; i >= 0; i--) {
            ImageTime imageTime = new ImageTime();
            imageTime.setSelect(false);
            imageTime.setTime(timePointList.get(i).getTime());
            imageTime.setFilePath("title");
            photoInfos.add(timePointList.get(i).getPos(), imageTime);
        }
        Log.e("sasfasf", "2");
    }

}
