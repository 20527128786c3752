/*
 * Static helpers that every test uses, built on Robolectric shadows of the application and the
 * main looper, so they only work on a Robolectric test thread. Reset helpers clear static state
 * through reflection and clear the stored settings. Queue helpers run posted main-thread work
 * before they read started services or toasts. The polling helper mixes virtual looper time with
 * real sleeps so that work on background threads can finish.
 */
package com.norbetro.floatingwindow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.action.FloatingSceneManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

/** Shared steps of the tests. */
public class SceneTestSupport {

    /**
     * What a new install starts with, whatever an earlier test in this JVM left in static state: no
     * scene in memory, no settings (SPUtils caches its preferences), and taps not held back by
     * ButterKnife's debounce flag, which stays off when a test ends before the looper re-enables it.
     */
    public static void fresh() {
        try {
            // Goes first; it and the field lookup below can throw reflective exceptions, which are
            // turned into an AssertionError so callers need no throws clause.
            restartSceneManager();
            // The flag is static, so the value is set with a null target.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Clears through SPUtils' own cached instance, so the app's next read through that
        // instance sees the empty store.
        SPUtils.getInstance().clear();
    }

    /** Drops the scene the manager holds in memory, as a new process would: the next use reads the database. */
    public static void restartSceneManager() throws ReflectiveOperationException {
        // The private field is set to null on the singleton through reflection.
        Field f = FloatingSceneManager.class.getDeclaredField("scene");
        f.setAccessible(true);
        f.set(FloatingSceneManager.getInstance(), null);
    }

    /** The last service intent the app started, after running posted main-thread work. */
    public static Intent lastService() {
        // Running posted work first lets services started from handlers reach the queue before it
        // is drained.
        idle();
        Intent last = null;
        // Pops the whole queue, so it is empty afterwards: with two queued starts, the second is
        // returned and the first is dropped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = i;
        }
        return last;
    }

    /**
     * Reads the layers a service intent carries as a JSON array in its "params" extra, in the
     * order they were written.
     */
    public static List<FloatingLayerConfig> layers(Intent serviceIntent) {
        return JSON.parseArray(serviceIntent.getStringExtra("params"), FloatingLayerConfig.class);
    }

    /** The text of the latest toast, or null: ToastUtils shows it in a view of its own. */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // The message is looked up by the platform's message id inside the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void idle() {
        // Runs only work that is already due; the clock does not move, so delayed work stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the row at position, after laying the list out. */
    public static View row(RecyclerView list, int position, int viewId) {
        // Exact 1080×1920 specs make the list measure and lay out rows; a position that gets no
        // holder makes findViewHolderForAdapterPosition return null, and the next call then throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Runs main-thread work, the looper's clock moving on a frame a turn, until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A 20 ms step, about one frame, so animations and frame callbacks move on between checks.
        await(20, condition);
    }

    /**
     * Runs main-thread work until the condition holds (work on real background threads: servers,
     * AsyncTask), for at least 20 s. Each turn moves the looper's clock by stepMs; at 0 it stands
     * still and no delayed work runs, frames included.
     */
    public static void await(long stepMs, Callable<Boolean> condition) throws Exception {
        // 1000 turns, each with a real 20 ms sleep, give the 20 s minimum; the looper step adds
        // only virtual time on top.
        for (int turn = 0; turn < 1000; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (condition.call()) {
                return;
            }
            // The real sleep gives background threads time to post their results before the next
            // turn.
            Thread.sleep(20);
        }
        // Reached only after all 1000 turns have passed without the condition holding.
        throw new AssertionError("timed out");
    }

    /** The system settings screen, for the package manager to resolve a settings intent to. */
    public static ResolveInfo settingsScreen() {
        // Only the package and class are set, which is enough for the package manager to report an
        // activity the intent resolves to.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.SubSettings";
        return info;
    }
}
