package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of com.ms.banner.Banner (not served by any registry): a paging banner over
 * androidx ViewPager. It shows the pages it is given (each made by the holder passed), turns them
 * every few seconds once started while it is on screen, and reports a tap with the page's position.
 */
public class Banner extends FrameLayout {

    private static final int DELAY_MS = 2000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> datas = new ArrayList<>();
    private BannerViewHolder holder;
    private OnBannerClickListener listener;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (started && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.holder = holder;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** Only style 0 (no indicator) is used; the banner draws no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        viewPager.addOnPageChangeListener(onPageChangeListener);
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PageAdapter());
        started = true;
        schedule();
        return this;
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (started && isAttachedToWindow()) {
            handler.postDelayed(turn, DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return holder == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = holder.createView(container.getContext(), position, datas.get(position));
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(datas, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
