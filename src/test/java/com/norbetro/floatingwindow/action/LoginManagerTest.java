/*
 * Tests auto-login when the application starts with a saved last user id, and logout from the Me
 * tab of MainActivity. The static block starts the user server when the class loads, before any
 * app code reads its URL. Each test starts from a fresh, logged-out state. Logins go through the
 * real login screen, so each test uses its own mobile number on the shared server.
 */
package com.norbetro.floatingwindow.action;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.norbetro.base.prefs.AppPrefs;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto-login at start and logout from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    static {
        // Runs at class load, before any test, so the URL property is set before the app's
        // endpoints are read.
        AccountTestSupport.startServer();
    }

    @Before
    public void loggedOut() throws Exception {
        AccountTestSupport.reset();
    }

    @Test
    public void startLogsTheLastUserIn() throws Exception {
        // Each test uses a different number, so the two users don't meet on the server that both
        // tests share.
        String id = AccountTestSupport.login("13800138011");
        // The process ends: memory is gone, the saved last user stays.
        LoginManager.getInstance().logout();
        // Written after the logout so that the saved id survives into the restart below.
        AppPrefs.setLastUserId(id);

        // Calling onCreate again runs the start code, which reads the saved id.
        RuntimeEnvironment.getApplication().onCreate();
        // The auto-login goes through a server call, so the looper is advanced until LoginManager
        // reports a login.
        await(() -> LoginManager.getInstance().isLoggedIn());
        assertEquals(id, LoginManager.getInstance().getLoginInfo().getUserid());
        assertEquals("13800138011", LoginManager.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void logoutFromMeTab() throws Exception {
        AccountTestSupport.login("13800138012");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted during setup before the tabs are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_me).performClick();
        main.findViewById(R.id.main_me_log_out).performClick();

        assertFalse(LoginManager.getInstance().isLoggedIn());
        // The saved last user is cleared too, so the next start does not log anyone in again.
        assertEquals("", AppPrefs.getLastUserId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.visitor).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_me_log_out).getVisibility());
        assertEquals("账号已退出", SceneTestSupport.toast());
    }
}
