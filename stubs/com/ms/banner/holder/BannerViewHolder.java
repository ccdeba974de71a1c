package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/** Small replacement of com.ms.banner's page holder (not served by any registry): makes the view of one page. */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
