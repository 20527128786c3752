/*
 * Dialog that always applies the TransparentDialog style resource, so callers pass only a Context.
 */
package com.norbetro.floatingwindow.dialog.base;

import android.app.Dialog;
import android.content.Context;

import com.norbetro.floatingwindow.R;

public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

}
