/*
 * Shows a web page whose address is read from stored preferences, inside an AgentWeb view placed
 * in ll_web, and closes at once when no address is stored. The chrome client copies the page title
 * into tv_web_title and shows or hides tv_tips by load progress. Two buttons either go back or
 * close the screen. The pause, resume and destroy callbacks are passed on to the web view's
 * lifecycle once it exists.
 */
package com.g8z.rm1.dvp7.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

public class UrlActivity extends BaseActivity {

    @BindView(R.id.iv_notch)
    public ImageView iv_notch;
    @BindView(R.id.ll_web)
    public LinearLayout ll_web;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_web_title)
    public TextView tv_web_title;
    @BindView(R.id.iv_finish)
    public ImageView iv_finish;
    public AgentWeb mAgentWeb;
    /**
     * Created with the activity, before any views are bound, so each callback checks its view for
     * null; the bindings' unbind also sets these fields back to null.
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hide the loading hint once the page is mostly loaded
            if (newProgress >= 70) {
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.INVISIBLE);
                }
            } else {
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tv_web_title != null) {
                tv_web_title.setText(title);
            }
        }

    };
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @Override
    public int getLayout() {
        return R.layout.activity_url;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_notch);
        String myUrl = PreferenceUtil.getString("myUrl", "");
        // An empty string is the default when no address is stored; finishing here returns before
        // mAgentWeb is created, which is why the lifecycle methods below check it for null.
        if(myUrl.equals("")){
            finish();
            return;
        }
        // Loads myUrl into a full-size web view in ll_web, with a progress indicator, the error
        // layout for main-frame failures, strict security checks, ASK mode for opening other pages
        // and interception of unknown URLs.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().setWebChromeClient(mWebChromeClient).setMainFrameErrorView(R.layout.layout_web_error, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(myUrl);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page history first, and closes the screen only when there
                // is nothing to go back to.
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.back();
                } else {
                    finish();
                }
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null && mAgentWeb.getWebLifeCycle() != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }
}
