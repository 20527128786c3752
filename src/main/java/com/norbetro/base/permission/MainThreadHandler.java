/*
 * Wraps one static Handler bound to the main looper, so any thread can queue, delay or cancel
 * Runnables that run on the main thread. The post methods return false when the message could not
 * be queued, and cancelTask removes every pending post of that same Runnable instance.
 */
package com.norbetro.base.permission;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean postTask(Runnable runnable){
        return mainHandler.post(runnable);
    }

    public static boolean postTaskDelayed(Runnable runnable, long delay){
        return mainHandler.postDelayed(runnable, delay);
    }

    public static void cancelTask(Runnable runnable){
        mainHandler.removeCallbacks(runnable);
    }
}
