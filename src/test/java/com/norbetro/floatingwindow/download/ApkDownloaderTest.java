/*
 * Opens RouterActivity with a downloaddirectly link whose URI carries JSON with url, appName and
 * pkgName, then checks what the DownloadManager shadow recorded and which activities were started.
 * While a URL is still pending, opening the link again queues nothing. A completion broadcast
 * leads to the installer only when the request's status is successful. Once the download has
 * completed, the same link queues a new request.
 */
package com.norbetro.floatingwindow.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.norbetro.floatingwindow.activity.RouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    /**
     * A downloaddirectly link, as a push or banner tap opens it, queues the APK once;
     * when DownloadManager reports it done, the installer is asked.
     */
    @Test
    public void completedDownloadAsksToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        // The filler request takes index 0, so the link's request sits at index 1, and the
        // broadcast extra 1L below names that request.
        dm.enqueue(new DownloadManager.Request(Uri.parse("http://other.test/a"))); // Robolectric numbers from 0, DownloadManager from 1
        String url = "http://downloads.test/floatingwindow.apk";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("downloaddirectly://{\"url\":\"" + url + "\",\"appName\":\"a\",\"pkgName\":\"b.c\"}"));
        Robolectric.buildActivity(RouterActivity.class, link).setup();
        Robolectric.buildActivity(RouterActivity.class, link).setup(); // already queued
        // Two requests are counted: the filler and the first link. The second open found the URL
        // still queued and added nothing.
        assertEquals(2, shadowOf(dm).getRequestCount());

        DownloadManager.Request request = shadowOf(dm).getRequest(1);
        assertEquals(url, shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The destination directory does not exist under Robolectric, so it is created before the
        // empty APK file is written there.
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close(); // what DownloadManager writes
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L);
        // The same broadcast goes out twice, first with a failed status, to show that the receiver
        // reads the request's status and not just the broadcast.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(done);
        // Broadcast receivers run on the main looper, so it is idled before any started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity()); // a failed download is not installed

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent is typed as an APK, and its data URI ends with the name of the
        // downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        Robolectric.buildActivity(RouterActivity.class, link).setup(); // once done, the link downloads again
        // The count is now 3 because the successful broadcast released the URL, so the link queued
        // it again.
        assertEquals(3, shadowOf(dm).getRequestCount());
    }
}
