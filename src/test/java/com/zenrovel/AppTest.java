/*
 * Runs App.onCreate with a preset account, property, stored version and flags. It then checks that
 * push registration logged the device alias and tags, that the log level became WARN, and that the
 * differing stored version cleared the new-version flag and was replaced. It also checks that a
 * screen-off broadcast sets App.isActive. A second test shows that an unchanged version keeps the
 * flag.
 */
package com.zenrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvanex.LogShare;
import com.base.utils.DeviceUtil;
import com.zenrovel.db.AccountShare;
import com.zenrovel.db.AppShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startRegistersPushLogLevelVersionAndScreenOff() {
        App app = (App) RuntimeEnvironment.getApplication();
        AccountShare.setAccount(app, "13800000001");
        AccountShare.setProperty(app, "阳光物业", "p001");
        // Stored version 0 differs from the app's own, so onCreate clears the flag and stores 1.
        AppShare.saveVersion(app, 0);
        AppShare.setNewVersion(app, true);
        LogShare.LOG_LEVEL = "VERBOSE";
        App.isActive = false;
        ShadowLog.clear();

        app.onCreate();

        // Tags are built from the property ID and the account, each with its own prefix.
        assertTrue(ShadowLog.getLogsForTag("devtag").stream().anyMatch(l -> l.msg.equals(
                "Set tag and alias success, alias = " + DeviceUtil.getDeviceId(app)
                        + "; tags = [wyid_p001, wyzh_13800000001]")));
        assertEquals("WARN", LogShare.LOG_LEVEL);
        assertFalse(AppShare.isNewVersion(app));
        assertEquals(1, AppShare.getVersion(app));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The receiver runs on the main looper, so the looper is idled before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(App.isActive);
    }

    @Test
    public void sameVersionKeepsTheNewVersionFlag() {
        App app = (App) RuntimeEnvironment.getApplication();
        AppShare.setNewVersion(app, true);
        // The runner has already created the app once, so this onCreate finds the version it
        // stored and leaves the flag set.
        app.onCreate();
        assertTrue(AppShare.isNewVersion(app));
    }
}
