package com.norbetro.floatingwindow.action;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.activity.account.LoginActivity;
import com.pelvobex.stubserver.UserServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared steps of the account tests: the user server stand-in, polling, and a login through LoginActivity. */
public class AccountTestSupport {

    /** Starts the user server and points the SDK at it; call before ApiEndpoints loads. */
    public static void startServer() {
        try {
            System.setProperty("pelvobex.api.url", UserServer.start(0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logged out, and ButterKnife's clicks enabled: its static debounce flag stays off when a test
     * in the same sandbox ends before the looper re-enables it.
     */
    public static void reset() throws ReflectiveOperationException {
        LoginManager.getInstance().logout();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs the main looper (Volley delivers there, ButterKnife re-enables clicks there) at least
     * once and until the condition holds, for up to 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!condition.getAsBoolean());
    }

    /** The text of the last toast (ToastUtils puts it in its own view). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Sends a code to the mobile from the login screen and types the code the server sent. */
    public static LoginActivity sendCode(Intent intent, String mobile) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(mobile);
        activity.findViewById(R.id.sendVarifys).performClick();
        await(() -> UserServer.sentCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.varifysCode)).setText(UserServer.sentCode(mobile));
        return activity;
    }

    /** A full login by SMS code; returns the user id. */
    public static String login(String mobile) {
        LoginActivity activity = sendCode(new Intent(), mobile);
        activity.findViewById(R.id.login).performClick();
        await(activity::isFinishing);
        return LoginManager.getInstance().getLoginInfo().getUserid();
    }
}
