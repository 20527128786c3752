// Stand-in for Android-PickerView 4.1.x OptionsPickerView: a one-level option list in a platform AlertDialog; only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Without a custom layout a tap on an item selects it and returns it at once. With one, the
 * layout is the dialog's title, a tap only marks the item, and returnData hands it on.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final boolean outSideCancelable;
    private View customView;
    private List<T> items = new ArrayList<T>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        super(context, isDialog);
        this.listener = listener;
        this.outSideCancelable = outSideCancelable;
        if (layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            if (customView instanceof ViewGroup) {
                dialogContainerLayout = (ViewGroup) customView;
            }
            if (customListener != null) {
                customListener.customLayout(customView);
            }
        }
    }

    public void setPicker(List<T> items) {
        this.items = items;
        selected = 0;
        dialog = null;
    }

    @Override
    public void show() {
        if (dialog == null) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                // Labels come from toString, while the library first asks IPickerViewData items
                // for getPickerViewText.
                labels[i] = String.valueOf(items.get(i));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                builder.setCustomTitle(customView)
                        .setSingleChoiceItems(labels, selected, (d, which) -> selected = which);
            } else {
                builder.setItems(labels, (d, which) -> {
                    selected = which;
                    returnData();
                });
            }
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        }
        dialog.show();
    }

    /** Hands the marked item's index to the listener. */
    public void returnData() {
        if (listener != null && selected < items.size()) {
            // options2 and options3 are always 0 since this stub has one level, where the library
            // reports its linked second and third wheels.
            listener.onOptionsSelect(selected, 0, 0, customView);
        }
    }
}
