package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

public class AboutNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_company_name)
    public TextView tv_company_name;
    @BindView(R.id.tv_disclaimer)
    public TextView tv_disclaimer;
    @BindView(R.id.tv_email_1)
    public TextView tv_email_1;

    @Override
    public void initView(Bundle savedInstanceState) {

        tv_company_name.setText("Copyright © "+ CommonUtil.getAppCompany());
        tv_disclaimer.setText("「" + AppUtils.getAppName() + "」APP的所有图片版权均归本公司所有，未经允许不可引用或转载，违者将追究法律责任，本公司享有最终解释权。");
        tv_email_1.setText("通过"+CommonUtil.getAppEmail()+"告知我们");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is wired to this method, but the id check keeps any other view that gets
        // wired here later from closing the page.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_notice;
    }
}
