/*
 * Binds WebViewActivity's web view field and routes clicks on the reload view to onRefresh. unbind
 * clears the field and the listener and may run only once. The reload view is not a field on the
 * activity, so it is held here only so its listener can be removed.
 */
package com.norbetro.floatingwindow.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.view.NormalWebView;

public class WebViewActivity_ViewBinding implements Unbinder {

    private WebViewActivity target;

    private View refreshView;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout lacks this id or the view is not a
        // NormalWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.normal_web_view, "field 'webView'", NormalWebView.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onRefresh'");
        refreshView = view;
        // The debouncing listener ignores a second tap arriving before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
