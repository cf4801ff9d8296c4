/*
 * Shows one web page in a Tencent X5 WebView and sets the title bar text to match it. The integer
 * "type" extra of the launching Intent chooses the page. initData fits a spacer to the status bar,
 * configures the WebView, loads the page, and installs two clients: one drives the progress bar,
 * the other switches between the page and an error layout. The isError flag is shared between the
 * WebViewClient callbacks and the two retry paths, the retry button and pull-to-refresh. Both
 * retry paths clear the flag before reloading, so the next finished load can show the page again.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.WebProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebAdActivity extends BaseNormalActivity implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.mProgressBar)
    WebProgressBar mProgressBar;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    /**
     * This is looked up in initView by the same id as mErrorLayout, so both fields refer to one
     * view; only this one is toggled by the WebViewClient callbacks.
     */
    View mErrorView;


    /**
     * Set when a load reports an error and cleared only by the two retry paths. While it is set,
     * onPageFinished leaves the error layout showing, because a failed load still finishes.
     */
    private boolean isError;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initComponent() {

    }

    /**
     * Overwritten from the Intent in initData. A value of 2, or any value other than 1, 3, 4 and
     * 5, falls through to the help page.
     */
    private int type = 1;

    @Override
    protected void setListener() {
        netTv.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(view -> {
            finish(true);
        });
    }

    @Override
    protected void initData() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast requires statusLayout's parent to be a LinearLayout. The spacer takes the full
        // screen width and exactly the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);
        mBaseTitleBar.setBackgroundColor(Color.WHITE);


        WebSettings ws = mWebView.getSettings();
        //支持内部javascript
        ws.setJavaScriptEnabled(true);
        //调整图片至适合webView的大小。
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        //设置布局算法
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置可以访问文件
        ws.setAllowFileAccess(true);
        // File URLs may be opened, but scripts inside them may not read other files or reach other
        // origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        //不支持缩放
        ws.setSupportZoom(false);
        //不显示缩放控件
        ws.setBuiltInZoomControls(false);
        // A missing extra gives 1, the privacy policy page. The branch below takes both the URL
        // and the title from this value.
        type = getIntent().getIntExtra("type", 1);
        //支持通过JS打开新窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        if (type == 1) {
            //加载隐私政策
            mWebView.loadUrl("https://static.example/隐私政策.html");
            mTitleTv.setText("隐私政策");
        } else if (type == 3) {// 服务协议
            mWebView.loadUrl("https://static.example/服务协议.html");
            mTitleTv.setText("服务协议");
        } else if (type == 4) {// 查看广告详情
            // Type 4 loads the caller's "url" extra unchanged.
            mWebView.loadUrl(getIntent().getStringExtra("url"));
            mTitleTv.setText("广告详情");
        } else if (type == 5) {
            //加载传入的HTML内容和标题
            mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("content_key"), "text/html", "utf-8", null);
            mTitleTv.setText(getIntent().getStringExtra("title_key"));
        } else {
            mWebView.loadUrl("https://static.example/wxHelpDesc.html");
            mTitleTv.setText("帮助说明");
        }

        //设置WebChromeClient类
        mWebView.setWebChromeClient(new WebChromeClient() {
            // This is called repeatedly as a load advances. Each call also ends the
            // pull-to-refresh spinner, so the spinner stops at the first progress report rather
            // than when the page completes.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The binding's unbind sets mProgressBar to null, so without this check a late
                // callback would throw.
                if (mProgressBar != null) {
                    mProgressBar.show();
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setColor(getResources().getColor(R.color.yzm_text_color));
                }
                //结束刷新控件的刷新状态
                mRefreshLayout.finishRefresh();
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                mErrorView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the page's space in the layout while the error
                // view shows.
                mWebView.setVisibility(View.INVISIBLE);
                isError = true;

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Example: after an error, onReceivedError sets isError, so this finish is skipped
                // and the error layout stays. A retry clears the flag, and the reload's finish
                // then shows the page.
                if (!isError) {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void initView() {
        mErrorView = findViewById(R.id.mErrorLayout);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRefreshBt:
                // Reloads only when a network is available; otherwise it shows a toast and leaves
                // the error layout and isError unchanged.
                boolean networkAvailable = CommonUtils.isNetworkAvailable(this);
                if (networkAvailable) {
                    isError = false;
                    mWebView.reload();
                } else {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can restore connectivity.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;


        }
    }


    @Override
    protected void onDestroy() {
        // Stops any load in progress and destroys the WebView. The null check covers a field
        // already cleared by unbind.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline no load starts and onProgressChanged never ends the spinner, so it is ended
        // here directly.
        boolean networkAvailable = CommonUtils.isNetworkAvailable(this);
        if (networkAvailable) {
            isError = false;
            mWebView.reload();
        } else {
            refreshLayout.finishRefresh();
        }

    }
}
