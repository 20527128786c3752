/*
 * Sets up a RecyclerView as a two-column vertical grid laid out top to bottom, adds a
 * GridMarginItemDecoration built with 8.0F, and pads the view by 8dp on all four sides. A null
 * view is left alone.
 */
package com.norbetro.floatingwindow.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetro.floatingwindow.view.decoration.GridMarginItemDecoration;

public class RecyclerGridSetup {

    public static void setupGrid( Context context , RecyclerView recyclerView ){
        if ( recyclerView == null ) return;
        recyclerView.setLayoutManager( new GridLayoutManager( context , 2 ,
                GridLayoutManager.VERTICAL ,
                false ) );
        // Each call adds another decoration, so calling setupGrid twice on one view stacks two.
        recyclerView.addItemDecoration( new GridMarginItemDecoration( context , 8.0F ) );
        // This converts to pixels by screen density; for example, a density of 3 turns 8dp into
        // 24px.
        int margin = SizeUtils.dp2px( 8.0F );
        recyclerView.setPadding( margin , margin , margin , margin );
    }
}
