package com.g8z.rm1.dvp7.wighet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page of the "more apps" strip: the picture at the item's uri.
 */
public class MoreViewHolder implements BannerViewHolder<ProBean2> {

    @Override
    public View createView(Context context, int position, ProBean2 data) {
        // A new ImageView per call; nothing is reused between pages.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads asynchronously, tied to the context's lifecycle, so the view is returned
        // before its picture arrives.
        Glide.with(context).load(data.getUri()).into(imageView);
        return imageView;
    }
}
