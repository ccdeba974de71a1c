package com.ms.banner.listener;

import java.util.List;

/** Small replacement of com.ms.banner's click listener (not served by any registry). */
public interface OnBannerClickListener<T> {
    void onBannerClick(List<T> datas, int position);
}
