/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and runs paged loading through a BaseQuickAdapter.
 * A pull to refresh, refresh() and refreshIfEmpty() ask the DataLoader delegate for the first page
 * with loadData(true), and the adapter's load-more callback asks for the next page with
 * loadData(false). The loader answers by calling updateData. That call replaces or appends rows,
 * settles the load-more and refresh indicators, and installs an EmptyViewCreator view if the list
 * is still empty. Without a delegate no request is made, and without an adapter refreshIfEmpty and
 * updateData do nothing.
 */
package com.norbetro.floatingwindow.view.flow;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.base.permission.MainThreadHandler;
import com.norbetro.floatingwindow.R;

import java.util.Collection;

public class FlowRecyclerView<T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    private EmptyViewCreator emptyViewCreator;
    private SwipeRefreshLayout refreshLayout;
    private DataLoader delegate;
    /**
     * When true, a missing network still gets the ordinary empty view instead of the no-network
     * view.
     */
    private boolean ignoreNoNetwork;

    /**
     * isRefresh is true for a first-page request and false for the next page. The implementation
     * is expected to report back through updateData with the matching isFirstPage.
     */
    public interface DataLoader {
        void loadData(boolean isRefresh);
    }

    public FlowRecyclerView(Context context) {
        this(context, null);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_flow_recyleview, this);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.adapter = adapter;
        if(adapter != null){
            // Sets the adapter's field named mRecyclerView to null by reflection. The load-more
            // listener is then attached together with this view's RecyclerView.
            ReflectUtils.reflect(adapter).field("mRecyclerView",null);
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        // A null adapter is passed through as well, which clears the list.
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        recyclerView.setLayoutManager(layoutManager);
    }

    public EmptyViewCreator getEmptyViewCreator() {
        return emptyViewCreator;
    }

    public void setEmptyViewCreator(EmptyViewCreator emptyViewCreator) {
        this.emptyViewCreator = emptyViewCreator;
    }

    public void refreshIfEmpty() {
        if (adapter == null) {
            return;
        }
        // The emptiness check happens now, but the refresh runs 300 ms later even if data arrives
        // during that time.
        if (adapter.getData().size() == 0) {
            //延迟300毫秒后再刷新
            MainThreadHandler.postTaskDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            },300);
        }
    }

    public void refresh() {
        if (refreshLayout != null) {
            // setRefreshing(true) only shows the spinner and does not call onRefresh, so the
            // request is issued explicitly below.
            refreshLayout.setRefreshing(true);
        }
        requestData();
    }

    private void requestData() {
        if (getDelegate() != null) {
            getDelegate().loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Turns load-more back on before asking for the first page, since an earlier
            // updateData may have ended it with loadMoreEnd.
            adapter.setEnableLoadMore(true);
        }
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (getDelegate() != null) {
            getDelegate().loadData(false);
        }
    }

    /**
     * isFirstPage chooses between replacing and appending the rows. isNoMore marks the last page,
     * so the adapter stops asking for more.
     */
    public void updateData(Collection<? extends T> data, boolean isFirstPage, boolean isNoMore) {
        if (adapter == null){
            return;
        }
        if (isFirstPage) {
            adapter.replaceData(data);
        } else {
            adapter.addData(data);
        }
        // Always finishes the pending load-more first. When there are no more pages,
        // loadMoreEnd(false) then follows.
        adapter.loadMoreComplete();
        if (isNoMore) {
            adapter.loadMoreEnd(false);
        }
        // The empty view is set only when the adapter holds no data; a shown empty view is
        // replaced.
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        }
        if (refreshLayout != null) {
            // Stops the spinner for every page, whether it came from a pull, refresh() or
            // load-more.
            refreshLayout.setRefreshing(false);
        }
    }

    private void showEmptyView() {
        EmptyViewCreator emptyViewCreator = getEmptyViewCreator();
        if (emptyViewCreator == null) {
            return;
        }
        View emptyView = null;
        boolean hasNetwork = NetworkUtils.isConnected();
        // The no-network view is used only when the device is offline and ignoreNoNetwork is
        // false.
        if(!ignoreNoNetwork && !hasNetwork){
            emptyView = emptyViewCreator.createNoNetworkView((ViewGroup) recyclerView.getParent());
        }
        // If the creator returns null for no network, or the device is online, it falls back to
        // the plain empty view. If that is null too, the adapter is left unchanged.
        if(emptyView == null){
            emptyView = emptyViewCreator.createEmptyView((ViewGroup) recyclerView.getParent());
        }

        if (emptyView == null) {
            return;
        }
        adapter.setEmptyView(emptyView);
    }

    public DataLoader getDelegate() {
        return delegate;
    }

    public void setDelegate(DataLoader delegate) {
        this.delegate = delegate;
    }

    public void setIgnoreNoNetwork(boolean ignoreNoNetwork){
        this.ignoreNoNetwork = ignoreNoNetwork;
    }
}
