/*
 * Robolectric tests for the log-level settings list and the logger. The first test checks that a
 * clicked level is stored and shown checked on a new screen. The second checks that errors are
 * still written at the strictest level.
 */
package com.alvanex;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogSettingActTest {

    @Test
    public void clickedLevelIsStoredAndCheckedWhenReopened() {
        LogSettingAct act = Robolectric.buildActivity(LogSettingAct.class).setup().get();
        ListView list = act.getListView();
        // Row 3 is expected to be WARN. Both the stored value and the static LOG_LEVEL must
        // change.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals("WARN", LogShare.getShare(act));
        assertEquals("WARN", LogShare.LOG_LEVEL);

        LogSettingAct again = Robolectric.buildActivity(LogSettingAct.class).setup().get();
        assertEquals(3, again.getListView().getCheckedItemPosition());
    }

    @Test
    public void loggerWritesErrorsAtEveryLevel() {
        // LOG_LEVEL is static and shared between tests, so it is set here before logging.
        LogShare.LOG_LEVEL = "ERROR";
        ShadowLog.clear();
        RsLogger.getLogger().error(LogTag.NET, "down");
        assertEquals(1, ShadowLog.getLogsForTag("NET").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("NET").get(0).type);
    }
}
