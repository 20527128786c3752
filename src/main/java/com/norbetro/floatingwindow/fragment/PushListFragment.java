/*
 * Shows the pushed messages as a paged vertical list and opens each message's action when it is
 * tapped. It fills in the hooks of BaseFlowFragment. The adapter turns each PushBean into a
 * PushCellViewInfo for PushCellBinder, and the loader is a PagedList over the push source starting
 * at page 1. The list uses a linear layout, and its empty view is built from text resources.
 */
package com.norbetro.floatingwindow.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.SchemeRouter;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.remote.PushBean;
import com.norbetro.floatingwindow.bean.viewinfo.PushCellViewInfo;
import com.norbetro.floatingwindow.cell.PushCellBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

/**
 * 推送列表
 * <p>
 */
public class PushListFragment extends BaseFlowFragment<PushBean> {
    @Override
    protected BaseQuickAdapter<PushBean, BaseViewHolder> createAdapter() {
        VMAdapter<PushBean, PushCellViewInfo> vmAdapter = new VMAdapter<PushBean, PushCellViewInfo>(new PushCellBinder(), PushCellViewInfo.class) {
            @Override
            protected void bindModel(PushCellViewInfo vi, PushBean model) {
                vi.setTitle(model.getTitle());
                vi.setContent(model.getContent());
                vi.setIconUrl(model.getIcon());
            }
        };

        vmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps at positions past the end of the data are ignored, so get never reads
                // beyond the list.
                if (position < adapter.getData().size()) {
                    PushBean bean = (PushBean) adapter.getData().get(position);
                    // The bean's action is handed to SchemeRouter along with the hosting activity,
                    // and the router decides what opens.
                    SchemeRouter.getInstance().route(getActivity(), bean.getAction());
                }
            }
        });

        return vmAdapter;
    }

    @Override
    protected PagedList<PushBean> createLoader() {
        PagedList<PushBean> loader = new PagedList<>(ListSourceFactory.pushSource(getActivity()));
        // Paging for this source begins at page 1.
        loader.setStartPage(1);
        return loader;
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<PushBean> recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        // The empty view uses the none_push_list and no_network strings.
        return new TextEmptyViewCreator(R.string.none_push_list, R.string.no_network);
    }
}
