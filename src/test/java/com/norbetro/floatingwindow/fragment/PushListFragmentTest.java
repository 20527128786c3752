/*
 * Starts PushListActivity against the stub content server. It checks that the inbox shows the
 * server's messages in order and that tapping one starts LoadResourceDetailActivity with the
 * message's action and resource id.
 */
package com.norbetro.floatingwindow.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.PushListActivity;
import com.norbetro.floatingwindow.activity.resource.LoadResourceDetailActivity;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.remote.ContentStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushListFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        // The stub server starts once for the class, before any activity requests the list.
        ContentStub.startServer();
    }

    /** The inbox lists the server's messages; a tap routes the message's action. */
    @Test
    public void inboxListsMessagesAndTapRoutesAction() throws Exception {
        PushListActivity activity = Robolectric.buildActivity(PushListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.fragment_parent).findViewById(R.id.recyclerview);
        // Rows arrive asynchronously, so await polls until at least two are bound before row 0 is
        // read.
        SceneTestSupport.await(() -> list.getChildCount() >= 2);
        assertEquals("新主题", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoadResourceDetailActivity.LOAD_WXTHEME, next.getAction());
        // The tapped message routes by the LOAD_WXTHEME action with RESID 1 as an extra.
        assertEquals(1, next.getIntExtra("RESID", -1));
    }
}
