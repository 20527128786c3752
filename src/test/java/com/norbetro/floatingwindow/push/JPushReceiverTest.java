/*
 * Robolectric tests of the push path from a JPush custom-message broadcast to the screen its
 * action names. The first test broadcasts a message, expects a start of
 * PushFloatNotificationService, then runs that service by hand so it adds a floating view to the
 * WindowManager. It reads the view's texts and follows a tap through RouterActivity to
 * SearchResourceActivity. Robolectric only records starts of services and activities, so each step
 * takes the recorded Intent and builds the next component from it. The second test skips the
 * broadcast and checks that a tap during the hide animation starts nothing.
 */
package com.norbetro.floatingwindow.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.RouterActivity;
import com.norbetro.floatingwindow.activity.resource.SearchResourceActivity;
import com.norbetro.floatingwindow.bean.remote.PushBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /** A custom message from JPush floats over the screen and its tap opens its action (its unread count: HomeFragmentTest). */
    @Test
    public void pushMessageFloatsAndRoutesItsTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drops services recorded earlier, so getNextStartedService below returns the one this
        // broadcast causes.
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE,
                        "{\"PushId\":7,\"Title\":\"新壁纸\",\"Content\":\"红色壁纸上线了\",\"Action\":\"searchresource://{\\\"keyword\\\":\\\"红色\\\"}\"}"));
        // Lets queued main-thread work run, such as delivering the broadcast, before the recorded
        // service start is read.
        SceneTestSupport.idle();
        Intent enqueued = shadowOf(app).getNextStartedService();
        assertEquals(PushFloatNotificationService.class.getName(), enqueued.getComponent().getClassName());
        // The start was only recorded, so the service is created and handed the Intent here.
        Robolectric.buildService(PushFloatNotificationService.class, enqueued).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(windows)).getViews();
        // The floating notification is taken to be the last view added to the window manager,
        // since other views may already be there.
        View floating = views.get(views.size() - 1);
        assertEquals("新壁纸", ((TextView) floating.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("红色壁纸上线了", ((TextView) floating.findViewById(R.id.tv_content)).getText().toString());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap on the floating view.
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // The tap opens RouterActivity, not the search screen; the router is then built from that
        // Intent to see where it forwards.
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(RouterActivity.class.getName(), routed.getComponent().getClassName());
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, routed).create().get();
        Intent search = shadowOf(router).getNextStartedActivity();
        assertEquals(SearchResourceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("红色", search.getStringExtra(SearchResourceActivity.KEYWORD));
        // After forwarding, the router finishes, so it leaves no screen of its own.
        assertTrue(router.isFinishing());
    }

    /** A tap while the notification slides away after its time is up opens nothing, and the service goes on. */
    @Test
    public void tapWhileHidingOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Parsed with the same JSON keys as the broadcast, so the service gets its PushBean
        // without going through a receiver.
        PushBean push = JSON.parseObject("{\"PushId\":8,\"Title\":\"t\",\"Content\":\"c\",\"Action\":\"searchresource://{}\"}", PushBean.class);
        Intent add = new Intent(app, PushFloatNotificationService.class).setAction(PushFloatNotificationService.ACTION_ADD_NOTIFICATION)
                .putExtra(PushFloatNotificationService.NOTIFICATION, push);
        // ACTION_ADD_NOTIFICATION shows the push at once, with no broadcast involved.
        Robolectric.buildService(PushFloatNotificationService.class, add).create().startCommand(0, 1);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View floating = views.get(views.size() - 1);

        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS); // the dismiss timer fires, the hide animation starts
        long now = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Null means the tap started no activity at all, router included.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
