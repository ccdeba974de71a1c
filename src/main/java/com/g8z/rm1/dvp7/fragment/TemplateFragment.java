/*
 * Shows the template categories of DataUtil.AI_BACKGROUND_TAG as a horizontal tab strip and the
 * selected category's rows from DataUtil.getAllData in a two-column grid. The field classes holds
 * the selected category: a tab tap changes it and reloads the grid, and a template tap passes it,
 * with the tapped position, to ImageDetailActivity. The grid is redrawn on the BuyVip event and
 * reread each time the fragment is shown again.
 */
package com.g8z.rm1.dvp7.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.ImageDetailActivity;
import com.g8z.rm1.dvp7.adapter.TabMbAdapter;
import com.g8z.rm1.dvp7.adapter.TemplateAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.DataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home's templates tab: the template categories in a tab strip and the templates of the selected
 * category in a grid; a tap opens ImageDetailActivity at that template.
 */
public class TemplateFragment extends BaseFragment {
    @BindView(R.id.rc_tab)
    public RecyclerView rc_tab;
    @BindView(R.id.rc_template)
    public RecyclerView rc_template;

    public TabMbAdapter tabMbAdapter;
    public TemplateAdapter templateAdapter;
    public List<String> tabList = new ArrayList<>();
    public List<MbData> mbDataList = new ArrayList<>();
    /**
     * The selected category; the template click reads it at tap time, so the detail screen always
     * gets the category showing when the tap happens.
     */
    public String classes = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    public void finishCreateView(Bundle state) {
        tabList = new ArrayList<>(Arrays.asList(DataUtil.AI_BACKGROUND_TAG));
        // The first tag is the starting selection; the tag array must hold at least one entry, as
        // get(0) throws on an empty list.
        classes = tabList.get(0);
        mbDataList = DataUtil.getAllData(classes);

        rc_tab.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The lambda can use tabMbAdapter because it only runs on a later tap, after the field is
        // assigned below.
        tabMbAdapter = new TabMbAdapter(requireContext(), tabList, position -> {
            tabMbAdapter.selectItem(position);
            classes = tabList.get(position);
            loadTemplates();
        });
        rc_tab.setAdapter(tabMbAdapter);
        // Highlights the first tab so the strip matches the category chosen above.
        tabMbAdapter.selectItem(0);

        rc_template.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // pos is the index within the current category's list, the same list ImageDetailActivity
        // is given by category name.
        templateAdapter = new TemplateAdapter(mbDataList, requireContext(),
                pos -> ImageDetailActivity.startActivity(requireContext(), classes, pos), ScreenUtils.getScreenWidth());
        rc_template.setAdapter(templateAdapter);

        // BuyVip is posted after a VIP purchase: the VIP badges are drawn again.
        createEventBus(messageEvent -> {
            if (messageEvent.getMessage() == MessageEvent.BuyVip && templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: the rows are read again so unlocked templates lose their badge.
        if (!hidden && templateAdapter != null) {
            loadTemplates();
        }
    }

    /**
     * Runs after a tab change or when shown again; it reads the rows of the current classes value.
     */
    private void loadTemplates() {
        mbDataList = DataUtil.getAllData(classes);
        // The adapter draws from its own list field, so that field is pointed at the new list
        // before the redraw; assigning only this fragment's field would leave the grid unchanged.
        templateAdapter.mbDataList = mbDataList;
        templateAdapter.notifyDataSetChanged();
    }
}
