/*
 * Base class for list binders: each one supplies its row layout id and fills a view holder from
 * one typed item.
 */
package com.norbetro.floatingwindow.cell.base;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class CellBinder<ViewModel> {

    public abstract void convert(BaseViewHolder helper, ViewModel item, int position);

    public abstract int getLayoutId();

}
