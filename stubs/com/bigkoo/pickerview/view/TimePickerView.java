// Stand-in for Android-PickerView 4.1.x TimePickerView: the platform DatePickerDialog, then TimePickerDialog; only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * type is year, month, day, hours, minutes, seconds. The date dialog asks for the date when any of
 * the first three is on, then the time dialog for hours and minutes when either is on; seconds
 * are always 0. Each dialog opens on the last chosen value, at first now.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final boolean hasDate;
    private final boolean hasTime;
    private final Calendar date = Calendar.getInstance();
    private final DatePickerDialog dateDialog;
    private final TimePickerDialog timeDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean isDialog,
                          Integer submitColor, Integer cancelColor) {
        super(context, isDialog);
        this.listener = listener;
        // Platform dialogs take the place of the library's wheels, so a type with only the month
        // on still asks for a whole date, where the library would show only a month wheel.
        hasDate = type[0] || type[1] || type[2];
        hasTime = type[3] || type[4];
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        dateDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            date.set(year, month, day);
            if (hasTime) {
                showTimeDialog();
            } else {
                returnData();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timeDialog = new TimePickerDialog(context, (view, hour, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            returnData();
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
        colorButtons(dateDialog, submitColor, cancelColor);
        colorButtons(timeDialog, submitColor, cancelColor);
        dialog = hasDate || !hasTime ? dateDialog : timeDialog;
        dialogContainerLayout = dateDialog.getDatePicker();
    }

    private static void colorButtons(final AlertDialog alert, final Integer submitColor, final Integer cancelColor) {
        alert.setOnShowListener((DialogInterface d) -> {
            if (submitColor != null) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
            }
            if (cancelColor != null) {
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
            }
        });
    }

    @Override
    public void show() {
        if (hasDate || !hasTime) {
            dateDialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            dateDialog.show();
        } else {
            showTimeDialog();
        }
    }

    private void showTimeDialog() {
        timeDialog.updateTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        timeDialog.show();
    }

    private void returnData() {
        if (listener != null) {
            // The view argument is always null here, where the library passes the clicked view.
            listener.onTimeSelect(date.getTime(), null);
        }
    }
}
