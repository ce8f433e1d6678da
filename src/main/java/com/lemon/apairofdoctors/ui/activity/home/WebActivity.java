/*
 * Shows a web page in a WebView and exposes an AndroidWebView bridge that the page can call to
 * open a news detail or to ask for login. It also passes the app version, the user's login token
 * and an optional order id into the page's getAndroidUserInfo script function. The title, address
 * and order id come from the intent built by intoWeb. The token is injected in two places, at the
 * end of a page load and on return from login, and both first check that the current page is on
 * the starting host. Back, by key or by icon, steps back through the web history before it closes
 * the screen.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.activity.home.journalism.JournalismDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.ScrollToWebView;

/**
 * 处理js远程通信
 */
public class WebActivity extends BaseMvpActivity {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    ScrollToWebView mWebView;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    /** The host of the address that the app opened. */
    private String mHost;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_epidemic_situation;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        String orderId = intent.getStringExtra("orderId");

        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        WebSettings webSettings = mWebView.getSettings();
        // Both settings are needed for the page's script to run and to reach getAndroidUserInfo
        // and the bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                // The user's token goes only to a page of the site that the app opened, not to one reached by a link.
                if (!TextUtils.equals(mHost, Uri.parse(url).getHost())) {
                    return;
                }
                // Each value goes through String.valueOf and then JSONObject.quote, so it arrives
                // as a quoted JS string literal. Quotes or backslashes in the token are escaped
                // instead of ending the argument, and a missing orderId arrives as the text
                // "null".
                mWebView.evaluateJavascript("javascript:getAndroidUserInfo(" + JSONObject.quote(String.valueOf(APKVersionCodeUtils.getVersionCode(WebActivity.this))) + "," + JSONObject.quote(SPUtils.getInstance().getToken()) + "," + JSONObject.quote(String.valueOf(orderId)) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // Taken once from the starting address. Later links and navigations do not change it, so a
        // page on another host fails the checks and receives no token.
        mHost = Uri.parse(String.valueOf(url)).getHost();
        mWebView.loadUrl(url);
        mWebView.setVerticalScrollbarOverlay(true);
        // The page's script must use the name AndroidWebView to reach the bridge; only methods
        // marked @JavascriptInterface can be called from it.
        mWebView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");

        mWebView.setWebChromeClient(new WebChromeClient());
        // This client copies the page title and load progress into the header and progress bar. It
        // is handed only to StatService.trackWebView below; the plain client set just above is the
        // one installed directly.
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }
        };
        // Tracking runs only when the stored splashAgreement value equals the current version
        // code; the default of -1 means no value is stored, so tracking is skipped. For example, a
        // stored 12.0 and version 12 are equal once the version is widened to float.
        float versionCode = SPUtils.getInstance().getFloat("splashAgreement", -1);
        if (versionCode != -1 && versionCode == APKVersionCodeUtils.getVersionCode(this)) {
            StatService.trackWebView(this, mWebView, webChromeClient);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web history first. Only when there is no earlier page does it
        // fall through to the default handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {  //表示按返回键 时的操作
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        // Same rule as the back key: the icon steps back in the web history while it can, and
        // finishes the screen only on the first page.
        if (mWebView.canGoBack()) {  //表示按返回键 时的操作
            mWebView.goBack();   //后退
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when the login started by goAndroidLogin returns RESULT_OK under request code
        // 190210, and only while the current page is still on mHost. It then re-reads the token
        // from SPUtils and sends it again, together with the version and the intent's order id.
        if (requestCode == 190210 && resultCode == Activity.RESULT_OK && TextUtils.equals(mHost, Uri.parse(String.valueOf(mWebView.getUrl())).getHost()))
            mWebView.evaluateJavascript("javascript:getAndroidUserInfo(" + JSONObject.quote(String.valueOf(APKVersionCodeUtils.getVersionCode(this))) + "," + JSONObject.quote(SPUtils.getInstance().getToken()) + "," + JSONObject.quote(String.valueOf(getIntent().getStringExtra("orderId"))) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
    }

    /**
     * Puts no order id in the intent, so the page receives the text "null" in that argument.
     */
    public static void intoWeb(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    public static void intoWeb(Context mContext, String title, String url, String id) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("orderId", id);
        mContext.startActivity(intent);
    }


    /**
     * The WebView calls these bridge methods from page script on a background thread, not on the
     * main thread.
     */
    private class JsInterface {

        private WebActivity mContext;

        public JsInterface(WebActivity context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showInfoFromJs(String detailsId) {
            JournalismDetailsActivity.intoJournalismDetails(mContext, detailsId);
        }

        @JavascriptInterface
        public void goAndroidLogin() {
            // Uses request code 190210, which onActivityResult checks before it sends the token to
            // the page again after login.
            LoginActivity.checkLogin(mContext, 190210);
        }

    }
}
