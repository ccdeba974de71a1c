/*
 * Fills a contact page once the views are bound. initView puts the app name from AppUtils into one
 * text view and the developer and e-mail strings from CommonUtil, each behind a Chinese label,
 * into the other two. The back arrow closes the screen.
 */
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

/**
 * 联系我们: shows the app's contact details held by CommonUtil; only the back arrow is clickable.
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.tv_contact_app_name)
    public TextView tv_contact_app_name;
    @BindView(R.id.tv_contact_company)
    public TextView tv_contact_company;
    @BindView(R.id.tv_contact_email)
    public TextView tv_contact_email;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // AppUtils reads the label of the installed package, so the shown name follows the app's
        // label resource.
        tv_contact_app_name.setText(AppUtils.getAppName());
        tv_contact_company.setText("开发者：" + CommonUtil.getAppCompany());
        tv_contact_email.setText("联系邮箱：" + CommonUtil.getAppEmail());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
