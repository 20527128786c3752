/*
 * Hosts the remote wallpaper list fragment and offers an entry button that opens the local
 * resources screen.
 */
package com.norbetro.floatingwindow.activity.resource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.base.BaseActivity;
import com.norbetro.floatingwindow.fragment.resource.RemoteWallpaperFragment;

public class RemoteWallpaperActivity extends BaseActivity {

    private RemoteWallpaperFragment wallpaperFragment = new RemoteWallpaperFragment();

    public static void start(Activity context) {
        Intent intent = new Intent(context, RemoteWallpaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_wallpaper);
        // Binding wires the click listener on local_resource_entry to onStartLocalResource.
        ButterKnife.bind(this);

        // The fragment field is created with the activity and placed into fragment_parent on each
        // onCreate.
        replaceFragment(R.id.fragment_parent, wallpaperFragment);
    }

    /**
     * Package-private rather than private, so the binding class in this package can call it from
     * its click listener.
     */
    @OnClick(R.id.local_resource_entry)
    void onStartLocalResource() {
        LocalResourceActivity.start(this);
    }

}
