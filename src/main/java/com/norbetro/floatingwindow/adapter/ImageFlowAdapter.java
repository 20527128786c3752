/*
 * Base adapter for lists whose cells are shown through RemoteImageCardViewInfo view models;
 * subclasses still supply bindModel to fill that model from their item type T.
 */
package com.norbetro.floatingwindow.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.cell.base.CellBinder;
import com.norbetro.floatingwindow.layout.CellLayoutHelper;

public abstract class ImageFlowAdapter<T>
        extends VMAdapter<T, RemoteImageCardViewInfo> {
    
    public ImageFlowAdapter(CellBinder binder) {
        super(binder, RemoteImageCardViewInfo.class);
    }
    
    /**
     * Lets the binder fill the cell first, then passes the same holder to
     * CellLayoutHelper.applyCellLayout.
     */
    @Override
    protected void bindView(BaseViewHolder helper, RemoteImageCardViewInfo viewModel, int position) {
        super.bindView(helper, viewModel, position);
        CellLayoutHelper.applyCellLayout(helper);
    }
    
}
