/*
 * Shows the locally stored WeChat themes as a grid of image cards. Tapping a card icon opens the
 * theme editor on its local file, and long-pressing it asks for confirmation before deleting the
 * theme from LocalResourceStore and from the adapter. Items come from a PagedList over the local
 * theme source, and the no-network state is switched off for this page.
 */
package com.norbetro.floatingwindow.fragment.resource;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.LocalResourceStore;
import com.norbetro.floatingwindow.activity.edit.EditWechatThemeActivity;
import com.norbetro.floatingwindow.adapter.ImageFlowAdapter;
import com.norbetro.floatingwindow.bean.remote.WXThemeBean;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.cell.ImageCardBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.layout.RecyclerGridSetup;
import com.norbetro.floatingwindow.util.ViewInfoBinder;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

/**
 * 本地微信主题列表页面
 */
public class LocalWXThemeFragment extends BaseFlowFragment<WXThemeBean> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // Must follow super.onCreateView, which creates the recycler view that ignoreNoNetwork
        // dereferences.
        ignoreNoNetwork();
        return view;
    }

    @Override
    protected BaseQuickAdapter<WXThemeBean, BaseViewHolder> createAdapter() {
        ImageFlowAdapter<WXThemeBean> adapter = new ImageFlowAdapter<WXThemeBean>(new ImageCardBinder()) {
            @Override
            protected void bindModel(RemoteImageCardViewInfo viewInfo, WXThemeBean wxThemeBean) {
                ViewInfoBinder.bindWxThemeIcon(wxThemeBean, viewInfo);
            }

            @Override
            protected void bindView(BaseViewHolder helper, RemoteImageCardViewInfo viewInfo, int position) {
                super.bindView(helper, viewInfo, position);
                // Registers the icon for both child click and child long click, so the two
                // listeners below receive icon touches rather than whole-item clicks.
                helper.addOnLongClickListener(R.id.iv_icon);
                helper.addOnClickListener(R.id.iv_icon);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Guards against a stale position beyond the current data, for example a tap that
                // lands after items were removed.
                if (i < baseQuickAdapter.getData().size()) {
                    WXThemeBean bean = (WXThemeBean)baseQuickAdapter.getData().get(i);
                    EditWechatThemeActivity.start(getActivity(), bean.getLocalPath());
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // The position is captured when the dialog opens but only used on confirm, so by
                // then the list may have changed.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.delete_wxthtme)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // Re-checked at confirm time because another deletion could shrink
                                // the list while this dialog was shown. The bean is read and
                                // deleted from the store by its resId before adapter.remove,
                                // because removing first would shift the next item into this
                                // position.
                                if (position < baseQuickAdapter.getData().size()) {
                                    WXThemeBean bean = (WXThemeBean)baseQuickAdapter.getData().get(position);
                                    LocalResourceStore.getInstance().deleteWxTheme(bean.getResId());
                                    baseQuickAdapter.remove(position);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
                // Returning true marks the long click as handled.
                return true;
            }
        });

        return adapter;
    }

    @Override
    protected PagedList<WXThemeBean> createLoader() {
        // Built with the application context from Utils.getApp, not the activity; the start page
        // is left at PagedList's default, unlike the remote pages, which set it to 1.
        return new PagedList<>(ListSourceFactory.localWxThemeSource(Utils.getApp()));
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<WXThemeBean> recyclerView) {
        RecyclerGridSetup.setupGrid(getActivity(), recyclerView.getRecyclerView());
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        // Passes 0 as the second resource where remote pages pass a no-network message, matching
        // the disabled no-network state.
        return new TextEmptyViewCreator(R.string.none_local_wxtheme, 0);
    }
}
