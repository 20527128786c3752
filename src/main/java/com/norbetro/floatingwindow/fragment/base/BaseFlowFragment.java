/*
 * Base for paged list screens: onCreateView builds a full-size FlowRecyclerView in code, then asks
 * the subclass for an adapter, a PagedList loader, grid setup and an empty view creator. Data
 * moves in a loop: the recycler view calls loadData on this delegate, loadData forwards to the
 * loader, and the loader reports back through onLoaded, which hands the new items to updateData.
 * The adapter and loader are fields that survive view recreation, while the recycler view is
 * rebuilt on every onCreateView.
 */
package com.norbetro.floatingwindow.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;

/**
 * 带有recyclerView的Fragment，有空数据时显示空界面，无网络时显示无网络界面
 */
public abstract class BaseFlowFragment<T> extends BaseFragment implements PagedList.LoadedListener<T>, FlowRecyclerView.DataLoader {
    protected FlowRecyclerView<T> recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private PagedList<T> loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        recyclerView = new FlowRecyclerView<>(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();

        return recyclerView;
    }

    private void initView() {
        // Created only once per fragment instance, so a recreated view reuses the existing adapter
        // and loader, and the loaded listener is registered a single time.
        if (adapter == null) {
            adapter = createAdapter();
        }
        if (loader == null) {
            loader = createLoader();
            loader.setLoadedListener(this);
        }

        setupRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setDelegate(this);
        recyclerView.setEmptyViewCreator(createEmptyView());
    }

    @Override
    public void onLoaded(PagedList<T> list, boolean isClearOldData) {
        recyclerView.updateData(list.getNewItems(), isClearOldData, list.isHasMore());
    }

    @Override
    public void loadData(boolean isLoadMore) {
        loader.load( isLoadMore);
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so it is detached here and attached again to the new
        // recycler view in the next onCreateView.
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null)
            recyclerView.refreshIfEmpty();
    }

    /**
     * Only valid after onCreateView, since recyclerView is null until then.
     */
    public void ignoreNoNetwork() {
        recyclerView.setIgnoreNoNetwork(true);
    }

    public FlowRecyclerView<T> getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void setupRecyclerView(FlowRecyclerView<T> recyclerView);

    protected abstract PagedList<T> createLoader();

    protected abstract EmptyViewCreator createEmptyView();

}
