/*
 * Decides whether the permission dialog is needed and serves as its listener, turning icon clicks
 * into permission requests or settings screens. showIfNeeded is the one place that creates,
 * refreshes or dismisses the dialog, using the same three checks the dialog displays.
 */
package com.norbetro.floatingwindow.dialog;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norbetro.base.permission.PermissionUtils;

import io.reactivex.functions.Consumer;

public class AuthorityPresenter implements AuthorityDialog.AuthorityListener {
    private FragmentActivity activity;
    private AuthorityDialog dialog;

    public AuthorityPresenter(FragmentActivity activity){
        this.activity = activity;
    }

    public void showIfNeeded(){
        // Any one missing permission keeps the dialog up; it is torn down only when all three
        // pass.
        if(!PermissionUtils.hasRequiredPermissions(activity) || !PermissionUtils.hasUsageStatsPermission(activity) || !PermissionUtils.canDrawOverlays(activity)){
            // Created lazily and reused across calls; being non-cancelable, back presses and
            // outside taps cannot close it while permissions are missing.
            if(dialog == null){
                dialog = new AuthorityDialog(activity);
                dialog.setListener(this);
                dialog.setCancelable(false);
            }
            if(!dialog.isShowing()){
                dialog.show();
            } else {
                // Already showing, so only the icons are updated and newly granted permissions
                // appear selected.
                dialog.refreshStates();
            }
        } else {
            if(dialog != null){
                dialog.dismiss();
                // Dropping the reference makes a later call build a fresh dialog.
                dialog = null;
            }
        }
    }

    @Override
    public void onBasicClick() {
        requestPermissionAndShow();
    }

    @Override
    public void onFloatingClick() {
        PermissionUtils.requestOverlayPermission(activity);
    }

    @Override
    public void onUsageClick() {
        PermissionUtils.openUsageAccessSettings(activity);
    }

    private void requestPermissionAndShow(){
        new RxPermissions(activity)
                .request(PermissionUtils.getRequiredPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true only when every requested permission is
                        // granted; on a denial nothing is refreshed, so the basic icon stays
                        // unselected until the next showIfNeeded.
                        if(granted){
                            showIfNeeded();
                        }
                    }
                });
    }
}
