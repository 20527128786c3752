/*
 * Binds AccountSettingActivity's views and click handlers, and undoes that binding. The
 * constructor looks up each required view under source and stores it in the activity's fields. It
 * routes clicks on the icon, the sex label and the save button to changeIcon, changeSex and save.
 * unbind clears those fields and listeners.
 */
package com.norbetro.floatingwindow.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.floatingwindow.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    private AccountSettingActivity target;

    private View viewUserIcon;
    private View viewSex;
    private View viewSave;

    public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
        // Binding the activity itself searches from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
        this.target = target;

        View view;
        // view keeps the found view so the click listener can be attached to it; the description
        // string names the field and method in the error raised when the id is missing.
        target.user_icon = Utils.castView(view = Utils.findRequiredView(source, R.id.user_icon, "field 'user_icon' and method 'changeIcon'"), R.id.user_icon, "field 'user_icon'", ImageView.class);
        viewUserIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeIcon();
            }
        });
        target.edittext_name = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittext_name'", EditText.class);
        target.edittext_sign = Utils.findRequiredViewAsType(source, R.id.edittext_sign, "field 'edittext_sign'", EditText.class);
        target.tv_sex = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'changeSex'"), R.id.tv_sex, "field 'tv_sex'", TextView.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSex();
            }
        });
        // The save button has no field in the activity, so this binding holds the only reference
        // to it, for use in unbind.
        viewSave = view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        AccountSettingActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_icon = null;
        target.edittext_name = null;
        target.edittext_sign = null;
        target.tv_sex = null;

        // Listeners are removed so the views no longer call into the released activity.
        viewUserIcon.setOnClickListener(null);
        viewUserIcon = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
