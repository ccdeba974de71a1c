/*
 * Hosts a two-page ViewPager holding a HomeEventFragment and a RemakeFragment, with tv_card and
 * tv_remake acting as tabs. Switching pages, through a swipe or a tab click, updates pos and
 * restyles the tabs with a theme-dependent drawable chosen from the "theme" preference. onResume
 * refreshes the event page's card adapters when the stored CardItem count changes or a preference
 * flag asks for it. onHiddenChanged refreshes the remake page and the tab styling when the
 * fragment becomes visible. The remaining public methods forward to the event fragment.
 */
package com.g8z.rm1.dvp7.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.HomeViewPagerAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;

import org.litepal.LitePal;

public class HomeRecordFragment extends BaseFragment {
    @BindView(R.id.vp_home)
    public ViewPager vp_home;
    @BindView(R.id.tv_card)
    public TextView tv_card;
    @BindView(R.id.tv_remake)
    public TextView tv_remake;
    @BindView(R.id.iv_vp_bg)
    public ConstraintLayout iv_vp_bg;

    /**
     * Both child fragments are created with this fragment and reused for its lifetime; the pager
     * adapter receives these same instances.
     */
    public HomeEventFragment homeEventFragment = new HomeEventFragment();
    public RemakeFragment remakeFragment = new RemakeFragment();
    public HomeViewPagerAdapter homeViewPagerAdapter;
    public ArrayList<Fragment> viewList;
    /**
     * Index of the selected page, 0 for the event page and 1 for the remake page; kept in step by
     * onPageSelected.
     */
    public int pos = 0;

    /**
     * Drawable applied to the selected tab. It stays 0 until a non-empty theme is read, and
     * setBackgroundResource(0) leaves that tab with no background.
     */
    public int resourceId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_record;
    }


    //挂载页面
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Raises iv_vp_bg above its siblings in drawing order.
        iv_vp_bg.bringToFront();
        // Baseline card count; onResume refreshes the adapters only when the stored count differs
        // from it.
        num = LitePal.findAll(CardItem.class).size();
        initFragment();
    }



    private void initFragment() {
        themeInit();
        Log.e("aadds", "ssa");
        // themeInit runs first so the initial tab styling already uses the theme drawable.
        titleChange(0);
        vp_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                Log.e("aadds", "ssa" + position);
                titleChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewList = new ArrayList<>();
        viewList.add(homeEventFragment);
        viewList.add(remakeFragment);
        homeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), viewList);
        vp_home.setAdapter(homeViewPagerAdapter);
        vp_home.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps both child fragments attached whichever page is
        // shown.
        vp_home.setOffscreenPageLimit(1);
    }


    @OnClick({R.id.tv_card, R.id.tv_remake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card:
                // Guards skip a no-op page change; tab restyling happens in onPageSelected, not
                // here.
                if (pos != 0) {
                    vp_home.setCurrentItem(0);
                }
                break;
            case R.id.tv_remake:
                if (pos != 1) {
                    vp_home.setCurrentItem(1);
                }
                break;
        }
    }


    /**
     * Gives the selected tab white text and the theme drawable, and the other tab black text with
     * no background; any pos other than 0 counts as the remake tab.
     */
    public void titleChange(int pos) {
        if (pos == 0) {
            tv_card.setTextColor(Color.WHITE);
            tv_remake.setTextColor(Color.BLACK);
            tv_card.setBackgroundResource(resourceId);
            tv_remake.setBackground(null);
        } else {
            tv_remake.setTextColor(Color.WHITE);
            tv_card.setTextColor(Color.BLACK);
            tv_remake.setBackgroundResource(resourceId);
            tv_card.setBackground(null);
        }
    }

    public int num;

    @Override
    public void onResume() {
        super.onResume();
        themeInit();
        int cardCount = LitePal.findAll(CardItem.class).size();
        // Refreshes when the count changed or "needPushAddTemp" is set; the flag is reset first so
        // it triggers only one refresh. Example: num 3 and four stored cards lead to a refresh and
        // num becomes 4.
        if (num != cardCount || PreferenceUtil.getBoolean("needPushAddTemp", false)) {
            PreferenceUtil.put("needPushAddTemp", false);
            Log.e("11add", "ads");
            num = LitePal.findAll(CardItem.class).size();
            homeEventFragment.mCardAdapterVertical.updateData();
            homeEventFragment.mCardAdapterVertical.notifyDataSetChanged();
            // The horizontal adapter is pointed at the vertical adapter's list, so both show the
            // same data after updateData.
            homeEventFragment.mCardAdapter.mData = homeEventFragment.mCardAdapterVertical.mData;
            homeEventFragment.mCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // "pushRemake" is consumed here: if set, the remake page rebuilds its UI once and the
            // flag is cleared; otherwise only its background is refreshed.
            if (PreferenceUtil.getBoolean("pushRemake", false)) {
                remakeFragment.pushUI();
                PreferenceUtil.put("pushRemake", false);
            }else {
                remakeFragment.pushBg();
            }
            // Same theme mapping as themeInit, so a theme changed while hidden takes effect before
            // the tabs are restyled.
            String theme = PreferenceUtil.getString("theme", "");
            if (!"".equals(theme)) {
                if (theme.equals("red")) {
                    resourceId = R.drawable.bg_vp_red;
                } else if (theme.equals("blue")) {
                    resourceId = R.drawable.bg_vp_blue;
                } else {
                    resourceId = R.drawable.bg_vp_yellow;
                }
            }
            // Reapplies the remembered page and its tab styling with the current drawable.
            vp_home.setCurrentItem(pos);
            titleChange(pos);
        }
    }

    /**
     * This and the later delegating methods forward to homeEventFragment.
     */
    public void updateCard() {
        homeEventFragment.updateCard();
    }

    public void updateUi(){
        homeEventFragment.updateUi();
    }


    /**
     * "red" and "blue" pick matching drawables, any other non-empty value picks yellow, and an
     * empty value keeps the previous resourceId.
     */
    public void themeInit() {
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                resourceId = R.drawable.bg_vp_red;
            } else if (theme.equals("blue")) {
                resourceId = R.drawable.bg_vp_blue;
            } else {
                resourceId = R.drawable.bg_vp_yellow;
            }
        }
    }

    public void notifyDataSetChanged() {
        homeEventFragment.notifyDataSetChanged();
    }

    /**
     * Returns whatever the event fragment reports for cancelling its card deletion.
     */
    public boolean cancelCardDetele() {
        return homeEventFragment.cancelCardDetele();
    }

    public void hidePro(){
        homeEventFragment.hidePro();
    }
}
