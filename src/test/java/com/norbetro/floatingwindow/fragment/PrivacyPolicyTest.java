/*
 * Checks the Me tab's privacy entry. With a network it opens WebViewActivity at privacy_url plus
 * an appname query made from the encoded app name, titled with the policy title. Without a network
 * it opens the local_privacy URL, which must name a file shipped in the app's assets.
 */
package com.norbetro.floatingwindow.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.SceneTestSupport;
import com.norbetro.floatingwindow.activity.MainActivity;
import com.norbetro.floatingwindow.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    /** The Me tab's privacy entry opens the policy page online, and the shipped copy offline. */
    @Test
    public void privacyEntryOpensThePolicyOnlineAndOffline() throws Exception {
        SceneTestSupport.fresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_privacy_privacy).performClick();
        Intent online = shadowOf(main).getNextStartedActivity();
        // The app name goes through WebViewActivity.encodeUrl, so the expected query matches what
        // the entry builds even for a non-ASCII name.
        String appName = WebViewActivity.encodeUrl(main.getString(R.string.app_name));
        assertEquals(main.getString(R.string.privacy_url) + "?appname=" + appName,
                online.getStringExtra(WebViewActivity.INTENT_KEY_REQUEST_URL));
        assertEquals("隐私政策", online.getStringExtra("Title"));

        // A null active network makes the same entry choose the offline copy.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SceneTestSupport.idle();
        main.findViewById(R.id.main_privacy_privacy).performClick();
        String offline = shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.INTENT_KEY_REQUEST_URL);
        assertEquals(main.getString(R.string.local_privacy), offline);
        main.getAssets().open(offline.substring("file:///android_asset/".length())).close();
    }
}
