/*
 * Steps shared by the account tests. A login goes through the real LoginActivity: the mobile
 * number is typed and the send button tapped, and the test waits until the user server has
 * recorded a code for that number. That code is typed in, the login button tapped, and the test
 * waits for the activity to finish. The user id is then read from LoginManager.
 */
package com.norbetro.floatingwindow.action;

import static com.norbetro.floatingwindow.SceneTestSupport.await;

import android.content.Intent;
import android.widget.EditText;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.account.LoginActivity;
import com.pelvobex.stubserver.UserServer;

import org.robolectric.Robolectric;

import java.io.IOException;

/** Shared steps of the account tests: the user server stand-in, a fresh start, and a login through LoginActivity. */
public class AccountTestSupport {

    /** Starts the user server and points the SDK at it; call before ApiEndpoints loads. */
    public static void startServer() {
        try {
            // Port 0 takes any free port; the checked IOException is rethrown unchecked so a
            // static initializer can call this.
            System.setProperty("pelvobex.api.url", UserServer.start(0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh start, logged out. */
    public static void reset() {
        SceneTestSupport.fresh();
        LoginManager.getInstance().logout();
    }

    /** Sends a code to the mobile from the login screen and types the code the server sent. */
    public static LoginActivity sendCode(Intent intent, String mobile) throws Exception {
        // A real LoginActivity, so the send and login buttons run their own handlers against the
        // server.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(mobile);
        activity.findViewById(R.id.sendVarifys).performClick();
        // The code is sent through a background request, so the loop polls until the server has
        // one for this number.
        await(() -> UserServer.sentCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.varifysCode)).setText(UserServer.sentCode(mobile));
        return activity;
    }

    /** A full login by SMS code; returns the user id. */
    public static String login(String mobile) throws Exception {
        LoginActivity activity = sendCode(new Intent(), mobile);
        activity.findViewById(R.id.login).performClick();
        // Finishing the activity marks a successful login; a failed login never finishes it, and
        // the wait ends with "timed out".
        await(activity::isFinishing);
        return LoginManager.getInstance().getLoginInfo().getUserid();
    }
}
