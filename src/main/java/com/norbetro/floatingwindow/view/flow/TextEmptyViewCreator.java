/*
 * Builds both placeholder views for FlowRecyclerView from one shared layout, view_empty. Each view
 * gets a different string resource in its tv_content text view.
 */
package com.norbetro.floatingwindow.view.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class TextEmptyViewCreator implements EmptyViewCreator {
    private int noNetworkTextRes;
    private int emptyTextRes;

    /**
     * The empty-text resource comes first and the no-network resource second, which is the reverse
     * of the order the fields are assigned in.
     */
    public TextEmptyViewCreator(int emptyTextRes,int noNetworkTextRes){
        this.noNetworkTextRes = noNetworkTextRes;
        this.emptyTextRes = emptyTextRes;
    }

    @Override
    public View createNoNetworkView(ViewGroup parent) {
        return createTextView(parent,noNetworkTextRes);
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        return createTextView(parent,emptyTextRes);
    }

    private View createTextView(ViewGroup parent,int textRes){
        // The parent is used only to resolve layout params (attachToRoot is false), so the caller
        // attaches the returned view, for example as the adapter's empty view.
        View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false);
        TextView textView = topView.findViewById(R.id.tv_content);
        textView.setText(textRes);
        return topView;
    }
}
