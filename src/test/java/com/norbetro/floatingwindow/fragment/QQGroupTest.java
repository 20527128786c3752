/*
 * Checks the Me tab's join-group entry in two steps. With no QQ package installed, the tap only
 * shows a toast and starts nothing. With the package registered in the shadow PackageManager, the
 * tap opens the group link from the stub server in a new task.
 */
package com.norbetro.floatingwindow.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.remote.ContentStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QQGroupTest {

    @BeforeClass
    public static void server() throws Exception {
        ContentStub.startServer();
    }

    /** Without QQ the user is told to install it; with QQ, QQ opens the server's group link. */
    @Test
    public void joinGroupOpensQQ() throws Exception {
        SceneTestSupport.fresh();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        activity.findViewById(R.id.main_tab_me).performClick();
        activity.findViewById(R.id.main_me_qq_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到QQ，请安装QQ后再尝试", SceneTestSupport.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo with this package name is all that is needed for the entry to
        // find QQ.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        activity.findViewById(R.id.main_me_qq_group).performClick();
        final Intent[] opened = new Intent[1];
        // The group link is fetched from the stub server, so the start happens later. The lambda
        // keeps the intent it polled for.
        SceneTestSupport.await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=stubgroup", opened[0].getDataString());
        // Only FLAG_ACTIVITY_NEW_TASK is masked out, so other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
