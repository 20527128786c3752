/*
 * Binding between LoginCell and its layout. The constructor looks up each bound view in source,
 * stores it in the cell's fields and attaches debouncing click listeners that call the cell's
 * login and accountSetting. unbind undoes all of this, and can run only once.
 */
package com.norbetro.floatingwindow.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class LoginCell_ViewBinding implements Unbinder {
    private LoginCell target;

    private View loginView;
    private View accountSettingView;

    public LoginCell_ViewBinding(LoginCell target) {
        // The cell is used both as the target and as the view root to search.
        this(target, target);
    }

    public LoginCell_ViewBinding(LoginCell target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, so the layout must contain every id used
        // here.
        target.visitor = Utils.findRequiredView(source, R.id.visitor, "field 'visitor'");
        target.user_info = Utils.findRequiredView(source, R.id.user_info, "field 'user_info'");
        // The view is also kept in a field so that unbind can detach its listener.
        accountSettingView = Utils.findRequiredView(source, R.id.account_setting, "field 'account_setting' and method 'accountSetting'");
        target.account_setting = accountSettingView;
        // The listener captures the constructor parameter target, not the field, so clearing the
        // field in unbind does not stop it; removing the listener does.
        accountSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.accountSetting();
            }
        });
        target.userIconView = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIconView'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'nickName'", TextView.class);
        target.userSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'userSign'", TextView.class);
        target.sexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexView'", ImageView.class);

        loginView = Utils.findRequiredView(source, R.id.loginBtn, "method 'login'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginCell target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.visitor = null;
        target.user_info = null;
        target.account_setting = null;
        target.userIconView = null;
        target.nickName = null;
        target.userSign = null;
        target.sexView = null;

        accountSettingView.setOnClickListener(null);
        accountSettingView = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
