/*
 * Sets up a WebView with JavaScript, DOM storage, database, cache, zoom and geolocation turned on.
 * Links whose URL starts with "http" load inside the view, and other schemes are handed to the
 * system as a browsable ACTION_VIEW intent. Only the two-argument constructor, the one used when
 * inflating from XML, installs the chrome client. That client drives an optional external
 * ProgressBar, so a view built in code leaves the bar untouched. destroy() clears state before
 * releasing the view.
 */
package com.norbetro.floatingwindow.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;


public class FWWebView extends WebView {
    private ProgressBar progressBar;

    public FWWebView(Context context) {
        super(context);
        initSettings();
    }

    public FWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
        initChromeClient();
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);// 启用缓存
        // Database files go in the app-private directory "FWWebView".
        webSettings.setDatabasePath(getContext().getDir("FWWebView",Context.MODE_PRIVATE).getPath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no app-chosen limit on the application cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty or null URL fails this test and takes the intent branch, where any
                // failure is caught.
                if (!TextUtils.isEmpty(url)
                    && (url.startsWith("http") || url.startsWith("https"))) {
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Marks the intent as safe to open from a browser link. The system then
                        // picks the handling app for schemes such as tel: or mailto:.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        view.getContext().startActivity(intent);
                        // Returning true stops the WebView from loading a URL it cannot display
                        // itself.
                        return true;
                    } catch (Exception e) {
                        // When no app can handle the URL, the exception is logged and the method
                        // still returns true below, so nothing loads.
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private void initChromeClient() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any other value, such as 45, shows it and sets its
                // progress to 45. With no bar set, progress is ignored.
                if (newProgress == 100) {
                    if (FWWebView.this.progressBar != null) {
                        FWWebView.this.progressBar.setVisibility(GONE);
                    }
                } else {
                    if (FWWebView.this.progressBar != null) {
                        FWWebView.this.progressBar.setVisibility(VISIBLE);
                        FWWebView.this.progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    public ProgressBar getWebViewProgressBar() {
        return progressBar;
    }

    public void setWebViewProgressBar(ProgressBar progressBar) {
        // The bar is not added to any layout here. The caller places it and may pass null to stop
        // the updates.
        this.progressBar = progressBar;
    }

    @Override
    public void destroy() {
        // Clears state and hides the view, then releases it with super.destroy(). Errors are
        // logged, not thrown.
        try {
            onPause();

            // The blank page replaces the current content before loading is stopped and history is
            // cleared.
            loadUrl("about:blank");
            stopLoading();
            clearHistory();
            setVisibility(View.GONE);
            super.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
