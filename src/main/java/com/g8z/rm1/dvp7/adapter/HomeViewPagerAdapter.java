/*
 * Gives a ViewPager its pages from a list of Fragments passed in at construction: the page count
 * is the list's size and page i is the list's i-th fragment. FragmentPagerAdapter attaches those
 * fragments through the given FragmentManager.
 */
package com.g8z.rm1.dvp7.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

//首页适配器
public class HomeViewPagerAdapter extends FragmentPagerAdapter {


    public ViewPager viewPager;
    public ArrayList<Fragment> viewList;

    public HomeViewPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> viewList) {
        super(fm);
        this.viewList = viewList;
    }

    /**
     * 页面的数量
     *
     * @return
     */
    @Override
    public int getCount() {
        // PagerAdapter requires notifyDataSetChanged whenever this count changes, so the list must
        // not grow or shrink without it.
        return viewList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the stored instance rather than creating one.
        return viewList.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the Fragment, so its view is what the pager holds.
        return ((Fragment) object).getView() == view;
    }

}
