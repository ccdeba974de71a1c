/*
 * Lets the user type a baby's name and hands it back to the calling screen. initView raises the
 * soft keyboard and pre-fills the field: from the "babyName" extra when the intent carries any
 * extras, otherwise from the stored "babyName2" preference. It also keeps tv_count showing the
 * length out of 15 as the text changes. Save returns the non-empty name in the "name" extra with
 * result code 106, and cancel simply finishes.
 */
package com.g8z.rm1.dvp7.babyphoto;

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

/**
 * 获取婴儿 姓名界面
 */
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
        // The window flag asks for the keyboard. The 100 ms delayed task then makes the field
        // focusable in touch mode and requests the keyboard for it directly, after the rest of
        // initView has run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_input_name.setFocusableInTouchMode(true);
                //设置可获得焦点
                InputMethodManager imm = (InputMethodManager) et_input_name.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_input_name, 0);
            }
        }, 100);
        // The preference is read only when the intent has no extras at all. If extras exist, the
        // name comes solely from "babyName".
        Bundle bundle = getIntent().getExtras();
        String babyName = "";
        if (bundle != null){
            babyName = bundle.getString("babyName");
        }else {
            //获取 上次婴儿保存的姓名
            babyName = PreferenceUtil.getString("babyName2","");
        }
        // The 500 ms task runs after setText below, so the cursor ends up after the last
        // character; for "Lily" the selection is 4 and the counter reads "4/15".
        if (!"".equals(babyName)){
            //设置 获取焦点到输入框并且光标在输入框的最后一个字符后面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_input_name.requestFocus();
                    et_input_name.setSelection(et_input_name.getText().length());
                }
            }, 500);

            et_input_name.setText(babyName);
            tv_count.setText(et_input_name.getText().toString().length() + "/15");
        }
        // Each edit rewrites the counter as current length plus "/15". This listener only displays
        // the count; it does not limit input length itself.
        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count.setText(et_input_name.getText().toString().length() + "/15");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.tv_get_cancel, R.id.tv_get_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_cancel:
                // Cancel finishes without calling setResult, so the caller gets the default
                // canceled result and no name.
                finish();
                break;
            case R.id.tv_get_save:
                String name = et_input_name.getText().toString();
                // An empty field shows a toast and returns early, leaving the screen open with no
                // result set.
                if (name == null || "".equals(name)) {
                    CommonUtil.showToast(this,"请输入姓名");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The caller must match result code 106 rather than RESULT_OK to read the "name"
                // extra.
                setResult(106, intent);
                finish();
                break;
        }
    }
}
