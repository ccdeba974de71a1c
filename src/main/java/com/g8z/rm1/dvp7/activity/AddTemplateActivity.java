package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.AddTemplateAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;

import java.util.List;

/**
 * Lists the five age groups of milestone card templates (AddTemplateAdapter); the ticked cards
 * replace the home card list when btn_add_template is tapped (the adapter saves them).
 */
public class AddTemplateActivity extends BaseActivity {

    @BindView(R.id.rc_add_template)
    public RecyclerView rc_add_template;
    @BindView(R.id.btn_add_template)
    public Button btn_add_template;

    public AddTemplateAdapter addTemplateAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_add_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rc_add_template.setLayoutManager(new LinearLayoutManager(this));
        // The list sits in a scroll view, so all five rows are bound at once: the adapter needs
        // every row's selection before it saves.
        rc_add_template.setNestedScrollingEnabled(false);
        addTemplateAdapter = new AddTemplateAdapter(this, this);
        rc_add_template.setAdapter(addTemplateAdapter);
        // post() waits until the list has laid out its rows, so the first alpha reflects their
        // selections.
        rc_add_template.post(() -> showAddButton(addTemplateAdapter.selectItemList));
    }

    /**
     * One flag per age group: true when that group has cards to add.
     */
    public void showAddButton(List<Boolean> canAddList) {
        // Only the look changes. The button is not disabled when nothing can be added.
        btn_add_template.setAlpha(canAddList.contains(true) ? 1f : 0.5f);
    }

    public boolean getCanAdd() {
        // Applies the same test as showAddButton.
        return addTemplateAdapter.selectItemList.contains(true);
    }

    public void setSelects(int position, List<Boolean> select) {
        // This method and the next two forward their arguments unchanged to the adapter.
        addTemplateAdapter.setSelects(position, select);
    }

    public void cancalSelect(int position, boolean canAdd) {
        addTemplateAdapter.cancalSelect(position, canAdd);
    }

    public void select(int position, boolean checked) {
        addTemplateAdapter.select(position, checked);
    }

    @OnClick({R.id.tv_add_template_back})
    public void onViewClicked(View view) {
        // finish() alone. Nothing here saves the ticks.
        finish();
    }
}
