/*
 * Checks that the app's start sends the device's push registration id to the content server, which
 * is started once for the class before the test runs.
 */
package com.norbetro.floatingwindow;

import static org.junit.Assert.assertEquals;

import com.norbetro.floatingwindow.remote.ContentStub;
import com.norbetro.stubserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class RegisterDeviceTest {

    @BeforeClass
    public static void server() throws Exception {
        ContentStub.startServer();
    }

    /** The app's start registers the device's push id with the server. */
    @Test
    public void startRegistersPushId() throws Exception {
        // The registration goes through a background call, so the main looper is advanced in steps
        // until the server has recorded at least one device.
        SceneTestSupport.await(() -> !ContentServer.devices().isEmpty());
        // The first recorded id must match the id the push library reports for this application.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), ContentServer.devices().get(0));
    }
}
