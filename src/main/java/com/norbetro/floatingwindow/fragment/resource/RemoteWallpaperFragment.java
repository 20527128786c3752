/*
 * Lists remote wallpapers as a card grid backed by a PagedList that starts at page 1. A plain item
 * click opens a preview, while a click on the card's child view uses the stored copy if
 * LocalResourceStore has one, opening MainActivity with its path, and otherwise downloads the
 * wallpaper under a progress indicator. WallpaperDownloader calls onDownloaded, which clears the
 * progress and either opens MainActivity on the downloaded file or shows a failure toast. Each
 * in-range child click also records a statistic.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.preview.PreviewWallpaperActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.WallpaperBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.cell.RemoteImageCardBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.download.WallpaperDownloader;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.RecyclerGridSetup;
import com.norbetro.floatingwindow.service.StatisticService;
import com.norbetro.floatingwindow.util.ViewInfoBinder;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

/**
 * 背景列表
 */
public class RemoteWallpaperFragment extends BaseFlowFragment<WallpaperBean> implements WallpaperDownloader.WallpaperDownloadCallback {
    /**
     * Bound to this fragment as its callback when the fragment is constructed, so results arrive
     * in onDownloaded.
     */
    private WallpaperDownloader wallpaperDownloader = new WallpaperDownloader(this);

    @Override
    protected BaseQuickAdapter<WallpaperBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<WallpaperBean> adapter = new ImageFlowAdapter<WallpaperBean>(new RemoteImageCardBinder()) {
            @Override
            protected void bindModel(RemoteImageCardViewInfo viewInfo, WallpaperBean wallpaperBean) {
                ViewInfoBinder.bindWallpaperCard(wallpaperBean, viewInfo);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Indexes past the current data are ignored rather than read.
                if (i < baseQuickAdapter.getData().size()) {
                    WallpaperBean bean = (WallpaperBean)baseQuickAdapter.getData().get(i);
                    // A hit by resId skips the download and uses the stored copy's local path.
                    WallpaperBean localBean = LocalResourceStore.getInstance().findWallpaper(bean.getResId());
                    if (localBean == null) {
                        wallpaperDownloader.download(getContext(), bean);
                        // Left showing until onDownloaded calls hideProgress.
                        showProgress("正在下载壁纸");
                    }
                    else {
                        MainActivity.startWithImage(getActivity(), localBean.getLocalPath());
                    }
                    // Recorded in both branches, after the download starts or the local copy
                    // opens.
                    StatisticService.startStatistic(1, 0, bean.getResId());
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (i < baseQuickAdapter.getData().size()) {
                    WallpaperBean bean = (WallpaperBean)baseQuickAdapter.getData().get(i);
                    // The preview receives the remote bean and touches neither the local store nor
                    // the downloader.
                    PreviewWallpaperActivity.start(getActivity(), bean);
                }
            }
        });

        return adapter;
    }

    @Override
    protected PagedList<WallpaperBean> createLoader() {
        PagedList<WallpaperBean> pagedList = new PagedList<>(ListSourceFactory.wallpaperSource(Utils.getApp()));
        // Remote paging begins at page 1, not at PagedList's default.
        pagedList.setStartPage(1);
        return pagedList;
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<WallpaperBean> recyclerView) {
        RecyclerGridSetup.setupGrid(getActivity(), recyclerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        // Unlike the local lists, this passes a no-network message, so that state can be shown
        // here.
        return new TextEmptyViewCreator(R.string.none_remote_wallpaper, R.string.no_network);
    }

    @Override
    public void onDownloaded(WallpaperBean resource, boolean success) {
        // Runs before the branch so the progress is cleared whether the download succeeded or
        // failed.
        hideProgress();
        if (success)
            MainActivity.startWithImage(getActivity(), resource.getLocalPath());
        else
            ToastUtils.showShort("壁纸下载失败");
    }
}
