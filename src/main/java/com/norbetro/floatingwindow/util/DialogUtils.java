/*
 * Builds and shows two kinds of modal dialog and reports the user's choice through the callback
 * interfaces declared at the end. The color picker passes its listener straight to
 * ColorPickDialog. The text dialog inflates an input layout into an AlertDialog, opens the soft
 * keyboard once the dialog is on screen, and closes the keyboard through KeyboardUtils from either
 * button.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.ColorPickDialog;

public class DialogUtils {
    /**
     * Show color picker dialog with callback
     */
    public static void showColorPicker(Activity activity, int initialColor, OnColorSelectListener listener) {
        // Without a listener the picked color could go nowhere, so no dialog is shown.
        if (listener == null) {
            return;
        }

        ColorPickDialog dialog = new ColorPickDialog(activity);
        dialog.setColor(initialColor);
        dialog.setColorListener(listener);
        dialog.show();
    }

    /**
     * Show text input dialog with keyboard handling
     */
    public static void showInputDialog(FragmentActivity activity, String title, String initialText,
            String hint, OnTextConfirmListener listener) {
        if (activity == null) {
            return;
        }

        // Inflated without a parent because AlertDialog.setView supplies the container; the layout
        // must contain an EditText with id et_text.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_input, null);
        final EditText editText = contentView.findViewById(R.id.et_text);
        editText.setHint(hint);
        editText.setText(initialText);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(contentView)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The text is read when the button is pressed, so the callback gets
                            // whatever the field holds, an empty string included; checking it is
                            // left to the listener.
                            listener.onTextConfirmed(editText.getText().toString());
                        }
                        // The DialogInterface passed here is the AlertDialog created below, so the
                        // cast holds; the keyboard is hidden only after the callback has run.
                        KeyboardUtils.hideKeyboardFromDialog((AlertDialog) dialog, editText);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.hideKeyboardFromDialog((AlertDialog) dialog, editText);
                    }
                })
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // This runs once the dialog is on screen, when the EditText belongs to a shown
                // window; SHOW_IMPLICIT leaves it to the system whether the keyboard actually
                // opens.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        dialog.show();
    }

    /**
     * Callback interface for text input dialog
     */
    public interface OnTextConfirmListener {
        void onTextConfirmed(String text);
    }

    /**
     * Callback interface for color selection
     */
    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }
}
