/*
 * Shows one category of MbData templates from LitePal in a RecyclerView page. Its arguments give
 * the category name and the initial selection. Loading is lazy: finishCreateView and
 * setUserVisibleHint each try lazyLoad, which only proceeds once the view exists and the page is
 * visible. It then fills the adapter after a short delay. An event-bus subscriber, registered once
 * per instance, adjusts or reloads the selection when other pages change it.
 */
package com.g8z.rm1.dvp7.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.CutMbAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CutMbItemFragment extends BaseFragment {
    @BindView(R.id.rl_mb)
    public RecyclerView rl_mb;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    /**
     * Guards the event-bus registration so a repeated finishCreateView does not subscribe a second
     * time.
     */
    public boolean isLoad = false;

    /**
     * Default category; finishCreateView replaces it with the "name" argument.
     */
    public String classes = "热门";

    /**
     * Starts empty; the adapter is built on this list before any rows are queried.
     */
    public List<MbData> mbData = new ArrayList<>();
    public CutMbAdapter cutMbAdapter;
    /**
     * Adapter position to select and scroll near; taken from the "pos" argument unless a saved
     * "savePos" overrides it in lazyLoad.
     */
    public int initPos;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cut_mb_item;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isViewCreated=true;
        // Arguments must be present with "name" and "pos"; a fragment created without them fails
        // on the next line.
        Bundle myBundle = getArguments();
        classes = myBundle.getString("name");
        initPos = myBundle.getInt("pos");
        recycleviewInit();
        // The loading tip stays visible until lazyLoad's delayed task hides it, so a page that is
        // never shown keeps it.
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setTextColor(Color.WHITE);
        tv_tips.setText("加载中");
        lazyLoad();
        if (isLoad){
            return;
        }
        isLoad = true;
        createEventBus(messageEvent -> {
            if (!isAdded()){
                return;
            }
            // PushItem clears the selection in every page except the one whose category is stored
            // in "myClasses".
            if (messageEvent.getMessage() == MessageEvent.PushItem) {
                if (cutMbAdapter == null) {
                    return;
                }
                if (!PreferenceUtil.getString("myClasses", "").equals(classes)) {
                    cutMbAdapter.cancelSelect();
                }
            }
            // PushCancelItem clears the selection only in the page whose category is stored in
            // "myClasses".
            if (messageEvent.getMessage() == MessageEvent.PushCancelItem) {
                if (cutMbAdapter == null) {
                    return;
                }
                if (PreferenceUtil.getString("myClasses", "").equals(classes)) {
                    cutMbAdapter.cancelSelect();
                }
            }
            // UpdateVIP reloads the page named by "myClasses2" and reselects "select_position_ad";
            // the hot category is reloaded unselected and other pages just drop their selection.
            if (messageEvent.getMessage() == MessageEvent.UpdateVIP) {
                if (cutMbAdapter == null) {
                    return;
                }
                if (PreferenceUtil.getString("myClasses2", "").equals(classes)) {
                    mbData = LitePal.where("classes= ?", classes).find(MbData.class);
                    cutMbAdapter.pushData(mbData, PreferenceUtil.getInt("select_position_ad", 0));
                    if (PreferenceUtil.getInt("select_position_ad", 0) > 3) {
                        rl_mb.scrollToPosition(PreferenceUtil.getInt("select_position_ad", 0) - 2);
                    }
                } else {
                    if (classes.equals("热门")) {
                        mbData = LitePal.where("classes= ?", classes).find(MbData.class);
                        cutMbAdapter.pushData(mbData, -1);
                    } else {
                        cutMbAdapter.pushData(-1);
                    }
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void recycleviewInit() {
        cutMbAdapter = new CutMbAdapter(requireContext(), mbData);
        rl_mb.setAdapter(cutMbAdapter);
    }


    private void lazyLoad() {
        // isAdded keeps the load from running after the fragment leaves its host.
        if (isViewCreated && isUIVisible && isAdded()) {
            tv_tips.setText("加载中...");
            // "savePos" is consumed once: its value replaces initPos and the key is reset to -1,
            // so later loads fall back to the argument position.
            if (PreferenceUtil.getInt("savePos", -1) != -1) {
                initPos = PreferenceUtil.getInt("savePos", 0);
                PreferenceUtil.put("savePos", -1);
            }
            mbData = LitePal.where("classes= ?", classes).find(MbData.class);
            // The rows are queried now but pushed 700 ms later, together with hiding the tip and
            // scrolling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cutMbAdapter != null) {
                        cutMbAdapter.pushData(mbData, initPos);
                    }
                    tv_tips.setVisibility(View.INVISIBLE);
                    // Scrolls so the selection sits two rows below the top: initPos 6 scrolls to
                    // 4, while positions 0 to 3 leave the list at its start.
                    if (initPos > 3) {
                        rl_mb.scrollToPosition(initPos - 2);
                    }
                }
            }, 700);
            // Clearing both flags makes the load happen once; only finishCreateView sets
            // isViewCreated again.
            isViewCreated = false;
            isUIVisible = false;
        }
    }
}
