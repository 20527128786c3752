/*
 * Supplies a list's placeholder views: one for no network, one for no data.
 */
package com.norbetro.floatingwindow.view.flow;

import android.view.View;
import android.view.ViewGroup;

public interface EmptyViewCreator {
    View createNoNetworkView(ViewGroup parent);
    View createEmptyView(ViewGroup parent);
}
