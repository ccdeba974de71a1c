/*
 * Supplies ViewPager pages, one for each ProBean, each an inflated layout whose image Glide loads
 * from the bean's src. instantiateItem adds the page to the container and returns the page view
 * itself as the key. isViewFromObject compares that key by identity, and destroyItem removes the
 * view.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.ProBean;

import java.util.ArrayList;
import java.util.List;

public class ProAdapter extends PagerAdapter {

    public Context mContext;
    public List<ProBean> list = new ArrayList<>();
    public LayoutInflater inflater = null;

    public ProAdapter(List<ProBean> list, Context mContext){
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is keyed by its own root view, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent because the container adds it afterwards; every call builds a
        // new page and none is reused.
        View itemView = inflater.inflate(R.layout.layout_pro_vp2,null);
        ImageView iv_pro_item = itemView.findViewById(R.id.iv_pro_item);
        Glide.with(mContext).load(list.get(position).getSrc()).into(iv_pro_item);
        container.addView(itemView);
        return itemView;
    }

    public class ViewHolder{
        public TextView tv_item_title;
        public TextView tv_item_content;
        public ImageView iv_pro_item;
    }
}
