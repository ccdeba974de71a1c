/*
 * Shows the baby's profile and a newest-first list of photo groups. The profile text and avatar
 * come from PreferenceUtil and are refreshed in onResume. The list is rebuilt from every stored
 * BabyData row when the view is created and whenever an UpdateBabyPhoto event arrives. Rows with
 * exactly the same time merge into one BabyListData, and the shared babyListDataList instance
 * feeds CardAdapterVertical, so the adapter must exist before the first rebuild. Click handlers
 * launch the edit, info and photo-picking screens behind a shared 500 ms repeat-tap guard.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.TimePhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.BabyPhotoInfoActivity;
import com.g8z.rm1.dvp7.babyphoto.PhotoEditActivity;
import com.g8z.rm1.dvp7.babyphoto.adapter.CardAdapterVertical;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.getClickPosition;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class BabyFragment extends BaseFragment {
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.cl_add_photo)
    public ConstraintLayout cl_add_photo;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_name_2)
    public TextView tv_name_2;
    @BindView(R.id.tv_birth)
    public TextView tv_birth;
    @BindView(R.id.tv_birth_2)
    public TextView tv_birth_2;
    @BindView(R.id.tv_birth_tips)
    public TextView tv_birth_tips;
    @BindView(R.id.iv_home_head)
    public ImageView iv_home_head;
    @BindView(R.id.iv_baby_photo_2)
    public ImageView iv_baby_photo_2;
    @BindView(R.id.rc_baby_photo)
    public RecyclerView rc_baby_photo;
    /**
     * Time of the last accepted tap. The edit, info and add-photo buttons share it, so an accepted
     * tap on any one of them blocks all three for 500 ms.
     */
    public long currentTime;
    /**
     * Filled in place by setData. The same instance is handed to the adapter and read by the item
     * click handler, so it is cleared and refilled rather than replaced.
     */
    public ArrayList<BabyListData> babyListDataList = new ArrayList<>();
    public CardAdapterVertical mCardAdapterVertical;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baby;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        //判断是否有刘海高度
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_top.getLayoutParams();
            // A positive stored notch height becomes cl_top's layout height; otherwise
            // setStatusHeight sizes it.
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            cl_top.setLayoutParams(layoutParams);
        } else {
            setStatusHeight(cl_top);
        }
        //监听滑动变化
        setAvatorChange();
        //初始化recyclerview
        recyclerViewInit();
        //设置宝宝数据
        setData();
        //收到刷新消息时重新加载数据
        createEventBus(event -> {
            // Events can arrive after the fragment is detached; returning early keeps setData from
            // touching the adapter and views then.
            if (!isAdded()) {
                return;
            }
            if (event.getMessage() == MessageEvent.UpdateBabyPhoto) {
                setData();
            }
        });
    }

    /**
     * Must run before setData, which calls pushBirthDate and notifyDataSetChanged on
     * mCardAdapterVertical and would throw a NullPointerException while the adapter is still null.
     */
    private void recyclerViewInit() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_baby_photo.setLayoutManager(mLayoutManager);
        mCardAdapterVertical = new CardAdapterVertical(requireContext(), babyListDataList, new getClickPosition() {
            @Override
            public void returnPosition(int position) {
                Intent intent = new Intent(requireContext(), BabyPhotoInfoActivity.class);
                // The whole group at the tapped position goes to BabyPhotoInfoActivity as a
                // Serializable extra under the key "list". The position indexes the sorted list as
                // it is currently shown.
                intent.putExtra("list", babyListDataList.get(position));
                startActivity(intent);
            }
        });

        rc_baby_photo.setAdapter(mCardAdapterVertical);
    }

    private void setAvatorChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // This is the fraction of the collapse range scrolled: a range of 300 and an
                // offset of -150 give 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Anything short of full collapse snaps to 0, so the bars swap only at exactly 1.
                // An offset of -300 out of 300 shows the toolbar, while -299 keeps the add-photo
                // bar.
                if (alpha < 1) {
                    alpha = 0;
                }
                // cl_add_photo is null after the bindings are cleared, and the listener then
                // changes nothing.
                if (cl_add_photo != null) {
                    if (alpha == 1) {
                        cl_add_photo.setVisibility(View.INVISIBLE);
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        cl_add_photo.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    //获取下一个生日的日期（yyyy-MM-dd），今天之前的生日取明年
    private String getNext() {
        //重新获取生日
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        //获取年份
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based; adding 1 lets the value be compared with the stored
        // month.
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        // A birthday earlier in the year rolls over to next year, but today itself stays in this
        // year. With today at month 6 day 15, month 3 or month 6 day 10 give year+1, while month 6
        // day 15 keeps the year.
        if (month < thisMonth || month == thisMonth && day < thisDay) year += 1;
        String yearStr = year + "";
        String monthStr = month + "";
        String dayStr = day + "";
        // Pads to two digits, so month 3 day 7 becomes "03-07"; preferences that were never set
        // give "00-00".
        if (month < 10) monthStr = "0" + monthStr;
        if (day < 10) dayStr = "0" + dayStr;
        return yearStr + "-" + monthStr + "-" + dayStr;
    }

    //设置宝宝信息
    private void setBabyInfo() {
        // Guards the requireContext calls below, which throw if the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        String name = PreferenceUtil.getString("name", "");
        String birth = PreferenceUtil.getString("babyBirth", "");
        String headPath = PreferenceUtil.getString("headPath", "");
        // An empty stored value leaves the current text as it is. A name longer than 9 characters
        // keeps its first 9 plus "...", so a 12-character name shows as 9 characters and three
        // dots.
        if (!name.equals("")) {
            if (name.length() > 9) {
                name = name.substring(0, 9) + "...";
            }
            tv_name.setText(name);
            tv_name_2.setText(name);
        }
        if (!birth.equals("")) {
            tv_birth.setText("生日:" + birth);
            tv_birth_2.setText("生日:" + birth);
            //获取距离生日的时间
            int dayCount = CommonUtil.getGapCount(CommonUtil.getDateToString(System.currentTimeMillis()), getNext());
            if (dayCount == 0) {
                tv_birth_tips.setText("今天是你的生日哦！");
            } else {
                tv_birth_tips.setText("距离下次生日还有:" + dayCount + "天");
            }
        }
        if (!headPath.equals("")) {
            // The same avatar path is loaded into both the expanded and the collapsed header
            // images.
            Glide.with(requireContext()).load(headPath).into(iv_home_head);
            Glide.with(requireContext()).load(headPath).into(iv_baby_photo_2);
        }
    }

    //设置数据
    private void setData() {
        //这里开始设置数据
        List<BabyData> babyList = LitePal.findAll(BabyData.class);
        // Cleared first so each rebuild starts empty; repeated event-driven calls would otherwise
        // duplicate groups.
        babyListDataList.clear();
        //遍历数据,按时间分组
        for (BabyData babyData : babyList) {
            //获取time
            long time = babyData.getTime();
            boolean isHave = false;
            int index = 0;
            // Linear search for a group with exactly the same time; times that differ at all form
            // separate groups.
            for (int i = 0; i < babyListDataList.size(); i++) {
                if (time == babyListDataList.get(i).getTime()) {
                    index = i;
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                //之前存在过
                BabyListData babyListData = babyListDataList.get(index);
                List<String> stringList = babyListData.getPathList();
                stringList.add(babyData.getPath());
                // The type follows the path count: a new group is 0, a second path makes it 1, and
                // a third or later path makes it 2. For example, three rows with equal time end as
                // one group of three paths with type 2.
                if (stringList.size() == 2) {
                    babyListData.setType(1);
                } else {
                    babyListData.setType(2);
                }
                // stringList is the group's own list, already changed above, so this call stores
                // the same reference again.
                babyListData.setPathList(stringList);

            } else {
                //第一次
                BabyListData babyListData = new BabyListData();
                babyListData.setTime(time);
                List<String> stringList = new ArrayList<>();
                stringList.add(babyData.getPath());
                babyListData.setPathList(stringList);
                babyListData.setType(0);
                babyListDataList.add(babyListData);
            }
        }
        //重新排序
        sortRealData(babyListDataList);
        //刷新
        mCardAdapterVertical.pushBirthDate();
        mCardAdapterVertical.notifyDataSetChanged();
    }

    private void sortRealData(ArrayList<BabyListData> list) {
        //按时间降序排列
        Collections.sort(list, new Comparator<BabyListData>() {
            @Override
            public int compare(BabyListData o1, BabyListData o2) {
                // The arguments are swapped to give descending order. Long.compare avoids the
                // overflow that subtracting two longs and casting the result to int could cause.
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
    }

    @Override
    public void onResume() {
        // Profile data is reread on every resume, so values changed while another screen was in
        // front appear on return.
        super.onResume();
        //获取宝宝信息
        setBabyInfo();
    }

    /**
     * Rebuilt on each add-photo tap before it is passed to the permission request.
     */
    public String[] permission = null;

    @OnClick({R.id.toolbar, R.id.cl_add_photo, R.id.iv_back, R.id.iv_edit, R.id.iv_share, R.id.cl_baby_info, R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toolbar clicks are bound but take no action here.
            case R.id.toolbar:
                break;
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.iv_edit:
                // A tap within 500 ms of the last accepted one is dropped; currentTime moves only
                // when a tap passes.
                if (System.currentTimeMillis() - currentTime < 500) return;
                currentTime = System.currentTimeMillis();
                startActivityForResult(new Intent(requireContext(), PhotoEditActivity.class), 159);
                break;
            case R.id.iv_share:
                BFYMethod.share(requireContext());
                break;
            case R.id.cl_baby_info:
                if (System.currentTimeMillis() - currentTime < 500) return;
                currentTime = System.currentTimeMillis();
                startActivityForResult(new Intent(requireContext(), AmendInfoActivity.class), 157);
                break;
            case R.id.cl_add_photo:
            case R.id.iv_add_photo:
                if (System.currentTimeMillis() - currentTime < 500) return;
                currentTime = System.currentTimeMillis();
                // Both storage permissions are requested together. The callback opens
                // TimePhotoActivity only when they are granted and otherwise shows a toast
                // pointing to the system settings.
                permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                NotifyUtil.permissionRequest(requireContext(), "babyPhotoAlbumQuest1", 1043, CommonUtil.getTips(3), permission, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean isOpen) {
                        if (isOpen) {
                            //开启相册模式
                            startActivityForResult(new Intent(requireContext(), TimePhotoActivity.class), 158);
                        } else {
                            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
                break;
        }
    }
}
