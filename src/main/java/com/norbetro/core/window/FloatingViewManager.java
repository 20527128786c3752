/*
 * Holds one process-wide WindowManager, created lazily from the application context, through which
 * overlay views are attached, repositioned and detached. Callers add a view once, update its
 * layout while it is attached, then remove it, and act on each boolean result instead of catching
 * exceptions.
 */
package com.norbetro.core.window;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds, moves and removes the app's overlay windows through the WindowManager. A window that
 * cannot be added or removed (no overlay permission, not attached) gives false instead of an
 * exception.
 */
public class FloatingViewManager {

    private static FloatingViewManager instance;

    private final WindowManager windowManager;

    private FloatingViewManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatingViewManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the singleton does
            // not keep an Activity alive; the context passed on any later call is ignored.
            instance = new FloatingViewManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean addView(View view, WindowManager.LayoutParams params) {
        // A view that already has a parent is refused before the WindowManager sees it, so adding
        // the same view twice returns false instead of throwing.
        if (view == null || view.getParent() != null) {
            return false;
        }
        try {
            windowManager.addView(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean removeView(View view) {
        if (view == null) {
            return false;
        }
        try {
            // removeViewImmediate tears the view down before returning, so after a true result the
            // caller can add the same view again at once.
            windowManager.removeViewImmediate(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateView(View view, WindowManager.LayoutParams params) {
        if (view == null) {
            return false;
        }
        try {
            windowManager.updateViewLayout(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
