/*
 * Shows the templates of one category, or the collected ones, as a vertically paged list that
 * grows in batches as the user scrolls to its end. DataInit loads the full template list from the
 * intent's category. RecyclerViewInit then sizes the adapter and appends a first slice reaching
 * past the starting position, and the scroll listener appends later batches using the shared start
 * and addNUmber cursors. Selecting a page starts the adapter's animation for it; tapping an item
 * stores flags and the chosen template in preferences, then asks for storage permission before
 * opening the photo screen. Event-bus messages either refresh collect flags or times on loaded
 * items or close the page.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.ImagDetail.adapter.ImageDetailAdapter;
import com.g8z.rm1.dvp7.ImagDetail.bean.TestItem;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ImageDetailActivity extends BaseActivity {
    public static final String TAG = "ImageDetailActivity";
    public static final int ITEMS_COUNT = 2;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public ImageDetailAdapter imageDetailAdapter;
    public ViewPagerLayoutManager mLayoutManager;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;
    /**
     * Screen height less 284dp; the adapter receives 9/16 of it as its item height.
     */
    public int height;
    public String[] permission;
    public int position;
    /**
     * Every template of the category; mDrawList holds the part of it shown so far, in the same
     * order.
     */
    public List<MbData> mbDataList = new ArrayList<>();
    /**
     * Category read from the intent; null or "收藏" selects the collected templates instead of a
     * category.
     */
    public String type = "";
    public List<TestItem> mDrawList = new ArrayList<>();
    public boolean isLoad = true;
    /**
     * Batch sizes: entry i is how many items the i-th load appends; 10 after the first two, the
     * last entry serving every later load.
     */
    public int[] size = {2, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Start-position thresholds: the index of the first entry greater than the start position
     * becomes addNUmber. Each entry after the first is the previous one plus the matching size
     * entry plus one, e.g. 6 = 2 + 3 + 1 and 17 = 6 + 10 + 1. A position of 127 or more leaves
     * addNUmber at 0.
     */
    public int[] sizePosition = {2, 6, 17, 28, 39, 50, 61, 72, 83, 94, 105, 116, 127};
    public int[] sizePositionVIP = {2, 5, 15, 25, 35, 45, 55, 65, 75, 85, 95, 105, 115};
    /**
     * Index into size of the next batch to append; initListData clamps it to the last entry.
     */
    public int addNUmber = 0;
    /**
     * Item count given to the adapter: the template count plus, for non-VIP users, one for each
     * batch that still leaves templates after it. Loading stops once the adapter count reaches or
     * passes it.
     */
    public int total = 0;
    /**
     * Stays true until the first slice is appended, so the scroll listener cannot load in the
     * meantime.
     */
    public boolean mIsLoading = true;
    /**
     * Index in mDrawList of the starting template, found by name after the first fill.
     */
    public int scrollPosition = 0;
    /**
     * Index of the next mbDataList entry to append; it only grows, so each template is appended at
     * most once.
     */
    public int start = 0;
    /**
     * Page whose animation should run; onPageSelected sets it to -1 when no template page is
     * selected.
     */
    public int newPos = 0;

    /**
     * DataInit reads both extras back: "classes" as the category string and "position" as the
     * starting index.
     */
    public static void startActivity(Context context, String classes, int position) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("classes", classes);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(cl_top);
        // DataInit must run first because RecyclerViewInit reads mbDataList and position, and
        // initListener needs the layout manager that RecyclerViewInit creates.
        DataInit();
        RecyclerViewInit();
        initListener();
        createClick();
        // SaveSuccess closes the page; UpdateCollect and UpdateVIP copy the collect flag or time of
        // the template saved under "ab_name" into the loaded items and redraw.
        createEventBus(messageEvent -> {
            if (messageEvent.getMessage() == MessageEvent.SaveSuccess) {
                finish();
            }
            if (messageEvent.getMessage() == MessageEvent.UpdateCollect) {
                if (!type.equals("收藏")) {
                    DataUtil.getAllData(type);
                } else {
                    mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
                }

                // If several rows share the stored name, the last row's collect value wins; an
                // empty value leaves loaded items unchanged.
                List<MbData> list = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(MbData.class);
                String collect = "";
                if (list.size() != 0) {
                    for (MbData data : list) {
                        collect = data.getCollect();
                    }
                }
                if (mDrawList != null && mDrawList.size() != 0)
                    for (TestItem testItem : mDrawList) {
                        if (testItem.getNormalVideo() != null && testItem.getNormalVideo().getName() != null && testItem.getNormalVideo().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                            if (!collect.equals("")) {
                                testItem.getNormalVideo().setCollect(collect);
                            }
                        }
                    }
                imageDetailAdapter.setmDataList(mDrawList);
                imageDetailAdapter.notifyDataSetChanged();
            }
            if (messageEvent.getMessage() == MessageEvent.UpdateVIP) {
                if (!type.equals("收藏")) {
                    mbDataList = DataUtil.getAllData(type);
                } else {
                    mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
                }

                // As above, but with time: a time of 0, meaning no matching row, leaves loaded
                // items unchanged.
                List<MbData> list = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(MbData.class);
                long newTime = 0;
                if (list.size() != 0) {
                    for (MbData data : list) {
                        newTime = data.getTime();
                    }
                }
                if (mDrawList != null && mDrawList.size() != 0)
                    for (TestItem testItem : mDrawList) {
                        if (testItem.getNormalVideo() != null && testItem.getNormalVideo().getName() != null && testItem.getNormalVideo().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                            if (newTime != 0)
                                testItem.getNormalVideo().setTime(newTime);
                        }
                    }
                imageDetailAdapter.setmDataList(mDrawList);
                imageDetailAdapter.notifyDataSetChanged();
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    private void createClick() {
        addClick(new int[]{R.id.iv_back, R.id.tv_title, R.id.ban_click}, view -> {
            // Repeated fast taps are dropped; only the back button acts, while taps on the title
            // and on the ban_click overlay are consumed without effect.
            if (isFastClick()) return;
            if (view.getId() == R.id.iv_back) {
                finish();
            }
        });

    }

    private void DataInit() {
        Intent intent = getIntent();
        type = intent.getStringExtra("classes");
        position = intent.getIntExtra("position", 0);
        // A missing category (null) falls through to the collection query, which takes collected
        // rows outside the "热门" class.
        if (type != null && !type.equals("收藏")) {
            mbDataList = DataUtil.getAllData(type);
        } else {
            mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
        }

    }

    private void RecyclerViewInit() {
        // Example: a 2000px window at density 3 loses 852px, giving 1148, and items get 1148 * 9 /
        // 16 = 645px.
        height = CommonUtil.getWindowHeight(this) - SizeUtils.dp2px(284);
        // Example: a start position of 10 first falls below sizePosition[2] = 17, so addNUmber =
        // 2.
        for (int i = 0; i < sizePosition.length; i++) {
            if (position < sizePosition[i]) {
                addNUmber = i;
                break;
            }
        }
        if (!CommonUtil.isVip()) {
            // Counts the batches that still leave templates after them. Example: 20 templates,
            // position 0 leaves 19; minus 2 gives 17, minus 3 gives 14, minus 10 gives 4, each
            // positive, so total = 3. The next minus 10 gives -6 and stops, and total then becomes
            // 23.
            int NUMBER = mbDataList.size() - position - 1;
            for (int i = 0; i < size.length; i++) {
                NUMBER -= size[i];
                if (NUMBER > 0) {
                    total += 1;
                } else {
                    break;
                }
            }
        }
        total += mbDataList.size();
        Log.e(TAG, "RecyclerViewInit: " + total);
        mLayoutManager = new ViewPagerLayoutManager(ImageDetailActivity.this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The callback's position is an index into mDrawList. VIP templates the user cannot use
        // are flagged in preferences before navigating; all other templates clear the VIP flags.
        imageDetailAdapter = new ImageDetailAdapter(this, mDrawList, height * 9 / 16, total, position -> {

            PreferenceUtil.put("backgroundAd", false);

            if (mDrawList.get(position).getNormalVideo().isVip() && !CommonUtil.isImageVIP(mDrawList.get(position).getNormalVideo())) {
                PreferenceUtil.put("backgroundAd", true);
                PreferenceUtil.put("mattingIntoVip", true);
                PreferenceUtil.put("mattingIntoName", mDrawList.get(position).getNormalVideo().getName());
                ClickReCall(position);
            } else {
                PreferenceUtil.put("backgroundVip", false);
                PreferenceUtil.put("mattingIntoVip", false);
                ClickReCall(position);

            }
        });

        // Leaves the page when the start index is outside the data; the adapter is then never
        // attached.
        if (position >= mbDataList.size()) {
            finish();
            return;
        }
        newPos = position;
        mRecyclerView.setAdapter(imageDetailAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next batch only when scrolling has stopped at the bottom; the load
                // runs synchronously, so the flag only guards against reentry.
                if (!mIsLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        mIsLoading = true;
                        initListData();
                        mIsLoading = false;
                    }
                }
            }
        });
        // Before the first slice, appends the sum of the first addNUmber batch sizes. Example:
        // addNUmber 2 appends 2 + 3 = 5 templates. An adapter count already at total returns from
        // the whole method, skipping the first slice and the scroll.
        if (addNUmber != 0) {
            int num = imageDetailAdapter.getItemCount();
            if (num >= total) {
                return;
            }
            int preloadCount = 0;
            for (int i = 0; i < addNUmber; i++) {
                preloadCount += size[i];
            }
            for (int j = 0; j < preloadCount; ++j) {
                if (start < mbDataList.size()) {
                    mDrawList.add(new TestItem(mbDataList.get(start), null));
                    imageDetailAdapter.notifyItemInserted(num + j);
                    start++;
                } else {
                    break;
                }
            }

        }
        mIsLoading = false;
        // Appends position + 2 more templates after any preload, so the starting template and the
        // one after it are loaded; with position 10 and the 5 above, 17 items end up loaded.
        initListDataFirst();
        // Finds the first loaded template with the starting template's name; when names are
        // distinct, this is position itself.
        for (int i = 0; i < mDrawList.size(); i++) {
            if (mDrawList.get(i).getNormalVideo().getName().equals(mbDataList.get(position).getName())) {
                scrollPosition = i;
                break;
            }
        }
        // Scrolls after 100ms, then again after 700ms, when the blocking overlay is hidden and the
        // starting page's animation begins.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(scrollPosition);

                        }

                    }
                });
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(scrollPosition);
                            ban_click.setVisibility(View.GONE);
                            imageDetailAdapter.startAnimal(newPos);
                        }

                    }
                });
            }
        }, 700);

    }

    /**
     * Returns once the adapter holds more than total items. Otherwise it appends the next batch,
     * size[addNUmber] clamped to the last entry (10), stopping early at the end of the data.
     * addNUmber only advances while templates remain.
     */
    private void initListData() {
        int num = imageDetailAdapter.getItemCount();
        if (num > total) {
            return;
        }
        for (int i = 0; i < size[Math.min(addNUmber, size.length - 1)]; i++) {
            if (start < mbDataList.size()) {
                mDrawList.add(new TestItem(mbDataList.get(start), null));
                imageDetailAdapter.notifyItemInserted(num + i);
                start++;
            } else {
                break;
            }
        }
        if (start < mbDataList.size()) {
            addNUmber++;
        }

    }

    /**
     * Appends position + 2 templates, or fewer at the end of the data. addNUmber advances only
     * when templates remain and more than 2 follow position, e.g. 20 templates at position 17
     * leaves 3 and advances.
     */
    private void initListDataFirst() {

        int num = imageDetailAdapter.getItemCount();
        if (num >= total) {
            return;
        }
        for (int i = 0; i < position + 2; i++) {
            if (start < mbDataList.size()) {
                mDrawList.add(new TestItem(mbDataList.get(start), null));
                imageDetailAdapter.notifyItemInserted(num + i);
                start++;
            } else {
                break;
            }
        }
        if (start < mbDataList.size()) {
            if ((mbDataList.size() - position) > 2) {
                addNUmber++;
            }
        }

    }

    /**
     * Reads the template at the given mDrawList index and writes a fixed set of mode flags to
     * preferences before choosing its class.
     */
    private void ClickReCall(int position) {
        MbData mbData = mDrawList.get(position).getNormalVideo();
        if (mbData == null) {
            return;
        }
        PreferenceUtil.put("mainInto", true);
        PreferenceUtil.put("chooseBg", false);
        PreferenceUtil.put("aiFace", true);
        PreferenceUtil.put("changeHead", false);
        PreferenceUtil.put("changeFace", false);
        PreferenceUtil.put("chooseTemplate", false);
        // A collected entry must match exactly one row with the same name outside the collection
        // class. No match or several matches abort without navigating; otherwise that row's class
        // is stored instead.
        if (mbData.getClasses().equals("收藏")) {
            List<MbData> dbData = LitePal.where("name= ? and classes!= ?", mbData.getName(), "收藏").find(MbData.class);
            if (dbData.size() != 1) {
                return;
            } else {
                PreferenceUtil.put("classes", dbData.get(0).getClasses());
            }
        } else {
            PreferenceUtil.put("classes", mbData.getClasses());
        }
        PreferenceUtil.put("mbName", mbData.getName());
        permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Asks for storage read and write permission with request code 1063. On grant, opens
        // OwnPhotoActivity for result 158, passing the mDrawList index under the "classes" key;
        // otherwise shows a toast pointing to the app's permission settings.
        NotifyUtil.permissionRequest(ImageDetailActivity.this, "babyPhotoAlbumQuest2", 1063, CommonUtil.getTips(3), permission, new NotifyUtil.IHomePermissionCallback() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    Intent intent = new Intent(ImageDetailActivity.this, OwnPhotoActivity.class);
                    intent.putExtra("classes", position);
                    startActivityForResult(intent, 158);
                } else {
                    CommonUtil.showToast(ImageDetailActivity.this, "请到设置-应用-权限管理中开启存储权限");
                }
            }
        });

    }

    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.d(TAG, "初始化完成");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d(TAG, "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                newPos = -1;
                if (position >= 0 && position < mbDataList.size() && tv_title != null) {
                    if (mDrawList.get(position).getNormalVideo() != null) {
                        newPos = position;
                        imageDetailAdapter.startAnimal(newPos);
                    } else {
                        imageDetailAdapter.stopAnimal();
                    }
                    Log.d(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                } else {
                    if (imageDetailAdapter != null) {
                        imageDetailAdapter.stopAnimal();
                    }
                }
            }
        });

    }

    /**
     * Returns the text "null", not a null reference, for an empty name or JSON, unparseable JSON,
     * a missing key or an empty value. Example: name "a" with {"a":"x"} gives "x", while name "b"
     * gives "null".
     */
    public static String parseJson(String name, String json) {
        String value = "null";
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(json)) {
            return value;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString(name);
            if (TextUtils.isEmpty(value)) {
                value = "null";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
