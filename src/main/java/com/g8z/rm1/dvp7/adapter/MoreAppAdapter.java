/*
 * Builds one ViewPager page per ProBean2 in list. Each page inflates layout_more_app and has Glide
 * load the bean's URI into iv_pro_item with GlideRoundTransform(mContext, 8). The inflated view is
 * both added to the container and returned as the page key, which is why isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class MoreAppAdapter extends PagerAdapter {

    public class ViewHolder {
        public TextView tv_item_title;
        public TextView tv_item_content;
        public ImageView iv_pro_item;
    }

    public List<ProBean2> list = new ArrayList<>();
    public Context mContext;
    public LayoutInflater inflater = null;

    public MoreAppAdapter(List<ProBean2> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // PagerAdapter needs notifyDataSetChanged whenever this size changes.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root's XML layout params are dropped and addView gives
        // it the container's defaults.
        View view = inflater.inflate(R.layout.layout_more_app, null);
        ImageView iv_pro_item = view.findViewById(R.id.iv_pro_item);
        Log.e("zzxc", list.get(position).getUri());
        Glide.with(mContext)
                .load(list.get(position).getUri())
                .transform(new GlideRoundTransform(mContext, 8))
                .into(iv_pro_item);

        container.addView(view);
        return view;
    }
}
