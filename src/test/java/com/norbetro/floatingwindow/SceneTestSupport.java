package com.norbetro.floatingwindow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.action.FloatingSceneManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared steps of the scene and Home tests. */
public class SceneTestSupport {

    /**
     * What a new process starts with: no scene in memory, and taps not held back by a ButterKnife
     * debounce that an earlier test left waiting for a main-looper turn it never got.
     */
    public static void fresh() throws Exception {
        restartSceneManager();
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Drops the scene the manager holds in memory, as a new process would: the next use reads the database. */
    public static void restartSceneManager() throws Exception {
        Field f = FloatingSceneManager.class.getDeclaredField("scene");
        f.setAccessible(true);
        f.set(FloatingSceneManager.getInstance(), null);
    }

    /** The last service intent the app started, after running posted main-thread work. */
    public static Intent lastService() {
        idle();
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = i;
        }
        return last;
    }

    public static List<FloatingLayerConfig> layers(Intent serviceIntent) {
        return JSON.parseArray(serviceIntent.getStringExtra("params"), FloatingLayerConfig.class);
    }

    /** The text of the last toast: ToastUtils shows it in a view of its own, in android.R.id.message. */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the row at position, after laying the list out. */
    public static View row(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Runs main-thread work until the condition holds (work on real background threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
