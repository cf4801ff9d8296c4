/*
 * Shows one web page in an embedded web view, chosen by the integer "type" intent extra, with
 * JavaScript and DOM storage on and a JavaScript bridge registered as "makeMoney". initData picks
 * the content: fixed pages for types 1 and 3 and the default, a caller-supplied URL for 4 and 6,
 * inline HTML for 5, and for 7 it first posts the stored phone number to an encrypt endpoint and
 * loads an H5 page only when that request answers. The web view client hands weixin, alipays and
 * tel links to other apps and keeps every other link in the same view. The chrome client drives
 * the progress bar, ends pull-to-refresh, and opens file choosers whose callbacks are answered
 * later in onActivityResult. The back key and the back and close icons step back through page
 * history before finishing.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.bean.EncryptPhone;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.WebProgressBar;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click and refresh listener; setListener registers it on the views
 * once they are bound.
 */
public class WebActivity extends BaseNormalActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Single-URI upload callback from openFileChooser; it is kept until onActivityResult answers
     * it under FILECHOOSER_RESULTCODE, then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-URI upload callback from onShowFileChooser; it is answered and cleared in
     * onActivityResult under REQUEST_SELECTFILE, or cleared when no picker can start.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECTFILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * onPageFinished makes the web view visible only while this is false; the retry button clears
     * it before reloading.
     */
    private boolean isError;

    @BindView(R.id.mWebView)
    public WebView mWebView;

    @BindView(R.id.makeMoneyIv)
    public ImageView makeMoneyIv;
    @BindView(R.id.statusLayout)
    View statusLayout;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mCloseIv)
    ImageView mCloseIv;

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

    /**
     * Set in initView from the same id as mErrorLayout, so both fields refer to one view.
     */
    View mErrorView;

    @BindView(R.id.netTv)
    View netTv;

    /**
     * Defaults to 1 and is overwritten from the intent in initData; onDestroy reads it to decide
     * whether to start MainActivity.
     */
    private int type = 1;

    /**
     * Registered with the web view under the name "makeMoney" in initData, before any page is
     * loaded.
     */
    private AndroidtoJs mAndroidtoJs = new AndroidtoJs();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void setListener() {
        netTv.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mCloseIv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The spacer stands in for the status bar, e.g. a 1080-pixel-wide screen with a 72-pixel
        // bar gives a 1080x72 block; the cast requires statusLayout's parent to be a LinearLayout.
        int top = BarUtils.getStatusBarHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();//取控件当前的布局参数

        linearParams.width = screenWidth;// 宽度设为屏幕宽度
        linearParams.height = top;// 高度设为状态栏高度
        statusLayout.setLayoutParams(linearParams);
        mBaseTitleBar.setBackgroundColor(Color.WHITE);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // Static call, so it is not tied to mWebView alone.
        WebView.setWebContentsDebuggingEnabled(true);

        WebSettings webSettings = mWebView.getSettings();
        //支持运行JS
        webSettings.setJavaScriptEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        //启用localstorage(一种类似于Cookie的存储机制),使JavaScript可以操作本地存储
        webSettings.setDomStorageEnabled(true);
        // 不允许file协议页面访问其他文件或跨域
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 支持开启多窗口
        webSettings.setSupportMultipleWindows(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);

        // A missing extra falls back to 1, the privacy-policy page; any value outside 1 and 3 to 7
        // reaches the final else and shows the help page.
        type = getIntent().getIntExtra("type", 1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        mWebView.addJavascriptInterface(mAndroidtoJs, "makeMoney");

        if (type == 1) {
            mWebView.loadUrl("https://public.example/隐私政策.html");
            mTitleTv.setText("隐私政策");
        } else if (type == 3) {
            mWebView.loadUrl("https://public.example/服务协议.html");
            mTitleTv.setText("服务协议");
        } else if ((type == 4 || type == 6)) {
            mWebView.loadUrl(getIntent().getStringExtra("url"));
            // The close icon is shown only for types 4 and 6; both icons run the same handler in
            // onClick.
            mCloseIv.setVisibility(View.VISIBLE);
            mTitleTv.setText("广告详情");
        } else if (type == 5) {
            // content_key holds the HTML markup itself rather than a URL, and title_key supplies
            // the title text.
            mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("content_key"), "text/html", "utf-8", null);
            mTitleTv.setText(getIntent().getStringExtra("title_key"));
        } else if (type == 7) {
            // The loading animation stays up until onPageFinished or a failed encrypt request
            // hides it.
            makeMoneyIv.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.make_money_loading).into(makeMoneyIv);
            String memberPhone = BaseApplication.mSp.getString("member_phone_key", "");
            String nickName = BaseApplication.mSp.getString("userName", "");
            String codeIdKey = BaseApplication.mSp.getString("web_open_id_key", "");
            String iconUrl = BaseApplication.mSp.getString("upLoadIconFIleUrl", "");
            if (iconUrl.startsWith("https://thirdwx")) {
                iconUrl = iconUrl.replace("https://thirdwx", "https://wx" );
            }

            // The icon is encoded here once, while the nickname and code key are encoded as the
            // URL is built.
            String encodedIcon = Uri.encode(iconUrl);

            // With no stored token the header is just "Bearer ".
            String authorization = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
            // The H5 page is loaded only inside onResponse, so for type 7 the web view has nothing
            // to show until this request completes.
            OkHttpUtils.postString()
                    .url(HttpModule.getBaseUrl() + "api/encryptPhone")
                    .content(new Gson().toJson(new EncryptPhone("encrypt", memberPhone)))
                    .addHeader("Authorization", authorization)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a failed request the loading image is hidden and no page is
                            // loaded.
                            makeMoneyIv.setVisibility(View.GONE);
                            ToastUtils.showShort("网络连接异常,请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A null or empty body is ignored.
                            if (null != response && !TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // The check is on the JSON "code" field, not the HTTP status;
                                    // "data" is inserted into the query as returned, while the
                                    // other three values are passed through Uri.encode.
                                    if (object.optInt("code") == 200) {
                                        String phone = object.optString("data");
                                        mWebView.loadUrl("https://h5.example/h5/home?phone=" + phone + "&nickName=" + Uri.encode(nickName) + "&icon=" + encodedIcon + "&codeKey=" + Uri.encode(codeIdKey));
                                    } else {
                                        makeMoneyIv.setVisibility(View.GONE);
                                        ToastUtils.showShort(object.optString("message"));
                                    }

                                } catch (JSONException e) {
                                    // A body that is not valid JSON is only logged.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            mWebView.loadUrl("https://public.example/wxHelpDesc.html");
            mTitleTv.setText("帮助说明");
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // These schemes are handed to the system as an ACTION_VIEW intent so another
                    // app opens them.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("tel:") //拨号
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false lets the web view handle the URL itself.
                    return false;
                }
                // Every other URL loads in the same view and joins its history, so back steps can
                // return to the previous page.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both views are checked for null because binding clears these fields.
                if (makeMoneyIv != null) {
                    makeMoneyIv.setVisibility(View.GONE);
                }
                if (mWebView != null && !isError) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.show();
                    mProgressBar.setProgress(newProgress);
                    // The colour is set again on every progress update.
                    mProgressBar.setColor(getResources().getColor(R.color.yzm_text_color));
                }
                if (mRefreshLayout != null) {
                    // Any progress update ends a pull-to-refresh, so the spinner stops at the
                    // first update of the reload rather than when the page finishes.
                    mRefreshLayout.finishRefresh();
                }

            }

            // For Android  > 4.1.1
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // acceptType and capture are ignored; the chooser offers any openable content.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                WebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null before being replaced, so no
                // earlier callback is left unanswered.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = new Intent();
                // Both intents pick images only and a single file; fileChooserParams is not
                // consulted.
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                try {
                    startActivityForResult(intent, REQUEST_SELECTFILE);
                } catch (ActivityNotFoundException e) {
                    // The callback is dropped and false is returned, so the web view is told the
                    // chooser never opened.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The child view is never added to the layout; handing it back through the
                // transport and sending resultMsg completes the window creation.
                WebView newWebView = new WebView(WebActivity.this);
                newWebView.getSettings().setJavaScriptEnabled(true);
                // The new window's first link opens in this page's web view.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        mWebView.loadUrl(url);
                        return true;
                    }
                });

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        // Looked up again here although the binder already fills mErrorLayout with the same view.
        mErrorView = findViewById(R.id.mErrorLayout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCloseIv:
            case R.id.mBackIv:
                // Back in page history if possible, otherwise leave the screen; the back key does
                // the same in onKeyDown.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish(true);
                }
                break;
            case R.id.mRefreshBt:
                // Retry reloads only when a network is available; clearing isError lets
                // onPageFinished show the web view again.
                if (CommonUtils.isNetworkAvailable(this)) {
                    isError = false;
                    mWebView.reload();
                }else{
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can turn on a connection.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A type 6 screen starts MainActivity as it is destroyed.
        if (type == 6) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        if (mWebView != null) {
            // Loading is stopped and the web view destroyed before super.onDestroy; the view
            // cannot be used afterwards.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        // Cancels OkHttpUtils requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline, the refresh ends at once; online, onProgressChanged ends it after the reload
        // starts.
        if (CommonUtils.isNetworkAvailable(this)) {
            mWebView.reload();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish(true);
            }
            // The back key is consumed in both cases, so it never reaches the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods marked with JavascriptInterface are called by page scripts through the "makeMoney"
     * bridge; the title is set via runOnUiThread so the view changes on the UI thread.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public boolean backPath(String title) {
            runOnUiThread(() -> mTitleTv.setText(title));
            // Reads type from the intent again instead of the field; a page reporting the title
            // "Home" closes a type 7 screen, any other title only updates the bar.
            int type = getIntent().getIntExtra("type", 1);
            if ("Home".equals(title) && type == 7) {
                finish(true);
            }
            // The script always gets true back.
            return true;
        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Lollipop and above only REQUEST_SELECTFILE is handled and other codes pass straight
        // to super; below it, any code other than FILECHOOSER_RESULTCODE shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECTFILE) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult turns the result into a URI array, or null when the pick was
                // cancelled, and the callback is answered either way.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            // A cancelled pick or a result with no data passes null, which still answers the
            // callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSupportSwipeBack() {
        int type = getIntent().getIntExtra("type", 1);
        // Swipe-back is disabled only for type 7.
        if (type == 7) {
            return false;
        } else {
            return true;
        }
    }
}
