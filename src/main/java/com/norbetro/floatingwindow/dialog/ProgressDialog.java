/*
 * Shows a non-cancelable message dialog; setMessage may be called before or after the view exists,
 * with an early message held in pendingMessage and applied when onCreate binds the text view.
 */
package com.norbetro.floatingwindow.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.base.TransparentDialog;

public class ProgressDialog extends TransparentDialog {
    private TextView messageView;
    private String pendingMessage;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        bindViews();
        // Back presses and outside taps cannot dismiss it; only a dismiss call from code closes
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        messageView = findViewById(R.id.tv_content);
        // Applies the early message; if none was set this is setText(null), which shows empty
        // text.
        messageView.setText(pendingMessage);
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }
}
