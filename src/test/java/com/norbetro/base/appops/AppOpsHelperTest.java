package com.norbetro.base.appops;

import static org.junit.Assert.assertEquals;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpsHelperTest {

    @Test
    public void overlayOpModeIsReadThroughAppOps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int op = 24; // AppOpsManager.OP_SYSTEM_ALERT_WINDOW

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        appOps.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        assertEquals(AppOpsHelper.MODE_ERRORED,
                AppOpsHelper.checkOpNoThrow(context, op, Process.myUid(), context.getPackageName()));
    }
}
