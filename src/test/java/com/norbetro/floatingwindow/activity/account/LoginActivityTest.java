/*
 * Login tests against the account test server, which is started once per class and reset before
 * each test. The first test goes from MainActivity's Me tab to LoginActivity and uses
 * AccountTestSupport.sendCode with the started intent and a phone number. It then logs in and
 * checks that the main screen, still running, shows the user. The second test checks two refusals:
 * a phone number the app rejects sends no code, and a changed code fails the login.
 */
package com.norbetro.floatingwindow.activity.account;

import static com.norbetro.floatingwindow.SceneTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.action.AccountTestSupport;
import com.norbetro.floatingwindow.action.LoginManager;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.pelvobex.stubserver.UserServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login by SMS code, started from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static {
        AccountTestSupport.startServer();
    }

    @Before
    public void loggedOut() throws Exception {
        AccountTestSupport.reset();
    }

    @Test
    public void loginFromMeTabShowsTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so work posted during setup finishes before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_me).performClick();
        main.findViewById(R.id.loginBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = AccountTestSupport.sendCode(next, "13800138001");
        login.findViewById(R.id.login).performClick();
        // Login completes asynchronously; the activity finishing marks the end of it.
        await(login::isFinishing);

        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The main activity was built before login and must update itself: user info and log-out
        // become visible, and the nickname shows the phone number.
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_info).getVisibility());
        assertEquals("13800138001", ((TextView) main.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_me_log_out).getVisibility());
    }

    @Test
    public void wrongPhoneAndWrongCodeAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("12345678901");
        // This number is refused on the device: the toast appears, the button stays enabled, and
        // the server records no code for it.
        login.findViewById(R.id.sendVarifys).performClick();
        assertEquals("电话号码输入有误", SceneTestSupport.toast());
        assertTrue(login.findViewById(R.id.sendVarifys).isEnabled());
        assertNull(UserServer.sentCode("12345678901"));

        login = AccountTestSupport.sendCode(new Intent(), "13800138002");
        EditText code = login.findViewById(R.id.varifysCode);
        // Appending a digit makes the entered code differ from the one the server sent, whatever
        // that code was.
        code.setText(code.getText() + "9");
        login.findViewById(R.id.login).performClick();
        // The failure comes back asynchronously as a toast, after which the activity stays open
        // and no one is logged in.
        await(() -> "登陆失败".equals(SceneTestSupport.toast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }
}
