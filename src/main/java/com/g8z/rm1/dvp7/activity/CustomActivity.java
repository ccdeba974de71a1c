/*
 * Collects a typed name and one of six categories, then hands both back to the caller as the
 * activity result. The category rows and their check marks are matched by position in two parallel
 * arrays built inside onViewClicked. The chosen index is kept in type until completion. Cancel
 * finishes without setting a result, so the caller sees a cancelled result.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * 自定义: a name plus one of six categories, handed back to the caller. Nothing in the app starts
 * it.
 */
public class CustomActivity extends BaseActivity {
    @BindView(R.id.et_input_name)
    public EditText et_input_name;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.ll_custom_cate)
    public LinearLayout ll_custom_cate;
    @BindView(R.id.ll_custom_travel)
    public LinearLayout ll_custom_travel;
    @BindView(R.id.ll_custom_sport)
    public LinearLayout ll_custom_sport;
    @BindView(R.id.ll_custom_play)
    public LinearLayout ll_custom_play;
    @BindView(R.id.ll_custom_study)
    public LinearLayout ll_custom_study;
    @BindView(R.id.ll_custom_other)
    public LinearLayout ll_custom_other;
    @BindView(R.id.iv_custom_select_cate)
    public ImageView iv_custom_select_cate;
    @BindView(R.id.iv_custom_select_travel)
    public ImageView iv_custom_select_travel;
    @BindView(R.id.iv_custom_select_sport)
    public ImageView iv_custom_select_sport;
    @BindView(R.id.iv_custom_select_play)
    public ImageView iv_custom_select_play;
    @BindView(R.id.iv_custom_select_study)
    public ImageView iv_custom_select_study;
    @BindView(R.id.iv_custom_select_other)
    public ImageView iv_custom_select_other;
    @BindView(R.id.btn_custom_complete)
    public TextView btn_custom_complete;

    /**
     * Index 0 to 5 of the selected row in the rows array. It starts at 0 (the cate row), so
     * completing without tapping any row returns 0.
     */
    public int type = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_custom;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.ll_custom_cate, R.id.ll_custom_travel, R.id.ll_custom_sport, R.id.ll_custom_play,
            R.id.ll_custom_study, R.id.ll_custom_other, R.id.btn_custom_complete, R.id.tv_custom_cancel})
    public void onViewClicked(View view) {
        // Both arrays must keep the same order: entry i of rows is the row whose check mark is
        // selects[i] and whose position becomes type.
        ImageView[] selects = {iv_custom_select_cate, iv_custom_select_travel, iv_custom_select_sport,
                iv_custom_select_play, iv_custom_select_study, iv_custom_select_other};
        int[] rows = {R.id.ll_custom_cate, R.id.ll_custom_travel, R.id.ll_custom_sport,
                R.id.ll_custom_play, R.id.ll_custom_study, R.id.ll_custom_other};
        switch (view.getId()) {
            case R.id.tv_custom_cancel:
                finish();
                break;
            case R.id.btn_custom_complete:
                String name = et_input_name.getText().toString();
                // Only an exactly empty string is refused; a name made of spaces is accepted and
                // returned.
                if ("".equals(name)) {
                    CommonUtil.showToast(this, "请输入名称");
                } else {
                    Intent intent = new Intent();
                    // The caller reads the extra "name" as a String and "type" as an int from 0 to
                    // 5.
                    intent.putExtra("name", name);
                    intent.putExtra("type", type);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                // Shows the tapped row's check mark and hides the other five. For example, tapping
                // ll_custom_play sets type to 3 and leaves only iv_custom_select_play visible.
                // INVISIBLE keeps each icon's space, so the rows do not shift.
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i] == view.getId()) {
                        type = i;
                    }
                    selects[i].setVisibility(rows[i] == view.getId() ? View.VISIBLE : View.INVISIBLE);
                }
                break;
        }
    }
}
