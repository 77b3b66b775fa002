/*
 * Draws a horizontal progress bar: a grey track across the whole view with a green fill whose
 * width is a percentage of the view width. At each draw the percentage comes from the map entry
 * for packageName, else 100 once finished, else 0. Callers set the map, name or flag and then have
 * the view redrawn, since the setters do not invalidate it.
 */
package com.zenrovel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class ProgressLine extends View {

    private HashMap<String, Integer> progressMap;
    public String packageName;
    private Drawable drawableBg;
    private Drawable drawablePg;

    /**
     * Recomputed on every draw, so a value assigned here from outside is replaced at the next
     * onDraw.
     */
    public int progress = 0;
    public boolean isFinish = false;

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setProgressMap(HashMap<String, Integer> progressMap) {
        this.progressMap = progressMap;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    private void init() {
        // plain colours: a light grey track under a green progress
        drawableBg = new ColorDrawable(0xffdddddd);
        drawablePg = new ColorDrawable(0xff2e9e4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        // Pixels per percent; for a width of 300 and progress 40, per is 3.0 and the fill ends at
        // x 120.
        float per = width / 100.0f;

        drawableBg.setBounds(0, 0, width, height);
        drawableBg.draw(canvas);

        boolean inMap = progressMap != null && packageName != null
                && progressMap.containsKey(packageName);
        canvas.clipRect(0, 0, width, height);

        if (inMap) {
            progress = progressMap.get(packageName);
        } else if (isFinish) {
            progress = 100;
        } else {
            progress = 0;
        }

        // The left edge starts off-screen at -width, and the clip set above trims it to the view,
        // so the fill visibly begins at x 0.
        drawablePg.setBounds(-width, 0, (int) (progress * per), height);
        drawablePg.draw(canvas);

        super.onDraw(canvas);
    }
}
