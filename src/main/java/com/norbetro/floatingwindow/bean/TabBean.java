/*
 * Pairs a tab's page fragment with its button view and an optional description; only the image
 * resource is fixed at construction, and the other parts are attached later through setters.
 */
package com.norbetro.floatingwindow.bean;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * One tab: its page fragment and its button. Compared by identity, as the tab adapter expects.
 */
public class TabBean {
    private int imageResId;
    /**
     * Null until setFragment is called; tabButton likewise stays null until set.
     */
    private Fragment fragment;
    private View tabButton;
    private String description;

    /**
     * @param imageResId the tab's image, or -1 when it has none
     */
    public TabBean(int imageResId) {
        this.imageResId = imageResId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public View getTabButton() {
        return tabButton;
    }

    public void setTabButton(View tabButton) {
        this.tabButton = tabButton;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
