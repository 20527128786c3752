/*
 * Shows the activity_scene_save layout; onCreate sets the layout and does nothing else.
 */
package com.norbetro.floatingwindow.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.fragment.SaveConfigFragment;

public class SceneSaveActivity extends AppCompatActivity {
    private SaveConfigFragment saveConfigFragment = new SaveConfigFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_save);
    }
}
