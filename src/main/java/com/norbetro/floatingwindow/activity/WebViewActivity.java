/*
 * In-app web page screen. Static helpers add a query parameter with the URL-encoded app name, then
 * start the activity with the URL and a title as intent extras. On creation the URL is read back
 * and loaded into the bound web view with caching off. Back steps through web history before
 * leaving, pause and resume are forwarded to the inner WebView, and a reload view refreshes the
 * page.
 */
package com.norbetro.floatingwindow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.view.NormalWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewActivity extends BaseActivity {
    public static final String INTENT_KEY_REQUEST_URL = "URL";

    @BindView(R.id.normal_web_view)
    NormalWebView webView;

    protected String url;
    private boolean paused;

    /**
     * A null context or empty URL is silently ignored. "appname" is appended unless the URL
     * already carries that key.
     */
    public static void start(Context context, final String title, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        StringBuffer sbUrl = new StringBuffer(url);
        appendParams(sbUrl, "appname", encodeUrl(context.getString(R.string.app_name)));
        launch(context, title, sbUrl.toString());
    }

    public static String encodeUrl(String url) {
        String s;
        if (!TextUtils.isEmpty(url)) {
            try {
                // URLEncoder does form encoding, which turns a space into "+". Replacing it with
                // "%20" gives plain percent-encoding, e.g. "My App" becomes "My%20App". Null or
                // empty input returns "".
                s = URLEncoder.encode(url, "UTF-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                s = "";
            }
            return s;
        } else {
            return "";
        }
    }

    public static void appendParams(StringBuffer sbUrl, String key, String... params) {
        // If the key already appears after "?" or "&", the URL is left untouched, so a repeat call
        // adds nothing.
        if (sbUrl.indexOf("?" + key + "=") != -1 || sbUrl.indexOf("&" + key + "=") != -1) {
            return;
        }
        for (String param : params) {
            if (sbUrl.indexOf("?") == -1) {
                sbUrl.append("?");
            } else {
                sbUrl.append("&");
            }

            sbUrl.append(key).append("=").append(param);
        }
    }

    public static void launch(Context context, String title, String url) {

        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra(INTENT_KEY_REQUEST_URL,  url);
        intent.putExtra(INTENT_KEY_TITLE,  title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra(INTENT_KEY_REQUEST_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
        }
        initViews();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set only when the web view exists, so onResume resumes only a WebView it
        // actually paused.
        if (webView != null) {
            webView.getWebView().onPause();
            paused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused && webView != null) {
            webView.getWebView().onResume();
            paused = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        paused = false;
    }

    protected void initViews() {
        webView.loadUrl(url);
        webView.setCacheEnable(false);

    }

    @OnClick(R.id.tv_reload)
    void onRefresh() {
        if (webView != null) {
            webView.reload();
        }
    }
}
