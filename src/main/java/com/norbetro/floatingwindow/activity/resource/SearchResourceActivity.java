/*
 * Opens a search screen whose results are shown by a fragment built from the keyword passed to
 * start.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.resource.SearchResourceFragment;

public class SearchResourceActivity extends BaseActivity {

    private SearchResourceFragment searchFragment;

    /**
     * Extra key that start writes and onCreate reads back for the search keyword.
     */
    public static final String KEYWORD = "KEYWORD";

    public static void start(Activity context, String keyword) {
        Intent intent = new Intent(context, SearchResourceActivity.class);
        intent.putExtra(KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_resource);
        // getStringExtra gives null when the extra is absent or was null, and that value is passed
        // straight to newInstance.
        searchFragment = SearchResourceFragment.newInstance(getIntent().getStringExtra(KEYWORD));
        // The fragment is placed into fragment_parent, and a new one is built on each onCreate.
        replaceFragment(R.id.fragment_parent, searchFragment);
    }


}
