package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;

/**
 * 自定义记录: the AddDetailActivity form with a typed title, started from the home add button
 * without extras.
 */
public class CustomsBuildActivity extends AddDetailActivity {

    @BindView(R.id.et_detail_title)
    public EditText et_detail_title; // 标题

    @Override
    public int getLayout() {
        return R.layout.activity_customs_build;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // AddDetailActivity reads its title from this extra and closes without it.
        getIntent().putExtra("customTitle", "自定义记录");
        // The extra must be in place before super.initView reads it.
        super.initView(savedInstanceState);
    }

    @Override
    public void onViewClicked(View view) {
        // The typed text is copied into title before the shared handler runs, so that handler sees
        // the user's title. An empty field gives an empty title.
        title = et_detail_title.getText().toString();
        super.onViewClicked(view);
    }
}
