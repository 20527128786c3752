/*
 * Links a ViewPager of fragments to a row of tab buttons held in TabBean objects, with one page
 * per list entry in list order. Button clicks go through selectTab, and pager changes go through
 * onPageSelected. Both paths end in updateSelection, the only place selectedTab changes and the
 * listener is told. The constructor tags every button and registers on the pager, so each TabBean
 * must already have its button when the adapter is built.
 */
package com.norbetro.floatingwindow.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norbetro.floatingwindow.bean.TabBean;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{
    
    private List<TabBean> tabs;
    private ViewPager viewPager;
    private TabSelectionListener selectionListener;
    private TabBean selectedTab;
    private View.OnClickListener tabClickListener;

    public TabFragmentAdapter(FragmentManager fm, List<TabBean> tabs,ViewPager viewPager){
        super(fm);
        this.tabs=tabs;
        this.viewPager=viewPager;
        viewPager.addOnPageChangeListener(this);
        bindTabButtons();
    }
    @Override
    public Fragment getItem(int position) {
        return getTab(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
    private TabBean getTab(int position) {
        return tabs.get(position);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        updateSelection(getTab(position));
    }
    /**
     * Each button's tag holds its own TabBean, so one shared click listener can tell which tab was
     * pressed.
     */
    private void bindTabButtons() {
        tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabBean tab = (TabBean) v.getTag();
                selectTab(tab);
            }
        };

        for (TabBean tab : tabs) {
            tab.getTabButton().setTag(tab);
            tab.getTabButton().setOnClickListener(tabClickListener);
        }
    }

    /**
     * Ignores a tab not found by indexOf (which compares with equals) and the tab already
     * selected. Moving the pager can itself call onPageSelected. In that case the following
     * updateSelection finds the tab already selected and notifies nothing.
     */
    public void selectTab(TabBean tab) {
        int index = indexOfTab(tab);
        if (index != -1 && selectedTab != tab) {
            viewPager.setCurrentItem(index, true);
            updateSelection(tab);
        }
    }

    public void selectTab(int position) {
        if (position >= 0 && position < tabs.size()) {
            selectTab(tabs.get(position));
        }
    }

    private int indexOfTab(TabBean tab) {
        return tabs.indexOf(tab);
    }

    /**
     * Notifies the new tab before the old one: going from A to B calls onTabSelected(B), then
     * onTabUnselected(A). selectedTab starts null, so the first selection reports no unselect.
     * Without a listener the tab is still recorded.
     */
    private void updateSelection(TabBean tab) {
        if (selectionListener != null && selectedTab != tab) {
            if (tab != null) {
                selectionListener.onTabSelected(tab);
            }
            if (selectedTab != null) {
                selectionListener.onTabUnselected(selectedTab);
            }
        }

        selectedTab = tab;
    }

    public void setSelectionListener(TabSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface TabSelectionListener {
        public void onTabSelected(TabBean tab);

        public void onTabUnselected(TabBean tab);
    }
}
