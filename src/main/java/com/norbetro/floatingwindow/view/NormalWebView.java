/*
 * Frame wrapping an FWWebView and a progress bar from view_normal_web. initView inflates that
 * layout into this frame, finds both views and hands the progress bar to the web view. The
 * remaining methods forward loading, back navigation, reload, cache and download settings to that
 * inner view.
 */
package com.norbetro.floatingwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.widget.FWWebView;

public class NormalWebView extends FrameLayout {
    private FWWebView webView;

    public NormalWebView(Context context) {
        this(context, null);
    }

    public NormalWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls that follow can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_normal_web, this, true);
        webView = findViewById(R.id.web_view);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        webView.setWebViewProgressBar(progressBar);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void reload() {
        webView.reload();
    }

    /**
     * Gives callers the inner view for settings this wrapper does not forward.
     */
    public FWWebView getWebView() {
        return webView;
    }

    public void setCacheEnable(boolean cacheEnable) {
        // Only this method checks for a missing web view, and in that case it does nothing.
        if (webView == null) {
            return;
        }
        webView.getSettings().setAppCacheEnabled(cacheEnable);
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener);
    }
}
