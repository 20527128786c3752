/*
 * Shows a three-icon permission checklist whose icons are selected when the matching permission is
 * already granted: the required runtime permissions, overlay drawing and usage-stats access.
 * Clicks are not acted on here but forwarded to the AuthorityListener given through setListener.
 * The dialog never rechecks on its own, so refreshStates has to be called again after a permission
 * changes.
 */
package com.norbetro.floatingwindow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbetro.base.permission.PermissionUtils;
import com.norbetro.floatingwindow.R;

public class AuthorityDialog extends Dialog implements View.OnClickListener {
    private ImageView basicIcon;
    private ImageView floatingIcon;
    private ImageView usageIcon;
    private TextView okButton;
    private AuthorityListener listener;

    public AuthorityDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authority);
        bindViews();
    }

    private void bindViews() {
        basicIcon = findViewById(R.id.btn_basic);
        floatingIcon = findViewById(R.id.btn_floating);
        usageIcon = findViewById(R.id.btn_usage);
        okButton = findViewById(R.id.btn_ok);
        basicIcon.setOnClickListener(this);
        floatingIcon.setOnClickListener(this);
        usageIcon.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Sets the first icon states as soon as the views exist; refreshStates dereferences these
        // fields, so it can only run after onCreate has bound them.
        refreshStates();
    }

    /**
     * Selected state mirrors each permission check at the moment of the call; nothing here watches
     * for later changes.
     */
    public void refreshStates() {
        basicIcon.setSelected(PermissionUtils.hasRequiredPermissions(getContext()));
        floatingIcon.setSelected(PermissionUtils.canDrawOverlays(getContext()));
        usageIcon.setSelected(PermissionUtils.hasUsageStatsPermission(getContext()));
    }

    @Override
    public void onClick(View v) {
        // With no listener, every click, OK included, is ignored.
        if (listener == null) {
            return;
        }
        if (v == basicIcon) {
            listener.onBasicClick();
        } else if (v == floatingIcon) {
            listener.onFloatingClick();
        } else if (v == usageIcon) {
            listener.onUsageClick();
        } else if (v == okButton) {
            // OK requests only the first missing permission, in the order basic, overlay, usage;
            // e.g. with basic granted and overlay missing it calls onFloatingClick alone. With all
            // three granted it does nothing and the dialog stays open.
            if (!PermissionUtils.hasRequiredPermissions(getContext())) {
                listener.onBasicClick();
            } else if (!PermissionUtils.canDrawOverlays(getContext())) {
                listener.onFloatingClick();
            } else if (!PermissionUtils.hasUsageStatsPermission(getContext())) {
                listener.onUsageClick();
            }
        }
    }

    public void setListener(AuthorityListener listener) {
        this.listener = listener;
    }

    public interface AuthorityListener {
        void onBasicClick();

        void onFloatingClick();

        void onUsageClick();
    }
}
