/*
 * Gives each grid item a bottom margin, and a left margin only at odd adapter positions, using one
 * margin converted from dp to pixels when the decoration is built.
 */
package com.norbetro.floatingwindow.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridMarginItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public GridMarginItemDecoration(Context context, float marginDp) {
        this.margin = dpToPx(context,marginDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = margin;
        outRect.bottom = margin;

        /*位置为2的倍数的项，把左边距设为0*/
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = 0;
        }
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
        return (int) (dp * density + 0.5f);
    }
}
