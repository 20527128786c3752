/*
 * Shows search results for a keyword as an image-card grid. The keyword travels in the fragment
 * arguments set by newInstance and is read back when createLoader builds the search PagedList,
 * which starts at page 1. Tapping a result opens LoadResourceDetailActivity in either the
 * wallpaper or the WeChat theme mode, chosen from the result's resource type.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.SearchResultBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.cell.ImageCardBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.RecyclerGridSetup;
import com.norbetro.floatingwindow.type.SceneType;
import com.norbetro.floatingwindow.util.ViewInfoBinder;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

/**
 * 搜索结果列表页面
 */
public class SearchResourceFragment extends BaseFlowFragment<SearchResultBean> {
    public static final String KEY_WORD = "KEY_WORD";

    /**
     * Use this factory: getKeyWord reads getArguments(), which is null on an instance built with
     * the plain constructor.
     */
    public static SearchResourceFragment newInstance(String keyWords) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD, keyWords);

        SearchResourceFragment fragment = new SearchResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<SearchResultBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<SearchResultBean> adapter = new ImageFlowAdapter<SearchResultBean>(new ImageCardBinder()) {
            @Override
            protected void bindModel(RemoteImageCardViewInfo viewInfo, SearchResultBean searchResult) {
                ViewInfoBinder.bindSearchResultIcon(searchResult, viewInfo);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (i < baseQuickAdapter.getData().size()) {
                    SearchResultBean bean = (SearchResultBean)baseQuickAdapter.getData().get(i);
                    // The wallpaper check runs first; a type matching neither check is ignored, so
                    // the click does nothing.
                    if (SceneType.isWallpaper(bean.getResType())) {
                        // The detail screen gets the mode constant and the result's resId, not the
                        // bean.
                        LoadResourceDetailActivity.start(getActivity(), LoadResourceDetailActivity.LOAD_WALLPAPER, bean.getResId());
                    }
                    else if (SceneType.isWxTheme(bean.getResType())) {
                        LoadResourceDetailActivity.start(getActivity(), LoadResourceDetailActivity.LOAD_WXTHEME, bean.getResId());
                    }
                }
            }
        });

        return adapter;
    }

    @Override
    protected PagedList<SearchResultBean> createLoader() {
        // getActivity is available here because createLoader runs from onCreateView while the
        // fragment is attached; the keyword is fixed for the loader's lifetime, since the loader
        // is created only once per instance.
        PagedList<SearchResultBean> pagedList = new PagedList<>(ListSourceFactory.searchSource(getActivity(), getKeyWord()));
        pagedList.setStartPage(1);
        return pagedList;
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<SearchResultBean> recyclerView) {
        RecyclerGridSetup.setupGrid(getActivity(), recyclerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        return new TextEmptyViewCreator(R.string.none_search_list, R.string.no_network);
    }

    private String getKeyWord() {
        // Arguments survive fragment recreation, so the keyword is restored along with them.
        return getArguments().getString(KEY_WORD);
    }
}
