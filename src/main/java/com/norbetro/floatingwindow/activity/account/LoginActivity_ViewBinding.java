/*
 * Binds LoginActivity's three views and its three click handlers, and undoes that binding. Clicks
 * on the send button, the root view and the login button go to sendVarifys, hiddenKeyboard and
 * login. unbind nulls the fields and removes the listeners.
 */
package com.norbetro.floatingwindow.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewSendVarifys;
    private View viewLogin;
    private View viewRoot;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binding the activity itself searches from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
        target.varifysCode = Utils.findRequiredViewAsType(source, R.id.varifysCode, "field 'varifysCode'", EditText.class);
        // The send button is both a field and a click target, so view is kept for the listener;
        // the string names both in the error raised when the id is missing.
        target.sendVarifys = Utils.castView(view = Utils.findRequiredView(source, R.id.sendVarifys, "field 'sendVarifys' and method 'sendVarifys'"), R.id.sendVarifys, "field 'sendVarifys'", TextView.class);
        viewSendVarifys = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVarifys();
            }
        });
        // The root and login views are bound only for clicks, so this binding holds their only
        // references.
        viewRoot = view = Utils.findRequiredView(source, R.id.root, "method 'hiddenKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hiddenKeyboard();
            }
        });
        viewLogin = view = Utils.findRequiredView(source, R.id.login, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.varifysCode = null;
        target.sendVarifys = null;

        viewSendVarifys.setOnClickListener(null);
        viewSendVarifys = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
