/*
 * Gives fragments a loading indicator by delegating to the hosting activity.
 */
package com.norbetro.floatingwindow.fragment.base;

import android.support.v4.app.Fragment;

import com.norbetro.floatingwindow.activity.base.BaseActivity;

/**
 * fragment基类，只有简单的loading动画方法
 */
public class BaseFragment extends Fragment {
    protected void showProgress(String msg) {
        // Does nothing when the host is not a BaseActivity, including when the fragment is
        // detached and getActivity returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoading(msg);
        }
    }

    /**
     * Counterpart of showProgress, with the same no-op rule.
     */
    protected void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).dismissLoading();
        }
    }
}
