/*
 * Lets the user enter or edit a name and returns it to the calling screen. initView raises the
 * keyboard, prefills the field from the launching intent (or, when there are no extras, from
 * stored preferences), and keeps a live character counter. onViewClicked either closes without a
 * result or, for a non-empty name, returns it under the extra "name" with result code 106.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

public class GetNameActivity extends BaseActivity {

    @BindView(R.id.et_input_name)
    public EditText et_input_name;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    @Override
    public int getLayout() {
        return R.layout.activity_get_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置默认弹出输入
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //设置弹出输入法
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_input_name.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager)
                        et_input_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_input_name, 0);
            }
        }, 100);

        Bundle extras = getIntent().getExtras();
        String babyName = "";
        // Intent extras take priority. Preferences are read only when the intent carries no extras
        // at all, not when the extras merely lack babyName.
        if (extras != null) {
            babyName = extras.getString("babyName");
        } else {
            babyName = PreferenceUtil.getString("babyName", "");
        }
        if (!"".equals(babyName)) {
            //设置默认焦点
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    et_input_name.requestFocus();
                    et_input_name.setSelection(et_input_name.getText().length());//该方法为取字符串的长度值，返回值为int型
                }
            }, 500);
            //设置默认姓名并显示字数
            et_input_name.setText(babyName);
            // Set by hand because the TextWatcher is added only afterwards and does not see this
            // setText. For example, a prefilled "Anna" shows "4/15".
            tv_count.setText(et_input_name.getText().toString().length() + "/15");
        }
        //设置当输入文字的改变就实时显示字数
        et_input_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recomputes from the field's current text over a fixed 15; for example, seven
            // characters show "7/15". The 15 is only displayed here, not enforced.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count.setText(et_input_name.getText().toString().length() +"/15");
            }
        });
    }

    @OnClick({R.id.tv_get_cancel, R.id.tv_get_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_cancel:
                finish();
                break;
            case R.id.tv_get_save:
                String str_name = et_input_name.getText().toString();
                // An empty name keeps the screen open with a toast prompt instead of returning a
                // result.
                if(str_name!=null && !"".equals(str_name)){
                    Intent intent=new Intent();
                    intent.putExtra("name",str_name);
                    // The caller has to match result code 106 and read the "name" extra. Cancel
                    // finishes without setting any result.
                    setResult(106,intent);
                    finish();
                } else {
                    CommonUtil.showToast(this, "请输入姓名");
                }
                break;
        }
    }
}
