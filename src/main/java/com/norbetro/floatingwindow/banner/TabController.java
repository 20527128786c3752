/*
 * Ties a list of tabs, each a fragment plus a tab button, to a ViewPager through a
 * TabFragmentAdapter. The Builder collects the tabs and views, creates the adapter, sets how many
 * pages stay alive, and returns a controller that receives the adapter's selection changes. The
 * controller marks the selected tab button and clears the unselected one. Only selections are
 * forwarded to its TabListener.
 */
package com.norbetro.floatingwindow.banner;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norbetro.floatingwindow.adapter.TabFragmentAdapter;
import com.norbetro.floatingwindow.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

public class TabController implements TabFragmentAdapter.TabSelectionListener {
    private TabFragmentAdapter adapter;
    private TabListener listener;

    /**
     * Called once by Builder.build, and registers this controller for the adapter's selection
     * callbacks.
     */
    private void bindAdapter(TabFragmentAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setSelectionListener(this);


    }

    @Override
    public void onTabSelected(TabBean tab) {
        tab.getTabButton().setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab);
        }


    }

    @Override
    public void onTabUnselected(TabBean tab) {
        // Unselection only clears the button and is not forwarded, so listeners hear about
        // selections alone.
        tab.getTabButton().setSelected(false);

    }

    public void selectTab(int idx) {
        this.adapter.selectTab(idx);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }



    public static class Builder {
        private List<TabBean> tabs = new ArrayList<>();
        private ViewPager viewPager;
        private FragmentManager fragmentManager;
        private TabListener listener;
        private boolean preloadAll;
        /**
         * The index of the tab that build selects first.
         */
        private int startIndex = 0;

        public Builder addTab(TabBean tabBean) {
            tabs.add(tabBean);
            return this;
        }

        public Builder addTab(Fragment fragment, View tabButton) {
            // Uses an empty description and -1 as the image resource id.
            return addTab(fragment, tabButton, "", -1);
        }

        public Builder addTab(Fragment fragment, View tabButton, String description, int imageResId) {
            TabBean bean = new TabBean(imageResId);
            bean.setFragment(fragment);
            bean.setTabButton(tabButton);
            bean.setDescription(description);
            return addTab(bean);
        }

        public Builder setViewPager(View viewPager) {
            // A view that is not a ViewPager is ignored, so a real ViewPager must be set before
            // build.
            if (viewPager != null && (viewPager instanceof ViewPager)) {
                this.viewPager = (ViewPager) viewPager;
            }
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setListener(TabListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPreloadAll(boolean preloadAll) {
            this.preloadAll = preloadAll;
            return this;
        }

        public TabController build() {
            TabFragmentAdapter adapter = new TabFragmentAdapter(fragmentManager, tabs, viewPager);
            // With preloadAll, four tabs give an offscreen limit of 4, which keeps every page
            // alive. Otherwise only one page on each side of the current one is retained.
            viewPager.setOffscreenPageLimit(preloadAll ? tabs.size() : 1);
            viewPager.setAdapter(adapter);
            TabController controller = new TabController();
            controller.bindAdapter(adapter);
            // The listener is set before selectTab so that the initial selection can reach it.
            controller.setListener(listener);
            controller.selectTab(startIndex);
            return controller;

        }


    }

    public interface TabListener {
        void onTabSelected(TabBean tabBean);

    }
}
