/*
 * Hides the soft keyboard for an EditText shown in a dialog or an activity. Focus is cleared
 * first, then the window of whatever view still holds focus is asked to drop the keyboard.
 */
package com.norbetro.floatingwindow.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;

public class KeyboardUtils {
    /**
     * Hide keyboard from dialog
     */
    public static void hideKeyboardFromDialog(Dialog dialog, EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // If no view in the dialog has focus after clearFocus, there is no window token to use and
        // the keyboard is left as it is.
        if (dialog.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Hide keyboard from activity
     */
    public static void hideKeyboardFromActivity(Activity activity, EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
