/*
 * Shows the remote WeChat theme catalogue as a grid of cards fed by a PagedList starting at page
 * 1. Tapping an item opens its preview; tapping the card's child view either opens the editor on
 * an already stored local copy or starts a download under a progress indicator. The download
 * reports back through onDownloaded, which hides the progress and opens the editor on success or
 * shows a toast on failure. A statistic is sent for every in-range child click, whether or not a
 * download starts.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWXThemeActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.cell.RemoteImageCardBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.download.WeChatThemeDownloader;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.RecyclerGridSetup;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.ViewInfoBinder;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

public class RemoteWXThemeFragment extends BaseFlowFragment<WXThemeBean> implements WeChatThemeDownloader.ThemeDownloadCallback{
    /**
     * Created with the fragment and given this fragment as its callback, so download results
     * arrive in onDownloaded below.
     */
    private WeChatThemeDownloader themeDownloader = new WeChatThemeDownloader(this);

    @Override
    protected BaseQuickAdapter<WXThemeBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<WXThemeBean> adapter = new ImageFlowAdapter<WXThemeBean>(new RemoteImageCardBinder()) {
            @Override
            protected void bindModel(RemoteImageCardViewInfo viewInfo, WXThemeBean wxThemeBean) {
                ViewInfoBinder.bindWxThemeCard(wxThemeBean, viewInfo);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (i < baseQuickAdapter.getData().size()) {
                    WXThemeBean bean = (WXThemeBean)baseQuickAdapter.getData().get(i);
                    // Looked up by resId so an already downloaded theme opens from its stored
                    // local path without downloading again.
                    WXThemeBean localBean = LocalResourceStore.getInstance().findWxTheme(bean.getResId());
                    if (localBean == null) {
                        themeDownloader.download(getContext(), bean);
                        // The progress stays visible until onDownloaded calls hideProgress.
                        showProgress("正在下载微信主题");
                    }
                    else {
                        EditWechatThemeActivity.start(getActivity(), localBean.getLocalPath());
                    }
                    // Sent for both the download branch and the local-copy branch.
                    StatisticService.startStatistic(1, 1, bean.getResId());
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (i < baseQuickAdapter.getData().size()) {
                    WXThemeBean bean = (WXThemeBean)baseQuickAdapter.getData().get(i);
                    // The item click, as opposed to the child click above, opens the preview with
                    // the remote bean and downloads nothing.
                    PreviewWXThemeActivity.start(getActivity(), bean);
                }
            }
        });

        return adapter;
    }

    @Override
    protected PagedList<WXThemeBean> createLoader() {

        PagedList<WXThemeBean> pagedList = new PagedList<>(ListSourceFactory.wxThemeSource(Utils.getApp()));
        // Paging for this source starts at page 1 instead of PagedList's default.
        pagedList.setStartPage(1);
        return pagedList;
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<WXThemeBean> recyclerView) {
        RecyclerGridSetup.setupGrid(getActivity(), recyclerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        return new TextEmptyViewCreator(R.string.none_remote_wallpaper, R.string.no_network);
    }

    @Override
    public void onDownloaded(WXThemeBean resource, boolean success) {
        // Hidden first so the indicator goes away on both success and failure.
        hideProgress();
        if (success)
            EditWechatThemeActivity.start(getActivity(), resource.getLocalPath());
        else
            ToastUtils.showShort("微信主题下载失败");
    }
}
