/*
 * One flow through saved scenes. A scene stored straight in the database appears in
 * SaveConfigActivity, opened from MainActivity's config row on the Me page. Tapping the row sends
 * the scene's layers to the service, posts a StateEvent and stores the scene as the current one. A
 * long press, confirmed, deletes it from the database and from the list. The test subscribes
 * itself to EventBus only around the tap, so onState catches the event.
 */
package com.norbetro.floatingwindow.activity;

import static com.norbetro.floatingwindow.SceneTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.norbetro.core.bean.FloatingLayerConfig;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.action.FloatingSceneManager;
import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;
import com.norbetro.floatingwindow.database.AppDatabase;
import com.norbetro.floatingwindow.event.StateEvent;
import com.norbetro.floatingwindow.fragment.SaveConfigFragment;
import com.norbetro.floatingwindow.util.SceneConfigUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaveConfigActivityTest {
    /**
     * The last StateEvent received while subscribed; stays null if the tap posts none.
     */
    private StateEvent posted;

    @Subscribe
    public void onState(StateEvent event) {
        posted = event;
    }

    @Test
    public void savedSceneIsAppliedFromTheListAndDeletedByLongPress() throws Exception {
        fresh();
        FloatingLayerConfig text = new FloatingLayerConfig();
        text.setType(2001);
        text.setText("晚安");
        FloatingSceneBean model = new FloatingSceneBean();
        model.getLayers().put(2, text);
        // Saved straight to the database with a null id, so the list has one entry to load.
        AppDatabase.getInstance().getFloatingSceneConfigDao().save(new FloatingSceneConfig(null, "夜晚", 2, 1, model));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_me_config).performClick();
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveConfigActivity.class.getName(), open.getComponent().getClassName());
        SaveConfigActivity activity = Robolectric.buildActivity(SaveConfigActivity.class, open).setup().get();
        // Drains the services started while the screens opened, so the next lastService returns
        // only what the tap sent.
        lastService();
        final SaveConfigFragment fragment = (SaveConfigFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_parent);
        // The list loads after setup, so the looper is advanced until the one saved scene is in
        // the adapter.
        await(() -> fragment.getAdapter().getData().size() == 1);
        RecyclerView list = fragment.getRecyclerView().getRecyclerView();

        EventBus.getDefault().register(this);
        // Unsubscribed in finally, so a failing tap doesn't leave this instance on the default bus
        // that later tests share.
        try {
            row(list, 0, R.id.tv_title).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Intent service = lastService();
        // The action string is checked as a literal.
        assertEquals("Update", service.getAction());
        assertEquals("晚安", layers(service).get(0).getText());
        assertEquals(3, posted.getType());
        // Dropping the scene held in memory shows the applied scene was written to storage: the
        // layer is read back from there.
        restartSceneManager();
        assertEquals(2001, FloatingSceneManager.getInstance().getLayer(2).getType());

        row(list, 0, R.id.tv_title).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the delete and the list refresh posted by the confirm before both are checked.
        idle();
        assertTrue(SceneConfigUtils.loadAllScenes().isEmpty());
        assertEquals(0, fragment.getAdapter().getData().size());
    }
}
