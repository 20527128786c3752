/*
 * Adapter that shows each data item through a separate view model. convert finds the item's
 * position and gets or creates the view model cached there. It lets the subclass fill that model
 * in bindModel, then lets the CellBinder draw it in bindView. The binder also supplies the item
 * layout id.
 */
package com.norbetro.floatingwindow.adapter.base;

import android.util.SparseArray;

import com.blankj.utilcode.util.ReflectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.cell.base.CellBinder;

/**
 * Data - ViewModel Adapter
 */

public abstract class VMAdapter<DataModelClass, ViewModelClass>
        extends BaseQuickAdapter<DataModelClass, BaseViewHolder> {
    
    /**
     * One view model per adapter position, created once and reused by later binds of that
     * position.
     */
    private SparseArray<ViewModelClass> viewModels = new SparseArray<ViewModelClass>();
    
    private CellBinder<ViewModelClass> binder;
    private Class<ViewModelClass> viewModelClass;
    
    public VMAdapter(CellBinder binder, Class<ViewModelClass> viewModelClass) {
        super(binder.getLayoutId(), null);
        this.binder = binder;
        this.viewModelClass = viewModelClass;
    }
    
    /**
     * Position comes from indexOf, so an item equal to an earlier one shares that earlier position
     * and view model. An item not in the data is skipped. ReflectUtils builds new view models
     * through a no-argument constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, DataModelClass item) {
        int position = getData().indexOf(item);
        if (position == -1)
            return;
        ViewModelClass viewModel = viewModels.get(position);
        if (viewModel == null) {
            viewModel = ReflectUtils.reflect(viewModelClass).newInstance().get();
            if (viewModel == null)
                return;
            viewModels.put(position, viewModel);
        }

        bindModel(viewModel, item);
        bindView(helper, viewModel, position);
    }

    protected abstract void bindModel(ViewModelClass viewModel, DataModelClass item);

    protected void bindView(BaseViewHolder helper, ViewModelClass viewModel, int position) {
        binder.convert(helper, viewModel, position);
    }
}
