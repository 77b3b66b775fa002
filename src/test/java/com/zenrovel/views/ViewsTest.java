/*
 * Checks two custom views: the flying keyword layout on SearchFlyAct, which shows nine keywords in
 * order, keeps replacing them while resumed and stops once paused, and ProgressLine, whose bar
 * ends at a share of the view's width taken from the current package's progress, or spans the
 * width when finished.
 */
package com.zenrovel.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenrovel.axqwy.R;
import com.zenrovel.ui.more.SearchFlyAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** Runs the main looper's tasks one by one until cond holds: its flying words keep it from idling. */
    private static void runUntil(BooleanSupplier cond) {
        // Stops after 2000 tasks so the assert below fails instead of looping forever.
        for (int i = 0; i < 2000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void productTeamShowsAndRenewsTheMembersUntilPaused() {
        ActivityController<SearchFlyAct> c = Robolectric.buildActivity(SearchFlyAct.class).setup();
        KeywordsFlow flow = c.get().findViewById(R.id.frameLayout_texts);
        runUntil(() -> flow.getChildCount() == 9);
        for (int i = 0; i < 9; i++) {
            assertEquals(SearchFlyAct.keywords[i], ((TextView) flow.getChildAt(i)).getText().toString());
        }
        View first = flow.getChildAt(0);
        // A new first child shows the words are renewed while the screen runs.
        runUntil(() -> flow.getChildAt(0) != first);
        c.pause();
        View shown = flow.getChildAt(0);
        // Three seconds with the same first child show that pausing stops the renewal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(shown, flow.getChildAt(0));
    }

    private static int progressEnd(ProgressLine line) {
        line.draw(new Canvas(Bitmap.createBitmap(300, 10, Bitmap.Config.ARGB_8888)));
        // Draws on a 300 by 10 bitmap, then reads the right edge of the private bar drawable's
        // bounds.
        return ((Drawable) ReflectionHelpers.getField(line, "drawablePg")).getBounds().right;
    }

    @Test
    public void progressLineDrawsThePackagesShare() {
        ProgressLine line = new ProgressLine(RuntimeEnvironment.getApplication(), null);
        line.layout(0, 0, 300, 10);
        line.packageName = "com.zenrovel.axqwy";
        HashMap<String, Integer> progress = new HashMap<>();
        progress.put("com.zenrovel.axqwy", 40);
        line.setProgressMap(progress);
        // At width 300, progress 40 gives 300 * 40 / 100 = 120.
        assertEquals(120, progressEnd(line));
        progress.clear();
        line.setFinish(true);
        // Once finished, the bar spans the full 300 even with no progress entry.
        assertEquals(300, progressEnd(line));
    }
}
