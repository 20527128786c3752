/*
 * Base screen for the app's activities. It reads a title from the launching intent and locks the
 * screen to portrait. After every setContentView it looks up the R.id.tool_bar toolbar and pushes
 * the stored title into it. setTitle keeps the title in a field, so a title set before the layout
 * exists is applied once the toolbar is found. It also offers a fragment replace helper and one
 * lazily created progress dialog, which onDestroy dismisses if it is still showing.
 */
package com.norbetro.floatingwindow.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.dialog.ProgressDialog;
import com.norbetro.floatingwindow.widget.FWToolBar;

public class BaseActivity extends AppCompatActivity {
    /**
     * Extra key the launching intent uses to pass the title; it is read as a String in onCreate.
     */
    public static final String INTENT_KEY_TITLE = "Title";

    /**
     * Latest title, kept even while toolBar is null so that initToolbar can apply it after the
     * layout is set.
     */
    protected CharSequence title;
    protected FWToolBar toolBar;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is absent; initToolbar then leaves the title alone, because
        // TextUtils.isEmpty treats null as empty.
        title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        // 统一设置垂直显示模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three overloads calls initViews only after the layout is attached, since
        // findViewById can only find the toolbar once the content exists.
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still on screen is dismissed when the activity goes away.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        initToolbar();
    }

    private void initToolbar() {
        // toolBar stays null if the layout has no R.id.tool_bar view, and setTitle guards against
        // that.
        toolBar = findViewById(R.id.tool_bar);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence titleText) {
        this.title = titleText;
        // With no toolbar yet, the title is only remembered and not shown.
        if (null == toolBar) {
            return;
        }
        toolBar.setTitle(titleText);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the id to text up front, so title holds a CharSequence in both overloads.
        this.title = getString(titleId);
        if (null == toolBar) {
            return;
        }
        toolBar.setTitle(titleId);
    }

    protected void replaceFragment(int resId, Fragment fragment) {
        // An already added fragment is skipped, so calling this twice with the same instance does
        // not add it again.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(resId, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, accepting that the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void showLoading(String text) {
        // Created once and reused; later calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(text);
        // Avoids calling show on a dialog already on screen when showLoading is called again with
        // new text.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

}
