// Stand-in for Android-PickerView 4.1.x BasePickerView: the dialog a picker shows; only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public abstract class BasePickerView {
    protected final Context context;
    /**
     * Only steers getDialog; pickers here always open a dialog, while the library otherwise
     * attaches them to the activity's content.
     */
    private final boolean isDialog;
    protected Dialog dialog;
    protected ViewGroup dialogContainerLayout;

    protected BasePickerView(Context context, boolean isDialog) {
        this.context = context;
        this.isDialog = isDialog;
    }

    public abstract void show();

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Null unless the builder asked for dialog mode. */
    public Dialog getDialog() {
        return isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }
}
