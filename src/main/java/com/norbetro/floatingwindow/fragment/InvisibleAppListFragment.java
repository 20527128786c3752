/*
 * Shows the entries from the app list source as rows with an icon, a label and a selection mark,
 * and keeps the chosen package names as a blacklist. The selectedPackages list is shared by row
 * binding, the per-row click toggle and the public bulk actions selectAll and invertSelection.
 * Each change goes through saveSelection, which hands the list to FloatingServiceUtil and stores
 * it in FloatingPrefs. A search keyword set from the input dialog is applied by the loader's data
 * listener, which drops rows whose label lacks the keyword before they reach the adapter. Labels
 * and icons are cached per package name.
 */
package com.norbetro.floatingwindow.fragment;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.adapter.base.VMAdapter;
import com.norbetro.floatingwindow.bean.viewinfo.AppCellViewInfo;
import com.norbetro.floatingwindow.cell.AppCellBinder;
import com.norbetro.floatingwindow.config.ListSourceFactory;
import com.norbetro.floatingwindow.data.list.PagedList;
import com.norbetro.floatingwindow.fragment.base.BaseFlowFragment;
import com.norbetro.floatingwindow.util.DialogUtils;
import com.norbetro.floatingwindow.util.FloatingPrefs;
import com.norbetro.floatingwindow.util.FloatingServiceUtil;
import com.norbetro.floatingwindow.view.flow.EmptyViewCreator;
import com.norbetro.floatingwindow.view.flow.FlowRecyclerView;
import com.norbetro.floatingwindow.view.flow.TextEmptyViewCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class InvisibleAppListFragment extends BaseFlowFragment<ResolveInfo> {


    /**
     * Assigned in onCreateView; loadAppIcon and loadAppLabel both use it, so no row may bind and
     * no page may be filtered before then.
     */
    private PackageManager packageManager;

    /**
     * Package names currently blacklisted; row binding checks membership with a linear contains,
     * so the order of entries carries no meaning.
     */
    private ArrayList<String> selectedPackages = new ArrayList<>();

    /**
     * Keyed by package name, so several entries from one package share the first icon loaded;
     * nothing here ever clears it while the fragment lives.
     */
    private Map<String, Drawable> iconCache = new HashMap<>();

    /**
     * Keyed like iconCache and also read by the search filter, so filtering a page fills in the
     * labels its rows will later bind with.
     */
    private Map<String, String> labelCache = new HashMap<>();

    /**
     * Null or empty means no filtering; only showSearchDialog sets it.
     */
    private String searchKeyword;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ignoreNoNetwork();
        packageManager = getActivity().getPackageManager();
        // A null stored list leaves the selection empty.
        ArrayList<String> blackList = FloatingPrefs.getAppBlackList();
        // A view made again for the same fragment starts over from the stored list.
        selectedPackages.clear();
        if (blackList != null) {
            selectedPackages.addAll(blackList);
        }
        return contentView;
    }

    @Override
    protected BaseQuickAdapter<ResolveInfo, BaseViewHolder> createAdapter() {

        VMAdapter<ResolveInfo, AppCellViewInfo> adapter = new VMAdapter<ResolveInfo, AppCellViewInfo>(new AppCellBinder(), AppCellViewInfo.class) {

            @Override
            protected void bindModel(AppCellViewInfo viewInfo, ResolveInfo resolveInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                viewInfo.setAppName(loadAppLabel(packageName, resolveInfo));
                viewInfo.setAppIcon(loadAppIcon(packageName, resolveInfo));
                // The mark is recomputed on every bind, which is what lets notifyDataSetChanged in
                // the bulk actions repaint all rows.
                viewInfo.setSelect(selectedPackages.contains(packageName));
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResolveInfo resolveInfo = (ResolveInfo) adapter.getData().get(position);
                String packageName = resolveInfo.activityInfo.packageName;
                // The clicked child view's selected state is flipped in place instead of rebinding
                // the row, and the contains check keeps one copy per package. Each click saves the
                // whole list at once.
                if (selectedPackages.contains(packageName)) {
                    selectedPackages.remove(packageName);
                    view.setSelected(false);
                } else {
                    selectedPackages.add(packageName);
                    view.setSelected(true);
                }
                saveSelection();
            }
        });
        return adapter;
    }

    @Override
    protected PagedList<ResolveInfo> createLoader() {
        PagedList<ResolveInfo> loader = new PagedList<>(ListSourceFactory.appSource(getActivity()));
        loader.setDataListener(new PagedList.DataListener<ResolveInfo>() {
            @Override
            public void onNewData(List<ResolveInfo> data) {
                // Runs on each delivered page and edits that list in place; removing through the
                // iterator avoids a ConcurrentModificationException. Matching is a case-sensitive
                // substring test on the label: with keyword "Cam", "Camera" stays and "camera" is
                // dropped.
                if (!StringUtils.isEmpty(searchKeyword)) {
                    ListIterator<ResolveInfo> listIterator = data.listIterator();
                    while (listIterator.hasNext()) {
                        ResolveInfo resolveInfo = listIterator.next();
                        String packageName = resolveInfo.activityInfo.packageName;
                        String appLabel = loadAppLabel(packageName, resolveInfo);
                        if (!appLabel.contains(searchKeyword)) {
                            listIterator.remove();
                        }
                    }
                }
            }
        });
        return loader;
    }

    @Override
    protected void setupRecyclerView(FlowRecyclerView<ResolveInfo> recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected EmptyViewCreator createEmptyView() {
        return new TextEmptyViewCreator(R.string.none_install_app_list, 0);
    }

    private Drawable loadAppIcon(String name, ResolveInfo resolveInfo) {
        Drawable drawable = iconCache.get(name);
        if (drawable == null) {
            drawable = resolveInfo.loadIcon(packageManager);
            iconCache.put(name, drawable);
        }
        return drawable;
    }

    private String loadAppLabel(String name, ResolveInfo resolveInfo) {
        String appLabel = labelCache.get(name);
        if (appLabel == null) {
            appLabel = resolveInfo.loadLabel(packageManager).toString();
            labelCache.put(name, appLabel);
        }
        return appLabel;
    }


    /**
     * Pushes the list to the service first, then persists it; both calls receive the same live
     * list object.
     */
    private void saveSelection() {
        FloatingServiceUtil.applyBlackList(getActivity(), selectedPackages);
        FloatingPrefs.setAppBlackList(selectedPackages);
    }

    /**
     * Covers only rows now in the adapter, meaning loaded pages that passed the search filter.
     * Because the list is cleared first, earlier selections outside those rows are dropped.
     */
    public void selectAll() {
        selectedPackages.clear();
        for (ResolveInfo resolveInfo : getAdapter().getData()) {
            selectedPackages.add(resolveInfo.activityInfo.packageName);
        }
        saveSelection();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The new selection is built from adapter rows only: with rows a, b, c and selection b, x, the
     * result is a, c, and x is lost because it is not a row.
     */
    public void invertSelection() {
        ArrayList<String> temp = new ArrayList<>();
        for (ResolveInfo resolveInfo : getAdapter().getData()) {
            if (!selectedPackages.contains(resolveInfo.activityInfo.packageName)) {
                temp.add(resolveInfo.activityInfo.packageName);
            }
        }
        selectedPackages.clear();
        selectedPackages.addAll(temp);
        saveSelection();
        getAdapter().notifyDataSetChanged();
    }

    public void showSearchDialog() {
        FragmentActivity activity = getActivity();
        DialogUtils.showInputDialog(activity, activity.getString(R.string.search_app), "", "输入空字符恢复显示全部应用", new DialogUtils.OnTextConfirmListener() {
            @Override
            public void onTextConfirmed(String text) {
                // refresh reloads from the source so onNewData filters against the new keyword;
                // confirming empty text clears the filter, since isEmpty treats it as no keyword.
                searchKeyword = text;
                getRecyclerView().refresh();
            }
        });
    }
}
